/*
 * Carries a feedback submission as five string fields, each written by Gson under its annotated
 * key, with getters and setters that read and write the field without checks.
 */
package com.cydanex.bookkeeping.network.requestModel;

import com.google.gson.annotations.SerializedName;

public class FeedbackRequestModel {

    @SerializedName("deviceVersion")
    private String deviceVersion;

    @SerializedName("organizationId")
    private String organizationId;

    /**
     * Ratings is kept as a String, not a number, so the JSON value is a quoted string and the
     * caller must format the rating itself.
     */
    @SerializedName("ratings")
    private String ratings;

    @SerializedName("comment")
    private String comment;

    @SerializedName("email")
    private String email;

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setRatings(String ratings) {
        this.ratings = ratings;
    }

    public String getRatings() {
        return ratings;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
