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
 * and save clicks go to onClickEvent.
 */
public class ShowAndHideFieldActivity_ViewBinding implements Unbinder {
  private ShowAndHideFieldActivity target;

  private View cancelClickView;

  private View saveSettingsClickView;

  public ShowAndHideFieldActivity_ViewBinding(ShowAndHideFieldActivity target) {
    // Views are looked up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ShowAndHideFieldActivity_ViewBinding(final ShowAndHideFieldActivity target, View source) {
    this.target = target;

    View view;
    // A lookup throws if the id is missing from the layout or has another view type, and the
    // quoted text names the field in that error. Lookups run in order, so a failure leaves the
    // earlier fields assigned.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.termsConditionRg = Utils.findRequiredViewAsType(source, R.id.termsConditionRg, "field 'termsConditionRg'", RadioGroup.class);
    target.showTermsConditionRb = Utils.findRequiredViewAsType(source, R.id.showTermsConditionRb, "field 'showTermsConditionRb'", RadioButton.class);
    target.hideTermsConditionRb = Utils.findRequiredViewAsType(source, R.id.hideTermsConditionRb, "field 'hideTermsConditionRb'", RadioButton.class);
    target.headerFooterRg = Utils.findRequiredViewAsType(source, R.id.headerFooterRg, "field 'headerFooterRg'", RadioGroup.class);
    target.showHeaderFooterRb = Utils.findRequiredViewAsType(source, R.id.showHeaderFooterRb, "field 'showHeaderFooterRb'", RadioButton.class);
    target.hideHeaderFooterRb = Utils.findRequiredViewAsType(source, R.id.hideHeaderFooterRb, "field 'hideHeaderFooterRb'", RadioButton.class);
    target.addRefRg = Utils.findRequiredViewAsType(source, R.id.addRefRg, "field 'addRefRg'", RadioGroup.class);
    target.showAddRefRb = Utils.findRequiredViewAsType(source, R.id.showAddRefRb, "field 'showAddRefRb'", RadioButton.class);
    target.hideAddRefRb = Utils.findRequiredViewAsType(source, R.id.hideAddRefRb, "field 'hideAddRefRb'", RadioButton.class);
    target.imagesRg = Utils.findRequiredViewAsType(source, R.id.imagesRg, "field 'imagesRg'", RadioGroup.class);
    target.showImagesRb = Utils.findRequiredViewAsType(source, R.id.showImagesRb, "field 'showImagesRb'", RadioButton.class);
    target.hideImagesRb = Utils.findRequiredViewAsType(source, R.id.hideImagesRb, "field 'hideImagesRb'", RadioButton.class);
    target.poNumberDateRg = Utils.findRequiredViewAsType(source, R.id.poNumberDateRg, "field 'poNumberDateRg'", RadioGroup.class);
    target.showPoNumberDateRb = Utils.findRequiredViewAsType(source, R.id.showPoNumberDateRb, "field 'showPoNumberDateRb'", RadioButton.class);
    target.hidePoNumberDateRb = Utils.findRequiredViewAsType(source, R.id.hidePoNumberDateRb, "field 'hidePoNumberDateRb'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.cancelClick, "method 'onClickEvent'");
    cancelClickView = view;
    // After a click, this listener ignores further clicks, on this view or any other debounced
    // one, until a re-enable posted to the main thread runs. A double tap therefore reaches
    // onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Save and cancel share one handler, which must tell them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.saveSettingsClick, "method 'onClickEvent'");
    saveSettingsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShowAndHideFieldActivity target = this.target;
    // target is cleared on the first call, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.termsConditionRg = null;
    target.showTermsConditionRb = null;
    target.hideTermsConditionRb = null;
    target.headerFooterRg = null;
    target.showHeaderFooterRb = null;
    target.hideHeaderFooterRb = null;
    target.addRefRg = null;
    target.showAddRefRb = null;
    target.hideAddRefRb = null;
    target.imagesRg = null;
    target.showImagesRb = null;
    target.hideImagesRb = null;
    target.poNumberDateRg = null;
    target.showPoNumberDateRb = null;
    target.hidePoNumberDateRb = null;

    // These views are not fields on the activity. Only this binding holds them, so it detaches
    // their listeners here.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    saveSettingsClickView.setOnClickListener(null);
    saveSettingsClickView = null;
  }
}
