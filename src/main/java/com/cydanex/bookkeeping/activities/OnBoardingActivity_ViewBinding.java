package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the onboarding pager, its dot indicator and the next and skip buttons. Both buttons call
 * onClick, which must tell them apart by view id.
 */
public class OnBoardingActivity_ViewBinding implements Unbinder {
  private OnBoardingActivity target;

  private View nextBtnView;

  private View skipBtnView;

  public OnBoardingActivity_ViewBinding(final OnBoardingActivity target, View source) {
    this.target = target;

    View view;
    // The layout id is view_pager, but the view must be a CustomViewPager or the type check throws.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onClick'");
    target.nextButton = Utils.castView(view, R.id.next_button, "field 'nextButton'", Button.class);
    nextBtnView = view;
    // Debounced, so a fast double tap on next reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_button, "field 'skipButton' and method 'onClick'");
    target.skipButton = Utils.castView(view, R.id.skip_button, "field 'skipButton'", Button.class);
    skipBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OnBoardingActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.nextButton = null;
    target.skipButton = null;

    // Clearing the listeners stops the buttons referencing the activity.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    skipBtnView.setOnClickListener(null);
    skipBtnView = null;
  }
}
