/*
 * Keeps balance sheet subcategory records in step between the local database and the sync server.
 * postBalanceSheetSubCategoryCall collects rows from BalanceSheetSubCategoryHelper and sends them
 * all in one addRecord request. It stores the server's acknowledgement and calls itself again
 * until no new rows, or no acknowledged rows, remain. pullBalanceSheetSubCategoryData requests
 * records by unique key in batches and hands each successful reply to the helper for saving. Both
 * directions add to the SyncPreference counters, broadcast ACTION_SYNC_SERVICE_COUNT, and report
 * every failure to SyncPostCallback under SYNC_ENTITY_SUB_CATEGORY.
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
import com.cydanex.bookkeeping.syncManagement.syncHelper.BalanceSheetSubCategoryHelper;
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

public class BalanceSheetSubCategoryController {

    /**
     * Called only on failure paths in this class; a successful round reports nothing through it.
     */
    private final SyncPostCallback syncPostCallback;
    private final Context context;
    /**
     * Created from the same context in the constructor; all subcategory database access here goes
     * through it.
     */
    private final BalanceSheetSubCategoryHelper balanceSheetSubCategoryHelper;

    public BalanceSheetSubCategoryController(Context context, SyncPostCallback syncPostCallback) {
        this.context = context;
        this.syncPostCallback = syncPostCallback;
        this.balanceSheetSubCategoryHelper = new BalanceSheetSubCategoryHelper(context);
    }

    /**
     * Save fetched data from server to database
     *
     * @param pullDataByIdResponse PullDataByIdResponse
     */
    private void savePulledDataToBalanceSheetSubCategoryTable(PullDataByIdResponse pullDataByIdResponse) {
        ArrayList<SyncBalanceSheetSubCategoryEntity> balanceSheetSubCategoryChildList = pullDataByIdResponse.getBalanceSheetSubCategoryChildList();
        // A null child list means nothing is stored, counted or broadcast. An empty list passes
        // the check, adds 0 to both counters and still broadcasts.
        if (balanceSheetSubCategoryChildList != null) {
            balanceSheetSubCategoryHelper.saveFetchedDataToDb(balanceSheetSubCategoryChildList);

            // Set Get Status Count of Sync Balance Sheet Sub Category
            SyncPreference.updateReceivedCountTotal(context, pullDataByIdResponse.getBalanceSheetSubCategoryChildList().size());

            // Set Get Status Count by Type of Sync Balance Sheet Sub Category
            SyncPreference.updateCountByTypeTotal(context, "get_status_count_sub_category"
                    , pullDataByIdResponse.getBalanceSheetSubCategoryChildList().size());

            // Broadcast only after both counters change, so a receiver reading them sees this
            // batch.
            context.sendBroadcast(new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT"));
        }
    }

    /**
     * Update response on database after posting
     *
     * @param syncPostResponse SyncPostResponse
     */
    private void updateSyncSubCategoryResponseOnDb(SyncPostResponse syncPostResponse) {
        // Uses the server's acknowledged subcategory list, so the counters grow by what came back,
        // not what was sent: posting 40 rows with 37 acknowledged adds 37.
        List balanceSheetSubCategoryList = syncPostResponse.getBalanceSheetSubCategoryChildList();
        if (balanceSheetSubCategoryList != null) {
            balanceSheetSubCategoryHelper.updateBalanceSheetSubCategoryStatus(balanceSheetSubCategoryList);
            // Set Post Status Count of Sync Balance Sheet Sub Category
            SyncPreference.updateSendCountTotal(context, balanceSheetSubCategoryList.size());

            // Set Post Status Count by Type of Sync Balance Sheet Sub Category
            SyncPreference.updateCountByTypeTotal(context, "post_status_count_sub_category"
                    , balanceSheetSubCategoryList.size());

            context.sendBroadcast(new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT"));
        }
    }

    /**
     * Get getMaxSubcategoryServerModifiedDate from database
     *
     * @return long
     */
    public long getMaxSubcategoryServerModifiedDate() {
        // Hands the helper's stored maximum server-modified date string to DateUtil and returns
        // the converted long; the value for a missing date comes from DateUtil.
        return DateUtil.convertDateStingToLong(balanceSheetSubCategoryHelper.getMaxServerModifiedDateFromDb());
    }


    /**
     * A method to post subcategory to server
     */
    public void postBalanceSheetSubCategoryCall() {
        List<SyncBalanceSheetSubCategoryEntity> postBsSyncSubCategoryEntity = balanceSheetSubCategoryHelper.getNewBalanceSheetSubcategory();

        // This empty check also terminates the recursion below. The helper's result is used
        // without a null check, so it must return a list.
        if (postBsSyncSubCategoryEntity.isEmpty()) {
            return;
        }
        // The whole set of new rows is sent in one request; no size limit is applied here.
        PostSyncDataModel postSyncDataModel = new PostSyncDataModel();
        postSyncDataModel.setBalanceSheetSubCategoryList(postBsSyncSubCategoryEntity);

        Gson gson = new Gson();
        String text = gson.toJson(postSyncDataModel);

        try {
            // Token and uuid fall back to an empty string and are re-read on each recursive round.
            String token = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            String uuid = PreferenceUtils.readFromPreferences(context, "uuid", "");
            Call<SyncPostResponse> call = ApiFactory.createService().addRecord(token, true, uuid, postSyncDataModel);
            // Blocks until the server answers or an exception is thrown, so this method must run
            // off Android's main thread.
            Response<SyncPostResponse> response = call.execute();

            // HTTP success and the body's status field are checked separately; a 2xx reply whose
            // body status is not 200 is forwarded to the callback with that status.
            if (response.isSuccessful()) {
                SyncPostResponse postResponse = response.body();

                String json = gson.toJson(postResponse);

                if (postResponse != null) {
                    if (postResponse.getStatus() == 200) {
                        // The status update must finish before the call below, which reads new
                        // rows again. The recursion stops when the helper returns an empty list
                        // or the reply holds none.
                        updateSyncSubCategoryResponseOnDb(postResponse);
                        // post remaining records
                        List<SyncBalanceSheetSubCategoryEntity> syncedList = postResponse.getBalanceSheetSubCategoryChildList();
                        // A reply that acknowledges no rows stops the loop, so rows the server
                        // keeps rejecting are not resent endlessly within one call.
                        if (syncedList != null && !syncedList.isEmpty()) {
                            postBalanceSheetSubCategoryCall();
                        }
                    } else {
                        syncPostCallback.onServerResponse(postResponse.getStatus(), SyncConstant.SYNC_ENTITY_SUB_CATEGORY);
                    }
                } else {
                    // A 2xx reply with a null body gets the same code 2 used for transport
                    // failures.
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SUB_CATEGORY);
                }
            } else {
                // problem raised
                Utils.printLogVerbose("Sync_manage_receiptlist----", "api_Unsuccessful--");
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SUB_CATEGORY);
            }
        } catch (ConnectException e) {
            // Connection failures, timeouts and any other exception are all reported with code 2
            // and printed; none propagates to the caller.
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SUB_CATEGORY);
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SUB_CATEGORY);
            e.printStackTrace();
        } catch (Exception e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SUB_CATEGORY);
            e.printStackTrace();
        }
    }

    /**
     * Does nothing for a null or empty key list. Otherwise Utils.getMatrixList is called with 100,
     * and each resulting sub-list becomes one pullDataById request carried in
     * setBalanceSheetSubCategoryIdList.
     */
    public void pullBalanceSheetSubCategoryData(List<String> uniqueKeySubCategoryList) {
        if (uniqueKeySubCategoryList != null && !uniqueKeySubCategoryList.isEmpty()) {
            List<List<String>> balanceSheetSubCategoryList = Utils.getMatrixList(uniqueKeySubCategoryList,
                    100);

            for (List<String> balanceSheetUniqueKeyModels : balanceSheetSubCategoryList) {
                // A non-200 status or a failed HTTP reply is reported and the next batch still
                // runs. An exception reports code 2 and returns at once, leaving later batches
                // unfetched.
                try {
                    PullDataByIdRequest pullDataByIdRequest = new PullDataByIdRequest();
                    pullDataByIdRequest.setBalanceSheetSubCategoryIdList(balanceSheetUniqueKeyModels);

                    // Only the token is sent on pulls; the uuid read by the post path is not
                    // included.
                    String token = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
                    Call<PullDataByIdResponse> call = ApiFactory.createService().pullDataById(token, pullDataByIdRequest);

                    Gson gson = new Gson();
                    String json = gson.toJson(pullDataByIdRequest);

                    // check response
                    Response<PullDataByIdResponse> response = call.execute();

                    if (response.isSuccessful()) {
                        PullDataByIdResponse pullDataByIdResponse = response.body();

                        // The null test guards the getStatus call; a missing body and a non-200
                        // status are both reported as code 2.
                        if (pullDataByIdResponse != null && pullDataByIdResponse.getStatus() == 200) {
                            savePulledDataToBalanceSheetSubCategoryTable(pullDataByIdResponse);
                        } else {
                            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SUB_CATEGORY);
                        }
                    } else {
                        // problem raised
                        Utils.printLogVerbose("Sync_Messages_pull----", "apiError--");
                        syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SUB_CATEGORY);
                    }
                } catch (ConnectException e) {
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SUB_CATEGORY);
                    return;
                } catch (SocketTimeoutException e) {
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SUB_CATEGORY);
                    return;
                } catch (Exception e) {
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_SUB_CATEGORY);
                    return;
                }
            }
        }
    }
}
