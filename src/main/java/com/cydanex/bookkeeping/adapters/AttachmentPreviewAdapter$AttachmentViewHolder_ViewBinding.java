package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

/**
 * ButterKnife binding for AttachmentPreviewAdapter.AttachmentViewHolder.
 */
public class AttachmentPreviewAdapter$AttachmentViewHolder_ViewBinding implements Unbinder {
  private AttachmentPreviewAdapter.AttachmentViewHolder target;

  public AttachmentPreviewAdapter$AttachmentViewHolder_ViewBinding(
      AttachmentPreviewAdapter.AttachmentViewHolder target, View source) {
    this.target = target;

    // Throws if the row view lacks the id or holds another view type.
    target.attachmentIv = Utils.findRequiredViewAsType(source, R.id.attachmentIv, "field 'attachmentIv'", ImageView.class);
    target.imageDescTv = Utils.findRequiredViewAsType(source, R.id.imageDescTv, "field 'imageDescTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttachmentPreviewAdapter.AttachmentViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared so the row views can be collected.
    target.attachmentIv = null;
    target.imageDescTv = null;
  }
}
