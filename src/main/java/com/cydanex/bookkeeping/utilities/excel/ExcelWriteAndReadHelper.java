/*
 * Builds an Excel workbook with the jxl library. The constructor opens a workbook bound to an
 * output file and adds a sheet named "Report", creteSheet inserts further sheets, and callers
 * place text, number, boolean and date cells with the add and insert methods. Cell styles come
 * from getCellFormat, which turns one of the integer format codes into a new WritableCellFormat
 * through getWritableCellFormat, or from the single shared format of getNormalLeftAlignFormat.
 * Nothing here writes or closes the workbook; callers reach it through getWorkbook to do that.
 */
package com.cydanex.bookkeeping.utilities.excel;

import com.cydanex.bookkeeping.utilities.Utils;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Locale;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.VerticalAlignment;
import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.WritableCellFeatures;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

public class ExcelWriteAndReadHelper {

    /**
     * Format codes for getCellFormat. The prefix gives the cell background (pale blue, white for
     * NORMAL, 25% grey) and the suffix gives the horizontal alignment. Every border that is drawn
     * is a thin 25% grey line, and the _BORDER suffixes name which sides remain.
     */
    public static final int PALE_BLUE_CENTRE_ALIGN = 100;
    public static final int PALE_BLUE_RIGHT_ALIGN = 101;
    public static final int PALE_BLUE_LEFT_ALIGN = 102;
    public static final int NORMAL_LEFT_ALIGN = 103;
    public static final int NORMAL_CENTER_ALIGN = 104;
    public static final int NORMAL_RIGHT_ALIGN = 105;
    public static final int GRAY_25_RIGHT_ALIGN = 106;
    public static final int GRAY_25_LEFT_ALIGN = 107;
    public static final int GRAY_25_CENTER_ALIGN = 108;
    public static final int NORMAL_LEFT_ALIGN_NO_BOTTOM_BORDER = 109;
    public static final int NORMAL_RIGHT_ALIGN_NO_BOTTOM_BORDER = 110;
    public static final int NORMAL_LEFT_ALIGN_NO_BORDER = 111;
    public static final int NORMAL_LEFT_ALIGN_SIDE_BORDER = 112;
    public static final int NORMAL_LEFT_ALIGN_TOP_BORDER = 113;
    public static final int NORMAL_RIGHT_ALIGN_RIGHT_BORDER = 114;
    public static final int NORMAL_RIGHT_ALIGN_TOP_RIGHT_BORDER = 115;
    public static final int NORMAL_COLUMN_HEIGHT = 350;

    private final WritableWorkbook mWorkbook;
    /**
     * Built on the first getNormalLeftAlignFormat call and then shared by every caller, so
     * changing it restyles every cell that uses it.
     */
    private WritableCellFormat mNormalLeftAlignFormat;
    /**
     * Insert position for the next creteSheet call; it starts at 0 and grows by one per call.
     */
    private int sheetNumber = 0;

    public ExcelWriteAndReadHelper(File outputFile) throws IOException {
        // create a new WorkbookSettings using the "en"/"EN" locale
        WorkbookSettings format = new WorkbookSettings();
        format.setLocale(new Locale("en", "EN"));
        mWorkbook = Workbook.createWorkbook(outputFile, format);
        // Created at index 0. creteSheet later inserts sheets from index 0 upwards, which pushes
        // this sheet to the right: after two creteSheet calls the order is the first new sheet,
        // the second, then "Report".
        mWorkbook.createSheet("Report", 0);
    }

    public WritableWorkbook getWorkbook() {
        return mWorkbook;
    }

    /**
     * The Double is auto-unboxed for the jxl Number constructor, so a null value throws
     * NullPointerException before any cell is added.
     */
    public void addDoubleCell(WritableSheet sheet, int column, int row, Double value,
                              WritableCellFormat format) throws WriteException, RowsExceededException {
        jxl.write.Number num = new jxl.write.Number(column, row, value, format);
        sheet.addCell(num);
    }

    public void addLabel(WritableSheet sheet, int column, int row, String text,
                         WritableCellFormat format) throws WriteException, RowsExceededException {
        sheet.addCell(new Label(column, row, text, format));
    }

    /**
     * Writes text in column 1 of row, merged across the columns up to columnCount - 1.
     */
    public void writeMergedLabel(WritableSheet sheet, int row, String text, int columnCount,
                                 WritableCellFormat format) throws WriteException, RowsExceededException {
        // The merge spans columns 1 to columnCount - 1 of one row; for columnCount 5 that is
        // columns 1 to 4 (B to E). The text goes into column 1, the top-left cell of the merged
        // range, whose content is the one shown.
        sheet.mergeCells(1, row, columnCount - 1, row);
        addLabel(sheet, 1, row, text, format);
    }

    /**
     * Each call builds a new 10 pt Arial font and a new format, so nothing is cached between
     * calls. The Colour argument is applied to the font, so it sets the text colour; the cell
     * background comes from the format code.
     */
    public WritableCellFormat getCellFormat(int format, Colour background, boolean italic, boolean isBold)
            throws WriteException {

        WritableFont headerFont = new WritableFont(WritableFont.ARIAL, 10);
        headerFont.setColour(background);
        headerFont.setItalic(italic);

        if (isBold)
            headerFont.setBoldStyle(WritableFont.BOLD);
        else
            headerFont.setBoldStyle(WritableFont.NO_BOLD);

        switch (format) {
            // Unknown codes fall through to NORMAL_LEFT_ALIGN, so for example 0 gives a white,
            // left-aligned cell with all four borders.
            default:
            case NORMAL_LEFT_ALIGN: {
                return getWritableCellFormat(headerFont, Alignment.LEFT,
                        Colour.WHITE, Colour.GRAY_25, true, true, true, true);
            }
            case PALE_BLUE_CENTRE_ALIGN: {
                return getWritableCellFormat(headerFont, Alignment.CENTRE,
                        Colour.PALE_BLUE, Colour.GRAY_25, true, true, true, true);
            }
            case PALE_BLUE_RIGHT_ALIGN: {
                return getWritableCellFormat(headerFont, Alignment.RIGHT,
                        Colour.PALE_BLUE, Colour.GRAY_25, true, true, true, true);
            }
            case PALE_BLUE_LEFT_ALIGN: {
                return getWritableCellFormat(headerFont, Alignment.LEFT,
                        Colour.PALE_BLUE, Colour.GRAY_25, true, true, true, true);
            }
            case NORMAL_CENTER_ALIGN: {
                return getWritableCellFormat(headerFont, Alignment.CENTRE,
                        Colour.WHITE, Colour.GRAY_25, true, true, true, true);
            }
            case NORMAL_RIGHT_ALIGN: {
                return getWritableCellFormat(headerFont, Alignment.RIGHT,
                        Colour.WHITE, Colour.GRAY_25, true, true, true, true);
            }
            case GRAY_25_RIGHT_ALIGN: {
                return getWritableCellFormat(headerFont, Alignment.RIGHT,
                        Colour.GRAY_25, Colour.GRAY_25, true, true, true, true);
            }
            case GRAY_25_LEFT_ALIGN: {
                return getWritableCellFormat(headerFont, Alignment.LEFT,
                        Colour.GRAY_25, Colour.GRAY_25, true, true, true, true);
            }
            case GRAY_25_CENTER_ALIGN: {
                return getWritableCellFormat(headerFont, Alignment.CENTRE,
                        Colour.GRAY_25, Colour.GRAY_25, true, true, true, true);
            }
            // The NO_BOTTOM_BORDER styles keep the top, left and right lines.
            case NORMAL_LEFT_ALIGN_NO_BOTTOM_BORDER: {
                return getWritableCellFormat(headerFont, Alignment.LEFT,
                        Colour.WHITE, Colour.GRAY_25, true, false, true, true);
            }
            case NORMAL_RIGHT_ALIGN_NO_BOTTOM_BORDER: {
                return getWritableCellFormat(headerFont, Alignment.RIGHT,
                        Colour.WHITE, Colour.GRAY_25, true, false, true, true);
            }
            // No border lines at all.
            case NORMAL_LEFT_ALIGN_NO_BORDER: {
                return getWritableCellFormat(headerFont, Alignment.LEFT,
                        Colour.WHITE, Colour.GRAY_25, false, false, false, false);
            }
            // Left and right borders only.
            case NORMAL_LEFT_ALIGN_SIDE_BORDER: {
                return getWritableCellFormat(headerFont, Alignment.LEFT,
                        Colour.WHITE, Colour.GRAY_25, false, false, true, true);
            }
            // Top border only.
            case NORMAL_LEFT_ALIGN_TOP_BORDER: {
                return getWritableCellFormat(headerFont, Alignment.LEFT,
                        Colour.WHITE, Colour.GRAY_25, true, false, false, false);
            }
            // Right border only.
            case NORMAL_RIGHT_ALIGN_RIGHT_BORDER: {
                return getWritableCellFormat(headerFont, Alignment.RIGHT,
                        Colour.WHITE, Colour.GRAY_25, false, false, false, true);
            }
            // Top and right borders only.
            case NORMAL_RIGHT_ALIGN_TOP_RIGHT_BORDER: {
                return getWritableCellFormat(headerFont, Alignment.RIGHT,
                        Colour.WHITE, Colour.GRAY_25, true, false, false, true);
            }
        }
    }

    /**
     * Creates a fresh format on each call, with vertical centring, text wrapping, and the given
     * horizontal alignment and background. It then draws a thin line in borderColor on each side
     * whose flag is true; the flags are positional, in the order top, bottom, left, right.
     */
    private WritableCellFormat getWritableCellFormat(WritableFont headerFont,
                                                     Alignment alignment,
                                                     Colour background,
                                                     Colour borderColor,
                                                     boolean isTopBorder,
                                                     boolean isBottomBorder,
                                                     boolean isLeftBorder,
                                                     boolean isRightBorder) {

        WritableCellFormat cellFont;
        WritableFont arial;

        if (Utils.isObjNotNull(headerFont)) {
            arial = headerFont;
        } else {
            arial = new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD, false);
        }
        cellFont = new WritableCellFormat(arial);

        try {
            cellFont.setVerticalAlignment(VerticalAlignment.CENTRE);
            cellFont.setBackground(background);
            cellFont.setAlignment(alignment);
            cellFont.setFont(headerFont);
            cellFont.setWrap(true);

            // For NORMAL_RIGHT_ALIGN_TOP_RIGHT_BORDER the flags are true, false, false, true, so
            // only the top and right lines are set.
            if (isTopBorder)
                cellFont.setBorder(Border.TOP, BorderLineStyle.THIN, borderColor);
            if (isBottomBorder)
                cellFont.setBorder(Border.BOTTOM, BorderLineStyle.THIN, borderColor);
            if (isLeftBorder)
                cellFont.setBorder(Border.LEFT, BorderLineStyle.THIN, borderColor);
            if (isRightBorder)
                cellFont.setBorder(Border.RIGHT, BorderLineStyle.THIN, borderColor);
        } catch (WriteException e) {
            e.printStackTrace();
        }
        return cellFont;
    }

    /**
     * Chooses the jxl cell type from the runtime class of value: a Double becomes a number cell, a
     * Boolean a boolean cell, a Date a date cell, and anything else a text label from toString, so
     * an Integer 5 is stored as the text "5". Any failure, including a null value reaching
     * toString, is printed and no cell is written.
     */
    void insertOneCellData(WritableSheet sheet, int col_number, int row_number, Object value,
                           WritableCellFormat cellFormat) {
        try {
            if (value instanceof Double) {
                jxl.write.Number cell = new jxl.write.Number(col_number, row_number, (Double) value, cellFormat);
                sheet.addCell(cell);
            } else if (value instanceof Boolean) {
                jxl.write.Boolean cell = new jxl.write.Boolean(col_number, row_number, ((Boolean) value), cellFormat);
                sheet.addCell(cell);
            } else if (value instanceof Date) {
                DateTime cell = new DateTime(col_number, row_number, (Date) value, cellFormat);
                sheet.addCell(cell);
            } else {
                Label cell = new Label(col_number, row_number, value.toString(), cellFormat);
                sheet.addCell(cell);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Attaches a comment to a cell object according to its jxl type. Any object that is not a
     * Number, Boolean or DateTime is cast to Label, so other types throw ClassCastException.
     */
    private void setCellComments(Object cellDataItem, String cellComment) {
        WritableCellFeatures cellFeatures = new WritableCellFeatures();
        cellFeatures.setComment(cellComment);
        if (cellDataItem instanceof jxl.write.Number) {
            ((jxl.write.Number) cellDataItem).setCellFeatures(cellFeatures);

        } else if (cellDataItem instanceof jxl.write.Boolean) {
            ((jxl.write.Boolean) cellDataItem).setCellFeatures(cellFeatures);

        } else if (cellDataItem instanceof DateTime) {
            ((DateTime) cellDataItem).setCellFeatures(cellFeatures);
        } else {
            ((Label) cellDataItem).setCellFeatures(cellFeatures);
        }
    }

    /**
     * Uses the default font with left alignment, wrapping and thin 25% grey borders on all sides;
     * it is built on the first call and the same object is returned afterwards.
     */
    public WritableCellFormat getNormalLeftAlignFormat() throws WriteException {
        if (mNormalLeftAlignFormat == null) {
            mNormalLeftAlignFormat = new WritableCellFormat();

            mNormalLeftAlignFormat.setAlignment(Alignment.LEFT);
            mNormalLeftAlignFormat.setWrap(true);
            mNormalLeftAlignFormat.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.GRAY_25);
        }
        return mNormalLeftAlignFormat;
    }

    /**
     * Inserts the new sheet at sheetNumber and reads it back by that same index before advancing
     * the counter, so successive sheets keep their call order.
     */
    public WritableSheet creteSheet(String workbookName) {
        mWorkbook.createSheet(workbookName, sheetNumber);
        WritableSheet sheet = mWorkbook.getSheet(sheetNumber);
        sheetNumber++;
        return sheet;
    }

    public void setColumnWidth(WritableSheet sheet, int col_number, int width) {
        sheet.setColumnView(col_number, width);
    }

    public void setColumnHeight(WritableSheet sheet, int row_number, int height)
            throws RowsExceededException {
        sheet.setRowView(row_number, height);
    }

}
