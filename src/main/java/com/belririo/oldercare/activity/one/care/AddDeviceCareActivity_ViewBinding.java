/*
 * Binds AddDeviceCareActivity's views and clicks in Butter Knife's Unbinder form. The constructor
 * stores the status bar, title and back views on the activity. It sends ivBack and tvCancel clicks
 * to onViewClick2 and tvConfirm clicks to onViewClick3, all through debounced listeners, then
 * loads the title_add_care string. unbind nulls the three fields and removes the three listeners,
 * and it refuses a second call.
 */
package com.belririo.oldercare.activity.one.care;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;

public class AddDeviceCareActivity_ViewBinding implements Unbinder {
  private AddDeviceCareActivity target;

  private View ivBackView;

  private View tvCancelView;

  private View tvConfirmView;

  @UiThread
  public AddDeviceCareActivity_ViewBinding(AddDeviceCareActivity target) {
    // The decor view serves as the lookup root, so the layout must already be attached to the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceCareActivity_ViewBinding(final AddDeviceCareActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with its quoted description if the id is missing from the layout.
    target.mFakeStatusBar = Utils.findRequiredView(source, R.id.fakeStatusBar, "field 'mFakeStatusBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClick2'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick2(p0);
      }
    });
    // tvCancel and tvConfirm get no activity field; only their views are kept so unbind can detach
    // the listeners.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onViewClick2'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClick3'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick3(p0);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.title = res.getString(R.string.title_add_care);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceCareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.mFakeStatusBar = null;
    target.tvTitle = null;
    target.ivBack = null;

    // Detaching the listeners releases the views' references to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
