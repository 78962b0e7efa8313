/*
 * Moves journal records between the local database and the server in both directions.
 * postJournalCall reads pending journals from JournalDataHelper and posts them with the stored
 * access token and uuid. It writes the server's echoed list back through the helper and repeats
 * while that list is non-empty. pullJournalData fetches journals by unique key in chunks, saves
 * what comes back, and re-requests keys the server left out for up to five rounds. Each save bumps
 * totals in SyncPreference and sends a count broadcast, and failures reach the SyncPostCallback as
 * the body's status or as code 2. Retrofit's execute() blocks the calling thread for every
 * request.
 */
package com.cydanex.bookkeeping.syncManagement.SyncJournal;

import app.network.ApiFactory;

import retrofit2.Response;

import android.content.Context;
import android.content.Intent;

import com.cydanex.bookkeeping.syncManagement.commonModels.PostSyncDataModel;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdRequest;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdResponse;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.SyncPostResponse;
import com.cydanex.bookkeeping.syncManagement.syncCallbacks.SyncPostCallback;
import com.cydanex.bookkeeping.syncManagement.syncHelper.JournalDataHelper;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncConstant;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public class JournalController {

    /**
     * Built in the constructor from the same context; every database read and write in this class
     * goes through it.
     */
    private JournalDataHelper journalDataHelper;
    /**
     * Only told about failures, as non-200 body statuses or code 2; success is never reported to
     * it.
     */
    private SyncPostCallback syncPostCallback;
    private Context context;

    public JournalController(Context context, SyncPostCallback syncPostCallback) {
        this.context = context;
        this.syncPostCallback = syncPostCallback;
        journalDataHelper = new JournalDataHelper(context);
    }

    /**
     * A null list is skipped entirely, with no counter change or broadcast; an empty list is still
     * saved, adds 0 to both totals and still broadcasts.
     */
    private void savePulledDataToDb(List<SyncJournalEntity> list) {
        if (list != null) {
            journalDataHelper.saveFetchedDataToDb(list);
            SyncPreference.updateReceivedCountTotal(context, list.size());
            SyncPreference.updateCountByTypeTotal(context, "get_status_count_journal", list.size());
            // Sent only after the save and both counter updates in this method.
            context.sendBroadcast(new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT"));
        }
    }

    /**
     * Counts the journals the server echoed back, not the ones posted, so if 10 are posted and 8
     * come back the sent total grows by 8.
     */
    private void updateSyncJournalResponseOnDb(SyncPostResponse syncPostResponse) {
        List<SyncJournalEntity> syncJournalEntities = syncPostResponse.getJournalList();
        if (syncJournalEntities != null) {
            journalDataHelper.updateJournalStatus(syncJournalEntities);
            SyncPreference.updateSendCountTotal(context, syncJournalEntities.size());
            SyncPreference.updateCountByTypeTotal(context, "post_status_count_journal", syncJournalEntities.size());
            context.sendBroadcast(new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT"));
        }
    }

    /**
     * What an empty table yields depends on how the helper and DateUtil.convertDateStingToLong
     * treat a missing date.
     */
    public long getMaxJournalServerModifiedDate() {
        String maxJournalServerModifiedDate = journalDataHelper.getMaxServerModifiedDateFromDb();
        return DateUtil.convertDateStingToLong(maxJournalServerModifiedDate);
    }

    /**
     * Posts every journal the helper returns from getNewJournalList. After each 200 reply it calls
     * itself again, so this continues until that list or the reply's comes back empty, or a post
     * fails.
     */
    public void postJournalCall() {

        // Nothing pending means no request and no callback at all.
        List<SyncJournalEntity> journalEntityList = journalDataHelper.getNewJournalList();
        if (journalEntityList.isEmpty()) {
            return;
        }
        PostSyncDataModel postSyncDataModel = new PostSyncDataModel();
        postSyncDataModel.setJournalList(journalEntityList);

        // Try-catch to handle various exceptions
        try {
            // Missing preferences fall back to an empty string, and the request is still sent with
            // it.
            final String accessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            final String pinCode = PreferenceUtils.readFromPreferences(context, "uuid", "");
            Response<SyncPostResponse> response = ApiFactory.createService().addRecord(accessToken, true, pinCode, postSyncDataModel).execute();
            if (response.isSuccessful()) {
                SyncPostResponse syncPostResponse = response.body();
                if (syncPostResponse != null) {
                    // This is the status inside the reply body, checked separately from the HTTP
                    // success above; any other value, such as 401, is passed to the callback
                    // unchanged.
                    if (syncPostResponse.getStatus() == 200) {
                        updateSyncJournalResponseOnDb(syncPostResponse);
                        List<SyncJournalEntity> syncedList = syncPostResponse.getJournalList();
                        // The recursive call rereads getNewJournalList, so the loop stops only if
                        // the status update just made removes the posted journals from what the
                        // helper returns next; each batch adds a stack frame.
                        if (syncedList != null && !syncedList.isEmpty()) {
                            postJournalCall();
                        }
                        // Printed after the recursive call returns, so with three batches the
                        // innermost batch logs first.
                        Utils.printLogVerbose("Sync_manage_Journal", "success");
                    } else {
                        syncPostCallback.onServerResponse(syncPostResponse.getStatus(), SyncConstant.SYNC_ENTITY_JOURNAL);
                    }
                } else {
                    Utils.printLogVerbose("Sync_manage_Journal", "Fail --");
                    // Code 2 is used alike for a missing body, an HTTP error and each exception
                    // below, so the callback cannot tell them apart.
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_JOURNAL);
                }
            } else {
                // Logged on this path, and the callback is told.
                Utils.printLogVerbose("Sync_manage_Journal", "apiError--");
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_JOURNAL);
            }
        } catch (ConnectException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_JOURNAL);
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_JOURNAL);
            e.printStackTrace();
        } catch (Exception e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_JOURNAL);
            e.printStackTrace();

        }
    }

    /**
     * Kept on the instance and raised before each retry round; the check at the end of
     * pullJournalData caps it at 5.
     */
    int retryTime = 0;

    /**
     * Requests journals by unique key and saves them. Example: a chunk of 100 keys gets 97
     * journals back; those 97 keys are removed from the chunk and the other 3 go to retryList, and
     * once every chunk is done the method calls itself with just those keys while retryTime is
     * below 5.
     */
    public void pullJournalData(List<String> uniqueKeyJournalsList) {
        if (retryTime > 0) {
            Utils.printLogVerbose("SYNC_ISSUE_CHECK", "pullJournalData retryTime " + retryTime);
        }
        List<String> retryList = new ArrayList<>();
        // An empty key list sends nothing and reports nothing.
        if (!uniqueKeyJournalsList.isEmpty()) {
            // Splits the keys with Utils.getMatrixList using 100 as the size; each resulting list
            // becomes one request.
            List<List<String>> matrixList = Utils.getMatrixList(uniqueKeyJournalsList, 100);
            int size = matrixList.size();
            try {
                for (int i = 0; i < size; i++) {
                    List<String> list = matrixList.get(i);
                    PullDataByIdRequest pullDataByIdRequest = new PullDataByIdRequest();
                    pullDataByIdRequest.setJournalIdList(list);
                    // The token is read again for each chunk rather than once per call.
                    String accessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
                    Response<PullDataByIdResponse> response = ApiFactory.createService().pullDataById(accessToken, pullDataByIdRequest).execute();
                    if (response.isSuccessful()) {
                        PullDataByIdResponse messagesByIdResponse = response.body();
                        if (messagesByIdResponse != null && messagesByIdResponse.getStatus() == 200) {
                            List<SyncJournalEntity> syncJournalEntities = messagesByIdResponse.getSyncJournalEntities();
                            // Saved before the comparison below; a null list is skipped by
                            // savePulledDataToDb.
                            savePulledDataToDb(syncJournalEntities);
                            //resend
                            if ((syncJournalEntities == null && list.size() > 0) || (syncJournalEntities != null && list.size() != syncJournalEntities.size())) {
                                if (syncJournalEntities != null) {
                                    for (SyncJournalEntity journalEntity : syncJournalEntities) {
                                        // Removes the first matching key from this chunk; a
                                        // returned key that was not requested removes nothing.
                                        list.remove(journalEntity.getUniqueKeyJournal());
                                    }
                                }
                                if (!list.isEmpty()) {
                                    retryList.addAll(list);
                                }
                            }
                        } else {
                            // A failed chunk is reported, but its keys are not added to retryList,
                            // and the loop moves on to the next chunk.
                            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_JOURNAL);
                        }
                    } else {
                        syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_JOURNAL);
                        Utils.printLogVerbose("Sync_Messages_pull----", "apiError--");
                    }
                }
                // Retries run only after every chunk has been tried, and only with the keys
                // gathered above.
                if (!retryList.isEmpty() && retryTime < 5) {
                    retryTime++;
                    pullJournalData(retryList);
                }
            } catch (ConnectException e) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_JOURNAL);
            } catch (SocketTimeoutException e) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_JOURNAL);
            } catch (Exception e) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_JOURNAL);
            }
        }
    }
}
