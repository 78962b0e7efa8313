/*
 * Gson fills these fields from a JSON status reply about an online store: a lock flag for the
 * store name, two response texts, a status code and the store name.
 */
package com.cydanex.bookkeeping.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnlineStoreStatusResponse
{
    /**
     * SerializedName fixes the JSON key, so renaming the Java field leaves the wire format
     * unchanged; Expose matters only when Gson is built with excludeFieldsWithoutExposeAnnotation.
     */
    @SerializedName("lockStoreName")
    @Expose
    private Boolean lockStoreName;
    @SerializedName("onlineStoreResponse")
    @Expose
    private String onlineStoreResponse;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("storeName")
    @Expose
    private String storeName;
    @SerializedName("storeNameResponse")
    @Expose
    private String storeNameResponse;

    public Boolean getLockStoreName() {
        return lockStoreName;
    }

    public void setLockStoreName(Boolean lockStoreName) {
        this.lockStoreName = lockStoreName;
    }

    public String getOnlineStoreResponse() {
        return onlineStoreResponse;
    }

    public void setOnlineStoreResponse(String onlineStoreResponse) {
        this.onlineStoreResponse = onlineStoreResponse;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreNameResponse() {
        return storeNameResponse;
    }

    public void setStoreNameResponse(String storeNameResponse) {
        this.storeNameResponse = storeNameResponse;
    }

}
