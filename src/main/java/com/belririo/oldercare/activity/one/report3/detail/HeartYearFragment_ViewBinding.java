/*
 * Connects a weekly heart-rate report fragment to the views of its layout through ButterKnife and
 * tears that connection down again. During construction each required view is found under the
 * supplied root. Display views are assigned to fragment fields, and clickable ones receive
 * debounced listeners that call the fragment's handlers. The clickable views are also kept in this
 * class so unbind can strip their listeners. unbind is valid once, after construction; it clears
 * fields and listeners, then throws on any further call.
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

/**
 * Each instance belongs to one fragment and one inflated view tree, and stores just enough to undo
 * its own constructor.
 */
public class HeartYearFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; after that it stays null, and that null is what marks
   * the binding as finished.
   */
  private HeartYearFragment target;

  /**
   * These keep the nine views that receive listeners. Only reportDate and ivVoice are also
   * fragment fields, so unbind depends on these references for the rest.
   */
  private View reportDateView;
  private View ivVoiceView;
  private View llBottomView;
  private View ivTip0View;
  private View ivTip1View;
  private View llItem0View;
  private View llItem1View;
  private View llItem2View;
  private View llItem3View;

  /**
   * Each id below is required in source. A missing one makes findRequiredView throw
   * IllegalStateException carrying the quoted description, so a broken layout fails at binding
   * time.
   */
  public HeartYearFragment_ViewBinding(final HeartYearFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then used twice: cast into the fragment field and kept as the
    // listener holder.
    view = Utils.findRequiredView(source, R.id.reportDate, "field 'reportDate' and method 'onClickView'");
    // castView rejects the view with an exception if it is not a TextView, so an id moved to
    // another widget type is caught here.
    target.reportDate = Utils.castView(view, R.id.reportDate, "field 'reportDate'", TextView.class);
    reportDateView = view;
    // Clicks arriving too close together are ignored. The handler uses the captured constructor
    // argument, so it still reaches the fragment until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVoice, "field 'ivVoice' and method 'onViewClick3'");
    target.ivVoice = Utils.castView(view, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick3(clickedView);
      }
    });
    // These views, through tvCareTip1, are stored on the fragment only, without listeners, so
    // unbinding them needs nothing more than nulling.
    target.arcStatusBar = Utils.findRequiredViewAsType(source, R.id.arcStatusBar, "field 'arcStatusBar'", ArcStatusBar.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvHealthNum = Utils.findRequiredViewAsType(source, R.id.tvHealthNum, "field 'tvHealthNum'", TextView.class);
    target.tvHealthStatus = Utils.findRequiredViewAsType(source, R.id.tvHealthStatus, "field 'tvHealthStatus'", TextView.class);
    target.tvVarianceNum = Utils.findRequiredViewAsType(source, R.id.tvVarianceNum, "field 'tvVarianceNum'", TextView.class);
    target.tvVarianceStatus = Utils.findRequiredViewAsType(source, R.id.tvVarianceStatus, "field 'tvVarianceStatus'", TextView.class);
    target.tvChart0 = Utils.findRequiredViewAsType(source, R.id.tvChart0, "field 'tvChart0'", TextView.class);
    target.tvChart1 = Utils.findRequiredViewAsType(source, R.id.tvChart1, "field 'tvChart1'", TextView.class);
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
    // From llBottom on, views serve only as click targets; the fragment keeps no field for them,
    // and this class holds the sole reference.
    view = Utils.findRequiredView(source, R.id.llBottom, "method 'onViewClick2'");
    llBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick2(clickedView);
      }
    });
    // ivTip0 and ivTip1 both call showTips2, so the handler has to distinguish them from the
    // clickedView argument, such as its id.
    view = Utils.findRequiredView(source, R.id.ivTip0, "method 'showTips2'");
    ivTip0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showTips2(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTip1, "method 'showTips2'");
    ivTip1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showTips2(clickedView);
      }
    });
    // llItem0 through llItem3 share showTips, which receives the tapped view as the only way to
    // know which item fired.
    view = Utils.findRequiredView(source, R.id.llItem0, "method 'showTips'");
    llItem0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showTips(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llItem1, "method 'showTips'");
    llItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showTips(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llItem2, "method 'showTips'");
    llItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showTips(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llItem3, "method 'showTips'");
    llItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showTips(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken because this.target is nulled before the fragment's fields are cleared
    // through it.
    HeartYearFragment target = this.target;
    // Calling unbind again hits this check and throws, so a double release is reported rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled as the first change, so any later exception in this method still leaves a repeated
    // call failing at the check.
    this.target = null;

    // Clearing these fields drops the fragment's hold on the view tree so it can be collected
    // while the fragment remains.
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

    // Each listener keeps the fragment through its captured target, so without removing it a
    // retained view could still invoke fragment handlers after unbind.
    reportDateView.setOnClickListener(null);
    reportDateView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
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
    llItem3View.setOnClickListener(null);
    llItem3View = null;
  }
}
