package com.cydanex.bookkeeping.network.responseModel;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of validate/token and Forgot/PIN in APIInterface: a new access token, its expiry, the
 * purchase status and expiry, the server's time (epoch ms).
 */
public class ValidateTokenResponse {

    @SerializedName("status")
    private int status;

    @SerializedName("accessToken")
    private String accessToken;

    @SerializedName("expiry")
    private long expiry;

    @SerializedName("purchaseStatus")
    private int purchaseStatus;

    @SerializedName("expiryTime")
    private long expiryTime;

    @SerializedName("serverUpdatedTime")
    private long serverUpdatedTime;

    public int getStatus() {
        return status;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpiry() {
        return expiry;
    }

    public int getPurchaseStatus() {
        return purchaseStatus;
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    public long getServerUpdatedTime() {
        return serverUpdatedTime;
    }
}
