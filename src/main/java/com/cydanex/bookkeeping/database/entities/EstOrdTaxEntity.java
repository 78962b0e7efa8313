/*
 * Holds one tax line of an estimate as a Serializable bean, with a no-arg constructor and plain
 * accessors. It links to the estimate and to a tax account entry through two string keys.
 * Alongside those keys it carries the percentage, the computed amount, three boolean states, the
 * tax name, int codes, organization id, push flag and two dates. It also holds a list of
 * TaxValueModel entries. Nothing here recalculates calculatedTaxAmt from percentage, so callers
 * set both.
 */
package com.cydanex.bookkeeping.database.entities;

import com.cydanex.bookkeeping.models.TaxValueModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class EstOrdTaxEntity implements Serializable {

    private long estOrdTaxId;

    private String uniqueKeyEstOrdTax;

    /**
     * String key of the owning estimate, which is null until set.
     */
    private String uniqueFKEstimate;

    /**
     * String key of the linked tax account entry, which is null until set.
     */
    private String uniqueFKTaxAccountEntry;

    private double percentage;

    private double calculatedTaxAmt;

    /**
     * Fields carry an "is" prefix, but their accessors are isTaxDisable/setTaxDisable and so on,
     * so bean-style tools see these properties as taxDisable, taxSelected and taxIsZero.
     */
    private boolean isTaxDisable;

    private boolean isTaxSelected;

    private boolean isTaxIsZero;

    private String taxName;

    /**
     * Three int codes with Java default 0; their value meanings are defined by callers, not here.
     */
    private int taxApplicableOn;

    private int accountType;

    private int taxInclExcl;

    private long orgId;

    private int pushFlag;

    /**
     * This entity tracks a server created date, whereas EstDiscEntity tracks a server modified
     * date.
     */
    private Date serverCreatedDate;

    private Date deviceCreatedDate;
    /**
     * Null until set; the getter returns the stored list itself, so edits made through it change
     * this entity. Java serialization of this object also writes the list's elements, so it
     * succeeds only if TaxValueModel is serializable.
     */
    private ArrayList<TaxValueModel> taxValuesList;

    public EstOrdTaxEntity() {
    }

    public int getAccountType() {
        return accountType;
    }

    public double getCalculatedTaxAmt() {
        return calculatedTaxAmt;
    }

    public Date getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public long getEstOrdTaxId() {
        return estOrdTaxId;
    }

    public long getOrgId() {
        return orgId;
    }

    public double getPercentage() {
        return percentage;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public Date getServerCreatedDate() {
        return serverCreatedDate;
    }

    public int getTaxApplicableOn() {
        return taxApplicableOn;
    }

    public int getTaxInclExcl() {
        return taxInclExcl;
    }

    public String getTaxName() {
        return taxName;
    }

    public ArrayList<TaxValueModel> getTaxValuesList() {
        return taxValuesList;
    }

    public String getUniqueFKEstimate() {
        return uniqueFKEstimate;
    }

    public String getUniqueFKTaxAccountEntry() {
        return uniqueFKTaxAccountEntry;
    }

    public String getUniqueKeyEstOrdTax() {
        return uniqueKeyEstOrdTax;
    }

    public boolean isTaxDisable() {
        return isTaxDisable;
    }

    public boolean isTaxIsZero() {
        return isTaxIsZero;
    }

    public boolean isTaxSelected() {
        return isTaxSelected;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setCalculatedTaxAmt(double calculatedTaxAmt) {
        this.calculatedTaxAmt = calculatedTaxAmt;
    }

    public void setDeviceCreatedDate(Date deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setEstOrdTaxId(long estOrdTaxId) {
        this.estOrdTaxId = estOrdTaxId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setServerCreatedDate(Date serverCreatedDate) {
        this.serverCreatedDate = serverCreatedDate;
    }

    public void setTaxApplicableOn(int taxApplicableOn) {
        this.taxApplicableOn = taxApplicableOn;
    }

    public void setTaxDisable(boolean taxDisable) {
        isTaxDisable = taxDisable;
    }

    public void setTaxInclExcl(int taxInclExcl) {
        this.taxInclExcl = taxInclExcl;
    }

    public void setTaxIsZero(boolean taxIsZero) {
        isTaxIsZero = taxIsZero;
    }

    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }

    public void setTaxSelected(boolean taxSelected) {
        isTaxSelected = taxSelected;
    }

    public void setTaxValuesList(ArrayList<TaxValueModel> taxValuesList) {
        this.taxValuesList = taxValuesList;
    }

    public void setUniqueFKEstimate(String uniqueFKEstimate) {
        this.uniqueFKEstimate = uniqueFKEstimate;
    }

    public void setUniqueFKTaxAccountEntry(String uniqueFKTaxAccountEntry) {
        this.uniqueFKTaxAccountEntry = uniqueFKTaxAccountEntry;
    }

    public void setUniqueKeyEstOrdTax(String uniqueKeyEstOrdTax) {
        this.uniqueKeyEstOrdTax = uniqueKeyEstOrdTax;
    }
}
