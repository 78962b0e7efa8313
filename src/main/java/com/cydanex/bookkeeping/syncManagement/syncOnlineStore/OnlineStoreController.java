/*
 * Pulls the online-store e-commerce settings from the server in one blocking call and stores them
 * locally through OnlineStoreHelper. pullEcommSettings reads the access token and organisation id
 * from preferences and calls the API. When the reply body carries status 200, it sets the
 * first-time store flag and passes the body to updateSettingResponseOnDb, which writes the
 * settings, adds to the sync counters and broadcasts a count-update intent. Any unsuccessful HTTP
 * reply or thrown exception is reported to the SyncPostCallback as code 2 for the
 * e-commerce-setting entity.
 */
package com.cydanex.bookkeeping.syncManagement.syncOnlineStore;

import app.network.ApiFactory;

import retrofit2.Response;

import android.content.Context;
import android.content.Intent;

import com.cydanex.bookkeeping.models.EcommSettingResponse;
import com.cydanex.bookkeeping.syncManagement.syncCallbacks.SyncPostCallback;
import com.cydanex.bookkeeping.syncManagement.syncHelper.OnlineStoreHelper;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncConstant;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class OnlineStoreController {
    private final Context context;
    private final SyncPostCallback syncPostCallback;
    private final OnlineStoreHelper onlineStoreHelper;

    public OnlineStoreController(Context context, SyncPostCallback syncPostCallback) {
        this.context = context;
        this.syncPostCallback = syncPostCallback;
        onlineStoreHelper = new OnlineStoreHelper(context);
    }
    private void updateSettingResponseOnDb(EcommSettingResponse ecommSettingResponse) {

        // Without a settings object nothing is written, no counter moves and no broadcast is sent.
        if (ecommSettingResponse.getEcommSettings() != null) {
            onlineStoreHelper.updateEcommSettingEntity(ecommSettingResponse.getEcommSettings(), ecommSettingResponse.getEnableDisableOnlineStoreApp(), ecommSettingResponse.getStoreName());

            // The whole settings reply counts as one sent item, both in the overall total and in
            // the per-type counter.
            SyncPreference.updateSendCountTotal(context, 1);
            SyncPreference.updateCountByTypeTotal(context,"post_status_count_ecomm_setting",1);
            context.sendBroadcast(new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT"));
        }
    }

    public void pullEcommSettings() {

        try {
            String access_token = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            // Falls back to 0 when no organisation id has been saved yet, and that value is still
            // sent to the server.
            long organisations_id = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
            // execute() is synchronous, so this method blocks its caller until the reply arrives
            // or the call throws.
            Response<EcommSettingResponse> response = ApiFactory.createService().pullEcommSettings(access_token,0L,organisations_id).execute();

            if (response.isSuccessful()) {
                EcommSettingResponse ecommSettingResponse = response.body();
                // A null body or any status other than 200 ends the method without calling the
                // callback.
                if(ecommSettingResponse!=null && ecommSettingResponse.getStatus()== 200){
                    // The flag is saved before updateSettingResponseOnDb runs, so it is set even
                    // when the reply holds no settings.
                    PreferenceUtils.saveToPreferences(context,"online_store_enable_first_time",true);
                    updateSettingResponseOnDb(ecommSettingResponse);
                }

            } else {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ECOMM_SETTING);

            }
        } catch (ConnectException connectException) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ECOMM_SETTING);
            connectException.printStackTrace();
        } catch (SocketTimeoutException socketTimeoutException) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ECOMM_SETTING);

        } catch (Exception e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ECOMM_SETTING);

        }
    }
}
