// Stand-in for Play services' loaded cloud state (stubs/).
package com.google.android.gms.a;

public class j extends k {

    private final byte[] data;

    j(int stateKey, byte[] data) {
        super(stateKey);
        this.data = data;
    }

    public byte[] g() {
        return data;
    }
}
