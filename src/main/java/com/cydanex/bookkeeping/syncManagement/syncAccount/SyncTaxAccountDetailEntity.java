/*
 * Holds an account's tax settings, nested in SyncAccountsEntity.taxDetailEntity, so it moves with
 * the account through every post and pull. It only stores values: nothing is computed or checked,
 * and unset keys stay null. It implements Serializable so the parent account can be serialized
 * along with it.
 */
package com.cydanex.bookkeeping.syncManagement.syncAccount;

import java.io.Serializable;

public class SyncTaxAccountDetailEntity implements Serializable {
    /**
     * This is kept as a single string. Any list or structure inside it is parsed elsewhere, if
     * anywhere.
     */
    private String defaultTaxes;
    private boolean initiallyChecked;
    private int taxApplicableOn;
    private boolean taxCredit;
    private int taxInclExcl;
    private int taxType;
    private boolean unclaimedTax;
    /**
     * The three uniqueKey fields are set independently. Nothing here requires them to be filled,
     * to differ from one another or to match the owning account's key.
     */
    private String uniqueKeyAccountEntity;
    private String uniqueKeyJoinAccountEntity;
    private String uniqueKeyTaxAccountEntity;

    public String getDefaultTaxes() {
        return defaultTaxes;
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

    public String getUniqueKeyJoinAccountEntity() {
        return uniqueKeyJoinAccountEntity;
    }

    public String getUniqueKeyTaxAccountEntity() {
        return uniqueKeyTaxAccountEntity;
    }

    public boolean isInitiallyChecked() {
        return initiallyChecked;
    }

    public boolean isTaxCredit() {
        return taxCredit;
    }

    public boolean isUnclaimedTax() {
        return unclaimedTax;
    }

    public void setDefaultTaxes(String defaultTaxes) {
        this.defaultTaxes = defaultTaxes;
    }

    public void setInitiallyChecked(boolean initiallyChecked) {
        this.initiallyChecked = initiallyChecked;
    }

    public void setTaxApplicableOn(int taxApplicableOn) {
        this.taxApplicableOn = taxApplicableOn;
    }

    public void setTaxCredit(boolean taxCredit) {
        this.taxCredit = taxCredit;
    }

    public void setTaxInclExcl(int taxInclExcl) {
        this.taxInclExcl = taxInclExcl;
    }

    public void setTaxType(int taxType) {
        this.taxType = taxType;
    }

    public void setUnclaimedTax(boolean unclaimedTax) {
        this.unclaimedTax = unclaimedTax;
    }

    public void setUniqueKeyAccountEntity(String uniqueKeyAccountEntity) {
        this.uniqueKeyAccountEntity = uniqueKeyAccountEntity;
    }

    public void setUniqueKeyJoinAccountEntity(String uniqueKeyJoinAccountEntity) {
        this.uniqueKeyJoinAccountEntity = uniqueKeyJoinAccountEntity;
    }

    public void setUniqueKeyTaxAccountEntity(String uniqueKeyTaxAccountEntity) {
        this.uniqueKeyTaxAccountEntity = uniqueKeyTaxAccountEntity;
    }
}
