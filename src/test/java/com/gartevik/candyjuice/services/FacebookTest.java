/*
 * Checks Facebook sign-in under Robolectric. A user with a cached token and fbAutoSignIn is opened
 * at start and can sign out, which clears the flag and the menu. A cancelled login leaves the
 * session closed and auto sign-in off. publishAchievement must send a POST to me/achievements,
 * which the test reads from printed output. The start helper seeds the SDK token cache and the
 * "ALIENSHEEP" preferences before the activity exists, then runs the main looper.
 */
package com.gartevik.candyjuice.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import com.facebook.AccessTokenSource;
import com.facebook.LoginActivity;
import com.facebook.Session;
import com.facebook.SharedPreferencesTokenCachingStrategy;
import com.facebook.TokenCachingStrategy;
import com.gartevik.candyjuice.CandyActivity;
import com.gartevik.candyjuice.host.AppHost;
import com.gartevik.candyjuice.screens.SettingsMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

    /** Starts the app; a user who logged in before has a token in the SDK's cache and fbAutoSignIn set. */
    private static CandyActivity start(boolean loggedInBefore) {
        if (loggedInBefore) {
            Bundle token = new Bundle();
            TokenCachingStrategy.putToken(token, "EAAtoken");
            // 3600000 ms puts the expiry one hour after now, so the cached token is still valid
            // when the activity starts.
            TokenCachingStrategy.putExpirationMilliseconds(token, System.currentTimeMillis() + 3600000L);
            TokenCachingStrategy.putSource(token, AccessTokenSource.FACEBOOK_APPLICATION_WEB);
            new SharedPreferencesTokenCachingStrategy(RuntimeEnvironment.getApplication()).save(token);
            RuntimeEnvironment.getApplication().getSharedPreferences("ALIENSHEEP", Context.MODE_PRIVATE).edit()
                    .putBoolean("fbAutoSignIn", true).commit();
        }
        CandyActivity activity = AppHost.start().get();
        // Running queued main-thread work lets the session opening at start finish before the test
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aUserWhoLoggedInBeforeIsSignedInAtStartAndSignsOut() {
        CandyActivity activity = start(true);
        SettingsMenu menu = (SettingsMenu) activity.game.screen.menu;
        // The cached token is enough for the session to open at start without a login screen, and
        // the menu flag follows it.
        assertTrue(Session.getActiveSession().isOpened());
        assertTrue(menu.facebookSignedIn);

        activity.game.platform.getGamesService().signOut();
        assertTrue(Session.getActiveSession().isClosed());
        assertFalse(activity.settings.isFbAutoSignIn());
        assertFalse(menu.facebookSignedIn);
    }

    @Test
    public void withNoTokenSignInOpensTheLoginScreen() {
        CandyActivity activity = start(false);
        // With no token, nothing is started for a result at launch; the login screen appears only
        // after signIn.
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());

        activity.game.platform.getGamesService().signIn();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // Returning a cancelled result and running the looper lets the session close and auto
        // sign-in be switched off.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Session.getActiveSession().isClosed());
        assertFalse(activity.settings.isFbAutoSignIn());
    }

    @Test
    public void publishAchievementPostsThePageAndReportsTheResponse() throws Exception {
        CandyActivity activity = start(true);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is redirected because AchievementPostCallback reports only through
        // System.out; the finally block restores it even if a wait fails.
        System.setOut(new PrintStream(printed, true));
        try {
            activity.game.platform.getGamesService().publishAchievement("7");
            // Polls up to 200 times 50 ms, about 10 seconds, running the main looper each time so
            // the request callback can print.
            for (int i = 0; i < 200 && !printed.toString().contains("PUBLISH ACHIEVE ERROR="); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            System.setOut(out);
        }
        String report = printed.toString();
        assertTrue(report, report.contains("graphPath: me/achievements, graphObject: null, httpMethod: POST"));
        // The posted achievement parameter is a page URL built from the id "7".
        assertTrue(report, report.contains("achievement=http://gamestudio.example/apps/fruit_candy/achiv_data/html/achiv_7.html"));
        // The test expects the callback's error branch rather than the posted line.
        assertTrue(report, report.contains("PUBLISH ACHIEVE ERROR="));
    }
}
