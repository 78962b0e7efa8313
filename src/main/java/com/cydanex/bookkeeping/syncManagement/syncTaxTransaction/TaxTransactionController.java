/*
 * Moves tax transaction records between the local database and the sync server over Retrofit calls
 * whose execute() blocks the calling thread. postTaxTransactionCall sends the records the helper
 * reports as new, writes the reply's statuses back and repeats while replies hold records.
 * pullTaxTransactionCall fetches the given keys in groups, saves each reply and asks again for
 * keys the server left out. Each saved batch raises counters in SyncPreference and sends a count
 * broadcast. Failures reach SyncPostCallback as code 2, or as the server's own status when a post
 * body is present but not 200.
 */
package com.cydanex.bookkeeping.syncManagement.syncTaxTransaction;

import app.network.ApiFactory;

import retrofit2.Response;

import android.content.Context;
import android.content.Intent;

import com.cydanex.bookkeeping.syncManagement.commonModels.PostSyncDataModel;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdRequest;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdResponse;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.SyncPostResponse;
import com.cydanex.bookkeeping.syncManagement.syncCallbacks.SyncPostCallback;
import com.cydanex.bookkeeping.syncManagement.syncHelper.TaxTransactionHelper;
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

public class TaxTransactionController {

    private Context context;
    private SyncPostCallback syncPostCallback;
    private TaxTransactionHelper taxTransactionHelper;
    /**
     * Counts pull retries. It only goes up and is never reset in this class, so the cap of 5 in
     * pullTaxTransactionCall covers every pull made through one controller instance.
     */
    int retryTime = 0;

    public TaxTransactionController(Context context, SyncPostCallback syncPostCallback) {
        this.context = context;
        this.syncPostCallback = syncPostCallback;
        taxTransactionHelper = new TaxTransactionHelper(context);
    }

    /**
     * Stores one pulled batch through the helper, then adds the batch size to both the overall
     * received total and the tax transaction counter before broadcasting. Example: 97 records add
     * 97 to each counter. A null list skips every step, so no counter moves and no broadcast goes
     * out.
     */
    private void savePulledDataToDb(List<SyncTaxTransactionEntity> syncPulledTaxTransactionList) {
        if (syncPulledTaxTransactionList != null) {
            taxTransactionHelper.saveFetchedDataToDb(syncPulledTaxTransactionList);

            SyncPreference.updateReceivedCountTotal(context, syncPulledTaxTransactionList.size());
            SyncPreference.updateCountByTypeTotal(context, "get_status_count_tax_transaction", syncPulledTaxTransactionList.size());

            // Sending Broadcast
            context.sendBroadcast(new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT"));
        }
    }

    /**
     * Applies the post reply to local rows and raises the sent counters by the number of records
     * in the reply, not the number posted. A null list in the reply leaves the database and the
     * counters untouched.
     */
    private void updateSyncTaxTransactionResponseOnDb(SyncPostResponse syncPostResponse) {
        List<SyncTaxTransactionEntity> syncTaxTransactionList = syncPostResponse.getSyncTaxTransactionList();

        if (syncTaxTransactionList != null) {
            taxTransactionHelper.updateTaxTransactionStatus(syncTaxTransactionList);

            SyncPreference.updateSendCountTotal(context, syncTaxTransactionList.size());
            SyncPreference.updateCountByTypeTotal(context, "post_status_count_tax_transaction", syncTaxTransactionList.size());

            // Sending Broadcast
            context.sendBroadcast(new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT"));
        }
    }


    /**
     * Takes the latest server-modified date the helper finds in the database, which comes as a
     * string, and converts it to a long with DateUtil. The string format and the unit of the
     * result are set by those two classes.
     */
    public long getMaxTaxTransactionServerModifiedDate() {
        long maxServerUpdatedTime = DateUtil.convertDateStingToLong(taxTransactionHelper.getMaxServerModifiedDateFromDb());
        return maxServerUpdatedTime;
    }

    /**
     * Sends all new tax transactions in one request. After a 200 status it calls itself again, and
     * this ends when the helper returns an empty list or the reply holds no transactions.
     */
    public void postTaxTransactionCall() {
        // The helper decides which rows count as new. An empty result ends the post chain here
        // without calling the callback.
        List<SyncTaxTransactionEntity> newTaxTransactionList = taxTransactionHelper.getNewTaxTransactionSyncModel();

        if (newTaxTransactionList.isEmpty()) {
            return;
        }

        PostSyncDataModel postData = new PostSyncDataModel();
        postData.setTaxTransactionList(newTaxTransactionList);

        try {
            // Both values fall back to an empty string when unset, and the request is still sent
            // with them.
            String accessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            String uuid = PreferenceUtils.readFromPreferences(context, "uuid", "");
            // execute() runs the request synchronously and throws on network failure. The catch
            // blocks below turn those exceptions into code 2.
            Response<SyncPostResponse> postResponse = ApiFactory.createService().addRecord(accessToken, true, uuid, postData).execute();
            if (postResponse.isSuccessful()) {
                SyncPostResponse syncPostResponse = postResponse.body();
                if (syncPostResponse != null) {
                    // A successful HTTP reply is not enough: the body's own status must also be
                    // 200. Any other status is passed straight to the callback in place of 2.
                    if (syncPostResponse.getStatus() == 200) {
                        // Statuses are written before the recursive call below, which asks the
                        // helper for new records again.
                        updateSyncTaxTransactionResponseOnDb(syncPostResponse);
                        List<SyncTaxTransactionEntity> syncedList = syncPostResponse.getSyncTaxTransactionList();
                        if (syncedList != null && !syncedList.isEmpty()) {
                            postTaxTransactionCall();
                        }
                        Utils.printLogVerboseLargeString("Sync_manage_CapitalTrans", "success");
                    } else {
                        syncPostCallback.onServerResponse(syncPostResponse.getStatus(), SyncConstant.SYNC_ENTITY_TAX_TRANSACTION);
                    }
                } else {
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_TAX_TRANSACTION);
                }
            } else {
                // A non-2xx HTTP response is logged and reported to the callback.
                Utils.printLogVerbose("Sync_manage_CapitalTransList----", "api_Unsuccessful--");
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_TAX_TRANSACTION);
            }
        } catch (ConnectException connectException) {
            // ConnectException and SocketTimeoutException are subclasses of IOException, so they
            // must be caught before it. Every branch reports code 2; the branches differ only in
            // the exception they catch.
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_TAX_TRANSACTION);
            connectException.printStackTrace();
        } catch (SocketTimeoutException timeoutException) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_TAX_TRANSACTION);
            timeoutException.printStackTrace();
        } catch (IOException ioException) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_TAX_TRANSACTION);
            ioException.printStackTrace();
        } catch (Exception exception) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_TAX_TRANSACTION);
            exception.printStackTrace();
        }
    }


    /**
     * Sends one request for each group that Utils.getMatrixList returns with a group size of 100,
     * and saves each successful reply before moving on to the next group. Keys missing from
     * replies are gathered and pulled again by a recursive call, as long as retryTime is below 5.
     */
    public void pullTaxTransactionCall(List<String> pullTaxTransactionUniqueKeyList) {

        if (retryTime > 0) {
            Utils.printLogVerbose("SYNC_ISSUE_CHECK", "pullTaxTransactionCall retryTime " + retryTime);
        }

        List<String> failedDataPullIds = new ArrayList<>();

        // An empty key list does nothing, not even a callback.
        if (!pullTaxTransactionUniqueKeyList.isEmpty()) {

            List<List<String>> splitIds = Utils.getMatrixList(pullTaxTransactionUniqueKeyList, 100);

            try {
                // Groups are sent one after another. An exception in any group jumps to the catch
                // blocks, so later groups are never sent and the keys collected so far are not
                // retried.
                for (List<String> eachSet : splitIds) {

                    PullDataByIdRequest pullDataByIdRequest = new PullDataByIdRequest();
                    pullDataByIdRequest.setTaxTransactionIdList(eachSet);
                    String accessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
                    Response<PullDataByIdResponse> pullResponse = ApiFactory.createService().pullDataById(accessToken, pullDataByIdRequest).execute();

                    if (pullResponse.isSuccessful()) {
                        PullDataByIdResponse pullDataByIdResponse = pullResponse.body();

                        // A null body or a non-200 status reports code 2 and moves on to the next
                        // group. That group's keys are not added to the retry list.
                        if (pullDataByIdResponse != null && pullDataByIdResponse.getStatus() == 200) {
                            List<SyncTaxTransactionEntity> syncPulledTaxTransactionList = pullDataByIdResponse.getSyncTaxTransactionList();
                            savePulledDataToDb(syncPulledTaxTransactionList);

                            // Keep the ids the server did not return so they can be requested again
                            if ((syncPulledTaxTransactionList == null && eachSet.size() > 0) || (syncPulledTaxTransactionList != null && eachSet.size() != syncPulledTaxTransactionList.size())) {

                                // The test above compares counts only, so a reply with as many
                                // records as requested keys counts as complete even if the keys
                                // differ. Example: 100 keys sent and 97 returned; the 97 returned
                                // keys are removed from eachSet and the 3 left join
                                // failedDataPullIds. A null list skips the removal, so the whole
                                // group is retried.
                                if (syncPulledTaxTransactionList != null) {
                                    for (SyncTaxTransactionEntity syncEntity : syncPulledTaxTransactionList) {
                                        eachSet.remove(syncEntity.getUniqueKeyTaxTransaction());
                                    }
                                }

                                if (!eachSet.isEmpty()) {
                                    failedDataPullIds.addAll(eachSet);
                                }
                            }

                        } else {
                            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_TAX_TRANSACTION);
                        }
                    } else {
                        syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_TAX_TRANSACTION);
                    }
                }

                // Example: across five retries retryTime rises from 0 to 5. After that, any keys
                // still missing are dropped without a callback.
                if (!failedDataPullIds.isEmpty() && retryTime < 5) {
                    retryTime++;
                    pullTaxTransactionCall(failedDataPullIds);
                }

            } catch (ConnectException connectException) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_TAX_TRANSACTION);
                connectException.printStackTrace();
            } catch (SocketTimeoutException timeoutException) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_TAX_TRANSACTION);
            } catch (Exception exception) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_TAX_TRANSACTION);
            }
        }
    }

}
