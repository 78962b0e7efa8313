/*
 * Carries one line item's fields as a mutable bean, with all getters first and then all setters in
 * the same field order. It ties the line to an organisation through orgId and to other records
 * through three String key fields, none of which is checked for null or duplication.
 */
package com.cydanex.bookkeeping.syncManagement.commonModels;

/**
 * Plain holder for one line item of a sale or a purchase in sync. The setters store their
 * arguments unchanged; nothing here checks that total agrees with qty, rate or the discount.
 */
public class SyncInvoiceProductEntity {
    /**
     * A long id that is 0 in a new instance, so an unset id reads as zero, not null.
     */
    private long orgId;
    private String productName;
    private String productCode;
    private String unit;
    private double qty;
    /**
     * baseRate and rate are kept side by side and neither is derived from the other, so a caller
     * that changes one must set the other itself.
     */
    private double baseRate;
    private double rate;
    private String description;
    /**
     * An int flag stored as given. It selects nothing here, so discountAmount and
     * discountPercentage may both be non-zero at once, for example 5 and 10 on the same line.
     */
    private int discountFlag;
    private double discountAmount;
    private double discountPercentage;
    /**
     * The applied tax is a String and taxRate is a separate double; setting one does not update
     * the other.
     */
    private String appliedTax;
    private double taxRate;
    /**
     * Custom fields travel as one String rather than a list of ListItemCustomFieldModel; whatever
     * encoding the caller uses is kept unchanged.
     */
    private String listItemCustomField;
    private double total;
    private String uniqueKeyInvoiceProduct;
    private String uniqueKeyFKInvoice;
    private String uniqueKeyFKProduct;

    public long getOrgId() {
        return orgId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getUnit() {
        return unit;
    }

    public double getQty() {
        return qty;
    }

    public double getBaseRate() {
        return baseRate;
    }

    public double getRate() {
        return rate;
    }

    public String getDescription() {
        return description;
    }

    public int getDiscountFlag() {
        return discountFlag;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public double getDiscountPercentage() {
        return discountPercentage;
    }

    public String getAppliedTax() {
        return appliedTax;
    }

    public double getTaxRate() {
        return taxRate;
    }

    public String getListItemCustomField() {
        return listItemCustomField;
    }

    public double getTotal() {
        return total;
    }

    public String getUniqueKeyInvoiceProduct() {
        return uniqueKeyInvoiceProduct;
    }

    public String getUniqueKeyFKInvoice() {
        return uniqueKeyFKInvoice;
    }

    public String getUniqueKeyFKProduct() {
        return uniqueKeyFKProduct;
    }

    /**
     * Each setter only assigns, so calls can come in any order, and a later call on the same field
     * overwrites the earlier value.
     */
    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public void setBaseRate(double baseRate) {
        this.baseRate = baseRate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountFlag(int discountFlag) {
        this.discountFlag = discountFlag;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountPercentage(double discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public void setAppliedTax(String appliedTax) {
        this.appliedTax = appliedTax;
    }

    public void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }

    public void setListItemCustomField(String listItemCustomField) {
        this.listItemCustomField = listItemCustomField;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setUniqueKeyInvoiceProduct(String uniqueKeyInvoiceProduct) {
        this.uniqueKeyInvoiceProduct = uniqueKeyInvoiceProduct;
    }

    public void setUniqueKeyFKInvoice(String uniqueKeyFKInvoice) {
        this.uniqueKeyFKInvoice = uniqueKeyFKInvoice;
    }

    public void setUniqueKeyFKProduct(String uniqueKeyFKProduct) {
        this.uniqueKeyFKProduct = uniqueKeyFKProduct;
    }
}
