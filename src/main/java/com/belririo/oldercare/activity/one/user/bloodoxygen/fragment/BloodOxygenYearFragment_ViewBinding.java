/*
 * Wires the year fragment's annotated fields to views in the inflated layout and routes tvDate
 * clicks to onClickView2 through a debouncing listener. The constructor looks up each view by its
 * id and casts it to the field's type. ButterKnife's Utils throws if a required view is missing or
 * has the wrong type. unbind reverses the work: it sets the fragment's fields to null, removes the
 * click listener, and can run only once.
 */
package com.belririo.oldercare.activity.one.user.bloodoxygen.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;
import com.belririo.oldercare.out.chart.TopRoundBarChartInViewPager;

public class BloodOxygenYearFragment_ViewBinding implements Unbinder {
  private BloodOxygenYearFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View tvDateView;

  public BloodOxygenYearFragment_ViewBinding(final BloodOxygenYearFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onClickView2'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    tvDateView = view;
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so one fast
    // double tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView2(p0);
      }
    });
    target.rbc1 = Utils.findRequiredViewAsType(source, R.id.rbc1, "field 'rbc1'", TopRoundBarChartInViewPager.class);
    target.tvBloodSugarLowTimes = Utils.findRequiredViewAsType(source, R.id.tvBloodSugarLowTimes, "field 'tvBloodSugarLowTimes'", TextView.class);
    target.tvBloodSugarNormalTimes = Utils.findRequiredViewAsType(source, R.id.tvBloodSugarNormalTimes, "field 'tvBloodSugarNormalTimes'", TextView.class);
    target.tvBloodSugarTotalTimes = Utils.findRequiredViewAsType(source, R.id.tvBloodSugarTotalTimes, "field 'tvBloodSugarTotalTimes'", TextView.class);
    target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tvAvg, "field 'tvAvg'", TextView.class);
    target.tvAvgLowest = Utils.findRequiredViewAsType(source, R.id.tvAvgLowest, "field 'tvAvgLowest'", TextView.class);
    target.tvAvgHighest = Utils.findRequiredViewAsType(source, R.id.tvAvgHighest, "field 'tvAvgHighest'", TextView.class);
    target.tvUnUseDays = Utils.findRequiredViewAsType(source, R.id.tvUnUseDays, "field 'tvUnUseDays'", TextView.class);
    target.tvChart0 = Utils.findRequiredViewAsType(source, R.id.tvChart0, "field 'tvChart0'", TextView.class);
    target.tvChart1 = Utils.findRequiredViewAsType(source, R.id.tvChart1, "field 'tvChart1'", TextView.class);
  }

  /**
   * A second call finds target null and throws. Setting the fields to null stops the fragment from
   * holding views after they are gone.
   */
  @Override
  public void unbind() {
    BloodOxygenYearFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.rbc1 = null;
    target.tvBloodSugarLowTimes = null;
    target.tvBloodSugarNormalTimes = null;
    target.tvBloodSugarTotalTimes = null;
    target.tvAvg = null;
    target.tvAvgLowest = null;
    target.tvAvgHighest = null;
    target.tvUnUseDays = null;
    target.tvChart0 = null;
    target.tvChart1 = null;

    tvDateView.setOnClickListener(null);
    tvDateView = null;
  }
}
