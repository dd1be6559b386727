// Stand-in for FastBle (not served by any registry): the BleManager members the app calls, talking to the in-process bed
// stand-in (stubs.bed.Bed) instead of the radio. A scan reports the beds in Bed.nearby() that match the scan rule; connect,
// MTU, notify and write go to the bed with that MAC (service 000000ee-…, characteristic 0000ff02-…). Whether Bluetooth is
// on and whether the phone has BLE are the phone's own answers (BluetoothAdapter, PackageManager of the context given to
// init). The BluetoothGatt handed to callbacks is the platform's handle for the address; the bed's GATT table comes from
// getBluetoothGattServices. Every callback is posted to the main looper.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubs.bed.Bed;

public class BleManager {
    private static final BleManager INSTANCE = new BleManager();
    private static final int MAX_MTU = 517;
    private static final long CONNECT_TIME = 300;
    private static final long OPERATE_TIME = 50;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Link> links = new LinkedHashMap<>();
    private Application context;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private Scan scan;
    private int reConnectCount;
    private long reConnectInterval = 5000;
    private long connectOverTime = 10000;
    private int splitWriteNum = 20;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        context = app;
    }

    /** The stand-in keeps no log of its own. */
    public BleManager enableLog(boolean enable) {
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        reConnectCount = count;
        reConnectInterval = interval;
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        connectOverTime = time;
        return this;
    }

    public BleManager setSplitWriteNum(int num) {
        splitWriteNum = num;
        return this;
    }

    /** The bed answers every operation on a live link, so no operation waits for this. */
    public BleManager setOperateTimeout(int timeout) {
        return this;
    }

    public boolean isSupportBle() {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    public BleScanState getScanSate() {
        return scan != null ? BleScanState.STATE_SCANNING : BleScanState.STATE_IDLE;
    }

    public void scan(BleScanCallback callback) {
        if (scan != null || !isBlueEnable()) {
            handler.post(() -> callback.onScanStarted(false));
            return;
        }
        Scan current = new Scan(callback);
        scan = current;
        handler.post(() -> callback.onScanStarted(true));
        long delay = 200;
        for (Bed bed : new ArrayList<>(Bed.nearby())) {
            if (matches(bed, scanRule)) {
                later(current, delay, () -> {
                    if (Bed.nearby().contains(bed)) {
                        BleDevice device = new BleDevice(bed.name, bed.mac);
                        current.found.add(device);
                        // Each matching bed reaches both onLeScan and onScanning exactly once per
                        // scan. FastBle calls onLeScan for every advertisement it receives and
                        // onScanning only the first time a device is seen, so any code that counts
                        // or relies on repeated onLeScan calls gets none here.
                        callback.onLeScan(device);
                        callback.onScanning(device);
                    }
                });
                delay += 100;
            }
        }
        later(current, scanRule.getScanTimeOut(), current::finish);
    }

    public void cancelScan() {
        if (scan != null) {
            scan.finish();
        }
    }

    public BluetoothGatt connect(String mac, BleGattCallback callback) {
        Bed bed = Bed.find(mac);
        return connect(new BleDevice(bed != null ? bed.name : null, mac), callback);
    }

    public BluetoothGatt connect(BleDevice device, BleGattCallback callback) {
        Link old = links.remove(device.getMac());
        if (old != null) {
            old.close();
        }
        Link link = new Link(device, callback);
        links.put(device.getMac(), link);
        // FastBle fails a connect at once with "Bluetooth not enable!" when the adapter is off.
        // Here the link is still stored and onStartConnect is posted, and the off adapter only
        // shows up in attempt as a bed that was not found. So the failure arrives as
        // ERROR_CODE_TIMEOUT after connectOverTime and after every reconnect try.
        handler.post(callback::onStartConnect);
        link.attempt();
        return link.gatt;
    }

    public void disconnect(BleDevice device) {
        Link link = links.remove(device.getMac());
        if (link != null) {
            link.close();
            if (link.bed != null) {
                handler.post(() -> link.callback.onDisConnected(true, link.device, link.gatt, 0));
            }
        }
    }

    public void disconnectAllDevice() {
        for (Link link : new ArrayList<>(links.values())) {
            disconnect(link.device);
        }
    }

    public void destroy() {
        cancelScan();
        disconnectAllDevice();
    }

    public boolean isConnected(BleDevice device) {
        return device != null && isConnected(device.getMac());
    }

    public boolean isConnected(String mac) {
        return connected(mac) != null;
    }

    public List<BleDevice> getAllConnectedDevice() {
        List<BleDevice> list = new ArrayList<>();
        for (Link link : links.values()) {
            if (link.bed != null) {
                list.add(link.device);
            }
        }
        return list;
    }

    public BluetoothGatt getBluetoothGatt(BleDevice device) {
        Link link = connected(device.getMac());
        return link != null ? link.gatt : null;
    }

    public List<BluetoothGattService> getBluetoothGattServices(BleDevice device) {
        Link link = connected(device.getMac());
        return link != null ? link.bed.services() : new ArrayList<>();
    }

    public List<BluetoothGattCharacteristic> getBluetoothGattCharacteristics(BluetoothGattService service) {
        return service.getCharacteristics();
    }

    public void setMtu(BleDevice device, int mtu, BleMtuChangedCallback callback) {
        Link link = connected(device.getMac());
        if (link == null) {
            handler.post(() -> callback.onSetMTUFailure(notConnected()));
            return;
        }
        // Every request is granted, cut to 517, with no lower bound and no negotiation with a
        // peer; a request for 600 yields onMtuChanged(517). FastBle instead reports
        // onSetMTUFailure for a request above 512 or below 23.
        later(link, OPERATE_TIME, () -> callback.onMtuChanged(Math.min(mtu, MAX_MTU)));
    }

    public void notify(BleDevice device, String service, String characteristic, BleNotifyCallback callback) {
        Link link = connected(device.getMac());
        if (link == null || !link.bed.has(service, characteristic)) {
            BleException e = link == null ? notConnected() : new BleException(BleException.ERROR_CODE_OTHER, "the bed offers no such characteristic");
            handler.post(() -> callback.onNotifyFailure(e));
            return;
        }
        later(link, OPERATE_TIME, () -> {
            link.notifies.put(characteristic.toLowerCase(), callback);
            link.bed.subscribe(link);
            callback.onNotifySuccess();
        });
    }

    public boolean stopNotify(BleDevice device, String service, String characteristic) {
        Link link = connected(device.getMac());
        if (link == null || link.notifies.remove(characteristic.toLowerCase()) == null) {
            return false;
        }
        if (link.notifies.isEmpty()) {
            link.bed.unsubscribe(link);
        }
        return true;
    }

    public void write(BleDevice device, String service, String characteristic, byte[] data, BleWriteCallback callback) {
        write(device, service, characteristic, data, true, callback);
    }

    public void write(BleDevice device, String service, String characteristic, byte[] data, boolean split, BleWriteCallback callback) {
        Link link = connected(device.getMac());
        if (link == null || !link.bed.has(service, characteristic) || data == null || data.length == 0) {
            BleException e = link == null ? notConnected() : new BleException(BleException.ERROR_CODE_OTHER,
                    data == null || data.length == 0 ? "nothing to write" : "the bed offers no such characteristic");
            handler.post(() -> callback.onWriteFailure(e));
            return;
        }
        int size = split ? Math.max(1, splitWriteNum) : data.length;
        int total = (data.length + size - 1) / size;
        for (int i = 0; i < total; i++) {
            int current = i + 1;
            byte[] packet = Arrays.copyOfRange(data, i * size, Math.min(data.length, (i + 1) * size));
            later(link, OPERATE_TIME * current, () -> {
                link.bed.write(link, packet);
                callback.onWriteSuccess(current, total, packet);
            });
        }
    }

    private Link connected(String mac) {
        Link link = links.get(mac);
        return link != null && link.bed != null ? link : null;
    }

    private static BleException notConnected() {
        return new BleException(BleException.ERROR_CODE_OTHER, "device not connected");
    }

    private static boolean matches(Bed bed, BleScanRuleConfig rule) {
        UUID[] uuids = rule.getServiceUuids();
        if (uuids != null) {
            boolean any = false;
            boolean offered = false;
            for (UUID uuid : uuids) {
                if (uuid != null) {
                    any = true;
                    offered |= Bed.SERVICE.equalsIgnoreCase(uuid.toString());
                }
            }
            if (any && !offered) {
                return false;
            }
        }
        String[] names = rule.getDeviceNames();
        if (names == null || names.length == 0) {
            return true;
        }
        for (String name : names) {
            if (name != null && (rule.isFuzzy() ? bed.name.contains(name) : bed.name.equals(name))) {
                return true;
            }
        }
        return false;
    }

    private void later(Object token, long delay, Runnable runnable) {
        handler.postAtTime(runnable, token, SystemClock.uptimeMillis() + delay);
    }

    private final class Scan {
        final BleScanCallback callback;
        final List<BleDevice> found = new ArrayList<>();

        Scan(BleScanCallback callback) {
            this.callback = callback;
        }

        void finish() {
            handler.removeCallbacksAndMessages(this);
            scan = null;
            List<BleDevice> result = new ArrayList<>(found);
            handler.post(() -> callback.onScanFinished(result));
        }
    }

    /** One phone-side link; bed is set while connected. */
    private final class Link implements Bed.Peer {
        final BleDevice device;
        final BleGattCallback callback;
        final BluetoothGatt gatt;
        final Map<String, BleNotifyCallback> notifies = new LinkedHashMap<>();
        Bed bed;
        int failures;

        Link(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
            this.gatt = device.getDevice().connectGatt(context, false, new BluetoothGattCallback() {
            });
        }

        void attempt() {
            later(this, CONNECT_TIME, () -> {
                Bed found = isBlueEnable() ? Bed.find(device.getMac()) : null;
                if (found != null) {
                    bed = found;
                    found.connect(this);
                    callback.onConnectSuccess(device, gatt, BluetoothGatt.GATT_SUCCESS);
                    return;
                }
                later(this, Math.max(0, connectOverTime - CONNECT_TIME), () -> {
                    if (failures++ < reConnectCount) {
                        later(this, reConnectInterval, this::attempt);
                    } else {
                        links.remove(device.getMac());
                        close();
                        callback.onConnectFail(device, new BleException(BleException.ERROR_CODE_TIMEOUT, "connect timed out"));
                    }
                });
            });
        }

        void close() {
            handler.removeCallbacksAndMessages(this);
            if (bed != null) {
                bed.disconnect(this);
            }
            gatt.close();
        }

        @Override
        public void onNotify(byte[] value) {
            for (BleNotifyCallback notify : new ArrayList<>(notifies.values())) {
                notify.onCharacteristicChanged(value.clone());
            }
        }

        @Override
        public void onDropped() {
            if (links.get(device.getMac()) == this) {
                links.remove(device.getMac());
            }
            handler.removeCallbacksAndMessages(this);
            gatt.close();
            handler.post(() -> callback.onDisConnected(false, device, gatt, 0));
        }
    }
}
