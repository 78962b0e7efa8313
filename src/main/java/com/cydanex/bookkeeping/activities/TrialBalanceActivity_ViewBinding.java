/*
 * Maps the trial balance screen's optional views onto activity fields: the list, the date filter,
 * the debit and credit totals, the title and calculation containers, the zero-row toggle and the
 * opening-balance row. Each lookup returns null for an absent id and throws on a type mismatch.
 * Because nothing is wired to listeners, unbind only has to null the fields after dropping the
 * activity reference.
 */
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
 * dateButtonLayout and zeroToggleLayout.
 */
public class TrialBalanceActivity_ViewBinding implements Unbinder {
    /**
     * Cleared at the start of unbind, so a null value means the fields are already released.
     */
    private TrialBalanceActivity activity;


    public TrialBalanceActivity_ViewBinding(TrialBalanceActivity activity, View view) {
        this.activity = activity;
        activity.toolbar = Utils.findOptionalViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The quoted text is only the error-message label. The field actually set is recyclerView,
        // and the other quoted names in this constructor likewise differ from the fields they
        // assign.
        activity.recyclerView = Utils.findOptionalViewAsType(view, R.id.recyclerView, "field 'trialBalanceRv'", RecyclerView.class);
        activity.dateLayout = Utils.findOptionalViewAsType(view, R.id.dateLayout, "field 'filterDateLayout'", LinearLayout.class);
        // totalDebitView and totalCreditView must both be TextViews in the layout for the cast to
        // succeed.
        activity.totalDebitView = Utils.findOptionalViewAsType(view, R.id.totalDebitView, "field 'totalDebitAmountTv'", TextView.class);
        activity.totalCreditView = Utils.findOptionalViewAsType(view, R.id.totalCreditView, "field 'totalCreditAmountTv'", TextView.class);
        activity.dateText = Utils.findOptionalViewAsType(view, R.id.dateText, "field 'trialBalanceDate'", TextView.class);
        // dateLayout and dateButtonLayout are distinct ids, so either can be present without the
        // other.
        activity.dateButtonLayout = Utils.findOptionalViewAsType(view, R.id.dateButtonLayout, "field 'dateClick'", LinearLayout.class);
        activity.titleLayout = Utils.findOptionalViewAsType(view, R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
        activity.calculationLayout = Utils.findOptionalViewAsType(view, R.id.calculationLayout, "field 'calculationLayout'", LinearLayout.class);
        // zeroToggleLayout is a RelativeLayout while the neighbouring containers are
        // LinearLayouts. The field type must match the layout element.
        activity.zeroToggleLayout = Utils.findOptionalViewAsType(view, R.id.zeroToggleLayout, "field 'expandCollapseRl'", RelativeLayout.class);
        activity.zeroToggleText = Utils.findOptionalViewAsType(view, R.id.zeroToggleText, "field 'expandCollapseTv'", TextView.class);
        activity.openingBalanceLayout = Utils.findOptionalViewAsType(view, R.id.openingBalanceLayout, "field 'diffOpeningBalanceLayout'", LinearLayout.class);
        // The Dr and Cr opening amounts use two ids, so a layout with only one of them leaves the
        // other field null.
        activity.openingDrText = Utils.findOptionalViewAsType(view, R.id.openingDrAmount, "field 'diffOpeningBalanceValue'", TextView.class);
        activity.openingCrText = Utils.findOptionalViewAsType(view, R.id.openingCrAmount, "field 'diffOpeningBalanceClosingValue'", TextView.class);
    }

    @Override
    public void unbind() {
        TrialBalanceActivity activity = this.activity;
        if (activity == null) {
            return;
        }
        // Setting this first turns any later unbind into a no-op at the check above.
        this.activity = null;
        activity.toolbar = null;
        activity.recyclerView = null;
        activity.dateLayout = null;
        activity.totalDebitView = null;
        activity.totalCreditView = null;
        activity.dateText = null;
        activity.dateButtonLayout = null;
        activity.titleLayout = null;
        activity.calculationLayout = null;
        activity.zeroToggleLayout = null;
        activity.zeroToggleText = null;
        activity.openingBalanceLayout = null;
        activity.openingDrText = null;
        activity.openingCrText = null;
    }
}
