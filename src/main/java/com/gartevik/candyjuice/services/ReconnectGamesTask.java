/*
 * Starts only a user-initiated Google sign-in from a Runnable; it does nothing while the helper is
 * already connected.
 */
package com.gartevik.candyjuice.services;

class ReconnectGamesTask implements Runnable {

    final GameServicesManager manager;

    ReconnectGamesTask(GameServicesManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.gameHelper.beginUserInitiatedSignIn();
    }
}
