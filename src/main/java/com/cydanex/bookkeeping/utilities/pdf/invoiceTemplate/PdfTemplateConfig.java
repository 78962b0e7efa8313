/*
 * Holds the layout values an invoice PDF template needs (sizes with min/default/max ranges, font
 * files, styles, colours, paddings and border flags) in mutable package-private fields, and builds
 * a PdfSettings for each of seven template numbers. The get...Settings methods are not getters:
 * each one overwrites one section's group of fields (header, signature, title, bill-to, banking,
 * table, or terms and summary) with a fixed preset, sometimes varied by a colour or font argument.
 * Each pdfSettingsTemplateN method creates a fresh PdfSettings, resolves the theme colour and
 * hands this config plus the user's stored PdfSettings to section helpers in a fixed order. The
 * fields are shared and live as long as the instance, so a preset that skips a field leaves
 * whatever an earlier preset or the initialiser put there. Small UI helpers sit alongside: a
 * slide-in/slide-out animation pair, the settings menu entries and the colour-chooser list.
 */
package com.cydanex.bookkeeping.utilities.pdf.invoiceTemplate;

import android.content.Context;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceThemeSettings;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPCell;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.pdf.ColorUtils;
import com.cydanex.bookkeeping.utilities.pdf.FontProvider;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * A single instance is both the preset store and the builder: the Template* section helpers are
 * constructed with this, so they share the same field values. None of the fields are reset between
 * builds, so reusing one instance for several templates carries values from one build into the
 * next wherever a later preset does not assign them.
 */
public class PdfTemplateConfig {
    /**
     * Set by every header preset: One, Two and Three copy it from their logoPosition argument,
     * Four and Seven use 0, Five and Six use 2.
     */
    int LOGO_POSITION;
    /**
     * Set by every header preset: -1 in One to Four, 0 in Five and Six, 2 in Seven.
     */
    int ORG_POSITION;
    /**
     * Set by every bill-to preset: white in One, Two, Three, Five and Six, the grey colour in Four
     * (matching its grey background) and M_BASE_COLOR_BLACK in Seven.
     */
    int BILL_TO_SHIP_TO_BORDER_COLOR;
    /**
     * One, Two and Three copy the logo position into this, so the organisation text follows the
     * same code as the logo; Four and Five take it from their orgTextAlignment argument, Six uses
     * 0 and Seven uses 2.
     */
    int ORG_TEXT_ALIGNMENT;
    /**
     * The MIN_ and MAX_ bounds are public so code outside this package can read the allowed range
     * of each adjustable size, while the matching DEF_ values below stay package-private. They are
     * not initialised, so each range reads 0 to 0 until the preset for its section has run; for
     * example MIN_TITLE_SIZE and MAX_TITLE_SIZE stay 0 until a title preset assigns them.
     */
    public float MIN_ORG_SIZE, MAX_ORG_SIZE, MIN_HEADER_HIGHT, MAX_HEADER_HIGHT, MIN_DIST_BETWN_LOGO_INFO, MAX_DIST_BETWN_LOGO_INFO, MAX_LOGO_SIZE, MIN_LOGO_SIZE, MIN_ORG_DTL_SIZE, MAX_ORG_DTL_SIZE, MIN_TITLE_SIZE, MAX_TITLE_SIZE, MIN_INV_NO_SIZE, MAX_INV_NO_SIZE, MIN_INV_DATE_SIZE, MAX_INV_DATE_SIZE, MIN_BILL_TO_SIZE, MAX_BILL_TO_SIZE, MIN_CLIENT_NAME_FONT_SIZE, MAX_CLIENT_NAME_FONT_SIZE, MIN_CLIENT_ADDRESS_FONT_SIZE, MAX_CLIENT_ADDRESS_FONT_SIZE, TBL_PROD_MIN_FONT_SIZE, TBL_PROD_MAX_FONT_SIZE, TBL_PROD_DESC_MIN_FONT_SIZE, TBL_PROD_DESC_MAX_FONT_SIZE, MIN_TBL_HEADER_SIZE, MAX_TBL_HEADER_SIZE, MIN_SUMMERY_SIZE, MAX_SUMMERY_SIZE, MIN_BANKING_DTL_SIZE, MAX_BANKING_DTL_SIZE, MIN_TandC_SUMMERY_SIZE, MAX_TandC_SUMMERY_SIZE, MIN_TandC_DESC_SIZE, MAX_TandC_DESC_SIZE;
    /**
     * Default sizes, fixed sizes and spacings, all 0 until a preset assigns them. Some spacings go
     * negative: getBillToShipToFourSettings sets SPACE_AFTER_BILL_TO to -2, and the table presets
     * Four and Five set SPACE_AFTER_TBL to -1.2, so code that reads them must accept values below
     * zero.
     */
    float DEF_ORG_SIZE, DEF_HEADER_HIGHT, DEF_DIST_BETWN_LOGO_INFO, DEF_LOGO_SIZE, DEF_ORG_DTL_SIZE, DEF_TITLE_SIZE, DEF_INV_NO_SIZE, DEF_INV_DATE_SIZE, DEF_BILL_TO_SIZE, DEF_CLIENT_NAME_FONT_SIZE, DEF_CLIENT_ADDRESS_FONT_SIZE, TBL_AMT_FONT_SIZE, TBL_PROD_DEF_FONT_SIZE, TBL_PROD_DESC_DEF_FONT_SIZE, DEF_TBL_HEADER_SIZE, TBL_PERCENT_UNIT_FONT_SIZE, DEF_SUMMERY_SIZE, SUMMERY_FINAL_AMT_FONT_SIZE, SPACE_AFTER_TBL, CHILD_TBL_PADDING, DEF_BANKING_DTL_SIZE, DEF_TandC_SUMMERY_SIZE, DEF_TandC_DESC_SIZE, PADDING_BTWN_TandC_SUMMERY, TITLE_PADDING_LEFT_RIGHT, HEADER_LEFT_RIGHT_PADDING, TITLE_FONT_PADDING, BILL_TO_LEFT_RIGHT_PADDING, TBL_LEFT_RIGHT_PADDING, SPACE_AFTER_BILL_TO, SPACE_AFTER_HEADER, TandC_LEFT_RIGHT_PADDING, SPACE_AFTER_TandC_SUMMERY, SPACE_AFTER_TITLE;
    /**
     * Colours are stored as plain ints and converted for the PDF through ColorUtils.getAWTColour,
     * as createEmptyCell does; the values come either from ColorUtils constants or from colour
     * arguments passed into the presets.
     */
    int HEADER_BG_COLOR, TITLE_BG_COLOR, INV_NO_DATE_TEXT_ALIGNMENT, TITLE_DATE_BG_COLOR, BILL_TO_SHIP_TO_BG_COLOR, TBL_ODD_COL_BG_COLOR, TBL_EVEN_COL_BG_COLOR, TBL_HEADER_BG_COLOR, TBL_AMT_BG_COLOR, TandC_BG_COLOR, TandC_HEADER_BG_COLOR, SUMMERY_FINAL_AMT_BG_COLOR, SIGN_DIVIDER_COLOR;
    /**
     * Mixes text alignments, Font style constants (NORMAL, BOLD, ITALIC from the lowagie Font
     * class) and font colour ints; the style and colour for each text role are always set together
     * with its font name and size by the same preset.
     */
    int TBL_SNO_TEXT_ALIGN, TBL_QRY_TEXT_ALIGN, TBL_RATE_TEXT_ALIGN, TITLE_FONT_STYLE, BILL_TO_SHIP_TO_FONT_STYLE, BILL_TO_CLIENT_NAME_FONT_STYLE, CLIENT_ADDRESS_FONT_STYLE, INV_NO_FONT_STYLE, INV_DATE_FONT_STYLE, ORG_FONT_STYLE, ORG_DTL_FONT_STYLE, TBL_HEADER_FONT_STYLE, TBL_PROD_FONT_STYLE, TBL_PROD_DESC_FONT_STYLE, TBL_PERCENT_UNIT_FONT_STYLE, TBL_AMT_FONT_STYLE, TandC_SUMMERY_TITLE_FONT_STYLE, TandC_FONT_STYLE, SUMMERY_FONT_STYLE, SUMMERY_FINAL_AMT_FONT_STYLE, CLIENT_ADDRESS_FONT_COLOR, INV_NO_FONT_COLOR, INV_DATE_FONT_COLOR, BILL_TO_SHIP_TO_FONT_COLOR, BILL_TO_CLIENT_NAME_FONT_COLOR, ORG_FONT_COLOR, ORG_DTL_FONT_COLOR, TITLE_FONT_COLOR, TBL_PROD_FONT_COLOR, TBL_PROD_DESC_FONT_COLOR, TBL_PERCENT_UNIT_FONT_COLOR, TBL_AMT_FONT_COLOR, TBL_HEADER_FONT_COLOR, TandC_SUMMERY_TITLE_FONT_COLOR, TandC_FONT_COLOR, SUMMERY_FONT_COLOR, SUMMERY_FINAL_AMT_FONT_COLOR, TBL_BORDER_COLOR, TBL_HEADER_BORDER_COLOR, TandC_SUMMERY_BORDER_COLOR, TITLE_BORDER_COLOR;
    /**
     * Font file names such as "Roboto-Regular.ttf" or "arialuni.TTF"; each is assigned by the
     * preset of its section, and the exact spelling, including the upper-case extension on
     * arialuni, is what gets stored.
     */
    String TITLE_FONT_NAME, BILL_TO_SHIP_TO_FONT_NAME, BILL_TO_CLIENT_NAME_FONT_NAME, CLIENT_ADDRESS_FONT_NAME, INV_NO_FONT_NAME, INV_DATE_FONT_NAME, ORG_FONT_NAME, ORG_DTL_FONT_NAME, TBL_HEADER_FONT_NAME, TBL_PROD_FONT_NAME, TBL_PROD_DESC_FONT_NAME, TBL_PERCENT_UNIT_FONT_NAME, TBL_AMT_FONT_NAME, TandC_SUMMERY_TITLE_FONT_NAME, TandC_FONT_NAME, SUMMERY_FONT_NAME, SUMMERY_FINAL_AMT_FONT_NAME;
    /**
     * IS_SHOW_INVOICE_NO_DATE and IS_SHOW_INV_NO_DATE are separate flags: the first is set only by
     * the title presets (true in Four and Five), the second only by the bill-to presets (true in
     * One, Two, Three and Seven).
     */
    boolean IS_SHOW_TOP_BORDER, IS_SHOW_BOTTOM_BORDER, IS_SHOW_INVOICE_NO_DATE, IS_SHOW_INV_NO_DATE, SIGN_IS_SHOW_DIVIDER, TBL_IS_SHOW_VERT_BORDER, TBL_IS_SHOW_HOZ_BORDER, TandC_IS_SHOW_TOP_BORDER, TandC_IS_SHOW_BOTTOM_BORDER, SUMMERY_IS_SHOW_TOP_BORDER, SUMMERY_IS_SHOW_BOTTOM_BORDER;
    /**
     * Both start at 0. BILL_TO_CHILD_PADDING is reassigned by every bill-to preset (25 only in
     * Five), but TandC_CHILD_PADDING is set only by the terms/summary presets Four and Five, both
     * to 25, so once either has run on this instance it stays 25 through later calls to One, Two,
     * Three or Seven.
     */
    float BILL_TO_CHILD_PADDING = 0, TandC_CHILD_PADDING = 0;
    /**
     * Starts as white; every terms/summary preset overwrites it (light grey in One, Two, Three and
     * Seven, dark grey in Four, the header colour in Five).
     */
    int INCLUSIVE_TAX_BG_COLOR = ColorUtils.WHITE_COLOR;
    /**
     * The four THANK_MSZ_ initial values are the only ones getSignSixSettings and
     * getSignSevenSettings ever see, because those two presets do not assign the thank-you message
     * fields; whatever an earlier sign preset wrote stays in place instead.
     */
    String THANK_MSZ_FONT_NAME = "OpenSans-Regular_0.ttf";
    int THANK_MSZ_FONT_STYLE = Font.BOLD;
    int THANK_MSZ_FONT_COLOR = ColorUtils.BLACK_COLOR;
    float DEF_THANK_MSZ_FONT_SIZE = 22f;
    /**
     * Starts at 2, but every sign preset sets it to 1, so the initial value only applies before
     * any sign preset runs.
     */
    int SIGN_AUTH_TEXT_ALIGNMENT = 2;
    /**
     * The signature width range 50 to 100 with default 75 is the same in every sign preset, so
     * these initial values match what the presets assign.
     */
    public float MIN_SIGN_WIDTH = 50;
    float DEF_SIGN_WIDTH = 75;
    public float MAX_SIGN_WIDTH = 100;
    float SIGN_RIGHT_PADDING = 25;
    float SPACE_AFTER_SIGN = 5;
    /**
     * Initial signatory font values (Roboto-Regular, bold, 6 to 12 with default 9); every sign
     * preset replaces all of them, so they only show before the first sign preset.
     */
    String SIGN_AUTH_FONT_NAME = "Roboto-Regular.ttf";
    int SIGN_AUTH_FONT_STYLE = Font.BOLD;
    int SIGN_AUTH_FONT_COLOR = ColorUtils.BLACK_FONT_COLOR;
    public float MIN_SIGN_AUTH_SIZE = 6f;
    float DEF_SIGN_AUTH_SIZE = 9f;
    public float MAX_SIGN_AUTH_SIZE = 12f;
    /**
     * Private, unlike the other sign fields, so the section helpers in this package cannot read it
     * directly; every sign preset sets it to 1.
     */
    private int SIGN_TEXT_ALIGNMENT = 2;
    /**
     * Initial signature label font values; every sign preset replaces the name, style, colour and
     * the 5 to 13 range.
     */
    String SIGN_FONT_NAME = "Roboto-Regular.ttf";
    int SIGN_FONT_STYLE = Font.BOLD;
    int SIGN_FONT_COLOR = ColorUtils.BLACK_FONT_COLOR;
    public float MIN_SIGN_LBL_SIZE = 5f;
    float DEF_SIGN_LBL_SIZE = 9f;
    public float MAX_SIGN_LBL_SIZE = 13f;
    /**
     * The banking initial values here are the same as the ones getBankingOneSettings assigns
     * (padding 25, alignment 0, Roboto-Regular title at 8.43, white background, 10 after), except
     * that MIN_, DEF_ and MAX_BANKING_DTL_SIZE are not initialised and stay 0 until a banking
     * preset runs.
     */
    float BANK_LEFT_RIGHT_PADDING = 25;
    int BANK_DTL_ALIGN = 0;
    String BANK_TITLE_FONT_NAME = "Roboto-Regular.ttf";
    int BANK_TITLE_FONT_STYLE = Font.NORMAL;
    float BANK_TITLE_FONT_SIZE = 8.43f;
    int BANK_TITLE_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
    String BANK_DTL_FONT_NAME = "Roboto-Regular.ttf";
    int BANK_DTL_FONT_STYLE = Font.NORMAL;
    int BANK_DTL_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
    int BANK_BG_COLOR = ColorUtils.WHITE_COLOR;
    int BANK_BORDER_COLOR = ColorUtils.M_BASE_BORDER;
    float SPACE_AFTER_BANK_DTL = 10;
    float BANK_PADDING_CELL = 0;
    /**
     * Kept for the Gson fallback to the default device settings and for the section helpers built
     * in pdfSettingsTemplateN.
     */
    private Context mContext;
    /**
     * The user's stored PDF settings, loaded once in the constructor and passed unchanged as the
     * second argument to every section helper call.
     */
    private PdfSettings userPdfSettings;


    /**
     * Loads the stored user PdfSettings through PdfSettingSharePref; nothing else is set here, so
     * all section fields keep their initial values until presets run.
     */
    public PdfTemplateConfig(Context context) {
        this.mContext = context;
        userPdfSettings = PdfSettingSharePref.getPdfSetting(context);
        // When nothing usable is stored, a new default PdfSettings is written first and then read
        // back, so the field holds the copy returned by the store rather than the object created
        // here, and later builds see the same defaults the store now keeps.
        if (!Utils.isObjNotNull(userPdfSettings)) {
            PdfSettingSharePref.setPdfSetting(context, new PdfSettings());
            userPdfSettings = PdfSettingSharePref.getPdfSetting(context);
        } else {
            userPdfSettings = PdfSettingSharePref.getPdfSetting(context);
        }
    }

    /**
     * Header preset One: a coloured band (HEADER_BG_COLOR from the argument) with 25 points side
     * padding and white organisation text so it reads on the band. logoPosition is stored both as
     * the logo position and as the organisation text alignment, so logo and text sit on the same
     * side.
     */
    void getHeaderOneSettings(int headerBgColor, int logoPosition) {
        HEADER_LEFT_RIGHT_PADDING = 25;
        SPACE_AFTER_HEADER = 10;
        HEADER_BG_COLOR = headerBgColor;
        LOGO_POSITION = logoPosition;
        ORG_POSITION = -1;
        ORG_TEXT_ALIGNMENT = logoPosition;

        // The header height range is 0 to 250 with default 80; the logo-to-info distance runs 0 to
        // 250 with default 20, and the logo size 60 to 100 with default 80, shared by presets One,
        // Two, Three and Six.
        MIN_HEADER_HIGHT = 0;
        DEF_HEADER_HIGHT = 80;
        MAX_HEADER_HIGHT = 250f;

        MAX_DIST_BETWN_LOGO_INFO = 250;
        DEF_DIST_BETWN_LOGO_INFO = 20;
        MIN_DIST_BETWN_LOGO_INFO = 0;

        MIN_LOGO_SIZE = 60f;
        DEF_LOGO_SIZE = 80f;
        MAX_LOGO_SIZE = 100f;

        // Organisation name uses Roboto-Bold with style NORMAL, so the boldness comes from the
        // font file, not from Font.BOLD; the name range 13 to 23 centres on 18 and the details
        // range 5 to 13 centres on 9.
        ORG_FONT_NAME = "Roboto-Bold.ttf";
        ORG_FONT_STYLE = Font.NORMAL;
        ORG_FONT_COLOR = ColorUtils.WHITE_COLOR;
        MIN_ORG_SIZE = 13f;
        DEF_ORG_SIZE = 18f;
        MAX_ORG_SIZE = 23f;

        ORG_DTL_FONT_NAME = "Roboto-Regular.ttf";
        ORG_DTL_FONT_STYLE = Font.NORMAL;
        ORG_DTL_FONT_COLOR = ColorUtils.WHITE_COLOR;
        MIN_ORG_DTL_SIZE = 5f;
        DEF_ORG_DTL_SIZE = 9f;
        MAX_ORG_DTL_SIZE = 13f;
    }

    /**
     * Header preset Two: no side padding and a white background, with organisation text in
     * M_BASE_COLOR_BLACK using the OpenSans files; the sizes and ranges are the same as preset
     * One. Like One, logoPosition drives both the logo position and the text alignment.
     */
    void getHeaderTwoSettings(int logoPosition) {
        HEADER_LEFT_RIGHT_PADDING = 0;
        SPACE_AFTER_HEADER = 10;
        HEADER_BG_COLOR = ColorUtils.WHITE_COLOR;
        LOGO_POSITION = logoPosition;
        ORG_TEXT_ALIGNMENT = logoPosition;
        ORG_POSITION = -1;

        MIN_HEADER_HIGHT = 0;
        DEF_HEADER_HIGHT = 80;
        MAX_HEADER_HIGHT = 250f;

        MAX_DIST_BETWN_LOGO_INFO = 250;
        DEF_DIST_BETWN_LOGO_INFO = 20;
        MIN_DIST_BETWN_LOGO_INFO = 0;

        MIN_LOGO_SIZE = 60f;
        DEF_LOGO_SIZE = 80f;
        MAX_LOGO_SIZE = 100f;

        // Black OpenSans text here replaces the white Roboto text of preset One, because the
        // background is white instead of a coloured band.
        ORG_FONT_NAME = "OpenSans-Bold_0.ttf";
        ORG_FONT_STYLE = Font.NORMAL;
        ORG_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_ORG_SIZE = 13f;
        DEF_ORG_SIZE = 18f;
        MAX_ORG_SIZE = 23f;

        ORG_DTL_FONT_NAME = "OpenSans-Regular_0.ttf";
        ORG_DTL_FONT_STYLE = Font.NORMAL;
        ORG_DTL_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_ORG_DTL_SIZE = 5f;
        DEF_ORG_DTL_SIZE = 9f;
        MAX_ORG_DTL_SIZE = 13f;
    }

    /**
     * Header preset Three assigns the same values as preset Two, only in a different statement
     * order, so the two produce identical header fields for the same logoPosition.
     */
    void getHeaderThreeSettings(int logoPosition) {
        SPACE_AFTER_HEADER = 10;
        ORG_POSITION = -1;
        ORG_TEXT_ALIGNMENT = logoPosition;
        LOGO_POSITION = logoPosition;
        HEADER_LEFT_RIGHT_PADDING = 0;
        HEADER_BG_COLOR = ColorUtils.WHITE_COLOR;

        MIN_HEADER_HIGHT = 0;
        DEF_HEADER_HIGHT = 80;
        MAX_HEADER_HIGHT = 250f;

        MAX_DIST_BETWN_LOGO_INFO = 250;
        DEF_DIST_BETWN_LOGO_INFO = 20;
        MIN_DIST_BETWN_LOGO_INFO = 0;

        MIN_LOGO_SIZE = 60f;
        DEF_LOGO_SIZE = 80f;
        MAX_LOGO_SIZE = 100f;

        ORG_FONT_NAME = "OpenSans-Bold_0.ttf";
        ORG_FONT_STYLE = Font.NORMAL;
        ORG_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_ORG_SIZE = 13f;
        DEF_ORG_SIZE = 18f;
        MAX_ORG_SIZE = 23f;

        ORG_DTL_FONT_NAME = "OpenSans-Regular_0.ttf";
        ORG_DTL_FONT_STYLE = Font.NORMAL;
        ORG_DTL_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_ORG_DTL_SIZE = 5f;
        DEF_ORG_DTL_SIZE = 9f;
        MAX_ORG_DTL_SIZE = 13f;
    }

    /**
     * Header preset Four: logo fixed at position 0 and org text alignment from the argument, with
     * a white background and 25 points side padding. Header height defaults to 0 and the logo sits
     * in a wider layout: distance 0 to 300 with default 100 and logo size 50 to 120 with default
     * 100.
     */
    void getHeaderFourSettings(int orgTextAlignment) {
        HEADER_LEFT_RIGHT_PADDING = 25;
        HEADER_BG_COLOR = ColorUtils.WHITE_COLOR;
        LOGO_POSITION = 0;
        ORG_POSITION = -1;

        MIN_HEADER_HIGHT = 0;
        DEF_HEADER_HIGHT = 0;
        MAX_HEADER_HIGHT = 250f;

        MAX_DIST_BETWN_LOGO_INFO = 300;
        DEF_DIST_BETWN_LOGO_INFO = 100;
        MIN_DIST_BETWN_LOGO_INFO = 0;

        MIN_LOGO_SIZE = 50f;
        DEF_LOGO_SIZE = 100f;
        MAX_LOGO_SIZE = 120f;

        ORG_TEXT_ALIGNMENT = orgTextAlignment;
        // cordiaub.ttf with Font.BOLD; the default name size 20 equals the maximum, so the name
        // starts at the top of its 8 to 20 range, while details run 6 to 20 with default 9.
        ORG_FONT_NAME = "cordiaub.ttf";
        ORG_FONT_STYLE = Font.BOLD;
        ORG_FONT_COLOR = ColorUtils.BLACK_FONT_COLOR;
        MIN_ORG_SIZE = 8f;
        DEF_ORG_SIZE = 20f;
        MAX_ORG_SIZE = 20f;

        ORG_DTL_FONT_NAME = "Roboto-Regular.ttf";
        ORG_DTL_FONT_STYLE = Font.NORMAL;
        ORG_DTL_FONT_COLOR = ColorUtils.BLACK_FONT_COLOR;
        MIN_ORG_DTL_SIZE = 6f;
        DEF_ORG_DTL_SIZE = 9f;
        MAX_ORG_DTL_SIZE = 20f;

        // Assigned last, so the header here is followed by no extra space, unlike One to Three
        // (10) and Six (5).
        SPACE_AFTER_HEADER = 0;
    }

    /**
     * Header preset Five: logo at position 2, org block at 0, background from headerBgColor, with
     * the same logo and distance ranges as Four. The font files and default sizes depend on
     * fontCode and fontType, checked in order: fontType 3 first, then FontProvider.isAluminiFont,
     * then a fallback.
     */
    void getHeaderFiveSettings(int orgTextAlignment, int headerBgColor, int fontCode, int fontType) {
        HEADER_LEFT_RIGHT_PADDING = 25;
        HEADER_BG_COLOR = headerBgColor;
        LOGO_POSITION = 2;
        ORG_POSITION = 0;

        MIN_HEADER_HIGHT = 0;
        DEF_HEADER_HIGHT = 0;
        MAX_HEADER_HIGHT = 250f;

        MAX_DIST_BETWN_LOGO_INFO = 300;
        DEF_DIST_BETWN_LOGO_INFO = 100;
        MIN_DIST_BETWN_LOGO_INFO = 0;

        MIN_LOGO_SIZE = 50f;
        DEF_LOGO_SIZE = 100f;
        MAX_LOGO_SIZE = 120f;

        // fontType 3 is tested before isAluminiFont, so for fontType 3 the Roboto branch always
        // wins even if isAluminiFont would also accept that pair; this branch uses a smaller
        // default name size (13) and a larger detail size (11) than the fallback.
        if (fontType == 3) {
            ORG_TEXT_ALIGNMENT = orgTextAlignment;
            ORG_FONT_NAME = "Roboto-Bold.ttf";
            ORG_FONT_STYLE = Font.NORMAL;
            ORG_FONT_COLOR = ColorUtils.BLACK_FONT_COLOR;
            MIN_ORG_SIZE = 8f;
            DEF_ORG_SIZE = 13f;
            MAX_ORG_SIZE = 20f;

            ORG_DTL_FONT_NAME = "Roboto-Regular.ttf";
            ORG_DTL_FONT_STYLE = Font.NORMAL;
            ORG_DTL_FONT_COLOR = ColorUtils.BLACK_FONT_COLOR;
            MIN_ORG_DTL_SIZE = 6f;
            DEF_ORG_DTL_SIZE = 11f;
            MAX_ORG_DTL_SIZE = 20f;

        } else if (FontProvider.isAluminiFont(fontCode, fontType)) {
            ORG_TEXT_ALIGNMENT = orgTextAlignment;
            ORG_FONT_NAME = "arialuni.TTF";
            ORG_FONT_STYLE = Font.BOLD;
            ORG_FONT_COLOR = ColorUtils.BLACK_FONT_COLOR;
            MIN_ORG_SIZE = 8f;
            DEF_ORG_SIZE = 10f;
            MAX_ORG_SIZE = 20f;

            ORG_DTL_FONT_NAME = "arialuni.TTF";
            ORG_DTL_FONT_STYLE = Font.NORMAL;
            ORG_DTL_FONT_COLOR = ColorUtils.BLACK_FONT_COLOR;
            MIN_ORG_DTL_SIZE = 6f;
            DEF_ORG_DTL_SIZE = 10f;
            MAX_ORG_DTL_SIZE = 20f;

        } else {
            // Fallback when neither earlier test matches: Roboto-Bold name at default 18 and
            // Roboto-Regular details at default 9, the same defaults header preset Four uses for
            // details.
            ORG_TEXT_ALIGNMENT = orgTextAlignment;
            ORG_FONT_NAME = "Roboto-Bold.ttf";
            ORG_FONT_STYLE = Font.NORMAL;
            ORG_FONT_COLOR = ColorUtils.BLACK_FONT_COLOR;
            MIN_ORG_SIZE = 8f;
            DEF_ORG_SIZE = 18f;
            MAX_ORG_SIZE = 20f;

            ORG_DTL_FONT_NAME = "Roboto-Regular.ttf";
            ORG_DTL_FONT_STYLE = Font.NORMAL;
            ORG_DTL_FONT_COLOR = ColorUtils.BLACK_FONT_COLOR;
            MIN_ORG_DTL_SIZE = 6f;
            DEF_ORG_DTL_SIZE = 9f;
            MAX_ORG_DTL_SIZE = 20f;
        }


        // Set after the branches, so every font choice in this preset leaves 0 space after the
        // header.
        SPACE_AFTER_HEADER = 0;
    }

    /**
     * Header preset Six: coloured background from headerBgColor, logo at 2, org block and its text
     * both at 0, 25 points side padding and 5 points after the header. Ranges match preset One,
     * but text is black instead of white.
     */
    void getHeaderSixSettings(int headerBgColor) {
        HEADER_LEFT_RIGHT_PADDING = 25;
        SPACE_AFTER_HEADER = 5;
        HEADER_BG_COLOR = headerBgColor;
        LOGO_POSITION = 2;
        ORG_POSITION = 0;
        ORG_TEXT_ALIGNMENT = 0;

        MIN_HEADER_HIGHT = 0;
        DEF_HEADER_HIGHT = 80;
        MAX_HEADER_HIGHT = 250f;

        MAX_DIST_BETWN_LOGO_INFO = 250;
        DEF_DIST_BETWN_LOGO_INFO = 20;
        MIN_DIST_BETWN_LOGO_INFO = 0;

        MIN_LOGO_SIZE = 60f;
        DEF_LOGO_SIZE = 80f;
        MAX_LOGO_SIZE = 100f;

        ORG_FONT_NAME = "Roboto-Bold.ttf";
        ORG_FONT_STYLE = Font.NORMAL;
        ORG_FONT_COLOR = ColorUtils.BLACK_FONT_COLOR;
        MIN_ORG_SIZE = 13f;
        DEF_ORG_SIZE = 18f;
        MAX_ORG_SIZE = 23f;

        ORG_DTL_FONT_NAME = "Roboto-Regular.ttf";
        ORG_DTL_FONT_STYLE = Font.NORMAL;
        ORG_DTL_FONT_COLOR = ColorUtils.BLACK_FONT_COLOR;
        MIN_ORG_DTL_SIZE = 5f;
        DEF_ORG_DTL_SIZE = 9f;
        MAX_ORG_DTL_SIZE = 13f;
    }

    /**
     * Header preset Seven: a compact layout with 7 points side padding, logo at 0 and org block
     * and text at 2. Every range is narrow: logo 30 to 50 with default 40, name 10 to 14 with
     * default 12, details 6.5 to 9.5 with default 8, each default sitting midway between its
     * bounds.
     */
    void getHeaderSevenSettings() {
        HEADER_LEFT_RIGHT_PADDING = 7;
        HEADER_BG_COLOR = ColorUtils.WHITE_COLOR;
        LOGO_POSITION = 0;
        ORG_POSITION = 2;
        ORG_TEXT_ALIGNMENT = 2;

        MIN_HEADER_HIGHT = 0;
        DEF_HEADER_HIGHT = 0;
        MAX_HEADER_HIGHT = 250f;

        MAX_DIST_BETWN_LOGO_INFO = 200;
        DEF_DIST_BETWN_LOGO_INFO = 20;
        MIN_DIST_BETWN_LOGO_INFO = 0;

        MIN_LOGO_SIZE = 30f;
        DEF_LOGO_SIZE = 40f;
        MAX_LOGO_SIZE = 50f;

        ORG_FONT_NAME = "Roboto-Regular.ttf";
        ORG_FONT_STYLE = Font.BOLD;
        ORG_FONT_COLOR = ColorUtils.BLACK_FONT_COLOR;
        MIN_ORG_SIZE = 10f;
        DEF_ORG_SIZE = 12f;
        MAX_ORG_SIZE = 14f;


        ORG_DTL_FONT_NAME = "Roboto-Regular.ttf";
        ORG_DTL_FONT_STYLE = Font.NORMAL;
        ORG_DTL_FONT_COLOR = ColorUtils.BLACK_FONT_COLOR;
        MIN_ORG_DTL_SIZE = 6.5f;
        DEF_ORG_DTL_SIZE = 8f;
        MAX_ORG_DTL_SIZE = 9.5f;

        // No space follows this header, as in Four and Five.
        SPACE_AFTER_HEADER = 0;
    }

    /**
     * Sign preset One: no divider, both sign alignments 1, a 22-point bold thank-you message and
     * 25 points right padding. It is the only sign preset whose signatory font is Roboto-Regular
     * with style NORMAL, ranging 5 to 13 with default 9.
     */
    void getSignOneSettings() {
        SIGN_IS_SHOW_DIVIDER = false;
        SIGN_DIVIDER_COLOR = ColorUtils.WHITE_COLOR;
        SIGN_AUTH_TEXT_ALIGNMENT = 1;
        SIGN_TEXT_ALIGNMENT = 1;

        THANK_MSZ_FONT_NAME = "OpenSans-Regular_0.ttf";
        THANK_MSZ_FONT_STYLE = Font.BOLD;
        THANK_MSZ_FONT_COLOR = ColorUtils.BLACK_COLOR;
        DEF_THANK_MSZ_FONT_SIZE = 22f;

        SIGN_AUTH_FONT_NAME = "Roboto-Regular.ttf";
        SIGN_AUTH_FONT_STYLE = Font.NORMAL;
        SIGN_AUTH_FONT_COLOR = ColorUtils.BLACK_FONT_COLOR;
        MIN_SIGN_AUTH_SIZE = 5f;
        DEF_SIGN_AUTH_SIZE = 9f;
        MAX_SIGN_AUTH_SIZE = 13f;

        // The signature label uses Roboto-Bold with NORMAL style, 5 to 13 with default 9; Two,
        // Three and Six use the same label settings.
        SIGN_FONT_NAME = "Roboto-Bold.ttf";
        SIGN_FONT_STYLE = Font.NORMAL;
        SIGN_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_SIGN_LBL_SIZE = 5;
        DEF_SIGN_LBL_SIZE = 9f;
        MAX_SIGN_LBL_SIZE = 13f;

        MIN_SIGN_WIDTH = 50;
        DEF_SIGN_WIDTH = 75;
        MAX_SIGN_WIDTH = 100;
        SIGN_RIGHT_PADDING = 25;
        SPACE_AFTER_SIGN = 5;
    }

    /**
     * Sign preset Two: thank-you message at 15 points, signatory text in OpenSans-Regular with
     * M_BASE_COLOR_BLACK, and no right padding (0), so the signature block is not inset from the
     * right edge as in One.
     */
    void getSignTwoSettings() {
        THANK_MSZ_FONT_NAME = "OpenSans-Regular_0.ttf";
        THANK_MSZ_FONT_STYLE = Font.BOLD;
        THANK_MSZ_FONT_COLOR = ColorUtils.BLACK_COLOR;
        DEF_THANK_MSZ_FONT_SIZE = 15f;

        SIGN_IS_SHOW_DIVIDER = false;
        SIGN_DIVIDER_COLOR = ColorUtils.WHITE_COLOR;
        SIGN_AUTH_TEXT_ALIGNMENT = 1;

        SIGN_AUTH_FONT_NAME = "OpenSans-Regular_0.ttf";
        SIGN_AUTH_FONT_STYLE = Font.NORMAL;
        SIGN_AUTH_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_SIGN_AUTH_SIZE = 5f;
        DEF_SIGN_AUTH_SIZE = 9f;
        MAX_SIGN_AUTH_SIZE = 13f;
        SIGN_TEXT_ALIGNMENT = 1;

        SIGN_FONT_NAME = "Roboto-Bold.ttf";
        SIGN_FONT_STYLE = Font.NORMAL;
        SIGN_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_SIGN_LBL_SIZE = 5;
        DEF_SIGN_LBL_SIZE = 9f;
        MAX_SIGN_LBL_SIZE = 13f;

        MIN_SIGN_WIDTH = 50;
        DEF_SIGN_WIDTH = 75;
        MAX_SIGN_WIDTH = 100;
        SIGN_RIGHT_PADDING = 0;
        SPACE_AFTER_SIGN = 5;
    }

    /**
     * Sign preset Three assigns the same values as Two except the thank-you message, which is 22
     * points here instead of 15.
     */
    void getSignThreeSettings() {
        THANK_MSZ_FONT_NAME = "OpenSans-Regular_0.ttf";
        THANK_MSZ_FONT_STYLE = Font.BOLD;
        THANK_MSZ_FONT_COLOR = ColorUtils.BLACK_COLOR;
        DEF_THANK_MSZ_FONT_SIZE = 22f;

        SIGN_IS_SHOW_DIVIDER = false;
        SIGN_DIVIDER_COLOR = ColorUtils.WHITE_COLOR;
        SIGN_AUTH_TEXT_ALIGNMENT = 1;

        SIGN_AUTH_FONT_NAME = "OpenSans-Regular_0.ttf";
        SIGN_AUTH_FONT_STYLE = Font.NORMAL;
        SIGN_AUTH_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_SIGN_AUTH_SIZE = 5f;
        DEF_SIGN_AUTH_SIZE = 9f;
        MAX_SIGN_AUTH_SIZE = 13f;
        SIGN_TEXT_ALIGNMENT = 1;

        SIGN_FONT_NAME = "Roboto-Bold.ttf";
        SIGN_FONT_STYLE = Font.NORMAL;
        SIGN_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_SIGN_LBL_SIZE = 5;
        DEF_SIGN_LBL_SIZE = 9f;
        MAX_SIGN_LBL_SIZE = 13f;

        MIN_SIGN_WIDTH = 50;
        DEF_SIGN_WIDTH = 75;
        MAX_SIGN_WIDTH = 100;
        SIGN_RIGHT_PADDING = 0;
        SPACE_AFTER_SIGN = 5;
    }

    /**
     * Sign preset Four: thank-you at 15, signatory text bold OpenSans from 6 to 12 with default
     * 10.87, label 6 to 13 with default 12.14, and 25 points right padding; these fractional
     * defaults are used as given.
     */
    void getSignFourSettings() {
        THANK_MSZ_FONT_NAME = "OpenSans-Regular_0.ttf";
        THANK_MSZ_FONT_STYLE = Font.BOLD;
        THANK_MSZ_FONT_COLOR = ColorUtils.BLACK_COLOR;
        DEF_THANK_MSZ_FONT_SIZE = 15f;

        SIGN_IS_SHOW_DIVIDER = false;
        SIGN_DIVIDER_COLOR = ColorUtils.WHITE_COLOR;
        SIGN_AUTH_TEXT_ALIGNMENT = 1;

        SIGN_AUTH_FONT_NAME = "OpenSans-Regular_0.ttf";
        SIGN_AUTH_FONT_STYLE = Font.BOLD;
        SIGN_AUTH_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_SIGN_AUTH_SIZE = 6f;
        DEF_SIGN_AUTH_SIZE = 10.87f;
        MAX_SIGN_AUTH_SIZE = 12f;
        SIGN_TEXT_ALIGNMENT = 1;

        SIGN_FONT_NAME = "Roboto-Bold.ttf";
        SIGN_FONT_STYLE = Font.NORMAL;
        SIGN_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_SIGN_LBL_SIZE = 6;
        DEF_SIGN_LBL_SIZE = 12.14f;
        MAX_SIGN_LBL_SIZE = 13f;

        MIN_SIGN_WIDTH = 50;
        DEF_SIGN_WIDTH = 75;
        MAX_SIGN_WIDTH = 100;
        SIGN_RIGHT_PADDING = 25;
        SPACE_AFTER_SIGN = 5;
    }

    /**
     * Sign preset Five: the only sign preset that shows a divider (black) and adds 15 points after
     * the signature instead of 5. The thank-you colour always comes from thankFontColor, whichever
     * font branch is taken; the branches follow the same order as the other preset Five methods,
     * fontType 3 first, then isAluminiFont, then the fallback.
     */
    void getSignFiveSettings(int thankFontColor, int fontCode, int fontType) {
        SIGN_IS_SHOW_DIVIDER = true;
        SIGN_DIVIDER_COLOR = ColorUtils.BLACK_COLOR;
        SIGN_AUTH_TEXT_ALIGNMENT = 1;

        SIGN_TEXT_ALIGNMENT = 1;


        // fontType 3: Roboto throughout, thank-you at 15 in style NORMAL, signatory and label both
        // defaulting to 8.
        if (fontType == 3) {


            THANK_MSZ_FONT_NAME = "Roboto-Regular.ttf";
            THANK_MSZ_FONT_STYLE = Font.NORMAL;
            THANK_MSZ_FONT_COLOR = thankFontColor;
            DEF_THANK_MSZ_FONT_SIZE = 15f;


            SIGN_AUTH_FONT_NAME = "Roboto-Bold.ttf";
            SIGN_AUTH_FONT_STYLE = Font.NORMAL;
            SIGN_AUTH_FONT_COLOR = ColorUtils.BLACK_FONT_COLOR;
            MIN_SIGN_AUTH_SIZE = 6f;
            DEF_SIGN_AUTH_SIZE = 8f;
            MAX_SIGN_AUTH_SIZE = 12f;


            SIGN_FONT_NAME = "Roboto-Regular.ttf";
            SIGN_FONT_STYLE = Font.NORMAL;
            SIGN_FONT_COLOR = ColorUtils.BLACK_FONT_COLOR;
            MIN_SIGN_LBL_SIZE = 6;
            DEF_SIGN_LBL_SIZE = 8f;
            MAX_SIGN_LBL_SIZE = 13f;

        } else if (FontProvider.isAluminiFont(fontCode, fontType)) {

            THANK_MSZ_FONT_NAME = "arialuni.TTF";
            THANK_MSZ_FONT_STYLE = Font.NORMAL;
            THANK_MSZ_FONT_COLOR = thankFontColor;
            DEF_THANK_MSZ_FONT_SIZE = 15f;


            SIGN_AUTH_FONT_NAME = "arialuni.TTF";
            SIGN_AUTH_FONT_STYLE = Font.BOLD;
            SIGN_AUTH_FONT_COLOR = ColorUtils.BLACK_FONT_COLOR;
            MIN_SIGN_AUTH_SIZE = 6f;
            DEF_SIGN_AUTH_SIZE = 10f;
            MAX_SIGN_AUTH_SIZE = 12f;


            SIGN_FONT_NAME = "arialuni.TTF";
            SIGN_FONT_STYLE = Font.NORMAL;
            SIGN_FONT_COLOR = ColorUtils.BLACK_FONT_COLOR;
            MIN_SIGN_LBL_SIZE = 6;
            DEF_SIGN_LBL_SIZE = 10f;
            MAX_SIGN_LBL_SIZE = 13f;


        } else {
            THANK_MSZ_FONT_NAME = "OpenSans-Regular_0.ttf";
            THANK_MSZ_FONT_STYLE = Font.BOLD;
            THANK_MSZ_FONT_COLOR = thankFontColor;
            DEF_THANK_MSZ_FONT_SIZE = 15f;


            SIGN_AUTH_FONT_NAME = "UPCFB.ttf";
            SIGN_AUTH_FONT_STYLE = Font.NORMAL;
            SIGN_AUTH_FONT_COLOR = ColorUtils.BLACK_FONT_COLOR;
            MIN_SIGN_AUTH_SIZE = 6f;
            DEF_SIGN_AUTH_SIZE = 12.96f;
            MAX_SIGN_AUTH_SIZE = 12f;


            SIGN_FONT_NAME = "UPCFL.ttf";
            SIGN_FONT_STYLE = Font.NORMAL;
            SIGN_FONT_COLOR = ColorUtils.BLACK_FONT_COLOR;
            MIN_SIGN_LBL_SIZE = 6;
            DEF_SIGN_LBL_SIZE = 12.96f;
            MAX_SIGN_LBL_SIZE = 13f;
        }
        // The width range and right padding are set after the branches, so they are the same for
        // every font choice.
        MIN_SIGN_WIDTH = 50;
        DEF_SIGN_WIDTH = 75;
        MAX_SIGN_WIDTH = 100;
        SIGN_RIGHT_PADDING = 25;
        SPACE_AFTER_SIGN = 15;
    }

    /**
     * Sign preset Six: divider hidden but its colour set to black, Roboto signatory text 5 to 13,
     * 25 points right padding. It does not assign any THANK_MSZ_ field, so the thank-you message
     * keeps whatever the last sign preset on this instance set, or the initial 22-point values.
     */
    void getSignSixSettings() {
        SIGN_IS_SHOW_DIVIDER = false;
        SIGN_DIVIDER_COLOR = ColorUtils.BLACK_COLOR;
        SIGN_AUTH_TEXT_ALIGNMENT = 1;


        SIGN_AUTH_FONT_NAME = "Roboto-Regular.ttf";
        SIGN_AUTH_FONT_STYLE = Font.NORMAL;
        SIGN_AUTH_FONT_COLOR = ColorUtils.BLACK_FONT_COLOR;
        MIN_SIGN_AUTH_SIZE = 5f;
        DEF_SIGN_AUTH_SIZE = 9f;
        MAX_SIGN_AUTH_SIZE = 13f;
        SIGN_TEXT_ALIGNMENT = 1;

        SIGN_FONT_NAME = "Roboto-Bold.ttf";
        SIGN_FONT_STYLE = Font.NORMAL;
        SIGN_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_SIGN_LBL_SIZE = 5;
        DEF_SIGN_LBL_SIZE = 9f;
        MAX_SIGN_LBL_SIZE = 13f;

        MIN_SIGN_WIDTH = 50;
        DEF_SIGN_WIDTH = 75;
        MAX_SIGN_WIDTH = 100;
        SIGN_RIGHT_PADDING = 25;
        SPACE_AFTER_SIGN = 5;
    }

    /**
     * Sign preset Seven: compact signatory text in bold Roboto-Regular from 6.5 to 9.5 with
     * default 8, label default 6.75, and no right padding. Like Six, it leaves the THANK_MSZ_
     * fields untouched.
     */
    void getSignSevenSettings() {
        SIGN_IS_SHOW_DIVIDER = false;
        SIGN_DIVIDER_COLOR = ColorUtils.WHITE_COLOR;
        SIGN_AUTH_TEXT_ALIGNMENT = 1;

        SIGN_AUTH_FONT_NAME = "Roboto-Regular.ttf";
        SIGN_AUTH_FONT_STYLE = Font.BOLD;
        SIGN_AUTH_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_SIGN_AUTH_SIZE = 6.5f;
        DEF_SIGN_AUTH_SIZE = 8f;
        MAX_SIGN_AUTH_SIZE = 9.5f;
        SIGN_TEXT_ALIGNMENT = 1;

        SIGN_FONT_NAME = "Roboto-Bold.ttf";
        SIGN_FONT_STYLE = Font.NORMAL;
        SIGN_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_SIGN_LBL_SIZE = 6f;
        DEF_SIGN_LBL_SIZE = 6.75f;
        MAX_SIGN_LBL_SIZE = 13f;

        MIN_SIGN_WIDTH = 50;
        DEF_SIGN_WIDTH = 75;
        MAX_SIGN_WIDTH = 100;
        SIGN_RIGHT_PADDING = 0;
        SPACE_AFTER_SIGN = 5;
    }

    /**
     * Title preset One: no borders and no invoice number or date in the title row, Roboto-Bold
     * title in titleFontColor, 7 to 23 with default 15, with 25 points both as side padding and as
     * font padding. Border and background are white.
     */
    void getTitleOneSettings(int titleFontColor) {
        TITLE_PADDING_LEFT_RIGHT = 25;
        IS_SHOW_TOP_BORDER = false;
        IS_SHOW_BOTTOM_BORDER = false;
        IS_SHOW_INVOICE_NO_DATE = false;
        TITLE_FONT_NAME = "Roboto-Bold.ttf";
        TITLE_FONT_COLOR = titleFontColor;
        TITLE_FONT_STYLE = Font.NORMAL;

        MIN_TITLE_SIZE = 7f;
        DEF_TITLE_SIZE = 15f;
        MAX_TITLE_SIZE = 23f;
        TITLE_FONT_PADDING = 25;

        TITLE_BORDER_COLOR = ColorUtils.WHITE_COLOR;
        TITLE_BG_COLOR = ColorUtils.WHITE_COLOR;
        TITLE_DATE_BG_COLOR = ColorUtils.WHITE_COLOR;
        SPACE_AFTER_TITLE = 0;
    }

    /**
     * Title preset Two: both top and bottom borders drawn in titleColor, which is also the text
     * colour, so the title and its rules always match; no side padding, OpenSans-Regular text and
     * the widest font padding of the title presets (60).
     */
    void getTitleTwoSettings(int titleColor) {
        TITLE_PADDING_LEFT_RIGHT = 0;
        IS_SHOW_TOP_BORDER = true;
        IS_SHOW_BOTTOM_BORDER = true;
        IS_SHOW_INVOICE_NO_DATE = false;
        TITLE_FONT_NAME = "OpenSans-Regular_0.ttf";
        TITLE_FONT_COLOR = titleColor;
        TITLE_FONT_STYLE = Font.NORMAL;

        MIN_TITLE_SIZE = 7f;
        DEF_TITLE_SIZE = 15f;
        MAX_TITLE_SIZE = 23f;
        TITLE_FONT_PADDING = 60;

        TITLE_BORDER_COLOR = titleColor;
        TITLE_BG_COLOR = ColorUtils.WHITE_COLOR;
        TITLE_DATE_BG_COLOR = ColorUtils.WHITE_COLOR;
        SPACE_AFTER_TITLE = 0;
    }

    /**
     * Title preset Three: only a top border, drawn in black, with OpenSans-Bold black text and 30
     * points font padding.
     */
    void getTitleThreeSettings() {
        TITLE_PADDING_LEFT_RIGHT = 0;
        IS_SHOW_TOP_BORDER = true;
        IS_SHOW_BOTTOM_BORDER = false;
        IS_SHOW_INVOICE_NO_DATE = false;
        TITLE_FONT_NAME = "OpenSans-Bold_0.ttf";
        TITLE_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        TITLE_FONT_STYLE = Font.NORMAL;

        MIN_TITLE_SIZE = 7f;
        DEF_TITLE_SIZE = 15f;
        MAX_TITLE_SIZE = 23f;
        TITLE_FONT_PADDING = 30;

        TITLE_BORDER_COLOR = ColorUtils.BLACK_COLOR;
        TITLE_BG_COLOR = ColorUtils.WHITE_COLOR;
        TITLE_DATE_BG_COLOR = ColorUtils.WHITE_COLOR;
        SPACE_AFTER_TITLE = 0;
    }

    /**
     * Title preset Four: the first title preset that turns on IS_SHOW_INVOICE_NO_DATE. The title
     * sits on a grey background with bold Roboto-Regular text, 10 to 30 with default 17, while the
     * date area gets dateBgColor.
     */
    void getTitleFourSettings(int dateBgColor) {
        TITLE_PADDING_LEFT_RIGHT = 0;
        IS_SHOW_TOP_BORDER = false;
        IS_SHOW_BOTTOM_BORDER = false;
        IS_SHOW_INVOICE_NO_DATE = true;
        TITLE_FONT_NAME = "Roboto-Regular.ttf";
        TITLE_FONT_COLOR = ColorUtils.BLACK_FONT_COLOR;
        TITLE_FONT_STYLE = Font.BOLD;

        MIN_TITLE_SIZE = 10f;
        DEF_TITLE_SIZE = 17f;
        MAX_TITLE_SIZE = 30f;
        TITLE_FONT_PADDING = 30;

        TITLE_BORDER_COLOR = ColorUtils.BLACK_COLOR;
        TITLE_BG_COLOR = ColorUtils.GREY_COLOR;
        TITLE_DATE_BG_COLOR = dateBgColor;
        SPACE_AFTER_TITLE = 0;
    }

    /**
     * Title preset Five: invoice number and date shown, 25 points side padding, large title text
     * 10 to 55 with default 45. Only two font cases exist here: isAluminiFont picks arialuni.TTF,
     * every other pair including fontType 3 gets Roboto-Regular.
     */
    void getTitleFiveSettings(int dateBgColor, int fontCode, int fontType) {
        TITLE_PADDING_LEFT_RIGHT = 25;
        IS_SHOW_TOP_BORDER = false;
        IS_SHOW_BOTTOM_BORDER = false;
        IS_SHOW_INVOICE_NO_DATE = true;
        // Both branches assign the same colour, style and sizes, so the font file name is the only
        // value fontCode and fontType change in this preset.
        if (FontProvider.isAluminiFont(fontCode, fontType)) {
            TITLE_FONT_NAME = "arialuni.TTF";
            TITLE_FONT_COLOR = ColorUtils.BLACK_FONT_COLOR;
            TITLE_FONT_STYLE = Font.NORMAL;

            MIN_TITLE_SIZE = 10f;
            DEF_TITLE_SIZE = 45f;
            MAX_TITLE_SIZE = 55f;

        } else {
            TITLE_FONT_NAME = "Roboto-Regular.ttf";
            TITLE_FONT_COLOR = ColorUtils.BLACK_FONT_COLOR;
            TITLE_FONT_STYLE = Font.NORMAL;

            MIN_TITLE_SIZE = 10f;
            DEF_TITLE_SIZE = 45f;
            MAX_TITLE_SIZE = 55f;
        }
        // Shared by both branches, as are the white border and background and the dateBgColor date
        // area below.
        TITLE_FONT_PADDING = 30;

        TITLE_BORDER_COLOR = ColorUtils.WHITE_COLOR;
        TITLE_BG_COLOR = ColorUtils.WHITE_COLOR;
        TITLE_DATE_BG_COLOR = dateBgColor;
        SPACE_AFTER_TITLE = 0;
    }

    /**
     * Title preset Six: arialuni.TTF in black at 10 to 50 with default 45, black border colour,
     * white backgrounds, 25 points side padding and no invoice number or date.
     */
    void getTitleSixSettings(int color) {
        TITLE_PADDING_LEFT_RIGHT = 25;
        IS_SHOW_TOP_BORDER = false;
        IS_SHOW_BOTTOM_BORDER = false;
        IS_SHOW_INVOICE_NO_DATE = false;
        TITLE_FONT_NAME = "arialuni.TTF";
        TITLE_FONT_COLOR = ColorUtils.BLACK_FONT_COLOR;
        TITLE_FONT_STYLE = Font.NORMAL;

        MIN_TITLE_SIZE = 10f;
        DEF_TITLE_SIZE = 45f;
        MAX_TITLE_SIZE = 50f;
        TITLE_FONT_PADDING = 30;

        TITLE_BORDER_COLOR = ColorUtils.BLACK_COLOR;
        TITLE_BG_COLOR = ColorUtils.WHITE_COLOR;
        TITLE_DATE_BG_COLOR = ColorUtils.WHITE_COLOR;
        SPACE_AFTER_TITLE = 0;
    }

    /**
     * Title preset Seven: Roboto-Bold black title, no side padding and only 5 points font padding;
     * the default size is 14 with bounds 9 and 13, stored as written.
     */
    void getTitleSevenSettings() {
        TITLE_PADDING_LEFT_RIGHT = 0;
        IS_SHOW_TOP_BORDER = false;
        IS_SHOW_BOTTOM_BORDER = false;
        IS_SHOW_INVOICE_NO_DATE = false;
        TITLE_FONT_NAME = "Roboto-Bold.ttf";
        TITLE_FONT_COLOR = ColorUtils.BLACK_COLOR;
        TITLE_FONT_STYLE = Font.NORMAL;

        MIN_TITLE_SIZE = 9f;
        DEF_TITLE_SIZE = 14f;
        MAX_TITLE_SIZE = 13f;
        TITLE_FONT_PADDING = 5;

        TITLE_BORDER_COLOR = ColorUtils.WHITE_COLOR;
        TITLE_BG_COLOR = ColorUtils.WHITE_COLOR;
        TITLE_DATE_BG_COLOR = ColorUtils.WHITE_COLOR;
        SPACE_AFTER_TITLE = 0;
    }

    /**
     * Bill-to preset One: invoice number and date shown, right aligned and coloured with invColor,
     * while the bill-to label, client name and address are in M_BASE_COLOR_BLACK Roboto, all 6 to
     * 12 with default 9. Background and border are white and no space follows.
     */
    void getBillToShipToOneSettings(int invColor) {
        IS_SHOW_INV_NO_DATE = true;
        BILL_TO_LEFT_RIGHT_PADDING = 25;
        BILL_TO_CHILD_PADDING = 0;

        BILL_TO_SHIP_TO_FONT_NAME = "Roboto-Bold.ttf";
        BILL_TO_SHIP_TO_FONT_STYLE = Font.NORMAL;
        BILL_TO_SHIP_TO_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_BILL_TO_SIZE = 6f;
        DEF_BILL_TO_SIZE = 9f;
        MAX_BILL_TO_SIZE = 12f;

        BILL_TO_CLIENT_NAME_FONT_NAME = "Roboto-Bold.ttf";
        BILL_TO_CLIENT_NAME_FONT_STYLE = Font.NORMAL;
        BILL_TO_CLIENT_NAME_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_CLIENT_NAME_FONT_SIZE = 6f;
        DEF_CLIENT_NAME_FONT_SIZE = 9f;
        MAX_CLIENT_NAME_FONT_SIZE = 12f;

        CLIENT_ADDRESS_FONT_NAME = "Roboto-Regular.ttf";
        CLIENT_ADDRESS_FONT_STYLE = Font.NORMAL;
        CLIENT_ADDRESS_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_CLIENT_ADDRESS_FONT_SIZE = 6f;
        DEF_CLIENT_ADDRESS_FONT_SIZE = 9f;
        MAX_CLIENT_ADDRESS_FONT_SIZE = 12f;


        // Invoice number uses Roboto-Bold 8 to 16 with default 12; the date uses Roboto-Regular
        // with Font.BOLD, 6 to 15 with default 9.
        INV_NO_FONT_NAME = "Roboto-Bold.ttf";
        INV_NO_FONT_STYLE = Font.NORMAL;
        INV_NO_FONT_COLOR = invColor;
        MIN_INV_NO_SIZE = 8f;
        DEF_INV_NO_SIZE = 12f;
        MAX_INV_NO_SIZE = 16f;

        INV_DATE_FONT_NAME = "Roboto-Regular.ttf";
        INV_DATE_FONT_STYLE = Font.BOLD;
        INV_DATE_FONT_COLOR = invColor;
        MIN_INV_DATE_SIZE = 6f;
        DEF_INV_DATE_SIZE = 9f;
        MAX_INV_DATE_SIZE = 15f;

        BILL_TO_SHIP_TO_BG_COLOR = ColorUtils.WHITE_COLOR;
        INV_NO_DATE_TEXT_ALIGNMENT = Element.ALIGN_RIGHT;
        SPACE_AFTER_BILL_TO = 0;
        BILL_TO_SHIP_TO_BORDER_COLOR = ColorUtils.WHITE_COLOR;
    }

    /**
     * Bill-to preset Two: no side padding, every text in M_BASE_COLOR_BLACK OpenSans, the bill-to
     * label bold; it takes no colour argument, so the invoice number and date are never tinted
     * here.
     */
    void getBillToShipToTwoSettings() {
        IS_SHOW_INV_NO_DATE = true;
        BILL_TO_LEFT_RIGHT_PADDING = 0;
        BILL_TO_CHILD_PADDING = 0;

        BILL_TO_SHIP_TO_FONT_NAME = "OpenSans-Bold_0.ttf";
        BILL_TO_SHIP_TO_FONT_STYLE = Font.BOLD;
        BILL_TO_SHIP_TO_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_BILL_TO_SIZE = 6f;
        DEF_BILL_TO_SIZE = 9f;
        MAX_BILL_TO_SIZE = 12f;

        BILL_TO_CLIENT_NAME_FONT_NAME = "OpenSans-Bold_0.ttf";
        BILL_TO_CLIENT_NAME_FONT_STYLE = Font.NORMAL;
        BILL_TO_CLIENT_NAME_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_CLIENT_NAME_FONT_SIZE = 6f;
        DEF_CLIENT_NAME_FONT_SIZE = 9f;
        MAX_CLIENT_NAME_FONT_SIZE = 12f;

        CLIENT_ADDRESS_FONT_NAME = "OpenSans-Regular_0.ttf";
        CLIENT_ADDRESS_FONT_STYLE = Font.NORMAL;
        CLIENT_ADDRESS_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_CLIENT_ADDRESS_FONT_SIZE = 6f;
        DEF_CLIENT_ADDRESS_FONT_SIZE = 9f;
        MAX_CLIENT_ADDRESS_FONT_SIZE = 12f;


        INV_NO_FONT_NAME = "OpenSans-Bold_0.ttf";
        INV_NO_FONT_STYLE = Font.NORMAL;
        INV_NO_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_INV_NO_SIZE = 8f;
        DEF_INV_NO_SIZE = 12f;
        MAX_INV_NO_SIZE = 16f;

        INV_DATE_FONT_NAME = "OpenSans-Regular_0.ttf";
        INV_DATE_FONT_STYLE = Font.BOLD;
        INV_DATE_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_INV_DATE_SIZE = 6f;
        DEF_INV_DATE_SIZE = 9f;
        // The date maximum here is 16, one point higher than in One and Three.
        MAX_INV_DATE_SIZE = 16f;

        BILL_TO_SHIP_TO_BG_COLOR = ColorUtils.WHITE_COLOR;
        INV_NO_DATE_TEXT_ALIGNMENT = Element.ALIGN_RIGHT;
        SPACE_AFTER_BILL_TO = 0;
        BILL_TO_SHIP_TO_BORDER_COLOR = ColorUtils.WHITE_COLOR;
    }

    /**
     * Bill-to preset Three: the same layout and OpenSans fonts as Two, but the bill-to label is
     * NORMAL style and the invoice number and date take invColor, with a date maximum of 15.
     */
    void getBillToShipToThreeSettings(int invColor) {
        IS_SHOW_INV_NO_DATE = true;
        BILL_TO_LEFT_RIGHT_PADDING = 0;
        BILL_TO_CHILD_PADDING = 0;

        BILL_TO_SHIP_TO_FONT_NAME = "OpenSans-Bold_0.ttf";
        BILL_TO_SHIP_TO_FONT_STYLE = Font.NORMAL;
        BILL_TO_SHIP_TO_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_BILL_TO_SIZE = 6f;
        DEF_BILL_TO_SIZE = 9f;
        MAX_BILL_TO_SIZE = 12f;

        BILL_TO_CLIENT_NAME_FONT_NAME = "OpenSans-Bold_0.ttf";
        BILL_TO_CLIENT_NAME_FONT_STYLE = Font.NORMAL;
        BILL_TO_CLIENT_NAME_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_CLIENT_NAME_FONT_SIZE = 6f;
        DEF_CLIENT_NAME_FONT_SIZE = 9f;
        MAX_CLIENT_NAME_FONT_SIZE = 12f;

        CLIENT_ADDRESS_FONT_NAME = "OpenSans-Regular_0.ttf";
        CLIENT_ADDRESS_FONT_STYLE = Font.NORMAL;
        CLIENT_ADDRESS_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_CLIENT_ADDRESS_FONT_SIZE = 6f;
        DEF_CLIENT_ADDRESS_FONT_SIZE = 9f;
        MAX_CLIENT_ADDRESS_FONT_SIZE = 12f;


        INV_NO_FONT_NAME = "OpenSans-Bold_0.ttf";
        INV_NO_FONT_STYLE = Font.NORMAL;
        INV_NO_FONT_COLOR = invColor;
        MIN_INV_NO_SIZE = 8f;
        DEF_INV_NO_SIZE = 12f;
        MAX_INV_NO_SIZE = 16f;

        INV_DATE_FONT_NAME = "OpenSans-Regular_0.ttf";
        INV_DATE_FONT_STYLE = Font.BOLD;
        INV_DATE_FONT_COLOR = invColor;
        MIN_INV_DATE_SIZE = 6f;
        DEF_INV_DATE_SIZE = 9f;
        MAX_INV_DATE_SIZE = 15f;

        BILL_TO_SHIP_TO_BG_COLOR = ColorUtils.WHITE_COLOR;
        INV_NO_DATE_TEXT_ALIGNMENT = Element.ALIGN_RIGHT;
        SPACE_AFTER_BILL_TO = 0;
        BILL_TO_SHIP_TO_BORDER_COLOR = ColorUtils.WHITE_COLOR;
    }

    /**
     * Bill-to preset Four: invoice number and date hidden in this section, left aligned, and drawn
     * white on a grey background with a grey border. Labels use cordia.ttf and the client name
     * cordiab.ttf in the colour argument; defaults of 17 and 18 are stored as written alongside
     * their bounds.
     */
    void getBillToShipToFourSettings(int color) {
        IS_SHOW_INV_NO_DATE = false;
        BILL_TO_LEFT_RIGHT_PADDING = 25;
        BILL_TO_CHILD_PADDING = 0;

        BILL_TO_SHIP_TO_FONT_NAME = "cordia.ttf";
        BILL_TO_SHIP_TO_FONT_STYLE = Font.NORMAL;
        BILL_TO_SHIP_TO_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_BILL_TO_SIZE = 6f;
        DEF_BILL_TO_SIZE = 17f;
        MAX_BILL_TO_SIZE = 12f;

        BILL_TO_CLIENT_NAME_FONT_NAME = "cordiab.ttf";
        BILL_TO_CLIENT_NAME_FONT_STYLE = Font.NORMAL;
        BILL_TO_CLIENT_NAME_FONT_COLOR = color;
        MIN_CLIENT_NAME_FONT_SIZE = 6f;
        DEF_CLIENT_NAME_FONT_SIZE = 18f;
        MAX_CLIENT_NAME_FONT_SIZE = 12f;

        CLIENT_ADDRESS_FONT_NAME = "OpenSans-Regular_0.ttf";
        CLIENT_ADDRESS_FONT_STYLE = Font.NORMAL;
        CLIENT_ADDRESS_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_CLIENT_ADDRESS_FONT_SIZE = 6f;
        DEF_CLIENT_ADDRESS_FONT_SIZE = 9f;
        MAX_CLIENT_ADDRESS_FONT_SIZE = 12f;


        INV_NO_FONT_NAME = "Roboto-Regular.ttf";
        INV_NO_FONT_STYLE = Font.NORMAL;
        // White invoice number and date text relies on the grey BILL_TO_SHIP_TO_BG_COLOR set below
        // to be readable.
        INV_NO_FONT_COLOR = ColorUtils.WHITE_COLOR;
        MIN_INV_NO_SIZE = 6f;
        DEF_INV_NO_SIZE = 16f;
        MAX_INV_NO_SIZE = 15f;

        INV_DATE_FONT_NAME = "Roboto-Regular.ttf";
        INV_DATE_FONT_STYLE = Font.NORMAL;
        INV_DATE_FONT_COLOR = ColorUtils.WHITE_COLOR;
        MIN_INV_DATE_SIZE = 6f;
        DEF_INV_DATE_SIZE = 12f;
        MAX_INV_DATE_SIZE = 15f;

        BILL_TO_SHIP_TO_BG_COLOR = ColorUtils.GREY_COLOR;
        INV_NO_DATE_TEXT_ALIGNMENT = Element.ALIGN_LEFT;
        // The only negative spacing among bill-to presets: -2 points after the section, so the
        // following content is drawn two points closer than with 0.
        SPACE_AFTER_BILL_TO = -2;
        BILL_TO_SHIP_TO_BORDER_COLOR = ColorUtils.GREY_COLOR;
    }

    /**
     * Bill-to preset Five: no outer side padding but 25 points inner padding, invoice number and
     * date hidden and left aligned, with the bill-to label coloured by billToShipToFontColor in
     * every branch. Font branches follow the order fontType 3, then isAluminiFont, then fallback,
     * as in the other preset Five methods.
     */
    void getBillToShipToFiveSettings(int billToShipToFontColor, int fontCode, int fontType) {
        IS_SHOW_INV_NO_DATE = false;
        BILL_TO_LEFT_RIGHT_PADDING = 0;
        BILL_TO_CHILD_PADDING = 25;


        // fontType 3: Roboto throughout, client name default 11 and address 10, invoice number in
        // Roboto-Medium and both number and date in white.
        if (fontType == 3) {

            BILL_TO_SHIP_TO_FONT_NAME = "Roboto-Bold.ttf";
            BILL_TO_SHIP_TO_FONT_STYLE = Font.NORMAL;
            BILL_TO_SHIP_TO_FONT_COLOR = billToShipToFontColor;
            MIN_BILL_TO_SIZE = 6f;
            DEF_BILL_TO_SIZE = 9f;
            MAX_BILL_TO_SIZE = 12f;

            BILL_TO_CLIENT_NAME_FONT_NAME = "Roboto-Bold.ttf";
            BILL_TO_CLIENT_NAME_FONT_STYLE = Font.NORMAL;
            BILL_TO_CLIENT_NAME_FONT_COLOR = ColorUtils.ROBOTO_BLACK_FONT_COLOR;
            MIN_CLIENT_NAME_FONT_SIZE = 6f;
            DEF_CLIENT_NAME_FONT_SIZE = 11f;
            MAX_CLIENT_NAME_FONT_SIZE = 12f;

            CLIENT_ADDRESS_FONT_NAME = "Roboto-Regular.ttf";
            CLIENT_ADDRESS_FONT_STYLE = Font.NORMAL;
            CLIENT_ADDRESS_FONT_COLOR = ColorUtils.ROBOTO_BLACK_FONT_COLOR;
            MIN_CLIENT_ADDRESS_FONT_SIZE = 6f;
            DEF_CLIENT_ADDRESS_FONT_SIZE = 10f;
            MAX_CLIENT_ADDRESS_FONT_SIZE = 12f;


            INV_NO_FONT_NAME = "Roboto-Medium.ttf";
            INV_NO_FONT_STYLE = Font.NORMAL;
            INV_NO_FONT_COLOR = ColorUtils.WHITE_COLOR;
            MIN_INV_NO_SIZE = 6f;
            DEF_INV_NO_SIZE = 16f;
            MAX_INV_NO_SIZE = 15f;

            INV_DATE_FONT_NAME = "Roboto-Regular.ttf";
            INV_DATE_FONT_STYLE = Font.NORMAL;
            INV_DATE_FONT_COLOR = ColorUtils.WHITE_COLOR;
            MIN_INV_DATE_SIZE = 6f;
            DEF_INV_DATE_SIZE = 14.7f;
            MAX_INV_DATE_SIZE = 15f;
        } else if (FontProvider.isAluminiFont(fontCode, fontType)) {
            BILL_TO_SHIP_TO_FONT_NAME = "arialuni.TTF";
            BILL_TO_SHIP_TO_FONT_STYLE = Font.NORMAL;
            BILL_TO_SHIP_TO_FONT_COLOR = billToShipToFontColor;
            MIN_BILL_TO_SIZE = 6f;
            DEF_BILL_TO_SIZE = 11f;
            MAX_BILL_TO_SIZE = 12f;

            BILL_TO_CLIENT_NAME_FONT_NAME = "arialuni.TTF";
            BILL_TO_CLIENT_NAME_FONT_STYLE = Font.NORMAL;
            BILL_TO_CLIENT_NAME_FONT_COLOR = ColorUtils.ROBOTO_BLACK_FONT_COLOR;
            MIN_CLIENT_NAME_FONT_SIZE = 6f;
            DEF_CLIENT_NAME_FONT_SIZE = 13f;
            MAX_CLIENT_NAME_FONT_SIZE = 12f;

            CLIENT_ADDRESS_FONT_NAME = "arialuni.TTF";
            CLIENT_ADDRESS_FONT_STYLE = Font.NORMAL;
            CLIENT_ADDRESS_FONT_COLOR = ColorUtils.ROBOTO_BLACK_FONT_COLOR;
            MIN_CLIENT_ADDRESS_FONT_SIZE = 6f;
            DEF_CLIENT_ADDRESS_FONT_SIZE = 11f;
            MAX_CLIENT_ADDRESS_FONT_SIZE = 12f;


            INV_NO_FONT_NAME = "Roboto-Medium.ttf";
            INV_NO_FONT_STYLE = Font.NORMAL;
            INV_NO_FONT_COLOR = ColorUtils.WHITE_COLOR;
            MIN_INV_NO_SIZE = 6f;
            DEF_INV_NO_SIZE = 19.6f;
            MAX_INV_NO_SIZE = 15f;

            INV_DATE_FONT_NAME = "arialuni.TTF";
            INV_DATE_FONT_STYLE = Font.NORMAL;
            INV_DATE_FONT_COLOR = ColorUtils.WHITE_COLOR;
            MIN_INV_DATE_SIZE = 6f;
            DEF_INV_DATE_SIZE = 11f;
            MAX_INV_DATE_SIZE = 15f;


        } else {
            BILL_TO_SHIP_TO_FONT_NAME = "UPCFB.ttf";
            BILL_TO_SHIP_TO_FONT_STYLE = Font.NORMAL;
            BILL_TO_SHIP_TO_FONT_COLOR = billToShipToFontColor;
            MIN_BILL_TO_SIZE = 6f;
            DEF_BILL_TO_SIZE = 13.28f;
            MAX_BILL_TO_SIZE = 12f;

            BILL_TO_CLIENT_NAME_FONT_NAME = "UPCFB.ttf";
            BILL_TO_CLIENT_NAME_FONT_STYLE = Font.NORMAL;
            BILL_TO_CLIENT_NAME_FONT_COLOR = ColorUtils.ROBOTO_BLACK_FONT_COLOR;
            MIN_CLIENT_NAME_FONT_SIZE = 6f;
            DEF_CLIENT_NAME_FONT_SIZE = 22f;
            MAX_CLIENT_NAME_FONT_SIZE = 12f;

            CLIENT_ADDRESS_FONT_NAME = "OpenSans-Regular_0.ttf";
            CLIENT_ADDRESS_FONT_STYLE = Font.NORMAL;
            CLIENT_ADDRESS_FONT_COLOR = ColorUtils.ROBOTO_BLACK_FONT_COLOR;
            MIN_CLIENT_ADDRESS_FONT_SIZE = 6f;
            DEF_CLIENT_ADDRESS_FONT_SIZE = 9f;
            MAX_CLIENT_ADDRESS_FONT_SIZE = 12f;


            INV_NO_FONT_NAME = "Roboto-Regular.ttf";
            INV_NO_FONT_STYLE = Font.NORMAL;
            INV_NO_FONT_COLOR = ColorUtils.WHITE_COLOR;
            MIN_INV_NO_SIZE = 6f;
            DEF_INV_NO_SIZE = 16f;
            MAX_INV_NO_SIZE = 15f;

            INV_DATE_FONT_NAME = "Roboto-Regular.ttf";
            INV_DATE_FONT_STYLE = Font.NORMAL;
            INV_DATE_FONT_COLOR = ColorUtils.WHITE_COLOR;
            MIN_INV_DATE_SIZE = 6f;
            DEF_INV_DATE_SIZE = 14.7f;
            MAX_INV_DATE_SIZE = 15f;
        }
        // Applied after the branches, so the white background, left alignment, zero spacing and
        // white border are the same for every font choice.
        BILL_TO_SHIP_TO_BG_COLOR = ColorUtils.WHITE_COLOR;
        INV_NO_DATE_TEXT_ALIGNMENT = Element.ALIGN_LEFT;
        SPACE_AFTER_BILL_TO = 0;
        BILL_TO_SHIP_TO_BORDER_COLOR = ColorUtils.WHITE_COLOR;
    }

    /**
     * Bill-to preset Six: fontColor tints only the bill-to label; the client name is bold
     * cordiab.ttf in BLACK_FONT_COLOR, the address OpenSans-Regular at default 11, and invoice
     * number and date are hidden and left aligned on white.
     */
    void getBillToShipToSixSettings(int fontColor) {
        IS_SHOW_INV_NO_DATE = false;
        BILL_TO_LEFT_RIGHT_PADDING = 25;
        BILL_TO_CHILD_PADDING = 0;

        BILL_TO_SHIP_TO_FONT_NAME = "cordiab.ttf";
        BILL_TO_SHIP_TO_FONT_STYLE = Font.NORMAL;
        BILL_TO_SHIP_TO_FONT_COLOR = fontColor;
        MIN_BILL_TO_SIZE = 6f;
        DEF_BILL_TO_SIZE = 17f;
        MAX_BILL_TO_SIZE = 12f;

        BILL_TO_CLIENT_NAME_FONT_NAME = "cordiab.ttf";
        BILL_TO_CLIENT_NAME_FONT_STYLE = Font.BOLD;
        BILL_TO_CLIENT_NAME_FONT_COLOR = ColorUtils.BLACK_FONT_COLOR;
        MIN_CLIENT_NAME_FONT_SIZE = 6f;
        DEF_CLIENT_NAME_FONT_SIZE = 18f;
        MAX_CLIENT_NAME_FONT_SIZE = 12f;

        CLIENT_ADDRESS_FONT_NAME = "OpenSans-Regular_0.ttf";
        CLIENT_ADDRESS_FONT_STYLE = Font.NORMAL;
        CLIENT_ADDRESS_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_CLIENT_ADDRESS_FONT_SIZE = 6f;
        DEF_CLIENT_ADDRESS_FONT_SIZE = 11f;
        MAX_CLIENT_ADDRESS_FONT_SIZE = 12f;


        INV_NO_FONT_NAME = "Roboto-Regular.ttf";
        INV_NO_FONT_STYLE = Font.NORMAL;
        INV_NO_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_INV_NO_SIZE = 6f;
        DEF_INV_NO_SIZE = 16f;
        MAX_INV_NO_SIZE = 15f;

        INV_DATE_FONT_NAME = "Roboto-Regular.ttf";
        INV_DATE_FONT_STYLE = Font.NORMAL;
        INV_DATE_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_INV_DATE_SIZE = 6f;
        DEF_INV_DATE_SIZE = 12f;
        MAX_INV_DATE_SIZE = 15f;

        BILL_TO_SHIP_TO_BG_COLOR = ColorUtils.WHITE_COLOR;
        INV_NO_DATE_TEXT_ALIGNMENT = Element.ALIGN_LEFT;
        SPACE_AFTER_BILL_TO = 0;
        BILL_TO_SHIP_TO_BORDER_COLOR = ColorUtils.WHITE_COLOR;
    }

    /**
     * Bill-to preset Seven: compact sizes 6 to 9 with default 7.5 for labels, client name and
     * address, invoice number shown and right aligned in bold Roboto-Regular at 7 to 10 (default
     * 8.5). It is the only bill-to preset with a dark border (M_BASE_COLOR_BLACK) on a white
     * background.
     */
    void getBillToShipToSevenSettings() {
        IS_SHOW_INV_NO_DATE = true;
        BILL_TO_LEFT_RIGHT_PADDING = 25;
        BILL_TO_CHILD_PADDING = 0;

        BILL_TO_SHIP_TO_FONT_NAME = "Roboto-Regular.ttf";
        BILL_TO_SHIP_TO_FONT_STYLE = Font.BOLD;
        BILL_TO_SHIP_TO_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_BILL_TO_SIZE = 6f;
        DEF_BILL_TO_SIZE = 7.5f;
        MAX_BILL_TO_SIZE = 9f;

        BILL_TO_CLIENT_NAME_FONT_NAME = "Roboto-Regular.ttf";
        BILL_TO_CLIENT_NAME_FONT_STYLE = Font.BOLD;
        BILL_TO_CLIENT_NAME_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_CLIENT_NAME_FONT_SIZE = 6f;
        DEF_CLIENT_NAME_FONT_SIZE = 7.5f;
        MAX_CLIENT_NAME_FONT_SIZE = 9f;

        CLIENT_ADDRESS_FONT_NAME = "Roboto-Regular.ttf";
        CLIENT_ADDRESS_FONT_STYLE = Font.NORMAL;
        CLIENT_ADDRESS_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_CLIENT_ADDRESS_FONT_SIZE = 6f;
        DEF_CLIENT_ADDRESS_FONT_SIZE = 7.5f;
        MAX_CLIENT_ADDRESS_FONT_SIZE = 9f;


        INV_NO_FONT_NAME = "Roboto-Regular.ttf";
        INV_NO_FONT_STYLE = Font.BOLD;
        INV_NO_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_INV_NO_SIZE = 7f;
        DEF_INV_NO_SIZE = 8.5f;
        MAX_INV_NO_SIZE = 10f;

        INV_DATE_FONT_NAME = "Roboto-Regular.ttf";
        INV_DATE_FONT_STYLE = Font.NORMAL;
        INV_DATE_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_INV_DATE_SIZE = 6.5f;
        DEF_INV_DATE_SIZE = 8f;
        MAX_INV_DATE_SIZE = 9.5f;

        BILL_TO_SHIP_TO_BG_COLOR = ColorUtils.WHITE_COLOR;
        INV_NO_DATE_TEXT_ALIGNMENT = Element.ALIGN_RIGHT;
        SPACE_AFTER_BILL_TO = 0;
        BILL_TO_SHIP_TO_BORDER_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
    }

    /**
     * Banking preset One: left aligned (0) Roboto-Regular details in M_BASE_COLOR_BLACK, 6 to 12
     * with default 9, a fixed 8.43-point title, 25 points side padding, white background,
     * M_BASE_BORDER border and 10 points after. These are the same values the banking fields are
     * initialised with.
     */
    void getBankingOneSettings() {
        BANK_LEFT_RIGHT_PADDING = 25;

        BANK_DTL_ALIGN = 0;

        BANK_TITLE_FONT_NAME = "Roboto-Regular.ttf";
        BANK_TITLE_FONT_STYLE = Font.NORMAL;
        BANK_TITLE_FONT_SIZE = 8.43f;
        BANK_TITLE_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;

        BANK_DTL_FONT_NAME = "Roboto-Regular.ttf";
        BANK_DTL_FONT_STYLE = Font.NORMAL;
        BANK_DTL_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_BANKING_DTL_SIZE = 6f;
        DEF_BANKING_DTL_SIZE = 9f;
        MAX_BANKING_DTL_SIZE = 12f;


        BANK_BG_COLOR = ColorUtils.WHITE_COLOR;
        BANK_BORDER_COLOR = ColorUtils.M_BASE_BORDER;

        SPACE_AFTER_BANK_DTL = 10;
        BANK_PADDING_CELL = 0;
    }

    /**
     * Banking preset Two: no side padding, OpenSans-Regular with an 8.45-point black title and
     * grey details, otherwise the same spacing and colours as One.
     */
    void getBankingTwoSettings() {
        BANK_LEFT_RIGHT_PADDING = 0;

        BANK_DTL_ALIGN = 0;

        BANK_TITLE_FONT_NAME = "OpenSans-Regular_0.ttf";
        BANK_TITLE_FONT_STYLE = Font.NORMAL;
        BANK_TITLE_FONT_SIZE = 8.45f;
        BANK_TITLE_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;

        BANK_DTL_FONT_NAME = "OpenSans-Regular_0.ttf";
        BANK_DTL_FONT_STYLE = Font.NORMAL;
        BANK_DTL_FONT_COLOR = ColorUtils.M_BASE_COLOR_GREY;
        MIN_BANKING_DTL_SIZE = 6f;
        DEF_BANKING_DTL_SIZE = 9f;
        MAX_BANKING_DTL_SIZE = 12f;

        BANK_BG_COLOR = ColorUtils.WHITE_COLOR;
        BANK_BORDER_COLOR = ColorUtils.M_BASE_BORDER;

        SPACE_AFTER_BANK_DTL = 10;
        BANK_PADDING_CELL = 0;

    }

    /**
     * Banking preset Three assigns the same values as Two except the title size, 8.43 here instead
     * of 8.45.
     */
    void getBankingThreeSettings() {
        BANK_LEFT_RIGHT_PADDING = 0;

        BANK_DTL_ALIGN = 0;

        BANK_TITLE_FONT_NAME = "OpenSans-Regular_0.ttf";
        BANK_TITLE_FONT_STYLE = Font.NORMAL;
        BANK_TITLE_FONT_SIZE = 8.43f;
        BANK_TITLE_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;

        BANK_DTL_FONT_NAME = "OpenSans-Regular_0.ttf";
        BANK_DTL_FONT_STYLE = Font.NORMAL;
        BANK_DTL_FONT_COLOR = ColorUtils.M_BASE_COLOR_GREY;
        MIN_BANKING_DTL_SIZE = 6f;
        DEF_BANKING_DTL_SIZE = 9f;
        MAX_BANKING_DTL_SIZE = 12f;

        BANK_BG_COLOR = ColorUtils.WHITE_COLOR;
        BANK_BORDER_COLOR = ColorUtils.M_BASE_BORDER;

        SPACE_AFTER_BANK_DTL = 10;
        BANK_PADDING_CELL = 0;

    }

    /**
     * Banking preset Four: alignment 1, simpbdo.ttf for title (fixed 10) and details (6 to 15,
     * default 7) in PRODUCT_DISCRIPTION_FONT_COLOR, drawn on grey with a white border, 10 points
     * cell padding and no space after.
     */
    void getBankingFourSettings() {
        BANK_LEFT_RIGHT_PADDING = 25;

        BANK_DTL_ALIGN = 1;

        BANK_TITLE_FONT_NAME = "simpbdo.ttf";
        BANK_TITLE_FONT_STYLE = Font.NORMAL;
        BANK_TITLE_FONT_COLOR = ColorUtils.PRODUCT_DISCRIPTION_FONT_COLOR;
        BANK_TITLE_FONT_SIZE = 10f;

        BANK_DTL_FONT_NAME = "simpbdo.ttf";
        BANK_DTL_FONT_STYLE = Font.NORMAL;
        BANK_DTL_FONT_COLOR = ColorUtils.PRODUCT_DISCRIPTION_FONT_COLOR;
        MIN_BANKING_DTL_SIZE = 6f;
        DEF_BANKING_DTL_SIZE = 7f;
        MAX_BANKING_DTL_SIZE = 15f;

        BANK_BG_COLOR = ColorUtils.GREY_COLOR;
        BANK_BORDER_COLOR = ColorUtils.WHITE_COLOR;

        SPACE_AFTER_BANK_DTL = 0;
        BANK_PADDING_CELL = 10;

    }

    /**
     * Banking preset Five: the same grey block layout as Four (grey background, white border, cell
     * padding 10, no space after) with 25 points side padding and alignment 0. Font branches run
     * in the usual order: fontType 3 for Roboto, then isAluminiFont for arialuni.TTF, then
     * UPCFB/UPCFL as the fallback.
     */
    void getBankingFiveSettings(int fontCode, int fontType) {
        BANK_LEFT_RIGHT_PADDING = 25;

        BANK_DTL_ALIGN = 0;

        if (fontType == 3) {
            BANK_TITLE_FONT_NAME = "Roboto-Bold.ttf";
            BANK_TITLE_FONT_STYLE = Font.NORMAL;
            BANK_TITLE_FONT_COLOR = ColorUtils.ROBOTO_BLACK_FONT_COLOR;
            BANK_TITLE_FONT_SIZE = 9f;

            BANK_DTL_FONT_NAME = "Roboto-Regular.ttf";
            BANK_DTL_FONT_STYLE = Font.NORMAL;
            BANK_DTL_FONT_COLOR = ColorUtils.ROBOTO_BLACK_FONT_COLOR;
            MIN_BANKING_DTL_SIZE = 6f;
            DEF_BANKING_DTL_SIZE = 9f;
            MAX_BANKING_DTL_SIZE = 15f;
        } else if (FontProvider.isAluminiFont(fontCode, fontType)) {
            BANK_TITLE_FONT_NAME = "arialuni.TTF";
            BANK_TITLE_FONT_STYLE = Font.BOLD;
            BANK_TITLE_FONT_COLOR = ColorUtils.ROBOTO_BLACK_FONT_COLOR;
            // The arialuni title is bold at a fixed 7 points and the details default to 7, smaller
            // than the Roboto (9) and fallback (14) branches.
            BANK_TITLE_FONT_SIZE = 7f;

            BANK_DTL_FONT_NAME = "arialuni.TTF";
            BANK_DTL_FONT_STYLE = Font.NORMAL;
            BANK_DTL_FONT_COLOR = ColorUtils.ROBOTO_BLACK_FONT_COLOR;
            MIN_BANKING_DTL_SIZE = 6f;
            DEF_BANKING_DTL_SIZE = 7f;
            MAX_BANKING_DTL_SIZE = 15f;
        } else {
            BANK_TITLE_FONT_NAME = "UPCFB.ttf";
            BANK_TITLE_FONT_STYLE = Font.NORMAL;
            BANK_TITLE_FONT_COLOR = ColorUtils.ROBOTO_BLACK_FONT_COLOR;
            BANK_TITLE_FONT_SIZE = 14f;

            BANK_DTL_FONT_NAME = "UPCFL.ttf";
            BANK_DTL_FONT_STYLE = Font.NORMAL;
            BANK_DTL_FONT_COLOR = ColorUtils.ROBOTO_BLACK_FONT_COLOR;
            MIN_BANKING_DTL_SIZE = 6f;
            DEF_BANKING_DTL_SIZE = 14f;
            MAX_BANKING_DTL_SIZE = 15f;
        }


        // Applied after the branches, so the grey block with a white border and 10-point cell
        // padding appears for every font choice.
        BANK_BG_COLOR = ColorUtils.GREY_COLOR;
        BANK_BORDER_COLOR = ColorUtils.WHITE_COLOR;

        SPACE_AFTER_BANK_DTL = 0;
        BANK_PADDING_CELL = 10;

    }

    /**
     * Banking preset Seven: no side padding, a bold 6.75-point Roboto-Regular title, details 6 to
     * 9 with default 7.5, white background with M_BASE_BORDER and no space after. There is no
     * banking preset Six in this class.
     */
    void getBankingSevenSettings() {
        BANK_LEFT_RIGHT_PADDING =0;

        BANK_DTL_ALIGN = 0;

        BANK_TITLE_FONT_NAME = "Roboto-Regular.ttf";
        BANK_TITLE_FONT_STYLE = Font.BOLD;
        BANK_TITLE_FONT_SIZE = 6.75f;
        BANK_TITLE_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;

        BANK_DTL_FONT_NAME = "Roboto-Regular.ttf";
        BANK_DTL_FONT_STYLE = Font.NORMAL;
        BANK_DTL_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_BANKING_DTL_SIZE = 6f;
        DEF_BANKING_DTL_SIZE = 7.5f;
        MAX_BANKING_DTL_SIZE = 9f;

        BANK_BG_COLOR = ColorUtils.WHITE_COLOR;
        BANK_BORDER_COLOR = ColorUtils.M_BASE_BORDER;

        SPACE_AFTER_BANK_DTL = 0;
        BANK_PADDING_CELL = 0;

    }

    /**
     * Table preset One: white rows, headerBgColor used for both the header background and its
     * border so the header reads as one solid block, both vertical and horizontal borders on, 25
     * points side padding. Header text is white Roboto-Regular 6 to 12 with default 9, amounts are
     * a fixed 8 on white, and 5 points follow the table.
     */
    void getTableOneSettings(int headerBgColor) {
        TBL_ODD_COL_BG_COLOR = ColorUtils.WHITE_COLOR;
        TBL_EVEN_COL_BG_COLOR = ColorUtils.WHITE_COLOR;
        TBL_HEADER_BG_COLOR = headerBgColor;
        TBL_IS_SHOW_VERT_BORDER = true;
        TBL_IS_SHOW_HOZ_BORDER = true;
        TBL_BORDER_COLOR = ColorUtils.M_BASE_BORDER;
        TBL_HEADER_BORDER_COLOR = headerBgColor;
        TBL_LEFT_RIGHT_PADDING = 25;

        TBL_HEADER_FONT_NAME = "Roboto-Regular.ttf";
        TBL_HEADER_FONT_STYLE = Font.NORMAL;
        TBL_HEADER_FONT_COLOR = ColorUtils.WHITE_COLOR;
        MIN_TBL_HEADER_SIZE = 6f;
        DEF_TBL_HEADER_SIZE = 9f;
        MAX_TBL_HEADER_SIZE = 12f;

        TBL_PROD_FONT_NAME = "Roboto-Regular.ttf";
        TBL_PROD_FONT_STYLE = Font.NORMAL;
        TBL_PROD_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        TBL_PROD_MIN_FONT_SIZE = 6f;
        TBL_PROD_DEF_FONT_SIZE = 9f;
        TBL_PROD_MAX_FONT_SIZE = 12f;

        TBL_PROD_DESC_FONT_NAME = "Roboto-Regular.ttf";
        TBL_PROD_DESC_FONT_STYLE = Font.NORMAL;
        TBL_PROD_DESC_FONT_COLOR = ColorUtils.M_BASE_COLOR_GREY;
        TBL_PROD_DESC_MIN_FONT_SIZE = 5f;
        TBL_PROD_DESC_DEF_FONT_SIZE = 8f;
        TBL_PROD_DESC_MAX_FONT_SIZE = 11f;

        // Percent and unit text is a fixed 8-point italic grey with no range; the same 8-point
        // italic Roboto-Regular setting appears in presets One to Four.
        TBL_PERCENT_UNIT_FONT_NAME = "Roboto-Regular.ttf";
        TBL_PERCENT_UNIT_FONT_STYLE = Font.ITALIC;
        TBL_PERCENT_UNIT_FONT_COLOR = ColorUtils.M_BASE_COLOR_GREY;
        TBL_PERCENT_UNIT_FONT_SIZE = 8f;


        TBL_AMT_FONT_NAME = "Roboto-Regular.ttf";
        TBL_AMT_FONT_STYLE = Font.NORMAL;
        TBL_AMT_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        TBL_AMT_FONT_SIZE = 8;
        TBL_AMT_BG_COLOR = ColorUtils.WHITE_COLOR;

        // Serial numbers are centred while quantity and rate are right aligned, so numeric columns
        // line up on their last digit.
        TBL_SNO_TEXT_ALIGN = Element.ALIGN_CENTER;
        TBL_QRY_TEXT_ALIGN = Element.ALIGN_RIGHT;
        TBL_RATE_TEXT_ALIGN = Element.ALIGN_RIGHT;
        SPACE_AFTER_TBL = 5;
        CHILD_TBL_PADDING = 0;
    }

    /**
     * Table preset Two: like One but with horizontal borders off and no side padding, an
     * OpenSans-Bold header and OpenSans body text.
     */
    void getTableTwoSettings(int headerBgColor) {
        TBL_ODD_COL_BG_COLOR = ColorUtils.WHITE_COLOR;
        TBL_EVEN_COL_BG_COLOR = ColorUtils.WHITE_COLOR;
        TBL_HEADER_BG_COLOR = headerBgColor;
        TBL_HEADER_BORDER_COLOR = headerBgColor;
        TBL_IS_SHOW_VERT_BORDER = true;
        TBL_IS_SHOW_HOZ_BORDER = false;
        TBL_BORDER_COLOR = ColorUtils.M_BASE_BORDER;
        TBL_LEFT_RIGHT_PADDING = 0;

        TBL_HEADER_FONT_NAME = "OpenSans-Bold_0.ttf";
        TBL_HEADER_FONT_STYLE = Font.NORMAL;
        TBL_HEADER_FONT_COLOR = ColorUtils.WHITE_COLOR;
        MIN_TBL_HEADER_SIZE = 6f;
        DEF_TBL_HEADER_SIZE = 9f;
        MAX_TBL_HEADER_SIZE = 12f;

        TBL_PROD_FONT_NAME = "OpenSans-Regular_0.ttf";
        TBL_PROD_FONT_STYLE = Font.NORMAL;
        TBL_PROD_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        TBL_PROD_MIN_FONT_SIZE = 6f;
        TBL_PROD_DEF_FONT_SIZE = 9f;
        TBL_PROD_MAX_FONT_SIZE = 12f;

        TBL_PROD_DESC_FONT_NAME = "OpenSans-Regular_0.ttf";
        TBL_PROD_DESC_FONT_STYLE = Font.NORMAL;
        TBL_PROD_DESC_FONT_COLOR = ColorUtils.M_BASE_COLOR_GREY;
        TBL_PROD_DESC_MIN_FONT_SIZE = 5f;
        TBL_PROD_DESC_DEF_FONT_SIZE = 8f;
        TBL_PROD_DESC_MAX_FONT_SIZE = 11f;
        TBL_PERCENT_UNIT_FONT_NAME = "Roboto-Regular.ttf";
        TBL_PERCENT_UNIT_FONT_STYLE = Font.ITALIC;
        TBL_PERCENT_UNIT_FONT_COLOR = ColorUtils.M_BASE_COLOR_GREY;
        TBL_PERCENT_UNIT_FONT_SIZE = 8f;

        TBL_AMT_FONT_NAME = "OpenSans-Regular_0.ttf";
        TBL_AMT_FONT_SIZE = 8;
        TBL_AMT_FONT_STYLE = Font.NORMAL;
        TBL_AMT_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        TBL_AMT_BG_COLOR = ColorUtils.WHITE_COLOR;

        TBL_SNO_TEXT_ALIGN = Element.ALIGN_CENTER;
        TBL_QRY_TEXT_ALIGN = Element.ALIGN_RIGHT;
        TBL_RATE_TEXT_ALIGN = Element.ALIGN_RIGHT;
        SPACE_AFTER_TBL = 5;
        CHILD_TBL_PADDING = 0;
    }

    /**
     * Table preset Three: both borders on like One, no side padding, OpenSans-Regular header, and
     * product descriptions in M_BASE_COLOR_BLACK instead of grey.
     */
    void getTableThreeSettings(int headerBgColor) {
        TBL_ODD_COL_BG_COLOR = ColorUtils.WHITE_COLOR;
        TBL_EVEN_COL_BG_COLOR = ColorUtils.WHITE_COLOR;
        TBL_HEADER_BG_COLOR = headerBgColor;
        TBL_IS_SHOW_VERT_BORDER = true;
        TBL_IS_SHOW_HOZ_BORDER = true;
        TBL_BORDER_COLOR = ColorUtils.M_BASE_BORDER;
        TBL_HEADER_BORDER_COLOR = headerBgColor;
        TBL_LEFT_RIGHT_PADDING = 0;

        TBL_HEADER_FONT_NAME = "OpenSans-Regular_0.ttf";
        TBL_HEADER_FONT_STYLE = Font.NORMAL;
        TBL_HEADER_FONT_COLOR = ColorUtils.WHITE_COLOR;
        MIN_TBL_HEADER_SIZE = 6f;
        DEF_TBL_HEADER_SIZE = 9f;
        MAX_TBL_HEADER_SIZE = 12f;

        TBL_PROD_FONT_NAME = "OpenSans-Regular_0.ttf";
        TBL_PROD_FONT_STYLE = Font.NORMAL;
        TBL_PROD_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        TBL_PROD_MIN_FONT_SIZE = 6f;
        TBL_PROD_DEF_FONT_SIZE = 9f;
        TBL_PROD_MAX_FONT_SIZE = 12f;

        TBL_PROD_DESC_FONT_NAME = "OpenSans-Regular_0.ttf";
        TBL_PROD_DESC_FONT_STYLE = Font.NORMAL;
        TBL_PROD_DESC_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        TBL_PROD_DESC_MIN_FONT_SIZE = 5f;
        TBL_PROD_DESC_DEF_FONT_SIZE = 8f;
        TBL_PROD_DESC_MAX_FONT_SIZE = 11f;
        TBL_PERCENT_UNIT_FONT_NAME = "Roboto-Regular.ttf";
        TBL_PERCENT_UNIT_FONT_STYLE = Font.ITALIC;
        TBL_PERCENT_UNIT_FONT_COLOR = ColorUtils.M_BASE_COLOR_GREY;
        TBL_PERCENT_UNIT_FONT_SIZE = 8f;

        TBL_AMT_FONT_NAME = "OpenSans-Regular_0.ttf";
        TBL_AMT_FONT_SIZE = 8;
        TBL_AMT_FONT_STYLE = Font.NORMAL;
        TBL_AMT_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        TBL_AMT_BG_COLOR = ColorUtils.WHITE_COLOR;

        TBL_SNO_TEXT_ALIGN = Element.ALIGN_CENTER;
        TBL_QRY_TEXT_ALIGN = Element.ALIGN_RIGHT;
        TBL_RATE_TEXT_ALIGN = Element.ALIGN_RIGHT;
        SPACE_AFTER_TBL = 5;
        CHILD_TBL_PADDING = 0;
    }

    /**
     * Table preset Four: rows alternate between GREY_COLOR for odd and TBL_COL_COLOR for even, the
     * header is white with a PRODUCT_LINE_COLOR border, and only horizontal borders are drawn.
     * amtBgColor fills the amount cells behind 15-point white ahronbd.ttf text.
     */
    void getTableFourSettings(int amtBgColor) {
        TBL_ODD_COL_BG_COLOR = ColorUtils.GREY_COLOR;
        TBL_EVEN_COL_BG_COLOR = ColorUtils.TBL_COL_COLOR;
        TBL_HEADER_BG_COLOR = ColorUtils.WHITE_COLOR;
        TBL_IS_SHOW_VERT_BORDER = false;
        TBL_IS_SHOW_HOZ_BORDER = true;
        TBL_BORDER_COLOR = ColorUtils.M_BASE_BORDER;
        TBL_HEADER_BORDER_COLOR = ColorUtils.PRODUCT_LINE_COLOR;
        TBL_LEFT_RIGHT_PADDING = 0;

        TBL_HEADER_FONT_NAME = "ahronbd.ttf";
        TBL_HEADER_FONT_STYLE = Font.NORMAL;
        TBL_HEADER_FONT_COLOR = ColorUtils.PRODUCT_TITLE_FONT_COLOR;
        MIN_TBL_HEADER_SIZE = 6f;
        DEF_TBL_HEADER_SIZE = 9f;
        MAX_TBL_HEADER_SIZE = 15f;

        TBL_PROD_FONT_NAME = "simpbdo.ttf";
        TBL_PROD_FONT_STYLE = Font.NORMAL;
        TBL_PROD_FONT_COLOR = ColorUtils.BLACK_FONT_COLOR;
        TBL_PROD_MIN_FONT_SIZE = 6f;
        TBL_PROD_DEF_FONT_SIZE = 8f;
        TBL_PROD_MAX_FONT_SIZE = 12f;

        TBL_PROD_DESC_FONT_NAME = "simpo.ttf";
        TBL_PROD_DESC_FONT_STYLE = Font.NORMAL;
        TBL_PROD_DESC_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        TBL_PROD_DESC_MIN_FONT_SIZE = 6f;
        TBL_PROD_DESC_DEF_FONT_SIZE = 8f;
        TBL_PROD_DESC_MAX_FONT_SIZE = 12f;

        TBL_PERCENT_UNIT_FONT_NAME = "Roboto-Regular.ttf";
        TBL_PERCENT_UNIT_FONT_STYLE = Font.ITALIC;
        TBL_PERCENT_UNIT_FONT_COLOR = ColorUtils.M_BASE_COLOR_GREY;
        TBL_PERCENT_UNIT_FONT_SIZE = 8f;


        TBL_AMT_FONT_NAME = "ahronbd.ttf";
        TBL_AMT_FONT_SIZE = 15;
        TBL_AMT_FONT_STYLE = Font.NORMAL;
        TBL_AMT_FONT_COLOR = ColorUtils.WHITE_COLOR;
        TBL_AMT_BG_COLOR = amtBgColor;

        // Unlike the other table presets, the serial number column is right aligned here.
        TBL_SNO_TEXT_ALIGN = Element.ALIGN_RIGHT;
        TBL_QRY_TEXT_ALIGN = Element.ALIGN_RIGHT;
        TBL_RATE_TEXT_ALIGN = Element.ALIGN_RIGHT;
        // A negative space after the table (-1.2) with 25 points inner child padding; preset Five
        // uses the same pair.
        SPACE_AFTER_TBL = -1.2f;
        CHILD_TBL_PADDING = 25;
    }

    /**
     * Table preset Five: bgColor fills odd rows, even rows, header and amount cells alike, with
     * white borders and white text throughout, horizontal borders only. Font branches follow the
     * order fontType 3, then isAluminiFont, then the ahronbd/simpbdo/simpo/UPCF fallback.
     */
    void getTableFiveSettings(int bgColor, int fontCode, int fontType) {
        TBL_ODD_COL_BG_COLOR = bgColor;
        TBL_EVEN_COL_BG_COLOR = bgColor;
        TBL_HEADER_BG_COLOR = bgColor;
        TBL_IS_SHOW_VERT_BORDER = false;
        TBL_IS_SHOW_HOZ_BORDER = true;
        TBL_BORDER_COLOR = ColorUtils.WHITE_COLOR;
        TBL_HEADER_BORDER_COLOR = ColorUtils.WHITE_COLOR;
        TBL_LEFT_RIGHT_PADDING = 0;


        // fontType 3: Roboto-Bold header (default 10), product names and amounts, Roboto-Regular
        // descriptions, percent text 10-point italic and amounts at 13.
        if (fontType == 3) {
            TBL_HEADER_FONT_NAME = "Roboto-Bold.ttf";
            TBL_HEADER_FONT_STYLE = Font.NORMAL;
            TBL_HEADER_FONT_COLOR = ColorUtils.WHITE_COLOR;
            MIN_TBL_HEADER_SIZE = 6f;
            DEF_TBL_HEADER_SIZE = 10f;
            MAX_TBL_HEADER_SIZE = 15f;

            TBL_PROD_FONT_NAME = "Roboto-Bold.ttf";
            TBL_PROD_FONT_STYLE = Font.NORMAL;
            TBL_PROD_FONT_COLOR = ColorUtils.WHITE_COLOR;
            TBL_PROD_MIN_FONT_SIZE = 6f;
            TBL_PROD_DEF_FONT_SIZE = 8f;
            TBL_PROD_MAX_FONT_SIZE = 12f;

            TBL_PROD_DESC_FONT_NAME = "Roboto-Regular.ttf";
            TBL_PROD_DESC_FONT_STYLE = Font.NORMAL;
            TBL_PROD_DESC_FONT_COLOR = ColorUtils.WHITE_COLOR;
            TBL_PROD_DESC_MIN_FONT_SIZE = 6f;
            TBL_PROD_DESC_DEF_FONT_SIZE = 8f;
            TBL_PROD_DESC_MAX_FONT_SIZE = 12f;

            TBL_PERCENT_UNIT_FONT_NAME = "Roboto-Regular.ttf";
            TBL_PERCENT_UNIT_FONT_STYLE = Font.ITALIC;
            TBL_PERCENT_UNIT_FONT_COLOR = ColorUtils.WHITE_COLOR;
            TBL_PERCENT_UNIT_FONT_SIZE = 10f;


            TBL_AMT_FONT_NAME = "Roboto-Bold.ttf";
            TBL_AMT_FONT_SIZE = 13;
            TBL_AMT_FONT_STYLE = Font.NORMAL;
            TBL_AMT_FONT_COLOR = ColorUtils.WHITE_COLOR;
        } else if (FontProvider.isAluminiFont(fontCode, fontType)) {
            TBL_HEADER_FONT_NAME = "arialuni.TTF";
            TBL_HEADER_FONT_STYLE = Font.NORMAL;
            TBL_HEADER_FONT_COLOR = ColorUtils.WHITE_COLOR;
            MIN_TBL_HEADER_SIZE = 6f;
            DEF_TBL_HEADER_SIZE = 10f;
            MAX_TBL_HEADER_SIZE = 15f;

            TBL_PROD_FONT_NAME = "arialuni.TTF";
            TBL_PROD_FONT_STYLE = Font.BOLD;
            TBL_PROD_FONT_COLOR = ColorUtils.WHITE_COLOR;
            TBL_PROD_MIN_FONT_SIZE = 6f;
            TBL_PROD_DEF_FONT_SIZE = 8f;
            TBL_PROD_MAX_FONT_SIZE = 12f;

            TBL_PROD_DESC_FONT_NAME = "arialuni.TTF";
            TBL_PROD_DESC_FONT_STYLE = Font.NORMAL;
            TBL_PROD_DESC_FONT_COLOR = ColorUtils.WHITE_COLOR;
            TBL_PROD_DESC_MIN_FONT_SIZE = 6f;
            TBL_PROD_DESC_DEF_FONT_SIZE = 8f;
            TBL_PROD_DESC_MAX_FONT_SIZE = 12f;

            TBL_PERCENT_UNIT_FONT_NAME = "arialuni.TTF";
            TBL_PERCENT_UNIT_FONT_STYLE = Font.ITALIC;
            TBL_PERCENT_UNIT_FONT_COLOR = ColorUtils.WHITE_COLOR;
            TBL_PERCENT_UNIT_FONT_SIZE = 10f;


            TBL_AMT_FONT_NAME = "arialuni.TTF";
            TBL_AMT_FONT_SIZE = 10;
            TBL_AMT_FONT_STYLE = Font.BOLD;
            TBL_AMT_FONT_COLOR = ColorUtils.WHITE_COLOR;
        } else {
            TBL_HEADER_FONT_NAME = "ahronbd.ttf";
            TBL_HEADER_FONT_STYLE = Font.NORMAL;
            TBL_HEADER_FONT_COLOR = ColorUtils.WHITE_COLOR;
            MIN_TBL_HEADER_SIZE = 6f;
            DEF_TBL_HEADER_SIZE = 8f;
            MAX_TBL_HEADER_SIZE = 15f;

            TBL_PROD_FONT_NAME = "simpbdo.ttf";
            TBL_PROD_FONT_STYLE = Font.NORMAL;
            TBL_PROD_FONT_COLOR = ColorUtils.WHITE_COLOR;
            TBL_PROD_MIN_FONT_SIZE = 6f;
            TBL_PROD_DEF_FONT_SIZE = 9f;
            TBL_PROD_MAX_FONT_SIZE = 12f;

            TBL_PROD_DESC_FONT_NAME = "simpo.ttf";
            TBL_PROD_DESC_FONT_STYLE = Font.NORMAL;
            TBL_PROD_DESC_FONT_COLOR = ColorUtils.WHITE_COLOR;
            TBL_PROD_DESC_MIN_FONT_SIZE = 6f;
            TBL_PROD_DESC_DEF_FONT_SIZE = 8f;
            TBL_PROD_DESC_MAX_FONT_SIZE = 12f;

            TBL_PERCENT_UNIT_FONT_NAME = "UPCFL.ttf";
            TBL_PERCENT_UNIT_FONT_STYLE = Font.ITALIC;
            TBL_PERCENT_UNIT_FONT_COLOR = ColorUtils.WHITE_COLOR;
            TBL_PERCENT_UNIT_FONT_SIZE = 12f;


            TBL_AMT_FONT_NAME = "UPCFB.ttf";
            TBL_AMT_FONT_SIZE = 13f;
            TBL_AMT_FONT_STYLE = Font.NORMAL;
            TBL_AMT_FONT_COLOR = ColorUtils.WHITE_COLOR;
        }

        // Set after the branches so the amount cells always share the table's bgColor, whatever
        // font was chosen.
        TBL_AMT_BG_COLOR = bgColor;

        TBL_SNO_TEXT_ALIGN = Element.ALIGN_CENTER;
        TBL_QRY_TEXT_ALIGN = Element.ALIGN_RIGHT;
        TBL_RATE_TEXT_ALIGN = Element.ALIGN_RIGHT;
        SPACE_AFTER_TBL = -1.2f;
        CHILD_TBL_PADDING = 25;
    }

    /**
     * Table preset Seven: a plain white table with only vertical borders in M_BASE_BORDER, a black
     * Roboto-Bold header and compact sizes (header and products 6 to 9 with default 7.5,
     * descriptions 5 to 8 with default 6.5, amounts bold 6.5), no side padding and 5 points after.
     */
    void getTableSevenSettings() {
        TBL_ODD_COL_BG_COLOR = ColorUtils.WHITE_COLOR;
        TBL_EVEN_COL_BG_COLOR = ColorUtils.WHITE_COLOR;
        TBL_HEADER_BG_COLOR = ColorUtils.WHITE_COLOR;
        TBL_IS_SHOW_VERT_BORDER = true;
        TBL_IS_SHOW_HOZ_BORDER = false;
        TBL_BORDER_COLOR = ColorUtils.M_BASE_BORDER;
        TBL_HEADER_BORDER_COLOR = ColorUtils.M_BASE_BORDER;
        TBL_LEFT_RIGHT_PADDING = 0;


        TBL_HEADER_FONT_NAME = "Roboto-Bold.ttf";
        TBL_HEADER_FONT_STYLE = Font.NORMAL;
        TBL_HEADER_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_TBL_HEADER_SIZE = 6f;
        DEF_TBL_HEADER_SIZE = 7.5f;
        MAX_TBL_HEADER_SIZE = 9f;

        TBL_PROD_FONT_NAME = "Roboto-Regular.ttf";
        TBL_PROD_FONT_STYLE = Font.BOLD;
        TBL_PROD_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        TBL_PROD_MIN_FONT_SIZE = 6f;
        TBL_PROD_DEF_FONT_SIZE = 7.5f;
        TBL_PROD_MAX_FONT_SIZE = 9f;

        TBL_PROD_DESC_FONT_NAME = "Roboto-Regular.ttf";
        TBL_PROD_DESC_FONT_STYLE = Font.NORMAL;
        TBL_PROD_DESC_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        TBL_PROD_DESC_MIN_FONT_SIZE = 5f;
        TBL_PROD_DESC_DEF_FONT_SIZE = 6.5f;
        TBL_PROD_DESC_MAX_FONT_SIZE = 8f;

        TBL_PERCENT_UNIT_FONT_NAME = "Roboto-Regular.ttf";
        TBL_PERCENT_UNIT_FONT_STYLE = Font.ITALIC;
        TBL_PERCENT_UNIT_FONT_COLOR = ColorUtils.M_BASE_COLOR_GREY;
        TBL_PERCENT_UNIT_FONT_SIZE = 6.5f;


        TBL_AMT_FONT_NAME = "Roboto-Bold.ttf";
        TBL_AMT_FONT_SIZE = 6.5f;
        TBL_AMT_FONT_STYLE = Font.BOLD;
        TBL_AMT_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;

        TBL_AMT_BG_COLOR = ColorUtils.WHITE_COLOR;

        TBL_SNO_TEXT_ALIGN = Element.ALIGN_CENTER;
        TBL_QRY_TEXT_ALIGN = Element.ALIGN_RIGHT;
        TBL_RATE_TEXT_ALIGN = Element.ALIGN_RIGHT;
        SPACE_AFTER_TBL = 5;
        CHILD_TBL_PADDING = 0;
    }

    /**
     * Terms/summary preset One: borderColor draws the top and bottom borders of both blocks and
     * also fills the final amount background, whose text is white Roboto-Bold at 9. Side padding
     * is 25, 20 points separate terms from summary, and inclusive tax rows get a light grey
     * background.
     */
    void getTandCsummeryOneSettings(int borderColor) {
        TandC_IS_SHOW_TOP_BORDER = true;
        TandC_IS_SHOW_BOTTOM_BORDER = true;
        TandC_SUMMERY_BORDER_COLOR = borderColor;
        TandC_HEADER_BG_COLOR = ColorUtils.WHITE_COLOR;
        TandC_LEFT_RIGHT_PADDING = 25;

        SUMMERY_IS_SHOW_TOP_BORDER = true;
        SUMMERY_IS_SHOW_BOTTOM_BORDER = true;
        SUMMERY_FINAL_AMT_BG_COLOR = borderColor;
        PADDING_BTWN_TandC_SUMMERY = 20;


        // Roboto-Bold titles, grey Roboto-Regular terms text at 6 to 12 (default 8), and black
        // summary text at 6 to 12 (default 9).
        TandC_SUMMERY_TITLE_FONT_NAME = "Roboto-Bold.ttf";
        TandC_SUMMERY_TITLE_FONT_STYLE = Font.NORMAL;
        TandC_SUMMERY_TITLE_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_TandC_SUMMERY_SIZE = 6f;
        DEF_TandC_SUMMERY_SIZE = 9f;
        MAX_TandC_SUMMERY_SIZE = 12f;

        TandC_FONT_NAME = "Roboto-Regular.ttf";
        TandC_FONT_STYLE = Font.NORMAL;
        TandC_FONT_COLOR = ColorUtils.M_BASE_COLOR_GREY;
        MIN_TandC_DESC_SIZE = 6f;
        DEF_TandC_DESC_SIZE = 8f;
        MAX_TandC_DESC_SIZE = 12f;

        SUMMERY_FONT_NAME = "Roboto-Regular.ttf";
        SUMMERY_FONT_STYLE = Font.NORMAL;
        SUMMERY_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_SUMMERY_SIZE = 6f;
        DEF_SUMMERY_SIZE = 9f;
        MAX_SUMMERY_SIZE = 12f;

        SUMMERY_FINAL_AMT_FONT_NAME = "Roboto-Bold.ttf";
        SUMMERY_FINAL_AMT_FONT_STYLE = Font.NORMAL;
        SUMMERY_FINAL_AMT_FONT_COLOR = ColorUtils.WHITE_COLOR;
        SUMMERY_FINAL_AMT_FONT_SIZE = 9f;


        // TandC_CHILD_PADDING is not assigned in this preset, so after Four or Five has run on
        // this instance it stays at 25 here.
        TandC_BG_COLOR = ColorUtils.WHITE_COLOR;
        INCLUSIVE_TAX_BG_COLOR = ColorUtils.M_BASE_COLOR_LIGHT_GREY;

        SPACE_AFTER_TandC_SUMMERY = 0;
    }

    /**
     * Terms/summary preset Two: the same border and colour scheme as One, keyed on borderColor,
     * with no side padding and OpenSans fonts in place of Roboto.
     */
    void getTandCsummeryTwoSettings(int borderColor) {
        TandC_IS_SHOW_TOP_BORDER = true;
        TandC_IS_SHOW_BOTTOM_BORDER = true;
        SUMMERY_IS_SHOW_TOP_BORDER = true;
        SUMMERY_IS_SHOW_BOTTOM_BORDER = true;
        TandC_SUMMERY_BORDER_COLOR = borderColor;
        TandC_HEADER_BG_COLOR = ColorUtils.WHITE_COLOR;
        TandC_LEFT_RIGHT_PADDING = 0;
        PADDING_BTWN_TandC_SUMMERY = 20;


        TandC_SUMMERY_TITLE_FONT_NAME = "OpenSans-Bold_0.ttf";
        TandC_SUMMERY_TITLE_FONT_STYLE = Font.NORMAL;
        TandC_SUMMERY_TITLE_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_TandC_SUMMERY_SIZE = 6f;
        DEF_TandC_SUMMERY_SIZE = 9f;
        MAX_TandC_SUMMERY_SIZE = 12f;

        TandC_FONT_NAME = "OpenSans-Regular_0.ttf";
        TandC_FONT_STYLE = Font.NORMAL;
        MIN_TandC_DESC_SIZE = 6f;
        DEF_TandC_DESC_SIZE = 8f;
        MAX_TandC_DESC_SIZE = 12f;

        TandC_FONT_COLOR = ColorUtils.M_BASE_COLOR_GREY;

        SUMMERY_FINAL_AMT_BG_COLOR = borderColor;

        SUMMERY_FONT_NAME = "OpenSans-Regular_0.ttf";
        SUMMERY_FONT_STYLE = Font.NORMAL;
        SUMMERY_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_SUMMERY_SIZE = 6f;
        DEF_SUMMERY_SIZE = 9f;
        MAX_SUMMERY_SIZE = 12f;

        SUMMERY_FINAL_AMT_FONT_NAME = "OpenSans-Bold_0.ttf";
        SUMMERY_FINAL_AMT_FONT_STYLE = Font.NORMAL;
        SUMMERY_FINAL_AMT_FONT_SIZE = 9f;
        SUMMERY_FINAL_AMT_FONT_COLOR = ColorUtils.WHITE_COLOR;


        TandC_BG_COLOR = ColorUtils.WHITE_COLOR;
        INCLUSIVE_TAX_BG_COLOR = ColorUtils.M_BASE_COLOR_LIGHT_GREY;

        SPACE_AFTER_TandC_SUMMERY = 0;
    }

    /**
     * Terms/summary preset Three assigns the same values as Two, statement for statement.
     */
    void getTandCsummeryThreeSettings(int borderColor) {
        TandC_IS_SHOW_TOP_BORDER = true;
        TandC_IS_SHOW_BOTTOM_BORDER = true;
        SUMMERY_IS_SHOW_TOP_BORDER = true;
        SUMMERY_IS_SHOW_BOTTOM_BORDER = true;
        TandC_SUMMERY_BORDER_COLOR = borderColor;
        TandC_HEADER_BG_COLOR = ColorUtils.WHITE_COLOR;
        TandC_LEFT_RIGHT_PADDING = 0;
        PADDING_BTWN_TandC_SUMMERY = 20;


        TandC_SUMMERY_TITLE_FONT_NAME = "OpenSans-Bold_0.ttf";
        TandC_SUMMERY_TITLE_FONT_STYLE = Font.NORMAL;
        TandC_SUMMERY_TITLE_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_TandC_SUMMERY_SIZE = 6f;
        DEF_TandC_SUMMERY_SIZE = 9f;
        MAX_TandC_SUMMERY_SIZE = 12f;

        TandC_FONT_NAME = "OpenSans-Regular_0.ttf";
        TandC_FONT_STYLE = Font.NORMAL;
        MIN_TandC_DESC_SIZE = 6f;
        DEF_TandC_DESC_SIZE = 8f;
        MAX_TandC_DESC_SIZE = 12f;

        TandC_FONT_COLOR = ColorUtils.M_BASE_COLOR_GREY;

        SUMMERY_FINAL_AMT_BG_COLOR = borderColor;

        SUMMERY_FONT_NAME = "OpenSans-Regular_0.ttf";
        SUMMERY_FONT_STYLE = Font.NORMAL;
        SUMMERY_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_SUMMERY_SIZE = 6f;
        DEF_SUMMERY_SIZE = 9f;
        MAX_SUMMERY_SIZE = 12f;

        SUMMERY_FINAL_AMT_FONT_NAME = "OpenSans-Bold_0.ttf";
        SUMMERY_FINAL_AMT_FONT_STYLE = Font.NORMAL;
        SUMMERY_FINAL_AMT_FONT_SIZE = 9f;
        SUMMERY_FINAL_AMT_FONT_COLOR = ColorUtils.WHITE_COLOR;


        TandC_BG_COLOR = ColorUtils.WHITE_COLOR;
        INCLUSIVE_TAX_BG_COLOR = ColorUtils.M_BASE_COLOR_LIGHT_GREY;

        SPACE_AFTER_TandC_SUMMERY = 0;
    }

    /**
     * Terms/summary preset Four: no borders, dark grey header and border colour, grey terms
     * background, 25 points inner padding and no gap between the blocks. Terms text is italic
     * cordiab.ttf in PRODUCT_TITLE_FONT_COLOR; the final amount is bold cordiab at 14 in black on
     * grey.
     */
    void getTandCsummeryFourSettings() {
        TandC_IS_SHOW_TOP_BORDER = false;
        TandC_IS_SHOW_BOTTOM_BORDER = false;
        SUMMERY_IS_SHOW_TOP_BORDER = false;
        SUMMERY_IS_SHOW_BOTTOM_BORDER = false;
        TandC_SUMMERY_BORDER_COLOR = ColorUtils.DARK_GREY_COLOR;
        TandC_HEADER_BG_COLOR = ColorUtils.DARK_GREY_COLOR;
        TandC_LEFT_RIGHT_PADDING = 0;
        TandC_CHILD_PADDING = 25;
        PADDING_BTWN_TandC_SUMMERY = 0;


        TandC_SUMMERY_TITLE_FONT_NAME = "Roboto-Bold.ttf";
        TandC_SUMMERY_TITLE_FONT_STYLE = Font.NORMAL;
        TandC_SUMMERY_TITLE_FONT_COLOR = ColorUtils.ROBOTO_BLACK_FONT_COLOR;
        MIN_TandC_SUMMERY_SIZE = 6f;
        DEF_TandC_SUMMERY_SIZE = 10f;
        MAX_TandC_SUMMERY_SIZE = 15f;

        TandC_FONT_NAME = "cordiab.ttf";
        TandC_FONT_STYLE = Font.ITALIC;
        TandC_FONT_COLOR = ColorUtils.PRODUCT_TITLE_FONT_COLOR;
        MIN_TandC_DESC_SIZE = 6f;
        DEF_TandC_DESC_SIZE = 10f;
        MAX_TandC_DESC_SIZE = 12f;

        SUMMERY_FINAL_AMT_BG_COLOR = ColorUtils.GREY_COLOR;

        // Summary text defaults to 15 with bounds 6 and 12, stored as written; the final amount
        // has its own fixed 14.
        SUMMERY_FONT_NAME = "cordiab.ttf";
        SUMMERY_FONT_STYLE = Font.NORMAL;
        SUMMERY_FONT_COLOR = ColorUtils.PRODUCT_TITLE_FONT_COLOR;
        MIN_SUMMERY_SIZE = 6f;
        DEF_SUMMERY_SIZE = 15f;
        MAX_SUMMERY_SIZE = 12f;

        SUMMERY_FINAL_AMT_FONT_NAME = "cordiab.ttf";
        SUMMERY_FINAL_AMT_FONT_STYLE = Font.BOLD;
        SUMMERY_FINAL_AMT_FONT_SIZE = 14f;
        SUMMERY_FINAL_AMT_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;


        TandC_BG_COLOR = ColorUtils.GREY_COLOR;
        INCLUSIVE_TAX_BG_COLOR = ColorUtils.DARK_GREY_COLOR;

        SPACE_AFTER_TandC_SUMMERY = 0;
    }

    /**
     * Terms/summary preset Five: headerBgColor fills the terms header, the terms block, the final
     * amount and the inclusive tax rows, so the whole section takes one colour; only the summary's
     * top border is shown, in white. Titles and summary text are white to read on that colour,
     * while terms text is ROBOTO_BLACK_FONT_COLOR.
     */
    void getTandCsummeryFiveSettings(int headerBgColor, int fontCode, int fontType) {
        TandC_IS_SHOW_TOP_BORDER = false;
        TandC_IS_SHOW_BOTTOM_BORDER = false;
        SUMMERY_IS_SHOW_TOP_BORDER = true;
        SUMMERY_IS_SHOW_BOTTOM_BORDER = false;
        TandC_SUMMERY_BORDER_COLOR = ColorUtils.WHITE_COLOR;
        TandC_HEADER_BG_COLOR = headerBgColor;
        TandC_LEFT_RIGHT_PADDING = 0;
        TandC_CHILD_PADDING = 25;
        PADDING_BTWN_TandC_SUMMERY = 0;

        SUMMERY_FINAL_AMT_BG_COLOR = headerBgColor;
        TandC_BG_COLOR = headerBgColor;
        INCLUSIVE_TAX_BG_COLOR = headerBgColor;

        // fontType 3 is tested first: Roboto-Bold titles and final amount (15), cordiab.ttf terms
        // at default 8, Roboto-Regular summary at default 10.
        if (fontType == 3) {
            TandC_SUMMERY_TITLE_FONT_NAME = "Roboto-Bold.ttf";
            TandC_SUMMERY_TITLE_FONT_STYLE = Font.NORMAL;
            TandC_SUMMERY_TITLE_FONT_COLOR = ColorUtils.WHITE_COLOR;
            MIN_TandC_SUMMERY_SIZE = 6f;
            DEF_TandC_SUMMERY_SIZE = 9f;
            MAX_TandC_SUMMERY_SIZE = 15f;

            TandC_FONT_NAME = "cordiab.ttf";
            TandC_FONT_STYLE = Font.NORMAL;
            TandC_FONT_COLOR = ColorUtils.ROBOTO_BLACK_FONT_COLOR;
            MIN_TandC_DESC_SIZE = 6f;
            DEF_TandC_DESC_SIZE = 8f;
            MAX_TandC_DESC_SIZE = 12f;

            SUMMERY_FONT_NAME = "Roboto-Regular.ttf";
            SUMMERY_FONT_STYLE = Font.NORMAL;
            SUMMERY_FONT_COLOR = ColorUtils.WHITE_COLOR;
            MIN_SUMMERY_SIZE = 6f;
            DEF_SUMMERY_SIZE = 10f;
            MAX_SUMMERY_SIZE = 12f;

            SUMMERY_FINAL_AMT_FONT_NAME = "Roboto-Bold.ttf";
            SUMMERY_FINAL_AMT_FONT_STYLE = Font.NORMAL;
            SUMMERY_FINAL_AMT_FONT_SIZE = 15f;
            SUMMERY_FINAL_AMT_FONT_COLOR = ColorUtils.WHITE_COLOR;


        } else if (FontProvider.isAluminiFont(fontCode, fontType)) {
            TandC_SUMMERY_TITLE_FONT_NAME = "arialuni.TTF";
            TandC_SUMMERY_TITLE_FONT_STYLE = Font.NORMAL;
            TandC_SUMMERY_TITLE_FONT_COLOR = ColorUtils.WHITE_COLOR;
            MIN_TandC_SUMMERY_SIZE = 6f;
            DEF_TandC_SUMMERY_SIZE = 9f;
            MAX_TandC_SUMMERY_SIZE = 15f;

            TandC_FONT_NAME = "arialuni.TTF";
            TandC_FONT_STYLE = Font.NORMAL;
            TandC_FONT_COLOR = ColorUtils.ROBOTO_BLACK_FONT_COLOR;
            MIN_TandC_DESC_SIZE = 6f;
            DEF_TandC_DESC_SIZE = 8f;
            MAX_TandC_DESC_SIZE = 12f;

            SUMMERY_FONT_NAME = "arialuni.TTF";
            SUMMERY_FONT_STYLE = Font.NORMAL;
            SUMMERY_FONT_COLOR = ColorUtils.WHITE_COLOR;
            MIN_SUMMERY_SIZE = 6f;
            DEF_SUMMERY_SIZE = 12f;
            MAX_SUMMERY_SIZE = 12f;

            SUMMERY_FINAL_AMT_FONT_NAME = "arialuni.TTF";
            SUMMERY_FINAL_AMT_FONT_STYLE = Font.BOLD;
            SUMMERY_FINAL_AMT_FONT_SIZE = 15f;
            SUMMERY_FINAL_AMT_FONT_COLOR = ColorUtils.WHITE_COLOR;
        } else {
            TandC_SUMMERY_TITLE_FONT_NAME = "Roboto-Bold.ttf";
            TandC_SUMMERY_TITLE_FONT_STYLE = Font.NORMAL;
            TandC_SUMMERY_TITLE_FONT_COLOR = ColorUtils.WHITE_COLOR;
            MIN_TandC_SUMMERY_SIZE = 6f;
            DEF_TandC_SUMMERY_SIZE = 8f;
            MAX_TandC_SUMMERY_SIZE = 15f;

            TandC_FONT_NAME = "cordiab.ttf";
            TandC_FONT_STYLE = Font.NORMAL;
            TandC_FONT_COLOR = ColorUtils.ROBOTO_BLACK_FONT_COLOR;
            MIN_TandC_DESC_SIZE = 6f;
            DEF_TandC_DESC_SIZE = 12f;
            MAX_TandC_DESC_SIZE = 12f;

            SUMMERY_FONT_NAME = "UPCFL.ttf";
            SUMMERY_FONT_STYLE = Font.NORMAL;
            SUMMERY_FONT_COLOR = ColorUtils.WHITE_COLOR;
            MIN_SUMMERY_SIZE = 6f;
            DEF_SUMMERY_SIZE = 12f;
            MAX_SUMMERY_SIZE = 12f;

            SUMMERY_FINAL_AMT_FONT_NAME = "UPCFB.ttf";
            SUMMERY_FINAL_AMT_FONT_STYLE = Font.NORMAL;
            SUMMERY_FINAL_AMT_FONT_SIZE = 15f;
            SUMMERY_FINAL_AMT_FONT_COLOR = ColorUtils.WHITE_COLOR;
        }

        // The only terms/summary preset that leaves space after the section, 10 points, set once
        // after the branches.
        SPACE_AFTER_TandC_SUMMERY = 10;
    }

    /**
     * Terms/summary preset Seven: terms block with only a bottom border, summary with both, all in
     * M_BASE_COLOR_GREY, which also fills the final amount background. Compact Roboto text 6 to 9
     * with default 7.5 throughout, and the final amount in white Roboto-Regular at 7.5.
     */
    void getTandCsummerySevenSettings() {
        TandC_IS_SHOW_TOP_BORDER = false;
        TandC_IS_SHOW_BOTTOM_BORDER = true;
        SUMMERY_IS_SHOW_TOP_BORDER = true;
        SUMMERY_IS_SHOW_BOTTOM_BORDER = true;
        TandC_SUMMERY_BORDER_COLOR = ColorUtils.M_BASE_COLOR_GREY;
        TandC_HEADER_BG_COLOR = ColorUtils.WHITE_COLOR;
        TandC_LEFT_RIGHT_PADDING = 0;
        PADDING_BTWN_TandC_SUMMERY = 0;


        TandC_SUMMERY_TITLE_FONT_NAME = "Roboto-Bold.ttf";
        TandC_SUMMERY_TITLE_FONT_STYLE = Font.BOLD;
        MIN_TandC_SUMMERY_SIZE = 6f;
        DEF_TandC_SUMMERY_SIZE = 7.5f;
        MAX_TandC_SUMMERY_SIZE = 9f;

        TandC_SUMMERY_TITLE_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;

        TandC_FONT_NAME = "Roboto-Regular.ttf";
        TandC_FONT_STYLE = Font.NORMAL;
        MIN_TandC_DESC_SIZE = 6f;
        DEF_TandC_DESC_SIZE = 7.5f;
        MAX_TandC_DESC_SIZE = 9f;
        TandC_FONT_COLOR = ColorUtils.M_BASE_COLOR_GREY;

        SUMMERY_FINAL_AMT_BG_COLOR = ColorUtils.M_BASE_COLOR_GREY;

        SUMMERY_FONT_NAME = "Roboto-Regular.ttf";
        SUMMERY_FONT_STYLE = Font.NORMAL;
        SUMMERY_FONT_COLOR = ColorUtils.M_BASE_COLOR_BLACK;
        MIN_SUMMERY_SIZE = 6f;
        DEF_SUMMERY_SIZE = 7.5f;
        MAX_SUMMERY_SIZE = 9f;

        SUMMERY_FINAL_AMT_FONT_NAME = "Roboto-Regular.ttf";
        SUMMERY_FINAL_AMT_FONT_STYLE = Font.NORMAL;
        SUMMERY_FINAL_AMT_FONT_SIZE = 7.5f;
        SUMMERY_FINAL_AMT_FONT_COLOR = ColorUtils.WHITE_COLOR;


        TandC_BG_COLOR = ColorUtils.WHITE_COLOR;
        INCLUSIVE_TAX_BG_COLOR = ColorUtils.M_BASE_COLOR_LIGHT_GREY;

        SPACE_AFTER_TandC_SUMMERY = 0;
    }

    /**
     * Builds the PdfSettings for template 1 with zero margins on all sides. The theme is parsed
     * from the entity's JSON with Gson; settingEntity must not be null, because its getter is
     * called first. Section helpers then write into the same pdfSettings in order: header, title,
     * bill-to, table, terms/summary, signature, banking, each called with variant 1 and the stored
     * user settings.
     */
    public PdfSettings pdfSettingsTemplate1(int filterType, DeviceSettingEntity settingEntity) {
        PdfSettings pdfSettings = new PdfSettings();
        pdfSettings.docMarginTop = 0f;
        pdfSettings.docMarginBottom = 0f;
        pdfSettings.docMarginLeft = 0f;
        pdfSettings.docMarginRight = 0f;
        pdfSettings.specTemplateNo = 1;
        InvoiceThemeSettings uiSettings = new Gson().fromJson(settingEntity.getInvoiceThemeSettings(), InvoiceThemeSettings.class);
        // When the entity's JSON parses to null, the theme falls back to the JSON of
        // Utils.getDefaultDeviceSetting, so uiSettings.getColor() below has an object to read
        // from.
        if (uiSettings == null) {
            uiSettings = new Gson().fromJson(Utils.getDefaultDeviceSetting(mContext).getInvoiceThemeSettings(), InvoiceThemeSettings.class);
        }

        // The same TemplateHeaderAndSignature object serves both the header call here and the
        // signature call after the terms/summary step.
        TemplateHeaderAndSignature template = new TemplateHeaderAndSignature(mContext, uiSettings.getColor(), settingEntity, this, filterType);
        template.getHeaderSettings(pdfSettings, userPdfSettings, 1);
        TemplateTitle templateTitle = new TemplateTitle(mContext, uiSettings.getColor(), settingEntity, this, filterType);
        templateTitle.getTitleSettings(pdfSettings, userPdfSettings, 1);
        TemplateBillToShipTo templateBillToShipTo = new TemplateBillToShipTo(uiSettings.getColor(), settingEntity, this, filterType);
        templateBillToShipTo.getBillToShipToSettings(pdfSettings, userPdfSettings, 1);
        TemplateInvTable templateInvTable = new TemplateInvTable(uiSettings.getColor(), settingEntity, this, filterType);
        templateInvTable.getInvTableSettings(pdfSettings, userPdfSettings, 1);
        TemplateTandCSummery templateTandCSummery = new TemplateTandCSummery(mContext, uiSettings.getColor(), settingEntity, this, filterType);
        templateTandCSummery.getTandCSummerySettings(pdfSettings, userPdfSettings, 1);
        template.getSignatureSettings(pdfSettings, userPdfSettings, 1);
        // The banking helper receives no theme colour, unlike the other five helpers.
        TemplateBankingDetails templateBankingDetails = new TemplateBankingDetails(settingEntity, this, filterType);
        templateBankingDetails.getBankingDetailSettings(pdfSettings, userPdfSettings, 1);
        return pdfSettings;
    }

    /**
     * Template 2: 25-point left and right margins with zero top and bottom; the helpers run in the
     * same order as template 1, each with variant 2.
     */
    public PdfSettings pdfSettingsTemplate2(int filterType, DeviceSettingEntity settingEntity) {
        PdfSettings pdfSettings = new PdfSettings();
        pdfSettings.docMarginTop = 0f;
        pdfSettings.docMarginBottom = 0f;
        pdfSettings.docMarginLeft = 25f;
        pdfSettings.docMarginRight = 25f;
        pdfSettings.specTemplateNo = 2;
        InvoiceThemeSettings uiSettings = new Gson().fromJson(settingEntity.getInvoiceThemeSettings(), InvoiceThemeSettings.class);
        if (uiSettings == null) {
            uiSettings = new Gson().fromJson(Utils.getDefaultDeviceSetting(mContext).getInvoiceThemeSettings(), InvoiceThemeSettings.class);
        }

        TemplateHeaderAndSignature template = new TemplateHeaderAndSignature(mContext, uiSettings.getColor(), settingEntity, this, filterType);
        template.getHeaderSettings(pdfSettings, userPdfSettings, 2);
        TemplateTitle templateTitle = new TemplateTitle(mContext, uiSettings.getColor(), settingEntity, this, filterType);
        templateTitle.getTitleSettings(pdfSettings, userPdfSettings, 2);
        TemplateBillToShipTo templateBillToShipTo = new TemplateBillToShipTo(uiSettings.getColor(), settingEntity, this, filterType);
        templateBillToShipTo.getBillToShipToSettings(pdfSettings, userPdfSettings, 2);
        TemplateInvTable templateInvTable = new TemplateInvTable(uiSettings.getColor(), settingEntity, this, filterType);
        templateInvTable.getInvTableSettings(pdfSettings, userPdfSettings, 2);
        TemplateTandCSummery templateTandCSummery = new TemplateTandCSummery(mContext, uiSettings.getColor(), settingEntity, this, filterType);
        templateTandCSummery.getTandCSummerySettings(pdfSettings, userPdfSettings, 2);
        template.getSignatureSettings(pdfSettings, userPdfSettings, 2);
        TemplateBankingDetails templateBankingDetails = new TemplateBankingDetails(settingEntity, this, filterType);
        templateBankingDetails.getBankingDetailSettings(pdfSettings, userPdfSettings, 2);
        return pdfSettings;
    }

    /**
     * Template 3: the same 25-point side margins as template 2, with every helper called for
     * variant 3.
     */
    public PdfSettings pdfSettingsTemplate3(int filterType, DeviceSettingEntity settingEntity) {
        PdfSettings pdfSettings = new PdfSettings();
        pdfSettings.docMarginTop = 0f;
        pdfSettings.docMarginBottom = 0f;
        pdfSettings.docMarginLeft = 25f;
        pdfSettings.docMarginRight = 25f;
        pdfSettings.specTemplateNo = 3;
        InvoiceThemeSettings uiSettings = new Gson().fromJson(settingEntity.getInvoiceThemeSettings(), InvoiceThemeSettings.class);
        if (uiSettings == null) {
            uiSettings = new Gson().fromJson(Utils.getDefaultDeviceSetting(mContext).getInvoiceThemeSettings(), InvoiceThemeSettings.class);
        }

        TemplateHeaderAndSignature template = new TemplateHeaderAndSignature(mContext, uiSettings.getColor(), settingEntity, this, filterType);
        template.getHeaderSettings(pdfSettings, userPdfSettings, 3);
        TemplateTitle templateTitle = new TemplateTitle(mContext, uiSettings.getColor(), settingEntity, this, filterType);
        templateTitle.getTitleSettings(pdfSettings, userPdfSettings, 3);
        TemplateBillToShipTo templateBillToShipTo = new TemplateBillToShipTo(uiSettings.getColor(), settingEntity, this, filterType);
        templateBillToShipTo.getBillToShipToSettings(pdfSettings, userPdfSettings, 3);
        TemplateInvTable templateInvTable = new TemplateInvTable(uiSettings.getColor(), settingEntity, this, filterType);
        templateInvTable.getInvTableSettings(pdfSettings, userPdfSettings, 3);
        TemplateTandCSummery templateTandCSummery = new TemplateTandCSummery(mContext, uiSettings.getColor(), settingEntity, this, filterType);
        templateTandCSummery.getTandCSummerySettings(pdfSettings, userPdfSettings, 3);
        template.getSignatureSettings(pdfSettings, userPdfSettings, 3);
        TemplateBankingDetails templateBankingDetails = new TemplateBankingDetails(settingEntity, this, filterType);
        templateBankingDetails.getBankingDetailSettings(pdfSettings, userPdfSettings, 3);
        return pdfSettings;
    }

    /**
     * Template 4: zero margins on all sides, every helper called with variant 4.
     */
    public PdfSettings pdfSettingsTemplate4(int filterType, DeviceSettingEntity settingEntity) {
        PdfSettings pdfSettings = new PdfSettings();
        pdfSettings.docMarginTop = 0f;
        pdfSettings.docMarginBottom = 0f;
        pdfSettings.docMarginLeft = 0f;
        pdfSettings.docMarginRight = 0f;
        pdfSettings.specTemplateNo = 4;
        InvoiceThemeSettings uiSettings = new Gson().fromJson(settingEntity.getInvoiceThemeSettings(), InvoiceThemeSettings.class);
        if (uiSettings == null) {
            uiSettings = new Gson().fromJson(Utils.getDefaultDeviceSetting(mContext).getInvoiceThemeSettings(), InvoiceThemeSettings.class);
        }

        TemplateHeaderAndSignature template = new TemplateHeaderAndSignature(mContext, uiSettings.getColor(), settingEntity, this, filterType);
        template.getHeaderSettings(pdfSettings, userPdfSettings, 4);
        TemplateTitle templateTitle = new TemplateTitle(mContext, uiSettings.getColor(), settingEntity, this, filterType);
        templateTitle.getTitleSettings(pdfSettings, userPdfSettings, 4);
        TemplateBillToShipTo templateBillToShipTo = new TemplateBillToShipTo(uiSettings.getColor(), settingEntity, this, filterType);
        templateBillToShipTo.getBillToShipToSettings(pdfSettings, userPdfSettings, 4);
        TemplateInvTable templateInvTable = new TemplateInvTable(uiSettings.getColor(), settingEntity, this, filterType);
        templateInvTable.getInvTableSettings(pdfSettings, userPdfSettings, 4);
        TemplateTandCSummery templateTandCSummery = new TemplateTandCSummery(mContext, uiSettings.getColor(), settingEntity, this, filterType);
        templateTandCSummery.getTandCSummerySettings(pdfSettings, userPdfSettings, 4);
        template.getSignatureSettings(pdfSettings, userPdfSettings, 4);
        TemplateBankingDetails templateBankingDetails = new TemplateBankingDetails(settingEntity, this, filterType);
        templateBankingDetails.getBankingDetailSettings(pdfSettings, userPdfSettings, 4);
        return pdfSettings;
    }

    /**
     * Template 5: zero margins on all sides, every helper called with variant 5.
     */
    public PdfSettings pdfSettingsTemplate5(int filterType, DeviceSettingEntity settingEntity) {
        PdfSettings pdfSettings = new PdfSettings();
        pdfSettings.docMarginTop = 0f;
        pdfSettings.docMarginBottom = 0f;
        pdfSettings.docMarginLeft = 0f;
        pdfSettings.docMarginRight = 0f;
        pdfSettings.specTemplateNo = 5;
        InvoiceThemeSettings uiSettings = new Gson().fromJson(settingEntity.getInvoiceThemeSettings(), InvoiceThemeSettings.class);
        if (uiSettings == null) {
            uiSettings = new Gson().fromJson(Utils.getDefaultDeviceSetting(mContext).getInvoiceThemeSettings(), InvoiceThemeSettings.class);
        }

        TemplateHeaderAndSignature template = new TemplateHeaderAndSignature(mContext, uiSettings.getColor(), settingEntity, this, filterType);
        template.getHeaderSettings(pdfSettings, userPdfSettings, 5);
        TemplateTitle templateTitle = new TemplateTitle(mContext, uiSettings.getColor(), settingEntity, this, filterType);
        templateTitle.getTitleSettings(pdfSettings, userPdfSettings, 5);
        TemplateBillToShipTo templateBillToShipTo = new TemplateBillToShipTo(uiSettings.getColor(), settingEntity, this, filterType);
        templateBillToShipTo.getBillToShipToSettings(pdfSettings, userPdfSettings, 5);
        TemplateInvTable templateInvTable = new TemplateInvTable(uiSettings.getColor(), settingEntity, this, filterType);
        templateInvTable.getInvTableSettings(pdfSettings, userPdfSettings, 5);
        TemplateTandCSummery templateTandCSummery = new TemplateTandCSummery(mContext, uiSettings.getColor(), settingEntity, this, filterType);
        templateTandCSummery.getTandCSummerySettings(pdfSettings, userPdfSettings, 5);
        template.getSignatureSettings(pdfSettings, userPdfSettings, 5);
        TemplateBankingDetails templateBankingDetails = new TemplateBankingDetails(settingEntity, this, filterType);
        templateBankingDetails.getBankingDetailSettings(pdfSettings, userPdfSettings, 5);
        return pdfSettings;
    }

    /**
     * Template 6 uses variant 6 only for header, title and bill-to; the table, terms/summary,
     * signature and banking helpers are called with variant 1, so those sections take template 1's
     * layout. There is no sixth table, terms/summary or banking preset in this class.
     */
    public PdfSettings pdfSettingsTemplate6(int filterType, DeviceSettingEntity settingEntity) {
        PdfSettings pdfSettings = new PdfSettings();
        pdfSettings.docMarginTop = 0f;
        pdfSettings.docMarginBottom = 0f;
        pdfSettings.docMarginLeft = 0f;
        pdfSettings.docMarginRight = 0f;
        pdfSettings.specTemplateNo = 6;
        InvoiceThemeSettings uiSettings = new Gson().fromJson(settingEntity.getInvoiceThemeSettings(), InvoiceThemeSettings.class);
        if (uiSettings == null) {
            uiSettings = new Gson().fromJson(Utils.getDefaultDeviceSetting(mContext).getInvoiceThemeSettings(), InvoiceThemeSettings.class);
        }

        TemplateHeaderAndSignature template = new TemplateHeaderAndSignature(mContext, uiSettings.getColor(), settingEntity, this, filterType);
        template.getHeaderSettings(pdfSettings, userPdfSettings, 6);
        TemplateTitle templateTitle = new TemplateTitle(mContext, uiSettings.getColor(), settingEntity, this, filterType);
        templateTitle.getTitleSettings(pdfSettings, userPdfSettings, 6);
        TemplateBillToShipTo templateBillToShipTo = new TemplateBillToShipTo(uiSettings.getColor(), settingEntity, this, filterType);
        templateBillToShipTo.getBillToShipToSettings(pdfSettings, userPdfSettings, 6);
        TemplateInvTable templateInvTable = new TemplateInvTable(uiSettings.getColor(), settingEntity, this, filterType);
        templateInvTable.getInvTableSettings(pdfSettings, userPdfSettings, 1);
        TemplateTandCSummery templateTandCSummery = new TemplateTandCSummery(mContext, uiSettings.getColor(), settingEntity, this, filterType);
        templateTandCSummery.getTandCSummerySettings(pdfSettings, userPdfSettings, 1);
        template.getSignatureSettings(pdfSettings, userPdfSettings, 1);
        TemplateBankingDetails templateBankingDetails = new TemplateBankingDetails(settingEntity, this, filterType);
        templateBankingDetails.getBankingDetailSettings(pdfSettings, userPdfSettings, 1);
        return pdfSettings;
    }

    /**
     * Template 7 is the only one with non-zero margins on every side (5 points each); all helpers
     * are called with variant 7.
     */
    public PdfSettings pdfSettingsTemplate7(int filterType, DeviceSettingEntity settingEntity) {
        PdfSettings pdfSettings = new PdfSettings();
        pdfSettings.docMarginTop = 5f;
        pdfSettings.docMarginBottom = 5f;
        pdfSettings.docMarginLeft = 5f;
        pdfSettings.docMarginRight = 5f;
        pdfSettings.specTemplateNo = 7;
        InvoiceThemeSettings uiSettings = new Gson().fromJson(settingEntity.getInvoiceThemeSettings(), InvoiceThemeSettings.class);
        if (uiSettings == null) {
            uiSettings = new Gson().fromJson(Utils.getDefaultDeviceSetting(mContext).getInvoiceThemeSettings(), InvoiceThemeSettings.class);
        }

        TemplateHeaderAndSignature template = new TemplateHeaderAndSignature(mContext, uiSettings.getColor(), settingEntity, this, filterType);
        template.getHeaderSettings(pdfSettings, userPdfSettings, 7);
        TemplateTitle templateTitle = new TemplateTitle(mContext, uiSettings.getColor(), settingEntity, this, filterType);
        templateTitle.getTitleSettings(pdfSettings, userPdfSettings, 7);
        TemplateBillToShipTo templateBillToShipTo = new TemplateBillToShipTo(uiSettings.getColor(), settingEntity, this, filterType);
        templateBillToShipTo.getBillToShipToSettings(pdfSettings, userPdfSettings, 7);
        TemplateInvTable templateInvTable = new TemplateInvTable(uiSettings.getColor(), settingEntity, this, filterType);
        templateInvTable.getInvTableSettings(pdfSettings, userPdfSettings, 7);
        TemplateTandCSummery templateTandCSummery = new TemplateTandCSummery(mContext, uiSettings.getColor(), settingEntity, this, filterType);
        templateTandCSummery.getTandCSummerySettings(pdfSettings, userPdfSettings, 7);
        template.getSignatureSettings(pdfSettings, userPdfSettings, 7);
        TemplateBankingDetails templateBankingDetails = new TemplateBankingDetails(settingEntity, this, filterType);
        templateBankingDetails.getBankingDetailSettings(pdfSettings, userPdfSettings, 7);
        return pdfSettings;
    }

    /**
     * Builds a blank spacer cell: it spans colSpan columns, has exactly the given height and a
     * background from bgColor. setBorder(0) removes all four borders. Example: createEmptyCell(10,
     * ColorUtils.WHITE_COLOR, 3) gives a 10-point white strip across three columns with no lines.
     */
    PdfPCell createEmptyCell(float height, int bgColor, int colSpan) {
        PdfPCell cell = new PdfPCell();
        cell.setColspan(colSpan);
        cell.setFixedHeight(height);
        cell.setBorder(0);
        cell.setBackgroundColor(ColorUtils.getAWTColour(bgColor));
        return cell;
    }

    /**
     * Slides the view left by its own width over 1000 ms; for a view 300 pixels wide the animation
     * moves it from x offset 0 to -300. Visibility is set to GONE right after the animation
     * starts, not when it ends, since no listener waits for completion.
     */
    public void slideOut(View view) {
        TranslateAnimation anim = new TranslateAnimation(0, -view.getWidth(), 0, 0);
        anim.setDuration(1000);
        view.startAnimation(anim);
        view.setVisibility(View.GONE);
    }

    /**
     * Starts the view one width to the left and slides it back to its place over 1000 ms while
     * making it VISIBLE immediately. getWidth() is 0 for a view that has not been laid out yet,
     * and then the translation covers no distance.
     */
    public void slideIn(View view) {
        TranslateAnimation anim = new TranslateAnimation(-view.getWidth(), 0, 0, 0);
        anim.setDuration(1000);
        view.startAnimation(anim);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Returns a new list each call with five entries in this order: Size, Header, Border, Column
     * and Default, each with its drawable icon and the same "Menu" tag.
     */
    public ArrayList<PdfSettingsMenu> createMenu() {
        ArrayList<PdfSettingsMenu> list = new ArrayList<>();
        list.add(new PdfSettingsMenu("Size", R.drawable.ic_font, "Menu"));
        list.add(new PdfSettingsMenu("Header", R.drawable.ic_alignment, "Menu"));
        list.add(new PdfSettingsMenu("Border", R.drawable.ic_border, "Menu"));
        list.add(new PdfSettingsMenu("Column", R.drawable.ic_column, "Menu"));
        list.add(new PdfSettingsMenu("Default", R.drawable.ic_default, "Menu"));
        return list;
    }

    /**
     * Returns a new raw ArrayList holding the twenty chooser colours resolved through
     * Utils.getColor with the given context, in the order color_chooser_1 to color_chooser_20.
     */
    public ArrayList createColorList(Context context) {
        ArrayList<Object> list = new ArrayList<>();
        list.add(Utils.getColor(context, R.color.color_chooser_1));
        list.add(Utils.getColor(context, R.color.color_chooser_2));
        list.add(Utils.getColor(context, R.color.color_chooser_3));
        list.add(Utils.getColor(context, R.color.color_chooser_4));
        list.add(Utils.getColor(context, R.color.color_chooser_5));
        list.add(Utils.getColor(context, R.color.color_chooser_6));
        list.add(Utils.getColor(context, R.color.color_chooser_7));
        list.add(Utils.getColor(context, R.color.color_chooser_8));
        list.add(Utils.getColor(context, R.color.color_chooser_9));
        list.add(Utils.getColor(context, R.color.color_chooser_10));
        list.add(Utils.getColor(context, R.color.color_chooser_11));
        list.add(Utils.getColor(context, R.color.color_chooser_12));
        list.add(Utils.getColor(context, R.color.color_chooser_13));
        list.add(Utils.getColor(context, R.color.color_chooser_14));
        list.add(Utils.getColor(context, R.color.color_chooser_15));
        list.add(Utils.getColor(context, R.color.color_chooser_16));
        list.add(Utils.getColor(context, R.color.color_chooser_17));
        list.add(Utils.getColor(context, R.color.color_chooser_18));
        list.add(Utils.getColor(context, R.color.color_chooser_19));
        list.add(Utils.getColor(context, R.color.color_chooser_20));
        return list;
    }
}
