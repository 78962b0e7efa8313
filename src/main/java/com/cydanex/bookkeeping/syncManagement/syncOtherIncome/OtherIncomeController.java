/*
 * Sends locally created other-income transactions to the sync server in one batch per round and
 * stores the server's returned statuses. It also pulls transactions by id in batches and saves
 * them. After each saved batch, SyncPreference counters are increased by the batch size and
 * ACTION_SYNC_SERVICE_COUNT is broadcast. Failures go to the SyncPostCallback as code 2, or as the
 * server's own status. Both directions block on execute() and call themselves again: posting
 * repeats while rows come back, and pulling retries ids the server left out. retryTime keeps its
 * count between pull calls.
 */
package com.cydanex.bookkeeping.syncManagement.syncOtherIncome;

import app.network.ApiFactory;

import retrofit2.Response;

import android.content.Context;
import android.content.Intent;

import com.cydanex.bookkeeping.syncManagement.commonModels.PostSyncDataModel;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdRequest;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdResponse;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.SyncPostResponse;
import com.cydanex.bookkeeping.syncManagement.syncCallbacks.SyncPostCallback;
import com.cydanex.bookkeeping.syncManagement.syncHelper.OtherIncomeHelper;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncConstant;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public class OtherIncomeController {

    private Context context;
    private SyncPostCallback syncPostCallback;
    private OtherIncomeHelper otherIncomeHelper;
    /**
     * Counts pull retries. Only pullOtherIncomeData increments it, and nothing here resets it, so
     * the limit of 5 covers every pull made through one controller instance.
     */
    int retryTime = 0;

    public OtherIncomeController(Context context, SyncPostCallback syncPostCallback) {
        this.context = context;
        this.syncPostCallback = syncPostCallback;
        otherIncomeHelper = new OtherIncomeHelper(context);

    }

    /**
     * A null list saves nothing and sends no broadcast; otherwise the received counters grow by
     * the list size, e.g. 40 pulled rows add 40.
     */
    private void savePulledDataToDb(List<SyncOtherIncomeEntity> pulledTransactionList) {
        if (pulledTransactionList != null) {
            otherIncomeHelper.saveFetchedDataToDb(pulledTransactionList);
            SyncPreference.updateReceivedCountTotal(context, pulledTransactionList.size());
            SyncPreference.updateCountByTypeTotal(context, "get_status_count_other_income", pulledTransactionList.size());
            // Broadcast sync service UI changes by passing params
            Intent recordCountIntent = new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT");
            context.sendBroadcast(recordCountIntent);
        }
    }

    // Update sync other Income response to db
    private void updateSyncOtherIncomeResponseOnDb(SyncPostResponse syncDataResponse) {
        // A null list leaves all counters and the broadcast untouched, so a status-200 reply with
        // no incomes records nothing.
        List<SyncOtherIncomeEntity> syncList = syncDataResponse.getSyncOtherIncomeList();
        if (syncList != null) {
            otherIncomeHelper.updateOtherIncomeStatus(syncList);
            SyncPreference.updateSendCountTotal(context, syncList.size());
            SyncPreference.updateCountByTypeTotal(context, "post_status_count_other_income", syncList.size());
            // Broadcast sync service UI changes by passing params
            Intent recordCountIntent = new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT");
            context.sendBroadcast(recordCountIntent);
        }
    }

    public long getMaxOtherIncomeServerModifiedDate() {
        String modifiedDate = otherIncomeHelper.getMaxServerModifiedDateFromDb();
        return DateUtil.convertDateStingToLong(modifiedDate);
    }

    public void postOtherIncomeCall() {
        List<SyncOtherIncomeEntity> otherIncomeList = otherIncomeHelper.getNewOtherIncomeSyncModel();
        // The list is used without a null check, so the helper must return an empty list, not
        // null, when there is nothing to send.
        if (otherIncomeList.isEmpty()) {
            return;
        } else {
            PostSyncDataModel createTransactionRequest = new PostSyncDataModel();
            createTransactionRequest.setOtherIncomeList(otherIncomeList);

            try {
                String accessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
                // The value stored under "uuid" is passed as the lastSyncDate argument, next to
                // the true flag, in addRecord.
                String lastSyncDate = PreferenceUtils.readFromPreferences(context, "uuid", "");

                Response<SyncPostResponse> response = ApiFactory.createService().addRecord(accessToken, true, lastSyncDate, createTransactionRequest).execute();

                if (response.isSuccessful()) {
                    SyncPostResponse syncDataResponse = response.body();
                    if (syncDataResponse != null) {
                        // Check for success or fail response status
                        if (syncDataResponse.getStatus() == 200) {
                            updateSyncOtherIncomeResponseOnDb(syncDataResponse);
                            // Posts again after each round that synced rows. The recursion stops
                            // when the helper returns an empty list, a round fails or the server
                            // returns no incomes, so the helper must stop returning rows once
                            // their status has been updated.
                            List<SyncOtherIncomeEntity> syncedList = syncDataResponse.getSyncOtherIncomeList();
                            if (syncedList != null && !syncedList.isEmpty()) {
                                postOtherIncomeCall();
                            }
                            Utils.printLogVerboseLargeString("Sync_manage_CapitalTrans", "success");

                        } else {
                            // A non-200 body status is passed to the callback as it stands, and
                            // posting stops for this round.
                            syncPostCallback.onServerResponse(syncDataResponse.getStatus(), SyncConstant.SYNC_ENTITY_OTHER_INCOME);
                        }
                    } else {
                        // response null or empty
                        Utils.printLogVerbose("Sync_manage_CapitalTransList", "CapitalTrans-fail");
                        syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_OTHER_INCOME);
                    }
                } else {
                    // Like the other failure paths, an unsuccessful HTTP result is reported to
                    // the callback.
                    Utils.printLogVerbose("Sync_manage_CapitalTransList----", "api_Unsuccessful--");
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_OTHER_INCOME);
                }
            } catch (ConnectException e) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_OTHER_INCOME);
                e.printStackTrace();
            } catch (SocketTimeoutException e) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_OTHER_INCOME);
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_OTHER_INCOME);
            }
        }
    }

    /**
     * Requests each sublist returned by Utils.getMatrixList(remainingList, 100) and gathers the
     * ids the server did not return into a retry list. After the loop it calls itself with that
     * list while retryTime is below 5. An empty input does nothing.
     */
    public void pullOtherIncomeData(List<String> remainingList) {
        if (retryTime > 0) {
            Utils.printLogVerbose("SYNC_ISSUE_CHECK", "pullOtherIncomeData retryTime" + " " + retryTime);
        }
        ArrayList<String> retryOtherIncomeIdList = new ArrayList<>();
        if (!remainingList.isEmpty()) {
            List<List<String>> otherIncomeIdList = Utils.getMatrixList(remainingList, 100);
            try {
                for (List<String> otherIncomeListOfEachItem : otherIncomeIdList) {
                    PullDataByIdRequest pullIdRequest = new PullDataByIdRequest();
                    pullIdRequest.setOtherIncomeIdList(otherIncomeListOfEachItem);

                    String accessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
                    Response<PullDataByIdResponse> approvalsResponse = ApiFactory.createService().pullDataById(accessToken, pullIdRequest).execute();
                    if (approvalsResponse.isSuccessful()) {
                        PullDataByIdResponse pullDataResponse = approvalsResponse.body();
                        // A failed batch is reported, but its ids are not added for retry and the
                        // loop goes on to the next batch.
                        if (pullDataResponse != null && pullDataResponse.getStatus() == 200) {
                            List<SyncOtherIncomeEntity> syncOtherIncomeEntityList = pullDataResponse.getSyncOtherIncomeList();
                            // Rows are saved before the missing ids are worked out, so partial
                            // results are kept even when a retry follows.
                            savePulledDataToDb(syncOtherIncomeEntityList);
                            // A batch needs a retry when the server returned no list for a
                            // non-empty request, or a different number of rows than requested. A
                            // batch whose count matches is treated as complete without comparing
                            // keys.
                            if ((syncOtherIncomeEntityList == null && otherIncomeListOfEachItem.size() > 0) || ((syncOtherIncomeEntityList != null && otherIncomeListOfEachItem.size() != syncOtherIncomeEntityList.size()))) {
                                // Remove unique key of saved item from list
                                if (syncOtherIncomeEntityList != null) {
                                    for (SyncOtherIncomeEntity syncApprovalEntity : syncOtherIncomeEntityList) {
                                        // Removing each returned unique key leaves only the
                                        // missing ids. For example, 100 requested and 97 returned
                                        // leaves 3 for the retry list.
                                        otherIncomeListOfEachItem.remove(syncApprovalEntity.getUniqueKeyOtherIncomeTransaction());
                                    }
                                }
                                if (!otherIncomeListOfEachItem.isEmpty()) {
                                    retryOtherIncomeIdList.addAll(otherIncomeListOfEachItem);
                                }
                            }
                        } else {
                            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_OTHER_INCOME);
                        }
                    } else {
                        syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_OTHER_INCOME);
                    }
                }
                // The retry runs only after every batch has finished, so an exception in any batch
                // skips the retry entirely.
                if(!retryOtherIncomeIdList.isEmpty()&&retryTime<5){
                    retryTime=retryTime+1;
                    pullOtherIncomeData(retryOtherIncomeIdList);
                }
            } catch (ConnectException e) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_OTHER_INCOME);
                e.printStackTrace();
            } catch (SocketTimeoutException e) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_OTHER_INCOME);
            } catch (IOException e) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_OTHER_INCOME);
            } catch (Exception e) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_OTHER_INCOME);
            }
        }
    }

}
