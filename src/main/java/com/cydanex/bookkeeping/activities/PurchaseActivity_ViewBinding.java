package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

/**
 * Binds both a FrameLayout, purchaseFragmentContainer, and a FragmentContainerView,
 * fragmentContainer. They come from different ids and are held in separate fields.
 */
public class PurchaseActivity_ViewBinding implements Unbinder {
  private PurchaseActivity target;

  public PurchaseActivity_ViewBinding(PurchaseActivity target, View source) {
    this.target = target;

    target.toolbar = binding.ViewFinder.findViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.purchaseFragmentContainer = binding.ViewFinder.findViewAsType(source, R.id.purchaseFragmentContainer, "field 'purchaseFragmentContainer'", FrameLayout.class);
    target.fragmentContainer = binding.ViewFinder.findViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", FragmentContainerView.class);
    target.title = binding.ViewFinder.findViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // dummyET is bound like any other field; this binding gives it no listener or other handling.
    target.dummyET = binding.ViewFinder.findViewAsType(source, R.id.dummyET, "field 'dummyET'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears all five fields; repeat calls throw.
    PurchaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.purchaseFragmentContainer = null;
    target.fragmentContainer = null;
    target.title = null;
    target.dummyET = null;
  }
}
