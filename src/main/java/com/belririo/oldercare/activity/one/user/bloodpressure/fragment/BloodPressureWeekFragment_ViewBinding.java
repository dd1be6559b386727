/*
 * Wires a BloodPressureWeekFragment to its layout. The constructor looks up each required view
 * under the source view, casts it to the field's type and stores it on the fragment. It also
 * routes taps on tvDate to onClickView2. unbind reverses this by nulling the same fields and
 * detaching the click listener. It is meant to run once, after the constructor; a second call
 * throws.
 */
package com.belririo.oldercare.activity.one.user.bloodpressure.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;
import com.belririo.oldercare.out.chart.TopRoundBarChartInViewPager;

public class BloodPressureWeekFragment_ViewBinding implements Unbinder {
  private BloodPressureWeekFragment target;

  /**
   * Kept separately so that unbind can still detach the click listener after target.tvDate has
   * been nulled.
   */
  private View tvDateView;

  public BloodPressureWeekFragment_ViewBinding(final BloodPressureWeekFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string is used
    // only in that error message.
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onClickView2'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    tvDateView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly on an earlier one, so a quick
    // double tap reaches onClickView2 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView2(p0);
      }
    });
    target.rbc1 = Utils.findRequiredViewAsType(source, R.id.rbc1, "field 'rbc1'", TopRoundBarChartInViewPager.class);
    target.tvBloodSugarLowTimes = Utils.findRequiredViewAsType(source, R.id.tvBloodSugarLowTimes, "field 'tvBloodSugarLowTimes'", TextView.class);
    target.tvBloodSugarHighTimes = Utils.findRequiredViewAsType(source, R.id.tvBloodSugarHighTimes, "field 'tvBloodSugarHighTimes'", TextView.class);
    target.tvBloodSugarNormalTimes = Utils.findRequiredViewAsType(source, R.id.tvBloodSugarNormalTimes, "field 'tvBloodSugarNormalTimes'", TextView.class);
    target.tvBloodSugarTotalTimes = Utils.findRequiredViewAsType(source, R.id.tvBloodSugarTotalTimes, "field 'tvBloodSugarTotalTimes'", TextView.class);
    target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tvAvg, "field 'tvAvg'", TextView.class);
    target.tvAvgLowest = Utils.findRequiredViewAsType(source, R.id.tvAvgLowest, "field 'tvAvgLowest'", TextView.class);
    target.tvAvgHighest = Utils.findRequiredViewAsType(source, R.id.tvAvgHighest, "field 'tvAvgHighest'", TextView.class);
    target.tvUnUseDays = Utils.findRequiredViewAsType(source, R.id.tvUnUseDays, "field 'tvUnUseDays'", TextView.class);
    target.tvChart0 = Utils.findRequiredViewAsType(source, R.id.tvChart0, "field 'tvChart0'", TextView.class);
    target.tvChart1 = Utils.findRequiredViewAsType(source, R.id.tvChart1, "field 'tvChart1'", TextView.class);
  }

  @Override
  public void unbind() {
    BloodPressureWeekFragment target = this.target;
    // Because target is cleared before the fields are nulled, any second call reaches this check
    // and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.rbc1 = null;
    target.tvBloodSugarLowTimes = null;
    target.tvBloodSugarHighTimes = null;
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
