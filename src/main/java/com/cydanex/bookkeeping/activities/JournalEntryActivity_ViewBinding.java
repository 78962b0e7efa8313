package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

/**
 * Binds the journal entry form. Seven views send clicks to onClickEvent, which has to tell them
 * apart by view id. Four of those views also back activity fields.
 */
public class JournalEntryActivity_ViewBinding implements Unbinder {
  private JournalEntryActivity target;

  private View journalNoTvView;

  private View journalDateTvView;

  private View deleteClickView;

  private View saveBtnView;

  private View selectAccountLayoutView;

  private View cancelClickView;

  private View attachmentRlView;

  /**
   * All lookups are required. The layout must contain every id used here, or construction throws
   * IllegalStateException.
   */
  public JournalEntryActivity_ViewBinding(final JournalEntryActivity target, View source) {
    this.target = target;

    View view;
    target.crDrCheckbox = Utils.findRequiredViewAsType(source, R.id.crDrCheckbox, "field 'crDrCheckbox'", CheckBox.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.journalNoTv, "field 'journalNoTv' and method 'onClickEvent'");
    target.journalNoTv = Utils.castView(view, R.id.journalNoTv, "field 'journalNoTv'", TextView.class);
    journalNoTvView = view;
    // Debounced, so a fast repeated tap reaches onClickEvent only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    target.journalNarrationEdt = Utils.findRequiredViewAsType(source, R.id.journalNarrationEdt, "field 'journalNarrationEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.journalDateTv, "field 'journalDateTv' and method 'onClickEvent'");
    target.journalDateTv = Utils.castView(view, R.id.journalDateTv, "field 'journalDateTv'", TextView.class);
    journalDateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteClick, "field 'deleteClick' and method 'onClickEvent'");
    // deleteClick and saveBtn are TextViews used as buttons. The listener set below is what makes
    // them clickable.
    target.deleteClick = Utils.castView(view, R.id.deleteClick, "field 'deleteClick'", TextView.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveBtn, "field 'saveBtn' and method 'onClickEvent'");
    target.saveBtn = Utils.castView(view, R.id.saveBtn, "field 'saveBtn'", TextView.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    // deleteDivider is bound as a plain View with no type check, so any view type in the layout is
    // accepted.
    target.deleteDivider = Utils.findRequiredView(source, R.id.deleteDivider, "field 'deleteDivider'");
    target.journalEntryRv = Utils.findRequiredViewAsType(source, R.id.journalEntryRv, "field 'journalEntryRv'", RecyclerView.class);
    target.attachmentCountTv = Utils.findRequiredViewAsType(source, R.id.attachmentCountTv, "field 'attachmentCountTv'", TextView.class);
    target.attachmentLl = Utils.findRequiredViewAsType(source, R.id.attachmentLl, "field 'attachmentLl'", LinearLayout.class);
    target.journalCrTv = Utils.findRequiredViewAsType(source, R.id.journalCrTv, "field 'journalCrTv'", TextView.class);
    target.journalDrTv = Utils.findRequiredViewAsType(source, R.id.journalDrTv, "field 'journalDrTv'", TextView.class);
    // selectAccountLayout, cancelClick and attachmentRl are click-only. The activity keeps no
    // field for them.
    view = Utils.findRequiredView(source, R.id.selectAccountLayout, "method 'onClickEvent'");
    selectAccountLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelClick, "method 'onClickEvent'");
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.attachmentRl, "method 'onClickEvent'");
    attachmentRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    JournalEntryActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crDrCheckbox = null;
    target.toolbar = null;
    target.journalNoTv = null;
    target.journalNarrationEdt = null;
    target.journalDateTv = null;
    target.deleteClick = null;
    target.saveBtn = null;
    target.deleteDivider = null;
    target.journalEntryRv = null;
    target.attachmentCountTv = null;
    target.attachmentLl = null;
    target.journalCrTv = null;
    target.journalDrTv = null;

    // Detaching each listener breaks that view's reference to the activity.
    journalNoTvView.setOnClickListener(null);
    journalNoTvView = null;
    journalDateTvView.setOnClickListener(null);
    journalDateTvView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    selectAccountLayoutView.setOnClickListener(null);
    selectAccountLayoutView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    attachmentRlView.setOnClickListener(null);
    attachmentRlView = null;
  }
}
