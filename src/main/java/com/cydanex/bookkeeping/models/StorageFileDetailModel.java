/*
 * Describes one backup file as a plain bean, with a no-argument constructor and one that fills all
 * five fields.
 */
package com.cydanex.bookkeeping.models;

/**
 * A backup file found on the device: name, path, date, size in MB and folder.
 */
public class StorageFileDetailModel {
    private String fileName;
    private String filePath;
    private String date;
    private double size;
    private String location;

    /**
     * Leaves the strings null and size 0.0 until the setters run.
     */
    public StorageFileDetailModel() {
    }

    /**
     * Three String arguments come before size and one comes after it. Swapping two of them still
     * compiles, so the order fileName, filePath, date, size, location must be kept.
     */
    public StorageFileDetailModel(String fileName, String filePath, String date, double size, String location) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.date = date;
        this.size = size;
        this.location = location;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getSize() {
        return size;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
