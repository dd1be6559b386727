/*
 * Shows one day's weight diary entries as a list. onResume resets the day to today and asks the
 * presenter for that day's list. The reply arrives in getDiaryListSuccess or getDiaryListFail,
 * which switches between the list panel and the no-data panel. Tapping the date label posts event
 * 130; receiveEvent turns that into a calendar popup, and picking a date clears the view and
 * requests the list again. Tapping an entry or either confirm button opens UserBodyInfoSetActivity
 * to edit or add an entry. The other presenter callbacks are empty.
 */
package com.belririo.oldercare.activity.one.user.weight.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.BaseMvpFragment;
import com.belririo.oldercare.activity.base.EventBusUtils;
import com.belririo.oldercare.activity.base.ParentAdapter;
import com.belririo.oldercare.activity.one.user.UserBodyInfoSetActivity;
import com.belririo.oldercare.activity.one.user.bloodsugar.adapter.SugarAdapter;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.contract.UserContract;
import com.belririo.oldercare.model.UserInfo;
import com.belririo.oldercare.model.user.UserBody;
import com.belririo.oldercare.model.user.UserBodyCycle;
import com.belririo.oldercare.out.popup.BodyCalendarPopup;
import com.belririo.oldercare.presenter.UserPresenter;
import com.belririo.oldercare.util.ui.ScrollViewCustom;
import com.lxj.xpopup.XPopup;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class WeightDayFragment extends BaseMvpFragment<UserContract.Presenter> implements UserContract.View {

    @BindView(R.id.rvDay)
    RecyclerView rvDay;
    /**
     * Items handed to this adapter are cast to UserBody in the item click handler, so the list
     * must only ever hold UserBody objects.
     */
    SugarAdapter adapter;
    @BindView(R.id.reportDate)
    TextView reportDate;
    @BindView(R.id.tvConfirm2)
    TextView tvConfirm2;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.llData)
    ScrollViewCustom llData;
    /**
     * The day currently on screen, shared by onResume, the calendar popup and both getDiaryList
     * calls.
     */
    private String requestDate;//yyyy-MM-dd
    /**
     * Created once on first use and reused after that; it receives requestDate only when it is
     * first constructed.
     */
    BodyCalendarPopup calendarPopup;//日历控件
    /**
     * Set true after any successful reply, even an empty one, and false after a failure.
     */
    boolean hadReport = false;//是否有数据

    @Override
    public UserContract.Presenter initPresenter() {
        return new UserPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_diary_weight_day;
    }

    @Override
    protected void initView(Bundle paramBundle, View paramView, @Nullable Bundle savedInstanceState) {
        rvDay.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new SugarAdapter(requireContext());
        rvDay.setAdapter(adapter);
        adapter.addItemClickListener(new ParentAdapter.onItemClickListener() {
            @Override
            public void itemClick(View view, Object item, int pos) {
                // Throws ClassCastException if the adapter ever holds something other than a
                // UserBody.
                UserBody userBody = (UserBody) item;
                goUpdate(userBody);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume resets to today, so a date picked in the calendar is replaced when the user
        // returns, for example from the edit screen.
        requestDate = DateTime.now().toString("yyyy-MM-dd");
        // The label shows yyyy.MM.dd, while requestDate keeps the dashed form for the request.
        reportDate.setText(requestDate.replace("-","."));
        // getUser() must return a user here; the same arguments are used in the calendar path.
        mPresenter.getDiaryList(UserDataCache.getInstance().getUser().id, requestDate, 2);
    }

    @OnClick({
            R.id.tvConfirm2,
            R.id.tvConfirm,
    }) public void goInput() {
        //跳转到提交数据了
        Intent mIntent = new Intent(requireActivity(), UserBodyInfoSetActivity.class);
        // updateFlag false with no userBody extra marks a new entry; goUpdate sends true together
        // with the entry.
        mIntent.putExtra("fromPage", 2);
        mIntent.putExtra("updateFlag",false);
        requireActivity().startActivity(mIntent);
    }
    @OnClick({
            R.id.reportDate
    }) public void onClickView(View view) {
        switch (view.getId()){
            case R.id.reportDate:
                // Does not open the calendar directly; it posts event 130, and receiveEvent below
                // opens the popup when that event arrives.
                EventBusUtils.sendEvent(new BaseEvent<>(130,""));
                break;
        }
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
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        if (event.getCode() == 130) {
            showCalendar();
        }
    }

    /**
     * 日期选择框
     */
    private void showCalendar() {
        // Returns early while the popup is already showing, so repeated taps do not stack popups.
        if (calendarPopup != null && calendarPopup.isShow()) return;
        if (calendarPopup == null) {
            calendarPopup = new BodyCalendarPopup(requireContext(), requestDate, new BodyCalendarPopup.OnSelectDateListener() {
                @Override
                public void onSelect(CalendarDay date) {
                    // getMonth() is treated as zero-based, so a value of 0 becomes month 1 for
                    // Joda-Time; the time is set to midnight.
                    DateTime dateTime = new DateTime(date.getYear(), date.getMonth() + 1, date.getDay(), 0, 0, 0);//当时最新生成的日期
                    String dateStr = dateTime.toString("yyyy-MM-dd");
                    requestDate = dateStr;
                    reportDate.setText(dateStr.replaceAll("-", "."));
                    //需要请求网络 查询当天已有的体重数据
                    clearViewData();
                    mPresenter.getDiaryList(UserDataCache.getInstance().getUser().id, requestDate, 2);
                }
            });
        }
        // A new builder is made on each call, but it wraps the same popup instance.
        new XPopup.Builder(requireContext())
                .navigationBarColor(ContextCompat.getColor(requireContext(), R.color.transparent))
                .asCustom(calendarPopup)
                .show();
    }

    private void goUpdate(UserBody userBody){
        //跳转到提交数据了
        Intent mIntent = new Intent(requireActivity(), UserBodyInfoSetActivity.class);
        mIntent.putExtra("fromPage", 2);
        mIntent.putExtra("updateFlag",true);
        mIntent.putExtra("userBody",userBody);
        requireActivity().startActivity(mIntent);
    }

    public void clearViewData(){
        // Uses INVISIBLE, while the success path uses GONE, so the scroll view keeps its space
        // until data arrives.
        llData.setVisibility(View.INVISIBLE);
        llNoData.setVisibility(View.VISIBLE);
        adapter.setList(new ArrayList<>());
    }

    /**
     * 获取diary失败
     */
    @Override
    public void getDiaryListFail(String errMsg) {
        // No views change on failure, so whatever clearViewData or the last success left on screen
        // stays visible.
        toast(errMsg);
        hadReport = false;
    }

    /**
     * 获取diary成功
     */
    @Override
    public void getDiaryListSuccess(ArrayList<UserBody> list) {
        hadReport = true;
        // An empty list is still a success and shows the no-data panel; the adapter is emptied in
        // both branches.
        if (list.size() > 0) {
            llData.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
            adapter.setList(list);
        } else {
            adapter.setList(new ArrayList<>());
            llData.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取周期失败
     */
    @Override
    public void getDiaryCycleFail(String msg) {

    }

    /**
     * 获取周期成功
     */
    @Override
    public void getDiaryCycleSuccess(UserBodyCycle userBodyCycle) {

    }

    /**
     * 获取周期血糖失败
     */
    @Override
    public void getDiaryCycleSugarFail(String message) {

    }

    /**
     * 获取周期血糖成功
     */
    @Override
    public void getDiaryCycleSugarSuccess(String arr, UserBodyCycle report) {

    }

    /**
     * 添加diary失败
     */
    @Override
    public void addDiaryFail(String errMsg) {

    }

    /**
     * 添加diary成功
     */
    @Override
    public void addDiarySuccess() {

    }

    /**
     * 删除diary失败
     */
    @Override
    public void deleteDiaryFail(String errMsg) {

    }

    /**
     * 删除diary成功
     */
    @Override
    public void deleteDiarySuccess() {

    }

    /**
     * 更新diary失败
     */
    @Override
    public void updateDiaryFail(String errMsg) {

    }

    /**
     * 更新diary成功
     */
    @Override
    public void updateDiarySuccess() {

    }

    @Override
    public void updateUserFail(String errMsg) {

    }

    @Override
    public void updateUserSuccess(UserInfo user) {

    }
}
