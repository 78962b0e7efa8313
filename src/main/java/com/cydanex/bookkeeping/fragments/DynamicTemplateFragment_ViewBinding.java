/*
 * Binds the fragment's single WebView from its layout and clears it on unbind; the constructor
 * fails if the layout lacks that id.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class DynamicTemplateFragment_ViewBinding implements Unbinder {
   private DynamicTemplateFragment target;

   public DynamicTemplateFragment_ViewBinding(DynamicTemplateFragment target, View source) {
      this.target = target;

      target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", WebView.class);
   }

   @Override
   public void unbind() {
      DynamicTemplateFragment target = this.target;
      // this.target is nulled first, so a second unbind throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.pdfView = null;
   }
}
