// Stand-in for Play Games' achievements (stubs/): kept per signed-in client.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.ApiClient;

public final class Achievements {

    public static final String ACTION_SHOW = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

    /**
     * Only records the id on the client, where Play Games would send the unlock to its servers.
     */
    public static void unlock(ApiClient client, String id) {
        client.checkConnected();
        client.unlocked.add(id);
    }

    public static void increment(ApiClient client, String id, int steps) {
        client.checkConnected();
        client.steps.merge(id, steps, Integer::sum);
    }

    public static Intent getAchievementsIntent(ApiClient client) {
        client.checkConnected();
        return new Intent(ACTION_SHOW);
    }
}
