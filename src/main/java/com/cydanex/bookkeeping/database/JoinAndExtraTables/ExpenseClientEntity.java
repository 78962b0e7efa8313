/*
 * Flattens an expense and its client into one object holding keys, amount, balance, narration,
 * formatted number, dates and several prebuilt summary strings. Values pass through plain getters
 * and setters, except setCreateDate, which also derives displayDate from the new date and the
 * application's current device date format, the same way EstimateClientEntity does. Because
 * displayDate is stored, whichever of setCreateDate and setDisplayDate runs last decides it, and
 * it does not follow later changes to the device setting.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.Date;

/**
 * Does not implement Serializable, unlike EstimateClientEntity, so it cannot pass through Java
 * serialization unchanged.
 */
public class ExpenseClientEntity {

    private long expensesEntityId;

    private long orgId;

    private String uniqueKeyExpensesEntity;

    private String uniqueKeyFkLedgerEntity;

    /**
     * amount and balance are independent doubles; nothing here derives one from the other or from
     * the expense strings.
     */
    private double amount;

    private String narration;

    private String expenseFormatNo;

    private Date createDate;

    private String uniqueKeyClientEntity;

    private String clientName;

    /**
     * Plain int code with no range check here.
     */
    private int pushFlag;

    private Date serverModifiedDate;

    /**
     * deviceCreateDate and serverModifiedDate are stored as given; only createDate feeds
     * displayDate.
     */
    private Date deviceCreateDate;

    private String paidTo;

    private String displayDate;

    private String expenseNameAndComment;

    /**
     * This field and the two summary strings around it hold text assembled outside this class; the
     * class neither splits nor checks them.
     */
    private String listOfExpensesWithAmount;

    private String allPaymentCashBank;

    private String allExpenseAndAmount;

    private double balance;

    public String getAllExpenseAndAmount() {
        return allExpenseAndAmount;
    }

    public String getAllPaymentCashBank() {
        return allPaymentCashBank;
    }

    public double getAmount() {
        return amount;
    }

    public double getBalance() {
        return balance;
    }

    public String getClientName() {
        return clientName;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public Date getDeviceCreateDate() {
        return deviceCreateDate;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public String getExpenseFormatNo() {
        return expenseFormatNo;
    }

    public long getExpensesEntityId() {
        return expensesEntityId;
    }

    public String getListOfExpensesWithAmount() {
        return listOfExpensesWithAmount;
    }

    public String getNarration() {
        return narration;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getPaidTo() {
        return paidTo;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public Date getServerModifiedDate() {
        return serverModifiedDate;
    }

    public String getUniqueKeyClientEntity() {
        return uniqueKeyClientEntity;
    }

    public String getUniqueKeyExpensesEntity() {
        return uniqueKeyExpensesEntity;
    }

    public String getUniqueKeyFkLedgerEntity() {
        return uniqueKeyFkLedgerEntity;
    }

    public void setAllExpenseAndAmount(String allExpenseAndAmount) {
        this.allExpenseAndAmount = allExpenseAndAmount;
    }

    public void setAllPaymentCashBank(String allPaymentCashBank) {
        this.allPaymentCashBank = allPaymentCashBank;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    /**
     * Dereferences AccountingApplication.getInstance() and its device setting on each call, so
     * both must be ready first. DateUtil.getDateFormatByFlag turns the device setting's date
     * format flag into a format, and DateUtil.convertDateToStringForDisplay formats the new
     * createDate with it to replace displayDate. A later setDisplayDate would replace that string.
     */
    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
        this.displayDate = DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(AccountingApplication.getInstance().getDeviceSetting().getDateFormat()), this.createDate);
    }

    public void setDeviceCreateDate(Date deviceCreateDate) {
        this.deviceCreateDate = deviceCreateDate;
    }

    /**
     * Bypasses the date derivation entirely; the string is kept as given until the next
     * setCreateDate.
     */
    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public void setExpenseFormatNo(String expenseFormatNo) {
        this.expenseFormatNo = expenseFormatNo;
    }

    public void setExpenseNameAndComment(String expenseNameAndComment) {
        this.expenseNameAndComment = expenseNameAndComment;
    }

    public void setExpensesEntityId(long expensesEntityId) {
        this.expensesEntityId = expensesEntityId;
    }

    public void setListOfExpensesWithAmount(String listOfExpensesWithAmount) {
        this.listOfExpensesWithAmount = listOfExpensesWithAmount;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setPaidTo(String paidTo) {
        this.paidTo = paidTo;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setServerModifiedDate(Date serverModifiedDate) {
        this.serverModifiedDate = serverModifiedDate;
    }

    public void setUniqueKeyClientEntity(String uniqueKeyClientEntity) {
        this.uniqueKeyClientEntity = uniqueKeyClientEntity;
    }

    public void setUniqueKeyExpensesEntity(String uniqueKeyExpensesEntity) {
        this.uniqueKeyExpensesEntity = uniqueKeyExpensesEntity;
    }

    public void setUniqueKeyFkLedgerEntity(String uniqueKeyFkLedgerEntity) {
        this.uniqueKeyFkLedgerEntity = uniqueKeyFkLedgerEntity;
    }
}
