/*
 * Replacement for the Giftiz SDK's try-now link request: records when it was made.
 */
package com.purplebrain.giftiz.sdk.request;

import com.purplebrain.giftiz.sdk.util.GDKPreferencesUtil;

public class GDKTryNowUrlRequest extends GDKRequest {
    @Override
    public void schedule() {
        GDKPreferencesUtil.setLastTryNowUrlRequestTime(activity, System.currentTimeMillis());
    }
}
