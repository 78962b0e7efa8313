package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the template chooser screen. cancelClick, okClick and paperSizeTv are both fields and
 * click sources. chooseColorImg is only a click source, so the activity has no field for it.
 */
public class InvoiceTemplateActivity_ViewBinding implements Unbinder {
  private InvoiceTemplateActivity target;

  private View cancelClickView;

  private View okClickView;

  private View paperSizeTvView;

  private View chooseColorImgView;

  /**
   * Each lookup is required. A missing id, or a view that is not the declared type, throws
   * IllegalStateException with the quoted description.
   */
  public InvoiceTemplateActivity_ViewBinding(final InvoiceTemplateActivity target, View source) {
    this.target = target;

    View view;
    // The layout id is frameViewPager but the field is viewPager. Renaming either one means
    // changing this line.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.frameViewPager, "field 'viewPager'", ViewPager.class);
    target.bottomChooser = Utils.findRequiredViewAsType(source, R.id.bottomChooser, "field 'bottomChooser'", TabLayout.class);
    // One lookup serves both the field cast and the listener, so the field and the click source
    // are the same view.
    view = Utils.findRequiredView(source, R.id.cancelClick, "field 'cancelClick' and method 'onClickEvent'");
    target.cancelClick = Utils.castView(view, R.id.cancelClick, "field 'cancelClick'", Button.class);
    cancelClickView = view;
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
    // paperSizeTv is a TextView. Attaching the listener makes it clickable, so it does not need to
    // be clickable in the layout.
    view = Utils.findRequiredView(source, R.id.paperSizeTv, "field 'paperSizeTv' and method 'onClickEvent'");
    target.paperSizeTv = Utils.castView(view, R.id.paperSizeTv, "field 'paperSizeTv'", TextView.class);
    paperSizeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    target.rbGroup = Utils.findRequiredViewAsType(source, R.id.rbGroup, "field 'rbGroup'", RadioGroup.class);
    target.rdBtn_Colors = Utils.findRequiredViewAsType(source, R.id.rdBtn_Colors, "field 'rdBtn_Colors'", RadioButton.class);
    target.rdBtn_Black_white = Utils.findRequiredViewAsType(source, R.id.rdBtn_Black_white, "field 'rdBtn_Black_white'", RadioButton.class);
    target.linLayoutColorPicker = Utils.findRequiredViewAsType(source, R.id.linLayoutColorPicker, "field 'linLayoutColorPicker'", LinearLayout.class);
    target.relLayoutRadioButtons = Utils.findRequiredViewAsType(source, R.id.relLayoutRadioButtons, "field 'relLayoutRadioButtons'", RelativeLayout.class);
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
    InvoiceTemplateActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.bottomChooser = null;
    target.cancelClick = null;
    target.okClick = null;
    target.paperSizeTv = null;
    target.rbGroup = null;
    target.rdBtn_Colors = null;
    target.rdBtn_Black_white = null;
    target.linLayoutColorPicker = null;
    target.relLayoutRadioButtons = null;

    // The listener views are held separately so unbind can detach them after the activity's fields
    // are already null.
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
