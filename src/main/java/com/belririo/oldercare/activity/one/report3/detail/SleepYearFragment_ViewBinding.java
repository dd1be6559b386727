/*
 * Binds the views of an inflated layout to the fields of a SleepYearFragment, wires click
 * forwarding to its methods, and releases both in unbind. The constructor finds each required view
 * by id under the root, casts it and assigns it to the matching fragment field. Nine clickable
 * views get a debouncing listener that passes the clicked view to a fragment method, and those
 * nine are also stored here for later cleanup. unbind is valid only once per instance; calling it
 * again throws IllegalStateException.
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

public class SleepYearFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; a null here marks the bindings as already cleared.
   */
  private SleepYearFragment target;

  /**
   * Kept solely for detaching listeners in unbind; only reportDate and ivVoice among these also
   * reach a fragment field.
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
   * Each lookup below is mandatory, so construction throws on the first id absent from the layout
   * under source, naming the field or method in the message.
   */
  public SleepYearFragment_ViewBinding(final SleepYearFragment target, View source) {
    this.target = target;

    View view;
    // The found view serves twice, cast into the fragment's reportDate field and stored as a plain
    // View so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.reportDate, "field 'reportDate' and method 'onClickView'");
    target.reportDate = Utils.castView(view, R.id.reportDate, "field 'reportDate'", TextView.class);
    reportDateView = view;
    // Each listener holds target and invokes the fragment method directly; debouncing means a
    // quick double tap triggers onClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    // Same pattern as reportDate, with clicks going to onViewClick3.
    view = Utils.findRequiredView(source, R.id.ivVoice, "field 'ivVoice' and method 'onViewClick3'");
    target.ivVoice = Utils.castView(view, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick3(clicked);
      }
    });
    // Plain field bindings without click handling; a type mismatch between layout and declared
    // class surfaces here at bind time.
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
    // Here the range bar chart is bound to the field chart, and the view under R.id.chart must be
    // a RangeBarChartInViewPager for the cast to pass.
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
    target.tvCareTip = Utils.findRequiredViewAsType(source, R.id.tvCareTip, "field 'tvCareTip'", TextView.class);
    target.tvCareTip0 = Utils.findRequiredViewAsType(source, R.id.tvCareTip0, "field 'tvCareTip0'", TextView.class);
    target.tvCareTip1 = Utils.findRequiredViewAsType(source, R.id.tvCareTip1, "field 'tvCareTip1'", TextView.class);
    // Click-only binding: no fragment field is set for llBottom, only the listener forwarding to
    // onViewClick2.
    view = Utils.findRequiredView(source, R.id.llBottom, "method 'onViewClick2'");
    llBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick2(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDetail, "method 'showTips2'");
    ivDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showTips2(clicked);
      }
    });
    // The five rows llItem0 to llItem4 all call showTips, which must tell them apart through the
    // passed View.
    view = Utils.findRequiredView(source, R.id.llItem0, "method 'showTips'");
    llItem0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showTips(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llItem1, "method 'showTips'");
    llItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showTips(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llItem2, "method 'showTips'");
    llItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showTips(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llItem3, "method 'showTips'");
    llItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showTips(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llItem4, "method 'showTips'");
    llItem4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showTips(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SleepYearFragment target = this.target;
    // Guards against a repeated unbind, which would otherwise dereference listener views already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is dropped first, so the binding stops holding it before the field
    // and listener cleanup runs.
    this.target = null;

    // After these assignments the fragment's view fields are null, so code using them after unbind
    // fails with a NullPointerException while the detached views can be collected.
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

    // Detaching the listeners removes the last link from these views back to the fragment through
    // the captured target; each field is non-null because the constructor set all nine.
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
