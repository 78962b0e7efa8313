/*
 * Binds an ExportInvoicePdfFragment's bottomNavigation field to the BottomNavigationView in
 * source, throwing if it is missing or of another type; unbind nulls the field and throws
 * IllegalStateException on a second call.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class ExportInvoicePdfFragment_ViewBinding implements Unbinder
{
  private ExportInvoicePdfFragment target;

  public ExportInvoicePdfFragment_ViewBinding(final ExportInvoicePdfFragment target, View source)
  {
    this.target = target;

    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottomNavigation, "field 'bottomNavigation'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    ExportInvoicePdfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigation = null;
  }
}
