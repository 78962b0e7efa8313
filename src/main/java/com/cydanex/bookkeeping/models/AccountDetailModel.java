/*
 * A serializable data holder for one account's details. It carries names and keys, integer type
 * codes, an opening balance with its credit/debit type, debit and credit amounts, and several
 * boolean flags. It holds no logic beyond plain getters and setters, so values are never checked
 * or derived here.
 */
package com.cydanex.bookkeeping.models;

import java.io.Serializable;
import java.util.Date;

/**
 * Every field must stay serializable for Serializable to work, and Date and primitives are. With
 * no serialVersionUID declared, adding or removing fields changes the computed stream id, so
 * instances serialized earlier will then fail to deserialize.
 */
public class AccountDetailModel implements Serializable {

    private String nameOfAccount;

    private String uniqueKeyOfAccount;

    /**
     * Account and tax types are plain int codes, and this class neither checks nor restricts their
     * values.
     */
    private int accountType;

    private int taxType;
    
    /**
     * This boolean and the int defaultAccount below are separate fields; setting one does not
     * update the other.
     */
    private boolean isDefaultAccountFlag;

    private String uniqueKeyFKOtherTable;

    private long orgId;

    private Date deviceCreateDate;

    private Date serverModifiedDate;

    /**
     * Stored as an int rather than a boolean, so any integer can be set.
     */
    private int enable;

    /**
     * The credit/debit side of openingBalance is kept in this separate code, and openingBalance
     * itself carries no sign rule here.
     */
    private int openingCrDrType;

    private double openingBalance;

    /**
     * The debit and credit totals are independent doubles that start at 0.0, and nothing here nets
     * them or checks them against the opening balance.
     */
    private double debitAmount;

    private double creditAmount;

    private String narration;

    /**
     * Package-private, unlike most fields, so classes in the same package can set it directly
     * without going through setDisableRename.
     */
    boolean isDisableRename;

    private int defaultAccount;

    private boolean isTaxCredit;

    private boolean isUnclaimedTax;

    private String systemAccountKey;

    /**
     * Also package-private, and read through isSameAccount.
     */
    boolean isSameAccount;

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public double getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(double creditAmount) {
        this.creditAmount = creditAmount;
    }

    public double getDebitAmount() {
        return debitAmount;
    }

    public void setDebitAmount(double debitAmount) {
        this.debitAmount = debitAmount;
    }

    public int getDefaultAccount() {
        return defaultAccount;
    }

    public void setDefaultAccount(int defaultAccount) {
        this.defaultAccount = defaultAccount;
    }

    public Date getDeviceCreateDate() {
        return deviceCreateDate;
    }

    public void setDeviceCreateDate(Date deviceCreateDate) {
        this.deviceCreateDate = deviceCreateDate;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public String getNameOfAccount() {
        return nameOfAccount;
    }

    public void setNameOfAccount(String nameOfAccount) {
        this.nameOfAccount = nameOfAccount;
    }

    public String getNarration() {
        return narration;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public double getOpeningBalance() {
        return openingBalance;
    }

    public void setOpeningBalance(double openingBalance) {
        this.openingBalance = openingBalance;
    }

    public int getOpeningCrDrType() {
        return openingCrDrType;
    }

    public void setOpeningCrDrType(int openingCrDrType) {
        this.openingCrDrType = openingCrDrType;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public Date getServerModifiedDate() {
        return serverModifiedDate;
    }

    public void setServerModifiedDate(Date serverModifiedDate) {
        this.serverModifiedDate = serverModifiedDate;
    }

    public String getSystemAccountKey() {
        return systemAccountKey;
    }

    public void setSystemAccountKey(String systemAccountKey) {
        this.systemAccountKey = systemAccountKey;
    }

    public int getTaxType() {
        return taxType;
    }

    public void setTaxType(int taxType) {
        this.taxType = taxType;
    }

    public String getUniqueKeyFKOtherTable() {
        return uniqueKeyFKOtherTable;
    }

    public void setUniqueKeyFKOtherTable(String uniqueKeyFKOtherTable) {
        this.uniqueKeyFKOtherTable = uniqueKeyFKOtherTable;
    }

    public String getUniqueKeyOfAccount() {
        return uniqueKeyOfAccount;
    }

    public void setUniqueKeyOfAccount(String uniqueKeyOfAccount) {
        this.uniqueKeyOfAccount = uniqueKeyOfAccount;
    }

    public boolean isDisableRename() { return isDisableRename; }

    /**
     * The setter and getter drop the "is" prefix that the field keeps, so the property names
     * differ from the field names.
     */
    public void setDisableRename(boolean disableRename) { isDisableRename = disableRename; }

    public boolean isTaxCredit() { return isTaxCredit; }

    public void setTaxCredit(boolean taxCredit) { isTaxCredit = taxCredit; }

    public boolean isUnclaimedTax() { return isUnclaimedTax; }

    public void setUnclaimedTax(boolean unclaimedTax) { isUnclaimedTax = unclaimedTax; }

    public boolean isDefaultAccountFlag() {
        return isDefaultAccountFlag;
    }

    public void setDefaultAccountFlag(boolean defaultAccountFlag) {
        isDefaultAccountFlag = defaultAccountFlag;
    }

    public boolean isSameAccount() { return isSameAccount; }

    public void setSameAccount(boolean sameAccount) { isSameAccount = sameAccount; }

}
