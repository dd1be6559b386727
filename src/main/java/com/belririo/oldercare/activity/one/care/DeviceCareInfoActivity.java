/*
 * Collects care details for a monitored person (note, baseline systolic and diastolic pressure,
 * alert on or off, guardian name and phone), checks them on confirm, and passes them on as a JSON
 * string to ConnectActivity. The confirm click builds the JSON object. checkPermission then asks
 * LocationUtils for location permission and continues in goWifi through the callback. goWifi moves
 * on only when Bluetooth is on; otherwise it asks the system to turn it on, if the Bluetooth
 * connect permission is held. The alert choice lives in isChecked, which the two warn rows set and
 * the JSON step reads.
 */
package com.belririo.oldercare.activity.one.care;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.clj.fastble.BleManager;
import com.gyf.immersionbar.ImmersionBar;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.MyBaseActivity;
import com.belririo.oldercare.activity.one.connect.ConnectActivity;
import com.belririo.oldercare.util.CommonUtils;
import com.belririo.oldercare.util.permission.LocationUtils;

/**
 * 录入关爱信息
 */
public class DeviceCareInfoActivity extends MyBaseActivity {
    @BindView(R.id.fakeStatusBar)
    View mFakeStatusBar;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindString(R.string.title_care_device)
    String title;
    @BindView(R.id.etNick)
    EditText etNick;
    @BindView(R.id.etPressure0)
    EditText etPressure0;
    @BindView(R.id.etPressure1)
    EditText etPressure1;
    @BindView(R.id.etConnectName)
    EditText etConnectName;
    @BindView(R.id.etConnectPhone)
    EditText etConnectPhone;
    @BindView(R.id.llWarn0)
    LinearLayout llWarn0;
    @BindView(R.id.llWarn1)
    LinearLayout llWarn1;
    @BindView(R.id.cbWarn0)
    CheckBox cbWarn0;
    @BindView(R.id.cbWarn1)
    CheckBox cbWarn1;

    @Override
    public void initView() {
        tvTitle.setText(title);
        ivBack.setImageResource(R.mipmap.icon_back);
        ImmersionBar.setStatusBarView(this, mFakeStatusBar);
    }

    @Override
    public void initData() {
        // The checkboxes only display the choice; with clicking turned off they do not toggle
        // themselves, so the state changes only through the warn row clicks.
        cbWarn0.setClickable(false);
        cbWarn1.setClickable(false);
    }

    @Override
    public void initBasePresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_care_info;
    }

    /**
     * Alert switch state sent as warn_switch, where true becomes 1 and false 0; it starts true, so
     * submitting without tapping either row sends 1.
     */
    boolean isChecked = true;

    @OnClick({R.id.ivBack, R.id.llWarn0, R.id.llWarn1, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            // Each row sets isChecked, checks its own box and clears the other, so exactly one box
            // is checked after any row tap; tapping llWarn1, for example, leaves isChecked false
            // and the JSON gets warn_switch 0.
            case R.id.llWarn0:
                isChecked = true;
                cbWarn0.setChecked(true);
                cbWarn1.setChecked(false);
                break;
            case R.id.llWarn1:
                isChecked = false;
                cbWarn0.setChecked(false);
                cbWarn1.setChecked(true);
                break;
            // Fields are checked in screen order, and the first failure shows its prompt and
            // returns, so later fields are not examined and nothing is sent.
            case R.id.tvConfirm:
                String name = etNick.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    toast("请输入备注");
                    return;
                }
                String p0 = etPressure0.getText().toString();
                // Empty text is rejected first; the number check guards the Integer.parseInt calls
                // below, which run only on text that passed it.
                if (TextUtils.isEmpty(p0) || !CommonUtils.isNumber(p0)) {
                    toast("请输入基础收缩压");
                    return;
                }
                String p1 = etPressure1.getText().toString();
                if (TextUtils.isEmpty(p1) || !CommonUtils.isNumber(p1)) {
                    toast("请输入基础舒张压");
                    return;
                }
                String careName = etConnectName.getText().toString();
                if (TextUtils.isEmpty(careName)) {
                    toast("请输入监护人姓名");
                    return;
                }

                String phone = etConnectPhone.getText().toString();
                // The phone must be non-empty and accepted by CommonUtils.isCPhoneLegal, the same
                // check that enables the confirm button on the search screen.
                if (TextUtils.isEmpty(phone) || !CommonUtils.isCPhoneLegal(phone)) {
                    toast("请输入监护人手机号");
                    return;
                }
                // Pressures go in as ints and the alert choice as 1 or 0, while the other values
                // are the raw entered text; the object travels onward only as a string extra.
                JSONObject data = new JSONObject();
                data.put("user_note",name);
                data.put("systolic_pressure",Integer.parseInt(p0));
                data.put("diastolic_pressure",Integer.parseInt(p1));
                data.put("warn_switch",isChecked?1:0);
                data.put("contact_name",careName);
                data.put("contact_phone",phone);
                checkPermission(data);
                break;
        }
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
    }
    /**
     * Nothing proceeds until LocationUtils calls next() on this callback; goWifi receives the same
     * JSON object captured from onViewClicked.
     */
    private void checkPermission(JSONObject data) {
        LocationUtils.requestLocationPermission(context, new LocationUtils.LocationBack() {
            @Override
            public void next() {
               goWifi(data);
            }
        });
    }
    private void goWifi(JSONObject object) {
        try {
            // With Bluetooth on, the JSON goes to ConnectActivity as the string extra data, along
            // with aim 2, and this form is finished so back navigation skips it.
            if (BleManager.getInstance().isBlueEnable()) {
                startActivity(new Intent(context, ConnectActivity.class).putExtra("aim",2)
                        .putExtra("data", object.toString()));
                finish();
            } else {
                // Launching the enable-Bluetooth request needs the Bluetooth connect permission on
                // newer Android versions; without it, the user is told to turn Bluetooth on by
                // hand and the flow stops.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    toast("请手动打开蓝牙");
                    return;
                }
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // This branch launches only the system enable dialog and does not pass the JSON
                // on, so reaching ConnectActivity needs a later goWifi call with Bluetooth on.
                startActivityForResult(enableBtIntent, 123);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
