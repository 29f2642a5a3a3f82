/*
 * Receives Facebook session state changes for OpenSessionTask. Once the session is open, it saves
 * Facebook auto sign-in and tells the settings menu when that menu is showing.
 */
package com.gartevik.candyjuice.services;

import com.facebook.Session;
import com.facebook.SessionState;
import com.gartevik.candyjuice.screens.MenuScreen;
import com.gartevik.candyjuice.screens.SettingsMenu;

class SessionStatusCallback implements Session.StatusCallback {

    final OpenSessionTask openTask;

    SessionStatusCallback(OpenSessionTask openTask) {
        this.openTask = openTask;
    }

    @Override
    public void call(Session session, SessionState state, Exception exception) {
        // Every other state, including a failure with an exception, is ignored.
        if (session.isOpened()) {

            openTask.manager.settings.setFbAutoSignIn( true);


            // activity.game must be non-null, and a MenuScreen's menu is assumed to be a
            // SettingsMenu.
            if (openTask.manager.activity.game.screen instanceof MenuScreen){
                SettingsMenu settingsMenu = (SettingsMenu) openTask.manager.activity.game.screen.menu;
                settingsMenu.onFacebookSignedIn();

            }


        }
    }
}
