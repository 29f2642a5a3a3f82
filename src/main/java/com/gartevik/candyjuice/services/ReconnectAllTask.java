/*
 * Starts a user-initiated Google sign-in and then calls the manager's own signIn, in that order,
 * from one Runnable.
 */
package com.gartevik.candyjuice.services;

class ReconnectAllTask implements Runnable {

    final GameServicesManager manager;

    ReconnectAllTask(GameServicesManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.gameHelper.beginUserInitiatedSignIn();
        manager.signIn();
    }
}
