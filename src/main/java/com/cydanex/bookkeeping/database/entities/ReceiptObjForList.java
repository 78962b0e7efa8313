/*
 * Serializable bundle of receipt details: numbers for a receipt and a payment, a date, a total, a
 * description, an organisation name, and keys for an account, a client and a payment. Every field
 * is public, so code can read or write it directly or through the matching getter and setter.
 * Those accessors do nothing beyond reading or assigning.
 */
package com.cydanex.bookkeeping.database.entities;

import java.io.Serializable;
import java.util.Date;

public class ReceiptObjForList implements Serializable {


    /**
     * These fields are public, so direct writes and setter calls change the same storage, and no
     * accessor can enforce a rule on the values.
     */
    public long localId;
    public String uniqueId;
    /**
     * Two fields share one declaration, and both start as null.
     */
    public String receiptNumber,paymentNumber;
    public Date createdDate;
    /**
     * A double, so it holds values with floating-point rounding and defaults to 0.0.
     */
    public double total;
    public String description;
    public String orgName;
    public String uniqueKeyAccount ;
    public String uniqueKeyClient;
    public String uniqueKeyPayment;

    /**
     * No-arg constructor. It leaves every reference field null and the numeric fields at zero:
     * localId is 0 and total is 0.0.
     */
    public ReceiptObjForList() {
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public String getDescription() {
        return description;
    }

    public long getLocalId() {
        return localId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPaymentNumber() {
        return paymentNumber;
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public double getTotal() {
        return total;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getUniqueKeyAccount() {
        return uniqueKeyAccount;
    }

    public String getUniqueKeyClient() {
        return uniqueKeyClient;
    }

    public String getUniqueKeyPayment() {
        return uniqueKeyPayment;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setPaymentNumber(String paymentNumber) {
        this.paymentNumber = paymentNumber;
    }

    public void setReceiptNumber(String receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUniqueKeyAccount(String uniqueKeyAccount) {
        this.uniqueKeyAccount = uniqueKeyAccount;
    }

    public void setUniqueKeyClient(String uniqueKeyClient) {
        this.uniqueKeyClient = uniqueKeyClient;
    }

    public void setUniqueKeyPayment(String uniqueKeyPayment) {
        this.uniqueKeyPayment = uniqueKeyPayment;
    }
}
