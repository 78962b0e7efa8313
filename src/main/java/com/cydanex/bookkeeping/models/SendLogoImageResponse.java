/*
 * Receives a JSON reply parsed by Gson, which maps the keys message, obj, object and status onto
 * these fields through SerializedName.
 */
package com.cydanex.bookkeeping.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendLogoImageResponse {


    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("obj")
    @Expose
    private String obj;
    @SerializedName("object")
    @Expose
    private String object;
    /**
     * Status is an Integer rather than an int, so a reply without a status key leaves it null.
     * Unboxing that null into an int throws.
     */
    @SerializedName("status")
    @Expose
    private Integer status;

    public String getMessage() {
        return message;
    }

    public String getObj() {
        return obj;
    }

    public String getObject() {
        return object;
    }

    public Integer getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
