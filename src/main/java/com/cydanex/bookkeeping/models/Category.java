/*
 * Pairs a category name with its products. The constructor and setProductList both keep the list
 * reference they receive, so later changes to that list show through getProductList, and a null
 * list stays null.
 */
package com.cydanex.bookkeeping.models;

/**
 * A product category and the products under it.
 */
public class Category {
    private String name;
    private java.util.List<com.cydanex.bookkeeping.database.entities.ProductEntity> productList;

    public Category(String name, java.util.List<com.cydanex.bookkeeping.database.entities.ProductEntity> productList) {
        this.name = name;
        this.productList = productList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public java.util.List<com.cydanex.bookkeeping.database.entities.ProductEntity> getProductList() {
        return productList;
    }

    public void setProductList(java.util.List<com.cydanex.bookkeeping.database.entities.ProductEntity> productList) {
        this.productList = productList;
    }
}
