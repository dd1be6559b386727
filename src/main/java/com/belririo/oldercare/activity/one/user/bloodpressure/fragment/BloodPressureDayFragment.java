/*
 * Shows the body records of a single day in an MVP fragment backed by UserPresenter. Each onResume
 * resets the date to today, shows it with dots, and asks the presenter for the diary list with
 * type 4. The presenter answers through getDiaryListSuccess or getDiaryListFail, which switch
 * between the data panel and the no-data panel. Tapping the date posts bus event 130, which
 * receiveEvent handles by opening a calendar popup. Choosing a day there clears the list and
 * requests that day. The input buttons open UserBodyInfoSetActivity in create mode, and a row tap
 * opens it in update mode with that record.
 */
package com.belririo.oldercare.activity.one.user.bloodpressure.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class BloodPressureDayFragment extends BaseMvpFragment<UserContract.Presenter> implements UserContract.View {

    @BindView(R.id.rvDay)
    RecyclerView rvDay;
    @BindView(R.id.reportDate)
    TextView reportDate;
    @BindView(R.id.tvConfirm2)
    TextView tvConfirm2;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    /**
     * llData and llNoData are switched as a pair, so only one of them is visible after a response.
     */
    @BindView(R.id.llData)
    ScrollViewCustom llData;

    /**
     * Created on first use and reused afterwards, so it keeps the date it was built with.
     */
    BodyCalendarPopup calendarPopup;
    SugarAdapter adapter;
    /**
     * Held as yyyy-MM-dd for the presenter and shown as yyyy.MM.dd.
     */
    private String requestDate;
    /**
     * Set to true after any successful load, even an empty one, and to false after a failure.
     */
    boolean hadReport = false;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_diary_pressure_day;
    }

    @Override
    public UserContract.Presenter initPresenter() {
        return new UserPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view, Bundle extras) {
        rvDay.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The list starts empty until the first response replaces it.
        adapter = new SugarAdapter(requireContext());
        rvDay.setAdapter(adapter);
        adapter.addItemClickListener(new ParentAdapter.onItemClickListener() {
            @Override
            public void itemClick(View view, Object o, int position) {
                // The cast assumes every adapter item is a UserBody, which holds because only
                // UserBody lists are ever set.
                UserBody body = (UserBody) o;
                goUpdate(body);
            }
        });
        ArrayList<UserBody> list = new ArrayList<>();
        adapter.setList(list);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets to today on every resume, so a date picked in the popup is replaced after
        // returning from the input screen.
        requestDate = DateTime.now().toString("yyyy-MM-dd");
        reportDate.setText(requestDate.replace("-", "."));
        // The same 4 is passed as fromPage to the input screen.
        mPresenter.getDiaryList(UserDataCache.getInstance().getUser().id, requestDate, 4);
    }

    @OnClick({R.id.tvConfirm2, R.id.tvConfirm})
    public void goInput() {
        Intent intent = new Intent(requireActivity(), UserBodyInfoSetActivity.class);
        intent.putExtra("fromPage", 4);
        // updateFlag false opens the input screen to create a new record.
        intent.putExtra("updateFlag", false);
        requireActivity().startActivity(intent);
    }

    @OnClick(R.id.reportDate)
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.reportDate:
                // event 130 opens the date picker
                EventBusUtils.sendEvent(new BaseEvent<String>(130, ""));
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
            // Reached only for code 130; other codes go no further than the base class.
            showCalendar();
        }
    }

    private void showCalendar() {
        // Opens only when there is no popup yet or the existing one is hidden, so repeated taps do
        // not stack popups.
        if (calendarPopup==null || !calendarPopup.isShow()) {
            if (calendarPopup==null) {
                calendarPopup = new BodyCalendarPopup(requireContext(), requestDate, new BodyCalendarPopup.OnSelectDateListener() {
                    @Override
                    public void onSelect(CalendarDay date) {
                        // The +1 treats CalendarDay's month as zero-based for Joda's one-based
                        // constructor, so month 0 becomes January. The time is set to midnight.
                        DateTime dt = new DateTime(date.getYear(), date.getMonth() + 1, date.getDay(), 0, 0, 0);
                        String newDate = dt.toString("yyyy-MM-dd");
                        requestDate = newDate;
                        reportDate.setText(newDate.replaceAll("-", "."));
                        // Clears the previous day's rows before the request, so they are not shown
                        // while it loads.
                        clearViewData();
                        mPresenter.getDiaryList(UserDataCache.getInstance().getUser().id, requestDate, 4);
                    }
                });
            }
            // A new builder is made each time, but it wraps the same popup instance.
            new XPopup.Builder(requireContext()).navigationBarColor(ContextCompat.getColor(requireContext(), R.color.transparent)).asCustom(calendarPopup).show();
        }
    }

    private void goUpdate(UserBody body) {
        Intent intent = new Intent(requireActivity(), UserBodyInfoSetActivity.class);
        intent.putExtra("fromPage", 4);
        intent.putExtra("updateFlag", true);
        // The chosen record travels as the "userBody" extra together with updateFlag true.
        intent.putExtra("userBody", body);
        requireActivity().startActivity(intent);
    }

    public void clearViewData() {
        // Hides llData with INVISIBLE, so it keeps its space, whereas the success path uses GONE.
        llData.setVisibility(View.INVISIBLE);
        llNoData.setVisibility(View.VISIBLE);
        adapter.setList(new ArrayList<>());
    }

    @Override
    public void getDiaryListFail(String msg) {
        // The current list and panels are left unchanged on failure.
        toast(msg);
        hadReport = false;
    }

    @Override
    public void getDiaryListSuccess(ArrayList<UserBody> list) {
        hadReport = true;
        // An empty list shows the no-data panel and clears the adapter.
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

    @Override
    public void getDiaryCycleSuccess(UserBodyCycle sugar) {

    }

    @Override
    public void getDiaryCycleFail(String msg) {

    }

    @Override
    public void addDiarySuccess() {

    }

    @Override
    public void addDiaryFail(String msg) {

    }

    @Override
    public void getDiaryCycleSugarSuccess(String from, UserBodyCycle sugar) {

    }

    @Override
    public void getDiaryCycleSugarFail(String msg) {

    }

    @Override
    public void updateDiarySuccess() {

    }

    @Override
    public void updateDiaryFail(String msg) {

    }

    @Override
    public void deleteDiarySuccess() {

    }

    @Override
    public void deleteDiaryFail(String msg) {

    }

    @Override
    public void updateUserSuccess(UserInfo user) {

    }

    @Override
    public void updateUserFail(String msg) {

    }

}
