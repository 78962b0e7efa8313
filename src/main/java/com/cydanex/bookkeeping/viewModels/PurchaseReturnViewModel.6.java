package com.cydanex.bookkeeping.viewModels;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseReturnAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnMapping;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.utilities.TaxAndDiscountUtility;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PurchaseReturnViewModel extends AndroidViewModel {
    AccountingAppDatabase database;
    private Gson gson;

    private MutableLiveData<List<TaxEntity>> invoiceTaxEntity = new MutableLiveData<>();
    private MutableLiveData<List<TaxEntity>> lineItemTaxEntity = new MutableLiveData<>();
    private MutableLiveData<List<ProductEntity>> liveDataProductEntity = new MutableLiveData<>();
    private MutableLiveData<List<String>> liveDatatermAndConditionList = new MutableLiveData<>();

    private List<ProductEntity> getClonedProduct(List<ProductEntity> productEntityList) {
        // Deep copy through a JSON round trip, so the returned list shares no objects with the
        // input. Fields Gson does not serialise are lost in the copy.
        return gson.fromJson(gson.toJson(productEntityList), new TypeToken<ArrayList<ProductEntity>>() {
        }.getType());
    }

    private PurchaseReturnAllData allOldPurchaseReturnData;

    private double calculateLineItemBaseRate(ProductEntity productEntity) {
        List<TaxEntity> lineItemTax = productEntity.getAppliedProductTaxList();
        double lineItemTotal = Utils.roundOffByType((productEntity.getQty() * productEntity.getPurchaseRate()), 11);
        double lineItemDiscount = productEntity.getDiscountAmount();
        double lineItemTaxAmount = Utils.exclusiveTaxCalculation(lineItemTotal, lineItemTax);//only exclusive
        List<TaxEntity> inclusiveLineItemTaxes = new ArrayList<>();
        List<TaxEntity> inclusiveInvoiceTaxes = new ArrayList<>();

        if (lineItemTax != null && !lineItemTax.isEmpty()) {
            for (int j = 0; j < lineItemTax.size(); j++) {
                if (lineItemTax.get(j).getTaxInclExcl() == 1) {
                    inclusiveLineItemTaxes.add(lineItemTax.get(j));
                }
            }
        }

        // Only invoice taxes that are both selected and inclusive reduce the base rate; exclusive
        // ones are left out.
        if (invoiceTaxEntity.getValue() != null && !invoiceTaxEntity.getValue().isEmpty()) {
            for (int i = 0; i < invoiceTaxEntity.getValue().size(); i++) {
                if (invoiceTaxEntity.getValue().get(i).isTaxSelected() && invoiceTaxEntity.getValue().get(i).getTaxInclExcl() == 1) {
                    inclusiveInvoiceTaxes.add(invoiceTaxEntity.getValue().get(i));
                }

            }
        }
        double preLineItemRate = (lineItemTotal - lineItemDiscount);
        double inclusiveLineItemTax = getInclusiveBaseRate(inclusiveLineItemTaxes, preLineItemRate);
        // This is the gross line total plus exclusive tax, with the line discount not subtracted.
        // The bill discount is applied to this figure in the flag-0 branch.
        double productTotalBeforeDiscount = Utils.roundOffByType(((lineItemTotal + lineItemTaxAmount)), 11);
        double invoiceDiscountAmount = calculateDiscount();
        double invoicePreTaxTotal;
        double inclusiveInvoiceTax;
        // Flag 0 with a positive discount means the discount sits on the whole bill. In that case
        // the inclusive invoice tax is taken after scaling the line by the bill discount
        // percentage. Otherwise it is taken from the line total after its own discount plus
        // exclusive tax.
        if (discountOnBillItemFlag == 0 && invoiceDiscountAmount > 0) {
            invoicePreTaxTotal = productTotalBeforeDiscount;
            inclusiveInvoiceTax = getInclusiveBaseRateWithInvoice(inclusiveInvoiceTaxes, invoicePreTaxTotal, invoiceDiscountAmount);
        } else {
            invoicePreTaxTotal = Utils.roundOffByType(preLineItemRate + lineItemTaxAmount, 11);
            inclusiveInvoiceTax = getInclusiveBaseRate(inclusiveInvoiceTaxes, invoicePreTaxTotal);
        }

        // The inclusive line and invoice tax shares come off the gross line total, and the rest is
        // split per unit. Quantity 2 at 59 gives 118; one 18% inclusive tax removes 18, leaving
        // 100 / 2 = 50. This is double arithmetic, so a quantity of 0 yields Infinity or NaN.
        return Utils.roundOffByType(lineItemTotal - inclusiveLineItemTax - inclusiveInvoiceTax, 11) / productEntity.getQty();
    }

    private double getInclusiveBaseRateWithInvoice(List<TaxEntity> invoiceTax, double invoicePreTaxTotal, double invoiceDiscountAmount) {
        double total;
        double discountAmount;
        double invoiceDiscount;

        if (isDiscountAmountFlag()) {
            discountAmount = getDiscountPercentageByAmount(invoiceDiscountAmount);
        } else {
            discountAmount = getDiscountPercentage();
        }
        // Applies the bill discount as a percentage of this line's pre-tax total. A 10% discount
        // on 200 removes 20, leaving 180 for the inclusive tax calculation.
        invoiceDiscount = Utils.roundOffByType(discountAmount * invoicePreTaxTotal / 100, 11);
        total = invoicePreTaxTotal - invoiceDiscount;
        total = Utils.roundOffByType(total, 11);

        double inclusiveInvoiceTax = getInclusiveBaseRate(invoiceTax, total);

        inclusiveInvoiceTax = Utils.roundOffByType(inclusiveInvoiceTax, 11);
        return inclusiveInvoiceTax;
    }

    private double getDiscountPercentageByAmount(double discountAmount) {
        // Converts a fixed discount into a percentage of calculateProductTotal(): 25 off a product
        // total of 500 is 5%. A product total of 0 gives Infinity or NaN.
        return Utils.roundOffByType(((discountAmount * 100) / calculateProductTotal()), 13);
    }

    private double getInclusiveBaseRate(List<TaxEntity> invoiceTax, double total) {
        double rate = 0;
        // Any exception ends the loop, and the rate summed so far is returned rounded, so a
        // failure gives a partial or zero tax instead of an error. A null list returns 0.
        try {
            if (invoiceTax != null)
                for (TaxEntity tax : invoiceTax) {
                    if (tax.getTaxInclExcl() == 1) {
                        double productRate = Utils.roundOffByType(total, 11);
                        double totalTaxRate = Utils.getTotalInclusiveTaxPercentage(invoiceTax);
                        double taxPer = Utils.roundOffByType((productRate * tax.getPercentage()), 11);
                        // Takes this tax's share out of a tax-inclusive amount as total ×
                        // percentage / (100 + combined inclusive percentage). With 118 and one 18%
                        // inclusive tax the share is 118 × 18 / 118 = 18. With two 9% taxes, each
                        // share is 118 × 9 / 118 = 9.
                        rate += Utils.roundOffByType(taxPer / (totalTaxRate + 100), 11);
                    }
                }
        } catch (Exception e) {
            Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
        }
        rate = Utils.roundOffByType(rate, 11);
        return rate;
    }

    private boolean isInvoiceProductAvailable = true;

    private int discountOnBillItemFlag;
    private DiscountEntity discountEntity;
    private RoundOffEntity roundOffEntity;
    private Date maxAllowedDate;

    private boolean isEditMode;
    private PurchaseReturnEntity purchaseReturnEntityToEdt;
    private List<TaxEntity> appliedTaxEntity = new ArrayList<>();
    private MutableLiveData<PurchaseReturnEntity> editModeEvent = new MutableLiveData<>();

    /**
     * The edit load sets this from the stored return's product amount when the return has no
     * invoice products.
     */
    private double productPrice = 0.0;

    /**
     * Only invoice taxes marked selected are passed on. The discount type is 1 for a fixed amount
     * and 0 otherwise, and productPrice is passed as the formula total.
     */
    public TaxAndDiscountUtility getTaxDiscountUtility() {
        List<TaxEntity> appliedInvoiceTax = new ArrayList<>();
        if (invoiceTaxEntity.getValue() != null && !invoiceTaxEntity.getValue().isEmpty()) {
            for (int i = 0; i < invoiceTaxEntity.getValue().size(); i++) {
                if (invoiceTaxEntity.getValue().get(i).isTaxSelected()) {
                    appliedInvoiceTax.add(invoiceTaxEntity.getValue().get(i));
                }
            }
        }

        TaxAndDiscountUtility taxAndDiscountUtility = new TaxAndDiscountUtility();
        int discountType = 0;
        if (isDiscountAmountFlag()) {
            discountType = 1;
        }
        double totalAmountForFormula = productPrice;
        taxAndDiscountUtility.initializeUtils(liveDataProductEntity.getValue(), calculateDiscount(), getDiscountPercentage(), discountType, appliedInvoiceTax, isInvoiceProductAvailable, totalAmountForFormula, new ArrayList<>(), 1001);
        return taxAndDiscountUtility;
    }

    public void setInvoiceProductAvailable(boolean invoiceProductAvailable) {
        isInvoiceProductAvailable = invoiceProductAvailable;
    }


    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public void setEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
    }

    public boolean getIsEditMode() {
        return isEditMode;
    }

    public void setPurchaseEditData(PurchaseReturnEntity purchaseReturnEntity) {
        purchaseReturnEntityToEdt = purchaseReturnEntity;
    }

    private ClientEntity clientEntity;

    private AttachmentEntity signatureDetails;
    private List<AttachmentEntity> attachmentEntitiesList;

    // Loads the purchase return being edited on a background thread and publishes it.
    public void getEditPurchaseReturnData() {
        // The DAO queries run on a worker thread, so every result reaches observers through
        // postValue. Fields such as clientEntity and discountEntity are assigned from this thread.
        Thread thread = new Thread(() -> {
            PurchaseReturnAllData allPurchaseReturnData = database.purchaseReturnDao()
                    .getAllPurchaseReturnData(purchaseReturnEntityToEdt.getUniqueKeyPurchaseReturn());

            try {
                // Snapshot of the stored return; the purchase mapping read later in the
                // invoice-product branch comes from this copy. If cloning fails, the field keeps
                // its previous value.
                allOldPurchaseReturnData = (PurchaseReturnAllData) allPurchaseReturnData.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            clientEntity = allPurchaseReturnData.getClientEntity();
            List<PurchaseEntity> purchaseListEntity;
            List<TaxEntity> mergedTaxEntity = new ArrayList<>();
            if (purchaseReturnEntityToEdt.isInvoiceProductAvailable()) {
                ArrayList<ProductEntity> productEntityArrayList = new ArrayList<>();
                List<PurchaseReturnProductEntity> purchaseProductEntities = allPurchaseReturnData.getPurchaseProductEntities();
                List<ReturnProductEntity> purchaseReturnProductAssociatedWithReturn =
                        database.purchaseReturnDao().
                                getPurchaseReturnProductAssociatedWithReturn(purchaseReturnEntityToEdt.getUniqueKeyPurchaseReturn());
                for (int i = 0; i < purchaseProductEntities.size(); i++) {
                    ProductEntity productEntity = database.productDao().getProductEntityByUniqueKey(purchaseProductEntities.get(i).getUniqueKeyFKProduct());
                    // Lines whose product key no longer resolves are left out of the list.
                    if (productEntity != null) {
                        productEntity.setProductIdToUpdate(purchaseProductEntities.get(i).getPurchaseReturnProductId());
                        productEntity.setUnit(purchaseProductEntities.get(i).getUnit());
                        productEntity.setQty(purchaseProductEntities.get(i).getQty());
                        productEntity.setDescription(purchaseProductEntities.get(i).getDescription());
                        productEntity.setPurchaseRate(purchaseProductEntities.get(i).getRate());
                        productEntity.setDiscountFlag(purchaseProductEntities.get(i).getDiscountFlag());
                        productEntity.setDiscountPercent(purchaseProductEntities.get(i).getDiscountPercentage());
                        productEntity.setProdUniqueKeyInOtherTable(purchaseProductEntities.get(i).getUniqueKeyPurchaseReturnProduct());
                        productEntity.setDiscountAmount(purchaseProductEntities.get(i).getDiscountAmount());
                        productEntity.setUniqueKeyInvoice(purchaseProductEntities.get(i).getUniqueKeyFKPurchaseReturn());
                        // While editing, the quantity already on this return counts as available
                        // again: 3 on the return plus 2 still open in the database gives 5. Both
                        // helpers return -1 when no associated record matches.
                        double availableQty = getAvailableQty(purchaseProductEntities.get(i).getUniqueKeyPurchaseReturnProduct(), purchaseProductEntities.get(i).getQty(), purchaseReturnProductAssociatedWithReturn);
                        double maxPrice = getAllowableRate(purchaseProductEntities.get(i).getUniqueKeyPurchaseReturnProduct(), purchaseReturnProductAssociatedWithReturn);
                        productEntity.setTotalAvailableQty(availableQty);
                        productEntity.setMaxAllowableRate(maxPrice);
                        List<TaxEntity> lineItemTaxList = Utils.getLineItemTaxList(purchaseProductEntities.get(i).getAppliedTax());
                        productEntity.setAppliedProductTaxList(lineItemTaxList);
                        double purchaseRate = Utils.roundOffByType(purchaseProductEntities.get(i).getRate(), 10);
                        double qty = Utils.roundOffByType(purchaseProductEntities.get(i).getQty(), 12);
                        mergedTaxEntity.addAll(lineItemTaxList);

                        double itemTaxAmount = 0.0;
                        for (int k = 0; k < lineItemTaxList.size(); k++) {
                            // Only exclusive taxes (taxInclExcl 0) are added on top, using each
                            // tax's stored amount; inclusive taxes are already inside the rate.
                            if (lineItemTaxList.get(k).getTaxInclExcl() == 0) {
                                itemTaxAmount = itemTaxAmount + lineItemTaxList.get(k).getCalculateTax();
                            }
                        }
                        double taxInPrice = Utils.roundOffByType(purchaseRate * qty, 11);
                        // Line total = rate × qty − line discount + exclusive tax. Rate 50, qty 2,
                        // discount 10 and 16.2 of exclusive tax give 106.2.
                        double total = taxInPrice - purchaseProductEntities.get(i).getDiscountAmount() + Utils.roundOffByType(itemTaxAmount, 11);
                        total = Utils.roundOffByType(total, 11);
                        productEntity.setTotal(total);
                        productEntityArrayList.add(productEntity);
                    }
                }

                List<PurchaseReturnMapping> purchaseReturnProductMapping = allOldPurchaseReturnData.getPurchaseReturnProductMapping();
                List<String> uniqueKeyPurchaseList = new ArrayList<>();
                for (int x = 0; x < purchaseReturnProductMapping.size(); x++) {

                    uniqueKeyPurchaseList.add(purchaseReturnProductMapping.get(x).getUniqueKeyPurchase());

                }

                purchaseListEntity = database.purchaseDao().getAllPurchaseListByUniqueKeyPurchaseIds(uniqueKeyPurchaseList);


                setPurchaseReturnMaxAllowableDateByPurchaseList(purchaseListEntity);


                setMaxAvailableQty(productEntityArrayList);
                liveDataProductEntity.postValue(productEntityArrayList);

            } else {
                String uniqueFKPurchaseEntity = purchaseReturnEntityToEdt.getUniqueFKPurchaseEntity();
                PurchaseEntity purchaseEntity = database.purchaseDao().getPurchaseByUniqueKey(uniqueFKPurchaseEntity);

                purchaseListEntity = new ArrayList<>();
                purchaseListEntity.add(purchaseEntity);

                // This runs before the null check, so a missing purchase puts a null entry in the
                // list and maxAllowedDate falls back to the current date.
                setPurchaseReturnMaxAllowableDateByPurchaseList(purchaseListEntity);

                if (purchaseEntity != null) {
                    // Stored return total for the purchase, minus this return's amount, plus the
                    // purchase amount. Returns of 300 (100 of them this one) against a 1000
                    // purchase give 1200.
                    double remainingPurchaseAmount = (database.purchaseReturnDao().getPurchaseReturnValueByPurchaseId(purchaseEntity.getUniqueKeyPurchase()) - purchaseReturnEntityToEdt.getProductAmount()) + purchaseEntity.getProductAmount();
                    setInvoiceTotalAmountToReturn(remainingPurchaseAmount);
                }
                setProductPrice(purchaseReturnEntityToEdt.getProductAmount());
                isInvoiceProductAvailable = purchaseReturnEntityToEdt.isInvoiceProductAvailable();
            }

            discountOnBillItemFlag = allPurchaseReturnData.getPurchaseReturnEntity().getDiscountOnFlag();
            discountEntity = allPurchaseReturnData.getDiscountEntity();
            appliedTaxEntity = allPurchaseReturnData.getTaxEntities();
            roundOffEntity = allPurchaseReturnData.getRoundOffEntity();
            checkTaxAvailable(appliedTaxEntity, mergedTaxEntity);
            setTransactionNo(purchaseReturnEntityToEdt.getPurchaseReturnFormatNumber());
            setCreateDate(purchaseReturnEntityToEdt.getCreateDate());
            attachmentEntitiesList = allPurchaseReturnData.getAttachmentList();
            signatureDetails = allPurchaseReturnData.getSignatureDetails();
            setSignatureUpdateDetails(signatureDetails);
            List<String> termAndList = null;
            String termAndConditionKey = purchaseReturnEntityToEdt.getTermAndCondition();
            if (Utils.isObjNotNull(termAndConditionKey)) {
                Gson gson = new Gson();
                // Parsed with the raw List class, so the elements are whatever Gson builds for
                // each JSON value. The list is posted only when the stored key is not null.
                termAndList = gson.fromJson(termAndConditionKey, List.class);
                liveDatatermAndConditionList.postValue(termAndList);
            }

            // Must run after the product loop has filled mergedTaxEntity. It reads the current tax
            // LiveData values, so those must already be set when this load starts.
            restoreTaxSetting(appliedTaxEntity, mergedTaxEntity);
            // Posted last, so the edit event is queued on the main thread after the product, term
            // and tax values posted above.
            editModeEvent.postValue(purchaseReturnEntityToEdt);
        });
        thread.start();
    }

    private double getAllowableRate(String uniqueKeyPurchaseReturnProduct, List<ReturnProductEntity> purchaseReturnProductAssociatedWithReturn) {
        double maxPrice = -1;
        for (int i = 0; i < purchaseReturnProductAssociatedWithReturn.size(); i++) {
            if (uniqueKeyPurchaseReturnProduct.equals(purchaseReturnProductAssociatedWithReturn.get(i).getUniqueKeyReturnProduct())) {
                maxPrice = purchaseReturnProductAssociatedWithReturn.get(i).getMaxPrice();
                break;
            }
        }

        return maxPrice;
    }

    private double getAvailableQty(String uniqueKey, double currentQty, List<ReturnProductEntity> returnProductEntityList) {
        double availableQty = -1;
        for (int i = 0; i < returnProductEntityList.size(); i++) {

            if (uniqueKey.equals(returnProductEntityList.get(i).getUniqueKeyReturnProduct())) {
                double dbQty = returnProductEntityList.get(i).getAvailableQty();
                availableQty = currentQty + dbQty;
                break;
            }
        }

        return availableQty;
    }

    /**
     * Keeps the latest creation date among the purchases. The first entry seeds it, and later
     * entries replace it only when strictly later. An empty list sets null.
     */
    private void setPurchaseReturnMaxAllowableDateByPurchaseList(List<PurchaseEntity> purchaseEntity) {
        Date maxAllowedDate = null;

        try {

            for (int i = 0; i < purchaseEntity.size(); i++) {

                if (maxAllowedDate == null) {
                    maxAllowedDate = purchaseEntity.get(i).getCreateDate();
                } else if (maxAllowedDate.getTime() < purchaseEntity.get(i).getCreateDate().getTime()) {
                    maxAllowedDate = purchaseEntity.get(i).getCreateDate();
                }

            }
        } catch (Exception e) {
            // Any failure, such as a null entry or a null date, sets the current time instead of a
            // partial maximum.
            maxAllowedDate = new Date();
        }
        this.maxAllowedDate = maxAllowedDate;
    }

    /**
     * Returns the purchase key of the first mapping whose line-item id equals the given key. It
     * returns an empty string when the key is null, the list is empty or nothing matches.
     */
    private String getMappedInvoiceKey(String uniqueTempKeyForAutoMapping, List<PurchaseReturnMapping> purchaseReturnMappingList) {

        String invoiceKey = "";
        if (uniqueTempKeyForAutoMapping == null) {
            return invoiceKey;
        } else if (purchaseReturnMappingList.isEmpty()) {
            return invoiceKey;
        } else {
            for (int i = 0; i < purchaseReturnMappingList.size(); i++) {
                if (purchaseReturnMappingList.get(i).getUniquePurchaseReturnLineItemId().equals(uniqueTempKeyForAutoMapping)) {
                    invoiceKey = purchaseReturnMappingList.get(i).getUniqueKeyPurchase();
                    return invoiceKey;
                }
            }
            return invoiceKey;
        }
    }

    /**
     * Remaining quantity from the database plus what this return already holds, since editing
     * frees that quantity: 4 remaining and 3 on the return give 7. Each line costs one query; it
     * is called from the worker thread in getEditPurchaseReturnData.
     */
    private void setMaxAvailableQty(ArrayList<ProductEntity> newInvoiceProductEntity) {
        for (int i = 0; i < newInvoiceProductEntity.size(); i++) {

            String uniqueKeyProduct = newInvoiceProductEntity.get(i).getUniqueKeyProduct();
            double remainingQty = database.purchaseReturnDao().
                    getRemainingQtyByReturnProductKey(uniqueKeyProduct);

            double alreadyAddedQty = newInvoiceProductEntity.get(i).getQty();
            remainingQty = remainingQty + alreadyAddedQty;

            newInvoiceProductEntity.get(i).setRemainingQty(remainingQty);
            Utils.printLogVerbose("remaining_qty_edit", remainingQty + "");
        }
    }

    /**
     * Moves entries between the two lists held by the LiveData, in place, then posts them again.
     * Taxes found on the line items (mergedTaxEntity) leave the invoice-level list for the
     * line-item list. Taxes in editProductTax leave the line-item list for the invoice-level list
     * and keep their saved inclusive/exclusive flag. If either list is null, nothing moves and the
     * current values, null included, are posted back.
     */
    private void restoreTaxSetting(List<TaxEntity> editProductTax, List<TaxEntity> mergedTaxEntity) {

        List<TaxEntity> lineItemTaxSetting = lineItemTaxEntity.getValue();
        List<TaxEntity> invoiceTaxSetting = invoiceTaxEntity.getValue();

        if (lineItemTaxSetting != null && invoiceTaxSetting != null) {

            List<TaxEntity> itemTaxEntity = new ArrayList<>();
            // This local list shadows the invoiceTaxEntity field inside this block; the postValue
            // calls at the end still use the field.
            List<TaxEntity> invoiceTaxEntity = new ArrayList<>();

            for (int i = 0; i < mergedTaxEntity.size(); i++) {

                for (int j = 0; j < invoiceTaxSetting.size(); j++) {
                    if (mergedTaxEntity.get(i).getUniqueKeyTaxAccountEntry()
                            .equals(invoiceTaxSetting.get(j).getUniqueKeyTaxAccountEntry())) {
                        invoiceTaxSetting.get(j).setTaxDisable(false);
                        itemTaxEntity.add(invoiceTaxSetting.get(j));
                        // Decrementing j after the removal checks again the element that slid into
                        // this index, so adjacent matches are not skipped.
                        invoiceTaxSetting.remove(j);
                        j--;
                    }
                }
            }

            for (int i = 0; i < editProductTax.size(); i++) {

                for (int j = 0; j < lineItemTaxSetting.size(); j++) {
                    if (editProductTax.get(i).getUniqueKeyTaxAccountEntry()
                            .equals(lineItemTaxSetting.get(j).getUniqueKeyTaxAccountEntry())) {
                        lineItemTaxSetting.get(j).setTaxDisable(false);
                        lineItemTaxSetting.get(j).setTaxInclExcl(editProductTax.get(i).getTaxInclExcl());
                        invoiceTaxEntity.add(lineItemTaxSetting.get(j));
                        lineItemTaxSetting.remove(j);
                        j--;
                    }
                }
            }

            lineItemTaxSetting.addAll(itemTaxEntity);
            invoiceTaxSetting.addAll(invoiceTaxEntity);

            // Line-item entries take the inclusive/exclusive flag from the products' taxes. When
            // mergedTaxEntity holds the same key more than once, the last occurrence wins.
            for (int i = 0; i < mergedTaxEntity.size(); i++) {
                for (int j = 0; j < lineItemTaxSetting.size(); j++) {
                    if (mergedTaxEntity.get(i).getUniqueKeyTaxAccountEntry()
                            .equals(lineItemTaxSetting.get(j).getUniqueKeyTaxAccountEntry())) {
                        lineItemTaxSetting.get(j).setTaxInclExcl(mergedTaxEntity.get(i).getTaxInclExcl());
                    }
                }
            }
        }

        // Whatever moved above, every line-item entry ends enabled with taxApplicableOn 1. Every
        // invoice-level entry ends enabled, unselected and with taxApplicableOn 0, including those
        // moved in above.
        if (lineItemTaxSetting != null && invoiceTaxSetting != null) {
            for (int j = 0; j < lineItemTaxSetting.size(); j++) {
                lineItemTaxSetting.get(j).setTaxDisable(false);
                lineItemTaxSetting.get(j).setTaxApplicableOn(1);
            }
            for (int i = 0; i < invoiceTaxSetting.size(); i++) {
                invoiceTaxSetting.get(i).setTaxDisable(false);
                invoiceTaxSetting.get(i).setTaxSelected(false);
                invoiceTaxSetting.get(i).setTaxApplicableOn(0);
            }
        }
        lineItemTaxEntity.postValue(lineItemTaxSetting);
        invoiceTaxEntity.postValue(invoiceTaxSetting);
    }

    /**
     * Same reshuffle as restoreTaxSetting, but matched on getUniqueFKTaxAccountEntry, and no
     * inclusive flag is copied from editProductTax. The final pass also unselects line-item
     * entries and does not change their disabled flag.
     */
    private void restoreEstOrdTaxSetting(List<EstOrdTaxEntity> editProductTax, List<TaxEntity> mergedTaxEntity) {

        List<TaxEntity> lineItemTaxSetting = lineItemTaxEntity.getValue();
        List<TaxEntity> invoiceTaxSetting = invoiceTaxEntity.getValue();

        if (lineItemTaxSetting != null && invoiceTaxSetting != null) {

            List<TaxEntity> itemTaxEntity = new ArrayList<>();
            List<TaxEntity> invoiceTaxEntity = new ArrayList<>();

            for (int i = 0; i < mergedTaxEntity.size(); i++) {

                for (int j = 0; j < invoiceTaxSetting.size(); j++) {
                    if (mergedTaxEntity.get(i).getUniqueKeyTaxAccountEntry()
                            .equals(invoiceTaxSetting.get(j).getUniqueKeyTaxAccountEntry())) {
                        invoiceTaxSetting.get(j).setTaxDisable(false);
                        itemTaxEntity.add(invoiceTaxSetting.get(j));
                        invoiceTaxSetting.remove(j);
                        j--;
                    }
                }
            }

            for (int i = 0; i < editProductTax.size(); i++) {

                for (int j = 0; j < lineItemTaxSetting.size(); j++) {
                    if (editProductTax.get(i).getUniqueFKTaxAccountEntry()
                            .equals(lineItemTaxSetting.get(j).getUniqueKeyTaxAccountEntry())) {
                        lineItemTaxSetting.get(j).setTaxDisable(false);
                        invoiceTaxEntity.add(lineItemTaxSetting.get(j));
                        lineItemTaxSetting.remove(j);
                        j--;
                    }
                }
            }

            lineItemTaxSetting.addAll(itemTaxEntity);
            invoiceTaxSetting.addAll(invoiceTaxEntity);

            for (int i = 0; i < mergedTaxEntity.size(); i++) {
                for (int j = 0; j < lineItemTaxSetting.size(); j++) {
                    if (mergedTaxEntity.get(i).getUniqueKeyTaxAccountEntry()
                            .equals(lineItemTaxSetting.get(j).getUniqueKeyTaxAccountEntry())) {
                        lineItemTaxSetting.get(j).setTaxInclExcl(mergedTaxEntity.get(i).getTaxInclExcl());
                    }
                }
            }
        }

        if (lineItemTaxSetting != null && invoiceTaxSetting != null) {
            for (int j = 0; j < lineItemTaxSetting.size(); j++) {
                lineItemTaxSetting.get(j).setTaxSelected(false);
                lineItemTaxSetting.get(j).setTaxApplicableOn(1);
            }
            for (int i = 0; i < invoiceTaxSetting.size(); i++) {
                invoiceTaxSetting.get(i).setTaxSelected(false);
                invoiceTaxSetting.get(i).setTaxApplicableOn(0);
            }
        }
        lineItemTaxEntity.postValue(lineItemTaxSetting);
        invoiceTaxEntity.postValue(invoiceTaxSetting);
    }

}
