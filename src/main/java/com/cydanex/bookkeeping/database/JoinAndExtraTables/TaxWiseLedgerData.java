/*
 * Holds a totalAmount with week start and end dates, a create date and a display string, and
 * implements Serializable. Only getDisplayDate has logic.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import com.cydanex.bookkeeping.utilities.Utils;

import java.io.Serializable;
import java.util.Date;

public class TaxWiseLedgerData implements Serializable {
    /**
     * displayDate starts as "" and totalAmount at 0.00, while the Date fields start null.
     */
    private String displayDate="";
    private Date weekStart;
    private Date weekEnd;
    private Date createDate;
    private double totalAmount=0.00;

    public Date getCreateDate() {
        return createDate;
    }

    public String getDisplayDate() {
        // Falls back to "" whenever Utils.isStringNotNull rejects the stored value, so callers get
        // "" instead of that value.
        if (Utils.isStringNotNull(displayDate)){
            return displayDate;
        }else{
            return "";
        }
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public Date getWeekEnd() {
        return weekEnd;
    }

    public Date getWeekStart() {
        return weekStart;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setWeekEnd(Date weekEnd) {
        this.weekEnd = weekEnd;
    }

    public void setWeekStart(Date weekStart) {
        this.weekStart = weekStart;
    }
}
