/*
 * Edits the opening quantity and rate of one stock row in a dialog and hands the numbers back to a
 * ValuesListener with the row's position. initialize stores the settings, model, position and a
 * callback flag in the fragment arguments. onCreateDialog restores them, fills the two fields
 * using the settings' currency format, and attaches input filters and button handlers. If the
 * dialog is recreated after having a callback, the listener field is empty, so the dialog marks
 * itself to close in onStart.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.OpeningBalanceStockModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

public class StockEntryDialog extends DialogFragment {

    private ValuesListener listener;
    private DeviceSettingEntity settings;
    private OpeningBalanceStockModel stockModel;
    private Dialog dialog;
    /**
     * Passed back unchanged to the listener so the caller knows which row the values belong to.
     */
    private int position;
    /**
     * True once initialize has run. It is kept in the arguments while the listener is not, which
     * lets onCreateDialog detect a recreated dialog that lost its callback.
     */
    private boolean hasCallback;
    private boolean dismissOnStart;

    /**
     * Replaced in onCreateDialog by the separator derived from the currency format.
     */
    private String decimalSeparator = ".";

    DecimalEditText quantityInput, rateInput;
    TextView unitLabel, currencyLabel;
    Button cancelButton, saveButton;

    public interface ValuesListener {
        void onValuesEntered(double quantity, double rate, int position);
    }

    private void addDecimalFilter(final EditText editText, final String separator) {
        editText.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            public void afterTextChanged(final Editable editTextString) {
            }

            public void beforeTextChanged(
                    final CharSequence charSequence, final int start,
                    final int count, final int after
            ) {
                // The text before each edit is kept so the helper can compare it with the new
                // text.
                previousText = charSequence.toString();
            }

            public void onTextChanged(
                    final CharSequence charSequence, final int start,
                    final int before, final int count
            ) {
                try {
                    String editTextString = charSequence.toString();
                    // A non-null result replaces the field text and puts the cursor at the end;
                    // null leaves the edit as typed. setText fires this watcher again with the
                    // replaced text.
                    editTextString = Utils.getValidArgumentsToEnter(editTextString,previousText,separator);
                    if (editTextString != null) {
                        editText.setText(editTextString);
                        editText.setSelection(editTextString.length());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // Limits typed characters to the digit set derived from the settings; settings must be
        // non-null here, which onCreateDialog checks before calling.
        editText.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(settings)));
    }

    private void findViews() {
        quantityInput = dialog.findViewById(R.id.stock_entry_qty_et);
        rateInput = dialog.findViewById(R.id.stock_entry_rate_et);

        unitLabel = dialog.findViewById(R.id.stock_entry_unit_tv);
        currencyLabel = dialog.findViewById(R.id.stock_entry_currency_symbol_tv);

        cancelButton = dialog.findViewById(R.id.cancel_btn);
        saveButton = dialog.findViewById(R.id.stock_entry_save_btn);
    }

    private void readIntents(Bundle bundle) {
        // Primitive values fall back to the current field values. Objects are read only when the
        // field is null, so values from initialize take precedence over the arguments.
        position = bundle.getInt("arg_position", position);
        hasCallback = bundle.getBoolean("arg_has_callback", hasCallback);

        if (settings == null && bundle.containsKey("arg_device_setting_entity")) {
            settings = (DeviceSettingEntity) bundle.getSerializable("arg_device_setting_entity");
        }

        if (stockModel == null && bundle.containsKey("arg_opening_balance_stock_model")) {
            stockModel = (OpeningBalanceStockModel) bundle.getSerializable("arg_opening_balance_stock_model");
        }
    }

    private void onCancelClick(View view) {
        try {
            Utils.hideKeyboard(getActivity());
            dialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void onSaveClick(View view) {
        try {
            if (validateInputs()) {
                if (Utils.isObjNotNull(listener)) {
                    // The last arguments, 12 for quantity and 10 for rate, match those used in
                    // populateData, so values are read back with the same settings they were shown
                    // with. Without a listener a valid save does nothing and the dialog stays
                    // open.
                    double qty = Utils.convertStringToDouble(settings.getCurrencyFormat(), quantityInput.getText().toString().trim(), 12);
                    double rate = Utils.convertStringToDouble(settings.getCurrencyFormat(), rateInput.getText().toString().trim(), 10);

                    listener.onValuesEntered(qty, rate, position);
                    Utils.hideKeyboard(getActivity());
                    dialog.dismiss();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void populateData() {
        // Formats the model's numbers for editing; an empty currency symbol or unit is shown as
        // "--".
        String qty = Utils.convertDoubleToStringEdit(settings.getCurrencyFormat(), stockModel.getStockQty(), 12);
        quantityInput.setText(qty);

        String rate = Utils.convertDoubleToStringEdit(settings.getCurrencyFormat(), stockModel.getStockRate(), 10);
        rateInput.setText(rate);

        if (!TextUtils.isEmpty(settings.getCurrencySymbol())) {
            currencyLabel.setText(settings.getCurrencySymbol());
        } else {
            currencyLabel.setText("--");
        }

        if (!TextUtils.isEmpty(stockModel.getProductUnit())) {
            unitLabel.setText(stockModel.getProductUnit());
        } else {
            unitLabel.setText("--");
        }
    }

    private void setListeners() {
        cancelButton.setOnClickListener(this::onCancelClick);
        saveButton.setOnClickListener(this::onSaveClick);
    }

    /**
     * Only emptiness after trimming is checked; quantity comes first, so one tap shows at most one
     * toast.
     */
    private boolean validateInputs() {
        if (TextUtils.isEmpty(quantityInput.getText().toString().trim())) {
            Utils.showToastMsg(requireContext(), getString(R.string.error_no_quantity));
            return false;
        }

        if (TextUtils.isEmpty(rateInput.getText().toString().trim())) {
            Utils.showToastMsg(requireContext(), getString(R.string.error_no_rate));
            return false;
        }
        return true;
    }

    /**
     * Must be called before showing. It reuses an existing arguments bundle and stores every value
     * but the listener, and sets hasCallback so a later recreation can be detected.
     */
    public void initialize(Context context, DeviceSettingEntity settings, OpeningBalanceStockModel stockModel, int position, ValuesListener listener) {
        this.position = position;
        this.stockModel = stockModel;
        this.settings = settings;
        this.listener = listener;
        hasCallback = true;

        Bundle bundle;
        if (getArguments() != null) {
            bundle = getArguments();
        } else {
            bundle = new Bundle();
        }
        bundle.putInt("arg_position", position);
        bundle.putSerializable("arg_device_setting_entity", settings);
        bundle.putSerializable("arg_opening_balance_stock_model", stockModel);
        bundle.putBoolean("arg_has_callback", hasCallback);

        setArguments(bundle);
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());
        try {
            Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
            readIntents(bundle);

            // Restored after recreation without its callback: close it on start
            dismissOnStart = savedInstanceState != null && (hasCallback && listener == null);

            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_stock_entry);

            findViews();
            // Without settings or a stock model the dialog is dismissed with no listeners, since
            // populateData and the filters need both.
            if (Utils.isObjNotNull(settings) && Utils.isObjNotNull(stockModel)) {
                decimalSeparator = Utils.getdecimalSeparator(settings.getCurrencyFormat());
                quantityInput.setSingleLine(true);
                rateInput.setSingleLine(true);
                // Values are filled in before the filters are attached, so the preset text does
                // not pass through the watchers.
                populateData();

                addDecimalFilter(quantityInput, decimalSeparator);
                addDecimalFilter(rateInput, decimalSeparator);

                setListeners();
            } else {
                dialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Example: after a rotation savedInstanceState is non-null, hasCallback reads true from
        // the arguments and the listener field is null, so the dialog closes here;
        // dismissAllowingStateLoss avoids an IllegalStateException if state was already saved.
        if (dismissOnStart) {
            dismissAllowingStateLoss();
        }
    }
}
