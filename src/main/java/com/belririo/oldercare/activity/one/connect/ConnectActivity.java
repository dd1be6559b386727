/*
 * Hosts the add-device screen: a two-page ViewPager2 with a scan page and a nearby-device page,
 * switched only by the bottom tabs, and acts on the device chosen on either page. The "aim" extra
 * read in initCreate chooses the next step: 0 opens ConnectLoadingActivity, 1 opens
 * SelectWifiActivity, 2 runs a server bind check and then an add-care request filled from the care
 * data in the "data" extra. The choice arrives as an event bus event in receiveEvent, which stores
 * the device name in App.deviceID before branching. When an add-care step fails, a resume-scan
 * event is posted and the activity stays open.
 */
package com.belririo.oldercare.activity.one.connect;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.clj.fastble.data.BleDevice;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.belririo.oldercare.App;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.BaseRespose;
import com.belririo.oldercare.activity.base.EventBusUtils;
import com.belririo.oldercare.activity.base.MyBaseActivity;
import com.belririo.oldercare.activity.base.retrofit.BaseObserver;
import com.belririo.oldercare.activity.base.retrofit.RxSchedulers;
import com.belririo.oldercare.activity.one.adapter.FragmentAdapter;
import com.belririo.oldercare.activity.one.care.AddDeviceCareActivity;
import com.belririo.oldercare.activity.one.config.SelectWifiActivity;
import com.belririo.oldercare.activity.one.connect.fragment.NearDeviceFragment;
import com.belririo.oldercare.activity.one.connect.fragment.ScanFragment;
import com.belririo.oldercare.api.Api;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.model.bed.BedBindStatus;
import com.belririo.oldercare.model.http.EmptyObj;
import com.belririo.oldercare.out.bean.BleDataEventBean;
import com.belririo.oldercare.util.CommonUtils;
import com.belririo.oldercare.util.EventCode;
import com.belririo.oldercare.util.JsonHelp;
import com.belririo.oldercare.util.LogUtil;
import com.belririo.oldercare.util.UIHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConnectActivity extends MyBaseActivity {
	@BindView(R.id.fakeStatusBar)
	View fakeStatusBar;
	@BindView(R.id.ivBack)
	ImageView ivBack;
	@BindView(R.id.tvTitle)
	TextView tvTitle;
	@BindView(R.id.vp)
	ViewPager2 vp;
	@BindView(R.id.tv0)
	TextView tv0;
	@BindView(R.id.iv0)
	ImageView iv0;
	@BindView(R.id.tv1)
	TextView tv1;
	@BindView(R.id.iv1)
	ImageView iv1;

	@BindString(R.string.title_add_bed)
	String title;

	@BindString(R.string.title_care_device)
	String title2;

	/**
	 * Both arrays are indexed by page, 0 scan and 1 nearby; changeFocus takes the selected page's
	 * icon from imgsCurrent and the other page's from imgs.
	 */
	private final int[] imgs = new int[]{
			R.mipmap.ic_bottom_scan_unselect, R.mipmap.ic_bottom_near_unselect
	};
	private final int[] imgsCurrent = new int[]{
			R.mipmap.ic_bottom_scan, R.mipmap.ic_bottom_near
	};
	/**
	 * -1 only until initCreate; a missing extra turns it into 0.
	 */
	int aim = -1;
	@Override
	public void initCreate(Bundle savedInstanceState) {
		super.initCreate(savedInstanceState);
		aim = getIntent().getIntExtra("aim",0);
		if(aim == 2){
			// careData is parsed only for aim 2; if parsing throws, careData stays null and
			// addCare1 later sends no care fields.
			try {
				careData = JSONObject.parseObject(getIntent().getStringExtra("data")) ;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		LogUtil.e("==conenctActivity=="+aim);
		// careData is null here for every aim except 2.
		LogUtil.e("==conenctActivity=="+ JsonHelp.toJson(careData));
	}

	@Override
	public void initView() {
		ImmersionBar.setStatusBarView(this, fakeStatusBar);
		ImmersionBar.with(this)
			.statusBarColor(R.color.transparent)
			.statusBarDarkFont(false)
			.autoStatusBarDarkModeEnable(false)
			.navigationBarDarkIcon(true)
			.init();

		ivBack.setImageResource(R.mipmap.icon_back);
		tvTitle.setText(title);
		// For aim 2 the second title replaces the one just set.
		if(aim == 2){
			tvTitle.setText(title2);
		}
		tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
	}

	@Override
	public void initData() {
		List<Fragment> list = new ArrayList<>(2);
		list.add(new ScanFragment());
		list.add(new NearDeviceFragment());
		FragmentAdapter mAdapter = new FragmentAdapter(getSupportFragmentManager(), getLifecycle(), list);
		vp.setAdapter(mAdapter);
		// Swiping is off, so pages change only through the tab clicks in onViewClicked.
		vp.setUserInputEnabled(false);
		vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				super.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}

			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				// Keeps the tab icons and colors matched to the shown page.
				changeFocus(position);
			}
		});

		// The check only shows toasts; the pages are set up and the screen goes on whether or not
		// access is granted.
		checkPermissions();
	}

	/**
	 * On API 31 and above the Bluetooth permission group is required as well; both branches then
	 * need camera and both location permissions and, once those are granted, that location
	 * services are on. Each failure shows one toast and requests nothing.
	 */
	private void checkPermissions() {
		//判定 蓝牙，权限，定位
		if(Build.VERSION.SDK_INT >= 31) {

			boolean PermissionsAll = XXPermissions.isGranted(context, Permission.Group.BLUETOOTH) && XXPermissions.isGranted(context,Permission.CAMERA,  Permission.ACCESS_COARSE_LOCATION , Permission.ACCESS_FINE_LOCATION );

			if (!PermissionsAll) {
				toast("为了正常搜索和连接蓝牙，请同意定位与蓝牙权限");
			} else {
				boolean locationEnabled = CommonUtils.isLocationEnabled(context);
				if (!locationEnabled) {
					toast("为了正常搜索和连接蓝牙，请打开定位功能");
				}
			}
		}else {
			boolean PermissionsAll =  XXPermissions.isGranted(context,Permission.CAMERA,  Permission.ACCESS_COARSE_LOCATION , Permission.ACCESS_FINE_LOCATION );
			if (!PermissionsAll) {
				toast("为了正常搜索和连接蓝牙，请同意定位与蓝牙权限");
			} else {
				boolean locationEnabled = CommonUtils.isLocationEnabled(context);
				if (!locationEnabled) {
					toast("为了正常搜索和连接蓝牙，请打开定位功能");
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@OnClick({R.id.ivBack, R.id.near, R.id.qrcode})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ivBack:
				finish();
				break;
			case R.id.near:
				// Focus is set directly as well as in onPageSelected so the tabs update at once; a
				// repeated call with the same position gives the same result.
				changeFocus(1);
				vp.setCurrentItem(1, false);
				break;
			case R.id.qrcode:
				//扫码入网
				changeFocus(0);
				vp.setCurrentItem(0, false);
				break;
		}
	}

	@Override
	protected void receiveEvent(BaseEvent event) {
		switch (event.getCode()) {
			// The Bluetooth path carries a BleDataEventBean; any other data type here would fail
			// the cast.
			case EventCode.EVENTBUS_CONNECT_STEP_TWO_NEAR://蓝牙
				BleDataEventBean bean = (BleDataEventBean) event.getData();
				BleDevice bleDevice = bean.getBleDevice();
				// App.deviceID is set before the aim branch, so it holds the device name even when
				// a later bind check fails.
				App.deviceID = bleDevice.getName();
				// Any aim other than 0, 1 or 2 does nothing beyond setting App.deviceID.
				switch (aim) {
					case 0:
						Intent intent1 = new Intent(context, ConnectLoadingActivity.class);
						intent1.putExtra("bleDevice", bleDevice);
						intent1.putExtra("deviceName", bleDevice.getName());
						startActivity(intent1);
						finish();
						break;
					case 1:
						UIHelper.toActivityCommon(context, SelectWifiActivity.class);
						finish();
						break;
					// Aim 2 does not finish here; the activity stays so scanning can resume if
					// binding fails.
					case 2:
						addCare(bleDevice.getName());
						break;
				}
				break;
			case EventCode.EVENTBUS_CONNECT_STEP_TWO_SCAN://二维码
				// The QR path carries the device name as a plain string.
				String data = (String) event.getData();
				App.deviceID = data;
				switch (aim) {
					case 0:
						// Unlike the Bluetooth path, only "deviceName" is passed, with no
						// "bleDevice" extra.
						startActivity(new Intent(context,ConnectLoadingActivity.class).putExtra("deviceName",data));
						finish();
						break;
					case 1:
						startActivity(new Intent(context, SelectWifiActivity.class).putExtra("deviceName",data));
						finish();
						break;
					case 2:
						addCare(data);
						break;
				}
				break;
		}
	}

	JSONObject careData;
	/**
	 * Asks the server for bind status, stops at the first entry whose device_id equals the scanned
	 * name, and goes on to addCare1 only if its bind_flag is 0. If no entry matches, the dialog
	 * closes and nothing else happens, so no resume-scan event is sent.
	 */
	private void addCare(String result) {
		showLoadingDialog("");
		Api.getInstance().requestDeviceBind(result)
			.doOnSubscribe(this::addDisposable)
			.compose(RxSchedulers.io_main())
			.subscribe(new BaseObserver<BaseRespose<ArrayList<BedBindStatus>>>() {
				@Override
				protected void onSuccess(BaseRespose<ArrayList<BedBindStatus>> o) {
					dismissLoadingDialog();
					if (o == null)
						return;
					for(BedBindStatus item : o.getData()){
						if(!item.device_id.equals(result))continue;
						if(item.bind_flag == 0){
							//可以绑定
							addCare1(result);
						}else{
							EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_CARE_SCAN_ADD_FAIL_TO_RESUME_SCAN, ""));
							toast("该床已被其他用户绑定");
						}
						break;
					}
				}

				@Override
				protected void onError(String errorMsg, int cod) {
					dismissLoadingDialog();
					EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_CARE_SCAN_ADD_FAIL_TO_RESUME_SCAN, ""));
					toast(errorMsg);
				}
			});
	}
	private void addCare1(String result) {
		showLoadingDialog("");
		Map<String, Object> params = new HashMap<>();
		params.put("user_id", UserDataCache.getInstance().getUser().id);
		params.put("user_type", 1);
		params.put("device_id", result);

		// Care fields are copied only when both user_note and contact_phone are present. For
		// {"user_note":"a","contact_phone":"1"} warn_switch and both pressures become 0, since
		// getIntValue gives 0 for a missing key, and contact_name becomes null.
		if(careData != null && careData.containsKey("user_note") && careData.containsKey("contact_phone")){
			params.put("user_note",careData.getString("user_note"));
			params.put("warn_switch",careData.getIntValue("warn_switch"));
			params.put("systolic_pressure",careData.getIntValue("systolic_pressure"));
			params.put("diastolic_pressure",careData.getIntValue("diastolic_pressure"));
			params.put("contact_name",careData.getString("contact_name"));
			params.put("contact_phone",careData.getString("contact_phone"));
		}


		Api.getInstance().addCare(params)
			.doOnSubscribe(this::addDisposable)
			.compose(RxSchedulers.io_main())
			.subscribe(new BaseObserver<BaseRespose<EmptyObj>>() {
				@Override
				protected void onSuccess(BaseRespose<EmptyObj> o) {
					// A null response closes the dialog but neither navigates nor posts the
					// resume-scan event.
					dismissLoadingDialog();
					if (o == null)
						return;
					//跳转下一个界面 AddDeviceCareActivity 完善看护信息
					startActivity(new Intent(context,AddDeviceCareActivity.class).putExtra("deviceName",result).putExtra("from",1));
					finish();
				}

				@Override
				protected void onError(String errorMsg, int cod) {
					dismissLoadingDialog();
					// Posting the resume-scan event lets scanning restart after a failed add.
					EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_CARE_SCAN_ADD_FAIL_TO_RESUME_SCAN, ""));
					toast(errorMsg);
				}
			});
	}

	/**
	 * Positions other than 0 and 1 change nothing. The selected tab's text is black at 60% alpha
	 * (0x99000000) and the other's is opaque gray (0xFFB4B4B4).
	 */
	public void changeFocus(int position) {
		try {
			switch (position) {
				case 0:
					iv0.setImageDrawable(ContextCompat.getDrawable(context, imgsCurrent[0]));
					tv0.setTextColor(0x99000000);
					iv1.setImageDrawable(ContextCompat.getDrawable(context, imgs[1]));
					tv1.setTextColor(0xFFB4B4B4);
					break;
				case 1:
					iv0.setImageDrawable(ContextCompat.getDrawable(context, imgs[0]));
					tv0.setTextColor(0xFFB4B4B4);
					iv1.setImageDrawable(ContextCompat.getDrawable(context, imgsCurrent[1]));
					tv1.setTextColor(0x99000000);
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_connect;
	}
}
