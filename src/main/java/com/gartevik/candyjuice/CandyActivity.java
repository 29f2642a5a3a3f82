/*
 * Hosts the game on Android: it builds the storage, settings, libGDX game and ad views, and routes
 * activity lifecycle events to the game-services manager. onCreate must run first, since the other
 * callbacks use the fields it fills in. The game reaches the activity through the PlatformBridge
 * it is given, calling back into the public methods at the bottom: starting services, opening
 * links, the store page, the promotion dialog and exit. It also registers itself with the
 * UpdateManager singleton so that update prompts can use its version and UI thread.
 */
package com.gartevik.candyjuice;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.gartevik.candyjuice.data.DataManager;
import com.gartevik.candyjuice.data.EventData;
import com.gartevik.candyjuice.services.AdController;
import com.gartevik.candyjuice.services.EventTracker;
import com.gartevik.candyjuice.services.GameServicesManager;
import com.gartevik.candyjuice.services.GameSettings;
import com.gartevik.candyjuice.services.PlatformBridge;
import com.gartevik.candyjuice.services.UpdateManager;

public class CandyActivity extends AndroidApplication {

    public RelativeLayout layout;
    public DataManager dataManager;
    public GameSettings settings;
    public AdController adController;
    public GameServicesManager gamesService;
    public CandyGame game;
    /**
     * Stays 0 when the package lookup below fails, so UpdateManager's comparison then treats any
     * latestVersion above 0 as newer.
     */
    public int appVersion = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Flags 0 request no extra package info; only versionCode is read.
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Set before the game is built, so density is in place before libGDX calls the game's
        // create.
        GameConfig.density = getResources().getDisplayMetrics().density;
        // UpdateManager.checkUpdate dereferences this activity without a null check, so it must be
        // registered before any update check runs.
        UpdateManager.getInstance().activity = this;

        dataManager = new DataManager(this);
        settings = new GameSettings(this);
        game = new CandyGame(new PlatformBridge(this));

        layout = new RelativeLayout(this);
        // The libGDX surface is added first, so it is child 0 and the ad views that
        // adController.setup adds later draw above it (StartTest expects GL view, banner, web view
        // in that order).
        layout.addView(initializeForView(game, new AndroidApplicationConfiguration()));
        setContentView(layout);

        adController = new AdController(this);
        adController.setup();

        // Created last in onCreate; Android calls onStart only after onCreate returns, so
        // gamesService is never null in the lifecycle methods below.
        gamesService = new GameServicesManager(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        gamesService.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        gamesService.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sign-in and achievement screens are started for a result, and their results come back
        // here; they are forwarded after the framework handles them.
        gamesService.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad views; StartTest expects adController.adView to be null after destroy.
        adController.destroyAds();
    }

    public void startServices() {
        // Collects the device's ANDROID_ID, the model and the version code read in onCreate (0 if
        // that failed) into one EventData, which goes to EventTracker together with the ad
        // controller.
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        new EventTracker().execute(new EventData[]{
                new EventData(deviceId, Build.MODEL, String.valueOf(appVersion), adController)});
    }

    public void handleAction(String url) {
        // Any URL the system can parse is opened with ACTION_VIEW, so market: and http: links both
        // pass through here.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void rateGame() {
        handleAction("market://details?id=" + getPackageName());
    }

    public void showMoreApps() {
        // Posted to the UI thread because the dialog must be built there, while callers such as
        // the game's render thread may run on another thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                adController.showPromotionDialog();
            }
        });
    }

    public void exitGame() {
        finish();
    }
}
