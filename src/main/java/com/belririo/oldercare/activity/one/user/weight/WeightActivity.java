/*
 * Hosts four weight pages (day, week, month and year fragments) in a ViewPager2, with four tab
 * rows ll0–ll3 above it. A tap on a tab only moves the pager; the pager's onPageSelected callback
 * then calls changeTab, so taps and swipes both reach the tab highlight through the same path.
 * Page index, tab index and the tv/v suffix digit all share the same numbering, 0 to 3.
 * currentDate is set in initData and checked in onResume, which broadcasts a refresh event once
 * the calendar day has changed.
 */
package com.belririo.oldercare.activity.one.user.weight;

import android.graphics.Color;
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
import com.belririo.oldercare.activity.one.user.weight.fragment.WeightDayFragment;
import com.belririo.oldercare.activity.one.user.weight.fragment.WeightMonthFragment;
import com.belririo.oldercare.activity.one.user.weight.fragment.WeightWeekFragment;
import com.belririo.oldercare.activity.one.user.weight.fragment.WeightYearFragment;
import com.belririo.oldercare.util.EventCode;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class WeightActivity extends MyBaseActivity {
    @BindView(R.id.fakeStatusBar)
    View mFakeStatusBar;

    /**
     * Each tvN label and vN indicator pairs with pager page N; changeTab is the only code that
     * changes them.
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


    @BindView(R.id.vp)
    ViewPager2 vp;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindString(R.string.title_weight)
    String title;
    /**
     * The calendar day last seen by this screen, used only for the day-change check in onResume.
     */
    private DateTime currentDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_weight;
    }

    @Override
    public void initBasePresenter() {

    }

    @Override
    public void initView() {
        tvTitle.setText(title);
        // Gives the placeholder view the status bar's height, so the content is laid out below the
        // bar.
        ImmersionBar.setStatusBarView(this, mFakeStatusBar);
        ivBack.setImageResource(R.mipmap.icon_back);
        // Runs inside initView, so the bound views already exist when the pager is built.
        initPager();
    }

    @Override
    public void initData() {
        currentDate = DateTime.now();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initData must have run before this, or currentDate is null here. The calendar date is
        // compared. When it differs, event 131 is sent so that listeners can refresh the
        // daily report.
        if (!currentDate.toLocalDate().equals(DateTime.now().toLocalDate())) {
            //每日的报告刷新一下
            currentDate = DateTime.now();
            EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_RIJI_FRESH_TIMELINE, ""));
        }
    }

    @OnClick({
            R.id.ivBack
    }) public void onViewClick2(View view) {
        // Only ivBack is routed here, and it closes the screen.
        switch (view.getId()){
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @OnClick({
            R.id.ll0,
            R.id.ll1,
            R.id.ll2,
            R.id.ll3
    })
    public void onViewClick(View v) {
        // Any id other than ll1–ll3, including ll0, falls to page 0; e.g. tapping ll2 calls
        // setCurrentItem(2), and changeTab(2) then runs from the page callback.
        switch (v.getId()) {
            case R.id.ll1:
                vp.setCurrentItem(1);
                break;
            case R.id.ll2:
                vp.setCurrentItem(2);
                break;
            case R.id.ll3:
                vp.setCurrentItem(3);
                break;
            default:
                vp.setCurrentItem(0);
                break;
        }
    }

    /**
     * Every incoming event is ignored; the refresh event sent in onResume is for other listeners.
     */
    @Override
    protected void receiveEvent(BaseEvent event) {
    }

    private void initPager(){
        // The order of adds fixes the page index: day 0, week 1, month 2, year 3, matching the tab
        // ids and the changeTab cases.
        List<Fragment> listFragment = new ArrayList<>();
        listFragment.add(new WeightDayFragment());
        listFragment.add(new WeightWeekFragment());
        listFragment.add(new WeightMonthFragment());
        listFragment.add(new WeightYearFragment());

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), getLifecycle(), listFragment);

        vp.setAdapter(adapter);
        // Keeps one page on each side of the current one created, so a neighbouring page is
        // already loaded when the user swipes to it.
        vp.setOffscreenPageLimit(1);//预加载
        // onPageSelected fires for both swipes and setCurrentItem calls, which keeps the tab state
        // in step with the visible page.
        vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                changeTab(position);
            }
        });
    }

    /**
     * 切换tab
     */
    private void changeTab(int index) {
        // Exactly one indicator is VISIBLE; the others are INVISIBLE rather than GONE, so they
        // keep their space and the labels do not shift. The selected label gets alpha d9 (about
        // 85% black) and the rest get alpha 80 (about 50%). For example, index 2 shows v2 and
        // darkens tv2. An index outside 0–3 matches no case and changes nothing.
        switch (index) {
            case 3:
                v0.setVisibility(View.INVISIBLE);
                v1.setVisibility(View.INVISIBLE);
                v2.setVisibility(View.INVISIBLE);
                v3.setVisibility(View.VISIBLE);
                tv0.setTextColor(Color.parseColor("#80000000"));
                tv1.setTextColor(Color.parseColor("#80000000"));
                tv2.setTextColor(Color.parseColor("#80000000"));
                tv3.setTextColor(Color.parseColor("#d9000000"));
                break;
            case 2:
                v0.setVisibility(View.INVISIBLE);
                v1.setVisibility(View.INVISIBLE);
                v2.setVisibility(View.VISIBLE);
                v3.setVisibility(View.INVISIBLE);
                tv0.setTextColor(Color.parseColor("#80000000"));
                tv1.setTextColor(Color.parseColor("#80000000"));
                tv2.setTextColor(Color.parseColor("#d9000000"));
                tv3.setTextColor(Color.parseColor("#80000000"));
                break;
            case 1:
                v0.setVisibility(View.INVISIBLE);
                v1.setVisibility(View.VISIBLE);
                v2.setVisibility(View.INVISIBLE);
                v3.setVisibility(View.INVISIBLE);
                tv0.setTextColor(Color.parseColor("#80000000"));
                tv1.setTextColor(Color.parseColor("#d9000000"));
                tv2.setTextColor(Color.parseColor("#80000000"));
                tv3.setTextColor(Color.parseColor("#80000000"));
                break;
            case 0:
                v0.setVisibility(View.VISIBLE);
                v1.setVisibility(View.INVISIBLE);
                v2.setVisibility(View.INVISIBLE);
                v3.setVisibility(View.INVISIBLE);
                tv0.setTextColor(Color.parseColor("#d9000000"));
                tv1.setTextColor(Color.parseColor("#80000000"));
                tv2.setTextColor(Color.parseColor("#80000000"));
                tv3.setTextColor(Color.parseColor("#80000000"));
                break;
        }
    }
}
