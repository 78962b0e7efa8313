/*
 * Finds WebVersionImageActivity's toolbar and image view by id in a source view, stores them in
 * the activity, and nulls them again on unbind.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

import butterknife.internal.Utils;

public class WebVersionImageActivity_ViewBinding implements Unbinder {
  private WebVersionImageActivity target;

  public WebVersionImageActivity_ViewBinding(WebVersionImageActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The id imgWebVersion fills the field imageView; both lookups are optional, so either field
    // is null if its id is absent.
    target.imageView = Utils.findOptionalViewAsType(source, R.id.imgWebVersion, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    WebVersionImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imageView = null;
  }
}
