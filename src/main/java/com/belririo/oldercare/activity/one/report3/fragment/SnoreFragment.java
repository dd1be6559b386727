/*
 * Builds the snore report screen, which has four tab headers above a ViewPager2 holding four
 * report pages. initView gets the activity-scoped ReportViewModel and watches its elder-mode flag.
 * Each time that flag changes, showPageMode resizes the headers and installs a new set of four
 * pages for that mode, keeping the pager's position. Taps on header containers go through
 * onViewClick to the pager. The pager's page-selected callback then restyles the headers through
 * changeTab, so the headers follow the visible page for taps and swipes alike.
 */
package com.belririo.oldercare.activity.one.report3.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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
import com.belririo.oldercare.activity.one.report3.detail.SnoreDayFragment;
import com.belririo.oldercare.activity.one.report3.detail.SnoreMonthFragment;
import com.belririo.oldercare.activity.one.report3.detail.SnoreWeekFragment;
import com.belririo.oldercare.activity.one.report3.detail.SnoreYearFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NSnoreDayFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NSnoreMonthFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NSnoreWeekFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NSnoreYearFragment;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class SnoreFragment extends MyBaseFragment<BasePresenter> {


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
     * ll1 to ll3 are bound as fields and also serve as click targets through onViewClick; ll0 is a
     * click target only.
     */
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.ll3)
    LinearLayout ll3;

    /**
     * Null until the first showPageMode call, then reused, with only its page list replaced on
     * each later mode change.
     */
    FragmentAdapter fragmentAdapter;
    private DateTime currentDate;
    ReportViewModel reportViewModel;
    /**
     * Always overwritten in initView before it is used; the true here is not what decides the
     * first page set.
     */
    boolean elderMode=true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_snore;
    }

    @Override
    protected void initView(Bundle arguments, View contentView, Bundle savedInstanceState) {
        ViewModelProvider.AndroidViewModelFactory instance = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        reportViewModel = new ViewModelProvider(requireActivity(), instance).get(ReportViewModel.class);
        // Boolean.TRUE.equals reads an unset (null) flag as normal mode without a null unboxing.
        elderMode= Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        // Bound to the view lifecycle, so updates stop with the view. The first delivery of the
        // current LiveData value, when the observer becomes active, is what first fills the pager.
        reportViewModel.getElderMode().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                elderMode=result;
                showPageMode();
            }
        });
        // With four pages, a limit of 3 keeps all of them alive after creation, so switching tabs
        // keeps each page's loaded state.
        vp.setOffscreenPageLimit(3);
        // The pager skips saving and restoring its own state, so a recreated view uses only the
        // adapter that showPageMode installs.
        vp.setSaveEnabled(false);
        vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Fires for swipes, for onViewClick's setCurrentItem and for the repositioning in
                // showPageMode, which keeps the headers in step with the page.
                changeTab(position);
            }
        });

    }

    private void showPageMode() {
        // setTextSize(float) is in sp: 28sp in elder mode, 24sp otherwise.
        tv0.setTextSize(elderMode?28:24);
        tv1.setTextSize(elderMode?28:24);
        tv2.setTextSize(elderMode?28:24);
        tv3.setTextSize(elderMode?28:24);
        // Captured before the adapter is set, because setting an adapter returns the pager to page
        // 0. For example, a user on year (3) who toggles the mode comes back to 3.
        int currentItem = vp.getCurrentItem();
        List<Fragment> fragments=new ArrayList<>();
        // The order fixes the tab mapping shared with onViewClick and changeTab: 0 day, 1 week, 2
        // month, 3 year.
        if (elderMode){
            fragments.add(new SnoreDayFragment());
            fragments.add(new SnoreWeekFragment());
            fragments.add(new SnoreMonthFragment());
            fragments.add(new SnoreYearFragment());
        }else{
            fragments.add(new NSnoreDayFragment());
            fragments.add(new NSnoreWeekFragment());
            fragments.add(new NSnoreMonthFragment());
            fragments.add(new NSnoreYearFragment());
        }


        if (fragmentAdapter == null) {
            fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), getLifecycle(), fragments);
        } else {
            fragmentAdapter.setFragments(fragments);
        }
        // Set in both cases, so after setFragments the pager rebuilds its pages from the replaced
        // list.
        vp.setAdapter(fragmentAdapter);
        vp.setCurrentItem(currentItem);
    }

    @Override
    protected void initData() {
        super.initData();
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
    public void onViewClick(View v) {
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

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
    }

    /**
     * Shows one indicator and hides the other three with INVISIBLE, so the row keeps its spacing.
     * The selected label is set to ARGB 0xd9000000 and the others to the lighter 0x80000000. An
     * index other than 0–3 matches no case and changes nothing.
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
