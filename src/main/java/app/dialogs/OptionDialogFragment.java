/*
 * Builds a two-button message dialog on the dialog_message layout from the texts, Context and
 * listener handed to configure. Each button reports its own view id to
 * OptionListener.onOptionSelected and then dismisses.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Objects;

/**
 * Two-button message dialog. All its input, the Context included, lives only in fields set by
 * configure, which must run before onCreateDialog; recreated by the system without it, the dialog
 * closes at once.
 */
public class OptionDialogFragment extends DialogFragment {

    public interface OptionListener {
        void onOptionSelected(int optionId);
    }

    private OptionListener listener;
    /**
     * Button texts start as empty strings; titleText and messageText start as null.
     */
    private String titleText, messageText, negativeText = "", positiveText = "";
    private Dialog dialog;
    private Context context;


    /**
     * optionId is R.id.btn_no here and R.id.btn_yes in onPositiveClicked; with no listener the
     * click only dismisses.
     */
    private void onNegativeClicked(View v) {
        if (Utils.isObjNotNull(listener)) listener.onOptionSelected(v.getId());
        dialog.dismiss();
    }

    private void onPositiveClicked(View v) {
        if (Utils.isObjNotNull(listener)) listener.onOptionSelected(v.getId());
        dialog.dismiss();
    }

    /**
     * Stores references only and puts nothing in the arguments; the dialog is built on this
     * Context rather than on the fragment's own.
     */
    public void configure(Context context, String title, String message, String positiveText,
                          String negativeText, OptionListener listener) {
        this.titleText = title;
        this.messageText = message;
        this.negativeText = negativeText;
        this.positiveText = positiveText;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (context == null) {
            // Recreated by the system without configure's Context, texts and listener: close at once
            dismissAllowingStateLoss();
            // super.onCreateDialog supplies a plain Dialog, since this method may not return null.
            return super.onCreateDialog(savedInstanceState);
        }

        dialog = new Dialog(context);
        Objects.requireNonNull(dialog.getWindow())
            .setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_message);

        Button negativeButton = dialog.findViewById(R.id.btn_no);
        Button positiveButton = dialog.findViewById(R.id.btn_yes);
        TextView messageView = dialog.findViewById(R.id.tv_message);
        TextView titleView = dialog.findViewById(R.id.tv_title);

        // A text rejected by Utils.isStringNotNull keeps the layout's label; title and message are
        // set even when null.
        if (Utils.isStringNotNull(negativeText)) negativeButton.setText(negativeText);
        if (Utils.isStringNotNull(positiveText)) positiveButton.setText(positiveText);
        titleView.setText(titleText);
        messageView.setText(messageText);

        negativeButton.setOnClickListener(v -> onNegativeClicked(v));
        positiveButton.setOnClickListener(v -> onPositiveClicked(v));

        return dialog;
    }
}
