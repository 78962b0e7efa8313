/*
 * Binds DeleteCloudAccountActivity's toolbar, email text and delete button to its fields by id. No
 * listeners are installed, so unbind only clears the fields.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class DeleteCloudAccountActivity_ViewBinding implements Unbinder {
  private DeleteCloudAccountActivity target;

  /**
   * Searches the window's decor view for the ids, so the layout must already be set.
   */
  public DeleteCloudAccountActivity_ViewBinding(DeleteCloudAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeleteCloudAccountActivity_ViewBinding(DeleteCloudAccountActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.emailText = Utils.findRequiredViewAsType(source, R.id.email_txt_view, "field 'emailText'", TextView.class);
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'deleteButton'", Button.class);
  }

  @Override
  public void unbind() {
    DeleteCloudAccountActivity target = this.target;
    // A second call throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.emailText = null;
    target.deleteButton = null;
  }
}
