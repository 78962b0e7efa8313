/*
 * Stores aging-report thresholds and an asset flag, starting at 30 and 60 for the two due limits
 * with assets off.
 */
package com.cydanex.bookkeeping.models;

public class FilterModelAging {
    /**
     * Nothing keeps overDue below longOverDue; the setters can make them equal or reversed.
     */
    private int overDue = 30;
    private int longOverDue = 60;
    private boolean isShowAssets = false;

    public FilterModelAging() {

    }

    public int getLongOverDue() {
        return longOverDue;
    }

    public int getOverDue() {
        return overDue;
    }

    public boolean isShowAssets() {
        return isShowAssets;
    }

    public void setLongOverDue(int longOverDue) {
        this.longOverDue = longOverDue;
    }

    public void setOverDue(int overDue) {
        this.overDue = overDue;
    }

    public void setShowAssets(boolean showAssets) {
        isShowAssets = showAssets;
    }
}
