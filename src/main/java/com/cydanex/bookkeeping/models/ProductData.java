/*
 * Pairs a product's name with its unique key. The name starts as an empty string, so it is
 * non-null until set, while the key starts null.
 */
package com.cydanex.bookkeeping.models;

public class ProductData implements Cloneable {
    private String productName = "";
    private String uniqueKeyProduct;

    public String getProductName() {
        return productName;
    }

    public String getUniqueKeyProduct() {
        return uniqueKeyProduct;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setUniqueKeyProduct(String uniqueKeyProduct) {
        this.uniqueKeyProduct = uniqueKeyProduct;
    }
}
