/*
 * Binds DynamicPdfActivity's view fields from a layout and sends clicks from four views to its one
 * onClickEvent handler. The constructor finds each view under the given root and assigns the
 * matching field. For each clickable view it also keeps its own reference, so unbind can still
 * detach the listener after the activity's fields are nulled. Every listed id must already be in
 * the layout when the constructor runs, and unbind works only once.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.google.android.material.tabs.TabLayout;

public class DynamicPdfActivity_ViewBinding implements Unbinder {
  private DynamicPdfActivity target;

  private View cancelClickView;

  private View okClickView;

  private View paperSizeTvView;

  private View chooseColorImgView;

  /**
   * Searches from the window's decor view, so the activity's content view must be set first or the
   * lookups below throw.
   */
  public DynamicPdfActivity_ViewBinding(DynamicPdfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DynamicPdfActivity_ViewBinding(final DynamicPdfActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.frameViewPager, "field 'viewPager'", ViewPager.class);
    target.bottomChooser = Utils.findRequiredViewAsType(source, R.id.bottomChooser, "field 'bottomChooser'", TabLayout.class);
    View view;
    // Throws IllegalStateException, using this description in its message, when the id is missing;
    // it never returns null.
    view = Utils.findRequiredView(source, R.id.cancelClick, "field 'cancelClick' and method 'onClickEvent'");
    target.cancelClick = Utils.castView(view, R.id.cancelClick, "field 'cancelClick'", Button.class);
    // Kept apart from target.cancelClick because unbind nulls that field before it removes this
    // listener.
    cancelClickView = view;
    // The debouncing listener ignores any click that arrives before the main thread's next pass,
    // so a fast double tap runs onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.okClick, "field 'okClick' and method 'onClickEvent'");
    target.okClick = Utils.castView(view, R.id.okClick, "field 'okClick'", Button.class);
    okClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    target.paperSizeSp = Utils.findRequiredViewAsType(source, R.id.paperSizeSp, "field 'paperSizeSp'", AppCompatSpinner.class);
    view = Utils.findRequiredView(source, R.id.paperSizeTv, "field 'paperSizeTv' and method 'onClickEvent'");
    target.paperSizeTv = Utils.castView(view, R.id.paperSizeTv, "field 'paperSizeTv'", TextView.class);
    paperSizeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    // This view has no activity field; only its click is bound, so this class holds its sole
    // reference.
    view = Utils.findRequiredView(source, R.id.chooseColorImg, "method 'onClickEvent'");
    chooseColorImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicPdfActivity target = this.target;
    // Clearing this.target before the fields makes a second unbind fail here instead of reaching
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.bottomChooser = null;
    target.cancelClick = null;
    target.okClick = null;
    target.paperSizeSp = null;
    target.paperSizeTv = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity alive.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    okClickView.setOnClickListener(null);
    okClickView = null;
    paperSizeTvView.setOnClickListener(null);
    paperSizeTvView = null;
    chooseColorImgView.setOnClickListener(null);
    chooseColorImgView = null;
  }
}
