/*
 * Moves the current organization's app settings, transaction-number settings and organization
 * record between local database rows and their sync objects. On the push side, the getUpdated*
 * methods read the organization id from preferences, fetch the row awaiting push, and map it to a
 * sync object with dates as epoch longs. Once the server answers, the update*Status methods write
 * the server time back. On the pull side, the save* and updateOrganizationEntityOnDb methods merge
 * server data into the local row (or a new one) and mark it synced. The UTC helpers rewrite the
 * date fields inside the device-settings JSON in each direction.
 */
package com.cydanex.bookkeeping.syncManagement.syncHelper;

import android.content.Context;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.database.entities.TransactionSettingEntity;
import com.cydanex.bookkeeping.syncManagement.syncDeviceSetting.SyncAppSettingEntity;
import com.cydanex.bookkeeping.syncManagement.syncDeviceSetting.SyncTransactionNoSettingEntity;
import com.cydanex.bookkeeping.syncManagement.syncOrganisation.SyncOrganizationEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

/**
 * All state is the context and the database handle taken from it; nothing else is cached, so each
 * call sees the current organization_id preference.
 */
public class AppSettingHelper {
    /**
     * Used only for reading and writing shared preferences and to obtain the database.
     */
    private Context context;
    private AccountingAppDatabase database;

    public AppSettingHelper(Context context) {
        this.context = context;
        this.database = AccountingAppDatabase.getInstance(context);
    }

    public String getMaxServerModifiedDateFromDb() {
        // The organization id is reread on every call and falls back to 0 when the preference was
        // never written.
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        return database.appSettingDao().getModifiedDateFromDb(orgId);
    }

    /**
     * Same lookup as above, but the DAO reads the transaction-number setting row instead of the
     * app setting row.
     */
    public String getMaxServerModifiedTransactionNoDateFromDb() {
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        return database.appSettingDao().getModifiedTransactionNoDateFromDb(orgId);
    }

    public SyncAppSettingEntity getUpdatedAppSettingEntity() {
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        // A null result means no row is waiting to be pushed, and the null is passed straight back
        // to the caller.
        AppSettingEntity appSettingEntity = database.appSettingDao().getUpdatedAppSettingByPushFlag(orgId);
        if (appSettingEntity == null)
            return null;
        else
            return getSyncAppSettingEntity(appSettingEntity);
    }

    public SyncTransactionNoSettingEntity getUpdatedTransactionSettingEntity() {
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        // Null here likewise means there is nothing to push for the transaction-number setting.
        TransactionSettingEntity transactionSettingEntity = database.appSettingDao().getUpdatedTransactionNoSettingByPushFlag(orgId);
        if (transactionSettingEntity == null)
            return null;
        else
            return getSyncTransNoSettingEntity(transactionSettingEntity);
    }

    /**
     * Copies the organization id, both settings JSON strings and the device modified date as a
     * long; the server date and push flag are not carried across.
     */
    private SyncAppSettingEntity getSyncAppSettingEntity(AppSettingEntity entity) {
        if (entity == null)
            return null;
        SyncAppSettingEntity syncAppSettingEntity = new SyncAppSettingEntity();
        syncAppSettingEntity.setOrgId(entity.getOrgId());
        syncAppSettingEntity.setDeviceSettings(entity.getDeviceSettings());
        syncAppSettingEntity.setWebSettings(entity.getWebSettings());
        syncAppSettingEntity.setDeviceModifiedDate(DateUtil.convertDateToLong(entity.getDeviceModifiedDate()));

        return syncAppSettingEntity;
    }


    /**
     * Same mapping for numbering settings, adding the record version so the receiving side can
     * compare it with its own.
     */
    private SyncTransactionNoSettingEntity getSyncTransNoSettingEntity(TransactionSettingEntity entity) {
        if (entity == null)
            return null;
        SyncTransactionNoSettingEntity syncTransactionNoSettingEntity = new SyncTransactionNoSettingEntity();
        syncTransactionNoSettingEntity.setOrgId(entity.getOrgId());
        syncTransactionNoSettingEntity.setFormatNameSettings(entity.getFormatNameSettings());
        syncTransactionNoSettingEntity.setDeviceModifiedDate(DateUtil.convertDateToLong(entity.getDeviceModifiedDate()));
        syncTransactionNoSettingEntity.setRecordVersion(entity.getRecordVersion());

        return syncTransactionNoSettingEntity;
    }


    /**
     * Merges a pulled app setting into the local row, or into a new one if none exists, and also
     * updates the language preferences. Any exception, including null or malformed device-settings
     * JSON, is printed and reported to Crashlytics, and then nothing is saved.
     */
    public void saveUpdatedDeviceSettingInDb(SyncAppSettingEntity syncAppSettingEntity) {
        try {
            /*first read app setting from database*/
            AppSettingEntity appSettingEntity = database.appSettingDao().getDeviceSettingEntity(syncAppSettingEntity.getOrgId());
            // This instance only re-serializes the patched device settings; parsing uses fresh
            // Gson instances.
            Gson gson = new Gson();
            // With no local row, a blank entity is filled from the pulled data, so the same insert
            // path handles new and existing rows.
            if (appSettingEntity == null)
                appSettingEntity = new AppSettingEntity();

            // The JSON is parsed before any preference or database write, so a parse failure
            // leaves both untouched.
            DeviceSettingEntity deviceSettingEntity = new
                    Gson().fromJson(syncAppSettingEntity.getDeviceSettings(),DeviceSettingEntity.class);
            // A non-null, non-zero code always updates new_language_code, but language_code
            // changes only while language_code_flag is still false.
            if (Utils.isObjNotNull(deviceSettingEntity.getSelectedLanguageCode())) {
                if (deviceSettingEntity.getSelectedLanguageCode() != 0) {
                    PreferenceUtils.saveToPreferencesInt(context, "new_language_code", deviceSettingEntity.getSelectedLanguageCode());
                    // language_code_flag is set to true further down on every successful pass, so
                    // the server language reaches language_code only on the first pull. Example:
                    // first pull with code 3 sets both to 3; a later pull with code 5 sets only
                    // new_language_code to 5 and leaves language_code at 3.
                    if (!PreferenceUtils.readFromPreferences(context, "language_code_flag", false)){
                        PreferenceUtils.saveToPreferencesInt(context, "language_code", deviceSettingEntity.getSelectedLanguageCode());
                    }
                }else {
                    // A zero code falls back to 1, but only before the first pull and only if no
                    // language was ever stored, so an existing choice is never overwritten.
                    if (!PreferenceUtils.readFromPreferences(context, "language_code_flag", false)
                            && PreferenceUtils.readFromPreferencesInt(context, "language_code", 0) == 0) {
                        PreferenceUtils.saveToPreferencesInt(context, "language_code", 1);
                        PreferenceUtils.saveToPreferencesInt(context, "new_language_code", 1);
                    }
                }
            } else {
                // Same fallback to 1 when the code is missing altogether.
                if (!PreferenceUtils.readFromPreferences(context, "language_code_flag", false)
                        && PreferenceUtils.readFromPreferencesInt(context, "language_code", 0) == 0) {
                    PreferenceUtils.saveToPreferencesInt(context, "language_code", 1);
                    PreferenceUtils.saveToPreferencesInt(context, "new_language_code",1);
                }
            }
            // Marks the first pull as done; from here on, pulled codes only touch
            // new_language_code.
            if (!PreferenceUtils.readFromPreferences(context, "language_code_flag", false)) {
                PreferenceUtils.saveToPreferences(context, "language_code_flag", true);
            }
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // CustomDashboardModel objects rather than untyped maps.
            Type type = new TypeToken<List<CustomDashboardModel>>() {
            }.getType();
            List<CustomDashboardModel> customDashboardModelList = new
                    Gson().fromJson(deviceSettingEntity.getDashboardWidgetSetting(), type);

            // A list of exactly 9 widgets gets a tenth entry, CustomDashboardModel(10, 10, true).
            // Other sizes are kept as they are. Null widget JSON yields a null list, which is
            // left as it is.
            if (customDashboardModelList != null && customDashboardModelList.size() == 9){
                customDashboardModelList.add(new CustomDashboardModel(10, 10, true));
                deviceSettingEntity.setDashboardWidgetSetting(new Gson().toJson(customDashboardModelList));

                // Writes the patched JSON back into the caller's sync object, which both changes
                // the argument and makes the assignment below store the ten-widget version.
                syncAppSettingEntity.setDeviceSettings(gson.toJson(deviceSettingEntity));
            }

            /*set received setting in to entity*/
            appSettingEntity.setDeviceSettings(syncAppSettingEntity.getDeviceSettings());
            // Web settings are stored exactly as received and are never parsed here.
            appSettingEntity.setWebSettings(syncAppSettingEntity.getWebSettings());
            // The pulled row is marked synced so it is not treated as a local change waiting to be
            // pushed back.
            appSettingEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            // Both timestamps arrive as epoch milliseconds and are turned into Date objects for
            // the entity.
            appSettingEntity.setDeviceModifiedDate(DateUtil.geDateMilliSec(syncAppSettingEntity.getDeviceModifiedDate()));
            appSettingEntity.setServerModifiedDate(DateUtil.geDateMilliSec(syncAppSettingEntity.getServerUpdatedTime()));
            // The organization id comes from the pulled object, not from preferences.
            appSettingEntity.setOrgId(syncAppSettingEntity.getOrgId());

            // Runs only if every step above succeeded; any exception skips the save, though
            // preference writes made before it remain.
            database.appSettingDao().insert(appSettingEntity);
        } catch (Exception e) {
            // Errors are swallowed after logging, so callers cannot tell whether the row was
            // saved.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Unlike the app-setting save, this method has no outer try, so a failing DAO call or null
     * argument propagates to the caller.
     */
    public void saveUpdatedTransactionSettingInDb(SyncTransactionNoSettingEntity syncTransactionNoSettingEntity) {

        // The local row is looked up by the organization id carried in the pulled object.
        TransactionSettingEntity transactionSettingEntity = database.appSettingDao().
                getTransactionNoEntity(syncTransactionNoSettingEntity.getOrgId());
        Gson gson = new Gson();

        // Defaults to the incoming numbering JSON; it is replaced only when the local row is at
        // least as new.
        String transFormatNo = syncTransactionNoSettingEntity.getFormatNameSettings();

        // With no local row, or a local version lower than the incoming one, the incoming
        // numbering is taken unchanged.
        if (transactionSettingEntity == null) {
            transactionSettingEntity = new TransactionSettingEntity();
        } else if (transactionSettingEntity.getRecordVersion() >= syncTransactionNoSettingEntity.getRecordVersion()) {
            try {
                // deviceFormatEntity is parsed from the incoming object and webFormatEntity from
                // the local row.
                FormatNoEntity deviceFormatEntity = gson
                        .fromJson(syncTransactionNoSettingEntity.getFormatNameSettings(), FormatNoEntity.class);
                FormatNoEntity webFormatEntity = gson
                        .fromJson(transactionSettingEntity.getFormatNameSettings(), FormatNoEntity.class);
                FormatNoEntity maxFormatNo = getLargeFormatNoValue(deviceFormatEntity, webFormatEntity);
                transFormatNo = gson.toJson(maxFormatNo);
            } catch (Exception e) {
                // If parsing fails, the incoming JSON is still stored, because transFormatNo keeps
                // its default.
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        transactionSettingEntity.setFormatNameSettings(transFormatNo);
        transactionSettingEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        transactionSettingEntity.setDeviceModifiedDate(DateUtil.geDateMilliSec
                (syncTransactionNoSettingEntity.getDeviceModifiedDate()));
        transactionSettingEntity.setServerModifiedDate(DateUtil.geDateMilliSec
                (syncTransactionNoSettingEntity.getServerUpdatedTime()));
        transactionSettingEntity.setOrgId(syncTransactionNoSettingEntity.getOrgId());
        // The stored version is always the incoming one, whichever branch ran. Example: local
        // version 4 merged with incoming version 3 is saved with version 3 and the per-field
        // maxima.
        transactionSettingEntity.setRecordVersion(syncTransactionNoSettingEntity.getRecordVersion());

        // One write serves both new rows and existing rows.
        database.appSettingDao().insertOrUpdateTransactionNo(transactionSettingEntity);
    }

    /**
     * Starts from a clone of the incoming entity, so any field not overwritten below keeps its
     * incoming value. If cloning or any getter throws, the partly merged clone is dropped and the
     * incoming entity is returned unchanged.
     */
    private FormatNoEntity getLargeFormatNoValue(FormatNoEntity deviceFormatEntity,
                                                 FormatNoEntity webFormatEntity) {
        try {
            // Cloning keeps deviceFormatEntity itself unmodified, so the fallback return below is
            // still the original incoming data.
            FormatNoEntity formatNoEntity = (FormatNoEntity) deviceFormatEntity.clone();
            // Every counter listed from here on is merged the same way; a new counter must be
            // added here too or it will keep only the incoming value.
            formatNoEntity.setSaleFormatNo(getLargerNo(deviceFormatEntity.
                    getSaleFormatNo(), webFormatEntity.getSaleFormatNo()));
            formatNoEntity.setPurchaseFormatNo(getLargerNo(deviceFormatEntity.
                    getPurchaseFormatNo(), webFormatEntity.getPurchaseFormatNo()));
            formatNoEntity.setExpenseFormatNo(getLargerNo(deviceFormatEntity.
                    getExpenseFormatNo(), webFormatEntity.getExpenseFormatNo()));
            formatNoEntity.setEstimateFormatNo(getLargerNo(deviceFormatEntity.
                    getEstimateFormatNo(), webFormatEntity.getEstimateFormatNo()));
            formatNoEntity.setPaymentReceiveFormatNo(getLargerNo(deviceFormatEntity.
                    getPaymentReceiveFormatNo(), webFormatEntity.getPaymentReceiveFormatNo()));
            formatNoEntity.setPaymentGivenFormatNo(getLargerNo(deviceFormatEntity.
                    getPaymentGivenFormatNo(), webFormatEntity.getPaymentGivenFormatNo()));
            formatNoEntity.setTransferFormatNo(getLargerNo(deviceFormatEntity.
                    getTransferFormatNo(), webFormatEntity.getTransferFormatNo()));
            formatNoEntity.setInputCreditPurchaseFormatNo(getLargerNo(deviceFormatEntity.
                    getInputCreditPurchaseFormatNo(), webFormatEntity.getInputCreditPurchaseFormatNo()));
            formatNoEntity.setOwnerAddMoneyFormatNo(getLargerNo(deviceFormatEntity.
                    getOwnerAddMoneyFormatNo(), webFormatEntity.getOwnerAddMoneyFormatNo()));
            formatNoEntity.setOwnerWithdrawMoneyFormatNo(getLargerNo(deviceFormatEntity.
                    getOwnerWithdrawMoneyFormatNo(), webFormatEntity.getOwnerWithdrawMoneyFormatNo()));
            formatNoEntity.setPurchaseFixedAssetFormatNo(getLargerNo(deviceFormatEntity.
                    getPurchaseFixedAssetFormatNo(), webFormatEntity.getPurchaseFixedAssetFormatNo()));
            formatNoEntity.setSaleFixedAssetFormatNo(getLargerNo(deviceFormatEntity.
                    getSaleFixedAssetFormatNo(), webFormatEntity.getSaleFixedAssetFormatNo()));
            formatNoEntity.setPurchaseCurrentAssetFormatNo(getLargerNo(deviceFormatEntity.
                    getPurchaseCurrentAssetFormatNo(), webFormatEntity.getPurchaseCurrentAssetFormatNo()));
            formatNoEntity.setSaleCurrentAssetFormatNo(getLargerNo(deviceFormatEntity.
                    getSaleCurrentAssetFormatNo(), webFormatEntity.getSaleCurrentAssetFormatNo()));
            formatNoEntity.setDepreciationFormatNo(getLargerNo(deviceFormatEntity.
                    getDepreciationFormatNo(), webFormatEntity.getDepreciationFormatNo()));
            formatNoEntity.setLoanLiabilityFormatNo(getLargerNo(deviceFormatEntity.
                    getLoanLiabilityFormatNo(), webFormatEntity.getLoanLiabilityFormatNo()));
            formatNoEntity.setInterestOnLoanFormatNo(getLargerNo(deviceFormatEntity.
                    getInterestOnLoanFormatNo(), webFormatEntity.getInterestOnLoanFormatNo()));
            formatNoEntity.setJournalFormatNo(getLargerNo(deviceFormatEntity.
                    getJournalFormatNo(), webFormatEntity.getJournalFormatNo()));
            formatNoEntity.setOtherIncomeFormatNo(getLargerNo(deviceFormatEntity.
                    getOtherIncomeFormatNo(), webFormatEntity.getOtherIncomeFormatNo()));
            formatNoEntity.setSaleOrderFormatNo(getLargerNo(deviceFormatEntity.
                    getSaleOrderFormatNo(), webFormatEntity.getSaleOrderFormatNo()));
            formatNoEntity.setPurchaseOrderFormatNo(getLargerNo(deviceFormatEntity.
                    getPurchaseOrderFormatNo(), webFormatEntity.getPurchaseOrderFormatNo()));
            formatNoEntity.setSalesReturnFormatNo(getLargerNo(deviceFormatEntity.
                    getSalesReturnFormatNo(), webFormatEntity.getSalesReturnFormatNo()));
            formatNoEntity.setPurchaseReturnFormatNo(getLargerNo(deviceFormatEntity.
                    getPurchaseReturnFormatNo(), webFormatEntity.getPurchaseReturnFormatNo()));
            formatNoEntity.setDepositFormatNo(getLargerNo(deviceFormatEntity.
                    getDepositFormatNo(), webFormatEntity.getDepositFormatNo()));
            formatNoEntity.setReceiptFormatNo(getLargerNo(deviceFormatEntity.
                    getReceiptFormatNo(), webFormatEntity.getReceiptFormatNo()));
            formatNoEntity.setWriteOffFormatNo(getLargerNo(deviceFormatEntity.
                    getWriteOffFormatNo(), webFormatEntity.getWriteOffFormatNo()));
            formatNoEntity.setInvestmentFormatNo(getLargerNo(deviceFormatEntity.
                    getInvestmentFormatNo(), webFormatEntity.getInvestmentFormatNo()));
            formatNoEntity.setLoanAdvanceFormatNo(getLargerNo(deviceFormatEntity.
                    getLoanAdvanceFormatNo(), webFormatEntity.getLoanAdvanceFormatNo()));
            return formatNoEntity;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Reached only after an exception, which covers a null webFormatEntity.
        return deviceFormatEntity;
    }

    /**
     * Math.max over longs cannot overflow; equal values return that value.
     */
    private long getLargerNo(long no1, long no2) {
        return Math.max(no1, no2);
    }

    /**
     * Rewrites the four date fields of the device-settings JSON before it is sent: financial-year
     * start and end, bookkeeping start, and option date-time. Each nonzero epoch value is turned
     * into a Date and then into a UTC-based long by DateUtil. Zero means unset and stays 0. A null
     * input makes Gson return null and the next line throws.
     */
    public String sendUTCTimeZoneInAppSetting(String deviceSettingValues){
        DeviceSettingEntity deviceSettingEntity = new
                Gson().fromJson(deviceSettingValues,DeviceSettingEntity.class);
        deviceSettingEntity.setFyYearFromDate(deviceSettingEntity.getFyYearFromDate() != 0 ?
                DateUtil.convertDateToLongUTCDate(DateUtil.
                        getDateFromMilliSec(deviceSettingEntity.getFyYearFromDate())): 0);
        deviceSettingEntity.setFyYearToDate(deviceSettingEntity.getFyYearToDate() != 0 ?
                DateUtil.convertDateToLongUTCDate(DateUtil.
                        getDateFromMilliSec(deviceSettingEntity.getFyYearToDate())):0);
        deviceSettingEntity.setBookKeepingStartDate(deviceSettingEntity.getBookKeepingStartDate() != 0 ?
                DateUtil.convertDateToLongUTCDate( DateUtil.
                        getDateFromMilliSec(deviceSettingEntity.getBookKeepingStartDate())):0);
        deviceSettingEntity.setOptionDateTime(deviceSettingEntity.getOptionDateTime() != 0 ?
                DateUtil.convertDateToLongUTCDate( DateUtil.
                        getDateFromMilliSec(deviceSettingEntity.getOptionDateTime())):0);

        // Other device-setting fields pass through the parse and re-serialization unchanged in
        // value.
        return new Gson().toJson(deviceSettingEntity);
    }

    /**
     * The pull-side counterpart of sendUTCTimeZoneInAppSetting. Each nonzero value in the same
     * four fields is formatted as a UTC date string and parsed back into a long by DateUtil. Zero
     * values remain 0.
     */
    public String pullUTCTimeZoneInAppSetting(String deviceSettingValues){
        DeviceSettingEntity deviceSettingEntity = new
                Gson().fromJson(deviceSettingValues,DeviceSettingEntity.class);

        deviceSettingEntity.setFyYearFromDate(deviceSettingEntity.getFyYearFromDate() != 0 ?
                DateUtil.convertDateStingToLong(DateUtil.
                        convertLongToStringDateUTC(deviceSettingEntity.getFyYearFromDate())):0);

        deviceSettingEntity.setFyYearToDate(deviceSettingEntity.getFyYearToDate()!=0 ?
                DateUtil.convertDateStingToLong(DateUtil
                        .convertLongToStringDateUTC(deviceSettingEntity.getFyYearToDate())):0);

        deviceSettingEntity.setBookKeepingStartDate(deviceSettingEntity.getBookKeepingStartDate()!=0 ?
                DateUtil.convertDateStingToLong(DateUtil.
                        convertLongToStringDateUTC(deviceSettingEntity.getBookKeepingStartDate())):0);

        deviceSettingEntity.setOptionDateTime(deviceSettingEntity.getOptionDateTime() != 0 ?
                DateUtil.convertDateStingToLong(DateUtil.
                        convertLongToStringDateUTC(deviceSettingEntity.getOptionDateTime())):0);

        // A fresh Gson is used, so the output uses default Gson settings, the same as the send
        // side.
        return new Gson().toJson(deviceSettingEntity);
    }

    /**
     * When there is no response object or it carries no numbering JSON, the row is marked synced
     * by the preference organization id with no server time. Otherwise the response's organization
     * id and server time are stored.
     */
    public void updateTransactionSettingEntityStatus(SyncTransactionNoSettingEntity syncTransactionNoSettingEntity) {
        if (syncTransactionNoSettingEntity == null || syncTransactionNoSettingEntity.getFormatNameSettings() == null)
            database.appSettingDao().updateTransactionSettingSyncStatus(PreferenceUtils.readFromPreferences(context, "organisation_id", 0L));
        else {
            Date serverModifiedDateTime = DateUtil.geDateMilliSec(syncTransactionNoSettingEntity.getServerUpdatedTime());
            database.appSettingDao().updateTransactionSettingSyncStatus(syncTransactionNoSettingEntity.getOrgId(), serverModifiedDateTime);
        }
    }

    /**
     * A null response is ignored, so the app setting row keeps its pending state.
     */
    public void updateAppSettingEntityStatus(SyncAppSettingEntity syncAppSettingEntity) {
        if (syncAppSettingEntity!=null){
            // The server time arrives as epoch milliseconds and is stored as a Date together with
            // the synced status.
            Date serverModifiedTime = DateUtil.geDateMilliSec(syncAppSettingEntity.getServerUpdatedTime());
            database.appSettingDao().updateAppSettingSyncStatus(syncAppSettingEntity.getOrgId(),serverModifiedTime);
        }
    }

    /**
     * A null argument returns before any database or preference access.
     */
    public void updateOrganizationEntityOnDb(SyncOrganizationEntity syncOrganizationEntity) {
        if (syncOrganizationEntity==null)
            return;

        /*first read organization entity from database*/
        OrganizationEntity organizationEntity = database.organizationDao().getOrganizationEntityById(syncOrganizationEntity.getOrgId());

        // A missing local organization is created from the pulled values alone.
        if (organizationEntity==null)
            organizationEntity = new OrganizationEntity();

        organizationEntity.setOrganizationName(syncOrganizationEntity.getOrganizationName());
        organizationEntity.setPersonName(syncOrganizationEntity.getPersonName());
        organizationEntity.setContactNo(syncOrganizationEntity.getContactNo());
        organizationEntity.setEmail(syncOrganizationEntity.getEmail());
        organizationEntity.setWebsiteLink(syncOrganizationEntity.getWebsiteLink());
        organizationEntity.setBusinessId(syncOrganizationEntity.getBusinessId());
        organizationEntity.setAddress(syncOrganizationEntity.getAddress());
        // The created date is converted with the UTC helper, while the modified dates below use
        // geDateMilliSec.
        organizationEntity.setCreatedDate(DateUtil.convertLongToDateUTC(syncOrganizationEntity.getCreatedDate()));
        organizationEntity.setDeviceModifiedDate(DateUtil.geDateMilliSec
                (syncOrganizationEntity.getDeviceModifiedDate()));
        organizationEntity.setHint(syncOrganizationEntity.getHint());
        organizationEntity.setPin(syncOrganizationEntity.getPin());
        organizationEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        organizationEntity.setOrgId(syncOrganizationEntity.getOrgId());
        // The user id receives the organization id, the same value as orgId.
        organizationEntity.setUserId(syncOrganizationEntity.getOrgId());
        organizationEntity.setRegisteredEMail(syncOrganizationEntity.getRegisteredEMail());
        organizationEntity.setServerModifiedDate(DateUtil.geDateMilliSec
                (syncOrganizationEntity.getServerUpdatedTime()));
        organizationEntity.setImagePath(syncOrganizationEntity.getImagePath());
        organizationEntity.setStoreName(syncOrganizationEntity.getStoreName());

        // PIN and hint are mirrored into preferences, with null stored as an empty string so reads
        // never return null. This happens before the database insert, so preferences are updated
        // even if the insert throws.
        PreferenceUtils.saveToPreferences(context,"current_pin",
                syncOrganizationEntity.getPin() != null ? syncOrganizationEntity.getPin() : "");
        PreferenceUtils.saveToPreferences(context,"current_hint",
                syncOrganizationEntity.getHint()!= null ? syncOrganizationEntity.getHint() : "");

        database.organizationDao().insertOrganization(organizationEntity);
    }
}
