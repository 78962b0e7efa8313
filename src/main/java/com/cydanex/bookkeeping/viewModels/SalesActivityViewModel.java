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

/**
 * Holds the state of one sales, estimate or sales order form and loads what it needs from the
 * database. Lists the screen observes are exposed as LiveData, while entered values live in plain
 * fields.
 */
public class SalesActivityViewModel extends AndroidViewModel {
    private static final String TAG = SalesActivityViewModel.class.getSimpleName();

    private Handler mHandler;

    private Application mApplication;
    private AccountingAppDatabase database;

    private Date mCreateDate;
    private Date mDueDate;

    private int mDueDateFlag;

    //To store client
    private ClientEntity clientEntity;

    //activity callbacks variable
    private IActivityCallbacks iSalesActivityCallbacks;

    private boolean isWalking = true;

    //All products
    private LiveData<List<ProductEntity>> allProductsEntity;

    //All deleted products
    private LiveData<List<ProductEntity>> allDeletedProductsEntity;

    //All clients
    private LiveData<List<ClientEntity>> allClientEntity;

    private SalesAllData allOldSalesData;

    private MutableLiveData<List<ProductEntity>> liveDataProductEntity = new MutableLiveData<>();

    private MutableLiveData<List<PaymentLinkModel>> liveDataNewPaymentEntity = new MutableLiveData<>();

    private MutableLiveData<List<PaymentLinkModel>> liveDataInvoiceLinkedPaymentEntity = new MutableLiveData<>();

    private MutableLiveData<Integer> liveDataProductEntityPosition = new MutableLiveData<>();

    private MutableLiveData<List<String>> liveDataTermAndConditionList = new MutableLiveData<>();

    private MutableLiveData<List<PaymentAvailableEntity>> liveDataPaymentAvailableList = new MutableLiveData<>();

    private List<PaymentLinkModel> oldPaymentLinked = new ArrayList<>();

    //Invoice discount values
    private double discountPercentage;

    private double discountAmount;

    //variables for sales discount
    private DiscountEntity discountEntity;

    private double lineItemDiscountPercentage;

    private double lineItemDiscountAmount;

    private double lineItemQty;

    private double lineItemRate;

    private int lineItemDiscountType;

    //variable to hold discountable product flag
    private int discountOnBillItemFlag;

    //discount percentage / amount flags
    private boolean discountPercentageFlag = true;

    private boolean discountAmountFlag = false;

    private MutableLiveData<List<TaxEntity>> invoiceTaxEntity = new MutableLiveData<>();

    private MutableLiveData<List<TaxEntity>> lineItemTaxEntity = new MutableLiveData<>();

    private MutableLiveData<List<OtherChargeEntity>> otherChargeEntity = new MutableLiveData<>();

    private MutableLiveData<List<InvoiceCustomFieldModel>> invoiceCustomFieldModel = new MutableLiveData<>();

    private List<InvoiceCustomField> invoiceCustomFields;

    private List<TaxEntity> appliedTaxEntity = new ArrayList<>();

    private List<OtherChargeEntity> appliedOtherChargeEntity = new ArrayList<>();

    private double roundOffAmount = 0;

    private int roundOffCrDrType = 0;

    public boolean hasTax = false;

    public boolean hasOtherCharge = false;

    public boolean isSaleReturned = false;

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

    private AccountsEntity mSelectedAccountEntity;

    private HashMap<Integer, CustomDashboardModel> enableDisableHashMap;

    //variable to handle change in transaction number
    private boolean oneTimeTransactionNoChange = false;

    //variable to hold write off amount
    private double writeOffAmount = 0;

    private double carryForwardAmount;

    private MutableLiveData<List<AccountsEntity>> cashBankAccounts = new MutableLiveData<>();

    //Sales order products
    private List<OrderProdEntity> salesOrderProductList;

    //To hold po number and date
    private String poNumber;
    private Date poDate;

    //MutableLiveData to update edit ui
    private MutableLiveData<SalesEntity> editModeEvent = new MutableLiveData<>();

    //MutableLiveData for estimate discount
    private MutableLiveData<DiscountEntity> estimateDiscountEvent = new MutableLiveData<>();

    //Operation for initializing operation
    private MutableLiveData<Boolean> initializeAllOperation = new MutableLiveData<>();

    private RoundOffEntity roundOffEntity;

    //variable to hold sales purchase format no
    private String salesPurchaseNoFormat = "";

    private String estimateUniqueId;

    private List<AttachmentEntity> attachmentEntitiesList;
    private List<AttachmentEntity> attachmentListToDelete;
    private AttachmentEntity signatureDetails;
    private AttachmentEntity signatureDetailsNew;

    //Whether an invoice is required
    private boolean isInvoiceRequired = true;

    private MutableLiveData<Boolean> isInvoiceRequiredEvent = new MutableLiveData<>();

    //Object to hold value calculated value to show
    private MutableLiveData<CalculatedValueModel> calculatedValuesLiveData = new MutableLiveData<>();

    private String productPrice = "";

    private String invoiceRefNo = "";

    private String invoiceHeader = "";

    private String invoiceFooter = "";

    private String invoiceNotes = "";

    private MutableLiveData<List<AccountsEntity>> allSalesAccountList = new MutableLiveData<>();

    private double advanceAmountToBeAdjusted = 0;

    private boolean isAdvanceManaged = false;

    //Client totals used for the calculated values
    private double totalInvoiceAmount = 0;

    private double totalPaymentAmount = 0;

    private DbGenericEntry dbGenericEntry;

    private Gson gson;

    private DeviceSettingEntity deviceSettingEntity;

    /**
     * Constructor for sales activity view model, sets up database access and loads inventory details
     *
     * @param application Instance of the application
     */
    public SalesActivityViewModel(Application application) {
        super(application);
        mApplication = application;
        // The no-argument Handler is bound to the Looper of the thread that builds this view
        // model, so that thread must have one.
        mHandler = new Handler();
        dbGenericEntry = new DbGenericEntry();
        gson = new Gson();
        database = AccountingAppDatabase.getAccoutingAppDatabase(application);
        // Device settings are read once here. Later changes to them are not seen by this instance.
        deviceSettingEntity = AccountingApplication.getInstance().getDeviceSettingEntityData();
        // Stock levels start loading as soon as the view model exists, so they are ready before
        // products are picked.
        getInventoryDetails();
    }

    private Comparator<TaxEntity> nameComparator = (left, right) -> left.getTaxName().compareTo(right.getTaxName());

    private Comparator<OtherChargeEntity> nameComparatorForOtherCharge = (left, right) -> left.getOtherChargeName().compareTo(right.getOtherChargeName());

    private Comparator<InvoiceCustomFieldModel> nameComparatorForCustomFields = (left, right) -> left.getFieldName().compareTo(right.getFieldName());

    /**
     * Builds the item-level taxes: only accounts with taxApplicableOn == 1. Each starts at 0
     * percent, and the list is sorted by tax name.
     */
    private List<TaxEntity> getTaxOnItem(List<TaxAccountDetailEntity> entityList) {
        List<TaxEntity> taxEntityList = new ArrayList<>();
        for (TaxAccountDetailEntity taxAccountDetailEntity : entityList) {
            if (taxAccountDetailEntity.getTaxApplicableOn() == 1) {
                TaxEntity taxEntity = new TaxEntity();
                taxEntity.setTaxName(taxAccountDetailEntity.getNameOfAccount());
                // Selection is set before the enable check so that a disabled tax can clear it
                // again.
                taxEntity.setTaxSelected(taxAccountDetailEntity.isInitiallyChecked());
                taxEntity.setPercentage(0);
                taxEntity.setTransactionType(taxAccountDetailEntity.getAccountType());
                taxEntity.setUniqueKeyTaxAccountEntry(taxAccountDetailEntity.getUniqueKeyOfAccount());
                // An enable value of 1 marks the tax as disabled.
                if (taxAccountDetailEntity.getEnable() == 1) {
                    taxEntity.setTaxDisable(true);
                    taxEntity.setTaxSelected(false); //If the tax is disabled then no need to pre select it
                }

                // A TypeToken is needed because generic type arguments are erased at runtime, and
                // Gson could not otherwise build TaxValueModel items.
                Type type = new TypeToken<ArrayList<TaxValueModel>>() {
                }.getType();
                // Gson returns null for null JSON, so the values list may be null.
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
     * Builds the bill-level taxes: only accounts with taxApplicableOn == 0, sorted by tax name.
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

                taxEntity.setTaxSelected(taxAccountDetailEntity.isInitiallyChecked());

                // The percentage is taken from the default value only for taxes checked at start.
                // Otherwise it stays 0. If several values are marked default, the last one wins.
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
     * Rebuilds the other-charge rows from the accounts. Amounts already entered are carried over
     * by matching the account unique key, so a refresh does not wipe what the user typed. New
     * accounts start at 0, and rows for accounts no longer returned are dropped.
     */
    private List<OtherChargeEntity> getOtherChargesFromAccountList(List<AccountsEntity> accountEntities) {
        List<OtherChargeEntity> otherChargeEntityList = new ArrayList<>();
        for (AccountsEntity accountEntity : accountEntities) {
            OtherChargeEntity otherChargeEntity = new OtherChargeEntity();
            otherChargeEntity.setOtherChargeName(accountEntity.getNameOfAccount());
            otherChargeEntity.setChargeAmount(0);
            otherChargeEntity.setTransactionType(accountEntity.getAccountType());
            otherChargeEntity.setUniqueKeyOtherChargeAccountEntry(accountEntity.getUniqueKeyOfAccount());
            List<OtherChargeEntity> list = this.otherChargeEntity.getValue();
            if (list != null && !list.isEmpty()) {
                for (OtherChargeEntity othEntity : list) {
                    if (othEntity.getUniqueKeyOtherChargeAccountEntry().equals(otherChargeEntity.getUniqueKeyOtherChargeAccountEntry())) {
                        // No break here, so with duplicate keys the last match supplies the
                        // amount.
                        otherChargeEntity.setChargeAmount(othEntity.getChargeAmount());
                    }
                }
            }
            otherChargeEntityList.add(otherChargeEntity);
        }
        return otherChargeEntityList;
    }

    /**
     * Copies each payment link so that later edits to the copies leave the source list unchanged.
     * An item whose clone throws is skipped, so the result can be shorter than the input.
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
     * Remaining quantity per product unique key. It stays empty when inventory is off or before
     * the loader thread finishes.
     */
    private HashMap<String, Double> productInventory = new HashMap<>();

    /**
     * Runs the stock query on a worker thread. Readers on the main thread may see an empty or
     * partly filled map until it completes.
     */
    private void getInventoryDetails() {
        new Thread(() -> {
            if (Utils.isObjNotNull(deviceSettingEntity) && deviceSettingEntity.isInventoryEnable()) {
                // Cleared first so a reload does not keep products that no longer have a stock
                // row.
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

    public double getDiscountPercentage() {
        // The stored value is kept unrounded. Rounding is applied only when it is read.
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

    public void setDiscountAmount(String discountAmount) {
        // Reset first, so passing null clears any earlier discount instead of keeping it.
        this.discountAmount = 0;
        if (Utils.isObjNotNull(discountAmount)) {
            this.discountAmount = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), discountAmount, 11);
        }
    }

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
     * Runs the account query on the calling thread and publishes with postValue, so it can be
     * called from a worker thread.
     */
    public void refreshOtherChargeList() {
        // Falls back to 0 when no organisation id is stored.
        long organisationId = PreferenceUtils.readFromPreferences(mApplication, "organisation_id", 0L);
        List<AccountsEntity> otherChange = database.accountsDao().getOtherChargeAccountsEntityByAccountType(organisationId, 6, "AC_RFA");
        List<OtherChargeEntity> otherChargeEntityList = getOtherChargesFromAccountList(otherChange);
        otherChargeEntity.postValue(otherChargeEntityList);
    }

    /**
     * Keeps only custom fields that already have a value, then adds one blank entry for each
     * configured field name not yet present. Fields the user emptied are dropped and come back
     * blank only if still configured.
     */
    public void refreshCustomFieldList() {
        List<InvoiceCustomFieldModel> processVariablesEntities;
        // Reads the last value that was set. A postValue that has not been applied yet is not seen
        // here.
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

                // The search covers entries added in this same loop, so a name repeated in the
                // settings gets only one row.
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

        // Sorted by field name so the rows keep a stable order between refreshes.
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

    /**
     * Passing null clears the client but leaves the previous totals in place.
     */
    public void setClientEntityData(ClientEntity clientEntityData) {
        this.clientEntity = clientEntityData;
        if (clientEntityData != null) {
            // With invoice payment tracking on (1), client advances are loaded. Otherwise the
            // client's overall outstanding is loaded.
            if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
                getClientPaymentAdvances(clientEntityData);
            } else {
                getClientTotalOutstanding(clientEntityData);
            }
        }
    }

    /**
     * Loads the client's ledger totals on a worker thread. If the client has no account row, it
     * returns without changing the totals.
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
                    totalInvoiceAmount = debitAmount - salesEntityToEdt.getAmount();
                }
                // Called from the worker thread, so the values it shows must be published with
                // postValue.
                setCalculatedValuesToShow();
            }
        }).start();
    }
}
