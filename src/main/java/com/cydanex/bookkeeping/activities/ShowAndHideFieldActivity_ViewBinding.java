/*
 * Wires the show/hide field settings screen: sixteen views are found under a root view and written
 * into the activity's fields, and the close and save views get debounced listeners that both call
 * onClick. This binding records no radio selection; the activity reads state from the groups and
 * buttons itself. Lookups run top to bottom, and the first missing or mistyped view throws
 * IllegalStateException, leaving the fields before it already set. unbind throws if called twice.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

/**
 * Binds the toolbar and five show/hide radio groups, each with its show and hide button. Cancel
 * and save clicks go to onClick.
 */
public class ShowAndHideFieldActivity_ViewBinding implements Unbinder {
  private ShowAndHideFieldActivity target;

  /**
   * Held only so unbind can detach the close listener; the close view has no activity field.
   */
  private View cancelClickView;

  private View saveSettingsClickView;

  public ShowAndHideFieldActivity_ViewBinding(ShowAndHideFieldActivity target) {
    // The decor view is the root for every lookup, so setContentView must have run first or the
    // constructor throws.
    this(target, target.getWindow().getDecorView());
  }

  public ShowAndHideFieldActivity_ViewBinding(final ShowAndHideFieldActivity target, View source) {
    this.target = target;

    View view;
    // Each call finds the view by id under source and casts it. The quoted text appears only in
    // the exception message when the view is missing or of another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.header_toolbar, "field 'toolbar'", Toolbar.class);
    // Each group and both of its radio buttons are bound separately, so the activity can check or
    // read either button directly.
    target.termsConditionGroup = Utils.findRequiredViewAsType(source, R.id.termsConditionGroup, "field 'termsConditionGroup'", RadioGroup.class);
    target.termsConditionShowRadio = Utils.findRequiredViewAsType(source, R.id.showTermsConditionRadio, "field 'termsConditionShowRadio'", RadioButton.class);
    target.termsConditionHideRadio = Utils.findRequiredViewAsType(source, R.id.hideTermsConditionRadio, "field 'termsConditionHideRadio'", RadioButton.class);
    target.headerFooterGroup = Utils.findRequiredViewAsType(source, R.id.headerFooterGroup, "field 'headerFooterGroup'", RadioGroup.class);
    target.headerFooterShowRadio = Utils.findRequiredViewAsType(source, R.id.showHeaderFooterRadio, "field 'headerFooterShowRadio'", RadioButton.class);
    target.headerFooterHideRadio = Utils.findRequiredViewAsType(source, R.id.hideHeaderFooterRadio, "field 'headerFooterHideRadio'", RadioButton.class);
    target.addRefNoGroup = Utils.findRequiredViewAsType(source, R.id.addRefNoGroup, "field 'addRefNoGroup'", RadioGroup.class);
    target.addRefNoShowRadio = Utils.findRequiredViewAsType(source, R.id.showAddRefNoRadio, "field 'addRefNoShowRadio'", RadioButton.class);
    target.addRefNoHideRadio = Utils.findRequiredViewAsType(source, R.id.hideAddRefNoRadio, "field 'addRefNoHideRadio'", RadioButton.class);
    target.imagesGroup = Utils.findRequiredViewAsType(source, R.id.imagesGroup, "field 'imagesGroup'", RadioGroup.class);
    target.imagesShowRadio = Utils.findRequiredViewAsType(source, R.id.showImagesRadio, "field 'imagesShowRadio'", RadioButton.class);
    target.imagesHideRadio = Utils.findRequiredViewAsType(source, R.id.hideImagesRadio, "field 'imagesHideRadio'", RadioButton.class);
    target.poNumberDateGroup = Utils.findRequiredViewAsType(source, R.id.poNumberDateGroup, "field 'poNumberDateGroup'", RadioGroup.class);
    target.poNumberDateShowRadio = Utils.findRequiredViewAsType(source, R.id.showPoNumberDateRadio, "field 'poNumberDateShowRadio'", RadioButton.class);
    target.poNumberDateHideRadio = Utils.findRequiredViewAsType(source, R.id.hidePoNumberDateRadio, "field 'poNumberDateHideRadio'", RadioButton.class);
    // The close view is found without a cast, since only setOnClickListener is needed on it.
    view = Utils.findRequiredView(source, R.id.actionClose, "method 'onClick'");
    cancelClickView = view;
    // After a click, this listener ignores further clicks, on this view or any other debounced
    // one, until a re-enable posted to the main thread runs. A double tap therefore reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Save uses the same onClick as close, so onClick must branch on the id of the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.actionSave, "method 'onClick'");
    saveSettingsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShowAndHideFieldActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a repeat call fails at the check above instead of clearing
    // twice.
    this.target = null;

    // After these assignments the activity holds no views; code that touches these fields later
    // gets a NullPointerException.
    target.toolbar = null;
    target.termsConditionGroup = null;
    target.termsConditionShowRadio = null;
    target.termsConditionHideRadio = null;
    target.headerFooterGroup = null;
    target.headerFooterShowRadio = null;
    target.headerFooterHideRadio = null;
    target.addRefNoGroup = null;
    target.addRefNoShowRadio = null;
    target.addRefNoHideRadio = null;
    target.imagesGroup = null;
    target.imagesShowRadio = null;
    target.imagesHideRadio = null;
    target.poNumberDateGroup = null;
    target.poNumberDateShowRadio = null;
    target.poNumberDateHideRadio = null;

    // The listeners keep the constructor's target, not this.target, so they must be removed or a
    // later tap would still call onClick.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    saveSettingsClickView.setOnClickListener(null);
    saveSettingsClickView = null;
  }
}
