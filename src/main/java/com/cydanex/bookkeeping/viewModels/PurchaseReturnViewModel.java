/*
 * Backs the purchase-return screen. It holds the return being built or edited: client, product
 * lines or a lump amount, invoice-level and line-item taxes, discount, round-off, payments, terms
 * and attachments. On save it turns that state into ledger, tax, product, mapping, payment-link
 * and attachment rows in the Room database. Loaders run queries on background threads and publish
 * results through LiveData, UI setters update the in-memory state, and the calculate methods
 * derive totals from it on demand. A usual flow loads tax settings with getAllPurchaseReturnData,
 * then loads either the selected source lines or purchase (getMultiplePurchaseReturnsDetails) or
 * an existing return (getEditPurchaseReturnData and setPaymentInEditMode), and ends with
 * onSaveButtonClick. Several later steps read values posted by earlier loaders, so those values
 * must already have been delivered on the main thread.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseReturnAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReturnProductEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.AccountListModel;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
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
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.models.TaxCalculation;
import com.cydanex.bookkeeping.models.TaxDiscountCalculationModel;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.FileUtil;
import com.cydanex.bookkeeping.utilities.TaxAndDiscountUtility;
import java.io.File;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnMapping;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnProductEntity;
import com.cydanex.bookkeeping.database.repository.EntityDeleteRepository;
import com.cydanex.bookkeeping.database.repository.DeviceSettingRepository;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseAccountEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.TermsAndConditionEntity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseAllData;
import java.util.Iterator;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;

/**
 * Extends AndroidViewModel so the Application is at hand for preferences, string resources and
 * unique key generation; because a ViewModel survives configuration changes, the plain fields
 * below carry a half-built return across screen rotations.
 */
public class PurchaseReturnViewModel extends AndroidViewModel {
    /**
     * Invoice-level taxes. Only entries marked selected are saved and posted.
     *
     * For apply Tax to Invoice Level And Line Item Level
     */
    private MutableLiveData<List<TaxEntity>> invoiceTaxEntity = new MutableLiveData<>();
    /**
     * Line-item tax settings, built from accounts whose applicable-on value is 1. Products keep
     * their own applied copies, which changeTaxSettings and updateOrderProductLevelTaxList keep in
     * step with this list.
     */
    private MutableLiveData<List<TaxEntity>> lineItemTaxEntity = new MutableLiveData<>();
    private Date mCreateDate;
    private Date mDueDate;
    /**
     * Filled from user text by setLineItemQty and setLineItemRate; null text leaves each at 0.
     */
    private double lineItemRate, lineItemQty;
    /**
     * discountPercentage counts only while discountPercentageFlag is true, and discountAmount only
     * while that flag is false and discountAmountFlag is true; calculateDiscount applies this
     * order.
     */
    private double discountAmount, discountPercentage;
    /**
     * When this is 0 and an invoice discount exists, calculateLineItemBaseRate gives each line a
     * proportional share of that discount before it extracts inclusive invoice tax. The value is
     * saved on the return, and changeTaxSettings clears product discounts when it changes.
     */
    private int discountOnBillItemFlag;
    /**
     * Percentage mode is the default. Because calculateDiscount tests the percentage flag first,
     * amount mode only takes effect once the percentage flag is cleared.
     */
    private boolean discountPercentageFlag = true, discountAmountFlag = false;
    private ClientEntity clientEntity;
    /**
     * Size of the round-off; whether it is added or subtracted comes from roundOffCrDrType.
     */
    private double roundOffAmount = 0;
    /**
     * 1 makes calculateRoundOffAmount subtract roundOffAmount and 2 makes it add it; any other
     * value leaves it out of the totals. Save and update still post a round-off ledger entry and
     * row whenever the amount is non-zero, using this value as the entry's side.
     */
    private int roundOffCrDrType = 0;
    /**
     * Starts as an empty entity so the save paths can call getShowTermsCondition before the screen
     * supplies its own.
     */
    private FieldVisibilityEntity fieldVisibilityEntity = new FieldVisibilityEntity();
    /**
     * Set by the screen. Validation, the not-balanced message and delete call it directly, so it
     * must be set before any of those run.
     */
    private IActivityCallbacks iPurchaseReturnCallbacks;
    /**
     * new Handler() binds to the looper of the thread that builds the view model; the background
     * save, update and delete threads post their UI callbacks through it.
     */
    private Handler mHandler;
    private Gson gson;
    /**
     * Its boolean result decides whether save or update writes the rest of the rows, and the
     * not-balanced message is shown when it reports false.
     */
    private DbGenericEntry dbGenericEntry;
    /**
     * Invoice-level taxes stored on the return being edited; restoreTaxSetting and
     * checkTaxAvailable read it, and getAppliedTaxList hands it to the screen.
     */
    private List<TaxEntity> appliedTaxEntity = new ArrayList<>();
    /**
     * Return lines picked for a new return; getMultiplePurchaseReturnsDetails turns each into a
     * ProductEntity and needs every referenced product to exist.
     */
    private List<ReturnProductEntity> purchaseReturnProductList;
    private DeviceSettingEntity deviceSettingEntity;
    /**
     * Chooses onUpdatePurchaseReturn over onSavePurchaseReturn. It also turns on the
     * linked-payment reconciliation in setCalculatedValuesToShow and the own-amount adjustment in
     * getClientTotalOutstanding.
     */
    private boolean isEditMode;
    /**
     * For connected Purchase Entity
     */
    private String selectedClientUniqueKey;
    /**
     * Key of the one purchase returned as a lump amount; read only when isInvoiceProductAvailable
     * is false.
     */
    private String selectedPurchaseEntity;
    /**
     * signatureDetails is the stored signature and signatureDetailsNew the one to keep. Edit
     * loading starts them equal, and update compares their file names to decide whether files are
     * moved or deleted.
     */
    private AttachmentEntity signatureDetailsNew, signatureDetails;
    /**
     * Attachments handed to AttachmentDbHelper on save, update and delete, together with
     * attachmentListToDelete.
     */
    private List<AttachmentEntity> attachmentEntitiesList;
    private List<AttachmentEntity> attachmentListToDelete;
    /**
     * Copied onto the saved return. When several purchases are returned together, each value is
     * taken from them only if all of them agree.
     */
    private String invoiceHeader = "", invoiceFooter = "", invoiceNotes = "";
    /**
     * Lump amount being returned when there are no product lines; calculateProductTotal returns it
     * without rounding in that mode.
     */
    private double productPrice = 0.0;
    /**
     * Amount still open for return on the source purchase; setInvoiceTotalAmountToReturn writes it
     * together with productPrice.
     */
    private double remainingAmountToReturn = 0.0;
    /**
     * Latest creation date among the source purchases. It is null when none were found, and it
     * falls back to the current time when reading a date fails.
     */
    private Date maxAllowedDate;
    /**
     * Package-private; filled by getClientInvoiceList through the single-thread executor.
     */
    MutableLiveData<List<PurchaseClientEntity>> purchaseListLiveData = new MutableLiveData<>();
    /**
     * Current product lines. Totals, validation and save read getValue(), so values posted from
     * background threads only count once they have been delivered on the main thread.
     */
    private MutableLiveData<List<ProductEntity>> liveDataProductEntity = new MutableLiveData<>();
    /**
     * Payments made now against this return; on save each gets its own ledger, two entries and a
     * payment row.
     */
    private MutableLiveData<List<PaymentLinkModel>> liveDataNewPaymentEntity = new MutableLiveData<>();
    private MutableLiveData<Integer> liveDataProductEntityPosition = new MutableLiveData<>();
    /**
     * Payments already linked to the return being edited; oldPaymentLinked keeps a cloned snapshot
     * of them as the baseline for restoring amounts.
     */
    private MutableLiveData<List<PaymentLinkModel>> liveDataInvoiceLinkedPaymentEntity = new MutableLiveData<>();
    /**
     * Unpaid purchases this return is set against; each paidNow amount counts as paid in
     * calculateTotalPaid.
     */
    private MutableLiveData<ArrayList<InvoiceLinkModel>> linkWithUnpaidInvoice = new MutableLiveData<>();
    private MutableLiveData<List<String>> liveDatatermAndConditionList = new MutableLiveData<>();
    private DiscountEntity discountEntity;
    /**
     * When true, the stored purchase-return number counter is not advanced after a successful
     * save.
     */
    private boolean oneTimeTransactionNoChange = false;
    /**
     * Snapshot of linked payment amounts as they were loaded. It is cloned so edits to the live
     * list do not change it, and updateAlreadyPaidListAmountChanges restores amounts from it.
     */
    private List<PaymentLinkModel> oldPaymentLinked = new ArrayList<>();
    private PurchaseEntity purchaseEntityToReturn;
    /**
     * Cash and bank accounts offered when recording a payment.
     */
    private MutableLiveData<List<AccountsEntity>> cashBankAccounts = new MutableLiveData<>();
    /**
     * Posted last by getEditPurchaseReturnData, after every other edit value has been stored or
     * posted.
     */
    private MutableLiveData<PurchaseReturnEntity> editModeEvent = new MutableLiveData<>();
    // update purchase return
    private PurchaseReturnAllData allOldPurchaseReturnData;
    private PurchaseReturnEntity purchaseReturnEntityToEdt;
    /**
     * Feature settings map from Utils.getFeatureSetting; null until enableDisableFeature runs.
     */
    private HashMap<Integer, CustomDashboardModel> enableDisableHashMap;
    // round off data
    private RoundOffEntity roundOffEntity;
    /**
     * Invoice discount shared by all source purchases, or null when they differ.
     */
    private MutableLiveData<DiscountEntity> purchaseReturnTaxAndDiscountDetails = new MutableLiveData<>();
    /**
     * Posted as true once getAllPurchaseReturnData has posted both tax lists.
     */
    private MutableLiveData<Boolean> initializeAllOperation = new MutableLiveData<>();
    private FormatNoEntity formatNoEntity;
    /**
     * Saved both as the ledger transaction number and as the return's format number.
     */
    private String purchaseReturnTransactionNo = "";
    /**
     * Stored on the purchase return as its product-availability flag.
     *
     * When true, the return lists its own products. When false, it refers to
     * purchaseEntityToReturn instead.
     */
    private boolean isInvoiceProductAvailable = true;
    /**
     * Summary figures rebuilt and posted by setCalculatedValuesToShow.
     */
    private MutableLiveData<CalculatedValueModel> calculatedValuesLiveData = new MutableLiveData<>();
    /**
     * checkTaxAvailable only ever sets this to true; nothing here sets it back to false.
     */
    public boolean hasTax = false;
    public boolean hasOtherCharge = false;
    /**
     * Organisation names A to Z, ignoring case.
     */
    private Comparator<PurchaseClientEntity> clientComparator = (v1, v2) -> v1.getOrgName().toLowerCase().compareTo(v2.getOrgName().toLowerCase());
    /**
     * Newest creation date first.
     */
    private Comparator<PurchaseClientEntity> dateComparator = (v1, v2) -> v2.getCreateDate().compareTo(v1.getCreateDate());
    /**
     * Highest balance first.
     */
    private Comparator<PurchaseClientEntity> balanceComparator = (v1, v2) -> Double.compare(v2.getBalance(), v1.getBalance());
    /**
     * Highest amount first.
     */
    private Comparator<PurchaseClientEntity> amountComparator = (v1, v2) -> Double.compare(v2.getAmount(), v1.getAmount());

    /**
     * Tax names in case-sensitive alphabetical order; used to sort both tax lists.
     */
    private Comparator<TaxEntity> nameComparator = (v1, v2) -> v1.getTaxName().compareTo(v2.getTaxName());

    /**
     * database and application are assigned here even though they are declared further down; Java
     * allows this because those fields have no initialisers. The device setting is read once, so
     * later changes reach this instance only through setDeviceSettingEntity.
     */
    public PurchaseReturnViewModel(Application application) {
        super(application);
        database = AccountingAppDatabase.getInstance(application);
        this.application = application;
        mHandler = new Handler();
        gson = new Gson();
        dbGenericEntry = new DbGenericEntry();
        deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
    }

    /**
     * Variable Declaration Section
     */
    Application application;
    AccountingAppDatabase database;

    /**
     * A single thread runs client invoice list queries one at a time, in the order they were sent;
     * the other loaders start their own threads and can overlap.
     */
    private Executor mExecutor = Executors.newSingleThreadExecutor();


    /**
     * Each call posts a fresh list of the client's returnable purchases, replacing any earlier
     * result.
     */
    public void getClientInvoiceList(final String clientUniqueKey) {
        mExecutor.execute(() -> purchaseListLiveData.postValue(database.purchaseDao().getPurchaseListToReturnByUniqueKeyClientAccount(clientUniqueKey)));
    }

    public MutableLiveData<List<PurchaseClientEntity>> observeClientInvoiceList() {
        return purchaseListLiveData;
    }


    // 1 = organisation name, 2 = amount, 4 = balance due, anything else = date
    public void sortListByType(List<PurchaseClientEntity> itemList, int sortType) {
        // Sorts the caller's list in place. Any exception from a comparator, such as a null name
        // or date, is caught and ignored.
        try {
            switch (sortType) {
                case 1:
                    Collections.sort(itemList, clientComparator);
                    break;
                case 2:
                    Collections.sort(itemList, amountComparator);
                    break;
                case 4:
                    Collections.sort(itemList, balanceComparator);
                    break;
                default:
                    Collections.sort(itemList, dateComparator);
            }

        } catch (Exception ex) {
        }
    }


    /**
     * Builds new invoice-level TaxEntity objects from the tax account details whose applicable-on
     * value is 0, then sorts them by name.
     */
    private List<TaxEntity> getTaxOnBill(List<TaxAccountDetailEntity> taxAccountDetailEntityList) {

        List<TaxEntity> appliedTaxList = new ArrayList<>();

        for (TaxAccountDetailEntity taxEntity : taxAccountDetailEntityList) {
            // Applicable-on 0 marks invoice-level taxes; getTaxOnItem takes the entries with 1.
            if (taxEntity.getTaxApplicableOn() == 0) {
                TaxEntity calculateTax = new TaxEntity();
                calculateTax.setTaxName(taxEntity.getNameOfAccount());
                calculateTax.setPercentage(0.0);
                calculateTax.setTransactionType(taxEntity.getAccountType());
                calculateTax.setUniqueKeyTaxAccountEntry(taxEntity.getUniqueKeyOfAccount());
                calculateTax.setTaxSelected(taxEntity.isInitiallyChecked());
                // An enable value of 1 shows the tax as disabled and stops it from starting
                // selected, even if the account is marked initially checked.
                if (taxEntity.getEnable() == 1) {
                    calculateTax.setTaxDisable(true);
                    calculateTax.setTaxSelected(false);
                }
                // The account's default tax values are stored as JSON. A null or empty string
                // parses to a null list, which is still stored on the tax.
                Type token = new TypeToken<ArrayList<TaxValueModel>>() {
                }.getType();
                ArrayList<TaxValueModel> taxValueModels = gson.fromJson(taxEntity.getDefaultTaxes(), token);
                calculateTax.setTaxValuesList(taxValueModels);
                calculateTax.setTaxApplicableOn(taxEntity.getTaxApplicableOn());
                calculateTax.setTaxInclExcl(taxEntity.getTaxInclExcl());

                // Only a tax that starts checked gets a starting percentage, taken from its
                // default value entry, and the last entry marked default wins. Example: values 5
                // and 12 with 12 marked default give 12; an unchecked tax stays at 0.
                if (taxEntity.isInitiallyChecked() && taxValueModels != null && !taxValueModels.isEmpty()) {
                    for (TaxValueModel taxValueModel : taxValueModels) {
                        if (taxValueModel.isDefault()) {
                            calculateTax.setPercentage(taxValueModel.getTaxValue());
                        }
                    }
                }

                appliedTaxList.add(calculateTax);
            }
        }
        Collections.sort(appliedTaxList, nameComparator);
        return appliedTaxList;
    }

    /**
     * Same conversion for line-item taxes (applicable-on 1), except that the percentage always
     * starts at 0, even for taxes that start checked.
     */
    private List<TaxEntity> getTaxOnItem(List<TaxAccountDetailEntity> taxAccountDetailEntityList) {

        List<TaxEntity> appliedTaxList = new ArrayList<>();

        for (TaxAccountDetailEntity taxEntity : taxAccountDetailEntityList) {
            if (taxEntity.getTaxApplicableOn() == 1) {
                TaxEntity calculateTax = new TaxEntity();
                calculateTax.setTaxName(taxEntity.getNameOfAccount());
                calculateTax.setTaxSelected(taxEntity.isInitiallyChecked());
                calculateTax.setPercentage(0.0);
                calculateTax.setTransactionType(taxEntity.getAccountType());
                calculateTax.setUniqueKeyTaxAccountEntry(taxEntity.getUniqueKeyOfAccount());
                if (taxEntity.getEnable() == 1) {
                    calculateTax.setTaxDisable(true);
                    calculateTax.setTaxSelected(false);
                }

                Type token = new TypeToken<ArrayList<TaxValueModel>>() {
                }.getType();
                ArrayList<TaxValueModel> taxValueModels = gson.fromJson(taxEntity.getDefaultTaxes(), token);
                calculateTax.setTaxValuesList(taxValueModels);
                calculateTax.setTaxApplicableOn(taxEntity.getTaxApplicableOn());
                calculateTax.setTaxInclExcl(taxEntity.getTaxInclExcl());

                appliedTaxList.add(calculateTax);
            }
        }
        Collections.sort(appliedTaxList, nameComparator);

        return appliedTaxList;
    }

    /**
     * Loads the organisation's tax account details once, splits them into invoice-level and
     * line-item lists, posts both and then posts the init flag.
     */
    public void getAllPurchaseReturnData() {

        Thread thread = new Thread(() -> {
            // A missing organisation id reads as 0.
            long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
            List<TaxAccountDetailEntity> taxAccountDetailList = database.accountsDao().getTaxTypeDetailList(organisationId, 2);
            List<TaxEntity> taxOnBill = getTaxOnBill(taxAccountDetailList);
            List<TaxEntity> taxOnItem = getTaxOnItem(taxAccountDetailList);
            invoiceTaxEntity.postValue(taxOnBill);
            lineItemTaxEntity.postValue(taxOnItem);
            // Posted after both tax lists, so an observer of the init flag can start work that
            // reads those lists.
            initializeAllOperation.postValue(true);
        });

        thread.start();
    }




    /**
     * Copies each PaymentLinkModel with clone so the copies do not follow later edits to the
     * originals. An item whose clone fails is printed and left out, so the copy can be shorter
     * than the input.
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

    public void setActivityCallbacks(IActivityCallbacks iPurchaseReturnCallbacks) {
        this.iPurchaseReturnCallbacks = iPurchaseReturnCallbacks;
    }

    public Date getCreateDate() {
        return mCreateDate;
    }

    public void setCreateDate(Date createDate) {
        this.mCreateDate = createDate;
    }

    public Date getDueDate() {
        return mDueDate;
    }

    private int mDueDateFlag;

    public int getmDueDateFlag() {
        return mDueDateFlag;
    }

    public void setmDueDateFlag(int mDueDateFlag) {
        this.mDueDateFlag = mDueDateFlag;
    }

    public void setDueDate(Date dueDate) {
        this.mDueDate = dueDate;
    }

    /**
     * Each read passes the stored value through Utils.roundOffByType with type 13; the field
     * itself keeps full precision.
     */
    public double getDiscountPercentage() {
        return Utils.roundOffByType(discountPercentage, 13);
    }

    public void setDiscountPercentage(double discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    /**
     * Each read passes the stored value through Utils.roundOffByType with type 12.
     */
    public double getDiscountAmount() {
        return Utils.roundOffByType(discountAmount, 12);
    }

    /**
     * Resets to 0 first, then parses the text with the device currency format, so null text leaves
     * the amount at 0.
     */
    public void setDiscountAmount(String discountAmount) {

        this.discountAmount = 0.0;
        if (Utils.isObjNotNull(discountAmount)) {
            this.discountAmount = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), discountAmount, 11);
        }
    }

    public MutableLiveData<List<TaxEntity>> getInvoiceTaxEntity() {
        return invoiceTaxEntity;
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

    private double totalInvoiceAmount = 0.0d;
    private double totalPaymentAmount = 0.0d;

    /**
     * Outstanding figures are loaded only when invoice payment tracking is not 1, because only the
     * untracked summary reads totalInvoiceAmount and totalPaymentAmount.
     */
    public void setClientEntityData(ClientEntity clientEntity) {
        this.clientEntity = clientEntity;
        if (clientEntity != null && deviceSettingEntity.getInvoicePaymentTracking() != 1) {
            getClientTotalOutstanding(clientEntity);
        }
    }

    /**
     * Computes the client's earlier totals on a new thread and then refreshes the summary.
     */
    private void getClientTotalOutstanding(ClientEntity clientEntity) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                // Resolves the client's ledger account, then reads its debit, credit and opening
                // balance figures; if nothing is found, the previous totals stay as they were.
                String accountUniqueKey = database.accountsDao().getAccountUniqueKeyByClientId(clientEntity.getUniqueKeyClient());
                AccountListModel allAccountWithClosingAndAmountBalance = database.accountsDao().getAllAccountWithClosingAndAmountBalance(accountUniqueKey);
                if (allAccountWithClosingAndAmountBalance == null) {
                    return;
                }
                // Credit counts toward the invoice total and debit toward payments. The opening
                // balance joins payments when its type is 1 and the invoice total otherwise.
                // Example: credit 5000, debit 2000 and opening 1000 of type 1 give 5000 and 3000.
                double _totalInvoiceAmount = allAccountWithClosingAndAmountBalance.getCreditAmount();
                double _totalPaymentAmount = allAccountWithClosingAndAmountBalance.getDebitAmount();
                if (allAccountWithClosingAndAmountBalance.getOpeningCrDrType() == 1) {
                    _totalPaymentAmount += allAccountWithClosingAndAmountBalance.getOpeningBalance();
                } else {
                    _totalInvoiceAmount += allAccountWithClosingAndAmountBalance.getOpeningBalance();
                }
                // Written on this background thread and read by setCalculatedValuesToShow, which
                // is called right after.
                totalInvoiceAmount = _totalInvoiceAmount;
                totalPaymentAmount = _totalPaymentAmount;
                // When editing a return of the same client, leave its own amount out of the payments
                if (isEditMode && purchaseReturnEntityToEdt != null && (clientEntity.getUniqueKeyClient().equals(purchaseReturnEntityToEdt.getUniqueKeyFKClient()))) {
                    totalPaymentAmount -= purchaseReturnEntityToEdt.getAmount();
                }
                // The summary is published with postValue, so it can be rebuilt from this
                // background thread.
                setCalculatedValuesToShow();
            }
        });
        thread.start();

    }


    public LiveData<Integer> getLiveDataProductEntityPosition() {
        return liveDataProductEntityPosition;
    }

    public void setProductEntityPosition(int productEntityPosition) {
        // setValue must run on the main thread, so this setter is for UI callers only.
        liveDataProductEntityPosition.setValue(productEntityPosition);
    }

    public MutableLiveData<List<ProductEntity>> getLiveDataSelectedProductEntity() {
        return liveDataProductEntity;
    }

    public void setProductEntityList(List<ProductEntity> productEntityList) {
        // postValue lets this be called from any thread; the list is visible to getValue() only
        // after delivery.
        this.liveDataProductEntity.postValue(productEntityList);
    }

    public LiveData<List<PaymentLinkModel>> getLiveDataNewPaymentEntity() {
        return liveDataNewPaymentEntity;
    }

    public MutableLiveData<List<PaymentLinkModel>> getLiveDataInvoiceLinkedPaymentEntity() {
        return liveDataInvoiceLinkedPaymentEntity;
    }

    public void setLiveDataInvoiceLinkedPaymentEntity(List<PaymentLinkModel> invoiceLinkedPaymentEntity) {
        // The snapshot is taken before posting, so later edits to the posted list do not change
        // the restore baseline.
        oldPaymentLinked = cloneList(invoiceLinkedPaymentEntity);
        this.liveDataInvoiceLinkedPaymentEntity.postValue(invoiceLinkedPaymentEntity);
    }

    public void setPaymentEntityList(List<PaymentLinkModel> paymentEntityList) {
        this.liveDataNewPaymentEntity.postValue(paymentEntityList);
    }

    public MutableLiveData<List<String>> getLiveDataTermAndConditionEntity() {
        return liveDatatermAndConditionList;
    }

    public void onCancelButtonClick() {
        iPurchaseReturnCallbacks.closeModule();
    }

    public ClientEntity getClientEntity() {
        return clientEntity;
    }

    /**
     * Checks in order: a client, then either a non-empty product list or a non-zero lump amount.
     * The first failure shows its message and returns false.
     */
    private boolean isValid() {
        if (!Utils.isObjNotNull(clientEntity)) {
            iPurchaseReturnCallbacks.showMessage(R.string.msg_select_customer);
            return false;
        }
        if (isInvoiceProductAvailable) {
            List<ProductEntity> productEntities = liveDataProductEntity.getValue();
            if (!Utils.isObjNotNull(productEntities) || productEntities.isEmpty()) {
                iPurchaseReturnCallbacks.showMessage(R.string.msg_select_products);
                return false;
            }
        } else {
            // Only exactly 0.0 is rejected in lump-amount mode; negative amounts pass.
            if (productPrice == 0.0) {
                iPurchaseReturnCallbacks.showMessage(R.string.enter_purchase_amount);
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

    /**
     * Moves to the next step only when isValid passes; otherwise isValid has already shown the
     * reason.
     */
    public void onNextStepClick() {
        if (isValid())
            iPurchaseReturnCallbacks.onNextClick();
    }


    /**
     * Loads the organisation's cash and bank accounts on a new thread and posts them for the
     * payment picker.
     */
    public void getBankAndCashAccount() {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                cashBankAccounts.postValue(database.accountsDao().getBankAndCashEntity(organisationId, 11, 7));
            }
        });
        thread.start();

    }

    public MutableLiveData<List<AccountsEntity>> getLiveDataAllAccountsEntity() {
        return cashBankAccounts;
    }


    /**
     * Return total: product total plus selected exclusive invoice tax, minus discount, plus signed
     * round-off. Example: 1000, tax 162, discount 100 and round-off +0.5 give 1062.5. As a side
     * effect, calculateTaxExclusive stores each tax's amount on its entity.
     */
    public double calculateTotalAmount() {
        return Utils.roundOffByType(calculateProductTotal() + calculateTaxExclusive(invoiceTaxEntity.getValue()) - calculateDiscount() + calculateRoundOffAmount(), 11);
    }
    /**
     * Invoice-level adjustments only: exclusive invoice tax minus discount, without product total
     * or round-off.
     */
    public double calculateTotalDiscountTaxAmount() {
        return Utils.roundOffByType(calculateTaxExclusive(invoiceTaxEntity.getValue()) - calculateDiscount(), 11);
    }


    /**
     * The same adjustments as calculateTotalDiscountTaxAmount, with the signed round-off added.
     */
    public double calculateTotalDiscountTaxAmountWithRoundOff() {
        return Utils.roundOffByType( calculateTaxExclusive(invoiceTaxEntity.getValue()) - calculateDiscount() + calculateRoundOffAmount(), 11);
    }


    /**
     * Example: a product total of 1000 at 10 percent gives 100. Amount mode returns the entered
     * amount whatever the product total is, and with neither flag set the discount is 0.
     */
    public double calculateDiscount() {
        double discount;
        if (isDiscountPercentageFlag()) {
            discount = Utils.roundOffByType(calculateProductTotal() * getDiscountPercentage() / 100, 11);
        } else if (isDiscountAmountFlag()) {
            discount = getDiscountAmount();
        } else {
            discount = 0.0;
        }
        return Utils.roundOffByType(discount, 11);
    }

    /**
     * Turns the stored round-off into a signed value. Example: 0.4 with type 1 gives -0.4 and with
     * type 2 gives +0.4; a zero amount or any other type gives 0.
     */
    public double calculateRoundOffAmount() {
        double balanceAmount = 0.0;
        if (roundOffAmount != 0.0) {
            if (roundOffCrDrType == 1) {
                balanceAmount = roundOffAmount * -1;
            } else if (roundOffCrDrType == 2) {
                balanceAmount = roundOffAmount;
            }

        }
        return balanceAmount;
    }


    // TAX EXCLUSIVE %TYPE
    public double calculateTaxExclusive(List<TaxEntity> taxEntityList) {
        // Sums the selected exclusive taxes (type 0) on product total less discount and stores
        // each tax's amount on its entity. Example: (1000 - 100) at 18 percent gives 162.
        double remainingTaxAmount = 0.0;
        try {
            if (taxEntityList != null) {
                for (TaxEntity taxEntity : taxEntityList) {
                    if (taxEntity.isTaxSelected() && taxEntity.getTaxInclExcl() == 0) {
                        double amount0;
                        amount0 = Utils.roundOffByType((calculateProductTotal() - calculateDiscount()) * taxEntity.getPercentage() / 100, 11);
                        double tAmt = amount0;
                        taxEntity.setCalculateTax(tAmt);
                        remainingTaxAmount += tAmt;
                    }

                }
            }

        } catch (Exception e) {
            // Errors, such as a null tax in the list, are logged and the sum reached so far is
            // returned.
            Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
        }

        return Utils.roundOffByType(remainingTaxAmount, 11);
    }

    // TAX INCLUSIVE %TYPE
    public double calculateTaxInclusive(List<TaxEntity> taxEntityList) {
        // For each selected inclusive tax, takes its share out of the discounted total, dividing
        // by 100 plus the combined inclusive percentage. Example: 900 with two 9 percent inclusive
        // taxes gives 900*9/118, about 68.64 each and about 137.29 together.
        double taxAmount = 0.0;
        try {
            if (taxEntityList != null) {
                for (TaxEntity taxEntity : taxEntityList) {
                    if (taxEntity.isTaxSelected() && taxEntity.getTaxInclExcl() == 1) {
                        double remainingAfterDiscount = Utils.roundOffByType(calculateProductTotal() - calculateDiscount(), 11);
                        double totalInclusivePercentage = getTotalInclusiveTax(taxEntityList);
                        double tAmt = Utils.roundOffByType(Utils.roundOffByType(remainingAfterDiscount * taxEntity.getPercentage(), 11) / (100 + totalInclusivePercentage), 11);
                        taxEntity.setCalculateTax(tAmt);
                        taxAmount += tAmt;
                    }
                }
            }

        } catch (Exception e) {
            Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
        }
        return Utils.roundOffByType(taxAmount, 11);
    }

    /**
     * Combined percentage of the selected inclusive taxes; calculateTaxInclusive uses it as the
     * divisor.
     */
    private double getTotalInclusiveTax(List<TaxEntity> taxEntityList) {

        double percentage = 0;
        if (taxEntityList != null) {
            for (TaxEntity taxEntity : taxEntityList) {
                if (taxEntity.isTaxSelected() && taxEntity.getTaxInclExcl() == 1) {
                    percentage += taxEntity.getPercentage();
                }
            }
        }

        return Utils.roundOffByType(percentage, 11);
    }




    private double getLineItemTotalInclusiveTax() {
        List<TaxEntity> taxEntityList = lineItemTaxEntity.getValue();
        double taxTotal = 0.0;
        if (taxEntityList != null) {
            for (TaxEntity t : taxEntityList) {
                // 1 marks an inclusive tax
                if (t.isTaxSelected() && t.getTaxInclExcl() == 1) {
                    taxTotal += t.getPercentage();
                }
            }
        }
        return Utils.roundOffByType(taxTotal, 11);
    }


    /**
     * Total minus everything paid. Example: a total of 1062.5 with 300 paid gives 762.5. A
     * negative result means payments exceed the return's value, which setCalculatedValuesToShow
     * uses to trim payments.
     */
    public double calculateBalance() {
        double subTotal = this.calculateProductTotal();
        double paidAmount = this.calculateTotalPaid();
        double discountAmount = this.calculateDiscount();
        double tax = this.calculateTaxExclusive(invoiceTaxEntity.getValue());
        double roundOff = this.calculateRoundOffAmount();
        double balance = subTotal - discountAmount + roundOff + tax - paidAmount;
        return Utils.roundOffByType(balance, 11);
    }


    /**
     * Adds three sources: invoice amounts of already linked payments, invoice amounts of new
     * payments, and paidNow of unpaid invoices set against this return.
     */
    public double calculateTotalPaid() {
        double totalAmount = 0.0;
        if (Utils.isObjNotNull(liveDataInvoiceLinkedPaymentEntity.getValue())) {
            for (PaymentLinkModel entity : liveDataInvoiceLinkedPaymentEntity.getValue()) {
                totalAmount += entity.getInvoiceAmount();
            }
        }
        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue())) {
            for (PaymentLinkModel entity : liveDataNewPaymentEntity.getValue()) {
                totalAmount += entity.getInvoiceAmount();
            }
        }

        if (Utils.isObjNotNull(linkWithUnpaidInvoice.getValue())) {
            for (InvoiceLinkModel entity : linkWithUnpaidInvoice.getValue()) {
                totalAmount += entity.getPaidNow();
            }
        }
        return Utils.roundOffByType(totalAmount, 11);
    }


    /**
     * Counts only payments made now; linked earlier payments and invoice adjustments are left out.
     */
    public double calculateInvoicePayment() {
        double totalPaid = 0.0;
        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue())) {
            for (PaymentLinkModel entity : liveDataNewPaymentEntity.getValue()) {
                totalPaid += entity.getInvoiceAmount();
            }
        }
        return Utils.roundOffByType(totalPaid, 11);
    }


    /**
     * Amount paid now for the untracked summary; it sums the same new-payment amounts as
     * calculateInvoicePayment.
     */
    public double calculateTotalPaidNow() {
        double totalPaid = 0.0;
        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue())) {
            for (PaymentLinkModel entity : liveDataNewPaymentEntity.getValue()) {
                totalPaid += entity.getInvoiceAmount();
            }
        }
        return Utils.roundOffByType(totalPaid, 11);
    }


    /**
     * In product mode, sums each line's stored total, so line discounts and line exclusive taxes
     * are already included.
     */
    public double calculateProductTotal() {
        double total = 0.0;
        if (isInvoiceProductAvailable) {
            if (Utils.isObjNotNull(liveDataProductEntity.getValue())) {
                for (ProductEntity entity : liveDataProductEntity.getValue()) {
                    total += entity.getTotal();
                }
            }
            return Utils.roundOffByType(total, 11);
        }
        // Lump-amount mode: the entered amount, returned without rounding.
        return productPrice;
    }


    public String getPurchaseReturnTransactionNoFormat() {
        return purchaseReturnTransactionNo;
    }


    public void setTransactionNo(String transactionNo) {
        purchaseReturnTransactionNo = transactionNo;
    }


    /**
     * Validation runs on the calling thread; the chosen save path then does its database work on a
     * new thread.
     */
    public void onSaveButtonClick() {
        if (isValid()) {
            if (!isEditMode) {
                onSavePurchaseReturn();
            } else {
                onUpdatePurchaseReturn();
            }
        }
    }



    private void onUpdatePurchaseReturn() {
        // The whole rewrite runs in one Room transaction on a new thread, so the deletes and
        // inserts below take effect together. An early return ends the transaction with nothing
        // written.
        new Thread(() -> database.runInTransaction(() -> {
            // 1 when the invoice discount is a fixed amount; stored on the discount row.
            int discountAmountFlagInt = (isDiscountAmountFlag() ? 1 : 0);
            final TaxAndDiscountUtility taxAndDiscountUtility = getTaxDiscountUtility();
            final TaxDiscountCalculationModel invoiceCalculation = taxAndDiscountUtility.getInvoiceCalculation();
            final TaxDiscountCalculationModel lineItemCalculation = taxAndDiscountUtility.getLineItemCalculation();
            // No invoice figures from the utility means nothing can be posted, so the update stops
            // here.
            if (invoiceCalculation == null) return;
            long activeOrgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

            double invoiceBaseAmount = invoiceCalculation.getBaseAmount();
            double totalTaxInclusive = invoiceCalculation.getTotalTaxInclusive();
            double totalTaxExclusive = invoiceCalculation.getTotalTaxExclusive();
            double invoiceDiscountAmount = invoiceCalculation.getDiscountAmount();
            double lineLevelDiscountAmount = 0;

            // Invoice-level and line-item results are added together so that one ledger covers
            // both; missing line-item figures count as 0.
            totalTaxInclusive += (lineItemCalculation != null ? lineItemCalculation.getTotalTaxInclusive() : 0);
            totalTaxExclusive += (lineItemCalculation != null ? lineItemCalculation.getTotalTaxExclusive() : 0);
            lineLevelDiscountAmount += (lineItemCalculation != null ? lineItemCalculation.getDiscountAmount() : 0);
            //line item tax amount (inclusive + exclusive)
            double lineItemTaxAmount = (lineItemCalculation != null
                    ? lineItemCalculation.getTotalTaxInclusive() + lineItemCalculation.getTotalTaxExclusive() : 0);

            //round of total discount amount.
            double totalDiscountAmount = Utils.roundOffByType(invoiceDiscountAmount + lineLevelDiscountAmount, 11);

            //invoice base amount without discount and tax inclusive, discount added back.
            double bankAmountOfEntry = invoiceCalculation.getBaseAmount() - totalDiscountAmount - totalTaxInclusive;
            // Base minus discount minus inclusive tax, with the discount added back, which leaves
            // base minus inclusive tax. Example: base 1000, inclusive 50 and discount 100 give 950
            // for the purchase return account.
            bankAmountOfEntry = Utils.roundOffByType(bankAmountOfEntry + totalDiscountAmount, 11);
            // Stored as the return's amount. It comes from the live totals, not from the utility
            // figures used for the ledger.
            double totalAmount = calculateTotalAmount();
            //invoice base amount without discount, with tax excluded and round off.
            double purchaseAmountOfEntry = Utils.roundOffByType(invoiceBaseAmount - totalDiscountAmount + totalTaxExclusive + calculateRoundOffAmount(), 11);

            // Collects every entry of the return ledger; the list is validated as one voucher
            // before anything is deleted or written.
            List<LedgerEntryEntity> ledgerEntryEntities = new ArrayList<>();

            // Without a client nothing is written, and the transaction commits empty.
            if (!Utils.isObjNotNull(clientEntity)) return;

            //get client key of vendor
            String vendorAccUniqueKey = clientEntity.getUniqueKeyClient();
            //get Date
            Date openDate = getCreateDate();

            //get account of vendor
            AccountsEntity vendorAcc = database.accountsDao().getAccountsEntity(vendorAccUniqueKey);
            // An empty key is used when the client has no ledger account.
            String accountIdForVendorAcc = (Utils.isObjNotNull(vendorAcc) ? vendorAcc.getUniqueKeyOfAccount() : "");
            String accountIdOfPurchaseRetAcc;
            String discountAccountId = "";
            String roundOfAccountForInvoice = "";
            String discountStringId;
            String roundOfStringId;

            //already available in edit mode
            String ledgerInvoiceUniqueKey = allOldPurchaseReturnData.getLedgerEntity().getUniqueKeyLedger();
            String invoiceStringId = purchaseReturnEntityToEdt.getUniqueKeyPurchaseReturn();


            //get ledger entity from room database
            LedgerEntity ledgerEntity = allOldPurchaseReturnData.getLedgerEntity();
            ledgerEntity.setModifiedDate(new Date());
            ledgerEntity.setCreateDate(getCreateDate());
            ledgerEntity.setNarration(getInvoiceNotes());
            ledgerEntity.setTransactionNo(getPurchaseReturnTransactionNoFormat());
            ledgerEntity.setPushFlag(2);
            ledgerEntity.setOrgId(activeOrgId);

            //vendor entry--------------------------------------------------------------------------------------------------------
            LedgerEntryEntity bankEntry = new LedgerEntryEntity();
            // Vendor amount: base less discount plus exclusive tax and round-off. Example: 1000 -
            // 100 + 162 + 0.5 = 1062.5.
            bankEntry.setAmount(Utils.roundOffByType(purchaseAmountOfEntry, 11));
            // The vendor and discount entries use side 1; the purchase return account and the tax
            // entries use side 2; round-off takes roundOffCrDrType. validateCrDrVoucher then
            // judges the whole set.
            bankEntry.setDrCrType(1);
            bankEntry.setUniqueKeyAccount(accountIdForVendorAcc);
            bankEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            bankEntry.setUniqueKeyFKLedger(ledgerInvoiceUniqueKey);
            bankEntry.setOrgId(activeOrgId);//for all data base only org id wise record
            bankEntry.setPushFlag(2);
            bankEntry.setEnable(0);
            bankEntry.setDeviceCreatedDate(new Date());
            bankEntry.setModifiedDate(new Date());
            ledgerEntryEntities.add(bankEntry);

            //discount entry--------------------------------------------------------------------------------------------------------
            discountStringId = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
            // Covers invoice discount plus line-item discount; a zero total gives no discount
            // entry.
            if (totalDiscountAmount != 0) {
                //Get Account id for discount entry(Account)
                AccountsEntity accountsEntity = database.accountsDao().getAccountEntityBySystemAccount(activeOrgId, "AC_DISC");
                // An empty key is used when the organisation has no AC_DISC system account.
                discountAccountId = (Utils.isObjNotNull(accountsEntity) ? accountsEntity.getUniqueKeyOfAccount() : "");

                LedgerEntryEntity discountAmountEntry = new LedgerEntryEntity();
                discountAmountEntry.setAmount(totalDiscountAmount);
                discountAmountEntry.setDrCrType(1);
                discountAmountEntry.setUniqueKeyAccount(discountAccountId);
                discountAmountEntry.setUniqueKeyLedgerEntry(discountStringId);
                discountAmountEntry.setUniqueKeyFKLedger(ledgerInvoiceUniqueKey);
                discountAmountEntry.setOrgId(activeOrgId);
                discountAmountEntry.setPushFlag(2);
                discountAmountEntry.setEnable(0);
                discountAmountEntry.setDeviceCreatedDate(new Date());
                discountAmountEntry.setModifiedDate(new Date());
                ledgerEntryEntities.add(discountAmountEntry);
            }

            // The key is made even without a round-off, so the round-off row can refer to it.
            roundOfStringId = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
            if (roundOffAmount != 0) {
                //Get Account id for invoice round off entry(Account)
                AccountsEntity accountsEntity = database.accountsDao().getAccountEntityBySystemAccount(activeOrgId, "AC_RNF");
                // An empty key is used when the organisation has no AC_RNF system account.
                roundOfAccountForInvoice = (Utils.isObjNotNull(accountsEntity) ? accountsEntity.getUniqueKeyOfAccount() : "");

                LedgerEntryEntity roundOfEntry = new LedgerEntryEntity();
                roundOfEntry.setAmount(roundOffAmount);
                roundOfEntry.setDrCrType(roundOffCrDrType);
                roundOfEntry.setUniqueKeyAccount(roundOfAccountForInvoice);
                roundOfEntry.setUniqueKeyLedgerEntry(roundOfStringId);
                roundOfEntry.setUniqueKeyFKLedger(ledgerInvoiceUniqueKey);
                roundOfEntry.setOrgId(activeOrgId);//for all data base only org id wise record
                roundOfEntry.setPushFlag(2);
                roundOfEntry.setEnable(0);
                roundOfEntry.setDeviceCreatedDate(new Date());
                roundOfEntry.setModifiedDate(new Date());
                ledgerEntryEntities.add(roundOfEntry);
            }

            //purchase return account entry------------------------------------------------------------------------------------------------------
            AccountsEntity accountsPurchaseEntity = database.accountsDao().getAccountEntityBySystemAccount(activeOrgId, "AC_PURCHASE_RET");
            // An empty key is used when no AC_PURCHASE_RET system account exists; the same key is
            // saved on the return row.
            accountIdOfPurchaseRetAcc = (Utils.isObjNotNull(accountsPurchaseEntity) ? accountsPurchaseEntity.getUniqueKeyOfAccount() : "");
            LedgerEntryEntity salesAmountEntry = new LedgerEntryEntity();
            salesAmountEntry.setAmount(Utils.roundOffByType(bankAmountOfEntry, 11));
            salesAmountEntry.setDrCrType(2);
            salesAmountEntry.setUniqueKeyAccount(accountIdOfPurchaseRetAcc);
            salesAmountEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            salesAmountEntry.setUniqueKeyFKLedger(ledgerInvoiceUniqueKey);
            salesAmountEntry.setOrgId(activeOrgId);//for all data base only org id wise record
            salesAmountEntry.setPushFlag(2);
            salesAmountEntry.setEnable(0);
            salesAmountEntry.setDeviceCreatedDate(new Date());
            salesAmountEntry.setModifiedDate(new Date());
            ledgerEntryEntities.add(salesAmountEntry);

            List<AccountsEntity> accountsEntities;
            //tax entry ---------------------------------------------------------------------------------------------------------------
            List<TaxEntity> taxEntityList = new ArrayList<>();
            if (invoiceTaxEntity.getValue() != null) {
                for (TaxEntity invoiceTax : invoiceTaxEntity.getValue()) {
                    // Unselected taxes get neither a tax row nor a ledger entry.
                    if (!invoiceTax.isTaxSelected()) continue;
                    String accountIdOfTaxEntryHelpPush = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                    // Changes the live invoice tax objects themselves, giving each a new key and
                    // linking it to this ledger and return before it is stored.
                    invoiceTax.setUniqueKeyLedger(ledgerInvoiceUniqueKey);
                    invoiceTax.setUniqueKeyTax(Utils.getUniquekeyForTableRowId(application, "TaxEntity"));
                    invoiceTax.setTransactionType(3);
                    invoiceTax.setUniqueKeyOtherTable(invoiceStringId);
                    invoiceTax.setDeviceCreatedDate(new Date());
                    invoiceTax.setCalculateTax(Utils.roundOffByType(invoiceTax.getCalculateTax(), 11));
                    invoiceTax.setPercentage(Utils.roundOffByType(invoiceTax.getPercentage(), 13));
                    invoiceTax.setOrgId(activeOrgId);
                    taxEntityList.add(invoiceTax);

                    //tax entry----------------------------------------------------------------------
                    LedgerEntryEntity taxEntry = new LedgerEntryEntity();
                    taxEntry.setAmount(Utils.roundOffByType(invoiceTax.getCalculateTax(), 11));
                    taxEntry.setDrCrType(2);
                    taxEntry.setUniqueKeyAccount(invoiceTax.getUniqueKeyTaxAccountEntry());
                    taxEntry.setUniqueKeyLedgerEntry(accountIdOfTaxEntryHelpPush);
                    taxEntry.setUniqueKeyFKLedger(ledgerInvoiceUniqueKey);
                    taxEntry.setOrgId(activeOrgId);
                    taxEntry.setPushFlag(2);
                    taxEntry.setEnable(0);
                    taxEntry.setDeviceCreatedDate(new Date());
                    taxEntry.setModifiedDate(new Date());
                    ledgerEntryEntities.add(taxEntry);
                }
            }
            // Line-item taxes are posted per purchase tax account: every TaxCalculation for that
            // account is summed, and one entry is made when the sum is positive. Example: two
            // lines with 10 and 5 on one account give a single entry of 15.
            if (lineItemTaxAmount > 0) {
                double totalTaxAmount = 0.0;
                accountsEntities = database.accountsDao().getPurchaseTaxAccountList(activeOrgId);
                List<TaxCalculation> extraTaxCalculations = new ArrayList<>();
                // lineItemCalculation is non-null here, because lineItemTaxAmount can only be
                // positive when it exists.
                extraTaxCalculations.addAll(lineItemCalculation.getTaxInclusive());
                extraTaxCalculations.addAll(lineItemCalculation.getTaxExclusive());
                if (!extraTaxCalculations.isEmpty()) {
                    for (AccountsEntity account : accountsEntities) {
                        String accountUniqueKey = account.getUniqueKeyOfAccount();
                        totalTaxAmount = 0.0;
                        for (int i = 0; i < extraTaxCalculations.size(); i++) {
                            if (accountUniqueKey.equals(extraTaxCalculations.get(i).getUniqueKeyTaxAccount()))
                                totalTaxAmount += extraTaxCalculations.get(i).getAmount();
                        }
                        if (totalTaxAmount > 0) {

                            String extraTaxEntryUniqueKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");

                            //line item tax total of this tax account.
                            LedgerEntryEntity taxEntry1 = new LedgerEntryEntity();
                            taxEntry1.setAmount(Utils.roundOffByType(totalTaxAmount, 11));
                            taxEntry1.setDrCrType(2);
                            taxEntry1.setUniqueKeyAccount(accountUniqueKey);
                            taxEntry1.setUniqueKeyLedgerEntry(extraTaxEntryUniqueKey);
                            taxEntry1.setUniqueKeyFKLedger(ledgerInvoiceUniqueKey);
                            taxEntry1.setOrgId(activeOrgId);//for all data base only org id wise record
                            taxEntry1.setPushFlag(1);
                            taxEntry1.setEnable(0);
                            taxEntry1.setDeviceCreatedDate(new Date());
                            taxEntry1.setModifiedDate(new Date());
                            ledgerEntryEntities.add(taxEntry1);
                        }
                    }
                }
            }

            //validate entry
            if (dbGenericEntry.validateCrDrVoucher(application, ledgerEntity, ledgerEntryEntities)) {
                // Old child rows are removed by ledger key or return key before reinsertion, so
                // rows the edit no longer produces do not remain.
                database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
                database.taxDao().deleteAllTaxFromParent(invoiceStringId);
                database.discountDao().deleteDiscountByParentKey(invoiceStringId);
                database.roundOffDao().deleteRoundOffByParentKey(invoiceStringId);
                database.otherChargeDao().deleteAllOtherChargeFromParent(invoiceStringId);
                //update product entry--------------------------------------------------------------
                updateProductEntry(activeOrgId, invoiceStringId, allOldPurchaseReturnData.getPurchaseReturnProductMapping());
                //------------------------END product entry ---------------------------------------------------

                double balance = calculateBalance();
                if (deviceSettingEntity != null && deviceSettingEntity.getInvoicePaymentTracking() == 0) {
                    balance = calculateTotalAmount();
                }

                double percentage = getDiscountPercentage();
                double discount = getDiscountAmount();
                calculateDiscount();

                // The terms list is stored as a JSON array when it has items, and only when the
                // terms field is visible; otherwise an empty string is stored.
                List<String> invoiceTermsAndCondition = (List) getLiveDataTermAndConditionEntity().getValue();
                String termsAndConditionJson = "";
                if (invoiceTermsAndCondition != null && !invoiceTermsAndCondition.isEmpty()) {
                    termsAndConditionJson = new Gson().toJson(invoiceTermsAndCondition);
                }

                // Starts from the cloned stored entity, so fields not set here keep their old
                // values.
                PurchaseReturnEntity purchaseReturnEntity = allOldPurchaseReturnData.getPurchaseReturnEntity();
                purchaseReturnEntity.setUniqueKeyPurchaseReturn(invoiceStringId);
                purchaseReturnEntity.setUniqueKeyFKClient(vendorAccUniqueKey);
                purchaseReturnEntity.setUniqueKeyFKPurchaseReturnAccountKey(accountIdOfPurchaseRetAcc);
                purchaseReturnEntity.setUniqueKeyFKAccount(accountIdForVendorAcc);
                purchaseReturnEntity.setPurchaseFormatNumber(""); //not used
                purchaseReturnEntity.setPurchaseReturnFormatNumber(getPurchaseReturnTransactionNoFormat());
                purchaseReturnEntity.setCreateDate(openDate);
                purchaseReturnEntity.setAmount(Utils.roundOffByType(totalAmount, 11));
                purchaseReturnEntity.setBalance(Utils.roundOffByType(balance, 11));
                purchaseReturnEntity.setProductAmount(invoiceBaseAmount);
                purchaseReturnEntity.setUniqueKeyFKLedger(ledgerInvoiceUniqueKey);
                purchaseReturnEntity.setPushFlag(1);
                purchaseReturnEntity.setEnable(0);
                purchaseReturnEntity.setOrgId(activeOrgId);
                purchaseReturnEntity.setInvoiceProductAvailable(isInvoiceProductAvailable);
                purchaseReturnEntity.setDiscountOnFlag(discountOnBillItemFlag);
                purchaseReturnEntity.setNotes(invoiceNotes);
                purchaseReturnEntity.setHeaderInvoice(invoiceHeader);
                purchaseReturnEntity.setFooterInvoice(invoiceFooter);

                if (fieldVisibilityEntity.getShowTermsCondition())
                    purchaseReturnEntity.setTermAndCondition(termsAndConditionJson);
                else purchaseReturnEntity.setTermAndCondition("");

                //insert purchase return
                database.purchaseReturnDao().insert(purchaseReturnEntity);
                //insert ledger entry
                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntities);
                //insert ledger
                database.ledgerDao().insert(ledgerEntity);

                //discount entity-------------------------------------------------------------------------------
                if (allOldPurchaseReturnData.getDiscountEntity() != null) {
                    // Reuses the stored discount row's key when there was one, otherwise makes a
                    // new key. The row is written only when the invoice-level discount is
                    // non-zero.
                    discountEntity = allOldPurchaseReturnData.getDiscountEntity();
                } else {
                    discountEntity = new DiscountEntity();
                    discountEntity.setUniqueKeyDiscount(Utils.getUniquekeyForTableRowId(application, "DiscountEntity"));
                }
                discountEntity.setUniqueKeyOtherTable(invoiceStringId);
                discountEntity.setUniqueKeyAccountEntity(discountAccountId);
                discountEntity.setUniqueKeyLedger(ledgerInvoiceUniqueKey);
                discountEntity.setUniqueLedgerEntry(discountStringId);
                discountEntity.setDiscountAmount(Utils.roundOffByType(discount, 11));
                discountEntity.setCalculatedDiscount(invoiceDiscountAmount);
                discountEntity.setPercentage(percentage);
                discountEntity.setTransactionType(4);
                discountEntity.setDiscountFlag(discountAmountFlagInt);
                discountEntity.setDeviceCreatedDate(new Date());
                discountEntity.setOrgId(activeOrgId);
                if (invoiceDiscountAmount != 0)
                    database.discountDao().insertDiscount(discountEntity);

                //round-off entity----------------------------------------------------------------------------------
                if (roundOffAmount != 0) {
                    // Starts from the stored round-off row when there is one, but gives it a new
                    // key on every update.
                    roundOffEntity = new RoundOffEntity();
                    if (allOldPurchaseReturnData.getRoundOffEntity() != null) {
                        roundOffEntity = allOldPurchaseReturnData.getRoundOffEntity();
                    }
                    roundOffEntity.setUniqueKeyRoundOff(Utils.getUniquekeyForTableRowId(application, "RoundOff"));
                    roundOffEntity.setUniqueKeyOtherTable(invoiceStringId);
                    roundOffEntity.setUniqueKeyAccountEntity(roundOfAccountForInvoice);
                    roundOffEntity.setUniqueKeyLedger(ledgerInvoiceUniqueKey);
                    roundOffEntity.setUniqueLedgerEntry(roundOfStringId);
                    roundOffEntity.setAmount(Utils.roundOffByType(roundOffAmount, 11));
                    roundOffEntity.setTransactionType(4);
                    roundOffEntity.setCrDrType(roundOffCrDrType);
                    roundOffEntity.setDeviceCreatedDate(new Date());
                    roundOffEntity.setOrgId(activeOrgId);
                    database.roundOffDao().insertRoundOff(roundOffEntity);
                }

                //insert tax
                database.taxDao().insertTax(taxEntityList);
                database.purchaseReturnDao().insert(purchaseReturnEntity);

                //insert / delete for link updated payments.------------------------------------------------------------------------------------
                updatePaymentEntries(activeOrgId, accountIdForVendorAcc, allOldPurchaseReturnData.getPurchaseReturnEntity(), allOldPurchaseReturnData.getLinkWithPaymentEntities());

                //update attachment----------------
                new AttachmentDbHelper(application)
                        .updateAttachment(attachmentEntitiesList, attachmentListToDelete, purchaseReturnEntityToEdt.getUniqueKeyPurchaseReturn(), Constance.ATTACHMENT_TYPE_INVOICE);


                //update and delete user signature
                try {
                    // If a signature is kept, its row is inserted again under this return. The
                    // file moves from the temp folder only when its name differs from the stored
                    // one, or when nothing was stored; a replaced file is deleted first.
                    if (Utils.isObjNotNull(getSignatureDetailsNew())) {
                        AttachmentEntity newAttachmentEntity = getSignatureDetailsNew();
                        newAttachmentEntity.setUniqueFKeyHolder(purchaseReturnEntityToEdt.getUniqueKeyPurchaseReturn());
                        newAttachmentEntity.setOrgId(activeOrgId);
                        database.attachmentDao().insert(newAttachmentEntity);
                        //original signature process----------
                        if (Utils.isStringNotNull(getSignatureDetailsNew().getFileName())) {
                            if (Utils.isObjNotNull(getSignatureDetails())) {
                                if (Utils.isStringNotNull(getSignatureDetails().getFileName()))
                                    if (!getSignatureDetailsNew().getFileName().equals(getSignatureDetails().getFileName())) {
                                        File deleteFile = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetails().getFileName());
                                        if (deleteFile.exists()) deleteFile.delete();
                                        File newPathFile = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                                        FileUtil.moveFileToAnotherLocation(new File(Constance.TEMP_FOLDER_PATH, getSignatureDetailsNew().getFileName()), newPathFile);
                                    }
                            } else {
                                File newPathFile = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                                FileUtil.moveFileToAnotherLocation(new File(Constance.TEMP_FOLDER_PATH, getSignatureDetailsNew().getFileName()), newPathFile);
                            }
                        }
                    } else if (Utils.isObjNotNull(getSignatureDetails()) && Utils.isStringNotNull(getSignatureDetails().getFileName())) {
                        // No signature to keep: the stored file and its row are removed.
                        File deleteFile = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetails().getFileName());
                        if (deleteFile.exists()) deleteFile.delete();
                        database.attachmentDao().delete(getSignatureDetails());
                    }
                } catch (Exception e) {
                    // Signature errors are only printed, so the database changes above still
                    // commit with the transaction.
                    e.printStackTrace();
                }

                // The close callback is posted to the handler's looper and is skipped if no
                // callbacks were ever set.
                mHandler.post(() -> {
                    if (Utils.isObjNotNull(iPurchaseReturnCallbacks))
                        iPurchaseReturnCallbacks.closeModule();
                });
            } else {
                mHandler.post(() -> iPurchaseReturnCallbacks.showMessage(R.string.msg_ledger_not_balance));
            }
        })).start();
    }



    /**
     * Rewrites payments for an edited return. New payments get their own ledgers and rows. Stored
     * links are matched against the lists the screen still shows: matched ones are rebuilt with
     * their old ids and unmatched ones are deleted. Everything new is written in one
     * insertAllPaymentEntry call at the end.
     */
    private void updatePaymentEntries(long loginOrganizationId, String uniqueKeyFKAccount,PurchaseReturnEntity purchaseReturnEntity,List<LinkWithPaymentEntity> linkWithPaymentEntities ) {

        List<LedgerEntity> ledgerEntities = new ArrayList<>();
        List<LinkWithPaymentEntity> purchaseReturnLinkWithPayments = new ArrayList<>();
        List<LedgerEntryEntity> ledgerEntryEntities = new ArrayList<>() ;
        List<PaymentEntity> paymentRecords = new ArrayList<>();

        String uniqueKey = "";
        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue()) && !liveDataNewPaymentEntity.getValue().isEmpty()) {

            List<PaymentLinkModel> paymentLinkModelList = liveDataNewPaymentEntity.getValue();



            // Logs one analytics event for the whole batch, not one per payment.
            AccountingApplication.getInstance().logEventWithAction("create_payment", "update", "payment_invoice");



            for (PaymentLinkModel paymentLinkModel : paymentLinkModelList) {

                // Each new payment gets its own ledger with two entries.
                String uniqueKeyLedger = Utils.getUniquekeyForTableRowId(application,LedgerEntity.class.getSimpleName());


                LedgerEntity ledgerEntity = new LedgerEntity();
                ledgerEntity.setUniqueKeyLedger(uniqueKeyLedger);
                ledgerEntity.setNarration(paymentLinkModel.getNote());
                ledgerEntity.setCreateDate(paymentLinkModel.getDateOfPayment());
                ledgerEntity.setOrgId(loginOrganizationId);
                ledgerEntity.setDeviceCreateDate(new Date());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setPushFlag(1);
                ledgerEntity.setEnable(0);
                ledgerEntity.setLedgerType(Constance.LEDGER_ENTRY_TYPE_PAYMENT_RECEIVE);
                ledgerEntity.setTransactionNo(paymentLinkModel.getPaymentNo());
                ledgerEntities.add(ledgerEntity);



                // Side 2 entry on the vendor account, paired with a side 1 entry on the payment's
                // own account below, both for the amount applied to this return.
                LedgerEntryEntity ledgerEntryEntityFrom = new LedgerEntryEntity();
                ledgerEntryEntityFrom.setAmount(Utils.roundOffByType(paymentLinkModel.getInvoiceAmount(), 11));
                ledgerEntryEntityFrom.setDrCrType(2);
                ledgerEntryEntityFrom.setUniqueKeyAccount(uniqueKeyFKAccount);
                ledgerEntryEntityFrom.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,LedgerEntryEntity.class.getSimpleName()));
                ledgerEntryEntityFrom.setUniqueKeyFKLedger(uniqueKeyLedger);
                ledgerEntryEntityFrom.setOrgId(loginOrganizationId);
                ledgerEntryEntityFrom.setPushFlag(1);
                ledgerEntryEntityFrom.setEnable(0);
                ledgerEntryEntityFrom.setDeviceCreatedDate(new Date());
                ledgerEntryEntityFrom.setModifiedDate(new Date());
                ledgerEntryEntities.add(ledgerEntryEntityFrom);



                PaymentEntity paymentEntity = new PaymentEntity();
                paymentEntity.setPaymentId(paymentLinkModel.getPaymentId());
                paymentEntity.setNote(paymentLinkModel.getNote());
                paymentEntity.setAmount(Utils.roundOffByType(paymentLinkModel.getInvoiceAmount(), 11));
                paymentEntity.setUniqueKeyFKAccount(paymentLinkModel.getUniqueKeyFKAccount());
                paymentEntity.setDateOfPayment(paymentLinkModel.getDateOfPayment());
                paymentEntity.setDeviceCreateDate(new Date());
                paymentEntity.setAccountType(3);
                paymentEntity.setOrgId(loginOrganizationId);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setTransactionType(0);
                paymentEntity.setCrDrType(1);
                paymentEntity.setPushFlag(1);
                paymentEntity.setUniqueKeyFKLedger(uniqueKeyLedger);

                // Ties the payment row to this return by its key.
                paymentEntity.setOtherUniqueKeyFK(purchaseReturnEntity.getUniqueKeyPurchaseReturn());
                paymentEntity.setUniqueKeyPayment(paymentLinkModel.getUniqueKeyPayment());
                paymentEntity.setUniqueKeyClient(clientEntity.getUniqueKeyClient());
                paymentEntity.setPaymentNo(paymentLinkModel.getPaymentNo());

                paymentRecords.add(paymentEntity);


                LedgerEntryEntity ledgerEntryEntityTo = new LedgerEntryEntity();
                ledgerEntryEntityTo.setAmount(Utils.roundOffByType(paymentLinkModel.getInvoiceAmount(), 11));
                ledgerEntryEntityTo.setDrCrType(1);
                ledgerEntryEntityTo.setUniqueKeyAccount(paymentLinkModel.getUniqueKeyFKAccount());
                ledgerEntryEntityTo.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,LedgerEntryEntity.class.getSimpleName()));
                ledgerEntryEntityTo.setUniqueKeyFKLedger(uniqueKeyLedger);
                ledgerEntryEntityTo.setOrgId(loginOrganizationId);
                ledgerEntryEntityTo.setPushFlag(1);
                ledgerEntryEntityTo.setEnable(0);
                ledgerEntryEntityTo.setDeviceCreatedDate(new Date());
                ledgerEntryEntityTo.setModifiedDate(new Date());
                ledgerEntryEntities.add(ledgerEntryEntityTo);





                //make payment link
                if(deviceSettingEntity.getInvoicePaymentTracking() == 1 && paymentLinkModel.getInvoiceAmount() > 0)
                {
                    // A link row is made only under invoice payment tracking and only for a
                    // positive applied amount.
                    LinkWithPaymentEntity purchaseReturnLinkWithPayment = new LinkWithPaymentEntity();
                    purchaseReturnLinkWithPayment.setLinkWithPaymentId(paymentLinkModel.getLinkWithPaymentId());
                    purchaseReturnLinkWithPayment.setEnable(0);
                    purchaseReturnLinkWithPayment.setDeviceCreateDate(new Date());
                    purchaseReturnLinkWithPayment.setOrgId(loginOrganizationId);
                    purchaseReturnLinkWithPayment.setTransactionLinkType(4);
                    purchaseReturnLinkWithPayment.setPushFlag(1);
                    purchaseReturnLinkWithPayment.setUniqueKeyFKLedger(uniqueKeyLedger);
                    purchaseReturnLinkWithPayment.setUniqueKeyLink(paymentLinkModel.getUniqueKeyLink());
                    purchaseReturnLinkWithPayment.setAmount(Utils.roundOffByType(paymentLinkModel.getInvoiceAmount(), 11));
                    purchaseReturnLinkWithPayment.setUniqueKeyFKPaymentEntity(paymentLinkModel.getUniqueKeyPayment());
                    purchaseReturnLinkWithPayment.setUniqueKeyLinkWithAccountEntity(purchaseReturnEntity.getUniqueKeyPurchaseReturn());
                    purchaseReturnLinkWithPayment.setUniqueKeyClientAccountEntity(uniqueKeyFKAccount);
                    purchaseReturnLinkWithPayments.add(purchaseReturnLinkWithPayment);




                }



            }

        }

        // Under tracking, each stored link whose key is still shown gives its row id to the screen
        // model and is removed from the stored list, so what remains are the links the user
        // dropped. Example: stored L1, L2 and L3, with L1 kept as a payment and L3 as an invoice,
        // leaves L2 to delete.
        if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {

            List<PaymentLinkModel> paymentLinkModelList = liveDataInvoiceLinkedPaymentEntity.getValue();



            List<InvoiceLinkModel> invoiceModels = linkWithUnpaidInvoice.getValue();
            // links that are still in use keep their ids; the rest are deleted below
            if(paymentLinkModelList != null)
            {
                for (int i=0;i<paymentLinkModelList.size();i++)
                {
                    for (int k=0;k<linkWithPaymentEntities.size();k++)
                    {
                        if(linkWithPaymentEntities.get(k).getUniqueKeyLink().equals(paymentLinkModelList.get(i).getUniqueKeyLink()))
                        {
                            paymentLinkModelList.get(i).setLinkWithPaymentId(linkWithPaymentEntities.get(k).getLinkWithPaymentId());
                            // k-- keeps the index on the element that shifted into this slot after
                            // removal.
                            linkWithPaymentEntities.remove(k);
                            k--;
                        }
                    }


                }
            }


            if(invoiceModels != null)
            {
                for (int i=0;i<invoiceModels.size();i++)
                {
                    for (int k=0;k<linkWithPaymentEntities.size();k++)
                    {
                        if(linkWithPaymentEntities.get(k).getUniqueKeyLink().equals(invoiceModels.get(i).getUniqueKeyLink()))
                        {
                            invoiceModels.get(i).setLinkId(linkWithPaymentEntities.get(k).getLinkWithPaymentId());
                            linkWithPaymentEntities.remove(k);
                            k--;
                        }
                    }


                }
            }

            // Dropped links are deleted from the link table and also passed to
            // EntityDeleteRepository.
            database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntities);
            new EntityDeleteRepository(application).deleterPaymentLinkByObject(linkWithPaymentEntities);



            List<String> uniqueKeyPayment = new ArrayList<>();
            if (paymentLinkModelList != null) {
                for(int g = 0;g<paymentLinkModelList.size();g++)
                {
                    // Kept payment links are rebuilt with their old row ids and ledger keys.
                    LinkWithPaymentEntity purchaseReturnLinkWithPayment = new LinkWithPaymentEntity();
                    purchaseReturnLinkWithPayment.setLinkWithPaymentId(paymentLinkModelList.get(g).getLinkWithPaymentId());
                    purchaseReturnLinkWithPayment.setEnable(0);
                    purchaseReturnLinkWithPayment.setDeviceCreateDate(new Date());
                    purchaseReturnLinkWithPayment.setOrgId(loginOrganizationId);
                    purchaseReturnLinkWithPayment.setTransactionLinkType(4);
                    purchaseReturnLinkWithPayment.setPushFlag(2);
                    purchaseReturnLinkWithPayment.setUniqueKeyFKLedger(paymentLinkModelList.get(g).getUniqueKeyFKLedger());
                    purchaseReturnLinkWithPayment.setUniqueKeyLink(paymentLinkModelList.get(g).getUniqueKeyLink());
                    purchaseReturnLinkWithPayment.setAmount(Utils.roundOffByType(paymentLinkModelList.get(g).getInvoiceAmount(), 11));
                    purchaseReturnLinkWithPayment.setUniqueKeyFKPaymentEntity(paymentLinkModelList.get(g).getUniqueKeyPayment());
                    purchaseReturnLinkWithPayment.setUniqueKeyLinkWithAccountEntity(purchaseReturnEntity.getUniqueKeyPurchaseReturn());
                    purchaseReturnLinkWithPayment.setLinkType(paymentLinkModelList.get(g).getLinkType());
                    purchaseReturnLinkWithPayment.setUniqueKeyClientAccountEntity(uniqueKeyFKAccount);
                    uniqueKeyPayment.add(paymentLinkModelList.get(g).getUniqueKeyPayment());
                    purchaseReturnLinkWithPayments.add(purchaseReturnLinkWithPayment);
                }
            }

            if(invoiceModels != null && !invoiceModels.isEmpty())
            {
                for(int h=0;h<invoiceModels.size();h++)
                {

                    // An invoice link keeps its key when it has one, else gets a new key; type 6
                    // is the link type setPaymentInEditMode reads back as a purchase link.
                    if( invoiceModels.get(h).getUniqueKeyLink() == null)
                    {
                        uniqueKey = Utils.getUniquekeyForTableRowId(application,LinkWithPaymentEntity.class.getSimpleName());

                    }
                    else {
                        uniqueKey = invoiceModels.get(h).getUniqueKeyLink();
                    }

                    LinkWithPaymentEntity purchaseReturnLinkWithPayment = new LinkWithPaymentEntity();
                    purchaseReturnLinkWithPayment.setLinkWithPaymentId(invoiceModels.get(h).getLinkId());
                    purchaseReturnLinkWithPayment.setEnable(0);
                    purchaseReturnLinkWithPayment.setDeviceCreateDate(new Date());
                    purchaseReturnLinkWithPayment.setOrgId(loginOrganizationId);
                    purchaseReturnLinkWithPayment.setTransactionLinkType(4);
                    purchaseReturnLinkWithPayment.setPushFlag(1);
                    purchaseReturnLinkWithPayment.setUniqueKeyFKLedger(invoiceModels.get(h).getUniqueKeyFKLedger());
                    purchaseReturnLinkWithPayment.setUniqueKeyLink(uniqueKey);
                    purchaseReturnLinkWithPayment.setAmount(Utils.roundOffByType(invoiceModels.get(h).getPaidNow(), 11));
                    purchaseReturnLinkWithPayment.setUniqueKeyFKPaymentEntity(invoiceModels.get(h).getUniqueKeyInvoice());
                    purchaseReturnLinkWithPayment.setUniqueKeyLinkWithAccountEntity(purchaseReturnEntity.getUniqueKeyPurchaseReturn());
                    purchaseReturnLinkWithPayment.setUniqueKeyClientAccountEntity(uniqueKeyFKAccount);
                    purchaseReturnLinkWithPayment.setLinkType(6);
                    purchaseReturnLinkWithPayments.add(purchaseReturnLinkWithPayment);




                }


            }



        }
        else {
            // Without tracking, every stored link is deleted and none is recreated.
            database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntities);
            new EntityDeleteRepository(application).deleterPaymentLinkByObject(linkWithPaymentEntities);
        }

        // Payments, their ledgers, links and ledger entries are written together; empty lists are
        // passed when there is nothing new.
        database.paymentDao().insertAllPaymentEntry(paymentRecords, ledgerEntities,purchaseReturnLinkWithPayments,ledgerEntryEntities);





    }




    /**
     * Replaces the return's product lines and mappings. It deletes all of them by return key, then
     * inserts one product row and one mapping per current line, working on a Gson copy of the live
     * list.
     */
    private void updateProductEntry(long loginOrganisation, String purchaseReturnUniqueKey,List<PurchaseReturnMapping> purchaseReturnMappingList) {
        database.purchaseReturnDao().deleteProduct(purchaseReturnUniqueKey);
        database.purchaseReturnDao().deleteProductMapping(purchaseReturnUniqueKey);

        List<ProductEntity> productEntityList = getClonedProduct(liveDataProductEntity.getValue());

        if (productEntityList != null) {
            for (ProductEntity productEntity : productEntityList) {

                // ProdUniqueKeyInOtherTable holds the return line key set when the edit was
                // loaded. The stored mappings turn it back into the source purchase and purchase
                // line keys, and a line with no stored mapping gets empty keys.
                String uniqueKeyFKPurchase = getMappedInvoiceKey(productEntity.getProdUniqueKeyInOtherTable(),purchaseReturnMappingList);
                String uniqueKeyPaymentMode = getMappedLineItemKey(productEntity.getProdUniqueKeyInOtherTable(), purchaseReturnMappingList);
                double baseRate = calculateLineItemBaseRate(productEntity);



                PurchaseReturnProductEntity purchaseReturnProductEntity = new PurchaseReturnProductEntity();
                purchaseReturnProductEntity.setProductName(productEntity.getProductName());
                purchaseReturnProductEntity.setDescription(productEntity.getDescription());
                purchaseReturnProductEntity.setQty(Utils.roundOffByType(productEntity.getQty(), 12));
                purchaseReturnProductEntity.setRate(Utils.roundOffByType(productEntity.getPurchaseRate(), 10));
                purchaseReturnProductEntity.setProductCode(productEntity.getProductCode());
                purchaseReturnProductEntity.setOrgId(loginOrganisation);
                purchaseReturnProductEntity.setTotal(Utils.roundOffByType(productEntity.getTotal(), 11));
                purchaseReturnProductEntity.setDiscountPercentage(Utils.roundOffByType(productEntity.getDiscountPercent(), 13));
                purchaseReturnProductEntity.setDiscountAmount(Utils.roundOffByType(productEntity.getDiscountAmount(), 11));
                purchaseReturnProductEntity.setDiscountFlag(productEntity.getDiscountFlag());
                purchaseReturnProductEntity.setAppliedTax(Utils.setLineItemTaxList(productEntity.getAppliedProductTaxList()));
                purchaseReturnProductEntity.setUniqueKeyFKProduct(productEntity.getUniqueKeyProduct());
                // Each line keeps its old return line key as its own key, so the mapping written
                // below can point to it.
                purchaseReturnProductEntity.setUniqueKeyFKPurchaseReturn(purchaseReturnEntityToEdt.getUniqueKeyPurchaseReturn());
                purchaseReturnProductEntity.setUniqueKeyPurchaseReturnProduct(productEntity.getProdUniqueKeyInOtherTable());
                purchaseReturnProductEntity.setUnit(productEntity.getUnit());
                // Unit rate with inclusive taxes taken out; see calculateLineItemBaseRate.
                purchaseReturnProductEntity.setBaseRate(baseRate);



                PurchaseReturnMapping purchaseReturnMapping = new PurchaseReturnMapping();
                purchaseReturnMapping.setUniquePRMappingId(Utils.getUniquekeyForTableRowId(application, "PRPMapping"));
                purchaseReturnMapping.setUniquePurchaseReturnId(purchaseReturnUniqueKey);
                purchaseReturnMapping.setUniqueKeyPurchase(uniqueKeyFKPurchase);
                purchaseReturnMapping.setUniquePurchaseLineItemId(uniqueKeyPaymentMode);
                purchaseReturnMapping.setUniquePurchaseReturnLineItemId(productEntity.getProdUniqueKeyInOtherTable());
                purchaseReturnMapping.setReturnedQuantity(productEntity.getQty());
                purchaseReturnMapping.setOrgId(loginOrganisation);

                database.purchaseReturnDao().insertProduct(purchaseReturnProductEntity);
                database.purchaseReturnDao().insertPurchaseReturnAndPurchaseMappingDetails(purchaseReturnMapping);
            }


        }
    }



    /**
     * Returns the purchase line id of the first mapping whose return line id equals key. A null
     * key, an empty list or no match gives an empty string.
     */
    private String getMappedLineItemKey(String key, List<PurchaseReturnMapping> purchaseReturnMappingList) {
        if(key != null) {
            if (!purchaseReturnMappingList.isEmpty()) {
                for (int i = 0; i < purchaseReturnMappingList.size(); i++) {
                    if (purchaseReturnMappingList.get(i).getUniquePurchaseReturnLineItemId().equals(key)) {
                        return purchaseReturnMappingList.get(i).getUniquePurchaseLineItemId();
                    }
                }

            }
        }

        return "";
    }



    /**
     * Saves the purchase return on a background thread: builds its ledger, tax, payment,
     * discount, round-off and product records and writes them to the database.
     */
    private void onSavePurchaseReturn() {
        // Runs on a new thread. The boolean from addLedgerEntriesWithPaymentList decides whether
        // the return, product, discount, round-off and link rows are written.
        new Thread(() -> {

            int discountFlag = isDiscountAmountFlag() ? 1 : 0;
            TaxAndDiscountUtility taxAndDiscountCalculation = getTaxDiscountUtility();
            TaxDiscountCalculationModel calculationInvoice = taxAndDiscountCalculation.getInvoiceCalculation();
            TaxDiscountCalculationModel calculationProduct = taxAndDiscountCalculation.getLineItemCalculation();

            // Nothing happens when the utility produced no invoice figures.
            if (calculationInvoice == null) return;

            long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

            double productBaseAmount = calculationInvoice.getBaseAmount();
            double totalTaxInclusive = calculationInvoice.getTotalTaxInclusive();
            double totalTaxExclusive = calculationInvoice.getTotalTaxExclusive();
            double invoiceDiscountAmount = calculationInvoice.getDiscountAmount();
            double productDiscountTotal = 0.0;
            double lineItemTotalTax = 0.0;
            // Line-item tax and discount join the invoice figures so that one ledger covers both
            // levels.
            if (calculationProduct != null) {
                totalTaxInclusive += calculationProduct.getTotalTaxInclusive();
                totalTaxExclusive += calculationProduct.getTotalTaxExclusive();
                productDiscountTotal += calculationProduct.getDiscountAmount();
                lineItemTotalTax += calculationProduct.getTotalTaxInclusive() + calculationProduct.getTotalTaxExclusive();
            }

            // Total discount across invoice and lines; a zero total gives no discount entry.
            double overAllDiscountAmount = Utils.roundOffByType(invoiceDiscountAmount+productDiscountTotal,11);
            // Base minus discount minus inclusive tax plus discount, which leaves base minus
            // inclusive tax; this amount goes to the purchase return account.
            double invoiceBaseAmountAfterTaxDiscount = Utils.roundOffByType((calculationInvoice.getBaseAmount() - overAllDiscountAmount) - totalTaxInclusive + overAllDiscountAmount,11);
            double totalBalance = calculateTotalAmount();
            // Vendor amount, the same formula update uses. Example: 1000 - 100 + 162 + 0.5 =
            // 1062.5.
            double paidTotalAmount =Utils.roundOffByType( productBaseAmount-overAllDiscountAmount+totalTaxExclusive+ calculateRoundOffAmount(),11);
            List<LedgerEntryEntity> entries = new ArrayList<>();

            // Without a client the thread ends without writing or reporting anything; isValid
            // normally rules this out.
            if (Utils.isObjNotNull(clientEntity)) {
                String clientLedgerAccountKey = clientEntity.getUniqueKeyClient();
                Date invoiceDate = getCreateDate();
                 /* get the Client Account key */
                AccountsEntity clientAccountEntity = database.accountsDao().getAccountsEntity(clientLedgerAccountKey);
                String clientAccountKey = Utils.isObjNotNull(clientAccountEntity) ? clientAccountEntity.getUniqueKeyOfAccount() : "";

                // New keys for the ledger and the return; every row built below refers to them.
                String uniqueKeyLedgerEntity = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                String uniquePurchaseId = Utils.getUniquekeyForTableRowId(application, "PurchaseReturnEntity");
                 /* Ledger Entity Entries */
                LedgerEntity ledgerEntity = new LedgerEntity();
                ledgerEntity.setUniqueKeyLedger(uniqueKeyLedgerEntity);
                ledgerEntity.setCreateDate(invoiceDate);
                ledgerEntity.setOrgId(organisationId);
                ledgerEntity.setDeviceCreateDate(new Date());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setPushFlag(1);
                ledgerEntity.setEnable(0);
                ledgerEntity.setLedgerType(Constance.LEDGER_ENTRY_TYPE_PURCHASE_RETURN);
                ledgerEntity.setNarration(getInvoiceNotes());
                ledgerEntity.setTransactionNo(getPurchaseReturnTransactionNoFormat());

                LedgerEntryEntity clientLedgerEntry = new LedgerEntryEntity();
                clientLedgerEntry.setAmount(Utils.roundOffByType(paidTotalAmount, 11));
                clientLedgerEntry.setDrCrType(1);
                clientLedgerEntry.setUniqueKeyAccount(clientAccountKey);
                clientLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                clientLedgerEntry.setUniqueKeyFKLedger(uniqueKeyLedgerEntity);
                clientLedgerEntry.setOrgId(organisationId);
                clientLedgerEntry.setPushFlag(1);
                clientLedgerEntry.setEnable(0);
                clientLedgerEntry.setDeviceCreatedDate(new Date());
                clientLedgerEntry.setModifiedDate(new Date());
                entries.add(clientLedgerEntry);

                /***************************** Discount Ledger Entry Code *************************************/

                String uniqueLedgerEntryDiscount = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                String discountAccountKey = "";
                if (overAllDiscountAmount != 0) {
                    AccountsEntity discountAccountEntity = database.accountsDao().getAccountEntityBySystemAccount(organisationId, "AC_DISC");
                    discountAccountKey = Utils.isObjNotNull(discountAccountEntity) ? discountAccountEntity.getUniqueKeyOfAccount() : "";

                    LedgerEntryEntity discountEntry = new LedgerEntryEntity();
                    discountEntry.setAmount(overAllDiscountAmount);
                    discountEntry.setDrCrType(1);
                    discountEntry.setUniqueKeyAccount(discountAccountKey);
                    discountEntry.setUniqueKeyLedgerEntry(uniqueLedgerEntryDiscount);
                    discountEntry.setUniqueKeyFKLedger(uniqueKeyLedgerEntity);
                    discountEntry.setOrgId(organisationId);
                    discountEntry.setPushFlag(1);
                    discountEntry.setEnable(0);
                    discountEntry.setDeviceCreatedDate(new Date());
                    discountEntry.setModifiedDate(new Date());
                    entries.add(discountEntry);
                }

            /***************************** Round Off Ledger Entry Code *************************************/

                String uniqueLedgerEntryRoundOff = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                String roundOffAccountKey = "";
                if (roundOffAmount != 0) {
                    AccountsEntity roundOffAccountEntity = database.accountsDao().getAccountEntityBySystemAccount(organisationId, "AC_RNF");
                    roundOffAccountKey = Utils.isObjNotNull(roundOffAccountEntity) ? roundOffAccountEntity.getUniqueKeyOfAccount() : "";

                    LedgerEntryEntity entryRoundOff = new LedgerEntryEntity();
                    entryRoundOff.setAmount(roundOffAmount);
                    entryRoundOff.setDrCrType(roundOffCrDrType);
                    entryRoundOff.setUniqueKeyAccount(roundOffAccountKey);
                    entryRoundOff.setUniqueKeyLedgerEntry(uniqueLedgerEntryRoundOff);
                    entryRoundOff.setUniqueKeyFKLedger(uniqueKeyLedgerEntity);
                    entryRoundOff.setOrgId(organisationId);
                    entryRoundOff.setPushFlag(1);
                    entryRoundOff.setEnable(0);
                    entryRoundOff.setDeviceCreatedDate(new Date());
                    entryRoundOff.setModifiedDate(new Date());
                    entries.add(entryRoundOff);

                }
                // The account for the purchase-return side comes from DbGenericEntry; an empty key
                // is used when none is returned.
                AccountsEntity purchaseReturnAccount = dbGenericEntry.getPurchaseReturnAccount(application);
                String incomeAccountKey = Utils.isObjNotNull(purchaseReturnAccount) ? purchaseReturnAccount.getUniqueKeyOfAccount() : "";
                LedgerEntryEntity invoiceEntry = new LedgerEntryEntity();
                invoiceEntry.setAmount(Utils.roundOffByType(invoiceBaseAmountAfterTaxDiscount, 11));
                invoiceEntry.setDrCrType(2);
                invoiceEntry.setUniqueKeyAccount(incomeAccountKey);
                invoiceEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                invoiceEntry.setUniqueKeyFKLedger(uniqueKeyLedgerEntity);
                invoiceEntry.setOrgId(organisationId);
                invoiceEntry.setPushFlag(1);
                invoiceEntry.setEnable(0);
                invoiceEntry.setDeviceCreatedDate(new Date());
                invoiceEntry.setModifiedDate(new Date());
                entries.add(invoiceEntry);

                   /**************************Tax Entries****************************************/
                List<TaxEntity> invoiceTaxEntities = new ArrayList<>();
                if (invoiceTaxEntity.getValue() != null) {
                    for (TaxEntity taxEntity : invoiceTaxEntity.getValue()) {
                        // Same tax handling as update, but with transaction type 4 and the new
                        // ledger and return keys.
                        if (taxEntity.isTaxSelected()) {
                            String uniqueKeyLedgerEntry = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                            taxEntity.setUniqueKeyLedger(uniqueKeyLedgerEntity);
                            taxEntity.setUniqueKeyTax(Utils.getUniquekeyForTableRowId(application, "TaxEntity"));
                            taxEntity.setTransactionType(4);
                            taxEntity.setUniqueKeyOtherTable(uniquePurchaseId);
                            taxEntity.setDeviceCreatedDate(new Date());
                            taxEntity.setCalculateTax(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
                            taxEntity.setPercentage(Utils.roundOffByType(taxEntity.getPercentage(), 13));
                            taxEntity.setOrgId(organisationId);
                            invoiceTaxEntities.add(taxEntity);

                            LedgerEntryEntity taxEntry = new LedgerEntryEntity();
                            taxEntry.setAmount(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
                            taxEntry.setDrCrType(2);
                            taxEntry.setUniqueKeyAccount(taxEntity.getUniqueKeyTaxAccountEntry());
                            taxEntry.setUniqueKeyLedgerEntry(uniqueKeyLedgerEntry);
                            taxEntry.setUniqueKeyFKLedger(uniqueKeyLedgerEntity);
                            taxEntry.setOrgId(organisationId);
                            taxEntry.setPushFlag(1);
                            taxEntry.setEnable(0);
                            taxEntry.setDeviceCreatedDate(new Date());
                            taxEntry.setModifiedDate(new Date());
                            entries.add(taxEntry);
                        }
                    }
                }

                // Line-item taxes are summed per purchase tax account and posted as one entry per
                // account with a positive total.
                if (lineItemTotalTax > 0) {
                    List<AccountsEntity> purchaseTaxes = database.accountsDao().getPurchaseTaxAccountList(organisationId);
                    List<TaxCalculation> lineItemTax = new ArrayList<>();
                    double taxAmount;
                    // calculationProduct is non-null here, because lineItemTotalTax is only
                    // positive when it exists.
                    lineItemTax.addAll(calculationProduct.getTaxInclusive());
                    lineItemTax.addAll(calculationProduct.getTaxExclusive());

                    if (lineItemTax.size() != 0) {
                        for (AccountsEntity taxAccountEntity : purchaseTaxes) {
                            String taxAccountKey = taxAccountEntity.getUniqueKeyOfAccount();
                            taxAmount = 0d;
                            for (int j = 0; j < lineItemTax.size(); j++) {
                                if (taxAccountKey.equals(lineItemTax.get(j).getUniqueKeyTaxAccount())) {
                                    taxAmount += lineItemTax.get(j).getAmount();
                                }
                            }

                            if (taxAmount > 0) {
                                String uniqueKeyLedgerEntry = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                                LedgerEntryEntity taxEntry = new LedgerEntryEntity();
                                taxEntry.setAmount(Utils.roundOffByType(taxAmount, 11));
                                taxEntry.setDrCrType(2);
                                taxEntry.setUniqueKeyAccount(taxAccountKey);
                                taxEntry.setUniqueKeyLedgerEntry(uniqueKeyLedgerEntry);
                                taxEntry.setUniqueKeyFKLedger(uniqueKeyLedgerEntity);
                                taxEntry.setOrgId(organisationId);
                                taxEntry.setPushFlag(1);
                                taxEntry.setEnable(0);
                                taxEntry.setDeviceCreatedDate(new Date());
                                taxEntry.setModifiedDate(new Date());
                                entries.add(taxEntry);
                            }
                        }
                    }
                }

                List<LedgerEntity> newPaymentLedgerEntries = new ArrayList<>();
                List<LinkWithPaymentEntity> linkWithPaymentList = new ArrayList<>();
                List<LedgerEntryEntity> newPaymentLedgerEntryEntity = new ArrayList<>();
                List<PaymentEntity> paymentEntityList = new ArrayList<>();
                if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue()) && !liveDataNewPaymentEntity.getValue().isEmpty()) {
                    AccountingApplication.getInstance().logEventWithAction
                            ("create_payment", "create", "payment_invoice");
                    // Each payment made now gets its own ledger: a side 2 entry on the client
                    // account and a side 1 entry on the payment's account, both for the applied
                    // amount.
                    for (PaymentLinkModel paymentLinkModel : liveDataNewPaymentEntity.getValue()) {
                        String ledgerEntityKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                        LedgerEntity paymentLedgerEntity = new LedgerEntity();
                        paymentLedgerEntity.setUniqueKeyLedger(ledgerEntityKey);
                        paymentLedgerEntity.setNarration(paymentLinkModel.getNote());
                        paymentLedgerEntity.setCreateDate(paymentLinkModel.getDateOfPayment());
                        paymentLedgerEntity.setOrgId(organisationId);
                        paymentLedgerEntity.setDeviceCreateDate(new Date());
                        paymentLedgerEntity.setModifiedDate(new Date());
                        paymentLedgerEntity.setPushFlag(1);
                        paymentLedgerEntity.setEnable(0);
                        paymentLedgerEntity.setLedgerType(Constance.LEDGER_ENTRY_TYPE_PAYMENT_RECEIVE);
                        paymentLedgerEntity.setTransactionNo(paymentLinkModel.getPaymentNo());
                        newPaymentLedgerEntries.add(paymentLedgerEntity);

                        LedgerEntryEntity clientPaymentEntryEntity = new LedgerEntryEntity();
                        clientPaymentEntryEntity.setAmount(Utils.roundOffByType(paymentLinkModel.getInvoiceAmount(), 11));
                        clientPaymentEntryEntity.setDrCrType(2);
                        clientPaymentEntryEntity.setUniqueKeyAccount(clientAccountKey);
                        clientPaymentEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                        clientPaymentEntryEntity.setUniqueKeyFKLedger(ledgerEntityKey);
                        clientPaymentEntryEntity.setOrgId(organisationId);
                        clientPaymentEntryEntity.setPushFlag(1);
                        clientPaymentEntryEntity.setEnable(0);
                        clientPaymentEntryEntity.setDeviceCreatedDate(new Date());
                        clientPaymentEntryEntity.setModifiedDate(new Date());
                        newPaymentLedgerEntryEntity.add(clientPaymentEntryEntity);

                        PaymentEntity paymentOutEntity = new PaymentEntity();
                        paymentOutEntity.setPaymentId(paymentLinkModel.getPaymentId());
                        paymentOutEntity.setNote(paymentLinkModel.getNote());
                        paymentOutEntity.setAmount(Utils.roundOffByType(paymentLinkModel.getInvoiceAmount(), 11));
                        paymentOutEntity.setUniqueKeyFKAccount(paymentLinkModel.getUniqueKeyFKAccount());
                        paymentOutEntity.setDateOfPayment(paymentLinkModel.getDateOfPayment());
                        paymentOutEntity.setDeviceCreateDate(new Date());
                        paymentOutEntity.setAccountType(3);
                        paymentOutEntity.setOrgId(organisationId);
                        paymentOutEntity.setPaymentAdjustmentFlag(1);
                        paymentOutEntity.setTransactionType(0);
                        paymentOutEntity.setCrDrType(1);
                        paymentOutEntity.setUniqueKeyFKLedger(ledgerEntityKey);
                        paymentOutEntity.setOtherUniqueKeyFK(uniquePurchaseId);
                        paymentOutEntity.setUniqueKeyPayment(paymentLinkModel.getUniqueKeyPayment());
                        paymentOutEntity.setUniqueKeyClient(clientEntity.getUniqueKeyClient());
                        paymentOutEntity.setPaymentNo(paymentLinkModel.getPaymentNo());
                        paymentEntityList.add(paymentOutEntity);


                        LedgerEntryEntity bankPaymentOutEntryEntity = new LedgerEntryEntity();
                        bankPaymentOutEntryEntity.setAmount(Utils.roundOffByType(paymentLinkModel.getInvoiceAmount(), 11));
                        bankPaymentOutEntryEntity.setDrCrType(1);
                        bankPaymentOutEntryEntity.setUniqueKeyAccount(paymentLinkModel.getUniqueKeyFKAccount());
                        bankPaymentOutEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                        bankPaymentOutEntryEntity.setUniqueKeyFKLedger(ledgerEntityKey);
                        bankPaymentOutEntryEntity.setOrgId(organisationId);
                        bankPaymentOutEntryEntity.setPushFlag(1);
                        bankPaymentOutEntryEntity.setEnable(0);
                        bankPaymentOutEntryEntity.setDeviceCreatedDate(new Date());
                        bankPaymentOutEntryEntity.setModifiedDate(new Date());
                        newPaymentLedgerEntryEntity.add(bankPaymentOutEntryEntity);

                        // A link row is made only under invoice payment tracking and only for a
                        // positive applied amount.
                        if (deviceSettingEntity.getInvoicePaymentTracking() == 1 && paymentLinkModel.getInvoiceAmount() > 0) {
                            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                            linkWithPaymentEntity.setLinkWithPaymentId(paymentLinkModel.getLinkWithPaymentId());
                            linkWithPaymentEntity.setEnable(0);
                            linkWithPaymentEntity.setDeviceCreateDate(new Date());
                            linkWithPaymentEntity.setOrgId(organisationId);
                            linkWithPaymentEntity.setTransactionLinkType(4);
                            linkWithPaymentEntity.setPushFlag(1);
                            linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerEntityKey);
                            linkWithPaymentEntity.setUniqueKeyLink(paymentLinkModel.getUniqueKeyLink());
                            linkWithPaymentEntity.setAmount(Utils.roundOffByType(paymentLinkModel.getInvoiceAmount(), 11));
                            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentLinkModel.getUniqueKeyPayment());
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniquePurchaseId);
                            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientAccountKey);
                            linkWithPaymentList.add(linkWithPaymentEntity);
                        }
                    }
                }

                /**************************Invoice Unpaid Process****************************************/
                List<String> unpaidInvoiceKeys = new ArrayList<>();
                // Each unpaid purchase set against the return becomes a type 6 link with a new key
                // and an empty ledger key.
                if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
                    List<InvoiceLinkModel> creditInvoiceList = linkWithUnpaidInvoice.getValue();
                    if (creditInvoiceList != null) {
                        for (int i = 0; i < creditInvoiceList.size(); i++) {
                            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                            linkWithPaymentEntity.setEnable(0);
                            linkWithPaymentEntity.setDeviceCreateDate(new Date());
                            linkWithPaymentEntity.setOrgId(organisationId);
                            linkWithPaymentEntity.setTransactionLinkType(4);
                            linkWithPaymentEntity.setPushFlag(1);
                            linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                            linkWithPaymentEntity.setAmount(Utils.roundOffByType(creditInvoiceList.get(i).getPaidNow(), 11));
                            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(creditInvoiceList.get(i).getUniqueKeyInvoice());
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniquePurchaseId);
                            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientAccountKey);
                            linkWithPaymentEntity.setLinkType(6);
                            linkWithPaymentEntity.setUniqueKeyFKLedger("");
                            unpaidInvoiceKeys.add(creditInvoiceList.get(i).getUniqueKeyInvoice());
                            linkWithPaymentList.add(linkWithPaymentEntity);
                        }
                    }
                }

                /**************************Invoice Unpaid Process Completed****************************************/


                if (dbGenericEntry.addLedgerEntriesWithPaymentList(application, ledgerEntity, entries, newPaymentLedgerEntries, newPaymentLedgerEntryEntity)) {
                    database.taxDao().insertTax(invoiceTaxEntities);
                    // The payment list is inserted even when it is empty.
                    database.paymentDao().insert(paymentEntityList);

                    PurchaseReturnEntity purchaseEntity = new PurchaseReturnEntity();

                    double invoiceBalance = calculateBalance();

                    // Under payment tracking the stored balance is what remains after payments;
                    // with tracking 0 it is the full total.
                    if (deviceSettingEntity != null && deviceSettingEntity.getInvoicePaymentTracking() == 0) {
                        invoiceBalance = calculateTotalAmount();
                    }

                    double invoiceTotalDiscountPercentage = getDiscountPercentage();
                    double invoiceTotalDiscountAmount = getDiscountAmount();
                    calculateDiscount();
                    List<String> invoiceTermConditions = getLiveDataTermAndConditionEntity().getValue();
                    String invoiceTermAndConditionList = "";
                    if (invoiceTermConditions != null && !invoiceTermConditions.isEmpty()) {
                        Gson gson = new Gson();
                        invoiceTermAndConditionList = gson.toJson(invoiceTermConditions);
                    }

                    purchaseEntity.setUniqueKeyPurchaseReturn(uniquePurchaseId);
                    purchaseEntity.setUniqueKeyFKClient(clientLedgerAccountKey);
                    purchaseEntity.setPurchaseFormatNumber("");
                    purchaseEntity.setUniqueKeyFKPurchaseReturnAccountKey(incomeAccountKey);
                    purchaseEntity.setUniqueKeyFKAccount(clientAccountKey);
                    purchaseEntity.setPurchaseReturnFormatNumber(getPurchaseReturnTransactionNoFormat());
                    purchaseEntity.setCreateDate(invoiceDate);
                    purchaseEntity.setAmount(Utils.roundOffByType(totalBalance, 11));
                    purchaseEntity.setBalance(Utils.roundOffByType(invoiceBalance, 11));
                    purchaseEntity.setProductAmount(productBaseAmount);
                    purchaseEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntity);
                    purchaseEntity.setPushFlag(1);
                    purchaseEntity.setEnable(0);
                    purchaseEntity.setOrgId(organisationId);
                    purchaseEntity.setDeviceCreatedDate(new Date());
                    purchaseEntity.setInvoiceProductAvailable(isInvoiceProductAvailable);
                    purchaseEntity.setDiscountOnFlag(discountOnBillItemFlag);
                    purchaseEntity.setNotes(invoiceNotes);
                    purchaseEntity.setHeaderInvoice(invoiceHeader);
                    purchaseEntity.setFooterInvoice(invoiceFooter);

                    // A lump-amount return points at its single source purchase, so
                    // purchaseEntityToReturn must already have been loaded by
                    // getMultiplePurchaseReturnsDetails.
                    if (!isInvoiceProductAvailable) {
                        purchaseEntity.setUniqueFKPurchaseEntity(purchaseEntityToReturn.getUniqueKeyPurchase());
                    } else {
                        purchaseEntity.setUniqueFKPurchaseEntity("");
                    }
                    if (fieldVisibilityEntity.getShowTermsCondition()) {
                        purchaseEntity.setTermAndCondition(invoiceTermAndConditionList);
                    } else {
                        purchaseEntity.setTermAndCondition("");
                    }

                    database.purchaseReturnDao().insert(purchaseEntity);
                    List<PurchaseReturnMapping> purchaseReturnMappingList = new ArrayList<>();
                    // Each line gets a new return line key. A mapping ties it to the source
                    // purchase (UniqueKeyInvoice) and the source purchase line
                    // (ProdUniqueKeyInOtherTable) and records the quantity returned.
                    if (isInvoiceProductAvailable && Utils.isObjNotNull(liveDataProductEntity.getValue())) {
                        for (ProductEntity productEntity : liveDataProductEntity.getValue()) {
                            double baseRate = calculateLineItemBaseRate(productEntity);
                            String uniqueKeyProduct = Utils.getUniquekeyForTableRowId(application, "PurchaseReturnProductEntity");
                            PurchaseReturnProductEntity purchaseProductEntity = new PurchaseReturnProductEntity();
                            purchaseProductEntity.setProductName(productEntity.getProductName());
                            purchaseProductEntity.setDescription(productEntity.getDescription());
                            purchaseProductEntity.setQty(Utils.roundOffByType(productEntity.getQty(), 12));
                            purchaseProductEntity.setRate(Utils.roundOffByType(productEntity.getPurchaseRate(), 10));
                            purchaseProductEntity.setProductCode(productEntity.getProductCode());
                            purchaseProductEntity.setDiscountPercentage(Utils.roundOffByType(productEntity.getDiscountPercent(), 13));
                            purchaseProductEntity.setDiscountAmount(Utils.roundOffByType(productEntity.getDiscountAmount(), 11));
                            purchaseProductEntity.setDiscountFlag(productEntity.getDiscountFlag());
                            purchaseProductEntity.setAppliedTax(Utils.setLineItemTaxList(productEntity.getAppliedProductTaxList()));
                            purchaseProductEntity.setOrgId(organisationId);
                            purchaseProductEntity.setTotal(Utils.roundOffByType(productEntity.getTotal(), 11));
                            purchaseProductEntity.setUniqueKeyFKProduct(productEntity.getUniqueKeyProduct());
                            purchaseProductEntity.setUniqueKeyFKPurchaseReturn(uniquePurchaseId);
                            purchaseProductEntity.setUniqueKeyPurchaseReturnProduct(uniqueKeyProduct);
                            purchaseProductEntity.setUnit(productEntity.getUnit());
                            purchaseProductEntity.setBaseRate(baseRate);

                            PurchaseReturnMapping purchaseReturnMapping = new PurchaseReturnMapping();
                            purchaseReturnMapping.setUniquePRMappingId(Utils.getUniquekeyForTableRowId(application, "SRSMapping"));
                            purchaseReturnMapping.setUniquePurchaseReturnId(uniquePurchaseId);
                            purchaseReturnMapping.setUniqueKeyPurchase(productEntity.getUniqueKeyInvoice());
                            purchaseReturnMapping.setUniquePurchaseLineItemId(productEntity.getProdUniqueKeyInOtherTable());
                            purchaseReturnMapping.setUniquePurchaseReturnLineItemId(uniqueKeyProduct);
                            purchaseReturnMapping.setReturnedQuantity(productEntity.getQty());
                            purchaseReturnMapping.setOrgId(organisationId);
                            purchaseReturnMappingList.add(purchaseReturnMapping);
                            database.purchaseReturnDao().insertProduct(purchaseProductEntity);
                        }
                    }

                    // Mappings are written in one batch after all product rows.
                    if (!purchaseReturnMappingList.isEmpty()){
                        database.purchaseReturnDao().insertPurchaseReturnAndPurchaseMappingDetails(purchaseReturnMappingList);
                    }

                    // The discount row is always built, but it is written further down only when
                    // the invoice-level discount is non-zero.
                    discountEntity = new DiscountEntity();
                    discountEntity.setUniqueKeyDiscount(Utils.getUniquekeyForTableRowId(application, "DiscountEntity"));
                    discountEntity.setUniqueKeyOtherTable(uniquePurchaseId);
                    discountEntity.setUniqueKeyAccountEntity(discountAccountKey);
                    discountEntity.setUniqueKeyLedger(uniqueKeyLedgerEntity);
                    discountEntity.setUniqueLedgerEntry(uniqueLedgerEntryDiscount);
                    discountEntity.setDiscountAmount(Utils.roundOffByType(invoiceTotalDiscountAmount, 11));
                    discountEntity.setCalculatedDiscount(invoiceDiscountAmount);
                    discountEntity.setPercentage(invoiceTotalDiscountPercentage);
                    discountEntity.setTransactionType(4);
                    discountEntity.setDiscountFlag(discountFlag);
                    discountEntity.setDeviceCreatedDate(new Date());
                    discountEntity.setOrgId(organisationId);
                    if (!linkWithPaymentList.isEmpty()) {
                        database.linkWithPaymentDao().insert(linkWithPaymentList);
                    }

                    /***************************** Attachment Add ********************************/

                    AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
                    // Attachments are filed under the new return key.
                    attachmentDbHelper.insertAttachment(attachmentEntitiesList, attachmentListToDelete, uniquePurchaseId, Constance.ATTACHMENT_TYPE_INVOICE);
                    /***************************Signature Add******************************************/
                    try {
                        // The signature is stored only if its file is still in the temp folder;
                        // the file is moved to the attachment folder before the row is inserted.
                        if (Utils.isObjNotNull(getSignatureDetailsNew()) && Utils.isStringNotNull(getSignatureDetailsNew().getFileName())) {
                            File fileTemporaryLocation = new File(Constance.TEMP_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                            if (fileTemporaryLocation.exists()) {
                                File newFile = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                                FileUtil.moveFileToAnotherLocation(new File(Constance.TEMP_FOLDER_PATH, getSignatureDetailsNew().getFileName()), newFile);
                                AttachmentEntity attachmentEntity = getSignatureDetailsNew();
                                attachmentEntity.setUniqueFKeyHolder(uniquePurchaseId);
                                attachmentEntity.setOrgId(organisationId);
                                database.attachmentDao().insert(attachmentEntity);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (invoiceDiscountAmount != 0) {
                        database.discountDao().insertDiscount(discountEntity);
                    }
                    // A non-zero round-off gets a new row tied to the round-off ledger entry built
                    // earlier.
                    if (roundOffAmount != 0) {
                        roundOffEntity = new RoundOffEntity();
                        roundOffEntity.setUniqueKeyRoundOff(Utils.getUniquekeyForTableRowId(application, "RoundOff"));
                        roundOffEntity.setUniqueKeyOtherTable(uniquePurchaseId);
                        roundOffEntity.setUniqueKeyAccountEntity(roundOffAccountKey);
                        roundOffEntity.setUniqueKeyLedger(uniqueKeyLedgerEntity);
                        roundOffEntity.setUniqueLedgerEntry(uniqueLedgerEntryRoundOff);
                        roundOffEntity.setAmount(Utils.roundOffByType(roundOffAmount, 11));
                        roundOffEntity.setTransactionType(4);
                        roundOffEntity.setCrDrType(roundOffCrDrType);
                        roundOffEntity.setDeviceCreatedDate(new Date());
                        roundOffEntity.setOrgId(organisationId);
                        database.roundOffDao().insertRoundOff(roundOffEntity);
                    }

                    // Advances the stored purchase-return number by one and keeps the prefix; for
                    // example 41 becomes 42. This is skipped when oneTimeTransactionNoChange is
                    // set.
                    if (!oneTimeTransactionNoChange) {
                        DeviceSettingRepository deviceSettingRepository = new DeviceSettingRepository();
                        FormatNoEntity formatNoEntity = deviceSettingRepository.getFormatNoSettings();
                        String tempPurchasePrefix = formatNoEntity.getPurchaseReturnFormatName();
                        long tempPurchaseNoNumber = formatNoEntity.getPurchaseReturnFormatNo();
                        tempPurchaseNoNumber++;
                        formatNoEntity.setPurchaseReturnFormatName(tempPurchasePrefix);
                        formatNoEntity.setPurchaseReturnFormatNo(tempPurchaseNoNumber);
                        deviceSettingRepository.updateTransactionNumber(new Gson().toJson(formatNoEntity), false);
                    }

                    mHandler.post(() -> {
                        if (Utils.isObjNotNull(iPurchaseReturnCallbacks)) {
                            iPurchaseReturnCallbacks.closeModule();
                        }
                    });

                } else {
                    mHandler.post(() -> iPurchaseReturnCallbacks.showMessage(R.string.msg_ledger_not_balance));
                }
            }
        }).start();

    }


    /**
     * Makes a deep copy with a Gson round trip, so changes made while saving do not reach the live
     * product objects; a null list serialises to null and comes back as null.
     */
    private List<ProductEntity> getClonedProduct(List<ProductEntity> productEntityList) {
        return gson.fromJson(gson.toJson(productEntityList), new TypeToken<ArrayList<ProductEntity>>() {
        }.getType());
    }


    /**
     * Unit rate with both line-item and invoice-level inclusive tax removed. Example: quantity 2
     * at 59 gives 118; one inclusive line tax of 18 percent, with a combined inclusive rate of 18,
     * removes 118*18/118 = 18, leaving 100, so 50 per unit. Quantity must be non-zero, because the
     * final double division otherwise gives Infinity or NaN.
     */
    private double calculateLineItemBaseRate(ProductEntity productEntity) {
        List<TaxEntity> lineItemTax = productEntity.getAppliedProductTaxList();
        double lineItemTotal = Utils.roundOffByType((productEntity.getQty() * productEntity.getPurchaseRate()), 11);
        double lineItemDiscount = productEntity.getDiscountAmount();
        double lineItemTaxAmount = Utils.exclusiveTaxCalculation(lineItemTotal, lineItemTax);//only exclusive
        List<TaxEntity> inclusiveLineItemTaxes = new ArrayList<>();
        List<TaxEntity> inclusiveInvoiceTaxes = new ArrayList<>();

        if (lineItemTax != null && !lineItemTax.isEmpty()) {
            for (int j = 0; j < lineItemTax.size(); j++) {
                if (lineItemTax.get(j).getTaxInclExcl() == 1) {
                    inclusiveLineItemTaxes.add(lineItemTax.get(j));
                }
            }
        }

        if (invoiceTaxEntity.getValue() != null && !invoiceTaxEntity.getValue().isEmpty()) {
            for (int i = 0; i < invoiceTaxEntity.getValue().size(); i++) {
                if (invoiceTaxEntity.getValue().get(i).isTaxSelected() && invoiceTaxEntity.getValue().get(i).getTaxInclExcl() == 1) {
                    inclusiveInvoiceTaxes.add(invoiceTaxEntity.getValue().get(i));
                }

            }
        }
        // Inclusive line tax is taken out of the line total after the line's own discount.
        double preLineItemRate = (lineItemTotal - lineItemDiscount);
        double inclusiveLineItemTax = getInclusiveBaseRate(inclusiveLineItemTaxes, preLineItemRate);
        double productTotalBeforeDiscount = Utils.roundOffByType(((lineItemTotal + lineItemTaxAmount)), 11);
        double invoiceDiscountAmount = calculateDiscount();
        double invoicePreTaxTotal;
        double inclusiveInvoiceTax;
        // With discount-on flag 0 and an invoice discount, invoice inclusive tax is worked out on
        // line plus exclusive tax after the line's share of the invoice discount. Otherwise it is
        // worked out on the discounted line plus exclusive tax, with no invoice discount share.
        if (discountOnBillItemFlag == 0 && invoiceDiscountAmount > 0) {
            invoicePreTaxTotal = productTotalBeforeDiscount;
            inclusiveInvoiceTax = getInclusiveBaseRateWithInvoice(inclusiveInvoiceTaxes, invoicePreTaxTotal, invoiceDiscountAmount);
        } else {
            invoicePreTaxTotal = Utils.roundOffByType(preLineItemRate + lineItemTaxAmount, 11);
            inclusiveInvoiceTax = getInclusiveBaseRate(inclusiveInvoiceTaxes, invoicePreTaxTotal);
        }

        return Utils.roundOffByType(lineItemTotal - inclusiveLineItemTax - inclusiveInvoiceTax, 11) / productEntity.getQty();
    }


    /**
     * Turns the invoice discount into a percentage and applies it to this line before extracting
     * inclusive invoice tax. Example: 100 off a product total of 1000 is 10 percent, so a line
     * pre-tax total of 236 drops by 23.6 to 212.4.
     */
    private double getInclusiveBaseRateWithInvoice(List<TaxEntity> invoiceTax, double invoicePreTaxTotal, double invoiceDiscountAmount) {
        double total;
        double discountAmount;
        double invoiceDiscount;

        if (isDiscountAmountFlag()) {
            discountAmount = getDiscountPercentageByAmount(invoiceDiscountAmount);
        } else {
            // In percentage mode the stored percentage is used directly.
            discountAmount = getDiscountPercentage();
        }
        invoiceDiscount = Utils.roundOffByType(discountAmount * invoicePreTaxTotal / 100, 11);
        total = invoicePreTaxTotal - invoiceDiscount;
        total = Utils.roundOffByType(total, 11);

        double inclusiveInvoiceTax = getInclusiveBaseRate(invoiceTax, total);

        inclusiveInvoiceTax = Utils.roundOffByType(inclusiveInvoiceTax, 11);
        return inclusiveInvoiceTax;
    }


    /**
     * Example: 100 against a product total of 1000 gives 10. The product total must be non-zero
     * for this division.
     */
    private double getDiscountPercentageByAmount(double discountAmount) {
        return Utils.roundOffByType(((discountAmount * 100) / calculateProductTotal()), 13);
    }


    /**
     * Sums each inclusive tax's share of total, dividing by 100 plus the combined inclusive
     * percentage; other taxes are skipped. Example: 118 with two 9 percent inclusive taxes and a
     * combined rate of 18 gives 9 each, 18 in all.
     */
    private double getInclusiveBaseRate(List<TaxEntity> invoiceTax, double total) {
        double rate = 0;
        try {
            if (invoiceTax != null)
                for (TaxEntity tax : invoiceTax) {
                    if (tax.getTaxInclExcl() == 1) {
                        double productRate = Utils.roundOffByType(total, 11);
                        double totalTaxRate = Utils.getTotalInclusiveTaxPercentage(invoiceTax);
                        double taxPer = Utils.roundOffByType((productRate * tax.getPercentage()), 11);
                        rate += Utils.roundOffByType(taxPer / (totalTaxRate + 100), 11);
                    }
                }
        } catch (Exception e) {
            Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
        }
        rate = Utils.roundOffByType(rate, 11);
        return rate;
    }


    /**
     * Feeds the current lines, the selected invoice taxes and the resolved discount into a new
     * TaxAndDiscountUtility; both save paths read its invoice and line-item figures.
     */
    public TaxAndDiscountUtility getTaxDiscountUtility() {
        List<TaxEntity> appliedInvoiceTax = new ArrayList<>();
        if (invoiceTaxEntity.getValue() != null && !invoiceTaxEntity.getValue().isEmpty()) {
            for (int i = 0; i < invoiceTaxEntity.getValue().size(); i++) {
                if (invoiceTaxEntity.getValue().get(i).isTaxSelected()) {
                    appliedInvoiceTax.add(invoiceTaxEntity.getValue().get(i));
                }
            }
        }

        TaxAndDiscountUtility taxAndDiscountUtility = new TaxAndDiscountUtility();
        int discountType = 0;
        // Discount type 1 is passed in amount mode and 0 otherwise.
        if (isDiscountAmountFlag()) {
            discountType = 1;
        }
        // productPrice stands in for the product total when there are no product lines.
        double totalAmountForFormula = productPrice;
        taxAndDiscountUtility.initializeUtils(liveDataProductEntity.getValue(), calculateDiscount(), getDiscountPercentage(), discountType, appliedInvoiceTax, isInvoiceProductAvailable, totalAmountForFormula, new ArrayList<>(), 1001);
        return taxAndDiscountUtility;
    }


    public void setInvoiceProductAvailable(boolean invoiceProductAvailable) {
        isInvoiceProductAvailable = invoiceProductAvailable;
    }



    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }


    public void setEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
    }


    public boolean getIsEditMode() {
        return isEditMode;
    }


    public void setPurchaseEditData(PurchaseReturnEntity purchaseReturnEntity) {
        purchaseReturnEntityToEdt = purchaseReturnEntity;
    }


    // Loads the purchase return being edited on a background thread and publishes it.
    public void getEditPurchaseReturnData() {
        // Loads a stored return for editing on a new thread, rebuilds its lines, taxes, dates,
        // terms and signature, and posts editModeEvent last.
        Thread thread = new Thread(() -> {
            PurchaseReturnAllData allPurchaseReturnData = database.purchaseReturnDao()
                    .getAllPurchaseReturnData(purchaseReturnEntityToEdt.getUniqueKeyPurchaseReturn());

            try {
                // Cloned before anything is changed, so update and delete can work from the stored
                // state; if the clone fails, allOldPurchaseReturnData keeps its previous value.
                allOldPurchaseReturnData = (PurchaseReturnAllData) allPurchaseReturnData.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            // The client is taken straight from the stored return instead of through
            // setClientEntityData, so the outstanding totals are not loaded here.
            clientEntity = allPurchaseReturnData.getClientEntity();
            List<PurchaseEntity> purchaseListEntity;
            List<TaxEntity> mergedTaxEntity = new ArrayList<>();
            // The stored return decides between product mode and lump-amount mode.
            if (purchaseReturnEntityToEdt.isInvoiceProductAvailable()) {
                ArrayList<ProductEntity> productEntityArrayList = new ArrayList<>();
                List<PurchaseReturnProductEntity> purchaseProductEntities = allPurchaseReturnData.getPurchaseProductEntities();
                List<ReturnProductEntity> purchaseReturnProductAssociatedWithReturn =
                        database.purchaseReturnDao().
                                getPurchaseReturnProductAssociatedWithReturn(purchaseReturnEntityToEdt.getUniqueKeyPurchaseReturn());
                for (int i = 0; i < purchaseProductEntities.size(); i++) {
                    // Stored lines whose product no longer exists are skipped.
                    ProductEntity productEntity = database.productDao().getProductEntityByUniqueKey(purchaseProductEntities.get(i).getUniqueKeyFKProduct());
                    if (productEntity != null) {
                        productEntity.setProductIdToUpdate(purchaseProductEntities.get(i).getPurchaseReturnProductId());
                        productEntity.setUnit(purchaseProductEntities.get(i).getUnit());
                        productEntity.setQty(purchaseProductEntities.get(i).getQty());
                        productEntity.setDescription(purchaseProductEntities.get(i).getDescription());
                        productEntity.setPurchaseRate(purchaseProductEntities.get(i).getRate());
                        productEntity.setDiscountFlag(purchaseProductEntities.get(i).getDiscountFlag());
                        productEntity.setDiscountPercent(purchaseProductEntities.get(i).getDiscountPercentage());
                        // Keeps the return line key, so updateProductEntry can find the line's
                        // mapping and reuse the key.
                        productEntity.setProdUniqueKeyInOtherTable(purchaseProductEntities.get(i).getUniqueKeyPurchaseReturnProduct());
                        productEntity.setDiscountAmount(purchaseProductEntities.get(i).getDiscountAmount());
                        productEntity.setUniqueKeyInvoice(purchaseProductEntities.get(i).getUniqueKeyFKPurchaseReturn());
                        // Adds this line's current quantity to the available figure from the
                        // database; -1 means no matching line was found. Example: 3 on this return
                        // and 5 available give 8.
                        double availableQty = getAvailableQty(purchaseProductEntities.get(i).getUniqueKeyPurchaseReturnProduct(), purchaseProductEntities.get(i).getQty(), purchaseReturnProductAssociatedWithReturn);
                        double maxPrice = getAllowableRate(purchaseProductEntities.get(i).getUniqueKeyPurchaseReturnProduct(), purchaseReturnProductAssociatedWithReturn);
                        productEntity.setTotalAvailableQty(availableQty);
                        productEntity.setMaxAllowableRate(maxPrice);
                        List<TaxEntity> lineItemTaxList = Utils.getLineItemTaxList(purchaseProductEntities.get(i).getAppliedTax());
                        productEntity.setAppliedProductTaxList(lineItemTaxList);
                        double purchaseRate = Utils.roundOffByType(purchaseProductEntities.get(i).getRate(), 10);
                        double qty = Utils.roundOffByType(purchaseProductEntities.get(i).getQty(), 12);
                        mergedTaxEntity.addAll(lineItemTaxList);

                        // Rebuilds the line total from stored values: rate times quantity, less
                        // line discount, plus stored exclusive tax amounts. Example: 50 x 2 - 10 +
                        // 16.2 = 106.2.
                        double itemTaxAmount = 0.0;
                        for (int k = 0; k < lineItemTaxList.size(); k++) {
                            if (lineItemTaxList.get(k).getTaxInclExcl() == 0) {
                                itemTaxAmount = itemTaxAmount + lineItemTaxList.get(k).getCalculateTax();
                            }
                        }
                        double taxInPrice = Utils.roundOffByType(purchaseRate * qty, 11);
                        double total = taxInPrice - purchaseProductEntities.get(i).getDiscountAmount() + Utils.roundOffByType(itemTaxAmount, 11);
                        total = Utils.roundOffByType(total, 11);
                        productEntity.setTotal(total);
                        productEntityArrayList.add(productEntity);
                    }
                }

                // The source purchases are found through the stored mappings and set the latest
                // allowed date.
                List<PurchaseReturnMapping> purchaseReturnProductMapping = allOldPurchaseReturnData.getPurchaseReturnProductMapping();
                List<String> uniqueKeyPurchaseList = new ArrayList<>();
                for (int x = 0; x < purchaseReturnProductMapping.size(); x++) {

                    uniqueKeyPurchaseList.add(purchaseReturnProductMapping.get(x).getUniqueKeyPurchase());

                }

                purchaseListEntity = database.purchaseDao().getAllPurchaseListByUniqueKeyPurchaseIds(uniqueKeyPurchaseList);


                setPurchaseReturnMaxAllowableDateByPurchaseList(purchaseListEntity);


                // Runs before posting because it changes the same product objects that are posted.
                setMaxAvailableQty(productEntityArrayList);
                liveDataProductEntity.postValue(productEntityArrayList);

            } else {
                String uniqueFKPurchaseEntity = purchaseReturnEntityToEdt.getUniqueFKPurchaseEntity();
                PurchaseEntity purchaseEntity = database.purchaseDao().getPurchaseByUniqueKey(uniqueFKPurchaseEntity);

                purchaseListEntity = new ArrayList<>();
                purchaseListEntity.add(purchaseEntity);

                setPurchaseReturnMaxAllowableDateByPurchaseList(purchaseListEntity);

                if (purchaseEntity != null) {
                    // Computes the already-returned total less this return's product amount plus
                    // the purchase's product amount, and passes it to
                    // setInvoiceTotalAmountToReturn.
                    double remainingPurchaseAmount = (database.purchaseReturnDao().getPurchaseReturnValueByPurchaseId(purchaseEntity.getUniqueKeyPurchase()) - purchaseReturnEntityToEdt.getProductAmount()) + purchaseEntity.getProductAmount();
                    setInvoiceTotalAmountToReturn(remainingPurchaseAmount);
                }
                // Runs after setInvoiceTotalAmountToReturn, which also writes productPrice, so
                // productPrice ends as this return's stored amount while remainingAmountToReturn
                // keeps the computed figure.
                setProductPrice(purchaseReturnEntityToEdt.getProductAmount());
                isInvoiceProductAvailable = purchaseReturnEntityToEdt.isInvoiceProductAvailable();
            }

            discountOnBillItemFlag = allPurchaseReturnData.getPurchaseReturnEntity().getDiscountOnFlag();
            discountEntity = allPurchaseReturnData.getDiscountEntity();
            appliedTaxEntity = allPurchaseReturnData.getTaxEntities();
            roundOffEntity = allPurchaseReturnData.getRoundOffEntity();
            // checkTaxAvailable reads getEnableDisableHashMap, so enableDisableFeature must
            // already have run for hasTax to be set.
            checkTaxAvailable(appliedTaxEntity, mergedTaxEntity);
            setTransactionNo(purchaseReturnEntityToEdt.getPurchaseReturnFormatNumber());
            setCreateDate(purchaseReturnEntityToEdt.getCreateDate());
            attachmentEntitiesList = allPurchaseReturnData.getAttachmentList();
            signatureDetails = allPurchaseReturnData.getSignatureDetails();
            // The signature to keep starts as the stored one, so an untouched signature survives
            // an update as it is.
            setSignatureUpdateDetails(signatureDetails);
            List<String> termAndList = null;
            String termAndConditionKey = purchaseReturnEntityToEdt.getTermAndCondition();
            if (Utils.isObjNotNull(termAndConditionKey)) {
                Gson gson = new Gson();
                // Terms are parsed from stored JSON and posted only when the stored value is not
                // null.
                termAndList = gson.fromJson(termAndConditionKey, List.class);
                liveDatatermAndConditionList.postValue(termAndList);
            }

            // Rearranges the tax lists posted by getAllPurchaseReturnData. It reads their current
            // values, so that load must already have been delivered.
            restoreTaxSetting(appliedTaxEntity, mergedTaxEntity);
            editModeEvent.postValue(purchaseReturnEntityToEdt);
        });
        thread.start();
    }


    /**
     * Max price of the matching return line, or -1 when no line matches.
     */
    private double getAllowableRate(String uniqueKeyPurchaseReturnProduct, List<ReturnProductEntity> purchaseReturnProductAssociatedWithReturn) {
        double maxPrice = -1;
        for (int i = 0; i < purchaseReturnProductAssociatedWithReturn.size(); i++) {
            if (uniqueKeyPurchaseReturnProduct.equals(purchaseReturnProductAssociatedWithReturn.get(i).getUniqueKeyReturnProduct())) {
                maxPrice = purchaseReturnProductAssociatedWithReturn.get(i).getMaxPrice();
                break;
            }
        }

        return maxPrice;
    }


    /**
     * Quantity already on this return plus the database's available figure for the matching line,
     * or -1 when no line matches.
     */
    private double getAvailableQty(String uniqueKey, double currentQty, List<ReturnProductEntity> returnProductEntityList) {
        double availableQty = -1;
        for (int i = 0; i < returnProductEntityList.size(); i++) {

            if (uniqueKey.equals(returnProductEntityList.get(i).getUniqueKeyReturnProduct())) {
                double dbQty = returnProductEntityList.get(i).getAvailableQty();
                availableQty = currentQty + dbQty;
                break;
            }
        }

        return availableQty;
    }


    /**
     * Keeps the latest creation date. An empty list leaves null, and a null purchase or date falls
     * back to the current time through the catch.
     */
    private void setPurchaseReturnMaxAllowableDateByPurchaseList(List<PurchaseEntity> purchaseEntity) {
        Date maxAllowedDate = null;

        try {

            for (int i = 0; i < purchaseEntity.size(); i++) {

                if (maxAllowedDate == null) {
                    maxAllowedDate = purchaseEntity.get(i).getCreateDate();
                } else if (maxAllowedDate.getTime() < purchaseEntity.get(i).getCreateDate().getTime()) {
                    maxAllowedDate = purchaseEntity.get(i).getCreateDate();
                }

            }
        } catch (Exception e) {
            maxAllowedDate = new Date();
        }
        this.maxAllowedDate = maxAllowedDate;
    }


    /**
     * Returns the purchase key of the first mapping whose return line id matches. A null key, an
     * empty list or no match gives an empty string.
     */
    private String getMappedInvoiceKey(String uniqueTempKeyForAutoMapping, List<PurchaseReturnMapping> purchaseReturnMappingList) {

        String invoiceKey = "";
        if (uniqueTempKeyForAutoMapping == null) {
            return invoiceKey;
        } else if (purchaseReturnMappingList.isEmpty()) {
            return invoiceKey;
        } else {
            for (int i = 0; i < purchaseReturnMappingList.size(); i++) {
                if (purchaseReturnMappingList.get(i).getUniquePurchaseReturnLineItemId().equals(uniqueTempKeyForAutoMapping)) {
                    invoiceKey = purchaseReturnMappingList.get(i).getUniqueKeyPurchase();
                    return invoiceKey;
                }
            }
            return invoiceKey;
        }
    }


    /**
     * Adds each line's current quantity to the remaining returnable quantity looked up by product
     * key. Example: 4 remaining plus 2 on this return gives 6.
     */
    private void setMaxAvailableQty(ArrayList<ProductEntity> newInvoiceProductEntity) {
        for (int i = 0; i < newInvoiceProductEntity.size(); i++) {

            String uniqueKeyProduct = newInvoiceProductEntity.get(i).getUniqueKeyProduct();
            double remainingQty = database.purchaseReturnDao().
                    getRemainingQtyByReturnProductKey(uniqueKeyProduct);

            double alreadyAddedQty = newInvoiceProductEntity.get(i).getQty();
            remainingQty = remainingQty + alreadyAddedQty;

            newInvoiceProductEntity.get(i).setRemainingQty(remainingQty);
            Utils.printLogVerbose("remaining_qty_edit", remainingQty + "");
        }
    }


    /**
     * Rebuilds the tax settings for an edited return. editProductTax holds the return's stored
     * invoice taxes and mergedTaxEntity the products' line taxes; settings move between the two
     * lists so each account ends up at the level it was used at.
     */
    private void restoreTaxSetting(List<TaxEntity> editProductTax, List<TaxEntity> mergedTaxEntity) {

        List<TaxEntity> lineItemTaxSetting = lineItemTaxEntity.getValue();
        List<TaxEntity> invoiceTaxSetting = invoiceTaxEntity.getValue();

        if (lineItemTaxSetting != null && invoiceTaxSetting != null) {

            List<TaxEntity> itemTaxEntity = new ArrayList<>();
            List<TaxEntity> invoiceTaxEntity = new ArrayList<>();

            // Invoice settings whose account appears among the products' line taxes are moved to
            // the line-item side; j-- revisits the shifted slot after removal.
            for (int i = 0; i < mergedTaxEntity.size(); i++) {

                for (int j = 0; j < invoiceTaxSetting.size(); j++) {
                    if (mergedTaxEntity.get(i).getUniqueKeyTaxAccountEntry()
                            .equals(invoiceTaxSetting.get(j).getUniqueKeyTaxAccountEntry())) {
                        invoiceTaxSetting.get(j).setTaxDisable(false);
                        itemTaxEntity.add(invoiceTaxSetting.get(j));
                        invoiceTaxSetting.remove(j);
                        j--;
                    }
                }
            }

            // Line settings whose account appears among the stored invoice taxes move to the
            // invoice side and take the stored inclusive or exclusive type.
            for (int i = 0; i < editProductTax.size(); i++) {

                for (int j = 0; j < lineItemTaxSetting.size(); j++) {
                    if (editProductTax.get(i).getUniqueKeyTaxAccountEntry()
                            .equals(lineItemTaxSetting.get(j).getUniqueKeyTaxAccountEntry())) {
                        lineItemTaxSetting.get(j).setTaxDisable(false);
                        lineItemTaxSetting.get(j).setTaxInclExcl(editProductTax.get(i).getTaxInclExcl());
                        invoiceTaxEntity.add(lineItemTaxSetting.get(j));
                        lineItemTaxSetting.remove(j);
                        j--;
                    }
                }
            }

            lineItemTaxSetting.addAll(itemTaxEntity);
            invoiceTaxSetting.addAll(invoiceTaxEntity);

            // Line settings then take the inclusive or exclusive type used on the products.
            for (int i = 0; i < mergedTaxEntity.size(); i++) {
                for (int j = 0; j < lineItemTaxSetting.size(); j++) {
                    if (mergedTaxEntity.get(i).getUniqueKeyTaxAccountEntry()
                            .equals(lineItemTaxSetting.get(j).getUniqueKeyTaxAccountEntry())) {
                        lineItemTaxSetting.get(j).setTaxInclExcl(mergedTaxEntity.get(i).getTaxInclExcl());
                    }
                }
            }
        }

        // Finally every line setting is enabled with applicable-on 1, and every invoice setting is
        // enabled, deselected and given applicable-on 0.
        if (lineItemTaxSetting != null && invoiceTaxSetting != null) {
            for (int j = 0; j < lineItemTaxSetting.size(); j++) {
                lineItemTaxSetting.get(j).setTaxDisable(false);
                lineItemTaxSetting.get(j).setTaxApplicableOn(1);
            }
            for (int i = 0; i < invoiceTaxSetting.size(); i++) {
                invoiceTaxSetting.get(i).setTaxDisable(false);
                invoiceTaxSetting.get(i).setTaxSelected(false);
                invoiceTaxSetting.get(i).setTaxApplicableOn(0);
            }
        }
        // The same list objects are posted again; if either was still null, nothing is moved and
        // the current values, including null, are posted as they are.
        lineItemTaxEntity.postValue(lineItemTaxSetting);
        invoiceTaxEntity.postValue(invoiceTaxSetting);
    }


    private void restoreEstOrdTaxSetting(List<EstOrdTaxEntity> editProductTax, List<TaxEntity> mergedTaxEntity) {

        List<TaxEntity> lineItemTaxSetting = lineItemTaxEntity.getValue();
        List<TaxEntity> invoiceTaxSetting = invoiceTaxEntity.getValue();

        if (lineItemTaxSetting != null && invoiceTaxSetting != null) {

            List<TaxEntity> itemTaxEntity = new ArrayList<>();
            List<TaxEntity> invoiceTaxEntity = new ArrayList<>();

            for (int i = 0; i < mergedTaxEntity.size(); i++) {

                for (int j = 0; j < invoiceTaxSetting.size(); j++) {
                    if (mergedTaxEntity.get(i).getUniqueKeyTaxAccountEntry()
                            .equals(invoiceTaxSetting.get(j).getUniqueKeyTaxAccountEntry())) {
                        invoiceTaxSetting.get(j).setTaxDisable(false);
                        itemTaxEntity.add(invoiceTaxSetting.get(j));
                        invoiceTaxSetting.remove(j);
                        j--;
                    }
                }
            }

            for (int i = 0; i < editProductTax.size(); i++) {

                for (int j = 0; j < lineItemTaxSetting.size(); j++) {
                    if (editProductTax.get(i).getUniqueFKTaxAccountEntry()
                            .equals(lineItemTaxSetting.get(j).getUniqueKeyTaxAccountEntry())) {
                        lineItemTaxSetting.get(j).setTaxDisable(false);
                        invoiceTaxEntity.add(lineItemTaxSetting.get(j));
                        lineItemTaxSetting.remove(j);
                        j--;
                    }
                }
            }

            lineItemTaxSetting.addAll(itemTaxEntity);
            invoiceTaxSetting.addAll(invoiceTaxEntity);

            for (int i = 0; i < mergedTaxEntity.size(); i++) {
                for (int j = 0; j < lineItemTaxSetting.size(); j++) {
                    if (mergedTaxEntity.get(i).getUniqueKeyTaxAccountEntry()
                            .equals(lineItemTaxSetting.get(j).getUniqueKeyTaxAccountEntry())) {
                        lineItemTaxSetting.get(j).setTaxInclExcl(mergedTaxEntity.get(i).getTaxInclExcl());
                    }
                }
            }
        }

        if (lineItemTaxSetting != null && invoiceTaxSetting != null) {
            for (int j = 0; j < lineItemTaxSetting.size(); j++) {
                lineItemTaxSetting.get(j).setTaxSelected(false);
                lineItemTaxSetting.get(j).setTaxApplicableOn(1);
            }
            for (int i = 0; i < invoiceTaxSetting.size(); i++) {
                invoiceTaxSetting.get(i).setTaxSelected(false);
                invoiceTaxSetting.get(i).setTaxApplicableOn(0);
            }
        }
        lineItemTaxEntity.postValue(lineItemTaxSetting);
        invoiceTaxEntity.postValue(invoiceTaxSetting);
    }


    /**
     * Rebuilds the payment and invoice links of the edited return on a new thread, snapshots the
     * payment list and posts both lists.
     */
    public void setPaymentInEditMode() {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<LinkWithPaymentEntity> linkWithPaymentEntityList =
                            database.linkWithPaymentDao()
                                    .getLinkWithPaymentListByInvoiceId(purchaseReturnEntityToEdt.getUniqueKeyPurchaseReturn());
                    long organisationId = PreferenceUtils.readFromPreferences(application,
                            "organisation_id", 0L);
                    List<PaymentLinkModel> paymentLinkModelsList = new ArrayList<>();
                    List<InvoiceLinkModel> invoiceLinkModelList = new ArrayList<>();

                    for (int i = 0; i < linkWithPaymentEntityList.size(); i++) {
                        LinkWithPaymentEntity linkWithPaymentEntity = linkWithPaymentEntityList.get(i);
                        // Link type 1 is shown as an opening-balance payment, built from the
                        // client account's opening balance; if there is no opening balance, the
                        // link is skipped.
                        if (linkWithPaymentEntity.getLinkType() == 1) {
                            String key = database.accountsDao()
                                    .getAccountUniqueKeyByClientId(clientEntity.getUniqueKeyClient());
                            OpeningBalanceEntity openingBalance = database.openingBalanceDao()
                                    .getOpeningBalanceEntity(0, key);
                            if (openingBalance != null) {
                                PaymentLinkModel paymentModel = new PaymentLinkModel();
                                paymentModel.setAccountType(-1);
                                paymentModel.setAmount(Utils.roundOffByType(linkWithPaymentEntity.getAmount(),
                                        11));
                                paymentModel.setBankName(application.getString(R.string.not_available));
                                paymentModel.setCrDrType(openingBalance.getCrDrType());
                                paymentModel.setDateOfPayment(openingBalance.getCreateDate());
                                paymentModel.setNote("");
                                paymentModel.setOrgId(organisationId);
                                paymentModel.setOtherUniqueKeyFK("");
                                paymentModel.setPaymentNo(application.getString(R.string.opening_balance));
                                paymentModel.setUniqueKeyClient(clientEntity.getUniqueKeyClient());
                                paymentModel.setUniqueKeyFKAccount("");
                                paymentModel.setUniqueKeyFKLedger(linkWithPaymentEntity.getUniqueKeyFKLedger());
                                paymentModel.setUniqueKeyInvoice(linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity());
                                paymentModel.setUniqueKeyPayment("");
                                paymentModel.setUniqueKeyLink(linkWithPaymentEntity.getUniqueKeyLink());
                                paymentModel.setTransactionLinkType(linkWithPaymentEntity.getTransactionLinkType());
                                paymentModel.setLinkWithPaymentId(linkWithPaymentEntity.getLinkWithPaymentId());
                                paymentModel.setFullPaymentAmount(Utils.roundOffByType(openingBalance.getAmount(), 11));
                                paymentModel.setInvoiceAmount(Utils.roundOffByType(linkWithPaymentEntity.getAmount(), 11));
                                paymentModel.setLinkType(linkWithPaymentEntity.getLinkType());
                                paymentLinkModelsList.add(paymentModel);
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
                                invoiceLinkModelList.add(invoiceLinkModel);
                            }
                        } else {

                            PaymentAccountEntity paymentEntity = database.paymentDao()
                                    .getPaymentAccountUniqueKeyPayment(linkWithPaymentEntity.getUniqueKeyFKPaymentEntity());
                            if (Utils.isObjNotNull(paymentEntity)) {
                                double paymentAmount = paymentEntity.getAmount();
                                PaymentLinkModel paymentModel = new PaymentLinkModel();
                                paymentModel.setAccountType(paymentEntity.getAccountType());
                                paymentModel.setAmount(Utils.roundOffByType(paymentEntity.getAmount(), 11));
                                paymentModel.setBankName(paymentEntity.getNameOfAccount());
                                paymentModel.setCrDrType(paymentEntity.getCrDrType());
                                paymentModel.setDateOfPayment(paymentEntity.getDateOfPayment());
                                paymentModel.setNote(paymentEntity.getNote());
                                paymentModel.setOrgId(paymentEntity.getOrgId());
                                paymentModel.setOtherUniqueKeyFK(paymentEntity.getOtherUniqueKeyFK());
                                paymentModel.setPaymentId(paymentEntity.getPaymentId());
                                paymentModel.setPaymentNo(paymentEntity.getPaymentNo());
                                paymentModel.setTransactionType(paymentEntity.getTransactionType());
                                paymentModel.setUniqueKeyClient(paymentEntity.getUniqueKeyClient());
                                paymentModel.setUniqueKeyFKAccount(paymentEntity.getUniqueKeyFKAccount());
                                paymentModel.setUniqueKeyFKLedger(paymentEntity.getUniqueKeyFKLedger());
                                paymentModel.setUniqueKeyInvoice(paymentEntity.getOtherUniqueKeyFK());
                                paymentModel.setUniqueKeyPayment(paymentEntity.getUniqueKeyPayment());
                                paymentModel.setUniqueKeyLink(linkWithPaymentEntity.getUniqueKeyLink());
                                paymentModel.setTransactionLinkType(linkWithPaymentEntity.getTransactionLinkType());
                                paymentModel.setLinkWithPaymentId(linkWithPaymentEntity.getLinkWithPaymentId());
                                paymentModel.setFullPaymentAmount(Utils.roundOffByType(paymentAmount, 11));
                                paymentModel.setInvoiceAmount(Utils.roundOffByType(linkWithPaymentEntity.getAmount(), 11));
                                paymentLinkModelsList.add(paymentModel);
                            }
                        }

                    }
                    // The snapshot is taken before posting, so it stays the baseline for later
                    // amount restores.
                    oldPaymentLinked = cloneList(paymentLinkModelsList);
                    liveDataInvoiceLinkedPaymentEntity.postValue(paymentLinkModelsList);
                    // The cast holds because invoiceLinkModelList was created as an ArrayList.
                    linkWithUnpaidInvoice.postValue((ArrayList<InvoiceLinkModel>) invoiceLinkModelList);
                }
            }).start();

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }


    }


    public List<TaxEntity> getAppliedTaxList() {
        return this.appliedTaxEntity;
    }


    public MutableLiveData<PurchaseReturnEntity> getEditModeEvent() {
        return editModeEvent;
    }


    public MutableLiveData<DiscountEntity> getTaxAndDiscountDetails() {
        return purchaseReturnTaxAndDiscountDetails;
    }


    public DiscountEntity getDiscountForEdit() {
        return this.discountEntity;
    }


    public RoundOffEntity getRoundOffEntityForEdit() {
        return this.roundOffEntity;
    }


    public PurchaseReturnEntity getEditPurchaseReturn() {
        return this.purchaseReturnEntityToEdt;
    }


    /**
     * Unlike isValid, this always requires product lines, even in lump-amount mode.
     */
    public boolean validatePdf() {
        if (!Utils.isObjNotNull(clientEntity)) {
            iPurchaseReturnCallbacks.showMessage(R.string.msg_add_customer);
            return false;
        }

        List<ProductEntity> productEntityList = liveDataProductEntity.getValue();
        if (Utils.isObjNotNull(productEntityList) && !productEntityList.isEmpty()) {
            return true;
        } else {
            iPurchaseReturnCallbacks.showMessage(R.string.msg_add_products);
            return false;
        }
    }


    /**
     * The organisation id is read on the calling thread. Only default terms (flag true) are
     * loaded, and nothing is posted if the query returns null.
     */
    public void getAllDefaultTandCList() {
        long orgId = PreferenceUtils.readFromPreferences(application,
                "organisation_id", 0L);
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<TermsAndConditionEntity> tcList = database.termsAndConditionDao()
                        .getDefaultTermsAndCondition(orgId, true);
                if (Utils.isObjNotNull(tcList)) {
                    List<String> termAndConditionList = new ArrayList<>();
                    for (TermsAndConditionEntity termsAndConditionEntity : tcList) {
                        termAndConditionList.add(termsAndConditionEntity.getTermsAndCondition());
                    }
                    liveDatatermAndConditionList.postValue(termAndConditionList);
                }
            }
        }).start();

    }


    public void setTermsAndConditionList(List<String> termAndConditionList) {
        this.liveDatatermAndConditionList.postValue(termAndConditionList);
    }


    public FormatNoEntity getFormatNameSettings() {
        return formatNoEntity;
    }


    public void setFormatNameSettings(FormatNoEntity formatNameSettings) {
        this.formatNoEntity = formatNameSettings;
    }


    /**
     * Builds the summary figures. Under tracking, it first adjusts the payment lists to fit the
     * current balance, then computes paid, adjusted and balance; otherwise it works from the
     * client's outstanding totals.
     */
    public void setCalculatedValuesToShow() {
        CalculatedValueModel calculatedValueModelTemp = new CalculatedValueModel();
        if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
            // In edit mode the linked payments are trimmed or restored first, then new payments
            // are adjusted, so the figures below reflect the adjusted lists.
            if (checkAlreadyPaidAmountChange() && isEditMode) {
                updateAlreadyPaidListAmountChanges();
            }
            if (getInvoiceAmountChange()) {
                updatePaymentListWhenInvoiceAmountChanges();
            }
            double totalPaidNow = calculateInvoicePayment();
            double totalAdjust = calculateInvoiceAdjusted();
            double totalPaid = calculateTotalPaid();
            double invoiceAmount = calculateTotalAmount();
            double balanceAmount = calculateBalance();

            calculatedValueModelTemp.setTotalInvoiceAmount(invoiceAmount);
            calculatedValueModelTemp.setBalanceAmount(balanceAmount);
            calculatedValueModelTemp.setCarryForwardAmount(0);
            calculatedValueModelTemp.setPaidNowAmount(totalPaidNow);
            calculatedValueModelTemp.setAdjustAgainstInvoiceAmount(totalAdjust);
            calculatedValueModelTemp.setTotalPaidAmount(totalPaid);
            if (isEditMode) {
                // What was paid before this edit: total paid less adjustments and payments made
                // now. Example: 500 - 100 - 150 = 250.
                double totalPaidEarlier = (totalPaid - totalAdjust - totalPaidNow);
                calculatedValueModelTemp.setTotalPaidEarlier(totalPaidEarlier);

            }
        } else {
            double totalPaidNow = calculateTotalPaidNow();
            double amount = calculateTotalAmount();
            Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT_1", "## " + totalInvoiceAmount);
            Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT_1", "## " + totalPaymentAmount);
            // Example: earlier invoices 5000 and payments 3000 give 2000 outstanding; a return of
            // 500 with 100 paid now leaves 2000 - 500 + 100 = 1600.
            double previousInvoiceOutstanding = (totalInvoiceAmount - totalPaymentAmount);
            double nextInvoiceOutstanding = previousInvoiceOutstanding - amount + totalPaidNow;

            calculatedValueModelTemp.setTotalInvoiceAmount(calculateTotalAmount());
            calculatedValueModelTemp.setPaidNowAmount(totalPaidNow);
            calculatedValueModelTemp.setPreviousInvoiceOutstanding(previousInvoiceOutstanding);
            calculatedValueModelTemp.setCurrentInvoiceOutstanding(nextInvoiceOutstanding);

        }
        // Posted so that background callers such as getClientTotalOutstanding can use it.
        calculatedValuesLiveData.postValue(calculatedValueModelTemp);
    }


    /**
     * Sum of paidNow over unpaid invoices set against this return.
     */
    private double calculateInvoiceAdjusted() {
        double adjusted = 0;
        if (Utils.isObjNotNull(linkWithUnpaidInvoice.getValue())) {

            for (InvoiceLinkModel invoiceLinkModel : linkWithUnpaidInvoice
                    .getValue()) {
                adjusted = adjusted + invoiceLinkModel.getPaidNow();
            }
        }
        return Utils.roundOffByType(adjusted, 11);
    }


    private double getAlreadyPaidAmount() {
        double alreadyPaid = 0;
        List<PaymentLinkModel> paymentEntityList = getLiveDataInvoiceLinkedPaymentEntity().getValue();
        if (paymentEntityList != null) {
            for (int i = 0; i < paymentEntityList.size(); i++) {
                alreadyPaid = alreadyPaid + paymentEntityList.get(i).getInvoiceAmount();
            }
        }
        return Utils.roundOffByType(alreadyPaid, 11);

    }


    /**
     * Fits the linked payments to the balance. A negative balance takes the excess off the latest
     * links first, removing any link it uses up. A positive balance gives amounts back up to the
     * loaded snapshot, and can re-add links that had been removed.
     */
    private void updateAlreadyPaidListAmountChanges() {
        double balanceAmount = calculateBalance();
        List<PaymentLinkModel> newPaymentModelList = getLiveDataInvoiceLinkedPaymentEntity().getValue();
        if (balanceAmount < 0) {
            // Overpaid: reduce linked payments from the last one backwards until the excess is used up
            if (newPaymentModelList != null && balanceAmount < 0) {
                // Example: balance -30, last link 20: -10 remains, so that link is removed; the
                // previous link of 50 becomes 40 and the loop stops.
                for (int i = newPaymentModelList.size() - 1; i >= 0; i--) {
                    PaymentLinkModel paymentLinkModel = newPaymentModelList.get(i);
                    double invoiceAmount = paymentLinkModel.getInvoiceAmount();
                    if (invoiceAmount != 0) {
                        balanceAmount = invoiceAmount + balanceAmount;
                        if (balanceAmount < 0 || balanceAmount == 0) {
                            newPaymentModelList.get(i).setInvoiceAmount(0);
                            newPaymentModelList.remove(i);

                        } else {
                            newPaymentModelList.get(i).setInvoiceAmount(balanceAmount);
                            balanceAmount = 0;
                        }
                    }
                    if (balanceAmount == 0) {
                        break;
                    }

                }
            }
        } else {
            // Balance left: restore previously linked payment amounts up to the balance
            if (balanceAmount > 0) {
                // First pass: links still present get back their shortfall against the snapshot,
                // capped by the balance. Example: balance 25 and a link that was 40 and is now 30
                // get 10 back, leaving 15.
                if (!oldPaymentLinked.isEmpty()) {
                    for (int i = 0; i < oldPaymentLinked.size(); i++) {
                        for (int j = 0; j < newPaymentModelList.size(); j++) {
                            if (oldPaymentLinked.get(i).getUniqueKeyLink().equals(newPaymentModelList.get(j).getUniqueKeyLink())) {
                                double differenceAmount = oldPaymentLinked.get(i).getInvoiceAmount() - newPaymentModelList.get(j).getInvoiceAmount();
                                if (differenceAmount > 0) {
                                    if (balanceAmount > differenceAmount) {
                                        newPaymentModelList.get(j).setInvoiceAmount(newPaymentModelList.get(j).getInvoiceAmount() + differenceAmount);
                                        balanceAmount = balanceAmount - differenceAmount;
                                    } else if (balanceAmount <= differenceAmount) {
                                        newPaymentModelList.get(j).setInvoiceAmount(newPaymentModelList.get(j).getInvoiceAmount() + balanceAmount);
                                        balanceAmount = 0;
                                    }
                                }

                            }
                        }
                    }
                    // Second pass: snapshot links no longer present are cloned and re-added while
                    // balance remains. Example: 15 left and an old link of 20 re-adds it at 15; an
                    // old link of 10 re-adds it at 10 and leaves 5.
                    for (int i = 0; i < oldPaymentLinked.size(); i++) {
                        try {

                            PaymentLinkModel paymentLinkModel = (PaymentLinkModel) oldPaymentLinked.get(i).clone();
                            if (balanceAmount > 0) {
                                boolean isContain = false;
                                for (int j = 0; j < newPaymentModelList.size(); j++) {
                                    if (paymentLinkModel.getUniqueKeyLink().equals(newPaymentModelList.get(j).getUniqueKeyLink())) {
                                        isContain = true;
                                    }
                                }
                                if (isContain) {
                                    continue;
                                }
                                double oldInvoiceAmount = paymentLinkModel.getInvoiceAmount();
                                double differenceAmount = 0;
                                if (oldInvoiceAmount < balanceAmount) {
                                    differenceAmount = balanceAmount - oldInvoiceAmount;
                                } else {
                                    oldInvoiceAmount = balanceAmount;
                                }
                                paymentLinkModel.setInvoiceAmount(oldInvoiceAmount);
                                newPaymentModelList.add(paymentLinkModel);
                                balanceAmount = differenceAmount;
                            } else {
                                break;
                            }

                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }

        }
    }



    /**
     * True in edit mode when linked payments exist and the balance is negative, or when the
     * snapshot total exceeds the current linked total and the balance is positive.
     */
    private boolean checkAlreadyPaidAmountChange() {
        double balanceAmount = calculateBalance();
        if (getLiveDataInvoiceLinkedPaymentEntity().getValue() != null && oldPaymentLinked != null && isEditMode) {
            if (getLiveDataInvoiceLinkedPaymentEntity().getValue().size() > 0 && balanceAmount < 0) {
                return true;
            } else {
                double oldPaidAmount = 0;
                for (int i = 0; i < oldPaymentLinked.size(); i++) {
                    oldPaidAmount = oldPaidAmount + oldPaymentLinked.get(i).getInvoiceAmount();
                }

                double newPaidAmount = 0;
                for (int i = 0; i < getLiveDataInvoiceLinkedPaymentEntity().getValue().size(); i++) {
                    newPaidAmount = newPaidAmount
                            + getLiveDataInvoiceLinkedPaymentEntity().getValue().get(i).getInvoiceAmount();
                }

                if (oldPaidAmount > newPaidAmount && balanceAmount > 0) {
                    return true;
                }
            }

        }
        return false;
    }


    /**
     * Example: quantity 2 at 50 with 10 percent gives 10; with flag 1 the stored fixed amount is
     * used instead.
     */
    private double getDiscountAmountCalculation(ReturnProductEntity returnProductEntity) {
        double productQtyPrice =
                Utils.roundOffByType(returnProductEntity.getQty() *
                        returnProductEntity.getRate(), 11);
        double discountAmount = 0;
        // Discount flag 1 means a fixed amount, otherwise a percentage
        if (returnProductEntity.getDiscountFlag() == 1) {
            discountAmount = returnProductEntity.getDiscountAmount();
        } else {
            discountAmount = Utils.roundOffByType(
                    (productQtyPrice * returnProductEntity.getDiscountPercentage()) / 100
                    , 11);
        }
        return discountAmount;
    }


    //fetching items from purchase return
    public void getMultiplePurchaseReturnsDetails() {
        // Builds a new return from the picked lines or the picked purchase on a new thread, then
        // works out which header, footer, notes, terms, discount and taxes the source purchases
        // share and posts them.
        new Thread(() -> {
            ClientEntity clientEntity = database.clientsDao().getClientEntityByUniqueKeyClient(selectedClientUniqueKey);
            if (clientEntity != null) {
                // The client is replaced only when the lookup finds one.
                this.clientEntity = clientEntity;
            }
            List<String> selectedPurchaseReturnProductList = new ArrayList<>();
            List<TaxEntity> itemLevelTaxEntityList = new ArrayList<>();
            if (isInvoiceProductAvailable) {
                ArrayList<ProductEntity> itemDetailsList = new ArrayList<>();
                // Every referenced product must exist, because the lookup result is used directly.
                for (int i = 0; i < purchaseReturnProductList.size(); i++) {
                    ProductEntity productEntity = database.productDao().getProductEntityByUniqueKey(purchaseReturnProductList.get(i).getUniqueKeyFKProduct());
                    productEntity.setProdUniqueKeyInOtherTable(purchaseReturnProductList.get(i).getUniqueKeyReturnProduct());
                    productEntity.setUnit(purchaseReturnProductList.get(i).getUnit());
                    productEntity.setQty(purchaseReturnProductList.get(i).getQty());
                    productEntity.setDescription(purchaseReturnProductList.get(i).getDescription());
                    productEntity.setPurchaseRate(purchaseReturnProductList.get(i).getRate());
                    productEntity.setOrderId(purchaseReturnProductList.get(i).getUniqueKeyInvoice());
                    productEntity.setDiscountPercent(purchaseReturnProductList.get(i).getDiscountPercentage());
                    productEntity.setDiscountAmount(purchaseReturnProductList.get(i).getDiscountAmount());
                    productEntity.setDiscountFlag(purchaseReturnProductList.get(i).getDiscountFlag());
                    productEntity.setTotalAvailableQty(purchaseReturnProductList.get(i).getAvailableQty());
                    productEntity.setUniqueKeyInvoice(purchaseReturnProductList.get(i).getUniqueKeyInvoice());
                    productEntity.setMaxAllowableRate(purchaseReturnProductList.get(i).getMaxPrice());
                    //recalculate the discount amount of the returned item
                    productEntity.setDiscountAmount(getDiscountAmountCalculation(purchaseReturnProductList.get(i)));
                    //apply line item Level tax if available with each product
                    List<TaxEntity> productLevelAppliedTaxList = Utils.getLineItemTaxList(purchaseReturnProductList.get(i).getAppliedTax());
                    productEntity.setAppliedProductTaxList(productLevelAppliedTaxList);
                    // Recomputes the line total and each tax amount from rate, quantity, discount
                    // and applied taxes.
                    getUpdatedProductCalculation(productEntity);
                    itemDetailsList.add(productEntity);
                    itemLevelTaxEntityList.addAll(productLevelAppliedTaxList);
                    // One purchase key is added per line, so the same purchase can appear several
                    // times in the query list.
                    selectedPurchaseReturnProductList.add(purchaseReturnProductList.get(i).getUniqueKeyInvoice());
                }
                // Drops line taxes whose inclusive or exclusive type conflicts between lines
                // before the lines are posted.
                updateOrderProductLevelTaxList(itemDetailsList, itemLevelTaxEntityList);
                liveDataProductEntity.postValue(itemDetailsList);
            } else {
                purchaseEntityToReturn = database.purchaseDao().getPurchaseByUniqueKey(selectedPurchaseEntity);
                if (purchaseEntityToReturn != null) {
                    // Example: a purchase product amount of 1000 with 300 already returned leaves
                    // 700, which also becomes productPrice.
                    selectedPurchaseReturnProductList.add(purchaseEntityToReturn.getUniqueKeyPurchase());
                    //amount left to return: purchase amount minus the value already returned
                    setInvoiceTotalAmountToReturn(purchaseEntityToReturn.getProductAmount() - database.purchaseReturnDao().getPurchaseReturnValueByPurchaseId(selectedPurchaseEntity));
                }
            }
            if (!selectedPurchaseReturnProductList.isEmpty()) {
                // All source purchases set the allowed date and the round-off; the first one
                // supplies the client and the starting header, footer, notes and terms.
                List<PurchaseAllData> purchaseAllDataList = database.purchaseDao().getAllPurchaseDataByUniqueKey(new ArrayList<>(selectedPurchaseReturnProductList));
                setPurchaseReturnMaxAllowableDate(purchaseAllDataList);
                setRoundOffEntityForPurchaseReturn(purchaseAllDataList);
                if (!purchaseAllDataList.isEmpty()) {
                    setClientEntityData(purchaseAllDataList.get(0).getClientEntity());
                    PurchaseEntity purchaseEntity = purchaseAllDataList.get(0).getPurchaseEntity();
                    String headerInvoice = "";
                    String footerInvoice = "";
                    String notes = "";
                    List<String> termList = new ArrayList<>();
                    if (Utils.isObjNotNull(purchaseEntity)) {
                        headerInvoice = purchaseEntity.getHeaderInvoice();
                        footerInvoice = purchaseEntity.getFooterInvoice();
                        notes = purchaseEntity.getNotes();
                        if (Utils.isStringNotNull(purchaseEntity.getTermAndCondition())){
                            termList = new Gson().fromJson(purchaseEntity.getTermAndCondition(), List.class);
                        }
                    }
                    // Tax lists from getAllPurchaseReturnData; treated as empty if they have not
                    // been loaded yet.
                    List<TaxEntity> invoiceTaxList = invoiceTaxEntity.getValue();
                    List<TaxEntity> lineItemTaxList = lineItemTaxEntity.getValue();
                    if(invoiceTaxList==null){
                        invoiceTaxList = new ArrayList<>();
                    }
                    if(lineItemTaxList==null){
                        lineItemTaxList = new ArrayList<>();
                    }
                    DiscountEntity discountEntity2 = purchaseAllDataList.get(0).getDiscountEntity();
                    //checking if any tax is selected or not.
                    List<TaxEntity> selectedTaxList = purchaseAllDataList.get(0).getTaxEntities();
                    // Line settings whose account is an invoice tax on the first purchase move to
                    // the invoice list with that tax's type; every line setting visited is
                    // deselected.
                    if (selectedTaxList != null) {
                        for (int j = 0; j < selectedTaxList.size(); j++) {
                            for (int c = 0; c < lineItemTaxList.size(); c++) {
                                lineItemTaxList.get(c).setTaxSelected(false);
                                if (selectedTaxList.get(j).getUniqueKeyTaxAccountEntry().equals(lineItemTaxList.get(c).getUniqueKeyTaxAccountEntry())) {
                                    lineItemTaxList.get(c).setTaxDisable(false);
                                    lineItemTaxList.get(c).setTaxInclExcl(selectedTaxList.get(j).getTaxInclExcl());
                                    invoiceTaxList.add(lineItemTaxList.get(c));
                                    lineItemTaxList.remove(c);
                                    c--;
                                }
                            }
                        }
                    }
                    // Invoice settings whose account is used by a product line tax move to the
                    // line list with the line's type; every invoice setting visited is deselected.
                    for (int i = 0; i < itemLevelTaxEntityList.size(); i++) {
                        for (int j = 0; j < invoiceTaxList.size(); j++) {
                            invoiceTaxList.get(j).setTaxSelected(false);
                            if (itemLevelTaxEntityList.get(i).getUniqueKeyTaxAccountEntry().equals(invoiceTaxList.get(j).getUniqueKeyTaxAccountEntry())) {
                                invoiceTaxList.get(j).setTaxDisable(false);
                                invoiceTaxList.get(j).setTaxInclExcl(itemLevelTaxEntityList.get(i).getTaxInclExcl());
                                lineItemTaxList.add(invoiceTaxList.get(j));
                                invoiceTaxList.remove(j);
                                j--;
                            }
                        }
                    }

                    ArrayList<TaxEntity> newInvoiceTaxList = new ArrayList<>();
                    // Invoice taxes the first purchase had are selected with its percentage and
                    // type, and the rest stay deselected; nothing is built when that purchase has
                    // no tax list.
                    if (Utils.isObjNotNull(invoiceTaxList) && selectedTaxList != null) {
                        for (TaxEntity taxEntity : invoiceTaxList) {
                            taxEntity.setTaxSelected(false);
                            for (TaxEntity selectedTax : selectedTaxList) {
                                if (taxEntity.getUniqueKeyTaxAccountEntry().equals(selectedTax.getUniqueKeyTaxAccountEntry())) {
                                    taxEntity.setPercentage(selectedTax.getPercentage());
                                    taxEntity.setTaxInclExcl(selectedTax.getTaxInclExcl());
                                    taxEntity.setTaxDisable(false);
                                    taxEntity.setTaxSelected(true);
                                }
                            }
                            newInvoiceTaxList.add(taxEntity);
                        }
                    }
                    boolean sameHeaderInvoice = true;
                    boolean sameFooterInvoice = true;
                    boolean sameNotes = true;

                    // Each further purchase narrows what is shared: header, footer and notes
                    // survive only if equal ignoring case, terms are intersected, and the discount
                    // survives only if every purchase has one with the same amount and percentage.
                    if (purchaseAllDataList.size() > 1) {
                        for (int i = 1; i < purchaseAllDataList.size(); i++) {
                            PurchaseAllData data = purchaseAllDataList.get(i);
                            PurchaseEntity purchaseEntity1 = data.getPurchaseEntity();
                            if (purchaseEntity1 != null) {
                                if (sameHeaderInvoice)
                                    sameHeaderInvoice = purchaseEntity1.getHeaderInvoice().equalsIgnoreCase(headerInvoice);
                                if (sameFooterInvoice)
                                    sameFooterInvoice = purchaseEntity1.getFooterInvoice().equalsIgnoreCase(footerInvoice);
                                if (sameNotes) {
                                    sameNotes = purchaseEntity1.getNotes().equalsIgnoreCase(notes);
                                }
                            }
                            if (termList != null){
                                if (Utils.isStringNotNull(data.getPurchaseEntity().getTermAndCondition())) {
                                    List<String> termList1 = new Gson().fromJson(data.getPurchaseEntity().getTermAndCondition(), List.class);
                                    if (termList1 != null && !termList1.isEmpty()) {
                                        for (int j = 0; j < termList.size(); j++) {
                                            String term = termList.get(j);
                                            if (!termList1.contains(term)) {
                                                // remove(Object) drops the first equal term, and j--
                                                // revisits the shifted slot.
                                                termList.remove(term);
                                                j--;
                                            }
                                        }
                                    }
                                }
                            }

                            //compare if both invoice has same discount or not
                            DiscountEntity currentDiscountEntity = data.getDiscountEntity();
                            if (discountEntity2 != null && currentDiscountEntity != null) {
                                if (discountEntity2.getDiscountAmount() != currentDiscountEntity.getDiscountAmount() || discountEntity2.getPercentage() != currentDiscountEntity.getPercentage()) {
                                    discountEntity2 = null;
                                }
                            } else {
                                discountEntity2 = null;
                            }

                            // A selected tax stays selected only if this purchase has that account
                            // and does not differ from it in both percentage and type; otherwise
                            // it is deselected and its percentage set to 0.
                            List<TaxEntity> currentInvoiceTaxList = data.getTaxEntities();
                            for (int a = 0; a < newInvoiceTaxList.size(); a++) {
                                boolean flag = false;
                                for (TaxEntity localBean : currentInvoiceTaxList) {
                                    if (newInvoiceTaxList.get(a).isTaxSelected()) {
                                        if (newInvoiceTaxList.get(a).getUniqueKeyTaxAccountEntry().equals(localBean.getUniqueKeyTaxAccountEntry())) {
                                            if (newInvoiceTaxList.get(a).getPercentage() != localBean.getPercentage() && newInvoiceTaxList.get(a).getTaxInclExcl() != localBean.getTaxInclExcl()) {
                                                newInvoiceTaxList.get(a).setTaxSelected(false);
                                                newInvoiceTaxList.get(a).setPercentage(0);
                                                break;
                                            } else {
                                                flag = true;
                                            }
                                        }
                                    }
                                }
                                if (!flag) {
                                    newInvoiceTaxList.get(a).setTaxSelected(false);
                                    newInvoiceTaxList.get(a).setPercentage(0);
                                }
                            }
                        }
                    }
                    // Shared values are applied only when every purchase agreed on them; otherwise
                    // the current values stay.
                    if (sameHeaderInvoice)
                        setInvoiceHeader(headerInvoice);
                    if (sameFooterInvoice)
                        setInvoiceFooter(footerInvoice);
                    if (sameNotes) {
                        setInvoiceNotes(notes);
                    }

                    checkTaxAvailable(newInvoiceTaxList, lineItemTaxList);

                    invoiceTaxEntity.postValue(newInvoiceTaxList);
                    lineItemTaxEntity.postValue(lineItemTaxList);
                    liveDatatermAndConditionList.postValue(termList);
                    // A copy holding only flag, amount and percentage is posted, while null tells
                    // the screen that the purchases disagree.
                    if (discountEntity2 != null) {
                        DiscountEntity discountEntity1 = new DiscountEntity();
                        discountEntity1.setDiscountFlag(discountEntity2.getDiscountFlag());
                        discountEntity1.setDiscountAmount(discountEntity2.getDiscountAmount());
                        discountEntity1.setPercentage(discountEntity2.getPercentage());
                        purchaseReturnTaxAndDiscountDetails.postValue(discountEntity1);
                    } else {
                        purchaseReturnTaxAndDiscountDetails.postValue(null);
                    }
                }
            }
        }).start();
    }


    /**
     * Purchases without a round-off are ignored. The first one found is kept only if every other
     * has the same type and amount. Example: 0.3 on both purchases is kept, while 0.3 and 0.4 keep
     * none and leave roundOffEntity unchanged.
     */
    private void setRoundOffEntityForPurchaseReturn(List<PurchaseAllData> purchaseAllDataList) {

        List<RoundOffEntity> purchaseRoundOffList = new ArrayList<>();

        boolean roundOffChanged = false;

        for (int i = 0; i < purchaseAllDataList.size(); i++) {
            if (purchaseAllDataList.get(i).getRoundOffEntity() != null) {
                purchaseRoundOffList.add(purchaseAllDataList.get(i).getRoundOffEntity());
            }
        }

        if (!purchaseRoundOffList.isEmpty()) {
            RoundOffEntity roundOffBean = purchaseRoundOffList.get(0);
            purchaseRoundOffList.remove(0);

            for (int i = 0; i < purchaseRoundOffList.size(); i++) {
                if (roundOffBean.getCrDrType() != purchaseRoundOffList.get(i).getCrDrType() || purchaseRoundOffList.get(i).getAmount() != roundOffBean.getAmount()) {
                    roundOffChanged = true;
                    break;
                }
            }

            if (roundOffChanged) {
                roundOffBean = null;
            }

            if (roundOffBean != null) {
                setRoundOffEntityForEdit(roundOffBean);
            }
        }

    }


    public void setRoundOffEntityForEdit(RoundOffEntity entity) {
        roundOffEntity = entity;
    }


    /**
     * When feature 110 is present and not shown, sets hasTax if either list holds a tax with a
     * positive percentage. An empty feature map skips the check.
     */
    private void checkTaxAvailable(List<TaxEntity> invoiceLevelGlobalTaxList, List<TaxEntity> invoiceLevelFilteredTaxList) {

        if (getEnableDisableHashMap().get(110) != null) {
            if (!getEnableDisableHashMap().get(110).isShow()) {

                for (TaxEntity taxEntity : invoiceLevelGlobalTaxList) {
                    if (taxEntity.getPercentage() > 0) {
                        hasTax = true;
                        break;
                    }
                }
                for (TaxEntity taxEntity : invoiceLevelFilteredTaxList) {
                    if (taxEntity.getPercentage() > 0) {
                        hasTax = true;
                        break;
                    }
                }
            }
        }
    }


    private void checkOtherChargeAvailable(List<TaxEntity> taxEntityList) {
        if (getEnableDisableHashMap().get(110) != null) {
            if (!getEnableDisableHashMap().get(110).isShow()) {
                for (TaxEntity taxEntity : taxEntityList) {
                    if (taxEntity.getPercentage() > 0) {
                        hasOtherCharge = true;
                        return;
                    }
                }
            }
        }
    }


    /**
     * A product tax is dropped when another line uses the same account with a different inclusive
     * or exclusive type, and that account is then removed from the pooled list. Example: line A
     * with tax X exclusive and line B with X inclusive lose X on both lines and in the pool.
     */
    private void updateOrderProductLevelTaxList(ArrayList<ProductEntity> itemDetailsList, List<TaxEntity> itemLevelTaxEntityList) {
        List<TaxEntity> disableProductLineItemTaxList = new ArrayList<>();
        for (int i = 0; i < itemDetailsList.size(); i++) {
            boolean flag;
            List<TaxEntity> taxList = itemDetailsList.get(i).getAppliedProductTaxList();
            if (!taxList.isEmpty()) {
                for (int j = 0; j < taxList.size(); j++) {
                    flag = false;
                    for (int c = 0; c < itemLevelTaxEntityList.size(); c++) {
                        if (taxList.get(j).getUniqueKeyTaxAccountEntry().equals(itemLevelTaxEntityList.get(c).getUniqueKeyTaxAccountEntry())) {
                            if (taxList.get(j).getTaxInclExcl() != itemLevelTaxEntityList.get(c).getTaxInclExcl()) {
                                flag = true;
                            }
                        }
                    }
                    if (flag) {
                        disableProductLineItemTaxList.add(taxList.get(j));
                        taxList.remove(j);
                        j--;
                    }
                }
            }
            itemDetailsList.get(i).setAppliedProductTaxList(taxList);
        }

        for (int i = 0; i < disableProductLineItemTaxList.size(); i++) {
            for (int j = 0; j < itemLevelTaxEntityList.size(); j++) {
                if (disableProductLineItemTaxList.get(i).getUniqueKeyTaxAccountEntry().equals(itemLevelTaxEntityList.get(j).getUniqueKeyTaxAccountEntry())) {
                    itemLevelTaxEntityList.remove(j);
                    j--;
                }
            }
        }
    }


    /**
     * Never returns null; a missing list gives a new empty one.
     */
    public List<AttachmentEntity> getAttachmentEntitiesList() {
        if (Utils.isObjNotNull(attachmentEntitiesList))
            return attachmentEntitiesList;
        return new ArrayList<>();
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


    public void setSignatureUpdateDetails(AttachmentEntity updatedSignatureDetail) {
        this.signatureDetailsNew = updatedSignatureDetail;
    }


    public AttachmentEntity getSignatureDetailsNew() {
        return signatureDetailsNew;
    }


    /**
     * Fits the new payments, linked payments and invoice adjustments to the current balance.
     */
    private void updatePaymentListWhenInvoiceAmountChanges() {
        double totalAmountReceived = calculateBalance();
        List<PaymentLinkModel> newPaymentLinkList = getLiveDataNewPaymentEntity().getValue();
        List<PaymentLinkModel> linkedPaymentLinkList = getLiveDataInvoiceLinkedPaymentEntity().getValue();
        List<InvoiceLinkModel> linkedUnpaidInvoiceList = linkWithUnpaidInvoice.getValue();
        // A positive balance fills new payments up to their full amount. Example: balance 50 and a
        // payment with 80 of 100 applied take 20, leaving 30; the next payment with 40 of room
        // takes the remaining 30.
        if (totalAmountReceived > 0) {
            if (newPaymentLinkList != null) {
                for (int i = 0; i < newPaymentLinkList.size(); i++) {
                    PaymentLinkModel bean = newPaymentLinkList.get(i);
                    double balanceAmount = bean.getFullPaymentAmount() - bean.getInvoiceAmount();
                    if (balanceAmount > 0) {
                        if (balanceAmount < totalAmountReceived) {
                            bean.setInvoiceAmount(bean.getInvoiceAmount() + balanceAmount);
                            totalAmountReceived = totalAmountReceived - balanceAmount;
                        } else {
                            bean.setInvoiceAmount(bean.getInvoiceAmount() + totalAmountReceived);
                            totalAmountReceived = 0;
                        }
                    }
                    if (totalAmountReceived == 0)
                        break;
                }
            }

        } else {
            // A negative balance reduces new payments from the last one, setting a used-up payment
            // to 0 rather than removing it. Example: -30 with a last payment of 20 sets it to 0,
            // and a payment of 50 before it becomes 40.
            if (newPaymentLinkList != null) {
                for (int i = newPaymentLinkList.size() - 1; i >= 0; i--) {
                    PaymentLinkModel bean = newPaymentLinkList.get(i);
                    totalAmountReceived = totalAmountReceived + bean.getInvoiceAmount();
                    if (totalAmountReceived < 0) {
                        bean.setInvoiceAmount(0);
                    } else {
                        bean.setInvoiceAmount(totalAmountReceived);
                        totalAmountReceived = 0;
                    }
                    if (totalAmountReceived == 0)
                        break;
                }
            }

            // Any remaining excess is taken from linked payments, latest first; a link that is
            // used up is removed.
            if (linkedPaymentLinkList != null && totalAmountReceived < 0) {
                for (int i = linkedPaymentLinkList.size() - 1; i >= 0; i--) {
                    if (linkedPaymentLinkList.get(i).getInvoiceAmount() != 0) {
                        totalAmountReceived = totalAmountReceived + linkedPaymentLinkList.get(i).getInvoiceAmount();

                        if (totalAmountReceived < 0) {
                            linkedPaymentLinkList.remove(i);
                        } else if (totalAmountReceived == 0) {
                            linkedPaymentLinkList.remove(i);
                        } else {

                            linkedPaymentLinkList.get(i).setInvoiceAmount(totalAmountReceived);
                            totalAmountReceived = 0;
                        }

                    }
                    if (totalAmountReceived == 0)
                        break;
                }
            }

            // Any excess still left is taken from unpaid-invoice adjustments in the same way.
            if (linkedUnpaidInvoiceList != null && totalAmountReceived < 0) {
                for (int i = linkedUnpaidInvoiceList.size() - 1; i >= 0; i--) {
                    if (linkedUnpaidInvoiceList.get(i).getPaidNow() != 0) {
                        totalAmountReceived = totalAmountReceived + linkedUnpaidInvoiceList.get(i).getPaidNow();

                        if (totalAmountReceived < 0) {
                            linkedUnpaidInvoiceList.remove(i);
                        } else if (totalAmountReceived == 0) {
                            linkedUnpaidInvoiceList.remove(i);
                        } else {
                            linkedUnpaidInvoiceList.get(i).setPaidNow(totalAmountReceived);
                            totalAmountReceived = 0;
                        }

                    }
                    if (totalAmountReceived == 0)
                        break;
                }
            }
        }
    }


    /**
     * True when new payments exist and the balance is negative, when new payments still have room
     * and the balance is positive, or when invoice adjustments exist and the balance is negative.
     */
    private boolean getInvoiceAmountChange() {
        double totalAmountReceived = calculateBalance();

        if (getLiveDataNewPaymentEntity().getValue() != null) {
            if (getLiveDataNewPaymentEntity().getValue().size() > 0) {
                if (totalAmountReceived < 0) {
                    return true;
                }
            }
        }

        if (getLiveDataNewPaymentEntity().getValue() != null && calculateBalance() > 0) {
            double newPaymentBalanceAmount = 0;
            for (int i = 0; i < getLiveDataNewPaymentEntity().getValue().size(); i++) {
                PaymentLinkModel bean = getLiveDataNewPaymentEntity().getValue().get(i);
                newPaymentBalanceAmount = newPaymentBalanceAmount + (bean.getFullPaymentAmount() - bean.getInvoiceAmount());
            }

            if (newPaymentBalanceAmount > 0 && totalAmountReceived > 0) {
                return true;
            }
        }

        if (getLinkWithUnpaidInvoices().getValue() != null) {
            if (getLinkWithUnpaidInvoices().getValue().size() > 0) {
                if (totalAmountReceived < 0) {
                    return true;
                }
            }
        }

        return false;
    }

    public MutableLiveData<CalculatedValueModel> getCalculatedValuesLiveData() {
        return calculatedValuesLiveData;
    }


    /**
     * Method for remove payment linked  from old list
     **/
    public void removeOldPaymentLink(String uniqueKeyLink) {

        // Removes every snapshot entry with this link key; i-- after removal keeps the next
        // element from being skipped.
        for(int i=0; i<oldPaymentLinked.size(); i++){
            if(oldPaymentLinked.get(i).getUniqueKeyLink().equals(uniqueKeyLink)){
                oldPaymentLinked.remove(i--);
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


    /**
     * For Apply Tax
     **/
    public MutableLiveData<List<TaxEntity>> getLineItemTaxEntity() {
        return lineItemTaxEntity;
    }


    public void setLineItemQty(String lineItemQty) {
        // Resets to 0 first, so null text leaves 0; otherwise the text is parsed with the device
        // currency format.
        this.lineItemQty = 0;
        if (Utils.isObjNotNull(lineItemQty)) {
            double qty = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), lineItemQty, 12);
            this.lineItemQty = qty;
        }
    }


    public void setLineItemRate(String lineItemRate) {
        // Resets to 0 first, so null text leaves 0; otherwise the text is parsed with the device
        // currency format.
        this.lineItemRate = 0;
        if (Utils.isObjNotNull(lineItemRate)) {
            double itemRate = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), lineItemRate, 10);
            this.lineItemRate = itemRate;
        }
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


    /**
     * method For check If tax changes
     **/
    public void changeTaxSettings(List<TaxAccountDetailEntity> taxAccountDetailEntities, int oldDiscountFlag) {

        // Applies changed tax settings to both lists and to the products: accounts that moved
        // level are dropped, existing ones are updated, new ones are appended, product taxes are
        // pruned, and lines are recomputed before everything is posted.
        List<TaxAccountDetailEntity> taxOnBill = new ArrayList<>();
        List<TaxAccountDetailEntity> taxOnItem = new ArrayList<>();

        // Details are split by level; anything other than applicable-on 0 counts as line-item.
        for (int i = 0; i < taxAccountDetailEntities.size(); i++) {
            if (taxAccountDetailEntities.get(i).getTaxApplicableOn() == 0) {
                taxOnBill.add(taxAccountDetailEntities.get(i));
            } else {
                taxOnItem.add(taxAccountDetailEntities.get(i));
            }
        }
        List<TaxEntity> taxPurchaseInvoice;
        taxPurchaseInvoice = invoiceTaxEntity.getValue();
        List<TaxEntity> taxPurchaseLineItem;
        taxPurchaseLineItem = lineItemTaxEntity.getValue();

        if (taxPurchaseInvoice == null) {
            taxPurchaseInvoice = new ArrayList<>();
        }
        if (taxPurchaseLineItem == null) {
            taxPurchaseLineItem = new ArrayList<>();
        }

        // Invoice taxes whose account is now line-item are removed; i-- keeps the index on the
        // shifted element.
        for (int i = 0; i < taxPurchaseInvoice.size(); i++) {
            boolean isTaxDeleted = false;
            for (int j = 0; j < taxOnItem.size(); j++) {
                if (taxPurchaseInvoice.get(i).getUniqueKeyTaxAccountEntry().equals(taxOnItem.get(j).getUniqueKeyAccountEntity())) {
                    isTaxDeleted = true;
                }
            }
            if (isTaxDeleted) {
                taxPurchaseInvoice.remove(i--);
            }

        }

        // Remaining invoice taxes take the current type, default values and enable state. Matched
        // details are removed, so the details left over are new taxes.
        for (int i = 0; i < taxPurchaseInvoice.size(); i++) {
            for (int j = 0; j < taxOnBill.size(); j++) {
                if (taxPurchaseInvoice.get(i).getUniqueKeyTaxAccountEntry().equals(taxOnBill.get(j).getUniqueKeyAccountEntity())) {
                    taxPurchaseInvoice.get(i).setTaxInclExcl(taxOnBill.get(j).getTaxInclExcl());
                    Type type = new TypeToken<ArrayList<TaxValueModel>>() {
                    }.getType();
                    ArrayList<TaxValueModel> taxDefaultList;
                    taxDefaultList = gson.fromJson(taxOnBill.get(j).getDefaultTaxes(), type);
                    taxPurchaseInvoice.get(i).setTaxValuesList(taxDefaultList);
                    if (taxOnBill.get(j).getEnable() == 1) {
                        taxPurchaseInvoice.get(i).setTaxDisable(true);
                        taxPurchaseInvoice.get(i).setTaxSelected(false);
                    } else {
                        taxPurchaseInvoice.get(i).setTaxDisable(false);
                    }

                    taxOnBill.remove(j--);
                }
            }
        }

        // Line taxes whose account is still among the invoice-level details are removed.
        for (int i = 0; i < taxPurchaseLineItem.size(); i++) {
            boolean isTaxDeleted = false;
            // remove tax which is old and from another Tab
            for (int j = 0; j < taxOnBill.size(); j++) {
                if (taxPurchaseLineItem.get(i).getUniqueKeyTaxAccountEntry().equals(taxOnBill.get(j).getUniqueKeyAccountEntity())) {
                    isTaxDeleted = true;
                }
            }
            if (isTaxDeleted) {
                taxPurchaseLineItem.remove(i--);
            }
        }

        // Line taxes are refreshed the same way; matched details are removed, so the leftovers are
        // new line taxes.
        for (int i = 0; i < taxPurchaseLineItem.size(); i++) {
            for (int j = 0; j < taxOnItem.size(); j++) {
                if (taxPurchaseLineItem.get(i).getUniqueKeyTaxAccountEntry().equals(taxOnItem.get(j).getUniqueKeyAccountEntity())) {
                    taxPurchaseLineItem.get(i).setTaxInclExcl(taxOnItem.get(j).getTaxInclExcl());
                    Type type = new TypeToken<ArrayList<TaxValueModel>>() {
                    }.getType();
                    ArrayList<TaxValueModel> taxDefaultList;
                    taxDefaultList = gson.fromJson(taxOnItem.get(j).getDefaultTaxes(), type);
                    taxPurchaseLineItem.get(i).setTaxValuesList(taxDefaultList);
                    if (taxOnItem.get(j).getEnable() == 1) {
                        taxPurchaseLineItem.get(i).setTaxDisable(true);
                        taxPurchaseLineItem.get(i).setTaxSelected(false);
                    } else {
                        taxPurchaseLineItem.get(i).setTaxDisable(false);
                    }
                    taxOnItem.remove(j--);
                }
            }
        }

        // Update changes in tax which is on item
        taxPurchaseLineItem.addAll(getTaxOnItem(taxOnItem));
        // Update changes in tax which is on Bill
        taxPurchaseInvoice.addAll(getTaxOnBill(taxOnBill));

        List<ProductEntity> liveProductEntityList = getLiveDataSelectedProductEntity().getValue();
        List<TaxEntity> taxList;
        List<TaxEntity> itemTaxEntityList = taxPurchaseLineItem;
        if (liveProductEntityList != null) {
            if (!liveProductEntityList.isEmpty()) {
                for (int i = 0; i < liveProductEntityList.size(); i++) {
                    taxList = liveProductEntityList.get(i).getAppliedProductTaxList();
                    if (taxList != null) {
                        if (!taxList.isEmpty()) {
                            for (int j = 0; j < taxList.size(); j++) {
                                // A product tax survives only if the line list has its account and
                                // the last matching entry is not disabled; its type follows that
                                // list.
                                boolean isTaxUpdated = false;
                                for (int k = 0; k < itemTaxEntityList.size(); k++) {
                                    if (taxList.get(j).getUniqueKeyTaxAccountEntry().equals(itemTaxEntityList.get(k).getUniqueKeyTaxAccountEntry())) {
                                        taxList.get(j).setTaxInclExcl(itemTaxEntityList.get(k).getTaxInclExcl());
                                        isTaxUpdated = !itemTaxEntityList.get(k).isTaxDisable();
                                    }
                                }
                                if (!isTaxUpdated) {
                                    taxList.remove(j--);
                                }
                            }
                        }
                    }
                }

                // A changed discount-on flag clears every product's own discount.
                if (oldDiscountFlag != getDiscountOnBillItemFlag()) {
                    for (int i = 0; i < liveProductEntityList.size(); i++) {
                        liveProductEntityList.get(i).setDiscountAmount(0);
                        liveProductEntityList.get(i).setDiscountPercent(0);
                        liveProductEntityList.get(i).setDiscountFlag(0);
                    }
                }
                // Each line is recomputed after its taxes and discount change.
                for (int i = 0; i < liveProductEntityList.size(); i++) {
                    getUpdatedProductCalculation(liveProductEntityList.get(i));
                }
            }
        }
        invoiceTaxEntity.postValue(taxPurchaseInvoice);
        lineItemTaxEntity.postValue(taxPurchaseLineItem);
        liveDataProductEntity.postValue(liveProductEntityList);

        // In lump-amount mode the summary is refreshed here, since no product change will trigger
        // it.
        if (!isInvoiceProductAvailable)
            setCalculatedValuesToShow();

    }



    public boolean isInvoiceProductAvailable() {
        return isInvoiceProductAvailable;
    }


    /**
     * Example: rate 50, quantity 2 and discount 10 give 90; an 18 percent exclusive tax adds 16.2,
     * for a total of 106.2. Inclusive taxes get their amounts stored but do not change the total.
     * The applied tax list must be non-null, because its size() is called directly.
     */
    private void getUpdatedProductCalculation(final ProductEntity productEntity) {
        double total = 0;
        double linesItemAmount = (Utils.roundOffByType((Utils.roundOffByType(productEntity.getPurchaseRate(), 10)) * (Utils.roundOffByType(productEntity.getQty(), 12)), 11) - productEntity.getDiscountAmount());
        linesItemAmount = Utils.roundOffByType(linesItemAmount, 11);
        double taxAmount = 0;
        for (int i = 0; i < productEntity.getAppliedProductTaxList().size(); i++) {
            if (productEntity.getAppliedProductTaxList().get(i).getTaxInclExcl() == 0) {
                double amount = (productEntity.getAppliedProductTaxList().get(i).getPercentage() * linesItemAmount) / 100;
                productEntity.getAppliedProductTaxList().get(i).setCalculateTax(amount);
                taxAmount += amount;
            }
        }
        taxAmount = Utils.roundOffByType(taxAmount, 11);
        total = taxAmount + linesItemAmount;

        resetInclusiveTaxCalculation(productEntity.getAppliedProductTaxList(), linesItemAmount);

        productEntity.setTotal(Utils.roundOffByType(total, 11));
    }


    /**
     * Stores each inclusive tax's share of the line amount, dividing by 100 plus the combined
     * inclusive percentage. Example: 118 with two 9 percent inclusive taxes gives 9 each.
     */
    private void resetInclusiveTaxCalculation(final List<TaxEntity> taxListTotal, double lineItemTotal) {

        if (taxListTotal != null) {
            try {
                for (int i = 0; i < taxListTotal.size(); i++) {
                    if (taxListTotal.get(i).getTaxInclExcl() == 1) {
                        lineItemTotal = Utils.roundOffByType(lineItemTotal, 11);
                        double taxTotal = Utils.roundOffByType(lineItemTotal * taxListTotal.get(i).getPercentage(), 11);
                        double totalTax = getTotalResetInclusiveTax(taxListTotal);
                        totalTax = Utils.roundOffByType(taxTotal / (100 + totalTax), 11);
                        taxListTotal.get(i).setCalculateTax(totalTax);
                    }
                }
            } catch (Exception e) {
                Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
            }
        }
    }


    /**
     * Combined percentage of all inclusive taxes in the list, selected or not.
     */
    private double getTotalResetInclusiveTax(List<TaxEntity> taxList) {
        double totalTax = 0;
        if (taxList != null) {
            for (int k = 0; k < taxList.size(); k++) {
                if (taxList.get(k).getTaxInclExcl() == 1) {
                    totalTax += taxList.get(k).getPercentage();
                }
            }
        }
        return Utils.roundOffByType(totalTax, 11);
    }



    public void setPurchaseReturnProductList(List<ReturnProductEntity> purchaseReturnProductList) {
        this.purchaseReturnProductList = purchaseReturnProductList;
    }


    public FieldVisibilityEntity getFieldVisibilityEntity() {
        return fieldVisibilityEntity;
    }


    public void setFieldVisibilityEntity(FieldVisibilityEntity fieldVisibilityEntity) {
        this.fieldVisibilityEntity = fieldVisibilityEntity;
    }




    public MutableLiveData<Boolean> getInitCallback() {
        return initializeAllOperation;
    }



    /**
     * Method for features enable disable feature show hide
     **/
    public void enableDisableFeature(DeviceSettingEntity deviceSettingEntity) {
        // Must run before checkTaxAvailable for the feature 110 check to apply.
        enableDisableHashMap = Utils.getFeatureSetting(deviceSettingEntity);
    }


    public HashMap<Integer, CustomDashboardModel> getEnableDisableHashMap() {
        // Returns a new empty map when none is set, so feature lookups return null.
        return enableDisableHashMap == null ? new HashMap<>() : enableDisableHashMap;
    }


  
    /**
     * Clears selection in place without posting, so observers are not notified.
     */
    public void clearAllInitiallyCheckTax() {
        if (invoiceTaxEntity.getValue() != null) {
            for (int i = 0; i < invoiceTaxEntity.getValue().size(); i++) {
                invoiceTaxEntity.getValue().get(i).setTaxSelected(false);
            }
        }

        if (lineItemTaxEntity.getValue() != null) {
            for (int i = 0; i < lineItemTaxEntity.getValue().size(); i++) {
                lineItemTaxEntity.getValue().get(i).setTaxSelected(false);
            }
        }

    }


    public double getRoundOffAmount() {
        return Utils.roundOffByType(this.roundOffAmount, 11);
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


    public void setOneTimeTransactionNoChange(boolean value) {
        this.oneTimeTransactionNoChange = value;
    }


    public void setSelectedClientEntity(String selectedClientEntity) {
        this.selectedClientUniqueKey = selectedClientEntity;


    }


    public void setPurchaseEntityToReturn(String selectedPurchaseEntity) {
        this.selectedPurchaseEntity = selectedPurchaseEntity;

    }


    public void setLinkWithUnpaidInvoices(ArrayList<InvoiceLinkModel> linkList) {
        this.linkWithUnpaidInvoice.postValue(linkList);
    }


    public MutableLiveData<ArrayList<InvoiceLinkModel>> getLinkWithUnpaidInvoices() {
        return linkWithUnpaidInvoice;
    }


    /**
     * Also becomes productPrice, which the totals use when there are no product lines.
     */
    public void setInvoiceTotalAmountToReturn(double invoiceTotalAmount) {
        this.remainingAmountToReturn =  invoiceTotalAmount;
        this.productPrice =  invoiceTotalAmount;
    }



    /*Get remaining amount to return*/
    public double getProductAmountToReturn() {
        return remainingAmountToReturn;
    }


    /**
     * Deletes the edited return and everything tied to it inside one Room transaction on a new
     * thread, then removes attachments and the signature and closes the screen.
     */
    public void deletePurchaseReturn() {
        new Thread(() -> database.runInTransaction(() -> {
            String puchaseReturnKey = purchaseReturnEntityToEdt.getUniqueKeyPurchaseReturn();
            String fkLedgerKey = purchaseReturnEntityToEdt.getUniqueKeyFKLedger();
            AccountingApplication.getInstance().logEvent("Invoice", "delete");
            // delete payment links, taxes, ledger data, the return itself and its attachments.
     
            new EntityDeleteRepository(application).deleterPaymentLinkByObject(allOldPurchaseReturnData.getLinkWithPaymentEntities());
            // Order of removal: links, taxes, discount, round-off, ledger entries and ledger
            // first, then mappings and product lines, with the return row last.
            database.linkWithPaymentDao().deletePaymentLinks(allOldPurchaseReturnData.getLinkWithPaymentEntities());
            database.taxDao().deleteAllTaxFromParent(puchaseReturnKey);
            database.discountDao().deleteAllDiscountByUniqueKeyLedger(fkLedgerKey);
            database.roundOffDao().deleteAllRoundOffByUniqueKeyLedger(fkLedgerKey);
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(fkLedgerKey);
            database.ledgerDao().deleteLedgerByLedgerId(fkLedgerKey);
            database.purchaseReturnDao().deletePurchaseReturnMapping(puchaseReturnKey);
            database.purchaseReturnDao().deletePurchaseReturnProduct(puchaseReturnKey);
            int id = database.purchaseReturnDao().deletePurchaseReturn(puchaseReturnKey);
            new EntityDeleteRepository(application).deleterRecordEntry(puchaseReturnKey,24);

            // Any delete result other than -1 goes on to remove the attachments and signature and
            // then reports and closes; with -1 the screen is left open and nothing is reported.
            if (id != -1) {
                new AttachmentDbHelper(application).deleteAttachment(attachmentEntitiesList, attachmentListToDelete);

                if (Utils.isObjNotNull(getSignatureDetails()) && Utils.isStringNotNull(getSignatureDetails().getFileName())) {
                    File destinationDir = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetails().getFileName());

                    if (destinationDir.exists()) {
                        destinationDir.delete();
                    }
                    database.attachmentDao().delete(getSignatureDetails());
                }

                mHandler.post(() -> {
                    iPurchaseReturnCallbacks.showMessage(R.string.msg_delete_purchase);
                    iPurchaseReturnCallbacks.closeModule();
                });
            }
        })).start();
    }


    /*Get Max Allowed date*/
    private void setPurchaseReturnMaxAllowableDate(List<PurchaseAllData> purchaseAllDataList) {
        // Keeps the latest purchase creation date. An empty list leaves null, and a null purchase
        // or date falls back to the current time through the catch.
        Date selectDate = null;
        try {
            for (int i = 0; i < purchaseAllDataList.size(); i++) {
                if(selectDate == null){
                    selectDate =  purchaseAllDataList.get(i).getPurchaseEntity().getCreateDate();
                }else if(selectDate.getTime() < purchaseAllDataList.get(i).getPurchaseEntity().getCreateDate().getTime()){
                    selectDate =  purchaseAllDataList.get(i).getPurchaseEntity().getCreateDate();
                }
            }
        } catch (Exception e) {
            selectDate = new Date();
        }
        this.maxAllowedDate = selectDate;
    }


    public Date getMaxAllowedDate(){
        return maxAllowedDate;
    }



    /* Method for return all current Payment Entities list */
    public List<PaymentDetailModel> getPaymentDetails(){
        // Lists what was paid, for display: every linked payment, new payments with a positive
        // amount, and invoice adjustments with a positive paidNow, the last marked as adjusted.
        List<PaymentDetailModel> paidList = new ArrayList<>();
        List<PaymentLinkModel> paymentList = this.liveDataNewPaymentEntity.getValue();
        List<PaymentLinkModel> invoiceLinkPaymentList = this.liveDataInvoiceLinkedPaymentEntity.getValue();
        List<InvoiceLinkModel> invoiceLinkList = linkWithUnpaidInvoice.getValue();

        if(invoiceLinkPaymentList != null) {
            for(int i=0; i< invoiceLinkPaymentList.size(); i++){
                PaymentDetailModel paymentDetailModel = new PaymentDetailModel();
                paymentDetailModel.setPaymentDate(invoiceLinkPaymentList.get(i).getDateOfPayment());
                paymentDetailModel.setInvNo(invoiceLinkPaymentList.get(i).getPaymentNo());
                paymentDetailModel.setAmount(invoiceLinkPaymentList.get(i).getInvoiceAmount());
                paymentDetailModel.setAdjusted(false);
                paidList.add(paymentDetailModel);
            }
        }

        if(paymentList != null) {
            for(int i=0; i< paymentList.size(); i++){
                if(paymentList.get(i).getInvoiceAmount() > 0) {
                    PaymentDetailModel paymentDetailModel = new PaymentDetailModel();
                    paymentDetailModel.setPaymentDate(paymentList.get(i).getDateOfPayment());
                    paymentDetailModel.setInvNo(paymentList.get(i).getPaymentNo());
                    paymentDetailModel.setAmount(paymentList.get(i).getInvoiceAmount());
                    paymentDetailModel.setAdjusted(false);
                    paidList.add(paymentDetailModel);
                }
            }
        }

        if(invoiceLinkList != null) {
            for(int i=0; i< invoiceLinkList.size(); i++){
                if(invoiceLinkList.get(i).getPaidNow() > 0) {
                    PaymentDetailModel paymentDetailModel = new PaymentDetailModel();
                    paymentDetailModel.setPaymentDate(invoiceLinkList.get(i).getDateOfInvoice());
                    paymentDetailModel.setInvNo(invoiceLinkList.get(i).getInvoiceNo());
                    paymentDetailModel.setAmount(invoiceLinkList.get(i).getPaidNow());
                    paymentDetailModel.setAdjusted(true);
                    paidList.add(paymentDetailModel);
                }
            }
        }

        return paidList;
    }
}
