package com.cydanex.bookkeeping.viewModels;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InventoryAndReconcileEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReturnProductEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesReturnAllData;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.SaleReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.SalesReturnEntity;
import com.cydanex.bookkeeping.database.entities.SalesReturnMapping;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.utilities.TaxAndDiscountUtility;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the state of the sales return form, loads a saved return for editing, and derives the base
 * rates and inclusive tax parts that the totals depend on.
 */
public class SalesReturnViewModel extends AndroidViewModel {

    private MutableLiveData<List<TaxEntity>> invoiceTaxEntity = new MutableLiveData<>();
    private MutableLiveData<List<ProductEntity>> liveDataProductEntity = new MutableLiveData<>();
    private MutableLiveData<List<String>> liveDatatermAndConditionList = new MutableLiveData<>();
    private MutableLiveData<List<OtherChargeEntity>> otherChargeEntity = new MutableLiveData<>();
    private MutableLiveData<List<InvoiceCustomFieldModel>> invoiceCustomFieldModel = new MutableLiveData<>();
    private SalesReturnEntity salesReturnEntityToEdt;
    private List<TaxEntity> appliedTaxEntity = new ArrayList<>();
    private List<AttachmentEntity> attachmentEntitiesList;
    private List<OtherChargeEntity> appliedOtherChargeEntity = new ArrayList<>();
    private MutableLiveData<SalesReturnEntity> editModeEvent = new MutableLiveData<>();
    private AttachmentEntity signatureDetails;

    private ClientEntity clientEntity;
    private Date maxAllowedDate;
    private SalesReturnAllData allOldSalesReturnData;

    private DiscountEntity discountEntity;
    private RoundOffEntity roundOffEntity;
    private boolean isInvoiceProductAvailable = true;   //this is flag to determine invoice having product or not
    private double productPrice = 0;
    private boolean isEditMode;
    private int discountOnBillItemFlag;
    AccountingAppDatabase database;
    private Gson gson;

    /*
    calculate purchase base rate
     */
    private void getCalculatedBuyPrice(List<ProductEntity> mProductList) {
        List<String> uniqueKeyProduct = new ArrayList<>();
        for (int i = 0; i < mProductList.size(); i++) {
            uniqueKeyProduct.add(mProductList.get(i).getUniqueKeyProduct());
        }
        List<InventoryAndReconcileEntity> allInventoryWithReconcileEntityList = database.inventoryDao().getAllInventoryWithReconcileByProducts(uniqueKeyProduct);
        for (int i = 0; i < mProductList.size(); i++) {
            List<InventoryAndReconcileEntity> listOfInventoryAndReconcile = new ArrayList<>();
            for (int j = 0; j < allInventoryWithReconcileEntityList.size(); j++) {
                if (mProductList.get(i).getUniqueKeyProduct().equals(allInventoryWithReconcileEntityList.get(j).getUniqueKeyProduct())) {
                    // Layers are read in the order the DAO returns them, and collection stops at
                    // the first layer whose foreign key equals this product's order id. Only stock
                    // recorded before this order's own entry feeds the cost.
                    if (mProductList.get(i).getOrderId().equals(allInventoryWithReconcileEntityList.get(j).getGetUniqueKeyForeignKeyOther())) {
                        break;
                    }
                    listOfInventoryAndReconcile.add(allInventoryWithReconcileEntityList.get(j));
                }
            }
            double total = 0.0;
            double qty = mProductList.get(i).getQty();
            // Quantity is drawn from the layers first to last. Example: qty 5 with layers 3 @ 10
            // and 4 @ 12 gives 3 × 10 + 2 × 12 = 54.
            for (int j = 0; j < listOfInventoryAndReconcile.size(); j++) {
                double availableQty = listOfInventoryAndReconcile.get(j).getQuantity();
                if (qty != 0) {
                    if (qty > availableQty) {
                        total = total + (listOfInventoryAndReconcile.get(j).getRate() * availableQty);
                        qty = qty - availableQty;
                    } else {
                        total = total + (qty * listOfInventoryAndReconcile.get(j).getRate());
                        qty = 0;
                    }
                }
            }
            // Average cost per unit over the quantity drawn. With the example above this is 54 / 5
            // = 10.8.
            double rate = total / mProductList.get(i).getQty();
            rate = Utils.roundOffByType(rate, 10);
            Utils.printLogVerbose("purchase_base_rate", "Rate: " + rate);
            // A zero rate means no earlier stock layers were matched. The product's purchase rate
            // is used first, then its opening stock rate. If neither is positive, the rate stays
            // 0.
            if (rate == 0) {
                ProductEntity productEntity = database.productDao().getProductEntityByUniqueKey(mProductList.get(i).getUniqueKeyProduct());
                if (productEntity != null) {
                    if (productEntity.getPurchaseRate() > 0) {
                        rate = productEntity.getPurchaseRate();
                    } else if (productEntity.getOpeningStockRate() > 0) {
                        rate = productEntity.getOpeningStockRate();
                    }
                }
            }
            mProductList.get(i).setBaseRate(rate);
        }
    }

    /*
    take deep copy of product list
     */
    private List<ProductEntity> getClonedProduct(List<ProductEntity> mProductList) {
        // A Gson round trip yields new ProductEntity objects, so later edits do not touch the
        // caller's list. Fields that Gson skips, such as transient ones, are not carried over.
        String json = gson.toJson(mProductList);
        Type type = new TypeToken<ArrayList<ProductEntity>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /*
    calculate per unit base rate of a line item after removing inclusive taxes
     */
    private double calculateLineItemBaseRate(ProductEntity productEntity) {
        // Returns the per-unit amount left after both the product's inclusive taxes and the
        // selected inclusive invoice taxes are taken out of the gross.
        List<TaxEntity> applicableTax = productEntity.getAppliedProductTaxList();                     //applied product tax list
        double lineGrossAmount = Utils.roundOffByType(productEntity.getQty() * productEntity.getRate(), 11);
        double lineDiscountAmount = productEntity.getDiscountAmount();
        double lineExclusiveTaxAmount = Utils.exclusiveTaxCalculation(lineGrossAmount, applicableTax);      //add all the applicable product tax
        List<TaxEntity> inclusiveProductTax = new ArrayList<>();
        List<TaxEntity> inclusiveInvoiceTax = new ArrayList<>();
        if (applicableTax != null && !applicableTax.isEmpty()) {
            for (int i = 0; i < applicableTax.size(); i++) {
                if (applicableTax.get(i).getTaxInclExcl() == 1) {
                    inclusiveProductTax.add(applicableTax.get(i));
                }
            }
        }
        // Only invoice taxes that are both selected and inclusive (getTaxInclExcl() == 1) are
        // taken out of the line.
        if (invoiceTaxEntity.getValue() != null && !invoiceTaxEntity.getValue().isEmpty()) {
            for (int i = 0; i < invoiceTaxEntity.getValue().size(); i++) {
                if (invoiceTaxEntity.getValue().get(i).isTaxSelected()) {
                    if (invoiceTaxEntity.getValue().get(i).getTaxInclExcl() == 1) {
                        inclusiveInvoiceTax.add(invoiceTaxEntity.getValue().get(i));
                    }
                }
            }
        }

        double lineNetAmount = lineGrossAmount - lineDiscountAmount;
        double lineInclusiveProductBaseRate = getInclusiveBaseRate(inclusiveProductTax, lineNetAmount);
        double invoiceDiscountAmt = calculateDiscount();
        double lineInclusiveInvoiceBaseRate = 0;

        // With flag 0 and an invoice discount present, the invoice tax part is based on gross plus
        // exclusive tax, reduced by the invoice discount percentage. Otherwise it is based on the
        // line net plus exclusive tax.
        if (discountOnBillItemFlag == 0 && invoiceDiscountAmt > 0) {
            double tempAmt = Utils.roundOffByType(lineExclusiveTaxAmount + lineGrossAmount, 11);
            lineInclusiveInvoiceBaseRate = getInclusiveBaseRateWithInvoice(inclusiveInvoiceTax, tempAmt, invoiceDiscountAmt);
        } else {
            double tempAmt = Utils.roundOffByType(lineNetAmount + lineExclusiveTaxAmount, 11);
            lineInclusiveInvoiceBaseRate = getInclusiveBaseRate(inclusiveInvoiceTax, tempAmt);
        }
        // The line discount reduces the amounts the tax parts are based on, but it is not itself
        // subtracted here. lineTotal starts from the gross.
        double lineTotal = lineGrossAmount - lineInclusiveProductBaseRate - lineInclusiveInvoiceBaseRate;
        lineTotal = Utils.roundOffByType(lineTotal, 11);
        return lineTotal / productEntity.getQty();
    }

    /*
   get Inv. inclusive tax base rate for calculation of inclusive tax line item
     */
    private double getInclusiveBaseRateWithInvoice(List<TaxEntity> inclusiveInvoiceTax, double amount, double invoiceDiscountAmt) {
        double invoiceDiscountPercent = 0;
        // An amount-based discount is turned into a percentage of the product total, so both
        // discount modes are applied the same way.
        if (isDiscountAmountFlag()) {
            invoiceDiscountPercent = getDiscountPercentageByAmount(invoiceDiscountAmt);
        } else {
            invoiceDiscountPercent = getDiscountPercentage();
        }
        double invoiceTotal = amount;
        invoiceTotal = invoiceTotal - Utils.roundOffByType((invoiceDiscountPercent * invoiceTotal) / 100, 11);
        double invoiceBaseRate = getInclusiveBaseRate(inclusiveInvoiceTax, Utils.roundOffByType(invoiceTotal, 11));
        return Utils.roundOffByType(invoiceBaseRate, 11);

    }

    private double getDiscountPercentageByAmount(double invoiceDiscountAmt) {
        // Example: a discount of 50 on a product total of 1000 gives 5%.
        double discountPercentage = (invoiceDiscountAmt * 100) / calculateProductTotal();
        discountPercentage = Utils.roundOffByType(discountPercentage, 13);
        return discountPercentage;
    }

    /*
get Inv. inclusive tax base rate for calculation of inclusive tax line item
@param tax list, and amount after all calculation
@return double base rate
*/
    private double getInclusiveBaseRate(List<TaxEntity> taxEntityList, double amount) {
        // Returns the inclusive tax part contained in amount, summed over every tax marked
        // inclusive. Each tax takes amount × its percentage / (combined percentage + 100).
        // Example: with a combined 18% and a 9% tax, 118 gives 9. Two such taxes give 18.
        double baseRate = 0;
        if (taxEntityList != null) {
            // Any exception is only logged. The sum built up to that point is returned.
            try {
                for (TaxEntity tax : taxEntityList) {
                    if (tax.getTaxInclExcl() == 1) {
                        amount = Utils.roundOffByType(amount, 11);
                        double totalInclusiveTaxPercent = Utils.getTotalInclusiveTaxPercentage(taxEntityList);
                        double lineTotal = (amount * tax.getPercentage());
                        lineTotal = Utils.roundOffByType(lineTotal, 11);
                        baseRate = baseRate + Utils.roundOffByType((lineTotal) / (totalInclusiveTaxPercent + 100), 11);
                    }
                }
            } catch (Exception e) {
                Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
            }
        }

        return Utils.roundOffByType(baseRate, 11);
    }

    /*
    calculate subtotal and applied tax,discount, charge etc
    @return TaxAndDiscountUtility
     */
    public TaxAndDiscountUtility getTaxDiscountUtility() {
        boolean isDiscountByAmount = isDiscountAmountFlag();
        int discountAmountFlag = 0;
        if (isDiscountByAmount) {
            discountAmountFlag = 1;
        }
        TaxAndDiscountUtility taxDiscountUtility = new TaxAndDiscountUtility();
        double invoiceTotalCost = productPrice;
        List<TaxEntity> appliedTax = new ArrayList<>();
        if (invoiceTaxEntity.getValue() != null && !invoiceTaxEntity.getValue().isEmpty()) {
            for (int i = 0; i < invoiceTaxEntity.getValue().size(); i++) {
                if (invoiceTaxEntity.getValue().get(i).isTaxSelected()) {
                    appliedTax.add(invoiceTaxEntity.getValue().get(i));
                }
            }
        }
        List<OtherChargeEntity> appliedOtherChargeList = new ArrayList<>();
        if (otherChargeEntity.getValue() != null && !otherChargeEntity.getValue().isEmpty()) {
            for (int i = 0; i < otherChargeEntity.getValue().size(); i++) {
                if (otherChargeEntity.getValue().get(i).getChargeAmount() > 0) {
                    appliedOtherChargeList.add(otherChargeEntity.getValue().get(i));
                }
            }
        }
        taxDiscountUtility.initializeUtils(liveDataProductEntity.getValue(), calculateDiscount(), getDiscountPercentage(),
                discountAmountFlag, appliedTax, isInvoiceProductAvailable, invoiceTotalCost, appliedOtherChargeList, 1002);
        return taxDiscountUtility;
    }

    public void setInvoiceProductAvailable(boolean invoiceProductAvailable) {
        isInvoiceProductAvailable = invoiceProductAvailable;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }


    public void setEditMode(boolean mIsEdit) {
        isEditMode = mIsEdit;
    }

    public boolean getIsEditMode() {
        return isEditMode;
    }

    public void setSalesEditData(SalesReturnEntity mSaleEntity) {
        this.salesReturnEntityToEdt = mSaleEntity;
    }

    /*
    get data for edit mode
     */
    public void getEditSaleReturnData() {
        Thread thread = new Thread(() -> {
            SalesReturnAllData editData = database.salesReturnDao().getAllSaleReturnData(salesReturnEntityToEdt.getUniqueKeySalesReturn());
            try {
                // A clone keeps the saved state apart from the values changed below, for use when
                // the edit is stored.
                allOldSalesReturnData = (SalesReturnAllData) editData.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            clientEntity = editData.getClientEntity();
            List<TaxEntity> appliedLineItemTaxList = new ArrayList<>();
            if (salesReturnEntityToEdt.isInvoiceProductAvailable()) {
                ArrayList<ProductEntity> productEntities = new ArrayList<>();
                List<SaleReturnProductEntity> saleReturnProductEntities = editData.getSaleReturnProductEntities();
                List<ReturnProductEntity> oldSaleReturnProductData = database.salesReturnDao().getSaleReturnProductAssociatedWithReturn(salesReturnEntityToEdt.getUniqueKeySalesReturn());
                for (int i = 0; i < saleReturnProductEntities.size(); i++) {
                    ProductEntity productEntity = database.productDao().getProductEntityByUniqueKey(saleReturnProductEntities.get(i).getUniqueKeyFKProduct());
                    // Lines whose product is no longer in the product table are left out of the
                    // edit list.
                    if (productEntity != null) {
                        productEntity.setProductIdToUpdate(saleReturnProductEntities.get(i).getSalesReturnProductId());
                        productEntity.setUnit(saleReturnProductEntities.get(i).getUnit());
                        productEntity.setQty(saleReturnProductEntities.get(i).getQty());
                        productEntity.setDescription(saleReturnProductEntities.get(i).getDescription());
                        productEntity.setRate(saleReturnProductEntities.get(i).getRate());
                        productEntity.setDiscountFlag(saleReturnProductEntities.get(i).getDiscountFlag());
                        productEntity.setDiscountPercent(saleReturnProductEntities.get(i).getDiscountPercentage());
                        productEntity.setProdUniqueKeyInOtherTable(saleReturnProductEntities.get(i).getUniqueKeySaleReturnProduct());
                        productEntity.setDiscountAmount(saleReturnProductEntities.get(i).getDiscountAmount());
                        productEntity.setUniqueKeyInvoice(saleReturnProductEntities.get(i).getUniqueKeyFKSaleReturn());
                        // Quantity available to this line is the quantity already on this return
                        // plus what the DAO reports as still available. It is -1 when the line is
                        // not found.
                        double remainingQty = getAvailableQty(saleReturnProductEntities.get(i).getUniqueKeySaleReturnProduct(), saleReturnProductEntities.get(i).getQty(), oldSaleReturnProductData);
                        double maxAllowableRate = getAllowableRate(saleReturnProductEntities.get(i).getUniqueKeySaleReturnProduct(), oldSaleReturnProductData);
                        productEntity.setTotalAvailableQty(remainingQty);
                        productEntity.setMaxAllowableRate(maxAllowableRate);
                        List<TaxEntity> taxEntityListOfProduct = Utils.getLineItemTaxList(saleReturnProductEntities.get(i).getAppliedTax());
                        productEntity.setAppliedProductTaxList(taxEntityListOfProduct);
                        double qty = saleReturnProductEntities.get(i).getRate();
                        qty = Utils.roundOffByType(qty, 10);
                        double rate = saleReturnProductEntities.get(i).getQty();
                        rate = Utils.roundOffByType(rate, 12);
                        double total = qty * rate;
                        total = Utils.roundOffByType(total, 11);
                        // Line item taxes are collected so that checkTaxAvailable and
                        // restoreTaxSetting can take them into account alongside the invoice
                        // taxes.
                        appliedLineItemTaxList.addAll(taxEntityListOfProduct);
                        double productTax = 0;
                        for (int j = 0; j < taxEntityListOfProduct.size(); j++) {
                            // Only exclusive taxes (flag 0) are added to the line total, because
                            // inclusive ones are already part of the rate.
                            if (taxEntityListOfProduct.get(j).getTaxInclExcl() == 0) {
                                productTax = productTax + taxEntityListOfProduct.get(j).getCalculateTax();
                            }
                        }
                        productTax = Utils.roundOffByType(productTax, 11);
                        total = total - saleReturnProductEntities.get(i).getDiscountAmount();
                        total = total + productTax;
                        total = Utils.roundOffByType(total, 11);
                        productEntity.setTotal(total);
                        productEntities.add(productEntity);
                    }
                }
                List<SalesReturnMapping> mapping = allOldSalesReturnData.getSalesReturnProductMapping();
                List<String> mappedKeySale = new ArrayList<>();
                for (int i = 0; i < mapping.size(); i++) {
                    mappedKeySale.add(mapping.get(i).getUniqueKeySales());
                }
                // The date limit is taken from every sale mapped to this return.
                setSaleReturnMaxAllowableDateBySaleList(database.salesDao().getAllSalesListByUniqueKeySaleIds(mappedKeySale));
                setMaxAvailableQty(productEntities);
                liveDataProductEntity.postValue(productEntities);
            } else {
                SalesEntity saleEntity = database.salesDao().getSalesByUniqueKey(salesReturnEntityToEdt.getUniqueFKSaleEntity());
                List<SalesEntity> mappedSale = new ArrayList<>();
                mappedSale.add(saleEntity);
                // A null sale is still added to the list. It makes the date loop throw, and the
                // catch there then falls back to the current time.
                setSaleReturnMaxAllowableDateBySaleList(mappedSale);
                if (saleEntity != null) {
                    double totalReturnAmount = database.salesReturnDao().getSaleReturnValueBySaleId(saleEntity.getUniqueKeySales());
                    // The total of returns for the sale includes this return. Its own amount is
                    // removed, so only other returns reduce what may be returned. Example: sale
                    // 1000, returns 300 of which this one is 100, so 1000 − 200 = 800.
                    double oldSaleReturnAmountInvoice = totalReturnAmount - salesReturnEntityToEdt.getProductAmount();
                    double remainingAmountToReturn = saleEntity.getAmount() - oldSaleReturnAmountInvoice;
                    setInvoiceTotalAmountToReturn(remainingAmountToReturn);
                }
                setProductPrice(salesReturnEntityToEdt.getProductAmount());
                isInvoiceProductAvailable = salesReturnEntityToEdt.isInvoiceProductAvailable();
            }

            discountOnBillItemFlag = editData.getSalesReturnEntity().getDiscountOnFlag();
            discountEntity = editData.getDiscountEntity();
            appliedTaxEntity = editData.getTaxEntities();
            appliedOtherChargeEntity = editData.getOtherChargeEntities();
            roundOffEntity = editData.getRoundOffEntity();
            checkTaxAvailable(appliedTaxEntity, appliedLineItemTaxList);
            setTransactionNo(salesReturnEntityToEdt.getSalesReturnFormatNumber());
            setCreateDate(salesReturnEntityToEdt.getCreateDate());
            attachmentEntitiesList = editData.getAttachmentList();
            signatureDetails = editData.getSignatureDetails();
            setSignatureUpdateDetails(signatureDetails);
            String termsAndCondition = salesReturnEntityToEdt.getTermAndCondition();
            if (Utils.isObjNotNull(termsAndCondition)) {
                // Terms are stored as a JSON array and read back as a plain List.
                List<String> termsConditionList = new Gson().fromJson(termsAndCondition, List.class);
                liveDatatermAndConditionList.postValue(termsConditionList);
            }
            restoreTaxSetting(appliedTaxEntity, appliedLineItemTaxList);
            restoreOtherCharge(appliedOtherChargeEntity);
            if (salesReturnEntityToEdt.getUserCustomFields() != null) {
                try {
                    JSONArray jsonArray = new JSONArray(salesReturnEntityToEdt.getUserCustomFields());
                    List<InvoiceCustomFieldModel> invoiceCustomFieldModelList = new ArrayList<>();
                    // Every key of every object becomes its own field, with the value's string
                    // form. Any parse error drops the whole custom field list.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Iterator<String> iterator = jsonObject.keys();
                        while (iterator.hasNext()) {
                            String jsonKey = iterator.next();
                            InvoiceCustomFieldModel invoiceCustomFieldModel = new InvoiceCustomFieldModel();
                            invoiceCustomFieldModel.setFieldName(jsonKey);
                            invoiceCustomFieldModel.setFieldValue(jsonObject.get(jsonKey).toString());
                            invoiceCustomFieldModelList.add(invoiceCustomFieldModel);
                        }
                    }
                    invoiceCustomFieldModel.postValue(invoiceCustomFieldModelList);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            // Posted last, after all other values have been posted.
            editModeEvent.postValue(salesReturnEntityToEdt);
        });
        thread.start();
    }

    /**
     * Returns the stored max price for the matching return line, or -1 when none matches.
     */
    private double getAllowableRate(String uniqueId, List<ReturnProductEntity> oldSaleReturnProductData) {
        for (int i = 0; i < oldSaleReturnProductData.size(); i++) {
            if (uniqueId.equals(oldSaleReturnProductData.get(i).getUniqueKeyReturnProduct())) {
                return oldSaleReturnProductData.get(i).getMaxPrice();
            }
        }
        return -1;
    }

    /**
     * Returns the existing quantity plus the quantity still available for the matching return
     * line, or -1 when none matches.
     */
    private double getAvailableQty(String uniqueId, double exitinQty, List<ReturnProductEntity> oldSaleReturnProductData) {
        for (int i = 0; i < oldSaleReturnProductData.size(); i++) {
            if (uniqueId.equals(oldSaleReturnProductData.get(i).getUniqueKeyReturnProduct())) {
                return exitinQty + oldSaleReturnProductData.get(i).getAvailableQty();
            }
        }
        return -1;
    }

    /**
     * Keeps the earliest create date among the sales. An empty list leaves it null. Any exception
     * sets it to the current time.
     */
    private void setSaleReturnMaxAllowableDateBySaleList(List<SalesEntity> salesList) {
        Date atomicDate = null;
        try {
            for (int i = 0; i < salesList.size(); i++) {
                if (atomicDate == null) {
                    atomicDate = salesList.get(i).getCreateDate();
                } else {
                    if (atomicDate.getTime() > salesList.get(i).getCreateDate().getTime()) {
                        atomicDate = salesList.get(i).getCreateDate();
                    }
                }
            }
        } catch (Exception e) {
            atomicDate = new Date();
        }
        maxAllowedDate = atomicDate;
    }

    /**
     * Returns the sale key mapped to the given return line, or an empty string when there is no
     * key or no match.
     */
    private String getMappedInvoiceKey(String lineItemUniqueKey, List<SalesReturnMapping> salesReturnProductMapping) {
        if (lineItemUniqueKey != null && !salesReturnProductMapping.isEmpty()) {
            for (int i = 0; i < salesReturnProductMapping.size(); i++) {
                if (salesReturnProductMapping.get(i).getUniqueSalesReturnLineItemId().equals(lineItemUniqueKey)) {
                    return salesReturnProductMapping.get(i).getUniqueKeySales();
                }
            }
        }
        return "";
    }

    private void setMaxAvailableQty(ArrayList<ProductEntity> productEntities) {
        for (int i = 0; i < productEntities.size(); i++) {
            String lineItemUniqueKey = productEntities.get(i).getUniqueKeyProduct();
            double returnedQty = database.salesReturnDao().getRemainingQtyByReturnProductKey(lineItemUniqueKey);
            double qty = productEntities.get(i).getQty();
            // The product's own quantity on this return is added back, so editing does not count
            // it as already used.
            productEntities.get(i).setRemainingQty(returnedQty + qty);
            Utils.printLogVerbose("remaining_qty_edit", returnedQty + "");
        }
    }
}
