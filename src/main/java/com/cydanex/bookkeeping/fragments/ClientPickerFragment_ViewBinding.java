/*
 * Fills the six annotated view fields of ClientPickerFragment from an inflated layout and clears
 * them again. The constructor runs when ButterKnife.bind is called in onCreateView, and unbind
 * sets every field back to null.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ClientPickerFragment_ViewBinding implements Unbinder {
  private ClientPickerFragment target;

  public ClientPickerFragment_ViewBinding(ClientPickerFragment target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and type; the quoted field name appears in the
    // error when none is found.
    target.clientListRv = Utils.findRequiredViewAsType(source, R.id.clientListRv, "field 'clientListRv'", RecyclerView.class);
    target.clientAddFab = Utils.findRequiredViewAsType(source, R.id.clientAddFab, "field 'clientAddFab'", FloatingActionButton.class);
    target.noItemLL = Utils.findRequiredViewAsType(source, R.id.noItemLL, "field 'noItemLL'", LinearLayout.class);
    target.addNewClientBtnLayout = Utils.findRequiredViewAsType(source, R.id.addNewClientBtnLayout, "field 'addNewClientBtnLayout'", LinearLayout.class);
    target.noClientTitle = Utils.findRequiredViewAsType(source, R.id.noClientTitle, "field 'noClientTitle'", TextView.class);
    target.noClientDesc = Utils.findRequiredViewAsType(source, R.id.noClientDesc, "field 'noClientDesc'", TextView.class);
  }


  @Override
  public void unbind() {
    ClientPickerFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clientListRv = null;
    target.clientAddFab = null;
    target.noItemLL = null;
    target.addNewClientBtnLayout = null;
    target.noClientTitle = null;
    target.noClientDesc = null;
  }
}
