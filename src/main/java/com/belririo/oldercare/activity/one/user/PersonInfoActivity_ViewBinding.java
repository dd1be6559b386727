/*
 * Wires PersonInfoActivity to its layout: it looks up the status-bar spacer, title, back icon,
 * nickname text and avatar image under a source view and stores them in the activity's fields. It
 * also hooks the back icon and two rows to the activity's onBack, changeHead and changeNick
 * handlers through debounced click listeners, and loads the screen title string. unbind reverses
 * all of this and may be called at most once.
 */
package com.belririo.oldercare.activity.one.user;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  private PersonInfoActivity target;

  /**
   * The click targets are kept so that unbind can detach their listeners.
   */
  private View ivBackClickView;

  private View llHeadClickView;

  private View llNickClickView;

  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // With no source given, lookups run against the activity window's decor view, so the content
    // view must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public PersonInfoActivity_ViewBinding(PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mFakeStatusBar = Utils.findRequiredView(source, R.id.fakeStatusBar, "field 'mFakeStatusBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tvNick, "field 'tvNick'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    // llHead and llNick are only click targets: the activity gets no field for them, just the
    // handler call.
    view = Utils.findRequiredView(source, R.id.llHead, "method 'changeHead'");
    llHeadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeHead();
      }
    });
    view = Utils.findRequiredView(source, R.id.llNick, "method 'changeNick'");
    llNickClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeNick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.title = res.getString(R.string.title_person_info);
  }

  @Override
  public void unbind() {
    PersonInfoActivity target = this.target;
    // A second unbind throws instead of repeating the clears, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFakeStatusBar = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.tvNick = null;
    target.ivHead = null;

    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    llHeadClickView.setOnClickListener(null);
    llHeadClickView = null;
    llNickClickView.setOnClickListener(null);
    llNickClickView = null;
  }
}
