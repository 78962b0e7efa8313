/*
 * Maps a JSON reply with a status, a logo path and a logoExist flag through Gson annotations; it
 * matches GetLogoImageModel plus the flag.
 */
package com.cydanex.bookkeeping.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetLogoImageResponse {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("logoPath")
    @Expose

    private String logoPath;
    /**
     * logoExist is a primitive boolean, so a missing key leaves it false, while a missing status
     * leaves the Integer null.
     */
    @SerializedName("logoExist")
    @Expose

    private boolean logoExist;

    public GetLogoImageResponse() {
    }


    public String getLogoPath() {
        return logoPath;
    }

    public Integer getStatus() {
        return status;
    }

    public boolean isLogoExist() {
        return logoExist;
    }

    public void setLogoExist(boolean logoExist) {
        this.logoExist = logoExist;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
