/*
 * Supplies a product form's values: name, code, description and unit as strings, sale and purchase
 * rates, tax rate and stock figures as doubles, and whether inventory is enabled.
 */
package com.cydanex.bookkeeping.viewInterfaces;

public interface IProductDetails extends DefaultCallbacks {
    String getProductName();
    double getProductRate();
    double getPurchaseProductRate();
    String getProductUnit();
    double getTaxRate();
    String getProductCode();
    String getProductDescription();
    double getOpeningStock();
    double getOpeningStockRate();
    double getMinimumStock();
    boolean isInventoryEnable();
}
