/*
 * Shows a three-option choice dialog under the import-accounts title. It reports the picked option
 * number to a listener and then dismisses itself. The listener comes from setListener or, when
 * none was set, from onAttach, which tries the parent fragment and then the host context.
 * onCreateDialog builds the window, binds the option views, sets the title and wires each option
 * view to one of the three selection handlers.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.cydanex.bookkeeping.R;

import java.util.Objects;

public class ChoiceDialog2 extends DialogFragment {
    private Dialog dialog;
    private TextView titleView;
    private TextView option1View;
    private TextView option2View;
    private TextView option3View;
    /**
     * Not kept across fragment recreation; after a rebuild it is null until onAttach finds a
     * parent fragment or context implementing the interface.
     */
    private OnOptionSelectedListener listener;

    private void bindViews() {
        titleView = dialog.findViewById(R.id.tv_title);
        option1View = dialog.findViewById(R.id.tv_option_1);
        option2View = dialog.findViewById(R.id.tv_option_2);
        option3View = dialog.findViewById(R.id.tv_option_3);
    }

    /**
     * Each selection handler follows the same pattern: notify the listener if there is one, then
     * dismiss. If the listener throws, the exception is printed and the dialog stays open.
     */
    private void onSelectOption2(View view) {
        try {
            if (listener != null) {
                listener.onOptionSelected(2);
            }
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onSelectOption3(View view) {
        try {
            if (listener != null) {
                listener.onOptionSelected(3);
            }
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onSelectOption1(View view) {
        try {
            if (listener != null) {
                listener.onOptionSelected(1);
            }
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTitle() {
        titleView.setText(R.string.import_accounts_title);
    }

    private void setListeners() {
        option1View.setOnClickListener(this::onSelectOption2);
        option2View.setOnClickListener(this::onSelectOption3);
        option3View.setOnClickListener(this::onSelectOption1);
    }

    public void setListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * An explicitly set listener wins; otherwise the parent fragment is preferred over the host
     * activity context, and if neither implements the interface no callback is ever made.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            if (listener == null) {
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof OnOptionSelectedListener) {
                    listener = (OnOptionSelectedListener) parentFragment;
                } else if (context instanceof OnOptionSelectedListener) {
                    listener = (OnOptionSelectedListener) context;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Any exception during setup is printed and the partly built dialog is still returned.
        try {
            dialog = new Dialog(requireContext());
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.dialog_statement_choice);
            bindViews();
            setTitle();
            setListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(int option);
    }
}
