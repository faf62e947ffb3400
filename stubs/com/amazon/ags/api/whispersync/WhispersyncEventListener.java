/*
 * Stand-in for Amazon Whispersync's event listener (GameCircle is not rebuilt here).
 */
package com.amazon.ags.api.whispersync;

public abstract class WhispersyncEventListener {
    public void onDataUploadedToCloud() {
    }

    public void onFirstSynchronize() {
    }

    public void onNewCloudData() {
    }

    public void onThrottled() {
    }
}
