/*
 * Synchronizes balance sheet category records between the local database and the sync server, in
 * both directions. postBalanceSheetCategoryCall reads new rows through BalanceSheetCategoryHelper
 * and sends them in one addRecord request. It then marks the acknowledged rows in the database and
 * repeats until nothing new remains. pullBalanceSheetCategoryData fetches records by unique key in
 * batches and saves them through the same helper. Both paths add to shared SyncPreference
 * counters, broadcast ACTION_SYNC_SERVICE_COUNT after each stored batch, and report failures to
 * the SyncPostCallback tagged SYNC_ENTITY_CATEGORY.
 */
package com.cydanex.bookkeeping.syncManagement.syncBalanceSheetCategory;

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
import com.cydanex.bookkeeping.syncManagement.syncHelper.BalanceSheetCategoryHelper;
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

public class BalanceSheetCategoryController {

    /**
     * Receives only failure statuses from both sync paths; a successful post or pull never calls
     * it in this class.
     */
    private final SyncPostCallback syncPostCallback;
    /**
     * Built in the constructor from the same context; every database read and write in this class
     * goes through it.
     */
    private final BalanceSheetCategoryHelper balanceSheetCategoryHelper;
    private final Context context;

    public BalanceSheetCategoryController(Context context, SyncPostCallback syncPostCallback) {
        this.context = context;
        this.syncPostCallback = syncPostCallback;
        this.balanceSheetCategoryHelper = new BalanceSheetCategoryHelper(context);
    }

    /**
     * Save fetched data from server to database
     *
     * @param pullDataByIdResponse PullDataByIdResponse
     */
    private void savePulledDataToBalanceSheetCategoryTable(PullDataByIdResponse pullDataByIdResponse) {
        ArrayList<SyncBalanceSheetCategoryEntity> balanceSheetCategoryList = pullDataByIdResponse.getBalanceSheetCategoryList();

        // A null list means the reply carried no categories, so nothing is saved, counted or
        // broadcast. An empty list still passes this check: it adds 0 to both counters and still
        // sends the broadcast.
        if (balanceSheetCategoryList != null) {
            balanceSheetCategoryHelper.saveFetchedDataToDb(balanceSheetCategoryList);

            // Set Get Status Count of Sync Balance Sheet Category
            SyncPreference.updateReceivedCountTotal(context, pullDataByIdResponse.getBalanceSheetCategoryList().size());

            // Set Get Status Count by Type of Sync Balance Sheet Category
            SyncPreference.updateCountByTypeTotal(context, "get_status_count_category"
                    , pullDataByIdResponse.getBalanceSheetCategoryList().size());

            // Sent after both counters are updated, so anything reading the counts on receipt
            // already sees this batch.
            context.sendBroadcast(new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT"));
        }
    }

    /**
     * Update response on database after posting
     *
     * @param syncPostResponse SyncPostResponse
     */
    private void updateSyncCategoryResponseOnDb(SyncPostResponse syncPostResponse) {
        // These are the rows the server acknowledged, not the rows sent. Their count is what gets
        // added to the send counters: if 100 rows are posted and 98 come back, 98 is added.
        List balanceSheetCategoryList = syncPostResponse.getBalanceSheetCategoryList();
        if (balanceSheetCategoryList != null) {
            balanceSheetCategoryHelper.updateBalanceSheetCategoryStatus(balanceSheetCategoryList);

            // Set Post Status Count of Sync Balance Sheet Category
            SyncPreference.updateSendCountTotal(context, balanceSheetCategoryList.size());

            // Set Post Status Count by Type of Sync Balance Sheet Category
            SyncPreference.updateCountByTypeTotal(context, "post_status_count_category"
                    , balanceSheetCategoryList.size());

            context.sendBroadcast(new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT"));
        }
    }

    /**
     * Get getMaxSubcategoryServerModifiedDate from database
     *
     * @return long
     */
    public long getMaxSubcategoryServerModifiedDate() {
        // Passes the helper's stored maximum server-modified date string to DateUtil for
        // conversion to a long; what an absent date yields is decided by DateUtil.
        return DateUtil.convertDateStingToLong(balanceSheetCategoryHelper.getMaxServerModifiedDateFromDb());
    }

    /**
     * A method to post categories to server
     */
    public void postBalanceSheetCategoryCall() {
        List<SyncBalanceSheetCategoryEntity> postSyncEntity = balanceSheetCategoryHelper.getNewBalanceSheetSubcategory();

        // Besides skipping an idle call, this empty check is what ends the recursive rounds below.
        // The helper's list is dereferenced directly, so it must not be null.
        if (postSyncEntity.isEmpty()) {
            return;
        }

        // Every new row goes into a single request body; this method does no batching of its own.
        PostSyncDataModel postSyncDataModel = new PostSyncDataModel();
        postSyncDataModel.setBalanceSheetCategoryList(postSyncEntity);

        Gson gson = new Gson();
        String text = gson.toJson(postSyncDataModel);

        try {
            // Both values default to an empty string when absent and are read again on each
            // recursive round.
            String token = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            String uuid = PreferenceUtils.readFromPreferences(context, "uuid", "");
            // execute() blocks the calling thread until the HTTP exchange finishes or throws, so
            // this must not run on Android's main thread.
            Call<SyncPostResponse> call = ApiFactory.createService().addRecord(token, true, uuid, postSyncDataModel);
            Response<SyncPostResponse> response = call.execute();

            // isSuccessful only covers the HTTP 2xx range; the body's own status field is checked
            // separately, so a 2xx reply whose status is not 200 goes to the callback with that
            // status.
            if (response.isSuccessful()) {
                SyncPostResponse postResponse = response.body();
                if (postResponse != null) {
                    if (postResponse.getStatus() == 200) {
                        // The rows must be updated before the call below, because that call asks
                        // the helper for new rows again. The recursion ends when the helper
                        // returns an empty list or the reply holds none, so rows acknowledged here
                        // must stop being returned.
                        updateSyncCategoryResponseOnDb(postResponse);
                        // post if there is remaining records
                        List<SyncBalanceSheetCategoryEntity> syncedList = postResponse.getBalanceSheetCategoryList();
                        // Stopping on an empty acknowledgement keeps a reply that confirms nothing
                        // from resending the same rows forever.
                        if (syncedList != null && !syncedList.isEmpty()) {
                            postBalanceSheetCategoryCall();
                        }
                    } else {
                        syncPostCallback.onServerResponse(postResponse.getStatus(), SyncConstant.SYNC_ENTITY_CATEGORY);
                    }
                } else {
                    // A 2xx reply with no body is reported with the same code 2 used for transport
                    // failures and exceptions.
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_CATEGORY);
                }
            } else {
                // problem raised
                Utils.printLogVerbose("Sync_manage_receiptlist----", "api_Unsuccessful--");
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_CATEGORY);
            }
        } catch (ConnectException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_CATEGORY);
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_CATEGORY);
            e.printStackTrace();
        } catch (Exception e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_CATEGORY);
            e.printStackTrace();
        }
    }

    /**
     * A null or empty key list does nothing. Utils.getMatrixList is called with 100, and each
     * sub-list it returns is sent as its own pullDataById request.
     */
    public void pullBalanceSheetCategoryData(List<String> uniqueKeyCategoryList) {
        if (uniqueKeyCategoryList != null && !uniqueKeyCategoryList.isEmpty()) {
            List<List<String>> categoryFetchList = Utils.getMatrixList(uniqueKeyCategoryList, 100);

            for (List<String> balanceSheetUniqueKeyModels : categoryFetchList) {
                // A bad status or an unsuccessful HTTP reply is reported and the loop moves on to
                // the next batch. Any exception reports code 2 and returns, which skips all
                // remaining batches.
                try {
                    PullDataByIdRequest pullDataByIdRequest = new PullDataByIdRequest();
                    pullDataByIdRequest.setBalanceSheetCategoryIdList(balanceSheetUniqueKeyModels);

                    // Unlike the post path, pull requests send only the token, with no uuid.
                    String token = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
                    Call<PullDataByIdResponse> call = ApiFactory.createService().pullDataById(token, pullDataByIdRequest);
                    Response<PullDataByIdResponse> response = call.execute();

                    if (response.isSuccessful()) {
                        PullDataByIdResponse responseData = response.body();

                        // The null check comes first so getStatus is never called on a missing
                        // body; a null body and a non-200 status both give code 2.
                        if (responseData != null && responseData.getStatus() == 200) {
                            savePulledDataToBalanceSheetCategoryTable(responseData);
                        } else {
                            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_CATEGORY);
                        }
                    } else {
                        // problem raised
                        Utils.printLogVerbose("Sync_Messages_pull----", "apiError--");
                        syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_CATEGORY);
                    }
                } catch (ConnectException e) {
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_CATEGORY);
                    return;
                } catch (SocketTimeoutException e) {
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_CATEGORY);
                    return;
                } catch (Exception e) {
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_CATEGORY);
                    return;
                }
            }
        }
    }
}
