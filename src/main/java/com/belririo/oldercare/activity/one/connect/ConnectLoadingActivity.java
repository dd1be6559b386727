/*
 * Shows a spinning indicator while a bed is connected over Bluetooth, then binds that bed to the
 * logged-in user through the presenter. initView either connects straight to the parcelled
 * BleDevice or starts a search by name. A BleDevice posted on the event bus reaches
 * onConnectSuccess, which re-posts a connect-status event; receiveEvent handles that event by
 * resolving deviceId and choosing one of three routes: go to the main screen, refuse, or ask the
 * presenter for bind status. requestDeviceBindSuccess then requests addBind, and addBindSuccess
 * caches the id and opens MainActivity.
 */
package com.belririo.oldercare.activity.one.connect;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.clj.fastble.data.BleDevice;
import com.gyf.immersionbar.ImmersionBar;
import com.belririo.oldercare.App;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.BaseMvpActivity;
import com.belririo.oldercare.activity.base.EventBusUtils;
import com.belririo.oldercare.activity.one.MainActivity;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.contract.MainContract;
import com.belririo.oldercare.model.AppVersionInfo;
import com.belririo.oldercare.model.BindDetailInfo;
import com.belririo.oldercare.model.UserInfo;
import com.belririo.oldercare.model.bed.BedBindStatus;
import com.belririo.oldercare.model.bed.BedOnlineStatus;
import com.belririo.oldercare.model.bed.SelectInfo;
import com.belririo.oldercare.model.http.EmptyObj;
import com.belririo.oldercare.model.http.request.AddBindRequest;
import com.belririo.oldercare.model.http.response.UserHeadResponse;
import com.belririo.oldercare.model.user.UserBody;
import com.belririo.oldercare.out.BleUtil;
import com.belririo.oldercare.presenter.MainPresenter;
import com.belririo.oldercare.util.EventCode;
import com.belririo.oldercare.util.LogUtil;
import com.belririo.oldercare.util.UIHelper;
import com.belririo.oldercare.util.xpopup.SystemInfoPopup;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConnectLoadingActivity extends BaseMvpActivity<MainContract.Presenter> implements MainContract.View {

    @BindView(R.id.fakeStatusBar)
    View fakeStatusBar;

    @BindString(R.string.title_add_bed)
    String title;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.connect_loading)
    ImageView connectLoading;

    /**
     * Name taken from the launching intent; when it is empty or missing, initView connects
     * directly to the parcelled device instead of searching.
     */
    String deviceName = "";

    /**
     * Bed id resolved in receiveEvent and read again by requestDeviceBindSuccess and
     * addBindSuccess; it stays "" until a connect-status event arrives.
     */
    String deviceId = "";

    /**
     * Held as a field so onDestroy can cancel the endlessly repeating rotation.
     */
    ObjectAnimator objectAnimator;

    @Override
    public int getLayoutId() {
        return R.layout.activity_connect_loading;
    }

    @Override
    public void initData() {

    }

    @Override
    public MainContract.Presenter initPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void initView() {
        tvTitle.setText(title);
        ivBack.setImageResource(R.mipmap.icon_back);
        ImmersionBar.setStatusBarView(this, fakeStatusBar);
        deviceName = getIntent().getStringExtra("deviceName");
        BleDevice bleDevice = getIntent().getParcelableExtra("bleDevice");
        // TextUtils.isEmpty treats null as empty, so an intent without "deviceName" also takes the
        // direct-connect branch.
        if(TextUtils.isEmpty(deviceName)){
            //蓝牙直连
            BleUtil.doBleConnectNet(bleDevice);
        }else{
            //需要先进行搜索
            BleUtil.startBleSearch(deviceName);
        }
        // One full turn every 2000 ms at constant speed, repeated until onDestroy cancels it.
        objectAnimator = ObjectAnimator.ofFloat(connectLoading, "rotation", 0f, 360f);
        objectAnimator.setDuration(2000);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.start();
    }

    @OnClick(R.id.ivBack)
    public void onBack() {
        closePage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectSuccess(BleDevice bleDevice) {
        try {
            LogUtil.e("==onConnectSuccess=="+App.deviceID);
            LogUtil.e("==onConnectSuccess=="+bleDevice.getName());
        }catch (Exception e){
            e.printStackTrace();
        }
        EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_CONFIG_CONNECT_STATUS,0));
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        if(event.getCode()==EventCode.EVENTBUS_CONFIG_CONNECT_STATUS){
            // App.deviceID takes precedence, and the BLE device name is used only as a fallback
            // when it is non-empty. If both are empty, deviceId keeps its previous value, which
            // starts as "".
            if(TextUtils.isEmpty(App.deviceID)){
                if(!TextUtils.isEmpty(BleUtil.bleDevice.getName())){
                    deviceId = BleUtil.bleDevice.getName();
                }
            }else{
                deviceId = App.deviceID;
            }
            if(TextUtils.isEmpty(deviceId)){
                singleFinishPop("无法获取床ID，请重新尝试","确定");
                return;
            }
            //如果当前已绑定 此床则直接跳主页 如果当前不是已绑定 不能绑定其他床
            if(deviceId.equals(UserDataCache.getInstance().getBleDeviceName())){
                toast("连接成功");
                BleUtil.reset();
                // The posted lambda runs on the UI thread, so this screen stays up for 500 ms
                // before MainActivity opens and the page finishes.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> {
                    UIHelper.toActivityCommon(context,MainActivity.class);
                    finish();
                },500);
            }else {
                // A non-empty cached name means a different bed is already bound, so binding
                // another one is refused.
                if(!UserDataCache.getInstance().getBleDeviceName().equals("")){
                    singleFinishPop("已有绑定的设备，如需绑定请先删除设备","确定");
                }else{
                    mPresenter.requestDeviceBind(deviceId);
                }
            }
        }
    }

    @Override
    public void requestDeviceBindSuccess(ArrayList<BedBindStatus> statusList) {
        if(TextUtils.isEmpty(deviceId)){
            singleFinishPop("无法获取当前床ID，请重新尝试","确定");
            return;
        }
        for (BedBindStatus statusInfo:statusList) {
            if(statusInfo.device_id.equals(deviceId)){
                AddBindRequest addBindRequest = new AddBindRequest();
                addBindRequest.device_id = statusInfo.device_id;
                addBindRequest.user_id = UserDataCache.getInstance().getUser().id;
                mPresenter.addBind(addBindRequest);
                return;
            }
        }
        singleFinishPop("未查询到该床的绑定状态，请重新尝试","确定");
    }

    @Override
    public void requestDeviceBindFail(String msg) {
        singleFinishPop(msg,"确定");
    }

    @Override
    public void getBindFail(String msg) {

    }

    @Override
    public void getBindSuccess(ArrayList<BindDetailInfo> detailInfoArrayList) {

    }

    @Override
    public void addBindSuccess(EmptyObj emptyObj) {
        toast("绑定成功");
        UserDataCache.getInstance().setBleDeviceName(deviceId);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            UIHelper.toActivityCommon(context,MainActivity.class);
            closePage();
        },1000);
    }

    @Override
    public void addBindFail(String msg) {
        singleFinishPop(msg,"确定");
    }

    @Override
    public void deleteBindSuccess(EmptyObj emptyObj) {

    }

    @Override
    public void deleteBindFail(String msg) {

    }

    @Override
    public void addSelectSuccess(EmptyObj emptyObj) {

    }

    @Override
    public void addSelectFail(String msg) {
        singleFinishPop(msg,"确定");
    }

    @Override
    public void deleteSelectSuccess(ArrayList<BindDetailInfo> detailInfoArrayList) {

    }

    @Override
    public void deleteSelectFail(String msg) {

    }


    @Override
    public void getSelectSuccess(SelectInfo selectInfo) {

    }

    @Override
    public void getSelectFail(String msg) {

    }

    @Override
    public void getBedOnlineStatusSuccess(BedOnlineStatus bedOnlineStatus) {

    }

    @Override
    public void getBedOnlineStatusFail(String msg) {

    }

    @Override
    public void updateUserSuccess() {

    }

    @Override
    public void updateUserFail(String msg) {

    }

    @Override
    public void freshTokenSuccess(UserInfo userInfo) {

    }

    @Override
    public void freshTokenFail(String msg) {

    }

    @Override
    public void updateImageHeaderSuccess(UserHeadResponse userHeadResponse) {

    }

    @Override
    public void updateImageHeaderFail(String msg) {

    }

    @Override
    public void getNewestUserDiarySuccess(ArrayList<UserBody> userBodys) {

    }

    @Override
    public void getNewestUserDiaryFail(String msg) {

    }

    @Override
    public void getNewestVersionSuccess(AppVersionInfo appVersionInfo) {

    }

    @Override
    public void getNewestVersionFail(String msg) {

    }

    /**
     * Modal popup: outside touches and the back key do not dismiss it. Only a click on tvConfirm
     * closes the page, and other button clicks do nothing here.
     */
    private void singleFinishPop(String title,String btnMsg){
        new XPopup.Builder(context)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .hasNavigationBar(false)
                .asCustom(new SystemInfoPopup(context, title, btnMsg
                        , new SystemInfoPopup.OnPopClickListener() {
                    @Override
                    public void onPopClick(View view) {
                        if (view.getId() == R.id.tvConfirm) {
                            closePage();
                        }
                    }
                }))
                .show();
    }

    /**
     * Resets BLE state before finishing; the back button, the popup confirm and the post-bind
     * delay all leave through here.
     */
    private void closePage(){
        BleUtil.reset();
        finish();
    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before initView created the animator, and cancelling
        // stops the infinite repeat.
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        super.onDestroy();
    }
}
