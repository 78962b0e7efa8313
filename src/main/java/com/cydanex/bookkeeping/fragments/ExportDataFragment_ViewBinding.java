/*
 * Binds the export screen's views onto an ExportDataFragment's fields and sends clicks on eight
 * option rows to its onButtonClick. The constructor looks up each view in source by id and casts
 * it to the field's type. For the clickable rows it also keeps the view in a private field and
 * attaches a debouncing click listener. unbind undoes this: it nulls every fragment field it set,
 * then detaches the listeners through the kept views. unbind only works after the constructor, and
 * only once.
 */
package com.cydanex.bookkeeping.fragments;

import androidx.annotation.CallSuper;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class ExportDataFragment_ViewBinding implements Unbinder
{
  /**
   * Holds the fragment from construction until unbind; a null value marks the bindings as cleared,
   * which is how unbind spots a second call.
   */
  private ExportDataFragment target;

  /**
   * If an id is absent from source, findRequiredView throws; if the view has another class,
   * castView throws. Either message uses the quoted description to name the field and method.
   * Fields assigned before the throw stay set. target is final so the anonymous listeners below
   * can call it.
   */
  public ExportDataFragment_ViewBinding(final ExportDataFragment target, View source)
  {
    this.target = target;

    View view;
    // Each clickable row goes through the same four steps: find the view, cast it into the
    // fragment's field, keep the raw view for unbind, and attach a listener.
    view = Utils.findRequiredView(source, R.id.linLayoutImage, "field 'linLayoutImage' and method 'onButtonClick'");
    target.linLayoutImage = Utils.castView(view, R.id.linLayoutImage, "field 'linLayoutImage'", LinearLayout.class);
    // Kept here because unbind nulls target.linLayoutImage before it removes the listener, so it
    // needs its own reference to the view.
    imageButtonView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all such listeners.
    // After one click is handled, clicks on any debounced view are ignored until a message posted
    // to the main thread turns the flag back on, so a quick double tap calls onButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0) {
        // All eight rows call the same onButtonClick with the clicked view, so a tap on the PDF
        // row passes the linLayoutPDF view itself as the argument.
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linLayoutPDF, "field 'linLayoutPDF' and method 'onButtonClick'");
    target.linLayoutPDF = Utils.castView(view, R.id.linLayoutPDF, "field 'linLayoutPDF'", LinearLayout.class);
    pdfButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linLayoutHtml, "field 'linLayoutHtml' and method 'onButtonClick'");
    target.linLayoutHtml = Utils.castView(view, R.id.linLayoutHtml, "field 'linLayoutHtml'", LinearLayout.class);
    htmlButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linLayoutExcel, "field 'linLayoutExcel' and method 'onButtonClick'");
    target.linLayoutExcel = Utils.castView(view, R.id.linLayoutExcel, "field 'linLayoutExcel'", LinearLayout.class);
    excelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linLayoutFilter, "field 'linLayoutFilter' and method 'onButtonClick'");
    target.linLayoutFilter = Utils.castView(view, R.id.linLayoutFilter, "field 'linLayoutFilter'", LinearLayout.class);
    filterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linLayoutHelp, "field 'linLayoutHelp' and method 'onButtonClick'");
    target.linLayoutHelp = Utils.castView(view, R.id.linLayoutHelp, "field 'linLayoutHelp'", LinearLayout.class);
    helpButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linLayoutPrint, "field 'linLayoutPrint' and method 'onButtonClick'");
    target.linLayoutPrint = Utils.castView(view, R.id.linLayoutPrint, "field 'linLayoutPrint'", LinearLayout.class);
    printButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linLayoutSetting, "field 'linLayoutSetting' and method 'onButtonClick'");
    target.linLayoutSetting = Utils.castView(view, R.id.linLayoutSetting, "field 'linLayoutSetting'", LinearLayout.class);
    settingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    // The icons, the labels and the bottom-button container are bound by type only and get no
    // listener, so unbind has nothing to detach for them.
    target.imageImageView = Utils.findRequiredViewAsType(source, R.id.imageImageView, "field 'imageImageView'", ImageView.class);
    target.pdfImageView = Utils.findRequiredViewAsType(source, R.id.pdfImageView, "field 'pdfImageView'", ImageView.class);
    target.excelImageView = Utils.findRequiredViewAsType(source, R.id.excelImageView, "field 'excelImageView'", ImageView.class);
    target.htmlImageView = Utils.findRequiredViewAsType(source, R.id.htmlImageView, "field 'htmlImageView'", ImageView.class);
    target.filterImageView = Utils.findRequiredViewAsType(source, R.id.filterImageView, "field 'filterImageView'", ImageView.class);
    target.helpImageView = Utils.findRequiredViewAsType(source, R.id.helpImageView, "field 'helpImageView'", ImageView.class);
    target.settingImageView = Utils.findRequiredViewAsType(source, R.id.settingImageView, "field 'settingImageView'", ImageView.class);
    target.printImageView = Utils.findRequiredViewAsType(source, R.id.printImageView, "field 'printImageView'", ImageView.class);
    target.imageTextView = Utils.findRequiredViewAsType(source, R.id.imageTextView, "field 'imageTextView'", TextView.class);
    target.excelTextView = Utils.findRequiredViewAsType(source, R.id.excelTextView, "field 'excelTextView'", TextView.class);
    target.htmlTextView = Utils.findRequiredViewAsType(source, R.id.htmlTextView, "field 'htmlTextView'", TextView.class);
    target.filterTextView = Utils.findRequiredViewAsType(source, R.id.filterTextView, "field 'filterTextView'", TextView.class);
    target.helpTextView = Utils.findRequiredViewAsType(source, R.id.helpTextView, "field 'helpTextView'", TextView.class);
    target.pdfTextView = Utils.findRequiredViewAsType(source, R.id.pdfTextView, "field 'pdfTextView'", TextView.class);
    target.settingTextView = Utils.findRequiredViewAsType(source, R.id.settingTextView, "field 'settingTextView'", TextView.class);
    target.printTextView = Utils.findRequiredViewAsType(source, R.id.printTextView, "field 'printTextView'", TextView.class);
    target.linLayoutBottomButtons = Utils.findRequiredViewAsType(source, R.id.linLayoutBottomButtons, "field 'linLayoutBottomButtons'", LinearLayout.class);
  }
  private View imageButtonView;

  private View pdfButtonView;

  private View htmlButtonView;

  private View excelButtonView;

  private View filterButtonView;

  private View helpButtonView;

  private View printButtonView;

  private View settingButtonView;

  /**
   * A second call finds target null and throws IllegalStateException. target is cleared before
   * anything else, so even if a later step throws, the bindings count as cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExportDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Covers all 25 fields the constructor set. These include the eight rows, whose views are
    // still held in this binding's own fields below.
    target.linLayoutImage = null;
    target.linLayoutPDF = null;
    target.linLayoutHtml = null;
    target.linLayoutExcel = null;
    target.linLayoutFilter = null;
    target.linLayoutHelp = null;
    target.linLayoutPrint = null;
    target.linLayoutSetting = null;
    target.imageImageView = null;
    target.pdfImageView = null;
    target.excelImageView = null;
    target.htmlImageView = null;
    target.filterImageView = null;
    target.helpImageView = null;
    target.settingImageView = null;
    target.printImageView = null;
    target.imageTextView = null;
    target.excelTextView = null;
    target.htmlTextView = null;
    target.filterTextView = null;
    target.helpTextView = null;
    target.pdfTextView = null;
    target.settingTextView = null;
    target.printTextView = null;
    target.linLayoutBottomButtons = null;

    // Removing each listener stops clicks on views that outlive this binding from reaching the
    // fragment; each kept view is then dropped.
    imageButtonView.setOnClickListener(null);
    imageButtonView = null;
    pdfButtonView.setOnClickListener(null);
    pdfButtonView = null;
    htmlButtonView.setOnClickListener(null);
    htmlButtonView = null;
    excelButtonView.setOnClickListener(null);
    excelButtonView = null;
    filterButtonView.setOnClickListener(null);
    filterButtonView = null;
    helpButtonView.setOnClickListener(null);
    helpButtonView = null;
    printButtonView.setOnClickListener(null);
    printButtonView = null;
    settingButtonView.setOnClickListener(null);
    settingButtonView = null;
  }
}
