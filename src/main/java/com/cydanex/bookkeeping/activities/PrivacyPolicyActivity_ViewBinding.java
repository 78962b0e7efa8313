/*
 * Binds the optional toolbar, expandable section list and web view of a PrivacyPolicyActivity,
 * leaving a field null when its id is missing. unbind clears all three and throws if it runs a
 * second time.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
  private PrivacyPolicyActivity target;

  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Throws if the view under sectionList is not an ExpandableListView; no adapter or listener is
    // set here.
    target.sectionList = Utils.findOptionalViewAsType(source, R.id.sectionList, "field 'sectionList'", ExpandableListView.class);
    target.webView = Utils.findOptionalViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyPolicyActivity target = this.target;
    // Guard against repeated unbind, which would otherwise clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.sectionList = null;
    target.webView = null;
  }
}
