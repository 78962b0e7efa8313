package com.cydanex.bookkeeping.viewModels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.database.entities.TermsAndConditionEntity;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.IActivityCallbacks;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the state of one purchase return being created or edited. Results from worker threads are
 * published through the LiveData fields.
 */
public class PurchaseReturnViewModel extends AndroidViewModel {

    private ClientEntity clientEntity;
    private DiscountEntity discountEntity;
    private FormatNoEntity formatNoEntity;
    private IActivityCallbacks iPurchaseReturnCallbacks;
    private boolean isEditMode;
    private PurchaseReturnEntity purchaseReturnEntityToEdt;
    private RoundOffEntity roundOffEntity;
    private MutableLiveData<List<ProductEntity>> liveDataProductEntity = new MutableLiveData<>();
    private MutableLiveData<List<PaymentLinkModel>> liveDataInvoiceLinkedPaymentEntity = new MutableLiveData<>();
    private MutableLiveData<ArrayList<InvoiceLinkModel>> linkWithUnpaidInvoice = new MutableLiveData<>();
    private MutableLiveData<List<String>> liveDatatermAndConditionList = new MutableLiveData<>();
    private List<PaymentLinkModel> oldPaymentLinked = new ArrayList<>();
    private List<TaxEntity> appliedTaxEntity = new ArrayList<>();
    private MutableLiveData<PurchaseReturnEntity> editModeEvent = new MutableLiveData<>();
    private MutableLiveData<CalculatedValueModel> calculatedValuesLiveData = new MutableLiveData<>();
    /**
     * Used only when payment tracking is off, to work out the previous outstanding.
     */
    private double totalInvoiceAmount = 0;
    private double totalPaymentAmount = 0;
    Application application;
    AccountingAppDatabase database;
    private DeviceSettingEntity deviceSettingEntity;

    /**
     * Needs purchaseReturnEntityToEdt and clientEntity set before the call; both are read on the
     * worker thread. The catch only covers starting the thread, so anything thrown inside run()
     * surfaces on that thread.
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
                        // Link type 1 is built from the client's opening balance instead of a
                        // payment row. It is skipped when no opening balance is found.
                        if (linkWithPaymentEntity.getLinkType() == 1) {
                            String key = database.accountsDao()
                                    .getAccountUniqueKeyByClientId(clientEntity.getUniqueKeyClient());
                            OpeningBalanceEntity openingBalance = database.openingBalanceDao()
                                    .getOpeningBalanceEntity(0, key);
                            if (openingBalance != null) {
                                PaymentLinkModel paymentModel = new PaymentLinkModel();
                                // No payment row backs this entry, so the payment and account keys
                                // are empty and the bank name is a placeholder.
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

                            // Any other link type is resolved as a payment; a link whose payment
                            // row is missing is dropped.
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
                                // The full amount is the whole payment; the invoice amount is only
                                // the part linked to this return.
                                paymentModel.setFullPaymentAmount(Utils.roundOffByType(paymentAmount, 11));
                                paymentModel.setInvoiceAmount(Utils.roundOffByType(linkWithPaymentEntity.getAmount(), 11));
                                paymentLinkModelsList.add(paymentModel);
                            }
                        }

                    }
                    // Baseline of the links as loaded; the edit-mode adjustments compare the live
                    // list against it and restore amounts from it.
                    oldPaymentLinked = cloneList(paymentLinkModelsList);
                    liveDataInvoiceLinkedPaymentEntity.postValue(paymentLinkModelsList);
                    // The cast holds because invoiceLinkModelList is always created as an
                    // ArrayList above.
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

    private MutableLiveData<DiscountEntity> purchaseReturnTaxAndDiscountDetails
            = new MutableLiveData<>();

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
     * A null product list counts as empty. Each failure shows its own message and returns false.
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
     * When the query returns null nothing is posted, so the current list stays.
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

    /**
     * Uses postValue, so it may be called from any thread. A getValue right after may still return
     * the old list.
     */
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
     * Needs deviceSettingEntity set. With payment tracking on, the linked lists are adjusted
     * first, because every total below reads them.
     */
    public void setCalculatedValuesToShow() {
        CalculatedValueModel calculatedValueModelTemp = new CalculatedValueModel();
        if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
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
                // Example: total paid 500, adjusted 100, paid now 150 gives paid earlier 250.
                double totalPaidEarlier = (totalPaid - totalAdjust - totalPaidNow);
                calculatedValueModelTemp.setTotalPaidEarlier(totalPaidEarlier);

            }
        } else {
            double totalPaidNow = calculateTotalPaidNow();
            double amount = calculateTotalAmount();
            Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT_1", "## " + totalInvoiceAmount);
            Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT_1", "## " + totalPaymentAmount);
            // Example: invoices 1000 and payments 600 give a previous outstanding of 400. A return
            // of 150 with 50 paid now gives 400 - 150 + 50 = 300.
            double previousInvoiceOutstanding = (totalInvoiceAmount - totalPaymentAmount);
            double nextInvoiceOutstanding = previousInvoiceOutstanding - amount + totalPaidNow;

            calculatedValueModelTemp.setTotalInvoiceAmount(calculateTotalAmount());
            calculatedValueModelTemp.setPaidNowAmount(totalPaidNow);
            calculatedValueModelTemp.setPreviousInvoiceOutstanding(previousInvoiceOutstanding);
            calculatedValueModelTemp.setCurrentInvoiceOutstanding(nextInvoiceOutstanding);

        }
        calculatedValuesLiveData.postValue(calculatedValueModelTemp);
    }

    /**
     * Sums the part of each linked purchase settled by this return; no list gives 0.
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

    /**
     * Sums only the linked part of each payment, not the full payment amount.
     */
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
     * Squares the linked payments with the return total while editing. When the balance is
     * negative, linked amounts are cut back. When the balance is positive, amounts are restored
     * from the baseline loaded in setPaymentInEditMode. Links are matched by uniqueKeyLink.
     */
    private void updateAlreadyPaidListAmountChanges() {
        double balanceAmount = calculateBalance();
        List<PaymentLinkModel> newPaymentModelList = getLiveDataInvoiceLinkedPaymentEntity().getValue();
        if (balanceAmount < 0) {
            // Overpaid: reduce linked payments from the last one backwards until the excess is used up
            if (newPaymentModelList != null && balanceAmount < 0) {
                // Walks from the last link backwards, so removing item i leaves the indices of the
                // unvisited items unchanged. Example: balance -80, last link 50 gives -30, so that
                // link is dropped; the previous link of 100 gives 70, is set to 70, and the loop
                // stops.
                for (int i = newPaymentModelList.size() - 1; i >= 0; i--) {
                    PaymentLinkModel paymentLinkModel = newPaymentModelList.get(i);
                    double invoiceAmount = paymentLinkModel.getInvoiceAmount();
                    // Links already at zero are skipped and stay in the list.
                    if (invoiceAmount != 0) {
                        balanceAmount = invoiceAmount + balanceAmount;
                        // A link whose amount is used up completely is removed, not kept at zero.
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
                // First pass: links still present are topped up towards their loaded amount, as
                // far as the balance allows. Example: loaded 100, current 60, difference 40; with
                // balance 70 the link goes to 100 and 30 is left; with balance 25 it goes to 85
                // and nothing is left.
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
                    // Second pass: links dropped earlier are added back in baseline order, each
                    // capped at the remaining balance. It stops as soon as the balance reaches
                    // zero.
                    for (int i = 0; i < oldPaymentLinked.size(); i++) {
                        try {

                            // The clone, not the baseline entry, gets the new amount and is added.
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
                                // Example: loaded 100 with balance 130 is re-added at 100, leaving
                                // 30; loaded 100 with balance 40 is re-added at 40, leaving 0.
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
     * Only true in edit mode. It is true when links exist and the return is overpaid (negative
     * balance). It is also true when the linked total is below the loaded total and some balance
     * is left to give back.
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
     * Flag 1 is a fixed amount taken as is: not rounded and not scaled by quantity. Otherwise it
     * is a percentage of qty times rate. Example: qty 4 at rate 25 is 100, and 10% gives 10.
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
}
