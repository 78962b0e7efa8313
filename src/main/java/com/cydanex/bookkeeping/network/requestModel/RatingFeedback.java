/*
 * Carries a rating and a comment as a JSON object with camelCase keys, filled only through
 * setters.
 */
package com.cydanex.bookkeeping.network.requestModel;

import com.google.gson.annotations.SerializedName;

public class RatingFeedback {

    @SerializedName("comment")
    private String comment;
    @SerializedName("email")
    private String email;
    /**
     * ratings and organizationId are Strings, so a numeric rating or id must be converted before
     * it is set and is sent quoted, for example "4" rather than 4.
     */
    @SerializedName("ratings")
    private String ratings;
    @SerializedName("organizationId")
    private String organizationId;
    @SerializedName("deviceVersion")
    private String deviceVersion;

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setRatings(String ratings) {
        this.ratings = ratings;
    }

}
