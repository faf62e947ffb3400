/*
 * Replacement for a Giftiz SDK helper that is not in this project: remembers a mission-complete
 * request that has not reached Giftiz's server.
 */
package com.purplebrain.giftiz.sdk.util;

import android.content.Context;

public class GDKOfflineHelper {
    private static final String MISSION_COMPLETE_PENDING = "missionCompleteRequestPending";

    public static boolean hasAMissionCompleteRequestPending(Context context) {
        return GDKPreferencesUtil.preferences(context).getBoolean(MISSION_COMPLETE_PENDING, false);
    }

    public static void setMissionCompleteRequestPending(Context context, boolean pending) {
        GDKPreferencesUtil.preferences(context).edit().putBoolean(MISSION_COMPLETE_PENDING, pending).commit();
    }
}
