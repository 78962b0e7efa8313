/*
 * Builds a sync body holding an access token and three long epoch values under camelCase keys.
 */
package com.cydanex.bookkeeping.network.requestModel;

import com.google.gson.annotations.SerializedName;

public class SyncRequest {

    /**
     * accessToken is package-private, so code in the same package can set it without calling the
     * setter.
     */
    @SerializedName("accessToken")
    String accessToken;



    /**
     * These longs are package-private primitives, so an unset one is sent as 0; a request that
     * only calls setAccessToken sends all three as 0.
     */
    @SerializedName("lastEpochOfOrganization")
    long lastEpochOfOrganization;

    @SerializedName("lastEpochOfSettings")
    long lastEpochOfSettings;

    @SerializedName("lastEpochOfAppTransactionSettings")
    long lastEpochOfAppTransactionSettings;


    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }


    public void setLastEpochOfAppTransactionSettings(long lastEpochOfAppTransactionSettings) {
        this.lastEpochOfAppTransactionSettings = lastEpochOfAppTransactionSettings;
    }


    public void setLastEpochOfOrganization(long lastEpochOfOrganization) {
        this.lastEpochOfOrganization = lastEpochOfOrganization;
    }

    public void setLastEpochOfSettings(long lastEpochOfSettings) {
        this.lastEpochOfSettings = lastEpochOfSettings;
    }


}
