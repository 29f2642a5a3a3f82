/*
 * Carries out the game core's platform requests by forwarding them to the CandyActivity, its
 * AdController, GameSettings and GameServicesManager. It also sends Google Analytics screen and
 * event hits and starts Android intents for links and support email. Its only state is the
 * activity and the last tracker it fetched.
 */
package com.gartevik.candyjuice.services;

import android.content.Intent;
import android.net.Uri;

import com.google.analytics.tracking.android.ao;
import com.google.analytics.tracking.android.au;
import com.google.analytics.tracking.android.bf;
import com.gartevik.candyjuice.CandyActivity;
import com.gartevik.candyjuice.GameConfig;

public class PlatformBridge implements com.gartevik.platform.PlatformListener {


    private bf tracker;

    CandyActivity activity;

    public PlatformBridge(CandyActivity activity){
        this.activity = activity;
    }


    @Override
    public void initScreenSize() {
        // Uses the display's pixel size, which follows the orientation at the moment of the call.
        GameConfig.setScreenSize(activity.getResources().getDisplayMetrics().widthPixels,
                activity.getResources().getDisplayMetrics().heightPixels);

    }


    @Override
    public void trackScreen(String screenName) {

        if (activity != null) {

            // The tracker is fetched again on every hit rather than kept from an earlier call.
            tracker = ao.a(activity).c();
            tracker.a(au.b().a("&cd", screenName).a());
        }

    }

    @Override
    public void trackEvent(String category, String action, String label) {

        if (activity != null) {
            tracker = ao.a(activity).c();
            tracker.a(au.a(category, action, label, null).a());
        }


    }




    @Override
    public void resumeGame() {

        if (activity != null) {
            activity.runOnUiThread(
                    new Runnable() {

                        @Override
                        public void run() {
                        }
                    });

        }

    }

    @Override
    public void openUrl(String url){
        // Exceptions, such as no app able to open the link, are swallowed, so the call fails
        // without notice.
        try {
            Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(browse);

        }catch(Exception e){}

    }


    @Override
    public void startServices() {
        // Services start before Facebook auto sign-in, and activity.gamesService must already
        // exist.
        activity.startServices();
        activity.gamesService.autoSignIn();

    }

    @Override
    public void handleAction(String url) {
        activity.handleAction(url);
    }

    @Override
    public void rateGame() {
        activity.rateGame();

    }
    @Override
    public com.gartevik.platform.GamesService getGamesService() {
        return activity.gamesService;
    }

    @Override
    public void sendSupportEmail() {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_EMAIL, new String[] {"support@gamestudio.example"});
        i.putExtra(Intent.EXTRA_SUBJECT, "Put subject here");
        i.putExtra(Intent.EXTRA_TEXT, "Put the body of email content here");
        i.setType("plain/text");
        activity.startActivity(i);
    }

    @Override
    public void setAdsVisible(boolean directoryExit) {

        // The argument is passed on unchanged. updateAdVisibility ignores it and checks noAds
        // again itself.
        if (!activity.settings.noAds &&  !activity.adController.hideAd){
            activity.adController.updateAdVisibility(directoryExit);
        }

    }

    @Override
    public void refreshAds() {
        activity.adController.refreshAds();

    }

    @Override
    public void setAdPosition(int position) {
        activity.adController.setAdPosition(position);

    }

    @Override
    public void showMoreApps() {
        activity.showMoreApps();

    }

    @Override
    public com.gartevik.platform.AdListener getAdListener() {
        // The AdController serves as the game's AdListener, so isDirectoryExit reflects the last
        // server reply.
        return activity.adController;
    }

    @Override
    public com.gartevik.platform.SettingsStore getSettingsStore() {
        return activity.settings;
    }

    @Override
    public void exitGame() {
        activity.exitGame();

    }

    @Override
    public int getAppVersion() {

        return activity.appVersion;
    }

}
