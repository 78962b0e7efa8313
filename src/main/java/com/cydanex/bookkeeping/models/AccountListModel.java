/*
 * A serializable row model for account lists. It holds the same core account data as the detail
 * model, plus opening balances split into credit and debit parts, preformatted text for amounts, a
 * sequence number and an expand flag. It is only getters and setters, so the numeric fields and
 * their text forms are not kept in sync by this class.
 */
package com.cydanex.bookkeeping.models;

import java.io.Serializable;
import java.util.Date;

/**
 * As with the other serializable models, every added field must itself be serializable. With no
 * serialVersionUID declared, any change to the fields changes the stream id.
 */
public class AccountListModel implements Serializable {


    private int accountType;

    /**
     * Three separate default markers exist here: the int isDefault, the int defaultAccount and the
     * boolean isDefaultAccountFlag. Nothing here links them, so callers must set each one they
     * rely on.
     */
    private int isDefault;

    /**
     * An int flag, so any integer value is accepted.
     */
    private int enable;

    private int defaultAccount;

    private long orgId;

    private int openingCrDrType;

    /**
     * An int that starts at 0 when never set, so unsequenced rows all share that value.
     */
    private int accSequence;

    private String nameOfAccount;

    private String uniqueKeyOfAccount;

    private String uniqueKeyFKOtherTable;

    /**
     * Like the other key strings, this is null until it is set, and this class never checks it.
     */
    private String systemAccountKey;

    private String narration;

    private Date deviceCreateDate;

    private Date serverModifiedDate;

    private double openingBalance;

    private double debitAmount;

    private double creditAmount;

    /**
     * The credit and debit opening balances are stored apart from openingBalance and
     * openingCrDrType, and no code here derives one from the others.
     */
    private double creditOpeningBalance;

    private double debitOpeningBalance;

    /**
     * These text forms are set separately from the doubles and are not recomputed when the numbers
     * change; for example, changing openingBalance leaves this string as it was.
     */
    private String openingBalanceInString;

    private String amountInString;

    private boolean isDefaultAccountFlag;

    /**
     * A mutable flag carried with the row; it starts false and, being a non-transient field, is
     * serialized along with the data.
     */
    private boolean expandFlag;

    public boolean isDefaultAccountFlag() {
        return isDefaultAccountFlag;
    }

    public void setDefaultAccountFlag(boolean defaultAccountFlag) {
        isDefaultAccountFlag = defaultAccountFlag;
    }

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

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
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

    public String getOpeningBalanceInString() {
        return openingBalanceInString;
    }

    public void setOpeningBalanceInString(String openingBalanceInString) {
        this.openingBalanceInString = openingBalanceInString;
    }

    public double getCreditOpeningBalance() {
        return creditOpeningBalance;
    }

    public void setCreditOpeningBalance(double creditOpeningBalance) {
        this.creditOpeningBalance = creditOpeningBalance;
    }

    public double getDebitOpeningBalance() {
        return debitOpeningBalance;
    }

    public void setDebitOpeningBalance(double debitOpeningBalance) {
        this.debitOpeningBalance = debitOpeningBalance;
    }

    /**
     * Returns only the stored flag, and nothing in this class toggles it.
     */
    public boolean isExpandFlag() {
        return expandFlag;
    }

    public void setExpandFlag(boolean expandFlag) {
        this.expandFlag = expandFlag;
    }

    public String getAmountInString() {
        return amountInString;
    }

    public void setAmountInString(String amountInString) {
        this.amountInString = amountInString;
    }

    public int getAccSequence() {
        return accSequence;
    }

    public void setAccSequence(int accSequence) {
        this.accSequence = accSequence;
    }
}
