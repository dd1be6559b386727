/*
 * Receives the connection lifecycle from BleClient.connectBle; every method is posted to the main
 * thread and skipped when the callback is null.
 */
package com.belririo.oldercare.util.ble.fast;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.data.BleDevice;

public interface  ConnectCallback {
    void onStartConnect();

    void onFailedConnect();

    void onSuccessConnect(BleDevice bleDevice, BluetoothGatt gatt);

    void onDisConnect(boolean isActive, BleDevice bleDevice);
}
