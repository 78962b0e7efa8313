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
 * onClickEvent.
 */
public class PrimarySettingActivity_ViewBinding implements Unbinder {
  private PrimarySettingActivity target;

  /**
   * Holder fields exist only so unbind can remove each listener. They are set once in the
   * constructor and nulled in unbind.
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

  public PrimarySettingActivity_ViewBinding(PrimarySettingActivity target) {
    // Searches the whole window's decor view, so the layout must already be set on the activity
    // before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public PrimarySettingActivity_ViewBinding(final PrimarySettingActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws at bind time with the quoted field name. Layout ids
    // and field types must change together.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pinProtectionTitle = Utils.findRequiredViewAsType(source, R.id.pinProtectionTitle, "field 'pinProtectionTitle'", TextView.class);
    // One lookup feeds both the field and the listener, so the field is the exact view whose
    // clicks reach onClickEvent.
    view = Utils.findRequiredView(source, R.id.enablePinProtectionTv, "field 'enablePinProtectionTv' and method 'onClickEvent'");
    target.enablePinProtectionTv = Utils.castView(view, R.id.enablePinProtectionTv, "field 'enablePinProtectionTv'", TextView.class);
    view7f0a0325 = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances. A
    // second click on any bound view is ignored until the main thread re-enables that flag, so a
    // quick double tap runs onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler serves every click source, so onClickEvent has to tell them apart by
        // p0.
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changePinTv, "field 'changePinTv' and method 'onClickEvent'");
    target.changePinTv = Utils.castView(view, R.id.changePinTv, "field 'changePinTv'", TextView.class);
    view7f0a027f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.disablePinProtectionTv, "field 'disablePinProtectionTv' and method 'onClickEvent'");
    target.disablePinProtectionTv = Utils.castView(view, R.id.disablePinProtectionTv, "field 'disablePinProtectionTv'", TextView.class);
    view7f0a0127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectCountryTv, "field 'selectCountryTv' and method 'onClickEvent'");
    target.selectCountryTv = Utils.castView(view, R.id.selectCountryTv, "field 'selectCountryTv'", TextView.class);
    view7f0a02ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // No listener is attached to these radio buttons, groups or edit fields. They are only
    // assigned to fields.
    target.currencySymbolRb = Utils.findRequiredViewAsType(source, R.id.currencySymbolRb, "field 'currencySymbolRb'", RadioButton.class);
    target.currencyTextRb = Utils.findRequiredViewAsType(source, R.id.currencyTextRb, "field 'currencyTextRb'", RadioButton.class);
    target.noFormatToShow = Utils.findRequiredViewAsType(source, R.id.noFormatToShow, "field 'noFormatToShow'", TextView.class);
    target.dateDdMmYyRb = Utils.findRequiredViewAsType(source, R.id.dateDdMmYyRb, "field 'dateDdMmYyRb'", RadioButton.class);
    target.dateMmDdYyRb = Utils.findRequiredViewAsType(source, R.id.dateMmDdYyRb, "field 'dateMmDdYyRb'", RadioButton.class);
    target.financialYearDateTv = Utils.findRequiredViewAsType(source, R.id.financialYearDateTv, "field 'financialYearDateTv'", TextView.class);
    target.openingBalanceDateTv = Utils.findRequiredViewAsType(source, R.id.openingBalanceDateTv, "field 'openingBalanceDateTv'", TextView.class);
    target.dateFormatRg = Utils.findRequiredViewAsType(source, R.id.dateFormatRg, "field 'dateFormatRg'", RadioGroup.class);
    target.currencyCodeEt = Utils.findRequiredViewAsType(source, R.id.currencyCodeEt, "field 'currencyCodeEt'", EditText.class);
    target.discountRg = Utils.findRequiredViewAsType(source, R.id.discountRg, "field 'discountRg'", RadioGroup.class);
    target.taxIdEdt = Utils.findRequiredViewAsType(source, R.id.taxIdEdt, "field 'taxIdEdt'", EditText.class);
    // An ImageView serves as a click source the same way the text views do. castView throws if
    // this id belongs to a view of another type.
    view = Utils.findRequiredView(source, R.id.licenceHelpImg, "field 'licenceHelpImg' and method 'onClickEvent'");
    target.licenceHelpImg = Utils.castView(view, R.id.licenceHelpImg, "field 'licenceHelpImg'", ImageView.class);
    view7f0a0197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Spinners are only stored here. No selection listener is set in this binding.
    target.amountSp = Utils.findRequiredViewAsType(source, R.id.amountSp, "field 'amountSp'", AppCompatSpinner.class);
    target.quantitySp = Utils.findRequiredViewAsType(source, R.id.quantitySp, "field 'quantitySp'", AppCompatSpinner.class);
    target.rateSp = Utils.findRequiredViewAsType(source, R.id.rateSp, "field 'rateSp'", AppCompatSpinner.class);
    target.percentSp = Utils.findRequiredViewAsType(source, R.id.percentSp, "field 'percentSp'", AppCompatSpinner.class);
    target.dashboardSp = Utils.findRequiredViewAsType(source, R.id.dashboardSp, "field 'dashboardSp'", AppCompatSpinner.class);
    // rateTv, percentTv, dashboardSpTv and quantityTv are clickable text views bound next to the
    // spinners. amountSp has no matching text view in this binding.
    view = Utils.findRequiredView(source, R.id.rateTv, "field 'rateTv' and method 'onClickEvent'");
    target.rateTv = Utils.castView(view, R.id.rateTv, "field 'rateTv'", TextView.class);
    view7f0a0316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.percentTv, "field 'percentTv' and method 'onClickEvent'");
    target.percentTv = Utils.castView(view, R.id.percentTv, "field 'percentTv'", TextView.class);
    view7f0a0154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dashboardSpTv, "field 'dashboardSpTv' and method 'onClickEvent'");
    target.dashboardSpTv = Utils.castView(view, R.id.dashboardSpTv, "field 'dashboardSpTv'", TextView.class);
    view7f0a029a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quantityTv, "field 'quantityTv' and method 'onClickEvent'");
    target.quantityTv = Utils.castView(view, R.id.quantityTv, "field 'quantityTv'", TextView.class);
    view7f0a02ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The whole RelativeLayout is the click source, so a tap anywhere in that row reaches
    // onClickEvent.
    view = Utils.findRequiredView(source, R.id.dueDateRl, "field 'dueDateRl' and method 'onClickEvent'");
    target.dueDateRl = Utils.castView(view, R.id.dueDateRl, "field 'dueDateRl'", RelativeLayout.class);
    view7f0a016f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.dueDateOptionsTv = Utils.findRequiredViewAsType(source, R.id.dueDateOptionsTv, "field 'dueDateOptionsTv'", TextView.class);
    target.chkReminderForOverdueInvoice = Utils.findRequiredViewAsType(source, R.id.chkReminderForOverdueInvoice, "field 'chkReminderForOverdueInvoice'", CheckBox.class);
    target.linLayoutAutoBackup = Utils.findRequiredViewAsType(source, R.id.linLayoutAutoBackup, "field 'linLayoutAutoBackup'", LinearLayout.class);
    // From here on the ids carry an act_abup_ prefix that the field names lack. Renaming either
    // side means editing both the layout id and this call.
    target.mLLAutoBackupOption = Utils.findRequiredViewAsType(source, R.id.act_abup_LLAutoBackupOption, "field 'mLLAutoBackupOption'", LinearLayout.class);
    target.relLayoutDay = Utils.findRequiredViewAsType(source, R.id.relLayoutDay, "field 'relLayoutDay'", RelativeLayout.class);
    target.dailyWeeklyRg = Utils.findRequiredViewAsType(source, R.id.dailyWeeklyRg, "field 'dailyWeeklyRg'", RadioGroup.class);
    target.mRBtnDailyOption = Utils.findRequiredViewAsType(source, R.id.act_abup_RBtnDailyOption, "field 'mRBtnDailyOption'", RadioButton.class);
    target.mRBtnWeeklyOption = Utils.findRequiredViewAsType(source, R.id.act_abup_RBtnWeeklyOption, "field 'mRBtnWeeklyOption'", RadioButton.class);
    target.mBtnDaysSelected = Utils.findRequiredViewAsType(source, R.id.act_abup_BtnDaysSelected, "field 'mBtnDaysSelected'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_abup_BtnTime, "field 'mBtnTime' and method 'onClickEvent'");
    target.mBtnTime = Utils.castView(view, R.id.act_abup_BtnTime, "field 'mBtnTime'", TextView.class);
    view7f0a0112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The next six sources have no field in the activity. After binding, the holder fields are
    // their only references.
    view = Utils.findRequiredView(source, R.id.selectNoFormatLayout, "method 'onClickEvent'");
    view7f0a0249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelClick, "method 'onClickEvent'");
    view7f0a023e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveSettingsClick, "method 'onClickEvent'");
    view7f0a0441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.financialYearFromLayout, "method 'onClickEvent'");
    view7f0a032c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.openingBalanceDateLayout, "method 'onClickEvent'");
    view7f0a0252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.transactionSettingTv, "method 'onClickEvent'");
    view7f0a0022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrimarySettingActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, leaving the activity with no view
    // references after unbind.
    target.toolbar = null;
    target.pinProtectionTitle = null;
    target.enablePinProtectionTv = null;
    target.changePinTv = null;
    target.disablePinProtectionTv = null;
    target.selectCountryTv = null;
    target.currencySymbolRb = null;
    target.currencyTextRb = null;
    target.noFormatToShow = null;
    target.dateDdMmYyRb = null;
    target.dateMmDdYyRb = null;
    target.financialYearDateTv = null;
    target.openingBalanceDateTv = null;
    target.dateFormatRg = null;
    target.currencyCodeEt = null;
    target.discountRg = null;
    target.taxIdEdt = null;
    target.licenceHelpImg = null;
    target.amountSp = null;
    target.quantitySp = null;
    target.rateSp = null;
    target.percentSp = null;
    target.dashboardSp = null;
    target.rateTv = null;
    target.percentTv = null;
    target.dashboardSpTv = null;
    target.quantityTv = null;
    target.dueDateRl = null;
    target.dueDateOptionsTv = null;
    target.chkReminderForOverdueInvoice = null;
    target.linLayoutAutoBackup = null;
    target.mLLAutoBackupOption = null;
    target.relLayoutDay = null;
    target.dailyWeeklyRg = null;
    target.mRBtnDailyOption = null;
    target.mRBtnWeeklyOption = null;
    target.mBtnDaysSelected = null;
    target.mBtnTime = null;

    // Each listener is removed before its holder is dropped, because the anonymous listeners
    // capture the activity through target.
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
    view7f0a0022.setOnClickListener(null);
    view7f0a0022 = null;
  }
}
