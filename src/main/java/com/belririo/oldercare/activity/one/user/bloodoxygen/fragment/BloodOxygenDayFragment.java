/*
 * Shows one day's blood-oxygen diary entries for the cached user, and lets the user pick another
 * day or open the entry editor. Each resume resets the day to today and asks the presenter for
 * that day's list. The presenter answers through getDiaryListSuccess or getDiaryListFail, and the
 * success path switches between the data and no-data panels. A tap on the date label posts event
 * 130, which comes back through receiveEvent and opens a calendar popup; choosing a day clears the
 * panels and requests that day. Taps on entries or on the confirm buttons launch
 * UserBodyInfoSetActivity in edit or add mode.
 */
package com.belririo.oldercare.activity.one.user.bloodoxygen.fragment;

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

public class BloodOxygenDayFragment extends BaseMvpFragment<UserContract.Presenter> implements UserContract.View {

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
    @BindView(R.id.llData)
    ScrollViewCustom llData;

    /**
     * Adapter rows are UserBody records; its item click listener casts the clicked data back to
     * UserBody for editing.
     */
    SugarAdapter adapter;
    /**
     * Set true after any successful list response, even an empty one, and false after a failure.
     */
    boolean hadReport = false;

    BodyCalendarPopup calendarPopup;

    /**
     * The day shown and requested, in yyyy-MM-dd form; onResume sets it to today and a calendar
     * selection overwrites it.
     */
    private String requestDate;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_diary_oxygen_day;
    }

    @Override
    public UserContract.Presenter initPresenter() {
        return new UserPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState, View root, Bundle bundle) {
        rvDay.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new SugarAdapter(requireContext());
        rvDay.setAdapter(adapter);

        // Tapping a row opens the editor for that record through goUpdate.
        adapter.addItemClickListener(new ParentAdapter.onItemClickListener() {
            @Override
            public void itemClick(View v, Object data, int position) {
                goUpdate((UserBody) data);
            }
        });


        // Starts the adapter with an empty list so it has data before the first response arrives.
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
        // This runs on every resume, so returning from the editor or any other screen resets the
        // shown day to today and reloads it, dropping a day picked in the calendar.
        requestDate = DateTime.now().toString("yyyy-MM-dd");
        // The label uses dots, so yyyy-MM-dd is shown as yyyy.MM.dd.
        reportDate.setText(requestDate.replace("-", "."));
        // The result arrives in getDiaryListSuccess or getDiaryListFail; the third argument, 3, is
        // the same value passed as the fromPage extra to the editor.
        mPresenter.getDiaryList(UserDataCache.getInstance().getUser().id, requestDate, 3);
    }

    /**
     * Both buttons open the editor in add mode, with updateFlag false and no record attached.
     */
    @OnClick({R.id.tvConfirm2, R.id.tvConfirm})
    public void goInput() {
        Intent intent = new Intent(requireActivity(), UserBodyInfoSetActivity.class);
        intent.putExtra("fromPage", 3);
        intent.putExtra("updateFlag", false);
        requireActivity().startActivity(intent);
    }


    @OnClick(R.id.reportDate)
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.reportDate:
                // event 130 opens the date picker, see receiveEvent
                EventBusUtils.sendEvent(new BaseEvent(130, ""));
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void getDiaryListFail(String msg) {
        toast(msg);
        hadReport = false;
    }

    @Override
    public void getDiaryListSuccess(ArrayList<UserBody> list) {
        hadReport = true;
        // A non-empty list fills the adapter and shows the scrollable data panel; an empty one
        // clears the adapter and shows the no-data panel instead.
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
    public void getDiaryCycleFail(String msg) {

    }

    @Override
    public void getDiaryCycleSuccess(UserBodyCycle sug) {

    }

    @Override
    public void getDiaryCycleSugarFail(String msg) {

    }

    @Override
    public void getDiaryCycleSugarSuccess(String reportDate, UserBodyCycle sug) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void addDiaryFail(String msg) {

    }

    @Override
    public void addDiarySuccess() {

    }

    @Override
    public void updateDiaryFail(String msg) {

    }

    @Override
    public void updateDiarySuccess() {

    }

    @Override
    public void deleteDiaryFail(String msg) {

    }

    @Override
    public void deleteDiarySuccess() {

    }


    @Override
    public void updateUserSuccess(UserInfo user) {

    }

    @Override
    public void updateUserFail(String msg) {

    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        // Only code 130 is handled here; other codes reach the base class alone.
        if (event.getCode() == 130) {
            showCalendar();
        }

    }

    private void showCalendar() {
        // A repeat tap while the popup is still open does nothing, so popups are not stacked.
        if (calendarPopup != null && calendarPopup.isShow()) {
            return;
        }
        // The popup is built once and reused, so the same listener updates requestDate on every
        // later selection.
        if (calendarPopup == null) {
            calendarPopup = new BodyCalendarPopup(requireContext(), requestDate, new BodyCalendarPopup.OnSelectDateListener() {
                @Override
                public void onSelect(CalendarDay calendarDay) {
                    // The picker's month is raised by one before it goes into Joda's 1-to-12 month
                    // field, and the time is set to midnight before formatting.
                    String date = new DateTime(calendarDay.getYear(), calendarDay.getMonth() + 1, calendarDay.getDay(), 0, 0, 0).toString("yyyy-MM-dd");
                    requestDate = date;
                    reportDate.setText(date.replaceAll("-", "."));
                    // Clearing first hides the previous day's rows while the new request is in
                    // flight.
                    clearViewData();
                    mPresenter.getDiaryList(UserDataCache.getInstance().getUser().id, requestDate, 3);

                }
            });
        }
        XPopup.Builder builder = new XPopup.Builder(requireContext()).navigationBarColor(ContextCompat.getColor(requireContext(), R.color.transparent));
        builder.asCustom(calendarPopup).show();
    }

    /**
     * Opens the editor in update mode, passing the tapped record as the userBody extra.
     */
    private void goUpdate(UserBody record) {
        Intent intent = new Intent(requireActivity(), UserBodyInfoSetActivity.class);
        intent.putExtra("fromPage", 3);
        intent.putExtra("updateFlag", true);
        intent.putExtra("userBody", record);
        requireActivity().startActivity(intent);
    }

    public void clearViewData() {
        // INVISIBLE rather than GONE keeps the data panel's space in the layout while the no-data
        // panel shows.
        llData.setVisibility(View.INVISIBLE);
        llNoData.setVisibility(View.VISIBLE);
        adapter.setList(new ArrayList<>());
    }
}
