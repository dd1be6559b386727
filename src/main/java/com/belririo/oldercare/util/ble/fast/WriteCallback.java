/*
 * Receives BleClient write results on the main thread; onWriteSuccess can fire per packet with
 * current and total counts.
 */
package com.belririo.oldercare.util.ble.fast;

import com.clj.fastble.exception.BleException;

public interface WriteCallback {
    void onWriteSuccess(int current, int total, byte[] justWrite);

    void onWriteFailed(BleException exception);
}
