/*
 * Replacement for a Giftiz SDK helper that is not in this project: a device without an ANDROID_ID
 * can only be told apart while it is on Wi-Fi.
 */
package com.purplebrain.giftiz.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

public class GDKDeviceUuidHelper {
    public static boolean isBrokenIdWithoutWIFI(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null && !androidId.isEmpty())
            return false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifi == null || !wifi.isConnected();
    }
}
