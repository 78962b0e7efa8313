/*
 * Asks the user to choose one of three reasons and, on confirm, hands that reason and the stored
 * uuid to a DeviceReasonListener. configure stores the listener and both ids and also writes the
 * ids into the fragment arguments. onCreateDialog reads them back through restoreArguments before
 * building the view, so the ids survive the fragment being recreated. The listener is not kept in
 * the arguments, so onAttach looks it up from the parent fragment or the host context when
 * configure did not set one. The three option rows act as a single choice because onClick checks
 * one radio and clears the other two.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

public class DeviceReasonDialog extends DialogFragment implements View.OnClickListener {

    /**
     * The id reported to the listener; confirm will not report it when it equals deviceUuid.
     */
    private String uuid;
    private String deviceUuid;


    LinearLayout optionNotMine;
    LinearLayout optionNoLongerUsed;
    LinearLayout optionLostStolen;
    RadioButton radioNotMine;
    RadioButton radioNoLongerUsed;
    RadioButton radioLostStolen;
    TextView labelNotMine;
    TextView labelNoLongerUsed;
    TextView labelLostStolen;
    TextView cancelButton;
    TextView confirmButton;

    /**
     * Null until an option row is tapped, then one of three fixed strings that is passed to the
     * listener unchanged.
     */
    String selectedReason;
    private DeviceReasonListener listener;
    private Dialog dialog;

    public interface DeviceReasonListener {
        void onReasonSelected(String uuid, String reason);
    }

    private void bindClickListeners() {
        optionNotMine.setOnClickListener(this);
        optionNoLongerUsed.setOnClickListener(this);
        optionLostStolen.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    private void bindViews() {
        optionNotMine = dialog.findViewById(R.id.option_not_mine);
        optionNoLongerUsed = dialog.findViewById(R.id.option_no_longer_used);
        optionLostStolen = dialog.findViewById(R.id.option_lost_stolen);
        cancelButton = dialog.findViewById(R.id.btn_cancel);
        confirmButton = dialog.findViewById(R.id.btn_confirm);
        radioNotMine = dialog.findViewById(R.id.radio_not_mine);
        radioNoLongerUsed = dialog.findViewById(R.id.radio_no_longer_used);
        radioLostStolen = dialog.findViewById(R.id.radio_lost_stolen);
        labelNotMine = dialog.findViewById(R.id.label_not_mine);
        labelNoLongerUsed = dialog.findViewById(R.id.label_no_longer_used);
        labelLostStolen = dialog.findViewById(R.id.label_lost_stolen);
    }

    /**
     * Each field serves as its own default, so a missing key keeps the value configure set instead
     * of replacing it with null.
     */
    private void restoreArguments(Bundle args) {
        uuid = args.getString("arg_uuid", uuid);
        deviceUuid = args.getString("arg_device_uuid", deviceUuid);
    }

    /**
     * Reuses an existing arguments bundle, so any other keys in it are kept. Call this before the
     * dialog is shown, because setArguments throws once the fragment is added and its state saved.
     */
    public void configure(DeviceReasonListener listener, String uuid, String deviceUuid) {
        this.listener = listener;
        this.uuid = uuid;
        this.deviceUuid = deviceUuid;

        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        args.putString("arg_uuid", uuid);
        args.putString("arg_device_uuid", deviceUuid);
        setArguments(args);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // A listener given through configure takes priority; otherwise the parent fragment is
            // tried before the context. If neither implements the interface, the listener stays
            // null and confirm closes without a callback.
            if (listener != null) {
                return;
            }
            androidx.fragment.app.Fragment parent = getParentFragment();
            if (parent instanceof DeviceReasonListener) {
                listener = (DeviceReasonListener) parent;
            } else if (context instanceof DeviceReasonListener) {
                listener = (DeviceReasonListener) context;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            // Each option checks its own radio and clears the other two, so exactly one reason
            // shows as chosen.
            if (id == R.id.option_not_mine) {
                radioNotMine.setChecked(true);
                radioNoLongerUsed.setChecked(false);
                radioLostStolen.setChecked(false);
                selectedReason = "Not My Device";
            } else if (id == R.id.option_no_longer_used) {
                radioNotMine.setChecked(false);
                radioNoLongerUsed.setChecked(true);
                radioLostStolen.setChecked(false);
                selectedReason = "No Longer Used";
            } else if (id == R.id.option_lost_stolen) {
                radioNotMine.setChecked(false);
                radioNoLongerUsed.setChecked(false);
                radioLostStolen.setChecked(true);
                selectedReason = "Lost/Stolen";
            } else if (id == R.id.btn_cancel) {
                // Cancel closes without reporting anything and returns before the confirm logic.
                this.dialog.dismiss();
                return;
            } else if (id == R.id.btn_confirm) {
                // The same-device check runs before the reason check, so a chosen reason is
                // ignored for the current device. Every confirm branch except the missing-reason one
                // reaches dismiss, so the dialog also closes after the current-device toast.
                if (deviceUuid != null && deviceUuid.equals(uuid)) {
                    Utils.showToastMsg(requireContext(), getString(R.string.toast_deactivate_current_device));
                } else if (!Utils.isStringNotNull(selectedReason)) {
                    Utils.showToastMsg(requireContext(), getString(R.string.toast_select_logout_reason));
                    // Returning here skips dismiss, leaving the dialog open so a reason can still
                    // be chosen.
                    return;
                } else if (Utils.isObjNotNull(listener)) {
                    listener.onReasonSelected(uuid, selectedReason);
                }
                this.dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        try {
            // Arguments are restored first, so the ids are back in the fields before any click can
            // read them.
            Bundle args = getArguments() != null ? getArguments() : new Bundle();
            restoreArguments(args);

            this.dialog = new Dialog(requireContext());
            this.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Full width and content-wrapping height, with a transparent window background so only
            // the layout's own shape shows.
            this.dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // Has to precede setContentView; Android rejects feature requests once content is set.
            this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.dialog.setContentView(R.layout.di_device_reason);
            bindViews();
            bindClickListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.dialog;
    }
}
