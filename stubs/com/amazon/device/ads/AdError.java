/*
 * Stand-in for Amazon Mobile Ads' load error (the ad service is not rebuilt here).
 */
package com.amazon.device.ads;

public class AdError {
}
