package com.cydanex.bookkeeping.syncManagement.syncApiResponse;

import com.cydanex.bookkeeping.syncManagement.syncOrganisation.SyncOrganizationEntity;
import com.google.gson.annotations.SerializedName;

/**
 * Gson target for the organisation pull. The organisation comes under the "details" key, as in
 * AppSettingAndOrganisationResponse, and stays null when that key is missing.
 */
public class OrganisationResponse {
    @SerializedName("status")
    private int status;

    @SerializedName("details")
    private SyncOrganizationEntity syncOrganizationEntity;

    public int getStatus() {
        return status;
    }

    public SyncOrganizationEntity getSyncOrganizationEntity() {
        return syncOrganizationEntity;
    }
}
