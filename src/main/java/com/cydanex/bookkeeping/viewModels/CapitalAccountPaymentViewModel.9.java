package com.cydanex.bookkeeping.viewModels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.CapitalTransactionEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.IActivityCallbacks;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds the state of a capital-account payment screen: amounts, selected accounts and linked
 * payments. Worker threads hand their results to observers through LiveData.
 */
public class CapitalAccountPaymentViewModel extends AndroidViewModel {

    IActivityCallbacks activityCallBack;
    private double advanceAmountToBeAdjusted;
    private double assetValueToSell;
    private double carryForwardAmount;
    private DeviceSettingEntity deviceSettingEntity;
    private AccountsEntity selectedAccountOneEntity = null;
    private ClientEntity selectedAccountTwoEntity = null;
    private AccountsEntity selectedAccountCashBank;
    private FormatNoEntity formatNoEntity;

    private double transactionAmount;
    private Date createdDate = new Date();
    private String formatNo = "";
    private boolean isAdvanceManaged;
    private boolean isCurrentTransactionOnCredit;
    private boolean isTransactionOnCredit;

    boolean isEditMode = false;

    private int transactionType;
    private boolean oneTimeTransactionNoChange;
    private CapitalTransactionEntity capitalTransactionEntityToEdit;

    private MutableLiveData<CalculatedValueModel> calculatedValuesLiveData = new MutableLiveData<>();
    private MutableLiveData<List<PaymentLinkModel>> liveDataNewPaymentEntity = new MutableLiveData<>();
    private MutableLiveData<List<PaymentLinkModel>> liveDataInvoiceLinkedPaymentEntity = new MutableLiveData<>();
    private MutableLiveData<List<PaymentAvailableEntity>> liveDataPaymentAvailableList =
            new MutableLiveData<>();
    /**
     * Copy of the links loaded in edit mode, kept apart from the live list shown on screen.
     */
    private List<PaymentLinkModel> oldPaymentLinked = new ArrayList<>();
    private MutableLiveData<Boolean> isEditDetailsSet = new MutableLiveData<>();

    //name of cash bank account
    private MutableLiveData<String> nameOfCashBankAccount = new MutableLiveData<>();

    private Application application;
    private AccountingAppDatabase database;

    /**
     * Every change to the amount immediately recomputes the values shown.
     */
    public void setTransactionAmount(double transactionAmount) {
        this.transactionAmount = transactionAmount;
        setCalculatedValuesToShow();
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * Must be set before closeModule or onNextClick are called, since both call through it without
     * a null check.
     */
    public void setActivityCallBack(IActivityCallbacks activityCallBack) {
        this.activityCallBack = activityCallBack;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public void closeModule() {
        activityCallBack.closeModule();
    }

    public DeviceSettingEntity getDeviceSettingEntity() {
        return deviceSettingEntity;
    }

    public void setDeviceSettingEntity(DeviceSettingEntity deviceSettingEntity) {
        this.deviceSettingEntity = deviceSettingEntity;
    }

    public void setIsAdvanceManaged(boolean isAdvanceManaged) {
        this.isAdvanceManaged = isAdvanceManaged;
    }

    public MutableLiveData<CalculatedValueModel> getCalculatedValuesLiveData() {
        return calculatedValuesLiveData;
    }

    /**
     * Amount still unpaid, e.g. 1000 with 300 new and 200 linked gives 500. It goes negative when
     * more is linked than the transaction amount.
     */
    public double calculateBalance() {
        double totalPaid = calculateTotalPaid();
        return transactionAmount - totalPaid;
    }

    public double getCarryForwardAmount() {
        return carryForwardAmount;
    }

    /**
     * Adds invoiceAmount from both the newly added and the already linked payments, and a null
     * list counts as zero. Values are read through getValue, so a list posted but not yet
     * dispatched is not counted.
     */
    public double calculateTotalPaid() {
        double totalPaid = 0.0;
        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue())) {
            for (PaymentLinkModel paymentLinkModel : liveDataNewPaymentEntity.getValue()) {
                totalPaid += paymentLinkModel.getInvoiceAmount();
            }
        }
        if (Utils.isObjNotNull(liveDataInvoiceLinkedPaymentEntity.getValue())) {
            for (PaymentLinkModel paymentLinkModel : liveDataInvoiceLinkedPaymentEntity.getValue()) {
                totalPaid += paymentLinkModel.getInvoiceAmount();
            }
        }
        return totalPaid;
    }

    /**
     * Total advance left across all available payments, or zero when the list is null.
     */
    public double getAdvanceAvailable() {
        List<PaymentAvailableEntity> paymentAvailableList = getLiveDataPaymentAvailableList().getValue();
        double advanceAvailable = 0.0;
        if (paymentAvailableList != null) {
            for (int i = 0; i < paymentAvailableList.size(); i++) {
                advanceAvailable += paymentAvailableList.get(i).getAdvanceAvailable();
            }
        }
        return advanceAvailable;
    }

    public void setPaymentEntityList(List<PaymentLinkModel> paymentLinkModels) {
        liveDataNewPaymentEntity.postValue(paymentLinkModels);
    }

    /**
     * Moves amount back into a payment's advance. For an existing entry, advance rises and
     * alreadyPaidToOthers falls by the same amount, e.g. 100/400 with amount 50 becomes 150/350.
     * Every entry with a matching key is updated, not only the first. The list held by the
     * LiveData is changed in place before it is posted again.
     */
    public void addToAdvanceAvailableList(PaymentLinkModel paymentLinkModel, double amount) {
        List<PaymentAvailableEntity> paymentAvailableList = getLiveDataPaymentAvailableList().getValue();
        if (!Utils.isObjNotNull(paymentAvailableList)) {
            paymentAvailableList = new ArrayList<>();
        }
        boolean isFound = false;
        for (int i = 0; i < paymentAvailableList.size(); i++) {
            if (paymentAvailableList.get(i).getUniqueKeyPayment().equals(paymentLinkModel.getUniqueKeyPayment())) {
                double advanceAvailable = paymentAvailableList.get(i).getAdvanceAvailable();
                double alreadyPaidToOthers = paymentAvailableList.get(i).getAlreadyPaidToOthers();
                paymentAvailableList.get(i).setAdvanceAvailable(advanceAvailable + amount);
                paymentAvailableList.get(i).setAlreadyPaidToOthers(alreadyPaidToOthers - amount);
                isFound = true;
            }
        }
        //payment not in the list yet, so add it as a new advance entry
        if (!isFound) {
            PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();
            paymentAvailableEntity.setUniqueKeyPayment(paymentLinkModel.getUniqueKeyPayment());
            paymentAvailableEntity.setAmount(paymentLinkModel.getFullPaymentAmount());
            paymentAvailableEntity.setAdvanceAvailable(amount);
            // Other payments minus the amount returned, e.g. 300 paid elsewhere and 50 returned
            // leaves 250.
            paymentAvailableEntity.setAlreadyPaidToOthers(paymentLinkModel.getOtherPaymentAmount() - amount);
            paymentAvailableEntity.setCrDrType(paymentLinkModel.getCrDrType());
            paymentAvailableEntity.setDateOfPayment(paymentLinkModel.getDateOfPayment());
            paymentAvailableEntity.setOrgId(paymentLinkModel.getOrgId());
            paymentAvailableEntity.setUniqueKeyFKAccount(paymentLinkModel.getUniqueKeyFKAccount());
            paymentAvailableEntity.setTransactionType(paymentLinkModel.getTransactionType());
            paymentAvailableEntity.setUniqueKeyClient(paymentLinkModel.getUniqueKeyClient());
            paymentAvailableEntity.setUniqueKeyFKAccount(paymentLinkModel.getUniqueKeyFKAccount());
            paymentAvailableEntity.setUniqueKeyFKLedger(paymentLinkModel.getUniqueKeyFKLedger());
            paymentAvailableList.add(paymentAvailableEntity);
        }
        // postValue lets this run off the main thread. Until the post is dispatched, getValue
        // still returns the earlier list, so totals read right after may not include this change.
        liveDataPaymentAvailableList.postValue(paymentAvailableList);
    }

    public void setLiveDataInvoiceLinkedPaymentEntity(List<PaymentLinkModel> paymentLinkModels) {
        liveDataInvoiceLinkedPaymentEntity.postValue(paymentLinkModels);
    }

    /**
     * Removes every link with this key. Stepping i back keeps the index on the element that
     * shifted into the removed slot, so adjacent matches are not skipped.
     */
    public void removeOldPaymentLink(String uniqueKeyLink) {
        for (int i = 0; i < oldPaymentLinked.size(); i++) {
            if (oldPaymentLinked.get(i).getUniqueKeyLink().equals(uniqueKeyLink)) {
                oldPaymentLinked.remove(i);
                i--;
            }
        }
    }

    public ClientEntity getSelectedAccountTwo() {
        return selectedAccountTwoEntity;
    }

    public double getAdvanceAmountAdjusted() {
        return advanceAmountToBeAdjusted;
    }

    public void onNextClick() {
        activityCallBack.onNextClick();
    }

    public void setAssetValueToSell(double assetValueToSell) {
        this.assetValueToSell = assetValueToSell;
    }

    public double getAssetValueToSell() {
        // Rounding with type 11 is applied only when reading, and the stored value keeps full
        // precision.
        return Utils.roundOffByType(assetValueToSell, 11);
    }

    public String getFormatNo() {
        return formatNo;
    }

    public void setFormatNo(String formatNo) {
        this.formatNo = formatNo;
    }

    public boolean getIsEditMode() {
        return isEditMode;
    }

    public void setIsEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
    }

    public MutableLiveData<Boolean> getEditDetailsEvent() {
        return isEditDetailsSet;
    }

    /**
     * Runs on a new thread and returns at once. Completion is signalled only by isEditDetailsSet
     * posting true. If no transaction matches the key, the thread returns without posting, so that
     * observer never fires. The second account row is dereferenced without a null check, so the
     * key must resolve to an existing account.
     */
    public void getTransactionEditData(String uniqueKeyCapitalTransaction) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                capitalTransactionEntityToEdit = database.capitalTransactionDao()
                        .getCapitalTransactionByUniqueKey(uniqueKeyCapitalTransaction);
                if (capitalTransactionEntityToEdit == null) {
                    return;
                }
                AccountsEntity accountTwoEntity = database.accountsDao()
                        .getAccountByAccountUniqueKey(capitalTransactionEntityToEdit.getUniqueKeyAccountTwo());
                nameOfCashBankAccount.postValue(accountTwoEntity.getNameOfAccount());
                setSelectedAccountOneEntity(database.accountsDao()
                        .getAccountEntityByUniqueKey(capitalTransactionEntityToEdit.getUniqueKeyAccountOne()));

                //no client behind the second account means a cash/bank transaction
                setSelectedAccountTwoEntity(database.clientsDao()
                        .getClientEntityByUniqueKeyClient(accountTwoEntity.getUniqueKeyFKOtherTable()));
                // No client behind the second account means the account itself is the cash or bank
                // side and the transaction is not on credit. A client means it is on credit.
                if (getSelectedAccountTwo() == null) {
                    setSelectedAccountCashbankEntity(accountTwoEntity);
                    isTransactionOnCredit = false;
                } else {
                    isTransactionOnCredit = true;
                }
                setSelectedAccountTwoEntity(database.clientsDao()
                        .getClientEntityByUniqueKeyClient(accountTwoEntity.getUniqueKeyFKOtherTable()));
                if (getSelectedAccountTwo() == null) {
                    setSelectedAccountCashbankEntity(accountTwoEntity);
                    setTransactionOnCredit(false);
                } else {
                    setTransactionOnCredit(true);
                }
                setNarration(capitalTransactionEntityToEdit.getNarration());
                setFormatNo(capitalTransactionEntityToEdit.getFormatNo());
                // setTransactionAmount also refreshes the calculated values, here from the worker
                // thread.
                setTransactionAmount(capitalTransactionEntityToEdit.getTransactionAmount());
                setCreatedDate(capitalTransactionEntityToEdit.getCreatedDate());
                setTransactionAmount(capitalTransactionEntityToEdit.getTransactionAmount());
                setAssetValueToSell(capitalTransactionEntityToEdit.getOtherAmount());
                isEditDetailsSet.postValue(true);
            }
        }).start();
    }

    public AccountsEntity getSelectedAccountOne() {
        return selectedAccountOneEntity;
    }

    /**
     * Must run only after getTransactionEditData has finished, since it dereferences
     * capitalTransactionEntityToEdit and selectedAccountTwoEntity on a worker thread. Waiting for
     * the edit-details event is the point where both are set.
     */
    public void setPaymentInEditMode() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                List<LinkWithPaymentEntity> listOfLinkWithPayment =
                        database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction());
                double paidAmount = 0;
                // Falls back to 0 when no organisation id has been stored.
                long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

                List<PaymentLinkModel> paymentLinkModels = new ArrayList<>();
                // The client's own account key is what the opening balance is stored under.
                String uniqueKeyClient = selectedAccountTwoEntity.getUniqueKeyClient();
                final AccountsEntity accuntByClientUniqueKey = database.accountsDao().getAccuntByClientUniqueKey(uniqueKeyClient);
                String uniqueKeyOfAccount = accuntByClientUniqueKey.getUniqueKeyOfAccount();

                // Each stored link can produce an opening-balance row and a payment-backed row.
                // Types 15 and 28 take opening-balance links of link type 1, and all other types
                // take link type 2.
                for (int i = 0; i < listOfLinkWithPayment.size(); i++) {
                    PaymentLinkModel paymentEntity = new PaymentLinkModel();
                    LinkWithPaymentEntity linkWithPaymentEntity = listOfLinkWithPayment.get(i);

                    //check for opening balance set payment
                    if ((transactionType == 15 || transactionType == 28)
                            && linkWithPaymentEntity.getLinkType() == 1) {
                        // The opening balance is looked up with 0 and the client's account key.
                        // Its amount becomes the full payment amount while the link's amount is
                        // the part applied here.
                        OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao().getOpeningBalanceEntity(
                                0, uniqueKeyOfAccount);
                        paymentEntity.setAccountType(-1);
                        paymentEntity.setAmount(linkWithPaymentEntity.getAmount());
                        paymentEntity.setBankName(application.getString(R.string.not_available));
                        paymentEntity.setCrDrType(openingBalanceEntity.getCrDrType());
                        paymentEntity.setDateOfPayment(openingBalanceEntity.getCreateDate());
                        paymentEntity.setNote("");
                        paymentEntity.setOrgId(orgId);
                        paymentEntity.setOtherUniqueKeyFK("");
                        paymentEntity.setPaymentNo(application.getString(R.string.opening_balance));
                        paymentEntity.setUniqueKeyClient(uniqueKeyClient);
                        paymentEntity.setUniqueKeyFKAccount("");
                        paymentEntity.setUniqueKeyFKLedger(linkWithPaymentEntity.getUniqueKeyFKLedger());
                        paymentEntity.setUniqueKeyInvoice(linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity());
                        // Opening-balance rows have no payment record, so payment and account keys
                        // are left empty and the account type is -1.
                        paymentEntity.setUniqueKeyPayment("");
                        paymentEntity.setUniqueKeyLink(linkWithPaymentEntity.getUniqueKeyLink());
                        paymentEntity.setTransactionLinkType(linkWithPaymentEntity.getTransactionLinkType());
                        paymentEntity.setLinkWithPaymentId(linkWithPaymentEntity.getLinkWithPaymentId());
                        paymentEntity.setFullPaymentAmount(openingBalanceEntity.getAmount());
                        paymentEntity.setInvoiceAmount(linkWithPaymentEntity.getAmount());
                        paymentEntity.setLinkType(linkWithPaymentEntity.getLinkType());
                        paymentLinkModels.add(paymentEntity);
                    }

                    //check for opening balance set payment
                    if (transactionType != 15 && transactionType != 28
                            && linkWithPaymentEntity.getLinkType() == 2) {
                        OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao().getOpeningBalanceEntity(
                                0, uniqueKeyOfAccount);
                        paymentEntity.setAccountType(-1);
                        paymentEntity.setAmount(linkWithPaymentEntity.getAmount());
                        paymentEntity.setBankName(application.getString(R.string.not_available));
                        paymentEntity.setCrDrType(openingBalanceEntity.getCrDrType());
                        paymentEntity.setDateOfPayment(openingBalanceEntity.getCreateDate());
                        paymentEntity.setNote("");
                        paymentEntity.setOrgId(orgId);
                        paymentEntity.setOtherUniqueKeyFK("");
                        paymentEntity.setPaymentNo(application.getString(R.string.opening_balance));
                        paymentEntity.setUniqueKeyClient(uniqueKeyClient);
                        paymentEntity.setUniqueKeyFKAccount("");
                        paymentEntity.setUniqueKeyFKLedger(linkWithPaymentEntity.getUniqueKeyFKLedger());
                        paymentEntity.setUniqueKeyInvoice(linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity());
                        paymentEntity.setUniqueKeyPayment("");
                        paymentEntity.setUniqueKeyLink(linkWithPaymentEntity.getUniqueKeyLink());
                        paymentEntity.setTransactionLinkType(linkWithPaymentEntity.getTransactionLinkType());
                        paymentEntity.setLinkWithPaymentId(linkWithPaymentEntity.getLinkWithPaymentId());
                        paymentEntity.setFullPaymentAmount(openingBalanceEntity.getAmount());
                        paymentEntity.setInvoiceAmount(linkWithPaymentEntity.getAmount());
                        paymentEntity.setLinkType(linkWithPaymentEntity.getLinkType());
                        paymentLinkModels.add(paymentEntity);
                    }

                    // A row is added only when the link points at an existing payment record.
                    PaymentAccountEntity paymentAccountEntity = database.paymentDao().getPaymentAccountUniqueKeyPayment(linkWithPaymentEntity.getUniqueKeyFKPaymentEntity());
                    if (Utils.isObjNotNull(paymentAccountEntity)) {
                        paidAmount = paymentAccountEntity.getAmount();
                        paymentEntity.setAccountType(paymentAccountEntity.getAccountType());
                        paymentEntity.setAmount(paymentAccountEntity.getAmount());
                        paymentEntity.setBankName(paymentAccountEntity.getNameOfAccount());
                        paymentEntity.setCrDrType(paymentAccountEntity.getCrDrType());
                        paymentEntity.setDateOfPayment(paymentAccountEntity.getDateOfPayment());
                        paymentEntity.setNote(paymentAccountEntity.getNote());
                        paymentEntity.setOrgId(paymentAccountEntity.getOrgId());
                        paymentEntity.setOtherUniqueKeyFK(paymentAccountEntity.getOtherUniqueKeyFK());
                        paymentEntity.setPaymentId(paymentAccountEntity.getPaymentId());
                        paymentEntity.setPaymentNo(paymentAccountEntity.getPaymentNo());
                        paymentEntity.setTransactionType(paymentAccountEntity.getTransactionType());
                        paymentEntity.setUniqueKeyClient(paymentAccountEntity.getUniqueKeyClient());
                        paymentEntity.setUniqueKeyFKAccount(paymentAccountEntity.getUniqueKeyFKAccount());
                        paymentEntity.setUniqueKeyFKLedger(paymentAccountEntity.getUniqueKeyFKLedger());
                        paymentEntity.setUniqueKeyInvoice(paymentAccountEntity.getOtherUniqueKeyFK());
                        paymentEntity.setUniqueKeyPayment(paymentAccountEntity.getUniqueKeyPayment());
                        paymentEntity.setUniqueKeyLink(linkWithPaymentEntity.getUniqueKeyLink());
                        paymentEntity.setTransactionLinkType(linkWithPaymentEntity.getTransactionLinkType());
                        paymentEntity.setLinkWithPaymentId(linkWithPaymentEntity.getLinkWithPaymentId());
                        // Full amount is the whole payment, and invoiceAmount is only the share
                        // this link applies to the transaction.
                        paymentEntity.setFullPaymentAmount(paidAmount);
                        paymentEntity.setInvoiceAmount(linkWithPaymentEntity.getAmount());
                        paymentLinkModels.add(paymentEntity);
                    }
                }

                //creates the clonned list
                oldPaymentLinked = cloneList(paymentLinkModels);

                //posts the list to the main thread
                liveDataInvoiceLinkedPaymentEntity.postValue(paymentLinkModels);
            }
        }).start();
    }

    /**
     * An item whose clone throws is only logged and dropped, so the result can be shorter than the
     * input.
     */
    private static List<PaymentLinkModel> cloneList(List<PaymentLinkModel> list) {
        List<PaymentLinkModel> clone = new ArrayList<>(list.size());
        for (PaymentLinkModel item : list) {
            try {
                clone.add((PaymentLinkModel) item.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return clone;
    }

    public CapitalTransactionEntity getCapitalTrasactionEditView() {
        return capitalTransactionEntityToEdit;
    }

    public FormatNoEntity getFormatNameSetting() {
        return formatNoEntity;
    }

    public void setFormatNameSetting(FormatNoEntity formatNoEntity) {
        this.formatNoEntity = formatNoEntity;
    }

    public void setOneTimeTransactionNoChange(boolean oneTimeTransactionNoChange) {
        this.oneTimeTransactionNoChange = oneTimeTransactionNoChange;
    }

    /**
     * Transaction types 15 and 28 list clients of type 1, and every other type lists type 2. This
     * is the same split used when rebuilding links in setPaymentInEditMode.
     */
    public LiveData<List<ClientEntity>> getClientListByType(int transactionType) {
        if (transactionType == 15 || transactionType == 28) {
            return database.clientsDao().getClientLiveListByType(1);
        } else {
            return database.clientsDao().getClientLiveListByType(2);
        }
    }

    public void setSelectedAccountCashbankEntity(AccountsEntity selectedAccountCashBank) {
        this.selectedAccountCashBank = selectedAccountCashBank;
    }

    public MutableLiveData<String> getNameOfCashBankAccount() {
        return nameOfCashBankAccount;
    }

    public boolean getCurrentTransactionOnCredit() {
        return isCurrentTransactionOnCredit;
    }

    /**
     * Types 27 and 28 map to 19, and all others to 16.
     */
    private int getAccountType(int transactionType) {
        if (transactionType == 28) {
            return 19;
        } else if (transactionType == 27) {
            return 19;
        }
        return 16;
    }

    /**
     * 28 maps to 30, 27 to 29, 15 to 8, and anything else to 7.
     */
    private int getLedgerTypeByTransactionType(int transactionType) {

        if (transactionType == 28) {
            return 30;
        } else if (transactionType == 27) {
            return 29;
        } else if (transactionType == 15) {
            return 8;
        }
        return 7;
    }
}
