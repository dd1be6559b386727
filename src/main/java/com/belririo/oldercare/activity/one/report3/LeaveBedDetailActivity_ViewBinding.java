/*
 * Binds LeaveBedDetailActivity's views by id and forwards back-icon clicks to onViewClicked.
 * unbind nulls every field and removes that listener. The back icon is held in view7f09024b so the
 * listener can be detached after the activity field is gone.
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

public class LeaveBedDetailActivity_ViewBinding implements Unbinder {
  private LeaveBedDetailActivity target;

  private View view7f09024b;

  @UiThread
  public LeaveBedDetailActivity_ViewBinding(LeaveBedDetailActivity target) {
    // The decor view is the search root, so the content view must be set before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveBedDetailActivity_ViewBinding(final LeaveBedDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mFakeStatusBar = Utils.findRequiredView(source, R.id.fakeStatusBar, "field 'mFakeStatusBar'");
    // Looked up once and reused both for the field and for the click listener. The message names
    // both, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view7f09024b = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so a quick
    // double tap finishes only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tvTitle2, "field 'tvTitle2'", TextView.class);
    target.tvTip0 = Utils.findRequiredViewAsType(source, R.id.tvTip0, "field 'tvTip0'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveBedDetailActivity target = this.target;
    // Throws on a second call, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFakeStatusBar = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvTitle2 = null;
    target.tvTip0 = null;
    target.rv = null;

    // Removing the listener ends the back view's path back to the activity.
    view7f09024b.setOnClickListener(null);
    view7f09024b = null;
  }
}
