/*
 * Connects WeightMonthFragment to its inflated layout: the constructor looks up each required view
 * by id, casts it into the matching fragment field, and attaches a debounced click listener on the
 * date label that calls onClickView2. unbind reverses this by nulling those fields and removing
 * the listener, and works only once.
 */
package com.belririo.oldercare.activity.one.user.weight.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;
import com.belririo.oldercare.out.chart.TopRoundBarChartInViewPager;

public class WeightMonthFragment_ViewBinding implements Unbinder {
    private WeightMonthFragment target;

    /**
     * Kept so unbind can detach the click listener after the fragment's own field has been
     * cleared.
     */
    private View tvDateView;

    public WeightMonthFragment_ViewBinding(final WeightMonthFragment target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method that depend on this id, for the error
        // raised when the layout lacks it.
        view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onClickView2'");
        target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
        tvDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView2(p0);
            }
        });
        target.rbc1 = Utils.findRequiredViewAsType(source, R.id.rbc1, "field 'rbc1'", TopRoundBarChartInViewPager.class);
        target.tvFinalWeight = Utils.findRequiredViewAsType(source, R.id.tvFinalWeight, "field 'tvFinalWeight'", TextView.class);
        target.tvStartWeight = Utils.findRequiredViewAsType(source, R.id.tvStartWeight, "field 'tvStartWeight'", TextView.class);
        target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tvAvg, "field 'tvAvg'", TextView.class);
        target.tvAvgLowest = Utils.findRequiredViewAsType(source, R.id.tvAvgLowest, "field 'tvAvgLowest'", TextView.class);
        target.tvAvgHighest = Utils.findRequiredViewAsType(source, R.id.tvAvgHighest, "field 'tvAvgHighest'", TextView.class);
        target.tvUnUseDays = Utils.findRequiredViewAsType(source, R.id.tvUnUseDays, "field 'tvUnUseDays'", TextView.class);
        target.tvChart0 = Utils.findRequiredViewAsType(source, R.id.tvChart0, "field 'tvChart0'", TextView.class);
        target.tvChart1 = Utils.findRequiredViewAsType(source, R.id.tvChart1, "field 'tvChart1'", TextView.class);
    }

    @Override
    public void unbind() {
        WeightMonthFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDate = null;
        target.rbc1 = null;
        target.tvFinalWeight = null;
        target.tvStartWeight = null;
        target.tvAvg = null;
        target.tvAvgLowest = null;
        target.tvAvgHighest = null;
        target.tvUnUseDays = null;
        target.tvChart0 = null;
        target.tvChart1 = null;

        // Removing the listener drops its reference to the fragment held by the date view.
        tvDateView.setOnClickListener(null);
        tvDateView = null;

    }
}
