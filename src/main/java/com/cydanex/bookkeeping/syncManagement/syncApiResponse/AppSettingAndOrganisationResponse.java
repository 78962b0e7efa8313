/*
 * Holds one parsed sync reply that bundles an organisation record, app settings and
 * transaction-number settings with a message and a numeric status. Gson fills each field by
 * reflection from the JSON key in its annotation, without calling the setters.
 */
package com.cydanex.bookkeeping.syncManagement.syncApiResponse;

import com.cydanex.bookkeeping.syncManagement.syncDeviceSetting.SyncAppSettingEntity;
import com.cydanex.bookkeeping.syncManagement.syncDeviceSetting.SyncTransactionNoSettingEntity;
import com.cydanex.bookkeeping.syncManagement.syncOrganisation.SyncOrganizationEntity;
import com.google.gson.annotations.SerializedName;

public class AppSettingAndOrganisationResponse {

    /**
     * The JSON key "details" fills this field, so a reply that sends the organisation under any
     * other key leaves it null.
     */
    @SerializedName("details")
    private SyncOrganizationEntity syncOrganizationEntity;

    @SerializedName("appSettings")
    private SyncAppSettingEntity syncAppSettings;

    @SerializedName("transactionSetting")
    private SyncTransactionNoSettingEntity syncTransactionNoSetting;

    @SerializedName("message")
    private String message;

    /**
     * A reply without a "status" key leaves this at 0, which looks the same as an explicit 0.
     */
    @SerializedName("status")
    private int status;

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns the stored object itself, so changes made through it show up in this response.
     */
    public SyncAppSettingEntity getSyncAppSettings() {
        return syncAppSettings;
    }

    public SyncOrganizationEntity getSyncOrganizationEntity() {
        return syncOrganizationEntity;
    }

    public SyncTransactionNoSettingEntity getSyncTransactionNoSetting() {
        return syncTransactionNoSetting;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSyncAppSettings(SyncAppSettingEntity syncAppSettings) {
        this.syncAppSettings = syncAppSettings;
    }

    public void setSyncOrganizationEntity(SyncOrganizationEntity syncOrganizationEntity) {
        this.syncOrganizationEntity = syncOrganizationEntity;
    }

    public void setSyncTransactionNoSetting(SyncTransactionNoSettingEntity syncTransactionNoSetting) {
        this.syncTransactionNoSetting = syncTransactionNoSetting;
    }
}
