/*
 * Binds an NBreatheYearFragment to its layout. The constructor resolves each required view by id
 * under source, casts it and assigns it to the matching fragment field. Nine of these views get
 * debounced click listeners that forward clicks to fragment methods. unbind reverses the work in
 * three steps: it clears the fragment's view fields, detaches each listener through the views this
 * binding holds, and forgets the fragment. Calls must come in order: construct once, then unbind
 * at most once.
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

public class NBreatheYearFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind. The null check at the start of unbind relies on this to reject a repeat
   * call.
   */
  private NBreatheYearFragment target;

  /**
   * References kept solely for detaching click listeners. Several of them, such as llBottom and
   * the tip and item views, have no counterpart field on the fragment.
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
   * A required id that source does not contain, or a view that is not the expected class, throws
   * during this constructor. The quoted string naming the field or method goes into that
   * exception's message, so the failure points at the binding that could not be made.
   */
  public NBreatheYearFragment_ViewBinding(final NBreatheYearFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.reportDate, "field 'reportDate' and method 'onClickView'");
    target.reportDate = Utils.castView(view, R.id.reportDate, "field 'reportDate'", TextView.class);
    reportDateView = view;
    // The debouncing listener lets a quick repeat tap reach the handler only once. It holds the
    // constructor's final target, so it can still call the fragment after unbind nulls the field,
    // which is why unbind clears the listener itself.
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
    // Views with no click handler need no saved reference, so a single findRequiredViewAsType call
    // finds and casts them.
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
    // tvInfo is both stored on the fragment and clickable, but onShowMore receives nothing about
    // the click.
    view = Utils.findRequiredView(source, R.id.tvInfo, "field 'tvInfo' and method 'onShowMore'");
    target.tvInfo = Utils.castView(view, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    tvInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowMore();
      }
    });
    // llBottom is looked up only to receive a listener and is not assigned to any fragment field.
    view = Utils.findRequiredView(source, R.id.llBottom, "method 'onViewClick2'");
    llBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick2(p0);
      }
    });
    // Two tip icons share showTips2, and three item rows share showTips. Each handler call gets
    // p0, the view that was tapped, which is the only thing that distinguishes which view fired.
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
    // Taking a local copy and clearing the field first makes any second unbind throw
    // IllegalStateException before touching fields or listeners.
    NBreatheYearFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the fragment no longer references its views, so they can be collected even
    // if the fragment is kept. Any later access to these fields finds null.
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

    // Detaching the listeners removes the views' references to the fragment held by the anonymous
    // classes. The views are then released by this binding too.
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
