/*
 * Finds the views of a trend screen's layout under a source view and stores each one in a field of
 * a TrendHeart2Fragment. It also routes clicks on the ivPopClose view to the fragment's onclick
 * method. The constructor does all of this at once, and unbind undoes it by nulling every field it
 * set and detaching the click listener. Calls must come in order: construct once, then unbind at
 * most once, because a second unbind throws.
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

public class TrendHeart2Fragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs and is null afterwards, which is how unbind detects a
   * repeated call.
   */
  private TrendHeart2Fragment target;

  /**
   * Keeps the ivPopClose view here because it is not stored on the fragment, yet unbind still
   * needs it to remove the click listener.
   */
  private View view2131231008;

  /**
   * Each required lookup throws if its id is missing under source or, for typed lookups, the view
   * has another class, so the layout must contain every id below. The quoted text serves only to
   * name the field or method in that error.
   */
  public TrendHeart2Fragment_ViewBinding(final TrendHeart2Fragment target, View source) {
    this.target = target;

    target.ivExample = Utils.findRequiredViewAsType(source, R.id.ivExample, "field 'ivExample'", ImageView.class);
    target.rvCandle = Utils.findRequiredViewAsType(source, R.id.rvCandle, "field 'rvCandle'", RecyclerViewAtViewPager2.class);
    // dash1, dash2 and the s fields are fetched without a type check, so they are assigned as
    // plain View.
    target.dash1 = Utils.findRequiredView(source, R.id.dash1, "field 'dash1'");
    target.dash2 = Utils.findRequiredView(source, R.id.dash2, "field 'dash2'");
    target.rlP = Utils.findRequiredViewAsType(source, R.id.rlP, "field 'rlP'", RelativeLayout.class);
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvLow = Utils.findRequiredViewAsType(source, R.id.tvLow, "field 'tvLow'", TextView.class);
    target.tvHigh = Utils.findRequiredViewAsType(source, R.id.tvHigh, "field 'tvHigh'", TextView.class);
    target.tvAvg1 = Utils.findRequiredViewAsType(source, R.id.tvAvg1, "field 'tvAvg1'", TextView.class);
    target.ivAvg1 = Utils.findRequiredViewAsType(source, R.id.ivAvg1, "field 'ivAvg1'", ImageView.class);
    target.tvAvg2 = Utils.findRequiredViewAsType(source, R.id.tvAvg2, "field 'tvAvg2'", TextView.class);
    target.ivAvg2 = Utils.findRequiredViewAsType(source, R.id.ivAvg2, "field 'ivAvg2'", ImageView.class);
    target.tvAvg3 = Utils.findRequiredViewAsType(source, R.id.tvAvg3, "field 'tvAvg3'", TextView.class);
    target.ivAvg3 = Utils.findRequiredViewAsType(source, R.id.ivAvg3, "field 'ivAvg3'", ImageView.class);
    target.tvAvg4 = Utils.findRequiredViewAsType(source, R.id.tvAvg4, "field 'tvAvg4'", TextView.class);
    target.ivAvg4 = Utils.findRequiredViewAsType(source, R.id.ivAvg4, "field 'ivAvg4'", ImageView.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.llSelect, "field 'llSelect'", LinearLayout.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
    target.ll4 = Utils.findRequiredViewAsType(source, R.id.ll4, "field 'll4'", LinearLayout.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.scrollViewH = Utils.findRequiredViewAsType(source, R.id.scrollViewH, "field 'scrollViewH'", HorizontalScrollViewAtViewPager2.class);
    target.tvLimit1 = Utils.findRequiredViewAsType(source, R.id.tvLimit1, "field 'tvLimit1'", TextView.class);
    target.tvLimit2 = Utils.findRequiredViewAsType(source, R.id.tvLimit2, "field 'tvLimit2'", TextView.class);
    target.s1 = Utils.findRequiredView(source, R.id.s1, "field 's1'");
    target.s2 = Utils.findRequiredView(source, R.id.s2, "field 's2'");
    target.s3 = Utils.findRequiredView(source, R.id.s3, "field 's3'");
    // This view is looked up only for the click binding and is assigned to no field of the
    // fragment.
    View view = Utils.findRequiredView(source, R.id.ivPopClose, "method 'onclick'");
    view2131231008 = view;
    // The debouncing listener drops clicks that arrive before the previous click has been handled,
    // so a fast double tap calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the captured constructor parameter rather than this.target, so clicks still reach
        // the fragment, and keep it referenced, until unbind removes the listener.
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrendHeart2Fragment target = this.target;
    // Setting this.target to null right after the check makes a second unbind fail here rather
    // than repeat the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the fragment outlive its view hierarchy without keeping the
    // old views reachable.
    target.ivExample = null;
    target.rvCandle = null;
    target.dash1 = null;
    target.dash2 = null;
    target.rlP = null;
    target.tv0 = null;
    target.tv1 = null;
    target.tvLow = null;
    target.tvHigh = null;
    target.tvAvg1 = null;
    target.ivAvg1 = null;
    target.tvAvg2 = null;
    target.ivAvg2 = null;
    target.tvAvg3 = null;
    target.ivAvg3 = null;
    target.tvAvg4 = null;
    target.ivAvg4 = null;
    target.llSelect = null;
    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;
    target.ll4 = null;
    target.chart = null;
    target.scrollViewH = null;
    target.tvLimit1 = null;
    target.tvLimit2 = null;
    target.s1 = null;
    target.s2 = null;
    target.s3 = null;

    // Removing the listener drops the anonymous listener's reference to the fragment, which
    // nulling the fields alone would leave in place.
    view2131231008.setOnClickListener(null);
    view2131231008 = null;
  }
}
