/*
 * Holds one table's look: which border lines are drawn in the header, body and footer, the fill
 * and border colours of each part, the body's parent-row colour, a highlight colour for named
 * columns, and the left and right padding. A caller picks one of the public config methods, which
 * first calls getBorderStyle to set all sixteen border flags from a preset code and then
 * overwrites the colours and padding it takes as arguments. Fields a config method does not take
 * keep their earlier value. The getters then expose the result.
 */
package com.cydanex.bookkeeping.utilities.pdf;

public class TableUiConfig {

    /**
     * Column names that get specificColColour; it starts as a zero-length array, so getSpecificCol
     * returns an empty array, not null, until a config method that takes specificCol is called.
     */
    private String[] specificCol = new String[0];
    /**
     * Starts as a zero-length array, so getMergeCol returns an empty array rather than null.
     */
    private String[] mergeCol = new String[0];
    /**
     * Set true only by TableConfigAlternateRowColor and false by the alternate-column and
     * TableAllConfig methods; the TableConfigWithBorder methods leave it alone, so it keeps
     * whatever an earlier call set.
     */
    private boolean isAlternateRowColor = false;

    /**
     * Header border flags: the vertical lines between header cells plus the four outer edges of
     * the header block.
     */
    private boolean headerVertBorder = true;
    private boolean headerOuterLeftBorder = true;
    private boolean headerOuterRightBorder = true;
    private boolean headerOuterTopBorder = true;
    private boolean headerOuterBottomBorder = true;

    /**
     * Footer border flags, laid out like the header ones; every NO_FOOTER preset turns all five
     * off.
     */
    private boolean footerVertBorder = true;
    private boolean footerOuterLeftBorder = true;
    private boolean footerOuterRightBorder = true;
    private boolean footerOuterTopBorder = true;
    private boolean footerOuterBottomBorder = true;

    /**
     * Body border flags: vertBorder and hozBorder are the inner lines between cells and rows, and
     * the four others are the body's outer edges. These defaults, with the header and footer ones,
     * match exactly what BORDER_STYLE_ALL_WITH_FOOTER sets, so an instance with no config call
     * draws that style.
     */
    private boolean vertBorder = true;
    private boolean hozBorder = true;
    private boolean bodyOuterLeftBorder = true;
    private boolean bodyOuterRightBorder = true;
    /**
     * False here and in every preset in getBorderStyle, so isBodyOuterTopBorder always returns
     * false; the line between header and body comes from headerOuterBottomBorder instead.
     */
    private boolean bodyOuterTopBorder = false;
    private boolean bodyOuterBottomBorder = true;

    /**
     * Preset codes for getBorderStyle; each name lists the lines drawn, and the NO_FOOTER forms
     * also switch every footer flag off.
     */
    public static final int BORDER_STYLE_ALL = 1;
    public static final int BORDER_STYLE_ALL_NO_FOOTER = 2;
    public static final int BORDER_STYLE_OUTER = 3;
    public static final int BORDER_STYLE_OUTER_NO_FOOTER = 4;
    public static final int BORDER_STYLE_OUTER_AND_VERTICAL = 5;
    public static final int BORDER_STYLE_OUTER_AND_VERTICAL_NO_FOOTER = 7;
    public static final int BORDER_STYLE_OUTER_AND_HORIZONTAL = 8;
    public static final int BORDER_STYLE_OUTER_AND_HORIZONTAL_NO_FOOTER = 9;
    public static final int BORDER_STYLE_HORIZONTAL_AND_NO_LEFT_RIGHT = 10;
    public static final int BORDER_STYLE_HORIZONTAL_AND_NO_LEFT_RIGHT_NO_FOOTER = 11;
    public static final int BORDER_STYLE_HORIZONTAL_AND_NO_OUTER = 12;
    public static final int BORDER_STYLE_HORIZONTAL_AND_NO_OUTER_NO_FOOTER = 13;
    public static final int BORDER_STYLE_VERTICAL_AND_NO_LEFT_RIGHT = 14;
    public static final int BORDER_STYLE_VERTICAL_AND_NO_LEFT_RIGHT_NO_FOOTER = 15;
    public static final int BORDER_STYLE_VERTICAL_AND_NO_OUTER = 16;
    public static final int BORDER_STYLE_VERTICAL_AND_NO_OUTER_NO_FOOTER = 17;
    public static final int BORDER_STYLE_ALL_WITH_FOOTER = 18;
    /**
     * No case in getBorderStyle matches this value, so passing it as a style leaves every border
     * flag as it was.
     */
    public static final int NO_VALUE = -11;

    /**
     * Header fill colours for even and odd columns; the one-colour config methods write the same
     * value to both.
     */
    private int headerEvenColColor = ColorUtils.GREY_91;
    private int headerOddColColor = ColorUtils.GREY_91;

    private int footerEvenColColor = ColorUtils.GREY_91;
    private int footerOddColColor = ColorUtils.GREY_91;

    /**
     * Fill colour for body parent rows; only TableAllConfig, TableConfigAlternateColumnColor,
     * TableConfigAlternateRowColor and the overloads that take bodyParentColor change it.
     */
    private int bodyParentColor = ColorUtils.SKY_BLUE_10;
    private int bodyChildEvenColor = ColorUtils.WHITE_COLOR;
    private int bodyChildOddColor = ColorUtils.WHITE_COLOR;
    /**
     * Fill colour used for the columns named in specificCol.
     */
    private int specificColColour = ColorUtils.WHITE_COLOR;

    /**
     * Border line colours per part; TableConfigAlternateColumnColorInvProduct sets only the header
     * and child ones and leaves the footer and parent colours unchanged.
     */
    private int headerBorderColor=ColorUtils.GREY_91;
    private int bodyParentBorderColor=ColorUtils.GREY_91;
    private int bodyChildBorderColor=ColorUtils.GREY_91;
    private int footerBorderColor = ColorUtils.GREY_91;

    /**
     * Left and right table padding in the renderer's units; it stays 20 unless a config method
     * passes another value.
     */
    private float tableLeftRightPadding = 20f;

    /**
     * Leaves every field at its declared default, which is the BORDER_STYLE_ALL_WITH_FOOTER border
     * set with grey header, footer and borders and white body cells.
     */
    public TableUiConfig(){
    }

    /**
     * Sets every setting this class has except mergeCol: border preset, separate odd and even
     * colours for header, body children and footer, all border colours, padding, parent-row
     * colours and the highlighted columns.
     */
    public void TableAllConfig(int borderColumnStyle, int headerOddColumnColor, int headerEvenColumnColor, int headerBorderColor, int bodyChildOddColumnColor, int bodyChildEvenColumnColor, int bodyChildBorderColor, int footerOddColumnColor, int footerEvenColumnColor, int footerBorderColor,float tableLeftRightPadding, int bodyParentColor, int bodyParentBorderColor, int specificColColour, String[] specificCol) {
        getBorderStyle(borderColumnStyle);
        // Column alternation, not row alternation, so the odd and even colours set below are tied
        // to columns.
        isAlternateRowColor = false;
        headerOddColColor=headerOddColumnColor;
        headerEvenColColor=headerEvenColumnColor;
        this.headerBorderColor=headerBorderColor;
        bodyChildOddColor=bodyChildOddColumnColor;
        bodyChildEvenColor=bodyChildEvenColumnColor;
        this.bodyChildBorderColor=bodyChildBorderColor;
        footerOddColColor = footerOddColumnColor;
        footerEvenColColor = footerEvenColumnColor;
        this.footerBorderColor = footerBorderColor;
        this.tableLeftRightPadding = tableLeftRightPadding;
        this.bodyParentColor = bodyParentColor;
        this.bodyParentBorderColor = bodyParentBorderColor;
        this.specificColColour = specificColColour;
        // Stores the caller's array itself, not a copy, so later changes to that array show up
        // through getSpecificCol; a null argument replaces the empty default with null.
        this.specificCol = specificCol;
    }

    /**
     * Same as TableAllConfig without the highlighted-column settings, so specificCol and
     * specificColColour keep their earlier values.
     */
    public void TableConfigAlternateColumnColor(int borderColumnStyle, int headerOddColumnColor, int headerEvenColumnColor, int headerBorderColor, int bodyChildOddColumnColor, int bodyChildEvenColumnColor, int bodyChildBorderColor, int footerOddColumnColor, int footerEvenColumnColor, int footerBorderColor,float tableLeftRightPadding, int bodyParentColor, int bodyParentBorderColor) {
        getBorderStyle(borderColumnStyle);
        isAlternateRowColor = false;
        headerOddColColor=headerOddColumnColor;
        headerEvenColColor=headerEvenColumnColor;
        this.headerBorderColor=headerBorderColor;
        bodyChildOddColor=bodyChildOddColumnColor;
        bodyChildEvenColor=bodyChildEvenColumnColor;
        this.bodyChildBorderColor=bodyChildBorderColor;
        footerOddColColor = footerOddColumnColor;
        footerEvenColColor = footerEvenColumnColor;
        this.footerBorderColor = footerBorderColor;
        this.tableLeftRightPadding = tableLeftRightPadding;
        this.bodyParentColor = bodyParentColor;
        this.bodyParentBorderColor = bodyParentBorderColor;
    }

    /**
     * Takes one header and one footer colour but separate odd and even body-child colours, and
     * sets isAlternateRowColor so the body odd and even colours are marked as row-based.
     */
    public void TableConfigAlternateRowColor(int borderColumnStyle, int headerColumnColor, int headerBorderColor, int bodyChildOddColumnColor, int bodyChildEvenColumnColor, int bodyChildBorderColor, int footerColumnColor, int footerBorderColor,float tableLeftRightPadding, int bodyParentColor, int bodyParentBorderColor) {
        getBorderStyle(borderColumnStyle);
        isAlternateRowColor = true;
        // The header odd and even slots both get the single header colour, so the header shows no
        // alternation even though the body does; the footer below works the same way.
        headerOddColColor=headerColumnColor;
        headerEvenColColor=headerColumnColor;
        this.headerBorderColor=headerBorderColor;
        bodyChildOddColor=bodyChildOddColumnColor;
        bodyChildEvenColor=bodyChildEvenColumnColor;
        this.bodyChildBorderColor=bodyChildBorderColor;
        footerOddColColor = footerColumnColor;
        footerEvenColColor = footerColumnColor;
        this.footerBorderColor = footerBorderColor;
        this.tableLeftRightPadding = tableLeftRightPadding;
        this.bodyParentColor = bodyParentColor;
        this.bodyParentBorderColor = bodyParentBorderColor;
    }

    /**
     * One colour each for header, body children and footer, written to both the odd and even slot,
     * plus parent-row colours and a highlight colour for the named columns; isAlternateRowColor is
     * not touched.
     */
    public void TableConfigWithBorderWithSpecificColColor(int borderColumnStyle, int headerColumnColor, int headerBorderColor, int bodyChildColumnColor, int bodyChildBorderColor, int footerColumnColor, int footerBorderColor,float tableLeftRightPadding, int bodyParentColor, int bodyParentBorderColor, int specificColColour, String[] specificCol) {
        getBorderStyle(borderColumnStyle);
        headerOddColColor=headerColumnColor;
        headerEvenColColor=headerColumnColor;
        this.headerBorderColor=headerBorderColor;
        bodyChildOddColor=bodyChildColumnColor;
        bodyChildEvenColor=bodyChildColumnColor;
        this.bodyChildBorderColor=bodyChildBorderColor;
        footerOddColColor = footerColumnColor;
        footerEvenColColor = footerColumnColor;
        this.footerBorderColor = footerBorderColor;
        this.tableLeftRightPadding = tableLeftRightPadding;
        this.bodyParentColor = bodyParentColor;
        this.bodyParentBorderColor = bodyParentBorderColor;
        this.specificColColour = specificColColour;
        this.specificCol = specificCol;
    }

    /**
     * Like the overload above but without parent-row colours, so bodyParentColor and
     * bodyParentBorderColor keep their previous or default values.
     */
    public void TableConfigWithBorderWithSpecificColColor(int borderColumnStyle, int headerColumnColor, int headerBorderColor, int bodyChildColumnColor, int bodyChildBorderColor, int footerColumnColor, int footerBorderColor,float tableLeftRightPadding, int specificColColour, String[] specificCol) {
        getBorderStyle(borderColumnStyle);
        headerOddColColor=headerColumnColor;
        headerEvenColColor=headerColumnColor;
        this.headerBorderColor=headerBorderColor;
        bodyChildOddColor=bodyChildColumnColor;
        bodyChildEvenColor=bodyChildColumnColor;
        this.bodyChildBorderColor=bodyChildBorderColor;
        footerOddColColor = footerColumnColor;
        footerEvenColColor = footerColumnColor;
        this.footerBorderColor = footerBorderColor;
        this.tableLeftRightPadding = tableLeftRightPadding;
        this.specificColColour = specificColColour;
        this.specificCol = specificCol;
    }

    /**
     * Plain bordered table: one colour per part, written to both odd and even slots, with
     * parent-row colours; the highlighted columns and isAlternateRowColor stay as they were.
     */
    public void TableConfigWithBorder(int borderColumnStyle, int headerColumnColor, int headerBorderColor, int bodyChildColumnColor, int bodyChildBorderColor, int footerColumnColor, int footerBorderColor,float tableLeftRightPadding, int bodyParentColor, int bodyParentBorderColor) {
        getBorderStyle(borderColumnStyle);
        headerOddColColor=headerColumnColor;
        headerEvenColColor=headerColumnColor;
        this.headerBorderColor=headerBorderColor;
        bodyChildOddColor=bodyChildColumnColor;
        bodyChildEvenColor=bodyChildColumnColor;
        this.bodyChildBorderColor=bodyChildBorderColor;
        footerOddColColor = footerColumnColor;
        footerEvenColColor = footerColumnColor;
        this.footerBorderColor = footerBorderColor;
        this.tableLeftRightPadding = tableLeftRightPadding;
        this.bodyParentColor = bodyParentColor;
        this.bodyParentBorderColor = bodyParentBorderColor;
    }

    /**
     * The smallest bordered setup: border preset, one colour per part and padding; parent-row
     * colours, highlighted columns and the alternation flag keep their earlier values.
     */
    public void TableConfigWithBorder(int borderColumnStyle, int headerColumnColor, int headerBorderColor, int bodyChildColumnColor, int bodyChildBorderColor, int footerColumnColor, int footerBorderColor,float tableLeftRightPadding) {
        getBorderStyle(borderColumnStyle);
        headerOddColColor=headerColumnColor;
        headerEvenColColor=headerColumnColor;
        this.headerBorderColor=headerBorderColor;
        bodyChildOddColor=bodyChildColumnColor;
        bodyChildEvenColor=bodyChildColumnColor;
        this.bodyChildBorderColor=bodyChildBorderColor;
        footerOddColColor = footerColumnColor;
        footerEvenColColor = footerColumnColor;
        this.footerBorderColor = footerBorderColor;
        this.tableLeftRightPadding = tableLeftRightPadding;
    }

    /**
     * Alternate-column setup for header and body only; footer fill and border colours are not set,
     * so they stay grey or whatever an earlier call gave them.
     */
    public void TableConfigAlternateColumnColorInvProduct(int borderColumnStyle, int headerOddColumnColor, int headerEvenColumnColor, int headerBorderColor, int bodyChildOddColumnColor, int bodyChildEvenColumnColor, int bodyChildBorderColor,float tableLeftRightPadding) {
        getBorderStyle(borderColumnStyle);
        isAlternateRowColor = false;
        headerOddColColor=headerOddColumnColor;
        headerEvenColColor=headerEvenColumnColor;
        this.headerBorderColor=headerBorderColor;
        bodyChildOddColor=bodyChildOddColumnColor;
        bodyChildEvenColor=bodyChildEvenColumnColor;
        this.bodyChildBorderColor=bodyChildBorderColor;
        this.tableLeftRightPadding = tableLeftRightPadding;
    }

    /**
     * Sets all sixteen border flags from a preset code in one step, so no flag from an earlier
     * preset carries over. A code that matches no case, such as NO_VALUE or any other unlisted
     * number, falls through the switch and changes nothing.
     */
    private void getBorderStyle(int borderColumnStyle) {
        switch (borderColumnStyle) {
            // Every line on except the body's outer bottom edge, so the footer's top and bottom
            // edges close the table.
            case BORDER_STYLE_ALL:
                vertBorder = true;
                hozBorder = true;
                headerVertBorder = true;
                headerOuterLeftBorder = true;
                headerOuterRightBorder = true;
                headerOuterTopBorder = true;
                headerOuterBottomBorder = true;
                bodyOuterLeftBorder = true;
                bodyOuterRightBorder = true;
                // As in every case, the body's top edge stays off because the header's bottom edge
                // already draws that line.
                bodyOuterTopBorder = false;
                bodyOuterBottomBorder = false;
                footerVertBorder = true;
                footerOuterLeftBorder = true;
                footerOuterRightBorder = true;
                footerOuterTopBorder = true;
                footerOuterBottomBorder = true;
                break;
            // Like BORDER_STYLE_ALL, but the body's bottom edge is turned on and all footer lines
            // off, so the body closes the table itself.
            case BORDER_STYLE_ALL_NO_FOOTER:
                vertBorder = true;
                hozBorder = true;
                headerVertBorder = true;
                headerOuterLeftBorder = true;
                headerOuterRightBorder = true;
                headerOuterTopBorder = true;
                headerOuterBottomBorder = true;
                bodyOuterLeftBorder = true;
                bodyOuterRightBorder = true;
                bodyOuterTopBorder = false;
                bodyOuterBottomBorder = true;
                footerVertBorder = false;
                footerOuterLeftBorder = false;
                footerOuterRightBorder = false;
                footerOuterTopBorder = false;
                footerOuterBottomBorder = false;
                break;
            // Frame only: no inner lines and no header bottom edge; the header top, the left and
            // right edges of every part and the footer bottom form the box.
            case BORDER_STYLE_OUTER:
                vertBorder = false;
                hozBorder = false;
                headerVertBorder = false;
                headerOuterLeftBorder = true;
                headerOuterRightBorder = true;
                headerOuterTopBorder = true;
                headerOuterBottomBorder = false;
                bodyOuterLeftBorder = true;
                bodyOuterRightBorder = true;
                bodyOuterTopBorder = false;
                bodyOuterBottomBorder = false;
                footerVertBorder = false;
                footerOuterLeftBorder = true;
                footerOuterRightBorder = true;
                footerOuterTopBorder = false;
                footerOuterBottomBorder = true;
                break;
            case BORDER_STYLE_OUTER_NO_FOOTER:
                vertBorder = false;
                hozBorder = false;
                headerVertBorder = false;
                headerOuterLeftBorder = true;
                headerOuterRightBorder = true;
                headerOuterTopBorder = true;
                headerOuterBottomBorder = false;
                bodyOuterLeftBorder = true;
                bodyOuterRightBorder = true;
                bodyOuterTopBorder = false;
                bodyOuterBottomBorder = true;
                footerVertBorder = false;
                footerOuterLeftBorder = false;
                footerOuterRightBorder = false;
                footerOuterTopBorder = false;
                footerOuterBottomBorder = false;
                break;
            // Frame plus column lines in every part; with hozBorder and headerOuterBottomBorder
            // off, no line separates rows or the header from the body.
            case BORDER_STYLE_OUTER_AND_VERTICAL:
                vertBorder = true;
                hozBorder = false;
                headerVertBorder = true;
                headerOuterLeftBorder = true;
                headerOuterRightBorder = true;
                headerOuterTopBorder = true;
                headerOuterBottomBorder = false;
                bodyOuterLeftBorder = true;
                bodyOuterRightBorder = true;
                bodyOuterTopBorder = false;
                bodyOuterBottomBorder = false;
                footerVertBorder = true;
                footerOuterLeftBorder = true;
                footerOuterRightBorder = true;
                footerOuterTopBorder = false;
                footerOuterBottomBorder = true;
                break;
            case BORDER_STYLE_OUTER_AND_VERTICAL_NO_FOOTER:
                vertBorder = true;
                hozBorder = false;
                headerVertBorder = true;
                headerOuterLeftBorder = true;
                headerOuterRightBorder = true;
                headerOuterTopBorder = true;
                headerOuterBottomBorder = false;
                bodyOuterLeftBorder = true;
                bodyOuterRightBorder = true;
                bodyOuterTopBorder = false;
                bodyOuterBottomBorder = true;
                footerVertBorder = false;
                footerOuterLeftBorder = false;
                footerOuterRightBorder = false;
                footerOuterTopBorder = false;
                footerOuterBottomBorder = false;
                break;
            // Frame plus row lines; the header bottom and footer top edges are on, so header and
            // footer are each boxed off from the body.
            case BORDER_STYLE_OUTER_AND_HORIZONTAL:
                vertBorder = false;
                hozBorder = true;
                headerVertBorder = false;
                headerOuterLeftBorder = true;
                headerOuterRightBorder = true;
                headerOuterTopBorder = true;
                headerOuterBottomBorder = true;
                bodyOuterLeftBorder = true;
                bodyOuterRightBorder = true;
                bodyOuterTopBorder = false;
                bodyOuterBottomBorder = false;
                footerVertBorder = false;
                footerOuterLeftBorder = true;
                footerOuterRightBorder = true;
                footerOuterTopBorder = true;
                footerOuterBottomBorder = true;
                break;
            case BORDER_STYLE_OUTER_AND_HORIZONTAL_NO_FOOTER:
                vertBorder = false;
                hozBorder = true;
                headerVertBorder = false;
                headerOuterLeftBorder = true;
                headerOuterRightBorder = true;
                headerOuterTopBorder = true;
                headerOuterBottomBorder = true;
                bodyOuterLeftBorder = true;
                bodyOuterRightBorder = true;
                bodyOuterTopBorder = false;
                bodyOuterBottomBorder = true;
                footerVertBorder = false;
                footerOuterLeftBorder = false;
                footerOuterRightBorder = false;
                footerOuterTopBorder = false;
                footerOuterBottomBorder = false;
                break;
            // Row lines with top and bottom edges but no left or right edges anywhere, giving
            // open-sided horizontal rules.
            case BORDER_STYLE_HORIZONTAL_AND_NO_LEFT_RIGHT:
                vertBorder = false;
                hozBorder = true;
                headerVertBorder = false;
                headerOuterLeftBorder = false;
                headerOuterRightBorder = false;
                headerOuterTopBorder = true;
                headerOuterBottomBorder = true;
                bodyOuterLeftBorder = false;
                bodyOuterRightBorder = false;
                bodyOuterTopBorder = false;
                bodyOuterBottomBorder = false;
                footerVertBorder = false;
                footerOuterLeftBorder = false;
                footerOuterRightBorder = false;
                footerOuterTopBorder = true;
                footerOuterBottomBorder = true;
                break;
            // Same open sides as above with no footer; the body's bottom edge closes the table
            // instead.
            case BORDER_STYLE_HORIZONTAL_AND_NO_LEFT_RIGHT_NO_FOOTER:
                vertBorder = false;
                hozBorder = true;
                headerVertBorder = false;
                headerOuterLeftBorder = false;
                headerOuterRightBorder = false;
                headerOuterTopBorder = true;
                headerOuterBottomBorder = true;
                bodyOuterLeftBorder = false;
                bodyOuterRightBorder = false;
                bodyOuterTopBorder = false;
                bodyOuterBottomBorder = true;
                footerVertBorder = false;
                footerOuterLeftBorder = false;
                footerOuterRightBorder = false;
                footerOuterTopBorder = false;
                footerOuterBottomBorder = false;
                break;
            // Only row lines plus the header bottom edge and footer top edge; no outer left,
            // right, top or bottom line is drawn.
            case BORDER_STYLE_HORIZONTAL_AND_NO_OUTER:
                vertBorder = false;
                hozBorder = true;
                headerVertBorder = false;
                headerOuterLeftBorder = false;
                headerOuterRightBorder = false;
                headerOuterTopBorder = false;
                headerOuterBottomBorder = true;
                bodyOuterLeftBorder = false;
                bodyOuterRightBorder = false;
                bodyOuterTopBorder = false;
                bodyOuterBottomBorder = false;
                footerVertBorder = false;
                footerOuterLeftBorder = false;
                footerOuterRightBorder = false;
                footerOuterTopBorder = true;
                footerOuterBottomBorder = false;
                break;
            // Same as the previous case without footer lines, but the body's bottom edge is on, so
            // a line still appears below the last row.
            case BORDER_STYLE_HORIZONTAL_AND_NO_OUTER_NO_FOOTER:
                vertBorder = false;
                hozBorder = true;
                headerVertBorder = false;
                headerOuterLeftBorder = false;
                headerOuterRightBorder = false;
                headerOuterTopBorder = false;
                headerOuterBottomBorder = true;
                bodyOuterLeftBorder = false;
                bodyOuterRightBorder = false;
                bodyOuterTopBorder = false;
                bodyOuterBottomBorder = true;
                footerVertBorder = false;
                footerOuterLeftBorder = false;
                footerOuterRightBorder = false;
                footerOuterTopBorder = false;
                footerOuterBottomBorder = false;
                break;
            // Column lines with top and bottom edges only; left and right sides stay open in
            // header, body and footer.
            case BORDER_STYLE_VERTICAL_AND_NO_LEFT_RIGHT:
                vertBorder = true;
                hozBorder = false;
                headerVertBorder = true;
                headerOuterLeftBorder = false;
                headerOuterRightBorder = false;
                headerOuterTopBorder = true;
                headerOuterBottomBorder = false;
                bodyOuterLeftBorder = false;
                bodyOuterRightBorder = false;
                bodyOuterTopBorder = false;
                bodyOuterBottomBorder = false;
                footerVertBorder = true;
                footerOuterLeftBorder = false;
                footerOuterRightBorder = false;
                footerOuterTopBorder = false;
                footerOuterBottomBorder = true;
                break;
            case BORDER_STYLE_VERTICAL_AND_NO_LEFT_RIGHT_NO_FOOTER:
                vertBorder = true;
                hozBorder = false;
                headerVertBorder = true;
                headerOuterLeftBorder = false;
                headerOuterRightBorder = false;
                headerOuterTopBorder = true;
                headerOuterBottomBorder = false;
                bodyOuterLeftBorder = false;
                bodyOuterRightBorder = false;
                bodyOuterTopBorder = false;
                bodyOuterBottomBorder = true;
                footerVertBorder = false;
                footerOuterLeftBorder = false;
                footerOuterRightBorder = false;
                footerOuterTopBorder = false;
                footerOuterBottomBorder = false;
                break;
            // Column lines only, in header, body and footer; no outer edge at all.
            case BORDER_STYLE_VERTICAL_AND_NO_OUTER:
                vertBorder = true;
                hozBorder = false;
                headerVertBorder = true;
                headerOuterLeftBorder = false;
                headerOuterRightBorder = false;
                headerOuterTopBorder = false;
                headerOuterBottomBorder = false;
                bodyOuterLeftBorder = false;
                bodyOuterRightBorder = false;
                bodyOuterTopBorder = false;
                bodyOuterBottomBorder = false;
                footerVertBorder = true;
                footerOuterLeftBorder = false;
                footerOuterRightBorder = false;
                footerOuterTopBorder = false;
                footerOuterBottomBorder = false;
                break;

            // Only vertBorder and headerVertBorder stay on, so just the column lines of header and
            // body are drawn, with no outer edge and no footer lines.
            case BORDER_STYLE_VERTICAL_AND_NO_OUTER_NO_FOOTER:
                vertBorder = true;
                hozBorder = false;
                headerVertBorder = true;
                headerOuterLeftBorder = false;
                headerOuterRightBorder = false;
                headerOuterTopBorder = false;
                headerOuterBottomBorder = false;
                bodyOuterLeftBorder = false;
                bodyOuterRightBorder = false;
                bodyOuterTopBorder = false;
                bodyOuterBottomBorder = false;
                footerVertBorder = false;
                footerOuterLeftBorder = false;
                footerOuterRightBorder = false;
                footerOuterTopBorder = false;
                footerOuterBottomBorder = false;
                break;

            // Differs from BORDER_STYLE_ALL only by turning the body's bottom edge on, so a line
            // is drawn under the last body row as well as around the footer.
            case BORDER_STYLE_ALL_WITH_FOOTER:
                vertBorder = true;
                hozBorder = true;
                headerVertBorder = true;
                headerOuterLeftBorder = true;
                headerOuterRightBorder = true;
                headerOuterTopBorder = true;
                headerOuterBottomBorder = true;
                bodyOuterLeftBorder = true;
                bodyOuterRightBorder = true;
                bodyOuterTopBorder = false;
                bodyOuterBottomBorder = true;
                footerVertBorder = true;
                footerOuterLeftBorder = true;
                footerOuterRightBorder = true;
                footerOuterTopBorder = true;
                footerOuterBottomBorder = true;
                break;
        }
    }

    /**
     * Returns the stored array itself; the caller sees and can change the same array this object
     * holds.
     */
    String[] getSpecificCol() {
        return specificCol;
    }

    public String[] getMergeCol() {
        return mergeCol;
    }

    /**
     * True only after TableConfigAlternateRowColor, which tells readers to apply the body odd and
     * even colours by row instead of by column.
     */
    boolean isAlternateRowColor() {
        return isAlternateRowColor;
    }

    boolean isHeaderVertBorder() {
        return headerVertBorder;
    }

    boolean isHeaderOuterLeftBorder() {
        return headerOuterLeftBorder;
    }

    boolean isHeaderOuterRightBorder() {
        return headerOuterRightBorder;
    }

    boolean isHeaderOuterTopBorder() {
        return headerOuterTopBorder;
    }

    boolean isHeaderOuterBottomBorder() {
        return headerOuterBottomBorder;
    }

    boolean isVertBorder() {
        return vertBorder;
    }

    boolean isHozBorder() {
        return hozBorder;
    }

    boolean isBodyOuterLeftBorder() {
        return bodyOuterLeftBorder;
    }

    boolean isBodyOuterRightBorder() {
        return bodyOuterRightBorder;
    }

    /**
     * Always false with the presets in getBorderStyle and the field default.
     */
    boolean isBodyOuterTopBorder(){
        return bodyOuterTopBorder;
    }

    boolean isBodyOuterBottomBorder() {
        return bodyOuterBottomBorder;
    }

    /**
     * Equals getHeaderOddColColor after every config method that takes a single header colour.
     */
    int getHeaderEvenColColor() {
        return headerEvenColColor;
    }

    int getHeaderOddColColor() {
        return headerOddColColor;
    }

    int getFooterEvenColColor(){
        return footerEvenColColor;
    }

    int getFooterOddColColor(){
        return footerOddColColor;
    }

    /**
     * Stays at its sky-blue default after TableConfigWithBorder with eight arguments, the
     * ten-argument highlight overload and TableConfigAlternateColumnColorInvProduct, since none of
     * them set it.
     */
    int getBodyParentColor() {
        return bodyParentColor;
    }

    int getBodyChildEvenColor() {
        return bodyChildEvenColor;
    }

    int getBodyChildOddColor() {
        return bodyChildOddColor;
    }

    /**
     * Only meaningful for the columns named in getSpecificCol; with the default empty array no
     * column uses it.
     */
    int getSpecificColColour() {
        return specificColColour;
    }

    /**
     * False in every NO_FOOTER preset and in the VERTICAL_AND_NO_OUTER_NO_FOOTER preset, where all
     * footer flags are off.
     */
    boolean isFooterVertBorder(){
        return footerVertBorder;
    }
    boolean isFooterOuterLeftBorder() {
        return footerOuterLeftBorder;
    }

    boolean isFooterOuterRightBorder(){
        return footerOuterRightBorder;
    }

    boolean isFooterOuterTopBorder() {
        return footerOuterTopBorder;
    }

    boolean isFooterOuterBottomBorder() {
        return footerOuterBottomBorder;
    }

    /**
     * Set by every public config method, unlike the footer and parent border colours, which some
     * of them leave unchanged.
     */
    int getHeaderBorderColor() {
        return headerBorderColor;
    }

    public int getBodyParentBorderColor() {
        return bodyParentBorderColor;
    }

    int getBodyChildBorderColor() {
        return bodyChildBorderColor;
    }

    int getFooterBorderColor() {
        return footerBorderColor;
    }

    /**
     * 20 by default; every public config method overwrites it with the passed value, so a caller
     * that wants the default must pass 20 explicitly.
     */
    public float getTableLeftRightPadding() {
        return tableLeftRightPadding;
    }
}
