/*
 * Connects a HeartMonthFragment to its layout through Butter Knife. The constructor finds each
 * required view below source, writes the ones the fragment reads into its fields, and attaches
 * debounced click listeners forwarding to onClickView, onViewClick3, onViewClick2, showTips2 and
 * showTips. It keeps its own references to the nine clickable views so unbind can strip their
 * listeners; unbind also nulls every bound field and throws if called a second time. The set of
 * views matches HeartDayFragment's binding except that chart is bound as a
 * TopRoundBarChartInViewPager.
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

public class HeartMonthFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null and treats an already-null value as a
   * repeated call.
   */
  private HeartMonthFragment target;

  /**
   * Each of these nine fields keeps a clickable view so its listener can be removed in unbind,
   * including views such as llBottom that the fragment has no field for.
   */
  private View view2131165834;

  private View view2131165946;

  private View view2131165918;

  private View view2131165934;

  private View view2131165935;

  private View view2131165632;

  private View view2131165633;

  private View view2131165634;

  private View view2131165635;

  public HeartMonthFragment_ViewBinding(final HeartMonthFragment target, View source) {
    this.target = target;

    View view;
    // One lookup feeds both the reportDate field and its listener; the string names both uses and
    // appears in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.reportDate, "field 'reportDate' and method 'onClickView'");
    target.reportDate = Utils.castView(view, R.id.reportDate, "field 'reportDate'", TextView.class);
    view2131165834 = view;
    // Each listener's doClick forwards the tapped view to the fragment, and the debouncing base
    // class screens out rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // ivVoice, like reportDate, is both stored on the fragment and clickable, routed to
    // onViewClick3.
    view = Utils.findRequiredView(source, R.id.ivVoice, "field 'ivVoice' and method 'onViewClick3'");
    target.ivVoice = Utils.castView(view, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
    view2131165946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick3(p0);
      }
    });
    // The views bound from here to tvCareTip1 are display-only: they get fields but no listeners,
    // so unbind only nulls them.
    target.arcStatusBar = Utils.findRequiredViewAsType(source, R.id.arcStatusBar, "field 'arcStatusBar'", ArcStatusBar.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvHealthNum = Utils.findRequiredViewAsType(source, R.id.tvHealthNum, "field 'tvHealthNum'", TextView.class);
    target.tvHealthStatus = Utils.findRequiredViewAsType(source, R.id.tvHealthStatus, "field 'tvHealthStatus'", TextView.class);
    target.tvVarianceNum = Utils.findRequiredViewAsType(source, R.id.tvVarianceNum, "field 'tvVarianceNum'", TextView.class);
    target.tvVarianceStatus = Utils.findRequiredViewAsType(source, R.id.tvVarianceStatus, "field 'tvVarianceStatus'", TextView.class);
    target.tvChart0 = Utils.findRequiredViewAsType(source, R.id.tvChart0, "field 'tvChart0'", TextView.class);
    target.tvChart1 = Utils.findRequiredViewAsType(source, R.id.tvChart1, "field 'tvChart1'", TextView.class);
    // Bound as TopRoundBarChartInViewPager; if the layout's chart view is any other type, the cast
    // fails and binding throws.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", TopRoundBarChartInViewPager.class);
    target.tv0Status = Utils.findRequiredViewAsType(source, R.id.tv0Status, "field 'tv0Status'", TextView.class);
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
    target.tv1Status = Utils.findRequiredViewAsType(source, R.id.tv1Status, "field 'tv1Status'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2Status = Utils.findRequiredViewAsType(source, R.id.tv2Status, "field 'tv2Status'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3Status = Utils.findRequiredViewAsType(source, R.id.tv3Status, "field 'tv3Status'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tvSuggestion = Utils.findRequiredViewAsType(source, R.id.tvSuggestion, "field 'tvSuggestion'", TextView.class);
    target.tvCareTip0 = Utils.findRequiredViewAsType(source, R.id.tvCareTip0, "field 'tvCareTip0'", TextView.class);
    target.tvCareTip1 = Utils.findRequiredViewAsType(source, R.id.tvCareTip1, "field 'tvCareTip1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llBottom, "method 'onViewClick2'");
    view2131165918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick2(p0);
      }
    });
    // ivTip0 and ivTip1 share showTips2, and llItem0 to llItem3 below share showTips; the argument
    // p0 tells the handler which view was tapped.
    view = Utils.findRequiredView(source, R.id.ivTip0, "method 'showTips2'");
    view2131165934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTips2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTip1, "method 'showTips2'");
    view2131165935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTips2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llItem0, "method 'showTips'");
    view2131165632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTips(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llItem1, "method 'showTips'");
    view2131165633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTips(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llItem2, "method 'showTips'");
    view2131165634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTips(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llItem3, "method 'showTips'");
    view2131165635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTips(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets unbind clear this.target before nulling the fragment's fields, and the
    // null check makes a second call throw.
    HeartMonthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields leaves the fragment without references to views that are being
    // destroyed; code touching them after unbind sees null.
    target.reportDate = null;
    target.ivVoice = null;
    target.arcStatusBar = null;
    target.tvStatus = null;
    target.tvHealthNum = null;
    target.tvHealthStatus = null;
    target.tvVarianceNum = null;
    target.tvVarianceStatus = null;
    target.tvChart0 = null;
    target.tvChart1 = null;
    target.chart = null;
    target.tv0Status = null;
    target.tv0 = null;
    target.tv1Status = null;
    target.tv1 = null;
    target.tv2Status = null;
    target.tv2 = null;
    target.tv3Status = null;
    target.tv3 = null;
    target.tvSuggestion = null;
    target.tvCareTip0 = null;
    target.tvCareTip1 = null;

    // Removing each listener cuts the path from the view back to target, which the anonymous
    // listener classes capture.
    view2131165834.setOnClickListener(null);
    view2131165834 = null;
    view2131165946.setOnClickListener(null);
    view2131165946 = null;
    view2131165918.setOnClickListener(null);
    view2131165918 = null;
    view2131165934.setOnClickListener(null);
    view2131165934 = null;
    view2131165935.setOnClickListener(null);
    view2131165935 = null;
    view2131165632.setOnClickListener(null);
    view2131165632 = null;
    view2131165633.setOnClickListener(null);
    view2131165633 = null;
    view2131165634.setOnClickListener(null);
    view2131165634 = null;
    view2131165635.setOnClickListener(null);
    view2131165635 = null;
  }
}
