/*
 * Shows body temperature readings in four pager pages for day, week, month and year, with a row of
 * four tabs above them. initView sets the title, the status bar spacer and the back icon, then
 * builds the pager, and initData records today's date. A tab click only moves the pager; the
 * pager's page-selected callback then restyles the tabs, so swipes and clicks keep the tab row in
 * sync through one path. On resume, a change of calendar day since the last check posts a timeline
 * refresh event.
 */
package com.belririo.oldercare.activity.one.user.temparture;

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
import com.belririo.oldercare.activity.one.user.temparture.fragment.TemperatureDayFragment;
import com.belririo.oldercare.activity.one.user.temparture.fragment.TemperatureMonthFragment;
import com.belririo.oldercare.activity.one.user.temparture.fragment.TemperatureWeekFragment;
import com.belririo.oldercare.activity.one.user.temparture.fragment.TemperatureYearFragment;
import com.belririo.oldercare.util.EventCode;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class BodyTemperatureActivity extends MyBaseActivity {

    @BindView(R.id.fakeStatusBar)
    View mFakeStatusBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.vp)
    ViewPager2 vp;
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
    @BindString(R.string.title_temperature)
    String title;
    /**
     * Date of the last day check, set in initData and read in onResume. initData must have run
     * before the first onResume, or the comparison throws a NullPointerException.
     */
    private DateTime currentDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_body_temperature;
    }

    @Override
    public void initBasePresenter() {

    }

    @Override
    public void initView() {
        tvTitle.setText(title);
        ImmersionBar.setStatusBarView(this, mFakeStatusBar);
        ivBack.setImageResource(R.mipmap.icon_back);
        initPager();
    }

    @Override
    public void initData() {
        currentDate = DateTime.now();
    }

    @Override
    protected void receiveEvent(BaseEvent event) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The calendar date is compared. currentDate is reset before the event goes out,
        // so a single day change sends event 131 once.
        if (!currentDate.toLocalDate().equals(DateTime.now().toLocalDate())) {
            //day cross
            currentDate = DateTime.now();
            EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_RIJI_FRESH_TIMELINE, ""));
        }
    }

    @OnClick({R.id.ivBack})
    public void onViewClick2(View view) {
        // Any id reaches finish, not only ivBack, because default shares the ivBack branch.
        switch (view.getId()) {
            case R.id.ivBack:
            default:
                finish();
                break;
        }
    }

    @OnClick({R.id.ll0, R.id.ll1, R.id.ll2, R.id.ll3})
    public void onViewClick(View view) {
        // default sits above the ll0 case and falls into it, so an unexpected id selects the day
        // page.
        switch (view.getId()) {
            default:
            case R.id.ll0:
                // Only the page changes here; the tab styling follows when onPageSelected calls
                // changeTab.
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
        // The order of this list sets each page's index, and it must match ll0 to ll3 and the
        // cases in changeTab.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new TemperatureDayFragment());
        fragmentList.add(new TemperatureWeekFragment());
        fragmentList.add(new TemperatureMonthFragment());
        fragmentList.add(new TemperatureYearFragment());
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), getLifecycle(), fragmentList);
        vp.setAdapter(adapter);
        // Keeps one page on each side of the visible page created, so a neighbour is ready for a
        // swipe; pages further away may be released.
        vp.setOffscreenPageLimit(1);
        vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // This runs for both swipes and setCurrentItem calls, so it is the single place
                // that updates the tab row.
                changeTab(position);
            }
        });
    }

    //    0 -- 天，1 -- 周，2 -- 月， 3 -- 年
    private void changeTab(int position) {
        // Exactly one underline is shown, and its label is drawn with alpha 0xD9 (217 of 255,
        // about 85% black) while the others use 0x80 (about 50%). A position outside 0 to 3 leaves
        // the tabs unchanged.
        switch (position) {
            case 0:
                v0.setVisibility(View.VISIBLE);
                v1.setVisibility(View.INVISIBLE);
                v2.setVisibility(View.INVISIBLE);
                v3.setVisibility(View.INVISIBLE);

                tv0.setTextColor(0XD9000000);
                tv1.setTextColor(0X80000000);
                tv2.setTextColor(0X80000000);
                tv3.setTextColor(0X80000000);
                break;
            case 1:
                v0.setVisibility(View.INVISIBLE);
                v1.setVisibility(View.VISIBLE);
                v2.setVisibility(View.INVISIBLE);
                v3.setVisibility(View.INVISIBLE);

                tv0.setTextColor(0X80000000);
                tv1.setTextColor(0XD9000000);
                tv2.setTextColor(0X80000000);
                tv3.setTextColor(0X80000000);
                break;
            case 2:
                v0.setVisibility(View.INVISIBLE);
                v1.setVisibility(View.INVISIBLE);
                v2.setVisibility(View.VISIBLE);
                v3.setVisibility(View.INVISIBLE);

                tv0.setTextColor(0X80000000);
                tv1.setTextColor(0X80000000);
                tv2.setTextColor(0XD9000000);
                tv3.setTextColor(0X80000000);
                break;
            case 3:
                v0.setVisibility(View.INVISIBLE);
                v1.setVisibility(View.INVISIBLE);
                v2.setVisibility(View.INVISIBLE);
                v3.setVisibility(View.VISIBLE);

                tv0.setTextColor(0X80000000);
                tv1.setTextColor(0X80000000);
                tv2.setTextColor(0X80000000);
                tv3.setTextColor(0XD9000000);
                break;
        }
    }

}
