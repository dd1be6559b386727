/*
 * Binds FeedActivity's fields and click handlers in ButterKnife's generated style. The constructor
 * looks up each view by id under a source view, casts it and stores it on the target. It routes
 * both clickable views to onViewClicked through debouncing listeners, and reads the title string
 * from resources. unbind reverses this once: it nulls the target's fields and detaches the
 * listeners, and a second call throws.
 */
package com.belririo.oldercare.activity.one.user;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;

public class FeedActivity_ViewBinding implements Unbinder {
  private FeedActivity target;

  private View ivBackView;

  private View tvConfirmView;

  public FeedActivity_ViewBinding(FeedActivity target) {
    // Uses the window's decor view as the lookup root, so this must run after the activity's
    // content view is set. Otherwise the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public FeedActivity_ViewBinding(final FeedActivity target, View source) {
    this.target = target;

    View view;
    target.mFakeStatusBar = Utils.findRequiredView(source, R.id.fakeStatusBar, "field 'mFakeStatusBar'");
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // The view is kept apart from the target field so unbind can still remove its listener after
    // the target's fields are nulled.
    ivBackView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on back or confirm reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvQuestionLength = Utils.findRequiredViewAsType(source, R.id.tvQuestionLength, "field 'tvQuestionLength'", TextView.class);
    target.etQuestionFeed = Utils.findRequiredViewAsType(source, R.id.etQuestionFeed, "field 'etQuestionFeed'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // The title comes from the source view's context at bind time. It is not read from the layout.
    target.title = res.getString(R.string.title_feed);
  }

  @Override
  public void unbind() {
    FeedActivity target = this.target;
    // A null target means unbind already ran, so a second call fails fast instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFakeStatusBar = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvQuestionLength = null;
    target.etQuestionFeed = null;
    target.tvConfirm = null;

    // Listeners are cleared after the fields, through the saved view references, so the views stop
    // calling the detached activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
