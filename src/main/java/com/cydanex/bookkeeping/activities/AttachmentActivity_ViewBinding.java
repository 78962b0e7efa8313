/*
 * Binds an AttachmentActivity to its layout. The toolbar and attachment list are stored in the
 * activity, and the camera and gallery views get debounced listeners that call the activity's
 * onClick. unbind() clears the two fields and both listeners, and it throws if called a second
 * time.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class AttachmentActivity_ViewBinding implements Unbinder {
  private AttachmentActivity target;

  private View cameraBtnView;

  private View galleryBtnView;

  public AttachmentActivity_ViewBinding(final AttachmentActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.attachmentRecyclerView = Utils.findRequiredViewAsType(source, R.id.attachment_recycler_view, "field 'attachmentRecyclerView'", RecyclerView.class);
    // Both views route to onClick, which must switch on v's id.
    view = Utils.findRequiredView(source, R.id.llCameraClick, "method 'onClick'");
    // Only this holder keeps the camera view, since the activity has no field for it, so onClick
    // sees it only as v.
    cameraBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPickClick, "method 'onClick'");
    galleryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AttachmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.attachmentRecyclerView = null;

    // Both holders are set in the constructor, so they are non-null here on the first and only
    // successful unbind.
    cameraBtnView.setOnClickListener(null);
    cameraBtnView = null;
    galleryBtnView.setOnClickListener(null);
    galleryBtnView = null;

  }
}
