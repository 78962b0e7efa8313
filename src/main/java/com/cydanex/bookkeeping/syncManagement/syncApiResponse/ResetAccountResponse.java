package com.cydanex.bookkeeping.syncManagement.syncApiResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for the cloud account reset: a status and the server's message.
 */
public class ResetAccountResponse {
    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
