/*
 * Shows a dialog for adding or editing one product line: quantity, rate, description, unit, a
 * percent or fixed discount, selectable taxes and, when inventory is on, the stock left
 * afterwards. A caller must call initialization before the dialog is shown, because onCreateDialog
 * reads the settings, tax list and product it stores. Edits to quantity, rate, discount or taxes
 * go through text watchers and adapter callbacks into the shared calculation methods, which redraw
 * the line total. Save or Update writes the values back into the same ProductEntity and passes it
 * to DialogProductOkCancelInterface; Delete passes only the position.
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
import androidx.annotation.Nullable;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class AddProductDialog extends DialogFragment implements ISalePurchaseTaxListAdp {

    public static final String TAG = AddProductDialog.class.getSimpleName();
    @BindView(R.id.dialogDeleteBtn)
    Button dialogDeleteBtn;
    @BindView(R.id.dialogSaveBtn)
    Button dialogSaveBtn;
    @BindView(R.id.dialogUpdateBtn)
    Button dialogUpdateBtn;
    @BindView(R.id.dialogProdDescription)
    EditText dialogProdDescription;
    @BindView(R.id.dialogRateEdt)
    DecimalEditText dialogRateEdt;
    @BindView(R.id.dialogProdUnitEdt)
    EditText dialogProdUnitEdt;
    @BindView(R.id.dialogQtyEdt)
    DecimalEditText dialogQtyEdt;
    @BindView(R.id.dialogProductName)
    EditText dialogProductName;
    @BindView(R.id.productTaxListRv)
    RecyclerView productTaxListRv;
    @BindView(R.id.dialogTotalEdt)
    DecimalEditText dialogTotalEdt;
    @BindView(R.id.remainingStockTv)
    TextView remainingStockTv;
    @BindView(R.id.prodDiscountLL)
    LinearLayout prodDiscountLL;
    @BindView(R.id.productDiscountDropDown)
    AutoCompleteTextView productDiscountDropDown;
    @BindView(R.id.prodDiscountPercentageEdt)
    DecimalEditText prodDiscountPercentageEdt;
    @BindView(R.id.prodDiscountAmountEdt)
    DecimalEditText prodDiscountAmountEdt;
    @BindView(R.id.prodDiscountTotalTv)
    TextView prodDiscountTotalTv;

    /**
     * The dialog built in onCreateDialog; the button handlers and onProductSaveClick dismiss it
     * directly.
     */
    private Dialog mDialog;
    private DialogProductOkCancelInterface dialogProductOkCancelInterface;
    /**
     * "add_details" leads to onProductDialogOk on save; "edit_details" shows Delete and Update in
     * place of Save, and leads to onProductDialogUpdate.
     */
    private String type = "add_details";
    private ProductEntity selectedProductEntity;
    /**
     * List position of the edited line, passed back unchanged in the update and delete callbacks.
     */
    private int updatePosition;
    private DeviceSettingEntity deviceSettingEntity;
    private SalePurchaseTaxListAdapter lineItemTaxListAdapter;
    /**
     * Private copy of the available taxes; selection flags and computed tax amounts are written
     * into these entries, not into the caller's list.
     */
    private List<TaxEntity> lineItemTaxListEntity;
    private String decimalSeparator = ".";
    /**
     * Quantity the product had when loaded, so stock and update callbacks can work with the change
     * rather than the absolute value.
     */
    private double oldQuantity = 0.0;
    private int discountOnFlag;
    private int fromWhere;
    /**
     * Current stock for this product from stockDetails; stays 0 when the map has no entry for its
     * key.
     */
    private double stockQty = 0.0;
    /**
     * Stock change the current quantity causes, last set by setRemainingStock; the negative-stock
     * check on save adds it to stockQty.
     */
    private double newQuantity = 0.0;
    private HashMap<String, Double> stockDetails;
    /**
     * Set when the loaded product already had at least one tax that matched the list, so the tax
     * list is shown even if the dashboard setting hides it.
     */
    private boolean hasTax = false;
    private double discountInPercentage;
    private double discountInAmount;
    /**
     * Picks which discount value counts: true uses discountInAmount as is, false turns
     * discountInPercentage into an amount. The unused value is kept but ignored.
     */
    private boolean isDiscountInAmountFlag;
    private int currencyFormat = 0;
    private String currencySymbol = "$";
    private HashMap<Integer, CustomDashboardModel> enableDisableHashMap;

    /**
     * Must run before the dialog is created. A null deviceSettingEntity is replaced by the
     * application's device setting, and the currency symbol, decimal separator and format are read
     * from whichever entity is kept, with "$" when the symbol is null.
     */
    public void initialization(String type, ProductEntity selectedProductEntity, int updatePosition,
                               DialogProductOkCancelInterface dialogProductOkCancel, DeviceSettingEntity deviceSettingEntity,
                               List<TaxEntity> taxEntities, int discountOnFlag, HashMap<String, Double> stockDetails,
                               int fromWhere, HashMap<Integer, CustomDashboardModel> enableDisableHashMap) {
        this.type = type;
        this.updatePosition = updatePosition;
        this.selectedProductEntity = selectedProductEntity;
        this.lineItemTaxListEntity = cloneTaxList(taxEntities);
        this.dialogProductOkCancelInterface = dialogProductOkCancel;
        this.deviceSettingEntity = deviceSettingEntity;
        this.fromWhere = fromWhere;
        this.discountOnFlag = discountOnFlag;
        this.stockDetails = stockDetails;
        this.enableDisableHashMap = enableDisableHashMap;
        if (!Utils.isObjNotNull(deviceSettingEntity)) {
            this.deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
        }
        this.currencySymbol = this.deviceSettingEntity.getCurrencySymbol() != null ?
                this.deviceSettingEntity.getCurrencySymbol() : "$";
        this.decimalSeparator = Utils.getdecimalSeparator(this.deviceSettingEntity.getCurrencyFormat());
        this.currencyFormat = this.deviceSettingEntity.getCurrencyFormat();
    }

    /**
     * Round-trips the list through Gson JSON so the dialog works on new TaxEntity objects; ticking
     * taxes here then never changes the caller's entries.
     */
    private List<TaxEntity> cloneTaxList(List<TaxEntity> taxEntities) {
        Gson gson = new Gson();
        String jsonTaxList = gson.toJson(taxEntities);
        return gson.fromJson(jsonTaxList, new TypeToken<List<TaxEntity>>() {
        }.getType());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog cannot be dismissed by back press or outside touch, so it closes only through
        // its own buttons.
        mDialog = new Dialog(Objects.requireNonNull(getContext()));
        Objects.requireNonNull(mDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCancelable(false);
        mDialog.setContentView(R.layout.dialog_add_product);
        ButterKnife.bind(this, mDialog);

        if (this.deviceSettingEntity == null) {
            dismiss();
        }

        // The adapter must exist before setDataOnViews, which hands it the tax list and calls
        // setProductCalculationView.
        setDataToProductTaxAdapter();
        setDataOnViews(selectedProductEntity);

        // Watchers are added after setDataOnViews has filled the fields, so loading the saved
        // quantity and rate does not start the stock and total recalculation in
        // ProductDlgTextWatcher.
        dialogRateEdt.addTextChangedListener(new ProductDlgTextWatcher(dialogRateEdt));
        dialogQtyEdt.addTextChangedListener(new ProductDlgTextWatcher(dialogQtyEdt));

        if (type.equals("edit_details")) {
            dialogDeleteBtn.setVisibility(View.VISIBLE);
            dialogUpdateBtn.setVisibility(View.VISIBLE);
            dialogSaveBtn.setVisibility(View.GONE);
        }

        // addProductDiscountListener runs after setProductDiscountToView, so loading the saved
        // discount sets the discount fields directly and does not go through the text watchers.
        setProductDiscountSpinner();
        addProductDiscountListener();

        return mDialog;
    }

    /**
     * For each available tax, finds the first applied tax with the same unique key and copies its
     * selection, amount, percentage, inclusive/exclusive flag and applicable-on value into it.
     * Applied taxes with no match in the list are dropped. Marks hasTax on any match and returns
     * the same list it updated.
     */
    private List<TaxEntity> getUpdatedSelectedTaxList(List<TaxEntity> appliedProductTaxList) {
        for (int i = 0; i < lineItemTaxListEntity.size(); i++) {
            for (int j = 0; j < appliedProductTaxList.size(); j++) {
                if (lineItemTaxListEntity.get(i).getUniqueKeyTaxAccountEntry()
                        .equals(appliedProductTaxList.get(j).getUniqueKeyTaxAccountEntry())) {
                    TaxEntity existingTaxRate = appliedProductTaxList.get(j);
                    hasTax = true;
                    lineItemTaxListEntity.get(i).setTaxSelected(true);
                    lineItemTaxListEntity.get(i).setCalculateTax(existingTaxRate.getCalculateTax());
                    lineItemTaxListEntity.get(i).setPercentage(existingTaxRate.getPercentage());
                    lineItemTaxListEntity.get(i).setTaxInclExcl(existingTaxRate.getTaxInclExcl());
                    lineItemTaxListEntity.get(i).setTaxApplicableOn(existingTaxRate.getTaxApplicableOn());
                    lineItemTaxListEntity.get(i).setTaxIsZero(true);
                    break;
                }
            }
        }
        return lineItemTaxListEntity;
    }

    /**
     * Offers two choices, the percent sign at position 0 and the currency symbol at position 1; a
     * click or focus opens the list, and picking an item goes to setProductDiscountSelectionType.
     */
    private void setProductDiscountSpinner() {
        final ArrayList<String> list = new ArrayList<>();
        list.add(getString(R.string.percent_symbol));
        list.add(currencySymbol);

        ArrayAdapter adapter = new ArrayAdapter<>(Objects.requireNonNull(getActivity()), R.layout.spinner_item, list);
        productDiscountDropDown.setAdapter(adapter);
        productDiscountDropDown.setThreshold(1);
        productDiscountDropDown.setEnabled(true);
        productDiscountDropDown.setOnClickListener(v -> {
            try {
                if (Utils.isObjNotNull(list) && list.size() > 0) {
                    productDiscountDropDown.showDropDown();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        productDiscountDropDown.setOnFocusChangeListener((v, hasFocus) -> {
            try {
                if ((hasFocus) && Utils.isObjNotNull(list) && list.size() > 0) {
                    productDiscountDropDown.showDropDown();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        productDiscountDropDown.setOnItemClickListener((parent, view, position, id) ->
                setProductDiscountSelectionType(position));
    }

    /**
     * Switching discount type clears both discount fields and shows only the matching one, then
     * recalculates, so an old value of the other type is not carried over visibly.
     */
    private void setProductDiscountSelectionType(int position) {
        if (position == 0) {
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
     * Both watchers follow the same steps: remember the text before the change, let Utils correct
     * it, store the parsed value in the matching field, then recalculate in afterTextChanged.
     */
    private void addProductDiscountListener() {
        prodDiscountPercentageEdt.addTextChangedListener(new TextWatcher() {
            String oldTextValue = "";

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                oldTextValue = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // A non-null result is a corrected text that replaces the input and puts the
                // cursor at its end; setText fires this watcher again with the new text, which is
                // then parsed on that pass.
                String validPercentageArgumentsToEnter = Utils.getValidPercentageArgumentsToEnter(
                        charSequence.toString(), oldTextValue, decimalSeparator, currencyFormat);
                if (validPercentageArgumentsToEnter != null) {
                    prodDiscountPercentageEdt.setText(validPercentageArgumentsToEnter);
                    prodDiscountPercentageEdt.setSelection(validPercentageArgumentsToEnter.length());
                } else if (charSequence.toString().equals("") || charSequence.toString().equals(decimalSeparator)) {
                    discountInPercentage = 0;
                } else {
                    discountInPercentage = Utils.convertStringToDouble(currencyFormat, charSequence.toString(), 13);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                setProductCalculationView();
            }
        });
        prodDiscountAmountEdt.addTextChangedListener(new TextWatcher() {
            String oldTextValue = "";

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                oldTextValue = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Uses the general input check with no currency format, where the percent field
                // uses the percentage variant.
                String validArgumentsToEnter = Utils.getValidArgumentsToEnter(charSequence.toString(), oldTextValue, decimalSeparator);
                if (validArgumentsToEnter != null) {
                    prodDiscountAmountEdt.setText(validArgumentsToEnter);
                    prodDiscountAmountEdt.setSelection(validArgumentsToEnter.length());
                } else if (charSequence.toString().equals("") || charSequence.toString().equals(decimalSeparator)) {
                    discountInAmount = 0;
                } else {
                    discountInAmount = Utils.convertStringToDouble(currencyFormat, charSequence.toString(), 11);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                setProductCalculationView();
            }
        });
    }

    /**
     * The adapter calls back into this dialog through ISalePurchaseTaxListAdp (setTaxPercentage,
     * onTaxEnableToggle) when a tax changes.
     */
    private void setDataToProductTaxAdapter() {
        lineItemTaxListAdapter = new SalePurchaseTaxListAdapter(getActivity(), this, deviceSettingEntity);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        productTaxListRv.setLayoutManager(manager);
        productTaxListRv.setNestedScrollingEnabled(false);
        productTaxListRv.setAdapter(lineItemTaxListAdapter);
    }

    @OnClick({R.id.dialogCancelBtn, R.id.dialogDeleteBtn, R.id.dialogSaveBtn, R.id.dialogUpdateBtn})
    protected void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.dialogCancelBtn:
                mDialog.dismiss();
                break;
            // The dialog closes before the caller is told which position to remove.
            case R.id.dialogDeleteBtn:
                mDialog.dismiss();
                dialogProductOkCancelInterface.onProductDialogDelete(updatePosition);
                break;
            case R.id.dialogSaveBtn:
            case R.id.dialogUpdateBtn:
                // With fromWhere 111, inventory enabled and the negative-stock alert turned on, a
                // save that would leave stock below zero asks first. Example: stockQty 1 and
                // newQuantity -2 give -1, so showMessage runs instead of saving.
                if (fromWhere == 111 && deviceSettingEntity != null && deviceSettingEntity.isInventoryEnable()
                        && deviceSettingEntity.isNegativeInvStockAlert() && (stockQty + newQuantity) < 0) {
                    showMessage();
                } else {
                    updateProduct();
                }
                break;
        }
    }

    /**
     * Only a missing name or quantity stops the save; an empty or zero rate just shows a toast and
     * the product is still saved.
     */
    private void updateProduct() {
        if (validateAddProducts()) {
            String rate = dialogRateEdt.getText().toString().trim();
            if (!Utils.isStringNotNull(rate)
                    || (Utils.isObjNotNull(deviceSettingEntity) &&
                    Utils.convertStringToDouble(currencyFormat, rate, 10) == 0)) {
                Utils.showToastMsg(getActivity(), getActivity().getString(R.string.added_product_with_zero_amt));
            }
            onProductSaveClick();
        }
    }

    /**
     * The message shows current stock, product name and the typed quantity. Pressing Allow calls
     * updateProduct directly, which skips the stock check, so the user can save into negative
     * stock.
     */
    private void showMessage() {
        String stockItemName = dialogProductName.getText().toString();
        String productToSale = Utils.convertDoubleToStringNoCurrency(currencyFormat, getEdtQty(), 12);
        String currentStock = Utils.convertDoubleToStringNoCurrency(currencyFormat, stockQty, 12);
        String message = getString(R.string.negative_inventory_message, currentStock, stockItemName, productToSale);
        MessageDlgWithCancelOkButtonFrag messageDlgWithCancelOkButtonFrag = new MessageDlgWithCancelOkButtonFrag();
        messageDlgWithCancelOkButtonFrag.initialization(getContext(),
                getString(R.string.alert),
                message,
                getString(R.string.allow),
                getString(R.string.cancel),
                (whichButton, what, data) -> {
                    if (whichButton == R.id.dialogOk)
                        updateProduct();
                });
        messageDlgWithCancelOkButtonFrag.show(getChildFragmentManager(), "AskConfirmation");
    }

    /**
     * An empty product name returns false with no message; an empty or zero quantity shows a toast
     * and returns false. If parsing or checking throws, the exception is logged and the method
     * returns true.
     */
    private boolean validateAddProducts() {
        String qty = dialogQtyEdt.getText().toString().trim();
        String productName = dialogProductName.getText().toString().trim();
        try {
            if (!Utils.isStringNotNull(productName)) {
                return false;
            }
            if (!Utils.isStringNotNull(qty)) {
                Utils.showToastMsg(getActivity(), getActivity().getString(R.string.msg_add_product_qty));
                return false;
            } else if (Utils.isObjNotNull(deviceSettingEntity) &&
                    Utils.convertStringToDouble(currencyFormat, qty, 12) == 0) {
                Utils.showToastMsg(getActivity(), getActivity().getString(R.string.msg_product_qty_zero));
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
     * Gives the tax adapter the total after discount as the base for its taxes, shows the discount
     * amount and then the final total. Any exception here is swallowed, so a failed recalculation
     * leaves the previous values on screen.
     */
    private void setProductCalculationView() {
        try {
            double afterDiscountAmt = getLineItemTotalAmount() - calculateLineItemDiscount();
            lineItemTaxListAdapter.setCalculatedProductTotal(afterDiscountAmt);
            prodDiscountTotalTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(),
                    currencyFormat, calculateLineItemDiscount(), false));
            lineItemTaxListAdapter.notifyDataSetChanged();
            dialogTotalEdt.setText(Utils.convertDoubleToStringEdit(currencyFormat, getFinalLineItemAmount(), 11));
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns new copies of only the selected taxes, so the saved product does not share TaxEntity
     * objects with this dialog's list.
     */
    private List<TaxEntity> getAppliedLineItemTax() {
        List<TaxEntity> taxList = new ArrayList<>();
        if (lineItemTaxListEntity != null) {
            for (int i = 0; i < lineItemTaxListEntity.size(); i++) {
                if (lineItemTaxListEntity.get(i).isTaxSelected()) {
                    taxList.add(getClonedTaxEntry(lineItemTaxListEntity.get(i)));
                }
            }
        }
        return taxList;
    }

    private TaxEntity getClonedTaxEntry(TaxEntity taxEntity) {
        String json = new Gson().toJson(taxEntity);
        return new Gson().fromJson(json, TaxEntity.class);
    }

    /**
     * Writes the values into the product passed to initialization rather than into a new object,
     * so the caller sees the change on that same instance. Nothing happens when no product was
     * given.
     */
    private void onProductSaveClick() {
        String description = dialogProdDescription.getText().toString().trim();
        String unit = dialogProdUnitEdt.getText().toString().trim();
        if (Utils.isObjNotNull(selectedProductEntity)) {
            // Tax rate is reset to 0; the chosen taxes are stored instead as the applied tax list
            // below.
            selectedProductEntity.setTaxRate(0.0);
            // Purchase-side screens (222, 555) store the purchase rate
            if (fromWhere == 222 || fromWhere == 555) {
                selectedProductEntity.setPurchaseRate(getEdtRate());
            } else {
                selectedProductEntity.setRate(getEdtRate());
            }
            // Discount flag 1 means a fixed amount and 0 means a percentage, the same values
            // setProductDiscountToView reads when the product is shown again.
            if (isDiscountInAmountFlag) {
                selectedProductEntity.setDiscountFlag(1);
            } else {
                selectedProductEntity.setDiscountFlag(0);
            }
            selectedProductEntity.setDiscountPercent(discountInPercentage);
            selectedProductEntity.setAppliedProductTaxList(getAppliedLineItemTax());
            selectedProductEntity.setDescription(description);
            // The discount amount is saved in both modes; in percentage mode it is the amount
            // worked out from the percentage.
            selectedProductEntity.setDiscountAmount(calculateLineItemDiscount());
            selectedProductEntity.setQty(getEdtQty());
            selectedProductEntity.setTotal(getFinalLineItemAmount());
            selectedProductEntity.setUnit(unit);
            if (type.equals("add_details")) {
                dialogProductOkCancelInterface.onProductDialogOk(selectedProductEntity);
            } else {
                // The third argument is the quantity change, not the old quantity: loaded 3 and
                // now 5 passes 2.
                dialogProductOkCancelInterface.onProductDialogUpdate(selectedProductEntity, updatePosition, (getEdtQty() - oldQuantity));
            }
            mDialog.dismiss();
        }
    }

    /**
     * Fills every field from the product and sets up tax and discount state; nothing happens when
     * the product is null.
     */
    private void setDataOnViews(ProductEntity selectedProductEntity) {
        if (Utils.isObjNotNull(selectedProductEntity)) {
            oldQuantity = selectedProductEntity.getQty();
            // fromWhere 222 and 555 show and save the purchase rate; every other value uses the
            // sale rate.
            double productRate = fromWhere == 222 || fromWhere == 555 ?
                    selectedProductEntity.getPurchaseRate() : selectedProductEntity.getRate();
            dialogProductName.setText(selectedProductEntity.getProductName());

            if (Utils.isObjNotNull(deviceSettingEntity)) {
                dialogQtyEdt.setText(Utils.convertDoubleToStringEdit(currencyFormat,
                        selectedProductEntity.getQty(), 12));
                dialogRateEdt.setText(Utils.convertDoubleToStringEdit(currencyFormat,
                        productRate, 10));
                dialogTotalEdt.setText(Utils.convertDoubleToStringEdit(currencyFormat,
                        getFinalLineItemAmount(), 11));
                // Shows stock with no change yet (qtyChange 0), except when fromWhere is 333.
                if ((fromWhere != 333)) {
                    setRemainingStock(selectedProductEntity, 0);
                }
            }
            dialogProdDescription.setText(selectedProductEntity.getDescription());
            dialogProdUnitEdt.setText(selectedProductEntity.getUnit());
            // Clears every tax selection first, so only the product's applied taxes end up
            // selected.
            for (int i = 0; i < lineItemTaxListEntity.size(); i++) {
                lineItemTaxListEntity.get(i).setTaxSelected(false);
            }

            if (this.selectedProductEntity.getAppliedProductTaxList() != null) {
                lineItemTaxListEntity = getUpdatedSelectedTaxList(
                        this.selectedProductEntity.getAppliedProductTaxList());
            }

            lineItemTaxListAdapter.setTaxItemList(lineItemTaxListEntity);

            if (discountOnFlag == 1) {
                prodDiscountLL.setVisibility(View.VISIBLE);
            } else {
                prodDiscountLL.setVisibility(View.GONE);
            }

            setProductDiscountToView(selectedProductEntity);

            // Dashboard entry 110 toggles the line item tax list
            if (enableDisableHashMap != null &&
                    enableDisableHashMap.get(Constance.FEATURE_TAX) != null) {
                CustomDashboardModel enableProductTax =
                        enableDisableHashMap.get(Constance.FEATURE_TAX);
                // The tax list shows when the FEATURE_TAX entry is marked to show or the product
                // already has taxes; without that entry it shows only when the product has taxes.
                if (Objects.requireNonNull(enableProductTax).isShow() || hasTax) {
                    productTaxListRv.setVisibility(View.VISIBLE);
                } else {
                    productTaxListRv.setVisibility(View.GONE);
                }
            } else if (hasTax) {
                productTaxListRv.setVisibility(View.VISIBLE);
            } else {
                productTaxListRv.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Loads the saved discount in the mode given by its flag (0 percent, anything else amount),
     * setting the stored value directly as well as the text, then recalculates.
     */
    private void setProductDiscountToView(ProductEntity selectedProductEntity) {
        if (selectedProductEntity.getDiscountFlag() == 0) {
            productDiscountDropDown.setText(getString(R.string.percent_symbol));
            prodDiscountAmountEdt.setVisibility(View.GONE);
            prodDiscountPercentageEdt.setVisibility(View.VISIBLE);
            discountInPercentage = selectedProductEntity.getDiscountPercent();
            isDiscountInAmountFlag = false;
            prodDiscountPercentageEdt.setText(Utils.convertDoubleToStringEdit(currencyFormat, selectedProductEntity.getDiscountPercent(), 13));
            prodDiscountAmountEdt.setText("");
        } else {
            productDiscountDropDown.setText(deviceSettingEntity.getCurrencySymbol());
            prodDiscountPercentageEdt.setVisibility(View.GONE);
            prodDiscountAmountEdt.setVisibility(View.VISIBLE);
            isDiscountInAmountFlag = true;
            discountInAmount = selectedProductEntity.getDiscountAmount();
            prodDiscountPercentageEdt.setText("");
            prodDiscountAmountEdt.setText(Utils.convertDoubleToStringEdit(currencyFormat, selectedProductEntity.getDiscountAmount(), 11));
        }
        setProductCalculationView();
    }

    /**
     * Shows the stock that would remain, only when inventory is enabled and the product has
     * isEnableInvoice set; otherwise the label is hidden. qtyChange is signed by the caller.
     */
    private void setRemainingStock(ProductEntity selectedProductEntity, double qtyChange) {
        if (Utils.isObjNotNull(deviceSettingEntity) && deviceSettingEntity.isInventoryEnable() &&
                selectedProductEntity.isEnableInvoice()) {
            this.newQuantity = qtyChange;
            // stockQty keeps its earlier value when the map is empty or has no entry for this
            // product key.
            if (stockDetails != null && !stockDetails.isEmpty()) {
                Double stock = stockDetails.get(selectedProductEntity.getUniqueKeyProduct());
                if (stock != null) {
                    this.stockQty = stock;
                }
            }
            String message = getString(R.string.balance_stock_after_invoice);
            // Example: minimum stock 5, stockQty 6 and qtyChange -2 give 4, which is below 5, so
            // the red below-minimum message is shown with 4.
            if (selectedProductEntity.getMinStockQty() > (stockQty + qtyChange)) {
                remainingStockTv.setTextColor(getResources().getColor(R.color.red));
                message = getString(R.string.below_minimum_stock);
            } else {
                remainingStockTv.setTextColor(getResources().getColor(R.color.secondary_text_color));
            }
            if (Utils.isStringNotNull(selectedProductEntity.getUnit())) {
                message += " " + Utils.convertDoubleToStringNoCurrency(currencyFormat,
                        (stockQty + qtyChange), 12)
                        + " " + selectedProductEntity.getUnit();
            } else {
                message += " " + Utils.convertDoubleToStringNoCurrency(currencyFormat,
                        (stockQty + qtyChange), 12);
            }
            remainingStockTv.setText(message);
            remainingStockTv.setVisibility(View.VISIBLE);
        } else {
            remainingStockTv.setVisibility(View.GONE);
        }
    }

    /**
     * An empty quantity counts as 0 rather than failing, so totals can be worked out while the
     * field is being typed in.
     */
    private double getEdtQty() {
        String qty = dialogQtyEdt.getText().toString().trim();
        double edtQty;
        if (Utils.isStringNotNull(qty)) {
            edtQty = Utils.convertStringToDouble(currencyFormat, qty, 12);
        } else {
            edtQty = 0;
        }
        return edtQty;
    }

    private double getEdtRate() {
        String rate = dialogRateEdt.getText().toString().trim();
        double edtRate;
        if (Utils.isStringNotNull(rate)) {
            edtRate = Utils.convertStringToDouble(currencyFormat, rate, 10);
        } else {
            edtRate = 0;
        }
        return edtRate;
    }

    /**
     * Final total is quantity × rate, plus exclusive taxes, minus discount. Example: 2 × 50 = 100,
     * 10% discount = 10, one exclusive 5% tax on 90 = 4.5, total 94.5.
     */
    private double getFinalLineItemAmount() {
        double lineItemTotal = getLineItemTotalAmount() + calculateLineItemTaxExclusive()
                - calculateLineItemDiscount();
        return Utils.roundOffByType(lineItemTotal, 11);
    }

    /**
     * In percentage mode the discount comes from the current quantity × rate, so it changes when
     * those change; in amount mode it stays fixed.
     */
    private double calculateLineItemDiscount() {
        double discountAmount;
        if (!isDiscountInAmountFlag) {
            discountAmount = Utils.roundOffByType(getLineItemTotalAmount() * discountInPercentage / 100, 11);
        } else {
            discountAmount = discountInAmount;
        }
        return Utils.roundOffByType(discountAmount, 11);
    }

    /**
     * Only selected taxes with getTaxInclExcl() == 0 add to the total, each taken on the
     * discounted base. Each computed amount is written back into its TaxEntity, so calling this,
     * including through getFinalLineItemAmount, also updates the amounts that are later saved.
     */
    public double calculateLineItemTaxExclusive() {
        double taxExclusiveAmount = 0;
        try {
            if (lineItemTaxListEntity != null) {
                for (TaxEntity taxEntityArrayList : lineItemTaxListEntity) {
                    if (taxEntityArrayList.isTaxSelected() && taxEntityArrayList.getTaxInclExcl() == 0) {
                        double taxAmount = getLineItemTotalAmount() - calculateLineItemDiscount();
                        double taxPercentage = taxEntityArrayList.getPercentage();
                        taxAmount = taxAmount * taxPercentage / 100;
                        taxAmount = Utils.roundOffByType(taxAmount, 11);
                        taxEntityArrayList.setCalculateTax(taxAmount);
                        taxExclusiveAmount += taxAmount;
                    }
                }
            }
        } catch (Exception e) {
            Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
        }
        return Utils.roundOffByType(taxExclusiveAmount, 11);
    }

    /**
     * Base line amount, quantity times rate, rounded with type 11; every discount and tax
     * calculation starts from it.
     */
    private double getLineItemTotalAmount() {
        return Utils.roundOffByType(getEdtQty() * getEdtRate(), 11);
    }

    /**
     * Called by the tax adapter when a tax value changes; only the total field is refreshed here.
     */
    @Override
    public void setTaxPercentage(String percentage, int taxPosition) {
        dialogTotalEdt.setText(Utils.convertDoubleToStringEdit(currencyFormat, getFinalLineItemAmount(), 11));
    }

    @Override
    public void onTaxEnableToggle() {
        dialogTotalEdt.setText(Utils.convertDoubleToStringEdit(currencyFormat, getFinalLineItemAmount(), 11));
    }

    /**
     * Implemented by the screen that opens the dialog to receive the saved, updated or deleted
     * line.
     */
    public interface DialogProductOkCancelInterface {
        void onProductDialogOk(ProductEntity productEntity);

        void onProductDialogUpdate(ProductEntity selectedProductEntity, int updatePosition, double oldQuantity);

        void onProductDialogDelete(int updatePosition);
    }

    /**
     * Shared by the rate and quantity fields: it corrects invalid input, refreshes the total and
     * remaining stock, and then runs the full calculation.
     */
    class ProductDlgTextWatcher implements TextWatcher {
        String oldTextValue = "";
        EditText editText;

        ProductDlgTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            oldTextValue = charSequence.toString();
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            String validArgumentsToEnter = Utils.getValidArgumentsToEnter(charSequence.toString(),
                    oldTextValue, decimalSeparator);
            if (validArgumentsToEnter != null) {
                editText.setText(validArgumentsToEnter);
                editText.setSelection(validArgumentsToEnter.length());
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                if (Utils.isObjNotNull(deviceSettingEntity)) {
                    dialogTotalEdt.setText(Utils.convertDoubleToStringEdit(currencyFormat,
                            getFinalLineItemAmount(), 11));
                }
                // 111 takes stock out, 222 adds stock in
                switch (fromWhere) {
                    case 111:
                        setRemainingStock(selectedProductEntity, -getEdtQty() + oldQuantity);
                        break;
                    case 222:
                        setRemainingStock(selectedProductEntity, (getEdtQty() - oldQuantity));
                        break;
                }
            } catch (Exception ignored) {
            }
            setProductCalculationView();
        }
    }
}
