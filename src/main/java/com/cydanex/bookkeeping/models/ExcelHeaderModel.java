/*
 * Holds one column's settings as plain values: string keys and labels, a width, integer style
 * codes and boolean flags. Five constructors fill overlapping subsets of the fields. Any field a
 * constructor does not take keeps its Java default of null, 0 or false, so the caller chooses the
 * overload that carries the settings it needs. After construction, setters can change only the two
 * names, the width and the header and body style codes; every other field is read-only through its
 * getter. Nothing here checks or interprets the values, so codes and widths pass through exactly
 * as given.
 */
package com.cydanex.bookkeeping.models;

public class ExcelHeaderModel {
    private String columnNameInDb;
    private String columnNameToDisplay;
    private String columnNameInDbToAppend;
    private String columnValue;
    private boolean isDecimal;
    private int columnWidth;
    /**
     * The class never interprets these style codes; a constructor that omits one leaves it at 0.
     */
    private int headerCellStyleType;
    private int bodyCellStyleType;
    private int footerCellStyle;
    private boolean isNegativeColor;
    /**
     * This field and the next two are set only by the two constructors that take isPaddingInChild;
     * otherwise they stay false or 0.
     */
    private boolean isPaddingInChild;
    private int bodyCellStyleParentType;
    private boolean isValueHideInParent;

    /**
     * The explicit false matches the Java default; only the constructor ending in two booleans can
     * change it.
     */
    private boolean isAbsolute = false;

    /**
     * Base form: isNegativeColor, isPaddingInChild, bodyCellStyleParentType, isValueHideInParent
     * and isAbsolute all stay false or 0.
     */
    public ExcelHeaderModel(String columnNameInDb, String columnNameToDisplay, String columnNameInDbToAppend, String columnValue, boolean isDecimal, int columnWidth, int headerCellStyleType, int bodyCellStyleType, int footerCellStyle) {
        this.columnNameInDb = columnNameInDb;
        this.columnNameToDisplay = columnNameToDisplay;
        this.columnNameInDbToAppend = columnNameInDbToAppend;
        this.columnValue = columnValue;
        this.isDecimal = isDecimal;
        this.columnWidth = columnWidth;
        this.headerCellStyleType = headerCellStyleType;
        this.bodyCellStyleType = bodyCellStyleType;
        this.footerCellStyle = footerCellStyle;
    }

    public ExcelHeaderModel(String columnNameInDb, String columnNameToDisplay, String columnNameInDbToAppend, String columnValue, boolean isDecimal, int columnWidth, int headerCellStyleType, int bodyCellStyleType, int footerCellStyle, boolean isNegativeColor) {
        this.columnNameInDb = columnNameInDb;
        this.columnNameToDisplay = columnNameToDisplay;
        this.columnNameInDbToAppend = columnNameInDbToAppend;
        this.columnValue = columnValue;
        this.isDecimal = isDecimal;
        this.columnWidth = columnWidth;
        this.headerCellStyleType = headerCellStyleType;
        this.bodyCellStyleType = bodyCellStyleType;
        this.footerCellStyle = footerCellStyle;
        this.isNegativeColor = isNegativeColor;
    }

    /**
     * This takes eleven arguments, the same count as the next constructor. The compiler tells them
     * apart by the sixth argument: an int here (columnWidth), a boolean there (isPaddingInChild).
     */
    public ExcelHeaderModel(String columnNameInDb, String columnNameToDisplay, String columnNameInDbToAppend, String columnValue, boolean isDecimal, int columnWidth, int headerCellStyleType, int bodyCellStyleType, int footerCellStyle, boolean isNegativeColor, boolean isAbsolute) {
        this.columnNameInDb = columnNameInDb;
        this.columnNameToDisplay = columnNameToDisplay;
        this.columnNameInDbToAppend = columnNameInDbToAppend;
        this.columnValue = columnValue;
        this.isDecimal = isDecimal;
        this.columnWidth = columnWidth;
        this.headerCellStyleType = headerCellStyleType;
        this.bodyCellStyleType = bodyCellStyleType;
        this.footerCellStyle = footerCellStyle;
        this.isNegativeColor = isNegativeColor;
        this.isAbsolute = isAbsolute;
    }

    /**
     * The argument order departs from the first three constructors: isPaddingInChild comes before
     * columnWidth, and bodyCellStyleParentType sits between the body and footer styles, so
     * argument lists cannot be copied between overloads position for position.
     */
    public ExcelHeaderModel(String columnNameInDb, String columnNameToDisplay, String columnNameInDbToAppend, String columnValue, boolean isDecimal, boolean isPaddingInChild, int columnWidth, int headerCellStyleType, int bodyCellStyleType, int bodyCellStyleParentType, int footerCellStyle) {
        this.columnNameInDb = columnNameInDb;
        this.columnNameToDisplay = columnNameToDisplay;
        this.columnNameInDbToAppend = columnNameInDbToAppend;
        this.columnValue = columnValue;
        this.isDecimal = isDecimal;
        this.isPaddingInChild = isPaddingInChild;
        this.columnWidth = columnWidth;
        this.headerCellStyleType = headerCellStyleType;
        this.bodyCellStyleType = bodyCellStyleType;
        this.bodyCellStyleParentType = bodyCellStyleParentType;
        this.footerCellStyle = footerCellStyle;
    }

    /**
     * Adds isValueHideInParent to the previous overload; isNegativeColor and isAbsolute still stay
     * false.
     */
    public ExcelHeaderModel(String columnNameInDb, String columnNameToDisplay, String columnNameInDbToAppend, String columnValue, boolean isDecimal, boolean isPaddingInChild, int columnWidth, int headerCellStyleType, int bodyCellStyleType, int bodyCellStyleParentType, int footerCellStyle, boolean isValueHideInParent) {
        this.columnNameInDb = columnNameInDb;
        this.columnNameToDisplay = columnNameToDisplay;
        this.columnNameInDbToAppend = columnNameInDbToAppend;
        this.columnValue = columnValue;
        this.isDecimal = isDecimal;
        this.isPaddingInChild = isPaddingInChild;
        this.columnWidth = columnWidth;
        this.headerCellStyleType = headerCellStyleType;
        this.bodyCellStyleType = bodyCellStyleType;
        this.bodyCellStyleParentType = bodyCellStyleParentType;
        this.footerCellStyle = footerCellStyle;
        this.isValueHideInParent = isValueHideInParent;
    }

    public String getColumnNameInDb() {
        return columnNameInDb;
    }

    /**
     * Only this field and the display name, width and header and body style codes have setters.
     */
    public void setColumnNameInDb(String columnNameInDb) {
        this.columnNameInDb = columnNameInDb;
    }

    public String getColumnNameToDisplay() {
        return columnNameToDisplay;
    }

    public void setColumnNameToDisplay(String columnNameToDisplay) {
        this.columnNameToDisplay = columnNameToDisplay;
    }

    public int getColumnWidth() {
        return columnWidth;
    }

    public void setColumnWidth(int columnWidth) {
        this.columnWidth = columnWidth;
    }

    public int getHeaderCellStyleType() {
        return headerCellStyleType;
    }

    public void setHeaderCellStyleType(int headerCellStyleType) {
        this.headerCellStyleType = headerCellStyleType;
    }

    public int getBodyCellStyleType() {
        return bodyCellStyleType;
    }

    public void setBodyCellStyleType(int bodyCellStyleType) {
        this.bodyCellStyleType = bodyCellStyleType;
    }

    /**
     * Returns 0 unless the object was built with one of the two constructors that take
     * isPaddingInChild.
     */
    public int getBodyCellStyleParentType() {
        return bodyCellStyleParentType;
    }

    public boolean isPaddingInChild() {
        return isPaddingInChild;
    }

    public boolean isDecimal() {
        return isDecimal;
    }

    public String getColumnNameInDbToAppend() {
        return columnNameInDbToAppend;
    }

    public String getColumnValue() {
        return columnValue;
    }

    public int getFooterCellStyle() {
        return footerCellStyle;
    }

    public boolean isValueHideInParent() {
        return isValueHideInParent;
    }

    public boolean isNegativeColor() {
        return isNegativeColor;
    }

    public boolean isAbsolute() {
        return isAbsolute;
    }
}
