/*
 * Binds the yearly sleep report fragment to its layout's views and wires taps on four of them to
 * fragment methods. The constructor finds every view by id under source, checks its class and
 * stores it into target. The four clickable views are also kept on this object so that unbind can
 * null the fields and drop the listeners. Construction must come after inflation. unbind may be
 * called only once, and a second call throws.
 */
package com.belririo.oldercare.activity.one.report3.nomral;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.belririo.oldercare.R;
import com.belririo.oldercare.out.chart.RangeBarChartInViewPager;
import com.belririo.oldercare.out.chart.TopRoundBarChartInViewPager;

public class NSleepYearFragment_ViewBinding implements Unbinder {
  /**
   * Receives the views. A null value here means unbind has already run.
   */
  private NSleepYearFragment target;

  /**
   * This reference and the three after it exist only so that unbind can clear their click
   * listeners.
   */
  private View reportDateView;

  private View tvInfoView;

  private View llBottomView;

  private View ivDetailView;

  /**
   * All lookups are required: a missing id or a mismatched class throws immediately, and the
   * quoted text names the field or method involved.
   */
  public NSleepYearFragment_ViewBinding(final NSleepYearFragment target, View source) {
    this.target = target;

    View view;
    // Looked up as a View because the same id provides both a field and a click handler. castView
    // then verifies the TextView type.
    view = Utils.findRequiredView(source, R.id.reportDate, "field 'reportDate' and method 'onClickView'");
    target.reportDate = Utils.castView(view, R.id.reportDate, "field 'reportDate'", TextView.class);
    reportDateView = view;
    // The debouncing listener skips clicks that come before its re-enable step has run on the main
    // thread, so a double tap runs onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Views used only as fields are resolved and checked in one call, and no reference to them
    // stays on the binding.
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
    target.tvChart0 = Utils.findRequiredViewAsType(source, R.id.tvChart0, "field 'tvChart0'", TextView.class);
    target.tvChart1 = Utils.findRequiredViewAsType(source, R.id.tvChart1, "field 'tvChart1'", TextView.class);
    target.tvChart2 = Utils.findRequiredViewAsType(source, R.id.tvChart2, "field 'tvChart2'", TextView.class);
    // The range bar chart is bound from id chart, as in the month layout. The pie chart comes from
    // id pieChart into field mPieChart.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", RangeBarChartInViewPager.class);
    target.tvSuggestion = Utils.findRequiredViewAsType(source, R.id.tvSuggestion, "field 'tvSuggestion'", TextView.class);
    target.tvCareTip = Utils.findRequiredViewAsType(source, R.id.tvCareTip, "field 'tvCareTip'", TextView.class);
    target.tvLastRange = Utils.findRequiredViewAsType(source, R.id.tvLastRange, "field 'tvLastRange'", TextView.class);
    target.trChart = Utils.findRequiredViewAsType(source, R.id.trChart, "field 'trChart'", TopRoundBarChartInViewPager.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'mPieChart'", PieChart.class);
    target.tvSleep0 = Utils.findRequiredViewAsType(source, R.id.tvSleep0, "field 'tvSleep0'", TextView.class);
    target.tvSleep1 = Utils.findRequiredViewAsType(source, R.id.tvSleep1, "field 'tvSleep1'", TextView.class);
    target.tvSleep2 = Utils.findRequiredViewAsType(source, R.id.tvSleep2, "field 'tvSleep2'", TextView.class);
    target.tvSleep3 = Utils.findRequiredViewAsType(source, R.id.tvSleep3, "field 'tvSleep3'", TextView.class);
    target.tvSleep4 = Utils.findRequiredViewAsType(source, R.id.tvSleep4, "field 'tvSleep4'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // onShowMore takes no argument, so the tapped view is not passed on.
    view = Utils.findRequiredView(source, R.id.tvInfo, "field 'tvInfo' and method 'onShowMore'");
    target.tvInfo = Utils.castView(view, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    tvInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowMore();
      }
    });
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    // llBottom and ivDetail supply only handlers, so target has no fields for them. Their views
    // are kept to be detached in unbind.
    view = Utils.findRequiredView(source, R.id.llBottom, "method 'onViewClick2'");
    llBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDetail, "method 'showTips2'");
    ivDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showTips2(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Because target is cleared before anything else, calling unbind a second time finds null and
    // throws IllegalStateException.
    NSleepYearFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets every field the constructor filled, so no view from a discarded layout stays
    // reachable from the fragment. New bindings need a matching line here.
    target.reportDate = null;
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
    target.tvSuggestion = null;
    target.tvCareTip = null;
    target.tvLastRange = null;
    target.trChart = null;
    target.mPieChart = null;
    target.tvSleep0 = null;
    target.tvSleep1 = null;
    target.tvSleep2 = null;
    target.tvSleep3 = null;
    target.tvSleep4 = null;
    target.rv = null;
    target.tvInfo = null;
    target.tvReason = null;

    // Detaching drops the listeners, which capture target, so these views stop holding the
    // fragment.
    reportDateView.setOnClickListener(null);
    reportDateView = null;
    tvInfoView.setOnClickListener(null);
    tvInfoView = null;
    llBottomView.setOnClickListener(null);
    llBottomView = null;
    ivDetailView.setOnClickListener(null);
    ivDetailView = null;
  }
}
