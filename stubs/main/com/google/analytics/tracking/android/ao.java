// Stand-in for Google Analytics' entry point (stubs/): one instance with its default tracker.
package com.google.analytics.tracking.android;

import android.content.Context;

public class ao {

    private static ao instance;

    private final bf tracker = new bf();

    public static ao a(Context context) {
        if (instance == null) {
            instance = new ao();
        }
        return instance;
    }

    public bf c() {
        return tracker;
    }
}
