package response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of validate/tokenWeb (a new access token for a signed-in device) and of Forgot/PIN:
 * the token and its expiry, the purchase status and expiry, the server's date (all epoch ms).
 */
public class AccountValidationResponse {

    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("accessToken")
    private String accessToken;

    @SerializedName("accessTokenExpiry")
    private long accessTokenExpiry;

    @SerializedName("purchaseStatus")
    private int purchaseStatus;

    @SerializedName("purchaseExpiryTime")
    private long purchaseExpiryTime;

    @SerializedName("dateFromAccountingServer")
    private long dateFromAccountingServer;

    @SerializedName("organizationId")
    private long organizationId;

    @SerializedName("uuid")
    private String uuid;

    public int getStatusCode() {
        return statusCode;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getAccessTokenExpiry() {
        return accessTokenExpiry;
    }

    public int getPurchaseStatus() {
        return purchaseStatus;
    }

    public long getPurchaseExpiryTime() {
        return purchaseExpiryTime;
    }

    public long getDateFromAccountingServer() {
        return dateFromAccountingServer;
    }

    public long getOrganizationId() {
        return organizationId;
    }

    public String getUuid() {
        return uuid;
    }
}
