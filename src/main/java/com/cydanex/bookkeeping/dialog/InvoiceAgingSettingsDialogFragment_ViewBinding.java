/*
 * Binds the aging settings dialog's two number fields, asset row, checkbox and label by id, and
 * routes both the cancel and the save button to the dialog's onClick. The button views are kept
 * here, not in the dialog, so unbind can detach their listeners.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InvoiceAgingSettingsDialogFragment_ViewBinding implements Unbinder {
    private InvoiceAgingSettingsDialogFragment target;

    /**
     * Held only so unbind can remove the click listeners these views were given.
     */
    private View cancelBtnView;
    private View saveBtnView;

    public InvoiceAgingSettingsDialogFragment_ViewBinding(final InvoiceAgingSettingsDialogFragment target, View source) {
        this.target = target;

        View view;
        target.overDueAfterEdt = Utils.findRequiredViewAsType(source, R.id.overDueAfterEdt, "field 'overDueAfterEdt'", EditText.class);
        target.longOverDueEdt = Utils.findRequiredViewAsType(source, R.id.longOverDueEdt, "field 'longOverDueEdt'", EditText.class);
        target.showAssetRl = Utils.findRequiredViewAsType(source, R.id.showAssetRl, "field 'showAssetRl'", RelativeLayout.class);
        target.includeAssetsCb = Utils.findRequiredViewAsType(source, R.id.includeAssetsCb, "field 'includeAssetsCb'", CheckBox.class);
        target.labelAssets = Utils.findRequiredViewAsType(source, R.id.labelAssets, "field 'labelAssets'", TextView.class);
        // The button is looked up only to attach a click handler, so the dialog has no field for
        // it.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        cancelBtnView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks, so one tap calls onClick
        // once. The dialog then switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
        saveBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        InvoiceAgingSettingsDialogFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.overDueAfterEdt = null;
        target.longOverDueEdt = null;
        target.showAssetRl = null;
        target.includeAssetsCb = null;
        target.labelAssets = null;

        // Removing the listeners breaks their references to the dialog after unbind.
        cancelBtnView.setOnClickListener(null);
        cancelBtnView = null;
        saveBtnView.setOnClickListener(null);
        saveBtnView = null;
    }
}
