/*
 * Pushes receipts that the helper marks as new to the server and pulls receipts by id from it,
 * storing results through ReceiptHelper and adding the counts to SyncPreference. postReceiptCall
 * sends one batch, records the server's echo and calls itself for the next batch. pullReceiptsData
 * sends one request per group of ids and saves each reply. Both use Retrofit's execute(), which
 * blocks the calling thread until a reply or an exception arrives. No failure is thrown to the
 * caller; each one is reported to SyncPostCallback as code 2, or as the server's own status when a
 * body arrives with a status other than 200.
 */
package com.cydanex.bookkeeping.syncManagement.syncReceipt;

import app.network.ApiFactory;

import retrofit2.Response;

import android.content.Context;
import android.content.Intent;

import com.cydanex.bookkeeping.syncManagement.commonModels.PostSyncDataModel;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdRequest;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdResponse;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.SyncPostResponse;
import com.cydanex.bookkeeping.syncManagement.syncCallbacks.SyncPostCallback;
import com.cydanex.bookkeeping.syncManagement.syncHelper.ReceiptHelper;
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

public class ReceiptController {

    /**
     * Used to read preferences, update the sync counters and send the count broadcast.
     */
    private Context context;

    /**
     * Receives every failure code from both the push and the pull path; success is never reported
     * through it.
     */
    private SyncPostCallback syncPostCallback;

    /**
     * Created once in the constructor and shared by the push, pull and date lookups.
     */
    private ReceiptHelper receiptHelper;

    public ReceiptController(Context context, SyncPostCallback syncPostCallback) {
        this.context = context;
        this.syncPostCallback = syncPostCallback;
        receiptHelper = new ReceiptHelper(context);
    }

    /**
     * Stores the pulled receipts and adds the list size to both the overall received counter and
     * the "get_status_count_receipt" counter. For example, a reply holding 37 receipts passes 37
     * to each counter. A null list stores nothing, changes no counter and sends no broadcast.
     */
    private void savePulledDataToDb(PullDataByIdResponse pullDataByIdResponse) {
        ArrayList<SyncReceiptEntity> syncReceiptList = pullDataByIdResponse.getSyncReceiptsList();
        if (syncReceiptList != null) {
            receiptHelper.saveFetchedDataToDb(syncReceiptList);
            SyncPreference.updateReceivedCountTotal(context, pullDataByIdResponse.getSyncReceiptsList().size());
            SyncPreference.updateCountByTypeTotal(context, "get_status_count_receipt", pullDataByIdResponse.getSyncReceiptsList().size());
            // The broadcast is sent only after both counters are written.
            context.sendBroadcast(new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT"));
        }
    }

    /**
     * Counts come from the list the server echoes back, not from the list that was sent, so a
     * partial echo updates only the rows it names. A null list leaves the database and the
     * counters unchanged.
     */
    private void updateSyncReceiptResponseOnDb(SyncPostResponse syncPostResponse) {
        List<SyncReceiptEntity> syncReceiptList = syncPostResponse.getSyncReceiptsList();
        if (syncReceiptList != null) {
            receiptHelper.updateReceiptsStatus(syncReceiptList);
            SyncPreference.updateSendCountTotal(context, syncReceiptList.size());
            SyncPreference.updateCountByTypeTotal(context, "post_status_count_receipt", syncReceiptList.size());
            context.sendBroadcast(new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT"));

        }
    }

    /**
     * The newest server-modified date is read from the database as a string and converted to a
     * long by DateUtil.
     */
    public long getMaxReceiptServerModifiedDate() {
        String maxModifiedDate = receiptHelper.getMaxServerModifiedDateFromDb();
        return DateUtil.convertDateStingToLong(maxModifiedDate);
    }

    public void postReceiptCall() {
        List<SyncReceiptEntity> receiptSyncModelList = receiptHelper.getNewReceiptSyncModel();
        // An empty list sends no request and calls no callback, and this is also where a chain of
        // batches ends.
        if (receiptSyncModelList.isEmpty()) {
            return;
        }
        PostSyncDataModel syncDataModel = new PostSyncDataModel();
        syncDataModel.setReceiptList(receiptSyncModelList);

        Gson gson = new Gson();
        String jsonString = gson.toJson(syncDataModel);
        try {
            // The token and uuid are read again on each call, so each recursive batch picks up the
            // current values. A missing entry becomes "" and the request is still sent.
            String access_token = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            String uuid = PreferenceUtils.readFromPreferences(context, "uuid", "");
            // The built model, not a JSON string, is passed as the request body.
            Response<SyncPostResponse> response = ApiFactory.createService().addRecord(
                    access_token,
                    true,
                    uuid,
                    syncDataModel).execute();
            if (response.isSuccessful()) {
                SyncPostResponse syncPostResponse = response.body();
                if (syncPostResponse != null) {
                    // This status is read from the response body and is separate from the HTTP
                    // status checked above. An HTTP 2xx reply whose body carries another status
                    // forwards that body status to the callback.
                    if (syncPostResponse.getStatus() == 200) {
                        // The recursion below ends when getNewReceiptSyncModel comes back empty,
                        // the reply holds no receipts or a request fails. So updateReceiptsStatus
                        // must keep receipts already posted out of that list. Each successful
                        // batch adds one stack frame.
                        updateSyncReceiptResponseOnDb(syncPostResponse);
                        // Keep posting until no new receipts remain
                        List<SyncReceiptEntity> syncedList = syncPostResponse.getSyncReceiptsList();
                        if (syncedList != null && !syncedList.isEmpty()) {
                            postReceiptCall();
                        }
                    } else {
                        syncPostCallback.onServerResponse(syncPostResponse.getStatus(), SyncConstant.SYNC_ENTITY_RECEIPT);
                    }
                } else {
                    // A null body, an HTTP error and every caught exception all map to the same
                    // code 2, so the callback cannot tell them apart.
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_RECEIPT);
                }
            } else {
                // An HTTP error status is logged and the callback is told.
                Utils.printLogVerbose("Sync_manage_receiptlist----", "api_Unsuccessful--");
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_RECEIPT);
            }
        } catch (ConnectException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_RECEIPT);
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_RECEIPT);
            e.printStackTrace();
        } catch (Exception e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_RECEIPT);
            e.printStackTrace();
        }
    }

    /**
     * Null or empty input returns at once, with no request and no callback.
     */
    public void pullReceiptsData(List<String> idList) {
        if (idList == null || idList.isEmpty()) {
            return;
        }
        // Utils.getMatrixList(idList, 100) groups the ids, and each group is sent as its own
        // request in order.
        List<List<String>> idListMatrix = Utils.getMatrixList(idList, 100);
        for (List<String> executedIds : idListMatrix) {
            try {
                PullDataByIdRequest pullDataByIdRequest = new PullDataByIdRequest();
                pullDataByIdRequest.setReceiptIdList(executedIds);
                // The token is read again for each group.
                String access_token = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
                Response<PullDataByIdResponse> response = ApiFactory.createService().pullDataById(access_token, pullDataByIdRequest).execute();
                if (response.isSuccessful()) {
                    PullDataByIdResponse pullDataByIdResponse = response.body();
                    // A null body or a body status other than 200 reports code 2, and the loop
                    // still moves on to the next group.
                    if (pullDataByIdResponse != null && pullDataByIdResponse.getStatus() == 200) {
                        savePulledDataToDb(pullDataByIdResponse);
                    } else {
                        syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_RECEIPT);
                    }
                } else {
                    // HTTP error: logged and reported, and the loop continues with the next sublist.
                    Utils.printLogVerbose("Sync_Messages_pull----", "apiError--");
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_RECEIPT);
                }
            } catch (ConnectException | java.net.SocketTimeoutException connectException) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_RECEIPT);
                return;
            } catch (Exception exception) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_RECEIPT);
                return;
            }
        }
    }
}
