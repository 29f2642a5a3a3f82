/*
 * Acts as the libGDX entry point. It holds the platform bridge it is handed, a CloudSave that
 * writes synced state through that bridge, and the current screen. create sizes the screen, wires
 * CloudSave to the platform, starts platform services and opens the menu screen, in that order.
 */
package com.gartevik.candyjuice;

import com.badlogic.gdx.ApplicationAdapter;
import com.gartevik.candyjuice.screens.BaseScreen;
import com.gartevik.candyjuice.screens.MenuScreen;
import com.gartevik.platform.PlatformListener;

public class CandyGame extends ApplicationAdapter {

    public final PlatformListener platform;
    public final CloudSave cloudSave = new CloudSave();
    public BaseScreen screen;

    public CandyGame(PlatformListener platform) {
        this.platform = platform;
    }

    @Override
    public void create() {
        platform.initScreenSize();
        // Must be set before any cloud result reaches cloudSave, because its handlers dereference
        // listener without a null check.
        cloudSave.listener = platform;
        platform.startServices();
        // Only stored; the screen's menu field holds the SettingsMenu that sign-in callbacks
        // update.
        screen = new MenuScreen();
    }
}
