/*
 * Binds a HeartDayFragment to its layout using Butter Knife. The constructor resolves every
 * required view under source, assigns views to the fragment's fields, and gives clickable views
 * debounced listeners that call the fragment's handlers. The clickable views are also cached here,
 * because unbind needs them to detach listeners after it has nulled the fragment's fields.
 * Handlers are shared: ivTip0 and ivTip1 both call showTips2, and llItem0 through llItem3 all call
 * showTips, so those methods get the clicked view to know which one fired. Unbind may run once
 * only.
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
import com.belririo.oldercare.out.chart.LineChartCustom;

public class HeartDayFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect and reject a second call.
   */
  private HeartDayFragment target;

  /**
   * These nine view fields exist so unbind can clear the listeners set on reportDate, ivVoice,
   * llBottom, ivTip0, ivTip1 and llItem0 to llItem3.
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

  public HeartDayFragment_ViewBinding(final HeartDayFragment target, View source) {
    this.target = target;

    View view;
    // reportDate is both a field and a click target, so one findRequiredView result is cast for
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.reportDate, "field 'reportDate' and method 'onClickView'");
    target.reportDate = Utils.castView(view, R.id.reportDate, "field 'reportDate'", TextView.class);
    view2131165834 = view;
    // The debouncing listener filters repeated taps that arrive in quick succession, so a rapid
    // double tap does not reach onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVoice, "field 'ivVoice' and method 'onViewClick3'");
    target.ivVoice = Utils.castView(view, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
    view2131165946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick3(p0);
      }
    });
    // arcStatusBar is a custom view type; findRequiredViewAsType fails at bind time if the view
    // with this id is missing or is not an ArcStatusBar.
    target.arcStatusBar = Utils.findRequiredViewAsType(source, R.id.arcStatusBar, "field 'arcStatusBar'", ArcStatusBar.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvHealthNum = Utils.findRequiredViewAsType(source, R.id.tvHealthNum, "field 'tvHealthNum'", TextView.class);
    target.tvHealthStatus = Utils.findRequiredViewAsType(source, R.id.tvHealthStatus, "field 'tvHealthStatus'", TextView.class);
    target.tvVarianceNum = Utils.findRequiredViewAsType(source, R.id.tvVarianceNum, "field 'tvVarianceNum'", TextView.class);
    target.tvVarianceStatus = Utils.findRequiredViewAsType(source, R.id.tvVarianceStatus, "field 'tvVarianceStatus'", TextView.class);
    // chart must be a LineChartCustom in this layout; a layout that uses another chart class under
    // this id makes the constructor throw.
    target.tvChart0 = Utils.findRequiredViewAsType(source, R.id.tvChart0, "field 'tvChart0'", TextView.class);
    target.tvChart1 = Utils.findRequiredViewAsType(source, R.id.tvChart1, "field 'tvChart1'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChartCustom.class);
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
    // Views from here on have listeners but no fragment field, so their references live only in
    // this binding.
    view = Utils.findRequiredView(source, R.id.llBottom, "method 'onViewClick2'");
    view2131165918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick2(p0);
      }
    });
    // Both tip icons call showTips2 with the clicked view, which is the only way the fragment can
    // distinguish them.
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
    // The four item rows share showTips; adding a fifth row needs its own lookup here and a
    // matching cleanup line in unbind.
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
    HeartDayFragment target = this.target;
    // Checking target before touching anything makes a repeated unbind throw IllegalStateException
    // with nothing changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it from holding views after they are destroyed.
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

    // Listeners are anonymous classes that capture target, so each is removed to drop the views'
    // references to the fragment.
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
