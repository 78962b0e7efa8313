/*
 * Asks for a password to confirm an account reset and shows the registered email of the
 * application's organization. A non-empty password is passed, trimmed, to
 * ResetAccountListenerInterface, and then the dialog closes. A checkbox switches the password
 * field between masked and plain text. initialization must supply the listener before Reset is
 * tapped.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.PasswordTransformationMethod;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.utilities.Utils;

public class ResetAccountDialog extends DialogFragment {

    public static final String TAG = ResetAccountDialog.class.getSimpleName();
    @BindView(R.id.passwordEdt) EditText passwordEdt;
    @BindView(R.id.registeredEmail) TextView registeredEmail;
    @BindView(R.id.dialogResetCancel) Button dialogResetCancel;
    @BindView(R.id.dialogResetAccount) Button dialogResetAccount;
    @BindView(R.id.viewPasswordCkb) CheckBox viewPasswordCkb;
    private Dialog dialog;
    private ResetAccountListenerInterface accountResetListenerInterface;

    private Handler handler;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_reset_account);
        ButterKnife.bind(this, dialog);

        OrganizationEntity organizationEntity = AccountingApplication.getInstance().getOrganization();
        // The email text is replaced only when both the organization and its email exist;
        // otherwise the layout's own text stays.
        if (organizationEntity != null && organizationEntity.getRegisteredEMail() != null) {
            registeredEmail.setText(organizationEntity.getRegisteredEMail());
        }
        handler = new Handler();

        dialogResetAccount.setOnClickListener(v -> {
            if (isValid()) {
                // Posts the keyboard hide, the callback and the dismiss as one later step on the
                // thread that created the handler in onCreateDialog.
                handler.post(() -> {
                    Utils.hideKeyboard(getActivity());
                    accountResetListenerInterface.onAccountReset(passwordEdt.getText().toString().trim());
                    dialog.dismiss();
                });
            }
        });
        dialogResetCancel.setOnClickListener(v -> dialog.dismiss());

        // A checked box shows the password and an unchecked box masks it.
        viewPasswordCkb.setOnCheckedChangeListener((buttonView, isChecked) ->  changePasswordType(passwordEdt,isChecked));

        return dialog;
    }

    /**
     * A null transformation shows plain text, and PasswordTransformationMethod masks it.
     */
    private void changePasswordType(EditText editText,boolean checked){
        if (checked)
            editText.setTransformationMethod(null);
        else
            editText.setTransformationMethod(new PasswordTransformationMethod());



        // Puts the caret back at the end of the text after the switch.
        editText.setSelection(editText.getText().toString().length());
    }

    public void initialization(ResetAccountListenerInterface accountResetListenerInterface) {
        this.accountResetListenerInterface = accountResetListenerInterface;
    }

    /**
     * Only checks that the trimmed password is non-empty, so input made only of spaces is rejected
     * with a toast.
     */
    private boolean isValid() {
        if (!Utils.isStringNotNull(passwordEdt.getText().toString().trim())) {
            Utils.showToastMsg(getContext(), getString(R.string.msg_enter_password));
            return false;
        } else {
            return true;
        }
    }

    public interface ResetAccountListenerInterface {
        void onAccountReset(String password);
    }


}
