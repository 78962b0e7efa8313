/*
 * Connects DashboardActivity to its layout. It looks up each required view by id, stores it in the
 * activity's field, and gives clickable views a listener that forwards to the activity's onClick
 * or onNavigationDrawerClick. Every view with a listener is also kept in a private field here,
 * whether or not the activity has a field for it, so unbind can detach every listener. Any missing
 * id makes the constructor fail. unbind reverses both kinds of wiring and may be called only once.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

public class DashboardActivity_ViewBinding implements Unbinder {
  private DashboardActivity target;

  /**
   * Each *ClickView field holds a view that got a listener. For views the activity keeps no field
   * for, it is the only reference unbind has.
   */
  private View blackTransparentLayoutClickView;

  private View openOptionsFabClickView;

  private View whatsNewTvClickView;

  private View trialNoticeTvClickView;

  private View webAccessVersionLLClickView;

  private View notificationMenuClickView;

  private View settingMenuClickView;

  private View syncMenuClickView;

  private View viewLedgerBtnClickView;

  private View optionCreateAccountClickView;

  private View viewReportBtnClickView;

  private View cancelUpdateClickView;

  private View appUpdateClickView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public DashboardActivity_ViewBinding(DashboardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can call back into it.
   */
  public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bottomRevealNavigator = Utils.findRequiredViewAsType(source, R.id.bottomRevealNavigator, "field 'bottomRevealNavigator'", LinearLayout.class);
    target.updateBottomSheet = Utils.findRequiredViewAsType(source, R.id.updateBottomSheet, "field 'updateBottomSheet'", LinearLayout.class);
    // blackTransparentLayout is bound as a plain View, so no cast is needed; its clicks go to
    // onClick.
    view = Utils.findRequiredView(source, R.id.blackTransparentLayout, "field 'blackTransparentLayout' and method 'onClick'");
    target.blackTransparentLayout = view;
    blackTransparentLayoutClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, then calls doClick
    // with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view is found once and then cast, so one lookup serves both the field and the listener.
    // A view of the wrong type fails at the cast.
    view = Utils.findRequiredView(source, R.id.openOptionsFab, "field 'openOptionsFab' and method 'onClick'");
    target.openOptionsFab = Utils.castView(view, R.id.openOptionsFab, "field 'openOptionsFab'", FloatingActionButton.class);
    openOptionsFabClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", NavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    // whatsNewTv, trialNoticeTv, webAccessVersionLL and the notification, setting and sync menu
    // rows all route to onNavigationDrawerClick, which receives the clicked view.
    view = Utils.findRequiredView(source, R.id.whatsNewTv, "field 'whatsNewTv' and method 'onNavigationDrawerClick'");
    target.whatsNewTv = Utils.castView(view, R.id.whatsNewTv, "field 'whatsNewTv'", TextView.class);
    whatsNewTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigationDrawerClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.trialNoticeTv, "field 'trialNoticeTv' and method 'onNavigationDrawerClick'");
    target.trialNoticeTv = Utils.castView(view, R.id.trialNoticeTv, "field 'trialNoticeTv'", TextView.class);
    trialNoticeTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigationDrawerClick(p0);
      }
    });
    // These views are bound for the activity's own use and get no listener, so unbind only clears
    // their fields.
    target.notificationBadgeTv = Utils.findRequiredViewAsType(source, R.id.notificationBadgeTv, "field 'notificationBadgeTv'", TextView.class);
    target.menuRv = Utils.findRequiredViewAsType(source, R.id.menuRv, "field 'menuRv'", RecyclerView.class);
    target.bottomSheetMenuRv = Utils.findRequiredViewAsType(source, R.id.bottomSheetMenuRv, "field 'bottomSheetMenuRv'", RecyclerView.class);
    target.menuListELV = Utils.findRequiredViewAsType(source, R.id.menuListELV, "field 'menuListELV'", ExpandableListView.class);
    target.nevTrialMessageTv = Utils.findRequiredViewAsType(source, R.id.nevTrialMessageTv, "field 'nevTrialMessageTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.webAccessVersionLL, "field 'webAccessVersionLL' and method 'onNavigationDrawerClick'");
    target.webAccessVersionLL = Utils.castView(view, R.id.webAccessVersionLL, "field 'webAccessVersionLL'", LinearLayout.class);
    webAccessVersionLLClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigationDrawerClick(p0);
      }
    });
    target.lastSyncedOnTv = Utils.findRequiredViewAsType(source, R.id.lastSyncedOnTv, "field 'lastSyncedOnTv'", TextView.class);
    target.syncProgressBar = Utils.findRequiredViewAsType(source, R.id.syncProgressBar, "field 'syncProgressBar'", ProgressBar.class);
    target.orgDetailsLayout = Utils.findRequiredViewAsType(source, R.id.orgDetailsLayout, "field 'orgDetailsLayout'", RelativeLayout.class);
    // From here on the views are click-only. The activity has no field for them, and they are held
    // only in the *ClickView fields.
    view = Utils.findRequiredView(source, R.id.notificationMenu, "method 'onNavigationDrawerClick'");
    notificationMenuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigationDrawerClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settingMenu, "method 'onNavigationDrawerClick'");
    settingMenuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigationDrawerClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.syncMenu, "method 'onNavigationDrawerClick'");
    syncMenuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigationDrawerClick(p0);
      }
    });
    // viewLedgerBtn, optionCreateAccount, viewReportBtn, cancelUpdate and appUpdate share onClick
    // with blackTransparentLayout and openOptionsFab.
    view = Utils.findRequiredView(source, R.id.viewLedgerBtn, "method 'onClick'");
    viewLedgerBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.optionCreateAccount, "method 'onClick'");
    optionCreateAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewReportBtn, "method 'onClick'");
    viewReportBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelUpdate, "method 'onClick'");
    cancelUpdateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.appUpdate, "method 'onClick'");
    appUpdateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DashboardActivity target = this.target;
    // target is nulled first, so a second unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are dropped before the listeners are removed. The activity must
    // not touch these views after unbind.
    target.toolbar = null;
    target.bottomRevealNavigator = null;
    target.updateBottomSheet = null;
    target.blackTransparentLayout = null;
    target.openOptionsFab = null;
    target.navigationView = null;
    target.drawerLayout = null;
    target.whatsNewTv = null;
    target.trialNoticeTv = null;
    target.notificationBadgeTv = null;
    target.menuRv = null;
    target.bottomSheetMenuRv = null;
    target.menuListELV = null;
    target.nevTrialMessageTv = null;
    target.webAccessVersionLL = null;
    target.lastSyncedOnTv = null;
    target.syncProgressBar = null;
    target.orgDetailsLayout = null;

    // Removing each listener stops the view from calling back into the activity; then the
    // reference held here is dropped as well.
    blackTransparentLayoutClickView.setOnClickListener(null);
    blackTransparentLayoutClickView = null;
    openOptionsFabClickView.setOnClickListener(null);
    openOptionsFabClickView = null;
    whatsNewTvClickView.setOnClickListener(null);
    whatsNewTvClickView = null;
    trialNoticeTvClickView.setOnClickListener(null);
    trialNoticeTvClickView = null;
    webAccessVersionLLClickView.setOnClickListener(null);
    webAccessVersionLLClickView = null;
    notificationMenuClickView.setOnClickListener(null);
    notificationMenuClickView = null;
    settingMenuClickView.setOnClickListener(null);
    settingMenuClickView = null;
    syncMenuClickView.setOnClickListener(null);
    syncMenuClickView = null;
    viewLedgerBtnClickView.setOnClickListener(null);
    viewLedgerBtnClickView = null;
    optionCreateAccountClickView.setOnClickListener(null);
    optionCreateAccountClickView = null;
    viewReportBtnClickView.setOnClickListener(null);
    viewReportBtnClickView = null;
    cancelUpdateClickView.setOnClickListener(null);
    cancelUpdateClickView = null;
    appUpdateClickView.setOnClickListener(null);
    appUpdateClickView = null;
  }
}
