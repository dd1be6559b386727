/*
 * Fills SetPasswordActivity's @BindView fields from its view hierarchy and sends clicks on the
 * back, clear, eye and confirm views to onViewClicked. Each clickable view is also kept in its own
 * field so unbind can remove its listener later. unbind nulls every field and listener, and
 * calling it a second time throws IllegalStateException.
 */
package com.belririo.oldercare.activity.one.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  private View ivBackView;

  private View ivClear0View;

  private View ivSee0View;

  private View ivClear1View;

  private View ivSee1View;

  private View tvConfirmView;

  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when no view with this id exists.
    target.mFakeStatusBar = Utils.findRequiredView(source, R.id.fakeStatusBar, "field 'mFakeStatusBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // A single lookup serves both the field and the click binding; castView then checks that the
    // view is an ImageView.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before doClick forwards the view
    // to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The password fields take no clicks, so they are only assigned and no view reference is kept
    // for unbinding.
    target.etPassword0 = Utils.findRequiredViewAsType(source, R.id.etPassword0, "field 'etPassword0'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivClear0, "field 'ivClear0' and method 'onViewClicked'");
    target.ivClear0 = Utils.castView(view, R.id.ivClear0, "field 'ivClear0'", ImageView.class);
    ivClear0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSee0, "field 'ivSee0' and method 'onViewClicked'");
    target.ivSee0 = Utils.castView(view, R.id.ivSee0, "field 'ivSee0'", ImageView.class);
    ivSee0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etPassword1 = Utils.findRequiredViewAsType(source, R.id.etPassword1, "field 'etPassword1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivClear1, "field 'ivClear1' and method 'onViewClicked'");
    target.ivClear1 = Utils.castView(view, R.id.ivClear1, "field 'ivClear1'", ImageView.class);
    ivClear1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSee1, "field 'ivSee1' and method 'onViewClicked'");
    target.ivSee1 = Utils.castView(view, R.id.ivSee1, "field 'ivSee1'", ImageView.class);
    ivSee1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a later call hit the guard above.
    this.target = null;

    target.mFakeStatusBar = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.etPassword0 = null;
    target.ivClear0 = null;
    target.ivSee0 = null;
    target.etPassword1 = null;
    target.ivClear1 = null;
    target.ivSee1 = null;
    target.tvConfirm = null;

    // Removing the listeners means these views no longer hold the anonymous classes that reference
    // the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivClear0View.setOnClickListener(null);
    ivClear0View = null;
    ivSee0View.setOnClickListener(null);
    ivSee0View = null;
    ivClear1View.setOnClickListener(null);
    ivClear1View = null;
    ivSee1View.setOnClickListener(null);
    ivSee1View = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
