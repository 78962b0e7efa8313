/*
 * Persists per-device settings in the private SharedPreferences file "DeviceSettingsPref" through
 * static setter and getter pairs that share one key constant per setting. Setters open the file,
 * put one value and call apply(), which updates the in-memory copy at once and writes to disk in
 * the background. Getters read the same key and fall back to a fixed default when it is absent.
 * The device setting, invoice theme and format-name values are stored as JSON strings and turned
 * back into objects with Gson. clearAllPreference wipes every key, after which each getter returns
 * its default again.
 */
package com.cydanex.bookkeeping.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceThemeSettings;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.google.gson.Gson;

public class DeviceSettingPreference {


    /**
     * Name of the preferences file; every method here opens this same file, so renaming it leaves
     * previously saved settings unread.
     */
    private static final String DEVICE_SETTINGS_PREF = "DeviceSettingsPref";
    /**
     * These key strings are what is actually stored on the device; changing one hides the value
     * saved under the old key from its getter, which then returns its default.
     */
    private static final String APPLIED_DEVICE_SETTING = "applied_device_setting";
    private static final String  FORMAT_NAME_SETTING= "format_name_setting";
    private static final String STOCK_ALERT_ENABLE_SETTING= "stock_alert_enable";
    private static final String NEGATIVE_ALERT_ENABLE_SETTING= "negative_stock_alert_enable";
    private static final String CURRENCY_FORMAT_SETTING = "currency_format";
    private static final String CURRENCY_SYMBOL_SETTING = "currency_symbol";
    private static final String DATE_FORMAT_SETTING = "date_format";
    private static final String INVOICE_THEME_SETTING = "invoice_theme_setting";
    private static final String FIELD_VISIBILITY = "field_visibility";
    private static final String INVENTORY_ENABLE_SETTING = "inventory_enable";
    private static final String IS_LAST_EXPENSE_ON_CREDIT = "last_expense_option";
    private static final String IS_SHOW_INVENTORY_QUANTITY_IN_WIDGET = "isShowInventoryQuantityInWidget";
    private static final int PRIVATE_MODE=0;


    /**
     * Removes every key in DeviceSettingsPref in one edit, so the next reads return the defaults
     * coded in the getters.
     */
    public static void clearAllPreference(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(DEVICE_SETTINGS_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor  = sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }

    public static void setFormatNameSetting(Context context,String stringTobeSaved){
        SharedPreferences sharedPreferences = context.getSharedPreferences(DEVICE_SETTINGS_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor  = sharedPreferences.edit();
        // Expected to hold FormatNoEntity JSON, which getFormatNameSetting parses back with Gson.
        editor.putString(FORMAT_NAME_SETTING,stringTobeSaved);
        editor.apply();
    }

    public static void setInventoryStockAlert(Context context,boolean isAlertOn){
        SharedPreferences sharedPreferences = context.getSharedPreferences(DEVICE_SETTINGS_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor  = sharedPreferences.edit();
        editor.putBoolean(STOCK_ALERT_ENABLE_SETTING,isAlertOn);
        editor.apply();
    }

    public static void setNegativeInvStockAlert(Context context,boolean isAlertOn){
        SharedPreferences sharedPreferences = context.getSharedPreferences(DEVICE_SETTINGS_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor  = sharedPreferences.edit();
        editor.putBoolean(NEGATIVE_ALERT_ENABLE_SETTING,isAlertOn);
        editor.apply();
    }

    public static void setCurrentDeviceSetting(Context context,String stringTobeSaved){
        SharedPreferences sharedPreferences = context.getSharedPreferences(DEVICE_SETTINGS_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor  = sharedPreferences.edit();
        // The stored string is parsed into DeviceSettingEntity by getCurrentDeviceSetting, which
        // has no catch, so it must be JSON that Gson can map to that class.
        editor.putString(APPLIED_DEVICE_SETTING,stringTobeSaved);
        editor.apply();
    }

    public static void setIsShowInventoryQuantityInWidget(Context context,Boolean isShowInventoryQuantityInWidget){
        SharedPreferences sharedPreferences = context.getSharedPreferences(DEVICE_SETTINGS_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor  = sharedPreferences.edit();
        // The Boolean parameter is unboxed for putBoolean, so passing null throws a
        // NullPointerException before anything is written.
        editor.putBoolean(IS_SHOW_INVENTORY_QUANTITY_IN_WIDGET,isShowInventoryQuantityInWidget);
        editor.apply();
    }

    public static void setLastExpenseOption(Context context,Boolean isShowInventoryQuantityInWidget){
        SharedPreferences sharedPreferences = context.getSharedPreferences(DEVICE_SETTINGS_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor  = sharedPreferences.edit();
        // As in setIsShowInventoryQuantityInWidget, a null Boolean fails on unboxing before the
        // write.
        editor.putBoolean(IS_LAST_EXPENSE_ON_CREDIT,isShowInventoryQuantityInWidget);
        editor.apply();
    }

    public static void setCurrencyFormat(Context context,int format){
        SharedPreferences sharedPreferences = context.getSharedPreferences(DEVICE_SETTINGS_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor  = sharedPreferences.edit();
        // Stored as a plain int; getCurrencyFormat returns 0 when nothing was saved.
        editor.putInt(CURRENCY_FORMAT_SETTING,format);
        editor.apply();
    }

    public static void setCurrencySymbol(Context context,String symbol){
        SharedPreferences sharedPreferences = context.getSharedPreferences(DEVICE_SETTINGS_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor  = sharedPreferences.edit();
        editor.putString(CURRENCY_SYMBOL_SETTING,symbol);
        editor.apply();
    }

    public static void setDateFormat(Context context,int dateformat){
        SharedPreferences sharedPreferences = context.getSharedPreferences(DEVICE_SETTINGS_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor  = sharedPreferences.edit();
        editor.putInt(DATE_FORMAT_SETTING,dateformat);
        editor.apply();
    }

    public static void setInvoiceThemeSetting(Context context,String theme){
        SharedPreferences sharedPreferences = context.getSharedPreferences(DEVICE_SETTINGS_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor  = sharedPreferences.edit();
        // Expected to be InvoiceThemeSettings JSON, since getInvoiceThemeSetting parses it with
        // Gson.
        editor.putString(INVOICE_THEME_SETTING,theme);
        editor.apply();
    }

    public static void setFieldVisibility(Context context,String fieldVisibility){
        SharedPreferences sharedPreferences = context.getSharedPreferences(DEVICE_SETTINGS_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor  = sharedPreferences.edit();
        editor.putString(FIELD_VISIBILITY,fieldVisibility);
        editor.apply();
    }

    public static void setInventoryEnable(Context context,boolean enable){
        SharedPreferences sharedPreferences = context.getSharedPreferences(DEVICE_SETTINGS_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor  = sharedPreferences.edit();
        editor.putBoolean(INVENTORY_ENABLE_SETTING,enable);
        editor.apply();
    }

    public static FormatNoEntity getFormatNameSetting(Context context){

        FormatNoEntity formatName= null;
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(DEVICE_SETTINGS_PREF, Context.MODE_PRIVATE);
            Gson gson = new Gson();
            // A missing key and an explicitly saved empty string both give "", which routes to the
            // default format below.
            String json= sharedPreferences.getString(FORMAT_NAME_SETTING,"");
            if(!TextUtils.isEmpty(json)) {
                formatName=  gson.fromJson(json, FormatNoEntity.class);
            }
            else {
                formatName = Utils.getDefaultTransactionFormatNo();
            }
        } catch (Exception e) {
            // Malformed JSON makes Gson throw; the error is reported and the default format is
            // returned, so a parse failure reaches callers as the default rather than as an
            // exception.
            e.printStackTrace();
            Utils.recordExceptionOnFirebase(e);
            formatName = Utils.getDefaultTransactionFormatNo();
        }
        return formatName;
    }

    public static boolean isInventoryStockAlert(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(DEVICE_SETTINGS_PREF, Context.MODE_PRIVATE);
        // Both stock alerts default to off (false) until a setter stores a value.
        boolean isInvStockAlert =sharedPreferences.getBoolean(STOCK_ALERT_ENABLE_SETTING,false);
        return isInvStockAlert;
    }

    public  static boolean isNegativeInvStockAlert(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(DEVICE_SETTINGS_PREF, Context.MODE_PRIVATE);
        boolean isNegInvStockAlert =sharedPreferences.getBoolean(NEGATIVE_ALERT_ENABLE_SETTING,false);
        return isNegInvStockAlert;
    }

    public static boolean getLastExpenseOption(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(DEVICE_SETTINGS_PREF, Context.MODE_PRIVATE);
        // Defaults to true when unset, unlike the stock alerts.
        boolean isShowInvQInWidget =sharedPreferences.getBoolean(IS_LAST_EXPENSE_ON_CREDIT,true);
        return isShowInvQInWidget;
    }

    public static boolean isShowInventoryQuantityInWidget(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(DEVICE_SETTINGS_PREF, Context.MODE_PRIVATE);
        boolean isShowInvQInWidget =sharedPreferences.getBoolean(IS_SHOW_INVENTORY_QUANTITY_IN_WIDGET,true);
        return isShowInvQInWidget;
    }

    public static DeviceSettingEntity getCurrentDeviceSetting(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(DEVICE_SETTINGS_PREF, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // The default argument is built and serialised on every call, even when the key exists,
        // because Java evaluates arguments before getString runs. When the key is unset, the
        // default device setting makes a round trip through JSON and back. There is no catch, so
        // stored text Gson cannot parse surfaces as an exception to the caller.
        String json= sharedPreferences.getString(APPLIED_DEVICE_SETTING,gson.toJson(Utils.getDefaultDeviceSetting(context)));
        DeviceSettingEntity currentDeviceSetting=  gson.fromJson(json, DeviceSettingEntity.class);
        return currentDeviceSetting;
    }

    public static int getCurrencyFormat(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(DEVICE_SETTINGS_PREF, Context.MODE_PRIVATE);
        // 0 is both the fallback and a value a setter may store, so a result of 0 does not show
        // whether the setting was ever saved.
        int currencyFormat= sharedPreferences.getInt(CURRENCY_FORMAT_SETTING,0);
        return currencyFormat;
    }

    public static String getCurrencySymbol(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(DEVICE_SETTINGS_PREF, Context.MODE_PRIVATE);
        // Falls back to "$" when no symbol has been saved.
        String currencySymbol= sharedPreferences.getString(CURRENCY_SYMBOL_SETTING,"$");
        return currencySymbol;
    }

    public static int getDateFormat(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(DEVICE_SETTINGS_PREF, Context.MODE_PRIVATE);
        int dateFormat= sharedPreferences.getInt(DATE_FORMAT_SETTING,0);
        return dateFormat;
    }

    public static InvoiceThemeSettings getInvoiceThemeSetting(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(DEVICE_SETTINGS_PREF, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // The fallback is a freshly constructed InvoiceThemeSettings serialised to JSON. An unset
        // key therefore yields a newly parsed object built from the defaults of new
        // InvoiceThemeSettings().
        String json= sharedPreferences.getString(INVOICE_THEME_SETTING,new Gson().toJson(new InvoiceThemeSettings()));
        InvoiceThemeSettings themeSettings=gson.fromJson(json, InvoiceThemeSettings.class);
        return themeSettings;
    }

    public static String getFieldVisibility(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(DEVICE_SETTINGS_PREF, Context.MODE_PRIVATE);
        // Returns the raw stored string, with "" as fallback; any parsing is left to callers.
        String fieldVisibility= sharedPreferences.getString(FIELD_VISIBILITY,"");
        return fieldVisibility;
    }

    public static boolean isInventoryEnable(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(DEVICE_SETTINGS_PREF, Context.MODE_PRIVATE);
        // Inventory counts as enabled until setInventoryEnable(false) has been stored.
        boolean isInventoryOn= sharedPreferences.getBoolean(INVENTORY_ENABLE_SETTING,true);
        return isInventoryOn;
    }

}
