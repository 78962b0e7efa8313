package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

/**
 * Binds fourteen views of the trial balance screen. No listeners are set here, including on
 * dateClick and expandCollapseRl.
 */
public class TrialBalanceActivity_ViewBinding implements Unbinder {
    private TrialBalanceActivity activity;


    public TrialBalanceActivity_ViewBinding(TrialBalanceActivity activity, View view) {
        this.activity = activity;
        activity.toolbar = Utils.findViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.trialBalanceRv = Utils.findViewAsType(view, R.id.trialBalanceRv, "field 'trialBalanceRv'", RecyclerView.class);
        activity.filterDateLayout = Utils.findViewAsType(view, R.id.filterDateLayout, "field 'filterDateLayout'", LinearLayout.class);
        activity.totalDebitAmountTv = Utils.findViewAsType(view, R.id.totalDebitAmountTv, "field 'totalDebitAmountTv'", TextView.class);
        activity.totalCreditAmountTv = Utils.findViewAsType(view, R.id.totalCreditAmountTv, "field 'totalCreditAmountTv'", TextView.class);
        activity.trialBalanceDate = Utils.findViewAsType(view, R.id.trialBalanceDate, "field 'trialBalanceDate'", TextView.class);
        activity.dateClick = Utils.findViewAsType(view, R.id.dateClick, "field 'dateClick'", LinearLayout.class);
        activity.titleLayout = Utils.findViewAsType(view, R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
        activity.calculationLayout = Utils.findViewAsType(view, R.id.calculationLayout, "field 'calculationLayout'", LinearLayout.class);
        // expandCollapseRl is a RelativeLayout while the neighbouring containers are
        // LinearLayouts. The field type must match the layout element.
        activity.expandCollapseRl = Utils.findViewAsType(view, R.id.expandCollapseRl, "field 'expandCollapseRl'", RelativeLayout.class);
        activity.expandCollapseTv = Utils.findViewAsType(view, R.id.expandCollapseTv, "field 'expandCollapseTv'", TextView.class);
        activity.diffOpeningBalanceLayout = Utils.findViewAsType(view, R.id.diffOpeningBalanceLayout, "field 'diffOpeningBalanceLayout'", LinearLayout.class);
        activity.diffOpeningBalanceValue = Utils.findViewAsType(view, R.id.diffOpeningBalanceValue, "field 'diffOpeningBalanceValue'", TextView.class);
        activity.diffOpeningBalanceClosingValue = Utils.findViewAsType(view, R.id.diffOpeningBalanceClosingValue, "field 'diffOpeningBalanceClosingValue'", TextView.class);
    }

    @Override
    public void unbind() {
        TrialBalanceActivity activity = this.activity;
        // Returns on a repeated call, so each unbind after the first does nothing.
        if (activity == null) {
            return;
        }
        this.activity = null;
        // Every field bound in the constructor is nulled here. A new field added there needs a
        // matching line here, or the view stays referenced after unbind.
        activity.toolbar = null;
        activity.trialBalanceRv = null;
        activity.filterDateLayout = null;
        activity.totalDebitAmountTv = null;
        activity.totalCreditAmountTv = null;
        activity.trialBalanceDate = null;
        activity.dateClick = null;
        activity.titleLayout = null;
        activity.calculationLayout = null;
        activity.expandCollapseRl = null;
        activity.expandCollapseTv = null;
        activity.diffOpeningBalanceLayout = null;
        activity.diffOpeningBalanceValue = null;
        activity.diffOpeningBalanceClosingValue = null;
    }
}
