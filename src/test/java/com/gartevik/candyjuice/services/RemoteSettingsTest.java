/*
 * Checks what the app takes from the ad server's key=value reply at launch: ad settings handed to
 * AdController, and an update dialog when the reply names a newer version. startWith serves the
 * given settings from a local AdServer, starts the app, and waits in AppHost.settle for the
 * request and the main-looper work it causes, then stops the server. The tests then read the app's
 * state and the query the server recorded. The app is expected to send version 12, so version=13
 * counts as newer and version=12 as current.
 */
package com.gartevik.candyjuice.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.gartevik.candyjuice.CandyActivity;
import com.gartevik.candyjuice.host.AdServer;
import com.gartevik.candyjuice.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RemoteSettingsTest {

    /**
     * Kept after startWith returns so tests can read the queries it recorded, although the server
     * has stopped by then.
     */
    private AdServer adServer;

    /** Starts the app against an ad server that answers with these settings. */
    private CandyActivity startWith(String... settings) throws Exception {
        // Bound before the app starts so the launch request finds it.
        adServer = new AdServer(settings);
        try {
            CandyActivity activity = AppHost.start().get();
            // Without waiting here for the background request and what it posts, the assertions
            // would read the app's defaults.
            AppHost.settle();
            return activity;
        } finally {
            // Stopping in finally frees port 80 even when the start fails, so a later startWith in
            // the same test can bind it again.
            adServer.stop();
        }
    }

    @Test
    public void adServerSettingsReachTheAdController() throws Exception {
        // Fixes ANDROID_ID so the udid in the query can be checked.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device42");
        CandyActivity activity = startWith("ad_type=custom", "directory_exit=1", "hide_ad=1",
                "admobe_key=ca-app-pub-1/2", "i_admobe_key=ca-app-pub-1/3", "prime_ad_percentage=70");
        AdController ads = activity.adController;

        assertEquals("custom", ads.adType);
        // directory_exit=1 is checked through the game's platform ad listener, and hide_ad=1
        // through the controller's hideAd field.
        assertTrue(activity.game.platform.getAdListener().isDirectoryExit() && ads.hideAd);
        assertEquals("ca-app-pub-1/2", ads.adView.getAdUnitId());
        assertSame(activity.layout, ads.adView.getParent());
        assertEquals("ca-app-pub-1/3", ads.admobInterstitialKey);
        assertEquals(70, ads.primeAdPercentage);
        // The reply names no version, so no update dialog is expected.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        String query = adServer.queries.get(0);
        // The query is given as the failure message so a mismatch shows it; only the fixed prefix
        // and the version field are checked, not the rest of the model value.
        assertTrue(query, query.startsWith("app_id=36&udid=device42&model=Android+") && query.contains("&version=12&"));
    }

    @Test
    public void aNewerVersionOffersTheUpdate() throws Exception {
        CandyActivity activity = startWith("version=13", "force_update=1");
        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(forced.isShowing());
        assertFalse(shadowOf(forced).isCancelable());
        // With force_update=1 the dialog must be dismissed only through the update button, so it
        // cannot be cancelled and its negative button is hidden.
        assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        forced.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.gartevik.candyjuice", shadowOf(activity).getNextStartedActivity().getDataString());

        // A second launch in the same test; the newest dialog is now the optional one, which can
        // be cancelled and has a Later button.
        startWith("version=13", "force_update=0");
        AlertDialog later = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(later).isCancelable());
        assertEquals("Later", later.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void aCurrentVersionOrAnEmptyReplyChangesNothing() throws Exception {
        // version=12 matches the app's own, so even force_update=1 shows no dialog.
        startWith("version=12", "force_update=1");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // An empty reply: AdServer sends no body, and the app is expected to keep its built-in
        // admob type and ad unit.
        CandyActivity activity = startWith();
        // This is the new server, so one launch makes exactly one request.
        assertEquals(1, adServer.queries.size());
        assertEquals("admob", activity.adController.adType);
        assertEquals("ca-app-pub-0000000000000000/0000000000", activity.adController.adView.getAdUnitId());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
