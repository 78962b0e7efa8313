/*
 * Sends rejected and inconsistent records back to the server through addRejectedRecord, with the
 * work on the database done by SyncRejectedHelper. postInconsistentDataToServer packs a
 * caller-supplied list into one request, which is built one of two ways, and returns true only
 * when the body status is 200 and the reported flags have been updated.
 * postSyncRejectedDataToServer collects rejected ids for fourteen type codes, loads the entities
 * for each non-empty type and sends them all in one request. On a 200 reply it updates the push
 * flags. Both methods block on Retrofit's execute() and turn every exception into callback code 2,
 * so nothing is thrown to the caller.
 */
package com.cydanex.bookkeeping.syncManagement.syncRejected;

import app.network.ApiFactory;

import retrofit2.Response;

import android.content.Context;

import com.cydanex.bookkeeping.models.SyncRejectedDataModel;
import com.cydanex.bookkeeping.syncManagement.commonModels.PostSyncDataModel;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.SyncPostResponse;
import com.cydanex.bookkeeping.syncManagement.syncCallbacks.SyncPostCallback;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncConstant;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public class SyncRejectedController {
    /**
     * All three fields are final and set once in the constructor.
     */
    private final Context context;
    private final SyncPostCallback syncPostCallback;
    private final SyncRejectedHelper syncRejectedHelper;

    public SyncRejectedController(Context context, SyncPostCallback syncPostCallback) {
        this.context = context;
        this.syncPostCallback = syncPostCallback;
        syncRejectedHelper = new SyncRejectedHelper(context);
    }

    /**
     * The whole response is passed on, and the helper decides which rows to mark.
     */
    private void updateReportedFlag(SyncPostResponse syncPostResponse) {
        syncRejectedHelper.updateReportedFlag(syncPostResponse);
    }

    /**
     * Takes no arguments, so the rows it updates are chosen inside the helper, not taken from the
     * server reply.
     */
    private void updateSyncRejectedPushFlag() {
        syncRejectedHelper.updateSyncRejectedPushFlag();
    }

    /**
     * Returns true only on a body status of 200. It returns false when the helper's model fails
     * the isObjNotNull check, on an HTTP error, on another body status, on a null body or on any
     * exception. Of these, the model check and the HTTP error path fire no callback.
     */
    public boolean postInconsistentDataToServer(List<SyncRejectedDataModel> syncRejectedDataModelList, boolean isFixedReportData) {
        try {
            PostSyncDataModel postSyncDataModel;
            // The flag picks which helper method builds the request from the same input list.
            if (isFixedReportData) {
                postSyncDataModel = syncRejectedHelper.getFixedPaymentEntityWithInconsistentData(syncRejectedDataModelList);
            } else {
                postSyncDataModel = syncRejectedHelper.getPaymentEntityWithInconsistentData(syncRejectedDataModelList);
            }
            if (Utils.isObjNotNull(postSyncDataModel)) {
                String access_token = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
                // This path passes 3 as the third argument, while postSyncRejectedDataToServer
                // passes 1.
                Response<SyncPostResponse> response = ApiFactory.createService().addRejectedRecord(access_token, postSyncDataModel, 3).execute();
                if (response.isSuccessful()) {
                    SyncPostResponse syncPostResponse = response.body();
                    if ((syncPostResponse != null)) {
                        if (syncPostResponse.getStatus() == 200) {
                            // The flags are updated before true is returned, so a caller that sees
                            // true can count on them being set.
                            updateReportedFlag(syncPostResponse);
                            return true;
                        } else {
                            syncPostCallback.onServerResponse(syncPostResponse.getStatus(), SyncConstant.SYNC_ENTITY_UN_SYNCED_RECORDS);
                        }
                    } else {
                        syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_UN_SYNCED_RECORDS);
                    }
                }
            }
        } catch (ConnectException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_UN_SYNCED_RECORDS);
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_UN_SYNCED_RECORDS);
            e.printStackTrace();
        } catch (Exception e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_UN_SYNCED_RECORDS);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Runs one round for all fourteen type codes with a single request. Only a body status of 200
     * leads to updating the push flags.
     */
    public void postSyncRejectedDataToServer() {
        // Each numeric code's ids feed the matching entity loader below. Calling size() on each
        // list later requires the helper to return non-null lists.
        List<String> saleIdList = syncRejectedHelper.getSyncRejectedStrings(1);
        List<String> purchaseIdList = syncRejectedHelper.getSyncRejectedStrings(2);
        List<String> saleReturnIdList = syncRejectedHelper.getSyncRejectedStrings(3);
        List<String> purchaseReturnIdList = syncRejectedHelper.getSyncRejectedStrings(4);
        List<String> saleOrderIdList = syncRejectedHelper.getSyncRejectedStrings(5);
        List<String> purchaseOrderIdList = syncRejectedHelper.getSyncRejectedStrings(6);
        List<String> expenseIdList = syncRejectedHelper.getSyncRejectedStrings(7);
        List<String> estimateIdList = syncRejectedHelper.getSyncRejectedStrings(8);
        List<String> accountIdList = syncRejectedHelper.getSyncRejectedStrings(9);
        List<String> paymentIdList = syncRejectedHelper.getSyncRejectedStrings(12);
        List<String> capitalTransactionIdList = syncRejectedHelper.getSyncRejectedStrings(14);
        List<String> productIdList = syncRejectedHelper.getSyncRejectedStrings(21);
        List<String> productCategoryIdList = syncRejectedHelper.getSyncRejectedStrings(24);
        List<String> ecommerceProductIdList = syncRejectedHelper.getSyncRejectedStrings(29);
        // Raw empty lists serve as defaults, so a type with no rejected ids is still sent as an
        // empty list rather than null. The raw type lets any loader's return type be assigned.
        List saleEntityList = new ArrayList<>();
        List purchaseEntityList = new ArrayList<>();
        List saleReturnEntityList = new ArrayList<>();
        List purchaseReturnEntityList = new ArrayList<>();
        List saleOrderEntityList = new ArrayList<>();
        List purchaseOrderEntityList = new ArrayList<>();
        List expenseEntityList = new ArrayList<>();
        List estimateEntityList = new ArrayList<>();
        List accountclientEntityList = new ArrayList<>();
        List paymentEntityList = new ArrayList<>();
        List capitalTransactionEntityList = new ArrayList<>();
        List productEntityList = new ArrayList<>();
        List productCategoryEntityList = new ArrayList<>();
        List ecommerceProductEntityList = new ArrayList<>();
        // A loader runs only when its id list is non-empty. For example, if only code-12 ids
        // exist, only getPaymentEntity is called and the other thirteen lists stay empty.
        if (saleIdList.size() > 0) {
            saleEntityList = syncRejectedHelper.getSalesEntity(saleIdList);
        }
        if (purchaseIdList.size() > 0) {
            purchaseEntityList = syncRejectedHelper.getPurchaseEntity(purchaseIdList);
        }
        if (saleReturnIdList.size() > 0) {
            saleReturnEntityList = syncRejectedHelper.getSalesReturnEntity(saleReturnIdList);
        }
        if (purchaseReturnIdList.size() > 0) {
            purchaseReturnEntityList = syncRejectedHelper.getPurchaseReturnEntity(purchaseReturnIdList);
        }
        if (saleOrderIdList.size() > 0) {
            saleOrderEntityList = syncRejectedHelper.getSalesOrderEntity(saleOrderIdList);
        }
        if (purchaseOrderIdList.size() > 0) {
            purchaseOrderEntityList = syncRejectedHelper.getPurchaseOrderEntity(purchaseOrderIdList);
        }
        if (expenseIdList.size() > 0) {
            expenseEntityList = syncRejectedHelper.getExpenseEntity(expenseIdList);
        }
        if (estimateIdList.size() > 0) {
            estimateEntityList = syncRejectedHelper.getEstimateEntity(estimateIdList);
        }
        if (accountIdList.size() > 0) {
            accountclientEntityList = syncRejectedHelper.getAccountClientEntity(accountIdList);
        }
        if (paymentIdList.size() > 0) {
            paymentEntityList = syncRejectedHelper.getPaymentEntity(paymentIdList);
        }
        if (capitalTransactionIdList.size() > 0) {
            capitalTransactionEntityList = syncRejectedHelper.getCapitalTransactionEntity(capitalTransactionIdList);
        }
        if (productIdList.size() > 0) {
            productEntityList = syncRejectedHelper.getProductEntity(productIdList);
        }
        if (productCategoryIdList.size() > 0) {
            productCategoryEntityList = syncRejectedHelper.getProductCategoryEntity(productCategoryIdList);
        }
        if (ecommerceProductIdList.size() > 0) {
            ecommerceProductEntityList = syncRejectedHelper.getEcommerceProductEntity(ecommerceProductIdList);
        }
        // The model is always built and sent, even when all fourteen lists are empty.
        PostSyncDataModel postSyncDataModel = new PostSyncDataModel();

        postSyncDataModel.setSaleList(saleEntityList);
        postSyncDataModel.setPurchaseList(purchaseEntityList);
        postSyncDataModel.setSaleReturnList(saleReturnEntityList);
        postSyncDataModel.setPurchaseReturnList(purchaseReturnEntityList);
        postSyncDataModel.setSaleOrderList(saleOrderEntityList);
        postSyncDataModel.setPurchaseOrderList(purchaseOrderEntityList);
        postSyncDataModel.setExpenseList(expenseEntityList);
        postSyncDataModel.setEstimateList(estimateEntityList);
        postSyncDataModel.setAccountList(accountclientEntityList);
        postSyncDataModel.setPaymentList(paymentEntityList);
        postSyncDataModel.setCapitalTransactionList(capitalTransactionEntityList);
        postSyncDataModel.setProductList(productEntityList);
        postSyncDataModel.setProductCategoryList(productCategoryEntityList);
        postSyncDataModel.setEcommProductList(ecommerceProductEntityList);
        try {
            if (Utils.isObjNotNull(postSyncDataModel)) {
                String access_token = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
                Response<SyncPostResponse> response = ApiFactory.createService().addRejectedRecord(access_token, postSyncDataModel, 1).execute();
                if (response.isSuccessful()) {
                    SyncPostResponse syncPostResponse = response.body();
                    if ((syncPostResponse != null)) {
                        if (syncPostResponse.getStatus() == 200) {
                            // Logged as success only after the push flags are updated.
                            updateSyncRejectedPushFlag();
                            Utils.printLogVerboseLargeString("Sync_manage_saleOrder", "success");
                        } else {
                            syncPostCallback.onServerResponse(syncPostResponse.getStatus(), SyncConstant.SYNC_ENTITY_UN_SYNCED_RECORDS);
                        }
                    } else {
                        syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_UN_SYNCED_RECORDS);
                    }
                } else {
                    // HTTP error: logged and reported to the callback.
                    Utils.printLogVerbose("Sync_manage_saleOrderList----", "api_Unsuccessful--");
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_UN_SYNCED_RECORDS);
                }
            }
        } catch (ConnectException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_UN_SYNCED_RECORDS);
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_UN_SYNCED_RECORDS);
            e.printStackTrace();
        } catch (Exception e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_UN_SYNCED_RECORDS);
            e.printStackTrace();
        }
    }
}
