/*
 * Fills thirteen view fields of the journal entry activity from its root view and gives each of
 * its click sources a debounced listener that forwards to onClick. Views that are both fields and
 * click sources are fetched once, type-checked with castView, and also kept in this binding's
 * private fields. unbind nulls every activity field and then detaches each listener through those
 * private references. ButterKnife's debouncing uses one flag shared by all such listeners, so a
 * tap on one of these views also briefly ignores taps on the others.
 */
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
 * Binds the journal entry form. Seven views send clicks to onClick, which has to tell them
 * apart by view id. Four of those views also back activity fields.
 */
public class JournalEntryActivity_ViewBinding implements Unbinder {
  /**
   * Captured by all the anonymous listeners; set to null at the start of unbind.
   */
  private JournalEntryActivity target;

  /**
   * Same object as target.journalNoView, kept so unbind can detach its listener after that field
   * is nulled.
   */
  private View journalNoTvView;

  /**
   * Same object as target.dateView.
   */
  private View journalDateTvView;

  /**
   * Same object as target.deleteButton.
   */
  private View deleteClickView;

  /**
   * Same object as target.saveButton.
   */
  private View saveBtnView;

  /**
   * The only references to the add-accounts, back and attachment views, which have no activity
   * fields.
   */
  private View selectAccountLayoutView;

  private View cancelClickView;

  private View attachmentRlView;

  public JournalEntryActivity_ViewBinding(final JournalEntryActivity target, View source) {
    this.target = target;

    View view;
    // The toggle is a CheckBox; this binding attaches no change listener to it, only the field.
    target.drCrToggle = Utils.findRequiredViewAsType(source, R.id.toggle_button, "field 'crDrCheckbox'", CheckBox.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Looked up once; castView throws if the view under invoice_no is not a TextView, and the same
    // object is then kept for the listener.
    view = Utils.findRequiredView(source, R.id.invoice_no, "field 'journalNoTv' and method 'onClickEvent'");
    target.journalNoView = Utils.castView(view, R.id.invoice_no, "field 'journalNoTv'", TextView.class);
    journalNoTvView = view;
    // Debounced, so a fast repeated tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.narrationField = Utils.findRequiredViewAsType(source, R.id.narration_field, "field 'journalNarrationEdt'", EditText.class);
    // The date view follows the same pattern: one lookup, a TextView cast for the field, and the
    // raw view kept for unbind.
    view = Utils.findRequiredView(source, R.id.transaction_date, "field 'journalDateTv' and method 'onClickEvent'");
    target.dateView = Utils.castView(view, R.id.transaction_date, "field 'journalDateTv'", TextView.class);
    journalDateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_way, "field 'deleteClick' and method 'onClickEvent'");
    // deleteButton and saveButton are TextViews used as buttons. The listener set below is what makes
    // them clickable.
    target.deleteButton = Utils.castView(view, R.id.delete_way, "field 'deleteClick'", TextView.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_button, "field 'saveBtn' and method 'onClickEvent'");
    target.saveButton = Utils.castView(view, R.id.save_button, "field 'saveBtn'", TextView.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // editModeView is bound as a plain View with no type check, so any view type in the layout is
    // accepted.
    target.editModeView = Utils.findRequiredView(source, R.id.way_delete_layout, "field 'deleteDivider'");
    // The list, attachment count, images layout and both totals are bound as fields only; nothing
    // in this binding writes to them.
    target.accountsList = Utils.findRequiredViewAsType(source, R.id.accounts_list, "field 'journalEntryRv'", RecyclerView.class);
    target.attachmentCountView = Utils.findRequiredViewAsType(source, R.id.attachments_value, "field 'attachmentCountTv'", TextView.class);
    target.imagesLayout = Utils.findRequiredViewAsType(source, R.id.images_layout, "field 'attachmentLl'", LinearLayout.class);
    target.totalCreditView = Utils.findRequiredViewAsType(source, R.id.total_credit_amount, "field 'journalCrTv'", TextView.class);
    target.totalDebitView = Utils.findRequiredViewAsType(source, R.id.total_debit_amount, "field 'journalDrTv'", TextView.class);
    // add_accounts_button, back_button and attachment_button are click-only. The activity keeps no
    // field for them.
    view = Utils.findRequiredView(source, R.id.add_accounts_button, "method 'onClickEvent'");
    selectAccountLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back view forwards to the same onClick as the save and delete views, so its id is what
    // distinguishes it there.
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onClickEvent'");
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.attachment_button, "method 'onClickEvent'");
    attachmentRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    JournalEntryActivity target = this.target;
    // A second unbind throws instead of running the clearing steps again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen activity fields are nulled here, including the four whose views the private
    // fields below still hold.
    target.drCrToggle = null;
    target.toolbar = null;
    target.journalNoView = null;
    target.narrationField = null;
    target.dateView = null;
    target.deleteButton = null;
    target.saveButton = null;
    target.editModeView = null;
    target.accountsList = null;
    target.attachmentCountView = null;
    target.imagesLayout = null;
    target.totalCreditView = null;
    target.totalDebitView = null;

    // Each of the seven listeners is detached, so no view keeps the anonymous class that holds the
    // activity.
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
