/*
 * Moves sale records between the local store, reached through SaleDataHelper, and the sync server,
 * using Retrofit calls run with execute(). Each public call therefore blocks its thread and
 * belongs off the Android main thread. postSaleCall sends pending sales and repeats while the
 * server echoes sales back. postRetrySyncSaleCall resends rejected sales and reports each item's
 * outcome, and pullSaleData fetches sales by key and saves them. Successful writes bump
 * SyncPreference counters and broadcast a count-change intent, while transport errors, null bodies
 * and unsuccessful responses reach syncPostCallback.onServerResponse with status 2.
 */
package com.cydanex.bookkeeping.syncManagement.syncSale;

import app.network.ApiFactory;

import retrofit2.Response;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cydanex.bookkeeping.syncManagement.commonModels.PostSyncDataModel;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdRequest;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdResponse;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.SyncPostResponse;
import com.cydanex.bookkeeping.syncManagement.syncCallbacks.SyncPostCallback;
import com.cydanex.bookkeeping.syncManagement.syncHelper.SaleDataHelper;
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

public class SaleController {

    /**
     * Built once in the constructor from the same context; every database read and write in this
     * class goes through it.
     */
    private SaleDataHelper invoiceDataHelper;
    private Context context;
    private SyncPostCallback syncPostCallback;


    public SaleController(Context context, SyncPostCallback syncPostCallback) {
        this.context = context;
        this.syncPostCallback = syncPostCallback;
        invoiceDataHelper = new SaleDataHelper(context);
    }

    /**
     * Saves a pulled batch, then adds its size to the overall received total and to the
     * get_status_count_sale total, and broadcasts the count action. A null list is skipped
     * entirely; an empty list still broadcasts, with increments of 0.
     */
    private void savePulledDataToDb(List<SyncSalesEntity> saleList, boolean isInitialPull) {
        if (saleList != null) {
            invoiceDataHelper.saveDataToDb(saleList, isInitialPull);
            SyncPreference.updateReceivedCountTotal(context, saleList.size());
            SyncPreference.updateCountByTypeTotal(context, "get_status_count_sale", saleList.size());
            context.sendBroadcast( new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT"));
        }
    }

    private void updateSyncRejectedSaleResponseOnDb(SyncPostResponse syncPostResponse) {
        ArrayList<SyncSalesEntity> syncSalesEntityArrayList = syncPostResponse.getSaleList();
        if (syncSalesEntityArrayList != null) {
            invoiceDataHelper.updateSaleSyncRejectedStatus(syncSalesEntityArrayList);
        }
    }

    /**
     * Applies the server's echo of a posted batch: the returned sales, not the ones sent, go to
     * updateSaleStatus and are counted, so a reply holding 3 sales adds 3 to the sent totals. A
     * null list causes no update and no broadcast.
     */
    private void updateSyncSaleResponseOnDb(SyncPostResponse syncPostResponse) {
        List<SyncSalesEntity> saleList = syncPostResponse.getSaleList();
        if (saleList != null) {
            invoiceDataHelper.updateSaleStatus(saleList);
            SyncPreference.updateSendCountTotal(context, saleList.size());
            SyncPreference.updateCountByTypeTotal(context,
                    "post_status_count_sale", saleList.size());
            context.sendBroadcast( new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT"));
        }
    }

    /**
     * Reads the newest server-modified date stored locally as a string and converts it with
     * DateUtil to a long.
     */
    public long getMaxSaleServerModifiedDate() {
        return DateUtil.convertDateStingToLong(invoiceDataHelper.getMaxServerModifiedDateFromDb());
    }

    /**
     * Uses the same empty-key query that postRetrySyncSaleCall falls back to, so it lists the
     * records a bulk retry would resend.
     */
    public List<SyncSalesEntity> getRejectedSaleDataForReport() {
        return invoiceDataHelper.getNewRetrySyncModel("");
    }

    /**
     * Resends either the rejected sale for saleId or, when Utils.isObjNotNull rejects saleId, the
     * whole rejected set. Per-item results reach onServerResponseWhenRejected only in the
     * single-sale case; a bulk retry updates the database without per-item callbacks.
     */
    public void postRetrySyncSaleCall(String saleId) {
        List<SyncSalesEntity> list = new ArrayList<>();
        if (Utils.isObjNotNull(saleId)) {
            list = invoiceDataHelper.getNewRetrySyncModel(saleId);
        } else {
            list = invoiceDataHelper.getNewRetrySyncModel("");
        }

        // With nothing to resend there is no request and no callback at all.
        if (list.isEmpty()) return;
        PostSyncDataModel postSyncDataModel = new PostSyncDataModel();

        postSyncDataModel.setSaleList(list);

        try {
            String accessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            Log.d("OBJECT", new Gson().toJson(postSyncDataModel));
            Response<SyncPostResponse> syncPersonResponse = ApiFactory.createService().addUnSyncRecord(
                    accessToken,
                    postSyncDataModel)
                    .execute();
            if (syncPersonResponse.isSuccessful()) {
                SyncPostResponse responseData = syncPersonResponse.body();
                if (responseData != null) {
                    int status = responseData.getStatus();
                    switch (status) {
                        case 200:
                            List<SyncSalesEntity> list1 = responseData.getSaleList();
                            // A null sale list in a 200 reply throws here and ends in the generic
                            // Exception handler, which reports status 2.
                            for (int i = 0; i < list1.size(); i++) {
                                int rejectedType = list1.get(i).getRejectedFor();
                                // A rejectedFor of 0 marks an accepted sale. It gets its own
                                // one-element list, so the status update and the removal from the
                                // rejected list touch only that sale, and the caller is told 0;
                                // any other value is passed on unchanged.
                                if (rejectedType == 0) {
                                    ArrayList<SyncSalesEntity> acceptedList = new ArrayList<>();
                                    acceptedList.add(list1.get(i));
                                    invoiceDataHelper.updateRetrySaleStatus(acceptedList);
                                    invoiceDataHelper.removeFromRejectedList(acceptedList);
                                    if (Utils.isObjNotNull(saleId))
                                        syncPostCallback.onServerResponseWhenRejected(0);
                                } else {
                                    if (Utils.isObjNotNull(saleId))
                                        syncPostCallback.onServerResponseWhenRejected(
                                                list1.get(i).getRejectedFor());
                                }
                            }
                            break;
                        default:
                            // Other body statuses are forwarded as they are, unlike pullSaleData,
                            // which reports them as 2.
                            syncPostCallback.onServerResponse(status, SyncConstant.SYNC_ENTITY_SALE);
                            break;
                    }
                } else {
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE);
                }
            } else {
                // An unsuccessful HTTP response is logged, and the callback is told.
                Utils.printLogVerbose("Sync_manage_SaleList----", "api_Unsuccessful--");
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE);
            }
        } catch (ConnectException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE);
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE);
            e.printStackTrace();
        } catch (Exception e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE);
            e.printStackTrace();
        }
    }

    /**
     * Counts extra pull passes. It starts at 0, only pullSaleData increments it and nothing here
     * resets it, so one instance makes at most 5 retry passes across all its pull calls.
     */
    int retryTime = 0;

    /**
     * Posts all pending sales. After a 200 it calls itself to post whatever getNewSalesSyncModel
     * returns next. The recursion ends on an empty list, a non-200 status, a null body, a reply
     * with no sales, an unsuccessful response or an exception.
     */
    public void postSaleCall() {
        List<SyncSalesEntity> createModels = invoiceDataHelper.getNewSalesSyncModel();

        if (createModels.isEmpty()) return;

        PostSyncDataModel postSyncDataModel = new PostSyncDataModel();
        postSyncDataModel.setSaleList(createModels);

        try {
            String accessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            // addRecord sends this uuid preference and a fixed Boolean.TRUE along with the token;
            // the retry path's addUnSyncRecord call sends neither.
            String appGUID = PreferenceUtils.readFromPreferences(context, "uuid", "");
            Response<SyncPostResponse> syncPersonResponse =
                    ApiFactory.createService().addRecord(
                    accessToken,
                    Boolean.TRUE,
                    appGUID,
                    postSyncDataModel).execute();
            if (syncPersonResponse.isSuccessful()) {
                SyncPostResponse responseData = syncPersonResponse.body();
                if (responseData != null) {
                    int status = responseData.getStatus();
                    switch (status) {
                        case 200:
                            // Status is written before recursing, so the next getNewSalesSyncModel
                            // read reflects the update; each repetition adds a stack frame.
                            updateSyncSaleResponseOnDb(responseData);
                            if (responseData.getSaleList() != null && !responseData.getSaleList().isEmpty())
                                postSaleCall();
                            break;
                        default:
                            syncPostCallback.onServerResponse(status, SyncConstant.SYNC_ENTITY_SALE);
                            break;
                    }
                } else {
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE);
                }
            } else {
                Utils.printLogVerbose("Sync_manage_SaleList----", "api_Unsuccessful--");
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE);
            }
        } catch (ConnectException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE);
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE);
            e.printStackTrace();
        } catch (Exception e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE);
            e.printStackTrace();
        }
    }

    /**
     * keyList must not be null. Groups are requested in turn, and keys missing from a 200 reply
     * are pulled again in one recursive call that carries only those keys.
     */
    public void pullSaleData(List<String> keyList, boolean isInitialPull) {
        if (retryTime > 0)
            Utils.printLogVerbose("SYNC_ISSUE_CHECK", "pullSaleData retryTime " + retryTime);

        List<String> retryList = new ArrayList<>();
        if (!keyList.isEmpty()) {
            int totalCount = keyList.size();
            Utils.printLogVerbose("SYNC_ISSUE_CHECK", "Total Invoice to PULL " + totalCount);

            // Each group from getMatrixList is a separate request. If a group gets an unsuccessful
            // HTTP response, that is logged and reported, its keys are not retried and the loop
            // moves on.
            List<List<String>> partialList = Utils.getMatrixList(keyList, 100);
            try {
                for (int i = 0; i < partialList.size(); i++) {

                    List<String> pullKeyList = partialList.get(i);
                    PullDataByIdRequest pullSyncDataModel = new PullDataByIdRequest();
                    Utils.printLogVerbose("SYNC_ISSUE_CHECK",
                            "Pull data part " + (i + 1) + " pull request size " + partialList.get(i).size());

                    pullSyncDataModel.setSaleIdList(pullKeyList);

                    String accessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
                    Response<PullDataByIdResponse> syncPersonResponse = ApiFactory.createService().pullDataById(
                            accessToken,
                            pullSyncDataModel)
                            .execute();
                    if (syncPersonResponse.isSuccessful()) {
                        PullDataByIdResponse responseData = syncPersonResponse.body();
                        if (responseData != null) {
                            int status = responseData.getStatus();
                            switch (status) {
                                case 200:
                                    List<SyncSalesEntity> modelList = responseData.getSyncSalesEntities();
                                    savePulledDataToDb(modelList, isInitialPull);
                                    // Keys the server did not return are collected for another pull
                                    if ((modelList == null && pullKeyList.size() > 0) || (modelList != null && pullKeyList.size() != modelList.size())) {
                                        // Only counts are compared, so a reply with as many sales
                                        // as keys but different keys counts as complete. Example:
                                        // 100 keys sent and 97 sales returned, so those 97 keys
                                        // are removed and the 3 left go to retryList.
                                        if (modelList != null) {
                                            for (SyncSalesEntity entity : modelList) {
                                                // List.remove(Object) drops the first equal element,
                                                // so a returned key must equal the requested string
                                                // exactly; pullKeyList is changed in place.
                                                pullKeyList.remove(entity.getUniqueKeySales());
                                            }
                                        }
                                        if (!pullKeyList.isEmpty()) {
                                            retryList.addAll(pullKeyList);
                                        }
                                    }
                                    break;
                                default:
                                    // A non-200 body status is reported as 2, and that group's
                                    // keys are neither saved nor retried; later groups still run.
                                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE);
                                    break;
                            }
                        } else {
                            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE);
                        }
                    } else {
                        Utils.printLogVerbose("Sync_Messages_pull----", "apiError--");
                        syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE);
                    }
                }

                // Runs once after all groups. retryTime is checked before the increment, so values
                // 0 to 4 allow a pass and the fifth retry pass is the last.
                if (!retryList.isEmpty() && retryTime < 5) {
                    retryTime++;
                    pullSaleData(retryList, isInitialPull);
                }
            } catch (ConnectException | SocketTimeoutException e) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE);
            } catch (Exception e) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE);
            }
        }
    }
}
