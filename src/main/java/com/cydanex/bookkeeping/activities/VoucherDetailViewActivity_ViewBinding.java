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
 * delete texts go to onClickEvent, which must distinguish them by the clicked view.
 */
public class VoucherDetailViewActivity_ViewBinding implements Unbinder {
    private VoucherDetailViewActivity activity;
    private View editTvView;
    private View deleteTvView;


    public VoucherDetailViewActivity_ViewBinding(VoucherDetailViewActivity activity, View view) {
        this.activity = activity;
        activity.toolbar = Utils.findViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.voucherDetailRv = Utils.findViewAsType(view, R.id.voucherDetailRv, "field 'voucherDetailRv'", RecyclerView.class);
        activity.voucherDetailNarration = Utils.findViewAsType(view, R.id.voucherDetailNarration, "field 'voucherDetailNarration'", TextView.class);
        activity.transactionNoTv = Utils.findViewAsType(view, R.id.transactionNoTv, "field 'transactionNoTv'", TextView.class);
        activity.commentLL = Utils.findViewAsType(view, R.id.commentLL, "field 'commentLL'", LinearLayout.class);
        // Bound with plain findView and no cast, so bottomBorder may be any View type.
        activity.bottomBorder = Utils.findView(view, R.id.bottomBorder, "field 'bottomBorder'");
        // The same view fills activity.editTv and receives the listener. deleteTv below follows
        // the same pattern.
        View view1 = Utils.findView(view, R.id.editTv, "field 'editTv' and method 'onClickEvent'");
        activity.editTv = Utils.castView(view1, R.id.editTv, "field 'editTv'", TextView.class);
        this.editTvView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void handleClick(View clickedView) {
                activity.onClickEvent(clickedView);
            }
        });
        View view2 = Utils.findView(view, R.id.deleteTv, "field 'deleteTv' and method 'onClickEvent'");
        activity.deleteTv = Utils.castView(view2, R.id.deleteTv, "field 'deleteTv'", TextView.class);
        this.deleteTvView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void handleClick(View clickedView) {
                activity.onClickEvent(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        VoucherDetailViewActivity activity = this.activity;
        if (activity == null) {
            // Repeated calls return here, before the nulled click-view fields are dereferenced.
            return;
        }
        this.activity = null;
        activity.toolbar = null;
        activity.voucherDetailRv = null;
        activity.voucherDetailNarration = null;
        activity.transactionNoTv = null;
        activity.commentLL = null;
        activity.bottomBorder = null;
        activity.editTv = null;
        activity.deleteTv = null;
        // Removing the listeners drops the activity captured by the anonymous classes.
        editTvView.setOnClickListener(null);
        editTvView = null;
        deleteTvView.setOnClickListener(null);
        deleteTvView = null;
    }
}
