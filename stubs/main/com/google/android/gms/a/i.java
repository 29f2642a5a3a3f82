// Stand-in for Play services' cloud state conflict (stubs/): the server copy beside the local one.
package com.google.android.gms.a;

public class i extends k {

    private final String version;
    private final byte[] localData;
    private final byte[] serverData;

    i(int stateKey, String version, byte[] localData, byte[] serverData) {
        super(stateKey);
        this.version = version;
        this.localData = localData;
        this.serverData = serverData;
    }

    public String f() {
        return version;
    }

    public byte[] g() {
        return serverData;
    }

    public byte[] h() {
        return localData;
    }
}
