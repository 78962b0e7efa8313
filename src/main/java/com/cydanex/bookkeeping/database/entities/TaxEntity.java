/*
 * Carries one tax line as a Serializable mutable bean and builds lists of these from tax-account
 * detail rows. convertTaxAccountToTaxEntityList copies the name, key, initial selection and the
 * two int codes from each row, forces percentage to 0, and turns the row's defaultTaxes JSON text
 * into a list of TaxValueModel with Gson. Identity rests on the uniqueKeyTaxAccountEntry key
 * alone: equals and hashCode both use it and ignore every other field, so collections treat two
 * entries with the same key as the same tax. The remaining members are plain getters and setters
 * with no checks.
 */
package com.cydanex.bookkeeping.database.entities;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.models.TaxValueModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaxEntity implements Serializable {

    private long localTaxId;
    private long orgId;
    /**
     * Filled by the converter from JSON, or stored by reference through setTaxValuesList, so a
     * caller that later changes the list it passed in also changes this entity's list.
     */
    private ArrayList<TaxValueModel> taxValuesList;
    private String taxName;
    private boolean isTaxSelected;
    private boolean isTaxDisable;
    private boolean isTaxIsZero;
    private double percentage;
    private double calculateTax;
    private int transactionType;
    private String uniqueKeyOtherTable;
    private int taxApplicableOn;
    private int taxInclExcl;
    private boolean isInitialChecked;
    private Date serverCreatedDate;
    private Date deviceCreatedDate;
    private int enable;
    private String uniqueKeyTaxAccountEntry;
    private String uniqueKeyTax;
    private String uniqueKeyLedger;
    private String uniqueKeyLedgerEntry;

    public TaxEntity() {
    }

    /**
     * Returns a new list, never null: a null or empty input gives an empty list, and otherwise one
     * entity per row in the same order, e.g. three rows give three entities at the same indices.
     */
    public static List<TaxEntity> convertTaxAccountToTaxEntityList(List<TaxAccountDetailEntity> list) {
        List<TaxEntity> taxEntities = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (TaxAccountDetailEntity taxAccountEntity : list) {
                TaxEntity taxEntity = new TaxEntity();
                taxEntity.setTaxName(taxAccountEntity.getNameOfAccount());
                // Selection starts from the row's initial check and may be overridden just below,
                // so this line must stay before the enable test.
                taxEntity.setTaxSelected(taxAccountEntity.isInitiallyChecked());
                taxEntity.setPercentage(0);
                taxEntity.setUniqueKeyTaxAccountEntry(taxAccountEntity.getUniqueKeyOfAccount());
                // A row whose enable is exactly 1 is marked disabled and unselected, even if it
                // was initially checked; any other enable value leaves it enabled with its initial
                // selection.
                if (taxAccountEntity.getEnable() == 1) {
                    taxEntity.setTaxDisable(true);
                    taxEntity.setTaxSelected(false);
                }

                // The anonymous TypeToken subclass keeps the generic element type at runtime, so
                // Gson builds TaxValueModel objects instead of untyped maps.
                Type aGSTtaxValue = new TypeToken<ArrayList<TaxValueModel>>() {
                }.getType();
                Gson gsonIGST = new Gson();
                // Gson returns null for null or empty text, which leaves taxValuesList null. On
                // malformed JSON it throws, which stops the whole conversion and loses the
                // entities built so far.
                taxEntity.setTaxValuesList(gsonIGST.fromJson(taxAccountEntity.getDefaultTaxes(), aGSTtaxValue));
                taxEntity.setTaxApplicableOn(taxAccountEntity.getTaxApplicableOn());
                taxEntity.setTaxInclExcl(taxAccountEntity.getTaxInclExcl());
                taxEntities.add(taxEntity);
            }
        }
        return taxEntities;
    }

    public double getCalculateTax() {
        return calculateTax;
    }

    public Date getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public int getEnable() {
        return enable;
    }

    public long getLocalTaxId() {
        return localTaxId;
    }

    public long getOrgId() {
        return orgId;
    }

    public double getPercentage() {
        return percentage;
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

    public int getTransactionType() {
        return transactionType;
    }

    public String getUniqueKeyLedger() {
        return uniqueKeyLedger;
    }

    public String getUniqueKeyLedgerEntry() {
        return uniqueKeyLedgerEntry;
    }

    public String getUniqueKeyOtherTable() {
        return uniqueKeyOtherTable;
    }

    public String getUniqueKeyTax() {
        return uniqueKeyTax;
    }

    public String getUniqueKeyTaxAccountEntry() {
        return uniqueKeyTaxAccountEntry;
    }

    public boolean isInitialChecked() {
        return isInitialChecked;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        TaxEntity other = (TaxEntity) obj;
        // Two entities are equal only when they are of the same class and their account-entry keys
        // are equal; name, percentage, selection and every other field are ignored.
        return this.uniqueKeyTaxAccountEntry.equals(other.uniqueKeyTaxAccountEntry) && hashCode() == other.hashCode();
    }

    @Override
    public int hashCode() {
        // A null key hashes to 0; otherwise the key's own String hash is used, so entities with
        // equal keys always get equal hash codes, as equals requires.
        return uniqueKeyTaxAccountEntry == null ? 0 : uniqueKeyTaxAccountEntry.hashCode();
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

    public void setCalculateTax(double calculateTax) {
        this.calculateTax = calculateTax;
    }

    public void setDeviceCreatedDate(Date deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setInitialChecked(boolean initialChecked) {
        isInitialChecked = initialChecked;
    }

    public void setLocalTaxId(long localTaxId) {
        this.localTaxId = localTaxId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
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

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public void setUniqueKeyLedger(String uniqueKeyLedger) {
        this.uniqueKeyLedger = uniqueKeyLedger;
    }

    public void setUniqueKeyLedgerEntry(String uniqueKeyLedgerEntry) {
        this.uniqueKeyLedgerEntry = uniqueKeyLedgerEntry;
    }

    public void setUniqueKeyOtherTable(String uniqueKeyOtherTable) {
        this.uniqueKeyOtherTable = uniqueKeyOtherTable;
    }

    public void setUniqueKeyTax(String uniqueKeyTax) {
        this.uniqueKeyTax = uniqueKeyTax;
    }

    public void setUniqueKeyTaxAccountEntry(String uniqueKeyTaxAccountEntry) {
        this.uniqueKeyTaxAccountEntry = uniqueKeyTaxAccountEntry;
    }
}
