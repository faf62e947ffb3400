/*
 * Replacement for a Giftiz SDK helper that is not in this project: whether the Giftiz app is
 * installed.
 */
package com.purplebrain.giftiz.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class GDKInstallHelper {
    public static final String GIFTIZ_PACKAGE = "com.purplebrain.giftiz";

    public static boolean isGiftizInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(GIFTIZ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
