/*
 * Holds the state of the sale invoice screen and turns it into ledger, sale, product, tax, charge,
 * discount, round-off and payment rows. The screen fills it through setters and MutableLiveData
 * fields and reads totals from the calculate methods, which all derive from the product list,
 * invoice taxes, other charges, discount fields and payment lists. Loaders such as getAllSaleData,
 * getOldSaleDetails and setEstimateClientData query the database on new threads and post into
 * those fields. onSaveButtonClick validates, then creates a sale or, in edit mode, rewrites the
 * stored one inside a Room transaction, posting results back through a Handler built on the
 * constructing thread.
 */
package com.cydanex.bookkeeping.viewModels;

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
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderProdEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.AccountListModel;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.models.InvoiceCustomField;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.models.TaxValueModel;
import com.cydanex.bookkeeping.utilities.DbGenericEntry;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.IActivityCallbacks;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import android.text.TextUtils;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import java.util.Iterator;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.models.TaxCalculation;
import com.cydanex.bookkeeping.models.TaxDiscountCalculationModel;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.FileUtil;
import com.cydanex.bookkeeping.utilities.TaxAndDiscountUtility;
import java.io.File;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReturnProductEntity;
import com.cydanex.bookkeeping.database.repository.EntityDeleteRepository;
import com.cydanex.bookkeeping.database.entities.SaleProductEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderSaleMapping;
import com.cydanex.bookkeeping.database.repository.DeviceSettingRepository;
import org.json.JSONArray;
import org.json.JSONObject;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesReturnAccountEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.TermsAndConditionEntity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.EstimateAllData;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.EstProdEntity;
import com.cydanex.bookkeeping.database.entities.EstimateEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SaleOrderAllData;
import com.cydanex.bookkeeping.database.entities.SaleOrderEntity;
import java.util.HashSet;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;

/**
 * Keeps the Application so strings, preferences and unique row keys can be read from worker
 * threads; the screen is reached only through the IActivityCallbacks given to
 * setActivityCallbacks, which must be set before any validation, save or delete call that shows a
 * message.
 */
public class SalesActivityViewModel extends AndroidViewModel {
    private static final String TAG = SalesActivityViewModel.class.getSimpleName();

    /**
     * Created with the no-argument Handler constructor in the view model constructor, so it posts
     * to the Looper of the thread that built the view model; the save, update and delete threads
     * use it to show messages and close the screen there.
     */
    private Handler mHandler;

    /**
     * Used for string resources, the organisation id preference and
     * Utils.getUniquekeyForTableRowId, which makes every new row key here.
     */
    private Application mApplication;
    private AccountingAppDatabase database;

    /**
     * Invoice date; the save paths write it to both the sale and its ledger row, and
     * getOldSaleDetails restores it from the stored sale.
     */
    private Date mCreateDate;
    /**
     * Copied unchanged to the sale by both save paths together with mDueDateFlag; nothing here
     * computes it.
     */
    private Date mDueDate;

    /**
     * Stored on the sale as given; no calculation here reads its value.
     */
    private int mDueDateFlag;

    //To store client
    private ClientEntity clientEntity;

    //activity callbacks variable
    private IActivityCallbacks iSalesActivityCallbacks;

    /**
     * Only set and read through setCustomerWalking and getCustomerIsWalking; no total or save step
     * here depends on it.
     */
    private boolean isWalking = true;

    //All products
    private LiveData<List<ProductEntity>> allProductsEntity;

    //All deleted products
    private LiveData<List<ProductEntity>> allDeletedProductsEntity;

    //All clients
    private LiveData<List<ClientEntity>> allClientEntity;

    /**
     * Snapshot of the edited sale and its related rows, cloned in getOldSaleDetails or reloaded by
     * getSaleAllDataToModel. updateSaleRecord takes the old ledger, sale, products, discount,
     * round off and payment links from it and deleteSale takes the links to remove, so one of
     * those loaders must have finished before either runs.
     */
    private SalesAllData allOldSalesData;

    /**
     * Selected product lines. calculateProductTotal sums their totals when an invoice is required,
     * and the save paths turn each into a SaleProductEntity row, so each entry's total must
     * already include its line discount and exclusive taxes.
     */
    private MutableLiveData<List<ProductEntity>> liveDataProductEntity = new MutableLiveData<>();

    /**
     * Payments entered on this invoice now. On save each becomes a payment row with its own
     * ledger, and its invoice amount, the part applied to this invoice, becomes a payment link
     * when payment tracking is on.
     */
    private MutableLiveData<List<PaymentLinkModel>> liveDataNewPaymentEntity = new MutableLiveData<>();

    /**
     * Payments already linked to the edited sale, built by setPaymentInEditMode.
     * calculateTotalPaid includes them, and updatePaymentEntries rewrites their links with the
     * current invoice amounts.
     */
    private MutableLiveData<List<PaymentLinkModel>> liveDataInvoiceLinkedPaymentEntity = new MutableLiveData<>();

    /**
     * Position of the product line being edited; setProductEntityPosition uses setValue, so it has
     * to be called on the main thread.
     */
    private MutableLiveData<Integer> liveDataProductEntityPosition = new MutableLiveData<>();

    /**
     * Terms and conditions lines; the save paths store them as a Gson JSON array string, and only
     * when the field visibility setting shows terms.
     */
    private MutableLiveData<List<String>> liveDataTermAndConditionList = new MutableLiveData<>();

    /**
     * Earlier payments and opening balance credit that can still be set against this invoice,
     * built by getClientPaymentAdvances. getAdvanceAvailable sums them and the save paths draw
     * link amounts from them in list order.
     */
    private MutableLiveData<List<PaymentAvailableEntity>> liveDataPaymentAvailableList = new MutableLiveData<>();

    /**
     * Cloned copy of the linked payments taken when setPaymentInEditMode finished loading.
     * updateAlreadyPaidListAmountChanges and checkAlreadyPaidAmountChange compare the live linked
     * list with it to detect and restore reduced amounts; removeOldPaymentLink drops entries from
     * it.
     */
    private List<PaymentLinkModel> oldPaymentLinked = new ArrayList<>();

    //Invoice discount values
    //
    // Stored on the DiscountEntity by updateDiscount, which writes these fields rather than its
    // own amount parameter.
    private double discountPercentage;

    /**
     * Fixed invoice discount parsed by setDiscountAmount; calculateDiscount uses it only when the
     * percentage flag is off and the amount flag is on.
     */
    private double discountAmount;

    //variables for sales discount
    private DiscountEntity discountEntity;

    /**
     * Line-item editor values: getLineItemTotalAmount multiplies qty by rate, and
     * calculateLineItemDiscount takes either the percentage of that total or the fixed amount,
     * depending on lineItemDiscountType.
     */
    private double lineItemDiscountPercentage;

    private double lineItemDiscountAmount;

    private double lineItemQty;

    private double lineItemRate;

    /**
     * Chooses the line-item discount: 0 takes the percentage of qty times rate, 1 takes the fixed
     * amount, and any other value gives no discount.
     */
    private int lineItemDiscountType;

    //variable to hold discountable product flag
    //
    // Chooses how calculateLineItemBaseRate applies the invoice discount. Only the value 0 takes
    // the invoice-discount branch, and only when a discount exists. It is restored from the stored
    // sale in getOldSaleDetails.
    private int discountOnBillItemFlag;

    //discount percentage / amount flags
    private boolean discountPercentageFlag = true;

    /**
     * With these defaults calculateDiscount takes the percentage branch; because it tests the
     * percentage flag first, the fixed amount is used only when the percentage flag is false and
     * this flag is true.
     */
    private boolean discountAmountFlag = false;

    /**
     * Invoice-level taxes, loaded from getTaxOnBill by getAllSaleData. calculateTaxExclusive and
     * calculateTaxInclusive read the selected entries, and the save paths turn each selected one
     * into a TaxEntity row and a ledger entry. Several methods move entries between this list and
     * lineItemTaxEntity in place before posting it again.
     */
    private MutableLiveData<List<TaxEntity>> invoiceTaxEntity = new MutableLiveData<>();

    /**
     * Line-item taxes offered for products, loaded from getTaxOnItem. The line-item calculate
     * methods use its selected entries, while saved product lines carry their own applied tax
     * lists.
     */
    private MutableLiveData<List<TaxEntity>> lineItemTaxEntity = new MutableLiveData<>();

    /**
     * Other charge choices, one per charge account, with the amounts typed so far. Only entries
     * with an amount above 0 count in calculateOtherCharge or are saved.
     */
    private MutableLiveData<List<OtherChargeEntity>> otherChargeEntity = new MutableLiveData<>();

    /**
     * Custom invoice fields; convertCustomFieldArrayListToString saves only those with a non-empty
     * value.
     */
    private MutableLiveData<List<InvoiceCustomFieldModel>> invoiceCustomFieldModel = new MutableLiveData<>();

    private List<InvoiceCustomField> invoiceCustomFields;

    /**
     * Invoice taxes of the edited sale, set by getOldSaleDetails and returned by
     * getAppliedTaxList.
     */
    private List<TaxEntity> appliedTaxEntity = new ArrayList<>();

    /**
     * Other charges of the edited sale, set by getOldSaleDetails; restoreOtherCharge merges them
     * into the live charge list.
     */
    private List<OtherChargeEntity> appliedOtherChargeEntity = new ArrayList<>();

    /**
     * Round-off amount as set by setRoundOffAmount; calculateRoundOffAmount negates it for type 1,
     * keeps it for type 2 and ignores it for any other type, including the default 0.
     */
    private double roundOffAmount = 0;

    /**
     * Side of the round-off ledger entry; also decides the sign in calculateRoundOffAmount.
     */
    private int roundOffCrDrType = 0;

    /**
     * Set to true by checkTaxAvailable when a loaded tax has a percentage above 0; nothing here
     * sets it back to false.
     */
    public boolean hasTax = false;

    public boolean hasOtherCharge = false;

    /**
     * Set by getOldSaleDetails to true when the database has returned products for the edited
     * sale.
     */
    public boolean isSaleReturned = false;

    /**
     * getShowTermsCondition decides whether the save paths store the terms list or an empty
     * string.
     */
    private FieldVisibilityEntity fieldVisibilityEntity = new FieldVisibilityEntity();

    //variable for format no with id
    private FormatNoEntity formatNoEntity;

    //variable to hold edit mode flag
    private boolean isEditMode;

    //Sales entry being edited
    private SalesEntity salesEntityToEdt;

    //To hold transaction type
    private boolean isEstimate;

    //To hold transaction type
    private boolean isSalesOrder;

    /**
     * Sales account chosen for the invoice: isValid rejects a save without it, and the save paths
     * put the product amount on this account's ledger entry.
     */
    private AccountsEntity mSelectedAccountEntity;

    /**
     * Feature settings built by enableDisableFeature from the device setting; checkTaxAvailable
     * reads key 110 from it through getEnableDisableHashMap.
     */
    private HashMap<Integer, CustomDashboardModel> enableDisableHashMap;

    //variable to handle change in transaction number
    private boolean oneTimeTransactionNoChange = false;

    //variable to hold write off amount
    //
    // To Collect extra Write Off Amount
    private double writeOffAmount = 0;

    /**
     * Sum over new payments of full amount minus the part applied to this invoice, recomputed by
     * setCalculatedValuesToShow. Example: a 500 payment applying 300 leaves 200.
     */
    private double carryForwardAmount;

    /**
     * Bank and cash accounts posted by getBankAndCashAccount and read by the screen through
     * getLiveDataAllAccountsEntity.
     */
    private MutableLiveData<List<AccountsEntity>> cashBankAccounts = new MutableLiveData<>();

    //Sales order products
    private List<OrderProdEntity> salesOrderProductList;

    //To hold po number and date
    private String poNumber;
    /**
     * PO number and date are copied from an estimate or sales order when converting, and stored
     * unchanged on the sale.
     */
    private Date poDate;

    //MutableLiveData to update edit ui
    private MutableLiveData<SalesEntity> editModeEvent = new MutableLiveData<>();

    //MutableLiveData for estimate discount
    private MutableLiveData<DiscountEntity> estimateDiscountEvent = new MutableLiveData<>();

    //Operation for initializing operation
    private MutableLiveData<Boolean> initializeAllOperation = new MutableLiveData<>();

    /**
     * Round-off row of the edited sale loaded by getOldSaleDetails; the save paths replace it with
     * the row they insert.
     */
    private RoundOffEntity roundOffEntity;

    //variable to hold sales purchase format no
    private String salesPurchaseNoFormat = "";

    /**
     * Key of the estimate being converted. setEstimateClientData loads from it, and the new sale
     * stores it and asks estimateDao to record the new sale key on the estimate.
     */
    private String estimateUniqueId;

    /**
     * Attachments shown on the invoice and those marked for removal; AttachmentDbHelper receives
     * both lists on insert, update and delete.
     */
    private List<AttachmentEntity> attachmentEntitiesList;
    private List<AttachmentEntity> attachmentListToDelete;
    /**
     * signatureDetails is the signature stored with the edited sale, signatureDetailsNew the one
     * to keep after saving. getOldSaleDetails sets both to the stored object, so an unchanged
     * signature has equal file names and its file is not moved again on update.
     */
    private AttachmentEntity signatureDetails;
    private AttachmentEntity signatureDetailsNew;

    //Whether an invoice is required
    //
    // Gates only the reinsert in updateProductEntry. The delete there always runs, so when this is
    // false the sale is left with no product rows.
    private boolean isInvoiceRequired = true;

    /**
     * Posted by setInvoiceReqEvent for the screen; setting it does not change isInvoiceRequired.
     */
    private MutableLiveData<Boolean> isInvoiceRequiredEvent = new MutableLiveData<>();

    //Object to hold value calculated value to show
    private MutableLiveData<CalculatedValueModel> calculatedValuesLiveData = new MutableLiveData<>();

    /**
     * Amount typed for a sale without line items, kept as text and parsed with the device currency
     * format. isValid demands it be non-empty when no invoice is required, and
     * calculateProductTotal returns its parsed value as the product total.
     */
    private String productPrice = "";

    /**
     * Reference number, header, footer and notes are stored unchanged on the sale; the notes also
     * become the ledger narration.
     */
    private String invoiceRefNo = "";

    private String invoiceHeader = "";

    private String invoiceFooter = "";

    private String invoiceNotes = "";

    /**
     * Sales accounts posted by getAllSaleData from dbGenericEntry.getSalesAccount.
     */
    private MutableLiveData<List<AccountsEntity>> allSalesAccountList = new MutableLiveData<>();

    /**
     * Advance taken from earlier payments for this invoice, set by setCalculatedValuesToShow; the
     * save paths subtract it from the balance and create payment links for it.
     */
    private double advanceAmountToBeAdjusted = 0;

    /**
     * Whether the user chose to use available advances; setCalculatedValuesToShow sets the
     * adjusted advance to 0 when it is false.
     */
    private boolean isAdvanceManaged = false;

    //Client totals used for the calculated values
    private double totalInvoiceAmount = 0;

    /**
     * With totalInvoiceAmount, the debit and credit totals of the client account including opening
     * balance, set by getClientTotalOutstanding and used when payment tracking is off; the
     * previous outstanding is their difference.
     */
    private double totalPaymentAmount = 0;

    /**
     * Checks the ledger entries before anything else is written: validateCrDrVoucher for updates
     * and addLedgerEntriesWithPaymentList for new sales.
     */
    private DbGenericEntry dbGenericEntry;

    /**
     * Shared Gson used for tax value lists and product copies; some methods build their own
     * instance instead.
     */
    private Gson gson;

    /**
     * Device settings read at construction and replaceable through setDeviceSettingEntity. Invoice
     * payment tracking value 1 switches on advances, payment links and the paid-earlier view, and
     * the currency format is used to parse every typed amount.
     */
    private DeviceSettingEntity deviceSettingEntity;

    /**
     * Constructor for sales activity view model, sets up database access and loads inventory details
     *
     * @param application Instance of the application
     */
    public SalesActivityViewModel(Application application) {
        super(application);
        mApplication = application;
        mHandler = new Handler();
        dbGenericEntry = new DbGenericEntry();
        gson = new Gson();
        database = AccountingAppDatabase.getInstance(application);
        // Taken once here, so later changes to the device settings are seen only after
        // setDeviceSettingEntity.
        deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
        // Starts the stock load at once on its own thread; productInventory stays empty until that
        // thread fills it.
        getInventoryDetails();
    }

    /**
     * Uses String.compareTo, so names sort by character code with upper-case letters before
     * lower-case ones.
     */
    private Comparator<TaxEntity> nameComparator = (left, right) -> left.getTaxName().compareTo(right.getTaxName());

    private Comparator<OtherChargeEntity> nameComparatorForOtherCharge = (left, right) -> left.getOtherChargeName().compareTo(right.getOtherChargeName());

    private Comparator<InvoiceCustomFieldModel> nameComparatorForCustomFields = (left, right) -> left.getFieldName().compareTo(right.getFieldName());

    /**
     * Builds line-item tax choices from tax account rows with applicable-on value 1. Each starts
     * at 0 percent, preselected as the row says unless the row is disabled, with its default value
     * list parsed from JSON; unlike getTaxOnBill no default percentage is applied. The result is
     * sorted by name.
     */
    private List<TaxEntity> getTaxOnItem(List<TaxAccountDetailEntity> entityList) {
        List<TaxEntity> taxEntityList = new ArrayList<>();
        for (TaxAccountDetailEntity taxAccountDetailEntity : entityList) {
            if (taxAccountDetailEntity.getTaxApplicableOn() == 1) {
                TaxEntity taxEntity = new TaxEntity();
                taxEntity.setTaxName(taxAccountDetailEntity.getNameOfAccount());
                taxEntity.setTaxSelected(taxAccountDetailEntity.isInitiallyChecked());
                // Percentage stays 0 here; a line item picks its own value later.
                taxEntity.setPercentage(0);
                taxEntity.setTransactionType(taxAccountDetailEntity.getAccountType());
                taxEntity.setUniqueKeyTaxAccountEntry(taxAccountDetailEntity.getUniqueKeyOfAccount());
                // Enable value 1 marks the tax as disabled.
                if (taxAccountDetailEntity.getEnable() == 1) {
                    taxEntity.setTaxDisable(true);
                    taxEntity.setTaxSelected(false); //If the tax is disabled then no need to pre select it
                }

                Type type = new TypeToken<ArrayList<TaxValueModel>>() {
                }.getType();
                // Gson returns null for a null or empty JSON string, so the value list can be
                // null.
                ArrayList<TaxValueModel> taxValueModels = gson.fromJson(taxAccountDetailEntity.getDefaultTaxes(), type);
                taxEntity.setTaxValuesList(taxValueModels);

                taxEntity.setTaxApplicableOn(taxAccountDetailEntity.getTaxApplicableOn());

                taxEntity.setTaxInclExcl(taxAccountDetailEntity.getTaxInclExcl());

                taxEntityList.add(taxEntity);
            }
        }

        Collections.sort(taxEntityList, nameComparator);
        return taxEntityList;
    }

    /**
     * Same conversion for rows with applicable-on value 0, which feed the invoice tax list. Here
     * an initially checked row also takes its percentage from the default value list: with values
     * 5 and 12 where 12 is marked default, the percentage becomes 12, and if several are marked
     * default the last one wins. The check uses the row flag, so a disabled row still gets the
     * percentage while staying unselected.
     */
    private List<TaxEntity> getTaxOnBill(List<TaxAccountDetailEntity> entityList) {
        List<TaxEntity> taxEntityList = new ArrayList<>();
        for (TaxAccountDetailEntity taxAccountDetailEntity : entityList) {
            if (taxAccountDetailEntity.getTaxApplicableOn() == 0) {
                TaxEntity taxEntity = new TaxEntity();
                taxEntity.setTaxName(taxAccountDetailEntity.getNameOfAccount());
                taxEntity.setPercentage(0);
                taxEntity.setTransactionType(taxAccountDetailEntity.getAccountType());
                taxEntity.setUniqueKeyTaxAccountEntry(taxAccountDetailEntity.getUniqueKeyOfAccount());
                // Set before the enable check, so that a disabled tax clears it again.
                taxEntity.setTaxSelected(taxAccountDetailEntity.isInitiallyChecked());
                if (taxAccountDetailEntity.getEnable() == 1) {
                    taxEntity.setTaxDisable(true);
                    taxEntity.setTaxSelected(false); //If the tax is disabled then no need to pre select it
                }

                Type type = new TypeToken<ArrayList<TaxValueModel>>() {
                }.getType();
                ArrayList<TaxValueModel> taxValueModels = gson.fromJson(taxAccountDetailEntity.getDefaultTaxes(), type);
                taxEntity.setTaxValuesList(taxValueModels);
                taxEntity.setTaxApplicableOn(taxAccountDetailEntity.getTaxApplicableOn());
                taxEntity.setTaxInclExcl(taxAccountDetailEntity.getTaxInclExcl());

                if (taxAccountDetailEntity.isInitiallyChecked() && taxValueModels != null && !taxValueModels.isEmpty()) {
                    for (TaxValueModel model : taxValueModels) {
                        if (model.isDefault()) {
                            taxEntity.setPercentage(model.getTaxValue());
                        }
                    }
                }

                taxEntityList.add(taxEntity);
            }
        }
        Collections.sort(taxEntityList, nameComparator);
        return taxEntityList;
    }

    /**
     * Makes one charge per account with amount 0 and copies the amount from any current entry with
     * the same account key, so refreshing keeps amounts already typed. It reads the current value
     * of otherChargeEntity, which does not yet include a value that was only posted.
     */
    private List<OtherChargeEntity> getOtherChargesFromAccountList(List<AccountsEntity> accountEntities) {
        List<OtherChargeEntity> otherChargeEntityList = new ArrayList<>();
        for (AccountsEntity accountEntity : accountEntities) {
            OtherChargeEntity otherChargeEntity = new OtherChargeEntity();
            otherChargeEntity.setOtherChargeName(accountEntity.getNameOfAccount());
            otherChargeEntity.setChargeAmount(0);
            otherChargeEntity.setTransactionType(accountEntity.getAccountType());
            otherChargeEntity.setUniqueKeyOtherChargeAccountEntry(accountEntity.getUniqueKeyOfAccount());
            // Read once per account; when several current entries share a key the last amount
            // wins.
            List<OtherChargeEntity> list = this.otherChargeEntity.getValue();
            if (list != null && !list.isEmpty()) {
                for (OtherChargeEntity othEntity : list) {
                    if (othEntity.getUniqueKeyOtherChargeAccountEntry().equals(otherChargeEntity.getUniqueKeyOtherChargeAccountEntry())) {
                        otherChargeEntity.setChargeAmount(othEntity.getChargeAmount());
                    }
                }
            }
            otherChargeEntityList.add(otherChargeEntity);
        }
        return otherChargeEntityList;
    }

    /**
     * Builds a separate list of PaymentLinkModel.clone copies, so later setter calls on the live
     * items do not change the snapshot; an item whose clone throws is left out, so the copy may be
     * shorter.
     */
    private static List<PaymentLinkModel> cloneList(List<PaymentLinkModel> list) {
        List<PaymentLinkModel> clone = new ArrayList<PaymentLinkModel>(list.size());
        for (PaymentLinkModel item : list) {
            try {
                clone.add((PaymentLinkModel) item.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return clone;
    }

    /**
     * Remaining stock per product key, filled by getInventoryDetails only when inventory is
     * enabled. getQuantityByProduct reads it and updateProductInventory adjusts only keys already
     * present, so nothing is tracked while it is empty.
     */
    private HashMap<String, Double> productInventory = new HashMap<>();

    /**
     * Loads remaining stock on a new thread; clearing first means a second call replaces the map
     * contents instead of merging.
     */
    private void getInventoryDetails() {
        new Thread(() -> {
            if (Utils.isObjNotNull(deviceSettingEntity) && deviceSettingEntity.isInventoryEnable()) {
                productInventory.clear();
                List<RemainingStockEntity> remainingStockEntities = database.inventoryDao().getRemainingStockList(null, false, 0);
                for (RemainingStockEntity entity : remainingStockEntities) {
                    productInventory.put(entity.getUniqueKeyProduct(), entity.getRemainingQuantity());
                }
            }
        }).start();
    }

    public void setActivityCallbacks(IActivityCallbacks iSalesActivityCallbacks) {
        this.iSalesActivityCallbacks = iSalesActivityCallbacks;
    }

    public Date getCreateDate() {
        return mCreateDate;
    }

    public void setCreateDate(Date createDate) {
        mCreateDate = createDate;
    }

    public Date getDueDate() {
        return mDueDate;
    }

    public int getmDueDateFlag() {
        return mDueDateFlag;
    }

    public void setmDueDateFlag(int mDueDateFlag) {
        this.mDueDateFlag = mDueDateFlag;
    }

    public void setDueDate(Date dueDate) {
        mDueDate = dueDate;
    }

    /**
     * calculateDiscount and the saved discount row both use this rounded value of type 13.
     */
    public double getDiscountPercentage() {
        return Utils.roundOffByType(discountPercentage, 13);
    }

    public void setDiscountPercentage(double discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public void setLineItemDiscountPercentage(double discountPercentage) {
        this.lineItemDiscountPercentage = discountPercentage;
    }

    public double getDiscountAmount() {
        return Utils.roundOffByType(discountAmount, 12);
    }

    /**
     * Resets to 0 first, so null text clears the amount; other text is parsed with the device
     * currency format.
     */
    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = 0;
        if (Utils.isObjNotNull(discountAmount)) {
            this.discountAmount = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), discountAmount, 11);
        }
    }

    /**
     * Same parsing for the line-item editor's fixed discount; null text clears it.
     */
    public void setLineItemDiscountAmount(String discountAmount) {
        this.lineItemDiscountAmount = 0;
        if (Utils.isObjNotNull(discountAmount)) {
            this.lineItemDiscountAmount = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), discountAmount, 11);
        }
    }

    public double getLineItemDiscountAmount() {
        return lineItemDiscountAmount;
    }

    public double getLineItemDiscountPercentage() {
        return lineItemDiscountPercentage;
    }

    public MutableLiveData<List<TaxEntity>> getInvoiceTaxEntity() {
        return invoiceTaxEntity;
    }

    public MutableLiveData<List<OtherChargeEntity>> getOtherChargeEntity() {
        return otherChargeEntity;
    }

    public MutableLiveData<List<InvoiceCustomFieldModel>> getInvoiceCustomFieldModel() {
        return invoiceCustomFieldModel;
    }

    /**
     * Runs its query on the calling thread; getAllSaleData calls it from its worker thread.
     * Amounts already typed are kept by getOtherChargesFromAccountList.
     */
    public void refreshOtherChargeList() {
        long organisationId = PreferenceUtils.readFromPreferences(mApplication, "organisation_id", 0L);
        List<AccountsEntity> otherChange = database.accountsDao().getOtherChargeAccountsEntityByAccountType(organisationId, 6, "AC_RFA");
        List<OtherChargeEntity> otherChargeEntityList = getOtherChargesFromAccountList(otherChange);
        otherChargeEntity.postValue(otherChargeEntityList);
    }

    /**
     * Keeps only current fields that have a value, then adds an empty field for each configured
     * name not already kept, and sorts by name. Example: current A = "x" and B = "" with
     * configured names B and C gives A = "x", then B and C, both empty. Without configured names
     * only fields with values remain.
     */
    public void refreshCustomFieldList() {
        List<InvoiceCustomFieldModel> processVariablesEntities;
        processVariablesEntities = invoiceCustomFieldModel.getValue();
        if (processVariablesEntities == null) {
            processVariablesEntities = new ArrayList<>();
        }

        List<InvoiceCustomFieldModel> updatedFiledList = new ArrayList<>();
        if (processVariablesEntities.size() > 0) {
            for (InvoiceCustomFieldModel invoiceCustomFieldModel : processVariablesEntities) {
                if (invoiceCustomFieldModel.getFieldValue() != null && !invoiceCustomFieldModel.getFieldValue().isEmpty()) {
                    updatedFiledList.add(invoiceCustomFieldModel);
                }
            }
        }

        if (deviceSettingEntity.getUserCustomFields() != null) {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            List<String> customFieldList = new Gson().fromJson(deviceSettingEntity.getUserCustomFields(), type);
            for (int i = 0; i < customFieldList.size(); i++) {

                boolean isAlreadyExist = false;

                for (int j = 0; j < updatedFiledList.size(); j++) {
                    if (updatedFiledList.get(j).getFieldName().equals(customFieldList.get(i))) {
                        isAlreadyExist = true;
                        break;
                    }
                }

                //Fields does not exist already so add the entry
                if (!isAlreadyExist) {
                    InvoiceCustomFieldModel entity = new InvoiceCustomFieldModel();
                    entity.setFieldName(customFieldList.get(i));
                    updatedFiledList.add(entity);
                }
            }
        }

        Collections.sort(updatedFiledList, nameComparatorForCustomFields);
        invoiceCustomFieldModel.postValue(updatedFiledList);
    }

    public boolean isDiscountPercentageFlag() {
        return discountPercentageFlag;
    }

    public void setDiscountPercentageFlag(boolean discountPercentageFlag) {
        this.discountPercentageFlag = discountPercentageFlag;
    }

    public boolean isDiscountAmountFlag() {
        return discountAmountFlag;
    }

    public void setDiscountAmountFlag(boolean discountAmountFlag) {
        this.discountAmountFlag = discountAmountFlag;
    }

    public void setClientEntityData(ClientEntity clientEntityData) {
        this.clientEntity = clientEntityData;
        if (clientEntityData != null) {
            // Payment tracking 1 loads the client's available advances; any other value loads the
            // client's account totals. A null client leaves the previous advance list and totals
            // in place.
            if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
                getClientPaymentAdvances(clientEntityData);
            } else {
                getClientTotalOutstanding(clientEntityData);
            }
        }
    }

    /**
     * Computes the client's totals from the account balance on a new thread and then refreshes the
     * calculated values. It stops without changes when the account has no balance row. Example:
     * debit 1000, credit 400 and an opening balance of 200 not of type 2 give invoices 1200 and
     * payments 400, so 800 is shown as outstanding; editing this client's sale of 300 lowers the
     * invoice side to 900.
     */
    private void getClientTotalOutstanding(ClientEntity clientEntity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String accountUniqueKey = database.accountsDao().getAccountUniqueKeyByClientId(clientEntity.getUniqueKeyClient());
                AccountListModel accountListModel = database.accountsDao().getAllAccountWithClosingAndAmountBalance(accountUniqueKey);
                if (accountListModel == null) {
                    return;
                }
                double debitAmount = accountListModel.getDebitAmount();
                double creditAmount = accountListModel.getCreditAmount();
                //Opening balance goes to the credit side for type 2, otherwise to the debit side
                if (accountListModel.getOpeningCrDrType() == 2) {
                    creditAmount = creditAmount + accountListModel.getOpeningBalance();
                } else {
                    debitAmount = debitAmount + accountListModel.getOpeningBalance();
                }
                totalInvoiceAmount = debitAmount;
                totalPaymentAmount = creditAmount;
                //In edit mode skip the amount of the invoice being edited
                if (isEditMode && salesEntityToEdt != null && clientEntity.getUniqueKeyClient().equals(salesEntityToEdt.getUniqueKeyFKClient())) {
                    // Subtracting the stored sale amount keeps it out of the previous outstanding,
                    // since setCalculatedValuesToShow adds the current invoice total on top.
                    totalInvoiceAmount = debitAmount - salesEntityToEdt.getAmount();
                }
                // Runs on this worker thread; setCalculatedValuesToShow only posts its result, so
                // it can be called from here.
                setCalculatedValuesToShow();
            }
        }).start();
    }


    /**
     * Builds the amounts the client could still set against invoices, on a new thread. A credit
     * opening balance (type 2) contributes an entry with an empty payment key and link type 1
     * while part of it is unlinked; each available payment contributes an entry with its full
     * amount, the sum of its links, and the difference as advance. Example: a 500 payment with
     * links of 200 and 100 gives advance 200 and already paid 300.
     */
    private void getClientPaymentAdvances(ClientEntity clientEntity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> stringList = database.paymentDao().getAvailablePaymentList(clientEntity.getUniqueKeyClient(), 1);
                List<PaymentEntity> paymentEntityList = database.paymentDao().getPaymentByUniqueKeyPayments(stringList);

                // Links of all these payments are read at once and split per payment below.
                List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinkWithByUniqueKeyPayments(stringList);
                List<PaymentAvailableEntity> paymentAvailableEntityList = new ArrayList<>();

                // get Client Opening balance
                String clientUniqueKey = database.accountsDao().getAccountUniqueKeyByClientId(clientEntity.getUniqueKeyClient());
                OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao().getOpeningBalanceEntity(0, clientUniqueKey);
                if (openingBalanceEntity != null) {
                    if (openingBalanceEntity.getCrDrType() == 2) {
                        double totalAmount = openingBalanceEntity.getAmount();
                        // Links already made against the opening balance; what is left of it is
                        // the advance.
                        List<LinkWithPaymentEntity> linkWithPaymentEntityBillList = new ArrayList<>(database.linkWithPaymentDao().getOpeningBalanceLinkByCustomerUniqueKey(clientUniqueKey));

                        double totalLinkedPayment = 0;
                        for (int j = 0; j < linkWithPaymentEntityBillList.size(); j++) {
                            LinkWithPaymentEntity linkWithPaymentEntity = linkWithPaymentEntityBillList.get(j);
                            totalLinkedPayment = totalLinkedPayment + linkWithPaymentEntity.getAmount();
                        }
                        // calculate pending advance
                        double remainingAdvance = totalAmount - totalLinkedPayment;

                        // The opening balance is offered only while some of it is unlinked;
                        // payments below are added even with nothing left.
                        if (remainingAdvance > 0) {
                            PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();
                            // Empty keys set this entry apart from real payments; its link type 1
                            // is copied onto links made from it.
                            paymentAvailableEntity.setUniqueKeyPayment("");
                            paymentAvailableEntity.setAmount(Utils.roundOffByType(totalAmount, 11));
                            paymentAvailableEntity.setAdvanceAvailable(Utils.roundOffByType(remainingAdvance, 11));
                            paymentAvailableEntity.setAlreadyPaidToOthers(Utils.roundOffByType(totalLinkedPayment, 11));
                            paymentAvailableEntity.setCrDrType(1);
                            paymentAvailableEntity.setDateOfPayment(openingBalanceEntity.getCreateDate());
                            paymentAvailableEntity.setDeviceCreateDate(openingBalanceEntity.getDeviceCreatedDate());
                            paymentAvailableEntity.setOrgId(PreferenceUtils.readFromPreferences(mApplication, "organisation_id", (long) 0));
                            paymentAvailableEntity.setServerModifiedDate(openingBalanceEntity.getServerModifiedDate());
                            paymentAvailableEntity.setUniqueKeyFKAccount("");
                            paymentAvailableEntity.setUniqueKeyClient(clientEntity.getUniqueKeyClient());
                            paymentAvailableEntity.setUniqueKeyFKLedger("");
                            paymentAvailableEntity.setAvailablePaymentLink(new ArrayList<>());
                            paymentAvailableEntity.setLinkType(1);
                            paymentAvailableEntityList.add(paymentAvailableEntity);
                        }
                    }
                }

                for (int i = 0; i < paymentEntityList.size(); i++) {
                    PaymentEntity paymentEntity = paymentEntityList.get(i);
                    double totalAmount = paymentEntity.getAmount();
                    List<LinkWithPaymentEntity> bills = new ArrayList<>();
                    double totalLinkedPayment = 0;
                    // Links are matched to their payment by payment key; the matched ones are kept
                    // on the entry as its available links.
                    for (int j = 0; j < linkWithPaymentEntityList.size(); j++) {
                        if (paymentEntity.getUniqueKeyPayment().equals(linkWithPaymentEntityList.get(j).getUniqueKeyFKPaymentEntity())) {
                            LinkWithPaymentEntity linkWithPaymentEntity = linkWithPaymentEntityList.get(j);
                            totalLinkedPayment = totalLinkedPayment + linkWithPaymentEntity.getAmount();
                            bills.add(linkWithPaymentEntityList.get(j));
                        }
                    }
                    // calculate pending advance
                    double remainingAdvance = totalAmount - totalLinkedPayment;

                    PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();
                    paymentAvailableEntity.setUniqueKeyPayment(paymentEntity.getUniqueKeyPayment());
                    paymentAvailableEntity.setAmount(Utils.roundOffByType(paymentEntity.getAmount(), 11));
                    paymentAvailableEntity.setAdvanceAvailable(Utils.roundOffByType(remainingAdvance, 11));
                    paymentAvailableEntity.setAlreadyPaidToOthers(Utils.roundOffByType(totalLinkedPayment, 11));
                    paymentAvailableEntity.setCrDrType(paymentEntity.getCrDrType());
                    paymentAvailableEntity.setDateOfPayment(paymentEntity.getDateOfPayment());
                    paymentAvailableEntity.setDeviceCreateDate(paymentEntity.getDeviceCreateDate());
                    paymentAvailableEntity.setOrgId(paymentEntity.getOrgId());
                    paymentAvailableEntity.setServerModifiedDate(paymentEntity.getServerModifiedDate());
                    paymentAvailableEntity.setUniqueKeyFKAccount(paymentEntity.getUniqueKeyFKAccount());
                    paymentAvailableEntity.setTransactionType(paymentEntity.getTransactionType());
                    paymentAvailableEntity.setUniqueKeyClient(paymentEntity.getUniqueKeyClient());
                    paymentAvailableEntity.setUniqueKeyFKLedger(paymentEntity.getUniqueKeyFKLedger());
                    paymentAvailableEntity.setAvailablePaymentLink(bills);
                    paymentAvailableEntityList.add(paymentAvailableEntity);
                }
                // Posted from the worker thread; getValue returns the new list only after the main
                // thread has delivered it.
                liveDataPaymentAvailableList.postValue(paymentAvailableEntityList);
            }
        }).start();
    }


    public MutableLiveData<List<PaymentAvailableEntity>> getLiveDataPaymentAvailableList() {
        return liveDataPaymentAvailableList;
    }


    public LiveData<Integer> getLiveDataProductEntityPosition() {
        return liveDataProductEntityPosition;
    }


    public void setProductEntityPosition(int productEntityPosition) {
        // setValue must be called on the main thread.
        this.liveDataProductEntityPosition.setValue(productEntityPosition);
    }


    public MutableLiveData<List<ProductEntity>> getLiveDataSelectedProductEntity() {
        return liveDataProductEntity;
    }


    public void setProductEntityList(List<ProductEntity> productEntityList) {
        // postValue delivers later on the main thread, so calculations run right after this call
        // still see the previous list.
        this.liveDataProductEntity.postValue(productEntityList);
    }


    public LiveData<List<PaymentLinkModel>> getLiveDataNewPaymentEntity() {
        return liveDataNewPaymentEntity;
    }


    public LiveData<List<PaymentLinkModel>> getLiveDataInvoiceLinkedPaymentEntity() {
        return liveDataInvoiceLinkedPaymentEntity;
    }


    public void setLiveDataInvoiceLinkedPaymentEntity(List<PaymentLinkModel> linkedPayment) {
        // Same posting delay applies; calculateTotalPaid reads the previous list until delivery.
        this.liveDataInvoiceLinkedPaymentEntity.postValue(linkedPayment);
    }


    public void setPaymentEntityList(List<PaymentLinkModel> paymentLinkModelList) {
        this.liveDataNewPaymentEntity.postValue(paymentLinkModelList);
    }


    public MutableLiveData<List<String>> getLiveDataTermAndConditionEntity() {
        return liveDataTermAndConditionList;
    }


    public void onCancelButtonClick() {
        // Closes the screen without saving anything.
        iSalesActivityCallbacks.closeModule();
    }


    public ClientEntity getClientEntity() {
        return clientEntity;
    }



    /**
     * Checks in a fixed order and stops at the first failure with its message: sales account,
     * client, then products when an invoice is required or the typed amount when it is not. With
     * neither account nor client chosen only the account message appears.
     */
    private boolean isValid() {
        if (!Utils.isObjNotNull(mSelectedAccountEntity)) {
            iSalesActivityCallbacks.showMessage(R.string.msg_please_select_transaction_type);
            return false;
        }

        if (!Utils.isObjNotNull(clientEntity)) {
            iSalesActivityCallbacks.showMessage(R.string.msg_select_customer);
            return false;
        }
        if (isInvoiceRequired) {
            List<ProductEntity> productEntityList = liveDataProductEntity.getValue();
            if (!Utils.isObjNotNull(productEntityList) || productEntityList.isEmpty()) {
                iSalesActivityCallbacks.showMessage(R.string.msg_select_products);
                return false;
            }
        } else {
            if (productPrice.equals("")) {
                iSalesActivityCallbacks.showMessage(R.string.enter_sale_amount);
                return false;
            }
        }
        return true;
    }


    public DeviceSettingEntity getDeviceSettingEntity() {
        return deviceSettingEntity;
    }


    public void setDeviceSettingEntity(DeviceSettingEntity deviceSettingEntity) {
        this.deviceSettingEntity = deviceSettingEntity;
    }


    public AccountsEntity getSelectedAccountEntity() {
        return mSelectedAccountEntity;
    }


    public void setSelectedAccountEntity(AccountsEntity accountsEntity) {
        this.mSelectedAccountEntity = accountsEntity;
    }


    public void setCustomerWalking(boolean customerWalking) {
        isWalking = customerWalking;
    }


    public boolean getCustomerIsWalking() {

        return isWalking;
    }


    /**
     * Null until getAllSaleData's thread assigns it; it is a plain field, so read it after the
     * init callback has fired.
     */
    public LiveData<List<ClientEntity>> getLiveDataAllClientEntity() {

        return allClientEntity;
    }


    /**
     * Moves on only when isValid passes; isValid shows its own message otherwise.
     */
    public void onNextStepClick() {
        if (isValid()) {
            iSalesActivityCallbacks.onNextClick();
        }
    }


    /**
     * Posts the bank and cash accounts of the current organisation from a new thread.
     */
    public void getBankAndCashAccount() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long organisationId = PreferenceUtils.readFromPreferences(mApplication, "organisation_id", (long) 0);
                cashBankAccounts.postValue(database.accountsDao().
                        getBankAndCashEntity(organisationId, 11, 7));
            }
        }).start();
    }



    public MutableLiveData<List<AccountsEntity>> getLiveDataAllAccountsEntity() {
        return cashBankAccounts;
    }


    /**
     * Example: products 1000, a 10% discount of 100, an 18% exclusive tax on the 900 left of 162,
     * round off 0.5 of type 1 and charges 50 give 1000 + 162 − 100 − 0.5 + 50 = 1111.5.
     * calculateTaxExclusive also stores each tax's amount on its entry, which the save paths later
     * write out.
     */
    public double calculateTotalAmount() {
        // product total + tax exclusive + other charge - discount + round off amount
        return Utils.roundOffByType(calculateProductTotal() + calculateTaxExclusive(invoiceTaxEntity.getValue()) - calculateDiscount() + calculateRoundOffAmount() + calculateOtherCharge(), 11);
    }


    /**
     * Shows a toast and returns false when the total is below 0, as when a fixed discount exceeds
     * the products; a total of exactly 0 is accepted.
     */
    public boolean isValidInvoiceAmount() {
        if (calculateTotalAmount() < 0) {
            Utils.showToastMsg(mApplication, mApplication.getString(R.string.negative_balance_for_discount));
            return false;
        }
        return true;
    }


    /**
     * Only exclusive taxes count; inclusive ones are extracted from the product totals by
     * calculateTaxInclusive instead.
     */
    public double calculateTotalDiscountTaxAmount() {
        // tax - discount
        return Utils.roundOffByType(calculateTaxExclusive(invoiceTaxEntity.getValue()) - calculateDiscount(), 11);
    }


    /**
     * Same sum with the signed round off added: tax 162, discount 100 and a round off of −0.5 give
     * 61.5.
     */
    public double calculateTotalDiscountTaxAmountWithRoundOff() {
        // tax - discount + roundoff
        return Utils.roundOffByType(calculateTaxExclusive(invoiceTaxEntity.getValue()) - calculateDiscount() + calculateRoundOffAmount(), 11);
    }


    /**
     * Percentage branch first: 12.5% of a 250 product total gives 31.25. The fixed amount is used
     * only when the percentage flag is off, and with both flags off the discount is 0.
     */
    public double calculateDiscount() {
        double discount = 0;
        if (isDiscountPercentageFlag()) {
            discount = (calculateProductTotal() * getDiscountPercentage()) / 100;
            discount = Utils.roundOffByType(discount, 11);
        } else if (isDiscountAmountFlag()) {
            discount = getDiscountAmount();
        }
        return Utils.roundOffByType(discount, 11);
    }


    /**
     * Example: 0.4 of type 1 gives −0.4 and of type 2 gives 0.4; an amount of 0 or any other type
     * gives 0.
     */
    public double calculateRoundOffAmount() {
        if (roundOffAmount != 0) {
            if (roundOffCrDrType == 1) { // for credit round off will be added as minus because will deduct from total
                return roundOffAmount * -1;
            } else if (roundOffCrDrType == 2) { // for debit round off will be added as plus because will add with total
                return roundOffAmount;
            }
        }
        return 0;
    }


    /**
     * Sums the selected exclusive taxes (type 0) on the product total less the invoice discount,
     * rounding each tax before adding, and stores each on its entry. Example: 900 with two 9%
     * taxes gives 81 + 81 = 162. A null list gives 0; an exception is logged and the sum so far is
     * returned.
     */
    public double calculateTaxExclusive(List<TaxEntity> taxEntityList) {
        double totalTax = 0;
        if (taxEntityList != null) {
            try {
                for (TaxEntity taxEntity : taxEntityList) {
                    if (taxEntity.isTaxSelected() && taxEntity.getTaxInclExcl() == 0) {
                        // Product total and discount are recomputed for every tax.
                        double tax = Utils.roundOffByType((calculateProductTotal() - calculateDiscount()) * taxEntity.getPercentage() / 100, 11);
                        taxEntity.setCalculateTax(tax);
                        totalTax = totalTax + tax;
                    }
                }
            } catch (Exception e) {
                Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
            }
        }
        return Utils.roundOffByType(totalTax, 11);
    }


    /**
     * Same sum for the line-item editor: selected exclusive taxes of the line-item list on qty
     * times rate less the line-item discount.
     */
    public double calculateLineItemTaxExclusive() {
        double totalTax = 0;
        try {
            List<TaxEntity> taxEntityList = lineItemTaxEntity.getValue();
            if (taxEntityList != null) {
                for (TaxEntity taxEntity : taxEntityList) {
                    if (taxEntity.isTaxSelected() && taxEntity.getTaxInclExcl() == 0) {
                        double tax = Utils.roundOffByType((getLineItemTotalAmount() - calculateLineItemDiscount()) * taxEntity.getPercentage() / 100, 11);
                        taxEntity.setCalculateTax(tax);
                        totalTax = totalTax + tax;
                    }
                }
            }
        } catch (Exception e) {
            Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
        }
        return Utils.roundOffByType(totalTax, 11);
    }


    /**
     * Only positive amounts count, each rounded before adding; zero and negative amounts are
     * skipped.
     */
    public double calculateOtherCharge() {
        double totalCharge = 0;
        List<OtherChargeEntity> otherChargeEntityList = otherChargeEntity.getValue();
        if (otherChargeEntityList != null) {
            try {
                Iterator<OtherChargeEntity> iterator = otherChargeEntityList.iterator();
                while (iterator.hasNext()) {
                    OtherChargeEntity charge = iterator.next();
                    if (charge.getChargeAmount() > 0) {
                        totalCharge = totalCharge + Utils.roundOffByType(charge.getChargeAmount(), 11);
                    }
                }
            } catch (Exception e) {
                Utils.printLogVerbose("checkkk", " charge " + e + " ==== " + e.getMessage());
            }
        }
        return Utils.roundOffByType(totalCharge, 11);
    }


    /**
     * Extracts the selected inclusive taxes (type 1) from the discounted product total: each is
     * gross × percent / (100 + sum of selected inclusive percents). Example: gross 1180 with one
     * 18% tax gives 1180 × 18 / 118 = 180; with two 9% taxes each gives 90. Each result is stored
     * on its entry.
     */
    public double calculateTaxInclusive(List<TaxEntity> taxEntityList) {
        double totalTax = 0;
        if (taxEntityList != null) {
            try {
                for (TaxEntity taxEntity : taxEntityList) {
                    if (taxEntity.isTaxSelected() && taxEntity.getTaxInclExcl() == 1) {
                        double grossAmount = Utils.roundOffByType(calculateProductTotal() - calculateDiscount(), 11);
                        double totalInclusiveTax = getTotalInclusiveTax(taxEntityList);
                        double tax = Utils.roundOffByType(grossAmount * taxEntity.getPercentage(), 11);
                        // Rounded once after the multiply and once after the divide, the same
                        // steps as getInclusiveBaseRate.
                        tax = Utils.roundOffByType(tax / (totalInclusiveTax + 100), 11);
                        taxEntity.setCalculateTax(tax);
                        totalTax = totalTax + tax;
                    }
                }
            } catch (Exception e) {
                Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
            }
        }
        return Utils.roundOffByType(totalTax, 11);
    }


    /**
     * Same extraction for the line-item editor, on qty times rate less the line-item discount.
     */
    public double calculateLineItemTaxInclusive() {
        double totalTax = 0;
        try {
            List<TaxEntity> taxEntityList = lineItemTaxEntity.getValue();
            if (taxEntityList != null) {
                for (TaxEntity taxEntity : taxEntityList) {
                    if (taxEntity.isTaxSelected() && taxEntity.getTaxInclExcl() == 1) {
                        double grossAmount = Utils.roundOffByType(getLineItemTotalAmount() - calculateLineItemDiscount(), 11);
                        double totalInclusiveTax = getLineItemTotalInclusiveTax();
                        double tax = Utils.roundOffByType(grossAmount * taxEntity.getPercentage(), 11);
                        tax = Utils.roundOffByType(tax / (totalInclusiveTax + 100), 11);
                        taxEntity.setCalculateTax(tax);
                        totalTax = totalTax + tax;
                    }
                }
            }
        } catch (Exception e) {
            Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
        }
        return Utils.roundOffByType(totalTax, 11);
    }


    /**
     * Sum of the percents of the selected inclusive taxes, the offset added to 100 in the divisor
     * of calculateTaxInclusive.
     */
    private double getTotalInclusiveTax(List<TaxEntity> taxEntityList) {
        double totalTax = 0;
        if (taxEntityList != null) {
            for (TaxEntity taxEntity : taxEntityList) {
                if (taxEntity.isTaxSelected() && taxEntity.getTaxInclExcl() == 1) {
                    totalTax = totalTax + taxEntity.getPercentage();
                }
            }
        }
        return Utils.roundOffByType(totalTax, 11);
    }


    /**
     * Same sum over the line-item tax list.
     */
    private double getLineItemTotalInclusiveTax() {
        double totalTax = 0;
        List<TaxEntity> taxEntityList = lineItemTaxEntity.getValue();

        if (taxEntityList != null) {
            for (TaxEntity taxEntity : taxEntityList) {
                if (taxEntity.isTaxSelected() && taxEntity.getTaxInclExcl() == 1) {
                    totalTax = totalTax + taxEntity.getPercentage();
                }
            }
        }
        return Utils.roundOffByType(totalTax, 11);
    }


    /**
     * Example: total 1111.5 less 600 already applied and a write-off of 11.5 leaves 500. Payments
     * count by the part applied to this invoice, not their full amount, and the advance being
     * adjusted is subtracted by the callers, not here.
     */
    public double calculateBalance() {
        // product total - discount + round off + tax +charges - received - write-off
        double productTotal = calculateProductTotal();
        double totalPaid = calculateTotalPaid();
        double discount = calculateDiscount();
        double totalTax = calculateTaxExclusive(invoiceTaxEntity.getValue());
        // The result is negative when more is applied than the invoice owes; the reconcile methods
        // use that sign.
        double totalBalance = productTotal - discount + calculateRoundOffAmount() + totalTax + calculateOtherCharge() - totalPaid - getWriteOffAmount();

        return Utils.roundOffByType(totalBalance, 11);
    }


    /**
     * Invoice amounts of both linked and new payments, so in edit mode earlier payments count as
     * paid too.
     */
    public double calculateTotalPaid() {
        double totalAmount = 0;
        if (Utils.isObjNotNull(liveDataInvoiceLinkedPaymentEntity.getValue())) {
            for (PaymentLinkModel paymentLinkModel : liveDataInvoiceLinkedPaymentEntity.getValue()) {
                totalAmount = totalAmount + paymentLinkModel.getInvoiceAmount();
            }
        }
        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue())) {
            for (PaymentLinkModel paymentLinkModel : liveDataNewPaymentEntity.getValue()) {
                totalAmount = totalAmount + paymentLinkModel.getInvoiceAmount();
            }
        }
        return Utils.roundOffByType(totalAmount, 11);
    }


    /**
     * Only payments entered now; setCalculatedValuesToShow shows it as the amount adjusted against
     * this invoice.
     */
    public double calculateInvoicePayment() {
        double totalAmount = 0;
        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue())) {
            for (PaymentLinkModel paymentLinkModel : liveDataNewPaymentEntity.getValue()) {
                totalAmount = totalAmount + paymentLinkModel.getInvoiceAmount();
            }
        }
        return Utils.roundOffByType(totalAmount, 11);
    }


    /**
     * Full amounts of the new payments, including any part carried forward. Example: a 500 payment
     * applying 300 gives 500 here and 300 in calculateInvoicePayment.
     */
    public double calculateTotalPaidNow() {
        double totalAmount = 0;
        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue())) {
            for (PaymentLinkModel paymentLinkModel : liveDataNewPaymentEntity.getValue()) {
                totalAmount = totalAmount + paymentLinkModel.getFullPaymentAmount();
            }
        }
        return Utils.roundOffByType(totalAmount, 11);
    }


    /**
     * Item-wise sales sum each line total; amount-only sales parse productPrice and return it
     * without the final rounding. An empty price or a null product list gives 0.
     */
    public double calculateProductTotal() {
        double totalAmount = 0;
        if (isInvoiceRequired) {
            if (Utils.isObjNotNull(liveDataProductEntity.getValue())) { // for item wise
                for (ProductEntity productEntity : liveDataProductEntity.getValue()) {
                    totalAmount = totalAmount + productEntity.getTotal();
                }
            }
        } else {
            // The typed amount stands for the product total; discount, taxes and charges are still
            // applied on top by the other calculate methods.
            if (!TextUtils.isEmpty(productPrice)) { // for price only
                return Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), productPrice, 11);
            }
        }
        return Utils.roundOffByType(totalAmount, 11);
    }


    public String getPurchaseSaleFormat() {
        return salesPurchaseNoFormat;
    }


    public void setPurchaseSaleFormat(String purchaseSaleFormat) {
        this.salesPurchaseNoFormat = purchaseSaleFormat;
    }



    /**
     * Validation and its message run on the calling thread; the save or update then runs on its
     * own thread.
     */
    public void onSaveButtonClick() {
        if (isValid()) {
            if (!isEditMode) {
                saveSaleTransactionIncExc();
            } else {
                updateSaleRecord();
            }
        }
    }


    /**
     * Rewrites the edited sale on a new thread inside one Room transaction. It stops if
     * validateSaleForReturn objects, rebuilds every entry of the existing ledger from current
     * state, and only when dbGenericEntry.validateCrDrVoucher accepts them deletes the stored
     * entries, taxes, discount, round off, charges and products and writes the new set, then
     * payment links, write-offs and attachments. Nothing is written when no client is selected or
     * the invoice calculation is null.
     */
    private void updateSaleRecord() {
        AccountingApplication.getInstance().logEvent("Invoice", "update");

        new Thread(() -> database.runInTransaction(() -> {
            String uniqueKeySales;
            SalesEntity salesEntity;

            // Returning from the transaction body before any write leaves the stored sale as it
            // was; validateSaleForReturn has already posted its dialog.
            if (validateSaleForReturn()) {
                return;
            } else {
                // Read now so the discount row records the discount mode in force when saving
                // began.
                boolean discountFlag = isDiscountAmountFlag();

                // The utility is built from the live product, tax and charge lists, read from this
                // worker thread.
                TaxAndDiscountUtility taxAndDiscountUtility = getTaxDiscountUtility();
                TaxDiscountCalculationModel invoiceCalculation = taxAndDiscountUtility.getInvoiceCalculation();
                TaxDiscountCalculationModel lineItemCalculation = taxAndDiscountUtility.getLineItemCalculation();
                TaxDiscountCalculationModel calculation;

                // The assignment keeps the invoice calculation under a shorter name; a null
                // calculation skips the whole update.
                if ((calculation = invoiceCalculation) != null) {

                    long orgId = PreferenceUtils.readFromPreferences(mApplication, "organisation_id", 0L);


                    //Bill Level amount calculation
                    double totalAmount = calculation.getBaseAmount();
                    //Bill level tax calculation
                    double totalTaxInclusive = calculation.getTotalTaxInclusive();
                    // These totals start with invoice taxes; line-item taxes are added below.
                    double totalTaxExclusive = calculation.getTotalTaxExclusive();

                    double billLevelDiscountAmount = calculation.getDiscountAmount();
                    double itemLevelDiscountAmount = 0.0;
                    double itemLevelTaxAmount = 0.0;
                    // Line-item figures are added only for item-wise sales; an amount-only sale
                    // has no lines to tax.
                    if (lineItemCalculation != null && isInvoiceRequired) {
                        totalTaxInclusive = totalTaxInclusive + lineItemCalculation.getTotalTaxInclusive();
                        totalTaxExclusive = totalTaxExclusive + lineItemCalculation.getTotalTaxExclusive();
                        itemLevelDiscountAmount = itemLevelDiscountAmount + lineItemCalculation.getDiscountAmount();
                        itemLevelTaxAmount = itemLevelTaxAmount + lineItemCalculation.getTotalTaxInclusive();
                        itemLevelTaxAmount = itemLevelTaxAmount + lineItemCalculation.getTotalTaxExclusive();
                    }
                    // Bill and line-item discounts are posted together as one discount ledger
                    // entry.
                    double totalDiscountAmount = billLevelDiscountAmount + itemLevelDiscountAmount;
                    totalDiscountAmount = Utils.roundOffByType(totalDiscountAmount, 11);

                    // The discount is subtracted and added back, so the sales account receives the
                    // base amount less all inclusive tax: base 1180 with 180 inclusive tax gives
                    // 1000.
                    double actualProductAndServiceAmount = calculation.getBaseAmount() - totalDiscountAmount - totalTaxInclusive + totalDiscountAmount;
                    actualProductAndServiceAmount = Utils.roundOffByType(actualProductAndServiceAmount, 11);

                    // The sale amount comes from the live calculate methods, while the client
                    // entry below uses the utility's base amount.
                    double totalAmount1 = calculateTotalAmount();

                    // Client entry amount: base less discount plus exclusive tax, signed round off
                    // and charges. Example: base 1000, exclusive tax 180, charge 50 and round off
                    // 0.5 of type 2 give 1230.5 on side 1, matched on side 2 by sales 1000, tax
                    // 180, charge 50 and the round-off entry 0.5.
                    double baseAmount = totalAmount - totalDiscountAmount + totalTaxExclusive + calculateRoundOffAmount() + calculateOtherCharge();
                    baseAmount = Utils.roundOffByType(baseAmount, 11);

                    List<LedgerEntryEntity> entries = new ArrayList<>();

                    // Everything below needs a client; without one the transaction ends with
                    // nothing written.
                    if (Utils.isObjNotNull(clientEntity)) {
                        String clientUniqueKey = clientEntity.getUniqueKeyClient();
                        Date createDate = getCreateDate();

                        // A client without an account row gets an empty account key on its entry
                        // and on the sale.
                        AccountsEntity accountsEntityClient = database.accountsDao().getAccountsEntity(clientUniqueKey);
                        String strUniqueKeyAccountClient;
                        if (Utils.isObjNotNull(accountsEntityClient)) {
                            strUniqueKeyAccountClient = accountsEntityClient.getUniqueKeyOfAccount();
                        } else {
                            strUniqueKeyAccountClient = "";
                        }
                        //create Ledger for Update Existing
                        String uniqueKeyLedger = allOldSalesData.getLedgerEntity().getUniqueKeyLedger();
                        // Sale and ledger keep their existing keys, so other rows that point at
                        // them still find them.
                        uniqueKeySales = salesEntityToEdt.getUniqueKeySales();

                        // The stored ledger object is updated and written back with the new date,
                        // notes and number.
                        LedgerEntity ledger = allOldSalesData.getLedgerEntity();
                        ledger.setModifiedDate(new Date());
                        ledger.setCreateDate(getCreateDate());
                        ledger.setNarration(getInvoiceNotes());
                        ledger.setTransactionNo(getPurchaseSaleFormat());
                        ledger.setPushFlag(2);
                        ledger.setOrgId(orgId);
                        //Update LedgerEntryEntity
                        LedgerEntryEntity entityAccount = new LedgerEntryEntity();
                        // Client entry on side 1 with the full amount; every entry built here gets
                        // a new key, and the stored entries of this ledger are deleted before the
                        // new ones are inserted.
                        entityAccount.setAmount(Utils.roundOffByType(baseAmount, 11));
                        entityAccount.setDrCrType(1);
                        entityAccount.setUniqueKeyAccount(strUniqueKeyAccountClient);
                        entityAccount.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity"));
                        entityAccount.setUniqueKeyFKLedger(uniqueKeyLedger);
                        entityAccount.setOrgId(orgId);
                        entityAccount.setPushFlag(2);
                        entityAccount.setEnable(0);
                        entityAccount.setDeviceCreatedDate(new Date());
                        entityAccount.setModifiedDate(new Date());
                        entries.add(entityAccount);


                        // The discount entry key is made even without a discount, so the discount
                        // row always has one to store.
                        String uniqueKeyLedgerDiscount = Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity");
                        String strUniqueKeyAccountDiscount = "";
                        if (totalDiscountAmount != 0.0) {
                            //SAVE DISCOUNT ENTITY
                            //============ Save Discount Entries ===============//
                            AccountsEntity accountsEntityDiscount = database.accountsDao().getAccountEntityBySystemAccount(orgId, "AC_DISC");
                            // A discount account missing from the organisation leaves the discount
                            // entry with an empty account key.
                            Utils.printLogVerboseForObjects(TAG, "accountsEntityDiscount : " + accountsEntityDiscount);

                            if (Utils.isObjNotNull(accountsEntityDiscount)) {
                                strUniqueKeyAccountDiscount = accountsEntityDiscount.getUniqueKeyOfAccount();
                            } else {
                                strUniqueKeyAccountDiscount = "";
                            }
                            Utils.printLogVerbose(TAG, "strUniqueKeyAccountDiscount : " + strUniqueKeyAccountDiscount);

                            LedgerEntryEntity entityDiscountAccount = new LedgerEntryEntity();
                            entityDiscountAccount.setAmount(totalDiscountAmount);
                            entityDiscountAccount.setDrCrType(1);
                            entityDiscountAccount.setUniqueKeyAccount(strUniqueKeyAccountDiscount);
                            entityDiscountAccount.setUniqueKeyLedgerEntry(uniqueKeyLedgerDiscount);
                            entityDiscountAccount.setUniqueKeyFKLedger(uniqueKeyLedger);
                            entityDiscountAccount.setOrgId(orgId);
                            entityDiscountAccount.setPushFlag(2);
                            entityDiscountAccount.setEnable(0);
                            entityDiscountAccount.setDeviceCreatedDate(new Date());
                            entityDiscountAccount.setModifiedDate(new Date());
                            entries.add(entityDiscountAccount);
                        }

                        // Same pattern for round off; its entry uses roundOffCrDrType as its side,
                        // so a type 1 round off lowers the client total and its entry sits on side
                        // 1, keeping both sides equal.
                        String uniqueKeyLedgerRoundOff = Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity");
                        String strUniqueKeyAccountRoundOff = "";
                        if (roundOffAmount != 0.0) {
                            //SAVE Round Off ENTITY
                            //============ Save Round Off Entries ===============//
                            AccountsEntity accountsEntityRoundOff = database.accountsDao().getAccountEntityBySystemAccount(orgId, "AC_RNF");
                            Utils.printLogVerboseForObjects(TAG, "accountsEntityRoundOff : " + accountsEntityRoundOff);

                            if (Utils.isObjNotNull(accountsEntityRoundOff)) {
                                strUniqueKeyAccountRoundOff = accountsEntityRoundOff.getUniqueKeyOfAccount();
                            } else {
                                strUniqueKeyAccountRoundOff = "";
                            }
                            Utils.printLogVerbose(TAG, "strUniqueKeyAccountRoundOff : " + strUniqueKeyAccountRoundOff);

                            LedgerEntryEntity entityRoundOffAccount = new LedgerEntryEntity();
                            entityRoundOffAccount.setAmount(roundOffAmount);
                            entityRoundOffAccount.setDrCrType(roundOffCrDrType);
                            entityRoundOffAccount.setUniqueKeyAccount(strUniqueKeyAccountRoundOff);
                            entityRoundOffAccount.setUniqueKeyLedgerEntry(uniqueKeyLedgerRoundOff);
                            entityRoundOffAccount.setUniqueKeyFKLedger(uniqueKeyLedger);
                            entityRoundOffAccount.setOrgId(orgId);
                            entityRoundOffAccount.setPushFlag(2);
                            entityRoundOffAccount.setEnable(0);
                            entityRoundOffAccount.setDeviceCreatedDate(new Date());
                            entityRoundOffAccount.setModifiedDate(new Date());
                            entries.add(entityRoundOffAccount);
                        }

                        //Update Default Sale Account
                        AccountsEntity accountsEntitySaleDefualt = getSelectedAccountEntity();
                        // Product amount net of inclusive tax goes to the chosen sales account on
                        // side 2.
                        Utils.printLogVerboseForObjects(TAG, "accountsEntitySaleDefualt : " + accountsEntitySaleDefualt);
                        String strUniqueKeyAccountSaleDefualt;
                        if (Utils.isObjNotNull(accountsEntitySaleDefualt)) {
                            strUniqueKeyAccountSaleDefualt = accountsEntitySaleDefualt.getUniqueKeyOfAccount();
                        } else {
                            strUniqueKeyAccountSaleDefualt = "";
                        }

                        LedgerEntryEntity entityAccountDefualt = new LedgerEntryEntity();
                        entityAccountDefualt.setAmount(Utils.roundOffByType(actualProductAndServiceAmount, 11));
                        entityAccountDefualt.setDrCrType(2);
                        entityAccountDefualt.setUniqueKeyAccount(strUniqueKeyAccountSaleDefualt);
                        entityAccountDefualt.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity"));
                        entityAccountDefualt.setUniqueKeyFKLedger(uniqueKeyLedger);
                        entityAccountDefualt.setOrgId(orgId);
                        entityAccountDefualt.setPushFlag(2);
                        entityAccountDefualt.setEnable(0);
                        entityAccountDefualt.setDeviceCreatedDate(new Date());
                        entityAccountDefualt.setModifiedDate(new Date());
                        entries.add(entityAccountDefualt);

                        //SAve Tax Entity
                        List<TaxEntity> selectedList = new ArrayList<>();
                        // Each selected invoice tax gets a new tax key and is tied to this ledger
                        // and sale; the live TaxEntity objects are changed and collected, then
                        // written after the stored tax rows are deleted.
                        if (invoiceTaxEntity.getValue() != null) {
                            for (TaxEntity taxEntity : invoiceTaxEntity.getValue()) {
                                if (taxEntity.isTaxSelected()) {
                                    String uniqueKeyLedgerTax = Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity");
                                    taxEntity.setUniqueKeyLedger(uniqueKeyLedger);
                                    taxEntity.setUniqueKeyTax(Utils.getUniquekeyForTableRowId(mApplication, "TaxEntity"));
                                    taxEntity.setTransactionType(1);
                                    taxEntity.setUniqueKeyOtherTable(uniqueKeySales);
                                    taxEntity.setDeviceCreatedDate(new Date());
                                    taxEntity.setCalculateTax(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
                                    taxEntity.setPercentage(Utils.roundOffByType(taxEntity.getPercentage(), 13));
                                    taxEntity.setOrgId(orgId);
                                    selectedList.add(taxEntity);

                                    LedgerEntryEntity entityAccountTax = new LedgerEntryEntity();
                                    entityAccountTax.setAmount(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
                                    entityAccountTax.setDrCrType(2);
                                    entityAccountTax.setUniqueKeyAccount(taxEntity.getUniqueKeyTaxAccountEntry());
                                    entityAccountTax.setUniqueKeyLedgerEntry(uniqueKeyLedgerTax);
                                    entityAccountTax.setUniqueKeyFKLedger(uniqueKeyLedger);
                                    entityAccountTax.setOrgId(orgId);
                                    entityAccountTax.setPushFlag(2);
                                    entityAccountTax.setEnable(0);
                                    entityAccountTax.setDeviceCreatedDate(new Date());
                                    entityAccountTax.setModifiedDate(new Date());
                                    entries.add(entityAccountTax);
                                }
                            }
                        }

                        // Line-item taxes are posted per sale tax account: amounts from all
                        // products for the same account are summed. Example: 45 and 36 under one
                        // account give one entry of 81; accounts summing to 0 get none.
                        if (itemLevelTaxAmount > 0.0) {
                            List<TaxCalculation> itemTaxList = new ArrayList<>();
                            List<AccountsEntity> accountsEntityTaxList = database.accountsDao().getSaleTaxAccountList(orgId);

                            itemTaxList.addAll(lineItemCalculation.getTaxInclusive());
                            itemTaxList.addAll(lineItemCalculation.getTaxExclusive());

                            if (!itemTaxList.isEmpty()) {
                                // Sum the line item taxes per sale tax account
                                for (AccountsEntity account : accountsEntityTaxList) {
                                    String uniqueKeyAccount = account.getUniqueKeyOfAccount();
                                    double totalAmountTax = 0.0;
                                    for (int i = 0; i < itemTaxList.size(); i++) {
                                        if (uniqueKeyAccount.equals(itemTaxList.get(i).getUniqueKeyTaxAccount())) {
                                            totalAmountTax = totalAmountTax + itemTaxList.get(i).getAmount();
                                        }
                                    }
                                    if (totalAmountTax > 0.0) {
                                        String uniqueKeyLedgerTax = Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity");
                                        LedgerEntryEntity entityAccountTax = new LedgerEntryEntity();
                                        entityAccountTax.setAmount(Utils.roundOffByType(totalAmountTax, 11));
                                        entityAccountTax.setDrCrType(2);
                                        entityAccountTax.setUniqueKeyAccount(uniqueKeyAccount);
                                        entityAccountTax.setUniqueKeyLedgerEntry(uniqueKeyLedgerTax);
                                        entityAccountTax.setUniqueKeyFKLedger(uniqueKeyLedger);
                                        entityAccountTax.setOrgId(orgId);
                                        entityAccountTax.setPushFlag(1);
                                        entityAccountTax.setEnable(0);
                                        entityAccountTax.setDeviceCreatedDate(new Date());
                                        entityAccountTax.setModifiedDate(new Date());
                                        entries.add(entityAccountTax);
                                    }
                                }
                            }
                        }

                        //Other Charge Save
                        List<OtherChargeEntity> otherChargeSelectedList = new ArrayList<>();
                        // Charges above 0 get a new charge key, are tied to this sale and ledger,
                        // and get a side 2 entry; the loop variable shadows the field of the same
                        // name.
                        for (OtherChargeEntity otherChargeEntity : otherChargeEntity.getValue()) {
                            if (otherChargeEntity.getChargeAmount() > 0.0) {

                                String uniqueKeyLedgerTax = Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity");
                                otherChargeEntity.setUniqueKeyLedger(uniqueKeyLedger);
                                otherChargeEntity.setUniqueKeyOtherCharge(Utils.getUniquekeyForTableRowId(mApplication, "OtherCharge"));
                                otherChargeEntity.setTransactionType(1);
                                otherChargeEntity.setUniqueKeyOtherTable(uniqueKeySales);
                                otherChargeEntity.setDeviceCreatedDate(new Date());
                                otherChargeEntity.setServerCreatedDate(new Date());
                                otherChargeEntity.setChargeAmount(Utils.roundOffByType(otherChargeEntity.getChargeAmount(), 11));
                                otherChargeEntity.setOrgId(orgId);
                                otherChargeSelectedList.add(otherChargeEntity);

                                LedgerEntryEntity entityAccountTax = new LedgerEntryEntity();
                                entityAccountTax.setAmount(Utils.roundOffByType(otherChargeEntity.getChargeAmount(), 11));
                                entityAccountTax.setDrCrType(2);
                                entityAccountTax.setUniqueKeyAccount(otherChargeEntity.getUniqueKeyOtherChargeAccountEntry());
                                entityAccountTax.setUniqueKeyLedgerEntry(uniqueKeyLedgerTax);
                                entityAccountTax.setUniqueKeyFKLedger(uniqueKeyLedger);
                                entityAccountTax.setOrgId(orgId);
                                entityAccountTax.setPushFlag(2);
                                entityAccountTax.setEnable(0);
                                entityAccountTax.setDeviceCreatedDate(new Date());
                                entityAccountTax.setModifiedDate(new Date());
                                entries.add(entityAccountTax);

                            }
                        }


                        //============ Update All Entries ===============//

                        if (dbGenericEntry.validateCrDrVoucher(mApplication, ledger, entries)) {
                            // Runs only after validateCrDrVoucher accepted the entries, so a
                            // rejected set leaves every stored row as it was. The deletes clear
                            // every stored row tied to this sale or ledger, so afterwards only the
                            // rows written below remain.
                            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledger.getUniqueKeyLedger());
                            database.taxDao().deleteAllTaxFromParent(uniqueKeySales);
                            database.discountDao().deleteDiscountByParentKey(uniqueKeySales);
                            database.roundOffDao().deleteRoundOffByParentKey(uniqueKeySales);
                            database.otherChargeDao().deleteAllOtherChargeFromParent(uniqueKeySales);
                            // Deletes and reinserts the product lines; see updateProductEntry.
                            updateProductEntry(orgId, uniqueKeySales, allOldSalesData.getSaleProductEntities());

                            // With payment tracking the balance is reduced by the advance
                            // adjusted; without it the whole invoice total is kept as balance.
                            double totalBalance = calculateBalance();
                            double advanceAmountAdjusted = getAdvanceAmountAdjusted();
                            totalBalance = totalBalance - advanceAmountAdjusted;
                            if (deviceSettingEntity != null && deviceSettingEntity.getInvoicePaymentTracking() == 0) {
                                totalBalance = calculateTotalAmount();
                            }

                            // The entered percentage and amount are captured for the discount row.
                            double discountPercentageTemp = getDiscountPercentage();
                            double discountAmountEntered = getDiscountAmount();
                            calculateDiscount();

                            List<String> customFinalFields = getLiveDataTermAndConditionEntity().getValue();
                            String termsCondition = "";
                            if (customFinalFields != null && !customFinalFields.isEmpty()) {
                                termsCondition = new Gson().toJson(customFinalFields);
                            }

                            // Starts from the stored sale object, so fields not set here keep
                            // their stored values.
                            salesEntity = allOldSalesData.getSalesEntity();
                            salesEntity.setUniqueKeySales(uniqueKeySales);
                            salesEntity.setUniqueKeyFKClient(clientUniqueKey);
                            salesEntity.setUniqueKeyFKSaleAccountKey(strUniqueKeyAccountSaleDefualt);
                            salesEntity.setUniqueKeyFKAccount(strUniqueKeyAccountClient);
                            salesEntity.setSalesFormatNumber(getPurchaseSaleFormat());
                            salesEntity.setCreateDate(createDate);
                            salesEntity.setAmount(Utils.roundOffByType(totalAmount1, 11));
                            salesEntity.setBalance(Utils.roundOffByType(totalBalance, 11));
                            salesEntity.setProductAmount(totalAmount);
                            salesEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                            salesEntity.setPushFlag(1);
                            salesEntity.setEnable(0);
                            salesEntity.setOrganizationId(orgId);
                            salesEntity.setInvoiceGenerated(isInvoiceRequired);
                            salesEntity.setTaxOnFlag(0);
                            salesEntity.setDiscountOnFlag(discountOnBillItemFlag);
                            salesEntity.setTaxType(0);
                            salesEntity.setUserCustomFields(convertCustomFieldArrayListToString());
                            salesEntity.setNotes(invoiceNotes);
                            salesEntity.setHeaderInvoice(invoiceHeader);
                            salesEntity.setFooterInvoice(invoiceFooter);
                            salesEntity.setInvoiceRefNo(invoiceRefNo);
                            salesEntity.setPoNumber(poNumber);
                            salesEntity.setPoDate(poDate);
                            salesEntity.setDueDate(mDueDate);
                            salesEntity.setDueDateFlag(mDueDateFlag);
                            // Terms are stored only when the terms field is visible; otherwise
                            // they are cleared.
                            if (fieldVisibilityEntity.getShowTermsCondition()) {
                                salesEntity.setTermAndCondition(termsCondition);
                            } else {
                                salesEntity.setTermAndCondition("");
                            }

                            // Sale, new entries and the updated ledger are written here.
                            database.salesDao().insert(salesEntity);
                            database.ledgerEntryDao().insertLedgerEntry(entries);
                            database.ledgerDao().insert(ledger);

                            // An earlier discount row keeps its key; otherwise a new key is made.
                            // The row is inserted only for a non-zero bill discount, and the
                            // stored one was deleted above, so a discount cleared to 0 leaves no
                            // row.
                            if (allOldSalesData.getDiscountEntity() != null) {
                                discountEntity = allOldSalesData.getDiscountEntity();
                            } else {
                                discountEntity = new DiscountEntity();
                                discountEntity.setUniqueKeyDiscount(Utils.getUniquekeyForTableRowId(mApplication, "DiscountEntity"));
                            }
                            discountEntity.setUniqueKeyOtherTable(uniqueKeySales);
                            discountEntity.setUniqueKeyAccountEntity(strUniqueKeyAccountDiscount);
                            discountEntity.setUniqueKeyLedger(uniqueKeyLedger);
                            discountEntity.setUniqueLedgerEntry(uniqueKeyLedgerDiscount);
                            discountEntity.setDiscountAmount(Utils.roundOffByType(discountAmountEntered, 11));
                            // Only the bill-level part is stored as the calculated discount;
                            // line-item discounts stay on the product rows.
                            discountEntity.setCalculatedDiscount(billLevelDiscountAmount);
                            discountEntity.setPercentage(discountPercentageTemp);
                            discountEntity.setTransactionType(1);
                            discountEntity.setDiscountFlag(discountFlag? 1:0);
                            discountEntity.setDeviceCreatedDate(new Date());
                            discountEntity.setOrgId(orgId);
                            if (billLevelDiscountAmount != 0.0) {
                                long discountId = database.discountDao().insertDiscount(discountEntity);
                                Utils.printLogVerbose(TAG, "discountId : " + discountId);
                            }

                            // A new round-off key is assigned even when the stored entity is
                            // reused, so the inserted row has a different key from the deleted
                            // one.
                            if (roundOffAmount != 0.0) {
                                roundOffEntity = new RoundOffEntity();
                                if (allOldSalesData.getRoundOffEntity() != null) {
                                    roundOffEntity = allOldSalesData.getRoundOffEntity();
                                }
                                roundOffEntity.setUniqueKeyRoundOff(Utils.getUniquekeyForTableRowId(mApplication, "RoundOff"));
                                roundOffEntity.setUniqueKeyOtherTable(uniqueKeySales);
                                roundOffEntity.setUniqueKeyAccountEntity(strUniqueKeyAccountRoundOff);
                                roundOffEntity.setUniqueKeyLedger(uniqueKeyLedger);
                                roundOffEntity.setUniqueLedgerEntry(uniqueKeyLedgerRoundOff);
                                roundOffEntity.setAmount(Utils.roundOffByType(roundOffAmount, 11));
                                roundOffEntity.setTransactionType(1);
                                roundOffEntity.setCrDrType(roundOffCrDrType);
                                roundOffEntity.setDeviceCreatedDate(new Date());
                                roundOffEntity.setOrgId(orgId);
                                long roundOffId = database.roundOffDao().insertRoundOff(roundOffEntity);
                                Utils.printLogVerbose(TAG, "roundOffId : " + roundOffId);
                            }

                            // Taxes and charges are written after the deletes above, so only the
                            // current ones remain.
                            database.taxDao().insertTax(selectedList);
                            database.salesDao().insert(salesEntity);
                            database.otherChargeDao().insertOtherCharge(otherChargeSelectedList);

                            // Removes write-off rows only when the write-off amount is now 0. It
                            // must run before updatePaymentEntries, which takes the write-off
                            // links out of the same list.
                            deleteWriteOffEntries(allOldSalesData.getLinkWithPaymentEntities());
                            // Passes the stored sale and the stored link lists;
                            // updatePaymentEntries removes matched entries from those lists as it
                            // works.
                            updatePaymentEntries(orgId, strUniqueKeyAccountClient, allOldSalesData.getSalesEntity(), allOldSalesData.getLinkWithPaymentEntities(), allOldSalesData.getLinkWithSalesReturnEntities());

                            // Attachments are added and removed against the stored sale key.
                            AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(mApplication);
                            attachmentDbHelper.updateAttachment(attachmentEntitiesList, attachmentListToDelete, salesEntityToEdt.getUniqueKeySales(), Constance.ATTACHMENT_TYPE_INVOICE);
                            // Signature cases: a new signature is inserted; if a stored one had a
                            // different file name, the old file is deleted and the new one moved
                            // from the temp folder; with no stored one it is just moved; equal
                            // names move nothing. With no new signature the stored file and row
                            // are deleted. Failures are printed and the update goes on.
                            try {
                                if (Utils.isObjNotNull(getSignatureDetailsNew())) {
                                    AttachmentEntity attachmentEntity = getSignatureDetailsNew();
                                    attachmentEntity.setUniqueFKeyHolder(salesEntityToEdt.getUniqueKeySales());
                                    attachmentEntity.setOrgId(orgId);
                                    database.attachmentDao().insert(attachmentEntity);

                                    if (Utils.isStringNotNull(getSignatureDetailsNew().getFileName())) {
                                        if (Utils.isObjNotNull(getSignatureDetails())) {//Old Attachment
                                            if (Utils.isStringNotNull(getSignatureDetails().getFileName())) {//Old Attachment
                                                if (!getSignatureDetailsNew().getFileName().equals(getSignatureDetails().getFileName())) {
                                                    //different Image Found
                                                    File oldFile = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetails().getFileName());
                                                    if (oldFile.exists()) {
                                                        oldFile.delete();
                                                    }
                                                    File tempImage = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                                                    FileUtil.moveFileToAnotherLocation(new File(Constance.TEMP_FOLDER_PATH, getSignatureDetailsNew().getFileName()), tempImage);
                                                }
                                            }
                                        } else {
                                            File tempImage = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                                            FileUtil.moveFileToAnotherLocation(new File(Constance.TEMP_FOLDER_PATH, getSignatureDetailsNew().getFileName()), tempImage);
                                        }
                                    }
                                } else if (Utils.isObjNotNull(getSignatureDetails())) {
                                    if (Utils.isStringNotNull(getSignatureDetails().getFileName())) {
                                        File oldFile = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetails().getFileName());
                                        if (oldFile.exists()) {
                                            oldFile.delete();
                                        }
                                        database.attachmentDao().delete(getSignatureDetails());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Closes the screen on the Handler's thread once the transaction body
                            // has done its writes.
                            mHandler.post(() -> {
                                if (Utils.isObjNotNull(iSalesActivityCallbacks)) {
                                    iSalesActivityCallbacks.closeModule();
                                }
                            });

                        } else {
                            // No rows were changed, because the deletes come after validation.
                            mHandler.post(() -> {
                                iSalesActivityCallbacks.showMessage(R.string.msg_ledger_not_balance);
                            });
                        }
                    }//end if check for client selected
                }//end if check for taxDiscountCalculation not equal to null
            }
        })).start();
    }



    /**
     * Checks the edited products against already returned quantities and rates of this sale.
     */
    private boolean validateSaleForReturn() {

      // Returned-product rows of this sale. The update is refused when an edited line lowers the
      // rate below its returned rate, lowers the quantity below what returns already took, or when
      // a returned product is no longer on the sale.
      String uniqueKeySales = salesEntityToEdt.getUniqueKeySales();
      List<ReturnProductEntity> productListUsingSalesId = database.salesReturnDao()
              .getProductListUsingSalesId(uniqueKeySales);
      if (!productListUsingSalesId.isEmpty()) {
        // Shallow copy of the list; the product objects are shared but only read here.
        ArrayList<ProductEntity> list = (ArrayList<ProductEntity>) ((ArrayList<ProductEntity>) liveDataProductEntity.getValue()).clone();
        boolean issueInRateQty = false;
        for (int i = 0; i < list.size(); i++) {
          for (int j = 0; j < productListUsingSalesId.size(); j++) {
            if (list.get(i).getProdUniqueKeyInOtherTable().equals(productListUsingSalesId.get(j).getUniqueKeyReturnProduct())) {
              // Total minus available return quantity is the floor for the edited quantity.
              // Example: total 10 and available 4 give 6, so an edited quantity of 5 is refused.
              double availableQtyToRemove = productListUsingSalesId.get(j).getTotalQty() - productListUsingSalesId.get(j).getAvailableQty();
              double ogRate = productListUsingSalesId.get(j).getRate();
              double changeRate = list.get(i).getRate();
              double chngQyt = list.get(i).getQty();

              if (changeRate < ogRate) {
                issueInRateQty = true;
              }
              if (chngQyt < availableQtyToRemove) {
                issueInRateQty = true;
              }
              // Removing the matched row means each return row matches one line; rows left
              // afterwards belong to lines removed from the sale.
              productListUsingSalesId.remove(j);
              j--;

            }

          }
        }

        if (!productListUsingSalesId.isEmpty()) {
          issueInRateQty = true;
        }

        boolean finalIssueInRateQty = issueInRateQty;
        // The dialog is posted only when a problem was found; the return value stops the update.
        mHandler.post(() -> {
          if (finalIssueInRateQty) {
            String msg = mApplication.getString(R.string.msg_unable_to_update_sale);
            iSalesActivityCallbacks.showMessageDialog(msg);

          }
        });

        return issueInRateQty;
      } else {
        return false;
      }

    }



    /**
     * When the write-off amount is now 0, deletes the write-off rows of this sale with their
     * ledgers, entries and link rows, and records the deletions; a non-zero write-off leaves them
     * all in place.
     */
    private void deleteWriteOffEntries(List<LinkWithPaymentEntity> linkPaymentList) {

      if (writeOffAmount == 0) {
        if (salesEntityToEdt.getUniqueKeySales() != null) {
          List<String> writeOffLedgerUKListByUniqueKeyOtherFK = database.writeOffDao().getWriteOffLedgerUKListByUniqueKeyOtherFK(0, salesEntityToEdt.getUniqueKeySales());
          List<String> writeOffUKListByUniqueKeyOtherFK = database.writeOffDao().getWriteOffUKListByUniqueKeyOtherFK(0, salesEntityToEdt.getUniqueKeySales());

          if (writeOffLedgerUKListByUniqueKeyOtherFK != null && writeOffLedgerUKListByUniqueKeyOtherFK.size() > 0) {


            List<LinkWithPaymentEntity> writeOffPaymentLinks = new ArrayList<>();

            // 26 marks a write-off payment link
            for (LinkWithPaymentEntity entity : linkPaymentList) {
              if (entity.getTransactionLinkType() == 26) {
                writeOffPaymentLinks.add(entity);
              }

            }


            database.writeOffDao().deleteWriteOffByUniqueKeyWriteOff(writeOffUKListByUniqueKeyOtherFK);
            database.ledgerDao().deleteLedgerByLedgerId(writeOffLedgerUKListByUniqueKeyOtherFK);
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(writeOffLedgerUKListByUniqueKeyOtherFK);
            database.linkWithPaymentDao().deletePaymentLinks(writeOffPaymentLinks);

            //**Insert in delete tables
            new EntityDeleteRepository(mApplication).deleterPaymentLinkByObject(writeOffPaymentLinks);
            new EntityDeleteRepository(mApplication).deleterRecordEntry(writeOffUKListByUniqueKeyOtherFK, 25);
          }
        }
      }
    }



    /**
     * Rebuilds payment rows and links for the edited sale and writes them in one
     * insertAllPaymentEntry call. Each new payment gets a ledger, two entries and a payment row,
     * plus a link for its applied part when tracking is on. With tracking, stored links still
     * shown keep their id and key and are rewritten with current amounts, stored links no longer
     * shown are deleted and recorded, and the advance to adjust becomes extra link amounts.
     * Without tracking every stored link is deleted.
     */
    private void updatePaymentEntries(long orgId, String uniqueKeyClientAccount, SalesEntity salesEntity,
                                      List<LinkWithPaymentEntity> linkPaymentList, List<LinkWithPaymentEntity> invoiceLinkPaymentList) {

      List<LedgerEntity> ledgerList = new ArrayList<>();
      List<LinkWithPaymentEntity> linkList = new ArrayList<>();
      List<LedgerEntryEntity> ledgerEntryList = new ArrayList<>();
      List<PaymentEntity> paymentList = new ArrayList<>();

      // Nothing is built for new payments when none were entered.
      if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue())
              && !liveDataNewPaymentEntity.getValue().isEmpty()) {
        List<PaymentLinkModel> value = liveDataNewPaymentEntity.getValue();

        AccountingApplication.getInstance().logEventWithAction("create_payment", "update", "payment_invoice");

        for (PaymentLinkModel model : value) {

          // Each new payment gets its own ledger, separate from the sale ledger.
          String uniquekeyForTableRowId = Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntity");
          LedgerEntity entity = new LedgerEntity();
          entity.setUniqueKeyLedger(uniquekeyForTableRowId);
          entity.setNarration(model.getNote());
          entity.setCreateDate(model.getDateOfPayment());
          entity.setOrgId(orgId);
          entity.setDeviceCreateDate(new Date());
          entity.setModifiedDate(new Date());
          entity.setPushFlag(1);
          entity.setEnable(0);
          entity.setLedgerType(Constance.LEDGER_ENTRY_TYPE_PAYMENT_RECEIVE);
          entity.setTransactionNo(model.getPaymentNo());
          ledgerList.add(entity);


          // The client entry on side 2 and the bank or cash entry on side 1 carry the same full
          // amount, so each payment ledger balances on its own.
          LedgerEntryEntity toLedgerEntity = new LedgerEntryEntity();
          toLedgerEntity.setAmount(Utils.roundOffByType(model.getFullPaymentAmount(), 11));
          toLedgerEntity.setDrCrType(2);
          toLedgerEntity.setUniqueKeyAccount(uniqueKeyClientAccount);
          toLedgerEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity"));
          toLedgerEntity.setUniqueKeyFKLedger(uniquekeyForTableRowId);
          toLedgerEntity.setOrgId(orgId);
          toLedgerEntity.setPushFlag(1);
          toLedgerEntity.setEnable(0);
          toLedgerEntity.setDeviceCreatedDate(new Date());
          toLedgerEntity.setModifiedDate(new Date());
          ledgerEntryList.add(toLedgerEntity);

          PaymentEntity paymentEntity = new PaymentEntity();
          paymentEntity.setPaymentId(model.getPaymentId());
          paymentEntity.setNote(model.getNote());
          paymentEntity.setAmount(Utils.roundOffByType(model.getFullPaymentAmount(), 11));
          paymentEntity.setUniqueKeyFKAccount(model.getUniqueKeyFKAccount());
          paymentEntity.setDateOfPayment(model.getDateOfPayment());
          paymentEntity.setDeviceCreateDate(new Date());
          paymentEntity.setAccountType(1);
          paymentEntity.setOrgId(orgId);
          paymentEntity.setPaymentAdjustmentFlag(1);
          paymentEntity.setTransactionType(0);
          paymentEntity.setCrDrType(1);
          paymentEntity.setPushFlag(1);
          paymentEntity.setUniqueKeyFKLedger(uniquekeyForTableRowId);
          paymentEntity.setOtherUniqueKeyFK(salesEntity.getUniqueKeySales());
          paymentEntity.setUniqueKeyPayment(model.getUniqueKeyPayment());
          paymentEntity.setUniqueKeyClient(clientEntity.getUniqueKeyClient());
          paymentEntity.setPaymentNo(model.getPaymentNo());
          paymentList.add(paymentEntity);

          LedgerEntryEntity fromLedgerEntity = new LedgerEntryEntity();
          fromLedgerEntity.setAmount(Utils.roundOffByType(model.getFullPaymentAmount(), 11));
          fromLedgerEntity.setDrCrType(1);
          fromLedgerEntity.setUniqueKeyAccount(model.getUniqueKeyFKAccount());
          fromLedgerEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity"));
          fromLedgerEntity.setUniqueKeyFKLedger(uniquekeyForTableRowId);
          fromLedgerEntity.setOrgId(orgId);
          fromLedgerEntity.setPushFlag(1);
          fromLedgerEntity.setEnable(0);
          fromLedgerEntity.setDeviceCreatedDate(new Date());
          fromLedgerEntity.setModifiedDate(new Date());
          ledgerEntryList.add(fromLedgerEntity);

          // Only the part applied to this invoice becomes a link; the rest of the payment stays
          // unlinked as an advance.
          if (deviceSettingEntity.getInvoicePaymentTracking() == 1 && model.getInvoiceAmount() > 0) {

            LinkWithPaymentEntity paymentLinkEntity = new LinkWithPaymentEntity();
            paymentLinkEntity.setLinkWithPaymentId(model.getLinkWithPaymentId());
            paymentLinkEntity.setEnable(0);
            paymentLinkEntity.setDeviceCreateDate(new Date());
            paymentLinkEntity.setOrgId(orgId);
            paymentLinkEntity.setTransactionLinkType(1);
            paymentLinkEntity.setPushFlag(1);
            paymentLinkEntity.setUniqueKeyFKLedger(uniquekeyForTableRowId);
            paymentLinkEntity.setUniqueKeyLink(model.getUniqueKeyLink());
            paymentLinkEntity.setAmount(Utils.roundOffByType(model.getInvoiceAmount(), 11));
            paymentLinkEntity.setUniqueKeyFKPaymentEntity(model.getUniqueKeyPayment());
            paymentLinkEntity.setUniqueKeyLinkWithAccountEntity(salesEntity.getUniqueKeySales());
            paymentLinkEntity.setUniqueKeyClientAccountEntity(uniqueKeyClientAccount);

            linkList.add(paymentLinkEntity);
          }

        }

      }

      // Write-off links are handled separately
      for (Iterator<LinkWithPaymentEntity> it = linkPaymentList.iterator(); it.hasNext(); ) {
        // Write-off links are taken out of the caller's list so the deletes below do not remove
        // them; deleteWriteOffEntries has already dealt with them.
        LinkWithPaymentEntity entity = it.next();
        if (entity.getTransactionLinkType() == 26) {
          it.remove();
        }
      }


      if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
        if (Utils.isObjNotNull(liveDataInvoiceLinkedPaymentEntity.getValue())) {
          List<PaymentLinkModel> value = liveDataInvoiceLinkedPaymentEntity.getValue();

          if (value != null) {
            // Stored links still shown are matched by link key: the shown entry takes the stored
            // id and target key, and the stored one is removed so it is not deleted below.
            for (int i = 0; i < value.size(); i++) {
              for (int j = 0; j < linkPaymentList.size(); j++) {
                if (linkPaymentList.get(j).getUniqueKeyLink().equals(value.get(i).getUniqueKeyLink())) {
                  value.get(i).setLinkWithPaymentId(linkPaymentList.get(j).getLinkWithPaymentId());

                  value.get(i).setUniqueKeyInvoice(linkPaymentList.get(j).getUniqueKeyLinkWithAccountEntity());
                  linkPaymentList.remove(j);
                  j--;
                }
              }
            }

            // Same matching against links from sales returns; matched entries are marked with
            // transaction type 2.
            for (int i = 0; i < value.size(); i++) {
              for (int j = 0; j < invoiceLinkPaymentList.size(); j++) {
                if (invoiceLinkPaymentList.get(j).getUniqueKeyLink().equals(value.get(i).getUniqueKeyLink())) {
                  value.get(i).setLinkWithPaymentId(invoiceLinkPaymentList.get(j).getLinkWithPaymentId());

                  value.get(i).setUniqueKeyInvoice(invoiceLinkPaymentList.get(j).getUniqueKeyLinkWithAccountEntity());
                  value.get(i).setTransactionType(2);
                  invoiceLinkPaymentList.remove(j);
                  j--;
                }
              }
            }

          }


          // Stored links left unmatched are no longer shown, so they are deleted and then recorded
          // in the delete tables.
          database.linkWithPaymentDao().deletePaymentLinks(linkPaymentList);
          database.linkWithPaymentDao().deletePaymentLinks(invoiceLinkPaymentList);
          //**Insert in delete tables
          new EntityDeleteRepository(mApplication).deleterPaymentLinkByObject(linkPaymentList);
          new EntityDeleteRepository(mApplication).deleterPaymentLinkByObject(invoiceLinkPaymentList);

          // Every shown link is written again with its current amount; a missing target key falls
          // back to this sale and a transaction link type of 0 becomes 1.
          if (value != null) {
            for (int i = 0; i < value.size(); i++) {
              LinkWithPaymentEntity paymentLinkEntity = new LinkWithPaymentEntity();
              paymentLinkEntity.setLinkWithPaymentId(value.get(i).getLinkWithPaymentId());
              paymentLinkEntity.setEnable(0);
              paymentLinkEntity.setDeviceCreateDate(new Date());
              paymentLinkEntity.setOrgId(orgId);
              paymentLinkEntity.setTransactionLinkType((value.get(i).getTransactionLinkType() == 0) ? 1 : value.get(i).getTransactionLinkType());
              paymentLinkEntity.setPushFlag(2);
              paymentLinkEntity.setUniqueKeyFKLedger(value.get(i).getUniqueKeyFKLedger());
              paymentLinkEntity.setUniqueKeyLink(value.get(i).getUniqueKeyLink());
              paymentLinkEntity.setAmount(Utils.roundOffByType(value.get(i).getInvoiceAmount(), 11));
              paymentLinkEntity.setUniqueKeyFKPaymentEntity(value.get(i).getUniqueKeyPayment());
              if (value.get(i).getUniqueKeyInvoice() == null || value.get(i).getUniqueKeyInvoice().isEmpty()) {
                paymentLinkEntity.setUniqueKeyLinkWithAccountEntity(salesEntityToEdt.getUniqueKeySales());
              } else {
                paymentLinkEntity.setUniqueKeyLinkWithAccountEntity(value.get(i).getUniqueKeyInvoice());
              }
              paymentLinkEntity.setLinkType(value.get(i).getLinkType());
              paymentLinkEntity.setUniqueKeyClientAccountEntity(uniqueKeyClientAccount);
              linkList.add(paymentLinkEntity);
            }
          }

        }
        // The advance to adjust is first added to linked payments that are also in the available
        // list, each up to its remaining advance. Example: adjusting 300 with a linked payment
        // that still has 200 available raises that link by 200 and leaves 100 for the loop below.
        if (getAdvanceAmountAdjusted() > 0) {
          List<PaymentAvailableEntity> value = getLiveDataPaymentAvailableList().getValue();
          if (value != null && !value.isEmpty()) {

            double amountRemainingDue = getAdvanceAmountAdjusted();
            if (Utils.isObjNotNull(liveDataInvoiceLinkedPaymentEntity.getValue()) && !liveDataInvoiceLinkedPaymentEntity.getValue().isEmpty()) {
              List<PaymentLinkModel> value2 = liveDataInvoiceLinkedPaymentEntity.getValue();
              for (int i = 0; i < value2.size(); i++) {
                for (int j = 0; j < value.size(); j++) {
                  if (value2.get(i).getUniqueKeyPayment().equals(value.get(j).getUniqueKeyPayment())) {
                    double amountRemainingDue1;
                    if (amountRemainingDue > value.get(j).getAdvanceAvailable()) {
                      amountRemainingDue1 = (value.get(j).getAdvanceAvailable());
                      amountRemainingDue = amountRemainingDue - value.get(j).getAdvanceAvailable();
                      value.get(j).setAdvanceAvailable(0);
                    } else {
                      value.get(j).setAdvanceAvailable(Utils.roundOffByType(value.get(j).getAdvanceAvailable()
                              - 0.0, 11));
                      amountRemainingDue1 = amountRemainingDue;
                      amountRemainingDue = 0;
                    }
                    value2.get(i).setInvoiceAmount(Utils.roundOffByType((value2.get(i).getInvoiceAmount() + amountRemainingDue1), 11));

                  }
                }
              }


              for (int i = 0; i < value2.size(); i++) {

                LinkWithPaymentEntity paymentLinkEntity = new LinkWithPaymentEntity();
                paymentLinkEntity.setLinkWithPaymentId(value2.get(i).getLinkWithPaymentId());
                paymentLinkEntity.setEnable(0);
                paymentLinkEntity.setDeviceCreateDate(new Date());
                paymentLinkEntity.setOrgId(orgId);
                paymentLinkEntity.setTransactionLinkType(1);
                paymentLinkEntity.setPushFlag(1);
                paymentLinkEntity.setUniqueKeyFKLedger(value2.get(i).getUniqueKeyFKLedger());
                paymentLinkEntity.setUniqueKeyLink(value2.get(i).getUniqueKeyLink());
                paymentLinkEntity.setAmount(Utils.roundOffByType(value2.get(i).getInvoiceAmount(), 11));
                paymentLinkEntity.setUniqueKeyFKPaymentEntity(value2.get(i).getUniqueKeyPayment());
                paymentLinkEntity.setUniqueKeyLinkWithAccountEntity(salesEntity.getUniqueKeySales());
                paymentLinkEntity.setLinkType(value2.get(i).getLinkType());
                paymentLinkEntity.setUniqueKeyClientAccountEntity(uniqueKeyClientAccount);
                linkList.add(paymentLinkEntity);
              }
            }

            // Spread the remaining advance over the available payments
            for (int i = 0; i < value.size(); i++) {
              // Stops when nothing is left; payments with no advance are skipped. Example: 100
              // left with advances of 60 and 80 gives new links of 60 and 40, each with a new link
              // key.
              if (amountRemainingDue <= 0) {
                break;
              }

              PaymentAvailableEntity paymentLinkModel = value.get(i);
              if (paymentLinkModel.getAdvanceAvailable() > 0) {
                double amountRemainingDue1;
                if (amountRemainingDue > paymentLinkModel.getAdvanceAvailable()) {
                  amountRemainingDue1 = (paymentLinkModel.getAdvanceAvailable());
                  amountRemainingDue = (amountRemainingDue - paymentLinkModel.getAdvanceAvailable());
                } else {
                  amountRemainingDue1 = amountRemainingDue;
                  amountRemainingDue = 0;
                }

                LinkWithPaymentEntity paymentLinkEntity = new LinkWithPaymentEntity();
                paymentLinkEntity.setEnable(0);
                paymentLinkEntity.setDeviceCreateDate(new Date());
                paymentLinkEntity.setOrgId(orgId);
                paymentLinkEntity.setTransactionLinkType(1);
                paymentLinkEntity.setPushFlag(1);
                paymentLinkEntity.setUniqueKeyFKLedger(paymentLinkModel.getUniqueKeyFKLedger());
                paymentLinkEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(mApplication, "LinkWithPaymentEntity"));
                paymentLinkEntity.setAmount(Utils.roundOffByType(amountRemainingDue1, 11));
                paymentLinkEntity.setUniqueKeyFKPaymentEntity(paymentLinkModel.getUniqueKeyPayment());
                paymentLinkEntity.setUniqueKeyLinkWithAccountEntity(salesEntityToEdt.getUniqueKeySales());
                paymentLinkEntity.setLinkType(paymentLinkModel.getLinkType());
                paymentLinkEntity.setUniqueKeyClientAccountEntity(uniqueKeyClientAccount);

                linkList.add(paymentLinkEntity);
              }
            }
          }
        }

      } else {
        // Without payment tracking no links are kept, so every stored link is deleted and
        // recorded.
        database.linkWithPaymentDao().deletePaymentLinks(linkPaymentList);
        database.linkWithPaymentDao().deletePaymentLinks(invoiceLinkPaymentList);
        //**Insert in delete tables
        new EntityDeleteRepository(mApplication).deleterPaymentLinkByObject(linkPaymentList);
        new EntityDeleteRepository(mApplication).deleterPaymentLinkByObject(invoiceLinkPaymentList);
      }


      // Payments, ledgers, links and entries go to the DAO together.
      database.paymentDao().insertAllPaymentEntry(paymentList, ledgerList, linkList, ledgerEntryList);
    }


    /**
     * Deletes every product row of the sale and, when an invoice is required, reinserts the
     * current lines from a copy. Lines without a sale-product key, and lines whose key is not
     * among the stored rows, get new keys; lines matching a stored row keep its key and row id.
     * Example: stored k1 and k2 with current k1, a new line and k3 gives k1 reused and two new
     * keys.
     */
    private void updateProductEntry(long orgId, String key, List<SaleProductEntity> saleProductEntityList){
        database.saleProductDao().deleteProduct(key);
        if (isInvoiceRequired){
            List<ProductEntity> favouriteProductList = new ArrayList<>();
            List<ProductEntity> existingProductList = new ArrayList<>();
            List<ProductEntity> productEntityList = getClonedProduct(liveDataProductEntity.getValue());

            if (productEntityList != null){
                // Products without a key in the sale product table are new line items
                for (int i = 0; i < productEntityList.size(); i++){
                    // Removing by index and stepping back keeps the loop from skipping the next
                    // line.
                    if (TextUtils.isEmpty(productEntityList.get(i).getProdUniqueKeyInOtherTable())){
                        favouriteProductList.add(productEntityList.get(i));
                        productEntityList.remove(i);
                        i--;
                    }
                }

                for (int i = 0; i < productEntityList.size(); i++) {
                    boolean isExist = false;
                    for (int j = 0; j < saleProductEntityList.size(); j++) {
                        // A matched stored row is removed from the passed list, which is the
                        // snapshot's own list.
                        if (productEntityList.get(i).getProdUniqueKeyInOtherTable().equals(saleProductEntityList.get(j).getUniqueKeySaleProduct())) {
                            existingProductList.add(productEntityList.get(i));
                            isExist = true;
                            saleProductEntityList.remove(j);
                            j--;
                        }
                    }
                    if (isExist) {
                        productEntityList.remove(i);
                        i--;
                    }
                }

                if (!productEntityList.isEmpty()){
                    favouriteProductList.addAll(productEntityList);
                }

                for (ProductEntity productEntity : favouriteProductList) {
                    // Per-unit rate without inclusive taxes; see calculateLineItemBaseRate.
                    double baseRate = calculateLineItemBaseRate(productEntity);

                    SaleProductEntity saleProductEntity = new SaleProductEntity();
                    saleProductEntity.setProductName(productEntity.getProductName());
                    saleProductEntity.setDescription(productEntity.getDescription());
                    saleProductEntity.setQty(Utils.roundOffByType(productEntity.getQty(), 12));
                    saleProductEntity.setRate(Utils.roundOffByType(productEntity.getRate(), 10));
                    saleProductEntity.setProductCode(productEntity.getProductCode());
                    saleProductEntity.setDiscountPercentage(Utils.roundOffByType(productEntity.getDiscountAmount(), 11));
                    saleProductEntity.setOrgId(orgId);
                    saleProductEntity.setTotal(Utils.roundOffByType(productEntity.getTotal(), 11));
                    saleProductEntity.setDiscountPercentage(Utils.roundOffByType(productEntity.getDiscountPercent(), 13));
                    saleProductEntity.setDiscountAmount(Utils.roundOffByType(productEntity.getDiscountAmount(), 11));

                    saleProductEntity.setDiscountFlag(productEntity.getDiscountFlag());
                    saleProductEntity.setAppliedTax(Utils.setLineItemTaxList(productEntity.getAppliedProductTaxList()));
                    saleProductEntity.setProductId(productEntity.getProductId());
                    saleProductEntity.setUniqueKeyFKProduct(productEntity.getUniqueKeyProduct());
                    saleProductEntity.setUniqueKeyFKSale(salesEntityToEdt.getUniqueKeySales());
                    saleProductEntity.setUniqueKeySaleProduct(Utils.getUniquekeyForTableRowId(mApplication, "SaleProductEntity"));
                    saleProductEntity.setUnit(productEntity.getUnit());
                    saleProductEntity.setBaseRate(baseRate);

                    long saleProdId = database.saleProductDao().insert(saleProductEntity);
                    Utils.printLogVerbose(TAG, "saleProdId : " + saleProdId);
                }
                for (ProductEntity productEntity : existingProductList){
                    double baseRate = calculateLineItemBaseRate(productEntity);

                    SaleProductEntity saleProductEntity = new SaleProductEntity();
                    // Keeps the stored row id along with the stored sale-product key.
                    saleProductEntity.setSaleProductEntityId(productEntity.getProductIdToUpdate());
                    saleProductEntity.setProductName(productEntity.getProductName());
                    saleProductEntity.setDescription(productEntity.getDescription());
                    saleProductEntity.setQty(Utils.roundOffByType(productEntity.getQty(), 12));
                    saleProductEntity.setRate(Utils.roundOffByType(productEntity.getRate(), 10));
                    saleProductEntity.setProductCode(productEntity.getProductCode());
                    saleProductEntity.setOrgId(orgId);
                    saleProductEntity.setTotal(Utils.roundOffByType(productEntity.getTotal(), 11));
                    saleProductEntity.setDiscountPercentage(Utils.roundOffByType(productEntity.getDiscountPercent(), 13));
                    saleProductEntity.setDiscountAmount(Utils.roundOffByType(productEntity.getDiscountAmount(), 11));
                    saleProductEntity.setDiscountFlag(productEntity.getDiscountFlag());
                    saleProductEntity.setAppliedTax(Utils.setLineItemTaxList(productEntity.getAppliedProductTaxList()));
                    saleProductEntity.setProductId(productEntity.getProductId());
                    saleProductEntity.setUniqueKeyFKProduct(productEntity.getUniqueKeyProduct());
                    saleProductEntity.setUniqueKeyFKSale(salesEntityToEdt.getUniqueKeySales());
                    saleProductEntity.setUniqueKeySaleProduct(productEntity.getProdUniqueKeyInOtherTable());
                    saleProductEntity.setUnit(productEntity.getUnit());
                    saleProductEntity.setBaseRate(baseRate);

                    long saleProdId = database.saleProductDao().insert(saleProductEntity);
                    Utils.printLogVerbose(TAG, "saleProdId : " + saleProdId);
                }
            }
        }
    }


    /**
     * Copies the products through a Gson round trip so the removals in updateProductEntry do not
     * touch the live list; a null list comes back as null, and transient fields are not copied.
     */
    private List<ProductEntity> getClonedProduct(List<ProductEntity> currentProd) {
        String errorLog = gson.toJson(currentProd);
        Type listType = new TypeToken<ArrayList<ProductEntity>>() {
        }.getType();
        return gson.fromJson(errorLog, listType);
    }


    /**
     * Merges the current invoice taxes into the stored tax rows and ledger entries of the edited
     * sale and returns the rows to write. Line-item tax amounts are summed per sale tax account
     * into new entries; selected taxes matching a stored row by account key update it, others get
     * new keys. Stored entries whose account matches an updated tax or a summed account take the
     * new amount; unmatched stored taxes and entries are handed back through the list parameters.
     */
    private  List<TaxEntity> updateTaxEntity(long orgId, List<TaxEntity> taxEntities, LedgerEntity ledgerEntity, List<LedgerEntryEntity> ledgerEntryList, double roundedTotal, TaxDiscountCalculationModel taxDiscountCalculationModel, List<LedgerEntryEntity> ledgerEntryEntitiesUpdate, List<TaxEntity> taxEntityUpdateList, List<LedgerEntryEntity> ledgerEntryEntitiesToUpdate) {
        List<TaxEntity> cloneInvoiceTaxEntity = Utils.getClonedTaxList(invoiceTaxEntity.getValue());

        //Update calculated tax amount in tax entity's
        List<TaxEntity> taxEntityListToUpdate = new ArrayList<>();
        // Per-account line-item tax entries; ones that match a stored entry are removed below, so
        // only new ones remain.
        List<LedgerEntryEntity> newLedgerEntry = new ArrayList<>();
        double totalTaxCalculatedAmt = 0;

        // Line-item tax entries are built only for a positive total and a non-null calculation.
        if (roundedTotal > 0 && taxDiscountCalculationModel != null) {
            List<AccountsEntity> accountsEntityList = database.accountsDao().getSaleTaxAccountList(orgId);

            List<TaxCalculation> listTaxCalculation = new ArrayList<>();
            listTaxCalculation.addAll(taxDiscountCalculationModel.getTaxInclusive());
            listTaxCalculation.addAll(taxDiscountCalculationModel.getTaxExclusive());

            if (!listTaxCalculation.isEmpty()) {
                for (AccountsEntity accountEntity : accountsEntityList) {
                    String accountKey = accountEntity.getUniqueKeyOfAccount();

                    for (int index = 0; index < listTaxCalculation.size(); index++) {
                        if (accountKey.equals(listTaxCalculation.get(index).getUniqueKeyTaxAccount())) {
                            totalTaxCalculatedAmt = totalTaxCalculatedAmt + listTaxCalculation.get(index).getAmount();
                        }
                    }

                    if (totalTaxCalculatedAmt > 0) {
                        String uniqueKeyLedgerEntry = Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity");
                        LedgerEntryEntity ledgerEntry = new LedgerEntryEntity();
                        ledgerEntry.setAmount(Utils.roundOffByType(totalTaxCalculatedAmt, 11));
                        ledgerEntry.setDrCrType(2);
                        ledgerEntry.setUniqueKeyAccount(accountKey);
                        ledgerEntry.setUniqueKeyLedgerEntry(uniqueKeyLedgerEntry);
                        ledgerEntry.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                        ledgerEntry.setOrgId(orgId);
                        ledgerEntry.setPushFlag(1);
                        ledgerEntry.setEnable(0);
                        ledgerEntry.setDeviceCreatedDate(new Date());
                        ledgerEntry.setModifiedDate(new Date());
                        newLedgerEntry.add(ledgerEntry);
                    }
                    // Reset so each account starts its own sum.
                    totalTaxCalculatedAmt = 0;
                }
            }
        }

        // Works on a clone of the live list so moving matched entries out does not change the
        // screen's taxes.
        for (int index = 0; index < cloneInvoiceTaxEntity.size(); index++) {
            if (cloneInvoiceTaxEntity.get(index).isTaxSelected()) {
                boolean isValueExist = false;

                for (int itr = 0; itr < taxEntities.size(); itr++) {
                    //update in existing entry
                    if (cloneInvoiceTaxEntity.get(index).getUniqueKeyTaxAccountEntry().equals(taxEntities.get(itr).getUniqueKeyTaxAccountEntry())) {
                        taxEntities.get(itr).setPercentage(Utils.roundOffByType(cloneInvoiceTaxEntity.get(index).getPercentage(), 13));
                        taxEntities.get(itr).setCalculateTax(Utils.roundOffByType(cloneInvoiceTaxEntity.get(index).getCalculateTax(), 11));
                        taxEntityListToUpdate.add(taxEntities.get(itr));
                        isValueExist = true;

                        taxEntities.remove(itr);
                        itr--;
                    }
                }
                // A matched tax is removed from the clone so only unmatched ones become new rows
                // below.
                if (isValueExist){
                    cloneInvoiceTaxEntity.remove(index);
                    index--;
                }
            }
        }
        // Unmatched selected taxes get new keys and are tied to the sale and the given ledger.
        for (TaxEntity taxEntity : cloneInvoiceTaxEntity) {
            if (taxEntity.isTaxSelected()) {
                taxEntity.setUniqueKeyTax(Utils.getUniquekeyForTableRowId(mApplication, "TaxEntity"));
                taxEntity.setTransactionType(1);
                taxEntity.setUniqueKeyOtherTable(salesEntityToEdt.getUniqueKeySales());
                taxEntity.setUniqueKeyLedger(ledgerEntity.getUniqueKeyLedger());
                taxEntity.setDeviceCreatedDate(new Date());
                taxEntity.setCalculateTax(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
               taxEntity.setPercentage(Utils.roundOffByType(taxEntity.getPercentage(), 13));
                taxEntity.setOrgId(orgId);

                taxEntityListToUpdate.add(taxEntity);
            }
        }

        // Stored entries that matched a tax or an account and were updated.
        List<LedgerEntryEntity> ledgerEntryListND = new ArrayList<>();

        // Update ledger entries
            if (Utils.isObjNotNull(ledgerEntryList))
        for (int index = 0; index < ledgerEntryList.size(); index++) {
            // Each stored entry takes the first matching tax and any matching summed account;
            // matched entries move to ledgerEntryListND.
            boolean isValueNested = false;

            for(int i=0;i<taxEntityListToUpdate.size();i++) {
                if (ledgerEntryList.get(index).getUniqueKeyAccount().equals(taxEntityListToUpdate.get(i).getUniqueKeyTaxAccountEntry())) {
                    ledgerEntryList.get(index).setAmount(taxEntityListToUpdate.get(i).getCalculateTax());
                    ledgerEntryList.get(index).setPushFlag(2);
                    ledgerEntryList.get(index).setModifiedDate(new Date());
                    isValueNested = true;
                    ledgerEntryListND.add(ledgerEntryList.get(index));
                    break;
                }
            }

            for (int i = 0; i < newLedgerEntry.size(); i++) {
                if (ledgerEntryList.get(index).getUniqueKeyAccount().equals(newLedgerEntry.get(i).getUniqueKeyAccount())) {
                    ledgerEntryList.get(index).setAmount(newLedgerEntry.get(i).getAmount());
                    ledgerEntryList.get(index).setPushFlag(2);
                    ledgerEntryList.get(index).setModifiedDate(new Date());
                    isValueNested = true;
                    ledgerEntryListND.add(ledgerEntryList.get(index));

                    newLedgerEntry.remove(i);
                    i--;
                }
            }
            if (isValueNested){
                ledgerEntryList.remove(index);
                index--;
            }
        }

        // Stored tax rows and stored entries that matched nothing are handed to the caller's
        // lists.
        taxEntityUpdateList.addAll(taxEntities);
        ledgerEntryEntitiesToUpdate.addAll(ledgerEntryList);

        List<LedgerEntryEntity> tempLedgerEntry = new ArrayList<>();
        // A tax whose account has no matched stored entry gets a new side 2 entry with its amount.
        for (int index = 0; index < taxEntityListToUpdate.size(); index++) {
            boolean isLedgerEntryExist = false;

            for(int itr=0;itr< ledgerEntryListND.size(); itr++){
                if (taxEntityListToUpdate.get(index).getUniqueKeyTaxAccountEntry().equals(ledgerEntryListND.get(itr).getUniqueKeyAccount())){
                    isLedgerEntryExist = true;
                    break;
                }
            }

            if (!isLedgerEntryExist) {
                String uniqueKeyLedgerEntry = Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity");
                LedgerEntryEntity ledgerEntry = new LedgerEntryEntity();
                ledgerEntry.setAmount(taxEntityListToUpdate.get(index).getCalculateTax());
                ledgerEntry.setDrCrType(2);
                ledgerEntry.setUniqueKeyAccount(taxEntityListToUpdate.get(index).getUniqueKeyTaxAccountEntry());
                ledgerEntry.setUniqueKeyLedgerEntry(uniqueKeyLedgerEntry);
                ledgerEntry.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                ledgerEntry.setOrgId(orgId);
                ledgerEntry.setPushFlag(1);
                ledgerEntry.setModifiedDate(new Date());
                ledgerEntry.setEnable(0);
                ledgerEntry.setDeviceCreatedDate(new Date());
                tempLedgerEntry.add(ledgerEntry);
            }
        }
        // Output: updated stored entries, then new tax entries, then the per-account entries that
        // matched nothing.
        ledgerEntryEntitiesUpdate.addAll(ledgerEntryListND);
        ledgerEntryEntitiesUpdate.addAll(tempLedgerEntry);
        ledgerEntryEntitiesUpdate.addAll(newLedgerEntry);

        return taxEntityListToUpdate;
    }


    /**
     * Same merge for other charges: charges above 0 that match a stored charge by account key
     * update its amount, others become new rows, stored entries take the matching charge amount,
     * and a charge without a matched entry gets a new side 2 entry. Unmatched stored charges and
     * entries are handed back through the list parameters.
     */
    private List<OtherChargeEntity> updateOtherChargeEntity(long orgId, List<OtherChargeEntity> otherChargeEntityList, LedgerEntity ledgerEntity, List<LedgerEntryEntity> ledgerEntryList, List<LedgerEntryEntity> ledgerEntryEntitiesUpdate, List<OtherChargeEntity> otherChargeEntityUpdateList, List<LedgerEntryEntity> ledgerEntryEntitiesToUpdate) {
        List<OtherChargeEntity> cloneOtherChargeEntity = Utils.getClonedOtherChargeList(otherChargeEntity.getValue());
        List<OtherChargeEntity> otherChargeEntityListToUpdate = new ArrayList<>();

        for(int i=0; i<cloneOtherChargeEntity.size(); i++){
            if (cloneOtherChargeEntity.get(i).getChargeAmount()>0) {
                boolean isValueExist = false;

                for (int itr = 0; itr < otherChargeEntityList.size(); itr++) {
                    //update in existing entry
                    if (cloneOtherChargeEntity.get(i).getUniqueKeyOtherChargeAccountEntry().equals(otherChargeEntityList.get(itr).getUniqueKeyOtherChargeAccountEntry())) {
                        otherChargeEntityList.get(itr).setChargeAmount(Utils.roundOffByType(cloneOtherChargeEntity.get(i).getChargeAmount(), 11));
                        otherChargeEntityListToUpdate.add(otherChargeEntityList.get(itr));
                        isValueExist = true;

                        otherChargeEntityList.remove(itr);
                        itr--;
                    }
                }
                if (isValueExist){
                    cloneOtherChargeEntity.remove(i);
                    i--;
                }
            }
        }

        for (OtherChargeEntity otherChargeEntity : cloneOtherChargeEntity) {
            if (otherChargeEntity.getChargeAmount()>0){
            otherChargeEntity.setUniqueKeyOtherCharge(Utils.getUniquekeyForTableRowId(mApplication, "OtherChargeEntity"));
            otherChargeEntity.setTransactionType(1);
            otherChargeEntity.setUniqueKeyOtherTable(salesEntityToEdt.getUniqueKeySales());
            otherChargeEntity.setUniqueKeyLedger(ledgerEntity.getUniqueKeyLedger());
            otherChargeEntity.setDeviceCreatedDate(new Date());
            otherChargeEntity.setServerCreatedDate(new Date());
            otherChargeEntity.setChargeAmount(Utils.roundOffByType(otherChargeEntity.getChargeAmount(), 11));
            otherChargeEntity.setOrgId(orgId);
            otherChargeEntityListToUpdate.add(otherChargeEntity);
        }
        }

        List<LedgerEntryEntity> ledgerEntryListND = new ArrayList<>();
        if (Utils.isObjNotNull(ledgerEntryList))
        for (int index = 0; index < ledgerEntryList.size(); index++) {
            boolean isValueNested = false;

            for (int i=0; i<otherChargeEntityListToUpdate.size(); i++) {
                    if (ledgerEntryList.get(index).getUniqueKeyAccount().equals(otherChargeEntityListToUpdate.get(i).getUniqueKeyOtherChargeAccountEntry())) {
                        ledgerEntryList.get(index).setAmount(otherChargeEntityListToUpdate.get(i).getChargeAmount());
                        ledgerEntryList.get(index).setPushFlag(2);
                        ledgerEntryList.get(index).setModifiedDate(new Date());
                        isValueNested = true;
                        ledgerEntryListND.add(ledgerEntryList.get(index));
                        break;
                    }
            }

            if (isValueNested){
                ledgerEntryList.remove(index);
                index--;
            }
        }

        otherChargeEntityUpdateList.addAll(otherChargeEntityList);
        ledgerEntryEntitiesToUpdate.addAll(ledgerEntryList);

        List<LedgerEntryEntity> tempLedgerEntry = new ArrayList<>();
        for (int index = 0; index < otherChargeEntityListToUpdate.size(); index++) {
            boolean isLedgerEntryExist = false;

            for(int itr=0;itr< ledgerEntryListND.size(); itr++){
                if (otherChargeEntityListToUpdate.get(index).getUniqueKeyOtherChargeAccountEntry().equals(ledgerEntryListND.get(itr).getUniqueKeyAccount())){
                    isLedgerEntryExist = true;
                    break;
                }
            }

            if (!isLedgerEntryExist) {
                String uniqueKeyLedgerEntry = Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity");
                LedgerEntryEntity ledgerEntry = new LedgerEntryEntity();
                ledgerEntry.setAmount(otherChargeEntityListToUpdate.get(index).getChargeAmount());
                ledgerEntry.setDrCrType(2);
                ledgerEntry.setUniqueKeyAccount(otherChargeEntityListToUpdate.get(index).getUniqueKeyOtherChargeAccountEntry());
                ledgerEntry.setUniqueKeyLedgerEntry(uniqueKeyLedgerEntry);
                ledgerEntry.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                ledgerEntry.setOrgId(orgId);
                ledgerEntry.setPushFlag(1);
                ledgerEntry.setModifiedDate(new Date());
                ledgerEntry.setEnable(0);
                ledgerEntry.setDeviceCreatedDate(new Date());
                tempLedgerEntry.add(ledgerEntry);
            }
        }

        ledgerEntryEntitiesUpdate.addAll(ledgerEntryListND);
        ledgerEntryEntitiesUpdate.addAll(tempLedgerEntry);
        return otherChargeEntityListToUpdate;
    }


    /**
     * For a positive amount, updates the given discount ledger entry or creates one on side 1,
     * adds it to the list, and fills the discount row, creating it with a new key when none is
     * given; an amount of 0 or less returns the given row unchanged, which may be null.
     */
    private DiscountEntity updateDiscount(long orgId, DiscountEntity discountEntity, String key, LedgerEntity ledgerEntity, LedgerEntryEntity ledgerEntryEntity, List<LedgerEntryEntity> ledgerEntryEntityList, double discountCalculated, double amount) {
        if (amount > 0) {
            if (Utils.isObjNotNull(ledgerEntryEntity)) {
                ledgerEntryEntity.setAmount(Utils.roundOffByType(amount, 11));
                ledgerEntryEntity.setDrCrType(1);
                ledgerEntryEntity.setUniqueKeyAccount(key);
                ledgerEntryEntity.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                ledgerEntryEntity.setOrgId(orgId);
                ledgerEntryEntity.setPushFlag(2);
                ledgerEntryEntity.setEnable(0);
                ledgerEntryEntity.setModifiedDate(new Date());
                ledgerEntryEntityList.add(ledgerEntryEntity);
            } else {
                LedgerEntryEntity ledgerEntry = new LedgerEntryEntity();
                ledgerEntry.setPushFlag(1);
                ledgerEntry.setAmount(Utils.roundOffByType(amount, 11));
                ledgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity"));
                ledgerEntry.setDrCrType(1);
                ledgerEntry.setUniqueKeyAccount(key);
                ledgerEntry.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                ledgerEntry.setOrgId(orgId);
                ledgerEntry.setEnable(0);
                ledgerEntry.setModifiedDate(new Date());
                ledgerEntry.setDeviceCreatedDate(new Date());
                ledgerEntryEntityList.add(ledgerEntry);
            }

            // The discount mode is read when this runs, not passed in.
            int discountflag = isDiscountAmountFlag() ? 1 : 0;
            if (!Utils.isObjNotNull(discountEntity)) {
                discountEntity = new DiscountEntity();
                discountEntity.setDeviceCreatedDate(new Date());
                discountEntity.setUniqueKeyDiscount(Utils.getUniquekeyForTableRowId(mApplication, "DiscountEntity"));
            }
            discountEntity.setUniqueKeyOtherTable(salesEntityToEdt.getUniqueKeySales());
            discountEntity.setUniqueKeyAccountEntity(key);
            discountEntity.setUniqueKeyLedger(ledgerEntity.getUniqueKeyLedger());
            discountEntity.setUniqueLedgerEntry(key);
            discountEntity.setDiscountAmount(Utils.roundOffByType(discountAmount, 11));
            discountEntity.setCalculatedDiscount(discountCalculated);
            discountEntity.setPercentage(discountPercentage);
            discountEntity.setTransactionType(1);
            discountEntity.setDiscountFlag(discountflag);
            discountEntity.setOrgId(orgId);
        }
        return discountEntity;
    }


    /*
     * ViewModel is Use for Sales Act
     */
    private  RoundOffEntity updateRoundOff(long orgId, RoundOffEntity roundOffEntity, String uniqueAccKey, LedgerEntity ledger, LedgerEntryEntity leJ, List<LedgerEntryEntity> lejlist, double amount) {
        // Same pattern for round off: a non-zero amount updates or creates the entry on the side
        // roundOffCrDrType gives and fills the round-off row; 0 returns the given row unchanged.
        if (amount != 0) {
            if (!Utils.isObjNotNull(leJ)) {
                leJ = new LedgerEntryEntity();
                leJ.setPushFlag(1);
                leJ.setAmount(Utils.roundOffByType(amount, 11));
                leJ.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity"));
                leJ.setDrCrType(roundOffCrDrType);
                leJ.setUniqueKeyAccount(uniqueAccKey);
                leJ.setUniqueKeyFKLedger(ledger.getUniqueKeyLedger());
                leJ.setOrgId(orgId);
                leJ.setEnable(0);
                leJ.setModifiedDate(new Date());
                leJ.setDeviceCreatedDate(new Date());
            } else {
                leJ.setAmount(Utils.roundOffByType(amount, 11));
                leJ.setDrCrType(roundOffCrDrType);
                leJ.setUniqueKeyAccount(uniqueAccKey);
                leJ.setUniqueKeyFKLedger(ledger.getUniqueKeyLedger());
                leJ.setOrgId(orgId);
                leJ.setPushFlag(2);
                leJ.setEnable(0);
                leJ.setModifiedDate(new Date());
            }
            lejlist.add(leJ);

            // A missing row is created with a new key and date.
            if (!Utils.isObjNotNull(roundOffEntity)) {
                roundOffEntity = new RoundOffEntity();
                roundOffEntity.setDeviceCreatedDate(new Date());
                roundOffEntity.setUniqueKeyRoundOff(Utils.getUniquekeyForTableRowId(mApplication, "RoundOffEntity"));
            }
            roundOffEntity.setUniqueKeyOtherTable(salesEntityToEdt.getUniqueKeySales());
            roundOffEntity.setUniqueKeyAccountEntity(uniqueAccKey);
            roundOffEntity.setUniqueKeyLedger(ledger.getUniqueKeyLedger());
            roundOffEntity.setUniqueLedgerEntry(uniqueAccKey);
            roundOffEntity.setAmount(Utils.roundOffByType(roundOffAmount, 11));
            roundOffEntity.setCrDrType(roundOffCrDrType);
            roundOffEntity.setTransactionType(1);
            roundOffEntity.setOrgId(orgId);

        }
        return roundOffEntity;
    }


    /**
     * Rewrites the given client entry with the amount on side 1 and adds it to the list; the entry
     * keeps its key.
     */
    private  void updateClientEntry(long orgId, String uniqueCliKey, LedgerEntity ledger, LedgerEntryEntity clientEntry, double amount, List<LedgerEntryEntity> lejlist) {
        clientEntry.setAmount(amount);
        clientEntry.setDrCrType(1);
        clientEntry.setUniqueKeyAccount(uniqueCliKey);
        clientEntry.setUniqueKeyFKLedger(ledger.getUniqueKeyLedger());
        clientEntry.setOrgId(orgId);
        clientEntry.setPushFlag(2);
        clientEntry.setEnable(0);
        clientEntry.setModifiedDate(new Date());
        lejlist.add(clientEntry);
    }



    /**
     * Fills the sales account entry on side 2 with the given total and copies the invoice state
     * onto the given sale. The balance follows the save paths: with tracking it is
     * calculateBalance less the advance adjusted, without it the invoice total.
     */
    private  SalesEntity updateSaleEntry(long orgId, SalesEntity salesEntity, String uniqueCliKey,
                                                LedgerEntity ledger, double totalammount, double creditamount, LedgerEntryEntity secondLe,
                                                List<LedgerEntryEntity> lejlist){
        Gson gson = new Gson();
        List<String> termsList = getLiveDataTermAndConditionEntity().getValue();
        String termAndCondString = "";
        if(termsList != null && !termsList.isEmpty()){
            termAndCondString = gson.toJson(termsList);
        }

        // The entry gets a new key here, even if it was stored before.
        secondLe.setAmount(totalammount);
        secondLe.setDrCrType(2);
        secondLe.setUniqueKeyAccount(getSelectedAccountEntity().getUniqueKeyOfAccount());
        secondLe.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity"));
        secondLe.setUniqueKeyFKLedger(ledger.getUniqueKeyLedger());
        secondLe.setOrgId(orgId);
        secondLe.setPushFlag(2);
        secondLe.setEnable(0);
        secondLe.setDeviceCreatedDate(new Date());
        secondLe.setModifiedDate(new Date());
        lejlist.add(secondLe);

        double balance = calculateBalance();
        double advanceAdjusted = getAdvanceAmountAdjusted();
        double finalBalance = balance - advanceAdjusted;
        // Without payment tracking the whole invoice total stays as balance
        if (deviceSettingEntity != null && deviceSettingEntity.getInvoicePaymentTracking() == 0) {
            finalBalance = calculateTotalAmount();
        }

        // The selected client and account must be non-null; their keys and ids are copied to the
        // sale.
        salesEntity.setClientId(getClientEntity().getClientId());
        salesEntity.setUniqueKeyFKClient(getClientEntity().getUniqueKeyClient());
        salesEntity.setUniqueKeyFKSaleAccountKey(getSelectedAccountEntity().getUniqueKeyOfAccount());
        salesEntity.setAccountId(getSelectedAccountEntity().getAccountId());
        salesEntity.setUniqueKeyFKAccount(uniqueCliKey);
        salesEntity.setSalesFormatNumber(getPurchaseSaleFormat() );
        salesEntity.setCreateDate(getCreateDate());
        salesEntity.setAmount(creditamount);
        salesEntity.setBalance(Utils.roundOffByType(finalBalance, 11));
        salesEntity.setProductAmount(calculateProductTotal());
        salesEntity.setUniqueKeyFKLedger(ledger.getUniqueKeyLedger());
        salesEntity.setPushFlag(2);
        salesEntity.setEnable(0);
        salesEntity.setOrganizationId(orgId);
        salesEntity.setInvoiceGenerated(isInvoiceRequired);
        salesEntity.setTaxOnFlag(0);
        salesEntity.setDiscountOnFlag(discountOnBillItemFlag);
        salesEntity.setTaxType(0);
        salesEntity.setNotes(invoiceNotes);
        salesEntity.setHeaderInvoice(invoiceHeader);
        salesEntity.setFooterInvoice(invoiceFooter);
        salesEntity.setInvoiceRefNo(invoiceRefNo);
        salesEntity.setPoNumber(poNumber);
        salesEntity.setPoDate(poDate);
        salesEntity.setDueDate(mDueDate);
        salesEntity.setDueDateFlag(mDueDateFlag);
        if (fieldVisibilityEntity.getShowTermsCondition()) {
            salesEntity.setTermAndCondition(termAndCondString);
        }else {
            salesEntity.setTermAndCondition("");
        }
        return salesEntity;
    }



    /**
     * Creates a new sale on a worker thread in one Room transaction. It builds the sale ledger and
     * its entries for client, discount, round off, sales account, invoice taxes, line-item taxes
     * per account and charges, plus a ledger, two entries and a payment row per new payment and
     * links for applied amounts and advances. addLedgerEntriesWithPaymentList receives the ledgers
     * and entries; only when it returns true are the sale, products, taxes, charges, payments,
     * order mappings, discount, round off, links, attachments and signature written and the sale
     * number advanced.
     */
    private void saveSaleTransactionIncExc() {
        AccountingApplication.getInstance().logEvent("Invoice", "create");

        Runnable runnable = () -> database.runInTransaction(() -> {
            boolean isSuccessTransaction = false;
            long status = -1, discountId = -1, roundOffId = -1;
            // Read now so the discount row records the discount mode in force when saving began.
            int isDiscountFlag = isDiscountAmountFlag() ? 1 : 0;

            TaxAndDiscountUtility taxDiscountUtility = getTaxDiscountUtility();
            TaxDiscountCalculationModel invoiceCalculation = taxDiscountUtility.getInvoiceCalculation();
            TaxDiscountCalculationModel lineItemCalculation = taxDiscountUtility.getLineItemCalculation();

            if (invoiceCalculation != null) {
                long organisationId = PreferenceUtils.readFromPreferences(mApplication, "organisation_id", 0L);
                double baseAmount = invoiceCalculation.getBaseAmount();
                double totalTaxInclusiveAmount = invoiceCalculation.getTotalTaxInclusive();
                double totalTaxExclusiveAmount = invoiceCalculation.getTotalTaxExclusive();
                double discountAmount = invoiceCalculation.getDiscountAmount();
                double lineItemDiscountAmount = 0;
                // Tax amount of the line items only
                double totalTaxAmount = 0;

                // Unlike the update path, line-item figures are added whenever a line-item
                // calculation exists, whatever isInvoiceRequired holds.
                if (lineItemCalculation != null) {
                    totalTaxInclusiveAmount = totalTaxInclusiveAmount + lineItemCalculation.getTotalTaxInclusive();
                    totalTaxExclusiveAmount = totalTaxExclusiveAmount + lineItemCalculation.getTotalTaxExclusive();
                    lineItemDiscountAmount = lineItemCalculation.getDiscountAmount();
                    totalTaxAmount = lineItemCalculation.getTotalTaxInclusive() + lineItemCalculation.getTotalTaxExclusive();
                }
                // Bill and line-item discounts form one discount entry, as in the update path.
                double totalDiscountAmount = Utils.roundOffByType(discountAmount + lineItemDiscountAmount, 11);

                // The discount terms cancel, so the sales account gets the base less inclusive
                // tax: 1180 with 180 inclusive gives 1000.
                double saleAmount = Utils.roundOffByType((invoiceCalculation.getBaseAmount() - totalDiscountAmount) - (totalTaxInclusiveAmount) + totalDiscountAmount, 11);
                double invoiceTotalAmount = calculateTotalAmount();
                // Client entry amount. Example: base 1000, exclusive tax 180, charge 50 and a 0.5
                // type 2 round off give 1230.5 on side 1, against 1000 + 180 + 50 + 0.5 on side 2.
                double clientTotalAmount = Utils.roundOffByType(baseAmount - totalDiscountAmount + totalTaxExclusiveAmount
                        + calculateRoundOffAmount() + calculateOtherCharge(), 11);

                List<LedgerEntryEntity> ledgerEntryEntitiesList = new ArrayList<>();

                if (Utils.isObjNotNull(clientEntity)) {
                    String strNameOfClient = clientEntity.getUniqueKeyClient();
                    Date strDate = getCreateDate();
                    AccountsEntity accountsEntity = database.accountsDao().getAccountsEntity(strNameOfClient);
                    String strUniqueKeyAccount = "";
                    if (Utils.isObjNotNull(accountsEntity))
                        strUniqueKeyAccount = accountsEntity.getUniqueKeyOfAccount();
                    // Ledger and sale keys are made up front so every entry, tax, charge, payment
                    // and link can point at them before anything is inserted.
                    String strUniqueKeyLedger1 = Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntity");
                    String strUniqueKeyOtherTable = Utils.getUniquekeyForTableRowId(mApplication, "SalesEntity");

                    //region LedgerEntity Generation
                    LedgerEntity ledgerEntity1 = new LedgerEntity();
                    // Sale ledger with the invoice date, number and notes; written through
                    // addLedgerEntriesWithPaymentList below.
                    ledgerEntity1.setUniqueKeyLedger(strUniqueKeyLedger1);
                    ledgerEntity1.setCreateDate(strDate);
                    ledgerEntity1.setOrgId(organisationId);
                    ledgerEntity1.setDeviceCreateDate(new Date());
                    ledgerEntity1.setModifiedDate(new Date());
                    ledgerEntity1.setPushFlag(1);
                    ledgerEntity1.setEnable(0);
                    ledgerEntity1.setLedgerType(Constance.LEDGER_ENTRY_TYPE_SALE);
                    ledgerEntity1.setNarration(getInvoiceNotes());
                    ledgerEntity1.setTransactionNo(getPurchaseSaleFormat());
                    //endregion LedgerEntity Generation

                    // Ledger Entry Fields Generation
                    // region LedgerEntryEntity Client Total
                    LedgerEntryEntity ledgerEntryEntity4 = new LedgerEntryEntity();
                    ledgerEntryEntity4.setAmount(Utils.roundOffByType((clientTotalAmount), 11));
                    ledgerEntryEntity4.setDrCrType(1);
                    ledgerEntryEntity4.setUniqueKeyAccount(strUniqueKeyAccount);
                    ledgerEntryEntity4.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity"));
                    ledgerEntryEntity4.setUniqueKeyFKLedger(strUniqueKeyLedger1);
                    ledgerEntryEntity4.setOrgId(organisationId);
                    ledgerEntryEntity4.setPushFlag(1);
                    ledgerEntryEntity4.setEnable(0);
                    ledgerEntryEntity4.setDeviceCreatedDate(new Date());
                    ledgerEntryEntity4.setModifiedDate(new Date());
                    ledgerEntryEntitiesList.add(ledgerEntryEntity4);
                    // endregion  LedgerEntryEntity Client Total

                    //region LedgerEntryEntity Discount
                    String strUniqueKeyAccountDiscount = "";
                    // The discount entry key is made even without a discount so the discount row
                    // can store it.
                    String strUniqueLedgerEntryDiscount = Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity");
                    if (totalDiscountAmount != 0) {
                        AccountsEntity accountsEntityDiscount = database.accountsDao().getAccountEntityBySystemAccount(organisationId, "AC_DISC");
                        Utils.printLogVerboseForObjects(TAG, "accountsEntityDiscount : " + accountsEntityDiscount);
                        if (Utils.isObjNotNull(accountsEntityDiscount)) {
                            strUniqueKeyAccountDiscount = accountsEntityDiscount.getUniqueKeyOfAccount();
                        }
                        Utils.printLogVerbose(TAG, "strUniqueKeyAccountDiscount : " + strUniqueKeyAccountDiscount);

                        LedgerEntryEntity ledgerEntryLedgerDiscount = new LedgerEntryEntity();
                        ledgerEntryLedgerDiscount.setAmount(totalDiscountAmount);
                        ledgerEntryLedgerDiscount.setDrCrType(1);
                        ledgerEntryLedgerDiscount.setUniqueKeyAccount(strUniqueKeyAccountDiscount);
                        ledgerEntryLedgerDiscount.setUniqueKeyLedgerEntry(strUniqueLedgerEntryDiscount);
                        ledgerEntryLedgerDiscount.setUniqueKeyFKLedger(strUniqueKeyLedger1);
                        ledgerEntryLedgerDiscount.setOrgId(organisationId);
                        ledgerEntryLedgerDiscount.setPushFlag(1);
                        ledgerEntryLedgerDiscount.setEnable(0);
                        ledgerEntryLedgerDiscount.setDeviceCreatedDate(new Date());
                        ledgerEntryLedgerDiscount.setModifiedDate(new Date());
                        ledgerEntryEntitiesList.add(ledgerEntryLedgerDiscount);
                    }
                    //endregion LedgerEntryEntity Discount

                    //region LedgerEntryEntity RoundOff
                    LedgerEntryEntity ledgerEntryRoundOff;
                    // Without a round-off account the entry keeps an empty account key.
                    String strUniqueKeyAccountRoundOff = "";
                    String strUniqueLedgerEntryRoundOff = Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity");
                    if (roundOffAmount != 0) {
                        AccountsEntity accountsEntityRoundOff = database.accountsDao().getAccountEntityBySystemAccount(organisationId, "AC_RNF");
                        Utils.printLogVerboseForObjects(TAG, "accountsEntityRoundOff : " + accountsEntityRoundOff);
                        if (Utils.isObjNotNull(accountsEntityRoundOff)) {
                            strUniqueKeyAccountRoundOff = accountsEntityRoundOff.getUniqueKeyOfAccount();
                        }
                        Utils.printLogVerbose(TAG, "strUniqueKeyAccountRoundOff : " + strUniqueKeyAccountRoundOff);

                        ledgerEntryRoundOff = new LedgerEntryEntity();
                        ledgerEntryRoundOff.setAmount(roundOffAmount);
                        ledgerEntryRoundOff.setDrCrType(roundOffCrDrType);
                        ledgerEntryRoundOff.setUniqueKeyAccount(strUniqueKeyAccountRoundOff);
                        ledgerEntryRoundOff.setUniqueKeyLedgerEntry(strUniqueLedgerEntryRoundOff);
                        ledgerEntryRoundOff.setUniqueKeyFKLedger(strUniqueKeyLedger1);
                        ledgerEntryRoundOff.setOrgId(organisationId);
                        ledgerEntryRoundOff.setPushFlag(1);
                        ledgerEntryRoundOff.setEnable(0);
                        ledgerEntryRoundOff.setDeviceCreatedDate(new Date());
                        ledgerEntryRoundOff.setModifiedDate(new Date());
                        ledgerEntryEntitiesList.add(ledgerEntryRoundOff);
                    }
                    //endregion LedgerEntryEntity RoundOff

                    //region LedgerEntryEntity and TaxEntity Draft Invoice Tax Once
                    AccountsEntity accountsEntitySaleDefualt;
                    // With no sales account the entry gets an empty key, though isValid rejects a
                    // save without one.
                    accountsEntitySaleDefualt = getSelectedAccountEntity();
                    Utils.printLogVerboseForObjects(TAG, "accountsEntitySaleDefualt : " + accountsEntitySaleDefualt);

                    String strUniqueKeySale = "";
                    if (Utils.isObjNotNull(accountsEntitySaleDefualt)) {
                        strUniqueKeySale = accountsEntitySaleDefualt.getUniqueKeyOfAccount();
                    }

                    //Default Account entry for total Amount
                    LedgerEntryEntity ledgerEntryEntity5 = new LedgerEntryEntity();
                    // Side 2 entry for the product amount net of inclusive tax.
                    ledgerEntryEntity5.setAmount(Utils.roundOffByType(saleAmount, 11));
                    ledgerEntryEntity5.setDrCrType(2);
                    ledgerEntryEntity5.setUniqueKeyAccount(strUniqueKeySale);
                    ledgerEntryEntity5.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity"));
                    ledgerEntryEntity5.setUniqueKeyFKLedger(strUniqueKeyLedger1);
                    ledgerEntryEntity5.setOrgId(organisationId);
                    ledgerEntryEntity5.setPushFlag(1);
                    ledgerEntryEntity5.setEnable(0);
                    ledgerEntryEntity5.setDeviceCreatedDate(new Date());
                    ledgerEntryEntity5.setModifiedDate(new Date());
                    ledgerEntryEntitiesList.add(ledgerEntryEntity5);

                    // Tax List For Creating Tax Entity
                    List<TaxEntity> taxEntityList = new ArrayList<>();
                    // Each selected invoice tax gets new keys and is tied to the new ledger and
                    // sale; the live TaxEntity objects are changed and written after the ledger
                    // check.
                    if (invoiceTaxEntity.getValue() != null) {
                        for (TaxEntity taxEntity : invoiceTaxEntity.getValue()) {
                            if (taxEntity.isTaxSelected()) {
                                String strUniqueKeyLedgerEntry1 = Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity");
                                taxEntity.setUniqueKeyLedger(strUniqueKeyLedger1);
                                taxEntity.setUniqueKeyTax(Utils.getUniquekeyForTableRowId(mApplication, "TaxEntity"));
                                taxEntity.setTransactionType(1);
                                taxEntity.setUniqueKeyOtherTable(strUniqueKeyOtherTable);
                                taxEntity.setDeviceCreatedDate(new Date());
                                taxEntity.setCalculateTax(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
                                taxEntity.setPercentage(Utils.roundOffByType(taxEntity.getPercentage(), 13));
                                taxEntity.setOrgId(organisationId);
                                taxEntityList.add(taxEntity);

                                LedgerEntryEntity ledgerEntryLedgerTax1 = new LedgerEntryEntity();
                                ledgerEntryLedgerTax1.setAmount(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
                                ledgerEntryLedgerTax1.setDrCrType(2);
                                ledgerEntryLedgerTax1.setUniqueKeyAccount(taxEntity.getUniqueKeyTaxAccountEntry());
                                ledgerEntryLedgerTax1.setUniqueKeyLedgerEntry(strUniqueKeyLedgerEntry1);
                                ledgerEntryLedgerTax1.setUniqueKeyFKLedger(strUniqueKeyLedger1);
                                ledgerEntryLedgerTax1.setOrgId(organisationId);
                                ledgerEntryLedgerTax1.setPushFlag(1);
                                ledgerEntryLedgerTax1.setEnable(0);
                                ledgerEntryLedgerTax1.setDeviceCreatedDate(new Date());
                                ledgerEntryLedgerTax1.setModifiedDate(new Date());
                                ledgerEntryEntitiesList.add(ledgerEntryLedgerTax1);
                            }
                        }
                    }
                    //endregion LedgerEntryEntity and TaxEntity Draft Invoice Tax Once

                    //region LedgerEntryEntity Products Tax
                    if (totalTaxAmount > 0) {
                        // totalTaxAmount is only positive when a line-item calculation exists, so
                        // the calculation can be read here. Amounts for the same sale tax account
                        // are summed into one entry; accounts summing to 0 get none.
                        List<AccountsEntity> saleTaxAccountList = database.accountsDao().getSaleTaxAccountList(organisationId);
                        List<TaxCalculation> taxCalculationList = new ArrayList<>();

                        taxCalculationList.addAll(lineItemCalculation.getTaxInclusive());
                        taxCalculationList.addAll(lineItemCalculation.getTaxExclusive());
                        if (!taxCalculationList.isEmpty()) {
                            for (AccountsEntity entity : saleTaxAccountList) {
                                String strUniqueKeyTaxEntity = entity.getUniqueKeyOfAccount();
                                double accountTaxAmount = 0;
                                for (int index = 0; index < taxCalculationList.size(); index++) {
                                    if (strUniqueKeyTaxEntity.equals(taxCalculationList.get(index).getUniqueKeyTaxAccount())) {
                                        accountTaxAmount += taxCalculationList.get(index).getAmount();
                                    }
                                }
                                if (accountTaxAmount > 0) {
                                    String strUniqueKeyLedgerEntry1 = Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity");
                                    LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
                                    ledgerEntryEntity.setAmount(Utils.roundOffByType(accountTaxAmount, 11));
                                    ledgerEntryEntity.setDrCrType(2);
                                    ledgerEntryEntity.setUniqueKeyAccount(strUniqueKeyTaxEntity);
                                    ledgerEntryEntity.setUniqueKeyLedgerEntry(strUniqueKeyLedgerEntry1);
                                    ledgerEntryEntity.setUniqueKeyFKLedger(strUniqueKeyLedger1);
                                    ledgerEntryEntity.setOrgId(organisationId);
                                    ledgerEntryEntity.setPushFlag(1);
                                    ledgerEntryEntity.setEnable(0);
                                    ledgerEntryEntity.setDeviceCreatedDate(new Date());
                                    ledgerEntryEntity.setModifiedDate(new Date());
                                    ledgerEntryEntitiesList.add(ledgerEntryEntity);
                                }
                            }
                        }
                    }
                    //endregion LedgerEntryEntity Products Tax

                    //region LedgerEntryEntity and OtherChargeEntity
                    List<OtherChargeEntity> otherChargeEntityList = new ArrayList<>();
                    // Only charges above 0 become charge rows and side 2 entries.
                    if (otherChargeEntity.getValue() != null) {
                        for (OtherChargeEntity otherChargeEntity1 : otherChargeEntity.getValue()) {
                            if (otherChargeEntity1.getChargeAmount() > 0) {
                                String strUniqueKeyLedgerEntry1 = Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity");
                                otherChargeEntity1.setUniqueKeyLedger(strUniqueKeyLedger1);
                                otherChargeEntity1.setUniqueKeyOtherCharge(Utils.getUniquekeyForTableRowId(mApplication, "OtherCharge"));
                                otherChargeEntity1.setTransactionType(1);
                                otherChargeEntity1.setUniqueKeyOtherTable(strUniqueKeyOtherTable);
                                otherChargeEntity1.setDeviceCreatedDate(new Date());
                                otherChargeEntity1.setServerCreatedDate(new Date());
                                otherChargeEntity1.setChargeAmount(Utils.roundOffByType(otherChargeEntity1.getChargeAmount(), 11));
                                otherChargeEntity1.setOrgId(organisationId);
                                otherChargeEntityList.add(otherChargeEntity1);

                                LedgerEntryEntity ledgerEntryLedger2 = new LedgerEntryEntity();
                                ledgerEntryLedger2.setAmount(Utils.roundOffByType(otherChargeEntity1.getChargeAmount(), 11));
                                ledgerEntryLedger2.setDrCrType(2);
                                ledgerEntryLedger2.setUniqueKeyAccount(otherChargeEntity1.getUniqueKeyOtherChargeAccountEntry());
                                ledgerEntryLedger2.setUniqueKeyLedgerEntry(strUniqueKeyLedgerEntry1);
                                ledgerEntryLedger2.setUniqueKeyFKLedger(strUniqueKeyLedger1);
                                ledgerEntryLedger2.setOrgId(organisationId);
                                ledgerEntryLedger2.setPushFlag(1);
                                ledgerEntryLedger2.setEnable(0);
                                ledgerEntryLedger2.setDeviceCreatedDate(new Date());
                                ledgerEntryLedger2.setModifiedDate(new Date());
                                ledgerEntryEntitiesList.add(ledgerEntryLedger2);
                            }
                        }
                    }
                    //endregion LedgerEntryEntity and OtherChargeEntity

                    //region PaymentLinkModel
                    List<LedgerEntity> ledgerEntityList = new ArrayList<>();
                    // Each new payment gets its own ledger and two entries of its full amount,
                    // side 2 for the client and side 1 for the chosen bank or cash account, plus a
                    // payment row pointing at the new sale.
                    List<LinkWithPaymentEntity> linkWithPaymentEntityList = new ArrayList<>();
                    List<LedgerEntryEntity> ledgerEntryEntities = new ArrayList<>();
                    List<PaymentEntity> paymentEntitiesList = new ArrayList<>();

                    if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue()) && !liveDataNewPaymentEntity.getValue().isEmpty()) {
                        AccountingApplication.getInstance().logEventWithAction("create_payment", "create", "payment_invoice");
                        for (PaymentLinkModel entity : liveDataNewPaymentEntity.getValue()) {
                            String strUniqueKeyLedger2 = Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntity");

                            //region LedgerEntity Generation
                            LedgerEntity ledgerEntity2 = new LedgerEntity();
                            ledgerEntity2.setUniqueKeyLedger(strUniqueKeyLedger2);
                            ledgerEntity2.setNarration(entity.getNote());
                            ledgerEntity2.setCreateDate(entity.getDateOfPayment());
                            ledgerEntity2.setOrgId(organisationId);
                            ledgerEntity2.setDeviceCreateDate(new Date());
                            ledgerEntity2.setModifiedDate(new Date());
                            ledgerEntity2.setPushFlag(1);
                            ledgerEntity2.setEnable(0);
                            ledgerEntity2.setLedgerType(Constance.LEDGER_ENTRY_TYPE_PAYMENT_RECEIVE);
                            ledgerEntity2.setTransactionNo(entity.getPaymentNo());
                            ledgerEntityList.add(ledgerEntity2);
                            //endregion LedgerEntity Generation

                            // Ledger Entry Fields Generation
                            // region LedgerEntryEntity Client Total
                            LedgerEntryEntity ledgerEntryEntity6 = new LedgerEntryEntity();
                            ledgerEntryEntity6.setAmount(Utils.roundOffByType(entity.getFullPaymentAmount(), 11));
                            ledgerEntryEntity6.setDrCrType(2);
                            ledgerEntryEntity6.setUniqueKeyAccount(strUniqueKeyAccount);
                            ledgerEntryEntity6.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity"));
                            ledgerEntryEntity6.setUniqueKeyFKLedger(strUniqueKeyLedger2);
                            ledgerEntryEntity6.setOrgId(organisationId);
                            ledgerEntryEntity6.setPushFlag(1);
                            ledgerEntryEntity6.setEnable(0);
                            ledgerEntryEntity6.setDeviceCreatedDate(new Date());
                            ledgerEntryEntity6.setModifiedDate(new Date());
                            ledgerEntryEntities.add(ledgerEntryEntity6);
                            // endregion  LedgerEntryEntity Client Total

                            //Generate PaymentEntity List
                            PaymentEntity paymentEntity1 = new PaymentEntity();
                            paymentEntity1.setPaymentId(entity.getPaymentId());
                            paymentEntity1.setNote(entity.getNote());
                            paymentEntity1.setAmount(Utils.roundOffByType(entity.getFullPaymentAmount(), 11));
                            paymentEntity1.setUniqueKeyFKAccount(entity.getUniqueKeyFKAccount());
                            paymentEntity1.setDateOfPayment(entity.getDateOfPayment());
                            paymentEntity1.setDeviceCreateDate(new Date());
                            paymentEntity1.setAccountType(1);
                            paymentEntity1.setOrgId(organisationId);
                            paymentEntity1.setPaymentAdjustmentFlag(1);
                            paymentEntity1.setTransactionType(0);
                            paymentEntity1.setCrDrType(1);
                            paymentEntity1.setUniqueKeyFKLedger(strUniqueKeyLedger2);
                            paymentEntity1.setOtherUniqueKeyFK(strUniqueKeyOtherTable);
                            paymentEntity1.setUniqueKeyPayment(entity.getUniqueKeyPayment());
                            paymentEntity1.setUniqueKeyClient(clientEntity.getUniqueKeyClient());
                            paymentEntity1.setPaymentNo(entity.getPaymentNo());
                            paymentEntitiesList.add(paymentEntity1);

                            LedgerEntryEntity ledgerEntryLedger3BankAccount = new LedgerEntryEntity();
                            ledgerEntryLedger3BankAccount.setAmount(Utils.roundOffByType(entity.getFullPaymentAmount(), 11));
                            ledgerEntryLedger3BankAccount.setDrCrType(1);
                            ledgerEntryLedger3BankAccount.setUniqueKeyAccount(entity.getUniqueKeyFKAccount());
                            ledgerEntryLedger3BankAccount.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity"));
                            ledgerEntryLedger3BankAccount.setUniqueKeyFKLedger(strUniqueKeyLedger2);
                            ledgerEntryLedger3BankAccount.setOrgId(organisationId);
                            ledgerEntryLedger3BankAccount.setPushFlag(1);
                            ledgerEntryLedger3BankAccount.setEnable(0);
                            ledgerEntryLedger3BankAccount.setDeviceCreatedDate(new Date());
                            ledgerEntryLedger3BankAccount.setModifiedDate(new Date());
                            ledgerEntryEntities.add(ledgerEntryLedger3BankAccount);

                            //region InvoicePaymentLinkEntity Generation
                            if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
                                // Only the part applied to this invoice becomes a link; a payment
                                // with no applied part is saved unlinked.
                                if (entity.getInvoiceAmount() > 0) {
                                    LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                                    linkWithPaymentEntity.setLinkWithPaymentId(entity.getLinkWithPaymentId());
                                    linkWithPaymentEntity.setEnable(0);
                                    linkWithPaymentEntity.setDeviceCreateDate(new Date());
                                    linkWithPaymentEntity.setOrgId(organisationId);
                                    linkWithPaymentEntity.setTransactionLinkType(1);
                                    linkWithPaymentEntity.setPushFlag(1);
                                    linkWithPaymentEntity.setUniqueKeyFKLedger(strUniqueKeyLedger2);
                                    linkWithPaymentEntity.setUniqueKeyLink(entity.getUniqueKeyLink());
                                    linkWithPaymentEntity.setAmount(Utils.roundOffByType(entity.getInvoiceAmount(), 11));
                                    linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(entity.getUniqueKeyPayment());
                                    linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(strUniqueKeyOtherTable);
                                    linkWithPaymentEntity.setUniqueKeyClientAccountEntity(strUniqueKeyAccount);
                                    linkWithPaymentEntityList.add(linkWithPaymentEntity);
                                }
                            }

                        }
                    }
                    //endregion PaymentLinkModel

                    //region PaymentAdjustmentToProceed
                    if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
                        // Takes from each available entry in list order up to its advance until
                        // the adjusted amount is used. Example: adjusting 250 against entries with
                        // 100 and 300 available gives links of 100 and 150.
                        if (getAdvanceAmountAdjusted() > 0) {
                            List<PaymentAvailableEntity> paymentAdjustmentToProceedList = getLiveDataPaymentAvailableList().getValue();
                            if (paymentAdjustmentToProceedList != null && !paymentAdjustmentToProceedList.isEmpty()) {
                                double remainingAdvanceAmount = getAdvanceAmountAdjusted();
                                int i = 0;
                                while (i < paymentAdjustmentToProceedList.size() && remainingAdvanceAmount > 0) {
                                    //This should be total proceed amount
                                    double amountToProceed;
                                    PaymentAvailableEntity paymentAdjustmentToProceed = paymentAdjustmentToProceedList.get(i);
                                    if (remainingAdvanceAmount > paymentAdjustmentToProceed.getAdvanceAvailable()) {
                                        amountToProceed = paymentAdjustmentToProceed.getAdvanceAvailable();
                                    } else {
                                        amountToProceed = remainingAdvanceAmount;
                                    }

                                    LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                                    linkWithPaymentEntity.setEnable(0);
                                    linkWithPaymentEntity.setDeviceCreateDate(new Date());
                                    linkWithPaymentEntity.setOrgId(organisationId);
                                    linkWithPaymentEntity.setTransactionLinkType(1);
                                    linkWithPaymentEntity.setPushFlag(1);
                                    linkWithPaymentEntity.setUniqueKeyFKLedger(paymentAdjustmentToProceed.getUniqueKeyFKLedger());
                                    linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(mApplication, "LinkWithPaymentEntity"));
                                    linkWithPaymentEntity.setAmount(Utils.roundOffByType(amountToProceed, 11));
                                    linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentAdjustmentToProceed.getUniqueKeyPayment());
                                    linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(strUniqueKeyOtherTable);
                                    linkWithPaymentEntity.setLinkType(paymentAdjustmentToProceed.getLinkType());
                                    linkWithPaymentEntity.setUniqueKeyClientAccountEntity(strUniqueKeyAccount);
                                    linkWithPaymentEntityList.add(linkWithPaymentEntity);
                                    remainingAdvanceAmount = remainingAdvanceAmount - amountToProceed;
                                    i++;
                                }
                            }
                        }
                    }
                    //endregion PaymentAdjustmentToProceed

                    isSuccessTransaction = dbGenericEntry.addLedgerEntriesWithPaymentList(mApplication, ledgerEntity1, ledgerEntryEntitiesList, ledgerEntityList, ledgerEntryEntities);
                    // Only a true result lets the remaining rows be written; otherwise the
                    // not-balanced message is posted and nothing else is inserted.
                    if (isSuccessTransaction) {
                        database.taxDao().insertTax(taxEntityList);
                        database.paymentDao().insert(paymentEntitiesList);
                        database.otherChargeDao().insertOtherCharge(otherChargeEntityList);

                        SalesEntity salesEntity = new SalesEntity();
                        // With tracking the balance is calculateBalance less the advance adjusted;
                        // without it the whole invoice total.
                        double balanceAmount = calculateBalance() - getAdvanceAmountAdjusted();

                        if (deviceSettingEntity != null && deviceSettingEntity.getInvoicePaymentTracking() == 0) {
                            balanceAmount = this.calculateTotalAmount();
                        }

                        // Entered percentage and amount as typed; the calculated bill discount
                        // from the utility is stored separately.
                        double discountPercentage = getDiscountPercentage();
                        double discountAmount1 = getDiscountAmount();
                        this.calculateDiscount();

                        List<String> termAndCondition = this.getLiveDataTermAndConditionEntity().getValue();
                        String strTermAndCondition = "";
                        if (termAndCondition != null && !termAndCondition.isEmpty()) {
                            strTermAndCondition = new Gson().toJson(termAndCondition);
                        }
                        // An empty string is stored when the sale did not come from an estimate.
                        String uniqueEstimateId = Utils.isStringNotNull(estimateUniqueId) ? estimateUniqueId : "";
                        salesEntity.setUniqueKeySales(strUniqueKeyOtherTable);
                        salesEntity.setUniqueKeyFKClient(strNameOfClient);
                        salesEntity.setUniqueKeyFKSaleAccountKey(strUniqueKeySale);
                        salesEntity.setUniqueKeyFKAccount(strUniqueKeyAccount);
                        salesEntity.setSalesFormatNumber(getPurchaseSaleFormat());
                        salesEntity.setCreateDate(strDate);
                        salesEntity.setAmount(Utils.roundOffByType(invoiceTotalAmount, 11));
                        salesEntity.setBalance(Utils.roundOffByType(balanceAmount, 11));
                        salesEntity.setProductAmount(baseAmount);
                        salesEntity.setUniqueKeyFKLedger(strUniqueKeyLedger1);
                        salesEntity.setPushFlag(1);
                        salesEntity.setEnable(0);
                        salesEntity.setOrganizationId(organisationId);
                        salesEntity.setDeviceCreatedDate(new Date());
                        salesEntity.setInvoiceGenerated(isInvoiceRequired);
                        salesEntity.setTaxOnFlag(0);
                        salesEntity.setDiscountOnFlag(discountOnBillItemFlag);
                        salesEntity.setTaxType(0);
                        salesEntity.setUniqueFKEstimate(uniqueEstimateId);
                        salesEntity.setNotes(invoiceNotes);
                        salesEntity.setHeaderInvoice(invoiceHeader);
                        salesEntity.setFooterInvoice(invoiceFooter);
                        salesEntity.setInvoiceRefNo(invoiceRefNo);
                        salesEntity.setPoNumber(poNumber);
                        salesEntity.setPoDate(poDate);
                        salesEntity.setDueDate(mDueDate);
                        salesEntity.setDueDateFlag(mDueDateFlag);
                        salesEntity.setUserCustomFields(convertCustomFieldArrayListToString());
                        if (fieldVisibilityEntity.getShowTermsCondition()) {
                            salesEntity.setTermAndCondition(strTermAndCondition);
                        } else {
                            salesEntity.setTermAndCondition("");
                        }
                        // The estimate is marked with the new sale key only when the insert did
                        // not return −1.
                        status = database.salesDao().insert(salesEntity);
                        if (status != -1) {
                            if (Utils.isStringNotNull(uniqueEstimateId))
                                database.estimateDao().updateGeneratedSaleIdToEstimate(uniqueEstimateId, strUniqueKeyOtherTable);
                        }
                        List<SaleOrderSaleMapping> saleOrderSaleMapping = new ArrayList<>();
                        if (isInvoiceRequired) {
                            if (Utils.isObjNotNull(liveDataProductEntity.getValue())) {
                                for (ProductEntity entity : liveDataProductEntity.getValue()) {
                                    // Per-unit rate without inclusive taxes, stored on the product
                                    // row.
                                    double baseRatePerQty = calculateLineItemBaseRate(entity);
                                    String strUniqueKeyProdSale = Utils.getUniquekeyForTableRowId(mApplication, "SaleProductEntity");
                                    SaleProductEntity saleProductEntity = new SaleProductEntity();
                                    saleProductEntity.setProductName(entity.getProductName());
                                    saleProductEntity.setDescription(entity.getDescription());
                                    saleProductEntity.setQty(Utils.roundOffByType(entity.getQty(), 12));
                                    saleProductEntity.setRate(Utils.roundOffByType(entity.getRate(), 10));
                                    saleProductEntity.setProductCode(entity.getProductCode());
                                    saleProductEntity.setDiscountPercentage(Utils.roundOffByType(entity.getDiscountPercent(), 13));
                                    saleProductEntity.setDiscountAmount(Utils.roundOffByType(entity.getDiscountAmount(), 11));
                                    saleProductEntity.setDiscountFlag(entity.getDiscountFlag());
                                    saleProductEntity.setAppliedTax(Utils.setLineItemTaxList(entity.getAppliedProductTaxList())); //Applied Taxes in String
                                    saleProductEntity.setOrgId(organisationId);
                                    saleProductEntity.setTotal(Utils.roundOffByType(entity.getTotal(), 11));
                                    saleProductEntity.setTaxRate(Utils.roundOffByType(entity.getTaxRate(), 10));
                                    saleProductEntity.setProductId(entity.getProductId());
                                    saleProductEntity.setUniqueKeyFKProduct(entity.getUniqueKeyProduct());
                                    saleProductEntity.setUniqueKeyFKSale(strUniqueKeyOtherTable);
                                    saleProductEntity.setUniqueKeySaleProduct(strUniqueKeyProdSale);
                                    saleProductEntity.setUnit(entity.getUnit());
                                    saleProductEntity.setBaseRate(baseRatePerQty);

                                    // For lines that came from a sales order, records which order,
                                    // order line and quantity this sale line covers.
                                    if (isSalesOrder() && Utils.isStringNotNull(entity.getOrderId())) {
                                        SaleOrderSaleMapping saleOrderSaleMappingModel = new SaleOrderSaleMapping();
                                        saleOrderSaleMappingModel.setUniqueSOMappingId(Utils.getUniquekeyForTableRowId(mApplication, "SOSMapping"));
                                        saleOrderSaleMappingModel.setUniqueSaleOrderId(entity.getOrderId());
                                        saleOrderSaleMappingModel.setUniqueKeySales(strUniqueKeyOtherTable);
                                        saleOrderSaleMappingModel.setUniqueOrderLineItemId(entity.getProdUniqueKeyInOtherTable());
                                        saleOrderSaleMappingModel.setUniqueSaleLineItemId(strUniqueKeyProdSale);
                                        saleOrderSaleMappingModel.setSoldQuantity(entity.getQty());
                                        saleOrderSaleMappingModel.setOrgId(organisationId);
                                        saleOrderSaleMapping.add(saleOrderSaleMappingModel);
                                    }

                                    // Insert the sale line item
                                    long saleProdId = database.saleProductDao().insert(saleProductEntity);
                                    Utils.printLogVerbose(TAG, "saleProdId : " + saleProdId);
                                }
                            }
                        }

                        // Mappings are written in one call after all product lines.
                        if (isSalesOrder() && !saleOrderSaleMapping.isEmpty())
                            database.getSaleOrderDao().insertSalesOrderAndSaleMappingDetails(saleOrderSaleMapping);

                        // Built every time, but inserted only below when the bill-level discount
                        // is non-zero.
                        discountEntity = new DiscountEntity();
                        discountEntity.setUniqueKeyDiscount(Utils.getUniquekeyForTableRowId(mApplication, "DiscountEntity"));
                        discountEntity.setUniqueKeyOtherTable(strUniqueKeyOtherTable);
                        discountEntity.setUniqueKeyAccountEntity(strUniqueKeyAccountDiscount);
                        discountEntity.setUniqueKeyLedger(strUniqueKeyLedger1);
                        discountEntity.setUniqueLedgerEntry(strUniqueLedgerEntryDiscount);
                        discountEntity.setDiscountAmount(Utils.roundOffByType(discountAmount1, 11));
                        discountEntity.setCalculatedDiscount(discountAmount);
                        discountEntity.setPercentage(discountPercentage);
                        discountEntity.setTransactionType(1);
                        discountEntity.setDiscountFlag(isDiscountFlag);
                        discountEntity.setDeviceCreatedDate(new Date());
                        discountEntity.setOrgId(organisationId);

                        if (!linkWithPaymentEntityList.isEmpty())
                            database.linkWithPaymentDao().insert(linkWithPaymentEntityList);

                        AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(mApplication);
                        attachmentDbHelper.insertAttachment(attachmentEntitiesList,
                                attachmentListToDelete, strUniqueKeyOtherTable, Constance.ATTACHMENT_TYPE_INVOICE);

                        // The signature is moved from the temp folder and stored only when its
                        // temp file exists; failures are printed and the save goes on.
                        try {
                            if (Utils.isObjNotNull(getSignatureDetailsNew()) && Utils.isStringNotNull(getSignatureDetailsNew().getFileName())) {
                                File file = new File(Constance.TEMP_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                                if (file.exists()) {
                                    File moveFile = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                                    FileUtil.moveFileToAnotherLocation(new File(Constance.TEMP_FOLDER_PATH, getSignatureDetailsNew().getFileName()), moveFile);
                                    AttachmentEntity entity = getSignatureDetailsNew();
                                    entity.setUniqueFKeyHolder(strUniqueKeyOtherTable);
                                    entity.setOrgId(organisationId);
                                    database.attachmentDao().insert(entity);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (discountAmount != 0) {
                            discountId = database.discountDao().insertDiscount(discountEntity);
                            Utils.printLogVerbose(TAG, "discountId : " + discountId);
                        }
                        // Round-off row, written only for a non-zero amount and pointing at the
                        // entry key made earlier.
                        if (roundOffAmount != 0) {
                            roundOffEntity = new RoundOffEntity();
                            roundOffEntity.setUniqueKeyRoundOff(Utils.getUniquekeyForTableRowId(mApplication, "RoundOff"));
                            roundOffEntity.setUniqueKeyOtherTable(strUniqueKeyOtherTable);
                            roundOffEntity.setUniqueKeyAccountEntity(strUniqueKeyAccountRoundOff);
                            roundOffEntity.setUniqueKeyLedger(strUniqueKeyLedger1);
                            roundOffEntity.setUniqueLedgerEntry(strUniqueLedgerEntryRoundOff);
                            roundOffEntity.setAmount(Utils.roundOffByType(roundOffAmount, 11));
                            roundOffEntity.setTransactionType(1);
                            roundOffEntity.setCrDrType(roundOffCrDrType);
                            roundOffEntity.setDeviceCreatedDate(new Date());
                            roundOffEntity.setOrgId(organisationId);
                            roundOffId = database.roundOffDao().insertRoundOff(roundOffEntity);
                            Utils.printLogVerbose(TAG, "roundOffId : " + roundOffId);
                        }

                        // Advances the stored sale number unless
                        // setOneTimeTransactionNoChange(true) was called. Example: number 41
                        // becomes 42 and is saved back through DeviceSettingRepository.
                        if (!oneTimeTransactionNoChange) {
                            DeviceSettingRepository deviceSettingRepository = new DeviceSettingRepository();
                            FormatNoEntity formatNoEntity = deviceSettingRepository.getFormatNoSettings();
                            String formatName = formatNoEntity.getSaleFormatName();
                            // The format name is saved back as read; only the number changes.
                            long formatNo = formatNoEntity.getSaleFormatNo() + 1;

                            formatNoEntity.setSaleFormatName(formatName);
                            formatNoEntity.setSaleFormatNo(formatNo);
                            deviceSettingRepository.updateTransactionNumber(new Gson().toJson(formatNoEntity), false);
                        }
                        // Closes the screen on the Handler's thread after the transaction body has
                        // finished.
                        mHandler.post(() -> {
                            if (Utils.isObjNotNull(iSalesActivityCallbacks))
                                iSalesActivityCallbacks.closeModule();
                        });
                    } else
                        mHandler.post(() -> iSalesActivityCallbacks.showMessage(R.string.msg_ledger_not_balance));
                }
            }
        });
        // The whole transaction runs off the calling thread.
        Thread thread = new Thread(runnable);
        thread.start();
    }


    /**
     * Per-unit rate with inclusive taxes taken out. From qty × rate it removes the line's
     * inclusive tax part, found on the total less line discount, and the inclusive invoice tax
     * part, found on the line total plus exclusive tax and reduced by the invoice discount when
     * discountOnBillItemFlag is 0 and a discount exists, then divides by quantity. Example: qty 2,
     * rate 59, no discounts, one 18% inclusive line tax: tax part 18, so (118 − 18) / 2 = 50. A
     * quantity of 0 divides by zero in double arithmetic.
     */
    private double calculateLineItemBaseRate(ProductEntity updatedProductEntity) {
        List<TaxEntity> appliedProductTax = updatedProductEntity.getAppliedProductTaxList();
        double rate = updatedProductEntity.getRate();
        double quantity = updatedProductEntity.getQty();
        double productTotal = Utils.roundOffByType((quantity * rate), 11);
        double discount = updatedProductEntity.getDiscountAmount();
        // Utils.exclusiveTaxCalculation supplies the line's exclusive tax, added before the
        // invoice-level inclusive part is found.
        double taxCalculation = Utils.exclusiveTaxCalculation(productTotal, appliedProductTax);

        List<TaxEntity> lineItemTaxList = new ArrayList<>();
        List<TaxEntity> invoiceTaxList = new ArrayList<>();

        // Only the line's own inclusive taxes go into its tax part.
        if (appliedProductTax != null && !appliedProductTax.isEmpty())
            for (int i = 0; i < appliedProductTax.size(); i++) {
                if (appliedProductTax.get(i).getTaxInclExcl() == 1) {
                    lineItemTaxList.add(appliedProductTax.get(i));
                }
            }

        // Only selected inclusive invoice taxes are taken out of the line.
        if (invoiceTaxEntity.getValue() != null && !invoiceTaxEntity.getValue().isEmpty())
            for (int i = 0; i < invoiceTaxEntity.getValue().size(); i++) {
                if (invoiceTaxEntity.getValue().get(i).isTaxSelected() && (invoiceTaxEntity.getValue().get(i).getTaxInclExcl() == 1)) {
                    invoiceTaxList.add(invoiceTaxEntity.getValue().get(i));
                }
            }

        double baseRate = productTotal - discount;
        double lineItemTaxBaseRate = getInclusiveBaseRate(lineItemTaxList, baseRate);

        double invoiceDiscount = calculateDiscount();
        double invoiceTaxBaseRate;

        if (discountOnBillItemFlag == 0 && invoiceDiscount > 0.00) {
            invoiceTaxBaseRate = getInclusiveBaseRateWithInvoice(invoiceTaxList, Utils.roundOffByType((productTotal + taxCalculation), 11), invoiceDiscount);
        } else {
            invoiceTaxBaseRate = getInclusiveBaseRate(invoiceTaxList, Utils.roundOffByType((baseRate + taxCalculation), 11));
        }

        // inclusive tax parts are taken off the undiscounted line total
        baseRate = productTotal - lineItemTaxBaseRate;
        baseRate -= invoiceTaxBaseRate;
        // Rounded before dividing by quantity.
        baseRate = Utils.roundOffByType(baseRate, 11) / quantity;
        return baseRate;
    }


    /**
     * Applies the invoice discount as a percentage of the given total before finding the inclusive
     * part. Example: total 1180 with a 10% invoice discount becomes 1062, whose 18% inclusive part
     * is 1062 × 18 / 118 = 162. A fixed discount is first turned into a percentage of the product
     * total.
     */
    private double getInclusiveBaseRateWithInvoice(List<TaxEntity> invoiceTaxList, double total, double invoiceDiscount) {
        double invoiceDiscountPercentage;
        if (this.isDiscountAmountFlag()) {
            invoiceDiscountPercentage = getDiscountPercentageByAmount(invoiceDiscount);
        } else {
            invoiceDiscountPercentage = this.getDiscountPercentage();
        }
        double discountRate = Utils.roundOffByType(invoiceDiscountPercentage * total / 100, 11);
        total = Utils.roundOffByType((total - discountRate), 11);
        return Utils.roundOffByType(getInclusiveBaseRate(invoiceTaxList, total), 11);
    }


    /**
     * Example: a 100 discount on products of 1000 is 10%.
     */
    private double getDiscountPercentageByAmount(double invoiceDiscount) {
        return Utils.roundOffByType(((invoiceDiscount * 100) / calculateProductTotal()), 13);
    }


    /**
     * Sum over the inclusive entries (type 1) of rate × percent / (100 + combined inclusive
     * percent), rounding each step. Example: 1180 with one 18% tax gives 180; with two 9% taxes 90
     * each. Exceptions are logged and the sum so far is returned.
     */
    private double getInclusiveBaseRate(List<TaxEntity> taxList, double rate) {
        double exclusiveRate = 0;
        try {
            if (taxList != null) {
                for (TaxEntity taxEntity : taxList) {
                    if (taxEntity.getTaxInclExcl() == 1) {
                        double rate1 = Utils.roundOffByType(rate, 11);
                        double divisor = Utils.getTotalInclusiveTaxPercentage(taxList);

                        double mul = Utils.roundOffByType((rate1 * taxEntity.getPercentage()), 11);

                        exclusiveRate = exclusiveRate + Utils.roundOffByType((mul / (100 + divisor)), 11);
                    }
                }
            }
        } catch (Exception e) {
            Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
        }
        return Utils.roundOffByType(exclusiveRate, 11);
    }


    /**
     * get tax and discount details of product
     *
     * @return TaxAndDiscountUtility
     */
    public TaxAndDiscountUtility getTaxDiscountUtility(){
        // Turns the discount mode into the 0 or 1 flag the utility takes.
        boolean isDiscountAmountFlag = isDiscountAmountFlag();
        int amountFlag = 0;
        if (isDiscountAmountFlag) {
            amountFlag = 1;
        }

        TaxAndDiscountUtility taxAndDiscountUtility = new TaxAndDiscountUtility();

        double productTotalValue = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), productPrice, 11);

        List<TaxEntity> selectedTaxList = new ArrayList<>();
        if (invoiceTaxEntity.getValue() != null && !invoiceTaxEntity.getValue().isEmpty()) {
            for (int i = 0; i < invoiceTaxEntity.getValue().size(); i++) {
                if (invoiceTaxEntity.getValue().get(i).isTaxSelected()) {
                    selectedTaxList.add(invoiceTaxEntity.getValue().get(i));
                }
            }
        }

        List<OtherChargeEntity> selectedOtherChargeList = new ArrayList<>();
        if (otherChargeEntity.getValue() != null && !otherChargeEntity.getValue().isEmpty()) {
            for (int i = 0; i < otherChargeEntity.getValue().size(); i++) {
                OtherChargeEntity othChr = otherChargeEntity.getValue().get(i);
                if (othChr.getChargeAmount() > 0) selectedOtherChargeList.add(othChr);
            }
        }

        taxAndDiscountUtility.initializeUtils(liveDataProductEntity.getValue(), calculateDiscount(), getDiscountPercentage(), amountFlag, selectedTaxList,
                isInvoiceRequired, productTotalValue, selectedOtherChargeList, 111);

        return taxAndDiscountUtility;
    }


    public void deleteSale() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                database.runInTransaction(new Runnable() {
                    @Override
                    public void run() {
                        // a sale that has sale returns is not deleted
                        if (validateSaleReturnAvailable(salesEntityToEdt.getUniqueKeySales()))
                            return;

                        String uniqueKeySales = salesEntityToEdt.getUniqueKeySales();
                        String uniqueKeyFKLedger = salesEntityToEdt.getUniqueKeyFKLedger();
                        AccountingApplication.getInstance().logEvent(
                                "Invoice", "delete");

                        new EntityDeleteRepository(mApplication)
                                .deleterPaymentLinkByObject(allOldSalesData.getLinkWithPaymentEntities());
                        new EntityDeleteRepository(mApplication)
                                .deleterPaymentLinkByObject(allOldSalesData.getLinkWithSalesReturnEntities());

                        database.linkWithPaymentDao().deletePaymentLinks(allOldSalesData.getLinkWithPaymentEntities());
                        database.linkWithPaymentDao().deletePaymentLinks(allOldSalesData.getLinkWithSalesReturnEntities());
                        database.taxDao().deleteAllTaxFromParent(uniqueKeySales);
                        database.discountDao().deleteAllDiscountByUniqueKeyLedger(uniqueKeyFKLedger);
                        database.roundOffDao().deleteAllRoundOffByUniqueKeyLedger(uniqueKeyFKLedger);
                        database.saleProductDao().deleteProduct(uniqueKeySales);
                        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(uniqueKeyFKLedger);
                        database.ledgerDao().deleteLedgerByLedgerId(uniqueKeyFKLedger);


                        List<String> listUKWriteOffLedger = database.writeOffDao().getWriteOffLedgerUKListByUniqueKeyOtherFK(0, uniqueKeySales);
                        List<String> listUKWriteOff = database.writeOffDao().getWriteOffUKListByUniqueKeyOtherFK(0, uniqueKeySales);

                        if (listUKWriteOffLedger != null && listUKWriteOffLedger.size() > 0) {
                            database.writeOffDao().deleteWriteOffByUniqueKeyWriteOff(listUKWriteOff);
                            database.ledgerDao().deleteLedgerByLedgerId(listUKWriteOffLedger);
                            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(listUKWriteOffLedger);

                            new EntityDeleteRepository(mApplication)
                                    .deleterRecordEntry(listUKWriteOff, 25);
                        }

                        int result = database.salesDao().deleteSale(uniqueKeySales);
                        new EntityDeleteRepository(mApplication)
                                .deleterRecordEntry(uniqueKeySales, 5);
                        if (result != -1) {
                            AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(mApplication);
                            attachmentDbHelper.deleteAttachment(attachmentEntitiesList, attachmentListToDelete);
                            if (Utils.isObjNotNull(getSignatureDetails()) && Utils.isStringNotNull(getSignatureDetails().getFileName())) {
                                File file = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetails().getFileName());
                                if (file.exists()) file.delete();
                                database.attachmentDao().delete(getSignatureDetails());
                            }

                            mHandler.post(() -> {
                                iSalesActivityCallbacks.showMessage(R.string.msg_delete_sale);
                                iSalesActivityCallbacks.closeModule();
                            });
                        }
                    }
                });

            }
        }).start();
    }



    private boolean validateSaleReturnAvailable(String uniqueKeySale) {
        boolean isSaleReturnAvailable = database.salesReturnDao().getSaleReturnMappingAvailableBySale(uniqueKeySale).size() > 0;
        if (isSaleReturnAvailable) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    String message = mApplication.getString(R.string.msg_unable_to_delete_sale);

                    iSalesActivityCallbacks.showMessageDialog(message);
                }
            });
        }

        return isSaleReturnAvailable;
    }



    public MutableLiveData<List<AccountsEntity>> getSalesAccount() {
        return allSalesAccountList;
    }


    public LiveData<List<ProductEntity>> getProductEntityLiveData() {
        return allProductsEntity;
    }


    public LiveData<List<ProductEntity>> getDeletedProductEntityLiveData() {
        return allDeletedProductsEntity;
    }


    public void setInvoiceRequired(boolean isInvoiceRequired) {
        this.isInvoiceRequired = isInvoiceRequired;
    }


    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }


    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }


    public boolean getIsEditMode() {
        return isEditMode;
    }


    public void setSalesEditData(SalesEntity salesEntity) {
        this.salesEntityToEdt = salesEntity;
    }


    public void getOldSaleDetails() {
        new Thread(() -> {
            SalesAllData allSalesData = database.salesDao().getAllSaleData(salesEntityToEdt.getUniqueKeySales());

            try {
                allOldSalesData = (SalesAllData) allSalesData.clone();
            } catch (Exception e) {
                e.printStackTrace();
            }

            clientEntity = allSalesData.getClientEntity();
            mSelectedAccountEntity = allSalesData.getSalesAccountEntity();

            List<TaxEntity> taxEntityList = new ArrayList<>();
            //all products tax list together
            if (salesEntityToEdt.isInvoiceGenerated()) {
                List<ProductEntity> productEntityList = new ArrayList<>();
                List<SaleProductEntity> saleProductEntities = allSalesData.getSaleProductEntities();

                for (int i = 0; i < saleProductEntities.size(); i++) {

                    ProductEntity productEntity = database.productDao().getProductEntityByUniqueKey(saleProductEntities.get(i).getUniqueKeyFKProduct());
                    if (productEntity != null) {
                        //set saleProduct Id into product entity
                        productEntity.setProductIdToUpdate(saleProductEntities.get(i).getSaleProductEntityId());
                        productEntity.setQty(saleProductEntities.get(i).getQty());
                        productEntity.setDescription(saleProductEntities.get(i).getDescription());
                        productEntity.setRate(saleProductEntities.get(i).getRate());
                        productEntity.setDiscountFlag(saleProductEntities.get(i).getDiscountFlag());
                        productEntity.setDiscountPercent(saleProductEntities.get(i).getDiscountPercentage());
                        productEntity.setProdUniqueKeyInOtherTable(saleProductEntities.get(i).getUniqueKeySaleProduct());
                        productEntity.setDiscountAmount(saleProductEntities.get(i).getDiscountAmount());
                        List<TaxEntity> appliedProductTax = Utils.getLineItemTaxList(saleProductEntities.get(i).getAppliedTax());
                        productEntity.setAppliedProductTaxList(appliedProductTax);

                        double rate = Utils.roundOffByType(saleProductEntities.get(i).getRate(), 10);
                        double quantity = Utils.roundOffByType(saleProductEntities.get(i).getQty(), 12);
                        taxEntityList.addAll(appliedProductTax);
                        double appliedProductTaxAmount = 0;

                        for (int j = 0; j < appliedProductTax.size(); j++) {
                            if (appliedProductTax.get(j).getTaxInclExcl() == 0) {
                                appliedProductTaxAmount = appliedProductTaxAmount + appliedProductTax.get(j).getCalculateTax();
                            }
                        }

                        productEntity.setTotal(Utils.roundOffByType((Utils.roundOffByType((rate * quantity), 11) - saleProductEntities.get(i).getDiscountAmount()
                                + Utils.roundOffByType(appliedProductTaxAmount, 11)), 11));
                        productEntityList.add(productEntity);
                    }
                }
                liveDataProductEntity.postValue(productEntityList);
            } else {
                String productAmountStr = Utils.convertDoubleToStringEdit(deviceSettingEntity.getCurrencyFormat(),
                        salesEntityToEdt.getProductAmount(), 11);
                setProductPrice(productAmountStr);
                setInvoiceRequired(salesEntityToEdt.isInvoiceGenerated());
            }

            discountOnBillItemFlag = allSalesData.getSalesEntity().getDiscountOnFlag();
            discountEntity = allSalesData.getDiscountEntity();
            appliedTaxEntity = allSalesData.getTaxEntities();
            appliedOtherChargeEntity = allSalesData.getOtherChargeEntities();
            roundOffEntity = allSalesData.getRoundOffEntity();
            writeOffAmount = database.writeOffDao().getWriteOffAmountByUniqueKeySale(salesEntityToEdt.getUniqueKeySales());

            checkTaxAvailable(appliedTaxEntity, taxEntityList);
            setPurchaseSaleFormat(salesEntityToEdt.getSalesFormatNumber());
            setCreateDate(salesEntityToEdt.getCreateDate());
            setPurchaseSaleFormat(salesEntityToEdt.getSalesFormatNumber());
            setCreateDate(salesEntityToEdt.getCreateDate());

            attachmentEntitiesList = allSalesData.getAttachmentList();
            signatureDetails = allSalesData.getSignatureDetails();
            setSignatureUpdateDetails(signatureDetails);

            setPurchaseSaleFormat(salesEntityToEdt.getSalesFormatNumber());
            setCreateDate(salesEntityToEdt.getCreateDate());
            String termAndCondOfSale = salesEntityToEdt.getTermAndCondition();

            if (Utils.isObjNotNull(termAndCondOfSale)) {
                Gson gson = new Gson();

                List<String> termAndCondList = gson.fromJson(termAndCondOfSale, List.class);

                liveDataTermAndConditionList.postValue(termAndCondList);
            }

            if (salesEntityToEdt.getUserCustomFields() != null) {
                try {
                    JSONArray userCustomFields = new JSONArray(salesEntityToEdt.getUserCustomFields());
                    List<InvoiceCustomFieldModel> fieldsList = new ArrayList<>();
                    for (int i = 0; i < userCustomFields.length(); i++) {
                        JSONObject jsonObject = userCustomFields.getJSONObject(i);
                        Iterator<String> keys = jsonObject.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            InvoiceCustomFieldModel invoiceCustomFieldModel = new InvoiceCustomFieldModel();
                            invoiceCustomFieldModel.setFieldName(key);
                            invoiceCustomFieldModel.setFieldValue(jsonObject.get(key).toString());
                            fieldsList.add(invoiceCustomFieldModel);
                        }
                    }
                    invoiceCustomFieldModel.postValue(fieldsList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            restoreTaxSetting(appliedTaxEntity, taxEntityList);
            restoreOtherCharge(appliedOtherChargeEntity);

            isSaleReturned = database.salesReturnDao()
                    .getProductListUsingSalesId(salesEntityToEdt.getUniqueKeySales()).size() > 0;

            editModeEvent.postValue(salesEntityToEdt);
        }).start();
    }


    private void restoreTaxSetting(List<TaxEntity> updatedInvoiceLvTax, List<TaxEntity> oldSavedInvoiceLvTax) {
        List<TaxEntity> lineItemlvTax = lineItemTaxEntity.getValue();
        List<TaxEntity> invoiceLvTax = invoiceTaxEntity.getValue();

        if (lineItemlvTax != null && invoiceLvTax != null) {
            List<TaxEntity> movingToLineItem = new ArrayList<>();
            List<TaxEntity> movingToInvoice = new ArrayList<>();
            for (int i = 0; i < oldSavedInvoiceLvTax.size(); i++) {
                for (int j = 0; j < invoiceLvTax.size(); j++) {
                    if (oldSavedInvoiceLvTax.get(i).getUniqueKeyTaxAccountEntry().equals(invoiceLvTax.get(j).getUniqueKeyTaxAccountEntry())) {
                        invoiceLvTax.get(j).setTaxDisable(false);
                        movingToLineItem.add(invoiceLvTax.get(j));
                        invoiceLvTax.remove(j);
                        j = j - 1;
                    }
                }
            }
            for (int i = 0; i < updatedInvoiceLvTax.size(); i++) {
                for (int j = 0; j < lineItemlvTax.size(); j++) {
                    if (updatedInvoiceLvTax.get(i).getUniqueKeyTaxAccountEntry().equals(lineItemlvTax.get(j).getUniqueKeyTaxAccountEntry())) {
                        lineItemlvTax.get(j).setTaxDisable(false);
                        lineItemlvTax.get(j).setTaxInclExcl(updatedInvoiceLvTax.get(i).getTaxInclExcl());
                        movingToInvoice.add(lineItemlvTax.get(j));
                        lineItemlvTax.remove(j);
                        j = j - 1;
                    }
                }
            }

            lineItemlvTax.addAll(movingToLineItem);
            invoiceLvTax.addAll(movingToInvoice);

            // further update in tax type based on saved tax entity
            for (int i = 0; i < oldSavedInvoiceLvTax.size(); i++){
                for(int j=0; j< lineItemlvTax.size(); j++){
                    if (oldSavedInvoiceLvTax.get(i).getUniqueKeyTaxAccountEntry().equals(lineItemlvTax.get(j).getUniqueKeyTaxAccountEntry())) {
                        lineItemlvTax.get(j).setTaxInclExcl(oldSavedInvoiceLvTax.get(i).getTaxInclExcl());
                    }
                }
            }
        }

        if (lineItemlvTax != null && invoiceLvTax != null) {
            for (int i = 0; i < lineItemlvTax.size(); i++) {
                lineItemlvTax.get(i).setTaxDisable(false);
                lineItemlvTax.get(i).setTaxApplicableOn(1);
            }
            for (int i = 0; i < invoiceLvTax.size(); i++) {
                invoiceLvTax.get(i).setTaxDisable(false);
                invoiceLvTax.get(i).setTaxSelected(false);
                invoiceLvTax.get(i).setTaxApplicableOn(0);
            }
        }

        lineItemTaxEntity.postValue(lineItemlvTax);
        invoiceTaxEntity.postValue(invoiceLvTax);
    }


    private void restoreOtherCharge(List<OtherChargeEntity> oldSavedInVoiceLvOtherCharge) {
        List<OtherChargeEntity> otherChargeEntities = otherChargeEntity.getValue();
        if (Utils.isObjNotNull(oldSavedInVoiceLvOtherCharge) && Utils.isObjNotNull(otherChargeEntities)) {
            for (int i = 0; i < otherChargeEntities.size(); i++) {
                for (int j = 0; j < oldSavedInVoiceLvOtherCharge.size(); j++) {
                    if (otherChargeEntities.get(i).getUniqueKeyOtherChargeAccountEntry().equals(oldSavedInVoiceLvOtherCharge.get(j).getUniqueKeyOtherChargeAccountEntry())) {
                        OtherChargeEntity otherChargeEntity = oldSavedInVoiceLvOtherCharge.get(j);
                        otherChargeEntity.setOtherChargeName(otherChargeEntities.get(i).getOtherChargeName());
                        if (oldSavedInVoiceLvOtherCharge.get(j).getChargeAmount() == 0) {
                            otherChargeEntity.setOtherChargeIsZero(true);
                        } else {
                            otherChargeEntity.setOtherChargeIsZero(false);
                        }
                        otherChargeEntities.set(i, otherChargeEntity);
                    }
                }
            }
        }

        otherChargeEntity.postValue(otherChargeEntities);
    }


    private void restoreEstOrdTaxSetting(List<EstOrdTaxEntity> oldSavedEstOrdTax, List<TaxEntity> oldSavedInvoiceLvTax) {
        List<TaxEntity> lineItemlvTax = lineItemTaxEntity.getValue();
        List<TaxEntity> invoiceLvTax = invoiceTaxEntity.getValue();

        if (lineItemlvTax != null && invoiceLvTax != null) {
            List<TaxEntity> movingToLineItem = new ArrayList<>();
            List<TaxEntity> movingToInvoice = new ArrayList<>();

            for (int s = 0; s < oldSavedInvoiceLvTax.size(); s++) {
                for (int j = 0; j < invoiceLvTax.size(); j++) {
                    if (oldSavedInvoiceLvTax.get(s).getUniqueKeyTaxAccountEntry().equals(invoiceLvTax.get(j).getUniqueKeyTaxAccountEntry())) {
                        invoiceLvTax.get(j).setTaxDisable(false);
                        movingToLineItem.add(invoiceLvTax.get(j));
                        invoiceLvTax.remove(j);
                        j = j - 1;
                    }
                }
            }

            for (int i = 0; i < oldSavedEstOrdTax.size(); i++) {
                for (int j = 0; j < lineItemlvTax.size(); j++) {
                    if (oldSavedEstOrdTax.get(i).getUniqueFKTaxAccountEntry().equals(lineItemlvTax.get(j).getUniqueKeyTaxAccountEntry())) {

                        lineItemlvTax.get(j).setTaxDisable(false);
                        movingToInvoice.add(lineItemlvTax.get(j));
                        lineItemlvTax.remove(j);
                        j = j - 1;
                    }
                }
            }

            lineItemlvTax.addAll(movingToLineItem);
            invoiceLvTax.addAll(movingToInvoice);

            for (int i = 0; i < oldSavedInvoiceLvTax.size(); i++){
                for(int j=0; j< lineItemlvTax.size(); j++){
                    if (oldSavedInvoiceLvTax.get(i).getUniqueKeyTaxAccountEntry().equals(lineItemlvTax.get(j).getUniqueKeyTaxAccountEntry())) {
                        lineItemlvTax.get(j).setTaxInclExcl(oldSavedInvoiceLvTax.get(i).getTaxInclExcl());
                    }
                }
            }
        }

        if (lineItemlvTax != null && invoiceLvTax != null) {
            for (int i = 0; i < lineItemlvTax.size(); i++) {
                lineItemlvTax.get(i).setTaxSelected(false);
                lineItemlvTax.get(i).setTaxApplicableOn(1);
            }
            for (int i = 0; i < invoiceLvTax.size(); i++) {
                invoiceLvTax.get(i).setTaxSelected(false);
                invoiceLvTax.get(i).setTaxApplicableOn(0);
            }
        }

        lineItemTaxEntity.postValue(lineItemlvTax);
        invoiceTaxEntity.postValue(invoiceLvTax);
    }


    public void setPaymentInEditMode() {

        try {
            new Thread(new Runnable() {
                @Override
                public void run() {

                    List<LinkWithPaymentEntity> linkWithPaymentEntities = database.linkWithPaymentDao()
                            .getLinkWithPaymentListByInvoiceId(salesEntityToEdt.getUniqueKeySales());

                    List<LinkWithPaymentEntity> linkWithReturnEntities= database.linkWithPaymentDao().
                            getLinkWithReturnListByInvoiceId(salesEntityToEdt.getUniqueKeySales());

                    long orgId = PreferenceUtils.readFromPreferences(mApplication, "organisation_id", 0L);
                    List<PaymentLinkModel> newPaymentLinkList = new ArrayList<>();
                    for (int i = 0; i < linkWithPaymentEntities.size(); i++) {

                        PaymentLinkModel paymentLinkModel = new PaymentLinkModel();

                        LinkWithPaymentEntity linkWithPaymentEntity = linkWithPaymentEntities.get(i);

                        // link type 1: linked with the client's opening balance
                        if (linkWithPaymentEntity.getLinkType() == 1) {
                            String accountUniqueKey = database.accountsDao().getAccountUniqueKeyByClientId(clientEntity.getUniqueKeyClient());
                            OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao()
                                    .getOpeningBalanceEntity(0, accountUniqueKey);

                            if (openingBalanceEntity != null) {
                                paymentLinkModel.setAccountType(-1);
                                paymentLinkModel.setAmount(Utils.roundOffByType(
                                        linkWithPaymentEntity.getAmount(), 11));
                                paymentLinkModel.setBankName(mApplication.getString(R.string.not_available));
                                paymentLinkModel.setCrDrType(openingBalanceEntity.getCrDrType());
                                paymentLinkModel.setDateOfPayment(openingBalanceEntity.getCreateDate());
                                paymentLinkModel.setNote("");
                                paymentLinkModel.setOrgId(orgId);
                                paymentLinkModel.setOtherUniqueKeyFK("");
                                paymentLinkModel.setPaymentNo(mApplication.getString(R.string.opening_balance));
                                paymentLinkModel.setUniqueKeyClient(clientEntity.getUniqueKeyClient());
                                paymentLinkModel.setUniqueKeyFKAccount("");
                                paymentLinkModel.setUniqueKeyFKLedger(linkWithPaymentEntity.getUniqueKeyFKLedger());
                                paymentLinkModel.setUniqueKeyInvoice(linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity());
                                paymentLinkModel.setUniqueKeyPayment("");
                                paymentLinkModel.setUniqueKeyLink(linkWithPaymentEntity.getUniqueKeyLink());
                                paymentLinkModel.setTransactionLinkType(linkWithPaymentEntity.getTransactionLinkType());
                                paymentLinkModel.setLinkWithPaymentId(linkWithPaymentEntity.getLinkWithPaymentId());
                                paymentLinkModel.setFullPaymentAmount(Utils.roundOffByType(
                                        openingBalanceEntity.getAmount(), 11));
                                paymentLinkModel.setInvoiceAmount(Utils.roundOffByType(
                                        linkWithPaymentEntity.getAmount(), 11));
                                paymentLinkModel.setLinkType(linkWithPaymentEntity.getLinkType());
                                newPaymentLinkList.add(paymentLinkModel);
                            }
                        } else {

                            PaymentAccountEntity paymentAccountEntity = database.paymentDao()
                                    .getPaymentAccountUniqueKeyPayment(linkWithPaymentEntity.getUniqueKeyFKPaymentEntity());

                            double fullPaymentAmount = 0;
                            if (Utils.isObjNotNull(paymentAccountEntity)) {
                                fullPaymentAmount = paymentAccountEntity.getAmount();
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
                                newPaymentLinkList.add(paymentLinkModel);
                            }

                        }


                    }

                    for(int i=0;i<linkWithReturnEntities.size();i++){
                        PaymentLinkModel linkModel=new PaymentLinkModel();
                        LinkWithPaymentEntity linkWithPaymentEntity = linkWithReturnEntities.get(i);
                        // link type 5: linked with a sales return
                        if(linkWithPaymentEntity.getLinkType()==5){
                            SalesReturnAccountEntity salesReturnAccountEntity=database.salesReturnDao()
                                    .getSalesReturnAccountByUniqueKey(linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity());

                            double fullPaymentAmount = 0;
                            if (salesReturnAccountEntity != null) {
                                fullPaymentAmount = salesReturnAccountEntity.getAmount();

                                linkModel.setAccountType(salesReturnAccountEntity.getAccountType());
                                linkModel.setAmount(Utils.roundOffByType(salesReturnAccountEntity.getAmount(), 11));
                                linkModel.setBankName(salesReturnAccountEntity.getNameOfAccount());
                                linkModel.setDateOfPayment(salesReturnAccountEntity.getCreateDate());
                                linkModel.setNote(salesReturnAccountEntity.getNotes());
                                linkModel.setOrgId(salesReturnAccountEntity.getOrgId());
                                linkModel.setOtherUniqueKeyFK(salesReturnAccountEntity.getUniqueFKSaleEntity());
                                linkModel.setPaymentNo(salesReturnAccountEntity.getSalesReturnFormatNumber());
                                linkModel.setUniqueKeyClient(salesReturnAccountEntity.getUniqueKeyFKClient());
                                linkModel.setUniqueKeyFKAccount(salesReturnAccountEntity.getUniqueKeyFKAccount());
                                linkModel.setUniqueKeyFKLedger(salesReturnAccountEntity.getUniqueKeyFKLedger());
                                linkModel.setUniqueKeyInvoice(linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity());
                                linkModel.setUniqueKeyPayment(linkWithPaymentEntity.getUniqueKeyFKPaymentEntity());
                                linkModel.setUniqueKeyLink(linkWithPaymentEntity.getUniqueKeyLink());
                                linkModel.setTransactionLinkType(linkWithPaymentEntity.getTransactionLinkType());
                                linkModel.setLinkWithPaymentId(linkWithPaymentEntity.getLinkWithPaymentId());
                                linkModel.setFullPaymentAmount(Utils.roundOffByType(fullPaymentAmount, 11));
                                linkModel.setInvoiceAmount(Utils.roundOffByType(linkWithPaymentEntity.getAmount(), 11));
                                linkModel.setLinkType(linkWithPaymentEntity.getLinkType());

                                newPaymentLinkList.add(linkModel);
                            }
                        }


                    }

                    oldPaymentLinked = cloneList(newPaymentLinkList);
                    liveDataInvoiceLinkedPaymentEntity.postValue(newPaymentLinkList);


                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }


    }


    public List<TaxEntity> getAppliedTaxList() {
        return appliedTaxEntity;
    }


    public List<OtherChargeEntity> getAppliedOtherChargeList() {
        return appliedOtherChargeEntity;
    }


    public MutableLiveData<SalesEntity> getEditModeEvent() {
        return editModeEvent;
    }


    public MutableLiveData<DiscountEntity> getEstimateDiscountEvent() {
        return estimateDiscountEvent;
    }


    public DiscountEntity getDiscountForEdit() {
        return discountEntity;
    }


    public RoundOffEntity getRoundOffEntityForEdit() {
        return roundOffEntity;
    }


    public SalesEntity getEditSale() {
        if (salesEntityToEdt != null) {
            return salesEntityToEdt;
        } else {
            return null;
        }
    }


    public boolean validatePdf() {
        if (!Utils.isObjNotNull(clientEntity)) {
            iSalesActivityCallbacks.showMessage(R.string.msg_add_customer);
            return false;
        } else {
            List<ProductEntity> productEntities = liveDataProductEntity.getValue();
            if (Utils.isObjNotNull(productEntities) && !productEntities.isEmpty()) {
                return true;
            } else {

                iSalesActivityCallbacks.showMessage(R.string.msg_add_products);
                return false;
            }

        }
    }


    public void setInvoiceReqEvent(boolean isReqForInvoice) {
        isInvoiceRequiredEvent.postValue(isReqForInvoice);
    }


    public MutableLiveData<Boolean> getInvoiceRequiredEvent() {
        return isInvoiceRequiredEvent;
    }


    public void getAllDefaultTandCList() {
        long orgId = PreferenceUtils.readFromPreferences(mApplication, "organisation_id", 0L);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isApplicableOnSale = true;
                List<TermsAndConditionEntity> termsAndConditionEntities = database.termsAndConditionDao()
                        .getDefaultTermsAndCondition(orgId,isApplicableOnSale);
                if (Utils.isObjNotNull(termsAndConditionEntities)) {
                    List<String> termAndConditionStringList = new ArrayList<>();

                    for (TermsAndConditionEntity termsAndConditionEntity : termsAndConditionEntities) {
                        termAndConditionStringList.add(termsAndConditionEntity.getTermsAndCondition());
                    }
                    liveDataTermAndConditionList.postValue(termAndConditionStringList);
                }
            }
        }).start();
    }


    public void setTermsAndConditionList(List<String> termAndConditionStringList) {
        liveDataTermAndConditionList.postValue(termAndConditionStringList);
    }




    public FormatNoEntity getFormatNameSettings() {
        return formatNoEntity;
    }


    public void setFormatNameSettings(FormatNoEntity formatNoEntity) {
        this.formatNoEntity = formatNoEntity;
    }



    public void getSaleAllDataToModel(SalesEntity salesEntity){
        new Thread(new Runnable() {
            @Override
            public void run() {
                allOldSalesData=database.salesDao().getAllSaleData(salesEntity.getUniqueKeySales());
                Utils.printLogVerboseLargeString("sales_al_data",new Gson().toJson(allOldSalesData));
            }
        }).start();
    }


    public void setCarryFrowardAmount(double carryFrowardAmount) {
        this.carryForwardAmount = carryFrowardAmount;
    }


    public double getCarryForwardAmount(){
        return carryForwardAmount;
    }


    public void setAdvanceAmountToBeAdjusted(double amount) {
        this.advanceAmountToBeAdjusted=amount;
    }


    public double getAdvanceAmountAdjusted() {
        return advanceAmountToBeAdjusted;
    }


    public boolean getIsAdvanceManaged() {
        return isAdvanceManaged;
    }


    public void setIsAdvanceManaged(boolean isSelected) {
        this.isAdvanceManaged=isSelected;
    }



    /**
     * sum of the advance available for adjustment against the invoice,
     * skipping entries of link type 5
     */
    public double getAdvanceAvailable() {
        double advanceAmtAvailable = 0.00;
        if (getLiveDataPaymentAvailableList().getValue() != null)
            for (int i = 0; i < getLiveDataPaymentAvailableList().getValue().size(); i++) {
                if (getLiveDataPaymentAvailableList().getValue().get(i).getLinkType() != 5) {
                    advanceAmtAvailable += getLiveDataPaymentAvailableList().getValue().get(i).getAdvanceAvailable();
                }
            }
        return Utils.roundOffByType(advanceAmtAvailable,11);
    }



    public void setCalculatedValuesToShow(){
        CalculatedValueModel calculatedValue=new CalculatedValueModel();
        if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
            if(checkAlreadyPaidAmountChange() && isEditMode)
                updateAlreadyPaidListAmountChanges();
            double advanceAvailableFinal = getAdvanceAvailable();
            boolean isAdvanceManagedFinal = getIsAdvanceManaged();
            if (isAdvanceManagedFinal) {
                double invoiceAmount = calculateTotalAmount();
                if(isEditMode)
                    invoiceAmount=invoiceAmount-getAlreadyPaidAmount();
                if (invoiceAmount > advanceAvailableFinal ) {
                    setAdvanceAmountToBeAdjusted(advanceAvailableFinal);
                } else {
                    setAdvanceAmountToBeAdjusted(invoiceAmount);
                }
            } else
                setAdvanceAmountToBeAdjusted(0.00);
            if (getInvoiceAmountChange()) {
                updatePaymentListWhenInvoiceAmountChanges();
            }
            double carryForwardAmountNew = 0;
            if (getLiveDataNewPaymentEntity().getValue() != null) {
                for (int k = 0; k < getLiveDataNewPaymentEntity().getValue().size(); k++) {
                    carryForwardAmountNew += (getLiveDataNewPaymentEntity().getValue().get(k).getFullPaymentAmount() - getLiveDataNewPaymentEntity().getValue().get(k).getInvoiceAmount());
                }
            }
            setCarryFrowardAmount(carryForwardAmountNew);

            double invoicePayment=calculateInvoicePayment();
            double paidNowAmount=calculateTotalPaid();
            double advanceAdjusted = getAdvanceAmountAdjusted();
            double writeOffAmountNew = getWriteOffAmount();
            calculatedValue.setTotalInvoiceAmount(calculateTotalAmount());
            calculatedValue.setBalanceAmount(calculateBalance() - advanceAdjusted);
            calculatedValue.setCarryForwardAmount(getCarryForwardAmount());
            calculatedValue.setPaidNowAmount(paidNowAmount + advanceAdjusted);
            calculatedValue.setAdjustAgainstInvoiceAmount(invoicePayment);
            calculatedValue.setWriteOffAmount(writeOffAmountNew);
            if(isEditMode) {
                double alreadyPayEarlier = paidNowAmount -invoicePayment;
                calculatedValue.setTotalPaidEarlier(alreadyPayEarlier);
            }
        }
        else{
            double paidNowAmount=calculateTotalPaidNow();
            double invoiceTotalAmount=calculateTotalAmount();
            double writeOffAmountFinal = getWriteOffAmount();
            Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT_1", "## " + totalInvoiceAmount );
            Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT_1", "## " + totalPaymentAmount);
            double previousInvoiceOutstanding=totalInvoiceAmount-totalPaymentAmount;
            calculatedValue.setTotalInvoiceAmount(calculateTotalAmount());
            calculatedValue.setPaidNowAmount(paidNowAmount);
            calculatedValue.setPreviousInvoiceOutstanding(previousInvoiceOutstanding);
            calculatedValue.setCurrentInvoiceOutstanding(invoiceTotalAmount+previousInvoiceOutstanding-paidNowAmount);
            calculatedValue.setWriteOffAmount(writeOffAmountFinal);
        }
        calculatedValuesLiveData.postValue(calculatedValue);
    }


    private double getAlreadyPaidAmount(){
        List<PaymentLinkModel> tempPaymentList = getLiveDataInvoiceLinkedPaymentEntity().getValue();
        double alreadyPaidAmt=0;
        if (tempPaymentList != null)
            for (int i = 0; i < tempPaymentList.size(); i++) {
                alreadyPaidAmt+=tempPaymentList.get(i).getInvoiceAmount();
            }
        return Utils.roundOffByType(alreadyPaidAmt, 11);
    }


    private void updateAlreadyPaidListAmountChanges(){
        double balanceAmount=calculateBalance();
        List<PaymentLinkModel> tempPaymentList = getLiveDataInvoiceLinkedPaymentEntity().getValue();
        if (balanceAmount < 0) {
            if (tempPaymentList != null) {
                if (balanceAmount < 0) {
                    for (int i = tempPaymentList.size() - 1; i >= 0; i--) {
                        if (tempPaymentList.get(i).getInvoiceAmount() != 0) {
                            balanceAmount = tempPaymentList.get(i).getInvoiceAmount() + balanceAmount;
                            if (balanceAmount < 0 || balanceAmount == 0) {
                                tempPaymentList.get(i).setInvoiceAmount(0.00);
                                tempPaymentList.remove(i);
                                if (balanceAmount == 0) {
                                    return;
                                }
                            } else {
                                tempPaymentList.get(i).setInvoiceAmount(balanceAmount);
                                balanceAmount = 0;
                                return;
                            }
                        }
                    }
                }
            }
        } else {
            if (balanceAmount > 0 && !oldPaymentLinked.isEmpty()) {
                for (int i = 0; i < oldPaymentLinked.size(); i++) {
                    for (int j = 0; j < tempPaymentList.size(); j++) {
                        if (oldPaymentLinked.get(i).getUniqueKeyLink().equals(tempPaymentList.get(j).getUniqueKeyLink())) {
                            double tempInvoiceAmount = oldPaymentLinked.get(i).getInvoiceAmount() - tempPaymentList.get(j).getInvoiceAmount();
                            if (tempInvoiceAmount > 0) {
                                if (balanceAmount > tempInvoiceAmount) {
                                    tempPaymentList.get(j).setInvoiceAmount(tempPaymentList.get(j).getInvoiceAmount() + tempInvoiceAmount);
                                    balanceAmount = balanceAmount - tempInvoiceAmount;
                                } else {
                                    tempPaymentList.get(j).setInvoiceAmount(tempPaymentList.get(j).getInvoiceAmount() + balanceAmount);
                                    balanceAmount = 0;
                                }
                            }
                        }
                    }
                }
                for (int i = 0; i < oldPaymentLinked.size(); i++) {
                    try {
                        PaymentLinkModel oldPaymentLinkedItem = (PaymentLinkModel) oldPaymentLinked.get(i).clone();
                        if (balanceAmount > 0) {
                            boolean isAvailable = false;
                            for (int j = 0; j < tempPaymentList.size(); j++) {
                                if (oldPaymentLinkedItem.getUniqueKeyLink().equals(tempPaymentList.get(j).getUniqueKeyLink())) {
                                    isAvailable = true;
                                }
                            }
                            if (!isAvailable) {
                                double previousInvoiceAmt = oldPaymentLinkedItem.getInvoiceAmount();
                                if (previousInvoiceAmt < balanceAmount) {
                                    balanceAmount = balanceAmount - previousInvoiceAmt;
                                } else {
                                    previousInvoiceAmt = balanceAmount;
                                    balanceAmount = 0;
                                }
                                oldPaymentLinkedItem.setInvoiceAmount(previousInvoiceAmt);
                                tempPaymentList.add(oldPaymentLinkedItem);
                            }
                        } else {
                            return;
                        }
                    } catch (final CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }


    private boolean checkAlreadyPaidAmountChange(){
        double balanceAmount=calculateBalance();
        if(getLiveDataInvoiceLinkedPaymentEntity().getValue()!=null && oldPaymentLinked!=null && isEditMode){
            if(getLiveDataInvoiceLinkedPaymentEntity().getValue().size()>0 && balanceAmount<0)
                return true;
            double oldInvoiceAmount=0;
            for (int i=0;i<oldPaymentLinked.size();i++){
                oldInvoiceAmount+=oldPaymentLinked.get(i).getInvoiceAmount();
            }
            double invoiceAmountNew=0;
            for(int j=0;j<getLiveDataInvoiceLinkedPaymentEntity().getValue().size();j++){
                invoiceAmountNew+=getLiveDataInvoiceLinkedPaymentEntity().getValue().get(j).getInvoiceAmount();
            }
            if(oldInvoiceAmount > invoiceAmountNew && balanceAmount>0)
                return true;
        }
        return false;
    }


    /**
     * load the data of the selected estimate into this view model
     */
    public void setEstimateClientData(){
        try {
            new Thread(() -> {
                if(Utils.isStringNotNull(estimateUniqueId)) {
                    EstimateAllData estimateAllData=AccountingAppDatabase.getInstance(mApplication).estimateDao().getAlldataOfEstimate(estimateUniqueId);
                    EstimateEntity estimateEntity= estimateAllData.getEstimateEntity();
                    EstDiscEntity estDiscEntity = estimateAllData.getEstDiscEntities();
                    List<EstProdEntity> estProdEntitiesList = estimateAllData.getEstProdEntitiesList();
                    List<EstOrdTaxEntity> estOrdTaxList = estimateAllData.getEstOrdTaxEntitiesList();
                    List<EstOtherChargeEntity> otherChargeEntityList = estimateAllData.getEstOtherChargeEntitiesList();


                    if(Utils.isObjNotNull(estimateEntity)){
                        setInvoiceHeader(estimateEntity.getHeaderEstimate());
                        setInvoiceFooter(estimateEntity.getFooterEstimate());
                        setInvoiceNotes(estimateEntity.getNotes());
                        setPoDate(estimateEntity.getPoDate());
                        setPoNumber(estimateEntity.getPoNumber());
                        if (Utils.isStringNotNull(estimateEntity.getTermAndCondition())) {
                            Gson gson = new Gson();
                            List<String> tempTermsList = gson.fromJson(estimateEntity.getTermAndCondition(), List.class);
                            liveDataTermAndConditionList.postValue(tempTermsList);
                        }
                    }
                    if (estimateEntity.getUserCustomFields() != null) {
                        try {
                            JSONArray jsonarray = new JSONArray(estimateEntity.getUserCustomFields());
                            List<InvoiceCustomFieldModel> tempCustomFieldList = new ArrayList<>();
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                for (Iterator<String> iter = jsonobject.keys(); iter.hasNext(); ) {
                                    String key = iter.next();
                                    InvoiceCustomFieldModel tempFieldModel = new InvoiceCustomFieldModel();
                                    tempFieldModel.setFieldName(key);
                                    tempFieldModel.setFieldValue(jsonobject.get(key).toString());
                                    tempCustomFieldList.add(tempFieldModel);
                                }
                            }
                            invoiceCustomFieldModel.postValue(tempCustomFieldList);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    List<TaxEntity> estimateAppliedTaxList = new ArrayList<>();
                    List<ProductEntity> productEntityList = new ArrayList<>();
                    for(int i=0;i<estProdEntitiesList.size();i++){
                        ProductEntity tempProduct=database.productDao().getProductEntityByUniqueKey(estProdEntitiesList.get(i).getUniqueFKProduct());
                        // An estimate line whose product row no longer exists is skipped.
                        if (tempProduct == null) {
                            continue;
                        }
                        tempProduct.setQty(estProdEntitiesList.get(i).getQty());
                        tempProduct.setDescription(estProdEntitiesList.get(i).getDescription());
                        tempProduct.setRate(estProdEntitiesList.get(i).getRate());
                        tempProduct.setDiscountFlag(estProdEntitiesList.get(i).getDiscountFlag());
                        tempProduct.setDiscountAmount(estProdEntitiesList.get(i).getDiscountAmount());
                        tempProduct.setDiscountPercent(estProdEntitiesList.get(i).getDiscountPercentage());
                        List<TaxEntity> prodTaxList = Utils.getLineItemTaxList(estProdEntitiesList.get(i).getAppliedTax());
                        tempProduct.setAppliedProductTaxList(prodTaxList);

                        double itemRate = Utils.roundOffByType(estProdEntitiesList.get(i).getRate(), 10);
                        double orderQty = Utils.roundOffByType(estProdEntitiesList.get(i).getQty(), 12);
                        estimateAppliedTaxList.addAll(prodTaxList);
                        double taxInclusiveValue = 0;
                        for (int k = 0; k < prodTaxList.size(); k++) {
                            if (prodTaxList.get(k).getTaxInclExcl() == 0)
                                taxInclusiveValue += prodTaxList.get(k).getCalculateTax();
                        }
                        double total = Utils.roundOffByType((Utils.roundOffByType((itemRate * orderQty), 11) - estProdEntitiesList.get(i).getDiscountAmount()) + Utils.roundOffByType(taxInclusiveValue, 11), 11);
                        tempProduct.setTotal(total);
                        productEntityList.add(tempProduct);
                        updateProductInventory(estProdEntitiesList.get(i).getUniqueFKProduct(), -estProdEntitiesList.get(i).getQty());
                    }

                    liveDataProductEntity.postValue(productEntityList);


                    AttachmentEntity signatureAtt = database.attachmentDao().getSignatureByUniqueFKeyHolder(estimateEntity.getUniqueEstimateId());
                    if (signatureAtt != null) {
                        File oldSignImagePath = new File(Constance.ATTACHMENT_FOLDER_PATH, signatureAtt.getFileName());
                        String tempSignName=Utils.getUniquekeyForTableRowId(mApplication,"SIGN")+".jpg";
                        File newSignImagePath = new File(Constance.TEMP_FOLDER_PATH,tempSignName);
                        FileUtil.copyFileToAnotherLocation(oldSignImagePath, newSignImagePath);
                        signatureAtt.setAttachmentUniqueKey(Utils.getUniquekeyForTableRowId(mApplication,"Att"));
                        signatureAtt.setFileName(newSignImagePath.getName());
                        signatureAtt.setAttachmentId(0L);
                        setSignatureUpdateDetails(signatureAtt);
                    }

                    DiscountEntity discountEntity = null;
                    if (estDiscEntity != null) {
                        discountEntity = new DiscountEntity();
                        discountEntity.setDiscountFlag(estDiscEntity.getDiscFlag());
                        discountEntity.setDiscountAmount(estDiscEntity.getDiscAmount());
                        discountEntity.setPercentage(estDiscEntity.getDiscPercentage());
                    }
                    setClientEntityData(estimateAllData.getEstClientEntities());
                    restoreEstOrdTaxSetting(estOrdTaxList, estimateAppliedTaxList);
                    List<TaxEntity> allTaxList=new ArrayList<>();
                    if (invoiceTaxEntity.getValue() != null) {
                        for (TaxEntity taxEntity : invoiceTaxEntity.getValue()) {
                            for (EstOrdTaxEntity ordTaxEntity : estOrdTaxList) {
                                if (taxEntity.getUniqueKeyTaxAccountEntry().equals(ordTaxEntity.getUniqueFKTaxAccountEntry())) {
                                    taxEntity.setPercentage(ordTaxEntity.getPercentage());
                                    taxEntity.setTaxInclExcl(ordTaxEntity.getTaxInclExcl());
                                    taxEntity.setCalculateTax(ordTaxEntity.getCalculatedTaxAmt());
                                    taxEntity.setTaxSelected(true);
                                    taxEntity.setTaxDisable(false);
                                }
                            }
                            allTaxList.add(taxEntity);
                        }
                        invoiceTaxEntity.postValue(allTaxList);
                    }
                    checkTaxAvailable(allTaxList,appliedTaxEntity);
                    List<OtherChargeEntity> orderOtherChargeList= Utils.convertIntoOtherChargeEntity(otherChargeEntityList);
                    restoreOtherCharge(orderOtherChargeList);
                    List<OtherChargeEntity> allOtherChargeList=new ArrayList<>();
                    if (otherChargeEntity.getValue() != null) {
                        for (OtherChargeEntity chargeEntity : otherChargeEntity.getValue()) {
                            for (EstOtherChargeEntity ordChargeEntity : otherChargeEntityList) {
                                if (chargeEntity.getUniqueKeyOtherChargeAccountEntry().equals(ordChargeEntity.getUniqueFKOtherChargeAccountEntry())) {
                                    chargeEntity.setChargeAmount(ordChargeEntity.getChargeAmount());
                                }
                            }
                            allOtherChargeList.add(chargeEntity);
                        }
                        otherChargeEntity.postValue(allOtherChargeList);
                    }

                    estimateDiscountEvent.postValue(discountEntity);
                }
            }).start();
        }catch (Exception e){e.printStackTrace();}
    }


    /**
     * discount of a line item: the fixed amount when the flag is 1,
     * otherwise the percentage of qty * rate
     */
    private double getDiscountAmountCalculation(OrderProdEntity orderProdEntity){
        double lineAmount = Utils.roundOffByType(orderProdEntity.getOrderQty() * orderProdEntity.getRate(), 11);
        if (orderProdEntity.getDiscountFlag() == 1)
            return orderProdEntity.getDiscountAmount();
        else
            return Utils.roundOffByType(lineAmount * orderProdEntity.getDiscount() / 100.0, 11);
    }


    public void getMultipleSalesOrderDetails()
    {
        //This function is used for the invoice conversion using the multiple SaleOrderIds.

        Thread thread = new Thread(() ->
        {
            HashSet<String> hashSetOrderIds = new HashSet<>();
            List<TaxEntity> finalLineItemTaxList = new ArrayList<>();

            //Here we set the ProductEntity List for invoice.
            if (salesOrderProductList != null)
            {
                ArrayList<ProductEntity> updatedProductList = new ArrayList<>();
                for (int i = 0; i < salesOrderProductList.size(); i++)
                {
                    ProductEntity productEntity = database.productDao().getProductEntityByUniqueKey(salesOrderProductList.get(i).getUniqueFKProduct());
                    productEntity.setProdUniqueKeyInOtherTable(salesOrderProductList.get(i).getUniqueKeySOProdEntity());
                    productEntity.setQty(salesOrderProductList.get(i).getPendingQty());
                    productEntity.setDescription(salesOrderProductList.get(i).getDescription());
                    productEntity.setRate(salesOrderProductList.get(i).getRate());
                    productEntity.setOrderId(salesOrderProductList.get(i).getUniqueFKOrder());
                    productEntity.setDiscountPercent(salesOrderProductList.get(i).getDiscount());
                    productEntity.setDiscountFlag(salesOrderProductList.get(i).getDiscountFlag());
                    productEntity.setDiscountAmount(getDiscountAmountCalculation(salesOrderProductList.get(i)));

                    List<TaxEntity> appliedTaxList = Utils.getLineItemTaxList(salesOrderProductList.get(i).getAppliedTax());
                    productEntity.setAppliedProductTaxList(appliedTaxList);

                    getUpdatedProductCalculation(productEntity);
                    updatedProductList.add(productEntity);
                    finalLineItemTaxList.addAll(appliedTaxList);
                    hashSetOrderIds.add(salesOrderProductList.get(i).getUniqueFKOrder());
                    updateProductInventory(salesOrderProductList.get(i).getUniqueFKProduct(), -salesOrderProductList.get(i).getPendingQty());
                }
                updateOrderProductLevelTaxList(updatedProductList,finalLineItemTaxList);
                liveDataProductEntity.postValue(updatedProductList);
            }

            //Here we set the other charges, discount, and client data.
            if (!hashSetOrderIds.isEmpty())
            {
                List<SaleOrderAllData> salesOrderDataList = database.getSaleOrderDao().getAllSalesOrderDataByIds(new ArrayList<>(hashSetOrderIds));

                if (salesOrderDataList != null && !salesOrderDataList.isEmpty())
                {
                    setClientEntityData(salesOrderDataList.get(0).getOrdClientEntities());

                    SaleOrderEntity saleOrderEntity = salesOrderDataList.get(0).getSaleOrderEntity();

                    setDiscountOnBillItemFlag(saleOrderEntity.getDiscountOnFlag());

                    String orderHeader = "", orderFooter = "", orderNotes = "";
                    List<String> orderTermAndCondition = new ArrayList<>();

                    if (Utils.isObjNotNull(saleOrderEntity))
                    {
                        orderHeader = saleOrderEntity.getHeader();
                        orderFooter = saleOrderEntity.getFooter();
                        orderNotes = saleOrderEntity.getNotes();

                        setPoNumber(saleOrderEntity.getPoNumber());
                        setPoDate(saleOrderEntity.getPoDate());
                        if (Utils.isStringNotNull(saleOrderEntity.getTermAndCondition()))
                        {
                            orderTermAndCondition = new Gson().fromJson(saleOrderEntity.getTermAndCondition(), List.class);
                        }
                    }

                    if (saleOrderEntity.getUserCustomFields() != null)
                    {
                        try
                        {
                            JSONArray jsonArray = new JSONArray(saleOrderEntity.getUserCustomFields());
                            List<InvoiceCustomFieldModel> invoiceCustomFieldModelList = new ArrayList<>();

                            for (int i = 0; i < jsonArray.length(); i++)
                            {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                Iterator<String> keys = obj.keys();
                                while (keys.hasNext())
                                {
                                    String key = keys.next();
                                    InvoiceCustomFieldModel model = new InvoiceCustomFieldModel();
                                    model.setFieldName(key);
                                    model.setFieldValue(obj.get(key).toString());

                                    invoiceCustomFieldModelList.add(model);
                                }
                            }
                            invoiceCustomFieldModel.postValue(invoiceCustomFieldModelList);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    List<TaxEntity> allTaxList = invoiceTaxEntity.getValue();
                    List<TaxEntity> allProductTaxList = lineItemTaxEntity.getValue();

                    if (allTaxList == null)
                    {
                        allTaxList = new ArrayList<>();
                    }
                    if (allProductTaxList == null)
                    {
                        allProductTaxList = new ArrayList<>();
                    }

                    EstDiscEntity orderDiscountEntity = salesOrderDataList.get(0).getOrdDiscEntities();

                    //This list is original SalesOrder Invoice level Taxes.
                    List<EstOrdTaxEntity> orderTaxEntityList = salesOrderDataList.get(0).getOrdTaxEntitiesList();

                    if (orderTaxEntityList != null)
                    {
                        //This below first loop is used for the distribution the selected invoice level taxes and product level taxes according to the invoice level taxes.
                        for (int i = 0; i < orderTaxEntityList.size(); i++)
                        {
                            for (int j = 0; j < allProductTaxList.size(); j++)
                            {
                                allProductTaxList.get(j).setTaxSelected(false);
                                if (orderTaxEntityList.get(i).getUniqueFKTaxAccountEntry().equals(allProductTaxList.get(j).getUniqueKeyTaxAccountEntry()))
                                {
                                    allProductTaxList.get(j).setTaxDisable(false);
                                    allProductTaxList.get(j).setTaxInclExcl(orderTaxEntityList.get(i).getTaxInclExcl());
                                    allTaxList.add(allProductTaxList.get(j));
                                    allProductTaxList.remove(j);
                                    j--;
                                }
                            }
                        }
                    }

                    //Another loop for if the product level taxes not given on  invoice level taxes then also listed on invoice level taxes with unSelect condition.
                    for (int i = 0; i < finalLineItemTaxList.size(); i++)
                    {
                        for (int j = 0; j < allTaxList.size(); j++)
                        {
                            allTaxList.get(j).setTaxSelected(false);
                            if (finalLineItemTaxList.get(i).getUniqueKeyTaxAccountEntry().equals(allTaxList.get(j).getUniqueKeyTaxAccountEntry()))
                            {
                                allTaxList.get(j).setTaxDisable(false);
                                allTaxList.get(j).setTaxInclExcl(finalLineItemTaxList.get(i).getTaxInclExcl());
                                allProductTaxList.add(allTaxList.get(j));
                                allTaxList.remove(j);
                                j--;
                            }
                        }
                    }

                    ArrayList<TaxEntity> selectedTaxList = new ArrayList<>();
                    //Set the selected taxes on the Invoice level taxes list.
                    if (Utils.isObjNotNull(allTaxList) && orderTaxEntityList != null)
                    {
                        for (TaxEntity taxEntity : allTaxList)
                        {
                            taxEntity.setTaxSelected(false);
                            for (EstOrdTaxEntity estOrdTaxEntity : orderTaxEntityList)
                            {
                                if (taxEntity.getUniqueKeyTaxAccountEntry().equals(estOrdTaxEntity.getUniqueFKTaxAccountEntry()))
                                {
                                    taxEntity.setPercentage(estOrdTaxEntity.getPercentage());
                                    taxEntity.setTaxInclExcl(estOrdTaxEntity.getTaxInclExcl());
                                    taxEntity.setTaxDisable(false);
                                    taxEntity.setTaxSelected(true);
                                }
                            }
                            selectedTaxList.add(taxEntity);
                        }
                    }

                    boolean isHeader = true, isFooter = true, isNotes = true;
                    if (salesOrderDataList.size()>1)
                    {
                        for (int i = 1; i < salesOrderDataList.size(); i++)
                        {
                            SaleOrderAllData saleOrderAllData = salesOrderDataList.get(i);

                            SaleOrderEntity saleOrderEntity1 = saleOrderAllData.getSaleOrderEntity();
                            if (saleOrderEntity1!=null)
                            {
                                if (isHeader)
                                {
                                    isHeader = saleOrderEntity1.getHeader().equalsIgnoreCase(orderHeader);
                                }
                                if (isFooter)
                                {
                                    isFooter = saleOrderEntity1.getFooter().equalsIgnoreCase(orderFooter);
                                }
                                if (isNotes)
                                {
                                    isNotes = saleOrderEntity1.getNotes().equalsIgnoreCase(orderNotes);
                                }
                            }

                            //This below code is used for the term and condition which are not present in the other SalesOrder remove from list.
                            if (orderTermAndCondition!=null && Utils.isStringNotNull(saleOrderAllData.getSaleOrderEntity().getTermAndCondition()))
                            {
                                List<String> secondTermAndCondition = new Gson().fromJson(saleOrderAllData.getSaleOrderEntity().getTermAndCondition(), List.class);

                                if (secondTermAndCondition!=null && !secondTermAndCondition.isEmpty())
                                {
                                    for (int j = 0; j < orderTermAndCondition.size(); j++)
                                    {
                                        String firstTerms = orderTermAndCondition.get(j);
                                        if (!secondTermAndCondition.contains(firstTerms))
                                        {
                                            orderTermAndCondition.remove(firstTerms);
                                            j--;
                                        }
                                    }
                                }
                            }

                            EstDiscEntity orderDiscountEntity1 = saleOrderAllData.getOrdDiscEntities();
                            if (orderDiscountEntity == null || orderDiscountEntity1 == null
                                    || orderDiscountEntity.getDiscAmount() != orderDiscountEntity1.getDiscAmount()
                                    || orderDiscountEntity.getDiscPercentage() != orderDiscountEntity1.getDiscPercentage())
                            {
                                orderDiscountEntity = null;
                            }

                            List<EstOrdTaxEntity> ordTaxEntityList = saleOrderAllData.getOrdTaxEntitiesList();

                            //This loop is used for the first SalesOrder select taxes which are not present or same on the other SalesOrder Unselect that type of taxes.
                            for (TaxEntity taxEntity : selectedTaxList)
                            {
                                boolean isTaxPresent = false;
                                for (EstOrdTaxEntity estOrdTaxEntity :ordTaxEntityList)
                                {
                                    if (!taxEntity.isTaxSelected())
                                    {
                                        break;
                                    }
                                    if (taxEntity.getUniqueKeyTaxAccountEntry().equals(estOrdTaxEntity.getUniqueFKTaxAccountEntry()))
                                    {
                                        if (taxEntity.getPercentage() == estOrdTaxEntity.getPercentage()
                                                && taxEntity.getTaxInclExcl() == estOrdTaxEntity.getTaxInclExcl())
                                        {
                                            isTaxPresent = true;
                                        }
                                        else
                                        {
                                            taxEntity.setTaxSelected(false);
                                            taxEntity.setPercentage(0.0);
                                            isTaxPresent = true;
                                            break;
                                        }
                                    }
                                }
                                if (!isTaxPresent)
                                {
                                    taxEntity.setTaxSelected(false);
                                    taxEntity.setPercentage(0.0);
                                }
                            }
                        }
                    }

                    if (isHeader)
                    {
                        setInvoiceHeader(orderHeader);
                    }
                    if (isFooter)
                    {
                        setInvoiceFooter(orderFooter);
                    }
                    if (isNotes)
                    {
                        setInvoiceNotes(orderNotes);
                    }

                    checkTaxAvailable(selectedTaxList, allProductTaxList);
                    invoiceTaxEntity.postValue(selectedTaxList);
                    lineItemTaxEntity.postValue(allProductTaxList);

                    liveDataTermAndConditionList.postValue(orderTermAndCondition);

                    List<EstOtherChargeEntity> generateOtherChargeList = salesOrderDataList.get(0).getOtherChargeEntitiesList();

                    restoreOtherCharge(Utils.convertIntoOtherChargeEntity(generateOtherChargeList));

                    ArrayList<OtherChargeEntity> updatedOtherChargeList = new ArrayList<>();

                    if (otherChargeEntity.getValue() != null)
                    {
                        for (OtherChargeEntity mainOtherList : otherChargeEntity.getValue())
                        {
                            for (EstOtherChargeEntity sale_other_charge : generateOtherChargeList)
                            {
                                if (mainOtherList.getUniqueKeyOtherChargeAccountEntry().equals(sale_other_charge.getUniqueFKOtherChargeAccountEntry()))
                                {
                                    mainOtherList.setChargeAmount(sale_other_charge.getChargeAmount());
                                }
                            }
                            updatedOtherChargeList.add(mainOtherList);
                        }
                        otherChargeEntity.postValue(updatedOtherChargeList);
                    }

                    if (orderDiscountEntity != null)
                    {
                        DiscountEntity estimateDiscountEntity = new DiscountEntity();
                        estimateDiscountEntity.setDiscountFlag(orderDiscountEntity.getDiscFlag());
                        estimateDiscountEntity.setDiscountAmount(orderDiscountEntity.getDiscAmount());
                        estimateDiscountEntity.setPercentage(orderDiscountEntity.getDiscPercentage());

                        estimateDiscountEvent.postValue(estimateDiscountEntity);
                    }
                    else
                    {
                        estimateDiscountEvent.postValue(null);
                    }
                }
            }
        });
        thread.start();
    }


    private void checkTaxAvailable(List<TaxEntity> allTaxList, List<TaxEntity> allProductTaxList)
    {
        if (getEnableDisableHashMap().get(110) != null)
        {
            CustomDashboardModel customDashboardModel = getEnableDisableHashMap().get(110);

            if (!customDashboardModel.isShow())
            {
                for (TaxEntity taxEntity : allTaxList)
                {
                    if (taxEntity.getPercentage() > 0)
                    {
                        hasTax = true;
                        break;
                    }
                }

                for (TaxEntity taxEntity : allProductTaxList)
                {
                    if (taxEntity.getPercentage() > 0)
                    {
                        hasTax = true;
                        break;
                    }
                }
            }
        }
    }


    private void checkOtherChargeAvailable(List<TaxEntity> allTaxList)
    {
        if (getEnableDisableHashMap().get(110) != null)
        {
            CustomDashboardModel customDashboardModel = getEnableDisableHashMap().get(110);

            if (!customDashboardModel.isShow())
            {
                for (TaxEntity taxEntity : allTaxList)
                {
                    if (taxEntity.getPercentage() > 0)
                    {
                        hasOtherCharge = true;
                        break;
                    }
                }
            }
        }
    }


    private void updateOrderProductLevelTaxList(ArrayList<ProductEntity> fetchedProductList, List<TaxEntity> allTaxList)
    {
        List<TaxEntity> unSelectedTaxList = new ArrayList<>();

        for (int i = 0; i < fetchedProductList.size(); i++)
        {
            List<TaxEntity> updatedTaxList = fetchedProductList.get(i).getAppliedProductTaxList();
            if (!updatedTaxList.isEmpty())
            {
                for (int j = 0; j < updatedTaxList.size(); j++)
                {
                    boolean isExist = false;
                    for (int k = 0; k < allTaxList.size(); k++)
                    {
                        if (updatedTaxList.get(j).getUniqueKeyTaxAccountEntry().equals(allTaxList.get(k).getUniqueKeyTaxAccountEntry()) &&
                                updatedTaxList.get(j).getTaxInclExcl() != allTaxList.get(k).getTaxInclExcl())
                        {
                            isExist = true;
                        }
                    }

                    if (isExist)
                    {
                        unSelectedTaxList.add(updatedTaxList.get(j));
                        updatedTaxList.remove(j);
                        j--;
                    }
                }
            }
            fetchedProductList.get(i).setAppliedProductTaxList(updatedTaxList);
        }

        for (int i = 0; i < unSelectedTaxList.size(); i++)
        {
            for (int j = 0; j < allTaxList.size(); j++)
            {
                if (unSelectedTaxList.get(i).getUniqueKeyTaxAccountEntry().equals(allTaxList.get(j).getUniqueKeyTaxAccountEntry()))
                {
                    allTaxList.remove(j);
                    j--;
                }
            }
        }
    }


    public void setIsEstimate(boolean estimate) {
        isEstimate = estimate;
    }


    public void setEstimateUniqueId(String estimateUniqueId) {
        this.estimateUniqueId = estimateUniqueId;
    }


    public boolean isEstimate() {
        return isEstimate;
    }


    public List<AttachmentEntity> getAttachmentEntitiesList() {
        if (Utils.isObjNotNull(attachmentEntitiesList))
        {
            return attachmentEntitiesList;
        }
        else
        {
            return new ArrayList<>();
        }
    }


    public void setAttachmentEntitiesList(List<AttachmentEntity> attachmentEntitiesList) {
        this.attachmentEntitiesList = attachmentEntitiesList;
    }


    public void setAttachmentDeleteList(ArrayList<AttachmentEntity> attachmentListToDelete) {
        this.attachmentListToDelete = attachmentListToDelete;
    }


    public AttachmentEntity getSignatureDetails() {
        return signatureDetails;
    }


    public void setSignatureDetails(AttachmentEntity signatureDetails) {
        this.signatureDetails = signatureDetails;
    }


    public void setSignatureUpdateDetails(AttachmentEntity signatureDetailsNew) {
        this.signatureDetailsNew = signatureDetailsNew;
    }


    public AttachmentEntity getSignatureDetailsNew() {
        return signatureDetailsNew;
    }


    private void updatePaymentListWhenInvoiceAmountChanges()
    {
        double remainingBalance= calculateBalance() - getAdvanceAmountAdjusted();

        List<PaymentLinkModel> paymentLinkModelList = getLiveDataNewPaymentEntity().getValue();
        if (remainingBalance > 0)
        {
            if (paymentLinkModelList != null)
            {
                for (int i = 0; i < paymentLinkModelList.size(); i++)
                {
                    PaymentLinkModel paymentLinkModel = paymentLinkModelList.get(i);

                    double paymentRemainingBalance = paymentLinkModel.getFullPaymentAmount() - paymentLinkModel.getInvoiceAmount();
                    if (paymentRemainingBalance > 0)
                    {
                        if (paymentRemainingBalance < remainingBalance)
                        {
                            paymentLinkModel.setInvoiceAmount(paymentLinkModel.getInvoiceAmount() + paymentRemainingBalance);
                            remainingBalance -= paymentRemainingBalance;
                        }
                        else
                        {
                            paymentLinkModel.setInvoiceAmount(paymentLinkModel.getInvoiceAmount() + remainingBalance);
                            remainingBalance = 0;
                        }
                    }
                    if (remainingBalance == 0)
                    {
                        break;
                    }
                }
            }
        }
        else
        {
            if (paymentLinkModelList != null)
            {
                for (int i = paymentLinkModelList.size() - 1; i >= 0; i--)
                {
                    PaymentLinkModel paymentLinkModel = paymentLinkModelList.get(i);

                    double paymentRemainingBalance = remainingBalance + paymentLinkModel.getInvoiceAmount();
                    if (paymentRemainingBalance < 0)
                    {
                        paymentLinkModel.setInvoiceAmount(0);
                        remainingBalance = paymentRemainingBalance;
                    }
                    else
                    {
                        paymentLinkModel.setInvoiceAmount(paymentRemainingBalance);
                        remainingBalance = 0;
                    }
                    if (remainingBalance == 0)
                    {
                        break;
                    }
                }
            }
        }
    }


    public void addToAdvanceAvailableList(PaymentLinkModel paymentLinkModel, double excessAdjustedAmount)
    {
        List<PaymentAvailableEntity> paymentAvailableEntityList = getLiveDataPaymentAvailableList().getValue();
        if (!Utils.isObjNotNull(paymentAvailableEntityList))
        {
            paymentAvailableEntityList = new ArrayList<>();
        }

        boolean isExist = false;
        for (int i = 0; i < paymentAvailableEntityList.size(); i++)
        {
            if (paymentAvailableEntityList.get(i).getUniqueKeyPayment().equals(paymentLinkModel.getUniqueKeyPayment()))
            {
                double advanceAvailableInner = paymentAvailableEntityList.get(i).getAdvanceAvailable();
                double alreadyPaidToOthersInner = paymentAvailableEntityList.get(i).getAlreadyPaidToOthers();

                paymentAvailableEntityList.get(i).setAdvanceAvailable(advanceAvailableInner + excessAdjustedAmount);
                paymentAvailableEntityList.get(i).setAlreadyPaidToOthers(alreadyPaidToOthersInner - excessAdjustedAmount);
                isExist = true;
            }
        }

        if (!isExist)
        {
            PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();
            paymentAvailableEntity.setUniqueKeyPayment(paymentLinkModel.getUniqueKeyPayment());
            paymentAvailableEntity.setAmount(paymentLinkModel.getFullPaymentAmount());
            paymentAvailableEntity.setAdvanceAvailable(excessAdjustedAmount);
            paymentAvailableEntity.setAlreadyPaidToOthers(paymentLinkModel.getOtherPaymentAmount() - excessAdjustedAmount);

            paymentAvailableEntity.setCrDrType(paymentLinkModel.getCrDrType());
            paymentAvailableEntity.setDateOfPayment(paymentLinkModel.getDateOfPayment());
            paymentAvailableEntity.setOrgId(paymentLinkModel.getOrgId());
            paymentAvailableEntity.setUniqueKeyFKAccount(paymentLinkModel.getUniqueKeyFKAccount());

            paymentAvailableEntity.setTransactionType(paymentLinkModel.getTransactionType());
            paymentAvailableEntity.setUniqueKeyClient(paymentLinkModel.getUniqueKeyClient());
            paymentAvailableEntity.setUniqueKeyFKAccount(paymentLinkModel.getUniqueKeyFKAccount());
            paymentAvailableEntity.setUniqueKeyFKLedger(paymentLinkModel.getUniqueKeyFKLedger());

            paymentAvailableEntity.setLinkType(paymentLinkModel.getLinkType());
            paymentAvailableEntityList.add(paymentAvailableEntity);
        }

        liveDataPaymentAvailableList.postValue(paymentAvailableEntityList);
    }


    public String getPoNumber() {
        return poNumber;
    }


    public Date getPoDate() {
        return poDate;
    }


    public void setPoDate(Date poDate) {
        this.poDate = poDate;
    }


    public void setPoNumber(String poNumber) {
        this.poNumber = poNumber;
    }


    public double getQuantityByProduct(String productUniqueKey){
        double currentStock=0;
        if (Utils.isObjNotNull(productInventory) && !productInventory.isEmpty()){
            Double getDouble=productInventory.get(productUniqueKey);
            if (getDouble!=null) currentStock=getDouble;
        }
        return currentStock;
    }


    public void updateProductInventory(String productUniqueKey,double qty){
        if (Utils.isObjNotNull(productInventory) && !productInventory.isEmpty()){
            Double getDouble=productInventory.get(productUniqueKey);
            if (getDouble!=null) productInventory.put(productUniqueKey,getDouble+qty);
        }
    }


    public HashMap<String, Double> getInventoryCurrentStock() {
        return productInventory;
    }


    public MutableLiveData<List<TaxEntity>> getLineItemTaxEntity() {
        return lineItemTaxEntity;
    }


    public double calculateLineItemDiscount() {
        double discount = 0;
        switch (lineItemDiscountType) {
            //PERCENT
            case 0:
                discount = Utils.roundOffByType((getLineItemTotalAmount() * getLineItemDiscountPercentage()) / 100, 11);
                break;
            //FIXED
            case 1:
                discount = getLineItemDiscountAmount();
                break;
        }
        return Utils.roundOffByType(discount, 11);
    }


    public double getLineItemTotalAmount() {
        return Utils.roundOffByType(getLineItemQty() * getLineItemRate(), 11);
    }


    public double getFinalLineItemAmount() {
        return Utils.roundOffByType(getLineItemTotalAmount() + calculateLineItemTaxExclusive() - calculateLineItemDiscount(), 11);
    }


    public void setLineItemQty(String lineItemQty) {
        this.lineItemQty = 0;
        if (Utils.isObjNotNull(lineItemQty))
            this.lineItemQty = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), lineItemQty, 12);
    }


    public void setLineItemRate(String lineItemRate) {
        this.lineItemRate = 0;
        if (Utils.isObjNotNull(lineItemRate))
            this.lineItemRate = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), lineItemRate, 10);
    }


    public double getLineItemQty() {
        return lineItemQty;
    }


    public double getLineItemRate() {
        return lineItemRate;
    }



    public void setDiscountOnBillItemFlag(int discountOnBillItemFlag) {
        this.discountOnBillItemFlag = discountOnBillItemFlag;
    }


    public int getDiscountOnBillItemFlag() {
        return discountOnBillItemFlag;
    }


    public void changeTaxSettings(List<TaxAccountDetailEntity> taxList, int oldDiscountOnItemFlag) {
        List<TaxAccountDetailEntity> billTax = new ArrayList<>();
        List<TaxAccountDetailEntity> itemTax = new ArrayList<>();
        for (int i = 0; i < taxList.size(); i++) {
            if (taxList.get(i).getTaxApplicableOn() == 0) {
                billTax.add(taxList.get(i));
            } else {
                itemTax.add(taxList.get(i));
            }
        }
        List<TaxEntity> billTaxEntity = invoiceTaxEntity.getValue();
        List<TaxEntity> itemTaxEntity = lineItemTaxEntity.getValue();
        if (billTaxEntity == null) {
            billTaxEntity = new ArrayList<>();
        }
        if (itemTaxEntity == null) {
            itemTaxEntity = new ArrayList<>();
        }

        //Removing taxes from Invoice which are now on Line Item
        for (int a = 0; a < billTaxEntity.size(); a++) {
            boolean isRemoveTax = false;
            for (int b = 0; b < itemTax.size(); b++) {
                if (billTaxEntity.get(a).getUniqueKeyTaxAccountEntry().equals(itemTax.get(b).getUniqueKeyAccountEntity())) {
                    isRemoveTax = true;
                }
            }
            //removing tax from bill
            if (isRemoveTax) {
                billTaxEntity.remove(a);
                a--;
            }
        }

        //marking invoice taxes which are now on invoice too
        for (int a = 0; a < billTaxEntity.size(); a++) {
            for (int b = 0; b < billTax.size(); b++) {
                if (billTaxEntity.get(a).getUniqueKeyTaxAccountEntry().equals(billTax.get(b).getUniqueKeyAccountEntity())) {
                    billTaxEntity.get(a).setTaxInclExcl(billTax.get(b).getTaxInclExcl());
                    Type listType = new TypeToken<ArrayList<TaxValueModel>>() {
                    }.getType();
                    ArrayList<TaxValueModel> taxList1 = gson.fromJson(billTax.get(b).getDefaultTaxes(), listType);
                    billTaxEntity.get(a).setTaxValuesList(taxList1);

                    if (billTax.get(b).getEnable() == 1) {
                        billTaxEntity.get(a).setTaxDisable(true);
                        billTaxEntity.get(a).setTaxSelected(false);
                    } else
                        billTaxEntity.get(a).setTaxDisable(false);
                    billTax.remove(b);
                    b--;
                }
            }
        }



        //Removing taxes from Line Item which are now on Invoice
        for (int a = 0; a < itemTaxEntity.size(); a++) {
            boolean isRemoveTax = false;
            for (int b = 0; b < billTax.size(); b++) {
                if (itemTaxEntity.get(a).getUniqueKeyTaxAccountEntry().equals(billTax.get(b).getUniqueKeyAccountEntity())) {
                    isRemoveTax = true;
                }
            }
            //removing tax from line item
            if (isRemoveTax) {
                itemTaxEntity.remove(a);
                a--;
            }
        }

        //marking item taxes which are now on item too
        for (int a = 0; a < itemTaxEntity.size(); a++) {
            for (int b = 0; b < itemTax.size(); b++) {
                if (itemTaxEntity.get(a).getUniqueKeyTaxAccountEntry().equals(itemTax.get(b).getUniqueKeyAccountEntity())) {
                    itemTaxEntity.get(a).setTaxInclExcl(itemTax.get(b).getTaxInclExcl());
                    Type listType = new TypeToken<ArrayList<TaxValueModel>>() {
                    }.getType();
                    ArrayList<TaxValueModel> taxList1 = gson.fromJson(itemTax.get(b).getDefaultTaxes(), listType);
                    itemTaxEntity.get(a).setTaxValuesList(taxList1);
                    if (itemTax.get(b).getEnable() == 1) {
                        itemTaxEntity.get(a).setTaxDisable(true);
                        itemTaxEntity.get(a).setTaxSelected(false);
                    } else
                        itemTaxEntity.get(a).setTaxDisable(false);
                    itemTax.remove(b);
                    b--;
                }
            }
        }

        //Adding new Item Taxes to all products and Invoice Taxes
        itemTaxEntity.addAll(getTaxOnItem(itemTax));
        billTaxEntity.addAll(getTaxOnBill(billTax));


        //inclusive 1 exclusive 0

        List<ProductEntity> productList = getLiveDataSelectedProductEntity().getValue();
        if (productList != null && !productList.isEmpty()) {
            for (int i = 0; i < productList.size(); i++) {
                List<TaxEntity> taxEntities = productList.get(i).getAppliedProductTaxList();
                if (taxEntities != null && !taxEntities.isEmpty()) {
                    //removing taxes on product
                    for (int t = 0; t < taxEntities.size(); t++) {
                        boolean remove = false;

                        //removing and marking taxes applied on the products
                        for (int itmIndex = 0; itmIndex < itemTaxEntity.size(); itmIndex++) {
                            if (taxEntities.get(t).getUniqueKeyTaxAccountEntry().equals(itemTaxEntity.get(itmIndex).getUniqueKeyTaxAccountEntry())) {
                                taxEntities.get(t).setTaxInclExcl(itemTaxEntity.get(itmIndex).getTaxInclExcl());
                                if (!itemTaxEntity.get(itmIndex).isTaxDisable())
                                    remove = true;
                                else
                                    remove = false;
                            }
                        }
                        //remove taxItem from product
                        if (!remove) {
                            taxEntities.remove(t);
                            t--;
                        }
                    }
                }
            }
            //discountOnBillItemFlag
            if(oldDiscountOnItemFlag!=getDiscountOnBillItemFlag()) {
                for (int a = 0; a < productList.size(); a++) {
                    productList.get(a).setDiscountAmount(0f);
                    productList.get(a).setDiscountPercent(0f);
                    productList.get(a).setDiscountFlag(0);
                }
            }
            for (int a=0;a<productList.size();a++){
                getUpdatedProductCalculation(productList.get(a));
            }
        }
        invoiceTaxEntity.postValue(billTaxEntity);
        lineItemTaxEntity.postValue(itemTaxEntity);
        liveDataProductEntity.postValue(productList);
        if (!isInvoiceRequired){
            setCalculatedValuesToShow();
        }
    }


    /**
     * Recalculates the tax bifurcation amount and total amount,recalculates line item total
     *
     * @param item the product item whose tax and total amount needs to be update
     */
    private void getUpdatedProductCalculation(ProductEntity item) {

        double qty = Utils.roundOffByType(item.getQty(), 12);
        double rate = Utils.roundOffByType(item.getRate(), 10);
        double discount = item.getDiscountAmount();
        double total = Utils.roundOffByType(rate * qty, 11);
        double discountTotal = Utils.roundOffByType(total - discount, 11);

        //new tax value obtained from new tax settings
        double taxAmount = 0;
        for (int t = 0; t < item.getAppliedProductTaxList().size(); t++) {
            if (item.getAppliedProductTaxList().get(t).getTaxInclExcl() == 0) {
                double taxValue = (item.getAppliedProductTaxList().get(t).getPercentage() * discountTotal) / 100;
                item.getAppliedProductTaxList().get(t).setCalculateTax(taxValue);
                taxAmount += taxValue;
            }
        }
        double taxTotal = Utils.roundOffByType(taxAmount, 11);
        taxTotal += discountTotal;

        resetInclusiveTaxCalculation(item.getAppliedProductTaxList(),discountTotal);

        item.setTotal(Utils.roundOffByType(taxTotal,11));
    }


    private void resetInclusiveTaxCalculation(List<TaxEntity> taxEntityList,double discountTotal){
        try {
            if (taxEntityList == null) return;

            for (TaxEntity taxEntity : taxEntityList) {
                if (taxEntity.getTaxInclExcl() == 1) {
                    double price = Utils.roundOffByType(discountTotal, 11);

                    double totalTax = getTotalResetInclusiveTax(taxEntityList);
                    double taxPercent = taxEntity.getPercentage();
                    double basePrice = Utils.roundOffByType((price * taxPercent), 11) / (totalTax + 100);
                    basePrice = Utils.roundOffByType(basePrice, 11);

                    taxEntity.setCalculateTax(basePrice);
                }
            }
        }catch (Exception e){
            Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
        }
    }


    private double getTotalResetInclusiveTax(List<TaxEntity> taxList) {
        double tax = 0;
        if (taxList != null) {
            for (TaxEntity entity : taxList) {
                if (entity.getTaxInclExcl() == 1) {
                    tax += entity.getPercentage();
                }
            }
        }
        return Utils.roundOffByType(tax,11);
    }


    public void setIsSalesOrder(boolean isSalesOrder) {
        this.isSalesOrder = isSalesOrder;
    }


    public boolean isSalesOrder() {
        return isSalesOrder;
    }


    public void setSalesOrderProductList(List<OrderProdEntity> salesOrderProductList) {
        this.salesOrderProductList = salesOrderProductList;
    }


    public void setLineItemDiscountType(int lineItemDiscountType) {
        this.lineItemDiscountType = lineItemDiscountType;
    }


    public int getLineItemDiscountType() {
        return lineItemDiscountType;
    }









    private boolean getInvoiceAmountChange(){
        double balanceDue = calculateBalance()-getAdvanceAmountAdjusted();

        if(getLiveDataNewPaymentEntity().getValue()!=null&&getLiveDataNewPaymentEntity().getValue().size()>0) {
            if (balanceDue < 0) {
                return true;
            }
        }

        double invoiceDiffPayment = 0;
        if(getLiveDataNewPaymentEntity().getValue()!=null&&calculateBalance()>0) {
            for (int i = 0; i < getLiveDataNewPaymentEntity().getValue().size(); i++) {
                PaymentLinkModel paymentLinkModel = getLiveDataNewPaymentEntity().getValue().get(i);
                invoiceDiffPayment = invoiceDiffPayment + (paymentLinkModel.getFullPaymentAmount() - paymentLinkModel.getInvoiceAmount());
            }
        }
        if(invoiceDiffPayment>0&&balanceDue>0) {
            return true;
        }
        else{
            return false;
        }
    }



    public MutableLiveData<CalculatedValueModel> getCalculatedValuesLiveData() {
        return calculatedValuesLiveData;
    }








    public void removeOldPaymentLink(String uniqueKey){
        for (int a=0;a<oldPaymentLinked.size();a++){
            if (oldPaymentLinked.get(a).getUniqueKeyLink().equals(uniqueKey)) {
                oldPaymentLinked.remove(a);
                a--;
            }
        }
    }


    public String getInvoiceHeader() {
        return invoiceHeader;
    }


    public void setInvoiceHeader(String invoiceHeader) {
        this.invoiceHeader = invoiceHeader;
    }


    public String getInvoiceFooter() {
        return invoiceFooter;
    }


    public void setInvoiceFooter(String invoiceFooter) {
        this.invoiceFooter = invoiceFooter;
    }


    public String getInvoiceNotes() {
        return invoiceNotes;
    }


    public void setInvoiceNotes(String invoiceNotes) {
        this.invoiceNotes = invoiceNotes;
    }


    public String getInvoiceRefNo() {
        return invoiceRefNo;
    }


    public void setInvoiceRefNo(String invoiceRefNo) {
        this.invoiceRefNo = invoiceRefNo;
    }


    public FieldVisibilityEntity getFieldVisibilityEntity() {
        return fieldVisibilityEntity;
    }


    public void setFieldVisibilityEntity(FieldVisibilityEntity fieldVisibilityEntity) {
        this.fieldVisibilityEntity = fieldVisibilityEntity;
    }


    public void getAllSaleData() {
        Thread thread = new Thread(() -> {
            long organisationId = PreferenceUtils.readFromPreferences(mApplication, "organisation_id", 0L);
            List<TaxAccountDetailEntity> taxDataList = database.accountsDao().getTaxTypeDetailList(organisationId, 1);

            //bill taxes
            List<TaxEntity> billTaxList = getTaxOnBill(taxDataList);
            //item taxes
            List<TaxEntity> itemTaxList = getTaxOnItem(taxDataList);
            invoiceTaxEntity.postValue(billTaxList);
            lineItemTaxEntity.postValue(itemTaxList);

            refreshOtherChargeList();
            refreshCustomFieldList();
            allSalesAccountList.postValue(dbGenericEntry.getSalesAccount(mApplication));
            allClientEntity = database.clientsDao().getClientLiveListByType(1);
            allProductsEntity = database.productDao().getAllProductEntityList(0);
            allDeletedProductsEntity = database.productDao().getAllProductEntityList(1);
            initializeAllOperation.postValue(true);

        });
        thread.start();
    }


    public MutableLiveData<Boolean> getInitCallback() {
        return initializeAllOperation;
    }


    public void enableDisableFeature(DeviceSettingEntity deviceSettingEntity) {
        enableDisableHashMap = Utils.getFeatureSetting(deviceSettingEntity);
    }


    public HashMap<Integer, CustomDashboardModel> getEnableDisableHashMap() {
        if (enableDisableHashMap == null) {
            return new HashMap<>();
        }
        return enableDisableHashMap;
    }


    public void clearAllInitiallyCheckTax() {
        if (invoiceTaxEntity.getValue() != null) {
            for (int a = 0; a < invoiceTaxEntity.getValue().size(); a++) {
                invoiceTaxEntity.getValue().get(a).setTaxSelected(false);
            }
        }
        if (lineItemTaxEntity.getValue() != null) {
            for (int b = 0; b < lineItemTaxEntity.getValue().size(); b++) {
                lineItemTaxEntity.getValue().get(b).setTaxSelected(false);
            }
        }
    }

    public String convertCustomFieldArrayListToString(){
        String value="";
        List<InvoiceCustomFieldModel> invoiceCustomFieldModelList=invoiceCustomFieldModel.getValue();
        if (invoiceCustomFieldModelList!=null&&invoiceCustomFieldModelList.size() > 0) {
            JSONArray customFieldJsonArray = new JSONArray();
            for (int i = 0; i < invoiceCustomFieldModelList.size(); i++) {
                JSONObject invoiceCustomFieldJsonObject = new JSONObject();
                String fieldValue="";
                try {
                    if(invoiceCustomFieldModelList.get(i).getFieldValue() != null){
                        fieldValue= invoiceCustomFieldModelList.get(i).getFieldValue();
                    }
                    invoiceCustomFieldJsonObject.put(invoiceCustomFieldModelList.get(i).getFieldName(),fieldValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!fieldValue.isEmpty()){
                    customFieldJsonArray.put(invoiceCustomFieldJsonObject);
                }
            }
            value = customFieldJsonArray.toString();
        }
        return value;
    }


    public double getRoundOffAmount() {
        return Utils.roundOffByType(roundOffAmount,11);
    }


    public void setRoundOffAmount(double roundOffAmount) {
        this.roundOffAmount = roundOffAmount;
    }


    public int getRoundOffCrDrType() {
        return roundOffCrDrType;
    }


    public void setRoundOffCrDrType(int roundOffCrDrType) {
        this.roundOffCrDrType = roundOffCrDrType;
    }

    public void setOneTimeTransactionNoChange(boolean oneTimeTransactionNoChange){
        this.oneTimeTransactionNoChange=oneTimeTransactionNoChange;
    }



    public List<PaymentDetailModel> getPaymentDetails(){
        List<PaymentDetailModel> paymentDetails = new ArrayList<>();
        List<PaymentLinkModel> liveDataPaymentEntity = liveDataNewPaymentEntity.getValue();
        List<PaymentLinkModel> invoiceLinkedPaymentEntityList = liveDataInvoiceLinkedPaymentEntity.getValue();
        //adding old payment which is adjusted with current invoice.
        if (invoiceLinkedPaymentEntityList!=null) {
            for (int a=0;a<invoiceLinkedPaymentEntityList.size();a++) {
                PaymentDetailModel paymentDetailModel=new PaymentDetailModel();
                paymentDetailModel.setPaymentDate(invoiceLinkedPaymentEntityList.get(a).getDateOfPayment());
                paymentDetailModel.setInvNo(invoiceLinkedPaymentEntityList.get(a).getPaymentNo());
                paymentDetailModel.setAmount(invoiceLinkedPaymentEntityList.get(a).getInvoiceAmount());
                if (invoiceLinkedPaymentEntityList.get(a).getTransactionLinkType()==2){
                    paymentDetailModel.setAdjusted(true);
                }
                else{
                    paymentDetailModel.setAdjusted(false);
                }
                paymentDetails.add(paymentDetailModel);
            }
        }

        //adding new payment which is to adjusted with current invoice.
        if(liveDataPaymentEntity!=null) {
            for (int j = 0; j < liveDataPaymentEntity.size(); j++) {
                if (liveDataPaymentEntity.get(j).getInvoiceAmount()>0) {
                    PaymentDetailModel paymentDetailModel = new PaymentDetailModel();
                    paymentDetailModel.setPaymentDate(liveDataPaymentEntity.get(j).getDateOfPayment());
                    paymentDetailModel.setInvNo(liveDataPaymentEntity.get(j).getPaymentNo());
                    paymentDetailModel.setAmount(liveDataPaymentEntity.get(j).getInvoiceAmount());
                    paymentDetailModel.setAdjusted(false);
                    paymentDetails.add(paymentDetailModel);
                }
            }
        }
        return paymentDetails;
    }


    public double getWriteOffAmount() {
        return writeOffAmount;
    }


    public void setWriteOffAmount(double writeOffAmount) {
        this.writeOffAmount = writeOffAmount;
    }
}
