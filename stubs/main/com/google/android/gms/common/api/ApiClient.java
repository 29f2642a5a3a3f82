// Stand-in for the Play services API client (stubs/): connects on the main looper, after a round
// trip to Play services, when the device has a Google account, else fails with the account picker as its resolution; keeps the player's
// achievements and cloud states.
package com.google.android.gms.common.api;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ApiClient {

    public interface ConnectionCallbacks {

        void onConnected();

        void onConnectionFailed(Intent resolution);
    }

    public static final String ACCOUNT_TYPE = "com.google";
    public static final long ROUND_TRIP_MILLIS = 500;

    private final Context context;
    private final ConnectionCallbacks callbacks;
    private boolean connected = false;
    public final Set<String> unlocked = new HashSet<>();
    public final Map<String, Integer> steps = new HashMap<>();
    public final Map<Integer, byte[]> states = new HashMap<>();
    public final Map<Integer, byte[]> serverCopies = new HashMap<>();

    public ApiClient(Context context, int clients, ConnectionCallbacks callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    public void connect() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                if (AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE).length > 0) {
                    connected = true;
                    callbacks.onConnected();
                } else {
                    callbacks.onConnectionFailed(AccountManager.newChooseAccountIntent(
                            null, null, new String[]{ACCOUNT_TYPE}, null, null, null, null));
                }
            }
        }, ROUND_TRIP_MILLIS);
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public void checkConnected() {
        if (!connected) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
    }
}
