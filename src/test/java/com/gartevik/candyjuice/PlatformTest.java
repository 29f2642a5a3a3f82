/*
 * Checks, under Robolectric, that settings and game data persist, that analytics records one hit
 * per call, and that platform calls start the expected intents. It also checks that initScreenSize
 * copies the display size into GameConfig. Each test starts its own CandyActivity through
 * AppHost.start, then acts on the activity's settings or the game's platform bridge.
 */
package com.gartevik.candyjuice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.DisplayMetrics;

import java.util.List;
import java.util.Map;

import com.gartevik.candyjuice.data.DataManager;
import com.gartevik.candyjuice.data.vo.DataBaseInfoVo;
import com.gartevik.candyjuice.host.AppHost;
import com.gartevik.candyjuice.services.GameSettings;
import com.gartevik.platform.PlatformListener;
import com.google.analytics.tracking.android.ao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

    @Test
    public void settingsLastIntoANewGameSettings() {
        CandyActivity activity = AppHost.start().get();
        activity.settings.setSoundOn(false);
        activity.settings.setMusicOn(false);
        activity.settings.incrementReviewShowCount();
        activity.settings.markFirstTimeDone();
        activity.settings.setGoogleAutoSignIn(false);
        activity.settings.setFbAutoSignIn(true);

        // A second GameSettings on the same context reads only what was stored, so matching values
        // show each setter persisted without a separate commit.
        GameSettings again = new GameSettings(activity);
        assertFalse(again.isFirstTime() || again.isSoundOn() || again.isMusicOn());
        assertEquals(1, again.getReviewShowCount());
        // The review date was never set here, so the test only requires both instances to read the
        // same stored value.
        assertEquals(activity.settings.getReviewLastShowDate(), again.getReviewLastShowDate());
        assertFalse(again.isGoogleAutoSignIn());
        assertTrue(again.isFbAutoSignIn());
    }

    @Test
    public void gameDataLastsOnceCommitted() throws Exception {
        CandyActivity activity = AppHost.start().get();
        // The blob is only staged, so a fresh DataManager still reads null from storage until
        // commitData runs.
        activity.settings.saveData("{level:3}");
        assertNull(new DataManager(activity).loadData());
        activity.settings.commitData();
        assertEquals("{level:3}", new DataManager(activity).loadData());

        DataBaseInfoVo info = new DataBaseInfoVo();
        info.data = "{level:4}";
        info.settings = "{sound:0}";
        info.spendings = "{coins:5}";
        info.upgrades = "{speed:2}";
        activity.settings.postDataBaseInfo(info);
        // Called before reading back, so the four values posted through postDataBaseInfo are
        // expected to be stored by then.
        AppHost.settle();
        DataManager stored = new DataManager(activity);
        assertEquals("{level:4} {sound:0} {coins:5} {speed:2}", stored.loadData() + " " + stored.loadSettings()
                + " " + stored.loadSpendings() + " " + stored.loadUpgrades());
    }

    @Test
    public void analyticsSendOneHitEach() {
        CandyActivity activity = AppHost.start().get();
        // The hit list is taken before the calls and read after, so it must be the live list the
        // tracker appends to.
        List<Map<String, String>> hits = ao.a(activity).c().hits;
        activity.game.platform.trackScreen("MenuScreen");
        activity.game.platform.trackEvent("shop", "buy", "bomb");

        // Exactly two hits: one for the screen view, whose screen name is under "&cd", and one for
        // the event, with category, action and label under "&ec", "&ea" and "&el".
        assertEquals(2, hits.size());
        assertEquals("MenuScreen", hits.get(0).get("&cd"));
        assertEquals("shop buy bomb", hits.get(1).get("&ec") + " " + hits.get(1).get("&ea") + " " + hits.get(1).get("&el"));
    }

    @Test
    public void platformActionsStartTheirIntents() {
        CandyActivity activity = AppHost.start().get();
        PlatformListener platform = activity.game.platform;
        ShadowActivity shadow = shadowOf(activity);

        // Each call below is checked against the next intent the shadow recorded, so the order of
        // calls and checks must match.
        platform.openUrl("http://gamestudio.example/help");
        Intent url = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " http://gamestudio.example/help", url.getAction() + " " + url.getDataString());
        platform.sendSupportEmail();
        assertEquals("support@gamestudio.example", shadow.getNextStartedActivity().getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        platform.rateGame();
        // The store link is built from the app's package name, here com.gartevik.candyjuice.
        assertEquals("market://details?id=com.gartevik.candyjuice", shadow.getNextStartedActivity().getDataString());
        platform.handleAction("http://gamestudio.example/offer");
        assertEquals("http://gamestudio.example/offer", shadow.getNextStartedActivity().getDataString());
        platform.exitGame();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void initScreenSizeTakesTheDisplay() {
        CandyActivity activity = AppHost.start().get();
        DisplayMetrics display = activity.getResources().getDisplayMetrics();
        // Zeroing the size first makes sure the values checked below come from this initScreenSize
        // call and not from an earlier one.
        GameConfig.setScreenSize(0, 0);
        activity.game.platform.initScreenSize();
        assertEquals(display.widthPixels + "x" + display.heightPixels, GameConfig.screenWidth + "x" + GameConfig.screenHeight);
        assertEquals(display.density, GameConfig.density, 0f);
    }
}
