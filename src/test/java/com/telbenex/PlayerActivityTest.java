/*
 * Robolectric checks that game activities pass their lifecycle and activity results on to the
 * plugins. The plugins' reactions are read back from the log through the Unity helper.
 * receiveResult sends results through the framework's own dispatch, so each activity's
 * onActivityResult override is the code under test.
 */
package com.telbenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.telbenex.unityutil.GGGooglePlayServices;
import com.telbenex.unityutil.GGInAppPurchase;
import com.telbenex.unityutil.GGMoPubAndroid;
import com.telbenex.unityutil.Unity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    private static void receiveResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // A distinct action per request code lets the shadow match the pending request when it
        // delivers the result.
        Intent request = new Intent("request" + requestCode);
        activity.startActivityForResult(request, requestCode);
        shadowOf(activity).receiveResult(request, resultCode, data);
    }

    /**
     * Keeps only the messages under the tag that end with the given text, in logged order.
     */
    private static List<String> logsEndingWith(String tag, String end) {
        List<String> found = new ArrayList<String>();
        for (String message : Unity.logs(tag))
            if (message.endsWith(end))
                found.add(message);
        return found;
    }

    @Test
    public void giftizGamesPassPauseAndResumeToGiftiz() {
        // Each of the three Giftiz games is resumed, then paused once, in turn.
        for (Class<? extends Activity> game : Arrays.asList(com.telbenex.archery.GGArcheryActivity.class, com.telbenex.badminton.GGBadmintonNativeActivity.class, com.telbenex.tabletennis.GGTableTennisActivity.class))
            Robolectric.buildActivity(game).create().start().resume().pause();
        List<String> once = Arrays.asList("onResumeMainActivity Called", "onPauseMainActivity Called");
        List<String> expected = new ArrayList<String>();
        for (int i = 0; i < 3; i++)
            expected.addAll(once);
        // Exactly three resume and pause pairs, in order, means each game reported both calls once
        // and nothing else matched.
        assertEquals(expected, logsEndingWith("GDK", "MainActivity Called"));
    }

    @Test
    public void archery2PassesStartStopAndResultsToGooglePlay() {
        ActivityController<com.telbenex.archery2.GGArchery2Activity> controller = Robolectric.buildActivity(com.telbenex.archery2.GGArchery2Activity.class).create().start();
        receiveResult(controller.get(), GGGooglePlayServices.REQUEST_ACHIEVEMENTS, Activity.RESULT_CANCELED, null);
        controller.stop();
        // REQUEST_ACHIEVEMENTS is 20000 and RESULT_CANCELED is 0, giving "onActivityResult 20000
        // 0" between the start and stop entries.
        assertEquals(Arrays.asList("onStart", "onActivityResult 20000 0", "onStop"), Unity.logs("GGGooglePlayServices"));
    }

    @Test
    public void purchaseGamesClaimPurchaseResultsAndCallSuperOnDestroy() throws Exception {
        // Android sets Activity.mCalled when a lifecycle method reaches Activity's own version.
        // Clearing it just before destroy and finding it true afterwards shows each game's
        // onDestroy reached super.
        Field superCalled = Activity.class.getDeclaredField("mCalled");
        superCalled.setAccessible(true);
        Intent paid = new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"coins\"}");
        List<Class<? extends Activity>> games = Arrays.asList(com.telbenex.realtabletennis.GGUnityActivity.class, com.telbenex.realtabletennis.GGUnityNativeActivity.class,
                com.telbenex.tennis.GGUnityPlayerNativeActivity.class, com.telbenex.tabletennis.GGTableTennisActivity.class, com.telbenex.tabletennis.GGTableTennisNativeActivity.class);
        for (Class<? extends Activity> game : games) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(game).create();
            // Running the main looper lets the billing setup report arrive before the results are
            // sent.
            Unity.idle();
            receiveResult(controller.get(), GGInAppPurchase.REQUEST_PURCHASE, Activity.RESULT_OK, paid);
            // Request code 7 is not the purchase code, so billing declines it and no Unity message
            // may follow.
            receiveResult(controller.get(), 7, Activity.RESULT_OK, paid);
            GGMoPubAndroid.instance().createInterstitial("unit");
            GGMoPubAndroid.instance().loadInterstitial();
            superCalled.set(controller.get(), false);
            controller.destroy();
            assertTrue(game.getName(), superCalled.getBoolean(controller.get()));
            // Only the realtabletennis classes must have no interstitial ready after destroy; the
            // other games must still report one ready.
            assertEquals(game.getName(), game.getName().contains("realtabletennis"), !GGMoPubAndroid.instance().IsReady());
        }
        List<String> expected = new ArrayList<String>();
        for (int i = 0; i < games.size(); i++)
            expected.addAll(Arrays.asList("GGInAppPurchase.setupFinished(Failed)", "GGInAppPurchase.purchaseComplete(coins)"));
        assertEquals(expected, Unity.messages());
    }
}
