/*
 * Shows a message dialog with a title, a message and two buttons, whose texts live in the
 * fragment's arguments so a recreated instance shows them again. configure or configureSimple
 * fills a fresh Bundle and sets the listener. onCreateDialog reads the Bundle and inflates the
 * layout; initState then finds the views, setClickListeners sets the texts and startSaveThread
 * attaches the click handlers. Either button passes its own view id to
 * MessageListener.onButtonClicked and dismisses. A listener missing at attach time is looked up on
 * the parent fragment, then on the activity.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Objects;

public class MessageDialogFragment2 extends DialogFragment {

    public interface MessageListener {
        void onButtonClicked(int buttonId);
    }

    private Dialog dialog3;
    private Button cancelButton2, okButton;
    private TextView messageView, titleView;
    private String okText, cancelText, title, message;
    private MessageListener listener;

    private void initState() {
        cancelButton2 = dialog3.findViewById(R.id.btn_no);
        okButton = dialog3.findViewById(R.id.btn_yes);
        messageView = dialog3.findViewById(R.id.tv_message);
        titleView = dialog3.findViewById(R.id.tv_title);
    }

    /**
     * Missing keys become empty strings, so configureSimple, which stores no button texts, yields
     * empty ok and cancel texts.
     */
    private void readArguments(Bundle bundle) {
        title = bundle.getString("arg_title", "");
        message = bundle.getString("arg_msg", "");
        okText = bundle.getString("arg_btn_ok", "");
        cancelText = bundle.getString("arg_btn_cancel", "");
    }

    /**
     * Passes R.id.btn_no, which lets one listener tell the two buttons apart.
     */
    private void onCancelClicked2(View v) {
        try {
            if (Utils.isObjNotNull(listener)) listener.onButtonClicked(v.getId());
            dialog3.dismiss();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Passes R.id.btn_yes to the listener.
     */
    private void onOkClicked(View v) {
        try {
            if (Utils.isObjNotNull(listener)) listener.onButtonClicked(v.getId());
            dialog3.dismiss();
        } catch (Exception exception) {
            exception.printStackTrace();

        }
    }

    /**
     * A button label changes only when Utils.isStringNotNull accepts its text; otherwise the
     * layout's own label remains. Title and message are set as read.
     */
    private void setClickListeners() {
        if (Utils.isStringNotNull(cancelText)) cancelButton2.setText(cancelText);
        if (Utils.isStringNotNull(okText)) okButton.setText(okText);
        titleView.setText(title);
        messageView.setText(message);
    }

    private void startSaveThread() {
        try {
            cancelButton2.setOnClickListener(this::onCancelClicked2);
            okButton.setOnClickListener(this::onOkClicked);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Replaces any earlier arguments with a new Bundle; the listener lives only in the field, so
     * after recreation onAttach has to find it.
     */
    public void configureSimple(Context context, String title, String message,
                                MessageListener listener) {
        Bundle bundle = new Bundle();
        bundle.putString("arg_title", title);
        bundle.putString("arg_msg", message);
        setArguments(bundle);
        this.listener = listener;
    }

    public void configure(Context context, String title, String message, String okText,
                          String cancelText, MessageListener listener) {
        Bundle bundle = new Bundle();
        bundle.putString("arg_title", title);
        bundle.putString("arg_msg", message);
        bundle.putString("arg_btn_ok", okText);
        bundle.putString("arg_btn_cancel", cancelText);
        setArguments(bundle);
        this.listener = listener;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // Skipped when configure already set a listener; a parent fragment wins over the
            // activity.
            if (listener == null) {
                Fragment frag = getParentFragment();
                if (frag instanceof MessageListener) listener = (MessageListener) frag;
                else if (context instanceof MessageListener) listener = (MessageListener) context;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Created before the try, so a Dialog is returned even when a later step throws.
        dialog3 = new Dialog(requireContext());
        try {
            Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
            readArguments(bundle);
            Objects.requireNonNull(dialog3.getWindow()).
                setBackgroundDrawableResource(android.R.color.transparent);
            dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog3.setContentView(R.layout.dialog_message);
            initState();
            setClickListeners();
            startSaveThread();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return dialog3;
    }
}
