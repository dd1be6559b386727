/*
 * Binds the views of an inflated layout into fields of a TrendBreathe2Fragment and routes clicks
 * on its close icon to the fragment's onclick method. The constructor looks up each view by id
 * under the given root using ButterKnife's Utils, casts it where a type is named, and stores it
 * straight into the target's field. unbind reverses this: it clears every field, detaches the
 * click listener and forgets the target. Create one binding per inflated view and call unbind
 * exactly once when that view goes away, because a second call throws.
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

import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.one.fragment.main.tool.HorizontalScrollViewAtViewPager2;
import com.belririo.oldercare.activity.one.fragment.main.tool.RecyclerViewAtViewPager2;
import com.belririo.oldercare.out.chart.LineChartCustom;

public class TrendBreathe2Fragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private TrendBreathe2Fragment target;

  /**
   * Held only so unbind can remove the listener set here, since the fragment keeps no field for
   * this view.
   */
  private View ivPopCloseView;

  /**
   * source is the root searched for every id. A missing id, or a view of the wrong type for the
   * cast variants, fails at once with an error that uses the quoted label to name the field.
   */
  public TrendBreathe2Fragment_ViewBinding(final TrendBreathe2Fragment target, View source) {
    this.target = target;

    View view;
    target.ivExample = Utils.findRequiredViewAsType(source, R.id.ivExample, "field 'ivExample'", ImageView.class);
    target.rvCandle = Utils.findRequiredViewAsType(source, R.id.rvCandle, "field 'rvCandle'", RecyclerViewAtViewPager2.class);
    // dash1, dash2 and s1 to s3 are bound as plain View with no cast, so any widget type satisfies
    // them.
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
    target.scrollViewH = Utils.findRequiredViewAsType(source, R.id.scrollViewH, "field 'scrollViewH'", HorizontalScrollViewAtViewPager2.class);
    target.tvLimit1 = Utils.findRequiredViewAsType(source, R.id.tvLimit1, "field 'tvLimit1'", TextView.class);
    target.tvLimit2 = Utils.findRequiredViewAsType(source, R.id.tvLimit2, "field 'tvLimit2'", TextView.class);
    target.s1 = Utils.findRequiredView(source, R.id.s1, "field 's1'");
    target.s2 = Utils.findRequiredView(source, R.id.s2, "field 's2'");
    target.s3 = Utils.findRequiredView(source, R.id.s3, "field 's3'");
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChartCustom.class);
    // The label names the click method rather than a field, because this view is bound only to
    // deliver clicks.
    view = Utils.findRequiredView(source, R.id.ivPopClose, "method 'onclick'");
    ivPopCloseView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has finished
    // handling the current one, so a double tap calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through so onclick can tell by its id which view fired.
        target.onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so a repeat call reaches the
    // exception instead of clearing nothing.
    TrendBreathe2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view without holding it, and any later use
    // of these fields sees null.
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
    target.scrollViewH = null;
    target.tvLimit1 = null;
    target.tvLimit2 = null;
    target.s1 = null;
    target.s2 = null;
    target.s3 = null;
    target.chart = null;

    // The anonymous listener captures target, so removing it stops the detached view from keeping
    // the fragment reachable.
    ivPopCloseView.setOnClickListener(null);
    ivPopCloseView = null;
  }
}
