/*
 * Stand-in for Amazon GameCircle's achievements client (GameCircle is not rebuilt here): it logs
 * what it is given.
 */
package com.amazon.ags.api.achievements;

import android.util.Log;

public class AchievementsClient {
    public static final String TAG = "AchievementsClient";

    public void showAchievementsOverlay() {
        Log.i(TAG, "showAchievementsOverlay");
    }

    public void updateProgress(String achievementId, float percentComplete) {
        Log.i(TAG, "updateProgress " + achievementId + " " + percentComplete);
    }
}
