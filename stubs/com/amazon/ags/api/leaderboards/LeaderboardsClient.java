/*
 * Stand-in for Amazon GameCircle's leaderboards client (GameCircle is not rebuilt here): it logs
 * what it is given.
 */
package com.amazon.ags.api.leaderboards;

import android.util.Log;

public class LeaderboardsClient {
    public static final String TAG = "LeaderboardsClient";

    public void showLeaderboardsOverlay() {
        Log.i(TAG, "showLeaderboardsOverlay");
    }

    public void showLeaderboardOverlay(String leaderboardId) {
        Log.i(TAG, "showLeaderboardOverlay " + leaderboardId);
    }

    public void submitScore(String leaderboardId, long score) {
        Log.i(TAG, "submitScore " + leaderboardId + " " + score);
    }
}
