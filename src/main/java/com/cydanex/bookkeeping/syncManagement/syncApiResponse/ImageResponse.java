/*
 * Holds a parsed reply of a message, a numeric status and a list of path strings, each read by
 * Gson from its annotated key.
 */
package com.cydanex.bookkeeping.syncManagement.syncApiResponse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ImageResponse {

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private int status;

    /**
     * Declared as ArrayList, so Gson builds that class. The field is null when "filePath" is
     * missing.
     */
    @SerializedName("filePath")
    private ArrayList<String> filePath;

    public ArrayList<String> getFilePath() {
        return filePath;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setFilePath(ArrayList<String> filePath) {
        this.filePath = filePath;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
