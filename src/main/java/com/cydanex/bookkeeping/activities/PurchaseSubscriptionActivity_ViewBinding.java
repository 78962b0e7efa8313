/*
 * Binds the subscription screen by storing the toolbar, the link text and three bullet texts in
 * the activity. It also attaches debounced click listeners to four views, and all four call the
 * activity's onClick with the tapped view. The link text is both a field and a tap target, while
 * the copy, visit and share views have only listeners, so their references live only in this
 * binding. unbind nulls the fields, then removes the four listeners, and it may be called only
 * once.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class PurchaseSubscriptionActivity_ViewBinding implements Unbinder {
  private PurchaseSubscriptionActivity target;

  private View urlView;

  private View copyLinkView;

  private View visitLinkView;

  private View shareLinkView;

  public PurchaseSubscriptionActivity_ViewBinding(final PurchaseSubscriptionActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // The message names both the field and the method, so a missing purchase_layout_link reports
    // both uses of the view.
    view = Utils.findRequiredView(source, R.id.purchase_layout_link, "field 'linkText' and method 'onClick'");
    target.linkText = Utils.castView(view, R.id.purchase_layout_link, "field 'linkText'", TextView.class);
    urlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bulletOne = Utils.findRequiredViewAsType(source, R.id.bullet_one, "field 'bulletOne'", TextView.class);
    target.bulletTwo = Utils.findRequiredViewAsType(source, R.id.bullet_two, "field 'bulletTwo'", TextView.class);
    target.bulletThree = Utils.findRequiredViewAsType(source, R.id.bullet_three, "field 'bulletThree'", TextView.class);
    // copyLinkTv, visitLinkTv and shareLinkTv share the same onClick, so the activity has to tell
    // them apart by the view it receives, for example by its id.
    view = Utils.findRequiredView(source, R.id.copyLinkTv, "method 'onClick'");
    copyLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.visitLinkTv, "method 'onClick'");
    visitLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareLinkTv, "method 'onClick'");
    shareLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseSubscriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.linkText = null;
    target.bulletOne = null;
    target.bulletTwo = null;
    target.bulletThree = null;

    // Each stored view drops its listener, which holds target, so no view keeps the activity
    // reachable after unbind.
    urlView.setOnClickListener(null);
    urlView = null;
    copyLinkView.setOnClickListener(null);
    copyLinkView = null;
    visitLinkView.setOnClickListener(null);
    visitLinkView = null;
    shareLinkView.setOnClickListener(null);
    shareLinkView = null;
  }
}
