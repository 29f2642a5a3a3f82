/*
 * Builds CandyActivity through the full Robolectric lifecycle and checks what onCreate assembles:
 * the view order in the layout, stored settings read at start, the services object, the bridge
 * type and the version code. Tearing the activity down must release the banner.
 */
package com.gartevik.candyjuice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.webkit.WebView;

import com.gartevik.candyjuice.services.PlatformBridge;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startBuildsTheLayoutAndTheServices() {
        Application app = RuntimeEnvironment.getApplication();
        // Written to the same "ALIENSHEEP" file DataManager uses before the activity exists, so
        // GameSettings must read these values when it is created.
        app.getSharedPreferences("ALIENSHEEP", Context.MODE_PRIVATE).edit()
                .putBoolean("musicIsOn", false).putBoolean("isFirstTime", false).commit();

        // setup drives create, start and resume, so onStart's use of gamesService is exercised as
        // well.
        ActivityController<CandyActivity> controller = Robolectric.buildActivity(CandyActivity.class).setup();
        CandyActivity activity = controller.get();

        // Child order is GL surface, then banner, then web view, matching onCreate adding the game
        // view before AdController.setup adds the ads.
        assertTrue(activity.layout.getChildAt(0) instanceof GLSurfaceView);
        assertSame(activity.adController.adView, activity.layout.getChildAt(1));
        assertTrue(activity.layout.getChildAt(2) instanceof WebView);
        assertFalse(activity.settings.isMusicOn());
        assertFalse(activity.settings.isFirstTime());
        assertNotNull(activity.gamesService);
        assertTrue(activity.game.platform instanceof PlatformBridge);
        // Expects the version code the test build reports, 12, passed through the bridge.
        assertEquals(12, activity.game.platform.getAppVersion());

        controller.pause().stop().destroy();
        // destroy runs onDestroy, whose destroyAds must drop the banner reference.
        assertNull(activity.adController.adView);
    }
}
