/*
 * Connects RemindIntroActivity's status-bar placeholder, title text and back icon to its fields,
 * sends back-icon clicks to onBack and loads the title string from resources. unbind detaches the
 * single listener and nulls the fields, and it may run only once.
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

public class RemindIntroActivity_ViewBinding implements Unbinder {
  private RemindIntroActivity target;

  /**
   * Keeps the back icon so its listener can still be removed after target.ivBack is nulled.
   */
  private View ivBackView;

  @UiThread
  public RemindIntroActivity_ViewBinding(RemindIntroActivity target) {
    // With only the activity given, lookups start at its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemindIntroActivity_ViewBinding(final RemindIntroActivity target, View source) {
    this.target = target;

    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fakeStatusBar, "field 'fakeStatusBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // findRequiredView throws with this description if the layout lacks ivBack.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    Context context = source.getContext();
    target.title = context.getResources().getString(R.string.title_three_remind_intro);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindIntroActivity target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.tvTitle = null;
    target.ivBack = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
