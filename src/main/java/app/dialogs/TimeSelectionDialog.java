/*
 * Lets the user pick a time on a TimePicker and, on OK, returns it to TimeSelectionListener as
 * 12-hour text in the form "hh:mm AM/PM". setSelectedTime stores the starting time in the field
 * and also in the arguments. onCreateDialog reads the arguments, binds the views, preloads the
 * picker by parsing that text, and wires the buttons. The listener comes from setListener, or from
 * onAttach, which checks the parent fragment first and then the host context.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeSelectionDialog extends DialogFragment {

    TimePicker timePicker;
    TextView headerText, okText, cancelText;
    private Dialog dialog;
    private String selectedTime;
    private TimeSelectionListener listener;

    private void bindViews() {
        try {
            okText = dialog.findViewById(R.id.ok_text);
            cancelText = dialog.findViewById(R.id.cancel_text);
            timePicker = dialog.findViewById(R.id.time_picker);
            headerText = dialog.findViewById(R.id.header_text);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void readArguments(Bundle bundle) {
        // The current field value is the default when the key is absent.
        this.selectedTime = bundle.getString("arg_str_time", selectedTime);
    }

    // Formats the picker's 24-hour time as "hh:mm AM/PM"
    private String getSelectedTimeText() {
        int hour = timePicker.getHour();
        int minute = timePicker.getMinute();
        String timeSet = "";
        // The picker's hour runs from 0 to 23. Traced: 0 becomes 12 AM, 9 becomes 09 AM, 12 stays
        // 12 PM, and 13 becomes 01 PM. Minutes below 10 get a leading zero, so 13:05 gives "01:05
        // PM".
        if (hour > 12) {
            hour = hour - 12;
            timeSet = "PM";
        } else if (hour == 0) {
            hour = hour + 12;
            timeSet = "AM";
        } else if (hour == 12) {
            timeSet = "PM";
        } else {
            timeSet = "AM";
        }

        String hourString = String.valueOf(hour);
        if (hour < 10)
            hourString = "0" + String.valueOf(hour);
        String minuteString = String.valueOf(minute);
        if (minute < 10)
            minuteString = "0" + String.valueOf(minute);

        return hourString + ":" + minuteString + " " + timeSet;
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onOkClicked(View view) {
        try {
            if(Utils.isObjNotNull(listener)) {
                // With no listener the chosen time is dropped, but the dialog still closes.
                listener.onTimeSelected(getSelectedTimeText());
            }
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setClickListeners() {
        cancelText.setOnClickListener(this::onCancelClicked);
        okText.setOnClickListener(this::onOkClicked);
    }

    private void showInitialTime() {
        try {
            if(Utils.isStringNotNull(selectedTime)) {
                // This pattern with the English locale matches the text that getSelectedTimeText
                // produces, so a time returned earlier can be passed back in. For example, "01:05
                // PM" gives hour of day 13 and minute 5.
                SimpleDateFormat df = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
                Date selectedDate = null;
                try {
                    selectedDate = df.parse(selectedTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Calendar cal = Calendar.getInstance();
                // If parsing failed, selectedDate is null and Calendar.setTime throws. The outer
                // catch takes it, and the picker keeps its default time.
                cal.setTime(selectedDate);

                // HOUR_OF_DAY gives 0 to 23, which is the range TimePicker.setHour takes.
                int hour = cal.get(Calendar.HOUR_OF_DAY);
                int minutes = cal.get(Calendar.MINUTE);
                timePicker.setHour(hour);
                timePicker.setMinute(minutes);
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(Context context, TimeSelectionListener listener) {
        this.listener = listener;
    }

    public void setSelectedTime(String selectedTime) {
        this.selectedTime = selectedTime;
        // Existing arguments are reused, and the time is also stored there so it outlives the
        // field when the fragment is recreated.
        Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
        bundle.putString("arg_str_time", selectedTime);
        setArguments(bundle);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A listener from setListener takes precedence. A parent fragment is preferred over
            // the activity, so a dialog shown from a child fragment manager reports to that
            // fragment.
            if (listener == null) {
                Fragment parent = getParentFragment();
                if (parent instanceof TimeSelectionListener) {
                    listener = (TimeSelectionListener) parent;
                } else if(context instanceof TimeSelectionListener) {
                    listener = (TimeSelectionListener) context;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());
        try {
            readArguments(getArguments() != null ? getArguments() : new Bundle());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setTitle(getString(R.string.select_time));
            dialog.setContentView(R.layout.dialog_time_selection);
            bindViews();
            // This needs timePicker, so it must run after bindViews.
            showInitialTime();
            setClickListeners();
        }
        catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return dialog;
    }

    public interface TimeSelectionListener {
        void onTimeSelected(String selectedTime);
    }

}
