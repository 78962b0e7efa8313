/*
 * Connects InventoryLossReasonDialog to its layout. The reason field is assigned directly. The OK
 * and Cancel text views are assigned and get debounced click listeners that call onViewClick. The
 * two clickable views are kept so that unbind can remove their listeners; unbind then nulls the
 * three fields and throws if run again.
 */
package com.cydanex.bookkeeping.dialog;

import androidx.annotation.CallSuper;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class InventoryLossReasonDialog_ViewBinding implements Unbinder {
    private InventoryLossReasonDialog target;
    private View okButtonView;
    private View cancelButtonView;

    public InventoryLossReasonDialog_ViewBinding(final InventoryLossReasonDialog target, View source) {
        this.target = target;

        View view;
        target.reasonET = Utils.findRequiredViewAsType(source, R.id.reasonET, "field 'reasonET'", EditText.class);
        // A missing id, or a view that is not a TextView, makes binding throw with the quoted
        // field and method description.
        view = Utils.findRequiredView(source, R.id.okButtonTV, "field 'mBtnOk' and method 'onViewClick'");
        target.mBtnOk = Utils.castView(view, R.id.okButtonTV, "field 'mBtnOk'", TextView.class);
        okButtonView = view;
        // The debouncing listener drops taps until the re-enable step posted by the previous click
        // has run, so a quick double tap on OK sends the reason once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancelButtonTV, "field 'mBtnCancel' and method 'onViewClick'");
        target.mBtnCancel = Utils.castView(view, R.id.cancelButtonTV, "field 'mBtnCancel'", TextView.class);
        cancelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a repeated call throw at the check.
    InventoryLossReasonDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reasonET = null;
    target.mBtnOk = null;
    target.mBtnCancel = null;

    okButtonView.setOnClickListener(null);
    okButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
