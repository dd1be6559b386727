/*
 * Builds the sleep report screen, which has four tab headers over a ViewPager2 holding four report
 * pages. initView gets the activity-scoped ReportViewModel and watches its elder-mode flag. Each
 * time that flag changes, showPageMode resizes the headers and swaps in a full new set of pages
 * for that mode, while keeping the same position. Header taps in onViewClick move the pager. The
 * pager's page-selected callback then restyles the headers through changeTab, so a tap and a swipe
 * both update the headers by the same route.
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
import com.belririo.oldercare.activity.one.report3.detail.SleepDayFragment;
import com.belririo.oldercare.activity.one.report3.detail.SleepMonthFragment;
import com.belririo.oldercare.activity.one.report3.detail.SleepWeekFragment;
import com.belririo.oldercare.activity.one.report3.detail.SleepYearFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NSleepDayFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NSleepMonthFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NSleepWeekFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NSleepYearFragment;
import com.belririo.oldercare.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class SleepFragment extends MyBaseFragment<BasePresenter> {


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
     * Created on the first showPageMode call and reused on later mode changes. While it is null,
     * no page list has been given to the pager.
     */
    FragmentAdapter fragmentAdapter;
    private DateTime currentDate;
    ReportViewModel reportViewModel;
    /**
     * The initial true is always overwritten in initView before it is used; a ReportViewModel that
     * has never set the flag reads as false there.
     */
    boolean elderMode=true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_sleep;
    }

    @Override
    protected void initView(Bundle arguments, View contentView, Bundle savedInstanceState) {
        // The ViewModel comes from the activity's store, so this fragment reads the same
        // elder-mode LiveData as any other fragment scoped to that activity.
        ViewModelProvider.AndroidViewModelFactory instance = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        reportViewModel = new ViewModelProvider(requireActivity(), instance).get(ReportViewModel.class);
        // Comparing with Boolean.TRUE treats a null (never set) value as normal mode instead of
        // unboxing it.
        elderMode= Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
        // LiveData hands its latest value to an observer when the observer becomes active, and
        // that delivery is what first fills the pager here.
        reportViewModel.getElderMode().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                elderMode=result;
                showPageMode();
            }
        });
        // With four pages, a limit of 3 keeps every page alive once it is built, so switching
        // between day, week, month and year does not recreate them.
        vp.setOffscreenPageLimit(3);
        // The pager neither saves nor restores its own state, so a recreated view starts with
        // whatever adapter showPageMode supplies instead of restored pages.
        vp.setSaveEnabled(false);
        vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // This runs for swipes, for setCurrentItem calls from onViewClick and for
                // showPageMode, so the headers stay in line with the visible page.
                changeTab(position);
            }
        });
    }

    private void showPageMode() {
        // TextView.setTextSize(float) is in sp, so elder mode shows 28sp headers and normal mode
        // shows 24sp.
        tv0.setTextSize(elderMode?28:24);
        tv1.setTextSize(elderMode?28:24);
        tv2.setTextSize(elderMode?28:24);
        tv3.setTextSize(elderMode?28:24);
        // The position is read before the adapter is replaced, because setting an adapter puts the
        // pager back on its first page. For example, a user on month (2) who toggles the mode
        // stays on 2.
        int currentItem = vp.getCurrentItem();
        List<Fragment> fragments=new ArrayList<>();
        // The list order must match the tab indices used by onViewClick and changeTab: 0 day, 1
        // week, 2 month, 3 year.
        if (elderMode){
            fragments.add(new SleepDayFragment());
            fragments.add(new SleepWeekFragment());
            fragments.add(new SleepMonthFragment());
            fragments.add(new SleepYearFragment());
        }else{
            fragments.add(new NSleepDayFragment());
            fragments.add(new NSleepWeekFragment());
            fragments.add(new NSleepMonthFragment());
            fragments.add(new NSleepYearFragment());
        }


        if (fragmentAdapter == null) {
            fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), getLifecycle(), fragments);
            vp.setAdapter(fragmentAdapter);
        } else {
            fragmentAdapter.setFragments(fragments);
            // The adapter is set again after its list is replaced, so the pager lays out its pages
            // afresh from the new list.
            vp.setAdapter(fragmentAdapter);
        }
        vp.setCurrentItem(currentItem);
    }

    @Override
    protected void initData() {
        super.initData();
        LogUtil.e("==initData==" + 0);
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
     * Exactly one indicator is made VISIBLE and the other three INVISIBLE, which keeps their
     * layout space so the tab row does not shift. The selected text gets ARGB 0xd9000000, a denser
     * black, and the others get the more transparent 0x80000000. An index outside 0–3 leaves the
     * headers unchanged.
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
