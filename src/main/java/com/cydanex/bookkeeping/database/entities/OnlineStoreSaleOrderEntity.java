/*
 * Holds one online-store sale order row as a mutable bean, and adds two derived display strings
 * that two setters compute as a side effect. setOrderStatus turns the numeric status into a
 * localized label resolved through the application context. setServerUpdatedTime formats the
 * timestamp using the device's date-format setting. Both setters therefore need
 * AccountingApplication's instance to be available when called. The derived strings reflect the
 * settings only at the moment of the call, so changing the date format later leaves displayDate
 * stale until the setter runs again.
 */
package com.cydanex.bookkeeping.database.entities;

import android.content.Context;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.Date;

public class OnlineStoreSaleOrderEntity {

    private int id;

    private Date createdDate;

    Date serverUpdatedTime;

    int orderStatus;

    String customFormFields;

    String defaultFormFields;

    String orderProductList;

    long orgId;

    String orgName;

    String uniqueKeyEcomSaleOrder;

    double amount;

    /**
     * Written only inside setOrderStatus; it stays null until that setter is called with 0, 1 or
     * 2.
     */
    private String displayOrderStatus;

    int enable;

    private Date deviceCreatedDate;

    private Date deviceModifiedDate;

    int pushFlag;

    String saleOrderNumber;

    /**
     * Written only inside setServerUpdatedTime. It matches serverUpdatedTime only when that
     * setter, not a direct package-level write to the field, set the time.
     */
    private String displayDate;

    public double getAmount() {
        return amount;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public String getCustomFormFields() {
        return customFormFields;
    }

    public String getDefaultFormFields() {
        return defaultFormFields;
    }

    public Date getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public Date getDeviceModifiedDate() {
        return deviceModifiedDate;
    }

    public int getEnable() {
        return enable;
    }

    public int getId() {
        return id;
    }

    public String getOrderProductList() {
        return orderProductList;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public String getSaleOrderNumber() {
        return saleOrderNumber;
    }

    public Date getServerUpdatedTime() {
        return serverUpdatedTime;
    }

    public String getUniqueKeyEcomSaleOrder() {
        return uniqueKeyEcomSaleOrder;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setCustomFormFields(String customFormFields) {
        this.customFormFields = customFormFields;
    }

    public void setDefaultFormFields(String defaultFormFields) {
        this.defaultFormFields = defaultFormFields;
    }

    public void setDeviceCreatedDate(Date deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setDeviceModifiedDate(Date deviceModifiedDate) {
        this.deviceModifiedDate = deviceModifiedDate;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderProductList(String orderProductList) {
        this.orderProductList = orderProductList;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
        // Fetching the context on every call ties this setter to the running application; the
        // context resolves the string resources below.
        Context context = AccountingApplication.getInstance().getApplicationContext();
        // Keep the localized status label in step with the numeric status
        switch (orderStatus){
            case 0:
                displayOrderStatus = context.getString(R.string.pending);
                break;
            case 1:
                displayOrderStatus = context.getString(R.string.approved);
                break;
            case 2:
                displayOrderStatus = context.getString(R.string.rejected);
                break;
        }
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setSaleOrderNumber(String saleOrderNumber) {
        this.saleOrderNumber = saleOrderNumber;
    }

    public void setServerUpdatedTime(Date serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
        // Converts the stored time to text in the format picked by the device setting's
        // date-format flag, so two devices with different flags show the same time differently.
        this.displayDate = DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(AccountingApplication.getInstance().getDeviceSetting().getDateFormat()), this.serverUpdatedTime);
    }

    public void setUniqueKeyEcomSaleOrder(String uniqueKeyEcomSaleOrder) {
        this.uniqueKeyEcomSaleOrder = uniqueKeyEcomSaleOrder;
    }
}
