/*
 * Syncs purchase orders and their order–purchase mappings between the local database, reached
 * through PurchaseOrderHelper, and the server API built by ApiFactory, using blocking Retrofit
 * execute() calls that hold the calling thread until each reply or exception. The post methods
 * send locally new records, write the returned statuses back to the database and call themselves
 * again until a round comes back empty. The pull methods fetch records by id in batches, save each
 * batch, and re-request missing ids in up to five extra passes per instance. Failures are reported
 * to the SyncPostCallback, and saving pulled data or applying a post reply updates SyncPreference
 * counters and then broadcasts a count intent.
 */
package com.cydanex.bookkeeping.syncManagement.syncPurchaseOrder;

import app.network.ApiFactory;

import retrofit2.Response;

import android.content.Context;
import android.content.Intent;

import com.cydanex.bookkeeping.syncManagement.commonModels.PostSyncDataModel;
import com.cydanex.bookkeeping.syncManagement.orderMapping.SyncOrderPurchaseMapping;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdRequest;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdResponse;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.SyncPostResponse;
import com.cydanex.bookkeeping.syncManagement.syncCallbacks.SyncPostCallback;
import com.cydanex.bookkeeping.syncManagement.syncHelper.PurchaseOrderHelper;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncConstant;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public class PurchaseOrderController {

    private Context context;
    private SyncPostCallback syncPostCallback;
    /**
     * Handles all database reads and writes for this class; it is built once in the constructor
     * from the same context.
     */
    private PurchaseOrderHelper purchaseOrderHelper;

    /**
     * Counts re-pull passes made by pullPurchaseOrderData. This class only increments it, so the
     * limit of 5 applies across every call on this instance, not per call.
     */
    int retryTime = 0;

    /**
     * A separate counter for pullPurchaseOrderMappingData, so order retries and mapping retries do
     * not use up each other's limit of 5.
     */
    int retryMappingTime = 0;

    /**
     * Only stores its arguments and builds the helper; no network or database work runs here.
     */
    public PurchaseOrderController(Context c, SyncPostCallback callback) {
        this.context = c;
        this.syncPostCallback = callback;
        this.purchaseOrderHelper = new PurchaseOrderHelper(context);
    }

    /**
     * Saves pulled orders, adds their count to the received total and the per-type total, then
     * broadcasts, so listeners read counts that already include this batch. A null list skips
     * everything. An empty list still saves, adds 0 and broadcasts.
     */
    private void savePulledDataToDb(List<SyncPurchaseOrderEntity> patientList) {
        if (patientList != null) {
            purchaseOrderHelper.saveFetchedDataToDb(patientList);

            SyncPreference.updateReceivedCountTotal(context, patientList.size());
            SyncPreference.updateCountByTypeTotal(context,
                    "get_status_count_purchase_order", patientList.size());

            Intent intent1 = new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT");
            context.sendBroadcast(intent1);
        }
    }

    /**
     * Same steps as savePulledDataToDb, but for mapping rows, counted under the mapping per-type
     * key.
     */
    private void savePulledMappingDataToDb(List<SyncOrderPurchaseMapping> orderPurchaseMappingList) {
        if (orderPurchaseMappingList != null) {
            purchaseOrderHelper.saveFetchedMappingDataToDb(orderPurchaseMappingList);

            SyncPreference.updateReceivedCountTotal(context, orderPurchaseMappingList.size());
            SyncPreference.updateCountByTypeTotal(context,
                    "get_status_count_purchase_ord_mapping", orderPurchaseMappingList.size());

            Intent intent1 = new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT");
            context.sendBroadcast(intent1);
        }
    }

    /**
     * Applies a mapping post reply: marks the returned rows through the helper, adds their count
     * to the sent and per-type totals, then broadcasts. If the reply's list is null, the database
     * and counters are left untouched.
     */
    private void updateSyncPurchaseOrderMappingResponseOnDb(SyncPostResponse syncPostResponse) {
        List<SyncOrderPurchaseMapping> orderPurchaseList = syncPostResponse.getSyncOrderPurchaseMappingList();
        if (orderPurchaseList != null) {
            purchaseOrderHelper.updatePurchaseOrderMappingStatus(orderPurchaseList);
            SyncPreference.updateSendCountTotal(context, orderPurchaseList.size());
            SyncPreference.updateCountByTypeTotal(context,
                    "post_status_count_purchase_ord_mapping", orderPurchaseList.size());
            Intent intent = new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT");
            context.sendBroadcast(intent);
        }
    }

    /**
     * Order counterpart of the mapping update above. Only the rows the reply lists are marked, and
     * the sent total grows by that list's size, not by the number posted.
     */
    private void updateSyncPurchaseOrderResponseOnDb(SyncPostResponse syncPostResponse) {
        List<SyncPurchaseOrderEntity> purchaseOrderList = syncPostResponse.getSyncPurchaseOrderList();
        if (purchaseOrderList != null) {
            purchaseOrderHelper.updatePurchaseOrderStatus(purchaseOrderList);
            SyncPreference.updateSendCountTotal(context, purchaseOrderList.size());
            SyncPreference.updateCountByTypeTotal(context,
                    "post_status_count_purchase_order", purchaseOrderList.size());
            Intent intent = new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT");
            context.sendBroadcast(intent);
        }
    }

    private void updateSyncRejectedPurchaseOrderResponseOnDb(SyncPostResponse syncPostResponse) {
        ArrayList<SyncPurchaseOrderEntity> purchaseOrderList = syncPostResponse.getSyncPurchaseOrderList();
        if (purchaseOrderList != null) {
            purchaseOrderHelper.updateSyncRejectedPurchaseOrderStatus(purchaseOrderList);
        }
    }

    /**
     * Gets the newest server-modified date of stored mappings as text from the helper and converts
     * it to a long through DateUtil.
     */
    public long getMaxPurchaseOrderMappingServerModifiedDate() {
        return DateUtil.convertDateStingToLong(
                purchaseOrderHelper.getMaxServerModifiedOrderMappingDateFromDb());
    }

    /**
     * Same conversion for stored purchase orders.
     */
    public long getMaxPurchaseOrderServerModifiedDate() {
        return DateUtil.convertDateStingToLong(
                purchaseOrderHelper.getMaxServerModifiedDateFromDb());
    }

    /**
     * Returns the same list that postRetrySyncPurchaseOrderCall posts when it has no entity id,
     * without making a network call.
     */
    public List<SyncPurchaseOrderEntity> getRejectedPurchaseOrderDataForReport() {
        return purchaseOrderHelper.getRetrySyncPurchaseOrderModel("");
    }

    /**
     * Posts the whole list the helper reports as new in one request. An empty list returns at
     * once, with no network call and no callback.
     */
    public void postPurchaseOrderCall() {
        List<SyncPurchaseOrderEntity> postList = purchaseOrderHelper.getNewPurchaseOrderSyncModel();
        if (postList.isEmpty()) {
            return;
        }
        PostSyncDataModel syncModel = new PostSyncDataModel();
        syncModel.setPurchaseOrderList(postList);
        try {
            // Token and uuid are re-read every round, so each recursive call uses the values
            // stored at that moment.
            String token = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            String uuId = PreferenceUtils.readFromPreferences(context, "uuid", "");
            // addRecord gets the token, the literal true, the uuid and the model. The list of
            // orders in the reply drives both the status update and whether another round runs.
            Response<SyncPostResponse> responses =
                    ApiFactory.createService().addRecord(token, true, uuId,
                            syncModel).execute();
            if (responses.isSuccessful()) {
                SyncPostResponse syncPostResponse = responses.body();
                if (syncPostResponse != null) {
                    if (syncPostResponse.getStatus() == 200) {
                        // The status update must run before the recursive call so the next query
                        // sees this round's result. Recursion ends on an empty list, a non-200
                        // status, a null body, a reply with no orders or an exception.
                        updateSyncPurchaseOrderResponseOnDb(syncPostResponse);
                        // keep posting until no unsynced purchase orders remain
                        List<SyncPurchaseOrderEntity> syncedList = syncPostResponse.getSyncPurchaseOrderList();
                        if (syncedList != null && !syncedList.isEmpty()) {
                            postPurchaseOrderCall();
                        }
                        Utils.printLogVerboseLargeString("Sync_manage_purchaseOrder", "success");
                    } else {
                        // A body that parses but carries a non-200 status passes that status to
                        // the callback. The null-body, HTTP-error and exception paths all pass 2.
                        syncPostCallback.onServerResponse(syncPostResponse.getStatus(), SyncConstant.SYNC_ENTITY_PURCHASE_ORDER);
                    }
                } else {
                    Utils.printLogVerbose("Sync_manage_purchaseOrderList", "purchaseOrder-fail");
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE_ORDER);
                }
            } else {
                // An HTTP error status is logged and reaches the callback, as a null body or a
                // thrown exception does.
                Utils.printLogVerbose("Sync_manage_purchaseOrderList----", "api_Unsuccessful--");
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE_ORDER);
            }
        } catch (ConnectException e) {
            // Connection and timeout errors get the same handling as any other exception: code 2
            // to the callback and a printed stack trace.
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE_ORDER);
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE_ORDER);
            e.printStackTrace();
        } catch (Exception e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE_ORDER);
            e.printStackTrace();
        }
    }

    /**
     * Same post-and-repeat cycle as postPurchaseOrderCall, for order–purchase mapping rows, with
     * failures reported under the mapping entity constant.
     */
    public void postPurchaseOrderMappingCall() {
        List<SyncOrderPurchaseMapping> postList = purchaseOrderHelper.getNewPurchaseOrderMappingSyncModel();
        // The size is logged before the empty check, so a round with nothing to send still logs 0.
        Utils.printLogVerbose("Sync_manage_purchaseOrderList", "purchaseOrder-loop-size-" + postList.size());
        if (postList.isEmpty()) {
            return;
        }
        PostSyncDataModel syncModel = new PostSyncDataModel();
        syncModel.setOrderPurchaseMappingList(postList);
        try {
            String token = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            String uuId = PreferenceUtils.readFromPreferences(context, "uuid", "");
            Response<SyncPostResponse> responses =
                    ApiFactory.createService().addRecord(token, true, uuId,
                            syncModel).execute();
            if (responses.isSuccessful()) {
                SyncPostResponse syncPostResponse = responses.body();
                if (syncPostResponse != null) {
                    if (syncPostResponse.getStatus() == 200) {
                        // The status update runs before the recursive call so that the next
                        // getNewPurchaseOrderMappingSyncModel query sees this round's rows as
                        // already marked.
                        updateSyncPurchaseOrderMappingResponseOnDb(syncPostResponse);
                        List<SyncOrderPurchaseMapping> syncedList = syncPostResponse.getSyncOrderPurchaseMappingList();
                        if (syncedList != null && !syncedList.isEmpty()) {
                            postPurchaseOrderMappingCall();
                        }

                        Utils.printLogVerboseLargeString("Sync_manage_purchaseOrder", "success");
                    } else {
                        syncPostCallback.onServerResponse(syncPostResponse.getStatus(), SyncConstant.SYNC_ENTITY_PURCHASE_ORDER_MAPPING);
                    }
                } else {
                    Utils.printLogVerbose("Sync_manage_purchaseOrderMappingList", "purchaseOrder-fail");
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE_ORDER_MAPPING);
                }
            } else {
                Utils.printLogVerbose("Sync_manage_purchaseOrderList----", "api_Unsuccessful--");
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE_ORDER_MAPPING);
            }
        } catch (ConnectException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE_ORDER_MAPPING);
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE_ORDER_MAPPING);
            e.printStackTrace();
        } catch (Exception e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE_ORDER_MAPPING);
            e.printStackTrace();
        }
    }

    /**
     * Re-posts orders through addUnSyncRecord, which, unlike addRecord, gets only the token. With
     * an entity id it sends what the helper returns for that id and reports each order's outcome
     * to onServerResponseWhenRejected. Without one it sends the helper's full retry set and makes
     * no per-order callback.
     */
    public void postRetrySyncPurchaseOrderCall(String entityId) {
        List<SyncPurchaseOrderEntity> postList = new ArrayList<>();
        // isObjNotNull decides between the id-specific query and the empty-id query.
        if (Utils.isObjNotNull(entityId)) {
            postList = purchaseOrderHelper.getRetrySyncPurchaseOrderModel(entityId);
        } else {
            postList = purchaseOrderHelper.getRetrySyncPurchaseOrderModel("");
        }


        if (postList.isEmpty()) {
            return;
        }
        PostSyncDataModel syncModel = new PostSyncDataModel();
        syncModel.setPurchaseOrderList(postList);
        try {
            String token = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            Response<SyncPostResponse> responses =
                    ApiFactory.createService().addUnSyncRecord(token, syncModel).execute();
            if (responses.isSuccessful()) {
                SyncPostResponse syncPostResponse = responses.body();
                if (syncPostResponse != null) {
                    if (syncPostResponse.getStatus() == 200) {
                        List<SyncPurchaseOrderEntity> syncPurchaseOrderList = syncPostResponse.getSyncPurchaseOrderList();
                        // Each returned order is handled on its own. A non-zero rejectedFor leads
                        // to no database write and, for an id-specific retry, forwards that value.
                        // Zero marks the order synced and removes it from the rejected list.
                        for (int i= 0; i<syncPurchaseOrderList.size(); i++) {
                            int rejectStatus = syncPurchaseOrderList.get(i).getRejectedFor();
                            if (rejectStatus != 0) {
                                if (Utils.isObjNotNull(entityId)) {
                                    syncPostCallback.onServerResponseWhenRejected(syncPurchaseOrderList.get(i).getRejectedFor());
                                }
                            } else {
                                // Each accepted order goes into its own one-element list for the
                                // helper calls, so the status update and the removal happen order
                                // by order, in reply order.
                                ArrayList<SyncPurchaseOrderEntity> acceptedList = new ArrayList<>();
                                acceptedList.add(syncPurchaseOrderList.get(i));
                                purchaseOrderHelper.updateRetrySyncPurchaseOrderStatus(acceptedList);
                                purchaseOrderHelper.removeFromRejectedList(acceptedList);

                                if (Utils.isObjNotNull(entityId)) {
                                    // Passes 0 here, while the rejected branch only ever passes a
                                    // non-zero rejectedFor, so a receiver can tell the two cases
                                    // apart.
                                    syncPostCallback.onServerResponseWhenRejected(0);
                                }
                            }
                        }
                    } else {
                        syncPostCallback.onServerResponse(syncPostResponse.getStatus(), SyncConstant.SYNC_ENTITY_PURCHASE_ORDER);
                    }
                } else {
                    Utils.printLogVerbose("Sync_manage_purchaseOrderList", "purchaseOrder-fail");
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE_ORDER);
                }
            } else {
                Utils.printLogVerbose("Sync_manage_purchaseOrderList----", "api_Unsuccessful--");
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE_ORDER);
            }
        } catch (ConnectException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE_ORDER);
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE_ORDER);
            e.printStackTrace();
        } catch (Exception e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE_ORDER);
            e.printStackTrace();
        }
    }

    /**
     * Fetches full orders for the given ids batch by batch, saves each batch as it arrives, then
     * re-requests ids the server left out. listId must not be null. An empty list does nothing,
     * not even a callback.
     */
    public void pullPurchaseOrderData(List<String> listId) {

        // Logs only on retry passes, since retryTime is 0 until the first retry.
        if(retryTime > 0)
            Utils.printLogVerbose("SYNC_ISSUE_CHECK", "pullPurchaseOrderData retryTime "+retryTime);

        List<String> failedIdList = new ArrayList<>();
        if (!listId.isEmpty()) {

            // request the ids in batches of 100
            List<List<String>> matrixList = Utils.getMatrixList(listId, 100);
            int size = matrixList.size();
            try {
                for (int i = 0; i < size; i++) {
                    // Returned ids are removed from this batch list below, so after that step it
                    // holds only the missing ids.
                    List<String> tempList = matrixList.get(i);

                    PullDataByIdRequest dataByIdRequest = new PullDataByIdRequest();
                    dataByIdRequest.setPurchaseOrderIdList(tempList);
                    // The token is read again for each batch request.
                    String token = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
                    Response<PullDataByIdResponse> responses =
                            ApiFactory.createService().pullDataById(token,
                                    dataByIdRequest).execute();
                    if (responses.isSuccessful()) {

                        PullDataByIdResponse syncPostResponse = responses.body();
                        if (syncPostResponse != null) {
                            if (syncPostResponse.getStatus() == 200) {

                                List<SyncPurchaseOrderEntity> dataList = syncPostResponse.getSyncPurchaseOrderList();
                                // The batch is saved before the missing-id check, so a partial
                                // reply is kept and only the gap is retried.
                                savePulledDataToDb(dataList);
                                // collect the ids the server did not return so they can be retried
                                if (dataList == null && tempList.size() > 0 || dataList != null && tempList.size() != dataList.size()) {

                                    // Removal runs only for a non-null reply list. A null list
                                    // leaves the whole batch in tempList, so every id in it is
                                    // queued for retry.
                                    if(dataList != null && tempList.size() != dataList.size()){
                                        for (SyncPurchaseOrderEntity orderEntity : dataList){
                                            tempList.remove(orderEntity.getUniquePurchaseOrderId());
                                        }
                                    }


                                    if(!tempList.isEmpty())
                                        failedIdList.addAll(tempList);
                                }
                            } else {
                                // A non-200 status, a null body or an HTTP error reports 2 and
                                // moves on to the next batch. Those ids are never added to
                                // failedIdList, so they are not retried.
                                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE_ORDER);
                            }
                        } else {
                            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE_ORDER);
                        }
                    } else {
                        syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE_ORDER);
                    }
                }
                // The retry starts only after every batch has run, as one recursive call over all
                // missing ids. retryTime goes 0→1 on the first retry and 4→5 on the fifth, after
                // which the check fails, so at most 5 retry passes run per instance.
                if(!failedIdList.isEmpty() && retryTime < 5){
                    retryTime ++;
                    pullPurchaseOrderData(failedIdList);
                }
            } catch (ConnectException e) {
                // An exception on any batch skips the remaining batches and the retry. Only this
                // branch prints a stack trace; the timeout and generic branches do not.
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE_ORDER);
                e.printStackTrace();
            } catch (SocketTimeoutException e) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE_ORDER);
            } catch (Exception e) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE_ORDER);
            }
        }
    }

    /**
     * Mapping counterpart of pullPurchaseOrderData. It matches returned rows by
     * getUniquePOMappingId and limits retries with retryMappingTime.
     */
    public void pullPurchaseOrderMappingData(List<String> listId) {

        if(retryTime > 0)
            Utils.printLogVerbose("SYNC_ISSUE_CHECK", "pullPurchaseOrderMappingData retryTime "+retryTime);

        List<String> failedIdList = new ArrayList<>();
        if (!listId.isEmpty()) {

            List<List<String>> matrixList = Utils.getMatrixList(listId, 100);
            int size = matrixList.size();
            try {
                for (int i = 0; i < size; i++) {
                    List<String> tempList = matrixList.get(i);

                    PullDataByIdRequest dataByIdRequest = new PullDataByIdRequest();
                    dataByIdRequest.setOrderPurchaseMappingIdList(tempList);
                    String token = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
                    Response<PullDataByIdResponse> responses =
                            ApiFactory.createService().pullDataById(token,
                                    dataByIdRequest).execute();
                    if (responses.isSuccessful()) {

                        PullDataByIdResponse syncPostResponse = responses.body();
                        if (syncPostResponse != null) {
                            if (syncPostResponse.getStatus() == 200) {

                                List<SyncOrderPurchaseMapping> dataList = syncPostResponse.getSyncOrderPurchaseMappingList();
                                // Saved before the gap check, as in pullPurchaseOrderData, so a
                                // partial mapping reply is kept.
                                savePulledMappingDataToDb(dataList);

                                // A null reply queues the whole batch. A size mismatch queues only
                                // the ids not returned. Equal sizes queue nothing.
                                if (dataList == null && tempList.size() > 0 || dataList != null && tempList.size() != dataList.size()) {

                                    if(dataList != null && tempList.size() != dataList.size()){
                                        for (SyncOrderPurchaseMapping orderPurchaseMapping : dataList){
                                            tempList.remove(orderPurchaseMapping.getUniquePOMappingId());
                                        }
                                    }


                                    if(!tempList.isEmpty())
                                        failedIdList.addAll(tempList);
                                }
                            } else {
                                // As with orders, ids from a failed request are reported but not
                                // queued for retry.
                                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE_ORDER_MAPPING);
                            }
                        } else {
                            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE_ORDER_MAPPING);
                        }
                    } else {
                        syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE_ORDER_MAPPING);
                    }
                }

                // Retries all missing mapping ids in one recursive call, capped at 5 passes by
                // retryMappingTime.
                if(!failedIdList.isEmpty() && retryMappingTime < 5){
                    retryMappingTime ++;
                    pullPurchaseOrderMappingData(failedIdList);
                }

            } catch (ConnectException e) {
                // An exception aborts the remaining mapping batches and the retry.
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE_ORDER_MAPPING);
                e.printStackTrace();
            } catch (SocketTimeoutException e) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE_ORDER_MAPPING);
            } catch (Exception e) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PURCHASE_ORDER_MAPPING);
            }
        }
    }
}
