/*
 * Moves account records between the local database, reached through AccountClientDataHelper, and
 * the sync server, reached through blocking Retrofit calls built by ApiFactory. The posting paths
 * read pending or rejected accounts from the helper, wrap them in a PostSyncDataModel and write
 * the server's reply back through the helper. The pulling paths fetch accounts by key in chunks or
 * as one collection and pass them to savePulledDataToDb. Failures are not thrown: they reach
 * SyncPostCallback as a code with the account entity tag, or come back as the int result of
 * pullAllAccountApi. The retryTime field is shared by every pull made on one instance.
 */
package com.cydanex.bookkeeping.syncManagement.syncAccount;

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
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncConstant;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.gson.Gson;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AccountController {
    /**
     * Counts retry rounds of pullAccountAndClientApi. Nothing in this class sets it back to zero,
     * so the limit of five in that method covers every pull made through one instance, not each
     * call.
     */
    int retryTime = 0;
    private Context context;
    /**
     * Built once in the constructor from the same context. Every read and write of local account
     * rows goes through it.
     */
    private AccountClientDataHelper accountClientDataHelper;
    /**
     * Receives the failure codes: 2 for transport errors, unsuccessful HTTP replies or empty
     * bodies, and the server's own status otherwise. It also receives the per-entry results of a
     * keyed retry post.
     */
    private SyncPostCallback syncPostCallback;


    public AccountController(Context context, SyncPostCallback syncPostCallback) {
        this.context = context;
        this.syncPostCallback = syncPostCallback;
        accountClientDataHelper = new AccountClientDataHelper(context);
    }

    /**
     * Skips a null list completely, with no counters and no broadcast. An empty list is still
     * saved and broadcast, and a size of zero is passed to the counters.
     */
    private void savePulledDataToDb(List<SyncAccountsEntity> syncAccountsEntities) {
        if (syncAccountsEntities != null) {
            accountClientDataHelper.saveFetchedDataToDb(syncAccountsEntities);

            SyncPreference.updateReceivedCountTotal(context, syncAccountsEntities.size());
            // Pulls report under "get_status_count_account", while posts in
            // updateSyncAccountResponseOnDb report under "post_status_count_account", so the two
            // directions are counted separately.
            SyncPreference.updateCountByTypeTotal(context, "get_status_count_account", syncAccountsEntities.size());
            // broadcast to update sync status count...
            context.sendBroadcast(new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT"));
        }
    }


    /**
     * Logs the whole reply as JSON and then hands the server's returned account list to
     * updateAccountStatus. A reply without a list changes no rows, updates no counters and sends
     * no broadcast.
     */
    private void updateSyncAccountResponseOnDb(SyncPostResponse syncPostResponse) {
        String json1 = new Gson().toJson(syncPostResponse);
        Log.d("myLogRes", json1);

        /** it will update the accounts response in db **/
        List<SyncAccountsEntity> accountsEntityList = syncPostResponse.getAccountList();
        if (accountsEntityList != null) {
            accountClientDataHelper.updateAccountStatus(accountsEntityList);

            SyncPreference.updateSendCountTotal(context, accountsEntityList.size());
            SyncPreference.updateCountByTypeTotal(context, "post_status_count_account",
                    accountsEntityList.size());
            // broadcast to update sync status count...
            context.sendBroadcast(new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT"));
        }
    }

    /**
     * Unlike updateSyncAccountResponseOnDb, it only passes the list to updateSyncRejectedStatus,
     * with no counters or broadcast.
     */
    private void updateSyncRejectedAccountResponseOnDb(SyncPostResponse syncPostResponse) {
        String json1 = new Gson().toJson(syncPostResponse);
        Log.d("myLogRes", json1);

        /** it will update the accounts response in db **/
        ArrayList<SyncAccountsEntity> accountsEntityList = syncPostResponse.getAccountList();
        if (accountsEntityList != null) {
            accountClientDataHelper.updateSyncRejectedStatus(accountsEntityList);
        }
    }


    /**
     * function to get max server modified date
     **/
    public long getMaxAccountServerModifiedDate() {
        // The helper returns the newest server-modified date as a string, and DateUtil turns it
        // into a long for comparison or for sending to the server.
        return DateUtil.convertDateStingToLong(accountClientDataHelper.getMaxServerModifiedDateFromDb());
    }

    /**
     * function to get rejected Account...
     **/
    public List<SyncAccountsEntity> getRejectedAccountDataForReport() {
        // An empty key is the same argument postRetrySyncAccountAndClientCall uses when it gets no
        // usable key, so a report lists exactly what an unkeyed retry would send.
        String uniqueKey = "";
        return accountClientDataHelper.getNewRetrySyncAccountList(uniqueKey);
    }

    /**
     * function to post Account data to server
     **/
    public void postAccountAndClientCall() {
        // Posts in rounds. After each accepted batch the method reads the helper again and calls
        // itself, and it stops when the list comes back empty, the server returns no accounts or
        // a request fails. This only ends
        // if updateSyncAccountResponseOnDb takes the posted accounts out of getNewAccountList.
        List<SyncAccountsEntity> accountsEntityList = accountClientDataHelper.getNewAccountList();
        // The outgoing list is logged in full before the empty check, so an idle round still logs
        // "[]".
        String json1 = new Gson().toJson(accountsEntityList);
        Log.d("myLogReq", json1);
        // Nothing is pending, so no request is made and the callback is not called.
        if (accountsEntityList.isEmpty()) {
            return;
        }

        // pass array list in class...
        PostSyncDataModel postSyncDataModel = new PostSyncDataModel();
        // Only the account list is set. Other fields of the model keep whatever defaults the model
        // has.
        postSyncDataModel.setAccountList(accountsEntityList);

        try {
            // Both values default to an empty string when they are not stored, and the request is
            // sent anyway. A missing token therefore shows up as a server reply, not as a local
            // error.
            String accessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            String uuid = PreferenceUtils.readFromPreferences(context, "uuid", "");
            // execute() blocks the calling thread until the reply or an exception arrives. This is
            // why the method can recurse synchronously after each batch.
            Response<SyncPostResponse> syncPostResponse = ApiFactory.createService().addRecord(accessToken,
                    true, uuid, postSyncDataModel).execute();
            // d(): request succeeded, a(): response body
            if (syncPostResponse.isSuccessful()) {
                SyncPostResponse syncPostResponseModel = syncPostResponse.body();
                if (syncPostResponseModel != null) {
                    // Only status 200 updates the database. Any other status is forwarded
                    // unchanged to the callback so the caller can act on it.
                    if (syncPostResponseModel.getStatus() == 200) {
                        updateSyncAccountResponseOnDb(syncPostResponseModel);
                        if (syncPostResponseModel.getAccountList() != null
                                && !syncPostResponseModel.getAccountList().isEmpty()) {
                            postAccountAndClientCall();
                        }
                    } else {
                        syncPostCallback.onServerResponse(syncPostResponseModel.getStatus(), SyncConstant.SYNC_ENTITY_ACCOUNT);
                    }
                } else {
                    // A successful HTTP reply with no body is treated like a transport failure and
                    // reported as code 2.
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ACCOUNT);
                }
            } else {
                // An HTTP error reply is reported as code 2, the same as a failed connection, so
                // the callback cannot tell the two apart.
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ACCOUNT);
            }
        } catch (ConnectException e) {
            // Java requires the two specific exception types to be caught before Exception. All
            // three branches report the same code 2 and only differ in the order of printing and
            // reporting.
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ACCOUNT);
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ACCOUNT);
            e.printStackTrace();
        } catch (final Exception e) {
            e.printStackTrace();
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ACCOUNT);
        }
    }

    /**
     * function to post retry sync for sync rejection
     **/
    public void postRetrySyncAccountAndClientCall(String uniqueKey) {
        List<SyncAccountsEntity> accountsEntityList = new ArrayList<>();
        // A key that Utils.isObjNotNull accepts narrows the retry list to that key. Otherwise the
        // helper gets an empty string, so a null key behaves like a request for the general retry
        // list.
        if (Utils.isObjNotNull(uniqueKey)) {
            accountsEntityList = accountClientDataHelper.getNewRetrySyncAccountList(uniqueKey);
        } else {
            accountsEntityList = accountClientDataHelper.getNewRetrySyncAccountList("");
        }

        String json1 = new Gson().toJson(accountsEntityList);
        Log.d("myLogReq", json1);
        // Nothing to retry, so no request is made and no callback is called.
        if (accountsEntityList.isEmpty()) {
            return;
        }

        // pass array list in class...
        PostSyncDataModel postSyncDataModel = new PostSyncDataModel();
        postSyncDataModel.setAccountList(accountsEntityList);

        try {
            String accessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            // This retry endpoint gets only the token and the model, with no uuid and no flag,
            // unlike addRecord in postAccountAndClientCall.
            Response<SyncPostResponse> syncPostResponse = ApiFactory.createService().addUnSyncRecord(accessToken,
                    postSyncDataModel).execute();
            if (syncPostResponse.isSuccessful()) {
                SyncPostResponse syncPostResponseModel = syncPostResponse.body();
                if (syncPostResponseModel != null) {
                    if (syncPostResponseModel.getStatus() == 200) {
                        // update resent status..
                        List<SyncAccountsEntity> accountsList = syncPostResponseModel.getAccountList();
                        // Each returned entry is handled on its own. For example, with a key and a
                        // reply of [A with rejectedFor 0, B with rejectedFor 3], A is updated and
                        // removed from the rejected list and the callback gets 0, then 3 for B,
                        // while B's rows stay as they were. If the reply has no account list,
                        // size() throws and the catch below reports code 2. This path runs one
                        // round only and never recurses.
                        for (int i = 0; i < accountsList.size(); i++) {
                            SyncAccountsEntity syncAccountsEntity = accountsList.get(i);
                            if (syncAccountsEntity.getRejectedFor() != 0) {
                                if (Utils.isObjNotNull(uniqueKey)) {
                                    syncPostCallback.onServerResponseWhenRejected(syncAccountsEntity.getRejectedFor());
                                }
                            } else {
                                // This applies only this entry, whose rejectedFor is zero.
                                ArrayList<SyncAccountsEntity> acceptedList = new ArrayList<>();
                                acceptedList.add(syncAccountsEntity);
                                // The status is written before the entry leaves the rejected list,
                                // so an exception between the two calls leaves it still listed as
                                // rejected.
                                accountClientDataHelper.updateRetrySyncAccountStatus(acceptedList);
                                accountClientDataHelper.removeFromRejectedList(acceptedList);
                                if (Utils.isObjNotNull(uniqueKey)) {
                                    // Per-entry results go to the callback only for a keyed retry.
                                    // An unkeyed batch retry reports nothing when it succeeds.
                                    syncPostCallback.onServerResponseWhenRejected(0);
                                }
                            }
                        }
                    } else {
                        // A non-200 status skips every entry, so the whole retry list stays as it
                        // was.
                        syncPostCallback.onServerResponse(syncPostResponseModel.getStatus(), SyncConstant.SYNC_ENTITY_ACCOUNT);
                    }
                } else {
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ACCOUNT);
                }
            } else {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ACCOUNT);
            }
        } catch (ConnectException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ACCOUNT);
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ACCOUNT);
            e.printStackTrace();
        } catch (final Exception e) {
            e.printStackTrace();
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ACCOUNT);
        }
    }

    /**
     * function to pull the account data from server
     **/
    public void pullAccountAndClientApi(List<String> uniqueKeyList) {
        // Log only; the retry limit itself is checked after the chunk loop.
        if (retryTime > 0) {
            Utils.printLogVerbose("SYNC_ISSUE_CHECK", " pullAccountAndClientApi retryTime " + retryTime);
        }

        // Gathers, across all chunks of this call, the requested keys the server did not return.
        // The HashSet drops a key that is missing twice.
        Set<String> accountSyncSet = new HashSet<>();
        // The list must not be null: this check runs before the try, so a null list throws to the
        // caller instead of reaching the callback.
        if (uniqueKeyList.isEmpty()) {
            return;
        }

        // here we will break the request list into matrix list of size 100
        List<List<String>> uniqueKeyMatrix = Utils.getMatrixList(uniqueKeyList, 100);
        // One request is sent for each chunk, and the chunks are sent one after another on this
        // thread.
        int len = uniqueKeyMatrix.size();
        try {
            for (int i = 0; i < len; i++) {
                List<String> uniqueKeyListTemp = uniqueKeyMatrix.get(i);

                PullDataByIdRequest pullDataByIdRequest = new PullDataByIdRequest();
                pullDataByIdRequest.setAccountIdList(uniqueKeyListTemp);
                // The token is read again for each chunk, so a token stored while the loop runs is
                // used from the next chunk on.
                String accessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
                Response<PullDataByIdResponse> response = ApiFactory.createService().pullDataById(accessToken,
                        pullDataByIdRequest).execute();
                if (response.isSuccessful()) {
                    PullDataByIdResponse responseModel = response.body();
                    if (responseModel != null && responseModel.getStatus() == 200) {
                        /** it will insert the pulled data in db **/
                        List<SyncAccountsEntity> syncAccountsEntities = responseModel.getSyncAccountsEntities();
                        // The pulled rows are saved before the count check, so whatever the server
                        // did return is kept even when keys are missing.
                        savePulledDataToDb(syncAccountsEntities);
                        // Only a count difference triggers the key check. For example, if 100 keys
                        // are sent and 97 accounts come back, those 97 keys are removed and the
                        // other 3 go to the retry set. A reply with as many entries as keys sent
                        // adds nothing, and a null reply for a non-empty chunk marks every key in
                        // it as missing.
                        if ((syncAccountsEntities == null && uniqueKeyListTemp.size() > 0) ||
                                (syncAccountsEntities != null &&
                                uniqueKeyListTemp.size() != syncAccountsEntities.size())) {
                            if (syncAccountsEntities != null) {
                                for (SyncAccountsEntity entity : syncAccountsEntities) {
                                    // remove(Object) drops the first entry that equals the
                                    // returned key. A returned key that was not requested leaves
                                    // the chunk unchanged.
                                    uniqueKeyListTemp.remove(entity.getUniqueKeyOfAccount());
                                }
                            }
                            if (!uniqueKeyListTemp.isEmpty()) {
                                accountSyncSet.addAll(uniqueKeyListTemp);
                            }
                        }
                    } else {
                        // A failed chunk is reported and the loop moves on to the next chunk. Its
                        // keys are not added to the retry set, so they are not pulled again.
                        syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ACCOUNT);
                    }
                } else {
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ACCOUNT);
                }
            }

            // Missing keys are pulled again by recursion while retryTime is below 5. On a fresh
            // instance that gives at most five more rounds (retryTime 1 to 5). Once the field
            // reaches 5, later calls on the same instance do not retry at all.
            if (!accountSyncSet.isEmpty() && retryTime < 5) {
                retryTime++;
                List<String> uniqueKeyListTemp = new ArrayList<>(accountSyncSet);
                pullAccountAndClientApi(uniqueKeyListTemp);
            }
        } catch (ConnectException e) {
            // An exception in any chunk stops the remaining chunks and the retry. Only
            // ConnectException prints a stack trace.
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ACCOUNT);
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ACCOUNT);
        } catch (Exception e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_ACCOUNT);
        }
    }

    /**
     * Makes a single request for the whole account collection and reports through its return value
     * instead of the callback. It returns 1 on status 200 after saving, 1 for status 406 or 414
     * without saving, and 2 for every other status, a missing body, an HTTP error or any
     * exception.
     */
    public int pullAllAccountApi() {
        try {
            // A fixed token is sent, and the reply is not checked for a further page, so one call
            // fetches whatever that one reply holds.
            String nextPageToken = "AccountCollection";
            String accessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            Response<PullDataByIdResponse> response = ApiFactory.createService().pullSyncData(accessToken,
                    nextPageToken).execute();
            if (response.isSuccessful()) {
                PullDataByIdResponse responseModel = response.body();
                if (responseModel != null && responseModel.getStatus() == 200) {
                    /** it will insert the pulled data in db **/
                    List<SyncAccountsEntity> syncAccountsEntities = responseModel.getSyncAccountsEntities();
                    savePulledDataToDb(syncAccountsEntities);
                    return 1;
                } else if (responseModel != null) {
                    // These two statuses count as finished even though nothing is saved.
                    if (responseModel.getStatus() == 406 || responseModel.getStatus() == 414) {
                        return 1;
                    }
                    return 2;
                } else {
                    return 2;
                }
            } else {
                return 2;
            }
        } catch (ConnectException e) {
            e.printStackTrace();
            return 2;
        } catch (Exception e) {
            return 2;
        }
    }
}
