/*
 * Serves both as the reply envelope and as each device record, mapped by Gson. Top-level fields
 * carry status, message and the string list notMyDeviceList, while deviceList nests further
 * instances of the same class, one per list entry, each holding strings such as uuid, model, brand
 * and OS version. Nested instances also have the envelope fields, which stay at 0 or null unless
 * the JSON supplies them. Several Java names differ from their JSON keys, so the annotation, not
 * the field name, decides what is read.
 */
package com.cydanex.bookkeeping.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceModel {

    int count;

    /**
     * Primitive int, so a reply without status parses as 0, which cannot be told apart from an
     * explicit 0.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("notMyDeviceList")
    private List<String> notMyDeviceList;

    @SerializedName("uuid")
    String uuid;

    @SerializedName("app_version")
    String app_version;

    @SerializedName("device_type")
    String device_type;

    @SerializedName("device_market_name")
    String device_market_name;

    @SerializedName("device_model")
    String device_model;

    /**
     * The Java name deviceBrand differs from the key device_brand. The field can be renamed freely
     * as long as the annotation string is kept.
     */
    @SerializedName("device_brand")
    String deviceBrand;

    @SerializedName("device_nameby_user")
    String deviceNamebyUser;

    @SerializedName("operating_system")
    String operating_system;

    @SerializedName("os_version")
    String os_version;

    @SerializedName("browser")
    String browser;

    /**
     * The key is lastActive and the field is lastActiveTime. The value stays a raw String and is
     * not parsed into a time here.
     */
    @SerializedName("lastActive")
    String lastActiveTime;

    @SerializedName("customDeviceNameByClient")
    String customDeviceNameByClient;

    /**
     * Recursive type: Gson builds each element as another DeviceModel, so the nesting depth
     * follows the JSON.
     */
    @SerializedName("deviceList")
    private List<DeviceModel> deviceList;

    public List<String> getNotMyDeviceList() {
        return notMyDeviceList;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * The getter name is camelCase while the field keeps its underscore name, and both refer to
     * the app_version key.
     */
    public String getAppVersion() {
        return app_version;
    }

    public String getDeviceType() {
        return device_type;
    }


    public String getDeviceMarketName() {
        return device_market_name;
    }

    public String getDeviceModel() {
        return device_model;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public String getDeviceNamebyUser() {
        return deviceNamebyUser;
    }

    public String getOperatingSystem() {
        return operating_system;
    }

    public String getOsVersion() {
        return os_version;
    }

    public String getBrowser() {
        return browser;
    }

    public String getLastActiveTime() {
        return lastActiveTime;
    }

    public String getCustomDeviceNameByClient() {
        return customDeviceNameByClient;
    }

    public int getCount() {
        return count;
    }

    public List<DeviceModel> getDeviceList() {
        return deviceList;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setAppVersion(String app_version) {
        this.app_version = app_version;
    }

    public void setDeviceType(String device_type) {
        this.device_type = device_type;
    }

    public void setDeviceMarketName(String device_market_name) {
        this.device_market_name = device_market_name;
    }

    public void setDeviceModel(String device_model) {
        this.device_model = device_model;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public void setDeviceNamebyUser(String deviceNamebyUser) {
        this.deviceNamebyUser = deviceNamebyUser;
    }

    public void setOperatingSystem(String operating_system) {
        this.operating_system = operating_system;
    }

    public void setOsVersion(String os_version) {
        this.os_version = os_version;
    }

    public void setBrowser(String browser) {
        this.browser = browser;
    }

    public void setLastActiveTime(String lastActiveTime) {
        this.lastActiveTime = lastActiveTime;
    }

    public void setCustomDeviceNameByClient(String customDeviceNameByClient) {
        this.customDeviceNameByClient = customDeviceNameByClient;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setNotMyDeviceList(List<String> notMyDeviceList) {
        this.notMyDeviceList = notMyDeviceList;
    }

    /**
     * Stores the list reference without copying, so later changes the caller makes to that list
     * show through getDeviceList.
     */
    public void setDeviceList(List<DeviceModel> deviceList) {
        this.deviceList = deviceList;
    }
}
