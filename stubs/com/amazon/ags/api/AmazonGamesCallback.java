/*
 * Stand-in for Amazon GameCircle's service callback (GameCircle is not rebuilt here).
 */
package com.amazon.ags.api;

public interface AmazonGamesCallback {
    void onServiceNotReady(AmazonGamesStatus status);

    void onServiceReady(AmazonGamesClient amazonGamesClient);
}
