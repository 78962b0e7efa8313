/*
 * Holds the decoded reply to a transaction-number settings post: status, message and a settings
 * entity, mapped by Gson. It has getters but no setters, so only deserialization fills it.
 */
package com.cydanex.bookkeeping.syncManagement.syncApiResponse;

import com.cydanex.bookkeeping.syncManagement.syncDeviceSetting.SyncTransactionNoSettingEntity;
import com.google.gson.annotations.SerializedName;

public class TransactionNoPostResponse {
    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("settings")
    private SyncTransactionNoSettingEntity settings;

    public String getMessage() {
        return message;
    }

    public SyncTransactionNoSettingEntity getSettings() {
        return settings;
    }

    public int getStatus() {
        return status;
    }
}
