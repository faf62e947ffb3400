package com.telbenex.unityutil;

import android.app.Activity;
import android.util.Log;

import com.purplebrain.giftiz.sdk.GiftizSDK;

/**
 * Bridges the Giftiz SDK to Unity. Every SDK call is skipped until startUsingGiftizWithActivity
 * supplies an activity.
 */
public class GGGiftizPlugin implements GiftizSDK.Inner.ButtonNeedsUpdateDelegate {

private static GGGiftizPlugin instance;

private Activity mainActivity;

public static GGGiftizPlugin instance() {
    if (instance == null)
        instance = new GGGiftizPlugin();
    return instance;
}

public void buttonClicked() {
    if (mainActivity != null)
        GiftizSDK.Inner.buttonClicked(mainActivity);
}

public void buttonNeedsUpdate() {
    // Unity learns of button changes only through this notification name.
    GGNotificationCenter.instance().send("Giftiz.ButtonNeedsUpdate");
}

public String getButtonStatus() {
    // Reports invisible while no activity is set.
    GiftizSDK.Inner.GiftizButtonStatus status = GiftizSDK.Inner.GiftizButtonStatus.ButtonInvisible;

    if (mainActivity != null)
        status = GiftizSDK.Inner.getButtonStatus(mainActivity);

    return status.toString();
}

public void missionComplete() {
    Log.d("Giftiz", "mission complete java call");
    if (mainActivity != null) {
        Log.d("Giftiz", "mission complete call passed");
        GiftizSDK.missionComplete(mainActivity);
    }
}

public void onPauseActivity() {
    if (mainActivity != null)
        GiftizSDK.onPauseMainActivity(mainActivity);
}

public void onResumeActivity() {
    if (mainActivity != null)
        GiftizSDK.onResumeMainActivity(mainActivity);
}

public void startUsingGiftizWithActivity(Activity activity) {
    this.mainActivity = activity;
    // The SDK can call buttonNeedsUpdate only after this registration.
    GiftizSDK.Inner.setButtonNeedsUpdateDelegate(this);
}
}
