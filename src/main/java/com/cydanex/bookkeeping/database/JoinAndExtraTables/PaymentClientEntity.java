/*
 * Holds a payment as shown for a client, with account, organization and totals fields and a
 * ready-formatted date string. Most accessors just store and return values. setDateOfPayment is
 * the exception: it also fills displayDate using the date format chosen in the application's
 * device settings. So displayDate reflects the format in effect when the date was last set, and a
 * later setDisplayDate call can replace it until setDateOfPayment runs again.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.io.Serializable;
import java.util.Date;

/**
 * Every field is a primitive, String or Date, so default Java serialization covers the whole
 * object. displayDate is written as the stored string and is not re-derived after deserialization,
 * since the setter does not run then.
 */
public class PaymentClientEntity implements Serializable {

    private long orgId;
    private int transactionType;
    private double amount;
    private int crDrType;
    private int enable;
    private String paymentRelatedTo;

    private Date deviceCreateDate;
    private Date serverModifiedDate;
    private double totalCr;
    private double totalDr;
    private double advanceAvailableAmount;
    private int pushFlag;
    private String uniqueKeyFKAccount;
    private String uniqueKeyFKLedger;
    private String otherUniqueKeyFK;
    private String uniqueKeyClient;
    private String uniqueKeyPayment;
    private Date dateOfPayment;
    /**
     * Derived copy of dateOfPayment; it starts null and stays null until setDateOfPayment or
     * setDisplayDate is called.
     */
    private String displayDate;
    private String note;
    private String receiptNote;

    private String nameOfAccount;
    private int accountType;
    private String orgName;
    /**
     * Unlike the other holders in this package that declare paymentNo, it has no starting value
     * here, so getPaymentNo returns null until set.
     */
    private String paymentNo;
    private String titleName;
    /**
     * Exposed through isReceiptAvailable and setReceiptAvailable, which follow bean naming with
     * the is prefix dropped from the setter.
     */
    private boolean isReceiptAvailable;
    private double balanceAmountByClient;
    private int paymentAdjustmentFlag;


    public int getAccountType() {
        return accountType;
    }

    public double getAmount() {
        return amount;
    }

    public double getBalanceAmountByClient() {
        return balanceAmountByClient;
    }

    public int getCrDrType() {
        return crDrType;
    }


    public Date getDateOfPayment() {
        return dateOfPayment;
    }

    public Date getDeviceCreateDate() {
        return deviceCreateDate;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public int getEnable() {
        return enable;
    }

    public String getNameOfAccount() {
        return nameOfAccount;
    }

    public String getNote() {
        return note;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOtherUniqueKeyFK() {
        return otherUniqueKeyFK;
    }

    public int getPaymentAdjustmentFlag() {
        return paymentAdjustmentFlag;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public String getPaymentRelatedTo() {
        return paymentRelatedTo;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public String getReceiptNote() {
        return receiptNote;
    }

    public Date getServerModifiedDate() {
        return serverModifiedDate;
    }

    public String getTitleName() {
        return titleName;
    }

    public double getTotalCr() {
        return totalCr;
    }

    public double getTotalDr() {
        return totalDr;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public String getUniqueKeyClient() {
        return uniqueKeyClient;
    }

    public String getUniqueKeyFKAccount() {
        return uniqueKeyFKAccount;
    }

    public String getUniqueKeyFKLedger() {
        return uniqueKeyFKLedger;
    }

    public String getUniqueKeyPayment() {
        return uniqueKeyPayment;
    }

    /**
     * Reads the double stored by setAdvanceAvailableAmount; it is the only reader of that field,
     * so callers must use this name to get the value back.
     */
    public double isAdvanceAvailableAmount() {
        return advanceAvailableAmount;
    }

    public boolean isReceiptAvailable() {
        return isReceiptAvailable;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setAdvanceAvailableAmount(double advanceAvailableAmount) {
        this.advanceAvailableAmount = advanceAvailableAmount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBalanceAmountByClient(double balanceAmountByClient) {
        this.balanceAmountByClient = balanceAmountByClient;
    }

    public void setCrDrType(int crDrType) {
        this.crDrType = crDrType;
    }

    /**
     * Order matters: the field is assigned first so the formatting call below reads the new value
     * through this.dateOfPayment.
     */
    public void setDateOfPayment(Date dateOfPayment) {
        this.dateOfPayment = dateOfPayment;
        // Looks up the device setting's date format flag through the application singleton, turns
        // it into a format with DateUtil.getDateFormatByFlag, and formats the new date with it.
        // The application instance and its device setting must be reachable whenever this setter
        // is called.
        displayDate = DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(AccountingApplication.getInstance().getDeviceSetting().getDateFormat()), this.dateOfPayment);
    }

    public void setDeviceCreateDate(Date deviceCreateDate) {
        this.deviceCreateDate = deviceCreateDate;
    }

    /**
     * Overwrites the string derived by setDateOfPayment, and a later setDateOfPayment call
     * overwrites it again, so set the date first when a custom display string is wanted.
     */
    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }


    public void setNameOfAccount(String nameOfAccount) {
        this.nameOfAccount = nameOfAccount;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setOtherUniqueKeyFK(String otherUniqueKeyFK) {
        this.otherUniqueKeyFK = otherUniqueKeyFK;
    }

    public void setPaymentAdjustmentFlag(int paymentAdjustmentFlag) {
        this.paymentAdjustmentFlag = paymentAdjustmentFlag;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public void setPaymentRelatedTo(String paymentRelatedTo) {
        this.paymentRelatedTo = paymentRelatedTo;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }


    public void setReceiptAvailable(boolean isReceiptAvailable) {
        this.isReceiptAvailable = isReceiptAvailable;
    }

    public void setReceiptNote(String receiptNote) {
        this.receiptNote = receiptNote;
    }

    public void setServerModifiedDate(Date serverModifiedDate) {
        this.serverModifiedDate = serverModifiedDate;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setTotalCr(double totalCr) {
        this.totalCr = totalCr;
    }

    public void setTotalDr(double totalDr) {
        this.totalDr = totalDr;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public void setUniqueKeyClient(String uniqueKeyClient) {
        this.uniqueKeyClient = uniqueKeyClient;
    }

    public void setUniqueKeyFKAccount(String uniqueKeyFKAccount) {
        this.uniqueKeyFKAccount = uniqueKeyFKAccount;
    }

    public void setUniqueKeyFKLedger(String uniqueKeyFKLedger) {
        this.uniqueKeyFKLedger = uniqueKeyFKLedger;
    }

    public void setUniqueKeyPayment(String uniqueKeyPayment) {
        this.uniqueKeyPayment = uniqueKeyPayment;
    }
}
