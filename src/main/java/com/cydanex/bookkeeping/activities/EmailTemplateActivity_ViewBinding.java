/*
 * Binds the email template screen into the activity: the toolbar, subject and content editors,
 * edit and send buttons, the FAB container and FAB, the fields spinner, the selected-field label
 * and a clickable row layout. All ten lookups are required, so a missing id or wrong view type
 * makes the constructor throw. No listeners are attached, so unbind only nulls the fields.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class EmailTemplateActivity_ViewBinding implements Unbinder {
  private EmailTemplateActivity target;

  public EmailTemplateActivity_ViewBinding(EmailTemplateActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.subjectEt = Utils.findRequiredViewAsType(source, R.id.subjectET, "field 'subjectEt'", EditText.class);
    target.contentET = Utils.findRequiredViewAsType(source, R.id.contentET, "field 'contentET'", EditText.class);
    target.editBT = Utils.findRequiredViewAsType(source, R.id.editBT, "field 'editBT'", Button.class);
    target.sendBT = Utils.findRequiredViewAsType(source, R.id.sendBT, "field 'sendBT'", Button.class);
    target.fabLL = Utils.findRequiredViewAsType(source, R.id.fabLL, "field 'fabLL'", LinearLayout.class);
    // Both buttons, the FAB, the spinner and the onFieldClick layout are bound as fields only.
    // This binding gives them no click or selection behaviour.
    target.addNewFab = Utils.findRequiredViewAsType(source, R.id.addNewFab, "field 'addNewFab'", FloatingActionButton.class);
    // The spinner is found under R.id.fieldsSpinner but stored in spinner. Keep the constructor
    // and unbind in step if either name changes.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.fieldsSpinner, "field 'spinner'", Spinner.class);
    target.selectedFieldTv = Utils.findRequiredViewAsType(source, R.id.selectedFieldTv, "field 'selectedFieldTv'", TextView.class);
    target.onFieldClick = Utils.findRequiredViewAsType(source, R.id.onFieldClick, "field 'onFieldClick'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EmailTemplateActivity target = this.target;
    // A second unbind call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.subjectEt = null;
    target.contentET = null;
    target.editBT = null;
    target.sendBT = null;
    target.fabLL = null;
    target.addNewFab = null;
    target.spinner = null;
    target.selectedFieldTv = null;
    target.onFieldClick = null;
  }
}
