/*
 * Shows a modal dialog that lets the user turn invoice payment tracking on or off. onCreateDialog
 * styles the window and binds the views, then starts a background thread that loads the device
 * settings from a FormatNoStore. That result is posted through a Handler, which either checks the
 * matching radio button or closes the dialog when no settings come back. The Done view hands
 * saving to SaveClickListener and SaveRunnable, which read the fields setting, repository,
 * handler, dialog and trackingEnableRb directly from this package.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;

import java.util.Objects;

import app.accounting.account.FormatNoStore;

public class OneTimePaymentTrackingModeDialog extends DialogFragment {

    public interface Callback {
    }


    @BindView(R.id.doneClick)
    TextView doneClick;
    @BindView(R.id.moreLessTv)
    TextView moreLessTv;
    @BindView(R.id.paymentTrackingRg)
    RadioGroup paymentTrackingRg;
    @BindView(R.id.trackingEnableRb)
    RadioButton trackingEnableRb;
    @BindView(R.id.trackingDisableRb)
    RadioButton trackingDisableRb;

    @BindView(R.id.helpTrackingShowHide)
    LinearLayout helpTrackingShowHide;

    /**
     * Created in onCreateDialog on the main thread, so runnables posted from the loader and save
     * threads run on the main looper and may touch views.
     */
    Handler handler;
    Dialog dialog;


    FormatNoStore repository;

    /**
     * Null until loadSettings finishes; if Done is pressed before that, SaveRunnable finds null
     * and only closes the dialog.
     */
    DeviceSettingEntity setting;

    /**
     * A stored value of 1 checks the enable button; any other value, such as 0 or 2, checks the
     * disable button.
     */
    private void selectTrackingRadio() {
        if (setting.getInvoicePaymentTracking() == 1) {
            trackingEnableRb.setChecked(true);
        } else {
            trackingDisableRb.setChecked(true);
        }
    }

    /**
     * Runs on the handler's thread; a null result from getDeviceSettings leaves nothing to edit,
     * so the dialog closes.
     */
    private void refreshSettingsView() {
        if (setting != null) {
            selectTrackingRadio();
        } else {
            dialog.dismiss();
        }
    }

    // Runs on a worker thread; the view is updated back on the handler's thread.
    private void loadSettings() {
        setting = repository.getDeviceSettings();
        handler.post(this::refreshSettingsView);
    }

    /**
     * Switches the help panel between VISIBLE and GONE and sets the link text to name the opposite
     * action.
     */
    private void toggleHelp(View view) {
        if (helpTrackingShowHide.getVisibility() == View.VISIBLE) {
            moreLessTv.setText(getString(R.string.show_more));
            helpTrackingShowHide.setVisibility(View.GONE);
        } else {
            moreLessTv.setText(getString(R.string.show_less));
            helpTrackingShowHide.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Back press is swallowed, and with the two cancel settings below, back, outside touches
        // and cancel can't close the dialog; it closes only when code calls dismiss.
        dialog = new Dialog(Objects.requireNonNull(getActivity())) {

            @Override
            public void onBackPressed() {
                //do nothing
            }
        };

        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_one_time_payment_tracking_mode);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Must come after setContentView, because the binding looks the views up in the dialog's
        // content.
        ButterKnife.bind(this, dialog);

        repository = new FormatNoStore();
        handler = new Handler();

        // Loading starts only after binding, because refreshSettingsView touches the radio
        // buttons.
        new Thread(this::loadSettings).start();

        doneClick.setOnClickListener(new SaveClickListener(OneTimePaymentTrackingModeDialog.this));

        moreLessTv.setOnClickListener(this::toggleHelp);

        return dialog;
    }
}
