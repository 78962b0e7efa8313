/*
 * Asks the user for a piece of text: OK checks that the input is not blank, passes the untrimmed
 * text to the listener and dismisses, while Cancel only dismisses. The listener comes only from
 * the constructor, and the dialog is built from the activity context in onCreateDialog.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class TextInputDialog extends DialogFragment implements View.OnClickListener
{
    private Dialog dialog;
    private TextInputListener listener;
    private Context context;
    EditText textInput;
    TextView okButton, cancelButton;

    public interface TextInputListener
    {
        void onTextSubmitted(String text);
    }

    /**
     * Empty constructor the framework uses to recreate the fragment; an instance made this way has
     * no listener.
     */
    public TextInputDialog()
    {
    }

    public TextInputDialog(TextInputListener listener)
    {
        this.listener = listener;
    }

    private void bindClickListeners()
    {
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void initContext()
    {
        // Must run before createDialog, which builds the Dialog from this context, and before
        // validateInput reads toast text from it.
        context = getActivity();
    }

    private void bindViews()
    {
        textInput = dialog.findViewById(R.id.text_input);
        okButton = dialog.findViewById(R.id.ok_text);
        cancelButton = dialog.findViewById(R.id.cancel_text);
    }

    private void createDialog()
    {
        try
        {
            dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_text_input);
            // Binding comes after setContentView because the views are looked up on the dialog.
            bindViews();
            bindClickListeners();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private boolean validateInput()
    {
        // Blank input such as three spaces trims to an empty string, shows the error toast and
        // returns false; anything else returns true.
        if(textInput.getText().toString().trim().equals(""))
        {
            Utils.showToastMsg(context, context.getString(R.string.error_text_input));
            return false;
        }
        else
            return true;
    }

    @Override
    public void onClick(View v)
    {
        int vId = v.getId();
        // Both buttons route here and are told apart by view id.
        if(vId == R.id.ok_text)
        {
            if(validateInput())
            {
                // The listener is null when the system recreates the dialog, so it is checked
                // before the call. Leading and trailing spaces are kept in the submitted text,
                // because only the validation trims.
                if(listener != null)
                    listener.onTextSubmitted(textInput.getText().toString());
                if(Utils.isObjNotNull(dialog))
                    dialog.dismiss();
            }
        }
        else if(vId == R.id.cancel_text)
        {
            // Cancel closes without calling the listener.
            if(Utils.isObjNotNull(dialog))
                dialog.dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState)
    {

        try
        {
            initContext();
            createDialog();
            dialog.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Failures while building are printed and also recorded in Firebase Crashlytics.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return dialog;
    }
}
