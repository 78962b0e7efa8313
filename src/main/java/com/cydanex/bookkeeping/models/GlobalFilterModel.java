/*
 * Holds a chosen report period and implements Serializable, so it can be written out whole with
 * its two Date fields.
 */
package com.cydanex.bookkeeping.models;

import java.io.Serializable;

/**
 * A report period: its filter code, label and dates.
 */
public class GlobalFilterModel implements Serializable {
    private int filterType;
    private String filterLabel;
    /**
     * Null until set. The getters return the stored Date objects, which are mutable, so calling
     * setTime on one changes this model.
     */
    private java.util.Date startDate;
    private java.util.Date endDate;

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

    public java.util.Date getStartDate() {
        return startDate;
    }

    public void setStartDate(java.util.Date startDate) {
        this.startDate = startDate;
    }

    public java.util.Date getEndDate() {
        return endDate;
    }

    public void setEndDate(java.util.Date endDate) {
        this.endDate = endDate;
    }
}
