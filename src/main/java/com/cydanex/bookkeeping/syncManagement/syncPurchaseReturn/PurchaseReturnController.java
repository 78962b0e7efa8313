/*
 * Moves purchase-return records between the local store, reached through PurchaseReturnHelper, and
 * the sync API using blocking Retrofit calls. postPurchaseReturnCall sends new records in repeated
 * batches. postRetrySyncPurchaseReturnCall resends stored retry records and sorts the reply into
 * accepted and rejected entries. pullPurchaseReturnData fetches records by unique key in groups
 * and asks again for keys the server left out. Outcomes go to the SyncPostCallback: a non-200
 * status from a post is passed through, while empty bodies, failed HTTP replies and exceptions
 * report 2.
 */
package com.cydanex.bookkeeping.syncManagement.syncPurchaseReturn;

import app.network.ApiFactory;

import retrofit2.Response;

import android.content.Context;
import android.content.Intent;

import com.cydanex.bookkeeping.syncManagement.commonModels.PostSyncDataModel;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdRequest;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdResponse;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.SyncPostResponse;
import com.cydanex.bookkeeping.syncManagement.syncCallbacks.SyncPostCallback;
import com.cydanex.bookkeeping.syncManagement.syncHelper.PurchaseReturnHelper;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncConstant;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public class PurchaseReturnController {
    private Context context;
    private SyncPostCallback syncPostCallback;
    private PurchaseReturnHelper purchaseReturnDataHelper;
    /**
     * Counts extra pull rounds made by pullPurchaseReturnData. It is shared by every call on this
     * instance, and this class only increments it.
     */
    int retryTime = 0;

    public PurchaseReturnController(Context context, SyncPostCallback syncPostCallback) {
        this.context = context;
        this.syncPostCallback = syncPostCallback;
        purchaseReturnDataHelper = new PurchaseReturnHelper(context);
    }

    /**
     * Stores a pulled batch with the caller's isSynced flag. It then adds the batch size to the
     * received total and to the purchase-return pull count, and broadcasts so count listeners
     * refresh. A null list changes nothing and sends no broadcast; an empty list still saves,
     * counts zero and broadcasts.
     */
    private void savePulledDataToDb(List<SyncPurchaseReturnEntity> serverPurchaseReturnList, boolean isSynced) {
        if (serverPurchaseReturnList != null) {
            purchaseReturnDataHelper.saveDataToDb(serverPurchaseReturnList, isSynced);
            SyncPreference.updateReceivedCountTotal(context, serverPurchaseReturnList.size());
            SyncPreference.updateCountByTypeTotal(context, "get_status_count_purchase_return", serverPurchaseReturnList.size());
            context.sendBroadcast(new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT"));
        }
    }

    /**
     * Applies the server's list from a 200 post reply through updatePurchaseReturnStatus. It adds
     * the list size to the sent total and to the purchase-return post count, then broadcasts. With
     * a null list nothing is written or counted.
     */
    private void updateSyncPurchaseReturnResponseOnDb(SyncPostResponse syncPostResponse) {
        List<SyncPurchaseReturnEntity> syncPurchaseReturnList = syncPostResponse.getSyncPurchaseReturnList();
        if (syncPurchaseReturnList != null) {
            purchaseReturnDataHelper.updatePurchaseReturnStatus(syncPurchaseReturnList);
            SyncPreference.updateSendCountTotal(context, syncPurchaseReturnList.size());
            SyncPreference.updateCountByTypeTotal(context, "post_status_count_purchase_return", syncPurchaseReturnList.size());
            context.sendBroadcast(new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT"));
        }
    }

    /**
     * Passes a reply's list to the helper's rejected-status update. Unlike the accepted path, it
     * leaves counters untouched and sends no broadcast.
     */
    private void updateSyncRejectedPurchaseReturnResponseOnDb(SyncPostResponse syncPostResponse) {
        ArrayList<SyncPurchaseReturnEntity> syncPurchaseReturnList = syncPostResponse.getSyncPurchaseReturnList();
        if (syncPurchaseReturnList != null) {
            purchaseReturnDataHelper.updateSyncRejectedPurchaseReturnStatus(syncPurchaseReturnList);
        }
    }

    /**
     * Reads the newest server-modified date stored for purchase returns as a string and turns it
     * into a long with DateUtil.
     */
    public long getMaxSaleReturnTemplateServerModifiedDate() {
        String serverModifiedAt = purchaseReturnDataHelper.getMaxServerModifiedDateFromDb();
        return DateUtil.convertDateStingToLong(serverModifiedAt);
    }

    /**
     * Returns the same list that postRetrySyncPurchaseReturnCall posts when it gets no key, since
     * both pass the same argument to getRetrySyncPurchaseReturnModel.
     */
    public List<SyncPurchaseReturnEntity> getRejectedPurchaseReturnDataForReport() {
        return purchaseReturnDataHelper.getRetrySyncPurchaseReturnModel("");
    }

    public void postPurchaseReturnCall() {
        List<SyncPurchaseReturnEntity> newPurchaseReturnSyncList = purchaseReturnDataHelper.getNewPurchaseReturnSyncModel();
        // With nothing new to send, it returns before any network call and without notifying the
        // callback, which is also where the batch recursion below stops.
        if (newPurchaseReturnSyncList.isEmpty()) return;
        PostSyncDataModel postSyncDataModel = new PostSyncDataModel();
        postSyncDataModel.setPurchaseReturnList(newPurchaseReturnSyncList);

        try {
            String appAccessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            String businessAuthKey = PreferenceUtils.readFromPreferences(context, "uuid", "");
            // execute() runs the request synchronously on the calling thread, so this method has
            // to be called off the Android main thread. The post carries the access token, the key
            // stored under uuid and a true flag.
            Response<SyncPostResponse> response = ApiFactory.createService().addRecord(appAccessToken, true, businessAuthKey, postSyncDataModel).execute();
            if (response.isSuccessful()) {
                SyncPostResponse syncPostResponse = response.body();
                if (syncPostResponse != null) {
                    if (syncPostResponse.getStatus() == 200) {
                        updateSyncPurchaseReturnResponseOnDb(syncPostResponse);
                        // Recursion ends when getNewPurchaseReturnSyncModel returns an empty list
                        // or the reply holds no returns, so each successful batch must leave its
                        // rows out of that query or this loops without end.
                        List<SyncPurchaseReturnEntity> syncedList = syncPostResponse.getSyncPurchaseReturnList();
                        if (syncedList != null && !syncedList.isEmpty()) {
                            postPurchaseReturnCall();
                        }
                    } else {
                        // A reply whose status is not 200 hands that status to the callback
                        // unchanged, and nothing is written locally.
                        syncPostCallback.onServerResponse(syncPostResponse.getStatus(), SyncConstant.SYNC_ENTITY_PURCHASE_RETURN);
                    }
                } else {
                    // A successful HTTP reply with no body is reported with code 2.
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE_RETURN);
                }
            } else {
                // A failed HTTP response is logged and reports 2, as a null body or an exception
                // does.
                Utils.printLogVerbose("Sync_manage_SaleList", "api_Unsuccessful");
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE_RETURN);
            }
        } catch (ConnectException e) {
            // Connection failures, timeouts and any other exception are handled alike: report 2,
            // then print the stack trace.
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE_RETURN);
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE_RETURN);
            e.printStackTrace();
        } catch (Exception e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE_RETURN);
            e.printStackTrace();
        }
    }

    /**
     * Resends records held for retry. With a usable key, the helper is asked for records by that
     * key; otherwise it gets the same call that getRejectedPurchaseReturnDataForReport makes.
     * Per-record results reach the callback only when a key was given.
     */
    public void postRetrySyncPurchaseReturnCall(String uniqueKey) {
        List<SyncPurchaseReturnEntity> retrySyncList = new ArrayList<>();
        if (Utils.isObjNotNull(uniqueKey)) {
            retrySyncList = purchaseReturnDataHelper.getRetrySyncPurchaseReturnModel(uniqueKey);
        } else {
            retrySyncList = purchaseReturnDataHelper.getRetrySyncPurchaseReturnModel("");
        }
        if (retrySyncList.isEmpty()) return;

        PostSyncDataModel postSyncDataModel = new PostSyncDataModel();
        postSyncDataModel.setPurchaseReturnList(retrySyncList);
        try {
            String appAccessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            // Unlike the new-record post, this request sends only the access token, through
            // addUnSyncRecord.
            Response<SyncPostResponse> response = ApiFactory.createService().addUnSyncRecord(appAccessToken, postSyncDataModel).execute();
            if (response.isSuccessful()) {
                SyncPostResponse syncPostResponse = response.body();
                if (syncPostResponse != null) {
                    if (syncPostResponse.getStatus() == 200) {
                        // Despite its name, this list holds every entry the server sent back, and
                        // each entry is judged by its own rejectedFor value.
                        List<SyncPurchaseReturnEntity> rejectedList = syncPostResponse.getSyncPurchaseReturnList();
                        for (int i = 0; i < rejectedList.size(); i++) {
                            // A non-zero rejectedFor leaves local data unchanged. For a keyed
                            // retry, that code goes to the callback; with no key, nothing is
                            // reported.
                            if (rejectedList.get(i).getRejectedFor() != 0) {
                                if (Utils.isObjNotNull(uniqueKey)) {
                                    syncPostCallback.onServerResponseWhenRejected(rejectedList.get(i).getRejectedFor());
                                }
                            } else {
                                // An entry with rejectedFor 0 is wrapped in a one-item list, has
                                // its status updated and is then taken off the rejected list.
                                // Example: for replies with rejectedFor 0, 4, 0, the first and
                                // third are processed one at a time, and a keyed retry gets 0, 4,
                                // 0 in that order.
                                ArrayList<SyncPurchaseReturnEntity> acceptedList = new ArrayList<>();
                                acceptedList.add(rejectedList.get(i));
                                purchaseReturnDataHelper.updateRetrySyncPurchaseReturnStatus(acceptedList);
                                purchaseReturnDataHelper.removeFromRejectedList(acceptedList);
                                if (Utils.isObjNotNull(uniqueKey)) {
                                    syncPostCallback.onServerResponseWhenRejected(0);
                                }
                            }
                        }
                    } else {
                        syncPostCallback.onServerResponse(syncPostResponse.getStatus(), SyncConstant.SYNC_ENTITY_PURCHASE_RETURN);
                    }
                } else {
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE_RETURN);
                }
            } else {
                Utils.printLogVerbose("Sync_manage_SaleList", "api_Unsuccessful");
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE_RETURN);
            }
        } catch (ConnectException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE_RETURN);
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE_RETURN);
            e.printStackTrace();
        } catch (Exception e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE_RETURN);
            e.printStackTrace();
        }
    }

    /**
     * Fetches records by unique key through pullDataById and saves each reply with the isSynced
     * flag. The keys are handed to getMatrixList with 100, and each returned sublist goes out as
     * one request. Keys missing from a 200 reply are gathered and fetched again by recursion. An
     * empty key list does nothing.
     */
    public void pullPurchaseReturnData(List<String> uniqueKeyPurchaseReturnList, boolean isSynced) {
        if (retryTime > 0){
            Utils.printLogVerbose("SYNC_ISSUE_CHECK","pullPurchaseReturnData retryTime " + retryTime);
        }
        List<String> retryListUniqueKey = new ArrayList<>();
        if (!uniqueKeyPurchaseReturnList.isEmpty()) {
            List<List<String>> uniqueKeyList =
                    Utils.getMatrixList(uniqueKeyPurchaseReturnList, 100);
            try {
                for (List<String> dataSetByUniqueKeyWiseLimit : uniqueKeyList) {
                    PullDataByIdRequest request = new PullDataByIdRequest();
                    request.setPurchaseReturnIdList(dataSetByUniqueKeyWiseLimit);
                    // This reads the app_access_token preference, the same value the post methods
                    // send as their token.
                    String businessAuthKey = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
                    Response<PullDataByIdResponse> response = ApiFactory.createService().pullDataById(businessAuthKey, request).execute();
                    if (response.isSuccessful()) {
                        PullDataByIdResponse pullPostResponse = response.body();
                        if (pullPostResponse != null) {
                            if (pullPostResponse.getStatus() == 200) {
                                List<SyncPurchaseReturnEntity> serverPurchaseReturnList = pullPostResponse.getSyncPurchaseReturnList();
                                // Saving happens before the count check, so records the server did
                                // return are kept even when some keys come back missing.
                                savePulledDataToDb(serverPurchaseReturnList, isSynced);
                                // Example: a request for 100 keys that gets 97 records back is
                                // mismatched. A null list after any keys were requested is
                                // mismatched too.
                                boolean isListFoundMismatched = (serverPurchaseReturnList == null && dataSetByUniqueKeyWiseLimit.size() > 0) ||
                                        (serverPurchaseReturnList != null && dataSetByUniqueKeyWiseLimit.size() != serverPurchaseReturnList.size());

                                if (isListFoundMismatched) {
                                    //Pick out which uniqueKey is not matching with the uniqueKeys of record limit wise list found from the server
                                    if (serverPurchaseReturnList != null){
                                        for (SyncPurchaseReturnEntity syncPurchaseReturnEntity : serverPurchaseReturnList) {
                                            // Removing each returned key leaves only the missing
                                            // ones, so with 97 of 100 returned, 3 keys go to the
                                            // retry list. This edits the list that was sent, after
                                            // its request has finished.
                                            dataSetByUniqueKeyWiseLimit.remove(syncPurchaseReturnEntity.getUniqueKeyPurchaseReturn());
                                        }
                                    }
                                    if (!dataSetByUniqueKeyWiseLimit.isEmpty()) {
                                        retryListUniqueKey.addAll(dataSetByUniqueKeyWiseLimit);
                                    }
                                }
                            } else {
                                // A non-200 pull status reports 2 rather than the server status,
                                // and that group's keys are not queued for retry.
                                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE_RETURN);
                            }
                        } else {
                            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE_RETURN);
                        }
                    } else {
                        // A failed HTTP response is logged and reported, and the loop moves on. Keys
                        // from that request are not added for retry.
                        Utils.printLogVerbose("Sync_Messages", "apiError--");
                        syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE_RETURN);
                    }
                }
                // Retries start only after all groups are done, and each round increments
                // retryTime. With the limit of five, at most five retry rounds run for this
                // instance, and keys still missing after that are not fetched again.
                if (!retryListUniqueKey.isEmpty()) {
                    if (retryTime < 5) {
                        retryTime++;
                        pullPurchaseReturnData(retryListUniqueKey, isSynced);
                    }
                }

            } catch (ConnectException e) {
                // An exception ends the loop at once: later groups are not requested, the retry
                // step is skipped, and only code 2 reaches the callback.
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE_RETURN);
            } catch (SocketTimeoutException e) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE_RETURN);
            } catch (Exception e) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE_RETURN);
            }
        }
    }
}
