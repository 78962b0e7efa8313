/*
 * Connects a DateRangeDialog to its layout. It assigns the two date text views to the dialog's
 * fields, and it sends clicks on those fields and on the Done and Cancel buttons to onViewClick.
 * Each clickable view is kept so that unbind can detach its listener; unbind works once and throws
 * if called again.
 */
package com.cydanex.bookkeeping.dialog;

import androidx.annotation.CallSuper;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class DateRangeDialog_ViewBinding implements Unbinder {
    private DateRangeDialog target;
    private View fromDateView;
    private View toDateView;
    private View doneView;
    private View cancelView;

    /**
     * findRequiredView throws, with the quoted description, when an id is missing from source, so
     * the layout must hold all four ids. castView also throws when a date view is not a TextView.
     */
    public DateRangeDialog_ViewBinding(final DateRangeDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.fromDateTv, "field 'fromDateTv' and method 'onViewClick'");
        target.fromDateTv = Utils.castView(view, R.id.fromDateTv, "field 'fromDateTv'", TextView.class);
        fromDateView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs the
        // re-enable step that the first click posted. This keeps a quick double tap from opening
        // two pickers or calling the callback twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.toDateTv, "field 'toDateTv' and method 'onViewClick'");
        target.toDateTv = Utils.castView(view, R.id.toDateTv, "field 'toDateTv'", TextView.class);
        toDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.doneBtn, "method 'onViewClick'");
        doneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'onViewClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second call stop at the null check and throw.
    DateRangeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fromDateTv = null;
    target.toDateTv = null;

    // Removing each listener drops the views' references to the dialog fragment.
    fromDateView.setOnClickListener(null);
    fromDateView = null;
    toDateView.setOnClickListener(null);
    toDateView = null;
    doneView.setOnClickListener(null);
    doneView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
