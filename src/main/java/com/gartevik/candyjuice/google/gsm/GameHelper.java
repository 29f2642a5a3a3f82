/*
 * Wraps an ApiClient to drive Google sign-in. Connection attempts start automatically on onStart
 * (unless disabled) and stop on onStop. A user-initiated sign-in marks the next connection failure
 * so that its resolution intent is launched under RC_SIGN_IN instead of being reported. That
 * activity's result comes back through onActivityResult, which retries the connection on success.
 * The listener from setup receives success and failure and is called without a null check, so
 * setup must run before any connection callback arrives.
 */
package com.gartevik.candyjuice.google.gsm;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiClient;

public class GameHelper implements ApiClient.ConnectionCallbacks {

    public interface GameHelperListener {

        void onSignInFailed();

        void onSignInSucceeded();
    }

    public static final int RC_SIGN_IN = 9001;

    /**
     * Replaced on each onStart, so a resolution launched later uses the activity that is currently
     * started.
     */
    Activity activity;
    ApiClient apiClient;
    GameHelperListener listener;
    boolean connectOnStart = true;
    /**
     * Set only while a sign-in the user asked for is pending; every connection outcome clears it,
     * so at most one resolution screen is launched per request.
     */
    boolean userInitiatedSignIn = false;

    /**
     * clients is passed unchanged to ApiClient, and this helper registers itself as its connection
     * callbacks.
     */
    public GameHelper(Activity activity, int clients) {
        this.activity = activity;
        apiClient = new ApiClient(activity, clients, this);
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
    }

    public void setConnectOnStart(boolean connectOnStart) {
        this.connectOnStart = connectOnStart;
    }

    public void onStart(Activity act) {
        activity = act;
        if (connectOnStart) {
            apiClient.connect();
        }
    }

    public void onStop() {
        apiClient.disconnect();
    }

    public void beginUserInitiatedSignIn() {
        // Does nothing while already connected, so the flag is never left set for a connection
        // that will not report back.
        if (!apiClient.isConnected()) {
            userInitiatedSignIn = true;
            apiClient.connect();
        }
    }

    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        // Results for other request codes, such as the achievements screen started with 5001, are
        // ignored here.
        if (requestCode != RC_SIGN_IN) {
            return;
        }
        if (responseCode == Activity.RESULT_OK) {
            // The user resolved the problem, so it simply connects again; a further failure is
            // reported because the flag is already cleared.
            apiClient.connect();
        } else {
            listener.onSignInFailed();
        }
    }

    public boolean isSignedIn() {
        return apiClient.isConnected();
    }

    public ApiClient getApiClient() {
        return apiClient;
    }

    @Override
    public void onConnected() {
        userInitiatedSignIn = false;
        listener.onSignInSucceeded();
    }

    @Override
    public void onConnectionFailed(Intent resolution) {
        // Only a user-initiated attempt gets the resolution screen; automatic connects on onStart
        // fail silently through onSignInFailed.
        if (userInitiatedSignIn) {
            userInitiatedSignIn = false;
            activity.startActivityForResult(resolution, RC_SIGN_IN);
        } else {
            listener.onSignInFailed();
        }
    }
}
