/*
 * Collects the Wi-Fi name and password a device should be configured with, then runs a chain of
 * checks before opening ConfigActivity with them. While the screen is resumed, a broadcast
 * receiver refills the name from the current connection and restores a password saved for that
 * name; onPause unregisters it. Pressing confirm saves or removes credentials, then runs
 * getPrePermission, checkBlePermission and checkBleAndWifi in that order, each step either going
 * on, asking the user, or stopping with a toast. goConfig passes the name, password and the "aim"
 * mode on and finishes this activity.
 */
package com.belririo.oldercare.activity.one.config;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.clj.fastble.BleManager;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.MyBaseActivity;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.out.ClientManager;
import com.belririo.oldercare.util.CommonUtils;
import com.belririo.oldercare.util.LogUtil;
import com.belririo.oldercare.util.xpopup.ConfirmPopup;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

public class SelectWifiActivity extends MyBaseActivity {
    private WifiInfo mWifiInfo;
    private WifiManager mWifiManager;
    /**
     * Mode read from the "aim" extra, 1 when absent; 2 is the only value that makes this screen
     * read and forward a device name.
     */
    private int whichJump;
    private String deviceName;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.fakeStatusBar)
    View mFakeStatusBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindString(R.string.title_config)
    String title;
    @BindView(R.id.etWifiName)
    EditText etWifiName;
    @BindView(R.id.etWifiPassword)
    EditText etWifiPassword;
    @BindView(R.id.ivSee)
    ImageView ivSee;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    /**
     * Whether the password is currently shown as plain text; flipped on every ivSee tap.
     */
    boolean pwShow = false;
    /**
     * Normalised current SSID: set to an empty string, never null, when the system reports no name
     * or an unknown one.
     */
    private String ssid = "";//--得到当前链接的热点
    /**
     * Location permissions that must all be granted: onResume closes the screen without them and
     * getPrePermission asks for them.
     */
    private final String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    /**
     * Of the actions registered in initReceiver, only NETWORK_STATE_CHANGED_ACTION is acted on;
     * each move to CONNECTED re-reads the SSID so the name field follows the phone's network.
     * Exceptions, including one from a null action, are caught and printed rather than thrown.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            try {
                if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                    Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    if (null != parcelableExtra) {
                        NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                        NetworkInfo.State state = networkInfo.getState();
                        if (state == NetworkInfo.State.CONNECTED) {
                            initWifiAndPwd();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    //监听蓝牙开关的广播
    private final BluetoothStateListener mBluetoothStateListener = new BluetoothStateListener() {
        @Override
        public void onBluetoothStateChanged(boolean openOrClosed) {
            // Toasts on each Bluetooth on/off change for as long as the listener stays registered,
            // from initData until onDestroy.
            if (openOrClosed) {
                toast("蓝牙已打开");
            } else {
                toast("蓝牙已关闭");
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_wifi;
    }

    @Override
    public void initBasePresenter() {
    }

    @Override
    public void initView() {
        tvTitle.setText(title);
        ivBack.setImageResource(R.mipmap.icon_back);
        ImmersionBar.setStatusBarView(this, mFakeStatusBar);
    }


    @Override
    public void initData() {
        mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        mWifiInfo = mWifiManager.getConnectionInfo();
        if (null != getIntent()) {
            // A missing extra falls back to 1; deviceName is read only in mode 2, matching
            // goConfig, which forwards it only then.
            whichJump = getIntent().getIntExtra("aim", 1);
            if (whichJump == 2) {
                deviceName = getIntent().getStringExtra("deviceName");
            }
        }
        // Registered here and removed in onDestroy, so the Bluetooth toasts cover the whole life
        // of the activity, not only while it is visible.
        ClientManager.getClient().registerBluetoothStateListener(mBluetoothStateListener);
        etWifiPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() == 0) {
                    tvConfirm.setEnabled(true);
                } else {
                    tvConfirm.setEnabled(true);
                }
            }
        });
        LogUtil.e("==test==initData");
    }

    @Override
    protected void onResume() {
        // Checked on every resume, so revoking location permission in settings and coming back
        // closes the screen; when granted, the Wi-Fi receiver is registered, paired with the
        // unregister in onPause.
        if (!XXPermissions.isGranted(context, this.permissions)) {
            finish();
        } else {//wifi广播
            initReceiver();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (broadcastReceiver != null) {
            try {
                unregisterReceiver(broadcastReceiver);
            } catch (IllegalArgumentException e) {
                // not registered when the location permissions were missing
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ClientManager.getClient().unregisterBluetoothStateListener(mBluetoothStateListener);
    }

    @Override
    protected void receiveEvent(BaseEvent baseEvent) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("==test==onActivityResult");
    }

    @OnClick({R.id.ivBack, R.id.tvChange, R.id.ivSee, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvChange:
                // Opens the system Wi-Fi settings; when the user returns connected, the receiver
                // refills the name field.
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            case R.id.ivSee:
                // Switches between plain and masked text and then puts the cursor back at the end
                // of the password.
                if (!pwShow) {
                    ivSee.setImageResource(R.mipmap.ic_see_blue);
                    //设置TransformationMethod
                    etWifiPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etWifiPassword.setSelection(etWifiPassword.getText().length());
                } else {
                    ivSee.setImageResource(R.mipmap.ic_unsee_blue);
                    //设置TransformationMethod
                    etWifiPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etWifiPassword.setSelection(etWifiPassword.getText().length());
                }
                pwShow = !pwShow;
                break;
            case R.id.tvConfirm:
                // BLE support is checked before anything is saved, so a phone without it stops
                // here with nothing stored.
                if (!BleManager.getInstance().isSupportBle()) {
                    toast("不支持当前的蓝牙");
                    return;
                }
                String wifi = etWifiName.getText().toString();
                String pwd = etWifiPassword.getText().toString();
                // Credentials are stored only when both fields are filled; the name is passed with
                // a "~~~" suffix, the same separator checkLocalWifi splits stored entries on. An
                // unticked box removes stored entries instead.
                if (!TextUtils.isEmpty(wifi) && !TextUtils.isEmpty(pwd)) {
                    if (checkBox.isChecked()) {
                        UserDataCache.getInstance().addWifis(wifi + "~~~", pwd);
                    } else {
                        //删除
                        UserDataCache.getInstance().removeWifis();
                    }
                }
                // The permission chain runs even when a field is empty, so empty values can reach
                // ConfigActivity.
                getPrePermission();
                break;
            case R.id.ivBack:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * First gate: at API level S and above it needs the Bluetooth group plus location, below that
     * only location. With any of them missing it either shows a popup that explains and requests
     * them or, after an earlier refusal, only shows a toast.
     */
    private void getPrePermission() {
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !XXPermissions.isGranted(context, Permission.Group.BLUETOOTH))
                ||
                !XXPermissions.isGranted(context, this.permissions)) {
            // This flag is set by the denial callbacks below, so after one refusal the popup is
            // not shown again and the user must grant the permissions in system settings.
            if (UserDataCache.getInstance().getPermissionLocation()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    toast("为了正常使用蓝牙搜索和连接,请您手动打开蓝牙,定位权限");
                } else {
                    toast("为了正常使用蓝牙搜索和连接,请您手动打开定位权限");
                }
                return;
            }
            XPopup.Builder build = new XPopup.Builder(context)
                    .dismissOnTouchOutside(false);
            // The Bluetooth part of the message is added only at S and above, the same condition
            // that decides whether the Bluetooth group is requested.
            ConfirmPopup confirmPopup = new ConfirmPopup(context,
                    "为了正常搜索和连接蓝牙，请您同意使用"
                            + ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? "蓝牙，" : "")
                            + ",定位权限"
                    , "确定"
                    , "取消", new ConfirmPopup.OnPopClickListener() {
                @Override
                public void onPopClick(View view) {
                    int id = view.getId();
                    // tvConfirm and tvCancel are the popup's button ids: confirm requests the
                    // permissions, cancel only shows a toast.
                    if (id == R.id.tvConfirm) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            //打开蓝牙，定位权限
                            XXPermissions.with(context)
                                    .permission(Permission.Group.BLUETOOTH)
                                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            // Goes on even after a partial grant;
                                            // checkBlePermission tests the Bluetooth group again
                                            // before continuing.
                                            checkBlePermission();
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            CommonUtils.showToast("请手动开启蓝牙，相机和定位权限");
                                            // Remembers the refusal so getPrePermission stops
                                            // showing the popup on later taps.
                                            UserDataCache.getInstance().setPermissionLocation(true);
                                        }
                                    });
                        } else {
                            //打开定位权限
                            XXPermissions.with(context)
                                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            checkBlePermission();
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            CommonUtils.showToast("请手动开启相机和定位权限");
                                            UserDataCache.getInstance().setPermissionLocation(true);
                                        }
                                    });
                        }
                    } else if (id == R.id.tvCancel) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            CommonUtils.showToast("为了正常使用蓝牙搜索和连接,请您手动打开蓝牙，定位权限");
                        } else {
                            CommonUtils.showToast("为了正常使用蓝牙搜索和连接,请您手动打开定位权限");
                        }
                    }
                }
            });
            build.asCustom(confirmPopup).show();
        } else {
            checkBlePermission();
        }
    }

    /**
     * Second gate, which matters only at S and above: if the Bluetooth group is still missing it
     * asks again together with NEARBY_WIFI_DEVICES and continues only when every requested
     * permission is granted. Below S it passes straight to checkBleAndWifi.
     */
    private void checkBlePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            //检查scan权限
            if (XXPermissions.isGranted(context, Permission.Group.BLUETOOTH)) {
                checkBleAndWifi();
            } else {
                XXPermissions.with(context)
                        .permission(Permission.Group.BLUETOOTH)
                        .permission(Manifest.permission.NEARBY_WIFI_DEVICES)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // On a partial grant all is false, so the flow stops with a toast
                                // instead of continuing with permissions missing.
                                if (all) {
                                    checkBleAndWifi();
                                } else {
                                    toast("请手动打开蓝牙和定位权限");
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                toast("请手动打开蓝牙权限");
                            }
                        });
            }
        } else {
            checkBleAndWifi();
        }
    }

    /**
     * Final gate: Bluetooth must be on, and when the phone is not on Wi-Fi a popup still lets the
     * user continue with whatever name is in the field.
     */
    private void checkBleAndWifi() {
        if (BleManager.getInstance().isBlueEnable()) {
            if (CommonUtils.isWifi(context)) {
                goConfig();
            } else {
                XPopup.Builder build = new XPopup.Builder(context)
                        .hasShadowBg(true)
                        .dismissOnTouchOutside(true)
                        .navigationBarColor(Color.WHITE);
                build.asCustom(new ConfirmPopup(context
                                , "检测到您的手机没有连接" + "WiFi，" +
                                "若已连接并识别出Wi-Fi名，请点击“下一步”"
                                , "下一步"
                                , "取消", new ConfirmPopup.OnPopClickListener() {
                            @Override
                            public void onPopClick(View view) {
                                int id = view.getId();
                                if (id == R.id.tvConfirm) {
                                    goConfig();
                                }
                            }
                        }))
                        .show();
            }
        } else {
            // Asks the system to turn Bluetooth on with request code 1002; this class's
            // onActivityResult only logs the result, so the user has to tap confirm again
            // afterwards.
            Intent bluetoothOn = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(bluetoothOn, 1002);
        }
    }

    /**
     * Sends the name and password exactly as they stand in the fields, not the cached ssid, plus
     * the mode and, only in mode 2 with a non-empty value, the device name. CLEAR_TOP clears any
     * activities above an existing ConfigActivity in the task, and this screen finishes so back
     * does not return here.
     */
    private void goConfig() {
        Intent openCameraIntent = new Intent();
        openCameraIntent.setClass(context, ConfigActivity.class);
        openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("wifiname", etWifiName.getText().toString());//wifi名称
        bundle.putString("password", etWifiPassword.getText().toString());//wifi密码
        bundle.putInt("aim", whichJump);
        if (whichJump == 2 && !TextUtils.isEmpty(deviceName)) {
            bundle.putString("deviceName", deviceName);
        }
        openCameraIntent.putExtras(bundle);
        context.startActivity(openCameraIntent);
        finish();
    }

    /**
     * Called from each onResume that finds the permissions granted; the receiver acts only on
     * network-state broadcasts among these three actions.
     */
    void initReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(broadcastReceiver, filter);
    }


    /**
     * When the phone is not on Wi-Fi, clears both the cached SSID and the name field and shows a
     * warning; otherwise hands over to initWifiAndPwd.
     */
    private void initWifi(final Context context) {
        if (CommonUtils.isWifi(context)) {
            initWifiAndPwd();
        } else {
            toast("未连接无线网路");
            ssid = "";
            etWifiName.setText("");
        }
    }

    /**
     * 查找当前连接wifi的扫描结果
     */
    public void getInfo() {
        // getSSID returns a UTF-8 name wrapped in double quotes, so the first and last characters
        // are dropped before comparing with scan results, e.g. "\"Home\"" (6 characters) becomes
        // Home; names of two characters or fewer are skipped. The loop stops at the first scan
        // result with the same name after reading its frequency, and any exception is caught and
        // printed.
        try {
            WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
            String ssid = wifiInfo.getSSID();
            if (ssid != null && ssid.length() > 2) {
                String scanWifiName = ssid.substring(1, ssid.length() - 1);
                List<ScanResult> scanResults = mWifiManager.getScanResults();
                for (ScanResult result : scanResults) {
                    String name = result.SSID;
                    if (name.equals(scanWifiName)) {
                        //频率
                        int frequency = result.frequency;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the SSID through CommonUtils, turns null, empty and the system's "<unknown ssid>"
     * placeholder into an empty string, shows it, restores any saved password for it, and warns
     * when no name could be read; the catch keeps a failure here from escaping into the receiver.
     */
    private void initWifiAndPwd() {
        try {
            ssid = CommonUtils.getWIFISSID((Activity) context);
            if (null == ssid) {
                ssid = "";
            } else {
                if ("".equals(ssid) || "<unknown ssid>".equals(ssid)) {
                    ssid = "";
                }
            }
            LogUtil.e("++++" + ssid);
            etWifiName.setText(ssid);
            checkLocalWifi(ssid);
            if (TextUtils.isEmpty(ssid)) {
                toast("WiFi名获取失败，请尝试手动输入或更换WIFI");
            }
            getInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查看本地文件wifi
     */
    private void checkLocalWifi(String wifi) {
        // An empty name skips the lookup and leaves the password field and check box as they are.
        if (!TextUtils.isEmpty(wifi)) {
            ArrayList<String> alWifis = UserDataCache.getInstance().getWifis();
            if (null != alWifis && alWifis.size() > 0) {
                for (String item : alWifis) {
                    // Each entry is split on "~~~": the first piece is the name and the rest is
                    // joined back with "~~~", so a password that contains the separator survives,
                    // e.g. "Home~~~ab~~~cd" gives name Home and password ab~~~cd. Entries with
                    // fewer than two pieces are skipped; since split drops trailing empty strings,
                    // "Home~~~" yields one piece and is skipped.
                    String[] st = item.split("~~~");
                    if (st.length < 2) {
                        continue;
                    }
                    if (wifi.equals(st[0])) {
                        // A match ticks the save box, so a later confirm keeps the entry stored;
                        // the first matching entry wins because of the return below.
                        checkBox.setChecked(true);
                        String pwd = "";
                        for (int i = 1; i < st.length; i++) {
                            if (i != 1) {
                                pwd = pwd + "~~~";
                            }
                            pwd = pwd + st[i];
                        }
                        etWifiPassword.setText(pwd);
                        return;
                    }
                }
            }
        }
    }
}
