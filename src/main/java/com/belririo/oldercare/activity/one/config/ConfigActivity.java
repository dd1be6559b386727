/*
 * Drives a Bluetooth LE Wi-Fi provisioning flow and shows its progress on an arc gauge. It scans
 * for a device by name, connects, checks for a fixed GATT service and characteristic, requests an
 * MTU of 500, opens notifications, and then writes a JSON command carrying the Wi-Fi SSID and
 * password. The steps hand off through EventBus events handled in receiveEvent: the MTU result
 * opens notifications, and the notify result triggers the write. Device replies arrive as
 * notification chunks that analysisData joins until they form JSON. Progress climbs through 10, 20
 * and 30, then ends at 40 on a failure or at 100 once both wifiOk and mqttOk arrive. A 60-second
 * countdown limits the whole attempt, and bleOperationStatus, set on resume and cleared on pause,
 * gates rescans and disconnect handling.
 */
package com.belririo.oldercare.activity.one.config;

import android.animation.ObjectAnimator;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.utils.HexUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.belririo.oldercare.App;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.EventBusUtils;
import com.belririo.oldercare.activity.base.MyBaseActivity;
import com.belririo.oldercare.common.Tool;
import com.belririo.oldercare.util.EventCode;
import com.belririo.oldercare.util.JsonHelp;
import com.belririo.oldercare.util.LogUtil;
import com.belririo.oldercare.util.xpopup.ConfigSuccessPopup;
import com.belririo.oldercare.util.xpopup.ConfirmPopup;
import com.belririo.oldercare.util.xpopup.SystemInfoPopup;
import com.king.view.arcseekbar.ArcSeekBar;
import com.lxj.xpopup.XPopup;

import java.util.List;
import java.util.UUID;

/**
 * The screen owns all BLE state for one provisioning attempt. The flags below are shared between
 * the scan, connect and notify callbacks, and init resets most of them together.
 */
public class ConfigActivity extends MyBaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.fakeStatusBar)
    View mFakeStatusBar;
    @BindString(R.string.title_config)
    String title;

    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.tvPercent)
    TextView tvPercent;
    @BindView(R.id.arcSeekBar)
    ArcSeekBar arcSeekBar;
    @BindView(R.id.tvErrorReason)
    TextView tvErrorReason;
    /**
     * Sets a sixty-second limit, started in initCreate. It is cancelled on success at progress
     * 100, whenever showWarmDialog runs, and in onDestroy. Otherwise it shows a timeout popup
     * whose button finishes the screen.
     */
    private CountDownTimer mDownTimer;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    /**
     * Holds the device picked by scanForConnect. doBleConnectNet reuses it directly while it is
     * still connected, and send uses its name as the message id.
     */
    private BleDevice bleDevice;
    private JSONObject bindDevice;

    /**
     * Defaults to 1. Only the value 2 makes initCreate read the deviceName extra, which
     * doBleConnectNet then prefers over App.deviceID when it is non-empty.
     */
    private int aim=1;
    private String ssid = "";
    private String password = "";

    public static int rotationTime = 1000;

    private long mCurrentPlayTime;
    private ObjectAnimator mObjectAnimator;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields null here and replaces the empty-string default.
            ssid = (String) intent.getSerializableExtra("wifiname");
            password = (String) intent.getSerializableExtra("password");
            aim=intent.getIntExtra("aim",1);
            if (aim==2){
                deviceName=getIntent().getStringExtra("deviceName");
            }
            LogUtil.e("wifi密码======", "ssid:" + ssid);
        }
        // The timer ticks every second, but only onFinish acts. init does not restart it, so a
        // retry through Rewrite or connect keeps the original 60-second deadline.
        mDownTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                new XPopup.Builder(context)
                        .hasShadowBg(true)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .navigationBarColor(
                                Color.WHITE)
                        .asCustom(new SystemInfoPopup(context, "配网超时，请重新尝试",
                                "确定", new SystemInfoPopup.OnPopClickListener() {
                            @Override
                            public void onPopClick(View view) {
                                finish();
                            }
                        }))
                        .show();
            }
        };
        mDownTimer.start();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_config;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        tvTitle.setText(title);
        ivBack.setImageResource(R.mipmap.icon_back);
        ImmersionBar.setStatusBarView(this, mFakeStatusBar);
        // Provisioning starts as soon as the views are bound, since doBleConnectNet writes to
        // tvPercent and arcSeekBar through init.
        doBleConnectNet();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the scan retries and disconnect handling that onPause turned off.
        setBleOperation(true);
    }

    @Override
    protected void onPause() {
        // The flag is cleared before stopMdns disconnects, so the onDisConnected handlers, which
        // check bleOperationStatus, do not start a read scan or reconnect while the screen is
        // hidden.
        setBleOperation(false);
        super.onPause();
        stopMdns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDownTimer != null) {
            mDownTimer.cancel();
        }
        // Drops pending delayed posts on mHandler, such as the notify open and the success popup,
        // so they do not run after destruction. stop then tears down BleManager itself.
        mHandler.removeCallbacksAndMessages(null);
        stop();
    }

    @OnClick({R.id.ivBack, R.id.tvErrorReason})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvErrorReason:
                new XPopup.Builder(context)
                        .hasShadowBg(true)
                        .navigationBarColor(
                                Color.WHITE)
                        .asCustom(new SystemInfoPopup(context, "占40%可能原因：\n1.wifi密码输入错误\n2.当前网络是混频或者5G频段", "确定", false,
                                new SystemInfoPopup.OnPopClickListener() {
                                    @Override
                                    public void onPopClick(View view) {

                                    }
                                }))
                        .show();
                break;
        }
    }

    /**
     * Resets the scan, reply and progress state, and sets the gauge back to zero. hadConnectBle
     * decides what survives: if a connection had been made, it is cleared and foundDevice is kept;
     * otherwise foundDevice is cleared. A failure while updating the views is logged and ignored.
     */
    private void init() {
        this.foudDeviceForFirst=false;
        this.hadFindDevice=false;
        this.bleFindDevice = false;
        this.notifyOnce = false;
        this.bleRead = "";
        this.openMdns = 0;
        this.scanforconnect = 0;
        this.scanforRead = 0;
        this.device_message = 0;
        this.showDialog = false;
        this.mqttOK = false;
        this.wifiOK = false;
        CONFIGPROGRESS = 0;
        if (hadConnectBle) {
            hadConnectBle = false;
        } else {
            foundDevice = false;
        }
        try {
            tvPercent.setText("0");
            arcSeekBar.setProgress(0);
            tvTip.setText("配网中，请耐心等待…");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private long mRevTimeMsPre = 0;

    /**
     * Performs the full teardown used from onDestroy. stopMdns stops notifications, disconnects
     * and cancels scans, then every device is disconnected and the BleManager instance is
     * destroyed. Each block is caught separately, so a failure in the first does not skip the
     * second.
     */
    public void stop() {
        try {
            this.stopMdns();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            if (bleDevice != null) {
                BleManager.getInstance().disconnect(bleDevice);
            }
            BleManager.getInstance().disconnectAllDevice();
            BleManager.getInstance().destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void receiveEvent(BaseEvent event) {
        switch (event.getCode()) {
            case EventCode.EVENTBUS_CONFIG_OPEN_NOTIFY:
                // Waits two seconds, then opens notifications only if they are not already open,
                // so a repeated event does not register a second notify on the same
                // characteristic.
                mHandler.postDelayed(() -> {
                    if (!notifyOpen) {
                        read(true);
                    }
                }, 2000);
                break;

            // Handles the result of the MTU request made in setmtu. Success moves on to opening
            // notifications. Failure only shows a toast, and nothing else advances the flow until
            // the timeout.
            case EventCode.EVENTBUS_CONFIG_SET_MTU_BACK:
                if ((boolean) event.getData()) {
                    EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_CONFIG_OPEN_NOTIFY, ""));
                } else {
                    toast("智能床蓝牙初始设置异常");
                }
                break;
            // Notifications are open before send runs, so replies to the Wi-Fi command have a
            // listener. A failure ends the attempt through a dialog that finishes the screen.
            case EventCode.EVENTBUS_CONFIG_NOTIFY_STATUS:
                if ((Boolean) event.getData()) {
                    send();
                } else {
                    showWarmDialog("智能床蓝牙连接后通知打开失败", "重新配网", "");
                }
                break;
            // Progress only moves forward: values not above CONFIGPROGRESS are dropped, and 30 is
            // taken only directly after 20. For example, at 20 a 30 is accepted. At 10 (connected,
            // write not yet confirmed) a 30 from an early notification is ignored, and a later 20
            // still applies.
            case EventCode.EVENTBUS_CONFIG_PROGRESS:
                int message = (int) event.getData();
                if (message <= CONFIGPROGRESS) {
                    return;
                }
                if (30 == message && CONFIGPROGRESS != 20) {
                    return;
                }
                CONFIGPROGRESS = message;
                try {
                    tvPercent.setText(CONFIGPROGRESS + "");
                    arcSeekBar.setProgress(CONFIGPROGRESS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Success stops the timeout and shows the completion popup after a 500 ms delay;
                // its button finishes the screen.
                if (100 == CONFIGPROGRESS) {
                    tvTip.setText("配网成功");
                    if (mDownTimer != null) {
                        mDownTimer.cancel();
                    }
                    mHandler.postDelayed(() -> {
                        new XPopup.Builder(context)
                                .hasShadowBg(true)
                                .dismissOnTouchOutside(false)
                                .dismissOnBackPressed(false)
                                .navigationBarColor(
                                        Color.WHITE)
                                .asCustom(new ConfigSuccessPopup(context, "配网成功",
                                        new ConfigSuccessPopup.OnPopClickListener() {
                                            @Override
                                            public void onPopClick() {
                                                finish();
                                            }
                                        }))
                                .show();
                    }, 500);
                }
                break;
        }
    }

    /**
     * Main-looper handler for delayed steps; onDestroy clears all of its pending posts.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * write uses this service and characteristic to find the target, and send uses them as the
     * write destination. The _select pair at the end of the class holds the same text and is used
     * for notifications.
     */
    private String serviceUUID = "000000ee-0000-1000-8000-00805f9b34fb";
    private String characteristicUUID = "0000ff02-0000-1000-8000-00805f9b34fb";


    boolean notifyOnce = true;

    /**
     * Entry point of an attempt, with three cases. A still-connected bleDevice skips scanning and
     * goes straight to write at progress 10. A known but disconnected bleDevice is rescanned by
     * its own name. With no device, the name comes from the deviceName extra when aim is 2 and it
     * is non-empty, else from App.deviceID.
     */
    private void doBleConnectNet() {
        LogUtil.e("蓝牙配网=====", "11112222");
        setBleOperation(true);
        try {
            this.init();
            if (this.bleDevice != null && BleManager.getInstance().isConnected(this.bleDevice)) {
                EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_CONFIG_PROGRESS, 10));
                this.write();
            } else if (this.bleDevice != null) {
                this.checkScanBle(true, this.bleDevice.getName());
            } else {
                if (aim==2&&!TextUtils.isEmpty(deviceName)){
                    checkScanBle(true, deviceName);
                }else {
                    this.checkScanBle(true, App.deviceID);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared restart for both scan kinds. It cancels any running scan (a scan-state code other
     * than -1), disconnects every device, and pauses 100 ms on the calling thread before the new
     * scan starts. forConnect chooses between the provisioning connect and the post-write read
     * reconnect.
     */
    private void checkScanBle(boolean forConnect, String name) {
        try {
            if (BleManager.getInstance().getScanSate().getCode() != -1) {
                BleManager.getInstance().cancelScan();
            }
            /**
             *断开所有已经充分建立连接的设备
             */
            BleManager.getInstance().disconnectAllDevice();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (forConnect) {
                scanForConnect(name);
            } else {
                scanForRead(name);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Proceeds only if the connected device exposes the expected service with the expected
     * characteristic; on a match it starts the MTU step and returns. If either is absent, nothing
     * further happens here and the attempt runs until the timeout.
     */
    public void write() {
        try {
            LogUtil.e("蓝牙配网=====", "正在为智能床配网");
            for (BluetoothGattService gattService : BleManager.getInstance().getBluetoothGattServices(bleDevice)) {
                if (serviceUUID.equals(gattService.getUuid().toString())) {
                    for (BluetoothGattCharacteristic characteristic : BleManager.getInstance().getBluetoothGattCharacteristics(gattService)) {
                        if (characteristicUUID.equals(characteristic.getUuid().toString())) {
                            LogUtil.e("蓝牙配网=====", "find characteristic ,开始发送数据");
                            setmtu();
                            return;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private String deviceName="";

    /**
     * Scans for up to 18 seconds for an exact name match. The first match cancels the scan and,
     * 100 ms later, stores the device and connects with the reconnect counter at zero.
     */
    private void scanForConnect(String deviceNane) {
        if (BleManager.getInstance().getScanSate().getCode() != -1) {
            BleManager.getInstance().cancelScan();
        }
        /**
         * 配置搜索规则
         */
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setDeviceName(false, deviceNane)
                .setScanTimeOut(18000)                          // 扫描超时时间
                .build();
        /**
         * 使上述配置生效
         */
        BleManager.getInstance().initScanRule(scanRuleConfig);
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                LogUtil.e("蓝牙配网=====", "start scan");
                foudDeviceForFirst = false;
            }

            @Override
            public void onScanning(BleDevice bleDeviceMessage) {
                try {
                    if (deviceNane.equals(bleDeviceMessage.getName())) {
                        if (foudDeviceForFirst == false) {
                            LogUtil.e("蓝牙配网=====", "find device");
                            BleManager.getInstance().cancelScan();
                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    foudDeviceForFirst = true;
                                    reConnectTimes = 0;
                                    bleDevice = bleDeviceMessage;
                                    connect(bleDeviceMessage);
                                }
                            }, 100);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                LogUtil.e("蓝牙配网=====", "finish scan once");
                // Only an empty result with no match while the screen is active leads to a rescan.
                // The counter is compared before it increments, so counts 0 through 4 each allow
                // one more scan. That gives five rescans after the first, and the sixth empty
                // result goes to needtoShowReTryScan.
                if (scanResultList.size() == 0) {
                    if (!foudDeviceForFirst) {
                        if (bleOperationStatus) {

                            if (scanforconnect++ < 5) {
                                LogUtil.e("蓝牙配网=====", "重新搜索蓝牙：" + scanforconnect + "次");
                                checkScanBle(true, deviceNane);
                            } else {
                                needtoShowReTryScan();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Used after the credentials were written and the device dropped the link. It finds the same
     * name again and hands the match to connectForRead after 100 ms. It does not cancel a running
     * scan itself; its only caller, checkScanBle, does that first.
     */
    private void scanForRead(String name) {
        LogUtil.e("蓝牙配网=====", "搜索设备read");
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setDeviceName(false, name)
                .setScanTimeOut(18000)                          // 扫描超时时间
                .build();
        /**
         * 使上述配置生效
         */
        BleManager.getInstance().initScanRule(scanRuleConfig);
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                LogUtil.e("蓝牙配网=====", "start read scan");
                foundDevice = false;
            }

            @Override
            public void onScanning(BleDevice bleDeviceMessage) {
                if (name.equals(bleDeviceMessage.getName())) {
                    if (foundDevice == false) {
                        LogUtil.e("蓝牙配网=====", "find read device");
                        BleManager.getInstance().cancelScan();
                        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                foundDevice = true;
                                reConnectTimes = 0;
                                connectForRead(bleDeviceMessage);
                            }
                        }, 100);
                    }
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                LogUtil.e("蓝牙配网=====", "finish read scan");
                if (scanResultList.size() == 0) {
                    if (!foundDevice) {
                        if (bleOperationStatus) {
                            // Post-increment as in scanForConnect: up to five rescans follow the
                            // first empty scan, after which it goes to needtoShowReTryScanForRead.
                            // That method clears only scanforconnect.
                            if (scanforRead++ < 5) {
                                checkScanBle(false, name);
                            } else {
                                needtoShowReTryScanForRead();
                            }
                        }
                    }

                }
            }
        });
    }

    /**
     * Requests an MTU of 500. Both outcomes are posted as EVENTBUS_CONFIG_SET_MTU_BACK with a
     * boolean, which receiveEvent turns into the notify step or a toast.
     */
    private void setmtu() {
        BleManager.getInstance().setMtu(bleDevice, 500, new BleMtuChangedCallback() {
            @Override
            public void onSetMTUFailure(BleException exception) {
                EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_CONFIG_SET_MTU_BACK, false));
            }

            @Override
            public void onMtuChanged(int mtu) {
                LogUtil.e("==onMtuChanged" + mtu);
                EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_CONFIG_SET_MTU_BACK, true));
            }
        });

    }

    /**
     * Builds {id, ts, type: 3, cmd: {ssid, passwd}}, with id taken from the device name, and
     * writes it as bytes in the platform default charset. Only success advances progress, to 20
     * through disposeWrite; a failure or exception is only logged.
     */
    private void send() {
        try {
            JSONObject root = new JSONObject();
            root.put("id", bleDevice.getName());
            // Converts milliseconds to whole seconds since the epoch by integer division, for
            // example 1700000000123 becomes 1700000000.
            root.put("ts", System.currentTimeMillis() / 1000);
            root.put("type", 3);
            JSONObject cmd = new JSONObject();
            cmd.put("ssid", this.ssid);
            cmd.put("passwd", this.password);
            root.put("cmd", cmd);
            LogUtil.e("==write==" + root.getString("id"));
            byte[] data = root.toString().getBytes();
            BleManager.getInstance().write(
                    bleDevice,
                    serviceUUID,
                    characteristicUUID,
                    data,
                    false,
                    new BleWriteCallback() {

                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                            LogUtil.e("蓝牙配网=====", "success 发送配网指令成功" + HexUtil.formatHexString(justWrite, false));
                            disposeWrite(WRITE_SUCCESS);
                        }

                        @Override
                        public void onWriteFailure(BleException exception) {
                            LogUtil.e("蓝牙配网=====", "FAIL 发送配网指令失败" + exception.getDescription());
                            disposeWrite(WRITE_FAIL);
                        }
                    });
        } catch (Exception exB) {
            LogUtil.e("蓝牙配网=====", "FAIL 发送配网指令失败 try catch了");
        }
    }

    /**
     * Highest progress shown so far, from 0 to 100. Only receiveEvent raises it, and init resets
     * it.
     */
    int CONFIGPROGRESS = 0;
    /**
     * Set by separate wifiOk and mqttOk replies. Both must be true, in either order, before
     * analysisData reports 100.
     */
    boolean mqttOK = false;
    boolean wifiOK = false;

    private void needtoShowReTryConnect(String reason) {
        LogUtil.e("蓝牙配网=====", "please try to connect ble again");
        showDialog = true;
    }

    /**
     * True between a successful notify open and read(false). receiveEvent checks it to avoid
     * opening twice, and stopMdns and analysisData check it to decide whether to close
     * notifications.
     */
    private boolean notifyOpen = false;
    byte[] dddd = null;

    /**
     * Connects for the provisioning step with library reconnect settings of 3 attempts 10 s apart
     * and 10 s timeouts. On success it reports progress 10 and runs write.
     */
    private void connect(BleDevice bleDeviceMessage) {
        BleManager.getInstance().setReConnectCount(3, 10000).setConnectOverTime(10000).setOperateTimeout(10000);
        BleManager.getInstance().connect(bleDeviceMessage, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                LogUtil.e("蓝牙配网=====", "start connect");
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                LogUtil.e("蓝牙配网=====", "fail connect");

                // The counter increments before the comparison, so failures 1 through 5 call
                // connect again and the sixth shows the dialog that finishes the screen.
                if (5 < ++reConnectTimes) {
                    LogUtil.e("蓝牙配网=====", "重连：" + reConnectTimes + "次");
                    showWarmDialog("智能床蓝牙重连失败", "重新配网", "");
                } else {
                    connect(bleDeviceMessage);
                }
            }


            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                hadConnectBle = true;
                LogUtil.e("蓝牙配网=====", "success connect");
                EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_CONFIG_PROGRESS, 10));
                write();
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice,
                                       BluetoothGatt gatt, int status) {
                LogUtil.e("蓝牙配网=====", "dis connect 设备断开连接" + reConnectTimes);
                // A drop leads to a read scan by the same name only when the credentials were
                // written, no final result has arrived and the screen is active. The counters are
                // zeroed so that scan gets its full retries.
                if (!hadFindDevice) {
                    if (!bleFindDevice) {
                        if (bleOperationStatus) {
                            if (hadWritten) {
                                LogUtil.e("蓝牙配网=====", "发送过了");
                                scanforconnect = 0;
                                scanforRead = 0;
                                checkScanBle(false, ConfigActivity.this.bleDevice.getName());
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Failures are ignored here, so only WRITE_SUCCESS changes state. hadWritten allows the
     * post-write rescan in onDisConnected, and progress 20 unlocks the 30 step.
     */
    private void disposeWrite(int writeType) {
        if (writeType == WRITE_SUCCESS) {
            try {
                hadWritten = true;
                EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_CONFIG_PROGRESS, 20));
            } catch (Exception ex3) {
                ex3.printStackTrace();
            }
        }
    }


    private int device_message = 0;
    private boolean showDialog = false;


    /**
     * Set on a successful provisioning connect; init reads it to decide whether foundDevice
     * survives a reset.
     */
    private boolean hadConnectBle = false;

    private int openMdns = 0;


    public void startMdns() {
        LogUtil.e("start mdns");
    }

    private void needtoContinue(String reason) {
        LogUtil.e("please try to connect ble again");
        showDialog = true;
    }

    private boolean foundDevice = false;
    private boolean foudDeviceForFirst = false;

    private boolean hadWritten = false;

    /**
     * Reconnects after the device dropped the link following the write. On success it searches the
     * GATT services for the _select service and characteristic, opens notifications on the first
     * match, and breaks out of both loops.
     */
    private void connectForRead(BleDevice bleDeviceMessage) {
        LogUtil.e("蓝牙配网=====", "重启后蓝牙连接");
        BleManager.getInstance().setReConnectCount(3, 10000).setConnectOverTime(10000).setOperateTimeout(10000);
        BleManager.getInstance().connect(bleDeviceMessage, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                LogUtil.e("蓝牙配网=====", "start connect");
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                LogUtil.e("==onConnectFail" + reConnectTimes + "次，3次就相当于蓝牙gg");
                // The comparison uses the old count: old values 0 to 3 reconnect, and a failure
                // with the count at 4 shows the dialog. onDisConnected below shares this counter.
                if (3 < reConnectTimes++) {
                    showWarmDialog("智能床蓝牙重连失败", "重新配网", "");
                } else {
                    connectForRead(bleDevice);
                }
            }


            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                LogUtil.e("==onConnectSuccess connect 配网后连接成功");
                boolean hadFound = false;
                for (BluetoothGattService service : gatt.getServices()) {
                    UUID serviceUUID = service.getUuid();
                    LogUtil.e("service：" + serviceUUID.toString());
                    if (serviceUUID_select.equals(serviceUUID.toString())) {
                        for (BluetoothGattCharacteristic chara : service.getCharacteristics()) {
                            UUID charaUUID = chara.getUuid();
                            if (charaUUID_select.equals(charaUUID.toString())) {
                                LogUtil.e("chararcter：" + charaUUID.toString());
                                hadFound = true;
                                read(true);
                                break;
                            }
                        }
                    }
                    if (hadFound) {
                        break;
                    }
                    LogUtil.e("------------------------------");
                }
                if (!hadFound) {
                    LogUtil.e("蓝牙开启通知失败");
                }
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int i) {
                LogUtil.e("==onDisConnected" + reConnectTimes);
                // Uses the same guards as the provisioning disconnect, but here a drop reconnects
                // directly from the shared reConnectTimes budget instead of rescanning.
                if (!hadFindDevice) {

                    if (!bleFindDevice) {
                        if (bleOperationStatus) {
                            if (3 < reConnectTimes++) {
                                showWarmDialog("智能床蓝牙重连失败", "重新配网", "");
                            } else {
                                LogUtil.e("==dis readconnect重连");
                                connectForRead(device);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Shared by both connect paths. A scan match and connect() reset it to zero, so each path
     * starts with its own budget.
     */
    private int reConnectTimes = 0;

    /**
     * Set once the final success reply is handled. Together with hadFindDevice, it stops further
     * parsing and makes both disconnect handlers skip rescans and reconnects.
     */
    boolean bleFindDevice = false;
    private boolean hadPause = false;

    /**
     * With true, opens notifications on the _select UUIDs, reports the result as
     * EVENTBUS_CONFIG_NOTIFY_STATUS, and sends each incoming chunk to analysisData. With false,
     * stops them and clears notifyOpen at once, without waiting for a callback.
     */
    private void read(boolean status) {
        if (status) {
            LogUtil.e("蓝牙配网=====", "广播打开哟");
            BleManager.getInstance().notify(bleDevice,
                    serviceUUID_select,
                    charaUUID_select,
                    new BleNotifyCallback() {
                        @Override
                        public void onNotifySuccess() {
                            notifyOpen = true;
                            EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_CONFIG_NOTIFY_STATUS, true));
                            LogUtil.e("蓝牙配网=====", "sssssssssssss");
                        }

                        @Override
                        public void onNotifyFailure(BleException exception) {
                            LogUtil.e("蓝牙配网=====", "fffffffffff");
                            EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_CONFIG_NOTIFY_STATUS, false));
                        }

                        @Override
                        public void onCharacteristicChanged(byte[] data) {
                            try {

                                LogUtil.e("==收到广播了" + HexUtil.encodeHexStr(data));
                                analysisData(data);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            BleManager.getInstance().stopNotify(
                    bleDevice,
                    serviceUUID_select,
                    charaUUID_select);
            notifyOpen = false;
            LogUtil.e("蓝牙配网=====", "close stopNotify");
        }

    }

    private static final int WRITE_SUCCESS = 0;
    private static final int WRITE_FAIL = 1;


    /**
     * Called when scanning is exhausted. It resets both counters so a later checkScanBle starts
     * with a fresh budget, and it shows nothing, leaving the timeout to end the attempt.
     */
    private void needtoShowReTryScan() {
        if (!foudDeviceForFirst) {
            try {

                scanforconnect = 0;
                scanforRead = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void needtoShowReTryScanForRead() {
        try {
            this.scanforconnect = 0;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int scanforconnect = 0;
    private int scanforRead = 0;

    private boolean hadFindDevice = false;

    /**
     * True while the screen is resumed; the scan-finished retries and both disconnect handlers
     * check it.
     */
    private boolean bleOperationStatus = false;

    public void setBleOperation(boolean status) {
        bleOperationStatus = status;
    }


    /**
     * Retry entry from showChooseDialog. It resets state and rechecks the characteristic on the
     * current bleDevice without rescanning or reconnecting.
     */
    public void Rewrite() {
        this.init();
        this.write();
    }

    /**
     * Stops notifications, disconnects bleDevice and cancels any scan; onPause and stop call it.
     * Each step is caught separately, so one failure does not skip the rest.
     */
    public void stopMdns() {
        LogUtil.e("蓝牙配网=====", "stop mdns");
        hadPause = true;
        if (notifyOpen) {
            read(false);
        }
        try {
            if (BleManager.getInstance().isConnected(bleDevice)) {
                BleManager.getInstance().disconnect(bleDevice);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (BleManager.getInstance().getScanSate().getCode() != -1) {
                BleManager.getInstance().cancelScan();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void stopMdns2(int reason) {
        this.init();
    }

    public void resetSerach() {
        this.init();
    }

    /**
     * Resets the reconnect budget and state, then reconnects to the stored bleDevice without
     * scanning.
     */
    public void connect() {
        reConnectTimes = 0;
        this.init();
        connect(bleDevice);
    }

    /**
     * operationID picks the confirm action: 0 runs Rewrite, 1 runs stopMdns2, 2 runs resetSerach
     * and 3 runs connect. Other values only close the popup. Cancel finishes the screen.
     */
    @Deprecated
    public void showChooseDialog(String title, String msg, String confirm, int operationID) {
        new XPopup.Builder(context)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .hasNavigationBar(false)
                .asCustom(new ConfirmPopup(context, title, msg, confirm, new ConfirmPopup.OnPopClickListener() {
                    @Override
                    public void onPopClick(View view) {

                        switch (view.getId()) {
                            case R.id.tvCancel:
                                finish();//直接退出
                                break;
                            case R.id.tvConfirm:
                                switch (operationID) {
                                    case 0:
                                        ConfigActivity.this.Rewrite();
                                        break;
                                    case 1:
                                        ConfigActivity.this.stopMdns2(0);
                                        break;
                                    case 2:
                                        ConfigActivity.this.resetSerach();
                                        break;
                                    case 3:
                                        ConfigActivity.this.connect();
                                        break;
                                }
                                break;
                        }
                    }

                }))
                .show();
    }


    /**
     * Terminal error dialog. It stops the timeout first, so the timeout popup cannot also appear,
     * and its confirm button finishes the screen.
     */
    public void showWarmDialog(String title, String msg, String confirm) {
        if (mDownTimer != null) {
            mDownTimer.cancel();
        }
        new XPopup.Builder(context)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .hasNavigationBar(false)
                .asCustom(new SystemInfoPopup(context, title, msg, new SystemInfoPopup.OnPopClickListener() {
                    @Override
                    public void onPopClick(View view) {
                        switch (view.getId()) {
                            case R.id.tvConfirm:
                                finish();
                                break;
                        }
                    }
                }))
                .show();
    }

    /**
     * Hex accumulator for notification chunks. It is kept until the joined text parses as JSON and
     * then cleared; init also clears it.
     */
    String bleRead = "";

    /**
     * Once a final success is recorded, any further chunk only closes notifications. Otherwise
     * each chunk is appended as hex, and the whole buffer is decoded and tested as JSON;
     * incomplete text waits for the next chunk. A parsed object counts only if it has the ts, id,
     * type and state keys and type is 3.
     */
    private void analysisData(byte[] data) {
        if (bleFindDevice == true || hadFindDevice == true) {
            LogUtil.e("不需要分析了");
            if (notifyOpen) {
                read(false);
            }
        } else {
            try {
                bleRead = bleRead + HexUtil.encodeHexStr(data);
                LogUtil.e("拼接内容:1" + bleRead);
                LogUtil.e("拼接内容2:" + Tool.hex2String(bleRead));
                try {
                    appendText(Tool.hex2String(bleRead));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Sent for every chunk, but receiveEvent accepts 30 only when progress is exactly
                // 20, so it takes effect once, after the write succeeded.
                EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_CONFIG_PROGRESS, 30));
                if (!JsonHelp.isGoodJson(Tool.hex2String(bleRead))) {
                    return;
                }
                JSONObject msg = JSONObject.parseObject(Tool.hex2String(bleRead));
                bleRead = "";
                if (msg.containsKey("ts") && msg.containsKey("id") && msg.containsKey("type") && msg.containsKey("state") && 3 == msg.getIntValue("type")) {//带有config的信息
                    String state = msg.getString("state");
                    // Both failure states report 40, which is above 20 and 30 and so passes the
                    // forward-only check. They then show a finishing dialog and close
                    // notifications.
                    if ("mqttFail".equals(state)) {
                        EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_CONFIG_PROGRESS, 40));
                        showWarmDialog("智能床数据交互异常，配网失败。", "返回", "");
                        read(false);
                        return;
                    }
                    if ("wifiFail".equals(state)) {
                        EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_CONFIG_PROGRESS, 40));
                        showWarmDialog("智能床入网异常，配网失败。", "返回", "");
                        read(false);
                        return;
                    }
                    if ("wifiOk".equals(state)) {
                        this.wifiOK = true;
                    }
                    if ("mqttOk".equals(state)) {
                        this.mqttOK = true;
                    }
                    // The flags persist across messages, so wifiOk and mqttOk may come in separate
                    // replies, in either order.
                    if (this.wifiOK && this.mqttOK) {
                        EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_CONFIG_PROGRESS, 100));
                        bleFindDevice = true;
                        read(false);
                        bindDevice = msg;
                        autoBindDevice2(msg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Deprecated
    private void autoBindDevice2(JSONObject msg) {

    }

    private void needtoShowReTryConnect(BleDevice device, String reason) {

    }

    public void selectAndBindBedSideSuccess(Object bedsideId) {

    }


    private void appendText(String text) {

    }

    private String ip = "";

    /**
     * Holds the same text as serviceUUID and characteristicUUID. read and connectForRead use this
     * pair, while write and send use the instance fields.
     */
    private static String serviceUUID_select = "000000ee-0000-1000-8000-00805f9b34fb";
    private static String charaUUID_select = "0000ff02-0000-1000-8000-00805f9b34fb";


}
