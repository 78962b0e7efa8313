package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.IActivityCallbacks;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the state of the sale screen and works out its totals. Every amount is passed through the
 * same rounding type, 11, after each step.
 */
public class SalesActivityViewModel extends AndroidViewModel {

    private AccountingAppDatabase database;
    private IActivityCallbacks iSalesActivityCallbacks;
    private DeviceSettingEntity deviceSettingEntity;
    private boolean isWalking = true;
    private LiveData<List<ClientEntity>> allClientEntity;
    private String salesPurchaseNoFormat = "";
    private AccountsEntity mSelectedAccountEntity;
    private ClientEntity clientEntity;
    private Application mApplication;
    private boolean isEditMode;
    private boolean isInvoiceRequired = true;
    private String productPrice = "";
    private MutableLiveData<List<ProductEntity>> liveDataProductEntity = new MutableLiveData<>();
    private MutableLiveData<List<PaymentLinkModel>> liveDataNewPaymentEntity = new MutableLiveData<>();
    private MutableLiveData<List<PaymentLinkModel>> liveDataInvoiceLinkedPaymentEntity = new MutableLiveData<>();
    private MutableLiveData<Integer> liveDataProductEntityPosition = new MutableLiveData<>();
    private MutableLiveData<List<String>> liveDataTermAndConditionList = new MutableLiveData<>();
    private MutableLiveData<List<PaymentAvailableEntity>> liveDataPaymentAvailableList = new MutableLiveData<>();
    private MutableLiveData<List<TaxEntity>> invoiceTaxEntity = new MutableLiveData<>();
    private MutableLiveData<List<TaxEntity>> lineItemTaxEntity = new MutableLiveData<>();
    private MutableLiveData<List<OtherChargeEntity>> otherChargeEntity = new MutableLiveData<>();
    private double roundOffAmount = 0;
    private int roundOffCrDrType = 0;
    private MutableLiveData<List<AccountsEntity>> cashBankAccounts = new MutableLiveData<>();

    /**
     * Runs on a new thread because it makes several database calls, and returns its result only
     * through the payment-available LiveData. Each call starts its own thread, so two quick calls
     * may post their results in either order. The client passed in must not be null.
     */
    private void getClientPaymentAdvances(ClientEntity clientEntity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> stringList = database.paymentDao().getAvailablePaymentList(clientEntity.getUniqueKeyClient(), 1);
                List<PaymentEntity> paymentEntityList = database.paymentDao().getPaymentByUniqueKeyPayments(stringList);

                List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinkWithByUniqueKeyPayments(stringList);
                List<PaymentAvailableEntity> paymentAvailableEntityList = new ArrayList<>();

                // get Client Opening balance
                String clientUniqueKey = database.accountsDao().getAccountUniqueKeyByClientId(clientEntity.getUniqueKeyClient());
                OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao().getOpeningBalanceEntity(0, clientUniqueKey);
                // A type 2 opening balance becomes a type 1 entry at the head of the list, ahead
                // of all payment rows. It is added only while part of it is still unlinked.
                if (openingBalanceEntity != null) {
                    if (openingBalanceEntity.getCrDrType() == 2) {
                        double totalAmount = openingBalanceEntity.getAmount();
                        List<LinkWithPaymentEntity> linkWithPaymentEntityBillList = new ArrayList<>(database.linkWithPaymentDao().getOpeningBalanceLinkByCustomerUniqueKey(clientUniqueKey));

                        double totalLinkedPayment = 0;
                        for (int j = 0; j < linkWithPaymentEntityBillList.size(); j++) {
                            LinkWithPaymentEntity linkWithPaymentEntity = linkWithPaymentEntityBillList.get(j);
                            totalLinkedPayment = totalLinkedPayment + linkWithPaymentEntity.getAmount();
                        }
                        // calculate pending advance
                        double remainingAdvance = totalAmount - totalLinkedPayment;

                        // Zero or negative remainders are dropped here, but the payment rows below
                        // are always added, whatever their remainder.
                        if (remainingAdvance > 0) {
                            PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();
                            paymentAvailableEntity.setUniqueKeyPayment("");
                            paymentAvailableEntity.setAmount(Utils.roundOffByType(totalAmount, 11));
                            paymentAvailableEntity.setAdvanceAvailable(Utils.roundOffByType(remainingAdvance, 11));
                            paymentAvailableEntity.setAlreadyPaidToOthers(Utils.roundOffByType(totalLinkedPayment, 11));
                            paymentAvailableEntity.setCrDrType(1);
                            paymentAvailableEntity.setDateOfPayment(openingBalanceEntity.getCreateDate());
                            paymentAvailableEntity.setDeviceCreateDate(openingBalanceEntity.getDeviceCreatedDate());
                            paymentAvailableEntity.setOrgId(PreferenceUtils.readFromPreferences(mApplication, "organisation_id", (long) 0));
                            paymentAvailableEntity.setServerModifiedDate(openingBalanceEntity.getServerModifiedDate());
                            paymentAvailableEntity.setUniqueKeyFKAccount("");
                            paymentAvailableEntity.setUniqueKeyClient(clientEntity.getUniqueKeyClient());
                            paymentAvailableEntity.setUniqueKeyFKLedger("");
                            paymentAvailableEntity.setAvailablePaymentLink(new ArrayList<>());
                            // Only this entry sets a link type. It also has no account, ledger or
                            // payment key, and an empty link list.
                            paymentAvailableEntity.setLinkType(1);
                            paymentAvailableEntityList.add(paymentAvailableEntity);
                        }
                    }
                }

                for (int i = 0; i < paymentEntityList.size(); i++) {
                    PaymentEntity paymentEntity = paymentEntityList.get(i);
                    double totalAmount = paymentEntity.getAmount();
                    List<LinkWithPaymentEntity> bills = new ArrayList<>();
                    double totalLinkedPayment = 0;
                    // Every payment scans the whole link list, so the work grows with payments ×
                    // links. Links with another payment key are ignored.
                    for (int j = 0; j < linkWithPaymentEntityList.size(); j++) {
                        if (paymentEntity.getUniqueKeyPayment().equals(linkWithPaymentEntityList.get(j).getUniqueKeyFKPaymentEntity())) {
                            LinkWithPaymentEntity linkWithPaymentEntity = linkWithPaymentEntityList.get(j);
                            totalLinkedPayment = totalLinkedPayment + linkWithPaymentEntity.getAmount();
                            bills.add(linkWithPaymentEntityList.get(j));
                        }
                    }
                    // calculate pending advance
                    double remainingAdvance = totalAmount - totalLinkedPayment;

                    PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();
                    paymentAvailableEntity.setUniqueKeyPayment(paymentEntity.getUniqueKeyPayment());
                    paymentAvailableEntity.setAmount(Utils.roundOffByType(paymentEntity.getAmount(), 11));
                    paymentAvailableEntity.setAdvanceAvailable(Utils.roundOffByType(remainingAdvance, 11));
                    paymentAvailableEntity.setAlreadyPaidToOthers(Utils.roundOffByType(totalLinkedPayment, 11));
                    paymentAvailableEntity.setCrDrType(paymentEntity.getCrDrType());
                    paymentAvailableEntity.setDateOfPayment(paymentEntity.getDateOfPayment());
                    paymentAvailableEntity.setDeviceCreateDate(paymentEntity.getDeviceCreateDate());
                    paymentAvailableEntity.setOrgId(paymentEntity.getOrgId());
                    paymentAvailableEntity.setServerModifiedDate(paymentEntity.getServerModifiedDate());
                    paymentAvailableEntity.setUniqueKeyFKAccount(paymentEntity.getUniqueKeyFKAccount());
                    paymentAvailableEntity.setTransactionType(paymentEntity.getTransactionType());
                    paymentAvailableEntity.setUniqueKeyClient(paymentEntity.getUniqueKeyClient());
                    paymentAvailableEntity.setUniqueKeyFKLedger(paymentEntity.getUniqueKeyFKLedger());
                    paymentAvailableEntity.setAvailablePaymentLink(bills);
                    paymentAvailableEntityList.add(paymentAvailableEntity);
                }
                // postValue is used because this runs off the main thread; observers see the list
                // only after the main thread handles it.
                liveDataPaymentAvailableList.postValue(paymentAvailableEntityList);
            }
        }).start();
    }

    public MutableLiveData<List<PaymentAvailableEntity>> getLiveDataPaymentAvailableList() {
        return liveDataPaymentAvailableList;
    }

    public LiveData<Integer> getLiveDataProductEntityPosition() {
        return liveDataProductEntityPosition;
    }

    /**
     * setValue must be called on the main thread. Unlike the list setters, the new position can be
     * read at once.
     */
    public void setProductEntityPosition(int productEntityPosition) {
        this.liveDataProductEntityPosition.setValue(productEntityPosition);
    }

    public MutableLiveData<List<ProductEntity>> getLiveDataSelectedProductEntity() {
        return liveDataProductEntity;
    }

    /**
     * The value is posted, not set, so a total computed straight after this call still reads the
     * previous list.
     */
    public void setProductEntityList(List<ProductEntity> productEntityList) {
        this.liveDataProductEntity.postValue(productEntityList);
    }

    public LiveData<List<PaymentLinkModel>> getLiveDataNewPaymentEntity() {
        return liveDataNewPaymentEntity;
    }

    public LiveData<List<PaymentLinkModel>> getLiveDataInvoiceLinkedPaymentEntity() {
        return liveDataInvoiceLinkedPaymentEntity;
    }

    public void setLiveDataInvoiceLinkedPaymentEntity(List<PaymentLinkModel> linkedPayment) {
        this.liveDataInvoiceLinkedPaymentEntity.postValue(linkedPayment);
    }

    public void setPaymentEntityList(List<PaymentLinkModel> paymentLinkModelList) {
        this.liveDataNewPaymentEntity.postValue(paymentLinkModelList);
    }

    public MutableLiveData<List<String>> getLiveDataTermAndConditionEntity() {
        return liveDataTermAndConditionList;
    }

    public void onCancelButtonClick() {
        iSalesActivityCallbacks.closeModule();
    }

    public ClientEntity getClientEntity() {
        return clientEntity;
    }


    /**
     * Checks run in a fixed order and stop at the first failure, so only one message is shown:
     * account, then customer, then products or a sale price.
     */
    private boolean isValid() {
        if (!Utils.isObjNotNull(mSelectedAccountEntity)) {
            iSalesActivityCallbacks.showMessage(R.string.msg_please_select_transaction_type);
            return false;
        }

        if (!Utils.isObjNotNull(clientEntity)) {
            iSalesActivityCallbacks.showMessage(R.string.msg_select_customer);
            return false;
        }
        // In item mode a null product list and an empty one both fail. In price-only mode only an
        // empty price string fails.
        if (isInvoiceRequired) {
            List<ProductEntity> productEntityList = liveDataProductEntity.getValue();
            if (!Utils.isObjNotNull(productEntityList) || productEntityList.isEmpty()) {
                iSalesActivityCallbacks.showMessage(R.string.msg_select_products);
                return false;
            }
        } else {
            if (productPrice.equals("")) {
                iSalesActivityCallbacks.showMessage(R.string.enter_sale_amount);
                return false;
            }
        }
        return true;
    }

    public DeviceSettingEntity getDeviceSettingEntity() {
        return deviceSettingEntity;
    }

    public void setDeviceSettingEntity(DeviceSettingEntity deviceSettingEntity) {
        this.deviceSettingEntity = deviceSettingEntity;
    }

    public AccountsEntity getSelectedAccountEntity() {
        return mSelectedAccountEntity;
    }

    public void setSelectedAccountEntity(AccountsEntity accountsEntity) {
        this.mSelectedAccountEntity = accountsEntity;
    }

    public void setCustomerWalking(boolean customerWalking) {
        isWalking = customerWalking;
    }

    public boolean getCustomerIsWalking() {

        return isWalking;
    }

    public LiveData<List<ClientEntity>> getLiveDataAllClientEntity() {

        return allClientEntity;
    }

    public void onNextStepClick() {
        if (isValid()) {
            iSalesActivityCallbacks.onNextClick();
        }
    }

    /**
     * The organisation id falls back to 0 when it is not stored in preferences. The result arrives
     * later through the cash and bank LiveData.
     */
    public void getBankAndCashAccount() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long organisationId = PreferenceUtils.readFromPreferences(mApplication, "organisation_id", (long) 0);
                cashBankAccounts.postValue(database.accountsDao().
                        getBankAndCashEntity(organisationId, 11, 7));
            }
        }).start();
    }


    public MutableLiveData<List<AccountsEntity>> getLiveDataAllAccountsEntity() {
        return cashBankAccounts;
    }

    public double calculateTotalAmount() {
        // product total + tax exclusive + other charge - discount + round off amount
        return Utils.roundOffByType(calculateProductTotal() + calculateTaxExclusive(invoiceTaxEntity.getValue()) - calculateDiscount() + calculateRoundOffAmount() + calculateOtherCharge(), 11);
    }

    /**
     * Only a total below zero is rejected; a total of exactly zero passes.
     */
    public boolean isValidInvoiceAmount() {
        if (calculateTotalAmount() < 0) {
            Utils.showToastMsg(mApplication, mApplication.getString(R.string.negative_balance_for_discount));
            return false;
        }
        return true;
    }

    public double calculateTotalDiscountTaxAmount() {
        // tax - discount
        return Utils.roundOffByType(calculateTaxExclusive(invoiceTaxEntity.getValue()) - calculateDiscount(), 11);
    }

    public double calculateTotalDiscountTaxAmountWithRoundOff() {
        // tax - discount + roundoff
        return Utils.roundOffByType(calculateTaxExclusive(invoiceTaxEntity.getValue()) - calculateDiscount() + calculateRoundOffAmount(), 11);
    }

    public double calculateDiscount() {
        double discount = 0;
        // A percentage discount takes precedence over the amount flag, and is a share of the
        // product total: 10% of 250 gives 25.
        if (isDiscountPercentageFlag()) {
            discount = (calculateProductTotal() * getDiscountPercentage()) / 100;
            discount = Utils.roundOffByType(discount, 11);
        } else if (isDiscountAmountFlag()) {
            discount = getDiscountAmount();
        }
        return Utils.roundOffByType(discount, 11);
    }

    /**
     * Any round-off type other than 1 or 2 gives no round-off, even when an amount is stored.
     * Example: 0.40 of type 1 gives -0.40, and of type 2 gives +0.40.
     */
    public double calculateRoundOffAmount() {
        if (roundOffAmount != 0) {
            if (roundOffCrDrType == 1) { // for credit round off will be added as minus because will deduct from total
                return roundOffAmount * -1;
            } else if (roundOffCrDrType == 2) { // for debit round off will be added as plus because will add with total
                return roundOffAmount;
            }
        }
        return 0;
    }

    public double calculateTaxExclusive(List<TaxEntity> taxEntityList) {
        double totalTax = 0;
        if (taxEntityList != null) {
            // If an entry throws, the error is only logged and the tax summed before it is
            // returned; later entries are then left out of the total.
            try {
                for (TaxEntity taxEntity : taxEntityList) {
                    if (taxEntity.isTaxSelected() && taxEntity.getTaxInclExcl() == 0) {
                        // Exclusive tax is charged on the amount after discount, e.g. product
                        // total 200, discount 20 and a 5% tax give 180 × 5 / 100 = 9.
                        double tax = Utils.roundOffByType((calculateProductTotal() - calculateDiscount()) * taxEntity.getPercentage() / 100, 11);
                        // Every total that calls this method also rewrites the calculated tax
                        // stored on each selected exclusive entry, so the entries always hold the
                        // figures from the latest call.
                        taxEntity.setCalculateTax(tax);
                        totalTax = totalTax + tax;
                    }
                }
            } catch (Exception e) {
                Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
            }
        }
        return Utils.roundOffByType(totalTax, 11);
    }

    /**
     * Same rule as the invoice exclusive tax, applied to the line item total less its discount.
     */
    public double calculateLineItemTaxExclusive() {
        double totalTax = 0;
        try {
            List<TaxEntity> taxEntityList = lineItemTaxEntity.getValue();
            if (taxEntityList != null) {
                for (TaxEntity taxEntity : taxEntityList) {
                    if (taxEntity.isTaxSelected() && taxEntity.getTaxInclExcl() == 0) {
                        double tax = Utils.roundOffByType((getLineItemTotalAmount() - calculateLineItemDiscount()) * taxEntity.getPercentage() / 100, 11);
                        taxEntity.setCalculateTax(tax);
                        totalTax = totalTax + tax;
                    }
                }
            }
        } catch (Exception e) {
            Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
        }
        return Utils.roundOffByType(totalTax, 11);
    }

    public double calculateOtherCharge() {
        double totalCharge = 0;
        List<OtherChargeEntity> otherChargeEntityList = otherChargeEntity.getValue();
        if (otherChargeEntityList != null) {
            try {
                Iterator<OtherChargeEntity> iterator = otherChargeEntityList.iterator();
                while (iterator.hasNext()) {
                    OtherChargeEntity charge = iterator.next();
                    // Only charges above zero count; zero or negative charge amounts add nothing.
                    if (charge.getChargeAmount() > 0) {
                        totalCharge = totalCharge + Utils.roundOffByType(charge.getChargeAmount(), 11);
                    }
                }
            } catch (Exception e) {
                Utils.printLogVerbose("checkkk", " charge " + e + " ==== " + e.getMessage());
            }
        }
        return Utils.roundOffByType(totalCharge, 11);
    }

    public double calculateTaxInclusive(List<TaxEntity> taxEntityList) {
        double totalTax = 0;
        if (taxEntityList != null) {
            try {
                for (TaxEntity taxEntity : taxEntityList) {
                    if (taxEntity.isTaxSelected() && taxEntity.getTaxInclExcl() == 1) {
                        double grossAmount = Utils.roundOffByType(calculateProductTotal() - calculateDiscount(), 11);
                        double totalInclusiveTax = getTotalInclusiveTax(taxEntityList);
                        // Inclusive tax is taken back out of a gross that already contains it: tax
                        // = gross × rate / (sum of inclusive rates + 100). With gross 118 and two
                        // inclusive taxes of 9 and 9, each gets 118 × 9 / 118 = 9, so the two
                        // together are 18 of the 118.
                        double tax = Utils.roundOffByType(grossAmount * taxEntity.getPercentage(), 11);
                        // The product is rounded before the division, so each share is rounded
                        // twice, and the per-tax shares can differ from a single division by a
                        // rounding step.
                        tax = Utils.roundOffByType(tax / (totalInclusiveTax + 100), 11);
                        taxEntity.setCalculateTax(tax);
                        totalTax = totalTax + tax;
                    }
                }
            } catch (Exception e) {
                Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
            }
        }
        return Utils.roundOffByType(totalTax, 11);
    }

    /**
     * Same division as the invoice inclusive tax, using only the line item inclusive rates.
     */
    public double calculateLineItemTaxInclusive() {
        double totalTax = 0;
        try {
            List<TaxEntity> taxEntityList = lineItemTaxEntity.getValue();
            if (taxEntityList != null) {
                for (TaxEntity taxEntity : taxEntityList) {
                    if (taxEntity.isTaxSelected() && taxEntity.getTaxInclExcl() == 1) {
                        double grossAmount = Utils.roundOffByType(getLineItemTotalAmount() - calculateLineItemDiscount(), 11);
                        double totalInclusiveTax = getLineItemTotalInclusiveTax();
                        double tax = Utils.roundOffByType(grossAmount * taxEntity.getPercentage(), 11);
                        tax = Utils.roundOffByType(tax / (totalInclusiveTax + 100), 11);
                        taxEntity.setCalculateTax(tax);
                        totalTax = totalTax + tax;
                    }
                }
            }
        } catch (Exception e) {
            Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
        }
        return Utils.roundOffByType(totalTax, 11);
    }

    /**
     * Adds up the rates of the selected inclusive taxes only. It is the divisor base used for each
     * inclusive share.
     */
    private double getTotalInclusiveTax(List<TaxEntity> taxEntityList) {
        double totalTax = 0;
        if (taxEntityList != null) {
            for (TaxEntity taxEntity : taxEntityList) {
                if (taxEntity.isTaxSelected() && taxEntity.getTaxInclExcl() == 1) {
                    totalTax = totalTax + taxEntity.getPercentage();
                }
            }
        }
        return Utils.roundOffByType(totalTax, 11);
    }

    private double getLineItemTotalInclusiveTax() {
        double totalTax = 0;
        List<TaxEntity> taxEntityList = lineItemTaxEntity.getValue();

        if (taxEntityList != null) {
            for (TaxEntity taxEntity : taxEntityList) {
                if (taxEntity.isTaxSelected() && taxEntity.getTaxInclExcl() == 1) {
                    totalTax = totalTax + taxEntity.getPercentage();
                }
            }
        }
        return Utils.roundOffByType(totalTax, 11);
    }

    /**
     * Same terms as the invoice total, less what has been paid and written off. Example: 1000 - 50
     * + 0.40 + 90 + 20 - 600 - 10 = 450.40.
     */
    public double calculateBalance() {
        // product total - discount + round off + tax +charges - received - write-off
        double productTotal = calculateProductTotal();
        double totalPaid = calculateTotalPaid();
        double discount = calculateDiscount();
        double totalTax = calculateTaxExclusive(invoiceTaxEntity.getValue());
        double totalBalance = productTotal - discount + calculateRoundOffAmount() + totalTax + calculateOtherCharge() - totalPaid - getWriteOffAmount();

        return Utils.roundOffByType(totalBalance, 11);
    }

    /**
     * Counts the invoice share of both linked and new payments, not the full payment amounts.
     */
    public double calculateTotalPaid() {
        double totalAmount = 0;
        if (Utils.isObjNotNull(liveDataInvoiceLinkedPaymentEntity.getValue())) {
            for (PaymentLinkModel paymentLinkModel : liveDataInvoiceLinkedPaymentEntity.getValue()) {
                totalAmount = totalAmount + paymentLinkModel.getInvoiceAmount();
            }
        }
        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue())) {
            for (PaymentLinkModel paymentLinkModel : liveDataNewPaymentEntity.getValue()) {
                totalAmount = totalAmount + paymentLinkModel.getInvoiceAmount();
            }
        }
        return Utils.roundOffByType(totalAmount, 11);
    }

    public double calculateInvoicePayment() {
        double totalAmount = 0;
        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue())) {
            for (PaymentLinkModel paymentLinkModel : liveDataNewPaymentEntity.getValue()) {
                totalAmount = totalAmount + paymentLinkModel.getInvoiceAmount();
            }
        }
        return Utils.roundOffByType(totalAmount, 11);
    }

    /**
     * Uses the full amount of each new payment, so it can be larger than the invoice share counted
     * in the paid total.
     */
    public double calculateTotalPaidNow() {
        double totalAmount = 0;
        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue())) {
            for (PaymentLinkModel paymentLinkModel : liveDataNewPaymentEntity.getValue()) {
                totalAmount = totalAmount + paymentLinkModel.getFullPaymentAmount();
            }
        }
        return Utils.roundOffByType(totalAmount, 11);
    }

    /**
     * In item mode it is the sum of the line totals, and 0 when no list has been set. In
     * price-only mode it is the typed price, converted with the device currency format.
     */
    public double calculateProductTotal() {
        double totalAmount = 0;
        if (isInvoiceRequired) {
            if (Utils.isObjNotNull(liveDataProductEntity.getValue())) { // for item wise
                for (ProductEntity productEntity : liveDataProductEntity.getValue()) {
                    totalAmount = totalAmount + productEntity.getTotal();
                }
            }
        } else {
            if (!TextUtils.isEmpty(productPrice)) { // for price only
                // The device setting must already be set when a price is typed; this return skips
                // the final rounding.
                return Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), productPrice, 11);
            }
        }
        return Utils.roundOffByType(totalAmount, 11);
    }

    public String getPurchaseSaleFormat() {
        return salesPurchaseNoFormat;
    }

    public void setPurchaseSaleFormat(String purchaseSaleFormat) {
        this.salesPurchaseNoFormat = purchaseSaleFormat;
    }


    /**
     * Saving runs only after validation passes. The edit flag chooses between a new save and an
     * update.
     */
    public void onSaveButtonClick() {
        if (isValid()) {
            if (!isEditMode) {
                saveSaleTransactionIncExc();
            } else {
                updateSaleRecord();
            }
        }
    }


}
