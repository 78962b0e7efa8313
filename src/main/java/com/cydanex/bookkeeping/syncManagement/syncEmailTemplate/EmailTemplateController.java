/*
 * Moves email templates between the local database and the sync server over blocking Retrofit
 * calls. postEmailTemplateCall reads new templates from EmailTemplateDataHelper, posts them,
 * writes the reply's statuses back and repeats while replies return templates.
 * pullEmailTemplateData fetches templates by id in groups, saves them and requests again any ids
 * the server left out. Both paths add to the SyncPreference counters and broadcast
 * ACTION_SYNC_SERVICE_COUNT after a save, and report failures to the SyncPostCallback with the
 * email-template entity constant. Because execute() blocks, these methods have to run off the
 * Android main thread.
 */
package com.cydanex.bookkeeping.syncManagement.syncEmailTemplate;

import app.network.ApiFactory;

import retrofit2.Response;

import android.content.Context;
import android.content.Intent;

import com.cydanex.bookkeeping.syncManagement.commonModels.PostSyncDataModel;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdRequest;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdResponse;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.SyncPostResponse;
import com.cydanex.bookkeeping.syncManagement.syncCallbacks.SyncPostCallback;
import com.cydanex.bookkeeping.syncManagement.syncHelper.EmailTemplateDataHelper;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncConstant;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public class EmailTemplateController {

    private Context context;
    private SyncPostCallback syncPostCallback;
    /**
     * Counts the retry rounds pullEmailTemplateData has started on this instance. A round starts
     * only while it is below 5, and this class only ever increments it, so the limit of five
     * applies across every pull made with one instance.
     */
    int retryTime = 0;
    private EmailTemplateDataHelper emailTemplateDataHelper;

    public EmailTemplateController(Context context, SyncPostCallback syncPostCallback) {
        this.context = context;
        this.syncPostCallback = syncPostCallback;
        this.emailTemplateDataHelper = new EmailTemplateDataHelper(context);
    }

    /**
     * Saves a pulled batch through the helper, adds its size both to the overall received total
     * and to the email-template get total, then broadcasts. A null list, which is what a reply
     * without templates gives, changes nothing and sends no broadcast.
     */
    private void savePulledDataToDb(List<SyncEmailTemplateEntity> pulledDataList) {
        if (pulledDataList != null) {
            emailTemplateDataHelper.saveFetchedDataToDb(pulledDataList);
            SyncPreference.updateReceivedCountTotal(context, pulledDataList.size());
            SyncPreference.updateCountByTypeTotal(context, "get_status_count_email_template", pulledDataList.size());
            context.sendBroadcast(new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT"));
        }
    }

    /**
     * Runs only for a 200 post reply. It applies the statuses the server returned and adds the
     * size of the returned list to the sent totals, so the count follows what the server sent
     * back, not what was posted. A null list skips the update, the counters and the broadcast.
     */
    private void updateEmailTemplateResponseOnDb(SyncPostResponse response) {
        List<SyncEmailTemplateEntity> SyncEmailTemplateList = response.getSyncEmailTemplateList();
        if (SyncEmailTemplateList != null) {
            emailTemplateDataHelper.updateEmailTemplateStatus(SyncEmailTemplateList);
            SyncPreference.updateSendCountTotal(context, SyncEmailTemplateList.size());
            SyncPreference.updateCountByTypeTotal(context, "post_status_count_email_template", SyncEmailTemplateList.size());
            context.sendBroadcast(new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT"));
        }
    }

    /**
     * Takes the latest server-modified date the helper reads from the db as a string and converts
     * it to a long with DateUtil.
     */
    public long getMaxEmailTemplateServerModifiedDate() {
        String maxServerDate = emailTemplateDataHelper.getMaxServerModifiedDateFromDb();
        return DateUtil.convertDateStingToLong(maxServerDate);
    }

    /**
     * Posts all new templates in one request. After each 200 reply it calls itself, so it keeps
     * posting until the helper returns an empty list, the reply holds no templates or a call
     * fails. Each batch adds one stack frame.
     */
    public void postEmailTemplateCall() {
        List<SyncEmailTemplateEntity> syncEmailTemplateList = emailTemplateDataHelper.getNewEmailTemplateSyncModel();
        // An empty list ends the post loop with no request and no callback; this is also the
        // normal way the recursion stops.
        if (syncEmailTemplateList.isEmpty()) {
            return;
        }
        final PostSyncDataModel postSyncModel = new PostSyncDataModel();
        postSyncModel.setEmailTemplateList(syncEmailTemplateList);
        try {
            String token = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            String uuid = PreferenceUtils.readFromPreferences(context, "uuid", "");
            // execute() blocks until the reply arrives; connection and timeout failures surface as
            // the exceptions caught below.
            Response<SyncPostResponse> response = ApiFactory.createService().addRecord(token, true, uuid, postSyncModel).execute();
            if (response.isSuccessful()) {
                SyncPostResponse resultModel = response.body();
                if (resultModel != null) {
                    // HTTP success alone is not enough: the body's own status must also be 200.
                    // Any other body status is passed to the callback unchanged.
                    if (resultModel.getStatus() == 200) {
                        // The status update runs before the recursive call, so the next
                        // getNewEmailTemplateSyncModel read sees the db after this batch has been
                        // updated.
                        updateEmailTemplateResponseOnDb(resultModel);
                        List<SyncEmailTemplateEntity> syncedList = resultModel.getSyncEmailTemplateList();
                        if (syncedList != null && !syncedList.isEmpty()) {
                            postEmailTemplateCall();
                        }
                    } else {
                        syncPostCallback.onServerResponse(resultModel.getStatus(), SyncConstant.SYNC_ENTITY_EMAIL_TEMPLATE);
                    }
                } else {
                    // A successful HTTP reply with no body is reported with code 2, the same code
                    // used for every transport failure.
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_EMAIL_TEMPLATE);
                }
            } else {
                // A non-2xx HTTP reply is logged, and the callback is told.
                Utils.printLogVerbose("Sync_manage_Email_Template----", "api_Unsuccessful--");
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_EMAIL_TEMPLATE);
            }
        } catch (ConnectException connect) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_EMAIL_TEMPLATE);
            connect.printStackTrace();
        } catch (SocketTimeoutException soc) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_EMAIL_TEMPLATE);
            soc.printStackTrace();
        } catch (Exception e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_EMAIL_TEMPLATE);
            e.printStackTrace();
        }
    }

    public void pullEmailTemplateData(List<String> uniqueIdEmailTemplate) {

        if (retryTime > 0) {
            Utils.printLogVerbose("SYNC_ISSUE_CHECK", "pullEmailTemplateData retryTime "+retryTime);
        }
        List<String> getRetryListTemplateId = new ArrayList<>();
        // The ids are grouped by getMatrixList with 100 as its second argument, and each group
        // goes out as its own pullDataById request, one after another.
        List<List<String>> getFinalListTemplate = Utils.getMatrixList(uniqueIdEmailTemplate, 100);
        int sizeOfUniqueTemplateList = (getFinalListTemplate.size());
        // An empty id list returns before any request, callback or retry.
        if (uniqueIdEmailTemplate.isEmpty()) {
            return;
        }
        try {
            for (int i = 0; i < sizeOfUniqueTemplateList; i++) {
                List<String> getUniqueTemplateId = getFinalListTemplate.get(i);
                PullDataByIdRequest pullRequest = new PullDataByIdRequest();
                pullRequest.setEmailTemplateIdList(getUniqueTemplateId);
                String token = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
                // Pull requests send only the access token; unlike the post call, they carry no
                // uuid.
                Response<PullDataByIdResponse> responseTemplate = ApiFactory.createService().pullDataById(token, pullRequest).execute();
                if (responseTemplate.isSuccessful()) {
                    PullDataByIdResponse resultModel = responseTemplate.body();
                    if (resultModel != null && resultModel.getStatus() == 200) {
                        List<SyncEmailTemplateEntity> syncEmailTemplateList = resultModel.getSyncEmailTemplateList();
                        savePulledDataToDb(syncEmailTemplateList);

                        // Example: if the group [a, b, c] is answered with entities for a and c,
                        // the sizes are 3 and 2, so a and c are removed and b joins the retry
                        // list. A null list for three ids retries all three. When the sizes are
                        // equal the check is skipped, even if the returned keys differ from the
                        // requested ones.
                        if ((syncEmailTemplateList == null && getUniqueTemplateId.size() > 0)
                                || (syncEmailTemplateList != null && getUniqueTemplateId.size() != syncEmailTemplateList.size())) {
                            if (syncEmailTemplateList != null) {
                                for (SyncEmailTemplateEntity obj : syncEmailTemplateList) {
                                    // remove(Object) drops the first equal id, and it changes the
                                    // group list itself rather than a copy.
                                    getUniqueTemplateId.remove(obj.getUniqueKeyEmailTemplate());
                                }
                            }
                            if (!getUniqueTemplateId.isEmpty()) {
                                getRetryListTemplateId.addAll(getUniqueTemplateId);
                            }
                        }
                    } else {
                        // A failed group is reported, but the loop moves on to the next group, and
                        // its ids are not added to the retry list.
                        syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_EMAIL_TEMPLATE);
                    }
                } else {
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_EMAIL_TEMPLATE);
                }
            }
            // Ids the server did not return are requested again, at most 5 times
            if (!getRetryListTemplateId.isEmpty() && retryTime < 5) {
                retryTime += 1;
                pullEmailTemplateData(getRetryListTemplateId);
            }
        } catch (ConnectException connect) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_EMAIL_TEMPLATE);
            connect.printStackTrace();
        } catch (SocketTimeoutException soc) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_EMAIL_TEMPLATE);
        } catch (Exception e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_EMAIL_TEMPLATE);
        }
    }
}
