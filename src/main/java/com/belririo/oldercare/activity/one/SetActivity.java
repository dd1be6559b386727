/*
 * Settings screen with a data-collection switch, links to password change, about and feedback
 * screens, logout, account deletion and a device configuration flow. Every bound view's click goes
 * through onViewClicked, which dispatches on the view id. The switch sends a profile update
 * directly through Api, and its checked state is then reconciled with the cached user's
 * data_switch on success or failure. Account deletion goes through the LoginPresenter, whose
 * callbacks deleteUserSuccess and deleteUserFail land here. The configuration entry asks for
 * location permission first, then either opens a scanner through the registered launcher or asks
 * the system to turn on Bluetooth.
 */
package com.belririo.oldercare.activity.one;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.clj.fastble.BleManager;
import com.gyf.immersionbar.ImmersionBar;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.BaseMvpActivity;
import com.belririo.oldercare.activity.base.BaseRespose;
import com.belririo.oldercare.activity.base.retrofit.BaseObserver;
import com.belririo.oldercare.activity.base.retrofit.RxSchedulers;
import com.belririo.oldercare.activity.one.connect.ConnectActivity;
import com.belririo.oldercare.activity.one.login.ChangePassActivity;
import com.belririo.oldercare.activity.one.user.FeedActivity;
import com.belririo.oldercare.api.Api;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.common.Tool;
import com.belririo.oldercare.contract.LoginContract;
import com.belririo.oldercare.model.UserInfo;
import com.belririo.oldercare.model.VerCode;
import com.belririo.oldercare.model.http.EmptyObj;
import com.belririo.oldercare.out.bean.ExplainBean;
import com.belririo.oldercare.out.popup.ExplainBottomPopup;
import com.belririo.oldercare.presenter.LoginPresenter;
import com.belririo.oldercare.util.LogUtil;
import com.belririo.oldercare.util.UIHelper;
import com.belririo.oldercare.util.permission.LocationUtils;
import com.belririo.oldercare.util.xpopup.ConfirmPopup;
import com.belririo.oldercare.util.xpopup.DeletePopup;
import com.kyleduo.switchbutton.SwitchButton;
import com.lxj.xpopup.XPopup;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetActivity extends BaseMvpActivity<LoginContract.Presenter> implements   LoginContract.View {


    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.fakeStatusBar)
    View mFakeStatusBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindString(R.string.title_set)
    String title;
    /**
     * Mirrors the cached user's data_switch, where 1 means on; it is set in initData, after a
     * successful update and when an update fails.
     */
    @BindView(R.id.sb0)
    SwitchButton sb0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set;
    }


    @Override
    public LoginContract.Presenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void initView() {
        tvTitle.setText(title);
        ivBack.setImageResource(R.mipmap.icon_back);
        ImmersionBar.setStatusBarView(this,mFakeStatusBar);
    }

    /**
     * Reads the cached user once; when there is none, the switch keeps its layout default, and any
     * exception is printed rather than thrown.
     */
    @Override
    public void initData() {
        try {
            UserInfo user = UserDataCache.getInstance().getUser();
            if(null!=user){
                // Only the value 1 counts as on, so 0 or any other value shows the switch as off.
                sb0.setChecked(user.data_switch==1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void receiveEvent(BaseEvent event) {

    }

    @OnClick({R.id.ivBack, R.id.tvConfirm,R.id.llConfig,R.id.llChangePassword,R.id.ll2,R.id.ll3,R.id.ll4,R.id.tvDelete,R.id.ivDataTip,R.id.sb0})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
              finish();
                break;
            // Sends whatever checked state the switch reports at click time; the visible state is
            // only confirmed or reverted once the request finishes.
            case R.id.sb0:
                setUserInfo(sb0.isChecked());
                break;
            case R.id.ivDataTip:
                // One title and text pair explains that turning the data switch off stops
                // collecting and uploading vital-sign data. The bottom popup that shows it is
                // capped at the dp_600 dimension.
                List<ExplainBean> datas = new ArrayList<>();
                datas.add(new ExplainBean("数据开关","关闭数据开关后，将不再收集和上传您的体征数据，无法查看实时数据和生成睡眠报告。"));
                new XPopup.Builder(context)
                        .hasShadowBg(true)
                        .maxHeight((int)getResources().getDimension(R.dimen.dp_600))
                        .dismissOnTouchOutside(true)
                        .enableDrag(false)
                        .navigationBarColor(ContextCompat.getColor(context, R.color.white))
                        .asCustom(new ExplainBottomPopup(context, datas))
                        .show();
                break;
            case R.id.llConfig:
                checkPermission();
                break;
            case R.id.llChangePassword:
                UIHelper.toActivityCommon(context, ChangePassActivity.class);
                break;
            case R.id.ll3:
                UIHelper.toActivityCommon(context, AboutActivity.class);
                break;
            case R.id.ll4:
                UIHelper.toActivityCommon(context, FeedActivity.class);
                break;
            case R.id.tvConfirm:
                // Logout needs confirmation, and a tap outside does not close the popup; only the
                // popup's tvConfirm id leads to logout, and any other id does nothing here.
                new XPopup.Builder(context)
                        .dismissOnTouchOutside(false)
                        .asCustom(new ConfirmPopup(context, "是否确定退出登录？", "确定", "取消", new ConfirmPopup.OnPopClickListener() {
                            @Override
                            public void onPopClick(View view) {
                                switch (view.getId()){
                                    case R.id.tvConfirm:
                                        logout();
                                        break;
                                }
                            }
                        }))
                        .show();
                break;
            case R.id.tvDelete:
                // Deletion also needs an explicit confirm in its popup, with the same rule that
                // only tvConfirm acts.
                new XPopup.Builder(context)
                        .hasShadowBg(true)
                        .dismissOnTouchOutside(false)
                        .asCustom(new DeletePopup(context,new DeletePopup.OnPopClickListener() {
                            @Override
                            public void onPopClick(View view) {
                                switch (view.getId()){
                                    case R.id.tvConfirm:
                                        deleteUser();
                                        break;
                                }
                            }
                        }))
                        .show();
                break;
        }
    }

    /**
     * Precondition: a cached user must exist, since its id is read directly with no null check.
     * The request map carries just that id.
     */
    private void deleteUser(){
        Map<String,Object> map=new HashMap<>();
        map.put("id", UserDataCache.getInstance().getUser().id);
        mPresenter.deleteUser(map);
    }

    @Override
    public void deleteUserFail(String e) {
        toast(e);
    }

    @Override
    public void deleteUserSuccess() {
        // Successful deletion ends the session through the same Tool.logout call used by the
        // logout button.
        Tool.logout(this);
    }


    /**
     * Shows the loading dialog before the request, and only updateUserSuccess or updateUserFail
     * dismisses it. data_switch is sent as 1 when checked and 0 otherwise; for example, turning
     * the switch off sends id plus data_switch 0.
     */
    private void setUserInfo(boolean isChecked){
        showLoadingDialog("");
        Map<String,Object> map=new HashMap<>();
        map.put("id",UserDataCache.getInstance().getUser().id);
        map.put("data_switch",isChecked?1:0);
        Api.getInstance().updateUserInfoMap(map)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The subscription is handed to addDisposable as soon as it is subscribed.
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseRespose<EmptyObj>>() {
                    @Override
                    protected void onSuccess(BaseRespose<EmptyObj> t) {
                        // A null body returns early, so neither outcome handler runs for it.
                        if(null==t){
                            return;
                        }
                        if(t.isSuccess()){
                            updateUserSuccess();
                        } else {
                            updateUserFail(t.msg);
                        }
                    }

                    @Override
                    protected void onError(String msg, int code) {
                        updateUserFail(msg);
                    }
                });
    }
    /**
     * Writes the switch state back into the cache only after the server accepts it. Later reads
     * and any failure rollback therefore use the confirmed value.
     */
    private void updateUserSuccess() {
        try {
            dismissLoadingDialog();
            toast("设置成功");
            UserInfo userInfo = UserDataCache.getInstance().getUser();
            userInfo.data_switch=sb0.isChecked()?1:0;
            UserDataCache.getInstance().setUser(userInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateUserFail(String msg) {
        dismissLoadingDialog();
        toast(msg);
        // Rolls the switch back to the cached value, which still holds the state from before the
        // request. Example: the cache holds 1, the user turns the switch off, the request fails,
        // and the switch returns to on.
        sb0.setChecked(UserDataCache.getInstance().getUser().data_switch==1);
    }


    private void logout(){
        Tool.logout(this);
    }

    /**
     * When Bluetooth is on, launches the scanner with ConnectActivity as its capture screen and
     * the extra aim set to 1. Otherwise it fires the system enable-Bluetooth request with request
     * code 123. Exceptions are printed rather than thrown.
     */
    private void goWifi4() {
        try {
            if (BleManager.getInstance().isBlueEnable()) {
                barcodeLauncher.launch(new ScanOptions()
                        .setOrientationLocked(false)
                        .addExtra("aim",1)
                        .setCaptureActivity(ConnectActivity.class));
            } else {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, 123);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void checkPermission(){
        // goWifi4 runs only from the next() callback, so the scan or the Bluetooth request follows
        // the permission step.
        LocationUtils.requestLocationPermission(context, new LocationUtils.LocationBack() {
            @Override
            public void next() {
                SetActivity.this.goWifi4();
            }
        });
    }


    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult before
     * the activity is started. The scan result is only logged here.
     */
    private final ActivityResultLauncher<ScanOptions> barcodeLauncher = registerForActivityResult(new ScanContract(),
            result -> {
                LogUtil.e("==SetActivity==scan"+result.getContents());
            });


    /**
     * The login, password and verification-code callbacks of the contract are left empty on this
     * screen.
     */
    @Override
    public void loginPasswordSuccess(UserInfo userInfo) {

    }

    @Override
    public void loginPasswordFail(int code, String msg) {

    }

    @Override
    public void initPasswordSuccess() {

    }

    @Override
    public void initPasswordFailure(String msg) {

    }

    @Override
    public void getCodeSuccess() {

    }

    @Override
    public void getCodeFailure(int code, String msg) {

    }

    @Override
    public void verCodeSuccess(VerCode verCode) {

    }

    @Override
    public void verCodeFailure(String msg) {

    }


}
