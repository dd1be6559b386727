package com.belririo.oldercare.out.bean;

import com.clj.fastble.data.BleDevice;

/**
 * A BLE device found by the scan, posted on the EventBus and listed by NearDeviceAdapter. type 2 =
 * a bed found by name prefix.
 */
public class BleDataEventBean {
    private BleDevice bleDevice;
    private int type;
    private boolean connected;

    public BleDevice getBleDevice() {
        return bleDevice;
    }

    public void setBleDevice(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}
