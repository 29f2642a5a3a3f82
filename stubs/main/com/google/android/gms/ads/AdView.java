// Stand-in for AdMob's banner view (stubs/): a plain View that keeps its ad unit; it loads and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private String adUnitId;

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
    }

    /**
     * Does nothing here, unlike AdMob, where loadAd requests and shows a banner.
     */
    public void loadAd(AdRequest request) {
    }

    public void a() {
    }
}
