/*
 * Stand-in for Amazon Mobile Ads' interstitial (no ad server is rebuilt here). A load answers on
 * the main looper: it fails without an app key, and otherwise loads a blank ad; showing it shows
 * nothing and reports the ad dismissed.
 */
package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final Context context;
    private DefaultAdListener listener = new DefaultAdListener();
    private boolean loading;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setListener(DefaultAdListener listener) {
        this.listener = listener;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean loadAd() {
        loading = true;
        new Handler(context.getMainLooper()).post(new Runnable() {
            public void run() {
                loading = false;
                if (AdRegistration.appKey == null || AdRegistration.appKey.isEmpty())
                    listener.onAdFailedToLoad(InterstitialAd.this, new AdError());
                else
                    listener.onAdLoaded(InterstitialAd.this, new AdProperties());
            }
        });
        return true;
    }

    public boolean showAd() {
        Log.i("InterstitialAd", "showAd");
        listener.onAdDismissed(this);
        return true;
    }
}
