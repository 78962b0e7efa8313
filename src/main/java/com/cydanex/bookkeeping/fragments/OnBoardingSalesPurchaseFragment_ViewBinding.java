/*
 * Connects OnBoardingSalesPurchaseFragment's view fields and its click handler to the views under
 * a given root view. The constructor looks up each required view by id, assigns it to the
 * fragment's field, and routes clicks on both add buttons to onButtonClick through a debouncing
 * listener. unbind undoes all of this and may be called only once.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

public class OnBoardingSalesPurchaseFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields this binding sets; it becomes null in unbind, which marks the binding
     * as cleared.
     */
    private OnBoardingSalesPurchaseFragment target;

    /**
     * The button views are kept only so that unbind can remove their click listeners.
     */
    private View addSaleAccBtn;

    private View addPurchaseAccBtn;

    public OnBoardingSalesPurchaseFragment_ViewBinding(final OnBoardingSalesPurchaseFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.saleAccountRv = Utils.findRequiredViewAsType(source, R.id.saleAccountRv, "field 'saleAccountRv'", RecyclerView.class);
        target.saleAccNameEdt = Utils.findRequiredViewAsType(source, R.id.saleAccNameEdt, "field 'saleAccNameEdt'", EditText.class);
        target.saleAccOpeningBalanceEdt = Utils.findRequiredViewAsType(source, R.id.saleAccOpeningBalanceEdt, "field 'saleAccOpeningBalanceEdt'", DecimalEditText.class);
        target.purAccountNameEdt = Utils.findRequiredViewAsType(source, R.id.purAccountNameEdt, "field 'purAccountNameEdt'", EditText.class);
        target.purOpeningBalanceEdt = Utils.findRequiredViewAsType(source, R.id.purOpeningBalanceEdt, "field 'purOpeningBalanceEdt'", DecimalEditText.class);
        target.purchaseAccountRv = Utils.findRequiredViewAsType(source, R.id.purchaseAccountRv, "field 'purchaseAccountRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.addSaleAccBtn, "method 'onButtonClick'");
        addSaleAccBtn = view;
        // DebouncingOnClickListener ignores clicks that come right after an accepted one, so a
        // quick double tap reaches onButtonClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.addPurchaseAccBtn, "method 'onButtonClick'");
        addPurchaseAccBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        OnBoardingSalesPurchaseFragment target = this.target;
        // A second call to unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.saleAccountRv = null;
        target.saleAccNameEdt = null;
        target.saleAccOpeningBalanceEdt = null;
        target.purAccountNameEdt = null;
        target.purOpeningBalanceEdt = null;
        target.purchaseAccountRv = null;

        // Removing the listeners stops the buttons from reaching the fragment through
        // onButtonClick.
        addSaleAccBtn.setOnClickListener(null);
        addSaleAccBtn = null;
        addPurchaseAccBtn.setOnClickListener(null);
        addPurchaseAccBtn = null;
    }
}
