/*
 * Fixed list of the products the game can buy, each a store id with its billing type;
 * Arrays.asList fixes its size, so entries cannot be added or removed.
 */
package com.fennotor.catalog;

import com.fennotor.product.ProductInfo;

import java.util.Arrays;
import java.util.List;

public class ProductCatalog {
    /**
     * Position here is the index the game passes to FennoTorSdk.buyGoods.
     */
    public static final List<ProductInfo> products = Arrays.asList(
            new ProductInfo("YOUR_INAPP_PRODUCT_ID_0", "inapp"),
            new ProductInfo("YOUR_INAPP_PRODUCT_ID_1", "inapp"),
            new ProductInfo("YOUR_INAPP_PRODUCT_ID_2", "inapp"),
            new ProductInfo("YOUR_SUBS_PRODUCT_ID_3", "subs"));
}
