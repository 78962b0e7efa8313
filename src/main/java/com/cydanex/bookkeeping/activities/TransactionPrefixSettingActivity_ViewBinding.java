package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

/**
 * Binds the toolbar and the number-setting list, and sends clicks on the save and cancel views to
 * onClick. Only save is also kept as an activity field.
 */
public class TransactionPrefixSettingActivity_ViewBinding implements Unbinder {
    private TransactionPrefixSettingActivity activity;
    private View saveBtnClickView;
    private View cancelBtnClickView;


    public TransactionPrefixSettingActivity_ViewBinding(TransactionPrefixSettingActivity activity, View view) {
        this.activity = activity;
        activity.toolbar = Utils.findOptionalViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The same view instance is stored in activity.saveButton and gets the listener.
        View view1 = Utils.findRequiredView(view, R.id.saveButton, "field 'saveButton' and method 'onClick'");
        activity.saveButton = Utils.castView(view1, R.id.saveButton, "field 'saveButton'", TextView.class);
        this.saveBtnClickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        activity.recyclerView = Utils.findOptionalViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Cancel is held only by this binding. The activity sees it only as the argument to
        // onClick.
        View view2 = Utils.findRequiredView(view, R.id.cancelBtnClick, "method 'onClick'");
        this.cancelBtnClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        TransactionPrefixSettingActivity activity = this.activity;
        // A repeated unbind returns here, before the already-null click fields are used.
        if (activity == null) {
            return;
        }
        this.activity = null;
        activity.toolbar = null;
        activity.saveButton = null;
        activity.recyclerView = null;
        saveBtnClickView.setOnClickListener(null);
        saveBtnClickView = null;
        cancelBtnClickView.setOnClickListener(null);
        cancelBtnClickView = null;
    }
}
