package com.cydanex.bookkeeping.fragments;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.dialog.AddProductDialog;
import com.cydanex.bookkeeping.dialog.BarcodeScannerSettingDialog;
import com.cydanex.bookkeeping.dialog.FormatNoDialog;
import com.cydanex.bookkeeping.dialog.TransactionNoResetDialog;
import com.cydanex.bookkeeping.dialog.TransactionSettingTypeDialog;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import g2.ClientSelectionListener;
import g2.CustomFieldActionListener;
import g2.FieldChangeListener;

import h2.InvoicePresenter;
import java.util.List;
import w1.ConfirmDeleteDialog;
import w1.ConfirmationDialog;

public class SalesStepOneFragment extends Fragment
        implements CustomFieldActionListener, FormatNoDialog.FormatNoListener,
        FieldChangeListener, AddProductDialog.OnProductAddedListener, DatePickerDialog.OnDateSetListener,
        PurchaseDialogHost.DialogCallback, ClientSelectionListener, TransactionSettingTypeDialog.TransactionSettingTypeListener,
        TransactionNoResetDialog.TransactionNoResetListener, DialogInterface.OnCancelListener,
        ConfirmDeleteDialog.ConfirmDialogListener, BarcodeScannerSettingDialog.ScannerChoiceListener,
        ConfirmationDialog.DialogResultListener {


    @BindView(R.id.productQtyEdt)
    DecimalEditText productQtyEdt;

    @BindView(R.id.addNewItemBtn)
    LinearLayout addProductItemBtn;


    InvoicePresenter salesPresenter;

    private ProductEntity selectedProduct;

    private List<TaxAccountDetailEntity> taxAccounts;

    private String allowedChars;
    private DeviceSettingEntity deviceSetting;


    // Enables the add button when the product input is valid
    private class AddButtonStateWatcher implements TextWatcher {
        String lastText = "";

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            lastText = charSequence.toString();
        }

        @Override
        public void afterTextChanged(Editable editable) {

            // The half-transparent button shows it is disabled, and making it unclickable blocks
            // taps until the input is valid.
            if (isProductInputValid()) {
                addProductItemBtn.setClickable(true);
                addProductItemBtn.setAlpha(1f);
            } else {
                addProductItemBtn.setClickable(false);
                addProductItemBtn.setAlpha(0.5f);
            }
            // Runs after the button state is set, so a selected product is dropped once its name
            // text is edited.
            clearSelectedProductIfNameChanged();
        }
    }

    /**
     * Checks quantity input against allowedChars, sends accepted values to the presenter and
     * refreshes the discount total and remaining stock.
     */
    class QuantityInputWatcher implements TextWatcher {

        EditText editText;
        String previousText = "";

        QuantityInputWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            // Kept so the validator can fall back to the text as it was before this edit.
            previousText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            // A non-null result means the edit is rejected and the field is rewritten. setText
            // fires this watcher again, so the presenter is only updated on the pass where the
            // text is already acceptable.
            String validText = Utils.getValidArgumentsToEnter(s.toString(), previousText, allowedChars);
            if (validText != null) {
                editText.setText(validText);
                // setText moves the cursor to the start, so it is put back at the end of the
                // corrected text.
                editText.setSelection(validText.length());
            } else {
                salesPresenter.updateQuantity(s.toString());
                refreshDiscountTotal();

            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

            if (isProductInputValid()) {
                addProductItemBtn.setClickable(true);
                addProductItemBtn.setAlpha(1f);
            } else {
                addProductItemBtn.setClickable(false);
                addProductItemBtn.setAlpha(0.5f);
            }
            if (Utils.isObjNotNull(editText) && editText.getId() == R.id.productQtyEdt && deviceSetting != null && deviceSetting.isInventoryEnable() &&
                    Utils.isObjNotNull(selectedProduct) && selectedProduct.isEnableInvoice()) {

                // Stock is shown only for the quantity field, with inventory enabled, and for a
                // selected product that allows invoicing. The quantity delta is negated because a
                // sale takes stock away.
                showRemainingStock(selectedProduct, -salesPresenter.getQuantityDelta());
            }

        }
    }

    /**
     * Same checks as the quantity watcher, but accepted text goes to the presenter as a setting
     * value.
     */
    class SettingInputWatcher implements TextWatcher {

        EditText editText;
        String previousText = "";

        SettingInputWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            previousText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            String validText = Utils.getValidArgumentsToEnter(s.toString(), previousText, allowedChars);
            if (validText != null) {
                editText.setText(validText);
                editText.setSelection(validText.length());
            } else {
                salesPresenter.updateSetting(s.toString());
                refreshDiscountTotal();

            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

            if (isProductInputValid()) {
                addProductItemBtn.setClickable(true);
                addProductItemBtn.setAlpha(1f);
            } else {
                addProductItemBtn.setClickable(false);
                addProductItemBtn.setAlpha(0.5f);
            }

        }

    }


}
