/*
 * Gson sets status from the "status" key; callers can only read it, and it stays 0 when the key is
 * missing.
 */
package com.cydanex.bookkeeping.network.responseModel;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of AddFeedback in APIInterface.
 */
public class FeedbackResponse {

    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }
}
