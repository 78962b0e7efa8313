/*
 * Shows a title-less dialog with two option views on a transparent window background, and reports
 * which one was tapped by passing that view's id to ChoiceListener. The listener comes from setup,
 * or failing that from the hosting activity when a click happens. Any option click closes the
 * dialog.
 */
package app.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cydanex.bookkeeping.R;

import java.util.Objects;

public class ChoiceDialog extends DialogFragment implements View.OnClickListener {
    TextView firstOption, secondOption;

    private Dialog dialog;
    private Context context;
    private ChoiceListener listener;

    private void setClickListeners() {
        firstOption.setOnClickListener(this);
        secondOption.setOnClickListener(this);
    }

    private void bindViews() {
        firstOption = dialog.findViewById(R.id.first_option);
        secondOption = dialog.findViewById(R.id.second_option);
    }

    public void setup(Context context, ChoiceListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The listener set by setup wins. The activity is used only when it implements
        // ChoiceListener, which covers a fragment that was recreated without setup being called
        // again.
        if (listener == null && getActivity() instanceof ChoiceListener) {
            listener = (ChoiceListener) getActivity();
        }
        if (listener != null) {
            listener.onOptionSelected(v.getId());
        }
        // The dialog closes even when no listener was found.
        dialog.dismiss();
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Whatever context setup stored is replaced here by the hosting activity.
        if ((context = getActivity()) != null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            Objects.requireNonNull(window).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(R.layout.dialog_choose_option);
        }
        bindViews();
        setClickListeners();
        return dialog;
    }

    public interface ChoiceListener {
        void onOptionSelected(int selectedId);
    }
}
