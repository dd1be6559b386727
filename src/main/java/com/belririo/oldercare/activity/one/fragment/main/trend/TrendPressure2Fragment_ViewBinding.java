/*
 * Binds the views of a pressure trend layout to a TrendPressure2Fragment and routes ivPopClose
 * clicks to its onclick method. Compared with the heart binding it adds dash3, s4, tvLimit3 and a
 * second image per average row (ivAvg10 to ivAvg40). The constructor binds everything; unbind
 * nulls the same fields in the same order and detaches the listener. One construction pairs with
 * at most one unbind; a second unbind throws IllegalStateException.
 */
package com.belririo.oldercare.activity.one.fragment.main.trend;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.one.fragment.main.tool.HorizontalScrollViewAtViewPager2;
import com.belririo.oldercare.activity.one.fragment.main.tool.RecyclerViewAtViewPager2;

public class TrendPressure2Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null value afterwards marks the binding as
   * cleared.
   */
  private TrendPressure2Fragment target;

  /**
   * Holds the ivPopClose view, which has no fragment field, so that unbind can still reach it to
   * clear its listener.
   */
  private View view2131231004;

  /**
   * Any id below that is absent from source, or typed lookup that finds a view of another class,
   * makes construction throw. A layout change must therefore keep every id and class listed here.
   * The quoted strings only label the failing field or method in that error.
   */
  public TrendPressure2Fragment_ViewBinding(final TrendPressure2Fragment target, View source) {
    this.target = target;

    target.rvCandle = Utils.findRequiredViewAsType(source, R.id.rvCandle, "field 'rvCandle'", RecyclerViewAtViewPager2.class);
    // dash1 to dash3 and s1 to s4 use the untyped lookup, so the fragment receives them as plain
    // View.
    target.dash1 = Utils.findRequiredView(source, R.id.dash1, "field 'dash1'");
    target.dash2 = Utils.findRequiredView(source, R.id.dash2, "field 'dash2'");
    target.dash3 = Utils.findRequiredView(source, R.id.dash3, "field 'dash3'");
    target.rlP = Utils.findRequiredViewAsType(source, R.id.rlP, "field 'rlP'", RelativeLayout.class);
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvLow = Utils.findRequiredViewAsType(source, R.id.tvLow, "field 'tvLow'", TextView.class);
    target.tvHigh = Utils.findRequiredViewAsType(source, R.id.tvHigh, "field 'tvHigh'", TextView.class);
    target.tvAvg1 = Utils.findRequiredViewAsType(source, R.id.tvAvg1, "field 'tvAvg1'", TextView.class);
    target.ivAvg1 = Utils.findRequiredViewAsType(source, R.id.ivAvg1, "field 'ivAvg1'", ImageView.class);
    // Each average row binds a TextView plus two ImageViews: ivAvg1 with ivAvg10, ivAvg2 with
    // ivAvg20, and so on up to row 4.
    target.ivAvg10 = Utils.findRequiredViewAsType(source, R.id.ivAvg10, "field 'ivAvg10'", ImageView.class);
    target.tvAvg2 = Utils.findRequiredViewAsType(source, R.id.tvAvg2, "field 'tvAvg2'", TextView.class);
    target.ivAvg2 = Utils.findRequiredViewAsType(source, R.id.ivAvg2, "field 'ivAvg2'", ImageView.class);
    target.ivAvg20 = Utils.findRequiredViewAsType(source, R.id.ivAvg20, "field 'ivAvg20'", ImageView.class);
    target.tvAvg3 = Utils.findRequiredViewAsType(source, R.id.tvAvg3, "field 'tvAvg3'", TextView.class);
    target.ivAvg3 = Utils.findRequiredViewAsType(source, R.id.ivAvg3, "field 'ivAvg3'", ImageView.class);
    target.ivAvg30 = Utils.findRequiredViewAsType(source, R.id.ivAvg30, "field 'ivAvg30'", ImageView.class);
    target.tvAvg4 = Utils.findRequiredViewAsType(source, R.id.tvAvg4, "field 'tvAvg4'", TextView.class);
    target.ivAvg4 = Utils.findRequiredViewAsType(source, R.id.ivAvg4, "field 'ivAvg4'", ImageView.class);
    target.ivAvg40 = Utils.findRequiredViewAsType(source, R.id.ivAvg40, "field 'ivAvg40'", ImageView.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.llSelect, "field 'llSelect'", LinearLayout.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
    target.ll4 = Utils.findRequiredViewAsType(source, R.id.ll4, "field 'll4'", LinearLayout.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.scrollViewH = Utils.findRequiredViewAsType(source, R.id.scrollViewH, "field 'scrollViewH'", HorizontalScrollViewAtViewPager2.class);
    // ivExample is bound here rather than first as in the heart binding; the order of lookups has
    // no effect beyond which missing id is reported first.
    target.ivExample = Utils.findRequiredViewAsType(source, R.id.ivExample, "field 'ivExample'", ImageView.class);
    target.tvLimit1 = Utils.findRequiredViewAsType(source, R.id.tvLimit1, "field 'tvLimit1'", TextView.class);
    target.tvLimit2 = Utils.findRequiredViewAsType(source, R.id.tvLimit2, "field 'tvLimit2'", TextView.class);
    target.tvLimit3 = Utils.findRequiredViewAsType(source, R.id.tvLimit3, "field 'tvLimit3'", TextView.class);
    target.s1 = Utils.findRequiredView(source, R.id.s1, "field 's1'");
    target.s2 = Utils.findRequiredView(source, R.id.s2, "field 's2'");
    target.s3 = Utils.findRequiredView(source, R.id.s3, "field 's3'");
    target.s4 = Utils.findRequiredView(source, R.id.s4, "field 's4'");
    // Fetched only to attach the click handler and never assigned to the fragment.
    View view = Utils.findRequiredView(source, R.id.ivPopClose, "method 'onclick'");
    view2131231004 = view;
    // The debouncing listener ignores clicks that come before the last click has been processed,
    // so repeated taps trigger onclick once per handled click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final constructor parameter, so this listener holds the fragment until
        // its listener slot is cleared in unbind.
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrendPressure2Fragment target = this.target;
    // Because this.target is cleared immediately after this check, calling unbind twice reaches
    // this throw instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset to null here, including ivExample, so no view of
    // the discarded layout stays reachable from the fragment.
    target.rvCandle = null;
    target.dash1 = null;
    target.dash2 = null;
    target.dash3 = null;
    target.rlP = null;
    target.tv0 = null;
    target.tv1 = null;
    target.tvLow = null;
    target.tvHigh = null;
    target.tvAvg1 = null;
    target.ivAvg1 = null;
    target.ivAvg10 = null;
    target.tvAvg2 = null;
    target.ivAvg2 = null;
    target.ivAvg20 = null;
    target.tvAvg3 = null;
    target.ivAvg3 = null;
    target.ivAvg30 = null;
    target.tvAvg4 = null;
    target.ivAvg4 = null;
    target.ivAvg40 = null;
    target.llSelect = null;
    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;
    target.ll4 = null;
    target.chart = null;
    target.scrollViewH = null;
    target.ivExample = null;
    target.tvLimit1 = null;
    target.tvLimit2 = null;
    target.tvLimit3 = null;
    target.s1 = null;
    target.s2 = null;
    target.s3 = null;
    target.s4 = null;

    // Detaching the listener is what releases the fragment from the view; nulling the fragment's
    // fields does not affect this anonymous listener.
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
  }
}
