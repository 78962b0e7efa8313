/*
 * Connects a BatchUploadActivity to its layout: the toolbar and three message-area views become
 * fields of the activity, and three buttons send debounced clicks to the activity's onClick.
 * Lookups run against the supplied root view, and unbind clears the fields and listeners, refusing
 * a second call.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

/**
 * Binds the upload screen's toolbar and message views. dismissButton is both a field and a click target,
 * and the two template rows are click-only.
 */
public class BatchUploadActivity_ViewBinding implements Unbinder {
  private BatchUploadActivity target;

  private View closeView;

  private View getBlankTemplateView;

  private View uploadCompleteTemplateView;

  public BatchUploadActivity_ViewBinding(BatchUploadActivity target) {
    // Uses the decor view as the search root, so this must be called after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  public BatchUploadActivity_ViewBinding(final BatchUploadActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.flash_layout, "field 'messageLayout'", RelativeLayout.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message_do, "field 'messageView'", TextView.class);
    // Looked up untyped first so the same view can be cast for the field and also given a
    // listener; the description names both uses for the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.dismiss_button, "field 'dismissButton' and method 'onClick'");
    // castView throws if the view found is not a TextView, before any listener is attached.
    target.dismissButton = Utils.castView(view, R.id.dismiss_button, "field 'dismissButton'", TextView.class);
    // Kept separately from target.dismissButton because unbind nulls that field before it detaches this
    // listener.
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The two template buttons have no field on the activity and are reachable only through this
    // object's fields.
    view = Utils.findRequiredView(source, R.id.general_form_button, "method 'onClick'");
    getBlankTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.excel_form_button, "method 'onClick'");
    uploadCompleteTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BatchUploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.messageLayout = null;
    target.messageView = null;
    target.dismissButton = null;

    closeView.setOnClickListener(null);
    closeView = null;
    getBlankTemplateView.setOnClickListener(null);
    getBlankTemplateView = null;
    uploadCompleteTemplateView.setOnClickListener(null);
    uploadCompleteTemplateView = null;
  }
}
