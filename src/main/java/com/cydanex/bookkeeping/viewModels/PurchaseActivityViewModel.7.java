package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseAllData;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.IActivityCallbacks;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Form state for creating or editing a purchase; the totals are recomputed from these fields on
 * every call rather than cached.
 */
public class PurchaseActivityViewModel extends AndroidViewModel {
    private Application application;
    private AccountingAppDatabase database;
    private PurchaseAllData purchaseAllData;
    private DeviceSettingEntity deviceSettingEntity;
    private MutableLiveData<List<ProductEntity>> selectedProductEntity = new MutableLiveData<>();
    private PurchaseEntity purchaseEntityToEdt;
    private List<AttachmentEntity> attachmentEntitiesList;
    private List<TaxEntity> appliedTaxEntity;
    private AttachmentEntity signatureDetails;
    private DiscountEntity discountEntity;
    private RoundOffEntity roundOffEntity;
    private ClientEntity mClientEntity;
    private boolean isEditMode;
    private boolean mDiscountPercentageFlag;
    private boolean mDiscountAmountFlag;
    private MutableLiveData<List<InvoiceCustomFieldModel>> invoiceCustomFieldModel = new MutableLiveData<>();
    private boolean isInvoiceRequired = true;
    private String productPrice = "";
    private MutableLiveData<List<AccountsEntity>> allPurchaseAccountList = new MutableLiveData<>();
    private MutableLiveData<List<AccountsEntity>> cashBankAccounts = new MutableLiveData<>();
    private MutableLiveData<List<PaymentLinkModel>> liveDataNewPaymentEntity = new MutableLiveData<>();
    private MutableLiveData<List<PaymentLinkModel>> liveDataInvoiceLinkedPaymentEntity = new MutableLiveData<>();
    private AccountsEntity contraPaymentItem, mSelectedAccountEntity;
    private String purchaseFormatNo;
    private MutableLiveData<PurchaseEntity> editModeEvent = new MutableLiveData<>();
    IActivityCallbacks iSalesPurchaseCallbacks;
    private double advanceAmountToBeAdjusted = 0;
    private MutableLiveData<List<PaymentAvailableEntity>> liveDataPaymentAvailableList = new MutableLiveData<>();
    private MutableLiveData<List<String>> liveDataTermAndConditionList = new MutableLiveData<>();
    private HashMap<Integer, CustomDashboardModel> enableDisableHashMap;
    public boolean hasTax = false;
    private double roundOffAmount = 0;
    private int roundOffCrDrType = 0;
    public boolean isPurchaseReturned = false;

    /**
     * Itemised mode sums each product's stored total; otherwise the single typed price is parsed
     * with the device currency format, and an empty price gives 0.
     */
    public double calculateProductTotal() {
        double totalAmount = 0;
        if (isInvoiceRequired) {
            if (Utils.isObjNotNull(getSelectedProductEntity())) {
                for (ProductEntity productEntity : getSelectedProductEntity()) {
                    totalAmount = totalAmount + productEntity.getTotal();
                }
            }
        } else {
            if (!TextUtils.isEmpty(productPrice)) {
                // deviceSettingEntity must already be set here, or this path throws.
                totalAmount = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), productPrice, 11);
            }
        }
        return Utils.roundOffByType(totalAmount, 11);
    }

    public double calculateDiscount() {
        double totalDiscount = 0;
        // If both flags are set, the percentage wins. Example: product total 200 at 10% gives a
        // discount of 20.
        if (isDiscountPercentage()) {
            double totalPriceAfterAddingAllProductTotal = calculateProductTotal();
            totalDiscount = (totalPriceAfterAddingAllProductTotal * getDiscountPercentage()) / 100;
        } else if (isDiscountAmount()) {
            totalDiscount = getDiscountAmount();
        }
        return Utils.roundOffByType(totalDiscount, 11);
    }

    /**
     * Type 1 adds the round-off and type 2 subtracts it; any other type, or a zero amount,
     * contributes nothing. Example: 0.40 with type 2 gives -0.40.
     */
    public double calculateRoundOffAmount() {
        if (roundOffAmount != 0) {
            if (roundOffCrDrType == 2) {
                return roundOffAmount * -1;
            } else if (roundOffCrDrType == 1) {
                return roundOffAmount;
            }
        }
        return 0;
    }

    /**
     * Only selected taxes marked exclusive (inclExcl 0) are counted, each on total minus discount.
     * Each amount is also written back into its TaxEntity. Example: total 1000, discount 100, 18%
     * gives 162. If anything throws, the sum reached so far is returned.
     */
    public double calculateTaxExclusive() {
        double taxExclusive = 0;
        double taxAmount = 0;
        try {
            if (getInvoiceTaxEntityList().getValue() != null) {
                for (TaxEntity taxEntity : getInvoiceTaxEntityList().getValue()) {
                    if (taxEntity.isTaxSelected() && taxEntity.getTaxInclExcl() == 0) {
                        taxAmount = (calculateProductTotal() - calculateDiscount()) * taxEntity.getPercentage() / 100;
                        taxAmount = Utils.roundOffByType(taxAmount, 11);
                        taxEntity.setCalculateTax(taxAmount);
                        taxExclusive = taxExclusive + taxAmount;
                    }
                }
            }
        } catch (Exception ignore) {
        }
        return Utils.roundOffByType(taxExclusive, 11);
    }

    /**
     * Unlike calculateTaxExclusive, this result is not rounded.
     */
    public double calculateTaxItem(double taxP, int productTotal) {
        return ((calculateProductTotal() - calculateDiscount()) * taxP) / 100;
    }

    public double calculateBalance() {
        double productTotal = calculateProductTotal();
        double totalPaid = calculateTotalPaid();
        double discount = calculateDiscount();
        double totalTaxExclusive = calculateTaxExclusive();
        // Example: total 1000, discount 100, no round-off, exclusive tax 162, paid 500 gives a
        // balance of 562. Taxes marked inclusive are not added here.
        return Utils.roundOffByType(productTotal - discount + calculateRoundOffAmount() + totalTaxExclusive - totalPaid, 11);
    }

    /**
     * Payments already linked to the invoice and newly added ones both count; a null list is
     * skipped.
     */
    public double calculateTotalPaid() {
        double totalPaid = 0;
        if (Utils.isObjNotNull(liveDataInvoiceLinkedPaymentEntity.getValue())) {
            for (PaymentLinkModel paymentLinkModel : liveDataInvoiceLinkedPaymentEntity.getValue()) {
                totalPaid = totalPaid + paymentLinkModel.getInvoiceAmount();
            }
        }
        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue())) {
            for (PaymentLinkModel paymentLinkModel : liveDataNewPaymentEntity.getValue()) {
                totalPaid = totalPaid + paymentLinkModel.getInvoiceAmount();
            }
        }
        return Utils.roundOffByType(totalPaid, 11);
    }

    public void setDiscountAmountFlag(boolean mDiscountAmountFlag) {
        this.mDiscountAmountFlag = mDiscountAmountFlag;
    }

    public void setDiscountPercentageFlag(boolean mDiscountPercentageFlag) {
        this.mDiscountPercentageFlag = mDiscountPercentageFlag;
    }

    public void onNextStepClick() {
        if (isValid()) {
            iSalesPurchaseCallbacks.onNextClick();
        }
    }

    public double getAdvanceAmountAdjusted() {
        return advanceAmountToBeAdjusted;
    }

    public MutableLiveData<List<PaymentAvailableEntity>> getLiveDataPaymentAvailableList() {
        return liveDataPaymentAvailableList;
    }

    public double getAdvanceAvailable() {
        double advanceAvailable = 0;
        if (getLiveDataPaymentAvailableList().getValue() != null) {
            for (int i = 0; i < getLiveDataPaymentAvailableList().getValue().size(); i++) {
                // link type 6 is not counted as advance
                if (getLiveDataPaymentAvailableList().getValue().get(i).getLinkType() != 6) {
                    advanceAvailable = advanceAvailable + getLiveDataPaymentAvailableList().getValue().get(i).getAdvanceAvailable();
                }
            }
        }
        return Utils.roundOffByType(advanceAvailable, 11);
    }

    public LiveData<List<AccountsEntity>> getPurchaseAccount() {
        return allPurchaseAccountList;
    }

    /**
     * Loads on a worker thread and posts the result. organisation_id falls back to 0 when the
     * preference is missing.
     */
    public void getBankAndCashAccount() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                cashBankAccounts.postValue(database.accountsDao().getBankAndCashEntity(organisationId, 11, 7));
            }
        }).start();
    }

    public MutableLiveData<List<AccountsEntity>> getLiveDataAllAccountsEntity() {
        return cashBankAccounts;
    }

    public LiveData<List<PaymentLinkModel>> getLiveDataNewPaymentEntity() {
        return liveDataNewPaymentEntity;
    }

    public LiveData<List<PaymentLinkModel>> getLiveDataInvoiceLinkedPaymentEntity() {
        return liveDataInvoiceLinkedPaymentEntity;
    }

    public void setLiveDataInvoiceLinkedPaymentEntity(List<PaymentLinkModel> paymentLinkModelList) {
        // postValue applies later on the main thread, so calculateTotalPaid called right after
        // this may still see the previous list.
        this.liveDataInvoiceLinkedPaymentEntity.postValue(paymentLinkModelList);
    }

    public void setPaymentEntityList(List<PaymentLinkModel> paymentLinkModels) {
        // Same deferred update as above: getValue keeps returning the old list until the posted
        // value is applied.
        this.liveDataNewPaymentEntity.postValue(paymentLinkModels);
    }

    public AccountsEntity getSelectedPaymentAccount() {
        return contraPaymentItem;
    }

    public void setSelectedPaymentAccount(AccountsEntity selectedPaymentAccount) {
        this.contraPaymentItem = selectedPaymentAccount;
    }

    public void setInvoiceRequired(boolean invoiceRequired) {
        isInvoiceRequired = invoiceRequired;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getPurchaseFormatNo() {
        return purchaseFormatNo;
    }

    public void setPurchaseFormatNo(String purchaseFormatNo) {
        this.purchaseFormatNo = purchaseFormatNo;
    }

    public DeviceSettingEntity getDeviceSettingEntity() {
        return deviceSettingEntity;
    }

    public void setDeviceSettingEntity(DeviceSettingEntity deviceSettingEntity) {
        this.deviceSettingEntity = deviceSettingEntity;
    }

    public void onCancelClick() {
        iSalesPurchaseCallbacks.closeModule();
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    public void setPurchaseEditData(PurchaseEntity purchaseEntity) {
        this.purchaseEntityToEdt = purchaseEntity;
    }

    public boolean getIsEditMode() {
        return isEditMode;
    }

    /**
     * Requires purchaseEntityToEdt, and for a purchase without an invoice also
     * deviceSettingEntity, before the call. It runs on a worker thread. Plain fields are assigned
     * there directly, while LiveData fields are posted.
     */
    public void setEditDataToViews() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                purchaseAllData = database.purchaseDao().getAllPurchaseData(purchaseEntityToEdt.getUniqueKeyPurchase());
                mClientEntity = purchaseAllData.getClientEntity();
                mSelectedAccountEntity = purchaseAllData.getPurchaseAccountsEntity();
                List<TaxEntity> invoiceTaxEntity = new ArrayList<>();
                if (purchaseEntityToEdt.isInvoiceGenerated()) {
                    List<ProductEntity> productEntityList = new ArrayList<>();
                    List<PurchaseProductEntity> purchaseProductEntities = purchaseAllData.getPurchaseProductEntities();
                    for (int i = 0; i < purchaseProductEntities.size(); i++) {
                        ProductEntity productEntity = database.productDao().getProductEntityByUniqueKey(purchaseProductEntities.get(i).getUniqueKeyProduct());
                        // Lines whose product no longer exists are dropped without notice.
                        if (productEntity != null) {
                            productEntity.setProductIdToUpdate(purchaseProductEntities.get(i).getPurchaseProductEntityId());
                            productEntity.setQty(purchaseProductEntities.get(i).getQty());
                            productEntity.setDescription(purchaseProductEntities.get(i).getDescription());
                            // The catalogue rate is cleared, and the line's stored rate is carried
                            // in purchaseRate instead.
                            productEntity.setRate(0.0);
                            productEntity.setPurchaseRate(purchaseProductEntities.get(i).getRate());
                            productEntity.setDiscountFlag(purchaseProductEntities.get(i).getDiscountFlag());
                            productEntity.setDiscountPercent(purchaseProductEntities.get(i).getDiscountPercentage());
                            productEntity.setProdUniqueKeyInOtherTable(purchaseProductEntities.get(i).getUniqueKeyPurchaseProduct());
                            productEntity.setDiscountAmount(purchaseProductEntities.get(i).getDiscountAmount());
                            List<TaxEntity> productAppliedTaxList = Utils.getLineItemTaxList(purchaseProductEntities.get(i).getAppliedTax());
                            productEntity.setAppliedProductTaxList(productAppliedTaxList);
                            double productRate = Utils.roundOffByType(purchaseProductEntities.get(i).getRate(), 10);
                            double productQty = Utils.roundOffByType(purchaseProductEntities.get(i).getQty(), 12);

                            // Every line's taxes are collected so that the invoice-level tax
                            // checks below can see them.
                            invoiceTaxEntity.addAll(productAppliedTaxList);
                            double taxExclusive = 0;
                            for (int j = 0; j < productAppliedTaxList.size(); j++) {
                                if (productAppliedTaxList.get(j).getTaxInclExcl() == 0) {
                                    taxExclusive = taxExclusive + productAppliedTaxList.get(j).getCalculateTax();
                                }
                            }
                            // Line total is round(rate × qty) − line discount + round(exclusive
                            // tax). Example: 50 × 3 = 150, minus 10, plus 25.20 gives 165.20.
                            productEntity.setTotal(Utils.roundOffByType(Utils.roundOffByType(productRate * productQty, 11) -
                                    purchaseProductEntities.get(i).getDiscountAmount() + Utils.roundOffByType(taxExclusive, 11), 11));
                            productEntityList.add(productEntity);
                        }
                    }
                    selectedProductEntity.postValue(productEntityList);
                } else {
                    // A purchase without an invoice goes back to single-price mode, with the
                    // stored amount shown as an editable string.
                    isInvoiceRequired = false;
                    setProductPrice(Utils.convertDoubleToStringEdit(deviceSettingEntity.getCurrencyFormat(), purchaseEntityToEdt.getProductAmount(), 11));
                }
                discountEntity = purchaseAllData.getDiscountEntity();
                roundOffEntity = purchaseAllData.getRoundOffEntity();
                appliedTaxEntity = purchaseAllData.getTaxEntities();
                attachmentEntitiesList = purchaseAllData.getPurchaseAttachmentList();
                signatureDetails = purchaseAllData.getSignatureDetails();
                setSignatureUpdateDetails(signatureDetails);
                setPurchaseFormatNo(purchaseEntityToEdt.getPurchaseNo());
                setCreateDate(purchaseEntityToEdt.getCreateDate());

                String termCondition = purchaseEntityToEdt.getTermAndCondition();
                if (Utils.isStringNotNull(termCondition)) {
                    // This parses into an untyped List.
                    liveDataTermAndConditionList.postValue(new Gson().fromJson(termCondition, List.class));
                }
                // Expects a JSON array of objects, and each key/value pair becomes one field. On a
                // parse error nothing is posted, including fields already read.
                if (purchaseEntityToEdt.getUserCustomFields() != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(purchaseEntityToEdt.getUserCustomFields());
                        List<InvoiceCustomFieldModel> invoiceCustomFieldModelList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Iterator<String> iterator = jsonObject.keys();
                            while (iterator.hasNext()) {
                                String fieldName = iterator.next();
                                InvoiceCustomFieldModel invoiceCustomFieldModel = new InvoiceCustomFieldModel();
                                invoiceCustomFieldModel.setFieldName(fieldName);
                                invoiceCustomFieldModel.setFieldValue(jsonObject.get(fieldName).toString());
                                invoiceCustomFieldModelList.add(invoiceCustomFieldModel);
                            }
                        }
                        invoiceCustomFieldModel.postValue(invoiceCustomFieldModelList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Both calls get the settings taxes and the taxes gathered from the lines.
                restoreTaxSetting(appliedTaxEntity, invoiceTaxEntity);
                checkTaxAvailable(appliedTaxEntity, invoiceTaxEntity);

                // The purchase counts as returned if any purchase-return product row references
                // it.
                isPurchaseReturned = database.purchaseReturnDao().getProductListUsingPurchaseId(purchaseEntityToEdt.getUniqueKeyPurchase()).size() > 0;
                // Posted last, so observers can rely on the fields above being loaded when this
                // event arrives.
                editModeEvent.postValue(purchaseEntityToEdt);
            }
        }).start();
    }

    /*
     * Check tax is available in setting or any tax is added into invoice.
     * */
    private void checkTaxAvailable(List<TaxEntity> settingTaxEntity, List<TaxEntity> invoiceTaxEntity) {
        // hasTax is only examined when dashboard entry 110 exists and is hidden. It can only be
        // set to true here and is never cleared. Any positive percentage, in the settings taxes or
        // in the line taxes, counts.
        if (getEnableDisableHashMap().get(110) != null && !getEnableDisableHashMap().get(110).isShow()) {
            for (TaxEntity taxEntity : settingTaxEntity) {
                if (taxEntity.getPercentage() > 0) {
                    hasTax = true;
                    break;
                }
            }
            for (TaxEntity taxEntity : invoiceTaxEntity) {
                if (taxEntity.getPercentage() > 0) {
                    hasTax = true;
                    break;
                }
            }
        }
    }
}
