/*
 * Mutable pair of start and end Dates with value-based equality and hashing, an absolute duration,
 * and an inclusive containment test in which a null bound is open. Constructors and setters store
 * the given Date objects themselves, so changing one of those Dates later changes the range.
 */
package com.cydanex.bookkeeping.utilities;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

import java.util.Date;

public final class DateRange {
    private Date start;
    private Date end;

    public DateRange() {
    }

    public DateRange(Date start, Date end) {
        this();

        this.start = start;
        this.end = end;
    }

    /**
     * The copy shares the source's Date instances rather than cloning them.
     */
    public DateRange(DateRange daterange) {
        this(daterange.getStart(), daterange.getEnd());
    }

    /**
     * Absolute difference in milliseconds, so bound order does not matter: start 1000 and end 400
     * give 600. Both bounds must be non-null.
     */
    public long duration() {
        return Math.abs(end.getTime() - start.getTime());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DateRange) {
            EqualsBuilder equalsBuilder = new EqualsBuilder();
            DateRange other = (DateRange) obj;
            // EqualsBuilder treats two null bounds as equal, so two empty ranges compare equal.
            return equalsBuilder.append(other.start, start).append(other.end, end).isEquals();
        } else {
            return false;
        }
    }

    public Date getEnd() {
        return end;
    }

    public Date[] getRange() {
        // A new array each call, but it holds the same Date objects the range stores.
        return new Date[]{start, end};
    }

    public Date getStart() {
        return start;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, keeping equal ranges at equal hash codes;
        // HashCodeBuilder requires both seeds to be odd.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(7, 13);
        return hashCodeBuilder.append(start).append(end).toHashCode();

    }

    // A null start or end leaves that side of the range open; both bounds are inclusive.
    public boolean isWithin(Date date) {
        // With start 100 and end 200 in milliseconds, 100 and 200 are within and 99 and 201 are
        // not; the tested date must be non-null.
        if ((start != null) && !date.equals(start) && !date.after(start)) {
            return false;
        }

        if ((end != null) && !date.equals(end) && !date.before(end)) {
            return false;
        }

        return true;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    @Override
    public String toString() {
        // Both bounds must be non-null here, as toString is called on each.
        return "[DateRange: start='" + getStart().toString() + "' end='" + getEnd().toString() + "']";
    }
}
