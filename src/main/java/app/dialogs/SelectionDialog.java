/*
 * For dialogType 1, 2 or 3, shows a two-choice picker (document type, printing option or backup
 * scope) with the current choice pre-checked from selectionType. configure stores both ints and
 * the listener and also writes the ints into the fragment arguments, which onCreateDialog reads
 * back, so a recreated fragment keeps its mode. A tap checks the matching radio button and sets
 * selectionType, then 400 ms later a Handler reports selectionType and dialogType to the listener
 * and dismisses the dialog. When configure supplied no listener, onAttach looks for one on the
 * parent fragment first and then on the hosting context.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Objects;

public class SelectionDialog extends DialogFragment implements View.OnClickListener {

    /**
     * View References
     */
    private Dialog dialog;
    TextView titleView, messageView, hintView, firstLabel, secondLabel,
            thirdLabel, fourthLabel;
    RadioButton firstRadio, secondRadio, thirdRadio;
    /**
     * The option C row; each of the three type methods hides it, leaving two visible choices.
     */
    RelativeLayout optionsLayout;
    /**
     * Parameters
     */
    private int selectionType;
    /**
     * Values 1, 2 and 3 pick the content in applyDialogType; any other value leaves the layout's
     * own texts and radio states.
     */
    private int dialogType;
    /**
     * Either passed to configure or found in onAttach; it is not stored in the arguments, so after
     * recreation only onAttach can supply it.
     */
    private SelectionListener listener;

    /**
     * Bind click listeners
     */
    private void bindClickListeners() {
        dialog.findViewById(R.id.llOptionA).setOnClickListener(this);
        dialog.findViewById(R.id.llOptionB).setOnClickListener(this);
        dialog.findViewById(R.id.llOptionC).setOnClickListener(this);
    }

    /**
     * Handle dialog style
     */
    private void applyDialogType() {
        switch (dialogType) {
            case 1:
                showTypeOneContent();
                break;
            case 2:
                showTypeTwoContent();
                break;
            case 3:
                showTypeThreeContent();
                break;
            default:
        }
    }

    /**
     * Bind views
     */
    private void bindViews() {
        titleView = dialog.findViewById(R.id.tvSelectionTitle);
        messageView = dialog.findViewById(R.id.tvSelectionMessage);
        hintView = dialog.findViewById(R.id.tvHint);
        firstRadio = dialog.findViewById(R.id.rbOptionA);
        firstLabel = dialog.findViewById(R.id.tvOptionAValue);
        secondLabel = dialog.findViewById(R.id.tvOptionBValue);
        secondRadio = dialog.findViewById(R.id.rbOptionB);
        thirdLabel = dialog.findViewById(R.id.tvOptionCTitle);
        fourthLabel = dialog.findViewById(R.id.tvOptionCValue);
        thirdRadio = dialog.findViewById(R.id.rbOptionC);
        optionsLayout = dialog.findViewById(R.id.llOptionC);
    }

    /**
     * Read dialog arguments
     */
    private void readArguments(Bundle bundle) {
        // The current field values serve as defaults, so values set directly by configure survive
        // when a key is missing.
        selectionType = bundle.getInt("arg_selection_type", selectionType);
        dialogType = bundle.getInt("arg_dialog_type", dialogType);
    }

    /**
     * Show first dialog texts and selection
     */
    private void showTypeOneContent() {
        optionsLayout.setVisibility(View.GONE);
        titleView.setText(getString(R.string.selection_type));
        messageView.setText(getString(R.string.tap_to_choose_type));
        hintView.setText(getString(R.string.view_all_invoice_that_you_have_created));
        firstLabel.setText(getString(R.string.estimate));
        secondLabel.setText(getString(R.string.invoice));
        // 0 checks the first option; any other value checks the second.
        if (selectionType == 0) {
            firstRadio.setChecked(true);
            secondRadio.setChecked(false);
            thirdRadio.setChecked(false);
        } else {
            firstRadio.setChecked(false);
            secondRadio.setChecked(true);
            thirdRadio.setChecked(false);
        }
    }

    /**
     * Show second dialog texts and selection
     */
    private void showTypeTwoContent() {
        optionsLayout.setVisibility(View.GONE);
        titleView.setText(getString(R.string.select_printing_option));
        messageView.setText(getString(R.string.tap_to_choose_type));
        hintView.setText(getString(R.string.view_all_invoice_that_you_have_created));
        firstLabel.setText(getString(R.string.estimate));
        secondLabel.setText(getString(R.string.receipt));
        if (selectionType == 0) {
            firstRadio.setChecked(true);
            secondRadio.setChecked(false);
        } else {
            firstRadio.setChecked(false);
            secondRadio.setChecked(true);
        }
    }

    /**
     * Show third dialog texts and selection
     */
    private void showTypeThreeContent() {
        optionsLayout.setVisibility(View.GONE);
        titleView.setText(getString(R.string.what_to_backup));
        messageView.setText(getString(R.string.in_offline_mode_app_will_not));
        hintView.setText(getString(R.string.backup_info));
        firstLabel.setText(getString(R.string.data_only));
        // This label alone is parsed as HTML, so its string resource can carry markup.
        secondLabel.setText(Html.fromHtml(getString(R.string.data_and_external_files)));
        if (selectionType == 0) {
            firstRadio.setChecked(true);
            secondRadio.setChecked(false);
        } else {
            firstRadio.setChecked(false);
            secondRadio.setChecked(true);
        }
    }

    /**
     * Handle click of option A
     */
    private void applyOptionA() {
        // The three apply methods share this body: report to the listener if there is one, then
        // dismiss, with any exception from either step only printed.
        try {
            if (Utils.isObjNotNull(listener)) {
                listener.onSelectionConfirmed(selectionType, dialogType);
            }
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handle click of option C
     */
    private void applyOptionC() {
        try {
            if (Utils.isObjNotNull(listener)) {
                listener.onSelectionConfirmed(selectionType, dialogType);
            }
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handle click of option B
     */
    private void applyOptionB() {
        try {
            if (Utils.isObjNotNull(listener)) {
                listener.onSelectionConfirmed(selectionType, dialogType);
            }
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handle option A click
     */
    private void chooseOptionA() {
        // Every mode maps option A to 0, which the type methods treat as the first option.
        switch (dialogType) {
            case 1:
                selectionType = 0;
                break;
            case 2:
                selectionType = 0;
                break;
            case 3:
                selectionType = 0;
                break;
            default:
        }
        // The newly checked radio stays on screen for 400 ms before the listener is called and the
        // dialog closes; the Handler uses the looper of the thread handling the click.
        new Handler().postDelayed(
                this::applyOptionA, 400
        );
    }

    /**
     * Handle option C click
     */
    private void chooseOptionC() {
        // Option C always yields 2, whatever the dialogType.
        selectionType = 2;
        new Handler().postDelayed(
                this::applyOptionC, 400
        );
    }

    /**
     * Handle option B click
     */
    private void chooseOptionB() {
        // Every mode maps option B to 1; the type methods treat any non-zero value as the second
        // option.
        switch (dialogType) {
            case 1:
                selectionType = 1;
                break;
            case 2:
                selectionType = 1;
                break;
            case 3:
                selectionType = 1;
                break;
            default:
        }
        new Handler().postDelayed(
                this::applyOptionB, 400
        );
    }

    /**
     * Public method to configure dialog outside Activity
     */
    public void configure(int selection, int dialogType, SelectionListener listener) {
        // The ints go into the fields for immediate use and into the arguments bundle so
        // onCreateDialog can read them after recreation.
        this.selectionType = selection;
        this.dialogType = dialogType;
        this.listener = listener;
        Bundle bundle = new Bundle();
        bundle.putInt("arg_selection_type", this.selectionType);
        bundle.putInt("arg_dialog_type", this.dialogType);
        setArguments(bundle);
    }

    /**
     * Attach listener from the parent fragment or the activity
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // Only fills in a missing listener: one passed to configure is never replaced, and a
            // parent fragment is preferred over the context.
            if (listener == null) {
                Fragment fragment = getParentFragment();
                if (fragment instanceof SelectionListener) {
                    listener = (SelectionListener) fragment;
                } else if (context instanceof SelectionListener) {
                    listener = (SelectionListener) context;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handle click
     */
    @Override
    public void onClick(View view) {
        Utils.shouldClickButton(view);
        switch (view.getId()) {
            case R.id.llOptionA:
                // Each branch sets all three radios explicitly, so only the tapped row's radio
                // ends up checked.
                firstRadio.setChecked(true);
                secondRadio.setChecked(false);
                thirdRadio.setChecked(false);
                chooseOptionA();
                break;
            case R.id.llOptionB:
                firstRadio.setChecked(false);
                secondRadio.setChecked(true);
                thirdRadio.setChecked(false);
                chooseOptionB();
                break;
            case R.id.llOptionC:
                firstRadio.setChecked(false);
                secondRadio.setChecked(false);
                thirdRadio.setChecked(true);
                chooseOptionC();
                break;
            default:
        }
    }

    /**
     * Create the dialog
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built with requireContext outside the try block, so an unattached fragment throws here
        // instead of being caught.
        dialog = new Dialog(requireContext());
        try {
            // Missing arguments are treated as an empty bundle, so the fields keep whatever
            // configure set.
            Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
            readArguments(arguments);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.bottom_sheet_print_options);
            bindViews();
            bindClickListeners();
            // Must follow bindViews, because each type method writes to the bound views.
            applyDialogType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Select print dialog options interface
     */
    public interface SelectionListener {
        /**
         * Receives the chosen value (0, 1 or 2) together with the mode it was chosen in.
         */
        void onSelectionConfirmed(int selectionType, int dialogType);
    }
}
