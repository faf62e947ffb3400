/*
 * Replacement for the Giftiz SDK's in-app purchase request: logs the amount it would report.
 */
package com.purplebrain.giftiz.sdk.request;

import com.purplebrain.giftiz.sdk.util.GDKLog;

public class GDKInAppPurchaseRequest extends GDKRequest {
    private float inAppAmount;

    public void setInAppAmount(float inAppAmount) {
        this.inAppAmount = inAppAmount;
    }

    @Override
    public void schedule() {
        GDKLog.log(activity, "in-app purchase of " + inAppAmount);
    }
}
