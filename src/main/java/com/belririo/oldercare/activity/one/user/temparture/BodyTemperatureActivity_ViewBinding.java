/*
 * Binds the body temperature screen's views and title string to the activity, and wires the back
 * button and the four tab rows to its click handlers. The one-argument constructor uses the
 * window's decor view as the lookup root, and the two-argument constructor does the lookups.
 * unbind may be called once; it nulls the activity's view fields and removes every listener the
 * constructor added.
 */
package com.belririo.oldercare.activity.one.user.temparture;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;

public class BodyTemperatureActivity_ViewBinding implements Unbinder {
  private BodyTemperatureActivity target;

  /**
   * These click-only views are kept so unbind can detach their listeners. ll0 to ll3 have no field
   * in the activity and are held only here.
   */
  private View ivBackView;

  private View ll0View;

  private View ll1View;

  private View ll2View;

  private View ll3View;

  public BodyTemperatureActivity_ViewBinding(BodyTemperatureActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's layout can be
    // found, provided the layout is in place before binding.
    this(target, target.getWindow().getDecorView());
  }

  public BodyTemperatureActivity_ViewBinding(final BodyTemperatureActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException quoting its description if the id is missing or
    // the view has the wrong type, so a layout mismatch shows up when binding.
    target.mFakeStatusBar = Utils.findRequiredView(source, R.id.fakeStatusBar, "field 'mFakeStatusBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClick2'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick2(clicked);
      }
    });
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager2.class);
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
    target.v0 = Utils.findRequiredView(source, R.id.v0, "field 'v0'");
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
    // The four tab rows share one handler, which picks the page by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.ll0, "method 'onViewClick'");
    ll0View = view;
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
    // The title is read from resources once, at bind time, so it reflects the configuration in
    // effect then.
    Context context = source.getContext();
    target.title = context.getResources().getString(R.string.title_temperature);
  }

  @Override
  public void unbind() {
    BodyTemperatureActivity target = this.target;
    // A second call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFakeStatusBar = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.vp = null;
    target.tv0 = null;
    target.v0 = null;
    target.tv1 = null;
    target.v1 = null;
    target.tv2 = null;
    target.v2 = null;
    target.tv3 = null;
    target.v3 = null;

    // Detaching the listeners stops clicks on these views from reaching a finished activity and
    // drops their reference to it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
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
