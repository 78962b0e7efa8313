/*
 * Moves payment-link records between the local database and the server in both directions.
 * postPaymentLinksCall reads unsent rows from PaymentLinkHelper, posts them as one batch, writes
 * the returned statuses back and repeats. pullPaymentLinksCall fetches records by id in groups,
 * saves what comes back and asks again for ids the server left out. Each saved batch raises
 * counters in SyncPreference and sends a count broadcast. Failures go to SyncPostCallback tagged
 * with the payment-link entity constant. The Retrofit calls use execute(), so both methods block
 * the calling thread until the server replies.
 */
package com.cydanex.bookkeeping.syncManagement.syncPaymentLink;

import app.network.ApiFactory;

import retrofit2.Response;

import android.content.Context;
import android.content.Intent;

import com.cydanex.bookkeeping.syncManagement.commonModels.PostSyncDataModel;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdRequest;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdResponse;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.SyncPostResponse;
import com.cydanex.bookkeeping.syncManagement.syncCallbacks.SyncPostCallback;
import com.cydanex.bookkeeping.syncManagement.syncHelper.PaymentLinkHelper;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncConstant;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public class PaymentLinkController {
    /**
     * Built once in the constructor from the same context, so all reads and writes of this
     * controller go through one helper.
     */
    private PaymentLinkHelper paymentLinkHelper;
    private Context context;
    /**
     * Receives a status code for each failure: the server's own status when the body holds a code
     * other than 200, otherwise 2.
     */
    private SyncPostCallback syncPostCallback;
    /**
     * Shared by every pull on this instance; pullPaymentLinksCall raises it before each re-request
     * and stops asking again once it reaches 5.
     */
    int retryTime = 0;

    public PaymentLinkController(Context context, SyncPostCallback syncPostCallback) {
        this.context = context;
        this.syncPostCallback = syncPostCallback;
        paymentLinkHelper = new PaymentLinkHelper(context);
    }

    /**
     * A null list skips everything, so no counters change and nothing is broadcast; an empty list
     * still calls the helper, adds 0 to both counters and broadcasts.
     */
    private void savePulledDataToDb(List<SyncTransactionLinkWithPaymentEntity> paymentLinkList) {
        if (paymentLinkList != null) {
            paymentLinkHelper.saveUpdatePaymentLinkToDb(paymentLinkList);
            SyncPreference.updateReceivedCountTotal(context, paymentLinkList.size());
            SyncPreference.updateCountByTypeTotal(context, "get_status_count_payment_mapping", paymentLinkList.size());
            context.sendBroadcast(new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT"));
        }
    }

    /**
     * The status list comes back untyped from the response and is passed to the helper as is; its
     * size is added to the send counters under the post key.
     */
    private void updatePaymentLinkResponseOnDb(SyncPostResponse syncResponse) {
        List paymentLinkList = syncResponse.getSyncPaymentLinkList();
        if (paymentLinkList != null) {
            paymentLinkHelper.updatePaymentLinkStatus(paymentLinkList);
            SyncPreference.updateSendCountTotal(context, paymentLinkList.size());
            SyncPreference.updateCountByTypeTotal(context, "post_status_count_payment_mapping", paymentLinkList.size());
            context.sendBroadcast(new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT"));
        }
    }

    public long getMaxPaymentLinkServerModifiedDate() {
        // Reads the latest stored server-modified date as a string, and DateUtil turns it into a
        // long.
        String maxModDate = paymentLinkHelper.getMaxServerModifiedDateFromDb();
        return DateUtil.convertDateStingToLong(maxModDate);
    }

    /**
     * Sends one batch per call, then calls itself after a 200 response. This stops when the helper
     * returns an empty list or the reply holds no links, so the status update must remove sent
     * rows from what getNewPaymentLinkSyncModel returns.
     */
    public void postPaymentLinksCall() {

        // This read is outside the try block, so an exception thrown here reaches the caller and
        // the callback is not told.
        List<SyncTransactionLinkWithPaymentEntity> paymentLinkList = paymentLinkHelper.getNewPaymentLinkSyncModel();
        if (paymentLinkList.isEmpty()) {
            return;
        }
        PostSyncDataModel paymentLinkObj = new PostSyncDataModel();
        paymentLinkObj.setPaymentLinkList(paymentLinkList);
        try {
            // A missing token or uuid falls back to an empty string, and the request is still
            // sent.
            String authToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            String uuid = PreferenceUtils.readFromPreferences(context, "uuid", "");
            Response<SyncPostResponse> response = ApiFactory.createService().addRecord(authToken, Boolean.TRUE, uuid, paymentLinkObj).execute();
            // A non-2xx HTTP response is logged and the callback is told.
            if (response.isSuccessful()) {
                SyncPostResponse syncResponse = response.body();
                if (syncResponse != null) {
                    // The status in the body is checked apart from the HTTP code; only 200 counts
                    // as success, and any other value goes to the callback unchanged.
                    int code = syncResponse.getStatus();
                    if (code == 200) {
                        // Each recursive call runs inside this try block, so if a later batch
                        // fails only that batch reports it, and batches already saved stay saved.
                        updatePaymentLinkResponseOnDb(syncResponse);
                        List<SyncTransactionLinkWithPaymentEntity> syncedList = syncResponse.getSyncPaymentLinkList();
                        if (syncedList != null && !syncedList.isEmpty()) {
                            postPaymentLinksCall();
                        }
                        Utils.printLogVerboseLargeString("Sync_manage_CapitalTrans", "success");
                    } else {
                        syncPostCallback.onServerResponse(code, SyncConstant.SYNC_ENTITY_PAYMENT_LINK);
                    }
                } else {
                    // A successful HTTP reply with no body is treated like a transport failure and
                    // reported as 2.
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PAYMENT_LINK);
                }
            } else {
                Utils.printLogVerbose("Sync_manage_CapitalTransList----", "api_Unsuccessful--");
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PAYMENT_LINK);
            }
        } catch (ConnectException e) {
            // Both specific catches report 2, the same as the general catch below.
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PAYMENT_LINK);
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PAYMENT_LINK);
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PAYMENT_LINK);
        }
    }


    /**
     * Requests records for the given ids, saves each reply and then makes one recursive call for
     * all ids that were not returned. The list must not be null, because isEmpty is called on it
     * before the try block.
     */
    public void pullPaymentLinksCall(List<String> missingPaymentLinkList) {
        if (retryTime > 0) {
            Utils.printLogVerbose("SYNC_ISSUE_CHECK", "pullPaymentLinksCall retryTime " + retryTime);
        }
        if (!missingPaymentLinkList.isEmpty()) {

            int partitionSize = 100;
            // Each group becomes one request; partitionSize is what getMatrixList gets for the
            // size of a group.
            List<List<String>> missCreatePartList = Utils.getMatrixList(missingPaymentLinkList, partitionSize);
            int length = missCreatePartList.size();
            // Gathers leftovers from every group, so all of them go into one retry call rather
            // than one per group.
            List<String> partMissingList = new ArrayList<>();
            try {

                for (int i = 0; i < length; i++) {
                    List<String> paymentLinkList = missCreatePartList.get(i);
                    PullDataByIdRequest requestPayload = new PullDataByIdRequest();
                    requestPayload.setPaymentLinkIdList(paymentLinkList);
                    // The token is read again for every group.
                    String authToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
                    Response<PullDataByIdResponse> response = ApiFactory.createService().pullDataById(authToken, requestPayload).execute();
                    if (response.isSuccessful()) {
                        PullDataByIdResponse responsePayload = response.body();
                        if (responsePayload != null && responsePayload.getStatus() == 200) {
                            List<SyncTransactionLinkWithPaymentEntity> updateList = responsePayload.getSyncPaymentLinkList();
                            // Saved before the leftover check, so records that did come back are
                            // kept even when some ids are missing.
                            savePulledDataToDb(updateList);
                            // Collect the ids the server did not return so they can be requested again
                            if ((updateList == null && paymentLinkList.size() > 0) || updateList != null && paymentLinkList.size() != updateList.size()) {
                                if (updateList != null) {
                                    for (SyncTransactionLinkWithPaymentEntity syncModel :
                                            updateList) {
                                        // Example: a group of 100 ids gets 97 records, so their 97
                                        // keys are removed and the other 3 ids are queued. A null
                                        // list queues all 100. When the counts match, no keys are
                                        // compared and the group counts as complete.
                                        paymentLinkList.remove(syncModel.getUniqueKeyLink());
                                    }
                                }
                                if (!paymentLinkList.isEmpty()) {
                                    partMissingList.addAll(paymentLinkList);
                                }
                            }
                        } else {
                            // A failed group is reported, but the loop goes on with the next
                            // groups, so one pull can fire the callback several times.
                            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PAYMENT_LINK);
                        }
                    } else {
                        syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PAYMENT_LINK);
                    }
                }
                if (!partMissingList.isEmpty()) {
                    // After five retries, any ids still missing are not requested again and the
                    // callback is not called.
                    if (retryTime < 5) {
                        retryTime++;
                        pullPaymentLinksCall(partMissingList);
                    }
                }

            } catch (ConnectException e) {
                // Any exception stops the remaining groups; groups already saved stay saved, and
                // the leftovers gathered so far are not retried.
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PAYMENT_LINK);
                e.printStackTrace();
            } catch (SocketTimeoutException e) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PAYMENT_LINK);
            } catch (Exception e) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PAYMENT_LINK);
            }
        }
    }
}
