/*
 * Connects the primary settings layout to a PrimarySettingActivity. The constructor looks up
 * thirty-eight views into the activity's fields and attaches listeners that forward to onClick.
 * Eleven of those click sources are also activity fields, and six exist only as listeners. Radio
 * groups, spinners and the reminder check box get fields but no listener here, so their changes
 * never pass through this binding. unbind nulls the activity's fields first, then detaches each
 * listener through the view fields this object keeps.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

/**
 * Binds the primary settings screen: fields for PIN, country, currency, date format, number-format
 * spinners, due dates and auto-backup. It also routes seventeen click sources, all to
 * onClick.
 */
public class PrimarySettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared only by unbind; a null here is how unbind recognises a
   * repeated call.
   */
  private PrimarySettingActivity target;

  /**
   * This field and the sixteen below it keep the click sources in the order they are bound, so
   * unbind can detach every listener even after the activity's fields are null.
   */
  private View view7f0a0325;

  private View view7f0a027f;

  private View view7f0a0127;

  private View view7f0a02ca;

  private View view7f0a0197;

  private View view7f0a0316;

  private View view7f0a0154;

  private View view7f0a029a;

  private View view7f0a02ac;

  private View view7f0a016f;

  private View view7f0a0112;

  private View view7f0a0249;

  private View view7f0a023e;

  private View view7f0a0441;

  private View view7f0a032c;

  private View view7f0a0252;

  private View view7f0a0022;

  /**
   * Searches from the window's decor view, so it must run after setContentView; earlier, every
   * required lookup fails.
   */
  public PrimarySettingActivity_ViewBinding(PrimarySettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong type makes a lookup throw IllegalStateException. Fields
   * assigned and listeners attached before that point stay in place.
   */
  public PrimarySettingActivity_ViewBinding(final PrimarySettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines the lookup with a type check. The quoted description goes
    // into the exception message and is the only hint to which id failed.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // pinStatusText only shows status and gets no listener, unlike the three PIN actions that
    // follow.
    target.pinStatusText = Utils.findRequiredViewAsType(source, R.id.tv_primary_settings_pin_status, "field 'pinStatusText'", TextView.class);
    // One lookup feeds both the field and the listener, so the field is the exact view whose
    // clicks reach onClick.
    view = Utils.findRequiredView(source, R.id.tv_primary_settings_new_pin, "field 'createPinText' and method 'onClick'");
    target.createPinText = Utils.castView(view, R.id.tv_primary_settings_new_pin, "field 'createPinText'", TextView.class);
    view7f0a0325 = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances. A
    // second click on any bound view is ignored until the main thread re-enables that flag, so a
    // quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler serves every click source, so onClick has to tell them apart by
        // p0.
        target.onClick(p0);
      }
    });
    // changePinText and verifyPinText repeat the createPinText pattern, each with its own view
    // field so that unbind can detach it separately.
    view = Utils.findRequiredView(source, R.id.tv_primary_settings_change_pin, "field 'changePinText' and method 'onClick'");
    target.changePinText = Utils.castView(view, R.id.tv_primary_settings_change_pin, "field 'changePinText'", TextView.class);
    view7f0a027f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_primary_settings_verify_pin, "field 'verifyPinText' and method 'onClick'");
    target.verifyPinText = Utils.castView(view, R.id.tv_primary_settings_verify_pin, "field 'verifyPinText'", TextView.class);
    view7f0a0127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The country text is itself the tap target, so onClick receives this TextView as p0.
    view = Utils.findRequiredView(source, R.id.tv_primary_settings_country, "field 'countryText' and method 'onClick'");
    target.countryText = Utils.castView(view, R.id.tv_primary_settings_country, "field 'countryText'", TextView.class);
    view7f0a02ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two currency radios, symbolGroup, the two date format radios and dateFormatGroup are
    // fields only; their checked-state changes do not go through onClick.
    target.currencySymbolRadio = Utils.findRequiredViewAsType(source, R.id.rb_primary_settings_symbol, "field 'currencySymbolRadio'", RadioButton.class);
    target.currencyNameRadio = Utils.findRequiredViewAsType(source, R.id.rb_primary_settings_currency, "field 'currencyNameRadio'", RadioButton.class);
    target.currencyFormatText = Utils.findRequiredViewAsType(source, R.id.tv_primary_settings_currency_format, "field 'currencyFormatText'", TextView.class);
    target.dateFormatDmyRadio = Utils.findRequiredViewAsType(source, R.id.rb_primary_settings_dmy_format, "field 'dateFormatDmyRadio'", RadioButton.class);
    target.dateFormatMdyRadio = Utils.findRequiredViewAsType(source, R.id.rb_primary_settings_mdy_format, "field 'dateFormatMdyRadio'", RadioButton.class);
    target.fyPeriodText = Utils.findRequiredViewAsType(source, R.id.tv_primary_settings_fy_period, "field 'fyPeriodText'", TextView.class);
    target.bookKeepingStartText = Utils.findRequiredViewAsType(source, R.id.tv_primary_settings_fy_starting_period, "field 'bookKeepingStartText'", TextView.class);
    target.dateFormatGroup = Utils.findRequiredViewAsType(source, R.id.rg_primary_settings_format, "field 'dateFormatGroup'", RadioGroup.class);
    // customSymbolEdit and taxIdEdit are plain EditText fields; their text is not reported through
    // this binding.
    target.customSymbolEdit = Utils.findRequiredViewAsType(source, R.id.et_primary_settings_symbol, "field 'customSymbolEdit'", EditText.class);
    target.symbolGroup = Utils.findRequiredViewAsType(source, R.id.rg_primary_settings_symbol, "field 'symbolGroup'", RadioGroup.class);
    target.taxIdEdit = Utils.findRequiredViewAsType(source, R.id.et_primary_settings_tax_id, "field 'taxIdEdit'", EditText.class);
    // infoIcon is the only ImageView click source here, and castView checks it against ImageView.
    view = Utils.findRequiredView(source, R.id.iv_sri_lanka_tax_info, "field 'infoIcon' and method 'onClick'");
    target.infoIcon = Utils.castView(view, R.id.iv_sri_lanka_tax_info, "field 'infoIcon'", ImageView.class);
    view7f0a0197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The five spinners get fields only; this binding sets no selection listener on them.
    target.amountRoundOffSpinner = Utils.findRequiredViewAsType(source, R.id.spin_primary_settings_amount_decimal, "field 'amountRoundOffSpinner'", AppCompatSpinner.class);
    target.quantityRoundOffSpinner = Utils.findRequiredViewAsType(source, R.id.spin_primary_settings_quantity_decimal, "field 'quantityRoundOffSpinner'", AppCompatSpinner.class);
    target.rateRoundOffSpinner = Utils.findRequiredViewAsType(source, R.id.spin_primary_settings_rate_decimal, "field 'rateRoundOffSpinner'", AppCompatSpinner.class);
    target.percentRoundOffSpinner = Utils.findRequiredViewAsType(source, R.id.spin_primary_settings_percent_decimal, "field 'percentRoundOffSpinner'", AppCompatSpinner.class);
    target.dashBoardRoundOffSpinner = Utils.findRequiredViewAsType(source, R.id.spin_primary_settings_dashboard_decimal, "field 'dashBoardRoundOffSpinner'", AppCompatSpinner.class);
   // rateRoundOffText, percentRoundOffText, dashBoardRoundOffText and quantityRoundOffText are clickable text views bound next to the
    // spinners. amountRoundOffSpinner has no matching text view in this binding.
    view = Utils.findRequiredView(source, R.id.tv_primary_settings_rate_decimal, "field 'rateRoundOffText' and method 'onClick'");
    target.rateRoundOffText = Utils.castView(view, R.id.tv_primary_settings_rate_decimal, "field 'rateRoundOffText'", TextView.class);
    view7f0a0316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The percent, dashboard and quantity texts repeat the rate pattern. Each shares its decimal
    // id suffix with a spinner bound above.
    view = Utils.findRequiredView(source, R.id.tv_primary_settings_percent_decimal, "field 'percentRoundOffText' and method 'onClick'");
    target.percentRoundOffText = Utils.castView(view, R.id.tv_primary_settings_percent_decimal, "field 'percentRoundOffText'", TextView.class);
    view7f0a0154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_primary_settings_dashboard_decimal, "field 'dashBoardRoundOffText' and method 'onClick'");
    target.dashBoardRoundOffText = Utils.castView(view, R.id.tv_primary_settings_dashboard_decimal, "field 'dashBoardRoundOffText'", TextView.class);
    view7f0a029a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_primary_settings_quantity_decimal, "field 'quantityRoundOffText' and method 'onClick'");
    target.quantityRoundOffText = Utils.castView(view, R.id.tv_primary_settings_quantity_decimal, "field 'quantityRoundOffText'", TextView.class);
    view7f0a02ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The whole RelativeLayout is the click source, so a tap anywhere in that row reaches
    // onClick.
    view = Utils.findRequiredView(source, R.id.rl_primary_settings_overdue, "field 'overdueRow' and method 'onClick'");
    // castView checks the row against RelativeLayout, so changing that row to another layout type
    // makes binding throw.
    target.overdueRow = Utils.castView(view, R.id.rl_primary_settings_overdue, "field 'overdueRow'", RelativeLayout.class);
    view7f0a016f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // overdueTimePeriodText, the reminder check box and the reminder layouts are fields only;
    // toggling the check box is not routed to onClick by this binding.
    target.overdueTimePeriodText = Utils.findRequiredViewAsType(source, R.id.tv_primary_settings_overdue_time_period, "field 'overdueTimePeriodText'", TextView.class);
    target.reminderCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_primary_settings_reminder, "field 'reminderCheckBox'", CheckBox.class);
    target.reminderOptionsLayout = Utils.findRequiredViewAsType(source, R.id.ll_primary_settings_reminder, "field 'reminderOptionsLayout'", LinearLayout.class);
    // From here on the ids carry a primary_settings name that the field names lack. Renaming either
    // side means editing both the layout id and this call.
    target.reminderTimeLayout = Utils.findRequiredViewAsType(source, R.id.ll_primary_settings_time_group, "field 'reminderTimeLayout'", LinearLayout.class);
    // The requested classes must match the layout: reminderTimeLayout is requested as LinearLayout
    // and dailyWeeklyTimeLayout as RelativeLayout.
    target.dailyWeeklyTimeLayout = Utils.findRequiredViewAsType(source, R.id.rl_primary_settings_daily_weekly_time, "field 'dailyWeeklyTimeLayout'", RelativeLayout.class);
    target.reminderOptionGroup = Utils.findRequiredViewAsType(source, R.id.rg_primary_settings_daily_weekly, "field 'reminderOptionGroup'", RadioGroup.class);
    target.dailyRadio = Utils.findRequiredViewAsType(source, R.id.rb_primary_settings_daily, "field 'dailyRadio'", RadioButton.class);
    target.weeklyRadio = Utils.findRequiredViewAsType(source, R.id.rb_primary_settings_weekly, "field 'weeklyRadio'", RadioButton.class);
    // The type checks accept any subclass of the requested class, so these et_ ids pass as
    // TextView whether the layout holds a TextView or an EditText.
    target.overdueDaysText = Utils.findRequiredViewAsType(source, R.id.et_primary_settings_overdue_days, "field 'overdueDaysText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_primary_settings_time, "field 'reminderTimeText' and method 'onClick'");
    target.reminderTimeText = Utils.castView(view, R.id.et_primary_settings_time, "field 'reminderTimeText'", TextView.class);
    view7f0a0112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining six sources have no field on the activity; view7f0a0249 and the next five
    // fields are their only references.
    view = Utils.findRequiredView(source, R.id.selectNoFormatLayout, "method 'onClick'");
    view7f0a0249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelClick, "method 'onClick'");
    view7f0a023e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Save and cancel reach the same onClick as every other source, so which one fired depends
    // only on the view passed in.
    view = Utils.findRequiredView(source, R.id.saveSettingsClick, "method 'onClick'");
    view7f0a0441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // financialYearFromLayout and openingBalanceDateLayout are containers used as click targets,
    // so onClick gets the layout rather than any child inside it.
    view = Utils.findRequiredView(source, R.id.financialYearFromLayout, "method 'onClick'");
    view7f0a032c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.openingBalanceDateLayout, "method 'onClick'");
    view7f0a0252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // transactionSettingTv is the last source bound; if any earlier lookup threw, this listener
    // and the ones before it that come after the failure were never attached.
    view = Utils.findRequiredView(source, R.id.transactionSettingTv, "method 'onClick'");
    view7f0a0022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call instead of clearing anything twice.
   */
  @Override
  public void unbind() {
    PrimarySettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before any other step, so a repeated call fails at the null check even if a
    // later line here throws.
    this.target = null;

    // Nulling the activity's fields drops its references to the views; activity code that reads
    // them afterwards gets null.
    target.toolbar = null;
    target.pinStatusText = null;
    target.createPinText = null;
    target.changePinText = null;
    target.verifyPinText = null;
    target.countryText = null;
    target.currencySymbolRadio = null;
    target.currencyNameRadio = null;
    target.currencyFormatText = null;
    target.dateFormatDmyRadio = null;
    target.dateFormatMdyRadio = null;
    target.fyPeriodText = null;
    target.bookKeepingStartText = null;
    target.dateFormatGroup = null;
    target.customSymbolEdit = null;
    target.symbolGroup = null;
    target.taxIdEdit = null;
    target.infoIcon = null;
    target.amountRoundOffSpinner = null;
    target.quantityRoundOffSpinner = null;
    target.rateRoundOffSpinner = null;
    target.percentRoundOffSpinner = null;
    target.dashBoardRoundOffSpinner = null;
    target.rateRoundOffText = null;
    target.percentRoundOffText = null;
    target.dashBoardRoundOffText = null;
    target.quantityRoundOffText = null;
    target.overdueRow = null;
    target.overdueTimePeriodText = null;
    target.reminderCheckBox = null;
    target.reminderOptionsLayout = null;
    target.reminderTimeLayout = null;
    target.dailyWeeklyTimeLayout = null;
    target.reminderOptionGroup = null;
    target.dailyRadio = null;
    target.weeklyRadio = null;
    target.overdueDaysText = null;
    target.reminderTimeText = null;

    // The anonymous listeners captured the constructor's final target, not this.target. Until they
    // are removed, a tap would still call onClick on an activity whose fields are already null.
    view7f0a0325.setOnClickListener(null);
    view7f0a0325 = null;
    view7f0a027f.setOnClickListener(null);
    view7f0a027f = null;
    view7f0a0127.setOnClickListener(null);
    view7f0a0127 = null;
    view7f0a02ca.setOnClickListener(null);
    view7f0a02ca = null;
    view7f0a0197.setOnClickListener(null);
    view7f0a0197 = null;
    view7f0a0316.setOnClickListener(null);
    view7f0a0316 = null;
    view7f0a0154.setOnClickListener(null);
    view7f0a0154 = null;
    view7f0a029a.setOnClickListener(null);
    view7f0a029a = null;
    view7f0a02ac.setOnClickListener(null);
    view7f0a02ac = null;
    view7f0a016f.setOnClickListener(null);
    view7f0a016f = null;
    view7f0a0112.setOnClickListener(null);
    view7f0a0112 = null;
    view7f0a0249.setOnClickListener(null);
    view7f0a0249 = null;
    view7f0a023e.setOnClickListener(null);
    view7f0a023e = null;
    view7f0a0441.setOnClickListener(null);
    view7f0a0441 = null;
    view7f0a032c.setOnClickListener(null);
    view7f0a032c = null;
    view7f0a0252.setOnClickListener(null);
    view7f0a0252 = null;
    // Each view field is nulled right after its listener is cleared, so once unbind returns this
    // object holds no view.
    view7f0a0022.setOnClickListener(null);
    view7f0a0022 = null;
  }
}
