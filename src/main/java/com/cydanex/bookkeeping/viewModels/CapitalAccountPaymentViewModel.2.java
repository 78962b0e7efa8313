package com.cydanex.bookkeeping.viewModels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class CapitalAccountPaymentViewModel extends AndroidViewModel {

    private MutableLiveData<CalculatedValueModel> calculatedValuesLiveData = new MutableLiveData<>();
    private MutableLiveData<List<PaymentLinkModel>> liveDataNewPaymentEntity = new MutableLiveData<>();
    private MutableLiveData<List<PaymentAvailableEntity>> liveDataPaymentAvailableList = new MutableLiveData<>();

    private double totalInvoiceAmount = 0;
    private double totalPaymentAmount = 0;

    private double transactionAmount = 0;
    private List<PaymentLinkModel> oldPaymentLinked = new ArrayList<>();
    private double advanceAmountToBeAdjusted;

    private double carryForwardAmount;
    private DeviceSettingEntity deviceSettingEntity;
    boolean isEditMode = false;
    private boolean isAdvanceManaged;

    private Application application;
    private AccountingAppDatabase database;

    /**
     * Re-balances the already-linked invoice amounts in edit mode so they match
     * calculateBalance(). A negative balance is taken back from the links, last link first. A
     * positive balance restores amounts up to what oldPaymentLinked held. Example: old links A=100
     * and B=50, current list A=60 with B gone, balance 70: A goes back to 100 (balance 30), then B
     * is re-added at 30.
     */
    private void updateAlreadyPaidListAmountChanges() {
        double paidNow = calculateBalance();
        List<PaymentLinkModel> alreadyPaidList = getLiveDataInvoiceLinkedPaymentEntity().getValue();

        if (paidNow < 0) {
            if (alreadyPaidList != null && paidNow < 0) {
                // reduce already linked amounts, starting from the last link
                for (int i = alreadyPaidList.size() - 1; i >= 0; i--) {
                    double alreadyPaidAmt = alreadyPaidList.get(i).getInvoiceAmount();
                    // Links already at zero are skipped and kept in the list.
                    if (alreadyPaidAmt != 0) {
                        paidNow = paidNow + alreadyPaidAmt;
                        // A link reduced to exactly zero is removed as well. Removing at i is fine
                        // because the loop walks downwards. Example: a balance of -150 over links
                        // of 100 and 80 removes the 80 and leaves 30 on the 100.
                        if (paidNow < 0 || paidNow == 0) { // link fully consumed by the negative balance
                            alreadyPaidList.get(i).setInvoiceAmount(0);
                            alreadyPaidList.remove(i);
                        } else {  // part of this link remains
                            alreadyPaidList.get(i).setInvoiceAmount(paidNow);
                            paidNow = 0;
                        }
                    }
                    if (paidNow == 0) {
                        break;
                    }
                }
            }
        } else if (paidNow > 0) {
            double paidNowAmount;
            if (!oldPaymentLinked.isEmpty()) {
                for (int i = 0; i < oldPaymentLinked.size(); i++) {
                    for (int j = 0; j < alreadyPaidList.size(); j++) {
                        if (oldPaymentLinked.get(i).getUniqueKeyLink().equals(alreadyPaidList.get(j).getUniqueKeyLink())) {
                            double amountDifference = oldPaymentLinked.get(i).getInvoiceAmount() - alreadyPaidList.get(j).getInvoiceAmount();
                            if (amountDifference > 0) {
                                if (paidNow > amountDifference) {
                                    paidNowAmount = alreadyPaidList.get(j).getInvoiceAmount() + amountDifference;
                                    alreadyPaidList.get(j).setInvoiceAmount(paidNowAmount);
                                    paidNow = paidNow - amountDifference;
                                } else {
                                    paidNowAmount = alreadyPaidList.get(j).getInvoiceAmount() + paidNow;
                                    alreadyPaidList.get(j).setInvoiceAmount(paidNowAmount);
                                    paidNow = 0;
                                }
                            }
                        }
                    }
                }

                // re-add old links that were removed, as far as the balance allows
                for (int i = 0; i < oldPaymentLinked.size(); i++) {
                    try {
                        // Amount changes go to the clone, and the clone is what gets added to the
                        // list. If cloning throws, that entry is skipped and the loop goes on.
                        PaymentLinkModel clonePayment = (PaymentLinkModel) oldPaymentLinked.get(i).clone();
                        if (paidNow > 0) {
                            boolean isKeyAvailable = false;
                            for (int k = 0; k < alreadyPaidList.size(); k++) {
                                if (clonePayment.getUniqueKeyLink().equals(alreadyPaidList.get(k).getUniqueKeyLink())) {
                                    isKeyAvailable = true;
                                }
                            }

                            if (!isKeyAvailable) {

                                double availableAdvance = clonePayment.getInvoiceAmount();
                                // A missing link is restored at its full earlier amount only while
                                // the balance exceeds that amount. Otherwise it gets just the
                                // remaining balance, which ends the restoring.
                                if (availableAdvance < paidNow) {

                                    clonePayment.setInvoiceAmount(availableAdvance);
                                    alreadyPaidList.add(clonePayment);
                                    // balance pending
                                    paidNow = paidNow - availableAdvance;
                                } else {
                                    clonePayment.setInvoiceAmount(paidNow);
                                    paidNow = 0;
                                    alreadyPaidList.add(clonePayment);
                                }
                            }
                        } else {
                            // Stops at the first snapshot entry that is reached with no balance
                            // left.
                            break;
                        }
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }   // END METHOD

    public void setCalculatedValuesToShow() {
        CalculatedValueModel model = new CalculatedValueModel();

        // With no device setting loaded, an empty model is still posted.
        if (deviceSettingEntity != null) {
            if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {

                // The earlier linking is re-balanced only in edit mode and only when the
                // already-paid amounts changed. This happens before the advance and payment
                // figures below are read.
                if (checkAlreadyPaidAmountChange() && isEditMode) {
                    updateAlreadyPaidListAmountChanges();
                }

                double advanceFromSuppiler = getAdvanceAvailable();

                // The advance used is the smaller of what is still owed and what is available.
                // Example: a transaction of 1000 with 300 already paid in edit mode and an advance
                // of 500 uses 500; with an advance of 900 it uses 700.
                if (isAdvanceManaged) {
                    double adjustingAmount = getTransactionAmount();
                    if (isEditMode) {
                        double alreadyPaidAmount = getAlreadyPaidAmount();
                        adjustingAmount = adjustingAmount - alreadyPaidAmount;
                    }
                    if (adjustingAmount > advanceFromSuppiler) {
                        setAdvanceAmountToBeAdjusted(advanceFromSuppiler);
                    } else {
                        setAdvanceAmountToBeAdjusted(adjustingAmount);
                    }
                } else {
                    setAdvanceAmountToBeAdjusted(0);
                }

                // Comes after the advance step, since both the check and the update work on
                // calculateBalance() less getAdvanceAmountAdjusted().
                boolean isNeedToUpdatePaymentList = getInvoiceAmountChange();
                if (isNeedToUpdatePaymentList) {
                    updatePaymentListWhenInvoiceAmountChanges();
                }

                // carry forward: part of each new payment not linked to the invoice
                double carryForwardAmount = 0;
                // Example: new payments of 500 with 300 linked and of 200 fully linked give a
                // carry forward of 200. The local shadows the field, which is set only through
                // setCarryFrowardAmount.
                if (getLiveDataNewPaymentEntity().getValue() != null) {
                    for (int i = 0; i < getLiveDataNewPaymentEntity().getValue().size(); i++) {
                        carryForwardAmount = carryForwardAmount +
                                (getLiveDataNewPaymentEntity().getValue().get(i).getFullPaymentAmount() - getLiveDataNewPaymentEntity().getValue().get(i).getInvoiceAmount());
                    }
                }
                setCarryFrowardAmount(carryForwardAmount);


                double adjustmentAgainstPurchase = calculateInvoicePayment();
                double totalPaidNow = calculateTotalPaid();
                double adjustmentAgainstAdvance = getAdvanceAmountAdjusted();


                double totalInvoiceAmount = getTransactionAmount();
                double balanceFinal = calculateBalance() - adjustmentAgainstAdvance;


                model.setTotalInvoiceAmount(totalInvoiceAmount);
                model.setBalanceAmount(balanceFinal);
                model.setCarryForwardAmount(getCarryForwardAmount());
                model.setPaidNowAmount(adjustmentAgainstAdvance + totalPaidNow);
                model.setAdjustAgainstInvoiceAmount(adjustmentAgainstPurchase);

                if (isEditMode) {
                    double totalPaidEarlier = totalPaidNow - adjustmentAgainstPurchase;
                    model.setTotalPaidEarlier(totalPaidEarlier);

                }


            } else {
                double totalPaidNow = calculateTotalPaidNow();
                double totalInvoiceNow = getTransactionAmount();


                Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT_1", "## " + totalInvoiceAmount);
                Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT_1", "## " + totalPaymentAmount);
                // Uses the fields totalInvoiceAmount and totalPaymentAmount, not the transaction
                // amount. Example: 1000 invoiced and 400 paid earlier give 600; with a 250 invoice
                // and 100 paid now, the current outstanding is 750.
                double outstandingInvoiceAmount = totalInvoiceAmount - totalPaymentAmount;


                model.setTotalInvoiceAmount(totalInvoiceNow);
                model.setPaidNowAmount(totalPaidNow);
                model.setPreviousInvoiceOutstanding(outstandingInvoiceAmount);
                model.setCurrentInvoiceOutstanding(outstandingInvoiceAmount + totalInvoiceNow - totalPaidNow);
            }
        }

        // postValue lets this run off the main thread. Observers get the value on the main thread,
        // and calls close together may deliver only the last model.
        calculatedValuesLiveData.postValue(model);
    }

    /**
     * Spreads the balance left after the advance over the new payments. A positive balance fills
     * each payment's unlinked part in list order, and any balance beyond those unlinked parts
     * stays unassigned. Example: balance 120 with payments of 100 (40 linked) and 200 (150 linked)
     * ends with links of 100 and 200 and 10 left over.
     */
    private void updatePaymentListWhenInvoiceAmountChanges() {
        double paidNow = calculateBalance() - getAdvanceAmountAdjusted();
        List<PaymentLinkModel> newPaymentEntityList = getLiveDataNewPaymentEntity().getValue();
        if (paidNow > 0) {
            // for positive paid now
            if (newPaymentEntityList != null) {
                for (int i = 0; i < newPaymentEntityList.size(); i++) {
                    PaymentLinkModel paymentLinked = newPaymentEntityList.get(i);

                    double amountDifference = paymentLinked.getFullPaymentAmount() - paymentLinked.getInvoiceAmount();
                    if (amountDifference > 0) {
                        if (amountDifference < paidNow) {

                            double paidNowAmount = paymentLinked.getInvoiceAmount() + amountDifference;

                            paymentLinked.setInvoiceAmount(paidNowAmount);
                            paidNow = paidNow - amountDifference;
                        } else {

                            double paidNowAmount = paymentLinked.getInvoiceAmount() + paidNow;
                            paymentLinked.setInvoiceAmount(paidNowAmount);
                            paidNow = 0;
                        }
                    }

                    if (paidNow == 0) {
                        break;
                    }
                }
            }

        } else {
            // A negative balance is taken back from the last payment first. Emptied links stay in
            // the list at zero rather than being removed. With a zero balance only the last link
            // is touched, and it is rewritten with its own amount.
            if (newPaymentEntityList != null) { // paidNow negative or zero
                for (int i = newPaymentEntityList.size() - 1; i >= 0; i--) {
                    PaymentLinkModel paymentLinked = newPaymentEntityList.get(i);
                    double alreadyPaidAmt = paymentLinked.getInvoiceAmount();

                    paidNow = paidNow + alreadyPaidAmt;
                    if (paidNow < 0) { // link fully consumed, negative balance remains
                        paymentLinked.setInvoiceAmount(0);
                    } else {  // part of this link remains
                        paymentLinked.setInvoiceAmount(paidNow);
                        paidNow = 0;
                    }

                    if (paidNow == 0) {
                        break;
                    }
                }
            }
        }

    }   // END method


    /**
     * True when new payments exist and the balance after the advance is negative. Also true when
     * that balance is positive and the new payments still have unlinked amounts. A null or empty
     * list with a negative balance gives false.
     */
    private boolean getInvoiceAmountChange() {
        boolean isCalculationNeeded = false;

        double paidNow = calculateBalance() - getAdvanceAmountAdjusted();

        if ((getLiveDataNewPaymentEntity().getValue() != null) && getLiveDataNewPaymentEntity().getValue().size() > 0 && paidNow < 0) {
            // negative paid now
            isCalculationNeeded = true;
        } else {
            double differenceBalance = 0;
            if ((getLiveDataNewPaymentEntity().getValue() != null) && calculateBalance() > 0) {
                for (int i = 0; i < getLiveDataNewPaymentEntity().getValue().size(); i++) {

                    PaymentLinkModel paymentLinked = getLiveDataNewPaymentEntity().getValue().get(i);

                    double amountDifference = paymentLinked.getFullPaymentAmount() - paymentLinked.getInvoiceAmount();
                    differenceBalance = differenceBalance + amountDifference;
                }
            }

            if ((differenceBalance > 0) && paidNow > 0) {
                isCalculationNeeded = true;
            }
        }

        return isCalculationNeeded;
    }

    private void setAdvanceAmountToBeAdjusted(double amount) {
        advanceAmountToBeAdjusted = amount;
    }

    private void setCarryFrowardAmount(double amount) {
        carryForwardAmount = amount;
    }

    /**
     * Sums the full payment amounts and is used when invoice payment tracking is off.
     * calculateInvoicePayment below sums only the linked parts.
     */
    private double calculateTotalPaidNow() {
        double totalAmount = 0;
        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue())) {
            for (PaymentLinkModel paymentLinked : liveDataNewPaymentEntity.getValue()) {
                totalAmount = totalAmount + paymentLinked.getFullPaymentAmount();
            }
        }

        return totalAmount;
    }

    private double calculateInvoicePayment() {
        double totalAmount = 0;
        if (Utils.isObjNotNull(getLiveDataNewPaymentEntity().getValue())) {
            for (PaymentLinkModel paymentLinked : getLiveDataNewPaymentEntity().getValue()) {
                totalAmount = totalAmount + paymentLinked.getInvoiceAmount();
            }
        }

        return totalAmount;
    }

    private void getSupplierPaymentAdvances(final ClientEntity selectedClientAccount) {
        // Queries run on a plain background thread and the result is delivered with postValue.
        // With a null client nothing is posted and the previous list stays.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (selectedClientAccount != null) {
                    AccountsEntity accountsEntityByClientId = database.accountsDao()
                            .getAccountsEntityByClientId(selectedClientAccount.getUniqueKeyClient());
                    String supplierKey = accountsEntityByClientId.getUniqueKeyFKOtherTable();
                    String supplierAccountKey = accountsEntityByClientId.getUniqueKeyOfAccount();
                    List<String> paymentIdList = database.paymentDao().getAvailablePaymentList(supplierKey, 2);
                    List<PaymentEntity> availablePayementlist = database.paymentDao().getPaymentByUniqueKeyPayments(paymentIdList);
                    List<LinkWithPaymentEntity> linkedPaymentList = database.linkWithPaymentDao().getLinkWithByUniqueKeyPayments(paymentIdList);

                    List<PaymentAvailableEntity> paymentAvailableEntityList = new ArrayList<>();
                    OpeningBalanceEntity obEntity = database.openingBalanceDao().getOpeningBalanceEntity(0, supplierAccountKey);
                    // An opening balance becomes an entry only when it has crDrType 1 and
                    // something is still unpaid. The entry is placed before the payments and has
                    // an empty payment key. Example: an opening balance of 1000 with vouchers of
                    // 300 and 200 gives an advance available of 500.
                    if (obEntity != null && obEntity.getCrDrType() == 1) {
                        double openingAmount = obEntity.getAmount();
                        List<LinkWithPaymentEntity> vouchers = new ArrayList<>(database.linkWithPaymentDao().getOpeningBalanceLinkBySupplierUniqueKey(supplierAccountKey));
                        double alreadyPaidAmountToOB = 0;
                        for (int linkPaymentIndex = 0; linkPaymentIndex < vouchers.size(); linkPaymentIndex++) {
                            alreadyPaidAmountToOB = alreadyPaidAmountToOB + vouchers.get(linkPaymentIndex).getAmount();
                        }
                        double remainingAmount = openingAmount - alreadyPaidAmountToOB;
                        if (remainingAmount > 0) {
                            PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();

                            paymentAvailableEntity.setUniqueKeyPayment("");
                            paymentAvailableEntity.setAmount(openingAmount);
                            paymentAvailableEntity.setAdvanceAvailable(remainingAmount);
                            paymentAvailableEntity.setAlreadyPaidToOthers(alreadyPaidAmountToOB);
                            paymentAvailableEntity.setCrDrType(2);
                            paymentAvailableEntity.setDateOfPayment(obEntity.getCreateDate());
                            paymentAvailableEntity.setDeviceCreateDate(obEntity.getDeviceCreatedDate());
                            paymentAvailableEntity.setOrgId(PreferenceUtils.readFromPreferences(application,
                                    "organisation_id", 0L));
                            paymentAvailableEntity.setServerModifiedDate(obEntity.getServerModifiedDate());
                            paymentAvailableEntity.setUniqueKeyFKAccount("");
                            paymentAvailableEntity.setUniqueKeyClient(supplierKey);
                            paymentAvailableEntity.setUniqueKeyFKLedger("");
                            paymentAvailableEntity.setAvailablePaymentLink(new ArrayList<LinkWithPaymentEntity>());
                            paymentAvailableEntity.setLinkType(2);

                            paymentAvailableEntityList.add(paymentAvailableEntity);
                        }
                    }
                    for (int i = 0; i < availablePayementlist.size(); i++) {
                        PaymentEntity paymentEntity = availablePayementlist.get(i);
                        double amt = paymentEntity.getAmount();
                        List<LinkWithPaymentEntity> linkedWithList = new ArrayList<>();
                        double alreadyPaidAmount = 0;
                        // Each payment's links are found by scanning the whole linked list, so the
                        // cost is payments times links. Advance available is the amount less those
                        // links and is not filtered, so payments with nothing left are still
                        // listed.
                        for (int k = 0; k < linkedPaymentList.size(); k++) {
                            if (paymentEntity.getUniqueKeyPayment().equals
                                    (linkedPaymentList.get(k).getUniqueKeyFKPaymentEntity())) {
                                alreadyPaidAmount = alreadyPaidAmount +
                                        linkedPaymentList.get(k).getAmount();
                                linkedWithList.add(linkedPaymentList.get(k));
                            }
                        }

                        PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();

                        paymentAvailableEntity.setUniqueKeyPayment(paymentEntity.getUniqueKeyPayment());
                        paymentAvailableEntity.setAmount(paymentEntity.getAmount());
                        paymentAvailableEntity.setAdvanceAvailable(amt - alreadyPaidAmount);
                        paymentAvailableEntity.setAlreadyPaidToOthers(alreadyPaidAmount);
                        paymentAvailableEntity.setCrDrType(paymentEntity.getCrDrType());
                        paymentAvailableEntity.setDateOfPayment(paymentEntity.getDateOfPayment());
                        paymentAvailableEntity.setDeviceCreateDate(paymentEntity.getDeviceCreateDate());
                        paymentAvailableEntity.setOrgId(paymentEntity.getOrgId());
                        paymentAvailableEntity.setServerModifiedDate(paymentEntity.getServerModifiedDate());
                        paymentAvailableEntity.setUniqueKeyFKAccount(paymentEntity.getUniqueKeyFKAccount());
                        paymentAvailableEntity.setTransactionType(paymentEntity.getTransactionType());
                        paymentAvailableEntity.setUniqueKeyClient(paymentEntity.getUniqueKeyClient());
                        paymentAvailableEntity.setUniqueKeyFKAccount(paymentEntity.getUniqueKeyFKAccount());
                        paymentAvailableEntity.setUniqueKeyFKLedger(paymentEntity.getUniqueKeyFKLedger());

                        paymentAvailableEntity.setAvailablePaymentLink(linkedWithList);

                        paymentAvailableEntityList.add(paymentAvailableEntity);
                    }
                    liveDataPaymentAvailableList.postValue(paymentAvailableEntityList);
                }
            }       // END RUN() method
        });
        thread.start();
    }

}
