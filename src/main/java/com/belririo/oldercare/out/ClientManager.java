/*
 * Builds one BluetoothClient on the application context the first time it is asked for, then hands
 * that same client to every later caller.
 */
package com.belririo.oldercare.out;

import com.belririo.oldercare.App;
import com.inuker.bluetooth.library.BluetoothClient;

/**
 * Holds the one BluetoothKit client of the app.
 */
public class ClientManager {
    private static BluetoothClient mClient;

    /**
     * Synchronized so that two threads making the first call at the same moment cannot each create
     * a client.
     */
    public static synchronized BluetoothClient getClient() {
        if (mClient == null) {
            mClient = new BluetoothClient(App.getApp());
        }
        return mClient;
    }
}
