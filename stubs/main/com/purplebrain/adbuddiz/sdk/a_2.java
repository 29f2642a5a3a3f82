// Stand-in for AdBuddiz (stubs/): keeps the activity it caches ads for and its delegate.
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;

public final class a_2 {

    static Activity activity;
    static b_2 delegate;

    public static void a(Activity act) {
        activity = act;
    }

    public static void a(b_2 adDelegate) {
        delegate = adDelegate;
    }
}
