/*
 * Binds ThreeRemindActivity's annotated fields and click methods to its layout with Butter Knife.
 * The constructor looks up each view in the given root and stores it in the activity's fields. It
 * also attaches a DebouncingOnClickListener that calls the matching activity method, and reads the
 * title string. unbind later clears those fields and listeners, and the six clickable views are
 * kept in this object's own fields so unbind can reach views the activity never stores, such as
 * ll0 to ll2.
 */
package com.belririo.oldercare.activity.one.remind;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;
import com.kyleduo.switchbutton.SwitchButton;

public class ThreeRemindActivity_ViewBinding implements Unbinder {
  private ThreeRemindActivity target;

  private View ivBackView;

  private View ivMoreView;

  private View sb0View;

  private View ll0View;

  private View ll1View;

  private View ll2View;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * before this runs.
   */
  public ThreeRemindActivity_ViewBinding(ThreeRemindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ThreeRemindActivity_ViewBinding(final ThreeRemindActivity target, View source) {
    this.target = target;

    View view;
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fakeStatusBar, "field 'fakeStatusBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The description string is used in the error thrown when the view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'goIntro'");
    target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goIntro();
      }
    });
    // sb0 is wired through a click listener rather than a checked-change listener, so only taps
    // reach ovViewClicked.
    view = Utils.findRequiredView(source, R.id.sb0, "field 'sb0' and method 'ovViewClicked'");
    target.sb0 = Utils.castView(view, R.id.sb0, "field 'sb0'", SwitchButton.class);
    sb0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ovViewClicked(p0);
      }
    });
    target.tvOpenStatus = Utils.findRequiredViewAsType(source, R.id.tvOpenStatus, "field 'tvOpenStatus'", TextView.class);
    // ll0 to ll2 have no activity field; only the listener and the reference held here are kept.
    view = Utils.findRequiredView(source, R.id.ll0, "method 'ovViewClicked'");
    ll0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ovViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll1, "method 'ovViewClicked'");
    ll1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ovViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll2, "method 'ovViewClicked'");
    ll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ovViewClicked(p0);
      }
    });
    Context context = source.getContext();
    target.title = context.getResources().getString(R.string.title_three_remind);
  }

  @Override
  public void unbind() {
    ThreeRemindActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.ivMore = null;
    target.sb0 = null;
    target.tvOpenStatus = null;

    // Removing the listeners drops their references to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    sb0View.setOnClickListener(null);
    sb0View = null;
    ll0View.setOnClickListener(null);
    ll0View = null;
    ll1View.setOnClickListener(null);
    ll1View = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
  }
}
