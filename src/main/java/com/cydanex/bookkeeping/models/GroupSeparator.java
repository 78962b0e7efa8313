/*
 * Holds a header row for a grouped list: a name, how many items it covers and their total value.
 */
package com.cydanex.bookkeeping.models;

public class GroupSeparator {

    public String groupSeparatorName;
    public int itemCount;
    public double totalValue;

    public GroupSeparator(String groupSeparatorName, int itemCount, double totalValue) {
        this.groupSeparatorName = groupSeparatorName;
        this.itemCount = itemCount;
        this.totalValue = totalValue;
    }

    /**
     * Two separators are equal when count, total and name all match; Double.compare makes NaN
     * equal NaN and 0.0 differ from -0.0. A null name on this object makes the result false unless
     * the very same reference is passed.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        }
        if (!(obj instanceof GroupSeparator)) {
            return false;
        }

        GroupSeparator groupSeparator = (GroupSeparator)obj;

        return groupSeparator.itemCount==this.itemCount &&
                Double.compare(groupSeparator.totalValue, this.totalValue)==0 &&
                (this.groupSeparatorName!=null && this.groupSeparatorName.equals(groupSeparator.groupSeparatorName));
    }
}
