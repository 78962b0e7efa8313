/*
 * Looks up the optional web view and toolbar of a PdfViewerActivity in source and stores them in
 * the activity, leaving a field null when its id is absent.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

/**
 * Binds the WebView webView and the toolbar. unbind clears both and may run only once per binding.
 */
public class PdfViewerActivity_ViewBinding implements Unbinder {
  private PdfViewerActivity target;

  public PdfViewerActivity_ViewBinding(PdfViewerActivity target, View source) {
    this.target = target;

    // Throws if a view exists under web_view but is not a WebView.
    target.webView = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.toolbar = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfViewerActivity target = this.target;
    // Nulling target before the fields means a later call fails at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.toolbar = null;
  }
}
