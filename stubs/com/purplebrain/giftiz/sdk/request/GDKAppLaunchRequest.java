/*
 * Replacement for the Giftiz SDK's app launch request: records when it was made.
 */
package com.purplebrain.giftiz.sdk.request;

import com.purplebrain.giftiz.sdk.util.GDKPreferencesUtil;

public class GDKAppLaunchRequest extends GDKRequest {
    @Override
    public void schedule() {
        GDKPreferencesUtil.setLastLaunchRequestTime(activity, System.currentTimeMillis());
    }
}
