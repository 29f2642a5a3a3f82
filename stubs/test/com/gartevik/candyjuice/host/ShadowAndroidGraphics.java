// Stand-in for the GPU (stubs/): Robolectric has no GL, so libGDX's GL 2.0 probe answers yes.
package com.gartevik.candyjuice.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        // libGDX itself answers this by asking EGL for an OpenGL ES 2.0 config.
        return true;
    }
}
