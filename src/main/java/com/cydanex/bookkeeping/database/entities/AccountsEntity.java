/*
 * Account record that carries the stored columns (keys, name, type, flags, dates, pushFlag,
 * amount) plus working fields such as typeOfRow, calculatedAmount, crDrType, narration and the
 * list of taxes applied to the account. It is Serializable and exposes a public clone. toString
 * returns only the account name, so string concatenation of an instance shows that name, or "null"
 * if no name has been set.
 */
package com.cydanex.bookkeeping.database.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AccountsEntity implements Serializable , Cloneable {


    /**
     * The copy is shallow, because super.clone copies field values. A clone therefore shares the
     * same appliedTaxList and Date objects as the original: adding a tax to the clone's list also
     * shows up in the original's list.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    private long accountId;
    private String uniqueKeyOfAccount;
    private int accSequence=0;
    private long orgId;
    private String nameOfAccount;
    private int accountType;
    private int defaultAccount;
    private int enable;
    private String uniqueKeyFKOtherTable;
    private Date deviceCreateDate;
    private Date serverModifiedDate;
    private int pushFlag;
    private double amount;

    /**
     * typeOfRow and calculatedAmount are working values rather than account columns. They start at
     * 0, the same as Java's default.
     */
    private int typeOfRow=0;
    private double calculatedAmount =0;

    private int crDrType;
    /**
     * Independent of defaultAccount and isDefault. Setting any one of these three leaves the other
     * two unchanged.
     */
    private boolean isDefaultAccountFlag;
    private String narration;
    /**
     * The class has no equals or hashCode override, so two instances describing the same account
     * compare equal only if they are the same object.
     */
    private int isDefault;


    // Taxes applied to this account
    private List<TaxEntity> appliedTaxList = new ArrayList<>();

    /**
     * Null until set. No default is assigned, unlike appliedTaxList.
     */
    private String systemAccountKey;

    public int getAccSequence() {
        return accSequence;
    }

    public long getAccountId() {
        return accountId;
    }

    public int getAccountType() {
        return accountType;
    }

    public double getAmount() {
        return amount;
    }

    public List<TaxEntity> getAppliedTaxList() {
        return appliedTaxList;
    }

    public double getCalculatedAmount() {
        return calculatedAmount;
    }

    public int getCrDrType() {
        return crDrType;
    }

    public int getDefaultAccount() {
        return defaultAccount;
    }

    public Date getDeviceCreateDate() {
        return deviceCreateDate;
    }

    public int getEnable() {
        return enable;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getNameOfAccount() {
        return nameOfAccount;
    }

    public String getNarration() {
        return narration;
    }

    public long getOrgId() {
        return orgId;
    }


    public int getPushFlag() {
        return pushFlag;
    }

    public Date getServerModifiedDate() {
        return serverModifiedDate;
    }

    public String getSystemAccountKey() {
        return systemAccountKey;
    }

    public int getTypeOfRow() {
        return typeOfRow;
    }

    public String getUniqueKeyFKOtherTable() {
        return uniqueKeyFKOtherTable;
    }

    public String getUniqueKeyOfAccount() {
        return uniqueKeyOfAccount;
    }

    /**
     * Under JavaBeans naming, this getter and setDefaultAccountFlag together form the property
     * defaultAccountFlag.
     */
    public boolean isDefaultAccountFlag() {
        return isDefaultAccountFlag;
    }

    public void setAccSequence(int accSequence) {
        this.accSequence = accSequence;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * Replaces the default empty list with the caller's reference. Passing null means later
     * getAppliedTaxList callers receive null.
     */
    public void setAppliedTaxList(List<TaxEntity> appliedTaxList) {
        this.appliedTaxList = appliedTaxList;
    }

    public void setCalculatedAmount(double calculatedAmount) {
        this.calculatedAmount = calculatedAmount;
    }

    public void setCrDrType(int crDrType) {
        this.crDrType = crDrType;
    }

    public void setDefaultAccount(int defaultAccount) {
        this.defaultAccount = defaultAccount;
    }

    public void setDefaultAccountFlag(boolean defaultAccountFlag) {
        isDefaultAccountFlag = defaultAccountFlag;
    }

    public void setDeviceCreateDate(Date deviceCreateDate) {
        this.deviceCreateDate = deviceCreateDate;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setNameOfAccount(String nameOfAccount) {
        this.nameOfAccount = nameOfAccount;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setServerModifiedDate(Date serverModifiedDate) {
        this.serverModifiedDate = serverModifiedDate;
    }

    public void setSystemAccountKey(String systemAccountKey) {
        this.systemAccountKey = systemAccountKey;
    }

    public void setTypeOfRow(int typeOfRow) {
        this.typeOfRow = typeOfRow;
    }

    public void setUniqueKeyFKOtherTable(String uniqueKeyFKOtherTable) {
        this.uniqueKeyFKOtherTable = uniqueKeyFKOtherTable;
    }

    public void setUniqueKeyOfAccount(String uniqueKeyOfAccount) {
        this.uniqueKeyOfAccount = uniqueKeyOfAccount;
    }

    @Override
    public String toString() {
        return nameOfAccount;
    }
}
