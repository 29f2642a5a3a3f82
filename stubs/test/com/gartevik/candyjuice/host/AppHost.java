// Stand-in for the Android host (stubs/): starts CandyActivity under Robolectric as a phone with a
// Google account would, against the ad server stand-in, runs the game's first frame, lets the
// services answer, and prints what the screen holds.
package com.gartevik.candyjuice.host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.gartevik.candyjuice.CandyActivity;
import com.gartevik.candyjuice.screens.SettingsMenu;
import com.google.android.gms.common.api.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    /** CandyActivity through its lifecycle, then the game's create(), the engine's first frame. */
    public static ActivityController<CandyActivity> start() {
        ActivityController<CandyActivity> controller = Robolectric.buildActivity(CandyActivity.class).setup();
        controller.get().game.create();
        return controller;
    }

    /** Waits for the AsyncTasks started so far, then runs what they and the services posted. */
    public static void settle() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(30, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void run() throws Exception {
        AdServer adServer = new AdServer("ad_type=admob", "directory_exit=1", "prime_ad_percentage=50");
        try {
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                    Settings.Secure.ANDROID_ID, "host-device");
            shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
                    .addAccount(new Account("player@example.com", ApiClient.ACCOUNT_TYPE));
            CandyActivity activity = start().get();
            settle();

            SettingsMenu menu = (SettingsMenu) activity.game.screen.menu;
            System.out.println("version " + activity.appVersion + ", " + activity.game.screen.getClass().getSimpleName()
                    + ": Google signed in " + menu.googleSignedIn + ", Facebook signed in " + menu.facebookSignedIn
                    + ", ad type " + activity.adController.adType + ", directory exit " + activity.adController.directoryExit);
            for (int i = 0; i < activity.layout.getChildCount(); i++) {
                View view = activity.layout.getChildAt(i);
                System.out.println("  " + view.getClass().getSimpleName() + (view.isShown() ? " shown" : " hidden"));
            }
            System.out.println("ad server asked: " + adServer.queries);
        } finally {
            adServer.stop();
        }
    }
}
