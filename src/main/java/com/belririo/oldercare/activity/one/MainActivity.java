/*
 * Hosts the three main pages in a swipe-disabled ViewPager2 and handles the work around them: tab
 * styling, status-bar colours, a draggable floating bubble that offers a ready-made question for
 * the AI screen, bed binding and BLE connection, notification routing, token refresh and update
 * checks. Much of the flow runs through EventBus codes, and this activity both sends and receives
 * some of them, such as EVENTBUS_GO_SCAN and EVENTBUS_HOME_ONLINE_REQUEST. The presenter calls
 * back into the MainContract.View methods, which store results in UserDataCache or broadcast them
 * again. The shared fields question, positions and the two Disposables tie these paths together:
 * the tip builders write question and goAi reads it, while onPause and onDestroy dispose both
 * streams.
 */
package com.belririo.oldercare.activity.one;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.clj.fastble.BleManager;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.window.EasyWindow;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import com.belririo.oldercare.App;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.BaseMvpActivity;
import com.belririo.oldercare.activity.base.EventBusUtils;
import com.belririo.oldercare.activity.one.adapter.FragmentAdapter;
import com.belririo.oldercare.activity.one.ai.AiActivity;
import com.belririo.oldercare.activity.one.ai.ui.RightSideVerticalDraggable;
import com.belririo.oldercare.activity.one.connect.ConnectActivity;
import com.belririo.oldercare.activity.one.fragment.main.MainFragment;
import com.belririo.oldercare.activity.one.fragment.main.MyFragment;
import com.belririo.oldercare.activity.one.fragment.main.Report3DFragment;
import com.belririo.oldercare.activity.one.login.LoginCodeActivity;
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
import com.belririo.oldercare.model.report.ReportDay;
import com.belririo.oldercare.model.trend.TrendCycle;
import com.belririo.oldercare.model.user.UserBody;
import com.belririo.oldercare.out.BleUtil;
import com.belririo.oldercare.presenter.MainPresenter;
import com.belririo.oldercare.push.TagAliasOperatorHelper;
import com.belririo.oldercare.util.AppUtils;
import com.belririo.oldercare.util.CommonUtils;
import com.belririo.oldercare.util.EventCode;
import com.belririo.oldercare.util.JsonHelp;
import com.belririo.oldercare.util.LogUtil;
import com.belririo.oldercare.util.ScreenUtils;
import com.belririo.oldercare.util.permission.LocationUtils;
import com.belririo.oldercare.util.xpopup.ConfirmSingleHasTitlePopup;
import com.belririo.oldercare.util.xpopup.UpdatePopup;
import com.belririo.oldercare.viewmodel.TrendViewModel;
import com.loveplusplus.update.UpdateDialog;
import com.lxj.xpopup.XPopup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class MainActivity extends BaseMvpActivity<MainContract.Presenter> implements MainContract.View {
    @BindView(R.id.mHome)
    TextView mHome;
    @BindView(R.id.mReport)
    TextView mReport;
    @BindView(R.id.mMy)
    TextView mMy;
    @BindView(R.id.vpMain)
    ViewPager2 vpMain;

    TrendViewModel viewModel;
    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Ten-second stream started by EVENT_BLE_NOTIFY_SUCCESS; it is set to null after disposal so
     * disposeClose and EVENT_DELETE_BED can each run without acting twice.
     */
    Disposable disposable;
    /**
     * Five-second online-status poll created in each onResume and disposed in onPause, so polling
     * runs only while the activity is resumed.
     */
    Disposable disposable2;
    /**
     * The last question built for the bubble, which goAi passes to AiActivity. Each builder resets
     * it to an empty string first, so a page or sub-page with no matching case leaves it empty;
     * closing the bubble also clears it.
     */
    String question = "";
    /**
     * Index 0 holds the active trend sub-page of the home page and index 1 the active sub-page of
     * the report page, as reported by EVENTBUS_AI_CHANGE_MAIN and EVENTBUS_AI_CHANGE_REPORT. Index
     * 0 starts at -1, so the first non-negative value always counts as a change; index 1 starts at
     * 0, so a first report event carrying 0 is ignored.
     */
    int [] positions = new int[] {-1,0,-1};

    /**
     * 首页有关ai消息的显示的圆球和悬浮窗控件
     */
    RelativeLayout rvBot;
    ImageView ivBot,ivClose;
    LinearLayout llLeft;
    TextView tvMsg;

    @Override
    public void initView() {}
    @Override
    public MainContract.Presenter initPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new MainFragment());
        fragmentList.add(new Report3DFragment());
        fragmentList.add(new MyFragment());
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(),
                getLifecycle(), fragmentList);
        vpMain.setAdapter(fragmentAdapter);
        // With three pages, an offscreen limit of 2 keeps every fragment within reach of the
        // current one, so switching tabs does not recreate them.
        vpMain.setOffscreenPageLimit(2);
        // Swiping is off, so pages change only through setCurrentItem calls from the tabs, events
        // and notification intents.
        vpMain.setUserInputEnabled(false);
        vpMain.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Broadcasts the new index to any EventBus subscriber before this activity
                // restyles the tabs and updates the bubble.
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_HOME_PAGE_CHANGE, position));
                changeTab(position);
                //AI的提示逻辑
                checkAiTip(position);
                // The status bar gets dark text only on page 0. onResume repeats the same setup
                // from the current item, so the bar is correct after returning from another
                // screen.
                ImmersionBar.with((Activity) context).fitsSystemWindows(false)
                        .statusBarColor(R.color.transparent).statusBarDarkFont(position == 0).autoStatusBarDarkModeEnable(false)
                        .navigationBarDarkIcon(true).navigationBarColor(R.color.white).init();
            }
        });
        // This runs only when the cache has no record of the location permission, and its callback
        // then tries to connect to the stored device. In other cases BLE starts later through
        // getBindSuccess.
        if (!UserDataCache.getInstance().getPermissionLocation()) {
            LocationUtils.requestLocationPermission(context, new LocationUtils.LocationBack() {
                @Override
                public void next() {
                   startBle();
                }
            });
        }
        vpMain.setCurrentItem(0);

        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
         // The factory and the activity scope keep the same TrendViewModel instance across
         // configuration changes.
         viewModel = new ViewModelProvider(this, factory)
                .get(TrendViewModel.class);
        viewModel.getTrendCycle().observe(this, new Observer<TrendCycle>() {
            @Override
            public void onChanged(TrendCycle body) {
            }
        });
        // Creates the floating bubble. setFloatMsg does nothing until this has set
        // hadCreatrFloatWindow.
        initFloatWindow();
    }
    @Override
    public void initData() {
        test();
        // Applies navigation extras from the launching intent. onNewIntent does the same for later
        // notification taps.
        jpushDeal(getIntent());
        // Refreshes the token at most once per calendar day. freshTokenSuccess writes the stored
        // date in the same yyyy-MM-dd form, so a match means today's refresh already succeeded.
        // The version check runs either here or after a successful refresh; a failed refresh leads
        // to the re-login dialog instead.
        if(!UserDataCache.getInstance().getFreshTokenDate().equals(DateTime.now().toString("yyyy-MM-dd"))){
            LogUtil.e("==main==fresh token");
            Map<String,Object> map = new HashMap<>();
            map.put("token",UserDataCache.getInstance().getToken());
            mPresenter.freshToken(map);
        }else{
            mPresenter.getNewestVersion();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //点击通知进来
        clearBadge();
        // The new intent is handled directly, and getIntent still returns the one that created the
        // activity.
        jpushDeal(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.e("==============onResume");
        //进入前台应先清除角标
        clearBadge();
        // Restarts the bubble animation that onPause stopped.
        animBot(1);
        ImmersionBar.with((Activity) context).fitsSystemWindows(false)
                .statusBarColor(R.color.transparent).statusBarDarkFont(vpMain.getCurrentItem() == 0).autoStatusBarDarkModeEnable(false)
                .navigationBarDarkIcon(true).navigationBarColor(R.color.white).init();
        // Reads the bindings again on every resume. getBindSuccess then picks the selected device
        // and starts BLE, or clears the device.
        if(UserDataCache.getInstance().getUser()!=null){
            mPresenter.getBind( UserDataCache.getInstance().getUser().id);//uid
        }
        // Paired with setResume(false) in onPause.
        BleUtil.setResume(true);

        try {
            // One request is sent right away and the interval's first tick at 0 s sends another,
            // followed by one every 5 s. Each tick posts EVENTBUS_HOME_ONLINE_REQUEST from an io
            // thread, and receiveEvent turns it into a presenter call only when the network is up
            // and a device is stored.
            EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_HOME_ONLINE_REQUEST, ""));
             disposable2 = Observable.interval(0, 5, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .subscribe(aLong -> {
                                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_HOME_ONLINE_REQUEST, ""));
                            });
        }catch (Exception e){e.printStackTrace();}
        EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_MAIN_ONRESUME, ""));
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        LogUtil.e("==============onResumeFragments"+vpMain.getCurrentItem());
    }

    /**
     * 清除角标方法
     */
    private void clearBadge(){
        // Each badge step has its own try, so a failure in the push call does not skip the
        // launcher call.
        try {
            JPushInterface.setBadgeNumber(context,0);
        }catch (Exception e){e.printStackTrace();}
        try {
            final String launcherClassName = "com.belririo.oldercare.activity.one.SplashActivity";
            String BRAND = Build.BRAND.toLowerCase();
            LogUtil.e("==test==");
            // For the two checked brand prefixes, the badge is also reset through a launcher
            // content-provider call carrying the package, the launcher class and a count of 0.
            // Other brands rely only on the push library call above.
            if (BRAND.startsWith("huawei") || BRAND.startsWith("hongmeng")) {
                Bundle localBundle = new Bundle();
                localBundle.putString("package", "com.belririo.oldercare");
                localBundle.putString("class",launcherClassName);
                localBundle.putInt("badgenumber", 0);
                context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, localBundle);
            }
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the animation and both streams, so nothing ticks while another screen is in front.
        animBot(0);
        BleUtil.setResume(false);
        disposeClose();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the BLE state and clears queued mHandler work. disposeClose checks for null, so
        // calling it again after onPause does nothing more.
        BleUtil.reset();
        mHandler.removeCallbacksAndMessages(null);
        disposeClose();
    }
    /**
     * Disposes each stream in its own try and sets it to null, so repeated calls do no harm.
     */
    private void disposeClose() {
        try{
            if (disposable != null) {
                disposable.dispose();
                disposable = null;
            }
        }catch (Exception e){e.printStackTrace();}
        //主页需要查询
        try{
            if (disposable2 != null) {
                disposable2.dispose();
                disposable2 = null;
            }
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Tab taps only change the page. The styling follows from onPageSelected, which ViewPager2
     * fires when the item changes.
     */
    @OnClick({R.id.mHome,R.id.mReport,R.id.mMy})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.mHome:
                vpMain.setCurrentItem(0);
                break;
            case R.id.mReport:
                vpMain.setCurrentItem(1);
                break;
            case R.id.mMy:
                vpMain.setCurrentItem(2);
                break;
        }
    }
    /**
     * Exactly one tab gets its selected icon and the darker black_p_60 text, while the other two
     * get unselected icons and black_p_30. Positions outside 0 to 2 change nothing.
     */
    private void changeTab(int position) {
        switch (position){
            case 0:
                setDrawable(R.mipmap.ic_home_select,mHome);
                setDrawable(R.mipmap.ic_report_unselect,mReport);
                setDrawable(R.mipmap.ic_mine_unselect,mMy);
                mHome.setTextColor(ContextCompat.getColor(this,R.color.black_p_60));
                mReport.setTextColor(ContextCompat.getColor(this,R.color.black_p_30));
                mMy.setTextColor(ContextCompat.getColor(this,R.color.black_p_30));
                break;
            case 1:
                setDrawable(R.mipmap.ic_home_unselect,mHome);
                setDrawable(R.mipmap.ic_report_select,mReport);
                setDrawable(R.mipmap.ic_mine_unselect,mMy);
                mHome.setTextColor(ContextCompat.getColor(this,R.color.black_p_30));
                mReport.setTextColor(ContextCompat.getColor(this,R.color.black_p_60));
                mMy.setTextColor(ContextCompat.getColor(this,R.color.black_p_30));
                break;
            case 2:
                setDrawable(R.mipmap.ic_home_unselect,mHome);
                setDrawable(R.mipmap.ic_report_unselect,mReport);
                setDrawable(R.mipmap.ic_mine_select,mMy);
                mHome.setTextColor(ContextCompat.getColor(this,R.color.black_p_30));
                mReport.setTextColor(ContextCompat.getColor(this,R.color.black_p_30));
                mMy.setTextColor(ContextCompat.getColor(this,R.color.black_p_60));
                break;
        }
    }
    /**
     * Puts the icon above the text at its minimum size. A missing drawable throws inside the try
     * and leaves the tab unchanged.
     */
    private void setDrawable(int img, TextView textView){
        try {
            Drawable drawable = ContextCompat.getDrawable(context, img);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawablesWithIntrinsicBounds(null,drawable,null,null);
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * 切换回来更新消息
     * @param event event
     */
    @Override
    protected void receiveEvent(BaseEvent event) {
        // The whole switch sits in one try, so a failed cast of the event data is swallowed and
        // the event is ignored.
        try{
            switch (event.getCode()) {
                case EventCode.EVENTBUS_REPORT_TO_MAIN:
                    //切换到主页
                    vpMain.setCurrentItem(0,true);
                    break;
                case EventCode.EVENTBUS_AI_CHANGE_MAIN:
                    int trend = (int) event.getData();//主页下是trend的激活页
                    // Acts only while the home page is shown and the sub-page really changed. The
                    // first such change after start only sets initMainF to false; later changes
                    // rebuild the trend tip.
                    if(vpMain.getCurrentItem() == 0 && trend != positions[0]){
                        positions[0] = trend;
                        LogUtil.e("============================8");
                        if(initMainF){
                            initMainF = false;
                        }else{
                            setTrendMsg();
                        }
                    }
                    break;
                case EventCode.EVENTBUS_AI_CHANGE_REPORT:
                    int report3d = (int) event.getData();//报告页下的激活页
                    // Same rule for the report page, without the first-event skip: each real
                    // change rebuilds the tip through checkAiTip(1).
                    if(vpMain.getCurrentItem() == 1 && report3d != positions[1]){
                        positions[1] = report3d;
                        checkAiTip(1);
                    }
                    break;
                case EventCode.EVENTBUS_AI_UPDATE_TREND:
                    //趋势周的请求到了
                    LogUtil.e("============================4"+(vpMain.getCurrentItem() == 0 ));
                    // Trend data that arrive while another page is shown are not applied now.
                    // setTrendMsg reads them from the cache when page 0 is selected later.
                    if(vpMain.getCurrentItem() == 0 ){
                        setTrendMsg();
                    }
                    break;
                case EventCode.EVENTBUS_AI_UPDATE_REPORT:
                    //报告详情请求到了后执行的
                    LogUtil.e("===setAIReport EVENTBUS_AI_UPDATE_REPORT"+vpMain.getCurrentItem());
                    if(1 == vpMain.getCurrentItem()){
                        checkAiTip(1);
                    }
                    break;
                case EventCode.EVENTBUS_HOME_2_REPORT:
                    //跳转到报告
                    vpMain.setCurrentItem(1,true);
                    break;
                case EventCode.EVENTBUS_START_CONNECT_BLE:
                    //蓝牙搜索
                    requestBlePermission();
                    break;
                case EventCode.EVENTBUS_HOME_ONLINE_REQUEST:
                    // Handles each polling tick. It is skipped when offline or when no device is
                    // stored, so an unbound user sends nothing.
                    if(CommonUtils.isConnected(context)) {
                        if(!TextUtils.isEmpty(UserDataCache.getInstance().getBleDeviceName())) {
                            mPresenter.getBedOnlineStatus(UserDataCache.getInstance().getBleDeviceName());
                        }
                    }
                    break;
                case EventCode.EVENTBUS_GO_SCAN:
                    //扫码
                    barcodeLauncher.launch(new ScanOptions()
                            .addExtra("aim", 0)
                            .setOrientationLocked(false)
                            .setCaptureActivity(ConnectActivity.class));
                    break;

                case EventCode.EVENTBUS_HTTP_TOKEN_ERROR:
                    LogUtil.d("======================error========================");
                    // An empty message makes needLogin show its default text. ERROR2 passes on the
                    // event's message instead, for example the code from freshTokenFail.
                    needLogin("");
                    break;
                case EventCode.EVENTBUS_HTTP_TOKEN_ERROR2:
                    LogUtil.d("======================error2========================");
                    needLogin((String) event.getData());
                    break;
            }
        }catch (Exception e){e.printStackTrace();}
    }

    private void requestBlePermission() {
        // Location permission comes first, and its callback continues with goToConnect.
        LocationUtils.requestLocationPermission(context, new LocationUtils.LocationBack() {
            @Override
            public void next() {
                goToConnect();
            }
        });
    }
    private void goToConnect() {
        try {
            LogUtil.e("==test=="+BleManager.getInstance().isBlueEnable());
            // With Bluetooth on, this posts EVENTBUS_GO_SCAN, which receiveEvent handles here by
            // launching the scanner. With Bluetooth off, it asks the system to enable Bluetooth,
            // and startBlueTooth calls this method again on RESULT_OK.
            if (BleManager.getInstance().isBlueEnable()) {
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_GO_SCAN, ""));
            } else {
                startBlueTooth.launch(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
            }
        }catch (Exception e){e.printStackTrace();}
    }

    private void needLogin(String message) {
        // The dialog cannot be dismissed by back or by outside taps, so the only way forward is
        // its button, which logs the user out.
        new XPopup.Builder(context)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .hasNavigationBar(true)
                .asCustom(new ConfirmSingleHasTitlePopup(context,"温馨提示", TextUtils.isEmpty(message)?"由于您长时间未使用App,为保护您的账号安全，请重新登录。":message, "确定", new ConfirmSingleHasTitlePopup.OnPopClickListener() {
                    @Override
                    public void onPopClick(View view) {
                        // Clears cached user data and removes the push alias using action 3 with
                        // an empty alias. It then opens LoginCodeActivity in a new task that
                        // replaces the old one, and finishes this activity.
                        UserDataCache.getInstance().clean();
                        //取消别名
                        try {
                            JPushInterface.init(context.getApplicationContext());
                        }catch (Exception e){e.printStackTrace();}
                        try {
                            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                            tagAliasBean.alias = "";
                            tagAliasBean.isAliasAction = true;
                            tagAliasBean.action = 3;
                            TagAliasOperatorHelper.getInstance().handleAction(context.getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
                        }catch (Exception e){e.printStackTrace();}
                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.setClass(context, LoginCodeActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }))
                .show();
    }

    /**
     * Time of the last back press that showed the hint. It is 0 at start, so the first press
     * always shows the hint.
     */
    private long firstTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long secondTime = System.currentTimeMillis();
        //用户点击的是返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //如果两次只差大于2秒，提示请再按一次，否则直接退出App
            if (secondTime - firstTime < 2000) {
                // System.exit ends the whole process, not only this activity.
                System.exit(0);
            } else {
                Toast.makeText(this, "再按一次退出APP", Toast.LENGTH_SHORT).show();
                firstTime = System.currentTimeMillis();
            }
            // Back is consumed in both branches, so the default back handling never runs.
            return true;
            //其他键正常返回
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    /**
     * Registered in a field initializer because AndroidX requires launchers to be registered
     * before the activity reaches STARTED.
     */
    private final ActivityResultLauncher<ScanOptions> barcodeLauncher = registerForActivityResult(new ScanContract(),
            result -> {
                LogUtil.e("==BleUtil=="+"scan"+result.getContents());
            });

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for request codes it does not own, so other results
        // pass through untouched. Non-empty content starts a BLE search for the scanned value.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            String scanDevice = result.getContents();
            LogUtil.e("==BleUtil=="+scanDevice);
            if(!TextUtils.isEmpty(scanDevice)) {
                BleUtil.startBleSearch(scanDevice);
            }
        }
    }
    //开启蓝牙
    ActivityResultLauncher<Intent> startBlueTooth = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if(result==null)return;
            if (result.getResultCode() == Activity.RESULT_OK) {
                //开启蓝牙成功
                if (BleManager.getInstance().isBlueEnable()) {
                    goToConnect();
                } else {
                    toast("请手动开启蓝牙");
                }
            } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
                //开启蓝牙失败
                toast("请手动开启蓝牙");
            }
        }
    });
    /**
     * 连接指定ble
     */
    private void startBle() {
        String deviceID = UserDataCache.getInstance().getBleDeviceName();
        // Does nothing without a stored device name, so an unbound account never starts a scan.
        if(!TextUtils.isEmpty(deviceID)){
            BleUtil.scanForConnect(deviceID);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String message) {
        try {
            if (EventCode.EVENT_BLE_NOTIFY_SUCCESS.equals(message)) {
                // take(181) on a 10-second interval starting at 0 gives ticks at 0, 10, … 1800 s,
                // so the stream completes after 30 minutes. EventCode.EVENT_DELETE_BED or disposeClose ends it
                // sooner.
                disposable = Observable.interval(0, 10, TimeUnit.SECONDS)
                        .take(181)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                            }
                        })
                        .doOnComplete(new Action() {
                            @Override
                            public void run() throws Exception {
                            }
                        })
                        .subscribe();
            } else if (EventCode.EVENT_DELETE_BED.equals(message)) {
                if (disposable != null) {
                    // Setting the field to null here lets a later disposeClose skip it.
                    disposable.dispose();
                    disposable = null;
                }
            }
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * 绑定返回
     */
    @Override
    public void getBindSuccess(ArrayList<BindDetailInfo> result) {
        // The first binding with select_status 1 wins. Its device id is stored in the cache and in
        // App.deviceID, broadcast as event 1121, and BLE connection starts. A null, empty or
        // no-selection list clears both ids, drops BLE and posts the plain string EventCode.EVENT_BIND_EMPTY.
        try {
            if(result!=null && result.size()>0){
                for(BindDetailInfo bindDetailInfo : result){
                    if(1 == bindDetailInfo.select_status){
                        UserDataCache.getInstance().setBleDeviceName(bindDetailInfo.device_id);
                        //设置选中的设备
                        App.deviceID = bindDetailInfo.device_id;
                        EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_MAIN_BINDS, bindDetailInfo.device_id));
                        startBle();
                        return;
                    }
                }
            }
            UserDataCache.getInstance().setBleDeviceName("");
            App.deviceID = "";
            //断开蓝牙
            BleUtil.reset();
            // Posted directly as a String rather than through EventBusUtils, so only subscribers
            // that take a String receive it.
            EventBus.getDefault().post(EventCode.EVENT_BIND_EMPTY);
        }catch (Exception e){e.printStackTrace();}
    }
    @Override
    public void getBindFail(String msg) {
        toast(msg);
    }
    @Override
    public void addBindSuccess(EmptyObj result) {}
    @Override
    public void addBindFail(String msg) {}
    @Override
    public void deleteBindSuccess(EmptyObj result) {}
    @Override
    public void deleteBindFail(String msg) {}

    @Override
    public void getSelectFail(String msg) {}
    @Override
    public void getSelectSuccess(SelectInfo result) {}
    @Override
    public void addSelectFail(String msg) {}
    @Override
    public void addSelectSuccess(EmptyObj result) {
    }
    @Override
    public void deleteSelectFail(String msg) {}
    @Override
    public void deleteSelectSuccess(ArrayList<BindDetailInfo> result) {}

    /**
     * token
     */
    @Override
    public void freshTokenSuccess(UserInfo result) {
        LogUtil.e("==main==fresh token success");
        // Stores the refreshed user, account, token and today's date. The date makes initData skip
        // the refresh until the next day.
        UserDataCache.getInstance().setUser(result);
        UserDataCache.getInstance().setLastAccount(result.phone);
        UserDataCache.getInstance().saveToken(result.token);
        UserDataCache.getInstance().saveFreshTokenDate(DateTime.now().toString("yyyy-MM-dd"));
        // Binds push delivery to the phone number as the alias, then continues with the version
        // check that initData skipped.
        setJPushAlias(result.phone);
        //获取最新版本
        mPresenter.getNewestVersion();
    }
    @Override
    public void freshTokenFail(String code) {
        // Turns a refresh failure into the forced re-login dialog, using code as its message.
        EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_HTTP_TOKEN_ERROR2, code));
    }
    @Override
    public void updateUserSuccess() {
    }
    @Override
    public void updateUserFail(String msg) { }
    @Override
    public void updateImageHeaderSuccess(UserHeadResponse result) { }
    @Override
    public void updateImageHeaderFail(String msg) { }

    /**
     * 版本更新
     */
    @Override
    public void getNewestVersionFail(String msg) {
        toast(msg);
    }
    @Override
    public void getNewestVersionSuccess(AppVersionInfo result) {
        try {
            // The version info is cached before the comparison, whatever its result.
            UserDataCache.getInstance().setAppVersionInfo(result);
            // Both version strings are split on dots, and showUpdate runs only when
            // Tool.checkVersion returns true for them.
            if (Tool.checkVersion(AppUtils.getVerName().split("\\."), result.version.split("\\."))) {
                showUpdate(result);
            }
        }catch (Exception e){e.printStackTrace();}
    }
    /**
     * 设备在线
     */
    @Override
    public void getBedOnlineStatusSuccess(BedOnlineStatus result) {
        LogUtil.e("==getBedOnlineStatusSuccess=="+ JsonHelp.toJson(result));
           // Broadcasts the status again as a JSON string under EVENTBUS_FRESH_BED_ONLINE for
           // other subscribers.
           EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_FRESH_BED_ONLINE, JsonHelp.toJson(result)));
    }
    @Override
    public void getBedOnlineStatusFail(String msg) {
    }
    @Override
    public void getNewestUserDiarySuccess(ArrayList<UserBody> result) { }
    @Override
    public void getNewestUserDiaryFail(String msg) { }

    @Override
    public void requestDeviceBindSuccess(ArrayList<BedBindStatus> result) { }
    @Override
    public void requestDeviceBindFail(String msg) { }

    //升级
    private void showUpdate(AppVersionInfo info) {
        // The popup is full screen width and cannot be dismissed by back or outside taps. Its
        // update callback hands the URL to UpdateDialog.goToDownload.
        new XPopup.Builder(context)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .maxWidth(ScreenUtils.getScreenWidth(context))
                .asCustom(new UpdatePopup(context, info, new UpdatePopup.OnPopClickListener() {
                    @Override
                    public void update(final String url) {
                        try {
                            UpdateDialog.goToDownload(context, url);
                        }catch (Exception e){e.printStackTrace();}
                    }
                }))
                .show();
    }

    /**
     * jpush报文解析处理
     * @param intent intent
     */
    private void jpushDeal(Intent intent){
        try{
            // key1 picks the page. Without it the default 0 selects the home page, so every intent
            // handled here sets the page first.
            int skip2 = intent.getIntExtra("key1",0);
            vpMain.setCurrentItem(skip2);
        }catch (Exception e){e.printStackTrace();}
        LogUtil.e("==JIGUANG==+"+intent.toUri(0));
        // Three sources are tried in order: a jpush string extra, a JMessageExtra extra, then the
        // intent data string. A source that parses selects page 1, and a parse failure is caught
        // and keeps the page chosen from key1.
        if(intent.getStringExtra("jpush") != null){
            LogUtil.e("==JIGUANG==+1");
            try {
                // The parsed value is discarded; parsing only decides whether to switch to page 1.
                JSONObject.parseObject(intent.getStringExtra("jpush"));
                vpMain.setCurrentItem(1);
            }catch (Exception e){e.printStackTrace();}
        }else if(intent.hasExtra("JMessageExtra")){
            try {
                LogUtil.e("==JIGUANG==+2");
                // Gson fills the JSON library's JSONObject, which is a Map, from the extra string.
                // A null result leaves the page unchanged.
                JSONObject obj = new Gson().fromJson(intent.getExtras().getString("JMessageExtra"), JSONObject.class);
                if(obj != null){
                    disposeHuawei(obj);
                }
            }catch (Exception e){e.printStackTrace();}
        }else{
            //有可能是huawei
            LogUtil.e("==JIGUANG==+3");
            try {
                String dataString = intent.getDataString();
                if(dataString != null){
                    LogUtil.d("+++++++++/++++++++++"+dataString);
                    JSONObject baidu = new Gson().fromJson(dataString, JSONObject.class);
                    disposeHuawei(baidu);
                }
            }catch (Exception e){e.printStackTrace();}
        }
    }
    /**
     * The object is not read, and every call moves to the report page.
     */
    private void disposeHuawei(JSONObject baidu) {
        vpMain.setCurrentItem(1);
    }
    /**
     * 设置别名
     * @param alias
     */
    private void setJPushAlias(String alias) {
        LogUtil.e("JPUSH ALIAS="+alias);
        try {
            // Initialises push before setting the alias with action 2. needLogin later removes the
            // alias with action 3 and an empty value.
            JPushInterface.init(context.getApplicationContext());
        }catch (Exception e){e.printStackTrace();}
        try {
            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
            tagAliasBean.alias = alias;
            tagAliasBean.isAliasAction = true;
            //设置
            tagAliasBean.action = 2;
            TagAliasOperatorHelper.getInstance().handleAction(context.getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
        }catch (Exception e){e.printStackTrace();}
    }

    private void test() {}

    private void initFloatWindow() {
        //初始化
        UserDataCache.getInstance().setTrendCycle(null);
        UserDataCache.getInstance().setReportDay(null);

        View customView = LayoutInflater.from(this).inflate(R.layout.draggable_layout, null);
        ivBot = customView.findViewById(R.id.draggable_image);
        ivClose = customView.findViewById(R.id.ivClose);
        llLeft = customView.findViewById(R.id.llLeft);
        tvMsg = customView.findViewById(R.id.tvMsg);
        rvBot = customView.findViewById(R.id.rvBot);
        // Set once the views exist; setFloatMsg does nothing before this.
        hadCreatrFloatWindow = true;//初始化完成
        llLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goAi();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing hides the message, makes it unclickable and clears question, so a later
                // tap on the ball opens the AI screen with no preset question.
                question = "";
                tvMsg.setText("");
                llLeft.setVisibility(View.INVISIBLE);
                ivClose.setClickable(false);
                llLeft.setClickable(false);
            }
        });
        ivBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goAi();
            }
        });
        // Shows the inflated view as a window tagged with this activity's class name, with
        // dragging handled by RightSideVerticalDraggable. The ball and the message area both lead
        // to goAi.
        EasyWindow.with(this)
                .setContentView(customView)
                .setGravity(Gravity.BOTTOM)
                .setGravity(Gravity.RIGHT)
                .setDraggable(new RightSideVerticalDraggable())
                // 设置窗口所在 Activity 的类名
                .setTag(getClass().getName())
                .setOnClickListener((easyWindow, view) -> {
                    Log.e("===","333333333333");
                })
                .show();
    }
    boolean hadCreatrFloatWindow = false;
    /**
     * Always hides the bubble first, then after 100 ms shows a non-empty text and makes it
     * clickable. An empty msg leaves the bubble hidden. The delay makes a change of text look like
     * the bubble vanishing and coming back.
     */
    synchronized void setFloatMsg(String msg){
        if(hadCreatrFloatWindow){
            //先消失再出现
            tvMsg.setText("");
            llLeft.setVisibility(View.INVISIBLE);
            ivClose.setClickable(false);
            llLeft.setClickable(false);
            if(!TextUtils.isEmpty(msg)){
                new Handler(Looper.getMainLooper()).postDelayed(()->{
                    tvMsg.setText(msg);
                    llLeft.setVisibility(TextUtils.isEmpty(msg) ? View.INVISIBLE : View.VISIBLE);
                    ivClose.setClickable(!TextUtils.isEmpty(msg));
                    llLeft.setClickable(!TextUtils.isEmpty(msg));
                },100);
            }
        }
    }
    private void goAi(){
        Intent intent = new Intent(this, AiActivity.class);
        //清掉上面的界面
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("page",vpMain.getCurrentItem());
        intent.putExtra("question",question);
        intent.putExtra("currentDate",System.currentTimeMillis());
        startActivity(intent);
    }
    /**
     * position is the home trend sub-page from positions[0]: 0 sleep, 1 heart, 2 breath, 3 blood
     * pressure, 4 snoring. body.tips must be a JSON object string holding the day counts read
     * below. Example: high_heart 3 and low_heart 0 at position 1 take the second branch and ask
     * about 3 days of high heart rate.
     */
    private String getTrendQuestion(TrendCycle body,int position) {
        question = "";
        JSONObject jsonObject = JSONObject.parseObject(body.tips);
        switch (position){
            case 0:
                question = "分析一下近30天的睡眠状况，并给出合理的建议。";
                break;
            case 1:
                //心率
                int highHeartTime = jsonObject.getInteger("high_heart");
                int lowHeartTime = jsonObject.getInteger("low_heart");
                int average = body.health_quality.heart.average;
                if(highHeartTime != 0 && lowHeartTime != 0){
                    question = "近30天心率有"+highHeartTime+"天偏高异常，"+lowHeartTime+"天偏低异常，有什么改善建议吗？";
                }else if(highHeartTime != 0){
                    question = "近30天心率有"+highHeartTime+"天偏高异常，有什么改善建议吗？";
                }else if(lowHeartTime != 0){
                    question = "近30天心率有"+lowHeartTime+"天偏低异常，有什么改善建议吗？";
                }else{
                    question = "近30天平均心率为"+average+"次/分钟，帮我解读一下。";
                }
                break;
            case 2:
                //呼吸
                highHeartTime = jsonObject.getInteger("high_breath");
                lowHeartTime = jsonObject.getInteger("low_breath");
                average = body.health_quality.breath.average;
                if(highHeartTime != 0 && lowHeartTime != 0){
                    question = "近30天呼吸率有"+highHeartTime+"天偏高异常，"+lowHeartTime+"天偏低异常，有什么改善建议吗？";
                }else if(highHeartTime != 0){
                    question = "近30天呼吸率有"+highHeartTime+"天偏高异常，有什么改善建议吗？";
                }else if(lowHeartTime != 0){
                    question = "近30天呼吸率有"+lowHeartTime+"天偏低异常，有什么改善建议吗？";
                }else{
                    question = "近30天平均呼吸率为"+average+"次/分钟，帮我解读一下。";
                }
                break;
            case 3:
                //血压
                int highAbnormal = body.health_quality.abnormal_blood_days;
                if(highAbnormal != 0){
                    question = "近30天血压有"+highAbnormal+"天出现偏高或偏低异常，有什么改善建议吗？";
                }else{
                    question = "近30天平均血压为" + body.health_quality.systolic_pressure.average + "/" + body.health_quality.diastolic_pressure.average+"\u200bmmHg,帮我解读一下。";
                }
                break;
            case 4:
                // With both snoring counts at zero, a general snoring question is asked.
                int highSnore = jsonObject.getInteger("high_snore");
                int normalSnore = jsonObject.getInteger("normal_snore");
                if(highSnore != 0 && normalSnore != 0) {
                    question = "近30天有" + highSnore + "天重度打鼾，" + normalSnore + "天中度打鼾，有什么改善建议吗？";
                }else if(highSnore != 0){
                    question = "近30天有" + highSnore + "天重度打鼾，有什么改善建议吗？";
                }else if(normalSnore != 0){
                    question = "近30天有" + normalSnore + "天中度打鼾，有什么改善建议吗？";
                }else{
                    question = "睡觉总是打鼾，有什么改善建议吗？";
                }
                break;
        }
        return question;
    }
    /**
     * position comes from positions[1]. Each sub-page checks its status fields in order and asks
     * about the first non-zero one, and with all of them zero it asks about the averages. Example:
     * breath variance status 0 and ahi status 2 give the apnea-index question.
     */
    private String getReportQuestion(ReportDay body,int position){
        question = "";
        switch (position){
            case 0:
                question = "分析一下睡眠状况，并给出合理的建议。";
                break;
            case 1:
                //心率
                if(body.heart.variance_index_status != 0){
                    question = "心率变异指数为"+body.heart.variance_index+"，显示异常，帮我解读一下。";
                }else if(body.heart.health_index_status != 0){
                    question = "心血管健康指数为"+body.health_index+"，显示异常，帮我解读一下。";
                }else{
                    question =  "平均心率为"+body.heart.average+"次/分钟，帮我解读一下。";
                }
                break;
            case 2:
                //呼吸
                if(body.breath.variance_index_status != 0){
                    question = "呼吸变异指数为"+body.breath.variance_index+"，显示异常，帮我解读一下。";
                }else if(body.breath.ahi_status != 0){
                    question = "睡眠呼吸暂停低通气指数为"+body.breath.ahi+"，显示异常，帮我解读一下。";
                }else{
                    question = "平均呼吸率为"+body.breath.average+"次/分钟"+","+"打鼾"+body.snore.average+"次，帮我解读一下。";
                }
                break;
            case 3:
                //血压
                question = "平均血压为" + body.systolic_pressure.average + "/" + body.diastolic_pressure.average+"\u200bmmHg，帮我解读一下。";
                break;
        }
        return question;
    }
    /**
     * Each flag skips one first call: initMainA the first checkAiTip, and initMainF the first home
     * sub-page change.
     */
    boolean  initMainA = true ,initMainF = true;
    private void checkAiTip(int position){
        //如果是切到首页或者是报告2产生的切页
        LogUtil.e("============================9");
        // The first page selection after start does nothing, leaving the bubble as initFloatWindow
        // created it.
        if(initMainA){
            initMainA =false;
            return;
        }
        // Pages 0 and 1 show the ball with their tip. Page 2 hides the ball and clears question
        // and the message.
        if(position == 0){
            setTrendMsg();
            rvBot.setVisibility(View.VISIBLE);
        }else if(1 == position){
            setAIReport();
            rvBot.setVisibility(View.VISIBLE);
        }else{
            rvBot.setVisibility(View.INVISIBLE);
            question = "";
            setFloatMsg("");
        }
    }
    private void setAIReport(){
        ReportDay reportDay = UserDataCache.getInstance().getReportDay();
        // No report, or a sleep_quality of 0 or below, counts as no data and clears the tip.
        if(reportDay == null || reportDay.sleep_quality <= 0){
            //报告
            LogUtil.e("==setAIReport 这个时候还没有报告");
            question = "";
            setFloatMsg("");
        }else {
            LogUtil.e("==setAIReport 有报告的拉");
            setFloatMsg(getReportQuestion(reportDay,positions[1]));
        }
    }
    private void setTrendMsg(){
        LogUtil.longE("","============================5");
        TrendCycle body = UserDataCache.getInstance().getTrendCycle();
        LogUtil.longE("","============================6"+(body != null) + "," + hadCreatrFloatWindow);
        // Trend data follow the same rule, using sleep_balance_index.
        if(body == null || body.sleep_balance_index <= 0){
            LogUtil.longE("","============================7");
            question = "";
            setFloatMsg("");
        }else{
            LogUtil.longE("","============================1"+JsonHelp.toJson(body));
            setFloatMsg(getTrendQuestion(body, positions[0]));
        }
    }
    //使用动画
    private void animBot(int state) {
        // Requires ivBot's drawable to be an AnimationDrawable. A state of 1 starts it, and any
        // other value stops it.
        if(1 == state){
            ((AnimationDrawable) ivBot.getDrawable()).start();
        }else{
            ((AnimationDrawable) ivBot.getDrawable()).stop();
        }
    }
}
