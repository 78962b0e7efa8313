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

/**
 * Holds the state of one purchase-return form: client, products, discount, round-off, and bill and
 * item taxes. It works out the totals shown on screen. Database reads run on background threads
 * and reach the UI through LiveData.
 */
public class PurchaseReturnViewModel extends AndroidViewModel {
    private MutableLiveData<List<TaxEntity>> invoiceTaxEntity = new MutableLiveData<>();
    private MutableLiveData<List<TaxEntity>> lineItemTaxEntity = new MutableLiveData<>();
    private Date mCreateDate;
    private Date mDueDate;
    private double lineItemRate, lineItemQty;
    private double discountAmount, discountPercentage;
    private int discountOnBillItemFlag;
    private boolean discountPercentageFlag = true, discountAmountFlag = false;
    private ClientEntity clientEntity;
    private double roundOffAmount = 0;
    private int roundOffCrDrType = 0;
    private FieldVisibilityEntity fieldVisibilityEntity = new FieldVisibilityEntity();
    private IActivityCallbacks iPurchaseReturnCallbacks;
    private Handler mHandler;
    private Gson gson;
    private DbGenericEntry dbGenericEntry;
    private List<TaxEntity> appliedTaxEntity = new ArrayList<>();
    private List<ReturnProductEntity> purchaseReturnProductList;
    private DeviceSettingEntity deviceSettingEntity;
    private boolean isEditMode;
    private String selectedClientUniqueKey;
    private String selectedPurchaseEntity;
    private AttachmentEntity signatureDetailsNew, signatureDetails;
    private List<AttachmentEntity> attachmentEntitiesList;
    private List<AttachmentEntity> attachmentListToDelete;
    private String invoiceHeader = "", invoiceFooter = "", invoiceNotes = "";
    private double productPrice = 0.0;
    private double remainingAmountToReturn = 0.0;
    private Date maxAllowedDate;
    MutableLiveData<List<PurchaseClientEntity>> purchaseListLiveData = new MutableLiveData<>();
    private MutableLiveData<List<ProductEntity>> liveDataProductEntity = new MutableLiveData<>();
    private MutableLiveData<List<PaymentLinkModel>> liveDataNewPaymentEntity = new MutableLiveData<>();
    private MutableLiveData<Integer> liveDataProductEntityPosition = new MutableLiveData<>();
    private MutableLiveData<List<PaymentLinkModel>> liveDataInvoiceLinkedPaymentEntity = new MutableLiveData<>();
    private MutableLiveData<ArrayList<InvoiceLinkModel>> linkWithUnpaidInvoice = new MutableLiveData<>();
    private MutableLiveData<List<String>> liveDatatermAndConditionList = new MutableLiveData<>();
    private DiscountEntity discountEntity;
    private boolean oneTimeTransactionNoChange = false;
    private List<PaymentLinkModel> oldPaymentLinked = new ArrayList<>();
    private PurchaseEntity purchaseEntityToReturn;
    private MutableLiveData<List<AccountsEntity>> cashBankAccounts = new MutableLiveData<>();
    private MutableLiveData<PurchaseReturnEntity> editModeEvent = new MutableLiveData<>();
    private PurchaseReturnAllData allOldPurchaseReturnData;
    private PurchaseReturnEntity purchaseReturnEntityToEdt;
    private HashMap<Integer, CustomDashboardModel> enableDisableHashMap;
    private RoundOffEntity roundOffEntity;
    private MutableLiveData<DiscountEntity> purchaseReturnTaxAndDiscountDetails = new MutableLiveData<>();
    private MutableLiveData<Boolean> initializeAllOperation = new MutableLiveData<>();
    private FormatNoEntity formatNoEntity;
    private String purchaseReturnTransactionNo = "";
    private boolean isInvoiceProductAvailable = true;
    private MutableLiveData<CalculatedValueModel> calculatedValuesLiveData = new MutableLiveData<>();
    public boolean hasTax = false;
    public boolean hasOtherCharge = false;
    /**
     * Name order ignores case and runs A to Z. The date, balance and amount orders run newest or
     * largest first.
     */
    private Comparator<PurchaseClientEntity> clientComparator = (v1, v2) -> v1.getOrgName().toLowerCase().compareTo(v2.getOrgName().toLowerCase());
    private Comparator<PurchaseClientEntity> dateComparator = (v1, v2) -> v2.getCreateDate().compareTo(v1.getCreateDate());
    private Comparator<PurchaseClientEntity> balanceComparator = (v1, v2) -> Double.compare(v2.getBalance(), v1.getBalance());
    private Comparator<PurchaseClientEntity> amountComparator = (v1, v2) -> Double.compare(v2.getAmount(), v1.getAmount());

    private Comparator<TaxEntity> nameComparator = (v1, v2) -> v1.getTaxName().compareTo(v2.getTaxName());

    public PurchaseReturnViewModel(Application application) {
        super(application);
        database = AccountingAppDatabase.getAccoutingAppDatabase(application);
        this.application = application;
        // The no-argument Handler binds to the looper of the constructing thread, so this must be
        // built on the main thread.
        mHandler = new Handler();
        gson = new Gson();
        dbGenericEntry = new DbGenericEntry();
        // Captured once at construction. Only setDeviceSettingEntity replaces it.
        deviceSettingEntity = AccountingApplication.getInstance().getDeviceSettingEntityData();
    }

    Application application;
    AccountingAppDatabase database;

    /**
     * A single thread runs invoice-list queries in the order they were asked for, so the last
     * request posts last.
     */
    private Executor mExecutor = Executors.newSingleThreadExecutor();


    public void getClientInvoiceList(final String clientUniqueKey) {
        mExecutor.execute(() -> purchaseListLiveData.postValue(database.purchaseDao().getPurchaseListToReturnByUniqueKeyClientAccount(clientUniqueKey)));
    }

    public MutableLiveData<List<PurchaseClientEntity>> observeClientInvoiceList() {
        return purchaseListLiveData;
    }


    // 1 = organisation name, 2 = amount, 4 = balance due, anything else = date
    public void sortListByType(List<PurchaseClientEntity> itemList, int sortType) {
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


    private List<TaxEntity> getTaxOnBill(List<TaxAccountDetailEntity> taxAccountDetailEntityList) {

        List<TaxEntity> appliedTaxList = new ArrayList<>();

        for (TaxAccountDetailEntity taxEntity : taxAccountDetailEntityList) {
            // 0 marks a tax applied to the whole bill. Items use 1, and any other value is skipped
            // in both lists.
            if (taxEntity.getTaxApplicableOn() == 0) {
                TaxEntity calculateTax = new TaxEntity();
                calculateTax.setTaxName(taxEntity.getNameOfAccount());
                calculateTax.setPercentage(0.0);
                calculateTax.setTransactionType(taxEntity.getAccountType());
                calculateTax.setUniqueKeyTaxAccountEntry(taxEntity.getUniqueKeyOfAccount());
                // Enable == 1 marks the tax disabled and unselected.
                if (taxEntity.getEnable() == 1) {
                    calculateTax.setTaxDisable(true);
                    calculateTax.setTaxSelected(false);
                }
                Type token = new TypeToken<ArrayList<TaxValueModel>>() {
                }.getType();
                // A null defaultTaxes string makes Gson return null, so the values list can be
                // null.
                ArrayList<TaxValueModel> taxValueModels = gson.fromJson(taxEntity.getDefaultTaxes(), token);
                calculateTax.setTaxValuesList(taxValueModels);
                calculateTax.setTaxApplicableOn(taxEntity.getTaxApplicableOn());
                calculateTax.setTaxInclExcl(taxEntity.getTaxInclExcl());

                calculateTax.setTaxSelected(taxEntity.isInitiallyChecked());
                // The percentage stays 0 unless the tax starts checked and has a default entry. If
                // several entries are default, the last one wins.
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
     * Builds the per-item tax choices from the same rows as the bill taxes, sorted by name.
     */
    private List<TaxEntity> getTaxOnItem(List<TaxAccountDetailEntity> taxAccountDetailEntityList) {

        List<TaxEntity> appliedTaxList = new ArrayList<>();

        for (TaxAccountDetailEntity taxEntity : taxAccountDetailEntityList) {
            if (taxEntity.getTaxApplicableOn() == 1) {
                TaxEntity calculateTax = new TaxEntity();
                calculateTax.setTaxName(taxEntity.getNameOfAccount());
                calculateTax.setTaxSelected(taxEntity.isInitiallyChecked());
                // Item taxes always start at 0%. No default rate is applied here.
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

    public void getAllPurchaseReturnData() {

        Thread thread = new Thread(() -> {
            // With no stored organisation, id 0 is queried.
            long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
            // One query feeds both the bill and item tax lists.
            List<TaxAccountDetailEntity> taxAccountDetailList = database.accountsDao().getTaxTypeDetailList(organisationId, 2);
            List<TaxEntity> taxOnBill = getTaxOnBill(taxAccountDetailList);
            List<TaxEntity> taxOnItem = getTaxOnItem(taxAccountDetailList);
            invoiceTaxEntity.postValue(taxOnBill);
            lineItemTaxEntity.postValue(taxOnItem);
            // Posted last, so observers of this flag run after both tax lists have been
            // dispatched.
            initializeAllOperation.postValue(true);
        });

        thread.start();
    }




    private static List<PaymentLinkModel> cloneList(List<PaymentLinkModel> list) {
        // An item that cannot be cloned is dropped, so the copy can be shorter than the input.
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

    public double getDiscountPercentage() {
        // Rounded on read only. The stored percentage keeps full precision.
        return Utils.roundOffByType(discountPercentage, 13);
    }

    public void setDiscountPercentage(double discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public double getDiscountAmount() {
        return Utils.roundOffByType(discountAmount, 12);
    }

    public void setDiscountAmount(String discountAmount) {

        // Reset first, so null input leaves the discount at 0.
        this.discountAmount = 0.0;
        if (Utils.isObjNotNull(discountAmount)) {
            // Parsed with the device currency format, so deviceSettingEntity must be set by now.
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

    public void setClientEntityData(ClientEntity clientEntity) {
        this.clientEntity = clientEntity;
        // Outstanding totals load only for a non-null client and when invoice payment tracking is
        // not 1. Otherwise the previous totals are kept.
        if (clientEntity != null && deviceSettingEntity.getInvoicePaymentTracking() != 1) {
            getClientTotalOutstanding(clientEntity);
        }
    }

    /**
     * Runs on a new thread. The caller returns before the totals change.
     */
    private void getClientTotalOutstanding(ClientEntity clientEntity) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                String accountUniqueKey = database.accountsDao().getAccountUniqueKeyByClientId(clientEntity.getUniqueKeyClient());
                AccountListModel allAccountWithClosingAndAmountBalance = database.accountsDao().getAllAccountWithClosingAndAmountBalance(accountUniqueKey);
                // No account row means the totals from any earlier client stay as they were.
                if (allAccountWithClosingAndAmountBalance == null) {
                    return;
                }
                // Credits on the client account count as invoiced and debits as paid.
                double _totalInvoiceAmount = allAccountWithClosingAndAmountBalance.getCreditAmount();
                double _totalPaymentAmount = allAccountWithClosingAndAmountBalance.getDebitAmount();
                // Opening balance type 1 counts as already paid. Any other type counts as owed.
                if (allAccountWithClosingAndAmountBalance.getOpeningCrDrType() == 1) {
                    _totalPaymentAmount += allAccountWithClosingAndAmountBalance.getOpeningBalance();
                } else {
                    _totalInvoiceAmount += allAccountWithClosingAndAmountBalance.getOpeningBalance();
                }
                totalInvoiceAmount = _totalInvoiceAmount;
                totalPaymentAmount = _totalPaymentAmount;
                // When editing a return of the same client, leave its own amount out of the payments
                if (isEditMode && purchaseReturnEntityToEdt != null && (clientEntity.getUniqueKeyClient().equals(purchaseReturnEntityToEdt.getUniqueKeyFKClient()))) {
                    totalPaymentAmount -= purchaseReturnEntityToEdt.getAmount();
                }
                // Called only after both totals are assigned, so the recalculation sees the new
                // pair.
                setCalculatedValuesToShow();
            }
        });
        thread.start();

    }


    public LiveData<Integer> getLiveDataProductEntityPosition() {
        return liveDataProductEntityPosition;
    }

    public void setProductEntityPosition(int productEntityPosition) {
        // setValue must be called on the main thread. The other setters use postValue and accept
        // any thread.
        liveDataProductEntityPosition.setValue(productEntityPosition);
    }

    public MutableLiveData<List<ProductEntity>> getLiveDataSelectedProductEntity() {
        return liveDataProductEntity;
    }

    public void setProductEntityList(List<ProductEntity> productEntityList) {
        this.liveDataProductEntity.postValue(productEntityList);
    }

    public LiveData<List<PaymentLinkModel>> getLiveDataNewPaymentEntity() {
        return liveDataNewPaymentEntity;
    }

    public MutableLiveData<List<PaymentLinkModel>> getLiveDataInvoiceLinkedPaymentEntity() {
        return liveDataInvoiceLinkedPaymentEntity;
    }

    public void setLiveDataInvoiceLinkedPaymentEntity(List<PaymentLinkModel> invoiceLinkedPaymentEntity) {
        // A separate copy is kept so later changes to the live list do not alter the original
        // links.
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

    private boolean isValid() {
        // A client is always required. After that, either at least one product or a non-zero price
        // is required, depending on isInvoiceProductAvailable.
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
            // Only exactly 0.0 is rejected. Any other value passes.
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

    public void onNextStepClick() {
        if (isValid())
            iPurchaseReturnCallbacks.onNextClick();
    }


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


    public double calculateTotalAmount() {
        // Total = products + exclusive bill taxes - discount + signed round-off. Inclusive taxes
        // are not added here. Example: 1000 + 45 - 100 - 0.4 = 944.6.
        return Utils.roundOffByType(calculateProductTotal() + calculateTaxExclusive(invoiceTaxEntity.getValue()) - calculateDiscount() + calculateRoundOffAmount(), 11);
    }
    public double calculateTotalDiscountTaxAmount() {
        return Utils.roundOffByType(calculateTaxExclusive(invoiceTaxEntity.getValue()) - calculateDiscount(), 11);
    }


    /**
     * Same as calculateTotalDiscountTaxAmount plus the signed round-off.
     */
    public double calculateTotalDiscountTaxAmountWithRoundOff() {
        return Utils.roundOffByType( calculateTaxExclusive(invoiceTaxEntity.getValue()) - calculateDiscount() + calculateRoundOffAmount(), 11);
    }


    public double calculateDiscount() {
        double discount;
        // The percentage flag is checked first, so it wins when both flags are set. When neither
        // is set the discount is 0. Example: total 500 at 10% gives 50.
        if (isDiscountPercentageFlag()) {
            discount = Utils.roundOffByType(calculateProductTotal() * getDiscountPercentage() / 100, 11);
        } else if (isDiscountAmountFlag()) {
            discount = getDiscountAmount();
        } else {
            discount = 0.0;
        }
        return Utils.roundOffByType(discount, 11);
    }

    public double calculateRoundOffAmount() {
        double balanceAmount = 0.0;
        if (roundOffAmount != 0.0) {
            // Type 1 lowers the total and type 2 raises it. Any other type yields 0 even when an
            // amount is set. Example: 0.4 with type 1 gives -0.4.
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
        double remainingTaxAmount = 0.0;
        try {
            if (taxEntityList != null) {
                for (TaxEntity taxEntity : taxEntityList) {
                    if (taxEntity.isTaxSelected() && taxEntity.getTaxInclExcl() == 0) {
                        double amount0;
                        // Exclusive tax is charged on the amount after discount. Example: product
                        // total 1000 with a 10% discount gives a base of 900, so a 5% tax is 45.
                        amount0 = Utils.roundOffByType((calculateProductTotal() - calculateDiscount()) * taxEntity.getPercentage() / 100, 11);
                        double tAmt = amount0;
                        // Side effect: the tax list shown on screen keeps each computed amount for
                        // display.
                        taxEntity.setCalculateTax(tAmt);
                        remainingTaxAmount += tAmt;
                    }

                }
            }

        } catch (Exception e) {
            Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
        }

        return Utils.roundOffByType(remainingTaxAmount, 11);
    }

    // TAX INCLUSIVE %TYPE
    public double calculateTaxInclusive(List<TaxEntity> taxEntityList) {
        double taxAmount = 0.0;
        try {
            if (taxEntityList != null) {
                for (TaxEntity taxEntity : taxEntityList) {
                    if (taxEntity.isTaxSelected() && taxEntity.getTaxInclExcl() == 1) {
                        double remainingAfterDiscount = Utils.roundOffByType(calculateProductTotal() - calculateDiscount(), 11);
                        // Summed again on every pass of the loop. The result is the same each time
                        // because it depends only on the list.
                        double totalInclusivePercentage = getTotalInclusiveTax(taxEntityList);
                        // Takes this tax's share out of a tax-inclusive amount. All selected
                        // inclusive rates are summed for the divisor. Example: base 118 with 9% +
                        // 9% inclusive gives 118 * 9 / (100 + 18) = 9 for each tax.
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


}
