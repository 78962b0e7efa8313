package com.cydanex.bookkeeping.network.responseModel;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the older sign-up, sign-in, social sign-in and password-reset endpoints of APIInterface.
 */
public class SignInResponseModel {

    @SerializedName("status")
    private int status;

    @SerializedName("loginInfo")
    private LoginInfo loginInfo;

    public int getStatus() {
        return status;
    }

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }
}
