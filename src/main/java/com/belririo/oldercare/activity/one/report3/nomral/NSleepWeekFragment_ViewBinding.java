/*
 * Binds the weekly sleep report fragment to the views of its layout and sends taps on four of them
 * to the fragment's methods. The constructor resolves each view by id under source, verifies its
 * class and assigns it to a field of target. The four clickable views are kept so that unbind can
 * null the fields and detach the listeners. Binding must follow inflation. unbind is allowed once
 * per binding, and a repeated call throws.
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

public class NSleepWeekFragment_ViewBinding implements Unbinder {
  /**
   * Receives the views. It becomes null in unbind, and that is what marks the binding as cleared.
   */
  private NSleepWeekFragment target;

  /**
   * Held, like the next three fields, only so that unbind can remove the listener it carries.
   */
  private View reportDateView;

  private View tvInfoView;

  private View llBottomView;

  private View ivDetailView;

  /**
   * Each lookup is required: an absent id or a view of another class throws, and the quoted
   * description names the affected field or method in the message.
   */
  public NSleepWeekFragment_ViewBinding(final NSleepWeekFragment target, View source) {
    this.target = target;

    View view;
    // A plain View lookup is used because this id supplies both the reportDate field and the
    // onClickView handler. The cast to TextView is checked separately.
    view = Utils.findRequiredView(source, R.id.reportDate, "field 'reportDate' and method 'onClickView'");
    target.reportDate = Utils.castView(view, R.id.reportDate, "field 'reportDate'", TextView.class);
    reportDateView = view;
    // Clicks are debounced: one that arrives before the listener's main-thread re-enable has run
    // is dropped, so rapid taps invoke onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Field-only views are found and type-checked in a single call and are not remembered by the
    // binding.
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
    // This layout names its range bar chart rbc1, where the month and year layouts use chart. The
    // pie chart's id pieChart differs from its field mPieChart.
    target.rbc1 = Utils.findRequiredViewAsType(source, R.id.rbc1, "field 'rbc1'", RangeBarChartInViewPager.class);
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
    // tvInfo both fills a field and triggers onShowMore, which receives no view argument.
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
    // llBottom and ivDetail have handlers but no fields on target. Their views are stored only for
    // cleanup in unbind.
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
    // Clearing this.target before the other work means any later unbind call sees null and raises
    // IllegalStateException.
    NSleepWeekFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is reset, so the fragment does not hold views of a
    // destroyed layout. The two lists must stay in step.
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
    target.rbc1 = null;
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

    // Removing the listeners releases the anonymous classes that capture target, so taps on these
    // views can no longer reach the fragment.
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
