/*
 * Gson fills status from the JSON status key of the data reset email reply.
 */
package response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of sendDataResetEmail.
 */
public class SendDataResetEmailResponse {

    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }
}
