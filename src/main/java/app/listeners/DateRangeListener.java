/*
 * Notified when a start and end date pair is set or cleared.
 */
package app.listeners;

import java.util.Date;

public interface DateRangeListener {

    void onDateRangeSet(Date startDate, Date endDate);
    void onDateRangeCleared();
}
