package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

/**
 * Binds both an ExpandableListView and a WebView. unbind nulls the activity's references to them
 * but does nothing else to the views.
 */
public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
  private PrivacyPolicyActivity target;

  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target, View source) {
    this.target = target;

    target.toolbar = binding.ViewFinder.findViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.expandableListView = binding.ViewFinder.findViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
    target.webView = binding.ViewFinder.findViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws IllegalStateException.
    PrivacyPolicyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.expandableListView = null;
    target.webView = null;
  }
}
