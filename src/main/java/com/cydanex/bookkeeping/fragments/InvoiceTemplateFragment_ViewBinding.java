/*
 * Binds an InvoiceTemplateFragment's WebView and loader ProgressBar by id, throwing if either is
 * missing or of another type. unbind nulls both fields and throws IllegalStateException on a
 * second call. No listeners are attached, so there is nothing else to detach.
 */
package com.cydanex.bookkeeping.fragments;

import androidx.annotation.CallSuper;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class InvoiceTemplateFragment_ViewBinding implements Unbinder
{
  private InvoiceTemplateFragment target;

  public InvoiceTemplateFragment_ViewBinding(InvoiceTemplateFragment target, View source)
  {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.pdfLoaderPB = Utils.findRequiredViewAsType(source, R.id.pdfLoaderPB, "field 'pdfLoaderPB'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceTemplateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.pdfLoaderPB = null;
  }
}
