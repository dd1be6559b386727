/*
 * About screen that shows the installed app version, asks the presenter for the newest published
 * version, and offers an update popup when the server version is newer. initData fills the version
 * rows from the cached AppVersionInfo while canUpdate is still false. getNewestVersionSuccess then
 * replaces appVersionInfo, recomputes canUpdate and refreshes the same rows through updateVersion.
 * Clicks on the back arrow, the update row and the two agreement rows are routed through
 * onViewClicked, and the remaining MainContract.View callbacks do nothing here.
 */
package com.belririo.oldercare.activity.one;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.BaseMvpActivity;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.common.Tool;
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
import com.belririo.oldercare.util.AppUtils;
import com.belririo.oldercare.util.ScreenUtils;
import com.belririo.oldercare.util.xpopup.UpdatePopup;
import com.loveplusplus.update.UpdateDialog;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;

public class AboutActivity extends BaseMvpActivity<MainContract.Presenter> implements MainContract.View {

    @BindString(R.string.about_name)
    String title;
    @BindView(R.id.fakeStatusBar)
    View mFakeStatusBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvCurrentVersion)
    TextView tvCurrentVersion;
    @BindView(R.id.tvNewestVersion)
    TextView tvNewestVersion;
    @BindView(R.id.tvNewTip)
    TextView tvNewTip;
    @BindView(R.id.tvHardVersion)
    TextView tvHardVersion;
    @BindView(R.id.tvIcp)
    TextView tvIcp;

    /**
     * Starts as the cached copy from UserDataCache and is replaced by the server response; both
     * the popup and the download address read it.
     */
    AppVersionInfo appVersionInfo;
    /**
     * Set only by getNewestVersionSuccess, so until the network answer arrives the row shows the
     * current version and the popup stays closed.
     */
    boolean canUpdate = false;

    @Override
    public MainContract.Presenter initPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        tvTitle.setText(title);
        ivBack.setImageResource(R.mipmap.icon_back);
        ImmersionBar.setStatusBarView(this, mFakeStatusBar);
        tvIcp.setText("ICP备案号：浙ICP备09085203号-29A");
    }

    @Override
    public void initData() {
        appVersionInfo =UserDataCache.getInstance().getAppVersionInfo();
        // The request is asynchronous, so the rows below are first drawn from local data and
        // redrawn when the presenter calls back.
        mPresenter.getNewestVersion();
        try {
            // getVerName is wrapped because it may throw; on failure the current-version label
            // keeps its layout text.
            tvCurrentVersion.setText("版本V" + AppUtils.getVerName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateVersion();
    }

    @OnClick({R.id.ivBack, R.id.ll0, R.id.ll2, R.id.ll3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ll0:
                // Does nothing unless a newer version was found.
                showUpdate();
                break;
            case R.id.ll2:
                // Each agreement row opens a titled web page through launchWeb.
                launchWeb("用户协议", "https://portal.example/thirdAdmin/appPrivate/api/user_license?app_name=yang_lao_yang_hu");
                break;
            case R.id.ll3:
                launchWeb("隐私政策", "https://portal.example/thirdAdmin/appPrivate/api/private_policy?app_name=yang_lao_yang_hu");
                break;
        }
    }

    private void showUpdate() {
        if (canUpdate) {
            // The popup can't be closed by tapping outside or pressing back, and it may span the
            // full screen width.
            new XPopup.Builder(context)
                    .hasShadowBg(true)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .maxWidth(ScreenUtils.getScreenWidth(context))
                    .asCustom(new UpdatePopup(context, appVersionInfo, new UpdatePopup.OnPopClickListener() {
                        @Override
                        public void update(String path) {
                            try {
                                // The path handed over by the popup is ignored; the download
                                // always uses the address stored in appVersionInfo.
                                UpdateDialog.goToDownload(context, appVersionInfo.download_address);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }))
                    .show();
        }
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        event.getCode();
    }

    @Override
    public void updateUserSuccess() {

    }

    @Override
    public void updateUserFail(String msg) {

    }

    @Override
    public void updateImageHeaderSuccess(UserHeadResponse data) {

    }

    @Override
    public void updateImageHeaderFail(String msg) {

    }

    @Override
    public void getNewestUserDiarySuccess(ArrayList<UserBody> data) {

    }

    @Override
    public void getNewestUserDiaryFail(String msg) {

    }

    @Override
    public void getNewestVersionSuccess(AppVersionInfo data) {
        try {
            this.appVersionInfo = data;
            // Both version strings are split on a literal dot, which the regex must escape because
            // a bare dot matches any character; e.g. "1.2.10" becomes ["1","2","10"], and
            // Tool.checkVersion decides from the two arrays whether an update is offered. A null
            // or malformed version lands in the catch, and canUpdate keeps its previous value.
            canUpdate = Tool.checkVersion(AppUtils.getVerName().split("\\."), data.version.split("\\."));
            updateVersion();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateVersion() {
        try {
            // INVISIBLE rather than GONE keeps the tip's space in the layout, so the row doesn't
            // shift when the tip appears.
            tvNewTip.setVisibility(canUpdate ? View.VISIBLE : View.INVISIBLE);
            // With an update the label shows the server version; otherwise it shows the installed
            // one, e.g. "发现新版本V2.0.1" versus "最新版本V2.0.0".
            tvNewestVersion.setText(canUpdate ? "发现新版本V" + appVersionInfo.version : "最新版本V" + AppUtils.getVerName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getNewestVersionFail(String msg) {
        // A failed version request surfaces only as a toast, and the rows keep what initData drew.
        toast(msg);
    }

    /**
     * The callbacks from here on serve other screens of the shared contract and are left empty.
     */
    @Override
    public void requestDeviceBindSuccess(ArrayList<BedBindStatus> data) {

    }

    @Override
    public void requestDeviceBindFail(String msg) {

    }

    @Override
    public void getBindSuccess(ArrayList<BindDetailInfo> data) {

    }

    @Override
    public void getBindFail(String msg) {

    }

    @Override
    public void addBindSuccess(EmptyObj data) {

    }

    @Override
    public void addBindFail(String msg) {

    }

    @Override
    public void deleteBindSuccess(EmptyObj data) {

    }

    @Override
    public void deleteBindFail(String msg) {

    }

    @Override
    public void freshTokenSuccess(UserInfo data) {

    }

    @Override
    public void freshTokenFail(String msg) {

    }

    @Override
    public void getBedOnlineStatusSuccess(BedOnlineStatus data) {

    }

    @Override
    public void getBedOnlineStatusFail(String msg) {

    }

    @Override
    public void getSelectSuccess(SelectInfo data) {

    }

    @Override
    public void getSelectFail(String msg) {

    }

    @Override
    public void addSelectSuccess(EmptyObj data) {

    }

    @Override
    public void addSelectFail(String msg) {

    }

    @Override
    public void deleteSelectSuccess(ArrayList<BindDetailInfo> data) {

    }

    @Override
    public void deleteSelectFail(String msg) {

    }
}
