// Stand-in for AdMob's banner view (stubs/): a View whose ad loads on the main looper after loadAd.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {

    private String adUnitId;
    private AdSize adSize;
    private boolean loaded = false;
    private boolean destroyed = false;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                loaded = adUnitId != null && adSize != null && !destroyed;
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void a() {
        destroyed = true;
        loaded = false;
    }
}
