/*
 * Binds views from a day-report layout to fields of `HealthDayFragment` and sends taps on six of
 * those views to the fragment's click handlers. The constructor looks up every view by id and
 * keeps each clickable view in a field of its own. `unbind` clears the fragment's view fields and
 * detaches those listeners, so it must run after the constructor and only once.
 */
package com.belririo.oldercare.activity.one.report3.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;
import com.belririo.oldercare.out.chart.CombinedChartCustom;

public class HealthDayFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; its null state is how a second unbind call is detected.
   */
  private HealthDayFragment target;

  /**
   * Clickable views are kept here, separate from the fragment's fields, so unbind can remove their
   * listeners; ll0 through llBottom have no fragment field at all.
   */
  private View reportDateView;

  private View ivVoiceView;

  private View ll0View;

  private View ll1View;

  private View ll2View;

  private View llBottomView;

  public HealthDayFragment_ViewBinding(final HealthDayFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names both
    // the field and the handler so the error says what failed to bind.
    view = Utils.findRequiredView(source, R.id.reportDate, "field 'reportDate' and method 'onClickView'");
    target.reportDate = Utils.castView(view, R.id.reportDate, "field 'reportDate'", TextView.class);
    reportDateView = view;
    // DebouncingOnClickListener suppresses a burst of rapid repeated taps, so onClickView runs
    // once per tap.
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
    // These views take no clicks, so findRequiredViewAsType finds and casts them in one step and
    // no local copy is kept.
    target.tvChart0 = Utils.findRequiredViewAsType(source, R.id.tvChart0, "field 'tvChart0'", TextView.class);
    target.tvChart1 = Utils.findRequiredViewAsType(source, R.id.tvChart1, "field 'tvChart1'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", CombinedChartCustom.class);
    target.tv0Status = Utils.findRequiredViewAsType(source, R.id.tv0Status, "field 'tv0Status'", TextView.class);
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
    target.tv1Status = Utils.findRequiredViewAsType(source, R.id.tv1Status, "field 'tv1Status'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2Status = Utils.findRequiredViewAsType(source, R.id.tv2Status, "field 'tv2Status'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvCareTip0 = Utils.findRequiredViewAsType(source, R.id.tvCareTip0, "field 'tvCareTip0'", TextView.class);
    target.tvCareTip1 = Utils.findRequiredViewAsType(source, R.id.tvCareTip1, "field 'tvCareTip1'", TextView.class);
    // ll0, ll1 and ll2 all call the same onClickView1; the handler tells them apart by the clicked
    // view's id.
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
    // The bottom area only triggers a handler and is never stored on the fragment.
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
    HealthDayFragment target = this.target;
    // The target is read into a local and checked first, so a repeated unbind fails at once
    // instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.tvCareTip0 = null;
    target.tvCareTip1 = null;

    // Clearing each listener drops the anonymous listener that holds the fragment, so the views no
    // longer keep it reachable.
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
