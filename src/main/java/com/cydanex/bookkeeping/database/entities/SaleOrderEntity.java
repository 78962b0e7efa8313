/*
 * Holds the header data of one sale order as a mutable bean. It stores string and numeric keys,
 * purchase-order details, status and flag codes, two monetary amounts, printable text blocks and
 * sync dates. Callers fill it through the setters and read it back through the getters. No method
 * validates, converts or cross-checks values, so any link between fields, such as between
 * productAmount and amount, must be kept by the code that sets them. It implements Serializable,
 * and every field is a String, Date or primitive, so a whole instance can be written with standard
 * Java serialization.
 */
package com.cydanex.bookkeeping.database.entities;

import java.io.Serializable;
import java.util.Date;

public class SaleOrderEntity implements Serializable {
    /**
     * Starts as an empty string rather than null, as do uniqueFKClient, saleOrderNumber and
     * termAndCondition. The other String fields start null, so readers must handle both an empty
     * value and a null one.
     */
    private String uniqueSaleOrderId = "";

    private String uniqueFKClient = "";

    private String saleOrderNumber = "";
    private String poNumber;
    private Date poDate;

    /**
     * orderStatus and the enable, taxOnFlag, discountOnFlag, taxType and pushFlag fields are plain
     * int codes. This class defines no constants or range for them, so any int is accepted and
     * stored.
     */
    private int orderStatus;
    private Date createDate;
    private Date deviceCreatedDate;
    /**
     * Both amounts default to 0 and are doubles, so sums built from them follow binary
     * floating-point rounding; for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double productAmount = 0;
    private double amount = 0;
    private String refNo;
    private String notes;
    private String termAndCondition = "";
    private String header;
    private String footer;

    private int enable;
    private int taxOnFlag = 0;
    private int discountOnFlag = 0;
    private int taxType = 0;
    /**
     * The numeric orgId and saleOrderId sit alongside the string unique ids. Nothing here keeps
     * the numeric and string keys consistent with each other.
     */
    private long orgId;
    private String userCustomFields;
    private long saleOrderId;
    private int pushFlag;
    private Date serverModifiedDate;

    public double getAmount() {
        return this.amount;
    }

    /**
     * Each Date getter returns the stored reference as it is. A caller that mutates a returned
     * Date therefore changes this entity as well.
     */
    public Date getCreateDate() {
        return this.createDate;
    }

    public Date getDeviceCreatedDate() {
        return this.deviceCreatedDate;
    }

    public int getDiscountOnFlag() {
        return this.discountOnFlag;
    }

    public int getEnable() {
        return this.enable;
    }

    public String getFooter() {
        return this.footer;
    }

    public String getHeader() {
        return this.header;
    }

    public String getNotes() {
        return this.notes;
    }

    public int getOrderStatus() {
        return this.orderStatus;
    }

    public long getOrgId() {
        return this.orgId;
    }

    public Date getPoDate() {
        return this.poDate;
    }

    public String getPoNumber() {
        return this.poNumber;
    }

    public double getProductAmount() {
        return this.productAmount;
    }

    public int getPushFlag() {
        return this.pushFlag;
    }

    public String getRefNo() {
        return this.refNo;
    }

    public long getSaleOrderId() {
        return this.saleOrderId;
    }

    public String getSaleOrderNumber() {
        return this.saleOrderNumber;
    }

    public Date getServerModifiedDate() {
        return this.serverModifiedDate;
    }

    public int getTaxOnFlag() {
        return this.taxOnFlag;
    }

    public int getTaxType() {
        return this.taxType;
    }

    public String getTermAndCondition() {
        return this.termAndCondition;
    }

    public String getUniqueFKClient() {
        return this.uniqueFKClient;
    }

    public String getUniqueSaleOrderId() {
        return this.uniqueSaleOrderId;
    }

    public String getUserCustomFields() {
        return this.userCustomFields;
    }

    /**
     * Each setter stores its argument unchanged, with no null, range or rounding checks. Passing
     * null to a String setter replaces that field's empty-string default with null.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setDeviceCreatedDate(Date deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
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

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setPoDate(Date poDate) {
        this.poDate = poDate;
    }

    public void setPoNumber(String poNumber) {
        this.poNumber = poNumber;
    }

    public void setProductAmount(double productAmount) {
        this.productAmount = productAmount;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public void setSaleOrderId(long saleOrderId) {
        this.saleOrderId = saleOrderId;
    }

    public void setSaleOrderNumber(String saleOrderNumber) {
        this.saleOrderNumber = saleOrderNumber;
    }

    public void setServerModifiedDate(Date serverModifiedDate) {
        this.serverModifiedDate = serverModifiedDate;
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

    public void setUniqueSaleOrderId(String uniqueSaleOrderId) {
        this.uniqueSaleOrderId = uniqueSaleOrderId;
    }

    public void setUserCustomFields(String userCustomFields) {
        this.userCustomFields = userCustomFields;
    }
}
