/*
 * Binds the views of a sleep month report layout to fields of SleepMonthFragment and wires nine
 * clickable views to its handlers. It follows the same sequence as the day binding: required
 * lookups under one root view, field assignment, debounced listeners that call into the fragment,
 * and a one-time unbind() that reverses all of it. It differs in binding a
 * RangeBarChartInViewPager chart with three TextView labels where the day layout has a single
 * sleep chart, and in one extra care tip text view. The clickable views and their handler methods
 * are identical to the day binding.
 */
package com.belririo.oldercare.activity.one.report3.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;
import com.belririo.oldercare.out.chart.RangeBarChartInViewPager;

public class SleepMonthFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only while bound; null after unbind(), which is how a repeated unbind() is
   * detected.
   */
  private SleepMonthFragment target;

  /**
   * Kept solely for unbind() to clear the listener; reportDate itself is also stored on the
   * fragment.
   */
  private View reportDateView;

  private View ivVoiceView;

  private View llBottomView;

  private View ivDetailView;

  private View llItem0View;

  private View llItem1View;

  private View llItem2View;

  private View llItem3View;

  private View llItem4View;

  /**
   * Every lookup is required, so a layout lacking any of these IDs fails here with an
   * IllegalStateException whose message carries the field or method name from the description
   * string.
   */
  public SleepMonthFragment_ViewBinding(final SleepMonthFragment target, View source) {
    this.target = target;

    View view;
    // Found once and reused: cast for the fragment field, then given a click listener, so both
    // bindings refer to the same view.
    view = Utils.findRequiredView(source, R.id.reportDate, "field 'reportDate' and method 'onClickView'");
    target.reportDate = Utils.castView(view, R.id.reportDate, "field 'reportDate'", TextView.class);
    reportDateView = view;
    // Captures target, so the view keeps the fragment reachable through this listener until
    // unbind(); repeated taps in quick succession are suppressed before onClickView runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVoice, "field 'ivVoice' and method 'onViewClick3'");
    target.ivVoice = Utils.castView(view, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick3(p0);
      }
    });
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    target.ivGradeStatus = Utils.findRequiredViewAsType(source, R.id.ivGradeStatus, "field 'ivGradeStatus'", ImageView.class);
    target.ivStar1 = Utils.findRequiredViewAsType(source, R.id.ivStar1, "field 'ivStar1'", ImageView.class);
    target.ivStar2 = Utils.findRequiredViewAsType(source, R.id.ivStar2, "field 'ivStar2'", ImageView.class);
    target.ivStar3 = Utils.findRequiredViewAsType(source, R.id.ivStar3, "field 'ivStar3'", ImageView.class);
    target.ivStar4 = Utils.findRequiredViewAsType(source, R.id.ivStar4, "field 'ivStar4'", ImageView.class);
    target.ivStar5 = Utils.findRequiredViewAsType(source, R.id.ivStar5, "field 'ivStar5'", ImageView.class);
    target.tvCompare = Utils.findRequiredViewAsType(source, R.id.tvCompare, "field 'tvCompare'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    // The three chart labels and the chart replace the day layout's single sleepChart; a view of
    // the wrong class under the chart ID throws rather than binding.
    target.tvChart0 = Utils.findRequiredViewAsType(source, R.id.tvChart0, "field 'tvChart0'", TextView.class);
    target.tvChart1 = Utils.findRequiredViewAsType(source, R.id.tvChart1, "field 'tvChart1'", TextView.class);
    target.tvChart2 = Utils.findRequiredViewAsType(source, R.id.tvChart2, "field 'tvChart2'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", RangeBarChartInViewPager.class);
    target.tv0Status = Utils.findRequiredViewAsType(source, R.id.tv0Status, "field 'tv0Status'", TextView.class);
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
    target.tv0Percent = Utils.findRequiredViewAsType(source, R.id.tv0Percent, "field 'tv0Percent'", TextView.class);
    target.tv1Status = Utils.findRequiredViewAsType(source, R.id.tv1Status, "field 'tv1Status'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv1Percent = Utils.findRequiredViewAsType(source, R.id.tv1Percent, "field 'tv1Percent'", TextView.class);
    target.tv2Status = Utils.findRequiredViewAsType(source, R.id.tv2Status, "field 'tv2Status'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv2Percent = Utils.findRequiredViewAsType(source, R.id.tv2Percent, "field 'tv2Percent'", TextView.class);
    target.tv3Status = Utils.findRequiredViewAsType(source, R.id.tv3Status, "field 'tv3Status'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv3Percent = Utils.findRequiredViewAsType(source, R.id.tv3Percent, "field 'tv3Percent'", TextView.class);
    target.tv4Status = Utils.findRequiredViewAsType(source, R.id.tv4Status, "field 'tv4Status'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv4Percent = Utils.findRequiredViewAsType(source, R.id.tv4Percent, "field 'tv4Percent'", TextView.class);
    target.tvSuggestion = Utils.findRequiredViewAsType(source, R.id.tvSuggestion, "field 'tvSuggestion'", TextView.class);
    // tvCareTip is bound in addition to tvCareTip0 and tvCareTip1, so the month layout must define
    // all three IDs.
    target.tvCareTip = Utils.findRequiredViewAsType(source, R.id.tvCareTip, "field 'tvCareTip'", TextView.class);
    target.tvCareTip0 = Utils.findRequiredViewAsType(source, R.id.tvCareTip0, "field 'tvCareTip0'", TextView.class);
    target.tvCareTip1 = Utils.findRequiredViewAsType(source, R.id.tvCareTip1, "field 'tvCareTip1'", TextView.class);
    // Only a click target: no fragment field receives this view, so llBottomView is its sole
    // reference for cleanup.
    view = Utils.findRequiredView(source, R.id.llBottom, "method 'onViewClick2'");
    llBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDetail, "method 'showTips2'");
    ivDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTips2(p0);
      }
    });
    // All five rows call showTips with the tapped view as its argument; adding a sixth row needs
    // both a new field here and a matching clear in unbind().
    view = Utils.findRequiredView(source, R.id.llItem0, "method 'showTips'");
    llItem0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTips(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llItem1, "method 'showTips'");
    llItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTips(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llItem2, "method 'showTips'");
    llItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTips(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llItem3, "method 'showTips'");
    llItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTips(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llItem4, "method 'showTips'");
    llItem4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTips(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing the field before the rest ensures a second call fails fast
    // with the explicit message.
    SleepMonthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor assigned, including the month-only chart and
    // tvCareTip, so the fragment stops referencing the old layout's views.
    target.reportDate = null;
    target.ivVoice = null;
    target.tvGrade = null;
    target.ivGradeStatus = null;
    target.ivStar1 = null;
    target.ivStar2 = null;
    target.ivStar3 = null;
    target.ivStar4 = null;
    target.ivStar5 = null;
    target.tvCompare = null;
    target.tvTotal = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvChart0 = null;
    target.tvChart1 = null;
    target.tvChart2 = null;
    target.chart = null;
    target.tv0Status = null;
    target.tv0 = null;
    target.tv0Percent = null;
    target.tv1Status = null;
    target.tv1 = null;
    target.tv1Percent = null;
    target.tv2Status = null;
    target.tv2 = null;
    target.tv2Percent = null;
    target.tv3Status = null;
    target.tv3 = null;
    target.tv3Percent = null;
    target.tv4Status = null;
    target.tv4 = null;
    target.tv4Percent = null;
    target.tvSuggestion = null;
    target.tvCareTip = null;
    target.tvCareTip0 = null;
    target.tvCareTip1 = null;

    // Each clickable view drops its listener, removing its captured reference to the fragment, and
    // the binding's own reference is then released.
    reportDateView.setOnClickListener(null);
    reportDateView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    llBottomView.setOnClickListener(null);
    llBottomView = null;
    ivDetailView.setOnClickListener(null);
    ivDetailView = null;
    llItem0View.setOnClickListener(null);
    llItem0View = null;
    llItem1View.setOnClickListener(null);
    llItem1View = null;
    llItem2View.setOnClickListener(null);
    llItem2View = null;
    llItem3View.setOnClickListener(null);
    llItem3View = null;
    llItem4View.setOnClickListener(null);
    llItem4View = null;
  }
}
