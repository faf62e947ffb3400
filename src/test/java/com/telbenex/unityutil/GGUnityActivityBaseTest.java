package com.telbenex.unityutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;

import com.telbenex.realvolleyball.GGUnityActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GGUnityActivityBaseTest {
    @Test
    public void realVolleyballStartRunsEveryPluginAndPassesResultsOn() throws Exception {
        Unity.reset(GGInAppPurchase.class, GGGooglePlayServices.class, GGFacebook.class, GGAmazonGameCircle.class, GGAmazonInAppPurchase.class);
        ActivityController<GGUnityActivity> controller = Robolectric.buildActivity(GGUnityActivity.class).create().start().resume();
        GGUnityActivity activity = controller.get();
        Unity.idle();
        assertSame(activity, UnityPlayer.currentActivity);
        assertNotNull(activity.ggFacebook.uiHelper);
        assertNotNull(activity.ggGameCircle);

        activity.ggAmazonInApp.startSetup("app", "coins,gems", true);
        Unity.idle();
        assertEquals(Arrays.asList("GGInAppPurchase.setupFinished(Failed)", "GGInAppPurchase.setupFinished(Failed)"), Unity.messages());

        Intent paid = new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"coins\"}");
        activity.onActivityResult(GGInAppPurchase.REQUEST_PURCHASE, Activity.RESULT_OK, paid);
        activity.onActivityResult(GGGooglePlayServices.REQUEST_LEADERBOARD, Activity.RESULT_OK, null);
        assertEquals("GGInAppPurchase.purchaseComplete(coins)", Unity.messages().get(2));
        assertEquals(Arrays.asList("onStart", "onActivityResult 10001 -1", "onActivityResult 20001 -1"), Unity.logs("GGGooglePlayServices"));

        controller.pause().stop().destroy();
        assertEquals("onStop", Unity.logs("GGGooglePlayServices").get(3));
    }
}
