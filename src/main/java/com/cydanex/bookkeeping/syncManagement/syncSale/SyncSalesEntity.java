/*
 * Holds one sale record as the sync code sends and receives it, as private fields each with a
 * getter and setter and no validation or other logic. SaleController reads rejectedFor to decide
 * whether a retried sale was accepted, and uniqueKeySales to match pulled sales to the keys it
 * requested. Nested lists and objects are stored and returned by reference. Two accessor pairs
 * share the discountEntity field.
 */
package com.cydanex.bookkeeping.syncManagement.syncSale;

import com.cydanex.bookkeeping.syncManagement.SyncLedger.SyncLedgerEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncAttachmentEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncDiscountEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncInvoiceProductEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncOtherChargeEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncRoundOffEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncTaxEntity;
import com.cydanex.bookkeeping.syncManagement.syncPaymentLink.SyncTransactionLinkWithPaymentEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable with no serialVersionUID, so Java derives one from the class shape, and
 * adding or removing a field makes older serialized copies unreadable. Any non-null nested object
 * must also be Serializable for writing to succeed.
 */
public class SyncSalesEntity implements Serializable {

    /**
     * enable, discountOnFlag, dueDateFlag and issueStatus are plain ints that read 0 until set; no
     * range is enforced here.
     */
    private int enable;
    private int discountOnFlag;
    /**
     * Reads 0 until set, and SaleController's retry path treats 0 as accepted, so an entry whose
     * value was never set counts as a success.
     */
    private int rejectedFor;
    private long deviceCreatedDate;
    /**
     * serverUpdatedTime, deviceCreatedDate, createDate, dueDate and poDate are longs that read 0
     * until set; this class neither converts nor compares them.
     */
    private long serverUpdatedTime;
    private String footerInvoice;
    private String notes;
    private String headerInvoice;
    /**
     * pullSaleData matches this against requested keys with List.remove, which compares by equals,
     * so it must be the identical string to clear a key from the retry list.
     */
    private String uniqueKeySales;
    private String uniqueKeyFKAccount;
    private String uniqueFKEstimate;
    private String salesFormatNumber;
    private String poNumber;
    /**
     * Gson, used in SaleController to log payloads, names JSON keys after fields rather than
     * accessors, so that output carries this field as isFromPOSMode.
     */
    private boolean isFromPOSMode;
    private String uniqueKeyFKClient;
    private long createDate;
    private int dueDateFlag;
    /**
     * amount, balance and productAmount are doubles, so decimal values are held as binary
     * approximations; nothing here checks how they relate.
     */
    private double balance;
    private String uniqueKeyFKSaleAccountKey;
    private double amount;
    private String uniqueKeyFKLedger;
    private String termsAndConditions;
    private double productAmount;
    private long dueDate;
    private long poDate;
    /**
     * Held as one string, as is userCustomFields; this class does not parse any structure inside
     * it.
     */
    private String sriLankaInvoiceDetails;
    /**
     * Reads false until set, like isFromPOSMode.
     */
    private boolean invoiceGenerated;
    private String userCustomFields;
    /**
     * Nested lists and objects stay null until a setter runs, so callers must check before
     * iterating them.
     */
    private List<SyncInvoiceProductEntity> saleProductList;
    private List<SyncOtherChargeEntity> otherChargeList;
    private List<SyncTaxEntity> taxList;
    private SyncRoundOffEntity roundOffEntity;
    private SyncDiscountEntity discountEntity;
    private List<SyncTransactionLinkWithPaymentEntity> links;
    /**
     * Reads 0 until set.
     */
    private long organizationId;
    private int issueStatus;
    private String invoiceRefNo;
    private List<SyncAttachmentEntity> imageAttachments;
    private SyncLedgerEntity ledgerEntity;


    public double getAmount() {
        return amount;
    }

    public double getBalance() {
        return balance;
    }

    public long getCreateDate() {
        return createDate;
    }

    public long getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    /**
     * Reads the same field as getSyncDiscountEntity.
     */
    public SyncDiscountEntity getDiscountEntity() {
        return discountEntity;
    }

    public int getDiscountOnFlag() {
        return discountOnFlag;
    }

    public long getDueDate() {
        return dueDate;
    }

    public int getDueDateFlag() {
        return dueDateFlag;
    }

    public int getEnable() {
        return enable;
    }

    public String getFooterInvoice() {
        return footerInvoice;
    }

    public String getHeaderInvoice() {
        return headerInvoice;
    }

    /**
     * Returns the stored list itself, so changes made through the result alter this entity; every
     * list getter here behaves the same way.
     */
    public List<SyncAttachmentEntity> getImageAttachments() {
        return imageAttachments;
    }

    public String getInvoiceRefNo() {
        return invoiceRefNo;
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

    public String getNotes() {
        return notes;
    }

    public long getOrganizationId() {
        return organizationId;
    }

    public List<SyncOtherChargeEntity> getOtherChargeList() {
        return otherChargeList;
    }

    public long getPoDate() {
        return poDate;
    }

    public String getPoNumber() {
        return poNumber;
    }

    public double getProductAmount() {
        return productAmount;
    }

    /**
     * Read by SaleController for each sale in a retry reply to choose between the accepted and
     * rejected callbacks.
     */
    public int getRejectedFor() {
        return rejectedFor;
    }

    public SyncRoundOffEntity getRoundOffEntity() {
        return roundOffEntity;
    }

    public List<SyncInvoiceProductEntity> getSaleProductList() {
        return saleProductList;
    }

    public String getSalesFormatNumber() {
        return salesFormatNumber;
    }

    public long getServerUpdatedTime() {
        return serverUpdatedTime;
    }

    public String getSriLankaInvoiceDetails() {
        return sriLankaInvoiceDetails;
    }

    /**
     * Alias of getDiscountEntity; both read discountEntity.
     */
    public SyncDiscountEntity getSyncDiscountEntity() {
        return discountEntity;
    }

    public List<SyncTaxEntity> getTaxList() {
        return taxList;
    }

    public String getTermsAndConditions() {
        return termsAndConditions;
    }

    public String getUniqueFKEstimate() {
        return uniqueFKEstimate;
    }

    public String getUniqueKeyFKAccount() {
        return uniqueKeyFKAccount;
    }

    public String getUniqueKeyFKClient() {
        return uniqueKeyFKClient;
    }

    public String getUniqueKeyFKLedger() {
        return uniqueKeyFKLedger;
    }

    public String getUniqueKeyFKSaleAccountKey() {
        return uniqueKeyFKSaleAccountKey;
    }

    /**
     * pullSaleData uses this value to remove a returned sale's key from the group of keys it
     * requested.
     */
    public String getUniqueKeySales() {
        return uniqueKeySales;
    }

    public String getUserCustomFields() {
        return userCustomFields;
    }

    public boolean isFromPOSMode() {
        return isFromPOSMode;
    }

    public boolean isInvoiceGenerated() {
        return invoiceGenerated;
    }

    /**
     * Setters store the value as given, with no null, range or copy handling.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setDeviceCreatedDate(long deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    /**
     * Shares discountEntity with setSyncDiscountEntity, so whichever setter runs last decides the
     * value.
     */
    public void setDiscountEntity(SyncDiscountEntity discountEntity) {
        this.discountEntity = discountEntity;
    }

    public void setDiscountOnFlag(int discountOnFlag) {
        this.discountOnFlag = discountOnFlag;
    }

    public void setDueDate(long dueDate) {
        this.dueDate = dueDate;
    }

    public void setDueDateFlag(int dueDateFlag) {
        this.dueDateFlag = dueDateFlag;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setFooterInvoice(String footerInvoice) {
        this.footerInvoice = footerInvoice;
    }

    /**
     * Writes isFromPOSMode, which is read back through isFromPOSMode().
     */
    public void setFromPOSMode(boolean fromPOSMode) {
        isFromPOSMode = fromPOSMode;
    }

    public void setHeaderInvoice(String headerInvoice) {
        this.headerInvoice = headerInvoice;
    }

    public void setImageAttachments(List<SyncAttachmentEntity> imageAttachments) {
        this.imageAttachments = imageAttachments;
    }

    public void setInvoiceGenerated(boolean invoiceGenerated) {
        this.invoiceGenerated = invoiceGenerated;
    }

    public void setInvoiceRefNo(String invoiceRefNo) {
        this.invoiceRefNo = invoiceRefNo;
    }

    public void setIssueStatus(int issueStatus) {
        this.issueStatus = issueStatus;
    }

    public void setLedgerEntity(SyncLedgerEntity ledgerEntity) {
        this.ledgerEntity = ledgerEntity;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getLinks; the
     * other list setters behave the same way.
     */
    public void setLinks(List<SyncTransactionLinkWithPaymentEntity> links) {
        this.links = links;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public void setOtherChargeList(List<SyncOtherChargeEntity> otherChargeList) {
        this.otherChargeList = otherChargeList;
    }

    public void setPoDate(long poDate) {
        this.poDate = poDate;
    }

    public void setPoNumber(String poNumber) {
        this.poNumber = poNumber;
    }

    public void setProductAmount(double productAmount) {
        this.productAmount = productAmount;
    }

    /**
     * The value set here decides which callback branch postRetrySyncSaleCall takes for this sale.
     */
    public void setRejectedFor(int rejectedFor) {
        this.rejectedFor = rejectedFor;
    }

    public void setRoundOffEntity(SyncRoundOffEntity roundOffEntity) {
        this.roundOffEntity = roundOffEntity;
    }

    public void setSaleProductList(List<SyncInvoiceProductEntity> saleProductList) {
        this.saleProductList = saleProductList;
    }

    public void setSalesFormatNumber(String salesFormatNumber) {
        this.salesFormatNumber = salesFormatNumber;
    }

    public void setServerUpdatedTime(long serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
    }

    public void setSriLankaInvoiceDetails(String sriLankaInvoiceDetails) {
        this.sriLankaInvoiceDetails = sriLankaInvoiceDetails;
    }

    /**
     * Alias of setDiscountEntity.
     */
    public void setSyncDiscountEntity(SyncDiscountEntity discountEntity) {
        this.discountEntity = discountEntity;
    }

    public void setTaxList(List<SyncTaxEntity> taxList) {
        this.taxList = taxList;
    }

    public void setTermsAndConditions(String termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }

    public void setUniqueFKEstimate(String uniqueFKEstimate) {
        this.uniqueFKEstimate = uniqueFKEstimate;
    }

    public void setUniqueKeyFKAccount(String uniqueKeyFKAccount) {
        this.uniqueKeyFKAccount = uniqueKeyFKAccount;
    }

    public void setUniqueKeyFKClient(String uniqueKeyFKClient) {
        this.uniqueKeyFKClient = uniqueKeyFKClient;
    }

    public void setUniqueKeyFKLedger(String uniqueKeyFKLedger) {
        this.uniqueKeyFKLedger = uniqueKeyFKLedger;
    }

    public void setUniqueKeyFKSaleAccountKey(String uniqueKeyFKSaleAccountKey) {
        this.uniqueKeyFKSaleAccountKey = uniqueKeyFKSaleAccountKey;
    }

    public void setUniqueKeySales(String uniqueKeySales) {
        this.uniqueKeySales = uniqueKeySales;
    }

    /**
     * Like the other string setters, this keeps a null or empty value unchanged.
     */
    public void setUserCustomFields(String userCustomFields) {
        this.userCustomFields = userCustomFields;
    }
}
