/*
 * Stores one PdfSettings object as a JSON string under the key PdfSetting in a private
 * SharedPreferences file: setPdfSetting writes it with Gson and getPdfSetting reads it back.
 */
package com.cydanex.bookkeeping.utilities.pdf.invoiceTemplate;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class PdfSettingSharePref {
    private static final String PREF_NAME = "PdfSharePref";

    private static int PRIVATE_MODE = Context.MODE_PRIVATE;


    /**
     * Returns whatever Gson parses from the stored string. The freshly built default instance is
     * returned only when reading or parsing throws, and that exception is printed, not rethrown.
     */
    public static PdfSettings getPdfSetting(Context context) {
        PdfSettings pdfSettings = new PdfSettings();
        try {
            SharedPreferences pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);

            String settingStr = pref.getString("PdfSetting", "");
            Gson gson = new Gson();
            pdfSettings = gson.fromJson(settingStr, PdfSettings.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pdfSettings;
    }


    public static boolean setPdfSetting(Context context, PdfSettings value) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);

        try {

            Gson gson = new Gson();
            String settingStr = gson.toJson(value);

            SharedPreferences.Editor prefEditor;

            prefEditor = pref.edit();
            prefEditor.putString("PdfSetting", settingStr);
            // apply() queues the write asynchronously, so true means the JSON was built and
            // queued, not that it has reached disk.
            prefEditor.apply();
            return true;
        } catch (Exception e) {
            return false;
        }
    }


}
