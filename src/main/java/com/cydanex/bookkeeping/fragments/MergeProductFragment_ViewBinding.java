/*
 * Binds eight views of a MergeProductFragment layout into its fields and releases them again. The
 * constructor looks up each view by id and expected type in the root view, and fails with the
 * field name when one is missing or mistyped. unbind nulls all eight fields, so the fragment holds
 * no views once its layout is gone. It may be called once; a second call throws.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class MergeProductFragment_ViewBinding implements Unbinder {
  private MergeProductFragment target;

  public MergeProductFragment_ViewBinding(MergeProductFragment target, View source) {
    this.target = target;

    target.accountListRv = Utils.findRequiredViewAsType(source, R.id.accountListRv, "field 'accountListRv'", RecyclerView.class);
    target.mainViewLayout = Utils.findRequiredViewAsType(source, R.id.mainViewLayout, "field 'mainViewLayout'", LinearLayout.class);
    target.noItemLL = Utils.findRequiredViewAsType(source, R.id.noItemLL, "field 'noItemLL'", LinearLayout.class);
    target.noDuplicateEntriesTitle = Utils.findRequiredViewAsType(source, R.id.noDuplicateEntriesTitle, "field 'noDuplicateEntriesTitle'", TextView.class);
    target.duplicateEntryDescription = Utils.findRequiredViewAsType(source, R.id.duplicateEntryDescription, "field 'duplicateEntryDescription'", TextView.class);
    target.duplicateErrorTitle = Utils.findRequiredViewAsType(source, R.id.duplicateErrorTitle, "field 'duplicateErrorTitle'", TextView.class);
    target.duplicateErrorDescription = Utils.findRequiredViewAsType(source, R.id.duplicateErrorDescription, "field 'duplicateErrorDescription'", TextView.class);
    // errorEmptyImage and the four text views above are the views that setEmptyStateContent fills.
    target.errorEmptyImage = Utils.findRequiredViewAsType(source, R.id.errorEmptyImage, "field 'errorEmptyImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    MergeProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountListRv = null;
    target.mainViewLayout = null;
    target.noItemLL = null;
    target.noDuplicateEntriesTitle = null;
    target.duplicateEntryDescription = null;
    target.duplicateErrorTitle = null;
    target.duplicateErrorDescription = null;
    target.errorEmptyImage = null;
  }
}
