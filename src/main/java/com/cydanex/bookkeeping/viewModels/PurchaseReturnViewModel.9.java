package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseReturnAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReturnProductEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.database.repository.EntityDeleteRepository;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.models.TaxValueModel;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.IActivityCallbacks;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the editing state of one purchase return: invoice and line-item taxes, selected products,
 * payment and invoice links, attachments and round-off. It recalculates line totals and deletes
 * the return with all its dependent rows.
 */
public class PurchaseReturnViewModel extends AndroidViewModel {

    /**
     * Variable Declaration Section
     **/
    Application application;
    AccountingAppDatabase database;

    /**
     * For apply Tax to Invoice Level And Line Item Level
     **/
    private MutableLiveData<List<TaxEntity>> invoiceTaxEntity = new MutableLiveData<>();
    private MutableLiveData<List<TaxEntity>> lineItemTaxEntity = new MutableLiveData<>();

    /**
     * For connected Purchase Entity
     **/
    private String selectedClientUniqueKey;
    private MutableLiveData<List<ProductEntity>> liveDataProductEntity = new MutableLiveData<>();
    private MutableLiveData<List<PaymentLinkModel>> liveDataNewPaymentEntity = new MutableLiveData<>();
    private MutableLiveData<List<PaymentLinkModel>> liveDataInvoiceLinkedPaymentEntity = new MutableLiveData<>();

    private MutableLiveData<ArrayList<InvoiceLinkModel>> linkWithUnpaidInvoice = new MutableLiveData<>();
    private List<PaymentLinkModel> oldPaymentLinked = new ArrayList<>();

    private List<AttachmentEntity> attachmentEntitiesList;
    private List<AttachmentEntity> attachmentListToDelete;
    private double roundOffAmount = 0;
    private int roundOffCrDrType = 0;
    private FieldVisibilityEntity fieldVisibilityEntity = new FieldVisibilityEntity();
    private IActivityCallbacks iPurchaseReturnCallbacks;

    private boolean oneTimeTransactionNoChange = false;
    private MutableLiveData<Boolean> initializeAllOperation = new MutableLiveData<>();
    private boolean isInvoiceProductAvailable = true;
    private MutableLiveData<CalculatedValueModel> calculatedValuesLiveData = new MutableLiveData<>();
    public MutableLiveData<CalculatedValueModel> getCalculatedValuesLiveData() {
        return calculatedValuesLiveData;
    }
    private String selectedPurchaseEntity;
    private List<ReturnProductEntity> purchaseReturnProductList;
    private double remainingAmountToReturn = 0;
    private double productPrice =0.0d;
    private double lineItemQty;
    private double lineItemRate;
    private int discountOnBillItemFlag;
    private PurchaseReturnEntity purchaseReturnEntityToEdt;
    private Date maxAllowedDate;

    private DeviceSettingEntity deviceSettingEntity;
    private PurchaseReturnAllData allOldPurchaseReturnData;
    private Handler mHandler;
    private Gson gson;

    /**
     * Method for remove payment linked  from old list
     **/
    public void removeOldPaymentLink(String uniqueKeyLink) {

        // Removes every link with this key, not just the first. Each element's own key is the
        // receiver of equals, so an element with a null key throws.
        for(int i=0; i<oldPaymentLinked.size(); i++){
            if(oldPaymentLinked.get(i).getUniqueKeyLink().equals(uniqueKeyLink)){
                // The post-decrement keeps i on the same slot after removal, so the element that
                // shifts into it is still checked.
                oldPaymentLinked.remove(i--);
            }
        }
    }

    private String invoiceHeader = "";
    private String invoiceFooter = "";
    private String invoiceNotes= "";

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
        this.lineItemQty = 0;
        if (Utils.isObjNotNull(lineItemQty)) {
            // Resets to 0 first, so null input leaves a quantity of 0. Non-null input is parsed
            // with the device currency format, so deviceSettingEntity must be set before this is
            // called.
            double qty = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), lineItemQty, 12);
            this.lineItemQty = qty;
        }
    }

    public void setLineItemRate(String lineItemRate) {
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

        List<TaxAccountDetailEntity> taxOnBill = new ArrayList<>();
        List<TaxAccountDetailEntity> taxOnItem = new ArrayList<>();

        for (int i = 0; i < taxAccountDetailEntities.size(); i++) {
            // A taxApplicableOn of 0 puts the tax on the bill; any other value puts it on the
            // item.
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

        // Drops invoice-level taxes whose account entry is now configured as item-level.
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

        for (int i = 0; i < taxPurchaseInvoice.size(); i++) {
            for (int j = 0; j < taxOnBill.size(); j++) {
                if (taxPurchaseInvoice.get(i).getUniqueKeyTaxAccountEntry().equals(taxOnBill.get(j).getUniqueKeyAccountEntity())) {
                    taxPurchaseInvoice.get(i).setTaxInclExcl(taxOnBill.get(j).getTaxInclExcl());
                    Type type = new TypeToken<ArrayList<TaxValueModel>>() {
                    }.getType();
                    ArrayList<TaxValueModel> taxDefaultList;
                    taxDefaultList = gson.fromJson(taxOnBill.get(j).getDefaultTaxes(), type);
                    taxPurchaseInvoice.get(i).setTaxValuesList(taxDefaultList);
                    // An enable value of 1 marks the tax disabled and also clears its selection.
                    if (taxOnBill.get(j).getEnable() == 1) {
                        taxPurchaseInvoice.get(i).setTaxDisable(true);
                        taxPurchaseInvoice.get(i).setTaxSelected(false);
                    } else {
                        taxPurchaseInvoice.get(i).setTaxDisable(false);
                    }

                    // Matched bill taxes are removed from taxOnBill, so after this loop it holds
                    // only taxes not yet on the invoice list. Those are appended below.
                    taxOnBill.remove(j--);
                }
            }
        }

        // taxOnBill now holds only the unmatched bill taxes, so this drops line-item taxes that
        // have moved to bill level.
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
                    // Same as for bill taxes: whatever remains in taxOnItem afterwards is appended
                    // as new line-item taxes.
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
                                boolean isTaxUpdated = false;
                                // A product tax survives only if a matching line-item tax exists
                                // and is not disabled. If several entries match, the last one
                                // decides both the incl/excl value and whether it survives.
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

                // Switching the discount mode clears every product's discount, because amounts
                // entered under the old mode no longer apply.
                if (oldDiscountFlag != getDiscountOnBillItemFlag()) {
                    for (int i = 0; i < liveProductEntityList.size(); i++) {
                        liveProductEntityList.get(i).setDiscountAmount(0);
                        liveProductEntityList.get(i).setDiscountPercent(0);
                        liveProductEntityList.get(i).setDiscountFlag(0);
                    }
                }
                for (int i = 0; i < liveProductEntityList.size(); i++) {
                    getUpdatedProductCalculation(liveProductEntityList.get(i));
                }
            }
        }
        // postValue delivers on the main thread later, so getValue called right after this may
        // still return the old lists.
        invoiceTaxEntity.postValue(taxPurchaseInvoice);
        lineItemTaxEntity.postValue(taxPurchaseLineItem);
        liveDataProductEntity.postValue(liveProductEntityList);

        if (!isInvoiceProductAvailable)
            setCalculatedValuesToShow();

    }


    public boolean isInvoiceProductAvailable() {
        return isInvoiceProductAvailable;
    }

    private void getUpdatedProductCalculation(final ProductEntity productEntity) {
        double total = 0;
        // Rate, quantity and their product are each rounded before the discount is subtracted. For
        // example, rate 100, qty 2 and discount 20 give 180; an exclusive 5% tax adds 9, for a
        // total of 189.
        double linesItemAmount = (Utils.roundOffByType((Utils.roundOffByType(productEntity.getPurchaseRate(), 10)) * (Utils.roundOffByType(productEntity.getQty(), 12)), 11) - productEntity.getDiscountAmount());
        linesItemAmount = Utils.roundOffByType(linesItemAmount, 11);
        double taxAmount = 0;
        for (int i = 0; i < productEntity.getAppliedProductTaxList().size(); i++) {
            // Only exclusive taxes (incl/excl 0) are added on top of the line amount. Inclusive
            // ones are already inside it and are split out by resetInclusiveTaxCalculation.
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
     * Sums the percentages of inclusive taxes only. Returns 0 for a null or empty list.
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

    private HashMap<Integer, CustomDashboardModel> enableDisableHashMap;


    /**
     * Method for features enable disable feature show hide
     **/
    public void enableDisableFeature(DeviceSettingEntity deviceSettingEntity) {
        enableDisableHashMap = Utils.getFeatureSetting(deviceSettingEntity);
    }

    public HashMap<Integer, CustomDashboardModel> getEnableDisableHashMap() {
        // When no settings have been loaded, each call returns a new empty map, so entries put
        // into it are not kept.
        return enableDisableHashMap == null ? new HashMap<>() : enableDisableHashMap;
    }

  
    /**
     * Mutates the current lists in place without posting, so observers are not notified of the
     * cleared selections.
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
        // Stored raw and rounded only on read.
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
     * Both the remaining amount and the product price start from the same invoice total.
     */
    public void setInvoiceTotalAmountToReturn(double invoiceTotalAmount) {
        this.remainingAmountToReturn =  invoiceTotalAmount;
        this.productPrice =  invoiceTotalAmount;
    }


    /*Get remaining amount to return*/
    public double getProductAmountToReturn() {
        return remainingAmountToReturn;
    }

    public void deletePurchaseReturn() {
        // Runs off the main thread inside one Room transaction, so the database deletes all commit
        // together or not at all.
        new Thread(() -> database.runInTransaction(() -> {
            String puchaseReturnKey = purchaseReturnEntityToEdt.getUniqueKeyPurchaseReturn();
            String fkLedgerKey = purchaseReturnEntityToEdt.getUniqueKeyFKLedger();
            AccountingApplication.getInstance().logAnalyticsEvent("Invoice", "delete");
            // delete payment links, taxes, ledger data, the return itself and its attachments.
     
            new EntityDeleteRepository(application).deleterPaymentLinkByObject(allOldPurchaseReturnData.getLinkWithPaymentEntities());
            // Payment links, taxes and ledger-keyed rows (discounts, round-off, entries) go before
            // the ledger itself. The mapping and product rows go before the return record.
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

            // Attachments, the signature and the UI callbacks are handled only when the return
            // delete did not report -1. Removing files from disk is not undone if the transaction
            // rolls back.
            if (id != -1) {
                new AttachmentDbHelper(application).deleteAttachment(attachmentEntitiesList, attachmentListToDelete);

                if (Utils.isObjNotNull(getSignatureDetails()) && Utils.isStringNotNull(getSignatureDetails().getFileName())) {
                    File destinationDir = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetails().getFileName());

                    if (destinationDir.exists()) {
                        destinationDir.delete();
                    }
                    database.attachmentDao().delete(getSignatureDetails());
                }

                // Posted through the handler because the callbacks touch the UI and this code runs
                // on a worker thread.
                mHandler.post(() -> {
                    iPurchaseReturnCallbacks.showMessage(R.string.msg_delete_purchase);
                    iPurchaseReturnCallbacks.closeModule();
                });
            }
        })).start();
    }

    /*Get Max Allowed date*/
    private void setPurchaseReturnMaxAllowableDate(List<PurchaseAllData> purchaseAllDataList) {
        // Picks the latest create date among the linked purchases. An empty list leaves the date
        // null, and any exception (such as a null list or a null purchase) falls back to the
        // current date.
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
        // Order of the result: invoice-linked payments, all of them, then new payments with a
        // positive amount, then unpaid-invoice links with a positive paid-now amount. Only the
        // last group is marked adjusted. Null lists are skipped.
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
