/*
 * Stand-in for MoPub's interstitial (the ad service is not rebuilt here): a load makes a blank ad
 * ready, a show uses it up.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.util.Log;

public class MoPubInterstitial {
    public static final String TAG = "MoPubInterstitial";

    private final String adUnitId;
    private boolean ready;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void load() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        Log.i(TAG, "show " + adUnitId);
        ready = false;
    }

    public void destroy() {
        Log.i(TAG, "destroy " + adUnitId);
        ready = false;
    }
}
