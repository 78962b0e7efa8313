/*
 * Wraps one organisation object under JSON key "org" for Gson.
 */
package com.cydanex.bookkeeping.syncManagement.syncApiResponse;

import com.cydanex.bookkeeping.syncManagement.syncOrganisation.SyncOrganizationEntity;
import com.google.gson.annotations.SerializedName;

public class OrganisationRequest {

    /**
     * Package-private, so same-package code can bypass the accessors.
     */
    @SerializedName("org")
    SyncOrganizationEntity org;

    public SyncOrganizationEntity getOrg() {
        return org;
    }

    public void setOrg(SyncOrganizationEntity org) {
        this.org = org;
    }
}
