/*
 * Shows a list of accounts and hands the one the user taps back to a listener, together with a
 * caller-supplied tag such as FROM or TO. The caller can then tell which side of a transfer the
 * pick fills. initialization must be called first, because onCreateDialog builds its adapter from
 * the stored list and the tap handler calls the stored listener. Cancel only dismisses the dialog
 * and never calls the listener.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AccountSelectionDialog extends DialogFragment {
    public static final String TAG = AccountSelectionDialog.class.getSimpleName();

    private DialogOkCancelInterface dialogOkCancelInterface;

    public Dialog mDialog;
    @BindView(R.id.dialogItemAccountList)
    public ListView dialogAccountList;
    @BindView(R.id.dialogCancelBtn)
    public Button mBtnCancel;
    private List<AccountsEntity> accountsEntity = new ArrayList<>();
    /**
     * Passed through unchanged to onOkClick; it stays NONE unless initialization supplies another
     * value.
     */
    private String TYPE = NONE;
    public static final String FROM = "From";
    public static final String TO = "To";
    public static final String NONE = "None";

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        mDialog = new Dialog(Objects.requireNonNull(getContext()));
        Objects.requireNonNull(mDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.requestWindowFeature(1);
        mDialog.setContentView(R.layout.dialog_account_selection);
        ButterKnife.bind(this, mDialog);

        // simple_list_item_1 shows each entity's toString() in text1, so the row text depends on
        // how AccountsEntity renders itself.
        ArrayAdapter<AccountsEntity> adapter = new ArrayAdapter<AccountsEntity>(Objects.requireNonNull(getActivity()), android.R.layout.simple_list_item_1, android.R.id.text1, accountsEntity);

        dialogAccountList.setAdapter(adapter);

        // The dialog is dismissed first and the listener is called afterwards, so the listener
        // runs with the dialog already closing.
        dialogAccountList.setOnItemClickListener((parent, view, position, id) -> {
            mDialog.dismiss();
            // Reads the item from the adapter at the tapped position, which lines up with the list
            // passed to initialization.
            AccountsEntity accountEntity = (AccountsEntity) parent.getAdapter().getItem(position);
            dialogOkCancelInterface.onOkClick(accountEntity, TYPE);
        });

        mBtnCancel.setOnClickListener(view -> mDialog.dismiss());
        return mDialog;
    }

    public interface DialogOkCancelInterface {
        void onOkClick(AccountsEntity accountsEntity, String TYPE);
    }

    /**
     * TYPE is stored as given and echoed back; the list becomes the adapter's data when the dialog
     * is created.
     */
    public void initialization(String TYPE, List<AccountsEntity> accountsEntity, DialogOkCancelInterface dialogOkCancelInterface) {
        this.dialogOkCancelInterface = dialogOkCancelInterface;
        this.accountsEntity = accountsEntity;
        this.TYPE = TYPE;
    }
}
