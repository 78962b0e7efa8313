/*
 * A dialog for adding a product line to a transaction: it either picks an existing product or
 * creates a new one, and works out the line's discount, tax and total. The caller must run
 * initialize before the dialog is shown, because onCreateDialog and every listener read the lists,
 * settings and listener stored there. Text watchers and drop-down picks update shared fields, and
 * refreshTotals recomputes the totals from them. Save runs validateInput and then saveProduct,
 * which edits the picked product, confirms a name match, or inserts a new product on a worker
 * thread. Results go back through ProductListener on the main thread.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductCategoryEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.adapters.ProductCategoryAdapter;
import app.adapters.ProductListAdapter3;
import app.adapters.ProductSearchAdapter2;
import app.listeners.DialogActions;

/**
 * Also serves as the DialogActions callback for the tax adapter and as the click handler for the
 * save, cancel, category-clear and clear-link views.
 */
public class ProductDialog extends DialogFragment implements DialogActions, View.OnClickListener {

    /**
     * The discount percent parsed from percentageEdit by its watcher. Only getDiscountAmount reads
     * it, and only while discountModeByAmount is false.
     */
    private double discountPercent;
    /**
     * The fixed discount typed into amountDiscEdit. getDiscountAmount uses it only when
     * discountModeByAmount is true.
     */
    private double discountAmount;
    /**
     * The value "edit_details" switches the tax adapter into edit mode. Any other value leaves
     * that mode off.
     */
    private String detailsMode = "add_details";
    /**
     * The separator comes from the device currency format in initialize. The input watchers pass
     * it to the Utils validators, and the discount watchers treat a field holding only this
     * character as zero.
     */
    private String decimalSeparator = ".";
    private Dialog dialog;
    private DecimalEditText quantityEdit, rateEdit, totalEdit;
    private EditText descriptionEdit, unitEdit;
    private Button saveButton, cancelButton;
    private DecimalEditText percentageEdit, amountDiscEdit,dialogOpeningStockQtyField,dialogOpeningStockRateField,dialogMinStockField;
    private TextView discountPriceText,tv_dialog_start_date,tv_clearLink,discount_text;
    private AutoCompleteTextView addCustomerProd, addCustomerCategory, discountTypeSpinner;
    private Handler handler;
    private RecyclerView taxRecycle;
    private ProductListAdapter3 taxAdapter;
    private Context context;
    private ImageView iv_category_close;
    private List<TaxEntity> taxEntitiesList;
    private ProductCategoryEntity productCategoryEntity;
    private List<ProductCategoryEntity> productCategoryEntities;
    private RelativeLayout add_product_param;
    private LinearLayout optional_section,addInventoryTrackingLayout,dialogOpeningStockLayout;
    private List<ProductEntity> listProducts;
    private List<ProductEntity> productsDisabled;
    private List<ProductEntity> productsEnabled;
    private List<ProductEntity> productsAll;
    /**
     * Null means no existing product is chosen, so save takes the new-product path. A drop-down
     * pick or a name match puts a clone here, and the clear link and the discard button reset it
     * to null.
     */
    private ProductEntity productEntity;
    /**
     * Set by onDiscountTypeChanged: true when the currency entry is chosen, false for percent.
     * Stored on the product as discount flag 1 or 0.
     */
    private boolean discountModeByAmount;
    /**
     * Maps a product's unique key to its current stock. getStockQuantity reads it for the
     * negative-stock alert, and it is also handed to the product search adapter.
     */
    private HashMap<String, Double> hashMap;
    /**
     * 1 makes the dialog read and write the product's sale rate. Any other value uses the purchase
     * rate.
     */
    private int transactionType = 1;
    private ProductListener listener;
    /**
     * 1 shows the optional section of the form. Any other value hides it.
     */
    private int mode;
    private DeviceSettingEntity deviceSettingEntity;
    private SwitchCompat dialogOpeningStockSwitch;
    private TextInputLayout textInputLayoutRate;

    private TextInputLayout textInputLayoutQty;


    /**
     * Stores everything the dialog needs and must run before it is shown. listProducts is copied
     * into a new list and the taxes pass through Utils.getClonedTaxList. The other lists and the
     * stock map are kept as the caller's own references. With no device setting given, the
     * application-wide one is used, and it must not be null because the decimal separator is read
     * from it straight away.
     */
    public void initialize(Context context, String detailsMode, List<ProductEntity> listProducts,
                           List<ProductEntity> productsEnabled, List<ProductEntity> productsDisabled, List<ProductEntity> productsAll,
                           List<ProductCategoryEntity> productCategoryEntities, List<TaxEntity> taxEntities,
                           HashMap<String, Double> hashMap, DeviceSettingEntity deviceSettingEntity, int mode, int transactionType,
                           ProductListener listener) {
        this.context = context;
        this.detailsMode = detailsMode;
        this.listProducts = new ArrayList<>(listProducts);
        this.productsEnabled = productsEnabled;
        this.productsDisabled = productsDisabled;
        this.productsAll = productsAll;
        this.productCategoryEntities = productCategoryEntities;
        this.taxEntitiesList = Utils.getClonedTaxList(taxEntities);
        this.hashMap = hashMap;
        this.deviceSettingEntity = deviceSettingEntity;
        this.mode = mode;
        this.transactionType = transactionType;
        this.listener = listener;
        if (!Utils.isObjNotNull(deviceSettingEntity)) {
            this.deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
        }
        decimalSeparator = Utils.getdecimalSeparator(this.deviceSettingEntity.getCurrencyFormat());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The window background is made transparent so only the layout's own shape shows.
        // setCancelable(false) means back presses and outside taps do not close the dialog; only
        // the buttons and save paths call dismiss.
        dialog = new Dialog(requireContext());
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        handler = new Handler();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_add_product_new_nk);
        // initializeView must run first, because every later step uses the views it looks up. Any
        // exception in this setup is printed and sent to Crashlytics, and the dialog is still
        // returned, possibly partly wired.
        try {
            initializeView(dialog);
            // A null setting schedules a dismiss, but setup carries on. The later calls on
            // deviceSettingEntity would then throw and land in the catch below.
            if (deviceSettingEntity == null)
                dismiss();
            applyCustomFieldName();
            initializeDiscountSpinner();
            addListeners();
            initializeAddProdAutoComplete();
            initializeCustomerCategory();
            initializeProdRecyclerView();
            if (mode == 1)
                optional_section.setVisibility(View.VISIBLE);
            else
                optional_section.setVisibility(View.GONE);
            if (deviceSettingEntity.isInventoryEnable())
                addInventoryTrackingLayout.setVisibility(View.VISIBLE);
            else
                addInventoryTrackingLayout.setVisibility(View.GONE);
            tv_dialog_start_date.setText(formatStartDate(deviceSettingEntity.getBookKeepingStartInDate()));
            // The watchers are attached after the adapters and listeners are built. DecimalWatcher
            // on rate and quantity recomputes the total on every keystroke.
            addCustomerProd.addTextChangedListener(new NameWatcher());
            rateEdit.addTextChangedListener(new DecimalWatcher(rateEdit));
            quantityEdit.addTextChangedListener(new DecimalWatcher(quantityEdit));
            // The rate and quantity fields start out accepting the digit set Utils allows for
            // quantities and amounts. fillForm later narrows quantity to whole numbers for
            // products without fractions.
            rateEdit.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSettingEntity)));
            quantityEdit.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSettingEntity)));
            // The opening-stock fields are shown only while the switch is on. Both save paths also
            // read the switch to decide whether to store those fields or zero them.
            dialogOpeningStockSwitch.setOnCheckedChangeListener((button, isChecked) -> {
                if (isChecked)
                    dialogOpeningStockLayout.setVisibility(View.VISIBLE);
                else
                    dialogOpeningStockLayout.setVisibility(View.GONE);
            });
            saveButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
            iv_category_close.setOnClickListener(this);
            tv_clearLink.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return dialog;
    }

    /**
     * Binds each view field to its id in the content view set in onCreateDialog. A missing id
     * leaves that field null, which surfaces later as an exception inside the callers' try blocks.
     */
    private void initializeView(Dialog dialog) {
        quantityEdit = dialog.findViewById(R.id.edittext_qty);
        rateEdit = dialog.findViewById(R.id.edittext_rate);
        totalEdit = dialog.findViewById(R.id.edittext_total);
        descriptionEdit = dialog.findViewById(R.id.edittext_description);
        unitEdit = dialog.findViewById(R.id.edittext_unit);
        saveButton = dialog.findViewById(R.id.save_btn);
        cancelButton = dialog.findViewById(R.id.cancel_btn);
        percentageEdit = dialog.findViewById(R.id.edittext_percentage);
        amountDiscEdit = dialog.findViewById(R.id.edittext_discount_amount);
        taxRecycle = dialog.findViewById(R.id.recyleview_taxes);
        discountTypeSpinner = dialog.findViewById(R.id.tv_discount_perc_amt);
        discountPriceText = dialog.findViewById(R.id.discount_price);
        optional_section = dialog.findViewById(R.id.optional_section);
        addCustomerProd = dialog.findViewById(R.id.add_prod_name);
        addCustomerCategory = dialog.findViewById(R.id.add_prod_category);
        addInventoryTrackingLayout = dialog.findViewById(R.id.ll_add_inventory_tracking);
        dialogOpeningStockSwitch = dialog.findViewById(R.id.dialog_opening_stock_check_switch);
        dialogOpeningStockLayout = dialog.findViewById(R.id.dialog_ll_opening_stock);
        dialogOpeningStockQtyField = dialog.findViewById(R.id.dialog_qty_field);
        dialogOpeningStockRateField = dialog.findViewById(R.id.dialog_rate_field);
        dialogMinStockField = dialog.findViewById(R.id.dialog_min_stock_field);
        tv_dialog_start_date = dialog.findViewById(R.id.ed_date);
        add_product_param = dialog.findViewById(R.id.add_product_param);
        iv_category_close = dialog.findViewById(R.id.iv_category_close);
        tv_clearLink = dialog.findViewById(R.id.tv_clear_link);
        discount_text = dialog.findViewById(R.id.discount_text);
        textInputLayoutRate=dialog.findViewById(R.id.tiRate);
        textInputLayoutQty=dialog.findViewById(R.id.tiQty);
    }

    /**
     * Both DialogActions callbacks recompute and redisplay the line total, so any tax selection
     * change through the adapter shows up in totalEdit.
     */
    @Override
    public void onDismiss() {
        totalEdit.setText(Utils.convertDoubleToStringEdit(deviceSettingEntity.getCurrencyFormat(), getTotal(), 11));
    }

    @Override
    public void onItemClicked(String action, int position) {
        totalEdit.setText(Utils.convertDoubleToStringEdit(deviceSettingEntity.getCurrencyFormat(), getTotal(), 11));
    }

    /**
     * Sums the tax on the discounted subtotal for each selected tax. For example, a subtotal of
     * 100 with a discount of 10 and a selected exclusive 5% tax gives (100 - 10) * 5 / 100 = 4.5
     * before rounding. An inclusive tax (flag not 0) adds 0 and keeps its previous calculated
     * value. A null tax list gives 0, and any exception stops the loop and returns whatever has
     * been summed so far.
     */
    public double getTaxAmount() {
        double taxTotal = 0;
        try {
            double amountToTax;
            if (taxEntitiesList != null) {
                for (TaxEntity taxEntity : taxEntitiesList) {
                    if (taxEntity.isTaxSelected()) {
                        // only exclusive taxes add to the total
                        if (taxEntity.getTaxInclExcl() == 0) {
                            amountToTax = Utils.roundOffByType((getSubtotal() - getDiscountAmount()) * taxEntity.getPercentage() / 100, 11);
                            // The computed amount is written back onto the tax entity, so the
                            // shared list carries each exclusive tax's current value.
                            taxEntity.setCalculateTax(amountToTax);
                        } else {
                            amountToTax = 0;
                        }
                        taxTotal = taxTotal + amountToTax;
                    }
                }
            }
        } catch (Exception ex) {
            Utils.printLogVerbose("TaxListError", " Tax " + ex + " ==== " + ex.getMessage());
        }
         return Utils.roundOffByType(taxTotal, 11);
    }

    /**
     * The adapter receives this dialog as its DialogActions and works directly on taxEntitiesList.
     * That is how getTaxAmount and getSelectedTaxes see the checkboxes the user toggles.
     */
    private void initializeProdRecyclerView() {
        taxAdapter = new ProductListAdapter3(getActivity(), this, deviceSettingEntity);
        if (detailsMode.equals("edit_details")) {
            taxAdapter.setEditMode(true);
        }
        taxAdapter.setTaxItemList(taxEntitiesList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        taxRecycle.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so the list scrolls with the surrounding form instead of
        // on its own.
        taxRecycle.setNestedScrollingEnabled(false);
        taxRecycle.setAdapter(taxAdapter);
    }


    /**
     * Skipped entirely when the activity is finishing, which leaves the name field without an
     * adapter or listeners.
     */
    private void initializeAddProdAutoComplete() {
        if (!requireActivity().isFinishing()) {
            ProductSearchAdapter2 adapter = new ProductSearchAdapter2(context, listProducts, hashMap, deviceSettingEntity);
            // A threshold of 1 filters after one typed character. Focus or a click opens the full
            // drop-down whenever the product list is not empty. The drop-down height of 360 is in
            // pixels.
            addCustomerProd.setThreshold(1);
            addCustomerProd.setAdapter(adapter);
            addCustomerProd.setDropDownHeight(360);
            addCustomerProd.setDropDownVerticalOffset(3);
            addCustomerProd.setEnabled(true);
            addCustomerProd.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    if (!listProducts.isEmpty()) {
                        addCustomerProd.showDropDown();
                    }
                }
            });
            addCustomerProd.setOnClickListener(v -> {
                if (!listProducts.isEmpty()) {
                    addCustomerProd.showDropDown();
                }
            });
            addCustomerProd.setOnItemClickListener((adapterView, view, position, l) -> {
                ProductEntity aProd = (ProductEntity) adapterView.getAdapter().getItem(position);
                try {
                    // The form and later saves work on a clone, not on the list's own entry. If
                    // cloning fails, the trace is printed and the form stays unfilled.
                    productEntity = (ProductEntity) aProd.clone();
                    // fill the form a little later, after the drop-down has closed
                    final Handler handler = new Handler();
                    handler.postDelayed(() -> fillForm(productEntity), 200);
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            });
        }

    }

    /**
     * A threshold of 0 lets the category drop-down open with nothing typed. If there are no
     * categories, focus or a click shows a toast instead of an empty list.
     */
    private void initializeCustomerCategory() {
        if (!requireActivity().isFinishing()) {
            ProductCategoryAdapter adapter = new ProductCategoryAdapter(context, productCategoryEntities);
            addCustomerCategory.setThreshold(0);
            addCustomerCategory.setAdapter(adapter);
            addCustomerCategory.setDropDownHeight(360);
            addCustomerCategory.setDropDownVerticalOffset(3);
            addCustomerCategory.setEnabled(true);
            addCustomerCategory.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    if (!productCategoryEntities.isEmpty()) {
                        addCustomerCategory.showDropDown();
                    } else
                        Utils.showToastOnUIThread(context, getString(R.string.add_prod_category));
                }
            });
            addCustomerCategory.setOnClickListener(v -> {
                if (!productCategoryEntities.isEmpty()) {
                    addCustomerCategory.showDropDown();
                } else
                    Utils.showToastOnUIThread(context, getString(R.string.add_prod_category));
            });
            // Picking a category also fills the unit. When the category's unit-forged flag is 1,
            // the unit field is locked, and the close icon is shown so the choice can be undone in
            // onClick.
            addCustomerCategory.setOnItemClickListener((adapterView, view, position, l) -> {
                productCategoryEntity = (ProductCategoryEntity) adapterView.getAdapter().getItem(position);
                if (Utils.isObjNotNull(productCategoryEntity)) {
                    iv_category_close.setVisibility(View.VISIBLE);
                    addCustomerCategory.setText(productCategoryEntity.getProductCategoryName());
                    unitEdit.setText(productCategoryEntity.getUnit());
                    unitEdit.setEnabled(productCategoryEntity.getUnitForgedFlag() == 1 ? false:true);
                }
            });
        }
    }

    /**
     * Builds a two-entry discount-type list: position 0 is the percent word and position 1 is the
     * currency symbol. onDiscountTypeChanged depends on that order.
     */
    private void initializeDiscountSpinner() {
        ArrayList<String> listdiscount = new ArrayList<>();
        listdiscount.add(getString(R.string.word_percent));
        listdiscount.add(deviceSettingEntity.getCurrencySymbol());

        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireActivity(), R.layout.layout_text_view_item,
                listdiscount);
        discountTypeSpinner.setAdapter(adapter);
        discountTypeSpinner.setThreshold(1);
        discountTypeSpinner.setEnabled(true);
        discountTypeSpinner.setOnClickListener(v -> {
            try {

  // The list always holds two entries here, so every click and every gain of focus opens the
  // drop-down.
  if (Utils.isObjNotNull(listdiscount) && listdiscount.size() > 0)
                    discountTypeSpinner.showDropDown();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
        discountTypeSpinner.setOnFocusChangeListener((v, hasFocus) -> {
            try {
                if (hasFocus) {
                    if (Utils.isObjNotNull(listdiscount) && listdiscount.size() > 0)
                        discountTypeSpinner.showDropDown();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
        discountTypeSpinner.setOnItemClickListener((adapterView, view, position, l) -> onDiscountTypeChanged(position));
    }

    /**
     * Attaches the watchers for the discount and opening-stock fields. In each one,
     * beforeTextChanged keeps the old text so the Utils validator can compare old and new input. A
     * non-null result from the validator replaces the field's text, which fires the same watcher
     * again on the corrected text.
     */
    private void addListeners() {
        percentageEdit.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                previousText = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The percent check also gets the currency format, unlike the amount checks, which
                // get only the separator.
                String validPercentageArgumentsToEnter = Utils.getValidPercentageArgumentsToEnter(charSequence.toString(), previousText, decimalSeparator,deviceSettingEntity.getCurrencyFormat());
                if (validPercentageArgumentsToEnter != null) {
                    percentageEdit.setText(validPercentageArgumentsToEnter);
                    percentageEdit.setSelection(validPercentageArgumentsToEnter.length());
                } else if (!charSequence.toString().equals("") && !charSequence.toString().equals(decimalSeparator)) {
                    discountPercent = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), charSequence.toString(), 13);
                } else {
                    discountPercent = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every change, including replacements made by the validator, so the
                // shown total follows the latest discount.
                refreshTotals();
            }
        });


        amountDiscEdit.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                previousText = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String amountToEnter = Utils.getValidArgumentsToEnter(charSequence.toString(), previousText, decimalSeparator);
                if (amountToEnter != null) {
                    amountDiscEdit.setText(amountToEnter);
                    amountDiscEdit.setSelection(amountToEnter.length());
                } else if (!charSequence.toString().equals("") && !charSequence.toString().equals(decimalSeparator)) {
                    discountAmount = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), charSequence.toString(), 11);
                } else {
                    discountAmount = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                refreshTotals();
            }
        });

        // The three opening-stock watchers only correct the input. Their values are parsed when a
        // save happens, not on each keystroke, and they do not touch the totals.
        dialogOpeningStockQtyField.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                previousText = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String amountToEnter = Utils.getValidArgumentsToEnter(charSequence.toString(), previousText, decimalSeparator);
                if (amountToEnter != null) {
                    dialogOpeningStockQtyField.setText(amountToEnter);
                    dialogOpeningStockQtyField.setSelection(amountToEnter.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        dialogMinStockField.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                previousText = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String amountToEnter = Utils.getValidArgumentsToEnter(charSequence.toString(), previousText, decimalSeparator);
                if (amountToEnter != null) {
                    dialogMinStockField.setText(amountToEnter);
                    dialogMinStockField.setSelection(amountToEnter.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        dialogOpeningStockRateField.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                previousText = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String amountToEnter = Utils.getValidArgumentsToEnter(charSequence.toString(), previousText, decimalSeparator);
                if (amountToEnter != null) {
                    dialogOpeningStockRateField.setText(amountToEnter);
                    dialogOpeningStockRateField.setSelection(amountToEnter.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


    }

    /**
     * Position 0 switches to percent entry and any other position to a fixed amount, showing only
     * the matching field. Both fields are cleared in either case, so their watchers run on the
     * empty text before refreshTotals recomputes the line.
     */
    private void onDiscountTypeChanged(int position) {
        if (position == 0) {
            discountTypeSpinner.setText(getString(R.string.word_percent));
            amountDiscEdit.setVisibility(View.GONE);
            percentageEdit.setVisibility(View.VISIBLE);
            discountModeByAmount = false;
            percentageEdit.setText("");
            amountDiscEdit.setText("");
            percentageEdit.requestFocus();
        } else {
            discountTypeSpinner.setText(deviceSettingEntity.getCurrencySymbol());
            percentageEdit.setVisibility(View.GONE);
            amountDiscEdit.setVisibility(View.VISIBLE);
            discountModeByAmount = true;
            percentageEdit.setText("");
            amountDiscEdit.setText("");
            amountDiscEdit.requestFocus();
        }
        refreshTotals();
    }

    /**
     * Looks for a product in productsAll whose name equals the trimmed typed name, ignoring case.
     * The product's own name is not trimmed here. On a match, a clone becomes productEntity and
     * the method returns true. If the clone fails, the search stops and returns false.
     */
    private boolean findMatchingProduct() {
        for (ProductEntity aProduct : productsAll) {
            if (aProduct.getProductName().equalsIgnoreCase(addCustomerProd.getText().toString().trim())) {
                try {
                    productEntity = (ProductEntity) aProduct.clone();
                    return true;
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        return false;
    }

    /**
     * Shown when the typed name matches a product in productsAll. Discard resets productEntity to
     * null so the next save runs the name checks again. Confirm updates that existing product
     * through saveProductAsync.
     */
    private void showSaveConfirmation() {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(requireContext());
        builder.setMessage(getString(R.string.name_exists)).
                setCancelable(false).
                setNegativeButton(getString(R.string.word_discard), (dialog, which) -> {
                    productEntity = null;
                    dialog.dismiss();

                }).
                setPositiveButton(getString(R.string.label_confirm), (dialog, id) -> {
                    saveProductAsync();
                    dialog.dismiss();
                });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * Starts the database update on a new thread and closes this dialog right away. The thread
     * goes on after dismissal and reports back through handler.
     */
    private void saveProductAsync() {
        try {
            new Thread(this::saveEditedProduct).start();
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Runs on a worker thread. It copies the form's line values, category and opening stock onto
     * the matched product, updates its row, and schedules an inventory recalculation for that
     * product. The success toast and listener call are posted to handler, which was created in
     * onCreateDialog on the main thread. With no category chosen, the category fields are cleared
     * and the unit stays editable.
     */
    private void saveEditedProduct() {
        AccountingAppDatabase accountingDatabase = AccountingAppDatabase.getInstance(context);
        if (transactionType == 1)
            productEntity.setRate(getRate());
        else
            productEntity.setPurchaseRate(getRate());
        if (discountModeByAmount)
            productEntity.setDiscountFlag(1);
        else
            productEntity.setDiscountFlag(0);
        if (Utils.isObjNotNull(productCategoryEntity)) {
            productEntity.setCategoryName(productCategoryEntity.getProductCategoryName());
            productEntity.setUniqueFKCategory(productCategoryEntity.getUniqueKeyProductCategory());
            productEntity.setUnitEditable(productCategoryEntity.getUnitForgedFlag()==1? false : true);
        } else {
            productEntity.setCategoryName("");
            productEntity.setUniqueFKCategory("");
            productEntity.setUnitEditable(true);
        }
        productEntity.setDiscountPercent(discountPercent);
        productEntity.setAppliedProductTaxList(getSelectedTaxes());
        productEntity.setDescription(descriptionEdit.getText().toString().trim());
        productEntity.setDiscountAmount(getDiscountAmount());
        productEntity.setQty(getQuantity());
        productEntity.setTotal(getTotal());
        productEntity.setUnit(unitEdit.getText().toString().trim());
        productEntity.setEnable(0);
        productEntity.setDeviceCreatedDate(new Date());
        productEntity.setModifiedDate(new Date());
        productEntity.setCreatedDate(deviceSettingEntity.getBookKeepingStartInDate());
        productEntity.setOrgId(PreferenceUtils.readFromPreferences(context, "organisation_id", 0L));
        productEntity.setPushFlag(2);
        // With the switch on, a blank opening or minimum quantity is stored as 0. A parse failure
        // is sent to Crashlytics and leaves the later fields, including the opening rate, as they
        // were. With the switch off, all three opening values are zeroed.
        if (dialogOpeningStockSwitch.isChecked()) {
            try {
                String minQty = dialogMinStockField.getText().toString().trim();
                String openingQty = dialogOpeningStockQtyField.getText().toString().trim();
                if (Utils.isStringNotNull(openingQty))
                    productEntity.setOpeningStockQty(Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), openingQty, 12));
                else
                    productEntity.setOpeningStockQty(0d);
                if (Utils.isStringNotNull(minQty))
                    productEntity.setMinStockQty(Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), minQty, 12));
                else
                    productEntity.setMinStockQty(0d);
                productEntity.setOpeningStockRate(getOpeningStockRate());
            } catch (NumberFormatException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            productEntity.setEnableInvoice(dialogOpeningStockSwitch.isChecked());
        }
        else{
            productEntity.setOpeningStockQty(0d);
            productEntity.setMinStockQty(0d);
            productEntity.setOpeningStockRate(0d);
            productEntity.setEnableInvoice(dialogOpeningStockSwitch.isChecked());
        }
        accountingDatabase.productDao().updateProduct(productEntity);
        // Called only after updateProduct returns, so the recalculation is scheduled after the row
        // has been written.
        InventoryCalculationWorkManager.scheduleRecalculation(context, 222, Collections.singletonList(productEntity.getUniqueKeyProduct()), false, false);
        handler.post(this::showSaveSuccess);
    }

    private void showSaveSuccess() {
        Utils.showToastMsg(context, context.getString(R.string.added_successfully));
        listener.onProductSaved(productEntity);
    }

    /**
     * After validation, an existing product is checked for negative stock only when inventory, the
     * negative-stock alert and the product's inventory flag are all on, and the product still
     * shows alerts. Every other case goes straight to saveProduct.
     */
    private void onSaveClicked() {
        if (validateInput()) {
            if (Utils.isObjNotNull(productEntity)) {
                double currentStock = getStockQuantity();
                if (deviceSettingEntity != null && deviceSettingEntity.isInventoryEnable() &&
                        deviceSettingEntity.isNegativeInvStockAlert() && productEntity.isEnableInvoice()) {
                    if (productEntity.isShowInventoryAlert()) {
                        double enteredQty = getQuantity();
                        // For example, a stock of 3 with 5 entered gives 3 - 5 = -2, so the
                        // warning is shown. The product is saved only if the user accepts it.
                        if (currentStock - enteredQty < 0) {
                            showStockAlert(productEntity, currentStock, enteredQty);
                        } else {
                            saveProduct();
                        }
                    } else {
                        saveProduct();
                    }
                } else {
                    saveProduct();
                }
            } else {
                saveProduct();
            }
        }
    }

    /**
     * Requires a non-blank name and a quantity that parses to something other than 0. The first
     * failing check shows its toast and returns false. An exception thrown during the checks is
     * printed and the method returns true.
     */
    private boolean validateInput() {
        try {
            if (!Utils.isStringNotNull(addCustomerProd.getText().toString().trim())) {
                Utils.showToastMsg(getActivity(), requireActivity().getString(R.string.add_prod_name));
                return false;
            } else if (!Utils.isStringNotNull(quantityEdit.getText().toString().trim())) {
                Utils.showToastMsg(getActivity(), requireActivity().getString(R.string.add_prod_qty));
                return false;
            } else if (Utils.isObjNotNull(deviceSettingEntity)) {
                double qtyEntered = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), quantityEdit.getText().toString().trim(), 12);
                if (qtyEntered == 0) {
                    Utils.showToastMsg(getActivity(), requireActivity().getString(R.string.qty_range_error));
                    return false;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }

    /**
     * Resets every input, reopens the name field for typing and restores the decimal-capable
     * quantity keys. This undoes what fillForm set for a picked product. The discount fields and
     * category selection are left as they are.
     */
    private void clearForm() {
        addCustomerProd.setText("");
        quantityEdit.setText("");
        rateEdit.setText("");
        totalEdit.setText("");
        addCustomerCategory.setText("");
        unitEdit.setText("");
        descriptionEdit.setText("");
        dialogOpeningStockQtyField.setText("");
        dialogOpeningStockRateField.setText("");
        dialogMinStockField.setText("");
        addCustomerProd.requestFocus();
        add_product_param.setVisibility(View.VISIBLE);
        tv_clearLink.setVisibility(View.GONE);
        iv_category_close.setVisibility(View.GONE);
        Utils.disableEnableButton(addCustomerProd, true);
        quantityEdit.setKeyListener(DigitsKeyListener.getInstance(
                Utils.getValidNumbersDigitsForQtyAmount(deviceSettingEntity)));
    }

    /**
     * Looks up stock by the product's unique key. A missing key, or an empty or null map, gives 0,
     * so an unknown product triggers the alert for any positive quantity.
     */
    private double getStockQuantity() {
        if (hashMap != null && !hashMap.isEmpty()) {
            Double qty = hashMap.get(productEntity.getUniqueKeyProduct());
            if (qty != null)
                return qty;
        }
        return 0;
    }

    /**
     * The message shows current stock, product name and entered quantity, formatted with the
     * device currency format. Choosing ok turns off the product's alert flag before saving, so
     * onSaveClicked would not ask again for this object. The fragment is shown only while the
     * activity is not finishing.
     */
    private void showStockAlert(ProductEntity productEntity, double currentStock, double enteredQty) {
        String formattedEnteredQty = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), enteredQty, 12);
        String formattedCurrentStock = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), currentStock, 12);
        String message = getString(R.string.criital_inv_msg, formattedCurrentStock, productEntity.getProductName(), formattedEnteredQty);
        MessageDialogFragment messageDialogFragment = new MessageDialogFragment();
        messageDialogFragment.showMessageWithOk(getContext(), getString(R.string.word_warning), message, getString(R.string.word_save), getString(R.string.word_discard), (id, which, object) -> {
            if (id == R.id.ok_button) {
                productEntity.setShowInventoryAlert(false);
                saveProduct();
            }
        });
        if (!requireActivity().isFinishing()) {
            messageDialogFragment.show(getChildFragmentManager(), "AskConfirmation");
            messageDialogFragment.setCancelable(false);
        }
    }

    /**
     * Three paths. With a picked product, the line values are set and it goes to onProductEdited
     * without touching the database. With a typed name, that name is rejected if it is in the
     * disabled or enabled lists. Otherwise a match in productsAll asks for confirmation, and no
     * match builds and inserts a new product. Exceptions are recorded and the dialog stays open.
     */
    private void saveProduct() {
        try {
            if (Utils.isObjNotNull(productEntity)) {
                if (transactionType == 1)
                    productEntity.setRate(getRate());
                else
                    productEntity.setPurchaseRate(getRate());
                if (discountModeByAmount)
                    productEntity.setDiscountFlag(1);
                else
                    productEntity.setDiscountFlag(0);
                productEntity.setDiscountPercent(discountPercent);
                productEntity.setAppliedProductTaxList(getSelectedTaxes());
                productEntity.setDescription(descriptionEdit.getText().toString().trim());
                productEntity.setDiscountAmount(getDiscountAmount());
                productEntity.setQty(getQuantity());
                productEntity.setUnit(unitEdit.getText().toString().trim());
                productEntity.setTotal(getTotal());
                productEntity.setUnit(unitEdit.getText().toString().trim());
                listener.onProductEdited(productEntity);
                dialog.dismiss();
            } else {
                // The disabled list is checked before the enabled one, so a name found in both
                // gets the disabled-list message.
                if (existsInDisabledProducts())
                    Utils.showToastMsg(getActivity(),
                            context.getString(R.string.txt_product_already_exist_in_disabled_list));
                else {
                    if (existsInActiveProducts())
                        Utils.showToastMsg(getActivity(),
                                context.getString(R.string.txt_product_already_exist));
                    else {
                        if (findMatchingProduct()) {
                            if (Utils.isObjNotNull(productEntity))
                                showSaveConfirmation();
                        } else {
                                // Builds the new product from the form. It gets a fresh unique key
                                // from Utils, and the code and barcode start empty. Category
                                // fields are set only when a category was chosen.
                                productEntity = new ProductEntity();
                                productEntity.setProductName(addCustomerProd.getText().toString().trim());
                                productEntity.setUniqueKeyProduct(Utils.getUniquekeyForTableRowId(getActivity(), "ProductEntity"));
                                productEntity.setProductCode("");
                                if (Utils.isObjNotNull(productCategoryEntity))
                                {
                                    productEntity.setCategoryName(productCategoryEntity.getProductCategoryName());
                                    productEntity.setUniqueFKCategory(productCategoryEntity.getUniqueKeyProductCategory());
                                    productEntity.setUnitEditable(productCategoryEntity.getUnitForgedFlag()==1? false : true);
                                }
                                productEntity.setUnit(unitEdit.getText().toString().trim());
                                productEntity.setOpeningStockRate(getOpeningStockRate());
                                productEntity.setDescription(descriptionEdit.getText().toString().trim());
                                productEntity.setBarcode("");
                                productEntity.setEnable(0);
                                productEntity.setDeviceCreatedDate(new Date());
                                productEntity.setModifiedDate(new Date());
                                productEntity.setOrgId(PreferenceUtils.readFromPreferences(getActivity(),
                                        "organisation_id", 0L));
                                productEntity.setTotal(getTotal());
                                productEntity.setPushFlag(1);
                                if (transactionType == 1)
                                    productEntity.setRate(getRate());
                                else
                                    productEntity.setPurchaseRate(getRate());
                                productEntity.setCreatedDate(deviceSettingEntity.getBookKeepingStartInDate());
                                // Unlike saveEditedProduct, this branch does not zero the opening
                                // stock rate when the switch is off. The rate was already set from
                                // its field above.
                                if (dialogOpeningStockSwitch.isChecked()) {
                                    try {
                                        String minQty = dialogMinStockField.getText().toString().trim();
                                        String openingQty = dialogOpeningStockQtyField.getText().toString().trim();
                                        if (Utils.isStringNotNull(openingQty))
                                            productEntity.setOpeningStockQty(Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), openingQty, 12));
                                        else
                                            productEntity.setOpeningStockQty(0d);
                                        if (Utils.isStringNotNull(minQty))
                                            productEntity.setMinStockQty(Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), minQty, 12));
                                        else
                                            productEntity.setMinStockQty(0d);
                                    } catch (NumberFormatException e) {
                                        FirebaseCrashlytics.getInstance().recordException(e);
                                    }
                                    productEntity.setEnableInvoice(dialogOpeningStockSwitch.isChecked());
                                }
                                else{
                                    productEntity.setOpeningStockQty(0d);
                                    productEntity.setMinStockQty(0d);
                                    productEntity.setEnableInvoice(dialogOpeningStockSwitch.isChecked());
                                }
                                // The insert runs on a worker thread while the dialog closes right
                                // away. insertNewProduct reports back through handler.
                                new Thread(this::insertNewProduct).start();
                                dialog.dismiss();
                            }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Runs on a worker thread. The recalculation is scheduled whenever the product has inventory
     * enabled, even before the insert result is checked. A positive insert result counts as
     * success and leads to onProductAdded on the main thread. Any other result shows an error
     * toast.
     */
    private void insertNewProduct() {
        AccountingAppDatabase accountingDatabase = AccountingAppDatabase.getInstance(getActivity());
        long result = accountingDatabase.productDao().insertProduct(productEntity);
        if (productEntity.isEnableInvoice())
            InventoryCalculationWorkManager.scheduleRecalculation(context, 111, Collections.singletonList(productEntity.getUniqueKeyProduct()), false, false);
        if (result > 0) {
            if (productEntity != null) {
                // These line values are set after the insert, so they reach the listener but not
                // the inserted row. The total handed back here includes discount and tax.
                productEntity.setAppliedProductTaxList(getSelectedTaxes());
                productEntity.setQty(getQuantity());
                productEntity.setTotal(getTotal());
                if (discountModeByAmount)
                    productEntity.setDiscountFlag(1);
                else
                    productEntity.setDiscountFlag(0);
                productEntity.setDiscountAmount(getDiscountAmount());
                productEntity.setDiscountPercent(discountPercent);
                handler.post(this::notifyProductAdded);
            }
        } else
            Utils.showToastMsg(getActivity(), context.getString(R.string.update_error));
    }

    private void notifyProductAdded() {
        listener.onProductAdded(productEntity);
    }

    /**
     * Each tax handed out by getSelectedTaxes is a separate object, so later toggles in this
     * dialog's list do not change taxes already stored on a product.
     */
    private TaxEntity copyTax(TaxEntity taxEntity) {
        String json = new Gson().toJson(taxEntity); // deep copy through a JSON round trip
        return new Gson().fromJson(json, TaxEntity.class);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save_btn:
                // The keyboard is hidden before saving, so toasts and the stock warning are not
                // covered by it.
                Utils.shouldClickButton(view);
                Utils.hideSoftKeyboard(context);
                onSaveClicked();
                break;
            case R.id.cancel_btn:
                dialog.dismiss();
                break;
            case R.id.iv_category_close:
                // Clears the category choice and unlocks the unit, the reverse of a category pick
                // in initializeCustomerCategory.
                productCategoryEntity = null;
                addCustomerCategory.setText("");
                unitEdit.setText("");
                unitEdit.setEnabled(true);
                iv_category_close.setVisibility(View.GONE);
                break;
            case R.id.tv_clear_link:
                // Dropping productEntity sends the next save down the new-product path. clearForm
                // then reopens the name field.
                productEntity = null;
                clearForm();
        }
    }

    /**
     * Runs from the delayed post after a drop-down pick. It loads the name, description, unit, and
     * the sale or purchase rate by transactionType, and sets quantity to 1. Only products with
     * fractions enabled keep decimal quantity keys. The name field is then locked, the clear link
     * shown, and the new-product options and inventory tracking hidden.
     */
    private void fillForm(ProductEntity productEntity) {
        try {
            if (Utils.isObjNotNull(productEntity)) {
                addCustomerProd.setText(productEntity.getProductName());
                descriptionEdit.setText(productEntity.getDescription());
                unitEdit.setText(productEntity.getUnit());
                unitEdit.setEnabled(productEntity.isUnitEditable());
                quantityEdit.setText("1");
                if (transactionType == 1)
                    rateEdit.setText(Utils.convertDoubleToStringEdit(deviceSettingEntity.getCurrencyFormat(), productEntity.getRate(), 10));
                else
                    rateEdit.setText(Utils.convertDoubleToStringEdit(deviceSettingEntity.getCurrencyFormat(), productEntity.getPurchaseRate(), 10));
                if (productEntity.isFractionEnabled())
                    quantityEdit.setKeyListener(DigitsKeyListener.getInstance(
                            Utils.getValidNumbersDigitsForQtyAmount(deviceSettingEntity)));
                else
                    quantityEdit.setKeyListener(DigitsKeyListener.getInstance(
                            Utils.getValidNumberDigitsForQtyAmountWithoutDecimal()));
                quantityEdit.requestFocus();
                addInventoryTrackingLayout.setVisibility(View.GONE);
                Utils.disableEnableButton(addCustomerProd, false);
                addCustomerProd.setEnabled(false);
                tv_clearLink.setVisibility(View.VISIBLE);
                add_product_param.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * A blank rate counts as 0, so the subtotal and total become 0 rather than failing to parse.
     */
    private double getRate() {
        double rateValue = 0;
        if (Utils.isStringNotNull(rateEdit.getText().toString().trim()))
            rateValue = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), rateEdit.getText().toString().trim(), 10);
        return rateValue;
    }

    /**
     * Gives 0 when the field is blank or there is no device setting.
     */
    private double getOpeningStockRate() {
        if (Utils.isStringNotNull(dialogOpeningStockRateField.getText().toString().trim()) && Utils.isObjNotNull(deviceSettingEntity)) {
            return Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), dialogOpeningStockRateField.getText().toString().trim(), 10);
        }
        return 0;
    }

    /**
     * A blank quantity gives 0. validateInput blocks saving in that case, but the live totals
     * still use 0.
     */
    private double getQuantity() {
        double stockCount = 0;
        if (Utils.isStringNotNull(quantityEdit.getText().toString().trim()))
            stockCount = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), quantityEdit.getText().toString().trim(), 12);
        return stockCount;
    }


    /**
     * Gives an empty string without a device setting. Otherwise the date format comes from the
     * setting's format flag.
     */
    private String formatStartDate(Date currentDate) {

        if (Utils.isObjNotNull(deviceSettingEntity))
            return DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSettingEntity.getDateFormat()), currentDate);
        else
            return "";
    }

    /**
     * Reads the custom labels from the device setting's JSON. Each blank label falls back to the
     * default string for discount, rate or quantity. Without custom fields, or when the JSON
     * parses to null, the layout's own labels stay.
     */
    private void applyCustomFieldName() {
        if (Utils.isObjNotNull(deviceSettingEntity) && Utils.isStringNotNull(deviceSettingEntity.getCustomFields())) {
            Gson gson = new Gson();
            CustomFieldEntity customField = gson.fromJson(deviceSettingEntity.getCustomFields(), CustomFieldEntity.class);
            if (Utils.isObjNotNull(customField)) {
                if (!TextUtils.isEmpty(customField.getDiscount()))
                    discount_text.setText(customField.getDiscount());
                else
                    discount_text.setText(getString(R.string.word_discount));
                if (!TextUtils.isEmpty(customField.getRate()))
                    textInputLayoutRate.setHint(customField.getRate());
                else
                    textInputLayoutRate.setHint(getString(R.string.rate_amp));
                if (!TextUtils.isEmpty(customField.getQuantity()))
                    textInputLayoutQty.setHint(customField.getQuantity());
                else
                    textInputLayoutQty.setHint(getString(R.string.qty_amp));
            }
        }
    }

    /**
     * Trims both names and ignores case, so " Tea" typed matches a disabled "tea ".
     * existsInActiveProducts below does the same against the enabled list.
     */
    private boolean existsInDisabledProducts() {
        for (int i = 0; i < productsDisabled.size(); i++) {
            if (productsDisabled.get(i).getProductName().trim().equalsIgnoreCase(addCustomerProd.getText().toString().trim())) {
                return true;
            }
        }
        return false;
    }

    private boolean existsInActiveProducts() {
        for (int i = 0; i < productsEnabled.size(); i++) {
            if (productsEnabled.get(i).getProductName().trim().equalsIgnoreCase(addCustomerProd.getText().toString().trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Includes a tax if it is selected now or was checked at the start. Each one goes through
     * copyTax, and a null list gives an empty result.
     */
    private List<TaxEntity> getSelectedTaxes() {
        List<TaxEntity> taxEntities = new ArrayList<>();
        if (taxEntitiesList != null) {
            for (int i = 0; i < taxEntitiesList.size(); i++) {
                if (taxEntitiesList.get(i).isTaxSelected() || taxEntitiesList.get(i).isInitialChecked())
                    taxEntities.add(copyTax(taxEntitiesList.get(i)));
            }
        }
        return taxEntities;
    }

    /**
     * Hands the adapter the subtotal after discount so it can show per-tax values, then redraws
     * the discount text, the tax rows and the total. Exceptions are swallowed, which covers calls
     * made before the views and adapter exist.
     */
    private void refreshTotals() {
        try {
            double subTotal = getSubtotal() - getDiscountAmount();
            taxAdapter.setCalculatedProductTotal(subTotal);
            discountPriceText.setText(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), getDiscountAmount(), false));
            taxAdapter.notifyDataSetChanged();
            totalEdit.setText(Utils.convertDoubleToStringEdit(deviceSettingEntity.getCurrencyFormat(), getTotal(), 11));
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Quantity times rate, rounded with Utils type 11. For example, 2 × 50 = 100.
     */
    private double getSubtotal() {
        return Utils.roundOffByType((getQuantity() * getRate()), 11);
    }

    /**
     * Adds the tax and subtracts the discount from the subtotal. With a subtotal of 100, a 10%
     * discount and a 5% exclusive tax: 100 + 4.5 - 10 = 94.5 before rounding.
     */
    private double getTotal() {
        return Utils.roundOffByType((getSubtotal() + getTaxAmount() - getDiscountAmount()), 11);
    }

    /**
     * In percent mode, for example, a subtotal of 200 at 15% gives 30. In amount mode the typed
     * amount is used as is, with no limit against the subtotal.
     */
    private double getDiscountAmount() {
        double discountAmount = 0;
        if (!discountModeByAmount)
            discountAmount = Utils.roundOffByType(getSubtotal() * discountPercent / 100, 11);
        else
            discountAmount = this.discountAmount;
        return Utils.roundOffByType(discountAmount, 11);
    }

    /**
     * onProductEdited gets a picked product with the line values filled in and is not written to
     * the database. onProductAdded gets a newly inserted product. onProductSaved gets a matched
     * product after its row is updated.
     */
    public interface ProductListener {
        void onProductEdited(ProductEntity product);

        void onProductAdded(ProductEntity product);

        void onProductSaved(ProductEntity product);
    }


    /**
     * Used on the rate and quantity fields. It corrects each edit through the same validator as
     * the discount-amount field, then recomputes the total after every change.
     */
    class DecimalWatcher implements TextWatcher {
        String previousText = "";
        EditText selectedEditText;

        DecimalWatcher(EditText forField) {
            selectedEditText = forField;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            previousText = charSequence.toString();
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String amountToEnter = Utils.getValidArgumentsToEnter(charSequence.toString(),
                    previousText, decimalSeparator);
            if (amountToEnter != null) {
                selectedEditText.setText(amountToEnter);
                selectedEditText.setSelection(amountToEnter.length());
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (Utils.isObjNotNull(deviceSettingEntity))
                totalEdit.setText(Utils.convertDoubleToStringEdit(deviceSettingEntity.getCurrencyFormat(),
                        getTotal(), 11));
            refreshTotals();
        }
    }

    /**
     * Shows the tax list only while the name field has text. Clearing the name hides the list and,
     * when inventory is enabled, brings back the inventory-tracking layout that fillForm hid.
     */
    private class NameWatcher implements TextWatcher {

        String previousText = "";

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            previousText = charSequence.toString();
            if (Utils.isStringNotNull(previousText)) {
                taxRecycle.setVisibility(View.VISIBLE);
            } else {
                taxRecycle.setVisibility(View.GONE);
                if (deviceSettingEntity.isInventoryEnable())
                    addInventoryTrackingLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }


}
