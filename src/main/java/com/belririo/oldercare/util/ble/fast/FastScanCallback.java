/*
 * Receives scan progress from BleClient.scanBle; onStart and onScanning arrive on the main thread,
 * while onScanFinished arrives on the library's thread.
 */
package com.belririo.oldercare.util.ble.fast;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public interface FastScanCallback {
    void onStart();
    void onScanning(BleDevice result);

    void onScanFinished(List<BleDevice> scanResultList);
}
