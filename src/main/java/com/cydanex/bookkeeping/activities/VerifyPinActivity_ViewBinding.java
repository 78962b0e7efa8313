/*
 * Binds the PIN screen's input and hint views onto the activity and makes the show-hint and
 * forgot-PIN texts clickable, with each click going to activity.onClick. Those two texts are
 * required: a missing id throws in the constructor, whereas the input and hint views may be absent
 * and left null. unbind clears the four fields, then detaches both listeners.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binds the PIN input and hint views, and sends clicks on the show-hint and forgot-PIN texts to
 * onClick.
 */
public class VerifyPinActivity_ViewBinding implements Unbinder {
    /**
     * Doubles as the bound marker that unbind tests.
     */
    private VerifyPinActivity activity;
    private View showHintTvView;
    private View forgetPINTvView;


    public VerifyPinActivity_ViewBinding(VerifyPinActivity activity, View view) {
        this.activity = activity;
        // pinEditText is a TextInputEditText, so the layout element for this id must be of that
        // type.
        activity.pinEditText = Utils.findOptionalViewAsType(view, R.id.pin_edit_text, "field 'pinEditText'", TextInputEditText.class);
        // One lookup feeds both the showHintTv field and the listener, so they are the same view
        // instance.
        View view1 = Utils.findRequiredView(view, R.id.showHintTv, "field 'showHintTv' and method 'onClick'");
        activity.showHintTv = Utils.castView(view1, R.id.showHintTv, "field 'showHintTv'", TextView.class);
        this.showHintTvView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        // hintTextView is bound after showHintTv, so if the required show-hint lookup throws, it
        // is never assigned.
        activity.hintTextView = Utils.findOptionalViewAsType(view, R.id.hint_text_view, "field 'hintTextView'", TextView.class);
        View view2 = Utils.findRequiredView(view, R.id.forgetPINTv, "field 'forgetPINTv' and method 'onClick'");
        activity.forgetPINTv = Utils.castView(view2, R.id.forgetPINTv, "field 'forgetPINTv'", TextView.class);
        this.forgetPINTvView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        VerifyPinActivity activity = this.activity;
        if (activity == null) {
            return;
        }
        this.activity = null;
        activity.pinEditText = null;
        activity.showHintTv = null;
        activity.hintTextView = null;
        activity.forgetPINTv = null;
        // Listener removal goes through the stored view, not activity.showHintTv, which was nulled
        // just above.
        showHintTvView.setOnClickListener(null);
        showHintTvView = null;
        forgetPINTvView.setOnClickListener(null);
        forgetPINTvView = null;
    }
}
