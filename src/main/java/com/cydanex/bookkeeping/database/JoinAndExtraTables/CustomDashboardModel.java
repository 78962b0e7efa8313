/*
 * Describes one dashboard widget: its fixed key, its position, and whether it is shown and
 * enabled.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

public class CustomDashboardModel {

    private int widgetSequence;
    private boolean isShow;
    /**
     * Final and set only by the constructor, with no setter, so a widget keeps its key while its
     * sequence and flags change.
     */
    private final int widgetUniqueKey;
    /**
     * Starts true for every new instance, since the constructor does not take it.
     */
    private boolean isEnabled = true;

    public CustomDashboardModel(int widgetSequence, int widgetUniqueKey, boolean isShow) {
        this.widgetSequence = widgetSequence;
        this.widgetUniqueKey = widgetUniqueKey;
        this.isShow = isShow;
    }

    public int getWidgetSequence() {
        return widgetSequence;
    }

    public int getWidgetUniqueKey() {
        return widgetUniqueKey;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setWidgetSequence(int widgetSequence) {
        this.widgetSequence = widgetSequence;
    }
}
