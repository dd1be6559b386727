/*
 * Receives setMtu results directly from the library callback, without switching to the main
 * thread.
 */
package com.belririo.oldercare.util.ble.fast;

import com.clj.fastble.exception.BleException;

public interface MtuSetCallback {
    void onSetMTUFailure(BleException exception);

    void onMtuChanged(int mtu);
}
