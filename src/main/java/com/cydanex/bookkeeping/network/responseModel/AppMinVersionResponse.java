/*
 * Gson model for a version-check reply holding an id, minimum and suggested version strings and a
 * server update time as a string. Gson fills the private fields by reflection, and callers only
 * read them.
 */
package com.cydanex.bookkeeping.network.responseModel;

import com.google.gson.annotations.SerializedName;

public class AppMinVersionResponse {
    @SerializedName("id")
    private int id;
    @SerializedName("minimumVersion")
    private String minimumVersion;
    @SerializedName("suggestedVersion")
    private String suggestedVersion;
    @SerializedName("serverUpdatedTime")
    private String serverUpdatedTime;

    public String getMinimumVersion() {
        return minimumVersion;
    }

    public String getServerUpdatedTime() {
        return serverUpdatedTime;
    }

    public int getId() {
        return id;
    }

    public String getSuggestedVersion() {
        return suggestedVersion;
    }
}
