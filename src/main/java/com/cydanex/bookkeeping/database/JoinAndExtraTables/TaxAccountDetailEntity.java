/*
 * Serializable flat holder for one joined row of tax and account data: account type and default
 * flags, tax settings held as int codes and booleans, an organisation id, a push flag, device and
 * server dates, and five unique-key strings. It has only getters and setters, so no code value is
 * checked, translated or defaulted here.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import java.io.Serializable;
import java.util.Date;

public class TaxAccountDetailEntity implements Serializable {

    /**
     * accountType, taxApplicableOn, taxInclExcl and taxType are int codes stored exactly as given;
     * no setter limits them to a range.
     */
    private int accountType;

    /**
     * Kept as an int rather than a boolean, as is enable, so values other than 0 and 1 pass
     * through unchanged.
     */
    private int defaultAccount;

    private String defaultTaxes;

    /**
     * getDeviceCreateDate and getServerModifiedDate return the stored Date objects, not copies, so
     * changing one from outside changes this row.
     */
    private Date deviceCreateDate;

    private int enable;

    /**
     * The accessors are isInitiallyChecked and setInitiallyChecked, so by JavaBeans naming the
     * property is initiallyChecked while the field is isInitiallyChecked. The same split holds for
     * isTaxCredit and isUnclaimedTax, so a tool that maps by field name and one that maps by
     * accessor see different names.
     */
    private boolean isInitiallyChecked;

    private String nameOfAccount;

    private String narration;

    private long orgId;

    private int pushFlag;

    private Date serverModifiedDate;

    private int taxApplicableOn;

    private boolean isTaxCredit;

    private int taxInclExcl;

    private int taxType;

    private boolean isUnclaimedTax;

    /**
     * Five separate key strings are held, with no check that any is non-null or that they agree
     * with each other.
     */
    private String uniqueKeyAccountEntity;

    private String uniqueKeyFKOtherTable;

    private String uniqueKeyJoinAccountEntity;

    private String uniqueKeyOfAccount;

    private String uniqueKeyTaxAccountEntity;

    public int getAccountType() {
        return accountType;
    }

    public int getDefaultAccount() {
        return defaultAccount;
    }

    public String getDefaultTaxes() {
        return defaultTaxes;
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

    public int getTaxApplicableOn() {
        return taxApplicableOn;
    }

    public int getTaxInclExcl() {
        return taxInclExcl;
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

    public boolean isInitiallyChecked() {
        return isInitiallyChecked;
    }

    public boolean isTaxCredit() {
        return isTaxCredit;
    }

    public boolean isUnclaimedTax() {
        return isUnclaimedTax;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setDefaultAccount(int defaultAccount) {
        this.defaultAccount = defaultAccount;
    }

    public void setDefaultTaxes(String defaultTaxes) {
        this.defaultTaxes = defaultTaxes;
    }

    public void setDeviceCreateDate(Date deviceCreateDate) {
        this.deviceCreateDate = deviceCreateDate;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    /**
     * Assigns without this. because the parameter name initiallyChecked differs from the field
     * name, so nothing is shadowed; setTaxCredit and setUnclaimedTax work the same way.
     */
    public void setInitiallyChecked(boolean initiallyChecked) {
        isInitiallyChecked = initiallyChecked;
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

    public void setTaxApplicableOn(int taxApplicableOn) {
        this.taxApplicableOn = taxApplicableOn;
    }

    public void setTaxCredit(boolean taxCredit) {
        isTaxCredit = taxCredit;
    }

    public void setTaxInclExcl(int taxInclExcl) {
        this.taxInclExcl = taxInclExcl;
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
}
