/*
 * Binds six views of AddAccountActivity onto its fields: the toolbar, the accountTypeSpinner
 * Spinner, a label, an icon and two container layouts. Nothing is wired for clicks, so unbind only
 * drops the target and nulls those six fields. Calling it twice throws.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class AddAccountActivity_ViewBinding implements Unbinder {
    private AddAccountActivity target;

    public AddAccountActivity_ViewBinding(AddAccountActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The view at account_type_spinner must be a Spinner or a subclass. Any other widget class
        // throws here.
        target.accountTypeSpinner = Utils.findRequiredViewAsType(source, R.id.account_type_spinner, "field 'accountTypeSpinner'", Spinner.class);
        target.typeLabel = Utils.findRequiredViewAsType(source, R.id.type_label, "field 'typeLabel'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.containerLayout = Utils.findRequiredViewAsType(source, R.id.container_layout, "field 'containerLayout'", RelativeLayout.class);
        // AddClientActivity's binding also looks up fragment_button_layout. Each binding searches
        // only the source view it is given.
        target.fragmentButtonLayout = Utils.findRequiredViewAsType(source, R.id.fragment_button_layout, "field 'fragmentButtonLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AddAccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.accountTypeSpinner = null;
        target.typeLabel = null;
        target.icon = null;
        target.containerLayout = null;
        target.fragmentButtonLayout = null;
    }
}
