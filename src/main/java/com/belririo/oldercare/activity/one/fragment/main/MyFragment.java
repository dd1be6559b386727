/*
 * Shows the "my" page: the cached user's avatar, name and masked phone, the bound bed's ID,
 * Bluetooth icon and online dot, plus links to settings, records, reminders, sleep time and
 * personal info. On resume it repaints the profile from UserDataCache, then repaints the bed block
 * in two steps: resetBle picks a layout from getStatusInBed, and freshOnlineStatus sets the label
 * and dot from bos. Bluetooth connect and disconnect messages, online-status events and a
 * confirmed unbind all call these same painting methods again. Unbinding runs in three stages: a
 * confirm popup, then the presenter's deleteBind, then deleteBindSuccess, which clears the cached
 * bed and repaints.
 */
package com.belririo.oldercare.activity.one.fragment.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.belririo.oldercare.App;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.BaseMvpFragment;
import com.belririo.oldercare.activity.base.EventBusUtils;
import com.belririo.oldercare.activity.one.SetActivity;
import com.belririo.oldercare.activity.one.login.UserInfoSetActivity;
import com.belririo.oldercare.activity.one.remind.ThreeRemindActivity;
import com.belririo.oldercare.activity.one.user.PersonInfoActivity;
import com.belririo.oldercare.activity.one.user.SleepTimeActivity;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.contract.MainContract;
import com.belririo.oldercare.model.AppVersionInfo;
import com.belririo.oldercare.model.BindDetailInfo;
import com.belririo.oldercare.model.UserInfo;
import com.belririo.oldercare.model.bed.BedBindStatus;
import com.belririo.oldercare.model.bed.BedOnlineStatus;
import com.belririo.oldercare.model.bed.SelectInfo;
import com.belririo.oldercare.model.http.EmptyObj;
import com.belririo.oldercare.model.http.request.DeleteBindRequest;
import com.belririo.oldercare.model.http.response.UserHeadResponse;
import com.belririo.oldercare.model.user.UserBody;
import com.belririo.oldercare.out.BleUtil;
import com.belririo.oldercare.presenter.MainPresenter;
import com.belririo.oldercare.util.EventCode;
import com.belririo.oldercare.util.JsonHelp;
import com.belririo.oldercare.util.LogUtil;
import com.belririo.oldercare.util.UIHelper;
import com.belririo.oldercare.util.xpopup.ConfirmPopup;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseMvpFragment<MainContract.Presenter> implements MainContract.View {


    String TAG = "MyFragment";

    @BindView(R.id.bedName)
    TextView bedName;
    @BindView(R.id.bedStatus)
    TextView bedStatus;
    @BindView(R.id.statusView)
    View statusView;
    @BindView(R.id.bedImg)
    ImageView bedImg;
    @BindView(R.id.addBedImg)
    ImageView addBedImg;
    @BindView(R.id.ivBleConnect)
    ImageView ivBleConnect;
    @BindView(R.id.ivSex)
    ImageView ivSex;

    @BindView(R.id.mDeleteV)
    TextView mDeleteV;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;

    /**
     * Latest online status of the bed, shared by resetBle and freshOnlineStatus: status 0 is
     * painted as offline with the orange dot, and any other value as online with the green dot.
     * Each EVENTBUS_FRESH_BED_ONLINE payload replaces the whole object.
     */
    BedOnlineStatus bos;

    @Override
    public MainContract.Presenter initPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView, Bundle savedInstanceState1) {

    }



    @Override
    protected void initData() {
        super.initData();
        // Created here so the painting methods have an object to read before any online-status
        // event has arrived.
        bos = new BedOnlineStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("==test==resetBle 3 onResume");
        LogUtil.e(TAG, "==onResume==");
        // The outer try catches errors in the profile block, so a failure there still lets the bed
        // block below be repainted.
        try {
            if (UserDataCache.getInstance().getUser() != null) {
                UserInfo user = UserDataCache.getInstance().getUser();
                tvName.setText(user.name);
                String phone = user.phone;
                // The inner try keeps an image-loading failure from skipping the phone text below.
                // The current drawable is the placeholder, so the old avatar stays visible while
                // loading, and the gender icon is the fallback on error.
                try {
                    Glide.with(requireContext())
                            .load(user.img)
                            .placeholder(ivSex.getDrawable())
                            .error(getIdFromSex(user.gender))
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(ivSex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only an 11-character phone is masked, keeping the first three and last four
                // characters, e.g. "12345678901" becomes "123****8901". Any other length is shown
                // unchanged.
                tvPhone.setText(phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) : phone);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //刷新床的显示
        resetBle(getStatusInBed());

        // Runs after resetBle, so its label and dot visibility win: with a saved device name they
        // follow bos, and without one the label reads not connected and the dot becomes INVISIBLE.
        freshOnlineStatus();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e("==my==onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * One handler for every bound click. llData is bound but has no action, and llRecord passes an
     * extra "show" argument to the user-info screen.
     */
    @OnClick({R.id.llSet,R.id.llRecord,R.id.llCare,R.id.llData,R.id.llSleep,R.id.llPerson,R.id.mDeleteV,R.id.addBedImg})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.addBedImg:
                // 120: add-bed event
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_START_CONNECT_BLE,""));
                break;
            case R.id.llSet:
                UIHelper.toActivityCommon(mActivity, SetActivity.class);
                break;
            case R.id.llRecord:
                UIHelper.toActivityCommon(mActivity, UserInfoSetActivity.class,"show");
                break;
            case R.id.llCare:
                UIHelper.toActivityCommon(mActivity, ThreeRemindActivity.class);
                break;
            case R.id.llData:
                break;
            case R.id.llSleep:
                // The sleep-time screen opens only when a user is cached; otherwise the click is
                // ignored.
                if (UserDataCache.getInstance().getUser() != null) {
                    UIHelper.toActivityCommon(mActivity, SleepTimeActivity.class);
                }
                break;
            case R.id.llPerson:
                UIHelper.toActivityCommon(requireActivity(), PersonInfoActivity.class);
                break;
            case R.id.mDeleteV:
                new XPopup.Builder(requireContext())
                        .dismissOnTouchOutside(false)
                        .navigationBarColor(ContextCompat.getColor(requireContext(),R.color.white))
                        .asCustom(new ConfirmPopup(requireContext(), new ConfirmPopup.OnPopClickListener() {
                            @Override
                            public void onPopClick(View v) {
                                // Only the popup's confirm button starts the unbind; any other
                                // button in it just closes the popup.
                                if (v.getId()==R.id.tvConfirm){
                                    DeleteBindRequest deleteBindRequest = new DeleteBindRequest();
                                    // Uses the cached device name as the device id. The result
                                    // comes back through deleteBindSuccess, which clears the local
                                    // bed state; deleteBindFail does nothing.
                                    deleteBindRequest.device_id = UserDataCache.getInstance().getBleDeviceName();
                                    deleteBindRequest.user_id = UserDataCache.getInstance().getUser().id;
                                    mPresenter.deleteBind(deleteBindRequest);
                                }
                            }
                        })).show();
                break;
        }
    }

    /**
     * Maps the saved bed to a display state: 0 when no device name is cached (null or empty), 1
     * when BleUtil reports that device connected, 2 when a name is saved but not connected.
     */
    private int getStatusInBed() {
        if (TextUtils.isEmpty(UserDataCache.getInstance().getBleDeviceName())) {
            return 0;
        } else {
            if (BleUtil.isConnected(UserDataCache.getInstance().getBleDeviceName())) {
                return 1;
            } else {
                return 2;
            }

        }
    }

    @Override
    protected void receiveEvent(BaseEvent baseEvent) {
        super.receiveEvent(baseEvent);
        try {
            // 1008: bed online status refreshed
            if (baseEvent.getCode() == EventCode.EVENTBUS_FRESH_BED_ONLINE) {
                LogUtil.e(TAG, "==EVENTBUS_FRESH_BED_ONLINE==" + (String) baseEvent.getData());
                //刷新床的在线状态
                bos = JsonHelp.json2Bean((String) baseEvent.getData(), BedOnlineStatus.class);
                freshOnlineStatus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Repaints only the status label and dot, not the bed name or icons. Any exception, such as
     * bos being null after a parse, is caught and leaves the views as they were.
     */
    private void freshOnlineStatus() {
        try {
            LogUtil.e(TAG, "==freshOnlineStatus==" + JsonHelp.toJson(bos));
            if (!TextUtils.isEmpty(UserDataCache.getInstance().getBleDeviceName())) {
                bedStatus.setText(bos.status==0?"离线":"在线");
                statusView.setBackgroundResource(bos.status==0? R.drawable.circle_10_ff7925: R.drawable.circle_10_50d381);
                statusView.setVisibility(View.VISIBLE);
            } else {
                bedStatus.setText("未连接");
                statusView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectSuccess(BleDevice bledevice) {
        LogUtil.e("==test==resetBle 2 onConnectSuccess");
        // This plain string also reaches onGetMessage in this class, which matches neither branch
        // and ignores it.
        EventBus.getDefault().post("connect_new_device");
        resetBle(1);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String str) {
        if ("disconnect_ble".equals(str)) {
            LogUtil.e("==MyFragment==onGetMessage disconnect_ble");
            resetBle(getStatusInBed());
        } else if (EventCode.EVENT_BIND_EMPTY.equals(str)) {
            LogUtil.e("==MyFragment==onGetMessage bind empty");
            resetBle(0);
        }
    }


    /**
     * Paints the bed block for a state from getStatusInBed: 1 shows the connected icon, 2 the
     * disconnected icon, and 0 or any other value the add-bed prompt.
     */
    private void resetBle(int status) {
        LogUtil.e("==test==resetBle" + status);
        // A connected state with an empty device name has no bed to show. It sets the disconnected
        // icon, disconnects every BLE device, resets BleUtil and returns without touching the
        // other views.
        if (1 == status && UserDataCache.getInstance().getBleDeviceName().equals("")) {
            ivBleConnect.setImageResource(R.mipmap.ic_my_ble_disconnected);
            BleManager.getInstance().disconnectAllDevice();
            BleUtil.reset();
            return;
        }
        try {
            switch (status) {
                // Connected: hides the add button, shows the bed image, delete button, "ID:" plus
                // device name, and the label and dot from bos.
                case 1:
                    addBedImg.setVisibility(View.GONE);
                    bedImg.setVisibility(View.VISIBLE);
                    mDeleteV.setVisibility(View.VISIBLE);
                    bedName.setText("ID:" + UserDataCache.getInstance().getBleDeviceName());
                    ivBleConnect.setImageResource(R.mipmap.ic_my_ble_connected);
                    bedStatus.setText(bos.status==0?"离线":"在线");
                    statusView.setVisibility(View.VISIBLE);

                    statusView.setBackgroundResource(bos.status==0? R.drawable.circle_10_ff7925: R.drawable.circle_10_50d381);
                    break;
                // Saved but not connected: the same as case 1 except for the Bluetooth icon.
                case 2:
                    addBedImg.setVisibility(View.GONE);
                    bedImg.setVisibility(View.VISIBLE);
                    mDeleteV.setVisibility(View.VISIBLE);

                    ivBleConnect.setImageResource(R.mipmap.ic_my_ble_disconnected);
                    bedName.setText("ID:" + UserDataCache.getInstance().getBleDeviceName());
                    statusView.setVisibility(View.VISIBLE);

                    statusView.setBackgroundResource(bos.status==0? R.drawable.circle_10_ff7925: R.drawable.circle_10_50d381);
                    bedStatus.setText(bos.status==0?"离线":"在线");
                    break;
                // No bed: shows the add button and prompt, and removes the dot with GONE so it
                // takes no space.
                default:
                    addBedImg.setVisibility(View.VISIBLE);
                    bedImg.setVisibility(View.GONE);
                    mDeleteV.setVisibility(View.GONE);

                    bedName.setText("点击“+”连接智能床");
                    bedStatus.setText("未连接");

                    statusView.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Of these presenter callbacks, only addSelectFail (toast) and deleteBindSuccess (clear the
     * bed) do anything; the rest are empty.
     */
    @Override
    public void addSelectSuccess(EmptyObj result) {

    }

    @Override
    public void addSelectFail(String msg) {
        toast(msg);
    }

    @Override
    public void deleteSelectSuccess(ArrayList<BindDetailInfo> selectBaseResponse) {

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
    public void addBindSuccess(EmptyObj result) {

    }

    @Override
    public void addBindFail(String msg) {

    }

    @Override
    public void getBindSuccess(ArrayList<BindDetailInfo> selectBaseResponse) {

    }

    @Override
    public void getBindFail(String msg) {

    }

    @Override
    public void deleteBindSuccess(EmptyObj result) {
        clearBedInfo();
    }

    /**
     * Clears the bed in this order: cached name, App.deviceID, all BLE links, BleUtil state. Then
     * it posts EVENT_DELETE_BED for other subscribers and repaints.
     */
    private void clearBedInfo() {
        UserDataCache.getInstance().setBleDeviceName("");
        App.deviceID = "";
        BleManager.getInstance().disconnectAllDevice();
        BleUtil.reset();
        EventBus.getDefault().post(EventCode.EVENT_DELETE_BED);
        LogUtil.e("==test==resetBle 4 clearBedInfo");
        // The name was cleared first, so getStatusInBed returns 0 and the add-bed layout is shown.
        resetBle(getStatusInBed());
    }

    @Override
    public void deleteBindFail(String msg) {

    }

    @Override
    public void freshTokenSuccess(UserInfo userBaseResponse) {

    }

    @Override
    public void freshTokenFail(String msg) {

    }

    @Override
    public void updateUserSuccess() {

    }

    @Override
    public void updateUserFail(String msg) {

    }

    @Override
    public void updateImageHeaderSuccess(UserHeadResponse userHeadResponse) {

    }

    @Override
    public void updateImageHeaderFail(String msg) {

    }

    @Override
    public void getNewestUserDiarySuccess(ArrayList<UserBody> bodyArray) {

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

    @Override
    public void requestDeviceBindSuccess(ArrayList<BedBindStatus> selectBaseResponse) {

    }

    @Override
    public void requestDeviceBindFail(String msg) {

    }

    /**
     * Empty here; on this page the online status changes only through the event handled in
     * receiveEvent.
     */
    @Override
    public void getBedOnlineStatusSuccess(BedOnlineStatus bedOnlineStatus) {

    }
    @Override
    public void getBedOnlineStatusFail(String error) {

    }

    /**
     * Fallback avatar for the Glide error case: 1 gives the man icon, 2 the woman icon, and any
     * other value the generic head.
     */
    private int getIdFromSex(int sex) {
        if(1==sex){
            return R.mipmap.ic_head_man;
        }else if(2==sex){
            return R.mipmap.ic_head_woman;
        }else{
            return R.mipmap.ic_head;
        }
    }

}
