/*
 * Checks Utils against the app's stored settings. The first test covers amount and rate rounding
 * and the currency formats, taken from a device setting saved through DeviceSettingPreference. The
 * other two cover the trial and purchase rules behind getAppAccess, using first-use and
 * latest-time values in the InAppSettingSharePref preferences plus server expiry and purchase
 * values saved with PreferenceUtils. When access is refused, InAppActivity is expected in
 * Robolectric's record of started activities.
 */
package com.cydanex.bookkeeping.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * One day in milliseconds (86,400,000), used to place trial and expiry times relative to now.
     */
    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    private Application context;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
    }

    /**
     * Saves a whole default setting as JSON with only the two round-off place counts changed, and
     * Utils reads it on its following calls.
     */
    private void applyDeviceSetting(int amountPlaces, int ratePlaces) {
        DeviceSettingEntity setting = Utils.getDefaultDeviceSetting(context);
        setting.setAmountRoundOff(amountPlaces);
        setting.setRateRoundOff(ratePlaces);
        DeviceSettingPreference.setCurrentDeviceSetting(context, new Gson().toJson(setting));
    }

    private void setTrialClock(long firstUse, long latestKnownTime) {
        // apply() updates the in-memory preferences at once, so the next Utils call sees MinDate
        // and MaxDate even before they are written to disk.
        context.getSharedPreferences("InAppSettingSharePref", Context.MODE_PRIVATE).edit()
                .putLong("MinDate", firstUse).putLong("MaxDate", latestKnownTime).apply();
    }

    private String startedActivity() {
        Intent intent = Shadows.shadowOf(context).getNextStartedActivity();
        // Returns null when no activity was started; each call takes one recorded start, so the
        // same one is not seen twice.
        return intent != null && intent.getComponent() != null ? intent.getComponent().getClassName() : null;
    }

    @Test
    public void numbersAreRoundedAndWrittenAsTheDeviceSettingSays() {
        applyDeviceSetting(3, 1);
        // With three amount places set, type 11 rounds 1234567.8915 to 1234567.892.
        assertEquals(1234567.892, Utils.roundOffByType(1234567.8915, 11), 0);
        // Format 1 groups the Indian way, format 2 swaps the separators; rates take the rate places.
        assertEquals("₹12,34,567.892", Utils.convertDoubleToStringWithCurrency("₹", 1, 1234567.8915, false));
        // With one rate place, .94 rounds to .9, and the minus sign comes before the currency
        // symbol.
        assertEquals("-$1.234.567,9", Utils.convertDoubleToStringWithCurrency("$", 2, -1234567.94, true));
        // Format 2 parsing drops the symbol and the dot group separators and reads the comma as
        // the decimal point.
        assertEquals(1234567.892, Utils.convertStringToDouble(2, "€1.234.567,892", 11), 0);
        // In format 2 the edit form keeps the decimal comma but has no grouping.
        assertEquals("1234567,892", Utils.convertDoubleToStringEdit(2, 1234567.892, 11));

        // A changed setting is applied from then on: amounts become whole numbers, half up.
        applyDeviceSetting(0, 1);
        assertEquals(3.0, Utils.roundOffByType(2.5, 11), 0);
        // 1234.5 rounds half up to 1235, and format 0 groups thousands with a comma.
        assertEquals("$1,235", Utils.convertDoubleToStringWithCurrency("$", 0, 1234.5, false));
    }

    @Test
    public void aNewUserHasTheTrialAndAnExpiredTrialIsRefused() {
        long now = System.currentTimeMillis();
        // A fresh install has no trial dates stored, yet access is granted and no purchase screen
        // is opened.
        assertTrue(Utils.getAppAccess(context));
        assertNull(startedActivity());

        setTrialClock(now - 10 * DAY, now);
        // With first use ten days back and the time asked at one second past now, with 0 as the
        // last argument, the result is 19.
        assertEquals(19, Utils.getMaxDateToAllowCreation(context, now + 1000, 0));
        assertTrue(Utils.getAppAccess(context));

        setTrialClock(now - 31 * DAY, now);
        // With first use 31 days back, access is refused and InAppActivity is opened.
        assertFalse(Utils.getAppAccess(context));
        assertEquals("com.cydanex.bookkeeping.activities.InAppActivity", startedActivity());

        // The server's trial expiry decides once it is known; a clock put back does not revive it.
        PreferenceUtils.saveToPreferences(context, "app_access_token_expire_date", now + 5 * DAY);
        assertTrue(Utils.getAppAccess(context));
        setTrialClock(now - 31 * DAY, now + 6 * DAY);
        assertFalse(Utils.getAppAccess(context));

        // The time given (now + 6 days) is past the saved server expiry (now + 5 days), and with 3
        // as the last argument both flags come out false.
        Utils.setUsageValidityFlag(context, now + 6 * DAY, now + 5 * DAY, 3);
        // The read defaults to true, so the false returned must have been written.
        assertFalse(PreferenceUtils.readFromPreferences(context, "usage_validity_flag", true));
        assertFalse(PreferenceUtils.readFromPreferences(context, "app_access_validity_flag", true));
    }

    @Test
    public void aPurchaseInForceGivesAccessUntilItsExpiry() {
        long now = System.currentTimeMillis();
        // Sixty days since first use and a server expiry one day gone leave purchase_status 1 as
        // the only reason access is granted.
        setTrialClock(now - 60 * DAY, now);
        PreferenceUtils.saveToPreferences(context, "app_access_token_expire_date", now - DAY);
        PreferenceUtils.saveToPreferencesInt(context, "purchase_status", 1);
        assertTrue(Utils.getAppAccess(context));

        // Cancelled but paid up to an expiry: allowed before it, refused after it.
        PreferenceUtils.saveToPreferencesInt(context, "purchase_status", 2);
        PreferenceUtils.saveToPreferences(context, "purchase_expire_time", now + 3 * DAY);
        // Status 2 with an expiry three days ahead still counts as a purchase in force.
        assertTrue(Utils.purchaseStatus(context));
        // The time passed is after the server expiry, yet with 2 as the last argument the access
        // flag is still written true, since the read below defaults to false.
        Utils.setUsageValidityFlag(context, now, now - DAY, 2);
        assertTrue(PreferenceUtils.readFromPreferences(context, "app_access_validity_flag", false));
        PreferenceUtils.saveToPreferences(context, "purchase_expire_time", now - DAY);
        assertFalse(Utils.getAppAccess(context));
    }
}
