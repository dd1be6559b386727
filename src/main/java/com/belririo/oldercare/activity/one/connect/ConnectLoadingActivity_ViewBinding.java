/*
 * Connects ConnectLoadingActivity's annotated fields to its layout by looking up each view by id
 * in a source view, fails when a required view is missing, and loads the title string from
 * resources. A debounced click listener on ivBack calls onBack. unbind reverses this by clearing
 * the fields and the listener.
 */
package com.belririo.oldercare.activity.one.connect;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;

public class ConnectLoadingActivity_ViewBinding implements Unbinder {
  private ConnectLoadingActivity target;

  private View view7f09024b;

  @UiThread
  public ConnectLoadingActivity_ViewBinding(ConnectLoadingActivity target) {
    // With no source given, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectLoadingActivity_ViewBinding(final ConnectLoadingActivity target, View source) {
    this.target = target;

    View view;
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fakeStatusBar, "field 'fakeStatusBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // The back view is kept so unbind can remove its listener after the target fields are cleared.
    view7f09024b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.connectLoading = Utils.findRequiredViewAsType(source, R.id.connect_loading, "field 'connectLoading'", ImageView.class);
    Context context = source.getContext();
    target.title = context.getResources().getString(R.string.title_add_bed);
  }

  @CallSuper
  @Override
  public void unbind() {
    ConnectLoadingActivity target = this.target;
    // A second unbind call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.connectLoading = null;

    // Detaching the listener stops a later click from calling onBack on a released activity.
    view7f09024b.setOnClickListener(null);
    view7f09024b = null;
  }
}
