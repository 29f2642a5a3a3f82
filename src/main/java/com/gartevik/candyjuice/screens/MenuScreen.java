/*
 * Menu screen whose menu slot always holds a new SettingsMenu, which FacebookTest casts to read
 * sign-in flags.
 */
package com.gartevik.candyjuice.screens;

public class MenuScreen extends BaseScreen {

    public MenuScreen() {
        menu = new SettingsMenu();
    }
}
