package com.cydanex.bookkeeping.viewModels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.IActivityCallbacks;
import java.util.ArrayList;
import java.util.List;

public class SalesReturnViewModel extends AndroidViewModel {

    Application application;
    AccountingAppDatabase database;
    private IActivityCallbacks iSalesReturnCallbacks;
    private MutableLiveData<List<TaxEntity>> invoiceTaxEntity = new MutableLiveData<List<TaxEntity>>();
    private MutableLiveData<List<TaxEntity>> lineItemTaxEntity = new MutableLiveData<List<TaxEntity>>();
    private MutableLiveData<List<ProductEntity>> liveDataProductEntity = new MutableLiveData<List<ProductEntity>>();
    private MutableLiveData<List<PaymentLinkModel>> liveDataNewPaymentEntity = new MutableLiveData<List<PaymentLinkModel>>();
    private MutableLiveData<List<PaymentLinkModel>> liveDataInvoiceLinkedPaymentEntity = new MutableLiveData<List<PaymentLinkModel>>();
    private MutableLiveData<ArrayList<InvoiceLinkModel>> linkWithUnpaidInvoice = new MutableLiveData<ArrayList<InvoiceLinkModel>>();
    private MutableLiveData<List<OtherChargeEntity>> otherChargeEntity = new MutableLiveData<List<OtherChargeEntity>>();
    private double roundOffAmount = 0.0;
    private int roundOffCrDrType = 0;
    private MutableLiveData<List<AccountsEntity>> cashBankAccounts = new MutableLiveData<>();
    private String salesReturnTransactionNo = "";
    private boolean isInvoiceProductAvailable = true, isEditMode;
    private double productPrice = 0;
    private ClientEntity clientEntity;
    /**
     * The customer is checked first, so only one message shows at a time. With invoice products
     * the list must be non-empty. Otherwise only an amount of exactly 0 is rejected.
     */
    private boolean isValid() {
        if (!Utils.isObjNotNull(clientEntity)) {
            iSalesReturnCallbacks.showMessage(R.string.msg_select_customer);
            return false;
        } else if (isInvoiceProductAvailable) {
            List<ProductEntity> productEntities = liveDataProductEntity.getValue();
            if (!Utils.isObjNotNull(productEntities) || productEntities.isEmpty()) {
                iSalesReturnCallbacks.showMessage(R.string.msg_select_products);
                return false;
            }
        } else if (productPrice == 0) {
            iSalesReturnCallbacks.showMessage(R.string.enter_sale_amount);
            return false;
        }
        return true;
    }

    private DeviceSettingEntity deviceSettingEntity;

    public DeviceSettingEntity getDeviceSettingEntity() {
        return deviceSettingEntity;
    }

    public void setDeviceSettingEntity(DeviceSettingEntity deviceSettingEntity) {
        this.deviceSettingEntity = deviceSettingEntity;
    }

    public void onNextStepClick() {
        if (isValid()) {
            iSalesReturnCallbacks.onNextClick();
        }
    }

    //Get Bank And Cash Accounts
    public void getBankAndCashAccount() {
        // The query runs on a background thread, and postValue hands the result to observers on
        // the main thread. A missing organisation id reads as 0.
        new Thread(new Runnable() {
            @Override
            public void run() {
                long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                cashBankAccounts.postValue(database.accountsDao().getBankAndCashEntity(orgId,
                        11, 7));


            }
        }).start();
    }

    public MutableLiveData<List<AccountsEntity>> getLiveDataAllAccountsEntity() {
        return cashBankAccounts;
    }

    /**
     * Only exclusive taxes are added, because inclusive ones are already inside the product total.
     * With the example above this is 1000 + 45 − 100, plus round-off and other charges.
     */
    public double calculateTotalAmount() {
        double productTotal = calculateProductTotal();
        double discount = calculateDiscount();
        double roundOff = calculateRoundOffAmount();
        double calculateTaxExclusive = calculateTaxExclusive(invoiceTaxEntity.getValue());
        double calculateOtherCharge = calculateOtherCharge();
        double total = productTotal + calculateTaxExclusive - discount + roundOff + calculateOtherCharge;
        return Utils.roundOffByType(total, 11);
    }

    public double calculateTotalDiscountTaxAmount() {
        return Utils.roundOffByType(calculateTaxExclusive(invoiceTaxEntity.getValue()) - calculateDiscount(), 11);
    }

    public double calculateTotalDiscountTaxAmountWithRoundOff() {
        return Utils.roundOffByType(calculateTaxExclusive(invoiceTaxEntity.getValue()) - calculateDiscount()
                + calculateRoundOffAmount(), 11);
    }

    /**
     * The percentage flag is checked first, so it wins when both flags are set. With neither flag
     * the discount is 0. The percentage applies to the product total before tax.
     */
    public double calculateDiscount() {
        double discount = 0;
        if (isDiscountPercentageFlag()) {
            discount = Utils.roundOffByType(calculateProductTotal() * getDiscountPercentage() / 100, 11);
        } else if (isDiscountAmountFlag()) {
            discount = getDiscountAmount();
        }
        return Utils.roundOffByType(discount, 11);
    }

    /**
     * Type 2 subtracts the round-off and type 1 adds it. Any other type yields 0 even when an
     * amount is set.
     */
    public double calculateRoundOffAmount() {
        double roundOffAmountReturn = 0.0;
        if (roundOffAmount != 0) {
            if (roundOffCrDrType == 2) {
                roundOffAmountReturn = roundOffAmount * -1;
            } else if (roundOffCrDrType == 1) {
                roundOffAmountReturn = roundOffAmount;
            }
        }
        return roundOffAmountReturn;
    }

    /**
     * Only selected taxes of type 0 are charged on top of the discounted product total, and each
     * amount is stored back on its entity. Products of 1000 with a 100 discount and a 5% tax give
     * 45. An exception stops the loop and returns the sum reached so far.
     */
    public double calculateTaxExclusive(List<TaxEntity> invoiceTaxEntityList) {
        double taxExclusive = 0;
        if (invoiceTaxEntityList != null) {
            try {
                for (int i = 0; i < invoiceTaxEntityList.size(); i++) {
                    TaxEntity taxEntity = invoiceTaxEntityList.get(i);
                    if (taxEntity.isTaxSelected()) {
                        if (taxEntity.getTaxInclExcl() == 0) {
                            {
                                // Product total and discount are recomputed for every tax, so each
                                // call reflects the current live data.
                                double tax = Utils.roundOffByType((calculateProductTotal() -
                                        calculateDiscount()) * taxEntity.getPercentage() / 100.0,
                                        11);
                                taxEntity.setCalculateTax(tax);
                                taxExclusive += tax;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
            }
        }
        return Utils.roundOffByType(taxExclusive, 11);
    }

    /**
     * Only positive charges are summed, and zero or negative ones are skipped. Each charge is
     * rounded before adding, and the sum is rounded again.
     */
    public double calculateOtherCharge() {
        double totalOtherChargeAmount = 0;
        List<OtherChargeEntity> otherChargeEntityList = otherChargeEntity.getValue();
        if (otherChargeEntityList != null) {
            try {
                for (OtherChargeEntity otherChargeEntity : otherChargeEntityList) {
                    double roundOffOtherChargeAmount;
                    if (otherChargeEntity.getChargeAmount() > 0) {
                        roundOffOtherChargeAmount = Utils.roundOffByType
                                (otherChargeEntity.getChargeAmount(), 11);
                        totalOtherChargeAmount += roundOffOtherChargeAmount;
                    }
                }
            } catch (Exception e) {
                Utils.printLogVerbose("checkkk", " charge " + e + " ==== " + e.getMessage());
            }
        }
        return Utils.roundOffByType(totalOtherChargeAmount, 11);
    }

    /**
     * Inclusive taxes are taken out of a price that already contains them, so each share is base ×
     * rate / (100 + sum of selected inclusive rates). With a base of 118 and two selected 9%
     * taxes, the divisor is 118 and each tax comes to 9. Each selected inclusive entry gets its
     * amount written back through setCalculateTax.
     */
    public double calculateTaxInclusive(List<TaxEntity> invoiceTaxEntityList) {
        double taxInclusive = 0;
        if (invoiceTaxEntityList != null) {
            try {
                for (TaxEntity taxEntity : invoiceTaxEntityList) {
                    if (taxEntity.isTaxSelected()) {
                        if (taxEntity.getTaxInclExcl() == 1) {
                            double base = Utils.roundOffByType(calculateProductTotal() - calculateDiscount(),
                                    11);
                            double totalTax = getTotalInclusiveTax(invoiceTaxEntityList);
                            double taxPercent = taxEntity.getPercentage();
                            // The divisor uses all selected inclusive rates, not just this one, so
                            // the separate shares add up to the tax part of the base.
                            double denominator = totalTax + 100;
                            double numerator = Utils.roundOffByType(base * taxPercent,
                                    11);
                            double tax = Utils.roundOffByType(numerator / denominator,
                                    11);
                            taxEntity.setCalculateTax(tax);
                            taxInclusive += tax;
                        }
                    }
                }
            } catch (Exception e) {
                Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
            }
        }
        return Utils.roundOffByType(taxInclusive, 11);
    }

    private double getTotalInclusiveTax(List<TaxEntity> invoiceTaxEntityList) {
        double totalInclusiveTax = 0D;
        if (invoiceTaxEntityList != null) {
            for (TaxEntity taxEntity : invoiceTaxEntityList) {
                if (taxEntity.isTaxSelected() && taxEntity.getTaxInclExcl() == 1) {
                    double roundOffPercentage = taxEntity.getPercentage();
                    totalInclusiveTax += roundOffPercentage;
                }
            }
        }
        return Utils.roundOffByType(totalInclusiveTax, 11);
    }

    private double getLineItemTotalInclusiveTax() {
        double totalInclusiveTax = 0D;
        List<TaxEntity> lineItemTaxEntityList = lineItemTaxEntity.getValue();
        if (lineItemTaxEntityList != null) {
            for (TaxEntity taxEntity : lineItemTaxEntityList) {
                if (taxEntity.isTaxSelected() && taxEntity.getTaxInclExcl() == 1) {
                    double roundOffPercentage = taxEntity.getPercentage();
                    totalInclusiveTax += roundOffPercentage;
                }
            }
        }
        return Utils.roundOffByType(totalInclusiveTax, 11);
    }

    /**
     * Same sum as the total, minus everything counted as paid, so it goes negative when payments
     * exceed the total.
     */
    public double calculateBalance() {
        double total = calculateProductTotal();
        double totalPaidNow = calculateTotalPaid();
        double discount = calculateDiscount();
        double calculateTaxExclusive = calculateTaxExclusive(invoiceTaxEntity.getValue());
        double roundOff = calculateRoundOffAmount();
        double calculateOtherCharge = calculateOtherCharge();
        double balance = total - discount + roundOff + calculateTaxExclusive + calculateOtherCharge - totalPaidNow;
        return Utils.roundOffByType(balance, 11);
    }

    /**
     * Three sources count as paid: payments already linked, new payments, and amounts paid now
     * against unpaid invoices. A null list adds nothing.
     */
    public double calculateTotalPaid() {
        double totalPaidNow = 0.0;

        if (Utils.isObjNotNull(liveDataInvoiceLinkedPaymentEntity.getValue())) {
            for (PaymentLinkModel paymentLinkModel : liveDataInvoiceLinkedPaymentEntity.getValue()) {
                totalPaidNow += paymentLinkModel.getInvoiceAmount();
            }
        }

        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue())) {
            for (PaymentLinkModel paymentLinkModel : liveDataNewPaymentEntity.getValue()) {
                totalPaidNow += paymentLinkModel.getInvoiceAmount();
            }
        }

        if (Utils.isObjNotNull(linkWithUnpaidInvoice.getValue())) {
            for (InvoiceLinkModel invoiceLinkModel : linkWithUnpaidInvoice.getValue()) {
                totalPaidNow += invoiceLinkModel.getPaidNow();
            }
        }

        return Utils.roundOffByType(totalPaidNow, 11);
    }

    public double calculateInvoicePayment() {
        double invoicePayment = 0.0;

        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue())) {
            for (PaymentLinkModel paymentLinkModel : liveDataNewPaymentEntity.getValue()) {
                invoicePayment += paymentLinkModel.getInvoiceAmount();
            }
        }
        return Utils.roundOffByType(invoicePayment, 11);
    }

    public double calculateTotalPaidNow() {
        double totalPaidNow = 0.0;
        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue())) {
            for (PaymentLinkModel paymentLinkModel : liveDataNewPaymentEntity.getValue()) {
                totalPaidNow += paymentLinkModel.getInvoiceAmount();
            }
        }
        return Utils.roundOffByType(totalPaidNow, 11);
    }

    /**
     * Without invoice products the entered productPrice is returned as is, without rounding.
     */
    public double calculateProductTotal() {
        double total = 0.0;
        if (isInvoiceProductAvailable) {
            if (Utils.isObjNotNull(liveDataProductEntity.getValue())) {
                for (ProductEntity productEntity : liveDataProductEntity.getValue()) {
                    total += productEntity.getTotal();
                }
            }
            return Utils.roundOffByType(total, 11);
        } else {
            return productPrice;
        }
    }

    public String getSalesReturnTransactionNoFormat() {
        return salesReturnTransactionNo;
    }

    public void setTransactionNo(String transactionNo) {
        this.salesReturnTransactionNo = transactionNo;
    }

    /**
     * isEditMode chooses an update over a new save. Nothing happens when validation fails.
     */
    public void onSaveButtonClick() {
        if (isValid()) {
            if (!isEditMode) {
                onSaveSaleReturn();
            } else {
                onUpdateSaleReturn();
            }
        }
    }
}
