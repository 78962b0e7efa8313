/*
 * Fills nine views of the template editor into the activity's fields, including a custom
 * NDSpinner, and nulls them all on unbind. The update, delete and save buttons get no listeners
 * from this binding, so their handling is outside it. Any lookup that finds a missing id or a view
 * of the wrong class throws while the constructor runs.
 */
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

public class NewTemplateActivity_ViewBinding implements Unbinder {
  private NewTemplateActivity target;

  public NewTemplateActivity_ViewBinding(NewTemplateActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The view under template_spinner must be an NDSpinner. A view of any other class fails
    // the type check and throws.
    target.templateSpinner = Utils.findRequiredViewAsType(source, R.id.template_spinner, "field 'templateFieldSpinner'", NDSpinner.class);
    // spinner_layout goes into spinnerLayout as a RelativeLayout; the spinner itself is held
    // separately in templateSpinner.
    target.spinnerLayout = Utils.findRequiredViewAsType(source, R.id.spinner_layout, "field 'templateFieldSelection'", RelativeLayout.class);
    target.subjectInput = Utils.findRequiredViewAsType(source, R.id.subject_input, "field 'subjectET'", EditText.class);
    target.contentInput = Utils.findRequiredViewAsType(source, R.id.content_input, "field 'contentET'", EditText.class);
    // The default checkbox is bound as a field only, with no change listener.
    target.defaultCheckBox = Utils.findRequiredViewAsType(source, R.id.default_chk_bx, "field 'defaultInvoiceCB'", CheckBox.class);
    target.updateButton = Utils.findRequiredViewAsType(source, R.id.update_button, "field 'updateBT'", Button.class);
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.delete_button, "field 'deleteBT'", Button.class);
    // The journal entry binding uses the same save_button id, but each lookup searches only its
    // own source view, so the two do not clash.
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.save_button, "field 'saveBT'", Button.class);
  }

  @Override
  public void unbind() {
    NewTemplateActivity target = this.target;
    // A second unbind throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.templateSpinner = null;
    target.spinnerLayout = null;
    target.subjectInput = null;
    target.contentInput = null;
    target.defaultCheckBox = null;
    target.updateButton = null;
    target.deleteButton = null;
    target.saveButton = null;
  }
}
