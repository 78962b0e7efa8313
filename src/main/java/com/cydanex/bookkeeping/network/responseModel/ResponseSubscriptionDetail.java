/*
 * Only status is mapped, from the "status" key; Gson ignores any other keys in the answer.
 */
package com.cydanex.bookkeeping.network.responseModel;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of purchase/GetAllPurchase in APIInterface.
 */
public class ResponseSubscriptionDetail {

    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }
}
