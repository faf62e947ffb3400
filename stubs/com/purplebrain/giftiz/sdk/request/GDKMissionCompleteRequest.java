/*
 * Replacement for the Giftiz SDK's mission-complete request: with no server to reach, it stays
 * pending, and the button is reloaded to show it.
 */
package com.purplebrain.giftiz.sdk.request;

import com.purplebrain.giftiz.sdk.GiftizButtonView;
import com.purplebrain.giftiz.sdk.util.GDKOfflineHelper;

public class GDKMissionCompleteRequest extends GDKRequest {
    @Override
    public void schedule() {
        GDKOfflineHelper.setMissionCompleteRequestPending(activity, true);
        GiftizButtonView.reload(activity);
    }
}
