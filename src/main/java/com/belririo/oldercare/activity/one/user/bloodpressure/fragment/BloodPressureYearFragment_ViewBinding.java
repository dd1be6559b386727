/*
 * Looks up each required view in the source view and stores it in the fragment's fields;
 * ButterKnife's Utils throws when an id is absent or its view has another type. Only tvDate also
 * gets a click listener, which forwards to target.onClickView2. The binding keeps both the target
 * and the tvDate view, so unbind can null every field and detach the listener, and unbind may run
 * once only.
 */
package com.belririo.oldercare.activity.one.user.bloodpressure.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;
import com.belririo.oldercare.out.chart.LineChartCustom;

/**
 * Binds the year fragment's views and the date click handler, and clears them all again in
 * unbind().
 */
public class BloodPressureYearFragment_ViewBinding implements Unbinder {
  private BloodPressureYearFragment target;

  /**
   * Kept apart from target.tvDate so unbind can still reach the view and remove its listener after
   * that field is nulled.
   */
  private View tvDateView;

  public BloodPressureYearFragment_ViewBinding(final BloodPressureYearFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when R.id.tvDate is missing from
    // source.
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onClickView2'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    tvDateView = view;
    // ButterKnife's debouncing listener ignores clicks that follow one another too quickly, so
    // onClickView2 does not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView2(p0);
      }
    });
    target.rbc1 = Utils.findRequiredViewAsType(source, R.id.rbc1, "field 'rbc1'", LineChartCustom.class);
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
    BloodPressureYearFragment target = this.target;
    // A second unbind throws here, because the first one sets this.target to null on the next
    // line.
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

    // Without this the listener would keep a reference to the fragment after unbind.
    tvDateView.setOnClickListener(null);
    tvDateView = null;
  }
}
