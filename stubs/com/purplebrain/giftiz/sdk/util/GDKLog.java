/*
 * Replacement for a Giftiz SDK helper that is not in this project: logs under "GDK".
 */
package com.purplebrain.giftiz.sdk.util;

import android.content.Context;
import android.util.Log;

public class GDKLog {
    public static void log(Context context, String message) {
        Log.d("GDK", message);
    }
}
