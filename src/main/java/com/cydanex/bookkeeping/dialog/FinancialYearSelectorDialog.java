package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.viewInterfaces.IDateRangeListener;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Lets the user pick the starting month of a financial year and reports a one-year date range.
 */
public class FinancialYearSelectorDialog extends DialogFragment {
    @BindView(R.id.financialYearListView)
    ListView financialYearListView;

    private Dialog mDialog;

    private IDateRangeListener customDateListener;

    public FinancialYearSelectorDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity mActivity = getActivity();
        // Assertions are normally off at runtime on Android, so a null activity fails in the
        // Dialog constructor instead.
        assert mActivity != null;
        mDialog = new Dialog(mActivity);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_financial_year_selector);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);

        ButterKnife.bind(FinancialYearSelectorDialog.this, mDialog);
        // The entries must be in calendar order starting at January, because the list position is
        // used directly as Calendar.MONTH.
        String[] fyArray = getResources().getStringArray(R.array.array_fy);
        List<String> fyList = Arrays.asList(fyArray);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.list_item_accent, android.R.id.text1, fyList);

        financialYearListView.setAdapter(adapter);

        // The clicked position is the starting month of the financial year.
        financialYearListView.setOnItemClickListener((parent, view, position, id) -> {
            // The year comes from today; the day is set to the first before the month changes,
            // so the lenient calendar cannot roll over into the next month.
            Calendar _cal = Calendar.getInstance();
            _cal.set(Calendar.DAY_OF_MONTH, 1);
            _cal.set(Calendar.MONTH, position);

            Date fromDate = DateUtil.getMonthFirstDate(_cal);
            // The end date is counted from fromDate.
            Date toDate = DateUtil.getDateOneYearAfter(fromDate);

            // The listener is optional here; without one the pick only closes the dialog.
            if (customDateListener != null) {
                customDateListener.onDateRangeSet(fromDate, toDate);
            }
            FinancialYearSelectorDialog.this.dismiss();
        });

        return mDialog;
    }

    /**
     * Set this listener before the dialog is shown; without one the cancel only closes the dialog.
     */
    public void initializeDialog(IDateRangeListener customDateListener) {
        this.customDateListener = customDateListener;
    }

    /**
     * The cancel click arrives through the binding's debouncing listener.
     */
    @OnClick({R.id.cancelBtn})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.cancelBtn:
                if (customDateListener != null) {
                    customDateListener.onDateRangeCancel();
                }
                mDialog.dismiss();
                break;
        }
    }


}
