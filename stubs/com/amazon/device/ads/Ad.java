/*
 * Stand-in for Amazon Mobile Ads' ad type (the ad service is not rebuilt here).
 */
package com.amazon.device.ads;

public interface Ad {
}
