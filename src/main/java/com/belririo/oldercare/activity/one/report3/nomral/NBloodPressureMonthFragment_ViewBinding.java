/*
 * Uses ButterKnife to fill the month blood-pressure report fragment's view fields from its layout
 * and to route taps to its handlers. The constructor resolves every id under the given root,
 * stores typed views in the fragment, and registers debounced listeners on the clickable ones.
 * Those clickable views are also kept here. unbind reverses the wiring and is valid once per
 * instance: a second call throws.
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
import com.belririo.oldercare.out.chart.TopRoundBarChartInViewPager;

public class NBloodPressureMonthFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks this binding as already released.
   */
  private NBloodPressureMonthFragment target;

  /**
   * These references exist so unbind can clear listeners. llBottom and the three llItem rows are
   * clickable but are never stored in the fragment.
   */
  private View reportDateView;

  private View ivVoiceView;

  private View tvInfoView;

  private View llBottomView;

  private View llItem0View;

  private View llItem1View;

  private View llItem2View;

  /**
   * Each lookup fails fast. A missing id throws IllegalStateException naming the quoted field or
   * method, and a wrong view class fails the cast. Any layout passed as source needs every id
   * below, with these types.
   */
  public NBloodPressureMonthFragment_ViewBinding(final NBloodPressureMonthFragment target,
      View source) {
    this.target = target;

    View view;
    // reportDate needs both a typed field and a listener, so the untyped view is found first and
    // then cast.
    view = Utils.findRequiredView(source, R.id.reportDate, "field 'reportDate' and method 'onClickView'");
    target.reportDate = Utils.castView(view, R.id.reportDate, "field 'reportDate'", TextView.class);
    reportDateView = view;
    // The debouncing listener swallows taps that arrive while an earlier tap is still being
    // dispatched, so onClickView runs once for a quick double tap.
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
    target.tvChart0 = Utils.findRequiredViewAsType(source, R.id.tvChart0, "field 'tvChart0'", TextView.class);
    target.tvChart1 = Utils.findRequiredViewAsType(source, R.id.tvChart1, "field 'tvChart1'", TextView.class);
    // The month chart id must hold a TopRoundBarChartInViewPager, the same class the week binding
    // uses. The day binding uses a line chart instead.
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
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.llInfo, "field 'llInfo'", LinearLayout.class);
    // Clicks on tvInfo are forwarded without the view, because onShowMore takes no parameter.
    view = Utils.findRequiredView(source, R.id.tvInfo, "field 'tvInfo' and method 'onShowMore'");
    target.tvInfo = Utils.castView(view, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    tvInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowMore();
      }
    });
    // llBottom is bound before the item rows here. The order of these blocks does not matter,
    // since each lookup is independent.
    view = Utils.findRequiredView(source, R.id.llBottom, "method 'onViewClick2'");
    llBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick2(p0);
      }
    });
    // All three rows call showTips with the tapped row as p0, and that argument is what separates
    // one row from another.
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
    // The local copy keeps the fragment reachable for the clearing steps after this.target is
    // nulled. The null check turns a double unbind into an IllegalStateException.
    NBloodPressureMonthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same fields the constructor set, so the fragment keeps no references to the views
    // once they are discarded.
    target.reportDate = null;
    target.ivVoice = null;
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
    target.tvReason = null;
    target.llInfo = null;
    target.tvInfo = null;

    // Detaching the listeners releases the anonymous classes that hold target, so the views cannot
    // keep the fragment alive.
    reportDateView.setOnClickListener(null);
    reportDateView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    tvInfoView.setOnClickListener(null);
    tvInfoView = null;
    llBottomView.setOnClickListener(null);
    llBottomView = null;
    llItem0View.setOnClickListener(null);
    llItem0View = null;
    llItem1View.setOnClickListener(null);
    llItem1View = null;
    llItem2View.setOnClickListener(null);
    llItem2View = null;
  }
}
