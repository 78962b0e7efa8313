/*
 * Holds one purchase record as a mutable set of fields, each with a getter and a setter. Besides
 * scalar values it carries nested objects for the discount, round-off and ledger, and lists for
 * attachments, product lines, other charges, taxes and payment links. No method computes, checks
 * or connects values: each setter stores its argument as given and each getter returns the stored
 * field directly. Callers therefore keep fields such as amount, productAmount and balance
 * consistent themselves, and may call the methods in any order.
 */
package com.cydanex.bookkeeping.syncManagement.syncPurchase;

import com.cydanex.bookkeeping.syncManagement.SyncLedger.SyncLedgerEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncAttachmentEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncDiscountEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncInvoiceProductEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncOtherChargeEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncRoundOffEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncTaxEntity;
import com.cydanex.bookkeeping.syncManagement.syncPaymentLink.SyncTransactionLinkWithPaymentEntity;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so an instance starts empty and is filled one
 * setter at a time. Until set, numbers read 0, invoiceGenerated reads false, and every string,
 * list and nested object reads null.
 */
public class SyncPurchaseEntity {
    /**
     * serverUpdatedTime, deviceCreateDate, createDate and dueDate are plain longs with no unit or
     * time zone applied here, so readers get back exactly the value a caller wrote.
     */
    private long serverUpdatedTime;
    private long orgId;
    private long deviceCreateDate;
    /**
     * The uniqueKey strings are opaque text. Nothing in this class checks that they are non-null,
     * or relates them to each other or to the nested objects.
     */
    private String uniqueKeyFKClient;
    private String uniqueKeyFKAccount;
    private String uniqueKeyFKLedger;
    private String uniqueKeyTransactionFKAccountKey;
    private long createDate;
    private long dueDate;
    /**
     * dueDateFlag, taxOnFlag, discountOnFlag, taxType, enable, issueStatus and rejectedFor are raw
     * ints with no range check, so any int value round-trips unchanged.
     */
    private int dueDateFlag;
    private String purchaseNo;
    private String refNo;
    private int taxOnFlag;
    private int discountOnFlag;
    private int taxType;
    private int enable;
    /**
     * amount, productAmount and balance are doubles, so totals built from them carry binary
     * rounding; for example 0.1 + 0.2 gives 0.30000000000000004. None is derived from another, so
     * updating one leaves the others as they were.
     */
    private double amount;
    /**
     * Follows the is-prefix getter form for booleans and reads false until
     * setInvoiceGenerated(true) is called.
     */
    private boolean invoiceGenerated;
    private double productAmount;

    private String uniqueKeyPurchase;
    /**
     * These lists stay null until set and are never replaced with empty lists, so readers must
     * handle both null and empty.
     */
    private List<SyncAttachmentEntity> imageAttachments;
    private List<SyncInvoiceProductEntity> purchaseProductList;
    private List<SyncOtherChargeEntity> otherChargeList;
    /**
     * The discount and round-off are single objects rather than lists, so a purchase holds at most
     * one of each; null means none was set.
     */
    private SyncDiscountEntity discountEntity;
    private List<SyncTaxEntity> taxList;
    private SyncRoundOffEntity roundOffEntity;
    private String headerInvoice;
    private String footerInvoice;
    private String termAndCondition;
    private String notes;
    private double balance;
    private int issueStatus;
    /**
     * ledgerEntity is a full nested object alongside the uniqueKeyFKLedger string, and the two are
     * set independently.
     */
    private SyncLedgerEntity ledgerEntity;
    private List<SyncTransactionLinkWithPaymentEntity> links;
    private String userCustomFields;
    private int rejectedFor;

    public long getServerUpdatedTime() {
        return serverUpdatedTime;
    }

    public long getOrgId() {
        return orgId;
    }

    public long getDeviceCreateDate() {
        return deviceCreateDate;
    }

    public String getUniqueKeyFKClient() {
        return uniqueKeyFKClient;
    }

    public String getUniqueKeyFKAccount() {
        return uniqueKeyFKAccount;
    }

    public String getUniqueKeyFKLedger() {
        return uniqueKeyFKLedger;
    }

    public String getUniqueKeyTransactionFKAccountKey() {
        return uniqueKeyTransactionFKAccountKey;
    }

    public long getCreateDate() {
        return createDate;
    }

    public long getDueDate() {
        return dueDate;
    }

    public int getDueDateFlag() {
        return dueDateFlag;
    }

    public String getPurchaseNo() {
        return purchaseNo;
    }

    public String getRefNo() {
        return refNo;
    }

    public int getTaxOnFlag() {
        return taxOnFlag;
    }

    public int getDiscountOnFlag() {
        return discountOnFlag;
    }

    public int getTaxType() {
        return taxType;
    }

    public int getEnable() {
        return enable;
    }

    public double getAmount() {
        return amount;
    }

    public String getUniqueKeyPurchase() {
        return uniqueKeyPurchase;
    }

    public List<SyncAttachmentEntity> getImageAttachments() {
        // Returns the stored list itself, not a copy, so adding to or removing from the result
        // changes this entity. The same holds for every list getter in the class.
        return imageAttachments;
    }

    public List<SyncInvoiceProductEntity> getPurchaseProductList() {
        return purchaseProductList;
    }

    public List<SyncOtherChargeEntity> getOtherChargeList() {
        return otherChargeList;
    }

    public SyncDiscountEntity getDiscountEntity() {
        return discountEntity;
    }

    public List<SyncTaxEntity> getTaxList() {
        return taxList;
    }

    public SyncRoundOffEntity getRoundOffEntity() {
        return roundOffEntity;
    }

    /**
     * Named with the is-prefix, unlike the other getters, because the field is a boolean.
     */
    public boolean isInvoiceGenerated() {
        return invoiceGenerated;
    }

    public String getHeaderInvoice() {
        return headerInvoice;
    }

    public String getFooterInvoice() {
        return footerInvoice;
    }

    public String getTermAndCondition() {
        return termAndCondition;
    }

    public String getNotes() {
        return notes;
    }

    public double getProductAmount() {
        return productAmount;
    }

    public double getBalance() {
        return balance;
    }

    public int getIssueStatus() {
        return issueStatus;
    }

    public SyncLedgerEntity getLedgerEntity() {
        return ledgerEntity;
    }

    /**
     * Returns the stored links list by reference, or null if setLinks was never called.
     */
    public List<SyncTransactionLinkWithPaymentEntity> getLinks() {
        return links;
    }

    public String getUserCustomFields() {
        return userCustomFields;
    }

    public int getRejectedFor() {
        return rejectedFor;
    }

    public void setServerUpdatedTime(long serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setDeviceCreateDate(long deviceCreateDate) {
        this.deviceCreateDate = deviceCreateDate;
    }

    public void setUniqueKeyFKClient(String uniqueKeyFKClient) {
        this.uniqueKeyFKClient = uniqueKeyFKClient;
    }

    public void setUniqueKeyFKAccount(String uniqueKeyFKAccount) {
        this.uniqueKeyFKAccount = uniqueKeyFKAccount;
    }

    public void setUniqueKeyFKLedger(String uniqueKeyFKLedger) {
        this.uniqueKeyFKLedger = uniqueKeyFKLedger;
    }

    public void setUniqueKeyTransactionFKAccountKey(String uniqueKeyTransactionFKAccountKey) {
        this.uniqueKeyTransactionFKAccountKey = uniqueKeyTransactionFKAccountKey;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setDueDate(long dueDate) {
        this.dueDate = dueDate;
    }

    public void setDueDateFlag(int dueDateFlag) {
        this.dueDateFlag = dueDateFlag;
    }

    public void setPurchaseNo(String purchaseNo) {
        this.purchaseNo = purchaseNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public void setTaxOnFlag(int taxOnFlag) {
        this.taxOnFlag = taxOnFlag;
    }

    public void setDiscountOnFlag(int discountOnFlag) {
        this.discountOnFlag = discountOnFlag;
    }

    public void setTaxType(int taxType) {
        this.taxType = taxType;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setUniqueKeyPurchase(String uniqueKeyPurchase) {
        this.uniqueKeyPurchase = uniqueKeyPurchase;
    }

    public void setImageAttachments(List<SyncAttachmentEntity> imageAttachments) {
        // Keeps the caller's list reference, so later changes the caller makes to that list show
        // through the getter. Every list setter here behaves the same way.
        this.imageAttachments = imageAttachments;
    }

    public void setPurchaseProductList(List<SyncInvoiceProductEntity> purchaseProductList) {
        this.purchaseProductList = purchaseProductList;
    }

    public void setOtherChargeList(List<SyncOtherChargeEntity> otherChargeList) {
        this.otherChargeList = otherChargeList;
    }

    public void setDiscountEntity(SyncDiscountEntity discountEntity) {
        // Passing null clears any discount previously stored.
        this.discountEntity = discountEntity;
    }

    public void setTaxList(List<SyncTaxEntity> taxList) {
        this.taxList = taxList;
    }

    public void setRoundOffEntity(SyncRoundOffEntity roundOffEntity) {
        this.roundOffEntity = roundOffEntity;
    }

    public void setInvoiceGenerated(boolean invoiceGenerated) {
        // This is the only boolean setter.
        this.invoiceGenerated = invoiceGenerated;
    }

    public void setHeaderInvoice(String headerInvoice) {
        this.headerInvoice = headerInvoice;
    }

    public void setFooterInvoice(String footerInvoice) {
        this.footerInvoice = footerInvoice;
    }

    public void setTermAndCondition(String termAndCondition) {
        this.termAndCondition = termAndCondition;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setProductAmount(double productAmount) {
        this.productAmount = productAmount;
    }

    public void setBalance(double balance) {
        // Does not read or adjust amount or productAmount, so the caller must keep balance
        // consistent with them.
        this.balance = balance;
    }

    public void setIssueStatus(int issueStatus) {
        // Accepts any int; no set of allowed status values is enforced here.
        this.issueStatus = issueStatus;
    }

    public void setLedgerEntity(SyncLedgerEntity ledgerEntity) {
        // Replaces the nested ledger object without touching uniqueKeyFKLedger, so the two can
        // disagree if only one is updated.
        this.ledgerEntity = ledgerEntity;
    }

    public void setLinks(List<SyncTransactionLinkWithPaymentEntity> links) {
        this.links = links;
    }

    public void setUserCustomFields(String userCustomFields) {
        // Stored as a single string; no parsing or format check happens here.
        this.userCustomFields = userCustomFields;
    }

    public void setRejectedFor(int rejectedFor) {
        // Like the other int setters, this stores the value without validation.
        this.rejectedFor = rejectedFor;
    }
}
