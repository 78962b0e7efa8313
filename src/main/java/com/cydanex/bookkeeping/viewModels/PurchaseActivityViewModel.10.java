package com.cydanex.bookkeeping.viewModels;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderProdEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseOrderAllData;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the state for a purchase built from one or more purchase orders. Several LiveData fields
 * are filled from a background thread, so they are posted rather than set.
 */
public class PurchaseActivityViewModel extends AndroidViewModel {

    private AccountingAppDatabase database;
    private MutableLiveData<List<ProductEntity>> selectedProductEntity = new MutableLiveData<>();
    private MutableLiveData<List<TaxEntity>> invoiceTaxEntity = new MutableLiveData<>();
    private MutableLiveData<List<TaxEntity>> lineItemTaxEntity = new MutableLiveData<>();

    private MutableLiveData<List<InvoiceCustomFieldModel>> invoiceCustomFieldModel = new MutableLiveData<>();
    private String invoiceNotes = "";
    private boolean mDiscountPercentageFlag;
    private int discountOnFlag;
    public boolean hasTax = false;

    private MutableLiveData<List<String>> liveDataTermAndConditionList = new MutableLiveData<>();
    private MutableLiveData<DiscountEntity> purchaseOrderDiscountEvent = new MutableLiveData<>();
    private List<OrderProdEntity> purchaseOrderProductList;

    private double lineItemQty;
    private double lineItemRate;
    private DeviceSettingEntity deviceSettingEntity;

    /**
     * Runs on a new thread and reports results only through postValue. Each order product becomes
     * a line item, and its parent order keys are collected. The matching orders are then merged
     * into shared header, footer, notes, terms, taxes and discount.
     */
    public void getMultiplePurchaseOrderDetails() {
        Thread updateInvoiceEntries = new Thread(new Runnable() {
            @Override
            public void run() {
                HashSet<String> orderNumberHashSet = new HashSet<>();
                List<TaxEntity> allPurchaseOrderTaxList = new ArrayList<>();
                if (purchaseOrderProductList != null) {
                    ArrayList<ProductEntity> updatedProductEntityList = new ArrayList<>();
                    // Order products whose product key finds no product are skipped. Their order
                    // key is also never collected.
                    for (int i = 0; i < purchaseOrderProductList.size(); i++) {
                        ProductEntity productEntity = database.productDao().getProductEntityByUniqueKey(purchaseOrderProductList.get(i).getUniqueFKProduct());
                        if (productEntity != null) {
                            productEntity.setProdUniqueKeyInOtherTable(purchaseOrderProductList.get(i).getUniqueKeySOProdEntity());
                            // The line quantity is the pending quantity, not the ordered one.
                            productEntity.setQty(purchaseOrderProductList.get(i).getPendingQty());
                            productEntity.setDescription(purchaseOrderProductList.get(i).getDescription());

                            productEntity.setPurchaseRate(purchaseOrderProductList.get(i).getRate());
                            productEntity.setOrderId(purchaseOrderProductList.get(i).getUniqueFKOrder());
                            productEntity.setDiscountPercent(purchaseOrderProductList.get(i).getDiscount());
                            productEntity.setDiscountAmount(purchaseOrderProductList.get(i).getDiscountAmount());
                            productEntity.setDiscountFlag(purchaseOrderProductList.get(i).getDiscountFlag());

                            // The computed discount replaces the stored amount set a few lines
                            // above.
                            productEntity.setDiscountAmount(getDiscountAmountCalculation(purchaseOrderProductList.get(i)));

                            List<TaxEntity> appliedTaxList = Utils.getLineItemTaxList(purchaseOrderProductList.get(i).getAppliedTax());
                            productEntity.setAppliedProductTaxList(appliedTaxList);

                            getUpdatedProductCalculation(productEntity);
                            updatedProductEntityList.add(productEntity);
                            allPurchaseOrderTaxList.addAll(appliedTaxList);
                            orderNumberHashSet.add(purchaseOrderProductList.get(i).getUniqueFKOrder());

                            // Passes the pending quantity negated to the inventory update.
                            updateProductInventory(purchaseOrderProductList.get(i).getUniqueFKProduct(),
                                    -purchaseOrderProductList.get(i).getPendingQty());
                        }

                    }
                    // Taxes are applied to the products before the list is posted, so observers
                    // never see lines without them.
                    updateOrderProductLevelTaxList(updatedProductEntityList, allPurchaseOrderTaxList);
                    selectedProductEntity.postValue(updatedProductEntityList);
                }

                // When no product was found, no order is loaded and nothing below is posted.
                if (!orderNumberHashSet.isEmpty()) {
                    List<PurchaseOrderAllData> purchaseOrderList = database.getPurchaseOrderDao().getAllPurchaseOrderDataByIds(new ArrayList<>(orderNumberHashSet));
                    if (purchaseOrderList != null && !purchaseOrderList.isEmpty()) {
                        // The first order is the reference: client, discount-on flag, header,
                        // footer, notes and terms all come from it.
                        setClientEntity(purchaseOrderList.get(0).getOrdClientEntities());
                        PurchaseOrderEntity purchaseOrderEntity = purchaseOrderList.get(0).getPurchaseOrderEntity();
                        setDiscountOnFlag(purchaseOrderEntity.getDiscountOnFlag());
                        String purchaseOrderHeader = "", purchaseOrderFooter = "", purchaseOrderNotes = "";
                        List<String> termConditionList = new ArrayList<>();
                        if (Utils.isObjNotNull(purchaseOrderEntity)) {
                            purchaseOrderHeader = purchaseOrderEntity.getHeader();
                            purchaseOrderFooter = purchaseOrderEntity.getFooter();
                            purchaseOrderNotes = purchaseOrderEntity.getNotes();
                            // Parsed into a raw List, so each element is whatever Gson maps a JSON
                            // value to.
                            if (Utils.isStringNotNull(purchaseOrderEntity.getTermAndCondition()))
                                termConditionList = new Gson().fromJson(purchaseOrderEntity.getTermAndCondition(), List.class);
                        }

                        if (purchaseOrderEntity.getUserCustomFields() != null) {
                            try {
                                // Each key/value pair of each object becomes one field. For
                                // example, [{"a":"1","b":"2"},{"c":"3"}] gives three fields. On
                                // any parse error nothing is posted.
                                JSONArray jsonArray = new JSONArray(purchaseOrderEntity.getUserCustomFields());
                                List<InvoiceCustomFieldModel> list = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    Iterator<String> keys = object.keys();
                                    while (keys.hasNext()) {
                                        String key = keys.next();
                                        InvoiceCustomFieldModel invoiceCustomFieldModel = new InvoiceCustomFieldModel();
                                        invoiceCustomFieldModel.setFieldName(key);
                                        invoiceCustomFieldModel.setFieldValue(object.get(key).toString());
                                        list.add(invoiceCustomFieldModel);
                                    }
                                }
                                // The same-named local exists only inside the inner loop, so this
                                // posts to the field.
                                invoiceCustomFieldModel.postValue(list);
                            } catch (Exception exp) {
                                exp.printStackTrace();
                            }
                        }
                        EstDiscEntity estDiscEntity;
                        // These are the lists currently held by the LiveData. The moves below add
                        // to and remove from them in place.
                        List<TaxEntity> taxEntityList = invoiceTaxEntity.getValue();
                        List<TaxEntity> lineTaxEntityList = lineItemTaxEntity.getValue();
                        if (taxEntityList == null)
                            taxEntityList = new ArrayList<>();
                        if (lineTaxEntityList == null)
                            lineTaxEntityList = new ArrayList<>();
                        estDiscEntity = purchaseOrderList.get(0).getOrdDiscEntities();
                        List<EstOrdTaxEntity> orderTaxList = purchaseOrderList.get(0).getOrdTaxEntitiesList();
                        // Line taxes that are also order-level taxes move to the invoice list.
                        // After each removal, j-- keeps the index on the element that shifted into
                        // place. Every line tax visited is deselected.
                        if (orderTaxList != null) {
                            for (int i = 0; i < orderTaxList.size(); i++) {
                                for (int j = 0; j < lineTaxEntityList.size(); j++) {
                                    lineTaxEntityList.get(j).setTaxSelected(false);
                                    if (orderTaxList.get(i).getUniqueFKTaxAccountEntry().equals(lineTaxEntityList.get(j).getUniqueKeyTaxAccountEntry())) {
                                        lineTaxEntityList.get(j).setTaxDisable(false);
                                        lineTaxEntityList.get(j).setTaxInclExcl(orderTaxList.get(i).getTaxInclExcl());
                                        taxEntityList.add(lineTaxEntityList.get(j));
                                        lineTaxEntityList.remove(j);
                                        j--;
                                    }

                                }
                            }
                        }

                        // This runs after the move above. A tax that is both an order tax and
                        // applied on some product line is moved back to the line list.
                        for (int i = 0; i < allPurchaseOrderTaxList.size(); i++) {
                            for (int j = 0; j < taxEntityList.size(); j++) {
                                taxEntityList.get(j).setTaxSelected(false);
                                if (allPurchaseOrderTaxList.get(i).getUniqueKeyTaxAccountEntry().equals(taxEntityList.get(j).getUniqueKeyTaxAccountEntry())) {
                                    taxEntityList.get(j).setTaxDisable(false);
                                    taxEntityList.get(j).setTaxInclExcl(allPurchaseOrderTaxList.get(i).getTaxInclExcl());
                                    lineTaxEntityList.add(taxEntityList.get(j));
                                    taxEntityList.remove(j);
                                    j--;
                                }
                            }
                        }

                        boolean taxChecked;
                        ArrayList<TaxEntity> updatedTaxEntityList = new ArrayList<>();
                        // Invoice taxes are rebuilt only when the first order has a tax list.
                        // Otherwise an empty list is posted. Taxes found on the first order take
                        // its percentage and inclusive/exclusive type and are selected.
                        if (orderTaxList != null) {
                            for (TaxEntity taxEntity : taxEntityList) {
                                taxEntity.setTaxSelected(false);
                                for (EstOrdTaxEntity orderTax : orderTaxList) {
                                    if (taxEntity.getUniqueKeyTaxAccountEntry().equals(orderTax.getUniqueFKTaxAccountEntry())) {
                                        taxEntity.setPercentage(orderTax.getPercentage());
                                        taxEntity.setTaxInclExcl(orderTax.getTaxInclExcl());
                                        taxEntity.setTaxSelected(true);
                                        taxEntity.setTaxDisable(false);
                                    }
                                }
                                updatedTaxEntityList.add(taxEntity);
                            }
                        }


                        // Header, footer and notes are kept only if every order matches the first,
                        // ignoring case.
                        boolean isSameHeader = true;
                        boolean isSameFooter = true;
                        boolean isSameNotes = true;
                        // Starts at 1 because order 0 is the reference.
                        if (purchaseOrderList.size() > 1) {
                            for (int i = 1; i < purchaseOrderList.size(); i++) {
                                PurchaseOrderAllData purchaseOrderAllData = purchaseOrderList.get(i);
                                PurchaseOrderEntity purchaseOrder = purchaseOrderAllData.getPurchaseOrderEntity();
                                if (purchaseOrder != null) {
                                    if (isSameHeader)
                                        isSameHeader = purchaseOrder.getHeader().equalsIgnoreCase(purchaseOrderHeader);
                                    if (isSameFooter)
                                        isSameFooter = purchaseOrder.getFooter().equalsIgnoreCase(purchaseOrderFooter);
                                    if (isSameNotes)
                                        isSameNotes = purchaseOrder.getNotes().equalsIgnoreCase(purchaseOrderNotes);

                                }
                                // The terms become the intersection across orders: a first-order
                                // term survives only if each later order with terms also has it.
                                // Orders without terms do not narrow the list.
                                if (termConditionList != null && purchaseOrderAllData.getPurchaseOrderEntity() != null &&
                                        Utils.isStringNotNull(purchaseOrderAllData.getPurchaseOrderEntity().getTermAndCondition())) {
                                    List<String> eachPurchaseTermList = new Gson().fromJson(purchaseOrderAllData
                                            .getPurchaseOrderEntity().getTermAndCondition(), List.class);
                                    if (eachPurchaseTermList != null && !eachPurchaseTermList.isEmpty())
                                        for (int j = 0; j < termConditionList.size(); j++) {
                                            if (!eachPurchaseTermList.contains(termConditionList.get(j))) {
                                                termConditionList.remove(termConditionList.get(j));
                                                j--;
                                            }
                                        }
                                }

                                // The order-level discount is kept only when every order carries the same one
                                EstDiscEntity eachPurchaseOrderEstDiscEntity = purchaseOrderAllData.getOrdDiscEntities();
                                if (estDiscEntity == null || eachPurchaseOrderEstDiscEntity == null ||
                                        estDiscEntity.getDiscAmount() != eachPurchaseOrderEstDiscEntity.getDiscAmount() ||
                                        estDiscEntity.getDiscPercentage() != eachPurchaseOrderEstDiscEntity.getDiscPercentage()) {
                                    estDiscEntity = null;
                                }
                                List<EstOrdTaxEntity> ordTaxEntitiesList = purchaseOrderAllData.getOrdTaxEntitiesList();
                                // Only set to true, and only while comparing a second or later
                                // order. With a single order it keeps its previous value.
                                if ((ordTaxEntitiesList != null && ordTaxEntitiesList.size() > 0) || allPurchaseOrderTaxList.size() > 0) {
                                    hasTax = true;
                                }


                                // A tax stays selected only while every later order also carries
                                // it. Otherwise it is deselected and its percentage becomes 0.
                                for (TaxEntity taxEntity : updatedTaxEntityList) {
                                    taxChecked = false;
                                    for (EstOrdTaxEntity eachOrderTax : ordTaxEntitiesList) {
                                        // A tax already deselected leaves taxChecked false, so it
                                        // is reset again below.
                                        if (!taxEntity.isTaxSelected()) {
                                            break;
                                        }
                                        if (taxEntity.getUniqueKeyTaxAccountEntry().equals(eachOrderTax.getUniqueFKTaxAccountEntry())) {
                                            // Deselected here only when both the percentage and
                                            // the inclusive/exclusive type differ. A match on
                                            // either one keeps it selected.
                                            if ((taxEntity.getPercentage() != eachOrderTax.getPercentage() && (taxEntity.getTaxInclExcl() != eachOrderTax.getTaxInclExcl()))) {
                                                taxEntity.setTaxSelected(false);
                                                taxEntity.setPercentage(0.0);
                                                taxChecked = true;
                                                break;
                                            }
                                            taxChecked = true;
                                        }
                                    }
                                    // The tax was not found on this order.
                                    if (!taxChecked) {
                                        taxEntity.setTaxSelected(false);
                                        taxEntity.setPercentage(0.0);
                                    }
                                }
                            }
                        }

                        if (isSameHeader)
                            setInvoiceHeader(purchaseOrderHeader);
                        if (isSameFooter)
                            setInvoiceFooter(purchaseOrderFooter);
                        if (isSameNotes)
                            setInvoiceNotes(purchaseOrderNotes);

                        checkTaxAvailable(updatedTaxEntityList, allPurchaseOrderTaxList);
                        invoiceTaxEntity.postValue(updatedTaxEntityList);

                        lineItemTaxEntity.postValue(lineTaxEntityList);
                        liveDataTermAndConditionList.postValue(termConditionList);
                        // Null is posted when the orders carry different discounts, so observers
                        // can clear any previous discount.
                        if (estDiscEntity != null) {
                            DiscountEntity estimateDiscount = new DiscountEntity();
                            estimateDiscount.setDiscountFlag(estDiscEntity.getDiscFlag());
                            estimateDiscount.setDiscountAmount(estDiscEntity.getDiscAmount());
                            estimateDiscount.setPercentage(estDiscEntity.getDiscPercentage());
                            purchaseOrderDiscountEvent.postValue(estimateDiscount);
                        } else {
                            purchaseOrderDiscountEvent.postValue(null);
                        }
                    }
                }
            }
        });
        updateInvoiceEntries.start();
    }

    public MutableLiveData<DiscountEntity> getPurchaseOrderDiscountEvent() {
        return purchaseOrderDiscountEvent;
    }

    public String getInvoiceNotes() {
        return invoiceNotes;
    }


    public int getDiscountOnFlag() {
        return discountOnFlag;
    }


    public LiveData<List<TaxEntity>> getLineItemTaxEntity() {
        return lineItemTaxEntity;
    }

    public boolean isDiscountPercentageFlag() {
        return mDiscountPercentageFlag;
    }

    /**
     * Total plus exclusive tax minus discount. For example, total 100, discount 10 and one 5%
     * exclusive tax give 100 + 4.5 - 10 = 94.5.
     */
    public double getFinalLineItemAmount() {
        return Utils.roundOffByType((getLineItemTotalAmount() + calculateLineItemTaxExclusive()) -
                calculateLineItemDiscount(), 11);
    }

    public void setLineItemQty(String qty) {
        // Reset first so a null input yields 0 rather than the previous quantity.
        this.lineItemQty = 0.0;
        if (Utils.isObjNotNull(qty)) {
            // Requires deviceSettingEntity to be non-null. The text is parsed using its currency
            // format.
            this.lineItemQty = (Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(),
                    qty, 12));
        }
    }

    public void setLineItemRate(String rate) {
        this.lineItemRate = 0.0;
        if (Utils.isObjNotNull(rate)) {
            lineItemRate = (Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(),
                    rate, 10));
        }
    }

    /**
     * Sums the selected exclusive taxes, each computed on the line amount after discount. Each tax
     * amount is also stored on its entity. On an exception, the sum reached so far is returned.
     */
    public double calculateLineItemTaxExclusive() {
        List<TaxEntity> taxList;
        double taxTotal = 0.0;
        try {
            taxList = lineItemTaxEntity.getValue();
            if (taxList != null) {
                for (TaxEntity entity : taxList) {
                    // Only selected exclusive taxes add to the line amount
                    if (entity.isTaxSelected() && entity.getTaxInclExcl() == 0) {
                        // Each tax is rounded before it is added. For example, (100 - 10) * 18 /
                        // 100 = 16.2.
                        double totalTax = Utils.roundOffByType(((getLineItemTotalAmount() - calculateLineItemDiscount()) * entity.getPercentage()) / 100.0, 11);
                        entity.setCalculateTax(totalTax);
                        taxTotal += totalTax;
                    }
                }
            }
        } catch (Exception e) {
            Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
        }
        return Utils.roundOffByType(taxTotal, 11);
    }


}
