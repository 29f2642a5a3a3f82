// Stand-in for AdMob's ad listener (stubs/): the callbacks that AdController overrides.
package com.google.android.gms.ads;

/**
 * AdMob's real AdListener also has onAdClosed and onAdFailedToLoad, which this stub lacks.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }
}
