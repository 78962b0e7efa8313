package response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the sign-in, sign-up, social sign-in and password-reset endpoints of AccountingApi.
 * statusCode is the service's own code (200 success, 401 wrong credentials, 409 user exists, ...);
 * data holds the signed-in account. errorType, email and date describe a refused sign-in of an
 * account that waits for deletion; archivedOrganizationId and purchaseStatusFlag come with 425 (archived).
 */
public class ApiResponse {

    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("errorType")
    private int errorType;

    @SerializedName("email")
    private String email;

    @SerializedName("date")
    private String date;

    @SerializedName("archivedOrganizationId")
    private long archivedOrganizationId;

    @SerializedName("purchaseStatusFlag")
    private int purchaseStatusFlag;

    @SerializedName("data")
    private AuthResponse data;

    public int getStatusCode() {
        return statusCode;
    }

    public int getErrorType() {
        return errorType;
    }

    public String getEmail() {
        return email;
    }

    public String getDate() {
        return date;
    }

    public long getArchivedOrganizationId() {
        return archivedOrganizationId;
    }

    public int getPurchaseStatusFlag() {
        return purchaseStatusFlag;
    }

    public AuthResponse getData() {
        return data;
    }
}
