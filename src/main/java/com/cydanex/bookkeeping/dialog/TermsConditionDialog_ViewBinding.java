/*
 * Wires a TermsConditionDialog to its layout in the same way. The constructor fills the target's
 * text view, checkbox and delete button fields by id. Delete, cancel and done each get a debounced
 * click listener that calls the target's onClickEvent, so that method must branch on the clicked
 * view's id. unbind nulls the target fields, detaches the three listeners and throws if it is
 * called after the bindings were already cleared.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class TermsConditionDialog_ViewBinding implements Unbinder {
  private TermsConditionDialog target;

  private View viewDeleteBtn;

  private View viewCancelBtn;

  private View viewDoneBtn;

  public TermsConditionDialog_ViewBinding(final TermsConditionDialog target, View source) {
    this.target = target;

    View view;
    target.termsConditionTv = Utils.findRequiredViewAsType(source, R.id.termsConditionTv, "field 'termsConditionTv'", TextView.class);
    target.setDefaultChk = Utils.findRequiredViewAsType(source, R.id.setDefaultChk, "field 'setDefaultChk'", CheckBox.class);
    // The description string names both the field and the method, so a missing deleteBtn produces
    // an error message that mentions both uses.
    view = Utils.findRequiredView(source, R.id.deleteBtn, "field 'deleteBtn' and method 'onClickEvent'");
    target.deleteBtn = Utils.castView(view, R.id.deleteBtn, "field 'deleteBtn'", Button.class);
    viewDeleteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Cancel and done are looked up only to hang a listener on them; the target has no field for
    // either.
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'onClickEvent'");
    viewCancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doneBtn, "method 'onClickEvent'");
    viewDoneBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TermsConditionDialog target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.termsConditionTv = null;
    target.setDefaultChk = null;
    target.deleteBtn = null;

    viewDeleteBtn.setOnClickListener(null);
    viewDeleteBtn = null;
    viewCancelBtn.setOnClickListener(null);
    viewCancelBtn = null;
    viewDoneBtn.setOnClickListener(null);
    viewDoneBtn = null;
  }
}
