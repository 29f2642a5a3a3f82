/*
 * Tracks whether Google and Facebook are signed in, as flags the sign-in callbacks set. Only
 * Facebook has a sign-out setter, so the Google flag is never cleared here.
 */
package com.gartevik.candyjuice.screens;

public class SettingsMenu {

    public boolean googleSignedIn = false;
    public boolean facebookSignedIn = false;

    public void onGoogleSignedIn() {
        googleSignedIn = true;
    }

    public void onFacebookSignedIn() {
        facebookSignedIn = true;
    }

    public void onFacebookSignedOut() {
        facebookSignedIn = false;
    }
}
