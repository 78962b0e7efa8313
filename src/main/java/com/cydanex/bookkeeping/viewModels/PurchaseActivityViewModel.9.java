package com.cydanex.bookkeeping.viewModels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderProdEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.database.entities.TermsAndConditionEntity;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.IActivityCallbacks;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the state of the purchase screen: the client, products, new and linked payments, advances,
 * stock and line item discount. Results reach the screen through LiveData.
 */
public class PurchaseActivityViewModel extends AndroidViewModel {

    private AccountingAppDatabase database;
    private DeviceSettingEntity deviceSettingEntity;
    private ClientEntity mClientEntity;
    private MutableLiveData<List<ProductEntity>> selectedProductEntity = new MutableLiveData<>();
    private MutableLiveData<Boolean> isInvoiceRequiredEvent = new MutableLiveData<>();
    private AttachmentEntity signatureDetailsNew;
    private AttachmentEntity signatureDetails;
    private String invoiceNotes = "";
    private String invoiceHeader = "";
    private String invoiceFooter = "";
    IActivityCallbacks iSalesPurchaseCallbacks;
    private Application application;
    private MutableLiveData<List<PaymentLinkModel>> liveDataNewPaymentEntity = new MutableLiveData<>();
    private MutableLiveData<CalculatedValueModel> calculatedValuesLiveData = new MutableLiveData<>();
    private double carryForwardAmount = 0.0;
    private boolean isAdvanceManaged = false;
    private MutableLiveData<List<PaymentAvailableEntity>> liveDataPaymentAvailableList = new MutableLiveData<>();
    private List<PaymentLinkModel> oldPaymentLinked = new ArrayList<>();
    private HashMap<String, Double> productInventory = new HashMap<>();
    private double totalInvoiceAmount = 0.0;
    private double totalPaymentAmount = 0.0;
    private String refNo = "";
    private boolean mDiscountAmountFlag;
    private double lineItemDiscountAmount;
    private double lineItemDiscountPercentage;
    private double lineItemQty;
    private double lineItemRate;
    private int lineItemDiscountType = 0;
    private MutableLiveData<List<String>> liveDataTermAndConditionList = new MutableLiveData<>();
    private boolean isEditMode;
    private boolean isPurchaseOrder = false;
    private List<OrderProdEntity> purchaseOrderProductList;

    // Re-spreads the invoice balance over the already linked payments: a negative balance releases
    // linked amounts from the end, a positive one restores amounts from the originally linked payments.
    private void updateAlreadyPaidListAmountChanges() {
        double balanceAmount = calculateBalance();
        List<PaymentLinkModel> alreadyPaidEntity = getLiveDataInvoiceLinkedPaymentEntity().getValue();
        if (balanceAmount < 0) {
            if (alreadyPaidEntity == null || balanceAmount >= 0) {
                return;
            }
            // Walks the linked payments from the last one back, so the latest links give up their
            // amounts first. Example: balance -30, last link 20 gives -10 and that link is
            // dropped; the link before it at 50 gives 40, so it is set to 40 and the balance
            // becomes 0.
            for (int i = alreadyPaidEntity.size() - 1; i >= 0; i--) {
                if (alreadyPaidEntity.get(i).getInvoiceAmount() != 0) {
                    balanceAmount = balanceAmount + alreadyPaidEntity.get(i).getInvoiceAmount();
                    if (balanceAmount < 0 || balanceAmount == 0) {
                        alreadyPaidEntity.get(i).setInvoiceAmount(0);
                        // Removing at i while counting down leaves the lower indices still to
                        // visit unchanged.
                        alreadyPaidEntity.remove(i);
                    } else {
                        alreadyPaidEntity.get(i).setInvoiceAmount(balanceAmount);
                        balanceAmount = 0;
                    }
                }
                // The balance becomes exactly 0 only once the overpayment is fully absorbed, so
                // the remaining links keep their amounts.
                if (balanceAmount == 0) {
                    return;
                }
            }
        } else {
            if (balanceAmount > 0) {
                if (!oldPaymentLinked.isEmpty()) {
                    // First pass tops up links that are still present back toward their original
                    // amount, capped by the balance. Example: original 100, now 60, balance 25
                    // gives an amount of 85 and a balance of 0.
                    for (int i = 0; i < oldPaymentLinked.size(); i++) {
                        for (int j = 0; j < alreadyPaidEntity.size(); j++) {
                            if (oldPaymentLinked.get(i).getUniqueKeyLink().equals(alreadyPaidEntity.get(j).getUniqueKeyLink())) {
                                double oldInvAmt = oldPaymentLinked.get(i).getInvoiceAmount();
                                double invPayAmt = alreadyPaidEntity.get(j).getInvoiceAmount();
                                double invPayDiffAmt = oldInvAmt - invPayAmt;
                                if (invPayDiffAmt > 0) {
                                    if (balanceAmount > invPayDiffAmt) {
                                        double newInvAmount = invPayDiffAmt + alreadyPaidEntity.get(j).getInvoiceAmount();
                                        alreadyPaidEntity.get(j).setInvoiceAmount(newInvAmount);
                                        balanceAmount = balanceAmount - invPayDiffAmt;
                                    } else {
                                        double newInvAmount = balanceAmount + alreadyPaidEntity.get(j).getInvoiceAmount();
                                        alreadyPaidEntity.get(j).setInvoiceAmount(newInvAmount);
                                        balanceAmount = 0;
                                    }
                                }
                            }
                        }
                    }
                    // Second pass re-adds original links that are no longer in the list, each
                    // taking at most the remaining balance, until the balance is used up.
                    for (int i = 0; i < oldPaymentLinked.size(); i++) {
                        try {
                            // Works on a clone, so the entry in oldPaymentLinked keeps its
                            // original amount for later passes.
                            PaymentLinkModel data = (PaymentLinkModel) oldPaymentLinked.get(i).clone();
                            if (balanceAmount <= 0)
                                return;
                            boolean found = false;
                            for (int j = 0; j < alreadyPaidEntity.size(); j++) {
                                if (data.getUniqueKeyLink().equals(alreadyPaidEntity.get(j).getUniqueKeyLink())) {
                                    found = true;
                                }
                            }
                            if (!found) {
                                double oldInvAmt = data.getInvoiceAmount();
                                if (oldInvAmt < balanceAmount) {
                                    data.setInvoiceAmount(oldInvAmt);
                                    balanceAmount = balanceAmount - oldInvAmt;
                                } else {
                                    data.setInvoiceAmount(balanceAmount);
                                    balanceAmount = 0;
                                }
                                alreadyPaidEntity.add(data);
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
     * Builds the totals for the screen and posts them. When payment tracking is 1, the steps run
     * in order: adjust the linked payments, then the advance, then the new payments, then the
     * carry forward, then the totals. Later steps read what earlier ones set.
     */
    public void setCalculatedValuesToShow() {
        CalculatedValueModel calculatedValuesObj = new CalculatedValueModel();
        if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
            if (checkAlreadyPaidAmountChange() && isEditMode) {
                updateAlreadyPaidListAmountChanges();
            }
            double advanceAvailable = getAdvanceAvailable();
            boolean isAdvanceManaged = getIsAdvanceManaged();
            double carryForward = 0;
            if (isAdvanceManaged) {
                double totAmt = calculateTotalAmount();
                // In edit mode the amount already paid is taken off, so the advance only covers
                // what is still due.
                if (isEditMode) {
                    totAmt = totAmt - getAlreadyPaidAmount();
                }
                // Adjusted advance is the smaller of the amount due and the advance available.
                // Example: total 500 with 200 already paid leaves 300 due; with 250 available, 250
                // is adjusted, and with 400 available, 300 is adjusted.
                if (totAmt > advanceAvailable) {
                    setAdvanceAmountToBeAdjusted(advanceAvailable);
                } else {
                    setAdvanceAmountToBeAdjusted(totAmt);
                }
            } else {
                setAdvanceAmountToBeAdjusted(0);
            }
            if (getInvoiceAmountChange()) {
                updatePaymentListWhenInvoiceAmountChanges();
            }
            if (getLiveDataNewPaymentEntity().getValue() != null) {
                // Carry forward is the part of each new payment not applied to this invoice.
                // Example: payments of 300 (250 applied) and 100 (100 applied) give 50.
                for (int i = 0; i < getLiveDataNewPaymentEntity().getValue().size(); i++) {
                    carryForward = carryForward + getLiveDataNewPaymentEntity().getValue().get(i).getFullPaymentAmount() - getLiveDataNewPaymentEntity().getValue().get(i).getInvoiceAmount();
                }
            }
            setCarryFrowardAmount(carryForward);
            double adjustAgnstInvoiceAmount = calculateInvoicePayment();
            double paidAmount = calculateTotalPaid();
            double advAdjstmntAmount = getAdvanceAmountAdjusted();
            calculatedValuesObj.setTotalInvoiceAmount(calculateTotalAmount());
            // The balance is shown net of the adjusted advance, and the advance also counts toward
            // the amount paid now.
            calculatedValuesObj.setBalanceAmount(calculateBalance() - advAdjstmntAmount);
            calculatedValuesObj.setCarryForwardAmount(getCarryForwardAmount());
            calculatedValuesObj.setPaidNowAmount(paidAmount + advAdjstmntAmount);
            calculatedValuesObj.setAdjustAgainstInvoiceAmount(adjustAgnstInvoiceAmount);
            if (isEditMode) {
                // Paid earlier is the total paid minus the part of the new payments applied to
                // this invoice.
                double totalPaidEarlier = paidAmount - adjustAgnstInvoiceAmount;
                calculatedValuesObj.setTotalPaidEarlier(totalPaidEarlier);
            }
        } else {
            // Without tracking, the previous outstanding comes from the stored totals. Example:
            // invoice 1000, previous invoices 400, previous payments 150, paid now 300 gives 250
            // previous and 950 current outstanding.
            double paidNowAmount = calculateTotalPaidNow();
            double totalInvoiceAmt = calculateTotalAmount();
            Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT_1", "## " + totalInvoiceAmount);
            Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT_1", "## " + totalPaymentAmount);
            double combinedOutstanding = (totalInvoiceAmount - totalPaymentAmount);
            calculatedValuesObj.setTotalInvoiceAmount(calculateTotalAmount());
            calculatedValuesObj.setPaidNowAmount(paidNowAmount);
            calculatedValuesObj.setPreviousInvoiceOutstanding(combinedOutstanding);
            calculatedValuesObj.setCurrentInvoiceOutstanding((totalInvoiceAmt + combinedOutstanding - paidNowAmount));
        }
        // postValue allows calls from any thread, and observers see only the latest value.
        calculatedValuesLiveData.postValue(calculatedValuesObj);
    }

    /**
     * Sums the full payment amounts, carry forward included, unlike calculateInvoicePayment, which
     * sums only the part applied to the invoice. A null list gives 0.
     */
    public double calculateTotalPaidNow() {
        double paidNowVal = 0.0;
        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue())) {
            for (PaymentLinkModel obj : liveDataNewPaymentEntity.getValue()) {
                paidNowVal = paidNowVal + obj.getFullPaymentAmount();
            }
        }
        return paidNowVal;
    }


    public double calculateInvoicePayment() {
        double totalInvoicePayment = 0.0;
        if (Utils.isObjNotNull(getLiveDataNewPaymentEntity().getValue())) {
            for (PaymentLinkModel obj : getLiveDataNewPaymentEntity().getValue()) {
                totalInvoicePayment = totalInvoicePayment + obj.getInvoiceAmount();
            }
        }
        return totalInvoicePayment;
    }

    public double getCarryForwardAmount() {
        return carryForwardAmount;
    }

    /**
     * Returns adjusted advance to the available list. A payment already listed under the same
     * uniqueKeyPayment has its available advance raised, and its amount paid to others lowered, by
     * advanceAdjusted. Otherwise a new entry is added. Example: other payments 200 and 50 adjusted
     * give 50 available and 150 paid to others.
     */
    public void addToAdvanceAvailableList(PaymentLinkModel paymentLinkObj, double advanceAdjusted) {
        List<PaymentAvailableEntity> sourList = getLiveDataPaymentAvailableList().getValue();
        if (!Utils.isObjNotNull(sourList)) {
            sourList = new ArrayList<>();
        }
        boolean found = false;
        for (int i = 0; i < sourList.size(); i++) {
            if (sourList.get(i).getUniqueKeyPayment().equals(paymentLinkObj.getUniqueKeyPayment())) {
                double totAdvAvlb = sourList.get(i).getAdvanceAvailable();
                double totAdvAlrPd = sourList.get(i).getAlreadyPaidToOthers();
                sourList.get(i).setAdvanceAvailable(totAdvAvlb + advanceAdjusted);
                sourList.get(i).setAlreadyPaidToOthers(totAdvAlrPd - advanceAdjusted);
                found = true;
            }
        }
        if (!found) {
            PaymentAvailableEntity obj = new PaymentAvailableEntity();
            obj.setUniqueKeyPayment(paymentLinkObj.getUniqueKeyPayment());
            obj.setAmount(paymentLinkObj.getFullPaymentAmount());
            obj.setAdvanceAvailable(advanceAdjusted);
            double alreadyPaidAmount = paymentLinkObj.getOtherPaymentAmount() - advanceAdjusted;
            obj.setAlreadyPaidToOthers(alreadyPaidAmount);
            obj.setCrDrType(paymentLinkObj.getCrDrType());
            obj.setDateOfPayment(paymentLinkObj.getDateOfPayment());
            obj.setOrgId(paymentLinkObj.getOrgId());
            obj.setUniqueKeyFKAccount(paymentLinkObj.getUniqueKeyFKAccount());
            obj.setTransactionType(paymentLinkObj.getTransactionType());
            obj.setUniqueKeyClient(paymentLinkObj.getUniqueKeyClient());
            obj.setUniqueKeyFKAccount(paymentLinkObj.getUniqueKeyFKAccount());
            obj.setUniqueKeyFKLedger(paymentLinkObj.getUniqueKeyFKLedger());
            obj.setLinkType(paymentLinkObj.getLinkType());
            sourList.add(obj);
        }
        liveDataPaymentAvailableList.postValue(sourList);
    }

    /**
     * Removes every link with this key. Stepping i back rechecks the element that shifted into the
     * removed slot.
     */
    public void removeOldPaymentLink(String uniqueKey) {
        for (int i = 0; i < oldPaymentLinked.size(); i++) {
            if (oldPaymentLinked.get(i).getUniqueKeyLink().equals(uniqueKey)) {
                oldPaymentLinked.remove(i);
                i = i - 1;
            }
        }
    }

    /**
     * A missing product and an empty map both give 0, the same as zero stock.
     */
    public double getQuantityByProduct(String productKey) {
        if (Utils.isObjNotNull(productInventory) && !productInventory.isEmpty()) {
            Double quantity = productInventory.get(productKey);
            if (quantity != null) {
                return quantity;
            }
        }
        return 0.0;
    }

    /**
     * Only products already in the map are changed. Unknown keys are ignored, and no entry is
     * created for them. The change is signed.
     */
    public void updateProductInventory(String productKey, double changeInQuantity) {
        if (Utils.isObjNotNull(productInventory) && !productInventory.isEmpty()) {
            Double qty = productInventory.get(productKey);
            if (qty != null) {
                productInventory.put(productKey, qty + changeInQuantity);
            }
        }
    }

    public void setInvoiceNotes(String invoiceNotes) {
        this.invoiceNotes = invoiceNotes;
    }

    /**
     * Returns the map itself, so changes made by the caller change this view model's stock.
     */
    public HashMap<String, Double> getInventoryCurrentStock() {
        return this.productInventory;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public String getRefNo() {
        return refNo;
    }

    public void setInvoiceReqEvent(boolean isRequired) {
        isInvoiceRequiredEvent.postValue(isRequired);
    }


    public MutableLiveData<Boolean> getInvoiceRequiredEvent() {
        return isInvoiceRequiredEvent;
    }

    /**
     * Checks the client first, then the products. The first failure is shown, and false is
     * returned.
     */
    public boolean validatePdf() {
        if (!Utils.isObjNotNull(mClientEntity)) {
            iSalesPurchaseCallbacks.showMessage(R.string.msg_add_customer);
            return false;
        }
        List<ProductEntity> selectedProductList = selectedProductEntity.getValue();
        if (!Utils.isObjNotNull(selectedProductList) || selectedProductList.isEmpty()) {
            iSalesPurchaseCallbacks.showMessage(R.string.msg_add_products);
            return false;
        }
        return true;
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

    public AttachmentEntity getSignatureDetails() {
        return signatureDetails;
    }

    public void setSignatureUpdateDetails(AttachmentEntity attachmentEntity) {
        this.signatureDetailsNew = attachmentEntity;
    }

    public AttachmentEntity getSignatureDetailsNew() {
        return signatureDetailsNew;
    }

    public void setTermsAndConditionList(List<String> termsAndCondition) {
        liveDataTermAndConditionList.postValue(termsAndCondition);
    }

    public MutableLiveData<List<String>> getLiveDataTermAndConditionEntity() {
        return liveDataTermAndConditionList;
    }

    public void setLineItemDiscountPercentage(double discountPercentage) {
        this.lineItemDiscountPercentage = discountPercentage;
    }

    public double getLineItemQty() {
        return lineItemQty;
    }

    public double getLineItemRate() {
        return lineItemRate;
    }

    public boolean isDiscountAmountFlag() {
        return mDiscountAmountFlag;
    }

    /**
     * Quantity times rate, rounded with roundOffByType type 11, like the other line item amounts.
     */
    public double getLineItemTotalAmount() {
        return Utils.roundOffByType(getLineItemQty() * getLineItemRate(), 11);
    }

    public double getLineItemDiscountAmount() {
        return lineItemDiscountAmount;
    }

    public double getLineItemDiscountPercentage() {
        return lineItemDiscountPercentage;
    }

    /**
     * Type 0 is a percentage of the line total, and type 1 is a fixed amount. Any other type gives
     * 0. Example: quantity 4 at rate 25 is 100, and 10% gives 10.
     */
    public double calculateLineItemDiscount() {
        double discountAmount = 0.0;
        if (lineItemDiscountType == 0) {
            discountAmount = Utils.roundOffByType((getLineItemTotalAmount() * getLineItemDiscountPercentage() / 100), 11);
        } else if (lineItemDiscountType == 1) {
            discountAmount = getLineItemDiscountAmount();
        }
        return Utils.roundOffByType(discountAmount, 11);
    }

    public int getLineItemDiscountType() {
        return lineItemDiscountType;
    }

    /**
     * Null text leaves the discount at 0. Parsing uses the device currency format, so
     * deviceSettingEntity must be set first.
     */
    public void setLineItemDiscountAmount(String text) {
        this.lineItemDiscountAmount = 0;
        if (Utils.isObjNotNull(text)) {
            this.lineItemDiscountAmount = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), text, 11);
        }
    }

    /**
     * Reads the organisation id on the calling thread and queries on a new thread. A null result
     * leaves the list unchanged.
     */
    public void getAllDefaultTandCList() {
        long primaryClientKey = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        Thread t = new Thread(() -> {
            List<TermsAndConditionEntity> termList = database.termsAndConditionDao().getDefaultTermsAndCondition(primaryClientKey, true);
            if (Utils.isObjNotNull(termList)) {
                List<String> termsString = new ArrayList<>();
                for (TermsAndConditionEntity obj : termList) {
                    termsString.add(obj.getTermsAndCondition());
                }
                liveDataTermAndConditionList.postValue(termsString);
            }
        });
        t.start();
    }

    public void setIsPurchaseOrder(boolean isPurchaseOrder) {
        this.isPurchaseOrder = isPurchaseOrder;
    }

    public void setPurchaseOrderProductList(List<OrderProdEntity> purchaseOrderProductList) {
        this.purchaseOrderProductList = purchaseOrderProductList;
    }

    public boolean isPurchaseOrder() {
        return isPurchaseOrder;
    }

    /**
     * For each product, moves out the taxes whose inclusive/exclusive flag differs from the
     * applied tax with the same key. It then drops those keys from appliedTaxList. Both lists are
     * changed in place, and appliedTaxList is returned.
     */
    private List<TaxEntity> updateOrderProductLevelTaxList(ArrayList<ProductEntity> orderProdList, List<TaxEntity> appliedTaxList) {
        List<TaxEntity> temp = new ArrayList<>();
        for (int i = 0; i < orderProdList.size(); i++) {
            List<TaxEntity> productTaxList = orderProdList.get(i).getAppliedProductTaxList();
            if (!productTaxList.isEmpty()) {
                for (int j = 0; j < productTaxList.size(); j++) {
                    boolean remove = false;
                    for (int k = 0; k < appliedTaxList.size(); k++) {
                        if (productTaxList.get(j).getUniqueKeyTaxAccountEntry().equals(appliedTaxList.get(k).getUniqueKeyTaxAccountEntry())) {
                            if (productTaxList.get(j).getTaxInclExcl() != appliedTaxList.get(k).getTaxInclExcl()) {
                                remove = true;
                            }
                        }
                    }
                    if (remove) {
                        temp.add(productTaxList.get(j));
                        productTaxList.remove(j);
                        j = j - 1;
                    }
                }
            }
            orderProdList.get(i).setAppliedProductTaxList(productTaxList);
        }
        for (int j = 0; j < temp.size(); j++) {
            for (int k = 0; k < appliedTaxList.size(); k++) {
                if (temp.get(j).getUniqueKeyTaxAccountEntry().equals(appliedTaxList.get(k).getUniqueKeyTaxAccountEntry())) {
                    appliedTaxList.remove(k);
                    k = k - 1;
                }
            }
        }
        return appliedTaxList;
    }

    /**
     * Discount flag 1 takes the fixed amount. Any other flag takes a percentage of the rounded
     * quantity times rate. Example: 2 at 50 with 5% gives 5.
     */
    private double getDiscountAmountCalculation(OrderProdEntity orderProdEntity) {
        double discountValue = 0;
        double lineItemValue = Utils.roundOffByType((orderProdEntity.getOrderQty() * orderProdEntity.getRate()), 11);
        if (orderProdEntity.getDiscountFlag() == 1) { // Presently 1 is for amount
            discountValue = orderProdEntity.getDiscountAmount();
        } else { // Presently 0 is for percentage
            discountValue = Utils.roundOffByType((lineItemValue * orderProdEntity.getDiscount()) / 100, 11);
        }
        return discountValue;
    }
}
