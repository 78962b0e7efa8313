/*
 * Receives the chosen start and end dates of a date range, or a cancellation.
 */
package com.cydanex.bookkeeping.viewInterfaces;

import java.util.Date;

public interface IDateRangeListener {
    void onDateRangeSet(Date startDate, Date endDate);

    void onDateRangeCancel();
}
