/*
 * Binds five views of the product inventory screen into SetProductInventoryActivity and clears
 * them on unbind. Construction fails with IllegalStateException if the layout lacks any of the ids
 * or a view has a different type.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class SetProductInventoryActivity_ViewBinding implements Unbinder {
  private SetProductInventoryActivity target;

  /**
   * All five views are required. saveButton is bound as a field only; no click listener is attached
   * here.
   */
  public SetProductInventoryActivity_ViewBinding(SetProductInventoryActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // emptyContainer and emptyText come from ids empty_state_container and text_hint, so the field
    // names do not match the ids.
    target.emptyContainer = Utils.findRequiredViewAsType(source, R.id.empty_state_container, "field 'emptyContainer'", LinearLayout.class);
    target.productRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_product, "field 'productRecycler'", RecyclerView.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'saveButton'", Button.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'emptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetProductInventoryActivity target = this.target;
    // A second unbind throws, because this.target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.emptyContainer = null;
    target.productRecycler = null;
    // saveButton is nulled like the other fields. No listener was attached here, so none is
    // removed.
    target.saveButton = null;
    target.emptyText = null;
  }
}
