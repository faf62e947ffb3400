/*
 * Stand-in for Amazon Mobile Ads' properties of a loaded ad (the ad service is not rebuilt here).
 */
package com.amazon.device.ads;

public class AdProperties {
}
