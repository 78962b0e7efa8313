/*
 * Edits one product line in a dialog: quantity, rate, a percent or fixed-amount discount and the
 * applied taxes, with amount, discount and total recomputed as the user types. The caller must
 * first pass the product, tax list and device settings through setProductData. onCreateDialog then
 * builds the window, binds views, wires adapters and text watchers and fills in the product's
 * values in a fixed order. Subtotal and tax are recomputed from the current quantity and rate text
 * on every call rather than cached. On save the inputs are validated, the product is updated in
 * place and handed back through OnProductUpdatedListener with its position.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ProductListAdapter3;
import app.listeners.DialogActions;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.widgits.AccountAutoCompleteView;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class ProductItemDialog extends DialogFragment {


    /**
     * Receives the edited product together with the position passed to setProductData, so the
     * caller can replace its own row.
     */
    public interface OnProductUpdatedListener {
        void onProductUpdated(int position, ProductEntity product);
    }

    private OnProductUpdatedListener listener;
    private Context context;
    private Dialog dialog;
    private TextView productNameView, amountView, totalView, discountValueView;
    private ImageView qtyMinusView, qtyPlusView;
    private DecimalEditText qtyEdit, rateEdit, discountPercentEdit, discountAmountEdit;
    private RecyclerView taxRecycler;
    private Button saveButton;
    private LinearLayout saveLayout, discountLayout;
    private List<TaxEntity> taxList;
    private ProductListAdapter3 taxAdapter;
    private TextView discountTitleView;
    private AccountAutoCompleteView accountView;


    /**
     * Row index, passed back to the listener unchanged.
     */
    private int position = 0;
    /**
     * 0 means percent discount and 1 means fixed amount; computeDiscount branches on this, while
     * isAmountDiscount carries the same choice into the saved discount flag.
     */
    private int discountType = 0;
    private boolean isAmountDiscount;
    double roundedAmount = 0;
    private String decimalSeparator = ".";
    private double discountPercent = 0;
    private double discountAmount = 0;

    /**
     * Only lineType 1 shows the discount section; any other value hides it.
     */
    private int lineType = 0;
    /**
     * 1 edits the sale rate; any other value edits the purchase rate, both when loading and when
     * saving.
     */
    private int transactionType = 1;
    private DeviceSettingEntity deviceSetting;

    /**
     * Stays null until setProductData runs; onCreateDialog assumes it is set whenever a listener
     * is present.
     */
    private ProductEntity product = null;

    /**
     * The listener arrives here; everything else arrives through setProductData before the dialog
     * is shown.
     */
    public ProductItemDialog(OnProductUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * Used when the system recreates the dialog, e.g. on rotation; it then has no listener or
     * product and closes at once.
     */
    public ProductItemDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (listener == null) {
            // Recreated by the system without its listener, product and context: close at once
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        // Order matters here. The window must exist before views are bound, and the tax adapter
        // must exist before populateViews hands it the list. The discount watchers are attached
        // before populateViews writes the saved discount, so that write feeds discountPercent or
        // discountAmount. The quantity and rate watchers come last, so the initial text does not
        // trigger them.
        setupDialogWindow();
        bindViews();
        setDiscountHint();
        setupTaxAdapter();
        setupAccountSpinner();
        setupDiscountInputs();
        populateViews();
        setupNumberInputs();
        return dialog;
    }

    /**
     * Steps down by one only when the quantity is at least 1, so it never goes negative: 1.5
     * becomes 0.5, and 0.5 stays. Setting the text fires the quantity watcher, which refreshes the
     * totals.
     */
    private void decrementQty(View view) {

        if (getQty() >= 1.0) {
            setQtyText(getQty() - 1.0);
        }
    }

    /**
     * Opens the discount-type list on click when it has entries; it is built with two, the percent
     * and currency symbols.
     */
    private void showDropDownOnClick(ArrayList adapterItems, View v) {
        try {
            if (Utils.isObjNotNull(adapterItems) && adapterItems.size() > 0) {
                accountView.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the click handler, but runs only when the field gains focus.
     */
    private void showDropDownOnFocus(ArrayList adapterItems, View v, boolean hasFocus) {
        try {
            if (hasFocus && Utils.isObjNotNull(adapterItems) && adapterItems.size() > 0) {
                accountView.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The clicked position follows the adapter order built in setupAccountSpinner: 0 is percent, 1
     * is currency amount.
     */
    private void onAccountItemSelected(AdapterView<?> parent, View view, int position, long id) {
        setDiscountMode(position);
    }


    /**
     * Writes the edited values into the product object the caller passed in, then notifies the
     * listener and closes the dialog. The tax rate is reset to 0, and the taxes are stored as
     * copies of the selected entries. The total is recomputed from the current fields, not read
     * from the total view.
     */
    private void saveProductItem() {
        product.setQty(getQty());
        product.setTaxRate(0.0);
        if (isAmountDiscount) {
            product.setDiscountFlag(1);
        } else {
            product.setDiscountFlag(0);
        }

        // Mirrors populateViews: type 1 stores into the rate, any other type into the purchase
        // rate.
        if (transactionType == 1) {
            product.setRate(getRate());
        } else {
            product.setPurchaseRate(getRate());
        }
        // Both discount values are saved. In percent mode, discountAmount holds the amount last
        // derived by computeDiscount.
        product.setDiscountPercent(discountPercent);
        product.setDiscountAmount(discountAmount);
        product.setAppliedProductTaxList(getSelectedTaxes());
        product.setTotal(getLineTotal());
        listener.onProductUpdated(position, product);
        dialog.dismiss();
    }

    /**
     * Replaces the discount title with a custom label stored as JSON in the device setting's
     * custom fields. With no setting, no JSON or a null parse result, the layout's own title
     * stays. An empty custom label falls back to the default discount string.
     */
    private void setDiscountHint() {
        if (Utils.isObjNotNull(deviceSetting)) {
            if (Utils.isStringNotNull(deviceSetting.getCustomFields())) {
                Gson gson = new Gson();
                CustomFieldEntity customFieldEntity = gson.fromJson(deviceSetting.getCustomFields(), CustomFieldEntity.class);
                if (Utils.isObjNotNull(customFieldEntity)) {
                    if (!TextUtils.isEmpty(customFieldEntity.getDiscount())) {
                        discountTitleView.setText(customFieldEntity.getDiscount());
                    } else {
                        discountTitleView.setText(getString(R.string.discount_name));
                    }
                }
            }
        }


    }


    private void setupTaxAdapter() {
        try {
            // Any dismiss or item click in the tax list recomputes the totals, so the line total
            // follows the selected taxes.
            taxAdapter = new ProductListAdapter3(context, new DialogActions() {
                @Override
                public void onDismiss() {
                    updateTotals();
                }

                @Override
                public void onItemClicked(String item, int position) {
                    updateTotals();
                }

            }, deviceSetting);
            taxAdapter.setEditMode(true);

            LinearLayoutManager llm = new LinearLayoutManager(context);
            llm.setOrientation(RecyclerView.VERTICAL);
            taxRecycler.setLayoutManager(llm);
            // With nested scrolling off, the tax list moves with the dialog's scroll instead of
            // scrolling on its own.
            taxRecycler.setNestedScrollingEnabled(false);
            taxRecycler.setAdapter(taxAdapter);
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Fraction-enabled products show decimals; others show a whole number. Once the quantity
     * watcher is attached, this text change triggers it.
     */
    private void setQtyText(double qty) {
        if (product.isFractionEnabled()) {
            qtyEdit.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), qty, 12));
        } else {
            qtyEdit.setText(Utils.convertDoubleToStringNoCurrencyNoDecimal(deviceSetting.getCurrencyFormat(), qty));
        }
    }

    /**
     * Recomputes discount and totals from the fields. The discount is shown in red when non-zero.
     * The tax adapter gets subtotal minus discount as its base, the same base getTotalTax uses.
     * computeDiscount runs several times here; in percent mode, each run rewrites discountAmount
     * with the same value.
     */
    private void updateTotals() {
        if ((computeDiscount()) != 0) {
            discountValueView.setTextColor(ContextCompat.getColor(context, R.color.red_500));
        } else {
            discountValueView.setTextColor(ContextCompat.getColor(context, R.color.black));
        }
        taxAdapter.setCalculatedProductTotal((getSubtotal() - (computeDiscount())));
        discountValueView.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), computeDiscount(), false));
        totalView.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), getLineTotal(), false));

    }

    /**
     * Switches which discount field is visible and clears the hidden one, which runs that field's
     * watcher. The spinner text shows the chosen symbol, and the totals are refreshed for the new
     * mode.
     */
    private void setDiscountMode(int position) {
        try {
            if (position == 0) {//%
                accountView.setText(getString(R.string.percentage_splchar));
                discountAmountEdit.setVisibility(View.GONE);
                discountPercentEdit.setVisibility(View.VISIBLE);
                isAmountDiscount = false;
                discountAmountEdit.setText("");
                discountType = 0;
            } else {
                accountView.setText(deviceSetting.getCurrencySymbol());
                discountPercentEdit.setVisibility(View.GONE);
                discountAmountEdit.setVisibility(View.VISIBLE);
                isAmountDiscount = true;  //Amount Discount
                discountPercentEdit.setText("");
                discountType = 1;
            }
            updateTotals();
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Index 0 is the percent symbol and index 1 the currency symbol; setDiscountMode relies on
     * this order. Threshold 1 lets a single typed character filter the list.
     */
    private void setupAccountSpinner() {
        try {

            final ArrayList<String> adapterItems = new ArrayList<>();

            adapterItems.add(getString(R.string.percentage_splchar));
            adapterItems.add(deviceSetting.getCurrencySymbol());
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, R.layout.dropdown_menu_layout, adapterItems);
            accountView.setAdapter(arrayAdapter);
            accountView.setThreshold(1);
            accountView.setEnabled(true);

            accountView.setOnClickListener(v -> showDropDownOnClick(adapterItems, v));

            accountView.setOnFocusChangeListener((v, hasFocus) -> showDropDownOnFocus(adapterItems, v, hasFocus));


            accountView.setOnItemClickListener((parent, view, position, id) -> {
                onAccountItemSelected(parent, view, position, id);

            });
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);

        }

    }

    private void setupNumberInputs() {
        try {

            // The allowed characters follow the product's fraction setting, matching how
            // setQtyText formats the value.
            if (product.isFractionEnabled()) {
                qtyEdit.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
            } else {
                qtyEdit.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumberDigitsForQtyAmountWithoutDecimal()));
            }

            qtyEdit.addTextChangedListener(new TextWatcher() {
                // Holds the text from before each edit, so the helper can compare the new text
                // against the old.
                String previousText = "";

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    previousText = s.toString();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A cleared field is refilled with 0 and selected, so the next keystroke
                    // replaces the zero instead of appending to it.
                    if (s.toString().isEmpty()) {
                        setQtyText(0);
                        qtyEdit.selectAll();
                    } else {
                        // When the helper returns a replacement string, it is written back with
                        // the cursor at the end; that setText runs this watcher again with the new
                        // text.
                        String result = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
                        if (result != null) {
                            qtyEdit.setText(result);
                            qtyEdit.setSelection(result.length());
                        }
                    }
                    // The amount view shows quantity times rate before discount and tax; for
                    // example, 2 x 50 gives 100.
                    amountView.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), getQty() * getRate(), false));
                    updateTotals();
                    // The tax rows are redrawn so their amounts follow the new base.
                    taxAdapter.notifyDataSetChanged();

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });


            // The rate field always accepts decimals, using the device's digit set, whatever the
            // product's fraction setting.
            rateEdit.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
            rateEdit.addTextChangedListener(new TextWatcher() {
                String previousText = "";

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    previousText = s.toString();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // An emptied rate is replaced by a formatted zero and selected, like the
                    // quantity field.
                    if (s.toString().isEmpty()) {
                        rateEdit.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), 0, 10));
                        rateEdit.selectAll();
                    } else {
                        String result = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
                        if (result != null) {
                            rateEdit.setText(result);
                            rateEdit.setSelection(result.length());
                        }
                    }
                    amountView.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), getQty() * getRate(), false));
                    updateTotals();
                    taxAdapter.notifyDataSetChanged();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Checks in order: rate present and non-zero, quantity present and non-zero, then discount not
     * above quantity times rate. The first failure shows a toast and returns false. With rate 50
     * and quantity 2, a discount of 120 fails and 100 passes. An exception during the checks is
     * printed, and the method returns true.
     */
    private boolean validateInputs() {
        String qtyStr = qtyEdit.getText().toString().trim();
        String rateStr = rateEdit.getText().toString().trim();

        try {
            if (!Utils.isStringNotNull(rateStr)) {
                Utils.showToastMsg(getActivity(), requireActivity().getString(R.string.invalid_price));
                return false;
            } else if (Utils.isObjNotNull(deviceSetting) && Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), rateStr, 10) == 0.0) {
                Utils.showToastMsg(getActivity(), requireActivity().getString(R.string.price_greater_than_zero));
                return false;
            }
            if (!Utils.isStringNotNull(qtyStr)) {
                Utils.showToastMsg(getActivity(), requireActivity().getString(R.string.qty_empty_alert));
                return false;
            } else if (Utils.isObjNotNull(deviceSetting) && Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), qtyStr, 12) == 0.0) {
                Utils.showToastMsg(getActivity(), requireActivity().getString(R.string.quantity_greater_than_zero));
                return false;
            }

            // In percent mode, discountAmount holds the value last derived, so a percent above 100
            // is caught here as well.
            if (discountAmount > (getRate() * getQty())) {
                Utils.showToastMsg(getActivity(), requireActivity().getString(R.string.discount_amount_relation_exeeded));
                return false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return true;
    }

    private void setupDiscountInputs() {
        try {

            discountAmountEdit.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
            discountAmountEdit.addTextChangedListener(new TextWatcher() {
                String previousText = "";

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    previousText = s.toString();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A non-null result means the text was rewritten; that rewrite runs the
                    // watcher again, and the value is parsed on that pass. Empty text or a lone
                    // separator counts as zero.
                    String result = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
                    if (result != null) {
                        discountAmountEdit.setText(result);
                        discountAmountEdit.setSelection(result.length());
                    } else {
                        if (s.toString().equals("") || s.toString().equals(decimalSeparator)) {
                            discountAmount = 0.0;
                        } else {
                            discountAmount = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), s.toString(), 11);
                        }
                        updateTotals();
                        taxAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            discountPercentEdit.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
            discountPercentEdit.addTextChangedListener(new TextWatcher() {
                String previousText = "";

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    previousText = s.toString();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Percent input goes through its own helper, which also receives the currency
                    // format. Parsing and refreshing then follow the same pattern as the amount
                    // field.
                    String result = Utils.getValidPercentageArgumentsToEnter(s.toString(), previousText, decimalSeparator, deviceSetting.getCurrencyFormat());
                    if (result != null) {
                        discountPercentEdit.setText(result);
                        discountPercentEdit.setSelection(result.length());
                    } else {
                        if (s.toString().equals("") || s.toString().equals(decimalSeparator)) {
                            discountPercent = 0.0;
                        } else {
                            discountPercent = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), s.toString(), 13);
                        }
                        updateTotals();
                        taxAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * In percent mode, the discount is subtotal times percent over 100, rounded and stored back
     * into discountAmount; in amount mode, the typed amount is returned rounded. For example,
     * subtotal 100 at 12.5 percent gives 12.5.
     */
    private double computeDiscount() {
        double retValue = discountAmount;

        if (discountType == 0) {
            retValue = Utils.roundOffByType((getSubtotal() * discountPercent) / 100.0, 11);
            discountAmount = retValue;
        }
        return Utils.roundOffByType(retValue, 11);
    }

    /**
     * Builds the untitled dialog with a transparent background. The decimal separator comes from
     * the device setting here, so setProductData must have run first.
     */
    private void setupDialogWindow() {
        try {
            dialog = new Dialog(context);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.item_updation_layout);
            decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Collects only the selected taxes, as copies, so later edits to taxList do not reach the
     * saved product. A null list gives an empty result.
     */
    private List<TaxEntity> getSelectedTaxes() {
        List<TaxEntity> list = new ArrayList<>();
        if (taxList != null) {
            for (int i = 0; i < taxList.size(); i++) {
                if (taxList.get(i).isTaxSelected()) {
                    list.add(copyTax(taxList.get(i))); // deep copy of the selected tax
                }
            }
        }
        return list;
    }

    /**
     * A Gson round trip yields a new object carrying the same serialized fields; transient fields
     * are not carried over.
     */
    private TaxEntity copyTax(TaxEntity original) {
        String json = new Gson().toJson(original);
        return new Gson().fromJson(json, TaxEntity.class);
    }


    /**
     * Parses the quantity field with the device currency format; empty text counts as 0.
     */
    private double getQty() {
        String qtyStr = qtyEdit.getText().toString().trim();
        return Utils.isStringNotNull(qtyStr) ? Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), qtyStr, 12) : 0.0;
    }

    private double getRate() {
        String rateStr = rateEdit.getText().toString().trim();
        return Utils.isStringNotNull(rateStr) ? Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), rateStr, 10) : 0.0;
    }

    /**
     * Subtotal plus added tax minus discount, rounded. For example, quantity 2, rate 50, a 10
     * percent discount and one selected 18 percent tax with flag 0 give 100 + 16.2 - 10 = 106.2.
     */
    private double getLineTotal() {
        return Utils.roundOffByType(getSubtotal() + getTotalTax() - (computeDiscount()), 11);
    }

    private double getSubtotal() {
        return Utils.roundOffByType(getQty() * getRate(), 11);
    }

    /**
     * Clears the initial-checked flag on every tax. Each tax that matches an applied tax by unique
     * key is marked selected and takes that entry's calculated amount, percentage, incl/excl flag
     * and applicability; the first match wins. Returns the same list it modified.
     */
    private List<TaxEntity> applyAppliedTaxes(List<TaxEntity> appliedProductTaxList2) {

        for (int k = 0; k < taxList.size(); k++) {
            taxList.get(k).setInitialChecked(false);
            for (int j = 0; j < appliedProductTaxList2.size(); j++) {
                if (taxList.get(k).getUniqueKeyTaxAccountEntry().equals(appliedProductTaxList2.get(j).getUniqueKeyTaxAccountEntry())) {
                    TaxEntity appliedTax = appliedProductTaxList2.get(j);
                    taxList.get(k).setTaxSelected(true);
                    taxList.get(k).setCalculateTax(appliedTax.getCalculateTax());
                    taxList.get(k).setPercentage(appliedTax.getPercentage());
                    taxList.get(k).setTaxInclExcl(appliedTax.getTaxInclExcl());
                    taxList.get(k).setTaxApplicableOn(appliedTax.getTaxApplicableOn());
                    taxList.get(k).setTaxIsZero(true);
                    break;
                }
            }
        }
        return taxList;
    }

    private void bindViews() {
        try {

            productNameView = dialog.findViewById(R.id.productName);
            amountView = dialog.findViewById(R.id.amount);
            totalView = dialog.findViewById(R.id.total);
            qtyMinusView = dialog.findViewById(R.id.qtyMinus);
            qtyPlusView = dialog.findViewById(R.id.qtyPlus);
            qtyEdit = dialog.findViewById(R.id.qtyEdit);
            rateEdit = dialog.findViewById(R.id.rateEdit);
            discountValueView = dialog.findViewById(R.id.discountAmount);
            discountPercentEdit = dialog.findViewById(R.id.discountPercentEdit);
            discountAmountEdit = dialog.findViewById(R.id.discountAmountEdit);
            accountView = dialog.findViewById(R.id.accountSpinner);
            taxRecycler = dialog.findViewById(R.id.line_tax_recycler);
            saveButton = dialog.findViewById(R.id.buttonUpdate);
            saveLayout = dialog.findViewById(R.id.layout_save);

            discountLayout = dialog.findViewById(R.id.discountLayout);

            discountTitleView = dialog.findViewById(R.id.discountTitleView);

        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }


    }

    /**
     * Fills the fields from the product. All taxes are first unselected, then the saved ones are
     * reselected, and every name is passed through Utils.getAccountName before the adapter
     * receives the list.
     */
    private void populateViews() {
        try {
            productNameView.setText(product.getProductName());
            setQtyText(product.getQty());

            if (lineType == 1) {
                discountLayout.setVisibility(View.VISIBLE);
            } else {
                discountLayout.setVisibility(View.GONE);
            }

            //Set initially not selected(checked)
            for (int i = 0; i < taxList.size(); i++) {
                taxList.get(i).setTaxSelected(false);
            }

            if (product.getAppliedProductTaxList() != null) {
                taxList = applyAppliedTaxes(product.getAppliedProductTaxList());
            }
            int tSize = taxList.size();

            for (int i = 0; i < tSize; i++) {
                taxList.get(i).setTaxName(Utils.getAccountName(getActivity(), taxList.get(i).getTaxName()));
            }

            taxAdapter.setTaxItemList(taxList);

            if (transactionType == 1) {
                rateEdit.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), product.getRate(), 10));
                amountView.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), product.getQty() * product.getRate(), false));
            } else {
                rateEdit.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), product.getPurchaseRate(), 10));
                amountView.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), product.getQty() * product.getPurchaseRate(), false));
            }
            // setDiscountMode, called just below, runs updateTotals, which replaces this stored
            // total with a freshly computed one.
            totalView.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), product.getTotal(), false));


            // Flag 0 restores percent mode and any other value restores amount mode.
            // setDiscountMode runs first because it clears the other field. The saved value is
            // then assigned and written into the visible field, whose watcher parses it again.
            if (product.getDiscountFlag() == 0) {
                setDiscountMode(0);
                discountPercent = product.getDiscountPercent();
                discountPercentEdit.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), product.getDiscountPercent(), 13));

            } else {
                setDiscountMode(1);
                discountAmount = product.getDiscountAmount();
                discountAmountEdit.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), product.getDiscountAmount(), 11));
            }

            // This button only closes the dialog; saving goes through the save layout below.
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            qtyPlusView.setOnClickListener(v -> incrementQty(v));
            qtyMinusView.setOnClickListener(v -> decrementQty(v));

            // Saving runs validation first, and a failed check leaves the dialog open.
            saveLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (validateInputs()) {
                        saveProductItem();
                    }
                }
            });

        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    private void incrementQty(View view) {
        setQtyText(getQty() + 1.0);
    }

    /**
     * Sums tax only for selected entries whose incl/excl flag is 0. Each is a percentage of
     * subtotal minus discount, rounded, and is written back into its entry for the adapter to
     * show. Errors are logged, and the sum reached so far is returned.
     */
    public double getTotalTax() {
        double totalTax = 0.0;
        try {
            if (taxList != null) {
                for (TaxEntity tax : taxList) {
                    if (tax.isTaxSelected() && tax.getTaxInclExcl() == 0) {
                        double taxAmount = Utils.roundOffByType((getSubtotal() - (computeDiscount())) * tax.getPercentage() / 100, 11);
                        tax.setCalculateTax(taxAmount);
                        totalTax += taxAmount;
                    }
                }
            }

        } catch (Exception e) {
            Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
        }

        return Utils.roundOffByType(totalTax, 11);

    }

    /**
     * Must be called before the dialog is shown, since onCreateDialog and the views depend on
     * every value set here. A null device setting falls back to the one the application holds.
     */
    public void setProductData(Context mContext, int position, DeviceSettingEntity deviceSettingEntity, int transactionType, ProductEntity product, int lineType, List<TaxEntity> list, HashMap<String, Double> taxAmounts) {
        context = mContext;
        this.position = position;
        this.transactionType = transactionType;
        this.product = product;
        this.lineType = lineType;
        this.taxList = Utils.getClonedTaxList(list);
        this.taxAmounts = taxAmounts;
        this.deviceSetting = deviceSettingEntity;

        if (!Utils.isObjNotNull(deviceSetting)) {
            deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        }
    }


    private HashMap<String, Double> taxAmounts;

}
