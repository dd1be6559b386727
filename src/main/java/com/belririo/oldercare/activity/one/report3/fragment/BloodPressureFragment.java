/*
 * Shows blood-pressure results in a four-page ViewPager2 with a row of four tabs above it. Each
 * tab has a label (tv0–tv3) and an indicator view (v0–v3). initView gets the activity-scoped
 * ReportViewModel and observes its elder-mode LiveData. Each value it delivers resizes the tab
 * labels and rebuilds the pages from either the detail or the nomral fragment set, keeping the
 * current page index. A tab tap moves the pager, and the page-selected callback is the only caller
 * of changeTab, so taps and swipes repaint the tab row the same way.
 */
package com.belririo.oldercare.activity.one.report3.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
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
import com.belririo.oldercare.activity.one.report3.detail.BloodPressureDayFragment;
import com.belririo.oldercare.activity.one.report3.detail.BloodPressureMonthFragment;
import com.belririo.oldercare.activity.one.report3.detail.BloodPressureWeekFragment;
import com.belririo.oldercare.activity.one.report3.detail.BloodPressureYearFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NBloodPressureDayFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NBloodPressureMonthFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NBloodPressureWeekFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NBloodPressureYearFragment;
import com.belririo.oldercare.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 血压示界面
 */
public class BloodPressureFragment extends MyBaseFragment<BasePresenter> {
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

    private DateTime currentDate;
    ReportViewModel reportViewModel;
    FragmentAdapter fragmentAdapter;
    /**
     * Overwritten in initView from the ViewModel and again on every LiveData change before it
     * picks a fragment set.
     */
    boolean elderMode = true;//是否展示老年人模式

    @Override
    protected void initView(Bundle mSavedInstanceState, View view, Bundle savedInstanceState) {
        // Scoped to the activity, so every fragment of that activity that asks for ReportViewModel
        // gets the same instance and the same elder-mode value.
        reportViewModel = new ViewModelProvider(requireActivity(), ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication())).get(ReportViewModel.class);
        // Boolean.TRUE.equals turns a LiveData value that was never set (null) into false instead
        // of failing on unboxing.
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        // The pager gets its adapter only here, when this observer receives a value, and each
        // later change rebuilds the pages. Binding it to the view lifecycle stops delivery once
        // the view is destroyed.
        reportViewModel.getElderMode().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean elder) {
                elderMode = elder;
                showPageMode();
            }
        });
        // With four pages, a limit of 3 keeps every page other than the visible one alive, so
        // switching tabs does not recreate them.
        vp.setOffscreenPageLimit(3);
        // The framework neither saves nor restores the pager's state; showPageMode carries the
        // current index across adapter swaps itself.
        vp.setSaveEnabled(false);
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
     * The four fragments are added in Day, Week, Month, Year order, so list index i is tab i,
     * which matches the indices used by onViewClick and changeTab. Labels are 28 in elder mode and
     * 24 otherwise.
     */
    private void showPageMode() {
        tv0.setTextSize(elderMode ? 28 : 24);
        tv1.setTextSize(elderMode ? 28 : 24);
        tv2.setTextSize(elderMode ? 28 : 24);
        tv3.setTextSize(!elderMode ? 24 : 28);
        // Read before the adapter is replaced and set again afterwards, so a user on the Month
        // page (index 2) is still on index 2 after a mode change.
        int currentItem = vp.getCurrentItem();
        List<Fragment> fragmentList = new ArrayList<>();
        if (elderMode) {
            fragmentList.add(new BloodPressureDayFragment());
            fragmentList.add(new BloodPressureWeekFragment());
            fragmentList.add(new BloodPressureMonthFragment());
            fragmentList.add(new BloodPressureYearFragment());
        } else {
            fragmentList.add(new NBloodPressureDayFragment());
            fragmentList.add(new NBloodPressureWeekFragment());
            fragmentList.add(new NBloodPressureMonthFragment());
            fragmentList.add(new NBloodPressureYearFragment());
        }
        // The adapter is built once with the child fragment manager and this fragment's lifecycle;
        // later mode changes only hand it a new list.
        if (fragmentAdapter == null) {
            fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), getLifecycle(), fragmentList);
        } else {
            fragmentAdapter.setFragments(fragmentList);
        }
        vp.setAdapter(fragmentAdapter);
        vp.setCurrentItem(currentItem);
    }


    @Override
    protected void initData() {
        super.initData();
        LogUtil.e("==initData==4");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_pressure;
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

    /**
     * Each tab container maps to the page with the same index, and an unrecognised id falls to
     * page 0. The highlight changes later, through onPageSelected.
     */
    @OnClick({R.id.ll0, R.id.ll1, R.id.ll2, R.id.ll3})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll1:
                vp.setCurrentItem(1);
                break;
            case R.id.ll2:
                vp.setCurrentItem(2);
                break;
            case R.id.ll3:
                vp.setCurrentItem(3);
                break;
            case R.id.ll0:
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
     * Shows only the chosen tab's indicator and gives its label the more opaque black 0xd9000000,
     * while the other three labels get the half-transparent 0x80000000. Any index outside 0–3
     * leaves the row as it was.
     */
    private void changeTab(int index) {
        switch (index) {
            case 1:
                v0.setVisibility(View.INVISIBLE);
                v1.setVisibility(View.VISIBLE);
                v2.setVisibility(View.INVISIBLE);
                v3.setVisibility(View.INVISIBLE);
                tv0.setTextColor(0x80000000);
                tv1.setTextColor(0xd9000000);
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
                tv2.setTextColor(0xd9000000);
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
                tv3.setTextColor(0xd9000000);
                break;
            case 0:
                v0.setVisibility(View.VISIBLE);
                v1.setVisibility(View.INVISIBLE);
                v2.setVisibility(View.INVISIBLE);
                v3.setVisibility(View.INVISIBLE);
                tv0.setTextColor(0xd9000000);
                tv1.setTextColor(0x80000000);
                tv2.setTextColor(0x80000000);
                tv3.setTextColor(0x80000000);
                break;
        }
    }
}
