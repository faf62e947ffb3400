/*
 * Stand-in for Google's GameHelper sign-in helper (sign-in is not rebuilt here). A user-initiated
 * sign-in succeeds when Google Play services is available, and fails otherwise.
 */
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.games.GamesClient;

public class GameHelper {
    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private Activity activity;
    private GameHelperListener listener;
    private GamesClient gamesClient;
    private boolean debugLog;
    private String debugTag = "GameHelper";

    public GameHelper(Activity activity) {
        this.activity = activity;
    }

    public void enableDebugLog(boolean enabled, String tag) {
        debugLog = enabled;
        debugTag = tag;
    }

    private void debugLog(String message) {
        if (debugLog)
            Log.d(debugTag, message);
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
    }

    /**
     * Succeeds or fails at once, with no connection or consent screen; the real helper connects to
     * Play services asynchronously.
     */
    public void beginUserInitiatedSignIn() {
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS) {
            gamesClient = new GamesClient();
            debugLog("signed in");
            listener.onSignInSucceeded();
        } else {
            debugLog("sign-in failed: Google Play services missing");
            listener.onSignInFailed();
        }
    }

    public boolean isSignedIn() {
        return gamesClient != null;
    }

    public void signOut() {
        gamesClient = null;
        debugLog("signed out");
    }

    public GamesClient getGamesClient() {
        return gamesClient;
    }

    public void onStart(Activity activity) {
        this.activity = activity;
        debugLog("onStart");
    }

    public void onStop() {
        debugLog("onStop");
    }

    /**
     * Only logs; the real helper uses this result to finish a sign-in resolution.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        debugLog("onActivityResult " + requestCode + " " + resultCode);
    }
}
