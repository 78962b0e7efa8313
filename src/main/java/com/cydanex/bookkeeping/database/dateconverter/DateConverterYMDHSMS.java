/*
 * Room type converters that write a Date as yyyy-MM-dd HH:mm:ss text, dropping milliseconds.
 * Reading accepts either that form or a bare yyyy-MM-dd value, which parses as midnight.
 */
package com.cydanex.bookkeeping.database.dateconverter;

import androidx.room.TypeConverter;

import com.cydanex.bookkeeping.utilities.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateConverterYMDHSMS {
    private static final String TAG = DateConverterYMDHSMS.class.getSimpleName();

    @TypeConverter
    public static Date toDate(String dateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // Returned as the current time when both patterns fail, for example on null or an empty
        // string.
        Date mDate = new Date();
        try {
            mDate = dateFormat.parse(dateString);
        } catch (Exception e) {
            // Fall back to a date-only value
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            try {
                mDate = dateFormat.parse(dateString);
            } catch (Exception ep) {

            }
        }
        return mDate;
    }

    @TypeConverter
    public static String toStringDate(Date date) {
        // A null Date is stored as an empty string, which toDate later turns into the current time
        // rather than null.
        String sDate = "";

        if (date != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            sDate = dateFormat.format(date);
            Utils.printLogVerbose(TAG, "In convertDateToString()--strDate2-" + sDate);
        }
        return sDate;
    }

}
