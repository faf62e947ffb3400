/*
 * Stand-in for the Google Play games client (the service is not rebuilt here): it builds the
 * intents of Play Games' screens and logs the scores and achievements it is given.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

public class GamesClient {
    public static final String TAG = "GamesClient";
    public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";

    public Intent getAchievementsIntent() {
        return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
    }

    public Intent getAllLeaderboardsIntent() {
        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
    }

    public Intent getLeaderboardIntent(String leaderboardId) {
        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES").putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
    }

    public void submitScore(String leaderboardId, long score) {
        Log.i(TAG, "submitScore " + leaderboardId + " " + score);
    }

    public void unlockAchievement(String achievementId) {
        Log.i(TAG, "unlockAchievement " + achievementId);
    }
}
