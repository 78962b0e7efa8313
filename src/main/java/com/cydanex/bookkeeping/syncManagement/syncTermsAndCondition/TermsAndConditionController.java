/*
 * Syncs terms and conditions records with the server in both directions, using blocking Retrofit
 * calls. postTermsAndConditionCall sends the records the helper marks as new, stores the reply's
 * statuses and loops while replies return records. pullTermsConditionCall requests the given keys
 * in groups, saves each reply and asks again for keys the server left out. Each saved batch raises
 * counters in SyncPreference and triggers a count broadcast. Failures reach SyncPostCallback as
 * code 2, or as the server's own status when a post body carries a non-200 status.
 */
package com.cydanex.bookkeeping.syncManagement.syncTermsAndCondition;

import app.network.ApiFactory;

import retrofit2.Response;

import android.content.Context;
import android.content.Intent;

import com.cydanex.bookkeeping.syncManagement.commonModels.PostSyncDataModel;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdRequest;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdResponse;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.SyncPostResponse;
import com.cydanex.bookkeeping.syncManagement.syncCallbacks.SyncPostCallback;
import com.cydanex.bookkeeping.syncManagement.syncHelper.TermsConditionHelper;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncConstant;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

// It is Controller class for Posting to server and Pulling from server for a module
public class TermsAndConditionController {

    private Context context;
    private SyncPostCallback syncPostCallback;
    private TermsConditionHelper termsConditionHelper;
    /**
     * Counts pull retries for the life of this instance. It is never reset in this class, so later
     * pulls share the cap of 5 with earlier ones.
     */
    int retryTime = 0;

    public TermsAndConditionController(Context context, SyncPostCallback syncPostCallback) {
        this.context = context;
        this.syncPostCallback = syncPostCallback;
        termsConditionHelper = new TermsConditionHelper(context);
    }

    /**
     * Saves a pulled batch through the helper, then adds its size to the received total and the
     * terms counter and broadcasts. A null list skips every step, so no counter moves.
     */
    private void savePulledDataToDb(List<SyncTermsAndConditionEntity> syncPulledTermsAndConditionList) {
        if (syncPulledTermsAndConditionList != null) {
            termsConditionHelper.saveUpdateTermsConditionToDb(syncPulledTermsAndConditionList);

            SyncPreference.updateReceivedCountTotal(context, syncPulledTermsAndConditionList.size());
            SyncPreference.updateCountByTypeTotal(context, "get_status_count_terms_and_condition", syncPulledTermsAndConditionList.size());

            // Sending Broadcast
            context.sendBroadcast(new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT"));
        }
    }


    /**
     * Writes the post reply's statuses to local rows and raises the sent counters by the reply's
     * size. The per-type counter keys differ in style between the pull and post sides, and any
     * reader of these counters must use these exact strings.
     */
    private void updateTermsConditionResponseOnDb(SyncPostResponse syncPostResponse) {
        List<SyncTermsAndConditionEntity> syncTermsAndConditionList = syncPostResponse.getSyncTermsAndConditionList();

        if (syncTermsAndConditionList != null) {
            termsConditionHelper.updateTermsConditionStatus(syncTermsAndConditionList);

            SyncPreference.updateSendCountTotal(context, syncTermsAndConditionList.size());
            SyncPreference.updateCountByTypeTotal(context, "post_status_count_termsCondition", syncTermsAndConditionList.size());

            // Sending Broadcast
            context.sendBroadcast(new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT"));
        }
    }


    /**
     * Converts the helper's latest server-modified date string to a long with DateUtil. The format
     * and unit come from those two classes.
     */
    public long getMaxTermsConditionServerModifiedDate() {
        long maxServerUpdatedTime = DateUtil.convertDateStingToLong(termsConditionHelper.getMaxServerModifiedDateFromDb());
        return maxServerUpdatedTime;
    }


    /**
     * Posts all new terms records in one request. After a 200 status it calls itself again until
     * the helper or the reply holds no records. Failures here pass 18 as the second callback
     * argument, while the pull side passes 19. This call blocks, so it must run off the main thread.
     */
    public void postTermsAndConditionCall() {
        // An empty result ends the post chain quietly, without a callback.
        List<SyncTermsAndConditionEntity> newTermsConditionList = termsConditionHelper.getNewTermsAndConditionSyncModel();

        if (newTermsConditionList.isEmpty()) {
            return;
        }

        PostSyncDataModel postData = new PostSyncDataModel();
        postData.setTermsAndConditionList(newTermsConditionList);

        try {
            // Both values default to an empty string when unset, and the request is still sent
            // with them.
            String accessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            String uuid = PreferenceUtils.readFromPreferences(context, "uuid", "");
            // Runs synchronously. Network exceptions skip the reply handling and land in the catch
            // blocks below.
            Response<SyncPostResponse> postResponse = ApiFactory.createService().addRecord(accessToken, true, uuid, postData).execute();
            if (postResponse.isSuccessful()) {
                SyncPostResponse syncPostResponse = postResponse.body();
                if (syncPostResponse != null) {
                    // The body's status must be 200 as well as the HTTP status being successful.
                    // Any other body status is forwarded to the callback as it stands.
                    if (syncPostResponse.getStatus() == 200) {
                        // Statuses are stored before the recursive call, which asks the helper for
                        // new records again.
                        updateTermsConditionResponseOnDb(syncPostResponse);

                        List<SyncTermsAndConditionEntity> syncedList = syncPostResponse.getSyncTermsAndConditionList();
                        if (syncedList != null && !syncedList.isEmpty()) {
                            postTermsAndConditionCall();
                        }
                    } else {
                        syncPostCallback.onServerResponse(syncPostResponse.getStatus(), SyncConstant.SYNC_ENTITY_TERMS_CONDITION);
                    }
                } else {
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_TERMS_CONDITION);
                }
            } else {
                // A non-2xx HTTP response is logged and reported to the callback.
                Utils.printLogVerbose("Sync_manage_CapitalTransList----", "api_Unsuccessful--");
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_TERMS_CONDITION);
            }
        } catch (ConnectException connectException) {
            // Only ConnectException and SocketTimeoutException are caught by name here. Any other
            // IOException falls to the general catch, which has the same effect: code 2 and a
            // printed stack trace.
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_TERMS_CONDITION);
            connectException.printStackTrace();
        } catch (SocketTimeoutException timeoutException) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_TERMS_CONDITION);
            timeoutException.printStackTrace();
        } catch (Exception exception) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_TERMS_CONDITION);
            exception.printStackTrace();
        }
    }


    /**
     * Pulls the given keys, one request for each group from Utils.getMatrixList with a group size
     * of 100. Each successful reply is saved before the next group is sent, and omitted keys are
     * pulled again recursively while retryTime is below 5.
     */
    public void pullTermsConditionCall(List<String> pullTermsConditionUniqueKeyList) {

        if (retryTime > 0) {
            Utils.printLogVerbose("SYNC_ISSUE_CHECK", "pullTermsConditionCall retryTime " + retryTime);
        }

        List<String> failedDataPullIds = new ArrayList<>();

        // An empty key list returns without a request or a callback.
        if (!pullTermsConditionUniqueKeyList.isEmpty()) {

            List<List<String>> splitIds = Utils.getMatrixList(pullTermsConditionUniqueKeyList, 100);

            try {
                // Groups are sent in sequence. An exception in any group ends the loop, so later
                // groups are skipped and no retry runs for the keys gathered so far.
                for (List<String> eachSet : splitIds) {
                    PullDataByIdRequest pullDataByIdRequest = new PullDataByIdRequest();
                    pullDataByIdRequest.setTermsAndConditionIdList(eachSet);
                    String accessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
                    Response<PullDataByIdResponse> pullResponse = ApiFactory.createService().pullDataById(accessToken, pullDataByIdRequest).execute();

                    if (pullResponse.isSuccessful()) {
                        PullDataByIdResponse pullDataByIdResponse = pullResponse.body();

                        // A null body or a non-200 status reports code 2 and goes on to the next
                        // group, without queuing its keys for retry.
                        if (pullDataByIdResponse != null && pullDataByIdResponse.getStatus() == 200) {
                            List<SyncTermsAndConditionEntity> savedSyncTermsAndConditionList = pullDataByIdResponse.getSyncTermsAndConditionList();
                            savePulledDataToDb(savedSyncTermsAndConditionList);

                            // Keep the ids the server did not return so they can be requested again
                            if ((savedSyncTermsAndConditionList == null && eachSet.size() > 0) || (savedSyncTermsAndConditionList != null && eachSet.size() != savedSyncTermsAndConditionList.size())) {

                                // Only counts are compared above, so a reply with the same number
                                // of records as keys passes even if the keys differ. Example: 40
                                // keys sent and 38 returned; removing the 38 returned keys leaves
                                // 2, which are queued for retry. A null list queues the whole
                                // group.
                                if (savedSyncTermsAndConditionList != null) {
                                    for (SyncTermsAndConditionEntity syncEntity : savedSyncTermsAndConditionList) {
                                        eachSet.remove(syncEntity.getUniqueKeyTermsAndCondition());
                                    }
                                }

                                if (!eachSet.isEmpty()) {
                                    failedDataPullIds.addAll(eachSet);
                                }
                            }

                        } else {
                            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PAYMENT_LINK);
                        }
                    } else {
                        syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PAYMENT_LINK);
                    }
                }

                // Example: after five retries retryTime reaches 5. Keys still missing after that
                // are dropped without any callback.
                if (!failedDataPullIds.isEmpty() && retryTime < 5) {
                    retryTime++;
                    pullTermsConditionCall(failedDataPullIds);
                }
            } catch (ConnectException connectException) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PAYMENT_LINK);
                connectException.printStackTrace();
            } catch (SocketTimeoutException timeoutException) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PAYMENT_LINK);
            } catch (Exception exception) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PAYMENT_LINK);
            }
        }
    }

}
