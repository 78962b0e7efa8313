/*
 * Holds one tax-account record as a mutable bean: twelve private fields, each read by one getter
 * and overwritten by one setter, with only the implicit no-argument constructor. No method checks,
 * converts or derives a value. A new instance therefore has 0, false and null everywhere until the
 * caller sets them, and any rule on ids, keys or int codes must be kept by whoever fills it.
 */
package com.cydanex.bookkeeping.database.entities;

public class TaxAccountEntity {

    private long taxAccountId;
    private long orgId;
    private String uniqueKeyAccountEntity;
    /**
     * taxType, taxApplicableOn and taxInclExcl are bare ints with no range check; any int,
     * including 0 from a fresh instance, is stored as given.
     */
    private int taxType;
    private String uniqueKeyTaxAccountEntity;
    /**
     * The boolean fields are named isX, so their accessors are isX() and setX(boolean), e.g.
     * isTaxCredit() and setTaxCredit(true).
     */
    private boolean isInitiallyChecked;
    private boolean isTaxCredit;
    private String uniqueKeyJoinAccountEntity;
    /**
     * defaultTaxes is kept as raw text; nothing in this class parses it, so a malformed value only
     * surfaces in whatever code reads it later.
     */
    private String defaultTaxes;
    private int taxApplicableOn;
    private int taxInclExcl;
    private boolean isUnclaimedTax;

    public long getTaxAccountId() {
        return taxAccountId;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getUniqueKeyAccountEntity() {
        return uniqueKeyAccountEntity;
    }

    public int getTaxType() {
        return taxType;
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

    public String getUniqueKeyJoinAccountEntity() {
        return uniqueKeyJoinAccountEntity;
    }

    public String getDefaultTaxes() {
        return defaultTaxes;
    }

    public int getTaxApplicableOn() {
        return taxApplicableOn;
    }

    public int getTaxInclExcl() {
        return taxInclExcl;
    }

    public boolean isUnclaimedTax() {
        return isUnclaimedTax;
    }

    public void setDefaultTaxes(String defaultTaxes) {
        this.defaultTaxes = defaultTaxes;
    }

    public void setInitiallyChecked(boolean initiallyChecked) {
        isInitiallyChecked = initiallyChecked;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setTaxAccountId(long taxAccountId) {
        this.taxAccountId = taxAccountId;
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

    public void setUniqueKeyJoinAccountEntity(String uniqueKeyJoinAccountEntity) {
        this.uniqueKeyJoinAccountEntity = uniqueKeyJoinAccountEntity;
    }

    public void setUniqueKeyTaxAccountEntity(String uniqueKeyTaxAccountEntity) {
        this.uniqueKeyTaxAccountEntity = uniqueKeyTaxAccountEntity;
    }
}
