/*
 * Connects RealChartActivity's views to its fields and click handlers, and later removes that
 * wiring. The constructor finds each required view under the source view and stores the status-bar
 * placeholder, back icon, title text and the two line charts on the activity. Clicks on the back
 * icon and on the intro text both go to onViewClicked, which has to tell them apart by the view it
 * receives. The title string comes from resources. unbind may be called only once, and it leaves
 * the activity's view fields null.
 */
package com.belririo.oldercare.activity.one.real;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.belririo.oldercare.R;

/**
 * Keeps the two clickable views so unbind can detach their listeners after the activity's own
 * fields are cleared.
 */
public class RealChartActivity_ViewBinding implements Unbinder {
  private RealChartActivity target;

  private View ivBackView;

  private View tvIntroView;

  @UiThread
  public RealChartActivity_ViewBinding(RealChartActivity target) {
    // Without an explicit root, the search starts at the window's decor view, which contains the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealChartActivity_ViewBinding(final RealChartActivity target, View source) {
    this.target = target;

    target.mFakeStatusBar = Utils.findRequiredView(source, R.id.fakeStatusBar, "field 'mFakeStatusBar'");
    View view;
    // The description text is used in the exception that findRequiredView throws when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The ButterKnife debouncing listener ignores a second click that arrives before the first has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.lcHeart = Utils.findRequiredViewAsType(source, R.id.lcHeart, "field 'lcHeart'", LineChart.class);
    target.lcBloodPressure = Utils.findRequiredViewAsType(source, R.id.lcBloodPressure, "field 'lcBloodPressure'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.tvIntro, "method 'onViewClicked'");
    tvIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    Context context = source.getContext();
    target.title = context.getResources().getString(R.string.title_now_real);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealChartActivity target = this.target;
    // Clearing target on the first call turns a second unbind into an exception instead of a
    // silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFakeStatusBar = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.lcHeart = null;
    target.lcBloodPressure = null;

    // These local references are the only way left to reach the clickable views, because the
    // activity's fields were nulled above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvIntroView.setOnClickListener(null);
    tvIntroView = null;
  }
}
