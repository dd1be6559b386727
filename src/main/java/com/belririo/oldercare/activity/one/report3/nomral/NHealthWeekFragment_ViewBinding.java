/*
 * Binds the views of NHealthWeekFragment's layout to its fields and sends clicks to its handler
 * methods. The constructor looks up each view in `source`, casts it into the target's field, and
 * gives the four clickable views a DebouncingOnClickListener that calls the matching target
 * method. It also keeps those four views in its own fields. `unbind` may run only once: it nulls
 * the target's view fields and removes every listener it set.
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

public class NHealthWeekFragment_ViewBinding implements Unbinder {
  private NHealthWeekFragment target;

  /**
   * Each of these four fields holds one clickable view so that `unbind` can remove its listener
   * later.
   */
  private View view7f090403;

  private View view7f090292;

  private View view7f090606;

  private View view7f0902cc;

  public NHealthWeekFragment_ViewBinding(final NHealthWeekFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in `source`, and the description string names the
    // field and method, so a layout without reportDate fails at bind time.
    view = Utils.findRequiredView(source, R.id.reportDate, "field 'reportDate' and method 'onClickView'");
    target.reportDate = Utils.castView(view, R.id.reportDate, "field 'reportDate'", TextView.class);
    view7f090403 = view;
    // The debouncing listener filters rapid repeat clicks before passing the clicked view to the
    // fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVoice, "field 'ivVoice' and method 'onViewClick3'");
    target.ivVoice = Utils.castView(view, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
    view7f090292 = view;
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
    view7f090606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onShowMore takes no argument, so the clicked view is not passed on here.
        target.onShowMore();
      }
    });
    // llBottom has only a click handler and no field on the target, so it is looked up but never
    // cast or assigned.
    view = Utils.findRequiredView(source, R.id.llBottom, "method 'onViewClick2'");
    view7f0902cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick2(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NHealthWeekFragment target = this.target;
    // A second `unbind` finds `target` already null and throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportDate = null;
    target.ivVoice = null;
    target.tvChart0 = null;
    target.tvChart1 = null;
    target.chart = null;
    target.rv = null;
    target.tvInfo = null;

    // Listeners are cleared through the retained views, not the target's fields, because llBottom
    // has no field on the target.
    view7f090403.setOnClickListener(null);
    view7f090403 = null;
    view7f090292.setOnClickListener(null);
    view7f090292 = null;
    view7f090606.setOnClickListener(null);
    view7f090606 = null;
    view7f0902cc.setOnClickListener(null);
    view7f0902cc = null;
  }
}
