/*
 * Gson reads the status key of the versions reply into status.
 */
package response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of Get/Versions.
 */
public class VersionsResponse {

    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }
}
