/*
 * Moves the single organisation record between the local database and the sync server.
 * postOrganisationCall sends the helper's pending record and applies the server's reply.
 * pullOrganisationData and pullLoginOrganisationData fetch the record and store it. Each
 * successful write adds to the SyncPreference counters and sends the ACTION_SYNC_SERVICE_COUNT
 * broadcast. Failures are passed to the SyncPostCallback given at construction, except in
 * pullLoginOrganisationData, which returns a code instead. Every network call uses a blocking
 * execute(), so these methods must run off the main thread.
 */
package com.cydanex.bookkeeping.syncManagement.syncOrganisation;

import app.network.ApiFactory;

import retrofit2.Response;

import android.content.Context;
import android.content.Intent;

import com.cydanex.bookkeeping.syncManagement.syncApiResponse.OrganisationRequest;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.OrganisationResponse;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.SyncOrganisationResponse;
import com.cydanex.bookkeeping.syncManagement.syncCallbacks.SyncPostCallback;
import com.cydanex.bookkeeping.syncManagement.syncHelper.OrganisationHelper;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncConstant;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class OrganisationController {
    private SyncPostCallback syncPostCallback;
    private OrganisationHelper organisationHelper;
    private Context context;

    public OrganisationController(Context context, SyncPostCallback syncPostCallback) {
        this.context = context;
        this.syncPostCallback = syncPostCallback;
        // The helper is built from the same context, so all database reads and writes go through
        // it for the life of this controller.
        organisationHelper = new OrganisationHelper(context);

    }

    /**
     * Stores a pulled organisation and counts it as one received record; a response without an
     * entity changes nothing and sends no broadcast.
     */
    private void savePullOrganizationEntity(OrganisationResponse pullDataResponse) {
        if (pullDataResponse.getSyncOrganizationEntity() != null) {
            organisationHelper.updateOrganizationEntityOnDb(pullDataResponse.getSyncOrganizationEntity());
            SyncPreference.updateReceivedCountTotal(context, 1);
            SyncPreference.updateCountByTypeTotal(context, "get_status_count_organisation", 1);
            Intent recordCountIntent = new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT");
            context.sendBroadcast(recordCountIntent);
        }
    }

    /**
     * Applies a successful post reply: the returned entity's status is saved if present, otherwise
     * the helper's updateSyncStatus() is used. Either way one sent record is counted and the
     * broadcast goes out.
     */
    private void updateSyncOrganisationResponseOnDb(SyncOrganisationResponse syncOrganisationResponse) {
        if (syncOrganisationResponse.getSyncOrganizationEntity() != null) {
            organisationHelper.updateOrganisationEntityStatus(syncOrganisationResponse.getSyncOrganizationEntity());
        } else {
            organisationHelper.updateSyncStatus();
        }
        SyncPreference.updateSendCountTotal(context, 1);
        SyncPreference.updateCountByTypeTotal(context, "post_status_count_organisation", 1);
        Intent recordCountIntent = new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT");
        context.sendBroadcast(recordCountIntent);
    }

    /**
     * Turns the newest server-modified date string held by the helper into a long through
     * DateUtil.
     */
    public long getMaxOrganisationModifiedDate() {
        String modifiedDate = organisationHelper.getMaxServerModifiedDateFromDb();
        return DateUtil.convertDateStingToLong(modifiedDate);
    }

    /**
     * Posts at most one organisation per call, and returns without touching the callback when the
     * helper has nothing new or updated.
     */
    public void postOrganisationCall() {
        SyncOrganizationEntity organisationModel = organisationHelper.getNewOrUpdatedOrganisationSyncModel();
        if (organisationModel == null) {
            return;
        } else {
            try {
                OrganisationRequest request = new OrganisationRequest();
                request.setOrg(organisationModel);

                // The value stored under "uuid" is passed as the lastSyncDate argument of
                // addOrganization.
                String lastSyncDate = PreferenceUtils.readFromPreferences(context, "uuid", "");
                String accessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");

                Response<SyncOrganisationResponse> orgResponse = ApiFactory.createService().addOrganization(accessToken, lastSyncDate, request).execute();
                if (orgResponse.isSuccessful()) {
                    SyncOrganisationResponse organisationResponse = orgResponse.body();
                    if (organisationResponse != null) {
                        // Check for success or fail response status
                        if (organisationResponse.getStatus() == 200) {
                            updateSyncOrganisationResponseOnDb(organisationResponse);
                        } else {
                            syncPostCallback.onServerResponse(organisationResponse.getStatus(), SyncConstant.SYNC_ENTITY_ORGANIZATION);
                        }
                    } else {
                        // response null or empty
                        syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ORGANIZATION);
                        Utils.printLogVerbose("Sync_manage_CapitalTransList", "CapitalTrans-fail");
                    }
                } else {
                    // UNSUCCESSFUL RESPONSE
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ORGANIZATION);
                }
            } catch (ConnectException e) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ORGANIZATION);
                e.printStackTrace();
            } catch (SocketTimeoutException e) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ORGANIZATION);
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ORGANIZATION);
            }
        }
    }

    /**
     * Returns 1 when the record is fetched and stored. It returns 2 for an HTTP failure, a null
     * body, a non-200 status or any exception, and never calls the callback. It passes 0 as the
     * modified time, where pullOrganisationData passes the stored preference.
     */
    public int pullLoginOrganisationData() {
        try {
            String accessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            Response<OrganisationResponse> orgResponse = ApiFactory.createService().pullOrganization(accessToken, 0L).execute();
            if (orgResponse.isSuccessful()) {
                OrganisationResponse pullDataResponse = orgResponse.body();
                if (pullDataResponse != null && pullDataResponse.getStatus() == 200) {
                    savePullOrganizationEntity(pullDataResponse);
                    return 1;
                }
            }
        } catch (ConnectException e) {
            e.printStackTrace();
            return 2;
        } catch (Exception e) {
            return 2;
        }
        return 2;
    }

    //  pull organization Data(--> modified time) from server and store it in db
    public void pullOrganisationData() {
        try {
            String accessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            // The "organization_modified_time" preference is sent as the lower bound for the pull.
            long lastModifiedTime = SyncPreference.getModifiedTimePreferences(context, "organization_modified_time");

            Response<OrganisationResponse> orgResponse = ApiFactory.createService().pullOrganization(accessToken, lastModifiedTime).execute();
            if (orgResponse.isSuccessful()) {
                OrganisationResponse pullDataResponse = orgResponse.body();
                if (pullDataResponse != null && pullDataResponse.getStatus() == 200) {
                    savePullOrganizationEntity(pullDataResponse);
                }
            }
        } catch (ConnectException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ORGANIZATION);
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ORGANIZATION);
        } catch (Exception e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ORGANIZATION);
        }
    }

}
