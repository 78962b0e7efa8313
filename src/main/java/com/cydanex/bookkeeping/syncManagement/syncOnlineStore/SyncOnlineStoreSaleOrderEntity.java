package com.cydanex.bookkeeping.syncManagement.syncOnlineStore;

import java.util.List;

/**
 * Holds one sale order record for online store sync as a mutable bean: its product lines are in
 * orderProductList and its form fields are in two further lists. No accessor validates, copies or
 * derives anything, and amount is stored as set rather than summed from the product lines. Fields
 * start at Java defaults, except that amount is explicitly 0.0 and saleOrderNumber and
 * uniqueSaleOrderId start as empty strings rather than null.
 */
public class SyncOnlineStoreSaleOrderEntity {

    /**
     * The explicit 0.0 is the same as the double default. setAmount accepts any value, including a
     * negative one.
     */
    private double amount = 0.0;

    private long createDate;
    /**
     * custom_form_fields and default_form_fields have package access, unlike most fields here, and
     * stay null until assigned. Their setters keep the caller's list reference rather than a copy.
     */
    List<SyncCustomField> custom_form_fields;
    List<SyncDefaultFormField> default_form_fields;
    private long deviceCreatedDate;
    private long device_modified_on;
    private int enable;
    /**
     * Null until setOrderProductList runs. Because the reference is kept as given, callers can
     * still tell a null list from an empty one, and changes to the caller's list show through the
     * getter.
     */
    private List<SyncOnlineStoreSaleOrderProdEntity> orderProductList;
    private long orgId;
    private long poDate;
    private String poNumber;
    private long serverUpdatedTime;
    /**
     * Starts as an empty string, so an order with no number set returns "" rather than null.
     * Calling setSaleOrderNumber(null) still stores null.
     */
    private String saleOrderNumber = "";

    /**
     * Any int is accepted, and no set of allowed status values is checked here.
     */
    private int orderStatus;
    /**
     * Starts as an empty string for the same reason as saleOrderNumber. The setter does not guard
     * against null or empty values.
     */
    private String uniqueSaleOrderId = "";
    /**
     * _id, processed_flag, documentId and uniqueKeyEcomSaleOrder have package access and default
     * to 0 or null until set.
     */
    int _id;
    int processed_flag;
    String documentId;
    String uniqueKeyEcomSaleOrder;

    public double getAmount() {
        return amount;
    }

    public long getCreateDate() {
        return createDate;
    }

    public List<SyncCustomField> getCustom_form_fields() {
        return custom_form_fields;
    }

    public List<SyncDefaultFormField> getDefault_form_fields() {
        return default_form_fields;
    }

    public long getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public long getDevice_modified_on() {
        return device_modified_on;
    }

    public String getDocumentId() {
        return documentId;
    }

    public int getEnable() {
        return enable;
    }

    public List<SyncOnlineStoreSaleOrderProdEntity> getOrderProductList() {
        return orderProductList;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public long getOrgId() {
        return orgId;
    }

    public long getPoDate() {
        return poDate;
    }

    public String getPoNumber() {
        return poNumber;
    }

    public int getProcessed_flag() {
        return processed_flag;
    }

    public String getSaleOrderNumber() {
        return saleOrderNumber;
    }

    public long getServerUpdatedTime() {
        return serverUpdatedTime;
    }

    public String getUniqueKeyEcomSaleOrder() {
        return uniqueKeyEcomSaleOrder;
    }

    public String getUniqueSaleOrderId() {
        return uniqueSaleOrderId;
    }

    /**
     * The accessor names copy the field's leading underscore (get_id, set_id) instead of the usual
     * getId form.
     */
    public int get_id() {
        return _id;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setCustom_form_fields(List<SyncCustomField> custom_form_fields) {
        this.custom_form_fields = custom_form_fields;
    }

    public void setDefault_form_fields(List<SyncDefaultFormField> default_form_fields) {
        this.default_form_fields = default_form_fields;
    }

    public void setDeviceCreatedDate(long deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setDevice_modified_on(long device_modified_on) {
        this.device_modified_on = device_modified_on;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setOrderProductList(List<SyncOnlineStoreSaleOrderProdEntity> orderProductList) {
        this.orderProductList = orderProductList;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setPoDate(long poDate) {
        this.poDate = poDate;
    }

    public void setPoNumber(String poNumber) {
        this.poNumber = poNumber;
    }

    public void setProcessed_flag(int processed_flag) {
        this.processed_flag = processed_flag;
    }

    public void setSaleOrderNumber(String saleOrderNumber) {
        this.saleOrderNumber = saleOrderNumber;
    }

    public void setServerUpdatedTime(long serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
    }

    public void setUniqueKeyEcomSaleOrder(String uniqueKeyEcomSaleOrder) {
        this.uniqueKeyEcomSaleOrder = uniqueKeyEcomSaleOrder;
    }

    public void setUniqueSaleOrderId(String uniqueSaleOrderId) {
        this.uniqueSaleOrderId = uniqueSaleOrderId;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
}
