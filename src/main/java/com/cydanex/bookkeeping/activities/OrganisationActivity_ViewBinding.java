/*
 * Connects the organisation screen's layout to an OrganisationActivity. The constructor looks up
 * fifteen views by id and writes them into the activity's fields. It also gives six views
 * listeners that all forward to the activity's onClick. Those six views are also kept in this
 * object's own fields, because unbind still needs them to detach the listeners after it has nulled
 * the activity's fields. The constructor has to run after the activity's content view exists.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

/**
 * Binds the organisation screen's views into fields of the target activity and routes six click
 * sources to its onClick. One instance binds once, and unbind may run only once.
 */
public class OrganisationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and non-null until unbind, which treats a null here as a repeated call.
   */
  private OrganisationActivity target;

  /**
   * view7f0a0247 and the five fields below each hold one click source: save, cancel, add logo,
   * delete logo, add signature and delete signature. They let unbind reach those views after the
   * activity's own fields are null.
   */
  private View view7f0a0247;

  private View view7f0a008c;

  private View view7f0a007d;

  private View view7f0a0080;

  private View view7f0a007e;

  private View view7f0a0083;

  /**
   * Searches from the window's decor view, so it must be called after setContentView; before that
   * the required lookups find nothing and throw.
   */
  public OrganisationActivity_ViewBinding(OrganisationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws IllegalStateException, quoting its description string, when the
   * id is missing from source or the view has the wrong type. A throw partway through leaves the
   * earlier fields assigned.
   */
  public OrganisationActivity_ViewBinding(final OrganisationActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.organisationNameInput = Utils.findRequiredViewAsType(source, R.id.organisation_name_input, "field 'organisationNameInput'", EditText.class);
    target.personNameInput = Utils.findRequiredViewAsType(source, R.id.person_name_input, "field 'personNameInput'", EditText.class);
    target.addressInput = Utils.findRequiredViewAsType(source, R.id.address_input, "field 'addressInput'", EditText.class);
    target.businessIdInput = Utils.findRequiredViewAsType(source, R.id.business_id_input, "field 'businessIdInput'", EditText.class);
    target.taxIdLabel = Utils.findRequiredViewAsType(source, R.id.tax_id_label, "field 'taxIdLabel'", TextView.class);
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.email_input, "field 'emailInput'", EditText.class);
    target.contactNoInput = Utils.findRequiredViewAsType(source, R.id.contact_no_input, "field 'contactNoInput'", EditText.class);
    target.websiteInput = Utils.findRequiredViewAsType(source, R.id.website_input, "field 'websiteInput'", EditText.class);
    // Save is the one source here that is both an activity field and a listener target. One lookup
    // serves both, and castView only checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onClick'");
    target.saveButton = Utils.castView(view, R.id.save_button, "field 'saveButton'", TextView.class);
    view7f0a0247 = view;
    // Every listener passes the clicked view on, so onClick must tell the six sources apart by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five views, and registeredEmailText below, get fields only; taps on them are not
    // routed to onClick by this binding.
    target.signaturePlaceholder = Utils.findRequiredViewAsType(source, R.id.sign_placeholder_text, "field 'signaturePlaceholder'", TextView.class);
    target.logoPlaceholder = Utils.findRequiredViewAsType(source, R.id.logo_placeholder, "field 'logoPlaceholder'", TextView.class);
    target.signatureImage = Utils.findRequiredViewAsType(source, R.id.sign_thumb_image, "field 'signatureImage'", ImageView.class);
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.logo_thumb_image, "field 'logoImage'", ImageView.class);
    target.registeredEmailText = Utils.findRequiredViewAsType(source, R.id.tv_registered_email, "field 'registeredEmailText'", TextView.class);
    // From here the click sources have no field on the activity, so view7f0a008c and the fields
    // after it are their only references.
    view = Utils.findRequiredView(source, R.id.cancelBtnClick, "method 'onClick'");
    view7f0a008c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addLogoFab, "method 'onClick'");
    view7f0a007d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteLogoFab, "method 'onClick'");
    view7f0a0080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addSignFab, "method 'onClick'");
    view7f0a007e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteSignFab, "method 'onClick'");
    view7f0a0083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws, because the first call nulls target before doing anything else.
   */
  @Override
  public void unbind() {
    OrganisationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.organisationNameInput = null;
    target.personNameInput = null;
    target.addressInput = null;
    target.businessIdInput = null;
    target.taxIdLabel = null;
    target.emailInput = null;
    target.contactNoInput = null;
    target.websiteInput = null;
    target.saveButton = null;
    target.signaturePlaceholder = null;
    target.logoPlaceholder = null;
    target.signatureImage = null;
    target.logoImage = null;
    target.registeredEmailText = null;

    // The listeners captured the constructor's target parameter rather than this.target, so they
    // would keep calling the activity until they are removed here.
    view7f0a0247.setOnClickListener(null);
    view7f0a0247 = null;
    view7f0a008c.setOnClickListener(null);
    view7f0a008c = null;
    view7f0a007d.setOnClickListener(null);
    view7f0a007d = null;
    view7f0a0080.setOnClickListener(null);
    view7f0a0080 = null;
    view7f0a007e.setOnClickListener(null);
    view7f0a007e = null;
    view7f0a0083.setOnClickListener(null);
    view7f0a0083 = null;
  }
}
