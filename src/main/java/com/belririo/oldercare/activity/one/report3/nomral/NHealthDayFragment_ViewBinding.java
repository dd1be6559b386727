/*
 * Binds an NHealthDayFragment to its layout. The constructor finds each required view by id, casts
 * it into a fragment field, and attaches debounced click listeners to four views that forward to
 * fragment handlers. unbind nulls those fields, removes the four listeners and releases the
 * fragment. It must run at most once.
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
import com.belririo.oldercare.out.chart.CombinedChartCustom;

public class NHealthDayFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. unbind nulls it, which makes a repeat call detectable.
   */
  private NHealthDayFragment target;

  /**
   * These four views are kept only so unbind can remove their listeners. llBottom has no fragment
   * field at all.
   */
  private View reportDateView;
  private View ivVoiceView;
  private View tvInfoView;
  private View llBottomView;

  /**
   * A missing id or a view of the wrong class makes the lookup throw here. The exception message
   * uses the quoted field or method name.
   */
  public NHealthDayFragment_ViewBinding(final NHealthDayFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.reportDate, "field 'reportDate' and method 'onClickView'");
    target.reportDate = Utils.castView(view, R.id.reportDate, "field 'reportDate'", TextView.class);
    reportDateView = view;
    // The listener captures the final target parameter, so it outlives this.target being nulled
    // until unbind detaches it. Debouncing lets a rapid double tap through only once.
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
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", CombinedChartCustom.class);
    target.tvCareTip0 = Utils.findRequiredViewAsType(source, R.id.tvCareTip0, "field 'tvCareTip0'", TextView.class);
    target.tvCareTip1 = Utils.findRequiredViewAsType(source, R.id.tvCareTip1, "field 'tvCareTip1'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvInfo, "field 'tvInfo' and method 'onShowMore'");
    target.tvInfo = Utils.castView(view, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    tvInfoView = view;
    // onShowMore is called without the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowMore();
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
    NHealthDayFragment target = this.target;
    // A second unbind throws IllegalStateException here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportDate = null;
    target.ivVoice = null;
    target.tvChart0 = null;
    target.tvChart1 = null;
    target.chart = null;
    target.tvCareTip0 = null;
    target.tvCareTip1 = null;
    target.rv = null;
    target.tvInfo = null;

    // Removing each listener ends the view's reference to the fragment before the stored view is
    // dropped.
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
