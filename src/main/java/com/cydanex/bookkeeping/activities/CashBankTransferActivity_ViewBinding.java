/*
 * Finds the transfer form's views in source, stores eleven of them in CashBankTransferActivity's
 * fields, and gives eight views a debouncing listener that forwards the clicked view. Three of
 * those eight (date, action button, delete layout) are also activity fields, and the other five
 * are held only in this class. unbind nulls the activity fields, then removes every listener
 * through this class's references, and throws IllegalStateException on a second call.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

/**
 * Binds CashBankTransferActivity and routes eight clicks to onClick: date, save, delete,
 * both account pickers, cancel, attachment and formatNoLayout.
 */
public class CashBankTransferActivity_ViewBinding implements Unbinder {
  private CashBankTransferActivity target;

  /**
   * Each of the eight View fields holds one clicked view so unbind can still reach it after the
   * matching activity field, if any, is cleared.
   */
  private View deleteClickView;

  private View transferDateView;

  private View saveTransferView;

  private View attachmentView;

  private View fromSelectionView;

  private View cancelClickView;

  private View toSelectionView;

  private View formatNoLayoutView;

  public CashBankTransferActivity_ViewBinding(final CashBankTransferActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The quoted text mentions 'onButtonClick' and 'transferDateTv', but the listener calls
    // onClick and the field is dateText. Those strings appear only in lookup failure messages.
    view = Utils.findRequiredView(source, R.id.dateText, "field 'transferDateTv' and method 'onButtonClick'");
    target.dateText = Utils.castView(view, R.id.dateText, "field 'transferDateTv'", TextView.class);
    transferDateView = view;
    // Every listener forwards the clicked view to the same onClick, which must distinguish
    // them by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Through the captured final target, so this listener outlives this.target being nulled
        // until unbind detaches it.
        target.onClick(v);
      }
    });
    target.fromAccountText = Utils.findRequiredViewAsType(source, R.id.fromAccountText, "field 'fromAccountNameTv'", TextView.class);
    target.toAccountText = Utils.findRequiredViewAsType(source, R.id.toAccountText, "field 'toAccountNameTv'", TextView.class);
    // The save control is id actionButton, and its view is cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.actionButton, "field 'saveTransferBtn' and method 'onButtonClick'");
    target.actionButton = Utils.castView(view, R.id.actionButton, "field 'saveTransferBtn'", TextView.class);
    saveTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.amountEdit = Utils.findRequiredViewAsType(source, R.id.amountEdit, "field 'transferAmountEdt'", DecimalEditText.class);
    target.narrationEdit = Utils.findRequiredViewAsType(source, R.id.narrationEdit, "field 'transferNarrationEdt'", EditText.class);
    // The delete row is a required lookup, so the layout must include deleteLayout. Its
    // LinearLayout cast goes to the activity, and the raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.deleteLayout, "field 'deleteClick' and method 'onButtonClick'");
    target.deleteLayout = Utils.castView(view, R.id.deleteLayout, "field 'deleteClick'", LinearLayout.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.attachmentCountText = Utils.findRequiredViewAsType(source, R.id.attachmentCountText, "field 'attachmentCountTv'", TextView.class);
    target.formatNoText = Utils.findRequiredViewAsType(source, R.id.formatNoText, "field 'formatNoTv'", TextView.class);
    target.imagesLayout = Utils.findRequiredViewAsType(source, R.id.imagesLayout, "field 'attachmentLl'", LinearLayout.class);
    // The id here is fromAccountLayout, and its pair below is toAccountLayout, the ids the
    // activity's onClick tells apart.
    view = Utils.findRequiredView(source, R.id.fromAccountLayout, "method 'onButtonClick'");
    fromSelectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toAccountLayout, "method 'onButtonClick'");
    toSelectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The cancel control, id cancelImage, is stored here as cancelClickView.
    view = Utils.findRequiredView(source, R.id.cancelImage, "method 'onButtonClick'");
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The clickable row attachmentLayout is a different view from imagesLayout, which the activity
    // holds as a field.
    view = Utils.findRequiredView(source, R.id.attachmentLayout, "method 'onButtonClick'");
    attachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.formatNoLayout, "method 'onButtonClick'");
    formatNoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CashBankTransferActivity target = this.target;
    // A second unbind throws here before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.dateText = null;
    target.fromAccountText = null;
    target.toAccountText = null;
    target.actionButton = null;
    target.amountEdit = null;
    target.narrationEdit = null;
    target.deleteLayout = null;
    target.attachmentCountText = null;
    target.formatNoText = null;
    target.imagesLayout = null;

    // Listeners are detached in binding order. Each field was set unconditionally in the
    // constructor, so none is null on the first unbind.
    transferDateView.setOnClickListener(null);
    transferDateView = null;
    saveTransferView.setOnClickListener(null);
    saveTransferView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    fromSelectionView.setOnClickListener(null);
    fromSelectionView = null;
    toSelectionView.setOnClickListener(null);
    toSelectionView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    attachmentView.setOnClickListener(null);
    attachmentView = null;
    formatNoLayoutView.setOnClickListener(null);
    formatNoLayoutView = null;
  }
}
