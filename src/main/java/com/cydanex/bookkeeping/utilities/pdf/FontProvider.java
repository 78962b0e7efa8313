/*
 * Picks and loads the iText BaseFont for PDF text, choosing between a caller-named font under the
 * fonts/ folder and the Arial Unicode file on external storage. A caller can first run
 * isUnicodePresent on an invoice, which serialises its parts with Gson and scans every character
 * through checkUnicodeRange. The resulting flag then goes to getBaseFont, where isAluminiFont
 * makes the choice. Failures are printed rather than thrown, so callers get null back instead of
 * an exception.
 */
package com.cydanex.bookkeeping.utilities.pdf;

import android.content.Context;
import android.os.Environment;

import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.BaseFont;
import com.cydanex.bookkeeping.pdftempletes.invoice.InvoiceObject;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

public class FontProvider {

    /**
     * Evaluated once at class load. The Arial Unicode file is read from this folder, not from the
     * bundled fonts/ path.
     */
    public static final String FONT_PATH = Environment.getExternalStorageDirectory() + "/temp_invoicePDF/";
    public static final String ASSET_FOLDER_FONT_PATH = "fonts/";
    public static final String FILE_TTF_SIMPO = "simpo.ttf";
    public static final String FILE_TTF_SIMPO_BOLD = "simpbdo.ttf";
    public static final String FILE_TTF_CORDIA = "cordia.ttf";
    public static final String FILE_TTF_CORDIA_BOLD = "cordiab.ttf";
    public static final String FILE_TTF_CORDIAU_BOLD = "cordiaub.ttf";
    public static final String FILE_TTF_LATO_REG = "Lato-Reg.ttf";
    public static final String FILE_TTF_HELVETICA_NEUE = "Helvetica Neue CE 35.ttf";
    public static final String FILE_TTF_AHRONBD = "ahronbd.ttf";
    public static final String FILE_TTF_ROBOTO_REGULAR = "Roboto-Regular.ttf";
    public static final String FILE_TTF_ROBOTO_LIGHT = "Roboto-Light.ttf";
    public static final String FILE_TTF_ROBOTO_ITELIC = "Roboto-CondensedItalic.ttf";
    public static final String FILE_TTF_ROBOTO_BOLD = "Roboto-Bold.ttf";
    public static final String FILE_TTF_ROBOTO_MEDIUM = "Roboto-Medium.ttf";
    public static final String FILE_TTF_OPEN_SANS_REGULAR = "OpenSans-Regular_0.ttf";
    public static final String FILE_TTF_OPEN_SANS_BOLD = "OpenSans-Bold_0.ttf";
    /**
     * These two repeat the values of FILE_TTF_OPEN_SANS_REGULAR and FILE_TTF_OPEN_SANS_BOLD, so
     * either name loads the same file.
     */
    public static final String FILE_TTF_OPENSANS_REGULER = "OpenSans-Regular_0.ttf";
    public static final String FILE_TTF_OPENSANS_BOLD = "OpenSans-Bold_0.ttf";
    public static final String FILE_TTF_LIBERATIONSANS_REGULER = "LiberationSans-Regular.ttf";
    public static final String FILE_TTF_LIBERATIONSANS_BOLD = "LiberationSans-Bold.ttf";
    public static final String FILE_TTF_NOTO_SANS_BOLD = "NotoSans-Bold.ttf";
    public static final String FILE_TTF_NOTO_SANS_ITELIC = "NotoSans-Italic.ttf";
    public static final String FILE_TTF_ARIALUNI = "arialuni.TTF";
    public static final String FILE_TTF_UPCFB = "UPCFB.ttf";
    public static final String FILE_TTF_UPCFL = "UPCFL.ttf";
    private Context context;

    public FontProvider(Context context) {
        this.context = context;
    }

    /**
     * Returns null in two cases: Arial Unicode is chosen but the file is absent from FONT_PATH, or
     * createFont throws. fontName is ignored whenever the Arial Unicode branch is taken.
     */
    public static BaseFont getBaseFont(String fontName, int unicodeFlag, int langCode) {
        BaseFont bf = null;
        try {
            if (isAluminiFont(unicodeFlag, langCode)) {
                File fontFile = new File(FONT_PATH + FILE_TTF_ARIALUNI);
                if (fontFile.exists()) {
                    // IDENTITY_H with embedding on writes the glyphs into the PDF, so characters
                    // outside single-byte encodings still render.
                    bf = BaseFont.createFont(FONT_PATH + FILE_TTF_ARIALUNI, BaseFont.IDENTITY_H, true);
                }

            } else {
                bf = BaseFont.createFont(ASSET_FOLDER_FONT_PATH + fontName, BaseFont.IDENTITY_H, true);
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bf;
    }

    // Text outside the supported blocks, or one of these codes, needs the Arial Unicode font.
    public static boolean isAluminiFont(int unicodeFlag, int langCode) {
        return unicodeFlag == 2 || langCode == 10 || langCode == 12 || langCode == 11 || langCode == 16 || langCode == 15 || langCode == 17;
    }

    public static int isUnicodePresent(InvoiceObject invoiceObject) {

        // Gson writes a null part as the text null, which is plain Latin and so never changes the
        // result.
        Gson gson = new Gson();
        String companyJson = gson.toJson(invoiceObject.getCompany());
        String clientJson = gson.toJson(invoiceObject.getClientEntity());
        String productJson = gson.toJson(invoiceObject.getProductEntityList());
        String address = gson.toJson(invoiceObject.getShippingAddress());

        String mainJsonData = companyJson + clientJson;
        mainJsonData += productJson;
        mainJsonData += address;


        // Removing JSON punctuation leaves the field names and values to be scanned. Example: a
        // client name Café keeps é (Latin-1 Supplement) and yields 1, while a name in Japanese
        // script yields 2.
        mainJsonData = mainJsonData.replace("{", "");
        mainJsonData = mainJsonData.replace("}", "");
        mainJsonData = mainJsonData.replace(":", "");
        mainJsonData = mainJsonData.replace(",", "");
        mainJsonData = mainJsonData.replace("[", "");
        mainJsonData = mainJsonData.replace("]", "");
        mainJsonData = mainJsonData.replaceAll("\"", "");

        return checkUnicodeRange(mainJsonData);//1: only supported blocks, 2: other characters present

    }

    /**
     * Tests each UTF-16 char, not each code point, so a character outside the Basic Multilingual
     * Plane shows up as surrogate halves, which are in no listed block and give 2. An empty string
     * skips the loop and gives 1.
     */
    public static int checkUnicodeRange(String jsonString) {

        for (int i = 0; i < jsonString.length(); i++) {
            if (Character.UnicodeBlock.of(jsonString.charAt(i)) == Character.UnicodeBlock.BASIC_LATIN
                    || Character.UnicodeBlock.of(jsonString.charAt(i)) == Character.UnicodeBlock.LATIN_1_SUPPLEMENT
                    || Character.UnicodeBlock.of(jsonString.charAt(i)) == Character.UnicodeBlock.LATIN_EXTENDED_A
                    || Character.UnicodeBlock.of(jsonString.charAt(i)) == Character.UnicodeBlock.LATIN_EXTENDED_B
                    || Character.UnicodeBlock.of(jsonString.charAt(i)) == Character.UnicodeBlock.IPA_EXTENSIONS
                    || Character.UnicodeBlock.of(jsonString.charAt(i)) == Character.UnicodeBlock.LATIN_EXTENDED_ADDITIONAL
                    || Character.UnicodeBlock.of(jsonString.charAt(i)) == Character.UnicodeBlock.CYRILLIC
                    || Character.UnicodeBlock.of(jsonString.charAt(i)) == Character.UnicodeBlock.CURRENCY_SYMBOLS) {
                // Do Nothing
            } else {
                // Stops at the first char outside the eight listed blocks, so later text is not
                // examined.
                return 2;
            }
        }
        return 1;
    }
}
