// Stand-in for Google Analytics' hit builder (stubs/): builds screen views and events as parameter maps.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class au {

    private final Map<String, String> hit = new HashMap<>();

    public static au b() {
        return new au().a("&t", "appview");
    }

    public static au a(String category, String action, String label, Long value) {
        return new au().a("&t", "event").a("&ec", category).a("&ea", action).a("&el", label)
                .a("&ev", value == null ? null : value.toString());
    }

    public au a(String key, String value) {
        if (value != null) {
            hit.put(key, value);
        }
        return this;
    }

    public Map<String, String> a() {
        return new HashMap<>(hit);
    }
}
