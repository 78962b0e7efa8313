/*
 * Wraps the platform DatePickerDialog in a fragment. The caller first calls one of the
 * setDateListener overloads to store the initial date, the selection listener, and optional
 * bounds. onCreateDialog then opens the picker on that date, or on today when none was given, and
 * limits it to the bounds.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.Calendar;
import java.util.Date;

public class MaterialDatePickerDialog extends DialogFragment {

    private DatePickerDialog.OnDateSetListener onDateSet;
    /**
     * Null means the picker opens on the current date.
     */
    private Date currentDate;
    private DeviceSettingEntity settingEntity;
    /**
     * Optional bounds; a null value leaves that side of the range open.
     */
    private Date startDate, endDate;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects. March yields 2 and
        // is passed through unchanged.
        Calendar calendar = Calendar.getInstance();
        if (Utils.isObjNotNull(currentDate))
            calendar.setTime(currentDate);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog;

        datePickerDialog = new DatePickerDialog(getActivity(), onDateSet, year, month, day);

        datePickerDialog.setCanceledOnTouchOutside(false);
        // Back presses and outside touches do not close the picker.
        datePickerDialog.setCancelable(false);
        // Each bound is applied in epoch milliseconds, and only when it was supplied.
        if (Utils.isObjNotNull(startDate))
            datePickerDialog.getDatePicker().setMinDate(startDate.getTime());
        if (Utils.isObjNotNull(endDate))
            datePickerDialog.getDatePicker().setMaxDate(endDate.getTime());

        return datePickerDialog;
    }

    /**
     * An empty or null date string leaves currentDate unchanged, so a fresh fragment opens on
     * today. Otherwise the string is parsed with currentDateFormat.
     */
    public void setDateListener(String currentDate, String currentDateFormat,
                                DatePickerDialog.OnDateSetListener onDateSetListener) {
        if (!TextUtils.isEmpty(currentDate))
            this.currentDate = DateUtil.convertStringToDateForDisplay(currentDateFormat, currentDate);
        this.onDateSet = onDateSetListener;
    }

    /**
     * Also stores settingEntity; the date and listener handling matches the first overload.
     */
    public void setDateListener(String currentDate, String currentDateFormat,
                                DatePickerDialog.OnDateSetListener onDateSetListener,
                                DeviceSettingEntity settingEntity) {
        this.settingEntity = settingEntity;
        if (!TextUtils.isEmpty(currentDate))
            this.currentDate = DateUtil.convertStringToDateForDisplay(currentDateFormat, currentDate);
        this.onDateSet = onDateSetListener;
    }

    /**
     * Adds minimum and maximum dates. Null bounds are stored as given and skipped when the picker
     * is built.
     */
    public void setDateListener(String currentDate, String currentDateFormat, Date startDate, Date endDate,
                                DatePickerDialog.OnDateSetListener onDateSetListener) {
        if (!TextUtils.isEmpty(currentDate))
            this.currentDate = DateUtil.convertStringToDateForDisplay(currentDateFormat, currentDate);
        this.startDate = startDate;
        this.endDate = endDate;
        this.onDateSet = onDateSetListener;
    }
}
