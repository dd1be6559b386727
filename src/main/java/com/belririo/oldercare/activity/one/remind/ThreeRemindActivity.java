/*
 * Shows the reminder settings screen: a switch mirrors the cached user's warn_switch flag, three
 * rows open RemindExampleActivity with a title extra, and an info icon opens RemindIntroActivity.
 * Tapping the switch goes through checkRemindSwitch. If the cache says the reminder is off and a
 * contact name or phone is missing, it first asks for a contact in a popup, saves it with a direct
 * Api call and then sends warn_switch 1. Otherwise it sends the new warn_switch value through the
 * presenter. UserDataCache is the shared state: updateUserSuccess writes the switch state into it,
 * and each failure or cancel path in this class resets the switch from it.
 */
package com.belririo.oldercare.activity.one.remind;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.BaseMvpActivity;
import com.belririo.oldercare.activity.base.BaseRespose;
import com.belririo.oldercare.activity.base.retrofit.BaseObserver;
import com.belririo.oldercare.activity.base.retrofit.RxSchedulers;
import com.belririo.oldercare.api.Api;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.contract.MainContract;
import com.belririo.oldercare.model.AppVersionInfo;
import com.belririo.oldercare.model.BindDetailInfo;
import com.belririo.oldercare.model.UserInfo;
import com.belririo.oldercare.model.bed.BedBindStatus;
import com.belririo.oldercare.model.bed.BedOnlineStatus;
import com.belririo.oldercare.model.bed.SelectInfo;
import com.belririo.oldercare.model.http.EmptyObj;
import com.belririo.oldercare.model.http.response.UserHeadResponse;
import com.belririo.oldercare.model.user.UserBody;
import com.belririo.oldercare.presenter.MainPresenter;
import com.belririo.oldercare.util.ScreenUtils;
import com.belririo.oldercare.util.UIHelper;
import com.belririo.oldercare.util.xpopup.ContactInfoPopup;
import com.kyleduo.switchbutton.SwitchButton;
import com.lxj.xpopup.XPopup;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Of the MainContract.View callbacks, only the user-update ones do anything here; all the others
 * are left empty.
 */
public class ThreeRemindActivity extends BaseMvpActivity<MainContract.Presenter> implements MainContract.View{

    @BindView(R.id.fakeStatusBar)
    View fakeStatusBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    /**
     * Resolved from resources when the view binding is created, and shown in the header by
     * initView.
     */
    @BindString(R.string.title_three_remind)
    String title;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.sb0)
    SwitchButton sb0;
    @BindView(R.id.tvOpenStatus)
    TextView tvOpenStatus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_three_remind;
    }

    @Override
    public MainContract.Presenter initPresenter() {
        return new MainPresenter(this);
    }

    /**
     * Lets ImmersionBar fit fakeStatusBar to the status bar, and turns the header's right icon
     * into the visible entry point to the intro screen.
     */
    @Override
    public void initView() {
        ImmersionBar.setStatusBarView(this, fakeStatusBar);
        ivBack.setImageResource(R.mipmap.icon_back);
        tvTitle.setText(title);
        ivMore.setImageResource(R.mipmap.ic_remind_info);
        ivMore.setVisibility(View.VISIBLE);
    }

    /**
     * warn_switch is read as 1 for on and any other value for off. The listener only updates
     * tvOpenStatus; the server request is made from the click handler, so setting the checked
     * state from code sends nothing.
     */
    @Override
    public void initData() {
        try {
            sb0.setChecked(UserDataCache.getInstance().getUser().warn_switch ==1);
            tvOpenStatus.setVisibility(UserDataCache.getInstance().getUser().warn_switch ==1? View.VISIBLE:View.INVISIBLE);
            sb0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    tvOpenStatus.setVisibility(sb0.isChecked()? View.VISIBLE:View.INVISIBLE);
                }
            });
        } catch (Exception e) {
            // If reading the cached user throws, the exception is printed and the switch keeps its
            // layout default with no listener attached.
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ivBack)
    public void onBack(){
        finish();
    }

    @OnClick(R.id.ivMore)
    public void goIntro(){
        UIHelper.toActivityCommon(context, RemindIntroActivity.class);
    }

    /**
     * One handler serves the three example rows and the switch; each row opens the same example
     * screen and differs only in the title extra it passes.
     */
    @OnClick({R.id.ll0,R.id.ll1,R.id.ll2,R.id.sb0})
    public void ovViewClicked(View view){

        Intent intent_remind_example = new Intent(context, RemindExampleActivity.class);
        switch (view.getId()) {
            case R.id.ll0:
                intent_remind_example.putExtra("title", "心率");
                startActivity(intent_remind_example);
                break;
            case R.id.ll1:
                intent_remind_example.putExtra("title", "呼吸率");
                startActivity(intent_remind_example);
                break;
            case R.id.ll2:
                intent_remind_example.putExtra("title", "离床检测");
                startActivity(intent_remind_example);
                break;
            // Passes the switch's checked state as it is when the click is handled.
            case R.id.sb0:

                checkRemindSwitch(sb0.isChecked());

                break;
            default:
                break;
        }
    }

    /**
     * The popup branch is chosen from the cached warn_switch, not from isChecked. For example,
     * cached warn_switch 0 with contact_name empty opens the popup whatever isChecked is, while
     * cached warn_switch 1 always goes to the else branch and sends isChecked.
     */
    private void checkRemindSwitch(boolean isChecked){
        // Turning the reminder on without a saved contact asks for one first
        if (UserDataCache.getInstance().getUser().warn_switch ==0&&(TextUtils.isEmpty(UserDataCache.getInstance().getUser().contact_phone)||TextUtils.isEmpty(UserDataCache.getInstance().getUser().contact_name))){
            // maxWidth is the full screen width so the popup may span the screen, and tapping
            // outside dismisses it.
            new XPopup.Builder(context)
                    .hasShadowBg(true)
                    .dismissOnTouchOutside(true)
                    .maxWidth(ScreenUtils.getScreenWidth(context))
                    .asCustom(new ContactInfoPopup(context, new ContactInfoPopup.OnPopClickListener() {
                        @Override
                        public void onPopClick(String name ,String tel) {
                            // The contact is saved first with a direct Api call rather than
                            // through the presenter. The loading dialog opened here stays up
                            // through the follow-up warn_switch request made in
                            // updateUserSuccess2.
                            ThreeRemindActivity.this.showLoadingDialog("");
                            Map<String, Object> map = new HashMap<>();
                            map.put("id", UserDataCache.getInstance().getUser().id);
                            map.put("contact_name", name);
                            map.put("contact_phone", tel);
                            Api.getInstance().updateUserInfoMap(map).doOnSubscribe(new Consumer<Disposable>() {
                                @Override
                                public void accept(Disposable disposable) throws Exception {

                                    addDisposable(disposable);
                                }
                            }).compose(RxSchedulers.<BaseRespose<EmptyObj>>io_main())
                                    .subscribe(new BaseObserver<BaseRespose<EmptyObj>>() {
                                        @Override
                                        protected void onSuccess(BaseRespose<EmptyObj> baseRespose) {
                                            if (baseRespose==null){
                                                return;
                                            }
                                            if (baseRespose.isSuccess()){
                                                // Only a success response triggers the second
                                                // request; a failure message goes to
                                                // updateUserFail2, which resets the switch.
                                                updateUserSuccess2(name,tel);
                                            }else {
                                                updateUserFail2(baseRespose.msg);
                                            }
                                        }

                                        @Override
                                        protected void onError(String errorMsg,int code) {
                                            // Transport errors reuse updateUserFail, which
                                            // dismisses the dialog, shows the message and restores
                                            // the switch from the cache.
                                            ThreeRemindActivity.this.updateUserFail(errorMsg);
                                        }
                                    });

                        }

                        @Override
                        public void onCancel() {
                            // Cancelling leaves the cache untouched and sets the switch back to
                            // the cached state, undoing the tap.
                            sb0.setChecked(UserDataCache.getInstance().getUser().warn_switch ==1);
                        }
                    }))
                    .show();
        }else {
            // Here the contact is already present or the reminder is currently on, so only id and
            // warn_switch are sent: 1 when checked, 0 otherwise.
            ThreeRemindActivity.this.showLoadingDialog("");
            Map<String, Object> map = new HashMap<>();
            map.put("id", UserDataCache.getInstance().getUser().id);
            map.put("warn_switch", isChecked?1:0);
            mPresenter.updateUser(map);
        }
    }


    @Override
    protected void receiveEvent(BaseEvent event) {
        event.getCode();
    }

    /**
     * Commits the change to the cache once the update succeeds. The value comes from the switch at
     * the moment the response arrives, so the cache follows what the user sees.
     */
    @Override
    public void updateUserSuccess() {
        try {
            dismissLoadingDialog();
            toast("设置成功");
            UserInfo user = UserDataCache.getInstance().getUser();
            user.warn_switch = sb0.isChecked()?1:0;
            UserDataCache.getInstance().setUser(user);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * The cache still holds the previous warn_switch, so resetting the switch from it undoes the
     * user's toggle.
     */
    @Override
    public void updateUserFail(String errMsg) {
        dismissLoadingDialog();
        toast(errMsg);
        sb0.setChecked(UserDataCache.getInstance().getUser().warn_switch ==1);
    }

    /**
     * Stores the new contact in the cache before requesting warn_switch 1, so a later tap finds
     * the contact present and skips the popup. A failure in this cache write is printed but does
     * not stop the warn_switch request.
     */
    private void updateUserSuccess2(String name,String tel){
        try {
            UserInfo user = UserDataCache.getInstance().getUser();
            user.contact_name = name;
            user.contact_phone = tel;
            UserDataCache.getInstance().setUser(user);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", UserDataCache.getInstance().getUser().id);
        map.put("warn_switch", 1);
        mPresenter.updateUser(map);
    }

    /**
     * Same reset as updateUserFail, used when the contact save returns a non-success response.
     */
    private void updateUserFail2(String errMsg) {
        dismissLoadingDialog();
        toast(errMsg);
        sb0.setChecked(UserDataCache.getInstance().getUser().warn_switch ==1);
    }

    @Override
    public void addSelectSuccess(EmptyObj emptyObj) {

    }

    @Override
    public void addSelectFail(String errMsg) {

    }

    @Override
    public void addBindSuccess(EmptyObj emptyObj) {

    }

    @Override
    public void addBindFail(String errMsg) {

    }

    @Override
    public void updateImageHeaderSuccess(UserHeadResponse response) {

    }

    @Override
    public void updateImageHeaderFail(String errMsg) {

    }

    @Override
    public void getSelectSuccess(SelectInfo selectInfo) {

    }

    @Override
    public void getSelectFail(String errMsg) {

    }

    @Override
    public void getBindSuccess(ArrayList<BindDetailInfo> lb) {

    }

    @Override
    public void getBindFail(String errMsg) {

    }

    @Override
    public void getNewestUserDiarySuccess(ArrayList<UserBody> lu) {

    }

    @Override
    public void getNewestUserDiaryFail(String errMsg) {

    }

    @Override
    public void freshTokenSuccess(UserInfo ub) {

    }

    @Override
    public void getBedOnlineStatusSuccess(BedOnlineStatus bedOnlineStatus) {

    }

    @Override
    public void getBedOnlineStatusFail(String errMsg) {

    }

    @Override
    public void requestDeviceBindSuccess(ArrayList<BedBindStatus> lb) {

    }

    @Override
    public void requestDeviceBindFail(String errMsg) {

    }

    @Override
    public void getNewestVersionSuccess(AppVersionInfo appVersionInfo) {

    }

    @Override
    public void getNewestVersionFail(String errMsg) {

    }

    @Override
    public void freshTokenFail(String errMsg) {

    }

    @Override
    public void deleteBindSuccess(EmptyObj emptyObj) {

    }

    @Override
    public void deleteSelectSuccess(ArrayList<BindDetailInfo> arrayList) {

    }

    @Override
    public void deleteSelectFail(String errMsg) {

    }

    @Override
    public void deleteBindFail(String errMsg) {

    }


}
