/*
 * Describes one financial year of an organisation by label, start date and end date, and works out
 * whether it is current by checking today's date against that range.
 */
package com.cydanex.bookkeeping.database.entities;

import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.Date;

public class FinancialYearEntity {
    private boolean isCurrent;
    private long orgId;
    private String financialYearLabel="";
    private Date endDate, startDate;

    public FinancialYearEntity() {
        // Both dates start as the construction moment, so an unfilled instance spans about an
        // instant rather than holding null dates.
        startDate = new Date();
        endDate = new Date();
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getFinancialYearLabel() {
        return financialYearLabel;
    }

    public long getOrgId() {
        return orgId;
    }

    public Date getStartDate() {
        return startDate;
    }

    public boolean isCurrent() {
        // Computed on every call from the system clock and the stored dates, so the answer can
        // change as time passes without any setter being called.
        return DateUtil.checkDateIsBetweenTwoDate(new Date(), startDate, endDate);
    }

    public void setCurrent(boolean current) {
        isCurrent = current;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setFinancialYearLabel(String financialYearLabel) {
        this.financialYearLabel = financialYearLabel;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }
}
