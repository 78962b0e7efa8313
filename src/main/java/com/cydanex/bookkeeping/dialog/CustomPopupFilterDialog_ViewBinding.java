/*
 * Connects the views inflated by CustomPopupFilterDialog to its fields and handlers, in the form
 * ButterKnife expects for a generated binding. ButterKnife.bind(target, view) finds this class by
 * the target's class name plus _ViewBinding and calls its constructor. The constructor looks up
 * each id in the popup layout and assigns the target's package-private fields. It routes the six
 * radios' check changes to onRadioButtonCheckChanged and Apply clicks to clickListener. The views
 * that received listeners are stored so unbind can detach them.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

/**
 * Must keep this exact name and package, because ButterKnife locates it by name and writes the
 * target's package-private fields directly.
 */
public class CustomPopupFilterDialog_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private CustomPopupFilterDialog target;
    /**
     * These views received listeners; they are held only so unbind can remove those listeners.
     */
    private View rdMonthlyView;
    private View rdDailyView;
    private View rdByTimeView;
    private View btnApplyView;
    private View rdWeeklyView;
    private View rdByOtherView;
    private View rdByVoucherView;

    /**
     * Each lookup throws, naming the field, when the id is missing from the layout or the view has
     * another type. A layout change that drops one of these ids therefore fails inside setupPopup
     * at bind time.
     */
    public CustomPopupFilterDialog_ViewBinding(CustomPopupFilterDialog target, View source) {
        this.target = target;

        target.rdpGroupFilter = Utils.findRequiredViewAsType(source, R.id.rdpGroupFilter, "field 'rdpGroupFilter'", RadioGroup.class);
        // Looked up as a plain View first, so the same reference serves the field, the listener
        // and the stored copy for unbind.
        View view = Utils.findRequiredView(source, R.id.rd_btn_monthly, "field 'rd_btn_monthly' and method 'onRadioButtonCheckChanged'");
        target.rd_btn_monthly = Utils.castView(view, R.id.rd_btn_monthly, "field 'rd_btn_monthly'", RadioButton.class);
        rdMonthlyView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onRadioButtonCheckChanged(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rd_btn_weekly, "field 'rd_btn_weekly' and method 'onRadioButtonCheckChanged'");
        target.rd_btn_weekly = Utils.castView(view, R.id.rd_btn_weekly, "field 'rd_btn_weekly'", RadioButton.class);
        rdWeeklyView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onRadioButtonCheckChanged(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rd_btn_daily, "field 'rd_btn_daily' and method 'onRadioButtonCheckChanged'");
        target.rd_btn_daily = Utils.castView(view, R.id.rd_btn_daily, "field 'rd_btn_daily'", RadioButton.class);
        rdDailyView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onRadioButtonCheckChanged(buttonView, isChecked);
            }
        });

        // The checkboxes get no listeners here; CustomPopupFilterDialog.bindListeners adds them
        // after binding returns.
        target.secondColCB = Utils.findRequiredViewAsType(source, R.id.secondColCB, "field 'secondColCB'", CheckBox.class);
        target.thirdColCB = Utils.findRequiredViewAsType(source, R.id.thirdColCB, "field 'thirdColCB'", CheckBox.class);
        target.fourthColCB = Utils.findRequiredViewAsType(source, R.id.fourthColCB, "field 'fourthColCB'", CheckBox.class);
        target.fifthColCB = Utils.findRequiredViewAsType(source, R.id.fifthColCB, "field 'fifthColCB'", CheckBox.class);
        target.isShowAssetsCb = Utils.findRequiredViewAsType(source, R.id.isShowAssetsCb, "field 'isShowAssetsCb'", CheckBox.class);

        view = Utils.findRequiredView(source, R.id.rd_by_other, "field 'rd_by_other' and method 'onRadioButtonCheckChanged'");
        target.rd_by_other = Utils.castView(view, R.id.rd_by_other, "field 'rd_by_other'", RadioButton.class);
        rdByOtherView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onRadioButtonCheckChanged(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rd_by_time, "field 'rd_by_time' and method 'onRadioButtonCheckChanged'");
        target.rd_by_time = Utils.castView(view, R.id.rd_by_time, "field 'rd_by_time'", RadioButton.class);
        rdByTimeView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onRadioButtonCheckChanged(buttonView, isChecked);
            }
        });
        target.tvGroupBy = Utils.findRequiredViewAsType(source, R.id.tvGroupBy, "field 'tvGroupBy'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnApply, "field 'btnApply' and method 'clickListener'");
        target.btnApply = Utils.castView(view, R.id.btnApply, "field 'btnApply'", TextView.class);
        btnApplyView = view;
        // DebouncingOnClickListener ignores a second click arriving in quick succession, so a
        // double tap on Apply does not call onSettingsChanged twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickListener(clickedView);
            }
        });

        target.tvMatricsToShow = Utils.findRequiredViewAsType(source, R.id.tvMatricsToShow, "field 'tvMatricsToShow'", TextView.class);
        target.lblFixedAssets = Utils.findRequiredViewAsType(source, R.id.lblFixedAssets, "field 'lblFixedAssets'", TextView.class);
        target.matRixLL = Utils.findRequiredViewAsType(source, R.id.matRixLL, "field 'matRixLL'", LinearLayout.class);
        target.groupByLL = Utils.findRequiredViewAsType(source, R.id.groupByLL, "field 'groupByLL'", LinearLayout.class);
        target.assetsLL = Utils.findRequiredViewAsType(source, R.id.assetsLL, "field 'assetsLL'", LinearLayout.class);
        // Looked up as plain Views because the dialog only changes their visibility.
        target.assetView = Utils.findRequiredView(source, R.id.assetView, "field 'assetView'");
        target.assetTopView = Utils.findRequiredView(source, R.id.assetTopView, "field 'assetTopView'");
        target.voucher_divider = Utils.findRequiredView(source, R.id.voucher_divider, "field 'voucher_divider'");

        // Bound last, with the same pattern as the other grouping radios, so all three share
        // onRadioButtonCheckChanged.
        view = Utils.findRequiredView(source, R.id.rd_by_voucher, "field 'rd_by_voucher' and method 'onRadioButtonCheckChanged'");
        target.rd_by_voucher = Utils.castView(view, R.id.rd_by_voucher, "field 'rd_by_voucher'", RadioButton.class);
        rdByVoucherView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onRadioButtonCheckChanged(buttonView, isChecked);
            }
        });

    }

    // Detaches the listeners set in the constructor and drops the held references
    @Override
    public void unbind() {
        // A second call returns here without touching the views. The casts below rely on each
        // stored view being non-null, which the required lookups in the constructor ensure.
        if (target == null) {
            return;
        }
        ((CompoundButton) rdMonthlyView).setOnCheckedChangeListener(null);
        rdMonthlyView = null;
        ((CompoundButton) rdWeeklyView).setOnCheckedChangeListener(null);
        rdWeeklyView = null;
        ((CompoundButton) rdDailyView).setOnCheckedChangeListener(null);
        rdDailyView = null;
        ((CompoundButton) rdByOtherView).setOnCheckedChangeListener(null);
        rdByOtherView = null;
        ((CompoundButton) rdByTimeView).setOnCheckedChangeListener(null);
        rdByTimeView = null;
        btnApplyView.setOnClickListener(null);
        btnApplyView = null;
        ((CompoundButton) rdByVoucherView).setOnCheckedChangeListener(null);
        rdByVoucherView = null;
        // The target's own view fields keep their references; only the listeners and this object's
        // references are dropped.
        target = null;
    }


}
