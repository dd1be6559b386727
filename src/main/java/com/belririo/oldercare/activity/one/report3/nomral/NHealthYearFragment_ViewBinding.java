/*
 * Binds the views of an NHealthYearFragment layout to the fragment's fields and routes clicks on
 * four of them to the fragment's handlers. The constructor finds each view under source, stores it
 * on target and keeps each clickable one in a view7f field. unbind uses target and those fields to
 * null the fragment's fields and detach every listener, and it may run only once per instance.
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

public class NHealthYearFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind; a null value is how a repeated unbind
   * is detected.
   */
  private NHealthYearFragment target;

  private View view7f0900f9;

  private View view7f0900ef;

  private View view7f090204;

  private View view7f09012b;

  public NHealthYearFragment_ViewBinding(final NHealthYearFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the description string, when source
    // has no such id, so the constructor stops partway and any views set earlier stay assigned.
    view = Utils.findRequiredView(source, R.id.reportDate, "field 'reportDate' and method 'onClickView'");
    target.reportDate = Utils.castView(view, R.id.reportDate, "field 'reportDate'", TextView.class);
    view7f0900f9 = view;
    // The debouncing listener ignores a click while its static flag is off, which lasts until a
    // posted reset runs, so a quick double tap reaches onClickView once.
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
    target.tvChart0 = Utils.findRequiredViewAsType(source, R.id.tvChart0, "field 'tvChart0'", TextView.class);
    target.tvChart1 = Utils.findRequiredViewAsType(source, R.id.tvChart1, "field 'tvChart1'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", TopRoundBarChartInViewPager.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvInfo, "field 'tvInfo' and method 'onShowMore'");
    target.tvInfo = Utils.castView(view, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    view7f090204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onShowMore takes no view, so the clicked view p0 is dropped here.
        target.onShowMore();
      }
    });
    // llBottom has no field on the target; it is kept in view7f09012b only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.llBottom, "method 'onViewClick2'");
    view7f09012b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick2(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NHealthYearFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportDate = null;
    target.ivVoice = null;
    target.tvChart0 = null;
    target.tvChart1 = null;
    target.chart = null;
    target.rv = null;
    target.tvInfo = null;

    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
    view7f0900ef.setOnClickListener(null);
    view7f0900ef = null;
    view7f090204.setOnClickListener(null);
    view7f090204 = null;
    view7f09012b.setOnClickListener(null);
    view7f09012b = null;
  }
}
