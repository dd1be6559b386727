/*
 * Connects RemindExampleActivity's status-bar placeholder, title, back icon, more icon and video
 * view to its fields, and hooks up its click handlers. The back icon calls onBack. tv1, tv2 and
 * tv3 all call the same ovViewClicked, which reads the clicked view's id to pick the warning
 * level. The title string is loaded from resources. unbind detaches all four listeners and nulls
 * the fields, and it may run only once.
 */
package com.belririo.oldercare.activity.one.remind;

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

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Keeps the four clickable views so unbind can still reach them after the activity's fields have
 * been cleared.
 */
public class RemindExampleActivity_ViewBinding implements Unbinder {
  private RemindExampleActivity target;

  private View ivBackView;

  private View tv1View;

  private View tv2View;

  private View tv3View;

  @UiThread
  public RemindExampleActivity_ViewBinding(RemindExampleActivity target) {
    // The decor view is used as the search root so every view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemindExampleActivity_ViewBinding(final RemindExampleActivity target, View source) {
    this.target = target;

    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fakeStatusBar, "field 'fakeStatusBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", VideoView.class);
    // tv1 to tv3 have no fields on the activity, so these local references are the only handles to
    // them.
    view = Utils.findRequiredView(source, R.id.tv1, "method 'ovViewClicked'");
    tv1View = view;
    // Each button gets its own debouncing listener, so repeated taps on one button do not send
    // duplicate pushes before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ovViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "method 'ovViewClicked'");
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ovViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "method 'ovViewClicked'");
    tv3View = view;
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
  @CallSuper
  public void unbind() {
    RemindExampleActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.ivMore = null;
    target.player = null;

    // Removing the listeners drops the references they hold to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
  }
}
