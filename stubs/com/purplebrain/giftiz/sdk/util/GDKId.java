/*
 * Replacement for a Giftiz SDK helper that is not in this project: finds the SDK's resources by
 * name in the app's package.
 */
package com.purplebrain.giftiz.sdk.util;

import android.content.Context;

public class GDKId {
    private static int get(String name, String type, Context context) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getId(String name, Context context) {
        return get(name, "id", context);
    }

    public static int getString(String name, Context context) {
        return get(name, "string", context);
    }

    public static int getDrawable(String name, Context context) {
        return get(name, "drawable", context);
    }
}
