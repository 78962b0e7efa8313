/*
 * Carries one ledger-entry line for a profit and loss report: account and drCrType codes, an
 * amount, the account name and keys, narration, a month_year label and week bounds. It is a plain
 * bean with no Serializable marker and no logic, so each getter returns what its setter last
 * stored.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import java.util.Date;

public class ProfitAndLossReportEntityNew {

    /**
     * Both codes are primitive ints that default to 0 and are not range checked.
     */
    private int accountType,drCrType;


    private double amount;
    private String nameOfAccount,uniqueKeyAccount;
    /**
     * month_year and narration are kept as text; nothing here parses or checks their format.
     */
    private String uniqueKeyLedgerEntry,uniqueKeyFKLedger,month_year,narration;
    /**
     * The week bounds are Strings here, unlike the Date week fields of ProfitLossReportEntity, so
     * moving values between the two types needs formatting or parsing.
     */
    private String weekStart, weekEnd;
    /**
     * Two independent Date fields, each returned by its getter as the same instance that was set.
     */
    private Date deviceCreateDate, createDate;

    public int getAccountType() {
        return accountType;
    }

    public double getAmount() {
        return amount;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public Date getDeviceCreateDate() {
        return deviceCreateDate;
    }
    public int getDrCrType() {
        return drCrType;
    }

    public String getMonth_year() {
        return month_year;
    }

    public String getNameOfAccount() {
        return nameOfAccount;
    }

    public String getNarration() {
        return narration;
    }

    public String getUniqueKeyAccount() {
        return uniqueKeyAccount;
    }

    public String getUniqueKeyFKLedger() {
        return uniqueKeyFKLedger;
    }

    public String getUniqueKeyLedgerEntry() {
        return uniqueKeyLedgerEntry;
    }

    public String getWeekEnd() {
        return weekEnd;
    }

    public String getWeekStart() {
        return weekStart;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setDeviceCreateDate(Date deviceCreateDate) {
        this.deviceCreateDate = deviceCreateDate;
    }

    public void setDrCrType(int drCrType) {
        this.drCrType = drCrType;
    }

    public void setMonth_year(String month_year) {
        this.month_year = month_year;
    }

    public void setNameOfAccount(String nameOfAccount) {
        this.nameOfAccount = nameOfAccount;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public void setUniqueKeyAccount(String uniqueKeyAccount) {
        this.uniqueKeyAccount = uniqueKeyAccount;
    }

    public void setUniqueKeyFKLedger(String uniqueKeyFKLedger) {
        this.uniqueKeyFKLedger = uniqueKeyFKLedger;
    }

    public void setUniqueKeyLedgerEntry(String uniqueKeyLedgerEntry) {
        this.uniqueKeyLedgerEntry = uniqueKeyLedgerEntry;
    }

    public void setWeekEnd(String weekEnd) {
        this.weekEnd = weekEnd;
    }

    public void setWeekStart(String weekStart) {
        this.weekStart = weekStart;
    }
}
