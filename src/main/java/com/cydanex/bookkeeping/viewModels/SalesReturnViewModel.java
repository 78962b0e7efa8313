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

/**
 * View model behind the sales return form. It keeps the form's state and loads tax, other-charge
 * and custom-field lists off the main thread, publishing them through LiveData.
 */
public class SalesReturnViewModel extends AndroidViewModel {

    Application application;
    AccountingAppDatabase database;
    private Handler mHandler;
    private Gson gson;
    private MutableLiveData<List<TaxEntity>> invoiceTaxEntity=new MutableLiveData<>();
    private MutableLiveData<List<TaxEntity>> lineItemTaxEntity=new MutableLiveData<>();
    private DbGenericEntry dbGenericEntry;
    private MutableLiveData<List<SalesClientEntity>> saleListLiveData = new MutableLiveData<>();
    /**
     * A single worker thread runs invoice-list queries in the order they were requested, so the
     * list posted last belongs to the latest request.
     */
    private Executor mExecutor = Executors.newSingleThreadExecutor();
    public SalesReturnViewModel(Application application) {
        super(application);
        this.application = application;
        this.database = AccountingAppDatabase.getAccoutingAppDatabase(application);
        // Handler() with no Looper binds to the constructing thread's looper, so this view model
        // must be created on a thread that has one.
        this.mHandler = new Handler();
        gson=new Gson();
        dbGenericEntry = new DbGenericEntry();
        // Device settings are read once here. setDiscountAmount, refreshCustomFieldList and
        // setClientEntityData dereference this value without a null check.
        deviceSettingEntity = AccountingApplication.getInstance().getDeviceSettingEntityData();
    }




    /**
     * The query runs on mExecutor and its result reaches observers of observeClientInvoiceList().
     */
    public void getClientInvoiceList(String clientUniqueKey) {
        mExecutor.execute(() -> saleListLiveData.postValue(database.salesDao().getSaleListToReturnByUniqueKeyClientAccount(clientUniqueKey)));
    }


    public MutableLiveData<List<SalesClientEntity>> observeClientInvoiceList() {
        return saleListLiveData;
    }

    /**
     * Case-insensitive A to Z by organisation name. A null name throws inside the sort.
     */
    private Comparator<SalesClientEntity> clientComparator = (entry1, entry2) -> {
        return entry1.getOrgName().toLowerCase().compareTo(entry2.getOrgName().toLowerCase());
    };

    /**
     * The arguments are swapped so the newest create date comes first.
     */
    private Comparator<SalesClientEntity> dateComparator = (entry1, entry2) -> {
        return entry2.getCreateDate().compareTo(entry1.getCreateDate());
    };

    /**
     * Highest balance first.
     */
    private Comparator<SalesClientEntity> balanceComparator = (entry1, entry2) -> {
        return Double.compare(entry2.getBalance(), entry1.getBalance());
    };

    /**
     * Highest amount first.
     */
    private Comparator<SalesClientEntity> amountComparator = (entry1, entry2) -> {
        return Double.compare(entry2.getAmount(), entry1.getAmount());
    };

    /**
     * Case-sensitive, so upper-case names sort before lower-case ones.
     */
    private Comparator<TaxEntity> nameComparator = (taxEntity1, taxEntity2) -> {
        return taxEntity1.getTaxName().compareTo(taxEntity2.getTaxName());
    };

    private Comparator<InvoiceCustomFieldModel> nameComparatorForCustomFields = (customFieldModel1, customFieldModel2) -> {
        return customFieldModel1.getFieldName().compareTo(customFieldModel2.getFieldName());
    };

    /**
     * Sorts the list in place. 1 sorts by client name, 2 by amount and 4 by balance. Any other
     * value, including 3, sorts by date with the newest first. A comparator exception such as a
     * null field is swallowed, so the caller gets no signal.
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
     * Builds the bill-level taxes, those with taxApplicableOn == 0, sorted by name. The percentage
     * stays 0 unless the tax is initially checked. In that case the last entry marked default
     * wins: defaults of 5 and then 12 give 12. When getDefaultTaxes() is null, Gson returns null
     * and the values list is null.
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
                if(taxAccountDetailEntity.getEnable() == 1) {
                    taxEntity.setTaxDisable(true);
                    taxEntity.setTaxSelected(false);
                }
                Type type = new TypeToken<ArrayList<TaxValueModel>>(){}.getType();
                ArrayList<TaxValueModel> taxValueModelArrayList = gson.fromJson(taxAccountDetailEntity.getDefaultTaxes(), type);
                taxEntity.setTaxValuesList(taxValueModelArrayList);
                taxEntity.setTaxApplicableOn(taxAccountDetailEntity.getTaxApplicableOn());
                taxEntity.setTaxInclExcl(taxAccountDetailEntity.getTaxInclExcl());
                // This runs after the enable == 1 branch, so the final selection follows
                // isInitiallyChecked().
                taxEntity.setTaxSelected(taxAccountDetailEntity.isInitiallyChecked());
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
     * Builds the line-item taxes, those with taxApplicableOn == 1, sorted by name. The percentage
     * is always 0 here and default values are not applied.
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
                // This runs after isInitiallyChecked is applied, so a tax with enable == 1 always
                // ends up unselected.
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
     * All of this runs on a fresh thread because it queries the database. When the preference is
     * missing, the organisation id falls back to 0.
     */
    public void getAllSaleReturnData() {

        new Thread(() -> {
            long organisationId= PreferenceUtils.readFromPreferences(application, "organisation_id",0L);
            List<TaxAccountDetailEntity> accountDetailEntityList=database.accountsDao().getTaxTypeDetailList(organisationId,1);
            List<TaxEntity> taxEntityOnBill=getTaxOnBill(accountDetailEntityList);
            // Both filters read the same query result. A row whose taxApplicableOn is neither 0
            // nor 1 appears in neither list.
            List<TaxEntity> taxEntityOnItem=getTaxOnItem(accountDetailEntityList);
            invoiceTaxEntity.postValue(taxEntityOnBill);
            lineItemTaxEntity.postValue(taxEntityOnItem);
            // These two methods run synchronously on this worker thread.
            refreshOtherChargeList();
            refreshCustomFieldList();
            // This is posted after the tax, other-charge and custom-field lists, so observers
            // waiting on it see those posts queued first.
            initializeAllOperation.postValue(true);
                }).start();
    }


    private MutableLiveData<DiscountEntity> salesReturnTaxAndDiscountDetails=new MutableLiveData<>();
    private MutableLiveData<Boolean> initializeAllOperation=new MutableLiveData<>();
    private ClientEntity clientEntity;
    private MutableLiveData<List<ProductEntity>> liveDataProductEntity = new MutableLiveData<>();
    private MutableLiveData<List<PaymentLinkModel>> liveDataNewPaymentEntity =new MutableLiveData<>();
    private MutableLiveData<List<PaymentLinkModel>> liveDataInvoiceLinkedPaymentEntity=new MutableLiveData<>();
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
    private double roundOffAmount = 0;
    private int roundOffCrDrType=0;
    private FieldVisibilityEntity fieldVisibilityEntity=new FieldVisibilityEntity();
    private boolean isEditMode;
    private SalesEntity saleEntityToReturn;
    private SalesReturnEntity salesReturnEntityToEdt;
    private DeviceSettingEntity deviceSettingEntity;
    private HashMap<Integer, CustomDashboardModel> enableDisableHashMap;
    private FormatNoEntity formatNoEntity;
    private RoundOffEntity roundOffEntity;
    private SalesReturnAllData allOldSalesReturnData;
    private boolean oneTimeTransactionNoChange = false;
    private MutableLiveData<List<AccountsEntity>> cashBankAccounts = new MutableLiveData<>();
    private MutableLiveData<SalesReturnEntity> editModeEvent= new MutableLiveData<>();
    private String salesReturnTransactionNo = "";
    private MutableLiveData<CalculatedValueModel> calculatedValuesLiveData=new MutableLiveData<>();
    private String invoiceHeader="";
    private String invoiceFooter="";
    private String invoiceNotes="";
    private double productPrice=0;
    private double remainingAmountToReturn=0;
    private double totalInvoiceAmount=0;
    private double totalPaymentAmount=0;

    private List<ReturnProductEntity> salesReturnProductList;
    private List<AttachmentEntity> attachmentEntitiesList;
    private AttachmentEntity signatureDetails;
    private AttachmentEntity signatureDetailsNew;
    private List<AttachmentEntity> attachmentListToDelete;
    private DiscountEntity discountEntity;
    private IActivityCallbacks iSalesReturnCallbacks;
    private List<TaxEntity> appliedTaxEntity=new ArrayList<>();
    private double lineItemRate=0;
    private double lineItemQty=0;
    private MutableLiveData<List<String>> liveDatatermAndConditionList = new MutableLiveData<>();
    private String selectedClientUniqueKey;
    private int discountOnBillItemFlag;
    private MutableLiveData<ArrayList<InvoiceLinkModel>> linkWithUnpaidInvoice=new MutableLiveData<>();
    private boolean isInvoiceProductAvailable=true;
    private String selectedSalesEntity;
    private Date maxAllowedDate;

    /**
     * Creates one charge per account with a zero amount. When the list currently held by
     * otherChargeEntity has the same account key, its amount is carried over, so refreshing keeps
     * what the user entered. With duplicate keys, the last match wins.
     */
    private List<OtherChargeEntity> getOtherChargesFromAccountList(List<AccountsEntity> accountsEntityList) {
        List<OtherChargeEntity> entityList = new ArrayList<>();
        for (AccountsEntity accountsEntity : accountsEntityList) {
            OtherChargeEntity otherChargeEntity = new OtherChargeEntity();
            otherChargeEntity.setOtherChargeName(accountsEntity.getNameOfAccount());
            otherChargeEntity.setChargeAmount(0.0);
            otherChargeEntity.setTransactionType(accountsEntity.getAccountType());
            otherChargeEntity.setUniqueKeyOtherChargeAccountEntry(accountsEntity.getUniqueKeyOfAccount());
            // getValue() returns the last dispatched value. A list posted but not yet delivered is
            // not seen here.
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
     * Clones each element so that edits to the live list do not change the snapshot. An element
     * that fails to clone is skipped, and the copy is then shorter than the input.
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
     * The stored value stays unrounded. Only the returned value is rounded.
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

    public void setDiscountAmount(String discountAmount) {
        // The amount is reset first, so input rejected by isObjNotNull clears the discount to 0.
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
     * Queries the database on the calling thread, so it must not be called from the main thread.
     * Results are posted, which lets this run from a worker.
     */
    public void refreshOtherChargeList() {
        long organisationId= PreferenceUtils.readFromPreferences(application, "organisation_id",0L);
        List<AccountsEntity> otherAccountList = database.accountsDao().getOtherChargeAccountsEntityByAccountType(organisationId,
                6,"AC_RFA");
        List<OtherChargeEntity> otherChargeEntity = getOtherChargesFromAccountList(otherAccountList);
        this.otherChargeEntity.postValue(otherChargeEntity);
    }

    /**
     * Keeps existing custom fields only when their value is non-empty. It then adds an empty field
     * for every name in the device settings that is not already present, matching names exactly.
     * For example, A="x" and B="" with settings ["B","C"] give A="x", B="" (new) and C, sorted by
     * name.
     */
    public void refreshCustomFieldList() {
        // Like the other-charge refresh, this sees only the last dispatched value, not a pending
        // post.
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

    public void setClientEntityData(ClientEntity clientEntity){
        this.clientEntity = clientEntity;
        // Outstanding totals are computed only for a non-null client and only when
        // invoicePaymentTracking is not 1.
        if (this.clientEntity != null && deviceSettingEntity.getInvoicePaymentTracking() != 1)
            getClientTotalOutstanding(clientEntity);
    }

    /**
     * Computes the client's totals on a new thread and writes totalInvoiceAmount and
     * totalPaymentAmount from that thread. When there is no account row, the totals are left
     * unchanged.
     */
    private void getClientTotalOutstanding(ClientEntity clientEntity) {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                String accountKey=database.accountsDao().getAccountUniqueKeyByClientId(clientEntity.getUniqueKeyClient());
                AccountListModel accountsEntity=database.accountsDao().getAllAccountWithClosingAndAmountBalance(accountKey);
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
                // When editing a return for this same client, its own amount is taken out of
                // payments so it is not counted in the totals. Payments of 300 with a return of 50
                // become 250.
                if (isEditMode && salesReturnEntityToEdt != null && clientEntity.getUniqueKeyClient().equals(salesReturnEntityToEdt.getUniqueKeyFKClient()))
                    totalPaymentAmount -= salesReturnEntityToEdt.getAmount();
                setCalculatedValuesToShow();
            }
        });
        thread.start();
    }

    public LiveData<Integer> getLiveDataProductEntityPosition() {
        return liveDataProductEntityPosition;
    }

    /**
     * setValue must be called on the main thread.
     */
    public void setProductEntityPosition(int position) {
        liveDataProductEntityPosition.setValue(position);
    }

    public MutableLiveData<List<ProductEntity>> getLiveDataSelectedProductEntity(){return liveDataProductEntity;}

    /**
     * postValue can be called from any thread. When several posts happen before dispatch, only the
     * latest is delivered.
     */
    public void setProductEntityList(List<ProductEntity> productEntity) {
        liveDataProductEntity.postValue(productEntity);
    }

    public LiveData<List<PaymentLinkModel>> getLiveDataNewPaymentEntity(){return liveDataNewPaymentEntity;}

    public MutableLiveData<List<PaymentLinkModel>> getLiveDataInvoiceLinkedPaymentEntity(){return liveDataInvoiceLinkedPaymentEntity;}
    public void setLiveDataInvoiceLinkedPaymentEntity(List<PaymentLinkModel> paymentLinkModels) {
        // The snapshot is taken before posting, so oldPaymentLinked keeps the elements as passed
        // in even if observers modify the live list later. A null list throws here.
        oldPaymentLinked=cloneList(paymentLinkModels);
        this.liveDataInvoiceLinkedPaymentEntity.postValue(paymentLinkModels);
    }

        public void setPaymentEntityList(List<PaymentLinkModel> paymentLinkModels) {
        liveDataNewPaymentEntity.postValue(paymentLinkModels);
    }
    public MutableLiveData<List<String>> getLiveDataTermAndConditionEntity() {
        return liveDatatermAndConditionList;
    }

    /**
     * setActivityCallbacks must have been called first. Otherwise this throws a
     * NullPointerException.
     */
    public void onCancelButtonClick(){
        iSalesReturnCallbacks.closeModule();
    }

    public ClientEntity getClientEntity(){return clientEntity;}
}
