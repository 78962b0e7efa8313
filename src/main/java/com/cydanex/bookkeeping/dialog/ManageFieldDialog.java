/*
 * Offers two choices: one opens the custom field list activity and the other opens the activity
 * for adding a new custom field. Each click starts the activity and then dismisses the dialog.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AddCustomFieldActivity;
import com.cydanex.bookkeeping.activities.CustomFieldActivity;

import java.util.Objects;

public class ManageFieldDialog extends AppCompatDialogFragment {

    @BindView(R.id.renameFieldRL)
    RelativeLayout renameFieldRL;


    @BindView(R.id.createNewFieldRL)
    RelativeLayout createNewFieldRL;

    private Dialog dialog;

    /**
     * Builds a title-less dialog with a transparent window background from the dialog_manage_field
     * layout. The dialog is not cancelable, so it closes only through one of the two choices.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(Objects.requireNonNull(getContext()));
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_manage_field);
        ButterKnife.bind(this, dialog);

        // Starts the activity from the hosting activity, then closes the dialog.
        renameFieldRL.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CustomFieldActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        createNewFieldRL.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddCustomFieldActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
