/*
 * Binds the four views of a journal entry row (account name, amount field, credit/debit toggle and
 * remove icon) onto a JournalViewHolder by id, and unbinds by nulling the same fields. unbind
 * works once; a second call throws because target is already null.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

public class JournalEntryAdapter$JournalViewHolder_ViewBinding implements Unbinder {
  private JournalEntryAdapter.JournalViewHolder target;

  @UiThread
  public JournalEntryAdapter$JournalViewHolder_ViewBinding(
      JournalEntryAdapter.JournalViewHolder target, View source) {
    this.target = target;

    target.itemAccountName = Utils.findRequiredViewAsType(source, R.id.itemAccountName, "field 'itemAccountName'", TextView.class);
    // The layout must hold a DecimalEditText under this id, or the lookup throws.
    target.itemJournalAmount = Utils.findRequiredViewAsType(source, R.id.itemJournalAmount, "field 'itemJournalAmount'", DecimalEditText.class);
    target.itemCrDrCheck = Utils.findRequiredViewAsType(source, R.id.itemCrDrCheck, "field 'itemCrDrCheck'", TextView.class);
    target.journalRemove = Utils.findRequiredViewAsType(source, R.id.journalRemove, "field 'journalRemove'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JournalEntryAdapter.JournalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind call is rejected by the check above.
    this.target = null;

    target.itemAccountName = null;
    target.itemJournalAmount = null;
    target.itemCrDrCheck = null;
    target.journalRemove = null;
  }
}
