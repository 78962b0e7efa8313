package app.viewmodel;

import app.accounting.account.RecordDeleter;
import app.listeners.NavigationActions;
import app.listeners.TextProvider;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.a_2;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductCategoryEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.AccountListModel;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.models.ListItemCustomFieldModel;
import com.cydanex.bookkeeping.models.TaxValueModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SalesViewModel extends a_2 {

    private final Application application;

    private boolean isSaving;
    private NavigationActions view;
    private DeviceSettingEntity deviceSetting;

    private final MutableLiveData<List<ProductEntity>> productsLiveData = new MutableLiveData<>();

    private final Gson gson;
    private List<AccountsEntity> accounts;

    private final MutableLiveData<List<PaymentLinkModel>> paymentLinks = new MutableLiveData<>();
    private LiveData<List<ProductCategoryEntity>> productCategoriesLiveData;

    private final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<String> errorMessage2 = new MutableLiveData<>();

    private List<PaymentLinkModel> paymentLinks2 = new ArrayList<>();

    private final AccountingAppDatabase database;
    private final long organisationId;

    private final MutableLiveData<List<TaxEntity>> taxesLiveData = new MutableLiveData<>();

    private final MutableLiveData<List<TaxEntity>> appliedTaxesLiveData = new MutableLiveData<>();

    private final MutableLiveData<List<OtherChargeEntity>> otherChargesLiveData = new MutableLiveData<>();

    private final MutableLiveData<List<InvoiceCustomFieldModel>> customFieldsLiveData = new MutableLiveData<>();

    private MutableLiveData<List<ListItemCustomFieldModel>> listItemCustomFieldsLiveData = new MutableLiveData<>();
    /**
     * saveLinkedPayments acts only while this is exactly 0.
     */
    private double paidAmount = 0.0;
    private final MutableLiveData<SalesEntity> salesLiveData = new MutableLiveData<>();
    private final MutableLiveData<DiscountEntity> discountLiveData = new MutableLiveData<>();
    private final MutableLiveData<CalculatedValueModel> calculatedValueLiveData = new MutableLiveData<>();

    private boolean advanceAvailable = false;
    /**
     * adjustmentAmount2 and balanceAmount hold the debit and credit sides set by
     * loadClientBalance.
     */
    private double adjustmentAmount2 = 0.0;
    private double balanceAmount = 0.0;

    /**
     * Maps product unique key to remaining quantity; filled by loadRemainingStock.
     */
    private final HashMap<String, Double> amountByKey = new HashMap<>();
    public boolean isLoadingAccounts = false;
    public boolean isLoadingProducts = false;
    private String salesUniqueKey = "";
    private final Handler handler;

    private boolean isFetching = false;

    private final MutableLiveData<List<ProductEntity>> newProducts = new MutableLiveData<>();
    private boolean includeTaxFlag;

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);

    private final Comparator<InvoiceCustomFieldModel> customFieldComparator = (o1, o2) -> compareCustomFields(o1, o2);
    private final Comparator<TaxEntity> taxComparator = (o1, o2) -> compareTaxes(o1, o2);
    private ClientEntity client;

    private Date date;
    private double amount;
    private SalesEntity sales;

    private AttachmentEntity attachment;
    private TextProvider clientForm;
    private Context context;
    private AccountsEntity selectedAccount;
    private String estimateKey;


    private void runSaveInvoice() {
        database.runAsync(this::saveInvoice);
    }

    /**
     * Refills amountByKey only when settings are loaded and inventory is on; otherwise the old
     * entries stay. Clearing first drops products no longer returned. For duplicate product keys,
     * the last quantity wins.
     */
    private void loadRemainingStock() {
        if (Utils.isObjNotNull(deviceSetting)) {
            if (deviceSetting.isInventoryEnable()) {
                amountByKey.clear();
                List<RemainingStockEntity> remainingStock = database.remainingStockDao().getRemainingStock(organisationId);
                for (RemainingStockEntity model : remainingStock) {
                    amountByKey.put(model.getUniqueKeyProduct(), model.getRemainingQuantity());
                }
            }
        }

    }

    /**
     * Opens the link only when value is true.
     */
    private void showMessage(boolean value) {
        if (value) {
            String url = context.getString(2131888242);
            view.onOpenUrl(url);
        }
    }

    /**
     * Runs only when paidAmount is exactly 0 and the sale already has a key. Both key lists are
     * read before any delete, so the deletes act on the links as they stood. If linkedPaymentKeys
     * is empty, nothing changes, even when otherPaymentKeys has entries.
     */
    private void saveLinkedPayments(List<LinkWithPaymentEntity> links) {
        if (paidAmount == 0 && sales.getUniqueKeySales() != null) {
            List<String> linkedPaymentKeys = database.linkWithPaymentDao().getPaymentLinkKeys(0, sales.getUniqueKeySales(), organisationId);
            List<String> otherPaymentKeys = database.linkWithPaymentDao().getLinkedPaymentKeys(0, sales.getUniqueKeySales(), organisationId);

            if (linkedPaymentKeys != null && linkedPaymentKeys.size() > 0) {

                // Only links of type 26 are carried into the other-charge links and then passed to
                // RecordDeleter.
                List<LinkWithPaymentEntity> links2 = new ArrayList<>();
                for (LinkWithPaymentEntity link : links) {
                    if (link.getTransactionLinkType() == 26) {
                        links2.add(link);
                    }
                }

                database.linkWithPaymentDao().deleteByKeys(otherPaymentKeys);
                database.paymentLinkDao().deleteByKeys(linkedPaymentKeys);
                database.adjustmentLinkDao().deleteByKeys(linkedPaymentKeys);
                database.otherChargeLinkDao().insertAll(links2);
                new RecordDeleter(application).deleteLinks(links2);
                new RecordDeleter(application).deleteByType(otherPaymentKeys, 25);
            }
        }

    }


    /**
     * Balance minus total is checked first. Example: a balance of 100 and a total of 150 give -50,
     * so any selected payment makes this true.
     */
    private boolean hasExcessPayment() {
        double balance = (getBalanceAmount() - (getTotalAmount()));
        double paymentExcessPayment = 0.0;

        if ((getSelectedPaymentsLiveData().getValue() != null && getSelectedPaymentsLiveData().getValue().size() > 0) && balance < 0) {
            return true;
        }

        // Otherwise, sum each selected payment's full amount minus its invoice amount. Example:
        // full 200 and invoice 150 add 50. With a balance of 300 and a total of 200, the method
        // returns true.
        if ((getSelectedPaymentsLiveData().getValue() != null) && getBalanceAmount() > 0) {
            for (int i = 0; i < getSelectedPaymentsLiveData().getValue().size(); i++) {
                PaymentLinkModel model = getSelectedPaymentsLiveData().getValue().get(i);
                paymentExcessPayment = paymentExcessPayment + (model.getFullPaymentAmount() - model.getInvoiceAmount());
            }
        }
        if (paymentExcessPayment > 0 && (balance > 0)) {
            return true;
        }
        return false;
    }


    /**
     * Builds bill-level taxes (applicableOn 0), sorted by taxComparator. Percentage stays 0 unless
     * the tax starts checked and has a default value. With several defaults, the last one wins.
     */
    private List<TaxEntity> buildInvoiceTaxes(List<TaxAccountDetailEntity> taxData) {

        final List<TaxEntity> invoiceTaxes = new ArrayList<>();

        for (TaxAccountDetailEntity data : taxData) {

            if (data.getTaxApplicableOn() == 0) {

                TaxEntity tax = new TaxEntity();
                tax.setTaxName(data.getNameOfAccount());
                tax.setPercentage(0.0);
                tax.setTransactionType(data.getAccountType());
                tax.setUniqueKeyTaxAccountEntry(data.getUniqueKeyOfAccount());
                if (data.getEnable() == 1) {
                    tax.setTaxDisable(true);
                    tax.setTaxSelected(false);
                }
                Type listType = new TypeToken<ArrayList<TaxValueModel>>() {
                }.getType();

                // Gson returns null for a null JSON string, so the values list may be null.
                ArrayList<TaxValueModel> taxValuesList = gson.fromJson(
                        data.getDefaultTaxes(),
                        listType
                );
                tax.setTaxValuesList(taxValuesList);
                tax.setTaxApplicableOn(data.getTaxApplicableOn());
                tax.setTaxInclExcl(data.getTaxInclExcl());
                // This overrides the selection cleared above for disabled taxes.
                tax.setTaxSelected(data.isInitiallyChecked());

                if (data.isInitiallyChecked() && taxValuesList != null && !taxValuesList.isEmpty()) {
                    for (TaxValueModel taxValue : taxValuesList) {
                        if (taxValue.isDefault()) {
                            tax.setPercentage(taxValue.getTaxValue());
                        }
                    }

                }
                invoiceTaxes.add(tax);
            }
        }
        Collections.sort(invoiceTaxes, taxComparator);
        return invoiceTaxes;
    }

    /**
     * Builds product-level taxes (applicableOn 1). No default percentage is applied, and a
     * disabled tax stays unselected.
     */
    private List<TaxEntity> buildProductTaxes(List<TaxAccountDetailEntity> taxData) {

        final List<TaxEntity> invoiceTaxes = new ArrayList<>();
        for (TaxAccountDetailEntity data : taxData) {

            if (data.getTaxApplicableOn() == 1) {

                TaxEntity tax = new TaxEntity();
                tax.setTaxName(data.getNameOfAccount());
                tax.setTaxSelected(data.isInitiallyChecked());
                tax.setInitialChecked(data.isInitiallyChecked());
                tax.setPercentage(0.0);
                tax.setTransactionType(data.getAccountType());
                tax.setUniqueKeyTaxAccountEntry(data.getUniqueKeyOfAccount());
                if (data.getEnable() == 1) {
                    tax.setTaxDisable(true);
                    tax.setTaxSelected(false);
                }
                Type listType = new TypeToken<ArrayList<TaxValueModel>>() {
                }.getType();

                ArrayList<TaxValueModel> taxValuesList = gson.fromJson(
                        data.getDefaultTaxes(),
                        listType
                );
                tax.setTaxValuesList(taxValuesList);
                tax.setTaxApplicableOn(data.getTaxApplicableOn());
                tax.setTaxInclExcl(data.getTaxInclExcl());

                invoiceTaxes.add(tax);
            }
        }
        Collections.sort(invoiceTaxes, taxComparator);
        return invoiceTaxes;
    }


    /**
     * Sums rates, not amounts, of selected inclusive taxes. A null list gives 0.
     */
    private double sumSelectedInclTax(List<TaxEntity> invoiceTaxes) {
        double totalTaxAmount = 0.0;
        if (invoiceTaxes != null) {
            for (TaxEntity tax : invoiceTaxes) {
                if (tax.isTaxSelected()) {
                    if (tax.getTaxInclExcl() == 1) {
                        totalTaxAmount += tax.getPercentage();
                    }
                }
            }
        }

        return Utils.roundOffByType(totalTaxAmount, 11);
    }

    /**
     * Counts every inclusive tax rate, selected or not. A null list gives 0.
     */
    private double sumInclTax(List<TaxEntity> invoiceTaxes) {
        double totalTaxAmount = 0.0;
        if (invoiceTaxes != null) {
            for (TaxEntity tax : invoiceTaxes) {

                if (tax.getTaxInclExcl() == 1) {
                    totalTaxAmount += tax.getPercentage();
                }
            }
        }

        return Utils.roundOffByType(totalTaxAmount, 11);
    }


    // Inclusive taxes are extracted from the amount: amount * rate / (sum of inclusive rates + 100).
    private void calculateTaxAmounts(List<TaxEntity> invoiceTaxes, double amount) {
        if (invoiceTaxes != null) {
            // An exception stops the loop. Taxes already handled keep their new amounts and later
            // ones keep their old amounts.
            try {
                for (TaxEntity tax : invoiceTaxes) {
                    if (tax.getTaxInclExcl() == 1) {
                        double amountRounded = Utils.roundOffByType(amount, 11);
                        double sumInclRate = sumInclTax(invoiceTaxes);
                        double amountByRate = amountRounded * tax.getPercentage();
                        double amountByRateRounded = Utils.roundOffByType(amountByRate, 11);
                        // Worked example: an amount of 118 with one inclusive tax at 18 gives 118
                        // * 18 / (18 + 100) = 18. The divisor uses every inclusive rate in the
                        // list, selected or not.
                        double divisor = sumInclRate + 100.0;
                        double taxAmountRaw = amountByRateRounded / divisor;

                        double taxAmountRounded = Utils.roundOffByType(taxAmountRaw, 11);

                        tax.setCalculateTax(taxAmountRounded);
                    }
                }
            } catch (Exception e) {
                Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
            }
        }
    }

    /**
     * Sums over all offered payment links, not only the selected ones. A null list gives 0.
     */
    private double sumPaymentInvoiceAmounts() {
        List<PaymentLinkModel> models = getPaymentLinkOptionsLiveData().getValue();
        double amount = 0;
        if (models != null) {
            for (int i = 0; i < models.size(); i++) {
                amount += models.get(i).getInvoiceAmount();
            }
        }
        return Utils.roundOffByType(amount, 11);
    }


    /**
     * Line total is rate * qty - discount, plus exclusive taxes. Inclusive taxes are worked out
     * but not added, because they sit inside that amount. Example: rate 50, qty 2 and discount 10
     * give 90. An exclusive 10% tax adds 9, for a total of 99. An inclusive 18% tax on the same
     * line is recorded as 90 * 18 / 118, about 13.73, and does not change the total.
     */
    private void calculateProductTotal(ProductEntity currentProduct) {

        double unitPriceWithQuantity;
        double rate = Utils.roundOffByType(currentProduct.getRate(), 10);
        double qty = Utils.roundOffByType(currentProduct.getQty(), 12);
        unitPriceWithQuantity = Utils.roundOffByType(rate * qty, 11);
        double disc = currentProduct.getDiscountAmount();
        unitPriceWithQuantity = unitPriceWithQuantity - disc;
        unitPriceWithQuantity = Utils.roundOffByType(unitPriceWithQuantity, 11);
        double productTax = unitPriceWithQuantity;
        double totalTaxAmount = 0.0;
        // The applied tax list must not be null. Every exclusive tax in it counts here, whether or
        // not it is selected. Each tax amount is stored unrounded; only the sum is rounded.
        for (int i = 0; i < currentProduct.getAppliedProductTaxList().size(); i++) {
            if (currentProduct.getAppliedProductTaxList().get(i).getTaxInclExcl() == 0) {
                double simpleTax = (productTax * currentProduct.getAppliedProductTaxList().get(i).getPercentage() / 100);
                currentProduct.getAppliedProductTaxList().get(i).setCalculateTax(simpleTax);
                totalTaxAmount += simpleTax;
            }
        }
        totalTaxAmount = Utils.roundOffByType(totalTaxAmount, 11);
        double totalAmount = totalTaxAmount + productTax;
        calculateTaxAmounts(currentProduct.getAppliedProductTaxList(), unitPriceWithQuantity);
        currentProduct.setTotal(Utils.roundOffByType(totalAmount, 11));

    }

    // Moves taxes found in the linked lists between the bill-level and product-level tax lists.
    private void mergeTaxes(List<EstOrdTaxEntity> linkedTaxes, List<TaxEntity> allTaxes) {
        // These are the LiveData's own lists, changed in place. A missing list starts empty.
        List<TaxEntity> invoiceTaxes = this.appliedTaxesLiveData.getValue();
        List<TaxEntity> billTaxes = this.taxesLiveData.getValue();
        if (billTaxes == null) {
            billTaxes = new ArrayList<>();
        }
        if (invoiceTaxes == null) {
            invoiceTaxes = new ArrayList<>();
        }

        List<TaxEntity> disabledBillTax = new ArrayList<>();
        List<TaxEntity> disabledInvoiceTax = new ArrayList<>();

        // Bill-level taxes whose key appears in allTaxes are pulled out, re-enabled and later
        // added to the product-level list. j-- keeps the index on the element that slid into the
        // removed slot.
        for (int i = 0; i < allTaxes.size(); i++) {
            for (int j = 0; j < billTaxes.size(); j++) {
                if (allTaxes.get(i).getUniqueKeyTaxAccountEntry().equals(billTaxes.get(j).getUniqueKeyTaxAccountEntry())) {
                    billTaxes.get(j).setTaxDisable(false);
                    disabledBillTax.add(billTaxes.get(j));

                    billTaxes.remove(j);
                    j--;
                }
            }
        }

        // Product-level taxes whose key matches a linked tax's foreign key move the other way.
        // Both moves are collected before either list is extended, so nothing moved here is moved
        // back.
        for (int i = 0; i < linkedTaxes.size(); i++) {
            for (int j = 0; j < invoiceTaxes.size(); j++) {
                if (linkedTaxes.get(i).getUniqueFKTaxAccountEntry().equals(invoiceTaxes.get(j).getUniqueKeyTaxAccountEntry())) {
                    invoiceTaxes.get(j).setTaxDisable(false);
                    disabledInvoiceTax.add(invoiceTaxes.get(j));

                    invoiceTaxes.remove(j);
                    j--;
                }
            }
        }


        invoiceTaxes.addAll(disabledBillTax);
        billTaxes.addAll(disabledInvoiceTax);

        for (int i = 0; i < allTaxes.size(); i++) {
            for (int j = 0; j < invoiceTaxes.size(); j++) {
                if (allTaxes.get(i).getUniqueKeyTaxAccountEntry().equals(invoiceTaxes.get(j).getUniqueKeyTaxAccountEntry())) {
                    //set inclusive or exclusive
                    invoiceTaxes.get(j).setTaxInclExcl(allTaxes.get(i).getTaxInclExcl());
                }
            }
        }


        // Every tax is deselected, and its applicableOn is set to match the list it now sits in: 1
        // for product level, 0 for bill level.
        for (int k = 0; k < invoiceTaxes.size(); k++) {
            invoiceTaxes.get(k).setTaxSelected(false);
            invoiceTaxes.get(k).setTaxApplicableOn(1);
        }
        for (int k = 0; k < billTaxes.size(); k++) {
            billTaxes.get(k).setTaxSelected(false);
            billTaxes.get(k).setTaxApplicableOn(0);
        }

        this.appliedTaxesLiveData.n(invoiceTaxes);
        this.taxesLiveData.n(billTaxes);

    }

    /**
     * Each current charge whose key matches a linked charge is replaced by that linked charge,
     * keeping the current display name. If several linked charges share a key, the last one wins.
     * The list is published again even when nothing matched or the linked list is null.
     */
    private void mergeOtherCharges(List<OtherChargeEntity> linkedTaxes) {
        List<OtherChargeEntity> otherChargeList = this.otherChargesLiveData.getValue();

        if (Utils.isObjNotNull(linkedTaxes)) {
            if (Utils.isObjNotNull(otherChargeList)) {
                for (int i = 0; i < otherChargeList.size(); i++) {
                    for (int j = 0; j < linkedTaxes.size(); j++) {
                        if (otherChargeList.get(i).getUniqueKeyOtherChargeAccountEntry().equals(linkedTaxes.get(j).getUniqueKeyOtherChargeAccountEntry())) {
                            OtherChargeEntity otherCharge = linkedTaxes.get(j);
                            otherCharge.setOtherChargeName(otherChargeList.get(i).getOtherChargeName());
                            otherCharge.setOtherChargeIsZero(linkedTaxes.get(j).getChargeAmount() == 0.0);
                            otherChargeList.set(i, otherCharge);


                        }
                    }
                }
            }
        }

        this.otherChargesLiveData.n(otherChargeList);

    }

    /**
     * Returns true only when the name is non-empty and no existing account has that name, compared
     * without case. The first matching account decides the outcome, and every match returns false.
     * Only types 12 and 13 with enable 1 also set selectedAccount.
     */
    private boolean validateAccount() {
        if (TextUtils.isEmpty(clientForm.getName())) {
            view.onPageSelected(2131887955);
            return false;
        }
        if (Utils.isListNotNull(accounts)) {
            for (AccountsEntity account : accounts) {
                if (account.getNameOfAccount().equalsIgnoreCase(clientForm.getName())) {
                    if (account.getAccountType() == 12 || account.getAccountType() == 13) {
                        if (account.getEnable() == 1) {
                            selectedAccount = account;
                            view.onOpenUrl(application.getString(2131886129, application.getString(2131886981)));
                            return false;
                        } else {
                            view.onPageSelected(2131888016);
                            return false;
                        }
                    } else {
                        view.onPageSelected(2131887950);
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * This works like mergeTaxes, with three differences. Linked taxes are matched by their own
     * key and pass on their inclusive/exclusive setting. Disabled entries that match nothing are
     * dropped. Nothing moves unless both LiveData lists are present; otherwise the current values
     * are published again.
     */
    private void mergeTaxLists(List<TaxEntity> linkedTaxes, List<TaxEntity> allTaxes) {
        List<TaxEntity> invoiceTaxes = this.appliedTaxesLiveData.getValue();
        List<TaxEntity> billTaxes = this.taxesLiveData.getValue();

        if (invoiceTaxes != null && billTaxes != null) {
            List<TaxEntity> disabledBillTax = new ArrayList<>();
            List<TaxEntity> disabledInvoiceTax = new ArrayList<>();

            for (int i = 0; i < allTaxes.size(); i++) {
                for (int j = 0; j < billTaxes.size(); j++) {
                    if (allTaxes.get(i).getUniqueKeyTaxAccountEntry().equals(billTaxes.get(j).getUniqueKeyTaxAccountEntry())) {
                        billTaxes.get(j).setTaxDisable(false);
                        disabledBillTax.add(billTaxes.get(j));
                        billTaxes.remove(j);
                    } else {
                        // A disabled entry is dropped on the first pass over allTaxes that reaches
                        // it. With an empty allTaxes, nothing is dropped.
                        if (billTaxes.get(j).isTaxDisable()) {
                            billTaxes.remove(j);
                        } else {
                            continue;
                        }
                    }
                    j--;
                }
            }

            for (int i = 0; i < linkedTaxes.size(); i++) {
                for (int j = 0; j < invoiceTaxes.size(); j++) {
                    if (linkedTaxes.get(i).getUniqueKeyTaxAccountEntry().equals(invoiceTaxes.get(j).getUniqueKeyTaxAccountEntry())) {
                        invoiceTaxes.get(j).setTaxDisable(false);
                        invoiceTaxes.get(j).setTaxInclExcl(linkedTaxes.get(i).getTaxInclExcl());
                        disabledInvoiceTax.add(invoiceTaxes.get(j));
                        invoiceTaxes.remove(j);
                    } else {
                        if (invoiceTaxes.get(j).isTaxDisable()) {
                            invoiceTaxes.remove(j);
                        } else {
                            continue;
                        }
                    }
                    j--;
                }
            }


            invoiceTaxes.addAll(disabledBillTax);
            billTaxes.addAll(disabledInvoiceTax);

            for (int i = 0; i < allTaxes.size(); i++) {
                for (int j = 0; j < invoiceTaxes.size(); j++) {
                    if (allTaxes.get(i).getUniqueKeyTaxAccountEntry().equals(invoiceTaxes.get(j).getUniqueKeyTaxAccountEntry())) {
                        //set inclusive or exclusive
                        invoiceTaxes.get(j).setTaxInclExcl(allTaxes.get(i).getTaxInclExcl());
                    }
                }
            }
        }


        // Product-level taxes keep their selection; bill-level ones are deselected.
        if (invoiceTaxes != null && billTaxes != null) {
            for (int k = 0; k < invoiceTaxes.size(); k++) {
                invoiceTaxes.get(k).setTaxDisable(false);
                invoiceTaxes.get(k).setTaxApplicableOn(1);
            }
            for (int k = 0; k < billTaxes.size(); k++) {
                billTaxes.get(k).setTaxDisable(false);
                billTaxes.get(k).setTaxSelected(false);
                billTaxes.get(k).setTaxApplicableOn(0);
            }
        }
        this.appliedTaxesLiveData.n(invoiceTaxes);
        this.taxesLiveData.n(billTaxes);
    }


    /**
     * isSaving is set before the thread starts, so it is already true while loadDataAsync runs.
     */
    private void startSaveInvoice() {
        isSaving = true;
        AccountingApplication.getInstance().logEvent("Invoice", "create");
        new Thread(this::loadDataAsync).start();

    }

    /**
     * Only a quantity of exactly 0 fails. A null or empty product list passes.
     */
    private boolean validateQuantities() {
        List<ProductEntity> products = productsLiveData.getValue();
        if (Utils.isListNotNull(products)) {
            for (ProductEntity entity : products) {
                if (entity.getQty() == 0) {
                    view.onPageSelected(2131888195);
                    return false;
                }
            }
        }
        return true;
    }

    private void saveClient(ClientEntity clientEntity) {

        new Thread(() -> {
            loadAvailablePayments(clientEntity);
        }).start();

    }

    /**
     * Inserts the client. Only when the insert returns a positive row id does it also insert a
     * type 12 account linked by the client's unique key. client is set either way, and
     * assignPaymentNumbers is posted to the handler in both cases. deviceSetting must be set.
     */
    private void createClient() {
        new Thread(new Runnable() {
            private void assignPaymentNumbersOnUi() {
                assignPaymentNumbers();
            }

            @Override
            public void run() {
                ClientEntity clientEntity = new ClientEntity();
                clientEntity.setOrgName(clientForm.getName());
                clientEntity.setContactPersonName(clientForm.getContactPerson());
                clientEntity.setAddress(clientForm.getAddress());
                clientEntity.setBusinessDetail(clientForm.getFooter());
                clientEntity.setEmail(clientForm.getEmail());
                clientEntity.setBusinessId(clientForm.getCountry());
                clientEntity.setShippingAddress(clientForm.getAddress2());
                clientEntity.setNumber(clientForm.getPhone());
                clientEntity.setUniqueKeyClient(Utils.getUniquekeyForTableRowId(application, "ClientEntity"));
                clientEntity.setOpeningBalanceAmount(Utils.roundOffByType(0, 11));
                clientEntity.setNarration(clientForm.getHeader());
                clientEntity.setOpeningBalanceDate(deviceSetting.getBookKeepingStartInDate());
                // Organisation id falls back to 1 when the preference is missing.
                clientEntity.setOrgId(PreferenceUtils.readFromPreferences(application, "organisation_id", 1L));
                // Utility Field
                clientEntity.setEnable(0);
                clientEntity.setPushFlag(1);
                clientEntity.setModifiedDate(new Date());
                clientEntity.setDeviceCreatedDate(new Date());


                clientEntity.setClientType(clientForm.getCity());

                long id = AccountingAppDatabase.getInstance(application).clientDao().insert(clientEntity);
                client = clientEntity;
                if (id > 0) {

                    String uniqueKeyAccount = Utils.getUniquekeyForTableRowId(application, "AccountsEntity");
                    AccountsEntity account = new AccountsEntity();
                    account.setNameOfAccount(clientEntity.getOrgName());
                    account.setAccountType(12);
                    account.setUniqueKeyFKOtherTable(clientEntity.getUniqueKeyClient());
                    account.setUniqueKeyOfAccount(uniqueKeyAccount);
                    account.setOrgId(PreferenceUtils.readFromPreferences(application, "organisation_id", 1L));
                    account.setDeviceCreateDate(new Date());
                    account.setEnable(0);
                    account.setPushFlag(1);

                    AccountingAppDatabase.getInstance(application).accountsDao().insert(account);
                }

                handler.post(() -> assignPaymentNumbersOnUi());
            }
        }).start();


    }


    /**
     * Reads the client's account balance on a new thread, then recalculates totals on that same
     * thread. If no balance is found, nothing changes.
     */
    private void loadClientBalance(ClientEntity client) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String uniqueKeyClient = database.accountsDao().getAccountKey(client.getUniqueKeyClient(), organisationId);
                AccountListModel balanceModel = database.accountsDao().getAccountBalance(uniqueKeyClient, organisationId);
                if (balanceModel == null) return;
                double debit = balanceModel.getDebitAmount();
                double credit = balanceModel.getCreditAmount();
                // Opening balance joins the credit side when its type is 2, otherwise the debit
                // side.
                if (balanceModel.getOpeningCrDrType() == 2) {
                    credit += balanceModel.getOpeningBalance();
                } else {
                    debit += balanceModel.getOpeningBalance();
                }
                adjustmentAmount2 = debit;
                balanceAmount = credit;
                // When the loaded sale belongs to this client, its amount is taken off the debit
                // side. Example: a debit of 500 and a sale of 200 leave 300.
                if (includeTaxFlag && sales != null) {
                    if (client.getUniqueKeyClient().equals(sales.getUniqueKeyFKClient())) {
                        adjustmentAmount2 = debit - sales.getAmount();
                    }
                }
                recalculateTotals();

            }
        }).start();
    }

}
