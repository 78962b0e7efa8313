/*
 * Binds the toolbar, list, input field, save button and three text views of an OtherChargeActivity
 * layout, and sends save clicks to the activity's onClick. Every view except the save button is
 * optional and stays null when its id is absent. saveView keeps the button so unbind can remove
 * its listener once the activity's fields are cleared.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class OtherChargeActivity_ViewBinding implements Unbinder {
  private OtherChargeActivity target;

  private View saveView;

  public OtherChargeActivity_ViewBinding(OtherChargeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Null when the layout has no input_field; the activity must check before using it.
    target.inputField = Utils.findOptionalViewAsType(source, R.id.input_field, "field 'inputField'", EditText.class);
    View view;
    // The only required lookup in this class: a layout missing saveBtn throws here.
    view = Utils.findRequiredView(source, R.id.saveBtn, "field 'saveBtn' and method 'onClick'");
    target.saveBtn = Utils.castView(view, R.id.saveBtn, "field 'saveBtn'", TextView.class);
    saveView = view;
    // The debouncing listener ignores further clicks until the one being handled has finished its
    // pass, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.emptyHintText = Utils.findOptionalViewAsType(source, R.id.empty_hint_text, "field 'emptyHintText'", TextView.class);
    target.summaryText = Utils.findOptionalViewAsType(source, R.id.summary_text, "field 'summaryText'", TextView.class);
    target.headerText = Utils.findOptionalViewAsType(source, R.id.header_text, "field 'headerText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherChargeActivity target = this.target;
    // unbind may run only once per binding; a repeated call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.inputField = null;
    target.saveBtn = null;
    target.emptyHintText = null;
    target.summaryText = null;
    target.headerText = null;

    // The listener captures target, so it is removed here to release the activity.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
