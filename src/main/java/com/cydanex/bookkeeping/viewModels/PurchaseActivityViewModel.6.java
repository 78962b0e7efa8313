package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseAllData;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.database.repository.EntityDeleteRepository;
import com.cydanex.bookkeeping.models.AccountListModel;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.IActivityCallbacks;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PurchaseActivityViewModel extends AndroidViewModel {
    private static final String TAG = PurchaseActivityViewModel.class.getSimpleName();
    private Application application;
    IActivityCallbacks iSalesPurchaseCallbacks;
    private AccountingAppDatabase database;
    private ClientEntity mClientEntity;
    private AccountsEntity mSelectedAccountEntity;
    private MutableLiveData<List<ProductEntity>> selectedProductEntity = new MutableLiveData<>();
    private MutableLiveData<List<TaxEntity>> invoiceTaxEntity = new MutableLiveData<>();
    private boolean isWalking = true;
    private boolean isInvoiceRequired = true;
    private LiveData<List<ProductEntity>> allProductsEntity;
    private LiveData<List<ClientEntity>> allClientEntity;
    private Date mCreateDate;
    private Date mDueDate;
    private int mDueDateFlag;
    private Handler mHandler;
    private PurchaseAllData purchaseAllData;
    private DeviceSettingEntity deviceSettingEntity;
    private PurchaseEntity purchaseEntityToEdt;
    private boolean isEditMode;
    /**
     * Passed together with attachmentListToDelete to deleteAttachment when a purchase is deleted.
     */
    private List<AttachmentEntity> attachmentEntitiesList;
    private List<AttachmentEntity> attachmentListToDelete;
    private String productPrice = "";
    private int discountOnFlag;
    private double mDiscountAmount;
    private boolean mDiscountAmountFlag;
    private double mDiscountPercentage;
    private boolean mDiscountPercentageFlag;

    private MutableLiveData<List<PaymentAvailableEntity>> liveDataPaymentAvailableList = new MutableLiveData<>();
    /**
     * Set by the outstanding calculation on its worker thread.
     */
    private double totalInvoiceAmount = 0.0;
    private double totalPaymentAmount = 0.0;

    /**
     * Returns the per-unit purchase rate with inclusive product taxes and inclusive invoice taxes
     * backed out. Qty must be nonzero, since the final double division gives Infinity or NaN on
     * zero.
     */
    private double calculateLineItemBaseRate(ProductEntity productEntity) {
        List<TaxEntity> productTaxList = productEntity.getAppliedProductTaxList();

        // Sub total is quantity * purchase rate, before discount and tax
        double subTotal = Utils.roundOffByType(productEntity.getQty() * productEntity.getPurchaseRate(), 11);
        double discountAmount = productEntity.getDiscountAmount();
        double taxAmount = Utils.exclusiveTaxCalculation(subTotal, productTaxList);

        //Product Inc tax amount calc
        List<TaxEntity> mAppliedProductTaxList = new ArrayList<>();
        List<TaxEntity> mAppliedInvoiceTaxList = new ArrayList<>();
        // Only product taxes with taxInclExcl 1 go into the list whose tax is taken back out of
        // the sub total.
        if (productTaxList != null && !productTaxList.isEmpty())
            for (int i = 0; i < productTaxList.size(); i++) {
                if (productTaxList.get(i).getTaxInclExcl() == 1) {
                    mAppliedProductTaxList.add(productTaxList.get(i));
                }
            }

        // Invoice taxes count here only when they are both selected and have taxInclExcl 1.
        if (getInvoiceTaxEntityList().getValue() != null && !getInvoiceTaxEntityList().getValue().isEmpty()) {
            for (int i = 0; i < getInvoiceTaxEntityList().getValue().size(); i++) {
                if (getInvoiceTaxEntityList().getValue().get(i).isTaxSelected()) {
                    if (getInvoiceTaxEntityList().getValue().get(i).getTaxInclExcl() == 1) {
                        mAppliedInvoiceTaxList.add(getInvoiceTaxEntityList().getValue().get(i));
                    }
                }
            }
        }

        // The inclusive tax is worked on the discounted amount but subtracted from the
        // undiscounted sub total.
        double productTaxAmountInc = getInclusiveBaseRate(mAppliedProductTaxList, subTotal - discountAmount);
        double baseRatePrice = subTotal - productTaxAmountInc;

        double invoiceDiscountAmount = calculateDiscount();
        double invoiceTax;

        // With discountOnFlag 0 and a positive invoice discount, the invoice inclusive tax is
        // worked on the price with exclusive tax before the product discount. Otherwise it uses
        // the price after the product discount plus exclusive tax.
        if (discountOnFlag == 0 && invoiceDiscountAmount > 0) {
            double priceAfterTaxAndBeforeProductDiscount = Utils.roundOffByType(taxAmount + subTotal, 11);

            invoiceTax = getInclusiveBaseRateWithInvoice(mAppliedInvoiceTaxList, priceAfterTaxAndBeforeProductDiscount, invoiceDiscountAmount);
        } else {
            double priceAfterTaxAndAfterDiscount = Utils.roundOffByType(subTotal - discountAmount + taxAmount, 11);

            invoiceTax = getInclusiveBaseRate(mAppliedInvoiceTaxList, priceAfterTaxAndAfterDiscount);
        }
        baseRatePrice = Utils.roundOffByType(baseRatePrice - invoiceTax, 11);

        return (baseRatePrice) / productEntity.getQty();
    }

    /**
     * Turns the invoice discount into a percentage and applies it to this line's price, so the
     * line carries a proportional share. Example: product total 1000 and discount 50 give 5%, so a
     * line priced 200 drops by 10 and the tax is worked on 190.
     */
    private double getInclusiveBaseRateWithInvoice(List<TaxEntity> invoiceTaxList, double priceAfterTaxAndBeforeProductDiscount, double invoiceDiscountAmount) {
        double invoiceDiscountAmountNoTax, discountPercentage;

        if (isDiscountAmountFlag()) {
            discountPercentage = getDiscountPercentageByAmount(invoiceDiscountAmount);
        } else {
            discountPercentage = getDiscountPercentage();
        }

        invoiceDiscountAmountNoTax = Utils.roundOffByType(discountPercentage * priceAfterTaxAndBeforeProductDiscount / 100, 11);
        double invoiceDiscountAmountAfterTax = Utils.roundOffByType(priceAfterTaxAndBeforeProductDiscount - invoiceDiscountAmountNoTax, 11);

        //Calculate tax on discount amount
        double invoiceTaxOnDiscount = getInclusiveBaseRate(invoiceTaxList, invoiceDiscountAmountAfterTax);

        return Utils.roundOffByType(invoiceTaxOnDiscount, 11);
    }

    /**
     * @param discountAmount discountAmount
     * @return discount percentage
     */
    private double getDiscountPercentageByAmount(double discountAmount) {
        // Example: a discount of 50 on a product total of 1000 gives 5.0. A zero product total
        // gives Infinity or NaN, not an exception.
        return Utils.roundOffByType(discountAmount * 100 / calculateProductTotal(), 13);
    }

    /**
     * Runs on a worker thread and posts UI callbacks through mHandler. A purchase that has a
     * purchase return mapped to it is not deleted at all.
     */
    public void deletePurchase() {
        new Thread(() -> {
            /*Function to know whether the Purchase selected is already linked with the Purchase return entry. Therefore,
            its not possible to delete the Purchase*/
            if (validatePurchaseReturnAvailable(purchaseEntityToEdt.getUniqueKeyPurchase())) {
                return;
            }

            String uniqueKeyPurchase = purchaseEntityToEdt.getUniqueKeyPurchase(), uniqueKeyPurchaseLedger = purchaseEntityToEdt.getUniqueKeyFKLedger();
            // Payment links are removed only when purchaseAllData was loaded; otherwise they stay.
            if (purchaseAllData != null) {
                database.linkWithPaymentDao().deletePaymentLinks(purchaseAllData.getLinkWithPaymentEntities());
                new EntityDeleteRepository(application).deleterPaymentLinkByObject(purchaseAllData.getLinkWithPaymentEntities());
            }

            // Dependent rows go before the ledger and the purchase row that their keys point to.
            database.discountDao().deleteAllDiscountByUniqueKeyLedger(uniqueKeyPurchaseLedger);
            database.roundOffDao().deleteAllRoundOffByUniqueKeyLedger(uniqueKeyPurchaseLedger);
            database.purchaseProductDao().deleteProduct(uniqueKeyPurchase);
            database.taxDao().deleteAllTaxFromParent(uniqueKeyPurchase);
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(uniqueKeyPurchaseLedger);
            database.ledgerDao().deleteLedgerByLedgerId(uniqueKeyPurchaseLedger);
            int deletedPurchase = database.purchaseDao().deletePurchase(uniqueKeyPurchase);

            new EntityDeleteRepository(application).deleterRecordEntry(uniqueKeyPurchase, 6);
            // The analytics event is logged whatever deletePurchase returned.
            AccountingApplication.getInstance().logAnalyticsEvent("create_purchase", "delete");

            // Attachments are removed and the screen closes only when the purchase delete did not
            // return -1.
            if (deletedPurchase != -1) {
                AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
                attachmentDbHelper.deleteAttachment(attachmentEntitiesList, attachmentListToDelete);
                mHandler.post(() -> {
                    iSalesPurchaseCallbacks.showMessage(R.string.msg_delete_purchase);
                    iSalesPurchaseCallbacks.closeModule();
                });
            }
        }).start();
    }

    /**
     * Function to know whether the Purchase selected is already linked with the Purchase return entry. Therefore,
     * its not possible to delete the Purchase
     */
    private boolean validatePurchaseReturnAvailable(String transactionId) {
        int purchaseReturnCount = database.purchaseReturnDao().getPurchaseReturnMappingAvailableByPurchase(transactionId).size();
        if (purchaseReturnCount > 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    String msg = application.getString(R.string.msg_unable_to_delete_purchase);
                    iSalesPurchaseCallbacks.showMessageDialog(msg);
                }
            });
            return true;
        }
        return false;
    }

    public void setCustomerWalking(boolean isWalking) {
        this.isWalking = isWalking;
    }

    public boolean getCustomerIsWalking() {
        return isWalking;
    }

    public void finishActivity() {
        iSalesPurchaseCallbacks.closeModule();
    }

    public Date getCreateDate() {
        return mCreateDate;
    }

    public void setCreateDate(Date mCreateDate) {
        this.mCreateDate = mCreateDate;
    }

    public Date getDueDate() {
        return mDueDate;
    }

    public void setDueDate(Date mDueDate) {
        this.mDueDate = mDueDate;
    }

    public int getmDueDateFlag() {
        return mDueDateFlag;
    }

    public void setmDueDateFlag(int mDueDateFlag) {
        this.mDueDateFlag = mDueDateFlag;
    }

    public ClientEntity getClientEntity() {
        return mClientEntity;
    }

    /**
     * Set selected client to this method
     *
     * @param clientEntity ClientEntity
     */
    public void setClientEntity(ClientEntity clientEntity) {

        this.mClientEntity = clientEntity;
        if (clientEntity != null) {

            // Tracking 1 lists per-payment advances; any other value computes the running
            // outstanding instead.
            if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
                getClientPaymentAdvances(clientEntity);
            } else {
                getClientTotalOutstanding(clientEntity);
            }
        }
    }

    /**
     * Works out invoice and payment totals from the account's credit, debit and opening balance on
     * a worker thread. It writes the fields, then calls setCalculatedValuesToShow.
     */
    private void getClientTotalOutstanding(ClientEntity clientEntity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String uniqueKeyPurchaseAccount = database.accountsDao().getAccountUniqueKeyByClientId(clientEntity.getUniqueKeyClient());
                AccountListModel accountListModel = database.accountsDao().getAllAccountWithClosingAndAmountBalance(uniqueKeyPurchaseAccount);
                double totalInvoiceAmount = accountListModel.getCreditAmount();
                double totalPaymentAmount = accountListModel.getDebitAmount();
                // Opening type 1 counts as a payment; any other type counts as invoiced.
                if (accountListModel.getOpeningCrDrType() == 1) {
                    //Debit Opening
                    totalPaymentAmount += accountListModel.getOpeningBalance();
                } else {
                    //Credit Opening
                    totalInvoiceAmount += accountListModel.getOpeningBalance();
                }

                Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT_DB", "## " + totalInvoiceAmount);
                Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT_DB", "## " + totalPaymentAmount);

                PurchaseActivityViewModel.this.totalInvoiceAmount = totalInvoiceAmount;
                PurchaseActivityViewModel.this.totalPaymentAmount = totalPaymentAmount;

                //Exclude the amount of the purchase being edited
                if (isEditMode && purchaseEntityToEdt != null && clientEntity.getUniqueKeyClient().equals(purchaseEntityToEdt.getUnqiueKeyFKClient())) {
                    PurchaseActivityViewModel.this.totalInvoiceAmount = totalInvoiceAmount - purchaseEntityToEdt.getAmount();
                }

                Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT", "## " + PurchaseActivityViewModel.this.totalInvoiceAmount);
                Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT", "## " + PurchaseActivityViewModel.this.totalPaymentAmount);
                setCalculatedValuesToShow();
            }
        }).start();
    }


    /**
     * Builds the list of advances the client can still link to this purchase, posted to
     * liveDataPaymentAvailableList.
     */
    private void getClientPaymentAdvances(ClientEntity clientEntity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> paymentList = database.paymentDao().getAvailablePaymentList(clientEntity.getUniqueKeyClient(), 2);
                List<PaymentEntity> paymentEntities = database.paymentDao().getPaymentByUniqueKeyPayments(paymentList);
                List<LinkWithPaymentEntity> linkWithPaymentEntities = database.linkWithPaymentDao().getLinkWithByUniqueKeyPayments(paymentList);
                List<PaymentAvailableEntity> paymentAvailableEntities = new ArrayList<>();

                /* Open advance available calc */

                String uniqueKeyAccount = database.accountsDao().getAccountUniqueKeyByClientId(clientEntity.getUniqueKeyClient());
                OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao().getOpeningBalanceEntity(0, uniqueKeyAccount);

                // An opening balance of crDrType 1 becomes an advance only while some of it is
                // unlinked. Example: an opening of 1000 with 300 already linked gives amount 1000
                // and 700 available.
                if (openingBalanceEntity != null) {
                    if (openingBalanceEntity.getCrDrType() == 1) {
                        double openingAmount = openingBalanceEntity.getAmount();
                        List<LinkWithPaymentEntity> listOpeningLink = new ArrayList<>(database.linkWithPaymentDao().getOpeningBalanceLinkBySupplierUniqueKey(uniqueKeyAccount));
                        double alreadyLinkedAmount = 0;
                        for (int i = 0; i < listOpeningLink.size(); i++) {
                            alreadyLinkedAmount += listOpeningLink.get(i).getAmount();
                        }
                        double openAdvanceAvailList = openingAmount - alreadyLinkedAmount;
                        if (openAdvanceAvailList > 0) {
                            // This entry has no payment key, account or ledger key, and it carries
                            // crDrType 2 and linkType 2.
                            PaymentAvailableEntity availableEntity = new PaymentAvailableEntity();
                            availableEntity.setUniqueKeyPayment("");
                            availableEntity.setAmount(openingAmount);
                            availableEntity.setAdvanceAvailable(openAdvanceAvailList);
                            availableEntity.setAlreadyPaidToOthers(alreadyLinkedAmount);
                            availableEntity.setCrDrType(2);
                            availableEntity.setDateOfPayment(openingBalanceEntity.getCreateDate());
                            availableEntity.setDeviceCreateDate(openingBalanceEntity.getDeviceCreatedDate());
                            availableEntity.setOrgId(PreferenceUtils.readFromPreferences(application, "organisation_id", 0L));
                            availableEntity.setServerModifiedDate(openingBalanceEntity.getServerModifiedDate());
                            availableEntity.setUniqueKeyFKAccount("");
                            availableEntity.setUniqueKeyClient(clientEntity.getUniqueKeyClient());
                            availableEntity.setUniqueKeyFKLedger("");
                            availableEntity.setAvailablePaymentLink(new ArrayList<LinkWithPaymentEntity>());
                            availableEntity.setLinkType(2);
                            paymentAvailableEntities.add(availableEntity);
                        }
                    }
                }

                // Every payment gets an entry even when nothing is left to link, unlike the
                // opening balance above.
                for (int index = 0; index < paymentEntities.size(); index++) {
                    PaymentEntity paymentEntity = paymentEntities.get(index);
                    double amount = paymentEntity.getAmount();
                    List<LinkWithPaymentEntity> availableLinks = new ArrayList<>();
                    double alreadyLinkedAmount = 0;
                    for (int i = 0; i < linkWithPaymentEntities.size(); i++) {
                        if (paymentEntity.getUniqueKeyPayment().equals(linkWithPaymentEntities.get(i).getUniqueKeyFKPaymentEntity())) {
                            // Links of type 4 stay in the payment's link list but do not reduce
                            // the amount available.
                            if (linkWithPaymentEntities.get(i).getTransactionLinkType() != 4) {
                                alreadyLinkedAmount += linkWithPaymentEntities.get(i).getAmount();
                            }
                            availableLinks.add(linkWithPaymentEntities.get(i));
                        }
                    }
                    PaymentAvailableEntity availableEntity = new PaymentAvailableEntity();
                    availableEntity.setUniqueKeyPayment(paymentEntity.getUniqueKeyPayment());
                    availableEntity.setAmount(paymentEntity.getAmount());
                    availableEntity.setAdvanceAvailable(amount - alreadyLinkedAmount);
                    availableEntity.setAlreadyPaidToOthers(alreadyLinkedAmount);
                    availableEntity.setCrDrType(paymentEntity.getCrDrType());
                    availableEntity.setDateOfPayment(paymentEntity.getDateOfPayment());
                    availableEntity.setDeviceCreateDate(paymentEntity.getDeviceCreateDate());
                    availableEntity.setOrgId(paymentEntity.getOrgId());
                    availableEntity.setServerModifiedDate(paymentEntity.getServerModifiedDate());
                    availableEntity.setUniqueKeyFKAccount(paymentEntity.getUniqueKeyFKAccount());
                    availableEntity.setTransactionType(paymentEntity.getTransactionType());
                    availableEntity.setUniqueKeyClient(paymentEntity.getUniqueKeyClient());
                    availableEntity.setUniqueKeyFKLedger(paymentEntity.getUniqueKeyFKLedger());
                    availableEntity.setAvailablePaymentLink(availableLinks);
                    paymentAvailableEntities.add(availableEntity);
                }
                // Uses postValue because this runs off the main thread.
                liveDataPaymentAvailableList.postValue(paymentAvailableEntities);
            }
        }).start();
    }

    public List<ProductEntity> getSelectedProductEntity() {
        return selectedProductEntity.getValue();
    }

    /**
     * postValue takes effect later on the main thread, so getSelectedProductEntity can still
     * return the previous list right after this call.
     */
    public void setSelectedProductEntity(List<ProductEntity> products) {
        selectedProductEntity.postValue(products);
    }

    public boolean isDiscountAmount() {
        return mDiscountAmountFlag;
    }

    public boolean isDiscountPercentage() {
        return mDiscountPercentageFlag;
    }

    public double getDiscountAmount() {
        return mDiscountAmount;
    }

    public void setDiscountAmount(String strDiscountAmount) {
        Utils.printLogVerbose(TAG, "strDiscountAmount : " + strDiscountAmount);
        // Reset first so a null or empty input clears any earlier discount.
        mDiscountAmount = 0;
        if (Utils.isObjNotNull(strDiscountAmount)) {
            // Amounts are parsed with round-off type 11, while percentages below use type 13.
            mDiscountAmount = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), strDiscountAmount, 11);
        }
    }

    public double getDiscountPercentage() {
        return Utils.roundOffByType(mDiscountPercentage, 13);
    }

    public void setDiscountPercentage(String strDiscountPercentage) {
        Utils.printLogVerbose(TAG, "strDiscountPercentage : " + strDiscountPercentage);
        mDiscountPercentage = 0;
        if (Utils.isObjNotNull(strDiscountPercentage)) {
            mDiscountPercentage = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), strDiscountPercentage, 13);
        }
    }

    /**
     * @return if selected records not satisfy all condition method will return false
     */
    public boolean isValid() {
        if (!Utils.isObjNotNull(getSelectedAccountEntity())) {
            iSalesPurchaseCallbacks.showMessage(R.string.msg_please_select_transaction_type);
            return false;
        } else if (!Utils.isObjNotNull(getClientEntity())) {
            iSalesPurchaseCallbacks.showMessage(R.string.msg_select_customer);
            return false;
        } else if (isInvoiceRequired) {
            if (!Utils.isObjNotNull(getSelectedProductEntity()) || getSelectedProductEntity().isEmpty()) {
                iSalesPurchaseCallbacks.showMessage(R.string.msg_select_products);
                return false;
            }
        } else {
            // Without an invoice, only a non-empty productPrice is required.
            if (productPrice.equals("")) {
                iSalesPurchaseCallbacks.showMessage(R.string.enter_purchase_amount);
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the live data object itself, so callers can change the list that the line
     * calculations read.
     */
    public MutableLiveData<List<TaxEntity>> getInvoiceTaxEntityList() {
        return invoiceTaxEntity;
    }

    private AccountsEntity getSelectedAccountEntity() {
        return mSelectedAccountEntity;
    }

    public void setSelectedAccountEntity(AccountsEntity accountsEntity) {
        this.mSelectedAccountEntity = accountsEntity;
    }

    /**
     * @return added all calculated parameter to bill total
     */
    public double calculateTotalAmount() {
        return Utils.roundOffByType(
                calculateProductTotal()
                        + calculateTaxExclusive()
                        - calculateDiscount()
                        + calculateRoundOffAmount(), 11);
    }

    public boolean isValidInvoiceAmount() {
        // A negative total means the discount exceeds the bill, so a toast is shown instead of a
        // callback.
        if (calculateTotalAmount() < 0) {
            Utils.showToastMsg(application, application.getString(R.string.negative_balance_for_discount));
            return false;
        }
        return true;
    }

    /**
     * Same as the total without the product amount and round off.
     */
    public double calculateTotalDiscountTaxAmount() {
        return Utils.roundOffByType(calculateTaxExclusive() - calculateDiscount(), 11);
    }

    /**
     * Same as calculateTotalDiscountTaxAmount, with round off added.
     */
    public double calculateTotalDiscountTaxAmountWithRoundOff() {
        return Utils.roundOffByType(calculateTaxExclusive() - calculateDiscount() + calculateRoundOffAmount(), 11);
    }

    public LiveData<List<ProductEntity>> getProductEntityLiveData() {
        return allProductsEntity;
    }

    public LiveData<List<ClientEntity>> getLiveDataAllClientEntity() {
        return allClientEntity;
    }


}
