/*
 * Shows a three-item menu (preview, share, email) and forwards the tapped item's view id to a
 * MenuEventClick callback before dismissing. initialization stores the callback, ButterKnife binds
 * the views in onCreateDialog, and each item follows the same report-then-dismiss path.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.viewInterfaces.MenuEventClick;

public class ExportMultiPDFDialog extends DialogFragment {

    @BindView(R.id.preview)
    TextView preview;
    @BindView(R.id.share)
    TextView share;
    @BindView(R.id.email)
    TextView email;
    private Context context;
    private MenuEventClick menuEventClick;
    private Dialog dialog;

    public ExportMultiPDFDialog() {
        // Required empty public constructor
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getContext());
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_export_multi_pdf);
        // Binding must come before the listener setup, which uses preview, share and email.
        ButterKnife.bind(this, dialog);
        preview.setOnClickListener(view -> {
            // The receiver tells the options apart by R.id.preview, R.id.share and R.id.email.
            // If menuEventClick is not set (e.g. after the dialog is restored), the click
            // only dismisses.
            if (menuEventClick != null) menuEventClick.onItemClick(view.getId());
            dialog.dismiss();
        });

        share.setOnClickListener(view -> {
            if (menuEventClick != null) menuEventClick.onItemClick(view.getId());

            dialog.dismiss();
        });

        email.setOnClickListener(view -> {
            if (menuEventClick != null) menuEventClick.onItemClick(view.getId());

            dialog.dismiss();
        });

        return dialog;
    }

    /**
     * Call before showing so the items have a callback to report to; both values are held only in
     * fields.
     */
    public void initialization(Context context, MenuEventClick menuEventClick) {
        this.context = context;
        this.menuEventClick = menuEventClick;
    }

}
