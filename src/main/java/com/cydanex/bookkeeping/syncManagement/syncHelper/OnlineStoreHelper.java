/*
 * Saves e-commerce store settings received from the server into the local database for the current
 * organisation. Each call to updateEcommSettingEntity fills one shared EcommSettings object on a
 * new background thread. It then inserts the row if none exists for the organisation and updates
 * it otherwise. It also mirrors the enable flag into preferences.
 */
package com.cydanex.bookkeeping.syncManagement.syncHelper;

import android.content.Context;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.EcommSettings;
import com.cydanex.bookkeeping.models.EcommSettingsModel;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

/**
 * A helper class for ecommerce setting module
 */
public class OnlineStoreHelper {

    private final AccountingAppDatabase database;
    private final Context context;
    /**
     * Read once at construction, 0 when the preference is unset; used for the existence check.
     */
    long orgId;
    /**
     * Created once and reused by every call. A value a call does not overwrite, such as the store
     * name when it is blank, keeps whatever an earlier call on this helper set.
     */
    EcommSettings ecommSettings;

    public OnlineStoreHelper(Context context) {
        this.database = AccountingAppDatabase.getInstance(context);
        this.context = context;
        ecommSettings = new EcommSettings();
        orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", (long) 0);
    }

    /**
     * A null response does nothing. Otherwise the work runs on a new thread and the method returns
     * before anything is written, so callers get no result or completion signal.
     */
    public void updateEcommSettingEntity(final EcommSettingsModel settingResponse, final int enableDisableOnlineStoreApp,
                                        final String storeName) {
        if (settingResponse != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ecommSettings.setSiteSettings(null);
                    ecommSettings.setSiteSettings(settingResponse.getSiteSettings());
                    ecommSettings.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
                    ecommSettings.setServerUpdatedTime(DateUtil.geDateMilliSec(settingResponse.getServerUpdatedTime()));
                    ecommSettings.setDeviceModifiedDate(DateUtil.geDateMilliSec(settingResponse.getDeviceModifiedDate()));
                    ecommSettings.setEcomSaleOrderPrefix(settingResponse.getEcomSaleOrderPrefix());
                    ecommSettings.setTransactionNumber(settingResponse.getTransactionNumber());
                    ecommSettings.setOrgId(settingResponse.getOrgId());
                    if (Utils.isObjNotNull(enableDisableOnlineStoreApp)) {
                        ecommSettings.setEnableOnlineStore(enableDisableOnlineStoreApp);
                        // A value of 1 stores true and 0 stores false. Any other value is set on
                        // the entity but leaves the preference unchanged.
                        if (enableDisableOnlineStoreApp == 1) {
                            PreferenceUtils.saveToPreferences(context, "online_store_enable_disable", true);
                        } else if (enableDisableOnlineStoreApp == 0) {
                            PreferenceUtils.saveToPreferences(context, "online_store_enable_disable", false);
                        }
                    }
                    if (Utils.isStringNotNull(storeName)) {
                        ecommSettings.setStoreName(storeName);
                    }
                    // A count of 0 means no row for this organisation, so the row is inserted.
                    // Otherwise only the listed fields are updated; orgId and the transaction
                    // number reach the database only through the insert path.
                    int count = database.ecommSettingsDao().existsByOrgId(orgId);
                    if (count == 0) {
                        database.ecommSettingsDao().insert(ecommSettings);
                    } else {
                        database.ecommSettingsDao().updateSettings(ecommSettings.getSiteSettings(), ecommSettings.getDeviceModifiedDate(),
                                ecommSettings.getEcomSaleOrderPrefix(), ecommSettings.getServerUpdatedTime(),
                                ecommSettings.getPushFlag(), ecommSettings.getEnableOnlineStore(), ecommSettings.getStoreName());
                    }
                }
            }).start();
        }
    }

 }
