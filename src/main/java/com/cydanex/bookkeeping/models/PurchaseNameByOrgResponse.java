/*
 * Gson target for a response with the keys lastPurchaseSKU, Message and Status. @Expose matters
 * only when Gson is built to require it. status is an Integer, so it stays null when its key is
 * absent.
 */
package com.cydanex.bookkeeping.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchaseNameByOrgResponse {

    @SerializedName("lastPurchaseSKU")
    @Expose
    private String lastPurchaseSKU;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Status")
    @Expose
    private Integer status;

    public String getLastPurchaseSKU() {
        return lastPurchaseSKU;
    }

    public void setLastPurchaseSKU(String lastPurchaseSKU) {
        this.lastPurchaseSKU = lastPurchaseSKU;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
