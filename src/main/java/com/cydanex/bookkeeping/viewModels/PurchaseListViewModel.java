/*
 * Backs the purchase list screen: it exposes Room-backed LiveData for purchases and purchase
 * returns, deletes one or many of them with their ledger, payment-link, tax, discount, round-off,
 * product and attachment rows, and loads the full detail of selected records. Database work runs
 * on new threads, and results come back either through postValue on MutableLiveData fields or
 * through a Handler that calls the DefaultCallbacks given to setActivityCallback, so that callback
 * must be set before any delete. Sorting and filtering work in memory on lists the caller passes
 * in, using the overdue flag, client key and date range held in this object. getProductList and
 * getTaxDiscountUtility turn loaded detail data into ProductEntity line items and a
 * TaxAndDiscountUtility for totals.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OpeningBalanceClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseReturnAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.database.repository.EntityDeleteRepository;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.TaxAndDiscountUtility;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.viewInterfaces.DefaultCallbacks;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class PurchaseListViewModel extends AndroidViewModel {
    /**
     * Receives the client keys from getUnpaidPurchaseOfClientList each time
     * getAdvanceAvailableClients gets past its payment-tracking check; read through
     * getClientReturnAdjustmentAvailableList.
     */
    private MutableLiveData<List<String>> clientPurchaseReturnAdjustmentList = new MutableLiveData<>();
    /**
     * Receives the client keys that have an available advance, plus clients whose opening balance
     * is not fully linked to payments, both posted by getAdvanceAvailableClients.
     */
    private MutableLiveData<List<String>> clientAdvanceAvailableList = new MutableLiveData<>();
    /**
     * Holds the single purchase last loaded by getPurchaseAllData; each load replaces it.
     */
    private MutableLiveData<PurchaseAllData> purchaseAllDataList = new MutableLiveData<>();
    /**
     * Holds the single purchase return last loaded by getPurchaseReturnAllData; each load replaces
     * it.
     */
    private MutableLiveData<PurchaseReturnAllData> purchaseReturnAllDataList = new MutableLiveData<>();
    /**
     * Source for the switchMap in getPurchaseListLiveData; until postFilterDateRange gives it a
     * value, the date-range list emits nothing.
     */
    private MutableLiveData<DateRange> filterDateRange = new MutableLiveData<>();
    /**
     * Bound once in the constructor to the organisation id stored in preferences at that moment; a
     * later change of that preference does not reselect it.
     */
    private LiveData<OrganizationEntity> organizationEntity;
    private DefaultCallbacks activityCallback;
    private AccountingAppDatabase database;
    private Application application;
    private DeviceSettingEntity deviceSettingEntity;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * the view model; the worker threads use it to reach activityCallback on that thread.
     */
    private Handler handler;
    /**
     * Cleared and refilled by setTaxAccountList and handed out by getTaxAccountList.
     */
    private HashSet<TaxEntity> taxAccountsList = new HashSet<>();
    /**
     * Chooses which query getPurchaseListLiveData builds; it is read only when that method is
     * called, so it must be set first.
     */
    private boolean isFromOverdueNotification = false;
    /**
     * Client unique key matched by getClientFilterList when the invoice filter is 1; changed only
     * through setFilterClient.
     */
    private String filterClientId = "";

    public PurchaseListViewModel(Application application) {
        super(application);
        this.application = application;
        this.handler = new Handler();
        database = AccountingAppDatabase.getInstance(application);

        // The organisation id falls back to 0 when no preference is stored, and the organisation
        // LiveData stays tied to whichever id is read here.
        long organId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        organizationEntity = database.organizationDao().getOrganizationEntityLiveDataById(organId);
    }


    /**
     * Re-reads the organisation id on every call, unlike the constructor, and asks the accounts
     * DAO for tax type detail rows with the type argument 2; each call returns a new LiveData.
     */
    public LiveData<List<TaxAccountDetailEntity>> getAllTaxAccountList() {
        long organId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        return database.accountsDao().getTaxTypeDetailListLiveData(organId, 2);

    }

    /**
     * Clearing before adding keeps the set equal to the latest list passed in, after conversion by
     * TaxEntity.convertTaxAccountToTaxEntityList.
     */
    public void setTaxAccountList(List<TaxAccountDetailEntity> taxAccountList) {
        this.taxAccountsList.clear();
        this.taxAccountsList.addAll(TaxEntity.convertTaxAccountToTaxEntityList(taxAccountList));
    }


    /**
     * Returns a new LiveData on every call, built from the overdue flag's value at that moment: a
     * date-range-driven list normally, or a fixed overdue query when opened from an overdue
     * notification. Changing the flag afterwards does not affect a LiveData already returned.
     */
    public LiveData<List<PurchaseClientEntity>> getPurchaseListLiveData() {
        LiveData<List<PurchaseClientEntity>> purchaseList;
        if (!isFromOverdueNotification) {
            purchaseList = Transformations.switchMap(filterDateRange,
                    (input) -> {
                        // switchMap drops the previous query's LiveData and subscribes to a fresh
                        // DAO query each time a new DateRange arrives; both ends are turned into
                        // DAO date strings first.
                        String startDate = DateUtil.getDateString(input.getStart());
                        String endDate = DateUtil.getDateString(input.getEnd());
                        return database.purchaseDao().getAllPurchaseListData(0, startDate, endDate);

                    });
        } else {
            // Today's date is formatted once, when this method runs, so the overdue query keeps
            // that date for as long as the returned LiveData is observed.
            String todayString = DateUtil.convertDateToStringForDisplay("yyyy-MM-dd", new Date());
            purchaseList = database.purchaseDao().getPurchaseOverdueListLiveData(0, todayString);

        }


        return purchaseList;
    }

    public DeviceSettingEntity getDeviceSettingEntity() {
        return deviceSettingEntity;
    }

    /**
     * Only stored and returned for the screen; getAdvanceAvailableClients reads its own copy from
     * the database instead of this field.
     */
    public void setDeviceSettingEntity(DeviceSettingEntity deviceSettingEntity) {
        this.deviceSettingEntity = deviceSettingEntity;
    }

    /**
     * Deletes one purchase or purchase return on a new thread and reports through activityCallback
     * via the handler. A purchase that still has purchase return mappings is refused with an alert
     * and nothing is deleted; a purchase return has no such check. Unlike deleteBulkEntries, these
     * steps are not wrapped in a database transaction, so a failure part way leaves the earlier
     * deletions in place.
     */
    public void deletePurchaseRecord(PurchaseClientEntity purchaseClientEntity) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                // Purchase returns come in the same PurchaseClientEntity type as purchases; here
                // getUniqueKeyPurchase holds the return's own key, and the record-entry type
                // passed below is 24 rather than the 6 used for purchases.
                if (purchaseClientEntity.isPurchaseReturn()) {

                    String uniqueKeyPurchaseReturn = purchaseClientEntity.getUniqueKeyPurchase();
                    String uniqueKeyLedger = purchaseClientEntity.getUniqueKeyFKLedger();

                    /**
                     * delete entries link with payment account
                     */
                    new EntityDeleteRepository(application).deletePaymentLinkByAccount(uniqueKeyPurchaseReturn);
                    // Only the return branch also clears links by payment key, here and through
                    // deletePaymentLink below; the purchase branch clears links by account key
                    // alone.
                    new EntityDeleteRepository(application).deletePaymentLinkByPayment(uniqueKeyPurchaseReturn);
                    /**
                     * delete entries linked with ledger and ledger entry
                     */

                    new EntityDeleteRepository(application).deleterRecordEntry(uniqueKeyPurchaseReturn, 24);

                    database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(uniqueKeyPurchaseReturn);

                    database.linkWithPaymentDao().deletePaymentLink(uniqueKeyPurchaseReturn);

                    // Discounts and round-offs are keyed by the ledger key, not the record key,
                    // which is why both keys were read from the entity before anything was
                    // deleted.
                    database.discountDao().deleteAllDiscountByUniqueKeyLedger(uniqueKeyLedger);

                    database.roundOffDao().deleteAllRoundOffByUniqueKeyLedger(uniqueKeyLedger);

                    database.purchaseReturnDao().deleteProduct(uniqueKeyPurchaseReturn);

                    database.taxDao().deleteAllTaxFromParent(uniqueKeyPurchaseReturn);

                    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(uniqueKeyLedger);

                    database.ledgerDao().deleteLedgerByLedgerId(uniqueKeyLedger);

                    // The return row and then its product mapping are removed after all dependent
                    // rows; the success path depends only on this delete's result not being -1.
                    int deletePurchase = database.purchaseReturnDao().deletePurchaseReturn(uniqueKeyPurchaseReturn);
                    database.purchaseReturnDao().deleteProductMapping(uniqueKeyPurchaseReturn);
                    // The attachment rows are still present at this point because nothing above
                    // deletes from the attachment table; AttachmentDbHelper removes them only when
                    // the main delete did not return -1.
                    List<AttachmentEntity> attachmentList = database.attachmentDao().getAttachmentListByUniqueFKeyHolder(purchaseClientEntity.getUniqueKeyPurchase());
                    if (deletePurchase != -1) {
                        new AttachmentDbHelper(application).deleteAttachment(attachmentList);
                        handler.post(() -> activityCallback.showMessage(R.string.msg_delete_purchase_return));
                    }
                } else {
                    String uniqueKeyInvoice = purchaseClientEntity.getUniqueKeyPurchase();
                    String uniqueKeyLedger = purchaseClientEntity.getUniqueKeyFKLedger();
                    // Checked before any deletion: a purchase referenced by a purchase return
                    // mapping stays untouched, and only the alert posted by the check is shown.
                    if (validatePurchaseDeleteForReturn(purchaseClientEntity.getUniqueKeyPurchase())) {
                        return;
                    }

                    /**
                     * delete entries link with payment account
                     */
                    new EntityDeleteRepository(application).deletePaymentLinkByAccount(uniqueKeyInvoice);

                    /**
                     * delete entries linked with ledger and ledger entry
                     */
                    new EntityDeleteRepository(application).deleterRecordEntry(uniqueKeyInvoice, 6);
                    database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(uniqueKeyInvoice);
                    database.discountDao().deleteAllDiscountByUniqueKeyLedger(uniqueKeyLedger);
                    database.roundOffDao().deleteAllRoundOffByUniqueKeyLedger(uniqueKeyLedger);
                    database.purchaseProductDao().deleteProduct(uniqueKeyInvoice);
                    database.taxDao().deleteAllTaxFromParent(uniqueKeyInvoice);
                    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(uniqueKeyLedger);
                    database.ledgerDao().deleteLedgerByLedgerId(uniqueKeyLedger);
                    int deletePurchase = database.purchaseDao().deletePurchase(uniqueKeyInvoice);
                    // Logged after the purchase row delete, whatever that delete returned.
                    AccountingApplication.getInstance().logEvent("create_purchase", "delete");
                    List<AttachmentEntity> attachmentList = database.attachmentDao().getAttachmentListByUniqueFKeyHolder(purchaseClientEntity.getUniqueKeyPurchase());

                    if (deletePurchase != -1) {
                        new AttachmentDbHelper(application).deleteAttachment(attachmentList);
                        handler.post(() -> activityCallback.showMessage(R.string.msg_delete_purchase));
                    }

                }
            }
        }).start();

    }

    /**
     * Returns true, after posting the alert through the handler, when the purchase return DAO
     * lists any mapping for this purchase key; an empty list means the purchase may be deleted. It
     * queries the DAO directly, so it is only called from the worker thread.
     */
    private boolean validatePurchaseDeleteForReturn(String uniqueKeyInvoice) {
        List<String> isAdjusmentDoneList = database.purchaseReturnDao().getPurchaseReturnMappingAvailableByPurchase(uniqueKeyInvoice);
        if (isAdjusmentDoneList.size() > 0) {

            handler.post(() -> activityCallback.showMessage(R.string.alert_unable_to_delete_purchase));

            return true;
        }
        return false;

    }

    /**
     * Deletes a mixed selection of purchase and purchase return keys inside one Room transaction
     * on a new thread, then posts a message and closes the module. A null or empty set returns at
     * once with no callback at all.
     */
    public void deleteBulkEntries(HashSet<String> allSelectedEntries) {
        if (!Utils.isObjNotNull(allSelectedEntries) || allSelectedEntries.isEmpty()) {
            return;
        }
        Thread thread = new Thread(() -> {
            database.runInTransaction(() -> {
                List<String> uniqueIdsList = new ArrayList<>(allSelectedEntries);
                // Utils.getMatrixList, called with 800, regroups the keys into a list of key
                // lists, and each inner list is handled in turn by the DAO queries below.
                List<List<String>> mulList = Utils.getMatrixList(uniqueIdsList, 800);
                for (int i = 0; i < mulList.size(); i++) {
                    // Each group is sorted into the keys that exist as purchases and the keys that
                    // exist as purchase returns, so one selection can hold both kinds.
                    List<String> allSelectedPurchaseList = database.purchaseDao().getFilteredPurchaseIds(mulList.get(i));
                    List<String> allSelectedPurchaseReturnList = database.purchaseReturnDao().getFilteredPurchaseReturnIds(mulList.get(i));
                    if (!allSelectedPurchaseList.isEmpty()) {
                        // When any purchase in the group is still mapped to a purchase return, the
                        // lambda returns: later groups are not processed and neither the success
                        // message nor closeModule is posted, only the alert. Groups handled before
                        // this one have already had their deletions run.
                        if (validateMultiplePurchaseDeleteForReturn(allSelectedPurchaseList, allSelectedPurchaseReturnList)) {
                            return;
                        }
                        // Within a group, purchases are deleted before returns, and only after the
                        // mapping check above has passed.
                        deleteMultiplePurchase(allSelectedPurchaseList);
                    }
                    if (!allSelectedPurchaseReturnList.isEmpty()) {
                        deleteMultiplePurchaseReturn(allSelectedPurchaseReturnList);
                    }

                }
                // Reached only when every group has been processed without the early return.
                handler.post(() -> {
                    activityCallback.showMessage(R.string.msg_record_deleted);
                    activityCallback.closeModule();
                });
            });

        });
        thread.start();
    }

    /**
     * Same rule as validatePurchaseDeleteForReturn applied to a whole group; the DAO also receives
     * the purchase return keys selected in the same group, and any returned mapping blocks the
     * delete with the alert.
     */
    private boolean validateMultiplePurchaseDeleteForReturn(List<String> uniqueKeyInvoiceList, List<String> allSelectedPurchaseReturnList) {
        List<String> isAdjusmentDoneList = database.purchaseReturnDao().getPurchaseReturnMappingAvailableByPurchase(uniqueKeyInvoiceList, allSelectedPurchaseReturnList);
        if (isAdjusmentDoneList.size() > 0) {
            handler.post(() -> activityCallback.showMessage(R.string.alert_unable_to_delete_purchase));
            return true;
        }
        return false;
    }


    /**
     * Bulk counterpart of the return branch of deletePurchaseRecord. The payment links and ledger
     * keys are read first because both lookups go through the purchase return keys, and the ledger
     * query reads return rows that are deleted further down.
     */
    private void deleteMultiplePurchaseReturn(List<String> allSelectedInvoiceList) {
        AccountingApplication.getInstance().logEvent("Invoice", "delete");
        // The same link entity objects drive both the repository clean-up and the DAO delete that
        // follows, so they must be fetched before either runs.
        List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(allSelectedInvoiceList);
        List<String> ledgerIds = database.purchaseReturnDao().getAllLedgerListByPurchaseReturnId(allSelectedInvoiceList);

        /**
         * delete entries linked with ledger and ledger entry
         */
        new EntityDeleteRepository(application).deleterRecordEntry(allSelectedInvoiceList, 24);
        /**
         * delete all linked account and linked payment link
         */
        new EntityDeleteRepository(application).deleterPaymentLinkByObject(linkWithPaymentEntityList);
        database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntityList);

        // Taxes are removed by record key, while discounts, round-offs, ledger entries and ledgers
        // are removed by the ledger keys gathered above.
        database.taxDao().deleteAllTaxFromParent(allSelectedInvoiceList);
        database.discountDao().deleteAllDiscountByUniqueKeyLedgerBulk(ledgerIds);
        database.roundOffDao().deleteAllRoundOffByUniqueKeyLedgerBulk(ledgerIds);
        database.purchaseReturnDao().deleteProduct(allSelectedInvoiceList);
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerIds);
        database.ledgerDao().deleteLedgerByLedgerId(ledgerIds);
        // The return rows and their product mappings go only after every ledger-key lookup; the
        // attachment lookup that follows uses the record keys and does not depend on these rows.
        database.purchaseReturnDao().deletePurchaseReturn(allSelectedInvoiceList);
        database.purchaseReturnDao().deleteProductMapping(allSelectedInvoiceList);
        List<AttachmentEntity> allSignatureList = database.attachmentDao().getAttachmentListByUniqueFKeyHolderBulk(allSelectedInvoiceList);
        new AttachmentDbHelper(application).deleteAttachment(allSignatureList);
    }

    /**
     * Bulk counterpart of the purchase branch of deletePurchaseRecord, called only after
     * validateMultiplePurchaseDeleteForReturn found no mapping for the group. As with returns,
     * links and ledger keys are fetched before any row is removed.
     */
    private void deleteMultiplePurchase(List<String> allSelectedInvoiceList) {
        AccountingApplication.getInstance().logEvent("Invoice", "delete");
        List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(allSelectedInvoiceList);
        // Must run before deletePurchaseBulk, which removes the purchase rows this query reads the
        // ledger keys from.
        List<String> ledgerIds = database.purchaseDao().getAllLedgerListByPurchaseId(allSelectedInvoiceList);

        /**
         * delete entries linked with ledger and ledger entry
         */
        new EntityDeleteRepository(application).deleterRecordEntry(allSelectedInvoiceList, 6);
        /**
         * delete all linked account and linked payment link
         */
        new EntityDeleteRepository(application).deleterPaymentLinkByObject(linkWithPaymentEntityList);
        database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntityList);

        database.taxDao().deleteAllTaxFromParent(allSelectedInvoiceList);
        database.discountDao().deleteAllDiscountByUniqueKeyLedgerBulk(ledgerIds);
        database.roundOffDao().deleteAllRoundOffByUniqueKeyLedgerBulk(ledgerIds);
        database.purchaseProductDao().deleteProductBulk(allSelectedInvoiceList);
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerIds);
        database.ledgerDao().deleteLedgerByLedgerId(ledgerIds);
        database.purchaseDao().deletePurchaseBulk(allSelectedInvoiceList);
        // Unlike the single delete, no result check comes first: attachments for the selected keys
        // are removed whatever the purchase delete returned.
        List<AttachmentEntity> allSignatureList = database.attachmentDao().getAttachmentListByUniqueFKeyHolderBulk(allSelectedInvoiceList);
        new AttachmentDbHelper(application).deleteAttachment(allSignatureList);
    }


    /**
     * Builds two client key lists on a new thread: clients with an available advance plus clients
     * whose opening balance is not yet fully paid, and clients with unpaid purchases. Nothing is
     * posted when invoice payment tracking in the device setting is not 1, so observers keep their
     * previous values.
     */
    public void getAdvanceAvailableClients() {
        Thread thread = new Thread(new Runnable() {
            public void run() {

                long organId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                // Read fresh from the database for the current organisation; the
                // deviceSettingEntity field is not consulted here.
                DeviceSettingEntity deviceSettingEntity = Utils.getDeviceSetting(database.appSettingDao().getDeviceSettingEntity(organId));
                if (deviceSettingEntity.getInvoicePaymentTracking() != 1) {
                    return;
                }
                // Opening-balance clients are appended to this list further down before it is
                // posted.
                List<String> paymentClients = database.paymentDao().getAvailableAdvanceClientList(2);

                List<String> allClientListByOutstandingAmount = database.purchaseDao().getUnpaidPurchaseOfClientList();

                List<OpeningBalanceClientEntity> openingBalanceClientEntities = database.openingBalanceDao().getOpeningBalanceByClientType(2);
                Utils.printLogVerbose("payment_amount", new Gson().toJson(paymentClients));

                if (Utils.isObjNotNull(openingBalanceClientEntities) && !openingBalanceClientEntities.isEmpty()) {
                    for (int i = 0; i < openingBalanceClientEntities.size(); i++) {
                        List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getOpeningBalanceLinkBySupplierUniqueKey(openingBalanceClientEntities.get(i).getUniqueKeyAccountEntity());
                        // The paid amount is the sum of every payment link found for the opening
                        // balance's account key. For example, an opening balance of 500 with links
                        // of 200 and 300 sums to 500 and is dropped; with only the 200 link it
                        // stays.
                        double openingBalanceAmount = openingBalanceClientEntities.get(i).getOpeningBalance();
                        double paidAmount = 0;
                        if (Utils.isObjNotNull(linkWithPaymentEntityList) && !linkWithPaymentEntityList.isEmpty()) {
                            for (int j = 0; j < linkWithPaymentEntityList.size(); j++) {
                                paidAmount = paidAmount + linkWithPaymentEntityList.get(j).getAmount();

                            }
                        }
                        // The comparison is exact double equality, so only a sum that matches the
                        // opening balance exactly removes the entry.
                        if (openingBalanceAmount == paidAmount) {
                            openingBalanceClientEntities.remove(i);
                            // Decrementing the index after remove keeps the loop on the element
                            // that shifted into the freed slot, so no entry is skipped.
                            i--;
                        }
                    }
                }

                // Each opening balance left, one with an unpaid remainder, adds its client key; no
                // step removes keys that already appear among the advance clients.
                if (Utils.isObjNotNull(openingBalanceClientEntities) && !openingBalanceClientEntities.isEmpty()) {
                    for (int i = 0; i < openingBalanceClientEntities.size(); i++) {
                        paymentClients.add(openingBalanceClientEntities.get(i).getUniqueKeyClient());
                    }
                }

                // postValue is needed because this runs off the main thread; both lists are posted
                // together, and only on the tracking path.
                clientPurchaseReturnAdjustmentList.postValue(allClientListByOutstandingAmount);

                clientAdvanceAvailableList.postValue(paymentClients);
            }
        });
        thread.start();


    }

    /**
     * Must be set before any delete or validation runs, because their handler posts call it
     * without a null check.
     */
    public void setActivityCallback(DefaultCallbacks activityCallback) {
        this.activityCallback = activityCallback;
    }


    public MutableLiveData<List<String>> getClientAdvanceAvailableList() {
        return clientAdvanceAvailableList;
    }


    /**
     * Fetches all data related to any particular PurchaseEntity from DB
     *
     * @param purchaseClientEntity Purchase at which User has clicked
     */
    public void getPurchaseAllData(PurchaseClientEntity purchaseClientEntity) {
        // Loads one purchase with its signature attachment, balance, payment details and product
        // names on a new thread and posts it to purchaseAllDataList. The try/catch only surrounds
        // creating and starting the thread; anything thrown inside the lambda happens on the
        // worker thread and is not recorded here.
        try {
            Thread thread = new Thread(() -> {

                // A null entity posts nothing, so the observer keeps the previous purchase.
                if (Utils.isObjNotNull(purchaseClientEntity)) {
                    AttachmentEntity attachmentEntity = database.attachmentDao().getSignatureByUniqueFKeyHolder(purchaseClientEntity.getUniqueKeyPurchase());
                    PurchaseAllData purchaseAllData = database.purchaseDao().getAllPurchaseData(purchaseClientEntity.getUniqueKeyPurchase());
                    // The balance comes from a separate DAO query by the loaded purchase's key and
                    // is then written onto the loaded entity with setBalance.
                    double balance = database.purchaseDao().getPurchaseBalanceByUniqueKey(purchaseAllData.getPurchaseEntity().getUniqueKeyPurchase());
                    List<PaymentDetailModel> paymentDetailModels = database.purchaseDao().getPaymentMappedDetails(purchaseAllData.getPurchaseEntity().getUniqueKeyPurchase());
                    purchaseAllData.getPurchaseEntity().setBalance(balance);
                    purchaseAllData.setSignatureDetails(attachmentEntity);
                    purchaseAllData.setPaymentCalculationDetails(paymentDetailModels);

                    // Each line item's name and unit are taken from the product table by product
                    // key; a null unit becomes an empty string, so the unit is never null
                    // afterwards.
                    for (PurchaseProductEntity productEntity : purchaseAllData.getPurchaseProductEntities()) {
                        ProductEntity entity = database.productDao().getProductEntityByUniqueKey(productEntity.getUniqueKeyProduct());
                        productEntity.setProductName(entity.getProductName());
                        productEntity.setUnit(entity.getUnit() != null ? entity.getUnit() : "");
                    }

                    purchaseAllDataList.postValue(purchaseAllData);
                }
            });
            thread.start();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Fetches all data related to any particular PurchaseReturnEntity from DB
     *
     * @param purchaseClientEntity Purchase Return at which User has clicked
     */
    public void getPurchaseReturnAllData(PurchaseClientEntity purchaseClientEntity) {
        // Same flow as getPurchaseAllData for a purchase return, posting to
        // purchaseReturnAllDataList; unlike that method and getPurchaseAllDataList, it leaves
        // product names and units on the return lines as loaded.
        try {
            Thread thread = new Thread(() -> {

                if (Utils.isObjNotNull(purchaseClientEntity)) {
                    AttachmentEntity attachmentEntity = database.attachmentDao().getSignatureByUniqueFKeyHolder(purchaseClientEntity.getUniqueKeyPurchase());
                    PurchaseReturnAllData purchaseReturnAllData = database.purchaseReturnDao().getAllPurchaseReturnData(purchaseClientEntity.getUniqueKeyPurchase());
                    double balance = database.purchaseReturnDao().getPurchaseReturnBalanceByUniqueKey(purchaseReturnAllData.getPurchaseReturnEntity().getUniqueKeyPurchaseReturn());
                    List<PaymentDetailModel> paymentDetailModels = database.purchaseReturnDao().getPaymentMappedDetails(purchaseReturnAllData.getPurchaseReturnEntity().getUniqueKeyPurchaseReturn());

                    purchaseReturnAllData.getPurchaseReturnEntity().setBalance(balance);
                    purchaseReturnAllData.setSignatureDetails(attachmentEntity);
                    purchaseReturnAllData.setPaymentCalculationDetails(paymentDetailModels);
                    purchaseReturnAllDataList.postValue(purchaseReturnAllData);
                }
            });
            thread.start();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    public HashSet<TaxEntity> getTaxAccountList() {
        // Never returns null; the field is initialised at declaration and only cleared and
        // refilled, never reassigned.
        return taxAccountsList == null ? new HashSet<>() : taxAccountsList;
    }

    public MutableLiveData<PurchaseAllData> observeAllPurchaseData() {
        return purchaseAllDataList;
    }


    public MutableLiveData<PurchaseReturnAllData> observeAllPurchaseReturnData() {
        return purchaseReturnAllDataList;
    }

    public LiveData<OrganizationEntity> getOrganisationEntityLiveData() {
        return organizationEntity;
    }

    /**
     * postValue lets this be called from any thread; the date-range LiveData re-queries once the
     * value is delivered on the main thread.
     */
    public void postFilterDateRange(DateRange dateRange) {
        filterDateRange.postValue(dateRange);
    }

    /**
     * Builds a TaxAndDiscountUtility from the purchase's line items, invoice discount and taxes.
     * With null data the utility is returned without initializeUtils having been called; with no
     * discount entity, the discount amount, percentage and flag all go in as 0. The trailing
     * arguments true, 0.0, null and 222 are passed as fixed values.
     */
    public TaxAndDiscountUtility getTaxDiscountUtility(PurchaseAllData purchaseAllData) {
        TaxAndDiscountUtility taxAndDiscountUtility = new TaxAndDiscountUtility();
        if (purchaseAllData != null) {
            DiscountEntity discountEntity = purchaseAllData.getDiscountEntity();
            double calculatedDiscount = discountEntity == null ? 0 : discountEntity.getCalculatedDiscount();
            Utils.printLogVerbose("calculated_d", "" + calculatedDiscount);
            double invoiceDiscountPercentage = discountEntity == null ? 0 : discountEntity.getPercentage();
            int invoiceDiscountFlag = discountEntity == null ? 0 : discountEntity.getDiscountFlag();
            taxAndDiscountUtility.initializeUtils(getProductList(purchaseAllData), calculatedDiscount, invoiceDiscountPercentage, invoiceDiscountFlag, purchaseAllData.getTaxEntities(), true, 0.0, null, 222);
        }
        return taxAndDiscountUtility;
    }
    /**
     * Same as the purchase overload, fed by the purchase return's lines, discount entity and
     * taxes.
     */
    public TaxAndDiscountUtility getTaxDiscountUtility(PurchaseReturnAllData purchaseAllData) {
        TaxAndDiscountUtility taxAndDiscountUtility = new TaxAndDiscountUtility();
        if (purchaseAllData != null) {
            DiscountEntity discountEntity = purchaseAllData.getDiscountEntity();
            double calculatedDiscount = discountEntity == null ? 0 : discountEntity.getCalculatedDiscount();
            Utils.printLogVerbose("calculated_d", "" + calculatedDiscount);
            double invoiceDiscountPercentage = discountEntity == null ? 0 : discountEntity.getPercentage();
            int invoiceDiscountFlag = discountEntity == null ? 0 : discountEntity.getDiscountFlag();
            taxAndDiscountUtility.initializeUtils(getProductList(purchaseAllData), calculatedDiscount, invoiceDiscountPercentage, invoiceDiscountFlag, purchaseAllData.getTaxEntities(), true, 0.0, null, 222);
        }
        return taxAndDiscountUtility;
    }


    /**
     * Maps each purchase line into a new ProductEntity carrying name, code, line id, unit,
     * quantity, rate, discount fields, applied taxes and a computed line total. Null data yields
     * an empty list, and the input lines are only read.
     */
    public List<ProductEntity> getProductList(PurchaseAllData purchaseAllData) {
        List<ProductEntity> productEntities = new ArrayList<>();
        if (purchaseAllData != null) {
            List<PurchaseProductEntity> purchaseProductEntityList = purchaseAllData.getPurchaseProductEntities();
            for (int i = 0; i < purchaseProductEntityList.size(); i++) {
                ProductEntity productEntity = new ProductEntity();
                productEntity.setProductName(purchaseProductEntityList.get(i).getProductName());
                productEntity.setProductCode(purchaseProductEntityList.get(i).getProductCode());
                productEntity.setProductIdToUpdate(purchaseProductEntityList.get(i).getPurchaseProductEntityId());
                productEntity.setUnit(purchaseProductEntityList.get(i).getUnit());
                productEntity.setQty(purchaseProductEntityList.get(i).getQty());
                productEntity.setDescription(purchaseProductEntityList.get(i).getDescription());
                productEntity.setPurchaseRate(purchaseProductEntityList.get(i).getRate());
                productEntity.setDiscountFlag(purchaseProductEntityList.get(i).getDiscountFlag());
                productEntity.setDiscountPercent(purchaseProductEntityList.get(i).getDiscountPercentage());
                productEntity.setProdUniqueKeyInOtherTable(purchaseProductEntityList.get(i).getUniqueKeyPurchaseProduct());
                productEntity.setDiscountAmount(purchaseProductEntityList.get(i).getDiscountAmount());
                // The line's applied tax value is parsed by Utils.getLineItemTaxList into
                // TaxEntity objects, whose incl/excl flags are checked in the loop below.
                List<TaxEntity> taxEntityList = Utils.getLineItemTaxList(purchaseProductEntityList.get(i).getAppliedTax());
                productEntity.setAppliedProductTaxList(taxEntityList);
                double unitPrice = Utils.roundOffByType(purchaseProductEntityList.get(i).getRate(), 10);
                double qty = Utils.roundOffByType(purchaseProductEntityList.get(i).getQty(), 12);
                double totalTaxAmount = 0;
                for (int j = 0; j < taxEntityList.size(); j++) {
                    // only taxes with flag 0 are added on top of the line amount
                    int inclExcl = taxEntityList.get(j).getTaxInclExcl();
                    if (inclExcl == 0) {
                        totalTaxAmount = totalTaxAmount + taxEntityList.get(j).getCalculateTax();
                    }

                }

                // Line total is the rounded rate times quantity, less the line discount amount,
                // plus the rounded sum of flag-0 taxes, rounded once more. For example, rate 100,
                // quantity 2, discount 10, a flag-0 tax of 18 and a tax with another flag of 5
                // gives 200 - 10 + 18 = 208; the 5 is not added.
                double itemTotal = Utils.roundOffByType(unitPrice * qty, 11) - purchaseProductEntityList.get(i).getDiscountAmount() + Utils.roundOffByType(totalTaxAmount, 11);
                productEntity.setTotal(Utils.roundOffByType(itemTotal, 11));

                productEntities.add(productEntity);
            }
        }
        return productEntities;
    }

    /**
     * Same mapping and line total as the purchase overload, reading purchase return product fields
     * and return line ids.
     */
    public List<ProductEntity> getProductList(PurchaseReturnAllData purchaseAllData) {
        List<ProductEntity> productEntities = new ArrayList<>();
        if (purchaseAllData != null) {
            List<PurchaseReturnProductEntity> purchaseProductEntityList = purchaseAllData.getPurchaseProductEntities();
            for (int i = 0; i < purchaseProductEntityList.size(); i++) {
                ProductEntity productEntity = new ProductEntity();
                productEntity.setProductName(purchaseProductEntityList.get(i).getProductName());
                productEntity.setProductCode(purchaseProductEntityList.get(i).getProductCode());
                productEntity.setProductIdToUpdate(purchaseProductEntityList.get(i).getPurchaseReturnProductId());
                productEntity.setUnit(purchaseProductEntityList.get(i).getUnit());
                productEntity.setQty(purchaseProductEntityList.get(i).getQty());
                productEntity.setDescription(purchaseProductEntityList.get(i).getDescription());
                productEntity.setPurchaseRate(purchaseProductEntityList.get(i).getRate());
                productEntity.setDiscountFlag(purchaseProductEntityList.get(i).getDiscountFlag());
                productEntity.setDiscountPercent(purchaseProductEntityList.get(i).getDiscountPercentage());
                productEntity.setProdUniqueKeyInOtherTable(purchaseProductEntityList.get(i).getUniqueKeyPurchaseReturnProduct());
                productEntity.setDiscountAmount(purchaseProductEntityList.get(i).getDiscountAmount());
                List<TaxEntity> taxEntityList = Utils.getLineItemTaxList(purchaseProductEntityList.get(i).getAppliedTax());
                productEntity.setAppliedProductTaxList(taxEntityList);
                double unitPrice = Utils.roundOffByType(purchaseProductEntityList.get(i).getRate(), 10);
                double qty = Utils.roundOffByType(purchaseProductEntityList.get(i).getQty(), 12);
                double totalTaxAmount = 0;
                for (int j = 0; j < taxEntityList.size(); j++) {
                    // only taxes with flag 0 are added on top of the line amount
                    int inclExcl = taxEntityList.get(j).getTaxInclExcl();
                    if (inclExcl == 0) {
                        totalTaxAmount = totalTaxAmount + taxEntityList.get(j).getCalculateTax();
                    }

                }

                double itemTotal = Utils.roundOffByType(unitPrice * qty, 11) - purchaseProductEntityList.get(i).getDiscountAmount() + Utils.roundOffByType(totalTaxAmount, 11);
                productEntity.setTotal(Utils.roundOffByType(itemTotal, 11));

                productEntities.add(productEntity);
            }
        }
        return productEntities;
    }

    public boolean isFromOverdueNotification() {
        return isFromOverdueNotification;
    }

    /**
     * Takes effect only for LiveData obtained from getPurchaseListLiveData after this call.
     */
    public void setFromOverdueNotification(boolean fromOverdueNotification) {
        isFromOverdueNotification = fromOverdueNotification;
    }


    /**
     * The balance and amount comparators pass their arguments in swapped order, so those sorts put
     * the largest value first.
     */
    private Comparator<PurchaseClientEntity> balanceComparator = (t1, t2) -> Double.compare(t2.getBalance(), t1.getBalance());
    private Comparator<PurchaseClientEntity> amountComparator = (t1, t2) -> Double.compare(t2.getAmount(), t1.getAmount());
    /**
     * Client names compare in ascending order after lowercasing; an entry whose own name is null
     * compares equal to anything.
     */
    private Comparator<PurchaseClientEntity> clientComparator = (t1, t2) -> t1.getOrgName() == null ? 0 : t1.getOrgName().toLowerCase().toString().compareTo(t2.getOrgName().toLowerCase().toString());
    /**
     * Compares the second entity's date against the first, so newer create dates come first; a
     * null date on the second argument compares equal.
     */
    private Comparator<PurchaseClientEntity> dateComparator = (t1, t2) -> t2.getCreateDate() == null ? 0 : t2.getCreateDate().compareTo(t1.getCreateDate());
    private Comparator<PurchaseAllData> createDateComparator = (t1, t2) -> t2.getPurchaseEntity().getDeviceCreateDate().compareTo(t1.getPurchaseEntity().getDeviceCreateDate());

    /**
     * Sorts the caller's list in place; any exception thrown while sorting is caught and printed,
     * and the list keeps whatever order the sort had reached.
     */
    public void sortListByType(List<PurchaseClientEntity> purchaseClientEntityList, int type) {
        try {
            // 1 = client, 2 = amount, 4 = balance, anything else = date
            switch (type) {
                case 1:
                    Collections.sort(purchaseClientEntityList, clientComparator);
                    break;
                case 2:
                    Collections.sort(purchaseClientEntityList, amountComparator);
                    break;
                case 4:
                    Collections.sort(purchaseClientEntityList, balanceComparator);
                    break;
                default:
                    Collections.sort(purchaseClientEntityList, dateComparator);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Applies two filters in sequence and returns a new list, leaving the input unchanged: first
     * by client or overdue status, then by payment status on what remains. For example,
     * filterInvoices 6 with filterPaymentStatus 2 yields nothing, since overdue entries all have a
     * balance above 0 and paid ones need exactly 0.
     */
    public List<PurchaseClientEntity> getFilterPurchaseList(List<PurchaseClientEntity> purchaseClientEntityList, int filterPaymentStatus, int filterInvoices) {
        List<PurchaseClientEntity> filterList = new ArrayList<>();

        // 1 = by client, 6 = overdue, anything else = all
        switch (filterInvoices) {
            case 1:
                filterList.addAll(getClientFilterList(purchaseClientEntityList));
                break;
            case 6:
                filterList.addAll(getOverDueList(purchaseClientEntityList));
                break;
            default:
                filterList.addAll(purchaseClientEntityList);

        }

        List<PurchaseClientEntity> finalResultList = new ArrayList<>();


        // 2 = paid, 3 = unpaid, anything else = all
        switch (filterPaymentStatus) {
            // Paid means a balance of exactly 0.
            case 2:
                for (int i = 0; i < filterList.size(); i++) {
                    if (filterList.get(i).getBalance() == 0) {
                        finalResultList.add(filterList.get(i));
                    }
                }
                break;
            // Unpaid means a positive balance; entries with a negative balance are dropped by both
            // status filters but kept by the default case.
            case 3:
                for (int i = 0; i < filterList.size(); i++) {
                    if (filterList.get(i).getBalance() > 0) {
                        finalResultList.add(filterList.get(i));
                    }
                }
                break;


            default:
                finalResultList.addAll(filterList);
        }

        return finalResultList;
    }

    private Collection<? extends PurchaseClientEntity> getOverDueList(List<PurchaseClientEntity> purchaseClientEntityList) {
        List<PurchaseClientEntity> finalPurchaseClientEntityList = new ArrayList<>();
        for (int i = 0; i < purchaseClientEntityList.size(); i++) {
            // An entry is overdue only when it has a due date, the current date is after it, and a
            // positive balance remains; entries without a due date are never included.
            if (purchaseClientEntityList.get(i).getDueDate() != null && DateUtil.getCurrentDateInDateFormate().after(purchaseClientEntityList.get(i).getDueDate()) && purchaseClientEntityList.get(i).getBalance() > 0.0) {
                finalPurchaseClientEntityList.add(purchaseClientEntityList.get(i));
            }
        }
        return finalPurchaseClientEntityList;

    }

    /**
     * Keeps entries whose client key equals filterClientId; equals is called on the field, so an
     * entry with a null client key simply does not match.
     */
    public List<PurchaseClientEntity> getClientFilterList(List<PurchaseClientEntity> purchaseClientEntityList) {
        List<PurchaseClientEntity> filterClientList = new ArrayList<>();
        for (int i = 0; i < purchaseClientEntityList.size(); i++) {
            if (filterClientId.equals(purchaseClientEntityList.get(i).getUniqueKeyFKClient())) {
                filterClientList.add(purchaseClientEntityList.get(i));

            }
        }


        return filterClientList;
    }

    /**
     * Only stored for getClientFilterList; it does not refresh any list by itself.
     */
    public void setFilterClient(String uniqueKeyClient) {
        filterClientId = uniqueKeyClient;
    }

    /**
     * Receives the mixed list built by getPurchaseAllDataList.
     */
    private MutableLiveData<List<Object>> purchaseAllDataListLiveData = new MutableLiveData<>();

    /**
     * Loads full detail for many purchase and purchase return keys on a new thread and posts one
     * combined list of PurchaseAllData and PurchaseReturnAllData objects, in the order the DAO
     * returns them within each key group. Observers must check each element's type. A null key
     * list posts nothing.
     */
    public void getPurchaseAllDataList(List<String> purchaseIdList) {

        Thread thread = new Thread(() -> {

            if (Utils.isObjNotNull(purchaseIdList)) {
                // Regrouped through Utils.getMatrixList with 800, as in deleteBulkEntries, and
                // each group is fetched by one DAO call.
                List<List<String>> finalCustomerIdList = Utils.getMatrixList(purchaseIdList, 800);

                List<Object> allDataList = new ArrayList<Object>();

                for (int k = 0; k < finalCustomerIdList.size(); k++) {
                    List<PurchaseClientEntity> purchaseClientEntity = database.purchaseDao().getAllPurchaseAndReturnListData(finalCustomerIdList.get(k));
                    for (int i = 0; i < purchaseClientEntity.size(); i++) {
                        // Each detail record is loaded the same way as in getPurchaseAllData or
                        // getPurchaseReturnAllData: signature, full data, balance, payment details
                        // and product names.
                        if (purchaseClientEntity.get(i).isPurchaseReturn()) {
                            AttachmentEntity attachmentEntity = database.attachmentDao().getSignatureByUniqueFKeyHolder(purchaseClientEntity.get(i).getUniqueKeyPurchase());
                            PurchaseReturnAllData purchaseReturnAllData = database.purchaseReturnDao().getAllPurchaseReturnData(purchaseClientEntity.get(i).getUniqueKeyPurchase());
                            double balance = database.purchaseReturnDao().getPurchaseReturnBalanceByUniqueKey(purchaseReturnAllData.getPurchaseReturnEntity().getUniqueKeyPurchaseReturn());
                            List<PaymentDetailModel> paymentDetailModels = database.purchaseReturnDao().getPaymentMappedDetails(purchaseReturnAllData.getPurchaseReturnEntity().getUniqueKeyPurchaseReturn());
                            for (PurchaseReturnProductEntity productEntity : purchaseReturnAllData.getPurchaseProductEntities()) {
                                // Return lines look up their product by getUniqueKeyFKProduct,
                                // while purchase lines below use getUniqueKeyProduct.
                                ProductEntity entity = database.productDao().getProductEntityByUniqueKey(productEntity.getUniqueKeyFKProduct());
                                productEntity.setProductName(entity.getProductName());
                                productEntity.setUnit(entity.getUnit() != null ? entity.getUnit() : "");
                            }
                            purchaseReturnAllData.setSignatureDetails(attachmentEntity);

                            purchaseReturnAllData.getPurchaseReturnEntity().setBalance(balance);
                            purchaseReturnAllData.setPaymentCalculationDetails(paymentDetailModels);
                            allDataList.add(purchaseReturnAllData);
                        } else {

                            AttachmentEntity attachmentEntity = database.attachmentDao().getSignatureByUniqueFKeyHolder(purchaseClientEntity.get(i).getUniqueKeyPurchase());
                            PurchaseAllData purchaseEntity = database.purchaseDao().getAllPurchaseData(purchaseClientEntity.get(i).getUniqueKeyPurchase());
                            double balance = database.purchaseDao().getPurchaseBalanceByUniqueKey(purchaseEntity.getPurchaseEntity().getUniqueKeyPurchase());
                            List<PaymentDetailModel> paymentDetailModels = database.purchaseDao().getPaymentMappedDetails(purchaseEntity.getPurchaseEntity().getUniqueKeyPurchase());
                            for (PurchaseProductEntity productEntity : purchaseEntity.getPurchaseProductEntities()) {
                                ProductEntity entity = database.productDao().getProductEntityByUniqueKey(productEntity.getUniqueKeyProduct());
                                productEntity.setProductName(entity.getProductName());
                                productEntity.setUnit(entity.getUnit() != null ? entity.getUnit() : "");
                            }
                            purchaseEntity.setSignatureDetails(attachmentEntity);
                            purchaseEntity.getPurchaseEntity().setBalance(balance);
                            purchaseEntity.setPaymentCalculationDetails(paymentDetailModels);
                            allDataList.add(purchaseEntity);
                        }
                    }


                }


                // Posted once after every group is done, so observers get the whole list in a
                // single update.
                purchaseAllDataListLiveData.postValue(allDataList);

            }
        });
        thread.start();
    }

    public MutableLiveData<List<Object>> observePurchaseAllDataList() {
        return purchaseAllDataListLiveData;
    }

    public MutableLiveData<List<String>> getClientReturnAdjustmentAvailableList() {
        return clientPurchaseReturnAdjustmentList;
    }
}
