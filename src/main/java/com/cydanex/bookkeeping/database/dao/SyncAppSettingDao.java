/*
 * Declares how sync settings are inserted, read per organisation or per organisation and id,
 * updated, and changed through an in-app purchase key.
 */
package com.cydanex.bookkeeping.database.dao;

import com.cydanex.bookkeeping.database.entities.SyncAppSettings;

public interface SyncAppSettingDao {

    public long insert(SyncAppSettings settings);

    public SyncAppSettings getSyncSetting(long organisationId);

    public SyncAppSettings getSyncSetting(long organisationId, long id);

    public int update(SyncAppSettings settings);

    void updateInAppPurchase(String inAppPurchaseKey);
}
