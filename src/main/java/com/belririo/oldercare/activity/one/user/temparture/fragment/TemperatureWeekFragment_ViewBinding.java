/*
 * Looks up the fragment's views by resource id into its fields and routes taps on tvDate to
 * onClickView2; unbind drops those references again. Every lookup is required, so the constructor
 * fails if any view is missing from source. A second unbind throws, because the first one clears
 * target.
 */
package com.belririo.oldercare.activity.one.user.temparture.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;
import com.belririo.oldercare.out.chart.TopRoundBarChartInViewPager;

public class TemperatureWeekFragment_ViewBinding implements Unbinder {
    private TemperatureWeekFragment target;

    /**
     * Kept separately so unbind can detach the click listener after the fragment's field is
     * nulled.
     */
    private View tvDateView;

    @UiThread
    public TemperatureWeekFragment_ViewBinding(TemperatureWeekFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onClickView2'");
        target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
        tvDateView = view;
        // Debounced so near-simultaneous taps call onClickView2 once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView2(clicked);
            }
        });
        target.rbc1 = Utils.findRequiredViewAsType(source, R.id.rbc1, "field 'rbc1'", TopRoundBarChartInViewPager.class);
        target.tvNormalTimes = Utils.findRequiredViewAsType(source, R.id.tvNormalTimes, "field 'tvNormalTimes'", TextView.class);
        target.tvHighTimes = Utils.findRequiredViewAsType(source, R.id.tvHighTimes, "field 'tvHighTimes'", TextView.class);
        target.tvLowTimes = Utils.findRequiredViewAsType(source, R.id.tvLowTimes, "field 'tvLowTimes'", TextView.class);
        target.tvAvgLowest = Utils.findRequiredViewAsType(source, R.id.tvAvgLowest, "field 'tvAvgLowest'", TextView.class);
        target.tvAvgHighest = Utils.findRequiredViewAsType(source, R.id.tvAvgHighest, "field 'tvAvgHighest'", TextView.class);
        target.tvUnUseDays = Utils.findRequiredViewAsType(source, R.id.tvUnUseDays, "field 'tvUnUseDays'", TextView.class);
        target.tvChart0 = Utils.findRequiredViewAsType(source, R.id.tvChart0, "field 'tvChart0'", TextView.class);
        target.tvChart1 = Utils.findRequiredViewAsType(source, R.id.tvChart1, "field 'tvChart1'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TemperatureWeekFragment target = this.target;
        // Guards against a second unbind once target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDate = null;
        target.rbc1 = null;
        target.tvNormalTimes = null;
        target.tvHighTimes = null;
        target.tvLowTimes = null;
        target.tvAvgLowest = null;
        target.tvAvgHighest = null;
        target.tvUnUseDays = null;
        target.tvChart0 = null;
        target.tvChart1 = null;

        // Removes the listener, which holds target, from the view.
        tvDateView.setOnClickListener(null);
        tvDateView = null;

    }
}
