/*
 * Binds SnoreFragment's annotated views and its click handler to the inflated layout, then clears
 * them again. The constructor resolves the pager, four header texts and four indicators by id into
 * the fragment's fields. It also resolves the four tab containers: three of them are stored as
 * LinearLayout fields, and all four get a listener that forwards to onViewClick. unbind releases
 * the fields and listeners and may be called only once.
 */
package com.belririo.oldercare.activity.one.report3.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;

public class SnoreFragment_ViewBinding implements Unbinder {
  private SnoreFragment target;

  private View ll1View;
  private View ll2View;
  private View ll3View;
  private View ll0View;

  public SnoreFragment_ViewBinding(final SnoreFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the layout has no view with that id, and the message names
    // the field or method, so a missing id fails at bind time.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager2.class);
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
    target.v0 = Utils.findRequiredView(source, R.id.v0, "field 'v0'");
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
    View view;
    // One local variable is reused for each container, and each one is also kept in its own field
    // so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.ll1, "field 'll1' and method 'onViewClick'");
    // castView checks the found view's type and throws if the container is not a LinearLayout,
    // instead of failing later with a ClassCastException.
    target.ll1 = Utils.castView(view, R.id.ll1, "field 'll1'", LinearLayout.class);
    ll1View = view;
    // DebouncingOnClickListener drops clicks that come before the previous one is processed, so a
    // quick double tap triggers one page change.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll2, "field 'll2' and method 'onViewClick'");
    target.ll2 = Utils.castView(view, R.id.ll2, "field 'll2'", LinearLayout.class);
    ll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll3, "field 'll3' and method 'onViewClick'");
    target.ll3 = Utils.castView(view, R.id.ll3, "field 'll3'", LinearLayout.class);
    ll3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // ll0 has no fragment field, so only its view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.ll0, "method 'onViewClick'");
    ll0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SnoreFragment target = this.target;
    // A null target means unbind already ran; clearing it before the rest makes a repeat call
    // throw instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, the fragment methods that touch views would fail, so unbind
    // must come after the last use of the views.
    target.vp = null;
    target.tv0 = null;
    target.v0 = null;
    target.tv1 = null;
    target.v1 = null;
    target.tv2 = null;
    target.v2 = null;
    target.tv3 = null;
    target.v3 = null;
    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;

    // Each listener holds the fragment through target, so detaching the listeners lets the
    // fragment be released with its views.
    ll1View.setOnClickListener(null);
    ll1View = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
    ll3View.setOnClickListener(null);
    ll3View = null;
    ll0View.setOnClickListener(null);
    ll0View = null;
  }
}
