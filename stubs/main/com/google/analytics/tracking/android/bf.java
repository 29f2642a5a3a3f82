// Stand-in for Google Analytics' tracker (stubs/): keeps the hits it is sent.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class bf {

    public final List<Map<String, String>> hits = new ArrayList<>();

    public void a(Map<String, String> hit) {
        hits.add(hit);
    }
}
