package com.cydanex.bookkeeping.fragments;

import android.app.DatePickerDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import com.cydanex.bookkeeping.dialog.AddProductDialog;
import com.cydanex.bookkeeping.dialog.BarcodeScannerSettingDialog;
import com.cydanex.bookkeeping.dialog.FormatNoDialog;
import com.cydanex.bookkeeping.dialog.TransactionNoResetDialog;
import com.cydanex.bookkeeping.dialog.TransactionSettingTypeDialog;
import com.cydanex.bookkeeping.utilities.Utils;

import g2.ClientSelectionListener;
import g2.CustomFieldActionListener;
import g2.FieldChangeListener;

import h2.InvoiceItemsController;
import w1.ConfirmationDialog;

public class PurchaseStepOneFragment extends Fragment implements FieldChangeListener,
        CustomFieldActionListener, DatePickerDialog.OnDateSetListener, AddProductDialog.OnProductAddedListener,
        FormatNoDialog.FormatNoListener, PurchaseDialogHost.DialogCallback,
        TransactionSettingTypeDialog.TransactionSettingTypeListener,
        TransactionNoResetDialog.TransactionNoResetListener,
        BarcodeScannerSettingDialog.ScannerChoiceListener,
        ConfirmationDialog.DialogResultListener, ClientSelectionListener {
    InvoiceItemsController presenter;


    @BindView LinearLayout addProductItemBtn;

    private String decimalSeparator;

    class InputValidatingWatcher implements TextWatcher {

        String previousText = "";
        EditText editText;

        InputValidatingWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Keeps the text from before this edit so a rejected edit can be checked against it.
            previousText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Replace invalid input with the corrected text, otherwise pass the value on
            String validArgsToEnter = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
            // A non-null result means the edit was rejected, and the returned text is what the
            // field should show instead.
            if (validArgsToEnter != null) {
                editText.setText(validArgsToEnter);
                // setText puts the cursor back at the start, so it is moved to the end of the
                // replaced text.
                editText.setSelection(validArgsToEnter.length());
            } else {
                // Only accepted text reaches the presenter and the discount total.
                presenter.hideBluetoothScanner(s.toString());
                updateDiscountTotal();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isProductEntryValid()) {
                addProductItemBtn.setClickable(true);
                addProductItemBtn.setAlpha(1.0f);
            } else {
                // The button becomes untappable and is shown at half opacity until the entry is
                // valid again.
                addProductItemBtn.setClickable(false);
                addProductItemBtn.setAlpha(0.5f);
            }
        }
    }
}
