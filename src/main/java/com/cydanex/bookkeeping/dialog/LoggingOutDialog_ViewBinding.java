/*
 * Binds the logout dialog's two text views and routes its cancel and OK buttons to onViewClick,
 * keeping the button views so unbind can detach their listeners.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoggingOutDialog_ViewBinding implements Unbinder {
    private LoggingOutDialog target;

    private View dialogCancelBtnView;
    private View dialogOkBtnView;

    public LoggingOutDialog_ViewBinding(final LoggingOutDialog target, View source) {
        this.target = target;

        View view;
        // Filled here so that onCreateDialog can set the formatted messages right after binding.
        target.logoutEmailDetails = Utils.findRequiredViewAsType(source, R.id.logoutEmailDetails, "field 'logoutEmailDetails'", TextView.class);
        target.noteTv = Utils.findRequiredViewAsType(source, R.id.noteTv, "field 'noteTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dialogCancelBtn, "method 'onViewClick'");
        dialogCancelBtnView = view;
        // The debouncing listener drops rapid repeat taps; each tap reaches onViewClick, which
        // switches on the id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialogOkBtn, "method 'onViewClick'");
        dialogOkBtnView = view;
        // Debouncing here keeps a quick double tap on OK from starting a second backup thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        LoggingOutDialog target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.logoutEmailDetails = null;
        target.noteTv = null;

        // Removing the listeners breaks their references to the dialog after unbind.
        dialogCancelBtnView.setOnClickListener(null);
        dialogCancelBtnView = null;
        dialogOkBtnView.setOnClickListener(null);
        dialogOkBtnView = null;
    }
}
