/*
 * Checks that DateConverterYMDWithNULL turns year-month-day text into a Date and back unchanged,
 * writes a null Date as empty text and reads empty text back as null. It also checks that
 * DateConverterSync yields null for that same text, and that the app's name resource resolves
 * under Robolectric.
 */
package com.cydanex.bookkeeping.database.dateconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.test.core.app.ApplicationProvider;

import com.cydanex.bookkeeping.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DateConverterTest {

    @Test
    public void nullableDatesRoundTripAndEmptyTextReadsBackAsNull() {
        Date date = DateConverterYMDWithNULL.toDate("2026-03-31");
        assertEquals("2026-03-31", DateConverterYMDWithNULL.toStringDate(date));
        assertEquals("", DateConverterYMDWithNULL.toStringDate(null));
        assertNull(DateConverterYMDWithNULL.toDate(""));
        assertNull(DateConverterSync.toDate("2026-03-31"));
        assertEquals("Bookkeeping", ApplicationProvider.getApplicationContext().getString(R.string.app_name));
    }
}
