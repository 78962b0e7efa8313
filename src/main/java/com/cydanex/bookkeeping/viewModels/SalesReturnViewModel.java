/*
 * Backs the sales-return form: loads the organisation's tax, other-charge and custom-field
 * settings into LiveData, holds the form state and derives totals, balances and outstanding
 * figures from it. A new return is filled from chosen return lines or from one sale by
 * getMultipleSalesReturnsDetails; an edited one is loaded by getEditSaleReturnData and
 * setPaymentInEditMode. Saving builds the ledger and its entries, has DbGenericEntry check them,
 * then writes the return and its child rows; deleteSalesReturn removes them. Calculations read
 * LiveData with getValue, so the posts from getAllSaleReturnData must be delivered first, and
 * setActivityCallbacks must precede validation, saving and deletion.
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
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReturnProductEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesReturnAllData;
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
import com.cydanex.bookkeeping.database.entities.SalesReturnEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.AccountListModel;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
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
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import com.cydanex.bookkeeping.R;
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
import com.cydanex.bookkeeping.database.entities.SaleReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesReturnMapping;
import com.cydanex.bookkeeping.database.repository.EntityDeleteRepository;
import org.json.JSONArray;
import org.json.JSONObject;
import com.cydanex.bookkeeping.database.repository.DeviceSettingRepository;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InventoryAndReconcileEntity;
import java.util.Iterator;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesAccountEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.TermsAndConditionEntity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;

/**
 * Work runs off the main thread. getClientInvoiceList uses the single-thread executor, while the
 * other loaders and savers each start a new Thread, so two of them can run at the same time
 * against the same fields and LiveData.
 */
public class SalesReturnViewModel extends AndroidViewModel {

    Application application;
    AccountingAppDatabase database;
    private Handler mHandler;
    private Gson gson;
    /**
     * Taxes that apply to the whole bill. getTaxOnBill builds them from accounts whose
     * taxApplicableOn is 0, and restoreTaxSetting, getMultipleSalesReturnsDetails and
     * changeTaxSettings reshuffle them later. The selected entries and their percentages drive
     * calculateTaxExclusive, calculateTaxInclusive and the tax rows written on save.
     */
    private MutableLiveData<List<TaxEntity>> invoiceTaxEntity=new MutableLiveData<>();
    /**
     * Taxes that apply per line item, built by getTaxOnItem from accounts whose taxApplicableOn is
     * 1. changeTaxSettings checks each product's own applied taxes against this list.
     */
    private MutableLiveData<List<TaxEntity>> lineItemTaxEntity=new MutableLiveData<>();
    private DbGenericEntry dbGenericEntry;
    /**
     * Sales of one client that can still take a return. getClientInvoiceList posts them and
     * observeClientInvoiceList exposes them.
     */
    private MutableLiveData<List<SalesClientEntity>> saleListLiveData = new MutableLiveData<>();
    /**
     * A single worker thread, so successive getClientInvoiceList queries run one after another and
     * their results are posted in request order.
     */
    private Executor mExecutor = Executors.newSingleThreadExecutor();
    public SalesReturnViewModel(Application application) {
        super(application);
        this.application = application;
        this.database = AccountingAppDatabase.getInstance(application);
        // The no-argument Handler binds to the looper of the thread that builds the view model.
        // Every mHandler.post below relies on that being the main thread, so the callbacks can
        // touch the UI.
        this.mHandler = new Handler();
        gson=new Gson();
        dbGenericEntry = new DbGenericEntry();
        // Read once at construction; setDeviceSettingEntity can replace it. Many methods
        // dereference it without a check, among them setDiscountAmount, setClientEntityData,
        // setCalculatedValuesToShow and both save paths.
        deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
    }




    /**
     * Runs the synchronous Room query on the executor and posts the result, so observers of
     * observeClientInvoiceList receive it on the main thread. Nothing is returned to the caller.
     */
    public void getClientInvoiceList(String clientUniqueKey) {
        mExecutor.execute(() -> saleListLiveData.postValue(database.salesDao().getSaleListToReturnByUniqueKeyClientAccount(clientUniqueKey)));
    }


    public MutableLiveData<List<SalesClientEntity>> observeClientInvoiceList() {
        return saleListLiveData;
    }

    /**
     * Sorts by organisation name ascending, lower-cased first so 'acme' and 'Acme' compare equal.
     * A null name throws, and sortListByType swallows that.
     */
    private Comparator<SalesClientEntity> clientComparator = (entry1, entry2) -> {
        return entry1.getOrgName().toLowerCase().compareTo(entry2.getOrgName().toLowerCase());
    };

    /**
     * The arguments are reversed, so the newest creation date comes first.
     */
    private Comparator<SalesClientEntity> dateComparator = (entry1, entry2) -> {
        return entry2.getCreateDate().compareTo(entry1.getCreateDate());
    };

    /**
     * Highest balance first, by reversing the arguments to Double.compare.
     */
    private Comparator<SalesClientEntity> balanceComparator = (entry1, entry2) -> {
        return Double.compare(entry2.getBalance(), entry1.getBalance());
    };

    /**
     * Highest amount first, using the same reversal as the balance comparator.
     */
    private Comparator<SalesClientEntity> amountComparator = (entry1, entry2) -> {
        return Double.compare(entry2.getAmount(), entry1.getAmount());
    };

    /**
     * Case-sensitive order by tax name, so 'VAT' sorts before 'cess'.
     */
    private Comparator<TaxEntity> nameComparator = (taxEntity1, taxEntity2) -> {
        return taxEntity1.getTaxName().compareTo(taxEntity2.getTaxName());
    };

    /**
     * Case-sensitive order by custom field name, applied each time refreshCustomFieldList rebuilds
     * the list.
     */
    private Comparator<InvoiceCustomFieldModel> nameComparatorForCustomFields = (customFieldModel1, customFieldModel2) -> {
        return customFieldModel1.getFieldName().compareTo(customFieldModel2.getFieldName());
    };

    /**
     * Sorts the given list in place: 1 by name, 2 by amount, 4 by balance, and any other value,
     * including 3, by date with the newest first. Any exception from a comparator, such as a null
     * name or date, is caught and ignored, so the caller gets no sign that sorting stopped.
     */
    public void sortListByType(List<SalesClientEntity> list, int sortType) {
        try {
            switch (sortType) {
                case 1:
                    Collections.sort(list, clientComparator);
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
        } catch (Exception e) {

        }
    }
    /**
     * Turns tax account details into bill-level TaxEntity rows. Only details with taxApplicableOn
     * 0 are kept, each starts at 0 percent, and an account with enable 1 is flagged disabled and
     * unselected. The default percentage is taken only for initially checked accounts, and if
     * several TaxValueModel entries are marked default the last one wins. Example: defaults [5 not
     * default, 12 default] give 12 when initially checked and 0 otherwise. The result is sorted by
     * name.
     */
    private List<TaxEntity> getTaxOnBill(List<TaxAccountDetailEntity> taxTypeList){
        List<TaxEntity> taxEntityList=new ArrayList<>();

        for (TaxAccountDetailEntity taxAccountDetailEntity : taxTypeList) {
            if(taxAccountDetailEntity.getTaxApplicableOn() == 0) {
                TaxEntity taxEntity=new TaxEntity();
                taxEntity.setTaxName(taxAccountDetailEntity.getNameOfAccount());
                taxEntity.setPercentage(0.0);
                taxEntity.setTransactionType(taxAccountDetailEntity.getAccountType());
                taxEntity.setUniqueKeyTaxAccountEntry(taxAccountDetailEntity.getUniqueKeyOfAccount());
                // This runs before the enable == 1 branch, so a tax with enable == 1 always ends
                // up unselected, as on the line items.
                taxEntity.setTaxSelected(taxAccountDetailEntity.isInitiallyChecked());
                if(taxAccountDetailEntity.getEnable() == 1) {
                    taxEntity.setTaxDisable(true);
                    taxEntity.setTaxSelected(false);
                }
                // Gson returns null for a null defaultTaxes string, so taxValuesList may be null.
                // The percentage loop below checks for that.
                Type type = new TypeToken<ArrayList<TaxValueModel>>(){}.getType();
                ArrayList<TaxValueModel> taxValueModelArrayList = gson.fromJson(taxAccountDetailEntity.getDefaultTaxes(), type);
                taxEntity.setTaxValuesList(taxValueModelArrayList);
                taxEntity.setTaxApplicableOn(taxAccountDetailEntity.getTaxApplicableOn());
                taxEntity.setTaxInclExcl(taxAccountDetailEntity.getTaxInclExcl());
                if(taxAccountDetailEntity.isInitiallyChecked() && taxValueModelArrayList!=null && !taxValueModelArrayList.isEmpty()) {
                    for (TaxValueModel taxValueModel : taxValueModelArrayList) {
                        if(taxValueModel.isDefault()) taxEntity.setPercentage(taxValueModel.getTaxValue());
                    }
                }
                taxEntityList.add(taxEntity);
            }
        }
        Collections.sort(taxEntityList, nameComparator);
        return taxEntityList;
    }
    /**
     * Does the same conversion for line-item taxes (taxApplicableOn 1), but the percentage stays
     * at 0 whatever the defaults say. The selection is again set before the enable check, so an
     * account with enable 1 ends up unselected.
     */
    private List<TaxEntity> getTaxOnItem(List<TaxAccountDetailEntity> taxTypeList){
        List<TaxEntity> taxEntityList=new ArrayList<>();

        for (TaxAccountDetailEntity taxAccountDetailEntity : taxTypeList) {
            if(taxAccountDetailEntity.getTaxApplicableOn() == 1) {
                TaxEntity taxEntity=new TaxEntity();
                taxEntity.setTaxName(taxAccountDetailEntity.getNameOfAccount());
                taxEntity.setTaxSelected(taxAccountDetailEntity.isInitiallyChecked());
                taxEntity.setPercentage(0.0);
                taxEntity.setTransactionType(taxAccountDetailEntity.getAccountType());
                taxEntity.setUniqueKeyTaxAccountEntry(taxAccountDetailEntity.getUniqueKeyOfAccount());
                if(taxAccountDetailEntity.getEnable() == 1) {
                    taxEntity.setTaxDisable(true);
                    taxEntity.setTaxSelected(false);
                }
                Type type = new TypeToken<ArrayList<TaxValueModel>>(){}.getType();
                ArrayList<TaxValueModel> taxValueModelArrayList = gson.fromJson(taxAccountDetailEntity.getDefaultTaxes(), type);
                taxEntity.setTaxValuesList(taxValueModelArrayList);
                taxEntity.setTaxApplicableOn(taxAccountDetailEntity.getTaxApplicableOn());
                taxEntity.setTaxInclExcl(taxAccountDetailEntity.getTaxInclExcl());
                taxEntityList.add(taxEntity);
            }
        }
        Collections.sort(taxEntityList, nameComparator);
        return taxEntityList;
    }

    /**
     * Loads the organisation's tax details once, splits them into bill-level and line-item lists
     * and posts both. It then refreshes other charges and custom fields on the same background
     * thread. initializeAllOperation is posted last, so an observer of getInitCallback runs after
     * the earlier posts are delivered and can rely on the tax, charge and field lists being set.
     */
    public void getAllSaleReturnData() {

        new Thread(() -> {
            // The organisation id comes from preferences and defaults to 0 when none is stored.
            // Every query in this class reads it the same way.
            long organisationId= PreferenceUtils.readFromPreferences(application, "organisation_id",0L);
            List<TaxAccountDetailEntity> accountDetailEntityList=database.accountsDao().getTaxTypeDetailList(organisationId,1);
            List<TaxEntity> taxEntityOnBill=getTaxOnBill(accountDetailEntityList);
            List<TaxEntity> taxEntityOnItem=getTaxOnItem(accountDetailEntityList);
            invoiceTaxEntity.postValue(taxEntityOnBill);
            lineItemTaxEntity.postValue(taxEntityOnItem);
            // refreshOtherChargeList reads the previous otherChargeEntity value to carry amounts
            // over, so amounts already entered survive a reload.
            refreshOtherChargeList();
            refreshCustomFieldList();
            initializeAllOperation.postValue(true);
                }).start();
    }


    /**
     * The discount shared by all selected sales, or null when they differ.
     * getMultipleSalesReturnsDetails posts it and getTaxAndDiscountDetails exposes it.
     */
    private MutableLiveData<DiscountEntity> salesReturnTaxAndDiscountDetails=new MutableLiveData<>();
    private MutableLiveData<Boolean> initializeAllOperation=new MutableLiveData<>();
    /**
     * The client of the return. It is set by setClientEntityData, getEditSaleReturnData or
     * getMultipleSalesReturnsDetails, and isValid and both save paths require it.
     */
    private ClientEntity clientEntity;
    private MutableLiveData<List<ProductEntity>> liveDataProductEntity = new MutableLiveData<>();
    private MutableLiveData<List<PaymentLinkModel>> liveDataNewPaymentEntity =new MutableLiveData<>();
    private MutableLiveData<List<PaymentLinkModel>> liveDataInvoiceLinkedPaymentEntity=new MutableLiveData<>();
    /**
     * A copy of the linked payments as first loaded, kept apart from the live list. The balancing
     * methods compare old and current amounts against it and give freed amounts back.
     */
    private List<PaymentLinkModel> oldPaymentLinked=new ArrayList<>();
    private MutableLiveData<Integer> liveDataProductEntityPosition = new MutableLiveData<>();
    private Date mCreateDate, mDueDate;
    private int mDueDateFlag;
    public boolean hasTax=false;
    public boolean hasOtherCharge=false;
    private boolean discountPercentageFlag=true;
    private boolean discountAmountFlag=false;
    private double discountPercentage, discountAmount;
    private MutableLiveData<List<OtherChargeEntity>> otherChargeEntity = new MutableLiveData<>();
    private MutableLiveData<List<InvoiceCustomFieldModel>> invoiceCustomFieldModel = new MutableLiveData<>();
    private List<OtherChargeEntity> appliedOtherChargeEntity=new ArrayList<>();
    /**
     * The unsigned round-off amount. roundOffCrDrType decides its sign in calculateRoundOffAmount
     * and is written unchanged into the round-off ledger entry and the RoundOffEntity.
     */
    private double roundOffAmount = 0;
    private int roundOffCrDrType=0;
    private FieldVisibilityEntity fieldVisibilityEntity=new FieldVisibilityEntity();
    private boolean isEditMode;
    /**
     * The sale loaded by getMultipleSalesReturnsDetails when a plain amount is returned.
     * onSaveSaleReturn links the new return to it when isInvoiceProductAvailable is false.
     */
    private SalesEntity saleEntityToReturn;
    /**
     * The return being edited or deleted. It must be set through setSalesEditData before
     * getEditSaleReturnData, setPaymentInEditMode, the update path or deleteSalesReturn run.
     */
    private SalesReturnEntity salesReturnEntityToEdt = null;
    private DeviceSettingEntity deviceSettingEntity;
    private HashMap<Integer, CustomDashboardModel> enableDisableHashMap;
    private FormatNoEntity formatNoEntity;
    private RoundOffEntity roundOffEntity;
    /**
     * A clone of the loaded edit data. The update and delete paths take the old ledger, products,
     * mappings, links, discount and round-off from it.
     */
    private SalesReturnAllData allOldSalesReturnData;
    /**
     * When true, saving a new return leaves the stored sales-return number counter untouched.
     */
    private boolean oneTimeTransactionNoChange = false;
    private MutableLiveData<List<AccountsEntity>> cashBankAccounts = new MutableLiveData<>();
    private MutableLiveData<SalesReturnEntity> editModeEvent= new MutableLiveData<>();
    /**
     * Stored both as the return's format number and as the ledger's transaction number.
     */
    private String salesReturnTransactionNo = "";
    private MutableLiveData<CalculatedValueModel> calculatedValuesLiveData=new MutableLiveData<>();
    private String invoiceHeader="";
    private String invoiceFooter="";
    private String invoiceNotes="";
    /**
     * The plain return amount, used as the product total when isInvoiceProductAvailable is false.
     * setInvoiceTotalAmountToReturn sets it to the remaining returnable amount, and
     * getEditSaleReturnData then overrides it with the edited return's own amount.
     */
    private double productPrice=0;
    private double remainingAmountToReturn=0;
    /**
     * The client's total debit and credit, opening balance included, filled by
     * getClientTotalOutstanding. They feed the outstanding figures when invoice payment tracking
     * is off.
     */
    private double totalInvoiceAmount=0;
    private double totalPaymentAmount=0;

    /**
     * The return lines chosen earlier. getMultipleSalesReturnsDetails turns each one into a
     * ProductEntity and needs this list set first.
     */
    private List<ReturnProductEntity> salesReturnProductList;
    private List<AttachmentEntity>attachmentEntitiesList = null;
    private AttachmentEntity signatureDetails;
    /**
     * The signature as it should be saved. It is compared with signatureDetails, the stored one,
     * to decide which files to move or delete.
     */
    private AttachmentEntity signatureDetailsNew;
    private List<AttachmentEntity>attachmentListToDelete = null;
    private DiscountEntity discountEntity;
    private IActivityCallbacks iSalesReturnCallbacks;
    /**
     * The bill-level taxes stored with the edited return, kept for getAppliedTaxList.
     */
    private List<TaxEntity> appliedTaxEntity=new ArrayList<>();
    private double lineItemRate=0;
    private double lineItemQty=0;
    private MutableLiveData<List<String>> liveDatatermAndConditionList = new MutableLiveData<>();
    private String selectedClientUniqueKey;
    /**
     * Passed through to the stored return. In calculateLineItemBaseRate, a value of 0 together
     * with a positive bill discount applies that discount before inclusive bill tax is taken out.
     */
    private int discountOnBillItemFlag;
    /**
     * Links that adjust this return against unpaid sales. Their paidNow amounts count as paid in
     * calculateTotalPaid and are written as link type 5 on save.
     */
    private MutableLiveData<ArrayList<InvoiceLinkModel>> linkWithUnpaidInvoice=new MutableLiveData<>();
    /**
     * True when the return lists products; false when it returns a plain amount against one sale.
     * It chooses the validation rule, where the product total comes from and whether product rows
     * are written.
     */
    private boolean isInvoiceProductAvailable=true;
    private String selectedSalesEntity;
    /**
     * The date limit for the return: the earliest mapped sale date in edit mode and the latest
     * selected sale date for a new return. It is null when there are no sales.
     */
    private Date maxAllowedDate;

    /**
     * Builds one zero-amount charge per other-charge account and copies over the amount from the
     * currently held list when the account key matches. A reload therefore keeps what the user
     * entered, and accounts that are no longer returned drop out. getValue runs on a background
     * thread here, so it sees the last delivered value, not one still pending.
     */
    private List<OtherChargeEntity> getOtherChargesFromAccountList(List<AccountsEntity> accountsEntityList) {
        List<OtherChargeEntity> entityList = new ArrayList<>();
        for (AccountsEntity accountsEntity : accountsEntityList) {
            OtherChargeEntity otherChargeEntity = new OtherChargeEntity();
            otherChargeEntity.setOtherChargeName(accountsEntity.getNameOfAccount());
            otherChargeEntity.setChargeAmount(0.0);
            otherChargeEntity.setTransactionType(accountsEntity.getAccountType());
            otherChargeEntity.setUniqueKeyOtherChargeAccountEntry(accountsEntity.getUniqueKeyOfAccount());
            List<OtherChargeEntity> selectedOtherChargeList = this.otherChargeEntity.getValue();
            if (selectedOtherChargeList != null && !selectedOtherChargeList.isEmpty()) {
                for (OtherChargeEntity selectedOtherChargeEntity : selectedOtherChargeList) {
                    if (selectedOtherChargeEntity.getUniqueKeyOtherChargeAccountEntry().equals(otherChargeEntity.getUniqueKeyOtherChargeAccountEntry())) {
                        otherChargeEntity.setChargeAmount(selectedOtherChargeEntity.getChargeAmount());
                    }
                }
            }
            entityList.add(otherChargeEntity);
        }
        return entityList;
    }

    /**
     * Copies each model through its clone method, so later changes to the live list leave the copy
     * as loaded. The loop body is the whole try statement, and a model whose clone throws is
     * skipped after logging, so the copy can be shorter than the source.
     */
    private static List<PaymentLinkModel> cloneList(List<PaymentLinkModel> list) {
        List<PaymentLinkModel> clone = new ArrayList<PaymentLinkModel>(list.size());
        for (PaymentLinkModel model : list)
        try {
            clone.add((PaymentLinkModel) model.clone());
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }

    /**
     * Must be called before isValid, onCancelButtonClick, validatePdf or deleteSalesReturn, which
     * call the callbacks without a null check.
     */
    public void setActivityCallbacks(IActivityCallbacks iSalesReturnCallbacks){
        this.iSalesReturnCallbacks = iSalesReturnCallbacks;
    }


    public Date getCreateDate() {
        return mCreateDate;
    }

    public void setCreateDate(Date mCreateDate) {
        this.mCreateDate = mCreateDate;
    }

    public Date getDueDate() {
        return mDueDate;
    }

    public int getmDueDateFlag(){ return this.mDueDateFlag; }

    public void setmDueDateFlag(int flag){ this.mDueDateFlag = flag; }

    public void setDueDate(Date mDueDate) {
        this.mDueDate = mDueDate;
    }

    /**
     * Returns the stored percentage rounded with Utils.roundOffByType type 13; the unrounded value
     * stays stored.
     */
    public double getDiscountPercentage() {
        return Utils.roundOffByType(discountPercentage, 13);
    }

    public void setDiscountPercentage(double discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public double getDiscountAmount() {
        return Utils.roundOffByType(discountAmount, 12);
    }

    /**
     * Resets to 0 first, so a null string clears the discount. Otherwise it parses the string with
     * the device currency format at precision type 11, which needs deviceSettingEntity to be set.
     */
    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = 0;
        if (Utils.isObjNotNull(discountAmount))
            this.discountAmount = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), discountAmount, 11);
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
     * Queries synchronously, so it has to run off the main thread; getAllSaleReturnData calls it
     * from its worker. The result is posted, not returned.
     */
    public void refreshOtherChargeList() {
        long organisationId= PreferenceUtils.readFromPreferences(application, "organisation_id",0L);
        List<AccountsEntity> otherAccountList = database.accountsDao().getOtherChargeAccountsEntityByAccountType(organisationId,
                6,"AC_RFA");
        List<OtherChargeEntity> otherChargeEntity = getOtherChargesFromAccountList(otherAccountList);
        this.otherChargeEntity.postValue(otherChargeEntity);
    }

    /**
     * Rebuilds the custom field list. Entries with a non-empty value are kept, every name from the
     * device setting's JSON list not yet present is added blank, and the result is sorted by name.
     * Example: current [A='x', B=''] with settings ['B','C'] gives A with its value plus blank B
     * and C. A name repeated in the settings is added once, because each check runs against the
     * list being built.
     */
    public void refreshCustomFieldList() {
        List<InvoiceCustomFieldModel> newInvoiceCustomFieldList = invoiceCustomFieldModel.getValue();
        if(newInvoiceCustomFieldList == null)
            newInvoiceCustomFieldList = new ArrayList<>();

        List<InvoiceCustomFieldModel> finalInvoiceCustomFieldList = new ArrayList<>();
        if(newInvoiceCustomFieldList.size() > 0)
            for(InvoiceCustomFieldModel customFieldModel : newInvoiceCustomFieldList) {
                if(customFieldModel.getFieldValue() != null && !customFieldModel.getFieldValue().isEmpty())
                    finalInvoiceCustomFieldList.add(customFieldModel);
            }
        if (deviceSettingEntity.getUserCustomFields()!=null) {
            Type type = new TypeToken<List<String>>() {}.getType();
            List<String> dsCustomFieldList = new Gson().fromJson(deviceSettingEntity.getUserCustomFields(), type);
            for (int position = 0; position < dsCustomFieldList.size(); position++) {
                boolean isAdd = true;
                for (InvoiceCustomFieldModel customFieldModel : finalInvoiceCustomFieldList) {
                    if (customFieldModel.getFieldName().equals(dsCustomFieldList.get(position))) {
                        isAdd = false;
                        break;
                    }
                }
                if (isAdd) {
                    InvoiceCustomFieldModel customFieldModel = new InvoiceCustomFieldModel();
                    customFieldModel.setFieldName(dsCustomFieldList.get(position));
                    finalInvoiceCustomFieldList.add(customFieldModel);
                }
            }
        }
        Collections.sort(finalInvoiceCustomFieldList, nameComparatorForCustomFields);
        invoiceCustomFieldModel.postValue(finalInvoiceCustomFieldList);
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
     * Stores the client and, when invoice payment tracking is not 1, starts loading its
     * outstanding totals for setCalculatedValuesToShow. Passing null stores null and triggers no
     * load.
     */
    public void setClientEntityData(ClientEntity clientEntity){
        this.clientEntity = clientEntity;
        if (this.clientEntity != null && deviceSettingEntity.getInvoicePaymentTracking() != 1)
            getClientTotalOutstanding(clientEntity);
    }

    /**
     * Sums the client account's debit and credit balances and adds the opening balance to the side
     * its type selects. In edit mode for the same client, the stored amount of the return being
     * edited is taken off the credit total. Example: debit 1000, credit 300 and an opening 200 of
     * type 2 give 1000 and 500, and editing a 150 return leaves 350.
     */
    private void getClientTotalOutstanding(ClientEntity clientEntity) {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                String accountKey=database.accountsDao().getAccountUniqueKeyByClientId(clientEntity.getUniqueKeyClient());
                AccountListModel accountsEntity=database.accountsDao().getAllAccountWithClosingAndAmountBalance(accountKey);
                // When the client has no account row, the totals keep their previous values and
                // nothing is recalculated.
                if(accountsEntity == null) return;
                double totalDebitBalance = accountsEntity.getDebitAmount();
                double totalCreditBalance = accountsEntity.getCreditAmount();
                // Opening balance type 2 counts as credit, anything else as debit
                if (accountsEntity.getOpeningCrDrType() == 2) {
                    totalCreditBalance += accountsEntity.getOpeningBalance();
                } else {
                    totalDebitBalance += accountsEntity.getOpeningBalance();
                }

                totalInvoiceAmount = totalDebitBalance;
                totalPaymentAmount = totalCreditBalance;
                if (isEditMode && salesReturnEntityToEdt != null && clientEntity.getUniqueKeyClient().equals(salesReturnEntityToEdt.getUniqueKeyFKClient()))
                    totalPaymentAmount -= salesReturnEntityToEdt.getAmount();
                // Refreshes the shown figures from this worker thread once the totals are stored.
                setCalculatedValuesToShow();
            }
        });
        thread.start();
    }

    public LiveData<Integer> getLiveDataProductEntityPosition() {
        return liveDataProductEntityPosition;
    }

    /**
     * Uses setValue, so it must be called on the main thread; the other setters here post instead.
     */
    public void setProductEntityPosition(int position) {
        liveDataProductEntityPosition.setValue(position);
    }

    public MutableLiveData<List<ProductEntity>> getLiveDataSelectedProductEntity(){return liveDataProductEntity;}

    /**
     * Posts the list, so getValue returns it only after the main thread delivers it.
     */
    public void setProductEntityList(List<ProductEntity> productEntity) {
        liveDataProductEntity.postValue(productEntity);
    }

    public LiveData<List<PaymentLinkModel>> getLiveDataNewPaymentEntity(){return liveDataNewPaymentEntity;}

    public MutableLiveData<List<PaymentLinkModel>> getLiveDataInvoiceLinkedPaymentEntity(){return liveDataInvoiceLinkedPaymentEntity;}
    /**
     * Takes a cloned snapshot before posting, so later in-place edits to the posted models by the
     * balancing methods do not change the baseline they compare against.
     */
    public void setLiveDataInvoiceLinkedPaymentEntity(List<PaymentLinkModel> paymentLinkModels) {
        oldPaymentLinked=cloneList(paymentLinkModels);
        this.liveDataInvoiceLinkedPaymentEntity.postValue(paymentLinkModels);
    }

        public void setPaymentEntityList(List<PaymentLinkModel> paymentLinkModels) {
        liveDataNewPaymentEntity.postValue(paymentLinkModels);
    }
    public MutableLiveData<List<String>> getLiveDataTermAndConditionEntity() {
        return liveDatatermAndConditionList;
    }

    public void onCancelButtonClick(){
        iSalesReturnCallbacks.closeModule();
    }

    public ClientEntity getClientEntity(){return clientEntity;}

    /**
     * A client is always required. In product mode at least one product must be listed, and in
     * amount mode productPrice must be non-zero. The product-mode branch never checks the amount,
     * and each failure shows its own message through the callbacks.
     */
    private boolean isValid() {
        if (!Utils.isObjNotNull(clientEntity)) {
            iSalesReturnCallbacks.showMessage(R.string.msg_select_customer);
            return false;
        } else if (isInvoiceProductAvailable) {
            // In product mode, a missing or empty list fails here.
            List<ProductEntity> productEntities = liveDataProductEntity.getValue();
            if (!Utils.isObjNotNull(productEntities) || productEntities.isEmpty()) {
                iSalesReturnCallbacks.showMessage(R.string.msg_select_products);
                return false;
            }
        } else if (productPrice == 0) {
            iSalesReturnCallbacks.showMessage(R.string.enter_sale_amount);
            return false;
        }
        return true;
    }


    public DeviceSettingEntity getDeviceSettingEntity() {
        return deviceSettingEntity;
    }


    public void setDeviceSettingEntity(DeviceSettingEntity deviceSettingEntity) {
        this.deviceSettingEntity = deviceSettingEntity;
    }


    public void onNextStepClick() {
        if (isValid()) {
            iSalesReturnCallbacks.onNextClick();
        }
    }


    //Get Bank And Cash Accounts
    public void getBankAndCashAccount() {
        // Runs the query on a new thread and posts the result, possibly empty, for observers of
        // getLiveDataAllAccountsEntity.
        new Thread(new Runnable() {
            @Override
            public void run() {
                long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                cashBankAccounts.postValue(database.accountsDao().getBankAndCashEntity(orgId,
                        11, 7));


            }
        }).start();
    }


    public MutableLiveData<List<AccountsEntity>> getLiveDataAllAccountsEntity() {
        return cashBankAccounts;
    }


    /**
     * Total of the return: product total plus exclusive bill taxes, minus discount, plus the
     * signed round-off and other charges. Inclusive taxes are not added because they sit inside
     * the product totals. Example: products 1000, a 10% discount of 100, a 5% exclusive tax on 900
     * of 45, a round-off of 0.5 with type 2 giving -0.5, and charges of 20 give 964.5.
     */
    public double calculateTotalAmount() {
        double productTotal = calculateProductTotal();
        double discount = calculateDiscount();
        double roundOff = calculateRoundOffAmount();
        double calculateTaxExclusive = calculateTaxExclusive(invoiceTaxEntity.getValue());
        double calculateOtherCharge = calculateOtherCharge();
        double total = productTotal + calculateTaxExclusive - discount + roundOff + calculateOtherCharge;
        return Utils.roundOffByType(total, 11);
    }


    /**
     * Exclusive bill tax minus discount; with the figures above, 45 - 100 = -55.
     */
    public double calculateTotalDiscountTaxAmount() {
        return Utils.roundOffByType(calculateTaxExclusive(invoiceTaxEntity.getValue()) - calculateDiscount(), 11);
    }


    /**
     * Same as calculateTotalDiscountTaxAmount plus the signed round-off, so -55.5 for the same
     * figures.
     */
    public double calculateTotalDiscountTaxAmountWithRoundOff() {
        return Utils.roundOffByType(calculateTaxExclusive(invoiceTaxEntity.getValue()) - calculateDiscount()
                + calculateRoundOffAmount(), 11);
    }


    /**
     * Percentage mode takes that percent of the product total, amount mode uses the stored amount,
     * and with neither flag the discount is 0. Percentage mode is checked first, so it wins when
     * both flags are true. Example: 1000 at 10% gives 100.
     */
    public double calculateDiscount() {
        double discount = 0;
        if (isDiscountPercentageFlag()) {
            discount = Utils.roundOffByType(calculateProductTotal() * getDiscountPercentage() / 100, 11);
        } else if (isDiscountAmountFlag()) {
            discount = getDiscountAmount();
        }
        return Utils.roundOffByType(discount, 11);
    }


    /**
     * Round-off type 2 subtracts the amount, type 1 adds it, and any other type contributes 0.
     * Example: 0.4 with type 2 gives -0.4.
     */
    public double calculateRoundOffAmount() {
        double roundOffAmountReturn = 0.0;
        if (roundOffAmount != 0) {
            if (roundOffCrDrType == 2) {
                roundOffAmountReturn = roundOffAmount * -1;
            } else if (roundOffCrDrType == 1) {
                roundOffAmountReturn = roundOffAmount;
            }
        }
        return roundOffAmountReturn;
    }


    /**
     * Sums the selected exclusive taxes (taxInclExcl 0) on the discounted product total and stores
     * each result on its TaxEntity through setCalculateTax; the save paths later read that value.
     * Example: total 1000, discount 100, 5% and 12% give 45 and 108, 153 in all. An exception
     * stops the loop and is logged, and the sum so far is returned.
     */
    public double calculateTaxExclusive(List<TaxEntity> invoiceTaxEntityList) {
        double taxExclusive = 0;
        if (invoiceTaxEntityList != null) {
            try {
                for (int i = 0; i < invoiceTaxEntityList.size(); i++) {
                    TaxEntity taxEntity = invoiceTaxEntityList.get(i);
                    if (taxEntity.isTaxSelected()) {
                        if (taxEntity.getTaxInclExcl() == 0) {
                            {
                                // The product total and discount are recomputed for every tax
                                // rather than once.
                                double tax = Utils.roundOffByType((calculateProductTotal() -
                                        calculateDiscount()) * taxEntity.getPercentage() / 100.0,
                                        11);
                                taxEntity.setCalculateTax(tax);
                                taxExclusive += tax;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
            }
        }
        return Utils.roundOffByType(taxExclusive, 11);
    }


    /**
     * Adds only charges above zero, each rounded before it is summed. A null list gives 0, and an
     * exception is logged with the partial sum returned.
     */
    public double calculateOtherCharge() {
        double totalOtherChargeAmount = 0;
        List<OtherChargeEntity> otherChargeEntityList = otherChargeEntity.getValue();
        if (otherChargeEntityList != null) {
            try {
                for (OtherChargeEntity otherChargeEntity : otherChargeEntityList) {
                    double roundOffOtherChargeAmount;
                    if (otherChargeEntity.getChargeAmount() > 0) {
                        roundOffOtherChargeAmount = Utils.roundOffByType
                                (otherChargeEntity.getChargeAmount(), 11);
                        totalOtherChargeAmount += roundOffOtherChargeAmount;
                    }
                }
            } catch (Exception e) {
                Utils.printLogVerbose("checkkk", " charge " + e + " ==== " + e.getMessage());
            }
        }
        return Utils.roundOffByType(totalOtherChargeAmount, 11);
    }


    /**
     * Takes each selected inclusive tax out of the discounted total: tax = base × percent ÷ (100 +
     * sum of selected inclusive percents). Example: base 1180 with two 9% inclusive taxes gives
     * 1180 × 9 ÷ 118 = 90 each, 180 in all. Each amount is stored on its entity, as in
     * calculateTaxExclusive.
     */
    public double calculateTaxInclusive(List<TaxEntity> invoiceTaxEntityList) {
        double taxInclusive = 0;
        if (invoiceTaxEntityList != null) {
            try {
                for (TaxEntity taxEntity : invoiceTaxEntityList) {
                    if (taxEntity.isTaxSelected()) {
                        if (taxEntity.getTaxInclExcl() == 1) {
                            double base = Utils.roundOffByType(calculateProductTotal() - calculateDiscount(),
                                    11);
                            double totalTax = getTotalInclusiveTax(invoiceTaxEntityList);
                            double taxPercent = taxEntity.getPercentage();
                            // All selected inclusive percentages share one denominator, so their
                            // amounts add up to the inclusive part of the base.
                            double denominator = totalTax + 100;
                            double numerator = Utils.roundOffByType(base * taxPercent,
                                    11);
                            double tax = Utils.roundOffByType(numerator / denominator,
                                    11);
                            taxEntity.setCalculateTax(tax);
                            taxInclusive += tax;
                        }
                    }
                }
            } catch (Exception e) {
                Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
            }
        }
        return Utils.roundOffByType(taxInclusive, 11);
    }


    /**
     * Sum of the percentages of the selected inclusive taxes in the given list; 18 for the example
     * above.
     */
    private double getTotalInclusiveTax(List<TaxEntity> invoiceTaxEntityList) {
        double totalInclusiveTax = 0D;
        if (invoiceTaxEntityList != null) {
            for (TaxEntity taxEntity : invoiceTaxEntityList) {
                if (taxEntity.isTaxSelected() && taxEntity.getTaxInclExcl() == 1) {
                    double roundOffPercentage = taxEntity.getPercentage();
                    totalInclusiveTax += roundOffPercentage;
                }
            }
        }
        return Utils.roundOffByType(totalInclusiveTax, 11);
    }


    /**
     * The same sum over the line-item tax list as currently delivered.
     */
    private double getLineItemTotalInclusiveTax() {
        double totalInclusiveTax = 0D;
        List<TaxEntity> lineItemTaxEntityList = lineItemTaxEntity.getValue();
        if (lineItemTaxEntityList != null) {
            for (TaxEntity taxEntity : lineItemTaxEntityList) {
                if (taxEntity.isTaxSelected() && taxEntity.getTaxInclExcl() == 1) {
                    double roundOffPercentage = taxEntity.getPercentage();
                    totalInclusiveTax += roundOffPercentage;
                }
            }
        }
        return Utils.roundOffByType(totalInclusiveTax, 11);
    }


    /**
     * Same terms as calculateTotalAmount minus everything counted as paid. Example: a total of
     * 964.5 with 500 paid gives 464.5. A negative result means more is paid or adjusted than the
     * return is worth, and the payment balancing methods act on that.
     */
    public double calculateBalance() {
        double total = calculateProductTotal();
        double totalPaidNow = calculateTotalPaid();
        double discount = calculateDiscount();
        double calculateTaxExclusive = calculateTaxExclusive(invoiceTaxEntity.getValue());
        double roundOff = calculateRoundOffAmount();
        double calculateOtherCharge = calculateOtherCharge();
        double balance = total - discount + roundOff + calculateTaxExclusive + calculateOtherCharge - totalPaidNow;
        return Utils.roundOffByType(balance, 11);
    }


    /**
     * Adds up three payment sources: amounts already linked from earlier payments, new payments
     * made on this form, and paidNow amounts adjusted against unpaid sales.
     */
    public double calculateTotalPaid() {
        double totalPaidNow = 0.0;

        if (Utils.isObjNotNull(liveDataInvoiceLinkedPaymentEntity.getValue())) {
            for (PaymentLinkModel paymentLinkModel : liveDataInvoiceLinkedPaymentEntity.getValue()) {
                totalPaidNow += paymentLinkModel.getInvoiceAmount();
            }
        }

        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue())) {
            for (PaymentLinkModel paymentLinkModel : liveDataNewPaymentEntity.getValue()) {
                totalPaidNow += paymentLinkModel.getInvoiceAmount();
            }
        }

        if (Utils.isObjNotNull(linkWithUnpaidInvoice.getValue())) {
            for (InvoiceLinkModel invoiceLinkModel : linkWithUnpaidInvoice.getValue()) {
                totalPaidNow += invoiceLinkModel.getPaidNow();
            }
        }

        return Utils.roundOffByType(totalPaidNow, 11);
    }


    /**
     * Counts only the new payments on this form; calculateTotalPaidNow computes the same sum.
     */
    public double calculateInvoicePayment() {
        double invoicePayment = 0.0;

        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue())) {
            for (PaymentLinkModel paymentLinkModel : liveDataNewPaymentEntity.getValue()) {
                invoicePayment += paymentLinkModel.getInvoiceAmount();
            }
        }
        return Utils.roundOffByType(invoicePayment, 11);
    }


    public double calculateTotalPaidNow() {
        double totalPaidNow = 0.0;
        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue())) {
            for (PaymentLinkModel paymentLinkModel : liveDataNewPaymentEntity.getValue()) {
                totalPaidNow += paymentLinkModel.getInvoiceAmount();
            }
        }
        return Utils.roundOffByType(totalPaidNow, 11);
    }


    /**
     * In product mode it sums the line totals, giving 0 for a missing list. In amount mode it
     * returns productPrice without rounding.
     */
    public double calculateProductTotal() {
        double total = 0.0;
        if (isInvoiceProductAvailable) {
            if (Utils.isObjNotNull(liveDataProductEntity.getValue())) {
                for (ProductEntity productEntity : liveDataProductEntity.getValue()) {
                    total += productEntity.getTotal();
                }
            }
            return Utils.roundOffByType(total, 11);
        } else {
            return productPrice;
        }
    }


    public String getSalesReturnTransactionNoFormat() {
        return salesReturnTransactionNo;
    }


    public void setTransactionNo(String transactionNo) {
        this.salesReturnTransactionNo = transactionNo;
    }


    /**
     * Validates, then creates or updates depending on isEditMode. Both run on a background thread
     * and report through the callbacks.
     */
    public void onSaveButtonClick() {
        if (isValid()) {
            if (!isEditMode) {
                onSaveSaleReturn();
            } else {
                onUpdateSaleReturn();
            }
        }
    }


    /**
     * Rewrites an edited return inside one Room transaction on a new thread. It rebuilds the
     * ledger entries from the current form and lets DbGenericEntry.validateCrDrVoucher check them.
     * Only then does it delete the old entries, taxes, discount, round-off and charges, rewrite
     * products, return, ledger and payments, and update attachments and signature. It needs
     * getEditSaleReturnData to have filled allOldSalesReturnData and salesReturnEntityToEdt. An
     * exception inside the transaction rolls it back.
     */
    private void onUpdateSaleReturn() {
        new Thread(() ->
                database.runInTransaction(() -> {

                    int discountAmountFlagInt = isDiscountAmountFlag() ? 1 : 0;

                    // The utility is built from the current form, and its invoice-level result is
                    // the base for every amount below; when that result is null, nothing is
                    // written.
                    TaxAndDiscountUtility taxAndDiscountUtility = getTaxDiscountUtility();

                    TaxDiscountCalculationModel invoiceLevel = taxAndDiscountUtility.getInvoiceCalculation();
                    TaxDiscountCalculationModel itemLevel = taxAndDiscountUtility.getLineItemCalculation();

                    if (invoiceLevel != null) {

                        long org_id = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

                        // Inclusive tax, exclusive tax and discount combine the invoice-level and
                        // line-item figures. totalTax keeps only the line-item tax and decides
                        // below whether per-account item tax entries are written.
                        double calculateTotalTax = invoiceLevel.getTotalTaxInclusive();
                        double calculateTotalTaxExclusive = invoiceLevel.getTotalTaxExclusive();
                        double totalDiscount = 0d;
                        double calculateTotalDiscount = invoiceLevel.getDiscountAmount();
                        double totalTax = 0d;

                        // Line-item figures exist only when the utility produced them; without
                        // them totalTax stays 0 and no item tax entries are made.
                        if (itemLevel != null) {
                            calculateTotalTax += itemLevel.getTotalTaxInclusive();
                            calculateTotalTaxExclusive += itemLevel.getTotalTaxExclusive();
                            totalDiscount += itemLevel.getDiscountAmount();
                            totalTax = itemLevel.getTotalTaxInclusive() + itemLevel.getTotalTaxExclusive();
                        }
                        totalDiscount = Utils.roundOffByType(calculateTotalDiscount + totalDiscount, 11);

                        // The two totalDiscount terms cancel, so this is the base amount less all
                        // inclusive tax. Example: base 1180 with 180 inclusive tax gives 1000
                        // whatever the discount.
                        double calculateFinalSaleAmount = Utils.roundOffByType(invoiceLevel.getBaseAmount() - totalDiscount - calculateTotalTax + totalDiscount, 11);

                        // Stored later as the return's amount.
                        double drLedgerEntry = calculateTotalAmount();

                        // Amount of the client entry: base less discount, plus exclusive tax, the
                        // signed round-off and other charges. Example: base 1000, discount 100,
                        // exclusive tax 45, round-off -0.5 and charges 20 give 964.5.
                        double crLedgerEntry = Utils.roundOffByType((invoiceLevel.getBaseAmount() - totalDiscount + calculateTotalTaxExclusive) + calculateRoundOffAmount() + calculateOtherCharge(), 11);

                        // Sets baseRate on each live product from inventory rates, as the create
                        // path does before it writes products.
                        if (isInvoiceProductAvailable) {
                            if (liveDataProductEntity.getValue() != null) {
                                getCalculatedBuyPrice(liveDataProductEntity.getValue());
                            }
                        }

                        List<LedgerEntryEntity> ledgerEntryEntitiesList = new ArrayList<>();

                        // Without a client nothing below runs, so no rows change and no callback
                        // fires.
                        if (Utils.isObjNotNull(clientEntity)) {

                            String clientKey = clientEntity.getUniqueKeyClient();

                            Date selectedBillDate = getCreateDate();

                            String clientAccountKey = "";

                            // Without a client account, the entries carry an empty account key.
                            AccountsEntity clientAccountEntity = database.accountsDao().getAccountsEntity(clientKey);

                            if (Utils.isObjNotNull(clientAccountEntity))
                                clientAccountKey = clientAccountEntity.getUniqueKeyOfAccount();


                            LedgerEntryEntity clientLedgerEntity;
                            LedgerEntryEntity discountLedgerEntity;
                            String accountKeyDiscount = "";

                            TaxEntity entityTax;
                            String accountKey;

                            LedgerEntryEntity itemTaxLedgerEntry;

                            String roundOffAccountKey = "";
                            LedgerEntryEntity roundOffLedgerEntry;

                            String saleAccountKey = "";
                            LedgerEntryEntity saleLedgerEntry;

                            // The old ledger key and return key are reused, so the rewritten rows
                            // keep the same parents and existing references still resolve.
                            String uniqueKeyLedger = allOldSalesReturnData.getLedgerEntity().getUniqueKeyLedger();
                            String uniqueKeySalesReturn = salesReturnEntityToEdt.getUniqueKeySalesReturn();

                            // Update the existing LedgerEntity
                            LedgerEntity entityLedger = allOldSalesReturnData.getLedgerEntity();
                            // The existing ledger row is changed in place and written back later.
                            // pushFlag is 2 here, while the create path uses 1 for new rows.
                            entityLedger.setModifiedDate(new Date());
                            entityLedger.setCreateDate(getCreateDate());
                            entityLedger.setNarration(getInvoiceNotes());
                            entityLedger.setTransactionNo(getSalesReturnTransactionNoFormat());
                            entityLedger.setPushFlag(2);

                            entityLedger.setOrgId(org_id);


                            // Create a LedgerEntryEntity for the client
                            clientLedgerEntity = new LedgerEntryEntity();
                            // Client entry of type 2 for crLedgerEntry. It gets a fresh key each
                            // time, since every old entry of this ledger is deleted below.
                            clientLedgerEntity.setAmount(Utils.roundOffByType(crLedgerEntry, 11));
                            clientLedgerEntity.setDrCrType(2);
                            clientLedgerEntity.setUniqueKeyAccount(clientAccountKey);
                            clientLedgerEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                            clientLedgerEntity.setUniqueKeyFKLedger(uniqueKeyLedger);

                            clientLedgerEntity.setOrgId(org_id);
                            clientLedgerEntity.setPushFlag(2);
                            clientLedgerEntity.setEnable(0);
                            clientLedgerEntity.setDeviceCreatedDate(new Date());
                            clientLedgerEntity.setModifiedDate(new Date());
                            //add into ledger entry entity list
                            ledgerEntryEntitiesList.add(clientLedgerEntity);

                            // Create a LedgerEntryEntity for the discount account (if discount is there)
                            discountLedgerEntity = new LedgerEntryEntity();
                            // The key is made even without a discount, because discountEntity
                            // records it below in every case.
                            String uniqueLedgerEntryDiscount = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");

                            // A discount entry is added only for a non-zero total. Without one,
                            // accountKeyDiscount stays empty and is still stored on
                            // discountEntity.
                            if (totalDiscount != 0) {

                                AccountsEntity accountDiscount = database.accountsDao().getAccountEntityBySystemAccount(org_id, "AC_DISC");
                                if (Utils.isObjNotNull(accountDiscount))
                                    accountKeyDiscount = accountDiscount.getUniqueKeyOfAccount();

                                //account discount ledger entry
                                discountLedgerEntity.setAmount(totalDiscount);
                                discountLedgerEntity.setDrCrType(2);
                                discountLedgerEntity.setUniqueKeyAccount(accountKeyDiscount);
                                discountLedgerEntity.setUniqueKeyLedgerEntry(uniqueLedgerEntryDiscount);
                                discountLedgerEntity.setUniqueKeyFKLedger(uniqueKeyLedger);

                                discountLedgerEntity.setOrgId(org_id);
                                discountLedgerEntity.setPushFlag(2);
                                discountLedgerEntity.setEnable(0);
                                discountLedgerEntity.setDeviceCreatedDate(new Date());
                                discountLedgerEntity.setModifiedDate(new Date());
                                //add into ledger entry entity list
                                ledgerEntryEntitiesList.add(discountLedgerEntity);

                            }

                            // Round-off works the same way: the key exists even when no entry is
                            // made.
                            String ledgerRedundUniquekeyEntry = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");

                            //Round Of operation
                            if (roundOffAmount != 0) {

                                // Looks up the round-off system account. The entry takes the
                                // unsigned amount with roundOffCrDrType as its type.
                                AccountsEntity accountRound = database.accountsDao().getAccountEntityBySystemAccount(org_id, "AC_RNF");
                                if (Utils.isObjNotNull(accountRound))
                                    roundOffAccountKey = accountRound.getUniqueKeyOfAccount();

                                roundOffLedgerEntry = new LedgerEntryEntity();
                                roundOffLedgerEntry.setAmount(roundOffAmount);
                                roundOffLedgerEntry.setDrCrType(roundOffCrDrType);
                                roundOffLedgerEntry.setUniqueKeyAccount(roundOffAccountKey);
                                roundOffLedgerEntry.setUniqueKeyLedgerEntry(ledgerRedundUniquekeyEntry);
                                roundOffLedgerEntry.setUniqueKeyFKLedger(uniqueKeyLedger);

                                roundOffLedgerEntry.setOrgId(org_id);
                                roundOffLedgerEntry.setPushFlag(2);
                                roundOffLedgerEntry.setEnable(0);
                                roundOffLedgerEntry.setDeviceCreatedDate(new Date());
                                roundOffLedgerEntry.setModifiedDate(new Date());
                                //add into ledger entry entity list
                                ledgerEntryEntitiesList.add(roundOffLedgerEntry);

                            }

                            //Sales return account operation

                            AccountsEntity accountSale = database.accountsDao().getAccountEntityBySystemAccount(org_id, "AC_SALE_RET");
                            // Without the sales-return system account, the entry carries an empty
                            // key.
                            if (Utils.isObjNotNull(accountSale))
                                saleAccountKey = accountSale.getUniqueKeyOfAccount();

                            // Type 1 entry for the product amount net of inclusive tax.
                            saleLedgerEntry = new LedgerEntryEntity();
                            saleLedgerEntry.setAmount(Utils.roundOffByType(calculateFinalSaleAmount, 11));
                            saleLedgerEntry.setDrCrType(1);
                            saleLedgerEntry.setUniqueKeyAccount(saleAccountKey);
                            saleLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                            saleLedgerEntry.setUniqueKeyFKLedger(uniqueKeyLedger);

                            saleLedgerEntry.setOrgId(org_id);
                            saleLedgerEntry.setPushFlag(2);
                            saleLedgerEntry.setEnable(0);
                            saleLedgerEntry.setDeviceCreatedDate(new Date());
                            saleLedgerEntry.setModifiedDate(new Date());
                            //add into ledger entry entity list
                            ledgerEntryEntitiesList.add(saleLedgerEntry);

                            //Item Tax Creation

                            List<TaxEntity> entityList = new ArrayList<>();

                            // Each selected bill tax is updated in place, gets a new tax key and
                            // parent keys, and adds a type 1 entry for its stored calculateTax.
                            // calculateTotalAmount above refreshed the exclusive amounts; an
                            // inclusive tax carries whatever amount was last stored on it.
                            if (invoiceTaxEntity.getValue() != null) {
                                for (TaxEntity taxEntity : invoiceTaxEntity.getValue()) {
                                    if (taxEntity.isTaxSelected()) {

                                        String uniqueKeyitemTax = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");

                                        entityTax = taxEntity;
                                        accountKey = entityTax.getUniqueKeyTaxAccountEntry();

                                        entityTax.setUniqueKeyLedger(uniqueKeyLedger);
                                        entityTax.setUniqueKeyTax(Utils.getUniquekeyForTableRowId(application, "TaxEntity"));
                                        entityTax.setTransactionType(2);
                                        entityTax.setUniqueKeyOtherTable(uniqueKeySalesReturn);
                                        entityTax.setDeviceCreatedDate(new Date());
                                        entityTax.setCalculateTax(Utils.roundOffByType(entityTax.getCalculateTax(), 11));
                                        entityTax.setPercentage(Utils.roundOffByType(entityTax.getPercentage(), 13));

                                        entityTax.setOrgId(org_id);
                                        entityList.add(entityTax);

                                        itemTaxLedgerEntry = new LedgerEntryEntity();
                                        itemTaxLedgerEntry.setAmount(Utils.roundOffByType(entityTax.getCalculateTax(), 11));
                                        itemTaxLedgerEntry.setDrCrType(1);
                                        itemTaxLedgerEntry.setUniqueKeyAccount(accountKey);
                                        itemTaxLedgerEntry.setUniqueKeyLedgerEntry(uniqueKeyitemTax);
                                        itemTaxLedgerEntry.setUniqueKeyFKLedger(uniqueKeyLedger);

                                        itemTaxLedgerEntry.setOrgId(org_id);
                                        itemTaxLedgerEntry.setPushFlag(2);
                                        itemTaxLedgerEntry.setEnable(0);
                                        itemTaxLedgerEntry.setDeviceCreatedDate(new Date());
                                        itemTaxLedgerEntry.setModifiedDate(new Date());
                                        //add into ledger entry entity list
                                        ledgerEntryEntitiesList.add(itemTaxLedgerEntry);
                                    }
                                }
                            }

                            // Line-item taxes are grouped per sale tax account. The inclusive and
                            // exclusive calculations with the same account key are summed into one
                            // entry, and accounts whose sum is zero or less get none. Example: 45
                            // and 27 for one account give a single entry of 72. itemLevel is
                            // non-null here, since totalTax is only set from it.
                            if (totalTax > 0) {
                                List<AccountsEntity> accountsEntityList = database.accountsDao().getSaleTaxAccountList(org_id);

                                List<TaxCalculation> taxCalculations = new ArrayList<>();
                                taxCalculations.addAll(itemLevel.getTaxInclusive());
                                taxCalculations.addAll(itemLevel.getTaxExclusive());
                                if (!taxCalculations.isEmpty()) {
                                    for (AccountsEntity entity : accountsEntityList) {
                                        String accountUniqueKey = entity.getUniqueKeyOfAccount();
                                        double sumOfAmountForSingleTaxAccount = 0;

                                        for (int k = 0; k < taxCalculations.size(); k++) {

                                            if (accountUniqueKey.equals(taxCalculations.get(k).getUniqueKeyTaxAccount())) {
                                                sumOfAmountForSingleTaxAccount += taxCalculations.get(k).getAmount();
                                            }
                                        }

                                        if (sumOfAmountForSingleTaxAccount > 0) {
                                            String ledgerTaxUniqueKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");

                                            LedgerEntryEntity taxLedgerEntry = new LedgerEntryEntity();
                                            taxLedgerEntry.setAmount(Utils.roundOffByType(sumOfAmountForSingleTaxAccount, 11));
                                            taxLedgerEntry.setDrCrType(1);
                                            taxLedgerEntry.setUniqueKeyAccount(accountUniqueKey);
                                            taxLedgerEntry.setUniqueKeyLedgerEntry(ledgerTaxUniqueKey);
                                            taxLedgerEntry.setUniqueKeyFKLedger(uniqueKeyLedger);

                                            taxLedgerEntry.setOrgId(org_id);
                                            taxLedgerEntry.setPushFlag(1);
                                            taxLedgerEntry.setEnable(0);
                                            taxLedgerEntry.setDeviceCreatedDate(new Date());
                                            taxLedgerEntry.setModifiedDate(new Date());
                                            //add into ledger entry entity list
                                            ledgerEntryEntitiesList.add(taxLedgerEntry);
                                        }
                                    }
                                }

                            }

                            //Other charges creation
                            OtherChargeEntity otherChargeEntityData;
                            List<OtherChargeEntity> allOtherChargeEntities = new ArrayList<>();

                            // Needs the other-charge list to have been posted. Each positive
                            // charge is updated in place with new keys and parents and adds a type
                            // 1 entry.
                            for (OtherChargeEntity otherCharges : otherChargeEntity.getValue()) {
                                if (otherCharges.getChargeAmount() > 0) {
                                    String otherChargeLedgerEntryKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");

                                    otherChargeEntityData = otherCharges;
                                    accountKey = otherChargeEntityData.getUniqueKeyOtherChargeAccountEntry();
                                    otherChargeEntityData.setUniqueKeyLedger(uniqueKeyLedger);
                                    otherChargeEntityData.setUniqueKeyOtherCharge(Utils.getUniquekeyForTableRowId(application, "OtherCharge"));
                                    otherChargeEntityData.setTransactionType(2);
                                    otherChargeEntityData.setUniqueKeyOtherTable(uniqueKeySalesReturn);
                                    otherChargeEntityData.setDeviceCreatedDate(new Date());
                                    otherChargeEntityData.setServerCreatedDate(new Date());
                                    otherChargeEntityData.setChargeAmount(Utils.roundOffByType(otherCharges.getChargeAmount(), 11));

                                    otherChargeEntityData.setOrgId(org_id);
                                    allOtherChargeEntities.add(otherChargeEntityData);

                                    LedgerEntryEntity otherChargeLedgerEntry = new LedgerEntryEntity();
                                    otherChargeLedgerEntry.setAmount(Utils.roundOffByType(otherCharges.getChargeAmount(), 11));
                                    otherChargeLedgerEntry.setDrCrType(1);
                                    otherChargeLedgerEntry.setUniqueKeyAccount(accountKey);
                                    otherChargeLedgerEntry.setUniqueKeyLedgerEntry(otherChargeLedgerEntryKey);
                                    otherChargeLedgerEntry.setUniqueKeyFKLedger(uniqueKeyLedger);

                                    otherChargeLedgerEntry.setOrgId(org_id);
                                    otherChargeLedgerEntry.setPushFlag(2);
                                    otherChargeLedgerEntry.setEnable(0);
                                    otherChargeLedgerEntry.setDeviceCreatedDate(new Date());
                                    otherChargeLedgerEntry.setModifiedDate(new Date());
                                    //add into ledger entry entity list
                                    ledgerEntryEntitiesList.add(otherChargeLedgerEntry);

                                }
                            }

                            // Nothing is deleted or written unless the ledger and entries pass
                            // this check; otherwise only a message is shown.
                            boolean isLedgerEntryBalanced = dbGenericEntry.validateCrDrVoucher(application, entityLedger, ledgerEntryEntitiesList);

                            // The return's old child rows are deleted first, inside the same
                            // transaction, so the reinsertion below replaces them instead of
                            // adding to them.
                            if (isLedgerEntryBalanced) {
                                //delete Ledger Entry
                                database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(entityLedger.getUniqueKeyLedger());
                                //delete Tax
                                database.taxDao().deleteAllTaxFromParent(uniqueKeySalesReturn);
                                //delete Discount
                                database.discountDao().deleteDiscountByParentKey(uniqueKeySalesReturn);
                                //delete Round Off
                                database.roundOffDao().deleteRoundOffByParentKey(uniqueKeySalesReturn);
                                //delete Other Charges
                                database.otherChargeDao().deleteAllOtherChargeFromParent(uniqueKeySalesReturn);


                                // Products and mappings are rebuilt from the current list, using
                                // the old mappings to find each line's sale.
                                updateProductEntry(org_id, uniqueKeySalesReturn, allOldSalesReturnData.getSaleReturnProductEntities(), allOldSalesReturnData.getSalesReturnProductMapping());

                                // The stored balance is the amount left after payments, or the
                                // full total when invoice payment tracking is 0.
                                double updateBalance = calculateBalance();

                                if (deviceSettingEntity != null && deviceSettingEntity.getInvoicePaymentTracking() == 0) {
                                    updateBalance = calculateTotalAmount();
                                }

                                //get discount details
                                double rawDiscount = getDiscountPercentage();
                                // The raw discount settings are stored with the discount row; the
                                // result of the calculateDiscount call is not kept.
                                double discountCalAmount = getDiscountAmount();
                                calculateDiscount();

                                //get other invoice details
                                String termAndCondition = "";
                                // Terms are serialised as a JSON list only when the terms field is
                                // visible and the list is non-empty.
                                if (fieldVisibilityEntity.getShowTermsCondition()) {
                                    List<String> list = getLiveDataTermAndConditionEntity().getValue();
                                    if (list != null && !list.isEmpty()) {
                                        termAndCondition = new Gson().toJson(list);
                                    }
                                }

                                //existing SalesReturnEntity being edited
                                SalesReturnEntity expenseEntity = allOldSalesReturnData.getSalesReturnEntity();
                                // The loaded return row is overwritten field by field and inserted
                                // again under the same key.
                                expenseEntity.setUniqueKeySalesReturn(uniqueKeySalesReturn);
                                expenseEntity.setUniqueKeyFKClient(clientKey);
                                expenseEntity.setUniqueKeyFKSaleReturnAccountKey(saleAccountKey);
                                expenseEntity.setUniqueKeyFKAccount(clientAccountKey);

                                // The sale format number is cleared on edit.
                                expenseEntity.setSalesFormatNumber("");
                                expenseEntity.setSalesReturnFormatNumber(getSalesReturnTransactionNoFormat());

                                expenseEntity.setCreateDate(selectedBillDate);
                                // The amount is the full total; the balance follows the rule
                                // above.
                                expenseEntity.setAmount(Utils.roundOffByType(drLedgerEntry, 11));
                                expenseEntity.setBalance(Utils.roundOffByType(updateBalance, 11));

                                expenseEntity.setProductAmount(invoiceLevel.getBaseAmount());
                                expenseEntity.setUniqueKeyFKLedger(uniqueKeyLedger);

                                expenseEntity.setPushFlag(2);
                                expenseEntity.setEnable(0);
                                expenseEntity.setOrgId(org_id);

                                expenseEntity.setInvoiceProductAvailable(isInvoiceProductAvailable);
                                expenseEntity.setDiscountOnFlag(discountOnBillItemFlag);
                                expenseEntity.setNotes(invoiceNotes);

                                expenseEntity.setHeaderInvoice(invoiceHeader);
                                expenseEntity.setFooterInvoice(invoiceFooter);

                                expenseEntity.setUserCustomFields(convertCustomFieldArrayListToString());
                                if (fieldVisibilityEntity.getShowTermsCondition()) {
                                    expenseEntity.setTermAndCondition(termAndCondition);
                                } else {
                                    expenseEntity.setTermAndCondition("");
                                }


                                //save transaction by updating into database

                                database.salesReturnDao().insert(expenseEntity);
                                // Writes the new entries and the modified ledger.
                                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntitiesList);
                                database.ledgerDao().insert(entityLedger);

                                // Reuses the old discount row and its key when there was one, and
                                // makes a new key otherwise. The row is inserted only when the
                                // combined calculated discount is non-zero, so removing the
                                // discount leaves no row after the earlier delete.
                                if (allOldSalesReturnData.getDiscountEntity() != null) {
                                    discountEntity = allOldSalesReturnData.getDiscountEntity();
                                } else {
                                    discountEntity = new DiscountEntity();
                                    discountEntity.setUniqueKeyDiscount(Utils.getUniquekeyForTableRowId(application, "DiscountEntity"));
                                }


                                discountEntity.setUniqueKeyOtherTable(uniqueKeySalesReturn);
                                discountEntity.setUniqueKeyAccountEntity(accountKeyDiscount);
                                discountEntity.setUniqueKeyLedger(uniqueKeyLedger);
                                discountEntity.setUniqueLedgerEntry(uniqueLedgerEntryDiscount);
                                discountEntity.setDiscountAmount(Utils.roundOffByType(discountCalAmount, 11));
                                discountEntity.setCalculatedDiscount(calculateTotalDiscount);
                                discountEntity.setPercentage(rawDiscount);
                                discountEntity.setTransactionType(2);
                                discountEntity.setDiscountFlag(discountAmountFlagInt);
                                discountEntity.setDeviceCreatedDate(new Date());
                                discountEntity.setOrgId(org_id);


                                if (calculateTotalDiscount != 0) {
                                    database.discountDao().insertDiscount(discountEntity);
                                }
                                // A round-off row is written only for a non-zero amount. The old
                                // entity object is reused when present, but it still receives a
                                // fresh key.
                                if (roundOffAmount != 0) {
                                    roundOffEntity = new RoundOffEntity();

                                    if (allOldSalesReturnData.getRoundOffEntity() != null) {
                                        roundOffEntity = allOldSalesReturnData.getRoundOffEntity();
                                    }

                                    roundOffEntity.setUniqueKeyRoundOff(Utils.getUniquekeyForTableRowId(application, "RoundOff"));
                                    roundOffEntity.setUniqueKeyOtherTable(uniqueKeySalesReturn);
                                    roundOffEntity.setUniqueKeyAccountEntity(roundOffAccountKey);
                                    roundOffEntity.setUniqueKeyLedger(uniqueKeyLedger);
                                    roundOffEntity.setUniqueLedgerEntry(ledgerRedundUniquekeyEntry);

                                    roundOffEntity.setAmount(Utils.roundOffByType(roundOffAmount, 11));
                                    roundOffEntity.setTransactionType(2);
                                    roundOffEntity.setCrDrType(roundOffCrDrType);

                                    roundOffEntity.setDeviceCreatedDate(new Date());
                                    roundOffEntity.setOrgId(org_id);

                                    database.roundOffDao().insertRoundOff(roundOffEntity);
                                }
                                database.taxDao().insertTax(entityList);
                                database.salesReturnDao().insert(expenseEntity);
                                database.otherChargeDao().insertOtherCharge(allOtherChargeEntities);

                                //Update payment entries
                                updatePaymentEntries(org_id, clientAccountKey, allOldSalesReturnData.getSalesReturnEntity(), allOldSalesReturnData.getLinkWithPaymentEntities());

                                // Updates the attachment rows and files of this return from the
                                // current list and the list marked for deletion.
                                new AttachmentDbHelper(application).updateAttachment(attachmentEntitiesList, attachmentListToDelete, salesReturnEntityToEdt.getUniqueKeySalesReturn(), Constance.ATTACHMENT_TYPE_INVOICE);

                                // A new signature row is inserted. If a stored signature has a
                                // different file name, the old file is deleted and the new one
                                // moved from the temp folder; with no stored signature, the new
                                // file is simply moved. An unchanged signature, which
                                // getEditSaleReturnData makes the same object as the stored one,
                                // moves nothing. With no new signature, the stored file and row
                                // are deleted. Exceptions are only printed.
                                try {
                                    if (Utils.isObjNotNull(getSignatureDetailsNew())) {

                                        AttachmentEntity attachmentEntity = getSignatureDetailsNew();

                                        attachmentEntity.setUniqueFKeyHolder(salesReturnEntityToEdt.getUniqueKeySalesReturn());
                                        attachmentEntity.setOrgId(org_id);
                                        database.attachmentDao().insert(attachmentEntity);

                                        if (Utils.isStringNotNull(getSignatureDetailsNew().getFileName())) {

                                            if (Utils.isObjNotNull(getSignatureDetails())) {
                                                if (Utils.isStringNotNull(getSignatureDetails().getFileName())) {
                                                    if (!getSignatureDetailsNew().getFileName().equals(getSignatureDetails().getFileName())) {

                                                        File file = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetails().getFileName());
                                                        if (file.exists())
                                                            file.delete();

                                                        File destFolder = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                                                        File sourceFolder = new File(Constance.TEMP_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                                                        FileUtil.moveFileToAnotherLocation(sourceFolder, destFolder);
                                                    }
                                                }
                                            } else {
                                                File destFolder = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                                                File sourceFolder = new File(Constance.TEMP_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                                                FileUtil.moveFileToAnotherLocation(sourceFolder, destFolder);
                                            }

                                        }


                                    } else if (Utils.isObjNotNull(getSignatureDetails()) && Utils.isStringNotNull(getSignatureDetails().getFileName())) {
                                        File file = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetails().getFileName());
                                        if (file.exists())
                                            file.delete();

                                        database.attachmentDao().delete(getSignatureDetails());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Closing runs on the main thread through the handler, and the
                                // callbacks are null-checked first.
                                mHandler.post(() -> {
                                    if (Utils.isObjNotNull(iSalesReturnCallbacks))
                                        iSalesReturnCallbacks.closeModule();
                                });

                            } else {
                                mHandler.post(() -> iSalesReturnCallbacks.showMessage(R.string.msg_ledger_not_balance));
                            }
                        }
                    }
                })).start();
    }


    /**
     * Serialises custom fields as a JSON array of one-key objects, leaving out fields with no
     * value. Example: PO='12' and Ref='' give [{"PO":"12"}]. A null or empty list gives an empty
     * string, and a list where no field has a value gives [].
     */
    public String convertCustomFieldArrayListToString() {
        List<InvoiceCustomFieldModel> invoiceCustomFieldModelList = invoiceCustomFieldModel.getValue();
        String convertedString = "";
        if (invoiceCustomFieldModelList != null && invoiceCustomFieldModelList.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (InvoiceCustomFieldModel customFieldModel : invoiceCustomFieldModelList) {
                JSONObject jsonObject = new JSONObject();
                String fieldString = "";
                try {
                    fieldString = customFieldModel.getFieldValue() != null ? customFieldModel.getFieldValue() : "";
                    jsonObject.put(customFieldModel.getFieldName(), fieldString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Fields without a value are left out of the stored JSON
                if (!fieldString.isEmpty()) {
                    jsonArray.put(jsonObject);
                }
            }
            convertedString = jsonArray.toString();
        }
        return convertedString;
    }


    /**
     * Rewrites payments and links for an edited return. Each new payment gets its own ledger of
     * type 5, with a type 1 entry on the client account, a type 2 entry on the payment account and
     * a PaymentEntity. With invoice payment tracking 1 and a positive amount it also gets a link.
     * Old links still shown in the linked-payment or unpaid-sale lists keep their ids, and the
     * rest are deleted. Everything is written in one insertAllPaymentEntry call at the end.
     */
    private void updatePaymentEntries(long orgId, String uniquekeyWithAccountEntity, SalesReturnEntity salesReturnEntity, List<LinkWithPaymentEntity> linkWithPaymentEntitiesTobeDeleted) {
        List<LedgerEntity> ledgerEntityList = new ArrayList<>();
        List<LinkWithPaymentEntity> linkWithPaymentEntityList = new ArrayList<>();
        List<LedgerEntryEntity> ledgerEntryEntityList = new ArrayList<>();
        List<PaymentEntity> paymentEntityList = new ArrayList<>();

        // Handles new payments only; a null or empty list goes straight to the link handling.
        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue()) && !liveDataNewPaymentEntity.getValue().isEmpty()) {
            List<PaymentLinkModel> newPaymentEntity = liveDataNewPaymentEntity.getValue();
            AccountingApplication.getInstance().logEventWithAction("create_payment", "update", "payment_invoice");

            for (PaymentLinkModel paymentLinkModel : newPaymentEntity) {
                String uniqueKeyFkLedger = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");

                LedgerEntity ledgerEntity = new LedgerEntity();
                ledgerEntity.setUniqueKeyLedger(uniqueKeyFkLedger);
                ledgerEntity.setNarration(paymentLinkModel.getNote());
                ledgerEntity.setCreateDate(paymentLinkModel.getDateOfPayment());
                ledgerEntity.setOrgId(orgId);
                ledgerEntity.setDeviceCreateDate(new Date());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setPushFlag(1);
                ledgerEntity.setEnable(0);
                ledgerEntity.setLedgerType(5);
                ledgerEntity.setTransactionNo(paymentLinkModel.getPaymentNo());
                ledgerEntityList.add(ledgerEntity);

                // Client account entry of type 1 for the amount applied to this return.
                LedgerEntryEntity ledgerEntryEntityLedger = new LedgerEntryEntity();
                ledgerEntryEntityLedger.setAmount(Utils.roundOffByType(paymentLinkModel.getInvoiceAmount(), 11));
                ledgerEntryEntityLedger.setDrCrType(1);
                ledgerEntryEntityLedger.setUniqueKeyAccount(uniquekeyWithAccountEntity);
                ledgerEntryEntityLedger.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntityLedger.setUniqueKeyFKLedger(uniqueKeyFkLedger);
                ledgerEntryEntityLedger.setOrgId(orgId);
                ledgerEntryEntityLedger.setPushFlag(1);
                ledgerEntryEntityLedger.setEnable(0);
                ledgerEntryEntityLedger.setDeviceCreatedDate(new Date());
                ledgerEntryEntityLedger.setModifiedDate(new Date());
                ledgerEntryEntityList.add(ledgerEntryEntityLedger);

                PaymentEntity paymentEntity = new PaymentEntity();
                paymentEntity.setPaymentId(paymentLinkModel.getPaymentId());
                paymentEntity.setNote(paymentLinkModel.getNote());
                paymentEntity.setAmount(Utils.roundOffByType((paymentLinkModel.getInvoiceAmount()), 11));
                paymentEntity.setUniqueKeyFKAccount(paymentLinkModel.getUniqueKeyFKAccount());
                paymentEntity.setDateOfPayment(paymentLinkModel.getDateOfPayment());
                paymentEntity.setDeviceCreateDate(new Date());
                paymentEntity.setAccountType(1);
                paymentEntity.setOrgId(orgId);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setTransactionType(0);
                paymentEntity.setCrDrType(2);
                paymentEntity.setPushFlag(1);
                paymentEntity.setUniqueKeyFKLedger(uniqueKeyFkLedger);
                paymentEntity.setOtherUniqueKeyFK(salesReturnEntity.getUniqueKeySalesReturn());
                paymentEntity.setUniqueKeyPayment(paymentLinkModel.getUniqueKeyPayment());
                paymentEntity.setUniqueKeyClient(clientEntity.getUniqueKeyClient());
                paymentEntity.setPaymentNo(paymentLinkModel.getPaymentNo());
                paymentEntityList.add(paymentEntity);

                // Payment account entry of type 2, set against the client entry in the payment's
                // own ledger.
                LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
                ledgerEntryEntity.setAmount(Utils.roundOffByType(paymentLinkModel.getInvoiceAmount(), 11));
                ledgerEntryEntity.setDrCrType(2);
                ledgerEntryEntity.setUniqueKeyAccount(paymentLinkModel.getUniqueKeyFKAccount());
                ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntity.setUniqueKeyFKLedger(uniqueKeyFkLedger);
                ledgerEntryEntity.setOrgId(orgId);
                ledgerEntryEntity.setPushFlag(1);
                ledgerEntryEntity.setEnable(0);
                ledgerEntryEntity.setDeviceCreatedDate(new Date());
                ledgerEntryEntity.setModifiedDate(new Date());
                ledgerEntryEntityList.add(ledgerEntryEntity);

                if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
                    if (paymentLinkModel.getInvoiceAmount() > 0) {
                        LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                        linkWithPaymentEntity.setLinkWithPaymentId(paymentLinkModel.getLinkWithPaymentId());
                        linkWithPaymentEntity.setEnable(0);
                        linkWithPaymentEntity.setDeviceCreateDate(new Date());
                        linkWithPaymentEntity.setOrgId(orgId);
                        linkWithPaymentEntity.setTransactionLinkType(2);
                        linkWithPaymentEntity.setPushFlag(1);
                        linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyFkLedger);
                        linkWithPaymentEntity.setUniqueKeyLink(paymentLinkModel.getUniqueKeyLink());
                        linkWithPaymentEntity.setAmount(Utils.roundOffByType(paymentLinkModel.getInvoiceAmount(), 11));
                        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentLinkModel.getUniqueKeyPayment());
                        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(salesReturnEntity.getUniqueKeySalesReturn());
                        linkWithPaymentEntity.setUniqueKeyClientAccountEntity(uniquekeyWithAccountEntity);
                        linkWithPaymentEntityList.add(linkWithPaymentEntity);
                    }
                }
            }
        }

        List<String> checkForPaymentPushFlagList = new ArrayList<>();
        // With tracking on, the surviving links are rebuilt from the live lists. With it off,
        // every old link is deleted and none is recreated.
        if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
            // Links that are still in use keep their ids and are removed from the delete list
            List<PaymentLinkModel> invoicePaymentLinkModels = liveDataInvoiceLinkedPaymentEntity.getValue();
            // Matching is by link key. Each matched old link passes its id to the model and leaves
            // the delete list, and j steps back after each removal so the next element is not
            // skipped.
            if (invoicePaymentLinkModels != null) {
                for (int i = 0; i < invoicePaymentLinkModels.size(); i++) {
                    for (int j = 0; j < linkWithPaymentEntitiesTobeDeleted.size(); j++) {
                        if (linkWithPaymentEntitiesTobeDeleted.get(j).getUniqueKeyLink().equals(invoicePaymentLinkModels.get(i).getUniqueKeyLink())) {
                            invoicePaymentLinkModels.get(i).setLinkWithPaymentId(linkWithPaymentEntitiesTobeDeleted.get(j).getLinkWithPaymentId());
                            linkWithPaymentEntitiesTobeDeleted.remove(j);
                            j--;
                        }
                    }
                }
            }

            // The same key matching for unpaid-sale adjustments, which take the old link id
            // through setLinkId.
            List<InvoiceLinkModel> invoiceLinkModels = linkWithUnpaidInvoice.getValue();
            if (invoiceLinkModels != null) {
                for (int i = 0; i < invoiceLinkModels.size(); i++) {
                    for (int j = 0; j < linkWithPaymentEntitiesTobeDeleted.size(); j++) {
                        if (linkWithPaymentEntitiesTobeDeleted.get(j).getUniqueKeyLink().equals(invoiceLinkModels.get(i).getUniqueKeyLink())) {
                            invoiceLinkModels.get(i).setLinkId(linkWithPaymentEntitiesTobeDeleted.get(j).getLinkWithPaymentId());
                            linkWithPaymentEntitiesTobeDeleted.remove(j);
                            j--;
                        }
                    }
                }
            }
            // Deletes the leftover links locally and also records them through
            // EntityDeleteRepository.
            database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntitiesTobeDeleted);

            new EntityDeleteRepository(application).deleterPaymentLinkByObject(linkWithPaymentEntitiesTobeDeleted);
            // Links from earlier payments are written again with their kept ids and pushFlag 2.
            if (invoicePaymentLinkModels != null) {
                for (int i = 0; i < invoicePaymentLinkModels.size(); i++) {
                    LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                    linkWithPaymentEntity.setLinkWithPaymentId(invoicePaymentLinkModels.get(i).getLinkWithPaymentId());
                    linkWithPaymentEntity.setEnable(0);
                    linkWithPaymentEntity.setDeviceCreateDate(new Date());
                    linkWithPaymentEntity.setOrgId(orgId);
                    linkWithPaymentEntity.setTransactionLinkType(2);
                    linkWithPaymentEntity.setPushFlag(2);
                    linkWithPaymentEntity.setUniqueKeyFKLedger(invoicePaymentLinkModels.get(i).getUniqueKeyFKLedger());
                    linkWithPaymentEntity.setUniqueKeyLink(invoicePaymentLinkModels.get(i).getUniqueKeyLink());
                    linkWithPaymentEntity.setAmount(Utils.roundOffByType(invoicePaymentLinkModels.get(i).getInvoiceAmount(), 11));
                    linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(invoicePaymentLinkModels.get(i).getUniqueKeyPayment());
                    linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(salesReturnEntity.getUniqueKeySalesReturn());
                    linkWithPaymentEntity.setLinkType(invoicePaymentLinkModels.get(i).getLinkType());
                    linkWithPaymentEntity.setUniqueKeyClientAccountEntity(uniquekeyWithAccountEntity);
                    checkForPaymentPushFlagList.add(invoicePaymentLinkModels.get(i).getUniqueKeyPayment());
                    linkWithPaymentEntityList.add(linkWithPaymentEntity);
                }
            }

            // Unpaid-sale adjustments are written as link type 5. A model without a link key,
            // meaning one added during this edit, gets a new key.
            if (invoiceLinkModels != null && !invoiceLinkModels.isEmpty()) {
                for (int i = 0; i < invoiceLinkModels.size(); i++) {
                    String uniqueKeyFkLedger = invoiceLinkModels.get(i).getUniqueKeyLink();
                    if (uniqueKeyFkLedger == null) {
                        uniqueKeyFkLedger = Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");
                    }

                    LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                    linkWithPaymentEntity.setLinkWithPaymentId(invoiceLinkModels.get(i).getLinkId());
                    linkWithPaymentEntity.setEnable(0);
                    linkWithPaymentEntity.setDeviceCreateDate(new Date());
                    linkWithPaymentEntity.setOrgId(orgId);
                    linkWithPaymentEntity.setTransactionLinkType(2);
                    linkWithPaymentEntity.setPushFlag(1);
                    linkWithPaymentEntity.setUniqueKeyFKLedger(invoiceLinkModels.get(i).getUniqueKeyFKLedger());
                    linkWithPaymentEntity.setUniqueKeyLink(uniqueKeyFkLedger);
                    linkWithPaymentEntity.setAmount(Utils.roundOffByType(invoiceLinkModels.get(i).getPaidNow(), 11));
                    linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(invoiceLinkModels.get(i).getUniqueKeyInvoice());
                    linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(salesReturnEntity.getUniqueKeySalesReturn());
                    linkWithPaymentEntity.setUniqueKeyClientAccountEntity(uniquekeyWithAccountEntity);
                    linkWithPaymentEntity.setLinkType(5);
                    linkWithPaymentEntityList.add(linkWithPaymentEntity);
                    checkForPaymentPushFlagList.add(invoiceLinkModels.get(i).getUniqueKeyInvoice());
                }
            }
        } else {
            database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntitiesTobeDeleted);
            new EntityDeleteRepository(application).deleterPaymentLinkByObject(linkWithPaymentEntitiesTobeDeleted);
        }
        database.paymentDao().insertAllPaymentEntry(paymentEntityList, ledgerEntityList, linkWithPaymentEntityList, ledgerEntryEntityList);
    }


    /**
     * Finds the mapping whose return line id equals lineItemId and returns its sale line id. A
     * null id or no match gives an empty string.
     */
    private String getMappedLineItemKey(String lineItemId, List<SalesReturnMapping> saleReturnMappingList) {
        String returnMappedLineItemKey = "";
        if (lineItemId != null && !saleReturnMappingList.isEmpty()) {
            for (int i = 0; i < saleReturnMappingList.size(); i++) {
                if (saleReturnMappingList.get(i).getUniqueSalesReturnLineItemId().equals(lineItemId)) {
                    returnMappedLineItemKey = saleReturnMappingList.get(i).getUniqueSaleLineItemId();
                    break;
                }
            }
        }
        return returnMappedLineItemKey;
    }


    /**
     * Deletes every product row and mapping of the return and writes them again from a deep copy
     * of the current product list. Each line keeps prodUniqueKeyInOtherTable as its key, which
     * getEditSaleReturnData set to the old return line key, so the old mapping still finds its
     * sale and sale line. Lines added during the edit find no mapping and get empty sale keys.
     */
    private void updateProductEntry(long orgId, String salesReturnUniqueKey, List<SaleReturnProductEntity> saleReturnProductEntities, List<SalesReturnMapping> salesReturnMappingList) {
        database.salesReturnDao().deleteProduct(salesReturnUniqueKey);
        database.salesReturnDao().deleteProductMapping(salesReturnUniqueKey);
        // Works on a copy, so the rounding and changes made here leave the live list untouched.
        List<ProductEntity> productEntities = getClonedProduct(liveDataProductEntity.getValue());
        if (productEntities != null) {
            for (ProductEntity productEntity : productEntities) {
                String mappedInvoiceKey = getMappedInvoiceKey(productEntity.getProdUniqueKeyInOtherTable(), salesReturnMappingList);
                String mappedLineItemKey = getMappedLineItemKey(productEntity.getProdUniqueKeyInOtherTable(), salesReturnMappingList);
                double lineItemBaseRate = calculateLineItemBaseRate(productEntity);
                SaleReturnProductEntity saleReturnProductEntity = new SaleReturnProductEntity();
                saleReturnProductEntity.setProductName(productEntity.getProductName());
                saleReturnProductEntity.setDescription(productEntity.getDescription());
                saleReturnProductEntity.setQty(Utils.roundOffByType(productEntity.getQty(), 12));
                saleReturnProductEntity.setRate(Utils.roundOffByType(productEntity.getRate(), 10));
                saleReturnProductEntity.setProductCode(productEntity.getProductCode());
                saleReturnProductEntity.setOrgId(orgId);
                saleReturnProductEntity.setTotal(Utils.roundOffByType(productEntity.getTotal(), 11));
                saleReturnProductEntity.setDiscountPercentage(Utils.roundOffByType(productEntity.getDiscountPercent(), 13));
                saleReturnProductEntity.setDiscountAmount(Utils.roundOffByType(productEntity.getDiscountAmount(), 11));
                saleReturnProductEntity.setDiscountFlag(productEntity.getDiscountFlag());
                saleReturnProductEntity.setAppliedTax(Utils.setLineItemTaxList(productEntity.getAppliedProductTaxList()));
                saleReturnProductEntity.setUniqueKeyFKProduct(productEntity.getUniqueKeyProduct());
                saleReturnProductEntity.setUniqueKeyFKSaleReturn(salesReturnEntityToEdt.getUniqueKeySalesReturn());
                saleReturnProductEntity.setUniqueKeySaleReturnProduct(productEntity.getProdUniqueKeyInOtherTable());
                saleReturnProductEntity.setUnit(productEntity.getUnit());
                saleReturnProductEntity.setBaseRate(lineItemBaseRate);

                // A new mapping row with a fresh key each time, since the old mappings were
                // deleted above.
                SalesReturnMapping salesReturnMapping = new SalesReturnMapping();
                salesReturnMapping.setUniqueSRMappingId(Utils.getUniquekeyForTableRowId(application, "SRSMapping"));
                salesReturnMapping.setUniqueSaleReturnId(salesReturnUniqueKey);
                salesReturnMapping.setUniqueKeySales(mappedInvoiceKey);
                salesReturnMapping.setUniqueSaleLineItemId(mappedLineItemKey);
                salesReturnMapping.setUniqueSalesReturnLineItemId(productEntity.getProdUniqueKeyInOtherTable());
                salesReturnMapping.setReturnedQuantity(productEntity.getQty());
                salesReturnMapping.setOrgId(orgId);
                database.salesReturnDao().insertProduct(saleReturnProductEntity);
                database.salesReturnDao().insertSalesReturnAndSaleMappingDetails(salesReturnMapping);
            }
        }
    }


    /**
     * Creates a new return on a background thread. It builds the return ledger with client,
     * discount, round-off, sales-and-return, tax and charge entries, plus one ledger per new
     * payment, and hands them to DbGenericEntry.addLedgerEntriesWithPaymentList. Only if that
     * returns true are taxes, payments, charges, the return, its products, mappings, links,
     * attachments, signature, discount and round-off written and the number counter advanced.
     * Without a client or an invoice calculation nothing happens.
     */
    private void onSaveSaleReturn() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                int isDiscountTypeAmount = isDiscountAmountFlag() ? 1 : 0;

                TaxAndDiscountUtility taxAndDiscountUtility = getTaxDiscountUtility();
                TaxDiscountCalculationModel invoiceCalculation = taxAndDiscountUtility.getInvoiceCalculation();
                TaxDiscountCalculationModel lineItemCalculation = taxAndDiscountUtility.getLineItemCalculation();

                /**
                 * Calculate buy price of the returned products
                 * */
                if (isInvoiceProductAvailable && liveDataProductEntity.getValue() != null)
                    getCalculatedBuyPrice(liveDataProductEntity.getValue());

                if (invoiceCalculation != null) {
                    long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                    double baseRate = invoiceCalculation.getBaseAmount();
                    double totalTax = invoiceCalculation.getTotalTaxInclusive();
                    double totalTaxExclusive = invoiceCalculation.getTotalTaxExclusive();
                    double perCalculatedDiscount = invoiceCalculation.getDiscountAmount();

                    // Discount, inclusive tax and exclusive tax combine invoice-level and
                    // line-item figures. findTotalTax keeps only the line-item tax and decides
                    // whether per-account item tax entries are made.
                    double totalDiscount = invoiceCalculation.getDiscountAmount();
                    double findTotalTax = 0.0;
                    if (Utils.isObjNotNull(lineItemCalculation)) {
                        findTotalTax = lineItemCalculation.getTotalTaxInclusive() + lineItemCalculation.getTotalTaxExclusive();
                        totalTax = totalTax + lineItemCalculation.getTotalTaxInclusive();
                        totalTaxExclusive = totalTaxExclusive + lineItemCalculation.getTotalTaxExclusive();

                        totalDiscount = totalDiscount + lineItemCalculation.getDiscountAmount();
                    }
                    totalDiscount = Utils.roundOffByType(totalDiscount, 11);
                    // The discount terms cancel, leaving the base less all inclusive tax; base
                    // 1180 with 180 inclusive tax gives 1000.
                    double productAmount = baseRate - totalDiscount - totalTax + totalDiscount;
                    productAmount = Utils.roundOffByType(productAmount, 11);

                    // Stored as the return's amount.
                    double amountWithTaxWithOutDiscount = calculateTotalAmount();
                    // Client entry amount: base less discount, plus exclusive tax, round-off and
                    // charges. It is the same figure the update path uses.
                    double amountWithoutTaxWithOutDiscount = invoiceCalculation.getBaseAmount() - totalDiscount + totalTaxExclusive;
                    amountWithoutTaxWithOutDiscount += calculateRoundOffAmount();
                    amountWithoutTaxWithOutDiscount += calculateOtherCharge();
                    amountWithoutTaxWithOutDiscount = Utils.roundOffByType(amountWithoutTaxWithOutDiscount, 11);

                    List<LedgerEntryEntity> ledgerEntryEntitiesList = new ArrayList();
                    if (Utils.isObjNotNull(clientEntity)) {
                        String uniqueKeyClient = clientEntity.getUniqueKeyClient();
                        Date ledgerDate = getCreateDate();
                        AccountsEntity entityFKAccountOfClient = database.accountsDao().getAccountsEntity(uniqueKeyClient);
                        String uniqueKeyFKAccount = Utils.isObjNotNull(entityFKAccountOfClient) ? entityFKAccountOfClient.getUniqueKeyOfAccount() : "";

                        // uniqueKeyFKOther becomes the new return's key. Every tax, charge,
                        // payment, link, product, mapping, discount, round-off and attachment row
                        // below points to it.
                        String uniqueKeyFKLedger = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                        String uniqueKeyFKOther = Utils.getUniquekeyForTableRowId(application, "SalesReturnEntity");

                        /**
                         * Ledger of the sales return
                         * */
                        LedgerEntity ledgerEntity = new LedgerEntity();
                        ledgerEntity.setUniqueKeyLedger(uniqueKeyFKLedger);
                        ledgerEntity.setCreateDate(ledgerDate);
                        ledgerEntity.setOrgId(orgId);
                        ledgerEntity.setDeviceCreateDate(new Date());
                        ledgerEntity.setModifiedDate(new Date());
                        ledgerEntity.setPushFlag(1);
                        ledgerEntity.setEnable(0);
                        ledgerEntity.setLedgerType(Constance.LEDGER_ENTRY_TYPE_SALES_RETURN);
                        ledgerEntity.setNarration(getInvoiceNotes());
                        ledgerEntity.setTransactionNo(getSalesReturnTransactionNoFormat());

                        /**
                         * Client account entry
                         * */
                        LedgerEntryEntity clientAccountEntry = new LedgerEntryEntity();
                        // Client entry of type 2.
                        clientAccountEntry.setAmount(Utils.roundOffByType(amountWithoutTaxWithOutDiscount, 11));
                        clientAccountEntry.setDrCrType(2);
                        clientAccountEntry.setUniqueKeyAccount(uniqueKeyFKAccount);
                        clientAccountEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                        clientAccountEntry.setUniqueKeyFKLedger(uniqueKeyFKLedger);
                        clientAccountEntry.setOrgId(orgId);
                        clientAccountEntry.setPushFlag(1);
                        clientAccountEntry.setEnable(0);
                        clientAccountEntry.setDeviceCreatedDate(new Date());
                        clientAccountEntry.setModifiedDate(new Date());
                        ledgerEntryEntitiesList.add(clientAccountEntry);

                        /**
                         * Discount account entry
                         * */
                        String uniqueKeyAccountDiscount = "";
                        // The key is made up front, because discountEntity stores it even when no
                        // discount entry is added.
                        String uniqueKeyEntryDiscount = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                        if (totalDiscount != 0) {
                            AccountsEntity entityFKAccountOfDiscount = database.accountsDao().getAccountEntityBySystemAccount(orgId, "AC_DISC");
                            uniqueKeyAccountDiscount = Utils.isObjNotNull(entityFKAccountOfDiscount) ? entityFKAccountOfDiscount.getUniqueKeyOfAccount() : "";

                            LedgerEntryEntity discountAccountEntry = new LedgerEntryEntity();
                            discountAccountEntry.setAmount(totalDiscount);
                            discountAccountEntry.setDrCrType(2);
                            discountAccountEntry.setUniqueKeyAccount(uniqueKeyAccountDiscount);
                            discountAccountEntry.setUniqueKeyLedgerEntry(uniqueKeyEntryDiscount);
                            discountAccountEntry.setUniqueKeyFKLedger(uniqueKeyFKLedger);
                            discountAccountEntry.setOrgId(orgId);
                            discountAccountEntry.setPushFlag(1);
                            discountAccountEntry.setEnable(0);
                            discountAccountEntry.setDeviceCreatedDate(new Date());
                            discountAccountEntry.setModifiedDate(new Date());
                            ledgerEntryEntitiesList.add(discountAccountEntry);
                        }

                        /**
                         * Round off account entry
                         * */
                        String uniqueKeyAccountRoundOff = "";
                        // The same applies to the round-off key.
                        String uniqueKeyEntryRoundOff = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                        if (roundOffAmount != 0) {
                            AccountsEntity entityFKAccountOfRoundOff = database.accountsDao().getAccountEntityBySystemAccount(orgId, "AC_RNF");
                            uniqueKeyAccountRoundOff = Utils.isObjNotNull(entityFKAccountOfRoundOff) ? entityFKAccountOfRoundOff.getUniqueKeyOfAccount() : "";
                            LedgerEntryEntity roundOffAccountEntry = new LedgerEntryEntity();
                            roundOffAccountEntry.setAmount(roundOffAmount);
                            roundOffAccountEntry.setDrCrType(roundOffCrDrType);
                            roundOffAccountEntry.setUniqueKeyAccount(uniqueKeyAccountRoundOff);
                            roundOffAccountEntry.setUniqueKeyLedgerEntry(uniqueKeyEntryRoundOff);
                            roundOffAccountEntry.setUniqueKeyFKLedger(uniqueKeyFKLedger);
                            roundOffAccountEntry.setOrgId(orgId);
                            roundOffAccountEntry.setPushFlag(1);
                            roundOffAccountEntry.setEnable(0);
                            roundOffAccountEntry.setDeviceCreatedDate(new Date());
                            roundOffAccountEntry.setModifiedDate(new Date());
                            ledgerEntryEntitiesList.add(roundOffAccountEntry);
                        }

                        /**
                         * Sales and return account entry
                         * */

                        AccountsEntity accountEntityCredit = dbGenericEntry.getSalesAndReturnAccount(application);
                        // Sales-and-return account from DbGenericEntry; the key is empty when none
                        // is found.
                        String uniqueKeyAccountWithoutTaxEntity = Utils.isObjNotNull(accountEntityCredit) ? accountEntityCredit.getUniqueKeyOfAccount() : "";
                        LedgerEntryEntity profitAccountEntry = new LedgerEntryEntity();
                        profitAccountEntry.setAmount(Utils.roundOffByType(productAmount, 11));
                        profitAccountEntry.setDrCrType(1);
                        profitAccountEntry.setUniqueKeyAccount(uniqueKeyAccountWithoutTaxEntity);
                        profitAccountEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                        profitAccountEntry.setUniqueKeyFKLedger(uniqueKeyFKLedger);
                        profitAccountEntry.setOrgId(orgId);
                        profitAccountEntry.setPushFlag(1);
                        profitAccountEntry.setEnable(0);
                        profitAccountEntry.setDeviceCreatedDate(new Date());
                        profitAccountEntry.setModifiedDate(new Date());
                        ledgerEntryEntitiesList.add(profitAccountEntry);


                        /**
                         * Entry number for tax
                         * */
                        List<TaxEntity> taxEntities = new ArrayList();
                        // Each selected bill tax is updated in place with new keys and adds a type
                        // 1 entry of its stored calculateTax. calculateTotalAmount refreshed that
                        // amount for exclusive taxes.
                        if (invoiceTaxEntity.getValue() != null) {
                            for (TaxEntity taxEntity : invoiceTaxEntity.getValue()) {
                                if (taxEntity.isTaxSelected()) {
                                    String uniquekeyForTaxAccountEntity = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                                    taxEntity.setUniqueKeyLedger(uniqueKeyFKLedger);
                                    taxEntity.setUniqueKeyTax(Utils.getUniquekeyForTableRowId(application, "TaxEntity"));
                                    taxEntity.setTransactionType(2);
                                    taxEntity.setUniqueKeyOtherTable(uniqueKeyFKOther);
                                    taxEntity.setDeviceCreatedDate(new Date());
                                    taxEntity.setCalculateTax(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
                                    taxEntity.setPercentage(Utils.roundOffByType(taxEntity.getPercentage(), 13));
                                    taxEntity.setOrgId(orgId);
                                    taxEntities.add(taxEntity);

                                    LedgerEntryEntity invoiceTaxAccountEntry = new LedgerEntryEntity();
                                    invoiceTaxAccountEntry.setAmount(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
                                    invoiceTaxAccountEntry.setDrCrType(1);
                                    invoiceTaxAccountEntry.setUniqueKeyAccount(taxEntity.getUniqueKeyTaxAccountEntry());
                                    invoiceTaxAccountEntry.setUniqueKeyLedgerEntry(uniquekeyForTaxAccountEntity);
                                    invoiceTaxAccountEntry.setUniqueKeyFKLedger(uniqueKeyFKLedger);
                                    invoiceTaxAccountEntry.setOrgId(orgId);
                                    invoiceTaxAccountEntry.setPushFlag(1);
                                    invoiceTaxAccountEntry.setEnable(0);
                                    invoiceTaxAccountEntry.setDeviceCreatedDate(new Date());
                                    invoiceTaxAccountEntry.setModifiedDate(new Date());
                                    ledgerEntryEntitiesList.add(invoiceTaxAccountEntry);
                                }
                            }

                        }

                        // Line-item tax is grouped per sale tax account, as in the update path; 45
                        // and 27 for one account make one entry of 72.
                        if (findTotalTax > 0) {
                            /**
                             * Entry number for  line item tax
                             * */

                            List<AccountsEntity> taxAccountList = database.accountsDao().getSaleTaxAccountList(orgId);
                            List<TaxCalculation> taxCurrentList = new ArrayList<>();
                            taxCurrentList.addAll(lineItemCalculation.getTaxInclusive());
                            taxCurrentList.addAll(lineItemCalculation.getTaxExclusive());

                            if (!taxCurrentList.isEmpty()) {
                                for (AccountsEntity taxAccountEntity : taxAccountList) {
                                    String uniqueKeyAccount = taxAccountEntity.getUniqueKeyOfAccount();
                                    double taxAmount = 0.0;
                                    for (int i = 0; i < taxCurrentList.size(); i++) {
                                        if (uniqueKeyAccount.equals(taxCurrentList.get(i).getUniqueKeyTaxAccount())) {
                                            taxAmount = taxAmount + taxCurrentList.get(i).getAmount();
                                        }
                                    }
                                    if (taxAmount > 0) {
                                        String uniquekeyForTaxAccountEntity = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                                        LedgerEntryEntity invoiceTaxAccountEntry = new LedgerEntryEntity();
                                        invoiceTaxAccountEntry.setAmount(Utils.roundOffByType(taxAmount, 11));
                                        invoiceTaxAccountEntry.setDrCrType(1);
                                        invoiceTaxAccountEntry.setUniqueKeyAccount(uniqueKeyAccount);
                                        invoiceTaxAccountEntry.setUniqueKeyLedgerEntry(uniquekeyForTaxAccountEntity);
                                        invoiceTaxAccountEntry.setUniqueKeyFKLedger(uniqueKeyFKLedger);
                                        invoiceTaxAccountEntry.setOrgId(orgId);
                                        invoiceTaxAccountEntry.setPushFlag(1);
                                        invoiceTaxAccountEntry.setEnable(0);
                                        invoiceTaxAccountEntry.setDeviceCreatedDate(new Date());
                                        invoiceTaxAccountEntry.setModifiedDate(new Date());
                                        ledgerEntryEntitiesList.add(invoiceTaxAccountEntry);
                                    }
                                }
                            }
                        }


                        /**
                         * Entry number for other charge
                         * */
                        List<OtherChargeEntity> otherChargeEntities = new ArrayList();
                        // Handles positive charges only, each updated in place and given a type 1
                        // entry.
                        if (otherChargeEntity.getValue() != null) {
                            for (OtherChargeEntity chargeEntity : otherChargeEntity.getValue()) {
                                if (chargeEntity.getChargeAmount() > 0) {
                                    String keyOtherChargeEntry = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                                    chargeEntity.setUniqueKeyLedger(uniqueKeyFKLedger);
                                    chargeEntity.setUniqueKeyOtherCharge(Utils.getUniquekeyForTableRowId(application, "OtherCharge"));
                                    chargeEntity.setTransactionType(2);
                                    chargeEntity.setUniqueKeyOtherTable(uniqueKeyFKOther);
                                    chargeEntity.setDeviceCreatedDate(new Date());
                                    chargeEntity.setServerCreatedDate(new Date());
                                    chargeEntity.setChargeAmount(Utils.roundOffByType(chargeEntity.getChargeAmount(), 11));
                                    chargeEntity.setOrgId(orgId);
                                    otherChargeEntities.add(chargeEntity);

                                    LedgerEntryEntity invoiceOtherChargeEntry = new LedgerEntryEntity();
                                    invoiceOtherChargeEntry.setAmount(Utils.roundOffByType(chargeEntity.getChargeAmount(), 11));
                                    invoiceOtherChargeEntry.setDrCrType(1);
                                    invoiceOtherChargeEntry.setUniqueKeyAccount(chargeEntity.getUniqueKeyOtherChargeAccountEntry());
                                    invoiceOtherChargeEntry.setUniqueKeyLedgerEntry(keyOtherChargeEntry);
                                    invoiceOtherChargeEntry.setUniqueKeyFKLedger(uniqueKeyFKLedger);
                                    invoiceOtherChargeEntry.setOrgId(orgId);
                                    invoiceOtherChargeEntry.setPushFlag(1);
                                    invoiceOtherChargeEntry.setEnable(0);
                                    invoiceOtherChargeEntry.setDeviceCreatedDate(new Date());
                                    invoiceOtherChargeEntry.setModifiedDate(new Date());
                                    ledgerEntryEntitiesList.add(invoiceOtherChargeEntry);
                                }
                            }

                        }


                        // Payment ledgers and entries are kept in separate lists and passed
                        // separately to addLedgerEntriesWithPaymentList.
                        List<LedgerEntity> ledgerEntities = new ArrayList<>();
                        List<LinkWithPaymentEntity> linkWithPaymentEntities = new ArrayList<>();
                        List<LedgerEntryEntity> ledgerEntryEntities = new ArrayList<>();
                        List<PaymentEntity> paymentEntities = new ArrayList<>();
                        /**
                         * Entry number for payment
                         * */
                        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue()) && !liveDataNewPaymentEntity.getValue().isEmpty()) {
                            AccountingApplication.getInstance().logEventWithAction("create_payment", "create", "payment_invoice");
                            // For each new payment: its own ledger of type 6, a type 1 entry on
                            // the client account and a type 2 entry on the payment account, each
                            // for the payment's invoice amount. The update path writes ledger type
                            // 5 instead.
                            for (PaymentLinkModel entity : liveDataNewPaymentEntity.getValue()) {
                                String uniqueKeyFKLedgerForPayment = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                                /**
                                 * Ledger of the payment
                                 * */
                                LedgerEntity ledgerDataForPayment = new LedgerEntity();
                                ledgerDataForPayment.setUniqueKeyLedger(uniqueKeyFKLedgerForPayment);
                                ledgerDataForPayment.setNarration(entity.getNote());
                                ledgerDataForPayment.setCreateDate(entity.getDateOfPayment());
                                ledgerDataForPayment.setOrgId(orgId);
                                ledgerDataForPayment.setDeviceCreateDate(new Date());
                                ledgerDataForPayment.setModifiedDate(new Date());
                                ledgerDataForPayment.setPushFlag(1);
                                ledgerDataForPayment.setEnable(0);
                                ledgerDataForPayment.setLedgerType(6);
                                ledgerDataForPayment.setTransactionNo(entity.getPaymentNo());
                                ledgerEntities.add(ledgerDataForPayment);

                                /**
                                 * Client account entry of the payment
                                 * */
                                LedgerEntryEntity cashEntryForPayment = new LedgerEntryEntity();
                                cashEntryForPayment.setAmount(Utils.roundOffByType(entity.getInvoiceAmount(), 11));
                                cashEntryForPayment.setDrCrType(1);
                                cashEntryForPayment.setUniqueKeyAccount(uniqueKeyFKAccount);
                                cashEntryForPayment.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                                cashEntryForPayment.setUniqueKeyFKLedger(uniqueKeyFKLedgerForPayment);
                                cashEntryForPayment.setOrgId(orgId);
                                cashEntryForPayment.setPushFlag(1);
                                cashEntryForPayment.setEnable(0);
                                cashEntryForPayment.setDeviceCreatedDate(new Date());
                                cashEntryForPayment.setModifiedDate(new Date());
                                ledgerEntryEntities.add(cashEntryForPayment);

                                /**
                                 *  Adding payment in payment table
                                 **/
                                PaymentEntity paymentEntity = new PaymentEntity();
                                paymentEntity.setPaymentId(entity.getPaymentId());
                                paymentEntity.setNote(entity.getNote());
                                paymentEntity.setAmount(Utils.roundOffByType(entity.getInvoiceAmount(), 11));
                                paymentEntity.setUniqueKeyFKAccount(entity.getUniqueKeyFKAccount());
                                paymentEntity.setDateOfPayment(entity.getDateOfPayment());
                                paymentEntity.setDeviceCreateDate(new Date());
                                paymentEntity.setAccountType(1);
                                paymentEntity.setOrgId(orgId);
                                paymentEntity.setPaymentAdjustmentFlag(1);
                                paymentEntity.setTransactionType(0);
                                paymentEntity.setCrDrType(2);
                                paymentEntity.setUniqueKeyFKLedger(uniqueKeyFKLedgerForPayment);
                                paymentEntity.setOtherUniqueKeyFK(uniqueKeyFKOther);
                                paymentEntity.setUniqueKeyPayment(entity.getUniqueKeyPayment());
                                paymentEntity.setUniqueKeyClient(clientEntity.getUniqueKeyClient());
                                paymentEntity.setPaymentNo(entity.getPaymentNo());
                                paymentEntities.add(paymentEntity);


                                /**
                                 * Payment account entry of the payment
                                 * */
                                LedgerEntryEntity clientDebitEntryForPayment = new LedgerEntryEntity();
                                clientDebitEntryForPayment.setAmount(Utils.roundOffByType(entity.getInvoiceAmount(), 11));
                                clientDebitEntryForPayment.setDrCrType(2);
                                clientDebitEntryForPayment.setUniqueKeyAccount(entity.getUniqueKeyFKAccount());
                                clientDebitEntryForPayment.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                                clientDebitEntryForPayment.setUniqueKeyFKLedger(uniqueKeyFKLedgerForPayment);
                                clientDebitEntryForPayment.setOrgId(orgId);
                                clientDebitEntryForPayment.setPushFlag(1);
                                clientDebitEntryForPayment.setEnable(0);
                                clientDebitEntryForPayment.setDeviceCreatedDate(new Date());
                                clientDebitEntryForPayment.setModifiedDate(new Date());
                                ledgerEntryEntities.add(clientDebitEntryForPayment);


                                /**
                                 * Insert payment with link in link table
                                 * */
                                if (deviceSettingEntity.getInvoicePaymentTracking() == 1 && entity.getInvoiceAmount() > 0) {
                                    // Links are made only with tracking 1 and a positive amount.
                                    LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                                    linkWithPaymentEntity.setLinkWithPaymentId(entity.getLinkWithPaymentId());
                                    linkWithPaymentEntity.setEnable(0);
                                    linkWithPaymentEntity.setDeviceCreateDate(new Date());
                                    linkWithPaymentEntity.setOrgId(orgId);
                                    linkWithPaymentEntity.setTransactionLinkType(2);
                                    linkWithPaymentEntity.setPushFlag(1);
                                    linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyFKLedgerForPayment);
                                    linkWithPaymentEntity.setUniqueKeyLink(entity.getUniqueKeyLink());
                                    linkWithPaymentEntity.setAmount(Utils.roundOffByType(entity.getInvoiceAmount(), 11));
                                    linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(entity.getUniqueKeyPayment());
                                    linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyFKOther);
                                    linkWithPaymentEntity.setUniqueKeyClientAccountEntity(uniqueKeyFKAccount);
                                    linkWithPaymentEntities.add(linkWithPaymentEntity);
                                }
                            }
                        }


                        List<String> paidInvoice = new ArrayList<>();
                        // With tracking on, each unpaid-sale adjustment becomes a link of type 5
                        // with a new key and an empty ledger key.
                        if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
                            ArrayList<InvoiceLinkModel> otherLinkWithUnpaidInvoice = linkWithUnpaidInvoice.getValue();
                            if (otherLinkWithUnpaidInvoice != null) {
                                for (int u = 0; u < otherLinkWithUnpaidInvoice.size(); u++) {
                                    LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                                    linkWithPaymentEntity.setEnable(0);
                                    linkWithPaymentEntity.setDeviceCreateDate(new Date());
                                    linkWithPaymentEntity.setOrgId(orgId);
                                    linkWithPaymentEntity.setTransactionLinkType(2);
                                    linkWithPaymentEntity.setPushFlag(1);
                                    linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                                    linkWithPaymentEntity.setAmount(Utils.roundOffByType(otherLinkWithUnpaidInvoice.get(u).getPaidNow(), 11));
                                    linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(otherLinkWithUnpaidInvoice.get(u).getUniqueKeyInvoice());
                                    linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyFKOther);
                                    linkWithPaymentEntity.setUniqueKeyClientAccountEntity(uniqueKeyFKAccount);
                                    linkWithPaymentEntity.setLinkType(5);
                                    linkWithPaymentEntity.setUniqueKeyFKLedger("");
                                    paidInvoice.add(otherLinkWithUnpaidInvoice.get(u).getUniqueKeyInvoice());
                                    linkWithPaymentEntities.add(linkWithPaymentEntity);
                                }
                            }
                        }


                        /**
                         * Insertion in local database
                         * */
                        if (dbGenericEntry.addLedgerEntriesWithPaymentList(application, ledgerEntity, ledgerEntryEntitiesList, ledgerEntities, ledgerEntryEntities)) {
                            // These writes happen only after the ledger insert succeeds.
                            database.taxDao().insertTax(taxEntities);
                            database.paymentDao().insert(paymentEntities);
                            database.otherChargeDao().insertOtherCharge(otherChargeEntities);
                            SalesReturnEntity salesReturnEntity = new SalesReturnEntity();
                            double withoutBalanceAmount = calculateBalance();
                            // Balance after payments, or the full total when tracking is 0.
                            withoutBalanceAmount = (deviceSettingEntity != null && deviceSettingEntity.getInvoicePaymentTracking() == 0) ? calculateTotalAmount() : withoutBalanceAmount;
                            double modifiedDiscountPercentage = getDiscountPercentage();
                            double modifiedDiscountAmount = getDiscountAmount();
                            calculateDiscount();
                            List<String> termConditions = getLiveDataTermAndConditionEntity().getValue();
                            String mTermAndCondition = (termConditions == null || termConditions.isEmpty()) ? "" : new Gson().toJson(termConditions);
                            salesReturnEntity.setUniqueKeySalesReturn(uniqueKeyFKOther);
                            salesReturnEntity.setUniqueKeyFKClient(uniqueKeyClient);
                            salesReturnEntity.setSalesFormatNumber("");
                            salesReturnEntity.setUniqueKeyFKSaleReturnAccountKey(uniqueKeyAccountWithoutTaxEntity);
                            salesReturnEntity.setUniqueKeyFKAccount(uniqueKeyFKAccount);
                            salesReturnEntity.setSalesReturnFormatNumber(getSalesReturnTransactionNoFormat());
                            salesReturnEntity.setCreateDate(ledgerDate);
                            salesReturnEntity.setAmount(Utils.roundOffByType(amountWithTaxWithOutDiscount, 11));
                            salesReturnEntity.setBalance(Utils.roundOffByType(withoutBalanceAmount, 11));
                            salesReturnEntity.setProductAmount(baseRate);
                            salesReturnEntity.setUniqueKeyFKLedger(uniqueKeyFKLedger);
                            salesReturnEntity.setPushFlag(1);
                            salesReturnEntity.setEnable(0);
                            salesReturnEntity.setOrgId(orgId);
                            salesReturnEntity.setDeviceCreatedDate(new Date());
                            salesReturnEntity.setInvoiceProductAvailable(isInvoiceProductAvailable);
                            salesReturnEntity.setDiscountOnFlag(discountOnBillItemFlag);
                            salesReturnEntity.setNotes(invoiceNotes);
                            salesReturnEntity.setHeaderInvoice(invoiceHeader);
                            salesReturnEntity.setFooterInvoice(invoiceFooter);
                            salesReturnEntity.setUserCustomFields(convertCustomFieldArrayListToString());
                            // In amount mode the return records the sale it is against, so
                            // saleEntityToReturn must have been loaded.
                            if (!isInvoiceProductAvailable) {
                                salesReturnEntity.setUniqueFKSaleEntity(saleEntityToReturn.getUniqueKeySales());
                            }

                            if (fieldVisibilityEntity.getShowTermsCondition()) {
                                salesReturnEntity.setTermAndCondition(mTermAndCondition);
                            } else {
                                salesReturnEntity.setTermAndCondition("");
                            }

                            database.salesReturnDao().insert(salesReturnEntity);


                            /**
                             * Insert product related to this invoice
                             * */
                            List<SalesReturnMapping> salesReturnMappingList = new ArrayList<>();
                            // Each product becomes a return line with a new key. A mapping ties it
                            // to the sale (uniqueKeyInvoice) and the sale line
                            // (prodUniqueKeyInOtherTable) it came from, with the returned
                            // quantity.
                            if (isInvoiceProductAvailable && Utils.isObjNotNull(liveDataProductEntity.getValue())) {
                                for (ProductEntity productEntity : liveDataProductEntity.getValue()) {
                                    // The base rate is computed before the row is built, from the
                                    // current bill taxes and discount.
                                    double productRate = calculateLineItemBaseRate(productEntity);

                                    String uniqueKeyFKSaleProduct = Utils.getUniquekeyForTableRowId(application, "SaleReturnProductEntity");
                                    SaleReturnProductEntity saleReturnProductEntity = new SaleReturnProductEntity();
                                    saleReturnProductEntity.setProductName(productEntity.getProductName());
                                    saleReturnProductEntity.setDescription(productEntity.getDescription());
                                    saleReturnProductEntity.setQty(Utils.roundOffByType(productEntity.getQty(), 12));
                                    saleReturnProductEntity.setRate(Utils.roundOffByType(productEntity.getRate(), 10));
                                    saleReturnProductEntity.setProductCode(productEntity.getProductCode());
                                    saleReturnProductEntity.setDiscountPercentage(Utils.roundOffByType(productEntity.getDiscountPercent(), 13));
                                    saleReturnProductEntity.setDiscountAmount(Utils.roundOffByType(productEntity.getDiscountAmount(), 11));
                                    saleReturnProductEntity.setDiscountFlag(productEntity.getDiscountFlag());
                                    saleReturnProductEntity.setAppliedTax(Utils.setLineItemTaxList(productEntity.getAppliedProductTaxList()));
                                    saleReturnProductEntity.setOrgId(orgId);
                                    saleReturnProductEntity.setTotal(Utils.roundOffByType(productEntity.getTotal(), 11));
                                    saleReturnProductEntity.setUniqueKeyFKProduct(productEntity.getUniqueKeyProduct());
                                    saleReturnProductEntity.setUniqueKeyFKSaleReturn(uniqueKeyFKOther);
                                    saleReturnProductEntity.setUniqueKeySaleReturnProduct(uniqueKeyFKSaleProduct);
                                    saleReturnProductEntity.setUnit(productEntity.getUnit());
                                    saleReturnProductEntity.setBaseRate(productRate);
                                    // The cost value is the inventory-based rate filled by
                                    // getCalculatedBuyPrice; baseRate is the per-unit rate net of
                                    // inclusive tax.
                                    saleReturnProductEntity.setCogsValue(productEntity.getBaseRate());

                                    SalesReturnMapping salesReturnMapping = new SalesReturnMapping();
                                    salesReturnMapping.setUniqueSRMappingId(Utils.getUniquekeyForTableRowId(application, "SRSMapping"));
                                    salesReturnMapping.setUniqueSaleReturnId(uniqueKeyFKOther);
                                    salesReturnMapping.setUniqueKeySales(productEntity.getUniqueKeyInvoice());
                                    salesReturnMapping.setUniqueSaleLineItemId(productEntity.getProdUniqueKeyInOtherTable());
                                    salesReturnMapping.setUniqueSalesReturnLineItemId(uniqueKeyFKSaleProduct);
                                    salesReturnMapping.setReturnedQuantity(productEntity.getQty());
                                    salesReturnMapping.setOrgId(orgId);

                                    salesReturnMappingList.add(salesReturnMapping);
                                    database.salesReturnDao().insertProduct(saleReturnProductEntity);
                                }
                            }
                            if (!salesReturnMappingList.isEmpty()) {
                                database.salesReturnDao().insertSalesReturnAndSaleMappingDetails(salesReturnMappingList);
                            }
                            // Built every time, but inserted only when the invoice-level
                            // calculated discount is non-zero.
                            discountEntity = new DiscountEntity();
                            discountEntity.setUniqueKeyDiscount(Utils.getUniquekeyForTableRowId(application, "DiscountEntity"));
                            discountEntity.setUniqueKeyOtherTable(uniqueKeyFKOther);
                            discountEntity.setUniqueKeyAccountEntity(uniqueKeyAccountDiscount);
                            discountEntity.setUniqueKeyLedger(uniqueKeyFKLedger);
                            discountEntity.setUniqueLedgerEntry(uniqueKeyEntryDiscount);
                            discountEntity.setDiscountAmount(Utils.roundOffByType(modifiedDiscountAmount, 11));
                            discountEntity.setCalculatedDiscount(perCalculatedDiscount);
                            discountEntity.setPercentage(modifiedDiscountPercentage);
                            discountEntity.setTransactionType(2);
                            discountEntity.setDiscountFlag(isDiscountTypeAmount);
                            discountEntity.setDeviceCreatedDate(new Date());
                            discountEntity.setOrgId(orgId);

                            if (!linkWithPaymentEntities.isEmpty()) {
                                database.linkWithPaymentDao().insert(linkWithPaymentEntities);
                            }
                            /**
                             * Save attachment in database
                             * */
                            AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
                            attachmentDbHelper.insertAttachment(attachmentEntitiesList, attachmentListToDelete, uniqueKeyFKOther, Constance.ATTACHMENT_TYPE_INVOICE);
                            // The signature is moved and saved only when its temp file still
                            // exists; errors are printed.
                            try {
                                if (Utils.isObjNotNull(getSignatureDetailsNew())
                                        && Utils.isStringNotNull(getSignatureDetailsNew().getFileName())
                                        && new File(Constance.TEMP_FOLDER_PATH, getSignatureDetailsNew().getFileName()).exists()) {

                                    File attachmentFile = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetailsNew().getFileName());
                                    FileUtil.moveFileToAnotherLocation(new File(Constance.TEMP_FOLDER_PATH, getSignatureDetailsNew().getFileName()), attachmentFile);
                                    AttachmentEntity attachmentEntityNew = getSignatureDetailsNew();
                                    attachmentEntityNew.setUniqueFKeyHolder(uniqueKeyFKOther);
                                    attachmentEntityNew.setOrgId(orgId);
                                    database.attachmentDao().insert(attachmentEntityNew);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            /**
                             * Insert discount entry to database
                             * */
                            if (perCalculatedDiscount != 0) {
                                database.discountDao().insertDiscount(discountEntity);
                            }


                            /**
                             * Insert roundOff entry to database
                             * */
                            if (roundOffAmount != 0) {
                                // A round-off row is written only for a non-zero amount, using the
                                // keys prepared above.
                                roundOffEntity = new RoundOffEntity();
                                roundOffEntity.setUniqueKeyRoundOff(Utils.getUniquekeyForTableRowId(application, "RoundOff"));
                                roundOffEntity.setUniqueKeyOtherTable(uniqueKeyFKOther);
                                roundOffEntity.setUniqueKeyAccountEntity(uniqueKeyAccountRoundOff);
                                roundOffEntity.setUniqueKeyLedger(uniqueKeyFKLedger);
                                roundOffEntity.setUniqueLedgerEntry(uniqueKeyEntryRoundOff);
                                roundOffEntity.setAmount(Utils.roundOffByType(roundOffAmount, 11));
                                roundOffEntity.setTransactionType(2);
                                roundOffEntity.setCrDrType(roundOffCrDrType);
                                roundOffEntity.setDeviceCreatedDate(new Date());
                                roundOffEntity.setOrgId(orgId);
                                database.roundOffDao().insertRoundOff(roundOffEntity);
                            }


                            // Advances the stored sales-return counter by one, for example from 41
                            // to 42, and keeps the format name. This is skipped when the number
                            // was changed for this one transaction.
                            if (!oneTimeTransactionNoChange) {
                                DeviceSettingRepository deviceSettingRepository = new DeviceSettingRepository();
                                FormatNoEntity formatNoEntity = deviceSettingRepository.getFormatNoSettings();
                                String formatType = formatNoEntity.getSalesReturnFormatName();
                                long formatNumber = formatNoEntity.getSalesReturnFormatNo() + 1;
                                formatNoEntity.setSalesReturnFormatName(formatType);
                                formatNoEntity.setSalesReturnFormatNo(formatNumber);
                                deviceSettingRepository.updateTransactionNumber(new Gson().toJson(formatNoEntity), false);
                            }
                            mHandler.post(() -> {
                                if (Utils.isObjNotNull(iSalesReturnCallbacks))
                                    iSalesReturnCallbacks.closeModule();
                            });
                        } else {
                            // If the ledger insert is refused, nothing else is written and a
                            // message is shown.
                            mHandler.post(() -> iSalesReturnCallbacks.showMessage(R.string.msg_ledger_not_balance));
                        }
                    }
                }
            }
        }).start();

    }


    /*
    calculate purchase base rate
     */
    private void getCalculatedBuyPrice(List<ProductEntity> mProductList) {
        // Computes each product's purchase cost per unit. The product's inventory rows are taken
        // in query order up to the first row whose foreign key equals the product's orderId, which
        // getMultipleSalesReturnsDetails sets to the sale key. The returned quantity is then
        // consumed from them first to last. Example: qty 5 over rows of 3 at 10 and 4 at 12 gives
        // 30 + 24 = 54, a rate of 10.8. The result goes into each product's baseRate.
        List<String> uniqueKeyProduct = new ArrayList<>();
        for (int i = 0; i < mProductList.size(); i++) {
            uniqueKeyProduct.add(mProductList.get(i).getUniqueKeyProduct());
        }
        // One query serves all products; the per-product filtering happens in memory below.
        List<InventoryAndReconcileEntity> allInventoryWithReconcileEntityList = database.inventoryDao().getAllInventoryWithReconcileByProducts(uniqueKeyProduct);
        for (int i = 0; i < mProductList.size(); i++) {
            List<InventoryAndReconcileEntity> listOfInventoryAndReconcile = new ArrayList<>();
            for (int j = 0; j < allInventoryWithReconcileEntityList.size(); j++) {
                if (mProductList.get(i).getUniqueKeyProduct().equals(allInventoryWithReconcileEntityList.get(j).getUniqueKeyProduct())) {
                    if (mProductList.get(i).getOrderId().equals(allInventoryWithReconcileEntityList.get(j).getGetUniqueKeyForeignKeyOther())) {
                        break;
                    }
                    listOfInventoryAndReconcile.add(allInventoryWithReconcileEntityList.get(j));
                }
            }
            double total = 0.0;
            double qty = mProductList.get(i).getQty();
            for (int j = 0; j < listOfInventoryAndReconcile.size(); j++) {
                double availableQty = listOfInventoryAndReconcile.get(j).getQuantity();
                if (qty != 0) {
                    if (qty > availableQty) {
                        total = total + (listOfInventoryAndReconcile.get(j).getRate() * availableQty);
                        qty = qty - availableQty;
                    } else {
                        total = total + (qty * listOfInventoryAndReconcile.get(j).getRate());
                        qty = 0;
                    }
                }
            }
            // Quantity beyond the inventory rows adds no cost but is still in the divisor: 3 units
            // at 10 for a return of 5 give 30 ÷ 5 = 6.
            double rate = total / mProductList.get(i).getQty();
            rate = Utils.roundOffByType(rate, 10);
            Utils.printLogVerbose("purchase_base_rate", "Rate: " + rate);
            // A rate of 0 falls back to the product's purchase rate, then to its opening stock
            // rate, when either is positive.
            if (rate == 0) {
                ProductEntity productEntity = database.productDao().getProductEntityByUniqueKey(mProductList.get(i).getUniqueKeyProduct());
                if (productEntity != null) {
                    if (productEntity.getPurchaseRate() > 0) {
                        rate = productEntity.getPurchaseRate();
                    } else if (productEntity.getOpeningStockRate() > 0) {
                        rate = productEntity.getOpeningStockRate();
                    }
                }
            }
            mProductList.get(i).setBaseRate(rate);
        }
    }


    /*
    take deep copy of product list
     */
    private List<ProductEntity> getClonedProduct(List<ProductEntity> mProductList) {
        // Makes a deep copy by a Gson round trip; a null list gives null.
        String json = gson.toJson(mProductList);
        Type type = new TypeToken<ArrayList<ProductEntity>>() {
        }.getType();
        return gson.fromJson(json, type);
    }


    /*
    calculate per unit base rate of a line item after removing inclusive taxes
     */
    private double calculateLineItemBaseRate(ProductEntity productEntity) {
        // Per-unit rate with inclusive taxes removed. Inclusive product tax is taken from the
        // discounted line amount. Inclusive bill tax is taken from the line plus its exclusive
        // tax, after first reducing it by the bill discount percentage when discountOnBillItemFlag
        // is 0 and there is a discount. Both shares come off the gross amount, which is then
        // divided by quantity. Example: qty 2 at 59 gives 118; an 18% inclusive product tax takes
        // 18, leaving 100, so 50 per unit.
        List<TaxEntity> applicableTax = productEntity.getAppliedProductTaxList();                     //applied product tax list
        double lineGrossAmount = Utils.roundOffByType(productEntity.getQty() * productEntity.getRate(), 11);
        double lineDiscountAmount = productEntity.getDiscountAmount();
        // The exclusive tax comes from Utils.exclusiveTaxCalculation on the gross amount.
        double lineExclusiveTaxAmount = Utils.exclusiveTaxCalculation(lineGrossAmount, applicableTax);      //add all the applicable product tax
        List<TaxEntity> inclusiveProductTax = new ArrayList<>();
        List<TaxEntity> inclusiveInvoiceTax = new ArrayList<>();
        if (applicableTax != null && !applicableTax.isEmpty()) {
            for (int i = 0; i < applicableTax.size(); i++) {
                if (applicableTax.get(i).getTaxInclExcl() == 1) {
                    inclusiveProductTax.add(applicableTax.get(i));
                }
            }
        }
        // Only selected bill taxes of inclusive type count.
        if (invoiceTaxEntity.getValue() != null && !invoiceTaxEntity.getValue().isEmpty()) {
            for (int i = 0; i < invoiceTaxEntity.getValue().size(); i++) {
                if (invoiceTaxEntity.getValue().get(i).isTaxSelected()) {
                    if (invoiceTaxEntity.getValue().get(i).getTaxInclExcl() == 1) {
                        inclusiveInvoiceTax.add(invoiceTaxEntity.getValue().get(i));
                    }
                }
            }
        }

        double lineNetAmount = lineGrossAmount - lineDiscountAmount;
        double lineInclusiveProductBaseRate = getInclusiveBaseRate(inclusiveProductTax, lineNetAmount);
        double invoiceDiscountAmt = calculateDiscount();
        double lineInclusiveInvoiceBaseRate = 0;

        if (discountOnBillItemFlag == 0 && invoiceDiscountAmt > 0) {
            double tempAmt = Utils.roundOffByType(lineExclusiveTaxAmount + lineGrossAmount, 11);
            lineInclusiveInvoiceBaseRate = getInclusiveBaseRateWithInvoice(inclusiveInvoiceTax, tempAmt, invoiceDiscountAmt);
        } else {
            double tempAmt = Utils.roundOffByType(lineNetAmount + lineExclusiveTaxAmount, 11);
            lineInclusiveInvoiceBaseRate = getInclusiveBaseRate(inclusiveInvoiceTax, tempAmt);
        }
        // The line discount only lowers the amount the inclusive taxes are taken from; lineTotal
        // itself starts from the gross amount.
        double lineTotal = lineGrossAmount - lineInclusiveProductBaseRate - lineInclusiveInvoiceBaseRate;
        lineTotal = Utils.roundOffByType(lineTotal, 11);
        return lineTotal / productEntity.getQty();
    }


    /*
   get Inv. inclusive tax base rate for calculation of inclusive tax line item
     */
    private double getInclusiveBaseRateWithInvoice(List<TaxEntity> inclusiveInvoiceTax, double amount, double invoiceDiscountAmt) {
        // Turns the bill discount into a percentage, derived from the amount in amount mode,
        // reduces the amount by it and takes the inclusive bill tax out of the result. Example:
        // 1180 with 10% gives 1062, and an 18% inclusive tax then takes 1062 × 18 ÷ 118 = 162.
        double invoiceDiscountPercent = 0;
        if (isDiscountAmountFlag()) {
            invoiceDiscountPercent = getDiscountPercentageByAmount(invoiceDiscountAmt);
        } else {
            invoiceDiscountPercent = getDiscountPercentage();
        }
        double invoiceTotal = amount;
        invoiceTotal = invoiceTotal - Utils.roundOffByType((invoiceDiscountPercent * invoiceTotal) / 100, 11);
        double invoiceBaseRate = getInclusiveBaseRate(inclusiveInvoiceTax, Utils.roundOffByType(invoiceTotal, 11));
        return Utils.roundOffByType(invoiceBaseRate, 11);

    }


    /**
     * The amount as a percentage of the product total: 50 of 1000 is 5.
     */
    private double getDiscountPercentageByAmount(double invoiceDiscountAmt) {
        double discountPercentage = (invoiceDiscountAmt * 100) / calculateProductTotal();
        discountPercentage = Utils.roundOffByType(discountPercentage, 13);
        return discountPercentage;
    }


    /*
get Inv. inclusive tax base rate for calculation of inclusive tax line item
@param tax list, and amount after all calculation
@return double base rate
*/
    private double getInclusiveBaseRate(List<TaxEntity> taxEntityList, double amount) {
        double baseRate = 0;
        if (taxEntityList != null) {
            try {
                for (TaxEntity tax : taxEntityList) {
                    if (tax.getTaxInclExcl() == 1) {
                        amount = Utils.roundOffByType(amount, 11);
                        double totalInclusiveTaxPercent = Utils.getTotalInclusiveTaxPercentage(taxEntityList);
                        double lineTotal = (amount * tax.getPercentage());
                        lineTotal = Utils.roundOffByType(lineTotal, 11);
                        baseRate = baseRate + Utils.roundOffByType((lineTotal) / (totalInclusiveTaxPercent + 100), 11);
                    }
                }
            } catch (Exception e) {
                Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
            }
        }

        return Utils.roundOffByType(baseRate, 11);
    }


    /*
    calculate subtotal and applied tax,discount, charge etc
    @return TaxAndDiscountUtility
     */
    public TaxAndDiscountUtility getTaxDiscountUtility() {
        // Feeds the current products, discount, selected bill taxes, amount-mode price and
        // positive other charges into a new TaxAndDiscountUtility. Its invoice and line-item
        // calculations give both save paths their base, tax and discount figures. The constant
        // 1002 is passed as it stands.
        boolean isDiscountByAmount = isDiscountAmountFlag();
        int discountAmountFlag = 0;
        if (isDiscountByAmount) {
            discountAmountFlag = 1;
        }
        TaxAndDiscountUtility taxDiscountUtility = new TaxAndDiscountUtility();
        double invoiceTotalCost = productPrice;
        List<TaxEntity> appliedTax = new ArrayList<>();
        if (invoiceTaxEntity.getValue() != null && !invoiceTaxEntity.getValue().isEmpty()) {
            for (int i = 0; i < invoiceTaxEntity.getValue().size(); i++) {
                if (invoiceTaxEntity.getValue().get(i).isTaxSelected()) {
                    appliedTax.add(invoiceTaxEntity.getValue().get(i));
                }
            }
        }
        List<OtherChargeEntity> appliedOtherChargeList = new ArrayList<>();
        if (otherChargeEntity.getValue() != null && !otherChargeEntity.getValue().isEmpty()) {
            for (int i = 0; i < otherChargeEntity.getValue().size(); i++) {
                if (otherChargeEntity.getValue().get(i).getChargeAmount() > 0) {
                    appliedOtherChargeList.add(otherChargeEntity.getValue().get(i));
                }
            }
        }
        taxDiscountUtility.initializeUtils(liveDataProductEntity.getValue(), calculateDiscount(), getDiscountPercentage(),
                discountAmountFlag, appliedTax, isInvoiceProductAvailable, invoiceTotalCost, appliedOtherChargeList, 1002);
        return taxDiscountUtility;
    }


    public void setInvoiceProductAvailable(boolean invoiceProductAvailable) {
        isInvoiceProductAvailable = invoiceProductAvailable;
    }


    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }



    public void setEditMode(boolean mIsEdit) {
        isEditMode = mIsEdit;
    }


    public boolean getIsEditMode() {
        return isEditMode;
    }


    /**
     * Must be called before getEditSaleReturnData, setPaymentInEditMode or deleteSalesReturn.
     */
    public void setSalesEditData(SalesReturnEntity mSaleEntity) {
        this.salesReturnEntityToEdt = mSaleEntity;
    }


    /*
    get data for edit mode
     */
    public void getEditSaleReturnData() {
        // Loads the return being edited on a new thread and refills the form. That covers products
        // with their remaining quantity and highest allowed rate, or the remaining returnable
        // amount in amount mode, plus the date limit, discount, taxes, charges, terms, number,
        // date, attachments, signature and custom fields. restoreTaxSetting and restoreOtherCharge
        // work on the lists posted by getAllSaleReturnData, so those must already be delivered.
        // editModeEvent is posted last to signal that loading is done.
        Thread thread = new Thread(() -> {
            SalesReturnAllData editData = database.salesReturnDao().getAllSaleReturnData(salesReturnEntityToEdt.getUniqueKeySalesReturn());
            try {
                // The clone is the baseline the update and delete paths read. If cloning fails,
                // allOldSalesReturnData keeps its previous value.
                allOldSalesReturnData = (SalesReturnAllData) editData.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            clientEntity = editData.getClientEntity();
            List<TaxEntity> appliedLineItemTaxList = new ArrayList<>();
            if (salesReturnEntityToEdt.isInvoiceProductAvailable()) {
                ArrayList<ProductEntity> productEntities = new ArrayList<>();
                List<SaleReturnProductEntity> saleReturnProductEntities = editData.getSaleReturnProductEntities();
                // Current return figures per return line, used for the remaining quantity and the
                // highest allowed rate. A line not found there gets -1 for both.
                List<ReturnProductEntity> oldSaleReturnProductData = database.salesReturnDao().getSaleReturnProductAssociatedWithReturn(salesReturnEntityToEdt.getUniqueKeySalesReturn());
                for (int i = 0; i < saleReturnProductEntities.size(); i++) {
                    ProductEntity productEntity = database.productDao().getProductEntityByUniqueKey(saleReturnProductEntities.get(i).getUniqueKeyFKProduct());
                    if (productEntity != null) {
                        productEntity.setProductIdToUpdate(saleReturnProductEntities.get(i).getSalesReturnProductId());
                        productEntity.setUnit(saleReturnProductEntities.get(i).getUnit());
                        productEntity.setQty(saleReturnProductEntities.get(i).getQty());
                        productEntity.setDescription(saleReturnProductEntities.get(i).getDescription());
                        productEntity.setRate(saleReturnProductEntities.get(i).getRate());
                        productEntity.setDiscountFlag(saleReturnProductEntities.get(i).getDiscountFlag());
                        productEntity.setDiscountPercent(saleReturnProductEntities.get(i).getDiscountPercentage());
                        productEntity.setProdUniqueKeyInOtherTable(saleReturnProductEntities.get(i).getUniqueKeySaleReturnProduct());
                        productEntity.setDiscountAmount(saleReturnProductEntities.get(i).getDiscountAmount());
                        productEntity.setUniqueKeyInvoice(saleReturnProductEntities.get(i).getUniqueKeyFKSaleReturn());
                        double remainingQty = getAvailableQty(saleReturnProductEntities.get(i).getUniqueKeySaleReturnProduct(), saleReturnProductEntities.get(i).getQty(), oldSaleReturnProductData);
                        double maxAllowableRate = getAllowableRate(saleReturnProductEntities.get(i).getUniqueKeySaleReturnProduct(), oldSaleReturnProductData);
                        productEntity.setTotalAvailableQty(remainingQty);
                        productEntity.setMaxAllowableRate(maxAllowableRate);
                        List<TaxEntity> taxEntityListOfProduct = Utils.getLineItemTaxList(saleReturnProductEntities.get(i).getAppliedTax());
                        productEntity.setAppliedProductTaxList(taxEntityListOfProduct);
                        // Recomputes the line total from stored values: rate times quantity, minus
                        // the stored discount, plus the stored exclusive tax amounts. Example:
                        // rate 50, qty 2, discount 10 and exclusive tax 16.2 give 106.2.
                        double qty = saleReturnProductEntities.get(i).getRate();
                        qty = Utils.roundOffByType(qty, 10);
                        double rate = saleReturnProductEntities.get(i).getQty();
                        rate = Utils.roundOffByType(rate, 12);
                        double total = qty * rate;
                        total = Utils.roundOffByType(total, 11);
                        appliedLineItemTaxList.addAll(taxEntityListOfProduct);
                        double productTax = 0;
                        for (int j = 0; j < taxEntityListOfProduct.size(); j++) {
                            if (taxEntityListOfProduct.get(j).getTaxInclExcl() == 0) {
                                productTax = productTax + taxEntityListOfProduct.get(j).getCalculateTax();
                            }
                        }
                        productTax = Utils.roundOffByType(productTax, 11);
                        total = total - saleReturnProductEntities.get(i).getDiscountAmount();
                        total = total + productTax;
                        total = Utils.roundOffByType(total, 11);
                        productEntity.setTotal(total);
                        productEntities.add(productEntity);
                    }
                }
                // The date limit here is the earliest creation date among the sales the old
                // mapping points to.
                List<SalesReturnMapping> mapping = allOldSalesReturnData.getSalesReturnProductMapping();
                List<String> mappedKeySale = new ArrayList<>();
                for (int i = 0; i < mapping.size(); i++) {
                    mappedKeySale.add(mapping.get(i).getUniqueKeySales());
                }
                setSaleReturnMaxAllowableDateBySaleList(database.salesDao().getAllSalesListByUniqueKeySaleIds(mappedKeySale));
                setMaxAvailableQty(productEntities);
                liveDataProductEntity.postValue(productEntities);
            } else {
                // In amount mode, remaining = sale amount minus the amounts of the other returns
                // on that sale. Example: sale 1000 and all returns 400, including this one's 150,
                // give 1000 - 250 = 750. setProductPrice runs afterwards, so productPrice ends as
                // this return's own amount while remainingAmountToReturn keeps 750. A missing sale
                // still goes into the list as null, and the date helper then falls back to the
                // current date.
                SalesEntity saleEntity = database.salesDao().getSalesByUniqueKey(salesReturnEntityToEdt.getUniqueFKSaleEntity());
                List<SalesEntity> mappedSale = new ArrayList<>();
                mappedSale.add(saleEntity);
                setSaleReturnMaxAllowableDateBySaleList(mappedSale);
                if (saleEntity != null) {
                    double totalReturnAmount = database.salesReturnDao().getSaleReturnValueBySaleId(saleEntity.getUniqueKeySales());
                    double oldSaleReturnAmountInvoice = totalReturnAmount - salesReturnEntityToEdt.getProductAmount();
                    double remainingAmountToReturn = saleEntity.getAmount() - oldSaleReturnAmountInvoice;
                    setInvoiceTotalAmountToReturn(remainingAmountToReturn);
                }
                setProductPrice(salesReturnEntityToEdt.getProductAmount());
                isInvoiceProductAvailable = salesReturnEntityToEdt.isInvoiceProductAvailable();
            }

            // discountOnBillItemFlag comes from the stored return, which fixes the
            // calculateLineItemBaseRate branch for this edit.
            discountOnBillItemFlag = editData.getSalesReturnEntity().getDiscountOnFlag();
            discountEntity = editData.getDiscountEntity();
            appliedTaxEntity = editData.getTaxEntities();
            appliedOtherChargeEntity = editData.getOtherChargeEntities();
            roundOffEntity = editData.getRoundOffEntity();
            // checkTaxAvailable sees the stored bill taxes together with the line-item taxes
            // gathered from the products.
            checkTaxAvailable(appliedTaxEntity, appliedLineItemTaxList);
            setTransactionNo(salesReturnEntityToEdt.getSalesReturnFormatNumber());
            setCreateDate(salesReturnEntityToEdt.getCreateDate());
            attachmentEntitiesList = editData.getAttachmentList();
            signatureDetails = editData.getSignatureDetails();
            // The new signature starts as the stored one, so saving without a change moves no
            // files.
            setSignatureUpdateDetails(signatureDetails);
            String termsAndCondition = salesReturnEntityToEdt.getTermAndCondition();
            if (Utils.isObjNotNull(termsAndCondition)) {
                // Terms are a stored JSON list, which Gson reads into a list of strings.
                List<String> termsConditionList = new Gson().fromJson(termsAndCondition, List.class);
                liveDatatermAndConditionList.postValue(termsConditionList);
            }
            restoreTaxSetting(appliedTaxEntity, appliedLineItemTaxList);
            restoreOtherCharge(appliedOtherChargeEntity);
            // Each key of each stored JSON object becomes one custom field. A parse error is
            // printed and the custom field list is left as it was.
            if (salesReturnEntityToEdt.getUserCustomFields() != null) {
                try {
                    JSONArray jsonArray = new JSONArray(salesReturnEntityToEdt.getUserCustomFields());
                    List<InvoiceCustomFieldModel> invoiceCustomFieldModelList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Iterator<String> iterator = jsonObject.keys();
                        while (iterator.hasNext()) {
                            String jsonKey = iterator.next();
                            InvoiceCustomFieldModel invoiceCustomFieldModel = new InvoiceCustomFieldModel();
                            invoiceCustomFieldModel.setFieldName(jsonKey);
                            invoiceCustomFieldModel.setFieldValue(jsonObject.get(jsonKey).toString());
                            invoiceCustomFieldModelList.add(invoiceCustomFieldModel);
                        }
                    }
                    invoiceCustomFieldModel.postValue(invoiceCustomFieldModelList);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            editModeEvent.postValue(salesReturnEntityToEdt);
        });
        thread.start();
    }


    /**
     * Highest allowed rate for the return line, or -1 when the line is not found.
     */
    private double getAllowableRate(String uniqueId, List<ReturnProductEntity> oldSaleReturnProductData) {
        for (int i = 0; i < oldSaleReturnProductData.size(); i++) {
            if (uniqueId.equals(oldSaleReturnProductData.get(i).getUniqueKeyReturnProduct())) {
                return oldSaleReturnProductData.get(i).getMaxPrice();
            }
        }
        return -1;
    }


    /**
     * The quantity already on this return plus what is still available: 2 here and 3 available
     * give 5. It returns -1 when the line is not found.
     */
    private double getAvailableQty(String uniqueId, double exitinQty, List<ReturnProductEntity> oldSaleReturnProductData) {
        for (int i = 0; i < oldSaleReturnProductData.size(); i++) {
            if (uniqueId.equals(oldSaleReturnProductData.get(i).getUniqueKeyReturnProduct())) {
                return exitinQty + oldSaleReturnProductData.get(i).getAvailableQty();
            }
        }
        return -1;
    }


    /**
     * Earliest creation date of the given sales. An empty list gives null, and an exception, such
     * as one from a null sale, gives the current date.
     */
    private void setSaleReturnMaxAllowableDateBySaleList(List<SalesEntity> salesList) {
        Date atomicDate = null;
        try {
            for (int i = 0; i < salesList.size(); i++) {
                if (atomicDate == null) {
                    atomicDate = salesList.get(i).getCreateDate();
                } else {
                    if (atomicDate.getTime() > salesList.get(i).getCreateDate().getTime()) {
                        atomicDate = salesList.get(i).getCreateDate();
                    }
                }
            }
        } catch (Exception e) {
            atomicDate = new Date();
        }
        maxAllowedDate = atomicDate;
    }


    /**
     * Sale key of the mapping whose return line id matches; an empty string when the key is null
     * or nothing matches.
     */
    private String getMappedInvoiceKey(String lineItemUniqueKey, List<SalesReturnMapping> salesReturnProductMapping) {
        if (lineItemUniqueKey != null && !salesReturnProductMapping.isEmpty()) {
            for (int i = 0; i < salesReturnProductMapping.size(); i++) {
                if (salesReturnProductMapping.get(i).getUniqueSalesReturnLineItemId().equals(lineItemUniqueKey)) {
                    return salesReturnProductMapping.get(i).getUniqueKeySales();
                }
            }
        }
        return "";
    }


    /**
     * Sets the remaining quantity to the stored figure for the product key plus the quantity
     * already on this return; for example, 3 plus 2 gives 5.
     */
    private void setMaxAvailableQty(ArrayList<ProductEntity> productEntities) {
        for (int i = 0; i < productEntities.size(); i++) {
            String lineItemUniqueKey = productEntities.get(i).getUniqueKeyProduct();
            double returnedQty = database.salesReturnDao().getRemainingQtyByReturnProductKey(lineItemUniqueKey);
            double qty = productEntities.get(i).getQty();
            productEntities.get(i).setRemainingQty(returnedQty + qty);
            Utils.printLogVerbose("remaining_qty_edit", returnedQty + "");
        }
    }



    /**
     * Re-sorts the held tax lists to match the edited return. Bill entries whose account appears
     * among the stored line-item taxes move to the line-item list. Line-item entries matching
     * stored bill taxes move to the bill list with the stored inclusive/exclusive type, and
     * line-item entries then take the stored line-item type. All entries are enabled and
     * applicableOn is reset per side. Every bill entry ends unselected; the stored bill taxes stay
     * available through getAppliedTaxList. The lists are edited in place and posted.
     */
    private void restoreTaxSetting(final List<TaxEntity> getSelectedTaxEntityFromSales, final List<TaxEntity> selectedTaxListFromCreate) {

        List<TaxEntity> selectedTaxEntitySales = lineItemTaxEntity.getValue();
        List<TaxEntity> selectedTaxEntityCreate = invoiceTaxEntity.getValue();

        if (selectedTaxEntitySales != null && selectedTaxEntityCreate != null) {
            List<TaxEntity> selectedTaxEntitySalesNew = new ArrayList<>();
            List<TaxEntity> selectedTaxEntityCreateNew = new ArrayList<>();
            // Stepping j back after each removal keeps the next element from being skipped.
            for (int i = 0; i < selectedTaxListFromCreate.size(); i++) {
                for (int j = 0; j < selectedTaxEntityCreate.size(); j++) {
                    if (selectedTaxListFromCreate.get(i).getUniqueKeyTaxAccountEntry().equals(selectedTaxEntityCreate.get(j).getUniqueKeyTaxAccountEntry())) {
                        //set TaxEntity to be changed
                        selectedTaxEntityCreate.get(j).setTaxDisable(false);
                        selectedTaxEntitySalesNew.add(selectedTaxEntityCreate.get(j));
                        //remove from the create list
                        selectedTaxEntityCreate.remove(j);
                        //check for more entries in that List
                        j--;
                    }
                }
            }

            for (int i = 0; i < getSelectedTaxEntityFromSales.size(); i++) {
                for (int j = 0; j < selectedTaxEntitySales.size(); j++) {
                    if (getSelectedTaxEntityFromSales.get(i).getUniqueKeyTaxAccountEntry().equals(selectedTaxEntitySales.get(j).getUniqueKeyTaxAccountEntry())) {
                        //set TaxEntity to be changed
                        selectedTaxEntitySales.get(j).setTaxDisable(false);
                        //set TaxInclusive or exclusive
                        selectedTaxEntitySales.get(j).setTaxInclExcl(getSelectedTaxEntityFromSales.get(i).getTaxInclExcl());
                        selectedTaxEntityCreateNew.add(selectedTaxEntitySales.get(j));
                        //remove from the sales list
                        selectedTaxEntitySales.remove(j);
                        //check for more entries in that List
                        j--;
                    }
                }
            }

            //Swapping Entries
            selectedTaxEntitySales.addAll(selectedTaxEntitySalesNew);
            // The moved entries are appended only after both scans, so an entry is never moved
            // back by the second scan.
            selectedTaxEntityCreate.addAll(selectedTaxEntityCreateNew);

            for (int i = 0; i < selectedTaxListFromCreate.size(); i++) {
                for (int j = 0; j < selectedTaxEntitySales.size(); j++) {
                    if (selectedTaxListFromCreate.get(i).getUniqueKeyTaxAccountEntry().equals(selectedTaxEntitySales.get(j).getUniqueKeyTaxAccountEntry())) {
                        selectedTaxEntitySales.get(j).setTaxInclExcl(selectedTaxListFromCreate.get(i).getTaxInclExcl());
                    }
                }
            }
        }

        if (selectedTaxEntitySales != null && selectedTaxEntityCreate != null) {
            for (int i = 0; i < selectedTaxEntitySales.size(); i++) {
                selectedTaxEntitySales.get(i).setTaxDisable(false);
                selectedTaxEntitySales.get(i).setTaxApplicableOn(1);
            }
            for (int i = 0; i < selectedTaxEntityCreate.size(); i++) {
                selectedTaxEntityCreate.get(i).setTaxDisable(false);
                selectedTaxEntityCreate.get(i).setTaxSelected(false);
                selectedTaxEntityCreate.get(i).setTaxApplicableOn(0);
            }
        }
        // If either list was null, the swap is skipped and the lists are posted as they were,
        // possibly null.
        lineItemTaxEntity.postValue(selectedTaxEntitySales);
        invoiceTaxEntity.postValue(selectedTaxEntityCreate);
    }


    /**
     * Replaces each held entry with the stored charge for the same account, keeping the held
     * display name and marking whether the amount is zero. The held list is edited in place and
     * posted, even when null.
     */
    private void restoreOtherCharge(final List<OtherChargeEntity> selectedOtherCharges) {
        List<OtherChargeEntity> liveDataView = otherChargeEntity.getValue();
        if (Utils.isObjNotNull(selectedOtherCharges) && Utils.isObjNotNull(liveDataView)) {
            for (int i = 0; i < liveDataView.size(); i++) {
                for (int j = 0; j < selectedOtherCharges.size(); j++) {
                    if (liveDataView.get(i).getUniqueKeyOtherChargeAccountEntry().equals(selectedOtherCharges.get(j).getUniqueKeyOtherChargeAccountEntry())) {
                        OtherChargeEntity otherChargeEntity = selectedOtherCharges.get(j);
                        otherChargeEntity.setOtherChargeName(liveDataView.get(i).getOtherChargeName());
                        if (selectedOtherCharges.get(j).getChargeAmount() == 0)
                            otherChargeEntity.setOtherChargeIsZero(true);
                        else
                            otherChargeEntity.setOtherChargeIsZero(false);
                        liveDataView.set(i, otherChargeEntity);
                    }
                }
            }
        }
        otherChargeEntity.postValue(liveDataView);
    }


    /**
     * Does the same swap as restoreTaxSetting for taxes stored as EstOrdTaxEntity, matching on
     * their account foreign key. Here every entry ends unselected, and the disabled flag is left
     * as the swap set it.
     */
    private void restoreEstOrdTaxSetting(List<EstOrdTaxEntity> getSelectedTaxEntityEstOrd, List<TaxEntity> selectedTaxListFromCreate) {

        List<TaxEntity> selectedTaxEntityEstOrd = lineItemTaxEntity.getValue();
        List<TaxEntity> selectedTaxEntityCreate = invoiceTaxEntity.getValue();

        if (selectedTaxEntityEstOrd != null && selectedTaxEntityCreate != null) {
            List<TaxEntity> selectedTaxEntitySalesNew = new ArrayList<>();
            List<TaxEntity> selectedTaxEntityCreateNew = new ArrayList<>();
            for (int i = 0; i < selectedTaxListFromCreate.size(); i++) {
                for (int j = 0; j < selectedTaxEntityCreate.size(); j++) {
                    if (selectedTaxListFromCreate.get(i).getUniqueKeyTaxAccountEntry().equals(selectedTaxEntityCreate.get(j).getUniqueKeyTaxAccountEntry())) {
                        //set TaxEntity to be changed
                        selectedTaxEntityCreate.get(j).setTaxDisable(false);
                        selectedTaxEntitySalesNew.add(selectedTaxEntityCreate.get(j));
                        //remove from the create list
                        selectedTaxEntityCreate.remove(j);
                        //check for more entries in that List
                        j--;
                    }
                }
            }

            for (int i = 0; i < getSelectedTaxEntityEstOrd.size(); i++) {
                for (int j = 0; j < selectedTaxEntityEstOrd.size(); j++) {
                    if (getSelectedTaxEntityEstOrd.get(i).getUniqueFKTaxAccountEntry().equals(selectedTaxEntityEstOrd.get(j).getUniqueKeyTaxAccountEntry())) {
                        //set TaxEntity to be changed
                        selectedTaxEntityEstOrd.get(j).setTaxDisable(false);
                        selectedTaxEntityCreateNew.add(selectedTaxEntityEstOrd.get(j));
                        //remove from the sales list
                        selectedTaxEntityEstOrd.remove(j);
                        //check for more entries in that List
                        j--;
                    }
                }
            }

            //Swapping Entries
            selectedTaxEntityEstOrd.addAll(selectedTaxEntitySalesNew);
            selectedTaxEntityCreate.addAll(selectedTaxEntityCreateNew);

            for (int i = 0; i < selectedTaxListFromCreate.size(); i++) {
                for (int j = 0; j < selectedTaxEntityEstOrd.size(); j++) {
                    if (selectedTaxListFromCreate.get(i).getUniqueKeyTaxAccountEntry().equals(selectedTaxEntityEstOrd.get(j).getUniqueKeyTaxAccountEntry())) {
                        selectedTaxEntityEstOrd.get(j).setTaxInclExcl(selectedTaxListFromCreate.get(i).getTaxInclExcl());
                    }
                }
            }
        }

        if (selectedTaxEntityEstOrd != null && selectedTaxEntityCreate != null) {
            for (int i = 0; i < selectedTaxEntityEstOrd.size(); i++) {
                selectedTaxEntityEstOrd.get(i).setTaxSelected(false);
                selectedTaxEntityEstOrd.get(i).setTaxApplicableOn(1);
            }
            for (int i = 0; i < selectedTaxEntityCreate.size(); i++) {
                selectedTaxEntityCreate.get(i).setTaxSelected(false);
                selectedTaxEntityCreate.get(i).setTaxApplicableOn(0);
            }
        }
        lineItemTaxEntity.postValue(selectedTaxEntityEstOrd);
        invoiceTaxEntity.postValue(selectedTaxEntityCreate);
    }


    /**
     * Rebuilds the payment side of an edited return from its stored links on a new thread. Links
     * of type 1 become opening-balance rows, but only when the client's opening balance row
     * exists. Type 5 links become unpaid-sale adjustments built from the sale they point to, and
     * any other type becomes a payment row from its payment and account. clientEntity must already
     * be set for type 1 links.
     */
    public void setPaymentInEditMode() {
        try {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    List<LinkWithPaymentEntity> linkWithPaymentEntities = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(salesReturnEntityToEdt.getUniqueKeySalesReturn());
                    long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                    List<PaymentLinkModel> paymentLinkModels = new ArrayList<>();
                    List<InvoiceLinkModel> invoiceLinkModelList = new ArrayList<>();
                    LinkWithPaymentEntity linkWithPaymentEntity = null;
                    for (int i = 0; i < linkWithPaymentEntities.size(); i++) {
                        linkWithPaymentEntity = linkWithPaymentEntities.get(i);
                        if (linkWithPaymentEntity.getLinkType() == 1) {
                            String mainAccount = database.accountsDao().getAccountUniqueKeyByClientId(clientEntity.getUniqueKeyClient());
                            OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao().getOpeningBalanceEntity(0, mainAccount);
                            if (openingBalanceEntity != null) {
                                PaymentLinkModel paymentLinkModel = new PaymentLinkModel();
                                paymentLinkModel.setAccountType(-1);
                                paymentLinkModel.setAmount(Utils.roundOffByType(linkWithPaymentEntity.getAmount(), 11));
                                paymentLinkModel.setBankName(application.getString(R.string.not_available));
                                paymentLinkModel.setCrDrType(openingBalanceEntity.getCrDrType());
                                paymentLinkModel.setDateOfPayment(openingBalanceEntity.getCreateDate());
                                paymentLinkModel.setNote("");
                                paymentLinkModel.setOrgId(orgId);
                                paymentLinkModel.setOtherUniqueKeyFK("");
                                paymentLinkModel.setPaymentNo(application.getString(R.string.opening_balance));
                                paymentLinkModel.setUniqueKeyClient(clientEntity.getUniqueKeyClient());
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
                                paymentLinkModels.add(paymentLinkModel);
                            }
                        } else if (linkWithPaymentEntity.getLinkType() == 5) {
                            SalesAccountEntity salesAccountEntity = database.salesDao().getSalesAccountByUniqueKey(linkWithPaymentEntity.getUniqueKeyFKPaymentEntity());
                            if (salesAccountEntity != null) {
                                InvoiceLinkModel invoiceLinkModel = new InvoiceLinkModel();
                                invoiceLinkModel.setAmount(salesAccountEntity.getAmount());
                                invoiceLinkModel.setPaidNow(linkWithPaymentEntity.getAmount());
                                invoiceLinkModel.setUniqueKeyFKAccount(salesAccountEntity.getUniqueKeyFKSaleAccountKey());
                                invoiceLinkModel.setDeviceCreatedDate(salesAccountEntity.getDeviceCreatedDate());
                                invoiceLinkModel.setDateOfInvoice(salesAccountEntity.getCreateDate());
                                invoiceLinkModel.setInvoiceNo(salesAccountEntity.getSalesFormatNumber());
                                invoiceLinkModel.setLinkType(linkWithPaymentEntity.getLinkType());
                                invoiceLinkModel.setNameOfAccount(salesAccountEntity.getNameOfAccount());
                                invoiceLinkModel.setOrgId(linkWithPaymentEntity.getOrgId());
                                invoiceLinkModel.setUniqueKeyFKClient(salesAccountEntity.getUniqueKeyFKClient());
                                invoiceLinkModel.setUniqueKeyInvoice(salesAccountEntity.getUniqueKeySales());
                                invoiceLinkModel.setUniqueKeyFKLedger(salesAccountEntity.getUniqueKeyFKLedger());
                                invoiceLinkModel.setUniqueKeyLink(linkWithPaymentEntity.getUniqueKeyLink());
                                invoiceLinkModel.setLinkId(linkWithPaymentEntity.getLinkWithPaymentId());
                                invoiceLinkModelList.add(invoiceLinkModel);
                            }
                        } else {
                            PaymentAccountEntity paymentAccountEntity = database.paymentDao().getPaymentAccountUniqueKeyPayment(linkWithPaymentEntity.getUniqueKeyFKPaymentEntity());
                            if (Utils.isObjNotNull(paymentAccountEntity)) {
                                double fullPymntAmntWhenLnkCrtd = paymentAccountEntity.getAmount();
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
                                paymentLinkModel.setFullPaymentAmount(Utils.roundOffByType(fullPymntAmntWhenLnkCrtd, 11));
                                paymentLinkModel.setInvoiceAmount(Utils.roundOffByType(linkWithPaymentEntity.getAmount(), 11));
                                paymentLinkModels.add(paymentLinkModel);
                            }
                        }
                    }

                    // The snapshot is taken before posting, so the balancing methods compare
                    // against the loaded amounts.
                    oldPaymentLinked = cloneList(paymentLinkModels);
                    liveDataInvoiceLinkedPaymentEntity.postValue(paymentLinkModels);
                    linkWithUnpaidInvoice.postValue((ArrayList<InvoiceLinkModel>) invoiceLinkModelList);
                }
            });
            thread.start();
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


    public MutableLiveData<SalesReturnEntity> getEditModeEvent() {
        return editModeEvent;
    }


    public MutableLiveData<DiscountEntity> getTaxAndDiscountDetails() {
        return salesReturnTaxAndDiscountDetails;
    }


    public DiscountEntity getDiscountForEdit() {
        return discountEntity;
    }


    public RoundOffEntity getRoundOffEntityForEdit() {
        return roundOffEntity;
    }


    public void setRoundOffEntityForEdit(RoundOffEntity roundOffEntity) {
        this.roundOffEntity = roundOffEntity;
    }


    public SalesReturnEntity getEditSaleReturn() {
        return salesReturnEntityToEdt;
    }


    //Get PDF Not Allowing Empty Lists
    public boolean validatePdf() {
        // Like isValid, but products are always required, including in amount mode.
        if (!Utils.isObjNotNull(clientEntity)) {
            iSalesReturnCallbacks.showMessage(R.string.msg_add_customer);
            return false;
        }

        List<ProductEntity> list = liveDataProductEntity.getValue();
        if (!Utils.isObjNotNull(list) || list.isEmpty()) {
            iSalesReturnCallbacks.showMessage(R.string.msg_add_products);
            return false;
        }
        return true;
    }


    /**
     * Reads the organisation id on the calling thread, then loads the default terms on a new
     * thread and posts their texts. A null query result posts nothing.
     */
    public void getAllDefaultTandCList() {
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                List<TermsAndConditionEntity> list = database.termsAndConditionDao().getDefaultTermsAndCondition(orgId, true);
                if (Utils.isObjNotNull(list)) {
                    List<String> list1 = new ArrayList<>();
                    for (TermsAndConditionEntity termsAndConditionEntity : list)
                        list1.add(termsAndConditionEntity.getTermsAndCondition());
                    liveDatatermAndConditionList.postValue(list1);
                }
            }
        });
        thread.start();
    }


    public void setTermsAndConditionList(List<String> termsAndConditionList) {
        liveDatatermAndConditionList.postValue(termsAndConditionList);
    }


    public FormatNoEntity getFormatNameSettings() {
        return formatNoEntity;
    }


    public void setFormatNameSettings(FormatNoEntity formatNoEntity) {
        this.formatNoEntity = formatNoEntity;
    }


    /**
     * Builds the figures shown under the totals. With invoice payment tracking 1, payments are
     * first fitted to the current total (linked payments only in edit mode), then the total,
     * balance, paid now, adjusted and total paid are set. Otherwise the previous outstanding is
     * the client's debit minus credit, and the current outstanding is that figure less this total
     * plus paid now, for example 650 - 200 + 50 = 500.
     */
    public void setCalculatedValuesToShow() {
        //Set updated values for payment and invoice settings.
        CalculatedValueModel calculatedValueModel = new CalculatedValueModel();
        if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
            if (checkAlreadyPaidAmountChange() && isEditMode)
                updateAlreadyPaidListAmountChanges();
            if (getInvoiceAmountChange())
                updatePaymentListWhenInvoiceAmountChanges();
            double calculateInvoicePayment = calculateInvoicePayment();
            double calculateInvoiceAdjusted = calculateInvoiceAdjusted();
            double calculateTotalPaid = calculateTotalPaid();
            double totalAmount = calculateTotalAmount();
            double calculateBalance = calculateBalance();
            calculatedValueModel.setTotalInvoiceAmount(totalAmount);
            calculatedValueModel.setBalanceAmount(calculateBalance);
            calculatedValueModel.setCarryForwardAmount(0.0);
            calculatedValueModel.setPaidNowAmount(calculateInvoicePayment);
            calculatedValueModel.setAdjustAgainstInvoiceAmount(calculateInvoiceAdjusted);
            calculatedValueModel.setTotalPaidAmount(calculateTotalPaid);
            // The amount paid earlier is total paid less adjustments and new payments, which
            // leaves the linked payments.
            if (isEditMode) {
                double totalPaidEarlierProvided = calculateTotalPaid - calculateInvoiceAdjusted - calculateInvoicePayment;
                calculatedValueModel.setTotalPaidEarlier(totalPaidEarlierProvided);
            }

        } else {
            double calculateTotalPaidNow = calculateTotalPaidNow();
            double calculateTotalAmount = calculateTotalAmount();

            Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT_1", "## " + totalInvoiceAmount);
            Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT_1", "## " + totalPaymentAmount);

            // Uses the totals from getClientTotalOutstanding, which stay 0 until that load has
            // finished.
            double prevInvoiceOutstanding = totalInvoiceAmount - totalPaymentAmount;
            calculatedValueModel.setTotalInvoiceAmount(calculateTotalAmount());
            calculatedValueModel.setPaidNowAmount(calculateTotalPaidNow);
            calculatedValueModel.setPreviousInvoiceOutstanding(prevInvoiceOutstanding);
            calculatedValueModel.setCurrentInvoiceOutstanding((prevInvoiceOutstanding - calculateTotalAmount) + calculateTotalPaidNow);
        }
        calculatedValuesLiveData.postValue(calculatedValueModel);
    }


    /**
     * Sum of paidNow over the unpaid-sale adjustments.
     */
    private double calculateInvoiceAdjusted() {
        double invoiceAdjusted = 0;
        if (Utils.isObjNotNull(linkWithUnpaidInvoice.getValue())) {
            for (InvoiceLinkModel invoiceLinkModel : linkWithUnpaidInvoice.getValue()) {
                invoiceAdjusted += invoiceLinkModel.getPaidNow();
            }
        }
        return Utils.roundOffByType(invoiceAdjusted, 11);
    }


    /**
     * Sum of the invoice amounts over the linked payments, or 0 when the list is null.
     */
    private double getAlreadyPaidAmount() {
        List<PaymentLinkModel> linkedPaymentList = getLiveDataInvoiceLinkedPaymentEntity().getValue();
        double alreadyPaid = 0;
        if (linkedPaymentList != null) {
            for (int i = 0; i < linkedPaymentList.size(); i++) {
                alreadyPaid += linkedPaymentList.get(i).getInvoiceAmount();
            }
        }
        return Utils.roundOffByType(alreadyPaid, 11);
    }


    /**
     * Keeps linked payments in step with the edited total. A negative balance means more is linked
     * than the return needs, so links are released from the last one backwards: each is removed
     * when fully used and the last one is partly cut. Example: a balance of -30 with links of 50
     * then 20 removes the 20 and sets the 50 to 40. A positive balance first gives back amounts
     * reduced since loading, then re-adds missing old links up to what is still open.
     */
    private void updateAlreadyPaidListAmountChanges() {
        //logic when return value is less than due
        double balance = calculateBalance();
        List<PaymentLinkModel> currentPaymentLinked = getLiveDataInvoiceLinkedPaymentEntity().getValue();

        if (balance < 0) { //when return value is less than due

            if (currentPaymentLinked != null && balance < 0) {

                for (int i = currentPaymentLinked.size() - 1; i >= 0; i--) {
                    PaymentLinkModel paymentLinkedInvoice = currentPaymentLinked.get(i);
                    double alreadyPaid = paymentLinkedInvoice.getInvoiceAmount();
                    if (alreadyPaid != 0) { //only if invoice amount adjusted is not zero
                        balance += alreadyPaid; //balance is minus if return amount is more so do addition
                        if (balance < 0 || balance == 0) {
                            paymentLinkedInvoice.setInvoiceAmount(0);
                            currentPaymentLinked.remove(i);
                        } else {
                            paymentLinkedInvoice.setInvoiceAmount(balance);
                            balance = 0;
                        }
                    }
                    if (balance == 0) {
                        break;
                    }
                }
            }

        } else if (balance > 0) {
            //return amount is more than already paid
            if (!oldPaymentLinked.isEmpty()) {
                //give back the amount freed from payments linked before the edit
                for (int i = 0; i < oldPaymentLinked.size(); i++) {
                    for (int j = 0; j < currentPaymentLinked.size(); j++) {
                        if (oldPaymentLinked.get(i).getUniqueKeyLink().equals(currentPaymentLinked.get(j).getUniqueKeyLink())) {
                            // The freed amount is the loaded amount minus the current one. For
                            // example, loaded 100 and current 60 free 40, and with a balance of 25
                            // the link becomes 85.
                            double oldPaidAmount = oldPaymentLinked.get(i).getInvoiceAmount() - currentPaymentLinked.get(j).getInvoiceAmount();

                            //extra paid amount from already paid amount from old invoice and current invoice
                            //ex-old paid amount-10 and new is 8 so 10-8 these 2 amount are extra and free balance
                            if (oldPaidAmount > 0) {
                                if (balance > oldPaidAmount) {

                                    /*
                                     * old paid amount and new paid amount difference is free balance,
                                     * add it to the current invoice amount and subtract it from the left balance
                                     */
                                    currentPaymentLinked.get(j).setInvoiceAmount(currentPaymentLinked.get(j).getInvoiceAmount() + oldPaidAmount);
                                    balance = balance - oldPaidAmount; //balance may plus here so no condition

                                } else {
                                    currentPaymentLinked.get(j).setInvoiceAmount(currentPaymentLinked.get(j).getInvoiceAmount() + balance);
                                    balance = 0;
                                }

                            }
                        }
                    }

                }


            /*
             * extra paid amount will adjust to old paid list which has unpaid amount
             */


                for (int i = 0; i < oldPaymentLinked.size(); i++) {
                    try {
                        // Works on a clone, so the snapshot keeps its loaded amount when a
                        // re-added link is cut to the balance.
                        PaymentLinkModel paymentLinkedInvoice = (PaymentLinkModel) oldPaymentLinked.get(i).clone();

                        if (balance > 0) {
                            boolean isAlreadyAddedInvoice = false;
                            for (int k = 0; k < currentPaymentLinked.size(); k++) {
                                if (paymentLinkedInvoice.getUniqueKeyLink().equals(currentPaymentLinked.get(k).getUniqueKeyLink())) {
                                    isAlreadyAddedInvoice = true;
                                }
                            }
                            if (!isAlreadyAddedInvoice) {
                                double paidAmount = paymentLinkedInvoice.getInvoiceAmount();

                                // Re-adds the link for at most the open balance; a link loaded at
                                // 100 with 30 open is re-added at 30.
                                if (paidAmount >= balance) {
                                    paymentLinkedInvoice.setInvoiceAmount(balance);
                                    balance = 0;
                                } else {
                                    balance = balance - paidAmount; //decrement balance
                                    paymentLinkedInvoice.setInvoiceAmount(paidAmount); //keep the full old paid amount
                                }
                                currentPaymentLinked.add(paymentLinkedInvoice);

                            }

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


    /**
     * Tells setCalculatedValuesToShow whether linked payments need rebalancing in edit mode. It is
     * true when links exist and the balance is negative, or when the linked total has dropped
     * below the loaded one while a balance is open. Example: loaded 100, now 60, balance 25 gives
     * true.
     */
    private boolean checkAlreadyPaidAmountChange() {
        boolean isAlreadyPaidAmountChange = false;
        double balance = calculateBalance();
        if (getLiveDataInvoiceLinkedPaymentEntity().getValue() != null && oldPaymentLinked != null && isEditMode) {
            if (getLiveDataInvoiceLinkedPaymentEntity().getValue().size() > 0 && balance < 0) { //negative balance while payments are linked

                isAlreadyPaidAmountChange = true;
            } else {
                double oldAlreadyPaidAmount = 0, newAlreadyAmountPaid = 0;
                for (int i = 0; i < oldPaymentLinked.size(); i++) {
                    oldAlreadyPaidAmount += oldPaymentLinked.get(i).getInvoiceAmount();
                }
                for (int i = 0; i < getLiveDataInvoiceLinkedPaymentEntity().getValue().size(); i++) {
                    newAlreadyAmountPaid += getLiveDataInvoiceLinkedPaymentEntity().getValue().get(i).getInvoiceAmount();

                }

                if (oldAlreadyPaidAmount > newAlreadyAmountPaid && balance > 0) { //old paid amount is more than new paid amount
                    isAlreadyPaidAmountChange = true;

                }


            }
        }

        return isAlreadyPaidAmountChange;
    }



    /**
     * Fills the form for a new return on a new thread. In product mode each chosen return line
     * becomes a ProductEntity; in amount mode the chosen sale is loaded and the remaining
     * returnable amount set. From all sources it then takes the date limit, a shared round-off,
     * the client, shared header, footer, notes and terms, bill taxes where all sales agree, other
     * charges and a shared discount. It needs setSalesReturnProductList or setSaleEntityToReturn,
     * setSelectedClientEntity and the lists from getAllSaleReturnData.
     */
    public void getMultipleSalesReturnsDetails() {
        new Thread(() -> {
            //get single client details
            ClientEntity clientEntity = database.clientsDao().getClientEntityByUniqueKeyClient(selectedClientUniqueKey);
            // Keeps the previous client when the key matches no row.
            if (clientEntity != null) {
                this.clientEntity = clientEntity;
            }
            List<String> selectedSalesUniqueKey = new ArrayList<>();
            List<TaxEntity> productLevel = new ArrayList<>();

            if (isInvoiceProductAvailable) {
                /**
                 * set data for line product item
                 */
                ArrayList<ProductEntity> productList = new ArrayList<>();
                // Each chosen line must match a stored product; its quantity, rate, discount,
                // limits and taxes come from the return line.
                for (int i = 0; i < salesReturnProductList.size(); i++) {
                    ProductEntity product = database.productDao().getProductEntityByUniqueKey(salesReturnProductList.get(i).getUniqueKeyFKProduct());
                    product.setProdUniqueKeyInOtherTable(salesReturnProductList.get(i).getUniqueKeyReturnProduct());
                    product.setUnit(salesReturnProductList.get(i).getUnit());
                    product.setQty(salesReturnProductList.get(i).getQty());
                    product.setDescription(salesReturnProductList.get(i).getDescription());
                    product.setRate(salesReturnProductList.get(i).getRate());
                    product.setOrderId(salesReturnProductList.get(i).getUniqueKeyInvoice()); //use order uniqueKey field set invoice id
                    product.setDiscountPercent(salesReturnProductList.get(i).getDiscountPercentage());
                    product.setDiscountFlag(salesReturnProductList.get(i).getDiscountFlag());
                    product.setTotalAvailableQty(salesReturnProductList.get(i).getAvailableQty());
                    product.setMaxAllowableRate(salesReturnProductList.get(i).getMaxPrice());
                    product.setUniqueKeyInvoice(salesReturnProductList.get(i).getUniqueKeyInvoice());
                    // The line discount is stored as an amount, converted from the percentage when
                    // needed.
                    product.setDiscountAmount(getDiscountAmountCalculation(salesReturnProductList.get(i)));

                    List<TaxEntity> lineItemTaxList = Utils.getLineItemTaxList(salesReturnProductList.get(i).getAppliedTax());
                    product.setAppliedProductTaxList(lineItemTaxList);

                    //getUpdated product value
                    getUpdatedProductCalculation(product);

                    //notes- sales return product tax from return product applied tax
                    productList.add(product);
                    productLevel.addAll(lineItemTaxList);

                    selectedSalesUniqueKey.add(salesReturnProductList.get(i).getUniqueKeyInvoice());//for getting invoice level tax
                }
                // Taxes applied with conflicting inclusive/exclusive types are dropped from the
                // lines and from productLevel before posting.
                updateOrderProductLevelTaxList(productList, productLevel);
                liveDataProductEntity.postValue(productList);


            } else {
                /**
                 *sale return against invoice, get sale entity
                 */

                saleEntityToReturn = database.salesDao().getSalesByUniqueKey(selectedSalesEntity);
                if (saleEntityToReturn != null) {
                    selectedSalesUniqueKey.add(saleEntityToReturn.getUniqueKeySales());
                    // The remaining amount is the sale's product amount less what has already been
                    // returned against it, for example 1000 - 250 = 750. It also becomes
                    // productPrice.
                    setInvoiceTotalAmountToReturn(saleEntityToReturn.getProductAmount() - database.salesReturnDao().getSaleReturnValueBySaleId(selectedSalesEntity));

                }

            }


            if (!selectedSalesUniqueKey.isEmpty()) {
                /**
                 *  get sale details
                 */

                List<SalesAllData> selectedSaleEntity = database.salesDao().getAllSaleDataByUniqueKey(new ArrayList<>(selectedSalesUniqueKey));

                // For a new return, the limit is the latest creation date among the selected
                // sales.
                setSaleReturnMaxAllowableDate(selectedSaleEntity);
                // A round-off is carried over only when every sale that has one shares the same
                // type and amount.
                setRoundOffEntityForSaleReturn(selectedSaleEntity);

                if (!selectedSaleEntity.isEmpty()) {
                    // The client comes from the first sale, and setting it may start the
                    // outstanding load.
                    setClientEntityData(selectedSaleEntity.get(0).getClientEntity());

                    // Header, footer, notes, terms, custom fields and the starting tax and
                    // discount are taken from the first sale and then compared with the others.
                    SalesEntity saleEntity = selectedSaleEntity.get(0).getSalesEntity();
                    String invoiceHeader = "", footerInvoice = "", invoiceNotes = "";
                    List<String> termsAndConditionList = new ArrayList<>();
                    if (Utils.isObjNotNull(saleEntity)) {
                        invoiceHeader = saleEntity.getHeaderInvoice();
                        footerInvoice = saleEntity.getFooterInvoice();
                        invoiceNotes = saleEntity.getNotes();

                        if (Utils.isStringNotNull(saleEntity.getTermAndCondition())) {
                            termsAndConditionList = new Gson().fromJson(saleEntity.getTermAndCondition(), List.class);
                        }

                    }
                    /*
                     *  move taxes between invoice level and product level lists as per the selected invoice and product taxes
                     */
                    List<TaxEntity> currentInvoiceLevelTax = invoiceTaxEntity.getValue();
                    // When a tax list has not been delivered, a new empty list is used, so the
                    // results below are new lists rather than edits of the held ones.
                    List<TaxEntity> currentProductLevelTax = lineItemTaxEntity.getValue();
                    if (currentInvoiceLevelTax == null) {
                        currentInvoiceLevelTax = new ArrayList<>();
                    }
                    if (currentProductLevelTax == null) {
                        currentProductLevelTax = new ArrayList<>();
                    }

                    DiscountEntity discountEntity = selectedSaleEntity.get(0).getDiscountEntity();

                    // The first sale's bill taxes move from the line-item list to the bill list
                    // with their stored type. The inner loop deselects each line-item entry it
                    // passes.
                    List<TaxEntity> currentSelectedTaxEntity = selectedSaleEntity.get(0).getTaxEntities();
                    if (currentSelectedTaxEntity != null) {
                        for (int i = 0; i < currentSelectedTaxEntity.size(); i++) {
                            for (int j = 0; j < currentProductLevelTax.size(); j++) {
                                currentProductLevelTax.get(j).setTaxSelected(false);
                                if (currentSelectedTaxEntity.get(i).getUniqueKeyTaxAccountEntry().equals(currentProductLevelTax.get(j).getUniqueKeyTaxAccountEntry())) {
                                    currentProductLevelTax.get(j).setTaxDisable(false);
                                    currentProductLevelTax.get(j).setTaxInclExcl(currentSelectedTaxEntity.get(i).getTaxInclExcl());
                                    currentInvoiceLevelTax.add(currentProductLevelTax.get(j));
                                    currentProductLevelTax.remove(j);
                                    j--;
                                }

                            }
                        }
                    }

                    // Taxes used on returned lines move from the bill list to the line-item list
                    // with the line's type. The inner loop deselects each bill entry it passes.
                    for (int i = 0; i < productLevel.size(); i++) {
                        for (int j = 0; j < currentInvoiceLevelTax.size(); j++) {
                            currentInvoiceLevelTax.get(j).setTaxSelected(false);
                            if (productLevel.get(i).getUniqueKeyTaxAccountEntry().equals(currentInvoiceLevelTax.get(j).getUniqueKeyTaxAccountEntry())) {
                                currentInvoiceLevelTax.get(j).setTaxDisable(false);
                                currentInvoiceLevelTax.get(j).setTaxInclExcl(productLevel.get(i).getTaxInclExcl());
                                currentProductLevelTax.add(currentInvoiceLevelTax.get(j));
                                currentInvoiceLevelTax.remove(j);
                                j--;
                            }

                        }
                    }

                    //tax is selected on invoice level only if all invoices have the same tax, otherwise 0%
                    List<TaxEntity> TaxListToUpdate = new ArrayList<>();
                    // Starting point: a bill tax is selected, with the first sale's percentage and
                    // type, only when the first sale used it; all other bill taxes are deselected.
                    if (Utils.isObjNotNull(currentInvoiceLevelTax) && currentSelectedTaxEntity != null) {
                        for (TaxEntity taxEntity : currentInvoiceLevelTax) {
                            taxEntity.setTaxSelected(false);
                            for (TaxEntity selectedTaxEntity : currentSelectedTaxEntity) {
                                if (taxEntity.getUniqueKeyTaxAccountEntry().equals(selectedTaxEntity.getUniqueKeyTaxAccountEntry())) {
                                    taxEntity.setPercentage(selectedTaxEntity.getPercentage()); //set selected invoice percentage
                                    taxEntity.setTaxInclExcl(selectedTaxEntity.getTaxInclExcl());
                                    taxEntity.setTaxDisable(false); //isDisable
                                    taxEntity.setTaxSelected(true); //isSelected
                                }
                            }
                            TaxListToUpdate.add(taxEntity);
                        }

                    }


                    // Each further sale is compared with the first one: header, footer and notes
                    // case-insensitively, terms by keeping only those every sale has, the discount
                    // by amount and percentage, and each selected bill tax by percentage and type.
                    // On a mismatch the text is not copied, the discount becomes null, or the tax
                    // is deselected at 0 percent.
                    boolean isInvoiceHeaderSame = true, isInvoiceFooterSame = true, isInvoiceNoteSame = true;
                    if (selectedSaleEntity.size() > 1) {
                        for (int i = 1; i < selectedSaleEntity.size(); i++) {
                            SalesAllData currentInvoice = selectedSaleEntity.get(i);
                            SalesEntity salesEntity = currentInvoice.getSalesEntity();
                            if (salesEntity != null) {

                                if (isInvoiceHeaderSame) {
                                    isInvoiceHeaderSame = salesEntity.getHeaderInvoice().equalsIgnoreCase(invoiceHeader);
                                }
                                if (isInvoiceFooterSame) {
                                    isInvoiceFooterSame = salesEntity.getFooterInvoice().equalsIgnoreCase(footerInvoice);
                                }
                                if (isInvoiceNoteSame) {
                                    isInvoiceNoteSame = salesEntity.getNotes().equalsIgnoreCase(invoiceNotes);
                                }
                            }
                            // Terms missing from this sale are removed from the shared list, and x
                            // steps back after each removal.
                            if (termsAndConditionList != null && Utils.isStringNotNull(selectedSaleEntity.get(i).getSalesEntity().getTermAndCondition())) {
                                List<String> newInvoiceTermsCondition = new Gson().fromJson(selectedSaleEntity.get(i).getSalesEntity().getTermAndCondition(), List.class);
                                if (newInvoiceTermsCondition != null && !newInvoiceTermsCondition.isEmpty()) {
                                    for (int x = 0; x < termsAndConditionList.size(); x++) {
                                        String termCondition = termsAndConditionList.get(x);
                                        if (!newInvoiceTermsCondition.contains(termCondition)) {
                                            termsAndConditionList.remove(termCondition);
                                            x--;
                                        }
                                    }
                                }
                            }
                            DiscountEntity newDiscountEntity = selectedSaleEntity.get(i).getDiscountEntity();


                            // A sale without a discount row also drops the shared discount.
                            if (discountEntity != null && newDiscountEntity != null) {
                                if (discountEntity.getDiscountAmount() != newDiscountEntity.getDiscountAmount() || discountEntity.getPercentage() != newDiscountEntity.getPercentage()) {
                                    discountEntity = null;
                                }
                            } else {
                                discountEntity = null;
                            }

                            List<TaxEntity> newTaxEntityToReturn = selectedSaleEntity.get(i).getTaxEntities();

                            // A tax that is already deselected stops the inner loop at once and is
                            // then set to 0 percent as well. A selected tax missing from this sale
                            // is deselected at 0 percent.
                            for (TaxEntity listToUpdate : TaxListToUpdate) {
                                boolean isTaxAvailable = false;
                                for (TaxEntity taxEntity : newTaxEntityToReturn) {
                                    if (listToUpdate.isTaxSelected()) {
                                        if (listToUpdate.getUniqueKeyTaxAccountEntry().equals(taxEntity.getUniqueKeyTaxAccountEntry())) {
                                            if (listToUpdate.getPercentage() != taxEntity.getPercentage() || listToUpdate.getTaxInclExcl() != taxEntity.getTaxInclExcl()) {
                                                listToUpdate.setTaxSelected(false); //tax is selected but percentage not same
                                                listToUpdate.setPercentage(0);
                                                isTaxAvailable = true;
                                                break;
                                            }
                                            isTaxAvailable = true;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                                if (!isTaxAvailable) {
                                    listToUpdate.setTaxSelected(false);
                                    listToUpdate.setPercentage(0);
                                }
                            }

                        }
                    }

                    if (isInvoiceHeaderSame) {
                        setInvoiceHeader(invoiceHeader);
                    }
                    if (isInvoiceFooterSame) {
                        setInvoiceFooter(footerInvoice);
                    }
                    if (isInvoiceNoteSame) {
                        setInvoiceNotes(invoiceNotes);
                    }

                    // Custom fields come only from the first sale, one field per JSON key. A parse
                    // error is printed and the list is left as it was.
                    if (saleEntity.getUserCustomFields() != null) {
                        try {
                            JSONArray customFieldsList = new JSONArray(saleEntity.getUserCustomFields());
                            List<InvoiceCustomFieldModel> customFieldModelList = new ArrayList<>();
                            for (int i = 0; i < customFieldsList.length(); i++) {
                                JSONObject jsonObject = customFieldsList.getJSONObject(i);
                                Iterator<String> keys = jsonObject.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    InvoiceCustomFieldModel customFieldModel = new InvoiceCustomFieldModel();
                                    customFieldModel.setFieldName(key);
                                    customFieldModel.setFieldValue(jsonObject.get(key).toString());
                                    customFieldModelList.add(customFieldModel);
                                }

                            }
                            invoiceCustomFieldModel.postValue(customFieldModelList);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    checkTaxAvailable(TaxListToUpdate, currentProductLevelTax);
                    invoiceTaxEntity.postValue(TaxListToUpdate);
                    lineItemTaxEntity.postValue(currentProductLevelTax);
                    liveDatatermAndConditionList.postValue(termsAndConditionList);


                    // A held charge keeps an amount only when every sale carrying it has the same
                    // amount; a sale without the charge does not count. Example: 20 and 20 give
                    // 20, 20 and 30 give 0, and 20 on one sale only gives 20.
                    List<OtherChargeEntity> otherChargeEntityList = new ArrayList<>();
                    for (int i = 0; i < selectedSaleEntity.size(); i++) {
                        otherChargeEntityList.addAll(selectedSaleEntity.get(i).getOtherChargeEntities());

                    }
                    ArrayList<OtherChargeEntity> otherChargeUpdatedEntity = new ArrayList<>();
                    if (otherChargeEntity.getValue() != null) {
                        for (OtherChargeEntity entity : otherChargeEntity.getValue()) {
                            double currentOldAmount = 0;
                            boolean isChargeAvailable = false;
                            for (OtherChargeEntity newEntity : otherChargeEntityList) {
                                if (entity.getUniqueKeyOtherChargeAccountEntry().equals(newEntity.getUniqueKeyOtherChargeAccountEntry())) {
                                    if (!isChargeAvailable) {
                                        if (currentOldAmount == 0) {
                                            currentOldAmount = newEntity.getChargeAmount();
                                        } else if (currentOldAmount != newEntity.getChargeAmount()) {
                                            isChargeAvailable = true;
                                            currentOldAmount = 0; //charge differs between invoices
                                        }
                                    }
                                }
                            }
                            entity.setChargeAmount(currentOldAmount);
                            otherChargeUpdatedEntity.add(entity);
                        }
                        otherChargeEntity.postValue(otherChargeUpdatedEntity);
                    }


                    // Posts a new DiscountEntity carrying only the flag, amount and percentage, or
                    // null when the sales differ.
                    if (discountEntity != null) {
                        DiscountEntity entity = new DiscountEntity();
                        entity.setDiscountFlag(discountEntity.getDiscountFlag());
                        entity.setDiscountAmount(discountEntity.getDiscountAmount());
                        entity.setPercentage(discountEntity.getPercentage());
                        salesReturnTaxAndDiscountDetails.postValue(entity);
                    } else {
                        salesReturnTaxAndDiscountDetails.postValue(null);
                    }
                }
            }


        }).start();
    }


    /**
     * A percentage discount is taken of qty × rate, so 3 × 40 = 120 at 5% gives 6. An amount
     * discount is used as stored.
     */
    private double getDiscountAmountCalculation(ReturnProductEntity productEntity) {
        double discountAmount = 0.0;

        double totalAmount = Utils.roundOffByType(productEntity.getQty() * productEntity.getRate(), 11);
        if (productEntity.getDiscountFlag() == 1) { //amount
            discountAmount = productEntity.getDiscountAmount();
        } else { // %
            discountAmount = Utils.roundOffByType((totalAmount * productEntity.getDiscountPercentage()) / 100, 11);
        }
        return discountAmount;
    }


    /**
     * Uses the first sale's round-off only when every other sale that has one matches its type and
     * amount; sales without a round-off are ignored. Only roundOffEntity is set here;
     * roundOffAmount and its type are left unchanged.
     */
    private void setRoundOffEntityForSaleReturn(List<SalesAllData> saleAllData) {
        List<RoundOffEntity> roundOffEntityList = new ArrayList<>();
        for (int i = 0; i < saleAllData.size(); i++) {
            if (saleAllData.get(i).getRoundOffEntity() != null) {
                roundOffEntityList.add(saleAllData.get(i).getRoundOffEntity());
            }
        }
        if (!roundOffEntityList.isEmpty()) {
            RoundOffEntity roundOffEntity = roundOffEntityList.get(0); //set first item to check
            RoundOffEntity entityToSet = roundOffEntity;
            roundOffEntityList.remove(0);

            for (int i = 0; i < roundOffEntityList.size(); i++) {
                if (roundOffEntity.getCrDrType() != roundOffEntityList.get(i).getCrDrType()
                        || roundOffEntityList.get(i).getAmount() != roundOffEntity.getAmount()) {
                    entityToSet = null;
                    break;
                }
            }
            if (entityToSet != null) {
                setRoundOffEntityForEdit(entityToSet);

            }
        }
    }


    /**
     * Latest creation date among the sales. An empty list gives null, and an exception gives the
     * current date.
     */
    private void setSaleReturnMaxAllowableDate(List<SalesAllData> salesAllData) {
        Date latestDate = null;
        try {
            for (int i = 0; i < salesAllData.size(); i++) {
                Date currentDate = salesAllData.get(i).getSalesEntity().getCreateDate();

                if (latestDate == null) {
                    latestDate = currentDate;
                } else if (latestDate.getTime() < currentDate.getTime()) {
                    latestDate = currentDate;
                }
            }

        } catch (Exception e) {
            latestDate = new Date();
        }
        maxAllowedDate = latestDate;
    }


    public Date getMaxAllowedDate() {
        return maxAllowedDate;
    }


    // Dashboard entry 110 controls whether taxes are shown
    private void checkTaxAvailable(List<TaxEntity> invoiceTaxEntity, List<TaxEntity> lineItemTaxEntity) {
        // Only when feature entry 110 exists and is hidden does a tax with a positive percentage
        // set hasTax. The flag is never reset here.
        if (getEnableDisableHashMap().get(110) != null && !getEnableDisableHashMap().get(110).isShow()) {
            for (TaxEntity entity : invoiceTaxEntity) {
                if (entity.getPercentage() > 0) {
                    hasTax = true;
                    break;
                }
            }

            for (TaxEntity entity : lineItemTaxEntity) {
                if (entity.getPercentage() > 0) {
                    hasTax = true;
                    break;
                }
            }
        }
    }


    /**
     * Applies the same feature check, but sets hasOtherCharge from the percentages in the given
     * tax list.
     */
    private void checkOtherChargeAvailable(List<TaxEntity> lineItemTaxEntity) {
        if (getEnableDisableHashMap().get(110) != null && !getEnableDisableHashMap().get(110).isShow()) {
            for (TaxEntity entity : lineItemTaxEntity) {
                if (entity.getPercentage() > 0) {
                    hasOtherCharge = true;
                    break;
                }
            }
        }
    }


    /**
     * Removes from each product any applied tax whose account appears in taxEntityList with a
     * different inclusive/exclusive type, then removes every entry of those accounts from
     * taxEntityList. Example: one line with tax X exclusive and another with X inclusive both lose
     * X, and X leaves the list entirely.
     */
    private void updateOrderProductLevelTaxList(ArrayList<ProductEntity> list, List<TaxEntity> taxEntityList) {
        List<TaxEntity> taxToRemove = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            List<TaxEntity> tempTaxEntityList = list.get(i).getAppliedProductTaxList();
            if (!tempTaxEntityList.isEmpty()) {
                for (int j = 0; j < tempTaxEntityList.size(); j++) {
                    boolean availableInParentList = false;
                    for (int k = 0; k < taxEntityList.size(); k++) {
                        if (tempTaxEntityList.get(j).getUniqueKeyTaxAccountEntry().equals(taxEntityList.get(k).getUniqueKeyTaxAccountEntry())) {
                            if (tempTaxEntityList.get(j).getTaxInclExcl() != taxEntityList.get(k).getTaxInclExcl()) {
                                availableInParentList = true;
                            }
                        }
                    }
                    if (availableInParentList) {
                        taxToRemove.add(tempTaxEntityList.get(j));
                        tempTaxEntityList.remove(j);
                        j--;
                    }
                }
            }
            list.get(i).setAppliedProductTaxList(tempTaxEntityList);
        }
        for (int i = 0; i < taxToRemove.size(); i++) {
            for (int j = 0; j < taxEntityList.size(); j++) {
                if (taxToRemove.get(i).getUniqueKeyTaxAccountEntry().equals(taxEntityList.get(j).getUniqueKeyTaxAccountEntry())) {
                    taxEntityList.remove(j);
                    j--;
                }
            }
        }
    }


    /**
     * Never returns null. The empty list returned for a null field is not stored, so changes made
     * to it are lost.
     */
    public List<AttachmentEntity> getAttachmentEntitiesList() {
        if (Utils.isObjNotNull(attachmentEntitiesList)) {
            return attachmentEntitiesList;
        } else {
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
        return this.signatureDetailsNew;
    }


    /**
     * Fits new and linked payments to the current balance. With a positive balance, the unused
     * part of each new payment (full amount less applied) tops it up in order until the balance is
     * covered. Otherwise amounts are taken back from the last new payment backwards, which are set
     * to 0 but kept, then from linked payments and unpaid-sale adjustments, which are removed when
     * fully used. Example: a balance of -80 with new payments 50 and 40 sets the 40 to 0 and the
     * 50 to 10.
     */
    private void updatePaymentListWhenInvoiceAmountChanges() {
        double invoiceBalanceAfterPayment = calculateBalance();
        List<PaymentLinkModel> newPayments = getLiveDataNewPaymentEntity().getValue();
        List<PaymentLinkModel> linkedOldPayment = getLiveDataInvoiceLinkedPaymentEntity().getValue();
        List<InvoiceLinkModel> tempInvoiceList = linkWithUnpaidInvoice.getValue();
        if (invoiceBalanceAfterPayment > 0) {
            if (newPayments != null) {
                for (int i = 0; i < newPayments.size(); i++) {
                    double proposedAmount = newPayments.get(i).getFullPaymentAmount() - newPayments.get(i).getInvoiceAmount();
                    if (proposedAmount > 0) {
                        if (proposedAmount < invoiceBalanceAfterPayment) {
                            newPayments.get(i).setInvoiceAmount(newPayments.get(i).getInvoiceAmount() + proposedAmount);
                            invoiceBalanceAfterPayment = invoiceBalanceAfterPayment - proposedAmount;
                        } else {
                            newPayments.get(i).setInvoiceAmount(newPayments.get(i).getInvoiceAmount() + invoiceBalanceAfterPayment);
                            invoiceBalanceAfterPayment = 0;
                        }
                    }
                    if (invoiceBalanceAfterPayment == 0) {
                        break;
                    }
                }
            }
        } else {
            if (newPayments != null) {
                for (int i = newPayments.size() - 1; i >= 0; i--) {
                    invoiceBalanceAfterPayment = invoiceBalanceAfterPayment + newPayments.get(i).getInvoiceAmount();
                    if (invoiceBalanceAfterPayment < 0) {
                        newPayments.get(i).setInvoiceAmount(0);
                    } else {
                        newPayments.get(i).setInvoiceAmount(invoiceBalanceAfterPayment);
                        invoiceBalanceAfterPayment = 0;
                    }
                    if (invoiceBalanceAfterPayment == 0) {
                        break;
                    }
                }
            }
            if (linkedOldPayment != null) {
                if (invoiceBalanceAfterPayment < 0) {
                    for (int i = linkedOldPayment.size() - 1; i >= 0; i--) {
                        if (linkedOldPayment.get(i).getInvoiceAmount() != 0) {
                            invoiceBalanceAfterPayment = invoiceBalanceAfterPayment + linkedOldPayment.get(i).getInvoiceAmount();
                            if (invoiceBalanceAfterPayment < 0) {
                                linkedOldPayment.remove(i);
                            } else {
                                if (invoiceBalanceAfterPayment == 0) {
                                    linkedOldPayment.remove(i);
                                } else {
                                    linkedOldPayment.get(i).setInvoiceAmount(invoiceBalanceAfterPayment);
                                    invoiceBalanceAfterPayment = 0;
                                }
                            }
                        }
                        if (invoiceBalanceAfterPayment == 0) {
                            break;
                        }
                    }
                }
            }
            if (tempInvoiceList != null) {
                if (invoiceBalanceAfterPayment < 0) {
                    for (int i = tempInvoiceList.size() - 1; i >= 0; i--) {
                        if (tempInvoiceList.get(i).getPaidNow() != 0) {
                            invoiceBalanceAfterPayment = invoiceBalanceAfterPayment + tempInvoiceList.get(i).getPaidNow();
                            if (invoiceBalanceAfterPayment < 0) {
                                tempInvoiceList.remove(i);
                            } else {
                                if (invoiceBalanceAfterPayment == 0) {
                                    tempInvoiceList.remove(i);
                                } else {
                                    tempInvoiceList.get(i).setPaidNow(invoiceBalanceAfterPayment);
                                    invoiceBalanceAfterPayment = 0;
                                }
                            }
                        }
                        if (invoiceBalanceAfterPayment == 0) {
                            break;
                        }
                    }
                }
            }
        }
    }


    /**
     * True when payments no longer fit the balance: new payments or unpaid-sale adjustments exist
     * with a negative balance, or new payments have unused room while a balance is open.
     */
    private boolean getInvoiceAmountChange() {
        double invoiceBalanceAfterPayment = calculateBalance();
        if (getLiveDataNewPaymentEntity().getValue() != null &&
                getLiveDataNewPaymentEntity().getValue().size() > 0 &&
                invoiceBalanceAfterPayment < 0) {
            return true;
        }
        // The unused room is the full payment amount less the part applied to this return, summed
        // over the new payments.
        double tempTotalAmount = 0;
        if (getLiveDataNewPaymentEntity().getValue() != null && calculateBalance() > 0) {
            for (int i = 0; i < getLiveDataNewPaymentEntity().getValue().size(); i++) {
                tempTotalAmount = tempTotalAmount + (getLiveDataNewPaymentEntity().getValue().get(i).getFullPaymentAmount() - getLiveDataNewPaymentEntity().getValue().get(i).getInvoiceAmount());
            }
        }

        if (tempTotalAmount > 0 && invoiceBalanceAfterPayment > 0) {
            return true;
        }

        if (getLinkWithUnpaidInvoices().getValue() != null &&
                getLinkWithUnpaidInvoices().getValue().size() > 0 &&
                invoiceBalanceAfterPayment < 0) {
            return true;
        }
        return false;
    }


    public MutableLiveData<CalculatedValueModel> getCalculatedValuesLiveData() {
        return calculatedValuesLiveData;
    }


    /**
     * Drops every snapshot entry with this link key, so the positive-balance rebalance does not
     * re-add it.
     */
    public void removeOldPaymentLink(String invoiceCodeUnique) {
        for (int i = 0; i < oldPaymentLinked.size(); i++) {
            if (oldPaymentLinked.get(i).getUniqueKeyLink().equals((invoiceCodeUnique))) {
                oldPaymentLinked.remove(i);
                i--;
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


    public MutableLiveData<List<TaxEntity>> getLineItemTaxEntity() {
        return lineItemTaxEntity;
    }


    /**
     * Null input gives 0. Otherwise the string is parsed with the device currency format at
     * precision type 12, and the rate setter below uses type 10.
     */
    public void setLineItemQty(String lineItemQty) {
        this.lineItemQty = 0;
        if (Utils.isObjNotNull(lineItemQty)) {
            this.lineItemQty = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), lineItemQty, 12);
        }
    }


    public void setLineItemRate(String lineItemRate) {
        this.lineItemRate = 0;
        if (Utils.isObjNotNull(lineItemRate)) {
            this.lineItemRate = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), lineItemRate, 10);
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
     * Applies changed tax account settings to the held lists. Entries whose account is now set for
     * the other side are dropped, and the rest take the new type, default values and enable state.
     * Each matched detail leaves its list, so the details left over are new accounts, which are
     * added through getTaxOnItem and getTaxOnBill. Example: a tax moved from bill to line item
     * leaves the bill list and comes back as a new line-item entry. Product taxes then follow the
     * line-item list, and totals are recomputed.
     */
    public void changeTaxSettings(List<TaxAccountDetailEntity> taxAccountList, int discountFlag) {
        List<TaxAccountDetailEntity> invoiceTaxAList = new ArrayList<>();
        List<TaxAccountDetailEntity> lineItemTaxAList = new ArrayList<>();
        for (int i = 0; i < taxAccountList.size(); i++) {
            if (taxAccountList.get(i).getTaxApplicableOn() == 0) {
                invoiceTaxAList.add(taxAccountList.get(i));
            } else {
                lineItemTaxAList.add(taxAccountList.get(i));
            }
        }
        List<TaxEntity> invoiceTaxList = invoiceTaxEntity.getValue();
        List<TaxEntity> lineItemTaxList = lineItemTaxEntity.getValue();
        if (invoiceTaxList == null) {
            invoiceTaxList = new ArrayList<>();
        }
        if (lineItemTaxList == null) {
            lineItemTaxList = new ArrayList<>();
        }
        // Bill entries whose account is now a line-item account are removed, and j steps back
        // after each removal.
        for (int j = 0; j < invoiceTaxList.size(); j++) {
            boolean isAvailableItem = false;
            for (int i = 0; i < lineItemTaxAList.size(); i++) {
                if (invoiceTaxList.get(j).getUniqueKeyTaxAccountEntry().equals(lineItemTaxAList.get(i).getUniqueKeyAccountEntity())) {
                    isAvailableItem = true;
                }
            }
            if (isAvailableItem) {
                invoiceTaxList.remove(j);
                j--;
            }
        }

        for (int j = 0; j < invoiceTaxList.size(); j++) {
            for (int i = 0; i < invoiceTaxAList.size(); i++) {
                if (invoiceTaxList.get(j).getUniqueKeyTaxAccountEntry().equals(invoiceTaxAList.get(i).getUniqueKeyAccountEntity())) {
                    invoiceTaxList.get(j).setTaxInclExcl(invoiceTaxAList.get(i).getTaxInclExcl());
                    Type listType1 = new TypeToken<ArrayList<TaxValueModel>>() {
                    }.getType();
                    ArrayList<TaxValueModel> taxValueList = gson.fromJson(invoiceTaxAList.get(i).getDefaultTaxes(), listType1);
                    invoiceTaxList.get(j).setTaxValuesList(taxValueList);
                    if (invoiceTaxAList.get(i).getEnable() == 1) {
                        invoiceTaxList.get(j).setTaxDisable(true);
                        invoiceTaxList.get(j).setTaxSelected(false);
                    } else {
                        invoiceTaxList.get(j).setTaxDisable(false);
                    }

                    // Removing the matched detail means only unmatched ones reach getTaxOnBill
                    // below; i steps back so the next element is not skipped.
                    invoiceTaxAList.remove(i);
                    i--;
                }
            }
        }
        // Line-item entries whose account is now a bill account are removed, checked against the
        // bill details not matched above.
        for (int j = 0; j < lineItemTaxList.size(); j++) {
            boolean isAvailableItem = false;
            for (int i = 0; i < invoiceTaxAList.size(); i++) {
                if (lineItemTaxList.get(j).getUniqueKeyTaxAccountEntry().equals(invoiceTaxAList.get(i).getUniqueKeyAccountEntity())) {
                    isAvailableItem = true;
                }
            }
            if (isAvailableItem) {
                lineItemTaxList.remove(j);
                j--;
            }
        }
        for (int j = 0; j < lineItemTaxList.size(); j++) {
            for (int i = 0; i < lineItemTaxAList.size(); i++) {
                if (lineItemTaxList.get(j).getUniqueKeyTaxAccountEntry().equals(lineItemTaxAList.get(i).getUniqueKeyAccountEntity())) {
                    lineItemTaxList.get(j).setTaxInclExcl(lineItemTaxAList.get(i).getTaxInclExcl());
                    Type listType1 = new TypeToken<ArrayList<TaxValueModel>>() {
                    }.getType();
                    ArrayList<TaxValueModel> taxValueList = gson.fromJson(lineItemTaxAList.get(i).getDefaultTaxes(), listType1);
                    lineItemTaxList.get(j).setTaxValuesList(taxValueList);
                    if (lineItemTaxAList.get(i).getEnable() == 1) {
                        lineItemTaxList.get(j).setTaxDisable(true);
                        lineItemTaxList.get(j).setTaxSelected(false);
                    } else {
                        lineItemTaxList.get(j).setTaxDisable(false);
                    }
                    lineItemTaxAList.remove(i);
                    i--;
                }
            }
        }
        // The details left unmatched are accounts the held lists did not yet contain.
        lineItemTaxList.addAll(getTaxOnItem(lineItemTaxAList));
        invoiceTaxList.addAll(getTaxOnBill(invoiceTaxAList));
        List<ProductEntity> productEntityList = getLiveDataSelectedProductEntity().getValue();
        if (productEntityList != null && !productEntityList.isEmpty()) {
            for (int i = 0; i < productEntityList.size(); i++) {
                List<TaxEntity> taxEntityList = productEntityList.get(i).getAppliedProductTaxList();
                if (taxEntityList != null && !taxEntityList.isEmpty())
                    for (int j = 0; j < taxEntityList.size(); j++) {
                        boolean isAvailable = false;
                        for (int k = 0; k < lineItemTaxList.size(); k++) {
                            if (taxEntityList.get(j).getUniqueKeyTaxAccountEntry().equals(lineItemTaxList.get(k).getUniqueKeyTaxAccountEntry())) {
                                taxEntityList.get(j).setTaxInclExcl(lineItemTaxList.get(k).getTaxInclExcl());
                                // A product tax survives only when the line-item list still has
                                // its account and that entry is not disabled. With several
                                // matches, the last one decides.
                                isAvailable = !lineItemTaxList.get(k).isTaxDisable();
                            }
                        }
                        if (!isAvailable) {
                            taxEntityList.remove(j);
                            j--;
                        }
                    }
            }

            // Line discounts are cleared when the discount placement changes.
            // discountOnBillItemFlag itself is not updated here; the caller sets it with
            // setDiscountOnBillItemFlag.
            if (discountFlag != getDiscountOnBillItemFlag()) {
                for (int m = 0; m < productEntityList.size(); m++) {
                    productEntityList.get(m).setDiscountAmount(0);
                    productEntityList.get(m).setDiscountPercent(0);
                    productEntityList.get(m).setDiscountFlag(0);
                }
            }

            // Every product total is recomputed with the adjusted taxes and discounts before
            // posting.
            for (int i = 0; i < productEntityList.size(); i++) {
                getUpdatedProductCalculation(productEntityList.get(i));
            }
        }

        invoiceTaxEntity.postValue(invoiceTaxList);
        lineItemTaxEntity.postValue(lineItemTaxList);
        liveDataProductEntity.postValue(productEntityList);
        // In amount mode the shown figures are refreshed here.
        if (!isInvoiceProductAvailable) {
            setCalculatedValuesToShow();
        }
    }


    public boolean isInvoiceProductAvailable() {
        return isInvoiceProductAvailable;
    }


    /**
     * Recomputes a line total as rate × quantity, less the line discount, plus the exclusive
     * taxes, each of which is stored on its entity. Inclusive tax amounts are refreshed but not
     * added. Example: rate 50, qty 2 and discount 10 give 90, an 18% exclusive tax adds 16.2, and
     * the total is 106.2.
     */
    private void getUpdatedProductCalculation(ProductEntity productEntity) {
        double totalRate = Utils.roundOffByType(productEntity.getRate(), 10) * Utils.roundOffByType(productEntity.getQty(), 12);
        totalRate = Utils.roundOffByType(totalRate, 11);
        totalRate = totalRate - productEntity.getDiscountAmount();
        totalRate = Utils.roundOffByType(totalRate, 11);

        double totalTax = 0;
        for (int i = 0; i < productEntity.getAppliedProductTaxList().size(); i++) {
            if (productEntity.getAppliedProductTaxList().get(i).getTaxInclExcl() == 0) {
                double calTax = productEntity.getAppliedProductTaxList().get(i).getPercentage() * totalRate / 100;
                productEntity.getAppliedProductTaxList().get(i).setCalculateTax(calTax);
                totalTax = totalTax + calTax;
            }
        }
        double amount = totalRate + Utils.roundOffByType(totalTax, 11);
        resetInclusiveTaxCalculation(productEntity.getAppliedProductTaxList(), totalRate);
        productEntity.setTotal(Utils.roundOffByType(amount, 11));
    }


    /**
     * Stores each inclusive tax's share of the line: amount × percent ÷ (100 + total inclusive
     * percent). For example, 118 with one 18% tax gives 18.
     */
    private void resetInclusiveTaxCalculation(List<TaxEntity> taxEntityList, double totalRate) {
        try {
            if (taxEntityList != null) {
                for (TaxEntity taxEntity : taxEntityList) {
                    if (taxEntity.getTaxInclExcl() == 1) {
                        double taxableAmount = Utils.roundOffByType(totalRate, 11);
                        double percentTax = getTotalResetInclusiveTax(taxEntityList);
                        double taxCalculatedAmount = taxableAmount * taxEntity.getPercentage();
                        taxCalculatedAmount = Utils.roundOffByType(taxCalculatedAmount, 11);
                        double calPercent = 100 + percentTax;
                        taxCalculatedAmount = taxCalculatedAmount / calPercent;
                        taxEntity.setCalculateTax(Utils.roundOffByType(taxCalculatedAmount, 11));
                    }
                }
            }

        } catch (Exception e) {
            Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
        }

    }


    /**
     * Sum of the inclusive percentages in the list, or 0 for null.
     */
    private double getTotalResetInclusiveTax(List<TaxEntity> taxEntityList) {
        double totalTaxPercent = 0;
        if (taxEntityList != null) {
            for (TaxEntity taxEntity : taxEntityList) {
                if (taxEntity.getTaxInclExcl() == 1) {
                    totalTaxPercent = totalTaxPercent + taxEntity.getPercentage();
                }
            }
        }
        totalTaxPercent = Utils.roundOffByType(totalTaxPercent, 11);
        return totalTaxPercent;
    }


    /**
     * Must be set before getMultipleSalesReturnsDetails runs in product mode.
     */
    public void setSalesReturnProductList(List<ReturnProductEntity> salesReturnProductList) {
        this.salesReturnProductList = salesReturnProductList;
    }


    public FieldVisibilityEntity getFieldVisibilityEntity() {
        return fieldVisibilityEntity;
    }


    public void setFieldVisibilityEntity(FieldVisibilityEntity fieldVisibilityEntity1) {
        fieldVisibilityEntity=fieldVisibilityEntity1;
    }


    public MutableLiveData<Boolean> getInitCallback(){
        return initializeAllOperation;
    }



    /**
     * checkTaxAvailable reads entry 110 from the map that Utils.getFeatureSetting builds here.
     */
    public void enableDisableFeature(DeviceSettingEntity deviceSettingEntity){
        enableDisableHashMap = Utils.getFeatureSetting(deviceSettingEntity);
    }


    /**
     * Returns a new empty map when none was set, so lookups give null instead of throwing.
     */
    public HashMap<Integer, CustomDashboardModel> getEnableDisableHashMap() {

        if(enableDisableHashMap==null)
            return new HashMap<>();
        else
            return enableDisableHashMap;
    }

    /**
     * Deselects every tax in place without posting, so observers see the change only when
     * something else posts these lists.
     */
    public void clearAllInitiallyCheckTax(){
        if(invoiceTaxEntity.getValue()!=null) {
            for (int i = 0; i < invoiceTaxEntity.getValue().size(); i++) {
                invoiceTaxEntity.getValue().get(i).setTaxSelected(false);
            }
        }

        if(lineItemTaxEntity.getValue()!=null) {
            for (int i = 0; i < lineItemTaxEntity.getValue().size(); i++) {
                lineItemTaxEntity.getValue().get(i).setTaxSelected(false);
            }
        }

    }



    public double getRoundOffAmount() {return Utils.roundOffByType(roundOffAmount, 11);}

    public void setRoundOffAmount(double roundOffAmount) {this.roundOffAmount = roundOffAmount;}


    public int getRoundOffCrDrType() {return roundOffCrDrType;}

    public void setRoundOffCrDrType(int roundOffCrDrType) {this.roundOffCrDrType = roundOffCrDrType;}


    /**
     * True keeps onSaveSaleReturn from advancing the stored number counter.
     */
    public void setOneTimeTransactionNoChange(boolean value) {this.oneTimeTransactionNoChange = value;}


    /**
     * The client key that getMultipleSalesReturnsDetails reads.
     */
    public void setSelectedClientEntity(String clientEntity) {
        this.selectedClientUniqueKey = clientEntity;
    }


    /**
     * The sale key that getMultipleSalesReturnsDetails loads in amount mode.
     */
    public void setSaleEntityToReturn(String salesEntity) {
        this.selectedSalesEntity = salesEntity;

    }


    public void setLinkWithUnpaidInvoices(ArrayList<InvoiceLinkModel> linkWithUnpaidInvoice1) {
        linkWithUnpaidInvoice.postValue(linkWithUnpaidInvoice1);
    }


    public MutableLiveData<ArrayList<InvoiceLinkModel>> getLinkWithUnpaidInvoices() {
        return linkWithUnpaidInvoice;
    }


    /**
     * Sets both the remaining returnable amount and the amount used as the product total in amount
     * mode.
     */
    public void setInvoiceTotalAmountToReturn(double invoiceTotalAmount) {
        remainingAmountToReturn=invoiceTotalAmount;
        productPrice=invoiceTotalAmount;

    }


    public double getProductAmountToReturn() {
        return remainingAmountToReturn;
    }


    /**
     * Deletes the edited return and everything attached to it in one Room transaction on a new
     * thread. That covers payment links, taxes, discount and round-off by ledger, ledger entries,
     * the ledger, mappings, products and the return, with the deletion recorded through
     * EntityDeleteRepository. It needs allOldSalesReturnData and salesReturnEntityToEdt from the
     * edit load.
     */
    public void deleteSalesReturn() {

        // An exception anywhere inside rolls back every database delete in this block.
        new Thread(() -> database.runInTransaction(() -> {

            String uniqueKeySales=salesReturnEntityToEdt.getUniqueKeySalesReturn();
            String ledgerId=salesReturnEntityToEdt.getUniqueKeyFKLedger();
            AccountingApplication.getInstance().logEvent("Invoice", "delete");
            new EntityDeleteRepository(application).deleterPaymentLinkByObject(allOldSalesReturnData.getLinkWithPaymentEntities());
            database.linkWithPaymentDao().deletePaymentLinks(allOldSalesReturnData.getLinkWithPaymentEntities());
            database.taxDao().deleteAllTaxFromParent(uniqueKeySales);
            database.discountDao().deleteAllDiscountByUniqueKeyLedger(ledgerId);
            database.roundOffDao().deleteAllRoundOffByUniqueKeyLedger(ledgerId);
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerId);
            database.ledgerDao().deleteLedgerByLedgerId(ledgerId);
            database.salesReturnDao().deleteSalesReturnMapping(uniqueKeySales);
            database.salesReturnDao().deleteSaleReturnProduct(uniqueKeySales);
            // The status of the return delete decides whether attachments and the signature are
            // removed and the screen is told and closed.
            int status = database.salesReturnDao().deleteSaleReturn(uniqueKeySales);
            new EntityDeleteRepository(application).deleterRecordEntry(uniqueKeySales, 23);
            if (status != -1) {


                new AttachmentDbHelper(application).deleteAttachment(attachmentEntitiesList, attachmentListToDelete);

                if(Utils.isObjNotNull(getSignatureDetails())&&Utils.isStringNotNull(getSignatureDetails().getFileName())) {
                    File signatureFile =new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetails().getFileName());
                    if(signatureFile.exists()){
                        signatureFile.delete();
                    }
                    database.attachmentDao().delete(getSignatureDetails());
                }


                mHandler.post(() -> {
                    iSalesReturnCallbacks.showMessage(R.string.msg_delete_sale);
                    iSalesReturnCallbacks.closeModule();
                });
            }
        })).start();
    }

    /**
     * Lists payments for display: every linked payment as loaded, new payments with a positive
     * amount, and unpaid-sale adjustments with a positive paidNow, the last group marked as
     * adjusted.
     */
    public List<PaymentDetailModel> getPaymentDetails(){
        List<PaymentDetailModel> paymentDetails=new ArrayList<>();

        List<PaymentLinkModel> liveDataNewPay=liveDataNewPaymentEntity.getValue();
        List<PaymentLinkModel> liveDataInv=liveDataInvoiceLinkedPaymentEntity.getValue();
        List<InvoiceLinkModel> liveDataUnpaidInv=linkWithUnpaidInvoice.getValue();

        if (liveDataInv != null) {
            for (int i = 0; i < liveDataInv.size(); i++) {
                PaymentDetailModel paymentDetailModel=new PaymentDetailModel();
                paymentDetailModel.setPaymentDate(liveDataInv.get(i).getDateOfPayment());
                paymentDetailModel.setInvNo(liveDataInv.get(i).getPaymentNo());
                paymentDetailModel.setAmount(liveDataInv.get(i).getInvoiceAmount());
                paymentDetailModel.setAdjusted(false);
                paymentDetails.add(paymentDetailModel);
            }
        }

        if (liveDataNewPay != null) {
            for (int i = 0; i < liveDataNewPay.size(); i++) {

                if(liveDataNewPay.get(i).getInvoiceAmount()>0){
                    PaymentDetailModel paymentDetailModel=new PaymentDetailModel();
                    paymentDetailModel.setPaymentDate(liveDataNewPay.get(i).getDateOfPayment());
                    paymentDetailModel.setInvNo(liveDataNewPay.get(i).getPaymentNo());
                    paymentDetailModel.setAmount(liveDataNewPay.get(i).getInvoiceAmount());
                    paymentDetailModel.setAdjusted(false);
                    paymentDetails.add(paymentDetailModel);
                }

            }
        }

        if (liveDataUnpaidInv != null) {
            for (int i = 0; i < liveDataUnpaidInv.size(); i++) {


                if(liveDataUnpaidInv.get(i).getPaidNow() > 0) {
                    PaymentDetailModel paymentDetailModel=new PaymentDetailModel();
                    paymentDetailModel.setPaymentDate(liveDataUnpaidInv.get(i).getDateOfInvoice());
                    paymentDetailModel.setInvNo(liveDataUnpaidInv.get(i).getInvoiceNo());
                    paymentDetailModel.setAmount(liveDataUnpaidInv.get(i).getPaidNow());
                    paymentDetailModel.setAdjusted(true);
                    paymentDetails.add(paymentDetailModel);
                }

            }
        }


        return paymentDetails;
    }
}
