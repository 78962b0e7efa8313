/*
 * Connects a DialogListAdapter.AccViewHolder to its row's title text view and type icon view by
 * id. unbind clears both fields and throws if it is called again after the first time.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class DialogListAdapter$AccViewHolder_ViewBinding implements Unbinder {
    private DialogListAdapter.AccViewHolder target;

    public DialogListAdapter$AccViewHolder_ViewBinding(DialogListAdapter.AccViewHolder target, View source) {
        this.target = target;

        // Both lookups throw an exception naming the field if the row layout lacks the id.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        target.typeIcon = Utils.findRequiredViewAsType(source, R.id.typeIcon, "field 'typeIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        DialogListAdapter.AccViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.typeIcon = null;
    }
}
