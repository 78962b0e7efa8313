/*
 * Shows a borderless dialog with two actions for a zip of PDF files: share or email.
 * initialization stores the MenuEventClick. A tap on either action reports the tapped view's id,
 * R.id.sharePDFFileZip or R.id.emailPDFFileZip, to that listener and dismisses the dialog.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.viewInterfaces.MenuEventClick;

public class MultiExportShareZipDialog extends DialogFragment {
    private Dialog dialog;
    private MenuEventClick menuEventClick;
    @BindView(R.id.dialogTitle)
    TextView dialogTitle;
    @BindView(R.id.sharePDFFileZip)
    TextView sharePDFFileZip;
    @BindView(R.id.emailPDFFileZip)
    TextView emailPDFFileZip;

    private Context context;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        Context context = getContext();
        dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_multi_export_share_zip);
        // Fills the @BindView fields from the dialog's views, so it must follow setContentView and
        // precede the click listeners that use them.
        ButterKnife.bind(this, dialog);
        // menuEventClick is only set by initialization, so it is null after the dialog is
        // recreated; a tap then just dismisses the dialog.
        sharePDFFileZip.setOnClickListener(view -> {
            if (menuEventClick != null) menuEventClick.onItemClick(view.getId());
            dialog.dismiss();
        });
        emailPDFFileZip.setOnClickListener(view -> {
            if (menuEventClick != null) menuEventClick.onItemClick(view.getId());
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * Stores the listener that both click handlers read. The context argument goes into a field,
     * while onCreateDialog builds the dialog from getContext() through its own local variable.
     */
    public void initialization(Context context, MenuEventClick menuEventClick) {
        this.context = context;
        this.menuEventClick = menuEventClick;
    }
}
