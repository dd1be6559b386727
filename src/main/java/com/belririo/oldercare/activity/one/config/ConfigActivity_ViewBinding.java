/*
 * Binds ConfigActivity's views and a title string from resources, and sends clicks on both ivBack
 * and tvErrorReason to the single onViewClicked handler, which must tell them apart by view id.
 * The constructor must run after the activity's layout is set, because every lookup is required
 * and throws if its id is absent. unbind then clears the fields and listeners and may be called
 * only once.
 */
package com.belririo.oldercare.activity.one.config;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;
import com.king.view.arcseekbar.ArcSeekBar;

public class ConfigActivity_ViewBinding implements Unbinder {
  private ConfigActivity target;

  /**
   * Held apart from the activity's fields so unbind can still remove the listener after target has
   * been cleared.
   */
  private View ivBackView;

  private View tvErrorReasonView;

  public ConfigActivity_ViewBinding(ConfigActivity target) {
    // Uses the window's decor view as the search root, so the views are looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public ConfigActivity_ViewBinding(final ConfigActivity target, View source) {
    this.target = target;

    View view;
    target.mFakeStatusBar = Utils.findRequiredView(source, R.id.fakeStatusBar, "field 'mFakeStatusBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener filters repeated clicks arriving in quick succession, so a double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tvPercent, "field 'tvPercent'", TextView.class);
    target.arcSeekBar = Utils.findRequiredViewAsType(source, R.id.arcSeekBar, "field 'arcSeekBar'", ArcSeekBar.class);
    view = Utils.findRequiredView(source, R.id.tvErrorReason, "field 'tvErrorReason' and method 'onViewClicked'");
    target.tvErrorReason = Utils.castView(view, R.id.tvErrorReason, "field 'tvErrorReason'", TextView.class);
    tvErrorReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    Context context = source.getContext();
    // Read through the source view's context, so the title follows that context's resources and
    // locale.
    target.title = context.getResources().getString(R.string.title_config);
  }

  @Override
  public void unbind() {
    ConfigActivity target = this.target;
    // target doubles as the bound flag: it is nulled on the first unbind, so a second call ends up
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFakeStatusBar = null;
    target.tvTitle = null;
    target.tvMsg = null;
    target.ivBack = null;
    target.tvTip = null;
    target.tvPercent = null;
    target.arcSeekBar = null;
    target.tvErrorReason = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvErrorReasonView.setOnClickListener(null);
    tvErrorReasonView = null;
  }
}
