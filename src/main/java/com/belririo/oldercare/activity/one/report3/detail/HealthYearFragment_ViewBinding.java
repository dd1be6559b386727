/*
 * Wires a HealthYearFragment to its inflated layout with Butter Knife. The constructor looks up
 * each required view under source, stores it in the fragment's fields, and attaches debounced
 * click listeners that forward to the fragment's handler methods. Views that take clicks are also
 * kept in this object's own fields so that unbind can later detach their listeners. Construction
 * must happen after the layout exists, and unbind is meant to run once when the views are torn
 * down; a second call throws.
 */
package com.belririo.oldercare.activity.one.report3.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;
import com.belririo.oldercare.out.chart.TopRoundBarChartInViewPager;

public class HealthYearFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  private HealthYearFragment target;

  /**
   * Holds the reportDate view so unbind can remove its listener; the view fields below play the
   * same role for ivVoice, ll0, ll1, ll2 and llBottom.
   */
  private View view2131165834;

  private View view2131165946;

  private View view2131165628;

  private View view2131165637;

  private View view2131165638;

  private View view2131165918;

  public HealthYearFragment_ViewBinding(final HealthYearFragment target, View source) {
    this.target = target;

    View view;
    // The same lookup serves both the field and the click handler, so reportDate is searched for
    // only once; the description string is used in the error raised when the view is absent or of
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.reportDate, "field 'reportDate' and method 'onClickView'");
    target.reportDate = Utils.castView(view, R.id.reportDate, "field 'reportDate'", TextView.class);
    view2131165834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVoice, "field 'ivVoice' and method 'onViewClick3'");
    target.ivVoice = Utils.castView(view, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
    view2131165946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick3(p0);
      }
    });
    target.tvChart0 = Utils.findRequiredViewAsType(source, R.id.tvChart0, "field 'tvChart0'", TextView.class);
    target.tvChart1 = Utils.findRequiredViewAsType(source, R.id.tvChart1, "field 'tvChart1'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", TopRoundBarChartInViewPager.class);
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvCareTip0 = Utils.findRequiredViewAsType(source, R.id.tvCareTip0, "field 'tvCareTip0'", TextView.class);
    target.tvCareTip1 = Utils.findRequiredViewAsType(source, R.id.tvCareTip1, "field 'tvCareTip1'", TextView.class);
    // ll0, ll1 and ll2 share onClickView1, so the fragment must tell them apart from the view
    // passed in as p0.
    view = Utils.findRequiredView(source, R.id.ll0, "method 'onClickView1'");
    view2131165628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll1, "method 'onClickView1'");
    view2131165637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll2, "method 'onClickView1'");
    view2131165638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBottom, "method 'onViewClick2'");
    view2131165918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick2(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HealthYearFragment target = this.target;
    // Reading target into a local and checking it first makes a repeated unbind fail fast instead
    // of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportDate = null;
    target.ivVoice = null;
    target.tvChart0 = null;
    target.tvChart1 = null;
    target.chart = null;
    target.tv0 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tvCareTip0 = null;
    target.tvCareTip1 = null;

    // Each anonymous listener captures target, so removing the listeners drops the views'
    // references to the fragment.
    view2131165834.setOnClickListener(null);
    view2131165834 = null;
    view2131165946.setOnClickListener(null);
    view2131165946 = null;
    view2131165628.setOnClickListener(null);
    view2131165628 = null;
    view2131165637.setOnClickListener(null);
    view2131165637 = null;
    view2131165638.setOnClickListener(null);
    view2131165638 = null;
    view2131165918.setOnClickListener(null);
    view2131165918 = null;
  }
}
