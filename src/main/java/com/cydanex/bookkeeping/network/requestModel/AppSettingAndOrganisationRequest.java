/*
 * Holds the body of a request that sends an access token plus three last-epoch values: one for the
 * organisation, one for settings and one for app transaction settings. Gson maps each field to the
 * JSON key in its annotation. The class is a plain mutable bean with no shared state and no
 * required call order.
 */
package com.cydanex.bookkeeping.network.requestModel;

import com.google.gson.annotations.SerializedName;

public class AppSettingAndOrganisationRequest {

    @SerializedName("accessToken")
    String accessToken;

    /**
     * All three epoch fields are primitive longs, so an unset one is sent as 0 rather than being
     * left out of the JSON.
     */
    @SerializedName("lastEpochOfOrganization")
    long lastEpochOfOrganization;

    @SerializedName("lastEpochOfSettings")
    long lastEpochOfSettings;

    @SerializedName("lastEpochOfAppTransactionSettings")
    long lastEpochOfAppTransactionSettings;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public long getLastEpochOfOrganization() {
        return lastEpochOfOrganization;
    }

    public void setLastEpochOfOrganization(long lastEpochOfOrganization) {
        this.lastEpochOfOrganization = lastEpochOfOrganization;
    }

    public long getLastEpochOfSettings() {
        return lastEpochOfSettings;
    }

    public void setLastEpochOfSettings(long lastEpochOfSettings) {
        this.lastEpochOfSettings = lastEpochOfSettings;
    }

    public long getLastEpochOfAppTransactionSettings() {
        return lastEpochOfAppTransactionSettings;
    }

    public void setLastEpochOfAppTransactionSettings(long lastEpochOfAppTransactionSettings) {
        this.lastEpochOfAppTransactionSettings = lastEpochOfAppTransactionSettings;
    }
}
