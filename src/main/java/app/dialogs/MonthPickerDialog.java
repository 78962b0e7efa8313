/*
 * Shows a list of month names in a plain dialog and turns a tapped row into a date range for a
 * DateRangeListener. The start and end dates come from DateUtil helpers applied to the current
 * date with only its month replaced. Cancel reports that the range was cleared. The listener comes
 * from setListener, or else onAttach takes it from the parent fragment or the host.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.listeners.DateRangeListener;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import org.jetbrains.annotations.NotNull;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MonthPickerDialog extends DialogFragment
        implements View.OnClickListener {
    /**
     * Not stored in arguments; onAttach fills it only when it is still null, with the parent
     * fragment winning over the host context.
     */
    private DateRangeListener listener;
    private Dialog dialog;
    ListView monthList;

    private void setClickListeners() {
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(this);
    }

    private void findViews() {
        monthList = dialog.findViewById(R.id.month_picker_lv);
    }

    /**
     * The row index is used directly as Calendar.MONTH, keeping the current year and day. For
     * example, row 2 sets MONTH to 2, March in Calendar's zero-based count, so R.array.months must
     * list months in Calendar order.
     */
    private void onMonthSelected(AdapterView<?> parent, View view, int position, long id) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, position);

        // Both ends of the range are derived from the same calendar; the listener is notified
        // before the dialog is dismissed.
        Date startDate = DateUtil.getMonthFirstDate(calendar);
        Date endDate = DateUtil.getDateOneYearAfter(calendar.getTime());

        if (listener != null) listener.onDateRangeSet(startDate, endDate);
        dismiss();
    }

    public void setListener(DateRangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (listener == null) {
            Fragment targetFragment = getParentFragment();
            if (targetFragment instanceof DateRangeListener) {
                listener = (DateRangeListener) targetFragment;
            } else if (context instanceof DateRangeListener) {
                listener = (DateRangeListener) context;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_btn) {
            // Cancel is reported as a cleared range rather than silently closing.
            if (listener != null) listener.onDateRangeCleared();
            dialog.dismiss();
        }
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_month_picker);

        dialog.setCanceledOnTouchOutside(false);
        // With back and outside taps disabled, closing happens only through a month row or the
        // cancel button.
        dialog.setCancelable(false);

        // Both lookups go through the dialog's content, so they must follow setContentView.
        findViews();
        setClickListeners();

        List<String> list = Arrays.asList(getResources().getStringArray(R.array.months));

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(requireContext(), R.layout.item_month_year_list, android.R.id.text1, list);
        monthList.setAdapter(adapter);

        monthList.setOnItemClickListener((parent, view, position, id) -> {
            onMonthSelected(parent, view, position, id);
        });

        return dialog;
    }
}
