/*
 * Carries one returnable product line: invoice references, product code and name, quantities,
 * rate, total, discount values, unit, tax text, base rate and available quantity, plus a created
 * date and organisation id. It is a serializable value holder with a getter and setter per field
 * and no logic between them. Quantities and amounts are stored exactly as set, and nothing here
 * checks that they agree.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import java.io.Serializable;
import java.util.Date;

/**
 * No serialVersionUID is declared, so the serialized form depends on the field list; changing
 * fields breaks reading back older serialized objects.
 */
public class ReturnProductEntity implements Serializable {

    private String uniqueKeyReturnProduct;

    private String invoiceNo;

    private String uniqueKeyInvoice;

    private String productCode;

    private String productName;

    /**
     * qty, totalQty and availableQty are three separate values, and setting one never updates
     * another. Any limit, such as qty not exceeding availableQty, must be kept by callers.
     */
    private double qty;

    private double rate;

    /**
     * total is stored, not derived: with qty 2 and rate 50, it is not computed as 100 but stays
     * whatever setTotal last put in, or 0.0 if never set.
     */
    private double total;

    private double maxPrice;

    private double discountPercentage;

    private String listItemCustomField;

    private String description;

    /**
     * discountAmount and discountPercentage are held side by side with discountFlag; the class
     * does not convert between them or use discountFlag to pick one.
     */
    private double discountAmount;

    private int discountFlag;

    private double totalQty;

    /**
     * The initializer applies only to unit, so a new object has unit as an empty String but
     * appliedTax as null. setUnit(null) can still make unit null.
     */
    private String unit = "", appliedTax;

    private double baseRate;

    private String uniqueKeyFKProduct;

    private double availableQty;

    public String getAppliedTax() {
        return appliedTax;
    }

    public void setAppliedTax(String appliedTax) {
        this.appliedTax = appliedTax;
    }

    public String getUniqueKeyReturnProduct() {
        return uniqueKeyReturnProduct;
    }

    public void setUniqueKeyReturnProduct(String uniqueKeyReturnProduct) {
        this.uniqueKeyReturnProduct = uniqueKeyReturnProduct;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getUniqueKeyInvoice() {
        return uniqueKeyInvoice;
    }

    public void setUniqueKeyInvoice(String uniqueKeyInvoice) {
        this.uniqueKeyInvoice = uniqueKeyInvoice;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public double getDiscountPercentage() {
        return discountPercentage;
    }

    public void setDiscountPercentage(double discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public String getListItemCustomField() {
        return listItemCustomField;
    }

    public void setListItemCustomField(String listItemCustomField) {
        this.listItemCustomField = listItemCustomField;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public int getDiscountFlag() {
        return discountFlag;
    }

    public void setDiscountFlag(int discountFlag) {
        this.discountFlag = discountFlag;
    }

    public double getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(double totalQty) {
        this.totalQty = totalQty;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getBaseRate() {
        return baseRate;
    }

    public void setBaseRate(double baseRate) {
        this.baseRate = baseRate;
    }

    public String getUniqueKeyFKProduct() {
        return uniqueKeyFKProduct;
    }

    public void setUniqueKeyFKProduct(String uniqueKeyFKProduct) {
        this.uniqueKeyFKProduct = uniqueKeyFKProduct;
    }

    public double getAvailableQty() {
        return availableQty;
    }

    public void setAvailableQty(double availableQty) {
        this.availableQty = availableQty;
    }

    /*********server column***********/
    private Date createdDate;
    private long orgId;

    /**
     * Returns the mutable Date held in the field, not a copy, so edits to it change this object.
     */
    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }
}
