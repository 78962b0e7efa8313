/*
 * Offers two choices; tapping either one dismisses the dialog and then calls the matching
 * OptionListener method. The listener is either given through setListener or, if still null at
 * attach time, taken from the parent fragment and otherwise from the host context. Views are bound
 * and wired in onCreateDialog after the layout is set.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

public class OptionDialog extends DialogFragment{
    TextView firstOption;
    TextView secondOption;
    private Dialog dialog;
    /**
     * Not kept in arguments, so a listener set through setListener is gone after the system
     * recreates the fragment and only the onAttach lookup can restore one.
     */
    private OptionListener listener;
    public interface OptionListener
    {
        void onFirstOption();
        void onSecondOption();
    }

    private void bindClickListeners()
    {
        firstOption.setOnClickListener(view -> onFirstOptionClicked(view));
        secondOption.setOnClickListener(view -> onSecondOptionClicked(view));
    }

    private void bindViews()
    {
        try{
            firstOption = dialog.findViewById(R.id.first_option_text);
            secondOption = dialog.findViewById(R.id.third_option_text);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Lookup failures are also reported to Firebase Crashlytics, unlike click failures,
            // which are only printed.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void onFirstOptionClicked(View view)
    {
        try{
            // Dismissal comes before the callback, so the dialog is already closing when the host
            // reacts to the choice.
            dialog.dismiss();
            if(Utils.isObjNotNull(listener))
                listener.onFirstOption();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void onSecondOptionClicked(View view)
    {
        try {
            dialog.dismiss();
            if(Utils.isObjNotNull(listener))
                listener.onSecondOption();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void setListener(OptionListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try{
            // Skipped when setListener ran before attach, so an explicit listener wins over the
            // parent fragment and the activity.
            if(listener == null)
            {
                Fragment parentFragment = getParentFragment();

                if(parentFragment instanceof OptionListener)
                    listener = (OptionListener) parentFragment;

                else if(context instanceof OptionListener )
                    listener = (OptionListener) context;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        dialog = new Dialog(requireContext());

        try {
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_option);
            // Views must be bound before listeners are set, since bindClickListeners uses the
            // fields bindViews fills.
            bindViews();
            bindClickListeners();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return dialog;
    }
}
