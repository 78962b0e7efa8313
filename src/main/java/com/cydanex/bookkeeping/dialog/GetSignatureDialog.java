/*
 * Offers two ways to supply a signature, from the gallery or drawn by hand, and reports the choice
 * to a SignatureTypeClick listener stored by initialization. Each option dismisses the dialog and
 * then calls its matching method if Utils.isObjNotNull accepts the listener. Unlike
 * FeedbackDialog, it leaves the cancel settings alone, so the back key closes it without calling
 * either method.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

public class GetSignatureDialog extends DialogFragment {
    public static final String TAG = GetSignatureDialog.class.getSimpleName();

    @BindView(R.id.gallerySign)
    TextView gallerySign;
    @BindView(R.id.manualSign)
    TextView manualSign;

    private SignatureTypeClick signatureTypeClick;
    private Dialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built on the host activity, which must be attached when onCreateDialog
        // runs.
        FragmentActivity mActivity = getActivity();
        assert mActivity != null;
        dialog = new Dialog(mActivity);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_signiture_get);

        // Binding follows setContentView because the two option views exist only once the layout
        // is set.
        ButterKnife.bind(GetSignatureDialog.this, dialog);

        gallerySign.setOnClickListener((View v) -> {
            dialog.dismiss();
            if (Utils.isObjNotNull(signatureTypeClick))
                signatureTypeClick.onSignatureGalleryClick();
        });

        manualSign.setOnClickListener((View v) -> {
            dialog.dismiss();
            if (Utils.isObjNotNull(signatureTypeClick))
                signatureTypeClick.onSignatureManualClick();
        });

        return dialog;
    }

    public void initialization(SignatureTypeClick signatureTypeClick) {
        this.signatureTypeClick = signatureTypeClick;
    }

    public interface SignatureTypeClick {
        void onSignatureGalleryClick();

        void onSignatureManualClick();
    }
}
