/*
 * Stores the whole Bluetooth device list as one JSON string under a single key in a private
 * SharedPreferences file. Both methods use Gson with the same ArrayList type token. A write
 * replaces the entire list, and a read always returns a non-null list, empty when nothing is
 * stored or parsing fails.
 */
package com.cydanex.bookkeeping.bluetooth;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class BluetoothDevicePreference {

    private static final String KEY_BLUETOOTH_DEVICE_LIST = "bluetoothDeviceList";
    private static final String KEY_BLUETOOTH_DEVICE_SHARE_PREF = "BluetoothDeviceSharPref";
    /**
     * Same value as Context.MODE_PRIVATE.
     */
    private static final int PRIVATE_MODE = 0;

    public static ArrayList<BluetoothDeviceEntity> getBluetoothDeviceList(Context context) {
        ArrayList<BluetoothDeviceEntity> deviceEntityList = new ArrayList<>();
        try {
            SharedPreferences settings = context.getSharedPreferences(KEY_BLUETOOTH_DEVICE_SHARE_PREF, PRIVATE_MODE);
            String deviceListString = settings.getString(KEY_BLUETOOTH_DEVICE_LIST, "");
            Type type = new TypeToken<ArrayList<BluetoothDeviceEntity>>() {
            }.getType();
            // Gson returns null for the empty default string, which the next check turns into an
            // empty list; malformed JSON throws and falls through to the catch.
            deviceEntityList = new Gson().fromJson(deviceListString, type);
            if (deviceEntityList == null) {
                deviceEntityList = new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            deviceEntityList = new ArrayList<>();
        }
        return deviceEntityList;
    }

    public static void setBluetoothDeviceList(Context context, ArrayList<BluetoothDeviceEntity> deviceEntityList) {
        try {
            Type type = new TypeToken<ArrayList<BluetoothDeviceEntity>>() {
            }.getType();
            // A null list is saved as an empty JSON array, so later reads return an empty list.
            if (deviceEntityList == null) {
                deviceEntityList = new ArrayList<>();
            }
            String deviceListString = new Gson().toJson(deviceEntityList, type);
            SharedPreferences settings = context.getSharedPreferences(KEY_BLUETOOTH_DEVICE_SHARE_PREF, PRIVATE_MODE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(KEY_BLUETOOTH_DEVICE_LIST, deviceListString);
            // apply() writes to disk asynchronously, but the in-memory preferences change at once,
            // so a read right after this in the same process sees the new list.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


}
