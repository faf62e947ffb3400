/*
 * Replacement for a Giftiz SDK helper that is not in this project: the SDK runs from API 8 on.
 */
package com.purplebrain.giftiz.sdk.util;

import android.os.Build;

public class GDKAndroidVersionHelper {
    public static boolean isAndroidVersionActive() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }
}
