/*
 * Holds the colour palette used for PDF drawing as packed Android ARGB ints, and converts any such
 * int into a java.awt.Color for drawing APIs that take AWT colours. The constants are parsed once,
 * when the class is first loaded. Every constant uses the six-digit #RRGGBB form, so each one is
 * fully opaque (alpha 255).
 */
package com.cydanex.bookkeeping.utilities.pdf;

import android.graphics.Color;


public class ColorUtils {
    /**
     * Color.parseColor runs during static initialisation, so a malformed string here would throw
     * IllegalArgumentException and stop the whole class from loading. Example: #FFFFFF parses to
     * 0xFFFFFFFF, which is -1 as a signed int.
     */
    final public static int WHITE_COLOR = Color.parseColor("#FFFFFF");
    public static final int BLACK_COLOR = Color.parseColor("#000000");
    public static final int RED_COLOR = Color.parseColor("#FF0000");
    public static final int GREEN_LIME = Color.parseColor("#32CD32");
    public static final int GREY_COLOR_LIGHT = Color.parseColor("#F8F8F8");
    /**
     * Same value as GREY_COLOR below, so both names draw identically.
     */
    public static final int GREEN_WHITE = Color.parseColor("#EFF3F6");


    /**
     * Without public, this and GREY_80 can only be read from classes in this package.
     */
    final static int BLACK_90 = Color.parseColor("#0B1038");
    public static final int BLACK_80 = Color.parseColor("#2D333E");
    public static final int BLUE_COLOR = Color.parseColor("#2096F3");
    public static final int SKY_BLUE_10 = Color.parseColor("#E3EAF9");
    public static final int GREY_91 = Color.parseColor("#717C91");
    final static int GREY_80 = Color.parseColor("#8D94A1");
    public static final int GREY_50 = Color.parseColor("#626871");
    public static final int GREEN_LIGHT = Color.parseColor("#DCF0FF");

    public static final int BORDER_COLOR = Color.parseColor("#CACFD6");
    public static final int BLACK_FONT_COLOR = Color.parseColor("#333333");
    public static final int ROBOTO_BLACK_FONT_COLOR = Color.parseColor("#303030");
    public static final int PRODUCT_TITLE_FONT_COLOR = Color.parseColor("#565656");
    public static final int LIGHT_GRAY_FONT_COLOR = Color.parseColor("#5C5B5B");
    public static final int PRODUCT_DISCRIPTION_FONT_COLOR = Color.parseColor("#3C3C3C");
    public static final int GREY_COLOR = Color.parseColor("#EFF3F6");
    public static final int DARK_GREY_COLOR = Color.parseColor("#D6DADB");

    public static final int M_BASE_BORDER = Color.parseColor("#C8C8C8");
    public static final int M_BASE_COLOR_BLACK = Color.parseColor("#202020");
    public static final int M_BASE_COLOR_GREY = Color.parseColor("#6D6D6D");
    public static final int PRODUCT_LINE_COLOR = Color.parseColor("#ABABAB");
    public static final int M_BASE_COLOR_LIGHT_GREY = Color.parseColor("#F3F3F3");
    public static final int TBL_COL_COLOR = Color.parseColor("#E7EBEC");

    /**
     * Splits a packed Android ARGB int into its channels for java.awt.Color. For example, GREEN_LIME
     * (#32CD32) gives red 50, green 205, blue 50 and alpha 255. Alpha is passed through, so a
     * translucent input stays translucent.
     */
    public static java.awt.Color getAWTColour(int colorName) {
        int red = android.graphics.Color.red(colorName);
        int green = android.graphics.Color.green(colorName);
        int blue = android.graphics.Color.blue(colorName);
        int alpha = android.graphics.Color.alpha(colorName);
        // Each channel from the Android getters is already within 0 to 255, so this constructor's
        // range check cannot fail.
        return new java.awt.Color(red, green, blue, alpha);
    }
}
