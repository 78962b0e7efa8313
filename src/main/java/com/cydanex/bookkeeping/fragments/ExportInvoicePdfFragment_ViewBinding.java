package com.cydanex.bookkeeping.fragments;

import android.view.View;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class ExportInvoicePdfFragment_ViewBinding implements Unbinder
{
  private ExportInvoicePdfFragment target;

  public ExportInvoicePdfFragment_ViewBinding(final ExportInvoicePdfFragment target, View source)
  {
    this.target = target;

    // Only the bottom navigation view is bound, and no listener is attached to it here.
    target.bottomNavigation = q1.c_2.d(source, R.id.bottomNavigation, "field 'bottomNavigation'", BottomNavigationView.class);
  }
}
