/*
 * Defers adding steps to an incremental achievement to a Runnable. The id and step count are fixed
 * at construction; the client is read when run executes.
 */
package com.gartevik.candyjuice.services;

import com.google.android.gms.games.Achievements;

class IncrementAchievementTask implements Runnable {

    final GameServicesManager manager;

    private final String achievementId;
    private final int steps;

    IncrementAchievementTask(GameServicesManager manager, String achievementId, int steps) {
        this.manager = manager;
        this.achievementId = achievementId;
        this.steps = steps;
    }

    @Override
    public void run() {
        Achievements.increment(manager.gameHelper.getApiClient(), achievementId, steps);
    }
}
