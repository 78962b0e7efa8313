package com.cydanex.bookkeeping.viewModels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.EstimateAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderProdEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.EstProdEntity;
import com.cydanex.bookkeeping.database.entities.EstimateEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.FileUtil;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SalesActivityViewModel extends AndroidViewModel {
    private Application mApplication;
    private AccountingAppDatabase database;
    private DeviceSettingEntity deviceSettingEntity;
    private boolean isAdvanceManaged = false;
    private MutableLiveData<List<ProductEntity>> liveDataProductEntity = new MutableLiveData<>();
    private MutableLiveData<List<String>> liveDataTermAndConditionList = new MutableLiveData<>();
    private List<PaymentLinkModel> oldPaymentLinked = new ArrayList<>();
    private MutableLiveData<List<TaxEntity>> invoiceTaxEntity = new MutableLiveData<>();
    private MutableLiveData<List<OtherChargeEntity>> otherChargeEntity = new MutableLiveData<>();
    private MutableLiveData<List<InvoiceCustomFieldModel>> invoiceCustomFieldModel = new MutableLiveData<>();
    private List<TaxEntity> appliedTaxEntity = new ArrayList<>();
    private double writeOffAmount=0;
    private MutableLiveData<DiscountEntity> estimateDiscountEvent = new MutableLiveData<>();
    private double totalInvoiceAmount = 0,totalPaymentAmount=0;
    private boolean isEditMode;
    private MutableLiveData<CalculatedValueModel> calculatedValuesLiveData = new MutableLiveData<>();
    private String estimateUniqueId;


    /**
     * sum of the advance available for adjustment against the invoice,
     * skipping entries of link type 5
     */
    public double getAdvanceAvailable() {
        double advanceAmtAvailable = 0.00;
        if (getLiveDataPaymentAvailableList().getValue() != null)
            for (int i = 0; i < getLiveDataPaymentAvailableList().getValue().size(); i++) {
                if (getLiveDataPaymentAvailableList().getValue().get(i).getLinkType() != 5) {
                    advanceAmtAvailable += getLiveDataPaymentAvailableList().getValue().get(i).getAdvanceAvailable();
                }
            }
        return Utils.roundOffByType(advanceAmtAvailable,11);
    }


    /**
     * Rebuilds the summary figures and publishes them with postValue, so this may run off the main
     * thread. With payment tracking on, the linked-payment list is trimmed or restored first, then
     * the advance is worked out, so both use the current balance.
     */
    public void setCalculatedValuesToShow(){
        CalculatedValueModel calculatedValue=new CalculatedValueModel();
        if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
            // Only in edit mode, and only when the balance went negative or earlier linked amounts
            // can be given back.
            if(checkAlreadyPaidAmountChange() && isEditMode)
                updateAlreadyPaidListAmountChanges();
            double advanceAvailableFinal = getAdvanceAvailable();
            boolean isAdvanceManagedFinal = getIsAdvanceManaged();
            if (isAdvanceManagedFinal) {
                // The advance applied is the lower of the advance available and the amount still
                // due. In edit mode, invoice 100 with 30 already paid and 50 advance gives 50;
                // with 90 advance it gives 70.
                double invoiceAmount = calculateTotalAmount();
                if(isEditMode)
                    invoiceAmount=invoiceAmount-getAlreadyPaidAmount();
                if (invoiceAmount > advanceAvailableFinal ) {
                    setAdvanceAmountToBeAdjusted(advanceAvailableFinal);
                } else {
                    setAdvanceAmountToBeAdjusted(invoiceAmount);
                }
            } else
                setAdvanceAmountToBeAdjusted(0.00);
            if (getInvoiceAmountChange()) {
                updatePaymentListWhenInvoiceAmountChanges();
            }
            // Carry forward is what each new payment brings beyond the part applied to this
            // invoice: a 150 payment applying 100 carries 50.
            double carryForwardAmountNew = 0;
            if (getLiveDataNewPaymentEntity().getValue() != null) {
                for (int k = 0; k < getLiveDataNewPaymentEntity().getValue().size(); k++) {
                    carryForwardAmountNew += (getLiveDataNewPaymentEntity().getValue().get(k).getFullPaymentAmount() - getLiveDataNewPaymentEntity().getValue().get(k).getInvoiceAmount());
                }
            }
            setCarryFrowardAmount(carryForwardAmountNew);

            double invoicePayment=calculateInvoicePayment();
            double paidNowAmount=calculateTotalPaid();
            double advanceAdjusted = getAdvanceAmountAdjusted();
            double writeOffAmountNew = getWriteOffAmount();
            calculatedValue.setTotalInvoiceAmount(calculateTotalAmount());
            // The advance counts as paid, so it comes off the balance and is added to the paid-now
            // figure below.
            calculatedValue.setBalanceAmount(calculateBalance() - advanceAdjusted);
            calculatedValue.setCarryForwardAmount(getCarryForwardAmount());
            calculatedValue.setPaidNowAmount(paidNowAmount + advanceAdjusted);
            calculatedValue.setAdjustAgainstInvoiceAmount(invoicePayment);
            calculatedValue.setWriteOffAmount(writeOffAmountNew);
            if(isEditMode) {
                // Paid now includes the earlier linked payments, so taking away this invoice's
                // share leaves the amount paid before this edit.
                double alreadyPayEarlier = paidNowAmount -invoicePayment;
                calculatedValue.setTotalPaidEarlier(alreadyPayEarlier);
            }
        }
        else{
            double paidNowAmount=calculateTotalPaidNow();
            double invoiceTotalAmount=calculateTotalAmount();
            double writeOffAmountFinal = getWriteOffAmount();
            Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT_1", "## " + totalInvoiceAmount );
            Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT_1", "## " + totalPaymentAmount);
            // Without payment tracking, outstanding is kept as a running total. With 500 invoiced
            // and 300 paid earlier, the previous outstanding is 200; a new 100 invoice with 50
            // paid now leaves 250.
            double previousInvoiceOutstanding=totalInvoiceAmount-totalPaymentAmount;
            calculatedValue.setTotalInvoiceAmount(calculateTotalAmount());
            calculatedValue.setPaidNowAmount(paidNowAmount);
            calculatedValue.setPreviousInvoiceOutstanding(previousInvoiceOutstanding);
            calculatedValue.setCurrentInvoiceOutstanding(invoiceTotalAmount+previousInvoiceOutstanding-paidNowAmount);
            calculatedValue.setWriteOffAmount(writeOffAmountFinal);
        }
        calculatedValuesLiveData.postValue(calculatedValue);
    }

    /**
     * Sum of the amounts the linked payments apply to this invoice, or 0 when there is no list.
     */
    private double getAlreadyPaidAmount(){
        List<PaymentLinkModel> tempPaymentList = getLiveDataInvoiceLinkedPaymentEntity().getValue();
        double alreadyPaidAmt=0;
        if (tempPaymentList != null)
            for (int i = 0; i < tempPaymentList.size(); i++) {
                alreadyPaidAmt+=tempPaymentList.get(i).getInvoiceAmount();
            }
        return Utils.roundOffByType(alreadyPaidAmt, 11);
    }

    /**
     * Adjusts the linked payments in place so they match the current balance. A negative balance
     * means the invoice is overpaid. The amounts are taken back starting from the last payment,
     * and each payment cut to zero is removed from the list. A positive balance gives back amounts
     * recorded in oldPaymentLinked, up to the balance.
     */
    private void updateAlreadyPaidListAmountChanges(){
        double balanceAmount=calculateBalance();
        List<PaymentLinkModel> tempPaymentList = getLiveDataInvoiceLinkedPaymentEntity().getValue();
        if (balanceAmount < 0) {
            if (tempPaymentList != null) {
                if (balanceAmount < 0) {
                    // Walking backwards keeps the indexes valid after remove. With balance -30, a
                    // last payment of 20 is removed and leaves -10; the one before it, at 50,
                    // becomes 40 and the walk stops.
                    for (int i = tempPaymentList.size() - 1; i >= 0; i--) {
                        if (tempPaymentList.get(i).getInvoiceAmount() != 0) {
                            balanceAmount = tempPaymentList.get(i).getInvoiceAmount() + balanceAmount;
                            if (balanceAmount < 0 || balanceAmount == 0) {
                                tempPaymentList.get(i).setInvoiceAmount(0.00);
                                tempPaymentList.remove(i);
                                if (balanceAmount == 0) {
                                    return;
                                }
                            } else {
                                tempPaymentList.get(i).setInvoiceAmount(balanceAmount);
                                balanceAmount = 0;
                                return;
                            }
                        }
                    }
                }
            }
        } else {
            if (balanceAmount > 0 && !oldPaymentLinked.isEmpty()) {
                // First, payments still in the list get back the part of their old amount they
                // lost, capped by what is left of the balance.
                for (int i = 0; i < oldPaymentLinked.size(); i++) {
                    for (int j = 0; j < tempPaymentList.size(); j++) {
                        if (oldPaymentLinked.get(i).getUniqueKeyLink().equals(tempPaymentList.get(j).getUniqueKeyLink())) {
                            double tempInvoiceAmount = oldPaymentLinked.get(i).getInvoiceAmount() - tempPaymentList.get(j).getInvoiceAmount();
                            if (tempInvoiceAmount > 0) {
                                if (balanceAmount > tempInvoiceAmount) {
                                    tempPaymentList.get(j).setInvoiceAmount(tempPaymentList.get(j).getInvoiceAmount() + tempInvoiceAmount);
                                    balanceAmount = balanceAmount - tempInvoiceAmount;
                                } else {
                                    tempPaymentList.get(j).setInvoiceAmount(tempPaymentList.get(j).getInvoiceAmount() + balanceAmount);
                                    balanceAmount = 0;
                                }
                            }
                        }
                    }
                }
                // Then payments removed earlier are added again, with their old amount capped by
                // the balance. Clones are used so the entries in oldPaymentLinked keep their
                // original amounts.
                for (int i = 0; i < oldPaymentLinked.size(); i++) {
                    try {
                        PaymentLinkModel oldPaymentLinkedItem = (PaymentLinkModel) oldPaymentLinked.get(i).clone();
                        if (balanceAmount > 0) {
                            boolean isAvailable = false;
                            for (int j = 0; j < tempPaymentList.size(); j++) {
                                if (oldPaymentLinkedItem.getUniqueKeyLink().equals(tempPaymentList.get(j).getUniqueKeyLink())) {
                                    isAvailable = true;
                                }
                            }
                            if (!isAvailable) {
                                double previousInvoiceAmt = oldPaymentLinkedItem.getInvoiceAmount();
                                if (previousInvoiceAmt < balanceAmount) {
                                    balanceAmount = balanceAmount - previousInvoiceAmt;
                                } else {
                                    previousInvoiceAmt = balanceAmount;
                                    balanceAmount = 0;
                                }
                                oldPaymentLinkedItem.setInvoiceAmount(previousInvoiceAmt);
                                tempPaymentList.add(oldPaymentLinkedItem);
                            }
                        } else {
                            return;
                        }
                    } catch (final CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * True when a change is needed: linked payments exist and the balance is negative, or the
     * linked total is below the old total and the balance is positive.
     */
    private boolean checkAlreadyPaidAmountChange(){
        double balanceAmount=calculateBalance();
        if(getLiveDataInvoiceLinkedPaymentEntity().getValue()!=null && oldPaymentLinked!=null && isEditMode){
            if(getLiveDataInvoiceLinkedPaymentEntity().getValue().size()>0 && balanceAmount<0)
                return true;
            double oldInvoiceAmount=0;
            for (int i=0;i<oldPaymentLinked.size();i++){
                oldInvoiceAmount+=oldPaymentLinked.get(i).getInvoiceAmount();
            }
            double invoiceAmountNew=0;
            for(int j=0;j<getLiveDataInvoiceLinkedPaymentEntity().getValue().size();j++){
                invoiceAmountNew+=getLiveDataInvoiceLinkedPaymentEntity().getValue().get(j).getInvoiceAmount();
            }
            if(oldInvoiceAmount > invoiceAmountNew && balanceAmount>0)
                return true;
        }
        return false;
    }

    /**
     * load the data of the selected estimate into this view model
     */
    public void setEstimateClientData(){
        try {
            // Database reads and file copying run on a worker thread, so every result is published
            // with postValue. Nothing happens when no estimate id is set.
            new Thread(() -> {
                if(Utils.isStringNotNull(estimateUniqueId)) {
                    EstimateAllData estimateAllData=AccountingAppDatabase.getAccoutingAppDatabase(mApplication).estimateDao().getAlldataOfEstimate(estimateUniqueId);
                    EstimateEntity estimateEntity= estimateAllData.getEstimateEntity();
                    EstDiscEntity estDiscEntity = estimateAllData.getEstDiscEntities();
                    List<EstProdEntity> estProdEntitiesList = estimateAllData.getEstProdEntitiesList();
                    List<EstOrdTaxEntity> estOrdTaxList = estimateAllData.getEstOrdTaxEntitiesList();
                    List<EstOtherChargeEntity> otherChargeEntityList = estimateAllData.getEstOtherChargeEntitiesList();


                    if(Utils.isObjNotNull(estimateEntity)){
                        setInvoiceHeader(estimateEntity.getHeaderEstimate());
                        setInvoiceFooter(estimateEntity.getFooterEstimate());
                        setInvoiceNotes(estimateEntity.getNotes());
                        setPoDate(estimateEntity.getPoDate());
                        setPoNumber(estimateEntity.getPoNumber());
                        if (Utils.isStringNotNull(estimateEntity.getTermAndCondition())) {
                            Gson gson = new Gson();
                            // The terms are stored as a JSON array of strings.
                            List<String> tempTermsList = gson.fromJson(estimateEntity.getTermAndCondition(), List.class);
                            liveDataTermAndConditionList.postValue(tempTermsList);
                        }
                    }
                    if (estimateEntity.getUserCustomFields() != null) {
                        try {
                            // Custom fields are a JSON array of objects, and every key of every
                            // object becomes one field. If parsing fails, the custom field list is
                            // not posted.
                            JSONArray jsonarray = new JSONArray(estimateEntity.getUserCustomFields());
                            List<InvoiceCustomFieldModel> tempCustomFieldList = new ArrayList<>();
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                for (Iterator<String> iter = jsonobject.keys(); iter.hasNext(); ) {
                                    String key = iter.next();
                                    InvoiceCustomFieldModel tempFieldModel = new InvoiceCustomFieldModel();
                                    tempFieldModel.setFieldName(key);
                                    tempFieldModel.setFieldValue(jsonobject.get(key).toString());
                                    tempCustomFieldList.add(tempFieldModel);
                                }
                            }
                            invoiceCustomFieldModel.postValue(tempCustomFieldList);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    List<TaxEntity> estimateAppliedTaxList = new ArrayList<>();
                    List<ProductEntity> productEntityList = new ArrayList<>();
                    for(int i=0;i<estProdEntitiesList.size();i++){
                        ProductEntity tempProduct=database.productDao().getProductEntityByUniqueKey(estProdEntitiesList.get(i).getUniqueFKProduct());
                        tempProduct.setQty(estProdEntitiesList.get(i).getQty());
                        tempProduct.setDescription(estProdEntitiesList.get(i).getDescription());
                        tempProduct.setRate(estProdEntitiesList.get(i).getRate());
                        tempProduct.setDiscountFlag(estProdEntitiesList.get(i).getDiscountFlag());
                        tempProduct.setDiscountAmount(estProdEntitiesList.get(i).getDiscountAmount());
                        tempProduct.setDiscountPercent(estProdEntitiesList.get(i).getDiscountPercentage());
                        List<TaxEntity> prodTaxList = Utils.getLineItemTaxList(estProdEntitiesList.get(i).getAppliedTax());
                        tempProduct.setAppliedProductTaxList(prodTaxList);

                        // Rate and quantity are rounded by their own types before use. Only taxes
                        // with flag 0 are added into the line total.
                        double itemRate = Utils.roundOffByType(estProdEntitiesList.get(i).getRate(), 10);
                        double orderQty = Utils.roundOffByType(estProdEntitiesList.get(i).getQty(), 12);
                        estimateAppliedTaxList.addAll(prodTaxList);
                        double taxInclusiveValue = 0;
                        for (int k = 0; k < prodTaxList.size(); k++) {
                            if (prodTaxList.get(k).getTaxInclExcl() == 0)
                                taxInclusiveValue += prodTaxList.get(k).getCalculateTax();
                        }
                        // Line total is rate times quantity, minus the fixed discount, plus the
                        // taxes added above. With rate 10, qty 3, discount 5 and added tax 2, the
                        // total is 27.
                        double total = Utils.roundOffByType((Utils.roundOffByType((itemRate * orderQty), 11) - estProdEntitiesList.get(i).getDiscountAmount()) + Utils.roundOffByType(taxInclusiveValue, 11), 11);
                        tempProduct.setTotal(total);
                        productEntityList.add(tempProduct);
                        // Stock is moved by the negative of each line's quantity.
                        updateProductInventory(estProdEntitiesList.get(i).getUniqueFKProduct(), -estProdEntitiesList.get(i).getQty());
                    }

                    liveDataProductEntity.postValue(productEntityList);


                    AttachmentEntity signatureAtt = database.attachmentDao().getSignatureByUniqueFKeyHolder(estimateEntity.getUniqueEstimateId());
                    if (signatureAtt != null) {
                        // The signature file is copied into the temp folder under a new name and
                        // given a new unique key. The estimate's own file and attachment record
                        // are not changed.
                        File oldSignImagePath = new File(Constance.ATTACHMENT_FOLDER_PATH, signatureAtt.getFileName());
                        String tempSignName=Utils.getUniquekeyForTableRowId(mApplication,"SIGN")+".jpg";
                        File newSignImagePath = new File(Constance.TEMP_FOLDER_PATH,tempSignName);
                        FileUtil.copyFileToAnotherLocation(oldSignImagePath, newSignImagePath);
                        signatureAtt.setAttachmentUniqueKey(Utils.getUniquekeyForTableRowId(mApplication,"Att"));
                        signatureAtt.setFileName(newSignImagePath.getName());
                        signatureAtt.setAttachmentId(0L);
                        setSignatureUpdateDetails(signatureAtt);
                    }

                    DiscountEntity discountEntity = null;
                    if (estDiscEntity != null) {
                        discountEntity = new DiscountEntity();
                        discountEntity.setDiscountFlag(estDiscEntity.getDiscFlag());
                        discountEntity.setDiscountAmount(estDiscEntity.getDiscAmount());
                        discountEntity.setPercentage(estDiscEntity.getDiscPercentage());
                    }
                    setClientEntityData(estimateAllData.getEstClientEntities());
                    // The saved order taxes are restored first. The invoice taxes are then matched
                    // to the estimate's tax rows by tax account key and take their percentage,
                    // inclusion flag and amount, and are marked selected. Taxes with no match are
                    // kept unchanged.
                    restoreEstOrdTaxSetting(estOrdTaxList, estimateAppliedTaxList);
                    List<TaxEntity> allTaxList=new ArrayList<>();
                    if (invoiceTaxEntity.getValue() != null) {
                        for (TaxEntity taxEntity : invoiceTaxEntity.getValue()) {
                            for (EstOrdTaxEntity ordTaxEntity : estOrdTaxList) {
                                if (taxEntity.getUniqueKeyTaxAccountEntry().equals(ordTaxEntity.getUniqueFKTaxAccountEntry())) {
                                    taxEntity.setPercentage(ordTaxEntity.getPercentage());
                                    taxEntity.setTaxInclExcl(ordTaxEntity.getTaxInclExcl());
                                    taxEntity.setCalculateTax(ordTaxEntity.getCalculatedTaxAmt());
                                    taxEntity.setTaxSelected(true);
                                    taxEntity.setTaxDisable(false);
                                }
                            }
                            allTaxList.add(taxEntity);
                        }
                        invoiceTaxEntity.postValue(allTaxList);
                    }
                    checkTaxAvailable(allTaxList,appliedTaxEntity);
                    List<OtherChargeEntity> orderOtherChargeList= Utils.convertIntoOtherChargeEntity(otherChargeEntityList);
                    // Other charges are restored the same way, taking their amount from the
                    // estimate row with the same charge account key.
                    restoreOtherCharge(orderOtherChargeList);
                    List<OtherChargeEntity> allOtherChargeList=new ArrayList<>();
                    if (otherChargeEntity.getValue() != null) {
                        for (OtherChargeEntity chargeEntity : otherChargeEntity.getValue()) {
                            for (EstOtherChargeEntity ordChargeEntity : otherChargeEntityList) {
                                if (chargeEntity.getUniqueKeyOtherChargeAccountEntry().equals(ordChargeEntity.getUniqueFKOtherChargeAccountEntry())) {
                                    chargeEntity.setChargeAmount(ordChargeEntity.getChargeAmount());
                                }
                            }
                            allOtherChargeList.add(chargeEntity);
                        }
                        otherChargeEntity.postValue(allOtherChargeList);
                    }

                    // Posts null when the estimate has no order discount.
                    estimateDiscountEvent.postValue(discountEntity);
                }
            }).start();
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * discount of a line item: the fixed amount when the flag is 1,
     * otherwise the percentage of qty * rate
     */
    private double getDiscountAmountCalculation(OrderProdEntity orderProdEntity){
        // With flag 1 the fixed amount is used. Otherwise it is a percentage of the rounded line
        // amount: qty 4, rate 25 and 10 percent give 10.
        double lineAmount = Utils.roundOffByType(orderProdEntity.getOrderQty() * orderProdEntity.getRate(), 11);
        if (orderProdEntity.getDiscountFlag() == 1)
            return orderProdEntity.getDiscountAmount();
        else
            return Utils.roundOffByType(lineAmount * orderProdEntity.getDiscount() / 100.0, 11);
    }

}
