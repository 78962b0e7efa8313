/*
 * Edits one product line of an invoice-like document in a dialog: quantity, rate, discount and
 * taxes, with the line total worked out live. The caller must call initialization before showing
 * the fragment, because onCreateDialog reads everything it stores. onCreateDialog binds the views,
 * fills them from the product and only then attaches watchers. The watchers cap quantity and rate
 * and write them into the caller's ProductEntity as the user types, then recompute the total
 * through getFinalLineItemAmount. On update, an optional negative-stock confirmation runs first,
 * then validation, then the edited product and the quantity change go back through
 * DialogProductOkCancelInterface.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.adapters.SalePurchaseTaxListAdapter;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.ISalePurchaseTaxListAdp;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Implements ISalePurchaseTaxListAdp so the tax list adapter can call setTaxPercentage and
 * onTaxEnableToggle back here when a tax row changes.
 */
public class ReturnProductDialog extends DialogFragment implements ISalePurchaseTaxListAdp {

    public static final String TAG = ReturnProductDialog.class.getSimpleName();
    @BindView(R.id.dialogProductName)
    EditText dialogProductName;
    @BindView(R.id.dialogRateEdt)
    DecimalEditText dialogRateEdt;
    @BindView(R.id.dialogQtyEdt)
    DecimalEditText dialogQtyEdt;
    @BindView(R.id.dialogTotalEdt)
    DecimalEditText dialogTotalEdt;
    @BindView(R.id.dialogUpdateBtn)
    Button dialogUpdateBtn;
    @BindView(R.id.dialogSaveBtn)
    Button dialogSaveBtn;
    @BindView(R.id.dialogDeleteBtn)
    Button dialogDeleteBtn;
    @BindView(R.id.productTaxListRv)
    RecyclerView productTaxListRv;
    @BindView(R.id.dialogProdDescription)
    EditText dialogProdDescription;
    @BindView(R.id.dialogProdUnitEdt)
    EditText dialogProdUnitEdt;
    @BindView(R.id.prodDiscountLL)
    LinearLayout prodDiscountLL;
    @BindView(R.id.remainingStockTv)
    TextView remainingStockTv;
    @BindView(R.id.prodDiscountTotalTv)
    TextView prodDiscountTotalTv;
    @BindView(R.id.prodDiscountPercentageEdt)
    DecimalEditText prodDiscountPercentageEdt;
    @BindView(R.id.prodDiscountAmountEdt)
    DecimalEditText prodDiscountAmountEdt;
    @BindView(R.id.productDiscountDropDown)
    AutoCompleteTextView productDiscountDropDown;
    /**
     * The Dialog built in onCreateDialog; the delete, cancel and save paths all close the window
     * through this reference.
     */
    private Dialog mDialog;
    private DialogProductOkCancelInterface dialogProductOkCancelInterface;
    /**
     * Row index supplied by the caller; it is returned unchanged in the update and delete
     * callbacks so the caller can find its row.
     */
    private int updatePosition;
    /**
     * Only the value "add_details" is tested, in onProductSaveClick, where it turns on the check
     * against the product's total available quantity.
     */
    private String type = "add_details";
    /**
     * The caller's own object, not a copy: the rate and quantity watchers and onProductSaveClick
     * write straight into it.
     */
    private ProductEntity selectedProductEntity;
    private SalePurchaseTaxListAdapter lineItemTaxListAdapter;
    /**
     * Deep copy of the caller's tax list. Selection flags and computed tax amounts are written
     * into these copies while editing.
     */
    private List<TaxEntity> lineItemTaxListEntity;
    private DeviceSettingEntity deviceSettingEntity;
    /**
     * Derived from the currency format in initialization. The input validators use it, and a field
     * holding only this character counts as zero.
     */
    private String decimalSeparator = ".";
    /**
     * Quantity at the time the dialog opened. Stock changes and the callback use the difference
     * from it; for example, opened at 3 and saved at 5 gives 2.
     */
    private double oldQuantity = 0d;
    /**
     * stockQty is the stored stock looked up in stockDetails, and newQuantity is the last quantity
     * change passed to setRemainingStock. On save, a negative stockQty + newQuantity triggers the
     * stock warning.
     */
    private double stockQty = 0d, newQuantity = 0d;
    /**
     * Set when any of the product's saved taxes matches an entry in the tax list; it forces the
     * tax list to stay visible.
     */
    private boolean hasTax = false;
    private String currencySymbol = "$";
    private int currencyFormat, discountOnFlag;
    /**
     * Chooses which discount value counts: true uses discountInAmount, false uses
     * discountInPercentage. It is saved as discount flag 1 or 0.
     */
    private boolean isDiscountInAmountFlag;
    /**
     * Both values are kept, but only the one chosen by isDiscountInAmountFlag enters the
     * calculations.
     */
    private double discountInPercentage, discountInAmount;
    /**
     * Stock quantities keyed by the product's unique key; read only in setRemainingStock.
     */
    private HashMap<String, Double> stockDetails;
    /**
     * Caller code. 222, 555 and 1001 make the rate field edit the purchase rate. 1001 and 1002
     * enable the negative-stock check. 222 and 111 choose the sign of the stock change. 333 skips
     * the stock line.
     */
    private int fromWhere;
    private HashMap<Integer, CustomDashboardModel> enableDisableHashMap;


    /**
     * Stores the inputs for onCreateDialog. A missing device setting falls back to the
     * application's own. Currency symbol, decimal separator and format are then read from
     * whichever setting is in force, with "$" as the symbol when none is set.
     */
    public void initialization(String type, ProductEntity productEntity, int updatePosition,
                               DialogProductOkCancelInterface dialogProductOkCancelInterface, DeviceSettingEntity deviceSettingEntity,
                               List<TaxEntity> productTaxList, int discountOnFlag, HashMap<String, Double> stockDetails, int fromWhere,
                               HashMap<Integer, CustomDashboardModel> enableDisableHashMap) {
        this.type = type;
        this.updatePosition = updatePosition;
        this.selectedProductEntity = productEntity;
        // Copied so that selection changes and calculated taxes made in the dialog stay off the
        // list the caller passed in.
        this.lineItemTaxListEntity = cloneTaxList(productTaxList);
        this.dialogProductOkCancelInterface = dialogProductOkCancelInterface;
        this.deviceSettingEntity = deviceSettingEntity;
        this.fromWhere = fromWhere;
        this.discountOnFlag = discountOnFlag;
        this.stockDetails = stockDetails;
        this.enableDisableHashMap = enableDisableHashMap;
        if (!Utils.isObjNotNull(deviceSettingEntity)) {
            this.deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
        }
        currencySymbol = this.deviceSettingEntity.getCurrencySymbol() != null ? this.deviceSettingEntity.getCurrencySymbol() : "$";
        decimalSeparator = Utils.getdecimalSeparator(this.deviceSettingEntity.getCurrencyFormat());
        currencyFormat = this.deviceSettingEntity.getCurrencyFormat();
    }

    /**
     * Round-trips the list through Gson JSON to get new TaxEntity objects. The TypeToken supplies
     * the generic element type so Gson rebuilds TaxEntity instances rather than generic maps.
     */
    private List<TaxEntity> cloneTaxList(List<TaxEntity> lineItemTaxListEntity) {
        Gson gson = new Gson();
        String json = gson.toJson(lineItemTaxListEntity);
        Type taxType = new TypeToken<List<TaxEntity>>() {
        }.getType();
        return gson.fromJson(json, taxType);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain Dialog with a transparent window background and no title. It is not cancelable,
        // so only the buttons close it.
        mDialog = new Dialog(getContext());
        Objects.requireNonNull(mDialog.getWindow())
                .setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCancelable(false);
        mDialog.setContentView(R.layout.dialog_add_product);
        // Binding must come first; every step below uses the bound views.
        ButterKnife.bind(this, mDialog);
        if (deviceSettingEntity == null) {
            dismiss();
        }
        // The adapter must exist before setDataOnViews, which hands it the tax list and calls
        // setProductCalculationView.
        setDataToProductTaxAdapter();
        setDataOnViews(selectedProductEntity);
        // Watchers are attached only after setDataOnViews has set the initial text, so loading
        // values does not clamp them or write them back into the product.
        dialogRateEdt.addTextChangedListener(new ProductDlgTextWatcher(dialogRateEdt));
        dialogQtyEdt.addTextChangedListener(new ProductQtyTextWatcher(dialogQtyEdt));
        // Update and delete are always visible and save is hidden. Update and save share one
        // handler in onButtonClick.
        dialogDeleteBtn.setVisibility(View.VISIBLE);
        dialogUpdateBtn.setVisibility(View.VISIBLE);
        dialogSaveBtn.setVisibility(View.GONE);
        // Discount listeners come last for the same reason as the watchers above: the discount
        // fields were already filled by setProductDiscountToView.
        setProductDiscountSpinner();
        addProductDiscountListener();
        return mDialog;
    }


    /**
     * For each available tax, finds the first saved tax with the same unique key. It marks the
     * entry selected and copies the calculated tax, percentage, inclusive/exclusive mode and base
     * from the saved tax. Unmatched entries keep whatever selection state the caller left. The
     * same list object is returned.
     */
    private List<TaxEntity> getUpdatedSelectedTaxList(List<TaxEntity> appliedTaxList) {
        for (int i = 0; i < lineItemTaxListEntity.size(); i++) {
            for (int j = 0; j < appliedTaxList.size(); j++) {
                if (lineItemTaxListEntity.get(i).getUniqueKeyTaxAccountEntry().equals(appliedTaxList.get(j).getUniqueKeyTaxAccountEntry())) {
                    TaxEntity taxEntity = appliedTaxList.get(j);
                    hasTax = true;
                    lineItemTaxListEntity.get(i).setTaxSelected(true);
                    lineItemTaxListEntity.get(i).setCalculateTax(taxEntity.getCalculateTax());
                    lineItemTaxListEntity.get(i).setPercentage(taxEntity.getPercentage());
                    lineItemTaxListEntity.get(i).setTaxInclExcl(taxEntity.getTaxInclExcl());
                    lineItemTaxListEntity.get(i).setTaxApplicableOn(taxEntity.getTaxApplicableOn());
                    lineItemTaxListEntity.get(i).setTaxIsZero(true);
                    break;
                }
            }
        }
        return lineItemTaxListEntity;
    }


    /**
     * Index 0 is the percent sign and index 1 the currency symbol. setProductDiscountSelectionType
     * depends on this order.
     */
    private void setProductDiscountSpinner() {
        ArrayList<String> productDiscountSelectionList = new ArrayList<>();
        productDiscountSelectionList.add(getString(R.string.percent_symbol));
        productDiscountSelectionList.add(currencySymbol);

        ArrayAdapter<String> vehicleShpnngAddressAdapter = new ArrayAdapter<>(Objects.requireNonNull(getActivity()), R.layout.spinner_item, productDiscountSelectionList);
        productDiscountDropDown.setAdapter(vehicleShpnngAddressAdapter);
        productDiscountDropDown.setThreshold(1);
        productDiscountDropDown.setEnabled(true);

        // Clicking or focusing the field opens the full two-item list, so the user picks instead
        // of typing.
        productDiscountDropDown.setOnClickListener(view -> {
            try {
                if (Utils.isObjNotNull(productDiscountSelectionList) && productDiscountSelectionList.size() > 0)
                    productDiscountDropDown.showDropDown();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        productDiscountDropDown.setOnFocusChangeListener((view, hasFocus) -> {
            try {
                if (hasFocus && Utils.isObjNotNull(productDiscountSelectionList) && productDiscountSelectionList.size() > 0)
                    productDiscountDropDown.showDropDown();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        productDiscountDropDown.setOnItemClickListener((adapterView, view, i, l) -> {
            setProductDiscountSelectionType(i);
        });

    }

    /**
     * Switching mode clears both discount fields, which fires their watchers, shows only the
     * matching input, focuses it and recomputes the line.
     */
    private void setProductDiscountSelectionType(int i) {
        if (i == 0) {
            productDiscountDropDown.setText(getString(R.string.percent_symbol));
            prodDiscountAmountEdt.setVisibility(View.GONE);
            prodDiscountPercentageEdt.setVisibility(View.VISIBLE);
            isDiscountInAmountFlag = false;
            prodDiscountPercentageEdt.setText("");
            prodDiscountAmountEdt.setText("");
            prodDiscountPercentageEdt.requestFocus();
        } else {
            productDiscountDropDown.setText(deviceSettingEntity.getCurrencySymbol());
            prodDiscountPercentageEdt.setVisibility(View.GONE);
            prodDiscountAmountEdt.setVisibility(View.VISIBLE);
            isDiscountInAmountFlag = true;
            prodDiscountPercentageEdt.setText("");
            prodDiscountAmountEdt.setText("");
            prodDiscountAmountEdt.requestFocus();
        }
        setProductCalculationView();
    }

    /**
     * Mirrors the two discount inputs into discountInPercentage and discountInAmount.
     * beforeTextChanged keeps the previous text, and Utils compares old and new text. A non-null
     * result replaces the field text, which re-enters the watcher, and moves the cursor to the
     * end. Otherwise the text is parsed, with empty text or a lone separator treated as 0.
     * afterTextChanged always recomputes the line.
     */
    private void addProductDiscountListener() {

        prodDiscountPercentageEdt.addTextChangedListener(new TextWatcher() {
            String oldTextValue = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldTextValue = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String isValid = Utils.getValidPercentageArgumentsToEnter(s.toString(), oldTextValue, decimalSeparator, currencyFormat);
                if (isValid != null) {
                    prodDiscountPercentageEdt.setText(isValid);
                    prodDiscountPercentageEdt.setSelection(isValid.length());
                } else {
                    if (!s.toString().equals("") && !s.toString().equals(decimalSeparator)) {
                        discountInPercentage = Utils.convertStringToDouble(currencyFormat, s.toString(), 13);
                    } else {
                        discountInPercentage = 0;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                setProductCalculationView();
            }
        });

        prodDiscountAmountEdt.addTextChangedListener(new TextWatcher() {
            String oldTextValue = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldTextValue = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String isValid = Utils.getValidArgumentsToEnter(s.toString(), oldTextValue, decimalSeparator);
                if (isValid != null) {
                    prodDiscountAmountEdt.setText(isValid);
                    prodDiscountAmountEdt.setSelection(isValid.length());
                } else {
                    if (!s.toString().equals("") && !s.toString().equals(decimalSeparator)) {
                        discountInAmount = Utils.convertStringToDouble(currencyFormat, s.toString(), 11);

                    } else {
                        discountInAmount = 0;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                setProductCalculationView();
            }
        });

    }

    /**
     * The adapter receives this fragment as its callback. Nested scrolling is off so the tax rows
     * scroll with the rest of the dialog content.
     */
    private void setDataToProductTaxAdapter() {
        lineItemTaxListAdapter = new SalePurchaseTaxListAdapter(getActivity(), this, deviceSettingEntity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        productTaxListRv.setLayoutManager(layoutManager);
        productTaxListRv.setNestedScrollingEnabled(false);
        productTaxListRv.setAdapter(lineItemTaxListAdapter);
    }

    /**
     * On update or save with caller code 1001 or 1002, inventory on and the negative-stock alert
     * on, a resulting stock below zero asks for confirmation first. For example, stock 2 and a
     * change of -5 gives -3. Delete dismisses and reports only the position. Cancel only
     * dismisses; quantity and rate already written into the product by the watchers stay there.
     */
    @OnClick({R.id.dialogUpdateBtn, R.id.dialogDeleteBtn, R.id.dialogCancelBtn, R.id.dialogSaveBtn})
    protected void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.dialogUpdateBtn:
            case R.id.dialogSaveBtn:
                if (fromWhere == 1002 || fromWhere == 1001) {
                    if (deviceSettingEntity != null && deviceSettingEntity.isInventoryEnable() && deviceSettingEntity.isNegativeInvStockAlert()) {
                        if ((stockQty + newQuantity) < 0)
                            showMessage();
                        else
                            updateProduct();
                    } else {
                        updateProduct();
                    }
                } else {
                    updateProduct();
                }

                break;
            case R.id.dialogDeleteBtn:
                mDialog.dismiss();
                dialogProductOkCancelInterface.onProductDialogDelete(updatePosition);
                break;
            case R.id.dialogCancelBtn:
                mDialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * A missing or zero rate only produces a warning toast; the line is still saved when
     * validation passes.
     */
    private void updateProduct() {
        if (validateAddProducts()) {
            String saleRateStr = dialogRateEdt.getText().toString().trim();
            if (!Utils.isStringNotNull(saleRateStr) || (Utils.isObjNotNull(deviceSettingEntity) && Utils.convertStringToDouble(currencyFormat, saleRateStr, 10) == 0d))
                Utils.showToastMsg(getActivity(), Objects.requireNonNull(getActivity()).getString(R.string.added_product_with_zero_amt));
            onProductSaveClick();
        }
    }

    /**
     * Shows stock, product name and entered quantity in a confirmation. "Allow" calls
     * updateProduct, which does not repeat the stock check. Cancel leaves this dialog open.
     */
    private void showMessage() {
        String prodName = dialogProductName.getText().toString();
        String prodQty = Utils.convertDoubleToStringNoCurrency(currencyFormat, getEdtQty(), 12);
        String stockQtyStr = Utils.convertDoubleToStringNoCurrency(currencyFormat, stockQty, 12);
        String message = getString(R.string.negative_inventory_message, stockQtyStr, prodName, prodQty);
        MessageDlgWithCancelOkButtonFrag frag = new MessageDlgWithCancelOkButtonFrag();
        frag.initialization(getContext(), getString(R.string.alert), message, getString(R.string.allow), getString(R.string.cancel), (viewId, which, data) -> {
            if (viewId == R.id.dialogOk) {
                updateProduct();
            }
        });
        frag.show(getChildFragmentManager(), "AskConfirmation");
    }

    /**
     * An empty name returns false with no message. An empty or zero quantity returns false with a
     * toast. Any exception during these checks is caught, so the method then returns true.
     */
    private boolean validateAddProducts() {
        String qtyEdtString = dialogQtyEdt.getText().toString().trim();
        String prodNameEdtString = dialogProductName.getText().toString().trim();

        try {
            if (!Utils.isStringNotNull(prodNameEdtString))
                return false;
            else if (!Utils.isStringNotNull(qtyEdtString)) {
                Utils.showToastMsg(getActivity(), Objects.requireNonNull(getActivity()).getString(R.string.msg_add_product_qty));
                return false;
            } else if (Utils.isObjNotNull(deviceSettingEntity) && Utils.convertStringToDouble(currencyFormat, qtyEdtString, 12) == 0d) {
                Utils.showToastMsg(getActivity(), Objects.requireNonNull(getActivity()).getString(R.string.msg_product_qty_zero));
                return false;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    /**
     * Passes the taxable base (gross minus discount) to the tax adapter, shows the discount,
     * refreshes the tax rows and writes the final total. Any exception is swallowed, leaving the
     * views as they were.
     */
    private void setProductCalculationView() {
        try {
            double totalTaxExcl = getLineItemTotalAmount();
            lineItemTaxListAdapter.setCalculatedProductTotal(totalTaxExcl - calculateLineItemDiscount());
            prodDiscountTotalTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), currencyFormat, calculateLineItemDiscount(), false));
            lineItemTaxListAdapter.notifyDataSetChanged();
            dialogTotalEdt.setText(Utils.convertDoubleToStringEdit(currencyFormat, getFinalLineItemAmount(), 11));
        } catch (Exception ignored) {

        }

    }

    /**
     * Returns Gson copies of the selected taxes only, so the saved product does not share
     * TaxEntity objects with the dialog's list.
     */
    private List<TaxEntity> getAppliedLineItemTax() {
        List<TaxEntity> taxEntities = new ArrayList<>();
        if (lineItemTaxListEntity != null) {
            for (int i = 0; i < lineItemTaxListEntity.size(); i++) {
                if (lineItemTaxListEntity.get(i).isTaxSelected()) {
                    taxEntities.add(getClonedTaxEntry(lineItemTaxListEntity.get(i)));
                }
            }
        }
        return taxEntities;

    }

    private TaxEntity getClonedTaxEntry(TaxEntity taxEntity) {
        Gson gson = new Gson();
        String json = gson.toJson(taxEntity);
        return gson.fromJson(json, TaxEntity.class);
    }

    /**
     * For "add_details", a capped product (cap other than -1) whose entered quantity exceeds the
     * cap shows a toast and keeps the dialog open. Otherwise it writes rate, discount, taxes,
     * description, quantity, total and unit into the product, then reports it with the quantity
     * change.
     */
    private void onProductSaveClick() {
        if (Utils.isObjNotNull(selectedProductEntity)) {
            if (type == "add_details" && selectedProductEntity.getTotalAvailableQty() != -1 && getEdtQty() > selectedProductEntity.getTotalAvailableQty()) {
                Utils.showToastMsg(getActivity(), getString(R.string.enter_qty_greater_than_sale_qty));
                return;
            }

            // The rate goes to the purchase rate for caller codes 222, 555 and 1001, and to the
            // normal rate otherwise.
            selectedProductEntity.setTaxRate(0d);
            if (fromWhere == 222 || fromWhere == 555 || fromWhere == 1001) {
                selectedProductEntity.setPurchaseRate(getEdtRate());
            } else {
                selectedProductEntity.setRate(getEdtRate());
            }
            if (isDiscountInAmountFlag)
                selectedProductEntity.setDiscountFlag(1);
            else
                selectedProductEntity.setDiscountFlag(0);
            selectedProductEntity.setDiscountPercent(discountInPercentage);
            selectedProductEntity.setAppliedProductTaxList(getAppliedLineItemTax());
            selectedProductEntity.setDescription(dialogProdDescription.getText().toString().trim());
            // The computed discount amount is stored even in percent mode; for example, quantity 2
            // at 50 with 10% stores 10.
            selectedProductEntity.setDiscountAmount(calculateLineItemDiscount());
            selectedProductEntity.setQty(getEdtQty());
            selectedProductEntity.setTotal(getFinalLineItemAmount());
            selectedProductEntity.setUnit(dialogProdUnitEdt.getText().toString().trim());

            // The last argument is the change from the opening quantity, not the new quantity.
            dialogProductOkCancelInterface.onProductDialogUpdate(selectedProductEntity, updatePosition, (getEdtQty() - oldQuantity));
            mDialog.dismiss();
        }
    }

    /**
     * Fills the views from the product. It records oldQuantity before any watcher exists, rebuilds
     * tax selections from the product's saved list, then loads the discount, which recomputes the
     * line.
     */
    private void setDataOnViews(ProductEntity productEntity) {
        if (Utils.isObjNotNull(productEntity)) {
            oldQuantity = productEntity.getQty();
            double rate = productEntity.getRate();
            // These caller codes show the purchase rate instead of the sale rate, matching where
            // onProductSaveClick saves it.
            if (fromWhere == 222 || fromWhere == 555 || fromWhere == 1001) {
                rate = productEntity.getPurchaseRate();
            }
            dialogProductName.setText(productEntity.getProductName());
            if (Utils.isObjNotNull(deviceSettingEntity)) {
                dialogQtyEdt.setText(Utils.convertDoubleToStringEdit(currencyFormat, productEntity.getQty(), 12));
                dialogRateEdt.setText(Utils.convertDoubleToStringEdit(currencyFormat, rate, 10));
                // Provisional total: the discount is not loaded yet. setProductDiscountToView
                // overwrites it through setProductCalculationView.
                dialogTotalEdt.setText(Utils.convertDoubleToStringEdit(currencyFormat, getFinalLineItemAmount(), 11));
                if (fromWhere != 333)
                    setRemainingStock(productEntity, 0);
            }
            dialogProdDescription.setText(productEntity.getDescription());
            dialogProdUnitEdt.setText(productEntity.getUnit());
            // All selections are cleared first so that only taxes saved on the product end up
            // selected.
            for (int i = 0; i < lineItemTaxListEntity.size(); i++) {
                lineItemTaxListEntity.get(i).setTaxSelected(false);
            }
            if (selectedProductEntity.getAppliedProductTaxList() != null) {
                lineItemTaxListEntity = getUpdatedSelectedTaxList(selectedProductEntity.getAppliedProductTaxList());
            }

            lineItemTaxListAdapter.setTaxItemList(lineItemTaxListEntity);
            // Only the discount row's visibility depends on this flag; a saved discount is still
            // loaded and counted in the totals.
            if (discountOnFlag == 1)
                prodDiscountLL.setVisibility(View.VISIBLE);
            else
                prodDiscountLL.setVisibility(View.GONE);
            setProductDiscountToView(productEntity);
            // Tax list stays visible when the tax dialog setting is shown or the product already has tax
            if ((enableDisableHashMap == null || enableDisableHashMap.get(Constance.FEATURE_TAX) == null || !enableDisableHashMap.get(Constance.FEATURE_TAX).isShow()) && !hasTax) {
                productTaxListRv.setVisibility(View.GONE);
            } else {
                productTaxListRv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Discount flag 0 means percent mode and any other value means amount mode. The matching value
     * field is set directly and the other field cleared, then the line is recomputed.
     */
    private void setProductDiscountToView(ProductEntity productEntity) {
        if (productEntity.getDiscountFlag() == 0) {
            productDiscountDropDown.setText(getString(R.string.percent_symbol));
            prodDiscountAmountEdt.setVisibility(View.GONE);
            prodDiscountPercentageEdt.setVisibility(View.VISIBLE);
            discountInPercentage = productEntity.getDiscountPercent();
            isDiscountInAmountFlag = false;
            prodDiscountPercentageEdt.setText(Utils.convertDoubleToStringEdit(currencyFormat, productEntity.getDiscountPercent(), 13));
            prodDiscountAmountEdt.setText("");
        } else {
            productDiscountDropDown.setText(deviceSettingEntity.getCurrencySymbol());
            prodDiscountPercentageEdt.setVisibility(View.GONE);
            prodDiscountAmountEdt.setVisibility(View.VISIBLE);
            isDiscountInAmountFlag = true;
            discountInAmount = productEntity.getDiscountAmount();
            prodDiscountPercentageEdt.setText("");
            prodDiscountAmountEdt.setText(Utils.convertDoubleToStringEdit(currencyFormat, productEntity.getDiscountAmount(), 11));
        }
        setProductCalculationView();
    }

    /**
     * The line is shown only when inventory is enabled and the product's invoice flag is set. qty
     * is the quantity change. A stock value missing from stockDetails leaves stockQty at its
     * previous value, which starts at 0. For example, stock 10, minimum 5 and a change of -6 gives
     * 4, shown in red with the below-minimum text. The unit is appended when present.
     */
    private void setRemainingStock(ProductEntity productEntity, double qty) {
        if (Utils.isObjNotNull(deviceSettingEntity) && deviceSettingEntity.isInventoryEnable() && productEntity.isEnableInvoice()) {

            newQuantity = qty;
            String messageStr =  getString(R.string.balance_stock_after_invoice);
            if (stockDetails != null && !stockDetails.isEmpty()) {
                Double stock = stockDetails.get(productEntity.getUniqueKeyProduct());
                if (stock != null)
                    stockQty = stock;
            }

            if (productEntity.getMinStockQty() > (stockQty + qty)) {
                remainingStockTv.setTextColor(getResources().getColor(R.color.red));
                messageStr = getString(R.string.below_minimum_stock);
            } else {
                remainingStockTv.setTextColor(getResources().getColor(R.color.secondary_text_color));
            }

            String totalStockStr = "";
            if (Utils.isStringNotNull(productEntity.getUnit()))
                totalStockStr = messageStr + " " + Utils.convertDoubleToStringNoCurrency(currencyFormat, stockQty + qty, 12) + " " + productEntity.getUnit();
            else
                totalStockStr = messageStr + " " + Utils.convertDoubleToStringNoCurrency(currencyFormat, stockQty + qty, 12);
            remainingStockTv.setText(totalStockStr);
            remainingStockTv.setVisibility(View.VISIBLE);
        } else {
            remainingStockTv.setVisibility(View.GONE);
        }
    }


    /**
     * Returns 0 for empty text; otherwise parses using the current currency format.
     */
    private double getEdtQty() {
        String qtyStr = dialogQtyEdt.getText().toString().trim();
        double productQty = 0;
        if (Utils.isStringNotNull(qtyStr))
            productQty = Utils.convertStringToDouble(currencyFormat, qtyStr, 12);
        return productQty;
    }

    private double getEdtRate() {
        String rateStr = dialogRateEdt.getText().toString().trim();
        double productRate = 0;
        if (Utils.isStringNotNull(rateStr))
            productRate = Utils.convertStringToDouble(currencyFormat, rateStr, 10);
        return productRate;
    }

    /**
     * Total = gross + exclusive taxes − discount, rounded. For example, 2 × 50 = 100, with 10%
     * discount 10 and a 5% exclusive tax on 90 = 4.5, gives 94.5. Inclusive taxes add nothing
     * here.
     */
    private double getFinalLineItemAmount() {
        return Utils.roundOffByType(getLineItemTotalAmount() + calculateLineItemTaxExclusive() - calculateLineItemDiscount(), 11);
    }


    /**
     * In percent mode the discount is a share of the gross, so it changes with quantity and rate;
     * in amount mode it stays fixed.
     */
    private double calculateLineItemDiscount() {
        double discount = 0d;
        if (isDiscountInAmountFlag)
            discount = discountInAmount;
        else
            discount = (Utils.roundOffByType(getLineItemTotalAmount() * discountInPercentage / 100, 11));
        return Utils.roundOffByType(discount, 11);
    }

    /**
     * Each selected tax in exclusive mode (0) is computed on the same base of gross minus
     * discount, so taxes do not compound. As a side effect, the amount is written into each tax
     * entry. On error the exception is logged and the sum reached so far is returned.
     */
    public double calculateLineItemTaxExclusive() {
        double calculatedTaxSum = 0d;
        try {
            if (lineItemTaxListEntity != null) {
                for (TaxEntity taxEntity : lineItemTaxListEntity) {
                    if (taxEntity.isTaxSelected() && taxEntity.getTaxInclExcl() == 0) {
                        double calculatedTax = Utils.roundOffByType(((getLineItemTotalAmount() - calculateLineItemDiscount()) * taxEntity.getPercentage() / 100), 11);
                        taxEntity.setCalculateTax(calculatedTax);
                        calculatedTaxSum = calculatedTaxSum + calculatedTax;
                    }
                }
            }
        } catch (Exception ex) {
            Utils.printLogVerbose("TaxListError", " Tax " + ex + " ==== " + ex.getMessage());
        }
        return Utils.roundOffByType(calculatedTaxSum, 11);
    }

    /**
     * Gross line amount: entered quantity times entered rate, rounded.
     */
    private double getLineItemTotalAmount() {
        return Utils.roundOffByType(getEdtQty() * getEdtRate(), 11);
    }


    /**
     * Adapter callback after a tax row change; only the total field is refreshed, not the discount
     * text.
     */
    @Override
    public void setTaxPercentage(String title, int position) {
        dialogTotalEdt.setText(Utils.convertDoubleToStringEdit(currencyFormat, getFinalLineItemAmount(), 11));
    }

    @Override
    public void onTaxEnableToggle() {
        dialogTotalEdt.setText(Utils.convertDoubleToStringEdit(currencyFormat, getFinalLineItemAmount(), 11));
    }

    /**
     * Parses the quantity with the device setting's format, or returns 0 when there is no setting.
     * The quantity watcher uses it for the cap check.
     */
    private double getQuantity() {
        double productQty = 0;
        if (deviceSettingEntity != null) {
            String qtyStr = dialogQtyEdt.getText().toString().trim();
            productQty = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), qtyStr, 12);
        }
        return productQty;
    }

    /**
     * Results go back to the screen that opened the dialog: update receives the edited product,
     * its row and the quantity change, and delete receives only the row.
     */
    public interface DialogProductOkCancelInterface {
        void onProductDialogOk(ProductEntity productEntity);

        void onProductDialogUpdate(ProductEntity productEntity, int position, double qty);

        void onProductDialogDelete(int position);
    }

    // TextWatch Listener For Product Rate Edit Text Change
    class ProductDlgTextWatcher implements TextWatcher {

        /**
         * The field this watcher is attached to; getEdtRate reads that same field.
         */
        EditText mEditText;
        /**
         * Text before the current edit, kept so the validator can compare old and new input.
         */
        String oldTextValue = "";

        ProductDlgTextWatcher(EditText editText) {
            mEditText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            oldTextValue = s.toString();
        }

        /**
         * A max allowable rate of -1 means no cap. A higher rate is replaced with the cap; that
         * setText re-enters this watcher with a value that passes. Outside the purchase codes the
         * product's rate is updated as the user types, before any save.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The comparison is written as "not cap ≥ rate". With a cap of 20, typing 25 shows the
            // toast and puts 20 back into the field.
            String isValid = Utils.getValidArgumentsToEnter(s.toString(), oldTextValue, decimalSeparator);
            if (isValid != null) {
                mEditText.setText(isValid);
                mEditText.setSelection(isValid.length());
            } else {
                String rateStr = mEditText.getText().toString().trim();
                if (Utils.isStringNotNull(rateStr)) {
                    double productRate = getEdtRate();
                    if (selectedProductEntity.getMaxAllowableRate() != -1 && !(selectedProductEntity.getMaxAllowableRate() >= productRate)) {
                        Utils.showToastMsg(getContext(), getString(R.string.msg_error_return_rate_more_then_invoiced));
                        mEditText.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), selectedProductEntity.getMaxAllowableRate(), 10));
                        mEditText.setSelection(mEditText.getText().toString().trim().length());
                        if (!(fromWhere == 222 || fromWhere == 555 || fromWhere == 1001))
                            selectedProductEntity.setRate(selectedProductEntity.getMaxAllowableRate());
                    } else if (!(fromWhere == 222 || fromWhere == 555 || fromWhere == 1001)) {
                        selectedProductEntity.setRate(productRate);
                    }

                }
            }
        }

        /**
         * Writes the total, then setProductCalculationView updates the discount and tax rows and
         * writes the total again.
         */
        @Override
        public void afterTextChanged(Editable s) {
            try {
                if (Utils.isObjNotNull(deviceSettingEntity)) {
                    dialogTotalEdt.setText(Utils.convertDoubleToStringEdit(currencyFormat, getFinalLineItemAmount(), 11));
                }

            } catch (Exception ignored) {
            }
            setProductCalculationView();

        }
    }

    // TextWatch Listener For Product Quantity Edit Text Change
    class ProductQtyTextWatcher implements TextWatcher {

        /**
         * The quantity field this watcher is attached to.
         */
        EditText mEditText;
        /**
         * Text before the current edit, kept for the validator.
         */
        String oldTextValue = "";

        ProductQtyTextWatcher(EditText editText) {
            mEditText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            oldTextValue = s.toString();
        }

        /**
         * A total available quantity of -1 means no cap. Above the cap, the field and the
         * product's quantity are set to the cap; for example, cap 4 and typing 6 gives 4.
         * Otherwise the typed value is stored, and empty text stores 0.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String isValid = Utils.getValidArgumentsToEnter(s.toString(), oldTextValue, decimalSeparator);
            if (isValid != null) {
                mEditText.setText(isValid);
                mEditText.setSelection(isValid.length());
            } else {
                String qtyStr = mEditText.getText().toString().trim();
                if (Utils.isStringNotNull(qtyStr)) {
                    double productQty = getQuantity();
                    if (selectedProductEntity.getTotalAvailableQty() != -1 && !(selectedProductEntity.getTotalAvailableQty() >= productQty)) {
                        Utils.showToastMsg(getContext(), getString(R.string.msg_error_return_more_then_invoiced));
                        mEditText.setText(Utils.convertDoubleToStringNoCurrency
                                (deviceSettingEntity.getCurrencyFormat(), selectedProductEntity.getTotalAvailableQty(), 12));
                        mEditText.setSelection(mEditText.getText().toString().trim().length());
                        selectedProductEntity.setQty(selectedProductEntity.getTotalAvailableQty());

                    } else {
                        selectedProductEntity.setQty(productQty);
                    }

                } else {
                    selectedProductEntity.setQty(0);
                }
            }
        }

        /**
         * Refreshes the stock line with a signed change. Code 222 adds the increase (new − old)
         * and code 111 subtracts it; for example, old 3 and new 5 gives +2 or −2. Other codes
         * leave newQuantity and the stock line as set on opening.
         */
        @Override
        public void afterTextChanged(Editable s) {
            try {
                if (Utils.isObjNotNull(deviceSettingEntity)) {
                    dialogTotalEdt.setText(Utils.convertDoubleToStringEdit(currencyFormat, getFinalLineItemAmount(), 11));
                }
                switch (fromWhere) {
                    case 222:
                        setRemainingStock(selectedProductEntity, getEdtQty() - oldQuantity);
                        break;
                    case 111:
                        setRemainingStock(selectedProductEntity, -getEdtQty() + oldQuantity);
                        break;
                    default:
                }
            } catch (Exception ignored) {
            }
            setProductCalculationView();

        }
    }
}
