/*
 * Shows a modal editor for one product line item. It fills quantity, rate, description, unit,
 * discount, taxes and custom fields from a ProductEntity, recomputes the line total as the user
 * types, and writes the edited values back onto that same entity before passing it to an
 * ItemActionListener. configure runs first: it stores the inputs and mirrors them into the
 * fragment arguments. onCreateDialog then restores them through readArguments, so the dialog can
 * be rebuilt after recreation. Totals flow from getQty and getRate through getSubtotal,
 * getDiscountAmountValue and getTaxAmount into getTotal, and refreshTotals pushes them to the tax
 * adapter and the amount field.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CustomFieldAdapter2;
import app.adapters.ProductListAdapter3;
import app.listeners.DialogActions;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.ListItemAddCustomFieldsActivity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.ListItemCustomFieldModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import static com.cydanex.bookkeeping.utilities.Utils.convertDoubleToStringEdit;
import static com.cydanex.bookkeeping.utilities.Utils.convertDoubleToStringNoCurrency;
import static com.cydanex.bookkeeping.utilities.Utils.convertStringToDouble;
import static com.cydanex.bookkeeping.utilities.Utils.getAccountName;
import static com.cydanex.bookkeeping.utilities.Utils.getValidArgumentsToEnter;
import static com.cydanex.bookkeeping.utilities.Utils.getValidPercentageArgumentsToEnter;
import static com.cydanex.bookkeeping.utilities.Utils.isListNotNull;
import static com.cydanex.bookkeeping.utilities.Utils.isObjNotNull;
import static com.cydanex.bookkeeping.utilities.Utils.isStringNotNull;
import static com.cydanex.bookkeeping.utilities.Utils.printLogVerbose;
import static com.cydanex.bookkeeping.utilities.Utils.roundOffByType;
import static com.cydanex.bookkeeping.utilities.Utils.showToastMsg;

/**
 * Handles its own button clicks as the OnClickListener. It is also passed as the DialogActions
 * target to the tax adapter in setupTaxList, and both of those callbacks only rewrite the amount
 * field from getTotal.
 */
public class ProductLineItemDialog extends DialogFragment implements DialogActions, View.OnClickListener {
    /**
     * Tag for the Log.d call in onActivityResult.
     */
    public static final String LOG_TAG = "t3";

    /**
     * In "add_details" mode, applyChangesAndSave refuses a quantity above the product's total
     * available quantity.
     */
    private String actionType = "add_details";
    /**
     * Edited in place. The watchers set qty and rate on it while typing, and applyChangesAndSave
     * writes every field before handing this same object to the listener.
     */
    private ProductEntity product;
    /**
     * Passed back unchanged to onItemSaved and onDeleteItem so the caller knows which row changed.
     */
    private int updatePosition;
    /**
     * Holds a Gson round-trip copy of the caller's list (see copyTaxes). Selection flags, names
     * and calculated amounts can therefore be rewritten here without touching the caller's
     * objects.
     */
    private List<TaxEntity> taxes;
    private ProductListAdapter3 taxAdapter;
    private DeviceSettingEntity deviceSettings;

    /**
     * A value of 1 shows the discount section in populateFields; any other value hides it.
     */
    private int discountOnFlag;
    /**
     * The discount watchers keep both numbers up to date. discountIsAmount decides which one
     * getDiscountAmountValue uses and which flag applyChangesAndSave stores.
     */
    private double discountPercent;
    private double discountAmount;
    private boolean discountIsAmount;
    /**
     * Derived from the currency format. The watchers use it to validate typed text and to read a
     * lone separator as zero.
     */
    private String decimalSeparator = ".";


    private ItemActionListener itemActionListener;
    /**
     * Maps a product unique key to its stock quantity; updateStockLabel looks up the current
     * product here.
     */
    private HashMap<String, Double> stockDetails;
    /**
     * Quantity at the moment populateFields ran. The difference from the current quantity is the
     * qtyChange sent to onItemSaved and the delta shown in the stock label.
     */
    private double originalQty = 0;
    /**
     * stockQty is the last stock value found in stockDetails, and pendingStockQty is the last
     * delta given to updateStockLabel. onClick warns when their sum is below zero.
     */
    private double stockQty = 0;
    private double pendingStockQty = 0;
    /**
     * Set by matchSelectedTaxes when any applied tax matches. It forces the tax list to be visible
     * even when map entry 110 does not ask for it.
     */
    private boolean taxMatched = false;
    /**
     * Caller-chosen code. The set 222, 555 and 1001 switches between purchase rate and rate. 111
     * and 222 drive the stock delta in QtyWatcher, 333 skips the initial stock label, and 1001 and
     * 1002 enable the negative-stock check.
     */
    private int fromWhere;
    /**
     * populateFields reads the isShow of entry 110 to decide tax list visibility. saveArguments
     * stores this map as Gson JSON.
     */
    private HashMap<Integer, CustomDashboardModel> enableDisableMap;
    /**
     * Records that configure received a listener. Only the boolean is saved in the arguments, so
     * after recreation onCreateDialog dismisses if onAttach could not recover a listener.
     */
    private boolean hasCallback;

    EditText productNameInput;
    DecimalEditText quantityInput;
    DecimalEditText rateInput;
    DecimalEditText amountInput;
    EditText descriptionInput;
    EditText unitInput;
    Button saveButton;
    Button saveAndNewButton;
    Button deleteButton;
    TextView stockInfoText;
    DecimalEditText discountPercentInput;
    DecimalEditText discountAmountInput;
    RecyclerView taxesList;
    AutoCompleteTextView discountTypeDropdown;
    TextView discountAmountLabel;
    LinearLayout discountLayout;
    RelativeLayout customFieldsLayout;
    CustomFieldAdapter2 customFieldsAdapter;
    RecyclerView customFieldsList;
    /**
     * Rows shown by customFieldsAdapter. They come either from the product's saved fields or from
     * the names in device settings, merged by field name.
     */
    private List<ListItemCustomFieldModel> customFields;
    private String currencySymbol = "$";
    /**
     * The device currency format value. It is the first argument of every Utils conversion here
     * and also yields decimalSeparator.
     */
    private int currencyDecimals = 0;
    /**
     * Created in onCreateDialog; bindViews and setClickListeners look all views up from it, so
     * nothing may touch them before it exists.
     */
    private Dialog dialog;

    /**
     * onItemSaved receives the mutated product, its position and the new quantity minus
     * originalQty; opened at 5 and saved at 8 gives 3.
     */
    public interface ItemActionListener {
        void onItemSaved(ProductEntity item, int position, double qtyChange);
        void onDeleteItem(int position);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());
        try {
            readArguments(getArguments() != null ? getArguments() : new Bundle());
            // Returns an empty, dismissed dialog when product or settings are missing, or when a
            // listener was expected but neither configure nor onAttach supplied one.
            if (!isObjNotNull(product) || !isObjNotNull(deviceSettings) || (hasCallback && itemActionListener == null)) {
                dialog.dismiss();
                return dialog;
            }

            // A transparent window background and no title let the layout draw its own frame.
            // Non-cancelable means only close, save or delete end the dialog.
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_product_item);

            bindViews();
            setClickListeners();
            setupCustomFieldsClick();
            setupTaxList();
            populateFields(product);
            setupCustomFields();
            addRateAndQtyWatchers();
            showActionButtons();
            setupDiscountDropdown();
            addDiscountWatchers();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Must be called before the dialog is shown, because onCreateDialog rebuilds state from the
     * arguments this method writes. Settings fall back to the application's device setting,
     * currency values are derived from them, customFields is reset, and saveArguments persists the
     * result.
     */
    public void configure(String type, ProductEntity selectedProduct, int position, ItemActionListener listener, DeviceSettingEntity settings, List<TaxEntity> lineItemTaxList, int discountFlag, HashMap<String, Double> stocks, int fromWhereCall, HashMap<Integer, CustomDashboardModel> enableDisableHashMap) {
        actionType = type;
        updatePosition = position;
        product = selectedProduct;
        taxes = copyTaxes(lineItemTaxList);
        itemActionListener = listener;
        hasCallback = listener != null;
        deviceSettings = settings;
        fromWhere = fromWhereCall;
        discountOnFlag = discountFlag;
        stockDetails = stocks;
        enableDisableMap = enableDisableHashMap;

        if (!isObjNotNull(deviceSettings)) {
            deviceSettings = AccountingApplication.getInstance().getDeviceSetting();
        }
        currencySymbol = deviceSettings.getCurrencySymbol() != null ? deviceSettings.getCurrencySymbol() : "$";
        decimalSeparator = Utils.getdecimalSeparator(deviceSettings.getCurrencyFormat());
        currencyDecimals = deviceSettings.getCurrencyFormat();
        customFields = new ArrayList<>();
        saveArguments();
    }

    /**
     * Close just dismisses. Delete dismisses and then reports the position. Both save buttons
     * share one path.
     */
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.btnClose:
                    dismissDialog();
                    break;
                case R.id.btnDelete:
                    dismissDialog();
                    if (itemActionListener != null) {
                        itemActionListener.onDeleteItem(updatePosition);
                    }
                    break;
                case R.id.btnSaveDetails:
                case R.id.btnSaveAndNew:
                    // Ask for confirmation before saving when the stock would go negative
                    if ((fromWhere == 1002 || fromWhere == 1001) && deviceSettings != null && deviceSettings.isInventoryEnable() && deviceSettings.isNegativeInvStockAlert() && (stockQty + pendingStockQty) < 0) {
                        showNegativeStockWarning();
                    } else {
                        trySave();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code 12 is matched in onActivityResult, which reloads the field names whatever the
     * result code is.
     */
    private void openCustomFieldsActivity(View view) {
        try {
            Intent intent = new Intent(requireContext(), ListItemAddCustomFieldsActivity.class);
            startActivityForResult(intent, 12);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An AutoCompleteTextView normally lists suggestions only after typing reaches the threshold;
     * this opens the two discount choices on a tap.
     */
    private void showDropDownIfNotEmpty(ArrayList list, View view) {
        try {
            if (isObjNotNull(list) && list.size() > 0) {
                discountTypeDropdown.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does the same as the click handler when the dropdown gains focus, so keyboard navigation
     * also shows the choices.
     */
    private void showDropDownOnFocus(ArrayList list, View view, boolean hasFocus) {
        try {
            if (hasFocus && isObjNotNull(list) && list.size() > 0) {
                discountTypeDropdown.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Position 0 is percentage and any other position is amount, matching the order built in
     * setupDiscountDropdown.
     */
    private void onDiscountTypeSelected(AdapterView parent, View view, int position, long id) {
        setDiscountMode(position);
    }

    /**
     * Builds the warning from the current stock, the product name and the entered quantity. OK
     * reruns trySave through onConfirmationResult, while cancel leaves the editor open.
     */
    private void showNegativeStockWarning() {
        try {
            String name = productNameInput.getText().toString();
            String qty = convertDoubleToStringNoCurrency(currencyDecimals, getQty(), 12);
            String msg = getString(R.string.you_have_x_this_item_in_stock_selling_x_x_s, convertDoubleToStringNoCurrency(currencyDecimals, stockQty, 12), name, qty);
            MessageDialogFragment frag = new MessageDialogFragment();
            frag.showMessageWithOk(getContext(), getString(R.string.inventory_warning), msg, getString(R.string.ok), getString(R.string.cancel), (viewId, extra, data) -> onConfirmationResult(viewId, extra, data));
            frag.show(getChildFragmentManager(), "AskConfirmation");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onConfirmationResult(int viewId, int extra, Object data) {
        if (viewId == R.id.btnOk) {
            trySave();
        }
    }

    /**
     * An empty or zero rate only shows a toast, and saving still proceeds. A failed validateInput
     * stops here without saving.
     */
    private void trySave() {
        try {
            if (validateInput()) {
                String rateText = rateInput.getText().toString().trim();
                if (!isStringNotNull(rateText) || (isObjNotNull(deviceSettings) && convertStringToDouble(currencyDecimals, rateText, 10) == 0.0)) {
                    showToastMsg(getActivity(), requireContext().getString(R.string._is_0_price_item));
                }
                applyChangesAndSave();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes every input onto the shared product, then notifies the listener and dismisses.
     * Returning early on the availability check keeps the dialog open with nothing written.
     */
    private void applyChangesAndSave() {
        if (!isObjNotNull(product)) return;

        // With 10 available and 12 entered, a toast shows and nothing is saved. This check runs
        // only in "add_details" mode.
        if (Objects.equals(actionType, "add_details") && getQty() > product.getTotalAvailableQty()) {
            showToastMsg(getActivity(), getString(R.string.qty_not_available));
            return;
        }

        // The single tax rate is cleared because the selected taxes are carried in the applied tax
        // list instead.
        product.setTaxRate(0);
        // Uses the same code set as populateFields and setSaleRateIfSaleLine, so the rate is saved
        // back to the field it was read from.
        if (fromWhere == 222 || fromWhere == 555 || fromWhere == 1001) {
            product.setPurchaseRate(getRate());
        } else {
            product.setRate(getRate());
        }

        // Flag 1 means an amount discount and 0 means a percentage, which is how pupulateDiscount
        // reads it back.
        if (discountIsAmount) product.setDiscountFlag(1);
        else product.setDiscountFlag(0);

        product.setDiscountPercent(discountPercent);
        product.setAppliedProductTaxList(getSelectedTaxes());
        product.setDescription(descriptionInput.getText().toString().trim());
        // Always the derived amount: with a percentage of 10 on a subtotal of 200, 20 is stored
        // next to the percent.
        product.setDiscountAmount(getDiscountAmountValue());
        product.setQty(getQty());
        product.setTotal(getTotal());
        product.setUnit(unitInput.getText().toString().trim());

        // Values are read from each attached row's views rather than from the model list. Rows
        // with empty values are skipped, and the name comes from each row's fieldNameDb text.
        if (customFields.size() > 0) {
            ArrayList<ListItemCustomFieldModel> customFields = new ArrayList<>();
            for (int i = 0; i < customFieldsList.getChildCount(); i++) {
                View itemView = customFieldsList.getChildAt(i);

                TextView fieldNameDb = itemView.findViewById(R.id.fieldNameDb);
                EditText fieldValueId = itemView.findViewById(R.id.fieldValueId);
                ListItemCustomFieldModel listItemCustomFieldModel = new ListItemCustomFieldModel();
                if (isStringNotNull(fieldValueId.getText().toString())) {
                    listItemCustomFieldModel.setFieldName(fieldNameDb.getText().toString());
                    listItemCustomFieldModel.setFieldValue(fieldValueId.getText().toString());
                    customFields.add(listItemCustomFieldModel);
                }
            }
            product.setListCustomFields(customFields);
        }

        // The quantity delta is computed before dismissing, from the quantity field, not from
        // product qty.
        if (itemActionListener != null) {
            itemActionListener.onItemSaved(product, updatePosition, getQty() - originalQty);
        }
        dismissDialog();
    }

    /**
     * Guards against dismissing a dialog that was never shown or is already closed.
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * DialogActions callback: recomputes the total so tax changes made in the adapter show in the
     * amount field.
     */
    @Override
    public void onDismiss() {
        amountInput.setText(convertDoubleToStringEdit(currencyDecimals, getTotal(), 11));
    }

    /**
     * Same recomputation as onDismiss; the item name and mode are not used.
     */
    @Override
    public void onItemClicked(String itemName, int cashOrCredit) {
        amountInput.setText(convertDoubleToStringEdit(currencyDecimals, getTotal(), 11));
    }

    /**
     * In percentage mode, the subtotal times the percent over 100, rounded with type 11, so a
     * subtotal of 200 at 15 gives 30. In amount mode it returns the typed amount. Either way the
     * value is rounded again.
     */
    private double getDiscountAmountValue() {
        double value = !discountIsAmount ? roundOffByType(getSubtotal() * discountPercent / 100, 11) : discountAmount;
        return roundOffByType(value, 11);
    }

    private void addDiscountWatchers() {
        // Each watcher saves the old text, then validates the new text against it. A non-null
        // result replaces the field text and moves the cursor to the end, which re-enters this
        // watcher. Empty text or a lone separator counts as zero.
        discountPercentInput.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    String dummy = getValidPercentageArgumentsToEnter(s.toString(), previousText, decimalSeparator, currencyDecimals);
                    if (dummy != null) {
                        discountPercentInput.setText(dummy);
                        discountPercentInput.setSelection(dummy.length());
                    } else if (s.toString().equals("") || s.toString().equals(decimalSeparator)) {
                        discountPercent = 0.0;
                    } else {
                        discountPercent = convertStringToDouble(currencyDecimals, s.toString(), 13);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Runs after every change, including the re-entrant setText, so the tax base, discount
            // label and amount stay in step.
            public void afterTextChanged(Editable s) {
                refreshTotals();
            }
        });

        // Same pattern for the amount field, using the general validator and rounding type 11
        // instead of the percentage rules.
        discountAmountInput.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    String dummy = getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
                    if (dummy != null) {
                        discountAmountInput.setText(dummy);
                        discountAmountInput.setSelection(dummy.length());
                    } else if (s.toString().equals("") || s.toString().equals(decimalSeparator)) {
                        discountAmount = 0.0;
                    } else {
                        discountAmount = convertStringToDouble(currencyDecimals, s.toString(), 11);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void afterTextChanged(Editable s) {
                refreshTotals();
            }
        });
    }

    /**
     * The whole custom fields row opens the field editor.
     */
    private void setupCustomFieldsClick() {
        customFieldsLayout.setOnClickListener(this::openCustomFieldsActivity);
    }

    /**
     * Mirrors the state into the arguments under the arg_* keys that readArguments reads back.
     * Taxes go into an ArrayList so the Bundle can hold them as Serializable. The map is stored as
     * JSON. The listener itself cannot be stored, so only hasCallback is saved.
     */
    private void saveArguments() {
        try {
            Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
            arguments.putString("arg_type", actionType);
            arguments.putSerializable("arg_selected_product_entity", product);
            arguments.putInt("arg_update_position", updatePosition);
            arguments.putSerializable("arg_device_setting_entity", deviceSettings);
            if (taxes != null) {
                ArrayList<TaxEntity> list = new ArrayList<>(taxes);
                arguments.putSerializable("arg_line_item_tax_list", list);
            }
            arguments.putInt("arg_discount_on_flag", discountOnFlag);
            if (stockDetails != null) {
                arguments.putSerializable("arg_stock_details", stockDetails);
            }
            arguments.putInt("arg_from_where", fromWhere);
            if (enableDisableMap != null) {
                String json = new Gson().toJson(enableDisableMap);
                arguments.putString("arg_enable_disable_hashmap_json", json);
            }
            arguments.putBoolean("arg_has_callback", hasCallback);
            setArguments(arguments);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only when no listener was set, as after recreation. It tries the parent fragment first
     * and then the host context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (itemActionListener == null) {
                Fragment parent = getParentFragment();
                if (parent instanceof ItemActionListener) {
                    itemActionListener = (ItemActionListener) parent;
                } else if (context instanceof ItemActionListener) {
                    itemActionListener = (ItemActionListener) context;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Object fields are filled from the arguments only while they are still null, so values set by
     * configure win. Primitive fields are overwritten, with the current value as the default.
     * Afterwards the settings fall back to the application's settings and the currency values are
     * derived again.
     */
    private void readArguments(Bundle args) {
        try {
            actionType = args.getString("arg_type", actionType);
            if (product == null && args.containsKey("arg_selected_product_entity")) {
                product = (ProductEntity) args.getSerializable("arg_selected_product_entity");
            }
            updatePosition = args.getInt("arg_update_position", updatePosition);
            if (deviceSettings == null && args.containsKey("arg_device_setting_entity")) {
                deviceSettings = (DeviceSettingEntity) args.getSerializable("arg_device_setting_entity");
            }
            if (taxes == null && args.containsKey("arg_line_item_tax_list")) {
                Serializable serializable = args.getSerializable("arg_line_item_tax_list");
                if (serializable != null) taxes = (List<TaxEntity>) serializable;
            }
            discountOnFlag = args.getInt("arg_discount_on_flag", discountOnFlag);
            if (stockDetails == null && args.containsKey("arg_stock_details")) {
                Serializable serializable = args.getSerializable("arg_stock_details");
                if (serializable != null) stockDetails = (HashMap<String, Double>) serializable;
            }
            fromWhere = args.getInt("arg_from_where", fromWhere);
            if (enableDisableMap == null && args.containsKey("arg_enable_disable_hashmap_json")) {
                Type type = new TypeToken<HashMap<Integer, CustomDashboardModel>>() {
                }.getType();
                enableDisableMap = new Gson().fromJson(args.getString("arg_enable_disable_hashmap_json"), type);
            }
            hasCallback = args.getBoolean("arg_has_callback", hasCallback);

            // Ensures later size checks and merges never see a null list.
            if (customFields == null) customFields = new ArrayList<>();

            if (!isObjNotNull(deviceSettings)) {
                deviceSettings = AccountingApplication.getInstance().getDeviceSetting();
            }
            if (isObjNotNull(deviceSettings)) {
                currencySymbol = deviceSettings.getCurrencySymbol() != null ? deviceSettings.getCurrencySymbol() : "$";
                decimalSeparator = Utils.getdecimalSeparator(deviceSettings.getCurrencyFormat());
                currencyDecimals = deviceSettings.getCurrencyFormat();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 12) {
                deviceSettings = AccountingApplication.getInstance().getDeviceSetting();
                String fieldNameString = deviceSettings.getListItemCustomField();
                Log.d(LOG_TAG, "onActivityResult: " + fieldNameString);
                ArrayList<ListItemCustomFieldModel> itemCustomFieldModels = new ArrayList<>();
                // Field names are stored as a JSON-like array string
                String cleanedNames = fieldNameString.replace("[", "");
                cleanedNames = cleanedNames.replace("\"", "");
                cleanedNames = cleanedNames.replace("]", "");
                // Once brackets and quotes are removed, a stored value such as ["Color","Size"]
                // splits on commas into Color and Size.
                ArrayList<String> fieldNames = new ArrayList<>(Arrays.asList(cleanedNames.split(",")));
                for (String name : fieldNames) {
                    ListItemCustomFieldModel model = new ListItemCustomFieldModel();
                    // Tests the whole stored string, not each name, so either every parsed name
                    // becomes a model or none does.
                    if (isStringNotNull(fieldNameString)) {
                        model.setFieldName(name);
                        model.setFieldValue("");
                        itemCustomFieldModels.add(model);
                    }
                }
                // Matches by exact field name: an existing Size row stays and only Color is added.
                if (isListNotNull(itemCustomFieldModels) && isObjNotNull(customFields)) {
                    for (ListItemCustomFieldModel item : itemCustomFieldModels) {
                        boolean exists = false;
                        for (ListItemCustomFieldModel newItem : customFields) {
                            if (item.getFieldName().equals(newItem.getFieldName())) {
                                exists = true;
                                break;
                            }
                        }
                        if (!exists) customFields.add(item);
                    }
                }
                customFieldsAdapter.setFieldModels(customFields);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns fresh copies of the selected taxes only, so the product's applied list does not
     * share objects with the adapter's list.
     */
    private List<TaxEntity> getSelectedTaxes() {
        List<TaxEntity> selectedTaxes = new ArrayList<>();
        if (taxes != null) {
            for (int i = 0; i < taxes.size(); i++) {
                if (taxes.get(i).isTaxSelected())
                    selectedTaxes.add(copyTax(taxes.get(i)));
            }
        }
        return selectedTaxes;
    }

    /**
     * A JSON round trip gives a deep copy. A null source serializes to "null" and comes back as
     * null, which populateFields replaces with an empty list.
     */
    private List<TaxEntity> copyTaxes(List<TaxEntity> source) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(source), new TypeToken<List<TaxEntity>>() {}.getType());
    }

    /**
     * Same JSON round trip for one tax entry, used by getSelectedTaxes.
     */
    private TaxEntity copyTax(TaxEntity source) {
        String json = new Gson().toJson(source);
        return new Gson().fromJson(json, TaxEntity.class);
    }

    /**
     * Every later setup step reads these fields, so this must run right after setContentView.
     */
    private void bindViews() {
        customFieldsLayout = dialog.findViewById(R.id.rlCustomFieldsParent);
        customFieldsList = dialog.findViewById(R.id.mCustomFieldList);
        productNameInput = dialog.findViewById(R.id.txtProductName);
        quantityInput = dialog.findViewById(R.id.txtProductQty);
        rateInput = dialog.findViewById(R.id.txtProductRate);
        amountInput = dialog.findViewById(R.id.txtProductAmount);
        descriptionInput = dialog.findViewById(R.id.txtDescription);
        unitInput = dialog.findViewById(R.id.txtUnit);
        saveButton = dialog.findViewById(R.id.btnSaveDetails);
        saveAndNewButton = dialog.findViewById(R.id.btnSaveAndNew);
        deleteButton = dialog.findViewById(R.id.btnDelete);
        stockInfoText = dialog.findViewById(R.id.tvStockInfo);
        discountPercentInput = dialog.findViewById(R.id.edt_discount_ratio);
        discountAmountInput = dialog.findViewById(R.id.edt_discount_amount);
        taxesList = dialog.findViewById(R.id.taxesList);
        discountTypeDropdown = dialog.findViewById(R.id.discountTypeDropdown);
        discountAmountLabel = dialog.findViewById(R.id.tv_discount_amount);
        discountLayout = dialog.findViewById(R.id.tv_productDiscount);
    }

    /**
     * Switching mode clears both inputs; the watchers then reset the stored percent or amount to
     * zero. Focus moves to whichever input is now visible, and totals are recomputed.
     */
    private void setDiscountMode(int mode) {
        try {
            if (mode == 0) {
                discountTypeDropdown.setText(getString(R.string.percentage));
                discountAmountInput.setVisibility(View.GONE);
                discountPercentInput.setVisibility(View.VISIBLE);
                discountIsAmount = false;
                discountPercentInput.setText("");
                discountAmountInput.setText("");
                discountPercentInput.requestFocus();
            } else {
                // In amount mode the dropdown shows the currency symbol from the settings, the
                // same text as the second choice in the list.
                discountTypeDropdown.setText(deviceSettings.getCurrencySymbol());
                discountPercentInput.setVisibility(View.GONE);
                discountAmountInput.setVisibility(View.VISIBLE);
                discountIsAmount = true;
                discountPercentInput.setText("");
                discountAmountInput.setText("");
                discountAmountInput.requestFocus();
            }
            refreshTotals();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the mode and value from the product's discount flag. The watchers are not attached
     * yet, so the fields are set directly before refreshTotals runs.
     */
    private void pupulateDiscount(ProductEntity mProduct) {
        if (mProduct.getDiscountFlag() == 0) {
            discountTypeDropdown.setText(getString(R.string.percentage));
            discountAmountInput.setVisibility(View.GONE);
            discountPercentInput.setVisibility(View.VISIBLE);
            discountPercent = mProduct.getDiscountPercent();
            discountIsAmount = false;
            discountPercentInput.setText(convertDoubleToStringEdit(currencyDecimals, mProduct.getDiscountPercent(), 13));
            discountAmountInput.setText("");
        } else {
            discountTypeDropdown.setText(deviceSettings.getCurrencySymbol());
            discountPercentInput.setVisibility(View.GONE);
            discountAmountInput.setVisibility(View.VISIBLE);
            discountIsAmount = true;
            discountAmount = mProduct.getDiscountAmount();
            discountPercentInput.setText("");
            discountAmountInput.setText(convertDoubleToStringEdit(currencyDecimals, mProduct.getDiscountAmount(), 11));
        }
        refreshTotals();
    }

    /**
     * Gives the tax adapter the taxable base, which is the subtotal minus the discount, then
     * updates the discount label and the amount. Any exception is ignored silently, leaving the
     * display as it was.
     */
    private void refreshTotals() {
        try {
            taxAdapter.setCalculatedProductTotal(getSubtotal() - getDiscountAmountValue());
            String text = Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(), currencyDecimals, getDiscountAmountValue(), false);
            discountAmountLabel.setText(text);
            taxAdapter.notifyDataSetChanged();
            amountInput.setText(convertDoubleToStringEdit(currencyDecimals, getTotal(), 11));
        } catch (Exception e) {
        }
    }

    /**
     * The list order fixes the meaning of each position read by onDiscountTypeSelected: 0 is
     * percentage and 1 is the currency amount.
     */
    private void setupDiscountDropdown() {
        try {
            ArrayList list = new ArrayList();
            list.add(getString(R.string.percentage));
            list.add(currencySymbol);
            ArrayAdapter adapter = new ArrayAdapter<>(requireContext(), 2131493544, list);
            discountTypeDropdown.setAdapter(adapter);
            discountTypeDropdown.setThreshold(1);
            discountTypeDropdown.setEnabled(true);
            discountTypeDropdown.setOnClickListener((v) -> showDropDownIfNotEmpty(list, v));
            discountTypeDropdown.setOnFocusChangeListener((v, hasFocus) -> showDropDownOnFocus(list, v, hasFocus));
            discountTypeDropdown.setOnItemClickListener((parent, view, position, id) -> onDiscountTypeSelected(parent, view, position, id));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds rows only when the settings hold a custom field value. A product with saved fields
     * keeps them; otherwise rows are created from the names in the settings, with empty values.
     */
    private void setupCustomFields() {
        try {
            deviceSettings = AccountingApplication.getInstance().getDeviceSetting();
            if (isObjNotNull(deviceSettings.getListItemCustomField())) {
                if (isListNotNull(product.getListCustomFields()))
                    customFields = product.getListCustomFields();
                else {
                    String fieldNameString = deviceSettings.getListItemCustomField();
                    ArrayList<ListItemCustomFieldModel> itemCustomFieldModels = new ArrayList<>();
                    // Field names are stored as a JSON-like array string
                    String cleanedNames = fieldNameString.replace("[", "");
                    cleanedNames = cleanedNames.replace("\"", "");
                    cleanedNames = cleanedNames.replace("]", "");
                    ArrayList<String> fieldNames = new ArrayList<>(Arrays.asList(cleanedNames.split(",")));
                    for (String name : fieldNames) {
                        ListItemCustomFieldModel model = new ListItemCustomFieldModel();
                        if (isStringNotNull(fieldNameString)) {
                            model.setFieldName(name);
                            model.setFieldValue("");
                            itemCustomFieldModels.add(model);
                        }
                    }
                    if (isListNotNull(itemCustomFieldModels) && isObjNotNull(customFields)) {
                        for (ListItemCustomFieldModel item : itemCustomFieldModels) {
                            boolean exists = false;
                            for (ListItemCustomFieldModel newItem : customFields) {
                                if (item.getFieldName().equals(newItem.getFieldName())) {
                                    exists = true;
                                    break;
                                }
                            }
                            if (!exists) customFields.add(item);
                        }
                    }

                }
                if (isObjNotNull(deviceSettings.getListItemCustomField())) {
                    customFieldsLayout.setVisibility(View.VISIBLE);
                } else {
                    customFieldsLayout.setVisibility(View.GONE);
                }
                // The adapter is given the customFields list itself, so later merges in
                // onActivityResult become visible when setFieldModels is called.
                customFieldsAdapter = new CustomFieldAdapter2(getActivity(), customFields);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                customFieldsList.setLayoutManager(layoutManager);
                customFieldsList.setAdapter(customFieldsAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nested scrolling is disabled so the tax rows scroll with the rest of the dialog content.
     */
    private void setupTaxList() {
        taxAdapter = new ProductListAdapter3(getActivity(), this, deviceSettings);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        taxesList.setLayoutManager(layoutManager);
        taxesList.setNestedScrollingEnabled(false);
        taxesList.setAdapter(taxAdapter);
    }

    /**
     * Delete and save show and save-and-new stays hidden, in every action type.
     */
    private void showActionButtons() {
        deleteButton.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.VISIBLE);
        saveAndNewButton.setVisibility(View.GONE);
    }

    /**
     * All four buttons route to onClick.
     */
    private void setClickListeners() {
        dialog.findViewById(R.id.btnClose).setOnClickListener(this);
        saveAndNewButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    /**
     * Captures originalQty, picks the purchase rate or the rate from fromWhere, and fills the
     * inputs and the stock label. It then resets tax selections, marks the product's applied
     * taxes, resolves the tax names, and restores the discount and the visibility of each section.
     */
    private void populateFields(ProductEntity productEntity) {
        if (isObjNotNull(productEntity)) {
            originalQty = productEntity.getQty();
            double rateToShow = fromWhere == 222 || fromWhere == 555 ||
                    fromWhere == 1001 ? productEntity.getPurchaseRate() : productEntity.getRate();

            productNameInput.setText(productEntity.getProductName());
            if (isObjNotNull(deviceSettings)) {
                quantityInput.setText(convertDoubleToStringEdit(currencyDecimals, productEntity.getQty(), 12));
                rateInput.setText(convertDoubleToStringEdit(currencyDecimals, rateToShow, 10));
                // Computed before the discount is restored; pupulateDiscount's refreshTotals
                // rewrites the amount once the discount is known.
                amountInput.setText(convertDoubleToStringEdit(currencyDecimals, getTotal(), 11));
                if (fromWhere != 333)
                    updateStockLabel(productEntity, 0);
            }

            descriptionInput.setText(productEntity.getDescription());
            unitInput.setText(productEntity.getUnit());


            // All selections are cleared first, so only taxes found in the applied list end up
            // selected.
            if (taxes == null) taxes = new ArrayList<>();
            for (int i = 0; i < taxes.size(); i++)
                taxes.get(i).setTaxSelected(false);

            if (product.getAppliedProductTaxList() != null) {
                taxes = matchSelectedTaxes(product.getAppliedProductTaxList());
            }

            for (int i = 0, cnt = taxes.size(); i < cnt; i++) {
                taxes.get(i).setTaxName(getAccountName(getActivity(), taxes.get(i).getTaxName()));
            }

            taxAdapter.setTaxItemList(taxes);
            if (discountOnFlag == 1) {
                discountLayout.setVisibility(View.VISIBLE);
            } else {
                discountLayout.setVisibility(View.GONE);
            }
            pupulateDiscount(productEntity);
            // Shows the tax list when map entry 110 says so or when any applied tax matched.
            if ((enableDisableMap != null && enableDisableMap.get(110) != null && Objects.requireNonNull(enableDisableMap.get(110)).isShow()) || taxMatched) {
                taxesList.setVisibility(View.VISIBLE);
            } else {
                taxesList.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Empty text counts as zero; otherwise the text is parsed with rounding type 12.
     */
    private double getQty() {
        String quantityText = quantityInput.getText().toString().trim();
        return isStringNotNull(quantityText) ? Utils.convertStringToDouble(currencyDecimals, quantityText, 12) : 0.0;
    }

    /**
     * Used by QtyWatcher; parses with the settings' format directly and returns 0 when there are
     * no settings.
     */
    private double getQtyInputValue() {
        if (deviceSettings != null) {
            return convertStringToDouble(deviceSettings.getCurrencyFormat(), quantityInput.getText().toString().trim(), 12);
        }
        return 0.0;
    }

    private double getRate() {
        String rateText = rateInput.getText().toString().trim();
        return isStringNotNull(rateText) ? convertStringToDouble(currencyDecimals, rateText, 10) : 0.0;
    }

    /**
     * Quantity 2 at rate 50 gives a subtotal of 100. A 10 percent discount is 10, and one
     * exclusive 5 percent tax on 90 is 4.5, so the total is 100 + 4.5 - 10 = 94.5.
     */
    private double getTotal() {
        return roundOffByType(getSubtotal() + getTaxAmount() - getDiscountAmountValue(), 11);
    }

    private double getSubtotal() {
        return roundOffByType(this.getQty() * this.getRate(), 11);
    }

    /**
     * Matches on the tax account's unique key, copying calculation settings from the first match
     * of each tax. The shared taxes list is changed in place and returned.
     */
    private List<TaxEntity> matchSelectedTaxes(List<TaxEntity> selectedTaxes) {
        for (int i = 0; i < taxes.size(); i++) {
            for (int j = 0; j < selectedTaxes.size(); j++) {

                if (taxes.get(i).getUniqueKeyTaxAccountEntry().equals(selectedTaxes.get(j).getUniqueKeyTaxAccountEntry())) {

                    TaxEntity sTax = selectedTaxes.get(j);
                    taxMatched = true;
                    taxes.get(i).setTaxSelected(true);
                    taxes.get(i).setCalculateTax(sTax.getCalculateTax());
                    taxes.get(i).setPercentage(sTax.getPercentage());
                    taxes.get(i).setTaxInclExcl(sTax.getTaxInclExcl());
                    taxes.get(i).setTaxApplicableOn(sTax.getTaxApplicableOn());
                    taxes.get(i).setTaxIsZero(true);
                    break;

                }
            }
        }
        return taxes;
    }

    /**
     * Recomputes from the current inputs on every call and stores each computed tax on its entity
     * as a side effect. Taxes are added on the subtotal after the discount.
     */
    public double getTaxAmount() {
        double taxAmount = 0;
        try {
            if (taxes != null) {
                for (TaxEntity item : taxes) {
                    if (item.isTaxSelected()) {
                        // Only exclusive taxes add to the total
                        if (item.getTaxInclExcl() == 0) {
                            double itemTaxAmount = roundOffByType(((getSubtotal() - getDiscountAmountValue()) * item.getPercentage() / 100), 11);
                            item.setCalculateTax(itemTaxAmount);
                            taxAmount += itemTaxAmount;
                        }
                    }
                }
            }
        } catch (Exception e) {
            printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
        }

        return roundOffByType(taxAmount, 11);
    }


    /**
     * Shown only when inventory is enabled and the product's isEnableInvoice is true. stockQty
     * keeps its previous value when the map has no entry for this key. With a minimum of 5, stock
     * 8 and delta -4, the shown 4 is below 5, so it reads as low stock in orange.
     */
    private void updateStockLabel(ProductEntity mProduct, double appendStockQty) {
        if (isObjNotNull(deviceSettings) && deviceSettings.isInventoryEnable() && mProduct.isEnableInvoice()) {
            pendingStockQty = appendStockQty;
            if (stockDetails != null && !stockDetails.isEmpty()) {
                Double stock = stockDetails.get(mProduct.getUniqueKeyProduct());
                if (stock != null) {
                    stockQty = stock;
                }
            }
            String stockText = getString(R.string.in_stock);
            if (mProduct.getMinStockQty() > (stockQty + appendStockQty)) {
                stockInfoText.setTextColor(getResources().getColor(R.color.orange));
                stockText = getString(R.string.low_stock);
            } else {
                stockInfoText.setTextColor(getResources().getColor(R.color.textColorLight));
            }
            String finalStockText;
            if (isStringNotNull(mProduct.getUnit()))
                finalStockText = stockText + " " + convertDoubleToStringNoCurrency(currencyDecimals, stockQty + appendStockQty, 12) + " " + mProduct.getUnit();
            else
                finalStockText = stockText + " " + convertDoubleToStringNoCurrency(currencyDecimals, stockQty + appendStockQty, 12);
            stockInfoText.setText(finalStockText);
            stockInfoText.setVisibility(View.VISIBLE);
        } else {
            stockInfoText.setVisibility(View.GONE);
        }
    }

    /**
     * An empty name fails without a toast. A zero quantity is checked only when the settings
     * exist. An exception during the checks lets validation pass.
     */
    private boolean validateInput() {
        String quantityText = quantityInput.getText().toString().trim();
        String productName = productNameInput.getText().toString().trim();
        try {
            if (!isStringNotNull(productName)) {
                return false;
            }
            if (!isStringNotNull(quantityText)) {
                showToastMsg(getActivity(), requireContext().getString(R.string.qty_is_where));
                return false;
            }
            if (isObjNotNull(deviceSettings)) {
                double qtyValue = convertStringToDouble(currencyDecimals, quantityText, 12);
                if (qtyValue == 0) {
                    showToastMsg(getActivity(), requireContext().getString(R.string.qty_is_0));
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Parses each valid edit, writes the quantity onto the product, and caps it at the total
     * available quantity unless that is -1. With 10 available and 12 typed, it shows a toast,
     * resets the text to 10 (re-entering this watcher) and stores 10.
     */
    class QtyWatcher implements TextWatcher {
        EditText input;
        String previousText = "";

        QtyWatcher(EditText editText) {
            input = editText;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = s.toString();
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String dummy = getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
            if (dummy != null) {
                input.setText(dummy);
                input.setSelection(dummy.length());
            } else if (isStringNotNull(input.getText().toString().trim())) {
                double quan = getQtyInputValue();
                if (product.getTotalAvailableQty() != -1
                        && !(product.getTotalAvailableQty() >= quan)) {
                    showToastMsg(getContext(), getString(R.string.try_to_add_more_than_quantity_qty_you_can_add_upto_x));
                    input.setText(convertDoubleToStringNoCurrency(deviceSettings.getCurrencyFormat(), product.getTotalAvailableQty(), 12));
                    input.setSelection(input.getText().toString().trim().length());
                    product.setQty(product.getTotalAvailableQty());
                } else {
                    product.setQty(quan);
                }
            } else {
                product.setQty(0.0);
            }
        }

        public void afterTextChanged(Editable s) {
            try {
                if (isObjNotNull(deviceSettings)) {
                    amountInput.setText(convertDoubleToStringEdit(currencyDecimals, getTotal(), 11));
                }
                // Code 111 shows stock after removing the added quantity, and 222 after adding it.
                // Under 111, opening at 3 and typing 5 gives a delta of -2.
                switch (fromWhere) {
                    case 111:
                        updateStockLabel(product, -getQty() + originalQty);
                        break;
                    case 222:
                        updateStockLabel(product, getQty() - originalQty);
                        break;
                }
            } catch (Exception e) {

            }
            refreshTotals();
        }
    }

    /**
     * Caps the typed rate at the product's maximum allowable rate unless that is -1. It copies the
     * rate onto the product only for sale-side codes, through setSaleRateIfSaleLine.
     */
    class RateWatcher implements TextWatcher {
        EditText input;
        String previousText = "";

        RateWatcher(EditText editText) {
            input = editText;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = s.toString();
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String dummy = getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
            if (dummy != null) {
                input.setText(dummy);
                input.setSelection(dummy.length());
            } else if (isStringNotNull(input.getText().toString().trim())) {
                // getRate reads rateInput, the same field this watcher is attached to.
                double rate = getRate();
                if (product.getMaxAllowableRate() != -1 && !(product.getMaxAllowableRate() >= rate)) {
                    showToastMsg(getContext(), getString(R.string.invalid_rate));
                    input.setText(convertDoubleToStringNoCurrency(deviceSettings.getCurrencyFormat(), product.getMaxAllowableRate(), 10));
                    input.setSelection(input.getText().toString().trim().length());
                    setSaleRateIfSaleLine(product.getMaxAllowableRate());
                } else {
                    setSaleRateIfSaleLine(rate);
                }
            }

        }

        public void afterTextChanged(Editable s) {
            try {
                if (isObjNotNull(deviceSettings)) {
                    amountInput.setText(convertDoubleToStringEdit(currencyDecimals, getTotal(), 11));
                }
            } catch (Exception e) {

            }
            refreshTotals();
        }
    }

    /**
     * For codes 222, 555 and 1001 the rate is not written while typing; applyChangesAndSave stores
     * the purchase rate at save time instead.
     */
    private void setSaleRateIfSaleLine(double rate) {
        if (!(fromWhere == 222 || fromWhere == 555 || fromWhere == 1001)) {
            product.setRate(rate);
        }
    }

    /**
     * Attached only after populateFields, so the initial texts are not capped or written back to
     * the product.
     */
    private void addRateAndQtyWatchers() {
        rateInput.addTextChangedListener(new RateWatcher(rateInput));
        quantityInput.addTextChangedListener(new QtyWatcher(quantityInput));
    }
}
