/*
 * Wraps the platform DatePickerDialog in a fragment that opens on a preset date or today and can
 * limit the selectable range. Callers pass the initial date text, its format and the listener
 * through setDate or setDateRange before showing. The chosen date goes straight to that listener.
 * The dialog cannot be closed by back or by touching outside.
 */
package app.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;

import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.Calendar;
import java.util.Date;

public class DatePickerFragment extends DialogFragment {

    private DatePickerDialog.OnDateSetListener dateSetListener;
    private Date selectedDate;
    private Date minDate;
    private Date maxDate;

    /**
     * An empty or null date string leaves selectedDate unchanged, so the picker opens on today
     * unless an earlier call set a date.
     */
    public void setDate(String date, String format, DatePickerDialog.OnDateSetListener listener) {
        if (!TextUtils.isEmpty(date)) {
            this.selectedDate = DateUtil.convertStringToDateForDisplay(format, date);
        }
        this.dateSetListener = listener;
    }

    public void setDateRange(String date, String format, Date minDate, Date maxDate, DatePickerDialog.OnDateSetListener listener) {
        if (!TextUtils.isEmpty(date)) {
            this.selectedDate = DateUtil.convertStringToDateForDisplay(format, date);
        }
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.dateSetListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Current date, or the selected date if one was given
        final Calendar calendar = Calendar.getInstance();
        if (Utils.isObjNotNull(selectedDate)) {
            calendar.setTime(selectedDate);
        }

        // Initial date shown by the picker
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so January is passed as 0
        // with no adjustment.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog pickerDialog = new DatePickerDialog(requireActivity(), dateSetListener, year, month, day);
        pickerDialog.setCanceledOnTouchOutside(false);
        pickerDialog.setCancelable(false);
        // Each bound is optional and is applied in epoch milliseconds; either one may be null on
        // its own.
        if (Utils.isObjNotNull(minDate)) {
            pickerDialog.getDatePicker().setMinDate(minDate.getTime());
        }
        if (Utils.isObjNotNull(maxDate)) {
            pickerDialog.getDatePicker().setMaxDate(maxDate.getTime());
        }
        return pickerDialog;
    }

}
