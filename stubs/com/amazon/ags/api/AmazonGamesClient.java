/*
 * Stand-in for Amazon GameCircle's client (GameCircle is not rebuilt here). initialize makes the
 * client with the features asked for and reports the service ready; a feature not asked for has
 * no client. The Whispersync data outlives a release, as the device keeps it.
 */
package com.amazon.ags.api;

import android.app.Activity;
import android.util.Log;

import com.amazon.ags.api.achievements.AchievementsClient;
import com.amazon.ags.api.leaderboards.LeaderboardsClient;
import com.amazon.ags.api.overlay.PopUpLocation;
import com.amazon.ags.api.whispersync.WhispersyncClient;

import java.util.EnumSet;

public class AmazonGamesClient {
    private static AmazonGamesClient instance;
    private static final WhispersyncClient whispersyncClient = new WhispersyncClient();

    private final EnumSet<AmazonGamesFeature> features;

    private AmazonGamesClient(EnumSet<AmazonGamesFeature> features) {
        this.features = EnumSet.copyOf(features);
    }

    public static void initialize(Activity activity, AmazonGamesCallback callback, EnumSet<AmazonGamesFeature> features) {
        instance = new AmazonGamesClient(features);
        Log.i("AmazonGamesClient", "initialize " + features);
        callback.onServiceReady(instance);
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public static void release() {
        instance = null;
    }

    public static AmazonGamesClient getInstance() {
        return instance;
    }

    public static WhispersyncClient getWhispersyncClient() {
        return whispersyncClient;
    }

    public AchievementsClient getAchievementsClient() {
        return features.contains(AmazonGamesFeature.Achievements) ? new AchievementsClient() : null;
    }

    public LeaderboardsClient getLeaderboardsClient() {
        return features.contains(AmazonGamesFeature.Leaderboards) ? new LeaderboardsClient() : null;
    }

    public void setPopUpLocation(PopUpLocation location) {
    }
}
