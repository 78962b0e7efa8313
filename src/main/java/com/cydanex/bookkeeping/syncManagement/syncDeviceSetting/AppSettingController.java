/*
 * Syncs three kinds of data between the local database and the server: app settings,
 * transaction-number settings and organisation data. It uses blocking Retrofit calls. Post methods
 * take the pending entity from AppSettingHelper and send it with the access token from
 * preferences; when the reply body has status 200, they hand it back to the helper. Pull methods
 * send the fetch times stored in SyncPreference, save what returns, and then store 0 under those
 * fetch-time keys. The void methods report failures to SyncPostCallback with code 2, while the two
 * login pulls return 1 or 2 instead. Because execute() blocks, callers must run these methods off
 * the Android main thread.
 */
package com.cydanex.bookkeeping.syncManagement.syncDeviceSetting;

import app.network.ApiFactory;

import retrofit2.Response;

import android.content.Context;
import android.content.Intent;

import com.cydanex.bookkeeping.network.requestModel.SyncRequest;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.AppSettingAndOrganisationResponse;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.AppSettingResponse;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.TransactionNoPostResponse;
import com.cydanex.bookkeeping.syncManagement.syncCallbacks.SyncPostCallback;
import com.cydanex.bookkeeping.syncManagement.syncHelper.AppSettingHelper;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncConstant;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.gson.Gson;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class AppSettingController {

    /**
     * Used to read preferences, send count broadcasts and build the helper.
     */
    private Context context;
    private AppSettingHelper appSettingHelper;
    /**
     * Gets code 2 for HTTP or transport failures, or the server's own status for a non-200 body;
     * the login pulls never call it.
     */
    private SyncPostCallback syncPostCallback;

    /**
     * Builds its own AppSettingHelper from the given context. The callback must be non-null, since
     * every failure path of the void sync methods calls it without a check.
     */
    public AppSettingController(Context context, SyncPostCallback syncPostCallback) {

        this.context = context;
        this.syncPostCallback = syncPostCallback;
        appSettingHelper = new AppSettingHelper(context);
    }

    /**
     * Saves the settings only when both the response and its settings are present. It then stores
     * 0 under the transaction-number fetch-time key even when nothing was saved, so the next pull
     * reads 0 for that key.
     */
    private void saveFetchedTransactionNoDataToDb(TransactionNoPostResponse responseData) {
        if (responseData != null) {
            if (responseData.getSettings() != null) {
                SyncTransactionNoSettingEntity account = responseData.getSettings();
                appSettingHelper.saveUpdatedTransactionSettingInDb(account);
            }
        }
        SyncPreference.setModifiedTimePreferences(context, "transaction_no_setting_entry_modified_time", 0);
    }

    /**
     * The received counters rise by 1 and the broadcast goes out whenever the response is
     * non-null. This happens even if getSettings() is null, because saveFetchedDataToDb checks
     * that separately.
     */
    private void savePullDeviceSetting(AppSettingResponse appSettingResponse) {

        if (appSettingResponse != null) {
            saveFetchedDataToDb(appSettingResponse);
            SyncPreference.updateReceivedCountTotal(context, 1);
            SyncPreference.updateCountByTypeTotal(context, "get_status_count_app_setting", 1);
            Intent intent = new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT");
            context.sendBroadcast(intent);
        }

    }

    /**
     * Applies the combined reply in order: organisation, then app settings, then
     * transaction-number settings. Only the organisation branch bumps counters and broadcasts.
     * Both fetch-time keys are set to 0 whether or not their part was present. There is no null
     * check here, because the only caller passes a non-null body.
     */
    private void savePullOrganisationAndSettingAllData(AppSettingAndOrganisationResponse settingAndOrganisationResponse) {

        if (settingAndOrganisationResponse.getSyncOrganizationEntity() != null) {
            appSettingHelper.updateOrganizationEntityOnDb(settingAndOrganisationResponse.getSyncOrganizationEntity());
            SyncPreference.updateReceivedCountTotal(context, 1);
            SyncPreference.updateCountByTypeTotal(context, "get_status_count_organisation", 1);
            Intent intent = new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT");
            context.sendBroadcast(intent);
        }

        if (settingAndOrganisationResponse.getSyncAppSettings() != null) {
            appSettingHelper.saveUpdatedDeviceSettingInDb(settingAndOrganisationResponse.getSyncAppSettings());
        }

        SyncPreference.setModifiedTimePreferences(context, "app_setting_modified_time", 0);

        if (settingAndOrganisationResponse.getSyncTransactionNoSetting() != null) {
            appSettingHelper.saveUpdatedTransactionSettingInDb(settingAndOrganisationResponse.getSyncTransactionNoSetting());
        }

        SyncPreference.setModifiedTimePreferences(context, "transaction_no_setting_entry_modified_time", 0);

    }

    /**
     * Null guard only; the saving and the fetch-time reset happen in
     * saveFetchedTransactionNoDataToDb.
     */
    private void savePullTransactionNoSetting(TransactionNoPostResponse transactionNoPostData) {

        if (transactionNoPostData != null) {
            saveFetchedTransactionNoDataToDb(transactionNoPostData);
        }
    }


    /**
     * Runs after a status-200 post reply. The helper updates the local entity's status from the
     * server's copy, then one sent record is counted and the broadcast goes out. If the reply
     * carries no settings, nothing changes.
     */
    private void updateSettingResponseOnDb(AppSettingResponse settingResponse) {

        if (settingResponse.getSettings() != null) {
            appSettingHelper.updateAppSettingEntityStatus(settingResponse.getSettings());
            SyncPreference.updateSendCountTotal(context, 1);
            SyncPreference.updateCountByTypeTotal(context, "post_status_count_app_setting", 1);
            Intent intent = new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT");
            context.sendBroadcast(intent);
        }

    }

    /**
     * Unlike the app-setting path, nothing is counted or broadcast here. The reply's settings go
     * to the helper as they are, with no null check.
     */
    private void updateTransactionSettingResponseOnDb(TransactionNoPostResponse settingResponse) {

        appSettingHelper.updateTransactionSettingEntityStatus(settingResponse.getSettings());

    }

    /**
     * Reads the latest server-modified date string from the database and converts it to a long
     * with DateUtil. What an empty table yields depends on that conversion.
     */
    public long getMaxAppSettingModifiedDate() {

        String maxDate = appSettingHelper.getMaxServerModifiedDateFromDb();
        return DateUtil.convertDateStingToLong(maxDate);

    }

    /**
     * Same as getMaxAppSettingModifiedDate, but reads the transaction-number settings table
     * through its own helper query.
     */
    public long getMaxTransactionNoSettingModifiedDate() {

        String maxDate = appSettingHelper.getMaxServerModifiedTransactionNoDateFromDb();
        return DateUtil.convertDateStingToLong(maxDate);

    }

    public void postAppSettingCall() {

        SyncAppSettingEntity updatedEntity = appSettingHelper.getUpdatedAppSettingEntity();
        // No pending entity means no request and no callback.
        if (updatedEntity == null) {
            return;
        }

        try {
            // The entity's own device-modified time is sent as the send-time argument, next to the
            // entity itself.
            long sendTime = updatedEntity.getDeviceModifiedDate();
            String accessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            Gson gson = new Gson();
            gson.toJson(updatedEntity);
            String uuid = PreferenceUtils.readFromPreferences(context, "uuid", "");
            // execute() blocks until the reply arrives or an IOException is thrown.
            Response<AppSettingResponse> apiResponse = ApiFactory.createService().addSettings(accessToken, sendTime, uuid, updatedEntity).execute();

            // A successful HTTP reply with a null body falls through both branches, so the
            // callback is not called.
            if (apiResponse.isSuccessful()) {
                AppSettingResponse customerResponse = apiResponse.body();
                if (customerResponse != null) {
                    // This is the status inside the body, not the HTTP code. For example, a body
                    // status of 401 is forwarded as onServerResponse(401,
                    // SYNC_ENTITY_APP_SETTING).
                    if (customerResponse.getStatus() == 200) {
                        updateSettingResponseOnDb(customerResponse);
                    } else {
                        this.syncPostCallback.onServerResponse(customerResponse.getStatus(), SyncConstant.SYNC_ENTITY_APP_SETTING);
                    }
                }
            } else {
                Utils.printLogVerbose("Sync_manage_CapitalTransList----", "api_Unsuccessful--");
                // A non-2xx HTTP reply is reported as 2, the same code the exception paths use.
                this.syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_APP_SETTING);
            }
        } catch (ConnectException e) {
            Utils.printLogVerbose("Sync_Messages----", "Connection_exp--" + e.getMessage());
            this.syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_APP_SETTING);
            e.printStackTrace();

        } catch (SocketTimeoutException ste) {
            this.syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_APP_SETTING);
            ste.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            this.syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_APP_SETTING);
        }


    }

    /**
     * Same flow as postAppSettingCall, but for the transaction-number entity. It sends no uuid,
     * and it reports under the app-setting entity constant.
     */
    public void postTransactionNoSettingCall() {

        SyncTransactionNoSettingEntity updatedEntity = appSettingHelper.getUpdatedTransactionSettingEntity();
        if (updatedEntity == null) {
            return;
        }

        try {
            String accessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            Response<TransactionNoPostResponse> apiResponse = ApiFactory.createService().addTransactionNoSetting(accessToken, updatedEntity.getDeviceModifiedDate(), updatedEntity).execute();
            if (apiResponse.isSuccessful()) {
                TransactionNoPostResponse customerResponse = apiResponse.body();
                if (customerResponse != null) {
                    if (customerResponse.getStatus() == 200) {
                        updateTransactionSettingResponseOnDb(customerResponse);
                    } else {
                        this.syncPostCallback.onServerResponse(customerResponse.getStatus(), SyncConstant.SYNC_ENTITY_APP_SETTING);
                    }
                }
            } else {
                Utils.printLogVerbose("Sync_manage_CapitalTransList----", "api_Unsuccessful--");
                this.syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_APP_SETTING);
            }
        } catch (ConnectException e) {
            this.syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_APP_SETTING);
            e.printStackTrace();
        } catch (SocketTimeoutException ste) {
            this.syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_APP_SETTING);
            ste.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            this.syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_APP_SETTING);
        }
    }

    /**
     * Asks for settings changed since the stored app-setting fetch time and saves them through
     * savePullDeviceSetting.
     */
    public void pullAppSettingData() {

        try {
            String accessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            long fetchTime = SyncPreference.getModifiedTimePreferences(context, "app_setting_modified_time");
            Response<AppSettingResponse> apiResponse = ApiFactory.createService().pullSettings(accessToken, fetchTime).execute();
            if (apiResponse.isSuccessful()) {
                AppSettingResponse customerResponse = apiResponse.body();
                if (customerResponse != null) {
                    // A non-200 body status is dropped silently here, unlike the post methods,
                    // which forward it.
                    if (customerResponse.getStatus() == 200) {
                        savePullDeviceSetting(customerResponse);
                    }
                }
            } else {
                this.syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_APP_SETTING);
            }
        } catch (ConnectException e) {
            this.syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_APP_SETTING);
            e.printStackTrace();
        } catch (SocketTimeoutException ste) {
            this.syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_APP_SETTING);
        } catch (Exception e) {
            this.syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_APP_SETTING);
        }
    }

    /**
     * Sends all three fetch times in one request, so organisation, app settings and
     * transaction-number settings arrive in a single reply.
     */
    public void pullAppTransactionAndOrganisation() {

        try {
            String accessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            long orgLastFetchTime = SyncPreference.getModifiedTimePreferences(context, "organization_modified_time");
            long modifiedSettingTime = SyncPreference.getModifiedTimePreferences(context, "app_setting_modified_time");
            long modifiedNoSettingTime = SyncPreference.getModifiedTimePreferences(context, "transaction_no_setting_entry_modified_time");

            SyncRequest syncRequest = new SyncRequest();
            syncRequest.setAccessToken(accessToken);
            syncRequest.setLastEpochOfOrganization(orgLastFetchTime);
            // The transaction-number fetch time goes into the AppTransactionSettings field, and
            // the app-setting time goes into the Settings field on the next line.
            syncRequest.setLastEpochOfAppTransactionSettings(modifiedNoSettingTime);
            syncRequest.setLastEpochOfSettings(modifiedSettingTime);

            Response<AppSettingAndOrganisationResponse> apiResponse = ApiFactory.createService().syncOrganisationAndSettings(syncRequest).execute();

            if (apiResponse.isSuccessful()) {
                AppSettingAndOrganisationResponse customerResponse = apiResponse.body();
                if (customerResponse != null) {
                    if (customerResponse.getStatus() == 200) {
                        savePullOrganisationAndSettingAllData(customerResponse);
                    }
                }
            } else {
                this.syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_APP_SETTING);
            }
        } catch (ConnectException e) {
            this.syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_APP_SETTING);
            e.printStackTrace();
        } catch (SocketTimeoutException ste) {
            this.syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_APP_SETTING);
        } catch (Exception e) {
            this.syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_APP_SETTING);
        }
    }


    /**
     * Used at login instead of the callback. It returns 1 only when a status-200 body was saved,
     * and 2 for an HTTP failure, a null body, another status or any exception.
     */
    public int pullLoginAppSettingData() {

        int apiCallStatus = 2;
        try {
            String accessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            //to get all data
            long fetchTime = 0;
            Response<AppSettingResponse> apiResponse = ApiFactory.createService().pullSettings(accessToken, fetchTime).execute();
            if (apiResponse.isSuccessful()) {
                AppSettingResponse customerResponse = apiResponse.body();
                if (customerResponse != null) {
                    if (customerResponse.getStatus() == 200) {
                        savePullDeviceSetting(customerResponse);
                        apiCallStatus = 1;
                    }
                }
            }
        } catch (ConnectException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }

        return apiCallStatus;
    }

    /**
     * Login variant for transaction-number settings. Unlike pullLoginAppSettingData, it sends the
     * stored fetch time rather than 0, and it follows the same 1-or-2 return rule.
     */
    public int pullLoginTransactionNoSettingData() {

        int apiCallStatus = 2;
        try {
            String accessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            long fetchTime = SyncPreference.getModifiedTimePreferences(context, "transaction_no_setting_entry_modified_time");
            Response<TransactionNoPostResponse> apiResponse = ApiFactory.createService().pullTransactionNoSetting(accessToken, fetchTime).execute();
            if (apiResponse.isSuccessful()) {
                TransactionNoPostResponse customerResponse = apiResponse.body();
                if (customerResponse != null) {
                    if (customerResponse.getStatus() == 200) {
                        savePullTransactionNoSetting(customerResponse);
                        apiCallStatus = 1;
                    }
                }
            }
        } catch (ConnectException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }

        return apiCallStatus;
    }

    /**
     * Background variant of pullLoginTransactionNoSettingData. It reports failures through the
     * callback instead of returning a code, and it ignores a non-200 body status.
     */
    public void pullTransactionNoSettingData() {

        try {
            String accessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            long fetchTime = SyncPreference.getModifiedTimePreferences(context, "transaction_no_setting_entry_modified_time");
            Response<TransactionNoPostResponse> apiResponse = ApiFactory.createService().pullTransactionNoSetting(accessToken, fetchTime).execute();
            if (apiResponse.isSuccessful()) {
                TransactionNoPostResponse customerResponse = apiResponse.body();
                if (customerResponse != null) {
                    if (customerResponse.getStatus() == 200) {
                        savePullTransactionNoSetting(customerResponse);
                    }
                }
            } else {
                this.syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_APP_SETTING);
            }
        } catch (ConnectException e) {
            this.syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_APP_SETTING);
            e.printStackTrace();
        } catch (SocketTimeoutException ste) {
            this.syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_APP_SETTING);
        } catch (Exception e) {
            this.syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_APP_SETTING);
        }
    }

    /**
     * Public, so other code can save a settings reply directly. It stores 0 under the app-setting
     * fetch-time key even when pullResponse is null.
     */
    public void saveFetchedDataToDb(AppSettingResponse pullResponse) {
        if (pullResponse != null) {
            if (pullResponse.getSettings() != null) {
                if (pullResponse.getSettings() != null) {
                    SyncAppSettingEntity entity = pullResponse.getSettings();
                    appSettingHelper.saveUpdatedDeviceSettingInDb(entity);
                }

            }
        }

        SyncPreference.setModifiedTimePreferences(context, "app_setting_modified_time", 0);
    }

}
