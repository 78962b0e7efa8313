/*
 * Read-only Gson model for a reply carrying a message, an integer status and an app version held
 * as an int rather than a string.
 */
package com.cydanex.bookkeeping.network.responseModel;

import com.google.gson.annotations.SerializedName;

public class UserAppVersionResponse {
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private int status;
    @SerializedName("appVersion")
    private int appVersion;

    public int getAppVersion() {
        return appVersion;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
