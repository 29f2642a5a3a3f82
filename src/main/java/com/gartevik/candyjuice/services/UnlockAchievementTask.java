/*
 * Unlocks one achievement by id through the helper's API client when the Runnable runs.
 */
package com.gartevik.candyjuice.services;

import com.google.android.gms.games.Achievements;

class UnlockAchievementTask implements Runnable {

    final GameServicesManager manager;

    private final String achievementId;

    UnlockAchievementTask(GameServicesManager manager, String achievementId) {
        this.manager = manager;
        this.achievementId = achievementId;
    }

    @Override
    public void run() {
        Achievements.unlock(manager.gameHelper.getApiClient(), achievementId);
    }
}
