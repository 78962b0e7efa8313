/*
 * Moves product category records between the local database, through ProductCategoryDataHelper,
 * and the sync server, through the service built by ApiFactory. postProductCategoryCall sends new
 * rows in repeated batches, postRetrySyncProductCategoryCall resends rejected rows once, and
 * pullProductCategoryData fetches records by key in sub lists and stores them through
 * savePulledDataToDb. After each saved or posted batch, SyncPreference counters rise by the batch
 * size and a count broadcast is sent. Every request uses Retrofit's blocking execute(), so callers
 * must run these methods off the main thread. Network and server failures go to SyncPostCallback
 * as code 2, or as the server's own non-200 status when a post is answered.
 */
package com.cydanex.bookkeeping.syncManagement.syncProductCategory;

import app.network.ApiFactory;

import retrofit2.Response;

import android.content.Context;
import android.content.Intent;

import com.cydanex.bookkeeping.syncManagement.commonModels.PostSyncDataModel;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdRequest;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdResponse;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.SyncPostResponse;
import com.cydanex.bookkeeping.syncManagement.syncCallbacks.SyncPostCallback;
import com.cydanex.bookkeeping.syncManagement.syncHelper.ProductCategoryDataHelper;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncConstant;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public class ProductCategoryController {

    private final Context context;
    private final ProductCategoryDataHelper productCategoryDataHelper;
    private final SyncPostCallback syncPostCallback;
    /**
     * Counts pull retries for this instance. pullProductCategoryData raises it before each
     * recursive retry and only retries while it is below 5. Nothing in this class lowers it, so
     * all pulls made through one instance share those five retries.
     */
    int retryTime = 0;

    public ProductCategoryController(Context context, SyncPostCallback syncPostCallback) {
        this.context = context;
        this.syncPostCallback = syncPostCallback;
        // The helper is built once from the same context and serves every database read and write
        // in this class.
        productCategoryDataHelper = new ProductCategoryDataHelper(context);
    }

    /**
     * Saves the pulled entities one at a time through saveUpdateProductCategoryDataToDb. It then
     * adds the list size to the received and per-type counters and broadcasts the count action. A
     * null list does nothing at all. An empty list still sends the broadcast, with the counters
     * raised by 0.
     */
    private void savePulledDataToDb(List<SyncProductCategoryEntity> productCategoryEntityList) {
        if (productCategoryEntityList != null) {
            List<String> embeddedList = new ArrayList<>();
            for (int i = 0; i < productCategoryEntityList.size(); i++) {
                SyncProductCategoryEntity productCategoryEntity = productCategoryEntityList.get(i);
                productCategoryDataHelper.saveUpdateProductCategoryDataToDb(productCategoryEntity);
                embeddedList.add(productCategoryEntity.getUniqueKeyProductCategory());
            }
            SyncPreference.updateReceivedCountTotal(context, productCategoryEntityList.size());
            SyncPreference.updateCountByTypeTotal(context, "get_status_count_product_category", productCategoryEntityList.size());

            Intent intent = new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT");
            context.sendBroadcast(intent);
        }
    }

    /**
     * Marks the rows the server echoed back through updateProductCategoryStatus and raises the
     * send counters by their number. A null list in the reply skips the update, the counters and
     * the broadcast. postProductCategoryCall calls this only on status 200.
     */
    private void updateSyncProductCategoryResponseOnDb(SyncPostResponse response) {
        List<SyncProductCategoryEntity> productCategoryEntityList = response.getSyncProductCategoryList();
        if (productCategoryEntityList != null) {
            productCategoryDataHelper.updateProductCategoryStatus(productCategoryEntityList);
            SyncPreference.updateSendCountTotal(context, productCategoryEntityList.size());
            SyncPreference.updateCountByTypeTotal(context, "post_status_count_product_category", productCategoryEntityList.size());

            Intent intent = new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT");
            context.sendBroadcast(intent);
        }
    }

    /**
     * Reads the newest server-modified date string from the database and converts it to a long
     * with DateUtil. The string's format, and the result for an empty table, depend on those two
     * helpers.
     */
    public long getMaxProductCategoryServerModifiedDate() {
        return DateUtil.convertDateStingToLong(productCategoryDataHelper.getMaxServerModifiedDateFromDb());

    }

    /**
     * Passes the same argument that postRetrySyncProductCategoryCall uses when it gets no key. The
     * report therefore lists the same rows that a keyless retry would post at that moment.
     */
    public List<SyncProductCategoryEntity> getRejectedProductCategoryDataForReport(){
        return productCategoryDataHelper.getNewRetrySyncProductCategoryList("");
    }

    /**
     * Posts pending rows and, on status 200, calls itself to post the next set. The recursion ends
     * when getNewProductCategoryList returns an empty list or the reply holds no categories, so
     * updateProductCategoryStatus must take posted rows out of that list. A null list would throw
     * here, before the try block.
     */
    public void postProductCategoryCall() {
        List<SyncProductCategoryEntity> productCategoryEntityList = productCategoryDataHelper.getNewProductCategoryList();
        if (productCategoryEntityList.isEmpty()) {
            return;
        }
        final PostSyncDataModel postSyncDataModel = new PostSyncDataModel();
        postSyncDataModel.setProductCategoryList(productCategoryEntityList);
        try {
            // Both values are read with an empty default, so the request is still sent when no
            // token or user id is stored.
            String token = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            String userId = PreferenceUtils.readFromPreferences(context, "uuid", "");
            // execute() blocks until the reply arrives or an IOException is thrown.
            // ConnectException and SocketTimeoutException land in the catch blocks below.
            Response<SyncPostResponse> apiResponses =
                    ApiFactory.createService().addRecord(token, true, userId, postSyncDataModel).execute();
            if (apiResponses.isSuccessful()) {
                SyncPostResponse syncPostResponse = apiResponses.body();
                if (syncPostResponse != null) {
                    if (syncPostResponse.getStatus() == 200) {
                        // Each batch that the server echoes back adds one level of recursion. The
                        // number of nested calls in a run is therefore the number of batches
                        // posted.
                        updateSyncProductCategoryResponseOnDb(syncPostResponse);
                        List<SyncProductCategoryEntity> syncedList = syncPostResponse.getSyncProductCategoryList();
                        if (syncedList != null && !syncedList.isEmpty()) {
                            postProductCategoryCall();
                        }
                    } else {
                        // A status other than 200 is passed on unchanged and ends the run without
                        // marking any rows.
                        syncPostCallback.onServerResponse(syncPostResponse.getStatus(), SyncConstant.SYNC_ENTITY_PRODUCT_CATEGORY);
                    }
                } else {
                    // A successful HTTP response whose body is null is reported as code 2.
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PRODUCT_CATEGORY);
                }

            } else {
                // An unsuccessful HTTP response is logged and the callback is told. Nothing is
                // retried.
                Utils.printLogVerbose("Sync_Messages", "apiError--");
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PRODUCT_CATEGORY);
            }
        } catch (ConnectException e) {
            // A failure reports code 2 and stops posting at this level. Rows marked by earlier
            // levels stay marked, and the rest stay pending for the next run.
            e.printStackTrace();
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PRODUCT_CATEGORY);
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PRODUCT_CATEGORY);
        } catch (Exception e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PRODUCT_CATEGORY);
            e.printStackTrace();
        }
    }

    /**
     * Posts rejected rows once through addUnSyncRecord, with no user id and no recursion. When a
     * key is accepted by Utils.isObjNotNull, only the rows the helper returns for that key are
     * sent, and the callback gets one onServerResponseWhenRejected per returned row. Without a
     * key, no per-row callback is made.
     */
    public void postRetrySyncProductCategoryCall(String keyProductCategory) {
        List<SyncProductCategoryEntity> retrySyncProductCategoryEntityList = new ArrayList<>();
        if (Utils.isObjNotNull(keyProductCategory)) {
            retrySyncProductCategoryEntityList = productCategoryDataHelper.getNewRetrySyncProductCategoryList(keyProductCategory);
        } else {
            retrySyncProductCategoryEntityList = productCategoryDataHelper.getNewRetrySyncProductCategoryList("");
        }
        // Nothing is sent, and no callback is made, when the helper returns no rows.
        if (retrySyncProductCategoryEntityList.size() <= 0) {
            return;
        }
        final PostSyncDataModel postSyncDataModel = new PostSyncDataModel();
        postSyncDataModel.setProductCategoryList(retrySyncProductCategoryEntityList);

        try {
            String token = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            Response<SyncPostResponse> apiResponses =
                    ApiFactory.createService().addUnSyncRecord(token, postSyncDataModel).execute();
            if (apiResponses.isSuccessful()) {
                SyncPostResponse syncPostResponse = apiResponses.body();
                if (syncPostResponse != null) {
                    if (syncPostResponse.getStatus() == 200) {
                        // If this list is null, the loop throws inside the try block, and the
                        // generic catch reports the error as code 2.
                        List<SyncProductCategoryEntity> retryProductCategoryList = syncPostResponse.getSyncProductCategoryList();
                        // Rows are handled in reply order. For example, with a key and rejectedFor
                        // values 0, 5, 0, the callback receives 0, 5, 0 and the two helpers each
                        // run twice.
                        for (int i = 0; i < retryProductCategoryList.size(); i++) {
                            // A non-zero rejectedFor leaves the row in the rejected list. A zero
                            // value marks this row and removes it from the rejected list.
                            if (retryProductCategoryList.get(i).getRejectedFor() != 0) {
                                if (Utils.isObjNotNull(keyProductCategory))
                                    syncPostCallback.onServerResponseWhenRejected(retryProductCategoryList.get(i).getRejectedFor());
                            } else {
                                // Each accepted row is wrapped in its own one-element list. The
                                // status update runs first and the removal from the rejected list
                                // runs second, once per row.
                                ArrayList<SyncProductCategoryEntity> acceptedList = new ArrayList<>();
                                acceptedList.add(retryProductCategoryList.get(i));
                                productCategoryDataHelper.updateRetrySyncProductCategoryStatus(acceptedList);
                                productCategoryDataHelper.removeFromRejectedList(acceptedList);
                                if (Utils.isObjNotNull(keyProductCategory))
                                    syncPostCallback.onServerResponseWhenRejected(0);
                            }
                        }


                    } else {
                        // A non-200 status is forwarded unchanged, and no row is updated.
                        syncPostCallback.onServerResponse(syncPostResponse.getStatus(), SyncConstant.SYNC_ENTITY_PRODUCT_CATEGORY);
                    }
                } else {
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PRODUCT_CATEGORY);
                }
            } else {
                Utils.printLogVerbose("Sync_Messages", "apiError--");
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PRODUCT_CATEGORY);
            }
        } catch (ConnectException e) {
            e.printStackTrace();
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PRODUCT_CATEGORY);
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PRODUCT_CATEGORY);
        } catch (Exception e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PRODUCT_CATEGORY);
            e.printStackTrace();
        }


    }

    /**
     * Pulls records for the given keys. It saves whatever the server returns, collects the keys
     * the server left out, and then calls itself once with those keys while retryTime is below 5.
     * An empty key list does nothing and sends no callback.
     */
    public void pullProductCategoryData(List<String> pullKeyList) {
        if (retryTime > 0)
            Utils.printLogVerbose("SYNC_ISSUE_CHECK", "pullProductCategoryData retryTime " + retryTime);
        List<String> miniList;
        List<SyncProductCategoryEntity> syncProductCategoryEntityList;
        List<String> reTryRequiredKeyList = new ArrayList<>();
        if (!pullKeyList.isEmpty()) {
            /*
             * Divide pullKeyList into sub lists of at most 100 items each
             * */
            List<List<String>> pullListData = Utils.getMatrixList(pullKeyList, 100);
            // Each sub list costs one pullDataById request.
            int listSize = pullListData.size();
            try {
                /*
                 * Loop over the sub lists received after dividing the list
                 * */
                for (int i = 0; i < listSize; i++) {
                    miniList = pullListData.get(i);
                    PullDataByIdRequest mPullDataByIdRequest = new PullDataByIdRequest();
                    mPullDataByIdRequest.setProductCategoryIdList(miniList);
                    // The token is read again for every sub list.
                    String token = PreferenceUtils.readFromPreferences(context, "app_access_token", "");

                    Response<PullDataByIdResponse> apiResponses =
                            ApiFactory.createService().pullDataById(token,mPullDataByIdRequest).execute();
                    if (apiResponses.isSuccessful()) {
                        PullDataByIdResponse pullDataByIdResponse = apiResponses.body();
                        if (pullDataByIdResponse != null) {

                            if (pullDataByIdResponse.getStatus() == 200) {
                                syncProductCategoryEntityList = pullDataByIdResponse.getSyncProductCategoryList();

                                // Saving comes before the completeness check, so the returned rows
                                // are stored even when some keys are missing.
                                savePulledDataToDb(syncProductCategoryEntityList);
                                // Keys are compared only when the counts differ. For example, if
                                // 100 keys are sent and 97 records come back, the 97 returned keys
                                // are removed from the sub list and the 3 left join
                                // reTryRequiredKeyList. If the list is null and 100 keys were
                                // sent, all 100 are queued.
                                if (syncProductCategoryEntityList == null && miniList.size() > 0
                                        || syncProductCategoryEntityList != null && miniList.size() != syncProductCategoryEntityList.size()) {
                                    if (syncProductCategoryEntityList != null) {
                                        for (SyncProductCategoryEntity customer : syncProductCategoryEntityList) {
                                            miniList.remove(customer.getUniqueKeyProductCategory());
                                        }
                                    }
                                    if (!miniList.isEmpty()) {
                                        reTryRequiredKeyList.addAll(miniList);
                                    }
                                }

                            } else {
                                // A non-200 pull status reports code 2. That sub list's keys are
                                // not queued for retry, and the loop moves on to the next sub
                                // list.
                                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PRODUCT_CATEGORY);
                            }
                        } else {
                            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PRODUCT_CATEGORY);
                        }

                    } else {
                        syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PRODUCT_CATEGORY);
                    }
                }
                // The retry runs only after every sub list is done, and it sends just the missing
                // keys. retryTime goes from 0 to 1 before the first retry. Once it reaches 5, the
                // missing keys are dropped without any callback.
                if (!reTryRequiredKeyList.isEmpty()) {
                    if (retryTime < 5) {
                        ++retryTime;
                        pullProductCategoryData(reTryRequiredKeyList);
                    }
                }
            } catch (ConnectException ce) {
                // The catch wraps the whole loop, so one thrown error skips the remaining sub
                // lists and the retry. It reports code 2 with SYNC_ENTITY_PRODUCT.
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PRODUCT);
                ce.printStackTrace();
            } catch (Exception ce) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PRODUCT);
            }
        }
    }
}
