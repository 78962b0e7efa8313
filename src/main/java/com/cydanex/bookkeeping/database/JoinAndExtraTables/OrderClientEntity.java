/*
 * Holds a sales or purchase order joined with client details for display and serialization:
 * amounts, flags, client contact fields, header/footer/notes, a PO reference and the order's
 * product lines. Two setters do more than assign. setCreateDate also formats a display date string
 * using the application's date-format setting, and setOrderStatus also resolves a localized status
 * label from string resources. Both read global state from the AccountingApplication singleton, so
 * that instance must exist before either setter is called.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import android.content.Context;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.views.PurchaseOrderMappingView;
import com.cydanex.bookkeeping.database.views.SaleOrderMappingView;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class OrderClientEntity implements Serializable {
    /**
     * Order number, ids and terms start as empty strings and amounts and flags at zero, while the
     * client fields below start at null.
     */
    private String orderNumber = "";
    private String uniqueOrderId = "";
    private String uniqueFKClient = "";
    private double productAmount = 0.0;
    private double amount = 0.0;
    private String termAndCondition = "";
    private int taxOnFlag = 0;
    private int discountOnFlag = 0;
    private int taxType = 0;
    private String orgName;
    private String contactPersonName;
    private String clientEmail;
    private int orderStatus;
    private Date createDate;
    private Date deviceCreatedDate;
    private String userCustomFields;
    private String refNo;

    private String header;
    private String footer;
    private String notes;
    private String poNumber;
    private Date poDate;
    /**
     * Sale and purchase product lines are kept in two separate lists, and each is null until set.
     * Callers fill the list that matches the order's kind.
     */
    private List<SaleOrderMappingView> saleOrderProductEntityList;
    private List<PurchaseOrderMappingView> purchaseOrderProductEntityList;
    /**
     * Derived fields are written only inside setCreateDate and setOrderStatus. They stay null on a
     * new object until those setters run.
     */
    private String displayDate;
    private String displayOrderStatus;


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

    public String getFooter() {
        return footer;
    }

    public String getHeader() {
        return header;
    }

    public String getNotes() {
        return notes;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getOrderStatus() {
        return orderStatus;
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

    public List<PurchaseOrderMappingView> getPurchaseOrderProductEntityList() {
        return purchaseOrderProductEntityList;
    }

    public String getRefNo() {
        return refNo;
    }

    public List<SaleOrderMappingView> getSaleOrderProductEntityList() {
        return saleOrderProductEntityList;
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

    public String getUniqueOrderId() {
        return uniqueOrderId;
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
     * Stores the date and then recomputes displayDate, so displayDate always follows the most
     * recent call.
     */
    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
        // Looks up the current date-format flag from the device setting, turns it into a format
        // through DateUtil, and formats createDate with it. Because the string is built at set
        // time, a later change to the format setting does not alter it until this setter runs
        // again.
        displayDate = DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(AccountingApplication.getInstance().getDeviceSetting().getDateFormat()), this.createDate);
    }

    public void setDeviceCreatedDate(Date deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setDiscountOnFlag(int discountOnFlag) {
        this.discountOnFlag = discountOnFlag;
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

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * Stores the code and resolves its label immediately. The label is fixed in the language
     * active at this call.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;

        // Uses the application context, so labels come from the app's string resources without
        // needing an Activity.
        Context context = AccountingApplication.getInstance().getApplicationContext();
        // Maps codes 2 to 5 to their own labels. For example, setOrderStatus(3) stores 3 and sets
        // the label to R.string.txt_converted_to_invoice.
        switch (this.orderStatus) {
            case 2:
                displayOrderStatus = context.getString(R.string.txt_approved);
                break;

            case 3:
                displayOrderStatus = context.getString(R.string.txt_converted_to_invoice);
                break;

            case 4:
                displayOrderStatus = context.getString(R.string.txt_converted_to_packing_order_list);
                break;

            case 5:
                displayOrderStatus = context.getString(R.string.txt_converted_to_shipping_order_list);
                break;

            // Every other code, including 0, 1, negative values and values above 5, gets the
            // not-approved label. For example, setOrderStatus(1) yields R.string.txt_not_approved.
            default:
                displayOrderStatus = context.getString(R.string.txt_not_approved);
                break;
        }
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

    public void setPurchaseOrderProductEntityList(List<PurchaseOrderMappingView> purchaseOrderProductEntityList) {
        this.purchaseOrderProductEntityList = purchaseOrderProductEntityList;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public void setSaleOrderProductEntityList(List<SaleOrderMappingView> saleOrderProductEntityList) {
        this.saleOrderProductEntityList = saleOrderProductEntityList;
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

    public void setUniqueOrderId(String uniqueOrderId) {
        this.uniqueOrderId = uniqueOrderId;
    }

    public void setUserCustomFields(String userCustomFields) {
        this.userCustomFields = userCustomFields;
    }
}
