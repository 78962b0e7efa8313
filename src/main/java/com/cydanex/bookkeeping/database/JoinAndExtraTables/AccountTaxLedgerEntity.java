/*
 * Flattens account fields and tax record fields into one Serializable row, so both sets can be
 * read from a single object. Every member is a plain property with no checks. The one exception is
 * toString, which returns only the account name, so the object's string form is that name alone.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import java.io.Serializable;
import java.util.Date;

/**
 * Implements Serializable without declaring a serialVersionUID, so the JVM computes one from the
 * shape of the class. Adding or removing a field changes that id, and instances serialized under
 * the old shape then fail to deserialize.
 */
public class AccountTaxLedgerEntity implements Serializable {

    private int accountType;
    private String uniqueKeyOfAccount;
    private long orgId;
    private int pushFlag;
    private String nameOfAccount;
    private int defaultAccount;
    private Date deviceCreateDate;
    private Date serverModifiedDate;

    /**
     * Separate from amount below; each is set on its own, and this class derives neither from the
     * other.
     */
    private double accOpeningBalance;

    private String uniqueKeyAccountEntity;
    private int taxType;
    private double amount;
    /**
     * An int flag; no range is checked here.
     */
    private int enable;
    /**
     * Because the boolean fields carry an is prefix, their accessors are
     * isUnclaimedTax/setUnclaimedTax and isTaxCredit/setTaxCredit. Bean-style property mapping
     * therefore sees them as unclaimedTax and taxCredit, not isUnclaimedTax and isTaxCredit.
     */
    private boolean isUnclaimedTax;
    private boolean isTaxCredit;
    private String narration;
    private String uniqueKeyTaxAccountEntity;
    private String uniqueKeyFKOtherTable;
    private String uniqueKeyJoinAccountEntity;




    public double getAccOpeningBalance() {
        return accOpeningBalance;
    }

    public int getAccountType() {
        return accountType;
    }

    public double getAmount() {
        return amount;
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

    public int getTaxType() {
        return taxType;
    }

    public String getUniqueKeyAccountEntity() {
        return uniqueKeyAccountEntity;
    }

    public String getUniqueKeyFKOtherTable() {
        return uniqueKeyFKOtherTable;
    }

    public String getUniqueKeyJoinAccountEntity() {
        return uniqueKeyJoinAccountEntity;
    }

    public String getUniqueKeyOfAccount() {
        return uniqueKeyOfAccount;
    }

    public String getUniqueKeyTaxAccountEntity() {
        return uniqueKeyTaxAccountEntity;
    }

    public boolean isTaxCredit() {
        return isTaxCredit;
    }

    public boolean isUnclaimedTax() {
        return isUnclaimedTax;
    }

    public void setAccOpeningBalance(double accOpeningBalance) {
        this.accOpeningBalance = accOpeningBalance;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setDefaultAccount(int defaultAccount) {
        this.defaultAccount = defaultAccount;
    }

    public void setDeviceCreateDate(Date deviceCreateDate) {
        this.deviceCreateDate = deviceCreateDate;
    }

    public void setEnable(int enable) {
        this.enable = enable;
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

    public void setTaxCredit(boolean taxCredit) {
        isTaxCredit = taxCredit;
    }

    public void setTaxType(int taxType) {
        this.taxType = taxType;
    }

    public void setUnclaimedTax(boolean unclaimedTax) {
        isUnclaimedTax = unclaimedTax;
    }

    public void setUniqueKeyAccountEntity(String uniqueKeyAccountEntity) {
        this.uniqueKeyAccountEntity = uniqueKeyAccountEntity;
    }

    public void setUniqueKeyFKOtherTable(String uniqueKeyFKOtherTable) {
        this.uniqueKeyFKOtherTable = uniqueKeyFKOtherTable;
    }

    public void setUniqueKeyJoinAccountEntity(String uniqueKeyJoinAccountEntity) {
        this.uniqueKeyJoinAccountEntity = uniqueKeyJoinAccountEntity;
    }

    public void setUniqueKeyOfAccount(String uniqueKeyOfAccount) {
        this.uniqueKeyOfAccount = uniqueKeyOfAccount;
    }

    public void setUniqueKeyTaxAccountEntity(String uniqueKeyTaxAccountEntity) {
        this.uniqueKeyTaxAccountEntity = uniqueKeyTaxAccountEntity;
    }

    /**
     * Returns only nameOfAccount, so printing or concatenating the object shows the account name
     * and nothing else. If the name was never set, this returns null, and string concatenation
     * then yields the text null.
     */
    @Override
    public String toString() {
        return nameOfAccount;
    }
}
