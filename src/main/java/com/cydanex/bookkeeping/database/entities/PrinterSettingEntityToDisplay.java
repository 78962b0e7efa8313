/*
 * Describes one row of a printer settings list: a row type, a label, a checked state, a font
 * choice and an optional custom characters-per-line value. getCharPerLine sets the line width. The
 * custom value applies only when the row is unbound or is bound to the printer type being asked
 * for; otherwise the width comes from the fixed table in getDefaultCharPerLine.
 */
package com.cydanex.bookkeeping.database.entities;

import java.io.Serializable;

public class PrinterSettingEntityToDisplay implements Serializable{


    public static final int HEADER=0, CHILD =1, LINE_ITEMS = 2 ;


    public int type = HEADER;
    private String label = "";
    private boolean isChecked = false;

    private int printerType = 0;
    private int fontType = 1;

    private Integer customCharPerLine;
    public int getType() {
        return type;
    }
    public String getLabel() {
        return label;
    }
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
    public void setType(int type) {
        this.type = type;
    }
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Example: after bindToPrinterType(2) and setCustomCharPerLine(50), asking for type 2 gives
     * 50, but asking for type 3 gives the default 64 for font 1. With the binding left at 0, the
     * 50 is used for any type, and with no custom value the default is always used.
     */
    public int getCharPerLine(int printerType) {
        if ((this.printerType <= 0) || (this.printerType == printerType)) {
            if (customCharPerLine != null)
                return customCharPerLine;
        }
        return getDefaultCharPerLine(printerType, fontType);
    }

    /**
     * Only printer type 3 picks the 48 or 64 pair; every other type gives 32 or 42. Fonts 0 and 2
     * take the smaller value, and any other font, including negatives, falls to the default case.
     */
    public int getDefaultCharPerLine(int printerType, int fontType) {
        if (printerType == 3) {
            switch (fontType) {
                case 0: return 48;
                case 1: return 64;
                case 2: return 48;
                default: return 64;
            }
        } else {
            switch (fontType) {
                case 0: return 32;
                case 1: return 42;
                case 2: return 32;
                default : return 42;
            }
        }
    }

    public void bindToPrinterType(int printerType) {
        this.printerType = printerType;
    }

    public void setCustomCharPerLine(Integer customCharPerLine) {
        this.customCharPerLine = customCharPerLine;
    }

    public Integer getCustomCharPerLine() {
        return customCharPerLine;
    }

    public int getPrinterType() {
        return printerType;
    }

    public int getFontType() {
        return fontType;
    }
    public void setFontType(int fontType) {
        this.fontType = fontType;
    }
}
