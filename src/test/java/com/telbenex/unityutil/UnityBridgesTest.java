/*
 * Drives each Unity bridge singleton under Robolectric against the stubbed Play services,
 * GameCircle, Amazon store, Amazon ads and MoPub classes. It then checks the messages sent back to
 * Unity, read through Unity.messages(), and the calls the stubs log, read through Unity.logs(tag).
 * Each test calls Unity.idle() before checking anything a stub answers through a Handler on the
 * main looper. Each test starts from setUp, which passes all six bridge classes to Unity.reset.
 */
package com.telbenex.unityutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.amazon.device.iap.model.ProductType;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.ags.api.AmazonGamesClient;
import com.telbenex.archery2.GGArchery2Activity;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class UnityBridgesTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Names every bridge class the tests use, before any activity is built.
        Unity.reset(GGGooglePlayServices.class, GGAmazonGameCircle.class, GGAmazonInAppPurchase.class, GGAmazonAds.class, GGMoPubAndroid.class, GGFacebook.class);
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).create().get();
    }

    /**
     * Builds the form expected in Unity.messages() for a notification, e.g. send("X") gives
     * GGNotificationCenter.send(X).
     */
    private static String send(String name) {
        return "GGNotificationCenter.send(" + name + ")";
    }

    @Test
    public void googlePlayServicesSignsInWithPlayServicesAndShowsItsScreensOnlyWhenSignedIn() {
        Activity game = Robolectric.buildActivity(GGArchery2Activity.class).create().get();
        GGGooglePlayServices play = GGGooglePlayServices.instance();
        // With no com.google.android.gms package, the stub availability check answers
        // SERVICE_MISSING, so sign-in fails and no screen starts.
        assertFalse(play.UnityIsGooglePlayServicesAvailable());
        play.UnityBeginUserInitiatedSignIn();
        play.UnityDisplayAchivements();
        Unity.idle();
        assertNull(shadowOf(game).getNextStartedActivityForResult());

        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(game.getPackageManager()).installPackage(playServices);
        assertTrue(play.UnityIsGooglePlayServicesAvailable());
        play.UnityBeginUserInitiatedSignIn();
        play.UnityDisplayAchivements();
        play.UnityDisplayAllLeaderboards();
        play.UnityDisplayLeaderboard("best");
        play.UnitySubmitScore("best", 42);
        play.UnityUnlockAchievement("first");
        Unity.idle();
        // The failure message comes from the first sign-in, made before the package existed; the
        // success comes from the second.
        assertEquals(Arrays.asList(send("GGGooglePlayServices.onSignInFail"), send("GGGooglePlayServices.onSignInSucceeded")), Unity.messages());
        // Three screens start, one for achievements and two for leaderboards; sorting the request
        // codes makes the check independent of start order, giving one 20000 and two 20001.
        int[] requestCodes = new int[3];
        for (int i = 0; i < 3; i++)
            requestCodes[i] = shadowOf(game).getNextStartedActivityForResult().requestCode;
        Arrays.sort(requestCodes);
        assertEquals("[20000, 20001, 20001]", Arrays.toString(requestCodes));
        // The GamesClient stub logs the score and achievement it receives, in call order.
        assertEquals(Arrays.asList("submitScore best 42", "unlockAchievement first"), Unity.logs("GamesClient"));

        // After sign-out the leaderboards screen must not start.
        play.UnitySignOut();
        play.UnityDisplayAllLeaderboards();
        Unity.idle();
        assertNull(shadowOf(game).getNextStartedActivityForResult());
    }

    @Test
    public void gameCircleStartsOnceWithItsFeaturesAndSyncsWhispersync() {
        GGAmazonGameCircle circle = GGAmazonGameCircle.instance();
        // Only the first start counts: the log holds one initialize, with the features of (true,
        // false, true), that is Leaderboards and Whispersync.
        circle.StartWithFeatures(true, false, true);
        circle.StartWithFeatures(false, true, false);
        circle.UnitySubmitScore("best", 42);
        circle.UnityDisplayLeaderboard("best");
        circle.UnityDisplayAllLeaderboards();
        circle.UnityDisplayAchivements();
        circle.UnityUnlockAchievement("first");
        Unity.idle();
        assertEquals(Arrays.asList("initialize [Leaderboards, Whispersync]"), Unity.logs("AmazonGamesClient"));
        assertEquals(Arrays.asList("submitScore best 42", "showLeaderboardOverlay best", "showLeaderboardsOverlay"), Unity.logs("LeaderboardsClient"));
        // Achievements were not asked for, so the stub client gives no achievements client and the
        // achievement calls log nothing.
        assertEquals(Collections.emptyList(), Unity.logs("AchievementsClient"));

        assertFalse(circle.wsIsSet("name"));
        // Synchronize copies each local value to its cloud value, so the cloud holds ace; setting
        // bob afterwards makes them differ.
        circle.wsSetString("name", "ace", false);
        circle.wsSynchronize();
        assertEquals(Arrays.asList(send("CloudSync.DataUploaded")), Unity.messages());
        circle.wsSetString("name", "bob", false);
        assertEquals("bob", circle.wsGetString("name"));
        assertEquals("ace", circle.wsGetCloudString("name"));
        assertTrue(circle.wsIsInConflict("name"));
        // Passing true marks the value resolved, which ends the conflict while bob and ace still
        // differ.
        circle.wsSetString("name", "bob", true);
        assertFalse(circle.wsIsInConflict("name"));

        // Pausing releases the client, and the leaderboards call made while paused logs nothing,
        // so the counts afterwards are two initializes and three leaderboard entries.
        circle.onPause();
        assertFalse(AmazonGamesClient.isInitialized());
        circle.UnityDisplayAllLeaderboards();
        Unity.idle();
        circle.onResume();
        assertTrue(AmazonGamesClient.isInitialized());
        assertEquals(2, Unity.logs("AmazonGamesClient").size());
        assertEquals(3, Unity.logs("LeaderboardsClient").size());
    }

    @Test
    public void amazonInAppPurchaseAnswersUnityFromTheStore() {
        GGAmazonInAppPurchase purchase = GGAmazonInAppPurchase.instance();
        purchase.onCreate(activity);
        purchase.startSetup("app", "", true);
        assertFalse(purchase.isSetupStarted());
        purchase.startSetup("app", "coins,gems", true);
        assertTrue(purchase.isSetupStarted());
        purchase.startPurchaseFlow("coins");
        Unity.idle();
        assertTrue(purchase.isSetupFinished());
        // The stub store answers user and product data requests with FAILED, and setup reports
        // Failed.
        assertEquals(Arrays.asList("GGInAppPurchase.setupFinished(Failed)"), Unity.messages());

        // Responses are fed straight to the listener: the canceled coins receipt brings no
        // message, the FAILED one brings purchaseFailed, and the gems receipt among the updates
        // brings purchaseComplete.
        purchase.onPurchaseResponse(new PurchaseResponse(PurchaseResponse.RequestStatus.SUCCESSFUL, new Receipt("coins", ProductType.CONSUMABLE, false)));
        purchase.onPurchaseResponse(new PurchaseResponse(PurchaseResponse.RequestStatus.SUCCESSFUL, new Receipt("coins", ProductType.CONSUMABLE, true)));
        purchase.onPurchaseResponse(new PurchaseResponse(PurchaseResponse.RequestStatus.FAILED, new Receipt("gems", ProductType.ENTITLED, false)));
        purchase.onPurchaseUpdatesResponse(new PurchaseUpdatesResponse(PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL,
                Arrays.asList(new Receipt("gems", ProductType.ENTITLED, false)), false));
        assertEquals(Arrays.asList("GGInAppPurchase.setupFinished(Failed)", "GGInAppPurchase.purchaseComplete(coins)",
                "GGInAppPurchase.purchaseFailed(gems)", "GGInAppPurchase.purchaseComplete(gems)"), Unity.messages());
        // The subList skips the entry logged before the purchase request.
        assertEquals(Arrays.asList("purchase coins", "notifyFulfillment coins FULFILLED"), Unity.logs("PurchasingService").subList(1, 3));
    }

    @Test
    public void amazonAdsLoadsOneInterstitialAndShowsItOnce() {
        GGAmazonAds ads = GGAmazonAds.instance();
        // An empty key counts as no app key, so the stub load fails and nothing becomes ready.
        ads.loadInterstitial("");
        Unity.idle();
        assertFalse(ads.isReady());

        ads.loadInterstitial("key");
        Unity.idle();
        assertTrue(ads.isReady());
        ads.loadInterstitial("key");
        assertTrue(ads.isReady());
        // The stub shows nothing and reports the ad dismissed, after which none is ready.
        ads.showInterstitial();
        Unity.idle();
        assertFalse(ads.isReady());
        assertEquals(Arrays.asList("showAd"), Unity.logs("InterstitialAd"));
    }

    @Test
    public void moPubLoadsShowsAndIsDestroyedWithTheActivity() {
        ActivityController<com.telbenex.realtabletennis.GGUnityActivity> controller = Robolectric.buildActivity(com.telbenex.realtabletennis.GGUnityActivity.class).create();
        GGMoPubAndroid moPub = GGMoPubAndroid.instance();
        assertFalse(moPub.IsReady());
        moPub.CreateInterstitial("unit");
        moPub.Load();
        Unity.idle();
        assertTrue(moPub.IsReady());
        // Show uses the ad up; the next Load makes a new one ready.
        moPub.Show();
        moPub.Load();
        Unity.idle();
        assertTrue(moPub.IsReady());
        controller.destroy();
        assertFalse(moPub.IsReady());
        assertEquals(Arrays.asList("show unit", "destroy unit"), Unity.logs("MoPubInterstitial"));
    }

    @Test
    public void facebookFollowsTheGameAndSharesNothingWithoutTheFacebookApp() {
        ActivityController<com.telbenex.realvolleyball.GGUnityActivity> controller = Robolectric.buildActivity(com.telbenex.realvolleyball.GGUnityActivity.class).create().start().resume();
        GGFacebook facebook = GGFacebook.instance();
        assertFalse(facebook.canPresentShareDialog());
        facebook.showShareDialog("Real Volleyball", "title", "subtitle", "description", "");
        Unity.idle();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // No assertion follows, so this step fails the test only if a lifecycle call throws.
        controller.pause().saveInstanceState(new Bundle()).stop().destroy();
    }
}
