package app.accounting.account;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.DeviceSettingPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;

import java.util.Date;
import java.util.List;

/**
 * The signed-in organisation's transaction numbering (FormatNoEntity, kept as JSON in its
 * TransactionSettingEntity row) and device setting (kept as JSON in its AppSettingEntity row).
 * Every write marks the row modified for sync and refreshes the copies the application keeps.
 */
public class FormatNoStore {

    private static final int PUSH_FLAG_NEW = 1;
    private static final int PUSH_FLAG_UPDATED = 2;

    private final AccountingApplication application;

    public FormatNoStore() {
        application = AccountingApplication.getInstance();
    }

    private long organisationId() {
        return PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
    }

    private SupportSQLiteDatabase database() {
        return AccountingAppDatabase.getInstance(application).getOpenHelper().getWritableDatabase();
    }

    // ── Transaction numbering ──────────────────────────────────────────────

    /**
     * The numbering as stored now; the application's copy, or the defaults, while the row has
     * none.
     */
    public FormatNoEntity getFormatNoEntity() {
        try (Cursor cursor = database().query("SELECT formatNameSettings FROM TransactionSettingEntity WHERE orgId = ?",
                new Object[]{organisationId()})) {
            if (cursor.moveToFirst() && Utils.isStringNotNull(cursor.getString(0))) {
                FormatNoEntity stored = new Gson().fromJson(cursor.getString(0), FormatNoEntity.class);
                if (stored != null) {
                    return stored;
                }
            }
        } catch (RuntimeException e) {
            Utils.recordExceptionOnFirebase(e);
        }
        FormatNoEntity cached = application.getFormatNo();
        return cached != null ? cached : Utils.getDefaultTransactionFormatNo();
    }

    /**
     * Stores the numbering (FormatNoEntity as JSON) and marks it for sync. With refreshNow the
     * application reloads its settings at once, so a screen open now shows the change.
     */
    public void saveFormatNo(String formatNoJson, boolean refreshNow) {
        long orgId = organisationId();
        String now = DateConverterSync.toStringDate(new Date());
        ContentValues values = new ContentValues();
        values.put("formatNameSettings", formatNoJson);
        values.put("deviceModifiedDate", now);
        values.put("pushFlag", PUSH_FLAG_UPDATED);
        SupportSQLiteDatabase db = database();
        int updated = db.update("TransactionSettingEntity", SQLiteDatabase.CONFLICT_NONE, values, "orgId = ?", new Object[]{orgId});
        if (updated == 0) {
            values.put("orgId", orgId);
            values.put("pushFlag", PUSH_FLAG_NEW);
            values.put("recordVersion", 0);
            db.insert("TransactionSettingEntity", SQLiteDatabase.CONFLICT_REPLACE, values);
        }
        DeviceSettingPreference.setFormatNameSetting(application, formatNoJson);
        if (refreshNow) {
            application.refreshSettings();
        }
    }

    // ── Device setting ─────────────────────────────────────────────────────

    public DeviceSettingEntity getDeviceSetting() {
        return application.getDeviceSetting();
    }

    /**
     * Stores the device setting in the organisation's app setting row, marks it for sync and hands
     * it to the application, which keeps it for every screen.
     */
    public void saveDeviceSetting(DeviceSettingEntity deviceSetting) {
        if (deviceSetting == null) {
            return;
        }
        long orgId = organisationId();
        String json = new Gson().toJson(deviceSetting);
        ContentValues values = new ContentValues();
        values.put("deviceSettings", json);
        values.put("deviceModifiedDate", DateConverterSync.toStringDate(new Date()));
        values.put("pushFlag", PUSH_FLAG_UPDATED);
        SupportSQLiteDatabase db = database();
        int updated = db.update("AppSettingEntity", SQLiteDatabase.CONFLICT_NONE, values, "orgId = ?", new Object[]{orgId});
        if (updated == 0) {
            values.put("orgId", orgId);
            values.put("pushFlag", PUSH_FLAG_NEW);
            db.insert("AppSettingEntity", SQLiteDatabase.CONFLICT_REPLACE, values);
        }
        application.setDeviceSetting(deviceSetting);
    }

    /**
     * The custom fields of invoice lines (their names).
     */
    public void save(List<String> listItemCustomFields) {
        DeviceSettingEntity deviceSetting = getDeviceSetting();
        deviceSetting.setListItemCustomField(new Gson().toJson(listItemCustomFields));
        saveDeviceSetting(deviceSetting);
    }

    /**
     * The labels given to document fields (CustomFieldEntity as JSON).
     */
    public void updateCustomFields(String customFieldsJson) {
        DeviceSettingEntity deviceSetting = getDeviceSetting();
        deviceSetting.setCustomFields(customFieldsJson);
        saveDeviceSetting(deviceSetting);
    }

    /**
     * The banking details printed on invoices (BankingDetailsEntity as JSON).
     */
    public void saveString(String bankingDetailsJson) {
        DeviceSettingEntity deviceSetting = getDeviceSetting();
        deviceSetting.setBankingDetails(bankingDetailsJson);
        saveDeviceSetting(deviceSetting);
    }

    /**
     * How discounts are entered: 0 by percentage, 1 by amount.
     */
    public void store(int discountType) {
        DeviceSettingEntity deviceSetting = getDeviceSetting();
        deviceSetting.setDiscountTypeSetting(discountType);
        saveDeviceSetting(deviceSetting);
    }
}
