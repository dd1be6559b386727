/*
 * Shows one day's readings in a list and lets the user pick another day, add a reading or edit
 * one. The presenter from initPresenter loads the list through getDiaryList for requestDate, for
 * today on every resume and for the chosen day after each calendar pick, and reports back through
 * getDiaryListSuccess or getDiaryListFail. A successful load replaces the adapter's list and
 * switches between the data scroll view and the empty-state layout. Tapping a row opens
 * UserBodyInfoSetActivity in edit mode, and either confirm view opens it in add mode.
 */
package com.belririo.oldercare.activity.one.user.bloodsugar.fragment;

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

public class BloodSugarDayFragment extends BaseMvpFragment<UserContract.Presenter> implements UserContract.View {


    /**
     * Created in initView; every later load replaces its list through setList.
     */
    SugarAdapter adapter;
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
     * Day currently loaded, in yyyy-MM-dd form. It is the same string passed to getDiaryList and,
     * with dots in place of dashes, shown in reportDate.
     */
    private String requestDate;
    /**
     * Created on first use and then reused, so its date listener and initial date are those of its
     * first showing.
     */
    BodyCalendarPopup calendarPopup;
    /**
     * Set true by any successful load, including an empty list, and false by a failed one.
     */
    boolean hadReport = false;

    @Override
    public UserContract.Presenter initPresenter() {
        return new UserPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blood_sugar_day;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView, Bundle paramBundle1) {
        rvDay.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new SugarAdapter(requireContext());
        rvDay.setAdapter(adapter);
        // The item is cast to UserBody, which holds because this adapter is typed to UserBody.
        adapter.addItemClickListener(new ParentAdapter.onItemClickListener() {
            @Override
            public void itemClick(View view, Object t, int position) {
                UserBody body = (UserBody) t;
                goUpdate(body);
            }
        });
        // Starts with an empty list so the adapter never works on a null list before the first
        // load arrives.
        ArrayList<UserBody> dataList = new ArrayList<>();
        adapter.setList(dataList);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        // 130: request to open the date picker
        if (event.getCode() == 130) {
            showCalendar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets to today on every resume. After returning from the input screen, the list is
        // reloaded for today and replaces any day picked earlier.
        requestDate = DateTime.now().toString("yyyy-MM-dd");
        reportDate.setText(requestDate.replace("-", "."));
        mPresenter.getDiaryList(UserDataCache.getInstance().getUser().id, requestDate, 1);
    }


    /**
     * Does not open the picker directly: it posts event 130, and receiveEvent opens the picker
     * when that event arrives.
     */
    @OnClick(R.id.reportDate)
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.reportDate:
                EventBusUtils.sendEvent(new BaseEvent<>(130, ""));
                break;
        }
    }


    /**
     * Both confirm views open the input screen in add mode, with updateFlag false and no reading
     * passed.
     */
    @OnClick({R.id.tvConfirm2, R.id.tvConfirm})
    public void goInput() {
        Intent intent = new Intent(requireActivity(), UserBodyInfoSetActivity.class);
        intent.putExtra("fromPage", 1);
        intent.putExtra("updateFlag", false);
        requireActivity().startActivity(intent);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void showCalendar() {
        // Returns early if the popup is already on screen, so repeated requests cannot stack a
        // second copy.
        if (calendarPopup != null && calendarPopup.isShow()) {
            return;
        }
        if (calendarPopup == null) {
            calendarPopup = new BodyCalendarPopup(requireContext(), requestDate, new BodyCalendarPopup.OnSelectDateListener() {
                @Override
                public void onSelect(CalendarDay date) {
                    // Adds 1 to the month because the code treats CalendarDay's month as
                    // zero-based, while Joda's DateTime counts months from 1.
                    String currentDate = new DateTime(date.getYear(), date.getMonth() + 1, date.getDay(), 0, 0, 0).toString("yyyy-MM-dd");
                    requestDate = currentDate;
                    reportDate.setText(currentDate.replaceAll("-", "."));
                    // Clears the shown rows before requesting, so the old day's readings are not
                    // shown under the new date while the load is pending.
                    clearViewData();
                    mPresenter.getDiaryList(UserDataCache.getInstance().getUser().id, requestDate, 1);
                }
            });
        }
        new XPopup.Builder(requireContext())
                .navigationBarColor(ContextCompat.getColor(requireContext(), R.color.transparent))
                .asCustom(calendarPopup).show();
    }

    /**
     * Opens the same screen as goInput, but in edit mode with the tapped reading. Passing it as an
     * extra requires UserBody to be Serializable or Parcelable.
     */
    private void goUpdate(UserBody body) {
        Intent intent = new Intent(requireActivity(), UserBodyInfoSetActivity.class);
        intent.putExtra("fromPage", 1);
        intent.putExtra("updateFlag", true);
        intent.putExtra("userBody", body);
        requireActivity().startActivity(intent);
    }

    public void clearViewData() {
        llData.setVisibility(View.INVISIBLE);
        llNoData.setVisibility(View.VISIBLE);
        adapter.setList(new ArrayList<>());
    }

    @Override
    public void getDiaryListFail(String msg) {
        toast(msg);
        hadReport = false;
    }

    /**
     * An empty list still counts as a success. It empties the adapter and shows the no-data layout
     * in place of the scroll view.
     */
    @Override
    public void getDiaryListSuccess(ArrayList<UserBody> list) {
        hadReport = true;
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
     * The remaining UserContract.View callbacks are left empty, since this fragment only calls
     * getDiaryList on the presenter.
     */
    @Override
    public void updateUserFail(String msg) {

    }

    @Override
    public void updateUserSuccess(UserInfo data) {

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
    public void getDiaryCycleFail(String msg) {

    }

    @Override
    public void getDiaryCycleSuccess(UserBodyCycle cycleBean) {

    }

    @Override
    public void getDiaryCycleSugarFail(String msg) {

    }

    @Override
    public void getDiaryCycleSugarSuccess(String msg, UserBodyCycle time) {

    }
}
