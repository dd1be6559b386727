/*
 * Wires an NHeartDayFragment to its layout: the constructor finds each required view under source,
 * assigns the ones the fragment reads into its fields, and attaches debounced click listeners that
 * call back into the fragment. Ten views get listeners, and each is kept in its own view7f field,
 * including several that have no fragment field. unbind reverses this work once: it clears the 25
 * fragment fields and then removes all ten listeners. The fragment's view fields are therefore
 * usable only between construction and unbind.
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
import com.belririo.oldercare.out.chart.LineChartCustom;

public class NHeartDayFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the listeners capture the constructor
   * parameter instead, so they do not depend on this field.
   */
  private NHeartDayFragment target;

  /**
   * Each view7f field holds one clickable view for the life of the binding, solely so unbind can
   * set its listener back to null.
   */
  private View view7f0900f9;

  private View view7f0900ef;

  private View view7f090204;

  private View view7f09012b;

  private View view7f0900b5;

  private View view7f0900b6;

  private View view7f090114;

  private View view7f090115;

  private View view7f090116;

  private View view7f090117;

  public NHeartDayFragment_ViewBinding(final NHeartDayFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this view; findRequiredView puts
    // it into the IllegalStateException thrown when the id is absent, and castView does the same
    // when the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.reportDate, "field 'reportDate' and method 'onClickView'");
    target.reportDate = Utils.castView(view, R.id.reportDate, "field 'reportDate'", TextView.class);
    view7f0900f9 = view;
    // The anonymous listener captures the final target, so the view keeps the fragment reachable
    // until unbind detaches the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVoice, "field 'ivVoice' and method 'onViewClick3'");
    target.ivVoice = Utils.castView(view, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
    view7f0900ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick3(p0);
      }
    });
    // Display-only views are found and cast in one step; an id that is present but has the wrong
    // class throws instead of yielding null.
    target.arcStatusBar = Utils.findRequiredViewAsType(source, R.id.arcStatusBar, "field 'arcStatusBar'", ArcStatusBar.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvHealthNum = Utils.findRequiredViewAsType(source, R.id.tvHealthNum, "field 'tvHealthNum'", TextView.class);
    target.tvHealthStatus = Utils.findRequiredViewAsType(source, R.id.tvHealthStatus, "field 'tvHealthStatus'", TextView.class);
    target.tvVarianceNum = Utils.findRequiredViewAsType(source, R.id.tvVarianceNum, "field 'tvVarianceNum'", TextView.class);
    target.tvVarianceStatus = Utils.findRequiredViewAsType(source, R.id.tvVarianceStatus, "field 'tvVarianceStatus'", TextView.class);
    target.tvChart0 = Utils.findRequiredViewAsType(source, R.id.tvChart0, "field 'tvChart0'", TextView.class);
    target.tvChart1 = Utils.findRequiredViewAsType(source, R.id.tvChart1, "field 'tvChart1'", TextView.class);
    // The chart here is a LineChartCustom, unlike the TopRoundBarChartInViewPager that the month
    // and year bindings use.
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
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.llInfo, "field 'llInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvInfo, "field 'tvInfo' and method 'onShowMore'");
    target.tvInfo = Utils.castView(view, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    view7f090204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onShowMore has no parameter, so the clicked view is not passed on.
        target.onShowMore();
      }
    });
    target.tvCareTip0 = Utils.findRequiredViewAsType(source, R.id.tvCareTip0, "field 'tvCareTip0'", TextView.class);
    target.tvCareTip1 = Utils.findRequiredViewAsType(source, R.id.tvCareTip1, "field 'tvCareTip1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llBottom, "method 'onViewClick2'");
    view7f09012b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick2(p0);
      }
    });
    // ivTip0 and ivTip1 both call showTips2, and the clicked view p0 is the handler's only way to
    // tell them apart.
    view = Utils.findRequiredView(source, R.id.ivTip0, "method 'showTips2'");
    view7f0900b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTips2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTip1, "method 'showTips2'");
    view7f0900b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTips2(p0);
      }
    });
    // The four llItem rows all call showTips with their own view; like llBottom and the tip icons,
    // they have no fragment field.
    view = Utils.findRequiredView(source, R.id.llItem0, "method 'showTips'");
    view7f090114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTips(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llItem1, "method 'showTips'");
    view7f090115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTips(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llItem2, "method 'showTips'");
    view7f090116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTips(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llItem3, "method 'showTips'");
    view7f090117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTips(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NHeartDayFragment target = this.target;
    // A second call throws, so whoever holds the binding must drop it after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything else, so a later call sees null even though this call goes
    // on to clear fields.
    this.target = null;

    // From here on, the fragment's view fields are null, so fragment code that reads them after
    // unbind gets a NullPointerException.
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
    target.tvReason = null;
    target.llInfo = null;
    target.tvInfo = null;
    target.tvCareTip0 = null;
    target.tvCareTip1 = null;

    // Removing each listener drops its captured reference to the fragment; nulling the field
    // afterwards stops this binding from holding the view.
    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
    view7f0900ef.setOnClickListener(null);
    view7f0900ef = null;
    view7f090204.setOnClickListener(null);
    view7f090204 = null;
    view7f09012b.setOnClickListener(null);
    view7f09012b = null;
    view7f0900b5.setOnClickListener(null);
    view7f0900b5 = null;
    view7f0900b6.setOnClickListener(null);
    view7f0900b6 = null;
    view7f090114.setOnClickListener(null);
    view7f090114 = null;
    view7f090115.setOnClickListener(null);
    view7f090115 = null;
    view7f090116.setOnClickListener(null);
    view7f090116 = null;
    view7f090117.setOnClickListener(null);
    view7f090117 = null;
  }
}
