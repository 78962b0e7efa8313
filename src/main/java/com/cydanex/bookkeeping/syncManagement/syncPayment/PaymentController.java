/*
 * Pushes new payments to the server, re-pushes rejected ones, and pulls payments by id, recording
 * each outcome in the local DB through PaymentDataHelper and in the SyncPreference counters. Every
 * request uses Retrofit's execute(), so each method blocks its calling thread until the server
 * answers. Failures are never thrown to the caller; they reach SyncPostCallback.onServerResponse
 * tagged with the payment entity type. postPaymentCall calls itself again while the server keeps
 * echoing posted batches, and pullPaymentData calls itself again for ids the server left out,
 * bounded by the instance field retryTime.
 */
package com.cydanex.bookkeeping.syncManagement.syncPayment;

import app.network.ApiFactory;

import retrofit2.Response;

import android.content.Context;
import android.content.Intent;

import com.cydanex.bookkeeping.syncManagement.commonModels.PostSyncDataModel;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdRequest;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdResponse;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.SyncPostResponse;
import com.cydanex.bookkeeping.syncManagement.syncCallbacks.SyncPostCallback;
import com.cydanex.bookkeeping.syncManagement.syncHelper.PaymentDataHelper;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncConstant;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

/**
 * Contains operation handler of all Payment data.
 */
public class PaymentController {

    /**
     * Used for preference reads, for broadcasts and to build the helper, so it must stay valid as
     * long as this controller is used.
     */
    private Context context;
    private PaymentDataHelper paymentDataHelper;
    private SyncPostCallback syncPostCallback;
    /**
     * Counts the extra pull rounds pullPaymentData has run; it starts at 0, is only ever
     * incremented, and is checked against 5 before each extra round.
     */
    int retryTime = 0;

    /**
     * Constructor of PaymentController.
     *
     * @param context          App context
     * @param syncPostCallback Callback handler for post or pull data
     */
    public PaymentController(Context context, SyncPostCallback syncPostCallback) {
        this.context = context;
        this.syncPostCallback = syncPostCallback;
        // Built from the same context, so every DB read and write in this class goes through this
        // one helper.
        paymentDataHelper = new PaymentDataHelper(context);
    }

    /**
     * Saves payment Data into DB.
     */
    private void savePulledDataToDb(List<SyncPaymentEntity> syncPaymentEntityList) {
        // A null list skips the save, the counters and the broadcast; an empty list still saves,
        // adds 0 to both counters and broadcasts.
        if (syncPaymentEntityList != null) {
            paymentDataHelper.saveFetchedDataToDb(syncPaymentEntityList);
            SyncPreference.updateReceivedCountTotal(context, syncPaymentEntityList.size());
            SyncPreference.updateCountByTypeTotal(context, "get_status_count_payment", syncPaymentEntityList.size());

            // Sent only after both counters are updated, so any receiver reading them sees totals
            // that include this batch.
            Intent intent = new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT");
            context.sendBroadcast(intent);
        }
    }

    /**
     * Update Sync Payment Data to DB.
     */
    private void updateSyncPaymentResponseOnDb(SyncPostResponse postSyncDataResponse) {
        // The server's echoed list, not the local batch that was posted, drives the status update
        // and the counts.
        List<SyncPaymentEntity> paymentList = postSyncDataResponse.getPaymentList();
        if (paymentList != null) {
            paymentDataHelper.updatePaymentStatus(paymentList);
            SyncPreference.updateSendCountTotal(context, paymentList.size());
            SyncPreference.updateCountByTypeTotal(context, "post_status_count_payment", paymentList.size());
            Intent intent = new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT");
            context.sendBroadcast(intent);
        }
    }

    /**
     * Update Rejected Payment Data.
     */
    private void updateSyncRejectedPaymentResponseOnDb(SyncPostResponse postSyncDataResponse) {
        // Rejected entries only get their status updated; no counters change and no broadcast is
        // sent.
        ArrayList<SyncPaymentEntity> paymentList = postSyncDataResponse.getPaymentList();
        if (paymentList != null) {
            paymentDataHelper.updateSyncRejectedPaymentStatus(paymentList);
        }
    }

    /**
     * @return latest server modified date of stored payments as a long
     */
    public long getMaxPaymentServerModifiedDate() {
        // The helper returns the latest date as a string; DateUtil turns it into the long that is
        // returned.
        String maxServerModifiedDateFromDb = paymentDataHelper.getMaxServerModifiedDateFromDb();
        long orderLong = DateUtil.convertDateStingToLong(maxServerModifiedDateFromDb);
        return orderLong;
    }

    /**
     * @return SyncPaymentEntity list from db which rejected for upload to server
     */
    public List<SyncPaymentEntity> getRejectedPaymentDataForReport() {
        // Same helper query that postRetrySyncPaymentCall runs when it has no key, so the report
        // shows what a keyless retry would send.
        return paymentDataHelper.getRetrySyncPaymentList("");
    }

    /**
     * Sync; post payment data to server API calls
     */
    public void postPaymentCall() {

        // The helper must return a non-null list; an empty one ends the run with no request and no
        // callback.
        List<SyncPaymentEntity> paymentList = paymentDataHelper.getNewPaymentList();
        if (paymentList.isEmpty()) {
            return;
        }

        PostSyncDataModel postSyncDataModel = new PostSyncDataModel();
        postSyncDataModel.setPaymentList(paymentList);

        try {
            // Token and uuid are read again on every call, including each recursive one.
            String token = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            String uuId = PreferenceUtils.readFromPreferences(context, "uuid", "");
            // execute() is synchronous; connection and timeout errors surface as the exceptions
            // caught below.
            Response<SyncPostResponse> syncPaymentResponse = ApiFactory.createService().addRecord(token, true, uuId, postSyncDataModel).execute();

            if (syncPaymentResponse.isSuccessful()) {
                SyncPostResponse postSyncDataResponse = syncPaymentResponse.body();
                if (postSyncDataResponse != null) {
                    // The status inside the body is checked as well as HTTP success; a non-200
                    // body status is passed to the callback unchanged, while every other failure
                    // here reports 2.
                    if (postSyncDataResponse.getStatus() == HttpsURLConnection.HTTP_OK) {
                        updateSyncPaymentResponseOnDb(postSyncDataResponse);
                        // Posts the next batch. This stops when getNewPaymentList comes back
                        // empty or the server returns no payments for the posted batch.
                        List<SyncPaymentEntity> postedList = postSyncDataResponse.getPaymentList();
                        if (postedList != null && !postedList.isEmpty()) {
                            postPaymentCall();
                        }
                    } else {
                        syncPostCallback.onServerResponse(postSyncDataResponse.getStatus(), SyncConstant.SYNC_ENTITY_PAYMENT);
                    }
                } else {
                    Utils.printLogVerbose("Sync_manage_Payment", "Fail --");
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PAYMENT);

                }
            } else {
                // An unsuccessful HTTP response is logged, and the callback is told, as in the
                // null-body case.
                Utils.printLogVerbose("Sync_manage_Payment", "apiError--");
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PAYMENT);
            }
        } catch (ConnectException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PAYMENT);
            e.printStackTrace();
        } catch (SocketTimeoutException ex) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PAYMENT);
            ex.printStackTrace();
        } catch (Exception e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PAYMENT);
            e.printStackTrace();
        }
    }

    /**
     * Sync; post payment data to server API calls to push rejected payment data
     *
     * @param uniqueKeyPayment id whose rejected payment data is pushed; all rejected data when empty
     */
    public void postRetrySyncPaymentCall(String uniqueKeyPayment) {
        // The empty list is replaced in both branches below.
        List<SyncPaymentEntity> syncPaymentEntityList = new ArrayList<>();
        // A null uniqueKeyPayment becomes "", so the helper never receives null.
        if (Utils.isObjNotNull(uniqueKeyPayment)) {
            syncPaymentEntityList = paymentDataHelper.getRetrySyncPaymentList(uniqueKeyPayment);
        } else {
            syncPaymentEntityList = paymentDataHelper.getRetrySyncPaymentList("");
        }
        // When nothing is rejected, no request is sent and no callback fires.
        if (syncPaymentEntityList.isEmpty()) {
            return;
        }
        PostSyncDataModel postSyncDataModel = new PostSyncDataModel();
        postSyncDataModel.setPaymentList(syncPaymentEntityList);

        try {
            String token = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            // Unlike postPaymentCall, this request sends only the token, without the uuid and the
            // boolean argument.
            Response<SyncPostResponse> retrySyncProductResponse = ApiFactory.createService().addUnSyncRecord(token, postSyncDataModel).execute();

            if (retrySyncProductResponse.isSuccessful()) {
                SyncPostResponse retrySyncPaymentResponse = retrySyncProductResponse.body();
                if (retrySyncPaymentResponse != null) {
                    if (retrySyncPaymentResponse.getStatus() == HttpsURLConnection.HTTP_OK) {
                        List<SyncPaymentEntity> retrySyncPaymentList = retrySyncPaymentResponse.getPaymentList();
                        // The callback fires once per entry, so with a uniqueKeyPayment a mixed list
                        // reports rejection codes and zeros in list order.
                        for (int i = 0; i < retrySyncPaymentList.size(); i++) {
                            // A non-zero rejectedFor leaves the payment in the rejected state; its
                            // code reaches the callback only when a key was given, so a keyless
                            // bulk retry reports nothing per entry.
                            if (retrySyncPaymentList.get(i).getRejectedFor() != 0) {
                                if (Utils.isObjNotNull(uniqueKeyPayment)) {
                                    syncPostCallback.onServerResponseWhenRejected(retrySyncPaymentList.get(i).getRejectedFor());
                                }
                            } else {
                                // Each accepted entry is wrapped in a one-item list, so with 5
                                // returned and 3 accepted the helper gets 3 update calls and 3
                                // remove calls.
                                ArrayList<SyncPaymentEntity> acceptedList = new ArrayList<>();
                                acceptedList.add(retrySyncPaymentList.get(i));
                                // The status is updated before the entry is removed from the
                                // rejected list, for each payment in turn.
                                paymentDataHelper.updateRetrySyncPaymentStatus(acceptedList);
                                paymentDataHelper.removeFromRejectedList(acceptedList);
                                if (Utils.isObjNotNull(uniqueKeyPayment)) {
                                    syncPostCallback.onServerResponseWhenRejected(0);
                                }
                            }
                        }
                    } else {
                        syncPostCallback.onServerResponse(retrySyncPaymentResponse.getStatus(), SyncConstant.SYNC_ENTITY_PAYMENT);
                    }
                } else {
                    Utils.printLogVerbose("Sync_manage_Payment", "Fail --");
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PAYMENT);

                }
            } else {
                Utils.printLogVerbose("Sync_manage_Payment", "apiError--");
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PAYMENT);
            }
        } catch (ConnectException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PAYMENT);
            e.printStackTrace();
        } catch (SocketTimeoutException ex) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PAYMENT);
            ex.printStackTrace();
        } catch (Exception e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PAYMENT);
            e.printStackTrace();
        }
    }

    /**
     * Sync; pull payment data by payment id
     *
     * @param pullPaymentIdList list of paymentId need to fetch from API
     */
    public void pullPaymentData(List<String> pullPaymentIdList) {
        // Only extra rounds are logged, since retryTime is above 0 only after a recursive call.
        if (retryTime > 0) {
            Utils.printLogVerbose("SYNC_ISSUE_CHECK", "pullPaymentData retryTime " + retryTime);
        }
        List<String> nullWhenSuccessList = new ArrayList<>();
        if (!pullPaymentIdList.isEmpty()) {
            // The ids are split by Utils.getMatrixList with size 100, and each part is requested
            // on its own.
            List<List<String>> partList = Utils.getMatrixList(pullPaymentIdList, 100);
            int size = partList.size();
            try {
                for (int i = 0; i < size; i++) {
                    List<String> tempList = partList.get(i);
                    PullDataByIdRequest pullPaymentDataByIdRequest = new PullDataByIdRequest();
                    pullPaymentDataByIdRequest.setPaymentIdList(tempList);
                    String token = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
                    Response<PullDataByIdResponse> syncPaymentByIdResponse = ApiFactory.createService().pullDataById(token, pullPaymentDataByIdRequest).execute();


                    if (syncPaymentByIdResponse.isSuccessful()) {
                        PullDataByIdResponse pullDataByIdResponse = syncPaymentByIdResponse.body();
                        if (pullDataByIdResponse != null) {
                            if (pullDataByIdResponse.getStatus() == HttpsURLConnection.HTTP_OK) {
                                List<SyncPaymentEntity> syncPaymentEntityList = pullDataByIdResponse.getSyncPaymentList();
                                // Pulled entries are saved before missing ids are checked, so
                                // partial results stay in the DB even when a retry follows.
                                savePulledDataToDb(syncPaymentEntityList);

                                // Ids the server did not return are collected to be pulled again
                                if ((syncPaymentEntityList == null && tempList.size() > 0)
                                        || (syncPaymentEntityList != null && tempList.size() != syncPaymentEntityList.size())) {
                                    if (syncPaymentEntityList != null) {
                                        for (SyncPaymentEntity productEntity : syncPaymentEntityList) {
                                            // For a requested part [a, b, c] with a and c
                                            // returned, only b is left in tempList and queued for
                                            // the next round.
                                            tempList.remove(productEntity.getUniqueKeyPayment());
                                        }
                                    }
                                    if (!tempList.isEmpty()) {
                                        nullWhenSuccessList.addAll(tempList);
                                    }
                                }
                            } else {
                                // Unlike the post paths, a non-200 body status reports 2 rather
                                // than the actual status, and the loop goes on to the next part.
                                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PAYMENT);
                            }
                        } else {
                            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PAYMENT);
                        }
                    } else {
                        syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PAYMENT);
                    }
                }

                // Extra rounds start only after every part has been tried, and each round requests
                // only the still-missing ids; once retryTime reaches 5, the remaining ids are not
                // requested again.
                if (!nullWhenSuccessList.isEmpty()) {
                    if (retryTime < 5) {
                        retryTime = retryTime + 1;
                        pullPaymentData(nullWhenSuccessList);
                    }
                }

            } catch (ConnectException e) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PAYMENT);
                e.printStackTrace();
            } catch (SocketTimeoutException ex) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PAYMENT);
            } catch (Exception e) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PAYMENT);
            }
        }
    }

}
