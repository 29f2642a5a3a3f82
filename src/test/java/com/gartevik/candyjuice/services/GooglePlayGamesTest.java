/*
 * Drives CandyActivity under Robolectric against the Play services stubs to check sign-in,
 * achievements and cloud saves. Each test starts the app through AppHost, then calls connect() to
 * let the ApiClient stub's delayed connect run and report back to the game. The assertions read
 * the client's own records (unlocked, steps, states, serverCopies), which are reached through
 * gamesService.gameHelper. Whether a Google account is on the shadow AccountManager when a connect
 * runs decides whether it succeeds or fails with the account picker.
 */
package com.gartevik.candyjuice.services;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import java.time.Duration;

import com.facebook.LoginActivity;
import com.gartevik.candyjuice.CandyActivity;
import com.gartevik.candyjuice.google.gsm.GameHelper;
import com.gartevik.candyjuice.host.AppHost;
import com.gartevik.candyjuice.screens.SettingsMenu;
import com.google.android.gms.common.api.ApiClient;
import com.google.android.gms.games.Achievements;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayGamesTest {

    /**
     * Adds an account of the type the ApiClient stub looks up, so its next connect succeeds
     * instead of handing back the account picker; it must run before connect() idles the looper.
     */
    private static void addGoogleAccount() {
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
                .addAccount(new Account("player@example.com", ApiClient.ACCOUNT_TYPE));
    }

    /** Lets Play services answer a connect. */
    private static void connect() {
        // One second outlasts ApiClient.ROUND_TRIP_MILLIS (500 ms), so the posted connect callback
        // has run when this returns, along with anything it posted in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * The client's public maps record what the game sent to Play services, so the assertions read
     * them here rather than through the game.
     */
    private static ApiClient client(CandyActivity activity) {
        return activity.gamesService.gameHelper.getApiClient();
    }

    @Test
    public void autoSignInLoadsTheCloudStatesIntoTheGame() {
        addGoogleAccount();
        CandyActivity activity = AppHost.start().get();
        // Seeds states 0 to 3 before the connect, so the auto sign-in finds them when it loads.
        for (int key = 0; key < 4; key++) {
            client(activity).states.put(key, ("{state" + key + "}").getBytes(UTF_8));
        }
        connect();

        assertTrue(activity.gamesService.isConnected());
        // The four loads are joined with spaces so that one assertion covers them all; upgrades is
        // expected to stay null even though key 3 holds a state.
        assertEquals("{state0} {state1} {state2} null", activity.settings.loadData() + " "
                + activity.settings.loadSettings() + " " + activity.settings.loadSpendings() + " " + activity.settings.loadUpgrades());
        assertTrue(((SettingsMenu) activity.game.screen.menu).googleSignedIn);
    }

    @Test
    public void achievementsNeedASignIn() {
        addGoogleAccount();
        // Committed before AppHost.start so the game reads it at launch; with auto sign-in off,
        // the calls below are expected to leave both client maps empty and showAchievements to
        // return false.
        RuntimeEnvironment.getApplication().getSharedPreferences("ALIENSHEEP", Context.MODE_PRIVATE).edit()
                .putBoolean("googleAutoSignIn", false).commit();
        CandyActivity activity = AppHost.start().get();
        connect();
        activity.gamesService.unlockAchievement("a1");
        activity.gamesService.incrementAchievement("a2", 2);
        assertFalse(activity.gamesService.showAchievements());
        assertTrue(client(activity).unlocked.isEmpty() && client(activity).steps.isEmpty());

        // The user sign-in is expected to start LoginActivity for a result as well as connecting
        // Play Games.
        activity.gamesService.reconnectAll();
        connect();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        activity.gamesService.unlockAchievement("a1");
        // The game is expected not to forward a zero increment, since Integer::sum in the stub
        // would still record a2=0; the two a3 increments merge to 5, giving {a3=5}.
        activity.gamesService.incrementAchievement("a2", 0);
        activity.gamesService.incrementAchievement("a3", 2);
        activity.gamesService.incrementAchievement("a3", 3);
        assertTrue(activity.gamesService.showAchievements());

        assertTrue(client(activity).unlocked.contains("a1"));
        assertEquals("{a3=5}", client(activity).steps.toString());
        // The achievements screen is the next activity started for a result, because LoginActivity
        // was already taken off the queue above.
        assertEquals(Achievements.ACTION_SHOW, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void withoutAnAccountTheUserSignInAsksForOne() {
        // No account is added, so the connect fails and hands the game the account picker intent.
        CandyActivity activity = AppHost.start().get();
        connect();
        assertFalse(activity.gamesService.isConnected());

        activity.gamesService.reconnectGames();
        connect();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The user sign-in is expected to start that picker for a result under
        // GameHelper.RC_SIGN_IN.
        assertEquals(GameHelper.RC_SIGN_IN, picker.requestCode);
        // A cancelled pick is expected to leave Play Games disconnected even after the looper
        // runs.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        connect();
        assertFalse(activity.gamesService.isConnected());

        // The account must exist before RESULT_OK is replayed on the same intent, because the stub
        // checks accounts only when the posted connect runs.
        addGoogleAccount();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, null);
        connect();
        assertTrue(activity.gamesService.isConnected());
    }

    @Test
    public void cloudSavesLoadBackAndConflictsKeepTheServerCopy() {
        addGoogleAccount();
        ActivityController<CandyActivity> controller = AppHost.start();
        CandyActivity activity = controller.get();
        connect();
        activity.gamesService.saveToCloud(0, "{saved}".getBytes(UTF_8));
        activity.gamesService.saveToCloud(1, "{local}".getBytes(UTF_8));
        // A server copy that differs from the saved {local} makes the next load of key 1 a
        // conflict.
        client(activity).serverCopies.put(1, "{server}".getBytes(UTF_8));

        // Stopping and starting the activity is expected to reconnect and reload the cloud states.
        controller.stop().start();
        connect();
        assertEquals("{saved}", activity.settings.loadData());
        assertEquals("{server}", activity.settings.loadSettings());
        assertEquals("{server}", new String(client(activity).states.get(1), UTF_8));
        // The conflict write replaces the state and drops the server copy only when the version it
        // passes matches the hash of the server copy, so an empty map shows that the game resolved
        // with the right version.
        assertTrue(client(activity).serverCopies.isEmpty());

        // Key 3 is written just before clearCloudData, so the check below also covers a key that
        // was set in this run.
        activity.gamesService.saveToCloud(3, "{upgrades}".getBytes(UTF_8));
        activity.gamesService.clearCloudData();
        for (int key = 0; key < 4; key++) {
            assertNull(client(activity).states.get(key));
        }
    }
}
