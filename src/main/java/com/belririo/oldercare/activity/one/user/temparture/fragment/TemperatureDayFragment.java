/*
 * Shows one day's temperature diary entries for the cached user, fetched through UserPresenter and
 * listed with SugarAdapter. onResume sets the day to today and asks the presenter for that day's
 * list. The result comes back through getDiaryListSuccess or getDiaryListFail, and these switch
 * between the data view and the no-data view. Tapping the date posts event 130 on the event bus;
 * receiveEvent turns it into a calendar popup, and picking a day clears the views and requests
 * that day instead. Both confirm buttons open UserBodyInfoSetActivity to add an entry, and tapping
 * a row opens it to edit that entry.
 */
package com.belririo.oldercare.activity.one.user.temparture.fragment;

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

public class TemperatureDayFragment extends BaseMvpFragment<UserContract.Presenter> implements UserContract.View {
    @BindView(R.id.rvDay)
    RecyclerView rvDay;
    SugarAdapter adapter;

    @BindView(R.id.reportDate)
    TextView reportDate;
    private String requestDate;
    BodyCalendarPopup calendarPopup;
    @BindView(R.id.tvConfirm2)
    TextView tvConfirm2;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.llData)
    ScrollViewCustom llData;
    boolean hadReport =false;

    @Override
    public UserContract.Presenter initPresenter() {
        return new UserPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView, Bundle arguments) {
        rvDay.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new SugarAdapter(requireContext());
        rvDay.setAdapter(adapter);
        // Row clicks cast the item to UserBody, so every item set on this adapter must be a
        // UserBody.
        adapter.addItemClickListener(new ParentAdapter.onItemClickListener() {
            @Override
            public void itemClick(View view, Object data, int position) {
                goUpdate((UserBody) data);
            }
        });
        // Starts with an empty list so the adapter holds one before the first presenter result
        // arrives.
        ArrayList<UserBody> datas = new ArrayList<>();
        adapter.setList(datas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_diary_temperature_day;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a day picked in the calendar is replaced by today when the user
        // comes back, for example from the input screen. The stored form keeps dashes for the
        // request, and the label shows dots instead.
        requestDate = DateTime.now().toString("yyyy-MM-dd");
        reportDate.setText(requestDate.replace("-", "."));
        mPresenter.getDiaryList(UserDataCache.getInstance().getUser().id, requestDate, 5);
    }

    @OnClick({R.id.tvConfirm2, R.id.tvConfirm})
    public void goInput() {
        Intent intent = new Intent(requireActivity(), UserBodyInfoSetActivity.class);
        // updateFlag false with no userBody extra opens the input screen for a new entry, unlike
        // goUpdate.
        intent.putExtra("fromPage", 5);
        intent.putExtra("updateFlag", false);
        requireActivity().startActivity(intent);
    }

    @OnClick({R.id.reportDate})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.reportDate:
                // The tap is not handled here: it goes out as event 130 and comes back through
                // receiveEvent, which opens the calendar.
                EventBusUtils.sendEvent(new BaseEvent<>(130, ""));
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


    private void showCalendar() {
        // Returns early while the popup is already showing, so it is not shown a second time on
        // top of itself.
        if (calendarPopup != null) {
            if (calendarPopup.isShow()) {
                return;
            }
        }
        if (calendarPopup == null) {
            // The popup is built once and then reused; its starting date is the requestDate at the
            // first opening, and later picks are kept only in requestDate.
            calendarPopup = new BodyCalendarPopup(requireContext(), requestDate, new BodyCalendarPopup.OnSelectDateListener() {
                @Override
                public void onSelect(CalendarDay date) {
                    // The +1 turns the calendar's month into the one-based month that DateTime
                    // expects, so month index 0 becomes month 01 in the yyyy-MM-dd text.
                    String day = new DateTime(date.getYear(), date.getMonth()+1, date.getDay(), 0, 0, 0).toString("yyyy-MM-dd");
                    requestDate = day;
                    reportDate.setText(requestDate.replaceAll("-", "."));
                    // Clears the old day's rows before the new request, so they don't show while
                    // it is pending or if it fails.
                    clearViewData();
                    mPresenter.getDiaryList(UserDataCache.getInstance().getUser().id, requestDate, 5);

                }
            });
        }
        new XPopup.Builder(requireContext())
                .navigationBarColor(ContextCompat.getColor(requireContext(), R.color.transparent))
                .asCustom(calendarPopup).show();
    }

    private void goUpdate(UserBody body) {
        Intent intent = new Intent(requireActivity(), UserBodyInfoSetActivity.class);
        intent.putExtra("fromPage", 5);
        // updateFlag true together with the clicked UserBody opens the same screen to edit that
        // entry.
        intent.putExtra("updateFlag", true);
        intent.putExtra("userBody", body);
        requireActivity().startActivity(intent);
    }


    public void clearViewData() {
        // Hides the list with INVISIBLE, which keeps its space, while getDiaryListSuccess uses
        // GONE.
        llData.setVisibility(View.INVISIBLE);
        llNoData.setVisibility(View.VISIBLE);
        adapter.setList(new ArrayList<>());
    }

    //区间
    @Override
    public void getDiaryCycleSuccess(UserBodyCycle body) {

    }

    @Override
    public void getDiaryCycleFail(String s) {

    }

    //获取当天数据
    @Override
    public void getDiaryListSuccess(ArrayList<UserBody> datas) {
        // Set on any success, even an empty list; getDiaryListFail resets it.
        hadReport = true;
        // A non-empty list shows the data view; an empty one clears the adapter and shows the
        // no-data view.
        if (datas.size() > 0) {
            llData.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
            adapter.setList(datas);
        } else {
            adapter.setList(new ArrayList<>());
            llData.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getDiaryListFail(String s) {
        // Only shows the message; the views and rows keep whatever they showed before.
        toast(s);
        hadReport = false;
    }

    //添加数据
    @Override
    public void addDiarySuccess() {

    }

    @Override
    public void addDiaryFail(String s) {

    }

    //更新数据
    @Override
    public void updateDiarySuccess() {

    }

    @Override
    public void updateDiaryFail(String s) {

    }

    //删除数据
    @Override
    public void deleteDiarySuccess() {

    }

    @Override
    public void deleteDiaryFail(String s) {

    }

    @Override
    public void updateUserSuccess(UserInfo info) {

    }

    @Override
    public void updateUserFail(String s) {

    }

    //血糖值区间
    @Override
    public void getDiaryCycleSugarSuccess(String msg,UserBodyCycle bean) {

    }

    @Override
    public void getDiaryCycleSugarFail(String s) {

    }

}
