// Stand-in for Play services' cloud state manager (stubs/): states kept per key in the client; a
// load is a conflict while a different server copy stands beside the state.
package com.google.android.gms.a;

import java.util.Arrays;

import com.google.android.gms.common.api.ApiClient;
import com.google.android.gms.common.api.PendingResult;

public final class c {

    public static PendingResult<k> a(ApiClient client, int stateKey) {
        client.checkConnected();
        byte[] local = client.states.get(stateKey);
        byte[] server = client.serverCopies.get(stateKey);
        if (server != null && !Arrays.equals(local, server)) {
            return new PendingResult<k>(new i(stateKey, version(server), local, server));
        }
        return new PendingResult<k>(new j(stateKey, local));
    }

    public static void a(ApiClient client, int stateKey, String version, byte[] data) {
        client.checkConnected();
        byte[] server = client.serverCopies.get(stateKey);
        if (server != null && version(server).equals(version)) {
            client.serverCopies.remove(stateKey);
            client.states.put(stateKey, data);
        }
    }

    public static void a(ApiClient client, int stateKey, byte[] data) {
        client.checkConnected();
        client.states.put(stateKey, data);
    }

    private static String version(byte[] server) {
        return Integer.toHexString(Arrays.hashCode(server));
    }
}
