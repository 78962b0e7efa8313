/*
 * Activity that only inflates the Bluetooth device list layout.
 */
package com.cydanex.bookkeeping.bluetooth;

import android.os.Bundle;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;

public class BluetoothDeviceListActivity extends EdgeToEdgeActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_device_list);
    }
}
