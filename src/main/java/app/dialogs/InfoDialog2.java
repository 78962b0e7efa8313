/*
 * Shows one of two fixed information texts, cash or bank, plus a close button. Each text has a
 * title, a body and a footer, rendered from HTML string resources. setInfoType stores the choice
 * in the arguments bundle, so onCreateDialog can read it back even after the fragment is
 * recreated.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Objects;

public class InfoDialog2 extends DialogFragment {
    TextView closeButton;
    TextView titleView;
    TextView bodyView;
    TextView footerView;
    /**
     * 0 selects the cash texts; any other value selects the bank texts.
     */
    int infoType;
    private Dialog dialog;

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void bindViews() {
        closeButton = dialog.findViewById(R.id.tv_close);
        titleView = dialog.findViewById(R.id.tv_title);
        bodyView = dialog.findViewById(R.id.tv_body);
        footerView = dialog.findViewById(R.id.tv_footer);
    }

    /**
     * Keeps the current infoType when the bundle has no type key, so a dialog shown without
     * setInfoType uses 0 and the cash texts.
     */
    private void readArguments(Bundle args) {
        infoType = args.getInt("arg_type", infoType);
    }

    private void onCloseClick(View view) {
        dismissDialog();
    }

    /**
     * Html.fromHtml renders the markup in the string resources, so tags in those strings become
     * styled text instead of showing literally.
     */
    private void populateText() {
        if (infoType == 0) {
            titleView.setText(Html.fromHtml(getString(R.string.cash_info_title)));
            bodyView.setText(Html.fromHtml(getString(R.string.cash_info_body)));
            footerView.setText(Html.fromHtml(getString(R.string.cash_info_footer)));
        } else {
            titleView.setText(Html.fromHtml(getString(R.string.bank_info_title)));
            bodyView.setText(Html.fromHtml(getString(R.string.bank_info_body)));
            footerView.setText(Html.fromHtml(getString(R.string.bank_info_footer)));
        }
    }

    private void setListeners() {
        closeButton.setOnClickListener(this::onCloseClick);
    }

    /**
     * Reuses an existing arguments bundle when present. It must be called before the dialog is
     * created, since the type is read only in onCreateDialog.
     */
    public void setInfoType(Context context, int type) {
        infoType = type;
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        args.putInt("arg_type", infoType);
        setArguments(args);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());
        try {
            Bundle args = getArguments() != null ? getArguments() : new Bundle();
            readArguments(args);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.dialog_onm_info);
            bindViews();
            populateText();
            setListeners();
        } catch (Exception e) {
            // Setup failures are printed and passed to Utils.recordExceptionOnFirebase, and the
            // dialog is returned as far as it got.
            e.printStackTrace();
            Utils.recordExceptionOnFirebase(e);
        }
        return dialog;
    }
}
