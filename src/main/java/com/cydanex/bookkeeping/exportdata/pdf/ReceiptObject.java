/*
 * Gathers what a receipt shows: the organization, customer, document number and date, reference
 * and notes. It also holds a signature label and title resolved from Android string resources. The
 * constructor copies its arguments. When a device setting is present, it parses that setting's
 * custom-field JSON with Gson to pick the signature, and builds an upper-cased title. Getters
 * return the stored values, and a few setters let callers replace the customer, number, notes and
 * header after construction.
 */
package com.cydanex.bookkeeping.exportdata.pdf;

import android.content.Context;
import android.text.TextUtils;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;

public class ReceiptObject {

    private final Context context;
    private final DeviceSettingEntity deviceSetting;
    private final OrganizationEntity organization;
    private final String documentDate, reference, customerAddress, referenceNo;
    /**
     * signature and title are filled only inside the constructor's deviceSetting branch. Otherwise
     * they stay null.
     */
    private String emptyPlaceholder, headerText, customerName, documentNumber, notes, footerText = "", title, signature;
    private final boolean showQrCode;

    public ReceiptObject(Context context, DeviceSettingEntity deviceSetting, OrganizationEntity organization, String documentDate, String documentNumber, String reference, boolean showQrCode, String customerAddress, String customerName, String referenceNo, String notes) {
        this.context = context;
        this.deviceSetting = deviceSetting;
        this.organization = organization;
        this.documentDate = documentDate;
        this.documentNumber = documentNumber;
        this.reference = reference;
        this.showQrCode = showQrCode;
        this.customerAddress = customerAddress;
        this.customerName = customerName;
        this.referenceNo = referenceNo;
        this.notes = notes;

        // A null deviceSetting skips both the signature and the title. getSignature then returns
        // null, and getTitle depends on its own fallback.
        if (deviceSetting != null) {
            // Gson returns null for a null or empty JSON string, and the next check catches that
            // case. Malformed JSON makes Gson throw, which propagates out of this constructor.
            CustomFieldEntity customFieldEntity = new Gson().fromJson(deviceSetting.getCustomFields(), CustomFieldEntity.class);
            // If the custom fields do not parse to an object, signature stays null instead of
            // getting the default text. The title below is still set.
            if (Utils.isObjNotNull(customFieldEntity)) {
                // TextUtils.isEmpty is true for both null and "", so either falls back to the
                // authorised_signature resource.
                if (!TextUtils.isEmpty(customFieldEntity.getSignature())) {
                    this.signature = customFieldEntity.getSignature();
                } else {
                    this.signature = context.getString(R.string.authorised_signature);
                }
            }
            // toUpperCase() uses the device's default locale, so the casing of the title can vary
            // with the device language.
            this.title = context.getString(R.string.title_receipt).toUpperCase();
        }
    }

    public String getFooterText() {
        return emptyPlaceholder;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getSignature() {
        return signature;
    }

    public OrganizationEntity getOrganization() {
        return organization;
    }

    public String getHeaderText() {
        return headerText;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public String getDocumentDate() {
        return documentDate;
    }

    public String getTitle() {
        // When Utils.isStringNotNull rejects the stored title, an empty string is returned
        // instead.
        String title = Utils.isStringNotNull(this.title) ? this.title : "";
        return title;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public void setFooterText(String emptyPlaceholder) {
        this.emptyPlaceholder = emptyPlaceholder;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setEmptyPlaceholder(String emptyPlaceholder) {
        this.footerText = emptyPlaceholder;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
