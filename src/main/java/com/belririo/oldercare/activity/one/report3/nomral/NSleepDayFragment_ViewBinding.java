/*
 * Binds an NSleepDayFragment to the views inside source: the constructor looks up each id, stores
 * the views in the fragment's fields and attaches debounced click listeners to four views, which
 * call fragment methods. Those four views are also held here so unbind can detach their listeners
 * after nulling the fragment's fields. Every id must exist in the layout with the expected class.
 * The constructor runs once per inflated layout, and unbind may run only once.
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
import com.belririo.oldercare.out.chart.TopRoundBarChartInViewPager;
import com.belririo.oldercare.out.ui.SleepChartView;

public class NSleepDayFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses null to mean the bindings are already gone.
   */
  private NSleepDayFragment target;

  /**
   * One holder for each of the four views given a listener; views bound only as fields are not
   * tracked here.
   */
  private View view7f090403;

  private View view7f090606;

  private View view7f0902cc;

  private View view7f090262;

  /**
   * Each lookup throws IllegalStateException naming the quoted field or method when source lacks
   * the id or the view has another type, so a layout without any id below fails at binding time.
   */
  public NSleepDayFragment_ViewBinding(final NSleepDayFragment target, View source) {
    this.target = target;

    View view;
    // reportDate is a field and a click target, so the plain View is kept for unbind and a cast
    // copy goes to the field.
    view = Utils.findRequiredView(source, R.id.reportDate, "field 'reportDate' and method 'onClickView'");
    target.reportDate = Utils.castView(view, R.id.reportDate, "field 'reportDate'", TextView.class);
    view7f090403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // ivVoice gets only a typed field here, with no listener and no holder, so this binding sets
    // up nothing that reacts to clicks on it.
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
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
    target.sleepChart = Utils.findRequiredViewAsType(source, R.id.sleepChart, "field 'sleepChart'", SleepChartView.class);
    target.tvSuggestion = Utils.findRequiredViewAsType(source, R.id.tvSuggestion, "field 'tvSuggestion'", TextView.class);
    target.tvCareTip0 = Utils.findRequiredViewAsType(source, R.id.tvCareTip0, "field 'tvCareTip0'", TextView.class);
    target.tvCareTip1 = Utils.findRequiredViewAsType(source, R.id.tvCareTip1, "field 'tvCareTip1'", TextView.class);
    target.tvLastRange = Utils.findRequiredViewAsType(source, R.id.tvLastRange, "field 'tvLastRange'", TextView.class);
    target.trChart = Utils.findRequiredViewAsType(source, R.id.trChart, "field 'trChart'", TopRoundBarChartInViewPager.class);
    // The field name mPieChart differs from its id pieChart, so renaming one does not rename the
    // other.
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'mPieChart'", PieChart.class);
    target.tvSleep0 = Utils.findRequiredViewAsType(source, R.id.tvSleep0, "field 'tvSleep0'", TextView.class);
    target.tvSleep1 = Utils.findRequiredViewAsType(source, R.id.tvSleep1, "field 'tvSleep1'", TextView.class);
    target.tvSleep2 = Utils.findRequiredViewAsType(source, R.id.tvSleep2, "field 'tvSleep2'", TextView.class);
    target.tvSleep3 = Utils.findRequiredViewAsType(source, R.id.tvSleep3, "field 'tvSleep3'", TextView.class);
    target.tvSleep4 = Utils.findRequiredViewAsType(source, R.id.tvSleep4, "field 'tvSleep4'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // onShowMore takes no argument, so the clicked view is dropped; the debouncing listener
    // ignores further clicks until the main thread re-enables debounced clicks after the previous
    // one.
    view = Utils.findRequiredView(source, R.id.tvInfo, "field 'tvInfo' and method 'onShowMore'");
    target.tvInfo = Utils.castView(view, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    view7f090606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowMore();
      }
    });
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    // llBottom and ivDetail are looked up only for clicks; the fragment gets no field for them, so
    // these holders are their only references here.
    view = Utils.findRequiredView(source, R.id.llBottom, "method 'onViewClick2'");
    view7f0902cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDetail, "method 'showTips2'");
    view7f090262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTips2(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NSleepDayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.sleepChart = null;
    target.tvSuggestion = null;
    target.tvCareTip0 = null;
    target.tvCareTip1 = null;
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

    // Listeners are removed before each holder is dropped, since they capture the fragment and
    // would otherwise keep it reachable through any view that outlives this binding.
    view7f090403.setOnClickListener(null);
    view7f090403 = null;
    view7f090606.setOnClickListener(null);
    view7f090606 = null;
    view7f0902cc.setOnClickListener(null);
    view7f0902cc = null;
    view7f090262.setOnClickListener(null);
    view7f090262 = null;
  }
}
