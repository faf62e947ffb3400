/*
 * Stand-in for Amazon in-app purchasing's receipt (the Amazon store is not rebuilt here).
 */
package com.amazon.device.iap.model;

public class Receipt {
    private final String sku;
    private final ProductType productType;
    private final boolean canceled;

    public Receipt(String sku, ProductType productType, boolean canceled) {
        this.sku = sku;
        this.productType = productType;
        this.canceled = canceled;
    }

    public String getSku() {
        return sku;
    }

    public ProductType getProductType() {
        return productType;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
