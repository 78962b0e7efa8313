/*
 * Mutable record for a saved Bluetooth device: an id, the device's own name, a user-chosen name,
 * its MAC address and a connected flag. BluetoothDevicePreference stores lists of it as JSON, and
 * BluetoothUtils uses the flag and MAC address to choose which device to open a socket to.
 */
package com.cydanex.bookkeeping.bluetooth;

public class BluetoothDeviceEntity {

    private Integer deviceID;

    private String originalName;

    private String userDefinedName;

    private String macAddress;

    /**
     * Marks the saved device to connect to; BluetoothUtils clears it and saves the list when a
     * connection attempt fails.
     */
    private boolean isConnected;

    public Integer getDeviceID() {
        return deviceID;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getOriginalName() {
        return originalName;
    }

    public String getUserDefinedName() {
        return userDefinedName;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    public void setDeviceID(Integer deviceID) {
        this.deviceID = deviceID;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public void setUserDefinedName(String userDefinedName) {
        this.userDefinedName = userDefinedName;
    }
}
