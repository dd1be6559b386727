/*
 * Binds the six view fields of CardiovascularHealthExplainActivity by id from a root view, and
 * clears them again on unbind. It attaches no listeners; the back view is wired in the activity
 * itself.
 */
package com.belririo.oldercare.activity.one.report3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;

public class CardiovascularHealthExplainActivity_ViewBinding implements Unbinder {
  private CardiovascularHealthExplainActivity target;

  @UiThread
  public CardiovascularHealthExplainActivity_ViewBinding(
      CardiovascularHealthExplainActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardiovascularHealthExplainActivity_ViewBinding(
      CardiovascularHealthExplainActivity target, View source) {
    this.target = target;

    // Each findRequired call throws if the id is absent under source, and the AsType variants also
    // fail when the view is not a TextView. A layout mismatch therefore shows up here, not as a
    // later null.
    target.mFakeStatusBar = Utils.findRequiredView(source, R.id.fakeStatusBar, "field 'mFakeStatusBar'");
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tvRange, "field 'tvRange'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.vSlide = Utils.findRequiredView(source, R.id.vSlide, "field 'vSlide'");
    target.tvContentUnit = Utils.findRequiredViewAsType(source, R.id.tvContentUnit, "field 'tvContentUnit'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardiovascularHealthExplainActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFakeStatusBar = null;
    target.tvRange = null;
    target.tvStatus = null;
    target.vSlide = null;
    target.tvContentUnit = null;
    target.tvContent = null;
  }
}
