/*
 * Replacement for the Giftiz SDK's preferences helper, which is not in this project. Everything is
 * kept in the app's SharedPreferences "GDKPreferences". What Giftiz's server would send (whether
 * the user is known, the username, the three request switches and the two delays) is read from
 * there, with defaults: user unknown, switches on, delays of one day. The partner key is the
 * application's meta-data "GIFTIZ_PARTNER_KEY"; a key that starts with "TEST" is a test key.
 */
package com.purplebrain.giftiz.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class GDKPreferencesUtil {
    public static final String PREFERENCES = "GDKPreferences";
    public static final String PARTNER_KEY_META_DATA = "GIFTIZ_PARTNER_KEY";
    public static final String TEST_PARTNER_KEY_PREFIX = "TEST";
    public static final long ONE_DAY = 24L * 60 * 60 * 1000;

    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    private static void putLong(Context context, String key, long value) {
        preferences(context).edit().putLong(key, value).commit();
    }

    private static void putBoolean(Context context, String key) {
        preferences(context).edit().putBoolean(key, true).commit();
    }

    private static String partnerKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(PARTNER_KEY_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isUserKnown(Context context) {
        return preferences(context).getBoolean("userKnown", false);
    }

    public static String getUsername(Context context) {
        return preferences(context).getString("username", null);
    }

    public static boolean isLaunchRequestActive(Context context) {
        return preferences(context).getBoolean("launchRequestActive", true);
    }

    public static boolean isInAppPurchaseRequestActive(Context context) {
        return preferences(context).getBoolean("inAppPurchaseRequestActive", true);
    }

    public static boolean isMissionCompleteRequestActive(Context context) {
        return preferences(context).getBoolean("missionCompleteRequestActive", true);
    }

    public static long getDelayBetween2launchRequest(Context context) {
        return preferences(context).getLong("delayBetween2launchRequest", ONE_DAY);
    }

    public static long getDelayBetween2tryNowUrlRequest(Context context) {
        return preferences(context).getLong("delayBetween2tryNowUrlRequest", ONE_DAY);
    }

    public static long getLastLaunchRequestTime(Context context) {
        return preferences(context).getLong("lastLaunchRequestTime", 0);
    }

    public static void setLastLaunchRequestTime(Context context, long time) {
        putLong(context, "lastLaunchRequestTime", time);
    }

    public static long getLastTryNowUrlRequestTime(Context context) {
        return preferences(context).getLong("lastTryNowUrlRequestTime", 0);
    }

    public static void setLastTryNowUrlRequestTime(Context context, long time) {
        putLong(context, "lastTryNowUrlRequestTime", time);
    }

    /** The badge shows until the logo is first clicked. */
    public static boolean shouldShowGiftizBadge(Context context) {
        return !preferences(context).getBoolean("clickedGiftizLogo", false);
    }

    /** Records that the logo was clicked. */
    public static void hasClickedGiftizLogo(Context context) {
        putBoolean(context, "clickedGiftizLogo");
    }

    public static boolean hasFinishedMission(Context context) {
        return preferences(context).getBoolean("finishedMission", false);
    }

    public static void didFinishedMission(Context context) {
        putBoolean(context, "finishedMission");
    }

    public static void handleFirstLaunch(Context context) {
        if (!preferences(context).contains("firstLaunchTime"))
            putLong(context, "firstLaunchTime", System.currentTimeMillis());
    }

    /** Stores a partner key that differs from the stored one, and returns true then. */
    public static boolean handlePartnerKeyChange(Context context) {
        String key = partnerKey(context);
        if (key == null || key.equals(preferences(context).getString("partnerKey", null)))
            return false;
        preferences(context).edit().putString("partnerKey", key).commit();
        return true;
    }

    public static boolean manifestHasTestPartnerKey(Context context) {
        String key = partnerKey(context);
        return key != null && key.startsWith(TEST_PARTNER_KEY_PREFIX);
    }
}
