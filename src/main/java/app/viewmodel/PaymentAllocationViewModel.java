/*
 * Builds the list of payments still open for applying to one account, lets the screen enter
 * paid-now amounts, and saves those amounts as payment links. Callers set the client key, mode,
 * account key and callback before calling refreshAllocations or saveAllocations. Loading runs on a
 * background thread, reads candidate payments, their existing links and the opening balance, and
 * posts rows to the allocations LiveData. Saving keeps rows with a positive paid-now amount,
 * merges them into existing links or inserts new ones in one transaction, flags the sales,
 * purchase or expense record for push, and reports through the handler.
 */
package app.viewmodel;

import app.listeners.LifecycleListener;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AdvanceManageActivity;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class PaymentAllocationViewModel extends AndroidViewModel {
    /**
     * Holds the rows from the last build; the screen edits their paid-now amounts and
     * saveAllocations reads them back from here.
     */
    private final MutableLiveData<List<PaymentAvailableEntity>> allocations = new MutableLiveData<>();
    Application application;
    AccountingAppDatabase database;
    private long organisationId;
    private String clientKey;
    private LifecycleListener callback;
    Handler handler;
    /**
     * Set through setMode; it picks the opening-balance side and query type when loading, and the
     * link type and record DAO when saving.
     */
    int mode;
    /**
     * Key of the account the payments are applied to; existing links are loaded by it and new
     * links point to it.
     */
    String uniqueKeyAccount;

    public PaymentAllocationViewModel(Application application) {
        super(application);
        this.application = application;
        // Bound to the constructing thread's looper, so callbacks posted from the save thread run
        // on that thread.
        this.handler = new Handler();
        database = AccountingAppDatabase.getInstance(application);
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
    }

    /**
     * Runs the build on its own thread, so the database reads stay off the caller's thread.
     */
    private void startBuildAllocations(final String clientKey, final int mode) {
        new Thread(() -> buildAllocations(mode, clientKey)).start();
    }

    /**
     * Keeps only rows with paidNow above 0, in list order. It returns a fresh list holding the
     * same row objects, so removals in saveLinks do not shrink the LiveData list. With no value
     * loaded yet it returns an empty list.
     */
    private List<PaymentAvailableEntity> getSelectedAllocations() {
        List<PaymentAvailableEntity> list = allocations.getValue();
        List<PaymentAvailableEntity> selectedList = new ArrayList<>();
        if (list == null) {
            return new ArrayList<>();
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPaidNow() > 0) {
                selectedList.add(list.get(i));
            }
        }
        return selectedList;
    }

    private void saveAllocationsAsync(List<PaymentAvailableEntity> selected) {
        new Thread(() -> saveAllocationsInTransaction(selected)).start();
    }

    private void startLoading() {
        // Reached from refreshAllocations on a thread that itself starts the build thread, so the
        // build runs two thread hops from the caller.
        startBuildAllocations(clientKey, mode);
    }

    private void buildAllocations(final int paymentMode, final String clientKey) {
        // Default mode queries payments of type 1 and every other mode queries type 2. The
        // returned payment keys then drive both the full payment rows and all links already
        // pointing at those payments.
        int orderPaymentType = paymentMode == AdvanceManageActivity.DEFAULT_PAYMENT_FROM ? 1 : 2;
        List<String> noteKeys = database.paymentDao().getAvailablePaymentList(clientKey, orderPaymentType);
        List<PaymentAccountEntity> fullyLoadedAccounts = database.paymentDao().getPaymentByUniqueKeyPaymentsAccount(noteKeys);

        List<LinkWithPaymentEntity> listLinkWithPayment = database.linkWithPaymentDao().getLinkWithByUniqueKeyPayments(noteKeys);

        List<PaymentAvailableEntity> paymentAvailableEntityList = new ArrayList<>();

        // Both branches build the same shape of list: an optional opening-balance row first, then
        // one row per payment. They differ in which opening-balance side counts and in the types
        // written. Default mode uses an opening balance with crDrType 2 and customer links, and
        // emits crDrType 1 with linkType 1.
        if (paymentMode == AdvanceManageActivity.DEFAULT_PAYMENT_FROM) {
            String uniqueKeyAccount = database.accountsDao().getAccountUniqueKeyByClientId(clientKey);
            OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao().getOpeningBalanceEntity(0, uniqueKeyAccount);
            if (openingBalanceEntity != null && openingBalanceEntity.getCrDrType() == 2) {
                double totalOpeningBalance = openingBalanceEntity.getAmount();
                List<LinkWithPaymentEntity> linkedOpeningBalance = database.linkWithPaymentDao().getOpeningBalanceLinkByCustomerUniqueKey(uniqueKeyAccount);
                double totalLinkedOpeningBalance = 0;
                for (int j = 0; j < linkedOpeningBalance.size(); j++) {
                    totalLinkedOpeningBalance = totalLinkedOpeningBalance + linkedOpeningBalance.get(j).getAmount();
                }
                // Remaining opening balance is the amount minus every link already made against
                // it. For example, 500 with links of 120 and 80 leaves 300, so the row shows
                // amount 500, available 300 and already paid 200. If the links reach 500 or more,
                // no row is added.
                double currentOpeningBalance = totalOpeningBalance - totalLinkedOpeningBalance;

                if (currentOpeningBalance > 0) {
                    PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();
                    // An empty payment key marks the opening-balance row. saveLinks matches
                    // existing links on this key too, so a later save adds onto a link whose
                    // payment key is empty.
                    paymentAvailableEntity.setUniqueKeyPayment("");
                    paymentAvailableEntity.setAmount(totalOpeningBalance);
                    paymentAvailableEntity.setAdvanceAvailable(currentOpeningBalance);
                    paymentAvailableEntity.setAlreadyPaidToOthers(totalLinkedOpeningBalance);
                    paymentAvailableEntity.setCrDrType(1);
                    paymentAvailableEntity.setDateOfPayment(openingBalanceEntity.getCreateDate());
                    paymentAvailableEntity.setDeviceCreateDate(openingBalanceEntity.getDeviceCreatedDate());
                    paymentAvailableEntity.setOrgId(PreferenceUtils.readFromPreferences(application, "organisation_id", 0L));
                    paymentAvailableEntity.setServerModifiedDate(openingBalanceEntity.getServerModifiedDate());
                    paymentAvailableEntity.setUniqueKeyFKAccount("");
                    paymentAvailableEntity.setUniqueKeyClient(clientKey);
                    paymentAvailableEntity.setUniqueKeyFKLedger("");
                    paymentAvailableEntity.setPaymentNo(application.getString(R.string.strOpeningBalance));
                    List<LinkWithPaymentEntity> listLinkWithPaymentOpeningBalance = new ArrayList<>();
                    paymentAvailableEntity.setAvailablePaymentLink(listLinkWithPaymentOpeningBalance);
                    paymentAvailableEntity.setLinkType(1);
                    paymentAvailableEntity.setPaidNow(0);
                    paymentAvailableEntityList.add(paymentAvailableEntity);
                }
            }

            // For each payment, sums the links whose payment key matches and keeps those links on
            // the row. For example, a payment of 1000 with links of 250 and 150 gets available 600
            // and already paid 400. Unlike the opening-balance row, a payment row is added even
            // when nothing remains. Each payment scans every link, so the cost grows as payments
            // times links.
            for (int i = 0; i < fullyLoadedAccounts.size(); i++) {
                PaymentAccountEntity accountEntity = fullyLoadedAccounts.get(i);
                double totalAmount = accountEntity.getAmount();
                List<LinkWithPaymentEntity> listLinkWithPaymentLocal = new ArrayList<>();
                double alreadyAppliedAmount = 0;
                for (int j = 0; j < listLinkWithPayment.size(); j++) {
                    if (accountEntity.getUniqueKeyPayment().equals(listLinkWithPayment.get(j).getUniqueKeyFKPaymentEntity())) {
                        alreadyAppliedAmount = alreadyAppliedAmount + listLinkWithPayment.get(j).getAmount();
                        listLinkWithPaymentLocal.add(listLinkWithPayment.get(j));
                    }
                }
                PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();
                paymentAvailableEntity.setUniqueKeyPayment(accountEntity.getUniqueKeyPayment());
                paymentAvailableEntity.setAmount(accountEntity.getAmount());
                paymentAvailableEntity.setCashBankAccountName(accountEntity.getNameOfAccount());
                paymentAvailableEntity.setPaymentNo(accountEntity.getPaymentNo());
                paymentAvailableEntity.setAdvanceAvailable(totalAmount - (alreadyAppliedAmount));
                paymentAvailableEntity.setAlreadyPaidToOthers(alreadyAppliedAmount);
                paymentAvailableEntity.setCrDrType(accountEntity.getCrDrType());
                paymentAvailableEntity.setDateOfPayment(accountEntity.getDateOfPayment());
                paymentAvailableEntity.setDeviceCreateDate(accountEntity.getDeviceCreateDate());
                paymentAvailableEntity.setOrgId(accountEntity.getOrgId());
                paymentAvailableEntity.setServerModifiedDate(accountEntity.getServerModifiedDate());
                paymentAvailableEntity.setUniqueKeyFKAccount(accountEntity.getUniqueKeyFKAccount());
                paymentAvailableEntity.setTransactionType(accountEntity.getTransactionType());
                paymentAvailableEntity.setUniqueKeyClient(accountEntity.getUniqueKeyClient());
                paymentAvailableEntity.setUniqueKeyFKLedger(accountEntity.getUniqueKeyFKLedger());
                paymentAvailableEntity.setAvailablePaymentLink(listLinkWithPaymentLocal);
                // Every rebuilt row starts with nothing entered, so a reload clears the screen's
                // selections.
                paymentAvailableEntity.setPaidNow(0);
                paymentAvailableEntityList.add(paymentAvailableEntity);
            }
        } else {
            String uniqueKeyAccount = database.accountsDao().getAccountUniqueKeyByClientId(clientKey);
            OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao().getOpeningBalanceEntity(0, uniqueKeyAccount);
            // Other modes take an opening balance with crDrType 1 and supplier links, and emit
            // crDrType 2 with linkType 2 and a "--" account name.
            if (openingBalanceEntity != null && openingBalanceEntity.getCrDrType() == 1) {
                double totalOpeningBalance = openingBalanceEntity.getAmount();
                List<LinkWithPaymentEntity> linkedOpeningBalance = database.linkWithPaymentDao().getOpeningBalanceLinkBySupplierUniqueKey(uniqueKeyAccount);
                double totalLinkedOpeningBalance = 0;
                for (int j = 0; j < linkedOpeningBalance.size(); j++) {
                    totalLinkedOpeningBalance = totalLinkedOpeningBalance + linkedOpeningBalance.get(j).getAmount();
                }
                double currentOpeningBalance = totalOpeningBalance - totalLinkedOpeningBalance;

                if (currentOpeningBalance > 0) {
                    PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();
                    paymentAvailableEntity.setUniqueKeyPayment("");
                    paymentAvailableEntity.setCashBankAccountName("--");
                    paymentAvailableEntity.setAmount(totalOpeningBalance);
                    paymentAvailableEntity.setPaymentNo(application.getString(R.string.strOpeningBalance));
                    paymentAvailableEntity.setAdvanceAvailable(currentOpeningBalance);
                    paymentAvailableEntity.setAlreadyPaidToOthers(totalLinkedOpeningBalance);
                    paymentAvailableEntity.setCrDrType(2);
                    paymentAvailableEntity.setDateOfPayment(openingBalanceEntity.getCreateDate());
                    paymentAvailableEntity.setDeviceCreateDate(openingBalanceEntity.getDeviceCreatedDate());
                    paymentAvailableEntity.setOrgId(PreferenceUtils.readFromPreferences(application, "organisation_id", 0L));
                    paymentAvailableEntity.setServerModifiedDate(openingBalanceEntity.getServerModifiedDate());
                    paymentAvailableEntity.setUniqueKeyFKAccount("");
                    paymentAvailableEntity.setUniqueKeyClient(clientKey);
                    paymentAvailableEntity.setUniqueKeyFKLedger("");
                    List<LinkWithPaymentEntity> listLinkWithPaymentOpeningBalance = new ArrayList<>();
                    paymentAvailableEntity.setAvailablePaymentLink(listLinkWithPaymentOpeningBalance);
                    paymentAvailableEntity.setLinkType(2);
                    paymentAvailableEntity.setPaidNow(0);
                    paymentAvailableEntityList.add(paymentAvailableEntity);
                }
            }

            // Same per-payment sum as the default branch; only the order of the setter calls
            // differs.
            for (int i = 0; i < fullyLoadedAccounts.size(); i++) {
                PaymentAccountEntity accountEntity = fullyLoadedAccounts.get(i);
                double totalAmount = accountEntity.getAmount();
                List<LinkWithPaymentEntity> listLinkWithPaymentLocal = new ArrayList<>();
                double alreadyAppliedAmount = 0;
                for (int j = 0; j < listLinkWithPayment.size(); j++) {
                    if (accountEntity.getUniqueKeyPayment().equals(listLinkWithPayment.get(j).getUniqueKeyFKPaymentEntity())) {
                        alreadyAppliedAmount = alreadyAppliedAmount + listLinkWithPayment.get(j).getAmount();
                        listLinkWithPaymentLocal.add(listLinkWithPayment.get(j));
                    }
                }
                PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();
                paymentAvailableEntity.setUniqueKeyPayment(accountEntity.getUniqueKeyPayment());
                paymentAvailableEntity.setAmount(accountEntity.getAmount());
                paymentAvailableEntity.setCashBankAccountName(accountEntity.getNameOfAccount());
                paymentAvailableEntity.setAdvanceAvailable(totalAmount - (alreadyAppliedAmount));
                paymentAvailableEntity.setPaymentNo(accountEntity.getPaymentNo());
                paymentAvailableEntity.setAlreadyPaidToOthers(alreadyAppliedAmount);
                paymentAvailableEntity.setCrDrType(accountEntity.getCrDrType());
                paymentAvailableEntity.setDateOfPayment(accountEntity.getDateOfPayment());
                paymentAvailableEntity.setDeviceCreateDate(accountEntity.getDeviceCreateDate());
                paymentAvailableEntity.setOrgId(accountEntity.getOrgId());
                paymentAvailableEntity.setServerModifiedDate(accountEntity.getServerModifiedDate());
                paymentAvailableEntity.setUniqueKeyFKAccount(accountEntity.getUniqueKeyFKAccount());
                paymentAvailableEntity.setTransactionType(accountEntity.getTransactionType());
                paymentAvailableEntity.setUniqueKeyClient(accountEntity.getUniqueKeyClient());
                paymentAvailableEntity.setUniqueKeyFKLedger(accountEntity.getUniqueKeyFKLedger());
                paymentAvailableEntity.setAvailablePaymentLink(listLinkWithPaymentLocal);
                paymentAvailableEntity.setPaidNow(0);
                paymentAvailableEntityList.add(paymentAvailableEntity);
            }
        }

        // postValue is used because this runs off the main thread; the whole list is replaced at
        // once.
        allocations.postValue(paymentAvailableEntityList);
    }

    /**
     * Runs on the handler's thread after a save; setCallback must have been called, since callback
     * is used without a check.
     */
    private void onSaveSuccess() {
        callback.onSelect(R.string.strPaymentIsSuccessfullyApplied);
        callback.onReset();
    }

    /**
     * Must run inside the transaction opened by saveAllocationsInTransaction. The raw list holds
     * PaymentAvailableEntity rows and is changed here: entries merged into existing links are
     * removed, and whatever remains becomes new links.
     */
    private void saveLinks(List paymentAllocated) {
        final long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

        // Looked up from the client key, as opposed to uniqueKeyAccount, which is the account the
        // links are applied to.
        String uniqueKeyClient = database.accountsDao().getAccountUniqueKeyByClientId(clientKey);

        // Links already made against this account; matching below is by payment key.
        List<LinkWithPaymentEntity> allLinks = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(uniqueKeyAccount);
        List<LinkWithPaymentEntity> linksToSave = new ArrayList<>();
        // Existing links to the same payment get the new amount added instead of a new link
        for (int i = 0; i < allLinks.size(); i++) {
            for (int j = 0; j < paymentAllocated.size(); j++) {
                // A match adds the new amount onto the existing link and sets push flag 2. For
                // example, an existing link of 100 for payment P plus paidNow 50 saves that link
                // as 150 and creates no new link for P. Removing entry j shifts the next entry
                // into index j, so j-- makes the loop check it.
                if (allLinks.get(i).getUniqueKeyFKPaymentEntity().equals(((PaymentAvailableEntity) paymentAllocated.get(j)).getUniqueKeyPayment())) {
                    allLinks.get(i).setAmount(allLinks.get(i).getAmount() + ((PaymentAvailableEntity) paymentAllocated.get(j)).getPaidNow());
                    allLinks.get(i).setPushFlag(2);
                    linksToSave.add(allLinks.get(i));
                    paymentAllocated.remove(j);
                    j--;
                }
            }
        }
        // Each remaining entry becomes a new link with push flag 1, enable 0, the current device
        // time and a freshly generated key.
        for (int i = 0; i < paymentAllocated.size(); i++) {
            LinkWithPaymentEntity linkWithPaymentEntity =
                    new LinkWithPaymentEntity();
            linkWithPaymentEntity.setEnable(0);
            Date createDate = new Date();
            linkWithPaymentEntity.setDeviceCreateDate(createDate);
            linkWithPaymentEntity.setOrgId(organisationId);
            // Default mode writes link type 1, bank mode 3 and card mode 7; any other mode leaves
            // it unset here.
            if (mode == AdvanceManageActivity.DEFAULT_PAYMENT_FROM)
                linkWithPaymentEntity.setTransactionLinkType(1);
            else if (mode == AdvanceManageActivity.PAYMENT_FROM_BANK)
                linkWithPaymentEntity.setTransactionLinkType(3);
            else if (mode == AdvanceManageActivity.PAYMENT_FROM_CARD)
                linkWithPaymentEntity.setTransactionLinkType(7);
            linkWithPaymentEntity.setPushFlag(1);
            linkWithPaymentEntity.setUniqueKeyFKLedger(((PaymentAvailableEntity) paymentAllocated.get(i)).getUniqueKeyFKLedger());
            linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(this.application, "LinkWithPaymentEntity"));
            linkWithPaymentEntity.setAmount(((PaymentAvailableEntity) paymentAllocated.get(i)).getPaidNow());
            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(((PaymentAvailableEntity) paymentAllocated.get(i)).getUniqueKeyPayment());
            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(this.uniqueKeyAccount);
            linkWithPaymentEntity.setLinkType(((PaymentAvailableEntity) paymentAllocated.get(i)).getLinkType());
            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(uniqueKeyClient);

            linksToSave.add(linkWithPaymentEntity);
        }
        // Updated and new links are written by the same insert call within the transaction.
        database.linkWithPaymentDao().insert(linksToSave);
        markAccountForSync();
        // Posted to the handler so the callback leaves the background thread; it is queued while
        // the transaction is still open.
        handler.post(this::onSaveSuccess);
    }


    /**
     * Room's runInTransaction commits all writes in saveLinks together and rolls them back if
     * saveLinks throws.
     */
    private void saveAllocationsInTransaction(final List paymentAllocated) {
        database.runInTransaction(() -> saveLinks(paymentAllocated));
    }

    /**
     * Default mode flags the sales record, bank mode the purchase record and card mode the expense
     * record; any other mode flags nothing.
     */
    private void markAccountForSync() {
        if (mode == AdvanceManageActivity.DEFAULT_PAYMENT_FROM)
            database.salesDao().markPendingForPush(Collections.singletonList(uniqueKeyAccount));
        else if (mode == AdvanceManageActivity.PAYMENT_FROM_BANK)
            database.purchaseDao().markPendingForPush(Collections.singletonList(uniqueKeyAccount));
        else if (mode == AdvanceManageActivity.PAYMENT_FROM_CARD)
            database.expensesDao().markPendingForPush(Collections.singletonList(uniqueKeyAccount));

    }

    public void refreshAllocations() {
        // Returns at once; the new rows arrive later through the allocations LiveData.
        new Thread(this::startLoading).start();
    }

    public MutableLiveData<List<PaymentAvailableEntity>> getAllocations() {
        return allocations;
    }

    /**
     * With nothing entered, it reports strNoDataProvided synchronously on the caller's thread.
     * Otherwise the save runs on a new thread and reports later through the handler.
     */
    public void saveAllocations() {
        List<PaymentAvailableEntity> selected = getSelectedAllocations();
        if (!selected.isEmpty()) {
            saveAllocationsAsync(selected);
        } else {
            callback.onSelect(R.string.strNoDataProvided);
        }
    }

    public void setCallback(LifecycleListener callback) {
        this.callback = callback;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setUniqueKeyAccount(String uniqueKeyAccount) {
        this.uniqueKeyAccount = uniqueKeyAccount;
    }
}
