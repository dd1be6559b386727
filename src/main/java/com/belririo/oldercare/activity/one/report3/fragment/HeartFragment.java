/*
 * Shows four pages in a ViewPager2 under a four-tab header, choosing between two fragment families
 * from the elder-mode LiveData in the activity-shared ReportViewModel. initView reads and observes
 * that flag and hooks the page callback. Every flag value runs showPageMode, which sets label
 * size, rebuilds the fragment list and restores the selected index. Taps go through onViewClick to
 * setCurrentItem, and both taps and swipes end in changeTab through onPageSelected. Tab views,
 * click areas and page indices are paired by their 0..3 suffix, so their order must match.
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
import com.belririo.oldercare.activity.one.report3.detail.HeartDayFragment;
import com.belririo.oldercare.activity.one.report3.detail.HeartMonthFragment;
import com.belririo.oldercare.activity.one.report3.detail.HeartWeekFragment;
import com.belririo.oldercare.activity.one.report3.detail.HeartYearFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NHeartDayFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NHeartMonthFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NHeartWeekFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NHeartYearFragment;
import com.belririo.oldercare.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class HeartFragment extends MyBaseFragment<BasePresenter> {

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
     * Built on the first showPageMode call; later calls pass it a replacement list instead of
     * creating another adapter.
     */
    FragmentAdapter fragmentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_heart;
    }

    ReportViewModel reportViewModel;
    /**
     * The initial true is replaced in initView before use.
     */
    boolean elderMode = true;

    @Override
    protected void initView(Bundle savedInstanceState, View view, Bundle parent) {
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        // Using the activity as owner returns the same ReportViewModel to every fragment of that
        // activity, so they share one elder-mode value.
        reportViewModel = new ViewModelProvider(requireActivity(), factory).get(ReportViewModel.class);

        // A LiveData holding null yields false here, not an exception.
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        // Observing with the view lifecycle stops updates when the view is destroyed. A value
        // already held is delivered when the view starts, and that first showPageMode call is what
        // installs the adapter.
        reportViewModel.getElderMode().observe(getViewLifecycleOwner(), aBoolean -> {
            elderMode = aBoolean;
            showPageMode();
        });

        // Four pages with a limit of 3 means all pages stay created from any position; on page 3,
        // pages 0 to 2 are kept alive.
        vp.setOffscreenPageLimit(3);
        // Pager state is not saved or restored, so showPageMode alone decides pages and position
        // after recreation.
        vp.setSaveEnabled(false);

        vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Swipes and onViewClick's setCurrentItem both arrive here, keeping the header
                // highlight matched to the page.
                changeTab(position);
            }
        });
    }

    private void showPageMode() {
        // Sizes are in sp: 28 in elder mode, 24 otherwise, for all four labels.
        tv0.setTextSize(elderMode ? 28 : 24);
        tv1.setTextSize(elderMode ? 28 : 24);
        tv2.setTextSize(elderMode ? 28 : 24);
        tv3.setTextSize(elderMode ? 28 : 24);

        // Captured before the list and adapter are swapped, then reapplied, so a user on index 1
        // stays on index 1 after a mode change.
        int position = vp.getCurrentItem();

        List<Fragment> fragments = new ArrayList<>();

        // Both branches fill the list in the same order with new instances, so each index keeps
        // its tab whichever family is shown.
        if (elderMode) {
            fragments.add(new HeartDayFragment());
            fragments.add(new HeartWeekFragment());
            fragments.add(new HeartMonthFragment());
            fragments.add(new HeartYearFragment());
        } else {
            fragments.add(new NHeartDayFragment());
            fragments.add(new NHeartWeekFragment());
            fragments.add(new NHeartMonthFragment());
            fragments.add(new NHeartYearFragment());
        }

        if (fragmentAdapter == null) {
            fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), getLifecycle(), fragments);
        } else {
            fragmentAdapter.setFragments(fragments);
        }
        // Called even when the adapter already existed and only got new fragments, so the pager
        // rebinds to the new list.
        vp.setAdapter(fragmentAdapter);
        vp.setCurrentItem(position);
    }

    @Override
    protected void initData() {
        super.initData();
        LogUtil.e("==initData==1");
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
    public void onViewClick(View view) {
        // ll0 and any unexpected id take the default branch to page 0; the header then updates
        // through onPageSelected.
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
     * Positions outside 0 to 3 leave the header unchanged. The chosen tab shows its underline and
     * uses 0xD9 alpha black; the rest hide theirs as INVISIBLE, so the layout does not reflow, and
     * use the lighter 0x80 alpha black.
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
