/*
 * Binds an AttachmentPreviewActivity to its layout. The toolbar and a RecyclerView are stored, and
 * the edit and delete views are stored as Buttons and given debounced listeners that call the
 * activity's onClick. unbind() nulls the four fields and detaches both listeners, and it runs only
 * once.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class AttachmentPreviewActivity_ViewBinding implements Unbinder {
  private AttachmentPreviewActivity target;

  private View buttonEditView;

  private View buttonDeleteView;

  public AttachmentPreviewActivity_ViewBinding(final AttachmentPreviewActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The view at R.id.viewPager must be a RecyclerView, or the cast throws IllegalStateException.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'attachmentPreviewRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgEdit, "field 'buttonEdit' and method 'onViewClick'");
    // castView reuses the view found on the line above, so target.buttonEdit and the listener
    // holder are the same object, and a view there that is not a Button throws
    // IllegalStateException.
    target.buttonEdit = Utils.castView(view, R.id.imgEdit, "field 'buttonEdit'", Button.class);
    buttonEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDelete, "field 'buttonDelete' and method 'onViewClick'");
    target.buttonDelete = Utils.castView(view, R.id.imgDelete, "field 'buttonDelete'", Button.class);
    buttonDeleteView = view;
    // Edit and delete share onClick, which must branch on v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AttachmentPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.buttonEdit = null;
    target.buttonDelete = null;

    // The holders share their objects with buttonEdit and buttonDelete, but those fields are
    // already null, so these holders are the only remaining way to reach the views.
    buttonEditView.setOnClickListener(null);
    buttonEditView = null;
    buttonDeleteView.setOnClickListener(null);
    buttonDeleteView = null;

  }
}
