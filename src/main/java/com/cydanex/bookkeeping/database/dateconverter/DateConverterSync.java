/*
 * Room type converters that store a Date as text with millisecond precision, in the form
 * yyyy-MM-dd HH:mm:ss.SSS. Locale.ENGLISH keeps the digits and layout the same whatever the device
 * locale is.
 */
package com.cydanex.bookkeeping.database.dateconverter;

import androidx.room.TypeConverter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateConverterSync {

    @TypeConverter
    public static Date toDate(String dateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
        Date mDate = null;
        try {
            // Any failure is swallowed and gives null, including null input or the empty string
            // written for a null Date.
            mDate = dateFormat.parse(dateString);
        } catch (Exception e) {
        }
        return mDate;
    }

    @TypeConverter
    public static String toStringDate(Date date) {
        String sDate = "";
        if (date != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
            sDate = dateFormat.format(date);
        }
        return sDate;
    }


}
