/*
 * Pushes locally changed reconcile records to the server in repeated batches and pulls reconcile
 * records by id, storing both results through ReconcileHelper. After a successful push or pull,
 * the send or received total and the reconcile count in SyncPreference rise by the number of
 * records, and a count broadcast is sent. Failures are reported to the SyncPostCallback with the
 * reconcile entity type and code 2, except that a push reply with a non-200 status passes that
 * status on. postReconcileCall and pullReconcileCall use Retrofit's blocking execute, so they must
 * run off the main thread.
 */
package com.cydanex.bookkeeping.syncManagement.syncInventory;

import app.network.ApiFactory;

import retrofit2.Call;
import retrofit2.Response;

import android.content.Context;
import android.content.Intent;

import com.cydanex.bookkeeping.syncManagement.commonModels.PostSyncDataModel;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdRequest;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdResponse;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.SyncPostResponse;
import com.cydanex.bookkeeping.syncManagement.syncCallbacks.SyncPostCallback;
import com.cydanex.bookkeeping.syncManagement.syncHelper.ReconcileHelper;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncConstant;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public class ReconcileController {
    private final SyncPostCallback syncPostCallback;
    private final Context context;
    private final ReconcileHelper reconcileHelper;
    /**
     * Counts retries of pullReconcileCall. It is raised before each retry and never reset in this
     * class, so the limit of five holds across every pull made through one controller.
     */
    int retryTime = 0;

    public ReconcileController(Context context, SyncPostCallback syncPostCallback) {
        this.context = context;
        this.syncPostCallback = syncPostCallback;
        this.reconcileHelper = new ReconcileHelper(context);
    }

    /**
     * A null list leaves the database and counters untouched. Otherwise the records are saved,
     * with isPullCall passed on to the helper, and both the received total and the reconcile count
     * grow by the list size before the broadcast.
     */
    private void savePulledDataToDb(List<SyncReconciliationEntity> reconcileEntityList, boolean isPullCall) {
        if (reconcileEntityList != null) {
            //Save in DB
            reconcileHelper.saveUpdateReconcileToDb(reconcileEntityList, isPullCall);

            SyncPreference.updateReceivedCountTotal(context, reconcileEntityList.size());
            SyncPreference.updateCountByTypeTotal(context, "post_status_count_reconcile", reconcileEntityList.size());
            Intent intent = new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT");
            context.sendBroadcast(intent);
        }
    }

    /**
     * Follows the same pattern as savePulledDataToDb for a push reply: the acknowledged records go
     * to updateReconcileEntryStatus, and the send total rises instead of the received total.
     */
    private void updateReconcileTransactionResponseOnDb(SyncPostResponse responseItem) {
        List<SyncReconciliationEntity> reconcileEntityList = responseItem.getSyncReconcileList();
        if (reconcileEntityList != null) {
            reconcileHelper.updateReconcileEntryStatus(reconcileEntityList);
            SyncPreference.updateSendCountTotal(context, reconcileEntityList.size());
            SyncPreference.updateCountByTypeTotal(context, "post_status_count_reconcile", reconcileEntityList.size());
            Intent intent = new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT");
            context.sendBroadcast(intent);
        }
    }

    //Get the max server modified date of the reconcile entries
    public long getMaxModifiedDate() {
        // The helper returns a date string, which is turned into a long here for the caller.
        return DateUtil.convertDateStingToLong(reconcileHelper.getMaxServerModifiedDateFromDb());
    }

    /**
     * Pushes batch after batch by calling itself after each status 200, until the helper returns
     * an empty list or a reply holds no entries. This ends only if updateReconcileEntryStatus
     * keeps acknowledged entries out of the next query.
     */
    public void postReconcileCall() {
        // An empty batch returns without touching the callback; this is also how the recursive
        // chain ends.
        List<SyncReconciliationEntity> reconcileEntityList = reconcileHelper.getNewReconcileEntitySyncModel();
        if (reconcileEntityList.isEmpty()) {
            return;
        }

        PostSyncDataModel postSyncDataModel = new PostSyncDataModel();
        postSyncDataModel.setReconcileList(reconcileEntityList);
        try {
            String accessToken =
                    PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            String uuid = PreferenceUtils.readFromPreferences(context, "uuid", "");

            // The access token and uuid fall back to empty strings when not stored, and are sent
            // as read.
            Call<SyncPostResponse> call = ApiFactory.createService().addRecord(accessToken, true, uuid, postSyncDataModel);

            Response<SyncPostResponse> response = call.execute();
            if (response.isSuccessful()) {
                SyncPostResponse syncPostResponse = response.body();
                if (syncPostResponse != null) {
                    // Only status 200 stores the acknowledgement and continues. Any other status
                    // is handed to the callback unchanged and the chain stops. A 200 reply
                    // triggers no callback at all.
                    if (syncPostResponse.getStatus() == 200) {
                        updateReconcileTransactionResponseOnDb(syncPostResponse);
                        List<SyncReconciliationEntity> syncedList = syncPostResponse.getSyncReconcileList();
                        if (syncedList != null && !syncedList.isEmpty()) {
                            postReconcileCall();
                        }
                        // This is logged after the nested calls return, so deeper batches log
                        // first.
                        Utils.printLogVerboseLargeString("Sync_manage_CapitalTrans", "success");
                    } else
                        syncPostCallback.onServerResponse(syncPostResponse.getStatus(), SyncConstant.SYNC_ENTITY_RECONCILE);
                } else
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_RECONCILE);
            } else {
                // An unsuccessful HTTP response is logged and the callback is told.
                Utils.printLogVerbose("Sync_manage_CapitalTransList----", "api_Unsuccessful--");
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_RECONCILE);
            }
        } catch (ConnectException | SocketTimeoutException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_RECONCILE);
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_RECONCILE);
        }
    }

    /**
     * Fetches records by id, saves them and retries ids the server did not return. Example: the
     * ids are grouped by Utils.getMatrixList with 100 as its argument, and each group is one
     * request. If a reply for a group of 100 holds 97 records, the 3 missing ids are collected.
     * Once every group is done, they are sent again by a recursive call.
     */
    public void pullReconcileCall(List<String> entityIdList, final boolean isPullCall) {
        if (retryTime > 0) {
            Utils.printLogVerbose("SYNC_ISSUE_CHECK", "pullReconcileCall retryTime " + retryTime);
        }

        ArrayList<String> reconcileIds = new ArrayList<>();

        // An empty id list returns before any request or retry.
        if (entityIdList.isEmpty()) {
            return;
        }

        List<List<String>> entityIdRequestList = Utils.getMatrixList(entityIdList, 100);

        try {
            for (List<String> id : entityIdRequestList) {
                PullDataByIdRequest pullDataByIdRequest = new PullDataByIdRequest();
                pullDataByIdRequest.setReconcileIdList(id);
                String accessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");

                Call<PullDataByIdResponse> call = ApiFactory.createService().pullDataById(accessToken, pullDataByIdRequest);

                Response<PullDataByIdResponse> response = call.execute();// fetch from server
                if (response.isSuccessful()) {
                    PullDataByIdResponse pullDataByIdResponse = response.body();
                    // A null body or a non-200 status reports code 2, but the loop goes on with
                    // the next group. That group's ids are not queued for retry.
                    if (pullDataByIdResponse != null && pullDataByIdResponse.getStatus() == 200) {
                        List<SyncReconciliationEntity> reconcileEntityList = pullDataByIdResponse.getSyncReconcileList();
                        savePulledDataToDb(reconcileEntityList, isPullCall);

                        // Only the sizes are compared, so a reply with as many records as
                        // requested skips this step. The removal below edits the group list
                        // itself.
                        if ((reconcileEntityList == null && id.size() > 0) || ((reconcileEntityList != null && id.size() != reconcileEntityList.size()))) {
                            //server not responded with all entities, server is sending data only for found entity

                            if (reconcileEntityList != null) {
                                //remove the ids received from server from the requested list
                                for (SyncReconciliationEntity reconcileEntity : reconcileEntityList) {
                                    id.remove(reconcileEntity.getUniqueKeyReconcileEntity());
                                }
                            }
                            //now id contains only those ids whose data is not received from server, they are retried
                            if (!id.isEmpty()) {
                                reconcileIds.addAll(id);
                            }
                        }
                    } else {
                        syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_RECONCILE);
                    }
                } else {
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_RECONCILE);
                }
            }
            // Retries start only after every group has been tried. With the shared counter at 0,
            // up to five retries can follow the first pass.
            if (!reconcileIds.isEmpty() && retryTime < 5) {
                retryTime++;
                pullReconcileCall(reconcileIds, isPullCall);
            }
        } catch (ConnectException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_RECONCILE);
            e.printStackTrace();
        } catch (Exception e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_RECONCILE);
        }
    }
}
