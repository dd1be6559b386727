/*
 * Binds SplashActivity's fake status bar view from source and clears it in unbind. Nulling target
 * on the first unbind makes a second call throw.
 */
package com.belririo.oldercare.activity.one;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Without an explicit root, the lookup searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.mFakeStatusBar = Utils.findRequiredView(source, R.id.fakeStatusBar, "field 'mFakeStatusBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFakeStatusBar = null;
  }
}
