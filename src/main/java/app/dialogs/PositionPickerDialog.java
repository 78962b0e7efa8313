/*
 * Offers five radio buttons and reports the tapped one as an index from 0 to 4 through
 * PositionCallback, then closes. configure sets the callback and the current position, storing
 * only the position in the arguments; onAttach falls back to a parent fragment or host that
 * implements the interface. onCreateDialog restores the position, binds views, attaches click
 * listeners and then checks the radio matching the stored position. Without a callback the
 * listeners are never attached and the dialog dismisses itself.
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
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

public class PositionPickerDialog extends DialogFragment {

    public RadioGroup positionGroup;
    public RadioButton firstRadio, secondRadio, thirdRadio, fourthRadio, fifthRadio;
    private Dialog dialog;
    private PositionCallback callback;
    /**
     * Index 0 to 4, also kept in the arguments under "arg_position".
     */
    private int position;

    private void bindViews() {
        try {
            positionGroup = dialog.findViewById(R.id.barcodeFontpositionGroup);
            firstRadio = dialog.findViewById(R.id.positionFirst);
            secondRadio = dialog.findViewById(R.id.PositionSecond);
            thirdRadio = dialog.findViewById(R.id.PositionThird);
            fourthRadio = dialog.findViewById(R.id.PositionFourth);
            fifthRadio = dialog.findViewById(R.id.PositionFifth);
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A callback from configure is kept; after recreation it is gone, so the parent fragment
        // is tried first, then the host.
        if (callback == null) {
            if (getParentFragment() instanceof PositionCallback) {
                callback = (PositionCallback) getParentFragment();
            } else if (context instanceof PositionCallback) {
                callback = (PositionCallback) context;
            }
        }
    }

    /**
     * Each handler sends its own fixed index, so the mapping holds whatever order the listeners
     * are attached in.
     */
    private void onFirstClicked(View view) {
        callback.onPositionSelected(0);
        dialog.dismiss();
    }

    private void onSecondClicked(View view) {
        callback.onPositionSelected(1);
        dialog.dismiss();
    }

    private void onFourthClicked(View view) {
        callback.onPositionSelected(3);
        dialog.dismiss();
    }

    private void onThirdClicked(View view) {
        callback.onPositionSelected(2);
        dialog.dismiss();
    }

    private void onFifthClicked(View view) {
        callback.onPositionSelected(4);
        dialog.dismiss();
    }

    private void setClickListeners() {
        positionGroup.getCheckedRadioButtonId();
        try {
            // Listeners are attached only with a callback present, since every handler calls it
            // without a check.
            if (Utils.isObjNotNull(callback)) {
                firstRadio.setOnClickListener(this::onFirstClicked);
                secondRadio.setOnClickListener(this::onSecondClicked);
                fourthRadio.setOnClickListener(this::onFourthClicked);
                thirdRadio.setOnClickListener(this::onThirdClicked);
                fifthRadio.setOnClickListener(this::onFifthClicked);
            } else {
                // Nobody to report a choice to
                if (Utils.isObjNotNull(dialog)) {
                    // dismissAllowingStateLoss tolerates running after the host has saved its
                    // state.
                    dismissAllowingStateLoss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void restoreCheckedState() {
        // Values outside 0 to 4 fall through, leaving the radios as the layout set them.
        switch (position) {
            case 0:
                // setChecked does not fire the click listeners attached earlier, so restoring the
                // state reports nothing.
                setCheckedStates(true, false, false, false, false);
                break;
            case 1:
                setCheckedStates(false, true, false, false, false);
                break;
            case 2:
                setCheckedStates(false, false, true, false, false);
                break;
            case 3:
                setCheckedStates(false, false, false, true, false);
                break;
            case 4:
                setCheckedStates(false, false, false, false, true);
                break;
        }
    }

    private void setCheckedStates(boolean first, boolean second, boolean third,
                                  boolean fourth, boolean fifth) {
        firstRadio.setChecked(first);
        secondRadio.setChecked(second);
        thirdRadio.setChecked(third);
        fourthRadio.setChecked(fourth);
        fifthRadio.setChecked(fifth);
    }

    public void configure(PositionCallback callback, int position) {
        this.callback = callback;
        this.position = position;
        // A new Bundle replaces any earlier arguments; the callback itself is not stored.
        Bundle bundle = new Bundle();
        bundle.putInt("arg_position", position);
        setArguments(bundle);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());
        try {
            Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
            // Falls back to the field when the key is missing, which is 0 if configure was never
            // called.
            position = arguments.getInt("arg_position", this.position);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(R.layout.get_barcode_position_dialog);

            bindViews();
            setClickListeners();
            // Runs even when setClickListeners has already dismissed the dialog for lack of a
            // callback.
            restoreCheckedState();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return dialog;
    }

    public interface PositionCallback {
        /**
         * position is 0 for the first radio through 4 for the fifth.
         */
        void onPositionSelected(int position);
    }
}
