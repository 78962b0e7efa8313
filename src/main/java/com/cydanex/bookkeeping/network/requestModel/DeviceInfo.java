/*
 * Builds the device_info object that InAppPurchaseRequest, PurchaseSyncRequest and
 * SocialLoginRequest nest in their JSON bodies. Callers fill it through setters only, since it has
 * no getters, and Gson reads the private fields by reflection under the snake_case keys given by
 * @SerializedName.
 */
package com.cydanex.bookkeeping.network.requestModel;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo {

    @SerializedName("phone_number")
    private String phoneNumber;


    @SerializedName("organization_company")
    private String organizationCompany;

    @SerializedName("google_accounts")
    private String googleAccounts;

    /**
     * appVersion is an int, so it is sent as a number, and as 0 when setAppVersion is never
     * called. String fields left unset are null, and Gson leaves them out of the output by
     * default.
     */
    @SerializedName("app_version")
    private int appVersion;

    @SerializedName("email")
    private String email;

    @SerializedName("contact_person")
    private String contactPerson;

    @SerializedName("language")
    private String language;

    @SerializedName("timezone")
    private String timezone;

    @SerializedName("os_version")
    private String osVersion;

    @SerializedName("country_code")
    private String countryCode;



    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGoogleAccounts(String googleAccounts) {
        this.googleAccounts = googleAccounts;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setOrganizationCompany(String organizationCompany) {
        this.organizationCompany = organizationCompany;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

}
