/*
 * Manages a single Bluetooth LE link to a bed sensor through the FastBle BleManager singleton,
 * from scanning and connecting to receiving JSON sensor readings and writing commands. A
 * successful connect stores the device in the static bleDevice field, raises the MTU, waits 500 ms
 * and then subscribes to notifications. Each notification is parsed and republished on EventBus as
 * a 5-second or 1-minute sensor message. An unexpected disconnect clears bleDevice and starts a
 * scan loop for the cached device name that runs until a connection comes back. All state is
 * static, so callers share one device and one retry counter.
 */
package com.belririo.oldercare.out;

import android.bluetooth.BluetoothGatt;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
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
import com.belririo.oldercare.App;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.model.ble.CliCommand;
import com.belririo.oldercare.model.blef.Sensor1minMessage;
import com.belririo.oldercare.model.blef.Sensor5secMessage;
import com.belririo.oldercare.out.bean.BleDataEventBean;
import com.belririo.oldercare.util.EventCode;
import com.belririo.oldercare.util.JsonHelp;
import com.belririo.oldercare.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BleUtil {

    /**
     * Current connected device, or null. It is set only in onConnectSuccess and cleared by reset
     * and onDisConnected; setNotify and sendMessage read it, and doScanBle stops its loop once it
     * is non-null.
     */
    public static BleDevice bleDevice;
    /**
     * Failed connect attempts since the last success, shared across all connect calls.
     */
    private static int reConnectTimes;

    /**
     * Clears the stored device first, so an active disconnect caused here leaves bleDevice null
     * and, being active, does not trigger the reconnect scan.
     */
    public static void reset() {
        bleDevice = null;
        BleManager.getInstance().disconnectAllDevice();
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan();
        }
    }

    /**
     * Scans for 40 s with no name filter after a 1 s delay that lets a cancelled scan wind down.
     * An empty contents makes every result ignored. An exact name match connects at once. Other
     * names longer than 6 characters that start with "ibase" or "KSPSBED" are posted as a type-2
     * BleDataEventBean so listeners can list them.
     */
    public static void startBleSearch(String contents) {
        // Any scan state whose code is not -1 is cancelled before a new scan rule is installed.
        if (BleManager.getInstance().getScanSate().getCode() != -1) {
            BleManager.getInstance().cancelScan();
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                    .setScanTimeOut(40000L)
                    .build();
            BleManager.getInstance().initScanRule(scanRuleConfig);
            BleManager.getInstance().scan(new BleScanCallback() {
                @Override
                public void onScanStarted(boolean success) {
                    loge("蓝牙搜索开始");
                }

                @Override
                public void onScanning(BleDevice bleDevice) {
                    if (TextUtils.isEmpty(contents)) {
                        return;
                    }
                    String deviceName = bleDevice.getName();
                    if (!TextUtils.isEmpty(deviceName) && deviceName.equals(contents)) {
                        connect(bleDevice);
                    } else if (!TextUtils.isEmpty(deviceName) && deviceName.length() > 6 && (deviceName.startsWith("ibase") || deviceName.startsWith("KSPSBED"))) {
                        BleDataEventBean bean = new BleDataEventBean();
                        bean.setBleDevice(bleDevice);
                        bean.setType(2);
                        EventBus.getDefault().post(bean);
                    }
                }

                @Override
                public void onScanFinished(List<BleDevice> scanResultList) {
                    loge("蓝牙搜索完毕");
                }
            });
        }, 1000);
    }


    /**
     * Connects only when BleManager does not already report this device as connected; otherwise it
     * just logs.
     */
    public static void doBleConnectNet(BleDevice bleDevice) {
        if (BleManager.getInstance().isConnected(bleDevice)) {
            loge(bleDevice.getName() + "已经连接");
        } else {
            loge(bleDevice.getName() + "未连接");
            connect(bleDevice);
        }
    }

    /**
     * Drops every link and scan, blocks the calling thread for 100 ms, then starts a name-filtered
     * scan.
     */
    private static void checkScanBle(final String deviceName) {
        try {
            if (BleManager.getInstance().getScanSate().getCode() != -1) {
                BleManager.getInstance().cancelScan();
            }
            BleManager.getInstance().disconnectAllDevice();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            scanForConnect(deviceName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans up to 18 s for an exact name (the false argument turns off fuzzy matching) and cancels
     * the scan on the first match before connecting. Nothing happens on timeout.
     */
    public static void scanForConnect(final String deviceNane) {
        if (BleManager.getInstance().getScanSate().getCode() != -1) {
            BleManager.getInstance().cancelScan();
        }
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setDeviceName(false, deviceNane)
                .setScanTimeOut(18000L)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                try {
                    if (deviceNane.equals(bleDevice.getName())) {
                        BleManager.getInstance().cancelScan();
                        loge(bleDevice.getName() + "重新扫描到设备，开始连接");
                        connect(bleDevice);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {

            }
        });
    }

    /**
     * Disconnects only when the stored device's name equals deviceName; with no stored device it
     * does nothing.
     */
    public static void disConnectBle(String deviceName) {
        if (bleDevice != null && bleDevice.getName().equals(deviceName)) {
            BleManager.getInstance().disconnect(bleDevice);
        }
    }

    /**
     * deviceName must not be null, since equals is called on it. Returns false when the library
     * gives a null or empty list.
     */
    public static boolean isConnected(String deviceName) {
        List<BleDevice> bleDeviceList = BleManager.getInstance().getAllConnectedDevice();
        if (bleDeviceList != null) {
            for (BleDevice bleDevice : bleDeviceList) {
                if (deviceName.equals(bleDevice.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same lookup as isConnected but returns the matching device, or null when none matches.
     */
    public static BleDevice findConnectedDevice(String deviceName) {
        List<BleDevice> bleDeviceList = BleManager.getInstance().getAllConnectedDevice();
        LogUtil.e("==BleUtil==" + JsonHelp.toJson(bleDeviceList));
        if (bleDeviceList != null) {
            for (BleDevice bleDevice : bleDeviceList) {
                if (deviceName.equals(bleDevice.getName())) {
                    LogUtil.e("==BleUtil==" + bleDevice.getName());
                    LogUtil.e("==BleUtil==" + JsonHelp.toJson(bleDevice));
                    return bleDevice;
                }
            }
        }
        return null;
    }

    /**
     * Closes every existing link first, so at most one device is connected through this class. The
     * 100 ms sleep blocks whichever thread calls connect, including callback threads during
     * retries.
     */
    public static void connect(BleDevice bleDevice) {
        BleManager.getInstance().disconnectAllDevice();
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        loge("开始蓝牙连接11");
        // The library retries 3 times 10 s apart, times out a connect after 10 s and each
        // operation after 10 s. The split size is set to Integer.MAX_VALUE so the library does not
        // cut written payloads into smaller pieces.
        BleManager.getInstance().setReConnectCount(3, 10000)
                .setConnectOverTime(10000L)
                .setSplitWriteNum(Integer.MAX_VALUE)
                .setOperateTimeout(10 * 1000);
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                loge("开始蓝牙连接222");
            }

            @Override
            public void onConnectFail(BleDevice failedDevice, BleException exception) {
                loge("蓝牙连接失败");
                BleUtil.reConnectTimes++;
                // The counter grows on every failure and is reset when a connection succeeds, so at
                // most five extra attempts are made between successful connections. This runs on top
                // of the library's own retries of 3 attempts, 10 s apart.
                if (5 < reConnectTimes) {
                    return;
                }
                // Retries with the device originally passed to connect, not failedDevice.
                connect(bleDevice);
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                loge("蓝牙连接成功" + bleDevice.getName());
                // The order matters: bleDevice must be set before read, because setNotify later
                // subscribes on this static field rather than on a parameter.
                BleUtil.reConnectTimes = 0;
                BleUtil.bleDevice = bleDevice;
                // Subscribers receive the BleDevice object itself as the connected event.
                EventBus.getDefault().post(bleDevice);
                BleUtil.read(bleDevice);
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                loge("设备断开连接");
                BleUtil.bleDevice = null;
                EventBus.getDefault().post("disconnect_ble");
                // Only a disconnect not started by the app reconnects. bleDevice was nulled just
                // above, which lets the guard in doScanBle pass.
                if (!isActiveDisConnected) {
                    //循环发现并重新连接
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loge("run: 重连开始");
                            // The name comes from the user cache, so a device never saved there is
                            // not reconnected.
                            String deviceName = UserDataCache.getInstance().getBleDeviceName();
                            if (TextUtils.isEmpty(deviceName)) {
                                return;
                            }
                            doScanBle(deviceName);
                        }
                    }, 1000);
                }

            }
        });
    }

    /**
     * Reconnect loop: a 10 s name-filtered scan that restarts 500 ms after each finish until the
     * device is found. It returns at once for an empty name or while a device is connected, so a
     * second loop started during a live connection ends immediately.
     */
    public static void doScanBle(final String bledevice_name) {
        if (TextUtils.isEmpty(bledevice_name) || bleDevice != null) {
            return;
        }
        try {
            if (BleManager.getInstance().getScanSate().getCode() != -1) {
                BleManager.getInstance().cancelScan();
            }
            BleManager.getInstance().disconnectAllDevice();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                    .setScanTimeOut(10000)
                    .setDeviceName(false, bledevice_name)
                    .build();
            BleManager.getInstance().initScanRule(scanRuleConfig);
            BleManager.getInstance().scan(new BleScanCallback() {
                // Stays true unless this scan found the device, which makes onScanFinished
                // schedule another round.
                private boolean needReScan = true;

                @Override
                public void onScanStarted(boolean success) {
                    loge("run: 重连开始扫描");
                }

                @Override
                public void onScanning(BleDevice bleDevice) {
                    // Results arriving after a connection has already been stored elsewhere are
                    // ignored.
                    if (!TextUtils.isEmpty(bledevice_name) && BleUtil.bleDevice == null) {
                        try {
                            needReScan = true;
                            if (bledevice_name.equals(bleDevice.getName())) {
                                BleManager.getInstance().cancelScan();
                                needReScan = false;
                                loge("run: 重连找到设备开始连接");
                                connect(bleDevice);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onScanFinished(List<BleDevice> scanResultList) {
                    loge("run: 重连扫描结束");
                    if (needReScan) {
                        //循环发现并重新连接
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                doScanBle(bledevice_name);
                            }
                        }, 500);
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests an MTU of 500 after a 100 ms pause. Notifications are set up only after the MTU
     * change succeeds, so on onSetMTUFailure the link stays up but no sensor data arrives.
     */
    private static void read(BleDevice bleDevice) {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        BleManager.getInstance().setMtu(bleDevice, 500, new BleMtuChangedCallback() {
            @Override
            public void onSetMTUFailure(BleException exception) {
                // 设置MTU失败
                loge("==onSetMTUFailure==");
            }

            @Override
            public void onMtuChanged(int mtu) {
                // 设置MTU成功，并获得当前设备传输支持的MTU值
                loge("==onMtuChanged==" + mtu);
                // The 500 ms delay separates the MTU exchange from the notify request on the same
                // link.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    setNotify();
                }, 500);
            }
        });
    }

    /**
     * Subscribes on the uuid service and uuid_notify characteristic of the stored device. Success
     * is broadcast as EVENT_BLE_NOTIFY_SUCCESS and every packet goes to parseRealData.
     */
    private static void setNotify() {
        BleManager.getInstance().notify(bleDevice, uuid, uuid_notify, new BleNotifyCallback() {

            private String totalData = "";

            @Override
            public void onNotifySuccess() {
                loge("onNotifySuccess");
                EventBus.getDefault().post(EventCode.EVENT_BLE_NOTIFY_SUCCESS);
            }

            @Override
            public void onNotifyFailure(BleException exception) {
                loge("onNotifyFailure" + JsonHelp.toJson(exception));
            }

            @Override
            public void onCharacteristicChanged(byte[] data) {

                parseRealData(data);
            }
        });

    }

    /**
     * Each notification is decoded with the platform default charset and must hold one complete
     * JSON object on its own. It also needs all four keys id, ts, type and data. type 1 becomes a
     * Sensor5secMessage and type 2 a Sensor1minMessage, each posted on EventBus. Any other type is
     * dropped without a log.
     */
    private static void parseRealData(byte[] realData) {
        String result = new String(realData);

        loge("==BleUtils==parseRealData：" + result);

        if (!JsonHelp.isGoodJson(result)) {
            loge("==BleUtils====parseRealData==" + "badjson:" + result);
            return;
        }
        JSONObject jsonObject = JSONObject.parseObject(result);
        if (jsonObject.containsKey("id") && jsonObject.containsKey("ts") && jsonObject.containsKey("type") && jsonObject.containsKey("data")) {
            if (1 == jsonObject.getIntValue("type")) {
                loge("==BleUtils==data5:" + JsonHelp.toJson(jsonObject));

                Sensor5secMessage sensor5secMessage = JsonHelp.json2Bean(jsonObject.getString("data"), Sensor5secMessage.class);
                EventBus.getDefault().post(sensor5secMessage);
            } else if (2 == jsonObject.getIntValue("type")) {
                loge("==BleUtils==data60:" + JsonHelp.toJson(jsonObject));
                Sensor1minMessage sensor1minMessage = JsonHelp.json2Bean(jsonObject.getString("data"), Sensor1minMessage.class);
                EventBus.getDefault().post(sensor1minMessage);
            }
        }
    }

    /**
     * Widens a signed byte to 0..255, for example (byte) 0xF0, which is -16, gives 240.
     */
    private static int getUnsignedByte(byte data) {      //将data字节型数据转换为0~255 (0xFF) 即 BYTE。
        return data & 0xFF;
    }

    /**
     * Logging switch for loge. It starts false, so the class is silent until setResume(true) is
     * called.
     */
    public static boolean resumeLog;

    private static void loge(String msg) {
        if (resumeLog) {
            LogUtil.e("==BleUtil==", msg);
        }
    }

    public static void setResume(boolean resume) {
        resumeLog = resume;
    }

    /**
     * Appends realData to sleepCare/real-time-data-<yyyyMMdd>.txt under external storage, giving
     * one file per day. mkdir creates only the last directory level. Errors are logged and
     * swallowed.
     */
    private static void writeLocal(String realData) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/sleepCare";
        String name = "real-time-data-" + yyyyMMdd.format(new Date()) + ".txt";
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        try {
            File file = new File(dirFile, name);
            if (!file.exists()) file.createNewFile();
            FileOutputStream fw = new FileOutputStream(file, true);
            fw.write(realData.getBytes());
            fw.flush();
            fw.close();
        } catch (Exception e) {
            e.printStackTrace();
            loge("saveUserInfo: " + e.getMessage());
        }
    }

    public static final String uuid = "000000ee-0000-1000-8000-00805f9b34fb";
    /**
     * The write and notify characteristics use the same string, so commands and sensor data share
     * one characteristic.
     */
    public static final String uuid_write = "0000ff02-0000-1000-8000-00805f9b34fb";
    public static final String uuid_notify = "0000ff02-0000-1000-8000-00805f9b34fb";

    /**
     * One formatter instance is shared by every call to writeLocal.
     */
    public static final SimpleDateFormat yyyyMMdd = new SimpleDateFormat("yyyyMMdd");

    /**
     * Builds a hex frame: "01", then the JSON payload length plus one as at least two hex digits,
     * then "34", App.deviceIp as given, "04" and the payload hex. For example, a 40-byte payload
     * gives a length field of "29". Nothing is sent when App.deviceID is empty.
     */
    @Deprecated
    public static void sendCommand(String commandStr) {
        loge("sendCommand: 发送指令：" + commandStr + "  " + App.deviceIp);
        if (!TextUtils.isEmpty(App.deviceID)) {
            CliCommand command = new CliCommand();
            command.setDeviceID(App.deviceID);
            // The timestamp is in whole seconds since the epoch, cast to int.
            command.setTimestamp((int) (System.currentTimeMillis() / 1000));
            command.setCommand(commandStr);
            byte[] data = JsonHelp.toJson(command).getBytes();
            String str = HexUtil.encodeHexStr(data);
            String cmd = "01" + String.format("%02X", data.length + 1) + "34" + App.deviceIp + "04";
            cmd = cmd + str;
            sendMessage(cmd);
        }
    }

    /**
     * Writes to the stored device without checking it for null; the String overload performs that
     * check. Both outcomes are only logged.
     */
    public static void sendMessage(byte[] bytes) {
        BleManager.getInstance().write(
                BleUtil.bleDevice,
                uuid,
                uuid_write,
                bytes,
                new BleWriteCallback() {

                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        loge("onWriteSuccess success " + HexUtil.formatHexString(justWrite, true));
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        loge("onWriteFailure " + exception.getDescription());
                    }
                });
    }

    /**
     * Converts a hex string to bytes and writes them. It returns silently when no device is
     * connected, and any exception is logged rather than thrown.
     */
    public static void sendMessage(String command) {
        try {
            if (null == bleDevice) {
                return;
            }
            byte[] bytes = HexUtil.hexStringToBytes(command);
            loge("发送中。。。" + command + "\n" + Arrays.toString(bytes));
            sendMessage(bytes);

        } catch (Exception e) {
            loge("FAIL 发送配网指令失败 try catch了");
        }
    }

    @Deprecated
    private static void parseOrighData(String resultStr) {

    }

    /**
     * "01" is always false. Otherwise the hex is read as an integer and bit 4 (value 16) is tested
     * by taking the fifth character from the right of its binary form. For example, "31" is 49,
     * binary 110001, and that character is "1", so the result is true. Values below 16 have four
     * or fewer binary digits and return false.
     */
    private static boolean isSubData(String result) {
        if ("01".equals(result)) {
            return false;
        }
        int dec = Integer.parseInt(result, 16);
        String str = Integer.toBinaryString(dec);
        if (str.length() > 4) {
            String sspStr = str.substring(str.length() - 5, str.length() - 4);
            return !("0".equals(sspStr));
        }
        return false;
    }
}
