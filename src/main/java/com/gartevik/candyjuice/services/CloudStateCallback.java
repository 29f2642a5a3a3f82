/*
 * Receives a cloud state result and dispatches it by concrete type: j goes to the manager's
 * onStateLoaded and i to onStateConflict. Any other result type is dropped without action.
 */
package com.gartevik.candyjuice.services;

class CloudStateCallback implements com.google.android.gms.common.api.n<com.google.android.gms.a.k> {

    final GameServicesManager manager;

    CloudStateCallback(GameServicesManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(com.google.android.gms.a.k result) {
        if (result instanceof com.google.android.gms.a.j) {
            manager.onStateLoaded((com.google.android.gms.a.j) result);
        } else if (result instanceof com.google.android.gms.a.i) {
            manager.onStateConflict((com.google.android.gms.a.i) result);
        }
    }
}
