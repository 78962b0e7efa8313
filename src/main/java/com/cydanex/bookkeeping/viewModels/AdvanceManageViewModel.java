/*
 * Loads a client's payment advances, lets the screen enter amounts against them, and saves those
 * amounts as payment links to one invoice. The setters for the callback, client key, invoice key
 * and payment source must be called before loading or saving, because the background work reads
 * these fields when it runs. getAllAvailablePayment queries the database off the calling thread
 * and publishes the rows through paymentSelectedList. The screen edits paidNow on those same row
 * objects. savePaymentAdavance then reads the list back, keeps the rows with a positive amount,
 * and writes links in one transaction before reporting through the callback.
 */
package com.cydanex.bookkeeping.viewModels;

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
import com.cydanex.bookkeeping.viewInterfaces.DefaultCallbacks;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds per-screen state in plain fields, so one instance serves one client, invoice and
 * payment-source combination at a time.
 */
public class AdvanceManageViewModel extends AndroidViewModel {

    /**
     * Receives the save messages and the close request; it is dereferenced without a null check,
     * so it must be set before saving.
     */
    private DefaultCallbacks activityCallback;
    /**
     * Shared between loading and saving: the load replaces the whole list, the screen mutates
     * paidNow on its elements, and getManageAdvanceList reads the current value back.
     */
    private MutableLiveData<List<PaymentAvailableEntity>> paymentSelectedList = new MutableLiveData<>();
    /**
     * Client key used both to find advances and to look up the client's account key when links are
     * saved.
     */
    private String uniqueKeyClient;
    /**
     * Invoice key; existing links are looked up by it and new links point to it.
     */
    String uniqueKeyInvoice;
    /**
     * Compared with AdvanceManageActivity constants: it picks the payment type and opening-balance
     * side when loading and the transaction link type when saving.
     */
    int paymentFrom;
    Application application;
    /**
     * Created in the constructor without an explicit Looper, so save results are delivered on the
     * thread that constructed the view model.
     */
    Handler handler;
    AccountingAppDatabase database;

    /**
     * Builds the handler here so that it binds to the constructing thread, and caches the shared
     * database instance for all background work.
     */
    public AdvanceManageViewModel(Application application) {
        super(application);
        this.application = application;
        handler = new Handler();
        database = AccountingAppDatabase.getInstance(application);
    }

    public void setActivityCallback(DefaultCallbacks activityCallback) {
        this.activityCallback = activityCallback;
    }

    public void setClientUniqueKey(String uniqueKeyClient) {
        this.uniqueKeyClient = uniqueKeyClient;
    }

    public void setUniqueKeyInvoice(String uniqueKeyInvoice) {
        this.uniqueKeyInvoice = uniqueKeyInvoice;
    }

    public void setPaymentFrom(int paymentFrom) {
        this.paymentFrom = paymentFrom;
    }

    /**
     * Fire-and-forget: nothing is returned, and the result arrives later through
     * getPaymentAdvanceAvailableData. Calling it again posts a fresh list that replaces the
     * previous one.
     */
    public void getAllAvailablePayment() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                getClientPaymentAdvances(uniqueKeyClient, paymentFrom);
            }
        }).start();
    }

    /**
     * This method is used to get payment advance
     *
     * @param uniqueKeyClientEntity unique key for client
     * @param paymentFrom           module the payment comes from (sale or otherwise)
     */
    private void getClientPaymentAdvances(String uniqueKeyClientEntity, int paymentFrom) {
        // All queries run on this worker thread; the only hand-off back is the postValue at the
        // end.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // DEFAULT_PAYMENT_FROM maps to payment type 1, and every other source, including
                // bank and card, maps to 2.
                int paymentType = 0;
                if (paymentFrom == AdvanceManageActivity.DEFAULT_PAYMENT_FROM) {
                    paymentType = 1;
                } else {
                    paymentType = 2;
                }
                // First fetches only the keys of the client's available payments, then uses that
                // key list to load the payment rows and all links attached to them in two bulk
                // queries.
                List<String> availablePaymentList = database.paymentDao().getAvailablePaymentList(uniqueKeyClientEntity, paymentType);
                List<PaymentAccountEntity> availablePayment = database.paymentDao().getPaymentByUniqueKeyPaymentsAccount(availablePaymentList);
                List<LinkWithPaymentEntity> availablePaymentLinks = database.linkWithPaymentDao().getLinkWithByUniqueKeyPayments(availablePaymentList);
                List<PaymentAvailableEntity> paymentAvailableEntities = new ArrayList<>();

                // The two branches differ only in which opening-balance side counts as an advance,
                // which link query sums its use, and the type values written on the synthetic row.
                if (paymentFrom == AdvanceManageActivity.DEFAULT_PAYMENT_FROM) {
                    String uniqueKeyAccount = database.accountsDao().getAccountUniqueKeyByClientId(uniqueKeyClientEntity);
                    // Looks up the opening balance of the client's account with a first argument
                    // of 0; a missing record simply means no opening-balance row.
                    OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao().getOpeningBalanceEntity(0, uniqueKeyAccount);
                    if (openingBalanceEntity != null) {
                        // In this branch only a type-2 opening balance is offered as an advance;
                        // any other type is ignored.
                        if (openingBalanceEntity.getCrDrType() == 2) {
                            double openingBalanceAmount = openingBalanceEntity.getAmount();
                            List<LinkWithPaymentEntity> alreadyLinkedOpeningBalanceAccount = database.linkWithPaymentDao().getOpeningBalanceLinkByCustomerUniqueKey(uniqueKeyAccount);
                            double alreadyLinkedAmountToOB = 0;
                            for (int i = 0; i < alreadyLinkedOpeningBalanceAccount.size(); i++) {
                                alreadyLinkedAmountToOB = alreadyLinkedAmountToOB + alreadyLinkedOpeningBalanceAccount.get(i).getAmount();
                            }

                            // Remaining advance is the opening amount minus everything already
                            // linked, e.g. 1000 with links of 300 and 200 leaves 500. A result of
                            // 0 or less adds no row.
                            double advanceAvailable = openingBalanceAmount - alreadyLinkedAmountToOB;
                            if (advanceAvailable > 0) {
                                PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();
                                // The synthetic opening-balance row has no payment, account or
                                // ledger key. Its organisation id comes from preferences (default
                                // 0) instead of from a record, and it shows the localized
                                // opening-balance label as its number.
                                paymentAvailableEntity.setUniqueKeyPayment("");
                                paymentAvailableEntity.setAmount(openingBalanceAmount);
                                paymentAvailableEntity.setAdvanceAvailable(advanceAvailable);
                                paymentAvailableEntity.setAlreadyPaidToOthers(alreadyLinkedAmountToOB);
                                // The row is given type 1, the opposite of the opening balance's
                                // own type 2, with link type 1. The link type is copied onto the
                                // link when this row is saved.
                                paymentAvailableEntity.setCrDrType(1);
                                paymentAvailableEntity.setDateOfPayment(openingBalanceEntity.getCreateDate());
                                paymentAvailableEntity.setDeviceCreateDate(openingBalanceEntity.getDeviceCreatedDate());
                                paymentAvailableEntity.setOrgId(PreferenceUtils.readFromPreferences(application, "organisation_id", 0L));
                                paymentAvailableEntity.setServerModifiedDate(openingBalanceEntity.getServerModifiedDate());
                                paymentAvailableEntity.setUniqueKeyFKAccount("");
                                paymentAvailableEntity.setUniqueKeyClient(uniqueKeyClientEntity);
                                paymentAvailableEntity.setUniqueKeyFKLedger("");
                                paymentAvailableEntity.setPaymentNo(application.getString(R.string.opening_balance));
                                paymentAvailableEntity.setAvailablePaymentLink(new ArrayList<>());
                                paymentAvailableEntity.setLinkType(1);
                                paymentAvailableEntity.setPaidNow(0);
                                paymentAvailableEntities.add(paymentAvailableEntity);
                            }
                        }
                    }

                    // For each payment, scans every fetched link and sums those whose payment key
                    // matches. For example, a payment of 500 with links of 200 and 100 gets
                    // advanceAvailable 200 and both links attached.
                    for (int i = 0; i < availablePayment.size(); i++) {
                        PaymentAccountEntity paymentAccountEntity = availablePayment.get(i);
                        double paymentAmount = paymentAccountEntity.getAmount();
                        List<LinkWithPaymentEntity> tempAvailablePaymentLinks = new ArrayList<>();
                        double alreadyPaidToOthers = 0;
                        for (int j = 0; j < availablePaymentLinks.size(); j++) {
                            // Calls equals on the payment's key, so each payment row must carry a
                            // non-null key.
                            if (paymentAccountEntity.getUniqueKeyPayment().equals(availablePaymentLinks.get(j).getUniqueKeyFKPaymentEntity())) {
                                alreadyPaidToOthers = alreadyPaidToOthers + availablePaymentLinks.get(j).getAmount();
                                tempAvailablePaymentLinks.add(availablePaymentLinks.get(j));
                            }
                        }
                        // Unlike the opening-balance row, a payment row is added whatever its
                        // remaining advance, and no linkType is set on it here.
                        PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();
                        paymentAvailableEntity.setUniqueKeyPayment(paymentAccountEntity.getUniqueKeyPayment());
                        paymentAvailableEntity.setAmount(paymentAccountEntity.getAmount());
                        paymentAvailableEntity.setCashBankAccountName(paymentAccountEntity.getNameOfAccount());
                        paymentAvailableEntity.setPaymentNo(paymentAccountEntity.getPaymentNo());
                        paymentAvailableEntity.setAdvanceAvailable(paymentAmount - alreadyPaidToOthers);
                        paymentAvailableEntity.setAlreadyPaidToOthers(alreadyPaidToOthers);
                        paymentAvailableEntity.setCrDrType(paymentAccountEntity.getCrDrType());
                        paymentAvailableEntity.setDateOfPayment(paymentAccountEntity.getDateOfPayment());
                        paymentAvailableEntity.setDeviceCreateDate(paymentAccountEntity.getDeviceCreateDate());
                        paymentAvailableEntity.setOrgId(paymentAccountEntity.getOrgId());
                        paymentAvailableEntity.setServerModifiedDate(paymentAccountEntity.getServerModifiedDate());
                        paymentAvailableEntity.setUniqueKeyFKAccount(paymentAccountEntity.getUniqueKeyFKAccount());
                        paymentAvailableEntity.setTransactionType(paymentAccountEntity.getTransactionType());
                        paymentAvailableEntity.setUniqueKeyClient(paymentAccountEntity.getUniqueKeyClient());
                        paymentAvailableEntity.setUniqueKeyFKLedger(paymentAccountEntity.getUniqueKeyFKLedger());
                        paymentAvailableEntity.setAvailablePaymentLink(tempAvailablePaymentLinks);
                        // paidNow starts at 0, so a row counts for saving only after the screen
                        // sets a positive amount on it.
                        paymentAvailableEntity.setPaidNow(0);
                        paymentAvailableEntities.add(paymentAvailableEntity);
                    }
                } else {
                    // Mirror of the branch above for the other payment sources, using the same
                    // account and opening-balance lookups.
                    String uniqueKeyAccount = database.accountsDao().getAccountUniqueKeyByClientId(uniqueKeyClientEntity);
                    OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao().getOpeningBalanceEntity(0, uniqueKeyAccount);
                    if (openingBalanceEntity != null) {
                        // Here only a type-1 opening balance is offered, summed against the
                        // supplier-side opening-balance links.
                        if (openingBalanceEntity.getCrDrType() == 1) {
                            double openingBalanceAmount = openingBalanceEntity.getAmount();
                            List<LinkWithPaymentEntity> alreadyLinkedOpeningBalanceAccount = database.linkWithPaymentDao().getOpeningBalanceLinkBySupplierUniqueKey(uniqueKeyAccount);
                            double alreadyLinkedAmountToOB = 0;
                            for (int i = 0; i < alreadyLinkedOpeningBalanceAccount.size(); i++) {
                                alreadyLinkedAmountToOB = alreadyLinkedAmountToOB + alreadyLinkedOpeningBalanceAccount.get(i).getAmount();
                            }
                            double advanceAvailable = openingBalanceAmount - alreadyLinkedAmountToOB;
                            if (advanceAvailable > 0) {
                                PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();
                                paymentAvailableEntity.setUniqueKeyPayment("");
                                // Unlike the other branch, the synthetic row gets "--" as its
                                // cash/bank account name. It is written with type 2 and link type
                                // 2.
                                paymentAvailableEntity.setCashBankAccountName("--");
                                paymentAvailableEntity.setAmount(openingBalanceAmount);
                                paymentAvailableEntity.setPaymentNo(application.getString(R.string.opening_balance));
                                paymentAvailableEntity.setAdvanceAvailable(advanceAvailable);
                                paymentAvailableEntity.setAlreadyPaidToOthers(alreadyLinkedAmountToOB);
                                paymentAvailableEntity.setCrDrType(2);
                                paymentAvailableEntity.setDateOfPayment(openingBalanceEntity.getCreateDate());
                                paymentAvailableEntity.setDeviceCreateDate(openingBalanceEntity.getDeviceCreatedDate());
                                paymentAvailableEntity.setOrgId(PreferenceUtils.readFromPreferences(application, "organisation_id", 0L));
                                paymentAvailableEntity.setServerModifiedDate(openingBalanceEntity.getServerModifiedDate());
                                paymentAvailableEntity.setUniqueKeyFKAccount("");
                                paymentAvailableEntity.setUniqueKeyClient(uniqueKeyClientEntity);
                                paymentAvailableEntity.setUniqueKeyFKLedger("");
                                paymentAvailableEntity.setAvailablePaymentLink(new ArrayList<>());
                                paymentAvailableEntity.setLinkType(2);
                                paymentAvailableEntity.setPaidNow(0);
                                paymentAvailableEntities.add(paymentAvailableEntity);
                            }
                        }
                    }
                    // Builds payment rows exactly as in the other branch: the amount minus the sum
                    // of links whose payment key matches, with the matching links attached.
                    for (int i = 0; i < availablePayment.size(); i++) {
                        PaymentAccountEntity paymentAccountEntity = availablePayment.get(i);
                        double paymentAmount = paymentAccountEntity.getAmount();
                        List<LinkWithPaymentEntity> tempAvailablePaymentLinks = new ArrayList<>();
                        double alreadyPaidToOthers = 0;
                        for (int j = 0; j < availablePaymentLinks.size(); j++) {
                            if (paymentAccountEntity.getUniqueKeyPayment().equals(availablePaymentLinks.get(j).getUniqueKeyFKPaymentEntity())) {
                                alreadyPaidToOthers = alreadyPaidToOthers + availablePaymentLinks.get(j).getAmount();
                                tempAvailablePaymentLinks.add(availablePaymentLinks.get(j));
                            }
                        }
                        PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();
                        paymentAvailableEntity.setUniqueKeyPayment(paymentAccountEntity.getUniqueKeyPayment());
                        paymentAvailableEntity.setAmount(paymentAccountEntity.getAmount());
                        paymentAvailableEntity.setCashBankAccountName(paymentAccountEntity.getNameOfAccount());
                        paymentAvailableEntity.setAdvanceAvailable(paymentAmount - alreadyPaidToOthers);
                        paymentAvailableEntity.setPaymentNo(paymentAccountEntity.getPaymentNo());
                        paymentAvailableEntity.setAlreadyPaidToOthers(alreadyPaidToOthers);
                        paymentAvailableEntity.setCrDrType(paymentAccountEntity.getCrDrType());
                        paymentAvailableEntity.setDateOfPayment(paymentAccountEntity.getDateOfPayment());
                        paymentAvailableEntity.setDeviceCreateDate(paymentAccountEntity.getDeviceCreateDate());
                        paymentAvailableEntity.setOrgId(paymentAccountEntity.getOrgId());
                        paymentAvailableEntity.setServerModifiedDate(paymentAccountEntity.getServerModifiedDate());
                        paymentAvailableEntity.setUniqueKeyFKAccount(paymentAccountEntity.getUniqueKeyFKAccount());
                        paymentAvailableEntity.setTransactionType(paymentAccountEntity.getTransactionType());
                        paymentAvailableEntity.setUniqueKeyClient(paymentAccountEntity.getUniqueKeyClient());
                        paymentAvailableEntity.setUniqueKeyFKLedger(paymentAccountEntity.getUniqueKeyFKLedger());
                        paymentAvailableEntity.setAvailablePaymentLink(tempAvailablePaymentLinks);
                        paymentAvailableEntity.setPaidNow(0);
                        paymentAvailableEntities.add(paymentAvailableEntity);
                    }
                }
                // postValue is needed because this runs off the main thread; observers get the new
                // list on the main thread later, not at once.
                paymentSelectedList.postValue(paymentAvailableEntities);
            }
        }).start();
    }

    /**
     * Exposes the mutable holder itself; the screen observes it, and savePaymentAdavance reads
     * back the same objects the screen edited.
     */
    public MutableLiveData<List<PaymentAvailableEntity>> getPaymentAdvanceAvailableData() {
        return paymentSelectedList;
    }

    /**
     * Collects the rows with a positive paidNow. If there are none, it shows a message
     * synchronously on the calling thread and writes nothing.
     */
    public void savePaymentAdavance() {
        List<PaymentAvailableEntity> paymentAdvanceManageList = getManageAdvanceList();

        if (!paymentAdvanceManageList.isEmpty()) {
            insertPaymentAdvances(paymentAdvanceManageList);
        } else {

            activityCallback.showMessage(R.string.please_select_some_advance_to_manage);

        }
    }

    /**
     * Works on a separate list built by getManageAdvanceList, so removing items from it below
     * leaves the loaded LiveData list untouched.
     */
    private void insertPaymentAdvances(List<PaymentAvailableEntity> paymentAdvanceManageList) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Running in one transaction keeps the updates to existing links and the inserts
                // of new ones together in a single unit of work.
                database.runInTransaction(new Runnable() {
                    @Override
                    public void run() {
                        // The organisation id defaults to 0 when no preference is stored.
                        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                        String uniqueKeyClientAccountEntity = database.accountsDao().getAccountUniqueKeyByClientId(uniqueKeyClient);
                        // Existing links of this invoice are fetched first so that a repeated save
                        // against the same payment adds to its link instead of creating a second
                        // one.
                        List<LinkWithPaymentEntity> LinkWithPaymentEntityList = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(uniqueKeyInvoice);
                        List<LinkWithPaymentEntity> linkWithPaymentEntities = new ArrayList<>();
                        // Add to existing links of this invoice; matched advances are removed from the list
                        for (int i = 0; i < LinkWithPaymentEntityList.size(); i++) {
                            for (int j = 0; j < paymentAdvanceManageList.size(); j++) {
                                // Example: an existing link of 300 for payment P and a new paidNow
                                // of 200 for P gives a link of 500, flagged with push flag 2. P is
                                // then dropped from the list, so no new link is created for it.
                                if (LinkWithPaymentEntityList.get(i).getUniqueKeyFKPaymentEntity().equals(paymentAdvanceManageList.get(j).getUniqueKeyPayment())) {
                                    LinkWithPaymentEntityList.get(i).setAmount(LinkWithPaymentEntityList.get(i).getAmount() + paymentAdvanceManageList.get(j).getPaidNow());
                                    LinkWithPaymentEntityList.get(i).setPushFlag(2);
                                    linkWithPaymentEntities.add(LinkWithPaymentEntityList.get(i));
                                    paymentAdvanceManageList.remove(j);
                                    // Steps back after the removal so the element that shifted
                                    // into index j is still compared.
                                    j--;
                                }
                            }
                        }
                        // Create new links for the remaining advances
                        for (int i = 0; i < paymentAdvanceManageList.size(); i++) {
                            // Each remaining advance becomes a new link with enable 0 and push
                            // flag 1, dated with the device's current time.
                            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                            linkWithPaymentEntity.setEnable(0);
                            linkWithPaymentEntity.setDeviceCreateDate(new Date());
                            linkWithPaymentEntity.setOrgId(orgId);
                            // The source maps to link type 1 for default, 3 for bank and 7 for
                            // card; any other value leaves the entity's default untouched.
                            if (paymentFrom == AdvanceManageActivity.DEFAULT_PAYMENT_FROM)
                                linkWithPaymentEntity.setTransactionLinkType(1);
                            else if (paymentFrom == AdvanceManageActivity.PAYMENT_FROM_BANK)
                                linkWithPaymentEntity.setTransactionLinkType(3);
                            else if (paymentFrom == AdvanceManageActivity.PAYMENT_FROM_CARD)
                                linkWithPaymentEntity.setTransactionLinkType(7);

                            linkWithPaymentEntity.setPushFlag(1);
                            linkWithPaymentEntity.setUniqueKeyFKLedger(paymentAdvanceManageList.get(i).getUniqueKeyFKLedger());
                            // A fresh unique key is generated for each new row.
                            linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                            linkWithPaymentEntity.setAmount(paymentAdvanceManageList.get(i).getPaidNow());
                            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentAdvanceManageList.get(i).getUniqueKeyPayment());
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyInvoice);
                            // Only opening-balance rows had linkType set during loading (1 or 2);
                            // payment rows carry whatever default PaymentAvailableEntity holds.
                            linkWithPaymentEntity.setLinkType(paymentAdvanceManageList.get(i).getLinkType());
                            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(uniqueKeyClientAccountEntity);
                            linkWithPaymentEntities.add(linkWithPaymentEntity);
                        }

                        // Updated existing links and new links go through the same insert call as
                        // one list.
                        database.linkWithPaymentDao().insert(linkWithPaymentEntities);
                        // Posted to the handler so that the message and the module close run on
                        // the handler's thread; the close comes after the message.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                activityCallback.showMessage(R.string.msg_record_saved);
                                activityCallback.closeModule();

                            }
                        });
                    }
                });
            }
        }).start();

    }

    /**
     * Gets the advances with an amount entered to be linked with the invoice
     *
     * @return list of manage advance <PaymentAvailableEntity>
     */
    private List<PaymentAvailableEntity> getManageAdvanceList() {

        // Reads the current value only. If the load has not posted yet, the value is null and
        // saving behaves as if nothing was selected.
        List<PaymentAvailableEntity> paymentAvailableList = getPaymentAdvanceAvailableData().getValue();
        List<PaymentAvailableEntity> paymentAdvanceManageList = new ArrayList<>();

        if (paymentAvailableList == null) {
            return new ArrayList<>();
        }

        for (int i = 0; i < paymentAvailableList.size(); i++) {
            // Only strictly positive amounts are kept; zero or negative entries are skipped.
            if (paymentAvailableList.get(i).getPaidNow() > 0) {
                paymentAdvanceManageList.add(paymentAvailableList.get(i));
            }
        }

        return paymentAdvanceManageList;

    }

}
