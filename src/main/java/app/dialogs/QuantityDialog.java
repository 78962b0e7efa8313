/*
 * Lets the user choose a quantity for one product in a bottom sheet, with plus and minus buttons,
 * typed input, and confirm or clear actions that report back through QuantityListener. setProduct
 * must supply the product and listener before the sheet is created. onCreateDialog then loads the
 * device settings, fills in the name and price, seeds the input with the product's current
 * quantity and picks whole-number or fractional input based on the product. All quantity reads and
 * writes go through getEnteredQuantity and setQuantityText, which both use
 * settings.getCurrencyFormat. Setup runs inside one try block, so a failure only prints a trace
 * and the partly built sheet is still returned.
 */
package app.dialogs;

import static com.cydanex.bookkeeping.utilities.Utils.convertDoubleToStringNoCurrency;
import static com.cydanex.bookkeeping.utilities.Utils.convertDoubleToStringNoCurrencyNoDecimal;
import static com.cydanex.bookkeeping.utilities.Utils.convertDoubleToStringWithCurrency;
import static com.cydanex.bookkeeping.utilities.Utils.convertStringToDouble;
import static com.cydanex.bookkeeping.utilities.Utils.getValidArgumentsToEnter;
import static com.cydanex.bookkeeping.utilities.Utils.getdecimalSeparator;
import static com.cydanex.bookkeeping.utilities.Utils.isObjNotNull;
import static com.cydanex.bookkeeping.utilities.Utils.isStringNotNull;
import static com.cydanex.bookkeeping.utilities.Utils.shouldClickButton;
import static com.cydanex.bookkeeping.utilities.Utils.showToastMsg;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

public class QuantityDialog extends BottomSheetDialogFragment {

    /**
     * Listener
     */
    private QuantityListener listener;
    /**
     * Utilities
     */
    private String decimalSeparator = ".";
    /**
     * Copied from the product in onCreateDialog; it decides whether setQuantityText keeps decimals
     * and which characters the key listener accepts.
     */
    private boolean fractionEnabled = false;
    /**
     * Views
     */
    private TextView nameView, priceView, rateView;
    private TextView quantityView;
    private TextView confirmButton, clearButton;
    private DecimalEditText quantityInput;
    private ImageView decreaseButton, increaseButton;
    /**
     * Taken from the application in onCreateDialog; every quantity conversion reads its currency
     * format.
     */
    private DeviceSettingEntity settings;
    /**
     * Data
     */
    private ProductEntity product;

    /**
     * Bind views
     */
    private void bindViews(BottomSheetDialog dialog) {
        nameView = dialog.findViewById(R.id.tvName);
        quantityInput = dialog.findViewById(R.id.etQuantity);
        increaseButton = dialog.findViewById(R.id.ivIncrease);
        decreaseButton = dialog.findViewById(R.id.ivDecrease);
        priceView = dialog.findViewById(R.id.tvPrice);
        confirmButton = dialog.findViewById(R.id.tvConfirm);
        clearButton = dialog.findViewById(R.id.tvClear);
        rateView = dialog.findViewById(R.id.tvRate);
        quantityView = dialog.findViewById(R.id.tvQuantity);
    }

    /**
     * Convert entered string quantity to a double value
     */
    private double getEnteredQuantity() {
        // Parses the trimmed text with the device currency format, passing the same 12 that
        // setQuantityText gives convertDoubleToStringNoCurrency.
        return convertStringToDouble(settings.getCurrencyFormat(),
                quantityInput.getText().toString().trim(), 12);
    }

    /**
     * Check a valid quantity
     */
    private boolean hasPositiveQuantity() {
        // Zero and negative values count as no quantity, so confirm rejects them.
        return getEnteredQuantity() > 0;
    }

    /**
     * Handle confirm button
     */
    private void onConfirmClicked(View view) {
        // Confirmation needs a quantity above zero; otherwise the sheet stays open and a toast
        // asks for one.
        if (hasPositiveQuantity()) {
            shouldClickButton(view);
            listener.onQuantityConfirmed(product, getEnteredQuantity());
            dismiss();
        } else {
            showToastMsg(getContext(), getString(R.string.p_enter_qty));
        }
    }

    /**
     * Reset quantity
     */
    private void onClearClicked(View view) {
        shouldClickButton(view);
        // Reports only the product, so resetting its quantity is left to the listener, and then
        // closes the sheet.
        listener.onQuantityCleared(product);
        dismiss();
    }

    /**
     * Increase quantity
     */
    private void onIncreaseClicked(View view) {
        // Adds one to whatever is typed: with fractions enabled 2.5 becomes 3.5, and without them
        // the result is shown with no decimal part.
        setQuantityText(getEnteredQuantity() + 1);
    }

    /**
     * Decrease quantity
     */
    private void onDecreaseClicked(View view) {
        double quantity = getEnteredQuantity();
        // Steps down only while the quantity is at least 1, so this button never takes it below
        // zero; for example 1.5 becomes 0.5, and 0.5 stays 0.5.
        if (quantity >= 1.0) {
            setQuantityText(quantity - 1);
        }
    }

    /**
     * Show custom fields if provided
     */
    private void showCustomFields() {
        // The custom-field JSON is optional; when it is absent, or parses to null, the labels keep
        // the text from the layout.
        if (isStringNotNull(settings.getCustomFields())) {
            CustomFieldEntity customFieldEntity = new Gson().fromJson(settings.getCustomFields(),
                    CustomFieldEntity.class);
            if (isObjNotNull(customFieldEntity)) {
                // An empty custom label falls back to the default string resource, for the rate
                // heading and the quantity heading alike.
                if (!TextUtils.isEmpty(customFieldEntity.getRate())) {
                    rateView.setText(customFieldEntity.getRate());
                } else {
                    rateView.setText(getString(R.string.rate));
                }
                if (!TextUtils.isEmpty(customFieldEntity.getQuantity())) {
                    quantityView.setText(customFieldEntity.getQuantity());
                } else {
                    quantityView.setText(getString(R.string.quantity));
                }
            }
        }
    }

    /**
     * Set quantity text
     */
    private void setQuantityText(double quantity) {
        // Fractional products are formatted with the 12-argument formatter that keeps decimals;
        // all other products are formatted without a decimal part.
        if (fractionEnabled) {
            // Once the watcher is attached, setting text fires it, so changes made in code go
            // through the same check as typed input.
            quantityInput.setText(
                    convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), quantity, 12)
            );
        } else {
            quantityInput.setText(
                    convertDoubleToStringNoCurrencyNoDecimal(settings.getCurrencyFormat(), quantity)
            );
        }
    }

    /**
     * Configure for further customization
     */
    public void setProduct(ProductEntity product, QuantityListener listener) {
        // Must be called before the sheet is shown; the product is read in onCreateDialog and
        // passed back to the listener on confirm or clear.
        this.product = product;
        this.listener = listener;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    /**
     * Set bottom sheet style
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the full-screen bottom sheet theme before the superclass builds the dialog in
        // onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.FullScreenBottomSheetDialogTheme);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        try {
            dialog.setContentView(R.layout.bottom_sheet_quantity);
            bindViews(dialog);
            settings = AccountingApplication.getInstance().getDeviceSetting();
            if (settings == null || product == null) {
                dismiss();
            }
            showCustomFields();
            nameView.setText(product.getProductName());
            priceView.setText(
                    convertDoubleToStringWithCurrency(settings.getCurrencySymbol(),
                            settings.getCurrencyFormat(),
                            product.getRate(), true)
            );
            // Must be read before setQuantityText below, so the initial quantity is shown with or
            // without decimals to match the product.
            fractionEnabled = product.isFractionEnabled();
            setQuantityText(product.getQty());
            // The separator comes from the device currency format and is passed to the typing
            // check in the watcher.
            decimalSeparator = getdecimalSeparator(settings.getCurrencyFormat());
            // Clear is shown only when the product already has a quantity above zero.
            if (product.getQty() > 0) {
                clearButton.setVisibility(View.VISIBLE);
            } else {
                clearButton.setVisibility(View.GONE);
            }
            confirmButton.setOnClickListener(this::onConfirmClicked);
            clearButton.setOnClickListener(this::onClearClicked);
            increaseButton.setOnClickListener(this::onIncreaseClicked);
            decreaseButton.setOnClickListener(this::onDecreaseClicked);
            // The key listener limits which characters can be typed: the digit set built from the
            // settings for fractional products, otherwise the set from
            // getValidNumberDigitsForQtyAmountWithoutDecimal.
            if (fractionEnabled) {
                quantityInput.setKeyListener(
                        DigitsKeyListener.getInstance(
                                Utils.getValidNumbersDigitsForQtyAmount(settings)
                        )
                );
            } else {
                quantityInput.setKeyListener(
                        DigitsKeyListener.getInstance(
                                Utils.getValidNumberDigitsForQtyAmountWithoutDecimal()
                        )
                );
            }
            // Attached after the initial setQuantityText call, so seeding the quantity does not
            // pass through this watcher.
            quantityInput.addTextChangedListener(new TextWatcher() {

                // Holds the text from before each edit so the check can compare the old and new
                // text.
                String previousText = "";

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    previousText = s.toString();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Emptying the field writes 0 back and selects it, so the next keystroke
                    // replaces the zero instead of being appended to it.
                    if (s.toString().isEmpty()) {
                        setQuantityText(0);
                        quantityInput.selectAll();
                    } else {
                        // A non-null result means the typed text must be replaced by it; null
                        // keeps the edit as typed.
                        String textToSet = getValidArgumentsToEnter(s.toString(),
                                previousText, decimalSeparator);
                        if (textToSet != null) {
                            quantityInput.setText(textToSet);
                            // Moves the cursor to the end after a replacement so further typing
                            // continues after the last character.
                            quantityInput.setSelection(textToSet.length());
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Interface for listeners
     */
    public interface QuantityListener {
        void onQuantityConfirmed(ProductEntity productEntity, double quantity);

        void onQuantityCleared(ProductEntity productEntity);
    }
}
