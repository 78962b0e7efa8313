/*
 * Wires a TermsConditionDialogInvoice to its inflated layout. The constructor finds the text view,
 * checkbox and delete button by id and stores them in the target's fields. It then attaches click
 * listeners to the delete, cancel and done views, and all three forward to the target's
 * onClickEvent, which must tell them apart by view id. The three clicked views are kept in this
 * binding so that unbind can detach their listeners. unbind is valid only once.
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

public class TermsConditionDialogInvoice_ViewBinding implements Unbinder {
  private TermsConditionDialogInvoice target;

  private View viewDeleteBtn;

  private View viewCancelBtn;

  private View viewDoneBtn;

  public TermsConditionDialogInvoice_ViewBinding(final TermsConditionDialogInvoice target,
      View source) {
    this.target = target;

    View view;
    target.termsConditionTv = Utils.findRequiredViewAsType(source, R.id.termsConditionTv, "field 'termsConditionTv'", TextView.class);
    target.setDefaultChk = Utils.findRequiredViewAsType(source, R.id.setDefaultChk, "field 'setDefaultChk'", CheckBox.class);
    // The delete button is both a field and a click source, so it is looked up once as a plain
    // View and then cast. Cancel and done only get a listener and have no field on the target.
    view = Utils.findRequiredView(source, R.id.deleteBtn, "field 'deleteBtn' and method 'onClickEvent'");
    target.deleteBtn = Utils.castView(view, R.id.deleteBtn, "field 'deleteBtn'", Button.class);
    viewDeleteBtn = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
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
    TermsConditionDialogInvoice target = this.target;
    // The target reference is cleared first, so a second call to unbind hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.termsConditionTv = null;
    target.setDefaultChk = null;
    target.deleteBtn = null;

    // Removing the listeners stops the views from holding the dialog after unbind.
    viewDeleteBtn.setOnClickListener(null);
    viewDeleteBtn = null;
    viewCancelBtn.setOnClickListener(null);
    viewCancelBtn = null;
    viewDoneBtn.setOnClickListener(null);
    viewDoneBtn = null;
  }
}
