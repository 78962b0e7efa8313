/*
 * Holds report filter choices: two integer modes and flags for showing columns two through five
 * and fixed assets, each with a plain getter and setter. The meanings of the integer codes are not
 * defined here; the class only supplies their starting values.
 */
package com.cydanex.bookkeeping.models;

public class FilterModel {
    /**
     * Both integer modes start at 1.
     */
    private int groupBy = 1;
    private int shownBy = 1;
    /**
     * Column flags default to true, so every listed column is shown until a caller turns it off,
     * while fixed assets start hidden.
     */
    private boolean isShowColTwo = true;
    private boolean isShowColThree = true;
    private boolean isShowColFour = true;
    private boolean isShowColFive = true;
    private boolean isShowFixedAssets = false;

    public FilterModel() {
    }

    public int getGroupBy() {
        return groupBy;
    }

    public int getShownBy() {
        return shownBy;
    }

    public boolean isShowColFive() {
        return isShowColFive;
    }

    public boolean isShowColFour() {
        return isShowColFour;
    }

    public boolean isShowColThree() {
        return isShowColThree;
    }

    public boolean isShowColTwo() {
        return isShowColTwo;
    }

    public boolean isShowFixedAssets() {
        return isShowFixedAssets;
    }

    public void setGroupBy(int groupBy) {
        this.groupBy = groupBy;
    }

    public void setShowColFive(boolean showColFive) {
        isShowColFive = showColFive;
    }

    public void setShowColFour(boolean showColFour) {
        isShowColFour = showColFour;
    }

    public void setShowColThree(boolean showColThree) {
        isShowColThree = showColThree;
    }

    public void setShowColTwo(boolean showColTwo) {
        isShowColTwo = showColTwo;
    }

    public void setShowFixedAssets(boolean showFixedAssets) {
        isShowFixedAssets = showFixedAssets;
    }

    public void setShownBy(int shownBy) {
        this.shownBy = shownBy;
    }
}
