/*
 * Wires SetActivity's views and clicks: the two-argument constructor finds each required view
 * under source, casts and assigns the ones the activity keeps as fields, and attaches a listener
 * that forwards to onViewClicked. It also loads the title string from resources into the activity.
 * unbind undoes this by clearing the activity's fields and detaching every listener, and it can
 * succeed only once because the target reference is nulled first. Binding needs the layout to be
 * inflated already, since each lookup expects its id to be present.
 */
package com.belririo.oldercare.activity.one;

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
import com.kyleduo.switchbutton.SwitchButton;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind, which makes it the guard against a
   * second unbind.
   */
  private SetActivity target;

  /**
   * Each view reference is kept only so unbind can detach its listener, including views such as
   * tvConfirm or llConfig that have no field on the activity.
   */
  private View ivBackView;
  private View sb0View;
  private View llConfigView;
  private View llChangePasswordView;
  private View ll2View;
  private View ll3View;
  private View ll4View;
  private View tvDeleteView;
  private View ivDataTipView;
  private View tvConfirmView;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Without an explicit root, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the quoted description is used to name the
    // field in that error.
    target.mFakeStatusBar = Utils.findRequiredView(source, R.id.fakeStatusBar, "field 'mFakeStatusBar'");
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before it is assigned to the field.
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sb0, "field 'sb0' and method 'onViewClicked'");
    // sb0 is both a field and a click source, so its view is stored for assignment and for later
    // listener removal.
    target.sb0 = Utils.castView(view, R.id.sb0, "field 'sb0'", SwitchButton.class);
    sb0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvConfirm gets only a click listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llConfig, "method 'onViewClicked'");
    llConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llChangePassword, "method 'onViewClicked'");
    llChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll2, "method 'onViewClicked'");
    ll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll3, "method 'onViewClicked'");
    ll3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll4, "method 'onViewClicked'");
    ll4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "method 'onViewClicked'");
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDataTip, "method 'onViewClicked'");
    ivDataTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // The title string is read from source's context resources and stored in the activity's title
    // field.
    target.title = res.getString(R.string.title_set);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFakeStatusBar = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.sb0 = null;

    // Detaching listeners drops the click callbacks that reach back to the activity, and each view
    // reference is then released.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    sb0View.setOnClickListener(null);
    sb0View = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    llConfigView.setOnClickListener(null);
    llConfigView = null;
    llChangePasswordView.setOnClickListener(null);
    llChangePasswordView = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
    ll3View.setOnClickListener(null);
    ll3View = null;
    ll4View.setOnClickListener(null);
    ll4View = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    ivDataTipView.setOnClickListener(null);
    ivDataTipView = null;
  }
}
