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
 * Binds CashBankTransferActivity and routes eight clicks to onButtonClick: date, save, delete,
 * both account pickers, cancel, attachment and formatNoLayout.
 */
public class CashBankTransferActivity_ViewBinding implements Unbinder {
  private CashBankTransferActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener. fromSelectionAccRL,
   * toSelectionAccRl, cancelClick, attachmentRl and formatNoLayout have no activity field, so
   * these are their only references.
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

    // Reused for each clickable view. Store it in its holder field before the next lookup
    // overwrites it.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.transferDateTv, "field 'transferDateTv' and method 'onButtonClick'");
    target.transferDateTv = Utils.castView(view, R.id.transferDateTv, "field 'transferDateTv'", TextView.class);
    transferDateView = view;
    // Every listener forwards the clicked view to the same onButtonClick, which must distinguish
    // them by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.fromAccountNameTv = Utils.findRequiredViewAsType(source, R.id.fromAccountNameTv, "field 'fromAccountNameTv'", TextView.class);
    target.toAccountNameTv = Utils.findRequiredViewAsType(source, R.id.toAccountNameTv, "field 'toAccountNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.saveTransferBtn, "field 'saveTransferBtn' and method 'onButtonClick'");
    target.saveTransferBtn = Utils.castView(view, R.id.saveTransferBtn, "field 'saveTransferBtn'", TextView.class);
    saveTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.transferAmountEdt = Utils.findRequiredViewAsType(source, R.id.transferAmountEdt, "field 'transferAmountEdt'", DecimalEditText.class);
    target.transferNarrationEdt = Utils.findRequiredViewAsType(source, R.id.transferNarrationEdt, "field 'transferNarrationEdt'", EditText.class);
    // This is bound as LinearLayout, not TextView. Changing the layout element's type means
    // changing both this class argument and the field.
    view = Utils.findRequiredView(source, R.id.deleteClick, "field 'deleteClick' and method 'onButtonClick'");
    target.deleteClick = Utils.castView(view, R.id.deleteClick, "field 'deleteClick'", LinearLayout.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.attachmentCountTv = Utils.findRequiredViewAsType(source, R.id.attachmentCountTv, "field 'attachmentCountTv'", TextView.class);
    target.formatNoTv = Utils.findRequiredViewAsType(source, R.id.formatNoTv, "field 'formatNoTv'", TextView.class);
    target.attachmentLl = Utils.findRequiredViewAsType(source, R.id.attachmentLl, "field 'attachmentLl'", LinearLayout.class);
    // The id here is fromSelectionAccRL, while its pair below is toSelectionAccRl. Each casing
    // must match the layout exactly.
    view = Utils.findRequiredView(source, R.id.fromSelectionAccRL, "method 'onButtonClick'");
    fromSelectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toSelectionAccRl, "method 'onButtonClick'");
    toSelectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelClick, "method 'onButtonClick'");
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.attachmentRl, "method 'onButtonClick'");
    attachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.formatNoLayout, "method 'onButtonClick'");
    formatNoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CashBankTransferActivity target = this.target;
    // Clearing target first makes a repeat unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.transferDateTv = null;
    target.fromAccountNameTv = null;
    target.toAccountNameTv = null;
    target.saveTransferBtn = null;
    target.transferAmountEdt = null;
    target.transferNarrationEdt = null;
    target.deleteClick = null;
    target.attachmentCountTv = null;
    target.formatNoTv = null;
    target.attachmentLl = null;

    // Removing the listeners releases each view's captured reference to the activity. All eight
    // views from the constructor must appear here.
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
