package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesAllData;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.SaleProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.database.repository.EntityDeleteRepository;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.TaxAndDiscountUtility;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.IActivityCallbacks;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the state of one sale while it is entered or edited: line items, invoice taxes, other
 * charges, discount and round-off. It also loads an existing sale and deletes it. The loading and
 * deleting work runs on worker threads; results reach observers through postValue or mHandler.
 */
public class SalesActivityViewModel extends AndroidViewModel {
    private AccountingAppDatabase database;
    private LiveData<List<ProductEntity>> allProductsEntity;
    private LiveData<List<ProductEntity>> allDeletedProductsEntity;
    private MutableLiveData<List<ProductEntity>> liveDataProductEntity = new MutableLiveData<>();
    private MutableLiveData<List<String>> liveDataTermAndConditionList = new MutableLiveData<>();
    private MutableLiveData<List<TaxEntity>> invoiceTaxEntity = new MutableLiveData<>();
    private MutableLiveData<List<OtherChargeEntity>> otherChargeEntity = new MutableLiveData<>();
    private MutableLiveData<List<InvoiceCustomFieldModel>> invoiceCustomFieldModel = new MutableLiveData<>();
    private List<TaxEntity> appliedTaxEntity = new ArrayList<>();
    private List<OtherChargeEntity> appliedOtherChargeEntity = new ArrayList<>();
    private RoundOffEntity roundOffEntity;
    private DiscountEntity discountEntity;
    private double writeOffAmount = 0.00;
    private MutableLiveData<SalesEntity> editModeEvent = new MutableLiveData<>();
    private IActivityCallbacks iSalesActivityCallbacks;
    private boolean isEditMode;
    private boolean isInvoiceRequired = true;
    private String productPrice = "";
    private MutableLiveData<List<AccountsEntity>> allSalesAccountList = new MutableLiveData<>();
    private Application mApplication;
    private SalesEntity salesEntityToEdt;
    private SalesAllData allOldSalesData;
    private ClientEntity clientEntity;
    private List<AttachmentEntity> attachmentEntitiesList;
    private List<AttachmentEntity> attachmentListToDelete;
    private AccountsEntity mSelectedAccountEntity;
    private Handler mHandler;
    public boolean isSaleReturned = false;
    private AttachmentEntity signatureDetails;
    private DeviceSettingEntity deviceSettingEntity;
    /**
     * Chooses how calculateLineItemBaseRate applies the invoice discount. Only the value 0 takes
     * the invoice-discount branch, and only when a discount exists. It is restored from the stored
     * sale in getOldSaleDetails.
     */
    private int discountOnBillItemFlag;

    /**
     * Returns the per-unit rate with the inclusive taxes removed, both line-item and selected
     * invoice ones. Example with qty 2, rate 59, no discount and one inclusive 18% line tax: total
     * 118, tax share 18, base 100, per unit 50. The quantity must be non-zero because the result
     * is divided by it.
     */
    private double calculateLineItemBaseRate(ProductEntity updatedProductEntity) {
        List<TaxEntity> appliedProductTax = updatedProductEntity.getAppliedProductTaxList();
        double rate = updatedProductEntity.getRate();
        double quantity = updatedProductEntity.getQty();
        double productTotal = Utils.roundOffByType((quantity * rate), 11);
        double discount = updatedProductEntity.getDiscountAmount();
        double taxCalculation = Utils.exclusiveTaxCalculation(productTotal, appliedProductTax);

        List<TaxEntity> lineItemTaxList = new ArrayList<>();
        List<TaxEntity> invoiceTaxList = new ArrayList<>();

        // Only line taxes flagged 1 are treated as inclusive here. Other flags are added on top
        // through taxCalculation.
        if (appliedProductTax != null && !appliedProductTax.isEmpty())
            for (int i = 0; i < appliedProductTax.size(); i++) {
                if (appliedProductTax.get(i).getTaxInclExcl() == 1) {
                    lineItemTaxList.add(appliedProductTax.get(i));
                }
            }

        // An invoice tax counts only if it is both selected and flagged 1.
        if (invoiceTaxEntity.getValue() != null && !invoiceTaxEntity.getValue().isEmpty())
            for (int i = 0; i < invoiceTaxEntity.getValue().size(); i++) {
                if (invoiceTaxEntity.getValue().get(i).isTaxSelected() && (invoiceTaxEntity.getValue().get(i).getTaxInclExcl() == 1)) {
                    invoiceTaxList.add(invoiceTaxEntity.getValue().get(i));
                }
            }

        double baseRate = productTotal - discount;
        double lineItemTaxBaseRate = getInclusiveBaseRate(lineItemTaxList, baseRate);

        double invoiceDiscount = calculateDiscount();
        double invoiceTaxBaseRate;

        // With flag 0 and a positive invoice discount, the invoice tax share is taken after the
        // discount, from the line total plus its exclusive tax. Otherwise it comes from the line
        // total after the line discount, plus exclusive tax.
        if (discountOnBillItemFlag == 0 && invoiceDiscount > 0.00) {
            invoiceTaxBaseRate = getInclusiveBaseRateWithInvoice(invoiceTaxList, Utils.roundOffByType((productTotal + taxCalculation), 11), invoiceDiscount);
        } else {
            invoiceTaxBaseRate = getInclusiveBaseRate(invoiceTaxList, Utils.roundOffByType((baseRate + taxCalculation), 11));
        }

        // inclusive tax parts are taken off the undiscounted line total
        baseRate = productTotal - lineItemTaxBaseRate;
        baseRate -= invoiceTaxBaseRate;
        // Rounds the whole line first, then divides by quantity, so the per-unit result itself is
        // not rounded again.
        baseRate = Utils.roundOffByType(baseRate, 11) / quantity;
        return baseRate;
    }

    /**
     * Applies the invoice discount as a percentage of total before extracting the inclusive share.
     * Example: total 118 at 10% gives a discount of 11.8, leaving 106.2 for the tax split.
     */
    private double getInclusiveBaseRateWithInvoice(List<TaxEntity> invoiceTaxList, double total, double invoiceDiscount) {
        double invoiceDiscountPercentage;
        // An amount-based discount is first turned into a percentage, so both kinds scale the same
        // way per line.
        if (this.isDiscountAmountFlag()) {
            invoiceDiscountPercentage = getDiscountPercentageByAmount(invoiceDiscount);
        } else {
            invoiceDiscountPercentage = this.getDiscountPercentage();
        }
        double discountRate = Utils.roundOffByType(invoiceDiscountPercentage * total / 100, 11);
        total = Utils.roundOffByType((total - discountRate), 11);
        return Utils.roundOffByType(getInclusiveBaseRate(invoiceTaxList, total), 11);
    }

    /**
     * Expresses a discount amount as a percentage of calculateProductTotal(). Example: 20 off a
     * product total of 200 gives 10.
     */
    private double getDiscountPercentageByAmount(double invoiceDiscount) {
        return Utils.roundOffByType(((invoiceDiscount * 100) / calculateProductTotal()), 13);
    }

    /**
     * Sums the share of rate held by each tax flagged 1. The divisor is the combined inclusive
     * percentage, so several taxes split one gross amount. Example: rate 118 with two 9% taxes
     * (combined 18) gives 118*9/118 = 9 each, 18 in all. A null list yields 0.
     */
    private double getInclusiveBaseRate(List<TaxEntity> taxList, double rate) {
        double exclusiveRate = 0;
        try {
            if (taxList != null) {
                for (TaxEntity taxEntity : taxList) {
                    if (taxEntity.getTaxInclExcl() == 1) {
                        double rate1 = Utils.roundOffByType(rate, 11);
                        double divisor = Utils.getTotalInclusiveTaxPercentage(taxList);

                        double mul = Utils.roundOffByType((rate1 * taxEntity.getPercentage()), 11);

                        exclusiveRate = exclusiveRate + Utils.roundOffByType((mul / (100 + divisor)), 11);
                    }
                }
            }
        } catch (Exception e) {
            Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
        }
        return Utils.roundOffByType(exclusiveRate, 11);
    }

    /**
     * get tax and discount details of product
     *
     * @return TaxAndDiscountUtility
     */
    public TaxAndDiscountUtility getTaxDiscountUtility(){
        // initializeUtils takes the discount kind as an int: 1 for an amount, 0 for a percentage.
        boolean isDiscountAmountFlag = isDiscountAmountFlag();
        int amountFlag = 0;
        if (isDiscountAmountFlag) {
            amountFlag = 1;
        }

        TaxAndDiscountUtility taxAndDiscountUtility = new TaxAndDiscountUtility();

        // productPrice is the typed amount used when the sale has no item lines. Parsing it needs
        // deviceSettingEntity to be set already.
        double productTotalValue = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), productPrice, 11);

        List<TaxEntity> selectedTaxList = new ArrayList<>();
        if (invoiceTaxEntity.getValue() != null && !invoiceTaxEntity.getValue().isEmpty()) {
            for (int i = 0; i < invoiceTaxEntity.getValue().size(); i++) {
                // Only taxes the user has selected go to the calculation.
                if (invoiceTaxEntity.getValue().get(i).isTaxSelected()) {
                    selectedTaxList.add(invoiceTaxEntity.getValue().get(i));
                }
            }
        }

        List<OtherChargeEntity> selectedOtherChargeList = new ArrayList<>();
        if (otherChargeEntity.getValue() != null && !otherChargeEntity.getValue().isEmpty()) {
            for (int i = 0; i < otherChargeEntity.getValue().size(); i++) {
                OtherChargeEntity othChr = otherChargeEntity.getValue().get(i);
                // Charges of zero or less are left out.
                if (othChr.getChargeAmount() > 0) selectedOtherChargeList.add(othChr);
            }
        }

        taxAndDiscountUtility.initializeUtils(liveDataProductEntity.getValue(), calculateDiscount(), getDiscountPercentage(), amountFlag, selectedTaxList,
                isInvoiceRequired, productTotalValue, selectedOtherChargeList, 111);

        return taxAndDiscountUtility;
    }

    /**
     * Needs salesEntityToEdt and allOldSalesData, which getOldSaleDetails fills, before it is
     * called. Everything runs inside one database transaction on a new thread. Nothing is removed
     * if a return exists.
     */
    public void deleteSale() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                database.runInTransaction(new Runnable() {
                    @Override
                    public void run() {
                        // a sale that has sale returns is not deleted
                        if (validateSaleReturnAvailable(salesEntityToEdt.getUniqueKeySales()))
                            return;

                        String uniqueKeySales = salesEntityToEdt.getUniqueKeySales();
                        String uniqueKeyFKLedger = salesEntityToEdt.getUniqueKeyFKLedger();
                        AccountingApplication.getInstance().logAnalyticsEvent(
                                "Invoice", "delete");

                        // Link records are handed to EntityDeleteRepository before the same links
                        // are deleted from linkWithPaymentDao below.
                        new EntityDeleteRepository(mApplication)
                                .deleterPaymentLinkByObject(allOldSalesData.getLinkWithPaymentEntities());
                        new EntityDeleteRepository(mApplication)
                                .deleterPaymentLinkByObject(allOldSalesData.getLinkWithSalesReturnEntities());

                        database.linkWithPaymentDao().deletePaymentLinks(allOldSalesData.getLinkWithPaymentEntities());
                        database.linkWithPaymentDao().deletePaymentLinks(allOldSalesData.getLinkWithSalesReturnEntities());
                        // Child rows are removed by the sale key or the ledger key before the sale
                        // row itself is deleted.
                        database.taxDao().deleteAllTaxFromParent(uniqueKeySales);
                        database.discountDao().deleteAllDiscountByUniqueKeyLedger(uniqueKeyFKLedger);
                        database.roundOffDao().deleteAllRoundOffByUniqueKeyLedger(uniqueKeyFKLedger);
                        database.saleProductDao().deleteProduct(uniqueKeySales);
                        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(uniqueKeyFKLedger);
                        database.ledgerDao().deleteLedgerByLedgerId(uniqueKeyFKLedger);


                        // Write-offs are matched by the sale key. The write-off rows and their
                        // ledgers are removed only when the ledger key list is non-empty.
                        List<String> listUKWriteOffLedger = database.writeOffDao().getWriteOffLedgerUKListByUniqueKeyOtherFK(0, uniqueKeySales);
                        List<String> listUKWriteOff = database.writeOffDao().getWriteOffUKListByUniqueKeyOtherFK(0, uniqueKeySales);

                        if (listUKWriteOffLedger != null && listUKWriteOffLedger.size() > 0) {
                            database.writeOffDao().deleteWriteOffByUniqueKeyWriteOff(listUKWriteOff);
                            database.ledgerDao().deleteLedgerByLedgerId(listUKWriteOffLedger);
                            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(listUKWriteOffLedger);

                            new EntityDeleteRepository(mApplication)
                                    .deleterRecordEntry(listUKWriteOff, 25);
                        }

                        int result = database.salesDao().deleteSale(uniqueKeySales);
                        new EntityDeleteRepository(mApplication)
                                .deleterRecordEntry(uniqueKeySales, 5);
                        // Attachment files and the signature are removed only when deleteSale does
                        // not report -1.
                        if (result != -1) {
                            AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(mApplication);
                            attachmentDbHelper.deleteAttachment(attachmentEntitiesList, attachmentListToDelete);
                            if (Utils.isObjNotNull(getSignatureDetails()) && Utils.isStringNotNull(getSignatureDetails().getFileName())) {
                                File file = new File(Constance.ATTACHMENT_FOLDER_PATH, getSignatureDetails().getFileName());
                                // The file is removed before its row. A missing file is skipped,
                                // and the row is still deleted.
                                if (file.exists()) file.delete();
                                database.attachmentDao().delete(getSignatureDetails());
                            }

                            // Callbacks are posted through mHandler because this code runs on the
                            // worker thread.
                            mHandler.post(() -> {
                                iSalesActivityCallbacks.showMessage(R.string.msg_delete_sale);
                                iSalesActivityCallbacks.closeModule();
                            });
                        }
                    }
                });

            }
        }).start();
    }


    /**
     * Runs on the caller's worker thread. Only the dialog is posted through mHandler.
     */
    private boolean validateSaleReturnAvailable(String uniqueKeySale) {
        boolean isSaleReturnAvailable = database.salesReturnDao().getSaleReturnMappingAvailableBySale(uniqueKeySale).size() > 0;
        if (isSaleReturnAvailable) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    String message = mApplication.getString(R.string.msg_unable_to_delete_sale);

                    iSalesActivityCallbacks.showMessageDialog(message);
                }
            });
        }

        return isSaleReturnAvailable;
    }


    public MutableLiveData<List<AccountsEntity>> getSalesAccount() {
        return allSalesAccountList;
    }

    public LiveData<List<ProductEntity>> getProductEntityLiveData() {
        return allProductsEntity;
    }

    public LiveData<List<ProductEntity>> getDeletedProductEntityLiveData() {
        return allDeletedProductsEntity;
    }

    public void setInvoiceRequired(boolean isInvoiceRequired) {
        this.isInvoiceRequired = isInvoiceRequired;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    public boolean getIsEditMode() {
        return isEditMode;
    }

    public void setSalesEditData(SalesEntity salesEntity) {
        this.salesEntityToEdt = salesEntity;
    }

    /**
     * Loads the sale in salesEntityToEdt on a new thread and fills the fields and LiveData used by
     * the edit screen.
     */
    public void getOldSaleDetails() {
        new Thread(() -> {
            SalesAllData allSalesData = database.salesDao().getAllSaleData(salesEntityToEdt.getUniqueKeySales());

            try {
                // The clone keeps a separate copy of the loaded data in allOldSalesData, which
                // deleteSale later reads. If cloning throws, allOldSalesData keeps its previous
                // value.
                allOldSalesData = (SalesAllData) allSalesData.clone();
            } catch (Exception e) {
                e.printStackTrace();
            }

            clientEntity = allSalesData.getClientEntity();
            mSelectedAccountEntity = allSalesData.getSalesAccountEntity();

            List<TaxEntity> taxEntityList = new ArrayList<>();
            //all products tax list together
            if (salesEntityToEdt.isInvoiceGenerated()) {
                List<ProductEntity> productEntityList = new ArrayList<>();
                List<SaleProductEntity> saleProductEntities = allSalesData.getSaleProductEntities();

                for (int i = 0; i < saleProductEntities.size(); i++) {

                    ProductEntity productEntity = database.productDao().getProductEntityByUniqueKey(saleProductEntities.get(i).getUniqueKeyFKProduct());
                    // A sale line whose product row no longer exists is skipped.
                    if (productEntity != null) {
                        //set saleProduct Id into product entity
                        productEntity.setProductIdToUpdate(saleProductEntities.get(i).getSaleProductEntityId());
                        productEntity.setQty(saleProductEntities.get(i).getQty());
                        productEntity.setDescription(saleProductEntities.get(i).getDescription());
                        productEntity.setRate(saleProductEntities.get(i).getRate());
                        productEntity.setDiscountFlag(saleProductEntities.get(i).getDiscountFlag());
                        productEntity.setDiscountPercent(saleProductEntities.get(i).getDiscountPercentage());
                        productEntity.setProdUniqueKeyInOtherTable(saleProductEntities.get(i).getUniqueKeySaleProduct());
                        productEntity.setDiscountAmount(saleProductEntities.get(i).getDiscountAmount());
                        List<TaxEntity> appliedProductTax = Utils.getLineItemTaxList(saleProductEntities.get(i).getAppliedTax());
                        productEntity.setAppliedProductTaxList(appliedProductTax);

                        double rate = Utils.roundOffByType(saleProductEntities.get(i).getRate(), 10);
                        double quantity = Utils.roundOffByType(saleProductEntities.get(i).getQty(), 12);
                        // Collects every line-item tax. These are later handed to
                        // checkTaxAvailable and restoreTaxSetting together with the invoice taxes.
                        taxEntityList.addAll(appliedProductTax);
                        double appliedProductTaxAmount = 0;

                        for (int j = 0; j < appliedProductTax.size(); j++) {
                            if (appliedProductTax.get(j).getTaxInclExcl() == 0) {
                                appliedProductTaxAmount = appliedProductTaxAmount + appliedProductTax.get(j).getCalculateTax();
                            }
                        }

                        // Line total is rate times qty, minus the line discount, plus taxes that
                        // are not flagged 0 for inclusive. Inclusive taxes are already inside the
                        // rate. Example: 50 x 2 - 10 + 16.2 = 106.2.
                        productEntity.setTotal(Utils.roundOffByType((Utils.roundOffByType((rate * quantity), 11) - saleProductEntities.get(i).getDiscountAmount()
                                + Utils.roundOffByType(appliedProductTaxAmount, 11)), 11));
                        productEntityList.add(productEntity);
                    }
                }
                // postValue is used because this runs off the main thread.
                liveDataProductEntity.postValue(productEntityList);
            } else {
                String productAmountStr = Utils.convertDoubleToStringEdit(deviceSettingEntity.getCurrencyFormat(),
                        salesEntityToEdt.getProductAmount(), 11);
                setProductPrice(productAmountStr);
                setInvoiceRequired(salesEntityToEdt.isInvoiceGenerated());
            }

            discountOnBillItemFlag = allSalesData.getSalesEntity().getDiscountOnFlag();
            discountEntity = allSalesData.getDiscountEntity();
            appliedTaxEntity = allSalesData.getTaxEntities();
            appliedOtherChargeEntity = allSalesData.getOtherChargeEntities();
            roundOffEntity = allSalesData.getRoundOffEntity();
            writeOffAmount = database.writeOffDao().getWriteOffAmountByUniqueKeySale(salesEntityToEdt.getUniqueKeySales());

            checkTaxAvailable(appliedTaxEntity, taxEntityList);
            setPurchaseSaleFormat(salesEntityToEdt.getSalesFormatNumber());
            setCreateDate(salesEntityToEdt.getCreateDate());
            setPurchaseSaleFormat(salesEntityToEdt.getSalesFormatNumber());
            setCreateDate(salesEntityToEdt.getCreateDate());

            attachmentEntitiesList = allSalesData.getAttachmentList();
            signatureDetails = allSalesData.getSignatureDetails();
            setSignatureUpdateDetails(signatureDetails);

            setPurchaseSaleFormat(salesEntityToEdt.getSalesFormatNumber());
            setCreateDate(salesEntityToEdt.getCreateDate());
            String termAndCondOfSale = salesEntityToEdt.getTermAndCondition();

            if (Utils.isObjNotNull(termAndCondOfSale)) {
                Gson gson = new Gson();

                // Gson reads this into a raw List. Elements keep whatever types Gson produces for
                // the stored JSON.
                List<String> termAndCondList = gson.fromJson(termAndCondOfSale, List.class);

                liveDataTermAndConditionList.postValue(termAndCondList);
            }

            if (salesEntityToEdt.getUserCustomFields() != null) {
                try {
                    JSONArray userCustomFields = new JSONArray(salesEntityToEdt.getUserCustomFields());
                    List<InvoiceCustomFieldModel> fieldsList = new ArrayList<>();
                    for (int i = 0; i < userCustomFields.length(); i++) {
                        JSONObject jsonObject = userCustomFields.getJSONObject(i);
                        Iterator<String> keys = jsonObject.keys();
                        // Every key of every object becomes its own field, with the value stored
                        // as text.
                        while (keys.hasNext()) {
                            String key = keys.next();
                            InvoiceCustomFieldModel invoiceCustomFieldModel = new InvoiceCustomFieldModel();
                            invoiceCustomFieldModel.setFieldName(key);
                            invoiceCustomFieldModel.setFieldValue(jsonObject.get(key).toString());
                            fieldsList.add(invoiceCustomFieldModel);
                        }
                    }
                    invoiceCustomFieldModel.postValue(fieldsList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            restoreTaxSetting(appliedTaxEntity, taxEntityList);
            restoreOtherCharge(appliedOtherChargeEntity);

            isSaleReturned = database.salesReturnDao()
                    .getProductListUsingSalesId(salesEntityToEdt.getUniqueKeySales()).size() > 0;

            // Posted last, so observers reacting to it find the fields assigned above already set.
            editModeEvent.postValue(salesEntityToEdt);
        }).start();
    }

}
