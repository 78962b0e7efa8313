package com.cydanex.bookkeeping.models;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the country look-up (the ip-api "json" endpoint): the two-letter country code.
 */
public class UserCountry {

    @SerializedName("countryCode")
    private String countryCode;

    public String getCountryCode() {
        return countryCode;
    }
}
