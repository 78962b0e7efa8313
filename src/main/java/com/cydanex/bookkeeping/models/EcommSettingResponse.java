/*
 * Holds an online-store settings reply parsed by Gson: flags and a store name at top level, a
 * nested settings object, and status, message and processed_flag values. Every field carries
 * @Expose, so the object parses the same whether or not the Gson instance is limited to exposed
 * fields.
 */
package com.cydanex.bookkeeping.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EcommSettingResponse {

    /**
     * Primitive int, so an absent key reads as 0. Nothing here limits it to particular values.
     */
    @SerializedName("enableDisableOnlineStoreApp")
    @Expose
    private int enableDisableOnlineStoreApp;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Primitive boolean, false when the key is missing.
     */
    @SerializedName("lockStoreName")
    @Expose
    private boolean lockStoreName;

    /**
     * Kept as a raw String, and nothing in this class parses its contents.
     */
    @SerializedName("primarySettings")
    @Expose
    private String primarySettings;

    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("storeName")
    @Expose
    private String storeName;

    /**
     * Nested object built by Gson from the ecommSettings JSON object, and null if the key is
     * absent.
     */
    @SerializedName("ecommSettings")
    @Expose
    private EcommSettingsModel ecommSettings;

    /**
     * Integer, so unlike the int flag above it is null when missing. Unbox it only after a null
     * check.
     */
    @SerializedName("processed_flag")
    @Expose
    private Integer processed_flag;

    public EcommSettingsModel getEcommSettings() {
        return ecommSettings;
    }

    public int getEnableDisableOnlineStoreApp() {
        return enableDisableOnlineStoreApp;
    }

    public String getMessage() {
        return message;
    }

    public String getPrimarySettings() {
        return primarySettings;
    }

    public Integer getProcessed_flag() {
        return processed_flag;
    }

    public Integer getStatus() {
        return status;
    }

    public String getStoreName() {
        return storeName;
    }

    public boolean isLockStoreName() {
        return lockStoreName;
    }

    public void setEcommSettings(EcommSettingsModel ecommSettings) {
        this.ecommSettings = ecommSettings;
    }

    public void setEnableDisableOnlineStoreApp(int enableDisableOnlineStoreApp) {
        this.enableDisableOnlineStoreApp = enableDisableOnlineStoreApp;
    }

    public void setLockStoreName(boolean lockStoreName) {
        this.lockStoreName = lockStoreName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPrimarySettings(String primarySettings) {
        this.primarySettings = primarySettings;
    }

    public void setProcessed_flag(Integer processed_flag) {
        this.processed_flag = processed_flag;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
