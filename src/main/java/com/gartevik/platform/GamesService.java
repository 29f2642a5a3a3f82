/*
 * Lists the social and cloud actions the game can ask of the platform: sign-in and reconnect,
 * achievements, cloud save slots keyed by int and conflict resolution. FacebookTest drives signIn,
 * signOut and publishAchievement through it.
 */
package com.gartevik.platform;

public interface GamesService {

    void reconnectGames();
    void reconnectAll();
    void unlockAchievement(String id);
    void incrementAchievement(String achievementId, int steps);
    boolean showAchievements();
    void saveToCloud(int stateKey, byte[] data);
    void resolveCloudConflict(int stateKey, String version, byte[] data);
    void clearCloudData();
    boolean isConnected();
    void signIn();
    void signOut();
    void publishAchievement(String achievementID);
}
