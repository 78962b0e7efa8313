/*
 * Binds the inventory widget setting dialog's three views by id when ButterKnife.bind runs, and
 * clears them again on unbind. Binding only fills fields; the dialog sets up the click listeners
 * itself.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;
import butterknife.internal.Utils;

public class InventoryWidgetSettingDialog_ViewBinding implements Unbinder {
    private InventoryWidgetSettingDialog target;

    public InventoryWidgetSettingDialog_ViewBinding(InventoryWidgetSettingDialog target, View source) {
        this.target = target;

        // Fails at bind time if the layout lacks this id or the view has another type.
        target.linLayoutAlwaysShowThisLL = Utils.findRequiredViewAsType(source, R.id.linLayoutAlwaysShowThisLL, "field 'linLayoutAlwaysShowThisLL'", LinearLayout.class);
        target.chkAlwaysShowThisCB = Utils.findRequiredViewAsType(source, R.id.chkAlwaysShowThisCB, "field 'chkAlwaysShowThisCB'", CheckBox.class);
        target.saveBtn = Utils.findRequiredViewAsType(source, R.id.saveBtn, "field 'saveBtn'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        InventoryWidgetSettingDialog target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linLayoutAlwaysShowThisLL = null;
        target.chkAlwaysShowThisCB = null;
        target.saveBtn = null;
    }
}
