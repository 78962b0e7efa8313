package com.cydanex.bookkeeping.viewModels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.TaxValueModel;
import com.cydanex.bookkeeping.utilities.DbGenericEntry;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.TaxAndDiscountUtility;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the state of the purchase screen: the invoice-level and line-item tax lists, the selected
 * products, payments and round-off. List changes are published through LiveData so the screen can
 * observe them.
 */
public class PurchaseActivityViewModel extends AndroidViewModel {

    private Application application;
    private DbGenericEntry dbGenericEntry;
    private AccountingAppDatabase database;
    private DeviceSettingEntity deviceSettingEntity;
    private boolean isInvoiceRequired = true;
    private LiveData<List<ClientEntity>> allClientEntity;
    private boolean oneTimeTransactionNoChange = false;
    private LiveData<List<ProductEntity>> allProductsEntity;
    private LiveData<List<ProductEntity>> allDeletedProductsEntity;
    private MutableLiveData<List<ProductEntity>> selectedProductEntity = new MutableLiveData<>();
    private MutableLiveData<List<TaxEntity>> invoiceTaxEntity = new MutableLiveData<>();
    private MutableLiveData<List<TaxEntity>> lineItemTaxEntity = new MutableLiveData<>();
    private HashMap<Integer, CustomDashboardModel> enableDisableHashMap;
    private FieldVisibilityEntity fieldVisibilityEntity = new FieldVisibilityEntity();
    private MutableLiveData<List<PaymentLinkModel>> liveDataNewPaymentEntity = new MutableLiveData<>();
    private MutableLiveData<List<PaymentLinkModel>> liveDataInvoiceLinkedPaymentEntity = new MutableLiveData<>();

    private MutableLiveData<Boolean> initializeData = new MutableLiveData<>();

    private Gson gson;
    private int discountOnFlag;

    private RoundOffEntity roundOffEntity;

    private double roundOffAmount = 0.0;
    private int roundOffCrDrType = 0;

    /**
     * Re-applies edited tax settings. Entries with getTaxApplicableOn() == 0 go to the item config
     * list and all others go to the bill config list. Each current invoice or line-item tax is
     * then dropped, updated or kept against those lists. Config entries that match nothing are
     * treated as new taxes and appended at the end.
     */
    public void changeTaxSettings(List<TaxAccountDetailEntity> accountEntityList, int discountOnFlag) {
        List<TaxAccountDetailEntity> taxConfigItemList = new ArrayList<>();
        List<TaxAccountDetailEntity> taxConfigBillList = new ArrayList<>();
        for (int i = 0; i < accountEntityList.size(); i++) {
            if (accountEntityList.get(i).getTaxApplicableOn() == 0) {
                taxConfigItemList.add(accountEntityList.get(i));
            } else {
                taxConfigBillList.add(accountEntityList.get(i));
            }
        }
        List<TaxEntity> invoiceLevelTaxEntityList = invoiceTaxEntity.getValue();
        List<TaxEntity> lineItemLevelTaxEntityList = lineItemTaxEntity.getValue();
        // LiveData holds nothing until a value is posted, so an empty list stands in and later
        // additions still work.
        if (invoiceLevelTaxEntityList == null) invoiceLevelTaxEntityList = new ArrayList<>();
        if (lineItemLevelTaxEntityList == null) lineItemLevelTaxEntityList = new ArrayList<>();

        /**
         * Removing Invoice level tax entity as per the tax settings(Only shows the tax that are configured with account) ******** Starts
         */
        for (int i = 0; i < invoiceLevelTaxEntityList.size(); i++) {
            boolean isRemove = false;
            for (int j = 0; j < taxConfigBillList.size(); j++) {
                if (invoiceLevelTaxEntityList.get(i).getUniqueKeyTaxAccountEntry().equals(taxConfigBillList.get(j).getUniqueKeyAccountEntity())) {
                    //exist
                    isRemove = true;
                }
            }
            if (isRemove) {
                // Stepping i back after remove() makes the next pass read the element that shifted
                // into slot i. Without it, that element would be skipped.
                invoiceLevelTaxEntityList.remove(i);
                i--;
            }

        }
        for (int i = 0; i < invoiceLevelTaxEntityList.size(); i++) {
            for (int j = 0; j < taxConfigItemList.size(); j++) {
                if (invoiceLevelTaxEntityList.get(i).getUniqueKeyTaxAccountEntry().equals(taxConfigItemList.get(j).getUniqueKeyAccountEntity())) {
                    //update inclEx and remove from taxconfiglist
                    invoiceLevelTaxEntityList.get(i).setTaxInclExcl(taxConfigItemList.get(j).getTaxInclExcl());
                    Type taxValueModelType = new TypeToken<ArrayList<TaxValueModel>>() {
                    }.getType();
                    // Replaces the tax's value list with the parsed default taxes from the
                    // matching config entry.
                    ArrayList<TaxValueModel> taxValueModelList = gson.fromJson(taxConfigItemList.get(j).getDefaultTaxes(), taxValueModelType);
                    invoiceLevelTaxEntityList.get(i).setTaxValuesList(taxValueModelList);
                    // When the config entry's enable value is 1, the tax is disabled and also
                    // unselected, so it cannot stay checked while disabled.
                    if (taxConfigItemList.get(j).getEnable() == 1) {
                        invoiceLevelTaxEntityList.get(i).setTaxDisable(true);
                        invoiceLevelTaxEntityList.get(i).setTaxSelected(false);
                    } else {
                        invoiceLevelTaxEntityList.get(i).setTaxDisable(false);
                    }
                    // Removing the matched entry keeps it out of the leftover list that is
                    // appended as new taxes further down. Without this, the tax would appear
                    // twice.
                    taxConfigItemList.remove(j);
                    j--;
                }
            }
        }

        /**
         * Removing Invoice level tax entity as per the tax settings(Only shows the tax that are configured with account) ******** Ends
         */

        /**
         * Removing Item level tax entity as per the tax settings(Only shows the tax that are configured with account) ******** Starts
         */
        for (int i = 0; i < lineItemLevelTaxEntityList.size(); i++) {
            boolean isRemove = false;
            for (int j = 0; j < taxConfigItemList.size(); j++) {
                if (lineItemLevelTaxEntityList.get(i).getUniqueKeyTaxAccountEntry().equals(taxConfigItemList.get(j).getUniqueKeyAccountEntity())) {
                    //exist
                    isRemove = true;
                }
            }
            if (isRemove) {
                // Same index step-back as in the invoice-level loop above.
                lineItemLevelTaxEntityList.remove(i);
                i--;
            }
        }
        for (int i = 0; i < lineItemLevelTaxEntityList.size(); i++) {
            for (int j = 0; j < taxConfigBillList.size(); j++) {
                if (lineItemLevelTaxEntityList.get(i).getUniqueKeyTaxAccountEntry().equals(taxConfigBillList.get(j).getUniqueKeyAccountEntity())) {
                    //update inclEx and remove from taxconfiglist
                    lineItemLevelTaxEntityList.get(i).setTaxInclExcl(taxConfigBillList.get(j).getTaxInclExcl());
                    Type taxValueModelType = new TypeToken<ArrayList<TaxValueModel>>() {
                    }.getType();
                    ArrayList<TaxValueModel> taxValueModelList = gson.fromJson(taxConfigBillList.get(j).getDefaultTaxes(), taxValueModelType);
                    lineItemLevelTaxEntityList.get(i).setTaxValuesList(taxValueModelList);
                    if (taxConfigBillList.get(j).getEnable() == 1) {
                        lineItemLevelTaxEntityList.get(i).setTaxDisable(true);
                        lineItemLevelTaxEntityList.get(i).setTaxSelected(false);
                    } else {
                        lineItemLevelTaxEntityList.get(i).setTaxDisable(false);
                    }
                    // Same rule as the invoice-level loop: a matched entry must not be appended
                    // again as a new tax.
                    taxConfigBillList.remove(j);
                    j--;
                }
            }
        }
        /**
         * Removing Item level tax entity as per the tax settings(Only shows the tax that are configured with account) ******** Ends
         */

        //now newly added taxes will be there in taxconfigBill and update line item with it
        lineItemLevelTaxEntityList.addAll(getTaxOnItem(taxConfigBillList));
        invoiceLevelTaxEntityList.addAll(getTaxOnBill(taxConfigItemList));

        List<ProductEntity> productEntityArrayList = getSelectedProductEntity();
        if (productEntityArrayList != null && !productEntityArrayList.isEmpty()) {
            //if done any change in taxes which are at line item level. Remove old Line item level taxes from products and update with new one
            for (int mj = 0; mj < productEntityArrayList.size(); mj++) {
                List<TaxEntity> productAppliedTaxes = productEntityArrayList.get(mj).getAppliedProductTaxList();
                if (productAppliedTaxes != null && !productAppliedTaxes.isEmpty()) {
                    for (int j = 0; j < productAppliedTaxes.size(); j++) {
                        // A product keeps an applied tax only if it matches a line-item tax that
                        // is not disabled. Taxes with no match are removed from the product. If
                        // several line-item taxes share the key, the last match decides.
                        boolean isKeep = false;
                        for (int jk = 0; jk < lineItemLevelTaxEntityList.size(); jk++) {
                            if (productAppliedTaxes.get(j).getUniqueKeyTaxAccountEntry().equals(lineItemLevelTaxEntityList.get(jk).getUniqueKeyTaxAccountEntry())) {
                                productAppliedTaxes.get(j).setTaxInclExcl(lineItemLevelTaxEntityList.get(jk).getTaxInclExcl());
                                isKeep = !lineItemLevelTaxEntityList.get(jk).isTaxDisable();
                            }
                        }
                        if (!isKeep) {
                            productAppliedTaxes.remove(j);
                            j--;
                        }
                    }
                }
            }
            // The discountOnFlag argument is compared with the current setting but is not stored
            // by this method. Every product's discount is zeroed while the two differ.
            if (discountOnFlag != getDiscountOnFlag()) {
                //reset discount
                for (int j = 0; j < productEntityArrayList.size(); j++) {
                    productEntityArrayList.get(j).setDiscountAmount(0);
                    productEntityArrayList.get(j).setDiscountPercent(0);
                    productEntityArrayList.get(j).setDiscountFlag(0);
                }
            }

            for (int j = 0; j < productEntityArrayList.size(); j++) {
                getUpdatedProductCalculation(productEntityArrayList.get(j));
            }
        }

        // postValue lets this run off the main thread. Observers see only the latest value,
        // delivered later on the main thread.
        invoiceTaxEntity.postValue(invoiceLevelTaxEntityList);
        lineItemTaxEntity.postValue(lineItemLevelTaxEntityList);
        selectedProductEntity.postValue(productEntityArrayList);
        if (!isInvoiceRequired)
            setCalculatedValuesToShow();
    }

    /**
     * Recomputes one product's total. Only exclusive taxes (inclExcl 0) are added on top of the
     * discounted base. Inclusive taxes are treated as already contained in the base. Example: rate
     * 100, qty 2, discount 20 gives base 180; a 5% exclusive tax adds 9, so the total is 189.
     */
    private void getUpdatedProductCalculation(ProductEntity productEntity) {
        double purchasePrice = Utils.roundOffByType(productEntity.getPurchaseRate(), 10);
        double purchaseQty = Utils.roundOffByType(productEntity.getQty(), 12);
        double baseRate = Utils.roundOffByType(purchasePrice * purchaseQty, 11);
        baseRate -= productEntity.getDiscountAmount();
        baseRate = Utils.roundOffByType(baseRate, 11);

        double totalTax = 0;
        for (int i = 0; i < productEntity.getAppliedProductTaxList().size(); i++) {
            if (productEntity.getAppliedProductTaxList().get(i).getTaxInclExcl() == 0) {
                double taxAmount = (baseRate * productEntity.getAppliedProductTaxList().get(i).getPercentage()) / 100;
                productEntity.getAppliedProductTaxList().get(i).setCalculateTax(taxAmount);
                totalTax += taxAmount;
            }
        }

        double totalAmount = Utils.roundOffByType(totalTax, 11) + baseRate;
        // Inclusive amounts are set after the total is fixed, so they never change the total.
        resetInclusiveTaxCalculation(productEntity.getAppliedProductTaxList(), baseRate);
        productEntity.setTotal(Utils.roundOffByType(totalAmount, 11));
    }

    /**
     * Each inclusive tax's share is baseRate × its percentage / (100 + the total from
     * Utils.getTotalInclusiveTaxPercentage). Example: base 118 with two inclusive 9% taxes (total
     * 18) gives 118 × 9 / 118 = 9 for each.
     */
    private void resetInclusiveTaxCalculation(List<TaxEntity> taxEntityList, double baseRate) {
        if (taxEntityList != null) {
            try {
                for (TaxEntity taxEntity : taxEntityList) {
                    if (taxEntity.getTaxInclExcl() == 1) {
                        double currentTaxPercentage = taxEntity.getPercentage();
                        double totalInclusiveTaxPercentage = Utils.getTotalInclusiveTaxPercentage(taxEntityList);
                        double totalAmount = Utils.roundOffByType(baseRate, 11);
                        double taxValue = ((Utils.roundOffByType(totalAmount * currentTaxPercentage, 11)) / (100 + totalInclusiveTaxPercentage));
                        taxValue = Utils.roundOffByType(taxValue, 11);
                        taxEntity.setCalculateTax(taxValue);
                    }
                }
            } catch (Exception e) {
                Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
            }
        }
    }


    /**
     * Returns the summed inclusive tax portion of baseRate, using the same per-tax formula as
     * resetInclusiveTaxCalculation. The entities are not modified. Returns 0 for a null list or
     * when no tax is inclusive.
     */
    private double getInclusiveBaseRate(List<TaxEntity> taxEntityList, double baseRate) {
        double inclusiveTaxValue = 0.0;
        if (taxEntityList != null) {
            try {
                for (TaxEntity taxEntity : taxEntityList) {
                    if (taxEntity.getTaxInclExcl() == 1) {
                        double currentTaxPercentage = taxEntity.getPercentage();
                        double totalInclusiveTaxPercentage = Utils.getTotalInclusiveTaxPercentage(taxEntityList);
                        double totalAmount = Utils.roundOffByType(baseRate, 11);
                        double taxValue = ((Utils.roundOffByType(totalAmount * currentTaxPercentage, 11)) / (100 + totalInclusiveTaxPercentage));
                        inclusiveTaxValue += Utils.roundOffByType(taxValue, 11);
                    }
                }
            } catch (Exception e) {
                Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
            }
        }
        return Utils.roundOffByType(inclusiveTaxValue, 11);
    }

    public void setDiscountOnFlag(int discountOnFlag) {
        this.discountOnFlag = discountOnFlag;
    }

    private int lineItemDiscountType = 0;

    private String productPrice = "";

    public void setLineItemDiscountType(int lineItemDiscountType) {
        this.lineItemDiscountType = lineItemDiscountType;
    }

    public TaxAndDiscountUtility getTaxDiscountUtility() {
        TaxAndDiscountUtility taxAndDiscountUtility = new TaxAndDiscountUtility();
        // Discount type 1 means the discount is an amount, 0 means a percentage.
        int discountType = isDiscountAmountFlag() ? 1 : 0;
        double convertedSaleAmount = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), productPrice, 11);
        List<TaxEntity> invoiceTaxList = new ArrayList<>();
        // Only invoice taxes the user has selected are passed to the utility.
        if (invoiceTaxEntity.getValue() != null && !invoiceTaxEntity.getValue().isEmpty())
            for (int i = 0; i < invoiceTaxEntity.getValue().size(); i++) {
                if (invoiceTaxEntity.getValue().get(i).isTaxSelected()) {
                    invoiceTaxList.add(invoiceTaxEntity.getValue().get(i));
                }
            }

        taxAndDiscountUtility.initializeUtils(getSelectedProductEntity(), calculateDiscount(), getDiscountPercentage(), discountType, invoiceTaxList, isInvoiceRequired, convertedSaleAmount, null, 222);
        return taxAndDiscountUtility;
    }


    public FieldVisibilityEntity getFieldVisibilityEntity() {
        return fieldVisibilityEntity;
    }


    private MutableLiveData<List<AccountsEntity>> allPurchaseAccountList = new MutableLiveData<>();


    /**
     * Loads the tax lists, accounts, custom fields, clients and products on a new thread so
     * database reads stay off the main thread.
     */
    public void getPurchaseAllData() {

        new Thread(() -> {

            // Falls back to 0 when no organisation id has been stored.
            long organizationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

            List<TaxAccountDetailEntity> taxAccountDetailEntityList = database.accountsDao().getTaxTypeDetailList(organizationId, 2);
            List<TaxEntity> invoiceTaxEntityList = getTaxOnBill(taxAccountDetailEntityList);
            // Both lists are built from the same detail list. getTaxOnBill and getTaxOnItem do the
            // splitting.
            List<TaxEntity> lineItemTaxEntityList = getTaxOnItem(taxAccountDetailEntityList);

            invoiceTaxEntity.postValue(invoiceTaxEntityList);
            lineItemTaxEntity.postValue(lineItemTaxEntityList);
            allPurchaseAccountList.postValue(dbGenericEntry.getPurchaseAccount(application));
            refreshCustomFieldList();
            // These LiveData fields are assigned on the worker thread, so they are only set once
            // initializeData fires.
            allClientEntity = database.clientsDao().getClientLiveListByType(2);
            allProductsEntity = database.productDao().getAllProductEntityList(0);
            allDeletedProductsEntity = database.productDao().getAllProductEntityList(1);

            // Posted last, so the callback tells observers that every field above has been
            // assigned.
            initializeData.postValue(true);
        }).start();
    }

    public MutableLiveData<Boolean> getInitialCallBack() {
        return initializeData;
    }

    public void enableDisableFeature(DeviceSettingEntity deviceSettingEntity) {
        enableDisableHashMap = Utils.getFeatureSetting(deviceSettingEntity);
    }

    public HashMap<Integer, CustomDashboardModel> getEnableDisableHashMap() {
        // Returns a new empty map until enableDisableFeature has run, so writes to it are not
        // kept.
        if (enableDisableHashMap == null)
            return new HashMap<>();

        return enableDisableHashMap;
    }

    /**
     * Unchecks every tax in place without posting a new value, so observers are not notified of
     * the change.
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
        return roundOffAmount;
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

    public RoundOffEntity getRoundOffEntityForEdit() {
        return roundOffEntity;
    }

    public void setOneTimeTransactionNoChange(boolean oneTimeTransactionNoChange) {
        this.oneTimeTransactionNoChange = oneTimeTransactionNoChange;
    }

    /**
     * Builds the payment rows: invoice-linked payments first, then new payments. Only new payments
     * with an amount above zero are included, and they are never marked as adjusted.
     */
    public List<PaymentDetailModel> getPaymentDetails() {
        List<PaymentDetailModel> paymentDetailModelList = new ArrayList<>();
        List<PaymentLinkModel> paymentLinkModels = liveDataNewPaymentEntity.getValue();
        List<PaymentLinkModel> invoiceLinkModels = liveDataInvoiceLinkedPaymentEntity.getValue();

        if (invoiceLinkModels != null) {
            for (int p = 0; p < invoiceLinkModels.size(); p++) {
                PaymentDetailModel paymentDetailModel = new PaymentDetailModel();
                paymentDetailModel.setPaymentDate(invoiceLinkModels.get(p).getDateOfPayment());
                paymentDetailModel.setInvNo(invoiceLinkModels.get(p).getPaymentNo());
                paymentDetailModel.setAmount(invoiceLinkModels.get(p).getInvoiceAmount());
                // A transaction link type of 4 marks the row as adjusted.
                if (invoiceLinkModels.get(p).getTransactionLinkType() == 4) {
                    paymentDetailModel.setAdjusted(true);
                } else {
                    paymentDetailModel.setAdjusted(false);
                }
                paymentDetailModelList.add(paymentDetailModel);
            }
        }
        if (paymentLinkModels != null) {
            for (int p = 0; p < paymentLinkModels.size(); p++) {
                if (paymentLinkModels.get(p).getInvoiceAmount() > 0) {
                    PaymentDetailModel paymentDetailModel = new PaymentDetailModel();
                    paymentDetailModel.setPaymentDate(paymentLinkModels.get(p).getDateOfPayment());
                    paymentDetailModel.setInvNo(paymentLinkModels.get(p).getPaymentNo());
                    paymentDetailModel.setAmount(paymentLinkModels.get(p).getInvoiceAmount());
                    paymentDetailModel.setAdjusted(false);
                    paymentDetailModelList.add(paymentDetailModel);
                }
            }
        }
        return paymentDetailModelList;
    }
}
