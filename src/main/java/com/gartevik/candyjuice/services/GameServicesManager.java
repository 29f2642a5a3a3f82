/*
 * Bridges the game's services interface to Google Play Games, through GameHelper, for sign-in,
 * achievements and cloud state. It also bridges to the Facebook SDK for login and achievement
 * posting. The activity must forward onStart, onStop and onActivityResult here. Most SDK work is
 * posted with runOnUiThread as small task objects that hold this manager and reach its activity,
 * settings and gameHelper fields. Play Games calls are skipped when not signed in, and cloud state
 * results reach the game's cloudSave only when the game, cloudSave and its listener all exist.
 */
package com.gartevik.candyjuice.services;

import android.content.Intent;

import com.facebook.Session;
import com.gartevik.candyjuice.CandyActivity;
import com.gartevik.candyjuice.google.gsm.GameHelper;
import com.gartevik.candyjuice.google.gsm.GameHelper.GameHelperListener;
import com.gartevik.candyjuice.screens.MenuScreen;
import com.gartevik.candyjuice.screens.SettingsMenu;

public class GameServicesManager implements com.gartevik.platform.GamesService, GameHelperListener {

    CandyActivity activity;
    GameHelper gameHelper;
    GameSettings settings;

    public GameServicesManager(CandyActivity act) {

        com.google.android.gms.games.g.a().a(false);

        activity = act;


        gameHelper  = new GameHelper(activity, 5);
        gameHelper.setup(this);

        settings = activity.settings;
        // Google sign-in starts by itself at onStart only when the stored googleAutoSignIn flag is
        // true. activity.settings must be built before this constructor runs.
        gameHelper.setConnectOnStart(settings.isGoogleAutoSignIn());

    }

    /**
     * Facebook login starts by itself only when fbAutoSignIn is stored. SessionStatusCallback sets
     * it after an open session and signOut clears it.
     */
    public void autoSignIn(){
        if (settings.isFbAutoSignIn()){
            signIn();

        }
    }


    public void onStart() {
        gameHelper.onStart(activity);
    }

    public void onStop() {
        gameHelper.onStop();
    }

    public void onActivityResult(int requestCode, int responseCode, Intent intent){
        gameHelper.onActivityResult(requestCode, responseCode, intent);

        Session session = Session.getActiveSession();
        if (session != null)
        {
            // The Facebook session needs the login result forwarded here to finish opening.
            session.onActivityResult(activity, requestCode, responseCode, intent);
        }
    }


    @Override
    public void onSignInFailed() {


    }

    @Override
    public void onSignInSucceeded() {

        com.google.android.gms.a.c.a(gameHelper.getApiClient(), 0).a(cloudStateCallback);

        com.google.android.gms.a.c.a(gameHelper.getApiClient(), 1).a(cloudStateCallback);

        com.google.android.gms.a.c.a(gameHelper.getApiClient(), 2).a(cloudStateCallback);

        System.out.println("sign in succeeded");

        // Google auto sign-in is saved only when the game's cloud save has a listener. The
        // settings menu is told only while a MenuScreen is showing.
        if (activity.game != null && activity.game.cloudSave != null && activity.game.cloudSave.listener != null)  {
            settings.setGoogleAutoSignIn(true);

            if (activity.game.screen instanceof MenuScreen){
                // This cast assumes a MenuScreen's menu is always a SettingsMenu, and it throws
                // ClassCastException otherwise.
                SettingsMenu settingsMenu = (SettingsMenu) activity.game.screen.menu;
                settingsMenu.onGoogleSignedIn();

            }
        }

    }

    @Override
    public void reconnectGames() {
        try {
            // An exception while posting is swallowed, so a failed reconnect request is silent.
            activity.runOnUiThread(new ReconnectGamesTask(this));
        }
        catch (Exception e) {

        }
    }

    @Override
    public void reconnectAll() {
        try {
            activity.runOnUiThread(new ReconnectAllTask(this));

        }
        catch (Exception e) {

        }
    }


    public boolean isSignedIn() {
        return gameHelper.isSignedIn();
    }

    /**
     * Unlocks an achievement when signed in.
     *
     * @param id the Id for achievement to unlock
     */
    @Override
    public void unlockAchievement(String id) {
        // When not signed in the unlock is dropped, not queued for later.
        if(isSignedIn()) {

            activity.runOnUiThread(new UnlockAchievementTask(this, id));

        }
    }

    @Override
    public void incrementAchievement(String achievementId, int steps) {
        if (isSignedIn()) {
            // Zero steps returns early, so no task is posted.
            if (steps == 0) {
                return;
            }



            achievementId.equals("CgkI_bK53cwSEAIQEQ");

            activity.runOnUiThread(new IncrementAchievementTask(this, achievementId, steps));




        }
    }

    @Override
    public boolean showAchievements() {
        boolean result = false;
        if(isSignedIn()) {
            // True means the task was posted, not that the achievements UI actually appeared.
            activity.runOnUiThread(new ShowAchievementsTask(this));

            result = true;
        }
        return result;
    }

    /**
     * One callback object, built with this manager, is shared by every cloud state request made
     * here.
     */
    com.google.android.gms.common.api.n<com.google.android.gms.a.k> cloudStateCallback = new CloudStateCallback(this);

    public void onStateLoaded(com.google.android.gms.a.j loadedState) {

        if (activity.game != null && activity.game.cloudSave != null && activity.game.cloudSave.listener != null) {
            // Loaded state is dropped when the game, its cloudSave or its listener is missing, for
            // example when it arrives before the game is built.
            activity.game.cloudSave.onStateLoaded(loadedState.e(), loadedState.g());
        }
    }

    public void onStateConflict(com.google.android.gms.a.i conflict) {

        if (activity.game != null && activity.game.cloudSave != null && activity.game.cloudSave.listener != null) {
            // The four conflict values go to the game unchanged, and resolveCloudConflict is how
            // the game sends its choice back.
            activity.game.cloudSave.onStateConflict(conflict.e(), conflict.f(), conflict.h(), conflict.g());
        }
    }


    @Override
    public void saveToCloud(int stateKey, byte[] data) {
        if(isSignedIn()) {
            activity.runOnUiThread(new CloudSaveTask(this, stateKey, data));

        }
    }

    @Override
    public void resolveCloudConflict(int stateKey, String version, byte[] data) {
        if(isSignedIn()) {
            com.google.android.gms.a.c.a(gameHelper.getApiClient(), stateKey, version, data);

        }
    }

    @Override
    public void clearCloudData() {
        if(isSignedIn()) {

            // Passes null for each key from 0 to 3.
            for (int i = 0; i < 4; i++) {

                com.google.android.gms.a.c.a(gameHelper.getApiClient(), i, null);
            }

        }
    }

    @Override
    public boolean isConnected() {

        // Reports only the Play Games sign-in, not the Facebook session.
        return isSignedIn();
    }

    @Override
    public void signIn() {

        activity.runOnUiThread(new OpenSessionTask(this));

    }

    @Override
    public void signOut() {

        try {
            Session session = Session.getActiveSession();
            // A missing session or failed close is swallowed, so the flag reset and menu update
            // below still run.
            session.close();
            session.closeAndClearTokenInformation();
        }
        catch (Exception e) {

        }

        settings.setFbAutoSignIn( false);


        // Unlike the guarded checks elsewhere, activity.game must be non-null here.
        if (activity.game.screen instanceof MenuScreen){
            SettingsMenu settingsMenu = (SettingsMenu) activity.game.screen.menu;
            settingsMenu.onFacebookSignedOut();

        }
    }

    @Override
    public void publishAchievement(String achievementID) {

        // -------------- facebook publish achievements
        System.out.println("PUBLISH ACHIEVE ID=" + achievementID);

        // Facebook posting does not depend on Play Games sign-in. AchievementPoster checks for an
        // open Facebook session itself.
        activity.runOnUiThread(new AchievementPoster(this, achievementID));

    }

}
