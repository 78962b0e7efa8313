/*
 * Loads a client's unpaid sales or purchase invoices and available sales or purchase return
 * balances into LiveData. It then saves the amounts the user matched between returns and invoices
 * as LinkWithPaymentEntity rows. Invoice loads and the save share one single-thread executor, so
 * they run one at a time in submission order, while return lists load on their own new threads.
 * setActivityCallBack must be called before a save completes, because the outcome is reported
 * through that callback on the handler's thread.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceBalanceEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceLinkModel;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.DefaultCallbacks;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AdjustInvoiceReturnViewModel extends AndroidViewModel {

    /**
     * Shared by the sales and purchase loaders, so whichever load posts last decides what
     * observers see.
     */
    private MutableLiveData<List<InvoiceLinkModel>> unpaidInvoicesLiveData = new MutableLiveData<>();
    /**
     * Holds the return balances from either the sales or the purchase return query, depending on
     * which loader ran last.
     */
    private MutableLiveData<List<InvoiceBalanceEntity>> invoiceReturnList;

    /**
     * A single worker thread keeps the loads and saves queued behind one another instead of
     * running in parallel.
     */
    private Executor mExecutor = Executors.newSingleThreadExecutor();
    private Application application;
    private Handler handler;
    private AccountingAppDatabase database;
    DefaultCallbacks activityCallBack;

    public AdjustInvoiceReturnViewModel(Application application) {
        super(application);
        invoiceReturnList = new MutableLiveData<>();
        this.application = application;
        handler = new Handler();
        database = AccountingAppDatabase.getInstance(application);
    }

    /**
     * Each unpaid sales invoice is tagged with link type 5 before posting. The purchase loader
     * posts its rows untagged.
     */
    public void getUnpaidInvoiceByClientKey(String uniqueKey) {
        mExecutor.execute(() -> {
            List<InvoiceLinkModel> salesAmountDues = database.salesDao().getUnPaidInvoices(uniqueKey);
            for (int i = 0; i < salesAmountDues.size(); i++) {
                salesAmountDues.get(i).setLinkType(5);
            }
            // postValue is used because this runs off the main thread. LiveData then delivers the
            // list to observers on the main thread.
            unpaidInvoicesLiveData.postValue(salesAmountDues);
        });
    }

    public void getUnpaidPurchaseByClientKey(String uniqueKey) {
        mExecutor.execute(() -> {
            List<InvoiceLinkModel> purchaseAmountDues = database.purchaseDao().getUnPaidPurchase(uniqueKey);
            unpaidInvoicesLiveData.postValue(purchaseAmountDues);
        });
    }

    public MutableLiveData<List<InvoiceLinkModel>> getUnpaidInvoicesLiveData() {
        return unpaidInvoicesLiveData;
    }

    public void setActivityCallBack(DefaultCallbacks activityCallBack) {
        this.activityCallBack = activityCallBack;
    }

    /**
     * Each call starts a new thread. Two quick calls can therefore post in either order, and the
     * later post wins.
     */
    public void getSaleReturnList(ClientEntity supplierEntity) {
        new Thread(() -> {
            invoiceReturnList.postValue(database.salesReturnDao().getAllSalesReturnBalanceAvailableListByClient(supplierEntity.getUniqueKeyClient()));
        }).start();
    }

    public void getPurchaseReturnList(ClientEntity supplierEntity) {
        new Thread(() -> {
            invoiceReturnList.postValue(database.purchaseReturnDao().getAllPurchaseReturnBalanceAvailableListByClient(supplierEntity.getUniqueKeyClient()));
        }).start();
    }

    public MutableLiveData<List<InvoiceBalanceEntity>> getInvoiceReturnBalanceAvailableList() {
        return invoiceReturnList;
    }

    /**
     * type 1 writes links with transaction link type 2 and link type 5. Any other type writes 4
     * and 6, and the loop body is otherwise the same.
     */
    public void onSaveAdjustWithInvoice(List<InvoiceBalanceEntity> listReturnInvoiceEntities, int type) {
        mExecutor.execute(() -> {

            if (type == 1) {
                long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                List<LinkWithPaymentEntity> paymentEntityList = new ArrayList<>();
                List<String> updatePayByInvoiceKeyList = new ArrayList<>();
                List<String> updateReceiveByInvoiceKeyList = new ArrayList<>();

                // One link row is built for each adjusted invoice inside each return. A return
                // whose adjusted list is null or empty contributes nothing.
                for (int i = 0; i < listReturnInvoiceEntities.size(); i++) {

                    List<InvoiceLinkModel> listInvoiceLinkModel = listReturnInvoiceEntities.get(i).getInvoiceAdjustedList();
                    String uniqueInvoiceKey = listReturnInvoiceEntities.get(i).getUniqueKeyInvoice();
                    String uniqueClientKey = listReturnInvoiceEntities.get(i).getUniqueKeyClient();

                    if (listInvoiceLinkModel != null && !listInvoiceLinkModel.isEmpty()) {
                        for (int j = 0; j < listInvoiceLinkModel.size(); j++) {
                            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                            linkWithPaymentEntity.setEnable(0);
                            linkWithPaymentEntity.setDeviceCreateDate(new Date());
                            linkWithPaymentEntity.setOrgId(orgId);
                            linkWithPaymentEntity.setTransactionLinkType(2);
                            linkWithPaymentEntity.setPushFlag(1);
                            // Every link row gets its own newly generated unique key, even when
                            // several rows belong to the same return.
                            linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                            // The amount is the paidNow value entered for that invoice, rounded
                            // with type 11.
                            linkWithPaymentEntity.setAmount(Utils.roundOffByType(listInvoiceLinkModel.get(j).getPaidNow(), 11));
                            // The adjusted invoice's key goes in the payment foreign key, while
                            // the return's own key and its client key fill the account and client
                            // links.
                            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(listInvoiceLinkModel.get(j).getUniqueKeyInvoice());
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueInvoiceKey);
                            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(uniqueClientKey);
                            linkWithPaymentEntity.setLinkType(5);
                            linkWithPaymentEntity.setUniqueKeyFKLedger("");
                            updatePayByInvoiceKeyList.add(listInvoiceLinkModel.get(j).getUniqueKeyInvoice());
                            paymentEntityList.add(linkWithPaymentEntity);
                        }
                        updateReceiveByInvoiceKeyList.add(uniqueInvoiceKey);
                    }
                }
                // All rows are inserted in one call after the loop. If no return had adjustments,
                // the list passed is empty.
                database.linkWithPaymentDao().insert(paymentEntityList);
            } else {
                long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                List<LinkWithPaymentEntity> paymentEntityList = new ArrayList<>();
                List<String> updatePayByInvoiceKeyList = new ArrayList<>();
                List<String> updateReceiveByInvoiceKeyList = new ArrayList<>();

                for (int i = 0; i < listReturnInvoiceEntities.size(); i++) {

                    List<InvoiceLinkModel> listInvoiceLinkModel = listReturnInvoiceEntities.get(i).getInvoiceAdjustedList();
                    String uniqueInvoiceKey = listReturnInvoiceEntities.get(i).getUniqueKeyInvoice();
                    String uniqueClientKey = listReturnInvoiceEntities.get(i).getUniqueKeyClient();

                    if (listInvoiceLinkModel != null && !listInvoiceLinkModel.isEmpty()) {
                        for (int j = 0; j < listInvoiceLinkModel.size(); j++) {
                            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                            linkWithPaymentEntity.setEnable(0);
                            linkWithPaymentEntity.setDeviceCreateDate(new Date());
                            linkWithPaymentEntity.setOrgId(orgId);
                            linkWithPaymentEntity.setTransactionLinkType(4);
                            linkWithPaymentEntity.setPushFlag(1);
                            linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                            linkWithPaymentEntity.setAmount(Utils.roundOffByType(listInvoiceLinkModel.get(j).getPaidNow(), 11));
                            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(listInvoiceLinkModel.get(j).getUniqueKeyInvoice());
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueInvoiceKey);
                            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(uniqueClientKey);
                            linkWithPaymentEntity.setLinkType(6);
                            linkWithPaymentEntity.setUniqueKeyFKLedger("");
                            updatePayByInvoiceKeyList.add(listInvoiceLinkModel.get(j).getUniqueKeyInvoice());
                            paymentEntityList.add(linkWithPaymentEntity);
                        }
                        updateReceiveByInvoiceKeyList.add(uniqueInvoiceKey);
                    }
                }
                database.linkWithPaymentDao().insert(paymentEntityList);
            }
            // Runs after the insert, whatever the number of rows was. It posts the saved message
            // and then closes the module through the registered callback.
            handler.post(() -> {
                activityCallBack.showMessage(R.string.record_saved);
                activityCallBack.closeModule();
            });
        });
    }
}
