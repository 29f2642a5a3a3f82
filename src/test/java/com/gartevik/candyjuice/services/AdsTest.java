/*
 * Checks ad behaviour through the platform bridge and AdController fields. It covers where the
 * banner or custom web view is placed for a given state and position, and that no-ads and hide
 * flags suppress every ad. It also covers how full-screen requests choose between a served
 * placement, the full-screen activity and the interstitial, and that the promotion dialog's
 * buttons close it and set the promo flag. Tests set AdController fields directly before calling
 * the bridge.
 */
package com.gartevik.candyjuice.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.gartevik.candyjuice.CandyActivity;
import com.gartevik.candyjuice.R;
import com.gartevik.candyjuice.host.AppHost;
import com.gartevik.platform.PlatformListener;
import com.playhaven.android.Placement;
import com.playhaven.android.view.FullScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * True only when the view is visible and both layout rules are set; RelativeLayout reports 0
     * for a rule that was never added.
     */
    private static boolean placed(View view, int vertical, int horizontal) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        return view.getVisibility() == View.VISIBLE && params.getRule(vertical) != 0 && params.getRule(horizontal) != 0;
    }

    @Test
    public void bannerShowsWhereTheGamePutsIt() {
        CandyActivity activity = AppHost.start().get();
        PlatformListener bridge = activity.game.platform;
        AdController ads = activity.adController;
        // The banner starts hidden and becomes visible only after refreshAds.
        assertEquals(View.GONE, ads.adView.getVisibility());
        bridge.refreshAds();
        assertEquals(View.VISIBLE, ads.adView.getVisibility());

        // With default state 2, position 5 must anchor the banner top-right; the test relies only
        // on that mapping.
        ads.defaultAdState = 2;
        bridge.setAdPosition(5);
        bridge.setAdsVisible(true);
        assertTrue(placed(ads.adView, RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_RIGHT));

        // Switching adType to "custom" routes placement to the custom web view: position 3 anchors
        // it bottom-left at width 300 and loads the cross-ads page.
        ads.adType = "custom";
        bridge.setAdPosition(3);
        bridge.setAdsVisible(true);
        assertTrue(placed(ads.customWebView, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT));
        assertEquals(300, ads.customWebView.getLayoutParams().width);
        assertEquals("http://adserver.example/ios/cross_ads.php?app_id=36", shadowOf(ads.customWebView).getLastLoadedUrl());
    }

    @Test
    public void nothingShowsWithNoAdsOrHiddenAds() {
        CandyActivity activity = AppHost.start().get();
        AdController ads = activity.adController;
        ads.defaultAdState = 0;
        // First suppression path: noAds is set, so neither the banner nor a full-screen ad may
        // appear.
        activity.settings.noAds = true;
        activity.game.platform.setAdsVisible(true);
        ads.showFullScreenAd();
        activity.settings.noAds = false;
        // Second path: noAds is cleared but hideAd is set, so updateAdVisibility(true) must still
        // keep the banner gone.
        ads.hideAd = true;
        ads.updateAdVisibility(true);

        assertEquals(View.GONE, ads.adView.getVisibility());
        assertEquals(0, ads.interstitialAd.shown);
        // No full-screen activity may have been started by any of the calls above.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void fullScreenAdIsThePlacementWhenItHasContentElseTheInterstitial() {
        // Added before the activity starts, so "main_menu" counts as served from the first
        // request.
        Placement.served.add("main_menu");
        CandyActivity activity = AppHost.start().get();
        activity.adController.defaultAdState = 4;

        activity.game.platform.setAdsVisible(true);
        // While the placement has content, the first request opens it, passing the placement name
        // as an intent extra.
        assertEquals("main_menu", shadowOf(activity).getNextStartedActivity().getStringExtra("placement"));
        Placement.served.clear();
        activity.game.platform.setAdsVisible(true);
        // Once the served set is cleared, the next request starts the FullScreen activity, and the
        // interstitial is still not shown.
        assertEquals(FullScreen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, activity.adController.interstitialAd.shown);

        activity.game.platform.setAdsVisible(true);
        assertEquals(1, activity.adController.interstitialAd.shown);
        activity.game.platform.setAdsVisible(true);
        // The fourth request does not show at once; its interstitial appears only after the main
        // looper runs, bringing the count to 2.
        assertEquals(1, activity.adController.interstitialAd.shown);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.adController.interstitialAd.shown);
        // Interstitials start no activity, so nothing else is queued.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void moreAppsOpensThePromotionAndItsButtonsCloseIt() {
        CandyActivity activity = AppHost.start().get();
        int[] buttons = {R.id.button1, R.id.button2, R.id.button3};
        // Button 1 must leave promoShown false; buttons 2 and 3 must set it true.
        boolean[] marksShown = {false, true, true};
        for (int i = 0; i < buttons.length; i++) {
            // Reset each round so every button's effect on the flag is measured from false.
            activity.settings.setPromoShown(false);
            activity.game.platform.showMoreApps();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // Every opening of the dialog must load the promotion page in its web view.
            assertEquals("http://adserver.example/ios/promotion/?app_id=36",
                    shadowOf((WebView) dialog.findViewById(R.id.webView1)).getLastLoadedUrl());
            dialog.findViewById(buttons[i]).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(marksShown[i], activity.settings.isPromoShown());
        }
    }
}
