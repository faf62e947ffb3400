/*
 * Replacement for the Giftiz SDK's requests, which are not in this project. Giftiz's server is not
 * rebuilt, so schedule does what can be done without it.
 */
package com.purplebrain.giftiz.sdk.request;

import android.app.Activity;

public abstract class GDKRequest {
    protected Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public abstract void schedule();
}
