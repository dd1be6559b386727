/*
 * Connects CareActivity's annotated view fields and click handlers to the inflated layout, and
 * undoes this on unbind. The constructor looks up each view by id, casts it to the field's type
 * and assigns it. It then attaches debouncing click listeners that forward the back icon to
 * onViewClick2 and both tabs to onViewClick. The clickable views are also kept in fields so that
 * unbind can remove their listeners after it nulls the activity's fields.
 */
package com.belririo.oldercare.activity.one.care;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;

public class CareActivity_ViewBinding implements Unbinder {
  private CareActivity target;

  private View ivBackView;

  private View tv0View;

  private View tv1View;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's layout can be
   * found.
   */
  public CareActivity_ViewBinding(CareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CareActivity_ViewBinding(final CareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and its message names the
    // field. A layout change that drops a view therefore fails at bind time instead of causing a
    // null reference later.
    target.mFakeStatusBar = Utils.findRequiredView(source, R.id.fakeStatusBar, "field 'mFakeStatusBar'");
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClick2'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener suppresses rapid repeat clicks before it forwards the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick2(p0);
      }
    });
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager2.class);
    view = Utils.findRequiredView(source, R.id.tv0, "field 'tv0' and method 'onViewClick'");
    target.tv0 = Utils.castView(view, R.id.tv0, "field 'tv0'", TextView.class);
    tv0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onViewClick'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CareActivity target = this.target;
    // A second unbind call throws instead of repeating the cleanup. target is cleared before the
    // views are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFakeStatusBar = null;
    target.ivBack = null;
    target.vp = null;
    target.tv0 = null;
    target.tv1 = null;

    // The listeners are removed through the stored view references, because the activity's fields
    // were nulled just above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tv0View.setOnClickListener(null);
    tv0View = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
  }
}
