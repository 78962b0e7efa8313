/*
 * Holds one product line of a sale return. It keeps string keys for the line, its product and its
 * parent return, the quantity, base and applied rates, discount inputs, the stored total, a cost
 * figure in cogsValue and descriptive text. Every field is written through a setter that stores it
 * unchanged, with no derived values and no checks. It is Cloneable, but clone() stays protected,
 * so a copy can be made only from this package or a subclass.
 */
package com.cydanex.bookkeeping.database.entities;

public class SaleReturnProductEntity implements Cloneable {
    private String uniqueKeySaleReturnProduct;

    private String uniqueKeyFKProduct;

    private String uniqueKeyFKSaleReturn;

    /**
     * The only numeric id is salesReturnProductId. Unlike the sale line, there is no numeric
     * product or parent id and no taxRate field, only the appliedTax string.
     */
    private long salesReturnProductId;
    private double qty;
    private double rate;
    private double total;
    private double baseRate;
    private double discountPercentage;
    private double discountAmount;
    private int discountFlag;
    /**
     * Only unit defaults to an empty string; the other String fields start null.
     */
    private String unit ="";
    private String productCode;
    private String productName;
    private String appliedTax;
    private String description;
    private long orgId;
    private String listItemCustomField;
    /**
     * cogsValue is kept apart from total and rate. Nothing here derives it from qty or baseRate.
     */
    private double cogsValue;

    /**
     * super.clone() gives a shallow copy. Every field is a primitive or an immutable String, so
     * the copy shares no mutable state with the original.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getAppliedTax() {
        return this.appliedTax;
    }

    public double getBaseRate() {
        return this.baseRate;
    }

    public double getCogsValue() {
        return this.cogsValue;
    }

    public String getDescription() {
        return this.description;
    }

    public double getDiscountAmount() {
        return this.discountAmount;
    }

    public int getDiscountFlag() {
        return this.discountFlag;
    }

    public double getDiscountPercentage() {
        return this.discountPercentage;
    }

    public String getListItemCustomField() {
        return this.listItemCustomField;
    }

    public long getOrgId() {
        return this.orgId;
    }

    public String getProductCode() {
        return this.productCode;
    }

    public String getProductName() {
        return this.productName;
    }

    public double getQty() {
        return this.qty;
    }

    public double getRate() {
        return this.rate;
    }

    public long getSalesReturnProductId() {
        return this.salesReturnProductId;
    }

    public double getTotal() {
        return this.total;
    }

    public String getUniqueKeyFKProduct() {
        return this.uniqueKeyFKProduct;
    }

    public String getUniqueKeyFKSaleReturn() {
        return this.uniqueKeyFKSaleReturn;
    }

    public String getUniqueKeySaleReturnProduct() {
        return this.uniqueKeySaleReturnProduct;
    }

    public String getUnit() {
        return this.unit;
    }

    public void setAppliedTax(String appliedTax) {
        this.appliedTax = appliedTax;
    }

    public void setBaseRate(double baseRate) {
        this.baseRate = baseRate;
    }

    public void setCogsValue(double cogsValue) {
        this.cogsValue = cogsValue;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountFlag(int discountFlag) {
        this.discountFlag = discountFlag;
    }

    public void setDiscountPercentage(double discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public void setListItemCustomField(String listItemCustomField) {
        this.listItemCustomField = listItemCustomField;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setSalesReturnProductId(long salesReturnProductId) {
        this.salesReturnProductId = salesReturnProductId;
    }

    /**
     * Stored as given, with no recomputation. For example, qty 3 and rate 4 leave total unchanged
     * until setTotal(12) is called.
     */
    public void setTotal(double total) {
        this.total = total;
    }

    public void setUniqueKeyFKProduct(String uniqueKeyFKProduct) {
        this.uniqueKeyFKProduct = uniqueKeyFKProduct;
    }

    public void setUniqueKeyFKSaleReturn(String uniqueKeyFKSaleReturn) {
        this.uniqueKeyFKSaleReturn = uniqueKeyFKSaleReturn;
    }

    public void setUniqueKeySaleReturnProduct(String uniqueKeySaleReturnProduct) {
        this.uniqueKeySaleReturnProduct = uniqueKeySaleReturnProduct;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
