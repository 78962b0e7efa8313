/*
 * Presents a two-option radio choice with an HTML info text and a help row that shows or hides a
 * details image. The current choice, 0 or 1, is stored in the fragment arguments by initialize and
 * read back in onCreateDialog to pre-check a radio button. Tapping an option row checks it,
 * reports its index to a PositionListener and closes the dialog. When no listener is found, the
 * dialog dismisses itself instead of wiring the option rows.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

public class RadioChoiceDialog extends DialogFragment {
    /**
     * Not saved in arguments; after recreation onAttach looks for it on the parent fragment, then
     * on the host context.
     */
    private PositionListener positionListener;
    public LinearLayout helpLayout, firstOptionLayout, secondOptionLayout;
    public ImageView detailsImage;
    public RadioButton firstOptionRadio, secondOptionRadio;
    public TextView infoText;
    private Dialog dialog;
    /**
     * 0 pre-checks the first option and 1 the second; any other value leaves both unchecked.
     */
    private int position;

    private void findViews() {
        firstOptionRadio = dialog.findViewById(R.id.dialog_radio_first_option_rb);
        secondOptionRadio = dialog.findViewById(R.id.dialog_radio_second_option_rb);
        infoText = dialog.findViewById(R.id.dialog_radio_info_tv);
        firstOptionLayout = dialog.findViewById(R.id.dialog_radio_first_layout);
        secondOptionLayout = dialog.findViewById(R.id.dialog_radio_second_option_layout);
        helpLayout = dialog.findViewById(R.id.dialog_radio_help_layout);
        detailsImage = dialog.findViewById(R.id.dialog_radio_details_img);
    }

    private void readIntents(Bundle bundle) {
        // The current field value is the default, so a missing key leaves the value set by
        // initialize in place.
        position = bundle.getInt("arg_position", position);
    }

    /**
     * Both radio buttons are set explicitly so the pair never shows two checks; index 0 is
     * reported before the dialog closes.
     */
    private void onFirstOptionClick(View view) {
        try {
            secondOptionRadio.setChecked(false);
            firstOptionRadio.setChecked(true);
            positionListener.onPositionSelected(0); //for first option
            dialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Mirror of onFirstOptionClick, reporting index 1.
     */
    private void onSecondOptionClick(View view) {
        try {
            firstOptionRadio.setChecked(false);
            secondOptionRadio.setChecked(true);
            positionListener.onPositionSelected(1); //for second option
            dialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each tap flips the details image between VISIBLE and GONE; any other state, such as
     * INVISIBLE, becomes VISIBLE.
     */
    private void onToggleDetailsClick(View view) {
        try {
            if (detailsImage.getVisibility() == View.VISIBLE) {
                detailsImage.setVisibility(View.GONE);
            } else {
                detailsImage.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setListeners() {
        try {
            // Option rows only become clickable when there is a listener to report to; otherwise
            // the dialog is dismissed. The help toggle below is wired in either case.
            if (Utils.isObjNotNull(positionListener)) {
                firstOptionLayout.setOnClickListener(this::onFirstOptionClick);
                secondOptionLayout.setOnClickListener(this::onSecondOptionClick);
            } else {
                if (Utils.isObjNotNull(dialog)) {
                    dialog.dismiss();
                }
            }
            helpLayout.setOnClickListener(this::onToggleDetailsClick);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void populatePosition() {
        if (position == 0) {
            setSelection(true, false);
        } else if (position == 1) {
            setSelection(false, true);
        }
    }

    private void setSelection(boolean first, boolean second) {
        firstOptionRadio.setChecked(first);
        secondOptionRadio.setChecked(second);
    }

    private void populateInfoText() {
        // Html.fromHtml renders markup in the string resource instead of showing it as text.
        infoText.setText(Html.fromHtml(getString(R.string.dialog_radio_info)));
    }

    public interface PositionListener {
        void onPositionSelected(int position);
    }

    /**
     * Call before showing; only the position is written to the arguments, reusing an existing
     * bundle, while the listener lives in the field alone.
     */
    public void initialize(Context context, PositionListener positionListener, int position) {
        this.positionListener = positionListener;
        this.position = position;

        Bundle bundle;
        if (getArguments() != null) {
            bundle = getArguments();
        } else {
            bundle = new Bundle();
        }
        bundle.putInt("arg_position", this.position);

        setArguments(bundle);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            if (positionListener == null) {
                Fragment targetFragment = getParentFragment();
                if (targetFragment instanceof PositionListener) {
                    positionListener = (PositionListener) targetFragment;
                } else if (context instanceof PositionListener) {
                    positionListener = (PositionListener) context;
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
            Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
            // The position must be read before populatePosition runs at the end of this block.
            readIntents(bundle);

            dialog = new Dialog(requireContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(R.layout.dialog_radio_choice);

            // The order matters: views are found first, setListeners may already dismiss, and the
            // radio buttons are checked last.
            findViews();
            populateInfoText();
            setListeners();
            populatePosition();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dialog;
    }
}
