/*
 * Holds one row of a capital transaction list: keys for the transaction, two accounts and a ledger
 * entry, names, amounts, narration, debit and credit account names, flags for cash, gain and
 * checked state, and dates. Most members just read or write a field. The exception is
 * setCreatedDate, which also renders createdDate into displayDate using the date format chosen in
 * the application's device setting. displayDate is thus derived state that both setCreatedDate and
 * setDisplayDate write, so whichever runs last wins.
 */
package com.cydanex.bookkeeping.models;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.Date;

public class CapitalTransactionListModel {
    private String uniqueKeyCapitalTransaction ;
    private String nameOfAccountOne ;
    private String particular ;
    private String formatNo ;
    private long orgId ;
    /**
     * The boolean fields are exposed bean-style as inCash, checked and gain, through isX getters
     * and setX setters without the is prefix.
     */
    private boolean isInCash ;
    private String narration ;
    private String uniqueKeyAccountTwo ;
    private String uniqueKeyAccountOne ;
    private Date createdDate ;
    private boolean isChecked ;
    private String accountNameTwo ;
    /**
     * totalAmount, transactionAmount and otherAmount are independent doubles; no setter recomputes
     * one from another.
     */
    private double totalAmount ;
    private double transactionAmount ;
    private String uniqueKeyLedgerEntry ;
    private Date deviceCreatedDate ;
    private String capitalTransactionName ;
    private int capitalTransactionType ;
    private String defaultCreatedAccountName ;
    /**
     * accountDr and accountCr are plain strings; nothing here checks them against
     * uniqueKeyAccountOne or uniqueKeyAccountTwo.
     */
    private String accountDr ;
    private String accountCr ;
    private boolean isGain ;
    private String otherDetails ;
    private double otherAmount ;
    /**
     * Filled by setCreatedDate or set directly; it stays null while neither has run.
     */
    private String displayDate ;



    public String getAccountCr() {
        return accountCr;
    }

    public String getAccountDr() {
        return accountDr;
    }

    public String getAccountNameTwo() {
        return accountNameTwo;
    }

    public String getCapitalTransactionName() {
        return capitalTransactionName;
    }

    public int getCapitalTransactionType() {
        return capitalTransactionType;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public String getDefaultCreatedAccountName() {
        return defaultCreatedAccountName;
    }

    public Date getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public String getFormatNo() {
        return formatNo;
    }

    public String getNameOfAccountOne() {
        return nameOfAccountOne;
    }

    public String getNarration() {
        return narration;
    }

    public long getOrgId() {
        return orgId;
    }

    public double getOtherAmount() {
        return otherAmount;
    }

    public String getOtherDetails() {
        return otherDetails;
    }

    public String getParticular() {
        return particular;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getTransactionAmount() {
        return transactionAmount;
    }

    public String getUniqueKeyAccountOne() {
        return uniqueKeyAccountOne;
    }

    public String getUniqueKeyAccountTwo() {
        return uniqueKeyAccountTwo;
    }

    public String getUniqueKeyCapitalTransaction() {
        return uniqueKeyCapitalTransaction;
    }

    public String getUniqueKeyLedgerEntry() {
        return uniqueKeyLedgerEntry;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isGain() {
        return isGain;
    }

    public boolean isInCash() {
        return isInCash;
    }

    public void setAccountCr(String accountCr) {
        this.accountCr = accountCr;
    }

    public void setAccountDr(String accountDr) {
        this.accountDr = accountDr;
    }

    public void setAccountNameTwo(String accountNameTwo) {
        this.accountNameTwo = accountNameTwo;
    }

    public void setCapitalTransactionName(String capitalTransactionName) {
        this.capitalTransactionName = capitalTransactionName;
    }

    public void setCapitalTransactionType(int capitalTransactionType) {
        this.capitalTransactionType = capitalTransactionType;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Reads the date format flag from AccountingApplication.getInstance's device setting at the
     * moment of the call, maps it to a pattern with DateUtil.getDateFormatByFlag and formats
     * createdDate with it. The text is computed once, so if the device date format changes later,
     * displayDate keeps the old layout until setCreatedDate runs again. The application instance
     * and its device setting must be available when this is called.
     */
    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
        this.displayDate = DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(AccountingApplication.getInstance().getDeviceSetting()
                .getDateFormat()),this.createdDate);
    }

    public void setDefaultCreatedAccountName(String defaultCreatedAccountName) {
        this.defaultCreatedAccountName = defaultCreatedAccountName;
    }

    /**
     * Unlike setCreatedDate, this only stores the date and leaves displayDate alone.
     */
    public void setDeviceCreatedDate(Date deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setFormatNo(String formatNo) {
        this.formatNo = formatNo;
    }

    public void setGain(boolean gain) {
        isGain = gain;
    }

    public void setInCash(boolean inCash) {
        isInCash = inCash;
    }

    public void setNameOfAccountOne(String nameOfAccountOne) {
        this.nameOfAccountOne = nameOfAccountOne;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setOtherAmount(double otherAmount) {
        this.otherAmount = otherAmount;
    }

    public void setOtherDetails(String otherDetails) {
        this.otherDetails = otherDetails;
    }

    public void setParticular(String particular) {
        this.particular = particular;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTransactionAmount(double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setUniqueKeyAccountOne(String uniqueKeyAccountOne) {
        this.uniqueKeyAccountOne = uniqueKeyAccountOne;
    }

    public void setUniqueKeyAccountTwo(String uniqueKeyAccountTwo) {
        this.uniqueKeyAccountTwo = uniqueKeyAccountTwo;
    }

    public void setUniqueKeyCapitalTransaction(String uniqueKeyCapitalTransaction) {
        this.uniqueKeyCapitalTransaction = uniqueKeyCapitalTransaction;
    }

    public void setUniqueKeyLedgerEntry(String uniqueKeyLedgerEntry) {
        this.uniqueKeyLedgerEntry = uniqueKeyLedgerEntry;
    }

    /**
     * Returns the cached text rather than freshly formatting createdDate, so it reflects the
     * format in force when it was last set.
     */
    public String getDisplayDate() {
        return displayDate;
    }

    /**
     * Overwrites whatever setCreatedDate derived; calling setCreatedDate afterwards replaces this
     * value again.
     */
    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }
}
