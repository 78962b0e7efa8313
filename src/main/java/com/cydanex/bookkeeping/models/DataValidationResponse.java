package com.cydanex.bookkeeping.models;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the endpoints that only report a status and a message (send-fcmKey, repotLogs).
 */
public class DataValidationResponse {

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
