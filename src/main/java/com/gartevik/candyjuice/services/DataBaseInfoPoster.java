/*
 * Wraps one DataBaseInfoVo so that GameSettings.postDataBaseInfo can start a DataBaseInfoTask on
 * the UI thread, passing along the settings it was built with.
 */
package com.gartevik.candyjuice.services;

import com.gartevik.candyjuice.data.vo.DataBaseInfoVo;

class DataBaseInfoPoster implements Runnable {
    final GameSettings settings;

    private final DataBaseInfoVo dataBaseInfo;

    DataBaseInfoPoster(GameSettings settings, DataBaseInfoVo info) {
        this.settings = settings;
        this.dataBaseInfo = info;
    }

    @Override
    public void run() {
        new DataBaseInfoTask(settings).execute(new DataBaseInfoVo[]{dataBaseInfo});

    }
}
