/*
 * Shows a dialog that cannot be cancelled, where the user picks a from date and a to date, and
 * reports the range to a DateRangeListener. setFilter must run before the dialog is created, so
 * that the device setting, the first dates and the callback are in place. onCreateDialog formats
 * those dates through the device setting, and it closes the dialog at once when no setting is
 * available. Tapping a date field opens a TransactionalDatePickerDialog and records which end is
 * being edited in fromPickerActive; onDateSet reads that flag to write the picked day into the
 * matching text view and Date. Done validates the range and passes both dates to the callback, and
 * Cancel reports the range as cleared.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.DashboardActivity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import app.listeners.DateRangeListener;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;


public class DateRangeDialog extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    @BindView(R.id.fromDateTv)
    TextView fromDateTv;
    @BindView(R.id.toDateTv)
    TextView toDateTv;
    private Dialog dialog;
    private Date fromDate, toDate;
    private DeviceSettingEntity deviceSetting;
    private DateRangeListener callback;
    private boolean fromPickerActive;

    /**
     * Returns true when a fragment tagged DatePickerDialog is found in the activity's support
     * fragment manager. getActivity() must be non-null here, or requireNonNull throws.
     */
    private boolean isDatePickerShown() {
        TransactionalDatePickerDialog datePickerDialog = (TransactionalDatePickerDialog) Objects.requireNonNull(getActivity()).getSupportFragmentManager().findFragmentByTag("DatePickerDialog");
        return Utils.isObjNotNull(datePickerDialog) && datePickerDialog != null;
    }

    /**
     * Clicks on the two date fields and on the Done and Cancel buttons arrive here through the
     * binding class. Done closes the dialog only after validateDates passes. Cancel always closes
     * it, after telling the callback that the range was cleared.
     */
    @OnClick
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.fromDateTv:
                showDatePicker(true);
                break;
            case R.id.toDateTv:
                showDatePicker(false);
                break;
            case R.id.doneBtn:
                if (validateDates()) {
                    if (callback != null) {
                        callback.onDateRangeSet(fromDate, toDate);
                    }
                    dialog.dismiss();
                }
                break;
            case R.id.cancelBtn:
                if (callback != null) {
                    callback.onDateRangeCleared();
                }
                dialog.dismiss();
                break;
        }
    }

    /**
     * The flag must be set before the picker opens, because onDateSet has no other way to tell
     * which field the chosen day belongs to. Inside a DashboardActivity, the application-wide
     * device setting replaces the one given to setFilter. The picker gets the field's current text
     * and this fragment as listener only when a device setting exists.
     */
    private void showDatePicker(boolean isFromDate) {
        fromPickerActive = isFromDate;
        TransactionalDatePickerDialog dateFragment = new TransactionalDatePickerDialog();
        Activity activity = getActivity();
        if (activity instanceof DashboardActivity) {
            deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        }
        if (deviceSetting != null) {
            if (isFromDate) {
                dateFragment.setDateListener(fromDateTv.getText().toString(), deviceSetting, this);
            } else {
                dateFragment.setDateListener(toDateTv.getText().toString(), deviceSetting, this);
            }

        }
        FragmentManager manager = getChildFragmentManager();
        // When a picker with the same tag is already found, no second one is shown.
        if (!isDatePickerShown()) {
            dateFragment.show(manager, "DatePickerDialog");
        }
    }

    /**
     * A null device setting falls back to the application-wide one. Either date may be null, which
     * leaves its field as the layout shows it.
     */
    public void setFilter(DeviceSettingEntity deviceSettingEntity, Date fromDate, Date toDate, DateRangeListener financialYearListener) {
        deviceSetting = deviceSettingEntity;
        if (deviceSetting == null) deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        this.fromDate = fromDate;
        this.toDate = toDate;
        callback = financialYearListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The subclass ignores the back key. With setCancelable(false) and no cancel on outside
        // touch, the dialog closes only through Done or Cancel.
        dialog = new Dialog(Objects.requireNonNull(getActivity())) {
            @Override
            public void onBackPressed() {
            }
        };

        //noinspection ConstantConditions
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_filter_custom_date);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        ButterKnife.bind(this, dialog);
        if (fromDate != null && deviceSetting != null) {
            fromDateTv.setText(Utils.getDateText(deviceSetting, fromDate));
        }
        if (toDate != null && deviceSetting != null) {
            toDateTv.setText(Utils.getDateText(deviceSetting, toDate));
        }
        // Without a device setting no date can be formatted, so the dialog dismisses itself right
        // away.
        if (deviceSetting == null) {
            dialog.dismiss();
        }
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based, as Calendar's are, so month passes through unchanged:
        // month 0 is January. clear() resets the time fields first, so the stored Date is midnight
        // of the picked day in the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        if (fromPickerActive) {
            fromDateTv.setText(Utils.getDateText(deviceSetting, calendar.getTime()));
            fromDate = calendar.getTime();
        } else {
            toDateTv.setText(Utils.getDateText(deviceSetting, calendar.getTime()));
            toDate = calendar.getTime();
        }
    }

    /**
     * The checks run in order and stop at the first failure, with a toast each time: missing from
     * date, then missing to date, then from date after to date. Equal dates pass because after()
     * is strict, so a one-day range is allowed.
     */
    private boolean validateDates() {
        if (fromDate == null) {
            Utils.showToastMsg(getActivity(), getString(R.string.msg_please_select_from_date));
            return false;
        }
        if (toDate == null) {
            Utils.showToastMsg(getActivity(), getString(R.string.msg_please_select_to_date));
            return false;
        }
        if (fromDate.after(toDate)) {
            Utils.showToastMsg(getActivity(), getString(R.string.msg_from_date_greater_then_to_date));
            return false;
        }
        return true;
    }
}
