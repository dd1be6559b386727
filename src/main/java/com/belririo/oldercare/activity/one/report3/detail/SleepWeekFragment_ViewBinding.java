/*
 * Binds the views of an inflated layout to the fields of a SleepWeekFragment and routes their
 * clicks to fragment methods, then undoes both in unbind. The constructor looks up each view by
 * resource id under the given root, casts it to the declared type and stores it in the fragment.
 * For each of the nine clickable views it also installs a debouncing listener that forwards the
 * clicked view to a fragment method. Those nine views are kept in this object's own fields so
 * unbind can detach their listeners. unbind must run exactly once after construction; a second
 * call throws.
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

public class SleepWeekFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; non-null from construction until unbind, and its null value is what
   * unbind checks to reject a repeated call.
   */
  private SleepWeekFragment target;

  /**
   * References to every view that received a click listener, held only so unbind can clear those
   * listeners; the llBottom, ivDetail and llItem views have no fragment field, so these are the
   * only references this code keeps to them.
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
   * source is the root searched by id; every lookup here is required, so a layout lacking any of
   * these ids makes construction fail with an exception whose message carries the quoted field or
   * method description.
   */
  public SleepWeekFragment_ViewBinding(final SleepWeekFragment target, View source) {
    this.target = target;

    View view;
    // reportDate is both a bound field and a click source, so the raw view is found once, cast for
    // the fragment field and also kept uncast for unbind.
    view = Utils.findRequiredView(source, R.id.reportDate, "field 'reportDate' and method 'onClickView'");
    target.reportDate = Utils.castView(view, R.id.reportDate, "field 'reportDate'", TextView.class);
    reportDateView = view;
    // The anonymous listener captures target, so the fragment stays reachable from the view until
    // unbind detaches the listener; debouncing drops repeated clicks that arrive before the
    // previous one has been processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    // ivVoice follows the same find, cast, keep and listen sequence as reportDate, forwarding to
    // onViewClick3.
    view = Utils.findRequiredView(source, R.id.ivVoice, "field 'ivVoice' and method 'onViewClick3'");
    target.ivVoice = Utils.castView(view, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick3(clicked);
      }
    });
    // These views are read-only bindings with no listeners; findRequiredViewAsType does the lookup
    // and the cast in one call, and a view of another class fails here rather than later in the
    // fragment.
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
    // rbc1 is the custom chart view, so the layout must declare RangeBarChartInViewPager or a
    // subclass under this id for the cast to succeed.
    target.rbc1 = Utils.findRequiredViewAsType(source, R.id.rbc1, "field 'rbc1'", RangeBarChartInViewPager.class);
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
    // llBottom is bound for its click only; the fragment gets no field for it, and its handler
    // receives the clicked view as the argument.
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
    // All five llItem rows share showTips, so the handler can tell which row fired only through
    // the id of the View it is passed.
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
    SleepWeekFragment target = this.target;
    // Reading target into a local and checking it first makes a second unbind fail loudly instead
    // of hitting null fields or listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets means this binding no longer references the fragment
    // even if a later step throws.
    this.target = null;

    // Nulling the fragment's fields lets the old view hierarchy be garbage-collected while the
    // fragment object lives on; fragment code touching these fields after unbind will get a
    // NullPointerException.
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
    target.rbc1 = null;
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

    // Removing each listener breaks the view-to-fragment reference held by the anonymous
    // listeners, then the saved view reference is dropped; these nine fields are non-null here
    // because the constructor assigned all of them.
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
