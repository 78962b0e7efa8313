/*
 * Describes one row of sync progress: a name, sent and received totals, update counts kept as
 * display strings, and a position.
 */
package com.cydanex.bookkeeping.models;

public class SyncDetailModel {
    /**
     * Every string starts empty rather than null, so callers can show or concatenate them before
     * any setter runs. Passing null to a setter brings null back.
     */
    private String name="";
    private String totalCountSend="";
    private  String updateCountSend="";
    private  String totalCountReceive="";
    private String updateCountReceive="";
    /**
     * Position defaults to 0 and is only stored here; nothing checks it against any list size.
     */
    private int position=0;
    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public String getTotalCountReceive() {
        return totalCountReceive;
    }

    public String getTotalCountSend() {
        return totalCountSend;
    }

    public String getUpdateCountReceive() {
        return updateCountReceive;
    }

    public String getUpdateCountSend() {
        return updateCountSend;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTotalCountReceive(String totalCountReceive) {
        this.totalCountReceive = totalCountReceive;
    }

    public void setTotalCountSend(String totalCountSend) {
        this.totalCountSend = totalCountSend;
    }

    public void setUpdateCountReceive(String updateCountReceive) {
        this.updateCountReceive = updateCountReceive;
    }

    public void setUpdateCountSend(String updateCountSend) {
        this.updateCountSend = updateCountSend;
    }
}
