/*
 * Binds a TaxDiscountSettingDialog to its layout. It assigns the title, three
 * title-and-description text pairs and three radio buttons, and routes clicks on three row layouts
 * to onViewClick. Only layoutThree is also stored in a dialog field; layoutOne and layoutTwo are
 * kept only here, so their listeners can be removed later. unbind clears all eleven dialog fields
 * and all three listeners, and throws if it is called a second time.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class TaxDiscountSettingDialog_ViewBinding implements Unbinder {
  private TaxDiscountSettingDialog target;

  /**
   * These private references exist only so unbind can detach the click listeners; the dialog never
   * sees them.
   */
  private View layoutThreeView;

  private View layoutOneView;

  private View layoutTwoView;

  public TaxDiscountSettingDialog_ViewBinding(final TaxDiscountSettingDialog target, View source
      ) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name if the id is absent or the view has a different
    // type, so a layout change that drops or retypes one of these views breaks binding at once.
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialogTitle, "field 'dialogTitle'", TextView.class);
    target.itemOneTitleTv = Utils.findRequiredViewAsType(source, R.id.itemOneTitleTv, "field 'itemOneTitleTv'", TextView.class);
    target.itemOneDescriptionTv = Utils.findRequiredViewAsType(source, R.id.itemOneDescriptionTv, "field 'itemOneDescriptionTv'", TextView.class);
    target.radioOne = Utils.findRequiredViewAsType(source, R.id.radioOne, "field 'radioOne'", RadioButton.class);
    target.itemTwoTitleTv = Utils.findRequiredViewAsType(source, R.id.itemTwoTitleTv, "field 'itemTwoTitleTv'", TextView.class);
    target.itemTwoDescriptionTv = Utils.findRequiredViewAsType(source, R.id.itemTwoDescriptionTv, "field 'itemTwoDescriptionTv'", TextView.class);
    target.radioTwo = Utils.findRequiredViewAsType(source, R.id.radioTwo, "field 'radioTwo'", RadioButton.class);
    target.itemThreeTitleTv = Utils.findRequiredViewAsType(source, R.id.itemThreeTitleTv, "field 'itemThreeTitleTv'", TextView.class);
    target.itemThreeDescriptionTv = Utils.findRequiredViewAsType(source, R.id.itemThreeDescriptionTv, "field 'itemThreeDescriptionTv'", TextView.class);
    target.radioThree = Utils.findRequiredViewAsType(source, R.id.radioThree, "field 'radioThree'", RadioButton.class);
    // layoutThree is looked up once and used twice, as a field and as a click source; the
    // description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.layoutThree, "field 'layoutThree' and method 'onViewClick'");
    // castView checks that the view already found is a RelativeLayout before it is stored in the
    // dialog.
    target.layoutThree = Utils.castView(view, R.id.layoutThree, "field 'layoutThree'", RelativeLayout.class);
    layoutThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // layoutOne and layoutTwo get only a listener; the dialog has no field for them, so they are
    // reachable only through the view passed to onViewClick.
    view = Utils.findRequiredView(source, R.id.layoutOne, "method 'onViewClick'");
    layoutOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutTwo, "method 'onViewClick'");
    layoutTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled to block a second
    // unbind.
    TaxDiscountSettingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field releases the dialog's references to views of a destroyed layout;
    // any code that touches these fields afterwards gets null.
    target.dialogTitle = null;
    target.itemOneTitleTv = null;
    target.itemOneDescriptionTv = null;
    target.radioOne = null;
    target.itemTwoTitleTv = null;
    target.itemTwoDescriptionTv = null;
    target.radioTwo = null;
    target.itemThreeTitleTv = null;
    target.itemThreeDescriptionTv = null;
    target.radioThree = null;
    target.layoutThree = null;

    // The three listeners are removed in the same order in which they were installed, and each
    // reference is then dropped.
    layoutThreeView.setOnClickListener(null);
    layoutThreeView = null;
    layoutOneView.setOnClickListener(null);
    layoutOneView = null;
    layoutTwoView.setOnClickListener(null);
    layoutTwoView = null;
  }
}
