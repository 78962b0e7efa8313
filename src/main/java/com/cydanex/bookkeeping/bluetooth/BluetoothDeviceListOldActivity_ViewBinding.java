/*
 * Binds four views of the Bluetooth device list activity into its fields and clears them again on
 * unbind: a toolbar, two RecyclerViews and a TextView. The one-argument constructor searches the
 * window's decor view, so the activity's layout must already be set when it runs. The field named
 * mRecyclerView is bound to the pairBluetoothDevicesRV id. A missing id or a view of the wrong
 * type throws during construction.
 */
package com.cydanex.bookkeeping.bluetooth;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class BluetoothDeviceListOldActivity_ViewBinding implements Unbinder {
  private BluetoothDeviceListOldActivity target;

  public BluetoothDeviceListOldActivity_ViewBinding(BluetoothDeviceListOldActivity target) {
    // The decor view only contains these views after the content view has been set, so this
    // binding has to be created after the layout is inflated.
    this(target, target.getWindow().getDecorView());
  }

  public BluetoothDeviceListOldActivity_ViewBinding(BluetoothDeviceListOldActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pairBluetoothDevicesRV, "field 'mRecyclerView'", RecyclerView.class);
    target.bluetoothDevicesRV = Utils.findRequiredViewAsType(source, R.id.bluetoothDevicesRV, "field 'bluetoothDevicesRV'", RecyclerView.class);
    target.txtPermissionModule = Utils.findRequiredViewAsType(source, R.id.txtPermissionModule, "field 'txtPermissionModule'", TextView.class);
  }

  @Override
  public void unbind() {
    BluetoothDeviceListOldActivity target = this.target;
    // The target is nulled first, so a second unbind throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecyclerView = null;
    target.bluetoothDevicesRV = null;
    target.txtPermissionModule = null;
  }
}
