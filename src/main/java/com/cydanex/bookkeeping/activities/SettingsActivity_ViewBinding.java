/*
 * Connects SettingsActivity to its layout in the ButterKnife style. The constructor looks up each
 * required view in the given root, stores the typed ones in the activity's fields, and puts a
 * debounced click listener on every settings row, all of which forward to the activity's onClick.
 * Each clickable view is also kept in its own field so that unbind can detach its listener.
 * Construct once after the layout is set, and call unbind exactly once; a second call throws.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

/**
 * ButterKnife binding for SettingsActivity. Every clickable row routes to onClick, which tells
 * the rows apart by view id. unbind() reverses everything done here.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;
  private View termsConditionClickView;
  private View inventorySettingClickView;
  private View primarySettingsClickView;
  private View organisationClickView;
  private View invoiceThemeClickView;
  private View backupAndRestoreClickView;
  private View bankingDetailsClickView;
  private View customFieldsClickView;
  private View paymentTrackingClickView;
  private View discountAndTaxClickView;
  private View customDashboardView;
  private View showHideFieldClickView;
  private View customFeatureView;
  private View batchUploadClickView;
  private View accountManagementClickView;
  private View deleteCloudAccountView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id stops the binding with an error that uses the quoted
   * description to name the field or method.
   */
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    // The toolbar is looked up by the id R.id.setption and cast to Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.setption, "field 'toolbar'", Toolbar.class);
    View view;
    // The terms row is needed both as a typed field and as a click source, so the found view is
    // cast into the field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.layout_terms_link, "field 'termsLayout' and method 'onClick'");
    target.termsLayout = Utils.castView(view, R.id.layout_terms_link, "field 'termsLayout'", RelativeLayout.class);
    termsConditionClickView = view;
    // Debouncing filters rapid repeat taps, so one tap doesn't trigger onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Dividers and titles are only stored in fields; they get no listener and are not kept for
    // unbind.
    target.termsDivider = Utils.findRequiredView(source, R.id.divider_terms_link, "field 'termsDivider'");
    target.taxDiscountTitle = Utils.findRequiredViewAsType(source, R.id.taxDiscountTitle, "field 'taxDiscountTitle'", TextView.class);
    target.taxDiscountDescription = Utils.findRequiredViewAsType(source, R.id.taxDiscountDescription, "field 'taxDiscountDescription'", TextView.class);
    target.inventoryDivider = Utils.findRequiredView(source, R.id.divider_inventory, "field 'inventoryDivider'");
    view = Utils.findRequiredView(source, R.id.layout_inventory, "field 'inventoryLayout' and method 'onClick'");
    target.inventoryLayout = Utils.castView(view, R.id.layout_inventory, "field 'inventoryLayout'", RelativeLayout.class);
    inventorySettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // From here on each row is only a click source: no activity field is set, but the view is
    // still kept so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.layout_primary, "method 'onClick'");
    primarySettingsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_organisation, "method 'onClick'");
    organisationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_theme, "method 'onClick'");
    invoiceThemeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_in_app, "method 'onClick'");
    backupAndRestoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_banking_details, "method 'onClick'");
    bankingDetailsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // All rows share the single onClick method, so a new row also needs a matching id case there.
    view = Utils.findRequiredView(source, R.id.customFieldsClick, "method 'onClick'");
    customFieldsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_payment_tracking, "method 'onClick'");
    paymentTrackingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tax_and_discount, "method 'onClick'");
    discountAndTaxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_dashBoard, "method 'onClick'");
    customDashboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_show_hide_field, "method 'onClick'");
    showHideFieldClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_feature, "method 'onClick'");
    customFeatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_batch_upload, "method 'onClick'");
    batchUploadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.accountManagementClick, "method 'onClick'");
    accountManagementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The delete-cloud-account row is wired like the others; its listener is removed last in
    // unbind.
    view = Utils.findRequiredView(source, R.id.layout_delete_cloud_account, "method 'onClick'");
    deleteCloudAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // Guards against a second unbind: target is cleared below, so a repeat call finds null here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat call is rejected even if a later step fails.
    this.target = null;

    // Every field set in the constructor is reset, including the dividers and titles that have no
    // listener.
    target.toolbar = null;
    target.termsLayout = null;
    target.termsDivider = null;
    target.taxDiscountTitle = null;
    target.taxDiscountDescription = null;
    target.inventoryDivider = null;
    target.inventoryLayout = null;

    // Each listener is removed before the reference is dropped. The anonymous listener holds the
    // activity, so a surviving view would otherwise keep calling onClick on it.
    termsConditionClickView.setOnClickListener(null);
    termsConditionClickView = null;
    inventorySettingClickView.setOnClickListener(null);
    inventorySettingClickView = null;
    primarySettingsClickView.setOnClickListener(null);
    primarySettingsClickView = null;
    organisationClickView.setOnClickListener(null);
    organisationClickView = null;
    invoiceThemeClickView.setOnClickListener(null);
    invoiceThemeClickView = null;
    backupAndRestoreClickView.setOnClickListener(null);
    backupAndRestoreClickView = null;
    bankingDetailsClickView.setOnClickListener(null);
    bankingDetailsClickView = null;
    customFieldsClickView.setOnClickListener(null);
    customFieldsClickView = null;
    paymentTrackingClickView.setOnClickListener(null);
    paymentTrackingClickView = null;
    discountAndTaxClickView.setOnClickListener(null);
    discountAndTaxClickView = null;
    customDashboardView.setOnClickListener(null);
    customDashboardView = null;
    showHideFieldClickView.setOnClickListener(null);
    showHideFieldClickView = null;
    customFeatureView.setOnClickListener(null);
    customFeatureView = null;
    batchUploadClickView.setOnClickListener(null);
    batchUploadClickView = null;
    accountManagementClickView.setOnClickListener(null);
    accountManagementClickView = null;
    deleteCloudAccountView.setOnClickListener(null);
    deleteCloudAccountView = null;
  }
}
