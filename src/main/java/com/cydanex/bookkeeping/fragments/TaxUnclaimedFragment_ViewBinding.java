/*
 * Connects the fragment's annotated fields and click handler to the views of an inflated layout.
 * The constructor looks up each id in source, casts it and stores it on the fragment, and fails at
 * once if an id is missing or has the wrong type. Six views get a debouncing listener that
 * forwards every click to onItemClick. unbind reverses this, and the Utils used here is
 * ButterKnife's internal helper, not the app's utility class.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

public class TaxUnclaimedFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; its null value is how a second unbind is
   * detected.
   */
  private TaxUnclaimedFragment target;

  /**
   * Click-wired views are kept so unbind can detach their listeners.
   */
  private View createUnclaimedTaxAccBtnView;

  private View taxUnclaimedBtnView;

  private View addTaxBtnView;

  private View taxReceivableTitleView;

  private View taxUnclaimedTitleView;

  private View addTaxUnclaimedBtnView;

  /**
   * Source must be the inflated fragment layout; each lookup names the field or method it serves,
   * used in the error message if the view is absent.
   */
  public TaxUnclaimedFragment_ViewBinding(final TaxUnclaimedFragment target, View source) {
    this.target = target;

    View view;
    target.taxSelectionLayout = Utils.findRequiredViewAsType(source, R.id.taxSelectionLayout, "field 'taxSelectionLayout'", LinearLayout.class);
    target.taxListRv = Utils.findRequiredViewAsType(source, R.id.taxListRv, "field 'taxListRv'", RecyclerView.class);
    target.taxAmountEdt = Utils.findRequiredViewAsType(source, R.id.taxAmountEdt, "field 'taxAmountEdt'", DecimalEditText.class);
    target.taxReceivableSpinner = Utils.findRequiredViewAsType(source, R.id.taxReceivableSpinner, "field 'taxReceivableSpinner'", Spinner.class);
    target.narrationEdt = Utils.findRequiredViewAsType(source, R.id.narrationEdt, "field 'narrationEdt'", EditText.class);
    // This button is both a field and a click target, so it is found once, cast for the field and
    // kept for the listener.
    view = Utils.findRequiredView(source, R.id.createUnclaimedTaxAccBtn, "field 'createUnclaimedTaxAccBtn' and method 'onItemClick'");
    target.createUnclaimedTaxAccBtn = Utils.castView(view, R.id.createUnclaimedTaxAccBtn, "field 'createUnclaimedTaxAccBtn'", Button.class);
    createUnclaimedTaxAccBtnView = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still being
    // posted, so a fast double tap calls onItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    target.taxUnclaimedLayout = Utils.findRequiredViewAsType(source, R.id.taxUnclaimedLayout, "field 'taxUnclaimedLayout'", LinearLayout.class);
    target.taxUnclaimedAmountEdt = Utils.findRequiredViewAsType(source, R.id.taxUnclaimedAmountEdt, "field 'taxUnclaimedAmountEdt'", DecimalEditText.class);
    target.taxUnclaimedListRv = Utils.findRequiredViewAsType(source, R.id.taxUnclaimedListRv, "field 'taxUnclaimedListRv'", RecyclerView.class);
    // The field is bound from the id taxUnclaimedSpinner though it is typed as an
    // AutoCompleteTextView; the cast succeeds only if the layout's view is one.
    target.taxUnclaimedAutoEdt = Utils.findRequiredViewAsType(source, R.id.taxUnclaimedSpinner, "field 'taxUnclaimedAutoEdt'", AutoCompleteTextView.class);
    // Views bound only for clicks have no field on the fragment; the reference is held here alone.
    view = Utils.findRequiredView(source, R.id.taxUnclaimedBtn, "method 'onItemClick'");
    taxUnclaimedBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.addTaxBtn, "method 'onItemClick'");
    addTaxBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.taxReceivableTitle, "method 'onItemClick'");
    taxReceivableTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.taxUnclaimedTitle, "method 'onItemClick'");
    taxUnclaimedTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.addTaxUnclaimedBtn, "method 'onItemClick'");
    addTaxUnclaimedBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
  }

  /**
   * Can be called only once; a second call throws because target is already null.
   */
  @Override
  public void unbind() {
    TaxUnclaimedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment no longer refers to the destroyed view tree.
    target.taxSelectionLayout = null;
    target.taxListRv = null;
    target.taxAmountEdt = null;
    target.taxReceivableSpinner = null;
    target.narrationEdt = null;
    target.createUnclaimedTaxAccBtn = null;
    target.taxUnclaimedLayout = null;
    target.taxUnclaimedAmountEdt = null;
    target.taxUnclaimedListRv = null;
    target.taxUnclaimedAutoEdt = null;

    // Removing each listener drops the anonymous classes' reference to the fragment before the
    // stored views are released.
    createUnclaimedTaxAccBtnView.setOnClickListener(null);
    createUnclaimedTaxAccBtnView = null;
    taxUnclaimedBtnView.setOnClickListener(null);
    taxUnclaimedBtnView = null;
    addTaxBtnView.setOnClickListener(null);
    addTaxBtnView = null;
    taxReceivableTitleView.setOnClickListener(null);
    taxReceivableTitleView = null;
    taxUnclaimedTitleView.setOnClickListener(null);
    taxUnclaimedTitleView = null;
    addTaxUnclaimedBtnView.setOnClickListener(null);
    addTaxUnclaimedBtnView = null;
  }
}
