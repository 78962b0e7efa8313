/*
 * Shows a dialog with seven radio options and stores the chosen index as either the auto-backup
 * day option (feature type 0) or the overdue day option (feature type 1). The caller first calls
 * configure, which keeps the listener and writes the feature type into the fragment arguments.
 * onCreateDialog reads the type back, inflates the layout, finds the views, wires the two text
 * buttons and checks the option that matches the saved preference. Confirm writes the checked
 * index to the matching preference and notifies the listener. Cancel only dismisses. When
 * configure supplied no listener, onAttach takes the parent fragment or the host context if either
 * implements the listener interface.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class DayOptionDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Built in onCreateDialog. Every view lookup goes through it, so the lookups only work after
     * setContentView has run.
     */
    private Dialog dialog;
    /**
     * Set by configure or resolved in onAttach. The confirm button writes the preference only
     * while this is non-null.
     */
    private DayOptionListener listener;

    /**
     * Selects which preference is read and written. It is mirrored in the arguments bundle, so
     * onCreateDialog can restore it when the fragment is recreated without configure.
     */
    int featureType;

    public interface DayOptionListener {
        void onDayOptionSaved();
    }

    // Views
    TextView confirmText, cancelText;
    RadioButton option0, option1, option2, option3, option4, option5, option6;

    /**
     * Any exception here is printed and reported to Crashlytics, and the remaining fields stay
     * null. Later steps that touch them then fail inside their own try blocks.
     */
    private void findViews() {
        try {
            confirmText = dialog.findViewById(R.id.confirmText);
            cancelText = dialog.findViewById(R.id.cancelText);

            option0 = dialog.findViewById(R.id.option0);
            option1 = dialog.findViewById(R.id.option1);
            option2 = dialog.findViewById(R.id.option2);
            option3 = dialog.findViewById(R.id.option3);
            option4 = dialog.findViewById(R.id.option4);
            option5 = dialog.findViewById(R.id.option5);
            option6 = dialog.findViewById(R.id.option6);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Returns the index of the first checked button, scanning from 0 to 6. For example, option3
     * checked gives 3. If no button is checked, it falls back to 0.
     */
    private int getSelectedOption() {
        if (option0.isChecked()) return 0;
        else if (option1.isChecked()) return 1;
        else if (option2.isChecked()) return 2;
        else if (option3.isChecked()) return 3;
        else if (option4.isChecked()) return 4;
        else if (option5.isChecked()) return 5;
        else if (option6.isChecked()) return 6;
        return 0;
    }

    /**
     * Both text buttons route to onClick, which tells them apart by view id.
     */
    private void setListeners() {
        try {
            confirmText.setOnClickListener(this);
            cancelText.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Feature type 0 reads the auto-backup day option, 1 the overdue day option; any other type selects option 0
    private void restoreSelection() {
        // A stored value outside 0 to 6 matches no inner case, so checkOptions is not called and
        // the buttons keep whatever state the layout gave them.
        switch (featureType) {
            case 0:
                switch (PreferenceUtils.getAutoBackupDayOption(requireContext())) {
                    case 0:
                        checkOptions(true, false, false, false, false, false, false);
                        break;
                    case 1:
                        checkOptions(false, true, false, false, false, false, false);
                        break;
                    case 2:
                        checkOptions(false, false, true, false, false, false, false);
                        break;
                    case 3:
                        checkOptions(false, false, false, true, false, false, false);
                        break;
                    case 4:
                        checkOptions(false, false, false, false, true, false, false);
                        break;
                    case 5:
                        checkOptions(false, false, false, false, false, true, false);
                        break;
                    case 6:
                        checkOptions(false, false, false, false, false, false, true);
                        break;
                }
                break;
            case 1:
                switch (PreferenceUtils.getOverDueDayOption(requireContext())) {
                    case 0:
                        checkOptions(true, false, false, false, false, false, false);
                        break;
                    case 1:
                        checkOptions(false, true, false, false, false, false, false);
                        break;
                    case 2:
                        checkOptions(false, false, true, false, false, false, false);
                        break;
                    case 3:
                        checkOptions(false, false, false, true, false, false, false);
                        break;
                    case 4:
                        checkOptions(false, false, false, false, true, false, false);
                        break;
                    case 5:
                        checkOptions(false, false, false, false, false, true, false);
                        break;
                    case 6:
                        checkOptions(false, false, false, false, false, false, true);
                        break;
                }
                break;
            default:
                checkOptions(true, false, false, false, false, false, false);
                break;
        }
    }

    /**
     * Sets all seven buttons explicitly, so any earlier checked state is cleared and exactly the
     * requested one ends up checked.
     */
    private void checkOptions(boolean opt0, boolean opt1, boolean opt2, boolean opt3, boolean opt4, boolean opt5, boolean opt6) {
        option0.setChecked(opt0);
        option1.setChecked(opt1);
        option2.setChecked(opt2);
        option3.setChecked(opt3);
        option4.setChecked(opt4);
        option5.setChecked(opt5);
        option6.setChecked(opt6);
    }

    /**
     * The listener lives only in this field, not in the bundle. After the fragment is recreated it
     * must be found again through onAttach. Call this before the fragment is shown, because it
     * replaces the arguments.
     */
    public void configure(Context context, DayOptionListener listener, int featureType) {
        this.listener = listener;
        this.featureType = featureType;
        Bundle args = new Bundle();
        args.putInt("arg_feature_type", featureType);
        setArguments(args);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Only fills the listener when configure did not. The parent fragment is preferred
            // over the host activity.
            if (listener == null) {
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof DayOptionListener) {
                    listener = (DayOptionListener) parentFragment;
                } else if (context instanceof DayOptionListener) {
                    listener = (DayOptionListener) context;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();

            // A feature type other than 0 or 1 writes no preference, but the listener is still
            // notified.
            if (id == R.id.confirmText) {
                if (Utils.isObjNotNull(listener)) {
                    switch (featureType) {
                        case 0:
                            PreferenceUtils.setAutoBackupDayOption(requireContext(), getSelectedOption());
                            break;
                        case 1:
                            PreferenceUtils.setOverDueDayOption(requireContext(), getSelectedOption());
                            break;
                    }
                    // Runs after the preference write, so the listener reads the new value.
                    listener.onDayOptionSaved();
                }

                // Dismisses even when no listener is set, in which case nothing was saved.
                dismiss();
            } else if (id == R.id.cancelText) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());

        try {
            // Without arguments, the default is the current field value, which configure may have
            // set directly.
            Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
            featureType = bundle.getInt("arg_feature_type", featureType);

            // The transparent window background lets the layout's own background show. The
            // no-title feature has to be requested before setContentView adds the content.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_update_selected_option);

            // findViews must run first, because setListeners and restoreSelection both dereference
            // the view fields.
            findViews();
            setListeners();
            restoreSelection();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return dialog;
    }
}
