/*
 * Looks up each view of one opening-balance row by resource id inside the inflated row view and
 * stores it into the matching field of the given view holder, then clears those same fields again
 * on unbind. The constructor must run first, and unbind may run only once, because it nulls the
 * stored holder and a second call throws.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

public class OpeningBalanceListAdapter$TrailBalanceViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled; unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    private OpeningBalanceListAdapter.TrailBalanceViewHolder target;

    /**
     * Must run on the UI thread. Each lookup is required: a missing id or a view of another class
     * makes the lookup fail instead of leaving the field null, and the quoted field name is used
     * in that failure message.
     */
    @UiThread
    public OpeningBalanceListAdapter$TrailBalanceViewHolder_ViewBinding(OpeningBalanceListAdapter.TrailBalanceViewHolder target, View source) {
        this.target = target;

        target.accountTypeLayout = Utils.findRequiredViewAsType(source, R.id.accountTypeLayout, "field 'accountTypeLayout'", LinearLayout.class);
        target.accountTypeNameTv = Utils.findRequiredViewAsType(source, R.id.accountTypeNameTv, "field 'accountTypeNameTv'", TextView.class);
        target.totalAccountCreditTv = Utils.findRequiredViewAsType(source, R.id.totalAccountCreditTv, "field 'totalAccountCreditTv'", TextView.class);
        target.totalAccountDebitTv = Utils.findRequiredViewAsType(source, R.id.totalAccountDebitTv, "field 'totalAccountDebitTv'", TextView.class);
        target.accountNameTv = Utils.findRequiredViewAsType(source, R.id.accountNameTv, "field 'accountNameTv'", TextView.class);
        target.debitAmountEdt = Utils.findRequiredViewAsType(source, R.id.debitAmountEdt, "field 'debitAmountEdt'", DecimalEditText.class);
        target.debitAmountTv = Utils.findRequiredViewAsType(source, R.id.debitAmountTv, "field 'debitAmountTv'", TextView.class);
        target.creditAmountEdt = Utils.findRequiredViewAsType(source, R.id.creditAmountEdt, "field 'creditAmountEdt'", DecimalEditText.class);
        target.creditAmountTv = Utils.findRequiredViewAsType(source, R.id.creditAmountTv, "field 'creditAmountTv'", TextView.class);
        target.debitAmountLayout = Utils.findRequiredViewAsType(source, R.id.debitAmountLayout, "field 'debitAmountLayout'", RelativeLayout.class);
        target.creditAmountLayout = Utils.findRequiredViewAsType(source, R.id.creditAmountLayout, "field 'creditAmountLayout'", RelativeLayout.class);
        target.crTitleTv = Utils.findRequiredViewAsType(source, R.id.crTitleTv, "field 'crTitleTv'", TextView.class);
        target.accountDetailsLayout = Utils.findRequiredViewAsType(source, R.id.accountDetailsLayout, "field 'accountDetailsLayout'", LinearLayout.class);
        target.arrowMark = Utils.findRequiredViewAsType(source, R.id.arrowMark, "field 'arrowMark'", ImageView.class);
        // showDivider is only needed as a plain View, so no cast to a widget class is requested.
        target.showDivider = Utils.findRequiredView(source, R.id.showDivider, "field 'showDivider'");
        target.drTitleTv = Utils.findRequiredViewAsType(source, R.id.drTitleTv, "field 'drTitleTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The holder is read into a local before the field is cleared, so its views can still be
        // released after the binding forgets its target.
        OpeningBalanceListAdapter.TrailBalanceViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference means the holder no longer keeps the row's views
        // reachable.
        target.accountTypeLayout = null;
        target.accountTypeNameTv = null;
        target.totalAccountCreditTv = null;
        target.totalAccountDebitTv = null;
        target.accountNameTv = null;
        target.debitAmountEdt = null;
        target.debitAmountTv = null;
        target.creditAmountEdt = null;
        target.creditAmountTv = null;
        target.debitAmountLayout = null;
        target.creditAmountLayout = null;
        target.crTitleTv = null;
        target.accountDetailsLayout = null;
        target.arrowMark = null;
        target.showDivider = null;
        target.drTitleTv = null;
    }
}
