/*
 * Stand-in for Amazon in-app purchasing's fulfilment results (the Amazon store is not rebuilt here).
 */
package com.amazon.device.iap.model;

public enum FulfillmentResult {
    FULFILLED, UNAVAILABLE
}
