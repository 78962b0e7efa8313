/*
 * Gathers one purchase return's header values, key strings, line lists and attached objects in one
 * object. Callers fill it through the setters before upload and read it through the getters after
 * a pull. No method computes, checks or copies, so each getter returns exactly what was set or
 * read in, and a returned list is the same list object that was stored. Two fields break the
 * getter-and-setter pairing: links has only a setter and serverUpdatedTime only a getter, so in
 * Java code each moves in one direction only.
 */
package com.cydanex.bookkeeping.syncManagement.syncPurchaseReturn;

import com.cydanex.bookkeeping.syncManagement.SyncLedger.SyncLedgerEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncAttachmentEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncDiscountEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncOtherChargeEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncRoundOffEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncTaxEntity;
import com.cydanex.bookkeeping.syncManagement.syncPaymentLink.SyncTransactionLinkWithPaymentEntity;

import java.util.List;

/**
 * Carries one purchase return in both the upload body and the pull response, so field names and
 * types set what is sent and read. List and object fields stay null until set.
 */
public class SyncPurchaseReturnEntity {
    /**
     * This return's own key; the other key strings further down, named uniqueKeyFK... and
     * uniqueFKPurchaseEntity, are plain strings stored as given.
     */
    private String uniqueKeyPurchaseReturn;
    /**
     * Two format numbers are kept, the return's own and a purchase's; neither is derived from the
     * other.
     */
    private String purchaseReturnFormatNumber;
    private String headerInvoice;
    private String footerInvoice;
    /**
     * Product amount, amount and balance are three separate doubles; none is computed here from
     * the product list, tax list, discount or round-off, so a change to a line does not update
     * them.
     */
    private double productAmount;
    private String notes;
    private double amount;
    private String userCustomFields;
    private double balance;
    /**
     * createDate and deviceCreatedDate are separate longs; setting one leaves the other unchanged,
     * at 0 if it was never set.
     */
    private long createDate;
    /**
     * An int flag stored as given; nothing here ties its value to the discount entity.
     */
    private int discountOnFlag;
    private String purchaseFormatNumber;
    private String termsAndConditions;
    /**
     * Has a getter but no setter, so on an object built in code it stays 0, and it takes a value
     * only when the object is filled field by field from a response.
     */
    private long serverUpdatedTime;
    private long orgId;
    /**
     * enable, issueStatus and rejectedFor are plain ints whose codes are not interpreted anywhere
     * in this class.
     */
    private int enable;
    private String uniqueKeyFKPurchaseReturnAccountKey;
    private String uniqueKeyFKLedger;
    private String uniqueKeyFKClient;
    private String uniqueKeyFKAccount;
    private String uniqueFKPurchaseEntity;
    private int issueStatus;
    private long deviceCreatedDate;
    /**
     * The mapping list and the product list are stored by reference, so adding to the caller's
     * list after calling the setter also changes what this object holds and sends.
     */
    private List<SyncPurchaseReturnMapping> purchaseReturnMappingList;
    private List<SyncPurchaseReturnProductEntity> purchaseReturnProductList;
    /**
     * No getter exists for links; setLinks fills it, and it is then read only when the object is
     * serialised field by field.
     */
    private List<SyncTransactionLinkWithPaymentEntity> links;
    private List<SyncAttachmentEntity> imageAttachments;
    /**
     * Single discount, round-off and ledger objects; each stays null unless it is set or present
     * in the data read in.
     */
    private SyncDiscountEntity discountEntity;
    private List<SyncOtherChargeEntity> otherChargeList;
    private List<SyncTaxEntity> taxList;
    private int rejectedFor;
    private SyncRoundOffEntity roundOffEntity;
    private SyncLedgerEntity ledgerEntity;
    /**
     * Defaults to false and is kept exactly as given.
     */
    private boolean invoiceProductAvailable;

    public String getUniqueKeyPurchaseReturn() {
        return uniqueKeyPurchaseReturn;
    }

    public String getPurchaseReturnFormatNumber() {
        return purchaseReturnFormatNumber;
    }

    public String getHeaderInvoice() {
        return headerInvoice;
    }

    public String getFooterInvoice() {
        return footerInvoice;
    }

    public double getProductAmount() {
        return productAmount;
    }

    public String getNotes() {
        return notes;
    }

    public double getAmount() {
        return amount;
    }

    public String getUserCustomFields() {
        return userCustomFields;
    }

    public double getBalance() {
        return balance;
    }

    public long getCreateDate() {
        return createDate;
    }

    public int getDiscountOnFlag() {
        return discountOnFlag;
    }

    public String getPurchaseFormatNumber() {
        return purchaseFormatNumber;
    }

    public String getTermsAndConditions() {
        return termsAndConditions;
    }

    public long getServerUpdatedTime() {
        return serverUpdatedTime;
    }

    public long getOrgId() {
        return orgId;
    }

    public int getEnable() {
        return enable;
    }

    public String getUniqueKeyFKPurchaseReturnAccountKey() {
        return uniqueKeyFKPurchaseReturnAccountKey;
    }

    public String getUniqueKeyFKLedger() {
        return uniqueKeyFKLedger;
    }

    public String getUniqueKeyFKClient() {
        return uniqueKeyFKClient;
    }

    public String getUniqueKeyFKAccount() {
        return uniqueKeyFKAccount;
    }

    public String getUniqueFKPurchaseEntity() {
        return uniqueFKPurchaseEntity;
    }

    public int getIssueStatus() {
        return issueStatus;
    }

    public long getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public List<SyncPurchaseReturnMapping> getPurchaseReturnMappingList() {
        return purchaseReturnMappingList;
    }

    public List<SyncPurchaseReturnProductEntity> getPurchaseReturnProductList() {
        return purchaseReturnProductList;
    }

    public List<SyncAttachmentEntity> getImageAttachments() {
        return imageAttachments;
    }

    public SyncDiscountEntity getDiscountEntity() {
        return discountEntity;
    }

    public List<SyncOtherChargeEntity> getOtherChargeList() {
        return otherChargeList;
    }

    public List<SyncTaxEntity> getTaxList() {
        return taxList;
    }

    public int getRejectedFor() {
        return rejectedFor;
    }

    public SyncRoundOffEntity getRoundOffEntity() {
        return roundOffEntity;
    }

    public SyncLedgerEntity getLedgerEntity() {
        return ledgerEntity;
    }

    public boolean isInvoiceProductAvailable() {
        return invoiceProductAvailable;
    }

    public void setUniqueKeyPurchaseReturn(String uniqueKeyPurchaseReturn) {
        this.uniqueKeyPurchaseReturn = uniqueKeyPurchaseReturn;
    }

    public void setPurchaseReturnFormatNumber(String purchaseReturnFormatNumber) {
        this.purchaseReturnFormatNumber = purchaseReturnFormatNumber;
    }

    public void setHeaderInvoice(String headerInvoice) {
        this.headerInvoice = headerInvoice;
    }

    public void setFooterInvoice(String footerInvoice) {
        this.footerInvoice = footerInvoice;
    }

    public void setProductAmount(double productAmount) {
        this.productAmount = productAmount;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setUserCustomFields(String userCustomFields) {
        this.userCustomFields = userCustomFields;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setDiscountOnFlag(int discountOnFlag) {
        this.discountOnFlag = discountOnFlag;
    }

    public void setPurchaseFormatNumber(String purchaseFormatNumber) {
        this.purchaseFormatNumber = purchaseFormatNumber;
    }

    public void setTermsAndConditions(String termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setUniqueKeyFKPurchaseReturnAccountKey(String uniqueKeyFKPurchaseReturnAccountKey) {
        this.uniqueKeyFKPurchaseReturnAccountKey = uniqueKeyFKPurchaseReturnAccountKey;
    }

    public void setUniqueKeyFKLedger(String uniqueKeyFKLedger) {
        this.uniqueKeyFKLedger = uniqueKeyFKLedger;
    }

    public void setUniqueKeyFKClient(String uniqueKeyFKClient) {
        this.uniqueKeyFKClient = uniqueKeyFKClient;
    }

    public void setUniqueKeyFKAccount(String uniqueKeyFKAccount) {
        this.uniqueKeyFKAccount = uniqueKeyFKAccount;
    }

    public void setUniqueFKPurchaseEntity(String uniqueFKPurchaseEntity) {
        this.uniqueFKPurchaseEntity = uniqueFKPurchaseEntity;
    }

    public void setIssueStatus(int issueStatus) {
        this.issueStatus = issueStatus;
    }

    public void setDeviceCreatedDate(long deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    /**
     * Replaces the whole mapping list rather than merging with the previous one; passing null
     * clears it.
     */
    public void setPurchaseReturnMappingList(List<SyncPurchaseReturnMapping> purchaseReturnMappingList) {
        this.purchaseReturnMappingList = purchaseReturnMappingList;
    }

    public void setPurchaseReturnProductList(List<SyncPurchaseReturnProductEntity> purchaseReturnProductList) {
        this.purchaseReturnProductList = purchaseReturnProductList;
    }

    /**
     * Stores the list reference as passed; there is no matching getter.
     */
    public void setLinks(List<SyncTransactionLinkWithPaymentEntity> links) {
        this.links = links;
    }

    public void setImageAttachments(List<SyncAttachmentEntity> imageAttachments) {
        this.imageAttachments = imageAttachments;
    }

    public void setDiscountEntity(SyncDiscountEntity discountEntity) {
        this.discountEntity = discountEntity;
    }

    public void setOtherChargeList(List<SyncOtherChargeEntity> otherChargeList) {
        this.otherChargeList = otherChargeList;
    }

    public void setTaxList(List<SyncTaxEntity> taxList) {
        this.taxList = taxList;
    }

    public void setRejectedFor(int rejectedFor) {
        this.rejectedFor = rejectedFor;
    }

    public void setRoundOffEntity(SyncRoundOffEntity roundOffEntity) {
        this.roundOffEntity = roundOffEntity;
    }

    /**
     * Sets only the ledger object; uniqueKeyFKLedger is a separate field and is not updated from
     * it.
     */
    public void setLedgerEntity(SyncLedgerEntity ledgerEntity) {
        this.ledgerEntity = ledgerEntity;
    }

    public void setInvoiceProductAvailable(boolean invoiceProductAvailable) {
        this.invoiceProductAvailable = invoiceProductAvailable;
    }
}
