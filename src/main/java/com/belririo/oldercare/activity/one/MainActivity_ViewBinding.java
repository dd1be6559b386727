/*
 * Connects a MainActivity to its layout. The three tab labels are looked up, stored in the
 * activity and wired to its onViewClick through debouncing listeners. The ViewPager2 is bound as a
 * plain field. unbind nulls those fields and detaches the tab listeners, and it may run only once.
 */
package com.belririo.oldercare.activity.one;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewHome;

  private View viewReport;

  private View viewMy;

  /**
   * Searches from the window's decor view, so the activity's content must be set first.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each tab is both a field and a click source, so it is found once as a View and then cast to
    // TextView; a missing id or wrong type throws with the quoted field description.
    view = Utils.findRequiredView(source, R.id.mHome, "field \'mHome\' and method \'onViewClick\'");
    target.mHome = Utils.castView(view, R.id.mHome, "field \'mHome\'", TextView.class);
    viewHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mReport, "field \'mReport\' and method \'onViewClick\'");
    target.mReport = Utils.castView(view, R.id.mReport, "field \'mReport\'", TextView.class);
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMy, "field \'mMy\' and method \'onViewClick\'");
    target.mMy = Utils.castView(view, R.id.mMy, "field \'mMy\'", TextView.class);
    viewMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // vpMain gets no listener, so unbind only needs to clear its field.
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vpMain, "field \'vpMain\'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHome = null;
    target.mReport = null;
    target.mMy = null;
    target.vpMain = null;

    // The saved tab views let their listeners be removed after the activity fields are cleared.
    viewHome.setOnClickListener(null);
    viewHome = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewMy.setOnClickListener(null);
    viewMy = null;
  }
}
