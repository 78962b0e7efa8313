/*
 * Acts as ButterKnife's Unbinder for NumberFormatSettingDialog. ButterKnife.bind(this, mDialog)
 * runs the constructor with the dialog window's decor view as the source, which copies six views
 * into the dialog's public @BindView fields. unbind later sets those same six fields back to null.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class NumberFormatSettingDialog_ViewBinding implements Unbinder {
    private NumberFormatSettingDialog target;

    public NumberFormatSettingDialog_ViewBinding(NumberFormatSettingDialog target, View source) {
        this.target = target;

        // Each lookup requires the view to exist and to have the given type; the quoted field name
        // goes into the exception message when it does not.
        target.rdoGpNumberFormat = Utils.findRequiredViewAsType(source, R.id.rdoGpNumberFormat, "field 'rdoGpNumberFormat'", RadioGroup.class);
        target.rdoBtnCommasThree = Utils.findRequiredViewAsType(source, R.id.mRbtnCommasThree, "field 'rdoBtnCommasThree'", RadioButton.class);
        target.rdoBtnCommasTwo = Utils.findRequiredViewAsType(source, R.id.mRbtnCommasTwo, "field 'rdoBtnCommasTwo'", RadioButton.class);
        target.rdoBtnDotThree = Utils.findRequiredViewAsType(source, R.id.mRbtnDotThree, "field 'rdoBtnDotThree'", RadioButton.class);
        target.rdoBtnDotTwo = Utils.findRequiredViewAsType(source, R.id.mRbtnDotTwo, "field 'rdoBtnDotTwo'", RadioButton.class);
        target.rdoBtnSpaceThree = Utils.findRequiredViewAsType(source, R.id.mRbtnSpaceThree, "field 'rdoBtnSpaceThree'", RadioButton.class);
    }

    @Override
    public void unbind() {
        NumberFormatSettingDialog target = this.target;
        // Clearing target first makes a second call to unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rdoGpNumberFormat = null;
        target.rdoBtnCommasThree = null;
        target.rdoBtnCommasTwo = null;
        target.rdoBtnDotThree = null;
        target.rdoBtnDotTwo = null;
        target.rdoBtnSpaceThree = null;
    }
}
