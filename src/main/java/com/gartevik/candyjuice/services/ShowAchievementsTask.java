/*
 * Opens the achievements screen for a result from a Runnable, using the current API client.
 */
package com.gartevik.candyjuice.services;

import com.google.android.gms.games.Achievements;

class ShowAchievementsTask implements Runnable {

    /**
     * Differs from GameHelper.RC_SIGN_IN (9001), so this screen's result is never taken for a
     * sign-in result.
     */
    static final int REQUEST_ACHIEVEMENTS = 5001;

    final GameServicesManager manager;

    ShowAchievementsTask(GameServicesManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.activity.startActivityForResult(
                Achievements.getAchievementsIntent(manager.gameHelper.getApiClient()), REQUEST_ACHIEVEMENTS);
    }
}
