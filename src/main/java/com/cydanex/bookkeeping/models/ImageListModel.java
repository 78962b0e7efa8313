/*
 * Maps a JSON reply with a status, a message and a list of file paths through Gson.
 */
package com.cydanex.bookkeeping.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImageListModel {
    /**
     * Gson matches key names case-sensitively, so Status and Message must arrive capitalized,
     * while the key filePath fills imageList.
     */
    @SerializedName("Status")
    @Expose
    private Integer status;
    @SerializedName("Message")

    @Expose
    private String message;
    @SerializedName("filePath")

    @Expose
    private List<String> imageList = null;

    public ImageListModel() {
    }

    public List<String> getImageList() {
        return imageList;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatus() {
        return status;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
