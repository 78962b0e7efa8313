/*
 * Moves online-store product records between the local database and the sync server, using only
 * blocking Retrofit calls. postOnlineStoreProductCall sends new local products round after round,
 * and postRetrySyncOnlineProductCall resends rejected products once and reports a reason for each
 * item. pullOnlineStoreProductData downloads products by unique key, one request per key list from
 * Utils.getMatrixList, and then asks again for any keys the server left out. Successful sends and
 * pulls go through SyncOnlineStoreProductHelper, raise the shared counters in SyncPreference and
 * broadcast a count-update intent. Failures reach the SyncPostCallback, mostly as code 2.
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
import com.cydanex.bookkeeping.syncManagement.syncHelper.SyncOnlineStoreProductHelper;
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

public class OnlineStoreProductController {
    private final Context context;
    private final SyncPostCallback syncPostCallback;
    private final SyncOnlineStoreProductHelper syncOnlineStoreProductHelper;
    /**
     * Counts the recursive re-pulls made by pullOnlineStoreProductData. The field is only ever
     * incremented, so re-pulls from earlier calls on the same controller count toward the limit of
     * five.
     */
    int retryTime=0;
    public OnlineStoreProductController(Context context, SyncPostCallback syncPostCallback) {
        this.context = context;
        this.syncPostCallback = syncPostCallback;
        syncOnlineStoreProductHelper = new SyncOnlineStoreProductHelper(context);
    }

    /**
     * Stores pulled products, adds the list size to the received totals and tells listeners to
     * refresh their counts. A null list leaves everything unchanged.
     */
    private void savePulledDataToDb(List<SyncOnlineStoreProductEntity> syncOnlineStoreProductEntities) {
        if (syncOnlineStoreProductEntities != null) {
            syncOnlineStoreProductHelper.saveFetchedDataToDb(syncOnlineStoreProductEntities);

            // For example, a pull that returns 40 products adds 40 to the overall received total
            // and to the product-specific counter.
            SyncPreference.updateReceivedCountTotal(context, syncOnlineStoreProductEntities.size());
            SyncPreference.updateCountByTypeTotal(context,"get_status_count_online_store_product",syncOnlineStoreProductEntities.size());

            context.sendBroadcast(new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT"));
        }
    }

    /**
     * Uses the product list the server echoes back after a post to update local sync status. Both
     * send counters rise by the size of that echoed list, not by the number of rows that were
     * sent.
     */
    private void updateSyncOnlineStoreProductResponseOnDb(SyncPostResponse syncPostResponse) {
        List<SyncOnlineStoreProductEntity> dataList = syncPostResponse.getEcommProductList();
        if (dataList != null) {
            syncOnlineStoreProductHelper.updateOnlineStoreProductStatus(dataList);

            SyncPreference.updateSendCountTotal(context, dataList.size());
            SyncPreference.updateCountByTypeTotal(context,"post_status_count_online_store_product",dataList.size());

            context.sendBroadcast(new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT"));
        }
    }

    /**
     * Reads the latest server-modified date stored for products as a string and turns it into a
     * long through DateUtil.
     */
    public long getMaxOnlineStoreProductServerModifiedDate() {
        String modifiedTo22TimeZone = syncOnlineStoreProductHelper.getMaxServerModifiedDateFromDb();
        return DateUtil.convertDateStingToLong(modifiedTo22TimeZone);
    }

    public List<SyncOnlineStoreProductEntity> getRejectedOnlineStoreProductDataForReport() {
        // Uses the same empty key that postRetrySyncOnlineProductCall falls back to, so a report
        // lists the rows a keyless retry would send.
        return syncOnlineStoreProductHelper.getNewRetrySyncOnlineProductList("");
    }
    /**
     * Sends pending products and calls itself again after every 200 response. The chain ends when
     * getNewOnlineStoreProduct returns an empty list, the reply holds no products or a call fails.
     * A non-200 status is forwarded unchanged.
     */
    public void postOnlineStoreProductCall() {

        // The result must not be null, because isEmpty is called on it right away.
        List<SyncOnlineStoreProductEntity> request_param = syncOnlineStoreProductHelper.getNewOnlineStoreProduct();

        // This empty check is the normal end of the recursive send chain.
        if (request_param.isEmpty()) {
            return;
        }
        PostSyncDataModel postSyncDataModel = new PostSyncDataModel();

        postSyncDataModel.setEcommProductList(request_param);
        String json = new Gson().toJson(postSyncDataModel);
        try {
            String access_token = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            String uuid = PreferenceUtils.readFromPreferences(context, "uuid", "");
            // Blocks the caller until the server answers. The uuid read from preferences goes with
            // the batch.
            Response<SyncPostResponse> response = ApiFactory.createService().addRecord(access_token,
                    true, uuid, postSyncDataModel).execute();
            // When d() is false, a log line is written and the callback is told.
            if (response.isSuccessful()) {
                SyncPostResponse postResponse = response.body();
                String json_signin_response = new Gson().toJson(postResponse);
                if (postResponse != null) {
                    if (postResponse.getStatus() == 200) {
                        // Local status is updated before the next round starts, so the recursive
                        // call reads the table after these rows have been marked.
                        updateSyncOnlineStoreProductResponseOnDb(postResponse);
                        List<SyncOnlineStoreProductEntity> syncedList = postResponse.getEcommProductList();
                        // A 200 reply with no echoed products ends the chain, even if unsent rows
                        // may still be waiting.
                        if (syncedList != null && !syncedList.isEmpty()) {
                            postOnlineStoreProductCall();
                        }
                    } else {
                        // The server's own status goes to the callback unchanged here, unlike the
                        // fixed code 2 used for every other failure.
                        syncPostCallback.onServerResponse(postResponse.getStatus(), SyncConstant.SYNC_ENTITY_ONLINE_STORE_PRODUCT);
                    }
                } else {
                    // A successful HTTP reply with no body is treated as a failure.
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ONLINE_STORE_PRODUCT);
                }

            } else {
                Utils.printLogVerbose("Sync_manage_online_store_product_list----", "api_Unsuccessful--");
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ONLINE_STORE_PRODUCT);
            }
        } catch (ConnectException connectException) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ONLINE_STORE_PRODUCT);
            connectException.printStackTrace();
        } catch (SocketTimeoutException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ONLINE_STORE_PRODUCT);
            e.printStackTrace();
        } catch (Exception e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ONLINE_STORE_PRODUCT);
            e.printStackTrace();
        }
    }

    /**
     * Resends previously rejected products in one request and applies the server's verdict item by
     * item. Unlike postOnlineStoreProductCall, it does not call itself again.
     */
    public void postRetrySyncOnlineProductCall(String uniqueKeyOnlineProduct) {
        List<SyncOnlineStoreProductEntity> request_param=new ArrayList<>();
        // With a key, only that product's rejected rows are selected. Otherwise the helper is
        // asked with the empty key, which is the same list the report method returns.
        if (Utils.isObjNotNull(uniqueKeyOnlineProduct)) {
            request_param = syncOnlineStoreProductHelper.getNewRetrySyncOnlineProductList(uniqueKeyOnlineProduct);
        } else {
            request_param = syncOnlineStoreProductHelper.getNewRetrySyncOnlineProductList("");
        }
        if (request_param.isEmpty()) {
            return;
        }

        PostSyncDataModel postSyncDataModel = new PostSyncDataModel();
        postSyncDataModel.setEcommProductList(request_param);

        try {
            String access_token = PreferenceUtils.readFromPreferences(context, "app_access_token", "");

            // Uses the separate addUnSyncRecord endpoint, which takes no uuid.
            Response<SyncPostResponse> response = ApiFactory.createService().addUnSyncRecord(access_token, postSyncDataModel).execute();
            if (response.isSuccessful()) {
                SyncPostResponse postResponse = response.body();
                if (postResponse != null) {
                    if (postResponse.getStatus() == 200) {
                        List<SyncOnlineStoreProductEntity> sendList = postResponse.getEcommProductList();

                        // A nonzero rejectedFor is passed on as the rejection reason. A zero value
                        // applies item i to the DB and reports 0.
                        for (int i=0; i<sendList.size(); i++){
                            if(sendList.get(i).getRejectedFor()!=0){
                                // Per-item results reach the callback only when a key was given,
                                // so a keyless bulk retry reports nothing for each item.
                                if(Utils.isObjNotNull(uniqueKeyOnlineProduct)){
                                    syncPostCallback.onServerResponseWhenRejected(sendList.get(i).getRejectedFor());
                                }
                            }else{
                                // Each accepted item goes into its own one-element list. Its
                                // status is updated first, then it is removed from the rejected
                                // list.
                                ArrayList<SyncOnlineStoreProductEntity> acceptedList = new ArrayList<>();
                                acceptedList.add(sendList.get(i));
                                syncOnlineStoreProductHelper.updateRetrySyncOnlineProductStatus(acceptedList);
                                syncOnlineStoreProductHelper.removeFromRejectedList(acceptedList);
                                if(Utils.isObjNotNull(uniqueKeyOnlineProduct)){
                                    syncPostCallback.onServerResponseWhenRejected(0);
                                }
                            }
                        }
                    } else {
                        syncPostCallback.onServerResponse(postResponse.getStatus(), SyncConstant.SYNC_ENTITY_ONLINE_STORE_PRODUCT);
                    }

                } else {
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ONLINE_STORE_PRODUCT);
                }

            } else {
                Utils.printLogVerbose("Sync_Messages", "apiError--");
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ONLINE_STORE_PRODUCT);
            }
        } catch (ConnectException connectException) {
            connectException.printStackTrace();
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ONLINE_STORE_PRODUCT);
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ONLINE_STORE_PRODUCT);
        } catch (Exception e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ONLINE_STORE_PRODUCT);
            e.printStackTrace();
        }

    }


    /**
     * Requests products by unique key and saves what comes back. Any keys missing from a reply are
     * collected and requested again by a recursive call, up to the retryTime limit. An empty key
     * list returns without any request or callback.
     */
    public void pullOnlineStoreProductData(List<String> uniqueKeysList) {
        if(retryTime>0 ){
            Utils.printLogVerbose("SYNC_ISSUE_CHECK","pullOnlineStoreProductData retryTime "+retryTime);
        }

        List<String> smallKeyList = new ArrayList<>();

        if (!uniqueKeysList.isEmpty()) {
            // One request is sent for each list that getMatrixList returns, with 100 as its second
            // argument.
            List<List<String>> lists = Utils.getMatrixList(uniqueKeysList, 100);
            int size_matrix = lists.size();
            try {
                for (int listNumber = 0; listNumber < size_matrix; listNumber++) {
                    List<String> list = lists.get(listNumber);

                    PullDataByIdRequest pullDataByIdRequest = new PullDataByIdRequest();
                    pullDataByIdRequest.setEcommProductIdList(list);

                    String access_token = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
                    Response<PullDataByIdResponse> response = ApiFactory.createService().pullDataById(access_token, pullDataByIdRequest).execute();
                    if (response.isSuccessful()) {
                        PullDataByIdResponse pullDataByIdResponse = response.body();
                        if (pullDataByIdResponse != null && pullDataByIdResponse.getStatus() == 200) {
                            List<SyncOnlineStoreProductEntity> syncOnlineStoreProductEntities = pullDataByIdResponse.getEcommProductList();
                            savePulledDataToDb(syncOnlineStoreProductEntities);
                            // A reply counts as incomplete when it has no list for a non-empty
                            // request or a different number of products. For example, 3 keys sent
                            // and 2 products back means the 2 returned keys are removed and the
                            // remaining key is kept for the retry.
                            if ((syncOnlineStoreProductEntities == null && list.size() > 0) || (syncOnlineStoreProductEntities != null && list.size() != syncOnlineStoreProductEntities.size())) {
                                if (syncOnlineStoreProductEntities != null) {
                                    for (SyncOnlineStoreProductEntity syncOnlineStoreProductEntity : syncOnlineStoreProductEntities) {
                                        // remove(Object) compares keys with equals and drops only
                                        // the first match, so this shrinks the request list in
                                        // place.
                                        list.remove(syncOnlineStoreProductEntity.getUniqueKeyEcomProduct());
                                    }
                                }

                                if (!list.isEmpty()) {
                                    smallKeyList.addAll(list);
                                }

                            }

                        } else {
                            // A bad status is reported, but the loop moves on to the next key
                            // list, so later lists are still fetched.
                            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ONLINE_STORE_PRODUCT);
                        }

                    } else {
                        syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ONLINE_STORE_PRODUCT);
                    }
                }
                // Starting from 0, at most five re-pulls happen. The fifth raises retryTime to 5,
                // after which 5 < 5 fails and any still-missing keys are dropped.
                if(!smallKeyList.isEmpty() && retryTime<5){
                    retryTime++;
                    pullOnlineStoreProductData( smallKeyList);
                }

            } catch (ConnectException connectException) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ONLINE_STORE_PRODUCT);
                connectException.printStackTrace();
            } catch (SocketTimeoutException e) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ONLINE_STORE_PRODUCT);
            } catch (Exception e) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ONLINE_STORE_PRODUCT);
            }
        }
    }
}
