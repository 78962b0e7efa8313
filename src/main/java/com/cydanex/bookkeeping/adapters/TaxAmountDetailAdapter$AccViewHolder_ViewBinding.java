/*
 * Connects the three views of a tax amount row to an AccViewHolder and releases them again. The
 * constructor finds each id under the source view, casts the view and stores it in the holder's
 * matching field. unbind forgets the holder first and then nulls those fields, so a second call
 * returns at once.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

public class TaxAmountDetailAdapter$AccViewHolder_ViewBinding implements Unbinder {
  private TaxAmountDetailAdapter.AccViewHolder target;

  public TaxAmountDetailAdapter$AccViewHolder_ViewBinding(TaxAmountDetailAdapter.AccViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the quoted
    // field in the message.
    target.accountNameTv = Utils.findRequiredViewAsType(source, R.id.accountNameTv, "field 'accountNameTv'", AppCompatAutoCompleteTextView.class);
    target.taxAmountEdt = Utils.findRequiredViewAsType(source, R.id.taxAmountEdt, "field 'taxAmountEdt'", DecimalEditText.class);
    target.itemDelete = Utils.findRequiredViewAsType(source, R.id.itemDelete, "field 'itemDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    TaxAmountDetailAdapter.AccViewHolder target = this.target;
    if (target == null) return;
    this.target = null;

    target.accountNameTv = null;
    target.taxAmountEdt = null;
    target.itemDelete = null;
  }
}
