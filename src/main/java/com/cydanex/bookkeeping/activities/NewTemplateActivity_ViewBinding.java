package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.widgits.NDSpinner;

/**
 * Binds the template editor form. The update, delete and save buttons are bound as fields only;
 * this binding sets no click listeners.
 */
public class NewTemplateActivity_ViewBinding implements Unbinder {
  private NewTemplateActivity target;

  public NewTemplateActivity_ViewBinding(NewTemplateActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The view under templateFieldSpinner must be an NDSpinner. A view of any other class fails
    // the type check and throws.
    target.templateFieldSpinner = Utils.findRequiredViewAsType(source, R.id.templateFieldSpinner, "field 'templateFieldSpinner'", NDSpinner.class);
    target.templateFieldSelection = Utils.findRequiredViewAsType(source, R.id.templateFieldSelection, "field 'templateFieldSelection'", RelativeLayout.class);
    target.subjectET = Utils.findRequiredViewAsType(source, R.id.subjectET, "field 'subjectET'", EditText.class);
    target.contentET = Utils.findRequiredViewAsType(source, R.id.contentET, "field 'contentET'", EditText.class);
    target.defaultInvoiceCB = Utils.findRequiredViewAsType(source, R.id.defaultInvoiceCB, "field 'defaultInvoiceCB'", CheckBox.class);
    target.updateBT = Utils.findRequiredViewAsType(source, R.id.updateBT, "field 'updateBT'", Button.class);
    target.deleteBT = Utils.findRequiredViewAsType(source, R.id.deleteBT, "field 'deleteBT'", Button.class);
    target.saveBT = Utils.findRequiredViewAsType(source, R.id.saveBT, "field 'saveBT'", Button.class);
  }

  @Override
  public void unbind() {
    NewTemplateActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.templateFieldSpinner = null;
    target.templateFieldSelection = null;
    target.subjectET = null;
    target.contentET = null;
    target.defaultInvoiceCB = null;
    target.updateBT = null;
    target.deleteBT = null;
    target.saveBT = null;
  }
}
