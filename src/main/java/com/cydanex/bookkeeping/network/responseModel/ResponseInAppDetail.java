/*
 * Gson fills status and message from their JSON keys; a missing key leaves status 0 and message
 * null, and there are no setters.
 */
package com.cydanex.bookkeeping.network.responseModel;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of purchase/add/purchase in APIInterface.
 */
public class ResponseInAppDetail {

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
