/*
 * Shows a non-cancelable dialog where the user picks a start and an end date, then either confirms
 * the range to a DateRangeListener or reports that it was cleared. configure supplies the
 * settings, initial dates and listener and has to run before onCreateDialog, which reads them to
 * build the window and fill both date labels. Tapping a label records the side being edited in
 * pickingStart and opens a date picker, whose result comes back through onDateSet. Done passes
 * both dates through validateRange before notifying; Clear notifies and closes without checks.
 */
package app.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import app.listeners.DateRangeListener;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.DashboardActivity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class DateRangeDialog extends DialogFragment implements DatePickerDialog.OnDateSetListener, View.OnClickListener {

    /**
     * Both stay null until configure or onDateSet sets them, and Done refuses to close while
     * either is null.
     */
    private Date startDate;
    private Date endDate;


    TextView startDateText;
    TextView endDateText;

    /**
     * Set by showPicker just before the picker opens, because onDateSet receives only the chosen
     * date and relies on this flag to know which label and field to update.
     */
    private boolean pickingStart;
    private DateRangeListener callback;
    private Dialog dialog;
    /**
     * Formats the label text and seeds the picker; if it is still null when onCreateDialog runs,
     * the dialog dismisses itself.
     */
    private DeviceSettingEntity deviceSetting;

    private void bindClickListeners() {
        startDateText.setOnClickListener(this);
        endDateText.setOnClickListener(this);
        dialog.findViewById(R.id.btnDone).setOnClickListener(this);
        dialog.findViewById(R.id.btnClear).setOnClickListener(this);
    }

    private void bindViews() {
        startDateText = dialog.findViewById(R.id.start_date);
        endDateText = dialog.findViewById(R.id.end_date);
    }

    /**
     * Looks up a fragment tagged "DatePickerDialog" in the activity's fragment manager; throws
     * NullPointerException when no activity is attached.
     */
    private boolean isPickerShowing() {
        androidx.fragment.app.FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        DatePickerFragment existing = (DatePickerFragment) activity.getSupportFragmentManager().findFragmentByTag("DatePickerDialog");
        return Utils.isObjNotNull(existing) && existing != null;
    }

    /**
     * Inside DashboardActivity the settings are re-read from the application on every tap,
     * replacing those from configure. The picker is seeded with the label's current text only when
     * settings exist.
     */
    private void showPicker(boolean isStart) {
        this.pickingStart = isStart;
        DatePickerFragment2 picker = new DatePickerFragment2();
        if (getActivity() instanceof DashboardActivity) {
            this.deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        }
        if (this.deviceSetting != null) {
            if (isStart) {
                picker.initialize(startDateText.getText().toString(), this.deviceSetting, this);
            } else {
                picker.initialize(endDateText.getText().toString(), this.deviceSetting, this);
            }
        }
        androidx.fragment.app.FragmentManager fm = getChildFragmentManager();
        if (!isPickerShowing()) {
            picker.show(fm, "DatePickerDialog");
        }
    }

    /**
     * Checks run in order, and the first failure shows its toast and returns false. Equal dates
     * pass because after is strict, while a start one day past the end fails the last check.
     */
    private boolean validateRange() {
        if (this.startDate == null) {
            Utils.showToastMsg(getActivity(), getString(R.string.toast_select_from_date));
            return false;
        }
        if (this.endDate == null) {
            Utils.showToastMsg(getActivity(), getString(R.string.toast_select_to_date));
            return false;
        }
        if (this.startDate.after(this.endDate)) {
            Utils.showToastMsg(getActivity(), getString(R.string.toast_invalid_date_range));
            return false;
        }
        return true;
    }

    /**
     * A null settings argument falls back to the application's device setting. Null dates are
     * allowed and leave the matching label unset.
     */
    public void configure(DeviceSettingEntity settings, Date from, Date to, DateRangeListener listener) {
        this.deviceSetting = settings;
        if (settings == null) {
            this.deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        }
        this.startDate = from;
        this.endDate = to;
        this.callback = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.start_date) {
            showPicker(true);
        } else if (id == R.id.end_date) {
            showPicker(false);
        } else if (id == R.id.btnDone) {
            // On a failed check the dialog stays open and the listener hears nothing.
            if (!validateRange()) {
                return;
            }
            if (this.callback != null) {
                this.callback.onDateRangeSet(this.startDate, this.endDate);
            }
            this.dialog.dismiss();
        } else if (id == R.id.btnClear) {
            if (this.callback != null) {
                this.callback.onDateRangeCleared();
            }
            this.dialog.dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        androidx.fragment.app.FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        // An empty onBackPressed, together with the two cancelable flags below, leaves Done and
        // Clear as the only ways to close.
        this.dialog = new Dialog(activity) {
            @Override
            public void onBackPressed() {
            }
        };
        Objects.requireNonNull(this.dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        // Must come before setContentView, since Android rejects window feature requests once
        // content is set.
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.di_date_range);
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setCancelable(false);

        bindViews();
        bindClickListeners();

        if (this.startDate != null && this.deviceSetting != null) {
            startDateText.setText(Utils.getDateText(this.deviceSetting, this.startDate));
        }
        if (this.endDate != null && this.deviceSetting != null) {
            endDateText.setText(Utils.getDateText(this.deviceSetting, this.endDate));
        }

        if (this.deviceSetting == null) dialog.dismiss();

        return this.dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // clear() zeroes every field first, so the result is midnight in the default time zone.
        // The month arrives zero-based from DatePicker, so month 2, day 5 gives the fifth day of
        // the third month.
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        if (this.pickingStart) {
            startDateText.setText(Utils.getDateText(this.deviceSetting, cal.getTime()));
            this.startDate = cal.getTime();
        } else {
            endDateText.setText(Utils.getDateText(this.deviceSetting, cal.getTime()));
            this.endDate = cal.getTime();
        }
    }
}
