/*
 * Immutable pair of a store product id and its billing type, built in the product catalog and read
 * back only through its two getters.
 */
package com.fennotor.product;

public class ProductInfo {
    private final String productId;
    /**
     * "inapp" or "subs".
     */
    private final String productType;

    public ProductInfo(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }
}
