/*
 * Moves product records between the local database, reached through ProductDataHelper, and the
 * sync server with blocking Retrofit execute() calls, so each method waits on the calling thread
 * for its replies. postProductCall sends new products group after group, storing the returned
 * statuses, syncing images and raising the sent counters. postRetrySyncProductCall resends the
 * retry list and clears accepted items. pullProductData fetches products by key in groups, saves
 * them, downloads images, schedules an inventory recalculation and pulls again any keys the server
 * left out. Failures reach the SyncPostCallback as the server's own status or as 2, tagged with
 * the product entity constant.
 */
package com.cydanex.bookkeeping.syncManagement.syncProduct;

import app.network.ApiFactory;

import retrofit2.Response;

import android.content.Context;
import android.content.Intent;

import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.syncManagement.commonModels.PostSyncDataModel;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.ImageResponse;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdRequest;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullDataByIdResponse;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.SyncPostResponse;
import com.cydanex.bookkeeping.syncManagement.syncCallbacks.SyncPostCallback;
import com.cydanex.bookkeeping.syncManagement.syncHelper.ProductDataHelper;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncConstant;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.utilities.FileUtil;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProductController {
    private final Context context;
    /**
     * Receives failure statuses from all three network flows. For keyed retries it also receives
     * each product's rejectedFor value, including 0 when the product is accepted.
     */
    private final SyncPostCallback syncPostCallback;
    private final ProductDataHelper productDataHelper;
    /**
     * Counts re-pulls made by pullProductData. It belongs to the instance and is only ever
     * incremented, so the limit of five re-pulls covers every pull made through the same
     * controller, not each call on its own.
     */
    int retryTime = 0;

    public ProductController(Context context, SyncPostCallback syncPostCallback) {
        this.context = context;
        this.syncPostCallback = syncPostCallback;
        productDataHelper = new ProductDataHelper(context);
    }

    /**
     * Returns the latest server-modified date the helper reads from the database, parsed from its
     * string form into a long by DateUtil.
     */
    public long getMaxProductServerModifiedDate() {
        return DateUtil.convertDateStingToLong(productDataHelper.getMaxServerModifiedDateFromDb());
    }

    public List<SyncProductEntity> getRejectedProductDataForReport() {
        // Passing "" gives the same list that postRetrySyncProductCall resends when its key is
        // null.
        List<SyncProductEntity> rejectProductList = productDataHelper.getNewRetrySyncProductList("");
        return rejectProductList;
    }

    /**
     * Posts every product the helper reports as new in one addRecord request, with the access
     * token and device uuid read from preferences. An empty list returns with no request and no
     * callback.
     */
    public void postProductCall() {
        List<SyncProductEntity> productList = productDataHelper.getNewProductList();
        if (productList.isEmpty()) {
            return;
        }
        PostSyncDataModel postSyncDataModel = new PostSyncDataModel();
        postSyncDataModel.setProductList(productList);
        try {
            // A missing preference falls back to "", and the request is still sent with that empty
            // value.
            String accessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            String uuid = PreferenceUtils.readFromPreferences(context, "uuid", "");
            Response<SyncPostResponse> response = ApiFactory.createService()
                    .addRecord(accessToken, true, uuid, postSyncDataModel).execute();
            if (response.isSuccessful()) {
                SyncPostResponse syncPostData = response.body();
                if (syncPostData != null) {
                    // HTTP success is not enough: the body's own status must also be 200. Any
                    // other value goes to the callback unchanged, so a body status of 401 reaches
                    // onServerResponse as 401.
                    if (syncPostData.getStatus() == 200) {
                        // Stores the reply's statuses and handles its images before the recursive
                        // call, so each group is recorded before the next one is posted.
                        updateSyncProductResponseOnDb(syncPostData);
                        // The recursion stops on an empty list, a failure or a reply with no
                        // products, so one call can post many groups.
                        List<SyncProductEntity> syncedList = syncPostData.getSyncProductList();
                        if (syncedList != null && !syncedList.isEmpty()) {
                            postProductCall();
                        }
                    } else {
                        syncPostCallback.onServerResponse(syncPostData.getStatus(), SyncConstant.SYNC_ENTITY_PRODUCT);
                    }
                } else {
                    // A successful HTTP reply with no body is reported as status 2, the same value
                    // used for transport failures.
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PRODUCT);
                }
            } else {
                // A non-successful HTTP response is logged and the callback is told.
                Utils.printLogVerbose("Sync_Messages", "apiError--");
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PRODUCT);
            }
        } catch (ConnectException ce) {
            ce.printStackTrace();
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PRODUCT);
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PRODUCT);
        } catch (Exception e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PRODUCT);
            e.printStackTrace();
        }
    }

    /**
     * Re-posts products from the retry list. A null uniqueKeyProduct reads the list with "", the same
     * query as getRejectedProductDataForReport. Unlike postProductCall, it sends no uuid and does
     * not call itself again.
     */
    public void postRetrySyncProductCall(String uniqueKeyProduct) {
        // Both branches below replace this empty list, so it only gives the variable a starting
        // value.
        List<SyncProductEntity> productList = new ArrayList<>();
        // A key that Utils.isObjNotNull accepts narrows the retry query to that key; otherwise ""
        // is used. The per-product callbacks below fire only in the keyed case.
        if (Utils.isObjNotNull(uniqueKeyProduct)) {
            productList = productDataHelper.getNewRetrySyncProductList(uniqueKeyProduct);
        } else {
            productList = productDataHelper.getNewRetrySyncProductList("");
        }
        if (productList.isEmpty()) {
            return;
        }
        PostSyncDataModel postSyncDataModel = new PostSyncDataModel();
        postSyncDataModel.setProductList(productList);
        try {
            String accessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            Response<SyncPostResponse> response = ApiFactory.createService()
                    .addUnSyncRecord(accessToken, postSyncDataModel).execute();
            if (response.isSuccessful()) {
                SyncPostResponse syncPostData = response.body();
                if (syncPostData != null) {
                    if (syncPostData.getStatus() == 200) {
                        List<SyncProductEntity> files = syncPostData.getSyncProductList();
                        // Each returned product is judged on its own, so one reply can accept some
                        // products and leave others in the retry list untouched.
                        for (int i = 0; i < files.size(); i++) {
                            // A rejectedFor of 0 counts as accepted, and this product is written
                            // to the db.
                            if (files.get(i).getRejectedFor() == 0) {
                                // The helper methods take lists, so each accepted product is
                                // wrapped on its own. Its status is updated before it is removed
                                // from the rejected list.
                                ArrayList<SyncProductEntity> acceptedList = new ArrayList<>();
                                acceptedList.add(files.get(i));
                                productDataHelper.updateRetrySyncProductStatus(acceptedList);
                                productDataHelper.removeFromRejectedList(acceptedList);
                                // Example: with a key given, a reply holding one product with
                                // rejectedFor 3 produces onServerResponseWhenRejected(3). With a
                                // null key nothing is reported, and that product is left as it
                                // was.
                                if (Utils.isObjNotNull(uniqueKeyProduct)) {
                                    syncPostCallback.onServerResponseWhenRejected(0);
                                }
                            } else if (Utils.isObjNotNull(uniqueKeyProduct)) {
                                syncPostCallback.onServerResponseWhenRejected(files.get(i).getRejectedFor());
                            }
                        }
                    } else {
                        syncPostCallback.onServerResponse(syncPostData.getStatus(), SyncConstant.SYNC_ENTITY_PRODUCT);
                    }
                } else {
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PRODUCT);
                }
            } else {
                Utils.printLogVerbose("Sync_Messages", "apiError--");
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PRODUCT);
            }
        } catch (ConnectException ce) {
            ce.printStackTrace();
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PRODUCT);
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PRODUCT);
        } catch (Exception e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PRODUCT);
            e.printStackTrace();
        }
    }

    /**
     * Fetches products by unique key and saves each returned group at once. An empty key list does
     * nothing, not even the opening-date update. Keys missing from a reply are collected and
     * pulled again by a recursive call, and isRecalculate is passed unchanged to every save.
     */
    public void pullProductData(List<String> uniqueKeyList, boolean isRecalculate) {
        if (retryTime > 0) Utils.printLogVerbose("SYNC_ISSUE_CHECK", "pullProductData retryTime " + retryTime);
        List<String> retryKeyList = new ArrayList<>();
        if (!uniqueKeyList.isEmpty()) {
            // Utils.getMatrixList splits the keys with a size of 100, and each resulting sublist
            // becomes one pullDataById request, sent in turn.
            List<List<String>> uniqueListMatrix = Utils.getMatrixList(uniqueKeyList, 100);
            try {
                for (int i = 0, len = uniqueListMatrix.size(); i < len; i++) {
                    List<String> ids = uniqueListMatrix.get(i);
                    PullDataByIdRequest pullDataByIdRequest = new PullDataByIdRequest();
                    pullDataByIdRequest.setProductIdList(ids);
                    String accessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
                    Response<PullDataByIdResponse> response = ApiFactory.createService()
                            .pullDataById(accessToken, pullDataByIdRequest).execute();
                    if (response.isSuccessful()) {
                        PullDataByIdResponse pullDataByIdResponse = response.body();
                        if (pullDataByIdResponse != null && pullDataByIdResponse.getStatus() == 200) {
                            List<SyncProductEntity> syncProductList = pullDataByIdResponse.getSyncProductList();
                            // Whatever came back is saved before the missing-key check, so a
                            // partial reply still reaches the database.
                            savePulledDataToDb(syncProductList, isRecalculate);
                            // Products the server did not return are queued for another pull
                            if ((syncProductList == null && ids.size() > 0)
                                    || (syncProductList != null && ids.size() != syncProductList.size())) {
                                if (syncProductList != null) {
                                    for (SyncProductEntity payment : syncProductList) {
                                        ids.remove(payment.getUniqueKeyProduct());
                                    }
                                }
                                if (!ids.isEmpty()) retryKeyList.addAll(ids);
                            }
                        } else {
                            // A failed or non-200 group is reported and the loop moves on to the
                            // next group. Its keys are not retried.
                            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PRODUCT);
                        }
                    } else {
                        syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PRODUCT);
                    }
                }
                // A retry starts only while retryTime is below 5, so with retryTime starting at 0,
                // at most five nested re-pulls follow. Each works only on the keys still missing.
                if (!retryKeyList.isEmpty() && retryTime < 5) {
                    retryTime++;
                    pullProductData(retryKeyList, isRecalculate);
                }
                // Runs after all groups and after any nested re-pull, once at each call level,
                // even when some groups failed. An exception skips it.
                productDataHelper.updateProductOpeningDate();
            } catch (ConnectException ce) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PRODUCT);
                ce.printStackTrace();
            } catch (Exception e) {
                syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PRODUCT);
            }
        }
    }

    /**
     * Saves each pulled product through the helper and fetches its image when it has a path. It
     * then schedules one inventory recalculation for all saved keys and adds the count to the
     * received totals. A null list changes and broadcasts nothing; an empty list still schedules,
     * counts zero and broadcasts.
     */
    private void savePulledDataToDb(List<SyncProductEntity> pulledProductList, boolean isRecalculate) {
        if (pulledProductList != null) {
            List<String> uniqueKeyList = new ArrayList<>();
            for (int i = 0; i < pulledProductList.size(); i++) {
                productDataHelper.saveUpdateProductDataToDb(pulledProductList.get(i));

                if (Utils.isStringNotNull(pulledProductList.get(i).getImagePath())) {
                    // The download is synchronous, so each image is fetched before the next
                    // product is saved.
                    getProductImage(pulledProductList.get(i).getUniqueKeyProduct());
                }
                uniqueKeyList.add(pulledProductList.get(i).getUniqueKeyProduct());
            }

            // The keys of the whole batch go to one scheduleRecalculation call; 222 and false are
            // passed as they stand.
            InventoryCalculationWorkManager.scheduleRecalculation(context,
                    222, uniqueKeyList, false, isRecalculate);

            //Update Total And Count By Type Sync Count
            SyncPreference.updateReceivedCountTotal(context, pulledProductList.size());
            SyncPreference.updateCountByTypeTotal(context, "get_status_count_product", pulledProductList.size());
            context.sendBroadcast(new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT"));
        }
    }

    /**
     * Handles each product in a post reply. A product with an image path has its local <key>.png
     * uploaded, but only when the file exists and is under 1 MB. A product without a path has its
     * server image deleted. Example: a 1.4 MB file is skipped with no upload and no log.
     */
    private void syncProductImage(List<SyncProductEntity> syncResponseList) {
        if (Utils.isListNotNull(syncResponseList)) {
            for (SyncProductEntity productEntity : syncResponseList) {
                if (Utils.isStringNotNull(productEntity.getImagePath())) {
                    File fileToDelete = new File(StorageUtils.getProductImageInternalDirectory(context), productEntity.getUniqueKeyProduct() + ".png");
                    if (fileToDelete.exists() && FileUtil.getFileSizeInMb(fileToDelete) < 1.0) {  //1 MB
                        postProductImage(fileToDelete, productEntity.getUniqueKeyProduct());
                    }
                } else {
                    deleteProductImage(productEntity.getUniqueKeyProduct());
                }
            }
        }
    }

    /**
     * Applies a post reply: statuses go to the helper first, then images are synced and the sent
     * counters grow by the reply size. A null product list leaves the database, the images and the
     * counters untouched.
     */
    private void updateSyncProductResponseOnDb(SyncPostResponse syncPostData) {
        List<SyncProductEntity> syncResponseList = syncPostData.getSyncProductList();
        if (syncResponseList != null) {
            productDataHelper.updateProductStatus(syncResponseList);

            //Manage Product Image
            syncProductImage(syncResponseList);

            //Update Total And Count By Type Sync Count Result
            SyncPreference.updateSendCountTotal(context, syncResponseList.size());
            SyncPreference.updateCountByTypeTotal(context, "post_status_count_product", syncResponseList.size());
            context.sendBroadcast(new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT"));
        }
    }

    private void updateSyncRejectedProductResponseOnDb(SyncPostResponse syncPostData) {
        ArrayList<SyncProductEntity> syncResponseList = syncPostData.getSyncProductList();
        if (syncResponseList != null) {
            productDataHelper.updateSyncRejectedStatus(syncResponseList);
        }
    }

    /**
     * Uploads one image file as the multipart field "file" under its own file name, with the
     * organisation id (0 when unset) and the product key. The outcome is only logged: nothing
     * reaches the callback and a failure is not retried.
     */
    private void postProductImage(File fileToDelete, String uniqueKey) {
        String accessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
        long organisationId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        try {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), fileToDelete);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", fileToDelete.getName(), requestFile);
            Response<SyncPostResponse> response = ApiFactory.createService()
                    .uploadProductImage(body, organisationId, accessToken, uniqueKey).execute();
            if (response.isSuccessful()) {
                SyncPostResponse resultResponse = response.body();
                if (resultResponse.getStatus() == 200) {
                    Utils.printLogVerbose("Sync_Add_Product_Image----", "add_product_image_api_successful_for_" + fileToDelete.getName());
                } else {
                    Utils.printLogVerbose("Sync_Add_Product_Image----", "add_product_image_api_unsuccessful_for_" + fileToDelete.getName());
                }
            } else {
                Utils.printLogVerbose("Sync_Add_Product_Image----", "add_product_image_api_unsuccessful");
            }
        } catch (ConnectException ce) {
            ce.printStackTrace();
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to drop the product's image. Both status branches log the server message in
     * the same way, and no error reaches the callback.
     */
    private void deleteProductImage(String uniqueKey) {
        String accessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
        long organisationId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        try {
            Response<SyncPostResponse> response = ApiFactory.createService()
                    .deleteProductImage(organisationId, accessToken, uniqueKey).execute();
            if (response.isSuccessful()) {
                SyncPostResponse resultResponse = response.body();
                if (resultResponse.getStatus() == 200) {
                    Utils.printLogVerbose("Sync_Delete_Product_Image----", "" + resultResponse.getMessage());
                } else {
                    Utils.printLogVerbose("Sync_Delete_Product_Image----", "" + resultResponse.getMessage());
                }
            } else {
                Utils.printLogVerbose("Sync_Delete_Product_Image----", "delete_product_image_api_unsuccessful");
            }
        } catch (ConnectException ce) {
            ce.printStackTrace();
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads a product's image into <key>.png in the internal product image directory, reading
     * only the first returned URL in 4096-byte chunks. Any existing local file is deleted before
     * the URL list is checked, so a 200 reply with no URLs leaves the product with no local image.
     */
    private void getProductImage(String uniqueKeyProduct) {
        String accessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
        long organisationId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        try {
            Response<ImageResponse> response = ApiFactory.createService()
                    .getProductImage(organisationId, accessToken, uniqueKeyProduct, "").execute();
            if (response.isSuccessful()) {
                ImageResponse imageResponse = response.body();
                if (Utils.isObjNotNull(imageResponse)) {
                    if (imageResponse.getStatus() == 200) {
                        // Errors while reading the URL or writing the file are caught here and
                        // only logged, so they never reach the outer handlers.
                        try {
                            File outputFile = new File(StorageUtils.getProductImageInternalDirectory(context), uniqueKeyProduct + ".png");
                            if (outputFile.exists()) {
                                outputFile.delete();
                            }
                            if (Utils.isListNotNull(imageResponse.getFilePath())) {
                                InputStream inputStream = new URL(imageResponse.getFilePath().get(0)).openConnection().getInputStream();
                                if (Utils.isObjNotNull(inputStream)) {
                                    FileOutputStream outputStream = new FileOutputStream(outputFile);
                                    byte[] data = new byte[4096];
                                    int count;
                                    while ((count = inputStream.read(data)) != -1) {
                                        outputStream.write(data, 0, count);
                                    }
                                    outputStream.flush();
                                    outputStream.close();
                                    inputStream.close();
                                    Utils.printLogVerbose("Sync_get_Product_Image----", "get_product_image_api_successful_for_");
                                }
                            } else {
                                Utils.printLogVerbose("Sync_get_Product_Image----", "get_product_image_api_unsuccessful_for_");
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
            } else {
                Utils.printLogVerbose("Sync_get_Product_Image----", "get_product_image_api_unsuccessful");
            }
        } catch (ConnectException ce) {
            ce.printStackTrace();
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
