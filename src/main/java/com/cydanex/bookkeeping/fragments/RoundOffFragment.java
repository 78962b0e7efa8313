/*
 * Shows a dialog with a total amount formatted in the device's currency and a list of round-off
 * choices. Picking a choice passes its value to the listener given in the constructor and then
 * closes the dialog. The total, the choices and the listener live only in fields set by that
 * constructor, so a dialog rebuilt by the system through the empty constructor dismisses itself
 * right away.
 */
package com.cydanex.bookkeeping.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.adapters.RoundOffAdapter;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.RoundOff;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Objects;

public class RoundOffFragment extends DialogFragment implements RoundOffAdapter.RoundOffInterface{
    private Dialog mDialog;
    private String COMMAS_FORMAT, SYMBOLS_FORMAT;
    private DeviceSettingEntity deviceSettingEntity;
    private RecyclerView rv_roundOff;
    private ArrayList<RoundOff> adjustmentList;
    private double totalAmount = 0;
    private RoundOffValueInterface roundOffValueInterface;

    public RoundOffFragment(double totalAmount, ArrayList<RoundOff> adjustmentList,
                            RoundOffValueInterface roundOffValueInterface) {
        this.adjustmentList = adjustmentList;
        this.roundOffValueInterface = roundOffValueInterface;
        this.totalAmount = totalAmount;

        // Read once, when the fragment is built; generateId later uses it for the currency symbol
        // and format of the total.
        deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
    }

    /**
     * Used when the system recreates the dialog, e.g. on rotation; it then has no listener and
     * closes at once.
     */
    public RoundOffFragment() {
    }

    public interface RoundOffValueInterface {
        void itemSelect(double roundOffValue);
    }

    @Override
    public void onValueSelect(double roundOffValue) {
        // The listener is non-null here, because onCreateDialog closes any instance built without
        // one before the adapter exists.
        roundOffValueInterface.itemSelect(roundOffValue);
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (roundOffValueInterface == null) {
            // Recreated by the system without its total, choices and listener: close at once
            dismissAllowingStateLoss();
            // A plain dialog is still returned, because onCreateDialog may not return null.
            return super.onCreateDialog(savedInstanceState);
        }
        try {
            mDialog = new Dialog(Objects.requireNonNull(getActivity()));
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(R.layout.round_off_dialog);
            generateId();
            setupRecylerView();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

        return mDialog;
    }

    private void generateId() {
        TextView tv_totalAmount = mDialog.findViewById(R.id.tv_totalAmount);
        ImageView iv_cancel = mDialog.findViewById(R.id.iv_cancel);
        rv_roundOff = mDialog.findViewById(R.id.rv_roundOff);

        tv_totalAmount.setText(Utils.convertDoubleToStringWithCurrency(
                deviceSettingEntity.getCurrencySymbol(),
                deviceSettingEntity.getCurrencyFormat(),
                totalAmount, false));
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoundOffFragment.this.dismiss();
            }
        });
    }

    private void setupRecylerView() {
        try {
            rv_roundOff.setLayoutManager(new LinearLayoutManager(mDialog.getContext()));
            // The adapter reports a tapped choice back through onValueSelect on this fragment.
            RoundOffAdapter roundOffAdapter = new RoundOffAdapter(mDialog.getContext(), adjustmentList, this);
            rv_roundOff.setAdapter(roundOffAdapter);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
}
