/*
 * Only Gson sets status, and it stays 0 if the JSON lacks that key.
 */
package com.cydanex.bookkeeping.models;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of images/delete/ecommProductImage.
 */
public class DeleteImageResponse {

    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }
}
