/*
 * Connects the image, title and clickable root layout fields of an
 * AttachmentAdapter.AttachmentViewHolder to the views in its item layout. Each field is looked up
 * by id and cast to its type. unbind nulls the fields again and throws if it is called a second
 * time.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class AttachmentAdapter$AttachmentViewHolder_ViewBinding implements Unbinder {
  private AttachmentAdapter.AttachmentViewHolder target;

  public AttachmentAdapter$AttachmentViewHolder_ViewBinding(
      AttachmentAdapter.AttachmentViewHolder target, View source) {
    this.target = target;

    target.attachmentIv = Utils.findRequiredViewAsType(source, R.id.attachmentIv, "field 'attachmentIv'", ImageView.class);
    target.imageTitleTv = Utils.findRequiredViewAsType(source, R.id.imageTitleTv, "field 'imageTitleTv'", TextView.class);
    target.attachmentParentCL = Utils.findRequiredViewAsType(source, R.id.attachmentParentCL, "field 'attachmentParentCL'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttachmentAdapter.AttachmentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind call fails at the null check.
    this.target = null;

    target.attachmentIv = null;
    target.imageTitleTv = null;
    target.attachmentParentCL = null;
  }
}
