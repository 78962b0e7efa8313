/*
 * Builds a flat registration body that Gson serializes from private fields under camelCase keys;
 * it is filled only through setters.
 */
package com.cydanex.bookkeeping.network.requestModel;

import com.google.gson.annotations.SerializedName;

public class RegistrationRequest {

    @SerializedName("password")
    private String password;
    @SerializedName("email")
    private String email;
    @SerializedName("socialAccessToken")
    private String socialAccessToken;
    /**
     * source is an int, so it is always sent, as 0 when setSource is not called, while unset
     * String fields are null and left out by default.
     */
    @SerializedName("source")
    private int source;
    @SerializedName("archiveStatus")
    private String archiveStatus;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setSocialAccessToken(String socialAccessToken) {
        this.socialAccessToken = socialAccessToken;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setArchiveStatus(String archiveStatus) { this.archiveStatus = archiveStatus; }

}
