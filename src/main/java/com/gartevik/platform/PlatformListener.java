/*
 * Collects every call the game core makes into the host platform: screen setup, analytics, links
 * and actions, ads, services, stored settings, version and exit. CandyGame holds one
 * implementation, which CandyActivity supplies as a PlatformBridge.
 */
package com.gartevik.platform;

public interface PlatformListener {

    void initScreenSize();
    void trackScreen(String screenName);
    void trackEvent(String category, String action, String label);
    void resumeGame();
    void openUrl(String url);
    void startServices();
    void handleAction(String url);
    void rateGame();
    GamesService getGamesService();
    void sendSupportEmail();
    void setAdsVisible(boolean directoryExit);
    void refreshAds();
    void setAdPosition(int position);
    void showMoreApps();
    AdListener getAdListener();
    SettingsStore getSettingsStore();
    void exitGame();
    int getAppVersion();
}
