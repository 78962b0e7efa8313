package com.cydanex.bookkeeping.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

/**
 * The type Transactional date picker dialog.
 */
public class TransactionalDatePickerDialog extends DialogFragment {

    private Date date;
    private DatePickerDialog.OnDateSetListener onDateSet;
    private DialogInterface.OnCancelListener onCancelListener;
    private DeviceSettingEntity settingEntity;

    /**
     * Closes at once when no setting entity is available, either passed in or taken from the
     * application (as when the system recreates it without setDateListener).
     */
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        DatePickerDialog dpd = null;

        if (Utils.isObjNotNull(settingEntity)) {

            Date minDate = settingEntity.getBookKeepingStartInDate();
            Calendar c = Calendar.getInstance();
            // The picker opens on the given date only if that date is on or after the bookkeeping
            // start. With no date, no start, or an earlier date, it opens on today.
            if (Utils.isObjNotNull(date) && Utils.isObjNotNull(minDate)) {
                if ((minDate.before(date) || minDate.equals(date)))
                    c.setTime(date);
            }

            int year = c.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, which matches what DatePickerDialog expects, so no
            // adjustment is made.
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // create a new DatePickerDialog instance and return it

            Context context = getActivity();
            Objects.requireNonNull(context);
            dpd = new DatePickerDialog(context, onDateSet, year, month, day);

            // The picker cannot be dismissed by back or outside touch; it closes only through its
            // buttons.
            dpd.setCanceledOnTouchOutside(false);
            dpd.setCancelable(false);

            // With a cancel listener, the negative button is relabelled "clear" and reports
            // through onCancel, so the caller can empty its field. Without one, the default
            // negative button stays.
            if (onCancelListener != null) {
                dpd.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.clear), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (i == DatePickerDialog.BUTTON_NEGATIVE) {
                            if (dialogInterface != null) {
                                onCancelListener.onCancel(dialogInterface);
                            }
                        }
                    }
                });
            }
            // Days before the bookkeeping start are disabled, so an earlier date can never be
            // picked.
            if (minDate != null) {
                dpd.getDatePicker().setMinDate(minDate.getTime());
            }
        }

        if (dpd == null) {
            // Recreated by the system without its date, setting and listener: close at once
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        return dpd;

    }

    /**
     * Sets date listener.
     *
     * @param date         the date
     * @param entity       the entity
     * @param onDateSetter the on date setter
     */
    public void setDateListener(String date, DeviceSettingEntity entity, DatePickerDialog.OnDateSetListener onDateSetter) {
        // Falls back to the application's device settings when no entity is passed. The date text
        // is parsed with that entity's display format, so it must be in the same format the app
        // shows dates in.
        this.settingEntity = entity;
        if (!Utils.isObjNotNull(settingEntity)) {
            this.settingEntity = AccountingApplication.getInstance().getDeviceSetting();
        }

        if (!TextUtils.isEmpty(date) && Utils.isObjNotNull(settingEntity)) {
            this.date = DateUtil.convertStringToDateForDisplay(DateUtil.getDateFormatByFlag(settingEntity.getDateFormat()), date);
        }
        this.onDateSet = onDateSetter;
    }

    /**
     * Sets date listener.
     *
     * @param date           the date
     * @param entity         the entity
     * @param onDateSetter   the on date setter
     * @param onCancelDialog the on cancel dialog
     */
    public void setDateListener(String date, DeviceSettingEntity entity, DatePickerDialog.OnDateSetListener onDateSetter, DialogInterface.OnCancelListener onCancelDialog) {
        // Same as the other overload, but it also keeps the listener that turns the negative
        // button into "clear".
        this.settingEntity = entity;
        if (!Utils.isObjNotNull(settingEntity)) {
            this.settingEntity = AccountingApplication.getInstance().getDeviceSetting();
        }

        if (!TextUtils.isEmpty(date) && Utils.isObjNotNull(settingEntity)) {
            this.date = DateUtil.convertStringToDateForDisplay(DateUtil.getDateFormatByFlag(settingEntity.getDateFormat()), date);
        }
        this.onDateSet = onDateSetter;
        this.onCancelListener = onCancelDialog;
    }
}
