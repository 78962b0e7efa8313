/*
 * Shows an amount together with a list of round-off choices; picking a choice hands its value to
 * the caller's RoundOffListener and closes the dialog. The constructor captures the amount, the
 * choices, the listener and the application's device setting. onCreateDialog then builds the
 * window, bindViews fills in the amount text and the close button, and setupRoundOffList attaches
 * a RoundOffAdapter that calls back onRoundOffSelected. Failures during setup are recorded to
 * Firebase Crashlytics instead of being thrown.
 */
package app.invoice2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.RoundOffAdapter;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.RoundOff;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Objects;

public class RoundOffDialog extends DialogFragment implements RoundOffAdapter.RoundOffListener {
    private ArrayList<RoundOff> roundOffs;
    private Dialog dialog;
    private RoundOffListener listener;
    private DeviceSettingEntity deviceSetting;
    private double amount;
    private RecyclerView recyclerView;

    public RoundOffDialog(double amount, ArrayList<RoundOff> roundOffs, RoundOffListener listener) {
        this.roundOffs = roundOffs;
        this.listener = listener;
        this.amount = amount;
        // Read once here; it supplies the currency symbol and format that bindViews uses to
        // display amount.
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
    }

    /**
     * Used when the system recreates the dialog, e.g. on rotation; it then has no listener and
     * closes at once.
     */
    public RoundOffDialog() {
    }

    private void bindViews() {
        TextView roundOffAmount = dialog.findViewById(R.id.roundOffAmount);
        ImageView closeImageView = dialog.findViewById(R.id.closeImageView);
        recyclerView = dialog.findViewById(R.id.roundOffRV);
        // Assumes deviceSetting is non-null; a failure here is caught in onCreateDialog and
        // recorded, and the list setup is then skipped.
        roundOffAmount.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                                                                 deviceSetting.getCurrencyFormat(),
                                                                 amount,
                                                                 false));
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void setupRoundOffList() {
        try {
            recyclerView.setLayoutManager(new LinearLayoutManager(dialog.getContext()));
            RoundOffAdapter roundOffAdapter = new RoundOffAdapter(dialog.getContext(), roundOffs, this);
            recyclerView.setAdapter(roundOffAdapter);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (listener == null) {
            // Recreated by the system without its amount, choices and listener: close at once
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        try {
            dialog = new Dialog(Objects.requireNonNull(getActivity()));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_round_off);
            // bindViews must follow setContentView, because its lookups search the inflated
            // dialog_round_off layout. It must also come before setupRoundOffList, which uses the
            // recyclerView that bindViews stores.
            bindViews();
            setupRoundOffList();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        return dialog;
    }

    @Override
    public void onRoundOffSelected(double roundOff) {
        // The listener is non-null here, because the adapter that calls this method is only
        // attached when onCreateDialog found a listener.
        listener.onRoundOffPicked(roundOff);
        dismiss();
    }

    /**
     * Implemented by the caller to receive the chosen round-off value, once per pick and just
     * before the dialog closes.
     */
    public interface RoundOffListener {
        void onRoundOffPicked(double roundOff);
    }
}
