/*
 * Holds the game's settings in memory, backed by one private SharedPreferences file. It also
 * passes bulk data (progress, settings JSON, spendings, upgrades) to the activity's DataManager.
 * The constructor loads preferences once. Setters for sound, music and review fields change only
 * memory until savePreferences runs, while the two auto sign-in setters write through at once. The
 * AdController and GameServicesManager constructors read activity.settings, so this object must
 * exist before them.
 */
package com.gartevik.candyjuice.services;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.utils.Json;
import com.gartevik.candyjuice.CandyActivity;
import com.gartevik.candyjuice.data.DataManager;
import com.gartevik.candyjuice.data.vo.DataBaseInfoVo;

public class GameSettings implements com.gartevik.platform.SettingsStore {

    CandyActivity activity = null;
    boolean soundOn = true;
    boolean musicOn = true;
    int reviewShowCount = 0;
    long reviewLastShowDate = 0;
    private boolean promoShown = false;
    /**
     * Read from preferences and checked by AdController and PlatformBridge to suppress ads.
     * Nothing in this class writes it back.
     */
    public boolean noAds = false;
    boolean noPlusOne = false;
    private boolean googleAutoSignIn;
    private boolean fbAutoSignIn;
    private Json json = new Json();
    boolean firstTime = true;
    DataManager dataManager;
    public GameSettings(CandyActivity act){
        activity = act;

        // dataManager is captured once, so activity.dataManager must exist before this constructor
        // runs.
        dataManager = activity.dataManager;

        loadPreferences();


    }

    public void loadPreferences(){
        if (activity != null) {
            // Every reader and writer uses this same file name and mode. Keys must match exactly
            // on both sides, including "sounIsOn" as spelled.
            final SharedPreferences prefs = activity.getSharedPreferences(
                    "ALIENSHEEP", Context.MODE_PRIVATE);




            musicOn = prefs.getBoolean("musicIsOn", true);
            soundOn = prefs.getBoolean("sounIsOn", true);
            noAds = prefs.getBoolean("noAds", false);

            reviewShowCount = prefs.getInt("reviewShowCount", 0);
            // When no date is stored it defaults to the load time, so a fresh install counts as if
            // the review prompt were just shown.
            reviewLastShowDate = prefs.getLong("reviewLastShowDate",
                    System.currentTimeMillis());

            // On a fresh install Google auto sign-in is on and Facebook's is off.
            googleAutoSignIn = prefs.getBoolean("googleAutoSignIn", true);
            fbAutoSignIn = prefs.getBoolean("fbAutoSignIn", false);
            noPlusOne = prefs.getBoolean("noPlusOne", false);
            firstTime = prefs.getBoolean("isFirstTime", true);
        }

    }


    @Override
    public void savePreferences(){

        if (activity != null) {
            // The write is posted, so it happens after this method returns. Field values are read
            // when the runnable runs, so changes made in between are written too.
            activity.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {

                            SharedPreferences.Editor editor = activity
                                    .getSharedPreferences("ALIENSHEEP", Context.MODE_PRIVATE).edit();

                            // Only these five fields are written here. noAds, noPlusOne and the
                            // sign-in flags are not.
                            editor.putBoolean("isFirstTime", firstTime);
                            editor.putBoolean("musicIsOn", musicOn);
                            editor.putBoolean("sounIsOn", soundOn);
                            editor.putInt("reviewShowCount", reviewShowCount);
                            editor.putLong("reviewLastShowDate", reviewLastShowDate);


                            // commit writes synchronously, on the UI thread here.
                            editor.commit();
                        }



                    });

        }

    }



    @Override
    public void setGoogleAutoSignIn(boolean bool){


        // Without an activity the in-memory flag stays unchanged too, not just the stored one.
        if (activity != null) {
            googleAutoSignIn = bool;
            // Written immediately on the calling thread, unlike savePreferences.
            SharedPreferences.Editor editor = activity
                    .getSharedPreferences("ALIENSHEEP", Context.MODE_PRIVATE).edit();

            editor.putBoolean("googleAutoSignIn", googleAutoSignIn);



            editor.commit();
        }
    }



    public void setFbAutoSignIn(boolean fbAutoSignIn){

        if (activity != null) {
            this.fbAutoSignIn = fbAutoSignIn;
            SharedPreferences.Editor editor = activity
                    .getSharedPreferences("ALIENSHEEP", Context.MODE_PRIVATE).edit();

            editor.putBoolean("fbAutoSignIn", this.fbAutoSignIn);


            editor.commit();
        }
    }


    @Override
    public void commitData(){
        dataManager.commit();
    }

    @Override
    public String loadData() {

        return dataManager.loadData();

    }

    @Override
    public void saveData(String json){
        dataManager.saveData(json);
        }

    @Override
    public String loadSettings(){

        return dataManager.loadSettings();

    }

    @Override
    public void saveSettings(String json){
        dataManager.saveSettings(json);
    }

    @Override
    public void saveSpendings(String string){
        dataManager.saveSpendings(string);
    }

    @Override
    public String loadSpendings() {
        return dataManager.loadSpendings();
    }

    @Override
    public void saveUpgrades(String string) {

        dataManager.saveUpgrades(string);
    }

    @Override
    public String loadUpgrades(){
        return dataManager.loadUpgrades();
    }

    @Override
    public void postDataBaseInfo(DataBaseInfoVo info){
        // The wrapped info is handed to DataBaseInfoPoster, which starts DataBaseInfoTask on the
        // UI thread.
        activity.runOnUiThread(new DataBaseInfoPoster(this, info));
    }

    @Override
    public void savePowerups(String powerups){

        activity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {


                        SharedPreferences.Editor editor = activity.getSharedPreferences("ALIENSHEEP", Context.MODE_PRIVATE)
                                .edit();


                        // Stored under the key "poweriups" as spelled. Nothing in this class reads
                        // it back.
                        editor.putString("poweriups", powerups);
                        editor.commit();
                        System.out.println("qwer savePowerups=="
                                + powerups);

                    }

                });
    }

    @Override
    public void setReviewShowCount(int show){
        // The new count stays in memory until savePreferences runs.
        reviewShowCount = show;
    }

    @Override
    public int getReviewShowCount(){
        return reviewShowCount;
    }

    @Override
    public boolean isFbAutoSignIn(){
        return fbAutoSignIn;
    }

    @Override
    public boolean isGoogleAutoSignIn(){
        return googleAutoSignIn;
    }

    @Override
    public boolean isSoundOn(){
        return soundOn;
    }

    @Override
    public boolean isMusicOn(){
        return musicOn;
    }


    @Override
    public void setSoundOn(boolean bool){
        soundOn = bool;
    }

    @Override
    public void setMusicOn(boolean bool){
        musicOn = bool;
    }


    @Override
    public boolean isPromoShown(){
        return promoShown;
    }


    @Override
    public void setPromoShown(boolean bool){
        // promoShown is never written to preferences, so it starts false on every launch.
        promoShown = bool;
    }

    @Override
    public long getReviewLastShowDate(){
        return reviewLastShowDate;
    }

    @Override
    public void incrementReviewShowCount(){
        // The increment is saved only by a later savePreferences call.
        reviewShowCount ++;
    }

    @Override
    public void updateReviewLastShowDate(){
        reviewLastShowDate = System.currentTimeMillis();
    }

    @Override
    public boolean isFirstTime(){
        return firstTime;
    }

    @Override
    public void markFirstTimeDone(){

        firstTime = false;
        // Saving here also writes the current sound, music and review values.
        savePreferences();
    }

}
