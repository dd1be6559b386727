/*
 * Connects WeightWeekFragment's annotated fields to the views in its layout, using each view id.
 * It also routes clicks on tvDate through a debouncing listener to onClickView2. unbind nulls
 * every bound field and removes that listener. A second call to unbind throws.
 */
package com.belririo.oldercare.activity.one.user.weight.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;
import com.belririo.oldercare.out.chart.TopRoundBarChartInViewPager;

public class WeightWeekFragment_ViewBinding implements Unbinder {
  private WeightWeekFragment target;

  /**
   * Kept so that unbind can detach the click listener it installed.
   */
  private View tvDateClickView;

  public WeightWeekFragment_ViewBinding(final WeightWeekFragment target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout has no tvDate view; the message names both the field and
    // the method that need it.
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onClickView2'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    tvDateClickView = view;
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
    WeightWeekFragment target = this.target;
    // The target is cleared right after this check, so any later unbind call fails here.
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

    // Removing the listener stops a late click from calling into the released fragment.
    tvDateClickView.setOnClickListener(null);
    tvDateClickView = null;
  }
}
