/*
 * Holds page and text options for a PDF export: title, subtitle, header and side texts, author,
 * footer, font size, orientation and flags. The constructors differ only in which options they
 * expose. Each one calls initialize, which assigns every field except withLogo. A constructor
 * passes null or false for any option it does not take. A single text argument fills header,
 * leftText and rightText unless the overload also takes a separate header.
 */
package com.cydanex.bookkeeping.exportdata.pdf;

public class PdfExportModel {

    private String title, subtitle, author, footer, header, leftText, rightText;
    private float fontSize;
    /**
     * initialize overwrites the false initializers on hasBorder and bold. withLogo keeps its false
     * initializer except in the one constructor that takes it.
     */
    private boolean hasBorder = false,showPageNumber,bold = false,landscape,withLogo = false;
    /**
     * orientation is stored exactly as given, separate from the landscape flag. The class does not
     * derive either one from the other.
     */
    private int orientation;

    public PdfExportModel(String title, String subtitle, int orientation, float fontSize, String text) {
        initialize(title,subtitle,orientation,fontSize,text,text,text,null,null,false,false,false,false);
    }

    /**
     * In this parameter order, header comes before leftText and rightText, and landscape,
     * showPageNumber and hasBorder come before bold. Each constructor maps its own parameter order
     * onto this one by name.
     */
    private void initialize(String title, String subtitle, int orientation, float fontSize, String header, String leftText, String rightText, String author, String footer, boolean landscape, boolean showPageNumber, boolean hasBorder, boolean bold) {
        this.title = title;
        this.subtitle = subtitle;
        this.fontSize = fontSize;
        this.author = author;
        this.header = header;
        this.leftText = leftText;
        this.rightText = rightText;
        this.orientation = orientation;
        this.footer = footer;
        this.landscape = landscape;
        this.showPageNumber = showPageNumber;
        this.hasBorder = hasBorder;
        this.bold = bold;
    }

    public String getAuthor() {
        return author;
    }

    public String getTitle() {
        return title;
    }

    public String getFooter() {
        return footer;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public float getFontSize() {
        return fontSize;
    }

    public int getOrientation() {
        return orientation;
    }

    public String getLeftText() {
        return leftText;
    }

    public String getRightText() {
        return rightText;
    }

    public String getHeader() {
        return header;
    }

    public boolean isShowPageNumber() {
        return showPageNumber;
    }

    public boolean isWithLogo() {
        return withLogo;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public boolean isHasBorder() {
        return hasBorder;
    }

    /**
     * withLogo is assigned after initialize because initialize has no parameter for it. All other
     * values match the five-argument constructor.
     */
    public PdfExportModel(String title, String subtitle, int orientation, float fontSize, String text, boolean withLogo) {
        initialize(title, subtitle, orientation, fontSize, text, text, text, null, null, false, false, false, false);
        this.withLogo = withLogo;
    }

    /**
     * Six-argument overloads are told apart by the type in each position. ("T", "S", 0, "H", 12f,
     * "x") lands here, with header "H" and leftText and rightText "x". ("T", "S", 0, 12f, "x",
     * "A") lands in the author overload, with "x" in all three texts.
     */
    public PdfExportModel(String title, String subtitle, int orientation, String header, float fontSize, String text) {
        initialize(title,subtitle,orientation,fontSize,header,text,text,null,null,false,false,false,false);

    }

    public PdfExportModel(String title, String subtitle, int orientation, float fontSize, String text, String author) {
        initialize(title,subtitle,orientation,fontSize,text,text,text,author,null,false,false,false,false);

    }

    public PdfExportModel(String title, String subtitle, int orientation, String header, float fontSize, String text, String author) {
        initialize(title,subtitle,orientation,fontSize,header,text,text,author,null,false,false,false,false);

    }

    public PdfExportModel(String title, String subtitle, int orientation, float fontSize, String text, String author, String footer) {
        initialize(title,subtitle,orientation,fontSize,text,text,text,author,footer,false,false,false,false);


    }

    public PdfExportModel(String title, String subtitle, int orientation, float fontSize, String text, String author, String footer, boolean landscape) {

        initialize(title,subtitle,orientation,fontSize,text,text,text,author,footer,landscape,false,false,false);


    }

    public PdfExportModel(String title, String subtitle, int orientation, float fontSize, String text, String author, String footer, boolean landscape, String header) {

        initialize(title,subtitle,orientation,fontSize,header,text,text,author,footer,landscape,false,false,false);

    }

    /**
     * This matches the nine-argument header overload plus bold. It is the only constructor that
     * sets bold.
     */
    public PdfExportModel(String title, String subtitle, int orientation, float fontSize, String text, String author, String footer, boolean landscape, boolean bold, String header) {
        initialize(title,subtitle,orientation,fontSize,header,text,text,author,footer,landscape,false,false,bold);


    }

    /**
     * This overload takes its flags as showPageNumber, hasBorder, landscape, while initialize
     * takes landscape first. For example, (…, true, false, true) gives showPageNumber true,
     * hasBorder false and landscape true. The bold overload also has ten arguments, but its last
     * one is a String, not a boolean.
     */
    public PdfExportModel(String title, String subtitle, int orientation, float fontSize, String text, String author, String footer, boolean showPageNumber, boolean hasBorder, boolean landscape) {
        initialize(title,subtitle,orientation,fontSize,text,text,text,author,footer,landscape,showPageNumber,hasBorder,false);

    }

    /**
     * This is the same as the ten-argument flag overload, plus a separate header that leaves
     * leftText and rightText on text.
     */
    public PdfExportModel(String title, String subtitle, int orientation, float fontSize, String text, String author, String footer, boolean showPageNumber, boolean hasBorder, boolean landscape, String header) {
        initialize(title,subtitle,orientation,fontSize,header,text,text,author,footer,landscape,showPageNumber,hasBorder,false);
    }
}
