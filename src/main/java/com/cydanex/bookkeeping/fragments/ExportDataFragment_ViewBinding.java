package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

/**
 * Binds the export screen's views into ExportDataFragment fields, looking each id up under the
 * inflated root view passed in as source.
 */
public class ExportDataFragment_ViewBinding implements Unbinder
{
  private ExportDataFragment target;

  public ExportDataFragment_ViewBinding(final ExportDataFragment target, View source)
  {
    this.target = target;

    View view;
    // All eight option layouts send their clicks to the one onButtonClick, so the fragment must
    // tell them apart by the clicked view's id. A new option needs its id handled there. When
    // renaming a field or onButtonClick, change the quoted names to match.
    view = q1.c_2.c(source, R.id.linLayoutImage, "field 'linLayoutImage' and method 'onButtonClick'");
    // The same view object ends up in the target field and in imageButtonView, and the listener is
    // set on that object, so all three refer to one view.
    target.linLayoutImage = q1.c_2.b(view, R.id.linLayoutImage, "field 'linLayoutImage'", LinearLayout.class);
    imageButtonView = view;
    // The listener captures target, so the fragment stays reachable for as long as this view keeps
    // the listener.
    view.setOnClickListener(new q1.b_2()
    {
      @Override
      public void b(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = q1.c_2.c(source, R.id.linLayoutPDF, "field 'linLayoutPDF' and method 'onButtonClick'");
    target.linLayoutPDF = q1.c_2.b(view, R.id.linLayoutPDF, "field 'linLayoutPDF'", LinearLayout.class);
    pdfButtonView = view;
    view.setOnClickListener(new q1.b_2()
    {
      @Override
      public void b(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = q1.c_2.c(source, R.id.linLayoutHtml, "field 'linLayoutHtml' and method 'onButtonClick'");
    target.linLayoutHtml = q1.c_2.b(view, R.id.linLayoutHtml, "field 'linLayoutHtml'", LinearLayout.class);
    htmlButtonView = view;
    view.setOnClickListener(new q1.b_2()
    {
      @Override
      public void b(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = q1.c_2.c(source, R.id.linLayoutExcel, "field 'linLayoutExcel' and method 'onButtonClick'");
    target.linLayoutExcel = q1.c_2.b(view, R.id.linLayoutExcel, "field 'linLayoutExcel'", LinearLayout.class);
    excelButtonView = view;
    view.setOnClickListener(new q1.b_2()
    {
      @Override
      public void b(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = q1.c_2.c(source, R.id.linLayoutFilter, "field 'linLayoutFilter' and method 'onButtonClick'");
    target.linLayoutFilter = q1.c_2.b(view, R.id.linLayoutFilter, "field 'linLayoutFilter'", LinearLayout.class);
    filterButtonView = view;
    view.setOnClickListener(new q1.b_2()
    {
      @Override
      public void b(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = q1.c_2.c(source, R.id.linLayoutHelp, "field 'linLayoutHelp' and method 'onButtonClick'");
    target.linLayoutHelp = q1.c_2.b(view, R.id.linLayoutHelp, "field 'linLayoutHelp'", LinearLayout.class);
    helpButtonView = view;
    view.setOnClickListener(new q1.b_2()
    {
      @Override
      public void b(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = q1.c_2.c(source, R.id.linLayoutPrint, "field 'linLayoutPrint' and method 'onButtonClick'");
    target.linLayoutPrint = q1.c_2.b(view, R.id.linLayoutPrint, "field 'linLayoutPrint'", LinearLayout.class);
    printButtonView = view;
    view.setOnClickListener(new q1.b_2()
    {
      @Override
      public void b(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = q1.c_2.c(source, R.id.linLayoutSetting, "field 'linLayoutSetting' and method 'onButtonClick'");
    target.linLayoutSetting = q1.c_2.b(view, R.id.linLayoutSetting, "field 'linLayoutSetting'", LinearLayout.class);
    settingButtonView = view;
    view.setOnClickListener(new q1.b_2()
    {
      @Override
      public void b(View p0) {
        target.onButtonClick(p0);
      }
    });
    // The image and text views below get fields only, with no listeners. A tap on them reaches
    // onButtonClick only by passing up to a parent layout that has a listener.
    target.imageImageView = q1.c_2.d(source, R.id.imageImageView, "field 'imageImageView'", ImageView.class);
    target.pdfImageView = q1.c_2.d(source, R.id.pdfImageView, "field 'pdfImageView'", ImageView.class);
    target.excelImageView = q1.c_2.d(source, R.id.excelImageView, "field 'excelImageView'", ImageView.class);
    target.htmlImageView = q1.c_2.d(source, R.id.htmlImageView, "field 'htmlImageView'", ImageView.class);
    target.filterImageView = q1.c_2.d(source, R.id.filterImageView, "field 'filterImageView'", ImageView.class);
    target.helpImageView = q1.c_2.d(source, R.id.helpImageView, "field 'helpImageView'", ImageView.class);
    target.settingImageView = q1.c_2.d(source, R.id.settingImageView, "field 'settingImageView'", ImageView.class);
    target.printImageView = q1.c_2.d(source, R.id.printImageView, "field 'printImageView'", ImageView.class);
    target.imageTextView = q1.c_2.d(source, R.id.imageTextView, "field 'imageTextView'", TextView.class);
    target.excelTextView = q1.c_2.d(source, R.id.excelTextView, "field 'excelTextView'", TextView.class);
    target.htmlTextView = q1.c_2.d(source, R.id.htmlTextView, "field 'htmlTextView'", TextView.class);
    target.filterTextView = q1.c_2.d(source, R.id.filterTextView, "field 'filterTextView'", TextView.class);
    target.helpTextView = q1.c_2.d(source, R.id.helpTextView, "field 'helpTextView'", TextView.class);
    target.pdfTextView = q1.c_2.d(source, R.id.pdfTextView, "field 'pdfTextView'", TextView.class);
    target.settingTextView = q1.c_2.d(source, R.id.settingTextView, "field 'settingTextView'", TextView.class);
    target.printTextView = q1.c_2.d(source, R.id.printTextView, "field 'printTextView'", TextView.class);
    // linLayoutBottomButtons is only bound here. It gets no listener.
    target.linLayoutBottomButtons = q1.c_2.d(source, R.id.linLayoutBottomButtons, "field 'linLayoutBottomButtons'", LinearLayout.class);
  }
  private View imageButtonView;

  private View pdfButtonView;

  private View htmlButtonView;

  private View excelButtonView;

  private View filterButtonView;

  private View helpButtonView;

  private View printButtonView;

  private View settingButtonView;
}
