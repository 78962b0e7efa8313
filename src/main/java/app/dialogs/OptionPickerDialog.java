/*
 * Shows a dialog with no title bar and a transparent background, containing two radio buttons, and
 * reports which one the user taps. The caller sets the listener and the initially checked option
 * through configure before the dialog is built. onCreateDialog then inflates the layout, binds the
 * radios, wires their clicks and checks one of them. A tap sends 0 or 1 to the listener and
 * dismisses the dialog.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Objects;

public class OptionPickerDialog extends DialogFragment {

    public interface   OptionSelectListener  {

        void onOptionSelected(int action);

    }
    /**
     * Set only through configure and held in a field rather than in the fragment's arguments, so
     * without configure a tap only dismisses the dialog.
     */
    private OptionSelectListener listener;
    private RadioGroup             radioGroup;
    private RadioButton            firstRadio;
    private RadioButton            secondRadio;

    private Context context;
    private Dialog  dialog;
    /**
     * Zero checks the first radio; any other value checks the second.
     */
    int selectedOption;

    public OptionPickerDialog() {

    }


    private void bindViews(Dialog dialog) {
        radioGroup = dialog.findViewById(R.id.radioGroup);
        secondRadio = dialog.findViewById(R.id.rd_second);
        firstRadio = dialog.findViewById(R.id.rd_preview);

    }

    /**
     * Reports option 0 when a listener is set, then always closes the dialog; the second handler
     * does the same with option 1.
     */
    private void onFirstOptionClick(View v) {

        if (Utils.isObjNotNull(listener)) {

            listener.onOptionSelected(0);

        }

        dialog.dismiss();

    }

    private void onSecondOptionClick(View v) {

        if (Utils.isObjNotNull(listener)) {

            listener.onOptionSelected(1);

        }

        dialog.dismiss();
    }

    private void setClickListeners() {

        firstRadio.setOnClickListener(v -> onFirstOptionClick(v));
        secondRadio.setOnClickListener(v -> onSecondOptionClick(v));
    }

    private void updateRadioState() {
        if (selectedOption == 0) {
            setRadioChecked(true, false);
        } else {
            setRadioChecked(false, true);
        }
    }

    private void setRadioChecked(boolean preview, boolean share) {
        firstRadio.setChecked(preview);
        secondRadio.setChecked(share);
    }


    /**
     * Must run before the dialog is shown, since onCreateDialog reads selectedOption to pick the
     * checked radio. The context stored here is replaced by the host activity in onCreateDialog.
     */
    public void configure(Context context,    OptionSelectListener listener, int selectedOption) {

        this.context = context;
        this.listener = listener;
        this.selectedOption = selectedOption;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        context = getActivity();
        dialog = new Dialog(requireActivity());
        // The no-title feature is requested before setContentView, because window features must be
        // set before content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_select_preview_upr_share_option);
        bindViews(dialog);
        setClickListeners();
        updateRadioState();
        return dialog;
    }

}
