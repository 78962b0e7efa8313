/*
 * Holds one sale order as exchanged with the sync server: numbers, ids, amounts, dates, text
 * blocks and flags, plus lists of product lines, taxes, other charges and attachments, and a
 * single discount entity and round-off entity. SaleOrdController sends lists of it inside
 * PostSyncDataModel, reads it back from post and pull replies, matches pulled orders by
 * uniqueSaleOrderId, and treats a non-zero rejectedFor as a rejection. It is plain mutable state,
 * and none of its setters check their input.
 */
package com.cydanex.bookkeeping.syncManagement.syncSaleOrder;

import com.cydanex.bookkeeping.syncManagement.commonModels.SyncAttachmentEntity;
import com.cydanex.bookkeeping.syncManagement.syncEstimate.SyncEstDiscEntity;
import com.cydanex.bookkeeping.syncManagement.syncEstimate.SyncEstOrdRoundOffEntity;
import com.cydanex.bookkeeping.syncManagement.syncEstimate.SyncEstOrdTaxEntity;
import com.cydanex.bookkeeping.syncManagement.syncEstimate.SyncEstOtherChargeEntity;

import java.util.List;

public class SyncSaleOrderEntity {
    /**
     * The four list fields start as null, not empty, until a setter runs, so code that iterates
     * them needs to handle null.
     */
    private List<SyncSaleOrderProdEntity> orderProductList;
    private List<SyncEstOrdTaxEntity> taxList;
    private List<SyncEstOtherChargeEntity> otherChargeList;
    private List<SyncAttachmentEntity> imageAttachments;
    /**
     * Discount and round-off are single nested objects, also null until set.
     */
    private SyncEstDiscEntity discountEntity;
    private SyncEstOrdRoundOffEntity roundOffEntity;
    /**
     * saleOrderNumber, uniqueSaleOrderId, uniqueFKClient, termAndCondition and userCustomFields
     * start as an empty string, while header, footer, notes, refNo and poNumber start as null, so
     * an unset text field can read either way depending on which it is.
     */
    private String saleOrderNumber = "";
    /**
     * SaleOrdController compares this value with the requested ids to decide which pulled orders
     * are missing, so it has to equal the requested id string exactly.
     */
    private String uniqueSaleOrderId = "";
    private String uniqueFKClient = "";
    /**
     * Both amounts are doubles that start at 0 when not set.
     */
    private double productAmount = 0;
    private double amount = 0;
    private long orgId;
    private int enable;
    /**
     * The date fields are longs that read as 0 when never set.
     */
    private long createDate;
    private long deviceCreatedDate;
    private long serverUpdatedTime;
    private String header;
    private String footer;
    private String termAndCondition = "";
    private String notes;
    private String refNo;
    private String poNumber;
    private long poDate;
    private int orderStatus;
    private String userCustomFields = "";
    /**
     * These three ints start at 0 explicitly, the same value the int fields without initialisers
     * get by default.
     */
    private int taxOnFlag = 0;
    private int discountOnFlag = 0;
    private int taxType = 0;
    /**
     * SaleOrdController reads 0, the default, as accepted on a retry post; any other value is
     * passed to onServerResponseWhenRejected.
     */
    private int rejectedFor;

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

    public List<SyncSaleOrderProdEntity> getOrderProductList() {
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

    public long getPoDate() {
        return poDate;
    }

    public String getPoNumber() {
        return poNumber;
    }

    public double getProductAmount() {
        return productAmount;
    }

    public String getRefNo() {
        return refNo;
    }

    public int getRejectedFor() {
        return rejectedFor;
    }

    public SyncEstOrdRoundOffEntity getRoundOffEntity() {
        return roundOffEntity;
    }

    public String getSaleOrderNumber() {
        return saleOrderNumber;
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

    public String getUniqueSaleOrderId() {
        return uniqueSaleOrderId;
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
     * Stores the given list reference itself, so later changes to that list show through this
     * entity; the same holds for the other list setters.
     */
    public void setOrderProductList(List<SyncSaleOrderProdEntity> orderProductList) {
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

    public void setPoDate(long poDate) {
        this.poDate = poDate;
    }

    public void setPoNumber(String poNumber) {
        this.poNumber = poNumber;
    }

    public void setProductAmount(double productAmount) {
        this.productAmount = productAmount;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public void setRejectedFor(int rejectedFor) {
        this.rejectedFor = rejectedFor;
    }

    public void setRoundOffEntity(SyncEstOrdRoundOffEntity roundOffEntity) {
        this.roundOffEntity = roundOffEntity;
    }

    public void setSaleOrderNumber(String saleOrderNumber) {
        this.saleOrderNumber = saleOrderNumber;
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

    /**
     * Accepts null as well, which replaces the empty-string default and would then be what the
     * pull matching compares against.
     */
    public void setUniqueSaleOrderId(String uniqueSaleOrderId) {
        this.uniqueSaleOrderId = uniqueSaleOrderId;
    }

    public void setUserCustomFields(String userCustomFields) {
        this.userCustomFields = userCustomFields;
    }
}
