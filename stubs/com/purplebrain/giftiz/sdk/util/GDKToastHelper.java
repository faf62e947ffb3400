/*
 * Replacement for a Giftiz SDK helper that is not in this project: shows the SDK's short notices
 * as toasts, or hands their text to the app's banner delegate when one is set.
 */
package com.purplebrain.giftiz.sdk.util;

import android.app.Activity;
import android.widget.Toast;

import com.purplebrain.giftiz.sdk.GiftizSDK;

public class GDKToastHelper {
    private static GiftizSDK.Inner.ShouldDisplayGiftizBannerDelegate delegate;
    private static boolean launchToastDisplayed;

    public static void setDelegate(GiftizSDK.Inner.ShouldDisplayGiftizBannerDelegate theDelegate) {
        delegate = theDelegate;
    }

    private static void display(Activity activity, String message) {
        if (delegate != null)
            delegate.shouldDisplayGiftizBanner(message);
        else
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public static void displayInAppPurchase(Activity activity) {
        display(activity, "Giftiz: purchase counted");
    }

    public static void displayMissionComplete(Activity activity) {
        display(activity, "Giftiz: mission complete");
    }

    public static void displayLogin(Activity activity, String username) {
        launchToastDisplayed = true;
        display(activity, "Giftiz: welcome back " + username);
    }

    public static boolean hasLaunchToastAlreadyBeenDisplayed() {
        return launchToastDisplayed;
    }

    public static void resetLaunchToastHasBeenDisplayed() {
        launchToastDisplayed = false;
    }
}
