/*
 * Lets the user edit the prefix and starting number used for transaction numbers, and previews the
 * next three numbers as either field changes. On save, with edit mode off, the values go straight
 * back through the callback. With edit mode on, they are written into the FormatNoEntity from
 * AccountingApplication, in the name and number pair chosen by formatFlag. The entity is then
 * saved as JSON on a background thread, and the callback and dismiss follow on the main thread.
 * initialization must be called before the dialog is shown, because its values live only in
 * fields.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.repository.DeviceSettingRepository;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.Objects;

public class TransactionNoResetDialog extends DialogFragment {

    public final static String TAG = TransactionNoResetDialog.class.getSimpleName();

    @BindView(R.id.dialogFormatPrefixEdt)
    EditText dialogFormatPrefixEdt;
    @BindView(R.id.dialogFormatNoEdt)
    EditText dialogFormatNoEdt;
    @BindView(R.id.nextTransactionNoDetails)
    TextView nextTransactionNoDetails;
    @BindView(R.id.dialogFormatCancel)
    Button dialogFormatCancel;
    @BindView(R.id.dialogFormatSave)
    Button dialogFormatSave;

    /**
     * Starting prefix and number, shown in the edit fields and the first preview. Typing does not
     * change them.
     */
    private String formatName;
    private long formatNo;
    private Dialog dialog;
    /**
     * Created in onCreateDialog on the main thread, so the background save can return its result
     * there.
     */
    private Handler handler;
    private boolean isEditMode;
    /**
     * Chooses which transaction kind's name and number setters onResetTransactionNo calls.
     */
    private int formatFlag;
    /**
     * Passed back to the callback unchanged, so the caller can tell which item the values belong
     * to.
     */
    private int itemPosition;
    private TransactionResetCallBack transactionResetCallBack;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // Throws if the fragment is not attached to a context.
        Context context = Objects.requireNonNull(getContext());
        dialog = new Dialog(context);

        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_reset_transaction_no);
        ButterKnife.bind(this, dialog);

        handler = new Handler();
        dialogFormatNoEdt.setText(String.valueOf(formatNo));
        dialogFormatPrefixEdt.setText(formatName);
        // Puts the cursor at the end of the number. String.valueOf of a long has no spaces, so the
        // trimmed length equals the full length.
        dialogFormatNoEdt.setSelection(dialogFormatNoEdt.getText().toString().trim().length());

        dialogFormatSave.setOnClickListener(v -> {
            if (isValid()) {
                setFormatNo();
            }
        });

        dialogFormatCancel.setOnClickListener(v ->
                dialog.dismiss()
        );

        // Shows the first preview from the initial values before the watchers are attached.
        nextTransactionNoDetails.setText(getNextTransactionNo(formatName, formatNo));

        // One watcher serves both fields; whichever field changes, the preview is rebuilt from the
        // current text of both.
        dialogFormatPrefixEdt.addTextChangedListener(transChangeWatcher);
        dialogFormatNoEdt.addTextChangedListener(transChangeWatcher);

        return dialog;
    }

    TextWatcher transChangeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            long formatNo;
            try {
                // This local variable shadows the field. An empty field counts as 1. Text that is
                // not a number, or one beyond the long range, throws NumberFormatException, which
                // is ignored, so the preview keeps its last text.
                formatNo = TextUtils.isEmpty(dialogFormatNoEdt.getText().toString().trim()) ? 1 : Long.parseLong(dialogFormatNoEdt.getText().toString().trim());

                nextTransactionNoDetails.setText(getNextTransactionNo(dialogFormatPrefixEdt.getText().toString().trim(), formatNo));
            } catch (Exception e) {
            }
        }
    };

    /**
     * Builds the label followed by three numbers from no upward. For example, "INV-" and 7 give
     * the label followed by "INV-7, INV-8, INV-9…".
     */
    private String getNextTransactionNo(String name, long no) {
        StringBuilder transactionNoDetailsStr = new StringBuilder();
        transactionNoDetailsStr.append(getString(R.string.next_transaction_no));
        try {
            for (int i = 0; i < 3; i++) {
                transactionNoDetailsStr.append(name).append(no);
                if (i == 2)
                    transactionNoDetailsStr.append("…");
                else
                    transactionNoDetailsStr.append(", ");
                // no is the method's own copy, so the caller's value does not change.
                no++;
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return transactionNoDetailsStr.toString();
    }

    private void setFormatNo() {
        String transactionPrefixStr = dialogFormatPrefixEdt.getText().toString().trim();
        long transactionFormatNo = 0;
        try {
            // Uses the same empty-means-1 rule as the preview. If parsing fails, the error goes to
            // Crashlytics, the dialog stays open and no callback fires.
            transactionFormatNo = TextUtils.isEmpty(dialogFormatNoEdt.getText().toString().trim()) ? 1 : Long.parseLong(dialogFormatNoEdt.getText().toString().trim());
            // In edit mode the values are saved first and the dialog closes after the save.
            // Otherwise the caller gets them at once and nothing is stored here.
            if (isEditMode) {
                onResetTransactionNo(transactionPrefixStr, transactionFormatNo);
            } else {
                transactionResetCallBack.onTransactionNoReset(transactionPrefixStr, transactionFormatNo, itemPosition);
                dismiss();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    private void onResetTransactionNo(String transactionPrefixStr, long transactionFormatNo) {

        FormatNoEntity formatNo = AccountingApplication.getInstance().getFormatNo();
        // With no entity there is nothing to update, so the dialog stays open and no callback
        // fires.
        if (formatNo == null) {
            return;
        }

        // Each flag selects one transaction kind's name and number pair. A flag with no case, such
        // as 0 or 23, leaves the entity unchanged, yet it is still saved and the callback still
        // runs.
        switch (formatFlag) {
            case 1:
                formatNo.setSaleFormatName(transactionPrefixStr);
                formatNo.setSaleFormatNo(transactionFormatNo);
                break;
            case 2:
                formatNo.setPurchaseFormatName(transactionPrefixStr);
                formatNo.setPurchaseFormatNo(transactionFormatNo);
                break;
            case 3:
                formatNo.setExpenseFormatName(transactionPrefixStr);
                formatNo.setExpenseFormatNo(transactionFormatNo);
                break;
            case 4:
                formatNo.setEstimateFormatName(transactionPrefixStr);
                formatNo.setEstimateFormatNo(transactionFormatNo);
                break;
            case 5:
                formatNo.setPaymentReceiveFormatName(transactionPrefixStr);
                formatNo.setPaymentReceiveFormatNo(transactionFormatNo);
                break;
            case 6:
                formatNo.setPaymentGivenFormatName(transactionPrefixStr);
                formatNo.setPaymentGivenFormatNo(transactionFormatNo);
                break;
            case 7:
                formatNo.setSaleOrderFormatName(transactionPrefixStr);
                formatNo.setSaleOrderFormatNo(transactionFormatNo);
                break;
            case 8:
                formatNo.setPurchaseOrderFormatName(transactionPrefixStr);
                formatNo.setPurchaseOrderFormatNo(transactionFormatNo);
                break;
            case 9:
                formatNo.setJournalFormatName(transactionPrefixStr);
                formatNo.setJournalFormatNo(transactionFormatNo);
                break;
            case 10:
                formatNo.setTransferFormatName(transactionPrefixStr);
                formatNo.setTransferFormatNo(transactionFormatNo);
                break;
            case 11:
                formatNo.setOtherIncomeFormatName(transactionPrefixStr);
                formatNo.setOtherIncomeFormatNo(transactionFormatNo);
                break;
            case 12:
                formatNo.setInputCreditPurchaseFormatName(transactionPrefixStr);
                formatNo.setInputCreditPurchaseFormatNo(transactionFormatNo);
                break;
            case 13:
                formatNo.setOwnerAddMoneyFormatName(transactionPrefixStr);
                formatNo.setOwnerAddMoneyFormatNo(transactionFormatNo);
                break;
            case 14:
                formatNo.setOwnerWithdrawMoneyFormatName(transactionPrefixStr);
                formatNo.setOwnerWithdrawMoneyFormatNo(transactionFormatNo);
                break;
            case 15:
                formatNo.setSaleFixedAssetFormatName(transactionPrefixStr);
                formatNo.setSaleFixedAssetFormatNo(transactionFormatNo);
                break;
            case 16:
                formatNo.setPurchaseFixedAssetFormatName(transactionPrefixStr);
                formatNo.setPurchaseFixedAssetFormatNo(transactionFormatNo);
                break;
            case 17:
                formatNo.setDepreciationFormatName(transactionPrefixStr);
                formatNo.setDepreciationFormatNo(transactionFormatNo);
                break;
            case 18:
                formatNo.setLoanLiabilityFormatName(transactionPrefixStr);
                formatNo.setLoanLiabilityFormatNo(transactionFormatNo);
                break;
            case 19:
                formatNo.setInterestOnLoanFormatName(transactionPrefixStr);
                formatNo.setInterestOnLoanFormatNo(transactionFormatNo);
                break;
            case 20:
                formatNo.setSalesReturnFormatName(transactionPrefixStr);
                formatNo.setSalesReturnFormatNo(transactionFormatNo);
                break;
            case 21:
                formatNo.setPurchaseReturnFormatName(transactionPrefixStr);
                formatNo.setPurchaseReturnFormatNo(transactionFormatNo);
                break;
            case 22:
                formatNo.setDepositFormatName(transactionPrefixStr);
                formatNo.setDepositFormatNo(transactionFormatNo);
                break;
            case 24:
                formatNo.setPurchaseCurrentAssetFormatName(transactionPrefixStr);
                formatNo.setPurchaseCurrentAssetFormatNo(transactionFormatNo);
                break;
            case 25:
                formatNo.setSaleCurrentAssetFormatName(transactionPrefixStr);
                formatNo.setSaleCurrentAssetFormatNo(transactionFormatNo);
                break;
        }

        // The save runs off the main thread. Gson turns the whole entity into JSON, which is
        // passed to the repository.
        new Thread(() -> {
            DeviceSettingRepository mDeviceSettingRepository = new DeviceSettingRepository();
            String transactionGson = new Gson().toJson(formatNo);
            mDeviceSettingRepository.updateTransactionNumber(transactionGson, true);
            // The callback and dismiss are posted back to the main thread, where UI work must run.
            // They happen only after updateTransactionNumber returns.
            handler.post(() -> {
                transactionResetCallBack.onTransactionNoReset(transactionPrefixStr, transactionFormatNo, itemPosition);
                dismiss();
            });
        }).start();
    }

    /**
     * number is stored as formatFlag and pos as itemPosition. Call this before the dialog is
     * shown.
     */
    public void initialization(String formatName, long formatNo, int number, int pos, boolean isEditMode, TransactionResetCallBack transactionResetCallBack) {
        this.transactionResetCallBack = transactionResetCallBack;
        this.formatName = formatName;
        this.formatNo = formatNo;
        this.formatFlag = number;
        this.isEditMode = isEditMode;
        this.itemPosition = pos;
    }

    public interface TransactionResetCallBack {
        void onTransactionNoReset(String str, long no, int pos);
    }

    private boolean isValid() {
        // Rejects input only when both fields are empty. "INV" with an empty number passes and
        // saves 1, and a number with an empty prefix also passes.
        if (TextUtils.isEmpty(dialogFormatPrefixEdt.getText().toString().trim()) && TextUtils.isEmpty(dialogFormatNoEdt.getText().toString().trim())) {
            Utils.showToastMsg(getContext(), "Please Enter proper Transaction no.");
            return false;
        }
        return true;
    }
}
