/*
 * Moves sale-return records between the local database and the sync server in three ways:
 * uploading new returns, re-uploading rejected ones and pulling returns by key. Each network path
 * reads the access token from preferences and calls ApiFactory with execute(), which blocks the
 * calling thread, so these methods belong off the Android main thread. Database reads and writes
 * all go through one SaleReturnDataHelper built from the Context given at construction, and
 * failures are reported through the SyncPostCallback given there too. Successful uploads and pulls
 * add to totals in SyncPreference and broadcast ACTION_SYNC_SERVICE_COUNT; retryTime is the only
 * state that changes between calls.
 */
package com.cydanex.bookkeeping.syncManagement.syncSaleReturn;

import app.network.ApiFactory;

import retrofit2.Response;

import android.content.Context;
import android.content.Intent;

import com.cydanex.bookkeeping.syncManagement.commonModels.PostSyncDataModel;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdRequest;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdResponse;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.SyncPostResponse;
import com.cydanex.bookkeeping.syncManagement.syncCallbacks.SyncPostCallback;
import com.cydanex.bookkeeping.syncManagement.syncHelper.SaleReturnDataHelper;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncConstant;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public class SaleReturnController {
    private Context context;
    private SaleReturnDataHelper saleReturnDataHelper;
    private SyncPostCallback syncPostCallback;
    /**
     * Counts recursive pull retries for missing keys; nothing in this class resets it, so the cap
     * of five applies across every pullSaleReturnData call made on one controller, not per call.
     */
    int retryTime = 0;

    public SaleReturnController(Context context, SyncPostCallback syncPostCallback) {
        this.context = context;
        this.syncPostCallback = syncPostCallback;
        // The helper is created once here and shared by every method, so all reads and writes use
        // the Context passed in.
        saleReturnDataHelper = new SaleReturnDataHelper(context);
    }

    /**
     * Saves through the helper with clearExists passed on unchanged, then adds the list size to
     * both the overall received total and the sale-return received counter before broadcasting. A
     * null list skips saving, counting and the broadcast; an empty list still broadcasts with zero
     * added.
     */
    private void savePulledDataToDb(List<SyncSalesReturnEntity> salesReturnListForDownload, boolean clearExists) {
        if (salesReturnListForDownload != null) {
            saleReturnDataHelper.saveDataToDb(salesReturnListForDownload, clearExists);
            SyncPreference.updateReceivedCountTotal(context, salesReturnListForDownload.size());
            SyncPreference.updateCountByTypeTotal(context, "get_status_count_sale_return", salesReturnListForDownload.size());
            Intent countIntent = new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT");
            context.sendBroadcast(countIntent);
        }
    }

    /**
     * Hands the server's list to the helper so the matching rows get their rejected status stored;
     * a null list leaves the database untouched.
     */
    private void updateSyncRejectedSaleReturnResponseOnDb(SyncPostResponse response) {
        ArrayList<SyncSalesReturnEntity> syncSaleReturnList = response.getSyncSaleReturnList();
        if (syncSaleReturnList != null) {
            saleReturnDataHelper.updateSyncRejectedSaleReturnStatus(syncSaleReturnList);
        }
    }

    /**
     * Marks the returned rows through updateSaleReturnStatus, then adds their count to the sent
     * totals and broadcasts. The count is the size of the server's reply list, not of the batch
     * sent, so if the server echoes 8 of 10 returns, 8 is added.
     */
    private void updateSyncSaleReturnResponseOnDb(SyncPostResponse response) {
        List<SyncSalesReturnEntity> syncSaleReturnList = response.getSyncSaleReturnList();
        if (syncSaleReturnList != null) {
            saleReturnDataHelper.updateSaleReturnStatus(syncSaleReturnList);
            SyncPreference.updateSendCountTotal(context, syncSaleReturnList.size());
            SyncPreference.updateCountByTypeTotal(context, "post_status_count_sale_return", syncSaleReturnList.size());
            Intent countIntent = new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT");
            context.sendBroadcast(countIntent);
        }
    }


    /**
     * Reads the latest server-modified date for sale returns as a string and converts it to a long
     * with DateUtil; the result for an empty table depends on those two helpers.
     */
    public long getMaxSaleReturnTemplateServerModifiedDate() {
        String strModifiedDate = saleReturnDataHelper.getMaxServerModifiedDateFromDb();
        return DateUtil.convertDateStingToLong(strModifiedDate);
    }

    /**
     * Makes the same helper call that postSyncRetrySaleReturnCall makes when given no key, so the
     * report lists exactly what a full retry would send.
     */
    public List<SyncSalesReturnEntity> getRejectedSaleReturnDataForReport() {
        return saleReturnDataHelper.getNewRetrySyncSalesReturnModel("");
    }

    /**
     * Uploads pending returns and, on status 200, calls itself again until the helper yields an
     * empty list or the reply holds no returns. This only ends if updateSaleReturnStatus keeps
     * uploaded rows out of
     * getNewSalesReturnSyncModel; otherwise the same batch is posted again.
     */
    public void postSaleReturnCall() {
        List<SyncSalesReturnEntity> saleReturnList = saleReturnDataHelper.getNewSalesReturnSyncModel();
        // An empty pending list ends this call, and the recursion below, without calling the
        // callback.
        if (saleReturnList.isEmpty()) return;

        PostSyncDataModel pushModel = new PostSyncDataModel();
        //noinspection unchecked
        pushModel.setSaleReturnList(saleReturnList);
        try {
            String appAccessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            String uuid = PreferenceUtils.readFromPreferences(context, "uuid", "");
            // Sends the token, a fixed TRUE flag and the device uuid with the batch; execute()
            // returns only when a reply arrives or an exception is thrown.
            Response<SyncPostResponse> apiResponse = ApiFactory.createService().addRecord(appAccessToken, Boolean.TRUE, uuid, pushModel).execute();
            if (apiResponse.isSuccessful()) {
                SyncPostResponse response = apiResponse.body();
                if (response != null) {
                    // Only status 200 in the body counts as success, and success makes no callback
                    // at all. Any other body status goes to the callback unchanged, while a
                    // missing body, an unsuccessful HTTP reply and every caught exception all
                    // report 2, so the callback cannot tell those apart.
                    if (response.getStatus() == 200) {
                        updateSyncSaleReturnResponseOnDb(response);
                        List<SyncSalesReturnEntity> syncedList = response.getSyncSaleReturnList();
                        // A null or empty reply list stops the loop even if rows are still pending
                        // locally; they wait for the next outside call.
                        if (syncedList != null && !syncedList.isEmpty()) {
                            postSaleReturnCall(); // recursively call until all data is uploaded
                        }
                    } else {
                        syncPostCallback.onServerResponse(response.getStatus(), SyncConstant.SYNC_ENTITY_SALE_RETURN);
                    }
                } else {
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE_RETURN);
                }
            } else {
                Utils.printLogVerbose("Sync_manage_SaleList", "api_Unsuccessful");
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE_RETURN);
            }
        } catch (ConnectException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE_RETURN);
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE_RETURN);
            e.printStackTrace();
        } catch (Exception e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE_RETURN);
            e.printStackTrace();
        }
    }

    /**
     * Re-sends returns through addUnSyncRecord, which takes the token and batch but no uuid. When
     * Utils.isObjNotNull accepts uniqueKey it is passed to the helper; otherwise an empty string
     * is passed.
     */
    public void postSyncRetrySaleReturnCall(String uniqueKey) {
        List<SyncSalesReturnEntity> retryList = new ArrayList<>();

        if (Utils.isObjNotNull(uniqueKey)) {
            retryList = saleReturnDataHelper.getNewRetrySyncSalesReturnModel(uniqueKey);
        } else {
            retryList = saleReturnDataHelper.getNewRetrySyncSalesReturnModel("");
        }

        if (retryList.isEmpty()) return;

        PostSyncDataModel pushModel = new PostSyncDataModel();
        //noinspection unchecked
        pushModel.setSaleReturnList(retryList);
        try {
            String appAccessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            Response<SyncPostResponse> apiResponse = ApiFactory.createService().addUnSyncRecord(appAccessToken, pushModel).execute();
            if (apiResponse.isSuccessful()) {
                SyncPostResponse response = apiResponse.body();
                if (response != null) {
                    if (response.getStatus() == 200) {
                        List<SyncSalesReturnEntity> syncSaleReturnList = response.getSyncSaleReturnList();
                        // Each returned item is handled on its own: rejectedFor 0 marks that
                        // return synced and removes it from the rejected list, any other value
                        // leaves its rows as they were. For example, a reply whose items carry 0
                        // and 3 updates only the first and, for a keyed retry, sends 0 then 3 to
                        // onServerResponseWhenRejected.
                        for (int i = 0; i < syncSaleReturnList.size(); i++) {
                            int rejectedFor = syncSaleReturnList.get(i).getRejectedFor();
                            if (rejectedFor == 0) {
                                // A one-item list lets the helper's list-based update and removal
                                // touch only this accepted return.
                                ArrayList<SyncSalesReturnEntity> acceptedList = new ArrayList<>();
                                acceptedList.add(syncSaleReturnList.get(i));
                                saleReturnDataHelper.updateRetySyncSaleReturnStatus(acceptedList);
                                saleReturnDataHelper.removeFromRejectedList(acceptedList);
                                // Per-item callbacks fire only for a keyed retry; a retry of the
                                // whole list gives no per-item outcome.
                                if (Utils.isObjNotNull(uniqueKey)) {
                                    syncPostCallback.onServerResponseWhenRejected(0);
                                }
                            } else {
                                if (Utils.isObjNotNull(uniqueKey)) {
                                    syncPostCallback.onServerResponseWhenRejected(syncSaleReturnList.get(i).getRejectedFor());
                                }
                            }
                        }
                    } else {
                        syncPostCallback.onServerResponse(response.getStatus(), SyncConstant.SYNC_ENTITY_SALE_RETURN);
                    }
                } else {
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE_RETURN);
                }
            } else {
                Utils.printLogVerbose("Sync_manage_SaleList", "api_Unsuccessful");
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE_RETURN);
            }
        } catch (ConnectException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE_RETURN);
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE_RETURN);
            e.printStackTrace();
        } catch (Exception e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE_RETURN);
            e.printStackTrace();
        }
    }

    /**
     * Downloads returns for the given keys and asks again for any the server left out, as limited
     * by retryTime. An empty key list does nothing and makes no callback.
     */
    public void pullSaleReturnData(List<String> baseKeyArrayList, boolean clearExists) {
        if (retryTime > 0) {
            Utils.printLogVerbose("SYNC_ISSUE_CHECK", "pullSaleReturnData retryTime " + retryTime);
        }
        List<String> baseKeyArrayListR = new ArrayList<>();
        if (!baseKeyArrayList.isEmpty()) {
            // Keys are sent in the groups Utils.getMatrixList returns for a size argument of 100,
            // one request per group.
            List<List<String>> baseKeyArray = Utils.getMatrixList(baseKeyArrayList, 100);
            int len = baseKeyArray.size();
            try {
                for (int i = 0; i < len; i++) {
                    List<String> baseKeyArrayListPart = baseKeyArray.get(i);

                    PullDataByIdRequest model = new PullDataByIdRequest();
                    model.setSaleReturnIdList(baseKeyArrayListPart);

                    // The token is read again for each batch, so a value changed in preferences
                    // during the loop is used by later batches.
                    String appAccessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
                    Response<PullDataByIdResponse> apiResponse = ApiFactory.createService().pullDataById(appAccessToken, model).execute();

                    if (apiResponse.isSuccessful()) {
                        PullDataByIdResponse response = apiResponse.body();
                        if (response != null) {
                            // A non-200 body, a missing body or an unsuccessful reply reports 2,
                            // but the loop moves on to the next batch and that batch's keys are
                            // not queued for retry.
                            if (response.getStatus() == 200) {
                                List<SyncSalesReturnEntity> salesReturnListForDownload = response.getSyncSaleReturnList();
                                savePulledDataToDb(salesReturnListForDownload, clearExists);

                                // Missing keys are found by count. If the server returns a null
                                // list, or a list whose size differs from the batch, the keys it
                                // did return are removed from the batch and the rest are queued.
                                // With 100 keys sent and 97 returns received, the 97 returned keys
                                // are removed and 3 go to baseKeyArrayListR; when sizes match,
                                // nothing is queued.
                                if ((salesReturnListForDownload == null && baseKeyArrayListPart.size() > 0) || (salesReturnListForDownload != null && baseKeyArrayListPart.size() != salesReturnListForDownload.size())) {
                                    if (salesReturnListForDownload != null) {
                                        for (SyncSalesReturnEntity return1 : salesReturnListForDownload) {
                                            // List.remove(Object) matches by equals and drops only
                                            // the first match, so a key sent twice and returned
                                            // once still leaves one copy queued.
                                            baseKeyArrayListPart.remove(return1.getUniqueKeySalesReturn());
                                        }
                                    }
                                    if (!baseKeyArrayListPart.isEmpty()) {
                                        baseKeyArrayListR.addAll(baseKeyArrayListPart);
                                    }
                                }
                            } else {
                                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE_RETURN);
                            }
                        } else {
                            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE_RETURN);
                        }
                    } else {
                        Utils.printLogVerbose("Sync_Messages", "apiError--");
                        syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE_RETURN);
                    }
                }

                // Retries run after all batches, as one recursive call carrying every missing key;
                // once retryTime is 5 the missing keys are dropped without a callback.
                if (!baseKeyArrayListR.isEmpty()) {
                    if (retryTime < 5) {

                        retryTime++;
                        pullSaleReturnData(baseKeyArrayListR, clearExists);
                    }
                }
            } catch (ConnectException | SocketTimeoutException e) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE_RETURN);
            } catch (Exception e) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SALE_RETURN);
            }
        }
    }
}
