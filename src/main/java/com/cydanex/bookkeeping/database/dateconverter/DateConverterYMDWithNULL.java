/*
 * Room type converters for optional date-only values kept as yyyy-MM-dd text, where missing or
 * unparseable text reads back as null instead of a default date.
 */
package com.cydanex.bookkeeping.database.dateconverter;

import androidx.room.TypeConverter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateConverterYMDWithNULL {

    @TypeConverter
    public static Date toDate(String dateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date mDate = null;
        try {
            mDate = dateFormat.parse(dateString);
        } catch (Exception e) {
        }
        return mDate;
    }

    @TypeConverter
    public static String toStringDate(Date date) {
        // Null becomes an empty string, and toDate maps that empty string back to null.
        String sDate = "";
        if (date != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            sDate = dateFormat.format(date);
        }
        return sDate;
    }


}
