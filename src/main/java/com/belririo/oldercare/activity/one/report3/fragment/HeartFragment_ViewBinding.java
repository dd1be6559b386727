/*
 * Binds HeartFragment's annotated fields to views from the inflated layout and routes taps on four
 * areas to its onViewClick; unbind reverses both. Binding needs the fragment's view already
 * inflated, and unbind must be called exactly once after it, or it throws.
 */
package com.belririo.oldercare.activity.one.report3.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;

public class HeartFragment_ViewBinding implements Unbinder {
  private HeartFragment target;

  /**
   * Held only so unbind can remove the listeners from these four views.
   */
  private View ll0View;
  private View ll1View;
  private View ll2View;
  private View ll3View;

  public HeartFragment_ViewBinding(final HeartFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field or method, when the id is absent or the view has
    // another type, so these ids must stay in the layout.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager2.class);
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
    target.v0 = Utils.findRequiredView(source, R.id.v0, "field 'v0'");
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
    view = Utils.findRequiredView(source, R.id.ll0, "method 'onViewClick'");
    ll0View = view;
    // The four listeners share onViewClick, which separates them by id; debouncing drops a tap
    // that comes while an earlier one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll1, "method 'onViewClick'");
    ll1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll2, "method 'onViewClick'");
    ll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll3, "method 'onViewClick'");
    ll3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HeartFragment target = this.target;
    // Clearing this.target before anything else makes a repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment no longer references views from the destroyed layout.
    target.vp = null;
    target.tv0 = null;
    target.v0 = null;
    target.tv1 = null;
    target.v1 = null;
    target.tv2 = null;
    target.v2 = null;
    target.tv3 = null;
    target.v3 = null;

    // Detaching the listeners stops the old views from keeping the fragment reachable through
    // them.
    ll0View.setOnClickListener(null);
    ll0View = null;
    ll1View.setOnClickListener(null);
    ll1View = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
    ll3View.setOnClickListener(null);
    ll3View = null;
  }
}
