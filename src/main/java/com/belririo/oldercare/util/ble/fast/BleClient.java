/*
 * Wraps the FastBle BleManager singleton so the app works with one BLE device at a time: initBle
 * configures the library, setRulesBle and scanBle find devices, connectBle links to one by MAC,
 * and then notifyBle, writeBle and setMtu act on the device saved when the connection succeeds.
 * The instance carries two pieces of shared state. The first is `type`, set on each connect call,
 * which picks both the service and characteristic UUIDs and the frame format produced by
 * buildInstruct. The second is `bleDevice`, set only in onConnectSuccess. Most library callbacks
 * go through runOnMainThread so app callbacks run on the UI thread, while onScanFinished and the
 * MTU results are passed on directly. close cancels queued callbacks, stops scanning, disconnects
 * and destroys the library in one call.
 */
package com.belririo.oldercare.util.ble.fast;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.utils.HexUtil;
import com.belririo.oldercare.util.LogUtil;
import com.belririo.oldercare.util.socket2.HexUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BleClient {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance; every caller shares this one object, so type and bleDevice are
     * process-wide.
     */
    private volatile static BleClient bleClient;
    /**
     * Bound to the main looper; runOnMainThread posts here, and close clears its queue.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public static BleClient getInstance() {
        if (bleClient == null) {
            //双重检验机制
            synchronized (BleClient.class) {
                // Checked again under the lock because another thread may have created the
                // instance between the first check and taking the lock.
                if (bleClient == null) {
                    bleClient = new BleClient();
                }
            }
        }
        return bleClient;
    }

    /**
     * The other BleManager calls in this class rely on this init. Connection attempts are retried
     * up to 3 times 10000 ms apart, each GATT operation times out after 5000 ms, and scans stop
     * after 250000 ms.
     */
    public void initBle(Application context, boolean isDebug) {
        BleManager.getInstance().init(context);
        BleManager.getInstance()
                .enableLog(isDebug)
                .setReConnectCount(3, 10000)
                .setOperateTimeout(5000);
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setScanTimeOut(250000)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }
    /**
     * Replaces the scan rule from initBle with one that filters by service UUIDs, given as a
     * comma-separated list, and keeps the same 250000 ms timeout. Null or empty input passes a
     * null UUID array. An entry that does not split into exactly five dash-separated parts becomes
     * a null slot rather than being dropped, so a list of one good and one bad entry gives a
     * two-element array with one null.
     */
    public void setRulesBle(String service) {
        String[] serviceArr = TextUtils.isEmpty(service) ? null : service.split(",");
        UUID[] serviceUuids = null;
        if (serviceArr != null && serviceArr.length > 0) {
            serviceUuids = new UUID[serviceArr.length];
            for (int i = 0; i < serviceArr.length; i++) {
                if (serviceArr[i].split("-").length != 5) {
                    serviceUuids[i] = null;
                } else {
                    // Entries are not trimmed, and UUID.fromString throws IllegalArgumentException
                    // for any five-part string whose parts are not valid hex.
                    serviceUuids[i] = UUID.fromString(serviceArr[i]);
                }
            }
        }
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setServiceUuids(serviceUuids)
                .setScanTimeOut(250000)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }
    /**
     * Scans with whatever rule initBle or setRulesBle last installed.
     */
    public void scanBle(FastScanCallback callBack) {

        scanBleP(callBack);
    }
    private void scanBleP(FastScanCallback callBack) {
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                // onStart is reported whether or not the library says the scan started
                // successfully.
                runOnMainThread(new  Runnable() {
                    @Override
                    public void run() {
                        if (null != callBack) {
                            callBack.onStart();
                        }
                    }
                });
            }

            // Raw per-advertisement reports are not forwarded; the app sees devices only through
            // onScanning.
            @Override
            public void onLeScan(BleDevice bleDevice) {
                super.onLeScan(bleDevice);
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                runOnMainThread(new  Runnable() {
                    @Override
                    public void run() {
                        if (null != callBack) {
                            callBack.onScanning(bleDevice);
                        }
                    }
                });
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // Unlike the other scan events, this runs on the library's calling thread instead
                // of being posted to the main thread, and the list is handed over as received.
                if (null != callBack) {
                    callBack.onScanFinished(scanResultList);
                }

            }
        });
    }
    public boolean isConnected(BleDevice bleDevice) {
        return BleManager.getInstance().isConnected(bleDevice);
    }
    public boolean isConnected(String mac) {
        return BleManager.getInstance().isConnected(mac);
    }

    public void disconnect(BleDevice bleDevice) {
        BleManager.getInstance().disconnect(bleDevice);
    }

    /**
     * Throws NullPointerException for a null bleDevice, because its MAC is read first.
     */
    public void connectBle(BleDevice bleDevice, int types, ConnectCallback callback) {
        connectBleP(bleDevice.getMac(),types,callback);
    }
    public void connectBle(String mac, int types, ConnectCallback callback) {
        connectBleP(mac,types,callback);
    }

    /**
     * Device from the latest successful connection; the overloads of notify, write, setMtu and
     * stopNotify that take no device act on it. It keeps its last value after a disconnect, which
     * is why isConnected() asks the library again.
     */
    private BleDevice bleDevice;
    /**
     * Profile chosen by the caller of connectBle. 0 selects the first UUID set and the 7-byte
     * frame of buildInstruct0. 1 selects the second UUID set and the 9-byte frame of
     * buildInstruct1. Any other value gets the second UUID set but the 7-byte frame.
     */
    int type=0;
    private void connectBleP(String mac, int types, ConnectCallback callback) {
        // Stored before the connected check, so calling again for an already linked MAC with a new
        // type still switches UUIDs and framing.
        this.type = types;
        // Returns without invoking any callback when the MAC is already connected, so
        // onSuccessConnect does not fire in that case.
        if (BleManager.getInstance().isConnected(mac)){
            return;
        }
        // Drops every existing link first, so at most one device is connected through this class
        // and the single bleDevice field matches it.
        if (BleManager.getInstance().getAllConnectedDevice().size()>0){
            BleManager.getInstance().disconnectAllDevice();
        }
        BleManager.getInstance().connect(mac, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                runOnMainThread(new  Runnable() {
                    @Override
                    public void run() {
                        if (null != callback) {
                            callback.onStartConnect();
                        }
                    }
                });
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                // The BleException is not passed on; the callback only learns that the attempt
                // failed.
                runOnMainThread(new  Runnable() {
                    @Override
                    public void run() {
                        if (null != callback) {
                            callback.onFailedConnect();
                        }
                    }
                });
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // Saved on the library's thread before posting, so a write issued from inside the
                // app's success callback already finds the device.
                BleClient.this.bleDevice = bleDevice;
                runOnMainThread(new  Runnable() {
                    @Override
                    public void run() {
                        if (null != callback) {
                            callback.onSuccessConnect(bleDevice, gatt);
                        }
                    }
                });

            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                runOnMainThread(new  Runnable() {
                    @Override
                    public void run() {
                        if (null != callback) {
                            callback.onDisConnect(isActiveDisConnected, bleDevice);
                        }
                    }
                });
            }
        });
    }
    /**
     * Subscribes on the notify UUID pair chosen by type, for the stored device, which is still
     * null if no connection has succeeded.
     */
    public void notifyBle(NotifyCallback callback) {
        notifyBle(getNotifyService(type),getNotifyCharacteristic(type),callback);
    }
    public void notifyBle(String service, String characteristic, NotifyCallback callback) {
        notifyBle(bleDevice,service,characteristic,callback);
    }
    public void notifyBle(BleDevice bleDevice, String service, String characteristic, NotifyCallback callback) {
        notifyBleP(bleDevice, service, characteristic, callback);
    }


    /**
     * Every event is forwarded to the main thread; the success report is also delayed, as
     * described below.
     */
    private void notifyBleP(BleDevice bleDevice, String service, String characteristic, NotifyCallback callback) {
        BleManager.getInstance().notify(
                bleDevice,
                service,
                characteristic,
                new BleNotifyCallback() {

                    @Override
                    public void onNotifySuccess() {
                        // 打开通知操作成功
                        LogUtil.d("BleActivity", "onNotifySuccess  " + bleDevice.getMac());
                        // Success is reported from a new thread after a 100 ms sleep and then
                        // posted to the main thread; if that thread is interrupted, the callback
                        // is never delivered.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(100);
                                    runOnMainThread(new  Runnable() {
                                        @Override
                                        public void run() {
                                            if (null != callback) {
                                                callback.onNotifySuccess();
                                            }
                                        }
                                    });
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();

                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        // 打开通知操作失败
                        runOnMainThread(new  Runnable() {
                            @Override
                            public void run() {
                                if (null != callback) {
                                    callback.onNotifyFailure(exception);
                                }
                            }
                        });
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        // 打开通知后，设备发过来的数据将在这里出现
                        LogUtil.d("BleActivity", "接到通知: " + HexUtil.formatHexString(data, true));
                        // The byte array is handed to the callback as the library delivered it,
                        // after being logged as spaced hex.
                        runOnMainThread(new  Runnable() {
                            @Override
                            public void run() {
                                if (null != callback) {
                                    callback.onCharacteristicChanged(data);
                                }
                            }
                        });
                    }
                });
    }

        /**
         * Sends the frame that buildInstruct makes from cmd, using the write UUIDs for the current
         * type. Does nothing, and never calls the callback, when no device has connected yet.
         */
        public void writeBle(int cmd,WriteCallback callback) {
            if (bleDevice!=null) {
                writeBleP(bleDevice, getWriteService(type), getWriteCharacteristic(type),
                        buildInstruct(cmd), callback);
            }
        }

        public void writeBle(byte[] bytes, WriteCallback callback) {
            if (bleDevice!=null) {
                writeBleP(bleDevice, getWriteService(type), getWriteCharacteristic(type),
                        bytes, callback);
            }
        }
        /**
         * Checks the given device rather than the stored one, but still takes its UUIDs from the
         * current type.
         */
        public void writeBle(BleDevice bleDevice, byte[] bytes, WriteCallback callback) {
            if (bleDevice!=null) {
                writeBleP(bleDevice, getWriteService(type), getWriteCharacteristic(type),
                        bytes, callback);
            }
        }
        /**
         * Passes everything straight through with no null check, for services or characteristics
         * outside the two built-in sets.
         */
        public void writeBle(BleDevice bleDevice, String service, String characteristic, byte[] bytes, WriteCallback callback) {
            writeBleP(bleDevice, service, characteristic,
                    bytes, callback);
        }
        private void writeBleP(BleDevice bleDevice, String service, String characteristic,
                               byte[] instruct, WriteCallback callback) {
            BleManager.getInstance().write(
                    bleDevice,
                    service,
                    characteristic,
                    instruct,
                    new BleWriteCallback() {

                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                            // 发送数据到设备成功（分包发送的情况下，可以通过方法中返回的参数可以查看发送进度）
                            runOnMainThread(new  Runnable() {
                                @Override
                                public void run() {
                                    if (null != callback) {
                                        callback.onWriteSuccess(current, total, justWrite);
                                    }
                                }
                            });

                        }

                        @Override
                        public void onWriteFailure(BleException exception) {
                            // 发送数据到设备失败
                            runOnMainThread(new  Runnable() {
                                @Override
                                public void run() {
                                    if (null != callback) {
                                        callback.onWriteFailed(exception);
                                    }
                                }
                            });


                        }
                    });
        }


    private boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
    /**
     * Runs the task inline when already on the main thread, so callbacks fire synchronously there.
     * Otherwise it posts to mHandler, and close can cancel the task before it runs.
     */
    private void runOnMainThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            if (mHandler != null) {
                mHandler.post(runnable);
            }
        }
    }
    public boolean isSupportBle() {
        return BleManager.getInstance().isSupportBle();
    }
    public boolean isBleEnabled() {
        return BleManager.getInstance().isBlueEnable();
    }


    /**
     * Asks the system to enable Bluetooth; the user's answer arrives in the activity's
     * onActivityResult under requestCode.
     */
    public void openBluetooth(Activity activity,int requestCode) {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        activity.startActivityForResult(enableBtIntent, requestCode);
    }
    public boolean isScaning() {
        // True only while the library reports STATE_SCANNING, so stopScan and close skip
        // cancelScan at any other time.
        return BleManager.getInstance().getScanSate()== BleScanState.STATE_SCANNING;
    }

    public void stopScan() {
        if (isScaning()){
            BleManager.getInstance().cancelScan();
        }
    }
    public void disconnectAll(){
        BleManager.getInstance().disconnectAllDevice();
    }
    /**
     * Releases the library without disconnecting first; close does both, in order.
     */
    public void destroy(){
        BleManager.getInstance().destroy();
    }




    /**
     * Uses the stored device. Unlike the write and notify results, these callbacks run on the
     * library's thread and are not posted to the main thread.
     */
    public void setMtu(int mtu,MtuSetCallback callback){
        BleManager.getInstance().setMtu(bleDevice, mtu, new BleMtuChangedCallback() {
            @Override
            public void onSetMTUFailure(BleException exception) {
                if(null!=callback){
                    callback.onSetMTUFailure(exception);
                }
            }

            @Override
            public void onMtuChanged(int mtu) {
                if(null!=callback){
                    callback.onMtuChanged(mtu);
                }
            }
        });
    }

    /**
     * Acts on the stored device; pass the same UUIDs used to subscribe, for example
     * getNotifyService() and getNotifyCharacteristic().
     */
    public void stopNotify(String serviceUuid, String notifyCharacteristic){

        BleManager.getInstance().stopNotify(bleDevice, serviceUuid, notifyCharacteristic);
    }

    /**
     * Order matters. Queued main-thread callbacks are dropped first so they never run, then the
     * scan is cancelled, and links are closed before the library is destroyed. The separate try
     * blocks keep a scan-cancel failure from skipping disconnection. type and bleDevice keep their
     * values.
     */
    public void close(){

        mHandler.removeCallbacksAndMessages(null);
        try {
            if (isScaning()) {
                BleManager.getInstance().cancelScan();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            BleManager.getInstance().disconnectAllDevice();
            BleManager.getInstance().destroy();
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * False until a connection has succeeded; after that it asks the library about the stored
     * device.
     */
    public boolean isConnected(){
        return bleDevice!=null&&isConnected(bleDevice);
    }


    /**
     * These getters without arguments resolve against the type set by the last connectBle call.
     */
    public String getNotifyService() {
        return getNotifyService(type);
    }

    public  String getNotifyCharacteristic() {
        return getNotifyCharacteristic(type);
    }

    public String getWriteService() {
        return getWriteService(type);
    }

    public String getWriteCharacteristic() {
        return getWriteCharacteristic(type);
    }

    /**
     * With type 1, cmd is packed lowest byte first into a 9-byte frame. With any other type, only
     * zero or single-bit values of cmd are encoded, into a 7-byte frame.
     */
    public byte[] buildInstruct(int cmd) {
        return type==1?buildInstruct1(cmd):buildInstruct0(cmd);
    }



    /**
     * Frame layout: three fixed header bytes, the four bytes of cmd lowest first, a zero byte,
     * then the checksum. For cmd 1 this gives e6 fe 16 01 00 00 00 00 with checksum 04.
     */
    private byte[] buildInstruct1(int cmd) {
        byte[] data = new byte[9];
        // Widening to long sign-extends, but each byte cast keeps only the low 8 bits, so a
        // negative cmd yields its plain 32-bit pattern; for example, -1 gives ff ff ff ff.
        long c = (long) cmd ;
        data[0] = (byte) 0xe6;
        data[1] = (byte) 0xfe;
        data[2] = (byte) 0x16;
        data[3] = (byte) c;
        data[4] = (byte) (c >>> 8);
        data[5] = (byte) (c >>> 16);
        data[6] = (byte) (c >>> 24);
        data[7] = (byte) 0x00;
        // Written last because it sums the eight bytes already in place.
        data[8] = (byte) calcChecksum(data);
        // A logging failure is caught so the frame is still returned.
        try {
            LogUtil.e("==键值==："+HexUtils.byte2HexStr(data));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("==键值==：" + "error");
        }
        return data;
    }
    /**
     * Adds every byte except the last slot as signed values and inverts the sum. The caller's byte
     * cast keeps the low 8 bits. For cmd 1: -26 + -2 + 22 + 1 = -5, and ~(-5) = 4, stored as 0x04.
     */
    private int calcChecksum(byte[] data) {
        int sum = 0;
        for (int i = 0; i < data.length - 1; i++) {
            sum += data[i];
        }
        return ~sum;
    }


    /**
     * Writes two fixed header bytes, puts a single set bit of cmd into bytes 2 to 5 with the
     * highest byte first, then adds a checksum. Only 0 and the 32 powers of two have cases. Any
     * other value, such as 3, falls through with bytes 2 to 5 left zero, giving the same frame as
     * 0.
     */
    private byte[] buildInstruct0(int cmd) {
        byte[] data = new byte[7];
        data[0] = (byte) 0x04;
        data[1] = (byte) 0x02;

        switch (cmd) {
            case 0:
                data[2] = (byte) 0x00;
                data[3] = (byte) 0x00;
                data[4] = (byte) 0x00;
                data[5] = (byte) 0x00;
                break;
            case 1:
                data[2] = (byte) 0x00;
                data[3] = (byte) 0x00;
                data[4] = (byte) 0x00;
                data[5] = (byte) 0x01;
                break;
            case 2:
                data[2] = (byte) 0x00;
                data[3] = (byte) 0x00;
                data[4] = (byte) 0x00;
                data[5] = (byte) 0x02;
                break;
            case 4:
                data[2] = (byte) 0x00;
                data[3] = (byte) 0x00;
                data[4] = (byte) 0x00;
                data[5] = (byte) 0x04;
                break;
            case       8:
                data[2] = (byte) 0x00;
                data[3] = (byte) 0x00;
                data[4] = (byte) 0x00;
                data[5] = (byte) 0x08;
                break;
            case       16:
                data[2] = (byte) 0x00;
                data[3] = (byte) 0x00;
                data[4] = (byte) 0x00;
                data[5] = (byte) 0x10;
                break;
            case       32:
                data[2] = (byte) 0x00;
                data[3] = (byte) 0x00;
                data[4] = (byte) 0x00;
                data[5] = (byte) 0x20;
                break;
            case       64:
                data[2] = (byte) 0x00;
                data[3] = (byte) 0x00;
                data[4] = (byte) 0x00;
                data[5] = (byte) 0x40;
                break;
            case       128:
                data[2] = (byte) 0x00;
                data[3] = (byte) 0x00;
                data[4] = (byte) 0x00;
                data[5] = (byte) 0x80;
                break;
            case       256:
                data[2] = (byte) 0x00;
                data[3] = (byte) 0x00;
                data[4] = (byte) 0x01;
                data[5] = (byte) 0x00;
                break;
            case       512:
                data[2] = (byte) 0x00;
                data[3] = (byte) 0x00;
                data[4] = (byte) 0x02;
                data[5] = (byte) 0x00;
                break;
            case       1024:
                data[2] = (byte) 0x00;
                data[3] = (byte) 0x00;
                data[4] = (byte) 0x04;
                data[5] = (byte) 0x00;
                break;
            case       2048:
                data[2] = (byte) 0x00;
                data[3] = (byte) 0x00;
                data[4] = (byte) 0x08;
                data[5] = (byte) 0x00;
                break;
            case       4096:
                data[2] = (byte) 0x00;
                data[3] = (byte) 0x00;
                data[4] = (byte) 0x10;
                data[5] = (byte) 0x00;
                break;
            case       8192:
                data[2] = (byte) 0x00;
                data[3] = (byte) 0x00;
                data[4] = (byte) 0x20;
                data[5] = (byte) 0x00;
                break;
            case       16384:
                data[2] = (byte) 0x00;
                data[3] = (byte) 0x00;
                data[4] = (byte) 0x40;
                data[5] = (byte) 0x00;
                break;
            case       32768:
                data[2] = (byte) 0x00;
                data[3] = (byte) 0x00;
                data[4] = (byte) 0x80;
                data[5] = (byte) 0x00;
                break;
            case       65536:
                data[2] = (byte) 0x00;
                data[3] = (byte) 0x01;
                data[4] = (byte) 0x00;
                data[5] = (byte) 0x00;
                break;
            case       131072:
                data[2] = (byte) 0x00;
                data[3] = (byte) 0x02;
                data[4] = (byte) 0x00;
                data[5] = (byte) 0x00;
                break;
            case       262144:
                data[2] = (byte) 0x00;
                data[3] = (byte) 0x04;
                data[4] = (byte) 0x00;
                data[5] = (byte) 0x00;
                break;
            case       524288:
                data[2] = (byte) 0x00;
                data[3] = (byte) 0x08;
                data[4] = (byte) 0x00;
                data[5] = (byte) 0x00;
                break;
            case       1048576:
                data[2] = (byte) 0x00;
                data[3] = (byte) 0x10;
                data[4] = (byte) 0x00;
                data[5] = (byte) 0x00;
                break;
            case       2097152:
                data[2] = (byte) 0x00;
                data[3] = (byte) 0x20;
                data[4] = (byte) 0x00;
                data[5] = (byte) 0x00;
                break;
            case       4194304:
                data[2] = (byte) 0x00;
                data[3] = (byte) 0x40;
                data[4] = (byte) 0x00;
                data[5] = (byte) 0x00;
                break;
            case       8388608:
                data[2] = (byte) 0x00;
                data[3] = (byte) 0x80;
                data[4] = (byte) 0x00;
                data[5] = (byte) 0x00;
                break;
            case       16777216:
                data[2] = (byte) 0x01;
                data[3] = (byte) 0x00;
                data[4] = (byte) 0x00;
                data[5] = (byte) 0x00;
                break;
            case       33554432:
                data[2] = (byte) 0x02;
                data[3] = (byte) 0x00;
                data[4] = (byte) 0x00;
                data[5] = (byte) 0x00;
                break;
            case       67108864:
                data[2] = (byte) 0x04;
                data[3] = (byte) 0x00;
                data[4] = (byte) 0x00;
                data[5] = (byte) 0x00;
                break;
            case       134217728:
                data[2] = (byte) 0x08;
                data[3] = (byte) 0x00;
                data[4] = (byte) 0x00;
                data[5] = (byte) 0x00;
                break;
            case       268435456:
                data[2] = (byte) 0x10;
                data[3] = (byte) 0x00;
                data[4] = (byte) 0x00;
                data[5] = (byte) 0x00;
                break;
            case       536870912:
                data[2] = (byte) 0x20;
                data[3] = (byte) 0x00;
                data[4] = (byte) 0x00;
                data[5] = (byte) 0x00;
                break;
            case       1073741824:
                data[2] = (byte) 0x40;
                data[3] = (byte) 0x00;
                data[4] = (byte) 0x00;
                data[5] = (byte) 0x00;
                break;
            // The top bit can only be written as Integer.MIN_VALUE, since 2147483648 does not fit
            // in an int.
            case       -2147483648:
                data[2] = (byte) 0x80;
                data[3] = (byte) 0x00;
                data[4] = (byte) 0x00;
                data[5] = (byte) 0x00;
                break;
        }
        // Uses the same inverted-sum checksum as calcChecksum, over bytes 0 to 5. For cmd 256: 4 +
        // 2 + 1 = 7, and ~7 is -8, stored as 0xf8.
        int sum = 0;
        for (int i = 0; i < 6; i++) {
            sum += data[i];
        }
        data[6] = (byte) ~sum;
        return data;
    }

    /**
     * Returns an empty list when the library holds no GATT for the device, so callers never
     * receive null from this branch.
     */
    public List<BluetoothGattService> getBluetoothGattServices(BleDevice device) {
        BluetoothGatt gatt = BleManager.getInstance().getBluetoothGatt(device);
        if (gatt == null) {
            return new ArrayList<>();
        }
        return gatt.getServices();
    }
    /**
     * Type 0 gets the first UUID set and every other value the second. For type 0 the notify and
     * write services are the same UUID; for the second set they differ.
     */
    public  String       getNotifyCharacteristic(int type)  {
        String UUID_SERVICE;
        if (type == 0) {
            UUID_SERVICE = "6e400003-b5a3-f393-e0a9-e50e24dcca9e";
        } else {
            UUID_SERVICE = "0000ffe4-0000-1000-8000-00805f9b34fb";
        }
        return UUID_SERVICE;
    }
    public  String       getNotifyService(int type) {
        String UUID_SERVICE;
        if (type == 0) {
            UUID_SERVICE = "6e400001-b5a3-f393-e0a9-e50e24dcca9e";
        } else {
            UUID_SERVICE = "0000ffe0-0000-1000-8000-00805f9b34fb";
        }
        return UUID_SERVICE;
    }
    public  String     getWriteCharacteristic(int type) {
        String UUID_SERVICE;
        if (type == 0) {
            UUID_SERVICE = "6e400002-b5a3-f393-e0a9-e50e24dcca9e";
        } else {
            UUID_SERVICE = "0000ffe9-0000-1000-8000-00805f9b34fb";
        }
        return UUID_SERVICE;
    }
    public  String       getWriteService(int type) {
        String UUID_SERVICE;
        if (type == 0) {
            UUID_SERVICE = "6e400001-b5a3-f393-e0a9-e50e24dcca9e";
        } else {
            UUID_SERVICE = "0000ffe5-0000-1000-8000-00805f9b34fb";
        }
        return UUID_SERVICE;
    }
}
