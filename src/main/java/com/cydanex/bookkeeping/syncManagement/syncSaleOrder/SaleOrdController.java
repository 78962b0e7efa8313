/*
 * Moves sale orders and their order-sale mappings between the local database, reached through
 * SaleOrderHelper, and the sync server, reached through ApiFactory with blocking Retrofit
 * execute() calls, so callers need to run these methods off the Android main thread. The post
 * methods send pending rows, update the rows the server echoes back, and recurse until a batch is
 * empty or a request fails. The pull methods fetch rows by id in groups and retry ids the server
 * did not return. Network errors, unsuccessful HTTP replies and bad bodies go to the
 * SyncPostCallback with the entity constant, carrying the body status when one was read and 2
 * otherwise. Saves and sends add to SyncPreference counters and broadcast a count-update intent.
 */
package com.cydanex.bookkeeping.syncManagement.syncSaleOrder;

import app.network.ApiFactory;

import retrofit2.Response;

import android.content.Context;
import android.content.Intent;

import com.cydanex.bookkeeping.syncManagement.commonModels.PostSyncDataModel;
import com.cydanex.bookkeeping.syncManagement.orderMapping.SyncOrderSaleMapping;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdRequest;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdResponse;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.SyncPostResponse;
import com.cydanex.bookkeeping.syncManagement.syncCallbacks.SyncPostCallback;
import com.cydanex.bookkeeping.syncManagement.syncHelper.SaleOrderHelper;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncConstant;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public class SaleOrdController {

    private SaleOrderHelper saleOrderHelper;
    private Context context;
    private SyncPostCallback syncPostCallback;
    /**
     * Counts retry rounds made by pullSaleOrderData on this instance; it is only increased in the
     * shown code, so its limit of 5 spans every call on the same controller.
     */
    int retryTime = 0;
    /**
     * Same retry counter as retryTime, kept separately for pullSaleOrderMappingData so the two
     * pulls do not use up each other's rounds.
     */
    int retryMappingTime = 0;

    public SaleOrdController(Context context, SyncPostCallback postCallback) {
        this.context = context;
        this.syncPostCallback = postCallback;
        // The helper is built from the same context that is kept for preference reads and
        // broadcasts.
        saleOrderHelper = new SaleOrderHelper(context);
    }

    /**
     * post saleOrder Sync Model to server
     */
    public void postSaleOrderCall() {
        // An empty pending list returns at once with no request and no callback, which is also how
        // the recursion below normally ends.
        List<SyncSaleOrderEntity> saleOrderData = saleOrderHelper.getNewSaleOrderSyncModel();
        if (saleOrderData.isEmpty()) {
            return;
        }
        PostSyncDataModel dataModel = new PostSyncDataModel();
        dataModel.setSaleOrderList(saleOrderData);
        try {
            // Token and uuid are reread on every call, including each recursive batch, so a value
            // changed between batches is picked up.
            String access_token = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            String uuid = PreferenceUtils.readFromPreferences(context, "uuid", "");
            // execute() blocks until the reply arrives; transport failures surface as the
            // exceptions caught below.
            Response<SyncPostResponse> response = ApiFactory.createService().addRecord(access_token, Boolean.TRUE, uuid, dataModel).execute();
            // When this check fails, a log line is written, the callback is told and the
            // recursion stops.
            if (response.isSuccessful()) {
                SyncPostResponse postResponse = response.body();
                if (postResponse != null) {
                    // Acceptance needs status 200 inside the body as well as a successful HTTP
                    // code; any other body status is passed to the callback unchanged.
                    if (postResponse.getStatus() == 200) {
                        // Runs before the recursive call below, so the returned orders are updated
                        // locally before the next batch is read from the database.
                        updateSyncSaleOrderResponseOnDb(postResponse);
                        // Recurses to post the next batch. Only an empty batch, a non-200 status,
                        // a null body, a reply with no orders or an exception stops it.
                        List<SyncSaleOrderEntity> syncedList = postResponse.getSyncSaleOrderList();
                        if (syncedList != null && !syncedList.isEmpty()) {
                            postSaleOrderCall();
                        }
                        // Logged after any deeper recursion returns, so a run of three successful
                        // batches logs this three times, innermost first.
                        Utils.printLogVerboseLargeString("Sync_manage_saleOrder","success");
                    } else {
                        syncPostCallback.onServerResponse(postResponse.getStatus(), SyncConstant.SYNC_ENTITY_SALE_ORDER);
                    }
                } else {
                    // A successful HTTP reply with no body is reported with code 2, the same code
                    // used for transport failures.
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE_ORDER);// server issue
                }
            } else {
                Utils.printLogVerbose("Sync_manage_saleOrderList----", "api_Unsuccessful--");
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE_ORDER);
            }
        } catch (ConnectException e) {
            // Connect and timeout failures are handled exactly like any other exception: code 2 is
            // reported and the stack trace is printed.
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE_ORDER);// server issue
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE_ORDER);// server issue
            e.printStackTrace();
        } catch (Exception e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE_ORDER);// server issue
            e.printStackTrace();

        }
    }

    /**
     * post saleOrder mapping Sync Model to server
     */
    public void postSaleOrderMappingCall() {
        // Same flow as postSaleOrderCall, but for SyncOrderSaleMapping rows, with every report
        // made under SYNC_ENTITY_SALE_ORDER_MAPPING.
        List<SyncOrderSaleMapping> saleOrderMappingData = saleOrderHelper.getNewSaleOrderMappingSyncModel();
        if (saleOrderMappingData.isEmpty()) {
            return;
        }
        PostSyncDataModel dataModel = new PostSyncDataModel();
        dataModel.setOrderSaleMappingList(saleOrderMappingData);
        try {
            String access_token = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            String uuid = PreferenceUtils.readFromPreferences(context, "uuid", "");
            Response<SyncPostResponse> response = ApiFactory.createService().addRecord(access_token, Boolean.TRUE, uuid, dataModel).execute();
            if (response.isSuccessful()) {
                SyncPostResponse postResponse = response.body();
                if (postResponse != null) {
                    if (postResponse.getStatus() == 200) {
                        // Updates the returned mappings locally before the recursive call reads
                        // the next batch.
                        updateSyncSaleOrderMappingResponseOnDb(postResponse);
                        // Recurses the same way as postSaleOrderCall, stopping on an empty batch,
                        // a reply with no mappings or any failure.
                        List<SyncOrderSaleMapping> syncedList = postResponse.getSyncOrderSaleMappingList();
                        if (syncedList != null && !syncedList.isEmpty()) {
                            postSaleOrderMappingCall();
                        }
                    } else {
                        syncPostCallback.onServerResponse(postResponse.getStatus(), SyncConstant.SYNC_ENTITY_SALE_ORDER_MAPPING);
                    }
                } else {
                    Utils.printLogVerbose("Sync_manage_saleOrderList", "saleOrder-fail");
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE_ORDER_MAPPING);// server issue
                }
            } else {
                Utils.printLogVerbose("Sync_manage_saleOrderList----", "api_Unsuccessful--");
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE_ORDER_MAPPING);
            }
        } catch (ConnectException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE_ORDER_MAPPING);// server issue
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE_ORDER_MAPPING);// server issue
            e.printStackTrace();
        } catch (Exception e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE_ORDER_MAPPING);// server issue
            e.printStackTrace();
        }
    }

    /**
     * Updates the status of each returned order, adds their count to the overall sent total and to
     * the post_status_count_sale_order counter, then broadcasts ACTION_SYNC_SERVICE_COUNT. A null
     * list does nothing, not even the broadcast; an empty list still broadcasts with zero added.
     */
    private void updateSyncSaleOrderResponseOnDb(SyncPostResponse postResponse) {
        // db update for all api response data
        List<SyncSaleOrderEntity> syncSaleOrderEntityList = postResponse.getSyncSaleOrderList();
        if (syncSaleOrderEntityList != null) {
            saleOrderHelper.updateSaleOrderStatus(syncSaleOrderEntityList);
            SyncPreference.updateSendCountTotal(context, syncSaleOrderEntityList.size());
            SyncPreference.updateCountByTypeTotal(context, "post_status_count_sale_order", syncSaleOrderEntityList.size());
            Intent intent = new Intent();
            intent.setAction("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT");
            context.sendBroadcast(intent);
        }
    }

    /**
     * Mapping counterpart of updateSyncSaleOrderResponseOnDb, adding to the
     * post_status_count_sale_ord_mapping counter; a null list likewise skips the broadcast.
     */
    private void updateSyncSaleOrderMappingResponseOnDb(SyncPostResponse postResponse) {
        // db update for all api response data
        List<SyncOrderSaleMapping> syncOrderSaleMappingList = postResponse.getSyncOrderSaleMappingList();
        if (syncOrderSaleMappingList != null) {
            saleOrderHelper.updateSaleOrderMappingStatus(syncOrderSaleMappingList);
            SyncPreference.updateSendCountTotal(context, syncOrderSaleMappingList.size());
            SyncPreference.updateCountByTypeTotal(context, "post_status_count_sale_ord_mapping", syncOrderSaleMappingList.size());
            Intent intent = new Intent();
            intent.setAction("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT");
            context.sendBroadcast(intent);
        }
    }

    /**
     * Updates the returned orders through updateSyncRejectedSaleOrderStatus only, with no counter
     * change and no broadcast; a null list does nothing.
     */
    private void updateSyncRejectedSaleOrderResponseOnDb(SyncPostResponse postResponse) {
        // db update for all api response data
        ArrayList<SyncSaleOrderEntity> syncSaleOrderEntityList = postResponse.getSyncSaleOrderList();
        if (syncSaleOrderEntityList != null) {
            saleOrderHelper.updateSyncRejectedSaleOrderStatus(syncSaleOrderEntityList);
        }
    }

    /**
     * pull saleOrders method
     *
     * @param idList idList
     */
    public void pullSaleOrderData(List<String> idList) {
        // Logs only on retry rounds, when retryTime is already above zero.
        if (retryTime > 0) {
            Utils.printLogVerbose("SYNC_ISSUE_CHECK", "pullSaleOrderData retryTime " + retryTime);
        }
        // Gathers the ids that no group's reply returned; they become the input of the next retry
        // round.
        List<String> tempList = new ArrayList<>();
        // An empty id list sends nothing and leaves retryTime unchanged.
        if (!idList.isEmpty()) {
            // The ids are grouped by Utils.getMatrixList with 100 as its size argument, and one
            // pull request is sent per group.
            List<List<String>> matrixDocument = Utils.getMatrixList(idList, 100);
            try {
                for (int i = 0; i < matrixDocument.size(); i++) {
                    List<String> idListDoc = matrixDocument.get(i);
                    PullDataByIdRequest pullDataByIdRequest = new PullDataByIdRequest();
                    pullDataByIdRequest.setSaleOrderIdList(idListDoc);

                    // The token is read again for each group.
                    String access_token = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
                    Response<PullDataByIdResponse> response = ApiFactory.createService().pullDataById(access_token, pullDataByIdRequest).execute();

                    if (response.isSuccessful()) {
                        PullDataByIdResponse SaleOrderResponse = response.body();
                        // A null body or a non-200 status reports code 2 for this group and the
                        // loop goes on to the next group; this group's ids are not queued for
                        // retry.
                        if (SaleOrderResponse != null && SaleOrderResponse.getStatus() == 200) {
                            List<SyncSaleOrderEntity> modelList = SaleOrderResponse.getSyncSaleOrderList();
                            // Saved before the comparison, so the orders that did arrive are kept
                            // even when some ids are missing.
                            savePulledDataToDb(modelList);
                            // Retries are chosen by count: a null list with a non-empty group
                            // queues every id in the group, and a list of a different size queues
                            // the ids left after removing those returned. Example: 100 ids sent
                            // and 97 orders returned leaves 3 ids for tempList. When the counts
                            // match, nothing is queued, even if the returned ids differ from those
                            // sent.
                            if ((modelList == null && idListDoc.size() > 0) || (modelList != null && idListDoc.size() != modelList.size())) {
                                if (modelList != null) {
                                    for (SyncSaleOrderEntity model : modelList) {
                                        // getUniqueSaleOrderId returns a String, so this is
                                        // List.remove(Object), which removes the first equal id
                                        // from the group list itself.
                                        idListDoc.remove(model.getUniqueSaleOrderId());
                                    }
                                }
                                if (!idListDoc.isEmpty()) {
                                    tempList.addAll(idListDoc);
                                }
                            }
                        } else {
                            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE_ORDER);// server issue
                        }
                    } else {
                        syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE_ORDER);// server issue
                    }
                }
                // Only the collected ids are requested again, for at most 5 rounds in all on this
                // instance; ids still missing after that are not requested again and no callback
                // is made for them.
                if (!tempList.isEmpty() && retryTime < 5) {
                    retryTime += 1;
                    // The retry runs inside this try block, but its own try block catches any
                    // exception it meets first.
                    pullSaleOrderData(tempList);
                }
            } catch (ConnectException e) {
                // An exception ends the loop, so later groups are not requested, no retry round
                // runs and code 2 is reported once; only this branch prints the stack trace.
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE_ORDER);// server issue
                e.printStackTrace();
            } catch (SocketTimeoutException e) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE_ORDER);// server issue
            } catch (Exception e) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE_ORDER);// server issue
            }

        }
    }

    /**
     * pull saleOrders Mapping method
     *
     * @param idList idList
     */
    public void pullSaleOrderMappingData(List<String> idList) {
        // Mapping counterpart of pullSaleOrderData, using retryMappingTime, matching on
        // getUniqueSOMappingId and reporting under SYNC_ENTITY_SALE_ORDER_MAPPING. The same rules
        // apply: groups sized by the argument 100, a count-based choice of missing ids, and at
        // most 5 retry rounds on this instance.
        if (retryMappingTime > 0) {
            Utils.printLogVerbose("SYNC_ISSUE_CHECK", "pullSaleOrderMappingData retryTime " + retryMappingTime);
        }
        List<String> tempList = new ArrayList<>();
        if (!idList.isEmpty()) {
            List<List<String>> matrixDocument = Utils.getMatrixList(idList, 100);
            try {
                for (int i = 0; i < matrixDocument.size(); i++) {
                    List<String> idListDoc = matrixDocument.get(i);
                    PullDataByIdRequest pullDataByIdRequest = new PullDataByIdRequest();
                    pullDataByIdRequest.setOrderSaleMappingIdList(idListDoc);

                    String access_token = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
                    Response<PullDataByIdResponse> response = ApiFactory.createService().pullDataById(access_token, pullDataByIdRequest).execute();

                    if (response.isSuccessful()) {
                        PullDataByIdResponse SaleOrderMappingResponse = response.body();
                        if (SaleOrderMappingResponse != null && SaleOrderMappingResponse.getStatus() == 200) {
                            List<SyncOrderSaleMapping> modelList = SaleOrderMappingResponse.getSyncOrderSaleMappingList();
                            savePulledMappingDataToDb(modelList);
                            if ((modelList == null && idListDoc.size() > 0) || (modelList != null && idListDoc.size() != modelList.size())) {
                                if (modelList != null) {
                                    for (SyncOrderSaleMapping model : modelList) {
                                        idListDoc.remove(model.getUniqueSOMappingId());
                                    }
                                }
                                if (!idListDoc.isEmpty()) {
                                    tempList.addAll(idListDoc);
                                }
                            }
                        } else {
                            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE_ORDER_MAPPING);// server issue
                        }
                    } else {
                        syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE_ORDER_MAPPING);// server issue
                    }
                }
                if (!tempList.isEmpty() && retryMappingTime < 5) {
                    retryMappingTime += 1;
                    pullSaleOrderMappingData(tempList);
                }
            } catch (ConnectException e) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE_ORDER_MAPPING);// server issue
                e.printStackTrace();
            } catch (SocketTimeoutException e) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE_ORDER_MAPPING);// server issue
            } catch (Exception e) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE_ORDER_MAPPING);// server issue
            }

        }
    }

    /**
     * save pull saleOrders data to db method
     *
     * @param saleOrdList saleOrdList
     */
    private void savePulledDataToDb(List<SyncSaleOrderEntity> saleOrdList) {
        // A null list skips the save, the counters and the broadcast; otherwise the received total
        // and get_status_count_sale_order each grow by the list size before
        // ACTION_SYNC_SERVICE_COUNT is broadcast.
        if (saleOrdList != null) {
            saleOrderHelper.saveFetchedDataToDb(saleOrdList);
            SyncPreference.updateReceivedCountTotal(context, saleOrdList.size());
            SyncPreference.updateCountByTypeTotal(context, "get_status_count_sale_order", saleOrdList.size());
            Intent intent = new Intent();
            intent.setAction("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT");
            context.sendBroadcast(intent);
        }
    }

    /**
     * save pull saleOrders mapping data to db method
     *
     * @param saleOrdMappingList saleOrdMappingList
     */
    private void savePulledMappingDataToDb(List<SyncOrderSaleMapping> saleOrdMappingList) {
        // Same as savePulledDataToDb for mappings, adding to get_status_count_sale_ord_mapping.
        if (saleOrdMappingList != null) {
            saleOrderHelper.saveFetchedMappingDataToDb(saleOrdMappingList);
            SyncPreference.updateReceivedCountTotal(context, saleOrdMappingList.size());
            SyncPreference.updateCountByTypeTotal(context, "get_status_count_sale_ord_mapping", saleOrdMappingList.size());
            Intent intent = new Intent();
            intent.setAction("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT");
            context.sendBroadcast(intent);
        }
    }

    /**
     * get updatedAtMaxValue of saleOrders
     *
     * @return long
     */
    public long getMaxSaleOrderServerModifiedDate() {
        // Turns the newest server-modified date stored locally into a long through
        // DateUtil.convertDateStingToLong.
        return DateUtil.convertDateStingToLong(saleOrderHelper.getMaxServerModifiedDateFromDb());
    }

    /**
     * get updatedAtMaxValue of saleOrder mappings
     *
     * @return long
     */
    public long getMaxSaleOrderMappingServerModifiedDate() {
        return DateUtil.convertDateStingToLong(saleOrderHelper.getMaxServerModifiedOrderMappingDateFromDb());
    }

    /**
     * this method return the list of rejected list for rejected data report
     *
     * @return List<SyncSaleOrderEntity>
     */
    public List<SyncSaleOrderEntity> getRejectedSaleOrderDataForReport() {
        // Uses the same helper call and argument that postRetrySyncSaleOrderCall uses when no
        // order id is given.
        return saleOrderHelper.getRetrySyncSaleOrderModel("");
    }

    /**
     * post rejected saleOrder Sync Model to server again
     */
    public void postRetrySyncSaleOrderCall(String uniqueSaleOrderId) {
        // The id sets the scope. When Utils.isObjNotNull accepts it, only that order is fetched
        // and per-order results go to onServerResponseWhenRejected. Otherwise the helper gets an
        // empty string and no per-order callback is made.
        List<SyncSaleOrderEntity> saleOrderData = new ArrayList<>();
        if (Utils.isObjNotNull(uniqueSaleOrderId)) {
            saleOrderData = saleOrderHelper.getRetrySyncSaleOrderModel(uniqueSaleOrderId);
        } else {
            saleOrderData = saleOrderHelper.getRetrySyncSaleOrderModel("");
        }
        if (saleOrderData.isEmpty()) {
            return;
        }
        PostSyncDataModel dataModel = new PostSyncDataModel();
        dataModel.setSaleOrderList(saleOrderData);
        try {
            String access_token = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            // Sends through addUnSyncRecord with only the token, whereas the other post methods
            // call addRecord with TRUE and the uuid.
            Response<SyncPostResponse> response = ApiFactory.createService().addUnSyncRecord(access_token, dataModel).execute();
            if (response.isSuccessful()) {
                SyncPostResponse postResponse = response.body();
                if (postResponse != null) {
                    if (postResponse.getStatus() == 200) {
                        List<SyncSaleOrderEntity> syncSaleOrderEntityList = postResponse.getSyncSaleOrderList();
                        // Each returned order is judged on its own. A non-zero rejectedFor leaves
                        // it unchanged locally. Zero updates its retry status and removes it from
                        // the rejected list, using a one-item list per order.
                        for (int i = 0; i < syncSaleOrderEntityList.size(); i++) {
                            if (syncSaleOrderEntityList.get(i).getRejectedFor() != 0) {
                                if (Utils.isObjNotNull(uniqueSaleOrderId)) {
                                    // The rejection value is forwarded only for a single-order
                                    // retry.
                                    syncPostCallback.onServerResponseWhenRejected(syncSaleOrderEntityList.get(i).getRejectedFor());
                                }
                            } else {
                                ArrayList<SyncSaleOrderEntity> acceptedList = new ArrayList<>();
                                acceptedList.add(syncSaleOrderEntityList.get(i));
                                saleOrderHelper.updateRetrySyncSaleOrderStatus(acceptedList);
                                saleOrderHelper.removeFromRejectedList(acceptedList);
                                if (Utils.isObjNotNull(uniqueSaleOrderId)) {
                                    // 0 tells the caller that the single order was accepted.
                                    syncPostCallback.onServerResponseWhenRejected(0);
                                }
                            }
                        }
                    } else {
                        // A non-200 body status is reported as is, not mapped to 2.
                        syncPostCallback.onServerResponse(postResponse.getStatus(), SyncConstant.SYNC_ENTITY_SALE_ORDER);
                    }
                } else {
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE_ORDER);// server issue
                }
            } else {
                Utils.printLogVerbose("Sync_manage_saleOrderList----", "api_Unsuccessful--");
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE_ORDER);
            }
        } catch (ConnectException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE_ORDER);// server issue
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE_ORDER);// server issue
            e.printStackTrace();
        } catch (Exception e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE_ORDER);// server issue
            e.printStackTrace();
        }
    }
}
