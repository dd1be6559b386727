/*
 * Butter Knife view binding for TemperatureYearFragment. The constructor finds each required view
 * by id, casts it and stores it in the fragment's field, and routes tvDate clicks through a
 * debouncing listener to onClickView2. unbind nulls those fields, removes the click listener, and
 * can run only once.
 */
package com.belririo.oldercare.activity.one.user.temparture.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;
import com.belririo.oldercare.out.chart.RangeBarChartInViewPager;

public class TemperatureYearFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second call sees null and throws.
   */
  private TemperatureYearFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View tvDateView;

  public TemperatureYearFragment_ViewBinding(final TemperatureYearFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the message names both the field and the click method
    // bound to it.
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onClickView2'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    tvDateView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before
    // onClickView2 runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView2(p0);
      }
    });
    target.rbc1 = Utils.findRequiredViewAsType(source, R.id.rbc1, "field 'rbc1'", RangeBarChartInViewPager.class);
    target.tvLowTimes = Utils.findRequiredViewAsType(source, R.id.tvLowTimes, "field 'tvLowTimes'", TextView.class);
    target.tvHighTimes = Utils.findRequiredViewAsType(source, R.id.tvHighTimes, "field 'tvHighTimes'", TextView.class);
    target.tvNormalTimes = Utils.findRequiredViewAsType(source, R.id.tvNormalTimes, "field 'tvNormalTimes'", TextView.class);
    target.tvTotalTimes = Utils.findRequiredViewAsType(source, R.id.tvTotalTimes, "field 'tvTotalTimes'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvChart0 = Utils.findRequiredViewAsType(source, R.id.tvChart0, "field 'tvChart0'", TextView.class);
    target.tvChart1 = Utils.findRequiredViewAsType(source, R.id.tvChart1, "field 'tvChart1'", TextView.class);
  }

  @Override
  public void unbind() {
    TemperatureYearFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.rbc1 = null;
    target.tvLowTimes = null;
    target.tvHighTimes = null;
    target.tvNormalTimes = null;
    target.tvTotalTimes = null;
    target.rv = null;
    target.tvChart0 = null;
    target.tvChart1 = null;

    // Detaching the listener stops the view from calling back into the fragment after unbind.
    tvDateView.setOnClickListener(null);
    tvDateView = null;
  }
}
