/*
 * Receives BleClient.notifyBle events on the main thread; onNotifySuccess arrives about 100 ms
 * after the library reports success.
 */
package com.belririo.oldercare.util.ble.fast;

import com.clj.fastble.exception.BleException;

public interface NotifyCallback {
    void onNotifySuccess();

    void onNotifyFailure(BleException exception);

    void onCharacteristicChanged(byte[] data);
}
