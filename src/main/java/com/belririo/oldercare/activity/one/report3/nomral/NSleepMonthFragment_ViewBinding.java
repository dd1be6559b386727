/*
 * Connects the monthly sleep report fragment to the views of its inflated layout and routes taps
 * on four of those views to the fragment's handlers. The constructor looks up each view by
 * resource id under source, checks its class and stores it in a field of target. It also keeps the
 * four clickable views so that unbind can later clear every field and detach every listener. The
 * constructor must run after the layout exists. unbind must be called once when that layout goes
 * away, because a second call throws.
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

public class NSleepMonthFragment_ViewBinding implements Unbinder {
  /**
   * Receives the bound views. unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private NSleepMonthFragment target;

  /**
   * This raw view reference, like the three below it, is kept only so that unbind can remove its
   * click listener.
   */
  private View reportDateView;

  private View tvInfoView;

  private View llBottomView;

  private View ivDetailView;

  /**
   * source is the root of the inflated layout. Every lookup here is required, so a missing id or a
   * view of the wrong class throws rather than leaving a field null, and the quoted text names the
   * field or method in that error.
   */
  public NSleepMonthFragment_ViewBinding(final NSleepMonthFragment target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first because this id feeds both a field and a handler. castView
    // then checks that it is a TextView before it is stored.
    view = Utils.findRequiredView(source, R.id.reportDate, "field 'reportDate' and method 'onClickView'");
    target.reportDate = Utils.castView(view, R.id.reportDate, "field 'reportDate'", TextView.class);
    reportDateView = view;
    // The debouncing listener ignores clicks that arrive before its re-enable step has run on the
    // main thread, so a quick double tap calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Views that only fill a field need no stored reference here, so the lookup and type check
    // happen in one call.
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
    // The range bar chart uses id chart. The pie chart uses id pieChart but field mPieChart, so an
    // id and its field name need not match.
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
    // Unlike the other handlers, onShowMore is called without the clicked view.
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
    // llBottom and ivDetail bind only methods, so target gets no field for them, and the View is
    // held just for unbind.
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
    // Copies target to a local and clears the field first, so a second unbind finds null and
    // throws IllegalStateException.
    NSleepMonthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled, so the fragment keeps no views of a discarded
    // layout. A field added above must also be cleared here.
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

    // The anonymous listeners capture target, so detaching them stops these views from reaching
    // the fragment.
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
