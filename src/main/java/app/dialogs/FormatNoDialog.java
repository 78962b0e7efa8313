/*
 * Edits the prefix and starting number for one kind of document, chosen by formatType, and shows a
 * live preview of the next three numbers. configure must supply the values before the dialog is
 * created; onCreateDialog fills the fields, adds a digits-only filter and only then hooks up the
 * text watcher and buttons. Saving either hands prefix and number straight to SaveCallback or,
 * when saveToDatabase is set, writes them into the application's FormatNoEntity, stores it as JSON
 * on a background thread and reports back on the main thread. Sales numbers (formatType 1) may use
 * Sri Lanka tax formatting, and their prefix is checked on executor before saving.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.accounting.account.FormatNoStore;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.utilities.SriLankaTaxInvoiceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FormatNoDialog extends DialogFragment {
    EditText prefixField, numberField;
    Button saveButton, cancelButton;
    TextView previewText;
    private String prefix;
    private long startNumber;
    /**
     * Selects which name and number pair saveFormatNo writes, from 1 for sale up to 28; 23 and any
     * other value have no case.
     */
    private int formatType;
    private Dialog dialog2;
    /**
     * When false, onSave skips storage and only calls the callback.
     */
    private boolean saveToDatabase;
    private SaveCallback callback2;
    /**
     * Echoed back unchanged in onFormatSaved.
     */
    private int callbackId;
    /**
     * Single thread used only for the sale prefix check, shut down in onDestroy.
     */
    private ExecutorService executor;

    private Handler handler;
    /**
     * Fixed when the dialog is created; later changes to the setting do not reformat the field.
     */
    private boolean isSriLankaTax;
    /**
     * Set while afterTextChanged rewrites numberField, so the nested watcher call returns at once.
     */
    private boolean isUpdatingText;

    private void setupListeners() {
        saveButton.setOnClickListener(this::onSaveClicked);
        cancelButton.setOnClickListener(this::onCancelClicked);
        // Draws the preview from the configured values before any typing.
        previewText.setText(buildPreview(prefix, startNumber));
        // Both fields share one watcher, which rereads both fields on every change.
        prefixField.addTextChangedListener(textWatcher);
        numberField.addTextChangedListener(textWatcher);
    }

    private void initHelpers() {
        executor = Executors.newSingleThreadExecutor();
        // Created on the main thread, so results from executor and the save thread are posted back
        // to it.
        handler = new Handler();
        // Sri Lanka number formatting applies to sales only
        isSriLankaTax = (formatType == 1) && SriLankaTaxInvoiceUtils.isSriLankaTaxInvoiceEnabled(AccountingApplication.getInstance().getDeviceSetting());
    }

    private void bindViews2() {
        prefixField = dialog2.findViewById(R.id.prefix_field);
        numberField = dialog2.findViewById(R.id.number_field);
        saveButton = dialog2.findViewById(R.id.btn_save);
        cancelButton = dialog2.findViewById(R.id.btn_cancel);
        previewText = dialog2.findViewById(R.id.tv_preview);
    }

    private String formatValue(long value) {
        // Sri Lanka layout comes from formatSriLankaInvoiceValue; otherwise the plain decimal
        // digits, so 42 becomes "42".
        return isSriLankaTax
                ? SriLankaTaxInvoiceUtils.formatSriLankaInvoiceValue(value)
                : String.valueOf(value);
    }

    private String buildPreview(String prefix, long startNumber) {
        StringBuilder preview = new StringBuilder();
        // Starts with the localized label; then, for example, prefix "INV-" and start 7 without
        // Sri Lanka formatting append "INV-7, INV-8, INV-9…".
        preview.append(getString(R.string.IE_233));

        // Shows the next three numbers
        for (int i = 0; i < 3; i++) {
            try {
                preview.append(prefix)
                        .append(formatValue(startNumber));

                if (i == 2) {
                    preview.append("…");
                } else {
                    preview.append(", ");
                }
                startNumber++;
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                // A failing format stops the loop but keeps the numbers already appended.
                break;
            }
        }
        return preview.toString();
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            if (isUpdatingText) return;
            try {
                String raw = numberField.getText().toString().trim();
                // Empty or non-digit text previews from 1, so "" and "12a" both give 1; a digit
                // string too long for a long makes parseLong throw, and the catch below leaves the
                // preview as it was.
                long startValue = !TextUtils.isEmpty(raw) && TextUtils.isDigitsOnly(raw) ? Long.parseLong(raw) : 1;

                if (isSriLankaTax) {
                    String formatted = formatValue(startValue);
                    // Rewrites only when formatting changes the text, so an already formatted
                    // value is left alone.
                    if (!formatted.equals(numberField.getText().toString())) {
                        // Guard against re-entering this watcher through setText
                        isUpdatingText = true;
                        numberField.setText(formatted);
                        // Puts the cursor after the last character once the text is replaced.
                        numberField.setSelection(formatted.length());
                        isUpdatingText = false;
                    }
                }
                // The prefix is trimmed here just as onSave trims it before saving.
                previewText.setText(buildPreview(prefixField.getText().toString().trim(), startValue));
            } catch (Exception ignored) {}
        }
    };
    private boolean validateInput() {
        // Fails only when both fields are blank; a prefix alone or a number alone is accepted, a
        // blank number then becoming 1 in onSave.
        if (TextUtils.isEmpty(prefixField.getText().toString().trim()) && TextUtils.isEmpty(numberField.getText().toString().trim())) {
            Utils.showToastMsg(getContext(), getString(R.string.IE_281));
            return false;
        }
        return true;
    }

    private void onPrefixValidated(boolean isValid) {
        // The check finished on another thread, so the fragment may already be gone.
        if (!isAdded()) return;
        // Re-enabled whether or not the prefix passes, so an invalid prefix can be corrected and
        // saved again.
        saveButton.setEnabled(true);

        if (isValid) {
            onSave();
        } else {
            Utils.showToastMsg(getContext(), getString(R.string.IE_257));
        }
    }

    private void enableSaveButton() {
        if (isAdded()) {
            saveButton.setEnabled(true);
        }
    }

    private void checkPrefixValid(String prefix) {
        try {
            // Reads the device settings afresh rather than using isSriLankaTax; any prefix passes
            // when Sri Lanka invoicing is off.
            boolean isValid = !SriLankaTaxInvoiceUtils.isSriLankaTaxInvoiceEnabled(new FormatNoStore().getDeviceSettings()) || SriLankaTaxInvoiceUtils.isValidSriLankaPrefix(prefix);
            handler.post(() -> onPrefixValidated(isValid));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            // On failure only the button comes back; nothing is saved.
            handler.post(this::enableSaveButton);
        }
    }

    private void onSaveClicked(View view) {
        if (!validateInput()) return;

        // Only sales go through the prefix check; every other type saves at once.
        if (formatType != 1) {
            onSave();
            return;
        }

        // Sale prefixes are checked off the main thread first
        saveButton.setEnabled(false);

        String prefix = prefixField.getText().toString().trim();
        // The button stays disabled until the check answers, so another tap cannot queue a second
        // check.
        executor.execute(() -> checkPrefixValid(prefix));
    }

    private void onCancelClicked(View view) {
        dialog2.dismiss();
    }

    private static CharSequence digitsOnlyFilter(CharSequence sec, int start, int end, Spanned spanned, int destStart, int destEnd) {
        // Rejects an insertion unless every character is a digit: typing "7" is kept, pasting
        // "12a" inserts nothing; a deletion has an empty source, which fails the match and is
        // returned as "" just the same.
        if (sec.toString().matches("[0-9]+")) return sec;
        else return "";
    }
    private void saveFormatAndNotify(FormatNoEntity formatNoEntity, String prefix, long startNumber) {
        // Stores the whole entity as JSON, not only the changed pair, then goes back to the main
        // thread to report.
        new FormatNoStore().updateTransactionNumber(new Gson().toJson(formatNoEntity), true);
        handler.post(() -> notifyCallbackAndDismiss(prefix, startNumber));
    }

    private void notifyCallbackAndDismiss(String prefix, long startNumber) {
        // The write can finish after the fragment is removed; then neither the callback nor
        // dismiss runs.
        if (!isAdded()) return;
        // This path calls callback2 without a null check, so configure must pass a callback
        // whenever saveToDatabase is true.
        callback2.onFormatSaved(prefix, startNumber, callbackId);
        dismiss();
    }

    private void saveFormatNo(String prefix, long startNumber) {
        // The setters below act on the object returned here.
        FormatNoEntity formatNoEntity = AccountingApplication.getInstance().getFormatNo();
        // Without an entity nothing is saved and the dialog stays open with no message.
        if (formatNoEntity == null) return;
        // A formatType without a case leaves the entity unchanged, but it is still written and
        // reported below.
        switch (formatType) {
            case 1:
                formatNoEntity.setSaleFormatName(prefix);
                formatNoEntity.setSaleFormatNo(startNumber);
                break;

            case 2:
                formatNoEntity.setPurchaseFormatName(prefix);
                formatNoEntity.setPurchaseFormatNo(startNumber);
                break;

            case 3:
                formatNoEntity.setExpenseFormatName(prefix);
                formatNoEntity.setExpenseFormatNo(startNumber);
                break;

            case 4:
                formatNoEntity.setEstimateFormatName(prefix);
                formatNoEntity.setEstimateFormatNo(startNumber);
                break;

            case 5:
                formatNoEntity.setPaymentReceiveFormatName(prefix);
                formatNoEntity.setPaymentReceiveFormatNo(startNumber);
                break;

            case 6:
                formatNoEntity.setPaymentGivenFormatName(prefix);
                formatNoEntity.setPaymentGivenFormatNo(startNumber);
                break;

            case 7:
                formatNoEntity.setSaleOrderFormatName(prefix);
                formatNoEntity.setSaleOrderFormatNo(startNumber);
                break;

            case 8:
                formatNoEntity.setPurchaseOrderFormatName(prefix);
                formatNoEntity.setPurchaseOrderFormatNo(startNumber);
                break;

            case 9:
                formatNoEntity.setJournalFormatName(prefix);
                formatNoEntity.setJournalFormatNo(startNumber);
                break;

            case 10:
                formatNoEntity.setTransferFormatName(prefix);
                formatNoEntity.setTransferFormatNo(startNumber);
                break;

            case 11:
                formatNoEntity.setOtherIncomeFormatName(prefix);
                formatNoEntity.setOtherIncomeFormatNo(startNumber);
                break;

            case 12:
                formatNoEntity.setInputCreditPurchaseFormatName(prefix);
                formatNoEntity.setInputCreditPurchaseFormatNo(startNumber);
                break;

            case 13:
                formatNoEntity.setOwnerAddMoneyFormatName(prefix);
                formatNoEntity.setOwnerAddMoneyFormatNo(startNumber);
                break;

            case 14:
                formatNoEntity.setOwnerWithdrawMoneyFormatName(prefix);
                formatNoEntity.setOwnerWithdrawMoneyFormatNo(startNumber);
                break;

            case 15:
                formatNoEntity.setSaleFixedAssetFormatName(prefix);
                formatNoEntity.setSaleFixedAssetFormatNo(startNumber);
                break;

            case 16:
                formatNoEntity.setPurchaseFixedAssetFormatName(prefix);
                formatNoEntity.setPurchaseFixedAssetFormatNo(startNumber);
                break;

            case 17:
                formatNoEntity.setDepreciationFormatName(prefix);
                formatNoEntity.setDepreciationFormatNo(startNumber);
                break;

            case 18:
                formatNoEntity.setLoanLiabilityFormatName(prefix);
                formatNoEntity.setLoanLiabilityFormatNo(startNumber);
                break;

            case 19:
                formatNoEntity.setInterestOnLoanFormatName(prefix);
                formatNoEntity.setInterestOnLoanFormatNo(startNumber);
                break;

            case 20:
                formatNoEntity.setSalesReturnFormatName(prefix);
                formatNoEntity.setSalesReturnFormatNo(startNumber);
                break;

            case 21:
                formatNoEntity.setPurchaseReturnFormatName(prefix);
                formatNoEntity.setPurchaseReturnFormatNo(startNumber);
                break;

            case 22:
                formatNoEntity.setDepositFormatName(prefix);
                formatNoEntity.setDepositFormatNo(startNumber);
                break;

            case 24:
                formatNoEntity.setPurchaseCurrentAssetFormatName(prefix);
                formatNoEntity.setPurchaseCurrentAssetFormatNo(startNumber);
                break;

            case 25:
                formatNoEntity.setSaleCurrentAssetFormatName(prefix);
                formatNoEntity.setSaleCurrentAssetFormatNo(startNumber);
                break;

            case 26:
                formatNoEntity.setReceiptFormatName(prefix);
                formatNoEntity.setReceiptFormatNo(startNumber);
                break;

            case 28:
                formatNoEntity.setLoanAdvanceFormatName(prefix);
                formatNoEntity.setLoanAdvanceFormatNo(startNumber);
                break;

            case 27:
                formatNoEntity.setInvestmentFormatName(prefix);
                formatNoEntity.setInvestmentFormatNo(startNumber);
                break;
        }
        // Storage runs on a new thread; the callback and dismiss follow only after it finishes.
        new Thread(() -> saveFormatAndNotify(formatNoEntity, prefix, startNumber)).start();
    }
    private void applyInputFilter() {
        // Applied after populateFields, so the prefilled number skips the filter, while the
        // watcher's later setText calls pass through it.
        numberField.setFilters(new InputFilter[]{(sec, start, end, spanned, destStart, destEnd) -> digitsOnlyFilter(sec, start, end, spanned, destStart, destEnd)});
    }
    private void populateFields() {
        // Filled before the watcher is attached, so this neither rewrites the field nor redraws
        // the preview.
        numberField.setText(formatValue(startNumber));
        prefixField.setText(prefix);
    }
    private void onSave() {
        String prefix = prefixField.getText().toString().trim();
        // A blank number field means 1, the same default the preview uses.
        long startNumber = 1;
        try {
            // Text parseLong cannot read, such as more digits than a long holds, throws; the catch
            // records it and the dialog stays open.
            if (!TextUtils.isEmpty(this.numberField.getText().toString().trim()))
                startNumber = Long.parseLong(this.numberField.getText().toString().trim());

            if (saveToDatabase) saveFormatNo(prefix, startNumber);
            else {
                if (Utils.isObjNotNull(callback2))
                    callback2.onFormatSaved(prefix, startNumber, callbackId);
                dismiss();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown lets a queued prefix check finish; its posted result then meets the isAdded
        // check.
        if (Utils.isObjNotNull(executor) && !executor.isShutdown()) {
            executor.shutdown();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog2 = new Dialog(requireContext());
        Objects.requireNonNull(dialog2.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setContentView(R.layout.dialog_format_no);

        bindViews2();
        // Must follow bindViews2 and precede populateFields, since formatValue reads
        // isSriLankaTax.
        initHelpers();
        populateFields();
        applyInputFilter();

        // Puts the cursor after the prefilled number.
        numberField.setSelection(numberField.getText().toString().trim().length());
        // Listeners come last so the setup above does not trigger the watcher.
        setupListeners();

        return dialog2;
    }

    public void configure(String prefix, long startNumber, int formatType,
                          int callbackId, boolean saveToDatabase, SaveCallback callback) {
        // Values live only in fields, not in the arguments Bundle, so this must be called on the
        // instance before it is shown.
        this.callback2 = callback;
        this.prefix = prefix;
        this.startNumber = startNumber;
        this.formatType = formatType;
        this.saveToDatabase = saveToDatabase;
        this.callbackId = callbackId;
    }

    public interface SaveCallback {
        /**
         * startNumber is the parsed start value, never the formatted text.
         */
        void onFormatSaved(String prefix, long startNumber, int callbackId);
    }
}
