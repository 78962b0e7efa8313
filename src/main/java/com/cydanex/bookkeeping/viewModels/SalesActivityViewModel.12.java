package com.cydanex.bookkeeping.viewModels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderProdEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.models.TaxValueModel;
import com.cydanex.bookkeeping.utilities.DbGenericEntry;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen state for a sales entry: the line item being edited, bill and line-item taxes, linked
 * payments, round-off, write-off and per-product stock. Most lists live in LiveData and are filled
 * off the main thread by postValue.
 */
public class SalesActivityViewModel extends AndroidViewModel {

    private Application mApplication;
    private DeviceSettingEntity deviceSettingEntity;
    private LiveData<List<ClientEntity>> allClientEntity;
    private LiveData<List<ProductEntity>> allDeletedProductsEntity;
    private LiveData<List<ProductEntity>> allProductsEntity;
    private AccountingAppDatabase database;
    private DbGenericEntry dbGenericEntry;
    private Gson gson;
    private double lineItemQty;
    private double lineItemRate;
    private int discountOnBillItemFlag;
    private int lineItemDiscountType;
    private MutableLiveData<List<ProductEntity>> liveDataProductEntity = new MutableLiveData<>();
    private MutableLiveData<List<PaymentLinkModel>> liveDataNewPaymentEntity = new MutableLiveData<>();
    private MutableLiveData<List<PaymentLinkModel>> liveDataInvoiceLinkedPaymentEntity = new MutableLiveData<>();
    private List<PaymentLinkModel> oldPaymentLinked = new ArrayList<>();
    private MutableLiveData<List<TaxEntity>> invoiceTaxEntity = new MutableLiveData<>();
    private MutableLiveData<List<TaxEntity>> lineItemTaxEntity = new MutableLiveData<>();
    private double roundOffAmount=0;
    private int roundOffCrDrType=0;
    private double writeOffAmount=0;
    private MutableLiveData<Boolean> initializeAllOperation = new MutableLiveData<>();
    private MutableLiveData<CalculatedValueModel> calculatedValuesLiveData = new MutableLiveData<>();
    private MutableLiveData<List<AccountsEntity>> allSalesAccountList = new MutableLiveData<>();
    private HashMap<String, Double> productInventory = new HashMap<>();

    private boolean isInvoiceRequired=true;

    private boolean isSalesOrder;
    private List<OrderProdEntity> salesOrderProductList;

    private String poNumber;
    private Date poDate;

    public String getPoNumber() {
        return poNumber;
    }

    public Date getPoDate() {
        return poDate;
    }

    public void setPoDate(Date poDate) {
        this.poDate = poDate;
    }

    public void setPoNumber(String poNumber) {
        this.poNumber = poNumber;
    }

    /**
     * Returns 0 when the product is not tracked or the map is empty.
     */
    public double getQuantityByProduct(String productUniqueKey){
        double currentStock=0;
        if (Utils.isObjNotNull(productInventory) && !productInventory.isEmpty()){
            Double getDouble=productInventory.get(productUniqueKey);
            if (getDouble!=null) currentStock=getDouble;
        }
        return currentStock;
    }

    /**
     * Only adjusts products already present in the map; unknown keys are ignored. The qty is
     * added, so a negative value lowers stock.
     */
    public void updateProductInventory(String productUniqueKey,double qty){
        if (Utils.isObjNotNull(productInventory) && !productInventory.isEmpty()){
            Double getDouble=productInventory.get(productUniqueKey);
            if (getDouble!=null) productInventory.put(productUniqueKey,getDouble+qty);
        }
    }

    /**
     * Returns the live map itself, so callers' changes affect stock lookups here.
     */
    public HashMap<String, Double> getInventoryCurrentStock() {
        return productInventory;
    }

    public MutableLiveData<List<TaxEntity>> getLineItemTaxEntity() {
        return lineItemTaxEntity;
    }

    /**
     * Type 0 is a percentage of qty × rate and type 1 a fixed amount. Any other type yields no
     * discount. Example: total 200 at 10% gives 20.
     */
    public double calculateLineItemDiscount() {
        double discount = 0;
        switch (lineItemDiscountType) {
            //PERCENT
            case 0:
                discount = Utils.roundOffByType((getLineItemTotalAmount() * getLineItemDiscountPercentage()) / 100, 11);
                break;
            //FIXED
            case 1:
                discount = getLineItemDiscountAmount();
                break;
        }
        return Utils.roundOffByType(discount, 11);
    }

    public double getLineItemTotalAmount() {
        return Utils.roundOffByType(getLineItemQty() * getLineItemRate(), 11);
    }

    /**
     * Example: qty 2 × rate 50 = 100, plus 18 exclusive tax, minus 10 discount, gives 108.
     */
    public double getFinalLineItemAmount() {
        return Utils.roundOffByType(getLineItemTotalAmount() + calculateLineItemTaxExclusive() - calculateLineItemDiscount(), 11);
    }

    /**
     * A null string leaves quantity at 0. Parsing follows the device currency format, so setting
     * it before deviceSettingEntity is set would fail.
     */
    public void setLineItemQty(String lineItemQty) {
        this.lineItemQty = 0;
        if (Utils.isObjNotNull(lineItemQty))
            this.lineItemQty = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), lineItemQty, 12);
    }

    public void setLineItemRate(String lineItemRate) {
        this.lineItemRate = 0;
        if (Utils.isObjNotNull(lineItemRate))
            this.lineItemRate = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), lineItemRate, 10);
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

    public void changeTaxSettings(List<TaxAccountDetailEntity> taxList, int oldDiscountOnItemFlag) {
        List<TaxAccountDetailEntity> billTax = new ArrayList<>();
        List<TaxAccountDetailEntity> itemTax = new ArrayList<>();
        for (int i = 0; i < taxList.size(); i++) {
            if (taxList.get(i).getTaxApplicableOn() == 0) {
                billTax.add(taxList.get(i));
            } else {
                itemTax.add(taxList.get(i));
            }
        }
        // These are the lists currently held by the LiveData, and they are edited in place, so
        // observers' objects change before the new values are posted. A null value starts from an
        // empty list.
        List<TaxEntity> billTaxEntity = invoiceTaxEntity.getValue();
        List<TaxEntity> itemTaxEntity = lineItemTaxEntity.getValue();
        if (billTaxEntity == null) {
            billTaxEntity = new ArrayList<>();
        }
        if (itemTaxEntity == null) {
            itemTaxEntity = new ArrayList<>();
        }

        //Removing taxes from Invoice which are now on Line Item
        for (int a = 0; a < billTaxEntity.size(); a++) {
            boolean isRemoveTax = false;
            for (int b = 0; b < itemTax.size(); b++) {
                if (billTaxEntity.get(a).getUniqueKeyTaxAccountEntry().equals(itemTax.get(b).getUniqueKeyAccountEntity())) {
                    isRemoveTax = true;
                }
            }
            //removing tax from bill
            if (isRemoveTax) {
                billTaxEntity.remove(a);
                a--;
            }
        }

        //marking invoice taxes which are now on invoice too
        for (int a = 0; a < billTaxEntity.size(); a++) {
            for (int b = 0; b < billTax.size(); b++) {
                if (billTaxEntity.get(a).getUniqueKeyTaxAccountEntry().equals(billTax.get(b).getUniqueKeyAccountEntity())) {
                    billTaxEntity.get(a).setTaxInclExcl(billTax.get(b).getTaxInclExcl());
                    Type listType = new TypeToken<ArrayList<TaxValueModel>>() {
                    }.getType();
                    ArrayList<TaxValueModel> taxList1 = gson.fromJson(billTax.get(b).getDefaultTaxes(), listType);
                    billTaxEntity.get(a).setTaxValuesList(taxList1);

                    // Enable 1 forces the tax disabled and deselected. Any other value re-enables
                    // it but keeps its selection.
                    if (billTax.get(b).getEnable() == 1) {
                        billTaxEntity.get(a).setTaxDisable(true);
                        billTaxEntity.get(a).setTaxSelected(false);
                    } else
                        billTaxEntity.get(a).setTaxDisable(false);
                    // Consumes the matched entry, so whatever is left in billTax afterwards is a
                    // tax not yet on the invoice and gets added at the end.
                    billTax.remove(b);
                    b--;
                }
            }
        }



        //Removing taxes from Line Item which are now on Invoice
        for (int a = 0; a < itemTaxEntity.size(); a++) {
            boolean isRemoveTax = false;
            for (int b = 0; b < billTax.size(); b++) {
                if (itemTaxEntity.get(a).getUniqueKeyTaxAccountEntry().equals(billTax.get(b).getUniqueKeyAccountEntity())) {
                    isRemoveTax = true;
                }
            }
            //removing tax from line item
            if (isRemoveTax) {
                itemTaxEntity.remove(a);
                a--;
            }
        }

        //marking item taxes which are now on item too
        for (int a = 0; a < itemTaxEntity.size(); a++) {
            for (int b = 0; b < itemTax.size(); b++) {
                if (itemTaxEntity.get(a).getUniqueKeyTaxAccountEntry().equals(itemTax.get(b).getUniqueKeyAccountEntity())) {
                    itemTaxEntity.get(a).setTaxInclExcl(itemTax.get(b).getTaxInclExcl());
                    Type listType = new TypeToken<ArrayList<TaxValueModel>>() {
                    }.getType();
                    ArrayList<TaxValueModel> taxList1 = gson.fromJson(itemTax.get(b).getDefaultTaxes(), listType);
                    itemTaxEntity.get(a).setTaxValuesList(taxList1);
                    if (itemTax.get(b).getEnable() == 1) {
                        itemTaxEntity.get(a).setTaxDisable(true);
                        itemTaxEntity.get(a).setTaxSelected(false);
                    } else
                        itemTaxEntity.get(a).setTaxDisable(false);
                    // Same consumption as for bill taxes: leftovers in itemTax are new line-item
                    // taxes.
                    itemTax.remove(b);
                    b--;
                }
            }
        }

        //Adding new Item Taxes to all products and Invoice Taxes
        itemTaxEntity.addAll(getTaxOnItem(itemTax));
        billTaxEntity.addAll(getTaxOnBill(billTax));


        //inclusive 1 exclusive 0

        List<ProductEntity> productList = getLiveDataSelectedProductEntity().getValue();
        if (productList != null && !productList.isEmpty()) {
            for (int i = 0; i < productList.size(); i++) {
                List<TaxEntity> taxEntities = productList.get(i).getAppliedProductTaxList();
                if (taxEntities != null && !taxEntities.isEmpty()) {
                    //removing taxes on product
                    for (int t = 0; t < taxEntities.size(); t++) {
                        boolean remove = false;

                        //removing and marking taxes applied on the products
                        for (int itmIndex = 0; itmIndex < itemTaxEntity.size(); itmIndex++) {
                            if (taxEntities.get(t).getUniqueKeyTaxAccountEntry().equals(itemTaxEntity.get(itmIndex).getUniqueKeyTaxAccountEntry())) {
                                taxEntities.get(t).setTaxInclExcl(itemTaxEntity.get(itmIndex).getTaxInclExcl());
                                if (!itemTaxEntity.get(itmIndex).isTaxDisable())
                                    remove = true;
                                else
                                    remove = false;
                            }
                        }
                        //remove taxItem from product
                        if (!remove) {
                            taxEntities.remove(t);
                            t--;
                        }
                    }
                }
            }
            //discountOnBillItemFlag
            if(oldDiscountOnItemFlag!=getDiscountOnBillItemFlag()) {
                for (int a = 0; a < productList.size(); a++) {
                    productList.get(a).setDiscountAmount(0f);
                    productList.get(a).setDiscountPercent(0f);
                    productList.get(a).setDiscountFlag(0);
                }
            }
            // Runs after the tax pruning and discount reset so each product total reflects the new
            // settings.
            for (int a=0;a<productList.size();a++){
                getUpdatedProductCalculation(productList.get(a));
            }
        }
        // postValue delivers later on the main thread, so getValue right after this call may still
        // return the previous list.
        invoiceTaxEntity.postValue(billTaxEntity);
        lineItemTaxEntity.postValue(itemTaxEntity);
        liveDataProductEntity.postValue(productList);
        if (!isInvoiceRequired){
            setCalculatedValuesToShow();
        }
    }

    /**
     * Recalculates the tax bifurcation amount and total amount,recalculates line item total
     *
     * @param item the product item whose tax and total amount needs to be update
     */
    private void getUpdatedProductCalculation(ProductEntity item) {

        double qty = Utils.roundOffByType(item.getQty(), 12);
        double rate = Utils.roundOffByType(item.getRate(), 10);
        double discount = item.getDiscountAmount();
        double total = Utils.roundOffByType(rate * qty, 11);
        double discountTotal = Utils.roundOffByType(total - discount, 11);

        //new tax value obtained from new tax settings
        double taxAmount = 0;
        for (int t = 0; t < item.getAppliedProductTaxList().size(); t++) {
            if (item.getAppliedProductTaxList().get(t).getTaxInclExcl() == 0) {
                double taxValue = (item.getAppliedProductTaxList().get(t).getPercentage() * discountTotal) / 100;
                item.getAppliedProductTaxList().get(t).setCalculateTax(taxValue);
                taxAmount += taxValue;
            }
        }
        double taxTotal = Utils.roundOffByType(taxAmount, 11);
        taxTotal += discountTotal;

        // Called after the exclusive pass. It sets inclusive tax amounts but leaves the item total
        // unchanged.
        resetInclusiveTaxCalculation(item.getAppliedProductTaxList(),discountTotal);

        item.setTotal(Utils.roundOffByType(taxTotal,11));
    }

    /**
     * Each inclusive tax's share is price × percent / (100 + sum of all inclusive percents).
     * Example: price 118 with 9% and 9% inclusive gives 118×9/118 = 9 each. Exceptions are only
     * logged, so some entries may keep old amounts.
     */
    private void resetInclusiveTaxCalculation(List<TaxEntity> taxEntityList,double discountTotal){
        try {
            if (taxEntityList == null) return;

            for (TaxEntity taxEntity : taxEntityList) {
                if (taxEntity.getTaxInclExcl() == 1) {
                    double price = Utils.roundOffByType(discountTotal, 11);

                    double totalTax = getTotalResetInclusiveTax(taxEntityList);
                    double taxPercent = taxEntity.getPercentage();
                    double basePrice = Utils.roundOffByType((price * taxPercent), 11) / (totalTax + 100);
                    basePrice = Utils.roundOffByType(basePrice, 11);

                    taxEntity.setCalculateTax(basePrice);
                }
            }
        }catch (Exception e){
            Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
        }
    }

    /**
     * Sums only inclusive percentages. A null list gives 0.
     */
    private double getTotalResetInclusiveTax(List<TaxEntity> taxList) {
        double tax = 0;
        if (taxList != null) {
            for (TaxEntity entity : taxList) {
                if (entity.getTaxInclExcl() == 1) {
                    tax += entity.getPercentage();
                }
            }
        }
        return Utils.roundOffByType(tax,11);
    }

    public void setIsSalesOrder(boolean isSalesOrder) {
        this.isSalesOrder = isSalesOrder;
    }

    public boolean isSalesOrder() {
        return isSalesOrder;
    }

    public void setSalesOrderProductList(List<OrderProdEntity> salesOrderProductList) {
        this.salesOrderProductList = salesOrderProductList;
    }

    public void setLineItemDiscountType(int lineItemDiscountType) {
        this.lineItemDiscountType = lineItemDiscountType;
    }

    public int getLineItemDiscountType() {
        return lineItemDiscountType;
    }








    /**
     * True when new payments exist and the balance due is negative, or when new payments still
     * hold unallocated money while a balance remains. Example: a 500 payment with 300 applied
     * leaves 200 unallocated, so any positive balance due returns true.
     */
    private boolean getInvoiceAmountChange(){
        double balanceDue = calculateBalance()-getAdvanceAmountAdjusted();

        if(getLiveDataNewPaymentEntity().getValue()!=null&&getLiveDataNewPaymentEntity().getValue().size()>0) {
            if (balanceDue < 0) {
                return true;
            }
        }

        double invoiceDiffPayment = 0;
        if(getLiveDataNewPaymentEntity().getValue()!=null&&calculateBalance()>0) {
            for (int i = 0; i < getLiveDataNewPaymentEntity().getValue().size(); i++) {
                PaymentLinkModel paymentLinkModel = getLiveDataNewPaymentEntity().getValue().get(i);
                invoiceDiffPayment = invoiceDiffPayment + (paymentLinkModel.getFullPaymentAmount() - paymentLinkModel.getInvoiceAmount());
            }
        }
        if(invoiceDiffPayment>0&&balanceDue>0) {
            return true;
        }
        else{
            return false;
        }
    }


    public MutableLiveData<CalculatedValueModel> getCalculatedValuesLiveData() {
        return calculatedValuesLiveData;
    }







    /**
     * Removes every link with this key, not just the first.
     */
    public void removeOldPaymentLink(String uniqueKey){
        for (int a=0;a<oldPaymentLinked.size();a++){
            if (oldPaymentLinked.get(a).getUniqueKeyLink().equals(uniqueKey)) {
                oldPaymentLinked.remove(a);
                a--;
            }
        }
    }












    private String invoiceRefNo = "";
    private String invoiceHeader = "";
    private String invoiceFooter = "";
    private String invoiceNotes = "";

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

    public String getInvoiceRefNo() {
        return invoiceRefNo;
    }

    public void setInvoiceRefNo(String invoiceRefNo) {
        this.invoiceRefNo = invoiceRefNo;
    }


    private FieldVisibilityEntity fieldVisibilityEntity = new FieldVisibilityEntity();

    public FieldVisibilityEntity getFieldVisibilityEntity() {
        return fieldVisibilityEntity;
    }

    public void setFieldVisibilityEntity(FieldVisibilityEntity fieldVisibilityEntity) {
        this.fieldVisibilityEntity = fieldVisibilityEntity;
    }

    /**
     * Runs on a worker thread. The init callback is posted last, so observers should read clients
     * and products only after it fires. Missing organisation preference falls back to 0.
     */
    public void getAllSaleData() {
        Thread thread = new Thread(() -> {
            long organisationId = PreferenceUtils.readFromPreferences(mApplication, "organisation_id", 0L);
            List<TaxAccountDetailEntity> taxDataList = database.accountsDao().getTaxTypeDetailList(organisationId, 1);

            //bill taxes
            List<TaxEntity> billTaxList = getTaxOnBill(taxDataList);
            //item taxes
            List<TaxEntity> itemTaxList = getTaxOnItem(taxDataList);
            invoiceTaxEntity.postValue(billTaxList);
            lineItemTaxEntity.postValue(itemTaxList);

            refreshOtherChargeList();
            refreshCustomFieldList();
            allSalesAccountList.postValue(dbGenericEntry.getSalesAccount(mApplication));
            allClientEntity = database.clientsDao().getClientLiveListByType(1);
            allProductsEntity = database.productDao().getAllProductEntityList(0);
            allDeletedProductsEntity = database.productDao().getAllProductEntityList(1);
            initializeAllOperation.postValue(true);

        });
        thread.start();
    }

    public MutableLiveData<Boolean> getInitCallback() {
        return initializeAllOperation;
    }


    private HashMap<Integer, CustomDashboardModel> enableDisableHashMap;

    public void enableDisableFeature(DeviceSettingEntity deviceSettingEntity) {
        enableDisableHashMap = Utils.getFeatureSetting(deviceSettingEntity);
    }

    /**
     * Never returns null. Before enableDisableFeature runs, callers get a fresh empty map that is
     * not stored.
     */
    public HashMap<Integer, CustomDashboardModel> getEnableDisableHashMap() {
        if (enableDisableHashMap == null) {
            return new HashMap<>();
        }
        return enableDisableHashMap;
    }

    /**
     * Changes selection in place without posting, so observers are not notified.
     */
    public void clearAllInitiallyCheckTax() {
        if (invoiceTaxEntity.getValue() != null) {
            for (int a = 0; a < invoiceTaxEntity.getValue().size(); a++) {
                invoiceTaxEntity.getValue().get(a).setTaxSelected(false);
            }
        }
        if (lineItemTaxEntity.getValue() != null) {
            for (int b = 0; b < lineItemTaxEntity.getValue().size(); b++) {
                lineItemTaxEntity.getValue().get(b).setTaxSelected(false);
            }
        }
    }

    private MutableLiveData<List<InvoiceCustomFieldModel>>invoiceCustomFieldModel = new MutableLiveData<>();
    /**
     * Returns "" when there are no fields. Otherwise it returns a JSON array of one-key objects;
     * fields with empty or null values are left out, so the result can be "[]". Example: name
     * "Site", value "North" gives [{"Site":"North"}].
     */
    public String convertCustomFieldArrayListToString(){
        String value="";
        List<InvoiceCustomFieldModel> invoiceCustomFieldModelList=invoiceCustomFieldModel.getValue();
        if (invoiceCustomFieldModelList!=null&&invoiceCustomFieldModelList.size() > 0) {
            JSONArray customFieldJsonArray = new JSONArray();
            for (int i = 0; i < invoiceCustomFieldModelList.size(); i++) {
                JSONObject invoiceCustomFieldJsonObject = new JSONObject();
                String fieldValue="";
                try {
                    if(invoiceCustomFieldModelList.get(i).getFieldValue() != null){
                        fieldValue= invoiceCustomFieldModelList.get(i).getFieldValue();
                    }
                    invoiceCustomFieldJsonObject.put(invoiceCustomFieldModelList.get(i).getFieldName(),fieldValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!fieldValue.isEmpty()){
                    customFieldJsonArray.put(invoiceCustomFieldJsonObject);
                }
            }
            value = customFieldJsonArray.toString();
        }
        return value;
    }

    /**
     * The setter stores the raw value; rounding is applied only when it is read.
     */
    public double getRoundOffAmount() {
        return Utils.roundOffByType(roundOffAmount,11);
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

    private boolean oneTimeTransactionNoChange=false;
    public void setOneTimeTransactionNoChange(boolean oneTimeTransactionNoChange){
        this.oneTimeTransactionNoChange=oneTimeTransactionNoChange;
    }


    /**
     * Already-linked payments come first, and link type 2 marks them as adjusted. New payments
     * follow only when their invoice amount is above 0 and are never marked adjusted.
     */
    public List<PaymentDetailModel> getPaymentDetails(){
        List<PaymentDetailModel> paymentDetails = new ArrayList<>();
        List<PaymentLinkModel> liveDataPaymentEntity = liveDataNewPaymentEntity.getValue();
        List<PaymentLinkModel> invoiceLinkedPaymentEntityList = liveDataInvoiceLinkedPaymentEntity.getValue();
        //adding old payment which is adjusted with current invoice.
        if (invoiceLinkedPaymentEntityList!=null) {
            for (int a=0;a<invoiceLinkedPaymentEntityList.size();a++) {
                PaymentDetailModel paymentDetailModel=new PaymentDetailModel();
                paymentDetailModel.setPaymentDate(invoiceLinkedPaymentEntityList.get(a).getDateOfPayment());
                paymentDetailModel.setInvNo(invoiceLinkedPaymentEntityList.get(a).getPaymentNo());
                paymentDetailModel.setAmount(invoiceLinkedPaymentEntityList.get(a).getInvoiceAmount());
                if (invoiceLinkedPaymentEntityList.get(a).getTransactionLinkType()==2){
                    paymentDetailModel.setAdjusted(true);
                }
                else{
                    paymentDetailModel.setAdjusted(false);
                }
                paymentDetails.add(paymentDetailModel);
            }
        }

        //adding new payment which is to adjusted with current invoice.
        if(liveDataPaymentEntity!=null) {
            for (int j = 0; j < liveDataPaymentEntity.size(); j++) {
                if (liveDataPaymentEntity.get(j).getInvoiceAmount()>0) {
                    PaymentDetailModel paymentDetailModel = new PaymentDetailModel();
                    paymentDetailModel.setPaymentDate(liveDataPaymentEntity.get(j).getDateOfPayment());
                    paymentDetailModel.setInvNo(liveDataPaymentEntity.get(j).getPaymentNo());
                    paymentDetailModel.setAmount(liveDataPaymentEntity.get(j).getInvoiceAmount());
                    paymentDetailModel.setAdjusted(false);
                    paymentDetails.add(paymentDetailModel);
                }
            }
        }
        return paymentDetails;
    }

    public double getWriteOffAmount() {
        return writeOffAmount;
    }

    public void setWriteOffAmount(double writeOffAmount) {
        this.writeOffAmount = writeOffAmount;
    }
}
