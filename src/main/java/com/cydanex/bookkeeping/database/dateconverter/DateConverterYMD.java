/*
 * Room type converters for date-only values kept as yyyy-MM-dd text. Writing drops the time of
 * day, so a value reads back as midnight in the default time zone.
 */
package com.cydanex.bookkeeping.database.dateconverter;

import androidx.room.TypeConverter;

import com.cydanex.bookkeeping.utilities.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateConverterYMD {

    private static final String TAG = DateConverterYMD.class.getSimpleName();
    @TypeConverter
    public static Date toDate(String dateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // Starts as the current time, so null or unparseable text reads back as now instead of
        // null. The failure is only logged.
        Date mDate = new Date();
        try {
            mDate = dateFormat.parse(dateString);
        } catch (Exception e) {
            Utils.printLogVerbose(TAG,"Error In convertStringToDate()-- ");
        }
        return mDate;
    }

    @TypeConverter
    public static String toStringDate(Date date) {
        // Stays null when Utils.isObjNotNull rejects the date, so the column gets null rather than
        // an empty string.
        String sDate = null;
        if (Utils.isObjNotNull(date)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            sDate = dateFormat.format(date);
        }
        return sDate;
    }


}
