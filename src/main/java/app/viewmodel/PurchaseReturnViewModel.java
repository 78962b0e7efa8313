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
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseReturnAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReturnProductEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnMapping;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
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
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class PurchaseReturnViewModel extends AndroidViewModel {
    private FormatNoEntity formatNo;
    /**
     * Discount of the stored return once loadReturnData has run; create and update overwrite it
     * with the entity they build, so after a save it holds the discount just written.
     */
    private DiscountEntity discountEntity;
    /**
     * Round-off of the stored return, or the single round-off that applyRoundOff found shared by
     * all selected purchases; create and update replace it with the row they insert when
     * roundOffAmount is non-zero.
     */
    private RoundOffEntity roundOffEntity;
    /**
     * Invoice-level discount percent, read back rounded through getDiscountPercent;
     * calculateDiscountAmount applies it to the subtotal only while autoAdjust is true.
     */
    private double discountPercent;
    /**
     * Fixed discount amount parsed by setCustomAmount; calculateDiscountAmount uses it only when
     * autoAdjust is false and discountAfterTax is true, otherwise the discount is the percent
     * share or zero.
     */
    private double customAmount;
    private Date invoiceDate;
    /**
     * Receives every user-facing outcome: onTabSelected with a message id, onHome, onBack. Only
     * dismissProgress checks it for null, so it has to be set through setProgressView before any
     * validation, save or delete is started.
     */
    private NavigationActions progressView;
    /**
     * loadReturnData points this and secondaryAttachments at the same stored list; both are passed
     * together to AttachmentDbHelper when inserting, updating or deleting.
     */
    private List<AttachmentEntity> attachments;
    private List<AttachmentEntity> secondaryAttachments;
    private boolean editMode;
    private AttachmentEntity signatureDetails;
    private AttachmentEntity clientSignature;
    /**
     * Return candidates chosen from purchases, set by setReturnProducts and read only by
     * loadSelectedPurchases; if it is still null there, the loop throws and the method's catch
     * ends the whole load.
     */
    private List<ReturnProductEntity> returnProducts;
    /**
     * Stored with the return and compared with an earlier value in applyTaxAccountChanges, where a
     * change wipes every line discount; unitBaseRate also branches on it being 0.
     */
    private int discountOnFlag;
    /**
     * Feature map built by setFeatureSettings; getFeatureSettings substitutes an empty map while
     * it is null, so updateTaxFlags then changes nothing.
     */
    private HashMap<Integer, CustomDashboardModel> featureSettings;
    /**
     * Copy of the stored return and everything joined to it, made in loadReturnData; update and
     * delete take the ledger, the line mappings and the payment links from here rather than from
     * the current form values.
     */
    private PurchaseReturnAllData purchaseReturnData;
    /**
     * The return being edited; loadReturnData, updatePurchaseReturn, deletePurchaseReturn,
     * loadLinkedPayments and removeOrphanLinks all dereference it, so setPurchaseReturn must come
     * first in edit mode.
     */
    private PurchaseReturnEntity purchaseReturn;
    private String clientUniqueKey;
    private String purchaseUniqueKey;
    /**
     * Newest creation date among the purchases the return draws on, computed by computeLatestDate
     * or computeLatestPurchaseDate; null when no purchase was read.
     */
    private Date latestPurchaseDate;
    private ClientEntity client;
    private PurchaseEntity purchase;
    /**
     * Invoice-level taxes (applicable-on 0); a stored return or a purchase can move entries
     * between this list and itemTaxes, and only entries marked selected reach the totals and the
     * saved rows.
     */
    private final MutableLiveData<List<TaxEntity>> invoiceTaxes = new MutableLiveData<>();
    /**
     * Line-level taxes (applicable-on 1) offered for product lines; their amounts live on each
     * product's applied tax list, not here.
     */
    private final MutableLiveData<List<TaxEntity>> itemTaxes = new MutableLiveData<>();
    MutableLiveData<List<PurchaseClientEntity>> clientList = new MutableLiveData<>();
    /**
     * Single worker thread, used only by loadClientPurchasesAsync, so repeated client lookups run
     * one after another in the order they were requested.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    private final MutableLiveData<List<ProductEntity>> productList = new MutableLiveData<>();
    /**
     * Payments newly added in this form; each becomes a payment ledger, a payment row and, with
     * payment tracking on, a link row when the return is saved.
     */
    private final MutableLiveData<List<PaymentLinkModel>> paymentLinksLiveData = new MutableLiveData<>();
    /**
     * Payments already linked to the return, either loaded by loadLinkedPayments or given through
     * setSelectedPayments; adjustPaymentLinks and distributePaymentAmount edit their applied
     * amounts in place.
     */
    private final MutableLiveData<List<PaymentLinkModel>> existingPaymentLinks = new MutableLiveData<>();
    /**
     * Purchases adjusted against this return (link type 6); each paidNow counts as paid in
     * totalPaidAmount and is written back as a link row.
     */
    private final MutableLiveData<ArrayList<InvoiceLinkModel>> invoiceLinks = new MutableLiveData<>();
    private final MutableLiveData<Integer> countLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<String>> termsAndConditions = new MutableLiveData<>();
    private MutableLiveData<List<OtherChargeEntity>> otherCharges = new MutableLiveData<>();
    private final MutableLiveData<List<InvoiceCustomFieldModel>> customFields = new MutableLiveData<>();
    /**
     * Clone of the existing links as first loaded or selected; adjustPaymentLinks and
     * hasExcessPayments compare the edited existingPaymentLinks with it to restore amounts that
     * were cut earlier.
     */
    private List<PaymentLinkModel> selectedPaymentLinks = new ArrayList<>();
    /**
     * When true, the discount is discountPercent of the subtotal; when false, the discount is the
     * custom amount or zero, depending on discountAfterTax.
     */
    private boolean autoAdjust = true;
    private boolean discountAfterTax = false;
    private List<TaxEntity> appliedTaxes = new ArrayList<>();
    /**
     * roundOffValue subtracts this when roundOffType is 1 and adds it when the type is 2; any
     * other type leaves totals untouched, but a non-zero amount still yields a round-off ledger
     * entry and row on save.
     */
    private double roundOffAmount = 0.0;
    private int roundOffType = 0;
    private FieldVisibilityEntity fieldVisibility = new FieldVisibilityEntity();
    /**
     * While false, a successful create advances the stored purchase-return format counter by one;
     * setSaved(true) stops that.
     */
    private boolean isSaved = false;
    private final MutableLiveData<List<AccountsEntity>> accountsLiveData = new MutableLiveData<>();
    private final MutableLiveData<PurchaseReturnEntity> purchaseReturnLiveData = new MutableLiveData<>();
    private final MutableLiveData<DiscountEntity> discountLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> updateState = new MutableLiveData<>();
    private String formatNumber = "";
    /**
     * True: the return is built from product lines and the subtotal is the sum of line totals.
     * False: the return is an amount against one purchase and productAmount is the subtotal.
     */
    private boolean invoiceProductAvailable = true;
    private final MutableLiveData<CalculatedValueModel> calculatedValues = new MutableLiveData<>();
    private String headerInvoice = "";
    private String footerInvoice = "";
    private String notes = "";
    /**
     * Subtotal used when there are no product lines; loadSelectedPurchases and loadReturnData set
     * it from purchase and return amounts.
     */
    private double productAmount = 0.0;
    private double balanceAmount = 0.0;
    /**
     * Client account totals filled in by loadClientBalances; only the branch of
     * refreshCalculatedValues for payment tracking off reads them, as previous outstanding =
     * credit − debit.
     */
    private double creditBalance = 0.0;
    private double debitBalance = 0.0;
    /**
     * Only ever set to true, by updateTaxFlags; nothing here resets it.
     */
    public boolean taxVisible = false;
    public boolean showDiscount = false;
    private List<OtherChargeEntity> otherChargeList = new ArrayList<>();
    /**
     * Subtracted in calculateBalance; when it is zero, removeOrphanLinks deletes write-offs stored
     * for the return during an update.
     */
    private double writeOffAmount = 0.0;
    /**
     * Sorts clients by organisation name, ignoring case, A to Z; the date, balance and amount
     * comparators below order from largest or newest first.
     */
    private final Comparator<PurchaseClientEntity> nameComparator = (first, second) ->
            first.getOrgName().toLowerCase().compareTo(second.getOrgName().toLowerCase());
    private final Comparator<PurchaseClientEntity> dateComparator = (first, second) ->
            second.getCreateDate().compareTo(first.getCreateDate());
    private final Comparator<PurchaseClientEntity> balanceComparator = (first, second) ->
            Double.compare(second.getBalance(), first.getBalance());
    private final Comparator<PurchaseClientEntity> amountComparator = (first, second) ->
            Double.compare(second.getAmount(), first.getAmount());
    /**
     * Sorts tax lists by name, case-sensitive, so uppercase names come before lowercase ones.
     */
    private final Comparator<TaxEntity> taxNameComparator = (first, second) ->
            first.getTaxName().compareTo(second.getTaxName());
    private Comparator<InvoiceCustomFieldModel> customFieldComparator = (first, second) ->
            first.getFieldName().compareTo(second.getFieldName());
    Application application;
    AccountingAppDatabase database;
    private long orgId;
    private final Handler handler;
    private final Gson gson;
    private final DbGenericEntry dbHelper;
    /**
     * Device settings taken from the application at construction and replaceable by setSettings;
     * payment tracking (1 on, 0 off) and currency format are read from it on many paths without a
     * null check.
     */
    private DeviceSettingEntity settings;

    /**
     * Takes the organisation id from preferences with 0 as the fallback, and creates a Handler on
     * the constructing thread's looper; background work posts its UI callbacks through that
     * Handler.
     */
    public PurchaseReturnViewModel(Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
        orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        handler = new Handler();
        gson = new Gson();
        dbHelper = new DbGenericEntry();
        settings = AccountingApplication.getInstance().getDeviceSetting();
    }

    /**
     * Runs on the thread started by loadTaxesAsync. It rebuilds the charge list, splits the
     * organisation's tax accounts into invoice-level and item-level TaxEntity lists, posts both,
     * and then posts updateState TRUE so observers know the lists have been sent.
     */
    private void loadTaxes() {
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        // Called first so the charge accounts are posted in the same load; buildOtherCharges keeps
        // amounts already entered for matching accounts.
        loadOtherCharges();
        // One query feeds both lists; the builders pick entries by their applicable-on value (0
        // invoice, 1 item), so an account with any other value lands in neither.
        List<TaxAccountDetailEntity> taxAccounts = database.accountsDao().getTaxTypeDetailList(organisationId, 2);
        List<TaxEntity> invoiceTaxesList = buildInvoiceTaxes(taxAccounts);
        List<TaxEntity> itemTaxesList = buildItemTaxes(taxAccounts);
        invoiceTaxes.postValue(invoiceTaxesList);
        itemTaxes.postValue(itemTaxesList);
        updateState.postValue(Boolean.TRUE);
    }

    /**
     * Runs on the single-thread executor and posts the client's purchases that can still be
     * returned, as the DAO returns them; sortClients can order them afterwards.
     */
    private void loadClientPurchases(String clientKey) {
        clientList.postValue(database.purchaseDao().getPurchaseListToReturnByUniqueKeyClientAccount(clientKey));
    }

    /**
     * Expresses an amount as a percent of the current subtotal; for example 25 against a subtotal
     * of 200 gives 12.5. A zero subtotal gives an infinite or NaN result under double division.
     */
    private double percentOfSubtotal(double amount) {
        return Utils.roundOffByType(amount * 100.0 / subtotal(), 13);
    }

    /**
     * Edit-mode load, run on the thread started by loadReturnDataAsync. It reads the stored return
     * with its joins, rebuilds either the product lines or the amount-based totals, copies
     * discount, taxes, charges, round-off, terms, attachments and custom fields into fields and
     * LiveData, and finally posts the return itself.
     */
    private void loadReturnData() {
        PurchaseReturnAllData details = database.purchaseReturnDao()
                .getAllPurchaseReturnData(purchaseReturn.getUniqueKeyPurchaseReturn());
        try {
            // The clone becomes the baseline that update and delete work from; if clone fails, the
            // field keeps its earlier value.
            purchaseReturnData = (PurchaseReturnAllData) details.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        client = details.getClientEntity();
        List<TaxEntity> lineItemTaxList = new ArrayList<>();
        if (purchaseReturn.isInvoiceProductAvailable()) {
            ArrayList<ProductEntity> products = new ArrayList<>();
            List<PurchaseReturnProductEntity> purchaseReturnProductEntities = details.getPurchaseProductEntities();
            // The local list shadows the field; it supplies each stored line's still-available
            // quantity and maximum rate, matched by return-line key.
            List<ReturnProductEntity> returnProducts = database.purchaseReturnDao()
                    .getPurchaseReturnProductAssociatedWithReturn(purchaseReturn.getUniqueKeyPurchaseReturn());
            // Stored lines whose product no longer exists are skipped, so they drop out of the
            // edited return.
            for (int i = 0; i < purchaseReturnProductEntities.size(); i++) {
                ProductEntity product = database.productDao()
                        .getProductEntityByUniqueKey(purchaseReturnProductEntities.get(i).getUniqueKeyFKProduct());
                if (product != null) {
                    // Row id of the stored return line; setProdUniqueKeyInOtherTable below keeps
                    // its unique key, which replaceReturnProducts later reuses as the line key.
                    product.setProductIdToUpdate(purchaseReturnProductEntities.get(i).getPurchaseReturnProductId());
                    product.setUnit(purchaseReturnProductEntities.get(i).getUnit());
                    product.setQty(purchaseReturnProductEntities.get(i).getQty());
                    product.setDescription(purchaseReturnProductEntities.get(i).getDescription());
                    product.setPurchaseRate(purchaseReturnProductEntities.get(i).getRate());
                    product.setDiscountFlag(purchaseReturnProductEntities.get(i).getDiscountFlag());
                    product.setDiscountPercent(purchaseReturnProductEntities.get(i).getDiscountPercentage());
                    product.setProdUniqueKeyInOtherTable(purchaseReturnProductEntities.get(i).getUniqueKeyPurchaseReturnProduct());
                    product.setDiscountAmount(purchaseReturnProductEntities.get(i).getDiscountAmount());
                    product.setUniqueKeyInvoice(purchaseReturnProductEntities.get(i).getUniqueKeyFKPurchaseReturn());
                    product.setListCustomFields(Utils.getLineTemcustomFieldList(purchaseReturnProductEntities.get(i).getListItemCustomField()));
                    // Quantity this line could still return = what it already returns + what
                    // remains available; for example 3 returned and 2 still available gives 5.
                    // Gives −1 when no candidate matches the line key.
                    double availableQtyWithExistingReturn = availableQtyWithReturn(purchaseReturnProductEntities.get(i).getUniqueKeyPurchaseReturnProduct(), purchaseReturnProductEntities.get(i).getQty(), returnProducts);
                    // Highest rate allowed for the line, taken from the matching candidate, or −1
                    // when there is none.
                    double maxAllowed = findMaxPrice(purchaseReturnProductEntities.get(i).getUniqueKeyPurchaseReturnProduct(), returnProducts);
                    product.setTotalAvailableQty(availableQtyWithExistingReturn);
                    product.setMaxAllowableRate(maxAllowed);
                    List<TaxEntity> productTax = Utils.getLineItemTaxList(purchaseReturnProductEntities.get(i).getAppliedTax());
                    product.setAppliedProductTaxList(productTax);
                    // Rate and quantity are rounded with the same types recalculateLineTotal uses,
                    // so a reloaded total matches one computed while editing.
                    double rate = Utils.roundOffByType(purchaseReturnProductEntities.get(i).getRate(), 10);
                    double qty = Utils.roundOffByType(purchaseReturnProductEntities.get(i).getQty(), 12);
                    lineItemTaxList.addAll(productTax);
                    // Only exclusive taxes (incl/excl 0) are added on top, because inclusive tax
                    // is already contained in rate × qty.
                    double taxExclusive = 0.0;
                    for (int y = 0; y < productTax.size(); y++) {
                        if (productTax.get(y).getTaxInclExcl() == 0) {
                            taxExclusive += productTax.get(y).getCalculateTax();
                        }
                    }
                    // Total = rate × qty − line discount + exclusive tax; for example rate 10, qty
                    // 3, discount 5, exclusive tax 2.5 gives 27.5.
                    product.setTotal(Utils.roundOffByType(Utils.roundOffByType(rate * qty, 11)
                            - purchaseReturnProductEntities.get(i).getDiscountAmount()
                            + Utils.roundOffByType(taxExclusive, 11), 11));
                    products.add(product);
                }
            }
            // Collects the source purchase of every mapped line so the latest purchase date covers
            // all of them; it reads the clone, so a failed clone ends here with an exception.
            List<PurchaseReturnMapping> purchaseReturnProductMappings = purchaseReturnData.getPurchaseReturnProductMapping();
            List<String> purchaseKeys = new ArrayList<>();
            for (int i = 0; i < purchaseReturnProductMappings.size(); i++) {
                purchaseKeys.add(purchaseReturnProductMappings.get(i).getUniqueKeyPurchase());
            }
            computeLatestPurchaseDate(database.purchaseDao().getAllPurchaseListByUniqueKeyPurchaseIds(purchaseKeys));
            // Adds each product's remaining quantity before the lines are posted, so observers get
            // complete entries.
            fillRemainingQty(products);
            productList.postValue(products);
        } else {
            // Amount-based return: a single purchase, referenced by the return's purchase key.
            PurchaseEntity purchaseEntity = database.purchaseDao().getPurchaseByUniqueKey(purchaseReturn.getUniqueFKPurchaseEntity());
            List<PurchaseEntity> purchaseEntities = new ArrayList<>();
            // The list may hold a null purchase; computeLatestPurchaseDate then catches the
            // failure and falls back to the current time.
            purchaseEntities.add(purchaseEntity);
            computeLatestPurchaseDate(purchaseEntities);
            if (purchaseEntity != null) {
                // Sets both balanceAmount and productAmount from the purchase and its return
                // totals; the setProductAmount call below then replaces productAmount with this
                // return's own amount, so only balanceAmount keeps the derived figure.
                setProductAmountAndBalance(purchaseEntity.getProductAmount()
                        + (database.purchaseReturnDao().getPurchaseReturnValueByPurchaseId(purchaseEntity.getUniqueKeyPurchase())
                        - purchaseReturn.getProductAmount()));
            }
            setProductAmount(purchaseReturn.getProductAmount());
            invoiceProductAvailable = purchaseReturn.isInvoiceProductAvailable();
        }
        // Discount mode comes from the stored return; applyTaxAccountChanges compares later values
        // against it.
        discountOnFlag = details.getPurchaseReturnEntity().getDiscountOnFlag();
        discountEntity = details.getDiscountEntity();
        appliedTaxes = details.getTaxEntities();
        otherChargeList = details.getOtherChargeEntities();
        roundOffEntity = details.getRoundOffEntity();
        // Write-off recorded against this return's key; calculateBalance subtracts it, and a later
        // zero value lets removeOrphanLinks clear write-offs on update.
        writeOffAmount = database.writeOffDao().getWriteOffAmountByUniqueKeySale(purchaseReturn.getUniqueKeyPurchaseReturn());
        // Runs before syncTaxLists, on the stored taxes, so taxVisible reflects percentages the
        // return actually used.
        updateTaxFlags(appliedTaxes, lineItemTaxList);
        setFormatNumber(purchaseReturn.getPurchaseReturnFormatNumber());
        setInvoiceDate(purchaseReturn.getCreateDate());
        attachments = details.getAttachmentList();
        secondaryAttachments = details.getAttachmentList();
        signatureDetails = details.getSignatureDetails();
        // The client signature starts as the stored one; on update AttachmentDbHelper receives
        // both the current and the stored signature.
        setClientSignature(signatureDetails);
        String termsJson = purchaseReturn.getTermAndCondition();
        if (Utils.isObjNotNull(termsJson)) {
            // Terms are stored as a JSON array of strings and parsed back as a raw List.
            this.termsAndConditions.postValue(new Gson().fromJson(termsJson, List.class));
        }
        // Reorders the loaded tax lists to match where the stored return placed each tax; it reads
        // the current LiveData values, so loadTaxes should have delivered them first.
        syncTaxLists(appliedTaxes, lineItemTaxList);
        // Puts the stored charge amounts into the list of charge accounts, keyed by account.
        mergeOtherCharges(otherChargeList);
        if (purchaseReturn.getUserCustomFields() != null) {
            try {
                // Custom fields are a JSON array of one-key objects; for example
                // [{"PO":"12"},{"Ref":"A"}] gives two models named PO and Ref. Any parse error
                // leaves customFields unchanged.
                JSONArray cfArray = new JSONArray(purchaseReturn.getUserCustomFields());
                List<InvoiceCustomFieldModel> list = new ArrayList<>();
                for (int i = 0; i < cfArray.length(); i++) {
                    JSONObject json = cfArray.getJSONObject(i);
                    Iterator<String> iterKey = json.keys();
                    while (iterKey.hasNext()) {
                        String key = iterKey.next();
                        InvoiceCustomFieldModel invoiceCustomFieldModel = new InvoiceCustomFieldModel();
                        invoiceCustomFieldModel.setFieldName(key);
                        invoiceCustomFieldModel.setFieldValue(json.get(key).toString());
                        list.add(invoiceCustomFieldModel);
                    }
                }
                customFields.postValue(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Posted last, after the other fields and LiveData have been filled.
        purchaseReturnLiveData.postValue(purchaseReturn);
    }

    /**
     * New-return load, run on the thread started by loadSelectedPurchasesAsync. It turns the
     * chosen candidates (or one purchase) into lines or an amount, then merges header, footer,
     * notes, terms, discount, taxes, round-off and charges from the source purchases, keeping a
     * value only where all purchases agree.
     */
    private void loadSelectedPurchases() {
        try {
            // The client is replaced only when the key resolves; setClient further down may
            // replace it again with the first purchase's client.
            ClientEntity clientEntity = database.clientsDao().getClientEntityByUniqueKeyClient(clientUniqueKey);
            if (clientEntity != null) {
                this.client = clientEntity;
            }
            List<String> purchaseKeys = new ArrayList<>();
            List<TaxEntity> invoiceProductTaxes = new ArrayList<>();
            // Product mode: one ProductEntity per candidate; purchaseKeys gathers each line's
            // source purchase, repeats included.
            if (invoiceProductAvailable) {
                ArrayList<ProductEntity> products = new ArrayList<>();
                for (int i = 0; i < returnProducts.size(); i++) {
                    ProductEntity product = database.productDao().getProductEntityByUniqueKey(returnProducts.get(i).getUniqueKeyFKProduct());
                    if (product != null) {
                        // Holds the purchase line's key; on create it becomes the mapping's
                        // purchase line id.
                        product.setProdUniqueKeyInOtherTable(returnProducts.get(i).getUniqueKeyReturnProduct());
                        product.setUnit(returnProducts.get(i).getUnit());
                        product.setQty(returnProducts.get(i).getQty());
                        product.setDescription(returnProducts.get(i).getDescription());
                        product.setPurchaseRate(returnProducts.get(i).getRate());
                        // Order id and invoice key both hold the source purchase key; create
                        // copies the invoice key into the mapping's purchase key.
                        product.setOrderId(returnProducts.get(i).getUniqueKeyInvoice());
                        product.setDiscountPercent(returnProducts.get(i).getDiscountPercentage());
                        product.setDiscountAmount(returnProducts.get(i).getDiscountAmount());
                        product.setDiscountFlag(returnProducts.get(i).getDiscountFlag());
                        product.setTotalAvailableQty(returnProducts.get(i).getAvailableQty());
                        product.setUniqueKeyInvoice(returnProducts.get(i).getUniqueKeyInvoice());
                        product.setMaxAllowableRate(returnProducts.get(i).getMaxPrice());
                        product.setListCustomFields(Utils.getLineTemcustomFieldList(returnProducts.get(i).getListItemCustomField()));
                        // Replaces the discount set a few calls above with one derived from the
                        // candidate's discount flag; see lineDiscountAmount.
                        product.setDiscountAmount(lineDiscountAmount(returnProducts.get(i)));
                        List<TaxEntity> productTaxes = Utils.getLineItemTaxList(returnProducts.get(i).getAppliedTax());
                        product.setAppliedProductTaxList(productTaxes);
                        // Needs the applied tax list set just before, since it computes and stores
                        // the tax amounts for that list.
                        recalculateLineTotal(product);
                        products.add(product);
                        invoiceProductTaxes.addAll(productTaxes);
                        purchaseKeys.add(returnProducts.get(i).getUniqueKeyInvoice());
                    }
                }
                // Strips taxes whose inclusive/exclusive setting conflicts between lines, from
                // both the lines and the collected list, before the lines are posted.
                removeMismatchedTaxes(products, invoiceProductTaxes);
                this.productList.postValue(products);
            } else {
                // Amount mode: the return draws on one purchase chosen through
                // setPurchaseUniqueKey, which create later links as the return's purchase.
                PurchaseEntity purchaseEntity = database.purchaseDao().getPurchaseByUniqueKey(purchaseUniqueKey);
                purchase = purchaseEntity;
                if (purchaseEntity != null) {
                    purchaseKeys.add(purchaseEntity.getUniqueKeyPurchase());
                    // Returnable amount = purchase product amount − value already returned against
                    // it; for example 1000 − 300 gives 700, stored as both balance and
                    // productAmount.
                    setProductAmountAndBalance(purchase.getProductAmount()
                            - database.purchaseReturnDao().getPurchaseReturnValueByPurchaseId(purchaseUniqueKey));
                }
            }

            // With no source purchase (no lines built, or purchase not found) nothing below runs
            // and the earlier tax, terms and discount values stay as they were.
            if (!purchaseKeys.isEmpty()) {
                List<PurchaseAllData> purchaseAllData = database.purchaseDao().getAllPurchaseDataByUniqueKey(new ArrayList<>(purchaseKeys));
                computeLatestDate(purchaseAllData);
                // Round-off is carried over only when every source purchase has the same one; see
                // applyRoundOff.
                applyRoundOff(purchaseAllData);

                if (!purchaseAllData.isEmpty()) {
                    // The first purchase's client wins; with payment tracking off, setClient also
                    // starts the client balance load.
                    setClient(purchaseAllData.get(0).getClientEntity());
                    // The first purchase supplies the candidate header, footer, notes, terms and
                    // custom fields; later purchases can only knock values out.
                    PurchaseEntity purchaseEntity = purchaseAllData.get(0).getPurchaseEntity();
                    List<String> terms = new ArrayList<>();
                    String header;
                    String footer;
                    String notes;
                    if (Utils.isObjNotNull(purchaseEntity)) {
                        header = purchaseEntity.getHeaderInvoice();
                        footer = purchaseEntity.getFooterInvoice();
                        notes = purchaseEntity.getNotes();
                        if (Utils.isStringNotNull(purchaseEntity.getTermAndCondition())) {
                            terms = new Gson().fromJson(purchaseEntity.getTermAndCondition(), List.class);
                        }
                    } else {
                        header = "";
                        footer = "";
                        notes = "";
                    }

                    // Read from the current LiveData values, so taxes that loadTaxes has not
                    // delivered yet are absent; empty lists stand in for null.
                    List<TaxEntity> invoiceReturnTaxes = invoiceTaxes.getValue();
                    List<TaxEntity> itemReturnTaxes = itemTaxes.getValue();
                    if (invoiceReturnTaxes == null)
                        invoiceReturnTaxes = new ArrayList<>();
                    if (itemReturnTaxes == null)
                        itemReturnTaxes = new ArrayList<>();
                    // Candidate discount from the first purchase; the loop below clears it unless
                    // every purchase has the same amount and percentage.
                    DiscountEntity discountEntity = purchaseAllData.get(0).getDiscountEntity();

                    // Invoice level taxes of the purchase move to the invoice list of the return
                    List<TaxEntity> purchaseTaxes = purchaseAllData.get(0).getTaxEntities();
                    // Each visited item tax is unselected; matches take the purchase's
                    // inclusive/exclusive setting and the index steps back after a removal, so the
                    // next entry is not skipped.
                    if (purchaseTaxes != null) {
                        for (int i = 0; i < purchaseTaxes.size(); i++) {
                            for (int j = 0; j < itemReturnTaxes.size(); j++) {
                                itemReturnTaxes.get(j).setTaxSelected(false);
                                if (purchaseTaxes.get(i).getUniqueKeyTaxAccountEntry().equals(itemReturnTaxes.get(j).getUniqueKeyTaxAccountEntry())) {
                                    itemReturnTaxes.get(j).setTaxDisable(false);
                                    itemReturnTaxes.get(j).setTaxInclExcl(purchaseTaxes.get(i).getTaxInclExcl());
                                    invoiceReturnTaxes.add(itemReturnTaxes.get(j));
                                    itemReturnTaxes.remove(j);
                                    j--;
                                }
                            }
                        }
                    }

                    // Line item taxes of the products move to the item list of the return
                    for (int i = 0; i < invoiceProductTaxes.size(); i++) {
                        // Mirror of the loop above: invoice taxes that the selected lines use per
                        // item move to the item list, unselected and taking the line's
                        // inclusive/exclusive setting.
                        for (int j = 0; j < invoiceReturnTaxes.size(); j++) {
                            invoiceReturnTaxes.get(j).setTaxSelected(false);
                            if (invoiceProductTaxes.get(i).getUniqueKeyTaxAccountEntry().equals(invoiceReturnTaxes.get(j).getUniqueKeyTaxAccountEntry())) {
                                invoiceReturnTaxes.get(j).setTaxDisable(false);
                                invoiceReturnTaxes.get(j).setTaxInclExcl(invoiceProductTaxes.get(i).getTaxInclExcl());
                                itemReturnTaxes.add(invoiceReturnTaxes.get(j));
                                invoiceReturnTaxes.remove(j);
                                j--;
                            }
                        }
                    }

                    // Copy the values of the purchase's invoice taxes
                    ArrayList<TaxEntity> finaList = new ArrayList<>();
                    // Every invoice tax lands in finaList unselected unless the first purchase has
                    // the same tax account, in which case it is selected and takes that purchase's
                    // percentage, mode and calculated amount.
                    if (Utils.isObjNotNull(invoiceReturnTaxes) && purchaseTaxes != null) {
                        for (TaxEntity taxEntity : invoiceReturnTaxes) {
                            taxEntity.setTaxSelected(false);
                            for (TaxEntity taxEntity1 : purchaseTaxes) {
                                if (taxEntity.getUniqueKeyTaxAccountEntry().equals(taxEntity1.getUniqueKeyTaxAccountEntry())) {
                                    taxEntity.setPercentage(taxEntity1.getPercentage());
                                    taxEntity.setTaxInclExcl(taxEntity1.getTaxInclExcl());
                                    taxEntity.setTaxDisable(false);
                                    taxEntity.setTaxSelected(true);
                                    taxEntity.setCalculateTax(taxEntity1.getCalculateTax());
                                }
                            }
                            finaList.add(taxEntity);
                        }
                    }

                    boolean headerEqual = true;
                    boolean footerEqual = true;
                    boolean notesEqual = true;
                    // Fields stay equal only while every further purchase matches the first,
                    // ignoring case; once false, the flag is not rechecked.
                    if (purchaseAllData.size() > 1) {
                        // Compare every further purchase with the first one
                        for (int i = 1; i < purchaseAllData.size(); i++) {
                            PurchaseAllData data = purchaseAllData.get(i);
                            PurchaseEntity currentEntity = data.getPurchaseEntity();
                            if (currentEntity != null) {
                                if (headerEqual)
                                    headerEqual = currentEntity.getHeaderInvoice().equalsIgnoreCase(header);
                                if (footerEqual)
                                    footerEqual = currentEntity.getFooterInvoice().equalsIgnoreCase(footer);
                                if (notesEqual)
                                    notesEqual = currentEntity.getNotes().equalsIgnoreCase(notes);
                            }
                            // Terms become the intersection across purchases; for example first
                            // [A, B, C] and second [B, C, D] leaves [B, C]. A purchase with no
                            // terms leaves the list as it is.
                            if (terms != null && Utils.isStringNotNull(data.getPurchaseEntity().getTermAndCondition())) {
                                List<String> list = new Gson().fromJson(data.getPurchaseEntity().getTermAndCondition(), List.class);
                                if (list != null && !list.isEmpty()) {
                                    for (int j = 0; j < terms.size(); j++) {
                                        String term = terms.get(j);
                                        if (!list.contains(term)) {
                                            terms.remove(term);
                                            j--;
                                        }
                                    }
                                }
                            }
                            DiscountEntity discountEntity1 = data.getDiscountEntity();
                            // The discount survives only if every purchase has one with identical
                            // amount and percentage; any difference, or any missing discount,
                            // clears it for good.
                            if (discountEntity == null || discountEntity1 == null
                                    || discountEntity.getDiscountAmount() != discountEntity1.getDiscountAmount()
                                    || discountEntity.getPercentage() != discountEntity1.getPercentage()) {
                                discountEntity = null;
                            }
                            // A selected tax missing in this purchase or differing from it gets unselected
                            List<TaxEntity> taxEntities = data.getTaxEntities();
                            // Taxes already unselected are not checked; a selected tax that no
                            // further purchase carries is unselected with percentage 0.
                            for (TaxEntity taxEntity : finaList) {
                                boolean found = false;
                                Iterator<TaxEntity> iterator = taxEntities.iterator();
                                while (iterator.hasNext()) {
                                    TaxEntity taxEntity1 = iterator.next();
                                    if (!taxEntity.isTaxSelected()) {
                                        break;
                                    }
                                    if (taxEntity.getUniqueKeyTaxAccountEntry().equals(taxEntity1.getUniqueKeyTaxAccountEntry())) {
                                        if (taxEntity.getPercentage() != taxEntity1.getPercentage()
                                                && taxEntity.getTaxInclExcl() != taxEntity1.getTaxInclExcl()) {
                                            taxEntity.setTaxSelected(false);
                                            taxEntity.setPercentage(0.0);
                                            found = true;
                                            break;
                                        }
                                        found = true;
                                    }
                                }
                                if (!found) {
                                    taxEntity.setTaxSelected(false);
                                    taxEntity.setPercentage(0.0);
                                }
                            }
                        }
                    }
                    // Fields that differed between purchases keep whatever values they held
                    // before, which is the empty string on a fresh view model.
                    if (headerEqual)
                        setHeaderInvoice(header);
                    if (footerEqual)
                        setFooterInvoice(footer);
                    if (notesEqual)
                        setNotes(notes);
                    // Custom fields come from the first purchase only, parsed the same way as in
                    // loadReturnData.
                    if (purchaseEntity.getUserCustomFields() != null) {
                        try {
                            JSONArray cfArray = new JSONArray(purchaseEntity.getUserCustomFields());
                            List<InvoiceCustomFieldModel> list = new ArrayList<>();
                            for (int i = 0; i < cfArray.length(); i++) {
                                JSONObject json = cfArray.getJSONObject(i);
                                Iterator<String> iterKey = json.keys();
                                while (iterKey.hasNext()) {
                                    String key = iterKey.next();
                                    InvoiceCustomFieldModel invoiceCustomFieldModel = new InvoiceCustomFieldModel();
                                    invoiceCustomFieldModel.setFieldName(key);
                                    invoiceCustomFieldModel.setFieldValue(json.get(key).toString());
                                    list.add(invoiceCustomFieldModel);
                                }
                            }
                            customFields.postValue(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Updates taxVisible from the merged lists before both are posted.
                    updateTaxFlags(finaList, itemReturnTaxes);
                    invoiceTaxes.postValue(finaList);
                    itemTaxes.postValue(itemReturnTaxes);

                    // Merging other charges to that of that selected item list
                    if (purchaseAllData.size() == 1) {
                        List<OtherChargeEntity> purchaseCharges = new ArrayList<>();
                        for (int i = 0; i < purchaseAllData.size(); i++) {
                            purchaseCharges.addAll(purchaseAllData.get(i).getOtherChargeEntities());
                        }
                        ArrayList<OtherChargeEntity> finalOtherChargesList = new ArrayList<>();
                        if (this.otherCharges.getValue() != null) {
                            for (OtherChargeEntity otherChargeEntity : this.otherCharges.getValue()) {
                                boolean differentValueExist = false;
                                double amount = 0.0;
                                // Takes the first non-zero amount for the account; if another
                                // charge of the same account differs, the amount drops to 0. For
                                // example 50 alone gives 50, while 50 then 30 gives 0.
                                for (OtherChargeEntity charge : purchaseCharges) {
                                    if (otherChargeEntity.getUniqueKeyOtherChargeAccountEntry().equals(charge.getUniqueKeyOtherChargeAccountEntry())
                                            && !differentValueExist) {
                                        if (amount == 0.0) {
                                            amount = charge.getChargeAmount();
                                            continue;
                                        }
                                        if (amount != charge.getChargeAmount()) {
                                            differentValueExist = true;
                                            amount = 0.0;
                                        }
                                    }
                                }
                                otherChargeEntity.setChargeAmount(amount);
                                finalOtherChargesList.add(otherChargeEntity);
                            }
                            this.otherCharges.postValue(finalOtherChargesList);
                        }
                    }
                    // Posts the merged terms even when the intersection is empty.
                    this.termsAndConditions.postValue(terms);
                    // A fresh entity carries only flag, amount and percentage, so none of the
                    // source purchase's keys end up in this return's discount.
                    if (discountEntity != null) {
                        DiscountEntity discountEntity1 = new DiscountEntity();
                        discountEntity1.setDiscountFlag(discountEntity.getDiscountFlag());
                        discountEntity1.setDiscountAmount(discountEntity.getDiscountAmount());
                        discountEntity1.setPercentage(discountEntity.getPercentage());
                        discountLiveData.postValue(discountEntity1);
                    } else {
                        discountLiveData.postValue(null);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the newest purchase creation time; for example times 100 and 250 give 250. An empty
     * list gives null, and a null purchase or date gives the current time.
     */
    private void computeLatestDate(List<PurchaseAllData> purchaseAllData) {
        Date latestDate = null;
        try {
            for (int i = 0; i < purchaseAllData.size(); i++) {
                if (latestDate == null) {
                    latestDate = purchaseAllData.get(i).getPurchaseEntity().getCreateDate();
                } else if (latestDate.getTime() < purchaseAllData.get(i).getPurchaseEntity().getCreateDate().getTime()) {
                    latestDate = purchaseAllData.get(i).getPurchaseEntity().getCreateDate();
                }
            }
        } catch (Exception e) {
            latestDate = new Date();
        }
        this.latestPurchaseDate = latestDate;
    }

    /**
     * Same rule as computeLatestDate, for plain purchase entities: newest creation time, null when
     * the list is empty, current time when an entry or its date is null.
     */
    private void computeLatestPurchaseDate(List<PurchaseEntity> purchaseEntities) {
        Date latestDate = null;
        try {
            for (int i = 0; i < purchaseEntities.size(); i++) {
                if (latestDate == null) {
                    latestDate = purchaseEntities.get(i).getCreateDate();
                } else if (latestDate.getTime() < purchaseEntities.get(i).getCreateDate().getTime()) {
                    latestDate = purchaseEntities.get(i).getCreateDate();
                }
            }
        } catch (Exception e) {
            latestDate = new Date();
        }
        this.latestPurchaseDate = latestDate;
    }

    /**
     * Tax contained in an already tax-inclusive amount: each inclusive tax takes amount × its
     * percent ÷ (100 + sum of inclusive percents). For example 118 with one 18% tax gives 18; with
     * two 9% taxes each gets 9, still 18 in total. Exclusive taxes and a null list add nothing.
     */
    private double inclusiveTaxAmount(List<TaxEntity> taxEntityArrayList, double remainingTaxAmount) {
        double total = 0.0;
        if (taxEntityArrayList != null) {
            try {
                for (TaxEntity taxEntity : taxEntityArrayList) {
                    if (taxEntity.getTaxInclExcl() == 1) {
                        double amount = Utils.roundOffByType(remainingTaxAmount, 11);
                        double percent = Utils.getTotalInclusiveTaxPercentage(taxEntityArrayList);
                        total += Utils.roundOffByType(Utils.roundOffByType(amount * taxEntity.getPercentage(), 11)
                                / (percent + 100.0), 11);
                    }
                }
            } catch (Exception e) {
                Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
            }
        }
        return Utils.roundOffByType(total, 11);
    }

    /**
     * First reduces the amount by the invoice discount as a percent (the difference as a share of
     * the subtotal when discounting after tax, otherwise discountPercent), then extracts inclusive
     * tax. For example 118 less 10% is 106.2, and with 18% inclusive this gives 106.2 × 18 ÷ 118 =
     * 16.2.
     */
    private double exclusiveTaxFromBase(List<TaxEntity> taxEntityArrayList, double remainingTaxAmount, double difference) {
        return Utils.roundOffByType(inclusiveTaxAmount(taxEntityArrayList,
                Utils.roundOffByType(remainingTaxAmount - Utils.roundOffByType((isDiscountAfterTax()
                        ? percentOfSubtotal(difference) : getDiscountPercent()) * remainingTaxAmount / 100.0, 11), 11)), 11);
    }

    /**
     * Posted to the Handler after a successful save; unlike the other callbacks it does nothing
     * when no NavigationActions is set.
     */
    private void dismissProgress() {
        if (Utils.isObjNotNull(progressView)) {
            progressView.onHome();
        }
    }

    /**
     * Tells refreshCalculatedValues whether new payments or invoice links need redistributing.
     * True when there are new payments or invoice links and the balance is negative, or when the
     * balance is positive and new payments still have unapplied money; for example balance 50 with
     * a payment of 100 applied 60 leaves 40 unapplied, so the result is true.
     */
    private boolean hasPendingPayment() {
        double balance = calculateBalance();
        if (getPaymentLinksLiveData().getValue() != null && getPaymentLinksLiveData().getValue().size() > 0 && balance < 0.0) {
            return true;
        }
        double paymentExcess;
        if (getPaymentLinksLiveData().getValue() != null && calculateBalance() > 0.0) {
            paymentExcess = 0.0;
            for (int i = 0; i < getPaymentLinksLiveData().getValue().size(); i++) {
                PaymentLinkModel linkModel = getPaymentLinksLiveData().getValue().get(i);
                paymentExcess += linkModel.getFullPaymentAmount() - linkModel.getInvoiceAmount();
            }
        } else {
            paymentExcess = 0.0;
        }
        if (paymentExcess > 0.0 && balance > 0.0) {
            return true;
        }
        return getInvoiceLinksLiveData().getValue() != null && getInvoiceLinksLiveData().getValue().size() > 0 && balance < 0.0;
    }

    private void showSaveError() {
        // Posted to the Handler when the ledger write for a create or update is refused; the id is
        // passed on unchanged.
        progressView.onTabSelected(2131888108);
    }

    /**
     * Keeps the first purchase's round-off only if every purchase that has one shares its side and
     * amount; for example 0.4 and 0.4 of the same type is kept, 0.4 and 0.3 keeps nothing. It sets
     * only roundOffEntity; roundOffAmount and roundOffType are left untouched.
     */
    private void applyRoundOff(List<PurchaseAllData> purchaseAllData) {
        List<RoundOffEntity> roundOffEntities = new ArrayList<>();
        for (int i = 0; i < purchaseAllData.size(); i++) {
            if (purchaseAllData.get(i).getRoundOffEntity() != null)
                roundOffEntities.add(purchaseAllData.get(i).getRoundOffEntity());
        }
        if (!roundOffEntities.isEmpty()) {
            RoundOffEntity finalRoundOfEntity = roundOffEntities.get(0);
            roundOffEntities.remove(0);
            for (int i = 0; i < roundOffEntities.size(); i++) {
                if (finalRoundOfEntity.getCrDrType() != roundOffEntities.get(i).getCrDrType()
                        || roundOffEntities.get(i).getAmount() != finalRoundOfEntity.getAmount()) {
                    finalRoundOfEntity = null;
                    break;
                }
            }
            if (finalRoundOfEntity != null) {
                setRoundOffEntity(finalRoundOfEntity);
            }
        }
    }

    /**
     * Body of a new save, run inside database.runInTransaction. It takes totals from
     * TaxAndDiscountUtility, builds one ledger (type 27) with client, discount, charge, round-off,
     * purchase-return and tax entries plus a separate ledger per new payment, and hands them to
     * dbHelper. Only when that call returns true are the return, its lines, mappings, taxes,
     * charges, discount, round-off, links and attachments written. Without an invoice calculation
     * or a client nothing is written and no callback is posted.
     */
    private void createPurchaseReturn() {
        int flag = isDiscountAfterTax() ? 1 : 0;
        // The utility reads the current LiveData lists, so the saved figures reflect what the form
        // last received.
        TaxAndDiscountUtility taxAndDiscountUtility = buildTaxUtility();
        TaxDiscountCalculationModel invoiceCalculations = taxAndDiscountUtility.getInvoiceCalculation();
        TaxDiscountCalculationModel itemCalculations = taxAndDiscountUtility.getLineItemCalculation();
        if (invoiceCalculations != null) {
            long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
            double baseTotalWithTax = invoiceCalculations.getBaseAmount();
            double roundedTaxInclusive = invoiceCalculations.getTotalTaxInclusive();
            double roundedTaxExclusive = invoiceCalculations.getTotalTaxExclusive();
            double invoiceDiscountAmount = invoiceCalculations.getDiscountAmount();
            double lineDiscountAmount;
            double lineTaxAmount;
            // Line-level taxes and discounts are added when product lines produced an item
            // calculation; otherwise both line figures are zero.
            if (itemCalculations != null) {
                roundedTaxInclusive += itemCalculations.getTotalTaxInclusive();
                roundedTaxExclusive += itemCalculations.getTotalTaxExclusive();
                lineDiscountAmount = itemCalculations.getDiscountAmount() + 0.0;
                lineTaxAmount = itemCalculations.getTotalTaxInclusive() + itemCalculations.getTotalTaxExclusive();
            } else {
                lineDiscountAmount = 0.0;
                lineTaxAmount = 0.0;
            }
            // Total discount = invoice discount + line discounts; for example 20 + 5 gives 25.
            double finalDiscountAmount = Utils.roundOffByType(invoiceDiscountAmount + lineDiscountAmount, 11);
            // The discount terms cancel, so this is the utility's base amount minus all inclusive
            // tax; for example 1180 with 180 inclusive gives 1000.
            double finalSubtotal = Utils.roundOffByType(invoiceCalculations.getBaseAmount() - finalDiscountAmount
                    - roundedTaxInclusive + finalDiscountAmount, 11);
            // The amount stored on the return comes from grandTotal, while the client ledger entry
            // below uses the utility-based totalInvoiceAmount.
            double amountForBalance = grandTotal();
            double finalOtherChargesAmount = otherChargesTotal();
            // Client amount = base − discount + exclusive tax + round-off + charges; for example
            // 1000 − 25 + 90 − 0.4 + 10 gives 1074.6.
            double totalInvoiceAmount = Utils.roundOffByType(baseTotalWithTax - finalDiscountAmount + roundedTaxExclusive
                    + roundOffValue() + finalOtherChargesAmount, 11);
            List<LedgerEntryEntity> ledgerEntryEntityArrayList = new ArrayList<>();
            if (Utils.isObjNotNull(client)) {
                String clientKey = client.getUniqueKeyClient();
                Date createDate = getInvoiceDate();
                AccountsEntity clientAccountEntity = database.accountsDao().getAccountsEntityByClientId(clientKey);
                String clientAccountKey;
                if (Utils.isObjNotNull(clientAccountEntity)) {
                    clientAccountKey = clientAccountEntity.getUniqueKeyOfAccount();
                } else {
                    // A client without an account row still gets entries, with an empty account
                    // key.
                    clientAccountKey = "";
                }
                // These two keys are generated once and reused by every ledger entry, tax, charge,
                // line, mapping, link and attachment row of this return.
                String uniqueKeyForLedger = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                String uniqueKeyForPurchaseReturnEntity = Utils.getUniquekeyForTableRowId(application, "PurchaseReturnEntity");
                LedgerEntity ledgerEntity = new LedgerEntity();
                ledgerEntity.setUniqueKeyLedger(uniqueKeyForLedger);
                ledgerEntity.setCreateDate(createDate);
                ledgerEntity.setOrgId(organisationId);
                ledgerEntity.setDeviceCreateDate(new Date());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setPushFlag(1);
                ledgerEntity.setEnable(0);
                ledgerEntity.setLedgerType(27);
                ledgerEntity.setNarration(getNotes());
                ledgerEntity.setTransactionNo(getFormatNumber());

                // The client entry is the only one on side 1 besides the discount; charges, the
                // purchase-return amount and taxes go on side 2, and round-off takes roundOffType
                // as its side.
                LedgerEntryEntity ledgerClientEntry = new LedgerEntryEntity();
                ledgerClientEntry.setAmount(Utils.roundOffByType(totalInvoiceAmount, 11));
                ledgerClientEntry.setDrCrType(1);
                ledgerClientEntry.setUniqueKeyAccount(clientAccountKey);
                ledgerClientEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerClientEntry.setUniqueKeyFKLedger(uniqueKeyForLedger);
                ledgerClientEntry.setOrgId(organisationId);
                ledgerClientEntry.setPushFlag(1);
                ledgerClientEntry.setEnable(0);
                ledgerClientEntry.setDeviceCreatedDate(new Date());
                ledgerClientEntry.setModifiedDate(new Date());
                ledgerEntryEntityArrayList.add(ledgerClientEntry);
                // The discount entry key is generated even when no discount entry is made, because
                // the discount row saved later stores it.
                String uniqueKeyForDiscountEntry = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                String discountAccountkey;
                // A zero total discount adds no entry and leaves the account key empty.
                if (finalDiscountAmount != 0.0) {
                    AccountsEntity discountAccountEntity = database.accountsDao().getAccountEntityBySystemAccount(organisationId, "AC_DISC");
                    if (Utils.isObjNotNull(discountAccountEntity)) {
                        discountAccountkey = discountAccountEntity.getUniqueKeyOfAccount();
                    } else {
                        discountAccountkey = "";
                    }
                    LedgerEntryEntity discountLedgerEntry = new LedgerEntryEntity();
                    discountLedgerEntry.setAmount(finalDiscountAmount);
                    discountLedgerEntry.setDrCrType(1);
                    discountLedgerEntry.setUniqueKeyAccount(discountAccountkey);
                    discountLedgerEntry.setUniqueKeyLedgerEntry(uniqueKeyForDiscountEntry);
                    discountLedgerEntry.setUniqueKeyFKLedger(uniqueKeyForLedger);
                    discountLedgerEntry.setOrgId(organisationId);
                    discountLedgerEntry.setPushFlag(1);
                    discountLedgerEntry.setEnable(0);
                    discountLedgerEntry.setDeviceCreatedDate(new Date());
                    discountLedgerEntry.setModifiedDate(new Date());
                    ledgerEntryEntityArrayList.add(discountLedgerEntry);
                } else {
                    discountAccountkey = "";
                }
                List<OtherChargeEntity> finalOtherChargesList = new ArrayList<>();
                if (invoiceTaxes.getValue() != null) {
                    for (OtherChargeEntity otherChargeEntity : otherCharges.getValue()) {
                        // Only positive charges are saved; the LiveData's own charge objects
                        // receive the new keys and transaction type.
                        if (otherChargeEntity.getChargeAmount() > 0.0) {
                            String uniqueKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                            otherChargeEntity.setUniqueKeyLedger(uniqueKeyForLedger);
                            otherChargeEntity.setUniqueKeyOtherCharge(Utils.getUniquekeyForTableRowId(application, "OtherCharge"));
                            otherChargeEntity.setTransactionType(3);
                            otherChargeEntity.setUniqueKeyOtherTable(uniqueKeyForPurchaseReturnEntity);
                            otherChargeEntity.setDeviceCreatedDate(new Date());
                            otherChargeEntity.setServerCreatedDate(new Date());
                            otherChargeEntity.setChargeAmount(Utils.roundOffByType(otherChargeEntity.getChargeAmount(), 11));
                            otherChargeEntity.setOrgId(organisationId);
                            finalOtherChargesList.add(otherChargeEntity);
                            LedgerEntryEntity otherChargeEntry = new LedgerEntryEntity();
                            otherChargeEntry.setAmount(Utils.roundOffByType(otherChargeEntity.getChargeAmount(), 11));
                            otherChargeEntry.setDrCrType(2);
                            otherChargeEntry.setUniqueKeyAccount(otherChargeEntity.getUniqueKeyOtherChargeAccountEntry());
                            otherChargeEntry.setUniqueKeyLedgerEntry(uniqueKey);
                            otherChargeEntry.setUniqueKeyFKLedger(uniqueKeyForLedger);
                            otherChargeEntry.setOrgId(organisationId);
                            otherChargeEntry.setPushFlag(1);
                            otherChargeEntry.setEnable(0);
                            otherChargeEntry.setDeviceCreatedDate(new Date());
                            otherChargeEntry.setModifiedDate(new Date());
                            ledgerEntryEntityArrayList.add(otherChargeEntry);
                        }
                    }
                }
                // Like the discount key, generated up front because the round-off row stores it.
                String uniqueEntryKeyForRoundOff = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                String accountKeyForRoundOff;
                if (roundOffAmount != 0.0) {
                    AccountsEntity roundOffAccountEntity = database.accountsDao().getAccountEntityBySystemAccount(organisationId, "AC_RNF");
                    if (Utils.isObjNotNull(roundOffAccountEntity)) {
                        accountKeyForRoundOff = roundOffAccountEntity.getUniqueKeyOfAccount();
                    } else {
                        accountKeyForRoundOff = "";
                    }
                    LedgerEntryEntity roundOffEntry = new LedgerEntryEntity();
                    roundOffEntry.setAmount(roundOffAmount);
                    roundOffEntry.setDrCrType(roundOffType);
                    roundOffEntry.setUniqueKeyAccount(accountKeyForRoundOff);
                    roundOffEntry.setUniqueKeyLedgerEntry(uniqueEntryKeyForRoundOff);
                    roundOffEntry.setUniqueKeyFKLedger(uniqueKeyForLedger);
                    roundOffEntry.setOrgId(organisationId);
                    roundOffEntry.setPushFlag(1);
                    roundOffEntry.setEnable(0);
                    roundOffEntry.setDeviceCreatedDate(new Date());
                    roundOffEntry.setModifiedDate(new Date());
                    ledgerEntryEntityArrayList.add(roundOffEntry);
                } else {
                    accountKeyForRoundOff = "";
                }
                // The purchase-return account comes from dbHelper here; update looks it up as a
                // system account instead.
                AccountsEntity purchaseReturnAccountEntity = dbHelper.getPurchaseReturnAccount(application);
                String uniquekeyOfPurchaseAccount;
                if (Utils.isObjNotNull(purchaseReturnAccountEntity)) {
                    uniquekeyOfPurchaseAccount = purchaseReturnAccountEntity.getUniqueKeyOfAccount();
                } else {
                    uniquekeyOfPurchaseAccount = "";
                }
                LedgerEntryEntity purchaseLedgerEntry = new LedgerEntryEntity();
                // Posts the net amount computed above (base minus inclusive tax).
                purchaseLedgerEntry.setAmount(Utils.roundOffByType(finalSubtotal, 11));
                purchaseLedgerEntry.setDrCrType(2);
                purchaseLedgerEntry.setUniqueKeyAccount(uniquekeyOfPurchaseAccount);
                purchaseLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                purchaseLedgerEntry.setUniqueKeyFKLedger(uniqueKeyForLedger);
                purchaseLedgerEntry.setOrgId(organisationId);
                purchaseLedgerEntry.setPushFlag(1);
                purchaseLedgerEntry.setEnable(0);
                purchaseLedgerEntry.setDeviceCreatedDate(new Date());
                purchaseLedgerEntry.setModifiedDate(new Date());
                ledgerEntryEntityArrayList.add(purchaseLedgerEntry);
                List<TaxEntity> selectedInvoiceTaxes = new ArrayList<>();
                if (invoiceTaxes.getValue() != null) {
                    // Only selected invoice taxes are saved; each LiveData entity gets fresh keys,
                    // its tax and percentage rounded, and one ledger entry for its calculated
                    // amount.
                    for (TaxEntity taxEntity : invoiceTaxes.getValue()) {
                        if (taxEntity.isTaxSelected()) {
                            String uniqueKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                            taxEntity.setUniqueKeyLedger(uniqueKeyForLedger);
                            taxEntity.setUniqueKeyTax(Utils.getUniquekeyForTableRowId(application, "TaxEntity"));
                            taxEntity.setTransactionType(4);
                            taxEntity.setUniqueKeyOtherTable(uniqueKeyForPurchaseReturnEntity);
                            taxEntity.setDeviceCreatedDate(new Date());
                            taxEntity.setCalculateTax(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
                            taxEntity.setPercentage(Utils.roundOffByType(taxEntity.getPercentage(), 13));
                            taxEntity.setOrgId(organisationId);
                            selectedInvoiceTaxes.add(taxEntity);
                            LedgerEntryEntity taxEntry = new LedgerEntryEntity();
                            taxEntry.setAmount(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
                            taxEntry.setDrCrType(2);
                            taxEntry.setUniqueKeyAccount(taxEntity.getUniqueKeyTaxAccountEntry());
                            taxEntry.setUniqueKeyLedgerEntry(uniqueKey);
                            taxEntry.setUniqueKeyFKLedger(uniqueKeyForLedger);
                            taxEntry.setOrgId(organisationId);
                            taxEntry.setPushFlag(1);
                            taxEntry.setEnable(0);
                            taxEntry.setDeviceCreatedDate(new Date());
                            taxEntry.setModifiedDate(new Date());
                            ledgerEntryEntityArrayList.add(taxEntry);
                        }
                    }
                }
                // Line taxes are grouped by purchase tax account, one entry per account with a
                // positive total; for example two lines each carrying 9 on one account give a
                // single entry of 18. Entries that match no listed account are not posted.
                if (lineTaxAmount > 0.0) {
                    List<AccountsEntity> listOftaxAccountList = database.accountsDao().getPurchaseTaxAccountList(organisationId);
                    List<TaxCalculation> calculations = new ArrayList<>();
                    calculations.addAll(itemCalculations.getTaxInclusive());
                    calculations.addAll(itemCalculations.getTaxExclusive());
                    if (!calculations.isEmpty()) {
                        for (AccountsEntity accountsEntity : listOftaxAccountList) {
                            String uniqueAccountKey = accountsEntity.getUniqueKeyOfAccount();
                            double totalAmount = 0.0;
                            for (int i = 0; i < calculations.size(); i++) {
                                if (uniqueAccountKey.equals(calculations.get(i).getUniqueKeyTaxAccount())) {
                                    totalAmount += calculations.get(i).getAmount();
                                }
                            }
                            if (totalAmount > 0.0) {
                                String uniqueLedgerEntryKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                                LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
                                ledgerEntryEntity.setAmount(Utils.roundOffByType(totalAmount, 11));
                                ledgerEntryEntity.setDrCrType(2);
                                ledgerEntryEntity.setUniqueKeyAccount(uniqueAccountKey);
                                ledgerEntryEntity.setUniqueKeyLedgerEntry(uniqueLedgerEntryKey);
                                ledgerEntryEntity.setUniqueKeyFKLedger(uniqueKeyForLedger);
                                ledgerEntryEntity.setOrgId(organisationId);
                                ledgerEntryEntity.setPushFlag(1);
                                ledgerEntryEntity.setEnable(0);
                                ledgerEntryEntity.setDeviceCreatedDate(new Date());
                                ledgerEntryEntity.setModifiedDate(new Date());
                                ledgerEntryEntityArrayList.add(ledgerEntryEntity);
                            }
                        }
                    }
                }
                List<LedgerEntity> paymentLedgerEntities = new ArrayList<>();
                List<LinkWithPaymentEntity> linkWithPaymentEntityList = new ArrayList<>();
                List<LedgerEntryEntity> paymentEntries = new ArrayList<>();
                List<PaymentEntity> paymentEntities = new ArrayList<>();
                // Each new payment gets its own ledger (type 5) with a side-2 client entry and a
                // side-1 entry on the payment's account, plus a payment row pointing at this
                // return; with tracking on and a positive amount, a link row too.
                if (Utils.isObjNotNull(paymentLinksLiveData.getValue()) && !paymentLinksLiveData.getValue().isEmpty()) {
                    AccountingApplication.getInstance().logEventWithAction("create_payment", "create", "payment_invoice");
                    for (PaymentLinkModel model : paymentLinksLiveData.getValue()) {
                        String ledgerKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                        LedgerEntity paymentLedger = new LedgerEntity();
                        paymentLedger.setUniqueKeyLedger(ledgerKey);
                        paymentLedger.setNarration(model.getNote());
                        paymentLedger.setCreateDate(model.getDateOfPayment());
                        paymentLedger.setOrgId(organisationId);
                        paymentLedger.setDeviceCreateDate(new Date());
                        paymentLedger.setModifiedDate(new Date());
                        paymentLedger.setPushFlag(1);
                        paymentLedger.setEnable(0);
                        paymentLedger.setLedgerType(5);
                        paymentLedger.setTransactionNo(model.getPaymentNo());
                        paymentLedgerEntities.add(paymentLedger);

                        LedgerEntryEntity ledgerClientEntryPayment = new LedgerEntryEntity();
                        ledgerClientEntryPayment.setAmount(Utils.roundOffByType(model.getInvoiceAmount(), 11));
                        ledgerClientEntryPayment.setDrCrType(2);
                        ledgerClientEntryPayment.setUniqueKeyAccount(clientAccountKey);
                        ledgerClientEntryPayment.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                        ledgerClientEntryPayment.setUniqueKeyFKLedger(ledgerKey);
                        ledgerClientEntryPayment.setOrgId(organisationId);
                        ledgerClientEntryPayment.setPushFlag(1);
                        ledgerClientEntryPayment.setEnable(0);
                        ledgerClientEntryPayment.setDeviceCreatedDate(new Date());
                        ledgerClientEntryPayment.setModifiedDate(new Date());
                        paymentEntries.add(ledgerClientEntryPayment);

                        PaymentEntity paymentEntity = new PaymentEntity();
                        paymentEntity.setPaymentId(model.getPaymentId());
                        paymentEntity.setNote(model.getNote());
                        paymentEntity.setAmount(Utils.roundOffByType(model.getInvoiceAmount(), 11));
                        paymentEntity.setUniqueKeyFKAccount(model.getUniqueKeyFKAccount());
                        paymentEntity.setDateOfPayment(model.getDateOfPayment());
                        paymentEntity.setDeviceCreateDate(new Date());
                        paymentEntity.setAccountType(3);
                        paymentEntity.setOrgId(organisationId);
                        paymentEntity.setPaymentAdjustmentFlag(1);
                        paymentEntity.setTransactionType(0);
                        paymentEntity.setCrDrType(1);
                        paymentEntity.setUniqueKeyFKLedger(ledgerKey);
                        paymentEntity.setOtherUniqueKeyFK(uniqueKeyForPurchaseReturnEntity);
                        paymentEntity.setUniqueKeyPayment(model.getUniqueKeyPayment());
                        paymentEntity.setUniqueKeyClient(client.getUniqueKeyClient());
                        paymentEntity.setPaymentNo(model.getPaymentNo());
                        paymentEntities.add(paymentEntity);

                        LedgerEntryEntity ledgerPaymentEntry = new LedgerEntryEntity();
                        ledgerPaymentEntry.setAmount(Utils.roundOffByType(model.getInvoiceAmount(), 11));
                        ledgerPaymentEntry.setDrCrType(1);
                        ledgerPaymentEntry.setUniqueKeyAccount(model.getUniqueKeyFKAccount());
                        ledgerPaymentEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                        ledgerPaymentEntry.setUniqueKeyFKLedger(ledgerKey);
                        ledgerPaymentEntry.setOrgId(organisationId);
                        ledgerPaymentEntry.setPushFlag(1);
                        ledgerPaymentEntry.setEnable(0);
                        ledgerPaymentEntry.setDeviceCreatedDate(new Date());
                        ledgerPaymentEntry.setModifiedDate(new Date());
                        paymentEntries.add(ledgerPaymentEntry);
                        if (settings.getInvoicePaymentTracking() == 1 && model.getInvoiceAmount() > 0.0) {
                            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                            linkWithPaymentEntity.setLinkWithPaymentId(model.getLinkWithPaymentId());
                            linkWithPaymentEntity.setEnable(0);
                            linkWithPaymentEntity.setDeviceCreateDate(new Date());
                            linkWithPaymentEntity.setOrgId(organisationId);
                            linkWithPaymentEntity.setTransactionLinkType(4);
                            linkWithPaymentEntity.setPushFlag(1);
                            linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerKey);
                            linkWithPaymentEntity.setUniqueKeyLink(model.getUniqueKeyLink());
                            linkWithPaymentEntity.setAmount(Utils.roundOffByType(model.getInvoiceAmount(), 11));
                            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(model.getUniqueKeyPayment());
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyForPurchaseReturnEntity);
                            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientAccountKey);
                            linkWithPaymentEntityList.add(linkWithPaymentEntity);
                        }
                    }
                }
                List<String> linkedInvoices = new ArrayList<>();
                // With payment tracking on, every invoice link becomes a link row of type 6 with
                // an empty ledger key, carrying the purchase key and paidNow.
                if (settings.getInvoicePaymentTracking() == 1) {
                    List<InvoiceLinkModel> invoiceLinkList = invoiceLinks.getValue();
                    if (invoiceLinkList != null) {
                        for (int i = 0; i < invoiceLinkList.size(); i++) {
                            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                            linkWithPaymentEntity.setEnable(0);
                            linkWithPaymentEntity.setDeviceCreateDate(new Date());
                            linkWithPaymentEntity.setOrgId(organisationId);
                            linkWithPaymentEntity.setTransactionLinkType(4);
                            linkWithPaymentEntity.setPushFlag(1);
                            linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                            linkWithPaymentEntity.setAmount(Utils.roundOffByType(invoiceLinkList.get(i).getPaidNow(), 11));
                            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(invoiceLinkList.get(i).getUniqueKeyInvoice());
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyForPurchaseReturnEntity);
                            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientAccountKey);
                            linkWithPaymentEntity.setLinkType(6);
                            linkWithPaymentEntity.setUniqueKeyFKLedger("");
                            linkedInvoices.add(invoiceLinkList.get(i).getUniqueKeyInvoice());
                            linkWithPaymentEntityList.add(linkWithPaymentEntity);
                        }
                    }
                }

                // Everything after this depends on dbHelper accepting and writing the ledgers and
                // entries; on false only the error callback is posted.
                if (dbHelper.addLedgerEntriesWithPaymentList(application, ledgerEntity, ledgerEntryEntityArrayList, paymentLedgerEntities, paymentEntries)) {
                    database.taxDao().insertTax(selectedInvoiceTaxes);
                    database.paymentDao().insert(paymentEntities);
                    database.otherChargeDao().insertOtherCharge(finalOtherChargesList);
                    PurchaseReturnEntity purchaseReturnEntity = new PurchaseReturnEntity();
                    // With tracking off the stored balance is the full grand total, ignoring
                    // payments and write-off.
                    double balanceAmount = calculateBalance();
                    if (settings != null && settings.getInvoicePaymentTracking() == 0) {
                        balanceAmount = grandTotal();
                    }
                    // The discount percent and custom amount are captured here for the discount
                    // row written further down.
                    double tempDiscountPercentage = getDiscountPercent();
                    double tempDiscountAmountCustom = getCustomAmountRounded();
                    calculateDiscountAmount();
                    List<String> termsList = getTermsLiveData().getValue();
                    // Terms are saved as a JSON array, or as an empty string when there are none;
                    // a hidden terms field saves the empty string regardless.
                    String termString = termsList != null && !termsList.isEmpty() ? new Gson().toJson(termsList) : "";
                    purchaseReturnEntity.setUniqueKeyPurchaseReturn(uniqueKeyForPurchaseReturnEntity);
                    purchaseReturnEntity.setUniqueKeyFKClient(clientKey);
                    purchaseReturnEntity.setPurchaseFormatNumber("");
                    purchaseReturnEntity.setUniqueKeyFKPurchaseReturnAccountKey(uniquekeyOfPurchaseAccount);
                    purchaseReturnEntity.setUniqueKeyFKAccount(clientAccountKey);
                    purchaseReturnEntity.setPurchaseReturnFormatNumber(getFormatNumber());
                    purchaseReturnEntity.setCreateDate(createDate);
                    purchaseReturnEntity.setAmount(Utils.roundOffByType(amountForBalance, 11));
                    purchaseReturnEntity.setBalance(Utils.roundOffByType(balanceAmount, 11));
                    // The stored product amount is the utility's base amount, not productAmount.
                    purchaseReturnEntity.setProductAmount(baseTotalWithTax);
                    purchaseReturnEntity.setUniqueKeyFKLedger(uniqueKeyForLedger);
                    purchaseReturnEntity.setPushFlag(1);
                    purchaseReturnEntity.setEnable(0);
                    purchaseReturnEntity.setOrgId(organisationId);
                    purchaseReturnEntity.setDeviceCreatedDate(new Date());
                    purchaseReturnEntity.setInvoiceProductAvailable(invoiceProductAvailable);
                    purchaseReturnEntity.setDiscountOnFlag(discountOnFlag);
                    purchaseReturnEntity.setNotes(notes);
                    purchaseReturnEntity.setHeaderInvoice(headerInvoice);
                    purchaseReturnEntity.setFooterInvoice(footerInvoice);
                    purchaseReturnEntity.setUserCustomFields(buildCustomFieldsJson());
                    // An amount-based return links to its purchase; purchase is set by
                    // loadSelectedPurchases and is needed here.
                    if (!invoiceProductAvailable) {
                        purchaseReturnEntity.setUniqueFKPurchaseEntity(purchase.getUniqueKeyPurchase());
                    } else {
                        purchaseReturnEntity.setUniqueFKPurchaseEntity("");
                    }
                    if (fieldVisibility.getShowTermsCondition()) {
                        purchaseReturnEntity.setTermAndCondition(termString);
                    } else {
                        purchaseReturnEntity.setTermAndCondition("");
                    }
                    database.purchaseReturnDao().insert(purchaseReturnEntity);
                    List<PurchaseReturnMapping> mappings = new ArrayList<>();
                    if (invoiceProductAvailable && Utils.isObjNotNull(productList.getValue())) {
                        for (ProductEntity productEntity : productList.getValue()) {
                            // Per-unit rate net of inclusive tax; see unitBaseRate.
                            double pricePerUnit = unitBaseRate(productEntity);
                            String uniqueKeyForPurchaseReturnProductEntity = Utils.getUniquekeyForTableRowId(application, "PurchaseReturnProductEntity");
                            PurchaseReturnProductEntity returnProductEntity = new PurchaseReturnProductEntity();
                            returnProductEntity.setProductName(productEntity.getProductName());
                            returnProductEntity.setDescription(productEntity.getDescription());
                            returnProductEntity.setQty(Utils.roundOffByType(productEntity.getQty(), 12));
                            returnProductEntity.setRate(Utils.roundOffByType(productEntity.getPurchaseRate(), 10));
                            returnProductEntity.setProductCode(productEntity.getProductCode());
                            returnProductEntity.setDiscountPercentage(Utils.roundOffByType(productEntity.getDiscountPercent(), 13));
                            returnProductEntity.setDiscountAmount(Utils.roundOffByType(productEntity.getDiscountAmount(), 11));
                            returnProductEntity.setDiscountFlag(productEntity.getDiscountFlag());
                            returnProductEntity.setAppliedTax(Utils.setLineItemTaxList(productEntity.getAppliedProductTaxList()));
                            returnProductEntity.setOrgId(organisationId);
                            returnProductEntity.setTotal(Utils.roundOffByType(productEntity.getTotal(), 11));
                            returnProductEntity.setUniqueKeyFKProduct(productEntity.getUniqueKeyProduct());
                            returnProductEntity.setUniqueKeyFKPurchaseReturn(uniqueKeyForPurchaseReturnEntity);
                            returnProductEntity.setUniqueKeyPurchaseReturnProduct(uniqueKeyForPurchaseReturnProductEntity);
                            returnProductEntity.setUnit(productEntity.getUnit());
                            returnProductEntity.setBaseRate(pricePerUnit);
                            returnProductEntity.setListItemCustomField(Utils.setLineItemCustomField(productEntity.getListCustomFields()));

                            // One mapping per line ties this return line to the purchase and the
                            // purchase line it came from, with the returned quantity.
                            PurchaseReturnMapping mapping = new PurchaseReturnMapping();
                            mapping.setUniquePRMappingId(Utils.getUniquekeyForTableRowId(application, "SRSMapping"));
                            mapping.setUniquePurchaseReturnId(uniqueKeyForPurchaseReturnEntity);
                            mapping.setUniqueKeyPurchase(productEntity.getUniqueKeyInvoice());
                            mapping.setUniquePurchaseLineItemId(productEntity.getProdUniqueKeyInOtherTable());
                            mapping.setUniquePurchaseReturnLineItemId(uniqueKeyForPurchaseReturnProductEntity);
                            mapping.setReturnedQuantity(productEntity.getQty());
                            mapping.setOrgId(organisationId);
                            mappings.add(mapping);
                            database.purchaseReturnDao().insertProduct(returnProductEntity);
                        }
                    }
                    if (!mappings.isEmpty())
                        database.purchaseReturnDao().insertPurchaseReturnAndPurchaseMappingDetails(mappings);
                    // Built on every save, but stored only when the invoice discount amount is
                    // non-zero.
                    discountEntity = new DiscountEntity();
                    discountEntity.setUniqueKeyDiscount(Utils.getUniquekeyForTableRowId(application, "DiscountEntity"));
                    discountEntity.setUniqueKeyOtherTable(uniqueKeyForPurchaseReturnEntity);
                    discountEntity.setUniqueKeyAccountEntity(discountAccountkey);
                    discountEntity.setUniqueKeyLedger(uniqueKeyForLedger);
                    discountEntity.setUniqueLedgerEntry(uniqueKeyForDiscountEntry);
                    discountEntity.setDiscountAmount(Utils.roundOffByType(tempDiscountAmountCustom, 11));
                    discountEntity.setCalculatedDiscount(invoiceDiscountAmount);
                    discountEntity.setPercentage(tempDiscountPercentage);
                    discountEntity.setTransactionType(4);
                    discountEntity.setDiscountFlag(flag);
                    discountEntity.setDeviceCreatedDate(new Date());
                    discountEntity.setOrgId(organisationId);
                    if (!linkWithPaymentEntityList.isEmpty())
                        database.linkWithPaymentDao().insert(linkWithPaymentEntityList);
                    AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
                    attachmentDbHelper.insertAttachment(attachments, secondaryAttachments, uniqueKeyForPurchaseReturnEntity, 12);
                    attachmentDbHelper.insertClientSignature(uniqueKeyForPurchaseReturnEntity, getClientSignature());
                    if (invoiceDiscountAmount != 0.0) {
                        database.discountDao().insertDiscount(discountEntity);
                    }
                    // Stored only for a non-zero round-off, with the same ledger entry key used in
                    // the entry above.
                    if (roundOffAmount != 0.0) {
                        roundOffEntity = new RoundOffEntity();
                        roundOffEntity.setUniqueKeyRoundOff(Utils.getUniquekeyForTableRowId(application, "RoundOff"));
                        roundOffEntity.setUniqueKeyOtherTable(uniqueKeyForPurchaseReturnEntity);
                        roundOffEntity.setUniqueKeyAccountEntity(accountKeyForRoundOff);
                        roundOffEntity.setUniqueKeyLedger(uniqueKeyForLedger);
                        roundOffEntity.setUniqueLedgerEntry(uniqueEntryKeyForRoundOff);
                        roundOffEntity.setAmount(Utils.roundOffByType(roundOffAmount, 11));
                        roundOffEntity.setTransactionType(4);
                        roundOffEntity.setCrDrType(roundOffType);
                        roundOffEntity.setDeviceCreatedDate(new Date());
                        roundOffEntity.setOrgId(organisationId);
                        database.roundOffDao().insertRoundOff(roundOffEntity);
                    }
                    // Advances the purchase-return number counter; for example a stored 41 becomes
                    // 42, keeping the format name.
                    if (!isSaved) {
                        FormatNoStore formatNoStore = new FormatNoStore();
                        FormatNoEntity formatNoEntity = formatNoStore.getFormatNoSettings();
                        String formatName = formatNoEntity.getPurchaseReturnFormatName();
                        long nextNo = formatNoEntity.getPurchaseReturnFormatNo() + 1L;
                        formatNoEntity.setPurchaseReturnFormatName(formatName);
                        formatNoEntity.setPurchaseReturnFormatNo(nextNo);
                        formatNoStore.updateTransactionNumber(new Gson().toJson(formatNoEntity), false);
                    }
                    // Schedules inventory recalculation for this return only.
                    InventoryCalculationWorkManager.scheduleRecalculation(application, 111, Collections.singletonList(uniqueKeyForPurchaseReturnEntity), false, false);
                    handler.post(this::dismissProgress);
                } else {
                    handler.post(this::showSaveError);
                }
            }
        }
    }

    /**
     * Runs the whole create inside database.runInTransaction.
     */
    private void createPurchaseReturnAsync() {
        database.runInTransaction(this::createPurchaseReturn);
    }

    /**
     * Sum of paidNow over invoice links; for example 30 and 20 give 50.
     */
    private double totalPaidNow() {
        double adjustmentAmount = 0.0;
        if (Utils.isObjNotNull(invoiceLinks.getValue())) {
            for (InvoiceLinkModel linkModel : invoiceLinks.getValue()) {
                adjustmentAmount += linkModel.getPaidNow();
            }
        }
        return Utils.roundOffByType(adjustmentAmount, 11);
    }

    /**
     * Body of an edit save, run inside database.runInTransaction. It mirrors createPurchaseReturn
     * but reuses the stored ledger and return key, checks the new entries with
     * validateCrDrVoucher, then deletes the old entries, taxes, discount, round-off and charges
     * and writes them again. Lines and mappings are replaced, write-offs and payment links are
     * reconciled, and attachments are updated.
     */
    private void updatePurchaseReturn() {
        int flag = isDiscountAfterTax() ? 1 : 0;
        TaxAndDiscountUtility taxAndDiscountUtility = buildTaxUtility();
        TaxDiscountCalculationModel invoiceCalculations = taxAndDiscountUtility.getInvoiceCalculation();
        TaxDiscountCalculationModel itemCalculations = taxAndDiscountUtility.getLineItemCalculation();
        if (invoiceCalculations != null) {
            long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
            double baseTotalWithTax = invoiceCalculations.getBaseAmount();
            double roundedTaxInclusive = invoiceCalculations.getTotalTaxInclusive();
            double roundedTaxExclusive = invoiceCalculations.getTotalTaxExclusive();
            double invoiceDiscountAmount = invoiceCalculations.getDiscountAmount();
            double lineDiscountAmount;
            double lineTaxAmount;
            if (itemCalculations != null) {
                roundedTaxInclusive += itemCalculations.getTotalTaxInclusive();
                roundedTaxExclusive += itemCalculations.getTotalTaxExclusive();
                lineDiscountAmount = itemCalculations.getDiscountAmount() + 0.0;
                lineTaxAmount = itemCalculations.getTotalTaxInclusive() + itemCalculations.getTotalTaxExclusive();
            } else {
                lineDiscountAmount = 0.0;
                lineTaxAmount = 0.0;
            }
            double finalDiscountAmount = Utils.roundOffByType(invoiceDiscountAmount + lineDiscountAmount, 11);
            double finalSubtotal = Utils.roundOffByType(invoiceCalculations.getBaseAmount() - finalDiscountAmount
                    - roundedTaxInclusive + finalDiscountAmount, 11);
            double amountForBalance = grandTotal();
            double totalInvoiceAmount = Utils.roundOffByType(baseTotalWithTax - finalDiscountAmount + roundedTaxExclusive
                    + roundOffValue() + otherChargesTotal(), 11);
            List<LedgerEntryEntity> ledgerEntryEntityArrayList = new ArrayList<>();
            if (Utils.isObjNotNull(client)) {
                String clientKey = client.getUniqueKeyClient();
                Date createDate = getInvoiceDate();
                AccountsEntity clientAccountEntity = database.accountsDao().getAccountsEntityByClientId(clientKey);
                String clientAccountKey;
                if (Utils.isObjNotNull(clientAccountEntity)) {
                    clientAccountKey = clientAccountEntity.getUniqueKeyOfAccount();
                } else {
                    clientAccountKey = "";
                }
                // The ledger is the one stored with the return, taken from the loadReturnData
                // copy; its key ties every new entry to it.
                String uniqueKeyLedger = purchaseReturnData.getLedgerEntity().getUniqueKeyLedger();
                String uniqueKeyPurchaseReturn = purchaseReturn.getUniqueKeyPurchaseReturn();
                LedgerEntity ledgerEntity = purchaseReturnData.getLedgerEntity();
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setCreateDate(getInvoiceDate());
                ledgerEntity.setNarration(getNotes());
                ledgerEntity.setTransactionNo(getFormatNumber());
                // Edited rows get push flag 2, fresh rows in create get 1.
                ledgerEntity.setPushFlag(2);
                ledgerEntity.setOrgId(organisationId);

                LedgerEntryEntity ledgerClientEntry = new LedgerEntryEntity();
                ledgerClientEntry.setAmount(Utils.roundOffByType(totalInvoiceAmount, 11));
                ledgerClientEntry.setDrCrType(1);
                ledgerClientEntry.setUniqueKeyAccount(clientAccountKey);
                ledgerClientEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerClientEntry.setUniqueKeyFKLedger(uniqueKeyLedger);
                ledgerClientEntry.setOrgId(organisationId);
                ledgerClientEntry.setPushFlag(2);
                ledgerClientEntry.setEnable(0);
                ledgerClientEntry.setDeviceCreatedDate(new Date());
                ledgerClientEntry.setModifiedDate(new Date());
                ledgerEntryEntityArrayList.add(ledgerClientEntry);
                String uniqueKeyForDiscountEntry = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                String discountAccountkey;
                if (finalDiscountAmount != 0.0) {
                    AccountsEntity discountAccountEntity = database.accountsDao().getAccountEntityBySystemAccount(organisationId, "AC_DISC");
                    if (Utils.isObjNotNull(discountAccountEntity)) {
                        discountAccountkey = discountAccountEntity.getUniqueKeyOfAccount();
                    } else {
                        discountAccountkey = "";
                    }
                    LedgerEntryEntity discountLedgerEntry = new LedgerEntryEntity();
                    discountLedgerEntry.setAmount(finalDiscountAmount);
                    discountLedgerEntry.setDrCrType(1);
                    discountLedgerEntry.setUniqueKeyAccount(discountAccountkey);
                    discountLedgerEntry.setUniqueKeyLedgerEntry(uniqueKeyForDiscountEntry);
                    discountLedgerEntry.setUniqueKeyFKLedger(uniqueKeyLedger);
                    discountLedgerEntry.setOrgId(organisationId);
                    discountLedgerEntry.setPushFlag(2);
                    discountLedgerEntry.setEnable(0);
                    discountLedgerEntry.setDeviceCreatedDate(new Date());
                    discountLedgerEntry.setModifiedDate(new Date());
                    ledgerEntryEntityArrayList.add(discountLedgerEntry);
                } else {
                    discountAccountkey = "";
                }
                String uniqueEntryKeyForRoundOff = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                String accountKeyForRoundOff;
                if (roundOffAmount != 0.0) {
                    AccountsEntity roundOffAccountEntity = database.accountsDao().getAccountEntityBySystemAccount(organisationId, "AC_RNF");
                    if (Utils.isObjNotNull(roundOffAccountEntity)) {
                        accountKeyForRoundOff = roundOffAccountEntity.getUniqueKeyOfAccount();
                    } else {
                        accountKeyForRoundOff = "";
                    }
                    LedgerEntryEntity roundOffEntry = new LedgerEntryEntity();
                    roundOffEntry.setAmount(roundOffAmount);
                    roundOffEntry.setDrCrType(roundOffType);
                    roundOffEntry.setUniqueKeyAccount(accountKeyForRoundOff);
                    roundOffEntry.setUniqueKeyLedgerEntry(uniqueEntryKeyForRoundOff);
                    roundOffEntry.setUniqueKeyFKLedger(uniqueKeyLedger);
                    roundOffEntry.setOrgId(organisationId);
                    roundOffEntry.setPushFlag(2);
                    roundOffEntry.setEnable(0);
                    roundOffEntry.setDeviceCreatedDate(new Date());
                    roundOffEntry.setModifiedDate(new Date());
                    ledgerEntryEntityArrayList.add(roundOffEntry);
                } else {
                    accountKeyForRoundOff = "";
                }
                // Unlike create, the account is looked up as the organisation's system
                // purchase-return account.
                AccountsEntity purchaseReturnAccountEntity = database.accountsDao().getAccountEntityBySystemAccount(organisationId, "AC_PURCHASE_RET");
                String uniquekeyOfPurchaseAccount;
                if (Utils.isObjNotNull(purchaseReturnAccountEntity)) {
                    uniquekeyOfPurchaseAccount = purchaseReturnAccountEntity.getUniqueKeyOfAccount();
                } else {
                    uniquekeyOfPurchaseAccount = "";
                }
                LedgerEntryEntity purchaseLedgerEntry = new LedgerEntryEntity();
                purchaseLedgerEntry.setAmount(Utils.roundOffByType(finalSubtotal, 11));
                purchaseLedgerEntry.setDrCrType(2);
                purchaseLedgerEntry.setUniqueKeyAccount(uniquekeyOfPurchaseAccount);
                purchaseLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                purchaseLedgerEntry.setUniqueKeyFKLedger(uniqueKeyLedger);
                purchaseLedgerEntry.setOrgId(organisationId);
                purchaseLedgerEntry.setPushFlag(2);
                purchaseLedgerEntry.setEnable(0);
                purchaseLedgerEntry.setDeviceCreatedDate(new Date());
                purchaseLedgerEntry.setModifiedDate(new Date());
                ledgerEntryEntityArrayList.add(purchaseLedgerEntry);
                List<TaxEntity> selectedInvoiceTaxes = new ArrayList<>();
                if (invoiceTaxes.getValue() != null) {
                    for (TaxEntity taxEntity : invoiceTaxes.getValue()) {
                        if (taxEntity.isTaxSelected()) {
                            String uniqueKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                            taxEntity.setUniqueKeyLedger(uniqueKeyLedger);
                            taxEntity.setUniqueKeyTax(Utils.getUniquekeyForTableRowId(application, "TaxEntity"));
                            taxEntity.setTransactionType(3);
                            taxEntity.setUniqueKeyOtherTable(uniqueKeyPurchaseReturn);
                            taxEntity.setDeviceCreatedDate(new Date());
                            taxEntity.setCalculateTax(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
                            taxEntity.setPercentage(Utils.roundOffByType(taxEntity.getPercentage(), 13));
                            taxEntity.setOrgId(organisationId);
                            selectedInvoiceTaxes.add(taxEntity);
                            LedgerEntryEntity taxEntry = new LedgerEntryEntity();
                            taxEntry.setAmount(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
                            taxEntry.setDrCrType(2);
                            taxEntry.setUniqueKeyAccount(taxEntity.getUniqueKeyTaxAccountEntry());
                            taxEntry.setUniqueKeyLedgerEntry(uniqueKey);
                            taxEntry.setUniqueKeyFKLedger(uniqueKeyLedger);
                            taxEntry.setOrgId(organisationId);
                            taxEntry.setPushFlag(2);
                            taxEntry.setEnable(0);
                            taxEntry.setDeviceCreatedDate(new Date());
                            taxEntry.setModifiedDate(new Date());
                            ledgerEntryEntityArrayList.add(taxEntry);
                        }
                    }
                }
                if (lineTaxAmount > 0.0) {
                    List<AccountsEntity> listOftaxAccountList = database.accountsDao().getPurchaseTaxAccountList(organisationId);
                    List<TaxCalculation> calculations = new ArrayList<>();
                    calculations.addAll(itemCalculations.getTaxInclusive());
                    calculations.addAll(itemCalculations.getTaxExclusive());
                    if (!calculations.isEmpty()) {
                        for (AccountsEntity accountsEntity : listOftaxAccountList) {
                            String uniqueAccountKey = accountsEntity.getUniqueKeyOfAccount();
                            double totalAmount = 0.0;
                            for (int i = 0; i < calculations.size(); i++) {
                                if (uniqueAccountKey.equals(calculations.get(i).getUniqueKeyTaxAccount())) {
                                    totalAmount += calculations.get(i).getAmount();
                                }
                            }
                            if (totalAmount > 0.0) {
                                String uniqueLedgerEntryKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                                LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
                                ledgerEntryEntity.setAmount(Utils.roundOffByType(totalAmount, 11));
                                ledgerEntryEntity.setDrCrType(2);
                                ledgerEntryEntity.setUniqueKeyAccount(uniqueAccountKey);
                                ledgerEntryEntity.setUniqueKeyLedgerEntry(uniqueLedgerEntryKey);
                                ledgerEntryEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                                ledgerEntryEntity.setOrgId(organisationId);
                                ledgerEntryEntity.setPushFlag(1);
                                ledgerEntryEntity.setEnable(0);
                                ledgerEntryEntity.setDeviceCreatedDate(new Date());
                                ledgerEntryEntity.setModifiedDate(new Date());
                                ledgerEntryEntityArrayList.add(ledgerEntryEntity);
                            }
                        }
                    }
                }
                List<OtherChargeEntity> finalOtherChargesList = new ArrayList<>();
                for (OtherChargeEntity otherChargeEntity : otherCharges.getValue()) {
                    if (otherChargeEntity.getChargeAmount() > 0.0) {
                        String uniqueKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                        otherChargeEntity.setUniqueKeyLedger(uniqueKeyLedger);
                        otherChargeEntity.setUniqueKeyOtherCharge(Utils.getUniquekeyForTableRowId(application, "OtherCharge"));
                        otherChargeEntity.setTransactionType(3);
                        otherChargeEntity.setUniqueKeyOtherTable(uniqueKeyPurchaseReturn);
                        otherChargeEntity.setDeviceCreatedDate(new Date());
                        otherChargeEntity.setServerCreatedDate(new Date());
                        otherChargeEntity.setChargeAmount(Utils.roundOffByType(otherChargeEntity.getChargeAmount(), 11));
                        otherChargeEntity.setOrgId(organisationId);
                        finalOtherChargesList.add(otherChargeEntity);
                        LedgerEntryEntity otherChargeEntry = new LedgerEntryEntity();
                        otherChargeEntry.setAmount(Utils.roundOffByType(otherChargeEntity.getChargeAmount(), 11));
                        otherChargeEntry.setDrCrType(2);
                        otherChargeEntry.setUniqueKeyAccount(otherChargeEntity.getUniqueKeyOtherChargeAccountEntry());
                        otherChargeEntry.setUniqueKeyLedgerEntry(uniqueKey);
                        otherChargeEntry.setUniqueKeyFKLedger(uniqueKeyLedger);
                        otherChargeEntry.setOrgId(organisationId);
                        otherChargeEntry.setPushFlag(2);
                        otherChargeEntry.setEnable(0);
                        otherChargeEntry.setDeviceCreatedDate(new Date());
                        otherChargeEntry.setModifiedDate(new Date());
                        ledgerEntryEntityArrayList.add(otherChargeEntry);
                    }
                }
                // Old rows are deleted only after the new entry set passes validation, so a
                // refused voucher leaves the stored return as it was.
                if (dbHelper.validateCrDrVoucher(application, ledgerEntity, ledgerEntryEntityArrayList)) {
                    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
                    database.taxDao().deleteAllTaxFromParent(uniqueKeyPurchaseReturn);
                    database.discountDao().deleteDiscountByParentKey(uniqueKeyPurchaseReturn);
                    database.roundOffDao().deleteRoundOffByParentKey(uniqueKeyPurchaseReturn);
                    database.otherChargeDao().deleteAllOtherChargeFromParent(uniqueKeyPurchaseReturn);
                    // Needs the stored mappings from the copy to keep each line tied to its
                    // original purchase and purchase line.
                    replaceReturnProducts(organisationId, uniqueKeyPurchaseReturn, purchaseReturnData.getPurchaseReturnProductMapping());
                    double balanceAmount = calculateBalance();
                    if (settings != null && settings.getInvoicePaymentTracking() == 0) {
                        balanceAmount = grandTotal();
                    }
                    double tempDiscountPercentage = getDiscountPercent();
                    double tempDiscountAmountCustom = getCustomAmountRounded();
                    calculateDiscountAmount();
                    List<String> termsList = getTermsLiveData().getValue();
                    String termString;
                    if (termsList != null && !termsList.isEmpty()) {
                        termString = new Gson().toJson(termsList);
                    } else {
                        termString = "";
                    }
                    // Updates the entity held in the copy, so its row id and any fields not set
                    // here carry over.
                    PurchaseReturnEntity purchaseReturnEntity = purchaseReturnData.getPurchaseReturnEntity();
                    purchaseReturnEntity.setUniqueKeyPurchaseReturn(uniqueKeyPurchaseReturn);
                    purchaseReturnEntity.setUniqueKeyFKClient(clientKey);
                    purchaseReturnEntity.setUniqueKeyFKPurchaseReturnAccountKey(uniquekeyOfPurchaseAccount);
                    purchaseReturnEntity.setUniqueKeyFKAccount(clientAccountKey);
                    purchaseReturnEntity.setPurchaseFormatNumber("");
                    purchaseReturnEntity.setPurchaseReturnFormatNumber(getFormatNumber());
                    purchaseReturnEntity.setCreateDate(createDate);
                    purchaseReturnEntity.setAmount(Utils.roundOffByType(amountForBalance, 11));
                    purchaseReturnEntity.setBalance(Utils.roundOffByType(balanceAmount, 11));
                    purchaseReturnEntity.setProductAmount(baseTotalWithTax);
                    purchaseReturnEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                    purchaseReturnEntity.setPushFlag(1);
                    purchaseReturnEntity.setEnable(0);
                    purchaseReturnEntity.setOrgId(organisationId);
                    purchaseReturnEntity.setInvoiceProductAvailable(invoiceProductAvailable);
                    purchaseReturnEntity.setDiscountOnFlag(discountOnFlag);
                    purchaseReturnEntity.setNotes(notes);
                    purchaseReturnEntity.setHeaderInvoice(headerInvoice);
                    purchaseReturnEntity.setFooterInvoice(footerInvoice);
                    if (fieldVisibility.getShowTermsCondition()) {
                        purchaseReturnEntity.setTermAndCondition(termString);
                    } else {
                        purchaseReturnEntity.setTermAndCondition("");
                    }
                    database.purchaseReturnDao().insert(purchaseReturnEntity);
                    database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityArrayList);
                    database.ledgerDao().update(ledgerEntity);
                    // An existing discount row keeps its entity and key; otherwise a new key is
                    // made. As in create, it is written only when the invoice discount is
                    // non-zero.
                    if (purchaseReturnData.getDiscountEntity() != null) {
                        discountEntity = purchaseReturnData.getDiscountEntity();
                    } else {
                        discountEntity = new DiscountEntity();
                        discountEntity.setUniqueKeyDiscount(Utils.getUniquekeyForTableRowId(application, "DiscountEntity"));
                    }
                    discountEntity.setUniqueKeyOtherTable(uniqueKeyPurchaseReturn);
                    discountEntity.setUniqueKeyAccountEntity(discountAccountkey);
                    discountEntity.setUniqueKeyLedger(uniqueKeyLedger);
                    discountEntity.setUniqueLedgerEntry(uniqueKeyForDiscountEntry);
                    discountEntity.setDiscountAmount(Utils.roundOffByType(tempDiscountAmountCustom, 11));
                    discountEntity.setCalculatedDiscount(invoiceDiscountAmount);
                    discountEntity.setPercentage(tempDiscountPercentage);
                    discountEntity.setTransactionType(4);
                    discountEntity.setDiscountFlag(flag);
                    discountEntity.setDeviceCreatedDate(new Date());
                    discountEntity.setOrgId(organisationId);
                    if (invoiceDiscountAmount != 0.0) {
                        database.discountDao().insertDiscount(discountEntity);
                    }
                    if (roundOffAmount != 0.0) {
                        roundOffEntity = new RoundOffEntity();
                        // The stored round-off entity is reused, but it receives a fresh round-off
                        // key.
                        if (purchaseReturnData.getRoundOffEntity() != null) {
                            roundOffEntity = purchaseReturnData.getRoundOffEntity();
                        }
                        roundOffEntity.setUniqueKeyRoundOff(Utils.getUniquekeyForTableRowId(application, "RoundOff"));
                        roundOffEntity.setUniqueKeyOtherTable(uniqueKeyPurchaseReturn);
                        roundOffEntity.setUniqueKeyAccountEntity(accountKeyForRoundOff);
                        roundOffEntity.setUniqueKeyLedger(uniqueKeyLedger);
                        roundOffEntity.setUniqueLedgerEntry(uniqueEntryKeyForRoundOff);
                        roundOffEntity.setAmount(Utils.roundOffByType(roundOffAmount, 11));
                        roundOffEntity.setTransactionType(4);
                        roundOffEntity.setCrDrType(roundOffType);
                        roundOffEntity.setDeviceCreatedDate(new Date());
                        roundOffEntity.setOrgId(organisationId);
                        database.roundOffDao().insertRoundOff(roundOffEntity);
                    }
                    database.taxDao().insertTax(selectedInvoiceTaxes);
                    database.purchaseReturnDao().insert(purchaseReturnEntity);
                    database.otherChargeDao().insertOtherCharge(finalOtherChargesList);
                    // Write-off cleanup runs before payments, using the link list from the copy.
                    removeOrphanLinks(purchaseReturnData.getLinkWithPaymentEntities());
                    // Reconciles stored links with the edited payments and invoice links; it also
                    // removes write-off links from that same list.
                    saveUpdatedPayments(organisationId, clientAccountKey, purchaseReturnData.getPurchaseReturnEntity(),
                            purchaseReturnData.getLinkWithPaymentEntities());
                    AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
                    attachmentDbHelper.updateAttachment(attachments, secondaryAttachments, purchaseReturn.getUniqueKeyPurchaseReturn(), 13);
                    attachmentDbHelper.updateClientSignature(purchaseReturn.getUniqueKeyPurchaseReturn(), getClientSignature(), getSignatureDetails());
                    InventoryCalculationWorkManager.scheduleRecalculation(application, 222, Collections.singletonList(uniqueKeyPurchaseReturn), false, false);
                    handler.post(this::dismissProgress);
                } else {
                    handler.post(this::showSaveError);
                }
            }
        }
    }

    /**
     * Runs the whole update inside database.runInTransaction.
     */
    private void updatePurchaseReturnAsync() {
        database.runInTransaction(this::updatePurchaseReturn);
    }

    /**
     * Per-unit rate with inclusive taxes taken out, saved as each line's base rate. For example
     * qty 2, rate 59, no discount and an 18% inclusive line tax: line total 118, line tax 118 × 18
     * ÷ 118 = 18, no invoice tax, so (118 − 18) ÷ 2 = 50. A zero quantity gives an infinite or NaN
     * result.
     */
    private double unitBaseRate(ProductEntity productEntity) {
        List<TaxEntity> appliedTax = productEntity.getAppliedProductTaxList();
        double lineTotal = Utils.roundOffByType(productEntity.getQty() * productEntity.getPurchaseRate(), 11);
        double lineDiscount = productEntity.getDiscountAmount();
        // Result of Utils.exclusiveTaxCalculation for the line total, added to the base when
        // invoice-level inclusive tax is worked out below.
        double taxInclusiveAmount = Utils.exclusiveTaxCalculation(lineTotal, appliedTax);
        List<TaxEntity> lineItemTaxInclusive = new ArrayList<>();
        List<TaxEntity> invoiceTaxInclusive = new ArrayList<>();
        if (appliedTax != null && !appliedTax.isEmpty()) {
            for (int y = 0; y < appliedTax.size(); y++) {
                if (appliedTax.get(y).getTaxInclExcl() == 1) {
                    lineItemTaxInclusive.add(appliedTax.get(y));
                }
            }
        }
        // Only invoice taxes that are both selected and inclusive affect the rate.
        if (invoiceTaxes.getValue() != null && !invoiceTaxes.getValue().isEmpty()) {
            for (int y = 0; y < invoiceTaxes.getValue().size(); y++) {
                if (invoiceTaxes.getValue().get(y).isTaxSelected() && invoiceTaxes.getValue().get(y).getTaxInclExcl() == 1) {
                    invoiceTaxInclusive.add(invoiceTaxes.getValue().get(y));
                }
            }
        }
        double discountedTotal = lineTotal - lineDiscount;
        double alreadyAdjustedTax = inclusiveTaxAmount(lineItemTaxInclusive, discountedTotal);
        double difference = calculateDiscountAmount();
        // With discountOnFlag 0 and a positive invoice discount, inclusive invoice tax comes from
        // the undiscounted amount reduced by the discount percent; otherwise it comes from the
        // line-discounted amount.
        double invoiceInclusiveTax = discountOnFlag == 0 && difference > 0.0
                ? exclusiveTaxFromBase(invoiceTaxInclusive, Utils.roundOffByType(taxInclusiveAmount + lineTotal, 11), difference)
                : inclusiveTaxAmount(invoiceTaxInclusive, Utils.roundOffByType(discountedTotal + taxInclusiveAmount, 11));
        return Utils.roundOffByType(lineTotal - alreadyAdjustedTax - invoiceInclusiveTax, 11) / productEntity.getQty();
    }

    /**
     * Edit-mode reconciliation of already linked payments with the due balance. When overpaid it
     * cuts links from the last backwards; when underpaid it restores cut amounts up to their
     * original values, then re-adds original links that were dropped, capped at the balance.
     */
    private void adjustPaymentLinks() {
        double dueBalance = calculateBalance();
        List<PaymentLinkModel> existingLinks = getExistingPaymentLinks().getValue();
        if (dueBalance < 0.0) {
            if (existingLinks != null) {
                // For example balance −30 with a last link of 20: −10 remains and the link is
                // removed; the next link of 50 becomes 40 and the loop stops.
                for (int i = existingLinks.size() - 1; i >= 0; i--) {
                    double existingAmount = existingLinks.get(i).getInvoiceAmount();
                    if (existingAmount != 0.0) {
                        dueBalance = existingAmount + dueBalance;
                        if (dueBalance > 0.0) {
                            existingLinks.get(i).setInvoiceAmount(dueBalance);
                            dueBalance = 0.0;
                        } else {
                            existingLinks.get(i).setInvoiceAmount(0.0);
                            existingLinks.remove(i);
                        }
                    }
                    if (dueBalance == 0.0) {
                        return;
                    }
                }
            }
        } else if (dueBalance > 0.0 && !selectedPaymentLinks.isEmpty()) {
            // Raises reduced links back toward their originals; for example an original 50 now at
            // 20 with 40 due adds 30, leaving 10 due.
            for (int i = 0; i < selectedPaymentLinks.size(); i++) {
                for (int j = 0; j < existingLinks.size(); j++) {
                    if (selectedPaymentLinks.get(i).getUniqueKeyLink().equals(existingLinks.get(j).getUniqueKeyLink())) {
                        double paymentExcessAmount = selectedPaymentLinks.get(i).getInvoiceAmount() - existingLinks.get(j).getInvoiceAmount();
                        if (paymentExcessAmount > 0.0) {
                            if (dueBalance > paymentExcessAmount) {
                                existingLinks.get(j).setInvoiceAmount(existingLinks.get(j).getInvoiceAmount() + paymentExcessAmount);
                                dueBalance -= paymentExcessAmount;
                            } else {
                                existingLinks.get(j).setInvoiceAmount(existingLinks.get(j).getInvoiceAmount() + dueBalance);
                                dueBalance = 0.0;
                            }
                        }
                    }
                }
            }
            // Selected payments that were removed get linked again up to the due balance
            for (int i = 0; i < selectedPaymentLinks.size(); i++) {
                try {
                    // A clone is re-added, so the snapshot keeps its original amount.
                    PaymentLinkModel passingModel = (PaymentLinkModel) selectedPaymentLinks.get(i).clone();
                    if (dueBalance <= 0.0) {
                        return;
                    }
                    boolean paymentExist = false;
                    for (int j = 0; j < existingLinks.size(); j++) {
                        if (passingModel.getUniqueKeyLink().equals(existingLinks.get(j).getUniqueKeyLink())) {
                            paymentExist = true;
                        }
                    }
                    if (paymentExist) {
                        continue;
                    }
                    double paymentAmount = passingModel.getInvoiceAmount();
                    if (paymentAmount >= dueBalance) {
                        passingModel.setInvoiceAmount(dueBalance);
                        dueBalance = 0.0;
                    } else {
                        passingModel.setInvoiceAmount(paymentAmount);
                        dueBalance -= paymentAmount;
                    }
                    existingLinks.add(passingModel);
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Asks the purchase DAO to refresh the balance for the key each link holds as its
     * payment-entity key.
     */
    private void refreshLinkedPurchases(List<LinkWithPaymentEntity> linkWithPaymentEntities) {
        for (int i = 0; i < linkWithPaymentEntities.size(); i++) {
            database.purchaseDao().updateBalanceByPurchaseUniqueKey(linkWithPaymentEntities.get(i).getUniqueKeyFKPaymentEntity());
        }
    }

    /**
     * A line tax is dropped when any collected tax of the same account has the other
     * inclusive/exclusive setting, and every collected entry for those accounts is then removed.
     * For example GST exclusive on one line and inclusive on another: both lines lose GST, and GST
     * leaves the collected list, so it does not move to the item list.
     */
    private void removeMismatchedTaxes(ArrayList<ProductEntity> products, List<TaxEntity> finaList) {
        List<TaxEntity> mismatchedTax = new ArrayList<>();
        for (int i = 0; i < products.size(); i++) {
            List<TaxEntity> itemTax = products.get(i).getAppliedProductTaxList();
            if (!itemTax.isEmpty()) {
                for (int j = 0; j < itemTax.size(); j++) {
                    boolean mismatched = false;
                    for (int k = 0; k < finaList.size(); k++) {
                        if (itemTax.get(j).getUniqueKeyTaxAccountEntry().equals(finaList.get(k).getUniqueKeyTaxAccountEntry())
                                && itemTax.get(j).getTaxInclExcl() != finaList.get(k).getTaxInclExcl()) {
                            mismatched = true;
                        }
                    }
                    if (mismatched) {
                        mismatchedTax.add(itemTax.get(j));
                        itemTax.remove(j);
                        j--;
                    }
                }
            }
            products.get(i).setAppliedProductTaxList(itemTax);
        }
        for (int i = 0; i < mismatchedTax.size(); i++) {
            for (int j = 0; j < finaList.size(); j++) {
                if (mismatchedTax.get(i).getUniqueKeyTaxAccountEntry().equals(finaList.get(j).getUniqueKeyTaxAccountEntry())) {
                    finaList.remove(j);
                    j--;
                }
            }
        }
    }

    /**
     * Payment side of an update. It builds rows for new payments as create does, drops write-off
     * links (type 26) from the stored list, and with tracking on matches stored links to current
     * payment and invoice links by link key so their row ids carry over. Stored links left
     * unmatched are deleted, recorded with RecordDeleter and their purchases refreshed; everything
     * current is then inserted in one call.
     */
    private void saveUpdatedPayments(long organisationId, String clientAccountKey, PurchaseReturnEntity purchaseReturnEntity,
                                     List<LinkWithPaymentEntity> linkWithPaymentEntities) {
        List<LedgerEntity> paymentLedgerEntities = new ArrayList<>();
        List<LinkWithPaymentEntity> newLinks = new ArrayList<>();
        List<LedgerEntryEntity> paymentEntries = new ArrayList<>();
        List<PaymentEntity> paymentEntities = new ArrayList<>();
        if (Utils.isObjNotNull(paymentLinksLiveData.getValue()) && !paymentLinksLiveData.getValue().isEmpty()) {
            List<PaymentLinkModel> newPayments = paymentLinksLiveData.getValue();
            AccountingApplication.getInstance().logEventWithAction("create_payment", "update", "payment_invoice");
            for (PaymentLinkModel model : newPayments) {
                String ledgerKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                LedgerEntity paymentLedger = new LedgerEntity();
                paymentLedger.setUniqueKeyLedger(ledgerKey);
                paymentLedger.setNarration(model.getNote());
                paymentLedger.setCreateDate(model.getDateOfPayment());
                paymentLedger.setOrgId(organisationId);
                paymentLedger.setDeviceCreateDate(new Date());
                paymentLedger.setModifiedDate(new Date());
                paymentLedger.setPushFlag(1);
                paymentLedger.setEnable(0);
                paymentLedger.setLedgerType(5);
                paymentLedger.setTransactionNo(model.getPaymentNo());
                paymentLedgerEntities.add(paymentLedger);

                LedgerEntryEntity ledgerClientEntryPayment = new LedgerEntryEntity();
                ledgerClientEntryPayment.setAmount(Utils.roundOffByType(model.getInvoiceAmount(), 11));
                ledgerClientEntryPayment.setDrCrType(2);
                ledgerClientEntryPayment.setUniqueKeyAccount(clientAccountKey);
                ledgerClientEntryPayment.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerClientEntryPayment.setUniqueKeyFKLedger(ledgerKey);
                ledgerClientEntryPayment.setOrgId(organisationId);
                ledgerClientEntryPayment.setPushFlag(1);
                ledgerClientEntryPayment.setEnable(0);
                ledgerClientEntryPayment.setDeviceCreatedDate(new Date());
                ledgerClientEntryPayment.setModifiedDate(new Date());
                paymentEntries.add(ledgerClientEntryPayment);

                PaymentEntity paymentEntity = new PaymentEntity();
                paymentEntity.setPaymentId(model.getPaymentId());
                paymentEntity.setNote(model.getNote());
                paymentEntity.setAmount(Utils.roundOffByType(model.getInvoiceAmount(), 11));
                paymentEntity.setUniqueKeyFKAccount(model.getUniqueKeyFKAccount());
                paymentEntity.setDateOfPayment(model.getDateOfPayment());
                paymentEntity.setDeviceCreateDate(new Date());
                paymentEntity.setAccountType(3);
                paymentEntity.setOrgId(organisationId);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setTransactionType(0);
                paymentEntity.setCrDrType(1);
                paymentEntity.setPushFlag(1);
                paymentEntity.setUniqueKeyFKLedger(ledgerKey);
                paymentEntity.setOtherUniqueKeyFK(purchaseReturnEntity.getUniqueKeyPurchaseReturn());
                paymentEntity.setUniqueKeyPayment(model.getUniqueKeyPayment());
                paymentEntity.setUniqueKeyClient(client.getUniqueKeyClient());
                paymentEntity.setPaymentNo(model.getPaymentNo());
                paymentEntities.add(paymentEntity);

                LedgerEntryEntity ledgerPaymentEntry = new LedgerEntryEntity();
                ledgerPaymentEntry.setAmount(Utils.roundOffByType(model.getInvoiceAmount(), 11));
                ledgerPaymentEntry.setDrCrType(1);
                ledgerPaymentEntry.setUniqueKeyAccount(model.getUniqueKeyFKAccount());
                ledgerPaymentEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerPaymentEntry.setUniqueKeyFKLedger(ledgerKey);
                ledgerPaymentEntry.setOrgId(organisationId);
                ledgerPaymentEntry.setPushFlag(1);
                ledgerPaymentEntry.setEnable(0);
                ledgerPaymentEntry.setDeviceCreatedDate(new Date());
                ledgerPaymentEntry.setModifiedDate(new Date());
                paymentEntries.add(ledgerPaymentEntry);
                if (settings.getInvoicePaymentTracking() == 1 && model.getInvoiceAmount() > 0.0) {
                    LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                    linkWithPaymentEntity.setLinkWithPaymentId(model.getLinkWithPaymentId());
                    linkWithPaymentEntity.setEnable(0);
                    linkWithPaymentEntity.setDeviceCreateDate(new Date());
                    linkWithPaymentEntity.setOrgId(organisationId);
                    linkWithPaymentEntity.setTransactionLinkType(4);
                    linkWithPaymentEntity.setPushFlag(1);
                    linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerKey);
                    linkWithPaymentEntity.setUniqueKeyLink(model.getUniqueKeyLink());
                    linkWithPaymentEntity.setAmount(Utils.roundOffByType(model.getInvoiceAmount(), 11));
                    linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(model.getUniqueKeyPayment());
                    linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(purchaseReturnEntity.getUniqueKeyPurchaseReturn());
                    linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientAccountKey);
                    newLinks.add(linkWithPaymentEntity);
                }
            }
        }
        // Removes from the caller's list, which is the one held in the loadReturnData copy.
        Iterator<LinkWithPaymentEntity> iterator = linkWithPaymentEntities.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getTransactionLinkType() == 26) {
                iterator.remove();
            }
        }
        if (settings.getInvoicePaymentTracking() == 1) {
            List<PaymentLinkModel> existingLinks = existingPaymentLinks.getValue();
            if (existingLinks != null) {
                // A matched stored link passes its row id to the current model and leaves the
                // list; whatever remains afterwards was removed in the form.
                for (int i = 0; i < existingLinks.size(); i++) {
                    for (int j = 0; j < linkWithPaymentEntities.size(); j++) {
                        if (linkWithPaymentEntities.get(j).getUniqueKeyLink().equals(existingLinks.get(i).getUniqueKeyLink())) {
                            existingLinks.get(i).setLinkWithPaymentId(linkWithPaymentEntities.get(j).getLinkWithPaymentId());
                            linkWithPaymentEntities.remove(j);
                            j--;
                        }
                    }
                }
            }
            List<InvoiceLinkModel> invoiceLinkList = invoiceLinks.getValue();
            if (invoiceLinkList != null) {
                for (int i = 0; i < invoiceLinkList.size(); i++) {
                    for (int j = 0; j < linkWithPaymentEntities.size(); j++) {
                        if (linkWithPaymentEntities.get(j).getUniqueKeyLink().equals(invoiceLinkList.get(i).getUniqueKeyLink())) {
                            invoiceLinkList.get(i).setLinkId(linkWithPaymentEntities.get(j).getLinkWithPaymentId());
                            linkWithPaymentEntities.remove(j);
                            j--;
                        }
                    }
                }
            }
            // Links left over were removed by the user
            database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntities);
            new RecordDeleter(application).deleterPaymentLinkByObject(linkWithPaymentEntities);
            refreshLinkedPurchases(linkWithPaymentEntities);
            List<String> linkedPayments = new ArrayList<>();
            if (existingLinks != null) {
                for (int i = 0; i < existingLinks.size(); i++) {
                    LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                    linkWithPaymentEntity.setLinkWithPaymentId(existingLinks.get(i).getLinkWithPaymentId());
                    linkWithPaymentEntity.setEnable(0);
                    linkWithPaymentEntity.setDeviceCreateDate(new Date());
                    linkWithPaymentEntity.setOrgId(organisationId);
                    linkWithPaymentEntity.setTransactionLinkType(4);
                    // Existing links are rewritten with push flag 2 and their current applied
                    // amount.
                    linkWithPaymentEntity.setPushFlag(2);
                    linkWithPaymentEntity.setUniqueKeyFKLedger(existingLinks.get(i).getUniqueKeyFKLedger());
                    linkWithPaymentEntity.setUniqueKeyLink(existingLinks.get(i).getUniqueKeyLink());
                    linkWithPaymentEntity.setAmount(Utils.roundOffByType(existingLinks.get(i).getInvoiceAmount(), 11));
                    linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(existingLinks.get(i).getUniqueKeyPayment());
                    linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(purchaseReturnEntity.getUniqueKeyPurchaseReturn());
                    linkWithPaymentEntity.setLinkType(existingLinks.get(i).getLinkType());
                    linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientAccountKey);
                    linkedPayments.add(existingLinks.get(i).getUniqueKeyPayment());
                    newLinks.add(linkWithPaymentEntity);
                }
            }
            if (invoiceLinkList != null && !invoiceLinkList.isEmpty()) {
                for (int i = 0; i < invoiceLinkList.size(); i++) {
                    String uniqueKeyLink = invoiceLinkList.get(i).getUniqueKeyLink();
                    // An invoice link added in this edit has no key yet and gets a new one.
                    if (uniqueKeyLink == null) {
                        uniqueKeyLink = Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");
                    }
                    LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                    linkWithPaymentEntity.setLinkWithPaymentId(invoiceLinkList.get(i).getLinkId());
                    linkWithPaymentEntity.setEnable(0);
                    linkWithPaymentEntity.setDeviceCreateDate(new Date());
                    linkWithPaymentEntity.setOrgId(organisationId);
                    linkWithPaymentEntity.setTransactionLinkType(4);
                    linkWithPaymentEntity.setPushFlag(1);
                    linkWithPaymentEntity.setUniqueKeyFKLedger(invoiceLinkList.get(i).getUniqueKeyFKLedger());
                    linkWithPaymentEntity.setUniqueKeyLink(uniqueKeyLink);
                    linkWithPaymentEntity.setAmount(Utils.roundOffByType(invoiceLinkList.get(i).getPaidNow(), 11));
                    linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(invoiceLinkList.get(i).getUniqueKeyInvoice());
                    linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(purchaseReturnEntity.getUniqueKeyPurchaseReturn());
                    linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientAccountKey);
                    linkWithPaymentEntity.setLinkType(6);
                    newLinks.add(linkWithPaymentEntity);
                }
            }
        } else {
            // With tracking off every stored link (other than the write-off links already dropped)
            // is deleted and none is written back.
            database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntities);
            new RecordDeleter(application).deleterPaymentLinkByObject(linkWithPaymentEntities);
        }
        database.paymentDao().insertAllPaymentEntry(paymentEntities, paymentLedgerEntities, newLinks, paymentEntries);
        if (Utils.isListNotNull(newLinks)) {
            // Purchase balances are refreshed only after the new links are inserted.
            refreshLinkedPurchases(newLinks);
        }
    }

    /**
     * A plain thread, so the transaction does not run on the caller's thread.
     */
    private void startCreateAsync() {
        new Thread(this::createPurchaseReturnAsync).start();
    }

    /**
     * Fits payment amounts to the balance. When money is still due, new payments' unapplied parts
     * are applied in list order; for example due 70 with a payment of 100 applied 60 gives 100 and
     * 30 due, then a payment of 50 applied 0 gives 30. When overpaid, amounts are taken back from
     * new payments, then existing links, then invoice links, each from the last.
     */
    private void distributePaymentAmount() {
        double dueBalance = calculateBalance();
        List<PaymentLinkModel> newPayments = getPaymentLinksLiveData().getValue();
        List<PaymentLinkModel> existingLinks = getExistingPaymentLinks().getValue();
        List<InvoiceLinkModel> invoiceList = invoiceLinks.getValue();
        if (dueBalance > 0.0) {
            if (newPayments != null) {
                for (int i = 0; i < newPayments.size(); i++) {
                    PaymentLinkModel linkModel = newPayments.get(i);
                    double paymentExcessAmount = linkModel.getFullPaymentAmount() - linkModel.getInvoiceAmount();
                    if (paymentExcessAmount > 0.0) {
                        if (paymentExcessAmount < dueBalance) {
                            linkModel.setInvoiceAmount(linkModel.getInvoiceAmount() + paymentExcessAmount);
                            dueBalance -= paymentExcessAmount;
                        } else {
                            linkModel.setInvoiceAmount(linkModel.getInvoiceAmount() + dueBalance);
                            dueBalance = 0.0;
                        }
                    }
                    if (dueBalance == 0.0)
                        break;
                }
            }
        } else {
            if (newPayments != null) {
                // For example −25 due with a last payment of 10: −15 remains and the payment drops
                // to 0; a previous payment of 40 becomes 25 and the loop stops.
                for (int i = newPayments.size() - 1; i >= 0; i--) {
                    PaymentLinkModel linkModel = newPayments.get(i);
                    dueBalance = linkModel.getInvoiceAmount() + dueBalance;
                    if (dueBalance < 0.0) {
                        linkModel.setInvoiceAmount(0.0);
                    } else {
                        linkModel.setInvoiceAmount(dueBalance);
                        dueBalance = 0.0;
                    }
                    if (dueBalance == 0.0)
                        break;
                }
            }
            // Existing links that are fully consumed are removed, not kept at zero.
            if (existingLinks != null && dueBalance < 0.0) {
                for (int i = existingLinks.size() - 1; i >= 0; i--) {
                    double existingAmount = existingLinks.get(i).getInvoiceAmount();
                    if (existingAmount != 0.0) {
                        dueBalance = existingAmount + dueBalance;
                        if (dueBalance > 0.0) {
                            existingLinks.get(i).setInvoiceAmount(dueBalance);
                            dueBalance = 0.0;
                        } else {
                            existingLinks.remove(i);
                        }
                    }
                    if (dueBalance == 0.0) {
                        break;
                    }
                }
            }
            // Invoice links absorb whatever overpayment is left last; fully consumed ones are
            // removed.
            if (invoiceList != null && dueBalance < 0.0) {
                for (int i = invoiceList.size() - 1; i >= 0; i--) {
                    double paidNow = invoiceList.get(i).getPaidNow();
                    if (paidNow != 0.0) {
                        dueBalance = paidNow + dueBalance;
                        if (dueBalance > 0.0) {
                            invoiceList.get(i).setPaidNow(dueBalance);
                            dueBalance = 0.0;
                        } else {
                            invoiceList.remove(i);
                        }
                    }
                    if (dueBalance == 0.0) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * A plain thread, so the transaction does not run on the caller's thread.
     */
    private void startUpdateAsync() {
        new Thread(this::updatePurchaseReturnAsync).start();
    }

    /**
     * Deletes the stored lines and mappings, then writes one line and one mapping per current
     * product. Each line keeps its old return-line key, and the purchase and purchase-line keys
     * are found through the stored mappings; a line not in them gets empty keys.
     */
    private void replaceReturnProducts(long organisationId, String uniqueKeyPurchaseReturn, List<PurchaseReturnMapping> mappings) {
        database.purchaseReturnDao().deletePurchaseReturnProduct(uniqueKeyPurchaseReturn);
        database.purchaseReturnDao().deletePurchaseReturnMapping(uniqueKeyPurchaseReturn);
        // Works on a Gson copy, so the saved objects are separate from the ones in the LiveData; a
        // null list stays null and nothing is inserted.
        List<ProductEntity> products = copyProducts(productList.getValue());
        if (products != null) {
            for (ProductEntity productEntity : products) {
                String purchaseKey = findPurchaseKey(productEntity.getProdUniqueKeyInOtherTable(), mappings);
                String purchaseLineItemKey = findPurchaseLineItemKey(productEntity.getProdUniqueKeyInOtherTable(), mappings);
                double pricePerUnit = unitBaseRate(productEntity);
                PurchaseReturnProductEntity returnProductEntity = new PurchaseReturnProductEntity();
                returnProductEntity.setProductName(productEntity.getProductName());
                returnProductEntity.setDescription(productEntity.getDescription());
                returnProductEntity.setQty(Utils.roundOffByType(productEntity.getQty(), 12));
                returnProductEntity.setRate(Utils.roundOffByType(productEntity.getPurchaseRate(), 10));
                returnProductEntity.setProductCode(productEntity.getProductCode());
                returnProductEntity.setOrgId(organisationId);
                returnProductEntity.setTotal(Utils.roundOffByType(productEntity.getTotal(), 11));
                returnProductEntity.setDiscountPercentage(Utils.roundOffByType(productEntity.getDiscountPercent(), 13));
                returnProductEntity.setDiscountAmount(Utils.roundOffByType(productEntity.getDiscountAmount(), 11));
                returnProductEntity.setDiscountFlag(productEntity.getDiscountFlag());
                returnProductEntity.setAppliedTax(Utils.setLineItemTaxList(productEntity.getAppliedProductTaxList()));
                returnProductEntity.setUniqueKeyFKProduct(productEntity.getUniqueKeyProduct());
                returnProductEntity.setUniqueKeyFKPurchaseReturn(purchaseReturn.getUniqueKeyPurchaseReturn());
                returnProductEntity.setUniqueKeyPurchaseReturnProduct(productEntity.getProdUniqueKeyInOtherTable());
                returnProductEntity.setUnit(productEntity.getUnit());
                returnProductEntity.setListItemCustomField(Utils.setLineItemCustomField(productEntity.getListCustomFields()));
                returnProductEntity.setBaseRate(pricePerUnit);
                PurchaseReturnMapping mapping = new PurchaseReturnMapping();
                mapping.setUniquePRMappingId(Utils.getUniquekeyForTableRowId(application, "PRPMapping"));
                mapping.setUniquePurchaseReturnId(uniqueKeyPurchaseReturn);
                mapping.setUniqueKeyPurchase(purchaseKey);
                mapping.setUniquePurchaseLineItemId(purchaseLineItemKey);
                mapping.setUniquePurchaseReturnLineItemId(productEntity.getProdUniqueKeyInOtherTable());
                mapping.setReturnedQuantity(productEntity.getQty());
                mapping.setOrgId(organisationId);
                database.purchaseReturnDao().insertProduct(returnProductEntity);
                database.purchaseReturnDao().insertPurchaseReturnAndPurchaseMappingDetails(mapping);
            }
        }
    }

    /**
     * Edit mode only: true when existing links are present and the balance is negative, or when
     * the originals summed more than the current links and money is still due; for example
     * originals 80, current 50, balance 20 gives true.
     */
    private boolean hasExcessPayments() {
        double balance = calculateBalance();
        if (getExistingPaymentLinks().getValue() != null && selectedPaymentLinks != null && editMode) {
            if (getExistingPaymentLinks().getValue().size() > 0 && balance < 0.0) {
                return true;
            }
            double selectedPayment = 0.0;
            for (int i = 0; i < selectedPaymentLinks.size(); i++) {
                selectedPayment += selectedPaymentLinks.get(i).getInvoiceAmount();
            }
            double existingPayments = 0.0;
            for (int i = 0; i < getExistingPaymentLinks().getValue().size(); i++) {
                existingPayments += getExistingPaymentLinks().getValue().get(i).getInvoiceAmount();
            }
            if (selectedPayment > existingPayments && balance > 0.0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Purchase key of the first mapping whose return-line id equals the key; an empty string when
     * the key is null, the list is empty or nothing matches.
     */
    private String findPurchaseKey(String returnLineItemKey, List<PurchaseReturnMapping> mappings) {
        if (returnLineItemKey != null && !mappings.isEmpty()) {
            for (int i = 0; i < mappings.size(); i++) {
                if (mappings.get(i).getUniquePurchaseReturnLineItemId().equals(returnLineItemKey)) {
                    return mappings.get(i).getUniqueKeyPurchase();
                }
            }
        }
        return "";
    }

    /**
     * Like inclusiveTaxAmount, but stores each inclusive tax's share on the entity instead of
     * summing; for example 118 with one 18% tax stores 18.
     */
    private void updateTaxCalculations(List<TaxEntity> taxEntityArrayList, double remainingTaxAmount) {
        if (taxEntityArrayList != null) {
            try {
                for (TaxEntity taxEntity : taxEntityArrayList) {
                    if (taxEntity.getTaxInclExcl() == 1) {
                        double amount = Utils.roundOffByType(remainingTaxAmount, 11);
                        double percent = sumInclusivePercent(taxEntityArrayList);
                        taxEntity.setCalculateTax(Utils.roundOffByType(Utils.roundOffByType(amount
                                * taxEntity.getPercentage(), 11) / (percent + 100.0), 11));
                    }
                }
            } catch (Exception e) {
                Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
            }
        }
    }

    /**
     * Sets taxVisible when the feature entry under key 110 exists with isShow false and any
     * invoice or item tax has a percentage above zero.
     */
    private void updateTaxFlags(List<TaxEntity> invoiceTaxList, List<TaxEntity> itemTaxList) {
        HashMap<Integer, CustomDashboardModel> settingsMap = getFeatureSettings();
        Integer taxFeatureKey = 110;
        if (settingsMap.get(taxFeatureKey) != null) {
            CustomDashboardModel model = getFeatureSettings().get(taxFeatureKey);
            Objects.requireNonNull(model);
            if (!model.isShow()) {
                for (TaxEntity taxEntity : invoiceTaxList) {
                    if (taxEntity.getPercentage() > 0.0) {
                        taxVisible = true;
                        break;
                    }
                }
                for (TaxEntity taxEntity : itemTaxList) {
                    if (taxEntity.getPercentage() > 0.0) {
                        taxVisible = true;
                        return;
                    }
                }
            }
        }
    }

    /**
     * Purchase-line key of the first mapping whose return-line id equals the key, with the same
     * empty-string cases as findPurchaseKey.
     */
    private String findPurchaseLineItemKey(String returnLineItemKey, List<PurchaseReturnMapping> mappings) {
        if (returnLineItemKey != null && !mappings.isEmpty()) {
            for (int i = 0; i < mappings.size(); i++) {
                if (mappings.get(i).getUniquePurchaseReturnLineItemId().equals(returnLineItemKey)) {
                    return mappings.get(i).getUniquePurchaseLineItemId();
                }
            }
        }
        return "";
    }

    /**
     * Replaces each charge-account entry with the stored charge for the same account, keeping the
     * account's display name and flagging zero amounts. The list is changed in place and reposted;
     * a null side leaves it as it was.
     */
    private void mergeOtherCharges(List<OtherChargeEntity> otherChargeFromReturn) {
        List<OtherChargeEntity> otherChargesOfProduct = otherCharges.getValue();
        if (Utils.isObjNotNull(otherChargeFromReturn) && Utils.isObjNotNull(otherChargesOfProduct)) {
            for (int i = 0; i < otherChargesOfProduct.size(); i++) {
                for (int j = 0; j < otherChargeFromReturn.size(); j++) {
                    if (otherChargesOfProduct.get(i).getUniqueKeyOtherChargeAccountEntry().equals(otherChargeFromReturn.get(j).getUniqueKeyOtherChargeAccountEntry())) {
                        OtherChargeEntity otherChargeEntity = otherChargeFromReturn.get(j);
                        otherChargeEntity.setOtherChargeName(otherChargesOfProduct.get(i).getOtherChargeName());
                        if (otherChargeFromReturn.get(j).getChargeAmount() == 0.0) {
                            otherChargeEntity.setOtherChargeIsZero(true);
                        } else {
                            otherChargeEntity.setOtherChargeIsZero(false);
                        }
                        otherChargesOfProduct.set(i, otherChargeEntity);
                    }
                }
            }
        }
        this.otherCharges.postValue(otherChargesOfProduct);
    }

    /**
     * Rearranges the freshly loaded tax lists to match a stored return. Taxes the return used per
     * item move from the invoice list to the item list, and invoice-level ones move the other way
     * with their stored mode. Disabled entries met during these scans are dropped, and item modes
     * follow the stored lines. Finally every entry is enabled, item taxes get applicable-on 1, and
     * invoice taxes get 0 and are unselected.
     */
    private void syncTaxLists(List<TaxEntity> invoiceTaxList, List<TaxEntity> itemTaxList) {
        List<TaxEntity> itemTaxesNew = itemTaxes.getValue();
        List<TaxEntity> invoiceTaxesNew = invoiceTaxes.getValue();
        if (itemTaxesNew != null && invoiceTaxesNew != null) {
            List<TaxEntity> movedToItemList = new ArrayList<>();
            List<TaxEntity> movedToInvoiceList = new ArrayList<>();
            for (int i = 0; i < itemTaxList.size(); i++) {
                for (int j = 0; j < invoiceTaxesNew.size(); j++) {
                    if (itemTaxList.get(i).getUniqueKeyTaxAccountEntry().equals(invoiceTaxesNew.get(j).getUniqueKeyTaxAccountEntry())) {
                        invoiceTaxesNew.get(j).setTaxDisable(false);
                        movedToItemList.add(invoiceTaxesNew.get(j));
                        invoiceTaxesNew.remove(j);
                        j--;
                    } else if (invoiceTaxesNew.get(j).isTaxDisable()) {
                        invoiceTaxesNew.remove(j);
                        j--;
                    }
                }
            }
            for (int i = 0; i < invoiceTaxList.size(); i++) {
                for (int j = 0; j < itemTaxesNew.size(); j++) {
                    if (invoiceTaxList.get(i).getUniqueKeyTaxAccountEntry().equals(itemTaxesNew.get(j).getUniqueKeyTaxAccountEntry())) {
                        itemTaxesNew.get(j).setTaxDisable(false);
                        itemTaxesNew.get(j).setTaxInclExcl(invoiceTaxList.get(i).getTaxInclExcl());
                        movedToInvoiceList.add(itemTaxesNew.get(j));
                        itemTaxesNew.remove(j);
                        j--;
                    } else if (itemTaxesNew.get(j).isTaxDisable()) {
                        itemTaxesNew.remove(j);
                        j--;
                    }
                }
            }
            itemTaxesNew.addAll(movedToItemList);
            invoiceTaxesNew.addAll(movedToInvoiceList);
            for (int i = 0; i < itemTaxList.size(); i++) {
                for (int j = 0; j < itemTaxesNew.size(); j++) {
                    if (itemTaxList.get(i).getUniqueKeyTaxAccountEntry().equals(itemTaxesNew.get(j).getUniqueKeyTaxAccountEntry())) {
                        itemTaxesNew.get(j).setTaxInclExcl(itemTaxList.get(i).getTaxInclExcl());
                    }
                }
            }
        }
        if (itemTaxesNew != null && invoiceTaxesNew != null) {
            for (int i = 0; i < itemTaxesNew.size(); i++) {
                itemTaxesNew.get(i).setTaxDisable(false);
                itemTaxesNew.get(i).setTaxApplicableOn(1);
            }
            for (int i = 0; i < invoiceTaxesNew.size(); i++) {
                invoiceTaxesNew.get(i).setTaxDisable(false);
                invoiceTaxesNew.get(i).setTaxSelected(false);
                invoiceTaxesNew.get(i).setTaxApplicableOn(0);
            }
        }
        itemTaxes.postValue(itemTaxesNew);
        invoiceTaxes.postValue(invoiceTaxesNew);
    }

    /**
     * Clones each link; one whose clone fails is left out of the copy.
     */
    private static List<PaymentLinkModel> cloneLinks(List<PaymentLinkModel> list) {
        List<PaymentLinkModel> cloned = new ArrayList<>(list.size());
        for (PaymentLinkModel linkModel : list) {
            try {
                cloned.add((PaymentLinkModel) linkModel.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return cloned;
    }

    /**
     * One charge per charge account, starting at 0 but keeping the amount already entered for the
     * same account, so reloading accounts does not erase input.
     */
    private List<OtherChargeEntity> buildOtherCharges(List<AccountsEntity> accounts) {
        List<OtherChargeEntity> charges = new ArrayList<>();
        for (AccountsEntity accountsEntity : accounts) {
            OtherChargeEntity otherChargeEntity = new OtherChargeEntity();
            otherChargeEntity.setOtherChargeName(accountsEntity.getNameOfAccount());
            otherChargeEntity.setChargeAmount(0.0);
            otherChargeEntity.setTransactionType(accountsEntity.getAccountType());
            otherChargeEntity.setUniqueKeyOtherChargeAccountEntry(accountsEntity.getUniqueKeyOfAccount());
            List<OtherChargeEntity> currentCharges = otherCharges.getValue();
            if (currentCharges != null && !currentCharges.isEmpty()) {
                for (OtherChargeEntity currentCharge : currentCharges) {
                    if (currentCharge.getUniqueKeyOtherChargeAccountEntry()
                            .equals(otherChargeEntity.getUniqueKeyOtherChargeAccountEntry())) {
                        otherChargeEntity.setChargeAmount(currentCharge.getChargeAmount());
                    }
                }
            }
            charges.add(otherChargeEntity);
        }
        return charges;
    }

    /**
     * When the write-off amount is zero, deletes write-offs stored against this return (query type
     * 0): their rows, ledgers, entries and type-26 links, and records the deletions. Nothing
     * happens when the return has no such write-offs.
     */
    private void removeOrphanLinks(List<LinkWithPaymentEntity> paymentEntityList) {
        if (writeOffAmount == 0.0 && purchaseReturn.getUniqueKeyPurchaseReturn() != null) {
            List<String> ledgerKeys = database.writeOffDao().getWriteOffLedgerUKListByUniqueKeyOtherFK(0, purchaseReturn.getUniqueKeyPurchaseReturn());
            List<String> writeOffKeys = database.writeOffDao().getWriteOffUKListByUniqueKeyOtherFK(0, purchaseReturn.getUniqueKeyPurchaseReturn());
            if (ledgerKeys != null && ledgerKeys.size() > 0) {
                List<LinkWithPaymentEntity> linkWithPaymentEntities = new ArrayList<>();
                for (LinkWithPaymentEntity linkWithPaymentEntity : paymentEntityList) {
                    if (linkWithPaymentEntity.getTransactionLinkType() == 26) {
                        linkWithPaymentEntities.add(linkWithPaymentEntity);
                    }
                }
                database.writeOffDao().deleteWriteOffByUniqueKeyWriteOff(writeOffKeys);
                database.ledgerDao().deleteLedgerByLedgerId(ledgerKeys);
                database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerKeys);
                database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntities);
                new RecordDeleter(Utils.mContext).deleterPaymentLinkByObject(linkWithPaymentEntities);
                new RecordDeleter(Utils.mContext).deleterRecordEntry(writeOffKeys, 25);
            }
        }
    }

    /**
     * Max price of the candidate with the same return-line key, or −1 when none matches.
     */
    private double findMaxPrice(String uniqueKeyPurchaseReturnProduct, List<ReturnProductEntity> returnProducts) {
        for (int i = 0; i < returnProducts.size(); i++) {
            if (uniqueKeyPurchaseReturnProduct.equals(returnProducts.get(i).getUniqueKeyReturnProduct())) {
                return returnProducts.get(i).getMaxPrice();
            }
        }
        return -1.0;
    }

    /**
     * Quantity of this line plus the candidate's available quantity; for example 3 + 2 gives 5,
     * and −1 means no candidate matched.
     */
    private double availableQtyWithReturn(String uniqueKeyPurchaseReturnProduct, double qty, List<ReturnProductEntity> returnProducts) {
        for (int i = 0; i < returnProducts.size(); i++) {
            if (uniqueKeyPurchaseReturnProduct.equals(returnProducts.get(i).getUniqueKeyReturnProduct())) {
                return qty + returnProducts.get(i).getAvailableQty();
            }
        }
        return -1.0;
    }

    /**
     * Invoice-level taxes (applicable-on 0). An account with enable value 1 is disabled and
     * unselected. An initially checked account takes its default value as percentage (the last
     * default wins if several are flagged), others start at 0. The list is sorted by name.
     */
    private List<TaxEntity> buildInvoiceTaxes(List<TaxAccountDetailEntity> taxAccounts) {
        List<TaxEntity> invoiceTaxesList = new ArrayList<>();
        for (TaxAccountDetailEntity taxAccountDetailEntity : taxAccounts) {
            if (taxAccountDetailEntity.getTaxApplicableOn() == 0) {
                TaxEntity taxEntity = new TaxEntity();
                taxEntity.setTaxName(taxAccountDetailEntity.getNameOfAccount());
                taxEntity.setPercentage(0.0);
                taxEntity.setTransactionType(taxAccountDetailEntity.getAccountType());
                taxEntity.setUniqueKeyTaxAccountEntry(taxAccountDetailEntity.getUniqueKeyOfAccount());
                // Set before the enable check, so that a disabled tax clears it again.
                taxEntity.setTaxSelected(taxAccountDetailEntity.isInitiallyChecked());
                if (taxAccountDetailEntity.getEnable() == 1) {
                    taxEntity.setTaxDisable(true);
                    taxEntity.setTaxSelected(false);
                }
                Type listType = new TypeToken<ArrayList<TaxValueModel>>() {
                }.getType();
                // Default values are stored as a JSON list; a null string gives a null list, and
                // then no percentage is set.
                ArrayList<TaxValueModel> valueModelList = gson.fromJson(taxAccountDetailEntity.getDefaultTaxes(), listType);
                taxEntity.setTaxValuesList(valueModelList);
                taxEntity.setTaxApplicableOn(taxAccountDetailEntity.getTaxApplicableOn());
                taxEntity.setTaxInclExcl(taxAccountDetailEntity.getTaxInclExcl());
                if (taxAccountDetailEntity.isInitiallyChecked() && valueModelList != null && !valueModelList.isEmpty()) {
                    for (TaxValueModel taxValueModel : valueModelList) {
                        if (taxValueModel.isDefault())
                            taxEntity.setPercentage(taxValueModel.getTaxValue());
                    }
                }
                invoiceTaxesList.add(taxEntity);
            }
        }
        Collections.sort(invoiceTaxesList, taxNameComparator);
        return invoiceTaxesList;
    }

    /**
     * Item-level taxes (applicable-on 1): built like the invoice ones but with percentage left at
     * 0 and the initial-check state recorded, then sorted by name.
     */
    private List<TaxEntity> buildItemTaxes(List<TaxAccountDetailEntity> taxAccounts) {
        List<TaxEntity> itemTaxesList = new ArrayList<>();
        for (TaxAccountDetailEntity taxAccountDetailEntity : taxAccounts) {
            if (taxAccountDetailEntity.getTaxApplicableOn() == 1) {
                TaxEntity taxEntity = new TaxEntity();
                taxEntity.setTaxName(taxAccountDetailEntity.getNameOfAccount());
                taxEntity.setTaxSelected(taxAccountDetailEntity.isInitiallyChecked());
                taxEntity.setInitialChecked(taxAccountDetailEntity.isInitiallyChecked());
                taxEntity.setPercentage(0.0);
                taxEntity.setTransactionType(taxAccountDetailEntity.getAccountType());
                taxEntity.setUniqueKeyTaxAccountEntry(taxAccountDetailEntity.getUniqueKeyOfAccount());
                if (taxAccountDetailEntity.getEnable() == 1) {
                    taxEntity.setTaxDisable(true);
                    taxEntity.setTaxSelected(false);
                }
                Type listType = new TypeToken<ArrayList<TaxValueModel>>() {
                }.getType();
                taxEntity.setTaxValuesList(gson.fromJson(taxAccountDetailEntity.getDefaultTaxes(), listType));
                taxEntity.setTaxApplicableOn(taxAccountDetailEntity.getTaxApplicableOn());
                taxEntity.setTaxInclExcl(taxAccountDetailEntity.getTaxInclExcl());
                itemTaxesList.add(taxEntity);
            }
        }
        Collections.sort(itemTaxesList, taxNameComparator);
        return itemTaxesList;
    }

    /**
     * Sum of inclusive percentages only; for example 9 and 9 inclusive with 5 exclusive gives 18.
     */
    private double sumInclusivePercent(List<TaxEntity> taxEntityList) {
        double sum = 0.0;
        if (taxEntityList != null) {
            for (TaxEntity taxEntity : taxEntityList) {
                if (taxEntity.getTaxInclExcl() == 1) {
                    sum += taxEntity.getPercentage();
                }
            }
        }
        return Utils.roundOffByType(sum, 11);
    }

    /**
     * Item total = rate × qty − line discount. Exclusive taxes are percent of that total and
     * stored on each tax, inclusive shares are stored through updateTaxCalculations, and the line
     * total is item total + exclusive tax. For example rate 50, qty 2, discount 10 and 5%
     * exclusive give 90 + 4.5 = 94.5.
     */
    private void recalculateLineTotal(ProductEntity product) {
        double itemTotal = Utils.roundOffByType(Utils.roundOffByType(Utils.roundOffByType(product.getPurchaseRate(), 10)
                * Utils.roundOffByType(product.getQty(), 12), 11) - product.getDiscountAmount(), 11);
        double totalTax = 0.0;
        for (int y = 0; y < product.getAppliedProductTaxList().size(); y++) {
            if (product.getAppliedProductTaxList().get(y).getTaxInclExcl() == 0) {
                double calculatedTaxAmount = product.getAppliedProductTaxList().get(y).getPercentage() * itemTotal / 100.0;
                product.getAppliedProductTaxList().get(y).setCalculateTax(calculatedTaxAmount);
                totalTax += calculatedTaxAmount;
            }
        }
        double total = Utils.roundOffByType(totalTax, 11) + itemTotal;
        updateTaxCalculations(product.getAppliedProductTaxList(), itemTotal);
        product.setTotal(Utils.roundOffByType(total, 11));
    }

    /**
     * Reads the client account's credit and debit totals on a new thread, adds the opening balance
     * to debit when its type is 1 and to credit otherwise, then refreshes the calculated values.
     * For example credit 500, debit 200 and opening 100 of type 1 give debit 300; a missing
     * account row ends the thread silently.
     */
    private void loadClientBalances(ClientEntity clientEntity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String accountKey = database.accountsDao().getAccountUniqueKeyByClientId(clientEntity.getUniqueKeyClient());
                AccountListModel accountListModel = database.accountsDao().getAllAccountWithClosingAndAmountBalance(accountKey);
                if (accountListModel == null) {
                    return;
                }
                double creditAmount = accountListModel.getCreditAmount();
                double debitAmount = accountListModel.getDebitAmount();
                if (accountListModel.getOpeningCrDrType() == 1) {
                    debitAmount += accountListModel.getOpeningBalance();
                } else {
                    creditAmount += accountListModel.getOpeningBalance();
                }
                creditBalance = creditAmount;
                debitBalance = debitAmount;
                // In edit mode the return being edited is excluded from the client's balance
                if (editMode && purchaseReturn != null && clientEntity.getUniqueKeyClient().equals(purchaseReturn.getUniqueKeyFKClient())) {
                    // For example debit 300 while editing this client's return of 50 gives 250.
                    debitBalance = debitAmount - purchaseReturn.getAmount();
                }
                refreshCalculatedValues();
            }
        }).start();
    }

    /**
     * Deep copy through a Gson round trip; a null list gives null.
     */
    private List<ProductEntity> copyProducts(List<ProductEntity> products) {
        String json = gson.toJson(products);
        Type listType = new TypeToken<ArrayList<ProductEntity>>() {
        }.getType();
        return gson.fromJson(json, listType);
    }

    /**
     * Guard for saveClicked and onSaveClicked: a client is required, plus lines in product mode or
     * a non-zero amount otherwise; each failure posts its own message id and returns false.
     */
    private boolean validateBeforeSave() {
        if (!Utils.isObjNotNull(client)) {
            progressView.onTabSelected(2131888210);
            return false;
        }
        if (invoiceProductAvailable) {
            List<ProductEntity> itemList = productList.getValue();
            if (!Utils.isObjNotNull(itemList) || itemList.isEmpty()) {
                progressView.onTabSelected(2131888212);
                return false;
            }
        } else if (productAmount == 0.0) {
            progressView.onTabSelected(2131887204);
            return false;
        }
        return true;
    }

    /**
     * Posted after a delete: shows a message id, then leaves through onHome.
     */
    private void onDeleteSuccess() {
        progressView.onTabSelected(2131888020);
        progressView.onHome();
    }

    /**
     * Remaining quantity = the line's quantity + the value the DAO returns for the product's key;
     * for example 3 + 7 gives 10.
     */
    private void fillRemainingQty(ArrayList<ProductEntity> products) {
        for (int i = 0; i < products.size(); i++) {
            String uniqueKey = products.get(i).getUniqueKeyProduct();
            double alreadyReturnedQty = database.purchaseReturnDao().getRemainingQtyByReturnProductKey(uniqueKey);
            double billedQty = products.get(i).getQty();
            products.get(i).setRemainingQty(billedQty + alreadyReturnedQty);
            Utils.printLogVerbose("remaining_qty_edit", "" + alreadyReturnedQty);
        }
    }

    /**
     * Discount flag 1 keeps the fixed amount; otherwise the discount is a percent of qty × rate,
     * for example qty 4, rate 25 and 10% give 10.
     */
    private double lineDiscountAmount(ReturnProductEntity returnProductEntity) {
        double total = Utils.roundOffByType(returnProductEntity.getQty() * returnProductEntity.getRate(), 11);
        return returnProductEntity.getDiscountFlag() == 1 ? returnProductEntity.getDiscountAmount()
                : Utils.roundOffByType(total * returnProductEntity.getDiscountPercentage() / 100.0, 11);
    }

    /**
     * Body of a delete, run inside database.runInTransaction. It removes links, taxes, discount
     * and round-off (by ledger key), charges, entries, the ledger, lines, mappings and the return
     * row, then records the deletion. Unless the DAO reports −1, it also removes attachments and
     * signature, clears the inventory-done flag, schedules recalculation and posts the success
     * callback.
     */
    private void deletePurchaseReturn() {
        String uniqueReturnKey = purchaseReturn.getUniqueKeyPurchaseReturn();
        String uniqueLedgerKey = purchaseReturn.getUniqueKeyFKLedger();
        AccountingApplication.getInstance().logEvent("Invoice", "delete");
        // Needs the copy from loadReturnData, so a delete is only possible after the stored return
        // was loaded.
        new RecordDeleter(application).deleterPaymentLinkByObject(purchaseReturnData.getLinkWithPaymentEntities());
        database.linkWithPaymentDao().deletePaymentLinks(purchaseReturnData.getLinkWithPaymentEntities());
        database.taxDao().deleteAllTaxFromParent(uniqueReturnKey);
        database.discountDao().deleteAllDiscountByUniqueKeyLedger(uniqueLedgerKey);
        database.roundOffDao().deleteAllRoundOffByUniqueKeyLedger(uniqueLedgerKey);
        database.otherChargeDao().deleteAllOtherChargeFromParent(uniqueReturnKey);
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(uniqueLedgerKey);
        database.ledgerDao().deleteLedgerByLedgerId(uniqueLedgerKey);
        database.purchaseReturnDao().deletePurchaseReturnProduct(uniqueReturnKey);
        database.purchaseReturnDao().deletePurchaseReturnMapping(uniqueReturnKey);
        int rowsUpdated = database.purchaseReturnDao().deletePurchaseReturn(uniqueReturnKey);
        new RecordDeleter(application).deleterRecordEntry(uniqueReturnKey, 24);
        if (rowsUpdated != -1) {
            AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
            attachmentDbHelper.deleteAttachment(attachments, secondaryAttachments);
            attachmentDbHelper.deleteClientSignature(getSignatureDetails());
            PreferenceUtils.saveToPreferences(application, "is_recalculate_inventory_done", false);
            InventoryCalculationWorkManager.scheduleRecalculation(application, 333, Collections.singletonList(uniqueReturnKey), false, false);
            handler.post(this::onDeleteSuccess);
        }
    }

    private void runDelete() {
        database.runInTransaction(this::deletePurchaseReturn);
    }

    public int getDiscountOnFlag() {
        return discountOnFlag;
    }

    /**
     * Turns the return's stored links into form models on a new thread. Link type 1 becomes a
     * pseudo-payment from the client's opening balance, type 6 becomes an invoice link from the
     * purchase, and any other type becomes a payment link from the payment row. Links whose source
     * row is gone are skipped; the try only covers starting the thread, not the work inside it.
     */
    public void loadLinkedPayments() {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<LinkWithPaymentEntity> list = database.linkWithPaymentDao()
                            .getLinkWithPaymentListByInvoiceId(purchaseReturn.getUniqueKeyPurchaseReturn());
                    long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                    List<PaymentLinkModel> paymentLinks = new ArrayList<>();
                    ArrayList<InvoiceLinkModel> invoiceList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        LinkWithPaymentEntity linkWithPaymentEntity = list.get(i);
                        if (linkWithPaymentEntity.getLinkType() == 1) {
                            String accountKey = database.accountsDao().getAccountUniqueKeyByClientId(client.getUniqueKeyClient());
                            OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao().getOpeningBalanceEntity(0, accountKey);
                            if (openingBalanceEntity != null) {
                                PaymentLinkModel paymentLinkModel = new PaymentLinkModel();
                                paymentLinkModel.setAccountType(-1);
                                paymentLinkModel.setAmount(Utils.roundOffByType(linkWithPaymentEntity.getAmount(), 11));
                                // Bank name and payment number of the opening-balance entry come
                                // from string resources.
                                paymentLinkModel.setBankName(application.getString(2131888410));
                                paymentLinkModel.setCrDrType(openingBalanceEntity.getCrDrType());
                                paymentLinkModel.setDateOfPayment(openingBalanceEntity.getCreateDate());
                                paymentLinkModel.setNote("");
                                paymentLinkModel.setOrgId(organisationId);
                                paymentLinkModel.setOtherUniqueKeyFK("");
                                paymentLinkModel.setPaymentNo(application.getString(2131888454));
                                paymentLinkModel.setUniqueKeyClient(client.getUniqueKeyClient());
                                paymentLinkModel.setUniqueKeyFKAccount("");
                                paymentLinkModel.setUniqueKeyFKLedger(linkWithPaymentEntity.getUniqueKeyFKLedger());
                                paymentLinkModel.setUniqueKeyInvoice(linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity());
                                paymentLinkModel.setUniqueKeyPayment("");
                                paymentLinkModel.setUniqueKeyLink(linkWithPaymentEntity.getUniqueKeyLink());
                                paymentLinkModel.setTransactionLinkType(linkWithPaymentEntity.getTransactionLinkType());
                                paymentLinkModel.setLinkWithPaymentId(linkWithPaymentEntity.getLinkWithPaymentId());
                                paymentLinkModel.setFullPaymentAmount(Utils.roundOffByType(openingBalanceEntity.getAmount(), 11));
                                paymentLinkModel.setInvoiceAmount(Utils.roundOffByType(linkWithPaymentEntity.getAmount(), 11));
                                paymentLinkModel.setLinkType(linkWithPaymentEntity.getLinkType());
                                paymentLinks.add(paymentLinkModel);
                            }
                        } else if (linkWithPaymentEntity.getLinkType() == 6) {
                            PurchaseAccountEntity purchaseAccountEntity = database.purchaseDao()
                                    .getPurchaseAccountByUniqueKey(linkWithPaymentEntity.getUniqueKeyFKPaymentEntity());
                            if (purchaseAccountEntity != null) {
                                InvoiceLinkModel invoiceLinkModel = new InvoiceLinkModel();
                                invoiceLinkModel.setAmount(purchaseAccountEntity.getAmount());
                                invoiceLinkModel.setPaidNow(linkWithPaymentEntity.getAmount());
                                invoiceLinkModel.setUniqueKeyFKAccount(purchaseAccountEntity.getUniqueKeyTransactionFKAccountKey());
                                invoiceLinkModel.setDeviceCreatedDate(purchaseAccountEntity.getDeviceCreateDate());
                                invoiceLinkModel.setDateOfInvoice(purchaseAccountEntity.getCreateDate());
                                invoiceLinkModel.setInvoiceNo(purchaseAccountEntity.getPurchaseNo());
                                invoiceLinkModel.setLinkType(linkWithPaymentEntity.getLinkType());
                                invoiceLinkModel.setNameOfAccount(purchaseAccountEntity.getNameOfAccount());
                                invoiceLinkModel.setOrgId(linkWithPaymentEntity.getOrgId());
                                invoiceLinkModel.setUniqueKeyFKClient(purchaseAccountEntity.getUnqiueKeyFKClient());
                                invoiceLinkModel.setUniqueKeyInvoice(purchaseAccountEntity.getUniqueKeyPurchase());
                                invoiceLinkModel.setUniqueKeyFKLedger(purchaseAccountEntity.getUniqueKeyFKLedger());
                                invoiceLinkModel.setUniqueKeyLink(linkWithPaymentEntity.getUniqueKeyLink());
                                invoiceLinkModel.setLinkId(linkWithPaymentEntity.getLinkWithPaymentId());
                                invoiceList.add(invoiceLinkModel);
                            }
                        } else {
                            PaymentAccountEntity paymentAccountEntity = database.paymentDao()
                                    .getPaymentAccountUniqueKeyPayment(linkWithPaymentEntity.getUniqueKeyFKPaymentEntity());
                            if (Utils.isObjNotNull(paymentAccountEntity)) {
                                double fullPaymentAmount = paymentAccountEntity.getAmount();
                                PaymentLinkModel paymentLinkModel = new PaymentLinkModel();
                                paymentLinkModel.setAccountType(paymentAccountEntity.getAccountType());
                                paymentLinkModel.setAmount(Utils.roundOffByType(paymentAccountEntity.getAmount(), 11));
                                paymentLinkModel.setBankName(paymentAccountEntity.getNameOfAccount());
                                paymentLinkModel.setCrDrType(paymentAccountEntity.getCrDrType());
                                paymentLinkModel.setDateOfPayment(paymentAccountEntity.getDateOfPayment());
                                paymentLinkModel.setNote(paymentAccountEntity.getNote());
                                paymentLinkModel.setOrgId(paymentAccountEntity.getOrgId());
                                paymentLinkModel.setOtherUniqueKeyFK(paymentAccountEntity.getOtherUniqueKeyFK());
                                paymentLinkModel.setPaymentId(paymentAccountEntity.getPaymentId());
                                paymentLinkModel.setPaymentNo(paymentAccountEntity.getPaymentNo());
                                paymentLinkModel.setTransactionType(paymentAccountEntity.getTransactionType());
                                paymentLinkModel.setUniqueKeyClient(paymentAccountEntity.getUniqueKeyClient());
                                paymentLinkModel.setUniqueKeyFKAccount(paymentAccountEntity.getUniqueKeyFKAccount());
                                paymentLinkModel.setUniqueKeyFKLedger(paymentAccountEntity.getUniqueKeyFKLedger());
                                paymentLinkModel.setUniqueKeyInvoice(paymentAccountEntity.getOtherUniqueKeyFK());
                                paymentLinkModel.setUniqueKeyPayment(paymentAccountEntity.getUniqueKeyPayment());
                                paymentLinkModel.setUniqueKeyLink(linkWithPaymentEntity.getUniqueKeyLink());
                                paymentLinkModel.setTransactionLinkType(linkWithPaymentEntity.getTransactionLinkType());
                                paymentLinkModel.setLinkWithPaymentId(linkWithPaymentEntity.getLinkWithPaymentId());
                                paymentLinkModel.setFullPaymentAmount(Utils.roundOffByType(fullPaymentAmount, 11));
                                paymentLinkModel.setInvoiceAmount(Utils.roundOffByType(linkWithPaymentEntity.getAmount(), 11));
                                paymentLinks.add(paymentLinkModel);
                            }
                        }
                    }
                    // The snapshot is taken before the lists are posted, so it holds the amounts
                    // as loaded.
                    selectedPaymentLinks = cloneLinks(paymentLinks);
                    existingPaymentLinks.postValue(paymentLinks);
                    invoiceLinks.postValue(invoiceList);
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Rounded on every read, so totals and saved rows see the same value.
     */
    public double getDiscountPercent() {
        return Utils.roundOffByType(discountPercent, 13);
    }

    /**
     * Posted asynchronously; subtotal and the other totals read getValue, so they see the new
     * lines only after the main thread has delivered them.
     */
    public void setProducts(List<ProductEntity> list) {
        productList.postValue(list);
    }

    public void setProductAmount(double productAmount) {
        this.productAmount = productAmount;
    }

    public MutableLiveData<PurchaseReturnEntity> getPurchaseReturnLiveData() {
        return purchaseReturnLiveData;
    }

    public void setPurchaseReturn(PurchaseReturnEntity purchaseReturn) {
        this.purchaseReturn = purchaseReturn;
    }

    /**
     * Runs loadReturnData on a new thread; setPurchaseReturn must come first.
     */
    public void loadReturnDataAsync() {
        new Thread(this::loadReturnData).start();
    }

    public void setPurchaseUniqueKey(String purchaseUniqueKey) {
        this.purchaseUniqueKey = purchaseUniqueKey;
    }

    /**
     * Falls back to a new empty map without storing it.
     */
    public HashMap<Integer, CustomDashboardModel> getFeatureSettings() {
        HashMap<Integer, CustomDashboardModel> settingsMap = this.featureSettings;
        return settingsMap == null ? new HashMap<>() : settingsMap;
    }

    public FieldVisibilityEntity getFieldVisibility() {
        return fieldVisibility;
    }

    public FormatNoEntity getFormatNo() {
        return formatNo;
    }

    public void setReturnProducts(List<ReturnProductEntity> returnProducts) {
        this.returnProducts = returnProducts;
    }

    public void setRoundOffAmount(double roundOffAmount) {
        this.roundOffAmount = roundOffAmount;
    }

    public void setRoundOffType(int roundOffType) {
        this.roundOffType = roundOffType;
    }

    public MutableLiveData<Boolean> getUpdateState() {
        return updateState;
    }

    public void setRoundOffEntity(RoundOffEntity roundOffEntity) {
        this.roundOffEntity = roundOffEntity;
    }

    /**
     * Balance = subtotal − discount + round-off + exclusive invoice tax + charges − paid −
     * write-off; for example 1000 − 50 + 0.4 + 95 + 10 − 600 − 5 gives 450.4. The tax step also
     * writes each selected tax's calculated amount.
     */
    public double calculateBalance() {
        double subtotal = subtotal();
        double paidAmount = totalPaidAmount();
        double discountAmount = calculateDiscountAmount();
        double taxAmount = taxAmountOnSubtotal(invoiceTaxes.getValue());
        return Utils.roundOffByType(subtotal - discountAmount + roundOffValue() + taxAmount + otherChargesTotal()
                - paidAmount - getWriteOffAmount(), 11);
    }

    public MutableLiveData<List<InvoiceCustomFieldModel>> getCustomFieldsLiveData() {
        return customFields;
    }

    public void setClientUniqueKey(String clientUniqueKey) {
        this.clientUniqueKey = clientUniqueKey;
    }

    /**
     * For example a subtotal of 1000 at 5% with autoAdjust gives 50; without autoAdjust it is the
     * custom amount when discounting after tax, else 0.
     */
    public double calculateDiscountAmount() {
        return Utils.roundOffByType(isAutoAdjust() ? Utils.roundOffByType(subtotal() * getDiscountPercent() / 100.0, 11)
                : isDiscountAfterTax() ? getCustomAmountRounded() : 0.0, 11);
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

    public void setTermsAndConditions(List<String> list) {
        termsAndConditions.postValue(list);
    }

    /**
     * Sum of applied amounts of new payments only; existing links and invoice links are not
     * included.
     */
    public double totalPaymentsAmount() {
        double subTotal = 0.0;
        if (Utils.isObjNotNull(paymentLinksLiveData.getValue())) {
            for (PaymentLinkModel linkModel : paymentLinksLiveData.getValue()) {
                subTotal += linkModel.getInvoiceAmount();
            }
        }
        return Utils.roundOffByType(subTotal, 11);
    }

    public String getNotes() {
        return notes;
    }

    public void setFormatNumber(String formatNumber) {
        this.formatNumber = formatNumber;
    }

    public MutableLiveData<List<TaxEntity>> getInvoiceTaxesLiveData() {
        return invoiceTaxes;
    }

    public void setWriteOffAmount(double writeOffAmount) {
        this.writeOffAmount = writeOffAmount;
    }

    /**
     * Only positive charges count; for example 10, 0 and 5 give 15. A failure while summing is
     * logged and the partial sum is returned.
     */
    public double otherChargesTotal() {
        List<OtherChargeEntity> otherChargeEntities = otherCharges.getValue();
        double total = 0.0;
        if (otherChargeEntities != null) {
            try {
                for (OtherChargeEntity otherChargeEntity : otherChargeEntities) {
                    if (otherChargeEntity.getChargeAmount() > 0.0) {
                        total += Utils.roundOffByType(otherChargeEntity.getChargeAmount(), 11);
                    }
                }
            } catch (Exception e) {
                Utils.printLogVerbose("checkkk", " charge " + e + " ==== " + e.getMessage());
            }
        }
        return Utils.roundOffByType(total, 11);
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Sort key 1 name, 2 amount, 4 balance; any other value sorts newest first by date. Exceptions
     * from comparing are swallowed.
     */
    public void sortClients(List<PurchaseClientEntity> list, int sortBy) {
        try {
            if (sortBy == 1) {
                Collections.sort(list, nameComparator);
            } else if (sortBy == 2) {
                Collections.sort(list, amountComparator);
            } else if (sortBy == 4) {
                Collections.sort(list, balanceComparator);
            } else {
                Collections.sort(list, dateComparator);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Product mode sums line totals, which already hold line discounts and exclusive line tax;
     * amount mode returns productAmount.
     */
    public double subtotal() {
        if (invoiceProductAvailable) {
            double total = 0.0;
            if (Utils.isObjNotNull(productList.getValue())) {
                for (ProductEntity product : productList.getValue()) {
                    total += product.getTotal();
                }
            }
            return Utils.roundOffByType(total, 11);
        }
        return productAmount;
    }

    public MutableLiveData<List<TaxEntity>> getItemTaxesLiveData() {
        return itemTaxes;
    }

    public MutableLiveData<List<PurchaseClientEntity>> getClientListLiveData() {
        return clientList;
    }

    /**
     * For example an amount of 0.4 gives −0.4 with type 1 and +0.4 with type 2; zero or any other
     * type gives 0.
     */
    public double roundOffValue() {
        if (roundOffAmount != 0.0) {
            if (roundOffType == 1) {
                return roundOffAmount * -1.0;
            }
            if (roundOffType == 2) {
                return roundOffAmount;
            }
        }
        return 0.0;
    }

    public MutableLiveData<ArrayList<InvoiceLinkModel>> getInvoiceLinksLiveData() {
        return invoiceLinks;
    }

    /**
     * Unlike dismissProgress, calls onHome without a null check.
     */
    public void hideProgress() {
        progressView.onHome();
    }

    /**
     * Selected exclusive invoice taxes apply to subtotal − discount and store their amount on the
     * entity; for example (1000 − 50) at 10% gives 95. Inclusive taxes contribute nothing here.
     */
    public double taxAmountOnSubtotal(List<TaxEntity> taxEntityArrayList) {
        double total = 0.0;
        if (taxEntityArrayList != null) {
            try {
                for (TaxEntity taxEntity : taxEntityArrayList) {
                    if (taxEntity.isTaxSelected() && taxEntity.getTaxInclExcl() == 0) {
                        double taxAmount = Utils.roundOffByType((subtotal() - calculateDiscountAmount()) * taxEntity.getPercentage() / 100.0, 11);
                        taxEntity.setCalculateTax(taxAmount);
                        total += taxAmount;
                    }
                }
            } catch (Exception e) {
                Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
            }
        }
        return Utils.roundOffByType(total, 11);
    }

    public MutableLiveData<List<AccountsEntity>> getAccountsLiveData() {
        return accountsLiveData;
    }

    /**
     * Validates, then navigates back without saving.
     */
    public void onSaveClicked() {
        if (validateBeforeSave()) {
            progressView.onBack();
        }
    }

    /**
     * Grand total = subtotal + exclusive invoice tax − discount + round-off + charges; payments
     * and write-off are not subtracted.
     */
    public double grandTotal() {
        return Utils.roundOffByType(subtotal() + taxAmountOnSubtotal(invoiceTaxes.getValue()) - calculateDiscountAmount()
                + roundOffValue() + otherChargesTotal(), 11);
    }

    public MutableLiveData<List<PaymentLinkModel>> getExistingPaymentLinks() {
        return existingPaymentLinks;
    }

    /**
     * Clears the inventory-done preference before the save thread starts; editMode chooses between
     * update and create.
     */
    public void saveClicked() {
        if (validateBeforeSave()) {
            PreferenceUtils.saveToPreferences(application, "is_recalculate_inventory_done", false);
            if (!editMode) {
                startCreateAsync();
            } else {
                startUpdateAsync();
            }
        }
    }

    /**
     * Exclusive invoice tax minus the invoice discount.
     */
    public double netTaxAmount() {
        return Utils.roundOffByType(taxAmountOnSubtotal(invoiceTaxes.getValue()) - calculateDiscountAmount(), 11);
    }

    public LiveData<List<PaymentLinkModel>> getPaymentLinksLiveData() {
        return paymentLinksLiveData;
    }

    /**
     * Paid = existing link amounts + new payment amounts + paidNow of invoice links; for example
     * 200 + 100 + 50 gives 350.
     */
    public double totalPaidAmount() {
        double subTotal = 0.0;
        if (Utils.isObjNotNull(existingPaymentLinks.getValue())) {
            for (PaymentLinkModel linkModel : existingPaymentLinks.getValue()) {
                subTotal += linkModel.getInvoiceAmount();
            }
        }
        if (Utils.isObjNotNull(paymentLinksLiveData.getValue())) {
            for (PaymentLinkModel linkModel : paymentLinksLiveData.getValue()) {
                subTotal += linkModel.getInvoiceAmount();
            }
        }
        if (Utils.isObjNotNull(invoiceLinks.getValue())) {
            for (InvoiceLinkModel linkModel : invoiceLinks.getValue()) {
                subTotal += linkModel.getPaidNow();
            }
        }
        return Utils.roundOffByType(subTotal, 11);
    }

    public LiveData<Integer> getCountLiveData() {
        return countLiveData;
    }

    /**
     * Same sum as totalPaymentsAmount, used by the branch for tracking off.
     */
    public double totalPaymentLinks() {
        double subTotal = 0.0;
        if (Utils.isObjNotNull(paymentLinksLiveData.getValue())) {
            for (PaymentLinkModel linkModel : paymentLinksLiveData.getValue()) {
                subTotal += linkModel.getInvoiceAmount();
            }
        }
        return Utils.roundOffByType(subTotal, 11);
    }

    public MutableLiveData<List<ProductEntity>> getProductsLiveData() {
        return productList;
    }

    /**
     * Keeps fields that have values, adds an empty entry for each configured field name not yet
     * present, sorts by name and posts the result. Fields with empty values are dropped and then
     * re-added empty if still configured.
     */
    public void loadCustomFields() {
        List<InvoiceCustomFieldModel> fields = customFields.getValue();
        if (fields == null) {
            fields = new ArrayList<>();
        }
        List<InvoiceCustomFieldModel> filledFields = new ArrayList<>();
        if (fields.size() > 0) {
            for (InvoiceCustomFieldModel model : fields) {
                if (model.getFieldValue() != null && !model.getFieldValue().isEmpty()) {
                    filledFields.add(model);
                }
            }
        }
        // Configured fields without a value get an empty entry
        if (settings.getUserCustomFields() != null) {
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            List<String> fieldNames = new Gson().fromJson(settings.getUserCustomFields(), listType);
            for (int i = 0; i < fieldNames.size(); i++) {
                boolean exists = false;
                for (InvoiceCustomFieldModel model : filledFields) {
                    if (model.getFieldName().equals(fieldNames.get(i))) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    InvoiceCustomFieldModel model = new InvoiceCustomFieldModel();
                    model.setFieldName(fieldNames.get(i));
                    filledFields.add(model);
                }
            }
        }
        Collections.sort(filledFields, customFieldComparator);
        customFields.postValue(filledFields);
    }

    /**
     * A client is required and so are product lines, each failure with its own message id; unlike
     * validateBeforeSave it has no amount-mode case.
     */
    public boolean validateForSave() {
        if (!Utils.isObjNotNull(client)) {
            progressView.onTabSelected(2131887955);
            return false;
        }
        List<ProductEntity> itemList = productList.getValue();
        if (Utils.isObjNotNull(itemList) && !itemList.isEmpty()) {
            return true;
        }
        progressView.onTabSelected(2131887968);
        return false;
    }

    /**
     * Applies edited tax-account settings to the current lists. Taxes now on the other level are
     * removed, matching ones take the new mode, defaults and enabled state, and accounts not yet
     * listed are appended as new entries. Line taxes survive only as enabled item taxes, line
     * discounts are cleared when the discount mode differs from the old flag, and all line totals
     * are recomputed.
     */
    public void applyTaxAccountChanges(List<TaxAccountDetailEntity> taxAccounts, int oldDiscountOnFlag) {
        List<TaxAccountDetailEntity> invoiceAccounts = new ArrayList<>();
        List<TaxAccountDetailEntity> itemAccounts = new ArrayList<>();
        for (int i = 0; i < taxAccounts.size(); i++) {
            if (taxAccounts.get(i).getTaxApplicableOn() == 0)
                invoiceAccounts.add(taxAccounts.get(i));
            else
                itemAccounts.add(taxAccounts.get(i));
        }
        List<TaxEntity> invoicee = invoiceTaxes.getValue();
        List<TaxEntity> itemm = itemTaxes.getValue();
        if (invoicee == null)
            invoicee = new ArrayList<>();
        if (itemm == null)
            itemm = new ArrayList<>();

        for (int i = 0; i < invoicee.size(); i++) {
            boolean shouldRemove = false;
            for (int j = 0; j < itemAccounts.size(); j++) {
                if (invoicee.get(i).getUniqueKeyTaxAccountEntry().equals(itemAccounts.get(j).getUniqueKeyAccountEntity())) {
                    shouldRemove = true;
                }
            }
            if (shouldRemove) {
                invoicee.remove(i);
                i--;
            }
        }
        for (int i = 0; i < invoicee.size(); i++) {
            for (int j = 0; j < invoiceAccounts.size(); j++) {
                if (invoicee.get(i).getUniqueKeyTaxAccountEntry().equals(invoiceAccounts.get(j).getUniqueKeyAccountEntity())) {
                    invoicee.get(i).setTaxInclExcl(invoiceAccounts.get(j).getTaxInclExcl());
                    Type listType = new TypeToken<ArrayList<TaxValueModel>>() {
                    }.getType();
                    ArrayList<TaxValueModel> valueModelList = gson.fromJson(invoiceAccounts.get(j).getDefaultTaxes(), listType);
                    invoicee.get(i).setTaxValuesList(valueModelList);
                    if (invoiceAccounts.get(j).getEnable() == 1) {
                        invoicee.get(i).setTaxDisable(true);
                        invoicee.get(i).setTaxSelected(false);
                    } else {
                        invoicee.get(i).setTaxDisable(false);
                    }
                    // A matched account is consumed, so whatever is left afterwards is new and
                    // gets built below.
                    invoiceAccounts.remove(j);
                    j--;
                }
            }
        }
        for (int i = 0; i < itemm.size(); i++) {
            boolean shouldRemove = false;
            for (int j = 0; j < invoiceAccounts.size(); j++) {
                if (itemm.get(i).getUniqueKeyTaxAccountEntry().equals(invoiceAccounts.get(j).getUniqueKeyAccountEntity())) {
                    shouldRemove = true;
                }
            }
            if (shouldRemove) {
                itemm.remove(i);
                i--;
            }
        }
        for (int i = 0; i < itemm.size(); i++) {
            for (int j = 0; j < itemAccounts.size(); j++) {
                if (itemm.get(i).getUniqueKeyTaxAccountEntry().equals(itemAccounts.get(j).getUniqueKeyAccountEntity())) {
                    itemm.get(i).setTaxInclExcl(itemAccounts.get(j).getTaxInclExcl());
                    Type listType = new TypeToken<ArrayList<TaxValueModel>>() {
                    }.getType();
                    ArrayList<TaxValueModel> valueModelList = gson.fromJson(itemAccounts.get(j).getDefaultTaxes(), listType);
                    itemm.get(i).setTaxValuesList(valueModelList);
                    if (itemAccounts.get(j).getEnable() == 1) {
                        itemm.get(i).setTaxDisable(true);
                        itemm.get(i).setTaxSelected(false);
                    } else {
                        itemm.get(i).setTaxDisable(false);
                    }
                    itemAccounts.remove(j);
                    j--;
                }
            }
        }
        // New entries are appended after the existing ones, without re-sorting the whole list.
        itemm.addAll(buildItemTaxes(itemAccounts));
        invoicee.addAll(buildInvoiceTaxes(invoiceAccounts));
        List<ProductEntity> products = getProductsLiveData().getValue();
        if (products != null && !products.isEmpty()) {
            for (int i = 0; i < products.size(); i++) {
                List<TaxEntity> productTaxes = products.get(i).getAppliedProductTaxList();
                if (productTaxes != null && !productTaxes.isEmpty()) {
                    for (int j = 0; j < productTaxes.size(); j++) {
                        // A line tax stays only if it is still an enabled item tax
                        boolean keep = false;
                        for (int k = 0; k < itemm.size(); k++) {
                            if (productTaxes.get(j).getUniqueKeyTaxAccountEntry().equals(itemm.get(k).getUniqueKeyTaxAccountEntry())) {
                                productTaxes.get(j).setTaxInclExcl(itemm.get(k).getTaxInclExcl());
                                keep = !itemm.get(k).isTaxDisable();
                            }
                        }
                        if (!keep) {
                            productTaxes.remove(j);
                            j--;
                        }
                    }
                }
            }
            // A changed discount mode resets every line's discount before totals are recalculated.
            if (oldDiscountOnFlag != getDiscountOnFlag()) {
                for (int i = 0; i < products.size(); i++) {
                    products.get(i).setDiscountAmount(0.0);
                    products.get(i).setDiscountPercent(0.0);
                    products.get(i).setDiscountFlag(0);
                }
            }
            for (int i = 0; i < products.size(); i++) {
                recalculateLineTotal(products.get(i));
            }
        }
        invoiceTaxes.postValue(invoicee);
        itemTaxes.postValue(itemm);
        productList.postValue(products);
        // Lines trigger their own refresh through the posted list; amount mode refreshes here.
        if (!invoiceProductAvailable) {
            refreshCalculatedValues();
        }
    }

    public MutableLiveData<List<String>> getTermsLiveData() {
        return termsAndConditions;
    }

    /**
     * Runs on the caller's thread (loadTaxes calls it from its background thread); it queries the
     * organisation's accounts of type 22 and posts them as charges.
     */
    public void loadOtherCharges() {
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        List<OtherChargeEntity> charges = buildOtherCharges(database.accountsDao().getAccountsEntityByAccountType(organisationId, 22));
        otherCharges.postValue(charges);
    }

    /**
     * Changes the tax entities in place without posting, so observers are not notified.
     */
    public void clearTaxSelections() {
        if (invoiceTaxes.getValue() != null) {
            for (int i = 0; i < invoiceTaxes.getValue().size(); i++) {
                invoiceTaxes.getValue().get(i).setTaxSelected(false);
            }
        }
        if (itemTaxes.getValue() != null) {
            for (int i = 0; i < itemTaxes.getValue().size(); i++) {
                itemTaxes.getValue().get(i).setTaxSelected(false);
            }
        }
    }

    public Date getLatestPurchaseDate() {
        return latestPurchaseDate;
    }

    /**
     * Runs loadSelectedPurchases on a new thread; client key, return candidates or purchase key
     * should be set first.
     */
    public void loadSelectedPurchasesAsync() {
        new Thread(this::loadSelectedPurchases).start();
    }

    public void setProgressView(NavigationActions navView) {
        this.progressView = navView;
    }

    /**
     * Serialises custom fields as an array of one-key objects, leaving out empty values; for
     * example PO=12 and Ref empty give [{"PO":"12"}]. No fields give an empty string; fields that
     * are all empty give an empty array.
     */
    public String buildCustomFieldsJson() {
        List<InvoiceCustomFieldModel> customField = customFields.getValue();
        String jsonString = "";
        if (customField != null && customField.size() > 0) {
            JSONArray array = new JSONArray();
            for (InvoiceCustomFieldModel invoiceCustomFieldModel : customField) {
                JSONObject object = new JSONObject();
                String fieldValue = "";
                try {
                    if (invoiceCustomFieldModel.getFieldValue() != null) {
                        fieldValue = invoiceCustomFieldModel.getFieldValue();
                    } else {
                        fieldValue = "";
                    }
                    object.put(invoiceCustomFieldModel.getFieldName(), fieldValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!fieldValue.isEmpty()) {
                    array.put(object);
                }
            }
            jsonString = array.toString();
        }
        return jsonString;
    }

    public MutableLiveData<List<OtherChargeEntity>> getOtherChargesLiveData() {
        return otherCharges;
    }

    public void setAttachments(List<AttachmentEntity> attachmentEntities) {
        this.attachments = attachmentEntities;
    }

    /**
     * Runs the delete transaction on a new thread.
     */
    public void deleteAsync() {
        new Thread(this::runDelete).start();
    }

    /**
     * With tracking on it first restores cut links (edit mode) or redistributes pending amounts,
     * then fills totals from the reshaped links; earlier paid = total paid − invoice adjustments −
     * new payments, for example 300 − 50 − 100 gives 150. With tracking off it works from the
     * client balances instead.
     */
    public void refreshCalculatedValues() {
        CalculatedValueModel calculatedValueModel = new CalculatedValueModel();
        if (settings.getInvoicePaymentTracking() == 1) {
            if (hasExcessPayments() && editMode) {
                adjustPaymentLinks();
            }
            if (hasPendingPayment()) {
                distributePaymentAmount();
            }
            double paidNowAmount = totalPaymentsAmount();
            double adjustAmount = totalPaidNow();
            double paidAmount = totalPaidAmount();
            double writeOff = getWriteOffAmount();
            calculatedValueModel.setTotalInvoiceAmount(grandTotal());
            calculatedValueModel.setBalanceAmount(calculateBalance());
            calculatedValueModel.setCarryForwardAmount(0.0);
            calculatedValueModel.setPaidNowAmount(paidNowAmount);
            calculatedValueModel.setAdjustAgainstInvoiceAmount(adjustAmount);
            calculatedValueModel.setTotalPaidAmount(paidAmount);
            calculatedValueModel.setWriteOffAmount(writeOff);
            if (editMode) {
                calculatedValueModel.setTotalPaidEarlier(paidAmount - adjustAmount - paidNowAmount);
            }
        } else {
            double paidNow = totalPaymentLinks();
            double invoiceAmount = grandTotal();
            double writeOff = getWriteOffAmount();
            Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT_1", "## " + creditBalance);
            Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT_1", "## " + debitBalance);
            // For example credit 400 and debit 0 give previous 400; with an invoice total of 1000
            // and 200 paid now, current outstanding is 400 − 1000 + 200 = −400.
            double pastInvoiceAmount = creditBalance - debitBalance;
            calculatedValueModel.setTotalInvoiceAmount(grandTotal());
            calculatedValueModel.setPaidNowAmount(paidNow);
            calculatedValueModel.setPreviousInvoiceOutstanding(pastInvoiceAmount);
            calculatedValueModel.setCurrentInvoiceOutstanding(pastInvoiceAmount - invoiceAmount + paidNow);
            calculatedValueModel.setWriteOffAmount(writeOff);
        }
        calculatedValues.postValue(calculatedValueModel);
    }

    /**
     * Every existing link is listed; new payments and invoice links only with positive amounts,
     * and invoice links are marked as adjusted.
     */
    public List<PaymentDetailModel> getPaymentDetails() {
        List<PaymentDetailModel> paymentDetails = new ArrayList<>();
        List<PaymentLinkModel> newPayments = paymentLinksLiveData.getValue();
        List<PaymentLinkModel> existingLinks = existingPaymentLinks.getValue();
        List<InvoiceLinkModel> linkedInvoices = invoiceLinks.getValue();
        if (existingLinks != null) {
            for (int i = 0; i < existingLinks.size(); i++) {
                PaymentDetailModel detailModel = new PaymentDetailModel();
                detailModel.setPaymentDate(existingLinks.get(i).getDateOfPayment());
                detailModel.setInvNo(existingLinks.get(i).getPaymentNo());
                detailModel.setAmount(existingLinks.get(i).getInvoiceAmount());
                detailModel.setAdjusted(false);
                detailModel.setAccountName(existingLinks.get(i).getBankName());
                paymentDetails.add(detailModel);
            }
        }
        if (newPayments != null) {
            for (int i = 0; i < newPayments.size(); i++) {
                if (newPayments.get(i).getInvoiceAmount() > 0.0) {
                    PaymentDetailModel detailModel = new PaymentDetailModel();
                    detailModel.setPaymentDate(newPayments.get(i).getDateOfPayment());
                    detailModel.setInvNo(newPayments.get(i).getPaymentNo());
                    detailModel.setAmount(newPayments.get(i).getInvoiceAmount());
                    detailModel.setAdjusted(false);
                    detailModel.setAccountName(newPayments.get(i).getBankName());
                    paymentDetails.add(detailModel);
                }
            }
        }
        if (linkedInvoices != null) {
            for (int i = 0; i < linkedInvoices.size(); i++) {
                if (linkedInvoices.get(i).getPaidNow() > 0.0) {
                    PaymentDetailModel detailModel = new PaymentDetailModel();
                    detailModel.setPaymentDate(linkedInvoices.get(i).getDateOfInvoice());
                    detailModel.setInvNo(linkedInvoices.get(i).getInvoiceNo());
                    detailModel.setAmount(linkedInvoices.get(i).getPaidNow());
                    detailModel.setAdjusted(true);
                    paymentDetails.add(detailModel);
                }
            }
        }
        return paymentDetails;
    }

    /**
     * With tracking off, a non-null client also starts loading its account balances.
     */
    public void setClient(ClientEntity client) {
        this.client = client;
        if (client != null && settings.getInvoicePaymentTracking() != 1) {
            loadClientBalances(client);
        }
    }

    public void setFeatureSettings(DeviceSettingEntity deviceSettingEntity) {
        this.featureSettings = Utils.getFeatureSetting(deviceSettingEntity);
    }

    public double getBalanceAmount() {
        return balanceAmount;
    }

    public void setInvoiceDate(Date invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    /**
     * Posts the organisation's default terms as plain strings from a new thread; a null result
     * posts nothing.
     */
    public void loadTermsAsync() {
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<TermsAndConditionEntity> list = database.termsAndConditionDao().getDefaultTermsAndCondition(organisationId, true);
                if (Utils.isObjNotNull(list)) {
                    List<String> terms = new ArrayList<>();
                    for (TermsAndConditionEntity termsAndConditionEntity : list) {
                        terms.add(termsAndConditionEntity.getTermsAndCondition());
                    }
                    termsAndConditions.postValue(terms);
                }
            }
        }).start();
    }

    public String getFormatNumber() {
        return formatNumber;
    }

    public void setSettings(DeviceSettingEntity settings) {
        this.settings = settings;
    }

    public void loadTaxesAsync() {
        new Thread(this::loadTaxes).start();
    }

    public RoundOffEntity getRoundOffEntity() {
        return roundOffEntity;
    }

    /**
     * Null input clears the amount; otherwise it is parsed with the device's currency format.
     */
    public void setCustomAmount(String customAmount) {
        this.customAmount = 0.0;
        if (Utils.isObjNotNull(customAmount)) {
            this.customAmount = Utils.convertStringToDouble(settings.getCurrencyFormat(), customAmount, 11);
        }
    }

    public AttachmentEntity getSignatureDetails() {
        return signatureDetails;
    }

    public void setDiscountAfterTax(boolean discountAfterTax) {
        this.discountAfterTax = discountAfterTax;
    }

    public List<OtherChargeEntity> getOtherChargeList() {
        return otherChargeList;
    }

    public AttachmentEntity getClientSignature() {
        return clientSignature;
    }

    public void setDiscountOnFlag(int discountOnFlag) {
        this.discountOnFlag = discountOnFlag;
    }

    public List<TaxEntity> getAppliedTaxes() {
        return appliedTaxes;
    }

    public MutableLiveData<DiscountEntity> getDiscountLiveData() {
        return discountLiveData;
    }

    public void setDiscountPercent(double discountPercent) {
        this.discountPercent = discountPercent;
    }

    public List<AttachmentEntity> getAttachments() {
        if (Utils.isObjNotNull(attachments)) {
            return attachments;
        }
        return new ArrayList<>();
    }

    /**
     * Feeds the utility the lines, discount amount and percent, discount mode, selected invoice
     * taxes, amount-mode productAmount and positive charges; create and update take all saved
     * totals from it.
     */
    public TaxAndDiscountUtility buildTaxUtility() {
        int flag = isDiscountAfterTax() ? 1 : 0;
        TaxAndDiscountUtility taxAndDiscountUtility = new TaxAndDiscountUtility();
        double amount = this.productAmount;
        List<TaxEntity> selectedTaxes = new ArrayList<>();
        if (invoiceTaxes.getValue() != null && !invoiceTaxes.getValue().isEmpty()) {
            for (int i = 0; i < invoiceTaxes.getValue().size(); i++) {
                if (invoiceTaxes.getValue().get(i).isTaxSelected()) {
                    selectedTaxes.add(invoiceTaxes.getValue().get(i));
                }
            }
        }
        List<OtherChargeEntity> appliedCharges = new ArrayList<>();
        if (otherCharges.getValue() != null && !otherCharges.getValue().isEmpty()) {
            for (int i = 0; i < otherCharges.getValue().size(); i++) {
                if (otherCharges.getValue().get(i).getChargeAmount() > 0.0) {
                    appliedCharges.add(otherCharges.getValue().get(i));
                }
            }
        }
        taxAndDiscountUtility.initializeUtils(productList.getValue(), calculateDiscountAmount(), getDiscountPercent(), flag,
                selectedTaxes, invoiceProductAvailable, amount, appliedCharges, 1001);
        return taxAndDiscountUtility;
    }

    public void setAutoAdjust(boolean autoAdjust) {
        this.autoAdjust = autoAdjust;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Posts bank and cash accounts from a new thread.
     */
    public void loadAccountsAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                accountsLiveData.postValue(database.accountsDao().getBankAndCashEntity(organisationId, 11, 7));
            }
        }).start();
    }

    public void setFormatNo(FormatNoEntity formatNo) {
        this.formatNo = formatNo;
    }

    public MutableLiveData<CalculatedValueModel> getCalculatedValuesLiveData() {
        return calculatedValues;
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
     * Queued on the single-thread executor, so lookups finish in request order.
     */
    public void loadClientPurchasesAsync(String clientKey) {
        executor.execute(() -> loadClientPurchases(clientKey));
    }

    public double getWriteOffAmount() {
        return writeOffAmount;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public boolean isDiscountAfterTax() {
        return discountAfterTax;
    }

    public void setInvoiceProductAvailable(boolean invoiceProductAvailable) {
        this.invoiceProductAvailable = invoiceProductAvailable;
    }

    public boolean isAutoAdjust() {
        return autoAdjust;
    }

    /**
     * Sets both fields to the same figure; in amount mode productAmount then becomes the subtotal.
     */
    public void setProductAmountAndBalance(double balanceAmount) {
        this.balanceAmount = balanceAmount;
        this.productAmount = balanceAmount;
    }

    public Date getInvoiceDate() {
        return invoiceDate;
    }

    public boolean isInvoiceProductAvailable() {
        return invoiceProductAvailable;
    }

    public void setInvoiceLinks(ArrayList<InvoiceLinkModel> invoiceLinkList) {
        invoiceLinks.postValue(invoiceLinkList);
    }

    public DeviceSettingEntity getSettings() {
        return settings;
    }

    /**
     * Keeps a clone as the original amounts and posts the given list, which the reconciliation
     * methods then edit in place.
     */
    public void setSelectedPayments(List<PaymentLinkModel> list) {
        selectedPaymentLinks = cloneLinks(list);
        existingPaymentLinks.postValue(list);
    }

    public double getCustomAmountRounded() {
        return Utils.roundOffByType(customAmount, 12);
    }

    public void setSaved(boolean saved) {
        isSaved = saved;
    }

    public DiscountEntity getDiscountEntity() {
        return discountEntity;
    }

    public void setPaymentLinks(List<PaymentLinkModel> list) {
        paymentLinksLiveData.postValue(list);
    }

    private OrganizationEntity organization;

    /** The organisation the form was opened for, as the application holds it. */
    public void setOrganization(OrganizationEntity organization) {
        this.organization = organization;
    }
}
