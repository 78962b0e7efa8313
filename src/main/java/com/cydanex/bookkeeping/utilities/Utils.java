/*
 * Most helpers are independent and stateless, but three pieces of static state tie them together.
 * keep() stores the application context from any call that passes a context, so that members with
 * no context parameter can still read preferences. getCurrentDeviceSetting caches the applied
 * device setting, and a listener on its preference file clears that cache. Number output runs from
 * getDecimalPlaces through round to formatNumber, and typed numbers come back through
 * convertStringToDouble. The licence checks build on getMaxDateToAllowCreation: purchaseStatus and
 * the trial test use it, and setUsageValidityFlag stores a flag and then recomputes the access
 * flag from the stored purchase status.
 */
package com.cydanex.bookkeeping.utilities;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.room.RoomDatabase;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ForegroundInfo;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceThemeSettings;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentClientEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.dialog.MessageDlgFrag;
import com.cydanex.bookkeeping.models.AccountTypeEntity;
import com.cydanex.bookkeeping.models.FilterTypeModel;
import com.cydanex.bookkeeping.models.GlobalFilterSettingsModel;
import com.cydanex.bookkeeping.models.ListItemCustomFieldModel;
import com.cydanex.bookkeeping.syncManagement.SyncWorkManager;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.thoroughSyncing.ThoroughSyncingWorkManager;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CountryCurrencyEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CountryCurrencySettingEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.ScanOptions;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Static helpers shared by every screen: null and list checks, rounding and number formatting by
 * the device setting, input validation, unique keys, toasts and keyboard, device and app facts,
 * logging, sync start, and the licence decisions (trial, purchase, expiry) read from the stored
 * preferences.
 */
public class Utils {

    /**
     * The default log tag for printLogVerbose when the caller passes none, and the tag of every
     * exception log here.
     */
    public static final String TAG = "Utils";

    /**
     * The application context, kept from the first call that passes a context. Static members with
     * no context parameter (rounding by the device setting, system account keys) read through it.
     */
    public static Context mContext;

    // Round-off types passed by callers: rate, amount, quantity, percentage (Constance.TYPE_*).
    private static final int TYPE_RATE = 10;
    /**
     * Any type outside 10 to 13 is not a round-off kind: getDecimalPlaces takes it as the place
     * count itself, kept between 0 and 10.
     */
    private static final int TYPE_AMOUNT = 11;
    private static final int TYPE_QUANTITY = 12;
    private static final int TYPE_PERCENT = 13;

    // Number formats of NumberFormatSettingDialog: 0 1,234,567.89  1 12,34,567.89
    // 2 1.234.567,89  3 12.34.567,89  4 1 234 567,89
    private static final int FORMAT_COMMAS_THREE = 0;
    private static final int FORMAT_COMMAS_TWO = 1;
    /**
     * Formats 2, 3 and 4 write a comma before the decimals; formats 1 and 3 group in twos after
     * the last three digits.
     */
    private static final int FORMAT_DOT_THREE = 2;
    private static final int FORMAT_DOT_TWO = 3;
    private static final int FORMAT_SPACE_THREE = 4;

    // Purchase status values written by the access-token call: 1 active, 2 cancelled but valid
    // until purchase_expire_time, 3 no purchase (trial), 4 other.
    private static final int PURCHASE_ACTIVE = 1;
    private static final int PURCHASE_CANCELLED_VALID = 2;
    /**
     * This is also the value read when no purchase_status has been stored, so a fresh install is
     * treated as being on trial.
     */
    private static final int PURCHASE_NONE = 3;
    /**
     * The trial length the app records for every install (TrialPeriodIntentService writes
     * trialPeriodDays 30); it counts from the first use when the server has given no expiry.
     */
    public static final int TRIAL_PERIOD_DAYS = 30;
    /**
     * The trial clock's preference file: MinDate, the first use, and MaxDate, the latest known
     * time, read by getMaxDateToAllowCreation and getKeyMaxDate.
     */
    private static final String IN_APP_PREF = "InAppSettingSharePref";

    private static final long CLICK_INTERVAL_MS = 1000;
    /**
     * Views are weak keys, so the entry of a discarded view can be collected without anyone
     * removing it; every access synchronizes on this map.
     */
    private static final Map<View, Long> lastClickTimes = new java.util.WeakHashMap<>();

    /**
     * The cached result of getCurrentDeviceSetting; null means read it again on the next use. It
     * is cleared by keep on a new context, by the preference listener on any change, and by logout
     * and reset.
     */
    private static DeviceSettingEntity currentDeviceSetting;
    /**
     * Kept in a static field so the listener stays strongly reachable, because SharedPreferences
     * holds registered listeners only weakly.
     */
    private static SharedPreferences.OnSharedPreferenceChangeListener deviceSettingListener;

    /**
     * Stores the application context, or the context itself when it has none. A new context also
     * drops the cache and the listener, so the next read registers on the new preferences. It
     * returns the context passed in, not the application one, so callers can still test for an
     * Activity; only a null argument returns the stored context.
     */
    private static Context keep(Context context) {
        if (context != null) {
            Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            if (application != mContext) {
                mContext = application;
                currentDeviceSetting = null;
                deviceSettingListener = null;
            }
        }
        return context != null ? context : mContext;
    }

    // ── Null and list checks ───────────────────────────────────────────────

    public static boolean isObjNotNull(Object object) {
        return object != null;
    }

    /**
     * Blank text and the word "null" in any case also count as absent, so "  " and "NULL" both
     * give false.
     */
    public static boolean isStringNotNull(String value) {
        return value != null && !value.trim().isEmpty() && !value.equalsIgnoreCase("null");
    }

    public static boolean isListNotNull(List<?> list) {
        return list != null && !list.isEmpty();
    }

    public static boolean isHashMapNotNull(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }

    public static void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    // ── Device setting ─────────────────────────────────────────────────────

    /**
     * The device setting kept as JSON in the app setting row; null when there is no row or no
     * setting in it.
     */
    public static DeviceSettingEntity getDeviceSetting(AppSettingEntity appSettingEntity) {
        if (appSettingEntity == null || !isStringNotNull(appSettingEntity.getDeviceSettings())) {
            return null;
        }
        try {
            // Passed through the overload below, so an older stored JSON gets its missing parts
            // filled. Malformed JSON is recorded and gives null, the same as a missing row.
            return getDeviceSetting(new Gson().fromJson(appSettingEntity.getDeviceSettings(), DeviceSettingEntity.class));
        } catch (Exception e) {
            recordExceptionOnFirebase(e);
            return null;
        }
    }

    /**
     * Fills the JSON-held parts that an older stored setting lacks (features, dashboard widgets,
     * transaction numbering), so readers always find them.
     */
    public static DeviceSettingEntity getDeviceSetting(DeviceSettingEntity deviceSetting) {
        if (deviceSetting == null) {
            return null;
        }
        // The object passed in is changed in place and returned, so the caller's reference sees
        // the filled fields too. The feature setting needs no filling here: getFeatureSetting
        // starts from the default list and lays the stored one over it.
        if (!isStringNotNull(deviceSetting.getDashboardWidgetSetting())) {
            deviceSetting.setDashboardWidgetSetting(new Gson().toJson(getDashboardWidgetList()));
        }
        if (!isStringNotNull(deviceSetting.getFormatNameSettings())) {
            deviceSetting.setFormatNameSettings(new Gson().toJson(getDefaultTransactionFormatNo()));
        }
        if (!isStringNotNull(deviceSetting.getCurrencySymbol())) {
            deviceSetting.setCurrencySymbol(getLocaleCurrencySymbol());
        }
        return deviceSetting;
    }

    public static DeviceSettingEntity getDefaultDeviceSetting(Context context) {
        keep(context);
        DeviceSettingEntity deviceSetting = new DeviceSettingEntity();
        deviceSetting.setCurrencySymbol(getLocaleCurrencySymbol());
        deviceSetting.setCurrencyFormat(FORMAT_COMMAS_THREE);
        // Date format flag 0, the same default that getDateText uses when it has no setting.
        deviceSetting.setDateFormat(0);
        deviceSetting.setInventoryEnable(true);
        deviceSetting.setSelectedLanguageCode(Constance.VALUE_ENGLISH_CODE);
        // Stored as the JSON of the country set-up, as the settings screens store and the invoices read it.
        CountryCurrencySettingEntity country = new CountryCurrencySettingEntity();
        // The country name is written in English whatever the interface language, so the locale
        // en_IN gives "India".
        country.setCountryName(Locale.getDefault().getDisplayCountry(Locale.ENGLISH));
        country.setTextSymbol(getLocaleCurrencySymbol());
        try {
            // Currency.getInstance throws IllegalArgumentException for a locale with no country,
            // such as plain "en"; the currency code is then left empty.
            country.setCurrencyCode(Currency.getInstance(Locale.getDefault()).getCurrencyCode());
        } catch (Exception e) {
            country.setCurrencyCode("");
        }
        // The locale's entry in the settings' country list, with its symbol as the chosen text (flag 1), so
        // that the settings screens show and keep it; else Custom (id 0) with the symbol as typed (flag 2).
        country.setTextSymbolFlag(2);
        // Both fields must match, and the Custom entry (id 0) is skipped. getCurrencyName is
        // compared with the ISO code and getCurrencyCode with the symbol. The first match wins;
        // with none, the flag stays 2 and the id keeps its default.
        for (CountryCurrencyEntity entry : CountryCurrencyList.getAlstCurrencyList()) {
            if (entry.getId() != 0 && entry.getCurrencyName().equals(country.getCurrencyCode())
                    && entry.getCurrencyCode().equals(country.getTextSymbol())) {
                country.setId(entry.getId());
                country.setTextSymbolFlag(1);
                break;
            }
        }
        deviceSetting.setCountry(new Gson().toJson(country));
        deviceSetting.setFeatureSetting(new Gson().toJson(getFeatureList()));
        deviceSetting.setDashboardWidgetSetting(new Gson().toJson(getDashboardWidgetList()));
        deviceSetting.setFormatNameSettings(new Gson().toJson(getDefaultTransactionFormatNo()));
        deviceSetting.setInvoiceThemeSettings(new Gson().toJson(new InvoiceThemeSettings()));
        // Today, stored as the settings screen stores a picked start date: the day's midnight as a UTC date
        // (DateUtil.convertDateToLongUTCDate), which getBookKeepingStartInDate reads back as that day.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        deviceSetting.setBookKeepingStartDate(DateUtil.convertDateToLongUTCDate(today.getTime()));
        return deviceSetting;
    }

    private static String getLocaleCurrencySymbol() {
        try {
            // The symbol is taken in the default locale; a locale with no country makes
            // getInstance throw, and "$" is used instead.
            return Currency.getInstance(Locale.getDefault()).getSymbol();
        } catch (Exception e) {
            return "$";
        }
    }

    public static InvoiceThemeSettings getDefaultThemeSetting(Context context) {
        keep(context);
        return new InvoiceThemeSettings();
    }

    /**
     * The setting that the application last applied (DeviceSettingPreference), read once and
     * then kept until that preference changes.
     */
    private static synchronized DeviceSettingEntity getCurrentDeviceSetting() {
        // Synchronized so that two threads rounding at once read the preference and register the
        // listener only once. The listener clears the cache on any key change in
        // DeviceSettingsPref, and the next call then reads it again. Until some call has passed a
        // context, mContext is null, the result stays null and callers fall back to their
        // defaults.
        if (currentDeviceSetting == null && mContext != null) {
            try {
                if (deviceSettingListener == null) {
                    deviceSettingListener = (preferences, key) -> currentDeviceSetting = null;
                    mContext.getSharedPreferences("DeviceSettingsPref", Context.MODE_PRIVATE)
                            .registerOnSharedPreferenceChangeListener(deviceSettingListener);
                }
                // A null result is not cached as such: currentDeviceSetting stays null, so every
                // later call reads the preference again until a setting exists.
                currentDeviceSetting = DeviceSettingPreference.getCurrentDeviceSetting(mContext);
            } catch (Exception e) {
                recordExceptionOnFirebase(e);
            }
        }
        return currentDeviceSetting;
    }

    /**
     * Decimal places for a round-off type: 10 rate, 11 amount, 12 quantity, 13 percentage, each
     * from the device setting (2 when there is none); any other type is the number of places.
     */
    private static int getDecimalPlaces(int type) {
        // For a plain place count, type 4 gives 4 places, type 15 is capped at 10 and a negative
        // type gives 0.
        DeviceSettingEntity setting = getCurrentDeviceSetting();
        switch (type) {
            case TYPE_RATE:
                return setting != null ? setting.getRateRoundOff() : 2;
            case TYPE_AMOUNT:
                return setting != null ? setting.getAmountRoundOff() : 2;
            case TYPE_QUANTITY:
                return setting != null ? setting.getQuantityRoundOff() : 2;
            case TYPE_PERCENT:
                return setting != null ? setting.getPercentRoundOff() : 2;
            default:
                return Math.max(0, Math.min(type, 10));
        }
    }

    // ── Rounding ───────────────────────────────────────────────────────────

    public static double roundOffByType(double value, int type) {
        // With a percentage round-off of 1, roundOffByType(3.14159, 13) gives 3.1.
        return round(value, getDecimalPlaces(type));
    }

    /**
     * Half-up rounding on the decimal text of the value, so 2.675 becomes 2.68, not 2.67.
     */
    public static double round(double value, int places) {
        // NaN and the infinities become 0, because BigDecimal.valueOf cannot represent them and
        // would throw NumberFormatException.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return 0;
        }
        // Negative places are raised to 0; a negative scale would otherwise round to tens or
        // hundreds.
        if (places < 0) {
            places = 0;
        }
        // BigDecimal.valueOf goes through Double.toString, the shortest text that reads back as
        // the same double, so 2.675 is seen as exactly 2.675. HALF_UP rounds negative values away
        // from zero, so -2.675 gives -2.68.
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }

    public static double getRoundedDecimalValue(double value, int places) {
        return round(value, places);
    }

    public static Double getAmountWithDefaultFormat(double value) {
        // The place count comes from Constance, not from the device setting, so this result does
        // not follow the user's round-off choice.
        return round(value, Constance.ROUND_OFF_TWO_PLACE);
    }

    // ── Number formatting ──────────────────────────────────────────────────

    public static String getdecimalSeparator(int currencyFormat) {
        // Formats 2, 3 and 4 use a comma for decimals; formats 0 and 1, and any unknown format,
        // use a dot.
        return (currencyFormat == FORMAT_DOT_THREE || currencyFormat == FORMAT_DOT_TWO
                || currencyFormat == FORMAT_SPACE_THREE) ? "," : ".";
    }

    private static char getGroupingSeparator(int currencyFormat) {
        switch (currencyFormat) {
            case FORMAT_DOT_THREE:
            case FORMAT_DOT_TWO:
                return '.';
            case FORMAT_SPACE_THREE:
                return ' ';
            default:
                // Unknown formats group with a comma, the same as format 0.
                return ',';
        }
    }

    /**
     * Writes the value with the format's separators: groups of three, or (formats 1 and 3) the
     * last three digits and then groups of two, as in 12,34,567.89.
     */
    private static String formatNumber(int currencyFormat, double value, int places, boolean grouping) {
        // The value is rounded once to decide the sign and again on its absolute value to fix the
        // scale. -0.004 at 2 places rounds to 0.0, which is not below zero, so "0.00" comes out
        // without a minus.
        double rounded = round(value, places);
        // setScale pads the fraction, so 5 at 2 places is "5.00". toPlainString avoids exponent
        // form: 1.0E7 comes out as "10000000.00".
        BigDecimal decimal = BigDecimal.valueOf(Math.abs(rounded)).setScale(places, RoundingMode.HALF_UP);
        String plain = decimal.toPlainString();
        String integerPart = plain;
        String fraction = "";
        int dot = plain.indexOf('.');
        if (dot >= 0) {
            integerPart = plain.substring(0, dot);
            fraction = plain.substring(dot + 1);
        }
        if (grouping) {
            char separator = getGroupingSeparator(currencyFormat);
            boolean twoDigitGroups = currencyFormat == FORMAT_COMMAS_TWO || currencyFormat == FORMAT_DOT_TWO;
            StringBuilder grouped = new StringBuilder();
            int length = integerPart.length();
            for (int i = 0; i < length; i++) {
                grouped.append(integerPart.charAt(i));
                int remaining = length - i - 1;
                if (remaining > 0) {
                    // remaining is the count of digits to the right of the current one. For
                    // "1234567" in two-digit grouping, separators fall where remaining is 5 and 3,
                    // giving 12,34,567; in groups of three they fall where it is 6 and 3, giving
                    // 1,234,567.
                    boolean boundary = twoDigitGroups
                            ? (remaining == 3 || (remaining > 3 && (remaining - 3) % 2 == 0))
                            : remaining % 3 == 0;
                    if (boundary) {
                        grouped.append(separator);
                    }
                }
            }
            integerPart = grouped.toString();
        }
        String sign = rounded < 0 ? "-" : "";
        // At 0 places there is no fraction and no decimal separator. 1234.5 at 2 places in format
        // 2 gives "1.234,50".
        return fraction.isEmpty() ? sign + integerPart : sign + integerPart + getdecimalSeparator(currencyFormat) + fraction;
    }

    public static String convertDoubleToStringNoCurrency(int currencyFormat, double value, int type) {
        // The sign goes in front of the grouped number: -1234.5 as an amount, with 2 places in
        // format 0, gives "-1,234.50".
        return formatNumber(currencyFormat, value, getDecimalPlaces(type), true);
    }

    /**
     * The symbol goes before the number and the sign before the symbol: -$1,234.50. A rate is
     * written with the rate places, anything else with the amount places.
     */
    public static String convertDoubleToStringWithCurrency(String currencySymbol, int currencyFormat, double value, boolean isRate) {
        // The number is formatted from the absolute value, so the minus is added once, in front of
        // the symbol. The sign test rounds at the same places, so -0.001 at 2 places shows no
        // minus.
        String number = formatNumber(currencyFormat, Math.abs(value), getDecimalPlaces(isRate ? TYPE_RATE : TYPE_AMOUNT), true);
        String symbol = currencySymbol != null ? currencySymbol : "";
        return (round(value, getDecimalPlaces(isRate ? TYPE_RATE : TYPE_AMOUNT)) < 0 ? "-" : "") + symbol + number;
    }

    public static String convertDoubleToStringDashboard(String currencySymbol, int currencyFormat, double value) {
        DeviceSettingEntity setting = getCurrentDeviceSetting();
        // Dashboard figures use their own round-off and fall back to 0 places, whole numbers, when
        // no device setting is cached, not to the 2 places used elsewhere.
        int places = setting != null ? setting.getDashBoardRoundOff() : 0;
        String number = formatNumber(currencyFormat, Math.abs(value), places, true);
        return (round(value, places) < 0 ? "-" : "") + (currencySymbol != null ? currencySymbol : "") + number;
    }

    /**
     * The text an edit field starts with: no grouping, the format's decimal separator, trailing
     * zeros dropped, so that convertStringToDouble reads it back.
     */
    public static String convertDoubleToStringEdit(int currencyFormat, double value, int type) {
        // With format 2 and 2 amount places, 1234.50 rounds to 1234.5, strips to "1234.5" and
        // becomes "1234,5". stripTrailingZeros turns 100 into 1E+2, which toPlainString writes
        // back as "100".
        String text = BigDecimal.valueOf(round(value, getDecimalPlaces(type))).stripTrailingZeros().toPlainString();
        if (text.equals("-0")) {
            text = "0";
        }
        return text.replace(".", getdecimalSeparator(currencyFormat));
    }

    public static String convertDoubleToStringNoCurrencyNoDecimal(int currencyFormat, double value) {
        // It uses the quantity places from the device setting, so decimals appear whenever that
        // setting allows them.
        return convertDoubleToStringEdit(currencyFormat, value, TYPE_QUANTITY);
    }

    /**
     * Reads a number typed or shown in the given format: drops the currency symbol and the
     * grouping separators and takes the format's decimal separator. Empty text is 0; other text
     * that is no number throws NumberFormatException.
     */
    public static double convertStringToDouble(int currencyFormat, String text, int type) {
        if (text == null) {
            return 0;
        }
        String decimalSeparator = getdecimalSeparator(currencyFormat);
        String grouping = String.valueOf(getGroupingSeparator(currencyFormat));
        // The grouping separator goes first: in format 2, "1.234,50" becomes "1234,50", and the
        // comma then turns into a dot, giving 1234.50. In format 0 any comma counts as grouping
        // and is dropped. No-break spaces are removed too.
        String cleaned = text.trim().replace(grouping, "").replace("\u00A0", "");
        if (decimalSeparator.equals(",")) {
            cleaned = cleaned.replace(",", ".");
        } else {
            cleaned = cleaned.replace(",", "");
        }
        // Everything but digits, dots and minus signs is then removed, which takes out any
        // currency symbol: "$1,234.50" in format 0 reads as 1234.5. Text such as "1.2.3" still
        // reaches parseDouble, which throws.
        cleaned = cleaned.replaceAll("[^0-9.\\-]", "");
        // Text with nothing numeric left in it counts as 0 instead of throwing.
        if (cleaned.isEmpty() || cleaned.equals(".") || cleaned.equals("-") || cleaned.equals("-.")) {
            return 0;
        }
        // Rounded to the places of the type, so the value matches what the field would show.
        return roundOffByType(Double.parseDouble(cleaned), type);
    }

    // ── Input validation ──────────────────────────────────────────────────

    /**
     * Null when the typed text is a valid number (digits and at most one decimal separator, no
     * more decimals than the amount setting allows); otherwise the text to put back, which is the
     * previous text.
     */
    public static String getValidArgumentsToEnter(String text, String previousText, String decimalSeparator) {
        // Uses the amount places from the device setting; passing -1 as the maximum switches the
        // upper-limit test off.
        return validNumber(text, previousText, decimalSeparator, getDecimalPlaces(TYPE_AMOUNT), -1);
    }

    /**
     * As getValidArgumentsToEnter, for a percentage: the value may not pass 100.
     */
    public static String getValidPercentageArgumentsToEnter(String text, String previousText, String decimalSeparator, int currencyFormat) {
        // With 2 percentage places, "12.345" is refused for its third decimal and "150" for
        // passing 100, while "100.00" is accepted.
        String invalid = validNumber(text, previousText, decimalSeparator, getDecimalPlaces(TYPE_PERCENT), 100);
        if (invalid != null) {
            return invalid;
        }
        return null;
    }

    private static String validNumber(String text, String previousText, String decimalSeparator, int places, double max) {
        // Null means accept; any other result is the text the field should show instead. Empty or
        // null input is accepted.
        if (text == null || text.isEmpty()) {
            return null;
        }
        String separator = isStringNotNull(decimalSeparator) ? decimalSeparator : ".";
        String fallback = previousText != null ? previousText : "";
        int separatorCount = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Each character of the separator string counts as a separator, so a separator of more
            // than one character accepts any of its characters.
            if (separator.indexOf(c) >= 0) {
                separatorCount++;
            } else if (!Character.isDigit(c)) {
                // For a character that is neither a digit nor a separator, the previous text goes
                // back. If the previous text is this same text, empty text is returned, so an
                // invalid text is not put back onto itself.
                return fallback.equals(text) ? "" : fallback;
            }
        }
        // Two separators, as in "1.2.", bring back the previous text.
        if (separatorCount > 1) {
            return fallback;
        }
        int at = text.indexOf(separator);
        // Counts the digits after the separator: "3.456" with 2 places has 3 and is refused; "3."
        // with 0 places has none and passes.
        if (at >= 0 && text.length() - at - 1 > Math.max(places, 0)) {
            return fallback;
        }
        // A maximum of -1 skips this test. A lone separator is not parsed, since "." would make
        // parseDouble throw, so it passes.
        if (max > 0) {
            String number = text.replace(separator, ".");
            if (!number.equals(".") && Double.parseDouble(number) > max) {
                return fallback;
            }
        }
        return null;
    }

    /**
     * The characters a quantity or amount field accepts: digits and the decimal separator of the
     * device setting.
     */
    public static String getValidNumbersDigitsForQtyAmount(DeviceSettingEntity deviceSetting) {
        // With no setting, the dot is used, as in format 0.
        String separator = deviceSetting != null ? getdecimalSeparator(deviceSetting.getCurrencyFormat()) : ".";
        return "0123456789" + separator;
    }

    public static String getValidNumberDigitsForQtyAmountWithoutDecimal() {
        return "0123456789";
    }

    // ── Text ───────────────────────────────────────────────────────────────

    /**
     * Bold and coloured marks every place where the query occurs in the text, ignoring case.
     */
    public static CharSequence highlightText(String query, String text) {
        if (text == null) {
            return "";
        }
        if (!isStringNotNull(query)) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        // Both strings are lowered with the default locale so matching ignores case, and the spans
        // go at the same offsets in the original text.
        String lowerText = text.toLowerCase(Locale.getDefault());
        String lowerQuery = query.toLowerCase(Locale.getDefault());
        int start = lowerText.indexOf(lowerQuery);
        while (start >= 0) {
            int end = start + lowerQuery.length();
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.rgb(0x19, 0x76, 0xD2)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes at the end of each match, so matches never overlap: query "aa" in
            // "aaa" marks only the first two letters.
            start = lowerText.indexOf(lowerQuery, end);
        }
        return spannable;
    }

    /**
     * "quantity unit", the unit written smaller.
     */
    public static SpannableString applySpanToText(String quantity, String unit) {
        String value = quantity != null ? quantity : "";
        String suffix = isStringNotNull(unit) ? " " + unit : "";
        // ("5", "kg") gives "5 kg" with " kg" at 80% size; with no unit the quantity comes back
        // alone and unstyled.
        SpannableString spannable = new SpannableString(value + suffix);
        if (!suffix.isEmpty()) {
            spannable.setSpan(new RelativeSizeSpan(0.8f), value.length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public static CharSequence getStringWithBullet(Context context, int colorId, String text) {
        SpannableString spannable = new SpannableString(text != null ? text : "");
        // A bullet with a 20 px gap before the text, in the given colour resource; the span covers
        // the whole text.
        spannable.setSpan(new BulletSpan(20, getColor(context, colorId)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static String removeNewLineCharFromEnd(String text) {
        if (text == null) {
            return null;
        }
        String result = text;
        // Every trailing \n and \r is stripped, so "a\r\n\n" becomes "a"; line breaks inside the
        // text stay.
        while (result.endsWith("\n") || result.endsWith("\r")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    public static String removeSpecialCharacter(String text) {
        // Only ASCII letters and digits remain: "INV-0041 é" gives "INV0041", and null gives empty
        // text.
        return text == null ? "" : text.replaceAll("[^A-Za-z0-9]", "");
    }

    /**
     * The digits at the end of a transaction number: "INV-0041" gives 0041, text without them an
     * empty builder.
     */
    public static StringBuilder getNumber(String text) {
        StringBuilder digits = new StringBuilder();
        if (text == null) {
            return digits;
        }
        int end = text.length();
        int start = end;
        // Walks left from the end while the characters are digits, so "A12B34" gives 34 and "INV-"
        // an empty builder. Leading zeros are kept.
        while (start > 0 && Character.isDigit(text.charAt(start - 1))) {
            start--;
        }
        return digits.append(text, start, end);
    }

    /**
     * The prefix of a transaction number, without its number: "INV-0041" gives "INV-".
     */
    public static String getFormatPattern(String text) {
        if (text == null) {
            return "";
        }
        // Cuts the trailing digits off, so a number made only of digits, such as "0041", gives an
        // empty prefix, and text with no trailing digits comes back whole.
        return text.substring(0, text.length() - getNumber(text).length());
    }

    public static FormatNoEntity getDefaultTransactionFormatNo() {
        // Every document series starts at 1.
        FormatNoEntity formatNo = new FormatNoEntity();
        formatNo.setDepreciationFormatNo(1);
        formatNo.setEstimateFormatNo(1);
        formatNo.setExpenseFormatNo(1);
        formatNo.setInputCreditPurchaseFormatNo(1);
        formatNo.setInterestOnLoanFormatNo(1);
        formatNo.setJournalFormatNo(1);
        formatNo.setLoanLiabilityFormatNo(1);
        formatNo.setOtherIncomeFormatNo(1);
        formatNo.setOwnerAddMoneyFormatNo(1);
        formatNo.setOwnerWithdrawMoneyFormatNo(1);
        formatNo.setPaymentGivenFormatNo(1);
        formatNo.setPaymentReceiveFormatNo(1);
        formatNo.setPurchaseFormatNo(1);
        formatNo.setPurchaseOrderFormatNo(1);
        formatNo.setSaleFormatNo(1);
        formatNo.setSaleOrderFormatNo(1);
        formatNo.setTransferFormatNo(1);
        return formatNo;
    }

    public static String getDateText(DeviceSettingEntity deviceSetting, Date date) {
        if (date == null) {
            return "";
        }
        // Flag 0 when there is no setting, the same default that getDefaultDeviceSetting stores.
        int dateFormat = deviceSetting != null ? deviceSetting.getDateFormat() : 0;
        return DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(dateFormat), date);
    }

    /**
     * Today, kept inside the books: not before the book-keeping start and not after the end of the
     * financial year.
     */
    public static Date getValidatedDate(DeviceSettingEntity deviceSetting) {
        long now = System.currentTimeMillis();
        if (deviceSetting != null) {
            // The financial-year end is applied first and the start after it, so if the stored
            // start is later than the year end, the start date is returned. A date of 0 means not
            // set and is ignored.
            if (deviceSetting.getFyYearToDate() > 0 && now > deviceSetting.getFyYearToDate()) {
                now = deviceSetting.getFyYearToDate();
            }
            if (deviceSetting.getBookKeepingStartDate() > 0 && now < deviceSetting.getBookKeepingStartDate()) {
                now = deviceSetting.getBookKeepingStartDate();
            }
        }
        return new Date(now);
    }

    /**
     * Whether the selected language is written in Latin letters, which the built-in PDF fonts
     * cover.
     */
    public static boolean isLatin(DeviceSettingEntity deviceSetting) {
        if (deviceSetting == null) {
            // No setting counts as Latin, and so does any language code not listed below.
            return true;
        }
        switch (deviceSetting.getSelectedLanguageCode()) {
            case Constance.VALUE_RUSSIAN_CODE:
            case Constance.VALUE_JAPANESE_CODE:
            case Constance.VALUE_ARABIC_CODE:
            case Constance.VALUE_KOREAN_CODE:
            case Constance.VALUE_BENGALI_CODE:
            case Constance.VALUE_THAI_CODE:
            case Constance.VALUE_HINDI_CODE:
                return false;
            default:
                return true;
        }
    }

    public static String getLocaleStringResource(Locale locale, int resourceId, Context context) {
        // Looks the string up in the given locale without changing the app's own configuration: a
        // copy of the current configuration gets the locale, and a context is made from that copy.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration).getResources().getString(resourceId);
    }

    // ── Features and dashboard widgets ─────────────────────────────────────

    /**
     * The features a user can show or hide (DashboardWidgetAdapter titles), all shown at first.
     */
    public static List<CustomDashboardModel> getFeatureList() {
        // The sequence numbers 1 to 11 follow this array, and bySequence sorts by them, so this
        // order is the default order of the feature list.
        int[] keys = {Constance.FEATURE_SALE, Constance.FEATURE_PURCHASE, Constance.FEATURE_EXPENSE,
                Constance.FEATURE_FUND_TRANSFER, Constance.FEATURE_JOURNAL, Constance.FEATURE_SALE_ORDER,
                Constance.FEATURE_PURCHASE_ORDER, Constance.FEATURE_ESTIMATE, Constance.FEATURE_CAPITAL_ACCOUNTING,
                Constance.FEATURE_TAX, Constance.FEATURE_INVENTORY};
        List<CustomDashboardModel> list = new ArrayList<>();
        for (int i = 0; i < keys.length; i++) {
            // Each entry gets its 1-based position in the array and its feature key, and starts
            // shown.
            list.add(new CustomDashboardModel(i + 1, keys[i], true));
        }
        return list;
    }

    /**
     * The dashboard cards, widget keys 1 to 10 in that order, all shown at first.
     */
    public static List<CustomDashboardModel> getDashboardWidgetList() {
        List<CustomDashboardModel> list = new ArrayList<>();
        // Every integer from WIDGET_SALE_PURCHASE to WIDGET_INVENTORY becomes a widget, with that
        // number as both arguments, so the default order is key order.
        for (int key = Constance.WIDGET_SALE_PURCHASE; key <= Constance.WIDGET_INVENTORY; key++) {
            list.add(new CustomDashboardModel(key, key, true));
        }
        return list;
    }

    private static List<CustomDashboardModel> parseModels(String json) {
        // Empty, null or malformed JSON gives an empty list instead of an error; a JSON null does
        // too.
        if (!isStringNotNull(json)) {
            return new ArrayList<>();
        }
        try {
            Type type = new TypeToken<List<CustomDashboardModel>>() {
            }.getType();
            List<CustomDashboardModel> list = new Gson().fromJson(json, type);
            return list != null ? list : new ArrayList<>();
        } catch (Exception e) {
            recordExceptionOnFirebase(e);
            return new ArrayList<>();
        }
    }

    private static LinkedHashMap<Integer, CustomDashboardModel> bySequence(List<CustomDashboardModel> list) {
        // A copy is sorted, so the caller's list is untouched; Collections.sort is stable, so
        // equal sequences keep their input order. A duplicate key keeps the position of its first
        // occurrence but the value of its last, as LinkedHashMap.put does.
        List<CustomDashboardModel> sorted = new ArrayList<>(list);
        Collections.sort(sorted, (a, b) -> Integer.compare(a.getWidgetSequence(), b.getWidgetSequence()));
        LinkedHashMap<Integer, CustomDashboardModel> map = new LinkedHashMap<>();
        for (CustomDashboardModel model : sorted) {
            map.put(model.getWidgetUniqueKey(), model);
        }
        return map;
    }

    /**
     * The stored feature flags by feature key; a feature missing from the stored list is shown.
     */
    public static HashMap<Integer, CustomDashboardModel> getFeatureSetting(DeviceSettingEntity deviceSetting) {
        // Starts from the defaults so that every feature has an entry, then lays the stored list
        // over it. Stored models replace defaults with the same key and keep the default position;
        // keys that only the stored list has are added at the end. The map is a LinkedHashMap, so
        // iteration keeps that order.
        LinkedHashMap<Integer, CustomDashboardModel> map = bySequence(getFeatureList());
        if (deviceSetting != null) {
            map.putAll(bySequence(parseModels(deviceSetting.getFeatureSetting())));
        }
        return map;
    }

    /**
     * The stored dashboard widgets by widget key, in their sequence.
     */
    public static HashMap<Integer, CustomDashboardModel> getWidgetSetting(DeviceSettingEntity deviceSetting) {
        // Unlike the features, stored widgets are not merged with the defaults: a non-empty stored
        // list is used as it is, and only an empty or unreadable one falls back to all the
        // defaults.
        List<CustomDashboardModel> stored = deviceSetting != null ? parseModels(deviceSetting.getDashboardWidgetSetting()) : new ArrayList<>();
        if (stored.isEmpty()) {
            stored = getDashboardWidgetList();
        }
        return bySequence(stored);
    }

    /**
     * The widgets a user may arrange: those whose feature is shown. Widgets of hidden features are
     * moved into defaultWidgets, so that saving keeps them.
     */
    public static List<CustomDashboardModel> getWidgetSettingConfig(DeviceSettingEntity deviceSetting, List<CustomDashboardModel> defaultWidgets) {
        HashMap<Integer, CustomDashboardModel> features = getFeatureSetting(deviceSetting);
        List<CustomDashboardModel> widgets = new ArrayList<>();
        for (CustomDashboardModel widget : getWidgetSetting(deviceSetting).values()) {
            Integer feature = getFeatureOfWidget(widget.getWidgetUniqueKey());
            CustomDashboardModel featureModel = feature != null ? features.get(feature) : null;
            // A widget with no feature, or whose feature is missing from the map, is always
            // offered.
            if (featureModel == null || featureModel.isShow()) {
                widgets.add(widget);
            } else if (defaultWidgets != null) {
                // defaultWidgets is an output list that the caller passes in to be filled; null
                // skips it.
                defaultWidgets.add(widget);
            }
        }
        return widgets;
    }

    /**
     * The widgets after a change of features: a widget whose feature is hidden is hidden too.
     */
    public static List<CustomDashboardModel> updateWidgetSetting(DeviceSettingEntity deviceSetting) {
        HashMap<Integer, CustomDashboardModel> features = getFeatureSetting(deviceSetting);
        List<CustomDashboardModel> widgets = new ArrayList<>(getWidgetSetting(deviceSetting).values());
        for (CustomDashboardModel widget : widgets) {
            Integer feature = getFeatureOfWidget(widget.getWidgetUniqueKey());
            CustomDashboardModel featureModel = feature != null ? features.get(feature) : null;
            // This only hides: a widget whose feature is shown keeps its stored flag, so showing a
            // feature again does not show its widgets again. The models were just parsed, so
            // nothing is stored until the caller saves the list.
            if (featureModel != null && !featureModel.isShow()) {
                widget.setShow(false);
            }
        }
        return widgets;
    }

    private static Integer getFeatureOfWidget(int widgetKey) {
        // Widgets not listed here, such as the sale and purchase card, depend on no feature. The
        // combined sale and purchase order widget follows the sale order feature alone.
        switch (widgetKey) {
            case Constance.WIDGET_EXPENSE:
                return Constance.FEATURE_EXPENSE;
            case Constance.WIDGET_TRANSFER:
                return Constance.FEATURE_FUND_TRANSFER;
            case Constance.WIDGET_TAX:
                return Constance.FEATURE_TAX;
            case Constance.WIDGET_BALANCE_SHEET:
                return Constance.FEATURE_CAPITAL_ACCOUNTING;
            case Constance.WIDGET_SALE_PURCHASE_ORDER:
                return Constance.FEATURE_SALE_ORDER;
            case Constance.WIDGET_ESTIMATE:
                return Constance.FEATURE_ESTIMATE;
            case Constance.WIDGET_INVENTORY:
                return Constance.FEATURE_INVENTORY;
            default:
                return null;
        }
    }

    public static GlobalFilterSettingsModel getDefaultGlobalFilter() {
        return new GlobalFilterSettingsModel();
    }

    /**
     * The periods a report can be filtered by, numbered as GlobalFilterFragment reads them: 0 all
     * time, 1 financial year, 2 year, 3 quarter to date, 4 month, 5 week, 10 a custom range.
     */
    public static List<FilterTypeModel> getGlobalFilterList(Context context) {
        keep(context);
        // The type numbers skip 6 to 9; the two arrays must keep the same length and order.
        int[] types = {0, 1, 2, 3, 4, 5, 10};
        String[] names = {"All Time", "Financial Year", "This Year", "Quarter to Date", "This Month", "This Week", "Custom"};
        List<FilterTypeModel> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            list.add(new FilterTypeModel(types[i], names[i]));
        }
        return list;
    }

    // ── Accounts and taxes ─────────────────────────────────────────────────

    /**
     * The name shown for an account; stored names are shown as they are, null as empty text.
     */
    public static String getAccountName(Context context, String name) {
        keep(context);
        return name != null ? name : "";
    }

    /**
     * The unique key of a system account of the signed-in organisation, the same on each of its
     * devices: "AC_WLK_CST" of organisation 7 is "7_AC_WLK_CST".
     */
    public static String getSystemAccountKeys(String systemKey) {
        // Reads through mContext, so before any call has passed a context the organisation is 0
        // and the key is "0_AC_WLK_CST".
        long orgId = mContext != null ? PreferenceUtils.readFromPreferences(mContext, "organisation_id", 0L) : 0L;
        return orgId + "_" + systemKey;
    }

    /**
     * The section of an account type in the account lists (AccountListAdapter names each section
     * by this number): 0 sales, 1 income, 2 purchases, 3 purchase charges, 4 indirect and 5 direct
     * expenses, 7 duties and taxes, 8 fixed assets, 9 other accounts, 10 investments, 12 current
     * liabilities, 13 current assets (cash, customers, deposits, loans given), 14 bank accounts,
     * 15 loans, 16 capital accounts, 17 others. Lists sort by it.
     */
    public static int getAccountsSequence(int accountType) {
        // Any type not listed, including a new account type, sorts last at 17; the numbers 6 and
        // 11 are never returned.
        switch (accountType) {
            case Constance.VALUE_ACCOUNT_TYPE_SALE:
                return 0;
            case Constance.VALUE_ACCOUNT_TYPE_OTHER_INCOME:
                return 1;
            case Constance.VALUE_ACCOUNT_TYPE_PURCHASE:
                return 2;
            case Constance.VALUE_ACCOUNT_TYPE_OTHER_CHARGE_PURCHASE:
                return 3;
            case Constance.VALUE_ACCOUNT_TYPE_OTHER_EXPENSE:
                return 4;
            case Constance.VALUE_ACCOUNT_TYPE_EXPENSES:
                return 5;
            case Constance.VALUE_ACCOUNT_TYPE_TAX:
                return 7;
            case Constance.VALUE_ACCOUNT_TYPE_FIXED_ASSETS:
                return 8;
            case Constance.VALUE_ACCOUNT_TYPE_BUYER_SUPPLIER:
                return 9;
            case Constance.VALUE_ACCOUNT_TYPE_INVESTMENT:
                return 10;
            case Constance.VALUE_ACCOUNT_TYPE_SUPPLIER:
                return 12;
            case Constance.VALUE_ACCOUNT_TYPE_CASH:
            case Constance.VALUE_ACCOUNT_TYPE_BUYER:
            case Constance.VALUE_ACCOUNT_TYPE_CURRENT_ASSETS:
            case Constance.VALUE_ACCOUNT_TYPE_DEPOSIT:
            case Constance.VALUE_ACCOUNT_TYPE_LOAN_AND_ADVANCES_GIVEN:
                return 13;
            case Constance.VALUE_ACCOUNT_TYPE_BANK:
                return 14;
            case Constance.VALUE_ACCOUNT_TYPE_LOANS_AND_LIABILITIES:
                return 15;
            case Constance.VALUE_ACCOUNT_TYPE_CAPITAL_ACCOUNT:
                return 16;
            default:
                return 17;
        }
    }

    /**
     * Every account type a user can create; capital and tax accounts only while their feature is
     * shown.
     */
    public static ArrayList<AccountTypeEntity> getAccountTypeEntity(Context context, DeviceSettingEntity deviceSetting) {
        keep(context);
        // A feature missing from the map counts as shown, as in the widget code.
        HashMap<Integer, CustomDashboardModel> features = getFeatureSetting(deviceSetting);
        CustomDashboardModel capital = features.get(Constance.FEATURE_CAPITAL_ACCOUNTING);
        CustomDashboardModel tax = features.get(Constance.FEATURE_TAX);
        boolean showCapital = capital == null || capital.isShow();
        boolean showTax = tax == null || tax.isShow();
        ArrayList<AccountTypeEntity> list = new ArrayList<>();
        list.add(new AccountTypeEntity("Customer", Constance.VALUE_ACCOUNT_TYPE_BUYER));
        list.add(new AccountTypeEntity("Supplier", Constance.VALUE_ACCOUNT_TYPE_SUPPLIER));
        list.add(new AccountTypeEntity("Customer & Supplier", Constance.VALUE_ACCOUNT_TYPE_BUYER_SUPPLIER));
        // Cash and bank, then the two expense types, come from the helpers below, so these lists
        // stay the same wherever they are offered.
        list.addAll(getAccountCashBankEntity(context));
        list.addAll(getAccountExpenseEntity(context));
        list.add(new AccountTypeEntity("Other Income", Constance.VALUE_ACCOUNT_TYPE_OTHER_INCOME));
        list.add(new AccountTypeEntity("Sale", Constance.VALUE_ACCOUNT_TYPE_SALE));
        list.add(new AccountTypeEntity("Purchase", Constance.VALUE_ACCOUNT_TYPE_PURCHASE));
        if (showTax) {
            list.add(new AccountTypeEntity("Tax", Constance.VALUE_ACCOUNT_TYPE_TAX));
        }
        if (showCapital) {
            list.add(new AccountTypeEntity("Capital", Constance.VALUE_ACCOUNT_TYPE_CAPITAL_ACCOUNT));
            list.add(new AccountTypeEntity("Fixed Assets", Constance.VALUE_ACCOUNT_TYPE_FIXED_ASSETS));
            list.add(new AccountTypeEntity("Current Assets", Constance.VALUE_ACCOUNT_TYPE_CURRENT_ASSETS));
            list.add(new AccountTypeEntity("Deposit", Constance.VALUE_ACCOUNT_TYPE_DEPOSIT));
            list.add(new AccountTypeEntity("Investment", Constance.VALUE_ACCOUNT_TYPE_INVESTMENT));
            list.add(new AccountTypeEntity("Loans & Advances Given", Constance.VALUE_ACCOUNT_TYPE_LOAN_AND_ADVANCES_GIVEN));
            list.add(new AccountTypeEntity("Loans & Liabilities", Constance.VALUE_ACCOUNT_TYPE_LOANS_AND_LIABILITIES));
        }
        return list;
    }

    public static ArrayList<AccountTypeEntity> getAccountCashBankEntity(Context context) {
        keep(context);
        ArrayList<AccountTypeEntity> list = new ArrayList<>();
        list.add(new AccountTypeEntity("Cash", Constance.VALUE_ACCOUNT_TYPE_CASH));
        list.add(new AccountTypeEntity("Bank", Constance.VALUE_ACCOUNT_TYPE_BANK));
        return list;
    }

    public static ArrayList<AccountTypeEntity> getAccountExpenseEntity(Context context) {
        keep(context);
        ArrayList<AccountTypeEntity> list = new ArrayList<>();
        list.add(new AccountTypeEntity("Expense", Constance.VALUE_ACCOUNT_TYPE_EXPENSES));
        list.add(new AccountTypeEntity("Other Expense", Constance.VALUE_ACCOUNT_TYPE_OTHER_EXPENSE));
        return list;
    }

    /**
     * The expense accounts offered at set-up, unticked.
     */
    public static ArrayList<AccountTypeEntity> getPredefineExpenses(Context context) {
        keep(context);
        String[] names = {Constance.INSURANCE, Constance.RENT, Constance.ELECTRICITY, Constance.WATER,
                Constance.SALARY, Constance.TRANSPORTATION, Constance.MAINTENANCE, Constance.LOAN, Constance.OTHER};
        ArrayList<AccountTypeEntity> list = new ArrayList<>();
        for (String name : names) {
            // All nine are created with the plain expense type.
            list.add(new AccountTypeEntity(name, Constance.VALUE_ACCOUNT_TYPE_EXPENSES));
        }
        return list;
    }

    public static String getDamageReasonName(Context context, String reason) {
        keep(context);
        return reason != null ? reason : "";
    }

    /**
     * The name of a capital transaction type, null for a type that is not one.
     */
    public static String getCapitalTransactionTypeByTransactionType(int transactionType) {
        switch (transactionType) {
            case Constance.TRANSACTION_OWNER_ADD_TO_ACCOUNT:
                return "Owner Add Money";
            case Constance.TRANSACTION_OWNER_WITHDRAW_FROM_ACCOUNT:
                return "Owner Withdraw Money";
            case Constance.TRANSACTION_PURCHASE_FIXED_ASSETS:
                return "Purchase Fixed Asset";
            case Constance.TRANSACTION_SALE_FIXED_ASSETS:
                return "Sale Fixed Asset";
            case Constance.TRANSACTION_DEPRECIATION:
                return Constance.DEPRECIATION;
            case Constance.TRANSACTION_NEW_LOAN_AND_LIABILITIES:
                return "New Loan";
            case Constance.TRANSACTION_PAYMENT_OF_INTEREST_AND_PRINCIPAL:
                return "Payment Of Interest And Principal";
            case Constance.TRANSACTION_PAYMENT_OF_INTEREST:
                return "Payment Of Interest";
            case Constance.TRANSACTION_ADD_INTEREST_ON_LOAN:
                return "Add Interest On Loan";
            case Constance.TRANSACTION_PAYMENT_OF_PRINCIPAL:
                return "Payment Of Principal";
            case Constance.TRANSACTION_ADD_OTHER_INCOME:
                return "Other Income";
            case Constance.TRANSACTION_ADD_DEPOSIT:
                return "Add Deposit";
            case Constance.TRANSACTION_REDEEM_DEPOSIT:
                return "Redeem Deposit";
            case Constance.TRANSACTION_WRITE_OFF_DEPOSIT:
                return "Write Off Deposit";
            case Constance.TRANSACTION_TYPE_WRITE_OFF:
                return Constance.WRITE_OFF;
            case Constance.TRANSACTION_PURCHASE_CURRENT_ASSETS:
                return "Purchase Current Asset";
            case Constance.TRANSACTION_SALE_CURRENT_ASSETS:
                return "Sale Current Asset";
            case Constance.TRANSACTION_ADD_INVESTMENT:
                return "Add Investment";
            case Constance.TRANSACTION_GAINS_LOSS_INVESTMENT:
                return "Gain Loss On Investment";
            case Constance.TRANSACTION_REDEEM_INVESTMENT:
                return "Redeem Investment";
            case Constance.TRANSACTION_NEW_LOAN_AND_ADVANCE_GIVEN:
                return "New Loan And Advance Given";
            case Constance.TRANSACTION_INTEREST_AND_PRINCIPAL_RECEIVED_ON_LOAN_GIVEN:
                return "Interest And Principal Received";
            case Constance.TRANSACTION_INTEREST_RECEIVED_ON_LOAN_GIVEN:
                return Constance.INTEREST_RECEIVED;
            case Constance.TRANSACTION_ADD_INTEREST_ON_LOAN_GIVEN:
                return "Add Interest On Loan Given";
            case Constance.TRANSACTION_PRINCIPAL_RECEIVED_ON_LOAN_GIVEN:
                return "Principal Received";
            default:
                return null;
        }
    }

    /**
     * A copy of the account list for a picker, in listing order.
     */
    public static List<AccountsEntity> getAccountList(List<AccountsEntity> accounts) {
        // Only the section number decides the order, and Collections.sort is stable, so accounts
        // within one section keep their incoming order. A null list gives an empty one.
        List<AccountsEntity> list = accounts != null ? new ArrayList<>(accounts) : new ArrayList<>();
        Collections.sort(list, (a, b) -> Integer.compare(getAccountsSequence(a.getAccountType()), getAccountsSequence(b.getAccountType())));
        return list;
    }

    public static List<TaxEntity> getLineItemTaxList(String json) {
        if (!isStringNotNull(json)) {
            return new ArrayList<>();
        }
        // Unlike parseModels, malformed JSON here is not caught: Gson's JsonSyntaxException
        // reaches the caller.
        List<TaxEntity> list = new Gson().fromJson(json, new TypeToken<List<TaxEntity>>() {
        }.getType());
        return list != null ? list : new ArrayList<>();
    }

    public static String setLineItemTaxList(List<TaxEntity> taxes) {
        return new Gson().toJson(taxes != null ? taxes : new ArrayList<TaxEntity>());
    }

    public static List<ListItemCustomFieldModel> getLineTemcustomFieldList(String json) {
        if (!isStringNotNull(json)) {
            return new ArrayList<>();
        }
        List<ListItemCustomFieldModel> list = new Gson().fromJson(json, new TypeToken<List<ListItemCustomFieldModel>>() {
        }.getType());
        return list != null ? list : new ArrayList<>();
    }

    public static String setLineItemCustomField(List<ListItemCustomFieldModel> fields) {
        return new Gson().toJson(fields != null ? fields : new ArrayList<ListItemCustomFieldModel>());
    }

    public static List<TaxEntity> getClonedTaxList(List<TaxEntity> taxes) {
        // A deep copy by a JSON round trip, so editing the copy leaves the originals alone. Only
        // fields that Gson serializes carry over; transient fields are lost.
        return getLineItemTaxList(setLineItemTaxList(taxes));
    }

    public static List<OtherChargeEntity> getClonedOtherChargeList(List<OtherChargeEntity> charges) {
        // The same JSON round trip as getClonedTaxList, for other charges; a null list gives an
        // empty one.
        List<OtherChargeEntity> list = new Gson().fromJson(new Gson().toJson(charges != null ? charges : new ArrayList<>()),
                new TypeToken<List<OtherChargeEntity>>() {
                }.getType());
        return list != null ? list : new ArrayList<>();
    }

    /**
     * The taxes of an estimate or order as invoice taxes.
     */
    public static List<TaxEntity> convertIntoTaxEntity(List<EstOrdTaxEntity> estOrdTaxes) {
        List<TaxEntity> list = new ArrayList<>();
        if (estOrdTaxes == null) {
            return list;
        }
        for (EstOrdTaxEntity source : estOrdTaxes) {
            // Copied field by field; fields not copied keep TaxEntity's defaults. The calculated
            // amount goes from getCalculatedTaxAmt to setCalculateTax, and the account key from
            // getUniqueFKTaxAccountEntry to setUniqueKeyTaxAccountEntry.
            TaxEntity tax = new TaxEntity();
            tax.setTaxName(source.getTaxName());
            tax.setPercentage(source.getPercentage());
            tax.setCalculateTax(source.getCalculatedTaxAmt());
            tax.setTaxApplicableOn(source.getTaxApplicableOn());
            tax.setTaxInclExcl(source.getTaxInclExcl());
            tax.setTaxSelected(source.isTaxSelected());
            tax.setTaxDisable(source.isTaxDisable());
            tax.setTaxIsZero(source.isTaxIsZero());
            tax.setOrgId(source.getOrgId());
            tax.setTaxValuesList(source.getTaxValuesList());
            tax.setUniqueKeyTaxAccountEntry(source.getUniqueFKTaxAccountEntry());
            tax.setDeviceCreatedDate(source.getDeviceCreatedDate());
            tax.setServerCreatedDate(source.getServerCreatedDate());
            list.add(tax);
        }
        return list;
    }

    /**
     * The other charges of an estimate or order as invoice other charges.
     */
    public static List<OtherChargeEntity> convertIntoOtherChargeEntity(List<EstOtherChargeEntity> estOtherCharges) {
        List<OtherChargeEntity> list = new ArrayList<>();
        if (estOtherCharges == null) {
            return list;
        }
        for (EstOtherChargeEntity source : estOtherCharges) {
            // Copied field by field like the taxes above; the account key goes from
            // getUniqueFKOtherChargeAccountEntry to setUniqueKeyOtherChargeAccountEntry.
            OtherChargeEntity charge = new OtherChargeEntity();
            charge.setOtherChargeName(source.getOtherChargeName());
            charge.setChargeAmount(source.getChargeAmount());
            charge.setOtherChargeApplicableOn(source.getOtherChargeApplicableOn());
            charge.setOtherChargeSelected(source.isOtherChargeSelected());
            charge.setOtherChargeDisable(source.isOtherChargeDisable());
            charge.setOtherChargeIsZero(source.isOtherChargeIsZero());
            charge.setOrgId(source.getOrgId());
            charge.setUniqueKeyOtherChargeAccountEntry(source.getUniqueFKOtherChargeAccountEntry());
            charge.setDeviceCreatedDate(source.getDeviceCreatedDate());
            charge.setServerCreatedDate(source.getServerCreatedDate());
            list.add(charge);
        }
        return list;
    }

    /**
     * The tax added on top of an amount: each exclusive tax (taxInclExcl 0) is its percentage of
     * the amount, rounded as an amount.
     */
    public static double exclusiveTaxCalculation(double amount, List<TaxEntity> taxes) {
        double total = 0;
        if (taxes != null) {
            for (TaxEntity tax : taxes) {
                if (tax != null && tax.getTaxInclExcl() == Constance.TYPE_EXCLUSIVE) {
                    // Each tax is rounded before it is added, and the sum is rounded again. 101
                    // with exclusive taxes of 2.5% and 5% gives 2.525, rounded to 2.53, plus 5.05,
                    // a total of 7.58 at 2 amount places. Inclusive taxes and null entries are
                    // skipped.
                    total += roundOffByType(amount * tax.getPercentage() / 100, TYPE_AMOUNT);
                }
            }
        }
        return roundOffByType(total, TYPE_AMOUNT);
    }

    /**
     * The sum of the percentages of the inclusive taxes (taxInclExcl 1).
     */
    public static double getTotalInclusiveTaxPercentage(List<TaxEntity> taxes) {
        double total = 0;
        if (taxes != null) {
            for (TaxEntity tax : taxes) {
                if (tax != null && tax.getTaxInclExcl() == Constance.TYPE_INCLUSIVE) {
                    // The sum is not rounded: inclusive taxes of 2.5% and 2.5%, with an exclusive
                    // 5% beside them, give 5.
                    total += tax.getPercentage();
                }
            }
        }
        return total;
    }

    // ── E-mail templates ──────────────────────────────────────────────────

    /**
     * The kind of document an invoice type stands for, as the e-mail templates name it.
     */
    private static String getTemplateSource(int invoiceType) {
        switch (invoiceType) {
            case 222:
                return "PURCHASE";
            case 333:
                return "ESTIMATES / QUOTATIONS";
            case 444:
                return "SALE ORDER";
            case 555:
                return "PURCHASE ORDER";
            case 1001:
                return "PURCHASE RETURN";
            case 1002:
                return "SALES RETURN";
            default:
                // Any other type number gives "INVOICE".
                return "INVOICE";
        }
    }

    private static String money(DeviceSettingEntity setting, double value) {
        // Without a setting, it is String.valueOf of the value rounded to 2 places, so 12.5 gives
        // "12.5" with no symbol or grouping.
        return setting != null ? convertDoubleToStringWithCurrency(setting.getCurrencySymbol(), setting.getCurrencyFormat(), value, false)
                : String.valueOf(round(value, 2));
    }

    /**
     * The values an e-mail template fills in (EmailTemplateActivity reads them by these keys):
     * document kind, number, dates and amounts, the client's and the user's organisation's details.
     */
    private static Bundle getTemplateDetails(int invoiceType, String title, String number, String date, String dueDate, String reference,
                                             String amount, String paid, String balance,
                                             com.cydanex.bookkeeping.database.entities.ClientEntity client,
                                             com.cydanex.bookkeeping.database.entities.OrganizationEntity organization) {
        // Text fields turn null into empty text, but amount, paid and balance are put as given and
        // may be null. The number, date and amount go in twice, under invoice_ and order_ keys, so
        // a template reading either key finds them. Client and organisation keys are left out when
        // those objects are null.
        Bundle bundle = new Bundle();
        bundle.putString("from", getTemplateSource(invoiceType));
        bundle.putString("invoice_title", title != null ? title : "");
        bundle.putString("invoice_number", number != null ? number : "");
        bundle.putString("invoice_date", date != null ? date : "");
        bundle.putString("invoice_due_date", dueDate != null ? dueDate : "");
        bundle.putString("invoice_reference_number", reference != null ? reference : "");
        bundle.putString("invoice_amount", amount);
        bundle.putString("invoice_paid_amount", paid);
        bundle.putString("invoice_balance", balance);
        bundle.putString("order_number", number != null ? number : "");
        bundle.putString("order_date", date != null ? date : "");
        bundle.putString("order_amount", amount);
        if (client != null) {
            bundle.putString("client_name", client.getOrgName() != null ? client.getOrgName() : "");
            bundle.putString("contact_person", client.getContactPersonName() != null ? client.getContactPersonName() : "");
            // organization holds the client's organisation name, the same as client_name.
            bundle.putString("organization", client.getOrgName() != null ? client.getOrgName() : "");
            bundle.putString("address", client.getAddress() != null ? client.getAddress() : "");
            bundle.putString("email", client.getEmail() != null ? client.getEmail() : "");
            bundle.putString("contact_number", client.getNumber() != null ? client.getNumber() : "");
            bundle.putString("GSTN", client.getBusinessId() != null ? client.getBusinessId() : "");
        }
        if (organization != null) {
            bundle.putString("user_person_name", organization.getPersonName() != null ? organization.getPersonName() : "");
            bundle.putString("user_company_name", organization.getOrganizationName() != null ? organization.getOrganizationName() : "");
        }
        return bundle;
    }

    public static Bundle getInvoiceDetailsForTemplate(com.cydanex.bookkeeping.exportdata.pdf.InvoiceObject invoice) {
        DeviceSettingEntity setting = invoice.getDeviceSetting();
        // The due date is always passed as empty text for this invoice object.
        return getTemplateDetails(invoice.getInvoiceType(), invoice.getInvoiceTitle(), invoice.getInvoiceNumber(), invoice.getIssueDate(), "",
                invoice.getReferenceNo(), money(setting, invoice.getGrandTotal()), money(setting, invoice.getAmountPaid()),
                money(setting, invoice.getAmountDue()), invoice.getClient(), invoice.getOrganization());
    }

    public static Bundle getInvoiceDetailsForTemplate(com.cydanex.bookkeeping.pdftempletes.invoice.InvoiceObject invoice) {
        DeviceSettingEntity setting = invoice.getDeviceSettingEntity();
        // This invoice object passes its own due date and reference.
        return getTemplateDetails(invoice.getInvoiceType(), invoice.getInvoiceTitle(), invoice.getInvoiceNo(), invoice.getInvoiceDate(),
                invoice.getInvoiceDueDate(), invoice.getInvRef(), money(setting, invoice.getGrandTotalAmount()), money(setting, invoice.getPaidAmount()),
                money(setting, invoice.getBalanceAmount()), invoice.getClientEntity(), invoice.getCompany());
    }

    // ── Lists ──────────────────────────────────────────────────────────────

    /**
     * The list cut into consecutive parts of at most size elements (SQLite caps the arguments of
     * one query).
     */
    public static <T> List<List<T>> listPartition(Collection<T> items, int size) {
        List<List<T>> parts = new ArrayList<>();
        if (items == null || items.isEmpty()) {
            return parts;
        }
        List<T> list = new ArrayList<>(items);
        int step = Math.max(size, 1);
        // 7 items with size 3 give [a,b,c], [d,e,f] and [g]; a size below 1 is taken as 1. Each
        // part is its own copy, not a view, so later changes to the input do not reach it.
        for (int i = 0; i < list.size(); i += step) {
            parts.add(new ArrayList<>(list.subList(i, Math.min(list.size(), i + step))));
        }
        return parts;
    }

    public static <T> List<List<T>> getMatrixList(Collection<T> list, int size) {
        return listPartition(list, size);
    }

    // ── Keys, time, device and app facts ───────────────────────────────────

    /**
     * A key that no other row of any table on any device has.
     */
    public static String getUniquekeyForTableRowId(Context context, String tableName) {
        keep(context);
        // A random type-4 UUID of 36 characters with hyphens; neither the table name nor the
        // context changes it.
        return UUID.randomUUID().toString();
    }

    /**
     * Now by the server's clock: the device time corrected by the offset the application measured
     * against the time server.
     */
    public static Date getSyncCurrentTime(Context context) {
        Context ctx = keep(context);
        // The stored offset is added to the device clock; when no context has ever been kept, the
        // offset is 0 and device time is returned.
        long offset = ctx != null ? SyncPreference.getDifferenceInServerDeviceTime(ctx) : 0;
        return new Date(System.currentTimeMillis() + offset);
    }

    public static String getAndroidId(Context context) {
        keep(context);
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Empty text when the system returns no id.
        return id != null ? id : "";
    }

    public static String getDeviceNameMarket(Context context) {
        keep(context);
        String manufacturer = Build.MANUFACTURER != null ? Build.MANUFACTURER : "";
        String model = Build.MODEL != null ? Build.MODEL : "";
        // Compared in lower case: maker "Maker" with model "Maker Z1" gives "Maker Z1", and model
        // "Z1" gives "Maker Z1".
        return model.toLowerCase(Locale.ROOT).startsWith(manufacturer.toLowerCase(Locale.ROOT)) ? model : manufacturer + " " + model;
    }

    public static String getAccountNamesWithSeparators(Context context) {
        keep(context);
        StringBuilder names = new StringBuilder();
        try {
            // The names are joined with commas. Any failure, such as a missing permission, is
            // recorded, and the names gathered so far are returned.
            for (Account account : AccountManager.get(context).getAccountsByType("com.google")) {
                if (names.length() > 0) {
                    names.append(",");
                }
                names.append(account.name);
            }
        } catch (Exception e) {
            recordExceptionOnFirebase(e);
        }
        return names.toString();
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Null when the package cannot be looked up, which the two callers below turn into ""
            // and 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppVersion(Context context) {
        keep(context);
        PackageInfo info = getPackageInfo(context);
        return info != null && info.versionName != null ? info.versionName : "";
    }

    public static int getAppVersionNumber(Context context) {
        keep(context);
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionCode : 0;
    }

    /**
     * The schema version of the app's database file; 0 before it exists.
     */
    public static int getDBVersionNumber(Context context) {
        keep(context);
        File file = context.getDatabasePath("tacktile_accounting_db");
        if (!file.exists()) {
            return 0;
        }
        // The file is opened read-only, outside Room, only to read its user version; a file that
        // cannot be opened as a database gives 0 after the error is recorded.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            return db.getVersion();
        } catch (Exception e) {
            recordExceptionOnFirebase(e);
            return 0;
        }
    }

    public static int getRandomNumber(Context context, Random random) {
        keep(context);
        // Returns a colour with each channel drawn from 64 to 223 (64 plus 0 to 159), which avoids
        // the darkest and lightest shades.
        return Color.rgb(64 + random.nextInt(160), 64 + random.nextInt(160), 64 + random.nextInt(160));
    }

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static Point getScreenHeightWidth(Activity activity) {
        // Current display metrics, so the values follow rotation; the width goes in x and the
        // height in y.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getScreenWidth(Activity activity) {
        return getScreenHeightWidth(activity).x;
    }

    public static int convertDpToPx(Context context, float dp) {
        // 16 dp on a display of density 2.75 gives 44 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * The country set-up data shipped in the app's assets (country_config.json), keyed by country
     * code; empty text when it is missing.
     */
    public static String loadConfigFromAsset(Context context) {
        keep(context);
        StringBuilder json = new StringBuilder();
        try (InputStream in = context.getAssets().open("country_config.json");
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            String line;
            // Read line by line and joined with \n, so line endings are normalised and a final
            // newline is always added. On a read error the error is recorded and whatever was read
            // so far is returned.
            while ((line = reader.readLine()) != null) {
                json.append(line).append('\n');
            }
        } catch (Exception e) {
            recordExceptionOnFirebase(e);
        }
        return json.toString();
    }

    public static List<BarcodeFormat> getBarcodeFormatList() {
        List<BarcodeFormat> formats = new ArrayList<>();
        // Twelve formats, covering both one-dimensional and two-dimensional codes.
        Collections.addAll(formats, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_8, BarcodeFormat.EAN_13,
                BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF,
                BarcodeFormat.CODABAR, BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX, BarcodeFormat.PDF_417);
        return formats;
    }

    public static void openBarcodeScanner(ActivityResultLauncher<ScanOptions> launcher, Context context) {
        keep(context);
        ScanOptions options = new ScanOptions();
        // All code types, a beep on each scan, and the orientation locked while scanning.
        options.setDesiredBarcodeFormats(ScanOptions.ALL_CODE_TYPES);
        options.setBeepEnabled(true);
        options.setOrientationLocked(true);
        launcher.launch(options);
    }

    // ── Permissions, storage, state ────────────────────────────────────────

    public static boolean hasPermissions(Context context, String... permissions) {
        // A null context or a null permission list answers true; otherwise every listed permission
        // must be granted.
        if (context == null || permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isBluetoothPermissionAllowed(Context context) {
        // Android 12 and later check the runtime connect and scan permissions; earlier versions
        // check BLUETOOTH and BLUETOOTH_ADMIN, which are granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return hasPermissions(context, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        }
        return hasPermissions(context, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
    }

    public static boolean isCameraPermissionAllowed(Context context) {
        return hasPermissions(context, Manifest.permission.CAMERA);
    }

    public static boolean isContactReadPermissionAllowed(Context context) {
        return hasPermissions(context, Manifest.permission.READ_CONTACTS);
    }

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isExternalStorageReadOnly() {
        return Environment.MEDIA_MOUNTED_READ_ONLY.equals(Environment.getExternalStorageState());
    }

    public static boolean checkFileDirectory(String path) {
        if (path == null) {
            return false;
        }
        File directory = new File(path);
        // True when the folder exists or was made, missing parents included; false when the path
        // is an existing file.
        return directory.isDirectory() || directory.mkdirs();
    }

    public static boolean isNetworkAvailable(Context context) {
        keep(context);
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return false;
            }
            // When capabilities are known, the answer is whether the network offers internet, not
            // whether that access has been validated. Only without capabilities does it fall back
            // to the older NetworkInfo. Any exception gives false.
            NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
            if (capabilities != null) {
                return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            }
            android.net.NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isActivityRunning(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isFragmentShowing(Fragment fragment) {
        // isVisible also needs the fragment's view attached and shown, and the fragment not
        // hidden.
        return fragment != null && fragment.isAdded() && fragment.isVisible();
    }

    public static boolean isAppInForeground(Context context) {
        keep(context);
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            // A process counts only at foreground importance and only with exactly the package's
            // name, so a separate process of the app named with a suffix does not count.
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether work of that tag (the workers are tagged with their class name) is queued or
     * running.
     */
    public static boolean isMyWorkerRunning(Context context, String tag) {
        keep(context);
        try {
            // get() blocks until WorkManager answers, so calling this on the main thread waits on
            // its database. Only queued or running work counts; blocked, finished, failed and
            // cancelled work does not.
            for (WorkInfo info : WorkManager.getInstance(context).getWorkInfosByTag(tag).get()) {
                if (info.getState() == WorkInfo.State.RUNNING || info.getState() == WorkInfo.State.ENQUEUED) {
                    return true;
                }
            }
        } catch (Exception e) {
            recordExceptionOnFirebase(e);
        }
        return false;
    }

    /**
     * Whether the service, or the worker of that class, is running.
     */
    @SuppressWarnings("deprecation")
    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        keep(context);
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            // A service is matched by its full class name.
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        // A worker class is matched through its simple class name used as a tag, the tag that
        // startSyncingService and startThoroughSyncingService add.
        return ListenableWorker.class.isAssignableFrom(serviceClass) && isMyWorkerRunning(context, serviceClass.getSimpleName());
    }

    // ── Sync ───────────────────────────────────────────────────────────────

    /**
     * Queues the sync worker once: a sync already queued or running is kept.
     */
    public static void startSyncingService(Context context, boolean isManual) {
        keep(context);
        // is_manual is passed to the worker as input data.
        Data data = new Data.Builder().putBoolean("is_manual", isManual).build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SyncWorkManager.class)
                .addTag("SyncWorkManager").setInputData(data).build();
        // A unique name with KEEP: a second call while one is queued or running is dropped along
        // with its is_manual value, so a manual request during an automatic run does not start a
        // run of its own.
        WorkManager.getInstance(context).beginUniqueWork("SyncWorkManager", ExistingWorkPolicy.KEEP, request).enqueue();
    }

    public static void startThoroughSyncingService(Context context, boolean isManual) {
        keep(context);
        Data data = new Data.Builder().putBoolean("is_manual", isManual).build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ThoroughSyncingWorkManager.class)
                .addTag("ThoroughSyncingWorkManager").setInputData(data).build();
        // The same scheme under its own unique name, so an ordinary and a thorough sync can both
        // be queued at once.
        WorkManager.getInstance(context).beginUniqueWork("ThoroughSyncingWorkManager", ExistingWorkPolicy.KEEP, request).enqueue();
    }

    /**
     * Runs the worker in the foreground with its notification, unless the system refuses it (a
     * background app on Android 12 and later), when it goes on as plain background work. True when
     * it runs in the foreground.
     */
    public static boolean setForegroundAsyncIfAllowed(Context context, ListenableWorker worker, ForegroundInfo foregroundInfo) {
        keep(context);
        if (foregroundInfo == null) {
            return false;
        }
        try {
            // Below Android 12, or while the app is in front, the worker is promoted; otherwise no
            // attempt is made and false is returned. An exception thrown here is recorded and also
            // gives false.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || isAppInForeground(context)) {
                worker.setForegroundAsync(foregroundInfo);
                return true;
            }
        } catch (Exception e) {
            recordExceptionOnFirebase(e);
        }
        return false;
    }

    public static String createNotificationChannel(Context context, String channelId) {
        keep(context);
        // Channels exist from Android 8; earlier, the id is returned unchanged. An existing
        // channel is left as it is, so settings the user changed stay. A new channel takes the
        // app's label and low importance, which plays no sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(channelId) == null) {
                NotificationChannel channel = new NotificationChannel(channelId, context.getApplicationInfo().loadLabel(context.getPackageManager()),
                        NotificationManager.IMPORTANCE_LOW);
                manager.createNotificationChannel(channel);
            }
        }
        return channelId;
    }

    // ── Licence: purchase, trial and expiry ────────────────────────────────

    /**
     * Days left from the latest known time (keyMaxDate, which never goes back) to the expiry;
     * negative once it has passed. With no expiry from the server, the trial runs
     * TRIAL_PERIOD_DAYS from the first use the trial clock recorded.
     */
    public static long getMaxDateToAllowCreation(Context context, long keyMaxDate, long expiryDate) {
        Context ctx = keep(context);
        // now is the later of keyMaxDate and the clock, so setting the device clock back still
        // counts from the later date.
        long now = Math.max(keyMaxDate, System.currentTimeMillis());
        long expiry = expiryDate;
        if (expiry <= 0) {
            // With no expiry from the server, first use is read from MinDate; when none is
            // recorded, now is used, which gives the full 30 days without writing anything back.
            long firstUse = ctx != null ? ctx.getSharedPreferences(IN_APP_PREF, Context.MODE_PRIVATE).getLong("MinDate", 0) : 0;
            if (firstUse <= 0) {
                firstUse = now;
            }
            expiry = firstUse + TimeUnit.DAYS.toMillis(TRIAL_PERIOD_DAYS);
        }
        long difference = expiry - now;
        // Negative differences round away from zero, so any part of a day past expiry is at least
        // -1: 1 ms or exactly 24 hours past give -1, and 25 hours past gives -2. Positive ones
        // round down: 36 hours left gives 1 and 5 hours left gives 0, which the callers' >= 0
        // tests still accept.
        if (difference < 0) {
            return -(TimeUnit.MILLISECONDS.toDays(-difference - 1) + 1);
        }
        return TimeUnit.MILLISECONDS.toDays(difference);
    }

    /**
     * The latest of the times the trial clock knows (time server, device, stored, file, app
     * server), so that turning the device clock back does not bring the trial back.
     */
    public static long getMaxDate(Context context, long dateFromServer, long dateOfSystem, long preferenceMax, long dateFromFile, long dateFromAccountingServer) {
        keep(context);
        // Any argument of 0 or less has no effect as long as another one is larger.
        long max = Math.max(dateFromServer, dateOfSystem);
        max = Math.max(max, preferenceMax);
        max = Math.max(max, dateFromFile);
        return Math.max(max, dateFromAccountingServer);
    }

    /**
     * Whether a paid plan is in force: an active purchase, or a cancelled one until its expiry.
     */
    public static boolean purchaseStatus(Context context) {
        Context ctx = keep(context);
        // A missing purchase_status reads as 3, no purchase.
        int status = PreferenceUtils.readFromPreferencesInt(ctx, "purchase_status", PURCHASE_NONE);
        if (status == PURCHASE_ACTIVE) {
            return true;
        }
        if (status == PURCHASE_CANCELLED_VALID) {
            long expiry = PreferenceUtils.readFromPreferences(ctx, "purchase_expire_time", 0L);
            // A cancelled plan counts until its expiry day: 0 days left, meaning less than a day,
            // still passes.
            return expiry > 0 && getMaxDateToAllowCreation(ctx, getKeyMaxDate(ctx), expiry) >= 0;
        }
        return false;
    }

    private static long getKeyMaxDate(Context context) {
        // 0 when no latest time has been stored, which leaves only the device clock in
        // getMaxDateToAllowCreation.
        return context.getSharedPreferences(IN_APP_PREF, Context.MODE_PRIVATE).getLong("MaxDate", 0);
    }

    /**
     * Stores usage_validity_flag: true while the plan in force allows use (an active purchase, a
     * cancelled one before its expiry, a trial before the access-token expiry), then recomputes
     * app_access_validity_flag from it.
     */
    public static void setUsageValidityFlag(Context context, long keyMaxDate, long accessTokenExpireDate, int purchaseStatus) {
        Context ctx = keep(context);
        boolean valid;
        // For the trial, an accessTokenExpireDate of 0 or less falls back to 30 days from first
        // use. Any status other than 1, 2 or 3 is invalid.
        if (purchaseStatus == PURCHASE_ACTIVE) {
            valid = true;
        } else if (purchaseStatus == PURCHASE_CANCELLED_VALID) {
            long expiry = PreferenceUtils.readFromPreferences(ctx, "purchase_expire_time", 0L);
            valid = expiry > 0 && getMaxDateToAllowCreation(ctx, keyMaxDate, expiry) >= 0;
        } else if (purchaseStatus == PURCHASE_NONE) {
            valid = getMaxDateToAllowCreation(ctx, keyMaxDate, accessTokenExpireDate) >= 0;
        } else {
            valid = false;
        }
        PreferenceUtils.saveToPreferences(ctx, Constance.USAGE_VALIDITY, valid);
        // purchaseStatus(ctx) reads the stored purchase_status, not the argument, so the two flags
        // agree only if the caller has stored the new status first.
        updateAccessAllowValidation(ctx, purchaseStatus(ctx), valid);
    }

    /**
     * Stores app_access_validity_flag: the app may be used while a plan is paid or usage is
     * valid.
     */
    public static void updateAccessAllowValidation(Context context, boolean isPurchased, boolean isUsageValid) {
        Context ctx = keep(context);
        PreferenceUtils.saveToPreferences(ctx, Constance.APP_ACCESS_VALIDITY, isPurchased || isUsageValid);
    }

    /**
     * Whether records may be created and the work screens opened: with a paid plan in force, or
     * within the trial. A refused user is taken to the purchase screen.
     */
    public static boolean getAppAccess(Context context) {
        Context ctx = keep(context);
        // With no context at all, not even a kept one, access is refused and nothing is opened.
        if (ctx == null) {
            return false;
        }
        if (purchaseStatus(ctx)) {
            return true;
        }
        int status = PreferenceUtils.readFromPreferencesInt(ctx, "purchase_status", PURCHASE_NONE);
        long tokenExpiry = PreferenceUtils.readFromPreferences(ctx, "app_access_token_expire_date", 0L);
        // Only status 3 may use the trial; status 2 after its expiry and status 4 are refused. The
        // trial ends at the stored access-token expiry, or 30 days after first use when that is 0.
        boolean allowed = status == PURCHASE_NONE && getMaxDateToAllowCreation(ctx, getKeyMaxDate(ctx), tokenExpiry) >= 0;
        if (!allowed) {
            try {
                Intent intent = new Intent().setClassName(ctx, "com.cydanex.bookkeeping.activities.InAppActivity");
                // NEW_TASK is needed when starting from a context that is not an activity; the
                // screen is named by its class string.
                if (!(ctx instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // Every refused call starts the purchase screen again, as a side effect of the
                // check.
                ctx.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                recordExceptionOnFirebase(e);
            }
        }
        return allowed;
    }

    // ── Session ────────────────────────────────────────────────────────────

    private static void openSignIn(Context context, String loginMail) {
        Intent intent = new Intent().setClassName(context, "com.cydanex.bookkeeping.activities.SignInActivity");
        // NEW_TASK with CLEAR_TASK drops the whole back stack, so the back button cannot return to
        // screens of the ended session. login_mail carries the mail given, or empty text.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("show_login", "");
        intent.putExtra("login_mail", loginMail != null ? loginMail : "");
        context.startActivity(intent);
    }

    /**
     * The server no longer accepts the session (402): the user signs in again. The trial clock
     * and purchase state are kept.
     */
    public static void onReLogin(Context context, String organisationName) {
        Context ctx = keep(context);
        // The token and the login flag are cleared before the sign-in screen opens. The toast is
        // posted to the main thread, but openSignIn runs directly on the calling thread.
        PreferenceUtils.saveToPreferences(ctx, "app_access_token", "");
        PreferenceUtils.saveToPreferences(ctx, "is_login", false);
        showToastOnUIThread(ctx, (organisationName != null ? organisationName + ": " : "") + "please sign in again");
        openSignIn(ctx, PreferenceUtils.readFromPreferences(ctx, "login_mail", ""));
    }

    public static void onReLoginFailed(Context context) {
        // The defaults are status 428 and type 1, which keeps the local login data.
        onReLoginFailed(context, 428, 1);
    }

    /**
     * The session ended on the server (password changed, device removed): the user signs in
     * again. Type 2 also removes the local login data of the organisation.
     */
    public static void onReLoginFailed(Context context, int statusCode, int type) {
        Context ctx = keep(context);
        printLogVerbose(TAG, "re-login required, status " + statusCode + " type " + type);
        // The mail is read before the clearing steps, so the sign-in screen still gets it after
        // type 2 runs doLogoutOperation.
        String loginMail = PreferenceUtils.readFromPreferences(ctx, "login_mail", "");
        PreferenceUtils.saveToPreferences(ctx, "app_access_token", "");
        PreferenceUtils.saveToPreferences(ctx, "is_login", false);
        if (type == 2) {
            doLogoutOperation(ctx);
        }
        // Posted to the main looper, so this may be called from a worker or network thread.
        new Handler(Looper.getMainLooper()).post(() -> openSignIn(ctx, loginMail));
    }

    /**
     * Clears the signed-in user's settings. The trial clock and purchase records
     * (InAppSettingSharePref) stay, so signing out never restarts a trial.
     */
    public static void doLogoutOperation(Context context) {
        Context ctx = keep(context);
        // Four preference stores and the cached device setting are cleared; InAppSettingSharePref
        // is not among them. The preference listener stays registered.
        PreferenceUtils.clearAllPreference(ctx);
        DeviceSettingPreference.clearAllPreference(ctx);
        FilterSharedPreference.clearAllPreference(ctx);
        SyncPreference.clearAllPreference(ctx);
        currentDeviceSetting = null;
    }

    /**
     * After the data is reset: the data-bound settings go (device setting, filters, sync state);
     * sign-in, trial and purchase state stay.
     */
    public static void doResetOperation(Context context) {
        doResetOperation1(context);
    }

    public static void doResetOperation1(Context context) {
        // The same steps as logout without PreferenceUtils, so the session stays.
        Context ctx = keep(context);
        DeviceSettingPreference.clearAllPreference(ctx);
        FilterSharedPreference.clearAllPreference(ctx);
        SyncPreference.clearAllPreference(ctx);
        currentDeviceSetting = null;
    }

    public static void deleteAllDataFromAllTables(RoomDatabase database) {
        // Room's clearAllTables deletes every row of every entity table, and Room refuses to run
        // it on the main thread.
        database.clearAllTables();
    }

    /**
     * Marks the organisation's first cash account as its default when none is marked yet.
     */
    public static void checkAndSetDefaultAccount(RoomDatabase database, long orgId, Context context) {
        keep(context);
        // Raw SQL on Room's helper, with the table and column names as the entities store them. If
        // any cash account of the organisation is already default, nothing changes; otherwise the
        // one with the lowest accountId becomes default. With no cash account, the update matches
        // nothing. Errors are recorded, not thrown.
        try {
            androidx.sqlite.db.SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
            try (Cursor cursor = db.query("SELECT COUNT(*) FROM AccountsEntity WHERE orgId = ? AND accountType = ? AND isDefaultAccountFlag = 1",
                    new Object[]{orgId, Constance.VALUE_ACCOUNT_TYPE_CASH})) {
                if (cursor.moveToFirst() && cursor.getInt(0) > 0) {
                    return;
                }
            }
            db.execSQL("UPDATE AccountsEntity SET isDefaultAccountFlag = 1 WHERE accountId = (SELECT accountId FROM AccountsEntity WHERE orgId = ? AND accountType = ? ORDER BY accountId LIMIT 1)",
                    new Object[]{orgId, Constance.VALUE_ACCOUNT_TYPE_CASH});
        } catch (Exception e) {
            recordExceptionOnFirebase(e);
        }
    }

    public static void redirectToSwitchUserScreen(Context context, String email) {
        Context ctx = keep(context);
        Intent intent = new Intent().setClassName(ctx, "com.cydanex.bookkeeping.activities.SwitchUserListActivity");
        // Clears the task like sign-in does and passes the mail as given, which may be null.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("login_mail", email);
        ctx.startActivity(intent);
    }

    /**
     * Starts the app afresh from its launcher screen.
     */
    public static void restartApplication(Context context) {
        Context ctx = keep(context);
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        // A package with no launcher intent is left alone.
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ctx.startActivity(intent);
        // finishAffinity runs only when the caller passed an Activity; the test uses the argument,
        // not the context that keep stored.
        if (context instanceof Activity) {
            ((Activity) context).finishAffinity();
        }
    }

    // ── Toasts, dialogs, keyboard, views ───────────────────────────────────

    public static void showToastMsg(Context context, String message) {
        Context ctx = keep(context);
        if (ctx == null || message == null) {
            return;
        }
        // Shown directly on the main thread and posted there from any other thread, since
        // Toast.makeText needs a looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
        } else {
            showToastOnUIThread(ctx, message);
        }
    }

    public static void showToast(Context context, String message) {
        showToastMsg(context, message);
    }

    public static void showToastOnUIThread(Context context, String message) {
        Context ctx = keep(context);
        if (ctx == null || message == null) {
            return;
        }
        // It always posts, even from the main thread, so the toast appears after the current work.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show());
    }

    public static void showToastMsgCenter(Context context, String message) {
        Context ctx = keep(context);
        if (ctx == null || message == null) {
            return;
        }
        // Shown on the calling thread, unlike showToastMsg, which switches threads.
        Toast toast = Toast.makeText(ctx, message, Toast.LENGTH_SHORT);
        toast.setGravity(android.view.Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showMessageDialogBox(Context context, String message, FragmentManager fragmentManager) {
        showMessageDialogBox(context, "", message, fragmentManager, null);
    }

    public static void showMessageDialogBox(Context context, String title, String message, FragmentManager fragmentManager, String buttonName) {
        keep(context);
        MessageDlgFrag dialog = new MessageDlgFrag();
        // A button name that is blank or "null" falls back to the dialog's default button.
        if (isStringNotNull(buttonName)) {
            dialog.intialization(title, message, buttonName);
        } else {
            dialog.intialization(title, message);
        }
        dialog.show(fragmentManager, MessageDlgFrag.class.getSimpleName());
    }

    public static void showAlertDialog(Context context, String title, String message, boolean cancelable) {
        keep(context);
        // The builder is the AppCompat one, so the context must be an activity with an AppCompat
        // theme.
        new androidx.appcompat.app.AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Opens the receipt of a payment. source tells the receipt which side it is
     * ("paymentReceive" for money received).
     */
    public static void showRecepitDialog(Context context, PaymentClientEntity paymentClientEntity, String source, boolean isUpdated, String uniqueKeyPayment) {
        Context ctx = keep(context);
        Intent intent = new Intent().setClassName(ctx, "com.cydanex.bookkeeping.activities.ReceiptActivity");
        // The test uses the argument, not the stored context, so a call with an activity gets no
        // NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The entity travels as an intent extra, so it goes through putExtra's Parcelable or
        // Serializable path.
        intent.putExtra("paymentClientEntity", paymentClientEntity);
        intent.putExtra("from", source);
        intent.putExtra("is_updated", isUpdated);
        if (uniqueKeyPayment != null) {
            intent.putExtra("uniqueKeyPayment", uniqueKeyPayment);
        }
        ctx.startActivity(intent);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // Without a focused view, the decor view's window token is used, which closes the
            // keyboard of that window just the same.
            view = activity.getWindow().getDecorView();
        }
        hideKeyboardFrom(activity, view);
    }

    public static void hideSoftKeyboard(Context context) {
        Activity activity = findActivity(context);
        if (activity != null) {
            hideKeyboard(activity);
        }
    }

    private static Activity findActivity(Context context) {
        Context current = context;
        // Unwraps ContextWrapper layers, such as a themed wrapper around an activity, until it
        // finds an Activity; an application context gives null and the keyboard is left alone.
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }

    public static void hideKeyboardFrom(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // Focus comes first, because showSoftInput acts only on a view that has focus.
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void openKeyboard(Context context, View view) {
        if (view != null) {
            // The 200 ms delay lets the view be laid out and attached before the keyboard is
            // requested.
            view.postDelayed(() -> showKeyboard(context, view), 200);
        }
    }

    /**
     * False for a second tap on the same view within a second of the last one accepted, so a
     * double tap does not run its action twice.
     */
    public static boolean shouldClickButton(View view) {
        // Uses elapsedRealtime, not wall time, so clock changes cannot block or free taps. A
        // refused tap does not update the time: taps at 0, 600 and 1100 ms give true, false, true.
        // All null views share one entry.
        long now = android.os.SystemClock.elapsedRealtime();
        synchronized (lastClickTimes) {
            Long last = lastClickTimes.get(view);
            if (last != null && now - last < CLICK_INTERVAL_MS) {
                return false;
            }
            lastClickTimes.put(view, now);
        }
        return true;
    }

    /**
     * As shouldClickButton, and the view takes focus in touch mode so a field being edited loses
     * it.
     */
    public static boolean shouldClickButtonTouchMode(View view) {
        if (view != null) {
            // Taking focus moves it off any EditText being edited, which ends that edit before the
            // click's action runs.
            view.setFocusableInTouchMode(true);
            view.requestFocus();
        }
        return shouldClickButton(view);
    }

    public static void disable(View view) {
        disableEnableButton(view, false);
    }

    /**
     * Enables or disables the view and everything inside it, dimming what is disabled.
     */
    public static void disableEnableButton(View view, boolean enable) {
        if (view == null) {
            return;
        }
        view.setEnabled(enable);
        // Disabled views go to half opacity. Only the direct children change their enabled state;
        // deeper views and the children's own opacity stay as they are.
        view.setAlpha(enable ? 1f : 0.5f);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                group.getChildAt(i).setEnabled(enable);
            }
        }
    }

    public static void disableEnableRadioButton(RadioGroup radioGroup, boolean enable) {
        if (radioGroup == null) {
            return;
        }
        radioGroup.setEnabled(enable);
        // Each radio button too, since disabling the group alone leaves its buttons tappable.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(enable);
        }
    }

    public static void showHideAnimate(View view, boolean show) {
        if (view == null) {
            return;
        }
        // Cancelling first stops a running fade; the end action that sets GONE runs only when a
        // hide finishes normally, so it cannot fire after a later show.
        view.animate().cancel();
        if (show) {
            // A show always starts from transparent, even when the view is already visible.
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(1f).setDuration(200).start();
        } else {
            view.animate().alpha(0f).setDuration(200).withEndAction(() -> view.setVisibility(View.GONE)).start();
        }
    }

    public static void applyWebViewSetting(WebView webView) {
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are on; the wide viewport with overview mode fits the page to
        // the width; pinch zoom works without on-screen buttons.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }

    // ── Report files: preview, share, e-mail, print ─────────────────────────

    private static Uri getFileUri(Context context, File file) {
        // The authority is the package name plus ".provider" and must match the FileProvider the
        // app declares; a file outside its configured paths makes getUriForFile throw
        // IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    private static String getMimeType(String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString());
        String type = extension != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT)) : null;
        // A missing or unknown extension gives application/octet-stream.
        return type != null ? type : "application/octet-stream";
    }

    public static void previewFile(Context context, String filePath, int exportType) {
        previewFile(context, filePath, exportType, false);
    }

    /**
     * Opens the exported report in an app that views it.
     */
    public static void previewFile(Context context, String filePath, int exportType, boolean isNewTask) {
        Context ctx = keep(context);
        if (filePath == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getFileUri(ctx, new File(filePath)), getMimeType(filePath));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // NEW_TASK when asked for or when the caller is not an activity; the viewer gets read
        // permission on the content Uri.
        if (isNewTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            ctx.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no app to view the file, a toast is shown instead of a crash.
            showToastMsg(ctx, "No app to open " + new File(filePath).getName());
        }
    }

    public static void shareFile(Context context, String filePath, int exportType) {
        Context ctx = keep(context);
        if (filePath == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(getMimeType(filePath));
        intent.putExtra(Intent.EXTRA_STREAM, getFileUri(ctx, new File(filePath)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The read grant goes on the inner intent, and the chooser, with the file name as its
        // title, is what gets started.
        Intent chooser = Intent.createChooser(intent, new File(filePath).getName());
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(chooser);
    }

    public static void sendEmail(Context context, String filePath, int exportType) {
        Context ctx = keep(context);
        if (filePath == null) {
            return;
        }
        File file = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_SEND);
        // message/rfc822 narrows the chooser to mail apps; the file name serves as both the
        // subject and the chooser title.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_SUBJECT, file.getName());
        intent.putExtra(Intent.EXTRA_STREAM, getFileUri(ctx, file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, file.getName());
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(chooser);
    }

    /**
     * Sends the exported PDF to the system print service under the given job name.
     */
    public static void printExportFile(Context context, String filePath, String jobName) {
        keep(context);
        if (filePath == null) {
            return;
        }
        PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
        if (printManager == null) {
            return;
        }
        File file = new File(filePath);
        PrintDocumentAdapter adapter = new PrintDocumentAdapter() {
            @Override
            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, android.os.CancellationSignal cancellationSignal,
                                 LayoutResultCallback callback, android.os.Bundle extras) {
                // A cancelled layout is reported as cancelled and the job goes no further.
                if (cancellationSignal.isCanceled()) {
                    callback.onLayoutCancelled();
                    return;
                }
                // One document with its page count left unknown; true tells the print system that
                // the layout changed, so it asks for a write.
                callback.onLayoutFinished(new android.print.PrintDocumentInfo.Builder(file.getName())
                        .setContentType(android.print.PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(), true);
            }

            @Override
            public void onWrite(android.print.PageRange[] pages, android.os.ParcelFileDescriptor destination,
                                android.os.CancellationSignal cancellationSignal, WriteResultCallback callback) {
                try (InputStream in = new java.io.FileInputStream(file);
                     java.io.OutputStream out = new java.io.FileOutputStream(destination.getFileDescriptor())) {
                    byte[] buffer = new byte[8192];
                    int read;
                    // The PDF bytes are copied as they are, whatever page range was asked for, and
                    // all pages are reported as written.
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                    callback.onWriteFinished(new android.print.PageRange[]{android.print.PageRange.ALL_PAGES});
                } catch (Exception e) {
                    // Any error, a missing file for instance, fails the job with its message.
                    callback.onWriteFailed(e.getMessage());
                }
            }
        };
        // The job name falls back to the file name; default print attributes leave paper and other
        // choices to the print dialog.
        printManager.print(isStringNotNull(jobName) ? jobName : file.getName(), adapter,
                new PrintAttributes.Builder().build());
    }

    // ── Logging and crash reports ──────────────────────────────────────────

    public static void printLogVerbose(String tag, String message) {
        if (Constance.VALUE_VERBOSE_FLAG) {
            // Logs only while the Constance flag is on; a null tag or message is replaced.
            Log.v(tag != null ? tag : TAG, message != null ? message : "null");
        }
    }

    public static void printLogVerboseForObjects(String tag, String message) {
        printLogVerbose(tag, message);
    }

    /**
     * Logs a long text in pieces, since one log line is cut at about 4,000 characters.
     */
    public static void printLogVerboseLargeString(String tag, String message) {
        String text = message != null ? message : "null";
        // 9,000 characters log as pieces of 4,000, 4,000 and 1,000; a cut can split a word or a
        // surrogate pair.
        for (int i = 0; i < text.length(); i += 4000) {
            printLogVerbose(tag, text.substring(i, Math.min(text.length(), i + 4000)));
        }
        // Empty text still logs once, since the loop above does not run for it.
        if (text.isEmpty()) {
            printLogVerbose(tag, text);
        }
    }

    /**
     * Adds a breadcrumb (usually the screen name) to the crash report; does nothing when crash
     * reporting is not set up, as offline or under test.
     */
    public static void logInCrashlatics(String message) {
        try {
            // FirebaseCrashlytics.getInstance throws when Firebase has not been initialised, and
            // that case falls back to a verbose log.
            FirebaseCrashlytics.getInstance().log(message != null ? message : "null");
        } catch (Exception e) {
            printLogVerbose(TAG, "crash report unavailable: " + message);
        }
    }

    public static void recordExceptionOnFirebase(Exception exception) {
        if (exception == null) {
            return;
        }
        // Written to logcat with its stack trace only when the Constance flag is on; it is always
        // sent to Crashlytics when that is available.
        if (Constance.VALUE_PRINT_EXCEPTION) {
            Log.e(TAG, exception.toString(), exception);
        }
        try {
            FirebaseCrashlytics.getInstance().recordException(exception);
        } catch (Exception e) {
            Log.w(TAG, "crash report unavailable");
        }
    }
}
