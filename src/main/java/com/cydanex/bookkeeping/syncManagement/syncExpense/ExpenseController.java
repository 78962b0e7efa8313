/*
 * Moves expense records between the local store, through ExpenseDataHelper, and the server, using
 * blocking Retrofit calls. postExpenseCall sends pending expenses and calls itself again while the
 * server keeps returning synced records. postRetrySyncExpenseCall resends rejected ones in a
 * single pass. pullExpenseData fetches expenses by id in chunks and pulls again for ids the server
 * left out. Failures are reported through SyncPostCallback.onServerResponse with code 2 or the
 * server's own status, and pushes and pulls that succeed update the totals in SyncPreference and
 * send a broadcast. Since execute() blocks and Android does not allow network calls on the main
 * thread, these methods must run on a background thread.
 */
package com.cydanex.bookkeeping.syncManagement.syncExpense;

import app.network.ApiFactory;

import retrofit2.Response;

import android.content.Context;
import android.content.Intent;

import com.cydanex.bookkeeping.syncManagement.commonModels.PostSyncDataModel;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdRequest;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdResponse;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.SyncPostResponse;
import com.cydanex.bookkeeping.syncManagement.syncCallbacks.SyncPostCallback;
import com.cydanex.bookkeeping.syncManagement.syncHelper.ExpenseDataHelper;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncConstant;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public class ExpenseController {
    private Context context;
    private ExpenseDataHelper expenseDataHelper;
    private SyncPostCallback syncPostCallback;
    /**
     * Counts pull retry rounds for this instance. It is shared across calls and nothing in this
     * class resets it, so once it reaches 5 no later pull on the same instance retries missing
     * ids.
     */
    int retryTime = 0;

    public ExpenseController(Context context, SyncPostCallback syncPostCallback) {
        this.context = context;
        this.syncPostCallback = syncPostCallback;
        expenseDataHelper = new ExpenseDataHelper(context);
    }

    //Save pull data to DB
    private void savePulledDataToDb(List<SyncExpenseEntity> list) {
        // A null list saves nothing and changes no counts; an empty list is still passed to the
        // helper and still sends the broadcast, with a count of 0.
        if (list != null) {
            expenseDataHelper.saveFetchedDataToDb(list);
            SyncPreference.updateReceivedCountTotal(context, list.size());
            SyncPreference.updateCountByTypeTotal(context, "get_status_count_expense", list.size());
            // Sent after both totals are updated, so a receiver that reads them gets the new
            // values.
            context.sendBroadcast(new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT"));
        }
    }

    //update response on Db
    private void updateSyncExpenseResponseOnDb(SyncPostResponse response) {
        List<SyncExpenseEntity> expenseList = response.getExpenseList();
        // Only the records the server sent back are marked and counted, not the whole batch that
        // was posted.
        if (expenseList != null) {
            expenseDataHelper.updateExpenseStatus(expenseList);
            SyncPreference.updateSendCountTotal(context, expenseList.size());
            SyncPreference.updateCountByTypeTotal(context, "post_status_count_expense", expenseList.size());
            context.sendBroadcast(new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT"));
        }
    }

    private void updateSyncRejectedExpenseResponseOnDb(SyncPostResponse response) {
        ArrayList<SyncExpenseEntity> expenseList = response.getExpenseList();
        if (expenseList != null) {
            // Unlike the method above, this one changes no totals and sends no broadcast.
            expenseDataHelper.updateSyncRejectedExpenseStatus(expenseList);
        }
    }

    public long getMaxExpenseServerModifiedDate() {
        String isoDate = expenseDataHelper.getMaxServerModifiedDateFromDb();
        // Reads the newest stored server-modified date as an ISO string and turns it into a long
        // through DateUtil.
        return DateUtil.convertDateStingToLong(isoDate);
    }

    public List<SyncExpenseEntity> getRejectedExpenseDataForReport() {
       // Passes the empty key, the same argument postRetrySyncExpenseCall uses when no key is
       // given, so the report and a bulk retry read the same list.
       return expenseDataHelper.getRetrySyncExpenseSyncModel("");
    }

    /**
     * Post Expense method
     */
    public void postExpenseCall() {
        // Nothing is sent when no new expenses are pending. This and a reply with no expenses
        // are the only normal ends of the recursion below.
        List<SyncExpenseEntity> expenseList = expenseDataHelper.getNewExpenseSyncModel();
        if (expenseList.isEmpty()) {
            return;
        }
        PostSyncDataModel postSyncDataModel = new PostSyncDataModel();
        postSyncDataModel.setExpenseList(expenseList);
        try {
            // Missing preferences fall back to empty strings, so the request is sent even when no
            // token is stored.
            String authToken = PreferenceUtils.readFromPreferences(this.context, "app_access_token", "");
            String appUuid = PreferenceUtils.readFromPreferences(this.context, "uuid", "");
            // execute() blocks until the reply comes; network failures surface as exceptions
            // caught below.
            Response<SyncPostResponse> response = ApiFactory.createService().addRecord(authToken, Boolean.TRUE, appUuid, postSyncDataModel).execute();
            if (response.isSuccessful()) {
                SyncPostResponse syncPostResponse = response.body();
                if (syncPostResponse == null) {
                    Utils.printLogVerbose("Sync_manage_SaleList", "Expense-fail");
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_EXPENSE);
                    return;
                }
                // This is the status inside the body, not the HTTP code; only 200 counts as
                // success, and any other value goes to the callback unchanged.
                if (syncPostResponse.getStatus() == 200) {
                    // Records are marked in the database before the next round, so the next call
                    // to getNewExpenseSyncModel runs after this update.
                    updateSyncExpenseResponseOnDb(syncPostResponse);
                    List<SyncExpenseEntity> syncedList = syncPostResponse.getExpenseList();
                    if (syncedList != null && !syncedList.isEmpty()) {
                        // Each round adds a stack frame; the chain ends when no pending expenses
                        // remain, the reply lists none, or a failure is reported.
                        postExpenseCall();
                    }
                    // Logged after the recursive call returns, so it prints once per round,
                    // deepest round first.
                    Utils.printLogVerboseLargeString("Sync_manage_expense", "success");
                } else {
                    syncPostCallback.onServerResponse(syncPostResponse.getStatus(), SyncConstant.SYNC_ENTITY_EXPENSE);
                }
            } else {
                // A non-2xx HTTP reply is logged and the callback is told.
                Utils.printLogVerbose("Sync_manage_ExpenseList----", "api_Unsuccessful--");
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_EXPENSE);
            }
        } catch (ConnectException e) {
            // All three catches do the same thing, reporting code 2 and printing the stack trace,
            // so network errors are not told apart from other failures.
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_EXPENSE);
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_EXPENSE);
            e.printStackTrace();
        } catch (Exception e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_EXPENSE);
            e.printStackTrace();
        }
    }

    /**
     * Retry Post,Expense method
     *
     * @param uniqueKeyExpense
     */
    public void postRetrySyncExpenseCall(String uniqueKeyExpense) {
        // This empty list is always replaced by one of the two helper calls below.
        List<SyncExpenseEntity> expenseList = new ArrayList<>();
        // When Utils.isObjNotNull accepts the key, only that expense is asked for; otherwise the
        // empty key is used, as in getRejectedExpenseDataForReport.
        if (Utils.isObjNotNull(uniqueKeyExpense)) {
            expenseList = expenseDataHelper.getRetrySyncExpenseSyncModel(uniqueKeyExpense);
        } else {
            expenseList = expenseDataHelper.getRetrySyncExpenseSyncModel("");
        }
        if (expenseList.isEmpty()) {
            return;
        }
        PostSyncDataModel postSyncDataModel = new PostSyncDataModel();
        postSyncDataModel.setExpenseList(expenseList);
        try {
            String authToken = PreferenceUtils.readFromPreferences(this.context, "app_access_token", "");
            // Unlike postExpenseCall, this request sends no flag or uuid, and the method does not
            // call itself again afterwards.
            Response<SyncPostResponse> response = ApiFactory.createService().addUnSyncRecord(authToken, postSyncDataModel).execute();
            if (response.isSuccessful()) {
                SyncPostResponse syncPostResponse = response.body();
                if (syncPostResponse == null) {
                    Utils.printLogVerbose("Sync_manage_SaleList", "Expense-fail");
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_EXPENSE);
                    return;
                }
                if (syncPostResponse.getStatus() == 200) {
                    List<SyncExpenseEntity> expenseEntities = syncPostResponse.getExpenseList();
                    // If the body holds a null list, size() throws and the general catch reports
                    // code 2.
                    for (int i = 0; i < expenseEntities.size(); i++) {
                        // A nonzero rejectedFor means the record is still rejected. The callback
                        // hears the reason only when a single key was retried, so a bulk retry
                        // reports nothing per record.
                        if (expenseEntities.get(i).getRejectedFor() != 0) {
                            if (Utils.isObjNotNull(uniqueKeyExpense)) {
                                syncPostCallback.onServerResponseWhenRejected(expenseEntities.get(i).getRejectedFor());
                            }
                        } else {
                            // Each accepted record gets its own one-element list; its status is
                            // updated first, then it is removed from the rejected list.
                            ArrayList<SyncExpenseEntity> acceptedList = new ArrayList<>();
                            acceptedList.add(expenseEntities.get(i));
                            expenseDataHelper.updateRetrySyncExpenseStatus(acceptedList);
                            expenseDataHelper.removeFromRejectedList(acceptedList);
                            if (Utils.isObjNotNull(uniqueKeyExpense)) {
                                // Reports 0 for the keyed expense once it has been accepted.
                                syncPostCallback.onServerResponseWhenRejected(0);
                            }
                        }
                    }
                } else {
                    syncPostCallback.onServerResponse(syncPostResponse.getStatus(), SyncConstant.SYNC_ENTITY_EXPENSE);
                }
            } else {
                Utils.printLogVerbose("Sync_manage_ExpenseList----", "api_Unsuccessful--");
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_EXPENSE);
            }
        } catch (ConnectException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_EXPENSE);
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_EXPENSE);
            e.printStackTrace();
        } catch (Exception e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_EXPENSE);
            e.printStackTrace();
        }
    }

    /**
     * Pull Expense method
     *
     * @param expenseIdList
     */
    public void pullExpenseData(List<String> expenseIdList) {
        // Logs only on retry rounds, when retryTime is above 0.
        if (retryTime > 0) {
            Utils.printLogVerbose("SYNC_ISSUE_CHECK", "pullExpenseData retryTime " + retryTime);
        }
        // Ids missing from the replies of all chunks are gathered here and pulled together in one
        // more round.
        List<String> retryExpenseId = new ArrayList<>();
        // expenseIdList must not be null. An empty list returns at once, which is also how the
        // retry recursion ends when nothing is missing.
        if (expenseIdList.isEmpty()) {
            return;
        }
        // Utils.getMatrixList with 100 yields the id sublists, and each one becomes its own
        // request.
        List<List<String>> request100ItemList = Utils.getMatrixList(expenseIdList, 100);
        try {
            // Chunks are requested one after another inside a single try, so an exception in one
            // chunk skips the remaining chunks and the retry.
            for (List<String> subExpenseIdList : request100ItemList) {
                PullDataByIdRequest pullDataByIdRequest = new PullDataByIdRequest();
                pullDataByIdRequest.setExpenseIdList(subExpenseIdList);

                String authToken = PreferenceUtils.readFromPreferences(this.context, "app_access_token", "");
                Response<PullDataByIdResponse> response = ApiFactory.createService().pullDataById(authToken, pullDataByIdRequest).execute();
                if (response.isSuccessful()) {
                    PullDataByIdResponse pullDataByIdResponse = response.body();
                    // A null body or a body status other than 200 reports code 2, and that chunk's
                    // ids are not queued for retry.
                    if (pullDataByIdResponse != null && pullDataByIdResponse.getStatus() == 200) {
                        List<SyncExpenseEntity> syncExpenseEntityList = pullDataByIdResponse.getSyncExpenseEntities();
                        // Whatever came back is saved before checking which ids are missing.
                        savePulledDataToDb(syncExpenseEntityList);
                        // Ids the server did not return are collected for another pull
                        if ((syncExpenseEntityList == null && subExpenseIdList.size() > 0) || (syncExpenseEntityList != null && subExpenseIdList.size() != syncExpenseEntityList.size())) {
                            // For example, if 100 ids are sent and 97 come back, the 97 returned
                            // keys are removed and 3 ids are queued. If the counts match, nothing
                            // is queued, even when the returned keys differ from the ones sent.
                            if (syncExpenseEntityList != null) {
                                for (SyncExpenseEntity expenseEntity : syncExpenseEntityList) {
                                    subExpenseIdList.remove(expenseEntity.getUniqueKeyExpensesEntity());
                                }
                            }
                            if (!subExpenseIdList.isEmpty()) {
                                retryExpenseId.addAll(subExpenseIdList);
                            }
                        }
                    } else {
                        syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_EXPENSE);
                    }
                } else {
                    // An HTTP failure is logged and reported, and that chunk's ids are not queued
                    // for retry.
                    Utils.printLogVerbose("Sync_Messages_pull----", "apiError--");
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_EXPENSE);
                }
            }
            // Only the missing ids are pulled again. With retryTime at 4, one more round runs and
            // sets it to 5, which blocks any further rounds.
            if (!retryExpenseId.isEmpty() && retryTime < 5) {
                retryTime = retryTime + 1;
                pullExpenseData(retryExpenseId);
            }
        } catch (ConnectException | SocketTimeoutException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_EXPENSE);
        } catch (Exception e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_EXPENSE);
        }
    }

}
