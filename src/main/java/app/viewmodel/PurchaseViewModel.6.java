package app.viewmodel;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.a_2;
import androidx.lifecycle.z_2;

import app.listeners.NavigationActions;
import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderProdEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReturnProductEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.models.ListItemCustomFieldModel;
import com.cydanex.bookkeeping.models.TaxValueModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Holds the editable state of one purchase and derives its line totals, taxes, discount, round-off
 * and grand total from that state.
 */
public class PurchaseViewModel extends a_2 {

    private double adjustment;
    NavigationActions navigationActions;
    private final Application application;
    private PurchaseEntity purchase;
    private AccountsEntity account;
    private long organisationId;
    private DeviceSettingEntity deviceSetting;
    private final Handler handler;
    private Context context;
    private final Gson gson;
    private final z_2<List<ProductEntity>> products = new z_2<>();
    private final z_2<List<TaxEntity>> taxesLive = new z_2<>();
    private final z_2<List<InvoiceCustomFieldModel>> customFieldsLive = new z_2<>();
    private List<OrderProdEntity> orderProducts;
    private double totalDiscount;
    private RoundOffEntity roundOff;
    private final AccountingAppDatabase database;
    private boolean invoiceGenerated = true, isItemsModified = false;
    private String amountText = "", footerInvoice = "", notes = "", headerInvoice = "";
    private List<ListItemCustomFieldModel> listItemCustomFields;

    private final z_2<List<PaymentLinkModel>> paymentLinks = new z_2<>();
    private final z_2<List<PaymentLinkModel>> linkedPayments = new z_2<>();

    private boolean isDirty = false;
    private final z_2<Boolean> dataChanged = new z_2<>();
    private final z_2<DiscountEntity> discountLive = new z_2<>();
    private int discountType = 0, discountOnFlag;
    public boolean canEdit = false;
    private double discountValue = 0;
    private int roundOffDrCrType = 0;
    private boolean isInventoryChanged = false;
    private boolean isNewPurchase = false;
    private Comparator<TaxEntity> taxComparator = (o1, o2) -> {
        return compareTaxes(o1, o2);
    };

    /**
     * A discount flag of 1 means the stored flat amount is used as is. Otherwise the discount is a
     * percentage of qty × rate, for example 3 × 10 at 5% gives 1.5.
     */
    private double calculateOrderDiscount(OrderProdEntity orderProduct) {
        double amount = Utils.roundOffByType(orderProduct.getOrderQty() * orderProduct.getRate(), 11);
        return orderProduct.getDiscountFlag() == 1 ? orderProduct.getDiscountAmount()
                : Utils.roundOffByType(amount * orderProduct.getDiscount() / 100.0, 11);
    }

    /**
     * Builds only the invoice-level taxes (applicable-on 0), sorted with taxComparator. A tax
     * starts at 0% and gets a default rate only when it is initially checked.
     */
    private List<TaxEntity> buildTotalTaxes(List<TaxAccountDetailEntity> taxDetails) {
        List<TaxEntity> taxes = new ArrayList<>();
        for (int i = 0; i < taxDetails.size(); i++) {
            if (taxDetails.get(i).getTaxApplicableOn() == 0) {
                TaxEntity taxEntity = new TaxEntity();
                taxEntity.setTaxName(taxDetails.get(i).getNameOfAccount());
                taxEntity.setPercentage(0);
                taxEntity.setTaxSelected(taxDetails.get(i).isInitiallyChecked());
                taxEntity.setTransactionType(taxDetails.get(i).getAccountType());
                taxEntity.setUniqueKeyTaxAccountEntry(taxDetails.get(i).getUniqueKeyOfAccount());
                // An enable value of 1 marks the tax disabled and always clears its selection,
                // even when it is initially checked.
                if (taxDetails.get(i).getEnable() == 1) {
                    taxEntity.setTaxDisable(true);
                    taxEntity.setTaxSelected(false);
                }
                // The TypeToken keeps the element type, so Gson builds TaxValueModel items. A null
                // JSON string gives a null list, and the check below allows for that.
                Type listType = new TypeToken<ArrayList<TaxValueModel>>() {
                }.getType();
                ArrayList<TaxValueModel> list = gson.fromJson(taxDetails.get(i).getDefaultTaxes(), listType);
                taxEntity.setTaxValuesList(list);
                taxEntity.setTaxApplicableOn(taxDetails.get(i).getTaxApplicableOn());
                taxEntity.setTaxInclExcl(taxDetails.get(i).getTaxInclExcl());

                if (taxDetails.get(i).isInitiallyChecked()) {
                    if (list != null && !list.isEmpty()) {
                        for (TaxValueModel model : list) {
                            // If more than one value is marked default, the last one wins.
                            if (model.isDefault()) {
                                taxEntity.setPercentage(model.getTaxValue());
                            }
                        }
                    }
                }
                taxes.add(taxEntity);
            }
        }

        Collections.sort(taxes, taxComparator);
        return taxes;
    }

    /**
     * Takes the inclusive part out of a tax-inclusive amount. Each inclusive tax takes amount ×
     * its rate / (sum of inclusive rates + 100). For 118 with two 9% taxes, each is 118 × 9 / 118
     * = 9. A null list gives 0. On an exception, the sum gathered so far is returned.
     */
    private double calculateInclusiveTax(List<TaxEntity> taxes, double totalAmount) {
        double result = 0.0;
        if (taxes != null) {
            try {
                for (TaxEntity tax : taxes) {
                    if (tax.getTaxInclExcl() == 1) {
                        double roundedAmount = Utils.roundOffByType(totalAmount, 11);
                        double totalTaxPercentage = Utils.getTotalInclusiveTaxPercentage(taxes);
                        result += Utils.roundOffByType((Utils.roundOffByType(roundedAmount * tax.getPercentage(), 11) / (totalTaxPercentage + 100)), 11);
                    }
                }
            } catch (Exception e) {
                Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
            }
        }
        return Utils.roundOffByType(result, 11);
    }

    /**
     * Builds only the item-level taxes (applicable-on 1). Unlike the invoice-level list, the
     * percentage is always left at 0 here, and the initial check state is recorded.
     */
    private List<TaxEntity> buildItemTaxes(List<TaxAccountDetailEntity> taxDetails) {
        List<TaxEntity> taxes = new ArrayList<>();
        for (int i = 0; i < taxDetails.size(); i++) {
            if (taxDetails.get(i).getTaxApplicableOn() == 1) {
                TaxEntity taxEntity = new TaxEntity();
                taxEntity.setTaxName(taxDetails.get(i).getNameOfAccount());
                taxEntity.setTaxSelected(taxDetails.get(i).isInitiallyChecked());
                taxEntity.setInitialChecked(taxDetails.get(i).isInitiallyChecked());
                taxEntity.setPercentage(0);
                taxEntity.setTransactionType(taxDetails.get(i).getAccountType());
                taxEntity.setUniqueKeyTaxAccountEntry(taxDetails.get(i).getUniqueKeyOfAccount());
                if (taxDetails.get(i).getEnable() == 1) {
                    taxEntity.setTaxDisable(true);
                    taxEntity.setTaxSelected(false);
                }
                Type listType = new TypeToken<ArrayList<TaxValueModel>>() {
                }.getType();
                ArrayList<TaxValueModel> list = gson.fromJson(taxDetails.get(i).getDefaultTaxes(), listType);
                taxEntity.setTaxValuesList(list);
                taxEntity.setTaxApplicableOn(taxDetails.get(i).getTaxApplicableOn());
                taxEntity.setTaxInclExcl(taxDetails.get(i).getTaxInclExcl());
                taxes.add(taxEntity);
            }
        }
        Collections.sort(taxes, taxComparator);
        return taxes;
    }

    private void deleteLinkedPayments(List<LinkWithPaymentEntity> list) {
        for (int i = 0; i < list.size(); i++) {
            database.purchaseDao().deleteLinkWithPayment(list.get(i).getUniqueKeyLinkWithAccountEntity());
        }
    }

    /**
     * Expresses a flat amount as a percentage of the subtotal, for example 20 of 200 gives 10.
     */
    private double percentOf(double flatAmount) {
        double percentage = (100.00 * flatAmount) / getSubtotal();
        return Utils.roundOffByType(percentage, 13);
    }

    /**
     * Returns true when the purchase can no longer cover its recorded returns: a product's qty is
     * below the quantity already returned, its rate is below the return rate, or a return matches
     * no product. When no returns exist, nothing is posted.
     */
    private boolean reconcileReturnedProducts() {
        String purchaseId = purchase.getUniqueKeyPurchase();
        boolean isEdited = false;
        List<ReturnProductEntity> list = database.purchaseDao().getReturnProducts(purchaseId, organisationId);
        if (!list.isEmpty()) {
            // Works on a shallow copy of the product list. The held value must be an ArrayList or
            // the cast fails.
            var productList = (ArrayList<ProductEntity>) ((ArrayList<ProductEntity>) products.f()).clone();
            for (int i = 0; i < productList.size(); i++) {
                if (!list.isEmpty()) {
                    for (int j = 0; j < list.size(); j++) {
                        var prodId = productList.get(i).getProdUniqueKeyInOtherTable();
                        var prodEdited = list.get(j).getUniqueKeyReturnProduct();
                        if (prodId.equals(prodEdited)) {
                            // Returned quantity is total minus still-available, for example 10 − 4
                            // gives 6.
                            double returnedQuantity = list.get(j).getTotalQty() - list.get(j).getAvailableQty();
                            double returnedRate = list.get(j).getRate();
                            double availableRate = productList.get(i).getPurchaseRate();
                            double availableQuantity = productList.get(i).getQty();
                            if (availableQuantity < returnedQuantity) {
                                isEdited = true;
                            }
                            if (availableRate < returnedRate) {
                                isEdited = true;
                            }
                            // Each matched return is removed so it is counted once. Stepping j
                            // back keeps the next entry from being skipped.
                            list.remove(j);
                            j--;
                        }
                    }
                }
            }

            // Returns left unmatched belong to products no longer in the purchase
            if (!list.isEmpty()) {
                isEdited = true;
            }
            final boolean edited = isEdited;
            handler.post(() -> showMessageIfNeeded(edited));
        }
        return isEdited;
    }

    /**
     * Returns true and posts a message when any return exists for this purchase.
     */
    private boolean checkReturnsExist(String purchaseId) {
        if (!database.purchaseDao().getPurchaseReturns(purchaseId, organisationId).isEmpty()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    var message = context.getString(2131888238);
                    PurchaseViewModel.this.navigationActions.onOpenUrl(message);
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Per-unit cost with inclusive taxes removed. The product's own inclusive taxes come off the
     * line amount after its discount. The selected invoice-level inclusive taxes come off as well.
     */
    private double calculateUnitCost(ProductEntity product) {

        var productTaxes = product.getAppliedProductTaxList();
        double result = 0.0;
        double amount = Utils.roundOffByType(product.getQty() * product.getPurchaseRate(), 11);
        final double discount = product.getDiscountAmount();
        double text = Utils.exclusiveTaxCalculation(amount, productTaxes);

        final List<TaxEntity> selectedProductTaxes = new ArrayList<>();
        final List<TaxEntity> availableTaxes = new ArrayList<>();

        if (productTaxes != null && !productTaxes.isEmpty()) {
            for (int i = 0; i < productTaxes.size(); i++) {
                if (productTaxes.get(i).getTaxInclExcl() == 1) {
                    selectedProductTaxes.add(productTaxes.get(i));
                }
            }
        }

        if (taxesLive.f() != null && !taxesLive.f().isEmpty()) {
            for (int i = 0; i < taxesLive.f().size(); i++) {
                if (taxesLive.f().get(i).isTaxSelected() && taxesLive.f().get(i).getTaxInclExcl() == 1) {
                    availableTaxes.add(taxesLive.f().get(i));
                }
            }
        }

        double amount3 = amount - discount;
        double productInclusiveTax = calculateInclusiveTax(selectedProductTaxes, amount3);
        double grandTotaldiscount = computeDiscount(); //Grand total discount amount
        // With an invoice-level discount on flag 0, the invoice taxes are taken from the gross
        // reduced by that discount's percentage. Otherwise they are taken from the line amount
        // after the line discount plus exclusive tax.
        if (discountOnFlag == 0 && grandTotaldiscount > 0) {
            double gross = Utils.roundOffByType(amount + text, 11);
            double availableTaxAmount = calculateTaxOnBase(availableTaxes, gross, grandTotaldiscount);
            result = Utils.roundOffByType(amount - productInclusiveTax - availableTaxAmount, 11) / product.getQty();
        } else {
            double grossAmount = Utils.roundOffByType(amount3 + text, 11);
            double availableTaxAmount = calculateInclusiveTax(availableTaxes, grossAmount);
            result = Utils.roundOffByType(amount - productInclusiveTax - availableTaxAmount, 11) / product.getQty();
        }
        return result;
    }

    /**
     * Reduces the gross by the discount percentage before extracting inclusive tax, for example
     * gross 200 at 10% gives a base of 180.
     */
    private double calculateTaxOnBase(List<TaxEntity> taxList, double gross, double discount) {
        double discountPercentage = isFlatDiscountApplied() ? percentOf(discount) : getRoundedDiscountPercentage();
        double charges = Utils.roundOffByType(gross - Utils.roundOffByType(discountPercentage * gross / 100.00, 11), 11);
        double taxAmount = calculateInclusiveTax(taxList, charges);
        return Utils.roundOffByType(taxAmount, 11);

    }

    private void recordPurchaseUpdate() {
        AccountingApplication.getInstance().logEventWithAction("create_purchase", "update");
        // The save runs on a new thread.
        new Thread(() -> savePurchaseAsync()).start();
    }

    /**
     * Line total is rate × qty − line discount, plus exclusive taxes on that discounted amount.
     * Rate, qty and amounts use rounding types 10, 12 and 11. For example 50 × 2 − 10 = 90, and a
     * 5% exclusive tax makes 94.5. The applied tax list must not be null.
     */
    private void calculateProductTotal(ProductEntity product) {
        final double unitCost = Utils.roundOffByType(product.getPurchaseRate(), 10);
        final double finalQty = Utils.roundOffByType(product.getQty(), 12);
        double total = Utils.roundOffByType(unitCost * finalQty, 11);
        final double discount = product.getDiscountAmount();
        total = Utils.roundOffByType(total - discount, 11);
        double totalAmount;
        double totalTax = 0;
        double percentage = 0.0;

        for (int i = 0; i < product.getAppliedProductTaxList().size(); i++) {
            if (product.getAppliedProductTaxList().get(i).getTaxInclExcl() == 0) {
                // This holds the tax amount, not a rate, and it is stored on each exclusive tax.
                percentage = (product.getAppliedProductTaxList().get(i).getPercentage() * total) / 100.00;
                product.getAppliedProductTaxList().get(i).setCalculateTax(percentage);
                totalTax = totalTax + percentage;
            }
        }

        totalTax = Utils.roundOffByType(totalTax, 11);
        totalAmount = totalTax + total;
        // Inclusive taxes are recomputed on the same discounted amount, but they do not change the
        // total.
        updateInclusiveTaxes(product.getAppliedProductTaxList(), total);
        double availableTaxAmount = Utils.roundOffByType(totalAmount, 11);
        product.setTotal(availableTaxAmount);
    }

    private void updateTotalsAsync() {
        new Thread(() -> loadRemainingStock()).start();
    }

    /**
     * True when linked payments exist and more is paid than the grand total. Otherwise it is true
     * only when linked payments carry unused amount (full minus invoice) while a balance is still
     * due.
     */
    private boolean hasPendingPayment() {
        double diff = computeGrandTotal() - getPaidAmount();
        if (getPaymentLinks().f() != null && getPaymentLinks().f().size() > 0 && diff < 0) {
            return true;
        }

        double linkedTotal = 0;
        if (getPaymentLinks().f() != null && computeGrandTotal() > 0) {
            for (int i = 0; i < getPaymentLinks().f().size(); i++) {
                PaymentLinkModel model = getPaymentLinks().f().get(i);
                linkedTotal += model.getFullPaymentAmount() - model.getInvoiceAmount();
            }
        }

        return linkedTotal > 0 && diff > 0;
    }

    /**
     * Itemized mode sums the product line totals. Otherwise the typed amount is parsed with the
     * device currency format, and empty text gives 0.
     */
    public double getSubtotal() {

        double total = 0.0;
        if (invoiceGenerated) {
            if (Utils.isObjNotNull(getProductList())) {
                for (ProductEntity item : getProductList()) {
                    total += item.getTotal();
                }
            }
        } else {
            if (!TextUtils.isEmpty(amountText)) {
                total = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), amountText, 11);
            }
        }
        return Utils.roundOffByType(total, 11);
    }

    public z_2<List<InvoiceCustomFieldModel>> getInvoiceCustomFields() {
        return customFieldsLive;
    }

    public boolean isSubmitting() {
        return isNewPurchase;
    }

    public void setNotes(String headerInvoice) {
        this.headerInvoice = headerInvoice;
    }


    /**
     * A Dr/Cr type of 2 subtracts the value and 1 adds it. Any other type contributes 0.
     */
    public double getRoundOffAmount() {
        double amount = 0;
        if (discountValue != 0) {
            if (roundOffDrCrType == 2) {
                amount = discountValue * -1;
            } else if (roundOffDrCrType == 1) {
                amount = discountValue;
            }

        }

        return amount;
    }

    public String getReference() {
        return this.footerInvoice;
    }

    public boolean isRoundOffApplied() {
        return isDirty;
    }

    public void setDiscountInput(String notes) {
        this.notes = notes;
    }

    /**
     * Only selected exclusive taxes count, each on subtotal minus invoice discount, for example
     * (200 − 20) × 5% = 9. Each amount is stored on its tax entity.
     */
    public double calculateTaxAmount() {
        double totalTax = 0.0;
        try {
            if (getTaxes().f() != null) {
                for (TaxEntity availableTax : getTaxes().f()) {
                    if (availableTax.isTaxSelected()) {
                        if (availableTax.getTaxInclExcl() == 0) {
                            double rawTaxAmount = (getSubtotal() - computeDiscount()) * availableTax.getPercentage() / 100.00;
                            double taxAmount = Utils.roundOffByType(rawTaxAmount, 11);
                            availableTax.setCalculateTax(taxAmount);
                            totalTax += taxAmount;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // On failure the tax summed so far is returned
        }
        return Utils.roundOffByType(totalTax, 11);
    }

    public String getNotes() {
        return this.headerInvoice;
    }

    /**
     * Checks run in this order, and the first failure selects its tab and stops.
     */
    public boolean validateInputs() {
        if (!Utils.isObjNotNull(account)) {
            navigationActions.onTabSelected(2131888182);
            return false;
        }
        if (!Utils.isObjNotNull(getClient())) {
            navigationActions.onTabSelected(2131888323);
            return false;
        }
        if (invoiceGenerated) {
            if (!Utils.isObjNotNull(getProductList()) || getProductList().isEmpty()) {
                navigationActions.onTabSelected(2131888212);
                return false;
            }
        } else {
            // Only the empty string fails here; whitespace passes.
            if (amountText.equals("")) {
                navigationActions.onTabSelected(2131887204);
                return false;
            }
        }
        return true;
    }

    public void setDataChanged(boolean dataChanged) {
        this.dataChanged.n(dataChanged);
    }

    /**
     * Grand total = subtotal + exclusive tax − discount + round-off + other charges. For example
     * 200 + 9 − 20 + 0.5 + 0 gives 189.5.
     */
    public double calculateGrandTotal() {
        double subtotal = getSubtotal();
        double taxAmount = calculateTaxAmount();
        double discount = computeDiscount();
        var totalTax = subtotal + taxAmount - discount + getRoundOffAmount() + computeOtherChargesTotal();
        totalTax = Utils.roundOffByType(totalTax, 11);
        return totalTax;
    }

    public String getDiscountInput() {
        return this.notes;
    }

    public boolean validateTotal() {
        // Only a negative total is rejected, so zero passes.
        if (calculateGrandTotal() < 0.0) {
            Utils.showToastMsg(application, application.getString(2131888330));
            return false;
        }
        return true;
    }

    public void setItemized(boolean isInvoiceGenerated) {
        this.invoiceGenerated = isInvoiceGenerated;
    }

    /**
     * The discount is subtracted from the tax alone, not from the subtotal.
     */
    public double calculateNetTax() {
        return Utils.roundOffByType(calculateTaxAmount() - computeDiscount(), 11);
    }

    public z_2<Boolean> getDataChanged() {
        return this.dataChanged;
    }

    public void setSaved(boolean saved) {
        this.isItemsModified = saved;
    }

    /**
     * Sums the invoice amounts from both the linked payments and the payment links.
     */
    public double getLinkedPaymentTotal() {
        double linkedTotal = 0;

        if (Utils.isObjNotNull(linkedPayments.f())) {
            for (PaymentLinkModel linked : linkedPayments.f()) {
                linkedTotal += linked.getInvoiceAmount();
            }
        }
        if (Utils.isObjNotNull(paymentLinks.f())) {
            for (PaymentLinkModel linked : paymentLinks.f()) {
                linkedTotal += linked.getInvoiceAmount();
            }
        }

        return Utils.roundOffByType(linkedTotal, 11);
    }

    public z_2<List<TaxEntity>> getTaxes() {
        return taxesLive;
    }

    public void setRoundOffApplied(boolean isRoundOffApplied) {
        this.isDirty = isRoundOffApplied;
    }

    /**
     * Sums full amounts from payment links only, and the result is not rounded.
     */
    public double getAdvancePaymentFullAmount() {
        double linkedTotal = 0;

        if (Utils.isObjNotNull(paymentLinks.f())) {
            for (PaymentLinkModel linked : paymentLinks.f()) {
                linkedTotal += linked.getFullPaymentAmount();
            }
        }
        return linkedTotal;
    }

    public boolean isSaved() {
        return isItemsModified;
    }

    public void setAmountPaid(String amount) {

        // Reset first so a null amount leaves 0 rather than the previous value.
        totalDiscount = 0;
        if (Utils.isObjNotNull(amount)) {
            totalDiscount = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), amount, 11);
        }
    }
}
