/*
 * Holds the state of a purchase form and turns it into bookkeeping rows: a ledger with debit and
 * credit entries, tax, discount, round-off, charge, payment and link rows, purchase lines and
 * attachments. Loaders such as reload, loadPurchase and loadOrderProducts run on worker threads
 * and post into MutableLiveData, while setters fill plain fields that the total methods read on
 * every call. recalculateInventory saves: after validateInputs it runs savePurchase, or
 * updatePurchase once setSaving(true) was called, inside a transaction on a worker thread. Results
 * reach the screen through the handler and navigationActions, so setUiMessenger and setContext
 * come first.
 */
package app.viewmodel;

import app.accounting.account.RecordDeleter;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderProdEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.database.entities.TermsAndConditionEntity;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.models.ListItemCustomFieldModel;
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.DbGenericEntry;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.listeners.NavigationActions;
import app.accounting.account.FormatNoStore;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderPurchaseMapping;
import com.cydanex.bookkeeping.database.entities.PurchaseProductEntity;
import com.cydanex.bookkeeping.models.TaxCalculation;
import com.cydanex.bookkeeping.models.TaxDiscountCalculationModel;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.TaxAndDiscountUtility;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.models.AccountListModel;
import android.text.TextUtils;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReturnProductEntity;
import com.cydanex.bookkeeping.models.TaxValueModel;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseReturnAccountEntity;
import org.json.JSONArray;
import org.json.JSONObject;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseOrderAllData;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdRoundOffEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderEntity;
import java.util.HashSet;
import java.util.Iterator;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;

/**
 * Extends AndroidViewModel. The Application given to it serves as the context for preferences,
 * unique-key generation, most string lookups and the database helpers, so saving does not depend
 * on a screen context.
 */
public class PurchaseViewModel extends AndroidViewModel {
    /**
     * Tag passed to Utils.printLogVerbose for this class's own log lines, such as the ids returned
     * after round-off, tax and line inserts.
     */
    private static final String TAG = "a9";
    private final Application application;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the model; worker threads use it to run navigation callbacks and messages there.
     */
    private final Handler handler;
    /**
     * Shared helper that supplies the purchase account list, inserts a new ledger with its entries
     * and the payment ledgers in one call, and validates an edited ledger's debit and credit
     * entries before the stored rows are replaced.
     */
    private final DbGenericEntry dbGenericEntry;
    /**
     * Screen callbacks for save results, errors and messages. setUiMessenger assigns it together
     * with uiMessenger; the save, delete and validation paths dereference it, so it must be set
     * before any of them runs.
     */
    NavigationActions navigationActions;
    // State flags
    private long organisationId;
    /**
     * Database whose DAOs every load and save goes through; runInTransaction wraps savePurchase
     * and updatePurchase.
     */
    private final AccountingAppDatabase database;
    /**
     * Reused to parse the default-tax JSON in the tax builders and for the JSON round trip in
     * copyProducts; the other methods create their own Gson.
     */
    private final Gson gson;
    /**
     * Set only by setContext and read only for getString in showMessageIfNeeded and
     * checkReturnsExist, both of which run on the handler, so it must be set before a return
     * conflict can be reported.
     */
    private Context context;

    // User Interface Data
    private String purchaseKey;
    /**
     * Line items of the purchase. Loaders post whole new lists, while mergeTaxAccounts edits the
     * entries in place and sets the list again; getSubtotal, buildTaxUtility and both save paths
     * read the current value.
     */
    private final MutableLiveData<List<ProductEntity>> products = new MutableLiveData<>();
    // Available taxes
    private final MutableLiveData<List<TaxEntity>> taxesLive = new MutableLiveData<>();
    /**
     * Client query assigned by loadTaxAndAccountData on a worker thread, so getClientsLive returns
     * null until reload has got that far.
     */
    private LiveData<List<ClientEntity>> clientList;
    /**
     * activeProducts and filteredProducts come from the same product query with arguments 0 and 1,
     * follow the same timing as clientList, and are returned by getAllProducts and
     * getStockProducts.
     */
    private LiveData<List<ProductEntity>> activeProducts;
    private LiveData<List<ProductEntity>> filteredProducts;
    // Applied taxes
    private final MutableLiveData<List<TaxEntity>> appliedTaxes = new MutableLiveData<>();
    /**
     * Tax rows stored with the loaded purchase; the loaders pass them to updateTaxSelection and
     * updateTaxVisibility as the taxes chosen at purchase level.
     */
    private List<TaxEntity> taxes;
    /**
     * Invoice custom fields that getCustomFieldsJson serialises and getInvoiceCustomFields
     * exposes; filled from the stored JSON by loadPurchase and loadPurchaseDetails.
     * prepareCustomFields and loadOrderProducts post to customFields instead.
     */
    private final MutableLiveData<List<InvoiceCustomFieldModel>> customFieldsLive = new MutableLiveData<>();
    // Other charges live data
    private MutableLiveData<List<OtherChargeEntity>> otherCharges = new MutableLiveData<>();
    /**
     * Selected vendor. setClient also starts loading advances or balances for it; loadPurchase
     * assigns the field directly, which starts neither load.
     */
    private ClientEntity client;
    private AccountsEntity selectedAccount;
    /**
     * Signature attachment read by loadPurchase and copied into secondAttachment.
     */
    private AttachmentEntity attachment;
    /**
     * Attachment lists handed to AttachmentDbHelper on insert, update and delete; loadPurchase
     * fills both attachments and removedAttachments from getPurchaseAttachmentList.
     */
    private List<AttachmentEntity> attachments;
    private List<AttachmentEntity> removedAttachments;
    /**
     * Passed to AttachmentDbHelper as the client signature when a purchase is inserted or updated.
     */
    private AttachmentEntity secondAttachment;
    /**
     * Set by setCalculateFromItems. When false, mergeTaxAccounts recalculates the payment summary
     * itself after changing taxes.
     */
    private boolean isAutoCalculate = true;
    /**
     * Chooses the subtotal source: true sums the product line totals, false parses amountText. It
     * also decides whether purchase lines and line-item tax figures are saved.
     */
    private boolean invoiceGenerated = true;
    /**
     * Order lines that loadOrderProducts turns into products; must be set before that call, or it
     * loads no products.
     */
    private List<OrderProdEntity> orderProducts;
    /**
     * Numbering settings. A new purchase is numbered as format name followed by format number, and
     * loadPurchaseDetails builds its reference the same way, so setFormatNo must run before
     * either.
     */
    private FormatNoEntity formatNo;
    /**
     * Manual amount text used when the purchase is not itemized; getSubtotal and buildTaxUtility
     * parse it with the device currency format. It is written through setNote.
     */
    private String amountText = "";
    /**
     * Ledger narration and purchase notes, written through setDiscountInput and read back by
     * getDiscountInput.
     */
    private String notes = "";
    /**
     * Saved as the purchase header; setNotes writes it and getNotes reads it.
     */
    private String headerInvoice = "";
    /**
     * Saved as the purchase footer; setPurchaseNumber writes it and getReference reads it.
     */
    private String footerInvoice = "";
    /**
     * Starts as an empty entity; its getShowTermsCondition decides whether the serialised terms
     * are written on save and update.
     */
    private FieldVisibilityEntity fieldVisibility = new FieldVisibilityEntity();
    /**
     * Purchase accounts from dbGenericEntry, posted by loadTaxAndAccountData and exposed by
     * getAccounts.
     */
    private final MutableLiveData<List<AccountsEntity>> accountsData = new MutableLiveData<>();
    /**
     * Bank and cash accounts posted by loadAccounts and exposed by getAccountsLive.
     */
    private final MutableLiveData<List<AccountsEntity>> accounts = new MutableLiveData<>();
    /**
     * Payments entered on this form. Each is saved as a payment with its own ledger and linked to
     * the purchase for its invoice amount; full payment amount minus invoice amount is the part
     * carried forward.
     */
    private final MutableLiveData<List<PaymentLinkModel>> paymentLinks = new MutableLiveData<>();
    /**
     * Posted true once loadTaxAndAccountData has finished; getSaveStatus2 exposes it.
     */
    private final MutableLiveData<Boolean> saveCompleted = new MutableLiveData<>();
    /**
     * Links already stored for the purchase, posted by loadPaymentLinks; their invoice amounts
     * count as already paid in computeGrandTotal.
     */
    private final MutableLiveData<List<PaymentLinkModel>> linkedPayments = new MutableLiveData<>();
    public MutableLiveData<List<TaxAccountDetailEntity>> taxAccountDetails = new MutableLiveData<>();
    /**
     * List item custom fields posted by prepareListItemCustomFields and exposed by
     * getItemCustomFieldsLive.
     */
    private MutableLiveData<List<ListItemCustomFieldModel>> listItemCustomFields = new MutableLiveData<>();
    private MutableLiveData<List<ListItemCustomFieldModel>> itemCustomFields = new MutableLiveData<>();
    private List<ListItemCustomFieldModel> itemCustomFieldList;
    /**
     * Other-charge rows stored with the loaded purchase; the loaders merge them into otherCharges
     * so stored amounts replace the empty account entries.
     */
    private List<OtherChargeEntity> otherChargeList = new ArrayList<>();

    /**
     * Document date written to the ledger and the purchase row.
     */
    private Date createDate;
    /**
     * Due date, written through setCreateDate2 and saved with dueDateFlag.
     */
    private Date dueDate;
    /**
     * Device settings taken from the application at construction and replaceable by
     * setDeviceSetting. Its invoice payment tracking value 1 selects the advance-link logic, any
     * other value the plain balance logic, and its currency format parses every typed amount; most
     * callers need it non-null.
     */
    private DeviceSettingEntity deviceSetting;
    // Entities
    private PurchaseEntity purchase;
    /**
     * Everything stored for the purchase, read by loadPurchase or loadPurchaseDetails.
     * deletePurchase uses its payment links and updatePurchase rebuilds from it, so one of the
     * loaders must have finished before an update.
     */
    private PurchaseAllData purchaseData;
    /**
     * Posted with the purchase once loadPurchase has filled the form.
     */
    private final MutableLiveData<PurchaseEntity> purchaseLive = new MutableLiveData<>();
    /**
     * Posted with the purchase once loadPurchaseDetails has filled the form.
     */
    private final MutableLiveData<PurchaseEntity> purchaseUpdate = new MutableLiveData<>();
    /**
     * Payment summary posted by calculateValues.
     */
    private final MutableLiveData<CalculatedValueModel> calculatedValues = new MutableLiveData<>();
    /**
     * Flat discount typed by the user and parsed by setDiscountAmount; computeDiscount uses it
     * when isFlatDiscount is true. savePurchase and updatePurchase declare a local of the same
     * name for the calculated invoice discount.
     */
    private double discountAmount = 0;
    /**
     * Returned by getPaidAmount, which the save, balance and allocation code treat as the amount
     * paid now.
     */
    private double adjustedAmount = 0;
    /**
     * Written by setSaved; calculateValues applies the vendor's available advance only while it is
     * true.
     */
    private boolean isItemsModified = false;
    // Payments available to link with the purchase
    private final MutableLiveData<List<PaymentAvailableEntity>> availablePayments = new MutableLiveData<>();
    /**
     * Adjustment added to the vendor credit entry, parsed by setAdjustmentValue.
     */
    private double adjustment;
    /**
     * Written by setAmountPaid and returned by getTotalDiscount; computeDiscountAmount adds it
     * when discountType is 1.
     */
    private double totalDiscount;
    private double itemsTotal;
    private double taxTotal;
    private double previousAmount;
    private double newAmount;
    /**
     * Detached copies of the stored links as loaded. hasPaymentMismatch and allocatePaymentLinks
     * compare the live linkedPayments list against it, and removePaymentLink removes from it.
     */
    private List<PaymentLinkModel> paymentLinkList = new ArrayList<>();
    /**
     * Remaining stock quantity per product key, filled by loadRemainingStock, adjusted by
     * addAmount and read by getAmount and getPaymentAmounts.
     */
    private final HashMap<String, Double> amountMap = new HashMap<>();
    /**
     * Written by setEditable and returned by getReverseCharge.
     */
    private boolean editable = true;
    private boolean isConverted;
    private boolean isInitialized;
    private boolean isCopy;
    /**
     * Set together with isSaved and editMode by setSaving; it selects the update path in
     * recalculateInventory and the edit-only steps in the payment checks and balance loading.
     */
    private boolean fromOrderList;
    /**
     * Compared with the position passed to mergeTaxAccounts; a difference clears every product's
     * discount.
     */
    private int selectedPosition;
    private int openMode;
    /**
     * Vendor balances written by loadClientBalances when payment tracking is off; amountDue below
     * holds the payment side.
     */
    private double invoiceBalance = 0;
    private double amountDue = 0;
    private String refNo = "";
    /**
     * Flag for the screen, written with setValue by setDataChanged.
     */
    private final MutableLiveData<Boolean> dataChanged = new MutableLiveData<>();
    /**
     * Terms shown with the purchase, saved as a JSON array of strings.
     */
    private final MutableLiveData<List<String>> termsAndConditions = new MutableLiveData<>();
    /**
     * Written by setRoundOffApplied and returned by isRoundOffApplied; savePurchase writes
     * purchase-order mappings only while it is true.
     */
    private boolean isDirty = false;
    /**
     * Discount row stored with the loaded purchase, returned by getDiscount.
     */
    private DiscountEntity discount;
    private final MutableLiveData<DiscountEntity> discount2 = new MutableLiveData<>();
    /**
     * In computeDiscountAmount, 0 takes getTotalTax as a percentage of computeAdjustedTotal, 1
     * takes getTotalDiscount, and any other value gives 0. loadOrderProducts sets it from the
     * first order's discount flag.
     */
    private int discountType = 0;
    /**
     * In this class it is only ever set to true, by updateTaxVisibility and loadOrderProducts.
     */
    public boolean canEdit = false;
    /**
     * Round-off written to the ledger entry and RoundOffEntity, set by setRoundOffAmount; zero
     * writes neither. The totals use getRoundOffAmount instead.
     */
    private double roundOffAmount = 0;
    /**
     * Debit or credit type of the round-off entry; getRoundOffAmount also reads it to sign its
     * value.
     */
    private int roundOffDrCrType = 0;
    /**
     * Round-off row: loaded with the purchase, built from a single purchase order, or created
     * during save or update.
     */
    private RoundOffEntity roundOff;
    /**
     * Written by setSkipRecalc; when true, savePurchase leaves the stored purchase number
     * unchanged.
     */
    private boolean isInventoryChanged = false;
    /**
     * Whether the loaded purchase already has payment links or payments, depending on which loader
     * ran.
     */
    public boolean hasLinkedPayments = false;
    /**
     * Written by setReadOnly and returned by isSubmitting. When true, savePurchase numbers the
     * purchase from formatNo and resets other-charge and tax ids to 0 before inserting them.
     */
    private boolean isNewPurchase = false;
    /**
     * Count of links stored against the purchase, posted by loadLinkedPayments and exposed by
     * getSaveStatus.
     */
    public MutableLiveData<Integer> paymentStatus = new MutableLiveData<>();
    /**
     * Feature settings map stored by loadFeatureSettings.
     */
    private HashMap<Integer, CustomDashboardModel> customDashboards;

    // Comparators that order entries by name
    private Comparator<TaxEntity> taxComparator = (t1, t2) -> compareTaxByName(t1, t2);
    private Comparator<InvoiceCustomFieldModel> invoiceFieldComparator = (f1, f2) -> compareInvoiceFieldByName(f1, f2);
    private Comparator<ListItemCustomFieldModel> itemFieldComparator = (f1, f2) -> compareItemFieldByName(f1, f2);

    /**
     * Posted by deletePurchase once the rows are removed; passes a string resource id and page 3
     * to navigationActions.
     */
    private void showPurchaseDeleted() {
        navigationActions.onTabSelected(2131888020);
        navigationActions.onPageSelected(3);
    }

    /**
     * Runs on the thread started by recalculateAsync. It writes nothing when a purchase return is
     * mapped to the purchase, since checkReturnsExist reports that. Otherwise it removes the rows
     * tied to the purchase key or its ledger key, each in its own DAO call, then reschedules
     * inventory work, drops attachments and leaves the screen.
     */
    private void deletePurchase() {
        if(checkReturnsExist(purchase.getUniqueKeyPurchase())){
            return;
        }
        // Keys are read before anything is removed; this local shadows the purchaseKey field.
        String purchaseKey = purchase.getUniqueKeyPurchase();
        String ledgerKey = purchase.getUniqueKeyFKLedger();
        // purchaseData exists only after loadPurchase or loadPurchaseDetails; without it the
        // stored payment links are not removed here.
        if(purchaseData!=null) {
            database.linkWithPaymentDao().deletePaymentLinks(purchaseData.getLinkWithPaymentEntities());
            new RecordDeleter(application).deleterPaymentLinkByObject(purchaseData.getLinkWithPaymentEntities());
        }
        database.ledgerDao().deleteLedgerByLedgerId(ledgerKey);
        database.purchaseProductDao().deleteProduct(purchaseKey);
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerKey);
        database.otherChargeDao().deleteAllOtherChargeFromParent(purchaseKey);
        database.taxDao().deleteAllTaxFromParent(purchaseKey);
        // Removes payments whose other key is the purchase, which is how savePurchase writes them.
        database.paymentDao().deletePaymentByOtherUniqueKey(purchaseKey);
        // Discount rows are found through the ledger key they carry, not the purchase key.
        database.discountDao().deleteAllDiscountByUniqueKeyLedger(ledgerKey);
        int cnt = database.purchaseDao().deletePurchase(purchaseKey);
        new RecordDeleter(application).deleterRecordEntry(purchaseKey, 6);
        AccountingApplication.getInstance().logEvent("create_purchase", "delete");
        // Every follow-up step depends on the count returned by the purchase delete.
        if (cnt != -1) {
            // The preference is cleared before the job is scheduled, marking inventory as not yet
            // recalculated.
            PreferenceUtils.saveToPreferences(application, "is_recalculate_inventory_done", false);
            InventoryCalculationWorkManager.scheduleRecalculation(
                    application,
                    333,
                    Collections.singletonList(purchaseKey),
                    false,
                    false);
            AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
            attachmentDbHelper.deleteAttachment(attachments, removedAttachments);
            attachmentDbHelper.deleteClientSignature(getFirstAttachment());
            // Navigation must run on the handler's thread, not on this worker.
            handler.post(PurchaseViewModel.this::showPurchaseDeleted);
        }
    }

    /**
     * Reads the organisation id and device settings once and starts filling the remaining-stock
     * map on a worker thread. Nothing else is loaded here; the screen must call reload,
     * loadPurchase or loadOrderProducts itself.
     */
    public PurchaseViewModel(Application mApplication) {
        super(mApplication);
        application = mApplication;
        // Bound to the constructing thread's looper, which is where every later post lands.
        handler = new Handler();

        // Initialize Database
        dbGenericEntry = new DbGenericEntry();
        gson = new Gson();
        database = AccountingAppDatabase.getInstance(mApplication);
        // Stored here, but the load and save methods read the preference again each time they run.
        organisationId = PreferenceUtils.readFromPreferences(mApplication, "organisation_id", 0L);

        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        // deviceSetting is assigned first because loadRemainingStock checks it.
        updateTotalsAsync();
    }

    /**
     * Publishes only when the query returns a list; otherwise termsAndConditions keeps its
     * previous value. It runs on a worker thread, so the list is posted.
     */
    private void loadTermsAndConditions(long organisationId) {
        // Asks only for the organisation's default terms; each row contributes its text in query
        // order.
        List<TermsAndConditionEntity> termsAndConditionEntities = database.termsAndConditionDao().getDefaultTermsAndCondition(organisationId,true);
        if (Utils.isObjNotNull(termsAndConditionEntities)) {
            List<String> terms = new ArrayList<>();
            for(TermsAndConditionEntity termsAndConditionEntity : termsAndConditionEntities){
                terms.add(termsAndConditionEntity.getTermsAndCondition());
            }
            termsAndConditions.postValue(terms);
        }
    }

    /**
     * Fills amountMap only when device settings exist and inventory is enabled; otherwise the map
     * is left unchanged and getAmount answers 0 for unknown products.
     */
    private void loadRemainingStock() {
        if (Utils.isObjNotNull(deviceSetting)) {
            if (deviceSetting.isInventoryEnable()) {
                // Cleared first so products missing from the new stock results do not keep old
                // quantities.
                amountMap.clear();
                for (RemainingStockEntity entity : database.inventoryDao().getRemainingStockList(null, false, 0)) {
                    String productKey = entity.getUniqueKeyProduct();
                    double qty = entity.getRemainingQuantity();
                    // A product listed twice keeps the last quantity read.
                    amountMap.put(productKey, qty);
                }
            }
        }
    }

    /**
     * Tells calculateValues whether stored links need reallocating, and answers false outside the
     * edit path. computeGrandTotal already subtracts linked amounts, so a negative value means
     * links now exceed the purchase; otherwise it compares the loaded links with the current ones.
     * Example: loaded 300 and 200, current 300, 150 still owed: 500 > 300 and 150 > 0, so true.
     */
    private boolean hasPaymentMismatch() {
        double grandTotal = computeGrandTotal();
        // Both lists must exist; before loadPaymentLinks has posted, the answer is false.
        if (getLinkedPayments().getValue() != null && paymentLinkList != null) {
            if (!fromOrderList) {
                return false;
            }
            if (getLinkedPayments().getValue().size() > 0 && grandTotal < 0) {
                return true;
            }
            double totalInvoiceAmount = 0;
            for (int i = 0; i < paymentLinkList.size(); i++) {
                totalInvoiceAmount += paymentLinkList.get(i).getInvoiceAmount();
            }
            double linkedPaymentsAmount = 0;
            for (int i = 0; i < getLinkedPayments().getValue().size(); i++) {
                linkedPaymentsAmount += getLinkedPayments().getValue().get(i).getInvoiceAmount();
            }
            return (totalInvoiceAmount > linkedPaymentsAmount && grandTotal > 0) ;
        }
        return false;
    }

    /**
     * Runs on the thread started by reload and prepares what the form chooses from: invoice-level
     * and item-level tax lists, purchase accounts, other charges, custom fields, and the client
     * and product queries. It ends by posting saveCompleted.
     */
    private void loadTaxAndAccountData(){
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        List<TaxAccountDetailEntity> taxAccountDetailEntities = database.accountsDao().getTaxTypeDetailList(organisationId,2);
        List<TaxAccountDetailEntity> taxAccountDetailsEntities1 = database.accountsDao().getTaxTypeDetailList(organisationId, 1);
        // Invoice-level taxes are built from the first list before the removal below, so only the
        // item-level list is affected by it.
        List<TaxEntity> taxEntities = buildTotalTaxes(taxAccountDetailEntities);
        // In the edit path, accounts present in both detail lists are removed from the first
        // before item taxes are built; each entry of the second list removes at most one match.
        if (fromOrderList) {
            for (int i = 0; i < taxAccountDetailsEntities1.size(); i++) {
                for (int j = 0; j < taxAccountDetailEntities.size(); j++) {
                    if (taxAccountDetailsEntities1.get(i).getUniqueKeyOfAccount().equals(taxAccountDetailEntities.get(j).getUniqueKeyOfAccount())) {
                        taxAccountDetailEntities.remove(j);
                        break;
                    }
                }
            }
        }
        // buildItemTaxes keeps only the entries with taxApplicableOn 1 from what remains.
        List<TaxEntity> taxEntityList1 = buildItemTaxes(taxAccountDetailEntities);
        // Runs on a worker thread, so the values are posted.
        taxesLive.postValue(taxEntities);
        appliedTaxes.postValue(taxEntityList1);
        accountsData.postValue(dbGenericEntry.getPurchaseAccount(application));
        loadOtherCharges();
        prepareCustomFields();
        prepareListItemCustomFields();
        // These LiveData fields are assigned directly rather than posted, so getters called before
        // this point return null.
        clientList = database.clientsDao().getClientLiveListByType(2);
        activeProducts = database.productDao().getProductList(0);
        filteredProducts = database.productDao().getProductList(1);
        // Posted after the other values above, as the signal that loading has finished.
        saveCompleted.postValue(true);
    }

    /**
     *      Sets canEdit when the dashboard option 110 is hidden and a tax has a percentage
     * @param taxEntities : List of TaxEntities
     */
    private void updateTaxVisibility(List<TaxEntity> taxEntities, List<TaxEntity> appliedTaxes) {
        // Consults only the model under key 110; getDashboardModels returns an empty map when
        // dashboardModels is unset, and then nothing happens. canEdit is never cleared here, so a
        // later call without percentages leaves an earlier true in place.
        if (getDashboardModels().get(110) != null) {
            CustomDashboardModel customDashboardModel = getDashboardModels().get(110);
            Objects.requireNonNull(customDashboardModel);
            if (!customDashboardModel.isShow()) {
                for (TaxEntity taxEntity : taxEntities) {
                    if (taxEntity.getPercentage() > 0) {
                        canEdit = true;
                        break;
                    }
                }
                for (TaxEntity taxEntity : appliedTaxes) {
                    if (taxEntity.getPercentage() > 0) {
                        canEdit = true;
                        break;
                    }
                }
            }
        }
    }

    /**
     * String.compareTo is case-sensitive, so capitalised names sort first: "Zeta" comes before
     * "alpha". A null name throws.
     */
    private static int compareTaxByName(TaxEntity t1, TaxEntity t2) {
        return t1.getTaxName().compareTo(t2.getTaxName());
    }

    private static int compareInvoiceFieldByName(InvoiceCustomFieldModel f1, InvoiceCustomFieldModel f2) {
        return f1.getFieldName().compareTo(f2.getFieldName());
    }

    private static int compareItemFieldByName(ListItemCustomFieldModel f1, ListItemCustomFieldModel f2) {
        return f1.getFieldName().compareTo(f2.getFieldName());
    }

    /**
     * Copies each model with clone() into a new, detached list
     * @param list to be copied
     * @return list of the copies
     */
    private static List<PaymentLinkModel> copyPaymentLinks(List<PaymentLinkModel> list) {
        // A model whose clone fails is left out, so the copy can be shorter than the input; the
        // input must not be null.
        List<PaymentLinkModel> copyList = new ArrayList<>(list.size());
        for (PaymentLinkModel ple : list) {
            try {
                copyList.add((PaymentLinkModel) ple.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return copyList;
    }

    private void runInBackground() {
        // Runs savePurchase inside one database transaction on the thread started by
        // startPurchaseCreation.
        database.runInTransaction(PurchaseViewModel.this::savePurchase);
    }

    private void showFormError() {
        // Posted by savePurchase after a successful insert; moves the screen to page 1.
        navigationActions.onPageSelected(1);
    }

    private void showSaveError() {
        // Posted by savePurchase when the ledger insert reports failure; shows a string resource
        // through onTabSelected.
        navigationActions.onTabSelected(2131888108);
    }


    /**
     * Stored on the purchase; calculateUnitCost treats 0 together with an invoice discount as
     * discount taken before invoice-level inclusive tax.
     */
    private int discountOnFlag;

    /**
     * Guards the create path: set by startPurchaseCreation, checked by recalculateInventory, and
     * cleared when validation fails, starting fails or the ledger insert fails.
     */
    private boolean calculatingInventory;

    /**
     * Saved on the purchase next to the due date.
     */
    private int dueDateFlag;

    /**
     * Returned by isFlatDiscount and isFlatDiscountApplied; computeDiscount uses the flat amount
     * only when it is true and percentage mode is off.
     */
    private boolean isLoading;

    private double baseAmount;

    private double grandTotal;

    private double otherChargeAmount;

    private final MutableLiveData<List<PaymentAvailableEntity>> paymentsAvailable = new MutableLiveData<>();

    private final MutableLiveData<Boolean> saveStatus = new MutableLiveData<>();


    /**
     * Builds and writes a new purchase. Totals and tax figures come first, the ledger and all
     * entries go through dbGenericEntry, and only if that insert succeeds are payments, links,
     * charges, the purchase row, discount, round-off, taxes, lines, attachments and numbering
     * written. Any exception is logged and sent to Crashlytics and does not leave the method.
     */
    private void savePurchase() {
        try {
            // Read before calculation and later stored as the discount flag of the DiscountEntity.
            boolean isDiscountFlag = isFlatDiscountApplied();
            // Feeds the current products, discount, selected invoice taxes and positive other
            // charges into one calculation that returns an invoice-level and a line-item
            // breakdown.
            TaxAndDiscountUtility utility = buildTaxUtility();

            TaxDiscountCalculationModel invoiceLevelCalculation = utility.getInvoiceCalculation();
            TaxDiscountCalculationModel lineItemCalculation = utility.getLineItemCalculation();

            long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
            double invoiceBaseAmount = invoiceLevelCalculation.getBaseAmount();
            double finalTaxAmount = invoiceLevelCalculation.getTotalTaxInclusive();
            double finalBalanceAmount = invoiceLevelCalculation.getTotalTaxExclusive();
            double discountAmount = invoiceLevelCalculation.getDiscountAmount();
            double lineItemDiscount = 0;
            double subtotal = 0;

            // With no line-item breakdown, line-item discount and subtotal stay 0, which also
            // skips the per-account item tax entries below.
            if (lineItemCalculation != null) {
                finalTaxAmount += lineItemCalculation.getTotalTaxInclusive();
                finalBalanceAmount += lineItemCalculation.getTotalTaxExclusive();
                lineItemDiscount = lineItemCalculation.getDiscountAmount();
                subtotal = lineItemCalculation.getTotalTaxInclusive() + lineItemCalculation.getTotalTaxExclusive();
            }
            // Invoice level and line item discounts together
            double totalDiscount = Utils.roundOffByType(discountAmount + lineItemDiscount, 11);


            // The discount is subtracted and added back, so this is the base amount less inclusive
            // tax. Example: base 1000, discount 100, inclusive tax 50 gives 1000 - 100 - 50 + 100
            // = 950. The discount is booked as its own credit further down.
            double correctTaxAmount = Utils.roundOffByType((invoiceLevelCalculation.getBaseAmount()
                    - totalDiscount
                    - finalTaxAmount
                    + totalDiscount), 11);

            // calculateGrandTotal also refreshes calculateTax on every selected exclusive invoice
            // tax through calculateTaxAmount; the tax entries below read those values.
            double purchaseTotal = calculateGrandTotal();
            double otherChargesTotal = computeOtherChargesTotal();

            // What the vendor is credited: base less all discounts, plus exclusive tax, adjustment
            // and other charges. Example: 1000 - 100 + 90 + 0 + 20 = 1010.
            double correctBalanceAmt = Utils.roundOffByType((invoiceBaseAmount
                    - totalDiscount + finalBalanceAmount + getAdjustmentValue() + otherChargesTotal), 11);

            List<LedgerEntryEntity> ledgerEntryEntityList = new ArrayList<>();
            // The debit side is the account chosen through setAccount or loaded with the purchase;
            // the credit side is the vendor's own account, found through the client key.
            // validateInputs has already required both an account and a client.
            AccountsEntity debitAccount = getPurchaseAccount();
            AccountsEntity creditAccount = database.accountsDao().getAccountsEntityByClientId(getClient().getUniqueKeyClient());
            // Generated before any row exists so that charges, payments, links, discounts, taxes
            // and lines can all point at the purchase key before the purchase row itself is
            // inserted.
            String uniqueKeyPurchaseEntity = Utils.getUniquekeyForTableRowId(application, "PurchaseEntity");

            // A new purchase takes its number from formatNo; otherwise the number given to
            // setReferenceNo is used.
            String purchaseNumber = isNewPurchase
                    ? getFormatNo().getPurchaseFormatName() + getFormatNo().getPurchaseFormatNo()
                    : getPurchaseKey();

            // With either account missing, nothing is written and no screen callback is posted.
            if (Utils.isObjNotNull(debitAccount) && Utils.isObjNotNull(creditAccount)) {

                String uniqueKeyLedger = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                LedgerEntity ledgerEntity = new LedgerEntity();
                ledgerEntity.setCreateDate(getCreateDate());
                ledgerEntity.setUniqueKeyLedger(uniqueKeyLedger);
                ledgerEntity.setOrgId(orgId);
                // New rows carry enable 0 and push flag 1; updatePurchase writes push flag 2 on
                // the rows it rewrites.
                ledgerEntity.setEnable(0);
                ledgerEntity.setPushFlag(1);
                ledgerEntity.setDeviceCreateDate(new Date());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setLedgerType(2);
                ledgerEntity.setNarration(notes);
                ledgerEntity.setTransactionNo(purchaseNumber);

                String debitAccountUniqueKey = debitAccount.getUniqueKeyOfAccount();
                String creditAccountUniqueKey = creditAccount.getUniqueKeyOfAccount();

                // First entry: the purchase account is debited, type 1, with the amount net of
                // inclusive tax.
                LedgerEntryEntity ledgerEntryEntity1 = new LedgerEntryEntity();
                ledgerEntryEntity1.setAmount(correctTaxAmount);
                ledgerEntryEntity1.setDrCrType(1);
                ledgerEntryEntity1.setUniqueKeyFKLedger(uniqueKeyLedger);
                ledgerEntryEntity1.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntity1.setUniqueKeyAccount(debitAccountUniqueKey);
                ledgerEntryEntity1.setDeviceCreatedDate(new Date());
                ledgerEntryEntity1.setModifiedDate(new Date());
                ledgerEntryEntity1.setOrgId(orgId);
                ledgerEntryEntity1.setEnable(0);
                ledgerEntryEntity1.setPushFlag(1);
                ledgerEntryEntityList.add(ledgerEntryEntity1);

                // One debit per selected invoice-level tax, using the amount last calculated for
                // it.
                if (Utils.isObjNotNull(getTaxes().getValue())) {
                    for (TaxEntity taxEntity : getTaxes().getValue()) {
                        if (taxEntity.isTaxSelected()) {
                            String uniqueKeyTaxEntry = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");

                            LedgerEntryEntity entryEntity = new LedgerEntryEntity();
                            entryEntity.setAmount(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
                            entryEntity.setDrCrType(1);
                            entryEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                            entryEntity.setUniqueKeyLedgerEntry(uniqueKeyTaxEntry);
                            entryEntity.setUniqueKeyAccount(taxEntity.getUniqueKeyTaxAccountEntry());
                            entryEntity.setDeviceCreatedDate(new Date());
                            entryEntity.setModifiedDate(new Date());
                            entryEntity.setOrgId(orgId);
                            entryEntity.setEnable(0);
                            entryEntity.setPushFlag(1);
                            ledgerEntryEntityList.add(entryEntity);
                        }
                    }
                }

                // subtotal is positive only when the line-item breakdown carries tax. Those taxes
                // are grouped per tax account: for each account of the organisation, matching
                // amounts are summed and one debit is written when the sum is positive. Example:
                // two lines carrying 5 and 7 on the same account give one entry of 12.
                if (subtotal > 0) {
                    List<AccountsEntity> allAccounts = database.accountsDao().getAccountList(orgId);
                    List<TaxCalculation> allTaxList = new ArrayList<>();
                    allTaxList.addAll(lineItemCalculation.getTaxInclusive());
                    allTaxList.addAll(lineItemCalculation.getTaxExclusive());

                    if (!allTaxList.isEmpty()) {
                        for (AccountsEntity account : allAccounts) {
                            String taxUniqueKey = account.getUniqueKeyOfAccount();
                            double lineItemTaxAmount = 0;
                            for (int k = 0; k < allTaxList.size(); k++) {
                                if (taxUniqueKey.equals(allTaxList.get(k).getUniqueKeyTaxAccount())) {
                                    lineItemTaxAmount += allTaxList.get(k).getAmount();
                                }
                            }
                            if (lineItemTaxAmount > 0) {
                                String uniqueKeyTaxEntry = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                                LedgerEntryEntity entryEntity = new LedgerEntryEntity();
                                entryEntity.setAmount(Utils.roundOffByType(lineItemTaxAmount, 11));
                                entryEntity.setDrCrType(1);
                                entryEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                                entryEntity.setUniqueKeyLedgerEntry(uniqueKeyTaxEntry);
                                entryEntity.setUniqueKeyAccount(taxUniqueKey);
                                entryEntity.setDeviceCreatedDate(new Date());
                                entryEntity.setModifiedDate(new Date());
                                entryEntity.setOrgId(orgId);
                                entryEntity.setEnable(0);
                                entryEntity.setPushFlag(1);
                                ledgerEntryEntityList.add(entryEntity);
                            }
                        }
                    }
                }

                // The vendor account is credited, type 2, with the balance amount computed above.
                LedgerEntryEntity ledgerEntryEntity2 = new LedgerEntryEntity();
                ledgerEntryEntity2.setAmount(correctBalanceAmt);
                ledgerEntryEntity2.setDrCrType(2);
                ledgerEntryEntity2.setUniqueKeyFKLedger(uniqueKeyLedger);
                ledgerEntryEntity2.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntity2.setUniqueKeyAccount(creditAccountUniqueKey);
                ledgerEntryEntity2.setDeviceCreatedDate(new Date());
                ledgerEntryEntity2.setModifiedDate(new Date());
                ledgerEntryEntity2.setOrgId(orgId);
                ledgerEntryEntity2.setEnable(0);
                ledgerEntryEntity2.setPushFlag(1);
                ledgerEntryEntityList.add(ledgerEntryEntity2);


                // Discount and round-off accounts are looked up by the system codes AC_DISC and
                // AC_RNF.
                AccountsEntity discountAccountEntity = database.accountsDao().getAccountEntityBySystemAccount(orgId, "AC_DISC");
                // Both entry keys are generated up front so the DiscountEntity and RoundOffEntity
                // written after the insert refer to these same ledger entries.
                String uniqueKeyDiscountEntry = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                String uniqueKeyRoundOffLedgerEntry = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                String discountAccountEntryUniqueKey = "";
                if (Utils.isObjNotNull(discountAccountEntity)) {
                    discountAccountEntryUniqueKey = discountAccountEntity.getUniqueKeyOfAccount();
                }
                // Any non-zero combined discount is credited to the discount account, separately
                // from the vendor credit.
                if (totalDiscount != 0) {
                    LedgerEntryEntity discountEntryEntity = new LedgerEntryEntity();
                    discountEntryEntity.setAmount(totalDiscount);
                    discountEntryEntity.setDrCrType(2);
                    discountEntryEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                    discountEntryEntity.setUniqueKeyLedgerEntry(uniqueKeyDiscountEntry);
                    discountEntryEntity.setUniqueKeyAccount(discountAccountEntryUniqueKey);
                    discountEntryEntity.setDeviceCreatedDate(new Date());
                    discountEntryEntity.setModifiedDate(new Date());
                    discountEntryEntity.setOrgId(orgId);
                    discountEntryEntity.setEnable(0);
                    discountEntryEntity.setPushFlag(1);
                    ledgerEntryEntityList.add(discountEntryEntity);
                }

                AccountsEntity roundOffAccountEntity = database.accountsDao().getAccountEntityBySystemAccount(orgId, "AC_RNF");
                String uniqueKeyRoundOffEntry = "";
                if (Utils.isObjNotNull(roundOffAccountEntity)) {
                    uniqueKeyRoundOffEntry = roundOffAccountEntity.getUniqueKeyOfAccount();
                }
                // Uses the roundOffAmount field and its own debit or credit type; zero writes no
                // entry.
                if (roundOffAmount != 0) {
                    LedgerEntryEntity roundOffEntryEntity = new LedgerEntryEntity();
                    roundOffEntryEntity.setAmount(roundOffAmount);
                    roundOffEntryEntity.setDrCrType(roundOffDrCrType);
                    roundOffEntryEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                    roundOffEntryEntity.setUniqueKeyLedgerEntry(uniqueKeyRoundOffLedgerEntry);
                    roundOffEntryEntity.setUniqueKeyAccount(uniqueKeyRoundOffEntry);
                    roundOffEntryEntity.setDeviceCreatedDate(new Date());
                    roundOffEntryEntity.setModifiedDate(new Date());
                    roundOffEntryEntity.setOrgId(orgId);
                    roundOffEntryEntity.setEnable(0);
                    roundOffEntryEntity.setPushFlag(1);
                    ledgerEntryEntityList.add(roundOffEntryEntity);
                }

                // Only positive charges are kept. Each OtherChargeEntity held in otherCharges is
                // updated in place with new keys and the ledger and purchase keys, collected for
                // insert, and debited to its own charge account.
                List<OtherChargeEntity> otherChargeEntityList = new ArrayList<>();
                if (otherCharges.getValue() != null) {
                    for (OtherChargeEntity otherChargeEntity : otherCharges.getValue()) {
                        if (otherChargeEntity.getChargeAmount() > 0) {
                            String otherChargeLedgerKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                            // For a new purchase the row id is reset to 0 before insert.
                            if (isSubmitting()) {
                                otherChargeEntity.setOtherChargeId(0L);
                            }
                            otherChargeEntity.setUniqueKeyLedger(uniqueKeyLedger);
                            otherChargeEntity.setUniqueKeyOtherCharge(Utils.getUniquekeyForTableRowId(application, "OtherCharge"));
                            otherChargeEntity.setTransactionType(3);
                            otherChargeEntity.setUniqueKeyOtherTable(uniqueKeyPurchaseEntity);
                            otherChargeEntity.setDeviceCreatedDate(new Date());
                            otherChargeEntity.setServerCreatedDate(new Date());
                            otherChargeEntity.setChargeAmount(Utils.roundOffByType(otherChargeEntity.getChargeAmount(), 11));
                            otherChargeEntity.setOrgId(orgId);
                            otherChargeEntityList.add(otherChargeEntity);

                            LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
                            ledgerEntryEntity.setAmount(Utils.roundOffByType(otherChargeEntity.getChargeAmount(), 11));
                            ledgerEntryEntity.setDrCrType(1);
                            ledgerEntryEntity.setUniqueKeyAccount(otherChargeEntity.getUniqueKeyOtherChargeAccountEntry());
                            ledgerEntryEntity.setUniqueKeyLedgerEntry(otherChargeLedgerKey);
                            ledgerEntryEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                            ledgerEntryEntity.setOrgId(orgId);
                            ledgerEntryEntity.setPushFlag(1);
                            ledgerEntryEntity.setEnable(0);
                            ledgerEntryEntity.setDeviceCreatedDate(new Date());
                            ledgerEntryEntity.setModifiedDate(new Date());
                            ledgerEntryEntityList.add(ledgerEntryEntity);
                        }
                    }
                }

                List<LedgerEntity> ledgerEntityList = new ArrayList<>();
                List<LinkWithPaymentEntity> linkWithPaymentEntityList = new ArrayList<>();
                List<LedgerEntryEntity> ledgerEntryEntityList2 = new ArrayList<>();
                List<PaymentEntity> paymentEntityList = new ArrayList<>();
                // Each payment entered on the form becomes its own ledger: the vendor account is
                // debited and the paying account credited with the full payment amount, and a
                // PaymentEntity points back at the purchase key.
                if (Utils.isObjNotNull(paymentLinks.getValue()) && !paymentLinks.getValue().isEmpty()) {
                    AccountingApplication.getInstance().logEventWithAction("create_payment"
                            , "create", "payment_invoice");
                    for (PaymentLinkModel plm : paymentLinks.getValue()) {
                        String uniqueKeyPaymentLedger = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                        LedgerEntity ledgerEntity1 = new LedgerEntity();
                        ledgerEntity1.setUniqueKeyLedger(uniqueKeyPaymentLedger);
                        ledgerEntity1.setNarration(plm.getNote());
                        ledgerEntity1.setCreateDate(plm.getDateOfPayment());
                        ledgerEntity1.setOrgId(orgId);
                        ledgerEntity1.setDeviceCreateDate(new Date());
                        ledgerEntity1.setModifiedDate(new Date());
                        ledgerEntity1.setPushFlag(1);
                        ledgerEntity1.setEnable(0);
                        ledgerEntity1.setLedgerType(6);
                        ledgerEntity1.setTransactionNo(plm.getPaymentNo());
                        ledgerEntityList.add(ledgerEntity1);

                        LedgerEntryEntity paymentLedgerEntry1 = new LedgerEntryEntity();
                        paymentLedgerEntry1.setAmount(Utils.roundOffByType(plm.getFullPaymentAmount(), 11));
                        paymentLedgerEntry1.setDrCrType(1);
                        paymentLedgerEntry1.setUniqueKeyAccount(creditAccount.getUniqueKeyOfAccount());
                        paymentLedgerEntry1.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                        paymentLedgerEntry1.setUniqueKeyFKLedger(uniqueKeyPaymentLedger);
                        paymentLedgerEntry1.setOrgId(orgId);
                        paymentLedgerEntry1.setPushFlag(1);
                        paymentLedgerEntry1.setEnable(0);
                        paymentLedgerEntry1.setDeviceCreatedDate(new Date());
                        paymentLedgerEntry1.setModifiedDate(new Date());
                        ledgerEntryEntityList2.add(paymentLedgerEntry1);

                        PaymentEntity paymentEntity = new PaymentEntity();
                        paymentEntity.setPaymentId(plm.getPaymentId());
                        paymentEntity.setNote(plm.getNote());
                        paymentEntity.setAmount(Utils.roundOffByType(plm.getFullPaymentAmount(), 11));
                        paymentEntity.setUniqueKeyFKAccount(plm.getUniqueKeyFKAccount());
                        paymentEntity.setDateOfPayment(plm.getDateOfPayment());
                        paymentEntity.setDeviceCreateDate(new Date());
                        paymentEntity.setServerModifiedDate(new Date());
                        paymentEntity.setAccountType(3);
                        paymentEntity.setOrgId(orgId);
                        paymentEntity.setPaymentAdjustmentFlag(1);
                        paymentEntity.setTransactionType(0);
                        paymentEntity.setCrDrType(2);
                        paymentEntity.setUniqueKeyFKLedger(uniqueKeyPaymentLedger);
                        paymentEntity.setOtherUniqueKeyFK(uniqueKeyPurchaseEntity);
                        paymentEntity.setUniqueKeyPayment(plm.getUniqueKeyPayment());
                        paymentEntity.setUniqueKeyClient(getClient().getUniqueKeyClient());
                        paymentEntity.setPaymentNo(plm.getPaymentNo());
                        paymentEntityList.add(paymentEntity);

                        LedgerEntryEntity paymentLedgerEntry2 = new LedgerEntryEntity();
                        paymentLedgerEntry2.setAmount(Utils.roundOffByType(plm.getFullPaymentAmount(), 11));
                        paymentLedgerEntry2.setDrCrType(2);
                        paymentLedgerEntry2.setUniqueKeyAccount(plm.getUniqueKeyFKAccount());
                        paymentLedgerEntry2.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                        paymentLedgerEntry2.setUniqueKeyFKLedger(uniqueKeyPaymentLedger);
                        paymentLedgerEntry2.setOrgId(orgId);
                        paymentLedgerEntry2.setPushFlag(1);
                        paymentLedgerEntry2.setEnable(0);
                        paymentLedgerEntry2.setDeviceCreatedDate(new Date());
                        paymentLedgerEntry2.setModifiedDate(new Date());
                        ledgerEntryEntityList2.add(paymentLedgerEntry2);

                        // Links are written only with payment tracking on and only for the part
                        // allocated to this purchase; the rest of the payment stays available.
                        if (deviceSetting.getInvoicePaymentTracking() == 1 &&
                                plm.getInvoiceAmount() > 0) {
                            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                            linkWithPaymentEntity.setLinkWithPaymentId(plm.getLinkWithPaymentId());
                            linkWithPaymentEntity.setEnable(0);
                            linkWithPaymentEntity.setDeviceCreateDate(new Date());
                            linkWithPaymentEntity.setOrgId(orgId);
                            linkWithPaymentEntity.setTransactionLinkType(3);
                            linkWithPaymentEntity.setPushFlag(1);
                            linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyPaymentLedger);
                            linkWithPaymentEntity.setUniqueKeyLink(plm.getUniqueKeyLink());
                            linkWithPaymentEntity.setAmount(Utils.roundOffByType(plm.getInvoiceAmount(), 11));
                            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(plm.getUniqueKeyPayment());
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyPurchaseEntity);
                            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(creditAccountUniqueKey);
                            linkWithPaymentEntityList.add(linkWithPaymentEntity);
                        }
                    }
                }

                // Runs only with tracking on and a positive paid amount. Example: paid 500 with
                // advances of 300 and 400 gives links of 300 and 200; the loop then stops and
                // later advances are untouched.
                if (deviceSetting.getInvoicePaymentTracking() == 1 && getPaidAmount() > 0) {

                    List<PaymentAvailableEntity> paymentAvailableEntities = getPaymentsAvailable().getValue();
                    if (paymentAvailableEntities != null && !paymentAvailableEntities.isEmpty()) {
                        // Spread the paid amount over the available advance payments in order
                        double paidAmount = getPaidAmount();
                        for (int j = 0; j < paymentAvailableEntities.size(); j++) {

                            if (paidAmount <= 0) {
                                break;
                            }
                            PaymentAvailableEntity paymentAvailableEntity = paymentAvailableEntities.get(j);
                            double usedAmount;
                            if (paidAmount > paymentAvailableEntity.getAdvanceAvailable()) {
                                usedAmount = paymentAvailableEntity.getAdvanceAvailable();
                                paidAmount = paidAmount - paymentAvailableEntity.getAdvanceAvailable();
                            } else {
                                usedAmount = paidAmount;
                                paidAmount = 0;
                            }
                            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                            linkWithPaymentEntity.setEnable(0);
                            linkWithPaymentEntity.setDeviceCreateDate(new Date());
                            linkWithPaymentEntity.setOrgId(orgId);
                            linkWithPaymentEntity.setTransactionLinkType(3);
                            linkWithPaymentEntity.setPushFlag(1);
                            linkWithPaymentEntity.setUniqueKeyFKLedger(paymentAvailableEntity.getUniqueKeyFKLedger());
                            linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                            linkWithPaymentEntity.setAmount(Utils.roundOffByType(usedAmount, 11));
                            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentAvailableEntity.getUniqueKeyPayment());
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyPurchaseEntity);
                            linkWithPaymentEntity.setLinkType(paymentAvailableEntity.getLinkType());
                            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(creditAccountUniqueKey);
                            linkWithPaymentEntityList.add(linkWithPaymentEntity);
                        }

                    }
                }

                // Inserts the purchase ledger with its entries and the payment ledgers with
                // theirs; every other row below depends on this succeeding.
                boolean isInserted = dbGenericEntry.addLedgerEntriesWithPaymentList(application, ledgerEntity, ledgerEntryEntityList, ledgerEntityList, ledgerEntryEntityList2);

                if (isInserted) {

                    database.paymentDao().insert(paymentEntityList);
                    if (!linkWithPaymentEntityList.isEmpty()) {
                        database.linkWithPaymentDao().insert(linkWithPaymentEntityList);
                    }

                    database.otherChargeDao().insertOtherCharge(otherChargeEntityList);

                    // computeGrandTotal already subtracts linked payments; with tracking off, the
                    // balance is the full grand total instead.
                    double balance = computeGrandTotal() - getPaidAmount();
                    if (deviceSetting != null && deviceSetting.getInvoicePaymentTracking() == 0) {
                        balance = calculateGrandTotal();
                    }

                    String termsAndConditions = "";
                    List<String> terms = getTermsAndConditions().getValue();
                    if (terms != null && !terms.isEmpty()) {
                        // Terms are kept as a JSON array of strings; no terms saves an empty
                        // string.
                        termsAndConditions = new Gson().toJson(terms);
                    }
                    PurchaseEntity purchaseEntity = new PurchaseEntity();
                    purchaseEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                    purchaseEntity.setUnqiueKeyFKClient(getClient().getUniqueKeyClient());
                    purchaseEntity.setUniqueKeyFKAccount(creditAccount.getUniqueKeyOfAccount());
                    purchaseEntity.setUniqueKeyPurchase(uniqueKeyPurchaseEntity);
                    purchaseEntity.setUniqueKeyTransactionFKAccountKey(debitAccount.getUniqueKeyOfAccount());
                    purchaseEntity.setPurchaseNo(purchaseNumber);
                    purchaseEntity.setCreateDate(getCreateDate());
                    purchaseEntity.setBalance(Utils.roundOffByType(balance, 11));
                    purchaseEntity.setAmount(Utils.roundOffByType(purchaseTotal, 11));
                    purchaseEntity.setProductAmount(getSubtotal());
                    purchaseEntity.setPushFlag(1);
                    purchaseEntity.setEnable(0);
                    purchaseEntity.setDeviceCreateDate(new Date());
                    purchaseEntity.setOrgId(orgId);
                    purchaseEntity.setInvoiceGenerated(invoiceGenerated);
                    purchaseEntity.setDiscountOnFlag(discountOnFlag);
                    purchaseEntity.setNotes(notes);
                    purchaseEntity.setRefNo(refNo);
                    purchaseEntity.setHeaderInvoice(headerInvoice);
                    purchaseEntity.setFooterInvoice(footerInvoice);
                    purchaseEntity.setDueDate(dueDate);
                    purchaseEntity.setDueDateFlag(dueDateFlag);
                    purchaseEntity.setUserCustomFields(getCustomFieldsJson());
                    // Terms are written only when the terms field is shown.
                    if (fieldVisibility.getShowTermsCondition()) {
                        purchaseEntity.setTermAndCondition(termsAndConditions);
                    }
                    database.purchaseDao().insertPurchaseDao(purchaseEntity);


                    // Uses the local invoice-level discount, not the field of the same name, and
                    // only a positive value writes a discount row. The entered amount recorded is
                    // getDiscountValue.
                    if (discountAmount > 0) {
                        DiscountEntity discountEntity = new DiscountEntity();
                        discountEntity.setUniqueLedgerEntry(uniqueKeyDiscountEntry);
                        discountEntity.setUniqueKeyLedger(uniqueKeyLedger);
                        discountEntity.setUniqueKeyOtherTable(uniqueKeyPurchaseEntity);
                        discountEntity.setUniqueKeyDiscount(Utils.getUniquekeyForTableRowId(application, "DiscountEntity"));
                        discountEntity.setUniqueKeyAccountEntity(discountAccountEntryUniqueKey);
                        discountEntity.setTransactionType(3);
                        discountEntity.setPercentage(getDiscountPercentage());
                        discountEntity.setDiscountAmount(Utils.roundOffByType(getDiscountValue(), 11));
                        discountEntity.setCalculatedDiscount(discountAmount);
                        discountEntity.setDiscountFlag(isDiscountFlag ? 1 : 0);
                        discountEntity.setDeviceCreatedDate(new Date());
                        discountEntity.setEnable(0);
                        discountEntity.setPushFlag(1);
                        discountEntity.setOrgId(orgId);
                        database.discountDao().insertDiscount(discountEntity);
                    }

                    // Assigns the roundOff field; the row shares the entry key generated above
                    // with its ledger entry.
                    if (roundOffAmount != 0) {
                        roundOff = new RoundOffEntity();
                        roundOff.setUniqueKeyRoundOff(Utils.getUniquekeyForTableRowId(application, "RoundOff"));
                        roundOff.setUniqueKeyOtherTable(uniqueKeyPurchaseEntity);
                        roundOff.setUniqueKeyAccountEntity(uniqueKeyRoundOffEntry);
                        roundOff.setUniqueKeyLedger(uniqueKeyLedger);
                        roundOff.setUniqueLedgerEntry(uniqueKeyRoundOffLedgerEntry);
                        roundOff.setAmount(Utils.roundOffByType(roundOffAmount, 11));
                        roundOff.setTransactionType(3);
                        roundOff.setCrDrType(roundOffDrCrType);
                        roundOff.setDeviceCreatedDate(new Date());
                        roundOff.setOrgId(orgId);
                        long roundOffId = database.roundOffDao().insertRoundOff(roundOff);
                        Utils.printLogVerbose(TAG, "roundOffId : " + roundOffId);
                    }

                    // Tax rows for the selected invoice-level taxes, written from the TaxEntity
                    // objects in taxesLive after updating them in place.
                    if (Utils.isObjNotNull(getTaxes().getValue()) && getTaxes().getValue().size() != 0) {
                        for (TaxEntity taxesEntity : getTaxes().getValue()) {
                            if (taxesEntity.isTaxSelected()) {
                                if (isSubmitting()) {
                                    taxesEntity.setLocalTaxId(0L);
                                }
                                taxesEntity.setUniqueKeyOtherTable(uniqueKeyPurchaseEntity);
                                taxesEntity.setUniqueKeyLedger(uniqueKeyLedger);
                                taxesEntity.setUniqueKeyTax(Utils.getUniquekeyForTableRowId(application, "TaxEntity"));
                                taxesEntity.setTransactionType(3);
                                taxesEntity.setDeviceCreatedDate(new Date());
                                taxesEntity.setCalculateTax(Utils.roundOffByType(taxesEntity.getCalculateTax(), 11));
                                taxesEntity.setPercentage(Utils.roundOffByType(taxesEntity.getPercentage(), 13));
                                taxesEntity.setOrgId(orgId);
                                long taxEntityId = database.taxDao().insertTax(taxesEntity);
                                Utils.printLogVerbose(TAG, "taxEntityId : " + taxEntityId);
                            }
                        }
                    }

                    List<PurchaseOrderPurchaseMapping> purchaseOrderPurchaseMappingList = new ArrayList<>();

                    // Purchase lines are written only for an itemized purchase; each gets a base
                    // rate per unit from calculateUnitCost.
                    if (invoiceGenerated) {
                        for (ProductEntity pEntity : getProductList()) {
                            double baseRate = calculateUnitCost(pEntity);
                            Utils.printLogVerbose("base_rate", "----" + baseRate);
                            String uniqueKeyPurchaseProductEntity = Utils.getUniquekeyForTableRowId(application, "PurchaseProductEntity");
                            PurchaseProductEntity purchaseProductEntity = new PurchaseProductEntity();
                            purchaseProductEntity.setUniqueKeyPurchase(uniqueKeyPurchaseEntity);
                            purchaseProductEntity.setUniqueKeyPurchaseProduct(uniqueKeyPurchaseProductEntity);
                            purchaseProductEntity.setUniqueKeyProduct(pEntity.getUniqueKeyProduct());
                            purchaseProductEntity.setProductName(pEntity.getProductName());
                            purchaseProductEntity.setProductCode(pEntity.getProductCode());
                            purchaseProductEntity.setDescription(pEntity.getDescription());
                            purchaseProductEntity.setQty(Utils.roundOffByType(pEntity.getQty(), 12));
                            purchaseProductEntity.setUnit(pEntity.getUnit());
                            purchaseProductEntity.setRate(Utils.roundOffByType(pEntity.getPurchaseRate(), 10));
                            purchaseProductEntity.setTaxRate(Utils.roundOffByType(pEntity.getTaxRate(), 10));
                            purchaseProductEntity.setDiscountPercentage(Utils.roundOffByType(pEntity.getDiscountPercent(), 11));
                            purchaseProductEntity.setTotal(Utils.roundOffByType(pEntity.getTotal(), 11));
                            purchaseProductEntity.setOrgId(orgId);
                            purchaseProductEntity.setDiscountAmount(pEntity.getDiscountAmount());
                            purchaseProductEntity.setDiscountFlag(pEntity.getDiscountFlag());
                            purchaseProductEntity.setAppliedTax(Utils.setLineItemTaxList(pEntity.getAppliedProductTaxList()));
                            purchaseProductEntity.setBaseRate(baseRate);
                            purchaseProductEntity.setListItemCustomField(Utils.setLineItemCustomField(pEntity.getListCustomFields()));

                            // A mapping to the order line is written only while isRoundOffApplied
                            // is true and the product came from an order, which loadOrderProducts
                            // marks through setOrderId.
                            if (isRoundOffApplied()) {
                                if (Utils.isStringNotNull(pEntity.getOrderId())) {
                                    PurchaseOrderPurchaseMapping purchaseOrderPurchaseMapping = new PurchaseOrderPurchaseMapping();
                                    purchaseOrderPurchaseMapping.setUniquePOMappingId(Utils.getUniquekeyForTableRowId(application, "POPMapping"));
                                    purchaseOrderPurchaseMapping.setUniquePurchaseOrderId(pEntity.getOrderId());
                                    purchaseOrderPurchaseMapping.setUniqueKeyPurchase(uniqueKeyPurchaseEntity);
                                    purchaseOrderPurchaseMapping.setUniqueOrderLineItemId(pEntity.getProdUniqueKeyInOtherTable());
                                    purchaseOrderPurchaseMapping.setUniquePurchaseLineItemId(uniqueKeyPurchaseProductEntity);
                                    purchaseOrderPurchaseMapping.setPurchaseQuantity(pEntity.getQty());
                                    purchaseOrderPurchaseMapping.setOrgId(orgId);
                                    purchaseOrderPurchaseMappingList.add(purchaseOrderPurchaseMapping);
                                }

                            }
                            database.purchaseProductDao().insertPurchaseProduct(purchaseProductEntity);
                        }
                    }

                    if (isRoundOffApplied()) {
                        if (!purchaseOrderPurchaseMappingList.isEmpty()) {
                            database.purchaseOrderDao().insertPurchaseOrderAndPurchaseMappingDetails(purchaseOrderPurchaseMappingList);
                        }
                    }

                    // Attachments and signature are stored against the new purchase key.
                    AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
                    attachmentDbHelper.insertAttachment(attachments, removedAttachments, uniqueKeyPurchaseEntity, Constance.ATTACHMENT_TYPE_PURCHASE);
                    attachmentDbHelper.insertClientSignature(uniqueKeyPurchaseEntity, getSecondAttachment());

                    // Advance the stored purchase number for the next purchase
                    if (!isInventoryChanged) {
                        // The number is read again from FormatNoStore, not from formatNo, and
                        // raised by one: a stored number 41 is saved back as 42 with the same
                        // format name.
                        FormatNoStore formatNoStore = new FormatNoStore();
                        FormatNoEntity formatNoEntity = formatNoStore.getFormatNoSettings();
                        String purchaseFormatName = formatNoEntity.getPurchaseFormatName();
                        long purchaseFormatId = formatNoEntity.getPurchaseFormatNo();
                        purchaseFormatId = purchaseFormatId + 1;
                        formatNoEntity.setPurchaseFormatName(purchaseFormatName);
                        formatNoEntity.setPurchaseFormatNo(purchaseFormatId);
                        formatNoStore.updateTransactionNumber(new Gson().toJson(formatNoEntity), false);
                    }

                    // Inventory recalculation is scheduled only for an itemized purchase.
                    if (purchaseEntity.isInvoiceGenerated()) {
                        InventoryCalculationWorkManager.scheduleRecalculation(application, 111,
                                Collections.singletonList(uniqueKeyPurchaseEntity),
                                false, false);
                    }

                    // Success is reported on the handler's thread.
                    handler.post(this::showFormError);

                } else {
                    // Clears the guard so saving can be tried again.
                    calculatingInventory = false;
                    handler.post(this::showSaveError);
                }
            }
        } catch (Exception e) {
            // Exceptions end here, and no screen callback is posted for them.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * Rewrites a stored purchase on the thread from recordPurchaseUpdate, inside a transaction. It
     * keeps the existing ledger and purchase keys, builds a fresh set of ledger entries, validates
     * them, and only then deletes the old entries, taxes, discount, round-off and charges and
     * writes new ones; savePurchasePayments and savePurchaseProducts rebuild payments and lines.
     */
    private void updatePurchase() {
        // Stops without writing when the edited lines conflict with purchase returns;
        // reconcileReturnedProducts posts the message.
        if (reconcileReturnedProducts()) return;

        boolean flatDiscount = this.isFlatDiscountApplied();
        final int discountFlag = (flatDiscount ? 1 : 0);
        final TaxAndDiscountUtility taxDiscountCalcUtility = this.buildTaxUtility();
        TaxDiscountCalculationModel taxCalcInvoice = taxDiscountCalcUtility.getInvoiceCalculation();
        TaxDiscountCalculationModel taxCalcLineItems = taxDiscountCalcUtility.getLineItemCalculation();

        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        double productAmountNew = taxCalcInvoice.getBaseAmount();
        double inclusiveTax = taxCalcInvoice.getTotalTaxInclusive();
        double exclusiveTax = taxCalcInvoice.getTotalTaxExclusive();
        double discountAmount = taxCalcInvoice.getDiscountAmount();
        double discount = 0;
        double totalTax = 0;
        // Line-item figures count only for an itemized purchase.
        if (taxCalcLineItems != null && invoiceGenerated) {
            inclusiveTax += taxCalcLineItems.getTotalTaxInclusive();
            exclusiveTax += taxCalcLineItems.getTotalTaxExclusive();
            discount += taxCalcLineItems.getDiscountAmount();
            totalTax += taxCalcLineItems.getTotalTaxInclusive() + taxCalcLineItems.getTotalTaxExclusive();
        }
        discount += discountAmount;
        discount = Utils.roundOffByType(discount, 11);
        // As in savePurchase the discount cancels out: base 1000, discount 100 and inclusive tax
        // 50 give 950.
        double totalAmount = Utils.roundOffByType((taxCalcInvoice.getBaseAmount() - discount) - inclusiveTax + discount, 11);

        final double grandTotal = calculateGrandTotal();
        double otherChargesTotal = computeOtherChargesTotal();
        // Vendor credit: base less discounts plus exclusive tax, adjustment and other charges.
        double payableAmount = Utils.roundOffByType((productAmountNew - discount) + exclusiveTax + getAdjustmentValue() + otherChargesTotal, 11);

        List<LedgerEntryEntity> ledgerEntryEntityList = new ArrayList<>();


        AccountsEntity purchaseAccount = getPurchaseAccount();

        // A client is required; loadPurchase sets it from the stored data.
        String accountEntryKey = getClient().getUniqueKeyClient();
        AccountsEntity clientAccount = database.accountsDao().getAccountsEntityByClientId(accountEntryKey);

        // Nothing is saved when either account is missing
        if (!Utils.isObjNotNull(purchaseAccount) || !Utils.isObjNotNull(clientAccount))
            return;

        // Only a purchase that already has a ledger is updated here
        if (purchaseData.getLedgerEntity() != null) {
            // purchaseData must already be loaded; the ledger and purchase keys are reused so
            // every row that refers to them stays valid.
            String ledgerKey = purchaseData.getLedgerEntity().getUniqueKeyLedger();
            String purchaseKey = purchaseData.getPurchaseEntity().getUniqueKeyPurchase();
            // The loaded LedgerEntity is changed here and updated later, keeping its row.
            LedgerEntity newLedger = purchaseData.getLedgerEntity();
            newLedger.setCreateDate(getCreateDate());
            newLedger.setOrgId(orgId);
            newLedger.setPushFlag(2);
            newLedger.setLedgerType(2);
            newLedger.setNarration(notes);
            // The transaction number is the one given to setReferenceNo.
            newLedger.setTransactionNo(getPurchaseKey());
            String purchaseAccountEntryKey = purchaseAccount.getUniqueKeyOfAccount();

            String accountClientKey = clientAccount.getUniqueKeyOfAccount();
            LedgerEntryEntity ledgerEntry = new LedgerEntryEntity();
            ledgerEntry.setAmount(totalAmount);
            ledgerEntry.setDrCrType(1);
            ledgerEntry.setUniqueKeyFKLedger(ledgerKey);
            ledgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            ledgerEntry.setUniqueKeyAccount(purchaseAccountEntryKey);
            ledgerEntry.setDeviceCreatedDate(new Date());
            ledgerEntry.setModifiedDate(new Date());
            ledgerEntry.setOrgId(orgId);
            ledgerEntry.setEnable(0);
            ledgerEntry.setPushFlag(2);
            ledgerEntryEntityList.add(ledgerEntry);

            if (getTaxes().getValue() != null) {

                for (TaxEntity taxEntity : getTaxes().getValue()) {
                    if (taxEntity.isTaxSelected()) {
                        String unqiueKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                        LedgerEntryEntity taxEntry = new LedgerEntryEntity();
                        taxEntry.setAmount(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
                        taxEntry.setDrCrType(1);
                        taxEntry.setUniqueKeyFKLedger(ledgerKey);
                        taxEntry.setUniqueKeyLedgerEntry(unqiueKey);
                        taxEntry.setUniqueKeyAccount(taxEntity.getUniqueKeyTaxAccountEntry());
                        taxEntry.setDeviceCreatedDate(new Date());
                        taxEntry.setModifiedDate(new Date());
                        taxEntry.setOrgId(orgId);
                        taxEntry.setEnable(0);
                        taxEntry.setPushFlag(2);
                        ledgerEntryEntityList.add(taxEntry);

                    }
                }


            }
            // Line-item taxes are grouped per tax account, one debit for each account with a
            // positive sum, as in savePurchase.
            if (totalTax > 0) {
                List<AccountsEntity> entities = database.accountsDao().getAccountList(orgId);
                List<TaxCalculation> calculation = new ArrayList<>();
                calculation.addAll(taxCalcLineItems.getTaxInclusive());
                calculation.addAll(taxCalcLineItems.getTaxExclusive());

                if (!calculation.isEmpty()) {
                    for (AccountsEntity accountsEntity : entities) {

                        String linkedTaxAccountKey = accountsEntity.getUniqueKeyOfAccount();
                        double taxCalTotal = 0;
                        for (int i = 0; i < calculation.size(); i++) {
                            if (linkedTaxAccountKey.equals(calculation.get(i).getUniqueKeyTaxAccount())) {
                                taxCalTotal += calculation.get(i).getAmount();
                            }
                        }
                        if (taxCalTotal > 0) {
                            String unqiueKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                            LedgerEntryEntity taxEntry = new LedgerEntryEntity();
                            taxEntry.setAmount(Utils.roundOffByType(taxCalTotal, 11));
                            taxEntry.setDrCrType(1);
                            taxEntry.setUniqueKeyFKLedger(ledgerKey);
                            taxEntry.setUniqueKeyLedgerEntry(unqiueKey);
                            taxEntry.setUniqueKeyAccount(linkedTaxAccountKey);
                            taxEntry.setDeviceCreatedDate(new Date());
                            taxEntry.setModifiedDate(new Date());
                            taxEntry.setOrgId(orgId);
                            taxEntry.setEnable(0);
                            taxEntry.setPushFlag(2);
                            ledgerEntryEntityList.add(taxEntry);
                        }
                    }
                }
            }

            LedgerEntryEntity secondEntry = new LedgerEntryEntity();
            secondEntry.setAmount(payableAmount);
            secondEntry.setDrCrType(2);
            secondEntry.setUniqueKeyFKLedger(ledgerKey);
            secondEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            secondEntry.setUniqueKeyAccount(accountClientKey);
            secondEntry.setDeviceCreatedDate(new Date());
            secondEntry.setModifiedDate(new Date());
            secondEntry.setOrgId(orgId);
            secondEntry.setEnable(0);
            secondEntry.setPushFlag(2);
            ledgerEntryEntityList.add(secondEntry);

            AccountsEntity accountEntity = database.accountsDao().getAccountEntityBySystemAccount(orgId, "AC_DISC");
            String discountEntryKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
            // Generated now so the discount and round-off rows written later point at these
            // entries.
            String roundOffLedgerEntryKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
            String discountAccountKey = "";
            if (Utils.isObjNotNull(accountEntity)) {
                discountAccountKey = accountEntity.getUniqueKeyOfAccount();
            }

            if (discount != 0) {
                LedgerEntryEntity rateDiffrence = new LedgerEntryEntity();
                rateDiffrence.setAmount(discount);
                rateDiffrence.setDrCrType(2);
                rateDiffrence.setUniqueKeyFKLedger(ledgerKey);
                rateDiffrence.setUniqueKeyLedgerEntry(discountEntryKey);
                rateDiffrence.setUniqueKeyAccount(discountAccountKey);
                rateDiffrence.setDeviceCreatedDate(new Date());
                rateDiffrence.setModifiedDate(new Date());
                rateDiffrence.setOrgId(orgId);
                rateDiffrence.setEnable(0);
                rateDiffrence.setPushFlag(2);

                ledgerEntryEntityList.add(rateDiffrence);

            }


            AccountsEntity roundOffAccount = database.accountsDao().getAccountEntityBySystemAccount(orgId, "AC_RNF");
            String roundOffEntryKey = "";
            if (Utils.isObjNotNull(roundOffAccount)) {
                roundOffEntryKey = roundOffAccount.getUniqueKeyOfAccount();
            }

            if (roundOffAmount != 0) {


                LedgerEntryEntity roundOfff = new LedgerEntryEntity();

                roundOfff.setAmount(roundOffAmount);
                roundOfff.setDrCrType(roundOffDrCrType);
                roundOfff.setUniqueKeyFKLedger(ledgerKey);
                roundOfff.setUniqueKeyLedgerEntry(roundOffLedgerEntryKey);
                roundOfff.setUniqueKeyAccount(roundOffEntryKey);
                roundOfff.setDeviceCreatedDate(new Date());
                roundOfff.setModifiedDate(new Date());
                roundOfff.setOrgId(orgId);
                roundOfff.setEnable(0);
                roundOfff.setPushFlag(2);

                ledgerEntryEntityList.add(roundOfff);

            }


            List<OtherChargeEntity> newCharges = new ArrayList<>();
            // Each positive charge is re-keyed against the existing ledger and purchase; the old
            // charge rows are deleted before these are inserted.
            for (OtherChargeEntity otherChargeEntity : otherCharges.getValue()) {
                if (otherChargeEntity.getChargeAmount() > 0) {
                    String rowId = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                    otherChargeEntity.setUniqueKeyLedger(ledgerKey);
                    otherChargeEntity.setUniqueKeyOtherCharge(Utils.getUniquekeyForTableRowId(application, "OtherCharge"));
                    otherChargeEntity.setTransactionType(3);
                    otherChargeEntity.setUniqueKeyOtherTable(purchaseKey);
                    otherChargeEntity.setDeviceCreatedDate(new Date());
                    otherChargeEntity.setServerCreatedDate(new Date());
                    otherChargeEntity.setChargeAmount(Utils.roundOffByType(otherChargeEntity.getChargeAmount(), 11));
                    otherChargeEntity.setOrgId(orgId);
                    newCharges.add(otherChargeEntity);

                    LedgerEntryEntity charges = new LedgerEntryEntity();
                    charges.setAmount(Utils.roundOffByType(otherChargeEntity.getChargeAmount(), 11));
                    charges.setDrCrType(1);
                    charges.setUniqueKeyAccount(otherChargeEntity.getUniqueKeyOtherChargeAccountEntry());
                    charges.setUniqueKeyLedgerEntry(rowId);
                    charges.setUniqueKeyFKLedger(ledgerKey);
                    charges.setOrgId(orgId);
                    charges.setPushFlag(2);
                    charges.setEnable(0);
                    charges.setDeviceCreatedDate(new Date());
                    charges.setModifiedDate(new Date());
                    ledgerEntryEntityList.add(charges);

                }
            }

            // Checks the ledger and its entries before anything is deleted; an invalid voucher
            // leaves the stored purchase as it was.
            boolean valid = dbGenericEntry.validateCrDrVoucher(application, newLedger, ledgerEntryEntityList);

            if (valid) {
                // Remove the old rows linked to this purchase before they are saved again
                database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(newLedger.getUniqueKeyLedger());

                database.taxDao().deleteAllTaxFromParent(purchaseKey);
                database.discountDao().deleteDiscountByParentKey(purchaseKey);
                database.roundOffDao().deleteRoundOffByParentKey(purchaseKey);
                database.otherChargeDao().deleteAllOtherChargeFromParent(purchaseKey);
                // Payments and lines are rebuilt against the rows loaded earlier; both helpers
                // remove what no longer matches.
                savePurchasePayments(orgId, accountClientKey, purchaseData.getPurchaseEntity(), purchaseData.getLinkWithPaymentEntities(), purchaseData.getLinkWithPurchaseReturnEntities());
                savePurchaseProducts(orgId, purchaseData.getPurchaseProductEntities());

                // Same balance rule as savePurchase.
                double balance = computeGrandTotal() - getPaidAmount();
                DeviceSettingEntity deviceSettingEntity = deviceSetting;
                if (deviceSettingEntity != null && deviceSettingEntity.getInvoicePaymentTracking() == 0) {
                    balance = calculateGrandTotal();
                }


                List<String> termsList = getTermsAndConditions().getValue();
                String terms = "";
                if (termsList != null && !termsList.isEmpty()) {
                    terms = new Gson().toJson(termsList);
                }
                // The loaded PurchaseEntity is reused so the update targets its existing row.
                PurchaseEntity newPurchase = purchaseData.getPurchaseEntity();

                newPurchase.setUniqueKeyFKLedger(ledgerKey);
                newPurchase.setUnqiueKeyFKClient(getClient().getUniqueKeyClient());
                newPurchase.setUniqueKeyFKAccount(clientAccount.getUniqueKeyOfAccount());
                newPurchase.setUniqueKeyPurchase(purchaseKey);
                newPurchase.setUniqueKeyTransactionFKAccountKey(purchaseAccount.getUniqueKeyOfAccount());
                newPurchase.setPurchaseNo(getPurchaseKey());
                newPurchase.setCreateDate(getCreateDate());
                newPurchase.setBalance(Utils.roundOffByType(balance, 11));
                newPurchase.setAmount(Utils.roundOffByType(grandTotal, 11));
                newPurchase.setProductAmount(getSubtotal());
                newPurchase.setPushFlag(2);
                newPurchase.setEnable(0);
                newPurchase.setOrgId(orgId);
                newPurchase.setInvoiceGenerated(invoiceGenerated);
                newPurchase.setDiscountOnFlag(discountOnFlag);
                newPurchase.setNotes(notes);
                newPurchase.setRefNo(refNo);
                newPurchase.setHeaderInvoice(headerInvoice);
                newPurchase.setFooterInvoice(footerInvoice);
                newPurchase.setDueDate(dueDate);
                newPurchase.setDueDateFlag(dueDateFlag);
                newPurchase.setUserCustomFields(getCustomFieldsJson());
                if (fieldVisibility.getShowTermsCondition()) {
                    newPurchase.setTermAndCondition(terms);
                }

                // The ledger and purchase rows are updated, while the entries are inserted fresh
                // after the old ones were deleted.
                database.ledgerDao().update(newLedger);
                database.purchaseDao().updatePurchase(newPurchase);
                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityList);

                // Reuses the loaded discount row when there is one; the entered amount recorded
                // here is getDiscountAmount.
                if (discountAmount > 0) {
                    DiscountEntity discountEntity;
                    if (purchaseData.getDiscountEntity() != null) {
                        discountEntity = purchaseData.getDiscountEntity();
                    } else {
                        discountEntity = new DiscountEntity();
                        String unqiueKey = Utils.getUniquekeyForTableRowId(application, "DiscountEntity");
                        discountEntity.setUniqueKeyDiscount(unqiueKey);
                    }
                    discountEntity.setUniqueLedgerEntry(discountEntryKey);
                    discountEntity.setUniqueKeyLedger(ledgerKey);
                    discountEntity.setUniqueKeyOtherTable(purchaseKey);
                    discountEntity.setUniqueKeyAccountEntity(discountAccountKey);
                    discountEntity.setTransactionType(3);
                    discountEntity.setPercentage(getDiscountPercentage());
                    discountEntity.setDiscountAmount(Utils.roundOffByType(getDiscountAmount(), 11));
                    discountEntity.setCalculatedDiscount(discountAmount);
                    discountEntity.setDiscountFlag(discountFlag);
                    discountEntity.setDeviceCreatedDate(new Date());
                    discountEntity.setEnable(0);
                    discountEntity.setPushFlag(2);
                    discountEntity.setOrgId(orgId);
                    database.discountDao().insertDiscount(discountEntity);
                }
                if (roundOffAmount != 0) {
                    // Reuses the loaded round-off row when there is one, otherwise creates one
                    // with a new key.
                    if (purchaseData.getRoundOffEntity() != null) {
                        roundOff = purchaseData.getRoundOffEntity();
                    } else {
                        roundOff = new RoundOffEntity();
                        roundOff.setUniqueKeyRoundOff(Utils.getUniquekeyForTableRowId(application, "RoundOff"));
                    }

                    roundOff.setUniqueKeyOtherTable(purchaseKey);
                    roundOff.setUniqueKeyAccountEntity(roundOffEntryKey);
                    roundOff.setUniqueKeyLedger(ledgerKey);
                    roundOff.setUniqueLedgerEntry(roundOffLedgerEntryKey);
                    roundOff.setAmount(Utils.roundOffByType(roundOffAmount, 11));
                    roundOff.setTransactionType(3);
                    roundOff.setCrDrType(roundOffDrCrType);
                    roundOff.setDeviceCreatedDate(new Date());
                    roundOff.setOrgId(orgId);

                    long id = database.roundOffDao().insertRoundOff(roundOff);

                    Utils.printLogVerbose(TAG, "roundOffId : " + id);
                }


                database.otherChargeDao().insertOtherCharge(newCharges);

                if (Utils.isObjNotNull(getTaxes().getValue()) && getTaxes().getValue().size() != 0) {
                    for (TaxEntity taxEntity : getTaxes().getValue()) {
                        if (taxEntity.isTaxSelected()) {

                            // Unlike savePurchase, local tax ids are left as they are before
                            // insert.
                            taxEntity.setUniqueKeyOtherTable(purchaseKey);
                            taxEntity.setUniqueKeyLedger(ledgerKey);
                            taxEntity.setUniqueKeyTax(Utils.getUniquekeyForTableRowId(application, "TaxEntity"));
                            taxEntity.setTransactionType(3);
                            taxEntity.setDeviceCreatedDate(new Date());
                            taxEntity.setCalculateTax(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
                            taxEntity.setPercentage(Utils.roundOffByType(taxEntity.getPercentage(), 13));
                            taxEntity.setOrgId(orgId);
                            long id = database.taxDao().insertTax(taxEntity);
                            Utils.printLogVerbose(TAG, "taxEntityId : " + id);
                        }
                    }
                }

                AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
                // Attachments are keyed by the purchase field, the same purchase that was loaded
                // into purchaseData.
                attachmentDbHelper.updateAttachment(attachments, removedAttachments, purchase.getUniqueKeyPurchase(), Constance.ATTACHMENT_TYPE_PURCHASE);
                attachmentDbHelper.updateClientSignature(purchase.getUniqueKeyPurchase(), getSecondAttachment(), getFirstAttachment());

                // The job type depends only on whether the purchase is itemized; either way
                // recalculation is scheduled for this purchase alone.
                int type = newPurchase.isInvoiceGenerated() ? 222 : 333;
                InventoryCalculationWorkManager.scheduleRecalculation(
                        application,
                        type,
                        Collections.singletonList(purchaseKey),
                        false,
                        false
                );

                // Both outcomes are reported by runnables posted to the handler.
                handler.post(new ShowStatusRunnable(this));

            } else {
                handler.post(new ShowErrorRunnable(this));
            }

        }

    }


    private void savePurchaseAsync() {
        // updatePurchase runs inside one database transaction on the calling worker thread.
        database.runInTransaction(this::updatePurchase);
    }



    /**
     * Shows the returned-products message only when reconcileReturnedProducts found a conflict;
     * context must be set.
     */
    private void showMessageIfNeeded(boolean status) {
        if (status) {
            String message = context.getString(R.string.you_can_apply_only_one_mode);
            navigationActions.onOpenUrl(message);
        }
    }


    /**
     * Sum of invoice amounts on the stored links, rounded; calculateValues subtracts it from the
     * payable amount in edit mode.
     */
    private double sumLinkedPaymentAmounts() {
        List<PaymentLinkModel> list = getLinkedPayments().getValue();
        double sum = 0;
        if (list != null) {
            for (int index = 0; index < list.size(); index++) {
                sum += list.get(index).getInvoiceAmount();
            }
        }
        return Utils.roundOffByType(sum, 11);
    }


    // Product list
    private final MutableLiveData<List<ProductEntity>> inventory = new MutableLiveData<>();


    private List<ListItemCustomFieldModel> customFieldList;


    // Financial values
    private double totalAmount;


    // Utility method to calculate inclusive tax on a total
    private void calculateInclusiveTax(List<TaxEntity> taxList, double total) {
        // For each inclusive tax, the amount contained in total is total × rate ÷ (100 + sum of
        // inclusive rates). Example: total 1180 with two inclusive taxes of 9% gives 1180 × 9 ÷
        // 118 = 90 each. Exclusive taxes keep their values; an exception is logged and stops the
        // loop.
        try {
            if (taxList != null) {
                for (TaxEntity tax : taxList) {
                    if (tax.getTaxInclExcl() == 1) {
                        double base = Utils.roundOffByType(total, 11);
                        double ciSum = Utils.getTotalInclusiveTaxPercentage(taxList);
                        double taxValue = Utils.roundOffByType(Utils.roundOffByType(base * tax.getPercentage(), 11) / (100 + ciSum), 11);
                        tax.setCalculateTax(taxValue);
                    }
                }
            }
        } catch (Exception e) {
            Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
        }
    }


    /**
     * Loads purchase-related payments available for a client.
     */
    private void loadAvailablePayments(ClientEntity client) {

        // Used when payment tracking is on; runs on its own thread and posts the vendor's advances
        // to availablePayments. An opening balance of type 1 with something left becomes the first
        // entry, with no payment key. Each payment then gets its amount minus links of any
        // transaction link type but 4 as the advance available; payments with nothing left are
        // still listed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<PaymentAvailableEntity> availablePaymentsTemp = new ArrayList<>();
                List<String> keys = database.paymentDao().getAvailablePaymentList(
                        client.getUniqueKeyClient(), 2);
                List<PaymentEntity> payments = database.paymentDao().getPaymentByUniqueKeyPayments(keys);
                List<LinkWithPaymentEntity> links =
                        database.linkWithPaymentDao()
                                .getLinkWithPaymentListByPaymentId(keys);

                String uniqueKeyOfClient = client.getUniqueKeyClient();
                String uniqueKeyOfAccount = database.accountsDao()
                        .getAccountUniqueKeyByClientId(uniqueKeyOfClient);

                OpeningBalanceEntity openingBalance = database.openingBalanceDao().getOpeningBalanceEntity(0, uniqueKeyOfAccount);
                // Everything already linked to the vendor's account reduces the opening-balance
                // advance. Example: opening 500 with links of 120 and 80 leaves 300.
                if (openingBalance != null && openingBalance.getCrDrType() == 1) {
                    double openingBalValue = openingBalance.getAmount();
                    List<LinkWithPaymentEntity> linkWithPaymentList = new ArrayList<>(database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(uniqueKeyOfAccount));
                    double alreadyPaidToOthersOpeningBal = 0.0;
                    for (int j = 0; j < linkWithPaymentList.size(); j++) {
                        alreadyPaidToOthersOpeningBal = alreadyPaidToOthersOpeningBal + linkWithPaymentList.get(j).getAmount();
                    }
                    double advanceAvailableOpeningBal = openingBalValue - alreadyPaidToOthersOpeningBal;

                    if (advanceAvailableOpeningBal > 0) {
                        PaymentAvailableEntity paymentAvailableObj = new PaymentAvailableEntity();
                        //Opening balance so, unique key of payment will be set as blank.
                        paymentAvailableObj.setUniqueKeyPayment("");
                        paymentAvailableObj.setAmount(openingBalValue);
                        paymentAvailableObj.setAdvanceAvailable(advanceAvailableOpeningBal);
                        paymentAvailableObj.setAlreadyPaidToOthers(alreadyPaidToOthersOpeningBal);
                        paymentAvailableObj.setCrDrType(2);
                        paymentAvailableObj.setDateOfPayment(openingBalance.getCreateDate());
                        paymentAvailableObj.setDeviceCreateDate(openingBalance.getDeviceCreatedDate());
                        paymentAvailableObj.setOrgId(PreferenceUtils.readFromPreferences(application, "organisation_id", 0L));
                        paymentAvailableObj.setServerModifiedDate(openingBalance.getServerModifiedDate());
                        paymentAvailableObj.setUniqueKeyFKAccount("");
                        paymentAvailableObj.setUniqueKeyClient(client.getUniqueKeyClient());
                        paymentAvailableObj.setUniqueKeyFKLedger("");
                        paymentAvailableObj.setAvailablePaymentLink(new ArrayList<LinkWithPaymentEntity>());
                        paymentAvailableObj.setLinkType(2);
                        availablePaymentsTemp.add(paymentAvailableObj);
                    }
                }
                for (int i = 0; i < payments.size(); i++) {
                    PaymentEntity payment = payments.get(i);
                    double amount = payment.getAmount();
                    List<LinkWithPaymentEntity> paymentLinkList = new ArrayList<>();
                    double alreadyPaidToOthers = 0.0;
                    for (int j = 0; j < links.size(); j++) {
                        if (payment.getUniqueKeyPayment().equals(links.get(j).getUniqueKeyFKPaymentEntity())) {
                            // Links of transaction link type 4 stay on the payment's link list but
                            // do not use up its amount. Example: a payment of 1000 with links of
                            // 300 (type 3) and 200 (type 4) leaves 700 available.
                            if (links.get(j).getTransactionLinkType() != 4) {
                                alreadyPaidToOthers = alreadyPaidToOthers + links.get(j).getAmount();
                            }
                            paymentLinkList.add(links.get(j));
                        }
                    }
                    PaymentAvailableEntity paymentAvailableObj = new PaymentAvailableEntity();
                    paymentAvailableObj.setUniqueKeyPayment(payment.getUniqueKeyPayment());
                    paymentAvailableObj.setAmount(payment.getAmount());
                    paymentAvailableObj.setAdvanceAvailable(amount - alreadyPaidToOthers);
                    paymentAvailableObj.setAlreadyPaidToOthers(alreadyPaidToOthers);
                    paymentAvailableObj.setCrDrType(payment.getCrDrType());
                    paymentAvailableObj.setDateOfPayment(payment.getDateOfPayment());
                    paymentAvailableObj.setDeviceCreateDate(payment.getDeviceCreateDate());
                    paymentAvailableObj.setOrgId(payment.getOrgId());
                    paymentAvailableObj.setServerModifiedDate(payment.getServerModifiedDate());
                    paymentAvailableObj.setUniqueKeyFKAccount(payment.getUniqueKeyFKAccount());
                    paymentAvailableObj.setTransactionType(payment.getTransactionType());
                    paymentAvailableObj.setUniqueKeyClient(payment.getUniqueKeyClient());
                    paymentAvailableObj.setUniqueKeyFKLedger(payment.getUniqueKeyFKLedger());
                    paymentAvailableObj.setAvailablePaymentLink(paymentLinkList);
                    availablePaymentsTemp.add(paymentAvailableObj);
                }
                availablePayments.postValue(availablePaymentsTemp);
            }
        }).start();
    }



    // Build list of OtherChargeEntity from account entries
    private List<OtherChargeEntity> buildOtherCharges(List<AccountsEntity> accountEntryList) {
        // One charge per account, starting at 0 but keeping the amount already entered for the
        // same account key, so reloading accounts keeps typed charges.
        List<OtherChargeEntity> otherChargeList = new ArrayList<>();
        for (AccountsEntity entry : accountEntryList) {
            OtherChargeEntity item = new OtherChargeEntity();
            item.setOtherChargeName(entry.getNameOfAccount());
            item.setChargeAmount(0.0);
            item.setTransactionType(entry.getAccountType());
            item.setUniqueKeyOtherChargeAccountEntry(entry.getUniqueKeyOfAccount());

            // Maintain existing charge amount if any
            List<OtherChargeEntity> currentCharges = otherCharges.getValue();
            if (currentCharges != null && !currentCharges.isEmpty()) {
                for (OtherChargeEntity existing : currentCharges) {
                    // If several current charges share an account key, the last one's amount wins.
                    if (existing.getUniqueKeyOtherChargeAccountEntry()
                            .equals(item.getUniqueKeyOtherChargeAccountEntry())) {
                        item.setChargeAmount(existing.getChargeAmount());
                    }
                }
            }
            otherChargeList.add(item);
        }
        return otherChargeList;
    }


    // Merge updated charges into the current other charges list
    private void mergeOtherCharges(List<OtherChargeEntity> newCharges) {
        // Each current charge whose account key matches one in newCharges is replaced by that
        // entry, keeping the current display name and flagging whether its amount is zero. The
        // current list object itself is changed and posted, so this works from any thread; with no
        // current list, null is posted.
        List<OtherChargeEntity> currentSelected = this.otherCharges.getValue();

        if (Utils.isObjNotNull(newCharges) && Utils.isObjNotNull(currentSelected)) {
            for (int i = 0; i < currentSelected.size(); i++) {
                for (int j = 0; j < newCharges.size(); j++) {
                    if (currentSelected.get(i).getUniqueKeyOtherChargeAccountEntry()
                            .equals(newCharges.get(j).getUniqueKeyOtherChargeAccountEntry())) {
                        OtherChargeEntity updated = newCharges.get(j);
                        updated.setOtherChargeName(currentSelected.get(i).getOtherChargeName());

                        if (newCharges.get(j).getChargeAmount() == 0) {
                            updated.setOtherChargeIsZero(true);
                        } else {
                            updated.setOtherChargeIsZero(false);
                        }
                        currentSelected.set(i, updated);
                    }
                }
            }
        }

        this.otherCharges.postValue(currentSelected);
    }


    /**
     * Loads client balances (invoice + pending payment).
     */
    private void loadClientBalances(ClientEntity client) {

        // Used when payment tracking is off. Computes the vendor's earlier invoice and payment
        // totals on its own thread and then calls calculateValues there, which posts the summary.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String uniqueKeyOfClient = client.getUniqueKeyClient();
                String uniqueKeyOfAccount = database.accountsDao()
                        .getAccountUniqueKeyByClientId(uniqueKeyOfClient);

                AccountListModel accountItem =
                        database.accountsDao()
                                .getAllAccountWithClosingAndAmountBalance(uniqueKeyOfAccount);

                double previousInvoiceBalance = accountItem.getCreditAmount();
                double previousPaymentBalance = accountItem.getDebitAmount();

                // The opening balance counts as payment when its type is 1 and as invoice
                // otherwise.
                if (accountItem.getOpeningCrDrType() == 1) {
                    previousPaymentBalance = previousPaymentBalance + accountItem.getOpeningBalance();
                } else {
                    previousInvoiceBalance = previousInvoiceBalance + accountItem.getOpeningBalance();
                }

                Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT_DB", "## "
                        + previousInvoiceBalance);
                Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT_DB", "## "
                        + previousPaymentBalance);

                invoiceBalance = previousInvoiceBalance;
                amountDue = previousPaymentBalance;

                // In the edit path, a purchase already saved for the same vendor is part of the
                // account balance, so its amount is taken out to avoid counting it twice.
                if (fromOrderList && purchase != null) {
                    if (client.getUniqueKeyClient().equals(purchase.getUnqiueKeyFKClient())) {
                        invoiceBalance = previousInvoiceBalance - purchase.getAmount();
                    }
                }
                Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT", "## " + invoiceBalance);
                Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT", "## " + amountDue);

                // Recalculate values that depend on balances
                calculateValues();
            }
        }).start();
    }


    /**
     * Applies the selected and unselected taxes to the tax lists.
     */
    private void updateTaxSelection(List<TaxEntity> sortedSelectedTax,
                                    List<TaxEntity> unSelectedTax) {

        // With the taxes stored on the purchase and the taxes on its lines, reshuffles both live
        // lists in place: line taxes move from taxesLive to appliedTaxes, stored taxes from
        // appliedTaxes to taxesLive, and disabled entries are dropped. Then every appliedTaxes
        // entry is enabled with applicability 1, and every taxesLive entry is enabled, unselected
        // and given applicability 0. If either list is unloaded, both are posted unchanged.
        List<TaxEntity> selected = appliedTaxes.getValue();
        List<TaxEntity> available = taxesLive.getValue();
        if (selected != null && available != null) {

            List<TaxEntity> newUnselected = new ArrayList<>();

            List<TaxEntity> list = new ArrayList<>();

            // Mark unselected taxes
            for (int id = 0; id < unSelectedTax.size(); id++) {
                // Disabled entries are dropped only while this inner loop runs, so with no line
                // taxes they stay in taxesLive.
                for (int av = 0; av < available.size(); av++) {
                    if (unSelectedTax.get(id).getUniqueKeyTaxAccountEntry()
                            .equals(available.get(av).getUniqueKeyTaxAccountEntry())) {
                        available.get(av).setTaxDisable(false);
                        newUnselected.add(available.get(av));
                        available.remove(av);
                        av--;
                    } else if (available.get(av).isTaxDisable()) {
                        available.remove(av);
                        av--;
                    }
                }
            }

            // Mark selected taxes
            for (int sel = 0; sel < sortedSelectedTax.size(); sel++) {
                for (int cur = 0; cur < selected.size(); cur++) {
                    if (sortedSelectedTax.get(sel).getUniqueKeyTaxAccountEntry()
                            .equals(selected.get(cur).getUniqueKeyTaxAccountEntry())) {
                        selected.get(cur).setTaxDisable(false);
                        selected.get(cur).setTaxInclExcl(sortedSelectedTax.get(sel).getTaxInclExcl());
                        list.add(selected.get(cur));
                        selected.remove(cur);
                        cur--;
                    } else if (selected.get(cur).isTaxDisable()) {
                        selected.remove(cur);
                        cur--;
                    }
                }
            }

            // The moves happen after both scans, so a moved entry is not matched again in the same
            // pass.
            selected.addAll(newUnselected);
            available.addAll(list);

            // Preserve inclusive/exclusive types
            for (int uns = 0; uns < unSelectedTax.size(); uns++) {
                // The inclusive or exclusive type of each line tax is copied onto the matching
                // appliedTaxes entry.
                for (int sel = 0; sel < selected.size(); sel++) {
                    if (unSelectedTax.get(uns).getUniqueKeyTaxAccountEntry()
                            .equals(selected.get(sel).getUniqueKeyTaxAccountEntry())) {
                        selected.get(sel).setTaxInclExcl(unSelectedTax.get(uns).getTaxInclExcl());
                    }
                }
            }
        }

        if (selected != null && available != null) {
            for (int i = 0; i < selected.size(); i++) {
                selected.get(i).setTaxDisable(false);
                selected.get(i).setTaxApplicableOn(1);
            }

            for (int i = 0; i < available.size(); i++) {
                available.get(i).setTaxDisable(false);
                available.get(i).setTaxSelected(false);
                available.get(i).setTaxApplicableOn(0);
            }
        }

        appliedTaxes.postValue(selected);
        taxesLive.postValue(available);
    }


    /**
     * Starts purchase creation on a background thread.
     */
    private void startPurchaseCreation() {
        // The guard is raised before the thread starts, so a second call reaching
        // recalculateInventory returns early.
        try {
            calculatingInventory = true;
            AccountingApplication.getInstance().logEvent("create_purchase", "create");
            new Thread(this::runInBackground).start();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * Reallocates the stored links after the purchase total changed. A negative remainder trims
     * links from the last one backwards: links of 300 and 200 against a new total of 400 leave
     * -100, so the last link becomes 100. A positive remainder first tops links back up towards
     * their loaded amounts, then re-adds loaded links that were dropped. The live list is changed
     * in place and not posted.
     */
    private void allocatePaymentLinks() {
        double difference = computeGrandTotal();
        List<PaymentLinkModel> finalList = getLinkedPayments().getValue();

        // Check if difference is negative, remove records from the list
        if (difference < 0.0) {
            if (finalList != null && difference < 0.0) {
                for (int i = finalList.size() - 1; i >= 0; i--) {
                    double invoiceAmount = finalList.get(i).getInvoiceAmount();
                    if (invoiceAmount != 0.0) {
                        difference = difference + invoiceAmount;
                        // A link that is used up entirely is removed from the list.
                        if (difference < 0.0 || difference == 0.0) {
                            finalList.get(i).setInvoiceAmount(0.0);
                            finalList.remove(i);
                        } else {
                            finalList.get(i).setInvoiceAmount(difference);
                            difference = 0.0;
                        }
                    }
                    if (difference == 0.0) {
                        break;
                    }
                }
            }
        } else if (difference > 0.0 && !paymentLinkList.isEmpty()) {
            //If the list is already present.
            for (int i = 0; i < paymentLinkList.size(); i++) {
                // Example: loaded 300 and 200, current 300 and 100, 100 still owed: the second
                // link returns to 200 and nothing is left.
                for (int j = 0; j < finalList.size(); j++) {
                    if (paymentLinkList.get(i).getUniqueKeyLink().equals(finalList.get(j).getUniqueKeyLink())) {
                        double amountDue = paymentLinkList.get(i).getInvoiceAmount() - finalList.get(j).getInvoiceAmount();
                        if (amountDue > 0) {
                            if (difference > amountDue) {
                                finalList.get(j).setInvoiceAmount(finalList.get(j).getInvoiceAmount() + amountDue);
                                difference = difference - amountDue;
                            } else {
                                finalList.get(j).setInvoiceAmount(finalList.get(j).getInvoiceAmount() + difference);
                                difference = 0.0;
                            }
                        }
                    }
                }
            }
            // Loaded links missing from the live list are cloned and added, each up to what is
            // still owed; the method returns as soon as nothing is left.
            for (int i = 0; i < paymentLinkList.size(); i++) {
                try {
                    PaymentLinkModel mpLink = (PaymentLinkModel) paymentLinkList.get(i).clone();
                    if (difference > 0.0) {
                        boolean check = false;
                        for (int j = 0; j < finalList.size(); j++) {
                            if (mpLink.getUniqueKeyLink().equals(finalList.get(j).getUniqueKeyLink())) {
                                check = true;
                            }
                        }
                        if (!check) {
                            double advanceAmount = mpLink.getInvoiceAmount();
                            if (advanceAmount >= difference) {
                                mpLink.setInvoiceAmount(difference);
                                difference = 0.0;
                            } else {
                                difference = difference - advanceAmount;
                                mpLink.setInvoiceAmount(advanceAmount);
                            }
                            finalList.add(mpLink);
                        }
                    } else {
                        return;
                    }
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Removes product taxes that do not match the selected taxes.
     */
    private List<TaxEntity> removeMismatchedProductTaxes(ArrayList<ProductEntity> products, List<TaxEntity> selectedTax) {
        // Drops a tax from the product lines when the same tax account appears in selectedTax with
        // the other inclusive or exclusive type, then removes that account from selectedTax.
        // Example: line A has tax T inclusive and line B has T exclusive; each copy mismatches the
        // other, so T leaves both lines and the list. Lists change in place; every product needs a
        // non-null tax list.
        List<TaxEntity> mismatchedTaxes = new ArrayList<>();

        // Identify mismatched product taxes and remove them
        for (int i = 0; i < products.size(); i++) {
            List<TaxEntity> productTaxes = products.get(i).getAppliedProductTaxList();
            if (!productTaxes.isEmpty()) {
                for (int j = 0; j < productTaxes.size(); j++) {
                    boolean isMismatched = false;
                    for (int k = 0; k < selectedTax.size(); k++) {
                        if (productTaxes.get(j).getUniqueKeyTaxAccountEntry().equals(selectedTax.get(k).getUniqueKeyTaxAccountEntry())) {
                            if (productTaxes.get(j).getTaxInclExcl() != selectedTax.get(k).getTaxInclExcl()) {
                                isMismatched = true;
                            }
                        }
                    }
                    if (isMismatched) {
                        mismatchedTaxes.add(productTaxes.get(j));
                        productTaxes.remove(j);
                        j--;
                    }
                }
            }
            products.get(i).setAppliedProductTaxList(productTaxes);
        }

        // Remove mismatched taxes from selectedTax
        for (int i = 0; i < mismatchedTaxes.size(); i++) {
            for (int j = 0; j < selectedTax.size(); j++) {
                if (mismatchedTaxes.get(i).getUniqueKeyTaxAccountEntry().equals(selectedTax.get(j).getUniqueKeyTaxAccountEntry())) {
                    selectedTax.remove(j);
                    j--;
                }
            }
        }

        return selectedTax;
    }


    /**
     * save purchase payments.
     */
    private void savePurchasePayments(long orgId, String clientUniqueKey, PurchaseEntity purchase, List<LinkWithPaymentEntity> oldInvoiceLinks,List<LinkWithPaymentEntity> oldAdvanceLinks) {
        // Rebuilds payment data for an edited purchase. Form payments are saved as in
        // savePurchase. With tracking on, stored links are matched with the live ones by link key
        // to keep their ids, old links without a match are deleted, all live links are written
        // again, and the paid amount is spread over available advances. With tracking off, all old
        // links are deleted.
        List<LedgerEntity> ledgerEntityList = new ArrayList<>();
        List<LinkWithPaymentEntity> linkWithPaymentEntityList = new ArrayList<>();
        List<LedgerEntryEntity> ledgerEntryEntityList = new ArrayList<>();
        List<PaymentEntity> paymentEntityList = new ArrayList<>();
        if (Utils.isObjNotNull(paymentLinks.getValue()) && !paymentLinks.getValue().isEmpty()) {
            List<PaymentLinkModel> listOfLinkedPayments = paymentLinks.getValue();
            AccountingApplication.getInstance().logEventWithAction("create_payment", "update","payment_purchase");
            for (PaymentLinkModel paymentLinkModel : listOfLinkedPayments) {
                String uniqueKeyLedger = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                LedgerEntity ledgerEntity = new LedgerEntity();
                ledgerEntity.setUniqueKeyLedger(uniqueKeyLedger);
                ledgerEntity.setNarration(paymentLinkModel.getNote());
                ledgerEntity.setCreateDate(paymentLinkModel.getDateOfPayment());
                ledgerEntity.setOrgId(orgId);
                ledgerEntity.setDeviceCreateDate(new Date());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setPushFlag(1);
                ledgerEntity.setEnable(0);
                ledgerEntity.setLedgerType(6);
                ledgerEntity.setTransactionNo(paymentLinkModel.getPaymentNo());
                ledgerEntityList.add(ledgerEntity);

                LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
                ledgerEntryEntity.setAmount(Utils.roundOffByType(paymentLinkModel.getFullPaymentAmount(), 11));
                ledgerEntryEntity.setDrCrType(1);
                ledgerEntryEntity.setUniqueKeyAccount(clientUniqueKey);
                ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                ledgerEntryEntity.setOrgId(orgId);
                ledgerEntryEntity.setPushFlag(1);
                ledgerEntryEntity.setEnable(0);
                ledgerEntryEntity.setDeviceCreatedDate(new Date());
                ledgerEntryEntity.setModifiedDate(new Date());
                ledgerEntryEntityList.add(ledgerEntryEntity);

                PaymentEntity paymentEntity = new PaymentEntity();
                paymentEntity.setPaymentId(paymentLinkModel.getPaymentId());
                paymentEntity.setNote(paymentLinkModel.getNote());
                paymentEntity.setAmount(Utils.roundOffByType(paymentLinkModel.getFullPaymentAmount(), 11));
                paymentEntity.setUniqueKeyFKAccount(paymentLinkModel.getUniqueKeyFKAccount());
                paymentEntity.setDateOfPayment(paymentLinkModel.getDateOfPayment());
                paymentEntity.setDeviceCreateDate(new Date());
                paymentEntity.setServerModifiedDate(new Date());
                paymentEntity.setAccountType(3);
                paymentEntity.setOrgId(orgId);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setTransactionType(0);
                paymentEntity.setCrDrType(2);
                paymentEntity.setPushFlag(1);
                paymentEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                paymentEntity.setOtherUniqueKeyFK(purchase.getUniqueKeyPurchase());
                paymentEntity.setUniqueKeyPayment(paymentLinkModel.getUniqueKeyPayment());
                // The payment's client key comes from the client field, while clientUniqueKey
                // holds the vendor's account key.
                paymentEntity.setUniqueKeyClient(client.getUniqueKeyClient());
                paymentEntity.setPaymentNo(paymentLinkModel.getPaymentNo());
                paymentEntityList.add(paymentEntity);

                LedgerEntryEntity ledgerEntryEntity1 = new LedgerEntryEntity();
                ledgerEntryEntity1.setAmount(Utils.roundOffByType(paymentLinkModel.getFullPaymentAmount(), 11));
                ledgerEntryEntity1.setDrCrType(2);
                ledgerEntryEntity1.setUniqueKeyAccount(paymentLinkModel.getUniqueKeyFKAccount());
                ledgerEntryEntity1.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntity1.setUniqueKeyFKLedger(uniqueKeyLedger);
                ledgerEntryEntity1.setOrgId(orgId);
                ledgerEntryEntity1.setPushFlag(1);
                ledgerEntryEntity1.setEnable(0);
                ledgerEntryEntity1.setDeviceCreatedDate(new Date());
                ledgerEntryEntity1.setModifiedDate(new Date());
                ledgerEntryEntityList.add(ledgerEntryEntity1);

                if (deviceSetting.getInvoicePaymentTracking() == 1) {
                    if (paymentLinkModel.getInvoiceAmount() > 0) {
                        LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                        linkWithPaymentEntity.setLinkWithPaymentId(paymentLinkModel.getLinkWithPaymentId());
                        linkWithPaymentEntity.setEnable(0);
                        linkWithPaymentEntity.setDeviceCreateDate(new Date());
                        linkWithPaymentEntity.setOrgId(orgId);
                        linkWithPaymentEntity.setTransactionLinkType(paymentLinkModel.getTransactionLinkType());
                        linkWithPaymentEntity.setPushFlag(1);
                        linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                        linkWithPaymentEntity.setUniqueKeyLink(paymentLinkModel.getUniqueKeyLink());
                        linkWithPaymentEntity.setAmount(Utils.roundOffByType(paymentLinkModel.getInvoiceAmount(), 11));
                        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentLinkModel.getUniqueKeyPayment());
                        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(purchase.getUniqueKeyPurchase());
                        linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientUniqueKey);
                        linkWithPaymentEntityList.add(linkWithPaymentEntity);
                    }
                }
            }
        }
        if (deviceSetting.getInvoicePaymentTracking() == 1) {
            if (Utils.isObjNotNull(linkedPayments.getValue())) {

                List<PaymentLinkModel> paymentLink = linkedPayments.getValue();
                if (paymentLink != null) {
                    for (int k = 0; k < paymentLink.size(); k++) {
                        // Matched rows are removed from the old lists, so what remains there is
                        // exactly what gets deleted below.
                        for (int i = 0; i < oldInvoiceLinks.size(); i++) {
                            if (oldInvoiceLinks.get(i).getUniqueKeyLink().equals(paymentLink.get(k).getUniqueKeyLink())) {
                                paymentLink.get(k).setLinkWithPaymentId(oldInvoiceLinks.get(i).getLinkWithPaymentId());
                                paymentLink.get(k).setUniqueKeyInvoice(oldInvoiceLinks.get(i).getUniqueKeyLinkWithAccountEntity());
                                oldInvoiceLinks.remove(i);
                                i--;
                            }
                        }
                    }
                    for (int k = 0; k < paymentLink.size(); k++) {
                        for (int i = 0; i < oldAdvanceLinks.size(); i++) {
                            // A match among the advance links also marks the live link with
                            // transaction type 4.
                            if (oldAdvanceLinks.get(i).getUniqueKeyLink().equals(paymentLink.get(k).getUniqueKeyLink())) {
                                paymentLink.get(k).setLinkWithPaymentId(oldAdvanceLinks.get(i).getLinkWithPaymentId());
                                paymentLink.get(k).setUniqueKeyInvoice(oldAdvanceLinks.get(i).getUniqueKeyLinkWithAccountEntity());
                                paymentLink.get(k).setTransactionType(4);
                                oldAdvanceLinks.remove(i);
                                i--;
                            }
                        }
                    }
                }
                database.linkWithPaymentDao().deletePaymentLinks(oldInvoiceLinks);
                database.linkWithPaymentDao().deletePaymentLinks(oldAdvanceLinks);
                new RecordDeleter(application).deleterPaymentLinkByObject(oldInvoiceLinks);
                new RecordDeleter(application).deleterPaymentLinkByObject(oldAdvanceLinks);
                // Remaining advance links are also deleted through the key of the entity each was
                // linked with.
                deleteLinkedPayments(oldAdvanceLinks);

                if (paymentLink != null) {
                    for (int k = 0; k < paymentLink.size(); k++) {

                        LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                        linkWithPaymentEntity.setLinkWithPaymentId(paymentLink.get(k).getLinkWithPaymentId());
                        linkWithPaymentEntity.setEnable(0);
                        linkWithPaymentEntity.setDeviceCreateDate(new Date());
                        linkWithPaymentEntity.setOrgId(orgId);

                        if (paymentLink.get(k).getTransactionLinkType() != 0) {
                            paymentLink.get(k).getTransactionLinkType();
                        }
                        linkWithPaymentEntity.setTransactionLinkType(paymentLink.get(k).getTransactionLinkType());


                        linkWithPaymentEntity.setPushFlag(2);
                        linkWithPaymentEntity.setUniqueKeyFKLedger(paymentLink.get(k).getUniqueKeyFKLedger());
                        linkWithPaymentEntity.setUniqueKeyLink(paymentLink.get(k).getUniqueKeyLink());
                        linkWithPaymentEntity.setAmount(Utils.roundOffByType(paymentLink.get(k).getInvoiceAmount(), 11));
                        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentLink.get(k).getUniqueKeyPayment());
                        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(purchase.getUniqueKeyPurchase());
                        linkWithPaymentEntity.setLinkType(paymentLink.get(k).getLinkType());
                        // A link that came from another invoice keeps that target; otherwise it
                        // points at this purchase.
                        if (paymentLink.get(k).getUniqueKeyInvoice() == null || paymentLink.get(k).getUniqueKeyInvoice().isEmpty())
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(this.purchase.getUniqueKeyPurchase());
                        else
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(paymentLink.get(k).getUniqueKeyInvoice());
                        linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientUniqueKey);
                        linkWithPaymentEntityList.add(linkWithPaymentEntity);
                    }
                }
            }

            if (getPaidAmount() > 0) {
                List<PaymentAvailableEntity> paymentAvailable = getPaymentsAvailable().getValue();
                if (paymentAvailable != null && !paymentAvailable.isEmpty()) {
                    // allocate paid amount
                    double paidAmount = getPaidAmount();


                    if (Utils.isObjNotNull(linkedPayments.getValue()) && !linkedPayments.getValue().isEmpty()) {
                        List<PaymentLinkModel> paymentLink = linkedPayments.getValue();
                        for (int k = 0; k < paymentLink.size(); k++) {
                            for (int i = 0; i < paymentAvailable.size(); i++) {
                                if (paymentLink.get(k).getUniqueKeyPayment().equals(paymentAvailable.get(i).getUniqueKeyPayment())) {
                                    // The paid amount first tops up live links whose payment still
                                    // has an advance. Example: paid 500 against an advance of 300
                                    // on a linked payment: that link grows by 300, its advance
                                    // drops to 0, and 200 remains.
                                    if (paidAmount > paymentAvailable.get(i).getAdvanceAvailable()) {
                                        paidAmount = paidAmount - paymentAvailable.get(i).getAdvanceAvailable();
                                        paymentLink.get(k).setInvoiceAmount(Utils.roundOffByType(paymentLink.get(k).getInvoiceAmount() + paymentAvailable.get(i).getAdvanceAvailable(), 11));
                                        paymentAvailable.get(i).setAdvanceAvailable(0);
                                    } else {
                                        paymentAvailable.get(i).setAdvanceAvailable(paymentAvailable.get(i).getAdvanceAvailable() - 0);
                                        paymentLink.get(k).setInvoiceAmount(Utils.roundOffByType(paymentLink.get(k).getInvoiceAmount() + paidAmount, 11));
                                        paidAmount = 0;
                                    }
                                }
                            }
                        }
                        for (int k = 0; k < paymentLink.size(); k++) {

                            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                            linkWithPaymentEntity.setLinkWithPaymentId(paymentLink.get(k).getLinkWithPaymentId());
                            linkWithPaymentEntity.setEnable(0);
                            linkWithPaymentEntity.setDeviceCreateDate(new Date());
                            linkWithPaymentEntity.setOrgId(orgId);

                            linkWithPaymentEntity.setTransactionLinkType(3);
                            linkWithPaymentEntity.setPushFlag(1);
                            linkWithPaymentEntity.setUniqueKeyFKLedger(paymentLink.get(k).getUniqueKeyFKLedger());
                            linkWithPaymentEntity.setUniqueKeyLink(paymentLink.get(k).getUniqueKeyLink());
                            linkWithPaymentEntity.setAmount(Utils.roundOffByType(paymentLink.get(k).getInvoiceAmount(), 11));
                            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentLink.get(k).getUniqueKeyPayment());
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(purchase.getUniqueKeyPurchase());
                            linkWithPaymentEntity.setLinkType(paymentLink.get(k).getLinkType());
                            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientUniqueKey);
                            linkWithPaymentEntityList.add(linkWithPaymentEntity);
                        }
                    }

                    // What remains is spread over advances in order, each up to its available
                    // amount. Example: 200 left with advances of 150 and 100 gives links of 150
                    // and 50.
                    for (int j = 0; j < paymentAvailable.size(); j++) {
                        if (paidAmount <= 0) {
                            break;
                        }
                        PaymentAvailableEntity paymentModel = paymentAvailable.get(j);
                        if (paymentModel.getAdvanceAvailable()>0) {
                            double remainingAmount;
                            if (paidAmount > paymentModel.getAdvanceAvailable()) {
                                double ToAdjustedAmount = paymentModel.getAdvanceAvailable();
                                remainingAmount = paidAmount - paymentModel.getAdvanceAvailable();
                                paidAmount = ToAdjustedAmount;
                            } else {
                                remainingAmount = 0;
                            }


                            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                            linkWithPaymentEntity.setEnable(0);
                            linkWithPaymentEntity.setDeviceCreateDate(new Date());
                            linkWithPaymentEntity.setOrgId(orgId);
                            linkWithPaymentEntity.setTransactionLinkType(3);
                            linkWithPaymentEntity.setPushFlag(1);
                            linkWithPaymentEntity.setUniqueKeyFKLedger(paymentModel.getUniqueKeyFKLedger());
                            linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                            linkWithPaymentEntity.setAmount(Utils.roundOffByType(paidAmount, 11));
                            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentModel.getUniqueKeyPayment());
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(purchase.getUniqueKeyPurchase());
                            linkWithPaymentEntity.setLinkType(paymentModel.getLinkType());
                            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientUniqueKey);
                            linkWithPaymentEntityList.add(linkWithPaymentEntity);
                            paidAmount = remainingAmount;
                        }
                    }

                }
            }
        }
        else {
            database.linkWithPaymentDao().deletePaymentLinks(oldInvoiceLinks);
            database.linkWithPaymentDao().deletePaymentLinks(oldAdvanceLinks);
            new RecordDeleter(application).deleterPaymentLinkByObject(oldInvoiceLinks);
            new RecordDeleter(application).deleterPaymentLinkByObject(oldAdvanceLinks);
            deleteLinkedPayments(oldAdvanceLinks);
        }

        // Payments, their ledgers, links and entries are written in one call.
        database.paymentDao().insertAllPaymentEntry(paymentEntityList, ledgerEntityList, linkWithPaymentEntityList, ledgerEntryEntityList);
    }

    /**
     * Allocates the remaining amount across the payment links.
     */
    private void allocateRemainingAmount() {
        // Spreads what is still owed over the form payments. When positive, each payment's unused
        // part is added in order: 250 owed with 100 and 300 unused gives +100 and +150. Otherwise
        // the surplus is taken back from the last payment first: -120 with the last at 100 gives
        // 0, then 50 becomes 30. With exactly 0 owed nothing changes. The list is changed in
        // place.
        double remainingAmount = (computeGrandTotal() - getPaidAmount());
        List<PaymentLinkModel> paymentLink = getPaymentLinks().getValue();
        if (remainingAmount > 0) {
            if (paymentLink != null) {
                for (int k = 0; k < paymentLink.size(); k++) {
                    PaymentLinkModel paymentLinkModel = paymentLink.get(k);
                    double diffAmount = (paymentLinkModel.getFullPaymentAmount() - paymentLinkModel.getInvoiceAmount());
                    if (diffAmount > 0) {
                        if (diffAmount < remainingAmount) {
                            paymentLinkModel.setInvoiceAmount(paymentLinkModel.getInvoiceAmount() + diffAmount);
                            remainingAmount = remainingAmount - diffAmount;
                        } else {
                            paymentLinkModel.setInvoiceAmount(paymentLinkModel.getInvoiceAmount() + remainingAmount);
                            remainingAmount = 0;
                        }
                    }
                    if (remainingAmount==0)
                        break;
                }
            }
        }
        else {
            if (paymentLink != null) {
                for (int k = paymentLink.size()-1; k >=0; k--) {
                    PaymentLinkModel paymentLinkModel = paymentLink.get(k);
                    double diffAmount = (paymentLinkModel.getInvoiceAmount() + remainingAmount);
                    if (diffAmount < 0) {
                        paymentLinkModel.setInvoiceAmount(0);
                        remainingAmount = diffAmount;
                    } else {
                        paymentLinkModel.setInvoiceAmount(diffAmount);
                        remainingAmount = 0;
                    }
                    if (remainingAmount==0)
                        break;
                }
            }

        }
    }


    /**
     * save purchase products.
     */
    private void savePurchaseProducts(long orgId, List<PurchaseProductEntity> oldPurchaseProductEntities) {
        // Removes the stored lines of the purchase first, then, for an itemized purchase, writes a
        // line for each product in a deep copy of the list. Lines whose key matches a loaded line
        // keep that row id and key; the others get a new key. oldPurchaseProductEntities loses its
        // matched entries along the way.
        database.purchaseProductDao().deleteProduct(purchase.getUniqueKeyPurchase());
        if (invoiceGenerated) {
            List<ProductEntity> listOfNewProdEntity = new ArrayList<>();   //newly added products
            List<ProductEntity> listOfEditedProductEntity = new ArrayList<>();   //products that were already saved

            List<ProductEntity> listOfProductEntity = copyProducts(products.getValue());
            if (listOfProductEntity != null) {
                for (int i = 0; i < listOfProductEntity.size(); i++) {
                    if (TextUtils.isEmpty(listOfProductEntity.get(i).getProdUniqueKeyInOtherTable())) {
                        listOfNewProdEntity.add(listOfProductEntity.get(i));
                        listOfProductEntity.remove(i);
                        i--;
                    }
                }
                for (int j = 0; j < listOfProductEntity.size(); j++) {
                    boolean removeProductFromlist = false;
                    for (int k = 0; k < oldPurchaseProductEntities.size(); k++) {
                        if (listOfProductEntity.get(j).getProdUniqueKeyInOtherTable().equals(oldPurchaseProductEntities.get(k).getUniqueKeyPurchaseProduct())) {
                            listOfEditedProductEntity.add(listOfProductEntity.get(j));
                            removeProductFromlist = true;
                            oldPurchaseProductEntities.remove(k);
                            k--;
                        }
                    }
                    if (removeProductFromlist) {
                        listOfProductEntity.remove(j);
                        j--;
                    }
                }

                // A key that matches no loaded line, such as an order line key, is treated as a
                // new line.
                if (!listOfProductEntity.isEmpty()) {
                    listOfNewProdEntity.addAll(listOfProductEntity);
                }
                for (ProductEntity ProductEntity : listOfNewProdEntity) {
                    double calculatedBaseRate = calculateUnitCost(ProductEntity);
                    Utils.printLogVerbose("base_rate", "update_1" + calculatedBaseRate + "");
                    PurchaseProductEntity op = new PurchaseProductEntity();
                    op.setUniqueKeyPurchase(purchase.getUniqueKeyPurchase());
                    op.setUniqueKeyPurchaseProduct(Utils.getUniquekeyForTableRowId(application, "PurchaseProductEntity"));
                    op.setUniqueKeyProduct(ProductEntity.getUniqueKeyProduct());
                    op.setProductName(ProductEntity.getProductName());
                    op.setProductCode(ProductEntity.getProductCode());
                    op.setDescription(ProductEntity.getDescription());
                    op.setQty(Utils.roundOffByType(ProductEntity.getQty(), 12));
                    op.setUnit(ProductEntity.getUnit());
                    op.setRate(Utils.roundOffByType(ProductEntity.getPurchaseRate(), 10));
                    op.setTaxRate(Utils.roundOffByType(ProductEntity.getTaxRate(), 10));
                    op.setTotal(Utils.roundOffByType(ProductEntity.getTotal(), 11));
                    op.setDiscountPercentage(Utils.roundOffByType(ProductEntity.getDiscountPercent(), 11));
                    op.setDiscountAmount(Utils.roundOffByType(ProductEntity.getDiscountAmount(), 11));
                    op.setDiscountFlag(ProductEntity.getDiscountFlag());

                    op.setAppliedTax(Utils.setLineItemTaxList(ProductEntity.getAppliedProductTaxList()));
                    op.setOrgId(orgId);
                    op.setBaseRate(calculatedBaseRate);
                    op.setListItemCustomField(Utils.setLineItemCustomField(ProductEntity.getListCustomFields()));
                    long purchaseProductEntityId = database.purchaseProductDao().insertPurchaseProduct(op);
                    Utils.printLogVerbose(TAG, "purchaseProductEntityId : " + purchaseProductEntityId);
                }
                for (ProductEntity ProductEntity : listOfEditedProductEntity) {
                    double calculatedBaseRate = calculateUnitCost(ProductEntity);

                    Utils.printLogVerbose("base_rate", "update_2" + calculatedBaseRate + "");
                    PurchaseProductEntity op = new PurchaseProductEntity();
                    op.setPurchaseProductEntityId(ProductEntity.getProductIdToUpdate());
                    op.setUniqueKeyPurchase(purchase.getUniqueKeyPurchase());
                    op.setUniqueKeyPurchaseProduct(ProductEntity.getProdUniqueKeyInOtherTable());
                    op.setUniqueKeyProduct(ProductEntity.getUniqueKeyProduct());
                    op.setProductName(ProductEntity.getProductName());
                    op.setProductCode(ProductEntity.getProductCode());
                    op.setDescription(ProductEntity.getDescription());
                    op.setQty(Utils.roundOffByType(ProductEntity.getQty(), 12));
                    op.setUnit(ProductEntity.getUnit());
                    op.setRate(Utils.roundOffByType(ProductEntity.getPurchaseRate(), 10));
                    op.setTaxRate(Utils.roundOffByType(ProductEntity.getTaxRate(), 10));
                    op.setTotal(Utils.roundOffByType(ProductEntity.getTotal(), 11));
                    op.setDiscountPercentage(Utils.roundOffByType(ProductEntity.getDiscountPercent(), 11));
                    op.setDiscountAmount(Utils.roundOffByType(ProductEntity.getDiscountAmount(), 11));
                    op.setDiscountFlag(ProductEntity.getDiscountFlag());

                    op.setAppliedTax(Utils.setLineItemTaxList(ProductEntity.getAppliedProductTaxList()));
                    op.setBaseRate(calculatedBaseRate);
                    op.setOrgId(orgId);
                    op.setListItemCustomField(Utils.setLineItemCustomField(ProductEntity.getListCustomFields()));
                    long purchaseProductEntityId = database.purchaseProductDao().insertPurchaseProduct(op);
                    Utils.printLogVerbose(TAG, "purchaseProductEntityId : " + purchaseProductEntityId);

                }
            }
        }
    }

    private AccountsEntity account;

    private final MutableLiveData<DiscountEntity> discountLive = new MutableLiveData<>();

    private double discountValue = 0;


    /**
     * Flag 1 means the order line holds a flat discount; otherwise the discount is a percentage of
     * quantity × rate. Example: 4 × 25 = 100 at 10% gives 10.
     */
    private double calculateOrderDiscount(OrderProdEntity orderProduct) {
        double amount = Utils.roundOffByType(orderProduct.getOrderQty() * orderProduct.getRate(), 11);
        return orderProduct.getDiscountFlag() == 1 ? orderProduct.getDiscountAmount()
                : Utils.roundOffByType(amount * orderProduct.getDiscount() / 100.0, 11);
    }


    /**
     * Builds invoice-level taxes from details whose taxApplicableOn is 0, sorted by name. An entry
     * whose enable value is 1 is marked disabled and unselected. For an initially checked tax the
     * percentage comes from its JSON default list, the last entry marked default winning;
     * otherwise it stays 0.
     */
    private List<TaxEntity> buildTotalTaxes(List<TaxAccountDetailEntity> taxDetails) {
        List<TaxEntity> taxes = new ArrayList<>();
        for (int i = 0; i < taxDetails.size(); i++) {
            if (taxDetails.get(i).getTaxApplicableOn() == 0) {
                TaxEntity taxEntity = new TaxEntity();
                taxEntity.setTaxName(taxDetails.get(i).getNameOfAccount());
                taxEntity.setPercentage(0);
                taxEntity.setTaxSelected(taxDetails.get(i).isInitiallyChecked());
                taxEntity.setTransactionType(taxDetails.get(i).getAccountType());
                taxEntity.setUniqueKeyTaxAccountEntry(taxDetails.get(i).getUniqueKeyOfAccount());
                if (taxDetails.get(i).getEnable() == 1) {
                    taxEntity.setTaxDisable(true);
                    taxEntity.setTaxSelected(false);
                }
                Type listType = new TypeToken<ArrayList<TaxValueModel>>() {
                }.getType();
                // A null JSON string gives a null list, which the default lookup below allows for.
                ArrayList<TaxValueModel> list = gson.fromJson(taxDetails.get(i).getDefaultTaxes(), listType);
                taxEntity.setTaxValuesList(list);
                taxEntity.setTaxApplicableOn(taxDetails.get(i).getTaxApplicableOn());
                taxEntity.setTaxInclExcl(taxDetails.get(i).getTaxInclExcl());

                if (taxDetails.get(i).isInitiallyChecked()) {
                    if (list != null && !list.isEmpty()) {
                        for (TaxValueModel model : list) {
                            if (model.isDefault()) {
                                taxEntity.setPercentage(model.getTaxValue());
                            }
                        }
                    }
                }
                taxes.add(taxEntity);
            }
        }

        Collections.sort(taxes, taxComparator);
        return taxes;
    }


    /**
     * Same formula as calculateInclusiveTax, summed instead of stored: 1180 with two inclusive 9%
     * taxes gives 90 + 90 = 180. A null or empty list gives 0.
     */
    private double sumInclusiveTax(List<TaxEntity> taxes, double totalAmount) {
        double result = 0.0;
        if (taxes != null) {
            try {
                for (TaxEntity tax : taxes) {
                    if (tax.getTaxInclExcl() == 1) {
                        double roundedAmount = Utils.roundOffByType(totalAmount, 11);
                        double totalTaxPercentage = Utils.getTotalInclusiveTaxPercentage(taxes);
                        result += Utils.roundOffByType((Utils.roundOffByType(roundedAmount * tax.getPercentage(), 11) / (totalTaxPercentage + 100)), 11);
                    }
                }
            } catch (Exception e) {
                Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
            }
        }
        return Utils.roundOffByType(result, 11);
    }


    /**
     * Builds item-level taxes from details whose taxApplicableOn is 1, sorted by name; the
     * percentage starts at 0 whatever the defaults, and the initially checked flag is kept in its
     * own field.
     */
    private List<TaxEntity> buildItemTaxes(List<TaxAccountDetailEntity> taxDetails) {
        List<TaxEntity> taxes = new ArrayList<>();
        for (int i = 0; i < taxDetails.size(); i++) {
            if (taxDetails.get(i).getTaxApplicableOn() == 1) {
                TaxEntity taxEntity = new TaxEntity();
                taxEntity.setTaxName(taxDetails.get(i).getNameOfAccount());
                taxEntity.setTaxSelected(taxDetails.get(i).isInitiallyChecked());
                taxEntity.setInitialChecked(taxDetails.get(i).isInitiallyChecked());
                taxEntity.setPercentage(0);
                taxEntity.setTransactionType(taxDetails.get(i).getAccountType());
                taxEntity.setUniqueKeyTaxAccountEntry(taxDetails.get(i).getUniqueKeyOfAccount());
                if (taxDetails.get(i).getEnable() == 1) {
                    taxEntity.setTaxDisable(true);
                    taxEntity.setTaxSelected(false);
                }
                Type listType = new TypeToken<ArrayList<TaxValueModel>>() {
                }.getType();
                ArrayList<TaxValueModel> list = gson.fromJson(taxDetails.get(i).getDefaultTaxes(), listType);
                taxEntity.setTaxValuesList(list);
                taxEntity.setTaxApplicableOn(taxDetails.get(i).getTaxApplicableOn());
                taxEntity.setTaxInclExcl(taxDetails.get(i).getTaxInclExcl());
                taxes.add(taxEntity);
            }
        }
        Collections.sort(taxes, taxComparator);
        return taxes;
    }


    private void deleteLinkedPayments(List<LinkWithPaymentEntity> list) {
        for (int i = 0; i < list.size(); i++) {
            // The key passed is each entry's getUniqueKeyLinkWithAccountEntity.
            database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLink(list.get(i).getUniqueKeyLinkWithAccountEntity());
        }
    }


    /**
     * Converts a flat amount into a percentage of the subtotal, rounded with type 13. Example: 50
     * on a subtotal of 400 gives 12.5. A zero subtotal yields infinity or NaN, since this is
     * double division.
     */
    private double percentOf(double flatAmount) {
        double percentage = (100.00 * flatAmount) / getSubtotal();
        return Utils.roundOffByType(percentage, 13);
    }


    /**
     * Checks an edit against purchase returns already made. A line is flagged when its quantity
     * drops below what was returned or its rate below the return rate, and returns whose line is
     * gone also flag the edit. Example: 10 bought and 4 still available means 6 returned, so
     * editing the quantity to 5 is flagged.
     */
    private boolean reconcileReturnedProducts() {
        String purchaseId = purchase.getUniqueKeyPurchase();
        boolean isEdited = false;
        List<ReturnProductEntity> list = database.purchaseReturnDao().getProductListUsingPurchaseId(purchaseId);
        if (!list.isEmpty()) {
            // A shallow clone of the live list, which must be an ArrayList; the product objects
            // are shared.
            var productList = (ArrayList<ProductEntity>) ((ArrayList<ProductEntity>) products.getValue()).clone();
            for (int i = 0; i < productList.size(); i++) {
                if (!list.isEmpty()) {
                    for (int j = 0; j < list.size(); j++) {
                        var prodId = productList.get(i).getProdUniqueKeyInOtherTable();
                        var prodEdited = list.get(j).getUniqueKeyReturnProduct();
                        if (prodId.equals(prodEdited)) {
                            double returnedQuantity = list.get(j).getTotalQty() - list.get(j).getAvailableQty();
                            double returnedRate = list.get(j).getRate();
                            double availableRate = productList.get(i).getPurchaseRate();
                            double availableQuantity = productList.get(i).getQty();
                            if (availableQuantity < returnedQuantity) {
                                isEdited = true;
                            }
                            if (availableRate < returnedRate) {
                                isEdited = true;
                            }
                            // Each return is matched at most once; removing it leaves only
                            // unmatched returns for the check below.
                            list.remove(j);
                            j--;
                        }
                    }
                }
            }

            // Returns left unmatched belong to products no longer in the purchase
            if (!list.isEmpty()) {
                isEdited = true;
            }
            final boolean edited = isEdited;
            handler.post(() -> showMessageIfNeeded(edited));
        }
        return isEdited;
    }


    /**
     * Blocks deletion when any purchase return is mapped to the purchase, posting a string
     * resource message through navigationActions; context must be set.
     */
    private boolean checkReturnsExist(String purchaseId) {
        if (!database.purchaseReturnDao().getPurchaseReturnMappingAvailableByPurchase(purchaseId).isEmpty()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    var message = context.getString(2131888238);
                    PurchaseViewModel.this.navigationActions.onOpenUrl(message);
                }
            });
            return true;
        }
        return false;
    }


    /**
     * Base rate per unit with inclusive taxes removed. Line inclusive tax is taken from quantity ×
     * rate less the line discount; invoice inclusive tax from a gross including exclusive line
     * tax, reduced by the invoice discount when discountOnFlag is 0. Example, with no exclusive
     * tax: 2 × 59 = 118 with an 18% inclusive line tax gives 118 - 18 = 100, so 50 per unit. Zero
     * quantity divides by zero.
     */
    private double calculateUnitCost(ProductEntity product) {

        var productTaxes = product.getAppliedProductTaxList();
        double result = 0.0;
        double amount = Utils.roundOffByType(product.getQty() * product.getPurchaseRate(), 11);
        final double discount = product.getDiscountAmount();
        // Exclusive tax on the undiscounted line amount, worked out by Utils.
        double text = Utils.exclusiveTaxCalculation(amount, productTaxes);

        final List<TaxEntity> selectedProductTaxes = new ArrayList<>();
        final List<TaxEntity> availableTaxes = new ArrayList<>();

        if (productTaxes != null && !productTaxes.isEmpty()) {
            for (int i = 0; i < productTaxes.size(); i++) {
                if (productTaxes.get(i).getTaxInclExcl() == 1) {
                    selectedProductTaxes.add(productTaxes.get(i));
                }
            }
        }

        if (taxesLive.getValue() != null && !taxesLive.getValue().isEmpty()) {
            for (int i = 0; i < taxesLive.getValue().size(); i++) {
                if (taxesLive.getValue().get(i).isTaxSelected() && taxesLive.getValue().get(i).getTaxInclExcl() == 1) {
                    availableTaxes.add(taxesLive.getValue().get(i));
                }
            }
        }

        double amount3 = amount - discount;
        double productInclusiveTax = sumInclusiveTax(selectedProductTaxes, amount3);
        double grandTotaldiscount = computeDiscount(); //Grand total discount amount
        if (discountOnFlag == 0 && grandTotaldiscount > 0) {
            double gross = Utils.roundOffByType(amount + text, 11);
            double availableTaxAmount = calculateTaxOnBase(availableTaxes, gross, grandTotaldiscount);
            result = Utils.roundOffByType(amount - productInclusiveTax - availableTaxAmount, 11) / product.getQty();
        } else {
            double grossAmount = Utils.roundOffByType(amount3 + text, 11);
            double availableTaxAmount = sumInclusiveTax(availableTaxes, grossAmount);
            result = Utils.roundOffByType(amount - productInclusiveTax - availableTaxAmount, 11) / product.getQty();
        }
        return result;
    }


    /**
     * Takes the discount off the gross as a percentage, converting a flat discount through
     * percentOf, then returns the inclusive tax on what is left. Example: gross 1000 at 10% leaves
     * 900, and an inclusive 18% tax on that is 900 × 18 ÷ 118, about 137.29.
     */
    private double calculateTaxOnBase(List<TaxEntity> taxList, double gross, double discount) {
        double discountPercentage = isFlatDiscountApplied() ? percentOf(discount) : getDiscountPercentage();
        double charges = Utils.roundOffByType(gross - Utils.roundOffByType(discountPercentage * gross / 100.00, 11), 11);
        double taxAmount = sumInclusiveTax(taxList, charges);
        return Utils.roundOffByType(taxAmount, 11);

    }


    /**
     * Logs the update event and runs the update on a new worker thread.
     */
    private void recordPurchaseUpdate() {
        AccountingApplication.getInstance().logEvent("create_purchase", "update");
        new Thread(() -> savePurchaseAsync()).start();
    }


    /**
     * Sets the line total: rounded rate × rounded quantity less the line discount, plus exclusive
     * taxes on that discounted amount. Each exclusive tax amount is stored on its tax; inclusive
     * ones are worked out by calculateInclusiveTax but not added. Example: 100 × 3 - 30 = 270,
     * plus 5% exclusive tax 13.5, gives 283.5.
     */
    private void calculateProductTotal(ProductEntity product) {
        final double unitCost = Utils.roundOffByType(product.getPurchaseRate(), 10);
        final double finalQty = Utils.roundOffByType(product.getQty(), 12);
        double total = Utils.roundOffByType(unitCost * finalQty, 11);
        final double discount = product.getDiscountAmount();
        total = Utils.roundOffByType(total - discount, 11);
        double totalAmount;
        double totalTax = 0;
        double percentage = 0.0;

        for (int i = 0; i < product.getAppliedProductTaxList().size(); i++) {
            if (product.getAppliedProductTaxList().get(i).getTaxInclExcl() == 0) {
                percentage = (product.getAppliedProductTaxList().get(i).getPercentage() * total) / 100.00;
                product.getAppliedProductTaxList().get(i).setCalculateTax(percentage);
                totalTax = totalTax + percentage;
            }
        }

        totalTax = Utils.roundOffByType(totalTax, 11);
        totalAmount = totalTax + total;
        calculateInclusiveTax(product.getAppliedProductTaxList(), total);
        double availableTaxAmount = Utils.roundOffByType(totalAmount, 11);
        product.setTotal(availableTaxAmount);
    }


    /**
     * Fills the stock map off the calling thread; called from the constructor.
     */
    private void updateTotalsAsync() {
        new Thread(() -> loadRemainingStock()).start();
    }


    /**
     * True when the form payments need reallocating: they exceed what is owed, or some payment has
     * an unused part while something is still owed. Example: 50 owed and a payment of 100 with 60
     * used leaves 40 unused, so true.
     */
    private boolean hasPendingPayment() {
        double diff = computeGrandTotal() - getPaidAmount();
        if (getPaymentLinks().getValue() != null && getPaymentLinks().getValue().size() > 0 && diff < 0) {
            return true;
        }

        double linkedTotal = 0;
        if (getPaymentLinks().getValue() != null && computeGrandTotal() > 0) {
            for (int i = 0; i < getPaymentLinks().getValue().size(); i++) {
                PaymentLinkModel model = getPaymentLinks().getValue().get(i);
                linkedTotal += model.getFullPaymentAmount() - model.getInvoiceAmount();
            }
        }

        return linkedTotal > 0 && diff > 0;
    }


    /**
     * An itemized purchase sums the line totals, which already include exclusive line tax;
     * otherwise amountText is parsed, an empty text giving 0.
     */
    public double getSubtotal() {

        double total = 0.0;
        if (invoiceGenerated) {
            if (Utils.isObjNotNull(getProductList())) {
                for (ProductEntity item : getProductList()) {
                    total += item.getTotal();
                }
            }
        } else {
            if (!TextUtils.isEmpty(amountText)) {
                total = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), amountText, 11);
            }
        }
        return Utils.roundOffByType(total, 11);
    }


    public MutableLiveData<List<InvoiceCustomFieldModel>> getInvoiceCustomFields() {
        return customFieldsLive;
    }


    /**
     * Returns isNewPurchase, which setReadOnly writes.
     */
    public boolean isSubmitting() {
        return isNewPurchase;
    }


    /**
     * Writes headerInvoice, which getNotes returns.
     */
    public void setNotes(String headerInvoice) {
        this.headerInvoice = headerInvoice;
    }



    /**
     * Signs discountValue by the round-off type: 2 makes it negative, 1 positive, any other type
     * gives 0. Example: 0.4 with type 2 gives -0.4. The totals use this value, while the saved
     * round-off rows use roundOffAmount.
     */
    public double getRoundOffAmount() {
        double amount = 0;
        if (discountValue != 0) {
            if (roundOffDrCrType == 2) {
                amount = discountValue * -1;
            } else if (roundOffDrCrType == 1) {
                amount = discountValue;
            }

        }

        return amount;
    }


    /**
     * Returns footerInvoice, written by setPurchaseNumber.
     */
    public String getReference() {
        return this.footerInvoice;
    }


    /**
     * Returns isDirty, written by setRoundOffApplied.
     */
    public boolean isRoundOffApplied() {
        return isDirty;
    }


    /**
     * Writes notes, the narration saved on the ledger and purchase.
     */
    public void setDiscountInput(String notes) {
        this.notes = notes;
    }


    /**
     * Sums selected exclusive invoice taxes on subtotal less discount, storing each amount on its
     * TaxEntity for the ledger entries written later. Example: (1000 - 100) at 18% gives 162.
     * Inclusive taxes are left alone; if something throws, the sum so far is returned.
     */
    public double calculateTaxAmount() {
        double totalTax = 0.0;
        try {
            if (getTaxes().getValue() != null) {
                for (TaxEntity availableTax : getTaxes().getValue()) {
                    if (availableTax.isTaxSelected()) {
                        if (availableTax.getTaxInclExcl() == 0) {
                            double rawTaxAmount = (getSubtotal() - computeDiscount()) * availableTax.getPercentage() / 100.00;
                            double taxAmount = Utils.roundOffByType(rawTaxAmount, 11);
                            availableTax.setCalculateTax(taxAmount);
                            totalTax += taxAmount;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // On failure the tax summed so far is returned
        }
        return Utils.roundOffByType(totalTax, 11);
    }


    public String getNotes() {
        return this.headerInvoice;
    }


    /**
     * Checks the purchase account, then the vendor, then products or the manual amount, reporting
     * the first failure as a string resource through navigationActions.
     */
    public boolean validateInputs() {
        if (!Utils.isObjNotNull(account)) {
            navigationActions.onTabSelected(2131888182);
            return false;
        }
        if (!Utils.isObjNotNull(getClient())) {
            navigationActions.onTabSelected(2131888323);
            return false;
        }
        if (invoiceGenerated) {
            if (!Utils.isObjNotNull(getProductList()) || getProductList().isEmpty()) {
                navigationActions.onTabSelected(2131888212);
                return false;
            }
        } else {
            // Only the empty string is rejected, so an amount text of spaces passes here.
            if (amountText.equals("")) {
                navigationActions.onTabSelected(2131887204);
                return false;
            }
        }
        return true;
    }


    /**
     * setValue must be called on the main thread.
     */
    public void setDataChanged(boolean dataChanged) {
        this.dataChanged.setValue(dataChanged);
    }


    /**
     * Subtotal plus exclusive invoice tax, less discount, plus round-off and other charges.
     * Example: 1000 + 162 - 100 + 0 + 20 = 1082. Calling it also refreshes the stored tax amounts
     * through calculateTaxAmount.
     */
    public double calculateGrandTotal() {
        double subtotal = getSubtotal();
        double taxAmount = calculateTaxAmount();
        double discount = computeDiscount();
        var totalTax = subtotal + taxAmount - discount + getRoundOffAmount() + computeOtherChargesTotal();
        totalTax = Utils.roundOffByType(totalTax, 11);
        return totalTax;
    }


    public String getDiscountInput() {
        return this.notes;
    }


    /**
     * A negative grand total shows a toast and fails.
     */
    public boolean validateTotal() {
        if (calculateGrandTotal() < 0.0) {
            Utils.showToastMsg(application, application.getString(2131888330));
            return false;
        }
        return true;
    }


    public void setItemized(boolean isInvoiceGenerated) {
        this.invoiceGenerated = isInvoiceGenerated;
    }


    /**
     * Exclusive invoice tax less discount, rounded.
     */
    public double calculateNetTax() {
        return Utils.roundOffByType(calculateTaxAmount() - computeDiscount(), 11);
    }


    public MutableLiveData<Boolean> getDataChanged() {
        return this.dataChanged;
    }


    public void setSaved(boolean saved) {
        this.isItemsModified = saved;
    }


    /**
     * Invoice amounts of the stored links plus those of the form payments; computeGrandTotal
     * subtracts this.
     */
    public double getLinkedPaymentTotal() {
        double linkedTotal = 0;

        if (Utils.isObjNotNull(linkedPayments.getValue())) {
            for (PaymentLinkModel linked : linkedPayments.getValue()) {
                linkedTotal += linked.getInvoiceAmount();
            }
        }
        if (Utils.isObjNotNull(paymentLinks.getValue())) {
            for (PaymentLinkModel linked : paymentLinks.getValue()) {
                linkedTotal += linked.getInvoiceAmount();
            }
        }

        return Utils.roundOffByType(linkedTotal, 11);
    }


    public MutableLiveData<List<TaxEntity>> getTaxes() {
        return taxesLive;
    }


    public void setRoundOffApplied(boolean isRoundOffApplied) {
        this.isDirty = isRoundOffApplied;
    }


    /**
     * Full amounts of the form payments, not rounded.
     */
    public double getAdvancePaymentFullAmount() {
        double linkedTotal = 0;

        if (Utils.isObjNotNull(paymentLinks.getValue())) {
            for (PaymentLinkModel linked : paymentLinks.getValue()) {
                linkedTotal += linked.getFullPaymentAmount();
            }
        }
        return linkedTotal;
    }


    public boolean isSaved() {
        return isItemsModified;
    }


    /**
     * Stores the parsed amount in totalDiscount; null gives 0.
     */
    public void setAmountPaid(String amount) {

        totalDiscount = 0;
        if (Utils.isObjNotNull(amount)) {
            totalDiscount = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), amount, 11);
        }
    }

    NavigationActions appSettings;

    private double adjustedAmount2;



    /**
     * Applies changed tax account details to both tax lists and the lines. Details with
     * taxApplicableOn 0 update or extend taxesLive and are removed from appliedTaxes; the rest
     * update or extend appliedTaxes and are removed from taxesLive. Lines keep only taxes enabled
     * in appliedTaxes, and totals are recomputed. It calls setValue, so it runs on the main
     * thread.
     */
    public void mergeTaxAccounts(List<TaxAccountDetailEntity> taxAccountDetailEntities, int discountPosition) {

        // Entries with taxApplicableOn == 0 belong to the first tax list, the rest to the applied taxes.
        List<TaxAccountDetailEntity> secondaryTaxAccountDetailEntities = new ArrayList<>();
        List<TaxAccountDetailEntity> primaryTaxAccountDetailEntities = new ArrayList<>();

        for (int i = 0; i < taxAccountDetailEntities.size(); i++) {
            if (taxAccountDetailEntities.get(i).getTaxApplicableOn() == 0) {
                secondaryTaxAccountDetailEntities.add(taxAccountDetailEntities.get(i));
            } else {
                primaryTaxAccountDetailEntities.add(taxAccountDetailEntities.get(i));
            }
        }

        try {
            // On its own thread, resets each current tax's selection to its account's initially
            // checked flag, read from the database.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        int primaryTaxListSize = taxesLive.getValue().size();

                        int secondaryTaxListSize = appliedTaxes.getValue().size();


                        for (int i = 0; i < primaryTaxListSize; i++) {
                            taxesLive.getValue().get(i).setTaxSelected(database.taxAccountDao().getTaxAccountEntry(taxesLive.getValue().get(i).getUniqueKeyTaxAccountEntry()).isInitiallyChecked());
                        }

                        for (int i = 0; i < secondaryTaxListSize; i++) {
                            appliedTaxes.getValue().get(i).setTaxSelected(database.taxAccountDao().getTaxAccountEntry(appliedTaxes.getValue().get(i).getUniqueKeyTaxAccountEntry()).isInitiallyChecked());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<TaxEntity> taxEntities = taxesLive.getValue();
        List<TaxEntity> taxEntities1 = appliedTaxes.getValue();

        if (taxEntities == null) {
            taxEntities = new ArrayList<>();
        }

        if (taxEntities1 == null) {
            taxEntities1 = new ArrayList<>();
        }

        // A tax whose account is now listed with taxApplicableOn other than 0 leaves the
        // invoice-level list.
        for (int i = 0; i < taxEntities.size(); i++) {
            boolean isFound = false;

            for (int j = 0; j < primaryTaxAccountDetailEntities.size(); j++) {
                if (taxEntities.get(i).getUniqueKeyTaxAccountEntry().equals(primaryTaxAccountDetailEntities.get(j).getUniqueKeyAccountEntity())) {
                    isFound = true;
                }
            }
            if (isFound) {
                taxEntities.remove(i);
                i--;
            }
        }

        List<TaxEntity> finalTaxEntities = taxEntities;
        for (int i = 0; i < finalTaxEntities.size(); i++) {
            for (int j = 0; j < secondaryTaxAccountDetailEntities.size(); j++) {
                // Matched details are consumed, so what remains afterwards are invoice-level taxes
                // not yet in the list.
                if (finalTaxEntities.get(i).getUniqueKeyTaxAccountEntry().equals(secondaryTaxAccountDetailEntities.get(j).getUniqueKeyAccountEntity())) {
                    finalTaxEntities.get(i).setTaxInclExcl(secondaryTaxAccountDetailEntities.get(j).getTaxInclExcl());

                    Type listType = new TypeToken<ArrayList<TaxValueModel>>() {
                    }.getType();
                    ArrayList<TaxValueModel> yourClassList = gson.fromJson(secondaryTaxAccountDetailEntities.get(j).getDefaultTaxes(), listType);

                    finalTaxEntities.get(i).setTaxValuesList(yourClassList);

                    if (secondaryTaxAccountDetailEntities.get(j).getEnable() == 1) {
                        finalTaxEntities.get(i).setTaxDisable(true);
                        finalTaxEntities.get(i).setTaxSelected(false);
                    } else {
                        finalTaxEntities.get(i).setTaxDisable(false);
                    }

                    secondaryTaxAccountDetailEntities.remove(j);
                    j--;
                }
            }
        }

        List<TaxEntity> finalTaxEntities1 = taxEntities1;
        // Those remaining invoice-level details are removed from the item-level list where they
        // appear.
        for (int i = 0; i < finalTaxEntities1.size(); i++) {
            boolean isFound = false;

            for (int j = 0; j < secondaryTaxAccountDetailEntities.size(); j++) {
                if (finalTaxEntities1.get(i).getUniqueKeyTaxAccountEntry().equals(secondaryTaxAccountDetailEntities.get(j).getUniqueKeyAccountEntity())) {
                    isFound = true;
                }
            }
            if (isFound) {
                finalTaxEntities1.remove(i);
                i--;
            }
        }

        for (int i = 0; i < finalTaxEntities1.size(); i++) {
            for (int j = 0; j < primaryTaxAccountDetailEntities.size(); j++) {
                if (finalTaxEntities1.get(i).getUniqueKeyTaxAccountEntry().equals(primaryTaxAccountDetailEntities.get(j).getUniqueKeyAccountEntity())) {

                    finalTaxEntities1.get(i).setTaxInclExcl(primaryTaxAccountDetailEntities.get(j).getTaxInclExcl());


                    Type listType = new TypeToken<ArrayList<TaxValueModel>>() {
                    }.getType();
                    ArrayList<TaxValueModel> yourClassList = gson.fromJson(primaryTaxAccountDetailEntities.get(j).getDefaultTaxes(), listType);
                    finalTaxEntities1.get(i).setTaxValuesList(yourClassList);

                    if (primaryTaxAccountDetailEntities.get(j).getEnable() == 1) {
                        finalTaxEntities1.get(i).setTaxDisable(true);
                        finalTaxEntities1.get(i).setTaxSelected(false);
                    } else {
                        finalTaxEntities1.get(i).setTaxDisable(false);
                    }

                    primaryTaxAccountDetailEntities.remove(j);
                    j--;
                }
            }
        }

        // Leftover details become new entries; buildItemTaxes keeps only those with
        // taxApplicableOn 1.
        finalTaxEntities1.addAll(buildItemTaxes(primaryTaxAccountDetailEntities));
        finalTaxEntities.addAll(buildTotalTaxes(secondaryTaxAccountDetailEntities));

        List<ProductEntity> productList = getProductList();

        if (productList != null && !productList.isEmpty()) {
            for (int j = 0; j < productList.size(); j++) {

                List<TaxEntity> taxEntitiesList = productList.get(j).getAppliedProductTaxList();
                if (taxEntitiesList != null && !taxEntitiesList.isEmpty()) {
                    for (int i = 0; i < taxEntitiesList.size(); i++) {
                        boolean isFoundSecondaryTaxAccountDetailEntity = false;

                        // A line tax survives only if its account is in appliedTaxes and the last
                        // matching entry is enabled; its inclusive or exclusive type is synced.
                        for (int k = 0; k < finalTaxEntities1.size(); k++) {
                            if (taxEntitiesList.get(i).getUniqueKeyTaxAccountEntry().equals(finalTaxEntities1.get(k).getUniqueKeyTaxAccountEntry())) {
                                taxEntitiesList.get(i).setTaxInclExcl(finalTaxEntities1.get(k).getTaxInclExcl());

                                if (!finalTaxEntities1.get(k).isTaxDisable()) {
                                    isFoundSecondaryTaxAccountDetailEntity = true;
                                } else {
                                    isFoundSecondaryTaxAccountDetailEntity = false;
                                }

                            }
                        }
                        if (!isFoundSecondaryTaxAccountDetailEntity) {
                            taxEntitiesList.remove(i);
                            i--;
                        }
                    }
                }
            }


            // Product-level discounts are zeroed when discountPosition differs from
            // getSelectedPosition(), before the totals are recomputed.
            if (discountPosition != getSelectedPosition()) {
                for (int j = 0; j < productList.size(); j++) {
                    productList.get(j).setDiscountAmount(0.00);
                    productList.get(j).setDiscountPercent(0.00);
                    productList.get(j).setDiscountFlag(0);
                }
            }

            for (int j = 0; j < productList.size(); j++) {
                // Line totals are recomputed after taxes and discounts change.
                calculateProductTotal(productList.get(j));
            }
        }


        taxesLive.setValue(finalTaxEntities);
        appliedTaxes.setValue(finalTaxEntities1);
        products.setValue(productList);
        // When isAutoCalculate is false, the payment summary is recalculated here.
        if (!isAutoCalculate) {
            calculateValues();
        }
    }


    /**
     * Returns fromOrderList.
     */
    public boolean isTaxApplicable() {
        return fromOrderList;
    }


    /**
     * Stores adjustedAmount2, which computeDiscountAmount reads as a percentage through
     * getTotalTax.
     */
    public void setTotalTax(double totalTax) {
        this.adjustedAmount2 = totalTax;
    }


    public double getTotalDiscount() {
        return totalDiscount;
    }


    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }


    public double getTotalTax() {
        return adjustedAmount2;
    }


    /**
     * Parsed with type 12; read by getRoundOffAmount, computeAdjustedTotal and the discount row in
     * savePurchase. Null gives 0.
     */
    public void setDiscountValue(String discountValue) {
        this.discountValue = 0.00;
        if (Utils.isObjNotNull(discountValue)) {
            this.discountValue = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), discountValue, 12);
        }
    }


    /**
     * Unselects every tax in both lists in place, without posting.
     */
    public void clearTaxSelections() {
        if (taxesLive.getValue() != null) {
            for (int i = 0; i < taxesLive.getValue().size(); i++) {
                taxesLive.getValue().get(i).setTaxSelected(false);
            }
        }

        if (appliedTaxes.getValue() != null) {
            for (int i = 0; i < appliedTaxes.getValue().size(); i++) {
                appliedTaxes.getValue().get(i).setTaxSelected(false);
            }
        }
    }


    public int getDiscountType() {
        return discountType;
    }


    /**
     * Parsed with type 10; null gives 0.
     */
    public void setAdjustmentValue(String adjustmentValue) {
        this.adjustment = 0.00;
        if (Utils.isObjNotNull(adjustmentValue)) {
            this.adjustment = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), adjustmentValue, 10);
        }
    }



    public double getDiscountValue() {
        return discountValue;
    }


    public void setItemCustomFields(List<ListItemCustomFieldModel> list) {
        this.itemCustomFieldList = list;
    }


    /**
     * Serialises the filled invoice custom fields as an array of one-key objects, for example
     * [{"Ref":"A1"}]. Empty values are skipped, so fields that are all empty give "[]", while no
     * fields at all give an empty string.
     */
    public String getCustomFieldsJson() {
        List<InvoiceCustomFieldModel> fields = customFieldsLive.getValue();
        JSONArray jsonArray = null;
        String ret = "";
        if (fields != null && fields.size() > 0) {
            jsonArray = new JSONArray();

            for (InvoiceCustomFieldModel field : fields) {
                JSONObject jsonObject = new JSONObject();
                String fieldValue = "";
                try {
                    fieldValue = (field.getFieldValue() != null) ? field.getFieldValue() : "";
                    jsonObject.put(field.getFieldName(), fieldValue);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (!fieldValue.isEmpty()) {
                    jsonArray.put(jsonObject);
                }
            }
            ret = jsonArray.toString();
        }
        return ret;
    }


    public double getAdjustmentValue() {
        return adjustment;
    }


    /**
     * setValue must be called on the main thread.
     */
    public void setLinkedPayments(List<PaymentLinkModel> paymentLinkModels) {
        this.linkedPayments.setValue(paymentLinkModels);
    }


    public MutableLiveData<Integer> getSaveStatus() {
        return paymentStatus;
    }


    public LiveData<List<TaxEntity>> getSecondaryTaxes() {
        return appliedTaxes;
    }


    /**
     * true keeps savePurchase from advancing the stored purchase number.
     */
    public void setSkipRecalc(boolean val) {
        isInventoryChanged = val;
    }


    /**
     * Runs deletePurchase on a new thread.
     */
    public void recalculateAsync() {
        new Thread(this::deletePurchase).start();
    }


    /**
     * Product of discountValue and adjustment, rounded; computeDiscountAmount and computeTaxTotal
     * use it as their base. Example: 2 and 50 give 100.
     */
    public double computeAdjustedTotal() {
        return Utils.roundOffByType(getDiscountValue() * getAdjustmentValue(), 11);
    }


    /**
     * setValue must be called on the main thread.
     */
    public void setAdvancePayments(List<PaymentLinkModel> paymentLinkModels) {
        this.paymentLinks.setValue(paymentLinkModels);
    }


    /**
     * Stores the feature settings into customDashboards.
     */
    public void loadFeatureSettings(DeviceSettingEntity entity) {
        customDashboards = Utils.getFeatureSetting(entity);
    }


    public MutableLiveData<List<ListItemCustomFieldModel>> getItemCustomFieldsLive() {
        return listItemCustomFields;
    }


    /**
     * Loads the stored links on its own thread, turning each into a PaymentLinkModel:
     * opening-balance links of type 2, payment links with their account, and purchase-return links
     * of type 6. Detached copies go into paymentLinkList before posting, so the loaded amounts
     * survive later edits. purchase must be set.
     */
    public void loadPaymentLinks() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<LinkWithPaymentEntity> linkWithPaymentEntities = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(purchase.getUniqueKeyPurchase());
                List<LinkWithPaymentEntity> returnLinkWithPaymentEntities = database.linkWithPaymentDao().getLinkWithReturnAdjustedWithPurchase(purchase.getUniqueKeyPurchase());
                List<PaymentLinkModel> list = new ArrayList<>();

                for (int i = 0; i < linkWithPaymentEntities.size(); i++) {
                    PaymentLinkModel paymentListModel = new PaymentLinkModel();
                    LinkWithPaymentEntity linkWithPaymentEntity = linkWithPaymentEntities.get(i);
                    long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                    // Link type 2 is settled against the client's opening balance.
                    if (linkWithPaymentEntity.getLinkType() == 2 && Utils.isObjNotNull(client)) {
                        // Needs the client and an opening balance entity for that client's
                        // account.
                        String clientEntityKey = database.accountsDao().getAccountUniqueKeyByClientId(client.getUniqueKeyClient());
                        OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao().getOpeningBalanceEntity(0, clientEntityKey);
                        paymentListModel.setAccountType(-1);
                        paymentListModel.setAmount(Utils.roundOffByType(linkWithPaymentEntity.getAmount(), 11));
                        paymentListModel.setBankName(application.getString(R.string.opening_balance));
                        paymentListModel.setCrDrType(openingBalanceEntity.getCrDrType());
                        paymentListModel.setDateOfPayment(openingBalanceEntity.getCreateDate());
                        paymentListModel.setNote("");
                        paymentListModel.setOrgId(orgId);
                        paymentListModel.setOtherUniqueKeyFK("");
                        paymentListModel.setPaymentNo(application.getString(R.string.opening_balance_list_text));
                        paymentListModel.setUniqueKeyClient(client.getUniqueKeyClient());
                        paymentListModel.setUniqueKeyFKAccount("");
                        paymentListModel.setUniqueKeyFKLedger(linkWithPaymentEntity.getUniqueKeyFKLedger());
                        paymentListModel.setUniqueKeyInvoice(linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity());
                        paymentListModel.setUniqueKeyPayment("");
                        paymentListModel.setUniqueKeyLink(linkWithPaymentEntity.getUniqueKeyLink());
                        paymentListModel.setTransactionLinkType(linkWithPaymentEntity.getTransactionLinkType());
                        paymentListModel.setLinkWithPaymentId(linkWithPaymentEntity.getLinkWithPaymentId());

                        paymentListModel.setFullPaymentAmount(Utils.roundOffByType(openingBalanceEntity.getAmount(), 11));
                        paymentListModel.setInvoiceAmount(Utils.roundOffByType(linkWithPaymentEntity.getAmount(), 11));

                        paymentListModel.setLinkType(linkWithPaymentEntity.getLinkType());

                        list.add(paymentListModel);
                    }

                    PaymentAccountEntity paymentAccountEntity = database.paymentDao().getPaymentAccountUniqueKeyPayment(linkWithPaymentEntity.getUniqueKeyFKPaymentEntity());
                    if (Utils.isObjNotNull(paymentAccountEntity)) {
                        double fullPaymentAmount = paymentAccountEntity.getAmount();
                        double otherPaymentAmount = database.linkWithPaymentDao().getOtherInvoicesLinkedAmount(linkWithPaymentEntity.getUniqueKeyFKPaymentEntity(), linkWithPaymentEntity.getUniqueKeyLink());
                        // Example: payment 1000, other invoices 400 and this link 250 leave 350 as
                        // advance.
                        double advancePaymentAmount = fullPaymentAmount - otherPaymentAmount - linkWithPaymentEntity.getAmount();

                        paymentListModel.setAccountType(paymentAccountEntity.getAccountType());
                        paymentListModel.setAmount(Utils.roundOffByType(paymentAccountEntity.getAmount(), 11));
                        paymentListModel.setBankName(paymentAccountEntity.getNameOfAccount());
                        paymentListModel.setCrDrType(paymentAccountEntity.getCrDrType());
                        paymentListModel.setDateOfPayment(paymentAccountEntity.getDateOfPayment());
                        paymentListModel.setNote(paymentAccountEntity.getNote());
                        paymentListModel.setOrgId(paymentAccountEntity.getOrgId());
                        paymentListModel.setOtherUniqueKeyFK(paymentAccountEntity.getOtherUniqueKeyFK());
                        paymentListModel.setPaymentId(paymentAccountEntity.getPaymentId());
                        paymentListModel.setPaymentNo(paymentAccountEntity.getPaymentNo());
                        paymentListModel.setTransactionType(paymentAccountEntity.getTransactionType());
                        paymentListModel.setUniqueKeyClient(paymentAccountEntity.getUniqueKeyClient());
                        paymentListModel.setUniqueKeyFKAccount(paymentAccountEntity.getUniqueKeyFKAccount());
                        paymentListModel.setUniqueKeyFKLedger(paymentAccountEntity.getUniqueKeyFKLedger());
                        paymentListModel.setUniqueKeyInvoice(paymentAccountEntity.getOtherUniqueKeyFK());
                        paymentListModel.setUniqueKeyPayment(paymentAccountEntity.getUniqueKeyPayment());
                        paymentListModel.setUniqueKeyLink(linkWithPaymentEntity.getUniqueKeyLink());
                        paymentListModel.setTransactionLinkType(linkWithPaymentEntity.getTransactionLinkType());
                        paymentListModel.setLinkWithPaymentId(linkWithPaymentEntity.getLinkWithPaymentId());
                        paymentListModel.setFullPaymentAmount(Utils.roundOffByType(fullPaymentAmount, 11));
                        paymentListModel.setOtherPaymentAmount(Utils.roundOffByType(otherPaymentAmount, 11));
                        paymentListModel.setAdvancePaymentAmount(Utils.roundOffByType(advancePaymentAmount, 11));
                        paymentListModel.setInvoiceAmount(Utils.roundOffByType(linkWithPaymentEntity.getAmount(), 11));
                        list.add(paymentListModel);
                    }
                }

                for (int i = 0; i < returnLinkWithPaymentEntities.size(); i++) {
                    PaymentLinkModel model = new PaymentLinkModel();
                    LinkWithPaymentEntity linkWithPaymentEntity = returnLinkWithPaymentEntities.get(i);
                    // Link type 6 points to a purchase return.
                    if (linkWithPaymentEntity.getLinkType() == 6) {
                        PurchaseReturnAccountEntity returnAccountEntity = database.purchaseReturnDao().getPurchaseReturnAccountByUniqueKey(linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity());
                        if (returnAccountEntity != null) {
                            double fullPaymentAmount = returnAccountEntity.getAmount();

                            model.setAccountType(returnAccountEntity.getAccountType());
                            model.setAmount(Utils.roundOffByType(returnAccountEntity.getAmount(), 11));
                            model.setBankName(returnAccountEntity.getNameOfAccount());
                            model.setDateOfPayment(returnAccountEntity.getCreateDate());
                            model.setNote(returnAccountEntity.getNotes());
                            model.setOrgId(returnAccountEntity.getOrgId());
                            model.setOtherUniqueKeyFK(returnAccountEntity.getUniqueKeyPurchaseReturn());
                            model.setPaymentNo(returnAccountEntity.getPurchaseReturnFormatNumber());
                            model.setUniqueKeyClient(returnAccountEntity.getUniqueKeyFKClient());
                            model.setUniqueKeyFKAccount(returnAccountEntity.getUniqueKeyFKAccount());
                            model.setUniqueKeyFKLedger(returnAccountEntity.getUniqueKeyFKLedger());
                            model.setUniqueKeyInvoice(linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity());
                            model.setUniqueKeyPayment(linkWithPaymentEntity.getUniqueKeyFKPaymentEntity());
                            model.setUniqueKeyLink(linkWithPaymentEntity.getUniqueKeyLink());
                            model.setTransactionLinkType(linkWithPaymentEntity.getTransactionLinkType());
                            model.setLinkWithPaymentId(linkWithPaymentEntity.getLinkWithPaymentId());
                            model.setFullPaymentAmount(Utils.roundOffByType(fullPaymentAmount, 11));
                            model.setInvoiceAmount(Utils.roundOffByType(linkWithPaymentEntity.getAmount(), 11));
                            model.setLinkType(linkWithPaymentEntity.getLinkType());
                            list.add(model);
                        }
                    }
                }
                // Assigned from this worker thread, before the list is posted.
                paymentLinkList = copyPaymentLinks(list);
                linkedPayments.postValue(list);
            }
        }).start();
    }


    public void triggerRefresh() {
        appSettings.onHome();
    }


    public List<ListItemCustomFieldModel> getItemCustomFields() {
        return itemCustomFieldList;
    }


    public void setNote(String note) {
        this.amountText = note;
    }


    public double getPaidAmount() {
        return adjustedAmount;
    }


    public MutableLiveData<List<AccountsEntity>> getAccountsLive() {
        return accounts;
    }


    public void setPurchase(PurchaseEntity entity) {
        this.purchase = entity;
    }


    /**
     * Sums available advances except those of link type 6, rounded.
     */
    public double getTotalAdvanceAvailable() {
        double totalAdvance = 0.00;
        if(getPaymentsAvailable().getValue()!=null) {
            for (int i = 0; i < getPaymentsAvailable().getValue().size(); i++) {
                if (getPaymentsAvailable().getValue().get(i).getLinkType() != 6) {
                    totalAdvance = totalAdvance + getPaymentsAvailable().getValue().get(i).getAdvanceAvailable();
                }
            }
        }
        return Utils.roundOffByType(totalAdvance, 11);
    }


    public LiveData<List<ClientEntity>> getClientsLive() {
        return clientList;
    }


    /**
     * Stores into purchaseKey, which getPurchaseKey and getReferenceNo return and which numbers a
     * purchase that is not new.
     */
    public void setReferenceNo(String refNo) {
        this.purchaseKey = refNo;
    }


    /**
     * Loads the default terms on a new thread.
     */
    public void refreshDetails() {
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        new Thread(() -> loadTermsAndConditions(orgId)).start();
    }


    public LiveData<List<PaymentLinkModel>> getLinkedPayments() {
        return linkedPayments;
    }

    private boolean stateFlag;

    private boolean displayFlag;

    /**
     * Posted by prepareCustomFields and loadOrderProducts; getInvoiceCustomFields returns
     * customFieldsLive instead.
     */
    private final MutableLiveData<List<InvoiceCustomFieldModel>> customFields = new MutableLiveData<>();

    private List<TaxEntity> purchaseTaxes;


    /**
     * Orders custom fields by name, case-sensitively.
     */
    private Comparator<InvoiceCustomFieldModel> customFieldComparator =
            (model, model1) -> compareInvoiceFieldByName(model, model1);

    private Comparator<ListItemCustomFieldModel> listItemCustomFieldComparator =
            (model, model1) -> compareItemFieldByName(model, model1);


    public void openPurchaseScreen() {
        navigationActions.onPageSelected(4);
    }


    public void setOrderProducts(List<OrderProdEntity> orderProducts) {
        this.orderProducts = orderProducts;
    }


    public LiveData<List<PaymentLinkModel>> getPaymentLinks() {
        return paymentLinks;
    }


    public void reloadData() {
        // Leaves the screen only when validateInputs passes.
        if (validateInputs()) navigationActions.onBack();
    }


    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }


    public List<TaxEntity> getPurchaseTaxes() {
        return this.purchaseTaxes;
    }


    public MutableLiveData<List<PaymentAvailableEntity>> getPaymentsAvailable() {
        return availablePayments;
    }


    /**
     * Save entry point. After validateInputs it clears the inventory-done preference and starts
     * either a new purchase or, after setSaving(true), an update. Only the create path checks
     * calculatingInventory, so a second create call while one runs returns early.
     */
    public void recalculateInventory() {
        if (validateInputs()) {
            PreferenceUtils.saveToPreferences(this.application, "is_recalculate_inventory_done", false);
            if (!fromOrderList) {
                try {
                    if (calculatingInventory) return;
                    startPurchaseCreation();
                } catch (Exception e) {
                    calculatingInventory = false;
                }
            } else {
                recordPurchaseUpdate();
            }
        } else {
            calculatingInventory = false;
        }
    }


    public void setRoundOffAmount(double value) {
        roundOffAmount = value;
    }


    /**
     * A new empty list is returned when none is set, so adding to it stores nothing.
     */
    public List<AttachmentEntity> getAttachments() {
        if (Utils.isObjNotNull(attachments)) {
            return attachments;
        }
        return new ArrayList<>();
    }


    public MutableLiveData<List<String>> getTermsAndConditions() {
        return this.termsAndConditions;
    }


    /** Keeps filled custom fields and adds an empty entry for every field defined in the device settings. */
    public void prepareCustomFields() {
        // Field names come from the device settings JSON and are matched case-sensitively; the
        // result is sorted by name and posted, so it can run on a worker thread. It starts from
        // customFields, not customFieldsLive.
        List<InvoiceCustomFieldModel> currentFields = customFields.getValue();
        if (currentFields == null) {
            currentFields = new ArrayList<>();
        }
        List<InvoiceCustomFieldModel> fields = new ArrayList<>();
        if (currentFields.size() > 0) {
            for (InvoiceCustomFieldModel model : currentFields) {
                if (model.getFieldValue() != null && !model.getFieldValue().isEmpty()) {
                    fields.add(model);
                }
            }
        }
        if (deviceSetting.getUserCustomFields() != null) {
            Type listType = new TypeToken<List<String>>() {}.getType();
            List<String> fieldNames = new Gson().fromJson(deviceSetting.getUserCustomFields(), listType);
            for (int i = 0; i < fieldNames.size(); i++) {
                boolean found = false;
                for (InvoiceCustomFieldModel model : fields) {
                    if (model.getFieldName().equals(fieldNames.get(i))) {
                        found = true;
                    }
                }
                if (!found) {
                    InvoiceCustomFieldModel model = new InvoiceCustomFieldModel();
                    model.setFieldName(fieldNames.get(i));
                    fields.add(model);
                }
            }
        }
        Collections.sort(fields, customFieldComparator);
        customFields.postValue(fields);
    }


    public void setRoundOffDrCrType(int type) {
        roundOffDrCrType = type;
    }


    /**
     * Bank and cash accounts, posted from a new thread.
     */
    public void loadAccounts() {
        new Thread(() -> {
            long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
            accounts.postValue(database.accountsDao().getBankAndCashEntity(orgId, 11, 7));
        }).start();
    }

    public void reload() {
        // Runs loadTaxAndAccountData on a new thread.
        new Thread(() -> loadTaxAndAccountData()).start();
    }


    public MutableLiveData<List<ProductEntity>> getProducts() {
        return products;
    }


    /** Keeps filled list item custom fields and adds an empty entry for every field defined in the device settings. */
    public void prepareListItemCustomFields() {
        // Same steps for list item fields: names from the device settings JSON, filled fields
        // kept, result sorted and posted.
        List<ListItemCustomFieldModel> currentFields = listItemCustomFields.getValue();
        if (currentFields == null) {
            currentFields = new ArrayList<>();
        }
        List<ListItemCustomFieldModel> fields = new ArrayList<>();
        if (currentFields.size() > 0) {
            for (ListItemCustomFieldModel model : currentFields) {
                if (model.getFieldValue() != null && !model.getFieldValue().isEmpty()) {
                    fields.add(model);
                }
            }
        }
        if (deviceSetting.getListItemCustomField() != null) {
            Type listType = new TypeToken<List<String>>() {}.getType();
            List<String> fieldNames = new Gson().fromJson(deviceSetting.getListItemCustomField(), listType);
            for (int i = 0; i < fieldNames.size(); i++) {
                boolean found = false;
                for (ListItemCustomFieldModel model : fields) {
                    if (model.getFieldName().equals(fieldNames.get(i))) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    ListItemCustomFieldModel model = new ListItemCustomFieldModel();
                    model.setFieldName(fieldNames.get(i));
                    fields.add(model);
                }
            }
        }
        Collections.sort(fields, listItemCustomFieldComparator);
        listItemCustomFields.postValue(fields);
    }


    public void setAccount(AccountsEntity account) {
        this.account = account;
    }


    public MutableLiveData<CalculatedValueModel> getCalculatedValues() {
        return calculatedValues;
    }


    /** Builds the purchase from the selected purchase order products and merges the data of their orders. */
    public void loadOrderProducts() {
        // Runs on its own thread. Products come first; then, from the orders behind them, the
        // vendor, discount type, header, footer, notes, terms, custom fields, taxes, round-off,
        // charges and discount.
        new Thread(() -> {
            HashSet<String> orderKeys = new HashSet<>();
            List<TaxEntity> productTaxes = new ArrayList<>();
            if (orderProducts != null) {
                ArrayList<ProductEntity> productList = new ArrayList<>();
                for (int i = 0; i < orderProducts.size(); i++) {
                    OrderProdEntity orderProduct = orderProducts.get(i);
                    // Order lines whose product no longer exists are skipped.
                    ProductEntity entity = database.productDao()
                            .getProductEntityByUniqueKey(orderProduct.getUniqueFKProduct());
                    if (entity != null) {
                        entity.setProdUniqueKeyInOtherTable(orderProduct.getUniqueKeySOProdEntity());
                        // The quantity is what is still pending on the order; the discount amount
                        // set from the order is replaced by calculateOrderDiscount.
                        entity.setQty(orderProduct.getPendingQty());
                        entity.setDescription(orderProduct.getDescription());
                        entity.setPurchaseRate(orderProduct.getRate());
                        entity.setOrderId(orderProduct.getUniqueFKOrder());
                        entity.setDiscountPercent(orderProduct.getDiscount());
                        entity.setDiscountAmount(orderProduct.getDiscountAmount());
                        entity.setDiscountFlag(orderProduct.getDiscountFlag());
                        entity.setDiscountAmount(calculateOrderDiscount(orderProduct));
                        List<TaxEntity> lineItemTaxList = Utils.getLineItemTaxList(orderProduct.getAppliedTax());
                        entity.setAppliedProductTaxList(lineItemTaxList);
                        calculateProductTotal(entity);
                        entity.setListCustomFields(Utils.getLineTemcustomFieldList(orderProduct.getListItemCustomField()));
                        productList.add(entity);
                        productTaxes.addAll(lineItemTaxList);
                        orderKeys.add(orderProduct.getUniqueFKOrder());
                        // The pending quantity is taken off the remaining stock map.
                        addAmount(orderProduct.getUniqueFKProduct(), -orderProduct.getPendingQty());
                    }
                }
                // Taxes whose type differs between lines are dropped from every line before the
                // list is posted.
                removeMismatchedProductTaxes(productList, productTaxes);
                products.postValue(productList);
            }
            if (!orderKeys.isEmpty()) {
                List<PurchaseOrderAllData> orders = database.purchaseOrderDao()
                        .getAllPurchaseOrderDataByIds(new ArrayList<>(orderKeys));
                if (orders != null && !orders.isEmpty()) {
                    // The vendor and discount type come from the first order; setClient also
                    // starts loading that vendor's advances or balances.
                    setClient(orders.get(0).getOrdClientEntities());
                    PurchaseOrderEntity purchaseOrderEntity = orders.get(0).getPurchaseOrderEntity();
                    setDiscountType(purchaseOrderEntity.getDiscountOnFlag());
                    List<String> terms = new ArrayList<>();
                    String header;
                    String footer;
                    String notes;
                    if (Utils.isObjNotNull(purchaseOrderEntity)) {
                        header = purchaseOrderEntity.getHeader();
                        footer = purchaseOrderEntity.getFooter();
                        notes = purchaseOrderEntity.getNotes();
                        if (Utils.isStringNotNull(purchaseOrderEntity.getTermAndCondition())) {
                            // Gson parses the terms into a raw List.
                            terms = new Gson().fromJson(purchaseOrderEntity.getTermAndCondition(), List.class);
                        }
                    } else {
                        header = "";
                        footer = "";
                        notes = "";
                    }
                    if (purchaseOrderEntity.getUserCustomFields() != null) {
                        try {
                            JSONArray array = new JSONArray(purchaseOrderEntity.getUserCustomFields());
                            List<InvoiceCustomFieldModel> orderFields = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = array.getJSONObject(i);
                                Iterator<String> iterator = jsonObject.keys();
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    InvoiceCustomFieldModel model = new InvoiceCustomFieldModel();
                                    model.setFieldName(key);
                                    model.setFieldValue(jsonObject.get(key).toString());
                                    orderFields.add(model);
                                }
                            }
                            if (Utils.isListNotNull(orderFields)) {
                                customFields.postValue(orderFields);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    List<TaxEntity> selectedTaxes = taxesLive.getValue();
                    List<TaxEntity> otherTaxes = appliedTaxes.getValue();
                    if (selectedTaxes == null) {
                        selectedTaxes = new ArrayList<>();
                    }
                    if (otherTaxes == null) {
                        otherTaxes = new ArrayList<>();
                    }
                    EstDiscEntity ordDiscEntities = orders.get(0).getOrdDiscEntities();
                    List<EstOrdTaxEntity> ordTaxEntitiesList = orders.get(0).getOrdTaxEntitiesList();
                    // Taxes of the first order move from appliedTaxes into the invoice-level list,
                    // taking the order's inclusive or exclusive type.
                    if (ordTaxEntitiesList != null) {
                        for (int i = 0; i < ordTaxEntitiesList.size(); i++) {
                            for (int j = 0; j < otherTaxes.size(); j++) {
                                otherTaxes.get(j).setTaxSelected(false);
                                if (ordTaxEntitiesList.get(i).getUniqueFKTaxAccountEntry()
                                        .equals(otherTaxes.get(j).getUniqueKeyTaxAccountEntry())) {
                                    otherTaxes.get(j).setTaxDisable(false);
                                    otherTaxes.get(j).setTaxInclExcl(ordTaxEntitiesList.get(i).getTaxInclExcl());
                                    selectedTaxes.add(otherTaxes.get(j));
                                    otherTaxes.remove(j);
                                    j--;
                                }
                            }
                        }
                    }
                    // Taxes used on lines move back into the item-level list.
                    for (int i = 0; i < productTaxes.size(); i++) {
                        for (int j = 0; j < selectedTaxes.size(); j++) {
                            selectedTaxes.get(j).setTaxSelected(false);
                            if (productTaxes.get(i).getUniqueKeyTaxAccountEntry()
                                    .equals(selectedTaxes.get(j).getUniqueKeyTaxAccountEntry())) {
                                selectedTaxes.get(j).setTaxDisable(false);
                                selectedTaxes.get(j).setTaxInclExcl(productTaxes.get(i).getTaxInclExcl());
                                otherTaxes.add(selectedTaxes.get(j));
                                selectedTaxes.remove(j);
                                j--;
                            }
                        }
                    }
                    ArrayList<TaxEntity> orderTaxes = new ArrayList<>();
                    // Built only when the first order has a tax list; otherwise an empty list is
                    // posted to taxesLive. Each remaining tax is selected again only if the first
                    // order has it, with that order's percentage, type and amount.
                    if (ordTaxEntitiesList != null) {
                        for (TaxEntity entity : selectedTaxes) {
                            entity.setTaxSelected(false);
                            for (EstOrdTaxEntity entity1 : ordTaxEntitiesList) {
                                if (entity.getUniqueKeyTaxAccountEntry()
                                        .equals(entity1.getUniqueFKTaxAccountEntry())) {
                                    entity.setPercentage(entity1.getPercentage());
                                    entity.setTaxInclExcl(entity1.getTaxInclExcl());
                                    entity.setTaxSelected(true);
                                    entity.setCalculateTax(entity1.getCalculatedTaxAmt());
                                    entity.setTaxDisable(false);
                                }
                            }
                            orderTaxes.add(entity);
                        }
                    }
                    boolean sameHeader;
                    boolean sameFooter;
                    boolean sameNotes;
                    if (orders.size() > 1) {
                        sameHeader = true;
                        sameFooter = true;
                        sameNotes = true;
                        // Header, footer, notes, terms, discount and taxes are kept only where all orders agree
                        for (int i = 1; i < orders.size(); i++) {
                            PurchaseOrderAllData data = orders.get(i);
                            PurchaseOrderEntity purchaseOrderEntity1 = data.getPurchaseOrderEntity();
                            if (purchaseOrderEntity1 != null) {
                                if (sameHeader) {
                                    // Compared ignoring case against the first order's values.
                                    sameHeader = purchaseOrderEntity1.getHeader().equalsIgnoreCase(header);
                                }
                                if (sameFooter) {
                                    sameFooter = purchaseOrderEntity1.getFooter().equalsIgnoreCase(footer);
                                }
                                if (sameNotes) {
                                    sameNotes = purchaseOrderEntity1.getNotes().equalsIgnoreCase(notes);
                                }
                            }
                            // Terms are narrowed to those every order shares.
                            if (terms != null && data.getPurchaseOrderEntity() != null
                                    && Utils.isStringNotNull(data.getPurchaseOrderEntity().getTermAndCondition())) {
                                List otherTerms = new Gson()
                                        .fromJson(data.getPurchaseOrderEntity().getTermAndCondition(), List.class);
                                if (otherTerms != null && !otherTerms.isEmpty()) {
                                    for (int j = 0; j < terms.size(); j++) {
                                        String term = terms.get(j);
                                        if (!otherTerms.contains(term)) {
                                            terms.remove(term);
                                            j--;
                                        }
                                    }
                                }
                            }
                            EstDiscEntity ordDiscEntities1 = data.getOrdDiscEntities();
                            // The discount survives only if every order has one with the same
                            // amount and percentage.
                            if (ordDiscEntities == null || ordDiscEntities1 == null
                                    || ordDiscEntities.getDiscAmount() != ordDiscEntities1.getDiscAmount()
                                    || ordDiscEntities.getDiscPercentage() != ordDiscEntities1.getDiscPercentage()) {
                                ordDiscEntities = null;
                            }
                            List<EstOrdTaxEntity> ordTaxEntitiesList1 = data.getOrdTaxEntitiesList();
                            if (ordTaxEntitiesList1 != null && ordTaxEntitiesList1.size() > 0 || productTaxes.size() > 0) {
                                canEdit = true;
                            }
                            // A selected order tax stays selected only if this order has the same
                            // tax with the same percentage and type; otherwise it is cleared to
                            // 0%. Example: 5% in both orders stays; 5% and 12% is cleared.
                            for (TaxEntity entity : orderTaxes) {
                                boolean matched = false;
                                for (EstOrdTaxEntity entity1 : ordTaxEntitiesList1) {
                                    if (!entity.isTaxSelected()) {
                                        break;
                                    }
                                    if (entity.getUniqueKeyTaxAccountEntry()
                                            .equals(entity1.getUniqueFKTaxAccountEntry())) {
                                        if (entity.getPercentage() != entity1.getPercentage()
                                                || entity.getTaxInclExcl() != entity1.getTaxInclExcl()) {
                                            entity.setTaxSelected(false);
                                            entity.setPercentage(0.0);
                                            matched = true;
                                            break;
                                        }
                                        matched = true;
                                    }
                                }
                                if (!matched) {
                                    entity.setTaxSelected(false);
                                    entity.setPercentage(0.0);
                                }
                            }
                        }
                    } else {
                        sameHeader = true;
                        sameFooter = true;
                        sameNotes = true;
                    }
                    // setNotes writes headerInvoice.
                    if (sameHeader) {
                        setNotes(header);
                    }
                    if (sameFooter) {
                        setPurchaseNumber(footer);
                    }
                    // setNotes also writes headerInvoice, and this call runs after the header one,
                    // so when both apply the notes value is what remains.
                    if (sameNotes) {
                        setNotes(notes);
                    }
                    // Round-off is taken from an order only when there is exactly one, and only
                    // into the roundOff field.
                    if (orders.size() == 1) {
                        EstOrdRoundOffEntity ordRoundOffEntity = orders.get(0).getOrdRoundOffEntity();
                        if (ordRoundOffEntity != null) {
                            roundOff = new RoundOffEntity();
                            roundOff.setAmount(ordRoundOffEntity.getAmount());
                            roundOff.setCrDrType(ordRoundOffEntity.getCrDrType());
                        }
                    }
                    updateTaxVisibility(orderTaxes, productTaxes);
                    taxesLive.postValue(orderTaxes);
                    appliedTaxes.postValue(otherTaxes);
                    termsAndConditions.postValue(terms);
                    // Charges likewise come only from a single order: account entries are merged,
                    // then the order amounts are copied by account key and the list is posted.
                    if (orders.size() == 1) {
                        List<EstOtherChargeEntity> otherChargeEntitiesList = orders.get(0)
                                .getOtherChargeEntitiesList();
                        mergeOtherCharges(Utils.convertIntoOtherChargeEntity(otherChargeEntitiesList));
                        ArrayList<OtherChargeEntity> charges = new ArrayList<>();
                        if (otherCharges.getValue() != null) {
                            for (OtherChargeEntity entity : otherCharges.getValue()) {
                                for (EstOtherChargeEntity entity1 : otherChargeEntitiesList) {
                                    if (entity.getUniqueKeyOtherChargeAccountEntry()
                                            .equals(entity1.getUniqueFKOtherChargeAccountEntry())) {
                                        entity.setChargeAmount(entity1.getChargeAmount());
                                    }
                                }
                                charges.add(entity);
                            }
                            otherCharges.postValue(charges);
                        }
                    }
                    // Posts the common discount, or null when the orders disagree.
                    if (ordDiscEntities != null) {
                        DiscountEntity entity = new DiscountEntity();
                        entity.setDiscountFlag(ordDiscEntities.getDiscFlag());
                        entity.setDiscountAmount(ordDiscEntities.getDiscAmount());
                        entity.setPercentage(ordDiscEntities.getDiscPercentage());
                        discountLive.postValue(entity);
                    } else {
                        discountLive.postValue(null);
                    }
                }
            }
        }).start();
    }

    private LiveData<List<ProductEntity>> allProducts;

    private boolean dataLoaded;

    private LiveData<List<ProductEntity>> stockProducts;

    private boolean printEnabled;

    private boolean editMode;

    /**
     * Receives the messages from validate; setUiMessenger sets it.
     */
    NavigationActions uiMessenger;

    private int transactionType;

    private AttachmentEntity firstAttachment;

    private boolean shareEnabled;

    /**
     * Parsed by setDiscountPercentage; computeDiscount uses it while percentage mode is on.
     */
    private double discountPercentage;

    private double openingBalance;

    /**
     * Read by getDashboardModels.
     */
    private HashMap<Integer, CustomDashboardModel> dashboardModels;

    /**
     * Cleared by loadPurchaseDetails for a purchase that is not itemized.
     */
    private boolean withItems = true;

    private String referenceNo = "";

    public MutableLiveData<List<TaxAccountDetailEntity>> taxAccounts = new MutableLiveData<>();

    /**
     * Unused part of the form payments, set by calculateValues.
     */
    private double carryForwardAmount = 0.0;

    /**
     * Advance applied to this purchase, set by calculateValues.
     */
    private double adjustedAdvance = 0.0;

    /**
     * Read by calculateValues when payment tracking is off, with totalPaymentAmount below.
     */
    private double totalInvoiceAmount = 0.0;

    private double totalPaymentAmount = 0.0;

    /**
     * Returned by getNote.
     */
    private String note = "";

    private double extraAmount = 0.0;

    private boolean paymentEdited = false;


    /**
     * Like loadPurchase, reads the stored purchase into the form on a new thread, but does not set
     * the client or attachments, takes the reference number from the current format settings,
     * leaves invoiceGenerated unchanged and posts purchaseUpdate. purchase and formatNo must be
     * set.
     */
    public void loadPurchaseDetails() {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    purchaseData = database.purchaseDao().getAllPurchaseData(purchase.getUniqueKeyPurchase());
                    account = purchaseData.getPurchaseAccountsEntity();


                    List<TaxEntity> allTaxes = new ArrayList<>();

                    if (purchase.isInvoiceGenerated()) {

                        List<ProductEntity> products2 = new ArrayList<>();
                        List<PurchaseProductEntity> orderProdEntities = purchaseData.getPurchaseProductEntities();

                        for (int i = 0; i < orderProdEntities.size(); i++) {
                            ProductEntity productEntity = database.productDao().getProductEntityByUniqueKey(orderProdEntities.get(i).getUniqueKeyProduct());
                            if (productEntity != null) {
                                productEntity.setProductIdToUpdate(orderProdEntities.get(i).getPurchaseProductEntityId());
                                productEntity.setQty(orderProdEntities.get(i).getQty());
                                productEntity.setDescription(orderProdEntities.get(i).getDescription());
                                // The line rate is zeroed and the stored rate goes into purchase
                                // rate, which the calculations read.
                                productEntity.setRate(0);
                                productEntity.setPurchaseRate(orderProdEntities.get(i).getRate());
                                productEntity.setDiscountFlag(orderProdEntities.get(i).getDiscountFlag());
                                productEntity.setDiscountPercent(orderProdEntities.get(i).getDiscountPercentage());
                                productEntity.setProdUniqueKeyInOtherTable(orderProdEntities.get(i).getUniqueKeyPurchaseProduct());
                                productEntity.setDiscountAmount(orderProdEntities.get(i).getDiscountAmount());

                                List<TaxEntity> taxesList = Utils.getLineItemTaxList(orderProdEntities.get(i).getAppliedTax());

                                productEntity.setAppliedProductTaxList(taxesList);

                                double rate = Utils.roundOffByType(orderProdEntities.get(i).getRate(), 10);
                                double qty = Utils.roundOffByType(orderProdEntities.get(i).getQty(), 12);
                                allTaxes.addAll(taxesList);

                                double taxAmount = 0;

                                // only excluded taxes are added on top of the line amount
                                for (int s = 0; s < taxesList.size(); s++) {
                                    if (taxesList.get(s).getTaxInclExcl() == 0) {
                                        taxAmount = taxAmount + taxesList.get(s).getCalculateTax();
                                    }
                                }

                                double rateAndQty = Utils.roundOffByType((rate * qty), 11);

                                // Line total: rate × quantity less line discount plus stored
                                // exclusive tax. Example: 10 × 20 - 15 + 9.25 = 194.25.
                                double total = (rateAndQty - orderProdEntities.get(i).getDiscountAmount()) + Utils.roundOffByType(taxAmount, 11);

                                productEntity.setTotal(Utils.roundOffByType(total, 11));

                                productEntity.setListCustomFields(Utils.getLineTemcustomFieldList(orderProdEntities.get(i).getListItemCustomField()));

                                products2.add(productEntity);
                            }
                        }
                        products.postValue(products2);

                    } else {
                        withItems = false;
                        String priceFormatted = Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), purchase.getProductAmount(), 11);
                        setNote(priceFormatted);
                    }

                    discount = purchaseData.getDiscountEntity();     //get discount details
                    roundOff = purchaseData.getRoundOffEntity();  // get round off details
                    taxes = purchaseData.getTaxEntities();         // get tax details
                    otherChargeList = purchaseData.getOtherChargeEntities();   // get other charges details

                    // The reference number comes from the format settings, not from the stored
                    // purchase number.
                    String pName = getFormatNo().getPurchaseFormatName() + getFormatNo().getPurchaseFormatNo();
                    setReferenceNo(pName);  // set the purchase number
                    setCreateDate(purchase.getCreateDate()); //set create date

                    String strTerms = purchase.getTermAndCondition();      // get terms and condition details
                    if (Utils.isStringNotNull(strTerms)) {
                        List<String> list1 = new Gson().fromJson(strTerms, List.class);

                        termsAndConditions.postValue(list1);
                    }
                    if (purchase.getUserCustomFields() != null) {
                        try {

                            JSONArray jsonArray = new JSONArray(purchase.getUserCustomFields());

                            List<InvoiceCustomFieldModel> customList = new ArrayList<>();

                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject object = jsonArray.getJSONObject(i);

                                Iterator<String> myIterator = object.keys();

                                while (myIterator.hasNext()) {
                                    String text = myIterator.next();

                                    InvoiceCustomFieldModel model = new InvoiceCustomFieldModel();
                                    model.setFieldName(text);
                                    model.setFieldValue(object.get(text).toString());
                                    customList.add(model);
                                }
                            }
                            customFieldsLive.postValue(customList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    // Moves stored taxes into taxesLive and line taxes into appliedTaxes.
                    updateTaxSelection(taxes, allTaxes);
                    mergeOtherCharges(otherChargeList);
                    updateTaxVisibility(taxes, allTaxes);

                    // Set only when at least one link is stored against the purchase.
                    hasLinkedPayments = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(purchase.getUniqueKeyPurchase()).size() > 0;

                    purchaseUpdate.postValue(purchase);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        });
        thread.start();

    }


    public void setPrintEnabled(boolean printEnabled) {
        this.printEnabled = printEnabled;
    }


    /**
     * Removes from the loaded snapshot only; linkedPayments is left as it is.
     */
    public void removePaymentLink(String uniqueKeyTrack) {

        for (int i = 0; i < paymentLinkList.size(); i++) {
            if (paymentLinkList.get(i).getUniqueKeyLink().equals(uniqueKeyTrack)) {
                paymentLinkList.remove(i);
                i--;
            }
        }

    }


    /**
     * Adjusts a product's remaining stock by a signed amount, but only for products already in the
     * map; unknown ids and an empty map are ignored. Example: 10 left and -3 gives 7.
     */
    public void addAmount(String id, double amount) {
        if (Utils.isObjNotNull(amountMap) && !amountMap.isEmpty()) {
            Double value = amountMap.get(id);
            if (value != null) {
                amountMap.put(id, value + amount);
            }
        }
    }


    public ClientEntity getClient() {
        return client;
    }


    /**
     * Reports through uiMessenger; needs a vendor and at least one product.
     */
    public boolean validate() {
        if (!Utils.isObjNotNull(client)) {
            uiMessenger.onTabSelected(R.string.please_select_vendor);
            return false;
        }
        if (!Utils.isObjNotNull(products.getValue()) || products.getValue().isEmpty()) {
            uiMessenger.onTabSelected(R.string.please_add_the_items);
            return false;
        }
        return true;
    }


    /**
     * Returns account, set by setAccount or the loaders.
     */
    public AccountsEntity getPurchaseAccount() {
        return account;
    }


    public void setSecondAttachment(AttachmentEntity secondAttachment) {
        this.secondAttachment = secondAttachment;
    }



    public void setEditable(boolean editable) {
        this.editable = editable;
    }


    public MutableLiveData<List<OtherChargeEntity>> getOtherCharges() {
        return otherCharges;
    }


    /**
     * Builds charges from accounts of type 22, keeping typed amounts, and posts them.
     */
    public void loadOtherCharges() {
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        List<OtherChargeEntity> list = buildOtherCharges(database.accountsDao().getAccountsEntityByAccountType(orgId, 22));
        otherCharges.postValue(list);
    }



    public void setTermsAndConditions(List<String> termsAndConditions) {
        this.termsAndConditions.postValue(termsAndConditions);
    }



    public DeviceSettingEntity getDeviceSetting() {
        return deviceSetting;
    }


    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }



    public MutableLiveData<PurchaseEntity> getPurchaseUpdate() {
        return purchaseUpdate;
    }


    /**
     * Posts the number of payments linked to the purchase; the organisation id is not needed, as
     * the purchase key is unique.
     */
    public void loadLinkedPayments(long orgId) {
        // Both branches run the same query.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (purchase.isInvoiceGenerated()) {
                    paymentStatus.postValue(database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(purchase.getUniqueKeyPurchase()).size());
                } else {
                    paymentStatus.postValue(database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(purchase.getUniqueKeyPurchase()).size());
                }
            }
        });
        thread.start();
    }


    /**
     * Stored links come first, marked adjusted with no account name when their transaction link
     * type is 4; form payments follow only when part of them is used for this purchase.
     */
    public List<PaymentDetailModel> getPaymentDetails() {
        List<PaymentDetailModel> list = new ArrayList<>();
        List<PaymentLinkModel> listLinkIn = paymentLinks.getValue();
        List<PaymentLinkModel> listLinkOut = linkedPayments.getValue();
        if (listLinkOut != null) {
            for (int i = 0; i < listLinkOut.size(); i++) {
                PaymentDetailModel model = new PaymentDetailModel();
                model.setPaymentDate(listLinkOut.get(i).getDateOfPayment());
                model.setInvNo(listLinkOut.get(i).getPaymentNo());
                model.setAmount(listLinkOut.get(i).getInvoiceAmount());
                if (listLinkOut.get(i).getTransactionLinkType() == 4) {
                    model.setAdjusted(true);
                } else {
                    model.setAdjusted(false);
                }
                model.setAccountName(model.isAdjusted() ? null : listLinkOut.get(i).getBankName());
                list.add(model);
            }
        }

        if (listLinkIn != null) {
            for (int i = 0; i < listLinkIn.size(); i++) {
                if (listLinkIn.get(i).getInvoiceAmount() > 0) {
                    PaymentDetailModel model = new PaymentDetailModel();
                    model.setPaymentDate(listLinkIn.get(i).getDateOfPayment());
                    model.setInvNo(listLinkIn.get(i).getPaymentNo());
                    model.setAmount(listLinkIn.get(i).getInvoiceAmount());
                    model.setAdjusted(false);
                    model.setAccountName(listLinkIn.get(i).getBankName());
                    list.add(model);

                }
            }
        }
        return list;
    }


    /**
     * postValue, so callable from any thread; the value arrives later on the main thread.
     */
    public void setProducts(List<ProductEntity> list) {
        products.postValue(list);
    }


    public double getCarryForwardAmount() {
        return carryForwardAmount;
    }


    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }


    // deep copy of the product list through a JSON round trip
    public List<ProductEntity> copyProducts(List<ProductEntity> list) {
        // A null list becomes "null" and comes back as null; fields Gson skips, such as transient
        // ones, are lost in the copy.
        String json = gson.toJson(list);
        Type type = new TypeToken<ArrayList<ProductEntity>>() {
        }.getType();
        return gson.fromJson(json, type);
    }


    public LiveData<List<ProductEntity>> getAllProducts() {
        return activeProducts;
    }


    public Date getCreateDate() {
        return createDate;
    }


    public LiveData<List<AccountsEntity>> getAccounts() {
        return accountsData;
    }


    public void setContext(Context context) {
        this.context = context;
    }


    public LiveData<List<ProductEntity>> getStockProducts() {
        return filteredProducts;
    }


    public void setUiMessenger(NavigationActions uiMessenger) {
        this.uiMessenger = uiMessenger;
        // The save and validation steps report through navigationActions: the same screen.
        this.navigationActions = uiMessenger;
    }


    public String getPurchaseKey() {
        return purchaseKey;
    }


    public void setAdjustedAdvance(double adjustedAdvance) {
        this.adjustedAdvance = adjustedAdvance;
    }


    public double getDiscountAmount() {
        return discountAmount;
    }


    public MutableLiveData<DiscountEntity> getDiscountLive() {
        return discountLive;
    }


    public void setAttachments(List<AttachmentEntity> attachments) {
        this.attachments = attachments;
    }


    /**
     * Builds and posts the payment summary, so it can run on a worker thread. With tracking on,
     * stored links are reallocated in edit mode when totals changed, the advance applies only
     * while isSaved is true and is capped at what is payable, form payments are reallocated if
     * needed, and their unused part is carried forward. With tracking off it reports paid and
     * outstanding amounts.
     */
    public void calculateValues() {
        CalculatedValueModel model = new CalculatedValueModel();
        if (deviceSetting.getInvoicePaymentTracking() == 1) {
            if (hasPaymentMismatch() && editMode) {
                allocatePaymentLinks();
            }
            double advanceAmount = getTotalAdvanceAvailable();
            boolean advanceApplicable = isSaved();
            double carryForward = 0.0;
            if (advanceApplicable) {
                // Example: payable 800 with 500 of advance applies 500; payable 300 applies only
                // 300.
                double payableAmount = calculateGrandTotal();
                if (editMode) {
                    payableAmount -= sumLinkedPaymentAmounts();
                }
                // the advance used can not exceed the amount still payable
                if (payableAmount > advanceAmount) {
                    setAdjustedAdvance(advanceAmount);
                } else {
                    setAdjustedAdvance(payableAmount);
                }
            } else {
                setAdjustedAdvance(0.0);
            }
            if (hasPendingPayment()) {
                allocateRemainingAmount();
            }
            if (getPaymentLinks().getValue() != null) {
                for (int i = 0; i < getPaymentLinks().getValue().size(); i++) {
                    // Carry forward sums each form payment's unused part: 1000 paid with 600 used
                    // adds 400.
                    carryForward += getPaymentLinks().getValue().get(i).getFullPaymentAmount()
                            - getPaymentLinks().getValue().get(i).getInvoiceAmount();
                }
            }
            setCarryForwardAmount(carryForward);
            double adjustedAmount = sumInvoiceAmounts();
            double paidEarlier = getLinkedPaymentTotal();
            double currentPaid = adjustedAdvance;
            model.setTotalInvoiceAmount(calculateGrandTotal());
            // computeGrandTotal already excludes linked payments, so only the advance applied now
            // is taken off.
            model.setBalanceAmount(computeGrandTotal() - currentPaid);
            model.setCarryForwardAmount(getCarryForwardAmount());
            model.setPaidNowAmount(currentPaid + paidEarlier);
            model.setAdjustAgainstInvoiceAmount(adjustedAmount);
            if (editMode) {
                model.setTotalPaidEarlier(paidEarlier - adjustedAmount);
            }
        } else {
            double paidAmount = getPaidAmount();
            double totalAmount = calculateGrandTotal();
            Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT_1", "## " + totalInvoiceAmount);
            Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT_1", "## " + totalPaymentAmount);
            // Outstanding from earlier documents is the difference of these two fields.
            double previousOutstanding = totalInvoiceAmount - totalPaymentAmount;
            model.setTotalInvoiceAmount(calculateGrandTotal());
            model.setPaidNowAmount(paidAmount);
            model.setPreviousInvoiceOutstanding(previousOutstanding);
            model.setCurrentInvoiceOutstanding(totalAmount + previousOutstanding - paidAmount);
        }
        calculatedValues.postValue(model);
    }


    public DiscountEntity getDiscount() {
        return discount;
    }


    public MutableLiveData<List<TaxAccountDetailEntity>> getTaxAccounts() {
        return taxAccounts;
    }


    public void setCarryForwardAmount(double carryForwardAmount) {
        this.carryForwardAmount = carryForwardAmount;
    }


    public int getSelectedPosition() {
        return selectedPosition;
    }


    public void loadTaxAccounts() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                taxAccounts.postValue(database.accountsDao().getTaxTypeDetailList(orgId, 2));
            }
        }).start();
    }


    /**
     * With tracking on, the vendor's advances are loaded; otherwise the balances, which then
     * recalculate the summary. Both loads run on their own threads; a null client loads nothing.
     */
    public void setClient(ClientEntity client) {
        this.client = client;
        if (client != null) {
            if (deviceSetting.getInvoicePaymentTracking() == 1) {
                loadAvailablePayments(client);
            } else {
                loadClientBalances(client);
            }
        }
    }


    public double getDiscountPercentage() {
        return Utils.roundOffByType(discountPercentage, 13);
    }


    /**
     * 0 for unknown products or an empty map.
     */
    public double getAmount(String id) {
        if (Utils.isObjNotNull(amountMap) && !amountMap.isEmpty()) {
            Double value = amountMap.get(id);
            if (value != null) {
                return value;
            }
        }
        return 0.0;
    }


    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }


    public String getNote() {
        return note;
    }


    public Date getDueDate() {
        return dueDate;
    }


    public RoundOffEntity getRoundOff() {
        return roundOff;
    }


    public void setDiscountAmount(String strDiscountAmount) {
        Utils.printLogVerbose(TAG, "strDiscountAmount : " + strDiscountAmount);
        discountAmount = 0.0;
        if (Utils.isObjNotNull(strDiscountAmount)) {
            discountAmount = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), strDiscountAmount, 11);
        }
    }


    public MutableLiveData<PurchaseEntity> getPurchaseLive() {
        return purchaseLive;
    }


    public List<ProductEntity> getProductList() {
        return products.getValue();
    }


    public void setShareEnabled(boolean shareEnabled) {
        this.shareEnabled = shareEnabled;
    }


    /**
     * A missing map gives a new empty one, so changes to the result are not kept.
     */
    public HashMap<Integer, CustomDashboardModel> getDashboardModels() {
        HashMap<Integer, CustomDashboardModel> models = this.dashboardModels;
        return models == null ? new HashMap<>() : models;
    }


    public AttachmentEntity getFirstAttachment() {
        return firstAttachment;
    }


    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }


    public FieldVisibilityEntity getFieldVisibility() {
        return fieldVisibility;
    }


    public AttachmentEntity getSecondAttachment() {
        return secondAttachment;
    }


    public void setDiscountPercentage(String strDiscountPercentage) {
        Utils.printLogVerbose(TAG, "strDiscountPercentage : " + strDiscountPercentage);
        discountPercentage = 0.0;
        if (Utils.isObjNotNull(strDiscountPercentage)) {
            discountPercentage = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), strDiscountPercentage, 13);
        }
    }

    private boolean isSaved;


    private int mode;

    private boolean percentageDiscount;

    private double savedAmount;

    private double oldAmount;




    /**
     * Writes isNewPurchase; true makes the next save number and insert a new purchase.
     */
    public void setReadOnly(boolean isReadOnly) {
        this.isNewPurchase = isReadOnly;
    }


    /**
     * Returns an amount to a payment's available advance. An existing entry gains it and loses it
     * from paid-to-others: 200 available plus 150 becomes 350. Otherwise a new entry is built from
     * the link's fields. The list is posted.
     */
    public void applyAdvancePayment(PaymentLinkModel paymentLinkModel, double amountEntered) {

        List<PaymentAvailableEntity> tempList = getPaymentsAvailable().getValue();
        if (!Utils.isObjNotNull(tempList)) {
            tempList = new ArrayList<>();

        }


        boolean isObjectFound = false;
        for (int i = 0; i < tempList.size(); i++) {
            if (tempList.get(i).getUniqueKeyPayment().equals(paymentLinkModel.getUniqueKeyPayment())) {
                //Object found
                //Set advance amount available
                double advanceAmountAvailable = tempList.get(i).getAdvanceAvailable();
                double alreadyPaidToOthers = tempList.get(i).getAlreadyPaidToOthers();
                tempList.get(i).setAdvanceAvailable(advanceAmountAvailable + amountEntered);

                //Reduce this amount from "paid to others"
                tempList.get(i).setAlreadyPaidToOthers(alreadyPaidToOthers - amountEntered);
                isObjectFound = true;


            }
        }
        if (!isObjectFound) {
            //Create new payment available entity
            PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();
            paymentAvailableEntity.setUniqueKeyPayment(paymentLinkModel.getUniqueKeyPayment());
            paymentAvailableEntity.setAmount(paymentLinkModel.getFullPaymentAmount());
            paymentAvailableEntity.setAdvanceAvailable(amountEntered);
            paymentAvailableEntity.setAlreadyPaidToOthers(paymentLinkModel.getOtherPaymentAmount() - amountEntered);
            paymentAvailableEntity.setCrDrType(paymentLinkModel.getCrDrType());
            paymentAvailableEntity.setDateOfPayment(paymentLinkModel.getDateOfPayment());
            paymentAvailableEntity.setOrgId(paymentLinkModel.getOrgId());
            paymentAvailableEntity.setUniqueKeyFKAccount(paymentLinkModel.getUniqueKeyFKAccount());
            paymentAvailableEntity.setTransactionType(paymentLinkModel.getTransactionType());
            paymentAvailableEntity.setUniqueKeyClient(paymentLinkModel.getUniqueKeyClient());
            paymentAvailableEntity.setUniqueKeyFKAccount(paymentLinkModel.getUniqueKeyFKAccount());
            paymentAvailableEntity.setUniqueKeyFKLedger(paymentLinkModel.getUniqueKeyFKLedger());
            paymentAvailableEntity.setLinkType(paymentLinkModel.getLinkType());


            //Add it into the list
            tempList.add(paymentAvailableEntity);
        }


        //UPDATE THE LIVE DATA
        availablePayments.postValue(tempList);


    }


    /**
     * Tax on the item-level list plus computeAdjustedTotal, less computeDiscountAmount, rounded.
     */
    public double computeNetTotal() {
        double gstAmount = computeTaxTotal();
        double subtotal = computeAdjustedTotal();
        double totalDiscountAmount = computeDiscountAmount();

        double netTotal = subtotal + gstAmount - totalDiscountAmount;

        return Utils.roundOffByType(netTotal, 11);
    }


    /**
     * Passes the products, the current discount and percentage, the flat flag, selected invoice
     * taxes, the itemized flag, the parsed amountText and positive charges; amountText is parsed
     * even for an itemized purchase.
     */
    public TaxAndDiscountUtility buildTaxUtility() {
        TaxAndDiscountUtility taxAndDiscountUtility = new TaxAndDiscountUtility();
        boolean isDiscountFlat = isFlatDiscountApplied();
        int discountApplied = 0;
        if (isDiscountFlat) {
            discountApplied = 1;
        }
        double shippingCharge = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), amountText, 11);
        List<TaxEntity> filteredList = new ArrayList<>();
        if (taxesLive.getValue() != null && !taxesLive.getValue().isEmpty()) {
            for (int i = 0; i < taxesLive.getValue().size(); i++) {
                if (taxesLive.getValue().get(i).isTaxSelected())
                    filteredList.add(taxesLive.getValue().get(i));
            }
        }

        //other charge
        List<OtherChargeEntity> otherCharge = new ArrayList<>();
        if (otherCharges.getValue() != null && !otherCharges.getValue().isEmpty()) {
            for (int i = 0; i < otherCharges.getValue().size(); i++) {
                if (otherCharges.getValue().get(i).getChargeAmount() > 0) {
                    otherCharge.add(otherCharges.getValue().get(i));
                }

            }
        }


        taxAndDiscountUtility.initializeUtils(getProductList(),
                computeDiscount(),
                getDiscountPercentage(),
                discountApplied,
                filteredList,
                invoiceGenerated,
                shippingCharge,
                otherCharge,
                222);

        return taxAndDiscountUtility;
    }


    public void setSaving(boolean save) {
        // isSaved also switches computeDiscount to percentage mode.
        this.isSaved = save;
        // The edit path reads the same state under these names.
        this.fromOrderList = save;
        this.editMode = save;
    }


    /**
     * Like calculateGrandTotal but less everything already linked. Example: grand total 1082 with
     * 300 linked gives 782.
     */
    public double computeGrandTotal() {

        double subTotal = getSubtotal();
        double paidAmount = getLinkedPaymentTotal();
        double discountTotal = computeDiscount();
        double taxTotal = calculateTaxAmount();
        double haha = Utils.roundOffByType(subTotal - discountTotal + getRoundOffAmount() + taxTotal + computeOtherChargesTotal() - paidAmount, 11);

        return haha;
    }


    public FormatNoEntity getFormatNo() {
        return formatNo;
    }


    public void setCreateDate2(Date createDate) {
        this.dueDate = createDate;
    }


    /**
     * Percentage mode (isSaved) takes subtotal × percent ÷ 100; otherwise flat mode (isLoading)
     * takes the typed amount; else 0. Example: 1000 at 10% gives 100.
     */
    public double computeDiscount() {

        double subTotal = getSubtotal();
        double discountPercent = getDiscountPercentage();
        boolean percentageDiscountEnabled = isPercentageDiscountEnabled();
        boolean isFlatDiscountEnabled = isFlatDiscount();

        double discountTotal = 0.0;
        if (percentageDiscountEnabled) {
            discountTotal = subTotal * discountPercent / 100;
        } else if (isFlatDiscountEnabled) {
            discountTotal = getDiscountAmount();
        }

        return Utils.roundOffByType(discountTotal, 11);
    }


    /**
     * Invoice amounts of the form payments, not rounded.
     */
    public double sumInvoiceAmounts() {
        double total = 0.0;


        if (Utils.isObjNotNull(getPaymentLinks().getValue())) {
            for (PaymentLinkModel paymentLinkModel : getPaymentLinks().getValue()) {

                total = total + paymentLinkModel.getInvoiceAmount();
            }


        }

        return total;
    }


    public boolean getReverseCharge() {
        return editable;
    }


    /**
     * Reads the stored purchase on a new thread and fills the form: client, account, lines with
     * totals, discount, round-off, taxes, charges, attachments, signature, number, date, terms and
     * custom fields. It then sorts taxes, merges charges, sets hasLinkedPayments and posts
     * purchaseLive. purchase must be set first.
     */
    public void loadPurchase() {

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    purchaseData = database.purchaseDao().getAllPurchaseData(purchase.getUniqueKeyPurchase());
                    // Assigned directly, so setClient's advance or balance loading does not start
                    // here.
                    client = purchaseData.getClientEntity();
                    account = purchaseData.getPurchaseAccountsEntity();

                    // Tax line items of all products, collected together
                    List<TaxEntity> productLineItemTaxList = new ArrayList<>();
                    if (purchase.isInvoiceGenerated()) {
                        List<ProductEntity> productList = new ArrayList<>();

                        List<PurchaseProductEntity> purchaseProductEntities = purchaseData.getPurchaseProductEntities();

                        for (int i = 0; i < purchaseProductEntities.size(); i++) {
                            //STEP 1: Fetch the product entity
                            ProductEntity productEntity = database.productDao().getProductEntityByUniqueKey(purchaseProductEntities.get(i).getUniqueKeyProduct());
                            if (productEntity != null) {
                                productEntity.setProductIdToUpdate(purchaseProductEntities.get(i).getPurchaseProductEntityId());
                                //STEP 2: Set the quantity
                                productEntity.setQty(purchaseProductEntities.get(i).getQty());

                                //STEP 3: Set the description
                                productEntity.setDescription(purchaseProductEntities.get(i).getDescription());

                                //STEP 4: Set the rate
                                productEntity.setRate(0);
                                productEntity.setPurchaseRate(purchaseProductEntities.get(i).getRate());

                                //STEP 6: Set discount flag and percentage
                                productEntity.setDiscountFlag(purchaseProductEntities.get(i).getDiscountFlag());
                                productEntity.setDiscountPercent(purchaseProductEntities.get(i).getDiscountPercentage());
                                productEntity.setProdUniqueKeyInOtherTable(purchaseProductEntities.get(i).getUniqueKeyPurchaseProduct());


                                //STEP 7: Set discount amount
                                productEntity.setDiscountAmount(purchaseProductEntities.get(i).getDiscountAmount());

                                //STEP 8: Set Custom field
                                productEntity.setListCustomFields(Utils.getLineTemcustomFieldList(purchaseProductEntities.get(i).getListItemCustomField()));

                                //STEP 9: Get tax line item list
                                List<TaxEntity> lineItemTaxList = Utils.getLineItemTaxList(purchaseProductEntities.get(i).getAppliedTax());
                                //Set that tax item list to product entity
                                productEntity.setAppliedProductTaxList(lineItemTaxList);

                                //STEP 10: Set the total

                                //Sum the value of the item lists
                                double sumTaxValue = 0.0;
                                double roundedRate = Utils.roundOffByType(purchaseProductEntities.get(i).getRate(), 10);
                                double roundedQuantity = Utils.roundOffByType(purchaseProductEntities.get(i).getQty(), 12);


                                productLineItemTaxList.addAll(lineItemTaxList);
                                for (int j = 0; j < lineItemTaxList.size(); j++) {
                                    if (lineItemTaxList.get(j).getTaxInclExcl() == 0) {
                                        sumTaxValue = sumTaxValue + lineItemTaxList.get(j).getCalculateTax();
                                    }
                                }
                                productEntity.setTotal(
                                        Utils.roundOffByType(
                                                Utils.roundOffByType(roundedRate * roundedQuantity, 11)
                                                        - purchaseProductEntities.get(i).getDiscountAmount()
                                                        + Utils.roundOffByType(sumTaxValue, 11),
                                                11
                                        )
                                );

                                //STEP 11: Add the product into the list
                                productList.add(productEntity);

                            }
                        }

                        products.postValue(productList);
                    } else {
                        // A purchase without items switches the form to the manual amount.
                        invoiceGenerated = false;
                        setNote(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), purchase.getProductAmount(), 11));
                    }

                    discount = purchaseData.getDiscountEntity();
                    roundOff = purchaseData.getRoundOffEntity();
                    taxes = purchaseData.getTaxEntities();
                    otherChargeList = purchaseData.getOtherChargeEntities();

                    attachments = purchaseData.getPurchaseAttachmentList();
                    // Both lists are filled from the same call.
                    removedAttachments = purchaseData.getPurchaseAttachmentList();

                    attachment = purchaseData.getSignatureDetails();
                    setSecondAttachment(attachment);

                    // The stored purchase number becomes the reference number.
                    setReferenceNo(purchase.getPurchaseNo());
                    setCreateDate(purchase.getCreateDate());
                    String termAndConditions = purchase.getTermAndCondition();
                    if (Utils.isStringNotNull(termAndConditions)) {
                        Gson gson = new Gson();
                        //Convert them into the original format and send to the front end
                        termsAndConditions.postValue(gson.fromJson(termAndConditions, List.class));
                    }

                    if (purchase.getUserCustomFields() != null) {
                        try {
                            JSONArray jsonArray = new JSONArray(purchase.getUserCustomFields());

                            List<InvoiceCustomFieldModel> tempCustomFieldList = new ArrayList<>();
                            for (int index = 0; index < jsonArray.length(); index++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(index);
                                // Iterate over the keys of the JSONObject
                                Iterator<String> keys = jsonObject.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    InvoiceCustomFieldModel invoiceCustomFieldModel = new InvoiceCustomFieldModel();
                                    invoiceCustomFieldModel.setFieldName(key);
                                    invoiceCustomFieldModel.setFieldValue(jsonObject.get(key).toString());
                                    tempCustomFieldList.add(invoiceCustomFieldModel);
                                }
                            }

                            customFieldsLive.postValue(tempCustomFieldList);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }


                    updateTaxVisibility(taxes, productLineItemTaxList);
                    mergeOtherCharges(otherChargeList);
                    updateTaxSelection(taxes, productLineItemTaxList);
                    //Check if payment has been added or not
                    if (database.paymentDao().getListPaymentEntity(purchase.getUniqueKeyPurchase()).size() > 0) {
                        // Here hasLinkedPayments reflects payments stored for the purchase rather
                        // than links.
                        hasLinkedPayments = true;
                    } else {
                        hasLinkedPayments = false;

                    }

                    purchaseLive.postValue(purchase);
                } catch (Exception exception) {

                    exception.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(exception);

                }
            }
        }).start();


    }


    public MutableLiveData<Boolean> getSaveStatus2() {
        return saveCompleted;
    }


    public void setPercentageDiscount(boolean percentageDiscount) {

        this.percentageDiscount = percentageDiscount;
    }


    /**
     * Based on computeAdjustedTotal; with discountType 0 getTotalTax is a percentage of it, with 1
     * getTotalDiscount is added as an amount.
     */
    public double computeDiscountAmount() {
        double subtotal = computeAdjustedTotal();
        double totalTax = 0;
        double totalDiscount = 0;
        if (discountType == 0) {
            totalTax = getTotalTax();
            totalTax = (subtotal * totalTax) / 100;
            totalTax = Utils.roundOffByType(totalTax, 11);
        } else if (discountType == 1) {
            totalDiscount = getTotalDiscount();
        }
        double discountTotal = totalTax + totalDiscount;
        return Utils.roundOffByType(discountTotal, 11);
    }


    public HashMap<String, Double> getPaymentAmounts() {
        return amountMap;
    }


    public boolean isFlatDiscount() {
        return isLoading;
    }


    public void setFieldVisibility(FieldVisibilityEntity fieldVisibility) {
        this.fieldVisibility = fieldVisibility;
    }


    /**
     * Selected exclusive taxes of the item-level list on computeAdjustedTotal less
     * computeDiscountAmount, stored on each tax and summed; an exception is logged and the sum so
     * far is used.
     */
    public double computeTaxTotal() {
        double totalTax = 0.0;
        try {
            List<TaxEntity> taxList = appliedTaxes.getValue();
            if (taxList != null) {
                for (int index = 0; index < taxList.size(); index++) {
                    if (taxList.get(index).isTaxSelected()) {
                        if (taxList.get(index).getTaxInclExcl() == 0) {
                            double taxVal = (taxList.get(index).getPercentage() * (computeAdjustedTotal() - computeDiscountAmount())) / 100;
                            taxVal = Utils.roundOffByType(taxVal, 11);
                            taxList.get(index).setCalculateTax(taxVal);
                            totalTax = totalTax + taxVal;
                        }

                    }
                }
            }
        } catch (Exception exception) {
            Utils.printLogVerbose("TaxListError", " Tax " + exception + " ==== " + exception.getMessage());
        }

        totalTax = Utils.roundOffByType(totalTax, 11);
        return totalTax;
    }


    public boolean isFlatDiscountApplied() {
        return isLoading;
    }


    public void setFormatNo(FormatNoEntity formatNo) {
        this.formatNo = formatNo;
    }


    /**
     * Sum of positive charges, each rounded; zero and negative charges are ignored.
     */
    public double computeOtherChargesTotal() {
        double additionalCharges = 0.0;
        List<OtherChargeEntity> otherChargeEntityList = otherCharges.getValue();
        if (otherChargeEntityList != null) {
            try {
                for (OtherChargeEntity otherCharge : otherChargeEntityList) {
                    if (otherCharge.getChargeAmount() > 0) {
                        additionalCharges = additionalCharges + Utils.roundOffByType(otherCharge.getChargeAmount(), 11);
                    }
                }
            } catch (Exception exception) {
                Utils.printLogVerbose("checkkk", " charge " + exception + " ==== " + exception.getMessage());
            }


        }


        return Utils.roundOffByType(additionalCharges, 11);
    }


    /**
     * Returns isSaved.
     */
    public boolean isPercentageDiscountEnabled() {
        return isSaved;
    }


    public void setPurchaseNumber(String footerInvoice) {
        this.footerInvoice = footerInvoice;
    }

    public String getReferenceNo() {
        return purchaseKey;
    }

    public int getDiscountOnFlag() {
        return discountOnFlag;
    }

    public String getRefNo() {
        return refNo;
    }

    /**
     * True while the total comes from the line items, false while a manual amount is entered.
     */
    public void setCalculateFromItems(boolean calculateFromItems) {
        this.isAutoCalculate = calculateFromItems;
    }


    /**
     * True while a stored purchase is edited.
     */
    public boolean hasStoredSettings() {
        return editMode;
    }
}
