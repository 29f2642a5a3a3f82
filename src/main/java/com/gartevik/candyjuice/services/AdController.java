/*
 * Runs the app's ad surfaces: an AdMob banner and a JavaScript-enabled web banner, both docked in
 * the activity's RelativeLayout, plus an AdMob interstitial, a PlayHaven full-screen placement and
 * a promotion dialog. setup() must run after the constructor and before any show, refresh or
 * position call, because it creates every view and ad object the other methods use. EventTracker
 * writes the public flags and keys from the server reply, and updateAdVisibility and positionAds
 * read them to decide what appears and where. Most public methods post their view work through
 * runOnUiThread, so they can be called from another thread.
 */
package com.gartevik.candyjuice.services;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.playhaven.android.Placement;
import com.playhaven.android.d_2;
import com.playhaven.android.view.FullScreen;
import com.gartevik.candyjuice.CandyActivity;
import com.gartevik.candyjuice.GameConfig;
import com.gartevik.candyjuice.R;

public class AdController implements com.purplebrain.adbuddiz.sdk.b_2, com.gartevik.platform.AdListener {

    public WebView customWebView;
    private WebView promotionWebView;
    public Dialog promotionDialog;
    public com.google.android.gms.ads.AdView adView;
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    /**
     * Shows the interstitial as soon as a load finishes, then asks for the next one and detaches
     * itself. Each time this listener is attached, it triggers at most one show.
     */
    com.google.android.gms.ads.AdListener interstitialListener = new com.google.android.gms.ads.AdListener() {

        @Override
        public void onAdOpened() {

        }

        @Override
        public void onAdLeftApplication() {

        }

        @Override
        public void onAdLoaded() {

            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                // Asking again right after show keeps an interstitial preloading for the next
                // showInterstitial call. The listener is cleared next, so that preload does not
                // pop up by itself when it finishes.
                interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
                interstitialAd.setAdListener(null);
            }
        }

    };
    private Placement placement;
    public CandyActivity activity;
    /**
     * Picks the banner that positionAds shows, compared without regard to case. "admob" is set by
     * the constructor and "custom" means the web banner. EventTracker can overwrite it with the
     * reply's ad_type value.
     */
    public String adType = "";
    /**
     * When true, updateAdVisibility shows neither banner nor full-screen ad, and
     * PlatformBridge.setAdsVisible does not call it at all.
     */
    public boolean hideAd = false;
    public boolean directoryExit = false;
    public boolean hideBuddiz = false;
    public boolean smallAdSize = true;
    /**
     * Position codes read by positionAds: 0 bottom centre, 1 top (centred, or shifted left on a
     * 240 px high screen), 2 bottom right, 3 bottom left, 4 top left, 5 top right. Any other value
     * falls back to bottom centre.
     */
    private int adPosition = 0;
    private GameSettings settings;
    private RelativeLayout adContainer;
    /**
     * Read by updateAdVisibility. 0 shows the banner and a full-screen ad, 2 only the banner, and
     * 4 only the full-screen ad. Any other value, including the starting 1, shows nothing.
     */
    public int defaultAdState = 1;
    public boolean adEnabled = true;
    /**
     * Ad unit ids used when the AdMob objects are built. EventTracker replaces them from the reply
     * and then calls refreshAdmobKey or refreshCustomAd.
     */
    public String admobKey = "ca-app-pub-0000000000000000/0000000000";
    public String admobInterstitialKey = "ca-app-pub-0000000000000000/1111111111";
    public int primeAdPercentage = 50;



    /**
     * Asks for a new banner and forces it visible without checking noAds or hideAd. adView must
     * already exist from setup().
     */
    public void refreshAds(){

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
                adView.setVisibility(View.VISIBLE);


            }});
    }

    @Override
    public boolean isDirectoryExit(){
        // Set by EventTracker from the reply's directory_exit value. It is false until a reply
        // with that key arrives.
        return directoryExit;
    }

    /**
     * Builds the ad objects in this order: the banner (added hidden at bottom centre), the web
     * banner (300x50 px, hidden), the interstitial with a first load request, the PlayHaven
     * session and the "main_menu" placement. Runs on the caller's thread except for the first
     * interstitial load, which is posted.
     */
    public void setup() {



        // activity.layout must exist before setup runs, since both banners are added to it.
        adContainer = activity.layout;

        //***********************************admob***********************************
        adView = new com.google.android.gms.ads.AdView(activity);
        adView.setAdUnitId(admobKey);



        adView.setAdSize(com.google.android.gms.ads.AdSize.f);


        adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());


        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        // These rules dock the banner at bottom centre until positionAds replaces its layout
        // params.
        adContainer.addView(adView, adParams);


        //***********************************custom ad***********************************
        customWebView = new WebView(activity);
        customWebView.getSettings().setJavaScriptEnabled(true);


        RelativeLayout.LayoutParams customadParams = new RelativeLayout.LayoutParams(
                300, 50);

        customadParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        customadParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        customWebView.scrollTo(0, 1);

        adContainer.addView(customWebView, customadParams);
        // Both banners start GONE. Only refreshAds, updateAdVisibility through positionAds, and a
        // rebuilt banner from refreshAdmobKey make one show.
        customWebView.setVisibility(View.GONE);

        adView.setVisibility(View.GONE);


        interstitialAd = new com.google.android.gms.ads.InterstitialAd(activity);
        interstitialAd.setAdUnitId(admobInterstitialKey);
        activity.runOnUiThread(
                new Runnable() {

                    @Override
                    public void run() {
                        interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
                    }
                });


        com.purplebrain.adbuddiz.sdk.a_2.a(activity);
        com.purplebrain.adbuddiz.sdk.a_2.a( this);

        interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());


        try {
            // If this throws com.playhaven.android.g, the trace is printed and setup goes on, so
            // the placement below is still created.
            d_2.a(activity, R.string.token, R.string.secret);
        } catch (com.playhaven.android.g e) {
            System.out
                    .println("************************************************************************");
            e.printStackTrace();
        }

        System.out
                .println("#############################################################");

        // This one placement object is kept for the controller's lifetime and reused by every
        // showFullScreenAd call.
        placement = new Placement("main_menu");
        placement.a(activity);


    }



    /**
     * Takes its settings from the activity, so activity.settings must already be built. No view is
     * created until setup().
     */
    public AdController(CandyActivity act) {

        activity = act;
        adType = "admob";
        settings = activity.settings;
    }



    public void onSmallAdSizeChanged(){


    };


    /**
     * Acts on the interstitial, not the web banner. It starts a new interstitial load and
     * reattaches interstitialListener, so the ad shows as soon as the load completes. EventTracker
     * calls it after an i_admobe_key reply.
     */
    public void refreshCustomAd() {

        activity.runOnUiThread(
                new Runnable() {

                    @Override
                    public void run() {
                        interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
                        interstitialAd.setAdListener(null);
                        interstitialAd.setAdListener(interstitialListener);


                    }
                });

    }

    public void setAdPosition(int position) {

        adPosition = position;


    }

    /**
     * Replaces the banner with a new AdView built from the current admobKey, because AdMob lets an
     * AdView's unit id be set only once. The old view is passed to a() and removed first, so the
     * container keeps a single banner. The new one is docked at bottom centre and starts loading
     * at once.
     */
    public void  refreshAdmobKey(){

        activity.runOnUiThread(
                new Runnable() {

                    @Override
                    public void run() {

                        if (adView != null){
                            adView.a();
                            adContainer.removeView(adView);
                            adView = null;
                        }

                        adView = new com.google.android.gms.ads.AdView(activity);
                        adView.setAdUnitId(admobKey);
                        adView.setAdSize(com.google.android.gms.ads.AdSize.f);


                        adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());



                        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);

                        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

                        adContainer.addView(adView, adParams);



                    }});


    }

    /**
     * The visible argument is not read. With settings.noAds the banner is hidden and the web
     * banner is emptied. Otherwise the outcome depends on adEnabled, hideAd and defaultAdState.
     * For example, state 0 shows and positions the banner, then shows a full-screen ad.
     */
    public void updateAdVisibility(boolean visible){






        if (settings.noAds) {

            activity.runOnUiThread(
                    new Runnable() {

                        @Override
                        public void run() {
                            adView.setVisibility(View.GONE);
                            // Loading a blank page empties the web banner, so its earlier ad no
                            // longer shows.
                            customWebView.loadUrl("about:blank");
                        }
                    });
        } else {

            activity.runOnUiThread(
                    new Runnable() {

                        @Override
                        public void run() {

                            if (adEnabled && !hideAd){

                            if (defaultAdState == 2){
                                adView.setVisibility(View.VISIBLE);
                                adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
                                // positionAds runs after the load so that adType and adPosition
                                // decide which banner ends up visible and where it sits.
                                positionAds();


                            }

                            if (defaultAdState == 0){
                                adView.setVisibility(View.VISIBLE);
                                adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
                                positionAds();

                            }




                            // State 0 gets the banner and a full-screen ad, state 4 the
                            // full-screen ad alone.
                            if (defaultAdState == 0 || defaultAdState == 4){
                                showFullScreenAd();
                            }




                        }
                        }
                    });

        }
    }

    /**
     * Does nothing with noAds. When placement.e() is true, the PlayHaven FullScreen activity is
     * started with the placement. Otherwise it falls back to showInterstitial.
     * placement.a(activity) is then called in both cases.
     */
    final void showFullScreenAd() {

        if (!settings.noAds) {


            if (placement.e())
                activity.startActivity(FullScreen.a(activity, placement));
            else
                showInterstitial();

            placement.a(activity);
        }
    }





    /**
     * Shows a loaded interstitial at once, then starts a fresh load with no listener, so that ad
     * waits for the next call. If nothing is loaded, it starts a load and attaches
     * interstitialListener so the ad appears when the load completes.
     */
    final void showInterstitial() {

        if (!settings.noAds) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
                interstitialAd.setAdListener(null);
            } else {

                interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());

                interstitialAd.setAdListener(interstitialListener);
            }

        }
    }

    /**
     * Builds and shows a full-screen dialog from R.layout.promotion_dialog, so it must run on the
     * UI thread. "Later" only dismisses, so isPromoShown is unchanged. The other two buttons also
     * set promoShown, which GameSettings keeps only in memory.
     */
    public final void showPromotionDialog() {


        promotionDialog = new Dialog(activity);
        promotionDialog.setContentView(R.layout.promotion_dialog);
        promotionDialog.setTitle("Maybe try other cool apps?");
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(promotionDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        promotionDialog.getWindow().setAttributes(lp);


        promotionWebView = (WebView) promotionDialog.findViewById(R.id.webView1);
        promotionWebView.loadUrl("http://adserver.example/ios/promotion/?app_id=36");


        Button laterButton = (Button) promotionDialog.findViewById(R.id.button1);
        // The middle button's text is not set here, so it keeps the text given in the layout.
        Button neverButton = (Button) promotionDialog.findViewById(R.id.button2);
        Button cancelButton = (Button) promotionDialog.findViewById(R.id.button3);

        laterButton.setText("Later");
        cancelButton.setText("Cancel");


        laterButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                promotionDialog.dismiss();


            }
        });

        neverButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {




                settings.setPromoShown(true);

                promotionDialog.dismiss();


            }
        });

        cancelButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                settings.setPromoShown(true);
                promotionDialog.dismiss();

            }
        });

        promotionDialog.show();

    }

    /**
     * Only calls adView.a() on the UI thread. No new ad request is made here.
     */
    public void reloadBannerAd() {

        activity.runOnUiThread(
                new Runnable() {

                    @Override
                    public void run() {
                        adView.a();
                    }
                });

    }

    /**
     * Sizes from screen height: 480 gives 300x50, 320 gives 216x36, 240 gives 168x28, and any
     * other height 300x50. It then builds params for adType, adds rules from adPosition and
     * applies them to the matching banner. Because it touches views directly, it must run on the
     * UI thread, and updateAdVisibility calls it from a posted runnable.
     */
    final void positionAds() {
        int adWidth, adHeight;


        //<----------responsive ads------>
        if (Gdx.graphics.getHeight() == 480) {
            adWidth = 300;
            adHeight = 50;
        } else if (Gdx.graphics.getHeight() == 320) {
            adWidth = 216;
            adHeight = 36;
        } else if (Gdx.graphics.getHeight() == 240) {
            adWidth = 168;
            adHeight = 28;
        } else {
            adWidth = 300;
            adHeight = 50;
        }
        //</----------responsive ads------>


        RelativeLayout.LayoutParams adParams= null;

        if (adType.equalsIgnoreCase("admob")) {
            adParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
        }


        // For "custom" the web banner gets the fixed pixel size above. Every other adType, "admob"
        // included, gets WRAP_CONTENT, which replaces the params from the check before.
        if (adType.equalsIgnoreCase("custom")) {




            adParams = new RelativeLayout.LayoutParams(adWidth,
                    adHeight);



        } else {
            adParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

        }




        if (adPosition == 0){
            adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }else if (adPosition == 1){

            if (Gdx.graphics.getHeight() == 240) {

                // Worked example on a 400x240 screen: gap is 200 - 84 = 116, and the left margin
                // is 58 - 10*density. With density 1.5 that is 43 px.
                int gap = Gdx.graphics.getWidth()/2 - adWidth/2;


                adParams.setMargins( (int)(gap/2 - 10*GameConfig.density), 0, 0, 0);




            } else {
                adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
            adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }else if (adPosition == 2){
            adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }else if (adPosition == 3){
            adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            adParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }else if (adPosition == 4){
            adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            adParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }else if (adPosition == 5){
            adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }else{
            adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }





        // Only the banner matching adType is made visible, and the other keeps its current
        // visibility. An adType other than "admob" or "custom" shows neither.
        if (adType.equalsIgnoreCase("admob")) {
            adView.setLayoutParams(adParams);
            adView.setVisibility(View.VISIBLE);
        }

        if (adType.equalsIgnoreCase("custom")) {
            customWebView.setLayoutParams(adParams);
            customWebView.setVisibility(View.VISIBLE);
            // The custom banner reloads its page each time positionAds runs.
            customWebView.loadUrl("http://adserver.example/ios/cross_ads.php?app_id=36");
        }

    }

    /**
     * Calls adView.a() and drops both AdMob references. The web banner and placement are
     * untouched. Other methods here read adView or interstitialAd, so they must not be called
     * afterwards unless setup() runs again.
     */
    public void destroyAds() {

        if (adView != null){
            adView.a();
            adView = null;
        }

        if (interstitialAd != null){
            interstitialAd.setAdListener(null);
            interstitialAd = null;
        }


    }


    /**
     * Both interface callbacks are empty, so these events cause no action here.
     */
    @Override
    public void b() {

    }

    @Override
    public void a() {

    }

}
