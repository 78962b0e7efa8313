/*
 * Shows a small dialog where the user renames a device: the current name is preloaded and fully
 * selected with the keyboard forced open, and Save passes the trimmed name back with the device's
 * uuid. initialize stores the listener, uuid and name and mirrors the two strings into the
 * fragment arguments, which onCreateDialog reads back before building the views. The listener is
 * not kept in the arguments; when the fragment is recreated, onAttach looks for it on the parent
 * fragment first and then on the host context.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Objects;

public class DeviceNameDialog extends DialogFragment {
    private Dialog dialog;
    private DeviceNameListener listener;
    private Button saveButton;
    private Button cancelButton;
    private TextView titleText;
    private EditText nameInput;
    /**
     * Opaque identifier handed in by initialize and returned untouched with the saved name; it is
     * never shown.
     */
    private String uuid;
    private String userDeviceName;
    private String enteredName;

    public interface DeviceNameListener {
        void onNameSaved(String userDeviceName, String uuid);
    }

    private void bindViews() {
        saveButton = dialog.findViewById(R.id.device_name_save_button);
        cancelButton = dialog.findViewById(R.id.device_name_cancel_button);
        titleText = dialog.findViewById(R.id.name);
        nameInput = dialog.findViewById(R.id.device_name_input);
    }

    /**
     * Each key falls back to the current field value when absent, so an empty Bundle leaves the
     * values set by initialize in place.
     */
    private void readArguments(Bundle args) {
        uuid = args.getString("arg_uuid", uuid);
        userDeviceName = args.getString("arg_user_device_name", userDeviceName);
    }

    private void selectAllText() {
        try {
            Editable text = nameInput.getText();

            if(text != null) {
                // Selects from index 0 to the text length, e.g. 0 to 5 for a five-character name,
                // so typing replaces the whole name.
                Selection.setSelection(text, 0, text.length());
                // Forces the soft keyboard open so the name can be edited without tapping the
                // field first.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCancelClicked(View view) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onSaveClicked(View view) {
        try {
            // The name is trimmed before the check and before it reaches the listener, so '
            // Tablet ' is reported as 'Tablet'.
            enteredName = nameInput.getText().toString().trim();

            // Only a name that passes this check notifies the listener and closes the dialog;
            // otherwise a toast is shown and the dialog stays open for correction.
            if (Utils.isStringNotNull(enteredName)) {
                if (Utils.isObjNotNull(listener))
                    listener.onNameSaved(enteredName, uuid);
                dialog.dismiss();
            } else {
                Utils.showToastMsg(requireContext(), getString(R.string.error_msg_device_name));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void populateFields() {
        titleText.setText(getString(R.string.device_name));
        nameInput.setText(userDeviceName);
    }

    private void configureInput() {
        nameInput.setSelectAllOnFocus(true);
        nameInput.setFocusableInTouchMode(true);
        nameInput.requestFocus();
    }

    private void bindListeners() {
        // Posted to the input's queue so the selection runs after the text set by populateFields
        // is in place.
        nameInput.post(() -> selectAllText());
        cancelButton.setOnClickListener(view -> onCancelClicked(view));
        saveButton.setOnClickListener(view -> onSaveClicked(view));
    }

    public void initialize(DeviceNameListener listener, String uuid, String userDeviceName) {
        this.listener = listener;
        this.uuid = uuid;
        this.userDeviceName = userDeviceName;

        // Reuses any existing arguments so other keys are kept, then writes both strings so they
        // survive recreation of the fragment.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        args.putString("arg_uuid", uuid);
        args.putString("arg_user_device_name", userDeviceName);
        setArguments(args);
    }

        @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // A listener passed through initialize takes priority; the parent fragment is
            // preferred over the activity context.
            if (listener == null) {
                Fragment parentFragment = getParentFragment();

                if (parentFragment instanceof DeviceNameListener)
                    listener = (DeviceNameListener) parentFragment;
                else if (context instanceof DeviceNameListener)
                    listener = (DeviceNameListener) context;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        try {
            Bundle args = getArguments() != null ? getArguments() : new Bundle();
            readArguments(args);
            dialog = new Dialog(requireContext());
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.device_name_dialog);
            bindViews();
            populateFields();
            configureInput();
            bindListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }
}
