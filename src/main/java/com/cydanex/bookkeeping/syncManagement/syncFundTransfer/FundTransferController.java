/*
 * Moves fund transfers between the local database and the sync server. postFundTransferCall sends
 * the rows the helper reports as new and records the server's reply, and pullFundTransferData
 * downloads transfers by unique key in chunks and stores them. Both block the calling thread on
 * Retrofit's execute() and recurse to continue: the post for further new rows, the pull for keys
 * still missing. Saves and status updates add to SyncPreference counters and broadcast the sync
 * count action. Failures go to SyncPostCallback.onServerResponse with code 2 or the server's own
 * status.
 */
package com.cydanex.bookkeeping.syncManagement.syncFundTransfer;

import app.network.ApiFactory;

import retrofit2.Response;

import android.content.Context;
import android.content.Intent;

import com.cydanex.bookkeeping.syncManagement.commonModels.PostSyncDataModel;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdRequest;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdResponse;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.SyncPostResponse;
import com.cydanex.bookkeeping.syncManagement.syncCallbacks.SyncPostCallback;
import com.cydanex.bookkeeping.syncManagement.syncHelper.FundTransferDataHelper;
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

public class FundTransferController {

    private Context context;
    private SyncPostCallback syncPostCallback;
    /**
     * Counts pull retries for this instance. Nothing here resets it, so the five-retry cap in
     * pullFundTransferData covers every pull made through the same controller.
     */
    int retryTime = 0;
    private FundTransferDataHelper fundTransferDataHelper;

    public FundTransferController(Context context, SyncPostCallback syncPostCallback) {
        this.context = context;
        this.syncPostCallback = syncPostCallback;
        // The helper is built once per controller and does the database reads and writes for both
        // directions.
        fundTransferDataHelper = new FundTransferDataHelper(context);

    }

    /**
     * A null list is skipped, with no counter change or broadcast. Otherwise the rows are saved
     * first, then the received total and get_status_count_transfer each grow by the list size (3
     * rows adds 3 to each). The broadcast lets listeners refresh their counts.
     */
    private void savePulledDataToDb(List<SyncFundTransferEntity> fundTransferEntityList) {
        if (fundTransferEntityList != null) {
            fundTransferDataHelper.saveFetchedDataToDb(fundTransferEntityList);
            SyncPreference.updateReceivedCountTotal(context,fundTransferEntityList.size());
            SyncPreference.updateCountByTypeTotal(context,"get_status_count_transfer",fundTransferEntityList.size());
            Intent intent = new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT");
            context.sendBroadcast(intent);
        }
    }

    /**
     * Uses the list the server returned, not the list that was sent, both to update local status
     * and as the amount added to the send total and post_status_count_transfer. A null list means
     * no update and no broadcast.
     */
    private void updateSyncFundTransferResponseOnDb(SyncPostResponse response) {
        List syncFundTransferResponseEntityList = response.getFundTransferList();
        if (syncFundTransferResponseEntityList != null) {
            fundTransferDataHelper.updateFundTransferStatus(syncFundTransferResponseEntityList);
            SyncPreference.updateSendCountTotal(context,syncFundTransferResponseEntityList.size());
            SyncPreference.updateCountByTypeTotal(context,"post_status_count_transfer",syncFundTransferResponseEntityList.size());
            Intent intent = new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT");
            context.sendBroadcast(intent);
        }
    }

    /**
     * Takes the newest server-modified date the helper finds, as a string, and converts it to a
     * long through DateUtil.
     */
    public long getMaxFundTransferServerModifiedDate() {
        return DateUtil.convertDateStingToLong(fundTransferDataHelper.getMaxServerModifiedDateFromDb());
    }

    /**
     * isEmpty is called on the helper's list directly, so that list must not be null. An empty
     * list returns with no request and no callback.
     */
    public void postFundTransferCall() {
        List<SyncFundTransferEntity> syncFundTransferEntityList =
                fundTransferDataHelper.getNewFundTransferList();
        if (syncFundTransferEntityList.isEmpty()) {
            return;
        }
        PostSyncDataModel postSyncDataModel = new PostSyncDataModel();
        postSyncDataModel.setFundTransferList(syncFundTransferEntityList);
        try {
            // A missing token or uuid falls back to an empty string, and the request is still
            // sent.
            String accessToken = PreferenceUtils.readFromPreferences(
                    context, "app_access_token", "");
            String uuid = PreferenceUtils.readFromPreferences(context,
                    "uuid", "");
            Response<SyncPostResponse> response = ApiFactory.createService().addRecord(
                    accessToken, true, uuid, postSyncDataModel).execute();
            if (response.isSuccessful()) {
                SyncPostResponse syncPostResponse = response.body();
                if (syncPostResponse != null) {
                    // HTTP success and the body's status field are separate checks. Only a body
                    // status of 200 counts as a completed post.
                    if (syncPostResponse.getStatus() == 200) {
                        updateSyncFundTransferResponseOnDb(syncPostResponse);
                        // Calls itself to send whatever the helper still reports as new, and stops
                        // when that list or the reply's comes back empty. Rows posted here must
                        // drop out of that list after the status update, or the same rows are
                        // posted again and again.
                        List<SyncFundTransferEntity> syncedList = syncPostResponse.getFundTransferList();
                        if (syncedList != null && !syncedList.isEmpty()) {
                            postFundTransferCall();
                        }
                        // This log runs after the recursive call returns. A post that took three
                        // rounds prints success three times, innermost first.
                        Utils.printLogVerbose("Sync_manage_Transfer", "success");
                    } else {
                        // A body status other than 200 is passed to the callback unchanged, while
                        // every other failure here reports 2.
                        syncPostCallback.onServerResponse(syncPostResponse.getStatus(), SyncConstant.SYNC_ENTITY_FUND_TRANSFER);
                    }
                } else {
                    Utils.printLogVerbose("Sync_manage_Transfer", "Fail --");
                    // A successful HTTP response with no body is treated as a failure.
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_FUND_TRANSFER);
                }
            } else {
                // An unsuccessful HTTP response is logged and reported through the callback.
                Utils.printLogVerbose("Sync_manage_Transfer", "apiError--");
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_FUND_TRANSFER);
            }
        } catch (ConnectException | SocketTimeoutException exception) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_FUND_TRANSFER);
            exception.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_FUND_TRANSFER);
        }
    }

    /**
     * Passes the keys to Utils.getMatrixList with a chunk size of 100 and sends one pull request
     * per returned chunk, saving each reply before the next request. Keys a chunk asked for but
     * did not get back are gathered and pulled again by a recursive call while retryTime is below
     * 5.
     */
    public void pullFundTransferData(List<String> uniqueKeyFundTransferEntityList) {
        // Only retry passes log here, because retryTime is above 0 only after a recursive call.
        if (retryTime > 0) {
            Utils.printLogVerbose("SYNC_ISSUE_CHECK", "pullFundTransferData retryTime " + retryTime);
        }
        // Gathers missing keys from every chunk of this call, so one retry pass covers them all.
        List<String> leftOutUniqueKeys = new ArrayList<>();
        // A null key list would throw here; an empty one returns before any request.
        if (uniqueKeyFundTransferEntityList.isEmpty())
            return;
        List<List<String>> listKeyMatrix = Utils.getMatrixList(uniqueKeyFundTransferEntityList, 100);
        int size = listKeyMatrix.size();
        try {
            for (int index = 0; index < size; index++) {
                List<String> uniqueKeyFundTransferEntityListTemp = listKeyMatrix.get(index);
                PullDataByIdRequest pullDataByIdRequest = new PullDataByIdRequest();
                pullDataByIdRequest.setFundTransferIdList(uniqueKeyFundTransferEntityListTemp);
                String accessToken = PreferenceUtils.readFromPreferences(
                        context, "app_access_token", "");
                Response<PullDataByIdResponse> response = ApiFactory.createService().pullDataById(
                        accessToken, pullDataByIdRequest).execute();

                if (response.isSuccessful()) {
                    PullDataByIdResponse pullDataByIdResponse = response.body();
                    // A failed chunk is reported and the loop moves on to the next chunk. Its keys
                    // are not added to leftOutUniqueKeys, so they are not retried.
                    if (pullDataByIdResponse != null && pullDataByIdResponse.getStatus() == 200) {
                        List<SyncFundTransferEntity> fundTransferEntityList =
                                pullDataByIdResponse.getSyncCashBankTransferList();
                        savePulledDataToDb(fundTransferEntityList);
                        // Collect the keys the server did not return so they can be requested again
                        if (fundTransferEntityList == null && uniqueKeyFundTransferEntityListTemp.size() > 0
                                ||
                                fundTransferEntityList != null &&
                                        uniqueKeyFundTransferEntityListTemp.size() !=
                                                fundTransferEntityList.size()) {
                            // A null reply leaves the whole chunk marked as missing. Otherwise
                            // each returned key is removed from the chunk, so a chunk of 100 keys
                            // answered with 97 rows leaves 3 keys to retry.
                            if (fundTransferEntityList != null) {
                                for (SyncFundTransferEntity fundTransferEntity : fundTransferEntityList) {
                                    uniqueKeyFundTransferEntityListTemp.remove(fundTransferEntity.getUniqueKeyBankCashTransferEntity());
                                }
                            }
                            if (!uniqueKeyFundTransferEntityListTemp.isEmpty()) {
                                leftOutUniqueKeys.addAll(uniqueKeyFundTransferEntityListTemp);
                            }
                        }
                    } else {
                        syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_FUND_TRANSFER);
                    }
                } else {
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_FUND_TRANSFER);
                }
            }
            // retryTime is raised before recursing. Starting at 0, the fifth retry runs with
            // retryTime 5; keys still missing after that are dropped without a callback.
            if (!leftOutUniqueKeys.isEmpty() && retryTime < 5) {
                retryTime += 1;
                pullFundTransferData(leftOutUniqueKeys);
            }
        } catch (ConnectException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_FUND_TRANSFER);
            e.printStackTrace();
        } catch (SocketTimeoutException timeoutException) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_FUND_TRANSFER);
        } catch (IOException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_FUND_TRANSFER);
        } catch (Exception e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_FUND_TRANSFER);
        }
    }
}
