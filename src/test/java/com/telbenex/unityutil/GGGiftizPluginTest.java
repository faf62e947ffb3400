/*
 * Checks the Giftiz plugin and SDK with GGArcheryActivity as the host game. setUp drops the plugin
 * singleton and sets a valid ANDROID_ID. setUserKnown writes the SDK's "userKnown" flag, which the
 * tests flip partway through to separate unknown-user from known-user behaviour. Button updates
 * reach Unity through GGNotificationCenter and show up in the Unity message log as NEEDS_UPDATE.
 */
package com.telbenex.unityutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import com.purplebrain.giftiz.sdk.GiftizButtonView;
import com.purplebrain.giftiz.sdk.GiftizSDK;
import com.purplebrain.giftiz.sdk.GiftizWebViewActivity;
import com.purplebrain.giftiz.sdk.util.GDKPreferencesUtil;
import com.telbenex.archery.GGArcheryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GGGiftizPluginTest {
    /**
     * The Unity helper's log form of GGNotificationCenter.send("Giftiz.ButtonNeedsUpdate").
     */
    private static final String NEEDS_UPDATE = "GGNotificationCenter.send(Giftiz.ButtonNeedsUpdate)";

    private GGGiftizPlugin giftiz;

    @Before
    public void setUp() throws Exception {
        Unity.reset(GGGiftizPlugin.class);
        giftiz = GGGiftizPlugin.instance();
        setAndroidId("0123456789abcdef");
    }

    private static void setAndroidId(String id) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    private static void setUserKnown(Context context) {
        context.getSharedPreferences(GDKPreferencesUtil.PREFERENCES, 0).edit().putBoolean("userKnown", true).commit();
    }

    private static Intent startedActivity(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void buttonStatusAndClickFollowTheUserAndNetwork() {
        // With a fresh singleton and no game activity created, the button is invisible.
        assertEquals("ButtonInvisible", giftiz.getButtonStatus());
        Activity activity = Robolectric.buildActivity(GGArcheryActivity.class).create().get();
        // Creating the host game alone turns the status to ButtonBadge.
        assertEquals("ButtonBadge", giftiz.getButtonStatus());

        giftiz.buttonClicked();
        assertEquals(GiftizWebViewActivity.class.getName(), startedActivity(activity).getComponent().getClassName());
        // The first click opens the Giftiz web view and drops the badge, leaving ButtonNaked.
        assertEquals("ButtonNaked", giftiz.getButtonStatus());

        setUserKnown(activity);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The current network is kept in `network` so it can be restored after the offline click
        // is checked.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        giftiz.buttonClicked();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error", shadowOf(alert).getTitle().toString());
        assertEquals("No network connection. Please try again later.", shadowOf(alert).getMessage().toString());
        assertEquals("OK", alert.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The error dialog replaces the web view: nothing is started.
        assertNull(startedActivity(activity));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        giftiz.buttonClicked();
        assertEquals(GiftizWebViewActivity.class.getName(), startedActivity(activity).getComponent().getClassName());
    }

    @Test
    public void missionCompleteCountsOnceForAKnownUserOnAGoodDevice() {
        Activity activity = Robolectric.buildActivity(GGArcheryActivity.class).create().get();
        // The first call comes from an unknown user. The second comes from a known user on a
        // device with no ANDROID_ID, and neither may count.
        giftiz.missionComplete();
        setUserKnown(activity);
        setAndroidId(null);
        giftiz.missionComplete();
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(Collections.emptyList(), Unity.messages());

        setAndroidId("0123456789abcdef");
        // A known user with a valid ANDROID_ID: the mission is recorded, the button shows a
        // warning, a toast appears and one update notice is sent.
        giftiz.missionComplete();
        assertTrue(GDKPreferencesUtil.hasFinishedMission(activity));
        assertEquals("ButtonWarning", giftiz.getButtonStatus());
        assertEquals("Giftiz: mission complete", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(NEEDS_UPDATE), Unity.messages());

        // A repeat after the mission is done adds no toast and no notice.
        giftiz.missionComplete();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(Arrays.asList(NEEDS_UPDATE), Unity.messages());
    }

    @Test
    public void resumeAsksForTryNowOnceADayAndRetriesAPendingMission() {
        ActivityController<GGArcheryActivity> controller = Robolectric.buildActivity(GGArcheryActivity.class).create().start().resume();
        long tryNow = GDKPreferencesUtil.getLastTryNowUrlRequestTime(controller.get());
        // Resuming the game has already recorded a try-now request time.
        assertTrue(tryNow > 0);

        giftiz.missionComplete();
        setUserKnown(controller.get());
        giftiz.missionComplete();
        controller.pause().resume();
        // A second resume within the test leaves the recorded time unchanged, so no new request
        // was made.
        assertEquals(tryNow, GDKPreferencesUtil.getLastTryNowUrlRequestTime(controller.get()));
        // The unknown-user call, then the known-user call, then pause and resume end with two
        // update notices.
        assertEquals(Arrays.asList(NEEDS_UPDATE, NEEDS_UPDATE), Unity.messages());
    }

    @Test
    public void inAppPurchaseIsReportedForAKnownUserOnly() {
        Activity activity = Robolectric.buildActivity(GGArcheryActivity.class).create().get();
        // An unknown user's purchase is ignored. After the user is known, a negative amount of -1
        // is ignored too, so neither shows a toast.
        GiftizSDK.inAppPurchase(activity, 2.5f);
        setUserKnown(activity);
        GiftizSDK.inAppPurchase(activity, -1f);
        assertEquals(0, ShadowToast.shownToastCount());

        GiftizSDK.inAppPurchase(activity, 2.5f);
        assertEquals("Giftiz: purchase counted", ShadowToast.getTextOfLatestToast());
        // The known user's 2.5 purchase is counted: a toast appears and the GDK log records the
        // amount.
        assertTrue(Unity.logs("GDK").contains("in-app purchase of 2.5"));
    }

    @Test
    public void buttonViewShowsEachStateAndOpensGiftizAfterItsAnimation() {
        // A plain Activity hosts the view, so the button is tested without the plugin or a game.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        GiftizButtonView button = new GiftizButtonView(activity, null);
        activity.setContentView(button);
        assertEquals(drawable(activity, "giftiz_logo_badge"), shadowOf(button.getDrawable()).getCreatedFromResId());

        button.performClick();
        // The click starts nothing at once; the web view opens only after one second of
        // main-looper time has run.
        assertNull(startedActivity(activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(GiftizWebViewActivity.class.getName(), startedActivity(activity).getComponent().getClassName());
        // After opening Giftiz the badge is gone and the plain logo shows.
        assertEquals(drawable(activity, "giftiz_logo"), shadowOf(button.getDrawable()).getCreatedFromResId());

        setUserKnown(activity);
        // A mission completed through the SDK by a known user switches the view to the warning
        // logo.
        GiftizSDK.missionComplete(activity);
        assertEquals(drawable(activity, "giftiz_logo_warning"), shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    /**
     * Looks up a drawable id by name in the app package, returning 0 when none exists.
     */
    private static int drawable(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
