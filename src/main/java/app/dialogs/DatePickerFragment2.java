/*
 * Wraps a platform DatePickerDialog in a DialogFragment for picking one date no earlier than a
 * minimum. One of the initialize methods must run before the fragment is shown. It parses the
 * starting date from a display string, resolves the device settings and copies both dates into the
 * fragment arguments. onCreateDialog reads the dates back from the arguments when the fields are
 * empty, as after recreation. It picks the minimum date and the opening date, and wires the date
 * listener plus an optional Cancel button. Listeners are kept only in fields, so onAttach re-finds
 * the date listener from the parent fragment or the host.
 */
package app.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.Calendar;
import java.util.Date;

public class DatePickerFragment2 extends DialogFragment {
    /**
     * Neither listener goes into the arguments, so after recreation only the date listener can
     * come back through onAttach, and the cancel listener stays null.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener;
    private DialogInterface.OnCancelListener cancelListener;
    private DeviceSettingEntity settings;
    /**
     * selectedDate is the date the picker opens on; invoiceDate, when set, replaces the
     * book-keeping start date as the lowest pickable date.
     */
    private Date selectedDate, invoiceDate;

    /**
     * Reuses any existing arguments bundle so that other keys survive, and stores both dates (null
     * included) so onCreateDialog can restore them when the fields are null.
     */
    private void updateIntent() {
        Bundle bundle;
        if (getArguments() != null) {
            bundle = getArguments();
        } else {
            bundle = new Bundle();
        }

        bundle.putSerializable("arg_date", selectedDate);
        bundle.putSerializable("arg_invoice_date", invoiceDate);

        setArguments(bundle);
    }

    /**
     * Without settings, the application's device setting is used. The date string is parsed with
     * the format chosen by the setting's date-format flag. An empty string or missing settings
     * leaves selectedDate as it was.
     */
    public void initialize(String date, DeviceSettingEntity settings, DatePickerDialog.OnDateSetListener dateSetListener) {
        this.settings = settings;
        if (!Utils.isObjNotNull(this.settings)) {
            this.settings = AccountingApplication.getInstance().getDeviceSetting();
        }

        if (!TextUtils.isEmpty(date) && Utils.isObjNotNull(this.settings)) {
            selectedDate = DateUtil.convertStringToDateForDisplay(
                    DateUtil.getDateFormatByFlag(this.settings.getDateFormat()),
                    date);
        }
        this.dateSetListener = dateSetListener;

        updateIntent();
    }

    /**
     * Same steps as initialize, plus a cancel listener that makes onCreateDialog add a Cancel
     * button.
     */
    public void initializeWithCancel(String date, DeviceSettingEntity settings, DatePickerDialog.OnDateSetListener dateSetListener, DialogInterface.OnCancelListener cancelListener) {
        this.settings = settings;
        if (!Utils.isObjNotNull(this.settings)) {
            this.settings = AccountingApplication.getInstance().getDeviceSetting();
        }

        if (!TextUtils.isEmpty(date) && Utils.isObjNotNull(this.settings)) {
            selectedDate = DateUtil.convertStringToDateForDisplay(
                    DateUtil.getDateFormatByFlag(this.settings.getDateFormat()),
                    date);
        }
        this.dateSetListener = dateSetListener;
        this.cancelListener = cancelListener;

        updateIntent();
    }

    /**
     * Same steps as initialize, plus a minimum date; invoiceDate is stored even when no settings
     * can be found.
     */
    public void initializeWithInvoiceDate(String date, DeviceSettingEntity settings, DatePickerDialog.OnDateSetListener dateSetListener, Date invoiceDate) {
        this.settings = settings;
        this.invoiceDate = invoiceDate;
        if (!Utils.isObjNotNull(this.settings)) {
            this.settings = AccountingApplication.getInstance().getDeviceSetting();
        }

        if (!TextUtils.isEmpty(date) && Utils.isObjNotNull(this.settings)) {
            selectedDate = DateUtil.convertStringToDateForDisplay(
                    DateUtil.getDateFormatByFlag(this.settings.getDateFormat()),
                    date);
        }
        this.dateSetListener = dateSetListener;

        updateIntent();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // Only reached when no listener was passed in, as after recreation; a parent fragment
            // takes precedence over the host context.
            if (dateSetListener == null) {
                Fragment targetFragment = getParentFragment();
                if (targetFragment instanceof DatePickerDialog.OnDateSetListener) {
                    dateSetListener = (DatePickerDialog.OnDateSetListener) targetFragment;
                } else if (context instanceof DatePickerDialog.OnDateSetListener) {
                    dateSetListener = (DatePickerDialog.OnDateSetListener) context;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        DatePickerDialog dialog = null;
        final Calendar c;

        int year, month, day;

        try {
            // Without arguments an empty bundle is used, so the key checks below find nothing and
            // the fields keep their values.
            Bundle bundle = getArguments() != null ? getArguments() : new Bundle();

            if (selectedDate == null && bundle.containsKey("arg_date")) {
                selectedDate = (Date) bundle.getSerializable("arg_date");
            }

            if (invoiceDate == null && bundle.containsKey("arg_invoice_date")) {
                invoiceDate = (Date) bundle.getSerializable("arg_invoice_date");
            }

            if (!Utils.isObjNotNull(settings)) {
                settings = AccountingApplication.getInstance().getDeviceSetting();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            if (Utils.isObjNotNull(settings)) {
                // Example: with an invoice date of 5 March, days before 5 March cannot be picked;
                // with no invoice date the book-keeping start date from the settings is the limit.
                Date minDate = invoiceDate == null ? settings.getBookKeepingStartInDate() : invoiceDate;

                // The picker starts on the current date; it moves to selectedDate only when a
                // minimum exists and selectedDate is on or after it. Example: minimum 1 Jan and
                // selected 10 Jan opens on 10 Jan, but selected 20 Dec of the year before opens on
                // today. With no minimum the picker also opens on today.
                c = Calendar.getInstance();

                // Open on the selected date only when it is not before the minimum date
                if (Utils.isObjNotNull(selectedDate)) {
                    if (Utils.isObjNotNull(minDate) && (minDate.before(selectedDate) || minDate.equals(selectedDate))) {
                        c.setTime(selectedDate);
                    }
                }

                year = c.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, which is the month form DatePickerDialog expects.
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);

                dialog = new DatePickerDialog(requireContext(), dateSetListener, year, month, day);
                dialog.setCanceledOnTouchOutside(false);
                // Back presses and outside taps do nothing, so a cancel can only be reported
                // through the Cancel button added below.
                dialog.setCancelable(false);
                if (cancelListener != null) {
                    // The negative button is replaced only when a cancel listener exists; pressing
                    // it reports the dialog to cancelListener.
                    dialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DatePickerDialog.BUTTON_NEGATIVE) {
                                if (dialog != null) {
                                    cancelListener.onCancel(dialog);
                                }
                            }
                        }
                    });
                }
                if (minDate != null) {
                    // setMinDate takes epoch milliseconds, so the minimum is passed with its time
                    // of day.
                    dialog.getDatePicker().setMinDate(minDate.getTime());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // When settings were missing or building failed, a plain DatePickerDialog is returned
        // instead of null; it has no date listener and no minimum date.
        if (dialog == null) {
            dialog = new DatePickerDialog(requireContext());
            dialog.dismiss();
        }

        return dialog;
    }
}
