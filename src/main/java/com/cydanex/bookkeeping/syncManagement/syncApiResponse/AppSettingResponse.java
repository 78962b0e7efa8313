package com.cydanex.bookkeeping.syncManagement.syncApiResponse;

import com.cydanex.bookkeeping.syncManagement.syncDeviceSetting.SyncAppSettingEntity;
import com.google.gson.annotations.SerializedName;

/**
 * Gson target for the app-setting post and pull. settings stays null when its key is missing.
 */
public class AppSettingResponse {
    @SerializedName("status")
    private int status;

    @SerializedName("settings")
    private SyncAppSettingEntity settings;

    public int getStatus() {
        return status;
    }

    public SyncAppSettingEntity getSettings() {
        return settings;
    }
}
