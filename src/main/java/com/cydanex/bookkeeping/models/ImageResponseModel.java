/*
 * Maps a JSON reply with a message, a status and two string payloads under the keys obj and
 * object, all through Gson annotations.
 */
package com.cydanex.bookkeeping.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageResponseModel {
    @SerializedName("message")

    @Expose
    private String message;
    @SerializedName("status")

    @Expose
    private Integer status;
    /**
     * obj and object are separate keys bound to separate fields; neither is filled from the other.
     */
    @SerializedName("obj")

    @Expose
    private String obj;
    @SerializedName("object")

    @Expose
    private String object;

    public ImageResponseModel() {
    }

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
