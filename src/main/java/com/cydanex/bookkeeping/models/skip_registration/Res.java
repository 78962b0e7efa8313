/*
 * Maps a skip-registration record to and from JSON through Gson, with each field bound by
 * @SerializedName to a key of the same name. The getters and setters only read and write the
 * fields. Every field is a boxed type, so a key missing from the JSON leaves its field null rather
 * than zero.
 */
package com.cydanex.bookkeeping.models.skip_registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Res {

    @SerializedName("deviceId")
    @Expose
    private String deviceId;
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * orgExpiryDate, registrationDate and skipLoginDate are Long, so unboxing one into a long
     * while it is null throws NullPointerException.
     */
    @SerializedName("orgExpiryDate")
    @Expose
    private Long orgExpiryDate;
    @SerializedName("orgId")
    @Expose
    private Integer orgId;
    @SerializedName("registrationDate")
    @Expose
    private Long registrationDate;
    @SerializedName("skipLoginDate")
    @Expose
    private Long skipLoginDate;
    @SerializedName("uniqueId")
    @Expose
    private String uniqueId;

    public String getDeviceId() {
        return deviceId;
    }

    public Integer getId() {
        return id;
    }

    public Long getOrgExpiryDate() {
        return orgExpiryDate;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public Long getRegistrationDate() {
        return registrationDate;
    }

    public Long getSkipLoginDate() {
        return skipLoginDate;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setOrgExpiryDate(Long orgExpiryDate) {
        this.orgExpiryDate = orgExpiryDate;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public void setRegistrationDate(Long registrationDate) {
        this.registrationDate = registrationDate;
    }

    public void setSkipLoginDate(Long skipLoginDate) {
        this.skipLoginDate = skipLoginDate;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
