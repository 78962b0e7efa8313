/*
 * Binds ReportProfitLossFilterDialog's radio group, its monthly, weekly and daily radio buttons,
 * the group-by label and the apply button. Check changes on each radio button go to
 * onRadioButtonCheckChanged with the button and its new state. Clicks on apply go to clickListner
 * through a debouncing listener. The listener-carrying views are kept so unbind can detach them.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class ReportProfitLossFilterDialog_ViewBinding implements Unbinder {
    private ReportProfitLossFilterDialog target;

    private View monthlyView;

    private View weeklyView;

    private View applyView;

    private View dailyView;

    public ReportProfitLossFilterDialog_ViewBinding(ReportProfitLossFilterDialog target, View source) {
        this.target = target;

        target.rdpGroupFilter = Utils.findRequiredViewAsType(source, R.id.rdpGroupFilter, "field 'rdpGroupFilter'", RadioGroup.class);
        // The monthly button is both a field and a listener target, so its view is kept in
        // monthlyView for unbind.
        View source0 = Utils.findRequiredView(source, R.id.rd_btn_monthly, "field 'rd_btn_monthly' and method 'onRadioButtonCheckChanged'");
        target.rd_btn_monthly = Utils.castView(source0, R.id.rd_btn_monthly, "field 'rd_btn_monthly'", RadioButton.class);
        monthlyView = source0;
        ((CompoundButton) source0).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                target.onRadioButtonCheckChanged(button, isChecked);
            }
        });
        // source0 is reused for each lookup; the separate view fields keep each reference for
        // unbind.
        source0 = Utils.findRequiredView(source, R.id.rd_btn_weekly, "field 'rd_btn_weekly' and method 'onRadioButtonCheckChanged'");
        target.rd_btn_weekly = Utils.castView(source0, R.id.rd_btn_weekly, "field 'rd_btn_weekly'", RadioButton.class);
        weeklyView = source0;
        ((CompoundButton) source0).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                target.onRadioButtonCheckChanged(button, isChecked);
            }
        });
        source0 = Utils.findRequiredView(source, R.id.rd_btn_daily, "field 'rd_btn_daily' and method 'onRadioButtonCheckChanged'");
        target.rd_btn_daily = Utils.castView(source0, R.id.rd_btn_daily, "field 'rd_btn_daily'", RadioButton.class);
        dailyView = source0;
        ((CompoundButton) source0).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                target.onRadioButtonCheckChanged(button, isChecked);
            }
        });
        target.tvGroupBy = Utils.findRequiredViewAsType(source, R.id.tvGroupBy, "field 'tvGroupBy'", TextView.class);
        // Apply is looked up as a TextView, not a Button, and its clicks go to clickListner.
        source0 = Utils.findRequiredView(source, R.id.btnApply, "field 'btnApply' and method 'clickListner'");
        target.btnApply = Utils.castView(source0, R.id.btnApply, "field 'btnApply'", TextView.class);
        applyView = source0;
        // Debouncing drops rapid repeat taps, so one apply press is delivered once.
        source0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickListner(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ReportProfitLossFilterDialog target = this.target;
        // Calling unbind a second time throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rdpGroupFilter = null;
        target.rd_btn_monthly = null;
        target.rd_btn_weekly = null;
        target.rd_btn_daily = null;
        target.tvGroupBy = null;
        target.btnApply = null;

        ((CompoundButton) monthlyView).setOnCheckedChangeListener(null);
        // Each radio button's listener is removed before its reference is dropped, so no further
        // check events reach the dialog.
        monthlyView = null;
        ((CompoundButton) weeklyView).setOnCheckedChangeListener(null);
        weeklyView = null;
        ((CompoundButton) dailyView).setOnCheckedChangeListener(null);
        dailyView = null;
        // Apply's click listener is detached last, which ends all callbacks from this binding into
        // the dialog.
        applyView.setOnClickListener(null);
        applyView = null;
    }
}
