/*
 * Carries a payment's keys, dates and several amounts together with a list of payment links, for
 * callers to fill and read through setters and getters. alreadyPaidToOthers and advanceAvailable
 * start at zero, and paymentNo and cashBankAccountName start as empty strings, while other
 * references start null. No field is computed here, so any relation between amount,
 * alreadyPaidToOthers, advanceAvailable and paidNow is kept by the callers. Instances can be
 * copied with clone, whose sharing rules decide what a copy may safely change.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Serializable writes the whole object graph, so serialization succeeds only if the runtime list
 * in availablePaymentLink and each of its elements are serializable too.
 */
public class PaymentAvailableEntity implements Cloneable, Serializable {

    private long orgId;
    private String uniqueKeyPayment;
    private Date dateOfPayment;
    private String uniqueKeyFKLedger;
    private String uniqueKeyFKAccount;
    private double amount;
    private double alreadyPaidToOthers = 0d;
    private int crDrType;
    private int transactionType;
    private double advanceAvailable = 0d;
    private double paidNow;
    private int linkType;

    private Date deviceCreateDate;
    private Date serverModifiedDate;
    private String uniqueKeyClient;
    private String paymentNo = "";
    private String cashBankAccountName = "";

    /**
     * Shared by reference with whatever list was passed to setAvailablePaymentLink and, after
     * clone, with the copy as well.
     */
    private List<LinkWithPaymentEntity> availablePaymentLink;

    /**
     * Object.clone makes a shallow field-by-field copy. Numbers and string references are
     * independent afterwards, but the Date objects and the availablePaymentLink list are the same
     * instances in both, so editing the list through the clone also changes it for the original.
     * Because the class implements Cloneable, super.clone does not throw
     * CloneNotSupportedException here.
     */
    public Object clone() throws
            java.lang.CloneNotSupportedException {
        return super.clone();
    }

    public double getAdvanceAvailable() {
        return advanceAvailable;
    }

    public double getAlreadyPaidToOthers() {
        return alreadyPaidToOthers;
    }

    public double getAmount() {
        return amount;
    }

    public List<LinkWithPaymentEntity> getAvailablePaymentLink() {
        return availablePaymentLink;
    }

    public String getCashBankAccountName() {
        return cashBankAccountName;
    }

    public int getCrDrType() {
        return crDrType;
    }

    public Date getDateOfPayment() {
        return dateOfPayment;
    }

    public Date getDeviceCreateDate() {
        return deviceCreateDate;
    }

    public int getLinkType() {
        return linkType;
    }

    public long getOrgId() {
        return orgId;
    }

    public double getPaidNow() {
        return paidNow;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public Date getServerModifiedDate() {
        return serverModifiedDate;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public String getUniqueKeyClient() {
        return uniqueKeyClient;
    }

    public String getUniqueKeyFKAccount() {
        return uniqueKeyFKAccount;
    }

    public String getUniqueKeyFKLedger() {
        return uniqueKeyFKLedger;
    }

    public String getUniqueKeyPayment() {
        return uniqueKeyPayment;
    }

    public void setAdvanceAvailable(double advanceAvailable) {
        this.advanceAvailable = advanceAvailable;
    }

    public void setAlreadyPaidToOthers(double alreadyPaidToOthers) {
        this.alreadyPaidToOthers = alreadyPaidToOthers;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setAvailablePaymentLink(List<LinkWithPaymentEntity> availablePaymentLink) {
        this.availablePaymentLink = availablePaymentLink;
    }

    public void setCashBankAccountName(String cashBankAccountName) {
        this.cashBankAccountName = cashBankAccountName;
    }

    public void setCrDrType(int crDrType) {
        this.crDrType = crDrType;
    }

    public void setDateOfPayment(Date dateOfPayment) {
        this.dateOfPayment = dateOfPayment;
    }

    public void setDeviceCreateDate(Date deviceCreateDate) {
        this.deviceCreateDate = deviceCreateDate;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    /**
     * Stores any value as given, with no comparison against amount or advanceAvailable in this
     * class.
     */
    public void setPaidNow(double paidNow) {
        this.paidNow = paidNow;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public void setServerModifiedDate(Date serverModifiedDate) {
        this.serverModifiedDate = serverModifiedDate;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public void setUniqueKeyClient(String uniqueKeyClient) {
        this.uniqueKeyClient = uniqueKeyClient;
    }

    public void setUniqueKeyFKAccount(String uniqueKeyFKAccount) {
        this.uniqueKeyFKAccount = uniqueKeyFKAccount;
    }

    public void setUniqueKeyFKLedger(String uniqueKeyFKLedger) {
        this.uniqueKeyFKLedger = uniqueKeyFKLedger;
    }

    public void setUniqueKeyPayment(String uniqueKeyPayment) {
        this.uniqueKeyPayment = uniqueKeyPayment;
    }
}
