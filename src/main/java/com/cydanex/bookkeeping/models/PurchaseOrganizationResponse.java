/*
 * Gson target for a response with the keys Message, OrgDetail and Status, where the OrgDetail
 * object is mapped into an OrgDetail instance. An absent key leaves its field null, including the
 * Integer status.
 */
package com.cydanex.bookkeeping.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchaseOrganizationResponse {

    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("OrgDetail")
    @Expose
    private OrgDetail orgDetail;
    @SerializedName("Status")
    @Expose
    private Integer status;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public OrgDetail getOrgDetail() {
        return orgDetail;
    }

    public void setOrgDetail(OrgDetail orgDetail) {
        this.orgDetail = orgDetail;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
