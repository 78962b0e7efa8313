/*
 * Describes one record that sync rejected: its keys, its type and sequence codes, a customer name,
 * a formatted number, an amount, a creation date and the rejection reason. Implementing
 * Serializable lets a whole instance be written to a byte stream or passed wherever Serializable
 * is required. Every field is a primitive, a String or a Date, and all of these serialize.
 */
package com.cydanex.bookkeeping.models;

import java.io.Serializable;
import java.util.Date;

/**
 * The runtime computes the serial version id from the class shape. Adding, removing or retyping a
 * field therefore stops bytes written earlier from reading back.
 */
public class SyncRejectedDataModel implements Serializable {
    private double amount;
    private Date createDate;
    private String customerName;
    private int entitySequence;
    /**
     * Entity type and sequence are bare ints that default to 0, and nothing here limits which
     * codes are valid.
     */
    private int entityType;
    private String formatNumber;
    private String rejectedReason;
    private String uniqueKey;
    private String uniqueKeyAccount;
    private String uniqueKeyClient;

    public double getAmount() {
        return amount;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public String getCustomerName() {
        return customerName;
    }

    public int getEntitySequence() {
        return entitySequence;
    }

    public int getEntityType() {
        return entityType;
}

    public String getFormatNumber() {
        return formatNumber;
    }

    public String getRejectedReason() {
        return rejectedReason;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public String getUniqueKeyAccount() {
        return uniqueKeyAccount;
    }

    public String getUniqueKeyClient() {
        return uniqueKeyClient;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setEntitySequence(int entitySequence) {
        this.entitySequence = entitySequence;
    }

    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }

    public void setFormatNumber(String formatNumber) {
        this.formatNumber = formatNumber;
    }

    public void setRejectedReason(String rejectedReason) {
        this.rejectedReason = rejectedReason;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public void setUniqueKeyAccount(String uniqueKeyAccount) {
        this.uniqueKeyAccount = uniqueKeyAccount;
    }

    public void setUniqueKeyClient(String uniqueKeyClient) {
        this.uniqueKeyClient = uniqueKeyClient;
    }
}
