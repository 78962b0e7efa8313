/*
 * Plain data holder for one inventory row: transaction, product and line-item keys, invoice and
 * product text, quantities, rates, dates, flags and organization id.
 */
package com.cydanex.bookkeeping.database.views;

import java.util.Date;

public class InventoryEntity {
    public String uniqueKeyTransaction,uniqueKeyProduct, uniqueKeyLineItemProduct,invoiceNo,productName,productDesc,productUnit;
    public boolean isPostCreatedDate, isOpeningStock;
    public int isInventoryEnableDeletedProduct, type, enable;
    public double quantity, rate, productRate;
    public Date createdDate, deviceCreateDate;
    public long orgId;
}
