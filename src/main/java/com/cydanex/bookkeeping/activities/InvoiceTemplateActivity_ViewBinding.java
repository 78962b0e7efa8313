/*
 * Fills ten view fields of the template activity from its root view and sends taps from four views
 * to the activity's single onClick method. Each click source is also held in a private field of
 * this binding. unbind nulls the activity fields first and then uses those private references to
 * detach the listeners, so it does not depend on activity fields that are already cleared. Because
 * onClick receives only the tapped View, the view's id is the only thing that tells the four
 * sources apart.
 */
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
 * Binds the template chooser screen. backButton, nextButton and paperSizeText are both fields and
 * click sources. chooseColorImg is only a click source, so the activity has no field for it.
 */
public class InvoiceTemplateActivity_ViewBinding implements Unbinder {
  /**
   * Captured by the four listeners; cleared first in unbind so that a repeated unbind throws.
   */
  private InvoiceTemplateActivity target;

  /**
   * Same view object as target.backButton, kept here so unbind can still reach it after that
   * activity field is nulled.
   */
  private View cancelClickView;

  /**
   * Same view object as target.nextButton.
   */
  private View okClickView;

  /**
   * Same view object as target.paperSizeText.
   */
  private View paperSizeTvView;

  /**
   * The only reference to the color button view, because the activity has no field for it.
   */
  private View chooseColorImgView;

  public InvoiceTemplateActivity_ViewBinding(final InvoiceTemplateActivity target, View source) {
    this.target = target;

    View view;
    // The layout id is viewPager but the field is pager. Renaming either one means
    // changing this line.
    target.pager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'pager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // The view is looked up once as a plain View, then castView type-checks that same object for
    // the Button field, and the untyped reference is kept for removing the listener.
    view = Utils.findRequiredView(source, R.id.previous_next_buttons_bottom_layout_pager, "field 'backButton' and method 'onClick'");
    target.backButton = Utils.castView(view, R.id.previous_next_buttons_bottom_layout_pager, "field 'backButton'", Button.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'nextButton' and method 'onClick'");
    target.nextButton = Utils.castView(view, R.id.btn_next, "field 'nextButton'", Button.class);
    okClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // paperSizeText is a TextView. Attaching the listener makes it clickable, so it does not need to
    // be clickable in the layout.
    view = Utils.findRequiredView(source, R.id.paper_size_text_view_activity_invoice_template, "field 'paperSizeText' and method 'onClick'");
    target.paperSizeText = Utils.castView(view, R.id.paper_size_text_view_activity_invoice_template, "field 'paperSizeText'", TextView.class);
    paperSizeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The radio group, its two buttons and the two layouts are bound as fields only; this binding
    // sets no check or click listener on them.
    target.rbGroup = Utils.findRequiredViewAsType(source, R.id.rbGroup, "field 'rbGroup'", RadioGroup.class);
    target.colorRadio = Utils.findRequiredViewAsType(source, R.id.radio_activity_define_color, "field 'colorRadio'", RadioButton.class);
    target.blackWhiteRadio = Utils.findRequiredViewAsType(source, R.id.radio_activity_define_black_white, "field 'blackWhiteRadio'", RadioButton.class);
    target.optionsLayout = Utils.findRequiredViewAsType(source, R.id.layout_activity_invoice_template_options, "field 'optionsLayout'", LinearLayout.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.layout_fragment_invoice_preview_header, "field 'headerLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.define_default_color_button_activity_invoice_template, "method 'onClick'");
    chooseColorImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceTemplateActivity target = this.target;
    // Throws when the bindings were already cleared, so a double unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled before the listeners are removed, which works because the private
    // view fields below still hold the same views.
    target.pager = null;
    target.tabLayout = null;
    target.backButton = null;
    target.nextButton = null;
    target.paperSizeText = null;
    target.rbGroup = null;
    target.colorRadio = null;
    target.blackWhiteRadio = null;
    target.optionsLayout = null;
    target.headerLayout = null;

    // All four listeners are detached, releasing the anonymous classes that capture the activity.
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
