/*
 * Defers a cloud save of one state slot to a Runnable so it can run on another thread. The byte
 * array is kept by reference and read only when run executes.
 */
package com.gartevik.candyjuice.services;

class CloudSaveTask implements Runnable {

    final GameServicesManager manager;

    private final int stateKey;
    private final byte[] data;

    CloudSaveTask(GameServicesManager manager, int stateKey, byte[] data) {
        this.manager = manager;
        this.stateKey = stateKey;
        this.data = data;
    }

    @Override
    public void run() {
        // The client is read at run time, so the save uses whatever connection the helper holds
        // then.
        com.google.android.gms.a.c.a(manager.gameHelper.getApiClient(), stateKey, data);
    }
}
