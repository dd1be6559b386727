/*
 * Binds a BreatheYearFragment to views under a root view using Butter Knife helpers. The
 * constructor resolves each required view by id, assigns it to the matching fragment field, and
 * attaches debouncing listeners that call the fragment's click handlers. unbind then nulls those
 * fields and removes the eight listeners so the fragment and its view tree release each other.
 * unbind needs a completed constructor and succeeds only once per binding object.
 */
package com.belririo.oldercare.activity.one.report3.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.one.report3.tool.ArcStatusBar;
import com.belririo.oldercare.out.chart.TopRoundBarChartInViewPager;

public class BreatheYearFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the views. It becomes null in unbind, which is how a repeated unbind is
   * detected.
   */
  private BreatheYearFragment target;

  /**
   * The eight View fields keep only the views that got a listener, so unbind can reach them again.
   * Field-only views are reachable through target instead.
   */
  private View view2131165418;

  private View view2131165375;

  private View view2131165472;

  private View view2131165441;

  private View view2131165442;

  private View view2131165454;

  private View view2131165455;

  private View view2131165456;

  /**
   * Every lookup searches under source. A missing id or a view of the wrong class stops
   * construction with an error whose message comes from the description string.
   */
  public BreatheYearFragment_ViewBinding(final BreatheYearFragment target, View source) {
    this.target = target;

    View view;
    // reportDate is both a field and a click target, so it is found once, cast to TextView for the
    // field, and that same view receives the listener.
    view = Utils.findRequiredView(source, R.id.reportDate, "field 'reportDate' and method 'onClickView'");
    target.reportDate = Utils.castView(view, R.id.reportDate, "field 'reportDate'", TextView.class);
    view2131165418 = view;
    // The debouncing listener drops rapid repeat clicks, so a fast double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVoice, "field 'ivVoice' and method 'onViewClick3'");
    target.ivVoice = Utils.castView(view, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
    view2131165375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick3(p0);
      }
    });
    // These views get no listener, so they are looked up with a type check in one call and
    // assigned straight to the fragment without a copy kept here.
    target.arcStatusBar = Utils.findRequiredViewAsType(source, R.id.arcStatusBar, "field 'arcStatusBar'", ArcStatusBar.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvVarianceNum = Utils.findRequiredViewAsType(source, R.id.tvVarianceNum, "field 'tvVarianceNum'", TextView.class);
    target.tvVarianceStatus = Utils.findRequiredViewAsType(source, R.id.tvVarianceStatus, "field 'tvVarianceStatus'", TextView.class);
    target.tvAhiNum = Utils.findRequiredViewAsType(source, R.id.tvAhiNum, "field 'tvAhiNum'", TextView.class);
    target.tvAhiStatus = Utils.findRequiredViewAsType(source, R.id.tvAhiStatus, "field 'tvAhiStatus'", TextView.class);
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
    // llBottom and the tip and item views that follow only get listeners and have no fragment
    // field, so the reference kept here is the only one unbind has.
    view = Utils.findRequiredView(source, R.id.llBottom, "method 'onViewClick2'");
    view2131165472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick2(p0);
      }
    });
    // ivTip0 and ivTip1 both call showTips2, and llItem0, llItem1 and llItem2 all call showTips.
    // Only the view argument p0 distinguishes which one was clicked.
    view = Utils.findRequiredView(source, R.id.ivTip0, "method 'showTips2'");
    view2131165441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTips2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTip1, "method 'showTips2'");
    view2131165442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTips2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llItem0, "method 'showTips'");
    view2131165454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTips(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llItem1, "method 'showTips'");
    view2131165455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTips(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llItem2, "method 'showTips'");
    view2131165456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTips(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local and cleared before the rest of the teardown, so calling
    // unbind again throws IllegalStateException rather than touching already cleared state.
    BreatheYearFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, any fragment code that still reads these view fields after unbind gets
    // null.
    target.reportDate = null;
    target.ivVoice = null;
    target.arcStatusBar = null;
    target.tvStatus = null;
    target.tvVarianceNum = null;
    target.tvVarianceStatus = null;
    target.tvAhiNum = null;
    target.tvAhiStatus = null;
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

    // Setting each listener to null cuts the captured reference to target held by the view.
    // Otherwise clicks would still reach the fragment and the views would keep it alive. Each kept
    // view is then dropped.
    view2131165418.setOnClickListener(null);
    view2131165418 = null;
    view2131165375.setOnClickListener(null);
    view2131165375 = null;
    view2131165472.setOnClickListener(null);
    view2131165472 = null;
    view2131165441.setOnClickListener(null);
    view2131165441 = null;
    view2131165442.setOnClickListener(null);
    view2131165442 = null;
    view2131165454.setOnClickListener(null);
    view2131165454 = null;
    view2131165455.setOnClickListener(null);
    view2131165455 = null;
    view2131165456.setOnClickListener(null);
    view2131165456 = null;
  }
}
