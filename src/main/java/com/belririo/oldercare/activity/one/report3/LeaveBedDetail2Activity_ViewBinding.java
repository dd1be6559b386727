/*
 * Binds LeaveBedDetail2Activity's views by id and sends a click on the back icon to its
 * onViewClicked. unbind nulls the fields and detaches that listener. The back icon is also kept in
 * view7f09024b, so its listener can still be removed after the activity's own field has been
 * nulled.
 */
package com.belririo.oldercare.activity.one.report3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;

public class LeaveBedDetail2Activity_ViewBinding implements Unbinder {
  private LeaveBedDetail2Activity target;

  private View view7f09024b;

  @UiThread
  public LeaveBedDetail2Activity_ViewBinding(LeaveBedDetail2Activity target) {
    // Uses the window's decor view as the root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveBedDetail2Activity_ViewBinding(final LeaveBedDetail2Activity target, View source) {
    this.target = target;

    View view;
    target.mFakeStatusBar = Utils.findRequiredView(source, R.id.fakeStatusBar, "field 'mFakeStatusBar'");
    // The message names both the field and the method, so a missing ivBack reports both uses in
    // its error.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // Kept because target.ivBack is nulled before the listener is removed in unbind.
    view7f09024b = view;
    // The debouncing listener ignores a click that follows too quickly on the previous one, so a
    // fast double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tvTitle2, "field 'tvTitle2'", TextView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tvTitle3, "field 'tvTitle3'", TextView.class);
    target.tvTip0 = Utils.findRequiredViewAsType(source, R.id.tvTip0, "field 'tvTip0'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveBedDetail2Activity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFakeStatusBar = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvTitle2 = null;
    target.tvTitle3 = null;
    target.tvTip0 = null;
    target.rv = null;

    // Detaching the listener stops the back view from reaching the activity through the anonymous
    // listener after unbind.
    view7f09024b.setOnClickListener(null);
    view7f09024b = null;
  }
}
