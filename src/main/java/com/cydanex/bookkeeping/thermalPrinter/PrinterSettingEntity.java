/*
 * Holds the print options for one setup: show/hide flags for company and client details, tax and
 * footer sections, a custom title per document type, and a map from an entity's unique key to its
 * display settings. Callers read and change the public fields directly and reach the map only
 * through the two methods below.
 */
package com.cydanex.bookkeeping.thermalPrinter;

import com.cydanex.bookkeeping.database.entities.PrinterSettingEntityToDisplay;

import java.io.Serializable;
import java.util.HashMap;

public class PrinterSettingEntity implements Serializable {

    /*
     * Initial Flags value
     * */
    public boolean isShowCompanyLogo = false;
    public boolean isShowCompanyAddress = true;
    public boolean isShowCompanyPhoneNumber = true;
    public boolean isShowCompanyEmail = true;
    public boolean isShowCompanyGSTIN = true;
    public boolean isShowCompanyWebsite = false;
    public boolean isShowClientOrganisationName = true;
    public boolean isShowClientName = true;
    public boolean isShowClientAddress = true;
    public boolean isShowClientPhoneNumber = true;
    public boolean isShowClientEmail = true;
    public boolean isShowClientGSTIN = false;

    public boolean isShowBifurcationOfTax = false;
    public boolean isShowTaxOnItemInclusive = false;

    public boolean isShowCompanySignature = false;
    public boolean isShowTermsAndCondition = false;
    public boolean isShowBankingDetails = false;

    /**
     * Titles start empty, and nothing here substitutes a default title.
     */
    public String estimateTitleName = "";
    public String invoiceTitleName = "";
    public String purchaseRecordTitleName = "";
    public String purchaseOrderTitleName = "";
    public String purchaseReturnTitleName = "";
    public String saleOrderTitleName = "";
    public String saleReturnTitleName = "";
    public String onlineStoreSaleOrderTitleName = "";

    private HashMap<String, PrinterSettingEntityToDisplay> mEntityToDisplayHashMap = new HashMap<>();


    public void addPrintDisplayEntity(String uniqueKeyOfEntity, PrinterSettingEntityToDisplay printerSettingEntityToDisplay) {
        // Creates the map if it is null. Putting a key that is already present replaces its
        // earlier value.
        if (mEntityToDisplayHashMap == null)
            mEntityToDisplayHashMap = new HashMap<>();
        mEntityToDisplayHashMap.put(uniqueKeyOfEntity, printerSettingEntityToDisplay);
    }

    /**
     * An unknown key returns a new default object that is not stored, so changes made to it are
     * not kept in this entity.
     */
    public PrinterSettingEntityToDisplay getPrintDisplayEntity(String uniqueKeyOfEntity) {
        if (mEntityToDisplayHashMap != null && mEntityToDisplayHashMap.containsKey(uniqueKeyOfEntity)) {
            return mEntityToDisplayHashMap.get(uniqueKeyOfEntity);
        }
        return new PrinterSettingEntityToDisplay();
    }
}
