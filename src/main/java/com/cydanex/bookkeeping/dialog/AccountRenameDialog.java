/*
 * Lets the user rename either an account or a product in one dialog. Before the dialog is shown,
 * the caller must call one of the two initialization overloads; that call sets dialogType and the
 * item that onCreateDialog reads to fill in the field. On save, the trimmed input is compared
 * without regard to case against the current name. If it differs, the listener receives the
 * original item and the raw text and the dialog closes; otherwise a toast is shown and the dialog
 * stays open.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.models.AccountDetailModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Objects;

public class AccountRenameDialog extends DialogFragment {
    public static final String TAG = AccountRenameDialog.class.getSimpleName();
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.dialogAccountSave)
    Button dialogAccountSave;
    @BindView(R.id.dialogAccountCancel)
    Button dialogAccountCancel;
    @BindView(R.id.dialogAccountNameEdt)
    EditText dialogAccountNameEdt;
    private Dialog dialog;
    private AccRenameListenerInterface accRenameListenerInterface;
    /**
     * Selects the mode: 0 renames accountListModel and 1 renames productEntity. Only the
     * initialization overloads set it, and the field that does not match the mode is left unset.
     */
    private int dialogType = 0;
    AccountDetailModel accountListModel;
    ProductEntity productEntity;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = new Dialog(Objects.requireNonNull(getContext()));
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_account_rename);
        ButterKnife.bind(this, dialog);

        // Fills the field with the current name so the user edits it in place.
        if (dialogType == 1) {
            title.setText(getString(R.string.rename_product));
            dialogAccountNameEdt.setText(getString(R.string.msg_enter_product_name));
            dialogAccountNameEdt.setText(productEntity.getProductName());
        } else {
            dialogAccountNameEdt.setText(accountListModel.getNameOfAccount());
        }
        // Puts the cursor after the filled-in name.
        dialogAccountNameEdt.setSelection(dialogAccountNameEdt.getText().toString().length());
        dialogAccountCancel.setOnClickListener(view -> dialog.dismiss());

        dialogAccountSave.setOnClickListener(view -> {
            if (dialogType == 0) {
                // Example: current name "Cash" and input " cash " become "cash" on both sides, so
                // they match and the error toast shows instead. The listener gets the untrimmed
                // text, so trimming before saving is left to the listener.
                if (!accountListModel.getNameOfAccount().toLowerCase().equals(dialogAccountNameEdt.getText().toString().trim().toLowerCase())) {
                    accRenameListenerInterface.onAccountRename(accountListModel, dialogAccountNameEdt.getText().toString());
                    dialog.dismiss();
                } else {
                    Utils.showToastMsg(getActivity(), getString(R.string.account_name_error));
                }
            } else {
                if (!productEntity.getProductName().toLowerCase().equals(dialogAccountNameEdt.getText().toString().trim().toLowerCase())) {
                    accRenameListenerInterface.onAccountRename(productEntity, dialogAccountNameEdt.getText().toString());
                    dialog.dismiss();
                } else {
                    Utils.showToastMsg(getActivity(), getString(R.string.product_name_error));
                }
            }
        });
        return dialog;
    }

    /**
     * Must run before the dialog is shown, because onCreateDialog dereferences accountListModel
     * when dialogType is 0.
     */
    public void initialization(AccountDetailModel accountListModel, AccRenameListenerInterface accRenameListenerInterface) {
        dialogType = 0;
        this.accRenameListenerInterface = accRenameListenerInterface;
        this.accountListModel = accountListModel;
    }

    /**
     * Must run before the dialog is shown, because onCreateDialog dereferences productEntity when
     * dialogType is 1.
     */
    public void initialization(ProductEntity productEntity, AccRenameListenerInterface accRenameListenerInterface) {
        dialogType = 1;
        this.accRenameListenerInterface = accRenameListenerInterface;
        this.productEntity = productEntity;
    }

    public interface AccRenameListenerInterface {
        /**
         * Item is an AccountDetailModel or a ProductEntity, depending on which initialization
         * overload was used, so the implementation has to check its runtime type.
         */
        void onAccountRename(Object Item, String newAccountName);
    }
}
