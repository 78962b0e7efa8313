package com.cydanex.bookkeeping.viewModels;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PurchaseReturnViewModel extends AndroidViewModel {
    AccountingAppDatabase database;
    private boolean isInvoiceProductAvailable = true;
    private DiscountEntity discountEntity;
    private MutableLiveData<List<TaxEntity>> invoiceTaxEntity = new MutableLiveData<>();
    private MutableLiveData<List<TaxEntity>> lineItemTaxEntity = new MutableLiveData<>();
    private MutableLiveData<List<ProductEntity>> liveDataProductEntity = new MutableLiveData<>();
    private MutableLiveData<ArrayList<InvoiceLinkModel>> linkWithUnpaidInvoice = new MutableLiveData<>();
    private MutableLiveData<List<String>> liveDatatermAndConditionList = new MutableLiveData<>();
    private MutableLiveData<DiscountEntity> purchaseReturnTaxAndDiscountDetails = new MutableLiveData<>();

    private String selectedClientUniqueKey;
    private List<ReturnProductEntity> purchaseReturnProductList;
    private ClientEntity clientEntity;
    private PurchaseEntity purchaseEntityToReturn;
    private String selectedPurchaseEntity;
    private List<AttachmentEntity> attachmentEntitiesList;
    private List<AttachmentEntity> attachmentListToDelete;
    public boolean hasTax = false, hasOtherCharge = false;
    private HashMap<Integer, CustomDashboardModel> enableDisableHashMap;
    private RoundOffEntity roundOffEntity;
    private AttachmentEntity signatureDetails, signatureDetailsNew;

    //fetching items from purchase return
    public void getMultiplePurchaseReturnsDetails() {
        new Thread(() -> {
            // The previous client is kept when the key finds none. The first purchase's client is
            // passed to setClientEntityData further down.
            ClientEntity clientEntity = database.clientsDao().getClientEntityByUniqueKeyClient(selectedClientUniqueKey);
            if (clientEntity != null) {
                this.clientEntity = clientEntity;
            }
            List<String> selectedPurchaseReturnProductList = new ArrayList<>();
            List<TaxEntity> itemLevelTaxEntityList = new ArrayList<>();
            // With returned products, each product is rebuilt from its return row. Without them,
            // the whole purchase is returned by amount.
            if (isInvoiceProductAvailable) {
                ArrayList<ProductEntity> itemDetailsList = new ArrayList<>();
                for (int i = 0; i < purchaseReturnProductList.size(); i++) {
                    ProductEntity productEntity = database.productDao().getProductEntityByUniqueKey(purchaseReturnProductList.get(i).getUniqueKeyFKProduct());
                    productEntity.setProdUniqueKeyInOtherTable(purchaseReturnProductList.get(i).getUniqueKeyReturnProduct());
                    productEntity.setUnit(purchaseReturnProductList.get(i).getUnit());
                    productEntity.setQty(purchaseReturnProductList.get(i).getQty());
                    productEntity.setDescription(purchaseReturnProductList.get(i).getDescription());
                    productEntity.setPurchaseRate(purchaseReturnProductList.get(i).getRate());
                    productEntity.setOrderId(purchaseReturnProductList.get(i).getUniqueKeyInvoice());
                    productEntity.setDiscountPercent(purchaseReturnProductList.get(i).getDiscountPercentage());
                    productEntity.setDiscountAmount(purchaseReturnProductList.get(i).getDiscountAmount());
                    productEntity.setDiscountFlag(purchaseReturnProductList.get(i).getDiscountFlag());
                    productEntity.setTotalAvailableQty(purchaseReturnProductList.get(i).getAvailableQty());
                    productEntity.setUniqueKeyInvoice(purchaseReturnProductList.get(i).getUniqueKeyInvoice());
                    productEntity.setMaxAllowableRate(purchaseReturnProductList.get(i).getMaxPrice());
                    //recalculate the discount amount of the returned item
                    productEntity.setDiscountAmount(getDiscountAmountCalculation(purchaseReturnProductList.get(i)));
                    //apply line item Level tax if available with each product
                    List<TaxEntity> productLevelAppliedTaxList = Utils.getLineItemTaxList(purchaseReturnProductList.get(i).getAppliedTax());
                    productEntity.setAppliedProductTaxList(productLevelAppliedTaxList);
                    getUpdatedProductCalculation(productEntity);
                    itemDetailsList.add(productEntity);
                    itemLevelTaxEntityList.addAll(productLevelAppliedTaxList);
                    // One key is added per product, so the same invoice key can appear several
                    // times.
                    selectedPurchaseReturnProductList.add(purchaseReturnProductList.get(i).getUniqueKeyInvoice());
                }
                // Must run before the tax split below. It drops from itemLevelTaxEntityList any
                // tax whose inclusive/exclusive setting differs between items, so such a tax is
                // never moved to the line-item list.
                updateOrderProductLevelTaxList(itemDetailsList, itemLevelTaxEntityList);
                liveDataProductEntity.postValue(itemDetailsList);
            } else {
                purchaseEntityToReturn = database.purchaseDao().getPurchaseByUniqueKey(selectedPurchaseEntity);
                // When the purchase key finds nothing, no key is added and the purchase lookup
                // below is skipped. Example of the amount left to return: a purchase amount of
                // 1000 with 300 already returned leaves 700.
                if (purchaseEntityToReturn != null) {
                    selectedPurchaseReturnProductList.add(purchaseEntityToReturn.getUniqueKeyPurchase());
                    //amount left to return: purchase amount minus the value already returned
                    setInvoiceTotalAmountToReturn(purchaseEntityToReturn.getProductAmount() - database.purchaseReturnDao().getPurchaseReturnValueByPurchaseId(selectedPurchaseEntity));
                }
            }
            if (!selectedPurchaseReturnProductList.isEmpty()) {
                // A copy of the key list is passed to the query.
                List<PurchaseAllData> purchaseAllDataList = database.purchaseDao().getAllPurchaseDataByUniqueKey(new ArrayList<>(selectedPurchaseReturnProductList));
                setPurchaseReturnMaxAllowableDate(purchaseAllDataList);
                setRoundOffEntityForPurchaseReturn(purchaseAllDataList);
                if (!purchaseAllDataList.isEmpty()) {
                    setClientEntityData(purchaseAllDataList.get(0).getClientEntity());
                    PurchaseEntity purchaseEntity = purchaseAllDataList.get(0).getPurchaseEntity();
                    String headerInvoice = "";
                    String footerInvoice = "";
                    String notes = "";
                    List<String> termList = new ArrayList<>();
                    if (Utils.isObjNotNull(purchaseEntity)) {
                        headerInvoice = purchaseEntity.getHeaderInvoice();
                        footerInvoice = purchaseEntity.getFooterInvoice();
                        notes = purchaseEntity.getNotes();
                        if (Utils.isStringNotNull(purchaseEntity.getTermAndCondition())){
                            // Parsed as a raw List; terms are later compared as strings.
                            termList = new Gson().fromJson(purchaseEntity.getTermAndCondition(), List.class);
                        }
                    }
                    List<TaxEntity> invoiceTaxList = invoiceTaxEntity.getValue();
                    List<TaxEntity> lineItemTaxList = lineItemTaxEntity.getValue();
                    if(invoiceTaxList==null){
                        invoiceTaxList = new ArrayList<>();
                    }
                    if(lineItemTaxList==null){
                        lineItemTaxList = new ArrayList<>();
                    }
                    DiscountEntity discountEntity2 = purchaseAllDataList.get(0).getDiscountEntity();
                    //checking if any tax is selected or not.
                    List<TaxEntity> selectedTaxList = purchaseAllDataList.get(0).getTaxEntities();
                    if (selectedTaxList != null) {
                        for (int j = 0; j < selectedTaxList.size(); j++) {
                            // Every pass clears the selected flag on all remaining line-item
                            // taxes. Removing an entry shifts the rest left, so c is stepped back
                            // to look at the same index again.
                            for (int c = 0; c < lineItemTaxList.size(); c++) {
                                lineItemTaxList.get(c).setTaxSelected(false);
                                if (selectedTaxList.get(j).getUniqueKeyTaxAccountEntry().equals(lineItemTaxList.get(c).getUniqueKeyTaxAccountEntry())) {
                                    lineItemTaxList.get(c).setTaxDisable(false);
                                    lineItemTaxList.get(c).setTaxInclExcl(selectedTaxList.get(j).getTaxInclExcl());
                                    invoiceTaxList.add(lineItemTaxList.get(c));
                                    lineItemTaxList.remove(c);
                                    c--;
                                }
                            }
                        }
                    }
                    // Runs after the invoice-level pass. A tax that is both selected on the
                    // purchase and applied on a returned item therefore ends up in the line-item
                    // list, so the item-level use wins.
                    for (int i = 0; i < itemLevelTaxEntityList.size(); i++) {
                        for (int j = 0; j < invoiceTaxList.size(); j++) {
                            invoiceTaxList.get(j).setTaxSelected(false);
                            if (itemLevelTaxEntityList.get(i).getUniqueKeyTaxAccountEntry().equals(invoiceTaxList.get(j).getUniqueKeyTaxAccountEntry())) {
                                invoiceTaxList.get(j).setTaxDisable(false);
                                invoiceTaxList.get(j).setTaxInclExcl(itemLevelTaxEntityList.get(i).getTaxInclExcl());
                                lineItemTaxList.add(invoiceTaxList.get(j));
                                invoiceTaxList.remove(j);
                                j--;
                            }
                        }
                    }

                    ArrayList<TaxEntity> newInvoiceTaxList = new ArrayList<>();
                    // When the first purchase has no tax list, this list stays empty and an empty
                    // invoice tax list is posted. Otherwise the first purchase's percentage and
                    // inclusive/exclusive overwrite each matching tax, and only those taxes are
                    // marked selected.
                    if (Utils.isObjNotNull(invoiceTaxList) && selectedTaxList != null) {
                        for (TaxEntity taxEntity : invoiceTaxList) {
                            taxEntity.setTaxSelected(false);
                            for (TaxEntity selectedTax : selectedTaxList) {
                                if (taxEntity.getUniqueKeyTaxAccountEntry().equals(selectedTax.getUniqueKeyTaxAccountEntry())) {
                                    taxEntity.setPercentage(selectedTax.getPercentage());
                                    taxEntity.setTaxInclExcl(selectedTax.getTaxInclExcl());
                                    taxEntity.setTaxDisable(false);
                                    taxEntity.setTaxSelected(true);
                                }
                            }
                            newInvoiceTaxList.add(taxEntity);
                        }
                    }
                    boolean sameHeaderInvoice = true;
                    boolean sameFooterInvoice = true;
                    boolean sameNotes = true;

                    if (purchaseAllDataList.size() > 1) {
                        for (int i = 1; i < purchaseAllDataList.size(); i++) {
                            PurchaseAllData data = purchaseAllDataList.get(i);
                            PurchaseEntity purchaseEntity1 = data.getPurchaseEntity();
                            if (purchaseEntity1 != null) {
                                // Each field is compared case-insensitively against the first
                                // purchase. Once a mismatch is found, that field is no longer
                                // checked.
                                if (sameHeaderInvoice)
                                    sameHeaderInvoice = purchaseEntity1.getHeaderInvoice().equalsIgnoreCase(headerInvoice);
                                if (sameFooterInvoice)
                                    sameFooterInvoice = purchaseEntity1.getFooterInvoice().equalsIgnoreCase(footerInvoice);
                                if (sameNotes) {
                                    sameNotes = purchaseEntity1.getNotes().equalsIgnoreCase(notes);
                                }
                            }
                            // Terms are narrowed to those present in every purchase. A purchase
                            // with no terms or an empty list leaves the list unchanged. Removing a
                            // term shifts the later ones left, hence j--.
                            if (termList != null){
                                if (Utils.isStringNotNull(data.getPurchaseEntity().getTermAndCondition())) {
                                    List<String> termList1 = new Gson().fromJson(data.getPurchaseEntity().getTermAndCondition(), List.class);
                                    if (termList1 != null && !termList1.isEmpty()) {
                                        for (int j = 0; j < termList.size(); j++) {
                                            String term = termList.get(j);
                                            if (!termList1.contains(term)) {
                                                termList.remove(term);
                                                j--;
                                            }
                                        }
                                    }
                                }
                            }

                            //compare if both invoice has same discount or not
                            DiscountEntity currentDiscountEntity = data.getDiscountEntity();
                            // The discount survives only if every purchase has one with the same
                            // amount and percentage, compared exactly. A purchase without a
                            // discount clears it, and once cleared it stays null.
                            if (discountEntity2 != null && currentDiscountEntity != null) {
                                if (discountEntity2.getDiscountAmount() != currentDiscountEntity.getDiscountAmount() || discountEntity2.getPercentage() != currentDiscountEntity.getPercentage()) {
                                    discountEntity2 = null;
                                }
                            } else {
                                discountEntity2 = null;
                            }

                            List<TaxEntity> currentInvoiceTaxList = data.getTaxEntities();
                            // A tax stays selected only if this purchase also carries it. Taxes
                            // that are not selected, or not found here, get a percentage of 0.
                            // After several purchases, only taxes shared by all of them keep a
                            // rate.
                            for (int a = 0; a < newInvoiceTaxList.size(); a++) {
                                boolean flag = false;
                                for (TaxEntity localBean : currentInvoiceTaxList) {
                                    if (newInvoiceTaxList.get(a).isTaxSelected()) {
                                        if (newInvoiceTaxList.get(a).getUniqueKeyTaxAccountEntry().equals(localBean.getUniqueKeyTaxAccountEntry())) {
                                            // Cleared only when both percentage and
                                            // inclusive/exclusive differ; a difference in just one
                                            // of them still counts as a match.
                                            if (newInvoiceTaxList.get(a).getPercentage() != localBean.getPercentage() && newInvoiceTaxList.get(a).getTaxInclExcl() != localBean.getTaxInclExcl()) {
                                                newInvoiceTaxList.get(a).setTaxSelected(false);
                                                newInvoiceTaxList.get(a).setPercentage(0);
                                                break;
                                            } else {
                                                flag = true;
                                            }
                                        }
                                    }
                                }
                                if (!flag) {
                                    newInvoiceTaxList.get(a).setTaxSelected(false);
                                    newInvoiceTaxList.get(a).setPercentage(0);
                                }
                            }
                        }
                    }
                    // A field that differs between purchases is not set, so whatever value was
                    // there before remains.
                    if (sameHeaderInvoice)
                        setInvoiceHeader(headerInvoice);
                    if (sameFooterInvoice)
                        setInvoiceFooter(footerInvoice);
                    if (sameNotes) {
                        setInvoiceNotes(notes);
                    }

                    checkTaxAvailable(newInvoiceTaxList, lineItemTaxList);

                    invoiceTaxEntity.postValue(newInvoiceTaxList);
                    lineItemTaxEntity.postValue(lineItemTaxList);
                    liveDatatermAndConditionList.postValue(termList);
                    // Only flag, amount and percentage are copied into a fresh entity. Null is
                    // posted when the purchases disagree, so observers see no shared discount.
                    if (discountEntity2 != null) {
                        DiscountEntity discountEntity1 = new DiscountEntity();
                        discountEntity1.setDiscountFlag(discountEntity2.getDiscountFlag());
                        discountEntity1.setDiscountAmount(discountEntity2.getDiscountAmount());
                        discountEntity1.setPercentage(discountEntity2.getPercentage());
                        purchaseReturnTaxAndDiscountDetails.postValue(discountEntity1);
                    } else {
                        purchaseReturnTaxAndDiscountDetails.postValue(null);
                    }
                }
            }
        }).start();
    }

    /**
     * Only purchases that have a round-off are compared. The first one is kept if every other
     * matches its credit/debit type and amount exactly. Otherwise, or when none has one, the
     * stored round-off is left unchanged rather than cleared.
     */
    private void setRoundOffEntityForPurchaseReturn(List<PurchaseAllData> purchaseAllDataList) {

        List<RoundOffEntity> purchaseRoundOffList = new ArrayList<>();

        boolean roundOffChanged = false;

        for (int i = 0; i < purchaseAllDataList.size(); i++) {
            if (purchaseAllDataList.get(i).getRoundOffEntity() != null) {
                purchaseRoundOffList.add(purchaseAllDataList.get(i).getRoundOffEntity());
            }
        }

        if (!purchaseRoundOffList.isEmpty()) {
            RoundOffEntity roundOffBean = purchaseRoundOffList.get(0);
            purchaseRoundOffList.remove(0);

            for (int i = 0; i < purchaseRoundOffList.size(); i++) {
                if (roundOffBean.getCrDrType() != purchaseRoundOffList.get(i).getCrDrType() || purchaseRoundOffList.get(i).getAmount() != roundOffBean.getAmount()) {
                    roundOffChanged = true;
                    break;
                }
            }

            if (roundOffChanged) {
                roundOffBean = null;
            }

            if (roundOffBean != null) {
                setRoundOffEntityForEdit(roundOffBean);
            }
        }

    }

    public void setRoundOffEntityForEdit(RoundOffEntity entity) {
        roundOffEntity = entity;
    }

    private void checkTaxAvailable(List<TaxEntity> invoiceLevelGlobalTaxList, List<TaxEntity> invoiceLevelFilteredTaxList) {

        // Acts only when entry 110 exists and isShow() is false. hasTax is only ever set to true
        // here and never reset, so a true value from an earlier load persists. The break leaves
        // just the first loop, so the second list is still checked.
        if (getEnableDisableHashMap().get(110) != null) {
            if (!getEnableDisableHashMap().get(110).isShow()) {

                for (TaxEntity taxEntity : invoiceLevelGlobalTaxList) {
                    if (taxEntity.getPercentage() > 0) {
                        hasTax = true;
                        break;
                    }
                }
                for (TaxEntity taxEntity : invoiceLevelFilteredTaxList) {
                    if (taxEntity.getPercentage() > 0) {
                        hasTax = true;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Uses the same gate on entry 110 as checkTaxAvailable. hasOtherCharge is only ever set to
     * true.
     */
    private void checkOtherChargeAvailable(List<TaxEntity> taxEntityList) {
        if (getEnableDisableHashMap().get(110) != null) {
            if (!getEnableDisableHashMap().get(110).isShow()) {
                for (TaxEntity taxEntity : taxEntityList) {
                    if (taxEntity.getPercentage() > 0) {
                        hasOtherCharge = true;
                        return;
                    }
                }
            }
        }
    }

    /**
     * Removes from each product any applied tax that another item applies with a different
     * inclusive/exclusive setting, then removes every entry with that tax key from the combined
     * list. For example, if item A has a tax exclusive and item B has the same tax inclusive, both
     * lose it and the combined list keeps neither entry. A product's own entry never conflicts
     * with itself, so a tax used the same way everywhere stays.
     */
    private void updateOrderProductLevelTaxList(ArrayList<ProductEntity> itemDetailsList, List<TaxEntity> itemLevelTaxEntityList) {
        List<TaxEntity> disableProductLineItemTaxList = new ArrayList<>();
        for (int i = 0; i < itemDetailsList.size(); i++) {
            boolean flag;
            List<TaxEntity> taxList = itemDetailsList.get(i).getAppliedProductTaxList();
            if (!taxList.isEmpty()) {
                for (int j = 0; j < taxList.size(); j++) {
                    flag = false;
                    for (int c = 0; c < itemLevelTaxEntityList.size(); c++) {
                        if (taxList.get(j).getUniqueKeyTaxAccountEntry().equals(itemLevelTaxEntityList.get(c).getUniqueKeyTaxAccountEntry())) {
                            if (taxList.get(j).getTaxInclExcl() != itemLevelTaxEntityList.get(c).getTaxInclExcl()) {
                                flag = true;
                            }
                        }
                    }
                    if (flag) {
                        disableProductLineItemTaxList.add(taxList.get(j));
                        taxList.remove(j);
                        j--;
                    }
                }
            }
            itemDetailsList.get(i).setAppliedProductTaxList(taxList);
        }

        for (int i = 0; i < disableProductLineItemTaxList.size(); i++) {
            for (int j = 0; j < itemLevelTaxEntityList.size(); j++) {
                if (disableProductLineItemTaxList.get(i).getUniqueKeyTaxAccountEntry().equals(itemLevelTaxEntityList.get(j).getUniqueKeyTaxAccountEntry())) {
                    itemLevelTaxEntityList.remove(j);
                    j--;
                }
            }
        }
    }

    /**
     * Never returns null. An empty list handed out here is not stored, so items added to it are
     * lost.
     */
    public List<AttachmentEntity> getAttachmentEntitiesList() {
        if (Utils.isObjNotNull(attachmentEntitiesList))
            return attachmentEntitiesList;
        return new ArrayList<>();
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

    public void setSignatureUpdateDetails(AttachmentEntity updatedSignatureDetail) {
        this.signatureDetailsNew = updatedSignatureDetail;
    }

    public AttachmentEntity getSignatureDetailsNew() {
        return signatureDetailsNew;
    }

    /**
     * A positive balance is spread over new payments in list order, topping each one up to its
     * full amount. Example: a balance of 150 with payments of full 100/applied 60 and full
     * 200/applied 100 leaves them at 100 and 200 applied, with 10 unspent.
     */
    private void updatePaymentListWhenInvoiceAmountChanges() {
        double totalAmountReceived = calculateBalance();
        List<PaymentLinkModel> newPaymentLinkList = getLiveDataNewPaymentEntity().getValue();
        List<PaymentLinkModel> linkedPaymentLinkList = getLiveDataInvoiceLinkedPaymentEntity().getValue();
        List<InvoiceLinkModel> linkedUnpaidInvoiceList = linkWithUnpaidInvoice.getValue();
        if (totalAmountReceived > 0) {
            if (newPaymentLinkList != null) {
                for (int i = 0; i < newPaymentLinkList.size(); i++) {
                    PaymentLinkModel bean = newPaymentLinkList.get(i);
                    double balanceAmount = bean.getFullPaymentAmount() - bean.getInvoiceAmount();
                    if (balanceAmount > 0) {
                        if (balanceAmount < totalAmountReceived) {
                            bean.setInvoiceAmount(bean.getInvoiceAmount() + balanceAmount);
                            totalAmountReceived = totalAmountReceived - balanceAmount;
                        } else {
                            bean.setInvoiceAmount(bean.getInvoiceAmount() + totalAmountReceived);
                            totalAmountReceived = 0;
                        }
                    }
                    if (totalAmountReceived == 0)
                        break;
                }
            }

        } else {
            // A negative balance is taken back starting from the end: first from new payments,
            // then from linked payments, then from amounts paid now on unpaid invoices. Example: a
            // balance of -50, with the last new payment at 30 and the one before at 40, sets the
            // last to 0 and the other to 20.
            if (newPaymentLinkList != null) {
                // Walking backwards lets entries be removed without skipping any. For new
                // payments, only the amounts change.
                for (int i = newPaymentLinkList.size() - 1; i >= 0; i--) {
                    PaymentLinkModel bean = newPaymentLinkList.get(i);
                    totalAmountReceived = totalAmountReceived + bean.getInvoiceAmount();
                    if (totalAmountReceived < 0) {
                        bean.setInvoiceAmount(0);
                    } else {
                        bean.setInvoiceAmount(totalAmountReceived);
                        totalAmountReceived = 0;
                    }
                    if (totalAmountReceived == 0)
                        break;
                }
            }

            if (linkedPaymentLinkList != null && totalAmountReceived < 0) {
                for (int i = linkedPaymentLinkList.size() - 1; i >= 0; i--) {
                    if (linkedPaymentLinkList.get(i).getInvoiceAmount() != 0) {
                        totalAmountReceived = totalAmountReceived + linkedPaymentLinkList.get(i).getInvoiceAmount();

                        // Linked entries that are used up completely are removed from the list
                        // instead of being set to zero. Entries with 0 applied are skipped.
                        if (totalAmountReceived < 0) {
                            linkedPaymentLinkList.remove(i);
                        } else if (totalAmountReceived == 0) {
                            linkedPaymentLinkList.remove(i);
                        } else {

                            linkedPaymentLinkList.get(i).setInvoiceAmount(totalAmountReceived);
                            totalAmountReceived = 0;
                        }

                    }
                    if (totalAmountReceived == 0)
                        break;
                }
            }

            if (linkedUnpaidInvoiceList != null && totalAmountReceived < 0) {
                for (int i = linkedUnpaidInvoiceList.size() - 1; i >= 0; i--) {
                    if (linkedUnpaidInvoiceList.get(i).getPaidNow() != 0) {
                        totalAmountReceived = totalAmountReceived + linkedUnpaidInvoiceList.get(i).getPaidNow();

                        if (totalAmountReceived < 0) {
                            linkedUnpaidInvoiceList.remove(i);
                        } else if (totalAmountReceived == 0) {
                            linkedUnpaidInvoiceList.remove(i);
                        } else {
                            linkedUnpaidInvoiceList.get(i).setPaidNow(totalAmountReceived);
                            totalAmountReceived = 0;
                        }

                    }
                    if (totalAmountReceived == 0)
                        break;
                }
            }
        }
    }

    /**
     * Returns true when the balance is negative and there are new payments or unpaid-invoice links
     * to take it from, or when the balance is positive and new payments still have room. A zero
     * balance always gives false.
     */
    private boolean getInvoiceAmountChange() {
        double totalAmountReceived = calculateBalance();

        if (getLiveDataNewPaymentEntity().getValue() != null) {
            if (getLiveDataNewPaymentEntity().getValue().size() > 0) {
                if (totalAmountReceived < 0) {
                    return true;
                }
            }
        }

        if (getLiveDataNewPaymentEntity().getValue() != null && calculateBalance() > 0) {
            double newPaymentBalanceAmount = 0;
            for (int i = 0; i < getLiveDataNewPaymentEntity().getValue().size(); i++) {
                PaymentLinkModel bean = getLiveDataNewPaymentEntity().getValue().get(i);
                newPaymentBalanceAmount = newPaymentBalanceAmount + (bean.getFullPaymentAmount() - bean.getInvoiceAmount());
            }

            if (newPaymentBalanceAmount > 0 && totalAmountReceived > 0) {
                return true;
            }
        }

        if (getLinkWithUnpaidInvoices().getValue() != null) {
            if (getLinkWithUnpaidInvoices().getValue().size() > 0) {
                if (totalAmountReceived < 0) {
                    return true;
                }
            }
        }

        return false;
    }
}
