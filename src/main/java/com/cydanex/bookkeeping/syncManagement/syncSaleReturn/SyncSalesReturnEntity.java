/*
 * Holds one sale return as sent to and received from the sync server: header text, amounts, dates,
 * organisation and foreign keys, nested lists of products, mappings, payment links, attachments,
 * other charges and taxes, plus single discount, round-off and ledger objects.
 * SaleReturnController puts lists of it into upload models, reads them from server replies,
 * matches pulled records by getUniqueKeySalesReturn and checks getRejectedFor on retry replies. It
 * holds no logic beyond getters and setters, and with no constructor every field starts at Java's
 * default: null for strings, lists and objects, 0 for numbers and false for the boolean.
 */
package com.cydanex.bookkeeping.syncManagement.syncSaleReturn;

import com.cydanex.bookkeeping.syncManagement.SyncLedger.SyncLedgerEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncAttachmentEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncDiscountEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncOtherChargeEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncRoundOffEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncTaxEntity;
import com.cydanex.bookkeeping.syncManagement.syncPaymentLink.SyncTransactionLinkWithPaymentEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-null field, nested lists and objects included, so their
 * element types must be serializable as well or writing throws NotSerializableException.
 */
public class SyncSalesReturnEntity implements Serializable {
    /**
     * Identity key of the return; a pull removes requested keys equal to this value, so it must
     * equal the requested key string for the record to count as received instead of being asked
     * for again.
     */
    private String uniqueKeySalesReturn;
    private String salesReturnFormatNumber;
    private String headerInvoice;
    private String footerInvoice;
    private double productAmount;
    private String notes;
    private double amount;
    private String userCustomFields;
    private double balance;
    /**
     * createDate, serverUpdatedTime and deviceCreatedDate are plain long values that this class
     * neither converts nor checks.
     */
    private long createDate;
    private int discountOnFlag;
    private String salesFormatNumber;
    /**
     * termsAndConditions and termAndCondition are separate fields with their own accessors;
     * setting one leaves the other unchanged.
     */
    private String termsAndConditions;
    private String termAndCondition;
    private long serverUpdatedTime;
    private long organizationId;
    private int enable;
    private String uniqueKeyFKSaleReturnAccountKey;
    private String uniqueKeyFKLedger;
    private String uniqueKeyFKClient;

    private String uniqueKeyFKAccount;

    private String uniqueFKSaleEntity;
    private int issueStatus;
    private long deviceCreatedDate;

    /**
     * List fields are stored and returned without copying, so changes made through a getter's
     * result show up in this object.
     */
    private List<SyncSalesReturnMapping> saleReturnMappingList;
    private List<SyncSaleReturnProductEntity> saleReturnProductList;
    private List<SyncTransactionLinkWithPaymentEntity> links;
    private List<SyncAttachmentEntity> imageAttachments;
    /**
     * discountEntity, roundOffEntity and ledgerEntity are single nested objects, not lists, and
     * stay null unless set.
     */
    private SyncDiscountEntity discountEntity;
    private List<SyncOtherChargeEntity> otherChargeList;
    private List<SyncTaxEntity> taxList;
    /**
     * Read from retry replies: SaleReturnController treats 0 as accepted and passes any other
     * value to onServerResponseWhenRejected for a keyed retry.
     */
    private int rejectedFor;
    private SyncRoundOffEntity roundOffEntity;
    private SyncLedgerEntity ledgerEntity;

    /**
     * Stays false until setInvoiceProductAvailable is called.
     */
    private boolean invoiceProductAvailable;

    /**
     * Getters return fields as stored; amount, productAmount and balance are independent doubles
     * that this class never recomputes from the product list, taxes or charges.
     */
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

    public SyncDiscountEntity getDiscountEntity() {
        return discountEntity;
    }

    public int getDiscountOnFlag() {
        return discountOnFlag;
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

    public String getNotes() {
        return notes;
    }

    public long getOrganizationId() {
        return organizationId;
    }

    public List<SyncOtherChargeEntity> getOtherChargeList() {
        return otherChargeList;
    }

    public double getProductAmount() {
        return productAmount;
    }

    public int getRejectedFor() {
        return rejectedFor;
    }

    public SyncRoundOffEntity getRoundOffEntity() {
        return roundOffEntity;
    }

    public List<SyncSalesReturnMapping> getSaleReturnMappingList() {
        return saleReturnMappingList;
    }

    public List<SyncSaleReturnProductEntity> getSaleReturnProductList() {
        return saleReturnProductList;
    }

    public String getSalesFormatNumber() {
        return salesFormatNumber;
    }

   public String getSalesReturnFormatNumber() {
        return salesReturnFormatNumber;
    }

    public long getServerUpdatedTime() {
        return serverUpdatedTime;
    }

    public List<SyncTaxEntity> getTaxList() {
        return taxList;
    }

    public String getTermAndCondition() {
        return termAndCondition;
    }

    public String getTermsAndConditions() {
        return termsAndConditions;
    }

    public String getUniqueFKSaleEntity() {
        return uniqueFKSaleEntity;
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

    public String getUniqueKeyFKSaleReturnAccountKey() {
        return uniqueKeyFKSaleReturnAccountKey;
    }

    public String getUniqueKeySalesReturn() {
        return uniqueKeySalesReturn;
    }

    public String getUserCustomFields() {
        return userCustomFields;
    }

    public boolean isInvoiceProductAvailable() {
        return invoiceProductAvailable;
    }

    /**
     * Setters assign directly with no validation, so negative amounts, null lists and duplicate
     * keys are all kept as given.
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

    public void setDiscountEntity(SyncDiscountEntity discountEntity) {
        this.discountEntity = discountEntity;
    }

    public void setDiscountOnFlag(int discountOnFlag) {
        this.discountOnFlag = discountOnFlag;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setFooterInvoice(String footerInvoice) {
        this.footerInvoice = footerInvoice;
    }

    public void setHeaderInvoice(String headerInvoice) {
        this.headerInvoice = headerInvoice;
    }

    public void setImageAttachments(List<SyncAttachmentEntity> imageAttachments) {
        this.imageAttachments = imageAttachments;
    }

    public void setInvoiceProductAvailable(boolean invoiceProductAvailable) {
        this.invoiceProductAvailable = invoiceProductAvailable;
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

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public void setOtherChargeList(List<SyncOtherChargeEntity> otherChargeList) {
        this.otherChargeList = otherChargeList;
    }

    public void setProductAmount(double productAmount) {
        this.productAmount = productAmount;
    }

    /**
     * SaleReturnController only reads this value; it never calls this setter.
     */
    public void setRejectedFor(int rejectedFor) {
        this.rejectedFor = rejectedFor;
    }

    public void setRoundOffEntity(SyncRoundOffEntity roundOffEntity) {
        this.roundOffEntity = roundOffEntity;
    }

    public void setSaleReturnMappingList(List<SyncSalesReturnMapping> saleReturnMappingList) {
        this.saleReturnMappingList = saleReturnMappingList;
    }

    public void setSaleReturnProductList(List<SyncSaleReturnProductEntity> saleReturnProductList) {
        this.saleReturnProductList = saleReturnProductList;
    }

    public void setSalesFormatNumber(String salesFormatNumber) {
        this.salesFormatNumber = salesFormatNumber;
    }

    public void setSalesReturnFormatNumber(String salesReturnFormatNumber) {
        this.salesReturnFormatNumber = salesReturnFormatNumber;
    }

    public void setServerUpdatedTime(long serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
    }

    public void setTaxList(List<SyncTaxEntity> taxList) {
        this.taxList = taxList;
    }

    public void setTermAndCondition(String termAndCondition) {
        this.termAndCondition = termAndCondition;
    }

    public void setTermsAndConditions(String termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }

    public void setUniqueFKSaleEntity(String uniqueFKSaleEntity) {
        this.uniqueFKSaleEntity = uniqueFKSaleEntity;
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

    public void setUniqueKeyFKSaleReturnAccountKey(String uniqueKeyFKSaleReturnAccountKey) {
        this.uniqueKeyFKSaleReturnAccountKey = uniqueKeyFKSaleReturnAccountKey;
    }

    /**
     * No check is made on the key, so null or repeated values are stored as given and then take
     * part in pull matching.
     */
    public void setUniqueKeySalesReturn(String uniqueKeySalesReturn) {
        this.uniqueKeySalesReturn = uniqueKeySalesReturn;
    }

    /**
     * Takes the custom fields as one String and stores it without parsing.
     */
    public void setUserCustomFields(String userCustomFields) {
        this.userCustomFields = userCustomFields;
    }
}
