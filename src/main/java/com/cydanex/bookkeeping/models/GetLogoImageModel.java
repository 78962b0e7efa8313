/*
 * Maps a JSON reply holding a status number and a logo path through Gson annotations, exposing
 * both by getter and setter.
 */
package com.cydanex.bookkeeping.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetLogoImageModel {
    /**
     * status is a boxed Integer, so it stays null when the key is absent.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("logoPath")
    @Expose

    private String logoPath;

    public GetLogoImageModel() {
    }


    public String getLogoPath() {
        return logoPath;
    }

    public Integer getStatus() {
        return status;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
