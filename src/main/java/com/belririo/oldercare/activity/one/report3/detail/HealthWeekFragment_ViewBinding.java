/*
 * Copies views from an inflated layout into HealthWeekFragment's fields and routes clicks on six
 * of those views to its handlers. The constructor looks up each view by id, checks its type and
 * stores it on the fragment, keeping a second reference to every clickable view. unbind reverses
 * this: it nulls the fragment's fields and detaches the click listeners. Only one unbind per
 * binding is allowed.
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

public class HealthWeekFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private HealthWeekFragment target;

  /**
   * Views given click listeners are kept here only so that unbind can remove those listeners
   * later. Views bound only as fields need no such reference.
   */
  private View reportDateView;

  private View ivVoiceView;

  private View ll0View;

  private View ll1View;

  private View ll2View;

  private View llBottomView;

  public HealthWeekFragment_ViewBinding(HealthWeekFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the message names the field
    // and handler that needed it. castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.reportDate, "field 'reportDate' and method 'onClickView'");
    target.reportDate = Utils.castView(view, R.id.reportDate, "field 'reportDate'", TextView.class);
    reportDateView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap calls the handler once.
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
    // findRequiredViewAsType does the lookup and the type check in one call, for views that need a
    // field but no click handler.
    target.tvChart0 = Utils.findRequiredViewAsType(source, R.id.tvChart0, "field 'tvChart0'", TextView.class);
    target.tvChart1 = Utils.findRequiredViewAsType(source, R.id.tvChart1, "field 'tvChart1'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", TopRoundBarChartInViewPager.class);
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvCareTip0 = Utils.findRequiredViewAsType(source, R.id.tvCareTip0, "field 'tvCareTip0'", TextView.class);
    target.tvCareTip1 = Utils.findRequiredViewAsType(source, R.id.tvCareTip1, "field 'tvCareTip1'", TextView.class);
    // ll0, ll1 and ll2 all call onClickView1, so that method has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll0, "method 'onClickView1'");
    ll0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll1, "method 'onClickView1'");
    ll1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll2, "method 'onClickView1'");
    ll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBottom, "method 'onViewClick2'");
    llBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick2(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HealthWeekFragment target = this.target;
    // Only the first unbind succeeds. target is cleared before any field is nulled, so a repeated
    // call fails here and touches nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportDate = null;
    target.ivVoice = null;
    target.tvChart0 = null;
    target.tvChart1 = null;
    target.chart = null;
    target.tv0 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tvCareTip0 = null;
    target.tvCareTip1 = null;

    // Each anonymous listener captures the fragment. Leaving a listener on its view would keep the
    // fragment reachable from that view.
    reportDateView.setOnClickListener(null);
    reportDateView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    ll0View.setOnClickListener(null);
    ll0View = null;
    ll1View.setOnClickListener(null);
    ll1View = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
    llBottomView.setOnClickListener(null);
    llBottomView = null;
  }
}
