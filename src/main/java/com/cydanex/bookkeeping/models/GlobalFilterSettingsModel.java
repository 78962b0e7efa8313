/*
 * Unlike GlobalFilterModel, keeps the dates as long values, so a value a getter returns cannot
 * change the model; this class is not Serializable.
 */
package com.cydanex.bookkeeping.models;

/**
 * The stored report period: filter code, label and dates in milliseconds (0 when unset).
 */
public class GlobalFilterSettingsModel {
    private int filterType;
    private String filterLabel;
    /**
     * Nothing here checks that startDate is not after endDate, or that both are set together.
     */
    private long startDate;
    private long endDate;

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

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }
}
