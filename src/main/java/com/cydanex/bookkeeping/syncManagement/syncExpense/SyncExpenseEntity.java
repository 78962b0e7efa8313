/*
 * Holds one expense record for sync as a plain mutable bean. Each private field is reached only
 * through a matching getter and setter, with no validation, defaults or derived values. Beside
 * amounts, timestamps and string keys, it carries lists of child rows, taxes, payment links and
 * image attachments, plus one ledger object. Unlike SyncFundTransferEntity it does not implement
 * Serializable, so writing it with Java serialization would throw NotSerializableException.
 */
package com.cydanex.bookkeeping.syncManagement.syncExpense;

import com.cydanex.bookkeeping.syncManagement.SyncLedger.SyncLedgerEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncAttachmentEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncTaxEntity;
import com.cydanex.bookkeeping.syncManagement.syncPaymentLink.SyncTransactionLinkWithPaymentEntity;

import java.util.List;

public class SyncExpenseEntity {
    /**
     * The three amounts are stored independently. Nothing here keeps amount, balance and
     * grossAmount consistent with each other or with the child and tax lists, so whoever fills the
     * entity must set all of them.
     */
    private double amount;
    private double balance;
    /**
     * createDate and deviceCreateDate are separate longs with no conversion or fallback between
     * them. Each stays 0 until its own setter runs.
     */
    private long createDate;
    private long deviceCreateDate;
    private int enable;
    /**
     * The list fields start as null, not empty. Readers must null-check before iterating when the
     * setter was never called.
     */
    private List<SyncExpenseChildEntity> expenseChildList;
    private String expenseFormatNo;
    private double grossAmount;
    private int issueStatus;
    private List<SyncTaxEntity> taxList;
    /**
     * The nested ledger object and the uniqueKeyFkLedgerEntity string are set separately, and this
     * class does not keep them in agreement.
     */
    private SyncLedgerEntity ledgerEntity;
    private long orgId;
    private int rejectedFor;
    private List<SyncTransactionLinkWithPaymentEntity> links;
    private String narration;
    private long serverUpdatedTime;
    private List<SyncAttachmentEntity> imageAttachments;
    private String uniqueKeyClientEntity;
    private String uniqueKeyExpensesEntity;
    private String uniqueKeyFkLedgerEntity;
    private String paymentType;

    public double getAmount() {
        return amount;
    }

    public double getBalance() {
        return balance;
    }

    public long getCreateDate() {
        return createDate;
    }

    public long getDeviceCreateDate() {
        return deviceCreateDate;
    }

    public int getEnable() {
        return enable;
    }

    /**
     * Returns the stored list itself, so changes a caller makes through it show up in this entity.
     */
    public List<SyncExpenseChildEntity> getExpenseChildList() {
        return expenseChildList;
    }

    public String getExpenseFormatNo() {
        return expenseFormatNo;
    }

    public double getGrossAmount() {
        return grossAmount;
    }

    public List<SyncAttachmentEntity> getImageAttachments() {
        return imageAttachments;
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

    public String getNarration() {
        return narration;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public int getRejectedFor() {
        return rejectedFor;
    }

    public long getServerUpdatedTime() {
        return serverUpdatedTime;
    }

    public List<SyncTaxEntity> getTaxList() {
        return taxList;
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

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setDeviceCreateDate(long deviceCreateDate) {
        this.deviceCreateDate = deviceCreateDate;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    /**
     * Keeps the reference passed in rather than a copy, as every list setter here does.
     */
    public void setExpenseChildList(List<SyncExpenseChildEntity> expenseChildList) {
        this.expenseChildList = expenseChildList;
    }

    public void setExpenseFormatNo(String expenseFormatNo) {
        this.expenseFormatNo = expenseFormatNo;
    }

    public void setGrossAmount(double grossAmount) {
        this.grossAmount = grossAmount;
    }

    public void setImageAttachments(List<SyncAttachmentEntity> imageAttachments) {
        this.imageAttachments = imageAttachments;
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

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setRejectedFor(int rejectedFor) {
        this.rejectedFor = rejectedFor;
    }

    public void setServerUpdatedTime(long serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
    }

    public void setTaxList(List<SyncTaxEntity> taxList) {
        this.taxList = taxList;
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
