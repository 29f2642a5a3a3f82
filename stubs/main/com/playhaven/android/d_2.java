// Stand-in for PlayHaven's configuration (stubs/): takes the token and secret from string resources.
package com.playhaven.android;

import android.content.Context;

public final class d_2 {

    static boolean configured = false;

    public static void a(Context context, int tokenId, int secretId) throws g {
        String token = context.getString(tokenId);
        String secret = context.getString(secretId);
        if (token.isEmpty() || secret.isEmpty()) {
            throw new g("PlayHaven token and secret must not be empty");
        }
        configured = true;
    }
}
