package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

import viewbinder.ViewFinder;

/**
 * Binds the views of WebOptionActivity into its fields and releases them again. Each instance
 * serves one bind and at most one unbind.
 */
public class WebOptionActivity_ViewBinding implements Unbinder {
  private WebOptionActivity target;

  public WebOptionActivity_ViewBinding(WebOptionActivity target, View source) {
    this.target = target;

    target.toolbar = ViewFinder.findViewOfType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mBtnSubscription = ViewFinder.findViewOfType(source, R.id.act_csm_BtnSubscription , "field 'mBtnSubscription'", TextView.class);
    target.txtSubscriptionDesc = ViewFinder.findViewOfType(source, R.id.txtSubscriptionDesc , "field 'txtSubscriptionDesc'", TextView.class);
    target.mBtnLogin = ViewFinder.findViewOfType(source, R.id.act_csm_BtnLogin , "field 'mBtnLogin'", TextView.class);
    target.txtSignInDesc = ViewFinder.findViewOfType(source, R.id.txtSignInDesc , "field 'txtSignInDesc'", TextView.class);
    target.mBtnLoginDark = ViewFinder.findViewOfType(source, R.id.act_csm_BtnLoginDark , "field 'mBtnLoginDark'", TextView.class);
    target.mBtnRegistration = ViewFinder.findViewOfType(source, R.id.act_csm_BtnRegistration , "field 'mBtnRegistration'", TextView.class);
    target.txtRegistrationDesc = ViewFinder.findViewOfType(source, R.id.txtRegistrationDesc , "field 'txtRegistrationDesc'", TextView.class);
    target.mTvMsg = ViewFinder.findViewOfType(source, R.id.act_csm_TvMsg , "field 'mTvMsg'", TextView.class);
    target.mTvTitle = ViewFinder.findViewOfType(source, R.id.act_csm_TvTitle , "field 'mTvTitle'", TextView.class);
    // iv_logo is filled from imgSubscriptionSync, not from an id matching its name. Renaming the
    // field or the id must keep this pairing.
    target.iv_logo = ViewFinder.findViewOfType(source, R.id.imgSubscriptionSync , "field 'iv_logo'", ImageView.class);
    target.iv_error = ViewFinder.findViewOfType(source, R.id.imgError , "field 'iv_error'", ImageView.class);
    target.ll_contact_support = ViewFinder.findViewOfType(source, R.id.ll_contact_support, "field 'll_contact_support'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WebOptionActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views of the torn-down layout.
    target.toolbar = null;
    target.mBtnSubscription = null;
    target.txtSubscriptionDesc = null;
    target.mBtnLogin = null;
    target.txtSignInDesc = null;
    target.mBtnLoginDark = null;
    target.mBtnRegistration = null;
    target.txtRegistrationDesc = null;
    target.mTvMsg = null;
    target.mTvTitle = null;
    target.iv_logo = null;
    target.iv_error = null;
    target.ll_contact_support = null;
  }
}
