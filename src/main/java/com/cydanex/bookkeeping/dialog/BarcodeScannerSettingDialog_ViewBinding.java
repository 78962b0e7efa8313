/*
 * Fills the scanner-setting dialog's eight view fields by typed lookup in its layout: two text
 * actions, three tappable rows, two radio buttons and a checkbox. No listeners are attached here;
 * the dialog's own bindClickListeners does that after binding, so this object keeps no views of
 * its own. unbind nulls all eight fields once and throws IllegalStateException on a repeated call.
 * After unbind, the dialog's fields must not be used.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

import butterknife.internal.Utils;

public class BarcodeScannerSettingDialog_ViewBinding implements Unbinder {
  private BarcodeScannerSettingDialog target;

  public BarcodeScannerSettingDialog_ViewBinding(BarcodeScannerSettingDialog target,
      View source) {
    this.target = target;

    target.txtDlgCancelBtn = Utils.findRequiredViewAsType(source, R.id.txtDlgCancelBtn, "field 'txtDlgCancelBtn'", TextView.class);
    target.txtDlgScanBtn = Utils.findRequiredViewAsType(source, R.id.txtDlgScanBtn, "field 'txtDlgScanBtn'", TextView.class);
    target.llRadButtonDeviceScanner = Utils.findRequiredViewAsType(source, R.id.llRadButtonDeviceScanner, "field 'llRadButtonDeviceScanner'", LinearLayout.class);
    target.llRadButtonBluetoothScanner = Utils.findRequiredViewAsType(source, R.id.llRadButtonBluetoothScanner, "field 'llRadButtonBluetoothScanner'", LinearLayout.class);
    target.linLayoutAlwaysUseThis = Utils.findRequiredViewAsType(source, R.id.linLayoutAlwaysUseThis, "field 'linLayoutAlwaysUseThis'", LinearLayout.class);
    target.radButtonDeviceScanner = Utils.findRequiredViewAsType(source, R.id.radButtonDeviceScanner, "field 'radButtonDeviceScanner'", RadioButton.class);
    target.radButtonBluetoothScanner = Utils.findRequiredViewAsType(source, R.id.radButtonBluetoothScanner, "field 'radButtonBluetoothScanner'", RadioButton.class);
    // The field name and the layout id differ here; the description string names the field, which
    // is what an error message would show.
    target.chbxAlwaysUseThis = Utils.findRequiredViewAsType(source, R.id.chkAlwaysUseThis, "field 'chbxAlwaysUseThis'", CheckBox.class);
  }

  @Override
  public void unbind() {
    BarcodeScannerSettingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDlgCancelBtn = null;
    target.txtDlgScanBtn = null;
    target.llRadButtonDeviceScanner = null;
    target.llRadButtonBluetoothScanner = null;
    target.linLayoutAlwaysUseThis = null;
    target.radButtonDeviceScanner = null;
    target.radButtonBluetoothScanner = null;
    target.chbxAlwaysUseThis = null;
  }
}
