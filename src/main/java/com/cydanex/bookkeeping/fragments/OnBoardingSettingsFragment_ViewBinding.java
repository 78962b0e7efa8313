/*
 * Binds the views of an onboarding settings layout to fields of OnBoardingSettingsFragment, sends
 * clicks on five of those views to its onClickEvent, and undoes both in unbind. The constructor
 * looks up each view by id inside source. The five clickable views are also kept in private fields
 * here, because unbind needs them to remove their listeners. The constructor runs once with the
 * inflated root view, and unbind is then valid exactly once.
 */
package com.cydanex.bookkeeping.fragments;

import androidx.annotation.CallSuper;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class OnBoardingSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind clears it and uses it to reject a second call.
   */
  private OnBoardingSettingsFragment target;

  private View selectCountryTvView;

  private View licenceHelpImgView;

  /**
   * selectNoFormatTv and the two layouts below have no field in the fragment, so these references
   * are the only way unbind can reach them.
   */
  private View selectNoFormatView;

  private View financialYearFromLayoutView;

  private View openingBalanceDateLayoutView;

  public OnBoardingSettingsFragment_ViewBinding(OnBoardingSettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.selectCountryTv, "field 'selectCountryTv' and method 'onClickEvent'");
    // Throws if the view found under this id is not a TextView.
    target.selectCountryTv = Utils.castView(view, R.id.selectCountryTv, "field 'selectCountryTv'", TextView.class);
    selectCountryTvView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before it re-enables itself
    // after the previous one, so a quick double tap is less likely to run onClickEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Calls through the captured constructor argument, not this.target, so clicks keep
        // reaching the fragment until unbind removes the listener.
        target.onClickEvent(clickedView);
      }
    });
    // These views only get a field and no handler; the lookup and the type check happen in one
    // call.
    target.currencySymbolRb = Utils.findRequiredViewAsType(source, R.id.currencySymbolRb, "field 'currencySymbolRb'", RadioButton.class);
    target.currencyTextRb = Utils.findRequiredViewAsType(source, R.id.currencyTextRb, "field 'currencyTextRb'", RadioButton.class);
    target.noFormatToShow = Utils.findRequiredViewAsType(source, R.id.noFormatToShow, "field 'noFormatToShow'", TextView.class);
    target.dateDdMmYyRb = Utils.findRequiredViewAsType(source, R.id.dateDdMmYyRb, "field 'dateDdMmYyRb'", RadioButton.class);
    target.dateMmDdYyRb = Utils.findRequiredViewAsType(source, R.id.dateMmDdYyRb, "field 'dateMmDdYyRb'", RadioButton.class);
    target.financialYearDateTv = Utils.findRequiredViewAsType(source, R.id.financialYearDateTv, "field 'financialYearDateTv'", TextView.class);
    target.openingBalanceDateTv = Utils.findRequiredViewAsType(source, R.id.openingBalanceDateTv, "field 'openingBalanceDateTv'", TextView.class);
    target.dateFormatRg = Utils.findRequiredViewAsType(source, R.id.dateFormatRg, "field 'dateFormatRg'", RadioGroup.class);
    target.currencyCodeEt = Utils.findRequiredViewAsType(source, R.id.currencyCodeEt, "field 'currencyCodeEt'", EditText.class);
    target.discountRg = Utils.findRequiredViewAsType(source, R.id.discountRg, "field 'discountRg'", RadioGroup.class);
    target.taxIdEdt = Utils.findRequiredViewAsType(source, R.id.taxIdEdt, "field 'taxIdEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.licenceHelpImg, "field 'licenceHelpImg' and method 'onClickEvent'");
    target.licenceHelpImg = Utils.castView(view, R.id.licenceHelpImg, "field 'licenceHelpImg'", ImageView.class);
    licenceHelpImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
    // This view is bound only for its click listener.
    view = Utils.findRequiredView(source, R.id.selectNoFormatTv, "method 'onClickEvent'");
    selectNoFormatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.financialYearFromLayout, "method 'onClickEvent'");
    financialYearFromLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.openingBalanceDateLayout, "method 'onClickEvent'");
    openingBalanceDateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnBoardingSettingsFragment target = this.target;
    // A second unbind fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to views of a layout that is being torn
    // down.
    target.selectCountryTv = null;
    target.currencySymbolRb = null;
    target.currencyTextRb = null;
    target.noFormatToShow = null;
    target.dateDdMmYyRb = null;
    target.dateMmDdYyRb = null;
    target.financialYearDateTv = null;
    target.openingBalanceDateTv = null;
    target.dateFormatRg = null;
    target.currencyCodeEt = null;
    target.discountRg = null;
    target.taxIdEdt = null;
    target.licenceHelpImg = null;

    // The listeners capture the fragment, so they must be removed from the views as well as the
    // views being forgotten.
    selectCountryTvView.setOnClickListener(null);
    selectCountryTvView = null;
    licenceHelpImgView.setOnClickListener(null);
    licenceHelpImgView = null;
    selectNoFormatView.setOnClickListener(null);
    selectNoFormatView = null;
    financialYearFromLayoutView.setOnClickListener(null);
    financialYearFromLayoutView = null;
    openingBalanceDateLayoutView.setOnClickListener(null);
    openingBalanceDateLayoutView = null;
  }
}
