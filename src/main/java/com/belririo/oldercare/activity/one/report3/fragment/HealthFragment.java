/*
 * Hosts four pages in a ViewPager2 and swaps the whole page set between two fragment families
 * according to an elder-mode flag shared through ReportViewModel. initView fetches the
 * activity-scoped view model, observes its elder-mode LiveData and registers the page callback.
 * Each observed value calls showPageMode, which resizes the tab labels and rebuilds the page list
 * while keeping the selected index. Tab taps in onViewClick and swipes both reach onPageSelected,
 * so changeTab is the single place that moves the underline and label colours. Labels tv0..tv3,
 * underlines v0..v3, click areas ll0..ll3 and page indices 0..3 must stay in the same order.
 */
package com.belririo.oldercare.activity.one.report3.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.BasePresenter;
import com.belririo.oldercare.activity.base.MyBaseFragment;
import com.belririo.oldercare.activity.one.adapter.FragmentAdapter;
import com.belririo.oldercare.activity.one.report3.ReportViewModel;
import com.belririo.oldercare.activity.one.report3.detail.HealthDayFragment;
import com.belririo.oldercare.activity.one.report3.detail.HealthMonthFragment;
import com.belririo.oldercare.activity.one.report3.detail.HealthWeekFragment;
import com.belririo.oldercare.activity.one.report3.detail.HealthYearFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NHealthDayFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NHealthMonthFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NHealthWeekFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NHealthYearFragment;
import com.belririo.oldercare.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class HealthFragment extends MyBaseFragment<BasePresenter> {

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
    /**
     * Created on the first showPageMode call and reused afterwards; later mode changes only hand
     * it a new fragment list.
     */
    FragmentAdapter fragmentAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_health;
    }

    ReportViewModel reportViewModel;
    /**
     * Starts true but is overwritten in initView before anything reads it.
     */
    boolean elderMode = true;

    @Override
    protected void initView(Bundle savedInstanceState, View view, Bundle parent) {
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        // Scoping to requireActivity() gives every fragment in the same activity the same
        // ReportViewModel instance, so one elder-mode change reaches all of them.
        reportViewModel = new ViewModelProvider(requireActivity(), factory).get(ReportViewModel.class);

        // Boolean.TRUE.equals maps a null LiveData value to false.
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        // The observer is tied to the view lifecycle, so it stops with the view and never touches
        // views that are no longer bound. If the LiveData already holds a value, it is delivered
        // once the view starts, and that first call is what gives the pager its adapter.
        reportViewModel.getElderMode().observe(getViewLifecycleOwner(), aBoolean -> {
            elderMode = aBoolean;
            showPageMode();
        });

        // With four pages, a limit of 3 keeps every other page alive from any position. For
        // example, from page 0, pages 1 to 3 stay created, so switching tabs does not rebuild
        // them.
        vp.setOffscreenPageLimit(3);
        // The pager neither saves nor restores its own state, so after recreation its pages and
        // position come only from showPageMode.
        vp.setSaveEnabled(false);
        vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Runs for swipes and for the setCurrentItem calls in onViewClick, keeping the tab
                // highlight in step with the visible page.
                changeTab(position);
            }
        });
    }

    private void showPageMode() {
        // setTextSize(float) is in sp, so elder mode enlarges all four labels from 24sp to 28sp.
        tv0.setTextSize(elderMode ? 28 : 24);
        tv1.setTextSize(elderMode ? 28 : 24);
        tv2.setTextSize(elderMode ? 28 : 24);
        tv3.setTextSize(elderMode ? 28 : 24);

        // Read before the adapter is replaced and reapplied at the end, so switching mode while on
        // index 2 lands on index 2 of the new set.
        int position = vp.getCurrentItem();

        List<Fragment> fragments = new ArrayList<>();

        // Both branches add fresh instances in the same order, so index i maps to tab i in either
        // mode.
        if (elderMode) {
            fragments.add(new HealthDayFragment());
            fragments.add(new HealthWeekFragment());
            fragments.add(new HealthMonthFragment());
            fragments.add(new HealthYearFragment());
        } else {
            fragments.add(new NHealthDayFragment());
            fragments.add(new NHealthWeekFragment());
            fragments.add(new NHealthMonthFragment());
            fragments.add(new NHealthYearFragment());
        }

        if (fragmentAdapter == null) {
            fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), getLifecycle(), fragments);
        } else {
            fragmentAdapter.setFragments(fragments);
        }
        // setAdapter runs on every call, including after setFragments on an existing adapter, so
        // the pager rebinds to the new list.
        vp.setAdapter(fragmentAdapter);
        vp.setCurrentItem(position);
    }

    private DateTime currentDate;

    @Override
    protected void initData() {
        super.initData();
        LogUtil.e("==initData==3");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.ll0, R.id.ll1, R.id.ll2, R.id.ll3})
    public void onViewClick(View view){
        // ll0 and any unmatched id fall to default and select page 0; the resulting page change
        // reaches changeTab through onPageSelected.
        switch (view.getId()){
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

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
    }

    /**
     * Only positions 0 to 3 change anything. The selected tab gets a VISIBLE underline and the
     * more opaque 0xD9 alpha black, and the others get INVISIBLE (which keeps their space, so
     * labels do not shift) and the fainter 0x80 alpha black.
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
}
