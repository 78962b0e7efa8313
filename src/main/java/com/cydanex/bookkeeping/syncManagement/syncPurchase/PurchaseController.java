/*
 * Keeps purchase records in step between the local database, through PurchaseDataHelper, and the
 * sync server. postPurchaseCall sends new purchases in repeated batches, postRetrySyncPurchaseCall
 * resends rejected ones once, and pullPurchaseData fetches records by key in sub lists. Pulled
 * lists go whole to saveFetchedDataToDb together with the caller's fetch flag. SyncPreference
 * counters and a count broadcast follow each saved or posted batch. All requests use Retrofit's
 * blocking execute(), so callers must stay off the main thread. Failures reach SyncPostCallback as
 * code 2, or as the server's non-200 status on a post.
 */
package com.cydanex.bookkeeping.syncManagement.syncPurchase;

import app.network.ApiFactory;

import retrofit2.Response;

import android.content.Context;
import android.content.Intent;

import com.cydanex.bookkeeping.syncManagement.commonModels.PostSyncDataModel;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdRequest;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdResponse;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.SyncPostResponse;
import com.cydanex.bookkeeping.syncManagement.syncCallbacks.SyncPostCallback;
import com.cydanex.bookkeeping.syncManagement.syncHelper.PurchaseDataHelper;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncConstant;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.gson.Gson;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public class PurchaseController {

    private SyncPostCallback syncPostCallback;
    private PurchaseDataHelper purchaseDataHelper;
    private Context context;
    /**
     * Counts pull retries for this instance. pullPurchaseData raises it before each recursive
     * retry and stops retrying at 5. Nothing here lowers it, so every pull made through one
     * instance shares those retries.
     */
    int retryTime = 0;

    public PurchaseController(Context context, SyncPostCallback syncPostCallback) {
        this.context = context;
        this.syncPostCallback = syncPostCallback;
        purchaseDataHelper = new PurchaseDataHelper(context);
    }

    /**
     * Hands the whole list and isPurchaseFetch to saveFetchedDataToDb in one call. It then raises
     * the received and per-type counters by the list size and broadcasts. A null list does
     * nothing. An empty list still broadcasts, with the counters raised by 0.
     */
    private void savePulledDataToDb(List<SyncPurchaseEntity> syncPurchaseEntities,boolean isPurchaseFetch) {
        if (syncPurchaseEntities != null) {
            purchaseDataHelper.saveFetchedDataToDb(syncPurchaseEntities,isPurchaseFetch);
            SyncPreference.updateReceivedCountTotal(context, syncPurchaseEntities.size());
            SyncPreference.updateCountByTypeTotal(context, "get_status_count_purchase", syncPurchaseEntities.size());

            Intent intent = new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT");
            context.sendBroadcast(intent);
        }
    }

    /**
     * Passes the reply's purchase list to updateReportSyncPurchaseStatus. Unlike
     * updateSyncPurchaseResponseOnDb, it changes no counters and sends no broadcast. A null list
     * is skipped.
     */
    private void updateReportSyncPurchaseResponseOnDb(SyncPostResponse response) {
        ArrayList<SyncPurchaseEntity> reportSyncUpdatePurchase = response.getPurchaseList();
        if (reportSyncUpdatePurchase != null) {
            purchaseDataHelper.updateReportSyncPurchaseStatus(reportSyncUpdatePurchase);
        }
    }

    /**
     * Marks the echoed purchases through updatePurchaseStatus and raises the send counters by
     * their number. A null list skips the update, the counters and the broadcast.
     */
    private void updateSyncPurchaseResponseOnDb(SyncPostResponse response) {
        List<SyncPurchaseEntity> succeedSyncPurchaseList = response.getPurchaseList();
        if (succeedSyncPurchaseList != null) {
            purchaseDataHelper.updatePurchaseStatus(succeedSyncPurchaseList);
            SyncPreference.updateSendCountTotal(context, succeedSyncPurchaseList.size());
            SyncPreference.updateCountByTypeTotal(context, "post_status_count_purchase", succeedSyncPurchaseList.size());

            Intent intent = new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT");
            context.sendBroadcast(intent);
        }
    }

    /**
     * Converts the newest server-modified date string in the database to a long through DateUtil.
     * The format and the empty-table result depend on those helpers.
     */
    public long getMaxPurchaseServerModifiedDate() {
        return DateUtil.convertDateStingToLong(purchaseDataHelper.getMaxServerModifiedDateFromDb());

    }

    /**
     * Uses the same argument as a keyless retry, so the report shows the rows that
     * postRetrySyncPurchaseCall would send with no key at that moment.
     */
    public List<SyncPurchaseEntity> getRejectedPurchaseDataForReport(){
        return purchaseDataHelper.getRetrySyncPurchaseModel("");
    }

    /**
     * Posts pending purchases and recurses on status 200. It stops when getNewPurchaseSyncModel
     * returns an empty list or the reply holds no purchases, so updatePurchaseStatus must take
     * posted rows out of that list. A null list would throw before the try block.
     */
    public void postPurchaseCall() {

        List<SyncPurchaseEntity> purchaseEntityList = purchaseDataHelper.getNewPurchaseSyncModel();
        if (purchaseEntityList.isEmpty()) {
            return;
        }
        final PostSyncDataModel postSyncDataModel = new PostSyncDataModel();
        postSyncDataModel.setPurchaseList(purchaseEntityList);

        Gson gson = new Gson();
        String str = gson.toJson(postSyncDataModel);
        try {
            // Missing values fall back to an empty default, and the request is sent anyway.
            String token = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            String userId = PreferenceUtils.readFromPreferences(context, "uuid", "");
            // execute() blocks the calling thread until the reply arrives or an IOException is
            // thrown.
            Response<SyncPostResponse> apiResponses =
                    ApiFactory.createService().addRecord(token, true, userId, postSyncDataModel).execute();
            if (apiResponses.isSuccessful()) {

                SyncPostResponse syncPostResponse = apiResponses.body();
                if (syncPostResponse != null) {
                    if (syncPostResponse.getStatus() == 200) {
                        // Purchases must be marked before the recursive call, because the next
                        // call reads the pending list again. Each echoed batch adds one level of
                        // recursion.
                        updateSyncPurchaseResponseOnDb(syncPostResponse);
                        List<SyncPurchaseEntity> syncedList = syncPostResponse.getPurchaseList();
                        if (syncedList != null && !syncedList.isEmpty()) {
                            postPurchaseCall();
                        }
                    } else {
                        // A non-200 status is forwarded unchanged and ends the run with nothing
                        // marked.
                        syncPostCallback.onServerResponse(syncPostResponse.getStatus(), SyncConstant.SYNC_ENTITY_PURCHASE);
                    }
                } else {
                    // A successful HTTP response with a null body is reported as code 2.
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE);
                }
            } else {
                // An unsuccessful HTTP response is logged and the callback is told.
                Utils.printLogVerbose("Sync_manage_PurchaseList----", "api_Unsuccessful--");
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE);
            }
        }
        catch (ConnectException e) {
            // A failure reports code 2 and stops posting at this level. Purchases marked by
            // earlier levels stay marked.
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE);
            e.printStackTrace();
        }catch (SocketTimeoutException se){
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE);
            se.printStackTrace();
        }catch (Exception e){
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE);
            e.printStackTrace();
        }
    }

    /**
     * Resends rejected purchases once through addUnSyncRecord, without a user id or recursion.
     * When a key is given, only that key's rows are sent, and every returned row triggers
     * onServerResponseWhenRejected. Without a key, no per-row callback happens.
     */
    public void postRetrySyncPurchaseCall(String keyPurchase) {
        List<SyncPurchaseEntity> retryPurchaseEntityList = new ArrayList<>();
        if (Utils.isObjNotNull(keyPurchase)) {
            retryPurchaseEntityList = purchaseDataHelper.getRetrySyncPurchaseModel(keyPurchase);
        } else {
            retryPurchaseEntityList = purchaseDataHelper.getRetrySyncPurchaseModel("");
        }
        // An empty rejected list sends nothing and calls no callback.
        if (retryPurchaseEntityList.isEmpty()) {
            return;
        }
        final PostSyncDataModel postSyncDataModel = new PostSyncDataModel();
        postSyncDataModel.setPurchaseList(retryPurchaseEntityList);

        Gson gson = new Gson();
        String str = gson.toJson(postSyncDataModel);
        try {
            String token = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            Response<SyncPostResponse> apiResponses =
                    ApiFactory.createService().addUnSyncRecord(token, postSyncDataModel).execute();
            if (apiResponses.isSuccessful()) {
                SyncPostResponse syncPostResponse = apiResponses.body();
                if (syncPostResponse != null) {
                    if (syncPostResponse.getStatus() == 200) {
                        // A null list here throws inside the try block, and the generic catch
                        // reports it as code 2.
                        List<SyncPurchaseEntity> retryPurchaseList = syncPostResponse.getPurchaseList();
                        // Rows are processed in reply order. For example, with a key and
                        // rejectedFor values 3, 0, the callback gets 3 and then 0, and only the
                        // second row is updated and removed.
                        for (int i = 0; i < retryPurchaseList.size(); i++) {
                            // A non-zero rejectedFor leaves the row rejected. A zero value marks
                            // this row and removes it from the rejected list.
                            if (retryPurchaseList.get(i).getRejectedFor() != 0) {
                                if (Utils.isObjNotNull(keyPurchase))
                                    syncPostCallback.onServerResponseWhenRejected(retryPurchaseList.get(i).getRejectedFor());
                            } else {
                                // One-element lists make both helpers run once per accepted row.
                                // The status is updated before the row leaves the rejected list.
                                ArrayList<SyncPurchaseEntity> acceptedList = new ArrayList<>();
                                acceptedList.add(retryPurchaseList.get(i));
                                purchaseDataHelper.updateRetryPurchaseStatus(acceptedList);
                                purchaseDataHelper.removeFromRejectedList(acceptedList);
                                if (Utils.isObjNotNull(keyPurchase))
                                    syncPostCallback.onServerResponseWhenRejected(0);
                            }
                        }
                    } else {
                        // A non-200 status is forwarded as is, and no purchase is updated.
                        syncPostCallback.onServerResponse(syncPostResponse.getStatus(), SyncConstant.SYNC_ENTITY_PURCHASE);
                    }
                } else {
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE);
                }
            } else {
                Utils.printLogVerbose("Sync_manage_PurchaseList----", "api_Unsuccessful--");
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE);
            }
        } catch (ConnectException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE);
            e.printStackTrace();
        }catch (SocketTimeoutException se){
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE);
            se.printStackTrace();
        } catch (Exception e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE);
            e.printStackTrace();
        }
    }

    /**
     * Pulls purchases for the given keys in sub lists and saves each reply with isFetched. It then
     * retries the keys the server left out, passing the same flag, while retryTime is below 5. An
     * empty key list does nothing.
     */
    public void pullPurchaseData(List<String> pullKeyList,boolean isFetched) {
        if (retryTime > 0)
            Utils.printLogVerbose("SYNC_ISSUE_CHECK", "pullPurchaseData retryTime " + retryTime);
        List<String> miniList;
        List<SyncPurchaseEntity> syncPurchaseEntities;
        List<String> reTryRequiredKeyList = new ArrayList<>();
        if (!pullKeyList.isEmpty()) {
            /*
             * Divide pullKeyList into sub lists of at most 100 items each
             * */
            List<List<String>> pullList = Utils.getMatrixList(pullKeyList, 100);
            // Each sub list costs one pullDataById request, and the token is read again for each
            // request.
            int listSize = pullList.size();
            try {
                /*
                 * Loop over the sub lists received after dividing the list
                 * */
                for (int i = 0; i < listSize; i++) {
                    miniList = pullList.get(i);
                    PullDataByIdRequest mPullDataByIdRequest = new PullDataByIdRequest();
                    mPullDataByIdRequest.setPurchaseIdList(miniList);
                    String token = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
                    Response<PullDataByIdResponse> apiResponses =
                            ApiFactory.createService().pullDataById(token, mPullDataByIdRequest).execute();
                    if (apiResponses.isSuccessful()) {
                        PullDataByIdResponse pullDataByIdResponse = apiResponses.body();
                        if (pullDataByIdResponse != null) {

                            if (pullDataByIdResponse.getStatus() == 200) {
                                syncPurchaseEntities = pullDataByIdResponse.getSyncPurchaseEntities();
                                // Saving comes before the check, so partial replies are still
                                // stored.
                                savePulledDataToDb(syncPurchaseEntities,isFetched);
                                // Keys are compared only when the counts differ. For example, if
                                // 100 keys are sent and 98 purchases return, the 98 matched keys
                                // are removed and the 2 left are queued. A null list queues all
                                // 100.
                                if (syncPurchaseEntities == null && miniList.size() > 0
                                        || syncPurchaseEntities != null && miniList.size() != syncPurchaseEntities.size()) {
                                    if (syncPurchaseEntities != null) {
                                        for (SyncPurchaseEntity purchase : syncPurchaseEntities) {
                                            miniList.remove(purchase.getUniqueKeyPurchase());
                                        }
                                    }
                                    if (!miniList.isEmpty()) {
                                        reTryRequiredKeyList.addAll(miniList);
                                    }
                                }

                            } else {
                                // A non-200 status reports code 2, queues none of that sub list's
                                // keys, and moves on to the next sub list.
                                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE);
                            }
                        } else {
                            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE);
                        }

                    } else {
                        // Like a non-200 status, an unsuccessful HTTP response is reported. The
                        // chunk's keys are not re-pulled either way.
                        Utils.printLogVerbose("Sync_Messages_pull----", "apiError--");
                        syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE);
                    }
                }
                // The retry runs after all sub lists are done and carries only the missing keys.
                // When retryTime reaches 5, they are dropped without a callback.
                if (!reTryRequiredKeyList.isEmpty()) {
                    if (retryTime < 5) {
                        ++retryTime;
                        pullPurchaseData(reTryRequiredKeyList,isFetched);
                    }
                }

            } catch (Exception ce) {
                // This single catch handles connection errors, timeouts and every other exception
                // alike. It skips the remaining sub lists and the retry, reports code 2 for
                // purchases, and prints no stack trace.
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE);
            }
        }
    }

}
