/*
 * Moves capital transaction rows between the local database, reached through
 * CapitalTransactionHelper, and the sync server. It uses blocking Retrofit execute calls, so each
 * public call ties up its thread until the network returns. postCapitalTransactionCall pushes new
 * rows batch by batch, postRetrySyncCapitalTransactionCall re-sends rejected rows, and
 * pullCapitalTransactionData fetches rows by unique key and retries missing keys. Failures go to
 * the SyncPostCallback through onServerResponse, carrying the server status when one was read and
 * 2 otherwise. Successful pushes and pulls add to the SyncPreference counters and broadcast
 * ACTION_SYNC_SERVICE_COUNT so listeners can refresh totals.
 */
package com.cydanex.bookkeeping.syncManagement.SyncCapitalTrasaction;

import app.network.ApiFactory;

import retrofit2.Response;

import android.content.Context;
import android.content.Intent;

import com.cydanex.bookkeeping.syncManagement.commonModels.PostSyncDataModel;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdRequest;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdResponse;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.SyncPostResponse;
import com.cydanex.bookkeeping.syncManagement.syncCallbacks.SyncPostCallback;
import com.cydanex.bookkeeping.syncManagement.syncHelper.CapitalTransactionHelper;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncConstant;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public class CapitalTransactionController {

    /**
     * Counts retry passes of pullCapitalTransactionData; it is only ever incremented, so the limit
     * of 5 applies across all pulls made with this instance.
     */
    int retryTime = 0;
    private Context context;
    private SyncPostCallback syncPostCallback;
    private CapitalTransactionHelper capitalTransactionHelper;

    public CapitalTransactionController(Context context, SyncPostCallback syncPostCallback) {
        this.context = context;
        this.syncPostCallback = syncPostCallback;
        // The helper is built once per controller and used for every database read and write here.
        capitalTransactionHelper = new CapitalTransactionHelper(context);
    }


    /**
     * A null list is ignored; an empty list still adds 0 to the counters and sends the broadcast.
     */
    private void savePulledDataToDb(List<SyncCapitalTransactionEntity> syncCapitalTransactionEntityList) {
        if (syncCapitalTransactionEntityList != null) {

            capitalTransactionHelper.saveFetchedDataToDb(syncCapitalTransactionEntityList);
            //update pull status
            SyncPreference.updateReceivedCountTotal(context,syncCapitalTransactionEntityList.size());
            //count update for one entity type
            SyncPreference.updateCountByTypeTotal(context, "get_status_count_capital_transaction", syncCapitalTransactionEntityList.size());
            context.sendBroadcast(new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT"));

        }
    }


    /**
     * Called only after a 200 push reply; the rows the server echoes back, not the rows sent, are
     * what get marked and counted.
     */
    private void updateSyncCapitalTransactionResponseOnDb(SyncPostResponse syncPostResponse) {

        List<SyncCapitalTransactionEntity> syncCapitalTransactionEntityArrayList = syncPostResponse.getSyncCapitalTransactionList();
        if (syncCapitalTransactionEntityArrayList != null) {
            //update sync status of capital transactions in Db
            capitalTransactionHelper.updateCapitalTransactionStatus(syncCapitalTransactionEntityArrayList);
            //update push status
            SyncPreference.updateSendCountTotal(context,syncCapitalTransactionEntityArrayList.size());
            //count update for one entity type
            SyncPreference.updateCountByTypeTotal(context,"post_status_count_capital_transaction",syncCapitalTransactionEntityArrayList.size());
            context.sendBroadcast(new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT"));

        }
    }

    /**
     * Only the database is touched here: unlike the accepted path, no counters move and no
     * broadcast is sent.
     */
    private void updateSyncRejectedCapitalTransactionResponseOnDb(SyncPostResponse syncPostResponse) {
        ArrayList<SyncCapitalTransactionEntity> syncCapitalTransactionEntityArrayList = syncPostResponse.getSyncCapitalTransactionList();
        if (syncCapitalTransactionEntityArrayList != null) {
            //update rejected status of capital transactions in Db
            capitalTransactionHelper.updateCapitalTransactionSyncRejectedStatus(syncCapitalTransactionEntityArrayList);
        }
    }

    public long getMaxCapitalTransactionServerModifiedDate() {
        // The newest server-modified date string held locally is converted to a long by DateUtil.
        return DateUtil.convertDateStingToLong(capitalTransactionHelper.getMaxServerModifiedDateFromDb());
    }

    public List<SyncCapitalTransactionEntity> getRejectedPaymentDataForReport() {
        // Passes an empty key, the same argument postRetrySyncCapitalTransactionCall uses when
        // called without a key, so both read the same rows.
        return capitalTransactionHelper.getNewRetrySyncCapitalTransactionSyncModel("");
    }

    /**
     * Posts the current batch of new rows. After a 200 response it marks them and calls itself for
     * the next batch, stopping when the query returns an empty list or the reply holds no rows.
     * Recursion depth equals the number of batches.
     */
    public void postCapitalTransactionCall() {
        List<SyncCapitalTransactionEntity> syncCapitalTransactionEntityArrayList = capitalTransactionHelper.getNewCapitalTransactionSyncModel();
        if (syncCapitalTransactionEntityArrayList.isEmpty()) return;
        PostSyncDataModel postSyncDataModel = new PostSyncDataModel();
        postSyncDataModel.setCapitalTransactionList(syncCapitalTransactionEntityArrayList);
        try {
            String token = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            String uuid = PreferenceUtils.readFromPreferences(context, "uuid", "");
            // Token and uuid are read again for each batch, so a token updated between batches is
            // picked up.
            Response<SyncPostResponse> call = ApiFactory.createService().addRecord(token, true, uuid, postSyncDataModel).execute();
            if (call.isSuccessful()) {
                SyncPostResponse syncPostResponse = call.body();
                if (syncPostResponse != null) {
                    if (syncPostResponse.getStatus() == 200) {
                        // Marking runs before the recursive call so the next
                        // getNewCapitalTransactionSyncModel query sees the updated rows.
                        updateSyncCapitalTransactionResponseOnDb(syncPostResponse);
                        List<SyncCapitalTransactionEntity> syncedList = syncPostResponse.getSyncCapitalTransactionList();
                        if (syncedList != null && !syncedList.isEmpty()) {
                            postCapitalTransactionCall();
                        }
                    } else {
                        // A reply that parsed but carried another status is passed on with that
                        // status as the code, and the batch loop ends here.
                        syncPostCallback.onServerResponse(syncPostResponse.getStatus(), SyncConstant.SYNC_ENTITY_CAPITAL_TRANSACTION);
                    }
                } else{
                    Utils.printLogVerbose("Sync_manage_CapitalTransList","CapitalTrans-fail");
                    // A successful HTTP reply with no body is treated like a transport failure and
                    // reported as 2.
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_CAPITAL_TRANSACTION);
                }
            }
            else {
                // A log line is written and the callback is told with code 2.
                Utils.printLogVerbose("Sync_manage_CapitalTransList----","api_Unsuccessful--");
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_CAPITAL_TRANSACTION);
            }
        } catch (ConnectException ce) {
            // The specific catches must precede Exception, as Java requires for its subclasses;
            // every branch reports 2, so all three lead to the same callback.
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_CAPITAL_TRANSACTION);
            ce.printStackTrace();
        } catch (SocketTimeoutException ste) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_CAPITAL_TRANSACTION);
            ste.printStackTrace();
        } catch (Exception e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_CAPITAL_TRANSACTION);
            e.printStackTrace();
        }
    }

    /**
     * Re-sends rejected rows: with a key accepted by Utils.isObjNotNull only that key's rows are
     * read, otherwise the helper gets an empty key. Per-row outcomes reach
     * onServerResponseWhenRejected only in the keyed case, so a keyless retry updates the database
     * without telling the callback. For a keyed retry whose reply row has rejectedFor 3, the
     * callback receives 3. If the row has 0, it is marked, dropped from the rejected list, and the
     * callback receives 0.
     */
    public void postRetrySyncCapitalTransactionCall(String capitaluniquekey) {
        List<SyncCapitalTransactionEntity> syncCapitalTransactionEntityArrayList = new ArrayList<>();
        if (Utils.isObjNotNull(capitaluniquekey)) {
            syncCapitalTransactionEntityArrayList = capitalTransactionHelper.getNewRetrySyncCapitalTransactionSyncModel(capitaluniquekey);
        } else {
            syncCapitalTransactionEntityArrayList = capitalTransactionHelper.getNewRetrySyncCapitalTransactionSyncModel("");
        }
        if (syncCapitalTransactionEntityArrayList.isEmpty()) return;
        PostSyncDataModel postSyncDataModel = new PostSyncDataModel();
        postSyncDataModel.setCapitalTransactionList(syncCapitalTransactionEntityArrayList);
        try {
            String token = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            // Uses addUnSyncRecord with only the token, unlike the first push, which also sends a
            // flag and the uuid.
            Response<SyncPostResponse> call = ApiFactory.createService().addUnSyncRecord(token, postSyncDataModel).execute();
            if (call.isSuccessful()) {
                SyncPostResponse syncPostResponse = call.body();
                if (syncPostResponse != null) {
                    if (syncPostResponse.getStatus() == 200) {
                        List<SyncCapitalTransactionEntity> syncCapitalTransactionEntities = syncPostResponse.getSyncCapitalTransactionList();
                        // A null row list in a 200 reply throws here and lands in the generic
                        // catch, which reports 2.
                        for (int i = 0; i < syncCapitalTransactionEntities.size(); i++) {
                            // A nonzero rejectedFor means rejected again and is forwarded as the
                            // reason. Zero means accepted: that row is updated and 0 is
                            // reported.
                            if (syncCapitalTransactionEntities.get(i).getRejectedFor() != 0) {
                                if (Utils.isObjNotNull(capitaluniquekey)) {
                                    syncPostCallback.onServerResponseWhenRejected(syncCapitalTransactionEntities.get(i).getRejectedFor());
                                }
                            } else {
                                // Each accepted row is wrapped in its own one-element list because
                                // the helper methods take lists; rows are committed one at a time,
                                // so earlier rows stay updated if a later one throws.
                                ArrayList<SyncCapitalTransactionEntity> acceptedRow = new ArrayList<>();
                                acceptedRow.add(syncCapitalTransactionEntities.get(i));
                                capitalTransactionHelper.updateRetrySyncCapitalTransactionStatus(acceptedRow);
                                capitalTransactionHelper.removeFromRejectedList(acceptedRow);
                                if (Utils.isObjNotNull(capitaluniquekey)) {
                                    syncPostCallback.onServerResponseWhenRejected(0);
                                }
                            }
                        }
                    } else {
                        syncPostCallback.onServerResponse(syncPostResponse.getStatus(), SyncConstant.SYNC_ENTITY_CAPITAL_TRANSACTION);
                    }
                } else {
                    Utils.printLogVerbose("Sync_manage_CapitalTransList","CapitalTrans-fail");
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_CAPITAL_TRANSACTION);
                }
            }
            else {
                Utils.printLogVerbose("Sync_manage_CapitalTransList----","api_Unsuccessful--");
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_CAPITAL_TRANSACTION);
            }
        } catch (ConnectException ce) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_CAPITAL_TRANSACTION);
            ce.printStackTrace();
        } catch (SocketTimeoutException ste) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_CAPITAL_TRANSACTION);
            ste.printStackTrace();
        } catch (Exception e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_CAPITAL_TRANSACTION);
            e.printStackTrace();
        }
    }


    /**
     * Pulls rows by unique key. Keys are split with Utils.getMatrixList at size 100, and each
     * group is fetched and saved in turn. Keys the server did not return are gathered and pulled
     * again, up to five retry passes per instance. Example: a group of 100 keys answered with 97
     * rows loses those 97 keys, and the 3 left are retried.
     */
    public void pullCapitalTransactionData(List<String> capitaltransaction){
        if(retryTime>0) {
            Utils.printLogVerbose("SYNC_ISSUE_CHECK", "pullCapitalTransactionData retryTime " + retryTime );
        }
        List<String> missed_unique_key_list = new ArrayList<>();
        // An empty key list does nothing and sends no callback.
        if(!capitaltransaction.isEmpty()){
            List<List<String>> total_list = Utils.getMatrixList(capitaltransaction,100);
            int total_list_size = total_list.size();
            try{
                for(int i=0; i<total_list_size; i++){
                    List<String> capitaltransactionUniquKeysByList = total_list.get(i);
                    PullDataByIdRequest pullDataByIdRequest = new PullDataByIdRequest();
                    pullDataByIdRequest.setCapitalTransactionIdList(capitaltransactionUniquKeysByList);
                    // The token is read per group, so a change between groups is picked up.
                    final String token = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
                    Response<PullDataByIdResponse> call = ApiFactory.createService().pullDataById(token, pullDataByIdRequest).execute();
                    if(call.isSuccessful()) {
                        PullDataByIdResponse pullDataByIdResponse = call.body();
                        if (pullDataByIdResponse != null && pullDataByIdResponse.getStatus() == 200) {
                            List<SyncCapitalTransactionEntity> syncCapitalTransactionEntities = pullDataByIdResponse.getSyncCapitalTransactionList();
                            // Rows are saved before the missing keys are worked out, so a partial
                            // reply is kept.
                            savePulledDataToDb(syncCapitalTransactionEntities);
                            // A null row list marks every key of the group as missed; equal counts
                            // are taken as complete without comparing keys.
                            if ((syncCapitalTransactionEntities == null && capitaltransactionUniquKeysByList.size() > 0) || (syncCapitalTransactionEntities != null && capitaltransactionUniquKeysByList.size() != syncCapitalTransactionEntities.size())) {
                                if (syncCapitalTransactionEntities != null) {
                                    for (SyncCapitalTransactionEntity capitalTransactionEntity : syncCapitalTransactionEntities) {
                                        // Removing from the group list leaves only the keys the
                                        // reply lacked.
                                        capitaltransactionUniquKeysByList.remove(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                                    }
                                }
                                if(!capitaltransactionUniquKeysByList.isEmpty()){
                                    missed_unique_key_list.addAll(capitaltransactionUniquKeysByList);
                                }
                            }
                        } else {
                            // A failed or non-200 group reports 2, but the loop goes on to the
                            // next group, and its keys are not added to the missed list.
                            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_CAPITAL_TRANSACTION);
                        } }
                    else {
                        syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_CAPITAL_TRANSACTION);
                    }
                }


                // Once retryTime reaches 5, remaining missed keys are not fetched and no callback
                // reports them.
                if(!missed_unique_key_list.isEmpty()){
                if(retryTime<5){
                    retryTime++;
                    pullCapitalTransactionData(missed_unique_key_list);
                }
            } }catch (ConnectException ce) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_CAPITAL_TRANSACTION);
                ce.printStackTrace();
            } catch (SocketTimeoutException ste) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_CAPITAL_TRANSACTION);
            }
            catch (Exception e) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_CAPITAL_TRANSACTION);
                e.printStackTrace();
            }
        }
    }
}
