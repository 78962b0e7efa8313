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
 * sources to its OnViewClick. One instance binds once, and unbind may run only once.
 */
public class OrganisationActivity_ViewBinding implements Unbinder {
  private OrganisationActivity target;

  /**
   * Each view7f0a... field keeps a clicked view only so unbind can detach its listener. Nothing
   * else in this class reads them.
   */
  private View view7f0a0247;

  private View view7f0a008c;

  private View view7f0a007d;

  private View view7f0a0080;

  private View view7f0a007e;

  private View view7f0a0083;

  public OrganisationActivity_ViewBinding(OrganisationActivity target) {
    // Uses the window's decor view as the search root, so any id inside the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public OrganisationActivity_ViewBinding(final OrganisationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class. The quoted text names the field in that error, so the layout and the field
    // types must change together.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.clientNameTv = Utils.findRequiredViewAsType(source, R.id.clientNameTv, "field 'clientNameTv'", EditText.class);
    target.personNameTv = Utils.findRequiredViewAsType(source, R.id.personNameTv, "field 'personNameTv'", EditText.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'addressTv'", EditText.class);
    target.businessIdTv = Utils.findRequiredViewAsType(source, R.id.businessIdTv, "field 'businessIdTv'", EditText.class);
    target.businessIdTitle = Utils.findRequiredViewAsType(source, R.id.businessIdTitle, "field 'businessIdTitle'", TextView.class);
    target.emailIdTv = Utils.findRequiredViewAsType(source, R.id.emailIdTv, "field 'emailIdTv'", EditText.class);
    target.contactNoTv = Utils.findRequiredViewAsType(source, R.id.contactNoTv, "field 'contactNoTv'", EditText.class);
    target.websiteLinkTv = Utils.findRequiredViewAsType(source, R.id.websiteLinkTv, "field 'websiteLinkTv'", EditText.class);
    // The view is looked up once and used for both the field and the listener, so the save button
    // field and its click handler always refer to the same view.
    view = Utils.findRequiredView(source, R.id.saveBtnClick, "field 'saveBtnClick' and method 'OnViewClick'");
    target.saveBtnClick = Utils.castView(view, R.id.saveBtnClick, "field 'saveBtnClick'", TextView.class);
    view7f0a0247 = view;
    // Every listener passes the clicked view on, so OnViewClick must tell the six sources apart by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.addSignatureTv = Utils.findRequiredViewAsType(source, R.id.addSignatureTv, "field 'addSignatureTv'", TextView.class);
    target.txtAddPhoto = Utils.findRequiredViewAsType(source, R.id.txtAddPhoto, "field 'txtAddPhoto'", TextView.class);
    target.userSignatureImg = Utils.findRequiredViewAsType(source, R.id.userSignatureImg, "field 'userSignatureImg'", ImageView.class);
    target.userLogoImg = Utils.findRequiredViewAsType(source, R.id.userLogoImg, "field 'userLogoImg'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    // Cancel and the four fab views have no field in the activity, so these holder fields are
    // their only references.
    view = Utils.findRequiredView(source, R.id.cancelBtnClick, "method 'OnViewClick'");
    view7f0a008c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addLogoFab, "method 'OnViewClick'");
    view7f0a007d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteLogoFab, "method 'OnViewClick'");
    view7f0a0080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addSignFab, "method 'OnViewClick'");
    view7f0a007e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteSignFab, "method 'OnViewClick'");
    view7f0a0083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrganisationActivity target = this.target;
    // target is cleared before anything else, so a second unbind fails here rather than clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.clientNameTv = null;
    target.personNameTv = null;
    target.addressTv = null;
    target.businessIdTv = null;
    target.businessIdTitle = null;
    target.emailIdTv = null;
    target.contactNoTv = null;
    target.websiteLinkTv = null;
    target.saveBtnClick = null;
    target.addSignatureTv = null;
    target.txtAddPhoto = null;
    target.userSignatureImg = null;
    target.userLogoImg = null;
    target.userNameTv = null;

    // Listeners are removed so the views stop holding the anonymous classes, which capture the
    // activity.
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
