/*
 * Static helpers that convert between Date, Calendar, epoch numbers and text, and that build
 * DateRange spans for days, weeks, months, quarters and years. Many formatters are built fresh per
 * call with the locale from getLocale, which reads the language preference every time, so month
 * names follow the app language; a few methods pin Locale.ENGLISH or the default locale instead.
 * Range builders share beginningOfDay and endOfDay to make inclusive bounds. Several methods
 * change the Calendar passed to them, and the week and month list builders rely on that to step
 * from one range's end to the next. Several conversions map a null Date to 0 and a 0 value back to
 * null or an empty string.
 */
package com.cydanex.bookkeeping.utilities.date;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateUtil {

    private static final String TAG = DateUtil.class.getSimpleName();

    /**
     * getInvoiceFileNameFormat prefixes this with an underscore; HH gives a 24-hour clock, so
     * 14:30 on the fifth of March renders as "_05Mar", the four-digit year, then "_1430".
     */
    public static final String FILE_FORMAT = "ddMMMyyyy_HHmm";

    public static final String DATE_FORMAT_DD_MMM_YY = "dd MMM yy";
    public static final String DATE_FORMAT_DD_MM_YYYY = "dd-MM-yyyy";
    public static final String DATE_FORMAT_MM_DD_YYYY = "MM-dd-yyyy";
    public static final String DATE_FORMAT_MMMM = "MMMM";
    public static final String DATE_FORMAT_MMMM_YYYY = "MMMM, yyyy";
    public static final String DATE_FORMAT_MMM_YYYY = "MMM-yyyy";
    public static final String TIME_DISPLAY_FORMAT = "HH:mm:ss";
    public static final String TIME_DISPLAY_12_FORMAT = "hh:mm:ss aa";
    public static final String DATE_TIME_DISPLAY_FORMAT = "dd-MM-yyyy HH:mm:ss";
    public static final String TIME_DISPLAY_12_HOUR_MIN_FORMAT = "hh:mm aa";
    public static final String DATE_FORMAT_MMM = "MMM";
    public static final String DATE_FORMAT_YYYY = "yyyy";
    public static final String DATE_FORMAT_YY = "yy";

    public static final String DATE_FORMAT_DD = "dd";

    /**
     * Uses hh with the a marker, so hours run 01 to 12 and the AM/PM text decides the half of the
     * day; getEpochTimeOnly parses the same pattern written out literally.
     */
    public static final String FORMAT_STORE_DATE_TIME = "yyyy-MM-dd hh:mm:ss a";
    public static final String DATE_FORMAT_YYYY_MM_DD = "yyyy-MM-dd";
    public static final String DATE_FORMAT_YYYYMMDD_HHMMSSSS = "yyyy-MM-dd HH:mm:ss";
    /**
     * Despite the trailing HH_MM_A, the pattern holds a full day-month-year date plus a 12-hour
     * time, with the AM/PM marker after a colon.
     */
    public static final String DATE_FORMAT_HH_MM_A = "dd-MMM-yyyy hh:mm:a";

    /**
     * The millisecond-precision pattern shared by convertLongToStringDate,
     * convertLongToStringDateUTC, convertDateStingToLong and convertDateToLongUTCDate, so text
     * written by one can be read back by another.
     */
    public static final String DATE_FORMAT_yyyy_MM_dd_HH_mm_ss_SSS = "yyyy-MM-dd HH:mm:ss.SSS";


    public static final String DATE_FORMAT_dd_MMM = "dd MMM";

    /**
     * Moves the calendar in place to 00:00:00.000 of its current day; the range builders call it
     * for inclusive starts, and endOfDay is its counterpart for inclusive ends.
     */
    private static void beginningOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public static long convertDateToLong(Date date) {
        // A null date maps to 0, the same value that convertLongToDateUTC, getDateFromMilliSec and
        // geDateMilliSec turn back into null.
        if (date == null) {
            return 0;
        }
        return date.getTime();
    }

    public static Calendar convertDateToCalender(Date date) {
        // The calendar uses the default time zone and locale, so later field reads show local
        // wall-clock values.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /*
     * Checks whether date lies between the two bounds (inclusive, in either order).
     * A null bound is treated as open.
     */
    public static boolean checkDateIsBetweenTwoDate(Date date, Date startDate, Date endDate) {
        // A missing date is never in range, even when both bounds are open.
        if (date == null) {
            return false;
        }
        if (startDate == null) {
            return endDate == null || date.compareTo(endDate) <= 0;
        }
        if (endDate == null) {
            return startDate.compareTo(date) <= 0;
        }
        // Date.compareTo returns only -1, 0 or 1, so the product is 1 when the date is strictly
        // between the bounds in either order, 0 when it equals a bound, and -1 when it lies
        // outside. For example, start before date before end gives (-1)*(-1) = 1, while a date
        // after both bounds gives (-1)*(1) = -1.
        return startDate.compareTo(date) * date.compareTo(endDate) >= 0;
    }

    /**
     * Returns an empty string when Utils.isObjNotNull rejects the date; otherwise the shifted day
     * is formatted with the caller's pattern in the app locale.
     */
    public static String addNoOfDays(Date date, String format, int noOfDates) {
        String strAddedDate = "";
        String TAG = DateUtil.class.getSimpleName();
        Log.d(TAG, "noOfDates : " + noOfDates);
        if (Utils.isObjNotNull(date)) {
            DateFormat dateFormat = new SimpleDateFormat(format, getLocale());

            Calendar c = Calendar.getInstance();
            c.setTime(date);
            // Calendar.add carries across month and year ends and takes negative counts, so adding
            // 3 to the 30th of a 31-day month yields the 2nd of the next month.
            c.add(Calendar.DATE, noOfDates);
            strAddedDate = dateFormat.format(c.getTime());
            Log.d(TAG, "strAddedDate : " + strAddedDate);
        }
        return strAddedDate;
    }

    /**
     * Unlike the String overload there is no null check here; the time of day is kept and only the
     * day moves.
     */
    public static Date addNoOfDays(Date date, int noOfDates) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DATE, noOfDates);
        return c.getTime();
    }

    public static boolean isSameMonthYear(Date date1, Date date2) {
        // Both calendars use the default time zone, so two instants count as the same month only
        // if their local month and year match.
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(date1);
        cal2.setTime(date2);
        if (cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)
                && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)) {
            return true;
        } else
            return false;
    }

    public static boolean isSameDay(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(date1);
        cal2.setTime(date2);
        // Calendar.DATE is the day of month, so all three fields must match for the same local
        // calendar day.
        if (cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)
                && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.DATE) == cal2.get(Calendar.DATE)) {
            return true;
        } else
            return false;
    }


    /**
     * Gives midnight at the start of the day before the expiry day, in local time.
     */
    public static Date getTokenExpiryMinDate(long expireDate) {

        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(expireDate);
        // The calendar is lenient, so day 0 normalizes to the last day of the previous month; an
        // expiry on the 1st yields the previous month's last day.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        // Cleared fields compute as zero, so together with HOUR_OF_DAY set to 0 the time becomes
        // midnight.
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
        return calendar.getTime();
    }

    /**
     * Gives midnight at the start of the third day after the expiry day, in local time.
     */
    public static Date getTokenExpiryMaxDate(long expireDate) {

        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(expireDate);
        // Leniency carries the overflow, so an expiry on the 29th of a 30-day month gives day 32,
        // which normalizes to the 2nd of the next month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 3);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
        return calendar.getTime();
    }

    /**
     * Reports expiry as soon as the current moment passes midnight that starts the expiry day, so
     * an expiry at 18:00 already counts as expired from 00:00 that day.
     */
    public static Boolean getTokenIsExpired(long expireDate) {

        Calendar calendarCurrentDate = Calendar.getInstance();

        Calendar calendarExpireDate = Calendar.getInstance();

        calendarExpireDate.setTimeInMillis(expireDate);
        calendarExpireDate.set(Calendar.HOUR_OF_DAY, 0);
        calendarExpireDate.clear(Calendar.MINUTE);
        calendarExpireDate.clear(Calendar.SECOND);
        calendarExpireDate.clear(Calendar.MILLISECOND);

        // Calendar.after compares the instants, so the current time of day matters but the expiry
        // calendar's time is fixed at midnight.
        return calendarCurrentDate.after(calendarExpireDate);
    }


    /**
     * Maps 1 to 12 onto the abbreviated month name in the app locale; any other number falls
     * through to null.
     */
    public static String getMonthFromNumber(int numberMonth) {
        // Only the month argument of each Date below matters, because the MMM pattern prints
        // nothing but the month; that argument is zero-based, hence case n passes n - 1.
        SimpleDateFormat monthDate = new SimpleDateFormat(DATE_FORMAT_MMM, getLocale());
        switch (numberMonth) {
            case 1:
                return monthDate.format(new Date(1, 0, 1));

            case 2:
                return monthDate.format(new Date(1, 1, 1));

            case 3:
                return monthDate.format(new Date(1, 2, 1));

            case 4:
                return monthDate.format(new Date(1, 3, 1));

            case 5:
                return monthDate.format(new Date(1, 4, 1));

            case 6:
                return monthDate.format(new Date(1, 5, 1));

            case 7:
                return monthDate.format(new Date(1, 6, 1));

            case 8:
                return monthDate.format(new Date(1, 7, 1));

            case 9:
                return monthDate.format(new Date(1, 8, 1));

            case 10:
                return monthDate.format(new Date(1, 9, 1));

            case 11:
                return monthDate.format(new Date(1, 10, 1));

            case 12:
                return monthDate.format(new Date(1, 11, 1));
        }
        return null;

    }

    /**
     * @param day number of days to go back from {@code date}
     * @return the earlier date as yyyy-MM-dd, or "" when date is null
     */
    public static String getPreviousDateByDayCount(Date date, int day) {
        String strPreviousDate = "";
        if (Utils.isObjNotNull(date)) {
            // This formatter uses the default locale rather than getLocale, unlike most formatters
            // here.
            DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_YYYY_MM_DD);
            Calendar now = Calendar.getInstance();
            now.setTime(date);
            // The count is negated, so a negative day moves forward; Calendar.add carries across
            // month and year ends.
            now.add(Calendar.DATE, -day);
            strPreviousDate = dateFormat.format(now.getTime());
            Log.d(TAG, "strPreviousDate : " + strPreviousDate);
        }
        return strPreviousDate;
    }

    public static Date convertLongToDateUTC(long date) {
        Date modifyDate = null;
        // Zero is the empty marker shared with convertDateToLong, so it maps straight back to
        // null.
        if (date == 0) {
            return null;
        }
        SimpleDateFormat formatter = new SimpleDateFormat(TIME_DISPLAY_FORMAT, getLocale());
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The time of day is read in UTC, and the first two characters of HH:mm:ss are the 24-hour
        // hour.
        String formattedTime = formatter.format(date);
        int hour = Integer.parseInt(formattedTime.substring(0, 2).toString());
        // The branch picks the UTC calendar day when the UTC hour is 12 or less and the next day
        // otherwise. For example, 09:00 UTC on day N gives day N, while 13:00 UTC on day N gives
        // day N+1.
        if (hour == 0 || hour <= 12) {
            String dateString = convertLongToStringDateUTC(date);
            // convertStringToDate parses only the leading yyyy-MM-dd of the longer UTC text,
            // because DateFormat.parse ignores trailing characters, so the result is local
            // midnight of that UTC date.
            modifyDate = convertStringToDate(dateString);
        } else {
            if (hour > 12) {
                String dateString = convertLongToStringDateUTC(date);
                modifyDate = convertStringToDate(dateString);
                modifyDate = DateUtil.addNoOfDays(modifyDate, 1);
            }
        }
        return modifyDate;
    }

    /**
     * Parses yyyy-MM-dd to local midnight in the app locale; trailing text after the date is
     * ignored by parse.
     */
    public static Date convertStringToDate(String date) {
        DateFormat formatter = new SimpleDateFormat(DATE_FORMAT_YYYY_MM_DD, getLocale());
        // The fallback is the current moment, so a string rejected by Utils.isStringNotNull or an
        // unparseable one yields now rather than null; getDateDayBefore(String) and
        // getDateDifference(String) inherit this.
        Date convertedDate = new Date();
        try {
            if (Utils.isStringNotNull(date)) {
                convertedDate = formatter.parse(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertedDate;
    }

    public static String convertLongValueIntoStringDateWithMilliSec(long date, String dateFormat, Locale locale) {
        Calendar c = Calendar.getInstance();
        // The input is multiplied by 1000, so it is read as seconds; 3600 becomes 3,600,000 ms,
        // one hour after the epoch. The formatter keeps the default time zone.
        c.setTimeInMillis(date * 1000);
        DateFormat dateFormatLocalValue = new SimpleDateFormat(dateFormat, locale);
        return dateFormatLocalValue.format(c.getTime());
    }


    /**
     * The input is already in milliseconds and is formatted in the default time zone.
     */
    public static String convertLongValueIntoStringDate(long date, String dateFormat, Locale locale) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);
        DateFormat dateFormatLocalValue = new SimpleDateFormat(dateFormat, locale);
        return dateFormatLocalValue.format(c.getTime());
    }

    public static String convertLongValueIntoStringDateInUTC(long date, String dateFormat, Locale locale) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);
        DateFormat dateFormatLocalValue = new SimpleDateFormat(dateFormat, locale);
        // Formatting in UTC makes the text independent of the device zone; the instant itself is
        // unchanged.
        dateFormatLocalValue.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormatLocalValue.format(c.getTime());
    }

    public static String convertLongValueIntoStringDateWithMilliSecInUTC(long date, String dateFormat, Locale locale) {
        Calendar c = Calendar.getInstance();
        // Seconds as in convertLongValueIntoStringDateWithMilliSec, but shown in UTC: 3600 with
        // HH:mm:ss gives "01:00:00" on any device.
        c.setTimeInMillis(date * 1000);
        DateFormat dateFormatLocalValue = new SimpleDateFormat(dateFormat, locale);
        dateFormatLocalValue.setTimeZone(TimeZone.getTimeZone("UTC"));
        String valueDate = dateFormatLocalValue.format(c.getTime());
        return valueDate;
    }

    private static Locale getLocale() {
        // The stored language code is re-read on each call, so a language change applies to the
        // next formatter without a restart.
        int selectedLanguage = PreferenceUtils.readFromPreferencesInt(AccountingApplication.getInstance().getApplicationContext(),
                "language_code", 0);

        String language = "";

        // Only the codes 1, 2, 7 and 17 map to a language; every other value, including the
        // default 0, keeps the initial language string.
        if (selectedLanguage == 1) {
            language = "en";
        } else if (selectedLanguage == 2) {
            language = "es";
        } else if (selectedLanguage == 7) {
            language = "pt";
        } else if (selectedLanguage == 17) {
            language = "hi";
        }

        return new Locale(language);
    }

    public static String convertLongToStringDate(long date) {
        DateFormat date_format = new SimpleDateFormat(DATE_FORMAT_yyyy_MM_dd_HH_mm_ss_SSS, getLocale());
        // The value is formatted in the default time zone before the zero check, and 0 then
        // returns an empty string instead of the formatted text.
        String result = date_format.format(date);
        if (date == 0) {
            return "";
        }
        return result;
    }

    public static String getCurrentUTCDateTimeInString(String dateFormat) {
        // Formats the current instant as UTC wall-clock text in the caller's pattern.
        return DateUtil.convertDateTimeToString(Calendar.getInstance().getTime(), dateFormat, TimeZone.getTimeZone("UTC").getID(), getLocale());
    }

    public static long getCurrentUTCDateInEpochTime(String dateFormat) {
        // The current time is written as UTC wall-clock text and read back with no zone, so the
        // parse uses the device zone. On a UTC+2 device at local 12:00 the text says 10:00 and the
        // result is two hours earlier than now; fields missing from the pattern drop out, so
        // "yyyy-MM-dd" gives local midnight of the UTC date.
        Date date = DateUtil.convertStringToDateTime(DateUtil.convertDateTimeToString(Calendar.getInstance().getTime(), dateFormat, TimeZone.getTimeZone("UTC").getID(), getLocale()), dateFormat, null, getLocale());
        return date.getTime();
    }

    public static Date getCurrentUTCDateTimeInDate(String dateFormat) {
        // Same round trip as getCurrentUTCDateInEpochTime, returned as a Date; it is null when the
        // pattern cannot parse its own output.
        Date date = DateUtil.convertStringToDateTime(DateUtil.convertDateTimeToString(Calendar.getInstance().getTime(), dateFormat, TimeZone.getTimeZone("UTC").getID(), getLocale()), dateFormat, null, getLocale());
        return date;
    }

    public static String convertDateTimeToString(Date date, String format, String setTimeZone, Locale locale) {
        DateFormat dateFormat = new SimpleDateFormat(format, locale);
        // A zone string rejected by Utils.isStringNotNull keeps the default zone;
        // TimeZone.getTimeZone returns GMT for an unknown ID.
        if (Utils.isStringNotNull(setTimeZone)) {
            dateFormat.setTimeZone(TimeZone.getTimeZone(setTimeZone));
        }
        // A null date gives null here, unlike the empty string most other formatters in this class
        // return.
        return Utils.isObjNotNull(date) ? dateFormat.format(date) : null;
    }

    /*
     * Reads the local wall-clock time of the date as if it were UTC.
     */
    public static long convertDateToLongUTCDate(Date date) {
        // Null maps to 0, matching convertDateToLong.
        if (date == null) {
            return 0;
        }
        String localDate = convertDateTimeToString(date, DATE_FORMAT_yyyy_MM_dd_HH_mm_ss_SSS, null, getLocale());
        // The local text is parsed as UTC, so the result is shifted by the zone offset. On a UTC+2
        // device, local 10:00 becomes 10:00 UTC, two hours later than the original instant.
        return convertStringToDateTime(localDate, DATE_FORMAT_yyyy_MM_dd_HH_mm_ss_SSS, "UTC", getLocale()).getTime();
    }

    public static String convertLongToStringDateUTC(long date) {
        DateFormat date_format = new SimpleDateFormat(DATE_FORMAT_yyyy_MM_dd_HH_mm_ss_SSS, getLocale());
        // UTC makes this the text that convertLongToDateUTC reads its calendar day from.
        date_format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String result = date_format.format(date);
        // As in convertLongToStringDate, zero gives an empty string even though the formatted text
        // was already produced.
        if (date == 0) {
            return "";
        }
        return result;
    }

    public static long convertStingDateToLongFormat(String date) {

        // TextUtils.isEmpty is true for both null and "", and both give 0.
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        long dateLong = 0;
        try {
            SimpleDateFormat convertData = new SimpleDateFormat(DATE_FORMAT_YYYY_MM_DD, getLocale());
            // Reads yyyy-MM-dd as local midnight; a longer string such as the millisecond pattern
            // still parses because trailing text is ignored.
            Date convertedDate = convertData.parse(date);
            if (convertedDate == null) {
                return 0;
            }
            dateLong = convertedDate.getTime();
            return dateLong;
        } catch (Exception e) {
            // A parse failure leaves dateLong at 0, so callers cannot tell failure from the empty
            // case.
            e.printStackTrace();
        }
        return dateLong;
    }

    public static long convertDateStingToLong(String date) {

        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        long dateLong = 0;
        try {
            // The whole millisecond pattern is required, so a date-only string fails to parse and
            // returns 0.
            SimpleDateFormat convertData = new SimpleDateFormat(DATE_FORMAT_yyyy_MM_dd_HH_mm_ss_SSS, DateUtil.getLocale());
            Date convertedDate = convertData.parse(date);
            if (convertedDate == null) {
                return 0;
            }
            dateLong = convertedDate.getTime();
            return dateLong;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateLong;
    }

    public static String convertDbDateFormat(String date) {
        if (Utils.isStringNotNull(date)) {
            // Both formatters pin Locale.ENGLISH, so the month abbreviation stays English whatever
            // app language is set; a stored value for the fifth of March gives "05 Mar".
            DateFormat srcDf = new SimpleDateFormat(DATE_FORMAT_YYYY_MM_DD, Locale.ENGLISH);
            try {
                Date dateObj = srcDf.parse(date);
                DateFormat destDf = new SimpleDateFormat(DATE_FORMAT_dd_MMM, Locale.ENGLISH);
                if (dateObj == null) {
                    return "";
                }
                return destDf.format(dateObj);
            } catch (Exception e) {
                // Parse failures and a null parse result both end in an empty string.
                Log.e("Test", "Error in convertStringToDateForDisplay()--" + e.getMessage());
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    public static String convertDbDateToView(int flag, String date) {
        if (Utils.isStringNotNull(date)) {
            // The display pattern depends on the flag, while source and target are both read and
            // written with Locale.ENGLISH.
            String dateFormat = getDateFormatByFlag(flag);
            DateFormat srcDf = new SimpleDateFormat(DATE_FORMAT_YYYY_MM_DD, Locale.ENGLISH);
            DateFormat destDf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
            try {
                Date dateObj = srcDf.parse(date);
                if (dateObj != null) {
                    return destDf.format(dateObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static String getDateFormatByFlag(int flag) {
        // Only flag 1 selects month-first; every other value, including 0 and negatives, gives
        // day-first.
        return flag == 1 ? DATE_FORMAT_MM_DD_YYYY : DATE_FORMAT_DD_MM_YYYY;
    }


    public static Date getMonthDateForGraph(Context context) {
        Calendar cal = Calendar.getInstance();
        // Jumps to the last day of the current month, keeping the current time of day.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        Utils.printLogVerbose(TAG, "getMonthDateForGraph : " + cal.getTime());
        Calendar calendar = (Calendar) cal.clone();
        // Calendar.add clamps the day to the target month's length, so the result is not always a
        // month end: going back from the 30th at the end of a 30-day month lands on the 30th of a
        // 31-day month.
        calendar.add(Calendar.MONTH, -6);
        return calendar.getTime();
    }

    public static String getDateDayBefore(String fromDate) {
        // An unparseable string becomes the current moment through convertStringToDate, so the
        // result is then yesterday.
        Date date = convertStringToDate(fromDate);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTime(date);
        // Setting DATE to one less is lenient, so day 1 becomes day 0 and normalizes to the last
        // day of the previous month.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 1);
        return DateUtil.convertDateToStringForDisplay(DATE_FORMAT_YYYY_MM_DD, calendar.getTime());
    }

    public static String getDateDayBefore(Date selectedDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTime(selectedDate);
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 1);
        // The result is formatted as yyyy-MM-dd in the app locale, and the time of day is dropped
        // by the pattern.
        return DateUtil.convertDateToStringForDisplay(DATE_FORMAT_YYYY_MM_DD, calendar.getTime());
    }

    public static String convertDateToStringForDisplay(Date date) {

        // Formats as dd-MM-yyyy in the app locale; there is no null check here, unlike the
        // overload that takes a pattern.
        DateFormat dateStyle = new SimpleDateFormat(DATE_FORMAT_DD_MM_YYYY, getLocale());
        String dateStr = dateStyle.format(date);
        return dateStr;
    }

    public static Date convertStringToDateForDisplay(String date) {
        DateFormat dateStyle = new SimpleDateFormat(DATE_FORMAT_DD_MM_YYYY, getLocale());
        // The current moment is the fallback, so a failed parse yields now instead of null.
        Date dateObj = new Date();
        try {
            dateObj = dateStyle.parse(date);
        } catch (Exception e) {
            Log.e("Test", "Error in convertStringToDateForDisplay()--" + e.getMessage());
            e.printStackTrace();
        }
        return dateObj;
    }

    public static Date convertStringToDateForDisplay(String format, String date) {
        DateFormat dateStyle = new SimpleDateFormat(format, getLocale());
        // As in the dd-MM-yyyy overload, a failed parse returns the current moment.
        Date dateObj = new Date();
        try {
            dateObj = dateStyle.parse(date);
        } catch (Exception e) {
            Log.d(TAG, "Error in convertStringToDateForDisplay()--" + e.getMessage());
            e.printStackTrace();
        }
        return dateObj;
    }

    public static Date convertStringToDateTime(String date, String format, String setTimeZone, Locale locale) {
        DateFormat dateFormat = new SimpleDateFormat(format, locale);
        // A null or empty zone leaves the default zone; getCurrentUTCDateInEpochTime relies on
        // this to read UTC text as local.
        if (Utils.isStringNotNull(setTimeZone)) {
            dateFormat.setTimeZone(TimeZone.getTimeZone(setTimeZone));
        }
        // Unlike the display parsers, a failed parse returns null rather than the current moment.
        Date dateObj = null;
        try {
            dateObj = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateObj;
    }


    public static Date getMaxDate(Date objDate1, Date objDate2) {
        // When both dates are equal, the first argument is returned.
        if (objDate1.before(objDate2))
            return objDate2;

        return objDate1;
    }

    public static Date getMinDate(Date objDate1, Date objDate2) {
        // When both dates are equal, the second argument is returned.
        if (objDate1.before(objDate2))
            return objDate1;

        return objDate2;
    }

    public static String convertDateToStringForDisplay(String format, Date date) {
        String dateStr = "";
        // A date rejected by Utils.isObjNotNull gives an empty string.
        if (Utils.isObjNotNull(date)) {
            DateFormat dateStyle = new SimpleDateFormat(format, getLocale());
            dateStr = dateStyle.format(date);
        }
        return dateStr;
    }

    public static String convertDateToString(Date date) {
        String dateStr = "";
        DateFormat dateStyle = new SimpleDateFormat(DATE_FORMAT_YYYY_MM_DD, getLocale());
        // Null gives an empty string, the inverse of the empty-string check in
        // convertStingDateToLongFormat.
        if (date == null) {
            return dateStr;
        }
        dateStr = dateStyle.format(date);
        return dateStr;
    }

    public static long getDateDifferenceInHours(long firstDate, long secondDate) {

        // First minus second, so a first value earlier than the second gives a negative count.
        long diff = firstDate - secondDate;
        // TimeUnit.convert truncates toward zero, so 90 minutes gives 1 and -90 minutes gives -1.
        return TimeUnit.HOURS.convert(diff, TimeUnit.MILLISECONDS);
    }

    public static long getDateDifference(long firstDate, long secondDate) {

        // The operand order is reversed from getDateDifferenceInHours: the second value minus the
        // first, so a later second date is positive. A gap of 36 hours gives 1 day after
        // truncation.
        long diff = secondDate - firstDate;
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
    }

    public static long getDateDifference(String date) {
        Date dateObj = convertStringToDate(date);
        // The string parses to local midnight, so at 10:00 today yesterday's date gives 34 hours,
        // truncated to 1 day; an unparseable string falls back to now and gives 0.
        long diff = new Date().getTime() - dateObj.getTime();
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
    }

    /*
     * Time elapsed since the date, in days when unit is Calendar.DATE, otherwise in hours.
     */
    public static long getDateDifference(Date date, int unit) {
        // A future date gives a negative count.
        long diff = new Date().getTime() - date.getTime();
        // Any unit other than Calendar.DATE falls through to hours.
        if (unit == Calendar.DATE) {
            return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        }
        return TimeUnit.HOURS.convert(diff, TimeUnit.MILLISECONDS);
    }

    public static boolean isValidDate(String inputdate, String dueDate) {

        boolean isValid = false;
        // Both strings use dd-MM-yyyy with a lenient parser, so an out-of-range day such as 32
        // rolls into the next month instead of failing.
        DateFormat sdf = new SimpleDateFormat(DateUtil.DATE_FORMAT_DD_MM_YYYY, getLocale());
        try {
            Date date1 = sdf.parse(inputdate);
            Date date2 = sdf.parse(dueDate);

            System.out.println(sdf.format(date1));
            System.out.println(sdf.format(date2));

            // The input counts as valid when it is on or before the due date; only a later input
            // stays false.
            if (date1.compareTo(date2) > 0) {
                Log.d(TAG, "currentDate is after dueDate");
            } else if (date1.compareTo(date2) < 0) {
                Log.d(TAG, "currentDate is before dueDate");
                isValid = true;
            } else if (date1.compareTo(date2) == 0) {
                Log.d(TAG, "currentDate is equla to dueDate");
                isValid = true;
            } else {
                System.out.println("How to get here?");
            }

        } catch (ParseException ex) {
            Log.d(TAG, ex.getMessage());
            ex.printStackTrace();
            Log.d(TAG, "Error in isValidDate()--" + isValid);
            return isValid;
        }

        Log.d(TAG, "In isValidDate()--" + isValid);
        return isValid;
    }

    public static boolean isValidDate(int flag, String inputdate, String dueDate) {

        boolean isValid = false;
        // The flag picks the same day-first or month-first pattern used by convertDbDateToView,
        // and both strings must be written in it.
        String dateFormat = getDateFormatByFlag(flag);
        DateFormat sdf = new SimpleDateFormat(dateFormat, getLocale());
        try {
            Date date1 = sdf.parse(inputdate);
            Date date2 = sdf.parse(dueDate);

            System.out.println(sdf.format(date1));
            System.out.println(sdf.format(date2));

            // Same rule as the dd-MM-yyyy overload: equal or earlier is valid.
            if (date1.compareTo(date2) > 0) {
                Log.d(TAG, "currentDate is after dueDate");
            } else if (date1.compareTo(date2) < 0) {
                Log.d(TAG, "currentDate is before dueDate");
                isValid = true;
            } else if (date1.compareTo(date2) == 0) {
                Log.d(TAG, "currentDate is equla to dueDate");
                isValid = true;
            } else {
                System.out.println("How to get here?");
            }

        } catch (ParseException ex) {
            Log.d(TAG, ex.getMessage());
            ex.printStackTrace();
            Log.d(TAG, "Error in isValidDate()--" + isValid);
            return isValid;
        }

        Log.d(TAG, "In isValidDate()--" + isValid);
        return isValid;
    }

    public static int getMonthFromDate(long Date) {
        Calendar c = Calendar.getInstance();
        // The zone is switched after the instant is set, so the fields are recomputed in UTC and
        // the month is the UTC month, zero-based with 0 for January. An instant late on a month's
        // last day in UTC keeps that month even where local time has already moved to the next.
        c.setTimeInMillis(Date);
        c.setTimeZone(TimeZone.getTimeZone("UTC"));

        return c.get(Calendar.MONTH);

    }

    private static GregorianCalendar makeCalendar(Date baseDate) {
        // The app locale shapes calendar rules such as the first day of the week; the cast assumes
        // getInstance returns a GregorianCalendar.
        GregorianCalendar calendar = (GregorianCalendar) Calendar.getInstance(getLocale());

        // A null base date leaves the calendar at the current moment.
        if (baseDate != null)
            calendar.setTime((Date) baseDate.clone());

        return calendar;
    }

    /**
     * 23:59:59.999 is the last millisecond of the day, so a range ending here includes the whole
     * final day.
     */
    private static void endOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
    }

    public static DateRange getCurrentYear() {
        GregorianCalendar calendar = makeCalendar(new Date());
        DateRange dateRangeCurrentYear = new DateRange();

        // Rolling by 0 leaves the year unchanged.
        calendar.roll(Calendar.YEAR, 0);

        calendar.set(Calendar.DAY_OF_YEAR, 1);
        beginningOfDay(calendar);
        dateRangeCurrentYear.setStart(calendar.getTime());

        // The calendar sits on January 1, and leniency carries a day-of-month past January's end
        // through the year, so setting it to 365 (or 366 in a leap year) lands on December 31.
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_YEAR));
        endOfDay(calendar);
        dateRangeCurrentYear.setEnd(calendar.getTime());

        return dateRangeCurrentYear;
    }


    public static DateRange getLastYear() {
        GregorianCalendar calendar = makeCalendar(new Date());
        DateRange dateRangeLastYear = new DateRange();

        // roll changes only the YEAR field, so the month and day stay put while the year drops by
        // one.
        calendar.roll(Calendar.YEAR, -1);

        calendar.set(Calendar.DAY_OF_YEAR, 1);
        beginningOfDay(calendar);
        dateRangeLastYear.setStart(calendar.getTime());

        // getActualMaximum is evaluated after the year change, so it gives the day count of last
        // year.
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_YEAR));
        endOfDay(calendar);
        dateRangeLastYear.setEnd(calendar.getTime());

        return dateRangeLastYear;
    }

    /*
        Returns the date range of the whole year the given calendar falls in.
        The passed calendar is modified.
    */
    public static DateRange getYearByDate(Calendar currentDate) {
        // The range is built from the caller's calendar, which ends at 23:59:59.999 on December 31
        // of that year.
        DateRange dateRangeCurrentYear = new DateRange();

        currentDate.roll(Calendar.YEAR, 0);

        currentDate.set(Calendar.DAY_OF_YEAR, 1);
        beginningOfDay(currentDate);
        dateRangeCurrentYear.setStart(currentDate.getTime());

        // As in getCurrentYear, the year's day count set as day of month from January 1 lands on
        // December 31.
        currentDate.set(Calendar.DATE, currentDate.getActualMaximum(Calendar.DAY_OF_YEAR));
        endOfDay(currentDate);
        dateRangeCurrentYear.setEnd(currentDate.getTime());

        return dateRangeCurrentYear;
    }

    /*
    * Returns every day from fromDate up to and including toDate.
    * */
    public static List<Date> getListOfDaysBetweenDates(Date fromDate, Date toDate) {
        // The time of day of fromDate is kept on every entry, so when toDate's time is earlier on
        // the last day, that day is left out: 10:00 on day 1 to 09:00 on day 3 gives days 1 and 2
        // only.
        List<Date> datesInRange = new ArrayList<>();
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(fromDate);
        // A fromDate after toDate gives an empty list.
        while (startDate.getTime().before(toDate) || startDate.getTime().equals(toDate)) {
            Date result = startDate.getTime();
            datesInRange.add(result);
            startDate.add(Calendar.DATE, 1);
        }
        return datesInRange;
    }


    /**
     * Returns one Date per year starting at fromDate, with the same month, day and time in each.
     */
    public static List<Date> getYearsFromDates(Date fromDate, Date toDate) {

        List<Date> listOfYears = new ArrayList<>();

        Calendar startDate = Calendar.getInstance();
        startDate.setTime(fromDate);
        // Strictly before, so an entry equal to toDate is excluded, unlike
        // getListOfDaysBetweenDates.
        while (startDate.getTime().before(toDate)) {
            Date year = startDate.getTime();
            listOfYears.add(year);
            // Calendar.add clamps a February 29 start to February 28 in the next year, and later
            // entries stay on the 28th.
            startDate.add(Calendar.YEAR, 1);
        }
        return listOfYears;
    }

    /**
     * Each range covers a Monday-to-Sunday week with the time of day of startDate; the first week
     * can begin before startDate and the last can end after endDate.
     */
    public static List<DateRange> getListOfWeeksFromStartEndDate(Date startDate, Date endDate) {
        List<DateRange> dateRangeList = new ArrayList<>();
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(startDate);

        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(endDate);

        while (fromCalendar.getTime().before(toCalendar.getTime()) || fromCalendar.getTime().equals(toCalendar.getTime())) {
            Utils.printLogVerbose("called_date", " == true");
            // getWeekFirstAndLastDate moves fromCalendar back one day before finding the week, but
            // the next line overwrites it, so the loop stays consistent.
            DateRange weekRangeDate = getWeekFirstAndLastDate(fromCalendar);
            fromCalendar.setTimeInMillis(weekRangeDate.getEnd().getTime());
            // The day after the Sunday end is the next Monday, which starts the following
            // iteration and guarantees forward progress.
            fromCalendar.add(Calendar.DATE, 1);
            dateRangeList.add(weekRangeDate);
        }
        return dateRangeList;
    }

    /**
     * Each range runs from midnight of a month's 1st to midnight of its last day; the first range
     * starts at the 1st of startDate's month even when startDate is later.
     */
    public static List<DateRange> getListOfMonthFromStartEndDate(Date startDate, Date endDate) {

        List<DateRange> dateRangeList = new ArrayList<>();

        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(startDate);

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(endDate);

        while (fromCalendar.getTime().before(endCalendar.getTime()) || fromCalendar.getTime().equals(endCalendar.getTime())) {
            Utils.printLogVerbose("called_date", " == true");

            // getDateRangeMonth changes fromCalendar in place, leaving it at midnight of the
            // month's last day.
            DateRange monthRangeDate = getDateRangeMonth(fromCalendar);

            fromCalendar.setTimeInMillis(monthRangeDate.getEnd().getTime());
            // One day after midnight of the last day is midnight of the next month's 1st, where
            // the next iteration begins.
            fromCalendar.add(Calendar.DATE, 1);

            dateRangeList.add(monthRangeDate);
        }
        return dateRangeList;
    }

    public static Date getDateOneYearAfter(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTime(date);
        // Stepping back a day before adding a year gives the last day of a one-year span that
        // includes the start: starting on 1 April yields 31 March of the next year.
        calendar.add(Calendar.DATE, -1);
        calendar.add(Calendar.YEAR, 1);
        return calendar.getTime();
    }

    public static Date getDateOneYearBefore(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTime(date);
        // Calendar.add clamps February 29 to February 28 in the earlier year.
        calendar.add(Calendar.YEAR, -1);
        return calendar.getTime();
    }

    public static Date getDateOneDayBefore(Date selectedDate) {

        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTime(selectedDate);
        // Lenient set carries day 0 into the previous month's last day; the time of day is kept.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 1);
        return calendar.getTime();
    }

    public static String getFormattedDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int val = cal.get(Calendar.DAY_OF_MONTH);
        // Days 11 to 18 take "th" regardless of their last digit, so 11, 12 and 13 become 11th,
        // 12th and 13th.
        if ((val > 10) && (val < 19)) {
            return new SimpleDateFormat("d'th'  MMM, yyyy", getLocale()).format(date);
        }

        // val % 10 is the last digit of the day: 21 and 31 give "st", 22 gives "nd", 23 gives
        // "rd", and other digits give "th".
        int tenthDigit = val % 10;
        switch (tenthDigit) {
            case 1:
                // The suffix is a quoted literal, so it stays English while the month abbreviation
                // follows the app locale; two spaces separate the suffix from the month.
                return new SimpleDateFormat("d'st'  MMM, yyyy", getLocale()).format(date);
            case 2:
                return new SimpleDateFormat("d'nd'  MMM, yyyy", getLocale()).format(date);
            case 3:
                return new SimpleDateFormat("d'rd'  MMM, yyyy", getLocale()).format(date);
            default:
                return new SimpleDateFormat("d'th'  MMM, yyyy", getLocale()).format(date);
        }
    }


    // Formats the date as yyyy/MM
    public String getDate(Date date) {
        return new SimpleDateFormat("yyyy/MM", getLocale()).format(date);

    }

    /**
     * Instance method; returns the number of days in the date's month, from 28 to 31, in the
     * default calendar.
     */
    public int getLastDayOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        return lastDay;
    }

    public static String getDateStringByDateFormat(Date date, String SavedDateFormat) {

        // A null date is replaced by the current moment rather than giving an empty string.
        if (date == null) {
            date = new Date();
        }
        SimpleDateFormat dateformat = new SimpleDateFormat(SavedDateFormat, getLocale());
        String strDate = dateformat.format(date);

        return strDate;
    }


    public static String getCurrentSysDate(String commonDateFormat) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(commonDateFormat, getLocale());
        // Formats the current moment with the caller's pattern in the app locale.
        return sdf.format(calendar.getTime());
    }

    public static String getCurrentSysDate() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_DD_MM_YYYY, getLocale());
        // Today's date as dd-MM-yyyy in the app locale.
        return sdf.format(calendar.getTime());
    }

    public static String getCurrentSysTime() {
        Calendar calendar = Calendar.getInstance();
        // The 24-hour time, equal to TIME_DISPLAY_FORMAT.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", getLocale());
        return sdf.format(calendar.getTime());
    }

    public static String getCalculatedDate(String dateFormat, int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat, getLocale());
        // Shifting DAY_OF_YEAR with add carries across year ends, and a negative count moves
        // backwards.
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }

    /*
     *Method to get date in particular format
     */
    public static String getConvertDateTime(String format, Date date) {
        // Any exception, such as from an invalid pattern, is logged and leaves the empty string as
        // the result.
        String dateStr = "";
        try {
            SimpleDateFormat simpleDate = new SimpleDateFormat(format, getLocale());
            dateStr = simpleDate.format(date);
        } catch (Exception e) {
            Log.e(TAG, "Exce In getCurrentDateTime() : " + e.getMessage());
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * @param selectedDate
     * @return the day after {@code selectedDate} as yyyy-MM-dd
     */
    public static String getDateDayAfter(Date selectedDate) {
        // The time of day is kept until formatting, which drops it through the yyyy-MM-dd pattern.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTime(selectedDate);
        // Lenient set carries past month ends, so the last day of a month yields the 1st of the
        // next.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 1);
        return convertDateToStringForDisplay(DATE_FORMAT_YYYY_MM_DD, calendar.getTime());
    }


    public static long getEpochTime() {
        // Whole seconds since the epoch, truncated; the methods that multiply by 1000 take values
        // in this unit.
        return System.currentTimeMillis() / 1000L;
    }

    public static long getEpochTimeOnly(String date) throws ParseException {
        // Reads the 12-hour store format and returns milliseconds, not seconds; unlike most
        // parsers here, a failure is thrown to the caller as ParseException.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a", getLocale());
        Date mDate = sdf.parse(date);
        return mDate.getTime();
    }

    /**
     * Returns midnight of the first day of the date's month, not just the date with its time
     * removed.
     */
    public static Date removeDateTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.DATE, 1);
        return calendar.getTime();
    }

    /**
     * Maps 0 to Sunday through 6 to Saturday; Calendar.DAY_OF_WEEK runs from 1, so callers using
     * it must subtract one. Any other count returns null.
     */
    public static String getDaysName(Context context, int count) {
        String day = null;
        switch (count) {
            case 0:
                day = context.getString(R.string.sunday_name);
                break;
            case 1:
                day = context.getString(R.string.monday_name);
                break;
            case 2:
                day = context.getString(R.string.tuesday_name);
                break;
            case 3:
                day = context.getString(R.string.wednesday_name);
                break;
            case 4:
                day = context.getString(R.string.thursday_name);
                break;
            case 5:
                day = context.getString(R.string.friday_name);
                break;
            case 6:
                day = context.getString(R.string.saturday_name);
                break;
        }
        return day;
    }

    public static String getLogEntryDate(String mfgDate) {

        // Reads day-first date-time text and rewrites only its date part as yyyy-MM-dd.
        DateFormat srcDf = new SimpleDateFormat(DateUtil.DATE_TIME_DISPLAY_FORMAT, getLocale());
        DateFormat destDf = new SimpleDateFormat(DateUtil.DATE_FORMAT_YYYY_MM_DD, getLocale());
        Date date = new Date();
        try {
            // On a parse failure, date keeps its initial value, so today's date is returned.
            date = srcDf.parse(mfgDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return destDf.format(date);
    }

    public static Date getCurrentDate() {
        // Today at local midnight; getValidatedDate uses this as its lower bound.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
        return calendar.getTime();
    }

    public static Date getCurrentDateInDateFormate() {
        // Formats today with the default-locale formatter and parses it back with the app locale,
        // which yields local midnight; if the parse fails, the current moment with its time is
        // returned.
        DateFormat srcDf = new SimpleDateFormat(DATE_FORMAT_YYYY_MM_DD, getLocale());
        DateFormat destDf = new SimpleDateFormat(DATE_FORMAT_YYYY_MM_DD);
        Date date = new Date();
        try {
            // parse the string into Date object
            date = srcDf.parse(destDf.format(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String getCurrentDate(String format, Date date) {
        // No null check, unlike getDateString(Date).
        DateFormat dateFormat = new SimpleDateFormat(format, getLocale());
        return dateFormat.format(date);
    }


    /*Date suffix used in backup file names*/
    public static String getBackupFormat(Date date) {
        // hh with a gives a 12-hour time whose AM/PM marker follows the app locale, unlike the
        // 24-hour FILE_FORMAT used for invoices.
        DateFormat dateFormat = new SimpleDateFormat("_ddMMMyyyy_hhmma", getLocale());
        return dateFormat.format(date);
    }


    public static Date getDateString(String date) {
        // Reads yyyy-MM-dd as local midnight; a failure is logged and returns the current moment.
        DateFormat srcDf = new SimpleDateFormat(DATE_FORMAT_YYYY_MM_DD, getLocale());
        Date dateObj = new Date();
        try {
            dateObj = srcDf.parse(date);

        } catch (Exception e) {
            Log.e("Test", "Error in convertStringToDateForDisplay()--" + e.getMessage());
            e.printStackTrace();
        }

        return dateObj;
    }

    public static String getDateString(Date date) {
        DateFormat destDf = new SimpleDateFormat(DATE_FORMAT_YYYY_MM_DD, getLocale());
        // Null gives an empty string.
        if (date == null) {
            return "";
        }
        return destDf.format(date);
    }


    public static String getDateStringForMigration(Date date) {

        // 24-hour date-time without milliseconds; null gives an empty string.
        DateFormat destDf = new SimpleDateFormat(DateUtil.DATE_FORMAT_YYYYMMDD_HHMMSSSS, getLocale());

        if (date == null) {
            return "";
        }
        return destDf.format(date);
    }

    public static Date getFirstDay(Date date) {
        Date monthFirst = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Day 1 of the same month with the time of day kept, unlike getMonthFirstDate, which also
        // clears the time.
        calendar.set(Calendar.DATE, 1);
        monthFirst = calendar.getTime();
        return monthFirst;
    }

    public static Date getLastDay(Date date) {
        Date monthLast = null;
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // The last day of the date's month, keeping its time of day.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        monthLast = c.getTime();
        return monthLast;
    }

    public static Date getFirstDay() {
        Calendar newCal = Calendar.getInstance();
        newCal.setTime(new Date());
        // The 1st of the current month at the current time of day.
        newCal.set(Calendar.DATE, 1);
        return newCal.getTime();
    }


    public static Date getLastDay() {
        Calendar newCal = Calendar.getInstance();
        newCal.setTime(new Date());
        // The last day of the current month at the current time of day.
        newCal.set(Calendar.DATE, newCal.getActualMaximum(Calendar.DATE));
        return newCal.getTime();
    }

    public static Date getMonthFirstDate() {
        // Midnight of the 1st of the current month; the fields are all set before the calendar
        // recomputes, so the order of these calls does not change the result.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
        return calendar.getTime();
    }

    public static Date getMonthLastDate() {
        // Midnight at the start of the month's last day, not its end, so a range ending here
        // leaves out the rest of that day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
        return calendar.getTime();
    }

    /**
     * Changes the passed calendar itself; getDateRangeMonth relies on this so its following
     * getMonthLastDate call reads the same month.
     */
    public static Date getMonthFirstDate(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
        return calendar.getTime();
    }

    /**
     * Changes the passed calendar too, leaving it at midnight of the last day, which the month
     * list builder steps forward from.
     */
    public static Date getMonthLastDate(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
        return calendar.getTime();
    }

    public static long getNextMonthDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Calendar.add clamps the day to the next month's length, so the 31st becomes the 30th
        // when the next month is shorter.
        calendar.add(Calendar.MONTH, 1);
        return calendar.getTime().getTime();
    }

    public static String getInvoiceFileNameFormat(Date date) {

        // Prefixes FILE_FORMAT with an underscore so the result can be appended directly to a file
        // name.
        String format = "_" + FILE_FORMAT;
        DateFormat destDf = new SimpleDateFormat(format, getLocale());
        return destDf.format(date);
    }


    public static Date getDateFromMilliSec(long date) {
        // Zero maps back to null, matching convertDateToLong.
        if (date == 0) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(date);
        // Truncates the instant to local midnight of its day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
        return calendar.getTime();
    }

    public static Date geDateMilliSec(long date) {
        // Zero gives null; otherwise the same instant as a Date, with no truncation.
        if (date == 0) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(date);
        return calendar.getTime();
    }


    public static long getDays(long dueDate) {
        long currentDateMilli = Calendar.getInstance().getTimeInMillis();
        long day = dueDate - currentDateMilli;
        // Integer division truncates toward zero, so a due time 36 hours ahead gives 1 and one 12
        // hours past gives 0, not -1.
        return day / (24 * 60 * 60 * 1000);
    }

    public static DateRange getThirdPreviousMonth(Date baseDate) {
        // makeCalendar falls back to the current moment when baseDate is null.
        GregorianCalendar calendar = makeCalendar(baseDate);
        DateRange dateRangeThirdPrevMonth = new DateRange();

        // add carries into the previous year, so a January base date gives October of the year
        // before.
        calendar.add(Calendar.MONTH, -3);
        // Setting the day to 1 right after moving the month makes any clamping by add irrelevant.
        calendar.set(Calendar.DATE, 1);
        beginningOfDay(calendar);
        dateRangeThirdPrevMonth.setStart(calendar.getTime());

        // The end is the last millisecond of that month's last day.
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        endOfDay(calendar);
        dateRangeThirdPrevMonth.setEnd(calendar.getTime());

        return dateRangeThirdPrevMonth;
    }

    public static DateRange getPreviousMonth() {
        GregorianCalendar calendar = makeCalendar(new Date());
        DateRange dateRangeThirdPrevMonth = new DateRange();

        // Same steps as getThirdPreviousMonth, one month back from now.
        calendar.add(Calendar.MONTH, -1);
        calendar.set(Calendar.DATE, 1);
        beginningOfDay(calendar);
        dateRangeThirdPrevMonth.setStart(calendar.getTime());

        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        endOfDay(calendar);
        dateRangeThirdPrevMonth.setEnd(calendar.getTime());

        return dateRangeThirdPrevMonth;
    }

    public static DateRange getSecondPreviousMonth(Date baseDate) {
        GregorianCalendar calendar = makeCalendar(baseDate);
        DateRange dateRangeSecondPrevMonth = new DateRange();

        // Two months back from baseDate, or from now when it is null, spanning the whole month.
        calendar.add(Calendar.MONTH, -2);
        calendar.set(Calendar.DATE, 1);
        beginningOfDay(calendar);
        dateRangeSecondPrevMonth.setStart(calendar.getTime());

        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        endOfDay(calendar);
        dateRangeSecondPrevMonth.setEnd(calendar.getTime());

        return dateRangeSecondPrevMonth;
    }

    public static DateRange getQuarterToDate() {
        GregorianCalendar calendar = makeCalendar(new Date());
        DateRange dateRangeQuarter = new DateRange();

        // This end is only provisional; it is replaced by the quarter's last day below, so the
        // range covers the whole current quarter, not just up to today.
        dateRangeQuarter.setEnd(calendar.getTime());

        // Quarter.valueOf takes the zero-based month; the month is changed before the day is
        // reset, but set only recomputes later, so a 31st does not overflow here.
        calendar.set(Calendar.MONTH, Quarter.valueOf(calendar.get(Calendar.MONTH)).startMonth());
        calendar.set(Calendar.DATE, 1);
        beginningOfDay(calendar);
        dateRangeQuarter.setStart(calendar.getTime());

        calendar.set(Calendar.MONTH, Quarter.valueOf(calendar.get(Calendar.MONTH)).endMonth());
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
        endOfDay(calendar);
        dateRangeQuarter.setEnd(calendar.getTime());

        return dateRangeQuarter;
    }

    public static DateRange getPreviousQuarterDate() {
        GregorianCalendar calendar = makeCalendar(new Date());
        DateRange dateRangeQuarter = new DateRange();

        Quarter previousQuarter;
        previousQuarter = Quarter.valueOf(calendar.get(Calendar.MONTH)).previous();

        // When the previous quarter is FOURTH, its months fall in last year, so the year is rolled
        // back first.
        if (previousQuarter.equals(Quarter.FOURTH))
            calendar.roll(Calendar.YEAR, -1);

        // The month and day are both set before the calendar recomputes, so the current day cannot
        // push the start into the next month.
        calendar.set(Calendar.MONTH, previousQuarter.startMonth());
        calendar.set(Calendar.DATE, 1);
        beginningOfDay(calendar);
        dateRangeQuarter.setStart(calendar.getTime());

        // The day is still 1 here, so getActualMaximum reads the length of the end month itself.
        calendar.set(Calendar.MONTH, previousQuarter.endMonth());
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
        endOfDay(calendar);
        dateRangeQuarter.setEnd(calendar.getTime());

        return dateRangeQuarter;
    }

    public static String getStoreDateFormat(String date) {
        DateFormat srcDf = new SimpleDateFormat(DateUtil.DATE_FORMAT_DD_MM_YYYY, getLocale());
        DateFormat destDf = new SimpleDateFormat(DateUtil.DATE_FORMAT_YYYY_MM_DD, getLocale());
        // A parse failure leaves today's date, so bad input is written back as today in
        // yyyy-MM-dd.
        Date dateObj = new Date();
        try {
            dateObj = srcDf.parse(date);

        } catch (Exception e) {
            Log.d(TAG, "Error in getStoreDateFormat()--");
        }

        return destDf.format(dateObj);
    }

    public static DateRange getQuarterByDate(Calendar calendar) {

        // The caller's calendar is changed in place and ends at the quarter's last millisecond.
        DateRange dateRangeQuarter = new DateRange();

        // Get The End Date
        dateRangeQuarter.setEnd(calendar.getTime());

        // Get and Set The Start Date
        calendar.set(Calendar.MONTH, Quarter.valueOf(calendar.get(Calendar.MONTH)).startMonth());
        calendar.set(Calendar.DATE, 1);
        beginningOfDay(calendar);
        dateRangeQuarter.setStart(calendar.getTime());

        // Update End Date
        calendar.set(Calendar.MONTH, Quarter.valueOf(calendar.get(Calendar.MONTH)).endMonth());
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
        endOfDay(calendar);
        dateRangeQuarter.setEnd(calendar.getTime());

        return dateRangeQuarter;
    }

    public static DateRange getDateRangeMonth(Calendar calendar) {

        // Changes the passed calendar through getMonthFirstDate and getMonthLastDate, leaving it
        // at midnight of the month's last day; the end bound is that midnight, not the end of the
        // day.
        DateRange dateRange = new DateRange();
        try {
            Date weekFirstDay = getMonthFirstDate(calendar);
            Date weekLastDay = getMonthLastDate(calendar);

            dateRange.setStart(weekFirstDay);
            dateRange.setEnd(weekLastDay);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateRange;
    }

    public static String getDateTimeAccordingToSettingTimeZone() {
        Calendar c = Calendar.getInstance();
        Date date = c.getTime();
        // Uses the default locale and the device time zone, with a 12-hour clock and AM/PM marker.
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_DD_MM_YYYY + " hh:mm a");

        return sdf.format(date);
    }

    public static DateRange getWeekFirstAndLastDate(Calendar currentCalendar) {

        // Stepping back a day offsets how getWeekFirstDay treats Sunday, so the week chosen is the
        // Monday-to-Sunday week of the original date. A Monday becomes Sunday, which maps forward
        // to that same Monday; a Sunday becomes Saturday, which maps back to the Monday six days
        // before it. The caller's calendar stays one day back.
        currentCalendar.add(Calendar.DATE, -1);

        DateRange dateRange = new DateRange();
        try {
            Date weekFirstDay = getWeekFirstDay(currentCalendar);
            Date weekLastDay = getWeekLastDay(currentCalendar);

            dateRange.setStart(weekFirstDay);
            dateRange.setEnd(weekLastDay);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateRange;
    }

    public static Date getWeekFirstDay() {

        // Locale from getLocale, though the first day of the week is then forced to Monday.
        Calendar cal = Calendar.getInstance(getLocale());

        // set(year, month, day) leaves the hour and minute fields alone, so the current time of
        // day is kept.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        cal = (Calendar) cal.clone();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        // Adding to DAY_OF_WEEK moves by days: a Tuesday (3) moves -1 to Monday, a Saturday (7)
        // moves -5, and a Sunday (1) moves +1 to the following Monday.
        cal.add(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek() - cal.get(Calendar.DAY_OF_WEEK));
        Calendar calendar1 = (Calendar) cal.clone();

        calendar1.add(Calendar.DAY_OF_YEAR, 6);

        return cal.getTime();
    }

    public static Date getWeekLastDay() {
        Calendar cal = Calendar.getInstance(getLocale());

        // Same Monday search as getWeekFirstDay, with the time of day kept.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal = (Calendar) cal.clone();
        cal.add(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek() - cal.get(Calendar.DAY_OF_WEEK));
        Calendar calendar1 = (Calendar) cal.clone();

        // Monday plus six days is the Sunday ending that week; on a Sunday this is the following
        // Sunday.
        calendar1.add(Calendar.DAY_OF_YEAR, 6);

        return calendar1.getTime();
    }

    public static Date getWeekFirstDay(Calendar calendar) {

        // The argument is copied into a new calendar, so the caller's calendar is not changed.
        Calendar cal = Calendar.getInstance(getLocale());
        cal.setTime(calendar.getTime());

        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        cal = (Calendar) cal.clone();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        // Same day shift as getWeekFirstDay(), so a Sunday moves forward one day to the next
        // Monday.
        cal.add(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek() - cal.get(Calendar.DAY_OF_WEEK));
        Calendar calendar1 = (Calendar) cal.clone();

        calendar1.add(Calendar.DAY_OF_YEAR, 6);

        return cal.getTime();
    }

    public static Date getWeekLastDay(Calendar calendar) {
        Calendar cal = Calendar.getInstance(getLocale());
        // Also works on a copy; the result is six days after the Monday found by the same rule.
        cal.setTime(calendar.getTime());

        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal = (Calendar) cal.clone();
        cal.add(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek() - cal.get(Calendar.DAY_OF_WEEK));
        Calendar calendar1 = (Calendar) cal.clone();

        calendar1.add(Calendar.DAY_OF_YEAR, 6);

        return calendar1.getTime();
    }

    public static DateRange getPreviousWeek() {

        // The first day of the week comes from the getLocale calendar, and it decides which Monday
        // set picks when today is Sunday.
        Calendar currentCalendar = Calendar.getInstance(getLocale());
        DateRange dateRange = new DateRange();

        // Moves to the Monday of the current week as the calendar defines it; the time of day is
        // untouched until beginningOfDay.
        currentCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // add moves the week back and carries into the previous year when needed. The add of
        // DAY_OF_YEAR below likewise carries into the next year.
        currentCalendar.add(Calendar.WEEK_OF_YEAR, -1);

        // The range runs from Monday 00:00:00.000 to Sunday 23:59:59.999 of the previous week.
        beginningOfDay(currentCalendar);
        dateRange.setStart(currentCalendar.getTime());

        currentCalendar.add(Calendar.DAY_OF_YEAR, 6);
        endOfDay(currentCalendar);
        dateRange.setEnd(currentCalendar.getTime());

        return dateRange;
    }

    /**
     * Builds a one-year span whose start takes its year and time of day from fyStart but its month
     * from date, on day 1. With date in April and fyStart in year Y, the span runs from April 1 of
     * Y to March 31 of Y+1.
     */
    public static DateRange getFinancialYearRange(Date date, Date fyStart) {
        Calendar startDate;
        Calendar toDate = Calendar.getInstance();
        toDate.setTime(date);

        startDate = Calendar.getInstance();
        /* set date to FY start */
        startDate.setTime(fyStart);
        // Only the month comes from date; the month of fyStart is overwritten.
        startDate.set(Calendar.MONTH, toDate.get(Calendar.MONTH));
        startDate.set(Calendar.DAY_OF_MONTH, 1);

        /* set end date of FY */
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(startDate.getTime());
        // Adding a year and then stepping back a day gives the day before the same start date next
        // year.
        endDate.add(Calendar.YEAR, 1);
        endDate.add(Calendar.DATE, -1);

        DateRange range = new DateRange();
        range.setStart(startDate.getTime());
        range.setEnd(endDate.getTime());

        return range;
    }


    public static Date getValidatedDate(DeviceSettingEntity objDeviceSettings) {

        // Today at local midnight.
        Date currentDate = getCurrentDate();

        Date financialStartDate = objDeviceSettings.getBookKeepingStartInDate();

        Calendar calendar = Calendar.getInstance();
        // When the entity has no start date, the calendar stays at now and is truncated to today's
        // midnight below.
        if (Utils.isObjNotNull(financialStartDate)) {
            // Picks the later of today and the start date; when they are equal the else branch
            // uses the start date, which is the same day.
            if (financialStartDate.before(currentDate)) {
                calendar.setTime(currentDate);
            } else {
                calendar.setTime(financialStartDate);
            }
        }
        // Truncating here also clears the time of day from a start date that carries one.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();

    }

    public static Date getWeekDateForGraph(Context context) {

        Calendar cal = Calendar.getInstance();
        // Shifts by the default first day of the week minus today's day number, with no Monday
        // override; where the week starts on Sunday, this lands on this week's Sunday, six days
        // before its Saturday.
        cal.add(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek() - cal.get(Calendar.DAY_OF_WEEK));
        Calendar calendar = (Calendar) cal.clone();

        // Six days after the first day is the last day of the current week.
        calendar.add(Calendar.DAY_OF_YEAR, 6);

        DateFormat sdf = new SimpleDateFormat(DATE_FORMAT_YYYY_MM_DD, getLocale());
        Utils.printLogVerbose(TAG, sdf.format(cal.getTime()) + " -> " + sdf.format(calendar.getTime()));
        cal = (Calendar) calendar.clone();
        // move back 13 weeks.
        cal.add(Calendar.WEEK_OF_YEAR, -13);
        return cal.getTime();
    }

    public static Date getWeekLastDateForGraph(Context context) {

        Calendar cal = Calendar.getInstance();
        // Same week rule as getWeekDateForGraph, returning the current week's last day without
        // stepping back.
        cal.add(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek() - cal.get(Calendar.DAY_OF_WEEK));
        Calendar calendar = (Calendar) cal.clone();

        calendar.add(Calendar.DAY_OF_YEAR, 6);

        return calendar.getTime();
    }

    public static Date getThirteenWeekBackDate() {
        Calendar cal = Calendar.getInstance();
        // Same steps as getWeekDateForGraph: the last day of the current week, 13 weeks back, with
        // the time of day kept.
        cal.add(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek() - cal.get(Calendar.DAY_OF_WEEK));
        Calendar calendar = (Calendar) cal.clone();
        calendar.add(Calendar.DAY_OF_YEAR, 6);
        DateFormat sdf = new SimpleDateFormat(DATE_FORMAT_YYYY_MM_DD, getLocale());
        Utils.printLogVerbose(TAG, sdf.format(cal.getTime()) + " -> " + sdf.format(calendar.getTime()));
        cal = (Calendar) calendar.clone();
        cal.add(Calendar.WEEK_OF_YEAR, -13);
        return cal.getTime();
    }

    private static String getLocalizedPattern(String skeleton, Locale locale) {
        // Android picks a locale-appropriate pattern containing the fields named in the skeleton,
        // with the order and separators of that locale.
        return android.text.format.DateFormat.getBestDateTimePattern(locale, skeleton);
    }

    private static String getFormattedDateTime(long date, String skeleton, Locale locale) {

        String pattern = getLocalizedPattern(skeleton, locale);
        // The pattern is used with the same locale it was chosen for, so localized month and day
        // names match the field order.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, locale);
        return formatter.format(new Date(date));
    }
}
