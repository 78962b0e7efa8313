/*
 * Shows a three-button choice dialog that can only be closed through its buttons. Each button
 * dismisses the dialog and then calls the matching method of a ThreeButtonListener. The listener
 * is set through setListener, or onAttach takes it from the parent fragment or the host. show is
 * overridden to commit its own add transaction allowing state loss.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

public class ThreeButtonDialog extends DialogFragment {

    /**
     * onAttach fills this only when it is still null, preferring the parent fragment over the host
     * context.
     */
    private ThreeButtonListener listener;
    private Dialog dialog;
    public static int OPTION_TWO = 2,
            OPTION_THREE= 3;

    Button firstButton, thirdButton, secondButton;

    /**
     * The lookups must follow setContentView; failures are printed and also sent to Crashlytics.
     */
    private void initButtons(Dialog dialogView) {
        try {
            firstButton = dialogView.findViewById(R.id.three_button_first_btn);
            thirdButton = dialogView.findViewById(R.id.three_button_third_btn);
            secondButton = dialogView.findViewById(R.id.three_button_second_btn);
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    private void createDialog() {
        // Back press is ignored
        dialog = new Dialog(requireContext()) {
            @Override
            public void onBackPressed() {
            }
        };
    }

    /**
     * Dismisses before notifying, so the listener runs while the dialog is already closing;
     * without a listener the tap only closes it.
     */
    private void onFirstClick(View view) {
        try {
            dialog.dismiss();
            if (Utils.isObjNotNull(listener)) {
                listener.onOptionOneSelected();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same order as onFirstClick, reporting option two.
     */
    private void onSecondClick(View view) {
        try {
            dialog.dismiss();
            if (Utils.isObjNotNull(listener)) {
                listener.onOptionTwoSelected();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same order as onFirstClick, reporting option three.
     */
    private void onThirdClick(View view) {
        try {
            dialog.dismiss();
            if (Utils.isObjNotNull(listener)) {
                listener.onOptionThreeSelected();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setListeners() {
        firstButton.setOnClickListener(this::onFirstClick);
        secondButton.setOnClickListener(this::onSecondClick);
        thirdButton.setOnClickListener(this::onThirdClick);
    }

    public interface ThreeButtonListener {
        void onOptionOneSelected();

        void onOptionTwoSelected();

        void onOptionThreeSelected();
    }

    public void setListener(ThreeButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            if (listener == null) {
                Fragment targetFragment = getParentFragment();
                if (targetFragment instanceof ThreeButtonListener) {
                    listener = (ThreeButtonListener) targetFragment;
                } else if (context instanceof ThreeButtonListener) {
                    listener = (ThreeButtonListener) context;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        try {
            createDialog();
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_three_button);

            dialog.setCanceledOnTouchOutside(false);
            // With the ignored back press, these settings leave the three buttons as the only way
            // out.
            dialog.setCancelable(false);

            initButtons(dialog);
            setListeners();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dialog;
    }

    // Adds the dialog through its own transaction; state errors are only logged
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // commitAllowingStateLoss lets the dialog be added even after the host has saved its
            // state, at the cost of not being restored with it.
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            Log.d("ABSDIALOGFRAG", "Exception", e);
        }
    }
}
