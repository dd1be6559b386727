/*
 * Binds the fragment's views by id from the given root view and removes the bindings again. Each
 * required lookup fails when its id is missing or has the wrong type. tvDate is also kept here so
 * its debouncing click listener, which calls onClickView2, can be removed in unbind.
 */
package com.belririo.oldercare.activity.one.user.weight.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;
import com.belririo.oldercare.out.chart.TopRoundBarChartInViewPager;

public class WeightYearFragment_ViewBinding implements Unbinder {
  private WeightYearFragment target;

  private View tvDateView;

  /**
   * The date view is bound first with its click listener; every other field is assigned a typed
   * view found by id.
   */
  public WeightYearFragment_ViewBinding(final WeightYearFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onClickView2'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    tvDateView = view;
    // The debouncing listener passes the tapped view to onClickView2, whose switch runs
    // showCalendar for the date view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView2(p0);
      }
    });
    target.rbc1 = Utils.findRequiredViewAsType(source, R.id.rbc1, "field 'rbc1'", TopRoundBarChartInViewPager.class);
    target.tvStartWeight = Utils.findRequiredViewAsType(source, R.id.tvStartWeight, "field 'tvStartWeight'", TextView.class);
    target.tvFinalWeight = Utils.findRequiredViewAsType(source, R.id.tvFinalWeight, "field 'tvFinalWeight'", TextView.class);
    target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tvAvg, "field 'tvAvg'", TextView.class);
    target.tvAvgLowest = Utils.findRequiredViewAsType(source, R.id.tvAvgLowest, "field 'tvAvgLowest'", TextView.class);
    target.tvAvgHighest = Utils.findRequiredViewAsType(source, R.id.tvAvgHighest, "field 'tvAvgHighest'", TextView.class);
    target.tvUnUseDays = Utils.findRequiredViewAsType(source, R.id.tvUnUseDays, "field 'tvUnUseDays'", TextView.class);
    target.tvChart0 = Utils.findRequiredViewAsType(source, R.id.tvChart0, "field 'tvChart0'", TextView.class);
    target.tvChart1 = Utils.findRequiredViewAsType(source, R.id.tvChart1, "field 'tvChart1'", TextView.class);
  }

  @Override
  public void unbind() {
    WeightYearFragment target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.rbc1 = null;
    target.tvStartWeight = null;
    target.tvFinalWeight = null;
    target.tvAvg = null;
    target.tvAvgLowest = null;
    target.tvAvgHighest = null;
    target.tvUnUseDays = null;
    target.tvChart0 = null;
    target.tvChart1 = null;

    // Removes the listener so the view no longer holds a reference back to the fragment.
    tvDateView.setOnClickListener(null);
    tvDateView = null;
  }
}
