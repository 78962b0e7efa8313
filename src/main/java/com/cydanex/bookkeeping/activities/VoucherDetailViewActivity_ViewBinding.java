/*
 * Attaches the voucher detail screen's views to the activity. Optional lookups cover the toolbar,
 * list, remarks text, number and remarks container, and required lookups cover the remarks divider
 * and the edit and delete texts. Edit and delete each get a debounced listener that calls
 * activity.onClick. unbind nulls all eight activity fields and then removes the two listeners
 * through the views this binding keeps.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

/**
 * Binds the voucher detail list, narration, number and comment views. Clicks on the edit and
 * delete texts go to onClick, which must distinguish them by the clicked view.
 */
public class VoucherDetailViewActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind. The rest of unbind runs only while it is
     * non-null.
     */
    private VoucherDetailViewActivity activity;
    private View editTvView;
    private View deleteTvView;


    public VoucherDetailViewActivity_ViewBinding(VoucherDetailViewActivity activity, View view) {
        this.activity = activity;
        activity.toolbar = Utils.findOptionalViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.recyclerView = Utils.findOptionalViewAsType(view, R.id.voucherRecyclerView, "field 'recyclerView'", RecyclerView.class);
        activity.remarksText = Utils.findOptionalViewAsType(view, R.id.remarksText, "field 'remarksText'", TextView.class);
        activity.transactionNoText = Utils.findOptionalViewAsType(view, R.id.transactionNoText, "field 'transactionNoText'", TextView.class);
        activity.remarksContainer = Utils.findOptionalViewAsType(view, R.id.remarksContainer, "field 'remarksContainer'", LinearLayout.class);
        // Unlike its neighbours, this is a required lookup with no cast: a missing divider throws
        // IllegalStateException, and the field is a plain View.
        activity.remarksDivider = Utils.findRequiredView(view, R.id.remarksDivider, "field 'remarksDivider'");
        // The same view fills activity.editButton and receives the listener. deleteButton below follows
        // the same pattern.
        View view1 = Utils.findRequiredView(view, R.id.editButton, "field 'editButton' and method 'onClick'");
        activity.editButton = Utils.castView(view1, R.id.editButton, "field 'editButton'", TextView.class);
        this.editTvView = view1;
        // The debounced listener ignores a tap that lands before clicks are re-enabled on the main
        // thread, so a quick double tap on edit reaches onClick once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        View view2 = Utils.findRequiredView(view, R.id.deleteButton, "field 'deleteButton' and method 'onClick'");
        activity.deleteButton = Utils.castView(view2, R.id.deleteButton, "field 'deleteButton'", TextView.class);
        this.deleteTvView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        VoucherDetailViewActivity activity = this.activity;
        if (activity == null) {
            return;
        }
        this.activity = null;
        activity.toolbar = null;
        activity.recyclerView = null;
        activity.remarksText = null;
        activity.transactionNoText = null;
        activity.remarksContainer = null;
        // remarksDivider is nulled with the other fields. It never had a listener, so it needs no
        // extra step.
        activity.remarksDivider = null;
        activity.editButton = null;
        activity.deleteButton = null;
        editTvView.setOnClickListener(null);
        editTvView = null;
        deleteTvView.setOnClickListener(null);
        deleteTvView = null;
    }
}
