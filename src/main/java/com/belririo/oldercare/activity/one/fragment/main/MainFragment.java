/*
 * Drives the home screen that shows sleep, heart, breathing, pressure and snore trend pages,
 * either for the logged-in user or for a person in their care list. Each resume asks the presenter
 * for the care list. Each date or person change asks it for the trend of currentPeopleId on
 * requestDate. Trend results go into the activity-scoped TrendViewModel and the user cache, and an
 * event tells listeners to refresh. Tapping the previous or next name only posts an event;
 * receiveEvent then moves selectIndex through persons. checkConnect re-decides between the empty
 * state and the pager after each selection or binding change.
 */
package com.belririo.oldercare.activity.one.fragment.main;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.clj.fastble.BleManager;
import com.gyf.immersionbar.ImmersionBar;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.BaseMvpFragment;
import com.belririo.oldercare.activity.base.EventBusUtils;
import com.belririo.oldercare.activity.one.adapter.FragmentAdapter;
import com.belririo.oldercare.activity.one.care.CareActivity;
import com.belririo.oldercare.activity.one.fragment.main.trend.TrendBreathe2Fragment;
import com.belririo.oldercare.activity.one.fragment.main.trend.TrendHeart2Fragment;
import com.belririo.oldercare.activity.one.fragment.main.trend.TrendPressure2Fragment;
import com.belririo.oldercare.activity.one.fragment.main.trend.TrendSleep2Fragment;
import com.belririo.oldercare.activity.one.fragment.main.trend.TrendSnore2Fragment;
import com.belririo.oldercare.activity.one.home.VideoActivity;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.common.Tool;
import com.belririo.oldercare.contract.HomeContract;
import com.belririo.oldercare.model.bed.LastRealTimeData;
import com.belririo.oldercare.model.bed.RealTimeData;
import com.belririo.oldercare.model.care.CareListInfo;
import com.belririo.oldercare.model.report.ReportCheck;
import com.belririo.oldercare.model.report.ReportDay;
import com.belririo.oldercare.model.trend.TrendCycle;
import com.belririo.oldercare.model.user.UserBody;
import com.belririo.oldercare.presenter.HomePresenter;
import com.belririo.oldercare.util.EventCode;
import com.belririo.oldercare.util.JsonHelp;
import com.belririo.oldercare.util.LogUtil;
import com.belririo.oldercare.util.UIHelper;
import com.belririo.oldercare.util.permission.LocationUtils;
import com.belririo.oldercare.util.socket2.HexUtils;
import com.belririo.oldercare.viewmodel.TrendViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

/**
 * Implements the presenter's view contract, but only the care-list and trend callbacks act; the
 * report, diary and real-time callbacks have empty bodies here.
 */
public class MainFragment extends BaseMvpFragment<HomeContract.Presenter> implements HomeContract.View {

    @BindView(R.id.fakeStatusBar)
    View fakeStatusBar;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.vp)
    ViewPager2 vp;
    @BindView(R.id.tvPre)
    TextView tvPre;
    @BindView(R.id.tvSelect)
    TextView tvSelect;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.ivPlayMp4)
    ImageView ivPlayMp4;

    /**
     * Day sent with every trend request, as yyyy-MM-dd; only setDate writes it.
     */
    private String requestDate;

    /**
     * Day of the latest trend request, compared with yesterday when a resume event arrives to
     * detect that the calendar day has moved on.
     */
    private DateTime currentMaxDate;

    @Override
    protected int getLayoutId() {
        return  R.layout.fragment_main;
    }

    @Override
    public HomeContract.Presenter initPresenter() {
        return new HomePresenter(this);
    }

    /**
     * Index 0 always holds the user themself, with the care list entries after it; initTab seeds
     * it and getCareListSuccess refills the same list.
     */
    List<CareListInfo> persons;

    /**
     * User id whose trend is fetched; when it differs from the logged-in id, checkConnect and
     * getTrendFail treat the view as showing a cared person.
     */
    int currentPeopleId;
    /**
     * Kept in step with selectIndex so that selectCare is persons.get(selectIndex) after every
     * change.
     */
    CareListInfo selectCare;
    int selectIndex;

    /**
     * Obtained from the host activity's scope, so fragments in that activity share the same trend
     * LiveData.
     */
    TrendViewModel viewModel;

    @Override
    protected void initView(Bundle savedInstanceState, View rootLayout, Bundle bundle) {
        // Sizes the placeholder view to the status bar height before dark status bar icons are
        // switched on.
        ImmersionBar.setStatusBarView(this, fakeStatusBar);
        //黑色状态栏模式
        ImmersionBar
                .with(requireActivity())
                .statusBarDarkFont(true)
                .init();
        initViewPager();
        
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        viewModel = new ViewModelProvider(requireActivity(),factory).get(TrendViewModel.class);
        viewModel.getTrendDate().observe(this, new Observer<DateTime>() {
            @Override
            public void onChanged(DateTime dateTime) {

            }
        });
        viewModel.getTrendCycle().observe(this, new Observer<TrendCycle>() {
            @Override
            public void onChanged(TrendCycle trendCycle) {

            }
        });
        
        viewModel.isExample().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean example) {

            }
        });
        // Runs before initTab, so currentPeopleId still has its initial value at this point.
        checkConnect();
        initTab();
    }

    /**
     * Shows the pager when a cared person is selected or a BLE device name is cached. Otherwise it
     * shows the empty state with the connect button. Example: viewing self with an empty device
     * name gives llEmpty visible and vp gone.
     */
    private void checkConnect() {
        boolean isCare = currentPeopleId!=UserDataCache.getInstance().getUser().id || !TextUtils.isEmpty(UserDataCache.getInstance().getBleDeviceName());
        llEmpty.setVisibility(isCare?View.GONE:View.VISIBLE);
        vp.setVisibility(isCare?View.VISIBLE:View.GONE);
    }

    private void initTab() {

        // Seeds the list with only the user so trend requests can start before the care list
        // arrives; both neighbour labels stay empty until setCareLst runs.
        persons = new ArrayList<>();
        CareListInfo info = new CareListInfo();
        info.name = "本人";
        info.user_id = UserDataCache.getInstance().getUser().id;
        info.device_id = UserDataCache.getInstance().getBleDeviceName();
        LogUtil.e("==CareListInfo=1="+JsonHelp.toJson(info));
        persons.add(info);

        selectCare = info;
        currentPeopleId = UserDataCache.getInstance().getUser().id;
        selectIndex = 0;
        tvSelect.setText("本人");

        tvPre.setText("");
        tvNext.setText("");
    }

    private void initViewPager() {

        // Page order sets the positions reported by the page-change event: 0 sleep, 1 heart, 2
        // breathing, 3 pressure, 4 snore.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new TrendSleep2Fragment());//睡眠
        fragments.add(new TrendHeart2Fragment());//心率
        fragments.add(new TrendBreathe2Fragment());//呼吸
        fragments.add(new TrendPressure2Fragment());
        fragments.add(new TrendSnore2Fragment());//打鼾

        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(),getLifecycle(),fragments);
        vp.setAdapter(adapter);
        // With five pages, a limit of four keeps every trend page created while the pager lives.
        vp.setOffscreenPageLimit(4);
        // ViewPager2's first child is its internal RecyclerView; 16dp side padding without
        // clipping lets neighbouring pages show at the edges.
        RecyclerView rlv = (RecyclerView) vp.getChildAt(0);
        rlv.setPadding((int)HexUtils.dip2px(requireContext(),16),0, (int)HexUtils.dip2px(requireContext(),16),0);
        rlv.setClipToPadding(false);
        vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Fires on every scroll callback and sends getCurrentItem rather than the position
                // argument, so mid-swipe it still reports the settled page.
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_AI_CHANGE_MAIN,vp.getCurrentItem()));
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // setDate must run before getTrendData so requestDate is set. clearData posts an empty
        // cycle so the pages drop old data before the new request returns.
        setDate();
        clearData();
        getTrendData();
    }

    private void getTrendData() {
        mPresenter.getTrend(currentPeopleId,requestDate);
    }

    private void setDate(){
        // Trends always cover the day before today; postValue hands the values to observers on the
        // main thread.
        requestDate = DateTime.now().minusDays(1).toString("yyyy-MM-dd");
        currentMaxDate = DateTime.now().minusDays(1);
        viewModel.getTrendDate().postValue(currentMaxDate);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("==============onResume===mainfragment");
        // Refetches the care list on every resume; getCareListSuccess then keeps the current
        // selection if that person is still present.
        mPresenter.getCareList(UserDataCache.getInstance().getUser().id,1,1,1);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getReportDayFail(String error,int updateType,String deviceId) {

    }

    @Override
    public void getReportDaySuccess(ReportDay reportDay,int updateType,String deviceId){
    }

    @Override
    public void getReportDayHomeFail(String error,int updateType,String deviceId) {
    }

    @Override
    public void getReportDayHomeSuccess(ReportDay reportDay,int updateType,String deviceId) {
    }

    @Override
    public void getNewestUserDiaryFail(String error) {

    }

    @Override
    public void getNewestUserDiarySuccess(ArrayList<UserBody> userDiarys) {
    }

    @Override
    public void getRealTime60sDataFail(String error) {
    }

    @Override
    public void getRealTime60sDataSuccess(RealTimeData data) {
    }

    @Override
    public void getRealTime5sDataFail(String error) {

    }

    @Override
    public void getRealTime5sDataSuccess(RealTimeData data) {

    }

    @Override
    public void getLastRealTimeFail(String error) {
    }

    @Override
    public void getLastRealTimeSuccess(ArrayList<LastRealTimeData> datas) {
    }

    @Override
    public void refreshReportDayFail(String error,int updateType, String deviceId) {
    }

    @Override
    public void refreshReportDaySuccess(ReportDay reportDay,int updateType, String deviceId) {
    }

    @Override
    public void getReportListFail(String error,String deviceId) {

    }

    @Override
    public void getReportListSuccess(ArrayList<ReportCheck> reportLists, String deviceId) {
    }

    @OnClick(R.id.tvConnect)
    public void onViewClicked(View view) {
        // Location permission is requested first; connecting only continues from the permission
        // callback.
        LocationUtils.requestLocationPermission(requireContext(), new LocationUtils.LocationBack() {
            @Override
            public void next() {
                goToConnect();
            }
        });
    }

    @OnClick({R.id.tvPre,R.id.tvNext})
    public void onClickView5(View view) {
        // The labels do not change the selection themselves; receiveEvent handles the posted
        // events.
        switch (view.getId()) {
            case R.id.tvPre:
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_MAIN_CARE_PRE,""));
                break;
            case R.id.tvNext:
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_MAIN_CARE_NEXT,""));
                break;
        }
    }

    @OnClick({R.id.ivCare})
    public void onViewClick3(View view) {
        switch (view.getId()){
            case R.id.ivCare:
                UIHelper.toActivityCommon(requireActivity(), CareActivity.class);
                break;
        }
    }

    @OnClick(R.id.ivPlayMp4)
    public void goDeomo(View view){
        UIHelper.toActivityCommon(requireContext(), VideoActivity.class);
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        switch (event.getCode()){
            case EventCode.EVENTBUS_REPORT3_MAIN_ONRESUME:
                DateTime ddd = DateTime.now().minusDays(1);
                // Refetches only when yesterday is later than currentMaxDate and falls on another
                // calendar day. Example: the app stays open past midnight, so yesterday moves one
                // day past currentMaxDate, and the date is reset and the trend reloaded.
                if(ddd.compareTo(currentMaxDate)==1 && !ddd.toString("yyyy-MM-dd").equals(currentMaxDate.toString("yyyy-MM-dd"))){
                    setDate();
                    showLoadingDialog("日期更新中...");
                    clearData();
                    getTrendData();
                }
                break;
            // One person: nothing happens. Two persons: it moves only from index 1 to 0, without
            // wrapping. Three or more: it wraps, so with four persons index 0 goes to 3.
            case EventCode.EVENTBUS_MAIN_CARE_PRE://上一个家人

                if(1==persons.size()){ }
                else if(2==persons.size()){
                    if(1==selectIndex){
                        selectIndex-=1;
                        selectCare = persons.get(0);
                        currentPeopleId = selectCare.user_id;
                        setCareLst();
                        showLoadingDialog("");
                        getTrendData();
                    }
                }else if(3<=persons.size()){
                    if(0==selectIndex){
                        selectIndex = persons.size()-1;
                    }else{
                        selectIndex = selectIndex-1;
                    }
                    selectCare = persons.get(selectIndex);
                    currentPeopleId = selectCare.user_id;
                    setCareLst();
                    showLoadingDialog("");
                    getTrendData();
                }
                // Re-evaluated even when the selection did not move, since the cached device name
                // may have changed.
                checkConnect();
                break;
            // Mirrors the previous case: two persons move only from 0 to 1, and three or more
            // wrap, so with three persons index 2 goes to 0.
            case EventCode.EVENTBUS_MAIN_CARE_NEXT://下一个家人
                if(1==persons.size()){ }
                else if(2==persons.size()){
                    if(0==selectIndex){
                        selectIndex=1;
                        selectCare = persons.get(1);
                        currentPeopleId = selectCare.user_id;
                        setCareLst();
                        showLoadingDialog("");
                        getTrendData();
                    }
                }else if(3<=persons.size()){
                    if(selectIndex==persons.size()-1){
                        selectIndex = 0;
                    }else{
                        selectIndex+=1;
                    }
                    selectCare = persons.get(selectIndex);
                    currentPeopleId = selectCare.user_id;
                    setCareLst();
                    showLoadingDialog("");
                    getTrendData();
                }
                checkConnect();
                break;
            case EventCode.EVENTBUS_MAIN_BINDS:
                checkConnect();
                break;
        }
    }

    /**
     * Resets the shared state to real, empty data; observers receive a null cycle.
     */
    private void clearData(){
        viewModel.isExample().postValue(false);
        viewModel.getTrendCycle().postValue(null);
    }

    @Override
    public void getCareListFail(String error) {
        dismissLoadingDialog();
    }

    /**
     * Rebuilds persons with the user first and then the returned care list. It keeps the selection
     * by matching user_id; if several entries match, the last one sets selectIndex. If the
     * selected person is gone, it falls back to the user and refetches the trend. When the person
     * is found, no new request is made.
     */
    @Override
    public void getCareListSuccess(ArrayList<CareListInfo> careUser,int updateType) {
        dismissLoadingDialog();
        List<CareListInfo> persons1 = new ArrayList<>();
        CareListInfo info = new CareListInfo();
        info.note = "本人";
        info.name = "本人";
        info.user_id = UserDataCache.getInstance().getUser().id;
        info.device_id = UserDataCache.getInstance().getBleDeviceName();
        LogUtil.e("==CareListInfo=2="+JsonHelp.toJson(info));
        persons1.add(info);
        persons1.addAll(careUser);
        // Refills the existing list instead of replacing it, so the field always refers to one
        // list.
        persons.clear();
        persons.addAll(persons1);
        boolean have = false;
        for (int i = 0; i < persons.size(); i++) {
            if(persons.get(i).user_id == selectCare.user_id){
                selectIndex=i;
                have = true;
            }
        }
        if(!have){
            selectCare = persons.get(0);
            selectIndex = 0;
            currentPeopleId = selectCare.user_id;
            showLoadingDialog("");
            getTrendData();
        }
        setCareLst();
    }

    @Override
    public void getTrendFail(String error) {
        dismissLoadingDialog();
        clearData();
        UserDataCache.getInstance().setTrendCycle(null);
        LogUtil.e("","============================2");
        EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_AI_UPDATE_TREND,""));
        // Only for a cared person whose request failed with the empty-period message does the
        // screen get sample data flagged as an example; for the user, the data just stays cleared.
        if(error.equals("时间段内报告为空")&& currentPeopleId != UserDataCache.getInstance().getUser().id){
            TrendCycle trendCycle = Tool.getExampleTrend();
            viewModel.isExample().postValue(true);
            viewModel.getTrendCycle().postValue(trendCycle);
        }
    }

    @Override
    public void getTrendSuccess(TrendCycle trendCycle) {
        dismissLoadingDialog();
        // The cycle is cached before the update event is posted, so any receiver reading the cache
        // on that event sees this result.
        UserDataCache.getInstance().setTrendCycle(trendCycle);
        LogUtil.e("","============================3");
        EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_AI_UPDATE_TREND,""));
        viewModel.isExample().postValue(false);
        viewModel.getTrendCycle().postValue(trendCycle);
    }

    /**
     * Each label prefers the note over the name. With three or more persons, the neighbours are
     * shown without wrapping. Example: with three persons at index 0, tvPre is empty and tvNext
     * shows persons[1], even though the previous action would wrap to index 2.
     */
    private void setCareLst(){
        if(!TextUtils.isEmpty(selectCare.note)){
            tvSelect.setText(selectCare.note);
        }else{
            tvSelect.setText(selectCare.name);
        }
        if (persons.size()>=3){
            int jj = selectIndex-1;
            int ll = selectIndex+1;
            if(ll<=persons.size()-1){
                if(!TextUtils.isEmpty(persons.get(ll).note)){
                    tvNext.setText(persons.get(ll).note);
                }else{
                    tvNext.setText(persons.get(ll).name);
                }
            }else{
                tvNext.setText("");
            }
            if(jj>=0){
                if(!TextUtils.isEmpty(persons.get(jj).note)){
                    tvPre.setText(persons.get(jj).note);
                }else{
                    tvPre.setText(persons.get(jj).name);
                }
            }else{
                tvPre.setText("");
            }
        }else if(persons.size()==2){
            if(0==selectIndex){
                tvPre.setText("");
                if(!TextUtils.isEmpty(persons.get(1).note)){
                    tvNext.setText(persons.get(1).note);
                }else{
                    tvNext.setText(persons.get(1).name);
                }
            }else{
                tvNext.setText("");
                if(!TextUtils.isEmpty(persons.get(0).note)){
                    tvPre.setText(persons.get(0).note);
                }else{
                    tvPre.setText(persons.get(0).name);
                }
            }
        }else if(persons.size()==1){
            tvPre.setText("");
            tvNext.setText("");
        }
    }

    /**
     * EventBus string event posted after a device connects; it only switches from the empty state
     * to the pager and never back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectSuccess(String tag){
        if("connect_new_device".equals(tag)){
            if(llEmpty.getVisibility() == View.VISIBLE  ){
                llEmpty.setVisibility(View.GONE);
                vp.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String msg){
        try {
            if(EventCode.EVENT_BIND_EMPTY.equals(msg)||EventCode.EVENT_DELETE_BED.equals(msg)){
                checkConnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 is the request code goToConnect uses for the Bluetooth-enable prompt. Even on
        // RESULT_OK, the adapter is checked again before scanning.
        if (requestCode == 123) {
            try {
                if (resultCode == Activity.RESULT_OK) {
                    if(BleManager.getInstance().isBlueEnable()){
                        goToConnect();
                    }else{
                        toast("请手动开启蓝牙");
                    }
                }else{
                    toast("请手动开启蓝牙");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * If Bluetooth is off, it asks the system to enable it and resumes in onActivityResult. If it
     * is on, it posts the scan event so another component starts scanning.
     */
    private void goToConnect(){
        try {
            LogUtil.e("==test=="+BleManager.getInstance().isBlueEnable());
            if (!BleManager.getInstance().isBlueEnable()) {
                Intent enableBtIntent = new Intent(
                        BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, 123);
            }else{
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_GO_SCAN, ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
