/*
 * Stand-in for Amazon in-app purchasing's product types (the Amazon store is not rebuilt here).
 */
package com.amazon.device.iap.model;

public enum ProductType {
    CONSUMABLE, ENTITLED, SUBSCRIPTION
}
