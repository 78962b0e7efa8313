/*
 * Holds one column's settings as plain values: string keys and labels, a float width, integer
 * alignment and data-type codes, boolean flags and up to six com.lowagie.text.Font references.
 * Five constructors set different subsets, and there are no setters, so the fields are fixed once
 * the object is built. A field that a constructor skips stays null, 0 or false. The Fonts are
 * stored by reference, so a Font shared between several columns and changed later is seen by every
 * model that holds it.
 */
package com.cydanex.bookkeeping.models;

import com.lowagie.text.Font;

public class PdfHeaderModel {
    private String columnNameInDb;
    private String columnNameToDisplay;
    private float columnWidth;
    private String colValue;
    private int textAlignmentHeader;
    private int textAlignmentBody;
    private int dataType;
    private String columnNameInDbToAppend;
    /**
     * negativeFont and positiveFont are set only by the constructor whose last two arguments are
     * Fonts. parentFont is set only by the two constructors that take isAddPaddingInChild. In
     * every other case these getters return null.
     */
    private Font headerFont, childFont, footerFont, negativeFont, positiveFont,parentFont;
    /**
     * Each flag stays false when the chosen constructor does not take it.
     */
    private boolean isNegativeColor,isAddPaddingInChild, isValueHideInHeader;

    public boolean isAbsolute() {
        return isAbsolute;
    }

    /**
     * Declared after its getter, which Java allows; only the thirteen-argument constructor can
     * change it.
     */
    private boolean isAbsolute = false;





    /**
     * Base form: the ninth argument is isNegativeColor, and the three Fonts are the header, child
     * and footer fonts, in that order.
     */
    public PdfHeaderModel(String columnNameInDb, String columnNameToDisplay, float columnWidth, String colValue, int textAlignmentHeader, int textAlignmentBody, int dataType, String columnNameInDbToAppend, boolean isNegativeColor, Font headerFont, Font childFont, Font footerFont) {
        this.columnNameInDb = columnNameInDb;
        this.columnNameToDisplay = columnNameToDisplay;
        this.columnWidth = columnWidth;
        this.colValue = colValue;
        this.textAlignmentHeader = textAlignmentHeader;
        this.textAlignmentBody = textAlignmentBody;
        this.dataType = dataType;
        this.columnNameInDbToAppend = columnNameInDbToAppend;
        this.headerFont = headerFont;
        this.childFont = childFont;
        this.footerFont = footerFont;
        this.isNegativeColor = isNegativeColor;
    }

    /**
     * Three constructors take fourteen arguments and differ only in where the booleans and Fonts
     * fall. This one has a single boolean at position nine followed by five Fonts.
     */
    public PdfHeaderModel(String columnNameInDb, String columnNameToDisplay, float columnWidth, String colValue, int textAlignmentHeader, int textAlignmentBody, int dataType, String columnNameInDbToAppend, boolean isNegativeColor, Font headerFont, Font childFont, Font footerFont, Font negativeFont, Font positiveFont) {
        this.columnNameInDb = columnNameInDb;
        this.columnNameToDisplay = columnNameToDisplay;
        this.columnWidth = columnWidth;
        this.colValue = colValue;
        this.textAlignmentHeader = textAlignmentHeader;
        this.textAlignmentBody = textAlignmentBody;
        this.dataType = dataType;
        this.columnNameInDbToAppend = columnNameInDbToAppend;
        this.headerFont = headerFont;
        this.childFont = childFont;
        this.footerFont = footerFont;
        this.isNegativeColor = isNegativeColor;
        this.negativeFont = negativeFont;
        this.positiveFont = positiveFont;
    }

    /**
     * Here the ninth boolean means isAddPaddingInChild, not isNegativeColor, and the second Font
     * is parentFont. For example, (…, true, h, p, c, f, false) sets padding true and
     * isValueHideInHeader false, and leaves isNegativeColor false.
     */
    public PdfHeaderModel(String columnNameInDb, String columnNameToDisplay, float columnWidth, String colValue, int textAlignmentHeader, int textAlignmentBody, int dataType, String columnNameInDbToAppend, boolean isAddPaddingInChild, Font headerFont, Font parentFont, Font childFont, Font footerFont,boolean isValueHideInHeader) {
        this.columnNameInDb = columnNameInDb;
        this.columnNameToDisplay = columnNameToDisplay;
        this.columnWidth = columnWidth;
        this.colValue = colValue;
        this.textAlignmentHeader = textAlignmentHeader;
        this.textAlignmentBody = textAlignmentBody;
        this.dataType = dataType;
        this.columnNameInDbToAppend = columnNameInDbToAppend;
        this.isAddPaddingInChild = isAddPaddingInChild;
        this.headerFont = headerFont;
        this.parentFont = parentFont;
        this.childFont = childFont;
        this.footerFont = footerFont;
        this.isValueHideInHeader = isValueHideInHeader;
    }

    /**
     * Matches the base form with isAbsolute appended; negativeFont, positiveFont and parentFont
     * stay null.
     */
    public PdfHeaderModel(String columnNameInDb, String columnNameToDisplay, float columnWidth, String colValue, int textAlignmentHeader, int textAlignmentBody, int dataType, String columnNameInDbToAppend, boolean isNegativeColor, Font headerFont, Font childFont, Font footerFont, boolean isAbsolute) {
        this.columnNameInDb = columnNameInDb;
        this.columnNameToDisplay = columnNameToDisplay;
        this.columnWidth = columnWidth;
        this.colValue = colValue;
        this.textAlignmentHeader = textAlignmentHeader;
        this.textAlignmentBody = textAlignmentBody;
        this.dataType = dataType;
        this.columnNameInDbToAppend = columnNameInDbToAppend;
        this.headerFont = headerFont;
        this.childFont = childFont;
        this.footerFont = footerFont;
        this.isNegativeColor = isNegativeColor;
        this.isAbsolute = isAbsolute;
    }

    /**
     * Two booleans in a row, first isAddPaddingInChild and then isNegativeColor, followed by four
     * Fonts. That placement is what the compiler uses to separate this from the other
     * fourteen-argument overloads.
     */
    public PdfHeaderModel(String columnNameInDb, String columnNameToDisplay, float columnWidth, String colValue, int textAlignmentHeader, int textAlignmentBody, int dataType, String columnNameInDbToAppend, boolean isAddPaddingInChild,boolean isNegativeColor, Font headerFont, Font parentFont, Font childFont, Font footerFont) {
        this.columnNameInDb = columnNameInDb;
        this.columnNameToDisplay = columnNameToDisplay;
        this.columnWidth = columnWidth;
        this.colValue = colValue;
        this.textAlignmentHeader = textAlignmentHeader;
        this.textAlignmentBody = textAlignmentBody;
        this.dataType = dataType;
        this.columnNameInDbToAppend = columnNameInDbToAppend;
        this.isAddPaddingInChild = isAddPaddingInChild;
        this.isNegativeColor = isNegativeColor;
        this.headerFont = headerFont;
        this.parentFont = parentFont;
        this.childFont = childFont;
        this.footerFont = footerFont;
    }

    public String getColumnNameInDb() {
        return columnNameInDb;
    }

    public String getColumnNameToDisplay() {
        return columnNameToDisplay;
    }

    public String getColValue() {
        return colValue;
    }

    public String getColumnNameInDbToAppend() {
        return columnNameInDbToAppend;
    }


    public float getColumnWidth() {
        return columnWidth;
    }

    public int getTextAlignmentHeader() {
        return textAlignmentHeader;
    }

    public int getTextAlignmentBody() {
        return textAlignmentBody;
    }

    public int getDataType() {
        return dataType;
    }

    public boolean isNegativeColor() {
        return isNegativeColor;
    }

    /**
     * Stays false unless the object was built with the constructor whose last argument is this
     * flag.
     */
    public boolean isValueHideInHeader() {
        return isValueHideInHeader;
    }

    public boolean isAddPaddingInChild() {
        return isAddPaddingInChild;
    }

    public Font getHeaderFont() {
        return headerFont;
    }

    public Font getParentFont() {
        return parentFont;
    }

    public Font getChildFont() {
        return childFont;
    }

    public Font getFooterFont() {
        return footerFont;
    }

    /**
     * Returns null unless the object was built with the fourteen-argument constructor whose last
     * two arguments are Fonts; the same applies to getPositiveFont.
     */
    public Font getNegativeFont() {
        return negativeFont;
    }

    public Font getPositiveFont() {
        return positiveFont;
    }
}
