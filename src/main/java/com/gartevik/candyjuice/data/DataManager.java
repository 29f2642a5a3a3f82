/*
 * Persists the game's four JSON blobs (data, settings, spendings, upgrades) in the "ALIENSHEEP"
 * SharedPreferences file. The save methods only stage values on one shared editor, and nothing
 * reaches storage until commit is called. Until then a fresh DataManager still reads the old
 * values, as PlatformTest checks.
 */
package com.gartevik.candyjuice.data;

import android.content.Context;
import android.content.SharedPreferences;

public class DataManager {

    private final SharedPreferences prefs;
    /**
     * One editor is reused across all saves, so every staged put waits on the same commit.
     */
    private final SharedPreferences.Editor editor;

    public DataManager(Context context) {
        prefs = context.getSharedPreferences("ALIENSHEEP", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public void commit() {
        // commit writes synchronously on the calling thread; DataBaseInfoTask calls it from a
        // background thread.
        editor.commit();
    }

    public String loadData() {
        // Each load returns null when its key has never been committed.
        return prefs.getString("data", null);
    }

    public void saveData(String json) {
        // A null json stages removal of the key, since putString with null acts as remove.
        editor.putString("data", json);
    }

    public String loadSettings() {
        return prefs.getString("settings", null);
    }

    public void saveSettings(String json) {
        editor.putString("settings", json);
    }

    public String loadSpendings() {
        return prefs.getString("spendings", null);
    }

    public void saveSpendings(String string) {
        editor.putString("spendings", string);
    }

    public String loadUpgrades() {
        return prefs.getString("upgrades", null);
    }

    public void saveUpgrades(String string) {
        editor.putString("upgrades", string);
    }
}
