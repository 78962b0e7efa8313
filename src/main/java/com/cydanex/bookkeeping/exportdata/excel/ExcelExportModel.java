/*
 * Settings for one spreadsheet export: sheet and file names, an optional heading and title, the
 * row and column window, the header row count and display flags. Every constructor passes its
 * arguments to initialize, which assigns every field except repeatHeader. Each constructor sets
 * repeatHeader itself before that call. Options missing from a constructor's parameter list are
 * passed as false or null, so a flag can be turned on only through an overload that names it.
 * There are no setters, so the values cannot change after construction.
 */
package com.cydanex.bookkeeping.exportdata.excel;

public class ExcelExportModel {

    private String sheetName, fileName, title, heading;
    private boolean showHeader, showFooter;
    private int startRow, endRow, startColumn, endColumn, headerRowCount;
    /**
     * initialize overwrites the false initializer on showTotal in every constructor. repeatHeader
     * becomes true only through the eleven-argument overload that ends in heading, showFooter,
     * repeatHeader.
     */
    private boolean autoSize, freezeHeader, showTotal = false, repeatHeader;

    /**
     * Constructors in this family take four ints (startRow, endRow, startColumn, headerRowCount).
     * The family starting at the eight-int-slot form takes five ints, with endColumn ahead of
     * startColumn. Java chooses between them by argument count and types. For example, (s, f,
     * true, 0, 10, 2, 1, "H") resolves to the heading overload, with startColumn 2. By contrast,
     * (s, f, true, 0, 10, 5, 2, 1) resolves to the endColumn overload, with endColumn 5 and
     * startColumn 2.
     */
    public ExcelExportModel(String sheetName, String fileName, boolean showHeader, int startRow, int endRow, int startColumn, int headerRowCount) {
        repeatHeader = false;
        initialize(sheetName,fileName,showHeader,startRow,endRow,endColumn,startColumn,headerRowCount,false,false,null,null,false,false);
    }

    public ExcelExportModel(String sheetName, String fileName, boolean showHeader, int startRow, int endRow, int startColumn, int headerRowCount, String heading) {
        repeatHeader = false;
        initialize(sheetName,fileName,showHeader,startRow,endRow,endColumn,startColumn,headerRowCount,false,false,heading,null,false,false);
    }

    /**
     * The parameters run endRow, endColumn, startColumn, so endColumn comes before startColumn.
     * Then come showFooter, autoSize, heading, title, freezeHeader and showTotal. Many
     * neighbouring parameters share a type, so swapping two of them at a call site still compiles
     * and silently stores the values in the wrong fields.
     */
    private void initialize(String sheetName, String fileName, boolean showHeader, int startRow, int endRow, int endColumn, int startColumn, int headerRowCount, boolean showFooter, boolean autoSize, String heading, String title, boolean freezeHeader, boolean showTotal) {
        this.sheetName = sheetName;
        this.fileName = fileName;
        this.showHeader = showHeader;
        this.startRow = startRow;
        this.endRow = endRow;
        this.endColumn = endColumn;
        this.startColumn = startColumn;
        this.headerRowCount = headerRowCount;
        this.showFooter = showFooter;
        this.autoSize = autoSize;
        this.heading = heading;
        this.title = title;
        this.freezeHeader = freezeHeader;
        this.showTotal = showTotal;
    }

    public int getEndColumn() {
        return endColumn;
    }

    public int getStartColumn() {
        return startColumn;
    }

    public String getSheetName() {
        return sheetName;
    }

    public String getTitle() {
        return title;
    }

    public String getFileName() {
        return fileName;
    }

    public String getHeading() {
        return heading;
    }

    public int getStartRow() {
        return startRow;
    }

    public int getHeaderRowCount() {
        return headerRowCount;
    }

    public int getEndRow() {
        return endRow;
    }

    public boolean isShowTotal() {
        return showTotal;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    public boolean isRepeatHeader() {
        return repeatHeader;
    }

    public boolean isFreezeHeader() {
        return freezeHeader;
    }

    public boolean isShowFooter() {
        return showFooter;
    }

    public boolean isAutoSize() {
        return autoSize;
    }

    /**
     * This overload adds title. freezeHeader and showTotal can be set only through this family,
     * which always passes false for showFooter and autoSize.
     */
    public ExcelExportModel(String sheetName, String fileName, boolean showHeader, int startRow, int endRow, int startColumn, int headerRowCount, String heading, String title) {
        repeatHeader = false;
        initialize(sheetName,fileName,showHeader,startRow,endRow,endColumn,startColumn,headerRowCount,false,false,heading,title,false,false);
    }

    public ExcelExportModel(String sheetName, String fileName, boolean showHeader, int startRow, int endRow, int startColumn, int headerRowCount, String heading, String title, boolean freezeHeader) {
        repeatHeader = false;
        initialize(sheetName,fileName,showHeader,startRow,endRow,endColumn,startColumn,headerRowCount,false,false,heading,title,freezeHeader,false);
    }

    /**
     * This is the only constructor that can make isShowTotal return true.
     */
    public ExcelExportModel(String sheetName, String fileName, boolean showHeader, int startRow, int endRow, int startColumn, int headerRowCount, String heading, String title, boolean freezeHeader, boolean showTotal) {
        repeatHeader = false;
        initialize(sheetName,fileName,showHeader,startRow,endRow,endColumn,startColumn,headerRowCount,false,false,heading,title,freezeHeader,showTotal);
    }


    /**
     * The endColumn family is the only route to showFooter. It always passes false for
     * freezeHeader and showTotal.
     */
    public ExcelExportModel(String sheetName, String fileName, boolean showHeader, int startRow, int endRow, int endColumn, int startColumn, int headerRowCount) {
        repeatHeader = false;
        initialize(sheetName,fileName,showHeader,startRow,endRow,endColumn,startColumn,headerRowCount,false,false,null,null,false,false);

    }

    public ExcelExportModel(String sheetName, String fileName, boolean showHeader, int startRow, int endRow, int endColumn, int startColumn, int headerRowCount, String heading) {
        repeatHeader = false;
        initialize(sheetName,fileName,showHeader,startRow,endRow,endColumn,startColumn,headerRowCount,false,false,heading,null,false,false);
    }

    /**
     * heading is set here but title stays null.
     */
    public ExcelExportModel(String sheetName, String fileName, boolean showHeader, int startRow, int endRow, int endColumn, int startColumn, int headerRowCount, String heading, boolean showFooter) {
        repeatHeader = false;
        initialize(sheetName,fileName,showHeader,startRow,endRow,endColumn,startColumn,headerRowCount,showFooter,false,heading,null,false,false);
    }

    /**
     * The this. prefix is required because the parameter shadows the field. Without it, the
     * assignment would hit the parameter and repeatHeader would keep its default of false.
     */
    public ExcelExportModel(String sheetName, String fileName, boolean showHeader, int startRow, int endRow, int endColumn, int startColumn, int headerRowCount, String heading, boolean showFooter, boolean repeatHeader) {
        this.repeatHeader = repeatHeader;
        initialize(sheetName,fileName,showHeader,startRow,endRow,endColumn,startColumn,headerRowCount,showFooter,false,heading,null,false,false);
    }

    /**
     * This is the only constructor that turns on autoSize, and the only one in the endColumn
     * family that sets title. Here title comes after showFooter, which differs from its position
     * in initialize.
     */
    public ExcelExportModel(String sheetName, String fileName, boolean showHeader, int startRow, int endRow, int endColumn, int startColumn, int headerRowCount, String heading, boolean showFooter, String title, boolean autoSize) {
        repeatHeader = false;
        initialize(sheetName,fileName,showHeader,startRow,endRow,endColumn,startColumn,headerRowCount,showFooter,autoSize,heading,title,false,false);
    }
}
