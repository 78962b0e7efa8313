/*
 * Shows seven day radio buttons, Sunday to Saturday as indexes 0 to 6, and stores the chosen index
 * in one of two preferences picked by featureType: 0 for the auto-backup day and 1 for the overdue
 * day. The caller must call initialization before the dialog is created, because onCreateDialog
 * uses mContext and featureType to preselect the stored day through setDayIndex. On Done, getDays
 * turns the checked button back into an index, PreferenceUtils saves it, and refreshDays lets the
 * caller reload; Cancel only dismisses.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

public class DaysDialog extends DialogFragment implements View.OnClickListener {

    private static final String TAG = DaysDialog.class.getSimpleName();

    @BindView(R.id.doneClick)
    TextView doneClick;
    @BindView(R.id.cancelClick)
    TextView cancelClick;
    @BindView(R.id.sundayRb)
    RadioButton sundayRb;
    @BindView(R.id.mondayRb)
    RadioButton mondayRb;
    @BindView(R.id.tuesdayRb)
    RadioButton tuesdayRb;
    @BindView(R.id.wednesdayRb)
    RadioButton wednesdayRb;
    @BindView(R.id.thursdayRb)
    RadioButton thursdayRb;
    @BindView(R.id.fridayRb)
    RadioButton fridayRb;
    @BindView(R.id.saturdayRb)
    RadioButton saturdayRb;

    private Context mContext;
    private Dialog mDialog;
    /**
     * Set only through initialization; while it is null, Done skips both the save and the refresh.
     */
    private OnDaysDialogListener mOnDaysDlgListener;
    /**
     * Selects the preference that is read and written: 0 is the auto-backup day and 1 the overdue
     * day. Any other value preselects Sunday and saves nothing.
     */
    int featureType;

    public DaysDialog() {
        // Required empty public constructor
    }

    public interface OnDaysDialogListener {

        void refreshDays();
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mContext == null) {
            // Recreated by the system without its context, listener and feature type: close at once
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        mDialog = new Dialog(mContext);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_days);
        // Binding must come before registerEvents and setDayIndex, which use the bound views; it
        // fails if dialog_days lacks any bound id.
        ButterKnife.bind(this, mDialog);
        registerEvents();
        setDayIndex();
        return mDialog;
    }

    /**
     * Must run before the fragment is shown; the values live only in fields, so they are lost when
     * the system recreates the fragment.
     */
    public void initialization(Context mContext, OnDaysDialogListener mOnDaysDlgListener, int featureType) {
        this.mContext = mContext;
        this.mOnDaysDlgListener = mOnDaysDlgListener;
        this.featureType = featureType;
    }

    private void registerEvents() {
        try {
            doneClick.setOnClickListener(this);
            cancelClick.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.doneClick:
                // Saving sits inside the listener check, so without a listener Done just closes
                // and the preference is unchanged.
                if (Utils.isObjNotNull(mOnDaysDlgListener)) {
                    switch (featureType) {
                        case 0:
                            PreferenceUtils.setAutoBackupDayOption(mContext, getDays());
                            break;
                        case 1:
                            PreferenceUtils.setOverDueDayOption(mContext, getDays());
                            break;
                    }
                    // Called after the write so the caller reads the new value.
                    mOnDaysDlgListener.refreshDays();
                }
                dismiss();
                break;
            case R.id.cancelClick:
                dismiss();
                break;
        }
    }

    /**
     * Maps the first checked button, in Sunday-to-Saturday order, to 0..6; for example, Wednesday
     * checked gives 3. With none checked it returns 0, the same as Sunday.
     */
    private int getDays() {
        int days = 0;
        if (sundayRb.isChecked()) {
            days = 0;
        } else if (mondayRb.isChecked()) {
            days = 1;
        } else if (tuesdayRb.isChecked()) {
            days = 2;
        } else if (wednesdayRb.isChecked()) {
            days = 3;
        } else if (thursdayRb.isChecked()) {
            days = 4;
        } else if (fridayRb.isChecked()) {
            days = 5;
        } else if (saturdayRb.isChecked()) {
            days = 6;
        }
        return days;
    }

    /**
     * Reads the stored index for featureType and checks exactly the matching button. A stored
     * value outside 0..6 matches no case and leaves every button as the layout set it.
     */
    private void setDayIndex() {
        int dayIndex = 0;
        switch (featureType) {
            case 0:
                dayIndex = PreferenceUtils.getAutoBackupDayOption(mContext);
                break;
            case 1:
                dayIndex = PreferenceUtils.getOverDueDayOption(mContext);
                break;
        }
        switch (dayIndex) {
            case 0:
                setDaysOption(true, false, false, false, false, false, false);
                break;
            case 1:
                setDaysOption(false, true, false, false, false, false, false);
                break;
            case 2:
                setDaysOption(false, false, true, false, false, false, false);
                break;
            case 3:
                setDaysOption(false, false, false, true, false, false, false);
                break;
            case 4:
                setDaysOption(false, false, false, false, true, false, false);
                break;
            case 5:
                setDaysOption(false, false, false, false, false, true, false);
                break;
            case 6:
                setDaysOption(false, false, false, false, false, false, true);
                break;
        }
    }

    /**
     * Sets all seven buttons so that only the requested day stays checked, even if the layout
     * preset another one.
     */
    private void setDaysOption(boolean isSundayChecked, boolean isMondayChecked, boolean isTuesdayChecked, boolean isWednesdayChecked,
                               boolean isThursdayChecked, boolean isFridayChecked, boolean isSaturdayChecked) {
        sundayRb.setChecked(isSundayChecked);
        mondayRb.setChecked(isMondayChecked);
        tuesdayRb.setChecked(isTuesdayChecked);
        wednesdayRb.setChecked(isWednesdayChecked);
        thursdayRb.setChecked(isThursdayChecked);
        fridayRb.setChecked(isFridayChecked);
        saturdayRb.setChecked(isSaturdayChecked);
    }
}
