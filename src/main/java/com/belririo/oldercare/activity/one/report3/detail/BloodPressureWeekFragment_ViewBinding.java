/*
 * Attaches a BloodPressureWeekFragment to its layout. The constructor finds each required view in
 * source, assigns it to the matching fragment field and hooks debounced click handlers that call
 * back into the fragment. unbind later clears the fields and removes the handlers. The six View
 * fields are there only so those handlers can be removed. The layout must be inflated before
 * construction, and unbind works once, throwing if called again.
 */
package com.belririo.oldercare.activity.one.report3.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;
import com.belririo.oldercare.out.chart.TopRoundBarChartInViewPager;

public class BloodPressureWeekFragment_ViewBinding implements Unbinder {
  /**
   * unbind clears this, and a null value is how a repeated unbind is detected.
   */
  private BloodPressureWeekFragment target;

  /**
   * These six fields store the views given click listeners, which unbind must reach in order to
   * detach them.
   */
  private View view7f090403;

  private View view7f090292;

  private View view7f0902cc;

  private View view7f0902f7;

  private View view7f0902f8;

  private View view7f0902f9;

  /**
   * All lookups are required. A missing id or a view of the wrong class makes the library throw,
   * and fields set before the failure remain set. The chart here must be a
   * TopRoundBarChartInViewPager.
   */
  public BloodPressureWeekFragment_ViewBinding(final BloodPressureWeekFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.reportDate, "field 'reportDate' and method 'onClickView'");
    target.reportDate = Utils.castView(view, R.id.reportDate, "field 'reportDate'", TextView.class);
    view7f090403 = view;
    // The debouncing listener ignores a tap that follows another too closely, so rapid taps run
    // onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVoice, "field 'ivVoice' and method 'onViewClick3'");
    target.ivVoice = Utils.castView(view, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
    view7f090292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick3(v);
      }
    });
    target.tvChart0 = Utils.findRequiredViewAsType(source, R.id.tvChart0, "field 'tvChart0'", TextView.class);
    target.tvChart1 = Utils.findRequiredViewAsType(source, R.id.tvChart1, "field 'tvChart1'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", TopRoundBarChartInViewPager.class);
    target.tv0Status = Utils.findRequiredViewAsType(source, R.id.tv0Status, "field 'tv0Status'", TextView.class);
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
    target.tv1Status = Utils.findRequiredViewAsType(source, R.id.tv1Status, "field 'tv1Status'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2Status = Utils.findRequiredViewAsType(source, R.id.tv2Status, "field 'tv2Status'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvSuggestion = Utils.findRequiredViewAsType(source, R.id.tvSuggestion, "field 'tvSuggestion'", TextView.class);
    target.tvCareTip0 = Utils.findRequiredViewAsType(source, R.id.tvCareTip0, "field 'tvCareTip0'", TextView.class);
    target.tvCareTip1 = Utils.findRequiredViewAsType(source, R.id.tvCareTip1, "field 'tvCareTip1'", TextView.class);
    // llBottom and the llItem views are not assigned to fragment fields. They are only click
    // targets.
    view = Utils.findRequiredView(source, R.id.llBottom, "method 'onViewClick2'");
    view7f0902cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick2(v);
      }
    });
    // The same showTips handles all three llItem views, so it has to tell them apart by the View
    // argument.
    view = Utils.findRequiredView(source, R.id.llItem0, "method 'showTips'");
    view7f0902f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showTips(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llItem1, "method 'showTips'");
    view7f0902f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showTips(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llItem2, "method 'showTips'");
    view7f0902f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showTips(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is taken into a local and the field nulled first, so calling unbind twice throws
    // rather than clearing again.
    BloodPressureWeekFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment drops every view reference from this layout, so fragment code that runs after
    // unbind finds these fields null.
    target.reportDate = null;
    target.ivVoice = null;
    target.tvChart0 = null;
    target.tvChart1 = null;
    target.chart = null;
    target.tv0Status = null;
    target.tv0 = null;
    target.tv1Status = null;
    target.tv1 = null;
    target.tv2Status = null;
    target.tv2 = null;
    target.tvSuggestion = null;
    target.tvCareTip0 = null;
    target.tvCareTip1 = null;

    // Clearing each listener removes the view's hold on the handler, and through it on the
    // fragment.
    view7f090403.setOnClickListener(null);
    view7f090403 = null;
    view7f090292.setOnClickListener(null);
    view7f090292 = null;
    view7f0902cc.setOnClickListener(null);
    view7f0902cc = null;
    view7f0902f7.setOnClickListener(null);
    view7f0902f7 = null;
    view7f0902f8.setOnClickListener(null);
    view7f0902f8 = null;
    view7f0902f9.setOnClickListener(null);
    view7f0902f9 = null;
  }
}
