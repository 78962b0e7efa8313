/*
 * Backs the sales return screen. It loads tax, charge, client, invoice and payment data from the
 * Room database on worker threads and publishes it through LiveData. It also computes subtotal,
 * discount, tax, round-off and balance from that shared state. The screen first sets keys and
 * flags, then calls loadTaxListsInBackground, then either loadInvoiceInBackground for a new return
 * or startLoadSalesReturn for an edit. onSubmitClicked then inserts or updates the return, its
 * ledger voucher, line items, taxes, charges, discount, payments and links in one transaction, and
 * startDeleteInBackground removes them. Later loaders read the posted tax lists with getValue, and
 * results reach the screen through NavigationActions callbacks posted to mainHandler.
 */
package app.viewmodel;

import app.accounting.account.FormatNoStore;
import app.accounting.account.RecordDeleter;
import app.listeners.NavigationActions;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InventoryAndReconcileEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReturnProductEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesReturnAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.SaleReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.SalesReturnEntity;
import com.cydanex.bookkeeping.database.entities.SalesReturnMapping;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.database.entities.TermsAndConditionEntity;
import com.cydanex.bookkeeping.models.AccountListModel;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.models.TaxCalculation;
import com.cydanex.bookkeeping.models.TaxDiscountCalculationModel;
import com.cydanex.bookkeeping.models.TaxValueModel;
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.DbGenericEntry;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.TaxAndDiscountUtility;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends AndroidViewModel so it can hold the Application for preferences, string resources and
 * database access. Background work runs on ad hoc threads or the single executor. Results return
 * through LiveData posts or NavigationActions callbacks posted to the main handler.
 */
public class SalesReturnViewModel extends AndroidViewModel {

    /**
     * Used by the worker methods to read preferences, generate unique row keys and resolve string
     * resources.
     */
    Application application;
    AccountingAppDatabase database;
    /**
     * Read once in the constructor. The save, update and load methods re-read the same preference
     * into locals that shadow this field, so they use whatever organisation id is stored at that
     * moment.
     */
    private long organisationId;
    /**
     * Chooses between the two kinds of return. True means the return lists product lines and
     * getSubtotal sums their totals. False means a plain amount against one sales invoice, held in
     * manualSubtotal; in that case no line items or mappings are written on save.
     */
    private boolean invoiceProductAvailable = true;
    /**
     * Only stored and exposed through setDirty and isDirty; nothing in this class reads it.
     */
    private boolean dirty;
    /**
     * Taxes applied to the whole return, built from accounts with taxApplicableOn 0. Entries carry
     * isTaxSelected, the percentage and the calculateTax value that calculateTaxAmount writes
     * back. Save turns each selected entry into a tax row plus a ledger entry.
     */
    private final MutableLiveData<List<TaxEntity>> invoiceTaxes = new MutableLiveData<>();
    /**
     * Taxes offered per product line, built from accounts with taxApplicableOn 1. Each product
     * line keeps its own applied list. This list is the set the screen offers, and
     * syncTaxSelections, refreshTaxes and loadInvoicesToReturn move accounts between it and the
     * invoice list.
     */
    private final MutableLiveData<List<TaxEntity>> lineItemTaxes = new MutableLiveData<>();
    /**
     * Set by the screen. onSubmitClicked uses it to choose the insert or update path, and payment
     * reconciliation in refreshCalculatedValues and hasPendingPaymentLinks runs only when it is
     * true.
     */
    private boolean editMode;
    private final MutableLiveData<List<SalesClientEntity>> salesClients = new MutableLiveData<>();
    /**
     * A single worker thread, so client searches queued by searchClients run one after another and
     * each result list replaces the one before it in query order.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Current product lines of the return. Each ProductEntity is a catalog product overlaid with
     * the return line's qty, rate, discount, applied taxes and source keys. getSubtotal sums their
     * total fields.
     */
    private final MutableLiveData<List<ProductEntity>> productLines = new MutableLiveData<>();

    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * constructs this view model. Save, update and delete use it to run their NavigationActions
     * callbacks off the worker thread.
     */
    private final Handler mainHandler;
    /**
     * Its getInvoicePaymentTracking value selects the payment model throughout. A value of 1 means
     * payments and invoices are linked to this return and the balance comes from those links. Any
     * other value means the client's overall debit and credit totals are used instead.
     */
    private DeviceSettingEntity deviceSettings;
    /**
     * Payments entered in this session. Save and update turn each one into its own payment ledger
     * with two entries and a PaymentEntity.
     */
    private final MutableLiveData<List<PaymentLinkModel>> currentPayments = new MutableLiveData<>();
    /**
     * Payments already linked to the stored return, loaded by loadLinkedPaymentsInBackground.
     * Their invoiceAmount is the part applied to this return, and the reconciliation methods trim
     * or restore it as the total changes.
     */
    private final MutableLiveData<List<PaymentLinkModel>> previousPayments =
            new MutableLiveData<>();
    /**
     * Sales invoices adjusted against this return. Each paidNow counts as paid in
     * getTotalPaidAmount and is written as a link of type 5.
     */
    private final MutableLiveData<ArrayList<InvoiceLinkModel>> invoiceLinks =
            new MutableLiveData<>();
    private final MutableLiveData<Integer> statusCode = new MutableLiveData<>();
    /**
     * Terms shown on the return as plain strings. They are saved as a Gson JSON array, and only
     * while field visibility shows terms.
     */
    private final MutableLiveData<List<String>> termsAndConditions = new MutableLiveData<>();

    /**
     * Shared Gson used to parse default tax value lists and to deep-copy product lines; several
     * methods create a local Gson instead.
     */
    private final Gson gson;
    /**
     * Baseline deep copy of the previous payments, taken when they are loaded or passed to
     * setPreviousPayments. Reconciliation compares the live previous list with it to know how far
     * each link may be restored.
     */
    private List<PaymentLinkModel> originalPayments = new ArrayList<>();
    /**
     * Percentage used by calculateDiscount when percentDiscount is true. It is set through
     * setDiscountPercent3 and read, rounded with type 13, through getDiscountPercent.
     */
    private double discountPercent;
    /**
     * Flat discount parsed from user text by setDiscountInput. calculateDiscount uses it only when
     * percentDiscount is false and flatDiscount is true.
     */
    private double discountInput;
    /**
     * calculateDiscount checks this flag before flatDiscount, so when both are true the percentage
     * wins.
     */
    private boolean percentDiscount = true;
    private boolean flatDiscount = false;
    /**
     * Helper that supplies the sales and return account and writes a ledger with its entries and
     * payment ledgers. On save its boolean result decides whether anything else is written.
     */
    private final DbGenericEntry ledgerHelper;
    /**
     * Other-charge lines, one per charge account. Only entries with a positive chargeAmount are
     * totalled, passed to the tax utility or saved.
     */
    private final MutableLiveData<List<OtherChargeEntity>> otherChargesLive = new MutableLiveData<>();
    /**
     * Custom field name and value pairs. buildUserCustomFieldsJson serialises the non-empty ones
     * into the return's user custom fields column.
     */
    private final MutableLiveData<List<InvoiceCustomFieldModel>> customFields = new MutableLiveData<>();
    private List<TaxEntity> taxes = new ArrayList<>();  // : previously loaded selected taxes
    private List<OtherChargeEntity> otherChargeItems = new ArrayList<>(); // : previously loaded charges
    /**
     * Unsigned round-off amount; roundOffType gives its direction. Zero means no round-off ledger
     * entry and no round-off row is written.
     */
    private double roundOffAmount = 0;
    /**
     * Direction of the round-off. getSignedRoundOff subtracts the amount for 2, adds it for 1 and
     * ignores it for any other value. The same number is stored as the round-off entry's Dr/Cr
     * type.
     */
    private int roundOffType = 0;
    /**
     * Per-screen visibility switches. Save and update check getShowTermsCondition to decide
     * whether terms are stored or blanked.
     */
    private FieldVisibilityEntity fieldVisibility = new FieldVisibilityEntity();
    /**
     * When false, a successful new save increments the stored sales return number counter. When
     * true, the typed number is kept and the counter is left unchanged.
     */
    private boolean formatNoManual = false;
    /**
     * Bank and cash accounts posted by loadAccountsInBackground for the payment pickers.
     */
    private final MutableLiveData<List<AccountsEntity>> accounts = new MutableLiveData<>();
    /**
     * Callback into the screen. Validation, failure and delete paths call it without a null check,
     * so it must be set through setProgressDisplay before they run.
     */
    private NavigationActions progressDisplay;
    /**
     * Posted at the end of loadSalesReturnForEdit so the screen knows the stored return has
     * finished loading.
     */
    private final MutableLiveData<SalesReturnEntity> savedSalesReturn = new MutableLiveData<>();
    /**
     * Discount common to all source invoices, or null when they disagree. loadInvoicesToReturn
     * posts it to pre-fill the discount inputs.
     */
    private final MutableLiveData<DiscountEntity> discountLive = new MutableLiveData<>();
    /**
     * Posted true at the end of loadTaxLists, after the tax lists, charges and custom fields have
     * been posted.
     */
    private final MutableLiveData<Boolean> loadedFlag = new MutableLiveData<>();
    /**
     * Both attachment lists are passed together to AttachmentDbHelper on insert, update and
     * delete. Loading an existing return sets both to the same list.
     */
    private List<AttachmentEntity> pendingAttachments;
    private List<AttachmentEntity> attachments;
    /**
     * Signature stored with the existing return. Update passes it along with the current
     * signature, and delete passes it for removal.
     */
    private AttachmentEntity savedSignature;
    private AttachmentEntity clientSignature;
    /**
     * Client of the return. Save, update and both validators need it, and setClient also starts a
     * balance load when tracking is off.
     */
    private ClientEntity client;
    private String salesReturnNumber = "";
    /**
     * Sales invoice resolved from invoiceKey for a plain-amount return. On save its key becomes
     * the return's linked sale.
     */
    private SalesEntity salesInvoice;
    private FormatNoEntity formatNo;
    /**
     * clientKey, invoiceKey and returnProducts are set by the caller before
     * loadInvoiceInBackground, which reads them to build a new return.
     */
    private String clientKey;
    private String invoiceKey;
    private List<ReturnProductEntity> returnProducts;
    /**
     * Stored return being edited or deleted. The edit load, update, line-item rewrite and delete
     * all read its unique key, so it must be set first.
     */
    private SalesReturnEntity salesReturn;
    private final MutableLiveData<CalculatedValueModel> calculatedValues = new MutableLiveData<>();
    /**
     * Date bound for the return. It is the latest creation date among source sales for a new
     * return, and the earliest among mapped sales when editing.
     */
    private Date invoiceDate;
    private String headerInvoice = "";
    private String footerInvoice = "";
    private String notes = "";
    /**
     * Subtotal of a plain-amount return; getSubtotal returns it directly when
     * invoiceProductAvailable is false.
     */
    private double manualSubtotal = 0;
    /**
     * Amount still returnable against the linked invoice. setAmountAndSubtotal sets it together
     * with manualSubtotal. When editing, only manualSubtotal is overwritten afterwards, so this
     * field keeps the cap.
     */
    private double fixedAmount = 0;

    private DiscountEntity discountEntity;
    private RoundOffEntity roundOffEntity;
    /**
     * Client ledger totals filled by loadClientBalances. They are used only when payment tracking
     * is off, to show the outstanding amount before and after this return.
     */
    private double clientDebit = 0, clientCredit = 0;

    /**
     * Only ever set to true, by updateTaxDashboardVisibility, when the dashboard hides taxes but
     * some tax has a positive percentage.
     */
    public boolean taxNeedsDisplay = false;
    public boolean inventoryRefreshed = false;

    /**
     * Ascending by organisation name, ignoring case.
     */
    private final Comparator<SalesClientEntity> nameComparator = (a, b) -> compareByOrgName(a, b);

    /**
     * Newest creation date first, because the arguments are compared in reverse order.
     */
    private final Comparator<SalesClientEntity> dateComparator = (a, b) -> compareByCreateDate(a, b);

    /**
     * Highest balance first, again by reversing the arguments.
     */
    private final Comparator<SalesClientEntity> balanceComparator =
            (a, b) -> compareByBalance(a, b);

    /**
     * Highest amount first.
     */
    private final Comparator<SalesClientEntity> amountComparator = (a, b) -> compareByAmount(a, b);

    private Date salesReturnDate;
    /**
     * Sorts freshly built tax lists by name, case-sensitive.
     */
    private final Comparator<TaxEntity> taxNameComparator = (a, b) -> compareTaxByName(a, b);
    /**
     * Discount mode of the return. When it is 0 and an invoice discount exists, netRatePerUnit
     * spreads that discount before extracting invoice inclusive tax. refreshTaxes compares a new
     * mode against it to decide whether line discounts must be cleared.
     */
    private int discountOnFlag;
    /**
     * Sorts custom fields by name before they are posted.
     */
    private Comparator<InvoiceCustomFieldModel> fieldNameComparator =
            (a, b) -> compareCustomFieldByName(a, b);

    /**
     * Feature settings keyed by integer id, built by setFeatureSettings and read through
     * getCustomDashboardSettings.
     */
    private HashMap<Integer, CustomDashboardModel> customDashboardSettings;
    /**
     * Clone of the stored return with all child rows as loaded. Update and delete read the ledger,
     * line items, mappings, discount, round-off and payment links from it, so
     * loadSalesReturnForEdit must run before either.
     */
    private SalesReturnAllData salesReturnData;

    /**
     * Resolves the database, the organisation id (0 when unset), Gson, the ledger helper and the
     * application-wide device setting. Nothing is loaded until the screen calls one of the
     * background loaders.
     */
    public SalesReturnViewModel(Application application) {
        super(application);

        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
        organisationId = PreferenceUtils.readFromPreferences(application,
                "organisation_id"
                , 0L);
        mainHandler = new Handler();
        gson = new Gson();
        ledgerHelper = new DbGenericEntry();
        deviceSettings = AccountingApplication.getInstance().getDeviceSetting();
    }

    /**
     * Runs on the thread started by loadTaxListsInBackground. It fetches the organisation's tax
     * account details with filter argument 1 and splits them into invoice-level and line-level
     * TaxEntity lists by taxApplicableOn. Later loaders read those lists with getValue, so they
     * only see them once these posts have been delivered.
     */
    private void loadTaxLists() {
        long orgId = PreferenceUtils.readFromPreferences(application,
                "organisation_id", 0L);
        // : Load the tax accounts
        List<TaxAccountDetailEntity> accounts =
                database.accountsDao().getTaxTypeDetailList(orgId, 1);
        List<TaxEntity> invoiceList = buildInvoiceTaxes(accounts);
        List<TaxEntity> lineList = buildLineItemTaxes(accounts);
        invoiceTaxes.postValue(invoiceList);
        lineItemTaxes.postValue(lineList);
        // Charges and custom fields load on this same worker thread, so loadedFlag goes out only
        // after all of them have been posted.
        loadOtherCharges();
        buildCustomFields();
        loadedFlag.postValue(Boolean.TRUE);
    }

    /**
     * Runs on the single executor. The query goes straight to the DAO, and the result list
     * replaces the previous search results.
     */
    private void searchClientsInDb(String query) {
        List<SalesClientEntity> clients = database.salesDao().getSaleListToReturnByUniqueKeyClientAccount(query);
        salesClients.postValue(clients);
    }

    /**
     * Expresses a flat amount as a percentage of the current subtotal, rounded with type 13.
     * Example: 25 on a subtotal of 200 gives 12.5. A zero subtotal makes the division produce a
     * non-finite double before rounding.
     */
    private double percentOfSubtotal(double value) {
        return Utils.roundOffByType(value * 100.0 / getSubtotal(), 13);

    }

    /**
     * Worker-thread load of a stored return for editing; salesReturn must be set first. It
     * snapshots the stored data, then rebuilds product lines with their returnable limits or, for
     * a plain-amount return, the linked sale's remaining amount. It then restores discount, taxes,
     * charges, round-off, number, date, attachments, signature, terms and custom fields.
     */
    private void loadSalesReturnForEdit() {
        SalesReturnAllData data =
                database.salesReturnDao().getAllSaleReturnData(salesReturn.getUniqueKeySalesReturn());
        // The clone gives update and delete an unchanged copy of the stored rows. A clone failure
        // is only printed and leaves salesReturnData as it was.
        try {
            this.salesReturnData = (SalesReturnAllData) data.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        client = data.getClientEntity();
        List<TaxEntity> lineTaxes = new ArrayList<>();

        // Product returns rebuild each line from its catalog product. Plain-amount returns only
        // need the linked sale's remaining amount.
        if (salesReturn.isInvoiceProductAvailable()) {
            ArrayList<ProductEntity> products = new ArrayList<>();
            List<SaleReturnProductEntity> returnProductEntities =
                    data.getSaleReturnProductEntities();
            // Fetched once, so availableQtyPlus and findMaxPrice can look up every line's limits
            // by key without querying per line.
            List<ReturnProductEntity> allInvoiceItems =
                    database.salesReturnDao().getSaleReturnProductAssociatedWithReturn(salesReturn.getUniqueKeySalesReturn());
            for (int index = 0; index < returnProductEntities.size(); index++) {
                // Each stored line is overlaid on the current catalog product. A line whose
                // product no longer exists is skipped and drops out of the edited return.
                ProductEntity target =
                        database.productDao().getProductEntityByUniqueKey(returnProductEntities.get(index).getUniqueKeyFKProduct());
                if (target != null) {
                    target.setProductIdToUpdate(
                            returnProductEntities.get(index).getSalesReturnProductId());
                    target.setUnit(returnProductEntities.get(index).getUnit());
                    target.setQty(returnProductEntities.get(index).getQty());
                    target.setDescription(returnProductEntities.get(index).getDescription());
                    target.setRate(returnProductEntities.get(index).getRate());
                    target.setDiscountFlag(returnProductEntities.get(index).getDiscountFlag());
                    target.setDiscountPercent(returnProductEntities.get(index).getDiscountPercentage());
                    target.setProdUniqueKeyInOtherTable(returnProductEntities.get(index).getUniqueKeySaleReturnProduct());
                    target.setDiscountAmount(returnProductEntities.get(index).getDiscountAmount());
                    target.setUniqueKeyInvoice(returnProductEntities.get(index).getUniqueKeyFKSaleReturn());
                    // The line's own stored quantity is added back to what is still available,
                    // because the edit may return up to both. Example: 3 still available and 2 in
                    // this return give 5. When no matching item exists the result is -1.
                    double availablePlusReturned = availableQtyPlus(returnProductEntities.get(index).getUniqueKeySaleReturnProduct(),
                            returnProductEntities.get(index).getQty(), allInvoiceItems);

                    // Rate cap for the line from the matching returnable item, or -1 when none
                    // matches.
                    double maxPriceAllowed = findMaxPrice(returnProductEntities.get(index).getUniqueKeySaleReturnProduct(), allInvoiceItems);

                    target.setTotalAvailableQty(availablePlusReturned);
                    target.setMaxAllowableRate(maxPriceAllowed);
                    target.setListCustomFields(Utils.getLineTemcustomFieldList(returnProductEntities.get(index).getListItemCustomField()));
                    List<TaxEntity> appliedTaxList = Utils.getLineItemTaxList(returnProductEntities.get(index).getAppliedTax());
                    target.setAppliedProductTaxList(appliedTaxList);
                    // The total is rebuilt from stored values rather than recalculated: rate times
                    // qty, minus the stored discount, plus the stored calculateTax of exclusive
                    // taxes. Example: rate 10, qty 3, discount 5 and exclusive tax 2.5 give 27.5.
                    // currentAmount holds the quantity, rounded with type 12.
                    double currentRate = Utils.roundOffByType(returnProductEntities.get(index).getRate(), 10);
                    double currentAmount = Utils.roundOffByType(returnProductEntities.get(index).getQty(),
                            12);
                    // Every line's taxes are gathered so that syncTaxSelections and the dashboard
                    // check know which accounts were used at line level.
                    lineTaxes.addAll(appliedTaxList);
                    double exclusiveTaxes = 0;
                    for (int i = 0; i < appliedTaxList.size(); i++) {
                        // Flag 0 marks an exclusive tax added on top of the line. Flag 1 taxes are
                        // already inside the rate and are not added again.
                        if (appliedTaxList.get(i).getTaxInclExcl() == 0) {
                            exclusiveTaxes += appliedTaxList.get(i).getCalculateTax();
                        }
                    }
                    double grossAmount = Utils.roundOffByType(currentRate * currentAmount, 11);
                    double afterDiscount = grossAmount - returnProductEntities.get(index).getDiscountAmount();
                    double exclusiveTaxRounded = Utils.roundOffByType(exclusiveTaxes, 11);
                    double total = afterDiscount + exclusiveTaxRounded;
                    target.setTotal(Utils.roundOffByType(total, 11));
                    products.add(target);
                }

            }
            // Collects the sales this return is mapped to, so setMinInvoiceDate can bound the
            // return date by the earliest of them. Repeated sale keys are passed through as they
            // are.
            List<SalesReturnMapping> mapping = salesReturnData.getSalesReturnProductMapping();
            List<String> keyList = new ArrayList<>();
            for (int index = 0; index < mapping.size(); index++) {
                keyList.add(mapping.get(index).getUniqueKeySales());
            }
            List<SalesEntity> listMappedSales = database.salesDao().getAllSalesListByUniqueKeySaleIds(keyList);
            setMinInvoiceDate(listMappedSales);
            // Adds each product's DAO-reported returned quantity to the line qty to give the
            // remaining quantity.
            setRemainingQuantities(products);
            productLines.postValue(products);

        } else {
            // For a plain-amount return, the cap is the sale amount minus all returns against it
            // except this one. Example: a sale of 500 with returns totalling 200, of which this
            // return is 120, leaves 500 - (200 - 120) = 420.
            SalesEntity linkedInvoice =
                    database.salesDao().getSalesByUniqueKey(salesReturn.getUniqueFKSaleEntity());

            List<SalesEntity> listMappedSales = new ArrayList<>();
            listMappedSales.add(linkedInvoice);
            // If the linked sale is missing, the list holds null; the date lookup then throws
            // inside setMinInvoiceDate and the date falls back to now.
            setMinInvoiceDate(listMappedSales);
            if (linkedInvoice != null) {
                double salesReturnAmount =
                        database.salesReturnDao().getSaleReturnValueBySaleId(linkedInvoice.getUniqueKeySales());
                double remaining =
                        linkedInvoice.getAmount() - (salesReturnAmount - salesReturn.getProductAmount());
                setAmountAndSubtotal(remaining);
            }
            // setAmountAndSubtotal set both fixedAmount and manualSubtotal to the cap. This line
            // puts manualSubtotal back to the return's own stored amount, while fixedAmount keeps
            // the cap.
            setManualSubtotal(salesReturn.getProductAmount());
            invoiceProductAvailable = salesReturn.isInvoiceProductAvailable();
        }

        // The saved discount mode, discount row, tax rows, charges and round-off are kept so the
        // screen and a later update start from the stored values.
        discountOnFlag = data.getSalesReturnEntity().getDiscountOnFlag();
        discountEntity = data.getDiscountEntity();
        taxes = data.getTaxEntities();
        otherChargeItems = data.getOtherChargeEntities();
        roundOffEntity = data.getRoundOffEntity();

        // Saved invoice taxes and the gathered line taxes together decide whether a hidden tax
        // column must still be shown.
        updateTaxDashboardVisibility(taxes, lineTaxes);
        setSalesReturnNumber(salesReturn.getSalesReturnFormatNumber());
        setSalesReturnDate(salesReturn.getCreateDate());
        attachments = data.getAttachmentList();
        pendingAttachments = data.getAttachmentList();
        savedSignature = data.getSignatureDetails();
        setClientSignature(savedSignature);
        // Terms are stored as a JSON array. Gson parses it into a raw List, which is posted as the
        // terms list.
        String jsonInString = salesReturn.getTermAndCondition();
        if (Utils.isObjNotNull(jsonInString)) {
            termsAndConditions.postValue(new Gson().fromJson(jsonInString, List.class));
        }

        // Saved invoice-level taxes go in as the first argument and saved line taxes as the
        // second. syncTaxSelections uses them to move each account to the side it was used on when
        // saved.
        syncTaxSelections(taxes, lineTaxes);
        // Replaces the freshly built charge entries with the saved charge rows for the same
        // accounts, so saved amounts appear under current account names.
        mergeOtherChargeNames(otherChargeItems);

        // The stored JSON is an array of objects whose keys are field names. Every key of every
        // object becomes one name and value pair, with the value turned into a string. A parse
        // error is printed and leaves customFields as it was.
        if (salesReturn.getUserCustomFields() != null) {
            try {
                JSONArray jsonArray = new JSONArray(salesReturn.getUserCustomFields());
                List<InvoiceCustomFieldModel> customFieldList = new ArrayList<>();
                // : Loop through array
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        InvoiceCustomFieldModel model = new InvoiceCustomFieldModel();
                        model.setFieldName(key);
                        model.setFieldValue(jsonObject.get(key).toString());
                        customFieldList.add(model);
                    }
                }
                customFields.postValue(customFieldList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Posted last, so observers react only after every other list for the edit has been
        // posted.
        savedSalesReturn.postValue(salesReturn);
    }

    /**
     * Worker-thread load for a new return. It uses clientKey plus either returnProducts or
     * invoiceKey, depending on invoiceProductAvailable, to build product lines or the plain-amount
     * cap. It then loads every source sale and keeps only what they share: round-off, header,
     * footer, notes, terms, invoice taxes, discount and, for a single sale, charges.
     */
    private void loadInvoicesToReturn() {
        try {
            // A client found by key replaces the current one; otherwise the earlier client stays.
            // setClient below overwrites it from the first sale whenever sales are found.
            ClientEntity clientTarget = database.clientsDao().getClientEntityByUniqueKeyClient(clientKey);
            if (clientTarget != null) {
                client = clientTarget;
            }
            List<String> keyList = new ArrayList<>();
            List<TaxEntity> taxes = new ArrayList<>();
            if (invoiceProductAvailable) {
                ArrayList<ProductEntity> products = new ArrayList<>();
                for (int index = 0;
                     index < returnProducts.size();
                     index++) {
                    // Each chosen sale line becomes a return line on top of its catalog product.
                    // Lines whose product is missing are skipped, together with their taxes and
                    // source sale key.
                    ProductEntity target =
                            database.productDao().getProductEntityByUniqueKey(returnProducts.get(index).getUniqueKeyFKProduct());
                    if (target != null) {
                        // prodUniqueKeyInOtherTable keeps the source sale line key, and orderId
                        // and uniqueKeyInvoice keep the source sale key. Save writes both into the
                        // mapping row, and setPurchaseBaseRates uses orderId.
                        target.setProdUniqueKeyInOtherTable(returnProducts.get(index).getUniqueKeyReturnProduct());
                        target.setUnit(returnProducts.get(index).getUnit());
                        target.setQty(returnProducts.get(index).getQty());
                        target.setDescription(returnProducts.get(index).getDescription());
                        target.setRate(returnProducts.get(index).getRate());
                        target.setOrderId(returnProducts.get(index).getUniqueKeyInvoice());
                        target.setDiscountPercent(returnProducts.get(index).getDiscountPercentage());
                        target.setDiscountFlag(returnProducts.get(index).getDiscountFlag());
                        target.setTotalAvailableQty(returnProducts.get(index).getAvailableQty());
                        target.setMaxAllowableRate(returnProducts.get(index).getMaxPrice());
                        target.setUniqueKeyInvoice(returnProducts.get(index).getUniqueKeyInvoice());
                        target.setListCustomFields(Utils.getLineTemcustomFieldList(returnProducts.get(index).getListItemCustomField()));
                        // The line discount is recomputed from the sale line's flag, amount or
                        // percentage for the returned quantity before the total is rebuilt.
                        double discount = lineDiscountAmount(returnProducts.get(index));
                        target.setDiscountAmount(discount);
                        List<TaxEntity> appliedTaxList = Utils.getLineItemTaxList(returnProducts.get(index).getAppliedTax());
                        target.setAppliedProductTaxList(appliedTaxList);
                        recalculateLineTotal(target);
                        products.add(target);
                        // The same TaxEntity objects sit both in the line and in this list, so
                        // removeUnmatchedTaxes can edit both together.
                        taxes.addAll(appliedTaxList);
                        keyList.add(returnProducts.get(index).getUniqueKeyInvoice());
                    }
                }
                // Drops any tax account that two chosen lines carry with different inclusive or
                // exclusive flags, from the lines and from this list alike.
                removeUnmatchedTaxes(products, taxes);
                productLines.postValue(products);
            } else {
                // Plain-amount return against one sale: the cap is the sale's product amount minus
                // everything already returned against it. Example: 800 with 300 already returned
                // leaves 500.
                SalesEntity responseSales = database.salesDao().getSalesByUniqueKey(invoiceKey);
                salesInvoice = responseSales;
                if (responseSales != null) {
                    keyList.add(responseSales.getUniqueKeySales());
                    double salesReturnAmount =
                            database.salesReturnDao().getSaleReturnValueBySaleId(invoiceKey);
                    double remaining = salesInvoice.getProductAmount() - salesReturnAmount;
                    setAmountAndSubtotal(remaining);
                }
            }

            // With no usable lines and no sale found, nothing further is loaded or posted.
            if (!keyList.isEmpty()) {
                List<SalesAllData> salesData =
                        database.salesDao().getAllSaleDataByUniqueKey(new ArrayList<>(keyList));
                // A new return is bounded by its newest source sale, so the latest creation date
                // becomes invoiceDate.
                setMaxInvoiceDate(salesData);

                applyCommonRoundOff(salesData);

                if (!salesData.isEmpty()) {
                    // The first sale is the reference. Its client, header, footer, notes, terms,
                    // taxes and discount are the starting values, and later sales can only narrow
                    // them.
                    setClient(salesData.get(0).getClientEntity());
                    SalesEntity salesTarget = salesData.get(0).getSalesEntity();
                    String headerInvoiceString = "";
                    String footerInvoiceString = "";
                    String notesString = "";
                    List<String> termsListFinal = new ArrayList<>();
                    if (Utils.isObjNotNull(salesTarget)) {
                        headerInvoiceString = salesTarget.getHeaderInvoice();
                        footerInvoiceString = salesTarget.getFooterInvoice();
                        notesString = salesTarget.getNotes();
                        if (Utils.isStringNotNull(salesTarget.getTermAndCondition())) {
                            termsListFinal = new Gson().fromJson(salesTarget.getTermAndCondition(), List.class);
                        }
                    }
                    // These are the lists posted by loadTaxLists. If they have not arrived yet,
                    // empty lists are used, and the merged result below replaces whatever was
                    // posted.
                    List<TaxEntity> invoiceTaxEntities = invoiceTaxes.getValue();
                    List<TaxEntity> lineItemTaxList = lineItemTaxes.getValue();
                    if (invoiceTaxEntities == null) {
                        invoiceTaxEntities = new ArrayList<>();
                    }
                    if (lineItemTaxList == null) {
                        lineItemTaxList = new ArrayList<>();
                    }
                    DiscountEntity singleDiscuntEntity = salesData.get(0).getDiscountEntity();
                    List<TaxEntity> salesTaxEntities = salesData.get(0).getTaxEntities();
                    // A line-level account that the reference sale used as an invoice tax moves to
                    // the invoice list with that sale's inclusive or exclusive flag. Each line
                    // entry scanned is unselected on the way. j steps back after a removal so the
                    // next entry is not skipped.
                    if (salesTaxEntities != null) {
                        for (int i = 0; i < salesTaxEntities.size(); i++) {
                            for (int j = 0; j < lineItemTaxList.size(); j++) {
                                lineItemTaxList.get(j).setTaxSelected(false);
                                if (salesTaxEntities.get(i).getUniqueKeyTaxAccountEntry().equals(lineItemTaxList.get(j).getUniqueKeyTaxAccountEntry())) {
                                    lineItemTaxList.get(j).setTaxDisable(false);
                                    lineItemTaxList.get(j).setTaxInclExcl(salesTaxEntities.get(i).getTaxInclExcl());
                                    invoiceTaxEntities.add(lineItemTaxList.get(j));
                                    lineItemTaxList.remove(j);
                                    j--;
                                }
                            }
                        }
                    }
                    // In the other direction, invoice-level accounts that the chosen product lines
                    // use as line taxes move to the line list, taking the line's flag and being
                    // unselected as they are scanned.
                    for (int i = 0; i < taxes.size(); i++) {
                        for (int j = 0; j < invoiceTaxEntities.size(); j++) {
                            invoiceTaxEntities.get(j).setTaxSelected(false);
                            if (taxes.get(i).getUniqueKeyTaxAccountEntry().equals(invoiceTaxEntities.get(j).getUniqueKeyTaxAccountEntry())) {
                                invoiceTaxEntities.get(j).setTaxDisable(false);
                                invoiceTaxEntities.get(j).setTaxInclExcl(taxes.get(i).getTaxInclExcl());
                                lineItemTaxList.add(invoiceTaxEntities.get(j));
                                invoiceTaxEntities.remove(j);
                                j--;
                            }
                        }
                    }
                    // Builds the return's invoice tax list. Each entry starts unselected and
                    // becomes selected, copying percentage, flag and calculated tax, when the
                    // reference sale has the same account. Nothing is added when the reference
                    // sale has no tax list.
                    List<TaxEntity> commonInvoiceTaxes = new ArrayList<>();
                    if (Utils.isObjNotNull(invoiceTaxEntities) && salesTaxEntities != null) {
                        for (TaxEntity entityNew : invoiceTaxEntities) {
                            entityNew.setTaxSelected(false);
                            for (TaxEntity entityExisting : salesTaxEntities) {
                                if (entityNew.getUniqueKeyTaxAccountEntry().equals(entityExisting.getUniqueKeyTaxAccountEntry())) {
                                    entityNew.setPercentage(entityExisting.getPercentage());
                                    entityNew.setTaxInclExcl(entityExisting.getTaxInclExcl());
                                    entityNew.setTaxDisable(false);
                                    entityNew.setTaxSelected(true);
                                    entityNew.setCalculateTax(entityExisting.getCalculateTax());
                                }
                            }
                            commonInvoiceTaxes.add(entityNew);
                        }
                    }
                    // Header, footer and notes are adopted only when every later sale matches the
                    // reference text, ignoring case.
                    boolean allHeaderInvoiceSame = true;
                    boolean allFooterInvoiceSame = true;
                    boolean allNotesSame = true;
                    if (salesData.size() > 1) {
                        for (int i = 1;
                             i < salesData.size();
                             i++) {
                            SalesAllData salesAllData = salesData.get(i);
                            SalesEntity entity = salesAllData.getSalesEntity();
                            if (entity != null) {
                                if (allHeaderInvoiceSame) {
                                    allHeaderInvoiceSame = entity.getHeaderInvoice().equalsIgnoreCase(headerInvoiceString);
                                }
                                if (allFooterInvoiceSame) {
                                    allFooterInvoiceSame = entity.getFooterInvoice().equalsIgnoreCase(footerInvoiceString);
                                }
                                if (allNotesSame) {
                                    allNotesSame = entity.getNotes().equalsIgnoreCase(notesString);
                                }
                            }
                            // Terms are narrowed to what all sales share: a reference term is
                            // removed as soon as a sale with terms lacks it. Example: [A, B, C]
                            // against [A, C] leaves [A, C]. Sales without terms leave the list
                            // unchanged.
                            if (termsListFinal != null && Utils.isStringNotNull(salesAllData.getSalesEntity().getTermAndCondition())) {
                                List<String> list =
                                        new Gson().fromJson(salesAllData.getSalesEntity().getTermAndCondition(),
                                                List.class);
                                if (list != null && !list.isEmpty()) {
                                    for (int k = 0; k < termsListFinal.size(); k++) {
                                        String element = termsListFinal.get(k);
                                        if (!list.contains(element)) {
                                            termsListFinal.remove(element);
                                            k--;
                                        }
                                    }
                                }
                            }
                            // The reference discount survives only while each later sale has a
                            // discount with the same amount and percentage. A missing discount on
                            // either side clears it.
                            DiscountEntity discountEntityNew = salesAllData.getDiscountEntity();
                            if (singleDiscuntEntity != null && discountEntityNew != null) {
                                if ((singleDiscuntEntity.getDiscountAmount() != discountEntityNew.getDiscountAmount()) ||
                                        (singleDiscuntEntity.getPercentage() != discountEntityNew.getPercentage())
                                ) {
                                    singleDiscuntEntity = null;
                                }

                            } else {
                                singleDiscuntEntity = null;
                            }
                            // A selected invoice tax stays selected only if this sale has the same
                            // account with the same percentage and flag. A differing or missing
                            // account unselects it and zeroes its percentage; taxes already
                            // unselected are skipped.
                            List<TaxEntity> allTaxEntities = salesAllData.getTaxEntities();
                            for (TaxEntity entityInitial : commonInvoiceTaxes) {
                                boolean exist = false;
                                for (TaxEntity entityNew : allTaxEntities) {
                                    if (!entityInitial.isTaxSelected()) {
                                        break;
                                    }
                                    if (entityInitial.getUniqueKeyTaxAccountEntry().equals(entityNew.getUniqueKeyTaxAccountEntry())) {
                                        if ((entityInitial.getPercentage() != entityNew.getPercentage())
                                                || (entityInitial.getTaxInclExcl() != entityNew.getTaxInclExcl())) {
                                            entityInitial.setTaxSelected(false);
                                            entityInitial.setPercentage(0);
                                            exist = true;
                                            break;
                                        } else {
                                            exist = true;
                                        }
                                    }
                                }
                                if (!exist) {
                                    entityInitial.setTaxSelected(false);
                                    entityInitial.setPercentage(0);
                                }
                            }

                        }

                    }
                    if (allHeaderInvoiceSame) {
                        setHeaderInvoice(headerInvoiceString);
                    }
                    if (allFooterInvoiceSame) {
                        setFooterInvoice(footerInvoiceString);
                    }
                    if (allNotesSame) {
                        setNotes(notesString);
                    }
                    // Custom field values come only from the reference sale and are parsed the
                    // same way as for an edited return. A parse error is printed and leaves
                    // customFields unchanged.
                    if (salesTarget.getUserCustomFields() != null) {
                        try {
                            JSONArray jsonArray = new JSONArray(salesTarget.getUserCustomFields());
                            List<InvoiceCustomFieldModel> customFieldList = new ArrayList<>();
                            // : Loop through array
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                Iterator<String> keys = jsonObject.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    InvoiceCustomFieldModel model = new InvoiceCustomFieldModel();
                                    model.setFieldName(key);
                                    model.setFieldValue(jsonObject.get(key).toString());
                                    customFieldList.add(model);
                                }
                            }
                            customFields.postValue(customFieldList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Posted together, so the screen gets the merged tax lists and the narrowed
                    // terms at once.
                    updateTaxDashboardVisibility(commonInvoiceTaxes, lineItemTaxList);
                    invoiceTaxes.postValue(commonInvoiceTaxes);
                    lineItemTaxes.postValue(lineItemTaxList);
                    termsAndConditions.postValue(termsListFinal);
                    // Charge amounts are copied only when exactly one sale is returned against.
                    // Each live charge account takes the matching amount from that sale, and
                    // accounts the sale lacks get 0. A second, different amount for the same
                    // account resets it to 0.
                    if (salesData.size() == 1) {
                        List<OtherChargeEntity> entities = new ArrayList<>();

                        for (int i = 0; i < salesData.size(); i++) {
                            entities.addAll(salesData.get(i).getOtherChargeEntities());

                        }
                        ArrayList<OtherChargeEntity> finalChargeList = new ArrayList<>();
                        if (otherChargesLive.getValue() != null) {
                            for (OtherChargeEntity entityExisting : otherChargesLive.getValue()) {
                                double amount = 0;
                                boolean more = false;
                                for (OtherChargeEntity entity : entities) {

                                    if (entityExisting.getUniqueKeyOtherChargeAccountEntry().equals(entity.getUniqueKeyOtherChargeAccountEntry()) && !more) {
                                        if (amount == 0) {
                                            amount = entity.getChargeAmount();
                                        } else {
                                            if (amount != entity.getChargeAmount()) {
                                                more = true;
                                                amount = 0;
                                            }
                                        }
                                    }
                                }
                                entityExisting.setChargeAmount(amount);
                                finalChargeList.add(entityExisting);
                            }
                            otherChargesLive.postValue(finalChargeList);
                        }
                    }

                    // A fresh DiscountEntity carries only the flag, amount and percentage, without
                    // the source sale's keys. Posting null tells the screen there is no common
                    // discount.
                    if (singleDiscuntEntity != null) {
                        DiscountEntity discountEntity = new DiscountEntity();
                        discountEntity.setDiscountFlag(singleDiscuntEntity.getDiscountFlag());
                        discountEntity.setDiscountAmount(singleDiscuntEntity.getDiscountAmount());
                        discountEntity.setPercentage(singleDiscuntEntity.getPercentage());
                        discountLive.postValue(discountEntity);
                    } else {
                        discountLive.postValue(null);
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception ends the load with a printed stack trace. Values posted before the
            // failure stay posted.
            ex.printStackTrace();
        }

    }

    private static int compareByOrgName(SalesClientEntity a,
                                        SalesClientEntity b) {
        return a.getOrgName().toLowerCase().compareTo(b.getOrgName().toLowerCase());
    }

    private static int compareByCreateDate(SalesClientEntity a,
                                           SalesClientEntity b) {
        return b.getCreateDate().compareTo(a.getCreateDate());
    }

    private static int compareByBalance(SalesClientEntity a,
                                        SalesClientEntity b) {
        return Double.compare(b.getBalance(),
                a.getBalance());
    }

    /**
     * Adopts a round-off only when every source sale that has one agrees on both direction and
     * amount; sales without a round-off are ignored. Example: two sales at 0.30 with type 1 give
     * that round-off, while 0.30 and 0.20 give none. Only roundOffEntity is set; roundOffAmount
     * and roundOffType are untouched.
     */
    private void applyCommonRoundOff(List<SalesAllData> salesData) {
        List<RoundOffEntity> roundOffEntities = new ArrayList<>();
        for (int i = 0; i < salesData.size(); i++) {
            if (salesData.get(i).getRoundOffEntity() != null) {
                roundOffEntities.add(salesData.get(i).getRoundOffEntity());
            }
        }
        if (!roundOffEntities.isEmpty()) {
            RoundOffEntity roundOffEntity = roundOffEntities.get(0);
            roundOffEntities.remove(0);
            for (int i = 0; i < roundOffEntities.size(); i++) {
                if ((roundOffEntity.getCrDrType()
                        != roundOffEntities.get(i).getCrDrType()) ||
                        (roundOffEntities.get(i).getAmount() != roundOffEntity.getAmount())
                ) {
                    roundOffEntity = null;
                    break;
                }
            }
            if (roundOffEntity != null) {
                setRoundOffEntity(roundOffEntity);
            }
        }
    }

    private static int compareByAmount(SalesClientEntity a,
                                       SalesClientEntity b) {
        return Double.compare(b.getAmount(),
                a.getAmount());
    }

    /**
     * Sums the tax contained in an inclusive gross amount. Each inclusive tax takes gross times
     * its percentage, divided by 100 plus the total inclusive percentage. Example: 118 with one
     * 18% tax gives 18, and 110 with two 5% taxes gives 5 each, 10 in all. Exclusive taxes add
     * nothing. An exception is logged and the sum so far is returned.
     */
    private double inclusiveTaxAmount(List<TaxEntity> taxList,
                                      double grossAmount) {
        double amount = 0;
        if (taxList != null) {
            try {
                for (TaxEntity entity : taxList) {
                    if (entity.getTaxInclExcl() == 1) {
                        double proRate =
                                Utils.roundOffByType(grossAmount,
                                        11);
                        double totalPercent = Utils.getTotalInclusiveTaxPercentage(taxList);
                        double portionOfGross =
                                Utils.roundOffByType(proRate * entity.getPercentage(),
                                        11);
                        amount +=
                                Utils.roundOffByType(portionOfGross /
                                        (totalPercent + 100.0), 11);
                    }
                }
            } catch (Exception ex) {
                Utils.printLogVerbose("TaxListError", " Tax " + ex + " ==== " + ex.getMessage());
            }
        }
        return Utils.roundOffByType(amount, 11);
    }

    private static int compareTaxByName(TaxEntity a, TaxEntity b) {
        return a.getTaxName().compareTo(b.getTaxName());
    }

    /**
     * Keeps the latest creation date among the sales. An empty list leaves invoiceDate null, and
     * any exception, such as a missing sale or date, falls back to the current time.
     */
    private void setMaxInvoiceDate(List<SalesAllData> salesData) {
        Date max = null;
        try {
            for (int i = 0;
                 i < salesData.size();
                 i++) {
                if (max == null) {
                    max = salesData.get(i).getSalesEntity().getCreateDate();
                } else {
                    if (max.getTime() < salesData.get(i).getSalesEntity().getCreateDate().getTime()) {
                        max = salesData.get(i).getSalesEntity().getCreateDate();
                    }
                }
            }
        } catch (Exception ex) {
            max = new Date();
        }

        invoiceDate = max;
    }

    /**
     * Applies the invoice discount to a line's amount as a percentage, then extracts inclusive
     * invoice tax from what is left. A flat discount is first turned into a percentage of the
     * subtotal. Example: flat 20 on a subtotal of 200 is 10%, so a net of 110 becomes 99 before
     * extraction.
     */
    private double taxOnNetAmount(List<TaxEntity> taxList,
                                  double netAmount,
                                  double discount) {
        double discountPercentage = isFlatDiscount() ? percentOfSubtotal(discount) :
                getDiscountPercent();
        double afterDiscount = Utils.roundOffByType(netAmount
                - Utils.roundOffByType(discountPercentage * netAmount / 100.0, 11), 11);
        double tax = inclusiveTaxAmount(taxList, afterDiscount);
        return Utils.roundOffByType(tax, 11);
    }

    private static int compareCustomFieldByName(InvoiceCustomFieldModel a,
                                                InvoiceCustomFieldModel b) {
        return a.getFieldName().compareTo(b.getFieldName());
    }

    /**
     * Same scan as setMaxInvoiceDate but keeps the earliest date. It is used when editing, where
     * the return is bounded by its earliest mapped sale.
     */
    private void setMinInvoiceDate(List<SalesEntity> salesData) {
        Date min = null;
        try {
            for (int i = 0;
                 i < salesData.size();
                 i++) {
                if (min == null) {
                    min = salesData.get(i).getCreateDate();
                } else {
                    if (min.getTime() > salesData.get(i).getCreateDate().getTime()) {
                        min = salesData.get(i).getCreateDate();
                    }
                }
            }
        } catch (Exception ex) {
            min = new Date();
        }

        invoiceDate = min;
    }

    /**
     * Runs on mainHandler after a successful save and skips the call when no callback is set.
     */
    private void hideProgressOnSaved() {
        if (Utils.isObjNotNull(progressDisplay)) {
            progressDisplay.onHome();
        }
    }

    /**
     * Decides whether the balance should be spread across payments. It returns true in three
     * cases: current payments exist and the balance is negative; the balance is positive and
     * current payments still have room below their full amount; or invoice links exist and the
     * balance is negative.
     */
    private boolean isRefundDue() {
        double balance = getBalance();
        if (currentPayments.getValue() != null &&
                currentPayments.getValue().size() > 0 &&
                (balance < 0
                )
        ) {
            return true;
        }

        // Room is the full payment amount minus what is already applied to this return, summed
        // over current payments. Example: a payment of 100 with 70 applied leaves 30.
        double totalPaid = 0;
        if (currentPayments.getValue() != null && getBalance() > 0) {
            for (int k = 0; k < currentPayments.getValue().size(); k++) {
                PaymentLinkModel paymentLinkModel =
                        currentPayments.getValue().get(k);
                double difference =
                        paymentLinkModel.getFullPaymentAmount() - paymentLinkModel.getInvoiceAmount();
                totalPaid += difference;
            }
        }
        if (totalPaid > 0 && balance > 0) {
            return true;
        }
        return invoiceLinks.getValue() != null && invoiceLinks.getValue().size() > 0 && (balance < 0);
    }

    /**
     * Runs on mainHandler when the ledger write reports failure and passes a fixed id to
     * onTabSelected.
     */
    private void showSaveFailure() {
        progressDisplay.onTabSelected(2131888108);
    }

    /**
     * Runs inside a database transaction. It computes totals with the tax and discount utility,
     * builds one voucher for the return and one ledger per current payment, and writes them
     * through ledgerHelper. Only on success are taxes, payments, charges, the return row, line
     * items, mappings, discount, round-off, links, attachments and the number counter written.
     */
    private void saveNewSalesReturn() {
        int discountFlag = isFlatDiscount() ? 1 : 0;
        TaxAndDiscountUtility taxAndDiscountUtility = buildTaxAndDiscountUtility();
        TaxDiscountCalculationModel mainModel =
                taxAndDiscountUtility.getInvoiceCalculation();
        TaxDiscountCalculationModel taxScheduleModel =
                taxAndDiscountUtility.getLineItemCalculation();
        // Line cost rates are filled from inventory before anything is written, because each saved
        // line stores them as its cogs value.
        if (invoiceProductAvailable && productLines.getValue() != null) {
            setPurchaseBaseRates(productLines.getValue());
        }

        // Without an invoice-level calculation nothing is written and no callback is posted.
        if (mainModel == null) {
            return;
        }
        long organisationId =
                PreferenceUtils.readFromPreferences(application,
                        "organisation_id",
                        0L);
        double subTotal = mainModel.getBaseAmount();
        double totalInclusiveTax = mainModel.getTotalTaxInclusive();
        double totalExclusiveTax = mainModel.getTotalTaxExclusive();
        double totalDiscount = mainModel.getDiscountAmount();
        double audiTotalTax = 0;
        double auditDiscount = 0;
        // Line-level taxes and discounts are added to the invoice-level ones. audiTotalTax keeps
        // the line tax alone, because it is posted per tax account further down.
        if (taxScheduleModel != null) {
            totalInclusiveTax += taxScheduleModel.getTotalTaxInclusive();
            totalExclusiveTax += taxScheduleModel.getTotalTaxExclusive();
            auditDiscount += taxScheduleModel.getDiscountAmount();
            audiTotalTax = taxScheduleModel.getTotalTaxInclusive() +
                    taxScheduleModel.getTotalTaxExclusive();
        }
        // Total discount is the line discounts plus the invoice discount.
        double totalForAudit = auditDiscount + totalDiscount;
        totalForAudit =
                Utils.roundOffByType(totalForAudit, 11);
        // ledgerTotalTaxable works out to base amount minus inclusive tax: discount is removed and
        // then added back, because it gets its own entry. Example: base 1000, discount 100 and
        // inclusive tax 50 give 850 + 100 = 950.
        double subTotalAfterDiscount = mainModel.getBaseAmount() - totalForAudit;
        double auditLedgerTaxables = subTotalAfterDiscount - totalInclusiveTax;
        double ledgerTotalTaxable =
                Utils.roundOffByType(auditLedgerTaxables + totalForAudit, 11);
        double dueAmount = getGrandTotal();
        // Amount posted against the client account: subtotal minus all discounts, plus exclusive
        // tax, signed round-off and other charges. Example: 1000 - 100 + 90 + 0.20 + 10 gives
        // 1000.20.
        double entireCreditAmount = subTotal - totalForAudit + totalExclusiveTax + getSignedRoundOff() + getOtherChargesTotal();
        entireCreditAmount =
                Utils.roundOffByType(entireCreditAmount, 11);

        List<LedgerEntryEntity> entryList = new ArrayList<>();
        // Without a client nothing is written and no callback is posted.
        if (Utils.isObjNotNull(client)) {
            String clientAccountKey = client.getUniqueKeyClient();
            Date salesReturnDate = getSalesReturnDate();
            AccountsEntity clientAccounts =
                    database.accountsDao().getAccountsEntityByClientId(clientAccountKey);
            String clientAccount = "";
            if (Utils.isObjNotNull(clientAccounts)) {
                clientAccount = clientAccounts.getUniqueKeyOfAccount();
            }

            // Keys for the ledger and the return are made up front, so every child row and entry
            // built below can point at them before anything is inserted.
            final String ledgerKey =
                    Utils.getUniquekeyForTableRowId(application,
                            "LedgerEntity");
            String saleReturnEntityKey =
                    Utils.getUniquekeyForTableRowId(application,
                            "SalesReturnEntity");
            LedgerEntity ledgerEntity = new LedgerEntity();
            ledgerEntity.setUniqueKeyLedger(ledgerKey);
            ledgerEntity.setCreateDate(salesReturnDate);
            ledgerEntity.setOrgId(organisationId);
            ledgerEntity.setDeviceCreateDate(new Date());
            ledgerEntity.setModifiedDate(new Date());
            ledgerEntity.setPushFlag(1);
            ledgerEntity.setEnable(0);
            ledgerEntity.setLedgerType(26);
            ledgerEntity.setNarration(getNotes()); //Send the notes
            ledgerEntity.setTransactionNo(getSalesReturnNumber());
            // The client entry carries the whole return amount with Dr/Cr type 2, the same type as
            // the discount entry. The return account, tax and charge entries use type 1.
            final LedgerEntryEntity ledentry1 = new LedgerEntryEntity();
            ledentry1.setAmount(Utils.roundOffByType(entireCreditAmount,
                    11));
            ledentry1.setDrCrType(2);
            ledentry1.setUniqueKeyAccount(clientAccount);
            ledentry1.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,
                    "LedgerEntryEntity"));
            ledentry1.setUniqueKeyFKLedger(ledgerKey);
            ledentry1.setOrgId(organisationId);
            ledentry1.setPushFlag(1);
            ledentry1.setEnable(0);
            ledentry1.setDeviceCreatedDate(new Date());
            ledentry1.setModifiedDate(new Date());
            entryList.add(ledentry1);
            // The discount entry key is made even when no discount entry is written, because the
            // discount row built later records it either way.
            String discountLedgerEntryKey = Utils.getUniquekeyForTableRowId(application,
                    "LedgerEntryEntity");
            String discountAccount = "";
            if (totalForAudit != 0.0) {
                AccountsEntity discountAccEntity =
                        database.accountsDao().getAccountEntityBySystemAccount(organisationId, "AC_DISC");
                if (Utils.isObjNotNull(discountAccEntity)) {
                    discountAccount = discountAccEntity.getUniqueKeyOfAccount();
                }
                final LedgerEntryEntity ledEntry2 = new LedgerEntryEntity();
                ledEntry2.setAmount(totalForAudit);
                ledEntry2.setDrCrType(2);
                ledEntry2.setUniqueKeyAccount(discountAccount);
                ledEntry2.setUniqueKeyLedgerEntry(discountLedgerEntryKey);
                ledEntry2.setUniqueKeyFKLedger(ledgerKey);
                ledEntry2.setOrgId(organisationId);
                ledEntry2.setPushFlag(1);
                ledEntry2.setEnable(0);
                ledEntry2.setDeviceCreatedDate(new Date());
                ledEntry2.setModifiedDate(new Date());
                entryList.add(ledEntry2);
            }
            // The round-off key is made up front for the same reason. The entry itself is written
            // only for a nonzero amount, with roundOffType as its Dr/Cr type.
            String roundingLedgerEntryKey =
                    Utils.getUniquekeyForTableRowId(application,
                            "LedgerEntryEntity");
            String roundingAccount = "";
            if (roundOffAmount != 0.0) {
                AccountsEntity roundingAccountEntity =
                        database.accountsDao().getAccountEntityBySystemAccount(organisationId, "AC_RNF");
                if (Utils.isObjNotNull(roundingAccountEntity)) {
                    roundingAccount = roundingAccountEntity.getUniqueKeyOfAccount();
                }
                final LedgerEntryEntity ledEntryRoundOff = new LedgerEntryEntity();
                ledEntryRoundOff.setAmount(roundOffAmount);
                ledEntryRoundOff.setDrCrType(roundOffType);
                ledEntryRoundOff.setUniqueKeyAccount(roundingAccount);
                ledEntryRoundOff.setUniqueKeyLedgerEntry(roundingLedgerEntryKey);
                ledEntryRoundOff.setUniqueKeyFKLedger(ledgerKey);
                ledEntryRoundOff.setOrgId(organisationId);
                ledEntryRoundOff.setPushFlag(1);
                ledEntryRoundOff.setEnable(0);
                ledEntryRoundOff.setDeviceCreatedDate(new Date());
                ledEntryRoundOff.setModifiedDate(new Date());
                entryList.add(ledEntryRoundOff);
            }

            // The return account comes from the helper; an empty key is used when it finds none.
            String salesReturnAccount = "";
            AccountsEntity salesReturnAccountEntity =
                    ledgerHelper.getSalesAndReturnAccount(application);
            if (Utils.isObjNotNull(salesReturnAccountEntity)) {
                salesReturnAccount = salesReturnAccountEntity.getUniqueKeyOfAccount();
            }
            final LedgerEntryEntity ledentry3 = new LedgerEntryEntity();
            ledentry3.setAmount(Utils.roundOffByType(ledgerTotalTaxable,
                    11));
            ledentry3.setDrCrType(1);
            ledentry3.setUniqueKeyAccount(salesReturnAccount);
            ledentry3.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,
                    "LedgerEntryEntity"));
            ledentry3.setUniqueKeyFKLedger(ledgerKey);
            ledentry3.setOrgId(organisationId);
            ledentry3.setPushFlag(1);
            ledentry3.setEnable(0);
            ledentry3.setDeviceCreatedDate(new Date());
            ledentry3.setModifiedDate(new Date());
            entryList.add(ledentry3);

            // Each selected invoice tax becomes a tax row tied to the ledger and the return under
            // new keys, plus an entry for its calculateTax. getGrandTotal above already ran
            // calculateTaxAmount, which refreshed calculateTax for selected exclusive taxes.
            List<TaxEntity> taxListFinal = new ArrayList<>();
            if (invoiceTaxes.getValue() != null) {
                for (TaxEntity entity : invoiceTaxes.getValue()) {
                    if (entity.isTaxSelected()) {
                        final String taxLedgerEntryKey =
                                Utils.getUniquekeyForTableRowId(application,
                                        "LedgerEntryEntity");
                        entity.setUniqueKeyLedger(ledgerKey);
                        entity.setUniqueKeyTax(Utils.getUniquekeyForTableRowId(application,
                                "TaxEntity"));
                        entity.setTransactionType(2);
                        entity.setUniqueKeyOtherTable(saleReturnEntityKey);
                        entity.setDeviceCreatedDate(new Date());
                        entity.setCalculateTax(Utils.roundOffByType(entity.getCalculateTax(),
                                11));
                        entity.setPercentage(Utils.roundOffByType(entity.getPercentage(),
                                13));
                        entity.setOrgId(organisationId);
                        taxListFinal.add(entity);
                        final LedgerEntryEntity ledexpenseEntry4 = new LedgerEntryEntity();
                        ledexpenseEntry4.setAmount(Utils.roundOffByType(entity.getCalculateTax(),
                                11));
                        ledexpenseEntry4.setDrCrType(1);
                        ledexpenseEntry4.setUniqueKeyAccount(entity.getUniqueKeyTaxAccountEntry());
                        ledexpenseEntry4.setUniqueKeyLedgerEntry(taxLedgerEntryKey);
                        ledexpenseEntry4.setUniqueKeyFKLedger(ledgerKey);
                        ledexpenseEntry4.setOrgId(organisationId);
                        ledexpenseEntry4.setPushFlag(1);
                        ledexpenseEntry4.setEnable(0);
                        ledexpenseEntry4.setDeviceCreatedDate(new Date());
                        ledexpenseEntry4.setModifiedDate(new Date());
                        entryList.add(ledexpenseEntry4);
                    }
                }
            }
            // Line tax is posted per sale tax account. Amounts from the line calculation are
            // summed by account, and one entry is written for each positive sum. Example: two
            // lines of 9 on the same account give one entry of 18.
            if (audiTotalTax > 0) {
                List<AccountsEntity> accountsEntities =
                        database.accountsDao().getSaleTaxAccountList(organisationId);
                List<TaxCalculation> finalList = new ArrayList<>();

                finalList.addAll(taxScheduleModel.getTaxInclusive());
                finalList.addAll(taxScheduleModel.getTaxExclusive());
                if (!finalList.isEmpty()) {

                    // : Loop every tax account
                    for (AccountsEntity taxIterate : accountsEntities) {
                        String taxAccountKey = taxIterate.getUniqueKeyOfAccount();
                        double sumAmount = 0;
                        //:Loop every item
                        for (int m = 0;
                             m < finalList.size();
                             m++) {
                            if (taxAccountKey.equals(finalList.get(m).getUniqueKeyTaxAccount())) {
                                sumAmount = sumAmount + finalList.get(m).getAmount();
                            }
                        }
                        if (sumAmount > 0) {
                            String debitEntryKeyTax =
                                    Utils.getUniquekeyForTableRowId(application,
                                            "LedgerEntryEntity");
                            final LedgerEntryEntity ledexpenseEntry5 = new LedgerEntryEntity();
                            ledexpenseEntry5.setAmount(Utils.roundOffByType(sumAmount,
                                    11));
                            ledexpenseEntry5.setDrCrType(1);
                            ledexpenseEntry5.setUniqueKeyAccount(taxAccountKey);
                            ledexpenseEntry5.setUniqueKeyLedgerEntry(debitEntryKeyTax);
                            ledexpenseEntry5.setUniqueKeyFKLedger(ledgerKey);
                            ledexpenseEntry5.setOrgId(organisationId);
                            ledexpenseEntry5.setPushFlag(1);
                            ledexpenseEntry5.setEnable(0);
                            ledexpenseEntry5.setDeviceCreatedDate(new Date());
                            ledexpenseEntry5.setModifiedDate(new Date());
                            entryList.add(ledexpenseEntry5);
                        }
                    }
                }
            }
            // Each charge with a positive amount gets new keys, is tied to the ledger and the
            // return, and gets a type 1 entry for its amount.
            List<OtherChargeEntity> otherChargeListFinal = new ArrayList<>();
            if (invoiceTaxes.getValue() != null) {
                for (OtherChargeEntity entity : otherChargesLive.getValue()) {
                    if (entity.getChargeAmount() > 0) {
                        String chargeEntityKey = Utils.getUniquekeyForTableRowId(application,
                                "LedgerEntryEntity");
                        entity.setUniqueKeyLedger(ledgerKey);
                        entity.setUniqueKeyOtherCharge(Utils.getUniquekeyForTableRowId(application,
                                "OtherCharge"));
                        entity.setTransactionType(2);
                        entity.setUniqueKeyOtherTable(saleReturnEntityKey);
                        entity.setDeviceCreatedDate(new Date());
                        entity.setServerCreatedDate(new Date());
                        entity.setChargeAmount(Utils.roundOffByType(entity.getChargeAmount(),
                                11));
                        entity.setOrgId(organisationId);
                        otherChargeListFinal.add(entity);
                        final LedgerEntryEntity otherChargesEntry = new LedgerEntryEntity();
                        otherChargesEntry.setAmount(Utils.roundOffByType(entity.getChargeAmount(),
                                11));
                        otherChargesEntry.setDrCrType(1);
                        otherChargesEntry.setUniqueKeyAccount(entity.getUniqueKeyOtherChargeAccountEntry());
                        otherChargesEntry.setUniqueKeyLedgerEntry(chargeEntityKey);
                        otherChargesEntry.setUniqueKeyFKLedger(ledgerKey);
                        otherChargesEntry.setOrgId(organisationId);
                        otherChargesEntry.setPushFlag(1);
                        otherChargesEntry.setEnable(0);
                        otherChargesEntry.setDeviceCreatedDate(new Date());
                        otherChargesEntry.setModifiedDate(new Date());
                        entryList.add(otherChargesEntry);
                    }
                }
            }
            List<LedgerEntity> ledgerEntities = new ArrayList<>();
            List<LinkWithPaymentEntity> linkList = new ArrayList<>();
            List<LedgerEntryEntity> uniqueKeyList = new ArrayList<>();
            List<PaymentEntity> paymentEntities = new ArrayList<>();
            // Each current payment becomes a separate ledger. It gets a client entry of type 1 and
            // a payment-account entry of type 2 for the part applied here, plus a PaymentEntity
            // pointing at the return. A link row is added only when tracking is on and the applied
            // part is positive.
            if (Utils.isObjNotNull(currentPayments.getValue()) && !currentPayments.getValue().isEmpty()) {
                AccountingApplication.getInstance().logEventWithAction("create_payment",
                        "create",
                        "payment_invoice");

                for (int i = 0; i < currentPayments.getValue().size(); i++) {
                    PaymentLinkModel paymentLinkModel =
                            currentPayments.getValue().get(i);
                    final String paymentLedgerKey =
                            Utils.getUniquekeyForTableRowId(application,
                                    "LedgerEntity");
                    LedgerEntity entityForPayment = new LedgerEntity();
                    entityForPayment.setUniqueKeyLedger(paymentLedgerKey);
                    entityForPayment.setNarration(paymentLinkModel.getNote());
                    entityForPayment.setCreateDate(paymentLinkModel.getDateOfPayment());
                    entityForPayment.setOrgId(organisationId);
                    entityForPayment.setDeviceCreateDate(new Date());
                    entityForPayment.setModifiedDate(new Date());
                    entityForPayment.setPushFlag(1);
                    entityForPayment.setEnable(0);
                    entityForPayment.setLedgerType(6);
                    entityForPayment.setTransactionNo(paymentLinkModel.getPaymentNo());


                    ledgerEntities.add(entityForPayment);

                    final LedgerEntryEntity ledentry01 = new LedgerEntryEntity();
                    ledentry01.setAmount(Utils.roundOffByType(paymentLinkModel.getInvoiceAmount(), 11));
                    ledentry01.setDrCrType(1);
                    ledentry01.setUniqueKeyAccount(clientAccount);
                    ledentry01.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                    ledentry01.setUniqueKeyFKLedger(paymentLedgerKey);
                    ledentry01.setOrgId(organisationId);
                    ledentry01.setPushFlag(1);
                    ledentry01.setEnable(0);
                    ledentry01.setDeviceCreatedDate(new Date());
                    ledentry01.setModifiedDate(new Date());

                    uniqueKeyList.add(ledentry01);

                    PaymentEntity paymentEntity = new PaymentEntity();
                    paymentEntity.setPaymentId(paymentLinkModel.getPaymentId());
                    paymentEntity.setNote(paymentLinkModel.getNote());
                    paymentEntity.setAmount(Utils.roundOffByType(paymentLinkModel.getInvoiceAmount(), 11));
                    paymentEntity.setUniqueKeyFKAccount(paymentLinkModel.getUniqueKeyFKAccount());
                    paymentEntity.setDateOfPayment(paymentLinkModel.getDateOfPayment());
                    paymentEntity.setDeviceCreateDate(new Date());
                    paymentEntity.setAccountType(1);
                    paymentEntity.setOrgId(organisationId);
                    paymentEntity.setPaymentAdjustmentFlag(1);
                    paymentEntity.setTransactionType(0);
                    paymentEntity.setCrDrType(2);
                    paymentEntity.setUniqueKeyFKLedger(paymentLedgerKey);
                    paymentEntity.setOtherUniqueKeyFK(saleReturnEntityKey);
                    paymentEntity.setUniqueKeyPayment(paymentLinkModel.getUniqueKeyPayment());
                    paymentEntity.setUniqueKeyClient(client.getUniqueKeyClient());
                    paymentEntity.setPaymentNo(paymentLinkModel.getPaymentNo());

                    paymentEntities.add(paymentEntity);
                    final LedgerEntryEntity ledentry2 = new LedgerEntryEntity();
                    ledentry2.setAmount(Utils.roundOffByType(paymentLinkModel.getInvoiceAmount(), 11));
                    ledentry2.setDrCrType(2);
                    ledentry2.setUniqueKeyAccount(paymentLinkModel.getUniqueKeyFKAccount());
                    ledentry2.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                    ledentry2.setUniqueKeyFKLedger(paymentLedgerKey);
                    ledentry2.setOrgId(organisationId);
                    ledentry2.setPushFlag(1);
                    ledentry2.setEnable(0);
                    ledentry2.setDeviceCreatedDate(new Date());
                    ledentry2.setModifiedDate(new Date());
                    uniqueKeyList.add(ledentry2);


                    if (deviceSettings.getInvoicePaymentTracking() == 1 && paymentLinkModel.getInvoiceAmount() > 0) {

                        LinkWithPaymentEntity linkWithPayment = new LinkWithPaymentEntity();
                        linkWithPayment.setLinkWithPaymentId(paymentLinkModel.getLinkWithPaymentId());
                        linkWithPayment.setEnable(0);
                        linkWithPayment.setDeviceCreateDate(new Date());
                        linkWithPayment.setOrgId(organisationId);
                        linkWithPayment.setTransactionLinkType(2);
                        linkWithPayment.setPushFlag(1);
                        linkWithPayment.setUniqueKeyFKLedger(paymentLedgerKey);
                        linkWithPayment.setUniqueKeyLink(paymentLinkModel.getUniqueKeyLink());
                        linkWithPayment.setAmount(Utils.roundOffByType(paymentLinkModel.getInvoiceAmount(), 11));
                        linkWithPayment.setUniqueKeyFKPaymentEntity(paymentLinkModel.getUniqueKeyPayment());
                        linkWithPayment.setUniqueKeyLinkWithAccountEntity(saleReturnEntityKey);
                        linkWithPayment.setUniqueKeyClientAccountEntity(clientAccount);
                        linkList.add(linkWithPayment);
                    }
                }
            }
            // With tracking on, each adjusted invoice becomes a link of type 5 holding the amount
            // paid now, with a new key and an empty ledger key.
            List<String> keyList = new ArrayList<>();
            if (deviceSettings.getInvoicePaymentTracking() == 1) {
                List<InvoiceLinkModel> linkModels = invoiceLinks.getValue();
                if (linkModels != null) {
                    for (int i = 0; i < linkModels.size(); i++) {


                        LinkWithPaymentEntity linkWithPayment = new LinkWithPaymentEntity();
                        linkWithPayment.setEnable(0);
                        linkWithPayment.setDeviceCreateDate(new Date());
                        linkWithPayment.setOrgId(organisationId);
                        linkWithPayment.setTransactionLinkType(2);
                        linkWithPayment.setPushFlag(1);
                        linkWithPayment.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                        linkWithPayment.setAmount(Utils.roundOffByType(linkModels.get(i).getPaidNow(), 11));
                        linkWithPayment.setUniqueKeyFKPaymentEntity(linkModels.get(i).getUniqueKeyInvoice());

                        linkWithPayment.setUniqueKeyLinkWithAccountEntity(saleReturnEntityKey);
                        linkWithPayment.setUniqueKeyClientAccountEntity(clientAccount);
                        linkWithPayment.setLinkType(5);
                        linkWithPayment.setUniqueKeyFKLedger("");
                        keyList.add(linkModels.get(i).getUniqueKeyInvoice());
                        linkList.add(linkWithPayment);
                    }
                }


            }
            final LedgerEntity ledgerEntity1 = ledgerEntity;
            // Writes the return's ledger and entries together with the payment ledgers and theirs.
            // A false result is followed by no other write from this method.
            boolean saved =
                    ledgerHelper.addLedgerEntriesWithPaymentList(application,
                            ledgerEntity1, entryList, ledgerEntities, uniqueKeyList);
            if (saved) {
                database.taxDao().insertTax(taxListFinal);
                database.paymentDao().insert(paymentEntities);
                database.otherChargeDao().insertOtherCharge(otherChargeListFinal);
                SalesReturnEntity salesReturnEntity = new SalesReturnEntity();
                // The stored balance is what remains after payments when tracking is on, or the
                // full grand total when tracking is off.
                double finalBalance = getBalance();
                DeviceSettingEntity entity =
                        deviceSettings;
                if (entity != null
                        && entity.getInvoicePaymentTracking() == 0) {
                    finalBalance = getGrandTotal();

                }
                // The stored discount keeps the raw inputs, percentage and flat amount. The value
                // calculateDiscount returns here is not used.
                double databaseDiscountPercent = getDiscountPercent();
                double databaseDiscountAmount = getDiscountAmount3();
                calculateDiscount();
                List<String> termsList = getTermsAndConditions().getValue();
                String jsonInString = "";
                if (termsList != null && !termsList.isEmpty()) {
                    jsonInString = new Gson().toJson(termsList);
                }
                salesReturnEntity.setUniqueKeySalesReturn(saleReturnEntityKey);
                salesReturnEntity.setUniqueKeyFKClient(clientAccountKey);
                salesReturnEntity.setSalesFormatNumber("");
                salesReturnEntity.setUniqueKeyFKSaleReturnAccountKey(salesReturnAccount);
                salesReturnEntity.setUniqueKeyFKAccount(clientAccount);
                salesReturnEntity.setSalesReturnFormatNumber(getSalesReturnNumber());
                salesReturnEntity.setCreateDate(salesReturnDate);
                salesReturnEntity.setAmount(Utils.roundOffByType(dueAmount,
                        11));
                salesReturnEntity.setBalance(Utils.roundOffByType(finalBalance, 11));
                salesReturnEntity.setProductAmount(subTotal);
                salesReturnEntity.setUniqueKeyFKLedger(ledgerKey);
                salesReturnEntity.setPushFlag(1);
                salesReturnEntity.setEnable(0);
                salesReturnEntity.setOrgId(organisationId);
                salesReturnEntity.setDeviceCreatedDate(new Date());
                salesReturnEntity.setInvoiceProductAvailable(invoiceProductAvailable);
                salesReturnEntity.setDiscountOnFlag(discountOnFlag);
                salesReturnEntity.setNotes(notes);
                salesReturnEntity.setHeaderInvoice(headerInvoice);
                salesReturnEntity.setFooterInvoice(footerInvoice);
                String customFieldJson = buildUserCustomFieldsJson();
                salesReturnEntity.setUserCustomFields(customFieldJson);

                // A plain-amount return records the sale it was raised against;
                // loadInvoicesToReturn set salesInvoice.
                if (!invoiceProductAvailable) {
                    salesReturnEntity.setUniqueFKSaleEntity(salesInvoice.getUniqueKeySales());
                }
                if (fieldVisibility.getShowTermsCondition()) {
                    salesReturnEntity.setTermAndCondition(jsonInString);
                } else {
                    salesReturnEntity.setTermAndCondition("");
                }
                database.salesReturnDao().insert(salesReturnEntity);
                List<SalesReturnMapping> mappingList = new ArrayList<>();
                // Each product line becomes a SaleReturnProductEntity with a new key, plus a
                // mapping row tying it to its source sale and sale line with the returned
                // quantity. baseRate holds the net per-unit rate from netRatePerUnit, and
                // cogsValue holds the inventory cost set by setPurchaseBaseRates.
                if (invoiceProductAvailable && Utils.isObjNotNull(productLines.getValue())) {
                    for (ProductEntity entity1 : productLines.getValue()) {
                        double perUnitRate = netRatePerUnit(entity1);
                        String keyProd =
                                Utils.getUniquekeyForTableRowId(application,
                                        "SaleReturnProductEntity");
                        SaleReturnProductEntity entity2 =
                                new
                                        SaleReturnProductEntity();
                        entity2.setProductName(entity1.getProductName());
                        entity2.setDescription(entity1.getDescription());
                        entity2.setQty(Utils.roundOffByType(entity1.getQty(),
                                12));
                        entity2.setRate(Utils.roundOffByType(entity1.getRate(),
                                10));
                        entity2.setProductCode(entity1.getProductCode());
                        entity2.setDiscountPercentage(Utils.roundOffByType(entity1.getDiscountPercent(),
                                13));
                        entity2.setDiscountAmount(Utils.roundOffByType(entity1.getDiscountAmount(),
                                11));
                        entity2.setDiscountFlag(entity1.getDiscountFlag());
                        entity2.setAppliedTax(Utils.setLineItemTaxList(entity1.getAppliedProductTaxList()));
                        entity2.setOrgId(organisationId);
                        entity2.setTotal(Utils.roundOffByType(entity1.getTotal(),
                                11));
                        entity2.setUniqueKeyFKProduct(entity1.getUniqueKeyProduct());
                        entity2.setUniqueKeyFKSaleReturn(saleReturnEntityKey);
                        entity2.setUniqueKeySaleReturnProduct(keyProd);
                        entity2.setUnit(entity1.getUnit());
                        entity2.setBaseRate(perUnitRate);
                        entity2.setCogsValue(entity1.getBaseRate());
                        entity2.setListItemCustomField(Utils.setLineItemCustomField(entity1.getListCustomFields()));
                        SalesReturnMapping mapping = new SalesReturnMapping();
                        mapping.setUniqueSRMappingId(Utils.getUniquekeyForTableRowId(application,
                                "SRSMapping"));
                        mapping.setUniqueSaleReturnId(saleReturnEntityKey);
                        mapping.setUniqueKeySales(entity1.getUniqueKeyInvoice());
                        mapping.setUniqueSaleLineItemId(entity1.getProdUniqueKeyInOtherTable());
                        mapping.setUniqueSalesReturnLineItemId(keyProd);
                        mapping.setReturnedQuantity(entity1.getQty());
                        mapping.setOrgId(organisationId);
                        mappingList.add(mapping);
                        database.salesReturnDao().insertProduct(entity2);
                    }
                }
                if (!mappingList.isEmpty()) {
                    database.salesReturnDao().insertSalesReturnAndSaleMappingDetails(mappingList);
                }

                // The discount row's keys and references are always filled, but the row is
                // inserted only when the invoice-level discount is nonzero.
                discountEntity = new DiscountEntity();
                discountEntity.setUniqueKeyDiscount(Utils.getUniquekeyForTableRowId(application,
                        "DiscountEntity"));
                discountEntity.setUniqueKeyOtherTable(saleReturnEntityKey);
                discountEntity.setUniqueKeyAccountEntity(discountAccount);
                discountEntity.setUniqueKeyLedger(ledgerKey);
                discountEntity.setUniqueLedgerEntry(discountLedgerEntryKey);
                discountEntity.setDiscountAmount(Utils.roundOffByType(databaseDiscountAmount, 11));
                discountEntity.setCalculatedDiscount(totalDiscount);
                discountEntity.setPercentage(databaseDiscountPercent);
                discountEntity.setTransactionType(2);
                discountEntity.setDiscountFlag(discountFlag);
                discountEntity.setDeviceCreatedDate(new Date());
                discountEntity.setOrgId(organisationId);
                if (!linkList.isEmpty()) {
                    database.linkWithPaymentDao().insert(linkList);
                }

                AttachmentDbHelper dbHelper = new AttachmentDbHelper(application);
                dbHelper.insertAttachment(attachments, pendingAttachments, saleReturnEntityKey, 12);
                dbHelper.insertClientSignature(saleReturnEntityKey, getClientSignature());
                if (totalDiscount != 0) {

                    database.discountDao().insertDiscount(discountEntity);
                }

                // The round-off row reuses the entry key made earlier and is written only for a
                // nonzero amount.
                if (roundOffAmount != 0) {
                    roundOffEntity = new RoundOffEntity();
                    roundOffEntity.setUniqueKeyRoundOff(Utils.getUniquekeyForTableRowId(application,
                            "RoundOff"));
                    roundOffEntity.setUniqueKeyOtherTable(saleReturnEntityKey);
                    roundOffEntity.setUniqueKeyAccountEntity(roundingAccount);
                    roundOffEntity.setUniqueKeyLedger(ledgerKey);
                    roundOffEntity.setUniqueLedgerEntry(roundingLedgerEntryKey);
                    roundOffEntity.setAmount(Utils.roundOffByType(roundOffAmount, 11));
                    roundOffEntity.setTransactionType(2);
                    roundOffEntity.setCrDrType(roundOffType);
                    roundOffEntity.setDeviceCreatedDate(new Date());
                    roundOffEntity.setOrgId(organisationId);
                    database.roundOffDao().insertRoundOff(roundOffEntity);
                }


                // The counter is read from FormatNoStore, its number is incremented by one with
                // the prefix kept, and it is written back as JSON. Example: a stored 41 becomes
                // 42.
                if (!formatNoManual) {
                    //update format number
                    FormatNoStore store = new FormatNoStore();
                    FormatNoEntity entity01 = store.getFormatNoSettings();
                    String prefixFormatNo = entity01.getSalesReturnFormatName();
                    long postfixFormatNo = entity01.getSalesReturnFormatNo();
                    postfixFormatNo++;
                    entity01.setSalesReturnFormatName(prefixFormatNo);
                    entity01.setSalesReturnFormatNo(postfixFormatNo);
                    Gson gson = new Gson();
                    String jsonFormat = gson.toJson(entity01);
                    store.updateTransactionNumber(jsonFormat, false);

                }
                // Schedules a recalculation through InventoryCalculationWorkManager for this
                // return, passing 111 and the new key, only after every row above is in place.
                InventoryCalculationWorkManager.scheduleRecalculation(application, 111,
                        Collections.singletonList(saleReturnEntityKey), false, false);
                mainHandler.post(SalesReturnViewModel.this::hideProgressOnSaved);
            } else {
                mainHandler.post(this::showSaveFailure);
            }
        }


    }

    /**
     * Wraps the save in one Room transaction so its inserts commit together; an exception thrown
     * inside rolls them back.
     */
    private void saveInBackground() {
        database.runInTransaction(this::saveNewSalesReturn);

    }

    /**
     * Sum of paidNow over the adjusted invoices, rounded with type 11.
     */
    private double totalAdjustedPayments() {
        double adjusted = 0;
        if (Utils.isObjNotNull(invoiceLinks.getValue())) {
            for (InvoiceLinkModel model : invoiceLinks.getValue()) {
                adjusted += model.getPaidNow();
            }
        }
        return Utils.roundOffByType(adjusted, 11);
    }

    /**
     * Worker-thread update of the stored return; salesReturn and salesReturnData must be loaded.
     * It computes the same totals and entries as a new save but reuses the existing ledger and
     * return keys. It validates the new voucher first, and only if that passes deletes and
     * rewrites entries, taxes, discount, round-off, charges, line items, mappings, payments, links
     * and attachments.
     */
    private void updateSalesReturn() {

        int discountFlag = isFlatDiscount() ? 1 : 0;
        TaxAndDiscountUtility taxAndDiscountUtility = buildTaxAndDiscountUtility();
        TaxDiscountCalculationModel mainModel =
                taxAndDiscountUtility.getInvoiceCalculation();
        TaxDiscountCalculationModel taxScheduleModel =
                taxAndDiscountUtility.getLineItemCalculation();
        if (mainModel == null) {
            return;
        }
        long organisationId =
                PreferenceUtils.readFromPreferences(application,
                        "organisation_id",
                        0L);
        double subTotal = mainModel.getBaseAmount();
        double totalInclusiveTax = mainModel.getTotalTaxInclusive();
        double totalExclusiveTax = mainModel.getTotalTaxExclusive();
        double totalDiscount = mainModel.getDiscountAmount();
        double audiTotalTax = 0;
        double auditDiscount = 0;
        if (taxScheduleModel != null) {
            totalInclusiveTax += taxScheduleModel.getTotalTaxInclusive();
            totalExclusiveTax += taxScheduleModel.getTotalTaxExclusive();
            auditDiscount += taxScheduleModel.getDiscountAmount();
            audiTotalTax = taxScheduleModel.getTotalTaxInclusive() +
                    taxScheduleModel.getTotalTaxExclusive();
        }
        double totalForAudit = auditDiscount + totalDiscount;
        totalForAudit =
                Utils.roundOffByType(totalForAudit, 11);
        double subTotalAfterDiscount = mainModel.getBaseAmount() - totalForAudit;
        double auditLedgerTaxables = subTotalAfterDiscount - totalInclusiveTax;
        double ledgerTotalTaxable =
                Utils.roundOffByType(auditLedgerTaxables + totalForAudit, 11);
        double dueAmount = getGrandTotal();
        double entireCreditAmount = subTotal - totalForAudit + totalExclusiveTax + getSignedRoundOff() + getOtherChargesTotal();
        entireCreditAmount =
                Utils.roundOffByType(entireCreditAmount, 11);
        // Cost rates are refreshed from inventory before the rows are rebuilt.
        if (invoiceProductAvailable && productLines.getValue() != null) {
            setPurchaseBaseRates(productLines.getValue());
        }
        List<LedgerEntryEntity> entryList = new ArrayList<>();
        if (Utils.isObjNotNull(client)) {
            String updateUniqueKeyClient = client.getUniqueKeyClient();
            Date salesReturnDate = getSalesReturnDate();
            AccountsEntity clientAccounts =
                    database.accountsDao().getAccountsEntityByClientId(updateUniqueKeyClient);
            String clientAccount = "";
            if (Utils.isObjNotNull(clientAccounts)) {
                clientAccount = clientAccounts.getUniqueKeyOfAccount();
            }

            // The ledger key and return key are reused, so the rewritten children and the return
            // row keep pointing at the same ledger and return.
            final String ledgerKey =
                    salesReturnData.getLedgerEntity().getUniqueKeyLedger();
            String salesReturnUniqueKey =
                    salesReturn.getUniqueKeySalesReturn();
            // The loaded ledger entity is edited in place and written later with ledgerDao update.
            final LedgerEntity ledgerEntity1 =
                    salesReturnData.getLedgerEntity();
            ledgerEntity1.setModifiedDate(new Date());
            ledgerEntity1.setCreateDate(getSalesReturnDate());
            ledgerEntity1.setNarration(getNotes());
            ledgerEntity1.setTransactionNo(getSalesReturnNumber());
            ledgerEntity1.setPushFlag(2);
            ledgerEntity1.setOrgId(organisationId);
            final LedgerEntryEntity ledentry1 = new LedgerEntryEntity();
            ledentry1.setAmount(Utils.roundOffByType(entireCreditAmount,
                    11));
            ledentry1.setDrCrType(2);
            ledentry1.setUniqueKeyAccount(clientAccount);
            ledentry1.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,
                    "LedgerEntryEntity"));
            ledentry1.setUniqueKeyFKLedger(ledgerKey);
            ledentry1.setOrgId(organisationId);
            ledentry1.setPushFlag(2);
            ledentry1.setEnable(0);
            ledentry1.setDeviceCreatedDate(new Date());
            ledentry1.setModifiedDate(new Date());
            entryList.add(ledentry1);
            String discountLedgerEntryKey =
                    Utils.getUniquekeyForTableRowId(application,
                            "LedgerEntryEntity");
            String discountAccount = "";
            if (totalForAudit != 0.0) {
                AccountsEntity discountAccEntity =
                        database.accountsDao().getAccountEntityBySystemAccount(organisationId, "AC_DISC");
                if (Utils.isObjNotNull(discountAccEntity)) {
                    discountAccount = discountAccEntity.getUniqueKeyOfAccount();
                }
                final LedgerEntryEntity ledEntry2 = new LedgerEntryEntity();
                ledEntry2.setAmount(totalForAudit);
                ledEntry2.setDrCrType(2);
                ledEntry2.setUniqueKeyAccount(discountAccount);
                ledEntry2.setUniqueKeyLedgerEntry(discountLedgerEntryKey);
                ledEntry2.setUniqueKeyFKLedger(ledgerKey);
                ledEntry2.setOrgId(organisationId);
                ledEntry2.setPushFlag(2);
                ledEntry2.setEnable(0);
                ledEntry2.setDeviceCreatedDate(new Date());
                ledEntry2.setModifiedDate(new Date());
                entryList.add(ledEntry2);
            }
            String roundingLedgerEntryKey =
                    Utils.getUniquekeyForTableRowId(application,
                            "LedgerEntryEntity");
            String roundingAccount = "";
            if (roundOffAmount != 0.0) {
                AccountsEntity rndOffAccountEntity =
                        database.accountsDao().getAccountEntityBySystemAccount(organisationId, "AC_RNF");
                if (Utils.isObjNotNull(rndOffAccountEntity)) {
                    roundingAccount = rndOffAccountEntity.getUniqueKeyOfAccount();
                }
                final LedgerEntryEntity ledEntryRoundOff = new LedgerEntryEntity();
                ledEntryRoundOff.setAmount(roundOffAmount);
                ledEntryRoundOff.setDrCrType(roundOffType);
                ledEntryRoundOff.setUniqueKeyAccount(roundingAccount);
                ledEntryRoundOff.setUniqueKeyLedgerEntry(roundingLedgerEntryKey);
                ledEntryRoundOff.setUniqueKeyFKLedger(ledgerKey);
                ledEntryRoundOff.setOrgId(organisationId);
                ledEntryRoundOff.setPushFlag(2);
                ledEntryRoundOff.setEnable(0);
                ledEntryRoundOff.setDeviceCreatedDate(new Date());
                ledEntryRoundOff.setModifiedDate(new Date());
                entryList.add(ledEntryRoundOff);
            }
            String salesReturnChildAccount = "";
            // Here the return account comes from the system account looked up by the AC_SALE_RET
            // code.
            AccountsEntity salesReturnAccountEntity =
                    database.accountsDao().getAccountEntityBySystemAccount(organisationId, "AC_SALE_RET");
            if (Utils.isObjNotNull(salesReturnAccountEntity)) {
                salesReturnChildAccount = salesReturnAccountEntity.getUniqueKeyOfAccount();
            }
            final LedgerEntryEntity ledentry3 = new LedgerEntryEntity();
            ledentry3.setAmount(Utils.roundOffByType(ledgerTotalTaxable,
                    11));
            ledentry3.setDrCrType(1);
            ledentry3.setUniqueKeyAccount(salesReturnChildAccount);
            ledentry3.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,
                    "LedgerEntryEntity"));
            ledentry3.setUniqueKeyFKLedger(ledgerKey);
            ledentry3.setOrgId(organisationId);
            ledentry3.setPushFlag(2);
            ledentry3.setEnable(0);
            ledentry3.setDeviceCreatedDate(new Date());
            ledentry3.setModifiedDate(new Date());
            entryList.add(ledentry3);
            List<TaxEntity> taxListFinal = new ArrayList<>();
            if (invoiceTaxes.getValue() != null) {
                for (TaxEntity entity : invoiceTaxes.getValue()) {
                    if (entity.isTaxSelected()) {
                        final String taxLedgerEntryKey =
                                Utils.getUniquekeyForTableRowId(application,
                                        "LedgerEntryEntity");
                        entity.setUniqueKeyLedger(ledgerKey);
                        entity.setUniqueKeyTax(Utils.getUniquekeyForTableRowId(application,
                                "TaxEntity"));
                        entity.setTransactionType(2);
                        entity.setUniqueKeyOtherTable(salesReturnUniqueKey);
                        entity.setDeviceCreatedDate(new Date());
                        entity.setCalculateTax(Utils.roundOffByType(entity.getCalculateTax(),
                                11));
                        entity.setPercentage(
                                Utils.roundOffByType(entity.getPercentage(),
                                        13));
                        entity.setOrgId(organisationId);
                        taxListFinal.add(entity);
                        final LedgerEntryEntity ledexpenseEntry4 = new LedgerEntryEntity();
                        ledexpenseEntry4.setAmount(Utils.roundOffByType(entity.getCalculateTax(),
                                11));
                        ledexpenseEntry4.setDrCrType(1);
                        ledexpenseEntry4.setUniqueKeyAccount(entity.getUniqueKeyTaxAccountEntry());
                        ledexpenseEntry4.setUniqueKeyLedgerEntry(taxLedgerEntryKey);
                        ledexpenseEntry4.setUniqueKeyFKLedger(ledgerKey);
                        ledexpenseEntry4.setOrgId(organisationId);
                        ledexpenseEntry4.setPushFlag(2);
                        ledexpenseEntry4.setEnable(0);
                        ledexpenseEntry4.setDeviceCreatedDate(new Date());
                        ledexpenseEntry4.setModifiedDate(new Date());
                        entryList.add(ledexpenseEntry4);
                    }
                }
            }
            if (audiTotalTax > 0) {
                List<AccountsEntity> accountsEntities =
                        database.accountsDao().getSaleTaxAccountList(organisationId);
                List<TaxCalculation> finalList = new ArrayList<>();

                finalList.addAll(taxScheduleModel.getTaxInclusive());
                finalList.addAll(taxScheduleModel.getTaxExclusive());
                if (!finalList.isEmpty()) {

                    // : Loop every tax account
                    for (AccountsEntity taxIterate : accountsEntities) {
                        String taxAccountKey = taxIterate.getUniqueKeyOfAccount();
                        double sumAmount = 0;
                        //:Loop every item
                        for (int m = 0;
                             m < finalList.size();
                             m++) {
                            if (taxAccountKey.equals(finalList.get(m).getUniqueKeyTaxAccount())) {
                                sumAmount = sumAmount + finalList.get(m).getAmount();
                            }

                        }
                        if (sumAmount > 0) {
                            String debitEntryKeyTax =
                                    Utils.getUniquekeyForTableRowId(application,
                                            "LedgerEntryEntity");
                            final LedgerEntryEntity ledexpenseEntry5 = new LedgerEntryEntity();
                            ledexpenseEntry5.setAmount(Utils.roundOffByType(sumAmount,
                                    11));
                            ledexpenseEntry5.setDrCrType(1);
                            ledexpenseEntry5.setUniqueKeyAccount(taxAccountKey);
                            ledexpenseEntry5.setUniqueKeyLedgerEntry(debitEntryKeyTax);
                            ledexpenseEntry5.setUniqueKeyFKLedger(ledgerKey);
                            ledexpenseEntry5.setOrgId(organisationId);
                            ledexpenseEntry5.setPushFlag(1);
                            ledexpenseEntry5.setEnable(0);
                            ledexpenseEntry5.setDeviceCreatedDate(new Date());
                            ledexpenseEntry5.setModifiedDate(new Date());
                            entryList.add(ledexpenseEntry5);
                        }
                    }
                }
            }
            List<OtherChargeEntity> otherChargeListFinal = new ArrayList<>();

            // Iterated without a null check, so charges must have been loaded through loadTaxLists
            // before an update runs.
            for (OtherChargeEntity entity : otherChargesLive.getValue()) {
                if (entity.getChargeAmount() > 0) {
                    String chargeEntityKey = Utils.getUniquekeyForTableRowId(application,
                            "LedgerEntryEntity");
                    entity.setUniqueKeyLedger(ledgerKey);
                    entity.setUniqueKeyOtherCharge(Utils.getUniquekeyForTableRowId(application,
                            "OtherCharge"));
                    entity.setTransactionType(2);
                    entity.setUniqueKeyOtherTable(salesReturnUniqueKey);
                    entity.setDeviceCreatedDate(new Date());
                    entity.setServerCreatedDate(new Date());
                    entity.setChargeAmount(Utils.roundOffByType(entity.getChargeAmount(),
                            11));
                    entity.setOrgId(organisationId);
                    otherChargeListFinal.add(entity);
                    final LedgerEntryEntity otherChargesEntry = new LedgerEntryEntity();
                    otherChargesEntry.setAmount(Utils.roundOffByType(entity.getChargeAmount(),
                            11));
                    otherChargesEntry.setDrCrType(1);
                    otherChargesEntry.setUniqueKeyAccount(entity.getUniqueKeyOtherChargeAccountEntry());
                    otherChargesEntry.setUniqueKeyLedgerEntry(chargeEntityKey);
                    otherChargesEntry.setUniqueKeyFKLedger(ledgerKey);
                    otherChargesEntry.setOrgId(organisationId);
                    otherChargesEntry.setPushFlag(2);
                    otherChargesEntry.setEnable(0);
                    otherChargesEntry.setDeviceCreatedDate(new Date());
                    otherChargesEntry.setModifiedDate(new Date());
                    entryList.add(otherChargesEntry);
                }
            }
            // The new voucher is validated before anything is deleted. A failed validation leaves
            // the stored return as it was, and only the failure callback runs.
            boolean valid =
                    ledgerHelper.validateCrDrVoucher(application,
                            ledgerEntity1, entryList);
            if (valid) {
                // Old child rows are deleted by ledger or parent key and rebuilt below, rather
                // than compared one by one.
                database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(
                        ledgerEntity1.getUniqueKeyLedger());
                database.taxDao().deleteAllTaxFromParent(salesReturnUniqueKey);
                database.discountDao().deleteDiscountByParentKey(salesReturnUniqueKey);
                database.roundOffDao().deleteRoundOffByParentKey(salesReturnUniqueKey);
                database.otherChargeDao().deleteAllOtherChargeFromParent(salesReturnUniqueKey);
                // Line items and mappings are rewritten from the current product lines, with
                // source keys taken from the stored mappings.
                saveReturnLineItems(organisationId, salesReturnUniqueKey
                        , salesReturnData.getSaleReturnProductEntities(),
                        salesReturnData.getSalesReturnProductMapping());
                double finalBalance = getBalance();
                DeviceSettingEntity entity =
                        deviceSettings;
                if (entity != null
                        && entity.getInvoicePaymentTracking() == 0) {
                    finalBalance = getGrandTotal();
                }
                double databaseDiscountPercent = getDiscountPercent();
                double databaseDiscountAmount = getDiscountAmount3();
                calculateDiscount();
                List<String> termsList = getTermsAndConditions().getValue();
                String jsonInString = "";
                if (termsList != null && !termsList.isEmpty()) {
                    jsonInString = new Gson().toJson(termsList);
                }
                // The loaded return entity is reused, so fields not set here keep their stored
                // values.
                SalesReturnEntity salesReturnEntity =
                        salesReturnData.getSalesReturnEntity();
                salesReturnEntity.setUniqueKeySalesReturn(salesReturnUniqueKey);
                salesReturnEntity.setUniqueKeyFKClient(updateUniqueKeyClient);
                salesReturnEntity.setUniqueKeyFKSaleReturnAccountKey(salesReturnChildAccount);
                salesReturnEntity.setUniqueKeyFKAccount(clientAccount);
                salesReturnEntity.setSalesFormatNumber("");
                salesReturnEntity.setSalesReturnFormatNumber(getSalesReturnNumber());
                salesReturnEntity.setCreateDate(salesReturnDate);
                salesReturnEntity.setAmount(Utils.roundOffByType(dueAmount,
                        11));
                salesReturnEntity.setBalance(Utils.roundOffByType(finalBalance,
                        11));
                salesReturnEntity.setProductAmount(subTotal);
                salesReturnEntity.setUniqueKeyFKLedger(ledgerKey);
                salesReturnEntity.setPushFlag(2);
                salesReturnEntity.setEnable(0);
                salesReturnEntity.setOrgId(organisationId);
                salesReturnEntity.setInvoiceProductAvailable(invoiceProductAvailable);
                salesReturnEntity.setDiscountOnFlag(discountOnFlag);
                salesReturnEntity.setNotes(notes);
                salesReturnEntity.setHeaderInvoice(headerInvoice);
                salesReturnEntity.setFooterInvoice(footerInvoice);
                String customFieldJson = buildUserCustomFieldsJson();
                salesReturnEntity.setUserCustomFields(customFieldJson);
                if (fieldVisibility.getShowTermsCondition()) {
                    salesReturnEntity.setTermAndCondition(jsonInString);
                } else {
                    salesReturnEntity.setTermAndCondition("");
                }
                database.salesReturnDao().insert(salesReturnEntity);
                database.ledgerEntryDao().insertLedgerEntry(entryList);

                database.ledgerDao().update(ledgerEntity1);
                // An existing discount row keeps its key; otherwise a new key is made. The row is
                // written only when the invoice-level discount is nonzero.
                if (salesReturnData.getDiscountEntity() != null) {
                    discountEntity =
                            salesReturnData.getDiscountEntity();
                } else {

                    discountEntity = new
                            DiscountEntity();
                    discountEntity.setUniqueKeyDiscount(Utils.getUniquekeyForTableRowId(application,
                            "DiscountEntity"));
                }
                discountEntity.setUniqueKeyOtherTable(salesReturnUniqueKey);
                discountEntity.setUniqueKeyAccountEntity(discountAccount);
                discountEntity.setUniqueKeyLedger(ledgerKey);
                discountEntity.setUniqueLedgerEntry(discountLedgerEntryKey);
                discountEntity.setDiscountAmount(Utils.roundOffByType(databaseDiscountAmount, 11));
                discountEntity.setCalculatedDiscount(totalDiscount);
                discountEntity.setPercentage(databaseDiscountPercent);
                discountEntity.setTransactionType(2);
                discountEntity.setDiscountFlag(discountFlag);
                discountEntity.setDeviceCreatedDate(new Date());
                discountEntity.setOrgId(organisationId);
                if (totalDiscount != 0) {
                    database.discountDao().insertDiscount(discountEntity);
                }

                if (roundOffAmount != 0) {
                    // The stored round-off entity is reused when there is one, but it always
                    // receives a new unique key.
                    if (salesReturnData.getRoundOffEntity() != null) {
                        roundOffEntity =
                                salesReturnData.getRoundOffEntity();
                    } else {

                        roundOffEntity = new
                                RoundOffEntity();

                    }
                    roundOffEntity.setUniqueKeyRoundOff(Utils.getUniquekeyForTableRowId(application,
                            "RoundOff"));
                    roundOffEntity.setUniqueKeyOtherTable(salesReturnUniqueKey);
                    roundOffEntity.setUniqueKeyAccountEntity(roundingAccount);
                    roundOffEntity.setUniqueKeyLedger(ledgerKey);
                    roundOffEntity.setUniqueLedgerEntry(roundingLedgerEntryKey);
                    roundOffEntity.setAmount(Utils.roundOffByType(roundOffAmount, 11));
                    roundOffEntity.setTransactionType(2);
                    roundOffEntity.setCrDrType(roundOffType);
                    roundOffEntity.setDeviceCreatedDate(new Date());
                    roundOffEntity.setOrgId(organisationId);
                    database.roundOffDao().insertRoundOff(roundOffEntity);
                }
                database.taxDao().insertTax(taxListFinal);
                database.salesReturnDao().insert(salesReturnEntity);
                database.otherChargeDao().insertOtherCharge(otherChargeListFinal);
                // Payments, previous links and invoice links are rewritten against the link rows
                // loaded with the return.
                savePaymentsForReturn(organisationId, clientAccount, salesReturnData.getSalesReturnEntity(), salesReturnData.getLinkWithPaymentEntities());
                AttachmentDbHelper dbHelper = new AttachmentDbHelper(application);
                dbHelper.updateAttachment(attachments, pendingAttachments,
                        salesReturn.getUniqueKeySalesReturn(), 12);
                dbHelper.updateClientSignature(salesReturn.getUniqueKeySalesReturn(),
                        getClientSignature(), getSavedSignature());
                // Schedules a recalculation for the edited return with 222, after all rows are
                // rewritten.
                InventoryCalculationWorkManager.scheduleRecalculation(application, 222,
                        Collections.singletonList(salesReturnUniqueKey), false, false);
                mainHandler.post(SalesReturnViewModel.this::hideProgressOnUpdated);
            } else {
                mainHandler.post(this::showUpdateFailure);
            }
        }

    }


    /**
     * Runs the update in one Room transaction so deletes and inserts commit together.
     */
    private void updateInBackground() {
        database.runInTransaction(this::updateSalesReturn);

    }

    /**
     * Per-unit rate net of all inclusive tax, stored as the line's base rate. Line inclusive tax
     * comes out of the discounted amount, and invoice inclusive tax comes out as chosen below. The
     * remaining taxable part of the undiscounted amount is divided by qty. Example: qty 2 at 59
     * with one 18% inclusive line tax gives 118 - 18 = 100, so 50 per unit. A zero qty divides by
     * zero.
     */
    private double netRatePerUnit(ProductEntity product) {
        List<TaxEntity> taxEntitiesSKU = product.getAppliedProductTaxList();
        double amount =
                Utils.roundOffByType(product.getQty() * product.getRate(), 11);
        double itemDiscount = product.getDiscountAmount();
        double itemExclusiveTax = Utils.exclusiveTaxCalculation(amount, taxEntitiesSKU);
        List<TaxEntity> taxEntities = new ArrayList<>();
        List<TaxEntity> taxEntitiesVoucher = new ArrayList<>();
        if (taxEntitiesSKU != null && !taxEntitiesSKU.isEmpty()) {
            for (int p = 0;
                 p < taxEntitiesSKU.size();
                 p++) {
                if (taxEntitiesSKU.get(p).getTaxInclExcl() == 1) {
                    taxEntities.add(taxEntitiesSKU.get(p));
                }
            }
        }
        // Only selected inclusive invoice taxes take part; exclusive ones are charged on top and
        // do not reduce the rate.
        if (invoiceTaxes.getValue() != null && !invoiceTaxes.getValue().isEmpty()) {
            for (int k = 0;
                 k < invoiceTaxes.getValue().size();
                 k++) {
                if (invoiceTaxes.getValue().get(k).isTaxSelected()) {
                    if (invoiceTaxes.getValue().get(k).getTaxInclExcl() ==
                            1) {
                        taxEntitiesVoucher.add(invoiceTaxes.getValue().get(k));
                    }
                }
            }
        }

        double itemNet = (amount - itemDiscount);
        double itemInclusiveTax = inclusiveTaxAmount(taxEntities, itemNet);
        // In discount mode 0 with an invoice discount, the discount is spread over the line amount
        // plus exclusive tax before extraction. Otherwise invoice inclusive tax is taken from the
        // line net plus exclusive tax.
        double discount = calculateDiscount();

        double voucherTaxInclusive = 0;
        // : Discount on the invoice with a discount amount: tax on the discounted net amount
        if (discountOnFlag == 0 && discount > 0) {
            double netAmount = itemExclusiveTax + amount;
            netAmount =
                    Utils.roundOffByType(netAmount, 11);
            voucherTaxInclusive =
                    taxOnNetAmount(taxEntitiesVoucher, netAmount,
                            discount);
        } else {
            voucherTaxInclusive =
                    inclusiveTaxAmount(taxEntitiesVoucher,
                            Utils.roundOffByType(itemNet + itemExclusiveTax, 11));
        }
        double taxableAmount = Utils.roundOffByType(amount - itemInclusiveTax - voucherTaxInclusive, 11);
        double unitRate = taxableAmount / product.getQty();
        return unitRate;
    }

    /**
     * Runs on mainHandler after a successful update and skips the call when no callback is set.
     */
    private void hideProgressOnUpdated() {
        if (Utils.isObjNotNull(progressDisplay)) {
            progressDisplay.onHome();
        }
    }

    /**
     * Runs on mainHandler when validation of the new voucher fails and passes a fixed id to
     * onTabSelected.
     */
    private void showUpdateFailure() {
        progressDisplay.onTabSelected(2131888108);
    }

    /**
     * Keeps the previous payment links in step with the balance in edit mode. A negative balance
     * means too much is applied, so links are trimmed from the last one backward. A positive
     * balance gives back amounts cut earlier, up to each link's original value, and then re-adds
     * original links that had been removed.
     */
    private void reconcilePaymentsDecrease() {
        double refund = getBalance();
        List<PaymentLinkModel> prevList = previousPayments.getValue();
        // Example: balance -30 with a last link of 20 gives -10, so that link is removed. A link
        // of 50 before it becomes 40 and the loop stops.
        if (refund < 0) {
            if (prevList != null && refund < 0) {
                for (int i = prevList.size() - 1;
                     i >= 0;
                     i--) {
                    double invoiceAmount = prevList.get(i).getInvoiceAmount();
                    if (invoiceAmount != 0) {
                        refund = invoiceAmount + refund;
                        if ((refund < 0) || (refund == 0)) {
                            prevList.get(i).setInvoiceAmount(0);
                            prevList.remove(i);
                        } else {
                            prevList.get(i).setInvoiceAmount(refund);
                            refund = 0;
                        }
                    }
                    if (refund == 0) {
                        break;
                    }
                }
            }
        } else {
            // Cuts are restored first, in original order. Example: a link loaded at 100 and now at
            // 60, with a balance of 25, rises to 85 and nothing is left.
            if (refund > 0 && !originalPayments.isEmpty()) {
                for (int i = 0;
                     i < originalPayments.size();
                     i++) {
                    for (int m = 0;
                         m < prevList.size();
                         m++) {
                        if (originalPayments.get(i).getUniqueKeyLink().equals(prevList.get(m).getUniqueKeyLink())) {
                            double diffOrg =
                                    originalPayments.get(i).getInvoiceAmount() - prevList.get(m).getInvoiceAmount();
                            if (diffOrg > 0) {
                                if (refund > diffOrg) {

                                    prevList.get(m).setInvoiceAmount(prevList.get(m).getInvoiceAmount() + diffOrg);
                                    refund -= diffOrg;

                                } else {
                                    prevList.get(m).setInvoiceAmount(prevList.get(m).getInvoiceAmount() + refund);
                                    refund = 0;
                                }
                            }

                        }
                    }
                }

                // Original links missing from the live list are cloned and added back with as much
                // as the remaining balance allows. The method returns as soon as nothing is left.
                for (int i = 0;
                     i < originalPayments.size();
                     i++) {
                    try {
                        PaymentLinkModel paymentLinkModelNew =
                                (PaymentLinkModel) originalPayments.get(i).clone();
                        if (refund <= 0) {
                            return;
                        }
                        boolean present = false;
                        for (int m = 0;
                             m < prevList.size();
                             m++) {
                            if (paymentLinkModelNew.getUniqueKeyLink().equals(prevList.get(m).getUniqueKeyLink())) {
                                present = true;
                            }
                        }
                        if (!present) {
                            double invoiceAmount = paymentLinkModelNew.getInvoiceAmount();
                            if (invoiceAmount >= refund) {
                                paymentLinkModelNew.setInvoiceAmount(refund);
                                refund = 0;
                            } else {
                                refund -= invoiceAmount;
                                paymentLinkModelNew.setInvoiceAmount(invoiceAmount);
                            }
                            prevList.add(paymentLinkModelNew);
                        }
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }

    /**
     * For each link, asks the sales DAO to update the balance for the link's payment entity key,
     * which for invoice links holds the sale's key.
     */
    private void deleteLinkedPayments(List<LinkWithPaymentEntity> paymentEntityList) {
        for (int i = 0;
             i < paymentEntityList.size();
             i++) {
            database.salesDao().updateBalanceBySaleUniqueKey(paymentEntityList.get(i).getUniqueKeyFKPaymentEntity());
        }
    }

    /**
     * Finds tax accounts that different chosen lines carry with conflicting inclusive or exclusive
     * flags. Such a tax is removed from every line that carries it and from the collected list.
     * Example: line A has T inclusive and line B has T exclusive, so T leaves both lines and the
     * list. Each product's applied tax list must be non-null.
     */
    private void removeUnmatchedTaxes(ArrayList<ProductEntity> products,
                                      List<TaxEntity> taxes) {
        List<TaxEntity> removableTaxes = new ArrayList<>();
        for (int p = 0;
             p < products.size();
             p++) {
            List<TaxEntity> taxEntities = products.get(p).getAppliedProductTaxList();
            if (!taxEntities.isEmpty()) {
                for (int q = 0;
                     q < taxEntities.size();
                     q++) {
                    boolean remove = false;
                    for (int r = 0;
                         r < taxes.size();
                         r++) {
                        if (taxEntities.get(q).getUniqueKeyTaxAccountEntry().equals(taxes.get(r).getUniqueKeyTaxAccountEntry())) {
                            if (taxEntities.get(q).getTaxInclExcl() != (taxes.get(r).getTaxInclExcl())) {
                                remove = true;
                            }
                        }
                    }
                    if (remove) {
                        removableTaxes.add(taxEntities.get(q));
                        taxEntities.remove(q);
                        q--;
                    }

                }
            }
            products.get(p).setAppliedProductTaxList(taxEntities);
        }
        for (int n = 0;
             n < removableTaxes.size();
             n++) {
            for (int m = 0;
                 m < taxes.size();
                 m++) {
                if (removableTaxes.get(n).getUniqueKeyTaxAccountEntry().equals(taxes.get(m).getUniqueKeyTaxAccountEntry())) {
                    taxes.remove(m);
                    m--;
                }
            }
        }
    }

    /**
     * Rewrites payment data for an edited return. New payment ledgers, payments and links are
     * built for current payments as on a new save. With tracking on, stored links are matched by
     * key to previous payments and invoice links; unmatched stored links are deleted, and every
     * previous payment and invoice link is written again. With tracking off, all stored links are
     * deleted.
     */
    private void savePaymentsForReturn(long organisationId, String clientAccount, SalesReturnEntity entity,
                                       List<LinkWithPaymentEntity> linkWithPaymentEntityList) {
        List<LedgerEntity> ledgerEntities = new ArrayList<>();
        List<LinkWithPaymentEntity> linkList = new ArrayList<>();
        List<LedgerEntryEntity> uniqueKeyList = new ArrayList<>();
        List<PaymentEntity> paymentEntities = new ArrayList<>();
        if (Utils.isObjNotNull(currentPayments.getValue()) && !currentPayments.getValue().isEmpty()) {
            List<PaymentLinkModel> listPaymentLinkModel = currentPayments.getValue();
            AccountingApplication.getInstance().logEventWithAction("create_payment",
                    "update",
                    "payment_invoice");

            for (int i = 0;
                 i < listPaymentLinkModel.size();
                 i++) {
                PaymentLinkModel paymentLinkModel =
                        listPaymentLinkModel.get(i);
                final String paymentLedgerKey =
                        Utils.getUniquekeyForTableRowId(application,
                                "LedgerEntity");
                LedgerEntity entityForPayment = new LedgerEntity();
                entityForPayment.setUniqueKeyLedger(paymentLedgerKey);
                entityForPayment.setNarration(paymentLinkModel.getNote());
                entityForPayment.setCreateDate(paymentLinkModel.getDateOfPayment());
                entityForPayment.setOrgId(organisationId);
                entityForPayment.setDeviceCreateDate(new Date());
                entityForPayment.setModifiedDate(new Date());
                entityForPayment.setPushFlag(1);
                entityForPayment.setEnable(0);
                entityForPayment.setLedgerType(5);
                entityForPayment.setTransactionNo(paymentLinkModel.getPaymentNo());
                ledgerEntities.add(entityForPayment);

                final LedgerEntryEntity ledentry01 = new LedgerEntryEntity();
                ledentry01.setAmount(Utils.roundOffByType(paymentLinkModel.getInvoiceAmount(), 11));
                ledentry01.setDrCrType(1);
                ledentry01.setUniqueKeyAccount(clientAccount);
                ledentry01.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledentry01.setUniqueKeyFKLedger(paymentLedgerKey);
                ledentry01.setOrgId(organisationId);
                ledentry01.setPushFlag(1);
                ledentry01.setEnable(0);
                ledentry01.setDeviceCreatedDate(new Date());
                ledentry01.setModifiedDate(new Date());

                uniqueKeyList.add(ledentry01);

                PaymentEntity paymentEntity = new PaymentEntity();
                paymentEntity.setPaymentId(paymentLinkModel.getPaymentId());
                paymentEntity.setNote(paymentLinkModel.getNote());
                paymentEntity.setAmount(Utils.roundOffByType(paymentLinkModel.getInvoiceAmount(), 11));
                paymentEntity.setUniqueKeyFKAccount(paymentLinkModel.getUniqueKeyFKAccount());
                paymentEntity.setDateOfPayment(paymentLinkModel.getDateOfPayment());
                paymentEntity.setDeviceCreateDate(new Date());
                paymentEntity.setAccountType(1);
                paymentEntity.setOrgId(organisationId);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setTransactionType(0);
                paymentEntity.setCrDrType(2);
                paymentEntity.setPushFlag(1);
                paymentEntity.setUniqueKeyFKLedger(paymentLedgerKey);
                paymentEntity.setOtherUniqueKeyFK(entity.getUniqueKeySalesReturn());
                paymentEntity.setUniqueKeyPayment(paymentLinkModel.getUniqueKeyPayment());
                paymentEntity.setUniqueKeyClient(client.getUniqueKeyClient());
                paymentEntity.setPaymentNo(paymentLinkModel.getPaymentNo());

                paymentEntities.add(paymentEntity);
                final LedgerEntryEntity ledentry2 = new LedgerEntryEntity();
                ledentry2.setAmount(Utils.roundOffByType(paymentLinkModel.getInvoiceAmount(), 11));
                ledentry2.setDrCrType(2);
                ledentry2.setUniqueKeyAccount(paymentLinkModel.getUniqueKeyFKAccount());
                ledentry2.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledentry2.setUniqueKeyFKLedger(paymentLedgerKey);
                ledentry2.setOrgId(organisationId);
                ledentry2.setPushFlag(1);
                ledentry2.setEnable(0);
                ledentry2.setDeviceCreatedDate(new Date());
                ledentry2.setModifiedDate(new Date());
                uniqueKeyList.add(ledentry2);


                if (deviceSettings.getInvoicePaymentTracking() == 1 && paymentLinkModel.getInvoiceAmount() > 0) {

                    LinkWithPaymentEntity linkWithPayment = new LinkWithPaymentEntity();
                    linkWithPayment.setLinkWithPaymentId(paymentLinkModel.getLinkWithPaymentId());
                    linkWithPayment.setEnable(0);
                    linkWithPayment.setDeviceCreateDate(new Date());
                    linkWithPayment.setOrgId(organisationId);
                    linkWithPayment.setTransactionLinkType(2);
                    linkWithPayment.setPushFlag(1);
                    linkWithPayment.setUniqueKeyFKLedger(paymentLedgerKey);
                    linkWithPayment.setUniqueKeyLink(paymentLinkModel.getUniqueKeyLink());
                    linkWithPayment.setAmount(Utils.roundOffByType(paymentLinkModel.getInvoiceAmount(), 11));
                    linkWithPayment.setUniqueKeyFKPaymentEntity(paymentLinkModel.getUniqueKeyPayment());
                    linkWithPayment.setUniqueKeyLinkWithAccountEntity(entity.getUniqueKeySalesReturn());
                    linkWithPayment.setUniqueKeyClientAccountEntity(clientAccount);
                    linkList.add(linkWithPayment);
                }
            }
        }
        List<String> keyList = new ArrayList<>();
        if (deviceSettings.getInvoicePaymentTracking() == 1) {
            List<PaymentLinkModel> prevList = previousPayments.getValue();
            if (prevList != null) {
                for (int i = 0;
                     i < prevList.size();
                     i++) {
                    // A match copies the stored row id onto the live model, so the rewritten link
                    // keeps its id. Removing the match leaves only links no longer in use.
                    for (int m = 0; m < linkWithPaymentEntityList.size(); m++) {
                        if (linkWithPaymentEntityList.get(m).getUniqueKeyLink().equals(prevList.get(i).getUniqueKeyLink())) {
                            prevList.get(i).setLinkWithPaymentId(linkWithPaymentEntityList.get(m).getLinkWithPaymentId());
                            linkWithPaymentEntityList.remove(m);
                            m--;

                        }
                    }
                }
            }

            List<InvoiceLinkModel> linkModels = invoiceLinks.getValue();
            if (linkModels != null) {
                for (int i = 0;
                     i < linkModels.size();
                     i++) {
                    for (int m = 0; m < linkWithPaymentEntityList.size(); m++) {
                        if (linkWithPaymentEntityList.get(m).getUniqueKeyLink().equals(linkModels.get(i).getUniqueKeyLink())) {
                            linkModels.get(i).setLinkId(linkWithPaymentEntityList.get(m).getLinkWithPaymentId());
                            linkWithPaymentEntityList.remove(m);
                            m--;

                        }
                    }
                }
            }
            // Links still in the stored list are no longer used and are deleted, and balances are
            // refreshed for the sales they pointed at.
            database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntityList);

            RecordDeleter deletePayment = new RecordDeleter(application);
            deletePayment.deleterPaymentLinkByObject(linkWithPaymentEntityList);
            deleteLinkedPayments(linkWithPaymentEntityList);
            // Each remaining previous payment is written back with its ledger key, current applied
            // amount and push flag 2.
            for (int i = 0;
                 i < prevList.size();
                 i++) {
                LinkWithPaymentEntity linkWithPayment = new LinkWithPaymentEntity();
                linkWithPayment.setLinkWithPaymentId(prevList.get(i).getLinkWithPaymentId());
                linkWithPayment.setEnable(0);
                linkWithPayment.setDeviceCreateDate(new Date());
                linkWithPayment.setOrgId(organisationId);
                linkWithPayment.setTransactionLinkType(2);
                linkWithPayment.setPushFlag(2);
                linkWithPayment.setUniqueKeyFKLedger(prevList.get(i).getUniqueKeyFKLedger());
                linkWithPayment.setUniqueKeyLink(prevList.get(i).getUniqueKeyLink());
                linkWithPayment.setAmount(Utils.roundOffByType(prevList.get(i).getInvoiceAmount(), 11));
                linkWithPayment.setUniqueKeyFKPaymentEntity(prevList.get(i).getUniqueKeyPayment());

                linkWithPayment.setUniqueKeyLinkWithAccountEntity(entity.getUniqueKeySalesReturn());
                linkWithPayment.setLinkType(prevList.get(i).getLinkType());
                linkWithPayment.setUniqueKeyClientAccountEntity(clientAccount);
                keyList.add(prevList.get(i).getUniqueKeyPayment());
                linkList.add(linkWithPayment);
            }


            if (linkModels != null && !linkModels.isEmpty()) {
                for (int i = 0;
                     i < linkModels.size();
                     i++) {


                    // A new invoice adjustment has no link key yet and gets one here. Existing
                    // adjustments keep their key and the id copied above.
                    String key = linkModels.get(i).getUniqueKeyLink();
                    if (key == null) {

                        key = Utils.getUniquekeyForTableRowId(application,
                                "LinkWithPaymentEntity");
                    }

                    LinkWithPaymentEntity linkWithPayment = new LinkWithPaymentEntity();
                    linkWithPayment.setLinkWithPaymentId(linkModels.get(i).getLinkId());
                    linkWithPayment.setEnable(0);
                    linkWithPayment.setDeviceCreateDate(new Date());
                    linkWithPayment.setOrgId(organisationId);
                    linkWithPayment.setTransactionLinkType(2);
                    linkWithPayment.setPushFlag(1);
                    linkWithPayment.setUniqueKeyFKLedger(linkModels.get(i).getUniqueKeyFKLedger());
                    linkWithPayment.setUniqueKeyLink(key);
                    linkWithPayment.setAmount(Utils.roundOffByType(linkModels.get(i).getPaidNow(), 11));
                    linkWithPayment.setUniqueKeyFKPaymentEntity(linkModels.get(i).getUniqueKeyInvoice());

                    linkWithPayment.setUniqueKeyLinkWithAccountEntity(entity.getUniqueKeySalesReturn());
                    linkWithPayment.setUniqueKeyClientAccountEntity(clientAccount);

                    linkWithPayment.setLinkType(5);

                    linkList.add(linkWithPayment);
                    keyList.add(linkModels.get(i).getUniqueKeyInvoice());
                }
            }

        } else {

            database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntityList);

            RecordDeleter deletePayment = new RecordDeleter(application);
            deletePayment.deleterPaymentLinkByObject(linkWithPaymentEntityList);
        }

        // All payment ledgers, payments, links and entries go in through one DAO call. Sale
        // balances are then refreshed for every link written.
        database.paymentDao().insertAllPaymentEntry(paymentEntities, ledgerEntities, linkList, uniqueKeyList);

        if (Utils.isListNotNull(linkList)) {
            deleteLinkedPayments(linkList);
        }
    }

    private void saveInNewThread() {
        new Thread(this::saveInBackground).start();
    }

    /**
     * Spreads a nonzero balance over payments. A positive balance fills current payments toward
     * their full amounts, in order. A negative balance is taken back from current payments, then
     * previous payments, then invoice adjustments, each from the last entry backward.
     */
    private void distributePaymentAmounts() {
        double currentRefund = getBalance();
        List<PaymentLinkModel> currentList = currentPayments.getValue();
        List<PaymentLinkModel> prevList = previousPayments.getValue();
        List<InvoiceLinkModel> invoiceList = invoiceLinks.getValue();
        if (currentRefund > 0) {
            // : iterate current
            if (currentList != null) {
                for (int i = 0;
                     i < currentList.size();
                     i++) {
                    PaymentLinkModel paymentLinkModel =
                            currentList.get(i);
                    double difference =
                            paymentLinkModel.getFullPaymentAmount() - paymentLinkModel.getInvoiceAmount();
                    // Example: a balance of 40 and a payment of 100 with 70 applied raise it to
                    // 100 and leave 10 for the next payment.
                    if (difference > 0) {
                        if (difference < currentRefund) {
                            paymentLinkModel.setInvoiceAmount(paymentLinkModel.getInvoiceAmount() + difference);
                            currentRefund = currentRefund - difference;
                        } else {
                            paymentLinkModel.setInvoiceAmount(paymentLinkModel.getInvoiceAmount() + currentRefund);
                            currentRefund = 0;
                        }
                    }
                    if (currentRefund == 0) {
                        break;
                    }
                }

            }
        } else {
            // : iterate current
            if (currentList != null) {
                // Example: a balance of -50 and a last current payment of 30 set that payment to 0
                // and leave -20; a current payment of 40 before it becomes 20. Current payments
                // stay in the list at 0, while emptied previous payments and adjustments are
                // removed.
                for (int i = currentList.size() - 1;
                     i >= 0;
                     i--) {
                    PaymentLinkModel paymentLinkModel =
                            currentList.get(i);
                    currentRefund = paymentLinkModel.getInvoiceAmount() + currentRefund;
                    if (currentRefund < 0) {
                        paymentLinkModel.setInvoiceAmount(0);
                    } else {
                        paymentLinkModel.setInvoiceAmount(currentRefund);
                        currentRefund = 0;
                    }
                    if (currentRefund == 0) {
                        break;
                    }
                }

            }
            // : iterate previous
            if (prevList != null && currentRefund < 0) {
                for (int i = prevList.size() - 1;
                     i >= 0;
                     i--) {
                    double invoiceAmount = prevList.get(i).getInvoiceAmount();
                    if (invoiceAmount != 0) {
                        currentRefund = invoiceAmount + currentRefund;
                        if ((currentRefund < 0) || (currentRefund == 0)) {
                            prevList.remove(i);
                        } else {
                            prevList.get(i).setInvoiceAmount(currentRefund);
                            currentRefund = 0;
                        }
                    }
                    if (currentRefund == 0) {
                        break;
                    }
                }
            }
            // : invoice payments
            if (invoiceList != null && currentRefund < 0) {
                for (int i = invoiceList.size() - 1;
                     i >= 0;
                     i--) {
                    double paidNow = invoiceList.get(i).getPaidNow();
                    if (paidNow != 0) {
                        currentRefund = paidNow + currentRefund;
                        if ((currentRefund < 0) || (currentRefund == 0)) {
                            invoiceList.remove(i);
                        } else {
                            invoiceList.get(i).setPaidNow(currentRefund);
                            currentRefund = 0;
                        }
                    }
                    if (currentRefund == 0) {
                        break;
                    }
                }
            }
        }

    }


    private void updateInNewThread() {
        new Thread(this::updateInBackground).start();

    }

    /**
     * Deletes the return's line items and mappings and writes them again from a Gson copy of the
     * current lines, so the live ProductEntity objects stay untouched. Each line keeps its return
     * line key. Its source sale and sale line keys come from the stored mappings, and a line with
     * no stored mapping gets empty source keys.
     */
    private void saveReturnLineItems(long organisationId,
                                     String salesReturnUniqueKey,
                                     List<SaleReturnProductEntity> salesReturnProductEntities,
                                     List<SalesReturnMapping> salesReturnMappings) {
        database.salesReturnDao().deleteSaleReturnProduct(salesReturnUniqueKey);
        database.salesReturnDao().deleteSalesReturnMapping(salesReturnUniqueKey);
        List<ProductEntity> products = cloneProducts(productLines.getValue());
        if (products != null) {

            for (ProductEntity product : products) {
                String uniqueKeyInvoice =
                        findInvoiceKey(product.getProdUniqueKeyInOtherTable(), salesReturnMappings);
                String
                        uniqueKeySalesLineItem = findSalesLineItemKey(product.getProdUniqueKeyInOtherTable(), salesReturnMappings);

                double perUnitRate = netRatePerUnit(product);
                SaleReturnProductEntity entity2 =
                        new
                                SaleReturnProductEntity();
                entity2.setProductName(product.getProductName());
                entity2.setDescription(product.getDescription());
                entity2.setQty(Utils.roundOffByType(product.getQty(),
                        12));
                entity2.setRate(Utils.roundOffByType(product.getRate(),
                        10));
                entity2.setProductCode(product.getProductCode());
                entity2.setOrgId(organisationId);
                entity2.setTotal(Utils.roundOffByType(product.getTotal(),
                        11));
                entity2.setDiscountPercentage(Utils.roundOffByType(product.getDiscountPercent(),
                        13));
                entity2.setDiscountAmount(Utils.roundOffByType(product.getDiscountAmount(),
                        11));
                entity2.setDiscountFlag(product.getDiscountFlag());
                entity2.setAppliedTax(Utils.setLineItemTaxList(product.getAppliedProductTaxList()));
                entity2.setUniqueKeyFKProduct(product.getUniqueKeyProduct());
                entity2.setUniqueKeyFKSaleReturn(salesReturn.getUniqueKeySalesReturn());
                entity2.setUniqueKeySaleReturnProduct(product.getProdUniqueKeyInOtherTable());
                entity2.setUnit(product.getUnit());
                entity2.setBaseRate(perUnitRate);
                entity2.setListItemCustomField(Utils.setLineItemCustomField(product.getListCustomFields()));
                SalesReturnMapping mapping = new SalesReturnMapping();
                mapping.setUniqueSRMappingId(Utils.getUniquekeyForTableRowId(application,
                        "SRSMapping"));
                mapping.setUniqueSaleReturnId(salesReturnUniqueKey);
                mapping.setUniqueKeySales(uniqueKeyInvoice);
                mapping.setUniqueSaleLineItemId(uniqueKeySalesLineItem);
                mapping.setUniqueSalesReturnLineItemId(product.getProdUniqueKeyInOtherTable());
                mapping.setReturnedQuantity(product.getQty());
                mapping.setOrgId(organisationId);
                database.salesReturnDao().insertProduct(entity2);
                database.salesReturnDao().insertSalesReturnAndSaleMappingDetails(mapping);
            }
        }
    }

    /**
     * Tells refreshCalculatedValues whether previous links need reconciling; it only applies in
     * edit mode. It is true when links exist and the balance is negative, or when less is applied
     * than originally and the balance is positive. Example: originally 100 applied, now 60, with a
     * balance of 10, gives true.
     */
    private boolean hasPendingPaymentLinks() {
        double balance = getBalance();
        if (previousPayments.getValue() != null && originalPayments != null && editMode) {
            if ((previousPayments.getValue().size() > 0) &&
                    (balance < 0)
            ) {
                return true;
            }

            double totalOriginal = 0;
            for (int i = 0;
                 i < originalPayments.size();
                 i++) {
                totalOriginal += originalPayments.get(i).getInvoiceAmount();
            }
            double totalPrevInvoice = 0;
            for (int i = 0;
                 i < previousPayments.getValue().size();
                 i++) {
                totalPrevInvoice += previousPayments.getValue().get(i).getInvoiceAmount();
            }
            if ((totalOriginal > totalPrevInvoice) && (balance > 0)) {
                return true;
            }
        }

        return false;
    }


    /**
     * Returns the source sale key from the mapping of the given return line. It returns an empty
     * string when the key is null, the list is empty or nothing matches.
     */
    private String findInvoiceKey(String uniqueKeySalesLineItem,
                                  List<SalesReturnMapping> salesReturnMappings) {
        String key = "";
        if (uniqueKeySalesLineItem != null && !salesReturnMappings.isEmpty()) {
            for (int k = 0;
                 k < salesReturnMappings.size();
                 k++) {
                if (salesReturnMappings.get(k).getUniqueSalesReturnLineItemId().equals(uniqueKeySalesLineItem)) {
                    key = salesReturnMappings.get(k).getUniqueKeySales();
                    break;
                }
            }
        }
        return key;
    }

    /**
     * Writes each inclusive tax's share of the gross into calculateTax, using the same formula as
     * inclusiveTaxAmount: gross times percentage, divided by 100 plus the total inclusive
     * percentage. Exclusive taxes are left as they are.
     */
    private void calculateInclusiveTaxes(List<TaxEntity> taxList,
                                         double grossAmount) {
        if (taxList != null) {
            try {
                for (TaxEntity entity : taxList) {
                    if (entity.getTaxInclExcl() == 1) {
                        double proRate =
                                Utils.roundOffByType(grossAmount,
                                        11);
                        double totalPercent = sumInclusivePercentage(taxList);
                        double portionOfGross =
                                Utils.roundOffByType(proRate * entity.getPercentage(),
                                        11);
                        double calculatedTax =
                                Utils.roundOffByType(portionOfGross /
                                        (totalPercent + 100.0), 11);
                        entity.setCalculateTax(calculatedTax);
                    }
                }
            } catch (Exception ex) {
                Utils.printLogVerbose("TaxListError", " Tax " + ex + " ==== " + ex.getMessage());
            }
        }
    }

    /**
     * Acts only when the dashboard setting under key 110 exists and is hidden. It then sets
     * taxNeedsDisplay if any invoice or line tax has a positive percentage, and never clears the
     * flag.
     */
    private void updateTaxDashboardVisibility(List<TaxEntity> finalInvoice,
                                              List<TaxEntity> finalLine) {
        if (getCustomDashboardSettings().get(
                110) != null) {
            CustomDashboardModel entity =
                    getCustomDashboardSettings().get(
                            110);
            if (!entity.isShow()) {
                for (TaxEntity taxEntity :
                        finalInvoice) {
                    if (taxEntity.getPercentage() > 0) {
                        taxNeedsDisplay = true;
                        break;
                    }
                }
                for (TaxEntity taxEntity :
                        finalLine) {
                    if (taxEntity.getPercentage() > 0) {
                        taxNeedsDisplay = true;
                        break;
                    }
                }

            }
        }
    }

    /**
     * Returns the source sale line key from the mapping of the given return line, or an empty
     * string when nothing matches.
     */
    private String findSalesLineItemKey(String
                                                salesReturnLineItem,
                                        List<SalesReturnMapping> salesReturnMappings) {

        String key = "";
        if (salesReturnLineItem != null && !salesReturnMappings.isEmpty()) {
            for (int i = 0;
                 i < salesReturnMappings.size();
                 i++) {
                if (salesReturnMappings.get(i).getUniqueSalesReturnLineItemId().equals(salesReturnLineItem)) {
                    key = salesReturnMappings.get(i).getUniqueSaleLineItemId();
                    break;
                }
            }
        }
        return key;
    }


    /**
     * Swaps live charge entries for the saved charge objects of the same account. Each saved
     * object takes the live account name and a flag for a zero amount. The live list must already
     * be loaded; otherwise nothing is replaced and null is posted.
     */
    private void mergeOtherChargeNames(List<OtherChargeEntity> sourceAccounts) {
        List<OtherChargeEntity> actualAccounts = otherChargesLive.getValue();

        if (Utils.isObjNotNull(sourceAccounts) && Utils.isObjNotNull(actualAccounts)) {
            for (int i = 0;
                 i < actualAccounts.size();
                 i++) {
                OtherChargeEntity entityNew;
                for (int k = 0;
                     k < sourceAccounts.size();
                     k++) {
                    if ((actualAccounts.get(i).getUniqueKeyOtherChargeAccountEntry()).equals(sourceAccounts.get(k).getUniqueKeyOtherChargeAccountEntry())) {
                        entityNew = sourceAccounts.get(k);
                        entityNew.setOtherChargeName(actualAccounts.get(i).getOtherChargeName());
                        if (sourceAccounts.get(k).getChargeAmount() == 0) {
                            entityNew.setOtherChargeIsZero(true);
                        } else {
                            entityNew.setOtherChargeIsZero(false);
                        }
                        actualAccounts.set(i, entityNew);

                    }
                }
            }
        }
        otherChargesLive.postValue(actualAccounts);
    }

    /**
     * Moves tax accounts so each sits where the saved return used it. Invoice-list entries
     * matching taxesInvoice move to the line list, and line-list entries matching taxesSKUs move
     * to the invoice list with the saved flag. Disabled entries met while scanning are dropped.
     * Afterwards every entry is enabled, line entries are marked applicable on 1 and invoice
     * entries are unselected and marked applicable on 0.
     */
    private void syncTaxSelections(List<TaxEntity> taxesSKUs,
                                   List<TaxEntity> taxesInvoice) {
        List<TaxEntity> activeTaxSKU = lineItemTaxes.getValue();
        List<TaxEntity> activeTaxInvoice =
                invoiceTaxes.getValue();
        if (activeTaxSKU != null && activeTaxInvoice != null) {
            List<TaxEntity> activeTaxSKUAdd = new ArrayList<>();
            List<TaxEntity> activeTaxInvoiceAdd = new ArrayList<>();

            for (int i = 0; i < taxesInvoice.size(); i++) {
                for (int k = 0;
                     k < activeTaxInvoice.size();
                     k++) {
                    if (taxesInvoice.get(i).getUniqueKeyTaxAccountEntry().equals(activeTaxInvoice.get(k).getUniqueKeyTaxAccountEntry())) {
                        activeTaxInvoice.get(k).setTaxDisable(false);
                        activeTaxInvoiceAdd.add(activeTaxInvoice.get(k));
                        activeTaxInvoice.remove(k);
                        k--;
                    } else {
                        if (activeTaxInvoice.get(k).isTaxDisable()) {
                            activeTaxInvoice.remove(k);
                            k--;
                        }
                    }
                }
            }
            for (int i = 0; i < taxesSKUs.size(); i++) {
                for (int k = 0;
                     k < activeTaxSKU.size();
                     k++) {
                    if (taxesSKUs.get(i).getUniqueKeyTaxAccountEntry().equals(activeTaxSKU.get(k).getUniqueKeyTaxAccountEntry())) {
                        activeTaxSKU.get(k).setTaxDisable(false);
                        activeTaxSKU.get(k).setTaxInclExcl(taxesSKUs.get(i).getTaxInclExcl());
                        activeTaxSKUAdd.add(activeTaxSKU.get(k));
                        activeTaxSKU.remove(k);
                        k--;
                    } else {
                        if (activeTaxSKU.get(k).isTaxDisable()) {
                            activeTaxSKU.remove(k);
                            k--;
                        }
                    }
                }
            }
            activeTaxSKU.addAll(activeTaxInvoiceAdd);
            activeTaxInvoice.addAll(activeTaxSKUAdd);
            // Line entries whose account is in taxesInvoice take the saved inclusive or exclusive
            // flag, including the entries just moved across.
            for (int i = 0; i < taxesInvoice.size(); i++) {
                for (int k = 0;
                     k < activeTaxSKU.size();
                     k++) {
                    if (taxesInvoice.get(i).getUniqueKeyTaxAccountEntry().equals(activeTaxSKU.get(k).getUniqueKeyTaxAccountEntry())) {
                        activeTaxSKU.get(k).setTaxInclExcl(taxesInvoice.get(i).getTaxInclExcl());
                    }
                }
            }
        }
        if (activeTaxSKU != null && activeTaxInvoice != null) {
            for (int k = 0;
                 k < activeTaxSKU.size();
                 k++) {
                activeTaxSKU.get(k).setTaxDisable(false);
                activeTaxSKU.get(k).setTaxApplicableOn(1);
            }
            for (int k = 0;
                 k < activeTaxInvoice.size();
                 k++) {
                activeTaxInvoice.get(k).setTaxDisable(false);
                activeTaxInvoice.get(k).setTaxSelected(false);
                activeTaxInvoice.get(k).setTaxApplicableOn(0);
            }

        }
        lineItemTaxes.postValue(activeTaxSKU);
        invoiceTaxes.postValue(activeTaxInvoice);


    }

    /**
     * Clones every model, so later edits to the live list leave the copy alone. A model whose
     * clone fails is left out of the copy.
     */
    private static List<PaymentLinkModel> copyPaymentLinks(List<PaymentLinkModel> source) {
        List<PaymentLinkModel> copy = new ArrayList<>(source.size());
        for (PaymentLinkModel model : source) {
            try {
                copy.add((PaymentLinkModel) model.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return copy;
    }


    /**
     * Builds one charge entry per account with the account's name, type and key and a zero amount.
     * An amount already in the live list for the same account is carried over, so reloading
     * charges keeps what the user entered.
     */
    private List<OtherChargeEntity> buildOtherChargesFromAccounts(List<AccountsEntity> accounts) {
        List<OtherChargeEntity> list = new ArrayList<>();
        for (int i = 0;
             i < accounts.size();
             i++) {
            AccountsEntity account = accounts.get(i);
            OtherChargeEntity entity = new OtherChargeEntity();
            entity.setOtherChargeName(account.getNameOfAccount());
            entity.setChargeAmount(0.0);
            entity.setTransactionType(account.getAccountType());
            entity.setUniqueKeyOtherChargeAccountEntry(account.getUniqueKeyOfAccount());
            List<OtherChargeEntity> liveList = otherChargesLive.getValue();
            if (liveList != null && !liveList.isEmpty()) {
                for (int k = 0;
                     k < liveList.size();
                     k++) {


                    OtherChargeEntity entityLive = liveList.get(k);
                    if (entityLive.getUniqueKeyOtherChargeAccountEntry().equals(entity.getUniqueKeyOtherChargeAccountEntry())) {
                        entity.setChargeAmount(entityLive.getChargeAmount());
                    }


                }
            }
            list.add(entity);
        }
        return list;
    }

    /**
     * Returns the matching returnable item's max price, or -1 when no item has that key.
     */
    private double findMaxPrice(String uniqueKeyProduct,
                                List<ReturnProductEntity> allInvoiceItems) {

        double maxPrice = -1;
        for (int i = 0;
             i < allInvoiceItems.size();
             i++) {
            if (uniqueKeyProduct.equals(allInvoiceItems.get(i).getUniqueKeyReturnProduct())) {
                maxPrice = allInvoiceItems.get(i).getMaxPrice();
                break;
            }
        }
        return maxPrice;
    }

    /**
     * Returns qty plus the matching item's available quantity, or -1 when no item has that key.
     */
    private double availableQtyPlus(String uniqueKeySaleReturnProduct,
                                    double qty,
                                    List<ReturnProductEntity> allInvoiceItems) {
        double totalQty = -1;
        for (int i = 0;
             i < allInvoiceItems.size();
             i++) {
            if (uniqueKeySaleReturnProduct.equals(allInvoiceItems.get(i).getUniqueKeyReturnProduct())) {
                totalQty = qty + allInvoiceItems.get(i).getAvailableQty();
                break;
            }
        }
        return totalQty;
    }

    /**
     * Builds invoice-level taxes from accounts with taxApplicableOn 0, sorted by name. A tax
     * starts selected when its account is initially checked, and then takes the default value's
     * percentage; if several values are default, the last one wins. An account with enable 1
     * becomes a disabled, unselected tax.
     */
    private List<TaxEntity> buildInvoiceTaxes(List<TaxAccountDetailEntity> accounts1) {
        List<TaxEntity> taxes = new ArrayList<>();
        for (TaxAccountDetailEntity account : accounts1) {
            if (account.getTaxApplicableOn() ==
                    0) {
                TaxEntity entity = new TaxEntity();
                entity.setTaxName(account.getNameOfAccount());
                entity.setPercentage(0.0);
                entity.setTransactionType(account.getAccountType());
                entity.setUniqueKeyTaxAccountEntry(account.getUniqueKeyOfAccount());
                entity.setTaxSelected(account.isInitiallyChecked());
                if (account.getEnable() ==
                        1) {
                    entity.setTaxDisable(true);
                    entity.setTaxSelected(false);
                }
                Type listType = new TypeToken<ArrayList<TaxValueModel>>() {
                }.getType();
                ArrayList<TaxValueModel> yourList =
                        gson.fromJson(account.getDefaultTaxes(), listType);
                entity.setTaxValuesList(yourList);
                entity.setTaxApplicableOn(account.getTaxApplicableOn());
                entity.setTaxInclExcl(account.getTaxInclExcl());
                if (account.isInitiallyChecked()) {
                    if (yourList != null && !yourList.isEmpty()) {
                        for (TaxValueModel valueModel :
                                yourList) {
                            if (valueModel.isDefault()) {
                                entity.setPercentage(valueModel.getTaxValue());
                            }
                        }
                    }
                }
                taxes.add(entity);
            }

        }
        Collections.sort(taxes, taxNameComparator);
        return taxes;
    }


    /**
     * Fills each line's baseRate with an inventory cost. Inventory rows of the same product are
     * taken in DAO order up to the row of the line's own source transaction, and the line quantity
     * is used up from them in that order. Example: qty 5 with rows of 3 at 10 and 4 at 12 costs 30
     * + 24 = 54, or 10.8 per unit. A zero result falls back to the purchase rate, then the opening
     * stock rate.
     */
    private void setPurchaseBaseRates(List<ProductEntity> products) {
        List<String> productKeys = new ArrayList<>();
        for (int i = 0; i < products.size(); i++) {
            productKeys.add(products.get(i).getUniqueKeyProduct());
        }
        List<InventoryAndReconcileEntity> entities =
                database.inventoryDao().getAllInventoryWithReconcileByProducts(productKeys);
        for (int i = 0; i < products.size(); i++) {
            List<InventoryAndReconcileEntity> newList = new ArrayList<>();
            for (int k = 0; k < entities.size(); k++) {
                if (products.get(i).getUniqueKeyProduct().equals(entities.get(k).getUniqueKeyProduct())) {
                    if (!products.get(i).getOrderId().equals(entities.get(k).getUniqueKeyTransaction())) {
                        newList.add(entities.get(k));
                    } else {
                        break;
                    }
                }
            }
            double remaining = products.get(i).getQty();
            double totalPurchasePricePerProduct = 0;
            for (int p = 0; p < newList.size(); p++) {
                double currentQty = newList.get(p).getQuantity();
                if (remaining != 0) {
                    if (remaining > currentQty) {
                        double price = newList.get(p).getRate() * currentQty;
                        totalPurchasePricePerProduct = totalPurchasePricePerProduct + price;
                        remaining -= currentQty;
                    } else {
                        double price = remaining * newList.get(p).getRate();
                        totalPurchasePricePerProduct = totalPurchasePricePerProduct + price;
                        remaining = 0;
                    }
                }
            }
            double baseRate = Utils.roundOffByType(totalPurchasePricePerProduct / products.get(i).getQty(), 10);
            Utils.printLogVerbose("purchase_base_rate", "Rate: " + baseRate);
            if (baseRate == 0) {
                // Fall back to the product's purchase or opening stock rate
                ProductEntity entity =
                        database.productDao().getProductEntityByUniqueKey(products.get(i).getUniqueKeyProduct());
                if (entity != null) {
                    if (entity.getPurchaseRate() > 0) {
                        baseRate = entity.getPurchaseRate();
                    } else {
                        if (entity.getOpeningStockRate() > 0) {
                            baseRate = entity.getOpeningStockRate();
                        }
                    }

                }
            }

            products.get(i).setBaseRate(baseRate);
        }

    }

    /**
     * Builds line-level taxes from accounts with taxApplicableOn 1, sorted by name. Selection and
     * initialChecked follow the account, percentage starts at 0, and an account with enable 1
     * becomes a disabled, unselected tax.
     */
    private List<TaxEntity> buildLineItemTaxes(List<TaxAccountDetailEntity> accounts) {
        List<TaxEntity> taxes = new ArrayList<>();
        for (TaxAccountDetailEntity account : accounts) {
            if (account.getTaxApplicableOn() ==
                    1) {
                TaxEntity entity = new TaxEntity();
                entity.setTaxName(account.getNameOfAccount());
                entity.setTaxSelected(account.isInitiallyChecked());
                entity.setInitialChecked(account.isInitiallyChecked());
                entity.setPercentage(0.0);
                entity.setTransactionType(account.getAccountType());
                entity.setUniqueKeyTaxAccountEntry(account.getUniqueKeyOfAccount());
                if (account.getEnable() ==
                        1) {
                    entity.setTaxDisable(true);
                    entity.setTaxSelected(false);
                }
                Type listType = new TypeToken<ArrayList<TaxValueModel>>() {
                }.getType();
                ArrayList<TaxValueModel> yourList =
                        gson.fromJson(account.getDefaultTaxes(), listType);
                entity.setTaxValuesList(yourList);
                entity.setTaxApplicableOn(account.getTaxApplicableOn());
                entity.setTaxInclExcl(account.getTaxInclExcl());
                taxes.add(entity);
            }

        }
        Collections.sort(taxes, taxNameComparator);
        return taxes;
    }


    /**
     * Total percentage of the inclusive taxes, used as the divisor base in
     * calculateInclusiveTaxes.
     */
    private double sumInclusivePercentage(List<TaxEntity> taxList) {
        double sumTax = 0;
        if (taxList != null) {
            for (TaxEntity entity : taxList) {
                if (entity.getTaxInclExcl() == 1) {
                    sumTax = sumTax + entity.getPercentage();
                }
            }
        }
        return Utils.roundOffByType(sumTax, 11);

    }

    /**
     * Recomputes a line from rate, qty, discount and its taxes. Exclusive taxes are charged on the
     * discounted amount and added to the total; inclusive taxes are only written into
     * calculateTax. Example: rate 50, qty 2, discount 10 and a 10% exclusive tax give 90 + 9 = 99.
     * A 5% inclusive tax would record 90 × 5 / 105 without changing the total.
     */
    private void recalculateLineTotal(ProductEntity entity) {

        double grossAmount = Utils.roundOffByType(entity.getRate(), 10)
                * Utils.roundOffByType(entity.getQty(), 12);
        grossAmount = Utils.roundOffByType(grossAmount, 11);
        double itemAmount = grossAmount - entity.getDiscountAmount();
        itemAmount = Utils.roundOffByType(itemAmount, 11);
        double taxAmount = 0;
        for (int j = 0;
             j < entity.getAppliedProductTaxList().size();
             j++) {

            if (entity.getAppliedProductTaxList().get(j).getTaxInclExcl() == 0) {
                double percentage = entity.getAppliedProductTaxList().get(j).getPercentage();

                double calculatedTax = (percentage * itemAmount) / 100;
                entity.getAppliedProductTaxList().get(j).setCalculateTax(calculatedTax);
                taxAmount += calculatedTax;
            }
        }
        taxAmount = Utils.roundOffByType(taxAmount, 11);
        double amount = taxAmount + itemAmount;
        calculateInclusiveTaxes(entity.getAppliedProductTaxList(), itemAmount);

        entity.setTotal(Utils.roundOffByType(amount, 11));

    }

    public int getDiscountOnFlag3() {
        return discountOnFlag;
    }

    /**
     * Loads the stored return's payment links on a new thread and sorts them by link type. Type 1
     * becomes an opening-balance entry built from the client's opening balance, type 5 an adjusted
     * sales invoice, and any other type a payment from the payment table. Links whose source row
     * is missing are skipped.
     */
    public void loadLinkedPaymentsInBackground() {
        try {

            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<LinkWithPaymentEntity> paymentEntityList =
                            database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(salesReturn.getUniqueKeySalesReturn());
                    long organisationId =
                            PreferenceUtils.readFromPreferences(application,
                                    "organisation_id",
                                    0L);

                    List<PaymentLinkModel> listAccounts = new ArrayList<>();
                    ArrayList<InvoiceLinkModel> listInvoices = new ArrayList<>();
                    for (int i = 0;
                         i < paymentEntityList.size();
                         i++) {
                        LinkWithPaymentEntity paymentEntity =
                                paymentEntityList.get(i);
                        if (paymentEntity.getLinkType() == 1) {
                            // : fetch client account key
                            String uniqueKeyAccount =
                                    database.accountsDao().getAccountUniqueKeyByClientId(client.getUniqueKeyClient());
                            // : fetch opening entity
                            OpeningBalanceEntity openingEntity =
                                    database.openingBalanceDao().getOpeningBalanceEntity(0, uniqueKeyAccount);
                            if (openingEntity != null) {
                                PaymentLinkModel linkModel = new PaymentLinkModel();
                                linkModel.setAccountType(-1);
                                linkModel.setAmount(Utils.roundOffByType(paymentEntity.getAmount(),
                                        11));
                                // An opening-balance entry has no payment account; its bank name
                                // and payment number come from string resources.
                                linkModel.setBankName(application.getString(2131888410));
                                linkModel.setCrDrType(openingEntity.getCrDrType());
                                linkModel.setDateOfPayment(openingEntity.getCreateDate());
                                linkModel.setNote("");
                                linkModel.setOrgId(organisationId);
                                linkModel.setOtherUniqueKeyFK("");
                                linkModel.setPaymentNo(application.getString(2131888454));
                                linkModel.setUniqueKeyClient(client.getUniqueKeyClient());
                                linkModel.setUniqueKeyFKAccount("");
                                linkModel.setUniqueKeyFKLedger(paymentEntity.getUniqueKeyFKLedger());
                                linkModel.setUniqueKeyInvoice(paymentEntity.getUniqueKeyLinkWithAccountEntity());
                                linkModel.setUniqueKeyPayment("");
                                linkModel.setUniqueKeyLink(paymentEntity.getUniqueKeyLink());
                                linkModel.setTransactionLinkType(paymentEntity.getTransactionLinkType());
                                linkModel.setLinkWithPaymentId(paymentEntity.getLinkWithPaymentId());
                                linkModel.setFullPaymentAmount(Utils.roundOffByType(openingEntity.getAmount(), 11));
                                linkModel.setInvoiceAmount(Utils.roundOffByType(paymentEntity.getAmount(), 11));
                                linkModel.setLinkType(paymentEntity.getLinkType());
                                listAccounts.add(linkModel);
                            }

                        } else if (paymentEntity.getLinkType() ==
                                5) {
                            SalesAccountEntity invoiceEntity =
                                    database.salesDao().getSalesAccountByUniqueKey(paymentEntity.getUniqueKeyFKPaymentEntity());
                            if (invoiceEntity != null) {
                                InvoiceLinkModel invoiceLinkModel = new InvoiceLinkModel();
                                invoiceLinkModel.setAmount(invoiceEntity.getAmount());
                                invoiceLinkModel.setPaidNow(paymentEntity.getAmount());
                                invoiceLinkModel.setUniqueKeyFKAccount(invoiceEntity.getUniqueKeyFKSaleAccountKey());
                                invoiceLinkModel.setDeviceCreatedDate(invoiceEntity.getDeviceCreatedDate());
                                invoiceLinkModel.setDateOfInvoice(invoiceEntity.getCreateDate());
                                invoiceLinkModel.setInvoiceNo(invoiceEntity.getSalesFormatNumber());
                                invoiceLinkModel.setLinkType(paymentEntity.getLinkType());
                                invoiceLinkModel.setNameOfAccount(invoiceEntity.getNameOfAccount());
                                invoiceLinkModel.setOrgId(paymentEntity.getOrgId());
                                invoiceLinkModel.setUniqueKeyFKClient(invoiceEntity.getUniqueKeyFKClient());
                                invoiceLinkModel.setUniqueKeyInvoice(invoiceEntity.getUniqueKeySales());
                                invoiceLinkModel.setUniqueKeyFKLedger(invoiceEntity.getUniqueKeyFKLedger());
                                invoiceLinkModel.setUniqueKeyLink(paymentEntity.getUniqueKeyLink());
                                invoiceLinkModel.setLinkId(paymentEntity.getLinkWithPaymentId());
                                listInvoices.add(invoiceLinkModel);
                            }
                        } else {
                            PaymentAccountEntity entity =
                                    database.paymentDao().getPaymentAccountUniqueKeyPayment(paymentEntity.getUniqueKeyFKPaymentEntity());
                            if (Utils.isObjNotNull(entity)) {
                                double accoutAmount = entity.getAmount();
                                PaymentLinkModel linkModel =
                                        new PaymentLinkModel();
                                linkModel.setAccountType(entity.getAccountType());
                                linkModel.setAmount(Utils.roundOffByType(entity.getAmount(), 11));
                                linkModel.setBankName(entity.getNameOfAccount());
                                linkModel.setCrDrType(entity.getCrDrType());
                                linkModel.setDateOfPayment(entity.getDateOfPayment());
                                linkModel.setNote(entity.getNote());
                                linkModel.setOrgId(entity.getOrgId());
                                linkModel.setOtherUniqueKeyFK(entity.getOtherUniqueKeyFK());
                                linkModel.setPaymentId(entity.getPaymentId());
                                linkModel.setPaymentNo(entity.getPaymentNo());
                                linkModel.setTransactionType(entity.getTransactionType());
                                linkModel.setUniqueKeyClient(entity.getUniqueKeyClient());
                                linkModel.setUniqueKeyFKAccount(entity.getUniqueKeyFKAccount());
                                linkModel.setUniqueKeyFKLedger(entity.getUniqueKeyFKLedger());
                                linkModel.setUniqueKeyInvoice(entity.getOtherUniqueKeyFK());
                                linkModel.setUniqueKeyPayment(entity.getUniqueKeyPayment());
                                linkModel.setUniqueKeyLink(paymentEntity.getUniqueKeyLink());
                                linkModel.setTransactionLinkType(paymentEntity.getTransactionLinkType());
                                linkModel.setLinkWithPaymentId(paymentEntity.getLinkWithPaymentId());
                                linkModel.setFullPaymentAmount(Utils.roundOffByType(accoutAmount, 11));
                                linkModel.setInvoiceAmount(Utils.roundOffByType(paymentEntity.getAmount(), 11));
                                listAccounts.add(linkModel);
                            }
                        }

                    }
                    // The baseline copy is taken before posting, so reconciliation edits on the
                    // posted list leave it intact.
                    originalPayments = copyPaymentLinks(listAccounts);
                    previousPayments.postValue(listAccounts);
                    invoiceLinks.postValue(listInvoices);
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    /**
     * Rounded with type 13 on every read; the raw value stays in discountPercent.
     */
    public double getDiscountPercent() {
        return Utils.roundOffByType(discountPercent, 13);
    }

    public void setProductLines(List<ProductEntity> products) {

        productLines.postValue(products);
    }

    public void setManualSubtotal(double
                                          manualSubTotal) {
        this.manualSubtotal = manualSubTotal;
    }

    public MutableLiveData<SalesReturnEntity> getSavedSalesReturn() {
        return savedSalesReturn;
    }

    public void setRoundOffAmount(double
                                          roundOffAmount) {
        this.roundOffAmount = roundOffAmount;
    }

    /**
     * Starts loadSalesReturnForEdit on a new thread; salesReturn must be set first.
     */
    public void startLoadSalesReturn() {
        new Thread(this::loadSalesReturnForEdit).start();

    }

    public void setRoundOffType(int roundOffType) {
        this.roundOffType = roundOffType;
    }

    /**
     * Never returns null. With no settings stored, a new empty map is returned on each call.
     */
    public HashMap<Integer, CustomDashboardModel> getCustomDashboardSettings() {
        return customDashboardSettings == null ? new HashMap<>() :
                customDashboardSettings;
    }

    public void setRoundOffEntity(RoundOffEntity entity) {
        this.roundOffEntity = entity;
    }

    public FieldVisibilityEntity getFieldVisibility() {
        return fieldVisibility;
    }

    public FormatNoEntity getFormatNo() {
        return formatNo;
    }

    public void setInvoiceKey(String
                                      invoiceKey) {
        this.invoiceKey = invoiceKey;
    }

    public MutableLiveData<Boolean> getLoadedFlag() {
        return loadedFlag;
    }

    public void setSalesReturn(
            SalesReturnEntity salesReturn) {
        this.salesReturn = salesReturn;
    }

    public void setReturnProducts(List<ReturnProductEntity> returnProducts) {
        this.returnProducts = returnProducts;
    }

    /**
     * Amount still owed on the return: subtotal minus discount, plus signed round-off, selected
     * exclusive invoice tax and other charges, minus everything paid or adjusted. Example: 1000 -
     * 100 + 0 + 90 + 10 - 500 = 500. A negative result means more is applied than owed. Calling it
     * also refreshes calculateTax on the invoice taxes.
     */
    public double getBalance() {
        double subtotal = getSubtotal();
        double totalPaid = getTotalPaidAmount();
        double discount = calculateDiscount();
        double taxAmount =
                calculateTaxAmount(invoiceTaxes.getValue());
        double amount =
                subtotal - discount + getSignedRoundOff() + taxAmount + getOtherChargesTotal() - totalPaid;
        amount = Utils.roundOffByType(amount, 11);
        return amount;
    }

    public MutableLiveData<List<InvoiceCustomFieldModel>> getCustomFields() {
        return customFields;
    }

    public void setClientKey(String
                                     clientKey) {
        this.clientKey = clientKey;
    }

    /**
     * Percentage mode applies the percentage to the subtotal, and flat mode uses the parsed flat
     * amount. With neither flag set the discount is 0. Example: 10% of 450 is 45.
     */
    public double calculateDiscount() {
        double discountAmount = 0.0;
        if (isPercentDiscount()) {
            discountAmount = (getSubtotal() * getDiscountPercent()) / 100;
            discountAmount = Utils.roundOffByType(discountAmount,
                    11);
        } else if (isFlatDiscount()) {
            discountAmount = getDiscountAmount3();
        }
        discountAmount =
                Utils.roundOffByType(discountAmount, 11);
        return discountAmount;
    }

    public String getFooterInvoice() {
        return footerInvoice;
    }

    public void setClientSignature(AttachmentEntity clientSignature) {
        this.clientSignature = clientSignature;
    }

    public String getHeaderInvoice() {
        return headerInvoice;
    }

    public void setTermsAndConditions(List<String> termsList) {
        termsAndConditions.postValue(termsList);

    }

    /**
     * Sums only current payments; earlier payments and adjustments are not included.
     */
    public double getPaidNowTotal() {
        double sum = 0;
        if (Utils.isObjNotNull(currentPayments.getValue())) {
            for (PaymentLinkModel model : currentPayments.getValue()) {
                sum += model.getInvoiceAmount();
            }
        }
        return Utils.roundOffByType(sum, 11);
    }

    public String getNotes() {
        return notes;
    }

    public void setDirty(boolean
                                 dirty) {
        this.dirty = dirty;
    }

    public MutableLiveData<List<TaxEntity>> getInvoiceTaxes() {
        return invoiceTaxes;
    }

    public void setSalesReturnNumber(String salesReturnNumber) {
        this.salesReturnNumber = salesReturnNumber;
    }

    /**
     * Only positive charges count. An exception is logged and the partial sum is returned.
     */
    public double getOtherChargesTotal() {
        double amount = 0.0;
        List<OtherChargeEntity> chargeEntities = otherChargesLive.getValue();
        if (chargeEntities != null) {
            try {
                for (OtherChargeEntity entity :
                        chargeEntities) {
                    if (entity.getChargeAmount() > 0) {
                        amount += Utils.roundOffByType(entity.getChargeAmount(),
                                11);
                    }
                }
            } catch (Exception ex) {
                Utils.printLogVerbose("checkkk", " charge " + ex + " ==== " + ex.getMessage());
            }

        }
        return Utils.roundOffByType(amount, 11);
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Position 1 sorts by name, 2 by amount and 4 by balance; any other value, including 3, sorts
     * by newest date. Exceptions from the comparators are swallowed.
     */
    public void sortClients(List<SalesClientEntity> list,
                            final int position) {
        try {
            switch (position) {
                case 1:
                    Collections.sort(list, nameComparator);
                    break;
                case 2:
                    Collections.sort(list, amountComparator);
                    break;
                case 4:
                    Collections.sort(list, balanceComparator);
                    break;
                default:
                    Collections.sort(list, dateComparator);
                    break;
            }
        } catch (Exception ex) {

        }

    }

    /**
     * In product mode each line total already includes its discount and exclusive line tax, so the
     * subtotal is their rounded sum. Otherwise the manual amount is returned as stored.
     */
    public double getSubtotal() {
        if (invoiceProductAvailable) {
            double amount = 0.0;
            List<ProductEntity> entities = productLines.getValue();
            if (Utils.isObjNotNull(entities)) {
                for (ProductEntity entity :
                        entities) {
                    amount += entity.getTotal();
                }
            }
            return Utils.roundOffByType(amount, 11);
        } else {
            return manualSubtotal;
        }

    }

    public MutableLiveData<List<TaxEntity>> getLineItemTaxes() {
        return lineItemTaxes;
    }

    public MutableLiveData<List<SalesClientEntity>> getSalesClients() {
        return salesClients;
    }

    /**
     * Turns the unsigned round-off into the signed value that the totals add.
     */
    public double getSignedRoundOff() {
        double roundOff = 0.0;
        if (roundOffAmount != 0.0) {
            if (roundOffType == 2) {
                roundOff = roundOffAmount * -1;

            } else if (roundOffType == 1) {
                roundOff = roundOffAmount;
            }
        }
        return roundOff;
    }

    public MutableLiveData<ArrayList<InvoiceLinkModel>> getInvoiceLinks() {
        return invoiceLinks;
    }

    /**
     * Requires progressDisplay to be set.
     */
    public void dismissProgress() {
        progressDisplay.onHome();
    }

    /**
     * Charges each selected exclusive tax on the subtotal after discount and stores the result in
     * the tax's calculateTax. Example: subtotal 500, discount 50 and 18% give 81. Inclusive taxes
     * are skipped because they are already inside the amounts.
     */
    public double calculateTaxAmount(List<TaxEntity> taxList) {

        double amount = 0.0;
        if (taxList != null) {
            try {
                for (TaxEntity entity : taxList) {
                    if (entity.isTaxSelected() && entity.getTaxInclExcl() ==
                            0) {
                        double percentage = entity.getPercentage();
                        double netAmount = getSubtotal();
                        netAmount = netAmount - calculateDiscount();
                        double calculatedTax = (netAmount * percentage) / 100;
                        calculatedTax =
                                Utils.roundOffByType(calculatedTax, 11);
                        entity.setCalculateTax(calculatedTax);
                        amount += calculatedTax;
                    }
                }
            } catch (Exception ex) {
                Utils.printLogVerbose("TaxListError", " Tax " + ex + " ==== " + ex.getMessage());
            }
        }
        return Utils.roundOffByType(amount, 11);
    }

    public MutableLiveData<List<AccountsEntity>> getAccounts() {
        return accounts;
    }

    /**
     * A validation failure is reported through onTabSelected. On success it calls onBack without
     * saving.
     */
    public void onSaveClicked() {
        if (validateBeforeSave()) {
            progressDisplay.onBack();
        }
    }

    /**
     * Total of the return before payments: subtotal plus selected exclusive invoice tax, minus
     * discount, plus signed round-off and other charges.
     */
    public double getGrandTotal() {

        double grandTotal = getSubtotal() + calculateTaxAmount(invoiceTaxes.getValue()) - calculateDiscount() +
                getSignedRoundOff() + getOtherChargesTotal();
        return Utils.roundOffByType(grandTotal, 11);
    }

    public MutableLiveData<List<PaymentLinkModel>> getPreviousPayments() {
        return previousPayments;
    }

    /**
     * A validation failure stops here. The is_recalculate_inventory_done preference is set to
     * false before the insert or update thread starts, and both paths schedule a recalculation
     * after writing.
     */
    public void onSubmitClicked() {
        if (!validateBeforeSave()) {

            return;
        }
        PreferenceUtils.saveToPreferences(application,
                "is_recalculate_inventory_done",
                false);
        if (!editMode) {
            saveInNewThread();
        } else {
            updateInNewThread();
        }
    }

    /**
     * Selected exclusive invoice tax minus discount.
     */
    public double getNetTaxTotal() {
        double amount = calculateTaxAmount(invoiceTaxes.getValue()) - calculateDiscount();
        return Utils.roundOffByType(amount, 11);
    }

    public LiveData<List<PaymentLinkModel>> getCurrentPayments() {
        return currentPayments;
    }

    /**
     * Everything applied against the return: previous payments, current payments and adjusted
     * invoices.
     */
    public double getTotalPaidAmount() {
        double sum = 0.0;
        if (Utils.isObjNotNull(previousPayments.getValue())) {
            for (PaymentLinkModel model : previousPayments.getValue()) {
                sum += model.getInvoiceAmount();
            }
        }

        if (Utils.isObjNotNull(currentPayments.getValue())) {
            for (PaymentLinkModel model : currentPayments.getValue()) {
                sum += model.getInvoiceAmount();
            }
        }
        if (Utils.isObjNotNull(invoiceLinks.getValue())) {
            for (InvoiceLinkModel model : invoiceLinks.getValue()) {
                sum += model.getPaidNow();
            }
        }
        return Utils.roundOffByType(sum, 11);
    }

    public LiveData<Integer> getStatusCode() {
        return statusCode;
    }

    /**
     * Same total as getPaidNowTotal: current payments only.
     */
    public double getCurrentPaymentTotal() {
        double sum = 0.0;
        if (Utils.isObjNotNull(currentPayments.getValue())) {
            for (PaymentLinkModel model : currentPayments.getValue()) {
                sum += model.getInvoiceAmount();
            }
        }
        return Utils.roundOffByType(sum, 11);
    }

    public MutableLiveData<List<ProductEntity>> getProductLines() {
        return productLines;
    }

    /**
     * Merges the configured custom field names with fields that already hold values. Filled fields
     * are kept, configured names without a filled field are added empty, and the result is sorted
     * by name. Example: configured [A, B] with A = x and C = y filled gives [A = x, B, C = y].
     * Empty fields are dropped first.
     */
    public void buildCustomFields() {
        List<InvoiceCustomFieldModel> existingEntities =
                customFields.getValue();
        if (existingEntities == null) {
            existingEntities = new ArrayList<>();
        }

        List<InvoiceCustomFieldModel> filledFields = new ArrayList<>();
        if (existingEntities.size() > 0) {
            for (int i = 0; i < existingEntities.size(); i++) {
                if (existingEntities.get(i).getFieldValue() != null &&
                        !existingEntities.get(i).getFieldValue().isEmpty()) {
                    filledFields.add(existingEntities.get(i));
                }
            }
        }
        if (deviceSettings.getUserCustomFields() != null) {
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            List<String> yourClassList =
                    new Gson().fromJson(deviceSettings.getUserCustomFields(), listType);
            for (int i = 0; i < yourClassList.size(); i++) {
                boolean present = false;
                for (int k = 0; k < filledFields.size(); k++) {

                    if (filledFields.get(k).getFieldName().equals(yourClassList.get(i))) {
                        present = true;
                        break;
                    }


                }
                if (!present) {
                    InvoiceCustomFieldModel entity = new InvoiceCustomFieldModel();
                    entity.setFieldName(yourClassList.get(i));
                    filledFields.add(entity);
                }
            }
        }
        Collections.sort(filledFields, fieldNameComparator);
        customFields.postValue(filledFields);
    }

    /**
     * Requires a client and at least one product line, and reports each missing part through its
     * own onTabSelected id.
     */
    public boolean validateProducts() {
        boolean validated = false;
        if (Utils.isObjNotNull(client)) {
            List<ProductEntity> products = productLines.getValue();
            if (Utils.isObjNotNull(products) && !products.isEmpty()) {
                validated = true;
            } else {
                progressDisplay.onTabSelected(2131887968);
            }
        } else {
            progressDisplay.onTabSelected(2131887955);
        }
        return validated;
    }

    /**
     * Applies changed tax account settings to the current lists. Accounts that now belong to the
     * other side are dropped, matching entries take the new flag, default values and enable state,
     * and unmatched accounts get new entries. Product taxes are then pruned, line discounts may be
     * cleared, every line total is recomputed, and all three lists are posted.
     */
    public void refreshTaxes(List<TaxAccountDetailEntity> accountsInitial,
                             int discountOnFlagNew) {
        List<TaxAccountDetailEntity> accountsInvoice = new ArrayList<>();
        List<TaxAccountDetailEntity> accountsLine = new ArrayList<>();
        for (int i = 0;
             i < accountsInitial.size();
             i++) {
            if (accountsInitial.get(i).getTaxApplicableOn() ==
                    0) {
                accountsInvoice.add(accountsInitial.get(i));
            } else {
                accountsLine.add(accountsInitial.get(i));
            }
        }

        List<TaxEntity> listCurrentInvoice = invoiceTaxes.getValue();
        List<TaxEntity> listCurrentLine = lineItemTaxes.getValue();
        if (listCurrentInvoice == null) {
            listCurrentInvoice = new ArrayList<>();
        }
        if (listCurrentLine == null) {
            listCurrentLine = new ArrayList<>();
        }
        // Invoice entries whose account now belongs to the line side are removed.
        for (int i = 0;
             i < listCurrentInvoice.size();
             i++

        ) {
            boolean remove = false;
            for (int j = 0;
                 j < accountsLine.size();
                 j++) {
                if (listCurrentInvoice.get(i).getUniqueKeyTaxAccountEntry().equals(accountsLine.get(j).getUniqueKeyAccountEntity())) {
                    remove = true;
                }
            }
            if (remove) {
                listCurrentInvoice.remove(i);
                i--;
            }
        }
        // Matched accounts are removed from accountsInvoice, so only new accounts are left for
        // buildInvoiceTaxes below.
        for (int i = 0;
             i < listCurrentInvoice.size();
             i++

        ) {
            for (int j = 0;
                 j < accountsInvoice.size();
                 j++) {
                if (listCurrentInvoice.get(i).getUniqueKeyTaxAccountEntry().equals(accountsInvoice.get(j).getUniqueKeyAccountEntity())) {
                    listCurrentInvoice.get(i).setTaxInclExcl(accountsInvoice.get(j).getTaxInclExcl());
                    Type listType = new TypeToken<ArrayList<TaxValueModel>>() {
                    }.getType();
                    ArrayList<TaxValueModel> yourList =
                            gson.fromJson(accountsInvoice.get(j).getDefaultTaxes(), listType);
                    listCurrentInvoice.get(i).setTaxValuesList(yourList);
                    if (accountsInvoice.get(j).getEnable() ==
                            1) {
                        listCurrentInvoice.get(i).setTaxDisable(true);
                        listCurrentInvoice.get(i).setTaxSelected(false);
                    } else {
                        listCurrentInvoice.get(i).setTaxDisable(false);
                    }
                    accountsInvoice.remove(j);
                    j--;
                }
            }
        }

        // Line entries whose account now belongs to the invoice side are removed.
        for (int i = 0;
             i < listCurrentLine.size();
             i++

        ) {
            boolean remove = false;
            for (int j = 0;
                 j < accountsInvoice.size();
                 j++) {
                if (listCurrentLine.get(i).getUniqueKeyTaxAccountEntry().equals(accountsInvoice.get(j).getUniqueKeyAccountEntity())) {
                    remove = true;
                }
            }
            if (remove) {
                listCurrentLine.remove(i);
                i--;
            }
        }
        for (int i = 0;
             i < listCurrentLine.size();
             i++

        ) {
            for (int j = 0;
                 j < accountsLine.size();
                 j++) {
                if (listCurrentLine.get(i).getUniqueKeyTaxAccountEntry().equals(accountsLine.get(j).getUniqueKeyAccountEntity())) {
                    listCurrentLine.get(i).setTaxInclExcl(accountsLine.get(j).getTaxInclExcl());
                    Type listType = new TypeToken<ArrayList<TaxValueModel>>() {
                    }.getType();
                    ArrayList<TaxValueModel> yourList =
                            gson.fromJson(accountsLine.get(j).getDefaultTaxes(), listType);
                    listCurrentLine.get(i).setTaxValuesList(yourList);
                    if (accountsLine.get(j).getEnable() ==
                            1) {
                        listCurrentLine.get(i).setTaxDisable(true);
                        listCurrentLine.get(i).setTaxSelected(false);
                    } else {
                        listCurrentLine.get(i).setTaxDisable(false);
                    }
                    accountsLine.remove(j);
                    j--;
                }
            }
        }
        // : refresh the invoice and SKU taxes

        // : line item taxes added for the accounts not matched above
        listCurrentLine.addAll(buildLineItemTaxes(accountsLine));
        // : invoice taxes added for the accounts not matched above
        listCurrentInvoice.addAll(buildInvoiceTaxes(accountsInvoice));

        // : Refresh the taxes in products
        List<ProductEntity> products = getProductLines().getValue();
        // Each product tax takes the line list's flag. It is removed when its account is missing
        // from the line list or the matching entry there is disabled.
        if (products != null && !products.isEmpty()) {
            // : iterate products
            for (int i = 0; i < products.size(); i++) {
                List<TaxEntity> productTaxes =
                        products.get(i).getAppliedProductTaxList();
                if (productTaxes != null && !productTaxes.isEmpty()) {
                    for (int j = 0;
                         j < productTaxes.size();
                         j++) {
                        boolean present = false;
                        for (int k = 0;
                             k < listCurrentLine.size();
                             k++) {
                            if (productTaxes.get(j).getUniqueKeyTaxAccountEntry().equals(listCurrentLine.get(k).getUniqueKeyTaxAccountEntry())) {
                                productTaxes.get(j).setTaxInclExcl(listCurrentLine.get(k).getTaxInclExcl());
                                present = !listCurrentLine.get(k).isTaxDisable();
                            }
                        }
                        if (!present) {
                            productTaxes.remove(j);
                            j--;
                        }
                    }

                }
            }

            // The new mode is compared with the stored one, so this must run before
            // setDiscountOnFlag records the new mode.
            if (discountOnFlagNew != getDiscountOnFlag3()) {
                for (int i = 0; i < products.size(); i++) {
                    products.get(i).setDiscountAmount(0);
                    products.get(i).setDiscountPercent(0);
                    products.get(i).setDiscountFlag(0);
                }
            }
            for (int i = 0;
                 i < products.size();
                 i++) {
                recalculateLineTotal(products.get(i));
            }
        }

        invoiceTaxes.postValue(listCurrentInvoice);
        lineItemTaxes.postValue(listCurrentLine);
        productLines.postValue(products);
        // Plain-amount returns have no product lines to trigger a recalculation, so the calculated
        // values are refreshed here.
        if (!invoiceProductAvailable) {
            refreshCalculatedValues();
        }

    }

    public MutableLiveData<List<String>> getTermsAndConditions() {
        return termsAndConditions;
    }

    /**
     * Loads charge accounts using the DAO filter arguments 6 and AC_RFA and posts them as charge
     * entries, keeping amounts already entered for the same accounts.
     */
    public void loadOtherCharges() {
        long orgId = PreferenceUtils.readFromPreferences(application,
                "organisation_id", 0L);
        List<AccountsEntity> accountsEntityList =
                database.accountsDao().getOtherChargeAccountsEntityByAccountType(orgId,
                        6,
                        "AC_RFA");
        List<OtherChargeEntity> finalList =
                buildOtherChargesFromAccounts(accountsEntityList);
        otherChargesLive.postValue(finalList);
    }

    /**
     * Unselects every entry in place without posting, so observers are not told until the lists
     * are posted again.
     */
    public void clearTaxSelections() {
        if (invoiceTaxes.getValue() != null) {
            for (int i = 0;
                 i < invoiceTaxes.getValue().size();
                 i++) {
                invoiceTaxes.getValue().get(i).setTaxSelected(false);
            }
        }
        if (lineItemTaxes.getValue() != null) {
            for (int i = 0;
                 i < lineItemTaxes.getValue().size();
                 i++) {
                lineItemTaxes.getValue().get(i).setTaxSelected(false);
            }
        }
    }


    public Date getInvoiceDate() {
        return invoiceDate;
    }

    /**
     * Starts loadInvoicesToReturn on a new thread; its keys, products and mode must be set first.
     */
    public void loadInvoiceInBackground() {
        new Thread(this::loadInvoicesToReturn).start();

    }

    public void setProgressDisplay(NavigationActions
                                           progressDisplay) {
        this.progressDisplay = progressDisplay;
    }

    /**
     * Serialises custom fields that have values as a JSON array of single-key objects. Example: A
     * = x with B empty gives [{"A":"x"}]. With no fields at all the result is an empty string;
     * with fields but no values it is an empty array.
     */
    public String buildUserCustomFieldsJson() {
        List<InvoiceCustomFieldModel> listCustomFields = customFields.getValue();
        String customFieldJson = "";
        // : Build a JSON array of the custom fields that have values
        if (listCustomFields != null && listCustomFields.size() > 0) {
            JSONArray array = new JSONArray();
            // : Loop through fields
            for (InvoiceCustomFieldModel model : listCustomFields) {
                JSONObject jsonObject = new JSONObject();
                String value = "";
                try {
                    if (model.getFieldValue() != null) {
                        value = model.getFieldValue();
                    } else {
                        value = "";
                    }
                    jsonObject.put(model.getFieldName(), value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!value.isEmpty()) {
                    array.put(jsonObject);

                }
            }
            customFieldJson = array.toString();
        }
        return customFieldJson;
    }

    public MutableLiveData<List<OtherChargeEntity>> getOtherChargesLive() {
        return otherChargesLive;
    }

    public void setAttachments(List<AttachmentEntity> attachments) {
        this.attachments = attachments;
    }

    /**
     * Starts the delete on a new thread; salesReturn and salesReturnData must be loaded.
     */
    public void startDeleteInBackground() {
        new Thread(this::deleteInBackground).start();

    }

    /**
     * Deletes the stored return and everything tied to it, inside the transaction opened by
     * deleteInBackground. Payment links go first, then taxes, discount and round-off, ledger
     * entries and ledger, line items and mappings, and finally the return row. Attachments,
     * signature, recalculation and the success callback follow only when the return delete did not
     * report -1.
     */
    private void deleteSalesReturn() {
        String salesReturnKey = salesReturn.getUniqueKeySalesReturn();
        String ledgerKey = salesReturn.getUniqueKeyFKLedger();
        AccountingApplication.getInstance().logEvent("Invoice", "delete");
        RecordDeleter deletePayment =
                new RecordDeleter(application);
        deletePayment.deleterPaymentLinkByObject(salesReturnData.getLinkWithPaymentEntities());
        database.linkWithPaymentDao().deletePaymentLinks(salesReturnData.getLinkWithPaymentEntities());
        database.taxDao().deleteAllTaxFromParent(salesReturnKey);
        database.discountDao().deleteAllDiscountByUniqueKeyLedger(ledgerKey);
        database.roundOffDao().deleteAllRoundOffByUniqueKeyLedger(ledgerKey);
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerKey);
        database.ledgerDao().deleteLedgerByLedgerId(ledgerKey);
        database.salesReturnDao().deleteSaleReturnProduct(salesReturnKey);
        database.salesReturnDao().deleteSalesReturnMapping(salesReturnKey);
        int status =
                database.salesReturnDao().deleteSaleReturn(salesReturnKey);
        RecordDeleter deleter =
                new RecordDeleter(application);
        // Passes the return key to RecordDeleter with the fixed value 23.
        deleter.deleterRecordEntry(salesReturnKey,
                23);
        if (status != -1) {
            AttachmentDbHelper dbHelper = new AttachmentDbHelper(application);
            dbHelper.deleteAttachment(attachments, pendingAttachments);
            dbHelper.deleteClientSignature(getSavedSignature());
            PreferenceUtils.saveToPreferences(application, "is_recalculate_inventory_done", false);
            InventoryCalculationWorkManager.scheduleRecalculation(application,
                    333, Collections.singletonList(salesReturnKey), false, false);
            mainHandler.post(SalesReturnViewModel.this::showDeleteSuccess);
        }
    }

    /**
     * Runs on mainHandler after a successful delete: shows a fixed id through onTabSelected, then
     * navigates home.
     */
    private void showDeleteSuccess() {
        progressDisplay.onTabSelected(2131888022);
        progressDisplay.onHome();
    }

    /**
     * The remaining quantity is the line's quantity plus the value the DAO returns for the product
     * key.
     */
    private void setRemainingQuantities(ArrayList<ProductEntity> products) {
        for (int k = 0;
             k < products.size();
             k++) {
            String key = products.get(k).getUniqueKeyProduct();
            double totalSalesReturnAmount =
                    database.salesReturnDao().getRemainingQtyByReturnProductKey(key);
            double currentAmount = products.get(k).getQty();
            products.get(k).setRemainingQty
                    (currentAmount + totalSalesReturnAmount);
            Utils.printLogVerbose("remaining_qty_edit", "" + totalSalesReturnAmount);
        }

    }

    /**
     * Flag 1 takes the stored flat discount; otherwise the percentage is applied to qty times
     * rate. Example: 4 at 25 with 5% gives 5.
     */
    private double lineDiscountAmount(ReturnProductEntity
                                              returnProductEntity) {
        double amount =
                Utils.roundOffByType(returnProductEntity.getQty() * returnProductEntity.getRate(),
                        11);
        double lineDiscount = 0;
        if (returnProductEntity.getDiscountFlag() == 1) {
            lineDiscount = returnProductEntity.getDiscountAmount();
        } else {
            lineDiscount = (amount * returnProductEntity.getDiscountPercentage()) / 100;
            lineDiscount =
                    Utils.roundOffByType(lineDiscount, 11);
        }
        return lineDiscount;
    }

    /**
     * Runs the delete in one Room transaction so every removal commits together.
     */
    private void deleteInBackground() {
        database.runInTransaction(this::deleteSalesReturn);

    }

    /**
     * Requires a client, then either at least one product line or a nonzero manual amount,
     * depending on the kind of return. Each failure sends its own id to onTabSelected.
     */
    public boolean validateBeforeSave() {
        boolean validated = false;
        if (Utils.isObjNotNull(client)) {
            if (invoiceProductAvailable) {
                List<ProductEntity> products = productLines.getValue();
                if (Utils.isObjNotNull(products) && !products.isEmpty()) {
                    validated = true;
                } else {
                    progressDisplay.onTabSelected(2131888212);
                }
            } else {
                if (manualSubtotal != 0) {
                    validated = true;
                } else {
                    progressDisplay.onTabSelected(2131887208);
                }
            }
        } else {
            progressDisplay.onTabSelected(2131888210);
        }
        return validated;
    }

    /**
     * Builds the summary shown under the totals. With tracking on, edit mode first reconciles
     * previous links, and the balance is spread when a refund is due; paid, adjusted, total-paid
     * and balance figures are then filled. With tracking off, the outstanding amounts before and
     * after this return come from the client's debit and credit totals.
     */
    public void refreshCalculatedValues() {
        CalculatedValueModel entity = new CalculatedValueModel();
        if (deviceSettings.getInvoicePaymentTracking() == 1) {
            if (hasPendingPaymentLinks() && editMode) {
                reconcilePaymentsDecrease();
            }
            if (isRefundDue()) {
                distributePaymentAmounts();
            }

            double prevAmount = getPaidNowTotal();
            double totalAdjust = totalAdjustedPayments();
            double totalAmount = getTotalPaidAmount();

            entity.setTotalInvoiceAmount(getGrandTotal());
            entity.setBalanceAmount(getBalance());
            entity.setCarryForwardAmount(0.0);
            entity.setPaidNowAmount(prevAmount);
            entity.setAdjustAgainstInvoiceAmount(totalAdjust);
            entity.setTotalPaidAmount(totalAmount);
            if (editMode) {
                // Earlier payments are whatever is paid beyond adjustments and current payments.
                // Example: total paid 300, adjusted 50 and current 100 give 150.
                entity.setTotalPaidEarlier(totalAmount - totalAdjust - prevAmount);
            }
        } else {
            double paidNow = getCurrentPaymentTotal();
            double totalAmount = getGrandTotal();
            Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT_1", "## " + clientDebit);
            Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT_1", "## " + clientCredit);
            // Example: debit 1000 and credit 400 give 600 outstanding before this return. A grand
            // total of 200 with 50 paid now gives 600 - 200 + 50 = 450.
            double previousInvoiceOutStanding = clientDebit - clientCredit;
            double currentInvoiceOutStanding =
                    previousInvoiceOutStanding - totalAmount + paidNow;
            // : Set class parameters
            entity.setTotalInvoiceAmount(getGrandTotal());
            entity.setPaidNowAmount(paidNow);
            entity.setPreviousInvoiceOutstanding(previousInvoiceOutStanding);
            entity.setCurrentInvoiceOutstanding(currentInvoiceOutStanding);
        }
        // : Post the value
        calculatedValues.postValue(entity);
    }

    public void setFeatureSettings(DeviceSettingEntity deviceSettings) {
        this.customDashboardSettings = Utils.getFeatureSetting(deviceSettings);
    }

    /**
     * Flattens payments for display. It lists all previous payments, current payments with a
     * positive applied amount, and invoices adjusted by a positive amount; adjusted invoices are
     * flagged and carry no account name.
     */
    public List<PaymentDetailModel> buildPaymentDetails() {
        List<PaymentDetailModel> feed = new ArrayList<>();
        List<PaymentLinkModel> paymentsCurr = currentPayments.getValue();
        List<PaymentLinkModel> paymentsPrev = previousPayments.getValue();
        List<InvoiceLinkModel> invoicesCurr = invoiceLinks.getValue();
        // : Add the previous payments
        if (paymentsPrev != null) {
            for (int i = 0;
                 i < paymentsPrev.size();
                 i++) {
                PaymentDetailModel model = new PaymentDetailModel();
                model.setPaymentDate(paymentsPrev.get(i).getDateOfPayment());
                model.setInvNo(paymentsPrev.get(i).getPaymentNo());
                model.setAmount(paymentsPrev.get(i).getInvoiceAmount());
                model.setAdjusted(false);
                model.setAccountName(paymentsPrev.get(i).getBankName());
                feed.add(model);
            }
        }

        // : current payments with an amount against this return
        if (paymentsCurr != null) {
            for (int i = 0;
                 i < paymentsCurr.size();
                 i++) {
                if (paymentsCurr.get(i).getInvoiceAmount() > 0) {
                    PaymentDetailModel model =
                            new PaymentDetailModel();
                    model.setPaymentDate(paymentsCurr.get(i).getDateOfPayment());
                    model.setInvNo(paymentsCurr.get(i).getPaymentNo());
                    model.setAmount(paymentsCurr.get(i).getInvoiceAmount());
                    model.setAdjusted(false);
                    model.setAccountName(paymentsCurr.get(i).getBankName());
                    feed.add(model);
                }
            }
        }

        // : invoices adjusted against this return
        if (invoicesCurr != null) {
            for (int i = 0;
                 i < invoicesCurr.size();
                 i++) {
                if (invoicesCurr.get(i).getPaidNow() > 0) {
                    PaymentDetailModel model = new PaymentDetailModel();
                    model.setPaymentDate(invoicesCurr.get(i).getDateOfInvoice());
                    model.setInvNo(invoicesCurr.get(i).getInvoiceNo());
                    model.setAmount(invoicesCurr.get(i).getPaidNow());
                    model.setAdjusted(true);
                    feed.add(model);
                }
            }
        }

        return feed;
    }


    /**
     * With tracking off, also starts loading the client's ledger totals. A null client clears the
     * client but leaves the old totals.
     */
    public void setClient(ClientEntity client) {
        this.client = client;
        // : Load client balances
        if (client != null) {
            if (deviceSettings.getInvoicePaymentTracking() != 1) {
                loadClientBalances(client);
            }
        }
    }


    /**
     * Loads the client's debit and credit totals on a new thread. The opening balance is added to
     * credit for type 2 and to debit otherwise, then the calculated values are refreshed. When
     * editing a return for the same client, its stored amount is taken off the credit. Example:
     * credit 800 and a stored return of 200 give 600. No data leaves the old totals.
     */
    private void loadClientBalances(ClientEntity client) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // : Get client account key
                String clientAccountKey =
                        database.accountsDao().getAccountUniqueKeyByClientId(client.getUniqueKeyClient());
                double debitValue = 0.0;
                double creditValue = 0.0;
                // : Fetch total debit and credit values
                AccountListModel model = database.accountsDao().getAllAccountWithClosingAndAmountBalance(clientAccountKey);
                if (model == null) {
                    return;
                }

                debitValue = model.getDebitAmount();
                creditValue = model.getCreditAmount();
                // : Add opening balance
                if (model.getOpeningCrDrType() ==
                        2) {
                    creditValue += model.getOpeningBalance();
                } else {
                    debitValue += model.getOpeningBalance();
                }
                clientDebit = debitValue;
                clientCredit = creditValue;
                if (editMode && (salesReturn != null)) {
                    if (client.getUniqueKeyClient().equals(salesReturn.getUniqueKeyFKClient())) {
                        clientCredit = creditValue - salesReturn.getAmount();
                    }
                }
                // : Update the calculated values
                refreshCalculatedValues();
            }
        }).start();
    }

    /**
     * Loads the organisation's default terms on a new thread and posts their texts. Nothing is
     * posted when the DAO returns null.
     */
    public void loadTermsAndConditions() {
        long orgId = PreferenceUtils.readFromPreferences(application,
                "organisation_id", 0L);
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<TermsAndConditionEntity> termsEntities =
                        database.termsAndConditionDao().getDefaultTermsAndCondition(orgId, true);
                if (Utils.isObjNotNull(termsEntities)) {
                    List<String> termsList = new ArrayList<>();
                    for (TermsAndConditionEntity entity :
                            termsEntities) {
                        termsList.add(entity.getTermsAndCondition());
                    }
                    termsAndConditions.postValue(termsList);

                }

            }
        }).start();


    }

    public double getFixedAmount() {
        return fixedAmount;
    }

    /**
     * Deep copy through a JSON round trip. A null list comes back as null.
     */
    private List<ProductEntity> cloneProducts(List<ProductEntity> products) {
        String json = gson.toJson(products);
        List<ProductEntity> entities =
                gson.fromJson(json,
                        new TypeToken<ArrayList<ProductEntity>>() {
                        }.getType());
        return entities;

    }

    public void setSalesReturnDate(Date salesReturnDate) {
        this.salesReturnDate = salesReturnDate;
    }

    public void loadTaxListsInBackground() {
        new Thread(this::loadTaxLists).start();
    }

    public RoundOffEntity getRoundOffEntity3() {
        return roundOffEntity;
    }

    public void setDeviceSettings(DeviceSettingEntity deviceSettings) {
        this.deviceSettings = deviceSettings;
    }

    public String getSalesReturnNumber() {
        return salesReturnNumber;
    }

    /**
     * Parses the text with the device currency format; null resets the flat discount to 0.
     */
    public void setDiscountInput(String discountInput) {

        this.discountInput = 0.0;
        if (Utils.isObjNotNull(discountInput)) {
            this.discountInput =
                    Utils.convertStringToDouble(deviceSettings.getCurrencyFormat(),
                            discountInput,
                            11);
        }
    }

    public List<OtherChargeEntity> getOtherChargeItems() {
        return otherChargeItems;
    }

    public AttachmentEntity getSavedSignature() {
        return savedSignature;
    }

    public boolean isInvoiceProductAvailable() {
        return invoiceProductAvailable;
    }

    public void setFlatDiscount(boolean flatDiscount) {
        this.flatDiscount = flatDiscount;
    }

    public List<TaxEntity> getTaxes() {
        return taxes;
    }

    public AttachmentEntity getClientSignature() {
        return clientSignature;
    }

    public void setDiscountOnFlag(int discountOnFlag) {
        this.discountOnFlag = discountOnFlag;
    }

    /**
     * Never returns null.
     */
    public List<AttachmentEntity> getAttachments() {
        if (Utils.isObjNotNull(attachments)) {
            return attachments;
        }
        return new ArrayList<>();
    }

    public MutableLiveData<DiscountEntity> getDiscountLive() {
        return discountLive;
    }

    public void setDiscountPercent3(double discountPercent) {
        this.discountPercent = discountPercent;
    }

    /**
     * Builds the tax and discount calculator from the current lines, discount, selected invoice
     * taxes and positive charges. The subtotal passed is manualSubtotal, along with the fixed
     * value 1002.
     */
    public TaxAndDiscountUtility buildTaxAndDiscountUtility() {
        int flag = isFlatDiscount() ? 1 : 0;
        TaxAndDiscountUtility taxDiscUtil = new TaxAndDiscountUtility();
        double subtotal = this.manualSubtotal;
        List<TaxEntity> taxListParam = new ArrayList<>();
        // : Fetch selected invoice taxes
        if (invoiceTaxes.getValue() != null) {
            if (!invoiceTaxes.getValue().isEmpty()) {
                for (int i = 0;
                     i < invoiceTaxes.getValue().size();
                     i++) {
                    if (invoiceTaxes.getValue().get(i).isTaxSelected()) {
                        taxListParam.add(invoiceTaxes.getValue().get(i));
                    }
                }
            }
        }

        List<OtherChargeEntity> listParam = new ArrayList<>();
        // : Fetch other charges whose value > 0
        if (otherChargesLive.getValue() != null) {
            if (!otherChargesLive.getValue().isEmpty()) {
                for (int i = 0;
                     i < otherChargesLive.getValue().size();
                     i++) {
                    if (otherChargesLive.getValue().get(i).getChargeAmount() > 0) {
                        listParam.add(otherChargesLive.getValue().get(i));
                    }
                }
            }
        }
        // : Initialize the TaxAndDiscountUtility object
        taxDiscUtil.initializeUtils(productLines.getValue(), calculateDiscount(), getDiscountPercent(),
                flag, taxListParam, invoiceProductAvailable, subtotal, listParam,
                1002);
        return taxDiscUtil;
    }

    public void setPercentDiscount(boolean percentDiscount) {
        this.percentDiscount = percentDiscount;
    }

    /**
     * Loads bank and cash accounts on a new thread, using the DAO filter arguments 11 and 7.
     */
    public void loadAccountsInBackground() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long orgId = PreferenceUtils.readFromPreferences(application,
                        "organisation_id", 0L);
                accounts.postValue(database.accountsDao().getBankAndCashEntity(orgId, 11, 7));
            }
        }).start();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setFormatNo(FormatNoEntity formatNo) {
        this.formatNo = formatNo;
    }

    public MutableLiveData<CalculatedValueModel> getCalculatedValues() {
        return calculatedValues;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setFooterInvoice(String footerInvoice) {
        this.footerInvoice = footerInvoice;
    }

    public ClientEntity getClient() {
        return client;
    }

    public void setHeaderInvoice(String headerInvoice) {
        this.headerInvoice = headerInvoice;
    }

    /**
     * Queues the search on the single executor, so concurrent searches run in order.
     */
    public void searchClients(String
                                      searchKey) {
        executor.execute(() -> searchClientsInDb(searchKey));
    }

    public void setNotes(String
                                 notes) {
        this.notes = notes;
    }

    public boolean isFlatDiscount() {
        return flatDiscount;
    }

    public void setInvoiceProductAvailable(boolean invoiceProductAvailable) {
        this.invoiceProductAvailable = invoiceProductAvailable;
    }

    public boolean isPercentDiscount() {
        return percentDiscount;
    }

    /**
     * Sets the cap and the manual subtotal together; editing later restores only the subtotal.
     */
    public void setAmountAndSubtotal(double
                                             amount) {
        this.fixedAmount = amount;
        this.manualSubtotal = amount;
    }

    public Date getSalesReturnDate() {
        return salesReturnDate;
    }

    public void setInvoiceLinks(ArrayList<InvoiceLinkModel> accountsInvoiceList) {
        this.invoiceLinks.postValue(accountsInvoiceList);

    }

    public DeviceSettingEntity getDeviceSettings() {
        return deviceSettings;
    }

    /**
     * Takes a copy as the new reconciliation baseline before posting the list itself.
     */
    public void setPreviousPayments(List<PaymentLinkModel> paymentLinkModelList) {
        this.originalPayments = copyPaymentLinks(paymentLinkModelList);
        this.previousPayments.postValue(paymentLinkModelList);

    }

    /**
     * Rounded with type 12 on every read; the raw parsed value stays in discountInput.
     */
    public double getDiscountAmount3() {
        return Utils.roundOffByType(discountInput, 12);
    }

    public void setFormatNoManual(boolean formatNoManual) {
        this.formatNoManual = formatNoManual;
    }

    public DiscountEntity getDiscountEntity3() {
        return discountEntity;
    }

    public void setCurrentPayments(List<PaymentLinkModel> paymentLinkModelList) {
        this.currentPayments.postValue(paymentLinkModelList);
    }

}
