/*
 * Sends locally pending write-offs to the server and fetches write-offs by key, storing both
 * results through WriteOffHelper. Posting sends the pending list with the stored token and uuid,
 * updates local status from the reply, and repeats while the reply lists updated records. Pulling
 * sends the keys in sublists built by Utils.getMatrixList with size 100, saves what comes back,
 * and calls itself again for keys the server left out. Failures go to SyncPostCallback, using code
 * 2 or the server's own status. Each request uses Retrofit's execute(), so both methods block the
 * calling thread.
 */
package com.cydanex.bookkeeping.syncManagement.syncWriteOff;

import app.network.ApiFactory;

import retrofit2.Response;

import android.content.Context;
import android.content.Intent;

import com.cydanex.bookkeeping.syncManagement.commonModels.PostSyncDataModel;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdRequest;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdResponse;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.SyncPostResponse;
import com.cydanex.bookkeeping.syncManagement.syncCallbacks.SyncPostCallback;
import com.cydanex.bookkeeping.syncManagement.syncHelper.WriteOffHelper;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncConstant;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public class WriteOffController {

  private Context context;
  private SyncPostCallback syncPostCallback;
  private WriteOffHelper writeOffHelper;
  /**
   * Counts recursive pull retries on this instance. pullWriteOffData retries only while the count
   * is below 5.
   */
  int retryTime = 0;

  public WriteOffController(Context context,
                            SyncPostCallback syncPostCallback) {
    this.context = context;
    this.syncPostCallback = syncPostCallback;
    writeOffHelper = new WriteOffHelper(this.context);
  }

  /**
   * Does nothing for a null list. An empty list is still saved and broadcast, with a count of
   * zero. Otherwise it adds the list size to the received total and the per-type counter, then
   * broadcasts so that listeners refresh sync counts.
   */
  private void savePulledDataToDb(List<SyncWriteOffEntity> syncWriteOffEntityList) {
    if (syncWriteOffEntityList != null) {
      writeOffHelper.saveFetchedDataToDb(syncWriteOffEntityList);

      SyncPreference.updateReceivedCountTotal(context, syncWriteOffEntityList.size());
      SyncPreference.updateCountByTypeTotal(context, "get_status_count_sale", syncWriteOffEntityList.size());
      Intent updateLocalSyncCount = new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT");
      context.sendBroadcast(updateLocalSyncCount);
    }
  }

  /**
   * Posting counterpart of savePulledDataToDb. It adds to the send total rather than the received
   * total, and skips everything when the reply carries no write-off list.
   */
  private void updateSyncWriteOffResponseOnDb(SyncPostResponse syncPostResponse) {
    List<SyncWriteOffEntity> syncWriteOffEntities = syncPostResponse.getSyncWriteOffList();
    if (syncWriteOffEntities != null) {
      writeOffHelper.updateWriteOffStatus(syncWriteOffEntities);

      SyncPreference.updateSendCountTotal(context, syncWriteOffEntities.size());
      SyncPreference.updateCountByTypeTotal(context, "post_status_count_sale", syncWriteOffEntities.size());
      Intent updateLocalSyncCount = new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT");
      context.sendBroadcast(updateLocalSyncCount);

    }
  }

  /**
   * Converts the newest server-modified date stored locally, held as a string, into a long through
   * DateUtil.
   */
  public long getMaxWriteOffServerModifiedDate() {
    return (DateUtil.convertDateStingToLong(writeOffHelper.getMaxServerModifiedDateFromDb()));
  }

  /**
   * Each successful round calls this method again. Posting ends only on an empty list, a non-200
   * status, a reply without a write-off list or a failure.
   */
  public void postWriteOffCall() {
    // Each round reads the pending list again. Recursion therefore stops only once
    // updateWriteOffStatus has left nothing that getNewWriteOffSyncModel returns, or the reply
    // list is empty.
    List<SyncWriteOffEntity> syncWriteOffEntities = writeOffHelper.getNewWriteOffSyncModel();

    if (syncWriteOffEntities.isEmpty()) {
      return;
    }

    PostSyncDataModel postSyncDataModel = new PostSyncDataModel();
    postSyncDataModel.setWriteOffList(syncWriteOffEntities);
    try {
      // An unset token or uuid is read as an empty string and sent unchanged.
      String ACCESS_API_TOKEN = PreferenceUtils.readFromPreferences(context,
          "app_access_token", "");
      String uuid = PreferenceUtils.readFromPreferences(context,
          "uuid", "");

      Response<SyncPostResponse> apiResponse = ApiFactory.createService().addRecord(
          ACCESS_API_TOKEN, true, uuid, postSyncDataModel).execute();

      // When this check fails, a log line is written and syncPostCallback is told.
      if (apiResponse.isSuccessful()) {

        SyncPostResponse syncPostResponse = apiResponse.body();
        if (syncPostResponse != null) {

          // This status comes from the body and is separate from the HTTP check above.
          if (syncPostResponse.getStatus() == 200) {

            updateSyncWriteOffResponseOnDb(syncPostResponse);
            // Keep posting until no new write-offs remain
            List<SyncWriteOffEntity> updatedWriteOffs = syncPostResponse.getSyncWriteOffList();
            if (updatedWriteOffs != null && !updatedWriteOffs.isEmpty()) {
              // Each repeat adds a stack frame, because it calls itself rather than looping.
              postWriteOffCall();
            }

          } else {
            syncPostCallback.onServerResponse(syncPostResponse.getStatus(), SyncConstant.SYNC_ENTITY_WRITE_OFF);
          }
        } else {
          // Code 2 is the single failure code for a null body, HTTP failure and any exception.
          syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_WRITE_OFF);
        }
      } else {
        Utils.printLogVerbose("Sync_manage_SaleList----", "api_Unsuccessful--");
        syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_WRITE_OFF);
      }
    } catch (ConnectException e) {
      syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_WRITE_OFF);
      e.printStackTrace();
    } catch (SocketTimeoutException e) {
      syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_WRITE_OFF);
      e.printStackTrace();
    } catch (Exception e) {
      syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_WRITE_OFF);
      e.printStackTrace();
    }
  }

  /**
   * Does nothing for a null or empty key list. The retry list is local to each call, so each
   * recursion collects only its own misses.
   */
  public void pullWriteOffData(List<String> writeOffUKList) {
    if (retryTime > 0) {
      Utils.printLogVerbose("SYNC_ISSUE_CHECK", "pullWriteOffData retryTime " + retryTime);
    }

    List<String> writeOffUKListRetry = new ArrayList<>();

    if (writeOffUKList != null && !writeOffUKList.isEmpty()) {
      // Each sublist produced here becomes one request.
      List<List<String>> matrixList = Utils.getMatrixList(writeOffUKList, 100);
      int matrixListSize = matrixList.size();
      try {

        for (int i = 0; i < matrixListSize; i++) {

          List<String> writeOffUkSubList = matrixList.get(i);

          PullDataByIdRequest pullResponse = new PullDataByIdRequest();
          pullResponse.setWriteOffIdList(writeOffUkSubList);

          String ACCESS_API_TOKEN = PreferenceUtils
              .readFromPreferences(context, "app_access_token", "");

          Response<PullDataByIdResponse> apiResponse = ApiFactory.createService()
              .pullDataById(ACCESS_API_TOKEN, pullResponse).execute();

          if (apiResponse.isSuccessful()) {

            PullDataByIdResponse pullDataByIdResponse = apiResponse.body();
            if (pullDataByIdResponse != null &&
                pullDataByIdResponse.getStatus() == 200) {

              List<SyncWriteOffEntity> syncWriteOffEntities = pullDataByIdResponse.getSyncWriteOffList();

              savePulledDataToDb(syncWriteOffEntities);

              // Collect the keys the server did not return so they can be retried
              if (syncWriteOffEntities == null && writeOffUkSubList.size() > 0 ||
                  syncWriteOffEntities != null && writeOffUkSubList.size() != syncWriteOffEntities.size()) {
                // Example: 100 keys are sent and 97 records come back. The 97 returned keys are
                // removed from the sublist, and the 3 left go into the retry list. If the counts
                // match, no keys are checked, even when different keys came back.
                if (syncWriteOffEntities != null) {

                  for (SyncWriteOffEntity syncWriteOffEntity : syncWriteOffEntities) {
                    writeOffUkSubList.remove(syncWriteOffEntity.getUniqueKeyWriteOff());
                  }
                }
                if (!writeOffUkSubList.isEmpty()) {
                  writeOffUKListRetry.addAll(writeOffUkSubList);
                }
              }
            } else {
              // A null body or non-200 status is reported, and that sublist's keys are not
              // retried.
              syncPostCallback.onServerResponse(2,
                  SyncConstant.SYNC_ENTITY_WRITE_OFF);
            }
          } else {
            // A failed call also drops the group, with no retry, and is reported.
            Utils.printLogVerbose("Sync_Messages_pull----", "apiError--");
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_WRITE_OFF);
          }
        }

        // Retries start only after every sublist is done. Since retryTime rises before each
        // recursive call, there are at most five retry rounds per instance.
        if (!writeOffUKListRetry.isEmpty() && retryTime < 5) {
          retryTime++;
          pullWriteOffData(writeOffUKListRetry);
        }

      } catch (ConnectException | SocketTimeoutException e) {
        syncPostCallback.onServerResponse(2,
            SyncConstant.SYNC_ENTITY_WRITE_OFF);
      } catch (Exception e) {
        syncPostCallback.onServerResponse(2,
            SyncConstant.SYNC_ENTITY_WRITE_OFF);
      }
    }
  }
}
