/*
 * Hosts a blood pressure screen whose four pages (day, week, month and year fragments) sit in a
 * ViewPager2 under a row of four tab headers. Tapping a header moves the pager, and every page
 * change restyles the headers so that only the selected one shows its indicator and dark text.
 * initData records the current date, and each onResume compares it with today. On a calendar-day
 * change it updates the stored date and posts a bus event so the pages can reload. onResume relies
 * on initData having set currentDate before the first resume.
 */
package com.belririo.oldercare.activity.one.user.bloodpressure;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.EventBusUtils;
import com.belririo.oldercare.activity.base.MyBaseActivity;
import com.belririo.oldercare.activity.one.adapter.FragmentAdapter;
import com.belririo.oldercare.activity.one.user.bloodpressure.fragment.BloodPressureDayFragment;
import com.belririo.oldercare.activity.one.user.bloodpressure.fragment.BloodPressureMonthFragment;
import com.belririo.oldercare.activity.one.user.bloodpressure.fragment.BloodPressureWeekFragment;
import com.belririo.oldercare.activity.one.user.bloodpressure.fragment.BloodPressureYearFragment;
import com.belririo.oldercare.util.EventCode;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class BloodPressureActivity extends MyBaseActivity {

    /**
     * Placeholder view that ImmersionBar fits to the status bar area in initView.
     */
    @BindView(R.id.fakeStatusBar)
    View mFakeStatusBar;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindString(R.string.title_bloodpressure)
    String title;

    /**
     * Pager pages 0 to 3 are the day, week, month and year fragments, in the order initPager adds
     * them.
     */
    @BindView(R.id.vp)
    ViewPager2 vp;
    /**
     * Each tvN/vN pair is the label and indicator for pager index N, switched together by
     * changeTab.
     */
    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.v0)
    View v0;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.v3)
    View v3;

    /**
     * Date of the last refresh check; onResume compares only its local-date part, so the time of
     * day never triggers a refresh.
     */
    private DateTime currentDate;
    @Override
    public int getLayoutId() {
        return R.layout.activity_blood_pressure;
    }

    @Override
    public void initView() {
        tvTitle.setText(title);
        // Must run after binding, because mFakeStatusBar is a bound view.
        ImmersionBar.setStatusBarView(this, mFakeStatusBar);
        ivBack.setImageResource(R.mipmap.icon_back);
        initPager();
    }

    @Override
    public void initData() {
        currentDate = DateTime.now();
    }

    @Override
    public void initBasePresenter() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // the day changed while in the background: tell the pages to refresh
        if (!currentDate.toLocalDate().equals(DateTime.now().toLocalDate())) {
            // Updating before sending makes the event fire once per day change: paused at 23:50
            // and resumed at 00:10 the next day sends it once, and later resumes that day send
            // nothing.
            currentDate = DateTime.now();
            // Only the event code carries meaning; the payload is an empty string.
            EventBusUtils.sendEvent(new BaseEvent<String>(EventCode.EVENTBUS_RIJI_FRESH_TIMELINE, ""));
        }
    }

    /**
     * Header rows ll0 to ll3 map to pages 0 to 3, and any other id falls to page 0. Header styling
     * is left to onPageSelected, which setCurrentItem triggers when the page actually changes.
     */
    @OnClick({R.id.ll0, R.id.ll1, R.id.ll2, R.id.ll3})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll0:
            default:
                vp.setCurrentItem(0);
                break;
            case R.id.ll1:
                vp.setCurrentItem(1);
                break;
            case R.id.ll2:
                vp.setCurrentItem(2);
                break;
            case R.id.ll3:
                vp.setCurrentItem(3);
                break;
        }
    }

    private void initPager() {
        List<Fragment> mFragmentList = new ArrayList<>();
        mFragmentList.add(new BloodPressureDayFragment());
        mFragmentList.add(new BloodPressureWeekFragment());
        mFragmentList.add(new BloodPressureMonthFragment());
        mFragmentList.add(new BloodPressureYearFragment());
        // The list order fixes the page index, so it must match the header order ll0 to ll3.
        FragmentAdapter pageAdapter = new FragmentAdapter(getSupportFragmentManager(), getLifecycle(), mFragmentList);
        vp.setAdapter(pageAdapter);
        // Keeps up to two pages on each side of the current one alive. On page 0, pages 1 and 2
        // are retained and page 3 may not be.
        vp.setOffscreenPageLimit(2);
        vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Runs for swipes and header taps alike, so header styling always follows the
                // visible page.
                changeTab(position);
            }
        });
    }

    /**
     * Highlights one index: its indicator is VISIBLE and the rest INVISIBLE, so they keep their
     * layout space. Its text is black at alpha 0xD9 (217/255, about 85%) and the others at alpha
     * 0x80 (about 50%). A position outside 0 to 3 changes nothing.
     */
    private void changeTab(int position) {
        switch (position) {
            case 0:
                v0.setVisibility(View.VISIBLE);
                v1.setVisibility(View.INVISIBLE);
                v2.setVisibility(View.INVISIBLE);
                v3.setVisibility(View.INVISIBLE);
                tv0.setTextColor(0xD9000000);
                tv1.setTextColor(0x80000000);
                tv2.setTextColor(0x80000000);
                tv3.setTextColor(0x80000000);
                break;
            case 1:
                v0.setVisibility(View.INVISIBLE);
                v1.setVisibility(View.VISIBLE);
                v2.setVisibility(View.INVISIBLE);
                v3.setVisibility(View.INVISIBLE);
                tv0.setTextColor(0x80000000);
                tv1.setTextColor(0xD9000000);
                tv2.setTextColor(0x80000000);
                tv3.setTextColor(0x80000000);
                break;
            case 2:
                v0.setVisibility(View.INVISIBLE);
                v1.setVisibility(View.INVISIBLE);
                v2.setVisibility(View.VISIBLE);
                v3.setVisibility(View.INVISIBLE);
                tv0.setTextColor(0x80000000);
                tv1.setTextColor(0x80000000);
                tv2.setTextColor(0xD9000000);
                tv3.setTextColor(0x80000000);
                break;
            case 3:
                v0.setVisibility(View.INVISIBLE);
                v1.setVisibility(View.INVISIBLE);
                v2.setVisibility(View.INVISIBLE);
                v3.setVisibility(View.VISIBLE);
                tv0.setTextColor(0x80000000);
                tv1.setTextColor(0x80000000);
                tv2.setTextColor(0x80000000);
                tv3.setTextColor(0xD9000000);
                break;
        }
    }

    /**
     * Bus events are ignored by this activity; only the pages act on the refresh code it sends.
     */
    @Override
    protected void receiveEvent(BaseEvent baseEvent) {

    }

    /**
     * The back icon closes the screen.
     */
    @OnClick(R.id.ivBack)
    public void onViewClick2(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

}
