/*
 * Stand-in for Amazon Mobile Ads' registration (the ad service is not rebuilt here): it keeps the
 * app key that ads are loaded with.
 */
package com.amazon.device.ads;

public class AdRegistration {
    static String appKey;

    public static void setAppKey(String key) {
        appKey = key;
    }
}
