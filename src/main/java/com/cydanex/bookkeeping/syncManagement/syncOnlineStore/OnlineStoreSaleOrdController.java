/*
 * Syncs online-store sale orders between the local database and the server with blocking Retrofit
 * calls, using SyncOnlineStoreSaleOrderHelper for all database work. postOnlineStoreSaleOrderCall
 * sends new local orders round after round. pullOnlineStoreSaleOrderData fetches orders by unique
 * key, one request per key list from Utils.getMatrixList, and asks again for keys the server left
 * out, up to five times per controller. Each successful save raises the shared SyncPreference
 * counters and broadcasts a count-update intent, and failures are reported to the
 * SyncPostCallback.
 */
package com.cydanex.bookkeeping.syncManagement.syncOnlineStore;

import app.network.ApiFactory;

import retrofit2.Response;

import android.content.Context;
import android.content.Intent;

import com.cydanex.bookkeeping.syncManagement.commonModels.PostSyncDataModel;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdRequest;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdResponse;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.SyncPostResponse;
import com.cydanex.bookkeeping.syncManagement.syncCallbacks.SyncPostCallback;
import com.cydanex.bookkeeping.syncManagement.syncHelper.SyncOnlineStoreSaleOrderHelper;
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

public class OnlineStoreSaleOrdController {
    private Context context;
    private SyncPostCallback syncPostCallback;
    private SyncOnlineStoreSaleOrderHelper syncOnlineStoreSaleOrderHelper;
    /**
     * Only ever incremented by pullOnlineStoreSaleOrderData, so re-pulls from earlier calls on the
     * same controller count toward its limit of five.
     */
    int retryTime=0;
    public OnlineStoreSaleOrdController(Context context, SyncPostCallback syncPostCallback) {
        this.context = context;
        this.syncPostCallback = syncPostCallback;
        syncOnlineStoreSaleOrderHelper = new SyncOnlineStoreSaleOrderHelper(context);
    }

    /**
     * Saves pulled orders, raises the received counters by the list size and broadcasts the count
     * update. A null list is skipped entirely.
     */
    private void savePulledDataToDb(List<SyncOnlineStoreSaleOrderEntity> syncOnlineStoreSaleOrderEntities) {
        if (syncOnlineStoreSaleOrderEntities != null) {
            syncOnlineStoreSaleOrderHelper.saveFetchedDataToDb(syncOnlineStoreSaleOrderEntities);

            SyncPreference.updateReceivedCountTotal(context, syncOnlineStoreSaleOrderEntities.size());
            SyncPreference.updateCountByTypeTotal(context,"get_status_count_online_store_sale_order",syncOnlineStoreSaleOrderEntities.size());

            context.sendBroadcast(new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT"));
        }
    }

    /**
     * Applies the order list the server echoes after a post. Send counters rise by the echoed
     * size, for example 12 orders echoed adds 12.
     */
    private void updateSyncOnlineStoreSaleOrderResponseOnDb(SyncPostResponse syncPostResponse) {
        List<SyncOnlineStoreSaleOrderEntity> dataList = syncPostResponse.getEcommSaleOrderList();
        if (dataList != null) {
            syncOnlineStoreSaleOrderHelper.updateOnlineStoreSaleOrderStatus(dataList);

            SyncPreference.updateSendCountTotal(context, dataList.size());
            SyncPreference.updateCountByTypeTotal(context,"post_status_count_online_store_sale_order",dataList.size());

            context.sendBroadcast(new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT"));
        }
    }

    /**
     * Converts the newest stored server-modified date for sale orders into a long through
     * DateUtil.
     */
    public long getMaxOnlineStoreSaleOrderServerModifiedDate() {
        String modifiedTo22TimeZone = syncOnlineStoreSaleOrderHelper.getMaxServerModifiedDateFromDb();
        return DateUtil.convertDateStingToLong(modifiedTo22TimeZone);
    }

    /**
     * Calls itself after every 200 response and stops when the helper returns an empty list, the
     * reply holds no orders or a call fails.
     */
    public void postOnlineStoreSaleOrderCall() {
        // A null result would throw here. An empty one ends the send chain normally.
        List<SyncOnlineStoreSaleOrderEntity> request_param = syncOnlineStoreSaleOrderHelper.getNewOnlineStoreSaleOrderSubcategory();
        if (request_param.isEmpty()) {
            return;
        }
        PostSyncDataModel postSyncDataModel = new PostSyncDataModel();
        postSyncDataModel.setEcommSaleOrderList(request_param);
        String json = new Gson().toJson(postSyncDataModel);
        try {
            String access_token = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            String uuid = PreferenceUtils.readFromPreferences(context, "uuid", "");
            // Runs synchronously, so the caller's thread waits for the server.
            Response<SyncPostResponse> response = ApiFactory.createService().addRecord(access_token,
                    true, uuid, postSyncDataModel).execute();
            // When d() is false, a log line is written and the callback is told.
            if (response.isSuccessful()) {
                SyncPostResponse postResponse = response.body();
                String json_signin_response = new Gson().toJson(postResponse);
                if (postResponse != null) {
                    if (postResponse.getStatus() == 200) {
                        // Local status is updated before recursing, so the next round reads the
                        // table after these orders have been marked.
                        updateSyncOnlineStoreSaleOrderResponseOnDb(postResponse);
                        List<SyncOnlineStoreSaleOrderEntity> syncedList = postResponse.getEcommSaleOrderList();
                        if (syncedList != null && !syncedList.isEmpty()) {
                            postOnlineStoreSaleOrderCall();
                        }
                    } else {
                        // The server's non-200 status goes to the callback unchanged. All other
                        // failures below use code 2.
                        syncPostCallback.onServerResponse(postResponse.getStatus(), SyncConstant.SYNC_ENTITY_ONLINE_STORE_SALE_ORDER);
                    }
                } else {
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ONLINE_STORE_SALE_ORDER);
                }

            } else {
                Utils.printLogVerbose("Sync_manage_receiptlist----", "api_Unsuccessful--");
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ONLINE_STORE_SALE_ORDER);
            }
        } catch (ConnectException connectException) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ONLINE_STORE_SALE_ORDER);
            connectException.printStackTrace();
        } catch (SocketTimeoutException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ONLINE_STORE_SALE_ORDER);
            e.printStackTrace();
        } catch (Exception e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ONLINE_STORE_SALE_ORDER);
            e.printStackTrace();
        }

    }
    /**
     * Each key list from getMatrixList becomes one request, and the returned orders are saved as
     * they arrive. Keys missing from a reply are collected in smallKeyList for a recursive retry.
     * An empty key list does nothing.
     */
    public void pullOnlineStoreSaleOrderData(List<String> uniqueKeysList) {
        if(retryTime>0 ){
            Utils.printLogVerbose("SYNC_ISSUE_CHECK","pullOnlineStoreSaleOrderData retryTime "+retryTime);
        }

        List<String> smallKeyList = new ArrayList<>();

        if (!uniqueKeysList.isEmpty()) {
            List<List<String>> lists = Utils.getMatrixList(uniqueKeysList, 100);
            int size_matrix = lists.size();
            try {
                for (int listNumber = 0; listNumber < size_matrix; listNumber++) {
                    List<String> list = lists.get(listNumber);

                    PullDataByIdRequest pullDataByIdRequest = new PullDataByIdRequest();
                    pullDataByIdRequest.setEcommSaleOrderIdList(list);

                    String access_token = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
                    Response<PullDataByIdResponse> response = ApiFactory.createService().pullDataById(access_token, pullDataByIdRequest).execute();
                    if (response.isSuccessful()) {
                        PullDataByIdResponse pullDataByIdResponse = response.body();
                        if (pullDataByIdResponse != null && pullDataByIdResponse.getStatus() == 200) {
                            List<SyncOnlineStoreSaleOrderEntity> syncOnlineStoreSaleOrderEntities = pullDataByIdResponse.getSyncOnlineStoreSaleOrderList();
                            savePulledDataToDb(syncOnlineStoreSaleOrderEntities);
                            // For example, 100 keys sent and 97 orders returned leaves the 3
                            // unmatched keys in the list after the removals below, and those 3
                            // join smallKeyList.
                            if ((syncOnlineStoreSaleOrderEntities == null && list.size() > 0) || (syncOnlineStoreSaleOrderEntities != null && list.size() != syncOnlineStoreSaleOrderEntities.size())) {
                                if (syncOnlineStoreSaleOrderEntities != null) {
                                    for (SyncOnlineStoreSaleOrderEntity syncOnlineStoreSaleOrderEntity : syncOnlineStoreSaleOrderEntities) {
                                        // Matches by equals on each returned order's key and
                                        // removes it from the batch list itself.
                                        list.remove(syncOnlineStoreSaleOrderEntity.getUniqueKeyEcomSaleOrder());
                                    }
                                }

                                if (!list.isEmpty()) {
                                    smallKeyList.addAll(list);
                                }

                            }

                        } else {
                            // A failed key list is reported as code 2 while the remaining lists
                            // are still requested.
                            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ONLINE_STORE_SALE_ORDER);
                        }

                    } else {
                        syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ONLINE_STORE_SALE_ORDER);
                    }
                }
                // Retries stop once retryTime reaches 5. Any keys still missing at that point are
                // not requested again.
                if(!smallKeyList.isEmpty() && retryTime<5){
                    retryTime++;
                    pullOnlineStoreSaleOrderData( smallKeyList);
                }

            } catch (ConnectException connectException) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ONLINE_STORE_SALE_ORDER);
                connectException.printStackTrace();
            } catch (SocketTimeoutException e) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ONLINE_STORE_SALE_ORDER);
            } catch (Exception e) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ONLINE_STORE_SALE_ORDER);
            }
        }
    }
}
