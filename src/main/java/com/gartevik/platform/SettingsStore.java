/*
 * Defines the persistence the game relies on: the four JSON blobs that need commitData before they
 * are stored, and flags and counters for sound, music, auto sign-in, promo, first run and review
 * prompts. CloudSave writes synced slots through the blob setters. postDataBaseInfo hands over all
 * four blobs as one bundle, and PlatformTest expects them stored once the host settles.
 */
package com.gartevik.platform;

import com.gartevik.candyjuice.data.vo.DataBaseInfoVo;

public interface SettingsStore {

    void savePreferences();
    void setGoogleAutoSignIn(boolean bool);
    /**
     * Staged blob saves are not readable by a fresh DataManager until this runs.
     */
    void commitData();
    String loadData();
    void saveData(String json);
    String loadSettings();
    void saveSettings(String json);
    void saveSpendings(String string);
    String loadSpendings();
    void saveUpgrades(String string);
    String loadUpgrades();
    void postDataBaseInfo(DataBaseInfoVo info);
    void savePowerups(String powerups);
    void setReviewShowCount(int show);
    int getReviewShowCount();
    boolean isFbAutoSignIn();
    boolean isGoogleAutoSignIn();
    boolean isSoundOn();
    boolean isMusicOn();
    void setSoundOn(boolean bool);
    void setMusicOn(boolean bool);
    boolean isPromoShown();
    void setPromoShown(boolean bool);
    long getReviewLastShowDate();
    void incrementReviewShowCount();
    void updateReviewLastShowDate();
    boolean isFirstTime();
    void markFirstTimeDone();
}
