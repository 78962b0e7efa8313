/*
 * Connects the five views of a Bluetooth device row to BluetoothListAdapter.MyViewHolder: the
 * printer name and MAC address texts, the row layout, the default tick layout and the settings
 * icon. The constructor looks each one up by id in the source view, and unbind nulls them all and
 * clears the target.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class BluetoothListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BluetoothListAdapter.MyViewHolder target;

  public BluetoothListAdapter$MyViewHolder_ViewBinding(BluetoothListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvPrinterName = Utils.findRequiredViewAsType(
        source, R.id.tvPrinterName, "field 'tvPrinterName'", TextView.class);
    target.tvMacAddress = Utils.findRequiredViewAsType(
        source, R.id.tvMacAddress, "field 'tvMacAddress'", TextView.class);
    target.llBTListItem = Utils.findRequiredViewAsType(
        source, R.id.llBTListItem, "field 'llBTListItem'", LinearLayout.class);
    target.llDefaultTick = Utils.findRequiredViewAsType(
        source, R.id.llDefaultTick, "field 'llDefaultTick'", LinearLayout.class);
    target.printerDeviceSettingIV = Utils.findRequiredViewAsType(
        source, R.id.printerDeviceSettingIV, "field 'printerDeviceSettingIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    BluetoothListAdapter.MyViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields of a holder
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrinterName = null;
    target.tvMacAddress = null;
    target.llBTListItem = null;
    target.llDefaultTick = null;
    target.printerDeviceSettingIV = null;
  }
}
