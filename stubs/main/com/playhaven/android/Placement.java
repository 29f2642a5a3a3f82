// Stand-in for a PlayHaven placement (stubs/): has content after a request when it is configured and
// its name is among the placements that a test serves.
package com.playhaven.android;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class Placement {

    public static final Set<String> served = new HashSet<>();

    public final String name;
    private boolean content = false;

    public Placement(String name) {
        this.name = name;
    }

    public void a(Context context) {
        content = d_2.configured && served.contains(name);
    }

    public boolean e() {
        return content;
    }
}
