/*
 * Connects a trend fragment to its layout. The constructor looks up eight required views by id,
 * casts each to its declared type and stores it in the fragment's fields, then routes clicks on
 * the pop close view to the fragment's onclick method. unbind reverses this by nulling those
 * fields and detaching the listener, and it may run only once for each binding.
 */
package com.belririo.oldercare.activity.one.fragment.main.trend;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.one.fragment.main.tool.RecyclerViewAtViewPager2;

public class TrendSnore2Fragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; a null value afterwards marks the binding as cleared.
   */
  private TrendSnore2Fragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View popCloseView;

  public TrendSnore2Fragment_ViewBinding(final TrendSnore2Fragment target, View source) {
    this.target = target;

    View view;
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvLow = Utils.findRequiredViewAsType(source, R.id.tvLow, "field 'tvLow'", TextView.class);
    target.tvHigh = Utils.findRequiredViewAsType(source, R.id.tvHigh, "field 'tvHigh'", TextView.class);
    // The rvCandle id fills the field named rv; the quoted name appears only in the error raised
    // when the view is missing or has another type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rvCandle, "field 'rv'", RecyclerViewAtViewPager2.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.llSelect, "field 'llSelect'", LinearLayout.class);
    target.tvAvg1 = Utils.findRequiredViewAsType(source, R.id.tvAvg1, "field 'tvAvg1'", TextView.class);
    target.ivExample = Utils.findRequiredViewAsType(source, R.id.ivExample, "field 'ivExample'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivPopClose, "method 'onclick'");
    popCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrendSnore2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv0 = null;
    target.tv1 = null;
    target.tvLow = null;
    target.tvHigh = null;
    target.rv = null;
    target.llSelect = null;
    target.tvAvg1 = null;
    target.ivExample = null;

    popCloseView.setOnClickListener(null);
    popCloseView = null;
  }
}
