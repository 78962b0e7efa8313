package com.cydanex.bookkeeping.models;

/**
 * A report period choice: its filter code and label.
 */
public class FilterTypeModel {
    private int filterType;
    private String filterLabel;

    public FilterTypeModel(int filterType, String filterLabel) {
        this.filterType = filterType;
        this.filterLabel = filterLabel;
    }

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public String getFilterLabel() {
        return filterLabel;
    }

    public void setFilterLabel(String filterLabel) {
        this.filterLabel = filterLabel;
    }

    /** The label, as the period spinner shows it. */
    @Override
    public String toString() {
        return filterLabel;
    }
}
