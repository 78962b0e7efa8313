/*
 * Flattens an estimate and the client and organisation data kept with it into one Serializable
 * object of plain fields. Most accessors store and return values unchanged. The exception is
 * setCreateDate, which also fills displayDate by formatting the new date with the date format from
 * the application's current device setting. displayDate is therefore a cached string: it keeps the
 * old format if the device setting changes. A later setCreateDate overwrites any value given to
 * setDisplayDate, and a later setDisplayDate replaces the formatted one.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.io.Serializable;
import java.util.Date;

/**
 * No serialVersionUID is declared, so changing the field set changes the derived one and stops
 * previously serialized instances from being read.
 */
public class EstimateClientEntity implements Serializable {

    private long estimateId;

    private long orgId;

    private String contactPersonName;

    /**
     * Starts as an empty string rather than null, as do uniqueEstimateId, uniqueFKSales,
     * termAndCondition and uniqueFKClient. A fresh object returns an empty string for these until
     * they are set; the setters accept null and overwrite it.
     */
    private String estimateNumber = "";

    private String uniqueEstimateId = "";

    private String estimateRefNo;

    private String uniqueFKSales = "";

    /**
     * Plain int code with no range check here; the same holds for enable and pushFlag.
     */
    private int estimateStatus;

    private Date createDate;

    private String poNumber;

    private String headerEstimate;

    private Date poDate;

    private String footerEstimate;

    /**
     * Kept as one string; this class neither parses nor checks its content.
     */
    private String userCustomFields;

    private String notes;

    /**
     * The explicit 0 here and on the flags and amounts below equals Java's default, so an unset
     * object reads 0 for them.
     */
    private int taxType = 0;

    private String termAndCondition = "";

    /**
     * productAmount and amount are set separately; nothing here keeps one consistent with the
     * other.
     */
    private double productAmount = 0;

    private double amount = 0;

    private String uniqueFKClient = "";

    private int enable;

    private Date deviceCreatedDate;

    private Date serverModifiedDate;

    private int pushFlag;

    private String clientEmail;

    private int taxOnFlag = 0;

    private int discountOnFlag = 0;

    private String orgName;

    /**
     * Derived string written by setCreateDate and by setDisplayDate; it is not recomputed on read.
     */
    private String displayDate;

    public double getAmount() {
        return amount;
    }

    public String getClientEmail() {
        return clientEmail;
    }

    public String getContactPersonName() {
        return contactPersonName;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public Date getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public int getDiscountOnFlag() {
        return discountOnFlag;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public int getEnable() {
        return enable;
    }

    public long getEstimateId() {
        return estimateId;
    }

    public String getEstimateNumber() {
        return estimateNumber;
    }

    public String getEstimateRefNo() {
        return estimateRefNo;
    }

    public int getEstimateStatus() {
        return estimateStatus;
    }

    public String getFooterEstimate() {
        return footerEstimate;
    }

    public String getHeaderEstimate() {
        return headerEstimate;
    }

    public String getNotes() {
        return notes;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public Date getPoDate() {
        return poDate;
    }

    public String getPoNumber() {
        return poNumber;
    }

    public double getProductAmount() {
        return productAmount;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public Date getServerModifiedDate() {
        return serverModifiedDate;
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

    public String getUniqueEstimateId() {
        return uniqueEstimateId;
    }

    public String getUniqueFKClient() {
        return uniqueFKClient;
    }

    public String getUniqueFKSales() {
        return uniqueFKSales;
    }

    public String getUserCustomFields() {
        return userCustomFields;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setClientEmail(String clientEmail) {
        this.clientEmail = clientEmail;
    }

    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    /**
     * Requires AccountingApplication.getInstance() and its device setting to be available, since
     * both are dereferenced on every call. The device setting's date format flag goes to
     * DateUtil.getDateFormatByFlag, and that result plus the new createDate go to
     * DateUtil.convertDateToStringForDisplay, whose return replaces displayDate. For example,
     * setting a date d stores d and then stores the string DateUtil produces for d under the
     * current flag.
     */
    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
        this.displayDate = DateUtil.
                convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(AccountingApplication.getInstance().getDeviceSetting().getDateFormat()), this.createDate);
    }

    public void setDeviceCreatedDate(Date deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setDiscountOnFlag(int discountOnFlag) {
        this.discountOnFlag = discountOnFlag;
    }

    /**
     * Overrides the formatted value from setCreateDate; calling setCreateDate afterwards discards
     * this string.
     */
    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setEstimateId(long estimateId) {
        this.estimateId = estimateId;
    }

    public void setEstimateNumber(String estimateNumber) {
        this.estimateNumber = estimateNumber;
    }

    public void setEstimateRefNo(String estimateRefNo) {
        this.estimateRefNo = estimateRefNo;
    }

    public void setEstimateStatus(int estimateStatus) {
        this.estimateStatus = estimateStatus;
    }

    public void setFooterEstimate(String footerEstimate) {
        this.footerEstimate = footerEstimate;
    }

    public void setHeaderEstimate(String headerEstimate) {
        this.headerEstimate = headerEstimate;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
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

    public void setUniqueEstimateId(String uniqueEstimateId) {
        this.uniqueEstimateId = uniqueEstimateId;
    }

    public void setUniqueFKClient(String uniqueFKClient) {
        this.uniqueFKClient = uniqueFKClient;
    }

    public void setUniqueFKSales(String uniqueFKSales) {
        this.uniqueFKSales = uniqueFKSales;
    }

    public void setUserCustomFields(String userCustomFields) {
        this.userCustomFields = userCustomFields;
    }
}
