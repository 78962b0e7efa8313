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
 * onButtonClick, which must tell them apart by view id.
 */
public class OnBoardingActivity_ViewBinding implements Unbinder {
  private OnBoardingActivity target;

  private View nextBtnView;

  private View skipBtnView;

  public OnBoardingActivity_ViewBinding(final OnBoardingActivity target, View source) {
    this.target = target;

    View view;
    // The layout id is viewpager, but the view must be a CustomViewPager or the type check throws.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", CustomViewPager.class);
    target.tabDots = Utils.findRequiredViewAsType(source, R.id.tabDots, "field 'tabDots'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onButtonClick'");
    target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    // Debounced, so a fast double tap on next reaches onButtonClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.skipBtn, "field 'skipBtn' and method 'onButtonClick'");
    target.skipBtn = Utils.castView(view, R.id.skipBtn, "field 'skipBtn'", Button.class);
    skipBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OnBoardingActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
    target.tabDots = null;
    target.nextBtn = null;
    target.skipBtn = null;

    // Clearing the listeners stops the buttons referencing the activity.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    skipBtnView.setOnClickListener(null);
    skipBtnView = null;
  }
}
