/*
 * Gson reads the statusCode key of the unarchive reply into statusCode, which stays 0 when the key
 * is absent.
 */
package response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of unArchiveInactiveUser/mongoData.
 */
public class UnArchiveResponse {

    @SerializedName("statusCode")
    private int statusCode;

    public int getStatusCode() {
        return statusCode;
    }
}
