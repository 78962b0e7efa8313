/*
 * Holds one report entry: a unique id, group number, icon id, sequence number, names, and new,
 * show and favourite flags. The no-arg constructor leaves both names as "" and everything else at
 * zero or false. The seven-argument constructor sets every field except isFavourite and
 * customReportName.
 */
package com.cydanex.bookkeeping.database.entities;

/**
 * Entity for Fav Reports
 */

public class ReportFavEntity {

    /**
     * Changed through setReportUniqueId or the seven-argument constructor.
     */
    private int reportUniqueId;
    /**
     * Has no setter, so only the seven-argument constructor can set it. An object made with the
     * no-arg constructor keeps 0.
     */
    private int groupNo;
    private boolean isNew;
    private boolean isShow;
    private int sequenceNo;
    /**
     * Has no setter either, so it stays 0 unless the seven-argument constructor supplied a value.
     */
    private int iconId;
    /**
     * Starts as "", so the no-arg constructor gives a non-null name. There is no setter, and the
     * seven-argument constructor stores whatever it is passed, including null.
     */
    private String reportName = "";
    private boolean isFavourite;
    /**
     * Starts as "", but setCustomReportName stores any value it is given, null included.
     */
    private String  customReportName= "";


    public ReportFavEntity() {

    }

    public String getCustomReportName() {
        return customReportName;
    }

    public int getGroupNo() {
        return groupNo;
    }

    public int getIconId() {
        return iconId;
    }

    public String getReportName() {
        return reportName;
    }

    public int getReportUniqueId() {
        return reportUniqueId;
    }

    public int getSequenceNo() {
        return sequenceNo;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setCustomReportName(String customReportName) {
        this.customReportName = customReportName;
    }

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setReportUniqueId(int reportUniqueId) {
        this.reportUniqueId = reportUniqueId;
    }

    public void setSequenceNo(int sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * Leaves isFavourite false and customReportName "", so callers that need those values must set
     * them afterwards.
     */
    public ReportFavEntity(int reportUniqueId, int groupNo, boolean isNew, boolean isShow, int sequenceNo, int iconId, String reportName) {
        this.reportUniqueId = reportUniqueId;
        this.groupNo = groupNo;
        this.isNew = isNew;
        this.isShow = isShow;
        this.sequenceNo = sequenceNo;
        this.iconId = iconId;
        this.reportName = reportName;
    }
}
