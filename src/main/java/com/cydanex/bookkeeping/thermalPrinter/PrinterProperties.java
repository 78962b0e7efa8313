/*
 * Constants for thermal printing: map keys for the receipt sections, characters per line for each
 * font on two paper sizes, and font type codes.
 */
package com.cydanex.bookkeeping.thermalPrinter;

public class PrinterProperties {

  public static final String ORGANISATION_KEY = "ORGANISATION_KEY";
  public static final String LINE_ITEMS_KEY = "LINE_ITEMS_KEY";
  public static final String TAX_KEY = "TAX_KEY";
  public static final String ADDITIONAL_INFO_KEY = "ADDITIONAL_INFO_KEY";
  public static final String CLIENT_DETAILS_KEY = "CLIENT_DETAILS_KEY";

  //Values are in characters
  public static final int FONT_DEFAULT_CHAR_PER_LINE_80 = 48;
  public static final int FONT_SMALL_CHAR_PER_LINE_80 = 64;
  /**
   * Bold text fits as many characters per line as the default font on both paper sizes. Only the
   * small font fits more.
   */
  public static final int FONT_BOLD_CHAR_PER_LINE_80 = 48;

  public static final int FONT_DEFAULT_CHAR_PER_LINE_58 = 32;
  public static final int FONT_SMALL_CHAR_PER_LINE_58 = 42;
  public static final int FONT_BOLD_CHAR_PER_LINE_58 = 32;

  // Font types
  public static final int FONT_DEFAULT = 0;
  public static final int FONT_SMALL = 1;
  public static final int FONT_BOLD = 2;

}
