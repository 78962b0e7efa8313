package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

/**
 * Binds OtherChargeActivity's views. Only the save button gets a click listener.
 */
public class OtherChargeActivity_ViewBinding implements Unbinder {
  private OtherChargeActivity target;

  private View saveView;

  public OtherChargeActivity_ViewBinding(OtherChargeActivity target, View source) {
    this.target = target;

    target.toolbar = binding.ViewFinder.findViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.suggestionListRv = binding.ViewFinder.findViewAsType(source, R.id.suggestionListRv, "field 'suggestionListRv'", RecyclerView.class);
    target.enterChargeET = binding.ViewFinder.findViewAsType(source, R.id.enterChargeET, "field 'enterChargeET'", EditText.class);
    View view;
    // The view is found once, cast to TextView for saveBtn, and also held in saveView so unbind
    // can remove the listener even after saveBtn is nulled.
    view = binding.ViewFinder.findView(source, R.id.saveBtn, "field 'saveBtn' and method 'onButtonClick'");
    target.saveBtn = binding.ViewFinder.castView(view, R.id.saveBtn, "field 'saveBtn'", TextView.class);
    saveView = view;
    view.setOnClickListener(new binding.ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.commonlyUsedTV = binding.ViewFinder.findViewAsType(source, R.id.commonlyUsedTV, "field 'commonlyUsedTV'", TextView.class);
    target.enterNewNameDescriptionTV = binding.ViewFinder.findViewAsType(source, R.id.enterNewNameDescriptionTV, "field 'enterNewNameDescriptionTV'", TextView.class);
    target.otherChargeDescriptionTV = binding.ViewFinder.findViewAsType(source, R.id.otherChargeDescriptionTV, "field 'otherChargeDescriptionTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherChargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.suggestionListRv = null;
    target.enterChargeET = null;
    target.saveBtn = null;
    target.commonlyUsedTV = null;
    target.enterNewNameDescriptionTV = null;
    target.otherChargeDescriptionTV = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
