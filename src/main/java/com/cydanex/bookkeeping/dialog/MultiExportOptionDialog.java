/*
 * Shows a borderless dialog with two ways to export several items: one PDF file, or separate files
 * in a zip. The caller must call initialization with a MenuEventClick before showing it. A tap on
 * either option passes that option's view id to the listener and then dismisses the dialog, so the
 * caller tells the choices apart by R.id.singlePDFFile and R.id.separateFilesZip.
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

public class MultiExportOptionDialog extends DialogFragment {
    private Dialog dialog;
    private MenuEventClick menuEventClick;
    @BindView(R.id.dialogTitle)
    TextView dialogTitle;
    @BindView(R.id.singlePDFFile)
    TextView singlePDFFile;
    @BindView(R.id.separateFilesZip)
    TextView separateFilesZip;

    private Context context;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        Context context = getContext();
        dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_multi_export);
        // Fills the three @BindView fields from the dialog's views, so it must come after
        // setContentView and before the listeners below use singlePDFFile and separateFilesZip.
        ButterKnife.bind(this, dialog);
        singlePDFFile.setOnClickListener(view -> {
            menuEventClick.onItemClick(view.getId());
            dialog.dismiss();
        });
        separateFilesZip.setOnClickListener(view -> {
            menuEventClick.onItemClick(view.getId());
            dialog.dismiss();
        });
        return dialog;
    }

    public void initialization(Context context, MenuEventClick menuEventClick) {
        this.context = context;
        this.menuEventClick = menuEventClick;
    }
}
