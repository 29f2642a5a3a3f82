// Stand-in for AdBuddiz (stubs/): takes the activity and the delegate, and caches and shows no ads.
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;

public final class a_2 {

    public static void a(Activity act) {
    }

    public static void a(b_2 adDelegate) {
    }
}
