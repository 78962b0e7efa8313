/*
 * Holds one profit and loss row as plain fields with a getter and setter each, and no field is
 * computed from another. A field its filler does not set keeps the Java default: null for objects,
 * 0 for numbers and false for returnAvailable. The only boxed field is negativeClosingStockCount,
 * which needs a null check before it is used as a number.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import java.util.Date;

/**
 * One row of the profit and loss queries: an account, invoice or product with its sale, purchase and return amounts and quantities.
 */
public class ProfitAndLossEntityNew {

    private String name;
    private String nameOfAccount;
    private String uniqueKeyAccount;
    private String uniqueKeyFKLedger;
    private String uniqueKeyLedgerEntry;
    /**
     * accountType and drCrType are int codes defined elsewhere. An unset value reads as 0, exactly
     * like a value deliberately set to 0.
     */
    private int accountType;
    private int drCrType;
    /**
     * amount sits beside the separate sale, purchase and return amounts. None is summed into
     * another here, so any total has to be computed by the caller.
     */
    private double amount;
    private double saleAmount;
    private double purchaseAmount;
    private double returnAmount;
    /**
     * Stored independently of returnAmount. Since no setter links the two, a row can hold false
     * here while returnAmount is non-zero.
     */
    private boolean returnAvailable;
    private String productName;
    private String uniqueKeyProduct;
    private String unit;
    /**
     * quantity and remainingQuantity are both stored as given. remainingQuantity is not derived
     * from quantity in this class.
     */
    private double quantity;
    private double remainingQuantity;
    private String orderNo;
    private String invExpNo;
    private String invPurcExpUniqueId;
    /**
     * A long that stays 0 when not set.
     */
    private long orgId;
    /**
     * createDate and deviceCreateDate are separate Date values. The getters hand back the stored
     * instances, so mutating a returned Date changes this row.
     */
    private Date createDate;
    private Date deviceCreateDate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameOfAccount() {
        return nameOfAccount;
    }

    public void setNameOfAccount(String nameOfAccount) {
        this.nameOfAccount = nameOfAccount;
    }

    public String getUniqueKeyAccount() {
        return uniqueKeyAccount;
    }

    public void setUniqueKeyAccount(String uniqueKeyAccount) {
        this.uniqueKeyAccount = uniqueKeyAccount;
    }

    public String getUniqueKeyFKLedger() {
        return uniqueKeyFKLedger;
    }

    public void setUniqueKeyFKLedger(String uniqueKeyFKLedger) {
        this.uniqueKeyFKLedger = uniqueKeyFKLedger;
    }

    public String getUniqueKeyLedgerEntry() {
        return uniqueKeyLedgerEntry;
    }

    public void setUniqueKeyLedgerEntry(String uniqueKeyLedgerEntry) {
        this.uniqueKeyLedgerEntry = uniqueKeyLedgerEntry;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public int getDrCrType() {
        return drCrType;
    }

    public void setDrCrType(int drCrType) {
        this.drCrType = drCrType;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(double saleAmount) {
        this.saleAmount = saleAmount;
    }

    public double getPurchaseAmount() {
        return purchaseAmount;
    }

    public void setPurchaseAmount(double purchaseAmount) {
        this.purchaseAmount = purchaseAmount;
    }

    public double getReturnAmount() {
        return returnAmount;
    }

    public void setReturnAmount(double returnAmount) {
        this.returnAmount = returnAmount;
    }

    public boolean isReturnAvailable() {
        return returnAvailable;
    }

    public void setReturnAvailable(boolean returnAvailable) {
        this.returnAvailable = returnAvailable;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getUniqueKeyProduct() {
        return uniqueKeyProduct;
    }

    public void setUniqueKeyProduct(String uniqueKeyProduct) {
        this.uniqueKeyProduct = uniqueKeyProduct;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public double getRemainingQuantity() {
        return remainingQuantity;
    }

    public void setRemainingQuantity(double remainingQuantity) {
        this.remainingQuantity = remainingQuantity;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getInvExpNo() {
        return invExpNo;
    }

    public void setInvExpNo(String invExpNo) {
        this.invExpNo = invExpNo;
    }

    public String getInvPurcExpUniqueId() {
        return invPurcExpUniqueId;
    }

    public void setInvPurcExpUniqueId(String invPurcExpUniqueId) {
        this.invPurcExpUniqueId = invPurcExpUniqueId;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getDeviceCreateDate() {
        return deviceCreateDate;
    }

    public void setDeviceCreateDate(Date deviceCreateDate) {
        this.deviceCreateDate = deviceCreateDate;
    }

    /** Below zero when the product's closing stock is negative (as RemainingStockEntity has it). */
    private Double negativeClosingStockCount;

    /**
     * Returns the boxed Double, which is null when it was never set. Assigning that null to a
     * double unboxes it and throws NullPointerException, so check for null first.
     */
    public Double getNegativeClosingStockCount() {
        return negativeClosingStockCount;
    }

    /**
     * Accepts null, which puts the value back to unset.
     */
    public void setNegativeClosingStockCount(Double negativeClosingStockCount) {
        this.negativeClosingStockCount = negativeClosingStockCount;
    }
}
