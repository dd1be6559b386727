/*
 * Binds ConnectActivity's views and both title strings, and sends clicks on the back icon and on
 * the qrcode and near tabs to onViewClicked through debounced listeners. The one-argument
 * constructor searches from the decor view, and the two-argument one does the lookups. unbind
 * nulls the view fields, removes the three listeners and throws if called a second time.
 */
package com.belririo.oldercare.activity.one.connect;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;

public class ConnectActivity_ViewBinding implements Unbinder {
  private ConnectActivity target;

  private View view7f090113;

  private View view7f090508;

  private View view7f090253;

  public ConnectActivity_ViewBinding(ConnectActivity target) {
    // The activity's content view must be set before this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ConnectActivity_ViewBinding(final ConnectActivity target, View source) {
    this.target = target;

    View view;
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fakeStatusBar, "field 'fakeStatusBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view7f090113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager2.class);
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
    target.iv0 = Utils.findRequiredViewAsType(source, R.id.iv0, "field 'iv0'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    // The qrcode and near tabs have no fields; each is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.qrcode, "method 'onViewClicked'");
    view7f090508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.near, "method 'onViewClicked'");
    view7f090253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Both titles are read here, and initView shows one of them according to aim.
    target.title = res.getString(R.string.title_add_bed);
    target.title2 = res.getString(R.string.title_care_device);
  }

  @Override
  public void unbind() {
    ConnectActivity target = this.target;
    // target is cleared first, so a repeated unbind fails at this check instead of touching the
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.vp = null;
    target.tv0 = null;
    target.iv0 = null;
    target.tv1 = null;
    target.iv1 = null;

    // Only the three views that got listeners are detached; the other bound views have none.
    view7f090113.setOnClickListener(null);
    view7f090113 = null;
    view7f090508.setOnClickListener(null);
    view7f090508 = null;
    view7f090253.setOnClickListener(null);
    view7f090253 = null;
  }
}
