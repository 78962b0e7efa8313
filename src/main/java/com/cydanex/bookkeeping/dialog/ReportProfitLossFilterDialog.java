/*
 * Lets the user group a profit and loss report daily, weekly or monthly, and reports the chosen
 * code through FilterDialogActionListener when Apply is tapped. initializeDialog must run before
 * the dialog is shown to seed the code and the listener. onCreateDialog checks the matching radio
 * button, and that check fires the bound check-change handler, which stores the code and sets the
 * button colours. Closing the dialog in any other way reports nothing.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.cydanex.bookkeeping.R;

public class ReportProfitLossFilterDialog extends DialogFragment {

    Dialog dialog;

    @BindView(R.id.rd_btn_daily) RadioButton rd_btn_daily;
    @BindView(R.id.rd_btn_weekly) RadioButton rd_btn_weekly;
    @BindView(R.id.rd_btn_monthly) RadioButton rd_btn_monthly;
    @BindView(R.id.rdpGroupFilter) RadioGroup rdpGroupFilter;
    @BindView(R.id.btnApply) TextView btnApply;
    @BindView(R.id.tvGroupBy) TextView tvGroupBy;
    private FilterDialogActionListener filterDialogActionListener;

    // 1 = daily, 2 = weekly, 3 = monthly
    private int dataGroupBy;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dlg_profit_loss_filter_popup);

        ButterKnife.bind(this, dialog);
        // Has to run after ButterKnife.bind, because the radio button fields are null until then.
        setupFilterCheckbox();

        return dialog;
    }

    private void setupFilterCheckbox() {
        // A code outside 1 to 3 leaves every button unchecked and is sent unchanged if Apply is
        // tapped.
        if (dataGroupBy == 3) {
            rd_btn_monthly.setChecked(true);
        } else if (dataGroupBy == 2) {
            rd_btn_weekly.setChecked(true);
        } else if (dataGroupBy == 1) {
            rd_btn_daily.setChecked(true);
        }
    }

    public void initializeDialog(int dataGroupBy, FilterDialogActionListener filterDialogActionListener) {
        // An unset code of 0 becomes daily: initializeDialog(0, l) stores 1.
        this.dataGroupBy = dataGroupBy == 0 ? 1 : dataGroupBy;
        this.filterDialogActionListener = filterDialogActionListener;
    }

    @OnCheckedChanged({R.id.rd_btn_weekly, R.id.rd_btn_daily, R.id.rd_btn_monthly})
    void onRadioButtonCheckChanged(CompoundButton button, boolean isChecked) {
        // Events for a button being unchecked are ignored, so only the newly checked button
        // updates dataGroupBy and the colours.
        if (isChecked) {
            switch (button.getId()) {
                case R.id.rd_btn_weekly:
                    dataGroupBy = 2;
                    // The selected option gets white text and the other two get colorAccent.
                    rd_btn_monthly.setTextColor(getResources().getColor(R.color.colorAccent));
                    rd_btn_weekly.setTextColor(getResources().getColor(R.color.white));
                    rd_btn_daily.setTextColor(getResources().getColor(R.color.colorAccent));
                    break;
                case R.id.rd_btn_daily:
                    dataGroupBy = 1;
                    rd_btn_monthly.setTextColor(getResources().getColor(R.color.colorAccent));
                    rd_btn_weekly.setTextColor(getResources().getColor(R.color.colorAccent));
                    rd_btn_daily.setTextColor(getResources().getColor(R.color.white));
                    break;
                case R.id.rd_btn_monthly:
                    dataGroupBy = 3;
                    rd_btn_monthly.setTextColor(getResources().getColor(R.color.white));
                    rd_btn_weekly.setTextColor(getResources().getColor(R.color.colorAccent));
                    rd_btn_daily.setTextColor(getResources().getColor(R.color.colorAccent));
                    break;
            }
        }
    }

    @OnClick(R.id.btnApply)
    void clickListner(View view) {
        switch (view.getId()) {
            case R.id.btnApply:
                // The listener from initializeDialog must be set by now; this is the only place
                // the chosen code leaves the dialog.
                filterDialogActionListener.onValueChange(dataGroupBy);
                dismiss();
                break;
        }
    }

    public interface FilterDialogActionListener {
        void onValueChange(int filterType);
    }
}
