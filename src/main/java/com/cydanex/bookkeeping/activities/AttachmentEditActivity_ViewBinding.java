/*
 * Binds an AttachmentEditActivity's toolbar, image, description and save button into its fields
 * without click handlers, and unbind() nulls the same four fields once.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class AttachmentEditActivity_ViewBinding implements Unbinder {
  private AttachmentEditActivity target;

  /**
   * No listener captures target here, so the parameter need not be final, and each lookup throws
   * IllegalStateException on a missing id or a view of the wrong class.
   */
  public AttachmentEditActivity_ViewBinding(AttachmentEditActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.attachmentImage = Utils.findRequiredViewAsType(source, R.id.attachment_image, "field 'attachmentImage'", ImageView.class);
    // descriptionText is checked only as a TextView, so any TextView subclass at this id passes.
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.edit_description_text, "field 'descriptionText'", TextView.class);
    // saveButton is only stored, so any click handling for it has to be set up by the activity
    // itself.
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.save_button, "field 'saveButton'", Button.class);
  }

  @Override
  public void unbind() {
    AttachmentEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.attachmentImage = null;
    target.descriptionText = null;
    target.saveButton = null;
  }
}
