package app.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of AccountingApi.updateOrganisationMode: the service's status (200 when the mode is kept).
 */
public class StatusResponse {

    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }
}
