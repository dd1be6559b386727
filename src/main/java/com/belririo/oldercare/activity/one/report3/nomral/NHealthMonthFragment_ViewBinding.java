/*
 * Connects the views of an inflated layout to fields of a NHealthMonthFragment and routes four
 * views' clicks to its handler methods, then undoes both in unbind. The constructor looks up each
 * required view by id in source, casts it where a typed field is set, and keeps each clickable
 * view in its own field. unbind relies on those kept views to detach the listeners.
 */
package com.belririo.oldercare.activity.one.report3.nomral;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;
import com.belririo.oldercare.out.chart.TopRoundBarChartInViewPager;

public class NHealthMonthFragment_ViewBinding implements Unbinder {
  private NHealthMonthFragment target;

  /**
   * Views with click listeners are kept here so unbind can clear them; llBottom has no field on
   * the target, so this is its only reference.
   */
  private View reportDateView;
  private View ivVoiceView;
  private View tvInfoView;
  private View llBottomView;

  public NHealthMonthFragment_ViewBinding(final NHealthMonthFragment target, View source) {
    this.target = target;

    View view;
    // The description string names both field and method, and Butter Knife uses it in the
    // exception it throws when the id is missing from source.
    view = Utils.findRequiredView(source, R.id.reportDate, "field 'reportDate' and method 'onClickView'");
    target.reportDate = Utils.castView(view, R.id.reportDate, "field 'reportDate'", TextView.class);
    reportDateView = view;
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
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", TopRoundBarChartInViewPager.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvInfo, "field 'tvInfo' and method 'onShowMore'");
    target.tvInfo = Utils.castView(view, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    tvInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onShowMore takes no argument, so the clicked view p0 is dropped.
        target.onShowMore();
      }
    });
    // llBottom is looked up only to attach a listener; no target field is assigned.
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
    NHealthMonthFragment target = this.target;
    // unbind works once: target is nulled next, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportDate = null;
    target.ivVoice = null;
    target.tvChart0 = null;
    target.tvChart1 = null;
    target.chart = null;
    target.rv = null;
    target.tvInfo = null;

    // Each listener captures target, so clearing them stops these views from holding the fragment
    // after unbinding.
    reportDateView.setOnClickListener(null);
    reportDateView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    tvInfoView.setOnClickListener(null);
    tvInfoView = null;
    llBottomView.setOnClickListener(null);
    llBottomView = null;
  }
}
