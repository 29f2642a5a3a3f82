// Stand-in for Play services' cloud state result (stubs/): the state's key.
package com.google.android.gms.a;

public abstract class k {

    private final int stateKey;

    k(int stateKey) {
        this.stateKey = stateKey;
    }

    public int e() {
        return stateKey;
    }
}
