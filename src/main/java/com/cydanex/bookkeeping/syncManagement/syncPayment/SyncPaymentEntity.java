/*
 * Holds one payment record as it moves between the device and the server during sync, with plain
 * getters and setters and no logic of its own. PaymentController depends on two of its values:
 * getUniqueKeyPayment, to match pulled entries against the ids it asked for, and getRejectedFor,
 * where 0 marks an entry the retry path treats as accepted. The links list and the ledger entity
 * carry related records inside the same object.
 */
package com.cydanex.bookkeeping.syncManagement.syncPayment;

import com.cydanex.bookkeeping.syncManagement.SyncLedger.SyncLedgerEntity;
import com.cydanex.bookkeeping.syncManagement.syncPaymentLink.SyncTransactionLinkWithPaymentEntity;

import java.util.List;

public class SyncPaymentEntity {

    /**
     * Pulled entries are matched to requested ids by this value using String equality, so it must
     * equal the id exactly as it was sent.
     */
    public String getUniqueKeyPayment() {
        return uniqueKeyPayment;
    }

    public void setUniqueKeyPayment(String uniqueKeyPayment) {
        this.uniqueKeyPayment = uniqueKeyPayment;
    }

    private String uniqueKeyPayment ;


    private String uniqueKeyClient;

    private long orgId;

    private String otherUniqueKeyFK;

    private int transactionType;

    private long dateOfPayment;

    private double amount;

    private String receiptNote;

    private int paymentAdjustmentFlag;

    private String uniqueKeyFKAccount;

    private String uniqueKeyFKLedger;

    private String note;

    private int crDrType;

    private int accountType;

    /**
     * The setter stores the caller's list itself, so later changes to that list show up here.
     */
    private List<SyncTransactionLinkWithPaymentEntity> links;

    private boolean rejectedForOrgId;

    /**
     * 0 marks an accepted entry in the retry path; any other value is passed as-is to
     * onServerResponseWhenRejected.
     */
    private int rejectedFor;

    private long serverUpdatedTime;

    private long deviceCreateDate;

    private int issueStatus;

    private int enable;

    /**
     * A nested ledger record travelling with this payment; it is stored by reference, like links.
     */
    private SyncLedgerEntity ledgerEntity;

    private String paymentNo;


    public int getAccountType() {
        return accountType;
    }

    public double getAmount() {
        return amount;
    }

    public int getCrDrType() {
        return crDrType;
    }

    public long getDateOfPayment() {
        return dateOfPayment;
    }

    public long getDeviceCreateDate() {
        return deviceCreateDate;
    }

    public int getEnable() {
        return enable;
    }

    public int getIssueStatus() {
        return issueStatus;
    }

    public SyncLedgerEntity getLedgerEntity() {
        return ledgerEntity;
    }

    public List<SyncTransactionLinkWithPaymentEntity> getLinks() {
        return links;
    }

    public String getNote() {
        return note;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getOtherUniqueKeyFK() {
        return otherUniqueKeyFK;
    }

    public int getPaymentAdjustmentFlag() {
        return paymentAdjustmentFlag;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public String getReceiptNote() {
        return receiptNote;
    }

    public int getRejectedFor() {
        return rejectedFor;
    }

    public long getServerUpdatedTime() {
        return serverUpdatedTime;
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

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCrDrType(int crDrType) {
        this.crDrType = crDrType;
    }

    public void setDateOfPayment(long dateOfPayment) {
        this.dateOfPayment = dateOfPayment;
    }

    public void setDeviceCreateDate(long deviceCreateDate) {
        this.deviceCreateDate = deviceCreateDate;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setIssueStatus(int issueStatus) {
        this.issueStatus = issueStatus;
    }

    public void setLedgerEntity(SyncLedgerEntity ledgerEntity) {
        this.ledgerEntity = ledgerEntity;
    }

    public void setLinks(List<SyncTransactionLinkWithPaymentEntity> links) {
        this.links = links;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setOtherUniqueKeyFK(String otherUniqueKeyFK) {
        this.otherUniqueKeyFK = otherUniqueKeyFK;
    }

    public void setPaymentAdjustmentFlag(int paymentAdjustmentFlag) {
        this.paymentAdjustmentFlag = paymentAdjustmentFlag;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public void setReceiptNote(String receiptNote) {
        this.receiptNote = receiptNote;
    }

    public void setRejectedFor(int rejectedFor) {
        this.rejectedFor = rejectedFor;
    }

    public void setServerUpdatedTime(long serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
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
}
