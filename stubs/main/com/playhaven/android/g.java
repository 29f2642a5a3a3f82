// Stand-in for PlayHaven's configuration error (stubs/).
package com.playhaven.android;

public class g extends Exception {

    public g(String message) {
        super(message);
    }
}
