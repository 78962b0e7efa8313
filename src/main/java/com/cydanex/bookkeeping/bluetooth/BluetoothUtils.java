/*
 * Keeps one static RFCOMM socket to the saved device marked as connected. getSocket is the entry
 * point. It opens a connection when there is none, probes an existing one with a write, or closes
 * it and reconnects when it is no longer connected or bonded. When a connection attempt fails, the
 * device's flag is cleared and the list is saved. Every method reads or replaces the same static
 * mbtSocket field.
 */
package com.cydanex.bookkeeping.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.util.Log;

import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.util.ArrayList;

public class BluetoothUtils {

    /**
     * Static and shared by all callers; null means there is no usable connection.
     */
    public static BluetoothSocket mbtSocket;

    public static final int REQUEST_CONNECT_BT = 0;

    /**
     * If close() throws, the error is swallowed and the field keeps its old socket, which is why
     * callers also set it to null.
     */
    public static void closeBTSocket() {
        try {
            if (mbtSocket != null) {
                mbtSocket.close();
                mbtSocket = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the first flagged entry only when the shared socket accepts a probe write. A failed
     * write nulls the socket, so no later entry can match; with no socket the method returns null.
     */
    public static BluetoothDeviceEntity getConnectedDeviceDataIfPresent(ArrayList<BluetoothDeviceEntity> bluetoothDeviceEntityList) {

        if (Utils.isListNotNull(bluetoothDeviceEntityList)) {
            for (BluetoothDeviceEntity bluetoothDeviceEntity : bluetoothDeviceEntityList) {
                if (bluetoothDeviceEntity.isConnected()) {
                    if (mbtSocket != null) {
                        try {
                            // Probe write to check that the socket is still usable
                            mbtSocket.getOutputStream().write(new byte[]{0x1B, 0x21, 1});
                            return bluetoothDeviceEntity;
                        } catch (Exception e) {
                            Log.d("dddddddddddd", "exception");
                            closeBTSocket();
                            mbtSocket = null;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Matches the MAC address exactly. An entry with a null MAC throws, which is caught, so the
     * method returns null even if a later entry would match.
     */
    public static BluetoothDeviceEntity getDeviceDataIfPresent(ArrayList<BluetoothDeviceEntity> bluetoothDeviceEntityList, String macAddress) {
        try {
            if (Utils.isListNotNull(bluetoothDeviceEntityList)) {
                for (BluetoothDeviceEntity bluetoothDeviceEntity : bluetoothDeviceEntityList) {
                    if (bluetoothDeviceEntity.getMacAddress().equals(macAddress)) {
                        return bluetoothDeviceEntity;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * The loop does not break, so the last flagged entry wins. The socket uses the first service
     * UUID the remote device reports; a null or empty UUID array throws into the catch below.
     */
    private static BluetoothSocket getConnectionByMacAddress(Context context) {
        ArrayList<BluetoothDeviceEntity> bluetoothDeviceEntityList = BluetoothDevicePreference.getBluetoothDeviceList(context);
        BluetoothDeviceEntity bluetoothDeviceData = null;
        if (Utils.isListNotNull(bluetoothDeviceEntityList)) {
            for (int index = 0; index < bluetoothDeviceEntityList.size(); index++) {
                if (bluetoothDeviceEntityList.get(index).isConnected()) {
                    bluetoothDeviceData = bluetoothDeviceEntityList.get(index);
                }
            }
        }
        if (bluetoothDeviceData != null) {
            try {
                BluetoothDevice bluetoothDeviceObj = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(bluetoothDeviceData.getMacAddress());
                mbtSocket = bluetoothDeviceObj.createRfcommSocketToServiceRecord(bluetoothDeviceObj.getUuids()[0].getUuid());

                mbtSocket.connect();
                // connect() throws on failure, so this branch covers a call that returns without
                // leaving the socket connected.
                if (!mbtSocket.isConnected()) {
                    mbtSocket = null;
                    bluetoothDeviceData.setConnected(false);
                    BluetoothDevicePreference.setBluetoothDeviceList(context, bluetoothDeviceEntityList);
                }
            } catch (Exception ignored) {
                // Marks the device disconnected and saves the list, so later calls find no flagged
                // device and do not retry until the flag is set again.
                closeBTSocket();
                if (bluetoothDeviceEntityList != null) {
                    bluetoothDeviceData.setConnected(false);
                    BluetoothDevicePreference.setBluetoothDeviceList(context, bluetoothDeviceEntityList);
                }
            } finally {
                // After a failed connect whose close also failed, this can still be the
                // unconnected socket. getSocket's final check clears it.
                return mbtSocket;
            }
        }
        return mbtSocket;
    }

    /**
     * Always returns either a connected socket or null, because of the check in finally.
     */
    public static BluetoothSocket getSocket(Context context) {
        try {
            if (!Utils.isObjNotNull(mbtSocket)) {
                getConnectionByMacAddress(context);
            } else if (mbtSocket.isConnected() && mbtSocket.getRemoteDevice().getBondState() == BluetoothDevice.BOND_BONDED) {
                try {
                    mbtSocket.getOutputStream().write(new byte[]{0x0A});
                } catch (Exception e) {
                    closeBTSocket();
                    mbtSocket = null;
                }
            } else {
                closeBTSocket();
                mbtSocket = null;
                getConnectionByMacAddress(context);
            }
        } catch (Exception ex) {
            // Any other failure closes and clears the socket, so the caller gets null.
            try {
                if (mbtSocket != null) {
                    mbtSocket.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            mbtSocket = null;
        }finally {
            if (Utils.isObjNotNull(mbtSocket) && !mbtSocket.isConnected()) {
                mbtSocket = null;
            }
            return mbtSocket;
        }
    }
}
