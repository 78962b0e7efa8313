/*
 * Binds seven views of ManageAdvanceDialog: the date, client, invoice number and amount texts, the
 * advance list, and the balance total. It also routes both the cancel and the save button to
 * onButtonClick. unbind nulls the fields and detaches the button listeners.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ManageAdvanceDialog_ViewBinding implements Unbinder {
    private ManageAdvanceDialog target;

    /**
     * Kept only so unbind can remove the click listeners these views were given.
     */
    private View cancelBtnView;
    private View saveBtnView;

    public ManageAdvanceDialog_ViewBinding(final ManageAdvanceDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at bind time if the layout lacks the id or the view has another type.
        target.displayMonthTv = Utils.findRequiredViewAsType(source, R.id.displayMonthTv, "field 'displayMonthTv'", TextView.class);
        target.displayDateTv = Utils.findRequiredViewAsType(source, R.id.displayDateTv, "field 'displayDateTv'", TextView.class);
        target.clientNameTv = Utils.findRequiredViewAsType(source, R.id.clientNameTv, "field 'clientNameTv'", TextView.class);
        target.invoiceNoDisplayTv = Utils.findRequiredViewAsType(source, R.id.invoiceNoDisplayTv, "field 'invoiceNoDisplayTv'", TextView.class);
        target.invoiceAmountTv = Utils.findRequiredViewAsType(source, R.id.invoiceAmountTv, "field 'invoiceAmountTv'", TextView.class);
        // Bound as a RecyclerView; the dialog supplies its adapter and layout manager.
        target.advanceManageRecyclerView = Utils.findRequiredViewAsType(source, R.id.advanceManageRecyclerView, "field 'advanceManageRecyclerView'", RecyclerView.class);
        target.totalAmountBalanceTv = Utils.findRequiredViewAsType(source, R.id.totalAmountBalanceTv, "field 'totalAmountBalanceTv'", TextView.class);
        // Looked up only for its click handler; the dialog has no field for this button.
        view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'onButtonClick'");
        cancelBtnView = view;
        // Drops rapid repeat taps and forwards each tap to onButtonClick, which tells the buttons
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onButtonClick(view);
            }
        });
        // Save goes to the same onButtonClick as cancel, so that method must branch on the view
        // id.
        view = Utils.findRequiredView(source, R.id.saveBtn, "method 'onButtonClick'");
        saveBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onButtonClick(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ManageAdvanceDialog target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.displayMonthTv = null;
        target.displayDateTv = null;
        target.clientNameTv = null;
        target.invoiceNoDisplayTv = null;
        target.invoiceAmountTv = null;
        target.advanceManageRecyclerView = null;
        target.totalAmountBalanceTv = null;

        // Removing the listeners breaks their references to the dialog after unbind.
        cancelBtnView.setOnClickListener(null);
        cancelBtnView = null;
        saveBtnView.setOnClickListener(null);
        saveBtnView = null;
    }
}
