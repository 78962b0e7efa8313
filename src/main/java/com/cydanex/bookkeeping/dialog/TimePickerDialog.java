/*
 * Shows a time picker in a plain dialog, pre-set from a "hh:mm AM/PM" string given through
 * setTime. When Done is pressed, it returns the chosen time to the listener in the same 12-hour
 * format. initialization supplies the context and the listener, and setTime supplies the start
 * value. These calls must come before the dialog is created, because onCreateDialog reads them
 * only then. Cancel closes the dialog without calling the listener.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePickerDialog extends DialogFragment {

    private static final String TAG = TimePickerDialog.class.getSimpleName();
    /**
     * May be null; in that case Done only closes the dialog.
     */
    private OnTimePickerDialog mOnTimePickerDlg;
    private Context mContext;
    private Dialog mDialog;
    private String mStrTime;

    @BindView(R.id.txtSelectTime)
    TextView mTvTitle;

    @BindView(R.id.doneClick)
    TextView doneClick;

    @BindView(R.id.cancelClick)
    TextView cancelClick;

    @BindView(R.id.dialogTimePicker)
    TimePicker dialogTimePicker;


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mContext == null) {
            // Recreated by the system without its context, listener and time: close at once
            dismissAllowingStateLoss();
            // Returns the base Dialog, so the method still returns a non-null dialog while the
            // fragment closes itself.
            return super.onCreateDialog(savedInstanceState);
        }
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setTitle(mContext.getString(R.string.lbl_message));
        mDialog.setContentView(R.layout.dialog_time_picker);
        ButterKnife.bind(this, mDialog);
        // Must run after binding, because it writes to dialogTimePicker.
        setTimeInTimePicker();

        cancelClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        doneClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Utils.isObjNotNull(mOnTimePickerDlg)) {
                    mOnTimePickerDlg.sendTime(getSelectedTime());
                }
                dismiss();
            }
        });
        return mDialog;
    }

    public void initialization(Context mContext, OnTimePickerDialog onTimePickerDlg){
        this.mContext = mContext;
        this.mOnTimePickerDlg = onTimePickerDlg;
    }

    // Returns the picked time as "hh:mm AM/PM"
    private String getSelectedTime(){
        String am_pm = "AM";
        int hour;
        int minutes;
        // getHour and getMinute exist from API 23; older releases use getCurrentHour and
        // getCurrentMinute. Both pairs give the hour as 0 to 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ){
            hour = dialogTimePicker.getHour();
            minutes = dialogTimePicker.getMinute();
        }
        else{
            hour = dialogTimePicker.getCurrentHour();
            minutes = dialogTimePicker.getCurrentMinute();
        }
        // Converts from the 24-hour clock: 0 becomes 12 AM, 12 stays 12 PM, 13 to 23 lose 12 and
        // become PM, and 1 to 11 stay AM. For example, 13:05 becomes hour 1 PM.
        if (hour == 0) {
            hour += 12;
            am_pm = "AM";
        } else if (hour == 12) {
            am_pm = "PM";
        } else if (hour > 12) {
            hour -= 12;
            am_pm = "PM";
        } else {
            am_pm = "AM";
        }
        String strHour = String.valueOf(hour);
        String strMin = String.valueOf(minutes);
        // Pads both parts to two digits, so 13:05 is returned as "01:05 PM".
        strHour = (hour < 10 )? "0" + strHour: strHour;
        strMin = (minutes < 10 )? "0" + strMin: strMin;
        return strHour +":"+ strMin + " " + am_pm;
    }

    /**
     * Only stores the string; it takes effect when onCreateDialog runs, so calling it after the
     * dialog exists does not move the picker.
     */
    public void setTime(String strTime){
        mStrTime = strTime;
    }

    private void setTimeInTimePicker() {
        if (Utils.isStringNotNull(mStrTime)) {
            // Locale.ENGLISH makes "AM" and "PM" parse whatever the device language is. For
            // example, "07:30 PM" gives HOUR_OF_DAY 19 and MINUTE 30.
            SimpleDateFormat format = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
            Date date = null;
            try {
                date = format.parse(mStrTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // If the string cannot be parsed, the method returns early and the picker keeps its
            // initial time.
            if (date == null) {
                return;
            }
            // The Calendar is used only to split the parsed Date into hour of day and minute; the
            // date part plays no role.
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                dialogTimePicker.setHour(cal.get(Calendar.HOUR_OF_DAY));
                dialogTimePicker.setMinute(cal.get(Calendar.MINUTE));
            } else {
                dialogTimePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
                dialogTimePicker.setCurrentMinute(cal.get(Calendar.MINUTE));
            }
        }
    }

    public interface OnTimePickerDialog {
        void sendTime(String strTime);
    }
}
