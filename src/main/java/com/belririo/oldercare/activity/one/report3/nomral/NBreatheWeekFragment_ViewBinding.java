/*
 * Connects an NBreatheWeekFragment to the views under a source view. The constructor looks up each
 * required view by id, casts it to the fragment field's type and stores it on the fragment. It
 * also attaches debounced click listeners to nine views, each forwarding to a fragment handler.
 * unbind undoes this: it nulls the fragment's view fields, removes every listener it attached and
 * drops the fragment reference. The binding keeps each clickable view in its own field so the
 * listener can be detached later, even when the fragment has no field for that view.
 */
package com.belririo.oldercare.activity.one.report3.nomral;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.one.report3.tool.ArcStatusBar;
import com.belririo.oldercare.out.chart.TopRoundBarChartInViewPager;

public class NBreatheWeekFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private NBreatheWeekFragment target;

  /**
   * Clickable views are held here only so unbind can remove their listeners. llBottom, ivTip0,
   * ivTip1 and llItem0 to llItem2 have no fragment field, so the binding is their only reference.
   */
  private View reportDateView;
  private View ivVoiceView;
  private View tvInfoView;
  private View llBottomView;
  private View ivTip0View;
  private View ivTip1View;
  private View llItem0View;
  private View llItem1View;
  private View llItem2View;

  /**
   * If an id is missing from source, findRequiredView throws, and if a view has the wrong class,
   * castView throws. A layout without one of these views therefore fails here, not later on a null
   * field. Each message string names the field or method the lookup serves and appears in that
   * exception.
   */
  public NBreatheWeekFragment_ViewBinding(final NBreatheWeekFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.reportDate, "field 'reportDate' and method 'onClickView'");
    target.reportDate = Utils.castView(view, R.id.reportDate, "field 'reportDate'", TextView.class);
    reportDateView = view;
    // DebouncingOnClickListener lets a rapid double tap reach onClickView only once. The anonymous
    // class captures the final target parameter, not the field, so it keeps calling the fragment
    // after this.target is nulled until unbind removes the listener.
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
    // These views are display-only, so they are found and cast in one call and get no listener.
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
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.llInfo, "field 'llInfo'", LinearLayout.class);
    // onShowMore takes no argument, so the clicked view p0 is not passed on.
    view = Utils.findRequiredView(source, R.id.tvInfo, "field 'tvInfo' and method 'onShowMore'");
    target.tvInfo = Utils.castView(view, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    tvInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowMore();
      }
    });
    // The message names only a method because llBottom is clickable but never stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.llBottom, "method 'onViewClick2'");
    llBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick2(p0);
      }
    });
    // ivTip0 and ivTip1 both call showTips2, and llItem0 to llItem2 all call showTips. The clicked
    // view p0 passed to each call is the only thing that tells those handlers which view fired.
    view = Utils.findRequiredView(source, R.id.ivTip0, "method 'showTips2'");
    ivTip0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTips2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTip1, "method 'showTips2'");
    ivTip1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTips2(p0);
      }
    });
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
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before anything else. A second call then throws
    // IllegalStateException instead of running again, so unbind is valid once per binding.
    NBreatheWeekFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the views be collected while the fragment object lives on.
    // Fragment code that reads them after unbind gets null.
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
    target.tvReason = null;
    target.llInfo = null;
    target.tvInfo = null;

    // Setting each listener to null cuts the link from view to fragment held by the anonymous
    // class, and then the stored view is dropped.
    reportDateView.setOnClickListener(null);
    reportDateView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    tvInfoView.setOnClickListener(null);
    tvInfoView = null;
    llBottomView.setOnClickListener(null);
    llBottomView = null;
    ivTip0View.setOnClickListener(null);
    ivTip0View = null;
    ivTip1View.setOnClickListener(null);
    ivTip1View = null;
    llItem0View.setOnClickListener(null);
    llItem0View = null;
    llItem1View.setOnClickListener(null);
    llItem1View = null;
    llItem2View.setOnClickListener(null);
    llItem2View = null;
  }
}
