package app.viewmodel;

import app.accounting.account.FormatNoStore;
import app.accounting.account.RecordDeleter;

import app.listeners.LifecycleListener;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.EstimateAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.EstimateClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdRoundOffEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.EstProdEntity;
import com.cydanex.bookkeeping.database.entities.EstimateEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.database.entities.TermsAndConditionEntity;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.models.ListItemCustomFieldModel;
import com.cydanex.bookkeeping.models.TaxValueModel;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.Constance;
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
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends AndroidViewModel to get the Application, which it keeps for database access, preference
 * reads, unique row keys and resource strings.
 */
public class EstimateViewModel2 extends AndroidViewModel {

    /**
     * Tag for the verbose log in setDiscountAmount5.
     */
    private static final String logTag = "m4";

    /**
     * Line items of the estimate; each product carries its own quantity, rate, discount, applied
     * tax list and total, and calculateProductTotal sums those totals.
     */
    private final MutableLiveData<List<ProductEntity>> productList = new MutableLiveData<>();
    private final MutableLiveData<Integer> discountTypeLive = new MutableLiveData<>();
    private final MutableLiveData<List<String>> termsAndConditions = new MutableLiveData<>();
    private final MutableLiveData<List<InvoiceCustomFieldModel>> customFields = new MutableLiveData<>();
    /**
     * Written to the estimate and passed to the tax utility; applyTaxAccounts compares its flag
     * argument with this value to decide whether line discounts are cleared.
     */
    private int discountOnFlag;
    /**
     * Numbering setting (prefix and counter) from which a new estimate number is built when
     * insertEstimate runs with addInventory true.
     */
    private FormatNoEntity formatNo;
    /**
     * Raw percent as set by the screen; getRoundedDiscountPercent rounds it by type 13 before any
     * calculation or save uses it.
     */
    private double discountPercent;
    /**
     * 0 makes calculateDiscount take a percent of the product total; any other value makes it use
     * the fixed discountAmount.
     */
    private int discountType = 0;
    /**
     * Taxes whose applicable-on value is 0; calculateItemTaxes applies the selected exclusive ones
     * to product total minus discount, and only their selected entries are saved as estimate tax
     * rows.
     */
    private final MutableLiveData<List<TaxEntity>> itemTaxes = new MutableLiveData<>();
    /**
     * Taxes whose applicable-on value is 1; calculateInvoiceTaxes applies the selected exclusive
     * ones to subtotal minus surcharge.
     */
    private final MutableLiveData<List<TaxEntity>> invoiceTaxes = new MutableLiveData<>();
    private final MutableLiveData<EstimateEntity> savedEstimate = new MutableLiveData<>();
    /**
     * Receives the full saved record from loadEstimateForEdit so the screen can fill its fields
     * from it.
     */
    private final MutableLiveData<EstimateAllData> estimateAllLive = new MutableLiveData<>();
    /**
     * Posted with the new estimate key only when insertEstimate runs with addInventory true, that
     * is, through saveEstimate.
     */
    private final MutableLiveData<String> savedEstimateId = new MutableLiveData<>();
    /**
     * Posted true as the last step of loadAccountsAndTaxes, after the tax lists, charges and
     * queries are set up.
     */
    private final MutableLiveData<Boolean> dataLoaded = new MutableLiveData<>();
    /**
     * Line-item custom field names and values, rebuilt by mergeListItemCustomFields.
     */
    private MutableLiveData<List<ListItemCustomFieldModel>> listItemFieldsLive = new MutableLiveData<>();
    private MutableLiveData<List<ListItemCustomFieldModel>> listItemFieldsCopy = new MutableLiveData<>();
    /**
     * Filled by loadEstimateForEdit with the invoice number of the linked sale; stays empty when
     * the estimate has no sale key.
     */
    private String salesId = "";
    private String header = "";
    private String footer = "";
    private String notes = "";
    /**
     * Product key to remaining quantity, filled on the thread started by the constructor and only
     * when inventory is enabled in the device settings; until that thread finishes, or when
     * inventory is off, it is empty.
     */
    private final HashMap<String, Double> remainingStock = new HashMap<>();
    /**
     * Screen callback: onSelect receives the numeric ids passed by the validation and delete
     * paths, onReset ends the progress state; validation, delete and hideProgress call it without
     * a null check, so it must be set first.
     */
    private LifecycleListener messenger;
    /**
     * Only getShowTermsCondition is read here; when it is false, terms are left off the estimate
     * on both insert and update.
     */
    private FieldVisibilityEntity fieldVisibility = new FieldVisibilityEntity();
    private final MutableLiveData<List<OtherChargeEntity>> otherCharges = new MutableLiveData<>();
    /**
     * Only stored and returned by its setter and getter; no method here changes it.
     */
    private boolean saveInProgress = false;
    /**
     * Union of the tax entities built by loadAccountsAndTaxes; never cleared, so each call adds to
     * it, and duplicates are judged by TaxEntity's equals and hashCode.
     */
    private final HashSet<TaxEntity> allTaxes = new HashSet<>();
    private HashMap<Integer, CustomDashboardModel> customDashboards;
    /**
     * Set true by loadEstimateForEdit when the loaded estimate has invoice-level tax rows or any
     * line-item tax; nothing here sets it back to false.
     */
    public boolean hasTaxes = false;
    /**
     * When true, insertEstimate does not advance the stored estimate counter after writing.
     */
    private boolean skipFormatNo = false;
    /**
     * Posted true when the loaded estimate has terms stored.
     */
    public MutableLiveData<Boolean> hasTermsAndConditions = new MutableLiveData<>();
    /**
     * Magnitude of the round-off; calculateRoundOff takes its sign from adjustmentType, and a
     * round-off row is written only when this is non-zero.
     */
    private double roundOff = 0;
    private int adjustmentType = 0;
    /**
     * Signature to be saved with the estimate; loadEstimateForEdit sets it to the existing one in
     * edit mode.
     */
    private AttachmentEntity currentSignature;
    /**
     * Signature loaded from the database for an edited estimate, handed to the attachment helper
     * on update and delete so it can be replaced or removed.
     */
    private AttachmentEntity existingSignature;
    /**
     * Attachment lists are passed as they stand to AttachmentDbHelper on insert, update and
     * delete.
     */
    private List<AttachmentEntity> pendingAttachments;
    private List<AttachmentEntity> attachments;
    /**
     * Chooses update over insert in saveOrUpdateEstimate, removes grouped tax accounts from the
     * invoice tax source in loadAccountsAndTaxes, and makes loadEstimateForEdit load the existing
     * signature.
     */
    private boolean editMode;
    /**
     * These three queries are assigned on the worker thread in loadAccountsAndTaxes and are null
     * until it has run.
     */
    private LiveData<List<ClientEntity>> clients;
    private LiveData<List<ProductEntity>> products;
    private LiveData<List<ProductEntity>> services;
    private List<ListItemCustomFieldModel> listItemFields;
    /**
     * Each comparator orders by name with String.compareTo, so the order is case-sensitive and a
     * null name throws.
     */
    private final Comparator<TaxEntity> taxComparator = (first, second) -> compareTaxesByName(first, second);
    private final Comparator<OtherChargeEntity> otherChargeComparator = (first, second) -> compareOtherChargesByName(first, second);
    private Comparator<InvoiceCustomFieldModel> invoiceFieldComparator = (first, second) -> compareCustomFieldsByName(first, second);
    private Comparator<ListItemCustomFieldModel> listItemFieldComparator = (first, second) -> compareListItemFieldsByName(first, second);
    private Date estimateDate;
    /**
     * Loaded record that updateEstimate edits in place and deleteEstimateRecords removes; when it
     * is null both skip their database work.
     */
    private EstimateAllData estimateData;
    /**
     * Typed estimate number, written on update and on insert when addInventory is false.
     */
    private String estimateNumber;
    private final Application application;
    private double surchargeAmount;
    /**
     * 0 makes calculateSurcharge take surchargePercent of the subtotal, 1 uses surchargeAmount,
     * any other value gives no surcharge.
     */
    private int surchargeType;
    private double surchargePercent;
    private String poNumber;
    private Date poDate;
    /**
     * A Handler built with no looper binds to the looper of the thread that constructs this view
     * model; workers post messenger callbacks and the formatNo assignment through it.
     */
    private final Handler uiHandler;
    private double discountAmount;
    /**
     * Quantity and rate here are single-entry values parsed from text for getSubtotal, separate
     * from the line items in productList.
     */
    private double quantity;
    private ClientEntity client;
    private double rate;
    AccountingAppDatabase database;
    /**
     * Read once here; the save and load methods read the same preference again each time they run.
     */
    private long organisationId;
    private DeviceSettingEntity deviceSettings;

    /**
     * deviceSettings comes from the application object and may be null; the string-parsing setters
     * and the custom field merges dereference it, so they need it set.
     */
    public EstimateViewModel2(Application application) {
        super(application);
        this.application = application;
        uiHandler = new Handler();
        database = AccountingAppDatabase.getInstance(application);
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        deviceSettings = AccountingApplication.getInstance().getDeviceSetting();
        // Runs on its own thread, so remainingStock fills some time after construction.
        loadRemainingStockAsync();
    }

    /**
     * Reconciles the loaded tax lists with the taxes of an edited estimate. The first pass walks
     * item taxes for each product tax: a match on account key is re-enabled and moved aside, and
     * any non-matching disabled entry met during the scan is dropped. The second pass does the
     * same for saved invoice-level rows against invoiceTaxes. Example: item list [A disabled, B]
     * and product taxes [B]: j=0 drops A, j=0 again moves B, leaving the item list empty and the
     * moved list [B]. Both lists are the objects held by the LiveData, changed in place and
     * posted.
     */
    private void mergeTaxLists(List<EstOrdTaxEntity> savedEstimateTaxList, List<TaxEntity> productTaxList) {
        List<TaxEntity> invoiceTaxList = invoiceTaxes.getValue();
        List<TaxEntity> itemTaxList = itemTaxes.getValue();
        if (invoiceTaxList != null && itemTaxList != null) {
            List<TaxEntity> itemTaxesToMove = new ArrayList<>();
            List<TaxEntity> invoiceTaxesToMove = new ArrayList<>();
            for (int i = 0; i < productTaxList.size(); i++) {
                for (int j = 0; j < itemTaxList.size(); j++) {
                    if (productTaxList.get(i).getUniqueKeyTaxAccountEntry().equals(itemTaxList.get(j).getUniqueKeyTaxAccountEntry())) {
                        itemTaxList.get(j).setTaxDisable(false);
                        itemTaxesToMove.add(itemTaxList.get(j));
                        itemTaxList.remove(j);
                        // Removing at j shifts the next entry into slot j, so j is stepped back to
                        // examine it too.
                        j--;
                    } else if (itemTaxList.get(j).isTaxDisable()) {
                        itemTaxList.remove(j);
                        j--;
                    }
                }
            }
            // With an empty saved list this loop does nothing, so disabled invoice taxes are kept
            // until the final pass re-enables them.
            for (int i = 0; i < savedEstimateTaxList.size(); i++) {
                for (int j = 0; j < invoiceTaxList.size(); j++) {
                    if (savedEstimateTaxList.get(i).getUniqueFKTaxAccountEntry().equals(invoiceTaxList.get(j).getUniqueKeyTaxAccountEntry())) {
                        invoiceTaxList.get(j).setTaxDisable(false);
                        invoiceTaxesToMove.add(invoiceTaxList.get(j));
                        invoiceTaxList.remove(j);
                        j--;
                    } else if (invoiceTaxList.get(j).isTaxDisable()) {
                        invoiceTaxList.remove(j);
                        j--;
                    }
                }
            }
            // Entries found among item taxes are appended to the invoice list, and those found
            // among invoice taxes to the item list.
            invoiceTaxList.addAll(itemTaxesToMove);
            itemTaxList.addAll(invoiceTaxesToMove);
            // Copies the inclusive or exclusive setting of each product tax onto the invoice entry
            // with the same account key.
            for (int i = 0; i < productTaxList.size(); i++) {
                for (int j = 0; j < invoiceTaxList.size(); j++) {
                    if (productTaxList.get(i).getUniqueKeyTaxAccountEntry().equals(invoiceTaxList.get(j).getUniqueKeyTaxAccountEntry())) {
                        invoiceTaxList.get(j).setTaxInclExcl(productTaxList.get(i).getTaxInclExcl());
                    }
                }
            }
        }
        // Last pass: every invoice entry is enabled with applicable-on 1, every item entry
        // enabled, deselected and given applicable-on 0.
        if (invoiceTaxList != null && itemTaxList != null) {
            for (int i = 0; i < invoiceTaxList.size(); i++) {
                invoiceTaxList.get(i).setTaxDisable(false);
                invoiceTaxList.get(i).setTaxApplicableOn(1);
            }
            for (int i = 0; i < itemTaxList.size(); i++) {
                itemTaxList.get(i).setTaxDisable(false);
                itemTaxList.get(i).setTaxSelected(false);
                itemTaxList.get(i).setTaxApplicableOn(0);
            }
        }
        // When either list was null the block above is skipped and the values are posted back
        // unchanged, null included.
        invoiceTaxes.postValue(invoiceTaxList);
        itemTaxes.postValue(itemTaxList);
    }

    /**
     * Logs an analytics event, then runs insertEstimate in a transaction on a new thread; the flag
     * becomes insertEstimate's addInventory.
     */
    private void saveInBackground(boolean consumeFormatNumber) {
        AccountingApplication.getInstance().logEvent("Invoice", "create");
        new Thread(() -> insertEstimateInBackground(consumeFormatNumber)).start();
    }

    /**
     * Builds one zero-amount charge per account, but carries over the amount of the current charge
     * with the same account key, so amounts typed before a reload are kept; when several current
     * entries match, the last one wins.
     */
    private List<OtherChargeEntity> buildOtherCharges(List<AccountsEntity> accountsEntityList) {
        List<OtherChargeEntity> otherCharges = new ArrayList<>();
        for (AccountsEntity account : accountsEntityList) {
            OtherChargeEntity charge = new OtherChargeEntity();
            charge.setOtherChargeName(account.getNameOfAccount());
            charge.setChargeAmount(0);
            charge.setTransactionType(account.getAccountType());
            charge.setUniqueKeyOtherChargeAccountEntry(account.getUniqueKeyOfAccount());
            List<OtherChargeEntity> existingCharges = this.otherCharges.getValue();
            if (existingCharges != null && !existingCharges.isEmpty()) {
                for (OtherChargeEntity existingCharge : existingCharges) {
                    if (existingCharge.getUniqueKeyOtherChargeAccountEntry().equals(charge.getUniqueKeyOtherChargeAccountEntry())) {
                        charge.setChargeAmount(existingCharge.getChargeAmount());
                    }
                }
            }
            otherCharges.add(charge);
        }
        return otherCharges;
    }

    /**
     * Builds taxes only from accounts with applicable-on 0. An enable value of 1 marks the tax
     * disabled and unselected. An initially checked account takes its percentage from its default
     * value: with values [5 not default, 12 default] the percentage becomes 12, and with more than
     * one default the last one wins. The result is sorted by name.
     */
    private List<TaxEntity> buildItemTaxes(List<TaxAccountDetailEntity> taxAccounts) {
        List<TaxEntity> taxes = new ArrayList<>();
        for (TaxAccountDetailEntity account : taxAccounts) {
            if (account.getTaxApplicableOn() != 0) {
                continue;
            }
            TaxEntity tax = new TaxEntity();
            tax.setTaxName(account.getNameOfAccount());
            tax.setPercentage(0);
            tax.setTaxSelected(account.isInitiallyChecked());
            tax.setTransactionType(account.getAccountType());
            tax.setUniqueKeyTaxAccountEntry(account.getUniqueKeyOfAccount());
            if (1 == account.getEnable()) {
                tax.setTaxDisable(true);
                tax.setTaxSelected(false);
            }
            Type listType = new TypeToken<ArrayList<TaxValueModel>>() {
            }.getType();
            ArrayList<TaxValueModel> taxListOfTaxAccount =
                    new Gson().fromJson(account.getDefaultTaxes(), listType);
            tax.setTaxValuesList(taxListOfTaxAccount);
            tax.setTaxApplicableOn(account.getTaxApplicableOn());
            tax.setTaxInclExcl(account.getTaxInclExcl());
            if (account.isInitiallyChecked() && taxListOfTaxAccount != null && !taxListOfTaxAccount.isEmpty()) {
                for (TaxValueModel taxValue : taxListOfTaxAccount) {
                    if (taxValue.isDefault())
                        tax.setPercentage(taxValue.getTaxValue());
                }
            }
            taxes.add(tax);
        }
        Collections.sort(taxes, taxComparator);
        return taxes;
    }

    /**
     * Same as buildItemTaxes for accounts with applicable-on exactly 1, except that the percentage
     * always starts at 0, the initially checked state is kept separately, and no transaction type
     * is set.
     */
    private List<TaxEntity> buildInvoiceTaxes(List<TaxAccountDetailEntity> taxAccounts) {
        List<TaxEntity> taxes = new ArrayList<>();
        for (TaxAccountDetailEntity account : taxAccounts) {
            if (account.getTaxApplicableOn() != 1) {
                continue;
            }
            TaxEntity tax = new TaxEntity();
            tax.setTaxName(account.getNameOfAccount());
            tax.setTaxSelected(account.isInitiallyChecked());
            tax.setInitialChecked(account.isInitiallyChecked());
            tax.setPercentage(0);
            tax.setUniqueKeyTaxAccountEntry(account.getUniqueKeyOfAccount());
            if (1 == account.getEnable()) {
                tax.setTaxDisable(true);
                tax.setTaxSelected(false);
            }
            Type listType = new TypeToken<ArrayList<TaxValueModel>>() {
            }.getType();
            ArrayList<TaxValueModel> taxListOfTaxAccount =
                    new Gson().fromJson(account.getDefaultTaxes(), listType);
            tax.setTaxValuesList(taxListOfTaxAccount);
            tax.setTaxApplicableOn(account.getTaxApplicableOn());
            tax.setTaxInclExcl(account.getTaxInclExcl());
            taxes.add(tax);
        }
        Collections.sort(taxes, taxComparator);
        return taxes;
    }

    /**
     * Sums the percentages of inclusive taxes (flag 1); taxes at 5 and 12 give 17, and a null list
     * gives 0.
     */
    private double sumInclusiveTaxRates(List<TaxEntity> taxes) {
        double total = 0;
        if (taxes != null) {
            for (TaxEntity tax : taxes) {
                if (tax.getTaxInclExcl() == 1)
                    total += tax.getPercentage();
            }
        }
        return Utils.roundOffByType(total, 11);
    }

    /**
     * Rebuilds one line total: rate times quantity, less the line discount, plus exclusive taxes
     * on that amount; inclusive taxes are then worked out from the result. Example: qty 2, rate
     * 50, discount 10 gives 90, one exclusive 10% tax adds 9, so the total is 99. The per-tax
     * amounts are not rounded, only their sum.
     */
    private void recalculateProduct(ProductEntity product) {
        double quantity = Utils.roundOffByType(product.getQty(), 12);
        double rate = Utils.roundOffByType(product.getRate(), 10);
        double subtotal = Utils.roundOffByType(
                Utils.roundOffByType(rate * quantity, 11) - product.getDiscountAmount(),
                11
        );
        double taxAmount = 0;
        for (int i = 0; i < product.getAppliedProductTaxList().size(); i++) {
            if (product.getAppliedProductTaxList().get(i).getTaxInclExcl() == 0) {
                double calculatedTaxAmount = (subtotal * product.getAppliedProductTaxList().get(i).getPercentage()) / 100.0;
                product.getAppliedProductTaxList().get(i).setCalculateTax(calculatedTaxAmount);
                taxAmount += calculatedTaxAmount;
            }
        }
        taxAmount = Utils.roundOffByType(taxAmount, 11);
        subtotal += taxAmount;
        // Inclusive taxes are taken from the total after exclusive tax, so a lone inclusive 5% on
        // 99 gets 99×5/105 ≈ 4.71 before rounding, and the total stays 99.
        calculateInclusiveTaxes(product.getAppliedProductTaxList(), subtotal);
        product.setTotal(Utils.roundOffByType(subtotal, 11));
    }

    /**
     * Requires a client and at least one product; on failure it sends the matching id to the
     * messenger and returns false before anything is written.
     */
    private boolean validateBeforeSave() {
        if (!Utils.isObjNotNull(client)) {
            messenger.onSelect(2131888210);
            return false;
        }
        List<ProductEntity> products = productList.getValue();
        if (!Utils.isObjNotNull(products) || products.isEmpty()) {
            messenger.onSelect(2131888212);
            return false;
        }
        return true;
    }

    /**
     * Runs inside a transaction. One DAO call removes the estimate with its products, taxes and
     * charges. A record-deleter entry of type 16 is added, and discount and round-off rows are
     * removed only when present. Attachments and the existing signature are deleted last. The
     * delete message is posted even when no estimate was loaded.
     */
    private void deleteEstimateRecords() {
        if (Utils.isObjNotNull(estimateData)) {
            EstimateEntity estimateEntity = estimateData.getEstimateEntity();
            EstDiscEntity estDiscEntity = estimateData.getEstDiscEntities();
            List<EstProdEntity> estProductEntities = estimateData.getEstProdEntitiesList();
            List<EstOrdTaxEntity> estOrdTaxEntities = estimateData.getEstOrdTaxEntitiesList();
            List<EstOtherChargeEntity> estOtherChargeEntities = estimateData.getEstOtherChargeEntitiesList();
            EstOrdRoundOffEntity estOrdRoundOffEntity = estimateData.getEstOrdRoundOffEntity();
            AccountingAppDatabase.getInstance(application).estimateDao().deleteEstimateProductDiscountTax(estimateEntity, estProductEntities, estOrdTaxEntities, estOtherChargeEntities);
            new RecordDeleter(application).deleterRecordEntry(estimateEntity.getUniqueEstimateId(), 16);
            if (estDiscEntity != null) {
                AccountingAppDatabase.getInstance(application).estimateDao().deleteEstimateDiscount(estDiscEntity);
            }
            if (estOrdRoundOffEntity != null) {
                AccountingAppDatabase.getInstance(application).estimateDao().deleteEstimateRoundOff(estOrdRoundOffEntity.getUniqueKeyOtherTable());
            }
            AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
            attachmentDbHelper.deleteAttachment(attachments, estimateData.getEstOrdAttachmentList());
            attachmentDbHelper.deleteClientSignature(getExistingSignature());
        }
        uiHandler.post(() -> showDeleteMessage());
    }

    /**
     * Wraps the deletion in runInTransaction so the deletes are grouped as one unit of database
     * work.
     */
    private void deleteEstimateInBackground() {
        database.runInTransaction(() -> deleteEstimateRecords());
    }

    /**
     * Runs on the handler's thread, posted from the delete worker.
     */
    private void showDeleteMessage() {
        messenger.onSelect(2131887227);
        messenger.onReset();
    }

    /**
     * Runs on a worker thread. It reads the whole saved estimate, gathers line-item taxes by
     * decoding each product's applied tax string, and rebuilds custom fields, taxes and charges
     * from it. mergeTaxLists and mergeOtherCharges read the current LiveData values, so
     * loadAccountsAndTaxes must already have set the tax lists and charges.
     */
    private void loadEstimateForEdit(EstimateClientEntity clientEstEntity) {
        EstimateAllData allData = database.estimateDao().getAlldataOfEstimate(clientEstEntity.getUniqueEstimateId());
        if (Utils.isObjNotNull(allData.getEstimateEntity().getTermAndCondition())) {
            hasTermsAndConditions.postValue(true);
        }
        EstimateEntity estimateEntity = allData.getEstimateEntity();
        List<TaxEntity> taxesFromProducts = new ArrayList<>();
        List<EstOrdTaxEntity> taxesFromInvoice = allData.getEstOrdTaxEntitiesList();
        List<EstOtherChargeEntity> taxesFromOtherCharges = allData.getEstOtherChargeEntitiesList();
        for (int i = 0; i < allData.getEstProdEntitiesList().size(); i++)
            taxesFromProducts.addAll(Utils.getLineItemTaxList(allData.getEstProdEntitiesList().get(i).getAppliedTax()));
        if ((allData.getEstOrdTaxEntitiesList() != null && allData.getEstOrdTaxEntitiesList().size() > 0) ||
                taxesFromProducts.size() > 0)
            hasTaxes = true;
        if (null != estimateEntity) {
            // Each object in the stored JSON array may hold several keys, and each key becomes one
            // field: [{"A":"1","B":"2"},{"C":"x"}] gives A, B and C.
            if (null != estimateEntity.getUserCustomFields()) {
                try {
                    JSONArray invoiceCustomField = new JSONArray(estimateEntity.getUserCustomFields());
                    List<InvoiceCustomFieldModel> customFieldList = new ArrayList<>();
                    for (int i = 0; i < invoiceCustomField.length(); i++) {
                        JSONObject objCustomField = invoiceCustomField.getJSONObject(i);
                        Iterator<String> iterator = objCustomField.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            InvoiceCustomFieldModel field = new InvoiceCustomFieldModel();
                            field.setFieldName(key);
                            field.setFieldValue(objCustomField.get(key).toString());
                            customFieldList.add(field);
                        }
                    }
                    customFields.postValue(customFieldList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        mergeTaxLists(taxesFromInvoice, taxesFromProducts);
        mergeOtherCharges(Utils.convertIntoOtherChargeEntity(taxesFromOtherCharges));
        estimateAllLive.postValue(allData);
        // The linked sale is looked up only when the estimate carries a non-empty sale key.
        if (Utils.isStringNotNull(clientEstEntity.getUniqueFKSales()))
            salesId = database.estimateDao().getInvoiceNoByUniqueInvoiceKey(clientEstEntity.getUniqueFKSales());
        // The signature is fetched only in edit mode, and also becomes the current signature so
        // saving without change keeps it.
        if (isEditMode()) {
            existingSignature = database.attachmentDao().getSignatureByUniqueFKeyHolder(clientEstEntity.getUniqueEstimateId());
            setCurrentSignature(existingSignature);
        }
    }

    /**
     * Runs only when device settings exist and inventory is enabled; the map is cleared before
     * refilling, and a later row for the same product overwrites an earlier one.
     */
    private void loadRemainingStock() {
        if (Utils.isObjNotNull(deviceSettings)) {
            if (deviceSettings.isInventoryEnable()) {
                remainingStock.clear();
                List<RemainingStockEntity> remainingStockEntites = database.inventoryDao().getRemainingStockList(null, false, 0);
                for (RemainingStockEntity entity : remainingStockEntites) {
                    remainingStock.put(entity.getUniqueKeyProduct(), entity.getRemainingQuantity());
                }
            }
        }
    }

    private static int compareTaxesByName(TaxEntity first, TaxEntity second) {
        return first.getTaxName().compareTo(second.getTaxName());
    }

    private static int compareOtherChargesByName(OtherChargeEntity first, OtherChargeEntity second) {
        return first.getOtherChargeName().compareTo(second.getOtherChargeName());
    }

    private static int compareCustomFieldsByName(InvoiceCustomFieldModel first, InvoiceCustomFieldModel second) {
        return first.getFieldName().compareTo(second.getFieldName());
    }

    private static int compareListItemFieldsByName(ListItemCustomFieldModel first, ListItemCustomFieldModel second) {
        return first.getFieldName().compareTo(second.getFieldName());
    }

    /**
     * Runs updateEstimate in a transaction on a new thread.
     */
    private void startUpdateInBackground() {
        new Thread(() -> updateEstimateInBackground()).start();
    }

    /**
     * Null-safe, unlike hideProgress, because it runs later on the handler thread.
     */
    private void hideProgressIfAttached() {
        if (Utils.isObjNotNull(messenger)) {
            messenger.onReset();
        }
    }

    /**
     * Runs inside a transaction on a worker thread and writes nothing when no client is set. It
     * builds the estimate and its product, tax, charge, discount and round-off rows from the
     * current state. It then adds attachments and signature, and by default advances the stored
     * counter. Any exception is caught here, printed and reported to Crashlytics, so it never
     * reaches the caller.
     */
    private void insertEstimate(boolean addInventory) {
        try {
            if (Utils.isObjNotNull(client)) {
                //create objects from ui
                String estimateId = Utils.getUniquekeyForTableRowId(application, "Estimate");
                String clientId = client.getUniqueKeyClient();
                Date estDate = getEstimateDate();
                long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                // calculateTotal runs calculateItemTaxes, which stores each selected tax's current
                // amount; the tax rows built further down read those stored amounts.
                double totalAmount = calculateTotal();
                double discountRoundOff = getRoundedDiscountPercent();
                double discAmt = getDiscountAmount6();
                double totalDisc = calculateDiscount();
                List<String> terms = getTermsAndConditions().getValue();
                String strTerms = "";
                // Terms are stored as a Gson JSON array, or as an empty string when there are
                // none.
                if (terms != null && !terms.isEmpty()) {
                    strTerms = new Gson().toJson(terms);
                }
                String estimateNumber;
                // The stored setting, which the last save has already advanced; the application's
                // copy that saveEstimate took follows the database a moment later.
                if (addInventory) setFormatNo(new FormatNoStore().getFormatNoSettings());
                // With addInventory the number is prefix plus counter, for example prefix "EST-"
                // and counter 7 gives "EST-7"; otherwise the typed number is used.
                if (addInventory)
                    estimateNumber = getFormatNo().getEstimateFormatName() + getFormatNo().getEstimateFormatNo();
                else
                    estimateNumber = getEstimateNumber();
                //Create Estimate Entity
                EstimateEntity estimateEntity = new EstimateEntity();
                estimateEntity.setEstimateNumber(estimateNumber);
                estimateEntity.setUniqueEstimateId(estimateId);
                estimateEntity.setUniqueFKClient(clientId);
                estimateEntity.setUniqueFKSales("");
                estimateEntity.setProductAmount(calculateProductTotal());
                estimateEntity.setAmount(totalAmount);
                if (fieldVisibility.getShowTermsCondition())
                    estimateEntity.setTermAndCondition(strTerms);
                // Insert writes fixed values for these flags and push flag 1, where updateEstimate
                // writes push flag 2.
                estimateEntity.setTaxOnFlag(0);
                estimateEntity.setTaxType(0);
                estimateEntity.setCreateDate(estDate);
                estimateEntity.setEstimateStatus(0);
                estimateEntity.setEnable(0);
                estimateEntity.setOrgId(orgId);
                estimateEntity.setDiscountOnFlag(getDiscountOnFlag());
                estimateEntity.setPushFlag(1);
                estimateEntity.setDeviceCreatedDate(new Date());
                estimateEntity.setServerModifiedDate(new Date());
                estimateEntity.setHeaderEstimate(getHeader());
                estimateEntity.setFooterEstimate(getFooter());
                estimateEntity.setNotes(getNotes());
                estimateEntity.setUserCustomFields(buildCustomFieldsJson());
                estimateEntity.setPoNumber(poNumber);
                estimateEntity.setPoDate(poDate);
                //Create List EstProdEntity for estimate products
                List<EstProdEntity> estProdEntityList = new ArrayList<>();
                // Line values are rounded with the same types recalculateProduct uses: quantity
                // 12, rate 10, percentages 13, totals 11.
                if (Utils.isObjNotNull(productList.getValue())) {
                    for (ProductEntity pi : productList.getValue()) {
                        EstProdEntity ep = new EstProdEntity();
                        String uniqueId = Utils.getUniquekeyForTableRowId(application, "EstProdEntity");
                        ep.setUniqueKeyEstProdEntity(uniqueId);
                        ep.setProductName(pi.getProductName());
                        ep.setDescription(pi.getDescription());
                        ep.setProductCode(pi.getProductCode());
                        ep.setQty(Utils.roundOffByType(pi.getQty(), 12));
                        ep.setRate(Utils.roundOffByType(pi.getRate(), 10));
                        ep.setDiscountPercentage(Utils.roundOffByType(pi.getDiscountPercent(), 13));
                        ep.setTotal(Utils.roundOffByType(pi.getTotal(), 11));
                        ep.setTaxRate(Utils.roundOffByType(pi.getTaxRate(), 13));
                        ep.setUniqueFKProduct(pi.getUniqueKeyProduct());
                        ep.setUniqueFKEstimate(estimateId);
                        ep.setUnit(pi.getUnit());
                        ep.setOrgId(orgId);
                        ep.setDeviceCreatedDate(new Date());
                        ep.setServerModifiedDate(new Date());
                        ep.setDiscountAmount(pi.getDiscountAmount());
                        ep.setDiscountFlag(pi.getDiscountFlag());
                        // Applied taxes and line custom fields are serialized by Utils into
                        // strings stored on the row.
                        ep.setAppliedTax(Utils.setLineItemTaxList(pi.getAppliedProductTaxList()));
                        ep.setListItemCustomField(Utils.setLineItemCustomField(pi.getListCustomFields()));
                        estProdEntityList.add(ep);
                    }
                }
                //Create List EstOrdTaxEntity for estimate Tax
                List<EstOrdTaxEntity> estOrdTaxEntityList = new ArrayList<>();
                // Only selected entries of itemTaxes become estimate tax rows; invoiceTaxes are
                // not written by this method.
                if (Utils.isObjNotNull(itemTaxes.getValue())) {
                    for (TaxEntity tax : itemTaxes.getValue()) {
                        if (tax.isTaxSelected()) {
                            EstOrdTaxEntity estimateTaxes = new EstOrdTaxEntity();
                            estimateTaxes.setTaxInclExcl(tax.getTaxInclExcl());
                            estimateTaxes.setUniqueFKTaxAccountEntry(tax.getUniqueKeyTaxAccountEntry());
                            estimateTaxes.setPercentage(tax.getPercentage());
                            estimateTaxes.setCalculatedTaxAmt(tax.getCalculateTax());
                            estimateEntity.setEstimateId(0L);
                            String uniqueId = Utils.getUniquekeyForTableRowId(application, "EstOrdTaxEntity");
                            estimateTaxes.setUniqueKeyEstOrdTax(uniqueId);
                            estimateTaxes.setAccountType(1);
                            estimateTaxes.setUniqueFKEstimate(estimateId);
                            estimateTaxes.setOrgId(orgId);
                            estimateTaxes.setDeviceCreatedDate(new Date());
                            estOrdTaxEntityList.add(estimateTaxes);
                        }
                    }
                }
                List<EstOtherChargeEntity> estOtherChargeEntities = new ArrayList<>();
                if (Utils.isObjNotNull(otherCharges.getValue())) {
                    for (OtherChargeEntity charge : otherCharges.getValue()) {
                        // Only charges with a positive amount are saved; zero and negative amounts
                        // are left out.
                        if (charge.getChargeAmount() > 0) {
                            EstOtherChargeEntity otherCharge = new EstOtherChargeEntity();
                            otherCharge.setUniqueFKOtherChargeAccountEntry(charge.getUniqueKeyOtherChargeAccountEntry());
                            otherCharge.setOtherChargeName(charge.getOtherChargeName());
                            otherCharge.setChargeAmount(charge.getChargeAmount());
                            String uniqueId = Utils.getUniquekeyForTableRowId(application, "EstOtherChargeEntity");
                            otherCharge.setUniqueKeyOtherCharge(uniqueId);
                            otherCharge.setAccountType(1);
                            otherCharge.setUniqueFKEstimate(estimateId);
                            otherCharge.setOrgId(orgId);
                            otherCharge.setDeviceCreatedDate(new Date());
                            otherCharge.setServerCreatedDate(new Date());
                            estOtherChargeEntities.add(otherCharge);
                        }
                    }
                }
                // A discount row exists only when the calculated discount is positive; it is
                // inserted here, before the estimate itself, within the same transaction.
                if (totalDisc > 0) {
                    EstDiscEntity estDiscEntity = new EstDiscEntity();
                    String uniqueId = Utils.getUniquekeyForTableRowId(application, "EstDisEntity");
                    estDiscEntity.setUniqueKeyDiscId(uniqueId);
                    estDiscEntity.setUniqueFKEstimate(estimateId);
                    estDiscEntity.setDiscAmount(discAmt);
                    estDiscEntity.setCalculatedDiscount(totalDisc);
                    estDiscEntity.setDiscPercentage(discountRoundOff);
                    estDiscEntity.setDiscFlag(getDiscountType());
                    estDiscEntity.setOrgId(orgId);
                    estDiscEntity.setDeviceCreatedDate(new Date());
                    estDiscEntity.setServerModifiedDate(new Date());
                    estDiscEntity.setPushFlag(1);
                    database.estimateDao().insertEstimateDiscount(estDiscEntity);
                }

                EstOrdRoundOffEntity estOrdRoundOffEntity = new EstOrdRoundOffEntity();
                // The entity is filled, and inserted at the end, only when roundOff is non-zero.
                if (roundOff != 0) {
                    estOrdRoundOffEntity.setUniqueKeyRoundOff(Utils.getUniquekeyForTableRowId(application, "EstOrdRoundOff"));
                    estOrdRoundOffEntity.setUniqueKeyOtherTable(estimateId);
                    estOrdRoundOffEntity.setAmount(Utils.roundOffByType(roundOff, 11));
                    estOrdRoundOffEntity.setEstOrdType(333);
                    estOrdRoundOffEntity.setCrDrType(adjustmentType);
                    estOrdRoundOffEntity.setDeviceCreatedDate(new Date());
                    estOrdRoundOffEntity.setOrgId(orgId);
                    estOrdRoundOffEntity.setPushFlag(1);
                }
                // One DAO call inserts the estimate with its product, tax and charge rows.
                database.estimateDao().insertEstimateProductDiscountTax(estimateEntity, estProdEntityList, estOrdTaxEntityList, estOtherChargeEntities);
                if (roundOff != 0) database.estimateDao().insertEstimateRoundOff(estOrdRoundOffEntity);
                if (addInventory)
                    savedEstimateId.postValue(estimateId);
                AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
                attachmentDbHelper.insertAttachment(attachments,
                        pendingAttachments, estimateId, Constance.ATTACHMENT_TYPE_ESTIMATE);
                attachmentDbHelper.insertClientSignature(estimateId, getCurrentSignature());
                // Reads the stored setting, adds 1 to the counter and writes it back as JSON, so 7
                // becomes 8. This happens whatever addInventory is; only skipFormatNo stops it.
                if (!skipFormatNo) {
                    FormatNoStore store = new FormatNoStore();
                    FormatNoEntity formatNoEntity = store.getFormatNoSettings();
                    String formatName = formatNoEntity.getEstimateFormatName();
                    long formatNo = formatNoEntity.getEstimateFormatNo() + 1;
                    formatNoEntity.setEstimateFormatName(formatName);
                    formatNoEntity.setEstimateFormatNo(formatNo);
                    store.updateTransactionNumber(new Gson().toJson(formatNoEntity), false);
                }
                // The progress state is cleared on the handler thread, and only if a messenger is
                // attached.
                uiHandler.post(() -> hideProgressIfAttached());
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Wraps insertEstimate in runInTransaction.
     */
    private void insertEstimateInBackground(boolean flag) {
        database.runInTransaction(() -> insertEstimate(flag));
    }

    /**
     * Turns saved line rows into products for the form. Each row fetches the current product by
     * its key and overlays the saved quantity, rate, discount, description, taxes and custom
     * fields; rows whose product no longer exists are skipped. The saved row key is kept so
     * updateEstimate can match the line later.
     */
    private void mapEstimateProducts(List<EstProdEntity> estProdEntities) {
        List<ProductEntity> estimateProductEntityList = new ArrayList<>();
        for (int i = 0; i < estProdEntities.size(); i++) {
            ProductEntity product = database.productDao().getProductEntityByUniqueKey(estProdEntities.get(i).getUniqueFKProduct());
            if (product != null) {
                product.setProdUniqueKeyInOtherTable(estProdEntities.get(i).getUniqueKeyEstProdEntity());
                product.setQty(estProdEntities.get(i).getQty());
                product.setDescription(estProdEntities.get(i).getDescription());
                product.setRate(estProdEntities.get(i).getRate());
                product.setDiscountAmount(estProdEntities.get(i).getDiscountAmount());
                product.setDiscountPercent(estProdEntities.get(i).getDiscountPercentage());
                product.setDiscountFlag(estProdEntities.get(i).getDiscountFlag());
                product.setListCustomFields(Utils.getLineTemcustomFieldList(estProdEntities.get(i).getListItemCustomField()));
                //Tax
                List<TaxEntity> productTaxList = Utils.getLineItemTaxList(estProdEntities.get(i).getAppliedTax());
                product.setAppliedProductTaxList(productTaxList);
                double rate = Utils.roundOffByType(estProdEntities.get(i).getRate(), 10);
                double qty = Utils.roundOffByType(estProdEntities.get(i).getQty(), 12);
                // Unlike recalculateProduct, the total uses the tax amounts stored on the row
                // instead of recomputing them from percentages: rate 50, qty 2, discount 10 and a
                // stored exclusive tax of 9 give 99. The final sum is not rounded.
                double taxAmount = 0;
                for (int k = 0; k < productTaxList.size(); k++) {
                    if (productTaxList.get(k).getTaxInclExcl() == 0) {
                        taxAmount += productTaxList.get(k).getCalculateTax();
                    }
                }
                double productTotal = Utils.roundOffByType(rate * qty, 11);
                productTotal -= estProdEntities.get(i).getDiscountAmount();
                taxAmount = Utils.roundOffByType(taxAmount, 11);
                productTotal += taxAmount;
                product.setTotal(productTotal);
                estimateProductEntityList.add(product);
            }
        }
        productList.postValue(estimateProductEntityList);
    }

    /**
     * Null-safe messenger reset, posted from the update worker.
     */
    private void hideProgressAfterUpdate() {
        if (Utils.isObjNotNull(messenger)) {
            messenger.onReset();
        }
    }

    /**
     * Rewrites a loaded estimate inside a transaction. It needs estimateData and a client;
     * saveOrUpdateEstimate checks the client first. Kept child rows are edited in place and new
     * ones built. All children of the estimate are then deleted by its key and the kept and new
     * rows inserted, so anything in neither list disappears. The counter is never advanced here.
     */
    private void updateEstimate() {
        if (Utils.isObjNotNull(estimateData)) {
            //Create Entity
            String clientId = client.getUniqueKeyClient();
            Date estDate = getEstimateDate();
            long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
            double totalAmount = calculateTotal();
            double discountRoundOff = getRoundedDiscountPercent();
            double discAmt = getDiscountAmount6();
            double totalDisc = calculateDiscount();
            List<String> terms = getTermsAndConditions().getValue();
            String strTerms = "";
            if (terms != null && !terms.isEmpty()) {
                strTerms = new Gson().toJson(terms);
            }
            EstimateEntity estimateEntity = estimateData.getEstimateEntity();
            // The typed number is written; no number is generated on update.
            estimateEntity.setEstimateNumber(getEstimateNumber());
            estimateEntity.setUniqueFKClient(clientId);
            estimateEntity.setProductAmount(calculateProductTotal());
            estimateEntity.setAmount(totalAmount);
            if (fieldVisibility.getShowTermsCondition()) {
                estimateEntity.setTermAndCondition(strTerms);
            }
            estimateEntity.setCreateDate(estDate);
            estimateEntity.setHeaderEstimate(getHeader());
            estimateEntity.setFooterEstimate(getFooter());
            estimateEntity.setDiscountOnFlag(getDiscountOnFlag());
            estimateEntity.setNotes(getNotes());
            estimateEntity.setPushFlag(2);
            estimateEntity.setUserCustomFields(buildCustomFieldsJson());
            estimateEntity.setPoNumber(poNumber);
            estimateEntity.setPoDate(poDate);

            List<EstProdEntity> estProdEntityAdd = new ArrayList<>();
            List<EstProdEntity> estProdEntityUpdate = new ArrayList<>();
            if (Utils.isObjNotNull(productList.getValue())) {
                for (ProductEntity pi : productList.getValue()) {
                    boolean isNewEProd = true;
                    // Matches on the saved row key that mapEstimateProducts stored on each
                    // product; the key is read from the form's product, so it must be non-null
                    // when the estimate has rows.
                    for (EstProdEntity prod : estimateData.getEstProdEntitiesList()) {
                        if (pi.getProdUniqueKeyInOtherTable().equals(prod.getUniqueKeyEstProdEntity())) {
                            prod.setProductName(pi.getProductName());
                            prod.setDescription(pi.getDescription());
                            prod.setProductCode(pi.getProductCode());
                            prod.setQty(Utils.roundOffByType(pi.getQty(), 12));
                            prod.setRate(Utils.roundOffByType(pi.getRate(), 10));
                            prod.setTotal(Utils.roundOffByType(pi.getTotal(), 11));
                            prod.setTaxRate(Utils.roundOffByType(pi.getTaxRate(), 13));
                            prod.setUniqueFKProduct(pi.getUniqueKeyProduct());
                            prod.setUnit(pi.getUnit());
                            prod.setDiscountPercentage(Utils.roundOffByType(pi.getDiscountPercent(), 13));
                            prod.setDiscountFlag(pi.getDiscountFlag());
                            prod.setDiscountAmount(pi.getDiscountAmount());
                            prod.setAppliedTax(Utils.setLineItemTaxList(pi.getAppliedProductTaxList()));
                            prod.setPushFlag(2);
                            prod.setListItemCustomField(Utils.setLineItemCustomField(pi.getListCustomFields()));
                            estProdEntityUpdate.add(prod);
                            isNewEProd = false;
                            break;
                        }
                    }
                    // Lines with no matching saved row get a fresh key and the estimate's existing
                    // key.
                    if (isNewEProd) {
                        EstProdEntity ep = new EstProdEntity();
                        String uniqueId = Utils.getUniquekeyForTableRowId(application, "EstProdEntity");
                        ep.setUniqueKeyEstProdEntity(uniqueId);
                        ep.setProductName(pi.getProductName());
                        ep.setDescription(pi.getDescription());
                        ep.setQty(Utils.roundOffByType(pi.getQty(), 12));
                        ep.setRate(Utils.roundOffByType(pi.getRate(), 10));
                        ep.setProductCode(pi.getProductCode());
                        ep.setTotal(Utils.roundOffByType(pi.getTotal(), 11));
                        ep.setTaxRate(Utils.roundOffByType(pi.getTaxRate(), 13));
                        ep.setUniqueFKProduct(pi.getUniqueKeyProduct());
                        ep.setUniqueFKEstimate(estimateEntity.getUniqueEstimateId());
                        ep.setUnit(pi.getUnit());
                        ep.setDiscountPercentage(Utils.roundOffByType(pi.getDiscountPercent(), 13));
                        ep.setDiscountFlag(pi.getDiscountFlag());
                        ep.setDiscountAmount(pi.getDiscountAmount());
                        ep.setAppliedTax(Utils.setLineItemTaxList(pi.getAppliedProductTaxList()));
                        ep.setOrgId(orgId);
                        ep.setDeviceCreatedDate(new Date());
                        ep.setServerModifiedDate(new Date());
                        ep.setPushFlag(2);
                        ep.setListItemCustomField(Utils.setLineItemCustomField(pi.getListCustomFields()));
                        estProdEntityAdd.add(ep);
                    }
                }
            }

            List<EstOrdTaxEntity> estOrdTaxEntityUpdateList = new ArrayList<>();
            List<EstOrdTaxEntity> estOrdTaxEntityAddList = new ArrayList<>();
            List<EstOrdTaxEntity> estOrdTaxEntityDeleteList = (ArrayList<EstOrdTaxEntity>) ((ArrayList<EstOrdTaxEntity>) estimateData.getEstOrdTaxEntitiesList()).clone();
            if (Utils.isObjNotNull(itemTaxes.getValue())) {
                // A selected tax with a saved row updates that row; a saved row whose tax is now
                // unselected is neither kept nor re-added, so the bulk delete removes it; a
                // selected tax with no row gets a new one.
                for (TaxEntity tax : itemTaxes.getValue()) {
                    boolean addEOrdTax = true;
                    for (EstOrdTaxEntity tx : estimateData.getEstOrdTaxEntitiesList()) {
                        if (tax.getUniqueKeyTaxAccountEntry().equals(tx.getUniqueFKTaxAccountEntry())) {
                            if (tax.isTaxSelected()) {
                                tx.setCalculatedTaxAmt(Utils.roundOffByType(tax.getCalculateTax(), 11));
                                tx.setPercentage(Utils.roundOffByType(tax.getPercentage(), 13));
                                tx.setTaxInclExcl(tax.getTaxInclExcl());
                                estOrdTaxEntityUpdateList.add(tx);
                                estOrdTaxEntityDeleteList.remove(tx);
                            }
                            addEOrdTax = false;
                            break;
                        }
                    }
                    if (addEOrdTax) {
                        if (tax.isTaxSelected()) {
                            EstOrdTaxEntity estimateTaxes = new EstOrdTaxEntity();
                            estimateTaxes.setTaxInclExcl(tax.getTaxInclExcl());
                            estimateTaxes.setCalculatedTaxAmt(tax.getCalculateTax());
                            estimateTaxes.setPercentage(tax.getPercentage());
                            estimateTaxes.setUniqueFKTaxAccountEntry(tax.getUniqueKeyTaxAccountEntry());
                            String uniqueId = Utils.getUniquekeyForTableRowId(application, "EstOrdTaxEntity");
                            estimateTaxes.setUniqueKeyEstOrdTax(uniqueId);
                            estimateTaxes.setAccountType(1);
                            estimateTaxes.setUniqueFKEstimate(estimateEntity.getUniqueEstimateId());
                            estimateTaxes.setOrgId(orgId);
                            estimateTaxes.setDeviceCreatedDate(new Date());
                            estOrdTaxEntityAddList.add(estimateTaxes);
                        }
                    }
                }
            }

            List<EstOtherChargeEntity> estOtherChargeEntityUpdateList = new ArrayList<>();
            List<EstOtherChargeEntity> estOtherChargeEntityAddList = new ArrayList<>();
            List<EstOtherChargeEntity> estOtherChargeEntityDeleteList = (ArrayList<EstOtherChargeEntity>) ((ArrayList<EstOtherChargeEntity>) estimateData.getEstOtherChargeEntitiesList()).clone();
            if (Utils.isObjNotNull(otherCharges.getValue())) {
                // Same rule for charges: a matching row is kept only with a positive amount, and a
                // new row is made only for a positive amount.
                for (OtherChargeEntity charge : otherCharges.getValue()) {
                    boolean addEOtherCharge = true;
                    for (EstOtherChargeEntity otherCharge : estimateData.getEstOtherChargeEntitiesList()) {
                        if (charge.getUniqueKeyOtherChargeAccountEntry().equals(otherCharge.getUniqueFKOtherChargeAccountEntry())) {
                            if (charge.getChargeAmount() > 0) {
                                otherCharge.setChargeAmount(Utils.roundOffByType(charge.getChargeAmount(), 11));
                                estOtherChargeEntityUpdateList.add(otherCharge);
                                estOtherChargeEntityDeleteList.remove(otherCharge);
                            }
                            addEOtherCharge = false;
                            break;
                        }
                    }
                    if (addEOtherCharge) {
                        if (charge.getChargeAmount() > 0) {
                            EstOtherChargeEntity estOtherCharge = new EstOtherChargeEntity();
                            estOtherCharge.setChargeAmount(charge.getChargeAmount());
                            estOtherCharge.setOtherChargeName(charge.getOtherChargeName());
                            estOtherCharge.setUniqueFKOtherChargeAccountEntry(charge.getUniqueKeyOtherChargeAccountEntry());
                            String uniqueId = Utils.getUniquekeyForTableRowId(application, "EstOtherChargeEntity");
                            estOtherCharge.setUniqueKeyOtherCharge(uniqueId);
                            estOtherCharge.setAccountType(1);
                            estOtherCharge.setUniqueFKEstimate(estimateEntity.getUniqueEstimateId());
                            estOtherCharge.setOrgId(orgId);
                            estOtherCharge.setDeviceCreatedDate(new Date());
                            estOtherCharge.setServerCreatedDate(new Date());
                            estOtherChargeEntityAddList.add(estOtherCharge);
                        }
                    }
                }
            }
            // This entity is only filled in, and passed to insertEstimateRoundOff, when roundOff
            // is non-zero.
            EstOrdRoundOffEntity estOrdRoundOffEntity = new EstOrdRoundOffEntity();
            if (roundOff != 0) {
                estOrdRoundOffEntity.setUniqueKeyRoundOff(Utils.getUniquekeyForTableRowId(application, "EstOrdRoundOff"));
                estOrdRoundOffEntity.setUniqueKeyOtherTable(estimateEntity.getUniqueEstimateId());
                estOrdRoundOffEntity.setAmount(Utils.roundOffByType(roundOff, 11));
                estOrdRoundOffEntity.setEstOrdType(333);
                estOrdRoundOffEntity.setCrDrType(adjustmentType);
                estOrdRoundOffEntity.setDeviceCreatedDate(new Date());
                estOrdRoundOffEntity.setOrgId(orgId);
                estOrdRoundOffEntity.setPushFlag(2);
            }

            // The deletes must come before the inserts, because kept rows are written again with
            // their existing keys.
            database.estimateDao().deleteEstimateProductByEstimateKey(estimateEntity.getUniqueEstimateId());
            database.estimateDao().deleteAllTaxFromParent(estimateEntity.getUniqueEstimateId());
            database.estimateDao().deleteAllOtherChargeFromParent(estimateEntity.getUniqueEstimateId());
            database.estimateDao().deleteEstimateRoundOff(estimateEntity.getUniqueEstimateId());
            database.estimateDao().deleteDiscountFromParent(estimateEntity.getUniqueEstimateId());

            database.estimateDao().insert(estimateEntity);
            database.estimateDao().insertEstimateProduct(estProdEntityUpdate);
            database.estimateDao().insertEstimateProduct(estProdEntityAdd);
            database.estimateDao().insertEstimateTax(estOrdTaxEntityAddList);
            database.estimateDao().insertEstimateTax(estOrdTaxEntityUpdateList);
            database.estimateDao().insertEstimateOtherCharge(estOtherChargeEntityAddList);
            database.estimateDao().insertEstimateOtherCharge(estOtherChargeEntityUpdateList);
            if (roundOff != 0) database.estimateDao().insertEstimateRoundOff(estOrdRoundOffEntity);
            // The loaded discount row is reused when it exists, otherwise a new one is made; when
            // the discount is now 0 no row is written, so the deleted one is not restored.
            EstDiscEntity estDiscEntity = estimateData.getEstDiscEntities();
            if (totalDisc > 0) {
                if(estDiscEntity == null){
                    estDiscEntity = new EstDiscEntity();
                    estDiscEntity.setUniqueKeyDiscId(Utils.getUniquekeyForTableRowId(application, "EstDisEntity"));
                    estDiscEntity.setUniqueFKEstimate(estimateEntity.getUniqueEstimateId());
                    estDiscEntity.setOrgId(orgId);
                    estDiscEntity.setDeviceCreatedDate(new Date());
                    estDiscEntity.setServerModifiedDate(new Date());
                }
                estDiscEntity.setDiscAmount(discAmt);
                estDiscEntity.setCalculatedDiscount(totalDisc);
                estDiscEntity.setDiscPercentage(discountRoundOff);
                estDiscEntity.setDiscFlag(getDiscountType());
                estDiscEntity.setPushFlag(2);
                database.estimateDao().insertEstimateDiscount(estDiscEntity);
            }

            AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
            // The helper receives both attachment lists and both signatures to work out which to
            // write or replace.
            attachmentDbHelper.updateAttachment(attachments, pendingAttachments, estimateEntity.getUniqueEstimateId(), Constance.ATTACHMENT_TYPE_ESTIMATE);
            attachmentDbHelper.updateClientSignature(estimateEntity.getUniqueEstimateId(), getCurrentSignature(), getExistingSignature());
            uiHandler.post(() -> hideProgressAfterUpdate());
        }
    }

    /**
     * Wraps updateEstimate in runInTransaction.
     */
    private void updateEstimateInBackground() {
        database.runInTransaction(() -> updateEstimate());
    }

    /**
     * The stock query runs off the calling thread; see remainingStock.
     */
    private void loadRemainingStockAsync() {
        new Thread(() -> loadRemainingStock()).start();
    }

    /**
     * Splits the amount among inclusive taxes as total × rate / (sum of inclusive rates + 100).
     * Example: total 117 with inclusive 5% and 12% gives sum 17, so 117×5/117 = 5 and 117×12/117 =
     * 12. Errors are logged and the amounts already set stay.
     */
    private void calculateInclusiveTaxes(List<TaxEntity> taxes, double totalAmount) {
        if (taxes != null) {
            try {
                double inclusiveTaxTotal = totalAmount;
                for (TaxEntity tax : taxes) {
                    if (tax.getTaxInclExcl() == 1) {
                        inclusiveTaxTotal = Utils.roundOffByType(inclusiveTaxTotal, 11);
                        double inclusiveTaxesAmount = sumInclusiveTaxRates(taxes);
                        double inclusiveTotalTaxAmount = Utils.roundOffByType((inclusiveTaxTotal * tax.getPercentage()), 11);
                        tax.setCalculateTax(Utils.roundOffByType(inclusiveTotalTaxAmount / (inclusiveTaxesAmount + 100), 11));
                    }
                }
            } catch (Exception e) {
                Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
            }
        }
    }

    public void attachContext(Context context) {
    }

    /**
     * Uses the single-entry quantity and rate, not the line items: 3 × 20 gives 60.
     */
    public double getSubtotal() {
        return Utils.roundOffByType(getQuantity() * getRate3(), 11);

    }

    /**
     * Replaces each current charge with the saved charge for the same account, keeping the
     * account's current name and flagging whether the saved amount is zero. Saved charges whose
     * account is not in the current list are dropped. The list is posted even when either input is
     * null.
     */
    private void mergeOtherCharges(List<OtherChargeEntity> savedEstimateCharges) {
        List<OtherChargeEntity> allCharges = otherCharges.getValue();
        if (Utils.isObjNotNull(savedEstimateCharges) && Utils.isObjNotNull(allCharges)) {
            for (int i = 0; i < allCharges.size(); i++) {
                for (int j = 0; j < savedEstimateCharges.size(); j++) {
                    if (allCharges.get(i).getUniqueKeyOtherChargeAccountEntry().equals(savedEstimateCharges.get(j).getUniqueKeyOtherChargeAccountEntry())) {
                        OtherChargeEntity savedEstimateCharge = savedEstimateCharges.get(j);
                        savedEstimateCharge.setOtherChargeName(allCharges.get(i).getOtherChargeName());

                        if (savedEstimateCharges.get(j).getChargeAmount() == 0)
                            savedEstimateCharge.setOtherChargeIsZero(true);
                        else
                            savedEstimateCharge.setOtherChargeIsZero(false);

                        allCharges.set(i, savedEstimateCharge);
                    }
                }
            }
        }
        otherCharges.postValue(allCharges);
    }

    public double getSurchargePercent() {
        return surchargePercent;
    }

    public int getSurchargeType() {
        return surchargeType;
    }

    /**
     * Product total − discount + item taxes + other charges + signed round-off. Example: products
     * 200, 10% discount 20, 10% item tax on 180 is 18, charges 5, round-off 0.2 with type 1 gives
     * 202.8. It also refreshes each selected item tax's stored amount as a side effect.
     */
    public double calculateTotal() {
        return Utils.roundOffByType(calculateProductTotal() - calculateDiscount() + calculateItemTaxes() + calculateOtherCharges() + calculateRoundOff(), 11);
    }

    public double getQuantity() {
        return quantity;
    }

    /**
     * Item taxes minus discount, both from their own calculate methods.
     */
    public double calculateTaxAfterDiscount() {
        return Utils.roundOffByType(calculateItemTaxes() - calculateDiscount(), 11);
    }

    public double getRate3() {
        return rate;
    }

    /**
     * Subtotal + invoice taxes − surcharge: subtotal 60, surcharge 6 and a 10% invoice tax on 54
     * give 60 + 5.4 − 6 = 59.4.
     */
    public double calculateAmountDue() {
        return Utils.roundOffByType(getSubtotal() + calculateInvoiceTaxes() - calculateSurcharge(), 11);
    }

    public void setMessenger(LifecycleListener messenger) {
        this.messenger = messenger;
    }

    public MutableLiveData<List<TaxEntity>> getInvoiceTaxes() {
        return invoiceTaxes;
    }

    public void setPendingAttachments(List<AttachmentEntity> pendingAttachments) {
        this.pendingAttachments = pendingAttachments;
    }

    public void setAttachments(List<AttachmentEntity> attachments) {
        this.attachments = attachments;
    }

    public MutableLiveData<List<ListItemCustomFieldModel>> getListItemFieldsLive() {
        return listItemFieldsLive;
    }

    public void setClient(ClientEntity client) {
        this.client = client;
    }

    /**
     * Same sum as calculateTotal.
     */
    public double getGrandTotal() {
        return Utils.roundOffByType((calculateProductTotal() - calculateDiscount() + calculateItemTaxes() + calculateOtherCharges() + calculateRoundOff()), 11);
    }

    public List<ListItemCustomFieldModel> getListItemFields() {
        return listItemFields;
    }

    public void setEstimateDate(Date estimateDate) {
        this.estimateDate = estimateDate;
    }


    /**
     * Type 0 takes a percent of the product total, so 200 at 10% gives 20; any other type returns
     * the fixed amount.
     */
    public double calculateDiscount() {
        double discountAmt = (discountType == 0) ? Utils.roundOffByType((calculateProductTotal() * getRoundedDiscountPercent()) / 100, 11) : getDiscountAmount6();
        return Utils.roundOffByType(discountAmt, 11);
    }

    /**
     * Null text gives rate 0; other text is parsed with the device currency format, which needs
     * deviceSettings.
     */
    public void setRate(String strRate) {
        rate = 0;
        if (Utils.isObjNotNull(strRate))
            rate = Utils.convertStringToDouble(deviceSettings.getCurrencyFormat(), strRate, 10);
    }

    public LiveData<List<ClientEntity>> getClients() {
        return clients;
    }

    public void setDeviceSettings(DeviceSettingEntity deviceSettings) {
        this.deviceSettings = deviceSettings;
    }

    /**
     * Type 0 gives subtotal × percent / 100, so 60 at 10% gives 6; type 1 gives the fixed amount;
     * other types give 0.
     */
    public double calculateSurcharge() {
        return Utils.roundOffByType((surchargeType == 0) ? (Utils.roundOffByType((getSubtotal() * getSurchargePercent()) / 100, 11)) : (surchargeType == 1) ? getSurchargeAmount() : 0, 11);
    }

    public LiveData<Integer> getDiscountTypeLive() {
        return discountTypeLive;
    }

    /**
     * Null text gives 0; other text is parsed with the device currency format and rounding type
     * 11.
     */
    public void setDiscountAmount5(String strDiscountAmount) {
        Utils.printLogVerbose(logTag, "strDiscountAmount : " + strDiscountAmount);
        discountAmount = 0;
        if (Utils.isObjNotNull(strDiscountAmount))
            discountAmount = Utils.convertStringToDouble(deviceSettings.getCurrencyFormat(), strDiscountAmount, 11);
    }

    /**
     * Applies each selected exclusive invoice tax to subtotal minus surcharge and stores the
     * amount on the tax: 60 − 6 at 10% gives 5.4. Inclusive or unselected taxes add nothing. On an
     * error the sum so far is returned.
     */
    public double calculateInvoiceTaxes() {
        double taxAmount = 0;
        try {
            List<TaxEntity> taxes = invoiceTaxes.getValue();
            if (taxes != null) {
                for (TaxEntity tax : taxes) {
                    if (tax.isTaxSelected() && tax.getTaxInclExcl() == 0) {
                        double calculateTaxAmount = ((getSubtotal() - calculateSurcharge()) * tax.getPercentage()) / 100;
                        calculateTaxAmount = Utils.roundOffByType(calculateTaxAmount, 11);
                        tax.setCalculateTax(calculateTaxAmount);
                        taxAmount += calculateTaxAmount;
                    }
                }
            }
        } catch (Exception e) {
            Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
        }
        return Utils.roundOffByType(taxAmount, 11);

    }

    public LiveData<List<ProductEntity>> getProductList() {
        return productList;
    }

    public void setDiscountOnFlag(int discountOnFlag) {
        this.discountOnFlag = discountOnFlag;
    }

    public int getDiscountOnFlag() {
        return discountOnFlag;
    }

    /**
     * Adds only positive amounts, each rounded first; a null list gives 0.
     */
    public double calculateOtherCharges() {
        double totalOtherCharges = 0;
        List<OtherChargeEntity> charges = otherCharges.getValue();
        if (charges != null) {
            try {
                for (OtherChargeEntity otherCharge : charges) {
                    if (otherCharge.getChargeAmount() > 0) {
                        totalOtherCharges += (Utils.roundOffByType(otherCharge.getChargeAmount(), 11));
                    }
                }
            } catch (Exception e) {
                Utils.printLogVerbose("checkkk", " charge " + e + " ==== " + e.getMessage());
            }
        }
        return Utils.roundOffByType(totalOtherCharges, 11);
    }

    public MutableLiveData<List<String>> getTermsAndConditions() {
        return termsAndConditions;
    }

    public void setDiscountPercent4(double discountPercent) {
        this.discountPercent = discountPercent;
    }

    /**
     * Null text gives 0; other text is parsed with the device currency format and rounding type
     * 12.
     */
    public void setQuantity(String strQty) {
        quantity = 0;
        if (Utils.isObjNotNull(strQty))
            quantity = Utils.convertStringToDouble(deviceSettings.getCurrencyFormat(), strQty, 12);
    }

    /**
     * Sums the stored line totals, so each line must already have its total from
     * recalculateProduct or mapEstimateProducts; a list just posted is not seen until the main
     * thread applies it.
     */
    public double calculateProductTotal() {
        double prodtotal = 0;
        if (Utils.isObjNotNull(productList.getValue())) {
            for (ProductEntity product : productList.getValue()) {
                prodtotal += product.getTotal();
            }
        }
        return Utils.roundOffByType(prodtotal, 11);
    }

    public String getNotes() {
        return notes;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    /**
     * Type 1 subtracts, type 2 adds, any other type gives 0: a round-off of 0.2 gives −0.2 or
     * +0.2.
     */
    public double calculateRoundOff() {
        if (roundOff != 0) {
            if (adjustmentType == 1) {
                return (roundOff * -1);
            } else if (adjustmentType == 2) {
                return roundOff;
            }
        }
        return 0;
    }

    public MutableLiveData<List<OtherChargeEntity>> getOtherCharges() {
        return otherCharges;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Applies each selected exclusive item tax to product total minus discount and stores the
     * amount on the tax: 200 − 20 at 10% gives 18. The product total and discount are computed
     * again for each tax.
     */
    public double calculateItemTaxes() {
        double taxAmount = 0;
        try {
            if (Utils.isObjNotNull(itemTaxes.getValue())) {
                for (TaxEntity tax : itemTaxes.getValue()) {
                    if (tax.isTaxSelected() && tax.getTaxInclExcl() == 0) {
                        double calculateTaxAmount = ((calculateProductTotal() - calculateDiscount()) * tax.getPercentage()) / 100;
                        calculateTaxAmount = Utils.roundOffByType(calculateTaxAmount, 11);
                        tax.setCalculateTax(calculateTaxAmount);
                        taxAmount += calculateTaxAmount;
                    }
                }
            }
        } catch (Exception e) {
            Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
        }
        return Utils.roundOffByType(taxAmount, 11);
    }

    public void setEstimateData(EstimateAllData estimateData) {
        this.estimateData = estimateData;
    }

    public Date getPoDate() {
        return poDate;
    }

    public void setSaveInProgress(boolean progress) {
        this.saveInProgress = progress;
    }

    public String getPoNumber() {
        return poNumber;
    }

    public void setEstimateNumber(String estimateNumber) {
        this.estimateNumber = estimateNumber;
    }

    /**
     * Reconciles the current tax lists and line taxes with a fresh list of tax account details.
     * Details are split by applicable-on: 0 goes to item taxes, any other value to invoice taxes.
     * Existing taxes are refreshed or dropped, unmatched details become new taxes, and every line
     * is recalculated. The three lists are posted at the end.
     */
    public void applyTaxAccounts(List<TaxAccountDetailEntity> taxList, int flag) {
        List<TaxAccountDetailEntity> itemTaxList = new ArrayList<>();
        List<TaxAccountDetailEntity> invoiceTaxList = new ArrayList<>();

        for (int i = 0; i < taxList.size(); i++) {
            if (taxList.get(i).getTaxApplicableOn() == 0)
                itemTaxList.add(taxList.get(i));
            else
                invoiceTaxList.add(taxList.get(i));
        }

        List<TaxEntity> itemTaxes = this.itemTaxes.getValue();
        List<TaxEntity> invoiceTaxes = this.invoiceTaxes.getValue();

        if (itemTaxes == null)
            itemTaxes = new ArrayList<>();
        if (invoiceTaxes == null)
            invoiceTaxes = new ArrayList<>();

        // Drops item taxes whose account now appears among the invoice-side details.
        for (int i = 0; i < itemTaxes.size(); i++) {
            boolean remove = false;
            for (int j = 0; j < invoiceTaxList.size(); j++) {
                if (itemTaxes.get(i).getUniqueKeyTaxAccountEntry().equals(invoiceTaxList.get(j).getUniqueKeyAccountEntity())) {
                    remove = true;
                }
            }
            if (remove) {
                itemTaxes.remove(i);
                i--;
            }
        }

        // Refreshes matched item taxes from their detail; an enable value of 1 disables and
        // deselects them. Each matched detail is removed so that only unmatched details are left
        // to create new taxes.
        for (int i = 0; i < itemTaxes.size(); i++) {
            for (int j = 0; j < itemTaxList.size(); j++) {
                if (itemTaxes.get(i).getUniqueKeyTaxAccountEntry().equals(itemTaxList.get(j).getUniqueKeyAccountEntity())) {
                    itemTaxes.get(i).setTaxInclExcl(itemTaxList.get(j).getTaxInclExcl());
                    Type listType = new TypeToken<ArrayList<TaxValueModel>>() {
                    }.getType();
                    ArrayList<TaxValueModel> taxValueList = new Gson().fromJson(itemTaxList.get(j).getDefaultTaxes(), listType);
                    itemTaxes.get(i).setTaxValuesList(taxValueList);
                    if (1 == itemTaxList.get(j).getEnable()) {
                        itemTaxes.get(i).setTaxDisable(true);
                        itemTaxes.get(i).setTaxSelected(false);
                    } else
                        itemTaxes.get(i).setTaxDisable(false);
                    itemTaxList.remove(j);
                    j--;
                }
            }
        }

        // Drops invoice taxes whose account now appears among the item-side details.
        for (int i = 0; i < invoiceTaxes.size(); i++) {
            boolean remove = false;
            for (int j = 0; j < itemTaxList.size(); j++) {
                if (invoiceTaxes.get(i).getUniqueKeyTaxAccountEntry().equals(itemTaxList.get(j).getUniqueKeyAccountEntity())) {
                    remove = true;
                }
            }
            if (remove) {
                invoiceTaxes.remove(i);
                i--;
            }
        }

        for (int i = 0; i < invoiceTaxes.size(); i++) {
            for (int j = 0; j < invoiceTaxList.size(); j++) {
                if (invoiceTaxes.get(i).getUniqueKeyTaxAccountEntry().equals(invoiceTaxList.get(j).getUniqueKeyAccountEntity())) {
                    invoiceTaxes.get(i).setTaxInclExcl(invoiceTaxList.get(j).getTaxInclExcl());
                    Type listType = new TypeToken<ArrayList<TaxValueModel>>() {
                    }.getType();
                    ArrayList<TaxValueModel> taxValueList = new Gson().fromJson(invoiceTaxList.get(j).getDefaultTaxes(), listType);
                    invoiceTaxes.get(i).setTaxValuesList(taxValueList);
                    // Invoice taxes are disabled here without being deselected, unlike item taxes.
                    if (1 == invoiceTaxList.get(j).getEnable()) {
                        invoiceTaxes.get(i).setTaxDisable(true);
                    } else
                        invoiceTaxes.get(i).setTaxDisable(false);
                    invoiceTaxList.remove(j);
                    j--;
                }
            }
        }

        // buildInvoiceTaxes takes only applicable-on exactly 1, so leftover details with other
        // non-zero values add no tax.
        invoiceTaxes.addAll(buildInvoiceTaxes(invoiceTaxList));
        itemTaxes.addAll(buildItemTaxes(itemTaxList));

        List<ProductEntity> products = getProductList().getValue();

        if (products != null && !products.isEmpty()) {
            for (int i = 0; i < products.size(); i++) {
                List<TaxEntity> taxesOfProduct = products.get(i).getAppliedProductTaxList();
                if (taxesOfProduct != null && !taxesOfProduct.isEmpty()) {
                    for (int j = 0; j < taxesOfProduct.size(); j++) {
                        // A line tax stays only if it matches an invoice tax that is not disabled:
                        // no match leaves startDelete true, a match sets it to that tax's disabled
                        // state.
                        boolean startDelete = true;
                        for (int k = 0; k < invoiceTaxes.size(); k++) {
                            if (taxesOfProduct.get(j).getUniqueKeyTaxAccountEntry().equals(
                                    invoiceTaxes.get(k).getUniqueKeyTaxAccountEntry()
                            )) {
                                taxesOfProduct.get(j).setTaxInclExcl(invoiceTaxes.get(k).getTaxInclExcl());
                                startDelete = invoiceTaxes.get(k).isTaxDisable();
                            }
                        }
                        if (startDelete) {
                            taxesOfProduct.remove(j);
                            j--;
                        }
                    }
                }
            }
            // When the flag differs from the stored discountOnFlag, every line discount is cleared
            // before the lines are recalculated.
            if(flag!=getDiscountOnFlag()) {
                for(int i=0;i<products.size();i++){
                    products.get(i).setDiscountAmount(0.0);
                    products.get(i).setDiscountPercent(0.0);
                    products.get(i).setDiscountFlag(0);
                }
            }
            // Each line total is rebuilt from its remaining taxes.
            for (int i = 0; i < products.size(); i++) {
                recalculateProduct(products.get(i));
            }
        }
        this.itemTaxes.postValue(itemTaxes);
        this.invoiceTaxes.postValue(invoiceTaxes);
        productList.postValue(products);
    }

    public LiveData<List<ProductEntity>> getProducts() {
        return products;
    }

    public void setFieldVisibility(FieldVisibilityEntity field) {
        this.fieldVisibility = field;
    }

    /**
     * Deselects every tax in place without posting, so observers are not notified; totals computed
     * afterwards count no taxes.
     */
    public void clearTaxSelection() {
        if (itemTaxes.getValue() != null) {
            for (int i = 0; i < itemTaxes.getValue().size(); i++) {
                itemTaxes.getValue().get(i).setTaxSelected(false);
            }
        }
        if (invoiceTaxes.getValue() != null) {
            for (int i = 0; i < invoiceTaxes.getValue().size(); i++) {
                invoiceTaxes.getValue().get(i).setTaxSelected(false);
            }
        }
    }

    public AttachmentEntity getExistingSignature() {
        return existingSignature;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    /**
     * Builds a JSON array of one-key objects, such as [{"Ref":"A1"}], leaving out fields whose
     * value is null or empty. It returns an empty string when there is no list or the list is
     * empty, and "[]" when every value is empty.
     */
    public String buildCustomFieldsJson() {
        List<InvoiceCustomFieldModel> fields = customFields.getValue();
        String strCustomFields = "";
        if (null != fields) {
            if (fields.size() > 0) {
                JSONArray invoiceCustomFields = new JSONArray();
                for (InvoiceCustomFieldModel field : fields) {
                    JSONObject objCustomFields = new JSONObject();
                    String tempFieldValue = "";
                    try {
                        if (field.getFieldValue() != null)
                            tempFieldValue = field.getFieldValue();
                        else
                            tempFieldValue = "";
                        objCustomFields.put(field.getFieldName(), tempFieldValue);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (!tempFieldValue.isEmpty())
                        invoiceCustomFields.put(objCustomFields);
                }
                strCustomFields = invoiceCustomFields.toString();
            }
        }
        return strCustomFields;
    }

    public AttachmentEntity getCurrentSignature() {
        return currentSignature;
    }

    public void setFormatNo(FormatNoEntity formatNo) {
        this.formatNo = formatNo;
    }

    /**
     * If deviceSettings is null, formatNo keeps its previous value; insertEstimate then takes the
     * number from the stored setting.
     */
    public void saveEstimate() {
        // Unlike saveOrUpdateEstimate, no validation runs first; without a client insertEstimate
        // writes nothing.
        if (Utils.isObjNotNull(deviceSettings))
            setFormatNo(AccountingApplication.getInstance().getFormatNo());
        saveInBackground(true);
    }

    public MutableLiveData<String> getSavedEstimateId() {
        return savedEstimateId;
    }

    /**
     * Passes the selected item taxes, the positive charges, the lines, the discount values and the
     * discount flag to a new TaxAndDiscountUtility; the 333 matches the type written on round-off
     * rows.
     */
    public TaxAndDiscountUtility buildTaxUtility() {
        TaxAndDiscountUtility discountUtility = new TaxAndDiscountUtility();
        List<TaxEntity> taxAndChargesList = new ArrayList<>();
        if (itemTaxes.getValue() != null && !itemTaxes.getValue().isEmpty()) {
            for (int i = 0; i < itemTaxes.getValue().size(); i++) {
                if (itemTaxes.getValue().get(i).isTaxSelected())
                    taxAndChargesList.add(itemTaxes.getValue().get(i));
            }
        }

        List<OtherChargeEntity> otherChargeList = new ArrayList<>();

        if (otherCharges.getValue() != null && !otherCharges.getValue().isEmpty()) {
            for (int i = 0; i < otherCharges.getValue().size(); i++) {
                if (otherCharges.getValue().get(i).getChargeAmount() > 0)
                    otherChargeList.add(otherCharges.getValue().get(i));
            }
        }

        discountUtility.initializeUtils(getProductList().getValue(), calculateDiscount(), getRoundedDiscountPercent(), getDiscountOnFlag(), taxAndChargesList, true, 0, otherChargeList, 333);
        return discountUtility;
    }

    public void setHeader(String header) {
        this.header = header;
    }


    /**
     * Runs the delete transaction on a new thread.
     */
    public void deleteEstimate() {
        new Thread(() -> deleteEstimateInBackground()).start();
    }

    /**
     * Null text gives 0; other text is parsed with the device currency format and rounding type
     * 11.
     */
    public void setSurchargeAmount(String surchargeAmount) {
        this.surchargeAmount = 0;
        if (Utils.isObjNotNull(surchargeAmount))
            this.surchargeAmount = Utils.convertStringToDouble(deviceSettings.getCurrencyFormat(), surchargeAmount, 11);
    }

    /**
     * Replaces the dashboard map from the given settings; getCustomDashboards falls back to an
     * empty map while it is null.
     */
    public void loadFeatureSettings(DeviceSettingEntity deviceSettings) {
        customDashboards = Utils.getFeatureSetting(deviceSettings);
    }

    public void setSurchargePercent(double surchargePercent) {
        this.surchargePercent = surchargePercent;
    }

    /**
     * Reads the organisation id on the calling thread and queries on a new one; a null result
     * posts nothing, an empty one posts an empty list.
     */
    public void loadTermsAndConditions() {
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<TermsAndConditionEntity> savedConditions = database.termsAndConditionDao().getDefaultTermsAndCondition(orgId, true);
                if (Utils.isObjNotNull(savedConditions)) {
                    List<String> conditions = new ArrayList<>();
                    for (TermsAndConditionEntity entity : savedConditions) {
                        conditions.add(entity.getTermsAndCondition());
                    }
                    termsAndConditions.postValue(conditions);
                }
            }
        }).start();
    }

    public MutableLiveData<Boolean> getHasTermsAndConditions() {
        return hasTermsAndConditions;
    }

    public void setSurchargeType(int type) {
        surchargeType = type;
    }

    /**
     * Runs on a new thread. Item taxes are built from the full account list first. In edit mode
     * each account that is also in the grouped list is removed, first match only, before invoice
     * taxes are built. Charges and invoice custom fields load on this same thread, and dataLoaded
     * is posted last.
     */
    public void loadAccountsAndTaxes() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                List<TaxAccountDetailEntity> taxList = database.accountsDao().getTaxTypeDetailList(organisationId, 1);
                List<TaxAccountDetailEntity> taxListDisable = database.accountsDao().getTaxGroupAccountDetails(organisationId, 1, 1);
                List<TaxEntity> itemTaxes = buildItemTaxes(taxList);
                if(editMode) {
                    for (int i = 0; i < taxListDisable.size(); i++) {
                        for (int j = 0; j < taxList.size(); j++) {
                            if (taxListDisable.get(i).getUniqueKeyOfAccount().equals(taxList.get(j).getUniqueKeyOfAccount())) {
                                taxList.remove(j);
                                break;
                            }
                        }
                    }
                }
                List<TaxEntity> invoiceTaxes = buildInvoiceTaxes(taxList);
                allTaxes.addAll(itemTaxes);
                allTaxes.addAll(invoiceTaxes);
                EstimateViewModel2.this.itemTaxes.postValue(itemTaxes);
                EstimateViewModel2.this.invoiceTaxes.postValue(invoiceTaxes);
                // Both run on this worker thread; mergeInvoiceCustomFields reads deviceSettings,
                // which must be set.
                loadOtherCharges();
                mergeInvoiceCustomFields();
                clients = database.clientsDao().getClientLiveListByType(1);
                products = database.productDao().getProductList(0);
                services = database.productDao().getProductList(1);
                // The number comes from the stored setting, which the last save has already
                // advanced; the application's copy of it follows the database a moment later.
                // Set on the main thread, so that it comes after the form's own setFormatNo (the application's copy),
                // whichever of the two ends first.
                FormatNoEntity storedFormatNo = new FormatNoStore().getFormatNoSettings();
                uiHandler.post(() -> formatNo = storedFormatNo);
                dataLoaded.postValue(true);
            }
        }).start();

    }

    public HashSet<TaxEntity> getAllTaxes() {
        return allTaxes;
    }

    /**
     * Returns a new empty list when none is set, so items added to it are not kept.
     */
    public List<AttachmentEntity> getAttachments() {
        if (Utils.isObjNotNull(attachments))
            return attachments;
        else
            return new ArrayList<>();
    }

    public boolean isSaveInProgress() {
        return saveInProgress;
    }

    public void setListItemFields(List<ListItemCustomFieldModel> listItemFields) {
        this.listItemFields = listItemFields;
    }

    public ClientEntity getClient() {
        return client;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public Date getEstimateDate() {
        return estimateDate;
    }

    /**
     * Shows a toast with the resource string and returns false when the total is negative; zero
     * passes.
     */
    public boolean validateNonNegativeTotal() {
        if (calculateTotal() < 0) {
            Utils.showToastMsg(application, application.getString(2131888330));
            return false;
        } else {
            return true;
        }
    }

    public void setSkipFormatNo(boolean skipFormatNo) {
        this.skipFormatNo = skipFormatNo;
    }

    public LiveData<List<ProductEntity>> getServices() {
        return services;
    }

    public void setPoDate(Date poDate) {
        this.poDate = poDate;
    }

    public DeviceSettingEntity getDeviceSettings() {
        return deviceSettings;
    }

    public void setPoNumber(String poNumber) {
        this.poNumber = poNumber;
    }

    public double getDiscountAmount6() {
        return discountAmount;
    }

    /**
     * Maps the saved lines on a new thread; productList is posted when it finishes.
     */
    public void mapEstimateProductsInBackground(List<EstProdEntity> estProdEntities) {
        new Thread(() -> mapEstimateProducts(estProdEntities)).start();
    }

    /**
     * postValue applies the list later on the main thread, so getValue does not return it right
     * away.
     */
    public void setProductList(List<ProductEntity> products) {
        productList.postValue(products);
    }

    public double getRoundedDiscountPercent() {
        return Utils.roundOffByType(discountPercent, 13);
    }

    /**
     * Magnitude only; the sign comes from setAdjustmentType through calculateRoundOff.
     */
    public void setRoundOff(double roundOff) {
        this.roundOff = roundOff;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setAdjustmentType(int adjustmentType) {
        this.adjustmentType = adjustmentType;
    }

    public void setCurrentSignature(AttachmentEntity entity) {
        this.currentSignature = entity;
    }

    public void setTermsAndConditions(List<String> terms) {
        termsAndConditions.postValue(terms);
    }

    /**
     * Loads the estimate on a new thread; see loadEstimateForEdit for what must be loaded first.
     */
    public void loadEstimate(EstimateClientEntity estimateClientEntity) {
        new Thread(() -> loadEstimateForEdit(estimateClientEntity)).start();
    }

    public MutableLiveData<EstimateAllData> getEstimateAllLive() {
        return estimateAllLive;
    }

    /**
     * Same two checks as validateBeforeSave, sending different ids to the messenger.
     */
    public boolean validateForUpdate() {
        if (!Utils.isObjNotNull(client)) {
            messenger.onSelect(2131887955);
            return false;
        }
        List<ProductEntity> products = productList.getValue();
        if (!Utils.isObjNotNull(products) || products.isEmpty()) {
            messenger.onSelect(2131887968);
            return false;
        }
        return true;
    }


    public String getEstimateNumber() {
        return estimateNumber;
    }

    public String getFooter() {
        return footer;
    }

    public FormatNoEntity getFormatNo() {
        return formatNo;
    }

    public String getHeader() {
        return header;
    }

    public MutableLiveData<Boolean> getDataLoaded() {
        return dataLoaded;
    }

    public HashMap<String, Double> getRemainingStock() {
        return remainingStock;
    }

    /**
     * Calls the messenger without a null check, so it must be set.
     */
    public void hideProgress() {
        messenger.onReset();
    }

    /**
     * After validation, edit mode updates the loaded estimate. Otherwise it inserts with
     * addInventory false, so the typed number is used but the counter is still advanced unless
     * skipFormatNo is set.
     */
    public void saveOrUpdateEstimate() {
        if (validateBeforeSave()) {
            if (isEditMode())
                startUpdateInBackground();
            else
                saveInBackground(false);
        }
    }

    public MutableLiveData<List<InvoiceCustomFieldModel>> getCustomFields() {
        return customFields;
    }

    public HashMap<Integer, CustomDashboardModel> getCustomDashboards() {
        HashMap<Integer, CustomDashboardModel> customDashboards = this.customDashboards;
        return customDashboards == null ? new HashMap<>() : customDashboards;
    }

    /**
     * Keeps fields that have a value, adds an empty field for each configured name not already
     * present, and sorts by name. Example: configured ["B","A"] with current B:"x" and C:"" gives
     * [A (empty), B:"x"]. Fields with values but no configured name are kept. deviceSettings must
     * be non-null.
     */
    public void mergeInvoiceCustomFields() {
        List<InvoiceCustomFieldModel> allCustomFields = customFields.getValue();
        if (allCustomFields == null)
            allCustomFields = new ArrayList<>();
        List<InvoiceCustomFieldModel> filteredCustomFields = new ArrayList<>();
        if (allCustomFields.size() > 0) {
            for (InvoiceCustomFieldModel fieldModel : allCustomFields) {
                if (fieldModel.getFieldValue() != null && !fieldModel.getFieldValue().isEmpty()) {
                    filteredCustomFields.add(fieldModel);
                }
            }
        }
        if (deviceSettings.getUserCustomFields() != null) {
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            List<String> customFieldName = new Gson().fromJson(deviceSettings.getUserCustomFields(), listType);
            for (int i = 0; i < customFieldName.size(); i++) {
                boolean fieldNotFound = true;
                for (InvoiceCustomFieldModel field : filteredCustomFields) {
                    if (field.getFieldName().equals(customFieldName.get(i))) {
                        fieldNotFound = false;
                    }
                }
                if (fieldNotFound) {
                    InvoiceCustomFieldModel field = new InvoiceCustomFieldModel();
                    field.setFieldName(customFieldName.get(i));
                    filteredCustomFields.add(field);
                }
            }
        }
        Collections.sort(filteredCustomFields, invoiceFieldComparator);
        customFields.postValue(filteredCustomFields);
    }

    public String getSalesId() {
        return salesId;
    }

    /**
     * Same merge as mergeInvoiceCustomFields, using the configured line-item field names and the
     * line-item list.
     */
    public void mergeListItemCustomFields() {
        List<ListItemCustomFieldModel> allCustomFields = listItemFieldsLive.getValue();
        if (allCustomFields == null)
            allCustomFields = new ArrayList<>();
        List<ListItemCustomFieldModel> filteredCustomFields = new ArrayList<>();
        if (allCustomFields.size() > 0) {
            for (ListItemCustomFieldModel fieldModel : allCustomFields) {
                if (fieldModel.getFieldValue() != null && !fieldModel.getFieldValue().isEmpty()) {
                    filteredCustomFields.add(fieldModel);
                }
            }
        }
        if (deviceSettings.getListItemCustomField() != null) {
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            List<String> customFieldName = new Gson().fromJson(deviceSettings.getListItemCustomField(), listType);
            for (int i = 0; i < customFieldName.size(); i++) {
                boolean fieldNotFound = true;
                for (ListItemCustomFieldModel field : filteredCustomFields) {
                    if (field.getFieldName().equals(customFieldName.get(i))) {
                        fieldNotFound = false;
                    }
                }
                if (fieldNotFound) {
                    ListItemCustomFieldModel field = new ListItemCustomFieldModel();
                    field.setFieldName(customFieldName.get(i));
                    filteredCustomFields.add(field);
                }
            }
        }
        Collections.sort(filteredCustomFields, listItemFieldComparator);
        listItemFieldsLive.postValue(filteredCustomFields);
    }


    public MutableLiveData<List<TaxEntity>> getItemTaxes() {
        return itemTaxes;
    }

    /**
     * Runs its query on the calling thread, so it is called from a worker; it filters by the fixed
     * type and code arguments, and amounts typed earlier survive through buildOtherCharges.
     */
    public void loadOtherCharges() {
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        List<AccountsEntity> otherChargeList = database.accountsDao().getOtherChargeAccountsEntityByAccountType(organisationId, 6, "AC_RFA");
        List<OtherChargeEntity> charges = buildOtherCharges(otherChargeList);
        otherCharges.postValue(charges);
    }


    public boolean isEditMode() {
        return editMode;
    }

    public double getSurchargeAmount() {
        return surchargeAmount;
    }

}
