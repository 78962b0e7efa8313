package com.cydanex.bookkeeping.models;

/**
 * A row of the tax report: its date and the amounts per tax.
 */
public class TaxListModel {
    private String date;
    private java.util.LinkedHashMap<String, java.util.List<Double>> mapData;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public java.util.LinkedHashMap<String, java.util.List<Double>> getMapData() {
        return mapData;
    }

    public void setMapData(java.util.LinkedHashMap<String, java.util.List<Double>> mapData) {
        this.mapData = mapData;
    }
}
