/*
 * Given the activity and its root view, the constructor fills the activity's toolbar and two
 * text-input fields and attaches one click listener each to the cancel and save views. It keeps
 * those two views privately so that unbind can later detach their listeners. A lookup that finds
 * no view, or a view of another class, throws.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

/**
 * Binds the header/footer screen's views into the activity and sends cancel and save clicks to
 * onClick. unbind undoes both.
 */
public class InvoiceHeaderFooterActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; a null value here means the binding has
   * already been cleared.
   */
  private InvoiceHeaderFooterActivity target;

  private View cancelBtnView;

  private View saveBtnView;

  public InvoiceHeaderFooterActivity_ViewBinding(final InvoiceHeaderFooterActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException when source has no view with that id or the view is
    // not of the given class; the quoted text is used only in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.footerEditText = Utils.findRequiredViewAsType(source, R.id.footerEditText, "field 'footerEt'", EditText.class);
    target.headerEditText = Utils.findRequiredViewAsType(source, R.id.headerEditText, "field 'headerEt'", EditText.class);
    // The cancel view has no activity field, so this private reference is the only handle unbind
    // has for removing its listener.
    view = Utils.findRequiredView(source, R.id.cancelTV, "method 'onViewClick'");
    cancelBtnView = view;
    // Debounced, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveTV, "method 'onViewClick'");
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceHeaderFooterActivity target = this.target;
    // A second call finds target already null and throws, so unbind runs at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.footerEditText = null;
    target.headerEditText = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // stop holding a reference to it.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
