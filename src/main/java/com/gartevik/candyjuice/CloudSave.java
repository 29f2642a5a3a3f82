/*
 * Applies cloud-synced save slots to local storage. A loaded slot's bytes are decoded as UTF-8,
 * routed by integer key to the matching SettingsStore setter, then committed. On a conflict the
 * server's copy always wins: it is passed back to the games service as the resolution and then
 * applied locally the same way.
 */
package com.gartevik.candyjuice;

import java.nio.charset.StandardCharsets;

import com.gartevik.platform.PlatformListener;
import com.gartevik.platform.SettingsStore;

public class CloudSave {

    public PlatformListener listener;

    public void onStateLoaded(int stateKey, byte[] data) {
        // A null payload means there is nothing to apply; it returns before touching the store, so
        // nothing is committed.
        if (data == null) {
            return;
        }
        String json = new String(data, StandardCharsets.UTF_8);
        SettingsStore store = listener.getSettingsStore();
        // Keys map 0 to data, 1 to settings, 2 to spendings and 3 to upgrades; for example, key 2
        // with bytes "{coins:5}" calls saveSpendings("{coins:5}"). Any other key writes nothing
        // but still commits.
        switch (stateKey) {
            case 0: store.saveData(json); break;
            case 1: store.saveSettings(json); break;
            case 2: store.saveSpendings(json); break;
            case 3: store.saveUpgrades(json); break;
        }
        store.commitData();
    }

    public void onStateConflict(int stateKey, String version, byte[] localData, byte[] serverData) {
        listener.getGamesService().resolveCloudConflict(stateKey, version, serverData);
        onStateLoaded(stateKey, serverData);
    }
}
