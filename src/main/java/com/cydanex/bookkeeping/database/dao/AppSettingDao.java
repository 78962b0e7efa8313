/*
 * Declares access to two settings records per organisation, AppSettingEntity and
 * TransactionSettingEntity, looked up by an organisation id. Reads come either as a plain entity
 * or as LiveData for observers. Writes come as insert and update calls and as sync-status calls
 * that take an optional Date. One method takes a SupportSQLiteQuery and returns an int, so a
 * caller can pass in a query built elsewhere.
 */
package com.cydanex.bookkeeping.database.dao;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.TransactionSettingEntity;

import java.util.Date;

public interface AppSettingDao {

    AppSettingEntity getDeviceSettingEntity(long organisationId);

    AppSettingEntity getUpdatedAppSettingByPushFlag(long organisationId);

    long insert(AppSettingEntity roomExample);

    int update(AppSettingEntity appSettingEntities);

    String getModifiedDateFromDb(long organisationId);

    String getModifiedTransactionNoDateFromDb(long organisationId);

    void updateTransactionSettingSyncStatus(long organisationId);

    /**
     * Overload of the call above that also takes the sync Date; the one-argument form carries no
     * date.
     */
    void updateTransactionSettingSyncStatus(long organisationId, Date syncDate);

    void delete();

    void insertSetting(AppSettingEntity appSettingEntities);

    void insertOrUpdateTransactionNo(TransactionSettingEntity transactionSettingEntity);

    TransactionSettingEntity getTransactionNoEntity(long organisationId);

    TransactionSettingEntity getUpdatedTransactionNoSettingByPushFlag(long organisationId);

    void updateOrganisationId(long organisationId);

    LiveData<TransactionSettingEntity> getTransactionSettingSettingsLiveData(long organisationId);

    LiveData<AppSettingEntity> getDeviceSettingEntityLiveData(long organisationId);

    void updateAppSettingSyncStatus(long organisationId, Date syncDate);

    void updateDeviceSettings(String settingKey, String settingValue);

    int checkpoint(SupportSQLiteQuery supportSQLiteQuery);

    /**
     * Returns LiveData of a Long rather than of an entity, and observers get each new value.
     */
    LiveData<Long> getApplicationSettingsLiveData();

    LiveData<Long> getApplicationInventoryChangeLiveData();
}
