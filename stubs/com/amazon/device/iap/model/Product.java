/*
 * Stand-in for Amazon in-app purchasing's product (the Amazon store is not rebuilt here).
 */
package com.amazon.device.iap.model;

/**
 * Only five fields here; the real product also has a small icon URL.
 */
public class Product {
    private final String sku;
    private final ProductType productType;
    private final String title;
    private final String price;
    private final String description;

    public Product(String sku, ProductType productType, String title, String price, String description) {
        this.sku = sku;
        this.productType = productType;
        this.title = title;
        this.price = price;
        this.description = description;
    }

    public String getSku() {
        return sku;
    }

    public ProductType getProductType() {
        return productType;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }
}
