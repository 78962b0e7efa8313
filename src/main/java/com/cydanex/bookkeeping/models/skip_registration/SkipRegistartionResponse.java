package com.cydanex.bookkeeping.models.skip_registration;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of skipLoginUser: status and the device's record (Res).
 */
public class SkipRegistartionResponse {

    @SerializedName("status")
    private int status;

    @SerializedName("res")
    private Res res;

    public int getStatus() {
        return status;
    }

    public Res getRes() {
        return res;
    }
}
