/*
 * Binds the toolbar, list, add button and empty view of a ProductListActivity by resource id. All
 * four are optional and stay null when their id is absent. unbind nulls them and throws if it runs
 * twice.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds four views, including emptyView beside recyclerView. This binding sets no visibility and
 * no listeners, including on addButton.
 */
public class ProductListActivity_ViewBinding implements Unbinder {
  private ProductListActivity target;

  public ProductListActivity_ViewBinding(ProductListActivity target, View source) {
    this.target = target;

    target.toolbar = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The quoted name is used only in the exception message for a type mismatch; the value goes
    // into recyclerView.
    target.recyclerView = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.recyclerView, "field 'productListRv'", RecyclerView.class);
    target.addButton = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.addButton, "field 'addNewProductFab'", FloatingActionButton.class);
    // Throws if the view under emptyView is not a LinearLayout.
    target.emptyView = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.emptyView, "field 'noItemLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.addButton = null;
    target.emptyView = null;
  }
}
