/*
 * Wires a ThermalPrinterCustomizationDialog to the views of its dialog. The constructor fills the
 * title, both layouts, the three font radio buttons, the character size field and the cancel and
 * done texts by id. Each of the five clickable views gets a debounced listener that calls the
 * target's onViewClick, which picks an action by view id. The five clickable views are also kept
 * here so unbind can remove their listeners after nulling every target field.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class ThermalPrinterCustomizationDialog_ViewBinding implements Unbinder {
  private ThermalPrinterCustomizationDialog target;

  private View viewRdoViewDefault;

  private View viewRdoViewSmall;

  private View viewRdoViewBold;

  private View viewTxtCancelBtn;

  private View viewTxtDoneBtn;

  public ThermalPrinterCustomizationDialog_ViewBinding(
      final ThermalPrinterCustomizationDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, so a layout change surfaces here rather than later.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    // The two layouts are only stored, with no listener.
    target.linLayoutMainDlg = Utils.findRequiredViewAsType(source, R.id.linLayoutMainDlg, "field 'linLayoutMainDlg'", LinearLayout.class);
    target.linLayoutFontType = Utils.findRequiredViewAsType(source, R.id.linLayoutFontType, "field 'linLayoutFontType'", LinearLayout.class);
    // Each radio button is looked up once as a View, cast into the target field, and given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.rdoViewDefault, "field 'rdoViewDefault' and method 'onViewClick'");
    target.rdoViewDefault = Utils.castView(view, R.id.rdoViewDefault, "field 'rdoViewDefault'", RadioButton.class);
    viewRdoViewDefault = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rdoViewSmall, "field 'rdoViewSmall' and method 'onViewClick'");
    target.rdoViewSmall = Utils.castView(view, R.id.rdoViewSmall, "field 'rdoViewSmall'", RadioButton.class);
    viewRdoViewSmall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rdoViewBold, "field 'rdoViewBold' and method 'onViewClick'");
    target.rdoViewBold = Utils.castView(view, R.id.rdoViewBold, "field 'rdoViewBold'", RadioButton.class);
    viewRdoViewBold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The character size field is only stored; its text is read when Done is clicked.
    target.editCharSize = Utils.findRequiredViewAsType(source, R.id.editCharSize, "field 'editCharSize'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txtCancelBtn, "field 'txtCancelBtn' and method 'onViewClick'");
    target.txtCancelBtn = Utils.castView(view, R.id.txtCancelBtn, "field 'txtCancelBtn'", TextView.class);
    viewTxtCancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Done and cancel share onViewClick with the radio buttons, so all five ids must stay in that
    // method's switch.
    view = Utils.findRequiredView(source, R.id.txtDoneBtn, "field 'txtDoneBtn' and method 'onViewClick'");
    target.txtDoneBtn = Utils.castView(view, R.id.txtDoneBtn, "field 'txtDoneBtn'", TextView.class);
    viewTxtDoneBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ThermalPrinterCustomizationDialog target = this.target;
    // The target is cleared before its fields, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.linLayoutMainDlg = null;
    target.linLayoutFontType = null;
    target.rdoViewDefault = null;
    target.rdoViewSmall = null;
    target.rdoViewBold = null;
    target.editCharSize = null;
    target.txtCancelBtn = null;
    target.txtDoneBtn = null;

    // Listeners are cleared on the kept views, which still exist even after the target fields
    // above have been nulled.
    viewRdoViewDefault.setOnClickListener(null);
    viewRdoViewDefault = null;
    viewRdoViewSmall.setOnClickListener(null);
    viewRdoViewSmall = null;
    viewRdoViewBold.setOnClickListener(null);
    viewRdoViewBold = null;
    viewTxtCancelBtn.setOnClickListener(null);
    viewTxtCancelBtn = null;
    viewTxtDoneBtn.setOnClickListener(null);
    viewTxtDoneBtn = null;
  }
}
