/*
 * Splits months numbered 0 to 11 into four three-month quarters, each holding its inclusive start
 * and end month, and steps between quarters in a cycle.
 */
package com.cydanex.bookkeeping.utilities.date;

public enum Quarter {

    FIRST(0, 2), SECOND(3, 5), THIRD(6, 8), FOURTH(9, 11);

    private final int startMonth;
    private final int endMonth;

    Quarter(int startMonth, int endMonth) {
        this.startMonth = startMonth;
        this.endMonth = endMonth;
    }

    public int endMonth() {
        return endMonth;
    }

    /**
     * Wraps around, so FOURTH.next() is FIRST.
     */
    public Quarter next() {
        Quarter[] values = Quarter.values();
        int ordinal = this.ordinal() + 1;
        if (ordinal >= values.length) {
            ordinal = 0;
        }
        return values[ordinal];
    }

    /**
     * Wraps around, so FIRST.previous() is FOURTH.
     */
    public Quarter previous() {
        Quarter[] values = Quarter.values();
        int ordinal = this.ordinal() - 1;
        if (ordinal < 0) {
            ordinal = values.length - 1;
        }
        return values[ordinal];
    }

    public int startMonth() {
        return startMonth;
    }

    /**
     * Out-of-range months are clamped: any negative month gives FIRST and any month above 11 gives
     * FOURTH. For example, month 7 falls in 6..8 and gives THIRD.
     */
    public static Quarter valueOf(int month) {
        if (month < 3) {
            return FIRST;
        } else if (month > 2 && month < 6) {
            return SECOND;
        } else if (month > 5 && month < 9) {
            return THIRD;
        } else if (month > 8) {
            return FOURTH;
        } else {
            return null;
        }
    }
}
