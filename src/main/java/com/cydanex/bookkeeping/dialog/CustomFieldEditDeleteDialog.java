/*
 * Shows a dialog for renaming a custom field that cannot be cancelled by back or outside taps. It
 * reads a position and the current name from its arguments, prefills the edit text, and on yes
 * passes the trimmed new name with the same position to UpdateCustomField. Callers must set the
 * "position" and "fieldName" arguments and call initialization before show.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;

public class CustomFieldEditDeleteDialog extends AppCompatDialogFragment {

    @BindView(R.id.editCustomFieldNameET)
    EditText editCustomFieldNameET;
    @BindView(R.id.noTV)
    TextView noTV;
    @BindView(R.id.yesTV)
    TextView yesTV;
    @BindView(R.id.titleTv)
    TextView titleTv;

    private Dialog dialog;

    private UpdateCustomField updateCustomField;


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        Bundle bundle=getArguments();
        // getInt returns 0 when "position" is absent; the value is boxed to match the callback's
        // Integer parameter.
        final Integer pos=bundle.getInt("position");
        String fieldName=bundle.getString("fieldName");

        dialog = new android.app.Dialog(getContext());
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_custom_field_edit_delete);
        ButterKnife.bind(this, dialog);

        editCustomFieldNameET.setText(fieldName);



        yesTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only input counts as empty; a toast is shown and the dialog stays
                // open.
                if (TextUtils.isEmpty(editCustomFieldNameET.getText().toString().trim())){
                    Toast.makeText(getContext(),"Field name can not be empty",Toast.LENGTH_SHORT).show();
                }else {
                    String customField=editCustomFieldNameET.getText().toString().trim();
                    // The position is passed back unchanged so the caller can find which field was
                    // renamed.
                    updateCustomField.onUpdateCustomField(customField,pos);
                    dialog.dismiss();
                }
            }
        });

        noTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No always dismisses without calling the callback.
                dialog.dismiss();
            }
        });


        return dialog;
    }


    public void initialization(UpdateCustomField updateCustomField){

        this.updateCustomField=updateCustomField;
    }

    public interface UpdateCustomField{

        /**
         * Receives the trimmed, non-empty new name and the position taken from the dialog's
         * arguments.
         */
        void onUpdateCustomField(String customFieldName,Integer pos);
    }
}
