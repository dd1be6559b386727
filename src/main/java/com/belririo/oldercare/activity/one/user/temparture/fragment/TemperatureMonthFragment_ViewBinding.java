/*
 * Connects TemperatureMonthFragment's annotated fields to the views in its layout and routes
 * clicks on tvDate to onClickView2. The constructor looks up each required view by id and type,
 * and unbind reverses this by clearing every bound field and the click listener; it can run only
 * once.
 */
package com.belririo.oldercare.activity.one.user.temparture.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;
import com.belririo.oldercare.out.chart.TopRoundBarChartInViewPager;

public class TemperatureMonthFragment_ViewBinding implements Unbinder {

    private TemperatureMonthFragment target;

    private View tvDateView;

    /**
     * Each lookup fails when the id is missing or the view has another type, and the quoted field
     * name goes into the error message.
     */
    public TemperatureMonthFragment_ViewBinding(TemperatureMonthFragment target, View source) {
        this.target = target;

        View tvDateView = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onClickView2'");
        target.tvDate = Utils.castView(tvDateView, R.id.tvDate, "field 'tvDate'", TextView.class);
        this.tvDateView = tvDateView;
        // DebouncingOnClickListener drops rapid repeat clicks before it calls onClickView2.
        tvDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView2(p0);
            }
        });
        target.rbc1 = Utils.findRequiredViewAsType(source, R.id.rbc1, "field 'rbc1'", TopRoundBarChartInViewPager.class);
        target.tvLowTimes = Utils.findRequiredViewAsType(source, R.id.tvLowTimes, "field 'tvLowTimes'", TextView.class);
        target.tvHighTimes = Utils.findRequiredViewAsType(source, R.id.tvHighTimes, "field 'tvHighTimes'", TextView.class);
        target.tvNormalTimes = Utils.findRequiredViewAsType(source, R.id.tvNormalTimes, "field 'tvNormalTimes'", TextView.class);
        target.tvAvgLowest = Utils.findRequiredViewAsType(source, R.id.tvAvgLowest, "field 'tvAvgLowest'", TextView.class);
        target.tvAvgHighest = Utils.findRequiredViewAsType(source, R.id.tvAvgHighest, "field 'tvAvgHighest'", TextView.class);
        target.tvUnUseDays = Utils.findRequiredViewAsType(source, R.id.tvUnUseDays, "field 'tvUnUseDays'", TextView.class);
        target.tvChart0 = Utils.findRequiredViewAsType(source, R.id.tvChart0, "field 'tvChart0'", TextView.class);
        target.tvChart1 = Utils.findRequiredViewAsType(source, R.id.tvChart1, "field 'tvChart1'", TextView.class);
    }

    @Override
    public void unbind() {
        TemperatureMonthFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDate = null;
        target.rbc1 = null;
        target.tvLowTimes = null;
        target.tvHighTimes = null;
        target.tvNormalTimes = null;
        target.tvAvgLowest = null;
        target.tvAvgHighest = null;
        target.tvUnUseDays = null;
        target.tvChart0 = null;
        target.tvChart1 = null;

        // The listener is removed through the saved view, because target.tvDate has already been
        // set to null.
        tvDateView.setOnClickListener(null);
        tvDateView = null;
    }
}
