/*
 * Stand-in for Amazon Mobile Ads' listener with empty callbacks (the ad service is not rebuilt
 * here).
 */
package com.amazon.device.ads;

public class DefaultAdListener {
    public void onAdDismissed(Ad ad) {
    }

    public void onAdFailedToLoad(Ad ad, AdError error) {
    }

    public void onAdLoaded(Ad ad, AdProperties props) {
    }
}
