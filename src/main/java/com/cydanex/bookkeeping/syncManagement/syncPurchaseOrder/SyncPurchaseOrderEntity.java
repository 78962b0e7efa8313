/*
 * Holds one purchase order in the form PurchaseOrderController sends to and receives from the sync
 * server, with scalar fields, nested discount, round-off, tax and other-charge entities, and
 * product and attachment lists. PurchaseOrderController puts lists of it into PostSyncDataModel
 * for posting, reads getRejectedFor from retry replies, and uses getUniquePurchaseOrderId to
 * strike returned orders off a requested id batch.
 */
package com.cydanex.bookkeeping.syncManagement.syncPurchaseOrder;

import com.cydanex.bookkeeping.syncManagement.commonModels.SyncAttachmentEntity;
import com.cydanex.bookkeeping.syncManagement.syncEstimate.SyncEstDiscEntity;
import com.cydanex.bookkeeping.syncManagement.syncEstimate.SyncEstOrdRoundOffEntity;
import com.cydanex.bookkeeping.syncManagement.syncEstimate.SyncEstOrdTaxEntity;
import com.cydanex.bookkeeping.syncManagement.syncEstimate.SyncEstOtherChargeEntity;

import java.util.List;

/**
 * Has no logic: each setter stores the given value or reference as is, and each getter returns the
 * stored field.
 */
public class SyncPurchaseOrderEntity {

    private long purchaseOrderId;

    /**
     * Set to an empty string at construction, as are uniquePurchaseOrderId, uniqueFKClient,
     * termAndCondition and userCustomFields, so these are non-null on a fresh object.
     */
    private String purchaseOrderNumber = "";

    private long orgId;

    /**
     * PurchaseOrderController removes this value from the requested id batch when an order comes
     * back, so an order whose value is not in the batch leaves the batch unchanged.
     */
    private String uniquePurchaseOrderId = "";

    private long createDate;

    private String uniqueFKClient = "";

    private long serverUpdatedTime;

    private int orderStatus;

    /**
     * header, footer, refNo and notes have no initializer, so they stay null until set.
     */
    private String header;

    private String footer;

    private String refNo;

    /**
     * amount and productAmount start at 0.0, so an order built without them reads as zero rather
     * than failing.
     */
    private double amount = 0.0;

    private double productAmount = 0.0;

    private String notes;

    /**
     * This list and the other list and nested-entity fields are null until set; readers must check
     * for null.
     */
    private List<SyncPurchaseOrderProdEntity> orderProductList;

    private List<SyncAttachmentEntity> imageAttachments;

    /**
     * The discount, round-off, other-charge and tax types come from the estimate sync package and
     * are shared with that entity.
     */
    private SyncEstDiscEntity discountEntity;

    private SyncEstOrdRoundOffEntity roundOffEntity;

    private List<SyncEstOtherChargeEntity> otherChargeList;

    private List<SyncEstOrdTaxEntity> taxList;

    private String termAndCondition = "";

    private String userCustomFields = "";

    private int enable;

    /**
     * In a retry reply, 0 makes PurchaseOrderController mark the order synced. Any other value is
     * forwarded to onServerResponseWhenRejected when a single entity id was retried.
     */
    private int rejectedFor;

    /**
     * taxOnFlag, discountOnFlag and taxType are set to 0 explicitly, the same as the int default.
     */
    private int taxOnFlag = 0;

    private int discountOnFlag = 0;

    private long deviceCreatedDate;

    private int taxType = 0;

    public double getAmount() {
        return amount;
    }

    public long getCreateDate() {
        return createDate;
    }

    public long getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public SyncEstDiscEntity getDiscountEntity() {
        return discountEntity;
    }

    public int getDiscountOnFlag() {
        return discountOnFlag;
    }

    public int getEnable() {
        return enable;
    }

    public String getFooter() {
        return footer;
    }

    public String getHeader() {
        return header;
    }

    public List<SyncAttachmentEntity> getImageAttachments() {
        return imageAttachments;
    }

    public String getNotes() {
        return notes;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<SyncPurchaseOrderProdEntity> getOrderProductList() {
        return orderProductList;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public long getOrgId() {
        return orgId;
    }

    public List<SyncEstOtherChargeEntity> getOtherChargeList() {
        return otherChargeList;
    }

    public double getProductAmount() {
        return productAmount;
    }

    public long getPurchaseOrderId() {
        return purchaseOrderId;
    }

    public String getPurchaseOrderNumber() {
        return purchaseOrderNumber;
    }

    public String getRefNo() {
        return refNo;
    }

    /**
     * Read once per returned order by postRetrySyncPurchaseOrderCall to choose between its
     * accepted and rejected branches.
     */
    public int getRejectedFor() {
        return rejectedFor;
    }

    public SyncEstOrdRoundOffEntity getRoundOffEntity() {
        return roundOffEntity;
    }

    public long getServerUpdatedTime() {
        return serverUpdatedTime;
    }

    public List<SyncEstOrdTaxEntity> getTaxList() {
        return taxList;
    }

    public int getTaxOnFlag() {
        return taxOnFlag;
    }

    public int getTaxType() {
        return taxType;
    }

    public String getTermAndCondition() {
        return termAndCondition;
    }

    public String getUniqueFKClient() {
        return uniqueFKClient;
    }

    /**
     * Passed to List.remove on the requested id batch, which removes only an equal string.
     */
    public String getUniquePurchaseOrderId() {
        return uniquePurchaseOrderId;
    }

    public String getUserCustomFields() {
        return userCustomFields;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setDeviceCreatedDate(long deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setDiscountEntity(SyncEstDiscEntity discountEntity) {
        this.discountEntity = discountEntity;
    }

    public void setDiscountOnFlag(int discountOnFlag) {
        this.discountOnFlag = discountOnFlag;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setImageAttachments(List<SyncAttachmentEntity> imageAttachments) {
        this.imageAttachments = imageAttachments;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * Stores the caller's list reference; a later change to that list also changes this order.
     */
    public void setOrderProductList(List<SyncPurchaseOrderProdEntity> orderProductList) {
        this.orderProductList = orderProductList;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setOtherChargeList(List<SyncEstOtherChargeEntity> otherChargeList) {
        this.otherChargeList = otherChargeList;
    }

    public void setProductAmount(double productAmount) {
        this.productAmount = productAmount;
    }

    public void setPurchaseOrderId(long purchaseOrderId) {
        this.purchaseOrderId = purchaseOrderId;
    }

    public void setPurchaseOrderNumber(String purchaseOrderNumber) {
        this.purchaseOrderNumber = purchaseOrderNumber;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    /**
     * Non-zero values put this order in the rejected branch of postRetrySyncPurchaseOrderCall.
     */
    public void setRejectedFor(int rejectedFor) {
        this.rejectedFor = rejectedFor;
    }

    public void setRoundOffEntity(SyncEstOrdRoundOffEntity roundOffEntity) {
        this.roundOffEntity = roundOffEntity;
    }

    public void setServerUpdatedTime(long serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
    }

    public void setTaxList(List<SyncEstOrdTaxEntity> taxList) {
        this.taxList = taxList;
    }

    public void setTaxOnFlag(int taxOnFlag) {
        this.taxOnFlag = taxOnFlag;
    }

    public void setTaxType(int taxType) {
        this.taxType = taxType;
    }

    public void setTermAndCondition(String termAndCondition) {
        this.termAndCondition = termAndCondition;
    }

    public void setUniqueFKClient(String uniqueFKClient) {
        this.uniqueFKClient = uniqueFKClient;
    }

    public void setUniquePurchaseOrderId(String uniquePurchaseOrderId) {
        this.uniquePurchaseOrderId = uniquePurchaseOrderId;
    }

    public void setUserCustomFields(String userCustomFields) {
        this.userCustomFields = userCustomFields;
    }
}
