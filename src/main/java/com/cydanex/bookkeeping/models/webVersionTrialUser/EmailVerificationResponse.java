/*
 * Maps an email-verification reply from JSON through Gson, holding a status code, a message, a
 * cloud flag and two untyped payloads under the keys obj and object.
 */
package com.cydanex.bookkeeping.models.webVersionTrialUser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmailVerificationResponse {

    @SerializedName("isCloudAllowed")
    @Expose
    private Integer isCloudAllowed;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Typed as Object, so Gson fills it with its generic form: a JSON object becomes a Map, an
     * array a List and a number a Double. Callers must cast it or re-parse it.
     */
    @SerializedName("obj")
    @Expose
    private Object obj;
    @SerializedName("object")
    @Expose
    private Object object;
    @SerializedName("status")
    @Expose
    private Integer status;



    public Integer getIsCloudAllowed() {
        return isCloudAllowed;
    }

    public String getMessage() {
        return message;
    }

    public Object getObj() {
        return obj;
    }

    public Object getObject() {
        return object;
    }

    public Integer getStatus() {
        return status;
    }

    public void setIsCloudAllowed(Integer isCloudAllowed) {
        this.isCloudAllowed = isCloudAllowed;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }


}
