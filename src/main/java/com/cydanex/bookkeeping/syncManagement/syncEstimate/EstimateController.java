/*
 * Syncs estimates between the local database and the server in the same way the email-template
 * controller handles templates, and adds a path for sending rejected estimates again.
 * postEstimateCall posts new estimates and repeats while replies return estimates.
 * postRetrySyncEstimateCall sends the helper's retry list through addUnSyncRecord and settles each
 * returned estimate on its own. pullEstimateData fetches estimates by id in groups and requests
 * missing ids again. SyncPreference counters and ACTION_SYNC_SERVICE_COUNT broadcasts follow post
 * and pull saves, and failures reach SyncPostCallback with the estimate entity constant. The calls
 * block, so they belong off the main thread.
 */
package com.cydanex.bookkeeping.syncManagement.syncEstimate;

import app.network.ApiFactory;

import retrofit2.Response;

import android.content.Context;
import android.content.Intent;

import com.cydanex.bookkeeping.syncManagement.commonModels.PostSyncDataModel;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdRequest;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdResponse;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.SyncPostResponse;
import com.cydanex.bookkeeping.syncManagement.syncCallbacks.SyncPostCallback;
import com.cydanex.bookkeeping.syncManagement.syncHelper.EstimateDataHelper;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncConstant;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public class EstimateController {

    private Context context;
    private SyncPostCallback syncPostCallback;
    /**
     * Counts the retry rounds pullEstimateData has started on this instance. A round starts only
     * while it is below 5, and this class only increments it, so the limit covers every pull made
     * with one instance.
     */
    int retryTime = 0;
    private EstimateDataHelper estimateDataHelper;

    public EstimateController(Context context, SyncPostCallback syncPostCallback) {
        this.context = context;
        this.syncPostCallback = syncPostCallback;
        estimateDataHelper = new EstimateDataHelper(context);
    }

    /**
     * Saves pulled estimates, adds their count to the received totals under the estimate get key,
     * then broadcasts. A null list does nothing.
     */
    private void savePulledDataToDb(List<SyncEstimateEntity> pulledDataList) {
        if (pulledDataList != null) {
            estimateDataHelper.saveFetchedDataToDb(pulledDataList);
            SyncPreference.updateReceivedCountTotal(context, pulledDataList.size());
            SyncPreference.updateCountByTypeTotal(context, "get_status_count_estimate", pulledDataList.size());
            context.sendBroadcast(new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT"));
        }
    }

    /**
     * Runs for a 200 post reply. It applies the returned statuses, adds the size of the returned
     * list to the sent totals under the estimate post key, and broadcasts. A null list is skipped
     * entirely.
     */
    private void updateSyncEstimateResponseOnDb(SyncPostResponse response) {
        List<SyncEstimateEntity> syncEstimateList = response.getSyncEstimateList();
        if (syncEstimateList != null) {
            estimateDataHelper.updateEstimateStatus(syncEstimateList);
            SyncPreference.updateSendCountTotal(context, syncEstimateList.size());
            SyncPreference.updateCountByTypeTotal(context, "post_status_count_estimate", syncEstimateList.size());
            context.sendBroadcast(new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT"));
        }
    }

    /**
     * Hands the reply's estimates to the helper's rejected-status update without touching the
     * counters or broadcasting. A null list is skipped.
     */
    private void updateSyncRejectedEstimateResponseOnDb(SyncPostResponse response) {
        ArrayList<SyncEstimateEntity> syncEstimateList = response.getSyncEstimateList();
        if (syncEstimateList != null) {
            estimateDataHelper.updateSyncRejectedEstimateStatus(syncEstimateList);
        }
    }

    public long getMaxEstimateServerModifiedDate() {
        String maxServerDate = estimateDataHelper.getMaxServerModifiedDateFromDb();
        return DateUtil.convertDateStingToLong(maxServerDate);
    }

    /**
     * Returns the helper's retry list with the same argument postRetrySyncEstimateCall uses when
     * it gets no id, so a report lists what a retry without an id would send.
     */
    public List<SyncEstimateEntity> getRejectedEstimateDataForReport() {
        return estimateDataHelper.getRetrySyncEstimateList("");
    }

    /**
     * Posts all new estimates in one request and recurses after each 200 reply until the helper
     * or the reply returns nothing, or a call fails.
     */
    public void postEstimateCall() {
        List<SyncEstimateEntity> syncEstimateList = estimateDataHelper.getNewEstimateList();
        // An empty list ends the post loop without a request; this is also the normal end of the
        // recursion.
        if (syncEstimateList.isEmpty()) {
            return;
        }
        final PostSyncDataModel postSyncModel = new PostSyncDataModel();
        postSyncModel.setEstimateList(syncEstimateList);
        try {
            String token = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            String uuid = PreferenceUtils.readFromPreferences(context, "uuid", "");
            Response<SyncPostResponse> result = ApiFactory.createService().addRecord(token, true, uuid, postSyncModel).execute();
            if (result.isSuccessful()) {
                SyncPostResponse resultModel = result.body();
                if (resultModel != null) {
                    // The body status must be 200 as well as the HTTP status. Other body statuses
                    // go to the callback unchanged.
                    if (resultModel.getStatus() == 200) {
                        // The status update comes before the recursive call, so the next
                        // getNewEstimateList read happens after this batch has been updated.
                        updateSyncEstimateResponseOnDb(resultModel);
                        List<SyncEstimateEntity> syncedList = resultModel.getSyncEstimateList();
                        if (syncedList != null && !syncedList.isEmpty()) {
                            postEstimateCall();
                        }
                        // This log runs only after any nested batches have returned, so with
                        // several batches the innermost one logs first.
                        Utils.printLogVerbose("Sync_manage_estimate", "success");
                    } else {
                        syncPostCallback.onServerResponse(resultModel.getStatus(), SyncConstant.SYNC_ENTITY_ESTIMATE);
                    }
                } else {
                    Utils.printLogVerbose("Sync_manage_estimate", "Fail -- empty response");
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ESTIMATE);
                }
            } else {

                Utils.printLogVerbose("Sync_manage_estimate", "apiError--");
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ESTIMATE);
            }
        } catch (ConnectException connect) {

            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ESTIMATE);
            connect.printStackTrace();
        } catch (SocketTimeoutException soc) {

            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ESTIMATE);
            soc.printStackTrace();
        } catch (Exception e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ESTIMATE);
            e.printStackTrace();
        }
    }

    /**
     * Sends estimates from the helper's retry list again: one estimate when uniqueEstId passes
     * Utils.isObjNotNull, otherwise the same list getRejectedEstimateDataForReport returns.
     * onServerResponseWhenRejected is called only in the single-id case, so a run over the whole
     * list reports only failures.
     */
    public void postRetrySyncEstimateCall(String uniqueEstId) {
        List<SyncEstimateEntity> syncEstimateList = new ArrayList<>();
        if (Utils.isObjNotNull(uniqueEstId)) {
            syncEstimateList = estimateDataHelper.getRetrySyncEstimateList(uniqueEstId);
        } else {
            syncEstimateList = estimateDataHelper.getRetrySyncEstimateList("");
        }
        if (syncEstimateList.isEmpty()) {
            return;
        }
        final PostSyncDataModel postSyncModel = new PostSyncDataModel();
        postSyncModel.setEstimateList(syncEstimateList);
        try {
            String token = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            // Retries go through addUnSyncRecord with only the token, unlike the normal post,
            // which also sends the uuid and a true flag.
            Response<SyncPostResponse> result = ApiFactory.createService().addUnSyncRecord(token, postSyncModel).execute();
            if (result.isSuccessful()) {
                SyncPostResponse resultModel = result.body();
                if (resultModel != null) {
                    if (resultModel.getStatus() == 200) {
                        List<SyncEstimateEntity> syncEstimateList1 = resultModel.getSyncEstimateList();
                        // Each returned entry is checked on its own. A non-zero rejectedFor is
                        // reported for that entry. A zero one runs the db update for that entry
                        // alone. A null list throws here and is
                        // reported as (2, 16) by the generic catch.
                        for (int i = 0; i < syncEstimateList1.size(); i++) {
                            // Example: for a reply with rejectedFor values 0, 3 and 0, the helper
                            // is called twice with one entry each time, and when an id was given
                            // the callback receives 0, 3 and 0 in that order.
                            if (syncEstimateList1.get(i).getRejectedFor() != 0) {
                                if (Utils.isObjNotNull(uniqueEstId)) {
                                    syncPostCallback.onServerResponseWhenRejected(syncEstimateList1.get(i).getRejectedFor());
                                }
                            } else {
                                ArrayList<SyncEstimateEntity> acceptedList = new ArrayList<>();
                                acceptedList.add(syncEstimateList1.get(i));
                                // The accepted entry first has its status updated and is then
                                // removed from the rejected list. Retries change no SyncPreference
                                // counter and send no broadcast.
                                estimateDataHelper.updateRetrySyncEstimateStatus(acceptedList);
                                estimateDataHelper.removeFromRejectedList(acceptedList);
                                if (Utils.isObjNotNull(uniqueEstId)) {
                                    syncPostCallback.onServerResponseWhenRejected(0);
                                }
                            }
                        }
                    } else {
                        // A body status other than 200 goes to the callback unchanged, and no
                        // entry is updated.
                        syncPostCallback.onServerResponse(resultModel.getStatus(), SyncConstant.SYNC_ENTITY_ESTIMATE);
                    }
                } else {
                    Utils.printLogVerbose("Sync_manage_estimate", "Fail -- empty response");
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ESTIMATE);
                }
            } else {

                Utils.printLogVerbose("Sync_manage_estimate", "apiError--");
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ESTIMATE);
            }
        } catch (ConnectException connect) {

            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ESTIMATE);
            connect.printStackTrace();
        } catch (SocketTimeoutException soc) {

            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ESTIMATE);

            soc.printStackTrace();
        } catch (Exception e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ESTIMATE);

            e.printStackTrace();
        }
    }

    public void pullEstimateData(List<String> uniqueIdEstimate) {
        if (retryTime > 0) {
            Utils.printLogVerbose("SYNC_ISSUE_CHECK", "pullEstimateData retryTime "+retryTime);
        }
        List<String> getRetryListEstimateId = new ArrayList<>();
        // Here the empty check comes before grouping, so an empty list returns before any request,
        // callback or retry.
        if (uniqueIdEstimate.isEmpty()) {
            return;
        }
        // Ids are grouped by getMatrixList with 100 as its second argument, and each group becomes
        // one pullDataById request, sent in order.
        List<List<String>> getFinalListEstimate = Utils.getMatrixList(uniqueIdEstimate, 100);
        int sizeOfUniqueEstimateList = (getFinalListEstimate.size());
        try {
            for (int i = 0; i < sizeOfUniqueEstimateList; i++) {
                List<String> getUniqueEstimateId = getFinalListEstimate.get(i);
                PullDataByIdRequest pullRequest = new PullDataByIdRequest();
                pullRequest.setEstimateIdList(getUniqueEstimateId);
                String token = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
                Response<PullDataByIdResponse> responseTemplate = ApiFactory.createService().pullDataById(token, pullRequest).execute();
                if (responseTemplate.isSuccessful()) {
                    PullDataByIdResponse resultModel = responseTemplate.body();
                    if (resultModel != null && resultModel.getStatus() == 200) {
                        List<SyncEstimateEntity> syncTemplateList = resultModel.getSyncEstimateList();
                        savePulledDataToDb(syncTemplateList);
                        // Example: for the group [a, b, c], if entities come back for a and c
                        // only, the sizes 3 and 2 differ, so b is queued for retry. A null list
                        // queues all three. Equal sizes skip the check even if the keys do not
                        // match.
                        if ((syncTemplateList == null && getUniqueEstimateId.size() > 0)
                                || (syncTemplateList != null && getUniqueEstimateId.size() != syncTemplateList.size())) {
                            if (syncTemplateList != null) {
                                for (SyncEstimateEntity obj : syncTemplateList) {
                                    // This removes the first equal id from the group list itself,
                                    // matching on each returned entity's unique estimate id.
                                    getUniqueEstimateId.remove(obj.getUniqueEstimateId());
                                }
                            }
                            if (!getUniqueEstimateId.isEmpty()) {
                                getRetryListEstimateId.addAll(getUniqueEstimateId);
                            }
                        }
                    } else {
                        // A failed group is reported and the loop goes on; its ids are not queued
                        // for retry.
                        syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ESTIMATE);
                    }
                } else {
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ESTIMATE);
                }
            }
            // Ids the server did not return are requested again, at most 5 times
            if (!getRetryListEstimateId.isEmpty() && retryTime < 5) {
                retryTime += 1;
                pullEstimateData(getRetryListEstimateId);
            }
        } catch (ConnectException connect) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ESTIMATE);
            connect.printStackTrace();
        } catch (SocketTimeoutException soc) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ESTIMATE);
        } catch (Exception e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ESTIMATE);
        }
    }
}
