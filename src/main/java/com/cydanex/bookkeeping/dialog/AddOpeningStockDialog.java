/*
 * Lets the user edit one item's opening stock quantity and rate, and reports the parsed values
 * back through OnStockSubmitListener. configure must be called before the dialog is shown.
 * onCreateDialog builds a plain Dialog from that context, binds its views, fills both fields from
 * the stock model formatted by the device settings, and installs input filtering. Save checks that
 * both fields are non-empty, parses them with the same currency format and trailing arguments used
 * to format them, passes them with the item id to the listener, and closes. Cancel only hides the
 * keyboard and closes.
 */
package com.cydanex.bookkeeping.dialog;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.OpeningBalanceStockModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import java.util.Objects;

public class AddOpeningStockDialog extends DialogFragment {

    @BindView(R.id.openingStockEdt)
    DecimalEditText openingStockEdt;
    @BindView(R.id.openingStockRateEdt)
    DecimalEditText openingStockRateEdt;

    @BindView(R.id.productUnitTv)
    TextView productUnitTv;
    @BindView(R.id.currencyTv)
    TextView currencyTv;

    @BindView(R.id.cancelBtn)
    Button cancelBtn;
    @BindView(R.id.saveBtn)
    Button saveBtn;

    /**
     * Set by configure rather than by fragment arguments, so an instance the system recreates has
     * this and the fields below null.
     */
    private Context context;
    private int itemId;
    private OpeningBalanceStockModel stock;
    private DeviceSettingEntity settings;
    private OnStockSubmitListener listener;
    /**
     * Replaced in onCreateDialog by the separator for the configured currency format.
     */
    private String decimalSeparator = ".";
    /**
     * The dialog built in onCreateDialog; both button handlers dismiss through it.
     */
    private Dialog dialog;

    /**
     * Saves the text before each change and lets Utils.getValidArgumentsToEnter judge the new text
     * against it. A non-null result replaces the text and puts the cursor at its end. Setting text
     * inside onTextChanged runs this watcher again, so the call chain only ends once the helper
     * returns null.
     */
    private void setupNumericInput(EditText editText, String decimalSeparator) {
        editText.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String validInput = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
                if (validInput != null) {
                    editText.setText(validInput);
                    editText.setSelection(validInput.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Limits typed characters to the set the settings allow. This reads settings, so configure
        // must have run first.
        editText.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(settings)));
    }

    private void dismissKeyboardAndDialog(View view) {
        Utils.hideKeyboard(getActivity());
        dialog.dismiss();
    }

    /**
     * When validation fails, a toast has already been shown and the dialog stays open. Quantity is
     * parsed with 12 and rate with 10 as the last argument, the same values used when the fields
     * were filled.
     */
    private void submitStock(View view) {
        if (validateInputs()) {
            double stockQty = Utils.convertStringToDouble(this.settings.getCurrencyFormat(),
                    openingStockEdt.getText().toString().trim(), 12);
            double stockRate = Utils.convertStringToDouble(this.settings.getCurrencyFormat(),
                    openingStockRateEdt.getText().toString().trim(), 10);
            // The listener comes from configure and is called before the keyboard is hidden and
            // the dialog closed.
            listener.onStockSubmitted(stockQty, stockRate, itemId);
            Utils.hideKeyboard(getActivity());
            dialog.dismiss();
        }
    }

    /**
     * Quantity is checked first, so when both fields are empty only the quantity message appears.
     * Text made only of whitespace counts as empty.
     */
    private boolean validateInputs() {
        if (TextUtils.isEmpty(openingStockEdt.getText().toString().trim())) {
            Utils.showToastMsg(context, getString(R.string.please_enter_opening_stock));
            return false;
        }
        if (TextUtils.isEmpty(openingStockRateEdt.getText().toString().trim())) {
            Utils.showToastMsg(context, getString(R.string.please_enter_opening_stock_rate));
            return false;
        }

        return true;
    }

    /**
     * Must be called before the fragment is shown. Nothing here is saved to instance state, so
     * these values are lost when the system recreates the fragment.
     */
    public void configure(Context context, DeviceSettingEntity settings, OpeningBalanceStockModel stock, int itemId, OnStockSubmitListener listener) {
        this.context = context;
        this.itemId = itemId;
        this.stock = stock;
        this.settings = settings;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (context == null) {
            // Recreated by the system without what configure gave it: close at once
            dismissAllowingStateLoss();
            // The default dialog is returned only to give a non-null result; the dismiss call
            // above closes it.
            return super.onCreateDialog(savedInstanceState);
        }
        this.dialog = new Dialog(context);
        // A transparent window background means only the layout's own background is drawn.
        Objects.requireNonNull(this.dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        // requestWindowFeature has to come before setContentView, or the framework throws.
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.dialog_add_opening_stock);

        // Binding against the dialog fills the @BindView fields from its content, so it must
        // follow setContentView.
        ButterKnife.bind(this, this.dialog);
        // settings must be non-null here. The separator is read before the stock check, which may
        // close the dialog.
        this.decimalSeparator = Utils.getdecimalSeparator(settings.getCurrencyFormat());

        // Without a stock there is nothing to edit: close at once
        if (!Utils.isObjNotNull(stock)) {
            dismissAllowingStateLoss();
            return this.dialog;
        }

        openingStockEdt.setSingleLine(true);
        openingStockRateEdt.setSingleLine(true);

        // The fields are filled before setupNumericInput adds its watchers, so this prefill is not
        // passed through the input check.
        openingStockEdt.setText(Utils.convertDoubleToStringEdit(this.settings.getCurrencyFormat(),
                stock.getStockQty(), 12));
        openingStockRateEdt.setText(Utils.convertDoubleToStringEdit(this.settings.getCurrencyFormat(),
                stock.getStockRate(), 10));

        // A blank currency symbol or product unit shows "--" instead of an empty label.
        if (!TextUtils.isEmpty(this.settings.getCurrencySymbol())) {
            currencyTv.setText(this.settings.getCurrencySymbol());
        } else {
            currencyTv.setText("--");
        }

        if (!TextUtils.isEmpty(stock.getProductUnit())) {
            productUnitTv.setText(stock.getProductUnit());
        } else {
            productUnitTv.setText("--");
        }

        setupNumericInput(openingStockEdt, decimalSeparator);
        setupNumericInput(openingStockRateEdt, decimalSeparator);

        // Both handlers dismiss through the dialog field, which holds the dialog built above.
        cancelBtn.setOnClickListener(view -> dismissKeyboardAndDialog(view));
        saveBtn.setOnClickListener(view -> submitStock(view));

        return this.dialog;
    }

    /**
     * Receives the parsed quantity and rate together with the item id given to configure.
     */
    public interface OnStockSubmitListener {
        void onStockSubmitted(double qty, double rate, int itemId);
    }
}
