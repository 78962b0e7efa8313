/*
 * Looks up each of the row layout's views by id in the given source view and stores it in the
 * matching field of the holder, then on unbind sets those fields back to null so the holder no
 * longer refers to the views. The constructor fills the fields; unbind can succeed only once,
 * because it clears the target first and a second call finds it null and throws.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class ExpenseListAdapter$PayGivenViewHolder_ViewBinding implements Unbinder {
     /**
      * Holder whose fields are filled; unbind sets it to null, which is how a repeated unbind is
      * detected.
      */
     private ExpenseListAdapter.PayGivenViewHolder target;

     public ExpenseListAdapter$PayGivenViewHolder_ViewBinding(ExpenseListAdapter.PayGivenViewHolder target, View source) {
          this.target = target;

          // Each lookup fails at once if the id is absent from the source view or the view has a
          // different type, and the quoted text names the field in that error; the set of fields
          // here matches the @BindView fields in the holder.
          target.dateDividerTv = Utils.findRequiredViewAsType(source, R.id.dateDividerTv, "field 'dateDividerTv'", TextView.class);
          target.itemListLayout = Utils.findRequiredViewAsType(source, R.id.itemListLayout, "field 'itemListLayout'", LinearLayout.class);
          target.itemDateTv = Utils.findRequiredViewAsType(source, R.id.itemDateTv, "field 'itemDateTv'", TextView.class);
          target.itemMonthTv = Utils.findRequiredViewAsType(source, R.id.itemMonthTv, "field 'itemMonthTv'", TextView.class);
          target.itemExpensesTv = Utils.findRequiredViewAsType(source, R.id.itemExpensesTv, "field 'itemExpensesTv'", TextView.class);
          target.accountEffectedTv = Utils.findRequiredViewAsType(source, R.id.accountEffectedTv, "field 'accountEffectedTv'", TextView.class);
          target.statusBadge = Utils.findRequiredViewAsType(source, R.id.statusBadge, "field 'statusBadge'", TextView.class);
          target.dateDividerLayout = Utils.findRequiredViewAsType(source, R.id.dateDividerLayout, "field 'dateDividerLayout'", RelativeLayout.class);
          target.itemAmountTv = Utils.findRequiredViewAsType(source, R.id.itemAmountTv, "field 'itemAmountTv'", TextView.class);
          target.itemNoTv = Utils.findRequiredViewAsType(source, R.id.itemNoTv, "field 'itemNoTv'", TextView.class);
          target.selectionIv = Utils.findRequiredViewAsType(source, R.id.selectionIv, "field 'selectionIv'", ImageView.class);
          target.selectAllInMonthIV = Utils.findRequiredViewAsType(source, R.id.selectAllInMonthIV, "field 'selectAllInMonthIV'", ImageView.class);
     }

     @Override
     public void unbind() {
          // Read into a local so the fields can still be cleared after the member is set to null
          // below.
          ExpenseListAdapter.PayGivenViewHolder target = this.target;
          // Clearing the target before the fields means a second call throws instead of silently
          // doing nothing.
          if (target == null) throw new IllegalStateException("Bindings already cleared.");
          this.target = null;

          target.dateDividerTv = null;
          target.itemListLayout = null;
          target.itemDateTv = null;
          target.itemMonthTv = null;
          target.itemExpensesTv = null;
          target.accountEffectedTv = null;
          target.statusBadge = null;
          target.dateDividerLayout = null;
          target.itemAmountTv = null;
          target.itemNoTv = null;
          target.selectionIv = null;
          target.selectAllInMonthIV = null;
     }
}
