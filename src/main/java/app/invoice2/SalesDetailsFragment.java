/*
 * Shows the product lines, discount, other charge, tax and totals of a sales invoice, backed by a
 * SalesInvoiceViewModel scoped to the host activity. onViewCreated binds the views, reads the
 * device setting and then runs initializeScreen, which sets up the discount selector, the LiveData
 * observers and the text watchers. Observers copy the emitted lists into fields, and most changes
 * end in recalculateTotals; its CalculatedValueModel emission drives updateTotals, which redraws
 * the tax summary and amounts. Product and tax dialogs report back through the listener methods,
 * which edit the local product list and push it to the view model with setProducts.
 * salesViewModel, deviceSetting and the bound views must be set before initializeScreen, because
 * its helpers dereference them without checks.
 */
package app.invoice2;

import app.dialogs.ProductDialog;
import app.dialogs.ProductItemDialog;
import app.dialogs.TaxSelectionDialog;
import app.dialogs.MessageDialogFragment;

import app.listeners.ProductActions;

import app.viewmodel.SalesInvoiceViewModel;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductCategoryEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.widgits.AccountAutoCompleteView;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.adapters.ProductListAdapter4;

/**
 * Implements the adapter and dialog callback interfaces so the product list, product dialogs and
 * tax dialog can report edits back here. As the click listener, it also handles the tax label and
 * the add-product button.
 */
public class SalesDetailsFragment extends Fragment implements ProductActions, ProductItemDialog.OnProductUpdatedListener, TaxSelectionDialog.TaxSelectionListener, ProductDialog.ProductListener
        , View.OnClickListener {

    private TextView productCountText;
    private LinearLayout addProductButton;
    private RecyclerView productRecyclerView;
    private ProductListAdapter4 productAdapter;
    /**
     * The hosting activity, assigned in onViewCreated; it stays null until then.
     */
    private Context context;
    /**
     * Taken from the view model in onViewCreated. It supplies the currency symbol and format plus
     * the custom-field and field-visibility JSON, and most formatting calls use it without a null
     * check.
     */
    private DeviceSettingEntity deviceSetting;
    /**
     * Replaced in initializeScreen with the separator of the device currency format; the watchers
     * compare typed text against it.
     */
    private String decimalSeparator = ".";
    private TextView subtotalText, totalText, taxLabelText, taxAmountText, balanceText, productServiceText, discountText, grandTotalText;
    private DecimalEditText discountAmountField, discountPercentField, otherChargeField;
    private AccountAutoCompleteView accountAutoComplete;
    private ConstraintLayout discountLayout, otherChargeLayout, taxLayout;
    /**
     * The single entry of otherCharges whose name matches the localized other-charges account
     * name. Edits to otherChargeField are written into its amount, and it is null when no such
     * entry exists.
     */
    private OtherChargeEntity otherCharge;
    /**
     * Filled by the tax-accounts observer registered in onViewCreated. It is empty until the first
     * emission, so the enable-state pass in applySalesDetails has nothing to match before then.
     */
    private List<TaxAccountDetailEntity> taxAccountDetails = new ArrayList<>();
    private List<ProductEntity> products = new ArrayList<>();
    /**
     * A snapshot of the view model's selected products, taken each time saving finishes; it is
     * handed to ProductDialog.
     */
    private List<ProductEntity> savedProducts = new ArrayList<>();
    private List<ProductEntity> stockProducts = new ArrayList<>();
    private List<ProductEntity> inventoryProducts = new ArrayList<>();
    private List<ProductCategoryEntity> productCategories = new ArrayList<>();
    /**
     * Taxes from getTaxesLiveData, used for the summary row, tax visibility and the tax selection
     * dialog. The field holds the emitted list object itself, so renaming and removal here act on
     * that list.
     */
    private List<TaxEntity> invoiceTaxes = new ArrayList<>();
    /**
     * Taxes from getTaxDiscountLiveData, handed to the product adapter and the product dialogs;
     * they are kept separate from invoiceTaxes.
     */
    private List<TaxEntity> taxes = new ArrayList<>();
    private List<OtherChargeEntity> otherCharges = new ArrayList<>();
    private SalesInvoiceViewModel salesViewModel;
    /**
     * Product total minus computeDiscountAmount, recomputed on every totals update and passed to
     * the tax dialog. For example, a total of 200 with computeDiscountAmount 180 gives 20.
     */
    private double discountSum = 0;

    /**
     * Observer of the save-in-progress flag. While saving, the add button is disabled. Afterwards
     * it is re-enabled and the selected products are re-read, with null replaced by an empty list
     * so ProductDialog never receives null.
     */
    private void updateAddButtonState(Boolean clicked) {
        if (clicked) {
            Utils.disableEnableButton(addProductButton, false);
        } else {
            Utils.disableEnableButton(addProductButton, true);
            savedProducts = salesViewModel.getSelectedProductsLiveData().getValue();
            if (savedProducts == null) savedProducts = new ArrayList<>();
        }
    }

    private void setTaxAccountDetails(List<TaxAccountDetailEntity> taxAccountDetails) {
        this.taxAccountDetails = taxAccountDetails;
    }

    /**
     * Opens the discount-type list only when the option list is non-null and non-empty; any
     * exception is printed rather than rethrown.
     */
    private void showAccountDropDown(ArrayList<String> accounts, View v) {
        try {
            if (Utils.isObjNotNull(accounts)) {
                if (accounts.size() > 0) {
                    accountAutoComplete.showDropDown();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same as the click handler, but it acts only when the view gains focus, not when it loses it.
     */
    private void showAccountDropDownOnFocus(ArrayList<String> accounts, View v, boolean hasFocus) {
        try {
            if (hasFocus) {
                if (Utils.isObjNotNull(accounts)) {
                    if (accounts.size() > 0) {
                        accountAutoComplete.showDropDown();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The list position maps straight to the discount type: 0 is percent and 1 is currency amount,
     * matching the order the options are added in setupAccountAutoComplete.
     */
    private void onAccountItemSelected(AdapterView<?> parent, View v, int position, long id) {
        setDiscountType(position);
    }

    /**
     * Callback of the confirmation dialog opened by adjustStock. One button id clears the row's
     * inventory alert and commits stockQty through the view model. The other only redraws the row,
     * so the adapter shows the data unchanged. Any other code does nothing.
     */
    private void onProductQuantityConfirmed(ProductEntity product, double stockQty, int position, int code, int action, Object data) {
        // code is the id of the clicked dialog button
        if (code == 2131297263) {
            product.setShowInventoryAlert(false);
            salesViewModel.updateProductQty(product, stockQty);
        } else if (code == 2131297243) {
            productAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Registers every data observer against the view lifecycle, so the observers are dropped when
     * the view is destroyed and registered again on the next view creation. It is called from
     * initializeScreen after the discount controls are set up.
     */
    private void observeViewModel() {

        salesViewModel.getCalculatedValueLiveData().observe(getViewLifecycleOwner(), this::updateTotals);
        salesViewModel.getTaxesLiveData().observe(getViewLifecycleOwner(), this::onTaxesChanged);
        salesViewModel.getTaxDiscountLiveData().observe(getViewLifecycleOwner(), this::onTaxesLoaded);
        salesViewModel.getProductsSource().observe(getViewLifecycleOwner(), this::onStockProductsChanged);
        salesViewModel.getOtherChargesLiveData().observe(getViewLifecycleOwner(), this::onOtherChargesChanged);
        salesViewModel.getAvailableProductsLiveData().observe(getViewLifecycleOwner(), this::onInventoryProductsChanged);
        salesViewModel.getProductsLiveData().observe(getViewLifecycleOwner(), this::onProductsChanged);
        salesViewModel.getProductCategoriesLiveData().observe(getViewLifecycleOwner(), this::onProductCategoriesChanged);
        // Drives updateAddButtonState so products cannot be added while a save runs.
        salesViewModel.getSaveInProgressLiveData().observe(getViewLifecycleOwner(), this::updateAddButtonState);

    }

    /**
     * Ignores the emitted model and reads the figures straight from view model getters.
     * subtotalText shows computeDiscountAmount, totalText shows the product total and balanceText
     * shows the grand total.
     */
    private void updateTotals(CalculatedValueModel model) {
        // Redraws the tax label and amount first, so each recalculation also refreshes the tax
        // row.
        updateTaxSummary();

        subtotalText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                deviceSetting.getCurrencyFormat(), salesViewModel.computeDiscountAmount(), false));
        totalText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                deviceSetting.getCurrencyFormat(), salesViewModel.getProductTotal(), false));
        discountSum = salesViewModel.getProductTotal() - salesViewModel.computeDiscountAmount();
        balanceText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                deviceSetting.getCurrencyFormat(), salesViewModel.getGrandTotal(), false));
    }

    /**
     * Parses the custom-field JSON with Gson. Each of the three headers takes its custom label
     * when that label is non-empty, and the default string resource otherwise. With no JSON, or
     * JSON that parses to null, the headers keep the layout text. A Gson parse exception
     * propagates to the catch in onViewCreated and skips the rest of initializeScreen.
     */
    private void fillCustomFieldLabels() {
        Gson gson;
        if (Utils.isObjNotNull(deviceSetting)) {
            if (Utils.isStringNotNull(deviceSetting.getCustomFields())) {
                gson = new Gson();
                CustomFieldEntity customFieldEntity = gson.fromJson(deviceSetting.getCustomFields(), CustomFieldEntity.class);
                if (Utils.isObjNotNull(customFieldEntity)) {
                    if (!TextUtils.isEmpty(customFieldEntity.getProductService())) {
                        productServiceText.setText(customFieldEntity.getProductService());
                    } else {
                        productServiceText.setText(getString(R.string.product_text));
                    }
                    if (!TextUtils.isEmpty(customFieldEntity.getDiscount())) {
                        discountText.setText(customFieldEntity.getDiscount());
                    } else {
                        discountText.setText(getString(R.string.discount));
                    }
                    if (!TextUtils.isEmpty(customFieldEntity.getGrandTotal())) {
                        grandTotalText.setText(customFieldEntity.getGrandTotal());
                    } else {
                        grandTotalText.setText(getString(R.string.grand_total));
                    }
                }
            }
        }
    }

    /**
     * Passes the flag to the view model as its tax mode. Only value 1 hides the discount row and
     * clears both discount fields; other values leave visibility as it is and do not show the row
     * again. Once the watchers are attached, the clearing fires them and resets the discount to
     * zero.
     */
    private void setDiscountOnFlag(int discountOnFlag) {

        salesViewModel.setTaxMode(discountOnFlag);
        if (discountOnFlag == 1) {
            discountLayout.setVisibility(View.GONE);
            discountAmountField.setText("");
            discountPercentField.setText("");
        }
    }

    /**
     * Position 0 switches to percent entry and any other position to amount entry. It sets the
     * view model's auto-calculate and amount-taxable flags to opposite values for the two modes.
     * Both fields are cleared so no value from the previous mode survives, and the visible field
     * gets focus.
     */
    private void setDiscountType(int position) {
        if (position == 0) {
            accountAutoComplete.setText(getString(R.string.percent));
            discountAmountField.setVisibility(View.GONE);
            discountPercentField.setVisibility(View.VISIBLE);
            salesViewModel.setAutoCalculate(true);
            salesViewModel.setAmountTaxable(false);
            discountAmountField.setText("");
            discountPercentField.setText("");
            discountPercentField.requestFocus();

        } else {
            accountAutoComplete.setText(deviceSetting.getCurrencySymbol());
            discountPercentField.setVisibility(View.GONE);
            discountAmountField.setVisibility(View.VISIBLE);
            discountAmountField.setText("");
            discountPercentField.setText("");
            salesViewModel.setAutoCalculate(false);
            salesViewModel.setAmountTaxable(true);
            discountAmountField.requestFocus();
        }
        // Recalculates after the flags change so the totals drop the cleared discount at once.
        salesViewModel.recalculateTotals();

    }

    /**
     * Offers two discount types, percent or the currency symbol. Clicking or focusing the view
     * opens the list, and choosing an item calls setDiscountType.
     */
    private void setupAccountAutoComplete() {

        ArrayList<String> autoCompleteArray = new ArrayList<>();
        autoCompleteArray.add(getString(R.string.percent));
        autoCompleteArray.add(deviceSetting.getCurrencySymbol());

        ArrayAdapter<String> autoCompleteAdapter = new ArrayAdapter<>(context, R.layout.dashboard_completion_view_dropdown_font, autoCompleteArray);
        accountAutoComplete.setAdapter(autoCompleteAdapter);
        // Threshold 1 starts filtering after one typed character. The list is mostly opened by the
        // click and focus handlers instead.
        accountAutoComplete.setThreshold(1);
        accountAutoComplete.setEnabled(true);

        accountAutoComplete.setOnClickListener(v -> showAccountDropDown(autoCompleteArray, v));
        accountAutoComplete.setOnFocusChangeListener((v, hasFocus) -> showAccountDropDownOnFocus(autoCompleteArray, v, hasFocus));
        accountAutoComplete.setOnItemClickListener((parent, v, position, id) -> onAccountItemSelected(parent, v, position, id));
        // Percent becomes the default only for a new sale. When an advance is applied,
        // applySalesDetails later sets the saved sale's discount type.
        if (!salesViewModel.isAdvanceApplied()) {
            setDiscountType(0);

        }


    }

    /**
     * Observer of getSaleUpdateLiveData, registered only while saving. It runs the same steps as
     * applySalesDetails: it sets the discount mode and value, merges the view model's other
     * charges and taxes into the local lists by unique key, applies account enable states,
     * resolves tax names and recalculates. Unlike applySalesDetails, it runs the enable-state pass
     * only while saving and does not load payment links.
     */
    private void applySalesDetailsLive(SalesEntity salesEntity) {
        try {
            //Set discount on details
            setDiscountOnFlag(salesEntity.getDiscountOnFlag());

            //Populate discount details
            if (salesEntity.getDiscountOnFlag() == 0) {
                // The discount entity is read only when discountOnFlag is 0. setDiscountType runs
                // before the text is set because it clears both fields; the reverse order would
                // wipe the loaded value.
                DiscountEntity discountDetails = salesViewModel.getDiscountEntity();
                if (Utils.isObjNotNull(discountDetails)) {
                    if (discountDetails.getDiscountFlag() == 0) {
                        setDiscountType(0);
                        // Stays empty when deviceSetting is null, so the field is cleared instead
                        // of filled.
                        String discountPercentage = "";
                        if (Utils.isObjNotNull(deviceSetting)) {
                            discountPercentage = Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(),
                                    discountDetails.getPercentage(), 13);
                        }
                        // Setting the text fires the percent watcher, which pushes the value into
                        // the view model and recalculates.
                        discountPercentField.setText(discountPercentage);
                    } else {
                        setDiscountType(1);
                        String discountamount = "";
                        if (Utils.isObjNotNull(deviceSetting)) {
                            discountamount = Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(),
                                    discountDetails.getDiscountAmount(), 11);
                        }
                        discountAmountField.setText(discountamount);
                    }
                }
            }

            //Other charges
            List<OtherChargeEntity> mOtherCharges = salesViewModel.getOtherCharges();
            // For each local charge, any view-model charge with the same unique key replaces it.
            // The replacement keeps the local display name and gets its zero flag from its own
            // amount, so a matched charge with amount 0.0 is flagged zero. If several keys match,
            // the last one wins.
            if (Utils.isObjNotNull(mOtherCharges) && Utils.isObjNotNull(otherCharges)) {
                for (int i = 0; i < otherCharges.size(); i++) {
                    for (int j = 0; j < mOtherCharges.size(); j++) {
                        if (otherCharges.get(i).getUniqueKeyOtherChargeAccountEntry().equals(mOtherCharges.get(j).getUniqueKeyOtherChargeAccountEntry())) {
                            OtherChargeEntity otherChargeEntity = mOtherCharges.get(j);
                            otherChargeEntity.setOtherChargeName(otherCharges.get(i).getOtherChargeName());
                            otherChargeEntity.setOtherChargeIsZero(mOtherCharges.get(j).getChargeAmount() == 0.0);
                            otherCharges.set(i, otherChargeEntity);
                        }
                    }
                }
            }

            //Taxes
            List<TaxEntity> mTaxes = salesViewModel.getTaxes();
            // A matching view-model tax replaces the local entry. It is marked not disabled and
            // selected, keeps the local name and value list, and is flagged zero when its
            // percentage is 0.0.
            if (Utils.isObjNotNull(mTaxes) && Utils.isObjNotNull(invoiceTaxes)) {
                for (int i = 0; i < invoiceTaxes.size(); i++) {
                    for (int j = 0; j < mTaxes.size(); j++) {
                        if(invoiceTaxes.get(i).getUniqueKeyTaxAccountEntry().equals(mTaxes.get(j).getUniqueKeyTaxAccountEntry())){
                            TaxEntity tax = mTaxes.get(j);
                            tax.setTaxDisable(false);
                            tax.setTaxName(invoiceTaxes.get(i).getTaxName());
                            tax.setTaxSelected(true);
                            tax.setTaxInclExcl(mTaxes.get(j).getTaxInclExcl());
                            tax.setTaxValuesList(invoiceTaxes.get(i).getTaxValuesList());
                            tax.setTaxIsZero(mTaxes.get(j).getPercentage() == 0.0);
                            invoiceTaxes.set(i, tax);
                        }
                    }
                }
            }
            // Apply the accounts' enable state and drop enabled taxes without calculated tax
            if (salesViewModel.isSaving()) {
                for (int i = 0; i < invoiceTaxes.size(); i++) {
                    for (int j = 0; j < taxAccountDetails.size(); j++) {
                        if (invoiceTaxes.get(i).getUniqueKeyTaxAccountEntry().equals(taxAccountDetails.get(j).getUniqueKeyAccountEntity())) {
                            invoiceTaxes.get(i).setEnable(taxAccountDetails.get(j).getEnable());
                        }
                    }
                    // Drops taxes whose account is enabled but whose calculate flag is 0. The i--
                    // keeps the index on the element shifted into the gap: removing B from [A, B,
                    // C] at i=1 sets i to 0, and the loop's increment then checks C at 1.
                    if (invoiceTaxes.get(i).getEnable() == 1 && invoiceTaxes.get(i).getCalculateTax() == 0) {
                        invoiceTaxes.remove(i);
                        i--;
                    }
                }
            }
            // Resolve the display names of the taxes
            for (int k = 0; k < invoiceTaxes.size(); k++) {
                // Runs after the merge, because the merge copied the raw local names into the
                // replacing entries.
                invoiceTaxes.get(k).setTaxName(Utils.getAccountName(getActivity(),
                        invoiceTaxes.get(k).getTaxName()));
            }

            // Recalculating emits new totals, and updateTotals redraws the tax summary from the
            // updated invoiceTaxes.
            salesViewModel.recalculateTotals();

        } catch (Exception e) {
            // Failures are printed and reported to Crashlytics but not rethrown, so steps that
            // already ran stay applied.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Observer of the saved sale, registered only when an advance is applied and after
     * loadTaxesAsync. It follows the same steps as applySalesDetailsLive, but its enable-state
     * pass always runs and it ends by loading payment links.
     */
    private void applySalesDetails(SalesEntity salesEntity) {
        try {
            //Set discount on details
            setDiscountOnFlag(salesEntity.getDiscountOnFlag());

            //Populate discount details
            if (salesEntity.getDiscountOnFlag() == 0) {
                DiscountEntity discountDetails = salesViewModel.getDiscountEntity();
                if (Utils.isObjNotNull(discountDetails)) {
                    if (discountDetails.getDiscountFlag() == 0) {
                        // setDiscountType clears both fields, so it must come before the formatted
                        // value is written below.
                        setDiscountType(0);
                        String discountPercentage = "";
                        if (Utils.isObjNotNull(deviceSetting)) {
                            discountPercentage = Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(),
                                    discountDetails.getPercentage(), 13);
                        }

                        discountPercentField.setText(discountPercentage);

                    } else {
                        setDiscountType(1);
                        String discountamount = "";
                        if (Utils.isObjNotNull(deviceSetting)) {
                            discountamount = Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(),
                                    discountDetails.getDiscountAmount(), 11);
                        }
                        discountAmountField.setText(discountamount);
                    }
                }
            }

            //Other charges
            List<OtherChargeEntity> mOtherCharges = salesViewModel.getOtherCharges();
            if (Utils.isObjNotNull(mOtherCharges) && Utils.isObjNotNull(otherCharges)) {
                for (int i = 0; i < otherCharges.size(); i++) {
                    for (int j = 0; j < mOtherCharges.size(); j++) {
                        if (otherCharges.get(i).getUniqueKeyOtherChargeAccountEntry().equals(mOtherCharges.get(j).getUniqueKeyOtherChargeAccountEntry())) {
                            OtherChargeEntity otherChargeEntity = mOtherCharges.get(j);
                            otherChargeEntity.setOtherChargeName(otherCharges.get(i).getOtherChargeName());
                            otherChargeEntity.setOtherChargeIsZero(mOtherCharges.get(j).getChargeAmount() == 0.0);
                            otherCharges.set(i, otherChargeEntity);
                        }
                    }
                }
            }

            //Taxes
            List<TaxEntity> mTaxes = salesViewModel.getTaxes();
            if (Utils.isObjNotNull(mTaxes) && Utils.isObjNotNull(invoiceTaxes)) {
                for (int i = 0; i < invoiceTaxes.size(); i++) {
                    for (int j = 0; j < mTaxes.size(); j++) {
                        if(invoiceTaxes.get(i).getUniqueKeyTaxAccountEntry().equals(mTaxes.get(j).getUniqueKeyTaxAccountEntry())){
                            TaxEntity tax = mTaxes.get(j);
                            tax.setTaxDisable(false);
                            tax.setTaxName(invoiceTaxes.get(i).getTaxName());
                            tax.setTaxSelected(true);
                            tax.setTaxInclExcl(mTaxes.get(j).getTaxInclExcl());
                            tax.setTaxValuesList(invoiceTaxes.get(i).getTaxValuesList());
                            tax.setTaxIsZero(mTaxes.get(j).getPercentage() == 0.0);
                            invoiceTaxes.set(i, tax);
                        }
                    }
                }
            }
            // Apply the accounts' enable state and drop enabled taxes without calculated tax
            for (int i = 0; i < invoiceTaxes.size(); i++) {
                // Copies the enable flag from each tax account whose key matches this tax; with
                // several matches the last one wins.
                for (int j = 0; j < taxAccountDetails.size(); j++) {
                    if (invoiceTaxes.get(i).getUniqueKeyTaxAccountEntry().equals(taxAccountDetails.get(j).getUniqueKeyAccountEntity())) {
                        invoiceTaxes.get(i).setEnable(taxAccountDetails.get(j).getEnable());
                    }
                }
                // Decrementing i after remove keeps the next tax from being skipped when the list
                // shifts left.
                if (invoiceTaxes.get(i).getEnable() == 1 && invoiceTaxes.get(i).getCalculateTax() == 0) {
                    invoiceTaxes.remove(i);
                    i--;
                }


            }
            // Resolve the display names of the taxes

            for (int k = 0; k < invoiceTaxes.size(); k++) {
                invoiceTaxes.get(k).setTaxName(Utils.getAccountName(getActivity(),
                        invoiceTaxes.get(k).getTaxName()));
            }

            salesViewModel.recalculateTotals();
            // Payment links are loaded only after the totals have been recalculated from the
            // restored sale.
            salesViewModel.loadPaymentLinks();

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Builds a new adapter each time the tax-discount list emits, so the adapter always holds the
     * current taxes, tax-rate map and payment-linked state. Until the first emission
     * productAdapter is null, and onProductsChanged skips pushing products to it.
     */
    private void setupProductRecyclerView() {

        productRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        productAdapter = new ProductListAdapter4(context, products, deviceSetting, taxes,
                salesViewModel.getTaxRates(), salesViewModel.isPaymentLinked(), this);
        productRecyclerView.setAdapter(productAdapter);

    }

    /**
     * Builds the label from an optional prefix, the summed percentage of selected taxes and the
     * percent sign. The amount field shows only the exclusive tax total. With selected taxes of 5
     * and 12, the label reads 17 followed by the percent string.
     */
    private void updateTaxSummary() {
        StringBuilder taxSummary = new StringBuilder();
        double taxesInclusive = 0;
        double taxTotal = 0;
        double currTaxRate = 0;
        if (Utils.isListNotNull(invoiceTaxes)) {
            taxesInclusive = salesViewModel.calculateInclusiveTaxes(invoiceTaxes);
            taxTotal = salesViewModel.calculateExclusiveTaxes(invoiceTaxes);
            double taxRateTotal = 0.0;

            for (int i = 0; i < invoiceTaxes.size(); ++i) {
                if (invoiceTaxes.get(i).isTaxSelected()) {
                    taxRateTotal += invoiceTaxes.get(i).getPercentage();
                }
            }
            currTaxRate = taxRateTotal;
        }

        // Both inclusive and exclusive totals positive gives the vat prefix, only inclusive
        // positive gives the gst prefix, and anything else gives no prefix. For example, inclusive
        // 3 with exclusive 10 gives vat, while inclusive 0 with exclusive 10 gives none.
        if ((taxesInclusive > 0) && (taxTotal > 0.0)) {
            taxSummary.append(context.getString(R.string.vat));
            taxSummary.append(": ");
        } else if (taxesInclusive > 0) {
            taxSummary.append(context.getString(R.string.gst));
            taxSummary.append(": ");
        }

        // The rate is always appended, so with no selected taxes the label still shows a zero
        // rate.
        taxSummary.append(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), currTaxRate, 13)).append(" ").append(context.getString(R.string.percent));
        taxLabelText.setText(taxSummary);


        taxAmountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                deviceSetting.getCurrencyFormat(), taxTotal, false));
    }

    /**
     * Hides the tax row first, then shows it once a non-disabled tax is found. An empty, null or
     * all-disabled list therefore leaves it hidden.
     */
    private void updateTaxVisibility() {

        taxLayout.setVisibility(View.GONE);
        if (Utils.isListNotNull(invoiceTaxes)) {
            for (TaxEntity tax : invoiceTaxes) {
                if (!tax.isTaxDisable()) {
                    taxLayout.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

    }

    /**
     * Both discount fields follow the same pattern: beforeTextChanged saves the prior text, a
     * Utils validator compares new and prior text, and a non-null result replaces the input.
     * Calling setText inside onTextChanged fires the watcher again with the replacement. A null
     * result means the input is accepted and pushed to the view model, followed by a
     * recalculation.
     */
    private void setupDiscountPercentWatcher() {
        try {
            discountPercentField.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
            discountPercentField.addTextChangedListener(new TextWatcher() {
                // Kept per watcher and refreshed before every change, so the validator can fall
                // back to the last accepted text.
                String previous = "";

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    previous = s.toString();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    String validText = Utils.getValidPercentageArgumentsToEnter(s.toString(), previous,
                            decimalSeparator, deviceSetting.getCurrencyFormat());
                    if (validText != null) {
                        discountPercentField.setText(validText);
                        discountPercentField.setSelection(validText.length());

                    } else {
                        // An empty field or a lone separator counts as a zero percent.
                        if (s.toString().equals("") || s.toString().equals(decimalSeparator)) {
                            salesViewModel.setDiscountAmount4(0);
                        } else {
                            // Parsed with the device currency format, and the resulting percentage
                            // is handed to setDiscountAmount4.
                            double number = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), s.toString(), 13);
                            salesViewModel.setDiscountAmount4(number);
                        }
                        salesViewModel.recalculateTotals();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // The amount field gets the same key filter, but it passes the raw text to the view
            // model rather than a parsed number.
            discountAmountField.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
            discountAmountField.addTextChangedListener(new TextWatcher() {
                String previous = "";

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    previous = s.toString();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    String validText = Utils.getValidArgumentsToEnter(s.toString(), previous,
                            decimalSeparator);

                    if (validText != null) {
                        discountAmountField.setText(validText);
                        discountAmountField.setSelection(validText.length());

                    } else {
                        // Unlike the percent field, it treats both "." and "," alone as zero,
                        // whatever the device separator is.
                        if (s.toString().equals("")  || s.toString().equals(".") || s.toString().equals(",")) {
                            salesViewModel.setAmountEntered("0");
                        } else {
                            salesViewModel.setAmountEntered(s.toString());
                        }
                        salesViewModel.recalculateTotals();
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * When the field is emptied, it is refilled with a formatted zero and fully selected so the
     * next keystroke replaces it. afterTextChanged parses the field into otherCharge's amount and
     * recalculates. With no otherCharge, edits change only the text.
     */
    private void setupOtherChargeWatcher() {
        try {
            otherChargeField.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
            otherChargeField.addTextChangedListener(new TextWatcher() {
                String previous = "";

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    previous = s.toString();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Validation runs only on non-empty text; an empty field is handled by the
                    // zero refill below.
                    if (!s.toString().isEmpty()) {
                        String validText = Utils.getValidArgumentsToEnter(s.toString(), previous, decimalSeparator);

                        if (validText != null) {
                            otherChargeField.setText(validText);
                            otherChargeField.setSelection(validText.length());
                        }

                    } else {
                        // This setText fires the watcher again with non-empty text, and
                        // afterTextChanged then stores the zero.
                        otherChargeField.setText(Utils.convertDoubleToStringNoCurrency(
                                deviceSetting.getCurrencyFormat(), 0, 11));
                        otherChargeField.selectAll();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Reads the field rather than s, so it parses the text left after any
                    // correction.
                    if (Utils.isObjNotNull(otherCharge)) {
                        otherCharge.setChargeAmount(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(),
                                otherChargeField.getText().toString().trim(), 11));
                        salesViewModel.recalculateTotals();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Shows or hides the other-charge row according to the field-visibility JSON. Even when the
     * setting hides it, the row stays visible while the charges total is non-zero, so an existing
     * charge is never concealed. With no JSON, or JSON that parses to null, visibility is left
     * unchanged.
     */
    private void updateOtherChargeVisibility() {
        Gson gson;
        if (deviceSetting.getFieldVisibility() != null && !deviceSetting.getFieldVisibility().isEmpty()) {
            gson = new Gson();
            FieldVisibilityEntity visibility = gson.fromJson(deviceSetting.getFieldVisibility(), FieldVisibilityEntity.class);

            if (visibility != null) {
                if (visibility.isShowOtherCharge()) {
                    otherChargeLayout.setVisibility(View.VISIBLE);
                } else {
                    otherChargeLayout.setVisibility(View.GONE);

                    if (salesViewModel.getOtherChargesTotal() != 0.0) {
                        otherChargeLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Must run before anything else touches a view; every id belongs to the sales_details layout
     * inflated in onCreateView.
     */
    private void bindViews(View view) {
        productCountText = view.findViewById(R.id.list_details_header);
        addProductButton = view.findViewById(R.id.add_product_button);
        productRecyclerView = view.findViewById(R.id.product_recycler_view);
        totalText = view.findViewById(R.id.total_sales_text);
        discountLayout = view.findViewById(R.id.discount_constraint_layout);
        discountPercentField = view.findViewById(R.id.discount_percent_value);
        discountAmountField = view.findViewById(R.id.discount_amount_field);
        accountAutoComplete = view.findViewById(R.id.account_autocomplete);
        subtotalText = view.findViewById(R.id.subtotal_text);
        otherChargeLayout = view.findViewById(R.id.other_charge_constraint_layout);
        taxLabelText = view.findViewById(R.id.tax_label_text_view);
        taxAmountText = view.findViewById(R.id.tax_value);
        otherChargeField = view.findViewById(R.id.other_charge_additional_details);
        balanceText = view.findViewById(R.id.balance_text);
        taxLayout = view.findViewById(R.id.tax_constraint_layout);
        productServiceText = view.findViewById(R.id.product_header);
        discountText = view.findViewById(R.id.discount_header);
        grandTotalText = view.findViewById(R.id.balance_header);
    }

    /**
     * Sets the separator first because the discount and other-charge watchers read it. The
     * discount flag and type are set before the watchers are attached, so clearing the fields here
     * does not push zero values through them. Observers and watchers come next, and the extra
     * observers for the advance-applied and saving modes come last.
     */
    private void initializeScreen() {

        decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());

        setupAccountAutoComplete();

        setDiscountOnFlag(deviceSetting.getDiscountTypeSetting());
        setDiscountType(0);

        observeViewModel();

        setupDiscountPercentWatcher();
        setupOtherChargeWatcher();
        fillCustomFieldLabels();

        // With an advance applied, it loads taxes and observes the saved sale. It also loads
        // payments linked to the organisation id from preferences (0 when absent) and watches the
        // selected tab for the payment lock.
        if (salesViewModel.isAdvanceApplied()) {
            salesViewModel.loadTaxesAsync();
            salesViewModel.getSaleLiveData().observe(getViewLifecycleOwner(), this::applySalesDetails);
            long orgId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);
            salesViewModel.loadLinkedPayments(orgId);
            salesViewModel.getSelectedTabLiveData().observe(getViewLifecycleOwner(), this::onOrganisationLockChanged);
        }

        // While saving, an asynchronous recalculation runs and later sale updates are applied
        // through applySalesDetailsLive.
        if (salesViewModel.isSaving()) {
            salesViewModel.recalculateAsync();
            salesViewModel.getSaleUpdateLiveData().observe(getViewLifecycleOwner(), this::applySalesDetailsLive);

        }

        // Products can be added only in one of these two modes.
        if (salesViewModel.isAdvanceApplied() || salesViewModel.isSaving()) {
            addProductButton.setVisibility(View.VISIBLE);
        } else {
            addProductButton.setVisibility(View.GONE);
        }

        addProductButton.setOnClickListener(this);
        taxLabelText.setOnClickListener(this);
    }

    /**
     * Any non-zero tab id marks the sale as payment-linked, hides the add button, disables the
     * other-charge, discount and tax rows and shows a notice. Zero changes nothing and nothing is
     * enabled again. tabId must be non-null, because comparing it with 0 unboxes it.
     */
    private void onOrganisationLockChanged(Integer tabId) {
        if (tabId != 0) {
            salesViewModel.setPaymentLinked(true);
            addProductButton.setVisibility(View.GONE);
            Utils.disable(otherChargeLayout);
            Utils.disable(discountLayout);
            Utils.disable(taxLayout);
            Utils.showToastMsg(getActivity(), getString(R.string.linked_payments_exist));
        }
    }

    /**
     * A non-empty list is kept only when dashboard entry 110 is shown or hasTax is set; && binds
     * tighter than ||, so hasTax alone is enough. Otherwise the view model's tax selection is
     * cleared. Null or empty lists skip straight to the redraw steps below.
     */
    private void onTaxesChanged(List<TaxEntity> taxList) {

        if (Utils.isListNotNull(taxList)) {
            if (salesViewModel.getDashboardModels().get(110) != null && salesViewModel.getDashboardModels().get(110).isShow()
                    || salesViewModel.hasTax) {
                invoiceTaxes = taxList;

                for (int i = 0, s = invoiceTaxes.size(); i < s; ++i) {
                    invoiceTaxes.get(i).setTaxName(Utils.getAccountName(getActivity(),
                            invoiceTaxes.get(i).getTaxName()));
                }
            } else {
                salesViewModel.clearTaxSelection();
            }
        }

        // These steps run for every emission, including empty ones, so the tax row hides when the
        // taxes go away.
        updateTaxSummary();
        salesViewModel.recalculateTotals();
        updateTaxVisibility();
    }

    /**
     * Accepts empty lists, unlike onTaxesChanged, and applies the same dashboard-or-hasTax check.
     * The adapter is rebuilt even when the selection is cleared, and in that case it keeps the
     * previous taxes.
     */
    private void onTaxesLoaded(List<TaxEntity> taxList) {
        if (Utils.isObjNotNull(taxList)) {
            if (salesViewModel.getDashboardModels().get(110) != null && salesViewModel.getDashboardModels().get(110).isShow()
                    || salesViewModel.hasTax) {
                taxes = taxList;

                for (int i = 0, s = taxes.size(); i < s; ++i) {
                    taxes.get(i).setTaxName(Utils.getAccountName(getActivity(),
                            taxes.get(i).getTaxName()));
                }
            } else {
                salesViewModel.clearTaxSelection();
            }

            setupProductRecyclerView();
        }
    }

    /**
     * Empty or null lists are ignored and the previous stock list is kept. A non-empty list also
     * makes the view model start loading.
     */
    private void onStockProductsChanged(List<ProductEntity> stockProducts) {
        if (Utils.isListNotNull(stockProducts)) {
            this.stockProducts = stockProducts;
            salesViewModel.startLoading();
        }
    }

    /**
     * Selects, case-insensitively, the charge whose name equals the localized other-charges
     * account name; with several matches the last one wins. On an empty list, otherCharge is set
     * to null before the field is zeroed, so the watcher cannot write zero into the old entry.
     */
    private void onOtherChargesChanged(List<OtherChargeEntity> otherChargeList) {
        if (Utils.isListNotNull(otherChargeList)) {
            otherCharges = otherChargeList;

            for (int i = 0; i < otherCharges.size(); ++i) {
                if (otherCharges.get(i).getOtherChargeName().
                        equalsIgnoreCase(Utils.getAccountName(context,
                                context.getString(R.string.other_charges)))) {
                    otherCharge = otherCharges.get(i);
                    // Setting the text fires the watcher, and because otherCharge is already
                    // assigned, the parsed amount is written back into it and the totals are
                    // recalculated.
                    otherChargeField.setText(Utils.convertDoubleToStringNoCurrency(
                            deviceSetting.getCurrencyFormat(), otherCharge.getChargeAmount(), 11));
                }
            }
            updateOtherChargeVisibility();

        } else {
            otherCharge = null;
            otherChargeField.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), 0, 11));
            otherChargeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only non-empty lists replace the inventory list passed to ProductDialog.
     */
    private void onInventoryProductsChanged(List<ProductEntity> products) {
        if (Utils.isListNotNull(products)) {
            inventoryProducts = products;
        }
    }

    /**
     * Accepts empty lists, so deleting the last product updates the count to 0 and recalculates.
     * productAdapter is null until the first tax-discount emission, and then only the count and
     * totals update.
     */
    private void onProductsChanged(List<ProductEntity> productList) {
        if (Utils.isObjNotNull(productList)) {
            products = productList;
            if (Utils.isObjNotNull(productAdapter)) {
                productAdapter.setProducts(products);
            }
            productCountText.setText(String.valueOf(products.size()));
            salesViewModel.recalculateTotals();
            salesViewModel.startLoading();
        }
    }

    private void onProductCategoriesChanged(List<ProductCategoryEntity> productCategoryList) {
        if (Utils.isListNotNull(productCategoryList)) {
            productCategories = productCategoryList;
        }
    }

    /**
     * The dialog edited the product in place, so redrawing the row and recalculating is enough and
     * the list is not replaced.
     */
    @Override
    public void onProductUpdated(int position, ProductEntity productItem) {
        productAdapter.notifyItemChanged(position);
        salesViewModel.recalculateTotals();
    }

    /**
     * Opens the line-item editor for this row with the current tax mode, taxes and rate map; the
     * result comes back through onProductUpdated.
     */
    @Override
    public void updateProduct(int position, ProductEntity productItem) {
        ProductItemDialog productItemDialog = new ProductItemDialog(this);
        productItemDialog.setProductData(context, position, deviceSetting, 1, productItem,
                salesViewModel.getTaxMode(), taxes, salesViewModel.getTaxRates());
        productItemDialog.show(getChildFragmentManager(), "ProductDialog");
    }

    /**
     * Only recalculates; the list itself is not changed here.
     */
    @Override
    public void insertProduct(int position, ProductEntity productItem) {
        salesViewModel.recalculateTotals();
    }

    /**
     * Removes the row from the list last emitted by the view model and pushes that list back.
     * position must be a valid index, otherwise List.remove throws.
     */
    @Override
    public void deleteProduct(int position) {
        products.remove(position);
        salesViewModel.setProducts(products);
    }

    /**
     * Asks for confirmation using the initial stock, the product name and the new quantity. The
     * answer goes to onProductQuantityConfirmed. The dialog is shown only while the activity is
     * not finishing, and it cannot be dismissed without choosing a button.
     */
    @Override
    public void adjustStock(int position, ProductEntity product, double initialStock, double stockQty) {
        String message = getString(R.string.product_quantity,
                Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), initialStock, 12),
                product.getProductName(),
                Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), stockQty, 12)
        );
        MessageDialogFragment dialog = new MessageDialogFragment();
        dialog.showMessageWithOk(getContext(), getString(R.string.confirm), message,
                getString(R.string.ok_caps), getString(R.string.cancel_caps), (code, action, data)
                        -> onProductQuantityConfirmed(product, stockQty, position, code, action, data));

        if (!requireActivity().isFinishing()) {
            dialog.show(getChildFragmentManager(), "AskConfirmation");
            dialog.setCancelable(false);
        }
    }

    /**
     * Appends the edited product as a new row rather than replacing an existing one, then pushes
     * the list to the view model.
     */
    @Override
    public void onProductEdited(ProductEntity product) {
        products.add(product);
        salesViewModel.setProducts(products);
    }

    @Override
    public void refresh() {

    }

    /**
     * Appends the product and records its opening stock quantity under its unique key in the map
     * returned by getTaxRates. The adapter and product dialogs read that same map.
     */
    @Override
    public void onProductSaved(ProductEntity product) {
        products.add(product);
        salesViewModel.setProducts(products);
        salesViewModel.getTaxRates().put(product.getUniqueKeyProduct(), product.getOpeningStockQty());
    }

    /**
     * Same steps as onProductSaved: append, push the list, record opening stock under the product
     * key.
     */
    @Override
    public void onProductAdded(ProductEntity product) {
        products.add(product);
        salesViewModel.setProducts(products);
        salesViewModel.getTaxRates().put(product.getUniqueKeyProduct(), product.getOpeningStockQty());
    }

    /**
     * Only forwards the selection to the view model; no local tax list changes here.
     */
    @Override
    public void onTaxesSelected(List<TaxEntity> taxes) {
        salesViewModel.setSelectedTaxes(taxes);
    }

    /**
     * Both buttons first pass through Utils.shouldClickButton. The tax label opens the tax
     * selection dialog with invoiceTaxes and discountSum. The add button opens ProductDialog with
     * every product, category and tax list plus the rate map and tax mode.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tax_label_text_view:
                Utils.shouldClickButton(v);
                TaxSelectionDialog taxSelectionDialog = new TaxSelectionDialog(this);
                taxSelectionDialog.setData(context, invoiceTaxes, deviceSetting, discountSum);
                taxSelectionDialog.show(getChildFragmentManager(), "invoiceTaxDialog");
                break;
            case R.id.add_product_button:
                Utils.shouldClickButton(v);
                ProductDialog productDialog = new ProductDialog();
                productDialog.initialize(context, "add_details", savedProducts, stockProducts, products,
                        inventoryProducts, productCategories, taxes,
                        salesViewModel.getTaxRates(), deviceSetting, salesViewModel.getTaxMode(),
                        1, this);
                productDialog.show(getChildFragmentManager(), "AddProductDlg");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates without attaching; the fragment manager adds the view to the container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sales_details, container, false);
    }

    /**
     * The order matters: views are bound, then the context is taken, then the activity-scoped view
     * model is fetched so it is shared with the host activity. The save flag is reset and tax
     * accounts start loading before the device setting is read and the screen initialized. Any
     * failure is printed and reported to Crashlytics, leaving the screen partly set up.
     */
    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            bindViews(view);

            context = getActivity();

            // Scoped to the activity, so its state outlives this fragment's view and is shared
            // with other users of the same activity.
            salesViewModel = new ViewModelProvider(requireActivity()).get(SalesInvoiceViewModel.class);
            salesViewModel.setSaveFlag(false);
            salesViewModel.loadTaxAccounts();
            salesViewModel.getTaxAccountsLiveData().observe(getViewLifecycleOwner(),
                    this::setTaxAccountDetails);

            // Must be read before initializeScreen, which dereferences it immediately for the
            // decimal separator.
            deviceSetting = salesViewModel.getDeviceSetting();

            initializeScreen();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
