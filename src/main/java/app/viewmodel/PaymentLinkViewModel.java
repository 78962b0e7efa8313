/*
 * Loads a client's unpaid invoices and return balances for linking payments, and saves the chosen
 * links as LinkWithPaymentEntity rows. Invoice list loads and saves go through a single-thread
 * executor, so fetchInvoiceLinks, fetchLinkedInvoices and saveLinks run one at a time in call
 * order. The two return-balance loaders each start their own thread and may run alongside them.
 * Results reach the screen by postValue on invoiceLinkList or invoiceBalanceList. After a save,
 * notifyPaymentSaved is posted to the Handler and calls the view registered by setView, which must
 * be set by then.
 */
package app.viewmodel;

import app.listeners.LifecycleListener;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceBalanceEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceLinkModel;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class PaymentLinkViewModel extends AndroidViewModel {

    private final AccountingAppDatabase database;
    private final Application application;
    /**
     * Both the sales and the purchase loaders post here. Because both run on the executor, the
     * value from the later call is the one observers keep.
     */
    private final MutableLiveData<List<InvoiceLinkModel>> invoiceLinkList = new MutableLiveData<>();
    /**
     * Filled by both return-balance loaders, which run on separate threads, so with overlapping
     * calls either result may arrive last.
     */
    private final MutableLiveData<List<InvoiceBalanceEntity>> invoiceBalanceList = new MutableLiveData<>();
    /**
     * Created in the constructor with no Looper argument, so posts run on the constructing thread.
     */
    private final Handler handler;
    LifecycleListener view;
    private long organisationId;
    private final Executor executor = Executors.newSingleThreadExecutor();
    DeviceSettingEntity deviceSetting;
    private final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    private Date bookKeepingStartDate;

    public PaymentLinkViewModel(Application application) {
        super(application);
        this.application = application;
        this.handler = new Handler();
        this.database = AccountingAppDatabase.getInstance(application);
        this.organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        // When there is no device setting, bookKeepingStartDate stays null.
        if (deviceSetting != null) {
            bookKeepingStartDate = deviceSetting.getBookKeepingStartInDate();
        }

    }

    private void loadInvoiceBalances(ClientEntity clientEntity) {
        // Reads the client's purchase-return balances by its unique key; clientEntity must be
        // non-null or this throws on the worker thread.
        invoiceBalanceList.postValue(database.purchaseReturnDao().getAllPurchaseReturnBalanceAvailableListByClient(clientEntity.getUniqueKeyClient()));
    }

    /**
     * Same client as loadInvoiceBalances, but the client's open sales returns instead of its
     * purchase returns.
     */
    private void loadInvoiceBalancesFromDate(ClientEntity clientEntity) {
        invoiceBalanceList.postValue(database.salesReturnDao().getAllSalesReturnBalanceAvailableListByClient(clientEntity.getUniqueKeyClient()));
    }

    public MutableLiveData<List<InvoiceBalanceEntity>> getInvoiceBalanceList() {
        return invoiceBalanceList;
    }

    public void fetchInvoiceBalances(ClientEntity clientEntity) {
        new Thread(() -> loadInvoiceBalances(clientEntity)).start();
    }

    public void fetchInvoiceBalancesFromDate(ClientEntity clientEntity) {
        new Thread(() -> loadInvoiceBalancesFromDate(clientEntity)).start();
    }

    private void loadLinkedInvoices(String uniqueKeyClient) {
        // Sales invoices are tagged with link type 5 before posting. Purchase rows from
        // loadInvoicesByKey are posted exactly as the DAO returns them.
        List<InvoiceLinkModel> invoiceLinkModels = database.salesDao().getUnPaidInvoices(uniqueKeyClient);
        for (int i = 0; i < invoiceLinkModels.size(); i++) {
            invoiceLinkModels.get(i).setLinkType(5);
        }
        invoiceLinkList.postValue(invoiceLinkModels);
    }


    private void loadInvoicesByKey(String uniqueKeyClient) {
        List<InvoiceLinkModel> invoiceLinkModels = database.purchaseDao().getUnPaidPurchase(uniqueKeyClient);
        invoiceLinkList.postValue(invoiceLinkModels);
    }


    public MutableLiveData<List<InvoiceLinkModel>> getInvoiceLinkList() {
        return invoiceLinkList;
    }

    public void fetchInvoiceLinks(String uniqueKeyLinkWithAccountEntity) {
        executor.execute(() -> loadLinkedInvoices(uniqueKeyLinkWithAccountEntity));
    }

    public void fetchLinkedInvoices(String uniqueKeyClient) {
        executor.execute(() -> loadInvoicesByKey(uniqueKeyClient));
    }

    // Builds one payment link per adjusted invoice and stores them all at once
    private void saveLinkWithPayments(int vendorOrCustomerScreenFlag, List<InvoiceBalanceEntity> invoiceBalanceEntityList) {
        // Flag 1 and any other value differ only in transactionLinkType (2 versus 4) and linkType
        // (5 versus 6). The rest of the two branches is identical.
        if (vendorOrCustomerScreenFlag == 1) {
            long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
            List<LinkWithPaymentEntity> linkWithPaymentEntityList = new ArrayList<>();
            LinkWithPaymentEntity linkWithPaymentEntity;

            List<String> listPaymentKey = new ArrayList<>();
            List<String> listAccountKey = new ArrayList<>();

            // Example: two balance entries, the first with two adjusted invoices and the second
            // with an empty list, give two links. Both carry the first entry's invoice key as the
            // linked account key and its client key, and the second entry adds nothing.
            for (int i = 0; i < invoiceBalanceEntityList.size(); i++) {

                List<InvoiceLinkModel> selectedInvoiceList = invoiceBalanceEntityList.get(i).getInvoiceAdjustedList();
                String accountKey = invoiceBalanceEntityList.get(i).getUniqueKeyInvoice();
                String clientKey = invoiceBalanceEntityList.get(i).getUniqueKeyClient();

                if (selectedInvoiceList != null && !selectedInvoiceList.isEmpty()) {
                    for (int j = 0; j < selectedInvoiceList.size(); j++) {
                        linkWithPaymentEntity = new LinkWithPaymentEntity();
                        // Each link starts with enable 0, pushFlag 1, the current device time, a
                        // fresh unique key and an empty ledger key.
                        linkWithPaymentEntity.setEnable(0);
                        linkWithPaymentEntity.setDeviceCreateDate(new Date());
                        linkWithPaymentEntity.setOrgId(orgId);
                        linkWithPaymentEntity.setTransactionLinkType(2);
                        linkWithPaymentEntity.setPushFlag(1);
                        linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                        // The amount is the invoice's paid-now value rounded by
                        // Utils.roundOffByType with type 11. The adjusted invoice's own key
                        // becomes the payment foreign key.
                        linkWithPaymentEntity.setAmount(Utils.roundOffByType(selectedInvoiceList.get(j).getPaidNow(), 11));
                        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(selectedInvoiceList.get(j).getUniqueKeyInvoice());
                        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(accountKey);
                        linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientKey);
                        linkWithPaymentEntity.setLinkType(5);
                        linkWithPaymentEntity.setUniqueKeyFKLedger("");
                        listPaymentKey.add(selectedInvoiceList.get(j).getUniqueKeyInvoice());
                        linkWithPaymentEntityList.add(linkWithPaymentEntity);
                    }
                    listAccountKey.add(accountKey);
                }
            }

            // All links go in one insert call after the loop, even when the list is empty.
            database.linkWithPaymentDao().insert(linkWithPaymentEntityList);

        } else {
            long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
            List<LinkWithPaymentEntity> linkWithPaymentEntityList = new ArrayList<>();
            LinkWithPaymentEntity linkWithPaymentEntity;

            List<String> listPaymentKey = new ArrayList<>();
            List<String> listAccountKey = new ArrayList<>();
            for (int i = 0; i < invoiceBalanceEntityList.size(); i++) {

                List<InvoiceLinkModel> selectedInvoiceList = invoiceBalanceEntityList.get(i).getInvoiceAdjustedList();
                String accountKey = invoiceBalanceEntityList.get(i).getUniqueKeyInvoice();
                String clientKey = invoiceBalanceEntityList.get(i).getUniqueKeyClient();

                if (selectedInvoiceList != null && !selectedInvoiceList.isEmpty()) {
                    for (int j = 0; j < selectedInvoiceList.size(); j++) {
                        linkWithPaymentEntity = new LinkWithPaymentEntity();
                        linkWithPaymentEntity.setEnable(0);
                        linkWithPaymentEntity.setDeviceCreateDate(new Date());
                        linkWithPaymentEntity.setOrgId(orgId);
                        linkWithPaymentEntity.setTransactionLinkType(4);
                        linkWithPaymentEntity.setPushFlag(1);
                        linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                        linkWithPaymentEntity.setAmount(Utils.roundOffByType(selectedInvoiceList.get(j).getPaidNow(), 11));
                        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(selectedInvoiceList.get(j).getUniqueKeyInvoice());
                        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(accountKey);
                        linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientKey);
                        linkWithPaymentEntity.setLinkType(6);
                        linkWithPaymentEntity.setUniqueKeyFKLedger("");
                        listPaymentKey.add(selectedInvoiceList.get(j).getUniqueKeyInvoice());
                        linkWithPaymentEntityList.add(linkWithPaymentEntity);
                    }
                    listAccountKey.add(accountKey);
                }
            }
            database.linkWithPaymentDao().insert(linkWithPaymentEntityList);
        }
        // Posted to the Handler so the view callbacks run on its thread after the insert, for
        // either branch.
        handler.post(this::notifyPaymentSaved);
    }

    public void saveLinks(List<InvoiceBalanceEntity> invoiceBalanceEntityList, int vendorOrCustomerScreenFlag) {
        // The argument order differs between the two methods: the list comes first here and the
        // flag comes first in saveLinkWithPayments.
        executor.execute(() -> saveLinkWithPayments(vendorOrCustomerScreenFlag, invoiceBalanceEntityList));
    }

    public void setView(LifecycleListener lifecycleListener) {
        this.view = lifecycleListener;
    }


    /**
     * Needs the view from setView. A fixed resource id goes to onSelect, then onReset is called.
     */
    private void notifyPaymentSaved() {
        view.onSelect(2131888870);
        view.onReset();
    }
}
