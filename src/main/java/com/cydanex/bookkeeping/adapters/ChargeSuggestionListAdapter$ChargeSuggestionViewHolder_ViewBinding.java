/*
 * Binds the parent layout and name text of one charge suggestion row into a
 * ChargeSuggestionListAdapter.ChargeSuggestionViewHolder. A missing or wrongly typed view id
 * throws an exception naming the field. unbind clears both fields and throws on a second call.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class ChargeSuggestionListAdapter$ChargeSuggestionViewHolder_ViewBinding implements Unbinder {
  private ChargeSuggestionListAdapter.ChargeSuggestionViewHolder target;

  public ChargeSuggestionListAdapter$ChargeSuggestionViewHolder_ViewBinding(
      ChargeSuggestionListAdapter.ChargeSuggestionViewHolder target, View source) {
    this.target = target;

    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
    target.chargeSuggestionNameTV = Utils.findRequiredViewAsType(source, R.id.chargeSuggestionNameTV, "field 'chargeSuggestionNameTV'", TextView.class);
  }

  @Override
  public void unbind() {
    ChargeSuggestionListAdapter.ChargeSuggestionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any further unbind fail at the check above.
    this.target = null;

    target.parentLayout = null;
    target.chargeSuggestionNameTV = null;
  }
}
