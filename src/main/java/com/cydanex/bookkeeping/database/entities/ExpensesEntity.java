/*
 * Holds the header of an expense as a Serializable bean, with a no-arg constructor and plain
 * accessors. It links to a client and a ledger through string keys, and detail lines refer back to
 * it by uniqueKeyExpensesEntity. It stores three separate money figures (grossAmount, amount and
 * balance) without relating them. It also holds an enable flag, a push flag, an organization id
 * and three dates.
 */
package com.cydanex.bookkeeping.database.entities;

import java.io.Serializable;
import java.util.Date;

public class ExpensesEntity implements Serializable {

    private long expensesEntityId;

    private String uniqueKeyExpensesEntity;

    private String expenseFormatNo;

    /**
     * String key of the client, which is null until set.
     */
    private String uniqueKeyClientEntity;

    /**
     * String key of the ledger, which is null until set.
     */
    private String uniqueKeyFkLedgerEntity;

    private String narration;

    private Date createDate;

    /**
     * Payment type is kept as free text rather than as an int code like the flags.
     */
    private String paymentType;

    /**
     * grossAmount, amount and balance are independent fields; callers must keep them in step,
     * since no setter updates another.
     */
    private double grossAmount;

    private double amount;

    private double balance;

    /**
     * Int enable flag with default 0; its value meanings are set by callers.
     */
    private int enable;

    private long orgId;

    private int pushFlag;

    private Date serverModifiedDate;

    /**
     * This field is named deviceCreateDate, not deviceCreatedDate as in the estimate entities, so
     * its accessors are getDeviceCreateDate and setDeviceCreateDate. It is stored by reference.
     */
    private Date deviceCreateDate;

    public ExpensesEntity() {
    }

    public double getAmount() {
        return amount;
    }

    public double getBalance() {
        return balance;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public Date getDeviceCreateDate() {
        return deviceCreateDate;
    }

    public int getEnable() {
        return enable;
    }

    public String getExpenseFormatNo() {
        return expenseFormatNo;
    }

    public long getExpensesEntityId() {
        return expensesEntityId;
    }

    public double getGrossAmount() {
        return grossAmount;
    }

    public String getNarration() {
        return narration;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public Date getServerModifiedDate() {
        return serverModifiedDate;
    }

    public String getUniqueKeyClientEntity() {
        return uniqueKeyClientEntity;
    }

    public String getUniqueKeyExpensesEntity() {
        return uniqueKeyExpensesEntity;
    }

    public String getUniqueKeyFkLedgerEntity() {
        return uniqueKeyFkLedgerEntity;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setDeviceCreateDate(Date deviceCreateDate) {
        this.deviceCreateDate = deviceCreateDate;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setExpenseFormatNo(String expenseFormatNo) {
        this.expenseFormatNo = expenseFormatNo;
    }

    public void setExpensesEntityId(long expensesEntityId) {
        this.expensesEntityId = expensesEntityId;
    }

    public void setGrossAmount(double grossAmount) {
        this.grossAmount = grossAmount;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setServerModifiedDate(Date serverModifiedDate) {
        this.serverModifiedDate = serverModifiedDate;
    }

    public void setUniqueKeyClientEntity(String uniqueKeyClientEntity) {
        this.uniqueKeyClientEntity = uniqueKeyClientEntity;
    }

    public void setUniqueKeyExpensesEntity(String uniqueKeyExpensesEntity) {
        this.uniqueKeyExpensesEntity = uniqueKeyExpensesEntity;
    }

    public void setUniqueKeyFkLedgerEntity(String uniqueKeyFkLedgerEntity) {
        this.uniqueKeyFkLedgerEntity = uniqueKeyFkLedgerEntity;
    }
}
