/*
 * Backs a screen that creates or edits an other-income transaction, holding the form state and
 * writing it to the Room database on background threads. When the second account is a client and
 * invoice payment tracking is 1, it loads the client's unspent payments and credit opening balance
 * as advances. setCalculatedValuesToShow then spreads the amount over new payments, already linked
 * payments and advance; with tracking off it shows outstanding totals instead. A save writes the
 * income, a balanced ledger and the payment rows and links in one transaction, then reports
 * through IActivityCallbacks on the Handler. setDeviceSettingEntity and setIsFromCashBank must
 * come before setSelectedAccountTwoEntity, and getEditModeDetails must finish before
 * setPaymentInEditMode or a save.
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
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.OtherIncomeEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.repository.DeviceSettingRepository;
import com.cydanex.bookkeeping.database.repository.EntityDeleteRepository;
import com.cydanex.bookkeeping.models.AccountListModel;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.DbGenericEntry;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.IActivityCallbacks;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OtherIncomeViewModel extends AndroidViewModel {

    /**
     * Kept for reading the organisation id from preferences, for string resources in
     * setPaymentInEditMode, and as the context passed to Utils.getUniquekeyForTableRowId when new
     * row keys are generated.
     */
    Application application;
    private AccountingAppDatabase database;
    /**
     * Must be set before a save, an update or the edit load runs. Those paths call showMessage and
     * closeModule on it without a null check.
     */
    IActivityCallbacks activityCallBack;
    /**
     * Starts as true. It picks the cash/bank branch when saving and updating. When true,
     * setSelectedAccountTwoEntity starts no client lookup, so it has to be set before the second
     * account is chosen.
     */
    private boolean isFromCashBank = true;
    /**
     * One value is written to three places: the income row's format number, the ledger header's
     * transaction number and, on the cash/bank path, the payment number.
     */
    private String formatNo = "";
    private Date createdDate;
    private String narration = "";
    private double transactionAmount;
    /**
     * Turns on the edit-only adjustments: the client total excludes the stored amount, already
     * linked payments are reconciled, and onSaveBtnClick routes to the update path.
     */
    private boolean isEditMode;
    private AccountsEntity selectedIncomeAccountEntity;
    private AccountsEntity selectedAccountTwoEntity;

    /**
     * Filled by getEditModeDetails. Its stored amount and second-account key correct the client
     * totals. Its inCash flag chooses which of the four update branches runs, and its keys
     * identify the rows to rewrite.
     */
    private OtherIncomeEntity otherIncomeEntityToEdit;

    /**
     * Filled by getBankAndCashAccount and exposed through getLiveDataAllAccountsEntity.
     */
    private MutableLiveData<List<AccountsEntity>> cashBankAccounts = new MutableLiveData<>();
    /**
     * Posted true once the edit entity and its accounts have been loaded, so the view knows it can
     * populate its fields.
     */
    private MutableLiveData<Boolean> setEditDataToView = new MutableLiveData<>();
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * constructed the ViewModel. The save and update threads use it to run the IActivityCallbacks
     * calls on that thread.
     */
    private Handler handler;

    /**
     * When false, setCalculatedValuesToShow forces the advance adjustment to 0, so no advance
     * links are written on save.
     */
    private boolean isAdvanceManaged;

    //payment associated fields...
    private MutableLiveData<CalculatedValueModel> calculatedValuesLiveData = new MutableLiveData<>();
    /**
     * Payments entered now for a client. In each model, fullPaymentAmount is the whole payment and
     * invoiceAmount is the share applied to this income. The difference between the two is what
     * the screen shows as carry forward.
     */
    private MutableLiveData<List<PaymentLinkModel>> liveDataNewPaymentEntity = new MutableLiveData<>();
    /**
     * In edit mode, the payments already linked to the stored income, as built by
     * setPaymentInEditMode. The reconciliation methods change the amounts in this list in place.
     */
    private MutableLiveData<List<PaymentLinkModel>> liveDataInvoiceLinkedPaymentEntity = new MutableLiveData<>();
    /**
     * The client's advances as loaded by getClientPaymentAdvances. The advanceAvailable of each
     * entry is what can still be applied, and the entries are consumed in list order.
     */
    private MutableLiveData<List<PaymentAvailableEntity>> liveDataPaymentAvailableList = new MutableLiveData<>();
    /**
     * Its getInvoicePaymentTracking() value of 1 selects the advance and linking logic throughout.
     * Only setCalculatedValuesToShow checks it for null; setSelectedAccountTwoEntity and the save
     * paths dereference it directly.
     */
    private DeviceSettingEntity deviceSettingEntity;
    /**
     * A cloned baseline of the linked payments taken in setPaymentInEditMode. Because the items
     * are clones, edits to the live linked list leave it unchanged, and
     * updateAlreadyPaidListAmountChanges uses it to give back amounts that were reduced.
     */
    private List<PaymentLinkModel> oldPaymentLinked = new ArrayList<>();
    /**
     * Only stored and returned here. The save path reads the number settings again from
     * DeviceSettingRepository rather than from this field.
     */
    private FormatNoEntity formatNoEntity;
    /**
     * Sum of fullPaymentAmount minus invoiceAmount over the new payments, recomputed on each
     * setCalculatedValuesToShow.
     */
    private double carryForwardAmount;
    /**
     * This field and the next are written by getClientTotalOutstanding on its worker thread. They
     * are read in the non-tracking branch of setCalculatedValuesToShow to compute the previous
     * outstanding.
     */
    private double totalInvoiceAmount = 0;
    private double totalPaymentAmount = 0;
    /**
     * When false, a successful create increments the stored other-income number counter. When
     * true, the counter is left as it is.
     */
    private boolean oneTimeTransactionNoChange = false;
    /**
     * How much of the client's advance is applied to this income. It is computed in
     * setCalculatedValuesToShow and consumed by the save and update paths to write advance links.
     */
    private double advanceAmountToBeAdjusted;

    /**
     * The database is the shared instance from AccountingAppDatabase.getInstance. The Handler
     * binds here, so constructing on the main thread makes the posted callbacks run there.
     */
    public OtherIncomeViewModel(Application application) {
        super(application);
        this.application = application;
        handler = new Handler();
        database = AccountingAppDatabase.getInstance(application);
    }

    public void setActivityCallBack(IActivityCallbacks activityCallBack) {
        this.activityCallBack = activityCallBack;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setFormatNo(String formatNo) {
        this.formatNo = formatNo;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    /**
     * Setting the amount recomputes the displayed figures at once. The device setting and payment
     * lists should therefore already be in place for the figures to reflect them.
     */
    public void setTransactionAmount(double transactionAmount) {
        this.transactionAmount = transactionAmount;
        setCalculatedValuesToShow();
    }

    /**
     * Reads the organisation id from preferences, defaulting to 0L, and returns a Room LiveData of
     * that organisation's accounts with type 6.
     */
    public LiveData<List<AccountsEntity>> getOtherIncomeList() {
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        List<Integer> accountTypeList = new ArrayList<>();
        accountTypeList.add(6);
        return database.accountsDao().getAccountEntityByAccountTypeLiveData(organisationId, accountTypeList);
    }

    public void setSelectedIncomeAccountEntity(AccountsEntity selectedIncomeAccountEntity) {
        this.selectedIncomeAccountEntity = selectedIncomeAccountEntity;
    }

    public void setIsFromCashBank(boolean isFromCashBank) {
        this.isFromCashBank = isFromCashBank;
    }


    /**
     * Types 7 and 11 both return one combined query over both types, so either value gives the
     * same list. Type 12 goes through the client query, and any other value returns null, which
     * callers must handle.
     */
    public LiveData<List<AccountsEntity>> getAccountListByType(int type) {
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        switch (type) {
            //for cash and bank accounts
            case 7:
            case 11:
                List<Integer> accountTypeList = new ArrayList<>();
                accountTypeList.add(11);
                accountTypeList.add(7);
                return database.accountsDao().getAccountEntityByAccountTypeLiveData(organisationId, accountTypeList);
            case 12:
                return database.accountsDao().getClientAccountByType(organisationId, 12);
        }
        return null;
    }

    /**
     * Runs on a new thread and adds the opening balance to one side of the client's totals. An
     * opening type of 2 goes to the payment side; anything else goes to the invoice side. For
     * example, debit 1000, credit 300 and opening 200 of type 2 give invoices 1000 and payments
     * 500.
     */
    private void getClientTotalOutstanding(AccountsEntity selectedAccountOneEntity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String clientKey = selectedAccountOneEntity.getUniqueKeyOfAccount();
                AccountListModel model = database.accountsDao().getAllAccountWithClosingAndAmountBalance(selectedAccountOneEntity.getUniqueKeyOfAccount());
                double invoiceAmount = model.getDebitAmount();
                double paymentAmount = model.getCreditAmount();
                if (model.getOpeningCrDrType() == 2) {
                    paymentAmount = paymentAmount + model.getOpeningBalance();
                } else {
                    invoiceAmount = invoiceAmount + model.getOpeningBalance();
                }
                Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT_DB", "## " + invoiceAmount);
                Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT_DB", "## " + paymentAmount);
                totalInvoiceAmount = invoiceAmount;
                totalPaymentAmount = paymentAmount;

                //adjustment needed when in edit mode.. the amount needs to be deducted the amount of the current invoice
                if (isEditMode) {
                    if (otherIncomeEntityToEdit != null && clientKey.equals(otherIncomeEntityToEdit.getUniqueKeyAccountTwo())) {
                        totalInvoiceAmount = invoiceAmount - otherIncomeEntityToEdit.getTransactionAmount();
                    }
                }
                Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT", "## " + totalInvoiceAmount);
                Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT", "## " + totalPaymentAmount);
                // Recomputes from the worker thread; the model still reaches observers because
                // setCalculatedValuesToShow publishes with postValue.
                setCalculatedValuesToShow();
            }
        }).start();
    }

    /**
     * Adds the invoiceAmount shares, not the full payment amounts, of both the new and the already
     * linked lists, then rounds. getValue returns only values already delivered, so a list just
     * passed to a postValue setter is not counted until the main thread has applied it.
     */
    public double calculateTotalPaid() {
        double paidAmount = 0;
        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue()) && Utils.isObjNotNull(liveDataNewPaymentEntity.getValue())) {
            for (PaymentLinkModel model : liveDataNewPaymentEntity.getValue()) {
                paidAmount = paidAmount + model.getInvoiceAmount();
            }
        }
        if (Utils.isObjNotNull(liveDataInvoiceLinkedPaymentEntity.getValue()) && Utils.isObjNotNull(liveDataInvoiceLinkedPaymentEntity.getValue())) {
            for (PaymentLinkModel model : liveDataInvoiceLinkedPaymentEntity.getValue()) {
                paidAmount = paidAmount + model.getInvoiceAmount();
            }
        }
        return Utils.roundOffByType(paidAmount, 11);
    }

    /**
     * Amount left unpaid before advance. For example, an amount of 1000 with new shares of 300 and
     * linked shares of 200 gives 500; a negative result means more is applied than the amount.
     */
    public double calculateBalance() {
        double paidAmount = calculateTotalPaid();
        double mBalanceAmount = transactionAmount - paidAmount;
        mBalanceAmount = Utils.roundOffByType(mBalanceAmount, 11);
        return mBalanceAmount;
    }

    /**
     * Decides whether the linked list needs reconciling, and only in edit mode with both the
     * linked list and the baseline present. It returns true in two cases. The first is when links
     * exist and the balance is negative because the amount was lowered below what is applied. The
     * second is when the linked total fell below the baseline and the balance is positive, meaning
     * there is room to give back. Example: baseline 400, current 250, amount 1000, paid 250,
     * balance 750, so it returns true.
     */
    private boolean checkAlreadyPaidAmountChange() {
        double mBalanceAmount = calculateBalance();
        if ((getLiveDataInvoiceLinkedPaymentEntity().getValue() != null) && (oldPaymentLinked != null)) {
            if (isEditMode) {

                if (getLiveDataInvoiceLinkedPaymentEntity().getValue().size() > 0) {
                    if (mBalanceAmount < 0) {
                        return true;
                    }
                }
                double oldPaidAmount = 0,
                        newPaidAmount = 0;
                for (int i = 0; i < oldPaymentLinked.size(); i++) {
                    oldPaidAmount = oldPaidAmount + oldPaymentLinked.get(i).getInvoiceAmount();
                }
                for (int i = 0; i < getLiveDataInvoiceLinkedPaymentEntity().getValue().size(); i++) {
                    newPaidAmount = newPaidAmount + getLiveDataInvoiceLinkedPaymentEntity().getValue().get(i).getInvoiceAmount();
                }
                if ((oldPaidAmount > newPaidAmount) && (mBalanceAmount > 0)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Changes the linked list in place, without posting. setCalculatedValuesToShow calls it only
     * after checkAlreadyPaidAmountChange has confirmed the list is non-null.
     */
    private void updateAlreadyPaidListAmountChanges() {
        double mBalanceAmount = calculateBalance();
        List<PaymentLinkModel> list = getLiveDataInvoiceLinkedPaymentEntity().getValue();
        if (mBalanceAmount < 0) {
            //negative balance while edit mode... payment changes....
            if ((list != null) && (mBalanceAmount < 0)) {
                //while negative balance.. we need to remove the amount from already paid list and adjust it against invoices
                for (int i = list.size() - 1; i >= 0; i--) {
                    double alreadyPayingAmount = list.get(i).getInvoiceAmount();
                    if (alreadyPayingAmount != 0) {
                        mBalanceAmount = mBalanceAmount + alreadyPayingAmount;
                        // A link that brings the balance to exactly zero is also removed, because
                        // its whole amount is consumed.
                        if ((mBalanceAmount < 0) || mBalanceAmount == 0) {
                            //balance is negative... mean we need to pick up the entry
                            list.get(i).setInvoiceAmount(0);
                            list.remove(i);
                        } else {
                            list.get(i).setInvoiceAmount(mBalanceAmount);
                            mBalanceAmount = 0;
                        }
                    }
                    if (mBalanceAmount == 0) {
                        break;
                    }
                }
            }
        } else {
            //positive balance while edit mode... payment changes...
            // we need to add the amount to the already linked list of payment linked
            if ((mBalanceAmount > 0) && (!oldPaymentLinked.isEmpty())) {
                //first give back the amount reduced from the old linked payments
                for (int i = 0; i < oldPaymentLinked.size(); i++) {
                    for (int j = 0; j < list.size(); j++) {
                        if (oldPaymentLinked.get(i).getUniqueKeyLink().equals(list.get(j).getUniqueKeyLink())) {
                            // The reduction is baseline minus current. Example: baseline 300 and
                            // current 100 give 200. With a balance of 150, that is not greater
                            // than 200, so the link becomes 250 and the balance 0. Later matches
                            // then add 0, because the loop does not stop early.
                            double removeAmount = oldPaymentLinked.get(i).getInvoiceAmount() - list.get(j).getInvoiceAmount();
                            if (removeAmount > 0) {
                                if (mBalanceAmount > removeAmount) {
                                    list.get(j).setInvoiceAmount(list.get(j).getInvoiceAmount() + removeAmount);
                                    mBalanceAmount = mBalanceAmount - removeAmount;
                                } else {
                                    list.get(j).setInvoiceAmount(list.get(j).getInvoiceAmount() + mBalanceAmount);
                                    mBalanceAmount = 0;
                                }
                            }
                        }
                    }
                }
                // The second pass brings back baseline links missing from the current list, as
                // clones so the baseline itself is not altered, until the balance is used up.
                for (int i = 0; i < oldPaymentLinked.size(); i++) {
                    try {
                        PaymentLinkModel removeEntity = (PaymentLinkModel) oldPaymentLinked.get(i).clone();
                        if (mBalanceAmount <= 0) {
                            break;
                        }
                        boolean isAvailable = false;
                        for (int j = 0; j < list.size(); j++) {
                            if (removeEntity.getUniqueKeyLink().equals(list.get(j).getUniqueKeyLink())) {
                                isAvailable = true;
                            }
                        }
                        //if already present in the current list of linked payment... no need to add... coz we are
                        //adding amount from the old paid list to the pending amount... BUT the old amount already added....
                        if (isAvailable) {
                            continue;
                        }

                        double amount = removeEntity.getInvoiceAmount();
                        // A dropped link comes back capped at the remaining balance. Example: a
                        // baseline link of 300 with a balance of 120 returns with 120, and the
                        // loop then ends at the next check.
                        if (amount >= mBalanceAmount) {
                            removeEntity.setInvoiceAmount(mBalanceAmount);
                            list.add(removeEntity);
                            mBalanceAmount = 0;
                        } else {
                            mBalanceAmount = mBalanceAmount - amount;
                            removeEntity.setInvoiceAmount(amount);
                            list.add(removeEntity);
                        }


                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    /**
     * Total advance the client can still apply, summed over every loaded entry including the
     * opening-balance entry, then rounded; it is 0 before the list loads.
     */
    public double getAdvanceAvailable() {
        double advanceAmount = 0;
        if (getLiveDataPaymentAvailableList().getValue() != null) {
            for (int i = 0; i < getLiveDataPaymentAvailableList().getValue().size(); i++) {
                advanceAmount = advanceAmount + getLiveDataPaymentAvailableList().getValue().get(i).getAdvanceAvailable();
            }
        }
        return Utils.roundOffByType(advanceAmount, 11);
    }

    /**
     * Sum of the invoiceAmount shares in the already linked list, rounded. In edit mode this
     * amount is taken off what the advance may cover.
     */
    private double getAlreadyPaidAmount() {
        List<PaymentLinkModel> alreadyPaidList = getLiveDataInvoiceLinkedPaymentEntity().getValue();
        double alreadyPaid = 0;
        if (alreadyPaidList != null) {
            for (int i = 0; i < alreadyPaidList.size(); i++) {
                alreadyPaid = alreadyPaid + alreadyPaidList.get(i).getInvoiceAmount();
            }
        }
        return Utils.roundOffByType(alreadyPaid, 11);
    }

    /**
     * Central recompute, called on amount changes and after client totals load. With no device
     * setting it posts an empty model. In the tracking mode it first reconciles the linked list,
     * then fixes the advance, then redistributes the new payments, and only after that reads the
     * totals. The order matters because each step reads the amounts the previous one changed.
     */
    public void setCalculatedValuesToShow() {
        CalculatedValueModel model = new CalculatedValueModel();
        if (deviceSettingEntity != null) {
            if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {

                if (checkAlreadyPaidAmountChange() && isEditMode()) {
                    updateAlreadyPaidListAmountChanges();
                }

                double advanceAvailable = getAdvanceAvailable();
                if (isAdvanceManaged) {
                    // The advance covers at most what is not already paid, capped by what is
                    // available. Example: amount 1000, already paid 300 in edit mode, gives 700;
                    // with 500 available, 500 is adjusted.
                    double adjustAmount = getTransactionAmount();

                    if (isEditMode) {
                        double alreadyPaid = getAlreadyPaidAmount();
                        adjustAmount = adjustAmount - alreadyPaid;
                    }

                    if (adjustAmount > advanceAvailable) {
                        setAdvanceAmountToBeAdjusted(advanceAvailable);
                    } else {
                        setAdvanceAmountToBeAdjusted(adjustAmount);
                    }
                } else {
                    setAdvanceAmountToBeAdjusted(0);
                }

                // Runs after the advance is fixed, because
                // updatePaymentListWhenInvoiceAmountChanges nets the advance out of the balance it
                // distributes.
                if (getInvoiceAmountChange()) {
                    updatePaymentListWhenInvoiceAmountChanges();
                }

                // This local shadows the field of the same name and is written to it through
                // setCarryFrowardAmount.
                double carryForwardAmount = 0;
                if (getLiveDataNewPaymentEntity().getValue() != null) {
                    for (int i = 0; i < getLiveDataNewPaymentEntity().getValue().size(); i++) {
                        carryForwardAmount = carryForwardAmount + getLiveDataNewPaymentEntity().getValue().get(i).getFullPaymentAmount() - getLiveDataNewPaymentEntity().getValue().get(i).getInvoiceAmount();
                    }
                }
                setCarryFrowardAmount(carryForwardAmount);
                double totalAdjusted = calculateInvoicePayment();
                double totalPaid = calculateTotalPaid();
                // Worked figures: amount 1000, a new payment with full 400 and share 400, a linked
                // share of 200, and advance 300. These give a balance of 1000 − 600 − 300 = 100,
                // paid now 900, adjusted against invoice 400, and paid earlier 600 − 400 = 200.
                double advanceAmountAdjusted = getAdvanceAmountAdjusted();
                model.setTotalInvoiceAmount(getTransactionAmount());
                model.setBalanceAmount(calculateBalance() - advanceAmountAdjusted);
                model.setCarryForwardAmount(getCarryForwardAmount());
                model.setPaidNowAmount(totalPaid + advanceAmountAdjusted);
                model.setAdjustAgainstInvoiceAmount(totalAdjusted);
                if (isEditMode) {
                    model.setTotalPaidEarlier(totalPaid - totalAdjusted);
                }

            } else {
                // Without tracking, paid now is the full amount of every new payment and
                // outstanding comes from the client totals. Example: previous outstanding 500,
                // amount 1000, paid 400 give a current outstanding of 1100.
                double totalPayNowAmount = calculateTotalPaidNow();
                double transactionAmount = getTransactionAmount();
                double previousOutstanding = totalInvoiceAmount - totalPaymentAmount;
                model.setTotalInvoiceAmount(transactionAmount);
                model.setPaidNowAmount(totalPayNowAmount);
                model.setPreviousInvoiceOutstanding(previousOutstanding);
                double currentOutstanding = previousOutstanding + transactionAmount - totalPayNowAmount;
                model.setCurrentInvoiceOutstanding(currentOutstanding);
            }
        }
        // postValue is used so the method can be called from the worker threads as well as the
        // main thread.
        calculatedValuesLiveData.postValue(model);
    }

    /**
     * Only publishes the list. It does not recompute the figures, and the new value becomes
     * visible to getValue after the main thread applies the post.
     */
    public void setPaymentEntityList(List<PaymentLinkModel> value) {
        liveDataNewPaymentEntity.postValue(value);
    }

    /**
     * Removes every baseline entry with this link key, stepping the index back after each removal
     * so the element shifted into that slot is also checked. A removed link is no longer restored
     * by the positive-balance pass.
     */
    public void removeOldPaymentLink(String uniqueKeyLink) {
        for (int i = 0; i < oldPaymentLinked.size(); i++) {
            if (oldPaymentLinked.get(i).getUniqueKeyLink().equals(uniqueKeyLink)) {
                oldPaymentLinked.remove(i);
                i--;
            }
        }
    }

    public void setLiveDataInvoiceLinkedPaymentEntity(List<PaymentLinkModel> paymentEntity) {
        liveDataInvoiceLinkedPaymentEntity.postValue(paymentEntity);
    }

    /**
     * Returns an applied amount to the advance pool. If the payment is already listed, its advance
     * rises and its paid-to-others falls by the same amount. Example: advance 100 and paid 400
     * with 50 returned become 150 and 350.
     */
    public void addToAdvanceAvailableList(PaymentLinkModel model, double adjustedAmount) {
        boolean isAvailableInList = false;
        List<PaymentAvailableEntity> availableList = getLiveDataPaymentAvailableList().getValue();
        // With no list loaded yet, a fresh list is started, so the first returned payment still
        // appears.
        if (!Utils.isObjNotNull(availableList)) {
            availableList = new ArrayList<>();
        }
        for (int i = 0; i < availableList.size(); i++) {
            if (availableList.get(i).getUniqueKeyPayment().equals(model.getUniqueKeyPayment())) {
                double prevAdvanceAvailable = availableList.get(i).getAdvanceAvailable();
                double prevAlreadyPaid = availableList.get(i).getAlreadyPaidToOthers();
                availableList.get(i).setAdvanceAvailable(prevAdvanceAvailable + adjustedAmount);
                availableList.get(i).setAlreadyPaidToOthers(prevAlreadyPaid - adjustedAmount);
                isAvailableInList = true;
            }
        }
        // A payment not yet in the pool gets a new entry whose advance is the returned amount and
        // whose paid-to-others is the model's other payment amount minus that returned amount.
        if (!isAvailableInList) {
            PaymentAvailableEntity availableEntity = new PaymentAvailableEntity();
            availableEntity.setUniqueKeyPayment(model.getUniqueKeyPayment());
            availableEntity.setAmount(model.getFullPaymentAmount());
            availableEntity.setAdvanceAvailable(adjustedAmount);
            availableEntity.setAlreadyPaidToOthers(model.getOtherPaymentAmount() - adjustedAmount);
            availableEntity.setCrDrType(model.getCrDrType());
            availableEntity.setDateOfPayment(model.getDateOfPayment());
            availableEntity.setOrgId(model.getOrgId());
            availableEntity.setUniqueKeyFKAccount(model.getUniqueKeyFKAccount());
            availableEntity.setTransactionType(model.getTransactionType());
            availableEntity.setUniqueKeyClient(model.getUniqueKeyClient());
            availableEntity.setUniqueKeyFKAccount(model.getUniqueKeyFKAccount());
            availableEntity.setUniqueKeyFKLedger(model.getUniqueKeyFKLedger());
            availableList.add(availableEntity);
        }
        // The existing entries were changed in place; posting the same list object notifies
        // observers.
        liveDataPaymentAvailableList.postValue(availableList);
    }

    public MutableLiveData<CalculatedValueModel> getCalculatedValuesLiveData() {
        return calculatedValuesLiveData;
    }

    public void setIsAdvanceManaged(boolean selection) {
        isAdvanceManaged = selection;
    }

    /**
     * Rebalances the new payments against the balance net of advance, changing their invoice
     * shares in place. A positive balance fills unused parts in list order. Example: with a
     * balance of 300, payment A (full 500, share 400) rises to 500, leaving 200. Payment B (full
     * 300, share 100) has 200 free, which is not less than 200, so it reaches 300 and the loop
     * stops.
     */
    private void updatePaymentListWhenInvoiceAmountChanges() {
        double currentBalanceAmount = calculateBalance() - getAdvanceAmountAdjusted();
        List<PaymentLinkModel> paymentList = getLiveDataNewPaymentEntity().getValue();
        if (currentBalanceAmount > 0) {

            if (paymentList != null) {
                for (int i = 0; i < paymentList.size(); i++) {
                    PaymentLinkModel model = paymentList.get(i);
                    double availableAmount = model.getFullPaymentAmount() - model.getInvoiceAmount();
                    if (availableAmount > 0) {
                        if (availableAmount < currentBalanceAmount) {
                            paymentList.get(i).setInvoiceAmount(model.getInvoiceAmount() + availableAmount);
                            currentBalanceAmount = currentBalanceAmount - availableAmount;
                        } else {
                            paymentList.get(i).setInvoiceAmount(model.getInvoiceAmount() + currentBalanceAmount);
                            currentBalanceAmount = 0;
                        }
                    }
                    if (currentBalanceAmount == 0) {
                        break;
                    }
                }
            }
        } else {

            if (paymentList != null) {
                for (int i = paymentList.size() - 1; i >= 0; i--) {
                    PaymentLinkModel model = paymentList.get(i);
                    double availableAmount = model.getInvoiceAmount();
                    currentBalanceAmount = currentBalanceAmount + availableAmount;
                    if (currentBalanceAmount < 0) {
                        paymentList.get(i).setInvoiceAmount(0);
                    } else {
                        paymentList.get(i).setInvoiceAmount(currentBalanceAmount);
                        currentBalanceAmount = 0;
                    }
                    if (currentBalanceAmount == 0) {
                        break;
                    }
                }
            }
        }
    }

    public double getCarryForwardAmount() {
        return carryForwardAmount;
    }

    /**
     * Signals that the new payments need redistributing. This is the case when they exceed what
     * remains after advance, or when both a remaining balance and unused payment parts exist.
     * Example: a net balance of -50 with any new payment returns true; a balance of 200 with 100
     * unused also returns true.
     */
    private boolean getInvoiceAmountChange() {
        double currentBalanceAmount = calculateBalance();
        currentBalanceAmount = currentBalanceAmount - getAdvanceAmountAdjusted();
        if ((getLiveDataNewPaymentEntity().getValue() != null &&
                getLiveDataNewPaymentEntity().getValue().size() > 0) && currentBalanceAmount < 0) {
            return true;
        }
        double carryFowardAmount = 0;
        // Unused parts are summed only while the balance before advance is positive; otherwise the
        // carry-forward case cannot apply.
        if ((getLiveDataNewPaymentEntity().getValue() != null) && (calculateBalance() > 0)) {
            for (int i = 0; i < getLiveDataNewPaymentEntity().getValue().size(); i++) {
                PaymentLinkModel model = getLiveDataNewPaymentEntity().getValue().get(i);
                carryFowardAmount = carryFowardAmount + model.getFullPaymentAmount() - model.getInvoiceAmount();
            }
        }
        boolean isCarryFoward = false;
        if ((carryFowardAmount > 0 && currentBalanceAmount > 0))
            isCarryFoward = true;
        return isCarryFoward;
    }

    public double getAdvanceAmountAdjusted() {
        return advanceAmountToBeAdjusted;
    }

    private void setAdvanceAmountToBeAdjusted(double adjustment) {
        this.advanceAmountToBeAdjusted = adjustment;
    }

    private void setCarryFrowardAmount(double carryFrowardAmount) {
        this.carryForwardAmount = carryFrowardAmount;
    }

    /**
     * Unlike calculateTotalPaid, this sums whole payment amounts. It is used only when tracking is
     * off, where a payment counts in full.
     */
    private double calculateTotalPaidNow() {
        double paidAmount = 0;
        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue())) {
            for (PaymentLinkModel model : liveDataNewPaymentEntity.getValue()) {
                paidAmount = paidAmount + model.getFullPaymentAmount();
            }
        }
        return Utils.roundOffByType(paidAmount, 11);
    }

    /**
     * Only the new payments' shares are summed here. setCalculatedValuesToShow shows this as the
     * amount adjusted against the invoice and subtracts it from the total paid to get what was
     * paid earlier.
     */
    private double calculateInvoicePayment() {
        double paidInvoiceAmount = 0;
        if (Utils.isObjNotNull(getLiveDataNewPaymentEntity().getValue())) {
            for (PaymentLinkModel model : getLiveDataNewPaymentEntity().getValue()) {
                paidInvoiceAmount = paidInvoiceAmount + model.getInvoiceAmount();
            }
        }
        return Utils.roundOffByType(paidInvoiceAmount, 11);
    }

    /**
     * Choosing a client starts one of two background loads. With tracking on it loads the
     * advances; otherwise it loads the outstanding totals. No load starts for cash/bank accounts
     * or a null selection.
     */
    public void setSelectedAccountTwoEntity(AccountsEntity selectedAccountTwoEntity) {
        this.selectedAccountTwoEntity = selectedAccountTwoEntity;
        if (!isFromCashBank() && selectedAccountTwoEntity != null) {
            if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
                getClientPaymentAdvances(selectedAccountTwoEntity);
            } else {
                getClientTotalOutstanding(selectedAccountTwoEntity);
            }
        }
    }

    /**
     * Loads the client's advances on a new thread. It queries available payment keys with the
     * client's other-table key and flag 1, then fetches those payments and their links. Each
     * entry's advance is its amount minus what its links already use.
     */
    private void getClientPaymentAdvances(AccountsEntity selectedAccountOneEntity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String uniqueKeyFKOtherTable = selectedAccountOneEntity.getUniqueKeyFKOtherTable();
                String clientAccountUniqueKey = selectedAccountOneEntity.getUniqueKeyOfAccount();
                List<String> paymentAvailableUniqueKey = database.paymentDao().getAvailablePaymentList(uniqueKeyFKOtherTable, 1);
                List<PaymentEntity> paymentEntityList = database.paymentDao().getPaymentByUniqueKeyPayments(paymentAvailableUniqueKey);

                List<LinkWithPaymentEntity> linkedWithCurrentCustomerEntity = database.linkWithPaymentDao().getLinkWithByUniqueKeyPayments(paymentAvailableUniqueKey);
                List<PaymentAvailableEntity> entityList = new ArrayList<>();
                OpeningBalanceEntity balanceEntity = database.openingBalanceDao().getOpeningBalanceEntity(0, clientAccountUniqueKey);

                // unused part of a credit opening balance is offered as an advance
                if (balanceEntity != null && balanceEntity.getCrDrType() == 2) {
                    double balanceOpeningAmount = balanceEntity.getAmount();
                    List<LinkWithPaymentEntity> linkToOpeningBalance = new ArrayList<>(database.linkWithPaymentDao().getOpeningBalanceLinkByCustomerUniqueKey(clientAccountUniqueKey));
                    double paidAmount = 0;
                    for (int i = 0; i < linkToOpeningBalance.size(); i++) {
                        paidAmount = paidAmount + linkToOpeningBalance.get(i).getAmount();
                    }
                    double amountToAdd = balanceOpeningAmount - paidAmount;
                    if (amountToAdd > 0) {
                        PaymentAvailableEntity availableEntity = new PaymentAvailableEntity();
                        availableEntity.setUniqueKeyPayment("");
                        availableEntity.setAmount(balanceOpeningAmount);
                        availableEntity.setAdvanceAvailable(amountToAdd);
                        availableEntity.setAlreadyPaidToOthers(paidAmount);
                        availableEntity.setCrDrType(1);
                        availableEntity.setDateOfPayment(balanceEntity.getCreateDate());
                        availableEntity.setDeviceCreateDate(balanceEntity.getDeviceCreatedDate());
                        availableEntity.setOrgId(PreferenceUtils.readFromPreferences(application, "organisation_id", 0L));
                        availableEntity.setServerModifiedDate(balanceEntity.getServerModifiedDate());
                        availableEntity.setUniqueKeyFKAccount("");
                        availableEntity.setUniqueKeyClient(uniqueKeyFKOtherTable);
                        availableEntity.setUniqueKeyFKLedger("");
                        availableEntity.setAvailablePaymentLink(new ArrayList<>());
                        availableEntity.setLinkType(1);
                        entityList.add(availableEntity);
                    }
                }
                // Every fetched payment is listed, even when nothing is left. Example: a payment
                // of 500 with links of 200 and 100 gives an advance of 300.
                for (int i = 0; i < paymentEntityList.size(); i++) {
                    PaymentEntity entity = paymentEntityList.get(i);
                    double amount = entity.getAmount();
                    List<LinkWithPaymentEntity> linkedList = new ArrayList<>();
                    double paidAmount = 0;
                    for (int j = 0; j < linkedWithCurrentCustomerEntity.size(); j++) {
                        if (entity.getUniqueKeyPayment().equals(linkedWithCurrentCustomerEntity.get(j).getUniqueKeyFKPaymentEntity())) {
                            paidAmount = paidAmount + linkedWithCurrentCustomerEntity.get(j).getAmount();
                            linkedList.add(linkedWithCurrentCustomerEntity.get(j));
                        }
                    }
                    PaymentAvailableEntity availableEntity = new PaymentAvailableEntity();
                    availableEntity.setUniqueKeyPayment(entity.getUniqueKeyPayment());
                    availableEntity.setAmount(entity.getAmount());
                    availableEntity.setAdvanceAvailable(amount - paidAmount);
                    availableEntity.setAlreadyPaidToOthers(paidAmount);
                    availableEntity.setCrDrType(entity.getCrDrType());
                    availableEntity.setDateOfPayment(entity.getDateOfPayment());
                    availableEntity.setDeviceCreateDate(entity.getDeviceCreateDate());
                    availableEntity.setOrgId(entity.getOrgId());
                    availableEntity.setServerModifiedDate(entity.getServerModifiedDate());
                    availableEntity.setUniqueKeyFKAccount(entity.getUniqueKeyFKAccount());
                    availableEntity.setTransactionType(entity.getTransactionType());
                    availableEntity.setUniqueKeyClient(entity.getUniqueKeyClient());
                    availableEntity.setUniqueKeyFKLedger(entity.getUniqueKeyFKLedger());
                    availableEntity.setAvailablePaymentLink(linkedList);
                    entityList.add(availableEntity);
                }
                // Only posts the list; the figures are recomputed the next time
                // setCalculatedValuesToShow runs.
                liveDataPaymentAvailableList.postValue(entityList);
            }
        }).start();
    }

    /**
     * Runs the whole creation on a new thread inside runInTransaction, so a failure undoes every
     * insert made before it. Keys for the ledger, income, payment and link are generated up front
     * so the rows can reference one another.
     */
    private void onSaveOtherIncome() {
        new Thread(() -> database.runInTransaction(() -> {
            long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
            String incomeAccountKey = selectedIncomeAccountEntity.getUniqueKeyOfAccount();
            String accountTwoUniqueKey = selectedAccountTwoEntity.getUniqueKeyOfAccount();
            String ledgetUniqueKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
            String otherIncomeUniqueKey = Utils.getUniquekeyForTableRowId(application, "OtherIncomeEntity");
            String paymentUniqueKey = Utils.getUniquekeyForTableRowId(application, "PaymentEntity");
            String linkWithUniqueKey = Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");

            //ADDING IN THE OTHER INCOME TABLE
            OtherIncomeEntity otherIncomeEntity = new OtherIncomeEntity();
            otherIncomeEntity.setUniqueKeyOtherIncomeTransaction(otherIncomeUniqueKey);
            otherIncomeEntity.setUniqueKeyLedgerEntry(ledgetUniqueKey);
            otherIncomeEntity.setUniqueKeyAccountTwo(accountTwoUniqueKey);
            otherIncomeEntity.setUniqueKeyIncomeAccount(incomeAccountKey);
            otherIncomeEntity.setOtherIncomeTransactionType(Constance.TRANSACTION_ADD_OTHER_INCOME);
            otherIncomeEntity.setNarration(getNarration());
            otherIncomeEntity.setFormatNo(getFormatNo());
            otherIncomeEntity.setCreatedDate(createdDate);
            otherIncomeEntity.setInCash(isFromCashBank());
            otherIncomeEntity.setTransactionAmount(getTransactionAmount());
            otherIncomeEntity.setDeviceCreatedDate(new Date());
            otherIncomeEntity.setOrgId(organisationId);
            otherIncomeEntity.setPushFlag(1);
            database.capitalTransactionDao().insertOtherIncome(otherIncomeEntity);

            //ADDING THE ENTRIES 1 IN LEDGER TABLE
            LedgerEntity ledgerEntity = new LedgerEntity();
            ledgerEntity.setUniqueKeyLedger(ledgetUniqueKey);
            ledgerEntity.setCreateDate(getCreateDate());
            ledgerEntity.setNarration(getNarration());
            ledgerEntity.setModifiedDate(new Date());
            ledgerEntity.setDeviceCreateDate(new Date());
            ledgerEntity.setOrgId(organisationId);
            ledgerEntity.setLedgerType(Constance.LEDGER_ENTRY_TYPE_ADD_OTHER_INCOME);
            ledgerEntity.setEnable(0);
            ledgerEntity.setPushFlag(1);
            ledgerEntity.setTransactionNo(getFormatNo());
            database.ledgerDao().insert(ledgerEntity);

            // TWO LEDGER ENTRIES ARE NEEDED....
            // Entry 1:  FOR (CASH/BANK/CUSTOMER) BEING DEBITED (AMOUNT ADDED)
            double creditedAmount = getTransactionAmount();
            LedgerEntryEntity incomeCreditedLedgerEntity = new LedgerEntryEntity();
            incomeCreditedLedgerEntity.setAmount(creditedAmount);
            incomeCreditedLedgerEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            incomeCreditedLedgerEntity.setUniqueKeyAccount(accountTwoUniqueKey); //cash, bank or client account
            incomeCreditedLedgerEntity.setDrCrType(1);
            incomeCreditedLedgerEntity.setUniqueKeyFKLedger(ledgetUniqueKey);
            incomeCreditedLedgerEntity.setPushFlag(1);
            incomeCreditedLedgerEntity.setEnable(0);
            incomeCreditedLedgerEntity.setOrgId(organisationId);
            incomeCreditedLedgerEntity.setModifiedDate(new Date());
            incomeCreditedLedgerEntity.setDeviceCreatedDate(new Date());
            database.ledgerEntryDao().insertLedgerEntry(incomeCreditedLedgerEntity);

            // Entry 2: FOR INCOME ACCOUNT BEING CREDITED (AMOUNT ADDED)
            LedgerEntryEntity incomeDebitedLedgerEntity = new LedgerEntryEntity();
            incomeDebitedLedgerEntity.setAmount(creditedAmount);
            incomeDebitedLedgerEntity.setUniqueKeyAccount(incomeAccountKey);
            incomeDebitedLedgerEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            incomeDebitedLedgerEntity.setDrCrType(2);
            incomeDebitedLedgerEntity.setUniqueKeyFKLedger(ledgetUniqueKey);
            incomeDebitedLedgerEntity.setPushFlag(1);
            incomeDebitedLedgerEntity.setEnable(0);
            incomeDebitedLedgerEntity.setOrgId(organisationId);
            incomeDebitedLedgerEntity.setModifiedDate(new Date());
            incomeDebitedLedgerEntity.setDeviceCreatedDate(new Date());
            database.ledgerEntryDao().insertLedgerEntry(incomeDebitedLedgerEntity);

            // For cash/bank, a single payment for the full amount is written, tied back to the
            // income through its other key. It gets a link of type 6 for the same rounded amount.
            if (isFromCashBank()) {
                PaymentEntity paymentEntity = new PaymentEntity();
                paymentEntity.setDateOfPayment(getCreateDate());
                paymentEntity.setPaymentNo(getFormatNo());
                paymentEntity.setAmount(getTransactionAmount());
                paymentEntity.setDeviceCreateDate(new Date());
                paymentEntity.setServerModifiedDate(new Date());
                paymentEntity.setAccountType(6);
                paymentEntity.setOrgId(organisationId);
                paymentEntity.setCrDrType(1);
                paymentEntity.setUniqueKeyFKAccount(accountTwoUniqueKey); // MONEY TRANSFERRED FROM...
                paymentEntity.setNote(getNarration());
                paymentEntity.setTransactionType(22);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setUniqueKeyFKLedger(ledgetUniqueKey);
                paymentEntity.setOtherUniqueKeyFK(otherIncomeUniqueKey);
                paymentEntity.setUniqueKeyPayment(paymentUniqueKey);
                paymentEntity.setUniqueKeyClient("");
                database.paymentDao().insert(paymentEntity);

                LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                linkWithPaymentEntity.setEnable(0);
                linkWithPaymentEntity.setDeviceCreateDate(new Date());
                linkWithPaymentEntity.setOrgId(organisationId);
                linkWithPaymentEntity.setTransactionLinkType(6);
                linkWithPaymentEntity.setPushFlag(1);
                linkWithPaymentEntity.setUniqueKeyFKLedger(ledgetUniqueKey);
                linkWithPaymentEntity.setUniqueKeyLink(linkWithUniqueKey);
                linkWithPaymentEntity.setAmount(Utils.roundOffByType(paymentEntity.getAmount(), 11));
                linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
                linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(otherIncomeUniqueKey);
                linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
                database.linkWithPaymentDao().insert(linkWithPaymentEntity);
            } else {
                // For a client, each new payment gets its own ledger header with two entries of
                // its full amount. One credits the client account and one debits the payment
                // account. The rows are gathered in lists and inserted together at the end.
                DbGenericEntry dbGenericEntry = new DbGenericEntry();
                List<LedgerEntity> ledgerEntityList = new ArrayList<>();
                List<LinkWithPaymentEntity> linkWithPaymentEntityList = new ArrayList<>();
                List<LedgerEntryEntity> ledgerEntryEntityList = new ArrayList<>();
                List<PaymentEntity> paymentEntityList = new ArrayList<>();

                String clientAccountUniqueKey = selectedAccountTwoEntity.getUniqueKeyFKOtherTable();
                String clientAccountKey = selectedAccountTwoEntity.getUniqueKeyOfAccount();

                // The analytics event is logged once per save, and only when there are new
                // payments.
                if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue()) && !liveDataNewPaymentEntity.getValue().isEmpty()) {
                    AccountingApplication.getInstance().logEventWithAction("create_payment", "create", "payment_invoice");
                    for (PaymentLinkModel model : liveDataNewPaymentEntity.getValue()) {
                        String tmpLedgerUniquekey = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                        double modelAmount = Utils.roundOffByType(model.getFullPaymentAmount(), 11);

                        LedgerEntity modelLedgerEntity = new LedgerEntity();
                        modelLedgerEntity.setUniqueKeyLedger(tmpLedgerUniquekey);
                        modelLedgerEntity.setNarration(model.getNote());
                        modelLedgerEntity.setCreateDate(model.getDateOfPayment());
                        modelLedgerEntity.setOrgId(organisationId);
                        modelLedgerEntity.setDeviceCreateDate(new Date());
                        modelLedgerEntity.setModifiedDate(new Date());
                        modelLedgerEntity.setPushFlag(1);
                        modelLedgerEntity.setEnable(0);
                        modelLedgerEntity.setLedgerType(Constance.LEDGER_ENTRY_TYPE_PAYMENT_RECEIVE);
                        modelLedgerEntity.setTransactionNo(model.getPaymentNo());
                        ledgerEntityList.add(modelLedgerEntity);

                        // Entry 1: FOR (ACCOUNT TWO) BEING CREDITED
                        LedgerEntryEntity modelLedgerEntryDebit = new LedgerEntryEntity();
                        modelLedgerEntryDebit.setAmount(modelAmount);
                        modelLedgerEntryDebit.setDrCrType(2);
                        modelLedgerEntryDebit.setUniqueKeyAccount(accountTwoUniqueKey);
                        modelLedgerEntryDebit.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                        modelLedgerEntryDebit.setUniqueKeyFKLedger(tmpLedgerUniquekey);
                        modelLedgerEntryDebit.setOrgId(organisationId);
                        modelLedgerEntryDebit.setPushFlag(1);
                        modelLedgerEntryDebit.setEnable(0);
                        modelLedgerEntryDebit.setDeviceCreatedDate(new Date());
                        modelLedgerEntryDebit.setModifiedDate(new Date());
                        ledgerEntryEntityList.add(modelLedgerEntryDebit);

                        PaymentEntity modelPaymentEntity = new PaymentEntity();
                        modelPaymentEntity.setPaymentId(model.getPaymentId());
                        modelPaymentEntity.setNote(model.getNote());
                        modelPaymentEntity.setAmount(modelAmount);
                        modelPaymentEntity.setUniqueKeyFKAccount(model.getUniqueKeyFKAccount());
                        modelPaymentEntity.setDateOfPayment(model.getDateOfPayment());
                        modelPaymentEntity.setDeviceCreateDate(new Date());
                        modelPaymentEntity.setServerModifiedDate(new Date());
                        modelPaymentEntity.setAccountType(6);
                        modelPaymentEntity.setOrgId(organisationId);
                        modelPaymentEntity.setPaymentAdjustmentFlag(1);
                        modelPaymentEntity.setTransactionType(0);
                        modelPaymentEntity.setCrDrType(1);
                        modelPaymentEntity.setUniqueKeyFKLedger(tmpLedgerUniquekey);
                        modelPaymentEntity.setOtherUniqueKeyFK(otherIncomeUniqueKey);
                        // The payment row reuses the key from the model, so links built from the
                        // same model point at it.
                        modelPaymentEntity.setUniqueKeyPayment(model.getUniqueKeyPayment());
                        modelPaymentEntity.setUniqueKeyClient(clientAccountUniqueKey);
                        modelPaymentEntity.setPaymentNo(model.getPaymentNo());
                        paymentEntityList.add(modelPaymentEntity);

                        // Entry 2: FOR (PAYMENT ACCOUNT) BEING DEBITED
                        LedgerEntryEntity modelLedgerEntryCredit = new LedgerEntryEntity();
                        modelLedgerEntryCredit.setAmount(modelAmount);
                        modelLedgerEntryCredit.setDrCrType(1);
                        modelLedgerEntryCredit.setUniqueKeyAccount(model.getUniqueKeyFKAccount());
                        modelLedgerEntryCredit.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                        modelLedgerEntryCredit.setUniqueKeyFKLedger(tmpLedgerUniquekey);
                        modelLedgerEntryCredit.setOrgId(organisationId);
                        modelLedgerEntryCredit.setPushFlag(1);
                        modelLedgerEntryCredit.setEnable(0);
                        modelLedgerEntryCredit.setDeviceCreatedDate(new Date());
                        modelLedgerEntryCredit.setModifiedDate(new Date());
                        ledgerEntryEntityList.add(modelLedgerEntryCredit);

                        //a new entry in linkWithPaymentEntity will be added..
                        if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
                            if (model.getInvoiceAmount() > 0) {
                                LinkWithPaymentEntity accountEntity = new LinkWithPaymentEntity();
                                accountEntity.setLinkWithPaymentId(model.getLinkWithPaymentId());
                                accountEntity.setEnable(0);
                                accountEntity.setDeviceCreateDate(new Date());
                                accountEntity.setOrgId(organisationId);
                                accountEntity.setTransactionLinkType(22);
                                accountEntity.setPushFlag(1);
                                accountEntity.setUniqueKeyFKLedger(tmpLedgerUniquekey);
                                accountEntity.setUniqueKeyLink(model.getUniqueKeyLink());
                                accountEntity.setAmount(Utils.roundOffByType(model.getInvoiceAmount(), 11));
                                accountEntity.setUniqueKeyFKPaymentEntity(model.getUniqueKeyPayment());
                                accountEntity.setUniqueKeyLinkWithAccountEntity(otherIncomeUniqueKey);
                                accountEntity.setUniqueKeyClientAccountEntity(clientAccountKey);
                                linkWithPaymentEntityList.add(accountEntity);
                            }
                        }
                    }
                }
                // a new entry in the linkWithPayment entity will be added....
                if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {

                    // The adjusted advance is split over the available entries in order. Example:
                    // an adjustment of 500 against advances of 300 and 400 writes links of 300 and
                    // 200, then stops.
                    if (getAdvanceAmountAdjusted() > 0) {
                        List<PaymentAvailableEntity> availableList = getLiveDataPaymentAvailableList().getValue();
                        if ((availableList != null) && !availableList.isEmpty()) {
                            double adjustAmount = getAdvanceAmountAdjusted();
                            for (int i = 0; i < availableList.size(); i++) {
                                if (adjustAmount <= 0) {
                                    break;
                                }
                                double partition = 0;
                                PaymentAvailableEntity entity = availableList.get(i);
                                if (adjustAmount > entity.getAdvanceAvailable()) {
                                    partition = entity.getAdvanceAvailable();
                                    adjustAmount = adjustAmount - entity.getAdvanceAvailable();
                                } else {
                                    partition = adjustAmount;
                                    adjustAmount = 0;
                                }
                                LinkWithPaymentEntity linkEntity = new LinkWithPaymentEntity();
                                linkEntity.setEnable(0);
                                linkEntity.setDeviceCreateDate(new Date());
                                linkEntity.setOrgId(organisationId);
                                linkEntity.setTransactionLinkType(22);
                                linkEntity.setPushFlag(1);
                                // The link takes the advance entry's own ledger key and link type.
                                // For the opening-balance entry the ledger key is empty and the
                                // link type is 1.
                                linkEntity.setUniqueKeyFKLedger(entity.getUniqueKeyFKLedger());
                                linkEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                                linkEntity.setAmount(Utils.roundOffByType(partition, 11));
                                linkEntity.setUniqueKeyFKPaymentEntity(entity.getUniqueKeyPayment());
                                linkEntity.setUniqueKeyLinkWithAccountEntity(otherIncomeUniqueKey);
                                linkEntity.setLinkType(entity.getLinkType());
                                linkEntity.setUniqueKeyClientAccountEntity(clientAccountKey);
                                linkWithPaymentEntityList.add(linkEntity);
                            }
                        }
                    }
                }
                database.ledgerDao().insert(ledgerEntityList);
                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityList);
                database.paymentDao().insert(paymentEntityList);
                database.linkWithPaymentDao().insert(linkWithPaymentEntityList);
            }
            // Reads the stored number settings, adds one to the other-income counter, for example
            // 41 to 42, and saves them back as Gson JSON. The format name is written back
            // unchanged.
            if (!oneTimeTransactionNoChange) {
                DeviceSettingRepository repository = new DeviceSettingRepository();
                FormatNoEntity formatNoEntity = repository.getFormatNoSettings();
                String formatName = formatNoEntity.getOtherIncomeFormatName();
                long formatNo = formatNoEntity.getOtherIncomeFormatNo();
                formatNo = formatNo + 1;
                formatNoEntity.setOtherIncomeFormatName(formatName);
                formatNoEntity.setOtherIncomeFormatNo(formatNo);
                String formatDetails = new Gson().toJson(formatNoEntity);
                repository.updateTransactionNumber(formatDetails, false);
            }
            // The UI callbacks are posted through the Handler rather than called from this worker
            // thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    activityCallBack.showMessage(R.string.created_successfully);
                    activityCallBack.closeModule();
                }
            });
        })).start();
    }

    public boolean isFromCashBank() {
        return isFromCashBank;
    }

    public String getFormatNo() {
        return formatNo;
    }

    public String getNarration() {
        return narration;
    }

    public Date getCreateDate() {
        return createdDate;
    }

    /**
     * The raw value is stored, and every read rounds it, so all writes and figures use the rounded
     * amount.
     */
    public double getTransactionAmount() {
        return Utils.roundOffByType(transactionAmount, 11);
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    /**
     * Rewrites an existing income on a new thread. It fetches the stored row and writes it back
     * through the same insert call used for creation, with push flag 2, keeping its ledger key and
     * income key.
     */
    private void onUpdateOtherIncome() {
        // A missing payment or link row throws out of the transaction, so Room rolls back every
        // write made before it; the failure message is posted before the throw.
        new Thread(() -> { try { database.runInTransaction(() -> {
            long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
            String incomeAccountKey = selectedIncomeAccountEntity.getUniqueKeyOfAccount();
            String accountTwoKey = selectedAccountTwoEntity.getUniqueKeyOfAccount();
            String ledgerUniqueKey = otherIncomeEntityToEdit.getUniqueKeyLedgerEntry();
            String otherIncomeUniqueKey = otherIncomeEntityToEdit.getUniqueKeyOtherIncomeTransaction();


            OtherIncomeEntity otherIncomeEntity = database.capitalTransactionDao().getOtherIncomeByUniqueKey(otherIncomeEntityToEdit.getUniqueKeyOtherIncomeTransaction());
            otherIncomeEntity.setUniqueKeyLedgerEntry(ledgerUniqueKey);
            otherIncomeEntity.setUniqueKeyAccountTwo(accountTwoKey);
            otherIncomeEntity.setUniqueKeyIncomeAccount(incomeAccountKey);
            otherIncomeEntity.setOtherIncomeTransactionType(Constance.TRANSACTION_ADD_OTHER_INCOME);
            otherIncomeEntity.setNarration(getNarration());
            otherIncomeEntity.setFormatNo(getFormatNo());
            otherIncomeEntity.setInCash(isFromCashBank());
            otherIncomeEntity.setCreatedDate(createdDate);
            otherIncomeEntity.setTransactionAmount(getTransactionAmount());
            otherIncomeEntity.setOrgId(organisationId);
            otherIncomeEntity.setPushFlag(2);
            database.capitalTransactionDao().insertOtherIncome(otherIncomeEntity);

            // The ledger header keeps its key and is rewritten in place. Its original device
            // creation date is carried onto the replacement entries below.
            LedgerEntity ledgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, ledgerUniqueKey);
            ledgerEntity.setCreateDate(getCreateDate());
            ledgerEntity.setNarration(getNarration());
            ledgerEntity.setModifiedDate(new Date());
            ledgerEntity.setOrgId(organisationId);
            ledgerEntity.setLedgerType(Constance.LEDGER_ENTRY_TYPE_ADD_OTHER_INCOME);
            ledgerEntity.setEnable(0);
            ledgerEntity.setPushFlag(2);
            ledgerEntity.setTransactionNo(getFormatNo());
            database.ledgerDao().insert(ledgerEntity);

            double creditedAmount = getTransactionAmount();
            LedgerEntryEntity incomeCreditedLedgerEntity = new LedgerEntryEntity();
            incomeCreditedLedgerEntity.setAmount(creditedAmount);
            incomeCreditedLedgerEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            incomeCreditedLedgerEntity.setUniqueKeyAccount(accountTwoKey); //cash, bank or client account
            incomeCreditedLedgerEntity.setDrCrType(1);
            incomeCreditedLedgerEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
            incomeCreditedLedgerEntity.setPushFlag(1);
            incomeCreditedLedgerEntity.setEnable(0);
            incomeCreditedLedgerEntity.setOrgId(organisationId);
            incomeCreditedLedgerEntity.setModifiedDate(new Date());
            incomeCreditedLedgerEntity.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());

            LedgerEntryEntity incomeDebitedLedgerEntity = new LedgerEntryEntity();
            incomeDebitedLedgerEntity.setAmount(creditedAmount);
            incomeDebitedLedgerEntity.setUniqueKeyAccount(incomeAccountKey);
            incomeDebitedLedgerEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            incomeDebitedLedgerEntity.setDrCrType(2);
            incomeDebitedLedgerEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
            incomeDebitedLedgerEntity.setPushFlag(1);
            incomeDebitedLedgerEntity.setEnable(0);
            incomeDebitedLedgerEntity.setOrgId(organisationId);
            incomeDebitedLedgerEntity.setModifiedDate(new Date());
            incomeDebitedLedgerEntity.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());

            // The old entries are deleted before the two new ones are inserted. Inside the
            // transaction, a later throw restores them.
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
            database.ledgerEntryDao().insertLedgerEntry(incomeCreditedLedgerEntity);
            database.ledgerEntryDao().insertLedgerEntry(incomeDebitedLedgerEntity);


            if (isFromCashBank()) {
                // Four cases follow: cash to cash, client to cash, cash to client, and client to
                // client. Here the income stays cash/bank, so the stored payment and its link are
                // updated in place under their existing keys.
                if (otherIncomeEntityToEdit.isInCash() == isFromCashBank()) {

                    PaymentEntity paymentEntity = database.paymentDao().getPaymentByOtherUniqueKeyAndFKLedger(otherIncomeUniqueKey, ledgerUniqueKey);
                    if (paymentEntity == null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                activityCallBack.showMessage(R.string.something_went_wrong);
                                activityCallBack.closeModule();
                            }
                        });
                        throw new IllegalStateException("no stored payment for " + otherIncomeUniqueKey);
                    }
                    paymentEntity.setDateOfPayment(getCreateDate());
                    paymentEntity.setPaymentNo(getFormatNo());
                    paymentEntity.setAmount(getTransactionAmount());
                    paymentEntity.setServerModifiedDate(new Date());
                    paymentEntity.setAccountType(6);
                    paymentEntity.setOrgId(organisationId);
                    paymentEntity.setCrDrType(1);
                    paymentEntity.setUniqueKeyFKAccount(accountTwoKey); // MONEY TRANSFERRED FROM...
                    paymentEntity.setNote(getNarration());
                    paymentEntity.setPushFlag(2);
                    paymentEntity.setTransactionType(22);
                    paymentEntity.setPaymentAdjustmentFlag(1);
                    paymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
                    paymentEntity.setOtherUniqueKeyFK(otherIncomeUniqueKey);
                    paymentEntity.setUniqueKeyClient("");
                    database.paymentDao().insert(paymentEntity);

                    LinkWithPaymentEntity linkWithPaymentEntity = database.linkWithPaymentDao().getLinkWithPaymentByPaymentId(paymentEntity.getUniqueKeyPayment());
                    if (linkWithPaymentEntity == null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                activityCallBack.showMessage(R.string.something_went_wrong);
                                activityCallBack.closeModule();
                            }
                        });
                        throw new IllegalStateException("no stored payment link for " + otherIncomeUniqueKey);
                    }
                    linkWithPaymentEntity.setEnable(0);
                    linkWithPaymentEntity.setOrgId(organisationId);
                    linkWithPaymentEntity.setTransactionLinkType(6);
                    linkWithPaymentEntity.setPushFlag(2);
                    linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
                    linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
                    linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
                    linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(otherIncomeUniqueKey);
                    linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
                    database.linkWithPaymentDao().insert(linkWithPaymentEntity);
                } else {
                    // deleting the linked entries for the invoice
                    EntityDeleteRepository deleteRepository = new EntityDeleteRepository(application);
                    deleteRepository.deletePaymentLinkByAccount(otherIncomeUniqueKey);
                    database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(otherIncomeUniqueKey);

                    String paymentUniqueKey = Utils.getUniquekeyForTableRowId(application, "PaymentEntity");
                    String linkWithUniqueKey = Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");

                    //ADDING THE ENTRIES 1 IN PAYMENT TABLE
                    PaymentEntity paymentEntity = new PaymentEntity();
                    paymentEntity.setDateOfPayment(getCreateDate());
                    paymentEntity.setPaymentNo(getFormatNo());
                    paymentEntity.setAmount(getTransactionAmount());
                    paymentEntity.setDeviceCreateDate(new Date());
                    paymentEntity.setServerModifiedDate(new Date());
                    paymentEntity.setAccountType(6);
                    paymentEntity.setOrgId(organisationId);
                    paymentEntity.setCrDrType(1);
                    paymentEntity.setUniqueKeyFKAccount(accountTwoKey); // MONEY TRANSFERRED FROM...
                    paymentEntity.setNote(getNarration());
                    paymentEntity.setTransactionType(22);
                    paymentEntity.setPaymentAdjustmentFlag(1);
                    paymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
                    paymentEntity.setOtherUniqueKeyFK(otherIncomeUniqueKey);
                    paymentEntity.setUniqueKeyPayment(paymentUniqueKey);
                    paymentEntity.setUniqueKeyClient("");
                    database.paymentDao().insert(paymentEntity);

                    LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                    linkWithPaymentEntity.setEnable(0);
                    linkWithPaymentEntity.setDeviceCreateDate(new Date());
                    linkWithPaymentEntity.setOrgId(organisationId);
                    linkWithPaymentEntity.setTransactionLinkType(6);
                    linkWithPaymentEntity.setPushFlag(1);
                    linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
                    linkWithPaymentEntity.setUniqueKeyLink(linkWithUniqueKey);
                    linkWithPaymentEntity.setAmount(Utils.roundOffByType(paymentEntity.getAmount(), 11));
                    linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
                    linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(otherIncomeUniqueKey);
                    linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
                    database.linkWithPaymentDao().insert(linkWithPaymentEntity);
                }
            } else {
                // Here the income moves from cash/bank to client. Its links and its cash payment
                // are removed, looked up by the income key and ledger key, before the client
                // payments are written.
                if (otherIncomeEntityToEdit.isInCash()) {

                    // deleting the linked entries for the invoice
                    EntityDeleteRepository deleteRepository = new EntityDeleteRepository(application);
                    deleteRepository.deletePaymentLinkByAccount(otherIncomeUniqueKey);
                    database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(otherIncomeUniqueKey);
                    new EntityDeleteRepository(application).deletePaymentByOtherKey(otherIncomeUniqueKey);
                    database.paymentDao().deletePaymentByOtherUniqueKeyAndFKLedger(otherIncomeUniqueKey, otherIncomeEntityToEdit.getUniqueKeyLedgerEntry());

                    addNewPaymentEntries(otherIncomeUniqueKey);
                } else {

                    // Here both the old and new second accounts are clients. The links stored for
                    // this income are passed on, so updatePaymentEntries can keep the matching
                    // ones and delete the rest.
                    List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(otherIncomeEntityToEdit.getUniqueKeyOtherIncomeTransaction());
                    updatePaymentEntries(organisationId, otherIncomeEntityToEdit.getUniqueKeyAccountTwo(), otherIncomeEntityToEdit, linkWithPaymentEntityList);
                }
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    activityCallBack.showMessage(R.string.updated_successfully);
                    activityCallBack.closeModule();
                }
            });
        }); } catch (IllegalStateException rolledBack) {
            // Nothing of the update is kept, and the user has been told it failed.
        } }).start();
    }

    /**
     * Writes the new client payments of an update, in the same shape as the client branch of a
     * create. It is called from inside the update transaction on the same thread, so its inserts
     * roll back with it. Amounts are used as entered, without rounding.
     */
    private void addNewPaymentEntries(String otherIncomeUniqueKey) {
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        String accountTwoUniqueKey = selectedAccountTwoEntity.getUniqueKeyOfAccount();

        List<LedgerEntity> ledgerEntityList = new ArrayList<>();
        List<LinkWithPaymentEntity> linkWithPaymentEntityList = new ArrayList<>();
        List<LedgerEntryEntity> ledgerEntryEntityList = new ArrayList<>();
        List<PaymentEntity> paymentEntityList = new ArrayList<>();
        String clientAccountUniqueKey = selectedAccountTwoEntity.getUniqueKeyFKOtherTable();
        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue()) && !liveDataNewPaymentEntity.getValue().isEmpty()) {
            AccountingApplication.getInstance().logEventWithAction("create_payment", "create", "payment_invoice");
            for (PaymentLinkModel model : liveDataNewPaymentEntity.getValue()) {
                String tmpLedgerUniquekey = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");

                //ADDING THE ENTRIES 1 IN LEDGER TABLE
                LedgerEntity ledgerEntity = new LedgerEntity();
                ledgerEntity.setUniqueKeyLedger(tmpLedgerUniquekey);
                ledgerEntity.setNarration(model.getNote());
                ledgerEntity.setCreateDate(model.getDateOfPayment());
                ledgerEntity.setOrgId(organisationId);
                ledgerEntity.setDeviceCreateDate(new Date());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setPushFlag(1);
                ledgerEntity.setEnable(0);
                ledgerEntity.setLedgerType(Constance.LEDGER_ENTRY_TYPE_PAYMENT_RECEIVE);
                ledgerEntity.setTransactionNo(model.getPaymentNo());
                ledgerEntityList.add(ledgerEntity);

                // Entry 1: FOR (ACCOUNT TWO) BEING CREDITED
                LedgerEntryEntity ledgerEntryEntityAccount = new LedgerEntryEntity();
                ledgerEntryEntityAccount.setAmount(model.getFullPaymentAmount());
                ledgerEntryEntityAccount.setDrCrType(2);
                ledgerEntryEntityAccount.setUniqueKeyAccount(accountTwoUniqueKey);
                ledgerEntryEntityAccount.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntityAccount.setUniqueKeyFKLedger(tmpLedgerUniquekey);
                ledgerEntryEntityAccount.setOrgId(organisationId);
                ledgerEntryEntityAccount.setPushFlag(1);
                ledgerEntryEntityAccount.setEnable(0);
                ledgerEntryEntityAccount.setDeviceCreatedDate(new Date());
                ledgerEntryEntityAccount.setModifiedDate(new Date());
                ledgerEntryEntityList.add(ledgerEntryEntityAccount);

                PaymentEntity paymentEntity = new PaymentEntity();
                paymentEntity.setPaymentId(model.getPaymentId());
                paymentEntity.setNote(model.getNote());
                paymentEntity.setAmount(model.getFullPaymentAmount());
                paymentEntity.setUniqueKeyFKAccount(model.getUniqueKeyFKAccount());
                paymentEntity.setDateOfPayment(model.getDateOfPayment());
                paymentEntity.setDeviceCreateDate(new Date());
                paymentEntity.setServerModifiedDate(new Date());
                paymentEntity.setAccountType(6);
                paymentEntity.setOrgId(organisationId);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setTransactionType(0);
                paymentEntity.setCrDrType(1);
                paymentEntity.setUniqueKeyFKLedger(tmpLedgerUniquekey);
                paymentEntity.setOtherUniqueKeyFK(otherIncomeUniqueKey);
                paymentEntity.setUniqueKeyPayment(model.getUniqueKeyPayment());
                paymentEntity.setUniqueKeyClient(clientAccountUniqueKey);
                paymentEntity.setPaymentNo(model.getPaymentNo());
                paymentEntityList.add(paymentEntity);

                // Entry 2: FOR (PAYMENT ACCOUNT) BEING DEBITED
                LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
                ledgerEntryEntity.setAmount(model.getFullPaymentAmount());
                ledgerEntryEntity.setDrCrType(1);
                ledgerEntryEntity.setUniqueKeyAccount(model.getUniqueKeyFKAccount());
                ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntity.setUniqueKeyFKLedger(tmpLedgerUniquekey);
                ledgerEntryEntity.setOrgId(organisationId);
                ledgerEntryEntity.setPushFlag(1);
                ledgerEntryEntity.setEnable(0);
                ledgerEntryEntity.setDeviceCreatedDate(new Date());
                ledgerEntryEntity.setModifiedDate(new Date());
                ledgerEntryEntityList.add(ledgerEntryEntity);

                //a new entry in linkWithPaymentEntity will be added..
                if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
                    if (model.getInvoiceAmount() > 0) {
                        LinkWithPaymentEntity accountEntity = new LinkWithPaymentEntity();
                        accountEntity.setLinkWithPaymentId(model.getLinkWithPaymentId());
                        accountEntity.setEnable(0);
                        accountEntity.setDeviceCreateDate(new Date());
                        accountEntity.setOrgId(organisationId);
                        accountEntity.setTransactionLinkType(22);
                        accountEntity.setPushFlag(1);
                        accountEntity.setUniqueKeyFKLedger(tmpLedgerUniquekey);
                        accountEntity.setUniqueKeyLink(model.getUniqueKeyLink());
                        accountEntity.setAmount(model.getInvoiceAmount());
                        accountEntity.setUniqueKeyFKPaymentEntity(model.getUniqueKeyPayment());
                        accountEntity.setUniqueKeyLinkWithAccountEntity(otherIncomeUniqueKey);
                        // The link's client key is the second account's account key, not its
                        // other-table key, which goes on the payment row.
                        accountEntity.setUniqueKeyClientAccountEntity(accountTwoUniqueKey);
                        linkWithPaymentEntityList.add(accountEntity);
                    }
                }
            }
        }
        // a new entry in the linkWithPayment entity will be added....
        if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {

            if (getAdvanceAmountAdjusted() > 0) {
                List<PaymentAvailableEntity> availableList = getLiveDataPaymentAvailableList().getValue();
                if ((availableList != null) && !availableList.isEmpty()) {
                    // Same in-order split as on creation. Example: adjusting 250 against advances
                    // of 100 and 400 gives links of 100 and 150.
                    double adjustAmount = getAdvanceAmountAdjusted();
                    for (int i = 0; i < availableList.size(); i++) {
                        if (adjustAmount <= 0) {
                            break;
                        }
                        double partition = 0;
                        PaymentAvailableEntity entity = availableList.get(i);
                        if (adjustAmount > entity.getAdvanceAvailable()) {
                            partition = entity.getAdvanceAvailable();
                            adjustAmount = adjustAmount - entity.getAdvanceAvailable();
                        } else {
                            partition = adjustAmount;
                            adjustAmount = 0;
                        }
                        LinkWithPaymentEntity linkEntity = new LinkWithPaymentEntity();
                        linkEntity.setEnable(0);
                        linkEntity.setDeviceCreateDate(new Date());
                        linkEntity.setOrgId(organisationId);
                        linkEntity.setTransactionLinkType(22);
                        linkEntity.setPushFlag(1);
                        linkEntity.setUniqueKeyFKLedger(entity.getUniqueKeyFKLedger());
                        linkEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                        linkEntity.setAmount(partition);
                        linkEntity.setUniqueKeyFKPaymentEntity(entity.getUniqueKeyPayment());
                        linkEntity.setUniqueKeyLinkWithAccountEntity(otherIncomeUniqueKey);
                        linkEntity.setLinkType(entity.getLinkType());
                        linkEntity.setUniqueKeyClientAccountEntity(accountTwoUniqueKey);
                        linkWithPaymentEntityList.add(linkEntity);
                    }
                }
            }
        }
        database.ledgerDao().insert(ledgerEntityList);
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityList);
        database.paymentDao().insert(paymentEntityList);
        database.linkWithPaymentDao().insert(linkWithPaymentEntityList);
    }

    /**
     * Rebuilds a client income's payments and links. The client key is the stored second-account
     * key and is used on the ledger entries and the links. The stored link list is changed in
     * place: entries still in use are taken out, so only the links to delete remain.
     */
    private void updatePaymentEntries(long organisationId, String clientAccountUniqueKey, OtherIncomeEntity otherIncomeEntity, List<LinkWithPaymentEntity> linkWithPaymentEntityList) {
        List<LedgerEntity> ledgerEntityList = new ArrayList<>();
        List<LinkWithPaymentEntity> linkWithPaymentList = new ArrayList<>();
        List<LedgerEntryEntity> ledgerEntryList = new ArrayList<>();
        List<PaymentEntity> paymentEntityList = new ArrayList<>();
        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue()) && !liveDataNewPaymentEntity.getValue().isEmpty()) {
            // Each new payment is written as on creation, with its own ledger header and two
            // entries of the rounded full amount.
            for (PaymentLinkModel model : liveDataNewPaymentEntity.getValue()) {
                String tmpLedgerUniquekey = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                double modelAmount = Utils.roundOffByType(model.getFullPaymentAmount(), 11);

                //ADDING THE ENTRIES 1 IN LEDGER TABLE
                LedgerEntity ledgerEntity = new LedgerEntity();
                ledgerEntity.setUniqueKeyLedger(tmpLedgerUniquekey);
                ledgerEntity.setNarration(model.getNote());
                ledgerEntity.setCreateDate(model.getDateOfPayment());
                ledgerEntity.setOrgId(organisationId);
                ledgerEntity.setDeviceCreateDate(new Date());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setPushFlag(1);
                ledgerEntity.setEnable(0);
                ledgerEntity.setLedgerType(Constance.LEDGER_ENTRY_TYPE_PAYMENT_RECEIVE);
                ledgerEntity.setTransactionNo(model.getPaymentNo());
                ledgerEntityList.add(ledgerEntity);

                LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
                ledgerEntryEntity.setAmount(modelAmount);
                ledgerEntryEntity.setDrCrType(2);
                ledgerEntryEntity.setUniqueKeyAccount(clientAccountUniqueKey);
                ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntity.setUniqueKeyFKLedger(tmpLedgerUniquekey);
                ledgerEntryEntity.setOrgId(organisationId);
                ledgerEntryEntity.setPushFlag(1);
                ledgerEntryEntity.setEnable(0);
                ledgerEntryEntity.setDeviceCreatedDate(new Date());
                ledgerEntryEntity.setModifiedDate(new Date());
                ledgerEntryList.add(ledgerEntryEntity);

                PaymentEntity paymentEntity = new PaymentEntity();
                paymentEntity.setPaymentId(model.getPaymentId());
                paymentEntity.setNote(model.getNote());
                paymentEntity.setAmount(modelAmount);
                paymentEntity.setUniqueKeyFKAccount(model.getUniqueKeyFKAccount());
                paymentEntity.setDateOfPayment(model.getDateOfPayment());
                paymentEntity.setDeviceCreateDate(new Date());
                paymentEntity.setServerModifiedDate(new Date());
                paymentEntity.setAccountType(6);
                paymentEntity.setOrgId(organisationId);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setTransactionType(0);
                paymentEntity.setCrDrType(1);
                paymentEntity.setUniqueKeyFKLedger(tmpLedgerUniquekey);
                paymentEntity.setOtherUniqueKeyFK(otherIncomeEntity.getUniqueKeyOtherIncomeTransaction());
                paymentEntity.setUniqueKeyPayment(model.getUniqueKeyPayment());
                paymentEntity.setUniqueKeyClient(selectedAccountTwoEntity.getUniqueKeyFKOtherTable());
                paymentEntity.setPaymentNo(model.getPaymentNo());
                paymentEntity.setPushFlag(1);
                paymentEntityList.add(paymentEntity);

                // FOR (PAYMENT ACCOUNT) BEING DEBITED
                LedgerEntryEntity ledgerEntryEntityAccount = new LedgerEntryEntity();
                ledgerEntryEntityAccount.setAmount(modelAmount);
                ledgerEntryEntityAccount.setDrCrType(1);
                ledgerEntryEntityAccount.setUniqueKeyAccount(model.getUniqueKeyFKAccount());
                ledgerEntryEntityAccount.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntityAccount.setUniqueKeyFKLedger(tmpLedgerUniquekey);
                ledgerEntryEntityAccount.setOrgId(organisationId);
                ledgerEntryEntityAccount.setPushFlag(1);
                ledgerEntryEntityAccount.setEnable(0);
                ledgerEntryEntityAccount.setDeviceCreatedDate(new Date());
                ledgerEntryEntityAccount.setModifiedDate(new Date());
                ledgerEntryList.add(ledgerEntryEntityAccount);

                //a new entry in linkWithPaymentEntity will be added..
                if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
                    if (model.getInvoiceAmount() > 0) {
                        LinkWithPaymentEntity accountEntity = new LinkWithPaymentEntity();
                        accountEntity.setLinkWithPaymentId(model.getLinkWithPaymentId());
                        accountEntity.setEnable(0);
                        accountEntity.setDeviceCreateDate(new Date());
                        accountEntity.setOrgId(organisationId);
                        accountEntity.setTransactionLinkType(22);
                        accountEntity.setPushFlag(1);
                        accountEntity.setUniqueKeyFKLedger(tmpLedgerUniquekey);
                        accountEntity.setUniqueKeyLink(model.getUniqueKeyLink());
                        accountEntity.setAmount(Utils.roundOffByType(model.getInvoiceAmount(), 11));
                        accountEntity.setUniqueKeyFKPaymentEntity(model.getUniqueKeyPayment());
                        accountEntity.setUniqueKeyLinkWithAccountEntity(otherIncomeEntity.getUniqueKeyOtherIncomeTransaction());
                        accountEntity.setUniqueKeyClientAccountEntity(clientAccountUniqueKey);
                        linkWithPaymentList.add(accountEntity);
                    }
                }
            }
        }

        if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
            if (Utils.isObjNotNull(liveDataInvoiceLinkedPaymentEntity.getValue())) {
                List<PaymentLinkModel> invoiceLinkList = liveDataInvoiceLinkedPaymentEntity.getValue();

                // checking the same entities as the already entry present... to avoid delete of same item
                // and to prevent from putting additional entry to avoid TRIPLING EFFECT
                for (int i = 0; i < invoiceLinkList.size(); i++) {
                    for (int j = 0; j < linkWithPaymentEntityList.size(); j++) {
                        if (linkWithPaymentEntityList.get(j).getUniqueKeyLink().equals(invoiceLinkList.get(i).getUniqueKeyLink())) {
                            invoiceLinkList.get(i).setLinkWithPaymentId(linkWithPaymentEntityList.get(j).getLinkWithPaymentId());
                            linkWithPaymentEntityList.remove(j);
                            j--;
                        }
                    }
                }

                // deleting the links which are no longer linked to this income
                database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntityList);
                (new EntityDeleteRepository(application)).deleterPaymentLinkByObject(linkWithPaymentEntityList);

                // Every link still in the current list is written again with its edited amount and
                // push flag 2.
                for (int i = 0; i < invoiceLinkList.size(); i++) {
                    // re-adding the links still present, as edited
                    LinkWithPaymentEntity accountEntity = new LinkWithPaymentEntity();
                    accountEntity.setLinkWithPaymentId(invoiceLinkList.get(i).getLinkWithPaymentId());
                    accountEntity.setEnable(0);
                    accountEntity.setDeviceCreateDate(new Date());
                    accountEntity.setOrgId(organisationId);
                    accountEntity.setTransactionLinkType(22);
                    accountEntity.setPushFlag(2);
                    accountEntity.setUniqueKeyFKLedger(invoiceLinkList.get(i).getUniqueKeyFKLedger());
                    accountEntity.setUniqueKeyLink(invoiceLinkList.get(i).getUniqueKeyLink());
                    accountEntity.setAmount(Utils.roundOffByType(invoiceLinkList.get(i).getInvoiceAmount(), 11));
                    accountEntity.setUniqueKeyFKPaymentEntity(invoiceLinkList.get(i).getUniqueKeyPayment());
                    accountEntity.setUniqueKeyLinkWithAccountEntity(otherIncomeEntity.getUniqueKeyOtherIncomeTransaction());
                    accountEntity.setLinkType(invoiceLinkList.get(i).getLinkType());
                    accountEntity.setUniqueKeyClientAccountEntity(clientAccountUniqueKey);
                    linkWithPaymentList.add(accountEntity);
                }
            }
            //reach here to put new advances if would have any...
            if (getAdvanceAmountAdjusted() > 0) {
                List<PaymentAvailableEntity> advanceList = getLiveDataPaymentAvailableList().getValue();
                if ((advanceList != null) && (!advanceList.isEmpty())) {
                    double amountLeft = getAdvanceAmountAdjusted();
                    if (Utils.isObjNotNull(liveDataInvoiceLinkedPaymentEntity.getValue())) {
                        if (!liveDataInvoiceLinkedPaymentEntity.getValue().isEmpty()) {
                            List<PaymentLinkModel> invoiceLinkList = liveDataInvoiceLinkedPaymentEntity.getValue();
                            for (int i = 0; i < invoiceLinkList.size(); i++) {
                                for (int j = 0; j < advanceList.size(); j++) {
                                    if (invoiceLinkList.get(i).getUniqueKeyPayment().equals(advanceList.get(j).getUniqueKeyPayment())) {
                                        double tmpAmtLeft = 0;
                                        if (amountLeft > advanceList.get(j).getAdvanceAvailable()) {
                                            tmpAmtLeft = advanceList.get(j).getAdvanceAvailable();
                                            amountLeft = amountLeft - advanceList.get(j).getAdvanceAvailable();
                                            advanceList.get(j).setAdvanceAvailable(0);
                                        } else {
                                            tmpAmtLeft = amountLeft;
                                            advanceList.get(j).setAdvanceAvailable(Utils.roundOffByType(advanceList.get(j).getAdvanceAvailable() - 0, 11));
                                            amountLeft = 0;
                                        }
                                        invoiceLinkList.get(i).setInvoiceAmount(Utils.roundOffByType(invoiceLinkList.get(i).getInvoiceAmount() + tmpAmtLeft, 11));
                                    }
                                }
                            }

                            // The linked rows are built again here with the advance added to their
                            // amounts.
                            for (int i = 0; i < invoiceLinkList.size(); i++) {
                                // re-adding the links with the advance added to them
                                LinkWithPaymentEntity accountEntity = new LinkWithPaymentEntity();
                                accountEntity.setLinkWithPaymentId(invoiceLinkList.get(i).getLinkWithPaymentId());
                                accountEntity.setEnable(0);
                                accountEntity.setDeviceCreateDate(new Date());
                                accountEntity.setOrgId(organisationId);
                                accountEntity.setTransactionLinkType(22);
                                accountEntity.setPushFlag(2);
                                accountEntity.setUniqueKeyFKLedger(invoiceLinkList.get(i).getUniqueKeyFKLedger());
                                accountEntity.setUniqueKeyLink(invoiceLinkList.get(i).getUniqueKeyLink());
                                accountEntity.setAmount(Utils.roundOffByType(invoiceLinkList.get(i).getInvoiceAmount(), 11));
                                accountEntity.setUniqueKeyFKPaymentEntity(invoiceLinkList.get(i).getUniqueKeyPayment());
                                accountEntity.setUniqueKeyLinkWithAccountEntity(otherIncomeEntity.getUniqueKeyOtherIncomeTransaction());
                                accountEntity.setLinkType(invoiceLinkList.get(i).getLinkType());
                                accountEntity.setUniqueKeyClientAccountEntity(clientAccountUniqueKey);
                                linkWithPaymentList.add(accountEntity);
                            }

                        }
                    }
                    // Whatever advance remains goes to entries with a positive amount left, as new
                    // links in list order. Entries emptied above are skipped by the positive
                    // check.
                    for (int i = 0; i < advanceList.size(); i++) {
                        if (amountLeft <= 0) {
                            break;
                        }
                        double tmpAmtLeft = 0;
                        PaymentAvailableEntity entity = advanceList.get(i);
                        if (entity.getAdvanceAvailable() > 0) {
                            if (amountLeft > entity.getAdvanceAvailable()) {
                                tmpAmtLeft = entity.getAdvanceAvailable();
                                amountLeft = amountLeft - entity.getAdvanceAvailable();
                            } else {
                                tmpAmtLeft = amountLeft;
                                amountLeft = 0;
                            }
                            LinkWithPaymentEntity linkEntity = new LinkWithPaymentEntity();
                            linkEntity.setEnable(0);
                            linkEntity.setDeviceCreateDate(new Date());
                            linkEntity.setOrgId(organisationId);
                            linkEntity.setTransactionLinkType(22);
                            linkEntity.setPushFlag(1);
                            linkEntity.setUniqueKeyFKLedger(entity.getUniqueKeyFKLedger());
                            linkEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                            linkEntity.setAmount(Utils.roundOffByType(tmpAmtLeft, 11));
                            linkEntity.setUniqueKeyFKPaymentEntity(entity.getUniqueKeyPayment());
                            linkEntity.setUniqueKeyLinkWithAccountEntity(otherIncomeEntity.getUniqueKeyOtherIncomeTransaction());
                            linkEntity.setLinkType(entity.getLinkType());
                            linkEntity.setUniqueKeyClientAccountEntity(clientAccountUniqueKey);
                            linkWithPaymentList.add(linkEntity);
                        }
                    }
                }
            }
        } else {
            // With tracking off, every link stored for this income is deleted and no new links are
            // written.
            database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntityList);
            (new EntityDeleteRepository(application)).deleterPaymentLinkByObject(linkWithPaymentEntityList);
        }
        // All four lists are handed to one DAO call, which inserts payments, ledgers, links and
        // ledger entries together.
        database.paymentDao().insertAllPaymentEntry(paymentEntityList, ledgerEntityList, linkWithPaymentList, ledgerEntryList);
    }

    public void setIsEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
    }

    /**
     * Returns the first entry whose type matches, or null when none does.
     */
    private LedgerEntryEntity getLedgerByType(List<LedgerEntryEntity> ledgerEntryEntityList, int crDrType) {
        for (int j = 0; j < ledgerEntryEntityList.size(); j++) {
            if (ledgerEntryEntityList.get(j).getDrCrType() == crDrType) {
                return ledgerEntryEntityList.get(j);
            }
        }
        return null;
    }

    /**
     * Loads an income for editing on a new thread. If nothing is stored under the key, the module
     * is closed and no field is set. Otherwise the income account, the second account and the
     * amount are set in that order, and then the view is signalled.
     */
    public void getEditModeDetails(String uniqueKey) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                otherIncomeEntityToEdit = database.capitalTransactionDao().getOtherIncomeByUniqueKey(uniqueKey);
                if (otherIncomeEntityToEdit == null) {
                    //edit mode but due to some error no other income has received...
                    activityCallBack.closeModule();
                    return;
                }
                AccountsEntity incomeAccount = database.accountsDao().getAccountEntityByAccountUniqueKey(otherIncomeEntityToEdit.getUniqueKeyIncomeAccount());
                AccountsEntity accountTwo = database.accountsDao().getAccountEntityByAccountUniqueKey(otherIncomeEntityToEdit.getUniqueKeyAccountTwo());

                setSelectedIncomeAccountEntity(incomeAccount);
                // Selecting the second account may start a client load, and setting the amount
                // recomputes the figures; both need the device setting already set.
                setSelectedAccountTwoEntity(accountTwo);
                setTransactionAmount(otherIncomeEntityToEdit.getTransactionAmount());
                setEditDataToView.postValue(true);
            }
        }).start();
    }

    public MutableLiveData<Boolean> getEditDetailsData() {
        return setEditDataToView;
    }

    public AccountsEntity getSelectedAccountTwoEntity() {
        return selectedAccountTwoEntity;
    }

    public AccountsEntity getSelectedIncomeAccountEntity() {
        return selectedIncomeAccountEntity;
    }

    public OtherIncomeEntity getOtherIncomeEntityEdit() {
        return otherIncomeEntityToEdit;
    }

    public void closeActivity() {
        activityCallBack.closeModule();
    }

    public DeviceSettingEntity getDeviceSettingEntity() {
        return deviceSettingEntity;
    }

    public void setDeviceSettingEntity(DeviceSettingEntity deviceSettingEntity) {
        this.deviceSettingEntity = deviceSettingEntity;
    }

    public MutableLiveData<List<AccountsEntity>> getLiveDataAllAccountsEntity() {
        return cashBankAccounts;
    }

    public LiveData<List<PaymentLinkModel>> getLiveDataNewPaymentEntity() {
        return liveDataNewPaymentEntity;
    }

    public LiveData<List<PaymentLinkModel>> getLiveDataInvoiceLinkedPaymentEntity() {
        return liveDataInvoiceLinkedPaymentEntity;
    }

    public MutableLiveData<List<PaymentAvailableEntity>> getLiveDataPaymentAvailableList() {
        return liveDataPaymentAvailableList;
    }

    /**
     * Loads the organisation's accounts of types 11 and 7 on a new thread and posts them to
     * cashBankAccounts.
     */
    public void getBankAndCashAccount() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                List<AccountsEntity> entityList = database.accountsDao().getBankAndCashEntity(organisationId, 11, 7);
                cashBankAccounts.postValue(entityList);
            }
        }).start();
    }

    /**
     * Rebuilds the already linked payments from the links stored for this income. It needs
     * otherIncomeEntityToEdit and the second account, so it must run after getEditModeDetails has
     * finished.
     */
    public void setPaymentInEditMode() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(otherIncomeEntityToEdit.getUniqueKeyOtherIncomeTransaction());
                long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                List<PaymentLinkModel> paymentLinkModelList = new ArrayList<>();
                String clientUniqueKey = selectedAccountTwoEntity.getUniqueKeyFKOtherTable();
                for (int i = 0; i < linkWithPaymentEntityList.size(); i++) {
                    PaymentLinkModel model = new PaymentLinkModel();
                    LinkWithPaymentEntity linkEntity = linkWithPaymentEntityList.get(i);

                    // if opening balance is selected as transaction link... get the opening balance info
                    if (linkEntity.getLinkType() == 1) {
                        String accountUniqueKey = selectedAccountTwoEntity.getUniqueKeyOfAccount();
                        OpeningBalanceEntity balanceEntity = database.openingBalanceDao().getOpeningBalanceEntity(0, accountUniqueKey);
                        model.setAccountType(-1);
                        model.setAmount(linkEntity.getAmount());
                        model.setBankName(application.getString(R.string.not_available));
                        model.setCrDrType(balanceEntity.getCrDrType());
                        model.setDateOfPayment(balanceEntity.getCreateDate());
                        model.setNote("");
                        model.setOrgId(organisationId);
                        model.setOtherUniqueKeyFK("");
                        model.setPaymentNo(application.getString(R.string.opening_balance));
                        model.setUniqueKeyClient(clientUniqueKey);
                        model.setUniqueKeyFKAccount("");
                        model.setUniqueKeyFKLedger(linkEntity.getUniqueKeyFKLedger());
                        model.setUniqueKeyInvoice(linkEntity.getUniqueKeyLinkWithAccountEntity());
                        model.setUniqueKeyPayment("");
                        model.setUniqueKeyLink(linkEntity.getUniqueKeyLink());
                        model.setTransactionLinkType(linkEntity.getTransactionLinkType());
                        model.setLinkWithPaymentId(linkEntity.getLinkWithPaymentId());
                        model.setFullPaymentAmount(balanceEntity.getAmount());
                        model.setInvoiceAmount(linkEntity.getAmount());
                        model.setLinkType(linkEntity.getLinkType());
                        paymentLinkModelList.add(model);
                    }
                    // Separately from the type check, the payment behind the link's payment key is
                    // looked up. When found, the model is filled from it, with the link amount as
                    // the share.
                    PaymentAccountEntity accountEntity = database.paymentDao().getPaymentAccountUniqueKeyPayment(linkEntity.getUniqueKeyFKPaymentEntity());
                    if (Utils.isObjNotNull(accountEntity)) {
                        double fullPaymentAmount = accountEntity.getAmount();

                        model.setAccountType(accountEntity.getAccountType());
                        model.setAmount(accountEntity.getAmount());
                        model.setAmount(accountEntity.getAmount());
                        model.setBankName(accountEntity.getNameOfAccount());
                        model.setCrDrType(accountEntity.getCrDrType());
                        model.setDateOfPayment(accountEntity.getDateOfPayment());
                        model.setNote(accountEntity.getNote());
                        model.setOrgId(accountEntity.getOrgId());
                        model.setOtherUniqueKeyFK(accountEntity.getOtherUniqueKeyFK());
                        model.setPaymentId(accountEntity.getPaymentId());
                        model.setPaymentNo(accountEntity.getPaymentNo());
                        model.setTransactionType(accountEntity.getTransactionType());
                        model.setUniqueKeyClient(accountEntity.getUniqueKeyClient());
                        model.setUniqueKeyFKAccount(accountEntity.getUniqueKeyFKAccount());
                        model.setUniqueKeyFKLedger(accountEntity.getUniqueKeyFKLedger());
                        model.setUniqueKeyInvoice(accountEntity.getOtherUniqueKeyFK());
                        model.setUniqueKeyPayment(accountEntity.getUniqueKeyPayment());
                        model.setUniqueKeyLink(linkEntity.getUniqueKeyLink());
                        model.setTransactionLinkType(linkEntity.getTransactionLinkType());
                        model.setLinkWithPaymentId(linkEntity.getLinkWithPaymentId());
                        model.setFullPaymentAmount(fullPaymentAmount);
                        model.setInvoiceAmount(linkEntity.getAmount());
                        paymentLinkModelList.add(model);
                    }
                }
                // The baseline is cloned before the list is posted. Later in-place edits to the
                // posted list therefore leave oldPaymentLinked as loaded.
                oldPaymentLinked = cloneList(paymentLinkModelList);
                liveDataInvoiceLinkedPaymentEntity.postValue(paymentLinkModelList);
            }
        }).start();
    }

    /**
     * Copies item by item through clone. An item whose clone fails is skipped after printing the
     * trace, so the copy can be shorter than the input.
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

    /**
     * Forwards to onNextClick on the activity callback.
     */
    public void nextClick() {
        activityCallBack.onNextClick();
    }

    /**
     * Chooses update or create from the edit flag. Both run on their own threads, so this returns
     * before anything is written.
     */
    public void onSaveBtnClick() {
        if (isEditMode()) {
            onUpdateOtherIncome();
        } else {
            onSaveOtherIncome();
        }
    }

    public void setFormatNameSetting(FormatNoEntity formatNameSetting) {
        this.formatNoEntity = formatNameSetting;
    }

    public FormatNoEntity getFormatNameSetting() {
        return formatNoEntity;
    }

    /**
     * Setting true keeps a successful create from incrementing the stored other-income number.
     */
    public void setOneTimeTransactionNoChange(boolean selection) {
        this.oneTimeTransactionNoChange = selection;
    }
}
