/*
 * Opens the active Facebook session on the UI thread, letting the login UI appear, and
 * SessionStatusCallback receives the result.
 */
package com.gartevik.candyjuice.services;

import com.facebook.Session;

class OpenSessionTask implements Runnable {

    final GameServicesManager manager;

    OpenSessionTask(GameServicesManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Session.openActiveSession(manager.activity, true, new SessionStatusCallback(this));
    }
}
