package com.cydanex.bookkeeping.viewModels;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReturnProductEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.models.TaxValueModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Editing state for a sales return: attachments, signature, invoice-level and line-item taxes,
 * product lines and payment links. changeTaxSettings publishes with postValue, so observers may
 * see the new values only after it returns.
 */
public class SalesReturnViewModel extends AndroidViewModel {
    private List<AttachmentEntity> attachmentEntitiesList;
    private List<AttachmentEntity> attachmentListToDelete;
    private AttachmentEntity signatureDetails;
    private AttachmentEntity signatureDetailsNew;
    private Date maxAllowedDate;
    private MutableLiveData<List<TaxEntity>> invoiceTaxEntity = new MutableLiveData<>();
    private MutableLiveData<List<TaxEntity>> lineItemTaxEntity = new MutableLiveData<>();
    private MutableLiveData<ArrayList<InvoiceLinkModel>> linkWithUnpaidInvoice = new MutableLiveData<>();
    public boolean hasTax = false;
    public boolean hasOtherCharge = false;

    /**
     * Stores the latest create date in salesAllData as the upper bound for the return date. For
     * example, getTime values 1000 and 2000 give the 2000 one. An empty list leaves maxAllowedDate
     * null. Any exception, such as a null list, entity or date, falls back to the current time.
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

    private MutableLiveData<List<ProductEntity>> liveDataProductEntity = new MutableLiveData<>();

    // Dashboard entry 110 controls whether taxes are shown
    private void checkTaxAvailable(List<TaxEntity> invoiceTaxEntity, List<TaxEntity> lineItemTaxEntity) {
        // Flags are only ever set to true here, so an earlier true survives a later call. Each
        // loop stops at the first percentage above zero, and zero-percent taxes never set the
        // flag.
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
     * Uses the same entry 110 gate as checkTaxAvailable. Any line-item tax above zero percent sets
     * hasOtherCharge, and nothing here clears it.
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
     * Works in place on both lists. A product tax is dropped when taxEntityList holds the same
     * account entry with a different inclusive/exclusive setting. Every entry with that key is
     * then removed from taxEntityList too. For example, product tax K inclusive (1) and parent K
     * exclusive (0) removes K from the product and from the parent list.
     */
    private void updateOrderProductLevelTaxList(ArrayList<ProductEntity> list, List<TaxEntity> taxEntityList) {
        List<TaxEntity> taxToRemove = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            List<TaxEntity> tempTaxEntityList = list.get(i).getAppliedProductTaxList();
            // getAppliedProductTaxList must not return null here.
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
                        // Removing inside a forward loop, so j-- keeps the next element from being
                        // skipped.
                        tempTaxEntityList.remove(j);
                        j--;
                    }
                }
            }
            list.get(i).setAppliedProductTaxList(tempTaxEntityList);
        }
        // This runs only after every product is scanned, so later products still compare against
        // the full parent list.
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
     * Never returns null. The fallback list is not stored, so anything added to it is lost until
     * setAttachmentEntitiesList is called.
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
     * Realigns payment allocations with calculateBalance(). With a positive balance it fills new
     * payments in list order with their unused part (full amount minus amount on this invoice).
     * For example, balance 50 and unused parts 30 and 40 give +30 and +20, leaving 0. With a zero
     * or negative balance it pulls allocations back. It walks new payments from last to first,
     * then old linked payments, then unpaid-invoice links, stopping at 0. Lists are changed in
     * place, and no new LiveData value is set.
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
                    // An exact double comparison works because the balance only reaches 0 through
                    // the literal assignment above. The subtraction path keeps it positive.
                    if (invoiceBalanceAfterPayment == 0) {
                        break;
                    }
                }
            }
        } else {
            if (newPayments != null) {
                for (int i = newPayments.size() - 1; i >= 0; i--) {
                    // For example, with balance -30, the last payment of 20 gives -10 and is set
                    // to 0. A previous payment of 50 then gives 40 and keeps 40.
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
                // Old links are touched only when the new payments could not absorb the whole
                // negative balance.
                if (invoiceBalanceAfterPayment < 0) {
                    for (int i = linkedOldPayment.size() - 1; i >= 0; i--) {
                        // Zero allocations are skipped without ending the loop. A link whose
                        // allocation is fully used up is removed, and walking backwards keeps
                        // remove(i) from skipping entries.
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
            // Same rule as the old links, applied to paidNow on links to unpaid invoices.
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
     * True when the allocations no longer fit the balance. That is a negative balance with new
     * payments or unpaid-invoice links, or a positive balance while new payments still have unused
     * amounts.
     */
    private boolean getInvoiceAmountChange() {
        double invoiceBalanceAfterPayment = calculateBalance();
        if (getLiveDataNewPaymentEntity().getValue() != null &&
                getLiveDataNewPaymentEntity().getValue().size() > 0 &&
                invoiceBalanceAfterPayment < 0) {
            return true;
        }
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

    private HashMap<Integer, CustomDashboardModel> enableDisableHashMap;

    private MutableLiveData<CalculatedValueModel> calculatedValuesLiveData = new MutableLiveData<>();

    public MutableLiveData<CalculatedValueModel> getCalculatedValuesLiveData() {
        return calculatedValuesLiveData;
    }

    private List<PaymentLinkModel> oldPaymentLinked = new ArrayList<>();

    public void removeOldPaymentLink(String invoiceCodeUnique) {
        for (int i = 0; i < oldPaymentLinked.size(); i++) {
            // A null link key would throw. Every link with the matching key is removed, and i--
            // keeps adjacent matches from being skipped.
            if (oldPaymentLinked.get(i).getUniqueKeyLink().equals((invoiceCodeUnique))) {
                oldPaymentLinked.remove(i);
                i--;
            }
        }
    }

    private String invoiceHeader = "", invoiceFooter = "", invoiceNotes = "";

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

    private Gson gson;
    private DeviceSettingEntity deviceSettingEntity;

    private double lineItemQty, lineItemRate;

    public void setLineItemQty(String lineItemQty) {
        // Null input leaves 0. Parsing uses the device currency format, so deviceSettingEntity
        // must be set first. Type 12 matches the rounding applied to qty in
        // getUpdatedProductCalculation.
        this.lineItemQty = 0;
        if (Utils.isObjNotNull(lineItemQty)) {
            this.lineItemQty = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), lineItemQty, 12);
        }
    }

    public void setLineItemRate(String lineItemRate) {
        // Type 10 matches the rounding applied to rate in getUpdatedProductCalculation.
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

    private int discountOnBillItemFlag;

    public void setDiscountOnBillItemFlag(int discountOnBillItemFlag) {
        this.discountOnBillItemFlag = discountOnBillItemFlag;
    }

    public int getDiscountOnBillItemFlag() {
        return discountOnBillItemFlag;
    }

    /**
     * Reapplies tax account settings. getTaxApplicableOn 0 means invoice level, and any other
     * value means line-item level. Matched taxes take the account's incl/excl setting, default
     * values and enable state. Taxes moved to the other level are dropped, and unmatched accounts
     * are added as new taxes. discountFlag is only compared here, never stored.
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
        // Drops invoice-level taxes whose account is now applied per line item.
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
                    // Enable value 1 disables and deselects the tax. Any other value re-enables it
                    // but keeps its current selection.
                    if (invoiceTaxAList.get(i).getEnable() == 1) {
                        invoiceTaxList.get(j).setTaxDisable(true);
                        invoiceTaxList.get(j).setTaxSelected(false);
                    } else {
                        invoiceTaxList.get(j).setTaxDisable(false);
                    }

                    // The matched account is consumed, so getTaxOnBill later builds entries only
                    // for accounts not already listed.
                    invoiceTaxAList.remove(i);
                    i--;
                }
            }
        }
        // This runs after matched accounts were removed from invoiceTaxAList. Only line-item taxes
        // whose account is newly invoice level are dropped.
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
        lineItemTaxList.addAll(getTaxOnItem(lineItemTaxAList));
        invoiceTaxList.addAll(getTaxOnBill(invoiceTaxAList));
        // Products are changed in place, and the same list is posted to liveDataProductEntity.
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
                                // The last matching line-item entry decides. A product tax with no
                                // match, or matched to a disabled tax, is removed.
                                isAvailable = !lineItemTaxList.get(k).isTaxDisable();
                            }
                        }
                        if (!isAvailable) {
                            taxEntityList.remove(j);
                            j--;
                        }
                    }
            }

            // A change of discount mode clears every product's discount before totals are
            // recomputed.
            if (discountFlag != getDiscountOnBillItemFlag()) {
                for (int m = 0; m < productEntityList.size(); m++) {
                    productEntityList.get(m).setDiscountAmount(0);
                    productEntityList.get(m).setDiscountPercent(0);
                    productEntityList.get(m).setDiscountFlag(0);
                }
            }

            for (int i = 0; i < productEntityList.size(); i++) {
                getUpdatedProductCalculation(productEntityList.get(i));
            }
        }

        invoiceTaxEntity.postValue(invoiceTaxList);
        lineItemTaxEntity.postValue(lineItemTaxList);
        liveDataProductEntity.postValue(productEntityList);
        if (!isInvoiceProductAvailable) {
            setCalculatedValuesToShow();
        }
    }

    private boolean isInvoiceProductAvailable = true;

    public boolean isInvoiceProductAvailable() {
        return isInvoiceProductAvailable;
    }

    /**
     * Line total is rate × qty minus discount, plus exclusive taxes (taxInclExcl 0). Inclusive
     * taxes (1) get their share computed but are not added. For example, rate 100, qty 2 and
     * discount 20 give 180, and a 10% exclusive tax adds 18 for a total of 198.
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
        // Inclusive shares are taken from the discounted line amount, which already contains them.
        resetInclusiveTaxCalculation(productEntity.getAppliedProductTaxList(), totalRate);
        productEntity.setTotal(Utils.roundOffByType(amount, 11));
    }

    /**
     * Each inclusive tax's share is amount × its percent / (100 + sum of inclusive percents). For
     * example, 118 with a single inclusive 18% gives 118 × 18 / 118 = 18. An exception is only
     * logged, so taxes already processed keep new values and later ones keep old values.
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
     * Sums only inclusive percentages (taxInclExcl 1). A null list gives 0.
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

    private List<ReturnProductEntity> salesReturnProductList;

    public void setSalesReturnProductList(List<ReturnProductEntity> salesReturnProductList) {
        this.salesReturnProductList = salesReturnProductList;
    }

    private FieldVisibilityEntity fieldVisibilityEntity = new FieldVisibilityEntity();

    public FieldVisibilityEntity getFieldVisibilityEntity() {
        return fieldVisibilityEntity;
    }
}
