/*
 * Binds the views of a blood-sugar month fragment to its fields and wires their click handlers.
 * The constructor looks up each required view in the source layout and casts it to its field type.
 * For tvDate and the three note views, it also attaches a debounced click listener that calls back
 * into the fragment. These four views are also kept here, so unbind can detach their listeners
 * after it clears the fragment's fields. Unbind may run only once per binding.
 */
package com.belririo.oldercare.activity.one.user.bloodsugar.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;
import com.belririo.oldercare.out.chart.TopRoundBarChartInViewPager;

public class BloodSugarMonthFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind; unbind uses a null value here to detect that it
   * already ran.
   */
  private BloodSugarMonthFragment target;

  /**
   * Kept separately from the fragment's fields, so the listener can still be removed after the
   * field is nulled.
   */
  private View tvDateView;

  private View tvNote0View;

  private View tvNote1View;

  private View tvNote2View;

  public BloodSugarMonthFragment_ViewBinding(final BloodSugarMonthFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the description string appears only in that
    // error message.
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onClickView2'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    tvDateView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so onClickView2 is not
    // fired twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView2(clicked);
      }
    });
    target.rbc1 = Utils.findRequiredViewAsType(source, R.id.rbc1, "field 'rbc1'", TopRoundBarChartInViewPager.class);
    // All three note views share onClickView, so that handler must use the clicked view to tell
    // them apart.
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
    // These views get no listener, so the binding keeps no reference to them and unbind only nulls
    // the fragment's fields.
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
    BloodSugarMonthFragment target = this.target;
    // A second call to unbind fails here, before any field is touched.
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

    // Clearing the listeners breaks the path from each view back to the fragment through its
    // anonymous listener.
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
