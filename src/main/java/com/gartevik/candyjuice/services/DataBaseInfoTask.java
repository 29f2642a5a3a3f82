/*
 * Writes posted DataBaseInfoVo bundles to SharedPreferences on an AsyncTask background thread.
 * Each bundle's four strings are staged under the matching keys, and one commit follows the loop.
 * With several bundles the last one's values win, and with none the commit still runs with nothing
 * new.
 */
package com.gartevik.candyjuice.services;

import android.os.AsyncTask;

import com.gartevik.candyjuice.data.DataManager;
import com.gartevik.candyjuice.data.vo.DataBaseInfoVo;

class DataBaseInfoTask extends AsyncTask<DataBaseInfoVo, Void, Void> {

    final GameSettings settings;

    DataBaseInfoTask(GameSettings settings) {
        this.settings = settings;
    }

    @Override
    protected Void doInBackground(DataBaseInfoVo... infos) {
        // Uses the DataManager owned by the GameSettings the task was built with, so it shares
        // that manager's editor and staged values.
        DataManager dataManager = settings.dataManager;
        for (DataBaseInfoVo info : infos) {
            dataManager.saveData(info.data);
            dataManager.saveSettings(info.settings);
            dataManager.saveSpendings(info.spendings);
            dataManager.saveUpgrades(info.upgrades);
        }
        dataManager.commit();
        return null;
    }
}
