/*
 * Binds the blood sugar year fragment's views to its fields using ButterKnife helpers, and wires
 * the date and note text views to the fragment's click handlers. The constructor finds each
 * required view under the given root, casts it and stores it on the target. The views that get
 * listeners are also kept here so that unbind can detach those listeners. unbind may run once;
 * afterwards the fragment's view fields are null and no listener points back at it.
 */
package com.belririo.oldercare.activity.one.user.bloodsugar.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;
import com.belririo.oldercare.out.chart.TopRoundBarChartInViewPager;

public class BloodSugarYearFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind. A null value is how a repeated unbind call
   * is detected.
   */
  private BloodSugarYearFragment target;

  /**
   * These four views are kept only so unbind can remove their click listeners. The fragment holds
   * the same views in its typed fields.
   */
  private View tvDateView;

  private View tvNote0View;

  private View tvNote1View;

  private View tvNote2View;

  public BloodSugarYearFragment_ViewBinding(final BloodSugarYearFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting this description if the layout
    // lacks the id. A missing view therefore fails at bind time, not later as a null.
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onClickView2'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    tvDateView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, so a fast double tap calls onClickView2 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView2(clicked);
      }
    });
    target.rbc1 = Utils.findRequiredViewAsType(source, R.id.rbc1, "field 'rbc1'", TopRoundBarChartInViewPager.class);
    // All three note views go to the same onClickView, so the fragment must tell them apart by the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.tvNote0, "field 'tvNote0' and method 'onClickView'");
    target.tvNote0 = Utils.castView(view, R.id.tvNote0, "field 'tvNote0'", TextView.class);
    tvNote0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNote1, "field 'tvNote1' and method 'onClickView'");
    target.tvNote1 = Utils.castView(view, R.id.tvNote1, "field 'tvNote1'", TextView.class);
    tvNote1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNote2, "field 'tvNote2' and method 'onClickView'");
    target.tvNote2 = Utils.castView(view, R.id.tvNote2, "field 'tvNote2'", TextView.class);
    tvNote2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    // These views get no listener, so each is looked up and cast in one step and none is kept for
    // unbind.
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
    BloodSugarYearFragment target = this.target;
    // The first call nulled target, so a repeat call fails loudly here instead of clearing
    // anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.rbc1 = null;
    target.tvNote0 = null;
    target.tvNote1 = null;
    target.tvNote2 = null;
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

    // Listeners are removed after the fields are cleared. A leftover listener would keep the
    // fragment reachable and still forward clicks to it.
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    tvNote0View.setOnClickListener(null);
    tvNote0View = null;
    tvNote1View.setOnClickListener(null);
    tvNote1View = null;
    tvNote2View.setOnClickListener(null);
    tvNote2View = null;
  }
}
