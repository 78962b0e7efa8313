/*
 * Describes one Google Drive file by name, id and creation time, turning the API's DateTime into a
 * formatted string whenever a date is given. It is Serializable and its state is three strings.
 */
package com.cydanex.bookkeeping.models;

import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.api.client.util.DateTime;

import java.io.Serializable;
import java.util.Locale;

public class GoogleDriveFile implements Serializable {

    private String fileName;
    private String fileCreationDate;
    private String fileId;

    /**
     * A null creation date leaves fileCreationDate null; otherwise the DateTime's millisecond
     * value is formatted by DateUtil with the pattern yyyy-MM-dd HH:mm:ss.SSS in an English
     * locale.
     */
    public GoogleDriveFile(String mFileName, DateTime mCreationDate, String mFileId) {
        this.fileName = mFileName;
        if(mCreationDate!=null){
            this.fileCreationDate = DateUtil.convertLongValueIntoStringDate(mCreationDate.getValue(), "yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
        }
        this.fileId = mFileId;
    }

    public String getFileCreationDate() {
        return fileCreationDate;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Unlike the other setters this one takes a DateTime, not a String, and a null argument is
     * ignored, keeping the earlier date instead of clearing it.
     */
    public void setFileCreationDate(DateTime mFileCreationDate) {
        if(mFileCreationDate!=null){
            this.fileCreationDate = DateUtil.convertLongValueIntoStringDate(mFileCreationDate.getValue(), "yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
        }
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
