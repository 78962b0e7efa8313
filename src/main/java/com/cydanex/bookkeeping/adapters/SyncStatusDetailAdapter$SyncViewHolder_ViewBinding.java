/*
 * Looks up the five count and name views of a sync detail row inside the source view and stores
 * them in the holder, then clears them on unbind. Unbind may run only once after construction; a
 * repeat call throws because the target is already null.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class SyncStatusDetailAdapter$SyncViewHolder_ViewBinding implements Unbinder {
  private SyncStatusDetailAdapter.SyncViewHolder target;

  @UiThread
  public SyncStatusDetailAdapter$SyncViewHolder_ViewBinding(SyncStatusDetailAdapter.SyncViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view there is not a TextView.
    target.entityNameTv = Utils.findRequiredViewAsType(source, R.id.entityNameTv, "field 'entityNameTv'", TextView.class);
    target.updatedCountToReceiveTv = Utils.findRequiredViewAsType(source, R.id.updatedCountToReceiveTv, "field 'updatedCountToReceiveTv'", TextView.class);
    target.totalCountToReceiveTv = Utils.findRequiredViewAsType(source, R.id.totalCountToReceiveTv, "field 'totalCountToReceiveTv'", TextView.class);
    target.totalCountToSendTv = Utils.findRequiredViewAsType(source, R.id.totalCountToSendTv, "field 'totalCountToSendTv'", TextView.class);
    target.updatedCountToSendTv = Utils.findRequiredViewAsType(source, R.id.updatedCountToSendTv, "field 'updatedCountToSendTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SyncStatusDetailAdapter.SyncViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind call fail at the check above.
    this.target = null;

    // Dropping these references lets the row's views be released while the holder stays alive.
    target.entityNameTv = null;
    target.updatedCountToReceiveTv = null;
    target.totalCountToReceiveTv = null;
    target.totalCountToSendTv = null;
    target.updatedCountToSendTv = null;
  }
}
