package com.cydanex.bookkeeping.syncManagement.syncOnlineStore;

/**
 * Holds one product line of a sale order for online store sync as a mutable bean; every field is
 * private and can be reached only through its getter and setter. No method computes anything, so
 * total is stored as given and is not derived from qty, rate, taxRate or the discount fields, and
 * nothing here keeps them consistent. uniqueFKSaleOrder and uniqueFKProduct are plain strings that
 * this class never resolves or checks.
 */
public class SyncOnlineStoreSaleOrderProdEntity {
    /**
     * appliedTax is a String while taxRate is a double. They are stored separately, with no link
     * between them.
     */
    private String appliedTax;
    private String description;
    private long deviceCreatedDate;
    private long device_modified_on;
    /**
     * discountAmount, discountFlag and discountPercentage are set independently. No code here uses
     * the flag to choose between the other two or computes one from another.
     */
    private double discountAmount;
    private int discountFlag;
    private double discountPercentage;
    private long orgId;
    private String productCode;
    private String productName;
    /**
     * Held as a double, so fractional quantities are kept as given. There is no check against zero
     * or negative values.
     */
    private double qty;
    private double rate;
    /**
     * Defaults to false and is read through isRateAdded.
     */
    private boolean rateAdded;
    private double taxRate;
    private double total;
    /**
     * Kept as a String here, while the sale order entity holds its processed_flag as an int. No
     * conversion between the two happens in either class.
     */
    private String processed_flag;
    private String uniqueFKSaleOrder;
    /**
     * uniqueKeySOProdEntity, uniqueKey and the two FK strings default to null. None of them is
     * validated or compared with the others.
     */
    private String uniqueKeySOProdEntity;
    private String uniqueKey;
    private String uniqueFKProduct;
    /**
     * Defaults to 0. setVersion stores any int, and nothing here increments or compares it.
     */
    private int version;
    /**
     * Null until setUnit runs, and it is stored as free text with no check against any list of
     * units.
     */
    private String unit;

    public String getAppliedTax() {
        return appliedTax;
    }

    public String getDescription() {
        return description;
    }

    public long getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public long getDevice_modified_on() {
        return device_modified_on;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public int getDiscountFlag() {
        return discountFlag;
    }

    public double getDiscountPercentage() {
        return discountPercentage;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getProcessed_flag() {
        return processed_flag;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public double getQty() {
        return qty;
    }

    public double getRate() {
        return rate;
    }

    public double getTaxRate() {
        return taxRate;
    }

    public double getTotal() {
        return total;
    }

    public String getUniqueFKProduct() {
        return uniqueFKProduct;
    }

    public String getUniqueFKSaleOrder() {
        return uniqueFKSaleOrder;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public String getUniqueKeySOProdEntity() {
        return uniqueKeySOProdEntity;
    }

    public String getUnit() {
        return unit;
    }

    public int getVersion() {
        return version;
    }

    public boolean isRateAdded() {
        return rateAdded;
    }

    public void setAppliedTax(String appliedTax) {
        this.appliedTax = appliedTax;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDeviceCreatedDate(long deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setDevice_modified_on(long device_modified_on) {
        this.device_modified_on = device_modified_on;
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

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setProcessed_flag(String processed_flag) {
        this.processed_flag = processed_flag;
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

    public void setRateAdded(boolean rateAdded) {
        this.rateAdded = rateAdded;
    }

    public void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }

    /**
     * Stores the value exactly as passed, so a total that disagrees with qty times rate is kept
     * unchanged.
     */
    public void setTotal(double total) {
        this.total = total;
    }

    public void setUniqueFKProduct(String uniqueFKProduct) {
        this.uniqueFKProduct = uniqueFKProduct;
    }

    public void setUniqueFKSaleOrder(String uniqueFKSaleOrder) {
        this.uniqueFKSaleOrder = uniqueFKSaleOrder;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public void setUniqueKeySOProdEntity(String uniqueKeySOProdEntity) {
        this.uniqueKeySOProdEntity = uniqueKeySOProdEntity;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
