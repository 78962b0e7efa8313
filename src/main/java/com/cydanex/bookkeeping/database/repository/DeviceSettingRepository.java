/*
 * Reads and writes the current organisation's settings rows. Device settings live as a
 * Gson-serialized DeviceSettingEntity inside the device-settings text of an AppSettingEntity,
 * while transaction number formats sit in a separate TransactionSettingEntity. Each method reads
 * the organisation id from preferences under organisation_id (0 if absent) and loads the row
 * through appSettingDao. The update methods follow one read-modify-write path: parse the JSON,
 * change one field, serialize it back, mark the push flag as an update and save. Those update
 * methods expect the row to exist, so it has to be created first, for example by
 * insertUpdateAppSetting.
 */
package com.cydanex.bookkeeping.database.repository;

import android.app.Application;
import android.text.TextUtils;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.TransactionSettingEntity;
import com.cydanex.bookkeeping.utilities.DeviceSettingPreference;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;

import java.util.List;

public class DeviceSettingRepository {

    private Gson gson;
    private Application application;
    private AccountingAppDatabase database;

    /**
     * Pulls the application and database from their singletons, so the application instance must
     * exist before construction. Most methods reuse this one Gson instance.
     */
    public DeviceSettingRepository() {
        this.application = AccountingApplication.getInstance();
        this.gson = new Gson();
        this.database = AccountingAppDatabase.getInstance(application);
    }

    public long insertUpdateAppSetting(DeviceSettingEntity deviceSettingEntity) {
        // Read on every call rather than cached, so a change of organisation applies to the next
        // call.
        long orgId = PreferenceUtils.readFromPreferences(application,
                "organisation_id", (long) 0);
        AppSettingEntity appSettingEntity = database.appSettingDao()
                .getDeviceSettingEntity(orgId);
        // With no row yet, the whole serialized settings, modified time, org id and new-record
        // push flag are filled in.
        if (appSettingEntity == null) {
            appSettingEntity = new AppSettingEntity();
            String deviceSetting = gson.toJson(deviceSettingEntity);
            appSettingEntity.setDeviceSettings(deviceSetting);
            appSettingEntity.setDeviceModifiedDate(Utils.getSyncCurrentTime(application));
            appSettingEntity.setOrgId(orgId);
            appSettingEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_NEW_RECORD);
        } else {
            String deviceSetting = gson.toJson(deviceSettingEntity);
            appSettingEntity.setDeviceSettings(deviceSetting);
            appSettingEntity.setDeviceModifiedDate(Utils.getSyncCurrentTime(application));
            appSettingEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_UPDATE_RECORD);

        }
        // Both cases go through insert, so whether an existing row is replaced depends on the
        // dao's conflict strategy. The dao's long result is returned.
        return database.appSettingDao().insert(appSettingEntity);
    }

    public DeviceSettingEntity getDeviceSettings() {
        long orgId = PreferenceUtils.readFromPreferences(application,
                "organisation_id", (long) 0);
        AppSettingEntity appSettingEntity = database.appSettingDao()
                .getDeviceSettingEntity(orgId);
        // The row may be null here, and Utils.getDeviceSetting receives it as is and decides what
        // to return.
        return Utils.getDeviceSetting(appSettingEntity);
    }

    public FormatNoEntity getFormatNoSettings() {
        long orgId = PreferenceUtils.readFromPreferences(application,
                "organisation_id", (long) 0);
        TransactionSettingEntity appSettingEntity = database.appSettingDao()
                .getTransactionNoEntity(orgId);
        return getFormatNoDetails(appSettingEntity);
    }

    private FormatNoEntity getFormatNoDetails(TransactionSettingEntity appSettingEntity) {
        // With no row or empty format text, the format comes from preferences instead of the
        // database.
        if (appSettingEntity == null || TextUtils.isEmpty(appSettingEntity.getFormatNameSettings())) {
            return DeviceSettingPreference.getFormatNameSetting(application);
        }
        String setting = appSettingEntity.getFormatNameSettings();
        Gson gson = new Gson();
        return gson.fromJson(setting, FormatNoEntity.class);
    }

    /**
     * Upserts the format text. recordVersion grows by one only when isNotFirstSales is true, so a
     * new row keeps the entity's starting version on a first sale and gets that version plus one
     * otherwise.
     */
    public void updateTransactionNumber(String formatSetting, boolean isNotFirstSales) {
        long orgId = PreferenceUtils.readFromPreferences(application,
                "organisation_id", (long) 0);
        TransactionSettingEntity appSettingEntity = database.appSettingDao()
                .getTransactionNoEntity(orgId);
        if (appSettingEntity == null) {
            appSettingEntity = new TransactionSettingEntity();
            appSettingEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_NEW_RECORD);
        } else appSettingEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_UPDATE_RECORD);

        appSettingEntity.setFormatNameSettings(formatSetting);
        appSettingEntity.setDeviceModifiedDate(Utils.getSyncCurrentTime(application));
        // Org id is set on both paths, so an existing row is also rewritten with the current
        // organisation.
        appSettingEntity.setOrgId(orgId);
        if (isNotFirstSales) {
            appSettingEntity.setRecordVersion(appSettingEntity.getRecordVersion() + 1);
        }
        database.appSettingDao().insertOrUpdateTransactionNo(appSettingEntity);
    }

    /**
     * Assumes the settings row exists and holds JSON. customFields replaces the stored text
     * wholesale rather than merging into it.
     */
    public void updateCustomFields(String customFields) {
        long orgId = PreferenceUtils.readFromPreferences(application,
                "organisation_id", (long) 0);
        AppSettingEntity appSettingEntity = database.appSettingDao()
                .getDeviceSettingEntity(orgId);
        DeviceSettingEntity deviceSettingEntity = gson.fromJson(appSettingEntity.getDeviceSettings(), DeviceSettingEntity.class);
        deviceSettingEntity.setCustomFields(customFields);
        String deviceSetting = gson.toJson(deviceSettingEntity);
        appSettingEntity.setDeviceSettings(deviceSetting);
        appSettingEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_UPDATE_RECORD);
        appSettingEntity.setDeviceModifiedDate(Utils.getSyncCurrentTime(application));
        database.appSettingDao().update(appSettingEntity);
    }

    /**
     * Serializes the list as a JSON array into userCustomFields, e.g. two names A and B become
     * ["A","B"]. The whole body is in a try, so any failure, such as a missing row, leaves the
     * settings unsaved without notice.
     */
    public void addCustomField(List<String> customField) {
        try {
            long orgId = PreferenceUtils.readFromPreferences(application,
                    "organisation_id", (long) 0);
            AppSettingEntity appSettingEntity = database.appSettingDao()
                    .getDeviceSettingEntity(orgId);
            DeviceSettingEntity deviceSettingEntity = gson.fromJson(appSettingEntity.getDeviceSettings(), DeviceSettingEntity.class);
            // This local Gson shadows the field, which is why the outer settings object is
            // serialized through this.gson below.
            Gson gson = new Gson();
            String userCustomFields = gson.toJson(customField);
            deviceSettingEntity.setUserCustomFields(userCustomFields);
            String deviceSetting = this.gson.toJson(deviceSettingEntity);
            appSettingEntity.setDeviceSettings(deviceSetting);
            appSettingEntity.setDeviceModifiedDate(Utils.getSyncCurrentTime(application));
            appSettingEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_UPDATE_RECORD);
            database.appSettingDao().update(appSettingEntity);
        } catch (Exception ignore) {
        }

    }

    /**
     * Same read-modify-write as updateCustomFields, replacing only the banking details string.
     */
    public void updateBankingDetails(String bankingDetails) {
        long orgId = PreferenceUtils.readFromPreferences(application,
                "organisation_id", (long) 0);
        AppSettingEntity appSettingEntity = database.appSettingDao()
                .getDeviceSettingEntity(orgId);
        DeviceSettingEntity deviceSettingEntity = gson.fromJson(appSettingEntity.getDeviceSettings(), DeviceSettingEntity.class);
        deviceSettingEntity.setBankingDetails(bankingDetails);
        String deviceSetting = gson.toJson(deviceSettingEntity);
        appSettingEntity.setDeviceSettings(deviceSetting);
        appSettingEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_UPDATE_RECORD);
        appSettingEntity.setDeviceModifiedDate(Utils.getSyncCurrentTime(application));
        database.appSettingDao().update(appSettingEntity);
    }

    /**
     * Same path again, storing the discount type int inside the JSON rather than in its own
     * column.
     */
    public void updateDiscountType(int discountType) {
        long orgId = PreferenceUtils.readFromPreferences(application,
                "organisation_id", (long) 0);
        AppSettingEntity appSettingEntity = database.appSettingDao()
                .getDeviceSettingEntity(orgId);
        DeviceSettingEntity deviceSettingEntity = gson.fromJson(appSettingEntity.getDeviceSettings(), DeviceSettingEntity.class);
        deviceSettingEntity.setDiscountTypeSetting(discountType);
        String deviceSetting = gson.toJson(deviceSettingEntity);
        appSettingEntity.setDeviceSettings(deviceSetting);
        appSettingEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_UPDATE_RECORD);
        appSettingEntity.setDeviceModifiedDate(Utils.getSyncCurrentTime(application));
        database.appSettingDao().update(appSettingEntity);
    }

    /**
     * Overwrites customFields like updateCustomFields, but saves without touching the modified
     * time.
     */
    public void addCustomField(Integer position, String customfields) {
        long orgId = PreferenceUtils.readFromPreferences(application,
                "organisation_id", (long) 0);
        AppSettingEntity appSettingEntity = database.appSettingDao()
                .getDeviceSettingEntity(orgId);
        DeviceSettingEntity deviceSettingEntity = gson.fromJson(appSettingEntity.getDeviceSettings(), DeviceSettingEntity.class);
        deviceSettingEntity.setCustomFields(customfields);
        String deviceSetting = gson.toJson(deviceSettingEntity);
        appSettingEntity.setDeviceSettings(deviceSetting);
        appSettingEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_UPDATE_RECORD);
        database.appSettingDao().update(appSettingEntity);
    }
}
